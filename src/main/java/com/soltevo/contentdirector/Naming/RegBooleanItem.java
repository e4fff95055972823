package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.jaf.cdJaf;

/**
 * Boolean registry option cached in cdJaf.RegMap so each option name maps to one shared instance.
 */
public class RegBooleanItem extends RegJaf 
{

	private boolean m_regvalue;
	private boolean m_defaultvalue;
	
	
	/**
	 * Reads the current value once at construction and registers itself in the shared map.
	 */
	private RegBooleanItem(String regoption, boolean defaultValue)
	{
		m_regvalue = NamespaceFactory.getNamespace().getBoolean(regoption, defaultValue);
		m_defaultvalue = defaultValue;
		m_regoption = regoption;
		
		synchronized (cdJaf.RegMap)
		{
			cdJaf.RegMap.put(regoption, this);
		}
	}

	
	/**
	 * The containment check is not under the map lock, so two threads may each build an item for
	 * the same option; null is returned when the name is taken by another item type.
	 */
	public static RegBooleanItem getInstance(String regoption, boolean defaultValue)
	{
		if (!(cdJaf.RegMap.containsKey(regoption)))
		{
			return (new RegBooleanItem(regoption, defaultValue));
		}
		else
		{
			if (cdJaf.RegMap.get(regoption) instanceof RegBooleanItem)
			{
				return ((RegBooleanItem) (cdJaf.RegMap.get(regoption)));
			}
			else
			{
				return null;
			}
		}
	}
	
	
	/**
	 * Unrecognised text sets the cached value to true.
	 */
	public void updateobject(String string)
	{
		/*set the regoption value to match the value */
		/*it is valid and updates the regitem */
		boolean value = true;
		if (string.equalsIgnoreCase("true") || string.equalsIgnoreCase("on"))
		{
			value = true;
		}
		else if (string.equalsIgnoreCase("false") || string.equalsIgnoreCase("off"))
		{
			value = false;
		}
		m_regvalue = value;
	}

	
	/**
	 * Writes only when the value differs from the cached one and is valid, then waits 100 ms and
	 * rewrites once when the namespace does not read back the same value.
	 */
	public void set(boolean value)
	{
		/*Ask the registry to update the regoption to the value */
		
		String tmp = (new Boolean(value)).toString();

		if (!check(tmp))
		{
			if (verify(tmp))
			{
				m_regvalue = value;

				Namespace ns = NamespaceFactory.getNamespace();
				ns.setBoolean(0, this.m_regoption, value);
	
				// write again once if the namespace does not report the new value
				if (!check(ns.getProperty(m_regoption)))
				{
					try
					{
						Thread.currentThread().sleep(100);
	
					}
					catch (InterruptedException e)
					{
					}
	
					ns.setBoolean(0, m_regoption, value);
				}
			}
		}
	}

	
	public boolean get()
	{
		return m_regvalue;
	}


	public String getDefault()
	{

		/*Return the default value of the BooleanItem as a string */
		
		String value = "true";
		
		if (m_defaultvalue) value = "true";
		else if (!m_defaultvalue) value = "false";
		
		return value;
	}


	/**
	 * True when the text is one of true/on/false/off, case-insensitive after trimming.
	 */
	public boolean verify(String string)
	{
		boolean retValue = false;
		if (string != null)
		{
			string = string.trim();

			if (string.equalsIgnoreCase("true") || string.equalsIgnoreCase("on"))
			{
				retValue = true;
			}
			else if (string.equalsIgnoreCase("false") || string.equalsIgnoreCase("off"))
			{
				retValue = true;
			}
		}
		return retValue;
	}

	
	/**
	 * True when the text parses to the cached value; unrecognised text is compared as the default,
	 * and null is never equal.
	 */
	public boolean check(String string)
	{
		boolean result = false;
		result = m_defaultvalue;

		if (string != null)
		{
			string = string.trim();

			if (string.equalsIgnoreCase("true") || string.equalsIgnoreCase("on"))
			{
				result = true;
			}
			else if (string.equalsIgnoreCase("false") || string.equalsIgnoreCase("off"))
			{
				result = false;
			}
			
			if (result == m_regvalue)
			{
				return true;
			}
			else
			{
				return false;
			}				
		}
		return false;
	}
}
