/*
 * Edits a time interval as three integer fields in columns 0, 2 and 4, with colon labels in
 * columns 1 and 3. Hours are bounded to 0–23, and minutes and seconds to 0–59. Getters read
 * negative values as 0. setTime splits a count of seconds into the fields, and getTotalSeconds
 * joins them back.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Hours, minutes and seconds of a time interval, as three bounded fields "hh:mm:ss".
 */
public class WXTimeInterval extends WXGriddedPanel
{
	private WXIntField m_jTextFieldHours = new WXIntField();
	private WXIntField m_jTextFieldMinutes = new WXIntField();
	private WXIntField m_jTextFieldSeconds = new WXIntField();
	private JLabel m_Lbl1 = new JLabel(":");
	private JLabel m_Lbl2 = new JLabel(":");

	public WXTimeInterval()
	{
		m_jTextFieldHours.setIntBound(0, 23);
		m_jTextFieldMinutes.setIntBound(0, 59);
		m_jTextFieldSeconds.setIntBound(0, 59);
		WXIntField fields[] = { m_jTextFieldHours, m_jTextFieldMinutes, m_jTextFieldSeconds };
		setInset(new Insets(0, 1, 0, 1));
		for (int i = 0; i < fields.length; i++)
		{
			fields[i].setMaximumSize(new Dimension(25, 20));
			fields[i].setMinimumSize(new Dimension(25, 20));
			fields[i].setPreferredSize(new Dimension(25, 20));
			fields[i].setInt(0);
			// Column 2*i leaves columns 1 and 3 free for the two colon labels.
			addFilledComponent(fields[i], 0, 2 * i, 1, 1, GridBagConstraints.NONE);
		}
		addFilledComponent(m_Lbl1, 0, 1, 1, 1, GridBagConstraints.NONE);
		addFilledComponent(m_Lbl2, 0, 3, 1, 1, GridBagConstraints.NONE);
	}

	private static int value(WXIntField field)
	{
		int n = field.getInt();
		// A negative field value reads as 0.
		return n < 0 ? 0 : n;
	}

	public int getHours()	{ return value(m_jTextFieldHours); }

	public int getMinutes()	{ return value(m_jTextFieldMinutes); }

	public int getSeconds()	{ return value(m_jTextFieldSeconds); }

	public void setHours(int hours)	{ m_jTextFieldHours.setInt(hours); }

	public void setMinutes(int minutes)	{ m_jTextFieldMinutes.setInt(minutes); }

	public void setSeconds(int seconds)	{ m_jTextFieldSeconds.setInt(seconds); }

	public int getTotalSeconds()
	{
		// For 1:02:03 this gives 3600 + 120 + 3 = 3723.
		return getHours() * 3600 + getMinutes() * 60 + getSeconds();
	}

	public String getText()
	{
		// Minutes and seconds are padded to two digits and hours are not, so 3723 seconds shows as
		// "1:02:03".
		return getHours() + ":" + (getMinutes() < 10 ? "0" : "") + getMinutes() + ":" + (getSeconds() < 10 ? "0" : "") + getSeconds();
	}

	public void setTime(int seconds)
	{
		// For 3723 seconds: hours 3723/3600 = 1, minutes (3723 % 3600)/60 = 2, seconds 3723 % 60 =
		// 3.
		setHours(seconds / 3600);
		setMinutes((seconds % 3600) / 60);
		setSeconds(seconds % 60);
	}

	public void setEnabled(boolean bEnabled)
	{
		m_jTextFieldHours.setEnabled(bEnabled);
		m_jTextFieldMinutes.setEnabled(bEnabled);
		m_jTextFieldSeconds.setEnabled(bEnabled);
	}
}
