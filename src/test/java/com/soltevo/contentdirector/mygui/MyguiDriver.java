package com.soltevo.contentdirector.mygui;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import javax.swing.SwingUtilities;

/**
 * Test driver run in its own JVM (on the test's X display): starts mygui as its main does, then
 * reads commands from stdin and works the Actions frame's menu items through their listeners.
 *   click Menu3/Account/GetAll      fires the item and waits for its handler
 *   clickid Domain path id          the same in "Get Id Manually" mode, typing id into the IdDlg
 *   menus                           prints each menu of the bar with its submenus
 * After each command it prints "@@done" and the command.
 */
public class MyguiDriver {
    static Actions frame;

    public static void main(String[] args) throws Exception {
        mygui.main(args);
        for (Frame f : Frame.getFrames()) if (f instanceof Actions) frame = (Actions) f;
        System.out.println("@@ready " + (frame != null && frame.isShowing()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Words are split on single spaces, so a command must not contain doubled spaces.
            String[] w = line.trim().split(" ");
            try {
                if (w[0].equals("click")) {
                    // invokeAndWait ensures the handler has finished on the event thread before
                    // "@@done" is printed.
                    SwingUtilities.invokeAndWait(() -> fire(item(w[1])));
                } else if (w[0].equals("clickid")) {
                    MenuItem it = item(w[1]);
                    SwingUtilities.invokeAndWait(() -> frame.m_ManualTb.setSelected(true));
                    // Fired without waiting, so this thread stays free to fill in and close the
                    // IdDlg that the handler shows.
                    SwingUtilities.invokeLater(() -> fire(it));
                    while (!frame.m_IdDlg.isShowing()) Thread.sleep(50);
                    SwingUtilities.invokeAndWait(() -> { frame.m_IdDlg.jTextField1.setText(w[2]); frame.m_IdDlg.jButton1.doClick(); });
                    // Manual mode is switched off again so later clicks do not ask for an id.
                    SwingUtilities.invokeAndWait(() -> frame.m_ManualTb.setSelected(false));
                } else if (w[0].equals("menus")) {
                    MenuBar bar = frame.getMenuBar();
                    for (int i = 0; i < bar.getMenuCount(); i++) {
                        StringBuilder b = new StringBuilder(bar.getMenu(i).getLabel() + ":");
                        for (int k = 0; k < bar.getMenu(i).getItemCount(); k++) b.append(' ').append(bar.getMenu(i).getItem(k).getLabel());
                        System.out.println(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            System.out.println("@@done " + line);
        }
        // Closing stdin ends the driver with exit code 0.
        System.exit(0);
    }

    /**
     * Listeners are called directly on the caller's thread with the item's action command; no
     * event is posted to the AWT queue.
     */
    static void fire(MenuItem it) {
        for (ActionListener l : it.getActionListeners()) l.actionPerformed(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, it.getActionCommand()));
    }

    /**
     * The first path part is a menu label on the bar, and the rest are item labels. Every part but
     * the last must be a submenu. A one-part path throws.
     */
    static MenuItem item(String path) {
        MenuBar bar = frame.getMenuBar();
        String[] p = path.split("/");
        Menu m = null;
        for (int i = 0; i < bar.getMenuCount() && m == null; i++) if (bar.getMenu(i).getLabel().equals(p[0])) m = bar.getMenu(i);
        for (int k = 1; k < p.length; k++) {
            MenuItem next = null;
            for (int i = 0; i < m.getItemCount() && next == null; i++) if (m.getItem(i).getLabel().equals(p[k])) next = m.getItem(i);
            if (next == null) throw new IllegalArgumentException("no menu item " + path);
            if (k == p.length - 1) return next;
            m = (Menu) next;
        }
        throw new IllegalArgumentException("no menu item " + path);
    }
}
