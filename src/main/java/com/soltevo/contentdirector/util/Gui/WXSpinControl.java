/*
 * Abstract spin control made of an up button and a down button that repeat an action while held.
 * Pressing a button sets its pressed flag and starts a Swing timer that calls
 * actionUpButtonPressed or actionDownButtonPressed every ACTION_FIRING_DELAY milliseconds on the
 * event thread. Releasing clears the flag and stops the timer. Dragging off a held button pauses
 * its timer, and dragging back on resumes it. Subclasses implement the two abstract methods to
 * step their value.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public abstract class WXSpinControl extends WXGriddedPanel
{
  public static final int DEFAULT_HEIGHT = 27;
  public static final int DEFAULT_WIDTH = 10;
  /**
   * Milliseconds between repeated actions; the Swing Timer also waits this long before its first
   * call, so a press released within 60 ms fires no action.
   */
  public static final int ACTION_FIRING_DELAY = 60;

  private JButton m_jButtonUp = null;
  private JButton m_jButtonDown = null;
  /**
   * True from press until release, so mouseEntered can tell a held button being dragged back in
   * from plain hovering.
   */
  boolean m_bUpPressed = false;
  boolean m_bDownPressed = false;
  Timer m_TimerUpBtn = null;
  Timer m_TimerDownBtn = null;

  public WXSpinControl ()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      // A failure in jbInit is only printed, which can leave the control partly built.
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    // Both buttons refuse focus by traversal and by mouse click, so spinning does not take focus
    // from whichever component holds it.
    m_jButtonUp = new JButton()
      {
        public boolean isFocusTraversable()
        {
          return false;
        }
      };
    m_jButtonDown = new JButton()
      {
        public boolean isFocusTraversable()
        {
          return false;
        }
      };
    m_jButtonDown.setRequestFocusEnabled(false);
    m_jButtonUp.setRequestFocusEnabled(false);
    this.setSpinControlSize (new Dimension (DEFAULT_WIDTH, DEFAULT_HEIGHT));
    // The 3-pixel bottom inset is set only for the up button and is cleared again before the down
    // button is added.
    this.setInset (new Insets(0, 0, 3, 0));
    this.addFilledComponent (m_jButtonUp, 0, 0, 2);
    this.setInset (new Insets(0, 0, 0, 0));
    this.addFilledComponent (m_jButtonDown, 1, 0, 2);
    this.setBorder (new EmptyBorder(new java.awt.Insets(0, 0, 0, 0)));

    m_TimerUpBtn = new javax.swing.Timer(ACTION_FIRING_DELAY, new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e)
        {
          actionUpButtonPressed();
        }
      });

    m_TimerDownBtn = new javax.swing.Timer(ACTION_FIRING_DELAY, new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e)
        {
          actionDownButtonPressed();
        }
      });

    m_jButtonUp.addMouseListener(new java.awt.event.MouseListener()
      {
        public void mouseClicked (MouseEvent e)
          {
          }

        public void mouseExited (MouseEvent e)
          {
          if (m_bUpPressed)
            m_TimerUpBtn.stop();
          }

        // AWT delivers the release to the pressed button even when the pointer has left it, so the
        // flag is cleared here.
        public void mouseReleased (MouseEvent e)
        {
          m_bUpPressed = false;
          m_TimerUpBtn.stop();
        }

        public void mousePressed (MouseEvent e)
        {
          m_bUpPressed = true;
          m_TimerUpBtn.start();
        }

        public void mouseEntered (MouseEvent e)
        {
	        if (m_bUpPressed)
	          m_TimerUpBtn.start();
        }
      });
    m_jButtonDown.addMouseListener(new java.awt.event.MouseListener()
      {
        public void mouseClicked (MouseEvent e)
        {
        }

        public void mouseExited (MouseEvent e)
        {
	        if (m_bDownPressed)
	          m_TimerDownBtn.stop();
        }

        public void mouseReleased (MouseEvent e)
        {
          m_bDownPressed = false;
          m_TimerDownBtn.stop();
        }

        public void mousePressed (MouseEvent e)
        {
          m_bDownPressed = true;
          m_TimerDownBtn.start();
        }

        public void mouseEntered (MouseEvent e)
        {
	        if (m_bDownPressed)
	          m_TimerDownBtn.start();
        }
      });
  }

  public void setSpinControlSize (Dimension dimension)
  {
    setDimensions (this, (int) dimension.getWidth (),
        (int) dimension.getHeight ());
    // Each button gets half the height minus 5: the default 27 gives (int)13.5 = 13, minus 5 = 8
    // pixels, at the full width of 10.
    setDimensions (m_jButtonUp, (int) dimension.getWidth (),
        (int) (dimension.getHeight () / 2) - 5);
    setDimensions (m_jButtonDown, (int) dimension.getWidth (),
        (int) (dimension.getHeight () / 2) - 5);
  }

  private void setDimensions (JComponent component, int width, int height)
  {
    // Minimum, maximum and preferred sizes are all set to the same value so layout managers keep
    // the component at exactly this size.
    component.setMaximumSize (new Dimension (width, height));
    component.setMinimumSize (new Dimension (width, height));
    component.setPreferredSize (new Dimension (width, height));
  }

  public abstract void actionUpButtonPressed();
  public abstract void actionDownButtonPressed();
}
