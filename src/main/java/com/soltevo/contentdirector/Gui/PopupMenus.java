/*
 * Builds context popup menus for tables, trees, buttons and the status window, and opens them on
 * mouse presses. enablePopupMenu fills one of thirteen shared JPopupMenu instances picked by a
 * name key, wraps it in a PopupMenu_MouseListener and attaches that listener to the component. On
 * a popup press the listener adjusts the table or tree selection, has the main frame enable that
 * menu's items, then places and shows the menu. Left double-clicks go to the main frame's
 * per-table handlers. The listener tells menus apart by comparing its popup with the outer
 * object's fields.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeSelectionModel;

public class PopupMenus
{


  /**
   * Each popup serves one name key in addPopupMenuItems and is shared by every component
   * registered under that key; popupMenu_show recognises the menu by reference to these fields.
   */
  private JPopupMenu                  m_UsersPopupMenu              = new JPopupMenu();
  private JPopupMenu                  m_JobsPopupMenu               = new JPopupMenu();
  private JPopupMenu                  m_PoliciesPopupMenu           = new JPopupMenu();

  private JPopupMenu                  m_UserTablePopupMenu          = new JPopupMenu();
  private JPopupMenu                  m_UserGroupTablePopupMenu     = new JPopupMenu();
  private JPopupMenu                  m_DomainTablePopupMenu        = new JPopupMenu();
  private JPopupMenu                  m_JobsTablePopupMenu          = new JPopupMenu();
  private JPopupMenu                  m_PoliciesTablePopupMenu      = new JPopupMenu();
  private JPopupMenu                  m_Network_GroupPopupMenu      = new JPopupMenu();
  private JPopupMenu                  m_Network_SegmentPopupMenu    = new JPopupMenu();
  private JPopupMenu                  m_Network_BackendPopupMenu    = new JPopupMenu();
  private JPopupMenu                  m_Network_HostSitePopupMenu   = new JPopupMenu();
  private JPopupMenu                  m_StatusWindowPopupMenu       = new JPopupMenu();


  /**
   * Holds only the listener from the latest enablePopupMenu call that found a menu; earlier
   * listeners stay on their components.
   */
  private PopupMenu_MouseListener       mouseAdapter            = null;


  public PopupMenu_MouseListener getPopupMenuListener()
  {
    return mouseAdapter;
  }

  /**
   * component must be an AWT Component or the cast throws. A JDialog gets no listener attached, so
   * the caller must fetch it with getPopupMenuListener and forward presses to mousePressed_call.
   * An unknown name or a null vMenu leaves mouseAdapter as it was.
   */
  public void enablePopupMenu(MainFrame mainframe, Vector vMenu, Object component, String name)
  {
    Component    comp = (Component) component;
    JPopupMenu     pm = addPopupMenuItems(mainframe, vMenu, component, name);

    if (pm != null)
    {
      mouseAdapter = new PopupMenu_MouseListener(this, mainframe, pm);
      if (!(comp instanceof JDialog))
        comp.addMouseListener(mouseAdapter);
    }

  }

  /**
   * Items accumulate on the shared popup, so a second call with the same name appends them again.
   * A null vMenu, an unknown name or a null menuName (its exception is caught) all return null.
   */
  private JPopupMenu addPopupMenuItems(MainFrame mainframe, Vector vMenu, Object component, String menuName)
  {
    if (vMenu == null)
      return null;

    JPopupMenu  pm                            = null;

    try
    {
      Object          oMenuItem               = null;
      JMenu           menu                    = null;
      AbstractAction  AbstractAction         = null;

      if (menuName.equals("user"))
        pm = m_UsersPopupMenu;
      else
        if (menuName.equals("job"))
          pm = m_JobsPopupMenu;
       else
         if (menuName.equals("policy"))
           pm = m_PoliciesPopupMenu;
       else
         if (menuName.equals("user_table"))
           pm = m_UserTablePopupMenu;
       else
         if (menuName.equals("usergroup_table"))
           pm = m_UserGroupTablePopupMenu;
       else
         if (menuName.equals("domain_table"))
           pm = m_DomainTablePopupMenu;
       else
         if (menuName.equals("job_table"))
           pm = m_JobsTablePopupMenu;
        else
         if (menuName.equals("policy_table"))
           pm = m_PoliciesTablePopupMenu;
        else
         if (menuName.equals("network_group_tree"))
           pm = m_Network_GroupPopupMenu;
        else
         if (menuName.equals("network_segment_tree"))
           pm = m_Network_SegmentPopupMenu;
         else
         if (menuName.equals("backend_servers_tree"))
           pm = m_Network_BackendPopupMenu;
         else
         if (menuName.equals("host_site_tree"))
           pm = m_Network_HostSitePopupMenu;
         else
         if (menuName.equals("statuswindow"))
           pm = m_StatusWindowPopupMenu;


      menu = null;

      if (pm != null)
      {

        // Entries are read in order. A JMenu is added and becomes the target for later actions. An
        // AbstractAction goes into that JMenu, or into the popup if there is none. The string
        // Adding_Separator adds a separator and ends the current JMenu, and other entries are
        // skipped. Example: [JMenu A, act1, act2, Adding_Separator, act3] gives A holding act1 and
        // act2, then a separator, then act3 at top level.
        for (Enumeration enumMenu = vMenu.elements(); enumMenu.hasMoreElements() ; )
        {
           oMenuItem = enumMenu.nextElement();
           if (oMenuItem instanceof JMenu)
           {
              menu = (JMenu) oMenuItem;
              pm.add(menu);
           }
           else
           if (oMenuItem instanceof AbstractAction)
           {
             AbstractAction = (AbstractAction)oMenuItem;
             if (menu == null)
               pm.add(AbstractAction);
             else
             {
               menu.add(AbstractAction);

             }

           }
           else
           if ( (oMenuItem  instanceof String) && (( (String) oMenuItem).equals("Adding_Separator")) )
           {
              menu = null;
              pm.addSeparator();
           }
        }
     }
   }
   catch (Exception exc)
   {
     // A failure midway is only printed, and the popup is returned with the items added so far.
     exc.printStackTrace();
   }

   return pm;
  }


  public static class PopupMenu_MouseListener extends MouseAdapter
  {
    MainFrame             m_mainframe                     = null;
    JPopupMenu            m_popup                         = null;

    final PopupMenus popupMenus;

    // Any press other than a plain left-button press counts as a popup request
    private boolean isRightClick(MouseEvent e)
    {
      if (e.isPopupTrigger())
        return true;

      // Reached only when the platform flags no popup trigger, so a trigger press that also
      // carries the left-button bit still opens the menu.
      if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
        return false;

      return true;
  }

  public PopupMenu_MouseListener(PopupMenus pms, MainFrame mainframe, JPopupMenu menu)
  {
    popupMenus = pms;
    m_mainframe = null;
    m_popup     = null;

    m_mainframe = mainframe;
    m_popup     = menu;
  }

  /**
   * Used where the listener is not attached to the component itself; unlike mousePressed it
   * changes no selection and ignores double-clicks.
   */
  public void mousePressed_call(MouseEvent e, String name)
  {
    Component comp = e.getComponent();
    if ( isRightClick(e) )
          popupMenu_show(e, name);
  }

  public void mousePressed( MouseEvent e )
  {
    Component comp = e.getComponent();

    if (isRightClick(e) )
    {
      Point   p = e.getPoint();

      if (comp instanceof JTable)
      {
       JTable table    = (JTable) comp;
       int row         = table.rowAtPoint(p);

       if (row >= 0)
       {
         //Get the row count of the table.
         int rowCount = table.getRowCount();
           //Reset the current selection.
         ListSelectionModel selectionModel = table.getSelectionModel();
         // A row already selected keeps the whole selection, so the menu acts on all of it;
         // otherwise that row alone is selected. Example: with rows 2 to 4 selected, a press on
         // row 3 keeps 2 to 4 and a press on row 7 leaves only 7. A press below the last row gives
         // -1 and changes nothing.
         boolean selected  = selectionModel.isSelectedIndex(row);
         if (!selected)
         {
             selectionModel.removeSelectionInterval(0, rowCount-1);
             selectionModel.addSelectionInterval(row, row);
         }
       }
      }
      if (comp instanceof JTree)
      {
        JTree tree  = (JTree) comp;
        int   row   = tree.getRowForLocation(p.x, p.y);
        if (row >= 0)
        {
          TreeSelectionModel tsm = tree.getSelectionModel();
          // Replaces the tree selection with the row under the pointer.
          tree.setSelectionRow(row);
        }

      }
      popupMenu_show(e, null);
    }
    else
    if (e.getClickCount() >= 2)
    {

      // Reached only for presses with the left-button bit set; other component types are ignored.
      if (comp instanceof UserTable)
        m_mainframe.m_UserTable_mouseDoubleClicked(e);
      else
        if (comp instanceof UserGroupTable)
          m_mainframe.m_UserGroupTable_mouseDoubleClicked( e );
      else
        if (comp instanceof DomainTable)
          m_mainframe.m_DomainTable_mouseDoubleClicked( e );
      else
        if (comp instanceof JobsTable)
          m_mainframe.m_JobsTable_mouseDoubleClicked( e );
       else
        if (comp instanceof PoliciesTable)
          m_mainframe.m_PoliciesTable_mouseDoubleClicked( e );
       else
        if (comp instanceof JTree)
          m_mainframe.m_JTree_mouseDoubleClicked( e );

    }

  }

  /**
   * Empty because popups open on press only.
   */
  public void mouseReleased( MouseEvent e )
  {

  }

  public void mouseReleased_call(MouseEvent e, String name)
  {

  }


  private void  popupMenu_show(MouseEvent e, String name )
  {
    Component    comp = null;
    Point        p = null;

    if (!isRightClick(e) )
        return;

    comp = e.getComponent();
    p    = new Point();
    Dimension  size = new Dimension();




    // The menu's identity picks the MainFrame enable call, with user, job and policy tree and
    // table menus sharing one call each; an unmatched popup is shown without one.
    if ( (m_popup == popupMenus.m_UsersPopupMenu) || (m_popup == popupMenus.m_UserTablePopupMenu) )
         Main.getMainFrame().enableUserMenuItems();
    else
      if ((m_popup == popupMenus.m_JobsPopupMenu) || (m_popup == popupMenus.m_JobsTablePopupMenu) )
        Main.getMainFrame().enableJobMenuItems();
      else
      if ((m_popup == popupMenus.m_PoliciesPopupMenu) || (m_popup == popupMenus.m_PoliciesTablePopupMenu) )
        Main.getMainFrame().enablePolicyMenuItems();
      else
      if (m_popup == popupMenus.m_UserGroupTablePopupMenu )
        Main.getMainFrame().enableUserGroupMenuItems();
      else
      if (m_popup == popupMenus.m_DomainTablePopupMenu )
        Main.getMainFrame().enableDomainMenuItems();
      else
      if (m_popup == popupMenus.m_Network_GroupPopupMenu )
        Main.getMainFrame().enableGroupMenuItems();
      else
      if (m_popup == popupMenus.m_StatusWindowPopupMenu )
        Main.getMainFrame().enableStatusWindowMenuItems();
      else
      if (m_popup == popupMenus.m_Network_BackendPopupMenu )
        Main.getMainFrame().enableDestinationMenuItems();
      else
      if (m_popup == popupMenus.m_Network_HostSitePopupMenu )
        Main.getMainFrame().enableSourceMenuItems();
      else
      if (m_popup == popupMenus.m_Network_SegmentPopupMenu )
        {
          // Non-administrators return before show, so the segment menu never appears for them.
          if (Main.getMainFrame().isSysAdmin())
              Main.getMainFrame().enableNetworkSegmentMenuItems();
          else
          {
            return;
          }
        }


    p = e.getPoint();

    // For a button, the popup opens to the right of it at the click height. The x position is
    // taken from the button's own left edge, then its width is added.
    if ( (comp instanceof JButton))
    {
      p.x = 0;
      size = comp.getSize(size);
      p.x += size.width;
      p.y = e.getPoint().y;
    }
    else
    if (!(comp instanceof JTable))
    {
      // The menu flips left or up when it would pass the edge found from the component's location
      // plus its size. Example: location (0,0), size 300x200, popup 120x80, press at (250,150):
      // 370 > 300 gives x 130, and 230 > 200 gives y 70. Table presses use the raw point.
      p = e.getPoint();
      int popupWidth  = m_popup.getWidth();
      int popupHeight = m_popup.getHeight();

      int compHeight  = comp.getHeight();
      int compWidth   = comp.getWidth();

      Point compLoc   = comp.getLocation();

      int x = compLoc.x + compWidth;
      int y = compLoc.y + compHeight;

      int y1 = p.y + popupHeight;
      int x1 = p.x + popupWidth;

      if (x1 > x)
      	p.x -= popupWidth;
      	
      if (y1 > y)
      	p.y -= popupHeight;

    }

    m_popup.show(e.getComponent(), p.x, p.y);

  }

  }



}
