/*
 * Combines a days field, a "day(s)" label and an hours/minutes/seconds interval widget in one row,
 * so a duration of up to 999 days can be edited and read back as seconds. jbInit lays out and
 * bounds the children once, at construction. After that, the setters split a seconds total into
 * whole days for the day field and the remainder for the interval widget, and the getters
 * recombine them the same way.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class WXDayTimeInterval extends WXGriddedPanel
{
	public static final int DEFAULT_WIDTH= 20;
	public static final int DEFAULT_HEIGHT= 20;

    public WXDayTimeInterval()
    {
        super();
		try
		{
			// Any exception during layout is caught and only reported on standard error, which can
			// leave the panel partly built.
			jbInit();
		}
		catch(Exception e)
		{
			System.err.println("Error with initiating WXTimeInterval");
		}
    }
		
	public void jbInit() throws Exception
	{
		// Days
		m_jTextFieldDays.setIntBound(0,999);	
		m_jTextFieldDays.setMaximumSize(new Dimension(30, 20));
		m_jTextFieldDays.setMinimumSize(new Dimension(30,20));
		m_jTextFieldDays.setPreferredSize(new Dimension(30,20));
		// Add input filed to panel
		setInset(new Insets(0,0,0,0));
        addFilledComponent(m_jTextFieldDays, 0, 0, 1, 1, GridBagConstraints.NONE);
		
		// Add day(s)
		m_LblDays.setText("day(s)");
		setInset(new Insets(0,2,0,0));
        addFilledComponent(m_LblDays, 0, 1, 1, 1, GridBagConstraints.NONE);
        
		// Add rest
		setInset(new Insets(0,5,0,0));
		addFilledComponent(m_jTextFieldInterval, 0, 2, 1, 1, GridBagConstraints.NONE);

		// This runs after setIntBound has installed a new, empty document, so the field starts at
		// 0.
		m_jTextFieldDays.setInt(0); 
		setBorder(new EmptyBorder(new Insets(0,0,0,0)));
	}

	// Text in the form "<days> Day(s) <interval text>"
	public String getText()
	{
		return new String(getDays() + " Day(s) " + m_jTextFieldInterval.getText());
	}
	
	public int getTotalSeconds()
	{
		// Days count 86400 seconds each, and the 999-day cap keeps the total well inside int
		// range. Empty day text makes getDays return -1.
		return (getDays() * 24 * 60 * 60) + m_jTextFieldInterval.getTotalSeconds();
	}
	
	public int getHours()
	{
		return m_jTextFieldInterval.getHours();
	}
	
	public int getMinutes()
	{
		return m_jTextFieldInterval.getMinutes();
	}

	public int getSeconds()
	{
		return m_jTextFieldInterval.getSeconds();
	}

	public int getDays()
	{
		return m_jTextFieldDays.getInt();
	}
	
	public void setHours(int hours)
	{
		m_jTextFieldInterval.setHours(hours);
	}
	
	public void setMinutes(int minutes)
	{
		m_jTextFieldInterval.setMinutes(minutes);
	}

	public void setSeconds(int seconds)
	{
		m_jTextFieldInterval.setSeconds(seconds);
	}

	public void setDays(int days)
	{
		// A value the bounded document refuses, such as 1500, leaves the text empty, so setInt
		// falls back to the default of 0.
		m_jTextFieldDays.setInt(days);
	}
	
	public void setTime(int seconds)
	{
		// For example, 90061 seconds gives 1 day here and 3661 seconds for the interval.
		int days = seconds / (24 * 60 * 60);
		int remainingSeconds = seconds % (24 * 60 * 60);
		
		m_jTextFieldDays.setInt(days);
		m_jTextFieldInterval.setTime(remainingSeconds);
	}
	
	public void setEnabled(boolean bEnabled)
	{
		m_jTextFieldDays.setEnabled(bEnabled);
		m_jTextFieldInterval.setEnabled(bEnabled);
		m_LblDays.setEnabled(bEnabled);
	}
	
    private JLabel m_LblDays = new JLabel();
    private WXIntField m_jTextFieldDays = new WXIntField();
	private WXTimeInterval m_jTextFieldInterval = new WXTimeInterval();

}
