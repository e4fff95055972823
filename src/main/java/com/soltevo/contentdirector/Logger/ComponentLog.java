/*
 * Formats component log and trace lines and routes them: log lines go to the shared FileLogger
 * file, and trace lines go to the stream BaseLogger supplies. Both formatted paths build "millis:L
 * or T:component:module:level name:[thread]:message", and the thread part appears only when
 * m_bAllowThreadName is set. The FileLogger is fetched on the first write and cached in
 * m_fileLogger.
 */
package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.util.Base.BaseUtils;

public class ComponentLog extends BaseLogger {

	/**
	 * Stays null until the first write; if FileLogger.getInstance returns null it stays null, so
	 * the next write tries again.
	 */
	FileLogger		m_fileLogger	= null;

	public ComponentLog( int level )
	{
		super(level);
	}

	public static IComponentLogger getInstance( int level )
	{
		return new ComponentLog(level);
	}

	public void logMessage( int level, int component, int module,
			String msg )
	{
		if (isLogEnabled(level, component, module))
		{
			// For example, component 3 and module 7 give "<millis>:L:3:7:<level name>:<message>",
			// with "[thread]:" inserted before the message when thread names are allowed.
			logToFile(new StringBuffer().append(
				String.valueOf(System.currentTimeMillis())).append(":").
				append("L:").
				append(component).
				append(":").
				append(module).
				append(":").
				append(BaseUtils.getLogLevel(level)).
				append(":").
				append( m_bAllowThreadName ?
					new StringBuffer().append("[").
						append(Thread.currentThread().getName()).
						append("]:").
					toString()
					: "").
				append(msg).toString());
		}
	}
    /**
     * Plain text has no filter or prefix and goes to the user file when FileLogger reports
     * isOnBES, otherwise to the debug file.
     */
    public void logMessage( String msg )
    {
        if(FileLogger.isOnBES()){
            logToUser(msg);
        }else{
            logToFile(msg);
        }
    }

	public void outputStackTrace( int outputLevel, int component,
			int module, Throwable exception )
	{
		// Runs if either logging or tracing is on for the triple; each call below then applies its
		// own check, so each one writes only where its own flag allows.
		if (isLogEnabled(outputLevel, component, module) ||
				isTraceEnabled(outputLevel, component, module))
		{
			String msg = BaseUtils.getStackTrace(exception);

			logMessage(outputLevel, component, module, msg);
			traceMessage(outputLevel, component, module, msg);
		}
	}

	/*
	 * Messages are written to the file on the calling thread.
	 */

	private FileLogger getFileLogger()
	{
		if (m_fileLogger == null)
		{
			m_fileLogger = FileLogger.getInstance();
		}

		return m_fileLogger;
	}

	private void logToFile( String msg )
	{
		try
		{
			if (getFileLogger() != null)
			{
				getFileLogger().logMessage(msg);
			}
		}
		catch (Exception e)
		{
			// A failed write is printed to standard error and swallowed, so logging never throws
			// to the caller.
			e.printStackTrace();
		}
	}
    private void logToUser( String msg )
    {
        try
        {
            if (getFileLogger() != null)
            {
                getFileLogger().logUserMessage(msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	public void traceMessage( int level, int component, int module,
			String msg )
	{
		// Tagged "T:" rather than "L:" and printed to BaseLogger's output stream, not to the file.
		if ( isModuleTraceEnabled(level, component, module) )
		{
			String output = new StringBuffer().append(
					String.valueOf(System.currentTimeMillis())).append(":").
					append("T:").append(
					component).append(":").append(module).append(":").
					append( BaseUtils.getLogLevel(level) ).append(":").
					append( m_bAllowThreadName ?
						new StringBuffer().append("[").
							append( Thread.currentThread().getName()).
							append("]:").
						toString()
						: "").
					append(msg).toString();

			super.getOutputStream().println(output);
		}
	}

	/**
	 * Requests component logs 8, 6 and 5 from the level 0 factory, then prints the factory to
	 * standard error.
	 */
	public static void main(String[] args)
	{
		    LogFactory.instance(0).getComponentLog(8);
		    LogFactory.instance(0).getComponentLog(6);
		    LogFactory.instance(0).getComponentLog(5);
		    
		    System.err.println("factory" + LogFactory.instance(0));
	}
}
