package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.Logger.ComponentLog;

/**
 * This object is a container for all methods used to read persistent storage
 * and everything else that we want from the OS.
 *
 * It provides abstraction for third party py-olism and it converts strings
 * returned into usable scalars or otherwise.  
 */

public abstract class Namespace
{
	protected String m_hostName = null;

	public Namespace()
	{
	}

	/**
	 *  registry wrapper does nothing but call another function. could be put all
	 *  over agent code instead of this
	 */
	public String getProperty(String property)
	{
		// Scope 0 is the application scope; backends such as NetAppNamespace prefix names only for
		// that scope.
		return getProperty(0, property, null);
	}

	public String getProperty(String property, String def)
	{
		return getProperty(0, property, def);
	}

	public int getIntProperty(String property, int def)
	{
		return getInteger(property, def);
	}

	/**
	 * This method takes care of parsing properties that have been converted
	 * to apps space.  Use this method only for options that you absolutely
	 * have to have as a double
 	 */
	public double getDouble(String property, double def)
	{
		// Falls back to def when the value is missing or not a valid double; parse errors are
		// swallowed.
		double result = def;
		
		String value = null;
		// The default is passed as its string form so a backend that returns def still parses back
		// to the same number.
		value = getProperty(0, property, new Double(def).toString());
		if (value != null)
		{
			try
			{
				result = Double.parseDouble(value.trim());
			}
			catch(Exception e) { }
		}

		return result;		
	}

	/**
	 * Returns def on a missing or unparsable value, including out-of-range input such as
	 * "3000000000"; surrounding whitespace is trimmed first.
	 */
	public int getInteger(String property, int def)
	{
		int result = def;
		
		String value = null;
		value = getProperty(0, property, new Integer(def).toString());
		if (value != null)
		{
			try
			{
				result = Integer.parseInt(value.trim());
			}
			catch(Exception e) { }
		}

		return result;
	}

	/**
	 * Same contract as getInteger for 64-bit values.
	 */
	public long getLong(String property, long def)
	{
		long result = def;
		
		String value = null;
		value = getProperty(0, property, new Long(def).toString());
		if (value != null)
		{
			try
			{
				result = Long.parseLong(value.trim());
			}
			catch(Exception e) { }
		}

		return result;
	}

	public boolean getBoolean(String property, boolean def)
	{
		return getBoolean(0, property, def);
	}

	/**
	 * This method takes care of parsing properties that have been converted
	 * to apps space.  Use this method only for options that you absolutely
	 * have to have as a boolean
 	 */
	public boolean getBoolean(int scope, String property, boolean def)
	{
		boolean result = def;
		String value = null;

		value = getProperty(scope, property, null);

		if (value != null)
		{
			value = value.trim();
			if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on"))
			{
				result = true;
			}
			else if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("off"))
			{
				result = false;
			}
		}

		return result;		
	}

	public String removeProperty(String property)
	{
		return removeProperty(0, property);
	}

	// ABSTRACT
	public abstract String getProperty(int scope, String property, String def);
	public abstract void setProperty(int scope, String property, String value);
	public abstract String removeProperty(int scope, String property);
	public abstract void setBoolean(int scope, String property, boolean login);
	
	private static int m_nComponentId = 23;
	private static ComponentLog cl = null;
	/**
	 * Level is ignored and every message goes to standard error.
	 */
	static void logMessage(int level, String message)
	{
		
		System.err.println(message);
	}
}
