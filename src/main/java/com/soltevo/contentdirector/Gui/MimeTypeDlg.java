/*
 * Collects a file extension and a MIME type from the user. A caller seeds the values with
 * setExtension and setMimeType, then calls doModal, which copies them into the text fields and
 * sets the OK button's enabled state before showing the dialog. Every key event in either field
 * re-runs checkMissingInfo, which leaves OK enabled only while both fields hold non-blank text,
 * and the OK handler checks again before setting m_bReturn and disposing. Afterwards getExtension
 * and getMimeType read the edited field text, not the seeded strings.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class MimeTypeDlg extends WXDialog {

    // Controls
    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    
    /**
     * Edited in place by the user; the getters read these fields, not m_szExtension and
     * m_szMimeType.
     */
    JTextField m_jTextFieldExtension = new JTextField();
    JTextField m_jTextFieldMimeType = new JTextField();

    /**
     * Seed values, copied into the text fields only when doModal runs; they default to empty,
     * which leaves OK disabled.
     */
    String m_szExtension = "";
    String m_szMimeType = "";

    JButton m_jButtonOK = new JButton();
    JButton m_jButtonCancel = new JButton();
    
    /**
     * Constructor.
     * @param dlg Parent dialog.
     * @param title Dialog title.
     * @param modal True for modal or false for modeless.
     */
    public MimeTypeDlg(Dialog dlg, String title, boolean modal) {
        super(dlg, title, modal);
        try {
            // Initialize the dialog contents.
            jbInit();
            pack();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor.
     */
    public MimeTypeDlg() {
        this(null, "", false);
    }

    /**
     * Set things up and run the dialog modally.
     * @param size Dialog dimensions.
     * @param location Dialog location.
     */
    public boolean doModal(Dimension size, Point location) {
        // Fill in the text fields and set the OK button state.
        m_jTextFieldExtension.setText(m_szExtension);
        m_jTextFieldMimeType.setText(m_szMimeType);
 
         
        // OK's state is set here up front because the key listeners only react to typing: seeding
        // both values leaves OK enabled, while an empty seed leaves it disabled until the user
        // types.
        if(!checkMissingInfo()) {
            m_jButtonOK.setEnabled(false);
        } else {
            m_jButtonOK.setEnabled(true);
        }

        // Display the modal dialog.
        return super.doModal(size, location);
    }

    /**
     * Create the dialog contents.
     * @throws Exception
     */
    void jbInit() throws Exception {
        // Size the dialog window.
        m_mainPanel.setMaximumSize(new Dimension(360, 110));
        m_mainPanel.setMinimumSize(new Dimension(360, 110));
        m_mainPanel.setPreferredSize(new Dimension(360, 110));

        // Insert the main panel into the dialog.
        getContentPane().add("Center", m_mainPanel);

        m_mainPanel.setInset(new Insets(2, 0, 2, 0));
        // Labels go in column 0 and fields in column 1 of rows 0 and 1; the inset is reset before
        // each add, giving fields a 10-pixel left inset against 0 for labels.
        m_mainPanel.addAnchoredComponent(new JLabel("File Extension:"), 0, 0, GridBagConstraints.WEST);
        m_mainPanel.setInset(new Insets(2, 10, 2, 0));
        m_mainPanel.addFilledComponent(m_jTextFieldExtension, 0, 1, 2);

        m_mainPanel.setInset(new Insets(2, 0, 2, 0));
        m_mainPanel.addAnchoredComponent(new JLabel("Mime Type:"), 1, 0, GridBagConstraints.WEST);
        m_mainPanel.setInset(new Insets(2, 10, 2, 0));
        m_mainPanel.addFilledComponent(m_jTextFieldMimeType, 1, 1, 2);

        // Set button labels.
        m_jButtonOK.setText("OK");
        m_jButtonCancel.setText("Cancel");
        m_mainPanel.setInset(new Insets(2, 20, 2, 0));
        // Coordinates 0,2 and 1,2 place OK and Cancel in a third column beside the two label and
        // field rows.
        m_mainPanel.addFixedButtonComponent(m_jButtonOK, 0, 2, 1, 1, 2);
        m_mainPanel.addFixedButtonComponent(m_jButtonCancel, 1, 2, 1, 1, 2);

        // Add listeners.
        m_jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonOK_actionPerformed(e);
            }
        });
        
        m_jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonCancel_actionPerformed(e);
            }
        });
        

        // All three key events go to the same check; keyReleased fires after the typed character
        // has reached the field, so the enabled state follows the final text.
        m_jTextFieldExtension.addKeyListener(new java.awt.event.KeyListener() {
            public void keyReleased(KeyEvent e) {
                m_jTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
                m_jTextField_keyTyped(e);
            }
            public void keyTyped(KeyEvent e) {
                m_jTextField_keyTyped(e);
            }
        });

        m_jTextFieldMimeType.addKeyListener(new java.awt.event.KeyListener() {
            public void keyReleased(KeyEvent e) {
                m_jTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
                m_jTextField_keyTyped(e);
            }
            public void keyTyped(KeyEvent e) {
                m_jTextField_keyTyped(e);
            }
        });
        
        // Tab moves through extension, MIME type, OK and Cancel, then wraps back to the extension
        // field.
        m_jTextFieldExtension.setNextFocusableComponent(m_jTextFieldMimeType);
        m_jTextFieldMimeType.setNextFocusableComponent(m_jButtonOK);
        m_jButtonOK.setNextFocusableComponent(m_jButtonCancel);
        m_jButtonCancel.setNextFocusableComponent(m_jTextFieldExtension);

        setResizable(false);
    }
    
    /**
     * Only takes effect if called before doModal, which is when the value is copied into the
     * field.
     */
    void setExtension(String extension) {
        m_szExtension = extension;
    }

    void setMimeType(String mimetype) {
        m_szMimeType = mimetype;
    }

    boolean haveRequiredInfo() {
        // Trimmed, so a field holding only spaces counts as empty: "  " trims to length 0 and
        // returns false.
        if(m_jTextFieldExtension.getText().trim().length() <= 0) {
            return false;
        }

        if(m_jTextFieldMimeType.getText().trim().length() <= 0) {
            return false;
        }

        return true;
    }

    /**
     * Handler for the "OK" button.
     * @param e Event data.
     */
    public void jButtonOK_actionPerformed(ActionEvent e) {
        // Re-checked here because the button state only changes in doModal and on key events; with
        // a blank field the dialog stays open.
        if (!checkMissingInfo()) {
            return;
        }
        
        m_bReturn = true;
        dispose();
    }

    /**
     * Serves key pressed, typed and released alike despite its name.
     */
    protected void m_jTextField_keyTyped(KeyEvent e) {
        if(!checkMissingInfo()) {
                m_jButtonOK.setEnabled(false);
        } else {
                m_jButtonOK.setEnabled(true);
        }
    }

    /**
     * Returns true when nothing is missing, exactly what haveRequiredInfo returns.
     */
    boolean checkMissingInfo() {
        if (!haveRequiredInfo()) {
            return false;
        }

        return true;
    }


    public String getMimeType() {
        return m_jTextFieldMimeType.getText().trim();
    }
    
    /**
     * The extension is trimmed and lowercased, so " .HTML " comes back as ".html"; the MIME type
     * keeps its case.
     */
    public String getExtension() {
        return m_jTextFieldExtension.getText().trim().toLowerCase();
    }
}
