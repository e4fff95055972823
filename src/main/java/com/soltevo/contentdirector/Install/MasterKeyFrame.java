/*
 * Shows a small window explaining that a master key file will be created, and when OK is pressed
 * it generates a key and saves it twice. main builds the frame, and the constructor shows it; main
 * then stores its first argument as the install root. The OK handler asks for a directory until it
 * gets one. It then fills one MasterKey object and saves it first to the chosen directory and
 * then, with only its location changed, to the install root. It ends the program whether the saves
 * succeed or fail.
 */
package com.soltevo.contentdirector.Install;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.util.Security.Security;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * MasterKeyFrame is the front end for creating a master key file.
 */

public class MasterKeyFrame extends JFrame {

    /**
     * Read-only explanation placed in the center of the frame; its line breaks are written into
     * the string as CR LF pairs.
     */
    JTextArea textArea = new JTextArea( "The master key will now be created for you. \r\nThis will create a file called " + 
                                        "MasterKey" + ". \r\n" + 
                                        "This file will be needed to complete the install of all \r\n" + 
                                        "your back end servers which will connect \r\n" + 
                                        "to this Content Control Manager. ");
    JButton okButton = new JButton("OK");
    BorderLayout borderLayout = new BorderLayout();
    Box buttonHBox;
    JPanel mainPanel = new JPanel();
    /**
     * Key bytes from the last OK press, written into both saved copies.
     */
    byte[] m_masterKey = null;
    
    /**
     * Set by main from args[0]; the OK handler uses it as the location of the second saved copy.
     */
    static String m_szInstallRoot = new String ();
    
    /**
     * A failure in jbInit is only printed, and the constructor returns normally.
     */
    public MasterKeyFrame() {
        try  {
            jbInit();
            }
        catch(Exception e)  {
            e.printStackTrace();
            }
        }
        
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout);
        this.setSize(300, 300);
        this.setLocation(100,100);
        
        textArea.setEditable (false);
        buttonHBox = Box.createHorizontalBox();

        // Glue on both sides of the OK button keeps it centered in the bottom box.
        Component hoffoo = Box.createHorizontalGlue();
        Component hoffoo2 = Box.createHorizontalGlue();

        textArea.setBackground(SystemColor.inactiveCaptionText);

        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        this.setTitle("Master key creation");
        okButton.addActionListener(new ActionListener()  {
                public void actionPerformed(ActionEvent e)  {
                    okButton_actionPerformed(e);
                    }
                });
                
        buttonHBox.add(hoffoo,null);
        buttonHBox.add(okButton,null);
        buttonHBox.add(hoffoo2, null);

        this.getContentPane().add(textArea,BorderLayout.CENTER);
        this.getContentPane().add(buttonHBox, BorderLayout.SOUTH);

        this.getContentPane().getPreferredSize().setSize(300,300);
        this.setLocation(200,200);
        // The frame becomes visible at the end of construction, so callers need no separate show
        // call.
        this.setVisible(true);
        }

    public static void main(String[] args) {
        new MasterKeyFrame();
        // Expects the install root as the first argument; with no arguments, args[0] throws
        // ArrayIndexOutOfBoundsException.
        m_szInstallRoot = args[0];
        }

    /**
     * okButton_actionPerformed- generate the master key file
     *  - find the location to store it
     *  - generate the master key
     *  - create the MasterKey object
     *  - save it to the chosen location and to the install root
     *
     *  @param e the action event that has fired
     */
    
    void okButton_actionPerformed(ActionEvent e) {
        String szLocation = new String ();
        
        boolean bPathChosen = false;
        // Repeats the directory chooser until it returns a non-null path, so cancelling only shows
        // the hint and asks again.
        while (! bPathChosen)   {
            szLocation = FileTools.getDirectoryPath(this, "Choose a location to store the MasterKey file", "OK" );
            if (szLocation != null) bPathChosen = true;
            else
                JOptionPane.showMessageDialog(this, "You must highligh the directory you want to save to. (Don't browse into it though, just highlight it)");
            }
        // One timestamp serves as the key's creation date and, in milliseconds, as the second
        // argument to generateMasterKey.
        java.util.Date d = new java.util.Date();
        
        long lDate = d.getTime();
        String szFile = new String ( szLocation + File.separator + "MasterKey");
        
        try {
            m_masterKey = Security.generateMasterKey(8, lDate);
            
            MasterKey m = new MasterKey ();
            m.setCreated(d);
            m.setFilename("MasterKey");
            m.setLocation(szLocation);
            m.setKey(m_masterKey);
            
            MasterKey.saveMasterKey(m);
            
            m.setCreated(d);
            m.setFilename("MasterKey");
            
            // The same object is reused with only the location changed, so the install root copy
            // carries the same key, file name and date as the first.
            m.setLocation(m_szInstallRoot);
            m.setKey(m_masterKey);
            
            MasterKey.saveMasterKey(m);
            }
        catch(Exception ex) {
            ex.printStackTrace();
            System.exit(1);
            }
        // Exits the whole program; a failed save prints a stack trace and exits with a non-zero
        // status above.
        System.exit(0);
        }
        
    }
