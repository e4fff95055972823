/*
 * Shows a window that lets the user pick replacement values for up to three ports reported as
 * busy, then hands the choices back to the PortChanger that created it and ends the application.
 * The constructor's three flags decide which port sections are built and how tall the window is.
 * The fields start from the parent's newTomcatPort, newRmiPort and newRpcPort values. Each Find
 * Free Port button fills its field from one shared search counter. OK validates only the shown
 * ports before calling assignPorts. Both OK and the window's close box end the process with
 * System.exit.
 */
package com.soltevo.contentdirector.Install;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;
import com.soltevo.contentdirector.util.Gui.WXIntField;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

class PortChangerFrame
	extends JFrame
{
   private JPanel jPanel1 = new JPanel();
   private WXGriddedPanel m_mainPanel = new WXGriddedPanel();

   // Tab panel Container (really, a JTabbedPane)
   private JTabbedPane mainTab = new JTabbedPane();

   // Panel to hold the port fields
   private WXGriddedPanel m_portsPanel = new WXGriddedPanel();
   private WXGriddedPanel m_portRMIPanel = new WXGriddedPanel ();
   private WXGriddedPanel m_portRPCPanel = new WXGriddedPanel ();
   private WXGriddedPanel m_portTomcatPanel = new WXGriddedPanel ();

   private JTextArea m_jTextAreaDescription = new JTextArea();
   private JTextArea m_jTextAreaTomcatPort = new JTextArea ();
   private JTextArea m_jTextAreaRPCPort = new JTextArea ();
   private JTextArea m_jTextAreaRMIPort = new JTextArea ();
   private JButton jButtonOk = new JButton();

   private JButton m_jButtonRMIGetUnused = new JButton ();
   private JLabel  m_jLabelRMI = new JLabel();
   private WXIntField  m_jTextFieldRMIPort = new WXIntField();

   private JButton m_jButtonRPCGetUnused = new JButton ();
   private JLabel  m_jLabelRPC = new JLabel();
   private WXIntField  m_jTextFieldRPCPort = new WXIntField();
   
   private JButton m_jButtonTomcatGetUnused = new JButton ();
   private JLabel  m_jLabelTomcat = new JLabel();
   private WXIntField  m_jTextFieldTomcatPort = new WXIntField();

   private PortChanger m_parent = null;
   /**
    * Search counter shared by all three Find Free Port buttons. It keeps its value between clicks,
    * so repeated clicks move upward instead of returning the same port. It starts at 49152 but is
    * incremented before first use.
    */
   private int m_iAuto = 49152;
   private boolean m_btomcatInUse = false, m_brmiInUse = false, m_brpcInUse = false;
	/**
	 * Window height in pixels: 100 plus 140 for each conflicting port, so two conflicts give 380.
	 */
	private int height = 100;
	
   public PortChangerFrame( PortChanger parent, 
			       boolean btomcatInUse,
			       boolean brmiInUse,
			       boolean brpcInUse)
   {
      m_btomcatInUse = btomcatInUse;
      m_brmiInUse = brmiInUse;
      m_brpcInUse = brpcInUse;
      
      // The height is settled here, ahead of the jbInit call below, because jbInit reads it to
      // size the main panel.
      if( m_btomcatInUse )
			height += 140;
      if( m_brmiInUse )
			height += 140;
      if( m_brpcInUse)
			height += 140;
	    
      m_parent = parent;

      setTitle( "Port Conflict Resolver" );

      // This code is for the close window 'X'
      addWindowListener(new WindowAdapter()
	 {
	    public void windowClosing(WindowEvent e)
	    {
	       // Closing the window exits the application
	       System.exit( 0 );
	    }
	 });
		 
      try 
	 {
	    // Any exception from building the layout is only printed, so the fields are still filled
	    // and the window still positioned below.
	    jbInit();
	    pack();
	 }
      catch(Exception e) 
	 {
	    e.printStackTrace();
	 }

      // All three fields are filled even when their section is hidden. The OK handler compares
      // every field against the others, so hidden fields still take part in the conflict checks
      // with the parent's values.
      m_jTextFieldTomcatPort.setInt( m_parent.newTomcatPort );
      m_jTextFieldRMIPort.setInt( m_parent.newRmiPort );
      m_jTextFieldRPCPort.setInt( m_parent.newRpcPort );
      
      Dimension   screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centers the window from a fixed width of 420 and the computed height; on a 1920x1080
      // screen with one conflict (height 240) the corner lands at (750, 420).
      setLocation((screenSize.width - 420) / 2, (screenSize.height - height) / 2);
   }

   void jbInit() throws Exception
   {
      m_mainPanel.setMaximumSize(new Dimension(440, height) );
      m_mainPanel.setMinimumSize(new Dimension(440, height) );
      m_mainPanel.setPreferredSize(new Dimension(440, height) );
      m_mainPanel.setBorder(new EmptyBorder(new Insets(0,10,0,10)));

      // Add mainPanel to the frame
      getContentPane().add("Center", m_mainPanel);

      m_portsPanel.setBorder( new EmptyBorder( new Insets(0,10,0,10)));
      m_portsPanel.setInset( new Insets( 5, 10, 5, 0));

      m_jTextAreaDescription.setEditable( false );
      m_jTextAreaDescription.setLineWrap( true );
      m_jTextAreaDescription.setWrapStyleWord( true );
      // Font and background are copied from the Tomcat label so the read-only text area looks like
      // a label; each per-port text area below is styled the same way.
      m_jTextAreaDescription.setFont( m_jLabelTomcat.getFont() );
      m_jTextAreaDescription.setBackground( m_jLabelTomcat.getBackground() );
      m_jTextAreaDescription.setText( "The following port(s) used by ContentDirector "
				      + "are currently in use.  You should select another "
				      + "port value so that ContentDirector will be able to work." );

      m_portsPanel.addFilledComponent( m_jTextAreaDescription, 0, 0, 3, 1,
				       2 );
      Dimension textFieldSize = m_jTextFieldTomcatPort.getPreferredSize();

      // Every port field gets this size: 60 pixels wide and as tall as the Tomcat field's natural
      // height, which is read before any size override is applied.
      Dimension   preferredSize = new Dimension( 60, textFieldSize.height );
      
      // Each section below is built and added only when its port was reported busy. The others
      // stay unattached, though their fields and buttons still exist and still get listeners
      // further down.
      if( m_btomcatInUse )
      {
	 m_portTomcatPanel.setBorder( BorderFactory.createEtchedBorder());
	 m_portsPanel.addFilledComponent( m_portTomcatPanel, 1, 0, 3, 1,
					2 );

	 m_portTomcatPanel.setInset( new Insets( 4, 10, 4, 10));
	 m_jLabelTomcat.setText("Data/Applet Port:");
	 m_portTomcatPanel.addFilledComponent( m_jLabelTomcat, 0, 0, 2 );
	 m_portTomcatPanel.addFilledComponent( m_jTextFieldTomcatPort, 0, 1, 0 );
	 m_portTomcatPanel.setMaximumSize(new Dimension(277, 110) );
	 m_portTomcatPanel.setMinimumSize(new Dimension(277, 110) );
	 m_portTomcatPanel.setPreferredSize(new Dimension(277, 110));
	
	 m_jButtonTomcatGetUnused.setText( "Find Free Port" );
	 m_portTomcatPanel.addFilledComponent( m_jButtonTomcatGetUnused, 0, 2, 0 );

	 m_jTextAreaTomcatPort.setEditable( false );
	 m_jTextAreaTomcatPort.setLineWrap( true );
	 m_jTextAreaTomcatPort.setWrapStyleWord( true );
	 m_jTextAreaTomcatPort.setFont( m_jLabelTomcat.getFont() );
	 m_jTextAreaTomcatPort.setBackground( m_jLabelTomcat.getBackground() );
	 m_jTextAreaTomcatPort.setText( "Used by the applet to connect to the core application "
				   + " and by the  group leaders to retrieve data from the core "
				   + "application. NOTE: Use the new value when connecting via the applet."
				   );

	 m_portTomcatPanel.addFilledComponent( m_jTextAreaTomcatPort, 1, 0, 3, 1,
				     2 );

	 m_jTextFieldTomcatPort.setIntBound( 1, 65535 );
	 m_jTextFieldTomcatPort.setMinimumSize( preferredSize );
	 m_jTextFieldTomcatPort.setMaximumSize( preferredSize );
	 m_jTextFieldTomcatPort.setPreferredSize( preferredSize );
      }
      if( m_brpcInUse )
      {
	 m_portRPCPanel.setBorder( BorderFactory.createEtchedBorder());
	 m_portsPanel.addFilledComponent( m_portRPCPanel, 2, 0, 3, 1,
					  2 );

	 m_portRPCPanel.setInset( new Insets( 4, 10, 4, 10));
	 m_portRPCPanel.addFilledComponent( new JLabel("Command Port:"), 0, 0, 2 );
	 m_portRPCPanel.addFilledComponent( m_jTextFieldRPCPort, 0, 1, 0 );
	 m_portRPCPanel.setMaximumSize(new Dimension(277, 110) );
	 m_portRPCPanel.setMinimumSize(new Dimension(277, 110) );
	 m_portRPCPanel.setPreferredSize(new Dimension(277, 110));

	 m_jButtonRPCGetUnused.setText( "Find Free Port" );
	 m_portRPCPanel.addFilledComponent( m_jButtonRPCGetUnused, 0, 2, 0 );

	 m_jTextAreaRPCPort.setEditable( false );
	 m_jTextAreaRPCPort.setLineWrap( true );
	 m_jTextAreaRPCPort.setWrapStyleWord( true );
	 m_jTextAreaRPCPort.setFont( m_jLabelTomcat.getFont() );
	 m_jTextAreaRPCPort.setBackground( m_jLabelTomcat.getBackground() );
	 m_jTextAreaRPCPort.setText( "Used for communication between the core application and the group leaders."
				   + "  NOTE: You will need to configure group leaders to use your new value." );
	 m_portRPCPanel.addFilledComponent( m_jTextAreaRPCPort, 1, 0, 3, 1,
				     2 );

	 m_jTextFieldRPCPort.setIntBound( 1, 65535 );
	 m_jTextFieldRPCPort.setMinimumSize( preferredSize );
	 m_jTextFieldRPCPort.setMaximumSize( preferredSize );
	 m_jTextFieldRPCPort.setPreferredSize( preferredSize);
      }
      if( m_brmiInUse )
      {
	 m_portRMIPanel.setBorder( BorderFactory.createEtchedBorder());
	 m_portsPanel.addFilledComponent( m_portRMIPanel, 3, 0, 3, 1,
					  2 );

	 m_portRMIPanel.setInset( new Insets( 4, 10, 4, 10));
	 m_jLabelRMI.setText("Java RMI Port");
	 m_portRMIPanel.addFilledComponent( m_jLabelRMI, 0, 0, 2 );
	 m_portRMIPanel.addFilledComponent( m_jTextFieldRMIPort, 0, 1, 0 );
	 m_portRMIPanel.setMaximumSize(new Dimension(277, 110) );
	 m_portRMIPanel.setMinimumSize(new Dimension(277, 110) );
	 m_portRMIPanel.setPreferredSize(new Dimension(277, 110));

	 m_jButtonRMIGetUnused.setText( "Find Free Port" );
	 m_portRMIPanel.addFilledComponent( m_jButtonRMIGetUnused, 0, 2, 0 );

	 m_jTextAreaRMIPort.setEditable( false );
	 m_jTextAreaRMIPort.setLineWrap( true );
	 m_jTextAreaRMIPort.setWrapStyleWord( true );
	 m_jTextAreaRMIPort.setFont( m_jLabelTomcat.getFont() );
	 m_jTextAreaRMIPort.setBackground( m_jLabelTomcat.getBackground() );
	 m_jTextAreaRMIPort.setText( "Used for internal communication in the core application." );
	 m_portRMIPanel.addFilledComponent( m_jTextAreaRMIPort, 1, 0, 3, 1,
					    2 );
	 m_jTextFieldRMIPort.setIntBound( 1, 65535 );
	 m_jTextFieldRMIPort.setMinimumSize( preferredSize );
	 m_jTextFieldRMIPort.setMaximumSize( preferredSize );
	 m_jTextFieldRMIPort.setPreferredSize( preferredSize );
      }
      jButtonOk.setText("OK");
      
      m_mainPanel.addFilledComponent(m_portsPanel, 0, 0, 5, 1, 1);

      m_mainPanel.setInset(new Insets(10, 100, 10, 0)); 
      m_mainPanel.addFilledComponent(jButtonOk, 1, 1, 1, 1, 2);

      jButtonOk.addActionListener(new ActionListener()
	 {
	    public void actionPerformed(ActionEvent e) 
	       {
		  jButtonOK_actionPerformed(e);
	       }
	 });

      m_jButtonRMIGetUnused.addActionListener( new ActionListener()
	 {
	    public void actionPerformed( ActionEvent e )
	    {
	       m_jButtonRMIGetUnused_actionPerformed(e);
	    }
	 });

      m_jButtonRPCGetUnused.addActionListener( new ActionListener()
	 {
	    public void actionPerformed( ActionEvent e )
	    {
	       m_jButtonRPCGetUnused_actionPerformed(e);
	    }
	 });

      m_jButtonTomcatGetUnused.addActionListener( new ActionListener()
	 {
	    public void actionPerformed( ActionEvent e )
	    {
	       m_jButtonTomcatGetUnused_actionPerformed(e);
	    }
	 });

      setResizable( true );
   }

   /**
    * Validates each shown port in turn and stops at the first problem, showing an error dialog and
    * leaving the window open. A port fails when its value is below zero, when
    * BaseUtils.isPortInUse reports it busy, or when it equals either of the other two field
    * values. Only when every shown port passes are the arguments handed to the parent's
    * assignPorts and the process ended.
    */
   protected void jButtonOK_actionPerformed(ActionEvent e) 
      {
	 int i;
	 String  title = "Configuration Error";
	 // Eleven slots pre-filled with "-". At most six are written, as flag/value pairs in the order
	 // data, command, RMI. With only the command port shown and set to 5000, the array becomes
	 // "-nrpc", "5000", then nine "-" entries.
	 String args[] = new String[11];
	 for( i = 0; i < 11; i++ )
	    args[i] = "-";

	 i = 0;
	 
	 // Perform range and value checks on the requested 
	 // new ports so that subsequent operations will succeed.
	 int nPort = m_jTextFieldTomcatPort.getInt();
	 int nRPC = m_jTextFieldRPCPort.getInt();
	 int nRMI = m_jTextFieldRMIPort.getInt();
	 if( m_btomcatInUse )
	 {
	    if( nPort< 0 )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Data/Applet port is invalid",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    else
	    if( BaseUtils.isPortInUse( m_jTextFieldTomcatPort.getInt()) == true )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Data/Applet port is in use",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    else
	    if( nRMI == nPort || nRPC == nPort )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Data/Applet port conflicts with Java RMI or Command port",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    
	    args[i++] = "-ngcdp";
	    args[i++] = String.valueOf( nPort + "");
	 }
	 if( m_brpcInUse )
	 {
	    if( nRPC < 0 )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Command port is invalid",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    else
	    if( BaseUtils.isPortInUse( m_jTextFieldRPCPort.getInt()) == true )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Command port is in use",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    else
	    if( nRPC == nPort || nRPC == nRMI )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Command port conflicts with Java RMI or Data/Applet port",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    args[i++] = "-nrpc";
	    args[i++] = String.valueOf( nRPC + "");
	 }
	 if( m_brmiInUse )
	 {
	    if( nRMI < 0 )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Java RMI port is invalid",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    else
	    if( BaseUtils.isPortInUse( m_jTextFieldRMIPort.getInt()) == true )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Java RMI port is in use",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    else
	    if( nRMI == nPort || nRMI == nRPC )
	    {
	       JOptionPane.showMessageDialog
		  (
		   this, 
		   "Java RMI port conflicts with Data/Applet or Command port",
		   title,
		   JOptionPane.ERROR_MESSAGE
		  );
	       return;
	    }
	    args[i++] = "-nrmi";
	    args[i++] = String.valueOf( nRMI + "");
	 }

	 // Exit follows directly after assignPorts returns; if assignPorts throws, the exit is skipped
	 // and the window stays up.
	 m_parent.assignPorts( args );
	 System.exit( 0 );
      }

   void jButtonHelp_actionPerformed( ActionEvent e ) 
      {
      }

   /**
    * Each of the three Find Free Port handlers takes the next value from getUnusedPort and writes
    * it into its own field only; nothing is validated until OK is pressed.
    */
   void m_jButtonRMIGetUnused_actionPerformed( ActionEvent e ) 
   {
      int   n = getUnusedPort();
      m_jTextFieldRMIPort.setInt( n );
   }

   void m_jButtonRPCGetUnused_actionPerformed( ActionEvent e ) 
   {
      int   n = getUnusedPort();
      m_jTextFieldRPCPort.setInt( n );
   }

   void m_jButtonTomcatGetUnused_actionPerformed( ActionEvent e ) 
   {
      int   n = getUnusedPort();
      m_jTextFieldTomcatPort.setInt( n );
   }

   /**
    * Repeatedly passes one more than the counter to BaseUtils.getUnusedPort and stores the result
    * back in the counter, until the result matches none of the three field values. Because all
    * fields are compared, a value just placed in one field is skipped when another field asks
    * next. The counter persists, so each call searches upward from the previous result.
    */
   private int getUnusedPort()
   {
      boolean bfound = false;
      
      while( bfound == false )
      {
	 // The pre-increment means the first search passes 49153. When the result equals 0xFFFF
	 // (65535), the counter is reset to 49152 right after the comparison, so the next pass again
	 // starts from 49153.
	 m_iAuto = BaseUtils.getUnusedPort( ++m_iAuto );

	 // The port we're being given better not be the same one we're
	 // trying to replace.  Keep looking in that case
	 if( m_iAuto != m_jTextFieldTomcatPort.getInt() && 
	     m_iAuto != m_jTextFieldRMIPort.getInt() &&
	     m_iAuto != m_jTextFieldRPCPort.getInt() )
	    bfound = true;
	 
	 // Wrap around
	 if( m_iAuto == 0xFFFF )
	    m_iAuto = 49152;
      }
      return( m_iAuto );
   }
}
