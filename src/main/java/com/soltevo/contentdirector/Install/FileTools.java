/*
 * Extends JFileChooser into a directory picker and adds static helpers for picking and copying
 * files. showDialog walks the chooser's Swing components once, adds listeners to the button whose
 * text matches the approve text and to the directory combo box, hides the file-type controls and
 * relabels the name field. Its result comes from realResponse, which becomes APPROVE_OPTION only
 * when that button fires. The static helpers share the fileName field, so getFileName returns the
 * last file approved through either getFileWithPath variant.
 */
package com.soltevo.contentdirector.Install;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * File tool kit.
 */
public class FileTools extends JFileChooser {
  private static String fileName;
  private String currentPath;
  /**
   * Shared chooser kept across calls to the three-argument getFileWithPath.
   */
  static JFileChooser fileChoose = new JFileChooser();
  private AbstractButton abButton;
  JComboBox m_ComboBox;
  JTextField m_SelectedTextField;
  /**
   * Result reported by showDialog; set to CANCEL_OPTION before each dialog and changed only by the
   * approve-button listener.
   */
  int realResponse;
  /**
   * Ensures listeners are attached on the first showDialog only, so later calls do not add
   * duplicates.
   */
  private boolean openButtonArmed = false;
  private boolean comboBoxArmed = false;

  /**
   * The value returned by super.showDialog is ignored; closing the window or pressing Cancel
   * leaves realResponse at CANCEL_OPTION.
   */
  @Override
  public int showDialog(Component parent, String approveButtonText) {
    realResponse = JFileChooser.CANCEL_OPTION;
    setApproveButtonText(approveButtonText);

    if (!openButtonArmed)
      armApproveButton();

    super.showDialog(parent, approveButtonText);

    return realResponse;
  }

  private void armApproveButton() {
    attachActionListener(this, new ActionListener() {
      // Marks the dialog as approved before approveSelection closes it.
      public void actionPerformed(ActionEvent e) {
        realResponse = JFileChooser.APPROVE_OPTION;
        approveSelection();
      }
    }, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // When the combo reports "comboBoxChanged", the chosen entry becomes both the selected
        // file and the current directory; if reading the text field throws, as it does while
        // m_SelectedTextField is unset, only the combo item's text is used.
        if (m_ComboBox.getActionCommand().equalsIgnoreCase("comboboxchanged")) {
          String filePath;
          try {
            filePath = m_ComboBox.getSelectedItem().toString()
                    + m_SelectedTextField.getText();
          } catch (Exception ex1) {
            filePath = m_ComboBox.getSelectedItem().toString();
          }
          File selFile = new File(filePath);

          setSelectedFile(selFile);
          setCurrentDirectory(selFile);
        }
      }
    });
    openButtonArmed = true;
  }

  /**
   * Recurses through nested JPanels; matching is by English button and label text, so it has
   * effect only when the chooser shows those strings.
   */
  private void attachActionListener(Container container, ActionListener l,
          ActionListener combo) {

    for (Component c : container.getComponents()) {
      if (c instanceof JPanel) {
        attachActionListener((JPanel) c, l, combo);
      } else if (c instanceof AbstractButton) {
        // icon-only buttons have no text
        if (getApproveButtonText().equals(((AbstractButton) c).getText())) {
          ((AbstractButton) c).addActionListener(l);
        } else {
          // Remembers the button labelled Cancel, compared without regard to case.
          if ("Cancel".equalsIgnoreCase(((AbstractButton) c).getText()))
            abButton = ((AbstractButton) c);
        }
      } else if (c instanceof JComboBox) {
        JComboBox box = (JComboBox) c;

        // A combo whose first item's text starts with "javax" is hidden and disabled; any other
        // combo becomes m_ComboBox, so with several the last one visited wins.
        if (box.getItemAt(0).toString().startsWith("javax")) {
          box.setEditable(false);
          box.setEnabled(false);
          box.setVisible(false);
        } else {
          m_ComboBox = box;
          m_ComboBox.addActionListener(combo);
        }
      } else if (c instanceof JLabel) {
        JLabel label = (JLabel) c;

        // The "Files of type" label is hidden and "File name" is relabelled "Directory name:".
        if (label.getText().startsWith("Files of type")) {
          label.setVisible(false);
          label.setText("Directories only: ");
        } else if (label.getText().startsWith("File name"))
          label.setText("Directory name:");
      }
    }
  }

  public static String getFileWithPath(String title, String str) {
    return getFileWithPath(null, title, str);
  }

  /**
   * Accepts only a file named License.properties, in any case, and returns its path; any other
   * approved file gives null, though fileName is still recorded.
   */
  public static String getFileWithPath(JFrame jFrame, String title, String str) {

    String fileWithPath = null;
    fileChoose.setDialogTitle(title);
    if (fileChoose.showDialog(jFrame, str) == JFileChooser.APPROVE_OPTION) {
      File file = fileChoose.getSelectedFile();
      fileName = file.getName();
      if (fileName.equalsIgnoreCase("License.properties"))
        fileWithPath = file.getPath();
      else
        fileWithPath = null;
    }
    return fileWithPath;
  }

  /**
   * Null until some getFileWithPath call has been approved.
   */
  public static String getFileName() {
    return fileName;
  }

  /**
   * Uses a new open dialog with a new JFrame as parent on each call and accepts any file.
   */
  public static String getFileWithPath(String title) {
    String fileWithPath = null;

    JFileChooser fileChoose = new JFileChooser();
    fileChoose.setDialogTitle(title);
    if (fileChoose.showOpenDialog(new JFrame()) == JFileChooser.APPROVE_OPTION) {
      File file = fileChoose.getSelectedFile();
      fileName = file.getName();
      fileWithPath = file.getPath();
    }
    return fileWithPath;
  }

  /**
   * Creates the destination's parent directories first; if that fails it only prints a message,
   * and the FileOutputStream below then fails on its own.
   */
  public static void copyFile(String src, String dest) throws IOException {
    File dir = new File(dest).getAbsoluteFile().getParentFile();

    if (!dir.exists()) {
      if (!dir.mkdirs()) {
        System.out
                .println("Couldn't create directory: " + dir.getPath());
      }
    }

    FileInputStream fis = new FileInputStream(src);
    FileOutputStream fos = new FileOutputStream(dest);
    // Copies one byte per read and write call through unbuffered streams, ending at -1.
    while (true) {
      int nextChar = fis.read();
      if (nextChar != -1)
        fos.write(nextChar);
      else
        break;
    }
    fis.close();
    fos.close();
  }

  /**
   * Switches the whole application to the system look and feel before building the chooser; a
   * failure to switch is ignored.
   */
  public static String getDirectoryPath(JFrame app, String title, String str) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }catch (Exception ex1) {}

      FileTools chooser = new FileTools();
      String file = null;
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(title);
      try {
          if (chooser.showDialog(app, str) == JFileChooser.APPROVE_OPTION) {
            // An approval with no selection, or an empty path, returns the current directory
            // instead.
            if (chooser.getSelectedFile() == null || chooser.getSelectedFile().toString().length() == 0)
              file = chooser.getCurrentDirectory().toString();
            else file = chooser.getSelectedFile().toString();
          } else file = null;
      } catch (Exception ex1) {
      }

    return file;
  }
}
