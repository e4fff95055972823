package com.soltevo.contentdirector.Install;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts LicenseDialog through its main, types a serial and presses OK as a person would. Prints
 * the error dialog's text and exits with 2 when the serial is refused; LicenseDialog itself exits
 * with 0 when it accepts one.
 */
public class LicenseDialogDriver
{
    public static void main(String[] args) throws Exception
    {
        LicenseDialog.main(new String[] { args[0] });
        final LicenseDialog[] dlg = new LicenseDialog[1];
        // invokeAndWait makes sure the serial is typed before OK is pressed. The window lookup
        // runs on the event thread with the other Swing calls.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof LicenseDialog && w.isShowing())
                    dlg[0] = (LicenseDialog) w;
            dlg[0].SerialNumberTextField.setText(args[1]);
        });
        // The click is queued rather than awaited, so this thread stays free to poll if OK opens a
        // modal dialog.
        SwingUtilities.invokeLater(() -> dlg[0].OK_Button.doClick());
        // Polls for about 20 seconds (200 × 100 ms). Exit 3 means neither an Error dialog nor an
        // exit came.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && "Error".equals(((JDialog) w).getTitle())) {
                    // This assumes the option pane is the first component of the dialog's content
                    // pane.
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    System.out.println("REFUSED: " + pane.getMessage());
                    System.exit(2);
                }
        }
        System.out.println("no answer");
        System.exit(3);
    }
}
