/*
 * Side bar of six shortcut buttons, each switching the main frame to one screen. init builds the
 * buttons, sizes them and wires their listeners before calling initialize. updateShortCutBar maps
 * a screen constant back to a view index so the bar can follow screen changes made elsewhere. The
 * view indices match the order the buttons are added in init.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.util.Gui.WXShortCutBar;

import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ShortCutBar extends WXShortCutBar implements GUIResourceKeys
{
public JButton  m_UsersButton = new JButton();
public JButton  m_JobsButton = new JButton();
public JButton  m_PoliciesButton = new JButton();
public JButton  m_SourcesButton = new JButton();
public JButton  m_DestinationsButton = new JButton();
public JButton  m_NetworkButton = new JButton();

public void init()
{
  setBackground( SystemColor.menu );
  setDockable( false );
  setAlignmentX( 2.0f );
  setAlignmentY( 2.0f );
  setOrientation( 1 );

      Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
      // Small screens get a larger divisor: up to 480 pixels high gives 8, up to 600 gives 4.
      // Taller screens, such as 768, make no call.
      if ( screenDim.height <= 480 )
        setSeparatorDivisor( 8 );
      else
        if ( screenDim.height <= 600 )
          setSeparatorDivisor( 4 );

  // Add Users
    addShortCut( m_UsersButton, Main.getGUIString( "ShortCutBar.Users" ), getClass().getResource( "images/users.gif" ), Main.getGUIString( "ShortCutBar.UsersScreen" ) );
  // Add jobs
    addShortCut( m_JobsButton, Main.getGUIString( "ShortCutBar.Jobs" ), getClass().getResource( "images/jobs.gif" ), Main.getGUIString( "ShortCutBar.JobsScreen" ) );
  // Add sources
    addShortCut( m_SourcesButton, "Sources" , getClass().getResource( "images/Sources.gif" ), "Sources" );
  // Add destinations
    addShortCut( m_DestinationsButton, "Destinations", getClass().getResource( "images/Destinations.gif" ), "Destinations" );
  // Add policies
    addShortCut( m_PoliciesButton, Main.getGUIString( "ShortCutBar.Policies" ), getClass().getResource( "images/Policy.gif" ), Main.getGUIString( "ShortCutBar.PoliciesScreen" ) );
  // Add network
    addShortCut( m_NetworkButton, Main.getGUIString( "ShortCutBar.Network" ), getClass().getResource( "images/Network.gif" ), Main.getGUIString( "ShortCutBar.NetworkScreen" ) );

    // Runs after addShortCut has set text and icon, so the Users button's preferred height is
    // final. Every button shares it, so buttons can widen up to 1000 but not grow taller.
    Dimension prefSize = m_UsersButton.getPreferredSize();
    Dimension maxSize = new Dimension(1000, (int)prefSize.getHeight() );
    m_UsersButton.setMaximumSize( maxSize );
    m_JobsButton.setMaximumSize( maxSize );
    m_SourcesButton.setMaximumSize( maxSize );
    m_DestinationsButton.setMaximumSize( maxSize );
    m_PoliciesButton.setMaximumSize( maxSize );
    m_NetworkButton.setMaximumSize( maxSize );

    ActionListener listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Main.getMainFrame().showScreen(MainFrame.USERSCREEN);
      }
    };
    m_UsersButton.addActionListener(listener);

    listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Main.getMainFrame().showScreen(MainFrame.JOBSSCREEN);
      }
    };
    m_JobsButton.addActionListener(listener);

    listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Main.getMainFrame().showScreen(MainFrame.NETWORKSCREENHOSTSITE);
      }
    };
    m_SourcesButton.addActionListener(listener);

    listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Main.getMainFrame().showScreen(MainFrame.NETWORKSCREENBESERVERS);
      }
    };
    m_DestinationsButton.addActionListener(listener);

  listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Main.getMainFrame().showScreen(MainFrame.POLICYSCREEN);
      }
    };
    m_PoliciesButton.addActionListener(listener);

    listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Main.getMainFrame().showScreen(MainFrame.NETWORKSCREENSEGMENT);
      }
    };
    m_NetworkButton.addActionListener(listener);

  initialize();
}
/**
 * Keeps the bar and the screen in step by selecting view 1, the Jobs button, and opening the Jobs
 * screen.
 */
public void setInitialView()
{
  setView(1);
  Main.getMainFrame().showScreen(MainFrame.JOBSSCREEN);
}

public void updateShortCutBar(int view)
{
  // Index order is Users 0, Jobs 1, Sources 2, Destinations 3, Policies 4, Network 5, so
  // reordering addShortCut calls means changing these. User group and domain screens light Users,
  // and network groups light Destinations. Any other value leaves the view unchanged.
  switch ( view )
  {
    case MainFrame.USERSCREEN:
    case MainFrame.USERGROUPSCREEN:
    case MainFrame.DOMAINSCREEN:
      setView( 0 );
      break;
    case MainFrame.JOBSSCREEN:
      setView( 1 );
      break;
    case MainFrame.POLICYSCREEN:
      setView( 4 );
      break;
    case MainFrame.NETWORKSCREENSEGMENT:
      setView( 5 );
      break;
    case MainFrame.NETWORKSCREENBESERVERS:
    case MainFrame.NETWORKSCREENGROUPS:
      setView( 3 );
      break;
    case MainFrame.NETWORKSCREENHOSTSITE:
      setView( 2 );
      break;
  }

}



}
