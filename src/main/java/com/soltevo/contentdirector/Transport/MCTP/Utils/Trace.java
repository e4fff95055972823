package com.soltevo.contentdirector.Transport.MCTP.Utils;

import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;
import com.soltevo.contentdirector.Logger.LogFactory;

import java.io.PrintStream;

/**
 * Static logging facade for the MCTP modules, forwarding to a
 * component logger and a user logger.
 */


public class Trace implements LoggingDefinitions
{
	public static final boolean ENABLED = true;


	public final static int MOD_RECEIVE_THREAD = 1;
	public final static int MOD_MESSAGE_PROCESSOR = 2;
	public final static int MOD_TRANSACTION = 3;
	public final static int MOD_STREAM = 4;
	public final static int MOD_SINGLE = 5;
	public final static int MOD_CHANNEL = 6;
	public final static int MOD_GLOBAL_CHANNEL = 7;
	public final static int MOD_ELECTION_CHANNEL = 8;
	public final static int MOD_CONTROL_CHANNEL = 9;
	public final static int MOD_DATA_CHANNEL = 10;
	public final static int MOD_CLIENT = 11;
	public final static int MOD_DATABUFFER = 12;
	public final static int MOD_GROUPLIST = 13;
	public final static int MOD_UTILS = 14;
	public final static int MOD_INIT = 15;
	public final static int MOD_GROUPMEMBER = 16;
	public final static int MOD_GROUPLEADER = 17;
	public final static int MOD_MCTP = 18;
	public final static int MOD_BES = 19;
	public final static int MOD_GLDATAPRODUCT = 20;
	public final static int MOD_GMDATAPRODUCT = 21;
	public final static int MOD_MCTPPIPE = 22;
	/**
	 * Shares the value 22 with MOD_MCTPPIPE, so enabling one module enables the other.
	 */
	public final static int MOD_STREAMWRITER = 22;
	public final static int MOD_PERFORMANCE = 23;
	public final static int MOD_COMMANDS = 24;

	public final static int MOD_TEST = 31;

	public Trace(int i)
	{
	}

	/**
	 * Passes a message to the component logger's log.
	 * @param priority Message priority
	 * @param module Module ID
	 * @param message Text of the message to be outputted.
	 */
	public final static void qLog(final int priority, final int module,
			final String message)
	{
		m_logger.logMessage(priority, module, message);
	}

	public final static void qTrace(final int priority, final int module,
			final String message)
	{
		m_logger.traceMessage(priority, module, message);
	}

	/**
	 * Return whether or not the level is enabled. Must always be used
	 * before building an expensive trace message.
	 */
	public final static boolean ifEnabled(final int priority, final int module)
	{
		return m_logger.isLogEnabled(priority, module) ||
			m_logger.isTraceEnabled(priority, module);
	}


	/**
	 * Sets the enable on/off for the given module.
	 * @param module Module id.
	 * @param enable New state of the module: @e true=>enabled,
	 * @e false=> disabled.
	 */
	public static void setModuleTrace(int module, boolean enable)
	{
		m_logger.setModuleTrace(module, enable);
	}

	public static void setTrace(IComponentLogger logger)
	{
		m_logger = logger;
	}

	public static IComponentLogger getLogger()
	{
		return m_logger;
	}

	public final static void trace(final int priority, final int module,
			final String message)
	{
		m_logger.output(priority, module, message);
	}

	/**
	 * Component 8 is the same component that setTraceLevel() switches on and off.
	 */
	static IComponentLogger m_logger = LogFactory.instance
	(0).getComponentLog(8);
	static IUserLogger m_ulogger = LogFactory.getUserLog(0);


	/**
	 * Logs a message code to the user logger.
	 *
	 * @param level
	 * @param component
	 * @param msgCode
	 */
	public static void userLog (int level, int component, int msgCode)
	{
		m_ulogger.log(level, component, msgCode, null, -1, null);
	}



