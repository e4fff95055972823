/*
 * Keeps a single process-wide DP2CI reference in a static field: registering overwrites it,
 * unregistering clears it, and getDP2CI returns null until one is registered.
 */
package com.soltevo.contentdirector.Objects.BackEnd;

import com.soltevo.contentdirector.Interfaces.BackEnd.DP2CI;

public class CIInterface {

	private static DP2CI m_iCI;

	/**
	 * Constructor for CIInterface
	 */
	public CIInterface() {
		super();
	}

	/**
	 * Method registerCIwithDP.
	 * @param ci DP2CI
	 */
	public static void registerCIwithDP(DP2CI ci) {
		m_iCI = ci;
	}
	
	public static void unregisterCIfromDP() {
		m_iCI = null;
	}
	
	public static DP2CI getDP2CI() {
		return m_iCI;
	}
}
