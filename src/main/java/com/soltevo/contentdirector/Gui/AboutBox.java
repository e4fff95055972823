/*
 * Shows the product's about dialog with the build, license key and serial number, and can also
 * serve as a timed splash window. The three-argument constructor runs jbInit, which lays out the
 * panel, loads the license from the main frame and uses its type id to decide whether the upgrade
 * button and an expiry message appear. The OK handler enforces expiry for some license types by
 * exiting the process. Right-clicking the build or serial field stores the selection in
 * m_szSelectedText, which CopyAction later puts on the clipboard.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.CdLicense.LicValidator;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.SMVersion;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;



/**
* class to display the about box to the user, also acts as the splash screen. Shows the license key, build and
* serial number, and the expiry date info if the license is about to expire
*/
public class AboutBox extends WXDialog
{

	WXGriddedPanel imagePanel  = new WXGriddedPanel();
	Toolkit        toolkit     = Toolkit.getDefaultToolkit();
	JLabel         jLabelImage = new JLabel();
	/**
	 * Splash image, loaded relative to this class's package when the object is created; jbInit
	 * shows a different image in the dialog.
	 */
	ImageIcon      ccmImage    = new ImageIcon(this.getClass().getResource("images/cdabout.gif"));
	
	JButton m_jButtonOK 		= new JButton();
	JButton m_jButtonUpgrade 	= new JButton();
	JButton m_jButtonDetails	= new JButton();
	
	JLabel m_jLabelLicenseKey = new JLabel();
	JLabel m_jLabelExpiration = new JLabel();
	JLabel m_jLabelBuildNum = new JLabel();
	JLabel m_jLabelSerialNum  = new JLabel();

	JTextField m_jTextFieldBuildNum = new JTextField();
	JTextField m_jTextFieldLicenseKey = new JTextField();
	JTextField m_jTextFieldSerialNum = new JTextField();
	
	WXGriddedPanel buttonPanel = new WXGriddedPanel();

  /**
   * Borderless window used only by showSplash and centerWindow.
   */
  JWindow window = new JWindow();
  boolean 	m_bModal = false;
  /**
   * Placeholder until jbInit replaces it with the main frame's license; the default constructor
   * leaves it as is.
   */
  License 	m_license = new License();
  JPopupMenu popupMenu = new JPopupMenu();
  /**
   * Set by showPopup and read by CopyAction; it holds the text that was selected when the menu
   * opened.
   */
  String m_szSelectedText = new String();



    /**
    * Default constructor
    */
    public AboutBox()
        {
        }



    /**
    * Constructor takes the parent frame, the title and sets the modal flag
    */
    public AboutBox(Frame parentFrame, String title, boolean modal)
        {
	    super(parentFrame, title, modal);

	    try
	    	{
	        // Layout and license loading must finish before pack, so the packed size reflects the
	        // populated panel; any failure is only printed and the dialog is still constructed.
	        jbInit();
	        pack();
	        }
	    catch(Exception ex) 
	    	{
	        ex.printStackTrace();
    	    }

	    }


    /**
    * sets the dialog visible and waits for a return
    */
	public boolean doModal(Dimension parentSize,  Point parentLocation )
		{
		return super.doModal(parentSize, parentLocation);

		}


