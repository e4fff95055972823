/*
 * Keeps configuration in a Java properties file named by the PROP_FILE system property. The file
 * is loaded once in the constructor and rewritten in full after each change.
 */
package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropFileNamespace extends Namespace
{
	private Properties m_Prop = null;
	private String m_PropFile = null;	// we need to save to the same file when we modify
	
	public PropFileNamespace()
	{
		try
		{
			m_PropFile = System.getProperty("PROP_FILE");
	        // Without PROP_FILE, m_Prop stays null: reads return def and writes do nothing.
	        if (m_PropFile!=null)
	        {   
	        	m_Prop = new Properties();
	        	m_Prop.load(new FileInputStream(m_PropFile));
			}
		}
		catch (Exception e)
		{
			logMessage(0,"Cannot load properties\n" + BaseUtils.getStackTrace(e));
		}
	}
		
	public String getProperty(int scope, String property, String def)
	{
		String value = def;
		if (m_Prop != null)
		{
			// A value in the file wins. A key missing from the file falls back to the JVM system
			// property, and to def only when that is also absent or empty. A key present in the
			// file with an empty value is returned as empty.
			value = m_Prop.getProperty(property);
			if (value == null || value.equals(null))
			{
				value = System.getProperty(property);
				if ( value == null || value.equals(null) || (value.length() == 0))
					value = def;
			}
		}
		return value;
	}

	public void setProperty(int scope, String property, String value)
	{
		if (m_Prop != null)
		{
			m_Prop.setProperty(property, value);
			store();
		}
	}

	
	public String removeProperty(int scope, String property)
	{
		Object ret = null;
		if (m_Prop != null)
		{
			ret = m_Prop.remove(property);
			store();
		}
		return (String)ret;
	}

	public void setBoolean(int scope, String property, boolean login)
	{
		setProperty(scope, property, new Boolean(login).toString());
	}	
	
	private void store()
	{
		// This is only reached when m_Prop is set, which implies m_PropFile is non-null. The file
		// is truncated and rewritten, and the stream is closed even if storing fails.
		try (FileOutputStream out = new FileOutputStream(m_PropFile))
		{
			m_Prop.store(out, null);
		}
		catch(IOException e)
		{
			logMessage(0,"Cannot store properties\n" + BaseUtils.getStackTrace(e));
		}
	}	
}