	/**
	 * Logs a message code with an argument to the user logger.
	 *
	 * @param level
	 * @param component
	 * @param msgCode
	 * @param arg
	 */
	public static void userLog (int level, int component, int msgCode, int arg)
	{
		m_ulogger.log(level, component, msgCode, null, arg, null);
	}


	/**
	 * Logs a message code with an argument and parameters to the user logger.
	 *
	 * @param level
	 * @param component
	 * @param msgCode
	 * @param arg
	 * @param params
	 */
	public static void userLog (int level, int component, int msgCode, int arg, Object[] params)
	{
		m_ulogger.log(level, component, msgCode, null, arg, params);
	}

		/**
		 * Logs a message code with parameters to the user logger.
		 *
		 * @param level
		 * @param component
		 * @param msgCode
		 * @param params
		 */
		public static void userLog (int level, int component, int msgCode, Object[] params)
		{
			m_ulogger.log(level, component, msgCode, null, -1, params);
		}

	public final static void printStackTrace(final int priority, final int module, final Throwable e)
	{
		m_logger.outputStackTrace(priority, module, e);
	}

	public static void setTraceLevel(int level)
	{
		// Only a level above 0 enables tracing and only -1 disables it. Zero and other negative
		// values are ignored.
		if (level > 0){
			m_logger.setComponentTrace(8, true);
			m_logger.setTraceLevel(level);
		}
		else
			if (level == -1){
				m_logger.setComponentTrace(8, false);
				m_logger.setTraceLevel(level);
			}

	}


	public static void setLogLevel(int level)
	{
		m_logger.setLogLevel(level);
	}

	public static PrintStream getOutputStream()
	{
		return m_output;
	}

	/**
	 * Initialised after m_logger because static fields are set in source order. If this line moved
	 * above m_logger, the field would read a null logger.
	 */
	static PrintStream m_output = m_logger.getOutputStream();

	public static void setOutputStream(PrintStream os)
	{
		// Saves the logger's current stream, not m_output. Only the last replaced stream is kept,
		// so nested redirects restore just one level.
		m_oldOutputStream = m_logger.getOutputStream();
		m_output = os;
		m_logger.setOutputStream(os);
	}

	static PrintStream m_oldOutputStream = null;


	public static void resetOutputStream()
	{
		// With nothing saved, m_output is taken from the logger again, and the logger's own stream
		// is left unchanged.
		if(m_oldOutputStream!= null){
			m_output = m_oldOutputStream;
			m_logger.setOutputStream(m_output);
		}
		else
			m_output = m_logger.getOutputStream ();
	}


	/**
	 * Print w/o a line ending.
	 * @param s
	 */
	public static void print(String s)
	{
		if ( ENABLED ) {
			// m_output is filled lazily from the logger if it is null. This check is not
			// synchronised.
			if (m_output == null)
				m_output = m_logger.getOutputStream ();
			m_output.print(s);
		}
	}

	/**
	 * Print an object w/o a line ending.
	 * @param o
	 */
	public static void print(Object o)
	{
		if ( ENABLED ) {
			if (m_output == null)
				m_output = m_logger.getOutputStream ();
			m_output.print(o);
		}
	}


	/**
	 * Print a string followed by a line ending.
	 * @param s
	 */
	public static void println(String s)
	{
		if ( ENABLED ) {
		if (m_output == null)
					m_output = m_logger.getOutputStream ();
				m_output.println(s);
		}
	}

	/**
	 * Print an object followed by a line ending.
	 * @param o
	 */
	public static void println(Object o)
	{
		if ( ENABLED ) {
			if (m_output == null)
				m_output = m_logger.getOutputStream ();
			m_output.println(o);
		}
	}

	/**
	 * Print only a line ending.
	 *
	 */
	public static void println()
	{
		if ( ENABLED ) {
			if (m_output == null)
				m_output = m_logger.getOutputStream ();
			m_output.println();
		}
	}



}