    /**
    * initialise the window and all the components
    */
	void jbInit() throws Exception
	    {
		int left = 20, right = 20;
		
		getContentPane().add("Center", imagePanel);
		
		// Fixed 480x420 size, which is also the preferred size centerWindow uses when the splash
		// reuses this panel.
		this.imagePanel.setMaximumSize(  new Dimension(480, 420));
		this.imagePanel.setMinimumSize(  new Dimension(480, 420));
		this.imagePanel.setPreferredSize(new Dimension(480, 420));
		imagePanel.setInset(new Insets(10, left, 8, right));

        this.jLabelImage.setOpaque(true);
        ImageIcon imageIcon = new ImageIcon(this.getClass().getResource("images/cdabout2.gif"));
        jLabelImage.setIcon(imageIcon);
		imagePanel.addFilledComponent(jLabelImage, 0, 0, 5, 5, 2);

		m_jLabelLicenseKey.setText("Product License Key: ");
		m_jLabelBuildNum.setText("Build Number: ");
		m_jLabelSerialNum.setText("Serial Number: ");

		imagePanel.setInset(new Insets(8, left, 8, 5));
		imagePanel.addFilledComponent(m_jLabelLicenseKey, 6, 0, 1, 1, 0);
		imagePanel.addFilledComponent(m_jLabelBuildNum, 7, 0, 1, 1, 0);
		imagePanel.addFilledComponent(m_jLabelSerialNum, 8, 0, 1, 1, 0);
		
		imagePanel.setInset(new Insets(8, left, 2, 5));
		imagePanel.addFilledComponent(m_jLabelExpiration, 9, 0, 5, 1, 2);
			
		imagePanel.setInset(new Insets(8, 5, 8, right));

		// The key field is disabled rather than read-only and gets no mouse listener, so the copy
		// menu is offered only on the build and serial fields.
		m_jTextFieldLicenseKey.setEnabled(false);
		m_jTextFieldBuildNum.setEditable(false);
		m_jTextFieldSerialNum.setEditable(false);
		imagePanel.addFilledComponent(m_jTextFieldLicenseKey, 6, 1, 4, 1, 2);
		imagePanel.addFilledComponent(m_jTextFieldBuildNum, 7, 1, 4, 1, 2);
		imagePanel.addFilledComponent(m_jTextFieldSerialNum, 8, 1, 4, 1, 2);

		imagePanel.setInset(new Insets(5, 40, 0, 5));
		m_jButtonOK.setText("OK");
		m_jButtonUpgrade.setText("Upgrade...");
		  
		buttonPanel.addFixedButtonComponent(m_jButtonOK,         0, 0, 1, 1, 0);
		buttonPanel.addFixedButtonComponent(m_jButtonUpgrade,    0, 1, 1, 1, 0);

		imagePanel.addAnchoredComponent(buttonPanel, 10, 2, 1, 1, 13);

		popupMenu.add(new CopyAction(this));
		
        // Add listeners
        m_jButtonOK.addActionListener(new ActionListener()
           {
           public void actionPerformed(ActionEvent e)
              {
              jButtonOK_actionPerformed(e);
              }
           });

        m_jButtonUpgrade.addActionListener(new ActionListener()
           {
           public void actionPerformed(ActionEvent e)
              {
              jButtonUpgrade_actionPerformed(e);
              }
           });

        m_jTextFieldBuildNum.addMouseListener(new MouseAdapter()
        	{
        	public void mousePressed(MouseEvent e) 
           		{
           		showPopup(e);
	        	}
	   		 });

        m_jTextFieldSerialNum.addMouseListener(new MouseAdapter()
        	{
        	public void mousePressed(MouseEvent e) 
           		{
           		showPopup(e);
	        	}
	   		 });
	   		
        // Shows the build, then two spaces, then the version in parentheses.
        m_jTextFieldBuildNum.setText(String.valueOf(SMVersion.getBuild()) + "  " + "(" + SMVersion.getVersion() + ")" );

        m_license = Main.getMainFrame().getLicense();

        m_jTextFieldLicenseKey.setText(m_license.getKey());
        
        m_jTextFieldSerialNum.setText(m_license.getSerialNumber());
        
        // Any non-zero type id hides the upgrade button; types 0 and 1 also get the expiry
        // message.
        if( m_license.getTypeId() != 0 )
        	m_jButtonUpgrade.setVisible( false );

        if( m_license.getTypeId() == 0 || m_license.getTypeId() == 1 )
        {
			showDateWarning();
        }

        setResizable(false);
	    }



    /**
    * closes the box when the ok button is pressed, exiting the application if the license has expired
    */
	public void jButtonOK_actionPerformed(ActionEvent e)
	    {
		// Marks the dialog's return flag before any of the closing paths below.
		this.m_bReturn = true;
		
		// Types 2 and 3 close without an expiry check; all others compare the database date with
		// the expiration date.
		if( m_license.getTypeId() != 2 && m_license.getTypeId() != 3 ) 
		{
			Date currentDate = new Date();
			
			try{
				Main.getApp();
				currentDate = Main.getDataBase().utility().getCurrentDate();
			}
			catch(Exception ex)
			{
				// If the database date can't be read, the dialog just closes and the program keeps
				// running.
				Main.logit(ex.getMessage());
				this.dispose();
				return;
			}
			

			// After expiry the whole process exits instead of closing the dialog; an exactly equal
			// instant is not "after", so the dialog still closes.
			if( currentDate.after(m_license.getExpirationDate()))
				System.exit(0);			
			else
				this.dispose();
		}
		else
			this.dispose();

	    }



    /**
    * shows the license update dialog and closes the box if the update is accepted
    */
	protected void jButtonUpgrade_actionPerformed(ActionEvent e)
	    {
		LicenseDlg licenseDialog = new LicenseDlg(this, "License Update", true);

		// Opens the license dialog over the application frame; only a true result closes this box,
		// otherwise it stays open.
		if(licenseDialog.doModal(Main.getAppFrame().getSize(), Main.getAppFrame().getLocation()))
		{
			this.m_bReturn = true;
			this.dispose();
		}
		
	    }

	    
	    
