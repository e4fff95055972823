/*
 * Lazily created singleton holding three ComponentBits tables, one each for trace, log and perf,
 * each configured from its own module-list and level properties. Callers choose a table by index;
 * the trace and log checks let level 0 through unconditionally.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.Constants.IConstantsProperties;

public class ComponentMgr implements IConstantsProperties 
{

	private static ComponentMgr m_ComponentMgr = null;
	/**
	 * These constants index both m_CB and m_CBName; CB_MAX is the table count and the bound
	 * checked by every index-taking method.
	 */
	public static final int CB_TRACE 	= 0;
	public static final int CB_LOG 		= 1;
	public static final int CB_PERF 	= 2;
	public static final int CB_MAX 		= 3;

	private ComponentBits [] m_CB = null;
	private String [] m_CBName = {"TRACE", "LOG", "PERF"};
	private static final String CRLF = "\r\n";

	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public static synchronized ComponentMgr instance()
	{
		if (m_ComponentMgr == null)
		{
			m_ComponentMgr = new ComponentMgr();
		}
		return m_ComponentMgr;
	}

	private ComponentMgr()
	{
		m_CB = new ComponentBits[CB_MAX];
		
		// By default trace and log enable every module of components 5, 6 and 12, and selected
		// modules of 8. The fallback level is -1.
		m_CB[CB_TRACE] = new ComponentBits("trace_modules", "5:0-31;6:0-31;8:4,10,16,17,19-23;12:0-31", "trace_level", -1);
		m_CB[CB_LOG] = new ComponentBits("log_modules", "5:0-31;6:0-31;8:4,10,16,17,19-23;12:0-31", "log_level", -1);
		// Perf has no default modules; it is enabled only for
		// modules that are configured explicitly.
		m_CB[CB_PERF] = new ComponentBits("perf_modules", "", "perf_level", -1);
		return;
	}

	/**
	 * An nBit outside the three known tables leaves the result false.
	 */
	public boolean isEnabled(int nBit, int nComponent, int nModule, int eventLevel)
	{
		boolean bIsEnabled = false;
		switch( nBit )
		{
		case CB_TRACE :
			bIsEnabled = isTraceEnabled(eventLevel, nComponent, nModule);
			break;
		case CB_LOG :
			bIsEnabled = isLogEnabled(eventLevel, nComponent, nModule);
			break;
		case CB_PERF :
			bIsEnabled = isPerfEnabled(eventLevel, nComponent, nModule);
			break;
		}
		return bIsEnabled;
	}
	
	public boolean isPerfEnabled(int eventLevel, int nComponent, int nModule) {
		return getModule(CB_PERF, eventLevel, nComponent, nModule);
	}
	
	public boolean isTraceEnabled(int eventLevel, int nComponent, int nModule) {
	    // Level 0 messages are always enabled regardless of configuration/fallback level
	    return (eventLevel == 0) ? true : getModule(CB_TRACE, eventLevel, nComponent, nModule);
	}

	public boolean isLogEnabled(int eventLevel, int nComponent, int nModule) {
	    // Level 0 messages are always enabled regardless of configuration/fallback level
	    return (eventLevel == 0) ? true : getModule(CB_LOG, eventLevel, nComponent, nModule);
	}
	
	/**
	 * Invalid nBit values are ignored rather than throwing.
	 */
	public void setModule(int nBit, int nComponent, int nModule, boolean bEnable)
	{
		if (nBit < 0 || nBit >= CB_MAX) {
			return;
		}
		m_CB[nBit].setModule(nComponent, nModule, bEnable);
	}

	public boolean getModule(int nBit, int eventLevel, int nComponent, int nModule)
	{
		if (nBit < 0 || nBit >= CB_MAX) {
			return false;
		}
		else {
			return m_CB[nBit].getModule(eventLevel, nComponent, nModule);
		}
	}

	/**
	 * Each table's name is followed by that table's own dump.
	 */
	public String toString()
	{
		String strOut = "";
		for (int i = 0; i < CB_MAX; i++) {
			strOut += m_CBName[i] + CRLF;
			strOut += m_CB[i];
		}
		return strOut;
	}

	/**
	 * Returns -1 for an invalid nBit, the same value as the default fallback level.
	 */
	public int getLevel(int nBit) {
		if (nBit < 0 || nBit >= CB_MAX) {
			return -1;
		}
		return m_CB[nBit].getLevel();
	}

	public void setLevel(int nBit, int nLevel) {
		if (nBit < 0 || nBit >= CB_MAX) {
			return ;
		}
		m_CB[nBit].setLevel(nLevel);
	}

	public int getLogLevel() {
		return getLevel(CB_LOG);
	}
	
	public int getTraceLevel() {
		return getLevel(CB_TRACE);
	}

	public int getPerfLevel() {
		return getLevel(CB_PERF);
	}

	public void setLogLevel(int nLevel) {
		setLevel(CB_LOG, nLevel);
	}
	
	public void setTraceLevel(int nLevel) {
		setLevel(CB_TRACE, nLevel);
	}

	public void setPerfLevel(int nLevel) {
		setLevel(CB_PERF, nLevel);
	}

}
