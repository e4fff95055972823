/*
 * Logger contract for one component covering both logging and tracing: separate log and trace
 * levels, trace switches per component and per module, and a settable PrintStream. Most message,
 * check and stack-trace calls come in pairs, one taking an explicit componentId and a shorter one
 * without it.
 */
package com.soltevo.contentdirector.Interfaces.Common;

import java.io.PrintStream;

public interface IComponentLogger
{
    public PrintStream getOutputStream();

    public boolean getComponentTrace(int componentId);

    public boolean getModuleTrace(int componentId, int moduleId);

    /**
     * The componentId argument picks the component; the shorter overload uses this logger's own.
     */
    public boolean ifEnabled(int level, int componentId, int moduleId);

    public boolean ifEnabled(int level, int moduleId);

    public boolean isLogEnabled(int level, int moduleId);

    public boolean isLogEnabled(int level, int componentId, int moduleId);

    public boolean isTraceEnabled(int level, int moduleId);

    public boolean isTraceEnabled(int level, int componentId, int moduleId);

    public int getLogLevel();

    public int getTraceLevel();

    /**
     * Stack traces are addressed by level, component and module, like messages.
     */
    public void outputStackTrace(int level, int componentId, int moduleId, Throwable throwable);

    public void outputStackTrace(int level, int moduleId, Throwable throwable);

    public void logMessage(int level, int componentId, int moduleId, String message);

    public void logMessage(int level, int moduleId, String message);

    /**
     * Unlike the other logMessage forms, takes no level, component or module.
     */
    public void logMessage(String message);

    public void output(int level, int componentId, int moduleId, String message);

    public void output(int level, int moduleId, String message);

    public void setComponentTrace(int componentId, boolean state);

    public void setLogLevel(int logLevel);

    public void setModuleTrace(int componentId, int moduleId, boolean state);

    public void setModuleTrace(int moduleId, boolean state);

    public void setOutputStream(PrintStream stream);

    public void setTraceLevel(int newTraceLevel);

    public void setTraceLevel(String newTraceLevel);

    public void traceMessage(int level, int componentId, int moduleId, String message);

    public void traceMessage(int level, int moduleId, String message);

    /**
     * Per-module counterpart of setTraceLevel(String), taking the level as a string.
     */
    public void setModuleTraceLevel(int modId, String level);

    public String toExtendedString();

    /**
     * Whole-set counterpart of the per-module setModuleTrace calls.
     */
    public void setAllModuleTrace(boolean state);
}
