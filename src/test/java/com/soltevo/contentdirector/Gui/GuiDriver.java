/*
 * Drives the admin console from outside the event thread: Main.main runs on a daemon thread while
 * GuiJobs.run works the windows, and the run ends with a "DRIVER DONE" or "DRIVER FAILED" line.
 * The helpers poll Window.getWindows until TIMEOUT, search component trees depth first for a type
 * or a button text, and move work onto the event thread, either waiting for it (edt) or not
 * (later). Timeouts raise IllegalStateException carrying messages(), which describes every window
 * still showing.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs Gui.Main (its arguments are this program's) on the display of DISPLAY and works the admin
 * console as a user would: it fills the real dialogs' fields and presses their buttons, then
 * prints what the frame's own tables and models show, one line each, named by what it covers ("LOGIN ...", "JOBS ...", ...).
 */
public class GuiDriver
{
    /**
     * Milliseconds, so 60 seconds; waitWindow, waitGone and until each use it as their deadline.
     */
    static final long TIMEOUT = 60000;

    public static void main(String[] args) throws Exception
    {
        // A daemon thread, so the console cannot keep the JVM alive; it gets this program's
        // arguments unchanged.
        Thread gui = new Thread(() -> Main.main(args), "gui-main");
        gui.setDaemon(true);
        gui.start();
        try {
            GuiJobs.run();
            System.out.println("DRIVER DONE");
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            System.out.println("DRIVER FAILED " + t);
        }
        // halt skips shutdown hooks and does not flush System.out, hence the explicit flush first.
        System.out.flush();
        // The exit code is 0 whether the run passed or failed; the outcome is reported only by the
        // printed DRIVER line.
        Runtime.getRuntime().halt(0);
    }

    /** The first showing window the predicate accepts, waiting for it. */
    static Window waitWindow(String what, Predicate<Window> p) throws Exception
    {
        // Checks every 200 ms and returns the first matching showing window in getWindows order.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && p.test(w))
                    return w;
            Thread.sleep(200);
        }
        throw new IllegalStateException("no window: " + what + messages());
    }

    static <T extends Window> T waitDialog(Class<T> c) throws Exception
    {
        // The predicate has already checked isInstance, so the cast cannot fail.
        return c.cast(waitWindow(c.getSimpleName(), w -> c.isInstance(w)));
    }

    static JOptionPane optionPane(Window w)
    {
        // Only a JDialog is searched, so a pane placed in any other window gives null.
        return w instanceof JDialog ? find((JDialog) w, JOptionPane.class) : null;
    }

    /** The message of the next option pane, answered with the button of the given text. */
    static String answer(String button) throws Exception
    {
        Window w = waitWindow("option pane", x -> optionPane(x) != null);
        JOptionPane pane = optionPane(w);
        Object m = pane.getMessage();
        // For an array message only its first element is reported.
        String msg = m instanceof Object[] ? String.valueOf(((Object[]) m)[0]) : String.valueOf(m);
        AbstractButton b = findButton(pane, button);
        // Clicked later from the event queue so this thread does not block; waitGone then confirms
        // the pane closed.
        later(b::doClick);
        waitGone(w);
        return msg;
    }

    static void waitGone(Window w) throws Exception
    {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (w.isShowing() && System.currentTimeMillis() < end)
            Thread.sleep(100);
        if (w.isShowing()) {
            throw new IllegalStateException("window stays: " + w.getClass().getSimpleName() + messages());
        }
        // An empty invokeAndWait returns only after the events queued before it have run, so
        // handlers triggered by the close have finished before the caller continues.
        edt(() -> {});
    }

    /** The messages of the option panes showing. */
    static String messages()
    {
        StringBuilder sb = new StringBuilder();
        // Each showing window adds either its option pane's message or its class name plus its
        // first table's cells, e.g. a row with cells a and b gives " [a, b]".
        for (Window x : Window.getWindows())
            if (x.isShowing() && optionPane(x) != null)
                sb.append("; message: ").append(optionPane(x).getMessage());
            else if (x.isShowing()) {
                sb.append("; window: ").append(x.getClass().getSimpleName());
                javax.swing.JTable table = x instanceof Container ? find((Container) x, javax.swing.JTable.class) : null;
                for (int r = 0; table != null && r < table.getRowCount(); r++)
                    for (int c = 0; c < table.getColumnCount(); c++)
                        sb.append(c == 0 ? " [" : ", ").append(table.getValueAt(r, c)).append(c == table.getColumnCount() - 1 ? "]" : "");
            }
        return sb.toString();
    }

    static <T> T find(Container c, Class<T> type)
    {
        // Depth first in component order; the first match wins and null means none was found.
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static AbstractButton findButton(Container c, String text)
    {
        for (Component k : c.getComponents()) {
            // Matches the button text exactly and case-sensitively.
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = findButton((Container) k, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    static void edt(Runnable r) throws Exception
    {
        // Blocks until the runnable has run; SwingUtilities rejects this call when it is made from
        // the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /** For actions that open a modal dialog: runs on the event thread without waiting. */
    static void later(Runnable r)
    {
        SwingUtilities.invokeLater(r);
    }

    static void until(String what, java.util.function.BooleanSupplier s) throws Exception
    {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            // A one-element array lets the lambda hand the result back; the condition is read on
            // the event thread so Swing state is seen there.
            final boolean[] ok = new boolean[1];
            edt(() -> ok[0] = s.getAsBoolean());
            if (ok[0])
                return;
            Thread.sleep(250);
        }
        throw new IllegalStateException("timed out: " + what);
    }
}