    /**
    * called to show the expiry date info about the License if the application is about to expire
    */
	private void showDateWarning()
		{
		// Falls back to the local clock when the database date is unavailable.
		Date date = new Date();
		
		try{
			date = Main.getDataBase().utility().getCurrentDate();
		}
		catch(Exception ex)
		{
			Main.logit("Can't get current date from services.");
		}
			
			
		int numDays = LicValidator.getNumDaysBetween(date, this.m_license.getExpirationDate());

		// With fewer than one day left, the upgrade button is hidden.
		if( numDays < 1 )
			{
			m_jLabelExpiration.setText("Your license has expired. Please contact a Contoso" +
						    " support representative.");
			m_jButtonUpgrade.setVisible( false );	    
			}

		
		// For example, 5 days gives "Your License will expire in 5 day(s).", while 0 or a negative
		// count leaves the label with the "already expired" text set here.
		if( numDays > 0 )
			m_jLabelExpiration.setText( "Your License will expire in " + numDays + " day(s)." );
		else
			{
			m_jLabelExpiration.setText("Your License has already expired. Please contact a Contoso" +
										" rep.");
			}
	    }
	    
	    
	    
    /**
    * allows the removal of various components of the interface
    */
	public void hideUpgradeComponents() {
		m_jButtonOK.setVisible(false);
		m_jButtonUpgrade.setVisible(false);
		m_jLabelLicenseKey.setVisible(false);
		m_jTextFieldLicenseKey.setVisible(false);
		m_jLabelExpiration.setVisible(false);
		m_jLabelBuildNum.setVisible(false);
		m_jTextFieldBuildNum.setVisible(false);
	}



    /**
    * shows the splash screen for a few seconds
    */
	public void showSplash()
		{
	
		//Start a splash thread
		Thread ct = new Thread()
		{
			public void run()
			{
				try
				{
					// Adding imagePanel to the window moves it out of the dialog, since a Swing
					// component has one parent; the inset and icon are then switched to the splash
					// layout.
					window.getContentPane().add("Center", imagePanel);
					imagePanel.setInset(new Insets(0, 0, 0, 0));
					imagePanel.setBorder(BorderFactory.createEmptyBorder());
					imagePanel.addFilledComponent(jLabelImage, 0, 0, 1, 1, 0);
					jLabelImage.setOpaque(true);
					jLabelImage.setIcon(ccmImage);
					centerWindow();
					window.show();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				try
				{
					// The window stays up for 4000 ms; an interrupted sleep is ignored and the
					// window is still disposed.
					Thread.sleep(4000); //Delay 4sec
				}
				catch (Exception e){}
				
				window.dispose();
			}
		};

        // Returns at once; the splash runs on its own thread.
        ct.start();
	}




	/**
	* used to set the expiration text
	*/
	public void setExpirationText(String expirationText)
	   {
	   m_jLabelExpiration.setText(expirationText);
	   }


    final void centerWindow()
        {
        // Get the size of the screen
        Dimension dim = toolkit.getScreenSize();

        // Centres the window on the screen using the panel's preferred size; for example, a
        // 1920x1080 screen and a 480x420 panel give location (720, 330).
        Dimension frameSize = imagePanel.getPreferredSize();
        int height = frameSize.height;
        int width = frameSize.width;

        // Move the window
        window.setLocation(((dim.width/2)-(width/2)),((dim.height/2)-(height/2)));

        window.pack();
        }


    final void showPopup(MouseEvent e) 
    	{
        // Acts on the platform popup trigger or on any right-button press, and only on a text
        // field with a non-empty selection; a null selection shows no menu.
        if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) 
        	{
        	m_szSelectedText = "";
			Component comp = e.getComponent();
			
			if( comp instanceof JTextField )
				{
				m_szSelectedText = ((JTextField)comp).getSelectedText();
				if(m_szSelectedText != null && m_szSelectedText.length() > 0)
					popupMenu.show(e.getComponent(),e.getX(), e.getY());
				}
        	}
		}
		
		
	/**
	 * Static, so it reaches the selection through the AboutBox passed in rather than through an
	 * outer instance.
	 */
	static class CopyAction extends AbstractAction  
		{
    	final AboutBox owner;
		public CopyAction(AboutBox o )
			{
			super("Copy Selection");
			owner = o;
			}
                                                                                
		public void actionPerformed(ActionEvent e) 
			{
			String tempString = owner.m_szSelectedText;
            StringSelection stringSelection = new StringSelection( tempString  );
            // Passes no clipboard owner, so nothing is notified when the contents are replaced.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents( stringSelection, null );
			}
		}

  } // AboutBox
