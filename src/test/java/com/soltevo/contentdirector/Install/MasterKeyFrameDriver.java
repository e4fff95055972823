package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Starts MasterKeyFrame through its main and does what a person does: presses OK, highlights a
 * folder in the chooser and presses its OK. MasterKeyFrame exits with 0 once it has saved the key;
 * this driver exits with 3 if no chooser came up.
 */
public class MasterKeyFrameDriver
{
    /**
     * Depth-first search for the first match, or null when there is none. A non-null text casts
     * the match to JButton, so it only works with JButton types.
     */
    static <T> T find(Container c, Class<T> type, String text)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T t = find((Container) child, type, text);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception
    {
        MasterKeyFrame.main(new String[] { args[0] });
        // OK is queued, not awaited, because it brings up a modal chooser that would block this
        // thread.
        SwingUtilities.invokeLater(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof MasterKeyFrame && w.isShowing())
                    ((MasterKeyFrame) w).okButton.doClick();
        });
        // Polls for up to about 20 seconds for a showing dialog that holds a FileTools chooser.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                FileTools chooser = w instanceof JDialog && w.isShowing() ? find((JDialog) w, FileTools.class, null) : null;
                if (chooser != null) {
                    SwingUtilities.invokeAndWait(() -> {
                        // highlight the folder in its parent's listing, as the chooser's hint asks
                        chooser.setCurrentDirectory(new File(args[1]).getParentFile());
                        chooser.setSelectedFile(new File(args[1]));
                        find(chooser, JButton.class, "OK").doClick();
                    });
                    // Success is MasterKeyFrame exiting with 0 during this wait. Getting past it
                    // means the key was not saved in time.
                    Thread.sleep(20000);
                    System.out.println("still running after the chooser's OK");
                    System.exit(4);
                }
            }
        }
        System.out.println("no chooser");
        System.exit(3);
    }
}
