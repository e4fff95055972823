/*
 * Sends component log records to an IDbLogger as UserLogMessage objects instead of writing them to
 * the file. When the database call throws, it falls back to trace output through a static plain
 * ComponentLog created at level 0.
 */
package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.IDbLogger;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;

class FEComponentLog extends ComponentLog
{
    public FEComponentLog(IDbLogger dblogger, int level)
    {
        super(level);
        this.dblog = dblogger;
    }

    public void logMessage(int msgLevel, int component, int module, String msg)
    {
        // Same filter as the parent; disabled messages are dropped before any record is built.
        if(!isLogEnabled(msgLevel, component, module))
            return;
        UserLogMessage rec = new UserLogMessage();
        rec.setLevel(msgLevel);
        rec.setComponentId(component);
        rec.setModuleId(module);
        rec.setMessage(msg);
        try
        {
            dblog.logUser(rec);
        }
        catch(Exception ebr)
        {
            // The notice is traced at level 0 and the record at the message's own level, both
            // through cl rather than through this object's trace settings.
            cl.traceMessage(0, component, module, "!!! DbLogger Service is unavailable");
            cl.traceMessage(msgLevel, component, module, rec.getLogRecord());
        }
    }

    public void logMessage(String msg)
    {
        UserLogMessage rec = new UserLogMessage(msg, 1);
        try
        {
            dblog.logUser(rec);
        }
        catch(Exception ebr)
        {
            // This record has no component or module of its own, so the fallback trace uses
            // component 9 and module 0.
            cl.traceMessage(0, 9, 0, "!!! DbLogger Service is unavailable");
            cl.traceMessage(0, 9, 0, rec.getLogRecord());
        }
    }

    public void output(int msgLevel, int module, String msg)
    {
        // Output is only traced; nothing is sent to the database.
        traceMessage(msgLevel, module, msg);
    }

    private static final String NO_SERVICE = "!!! DbLogger Service is unavailable";
    private IDbLogger dblog;
    private static ComponentLog cl;

    static 
    {
        cl = new ComponentLog(0);
    }
}
