/*
 * Sends trace output from the rpc package to the logger of component 32, which is fetched once
 * when the class loads. The shorter trace overloads fill in module 1, and the one-argument form
 * also uses level 5. startTrace and stopTrace switch this component's levels and all module
 * tracing fully on or off.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;

class Trace {
	
	static IComponentLogger m_logger = null;
	
	static int compId = 32;
	
	static {
		m_logger = LogFactory.instance(0).getComponentLog(compId);
	}

	static void trace(int lvl, int module, String body) {
		m_logger.output(lvl, module, body);
	}
	
	static void trace(int lvl, String body) {
		trace (lvl, 1, body);	
	}
	
	static void trace(String body) {
		trace (5, 1, body);	
	}

	/**
	 * Only the message of the throwable is logged, at level 1, and a null throwable is ignored.
	 */
	public static void stackTrace(Throwable t) {
		if(t == null) return;
		trace(1, t.getLocalizedMessage());
	}
	
	public static boolean ifEnabled() {
		return ifEnabled(5);
	}
	
	public static boolean ifEnabled(int lvl) {
		return m_logger.ifEnabled(lvl, compId, 1);
	}

	static void startTrace() {
		m_logger.setTraceLevel(5);
		m_logger.setLogLevel(5);
		m_logger.setComponentTrace(compId, true);
		m_logger.setAllModuleTrace(true);
		trace("rpc manager trace started");
	}

	static void stopTrace() {
		m_logger.setTraceLevel(0);
		m_logger.setLogLevel(0);
		m_logger.setComponentTrace(compId, false);
		m_logger.setAllModuleTrace(false);
	}
}
