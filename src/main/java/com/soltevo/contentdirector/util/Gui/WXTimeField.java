package com.soltevo.contentdirector.util.Gui;

import com.soltevo.contentdirector.util.Base.DateUtils;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JTextField;

/**
 * Text field holding a time of day in the locale's short time format.
 */
public class WXTimeField extends JTextField implements FocusListener
{
	public WXTimeField()
	{
		// Starts with the current time.
		super( DateUtils.getTimePart( new Date() ) );
		addFocusListener( this );
	}

	public void focusGained( FocusEvent event )
	{
	}

	public void focusLost( FocusEvent event )
	{
		// Leaving the field replaces empty or invalid text with the current time.
		setText( getTimeString() );
	}

	/**
	 * Returns the typed text if DateUtils accepts it as a time, otherwise the current time.
	 */
	public String getTimeString()
	{
		String theText = getText();
		if ( theText != null && theText.length() > 0 && DateUtils.isValidTime( theText ) )
			return theText;
		return DateUtils.getTimePart( new Date() );
	}

	public void setTime( Date theTime )
	{
		setText( DateUtils.getTimePart( theTime ) );
	}

	public Date getTime()
	{
		// Today's date is combined with the field's time, so the result always falls on the
		// current day.
		return DateUtils.buildDate( DateUtils.getDatePart( new Date() ), getTimeString() );
	}
}
