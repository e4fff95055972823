/*
 * Shows a small dialog that asks for a serial number and ends the program when a valid one is
 * entered or the user confirms cancelling. jbInit builds the layout, attaches the button listeners
 * and shows the dialog itself, so the constructor's pack() runs only after that show call returns.
 * checkText checks the entered text against the expected serial format.
 */
package com.soltevo.contentdirector.Install;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LicenseDialog extends JDialog
{
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JTextArea DiscriptionTextArea  = new JTextArea();
  Box box1;
  JTextField SerialNumberTextField = new JTextField();
  JButton OK_Button = new JButton();
  Box box2;
  JButton Cancel_Button = new JButton();
  Component ButtonStrut;
  String DescriptionText =  new String("Enter the serial number that was supplied with your copy of ContentDirector.");
  String m_szInstallRoot;
  /**
   * Used both as the required length and as the end index of the numeric part.
   */
  int serialNumberLength =  7;

  /**
   * Errors raised while building the dialog are printed, not thrown, so the constructor always
   * returns.
   */
  public LicenseDialog(Frame frame, String title, boolean modal, String installRoot)
  {
    super(frame, title, modal);
    try
    {
        m_szInstallRoot = installRoot;
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public LicenseDialog(String installRoot)
  {
    this(null, "", false, installRoot);
  }

  public static void main(String[] args)
  {
    // args[0] is required; with no arguments this throws ArrayIndexOutOfBoundsException.
    new LicenseDialog(args[0]);
  }

  void jbInit() throws Exception
  {
    setLocation(100, 100);
    box1 = Box.createVerticalBox();
    box2 = Box.createHorizontalBox();
    ButtonStrut = Box.createRigidArea(new Dimension(15,30));

    DiscriptionTextArea.setEditable(false);
    panel1.setLayout(borderLayout1);
    DiscriptionTextArea.setText(DescriptionText);
    DiscriptionTextArea.setBackground(Color.lightGray);
    OK_Button.setText("OK");
    OK_Button.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        OK_Button_actionPerformed(e);
      }
    });
    Cancel_Button.setText("Cancel");
    Cancel_Button.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Cancel_Button_actionPerformed(e);
      }
    });

    SerialNumberTextField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 24));
    getContentPane().add(panel1);
    panel1.add(box1, BorderLayout.CENTER);
    box1.add(DiscriptionTextArea, null);
    box1.add(SerialNumberTextField, null);
    box1.add(box2, null);
    box2.add(OK_Button, null);
    // The dialog becomes visible here, before the constructor calls pack().
    show(true);
  }

  /**
   * A valid number ends the whole JVM with status 0; an invalid one shows an error and leaves the
   * dialog open for another try.
   */
  void OK_Button_actionPerformed(ActionEvent e)
  {
    if (!checkText())
      {
        JOptionPane.showMessageDialog(this,
                "The license number you entered was incorrect, please reenter your License number.",
                     "Error" ,
                      JOptionPane.ERROR_MESSAGE);
      }else
    {
      System.exit(0);
    }
  }

  void Cancel_Button_actionPerformed(ActionEvent e)
  {
    // JOptionPane.OK_OPTION has the same value as YES_OPTION, so answering Yes exits, while No or
    // Cancel keeps the dialog.
    if (JOptionPane.showConfirmDialog(this,
            "Are you sure you want to cancel the Content Mover installation?")
            == JOptionPane.OK_OPTION)
    {
      System.exit(0);
    }

  }

  /**
   * Requires exactly 7 characters, starting with "CD" or "cd", with the last five parsing as an
   * int. For example "CD12345" passes, "Cd12345" fails on the prefix, and "CD-1234" passes because
   * parseInt accepts the sign.
   */
  private boolean checkText()
  {
    String tempString = SerialNumberTextField.getText();
    String number = null;
       if (tempString.length()  !=  serialNumberLength)
        return(false);
       else
        number = tempString.substring(2,serialNumberLength);

    if ((tempString.startsWith("CD"))||(tempString.startsWith("cd")))
    {
      try
     {
        Integer.parseInt(number);
         return(true);
      }catch(Exception e)
      {
        return(false);
      }
    }else
        return(false);

   }
}
