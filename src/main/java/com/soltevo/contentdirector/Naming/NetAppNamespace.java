/*
 * Stores configuration in the platform registry through the Registry class. Scope 0 marks a
 * product setting and gets the config.cd. prefix; any other scope uses the name as given, and
 * every read, write and removal applies the same mapping. Writes pass values through fixupValue,
 * and setBoolean stores on or off, which Namespace.getBoolean reads back as true or false.
 */
package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.util.Base.BaseUtils;

public class NetAppNamespace extends Namespace
{
	final static String m_Prefix = "config.cd.";
		
	public String getProperty(int scope, String property, String def)
	{
		String value_re = def;
		String newprop = null;
		String value = null;
		
		if (scope == 0)
		{
			newprop = m_Prefix + property;
		}
		else
		{
			newprop = property;
		}		 
		
		try 
		{
			value_re = netapp.util.Registry.get(newprop);
			// A missing or empty registry value yields def, so a blank entry reads the same as an
			// absent one. If the read throws, value_re still holds def from its initialization.
			if ( value_re == null || value_re.equals(null) || (value_re.length() == 0))
				value_re = def;
		}
		catch (Exception e)
		{
			logMessage(0, "Unable to read registry item: " + newprop +
				"\n" + BaseUtils.getStackTrace(e));
		}

		return value_re;
	}
	
	// quotes the value when it contains a space
	private String fixupValue(String value_fu)
	{
		StringBuffer value_sb = new StringBuffer(value_fu);
		int space_index = value_fu.indexOf(' '); 
		// Only the space character triggers quoting, so tabs do not. For example, a b becomes 'a
		// b', while ab is left unchanged.
		if (space_index != -1)
		{
				value_sb.insert(value_fu.length(), "'");
				value_sb.insert(0, "'");
		}
		return value_sb.toString();
	}
	
	public void setProperty(int scope, String property, String value)
	{
		String newprop = null;
		StringBuffer value_sb = null;

		if (scope == 0)
		{
			newprop = m_Prefix + property;
		}
		else
		{
			newprop = property;
		}		 

		// fixupValue runs inside the try, so a null value fails there and is logged instead of
		// propagating.
		try
		{
			/* values containing spaces are quoted */
			 netapp.util.Registry.set(newprop, fixupValue(value));
		}
		catch (Exception e)
		{
			logMessage(0, "Unable to setProperty: " + property +
				"\n" + BaseUtils.getStackTrace(e));
		}
	}

/**
 * sets the registry option and if it does set it, returns
 * the warning; if there is no warning, returns null
 *
 */
	public String setAndWarnProperty(int scope, String property, String value)
	{
		String newprop = null;
		StringBuffer value_sb = null;

		if (scope == 0)
		{
			newprop = m_Prefix + property;
		}
		else
		{
			newprop = property;
		}		 

		try
		{
			/* values containing spaces are quoted */
			 return netapp.util.Registry.setAndGetWarning(newprop, fixupValue(value));
		}
		catch (Exception e)
		{
			logMessage(0, "Unable to setProperty: " + property +
				"\n" + BaseUtils.getStackTrace(e));
		}

		return null;
	}

	public String removeProperty(int scope, String property)
	{
		String newprop = null;
		String value_prev = null;
		
		if (scope == 0)
		{
			newprop = m_Prefix + property;
		}
		else
		{
			newprop = property;
		}		 
		
		try
		{
			// The value is read before deletion so it can be returned. If the read or the delete
			// raises an IOException, the option is set to the empty string and committed instead,
			// which getProperty then reports as def.
			value_prev = netapp.util.Registry.get(newprop);
			if (value_prev != null)
			{
			 	netapp.util.Registry.delete(newprop);
			}
		}
		catch (java.io.IOException ioe)
		{
			/*
			 * Fall back to clearing the option with the empty string
			 */
			try
			{
				netapp.util.Registry.set(newprop, "");
				netapp.util.Registry.commit();
			}
			catch (Exception e)
			{
				logMessage(0, "Unable to setProperty in removeProperty: " + property +
					"\n" + BaseUtils.getStackTrace(e));
			}
		}
		catch (Exception e)
		{
			logMessage(0, "Unable to removeProperty: " + property +
				"\n" + BaseUtils.getStackTrace(e));
		}

		return value_prev;
	}

	public void setBoolean(int scope, String property, boolean login)
	{
		String tmp = null;

		if (login)
			tmp = "on";
		else
			tmp = "off";
	
		setProperty(scope, property, tmp);
	}	
}
