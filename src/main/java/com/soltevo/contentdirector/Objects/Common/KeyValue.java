/*
 * Immutable pairing of a key string with a value string, either of which may be null; toString
 * shows both.
 */
package com.soltevo.contentdirector.Objects.Common;

public class KeyValue
	{
	private String m_sKey = null;
	private String m_sValue = null;

	public KeyValue(String key, String value)
		{
		m_sKey = key;
		m_sValue = value;
		}

	public String getKey()
		{
		return m_sKey;
		}

	public String getValue()
		{
		return m_sValue;
		}
		
	public String toString()
		{
		return new String("KeyValue{" + "m_sKey=" + getKey() + 
				",m_sValue=" + getValue() + "}");
		}
	}
