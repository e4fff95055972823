package com.soltevo.contentdirector.util.Gui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel laid out on a GridBagLayout grid. Components are placed by row and column; the inset set
 * last applies to every component added after it.
 */
public class WXGriddedPanel extends JPanel
{
  private Insets m_Inset = new Insets(0, 0, 0, 0);

  public WXGriddedPanel()
  {
    super(new GridBagLayout());
  }

  public void setInset(Insets inset)
  {
    m_Inset = inset;
  }

  /**
   * Adds c at (row, col) spanning w columns and h rows. A fixed component keeps its size; any
   * other one takes the extra space in the directions it fills.
   */
  public void addComponent(Component c, int row, int col, int w, int h, int anchor, int fill, boolean bFixed)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = col;
    gbc.gridy = row;
    gbc.gridwidth = w;
    gbc.gridheight = h;
    gbc.anchor = anchor;
    gbc.fill = fill;
    // Each component gets its own copy, so changing the Insets object passed to setInset later
    // leaves components already added as they are.
    gbc.insets = (Insets)m_Inset.clone();
    // A fixed component keeps weight 0 both ways, so it never takes extra space.
    if (!bFixed)
    {
      // Weight goes only to the directions the component fills. For example, HORIZONTAL gives
      // weightx 1 and weighty 0.
      gbc.weightx = (fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
      gbc.weighty = (fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
    }
    add(c, gbc);
  }

  public void addFilledComponent(Component c, int row, int col)
  {
    addFilledComponent(c, row, col, 1, 1, GridBagConstraints.BOTH);
  }

  public void addFilledComponent(Component c, int row, int col, int fill)
  {
    addFilledComponent(c, row, col, 1, 1, fill);
  }

  public void addFilledComponent(Component c, int row, int col, int w, int h, int fill)
  {
    addComponent(c, row, col, w, h, GridBagConstraints.CENTER, fill, false);
  }

  public void addAnchoredComponent(Component c, int row, int col, int anchor)
  {
    addAnchoredComponent(c, row, col, 1, 1, anchor);
  }

  public void addAnchoredComponent(Component c, int row, int col, int w, int h, int anchor)
  {
    // Anchored components never stretch. Their weights stay 0 and they sit at the anchor inside
    // their cell.
    addComponent(c, row, col, w, h, anchor, GridBagConstraints.NONE, false);
  }

  public void addFixedButtonComponent(JButton b, int row, int col, int w, int h, int fill)
  {
    addComponent(b, row, col, w, h, GridBagConstraints.CENTER, fill, true);
  }
}
