/*
 * Swing toolbar of icon buttons that gives the button under the mouse a raised bevel and passes
 * button mouse events on to listeners registered on the toolbar. addButton fits each button with
 * an empty 2-pixel border and registers the toolbar as that button's listener, so the hover
 * handlers below run only for buttons added that way. mouseEntered and mouseExited swap the border
 * on the event's component, and mousePressed, mouseEntered and mouseExited forward the event. The
 * border and button fields are overwritten on each call, while vec keeps every added button in
 * order.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Toolbar of flat icon buttons that show a raised border while the mouse is over them. Mouse
 * events on the buttons are passed on to the mouse listeners registered on the toolbar.
 */
public class WXToolBar extends JToolBar implements MouseListener
{
  /**
   * The empty border last given to a button; it is rebuilt on each add and each mouse exit.
   */
  protected Border border1 = null;
  protected Border border2 = null;
  /**
   * Every button passed to addButton, in the order added.
   */
  protected Vector vec = new Vector();
  /**
   * Only the most recently added button.
   */
  protected JButton button = null;

  public void setDockable(boolean bDockable)
  {
    setFloatable(bDockable);
  }

  public void setToolbarMargin(int top, int left, int bottom, int right)
  {
    setMargin(new Insets(top, left, bottom, right));
  }

  /**
   * The button's text is set to the tool id, and a tooltip is set only when the tip is not blank,
   * trimmed, so " Save " becomes "Save".
   */
  public void addButton(JButton Button, String strToolID, URL url, String strTip)
  {
    button = Button;
    button.setIcon(new ImageIcon(url));
    button.setName(strToolID);
    button.setText(strToolID);
    if (strTip != null && strTip.trim().length() > 0)
      button.setToolTipText(strTip.trim());
    // Two empty pixels on each side match the insets of the bevel border used on hover, so the
    // button keeps its size when the border changes.
    border1 = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    button.setBorder(border1);
    button.addMouseListener(this);
    add(button);
    vec.addElement(button);
  }

  protected void fireWXTmousePressed(MouseEvent e)
  {
    // The event is passed on unchanged, so its source is still the button, not the toolbar.
    MouseListener l[] = getMouseListeners();
    for (int i = 0; i < l.length; i++)
      l[i].mousePressed(e);
  }

  protected void fireWXTmouseEntered(MouseEvent e)
  {
    MouseListener l[] = getMouseListeners();
    for (int i = 0; i < l.length; i++)
      l[i].mouseEntered(e);
  }

  protected void fireWXTmouseExited(MouseEvent e)
  {
    MouseListener l[] = getMouseListeners();
    for (int i = 0; i < l.length; i++)
      l[i].mouseExited(e);
  }

  /**
   * Clicks and releases are not forwarded.
   */
  public void mouseClicked(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
    fireWXTmousePressed(e);
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
    fireWXTmouseEntered(e);
    border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white,
      new Color(134, 134, 134), new Color(93, 93, 93));
    ((JButton)e.getComponent()).setBorder(border2);
  }

  public void mouseExited(MouseEvent e)
  {
    fireWXTmouseExited(e);
    border1 = BorderFactory.createEmptyBorder(2, 2, 2, 2);
    ((JButton)e.getComponent()).setBorder(border1);
  }
}
