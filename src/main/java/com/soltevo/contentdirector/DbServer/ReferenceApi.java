/*
 * Serves lookup tables as RefMap objects. Each public getter runs one stored procedure through the
 * owning DbServer and adds the returned rows to a RefMap. The constructor passes itself and
 * apiName to BaseUtils.bindApi before it stores the DbServer. All getters share buildReferenceMap,
 * which never throws: on a database error it traces the exception and returns the map with
 * whatever rows were added before the failure.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IReference;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

public class ReferenceApi extends CdBaseApi
    implements IReference
{

    /**
     * Server used for every query; it stays null until bindApi has returned.
     */
    DbServer m_DbServer;

    public ReferenceApi(String apiName, DbServer dbserver)
        throws RemoteException
    {
        super(dbserver.getComponentId(), 17, apiName);
        m_DbServer = null;
        try
        {
            BaseUtils.bindApi(apiName, this);
        }
        catch(Exception exception)
        {
            // Any failure from bindApi aborts construction. A RemoteException is rethrown as is;
            // any other exception becomes a RemoteException that carries only its message, so the
            // original type and stack are lost.
            if(exception instanceof RemoteException)
            {
                throw (RemoteException)exception;
            } else
            {
                throw new RemoteException(exception.getMessage());
            }
        }
        // Assigned only after binding succeeds.
        m_DbServer = dbserver;
    }

    /**
     * Runs procName with an empty argument vector and builds a RefMap named mapName from the rows.
     * An empty result gives an empty map, not null.
     */
    private RefMap buildReferenceMap(String procName, String mapName, String tableName)
    {
        RefMap refmap = new RefMap(mapName);
        try
        {
            Vector vector = new Vector();
            SMBuffer smbuffer = m_DbServer.jSelectProc(procName, vector);
            for(int i = 0; i < smbuffer.getRecordCount(); i++)
            {
                // Each record holds an id, a name and one further column that is skipped.
                int column = 0;
                Object id = smbuffer.getData(column++, i);
                Object name = smbuffer.getData(column++, i);
                smbuffer.getData(column++, i);
                // Name is passed first and id second; for example, a row (3, "A", x) adds "A" with
                // id 3.
                refmap.add(name, id);
            }

        }
        catch(Exception exception)
        {
            // The exception is swallowed: it is traced only when tracing is on, and in either case
            // the partly filled map is returned instead of an error.
            if(traceException())
                traceException(exception);
        }
        return refmap;
    }

    public RefMap getServerTypes()
        throws RemoteException
    {
        // The getters differ only in procedure, map name and table name. Because they share
        // buildReferenceMap, a database failure gives callers an empty or partial map rather than
        // a RemoteException.
        return buildReferenceMap("cmprGetServerTypes", "ServerTypes", "cmtRefServerTypes");
    }

    public RefMap getSchemes()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetSchemes", "Schemes", "cmtRefSchemes");
    }

    public RefMap getCompressions()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetCompressions", "Compressions", "cmtRefCompressions");
    }

    public RefMap getContactTypes()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetContactTypes", "ContactTypes", "cmtRefContactTypes");
    }

    public RefMap getEncryptionLevels()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetEncryptionLevels", "EncryptionLevels", "cmtRefEncryptionLevels");
    }

    public RefMap getFrequencies()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetFrequencies", "Frequencies", "cmtRefFrequencies");
    }

    public RefMap getJobTypes()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetJobTypes", "JobTypes", "cmtRefJobTypes");
    }

    public RefMap getLogLevels()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetLogLevels", "LogLevels", "cmtRefLogLevels");
    }

    public RefMap getNotifyTypes()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetNotifyTypes", "NotifyTypes", "cmtRefNotifyTypes");
    }

    public RefMap getPriorities()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetPriorities", "Priorities", "cmtRefPriorities");
    }

    public RefMap getPrivileges()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetPrivileges", "Privileges", "cmtRefPrivileges");
    }

    public RefMap getSecurityLevels()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetSecurityLevels", "SecurityLevels", "cmtSecurityLevels");
    }

    public RefMap getJobStatuses()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetJobStatuses", "JobStatuses", "cmtRefJobStatuses");
    }

    public RefMap getServerStatuses()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetServerStatuses", "ServerStatuses", "cmtRefServerStatuses");
    }

    public RefMap getContentGroupTypes()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetContentGroupTypes", "ContentGroupTypes", "cmtRefContentGroupTypes");
    }

    public RefMap getWeekdays()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetWeekdays", "Weekdays", "cmtRefWeekdays");
    }

    public RefMap getByteQuorums()
        throws RemoteException
    {
        return buildReferenceMap("cmprGetByteQuorums", "ByteQuorums", "cmtRefByteQuorums");
    }
}
