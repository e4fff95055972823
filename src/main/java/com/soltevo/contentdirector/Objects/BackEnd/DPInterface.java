/*
 * Keeps a single process-wide CI2DP reference; constructing any instance resets it to a new
 * StubDP, replacing whatever was registered, and unregistering sets it to null.
 */
package com.soltevo.contentdirector.Objects.BackEnd;

import com.soltevo.contentdirector.Interfaces.BackEnd.CI2DP;

public class DPInterface {

	private static CI2DP m_iDP;
	
	/**
	 * Constructor for DPInterface.
	 */
	public DPInterface () {
		super();
		m_iDP = new StubDP();
	}
	
	/**
	 * Method registerDPwithCI.
	 * @param dp CI2DP
	 */
	public static void registerDPwithCI(CI2DP dp)  {
		m_iDP = dp;
	}
	
	public static void unregisterDPfromCI() {
		m_iDP = null;
	}
	
	public static CI2DP getCI2DP() {
		return m_iDP;
	}
}
