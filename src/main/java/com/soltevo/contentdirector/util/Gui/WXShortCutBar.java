/*
 * Builds a toolbar of icon buttons in which one button at a time is marked as selected with a
 * lowered bevel, while the others keep a flat empty border. addShortCut appends each button to the
 * inherited vec and registers both the bar's own mouse handlers and an action listener on it. A
 * left press or an action goes through handleSelection, which records the button's index in
 * m_nSelected. The hover handlers forward the event and then give unselected buttons a raised
 * bevel, restoring the flat border on exit. setView moves the selection by index from code.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class WXShortCutBar extends WXToolBar
{
	/**
	 * Height of the icon added most recently; initialize and each new separator are sized from it.
	 */
	private int  m_nImageHt;
	private int m_nSelected = 0;
	/**
	 * Separator height is the image height divided by this, so a 30-pixel icon with divisor 2
	 * gives a 15-pixel separator.
	 */
	private int m_divisor = 1;

	public void mousePressed(MouseEvent e)
	{
		// if not left click, skip processing
		int modifier = e.getModifiers();
		if( (modifier & InputEvent.BUTTON1_MASK) == 0 )
			return;

		// pass event to listener in X-Technology layer
		fireWXTmousePressed(e);

		handleSelection((JButton)e.getComponent());
	}

	public void mouseEntered(MouseEvent e)
	{
		// pass event to listener in X-Technology layer
		fireWXTmouseEntered(e);

		setBorder((JButton)e.getComponent(),true);
	}

	public void mouseExited(MouseEvent e)
	{
		// pass event to listener in X-Technology layer
		fireWXTmouseExited(e);

		setBorder((JButton)e.getComponent(),false);
	}

	final void handleSelection(JButton bt)
	{
		border1 = BorderFactory.createLoweredBevelBorder();
		bt.setBorder(border1);
		bt.setBorderPainted(true);

		border1=BorderFactory.createEmptyBorder(2, 2, 2, 2);
		// Every other button is reset to the flat border, which removes any earlier selection's
		// bevel; if bt is not in vec, m_nSelected keeps its old value.
		for(int i=0; i<vec.size(); i++)
		{			
			JButton bt1 = (JButton)vec.elementAt(i);
			if(bt1 == bt)
				m_nSelected=i;
			else
				bt1.setBorder(border1);			
		}
	}

	private void setBorder(JButton bt, boolean raised)
	{
		boolean bFound = false;
		// The selected button keeps its lowered bevel on hover; a button not found in vec still
		// gets the hover border.
		for(int i=0; i<vec.size(); i++)
		{
			JButton bt1 = (JButton)vec.elementAt(i);
			if( bt1.equals(bt) )
				bFound = (i==m_nSelected)?true:false;
		}	
		if(bFound) return;

		if(raised)
		{
			border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white,
				new Color(134, 134, 134), new Color(93, 93, 93));
		}
		else
		{
			border2=BorderFactory.createEmptyBorder(2,2,2,2);
		}

		bt.setBorder(border2);
	}

	public void addShortCut(JButton Button, String strToolID, URL url, String strTip)
	{
		try
		{
			this.button = Button;
			ImageIcon imageIcon = new ImageIcon(url);
			this.m_nImageHt = imageIcon.getIconHeight();
			button.setIcon(imageIcon); 
			button.setName(strToolID);
			if( strTip.trim().length() > 0 )
				button.setToolTipText( strTip.trim() );
	
			button.setText(strToolID);
			button.setVerticalTextPosition(SwingConstants.BOTTOM); 
			button.setHorizontalTextPosition(SwingConstants.CENTER);
			button.setBackground( SystemColor.menu );

			this.add(button, null);
			button.setBorder(new EmptyBorder(new java.awt.Insets(2,2,0,2)));		
			button.addMouseListener(this);
			vec.addElement(button);

			this.repaint();
			this.addSeparator(new Dimension(0, m_nImageHt/m_divisor));			

			button.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					JButton bt = (JButton)e.getSource();
					handleSelection(bt);
				}
			}); 		
		}
		catch(Exception ex)
		{ 
			// A null url or strTip throws partway through; only the message is printed, and the
			// steps already run stay applied.
			System.out.println( ex.getMessage() );
		} 		
	} 

	public void setSeparatorDivisor(int nDivisor)
	{
		// Zero and negative values are ignored so the division in addShortCut never divides by
		// zero; only separators added afterwards use the new divisor.
		if( nDivisor > 0 )
			m_divisor = nDivisor;
	}

	public void initialize()
	{ 
		// The first margin is 0 and the other three are 2*m_nImageHt/3, e.g. 20 for a 30-pixel
		// icon, so this belongs after the shortcuts are added; before that all are 0.
		this.setToolbarMargin(0, 2*m_nImageHt/3, 2*m_nImageHt/3, 2*m_nImageHt/3);
	}

	public void setView(int nSelected)
	{
		// set unselected border on the previously selected button //
		border1=BorderFactory.createEmptyBorder(2, 2, 2, 2);
		((JButton)vec.elementAt(this.m_nSelected)).setBorder(border1);		

		// set selected border //
		border2=BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
			new Color(134, 134, 134), new Color(93, 93, 93));
		// Both nSelected and the stored m_nSelected, which starts at 0, must be valid indexes into
		// vec, so at least one shortcut must exist; the new button also takes keyboard focus.
		JButton bt = (JButton)vec.elementAt(nSelected);
		bt.setBorder(border2);		
		bt.requestFocus();

		this.m_nSelected = nSelected;		
	}

}
