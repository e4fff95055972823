/*
 * Text model that caps the document's total length at the limit given to the constructor; any
 * insertion that would exceed it is refused with a system beep.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class FixLenPlainDocument extends PlainDocument 
{
	private int m_nMaxLen;
	
	public FixLenPlainDocument( int nMaxLen )
	{
		m_nMaxLen = nMaxLen;
	}
	
	public void insertString( int nOffset,
							  String s,
							  AttributeSet a )
	{
		// The whole insert is tested against the cap, so an overflowing paste is rejected entirely
		// rather than cut short.
		if ( (getLength() + s.length()) > m_nMaxLen )
		{
			Toolkit.getDefaultToolkit().beep();
		}
		else
		{
			try
			{
				super.insertString( nOffset, s, a );
			}
			catch (BadLocationException e)
			{
				
			}
		}
	}
}
