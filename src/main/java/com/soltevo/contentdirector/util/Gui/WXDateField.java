/*
 * Free-text date field that, each time it loses focus, replaces its text with today's date unless
 * DateUtils.isValidDate accepts the text.
 */
package com.soltevo.contentdirector.util.Gui;

import com.soltevo.contentdirector.util.Base.DateUtils;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JTextField;

public class WXDateField extends JTextField implements FocusListener
{
	public WXDateField()
	{
		// Starts with today's date part as formatted by DateUtils.getDatePart.
		this( DateUtils.getDatePart( new Date() ) );
		addFocusListener( this );
	}

	public WXDateField( Date theDate )
	{
		this( DateUtils.getDatePart( theDate ) );
		addFocusListener( this );
	}

	public WXDateField( String theDate )
	{
		super( theDate );
		addFocusListener( this );
	}

	public void focusGained( FocusEvent event )
	{
	}

	public void focusLost( FocusEvent event )
	{
		// Set the value to a date
		setText( getDateString() );
	}

	public String getDateString()
	{
		// Returns the text unchanged when DateUtils accepts it; empty or rejected text yields
		// today's date part instead. The field itself is not changed here.
		Date theDate = new Date();
		String theText = getText();
		
		if ( theText == null || theText.length() <= 0 )
		{
			return new String( DateUtils.getDatePart( theDate ) );
		}
		
		if ( theText.equals("") )
		{
			return new String( DateUtils.getDatePart( theDate ) );
		}

		if ( DateUtils.isValidDate( theText ) )
		{
			return theText;
		}
		
		return new String( DateUtils.getDatePart( theDate ) );
	}

	public void setDate( Date theDate )
	{
		setText( new String( DateUtils.getDatePart( theDate ) ) );
	}

	public Date getDate()
	{
		// Goes through getDateString, so invalid or empty text is converted as if it were today's
		// date part.
		return DateUtils.buildDate( getDateString(), "" );
	}
}
