package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.BitSet;
import java.util.StringTokenizer;

/**
    Defines the operations that are part of the basic logging and tracing
    contract.
*/
public abstract class BaseLogger 
    implements IComponentLogger, LoggingDefinitions 
{


	// ---------- CONSTRUCTION and INITIALIZATION ----------

	
	protected BaseLogger(int componentId)
	{
		m_nComponentId = componentId;

		// default tracing to print the thread name
		m_bAllowThreadName =
				NamespaceFactory.getNamespace().getBoolean( 
						"trace_use_thread_name", m_bAllowThreadName );

		// initializes the component. checks the global_properties for 
		// module tracing information.
		initializeComponent();

	}

	private synchronized void initializeComponent()
	{
		if ( m_ComponentBits == null )
		{
			// The component bits are static and shared by every logger; only the first logger
			// builds them from trace_components.
			m_ComponentBits = new BitSet(33);
			
			// clear all the bits
			for ( int i = 0; i < 33; i++ )
			{
				m_ComponentBits.clear(i);
			}

			int[] components = getComponentsToTrace();
			if ( components != null )
			{
				for (int i=0; i < components.length; i++)
				{
					// Ids outside 0-32 are ignored by setComponentTrace, as are unparsable tokens,
					// which stay 0.
					setComponentTrace(components[i], true);
				}
			}
		}

		// default tracing on all modules
		m_ModuleBits = new BitSet( 32 );
		// The module bits start fully enabled; setModulesToTrace later narrows them for this
		// component's own entry.
		for (int i=0; i < 32; i++)
		{
			setModuleTrace(m_nComponentId, i, true);
		}

		try
		{
			// If reading a property fails, the level stays at -1, which disables every level above
			// 0.
			m_nLogLevel  = NamespaceFactory.getNamespace().getIntProperty( 
					"log_level", -1);

			m_nTraceLevel = NamespaceFactory.getNamespace().getIntProperty( 
					"trace_level", -1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// NOT_INITIALIZED (-2) marks modules with no level of their own, so the global trace level
		// applies to them.
		for ( int i = 0; i < m_moduleTraceLevel.length; i ++ )
		{
			m_moduleTraceLevel[i] = NOT_INITIALIZED;
		}

		// This must run after the levels are read, because a component "#level" overrides
		// m_nTraceLevel.
		setModulesToTrace();
		
	}
	

	/**
	 * Log a message 
	 * @param level
	 * @param componentId
	 * @param moduleId
	 * @param message
	 */
	public abstract void logMessage(int level, int componentId, int moduleId, String message);
	
	
	/**
	 * Trace a message 
	 * @param level
	 * @param componentId
	 * @param moduleId
	 * @param message
	 */
	public abstract void traceMessage(int level, int componentId, int moduleId, String message);

	/**
	 * Log a single message (i.e. for errors, etc.)
	 * @param stream
	 */
	public abstract void logMessage(String stream);
	
	
	/**
	 * Output a stack trace.
	 * @param level
	 * @param componentId
	 * @param moduleId
	 * @param t
	 */
	public abstract void outputStackTrace(int level, int componentId, int moduleId, Throwable t);

	
	

	/**
	 * Outputs a stack trace for this component
	 * @param level
	 * @param moduleId
	 * @param e
	 */
	public void outputStackTrace(int level, int moduleId, Throwable e)
	{
		outputStackTrace(level, m_nComponentId, moduleId, e);
	}
 
	/**
	 * Outputs a message both as a trace message and as a
	 * log message.
	 * 
	 * @param level The severity level.
	 * @param componentId The Component Identifier.
	 * @param moduleId The Module identifier.
	 * @param message The Trace or Log Message.
	 */
	public void output(int level,
					   int componentId,
					   int moduleId,
					   String message)
	{
		traceMessage(level, componentId, moduleId, message);
		logMessage(level, componentId, moduleId, message);
	}

	/**
	 * Outputs a message both as a trace message and as a
	 * log message for this component.
	 * 
	 * @param level The severity level.
	 * @param moduleId The Module identifier.
	 * @param message The Trace or Log Message.
	 */
	public void output(int level,
					   int moduleId,
					   String message)
	{
		traceMessage(level, moduleId, message);
		logMessage(level, moduleId, message);
	}
	
	 
	/**
	 * Logs a message for this component
	 * 
	 * @param level The severity level.
	 * @param moduleId The Module identifier.
	 * @param message The Log Message.
	 */
	public void logMessage(int level,
						   int moduleId,
						   String message)
	{
		logMessage(level, m_nComponentId, moduleId, message);
	}

	/**
	 * Traces a message for this component
	 * 
	 * @param level The severity level.
	 * @param moduleId The Module identifier.
	 * @param message The Trace Message.
	 */

	public void traceMessage(int level,
							 int moduleId,
							 String message)
	{
		traceMessage(level, m_nComponentId, moduleId, message);
	}

	/**
	 * Checks if tracing is enabled.
	 * @param level if at the specified level.
	 * @param moduleId if enabled for the module.
	 * @return true if enabled at the specified level.
	 */
	public boolean ifEnabled(int level, int moduleId)
	{
		return isTraceEnabled(level, m_nComponentId, moduleId);
	}

	/**
	 * Checks if tracing is enabled for the specific base component's
	 * or SubSystem's component id.
	 * @param level if at the specified level.
	 * @param componentId the component identifier
	 * @param moduleId if enabled for the module.
	 * @return true if enabled for the component at the specified level.
	 */
	public boolean ifEnabled(int level, int componentId, int moduleId)
	{
		return isTraceEnabled(level, componentId, moduleId);
	}


	/**
	 * Checks if tracing is enabled.
	 * @param level if at the specified level.
	 * @param moduleId if enabled for the module.
	 * @return true if enabled at the specified level.
	 */
	public boolean isTraceEnabled(int level, int moduleId)
	{
		return isTraceEnabled(level, m_nComponentId, moduleId);
	}

	/**
	 * Checks if tracing is enabled for the specific base component's
	 * or SubSystem's component id.
	 * @param level if at the specified level.
	 * @param componentId the component identifier
	 * @param moduleId if enabled for the module.
	 * @return true if enabled for the component at the specified level.
	 */
	public boolean isTraceEnabled(int level, int componentId, int moduleId)
	{
		return isModuleTraceEnabled(level, componentId, moduleId);
	}

	/**
	 * Checks if tracing is enabled for the specific base component's
	 * or SubSystem's component id.
	 * @param level if at the specified level.
	 * @param componentId the component identifier
	 * @param moduleId if enabled for the module.
	 * @return true if enabled for the component at the specified level.
	 */
	protected boolean isModuleTraceEnabled(int level, int componentId, int moduleId)
	{
		// Level 0 passes before any range check, even when the ids are out of range.
		if ( level == 0 )
		{
			return true;	// level 0 is always enabled
		}
		else if ((moduleId < 0) || (moduleId >= m_moduleTraceLevel.length) ||
				(componentId < 0) || (componentId >= 33))
		{
			return false;
		}
		else if ( m_moduleTraceLevel[moduleId] != NOT_INITIALIZED )
		{
			// A module's own level takes precedence over the global trace level; for example,
			// module 4 at level 3 with global 1 passes a level-2 message.
			return (m_ComponentBits.get(componentId) &&
					m_ModuleBits.get(moduleId) &&
					level <= m_moduleTraceLevel[moduleId]);
		}
		else
		{
			return (m_ComponentBits.get(componentId) &&
					m_ModuleBits.get(moduleId) &&
					level <= m_nTraceLevel);
		}
	}

	
	/**
	 * Checks if logging is enabled for the specific base component's
	 * component id.
	 * @param level if at the specified level.
	 * @param moduleId if enabled for the module.
	 * @return true if enabled at the specified level.
	 */
	public boolean isLogEnabled(int level, int moduleId)
	{
		return isLogEnabled(level, m_nComponentId, moduleId);
	}

	/**
	 * Checks if logging is enabled at the specified level.
	 * @param level if at the specified level.
	 * @param componentId the component identifier
	 * @param moduleId if enabled for the module.
	 * @return true if enabled for the component at the specified level.
	 */
	public boolean isLogEnabled(int level, int componentId, int moduleId)
	{
		
		if ( level == 0 )
		{
			return true;	// level 0 is always enabled
		}
		else if ((moduleId < 0) || (moduleId >= 32) ||
				(componentId < 0) || (componentId >= 33))
		{
			return false;
		}
		else
		{
			return (m_ComponentBits.get(componentId) && 
					m_ModuleBits.get(moduleId) && 
					(level <= (m_nLogLevel & 0xFFFFFEFF)));
		}
					
	}

	/**
	 * Enable module trace for an module.
	 * 
	 * @param moduleId The module id for the module to trace.
	 * @param enabled Whether the trace is disabled or enabled.
	 */
	public void setModuleTrace(int moduleId, boolean enabled)
	{
		setModuleTrace(m_nComponentId, moduleId, enabled);
	}

	/**
	 * Enable module trace for an module for a component.
	 * 
	 * @param componentId The component id for the module to trace.
	 * @param moduleId The module id for the module to trace.
	 * @param enabled Whether the trace is disabled or enabled.
	 */
	public void setModuleTrace(int componentId, int moduleId, boolean enabled)
	{
		// The component id is only range-checked; the module bits belong to this logger whatever
		// component is passed.
		if (componentId >= 0 && componentId < 33)
		{
			if (moduleId >= 0 && moduleId < 32)
			{
				if ( enabled )
				{
					m_ModuleBits.set(moduleId);
				}
				else
				{
					m_ModuleBits.clear(moduleId);
				}
			}
		}
	}

	/**
	 * Enable trace for a component.
	 * 
	 * @param componentId The component id to trace.
	 * @param enabled Whether the trace is disabled or enabled.
	 */
	public void setComponentTrace(int componentId, boolean enabled)
	{
		if (componentId >= 0 && componentId < 33)
		{
			if ( enabled )
			{
				m_ComponentBits.set(componentId);
			}
			else
			{
				m_ComponentBits.clear(componentId);
			}
		}
	}

	/**
	 * Get the trace of for an module in a component.
	 * 
	 * @param componentId The component id for the module to trace.
	 * @param moduleId The module id in the component.
	 * @return Whether the module is enabled for tracing in the component.
	 */
	public boolean getModuleTrace(int componentId, int moduleId)
	{
		if (componentId >= 0 && componentId < 33)
		{
			if (moduleId >= 0 && moduleId < 32)
			{
				return m_ModuleBits.get(moduleId);
			}
		}
		
		return false;
	}


	/**
	 * Get the trace setting of a component.
	 * 
	 * @param componentId The component id to check.
	 * @return Whether the component is enabled for tracing.
	 */
	public boolean getComponentTrace(int componentId)
	{
		if (componentId >= 0 && componentId < 33)
		{
			return m_ComponentBits.get(componentId);
		}
		
		return false;
	}

	/**
	 * Get a list of components to trace from the configuration
	 * 
	 * @return Array<int> of components ids or null if properties not set.
	 */
	public static int[] getComponentsToTrace()
	{
		int components[] = null;
		String componentsList = null;
		StringTokenizer tokenizer = null;
		
		try
		{
			componentsList = NamespaceFactory.getNamespace().getProperty( 
					"trace_components" );
			
			if ( componentsList == null )
				return components;
			
			tokenizer = new StringTokenizer( componentsList, "," );

			// A bad token leaves a 0 in its slot, so component 0 becomes enabled.
			components = new int[tokenizer.countTokens()];

			for (int i=0; i < components.length; i++)
			{
				try
				{
					components[i] = Integer.parseInt(tokenizer.nextToken());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception x)
		{
			// this option is not required; return null if not found
		}
		
		return components;
	}

	/**
	 * Activates module trace for this componentId.
	 * 
	 */
	public void setModulesToTrace()
	{
		String mtString = null;

		try
		{
			mtString = NamespaceFactory.getNamespace().getProperty( 
					"trace_modules",
					"5:0-31;6:0-31;8:4,10,16,17,19-23;12:0-31");

			// use default value value when the trace_modules property
			// exists, but is set to an empty string
			if (mtString == null || mtString.length() == 0)
			{
            	// The default enables all modules of components 5, 6 and 12, and some modules of
            	// 8.
            	mtString = "5:0-31;6:0-31;8:4,10,16,17,19-23;12:0-31";
			}

			int x = 0;

			// entries are "component[#level]:module[#level],from-to[#level],...;..."
			StringTokenizer tokens = new StringTokenizer(mtString, ";");
			while (tokens.hasMoreTokens())
			{
				try
				{
					StringTokenizer compl = 
						new StringTokenizer(tokens.nextToken(), ",");

					// Taking the token up to ':' also switches the tokenizer's delimiter; later
					// tokens are re-read with ','.
					String componentStr = compl.nextToken(":");

					// remove errant spaces
					if ( componentStr != null )
					{
						componentStr = componentStr.trim();
					}

					int tempLevel = NOT_INITIALIZED;
					
					// remove if a level setting exists
					if ((x = componentStr.indexOf('#')) != -1)
					{
						// Only one character after '#' is read as the level.
						tempLevel = 
							convertStrLevelToInt(componentStr.substring(x+1, x+2));
						
						componentStr = 
							componentStr.substring(0, x).trim();
					}

					int componentIdentifier = Integer.parseInt(componentStr);
					// ignore other components for this ComponentLog
					if (componentIdentifier != m_nComponentId)
						continue;

					// a level given for the component becomes the global
					// trace level, used by modules without their own level
					if ( tempLevel != NOT_INITIALIZED )
					{
						m_nTraceLevel = tempLevel;
					}
					
					setComponentTrace(m_nComponentId, true);
					
					// clear and re-enable the trace modules
					for (int i=0; i < 32; i++)
					{
						// Matching an entry clears every module first, so only modules listed in
						// the entry stay enabled.
						setModuleTrace(m_nComponentId, i, false);
					}

					while (compl.hasMoreTokens())
					{
						int tempModuleLevel = NOT_INITIALIZED;
						
						String mstr = null;
						// change all ':' to just '0'
						mstr = compl.nextToken(",").replace(':', '0');
						if ( mstr != null )
						{
							mstr = mstr.trim();	// remove errant spaces
						}
						
						// remove if a level setting exists
						if ((x = mstr.indexOf('#')) != -1)
						{
							tempModuleLevel = 
								convertStrLevelToInt(mstr.substring(x+1, x+2));
							
							mstr = 
								mstr.substring(0, x).trim();
						}
						
						if ((x = mstr.indexOf("-")) != -1)
						{
							String moduleStr;
							int s, e;
							s = e = 0;

							moduleStr = mstr.substring(0, x).trim();
							s = Integer.parseInt(moduleStr);
							moduleStr = mstr.substring(x+1).trim();
							e = Integer.parseInt(moduleStr);

							// Range ends are clamped to 0-31; a start beyond 31 enables nothing.
							if (s < 0)
								s = 0;
							if (e >= 32)
								e = 31;

							for (int i=s; i <= e; i++)
							{
								setModuleTrace(i, true);
								
								if ( tempModuleLevel != NOT_INITIALIZED )
								{
									m_moduleTraceLevel[i] = tempModuleLevel;
								}
							}
						}
						else
						{
							int modId = Integer.parseInt(mstr);
							if ((modId >= 0) &&
								(modId < 32))
							{
								setModuleTrace(modId, true);
								if ( tempModuleLevel != NOT_INITIALIZED )
								{
									m_moduleTraceLevel[modId] = tempModuleLevel;
								}
							}
						}
					}
				}
				catch (Exception e)
				{
					// A malformed entry is skipped, and the entries after it are still parsed.
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * When specified using setOutputStream, output can be redirected.
	 *
	 */
	public void setOutputStream(PrintStream outputStream)
	{
	    // The stream is static, so redirecting it affects every logger.
	    m_OutputStream=outputStream;
	}

	/**
	 * Reverts output to System.out.
	 */
	public void setOutputStreamUseStdout()
	{
	    m_OutputStream=null;
	}

	/**
	 * If an output stream is set through using setOutputStream,
	 * return that stream. If the stream is null, return System.out
	 * 
	 * @return
	 */
	public PrintStream getOutputStream()
	{
	    // A null stream falls back to System.out, read at each call.
	    return (m_OutputStream == null) ? System.out : m_OutputStream;
	}

	/******************************************************
	 *  Overridden Methods (java.lang.Object)
	 ******************************************************/

	/**
	 * Return a string defining this object.
	 * @return a String containing formatted info about the logger
	 */
	public String toString()
	{
		String desc = new String("Logger Info: "+CRLF+CRLF)
				.concat("Class:\t").concat("" + getClass() + CRLF) 
				.concat("Trace Enabled:\t").concat("" + m_bTracingEnabled + CRLF)
				.concat("Trace Level:\t").concat("" + m_nTraceLevel + CRLF)
				.concat("Log Enabled:\t").concat("" + m_bLoggingEnabled + CRLF)
				.concat("Log Level:\t").concat("" + m_nLogLevel + CRLF)
				.concat("Component: ").concat(""+m_nComponentId).concat("" + " \t") 
				;
		if (m_ComponentBits.get(m_nComponentId))
		{
			for (int i=0; i < 32; i++)
			{
				if (getModuleTrace(m_nComponentId, i))
				{
					desc = desc.concat(""+i).concat(",");
				}
			}
			desc = desc.concat(CRLF);
		}
		
		return desc.concat(CRLF);
	}
	
	public String toExtendedString()
    {
        String desc = 
            new String(
            		 "Logger Info: "+CRLF+CRLF)
            		.concat("Class:\t").concat("" + getClass() + CRLF) 
            		.concat("Trace Enabled:\t").concat("" + m_bTracingEnabled + CRLF)
            		.concat("Trace Level:\t").concat("" + m_nTraceLevel + CRLF)
            		.concat("Log Enabled:\t").concat("" + m_bLoggingEnabled + CRLF)
            		.concat("Log Level:\t").concat("" + m_nLogLevel + CRLF)
            		.concat("Component: ").concat(""+m_nComponentId).concat(" \t") 
            		;
		if (m_ComponentBits.get(m_nComponentId))
		{
			for (int i=0; i < 32; i++)
			{
				if (getModuleTrace(m_nComponentId, i))
				{
					desc = desc.concat(""+i).concat("#").concat(""+m_moduleTraceLevel[i]).concat(",");
				}
			}
			desc = desc.concat(CRLF);
		}
		
        return ("\r\n".concat(desc.concat(CRLF)));
    }

	public void setAllModuleTrace(boolean enabled)
	{
		for (int i=0; i < 32; i++)
		{
			if ( enabled )
			{
				m_ModuleBits.set(i);
			}
			else
			{
				m_ModuleBits.clear(i);
			}
		}
	}

	/**
	 * Get the log level.
	 * @return
	 */
	public int getLogLevel()
	{
		return m_nLogLevel;
	}

	/**
	 * Set the log level.
	 * @param logLevel
	 */
	public void setLogLevel(int logLevel)
	{
		m_nLogLevel = logLevel;
	}

	/**
	 * Get trace level.
	 * @return The trace level.
	 */
	public int getTraceLevel()
	{
		return m_nTraceLevel;
	}

	/**
	 * Set the trace level.
	 * @param traceLevel The_log_level for trace.
	 */
	public void setTraceLevel(int traceLevel)
	{
		m_nTraceLevel = traceLevel;
	}

	/**
	 * Set the trace level with a string representation.
	 * @param strlevel the global trace level as a string
	 */
	public synchronized void setTraceLevel(String strlevel)
	{
		m_nTraceLevel = convertStrLevelToInt(strlevel);
	}
	
	/**
	 * The path is fixed; on failure the error goes to stderr and null is returned.
	 */
	private PrintStream redirectOutput()
    {
	    PrintStream output = null;
        boolean    autoFlush = true;
	    String filePath = "k:\\logs\\output.txt";
	    
        if (filePath != null)
        {
            try
            {
                output = new PrintStream(new FileOutputStream(filePath), autoFlush);
            }
            catch(Exception x)
            {
                System.err.println("Could not redirect output to "+filePath+CRLF+ BaseUtils.getStackTrace(x));
            }
        }

        return output;
    }

	int convertStrLevelToInt(String strlevel)
	{
		int level = 0;
		try
		{
			// An unknown or null level string falls back to the current global trace level.
			level = levelStrMap.stringToInt(strlevel.toLowerCase());
		}
		catch (Exception x)
		{
			level = m_nTraceLevel;
		}
		
		return level;
	}

	/**
	 * Sets the trace level of a particular module.
	 * @param modId
	 * @param level
	 */
	public void setModuleTraceLevel(int modId, String level)
	{
		// Locks the array itself, not this logger, so it does not exclude setTraceLevel(String).
		synchronized(m_moduleTraceLevel)
		{
			if ( modId >= 0 && modId < m_moduleTraceLevel.length )
			{
				m_moduleTraceLevel[modId] = convertStrLevelToInt( level );
			}
		}
	}
	
	

	// ---------- MEMBER VARIABLES ----------

	/** The Component Identifier owner of this instance. */
	protected int m_nComponentId = -1;

	/** Enable or disable tracing. */
	protected boolean m_bTracingEnabled = true;

	/** Enable or disable logging. */
	protected boolean m_bLoggingEnabled = true;

	/** An optional output stream for redirecting output. */
	protected static PrintStream m_OutputStream = null;

	/** Allow thread names to be used as part of the tracer output */
	protected boolean m_bAllowThreadName = true;

	/** Static list of componentIds allowed to trace */
	private static BitSet m_ComponentBits = null;
	
	/** List of trace modules allowed to trace */
	private BitSet m_ModuleBits = null;
	
	/** allows tracing of specific modules to different individual levels */
	protected int[] m_moduleTraceLevel = new int[32];
	
	/** The logging level. */
	private int m_nLogLevel = -1;

	/** The trace level. */
	private int m_nTraceLevel = -1;

	private static final String CRLF = "\r\n";


	/**
	 * -2 lies below every level that is checked, so it cannot be mistaken for a real level.
	 */
	public static final int NOT_INITIALIZED = -2;



}
