package com.soltevo.contentdirector.Interfaces.Common;

import java.io.PrintStream;

public interface IComponentLogger
{
    /**
     * All output goes to this stream until setOutputStream changes it.
     */
    public PrintStream getOutputStream();

    public boolean getComponentTrace(int componentID);

    public boolean getModuleTrace(int componentID, int moduleID);

    /**
     * The output argument picks the destination; the shorter overload leaves it out.
     */
    public boolean ifEnabled(int moduleID, int output, int level);

    public boolean ifEnabled(int moduleID, int level);

    public boolean isLogEnabled(int componentID, int level);

    public boolean isLogEnabled(int moduleID, int output, int level);

    public boolean isTraceEnabled(int componentID, int level);

    public boolean isTraceEnabled(int componentID, int moduleID, int level);

    public int getLogLevel();

    public int getTraceLevel();

    public void outputStackTrace(int moduleID, int output, int level, Throwable throwable);

    public void outputStackTrace(int moduleID, int level, Throwable throwable);

    public void logMessage(int moduleID, int output, int level, String message);

    public void logMessage(int moduleID, int level, String message);

    public void logMessage(String message);

    public void output(int moduleID, int output, int level, String message);

    public void output(int moduleID, int level, String message);

    public void setComponentTrace(int component, boolean state);

    public void setLogLevel(int logLevel);

    public void setModuleTrace(int moduleType, int moduleID, boolean state);

    public void setModuleTrace(int moduleID, boolean state);

    public void setOutputStream(PrintStream stream);

    public void setTraceLevel(int newTraceLevel);

    /**
     * String overload of the int setter, for levels given as text.
     */
    public void setTraceLevel(String newTraceLevel);

    public void traceMessage(int moduleID, int output, int level, String message);

    public void traceMessage(int moduleID, int level, String message);

    /**
     * Sets the level for one module, taking the new level as text.
     */
    public void setModuleTraceLevel(int level, String newTraceLevel);

    public String toExtendedString();

    public void setAllModuleTrace(boolean state);
}
