/*
 * Collects a product license key typed into four text fields, checks it with LicValidator against
 * the database's current date, and stores the generated license. Both constructors call init,
 * which runs jbInit to lay out the panel and pack the window. jbInit attaches listener objects
 * that call back into this dialog: UpdateActionListener calls jButtonUpdate_actionPerformed, and
 * CancelActionListener calls jButtonCancel_actionPerformed. When Upgrade is clicked, the fields
 * are joined into one key, which is validated and saved through the database layer. The dialog
 * closes once a valid key reaches the database without an exception; otherwise an error box is
 * shown and it stays open.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.CdLicense.LicValidator;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXFixLengthTextField;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXIntField;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
*
* This class represents the License Form Page
* 
*/
public class LicenseDlg extends WXDialog {
    

    public LicenseDlg( Frame parent, String title, boolean modal ) {
    	super( parent, title, modal );
    	
    	// init runs after super so the dialog window exists before components are added and
    	// packed.
    	init();
    }

    public LicenseDlg( Dialog parent, String title, boolean modal ) {
    	super( parent, title, modal );
    	
    	init();
    }
    
    /**
     * Any exception from layout is printed and swallowed, so construction still completes even if
     * jbInit failed part way.
     */
    private void init(){
		try {
			jbInit();
            pack();
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }                
        
    }
    
	public LicenseDlg() {
	    // The cast selects the Dialog constructor, since a bare null would match both the Frame
	    // and Dialog overloads.
	    this((Dialog)null, "", false);
	}
	
    /**
     * Joins the four field texts in order with no separator. For example, "ABCDE" plus three more
     * five-character groups gives a 20-character key, and all-empty fields give "". This relies on
     * jbInit having filled every array slot.
     */
    private String getLicenseKeyString() {
    	String strKey = new String("");
    	
    	for (int i = 0; i < m_licenseFields.length; i++) {
    		String strLicenseField = m_licenseFields[i].getText();
    		strKey = strKey.concat(String.valueOf(strLicenseField));
    	}
    	
    	return strKey;
    }
    
    void jbInit() throws Exception {
        
        // Equal maximum, minimum and preferred sizes pin the panel at 470 by 90, so pack() sizes
        // the dialog around it.
        m_mainPanel.setMaximumSize(new Dimension(470, 90));
        m_mainPanel.setMinimumSize(new Dimension(470, 90));
        m_mainPanel.setPreferredSize(new Dimension(470, 90));
        getContentPane().add("Center",m_mainPanel);

        m_mainPanel.setInset(new Insets(2, 0, 2, 0));
        m_mainPanel.addFilledComponent(new JLabel("Product License Key:"),0,0,0);
        m_mainPanel.setInset(new Insets(2, 2, 2, 2));
        // The fields are created here, so the array holds nulls until jbInit runs; i+1 places them
        // after the label at position 0.
        for (int i = 0; i < m_licenseFields.length; i++) {
            m_licenseFields[i] = new WXFixLengthTextField(5);
            m_mainPanel.addFilledComponent(m_licenseFields[i],0,i+1,2);
        }
        
        m_jTextFieldLicenseType.setEnabled(false);

        m_mainPanel.setInset(new Insets(2, 0, 2, 0));
        
        jButtonUpdate.setText("Upgrade");
        jButtonCancel.setText("Cancel");

        
        m_mainPanel.setInset(new Insets(2, 20, 2, 0));
        m_mainPanel.addFixedButtonComponent(jButtonUpdate,0,6,1,1,2);
        m_mainPanel.addFixedButtonComponent(jButtonCancel,1,6,1,1,2);
    
        jButtonUpdate.addActionListener(new UpdateActionListener(this));
        jButtonCancel.addActionListener(new CancelActionListener(this));
        
        setResizable(true);
    
        
    }
    

    void jButtonUpdate_actionPerformed(ActionEvent e) {
    	String strLicenseKey = getLicenseKeyString();
    	
    	Date now = new Date();
    	Date cdate;
    	String strFailMessage = "";
    	
    	try {
    		// The date comes from the database, not the local clock; if it fails, the method stops
    		// before any validation.
    		cdate = Main.getApp().getDataBase().utility().getCurrentDate();
    	}catch (Exception ex) {
    		strFailMessage = "License can't be updated due to database problems";
        	Main.logit(ex.getMessage());
    		
    		JOptionPane.showMessageDialog(this, new String( strFailMessage ), "License Upgrade", JOptionPane.ERROR_MESSAGE);
    		return;
    	}
    	if ( LicValidator.isValid(strLicenseKey, cdate) ) {
    		try {	
    			License l = LicValidator.generateLicense(strLicenseKey, cdate);
    			l.setId(9);
    			int ret = Main.getApp().getDataBase().license().add(l);
    			String msg = new String();
    			// A result of -1 from add means the key was already used.
    			if ( ret == -1 )
    				msg = "License could not be updated. License key has been previously used.";
    			else
    				msg = "Your license has been successfully upgraded.";
    			JOptionPane.showMessageDialog(this, msg, "License Upgrade", JOptionPane.INFORMATION_MESSAGE);	
        	
    			// Close dialog
    			this.dispose();
    			// This is reached after either message, so the dialog also closes when the key had
    			// been used before.
    			m_bReturn = true;
        	}catch (Exception ex) {
        		System.out.println(ex.getMessage());
        		strFailMessage = "License can't be updated due to database problems";
        		JOptionPane.showMessageDialog(this, new String( strFailMessage ), "License Upgrade", JOptionPane.ERROR_MESSAGE);
        		return;
        	}
        	
        }
        else {
        	// An invalid key leaves the dialog open so the fields can be corrected.
        	strFailMessage = "Your license could not be upgraded.  Please ensure the license key is correct";
        	JOptionPane.showMessageDialog(this, new String( strFailMessage ), "License Upgrade", JOptionPane.ERROR_MESSAGE);
        }
    }

    static final String OK = "Ok";

    WXGriddedPanel m_mainPanel = new WXGriddedPanel();
    WXFixLengthTextField[] m_licenseFields = new WXFixLengthTextField[4];    
    JTextField m_jTextFieldLicenseType = new JTextField();
    WXIntField jLabelServerLicenses = new WXIntField(); 
    
    JButton jButtonUpdate = new JButton();
    JButton jButtonCancel = new JButton();
    
}
