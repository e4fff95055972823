/*
 * Provides network-segment data through a remote API: the methods declare RemoteException and the
 * constructor binds the object under a name. Each call runs a named stored procedure through the
 * shared DbServer. Reads use jSelectProc and walk the returned SMBuffer by column index and row.
 * The rows become NetworkSegment, Server, NetsegCache, NetsegBalancer or ContentGroup objects.
 * Writes mostly use jRunProc and treat a status of 0 as success. Batch adds and serverReplace open
 * a JdbcTransaction, send each single add through it, and commit or roll back in a finally block.
 * Most methods trace any exception and return -1, null or a partly filled Vector rather than
 * throwing; find is the one method that passes a DbException back out.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegCache;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Implements INetworkSegment on top of CdBaseApi. Every log line is guarded by CdBaseApi's
 * traceWarning, traceInfo and traceException checks. The only field this class declares is the
 * DbServer reference.
 */
public class NetworkSegmentApi extends CdBaseApi implements INetworkSegment
{
    /**
     * Set at the end of the constructor. Every procedure run, select and transaction goes through
     * it, as do the serverApi and contentGroupApi lookups.
     */
    DbServer m_DbServer = null;

    /**
     * Passes the component id from dbServer, the fixed value 14 and the name to CdBaseApi. It then
     * binds this object under name with BaseUtils.bindApi, and only after that stores dbServer.
     */
    public NetworkSegmentApi(String name, DbServer dbServer)
        throws RemoteException
    {
        super(dbServer.getComponentId(), 14, name);
        try
        {
            BaseUtils.bindApi(name, this);
        }
        catch(Exception ex)
        {
            // Since we are in a constructor and need to throw RemoteException, don't layer exceptions. Just re-throw.
            if(ex instanceof RemoteException)
                throw (RemoteException)ex;
            // Any other failure becomes a plain RemoteException that carries only the message
            // text, so the original exception type and its stack are not attached.
            throw new RemoteException(ex.getMessage());
        }
        m_DbServer = dbServer;
    }

    /**
     * Passes zero for both ids to cmpNetsegGet and skips server loading, so each returned
     * NetworkSegment carries only its own eight columns.
     */
    public Vector getAll()
        throws RemoteException
    {
        return doGet(0, 0, true);
    }

    /**
     * Runs the same query as getAll but with server loading on. That costs one extra serverGetAll
     * call per returned row: for ten segments, eleven procedure calls in total.
     */
    public Vector getAllWithServers()
        throws RemoteException
    {
        return doGet(0, 0, false);
    }

    /**
     * Runs doGet for one id and accepts the result only when exactly one row comes back. Zero rows
     * or several rows give null plus a warning, so callers must check for null.
     */
    private NetworkSegment getSingle(int netsegId, boolean skipServerLoad)
    {
        NetworkSegment netseg = null;
        Vector netsegs = null;

        netsegs = doGet(netsegId, 0, skipServerLoad);
        if(netsegs.size() == 1)
        {
            netseg = (NetworkSegment)netsegs.elementAt(0);
        }
        else
        {
            if(traceWarning())
                traceWarning("Not exactly one row returned ("+netsegs.size()+"), cannot get networkSegment "+netsegId);
        }
        // Clearing the list does not affect netseg, which still holds the element taken out above.
        netsegs.removeAllElements();
        netsegs = null;

        return netseg;
    }

    /**
     * Returns the segment with its servers filled in by serverGetAll, or null when the id does not
     * match exactly one row.
     */
    public NetworkSegment get(int netsegId)
        throws RemoteException
    {
        return getSingle(netsegId, false);
    }

    /**
     * Like get, but the server query is skipped, so setServers is never called on the returned
     * segment.
     */
    public NetworkSegment getSimple(int netsegId)
        throws RemoteException
    {
        return getSingle(netsegId, true);
    }

    /**
     * Shared reader behind getAll, getAllWithServers, get and getSimple; all of them pass ccmId as
     * 0. Builds one NetworkSegment per buffer row. Unless skipServers is set, it attaches the
     * servers that serverGetAll finds with role mask 191.
     */
    private Vector doGet(int netsegId, int ccmId, boolean skipServers)
    {
        Vector netsegs = new Vector();
        SMBuffer resultBuf = null;
        Vector params = null;
        NetworkSegment netseg = null;
        String procName = null;
        int f = 0;

        try
        {
            procName = "cmpNetsegGet";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(ccmId));
            // The columns are read by position below, so the procedure's column order must match
            // the eight setters in the order they appear.
            resultBuf = m_DbServer.jSelectProc(procName, params);
            for(int i=0; i<resultBuf.getRecordCount(); i++)
            {
                netseg = new NetworkSegment();
                // f restarts at column 0 for every row. In getData(column, row), f is the column
                // index and i is the row index.
                f=0;
                netseg.setId(resultBuf.getData(f++, i)); // networkSegmentId
                netseg.setName(resultBuf.getData(f++, i)); // name
                netseg.setDisplayName(resultBuf.getData(f++, i)); // displayName
                netseg.setIpAddress(resultBuf.getData(f++, i)); // ipAddress
                netseg.setTimezone(resultBuf.getData(f++, i)); // timezone
                netseg.setCreated(resultBuf.getData(f++, i)); // created
                netseg.setLastModified(resultBuf.getData(f++, i)); // lastModified
                netseg.setIsDeleted(resultBuf.getData(f++, i)); // isDeleted
                if (!skipServers)
                    netseg.setServers(serverGetAll(netseg.getId(), 191));
                netsegs.add(netseg);
            }

            params.removeAllElements();
            params = null;
            resultBuf = null;
            netseg = null;
        }
        catch(Exception ex)
        {
            // Failures are only traced. The caller gets whatever was collected, which is an empty
            // Vector if the select itself failed.
            if(traceException())
                traceException(ex);
        }

        return netsegs;
    }

    /**
     * Inserts a segment from its name, display name, IP address and timezone, and returns the id
     * found in the first column of the single result row. Example: one row holding 42 yields 42. A
     * null buffer, zero or two rows, a value of -1, or a first column that is not an Integer all
     * yield -1; the last one raises a ClassCastException, which is traced.
     */
    public int create(NetworkSegment netseg)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        SMBuffer resultBuf = null;
        String procName = null;
        int numRows = -1;
        int returnCode = -1;

        try
        {
            procName = "cmpNetsegCreate";
            params = new Vector();
            params.add(netseg.getName());
            params.add(netseg.getDisplayName());
            params.add(netseg.getIpAddress());
            params.add(netseg.getTimezone());
            // jSelectProc is used rather than jRunProc because the new id comes back as a result
            // row, not as a status.
            resultBuf = m_DbServer.jSelectProc(procName, params);
            if(resultBuf == null)
            {
                // We were expecting a buffer
                if(traceWarning())
                {
                    traceWarning("Could not create networkSegment "+netseg.getName()+".  "+
                            "Result buffer is null.");
                }
            }
            else if((numRows = resultBuf.getRecordCount()) != 1)
            {
                // We were expecting exactly one row
                if(traceWarning())
                {
                    traceWarning("Could not create networkSegment "+netseg.getName()+".  "+
                            "Did not get back exactly one row, got "+numRows+" instead");
                }
                returnValue = -1;
            }
            else if((returnCode = ((Integer)resultBuf.getData(0,0)).intValue()) == -1)
            {
                // The stored procedure returned a bad result
                if(traceWarning())
                {
                    traceWarning("Could not create networkSegment "+netseg.getName()+".  "+
                            "Got back a bad id = "+returnCode);
                }
            }
            else
            {
                // Everything is OK
                returnValue = returnCode;
            }
            // These clean-up steps run only when no exception was thrown; after an exception the
            // locals simply go out of scope.
            params.removeAllElements();
            params = null;
            resultBuf = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return returnValue;
    }

    /**
     * Makes two procedure calls: cmpNetsegDelete first, then cmpNetsegMarkServersDeleted only when
     * the first returns 0. The result is the first call's status if it failed, otherwise the
     * second call's status, so 0 means both succeeded. Each call runs on its own through
     * m_DbServer, outside any JdbcTransaction.
     */
    public int delete(int netsegId)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;
    
        try
        {
            procName = "cmpNetsegDelete";
            params = new Vector();
            params.add(new Integer(netsegId));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not delete networkSegment "+netsegId);
                }
            }
            else
            {
                // Overwrites the 0 from the first step, so the caller sees the second step's
                // status.
                returnValue = markServersDeleted(netsegId);
            }
        
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return returnValue;
    }

    /**
     * Called only after a successful cmpNetsegDelete. Returns the procedure status, or -1 when an
     * exception is traced before a status arrives.
     */
    private int markServersDeleted(int netsegId)
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;
    
        try
        {
            procName = "cmpNetsegMarkServersDeleted";
            params = new Vector();
            params.add(new Integer(netsegId));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not mark servers as deleted for networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return returnValue;
    }

    /**
     * A single call to cmpNetsegDeletePerm. Unlike delete, it does not follow up with
     * cmpNetsegMarkServersDeleted. Returns the status, 0 on success, or -1 after a traced
     * exception.
     */
    public int deletePerm(int netsegId)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;
    
        try
        {
            procName = "cmpNetsegDeletePerm";
            params = new Vector();
            params.add(new Integer(netsegId));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not deletePerm networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return returnValue;
    }

    /**
     * Adds every Server in the list inside one transaction, so either all rows are committed or
     * none. Example: with three servers where the second add returns -1, the loop throws, ret
     * becomes -1 and the first add is rolled back. An empty list returns 0 without opening a
     * transaction. A null list is not checked and throws NullPointerException before the try.
     */
    public int serverAdd(int netsegId, Vector servers)
        throws RemoteException
    {
        int ret = 0;
        Server server = null;
        JdbcTransaction tran = null;

        if(servers.size() == 0)
        {
            // Nothing to add;
            if (traceInfo())
                traceInfo("Tried to add servers to networkSegment "+netsegId+" but there were no servers to add.");
        }
        else
        {
            try
            {
                // Each add below is given tran, so it runs through the transaction instead of
                // directly through m_DbServer.
                tran = m_DbServer.beginTransaction();

                // Add all servers.
                for(int i=0; i<servers.size(); i++)
                {
                    server = (Server)servers.elementAt(i);
                    ret = serverAdd(netsegId, server.getId(), tran);
                    // Any nonzero status leaves the loop through the catch. The catch also handles
                    // a ClassCastException from an element that is not a Server, and sets ret to
                    // -1 in both cases.
                    if(ret != 0)
                        throw new Exception("Cannot add server "+server.getId()+" to network "+netsegId);
                }
            }
            catch(Exception ex)
            {
                if(traceException())
                    traceException(ex);
                ret = -1;
            }
            finally
            {
                // tran is null only when beginTransaction itself failed, and then there is nothing
                // to commit or roll back. A ret of 0 here means every add returned 0.
                if(tran != null)
                {
                    if(ret == 0)
                        tran.commitTransaction();
                    else
                        tran.rollbackTransaction();
                }
            }
        }

        return ret;
    }

    /**
     * A stand-alone add that runs outside any transaction.
     */
    public int serverAdd(int netsegId, int serverId)
        throws RemoteException
    {
        return serverAddImpl(netsegId, serverId, null);
    }

    /**
     * The transactional form, used by the batch serverAdd and by serverReplace. A null tran
     * behaves like the two-argument form.
     */
    public int serverAdd(int netsegId, int serverId, JdbcTransaction tran)
        throws RemoteException
    {
        return serverAddImpl(netsegId, serverId, tran);
    }

    /**
     * Returns the cmpNetsegServerAdd status, 0 on success. With a null tran the procedure runs
     * directly through m_DbServer; otherwise it runs through tran and commits or rolls back with
     * the caller's other steps. Exceptions are traced and give -1.
     */
    public int serverAddImpl(int netsegId, int serverId, JdbcTransaction tran)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;

        try
        {
            procName = "cmpNetsegServerAdd";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(serverId));
            if(tran == null)
                returnValue = m_DbServer.jRunProc(procName, params);
            else
                returnValue = tran.jTranRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not add server "+serverId+" "+
                        " to networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return returnValue;
    }

    public int serverRemove(int netsegId, int serverId)
        throws RemoteException
    {
        if (traceWarning())
            traceWarning("ServerRemove (networkSegmentId, int serverId) not implemented");
        return 0;
    }

    public int serverRemove(int netsegId, Vector servers)
        throws RemoteException
    {
        if (traceWarning())
            traceWarning("ServerRemove (networkSegmentId, Vector servers) not implemented");
        return 0;
    }

    /**
     * Sends the segment id with 0 in the server-id slot of cmpNetsegServerRemove and returns its
     * status, 0 on success. It runs on its own, not inside a transaction.
     */
    public int serverRemoveAll(int netsegId)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;
     
        try 
        {
            procName = "cmpNetsegServerRemove";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(0));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not remove all servers for networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
     
        return returnValue;
    }


    /**
     * Swaps the segment's server list for the given one. The result is 0 only when the removal and
     * every add returned 0.
     */
    public int serverReplace(int netsegId, Vector servers)
        throws RemoteException
    {
        int ret = -1;
        JdbcTransaction tran = null;
        Vector params = new Vector();

        try
        {
            // The removal and the adds run in one transaction. If an add fails, the removal is
            // rolled back with them and the old servers stay.
            tran = m_DbServer.beginTransaction();
            params.add(new Integer(netsegId));
            // 0 in the server-id slot removes all servers of the segment, as in serverRemoveAll.
            params.add(new Integer(0));
            ret = tran.jTranRunProc("cmpNetsegServerRemove", params);
            // Only -1 is logged here. Any other nonzero status skips the warning but still blocks
            // the add loop below, which runs only while ret is 0, and finally then rolls back.
            if(ret == -1)
            {
                // This was bad, clean up
                if(traceWarning())
                {
                    traceWarning("Could not remove old servers for server "+netsegId);
                }
            }
            else
            {
                // Stops at the first add that does not return 0. With an empty list no add runs,
                // ret stays at the removal's 0, and the commit leaves the segment with no servers.
                for(int i=0; ret == 0 && i<servers.size(); i++)
                    ret = serverAdd(netsegId, ((Server)servers.elementAt(i)).getId(), tran);
                // An add status other than 0 or -1 is not logged here, but it still causes a
                // rollback in finally.
                if(ret == -1)
                {
                    // This was bad, clean up
                    if(traceWarning())
                    {
                        traceWarning("Could not add new servers for server "+netsegId);
                    }
                }
            }
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
            ret = -1;
        }
        finally
        {
            // A commit needs ret to be exactly 0. Every other value, including the -1 set by the
            // catch, rolls back both the removal and the adds.
            if(tran != null)
            {
                if(ret == 0)
                    tran.commitTransaction();
                else
                    tran.rollbackTransaction();
            }
        }

        return ret;
    }

    /**
     * Lists a segment's servers for roleMask. It uses cmpNetsegServerGetAllRegardless when
     * regardless is true and cmpNetsegServerGetAll otherwise; how the mask is applied is left to
     * the procedure. Each row becomes one Server filled from 35 columns in a fixed order. An
     * exception is traced and the servers read so far are returned, never null.
     */
    public Vector serverGetAll(int netsegId, int roleMask, boolean regardless)
        throws RemoteException
    {
        Vector servers = new Vector();
        SMBuffer buf = null;
        String procName = null;
        Vector params = null;
        Server server = null;
        int f = 0;

        try
        {
            if (regardless)
                procName = "cmpNetsegServerGetAllRegardless";
            else
                procName = "cmpNetsegServerGetAll";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(roleMask));

            // The 35 columns read below must match the procedure's result order.
            // getAllGroupLeaders and getContentGroups read the same server layout after their own
            // leading columns, so a change to this layout has to be made in all three.
            buf = m_DbServer.jSelectProc(procName, params);
            for(int i=0; i<buf.getRecordCount(); i++)
            {
                server = new Server(); 
                f=0;
                server.setId(buf.getData(f++, i)); // serverId
                server.setHostname(buf.getData(f++, i)); // hostname
                server.setIpAddress(buf.getData(f++, i)); // ipAddress
                server.setPort(buf.getData(f++, i)); // port
                server.setProtocol(buf.getData(f++, i)); // protocol
                server.setXferIpAddress(buf.getData(f++, i)); // xferIpAddress
                server.setXferPort(buf.getData(f++, i)); // xferPort
                server.setXferProtocol(buf.getData(f++, i)); // xferProtocol
                server.setBuildNum(buf.getData(f++, i)); // buildNum
                server.setOsVersion(buf.getData(f++, i)); // osVersion
                server.setGcdpVersion(buf.getData(f++, i)); // gcdpVersion
                server.setCiVersion(buf.getData(f++, i)); // ciVersion
                server.setMctpVersion(buf.getData(f++, i)); // mctpVersion
                server.setApplianceType(buf.getData(f++, i)); // applianceType
                server.setStatusMask(buf.getData(f++, i)); // statusMask
                server.setModeMask(buf.getData(f++, i)); // modeMask
                server.setCreated(buf.getData(f++, i)); // created
                server.setLastModified(buf.getData(f++, i)); // lastModified
                server.setCpuType(buf.getData(f++, i)); // cpuType
                server.setNumCpus(buf.getData(f++, i)); // numCpus
                server.setDiskAvail(buf.getData(f++, i)); // diskAvail
                server.setDiskLocked(buf.getData(f++, i)); // diskLocked
                server.setDiskTotal(buf.getData(f++, i)); // diskTotal
                server.setMaxSnfClients(buf.getData(f++, i)); // maxSnfClients
                server.setHealthMask(buf.getData(f++, i)); // healthMask
                server.setClientId(buf.getData(f++, i)); // clientId
                server.setCacheVendorName(buf.getData(f++, i)); // cacheVendorName
                server.setCacheProxyId(buf.getData(f++, i)); // cacheProxyId
                server.setCacheUsername(buf.getData(f++, i)); // cacheUsername
                server.setCachePassword(buf.getData(f++, i)); // cachePassword
                server.setCacheAdminPort(buf.getData(f++, i)); // cacheAdminPort
                server.setCacheProxyPort(buf.getData(f++, i)); // cacheProxyPort
                server.setCacheUseHttps(buf.getData(f++, i)); // cacheUseHttps
                server.setIsColocated(buf.getData(f++, i)); // isColocated
                server.setIsDeleted(buf.getData(f++, i)); // isDeleted
                servers.add(server);
            }

            params.removeAllElements();
            params = null;
            buf = null;
            server = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return servers;
    }

    /**
     * Defaults regardless to false.
     */
    public Vector serverGetAll(int netsegId, int roleMask)
        throws RemoteException
    {
        return serverGetAll(netsegId, roleMask, false);
    }

    /**
     * Uses role mask 0 with the non-regardless procedure.
     */
    public Vector serverGetAll(int netsegId)
        throws RemoteException
    {
        return serverGetAll(netsegId, 0);
    }

    /**
     * Uses role mask 0 with the regardless procedure.
     */
    public Vector serverGetAllRegardless(int netsegId)
        throws RemoteException
    {
        return serverGetAll(netsegId, 0, true);
    }

    /**
     * Asks serverGetAll for role mask 1 and returns the only match. No match, several matches or a
     * failed query all give null, after a warning.
     */
    public Server groupLeaderGet(int netsegId)
        throws RemoteException
    {
        Vector servers = null;
        Server server = null;

        servers = serverGetAll(netsegId, 1);
        if(servers.size() == 1)
        {
            server = (Server)servers.elementAt(0);
        }
        else
        {
            if(traceWarning())
                traceWarning("Not exactly one row returned ("+servers.size()+"), cannot get group leader "+netsegId);
        }
        servers.removeAllElements();
        servers = null;

        return server;
    }

    /**
     * Returns the serverGetAll result for role mask 26 unchanged; it is an empty Vector when
     * nothing matches or the query fails.
     */
    public Vector backendServersGet(int netsegId)
        throws RemoteException
    {
        Vector servers = null;

        servers = serverGetAll(netsegId, 26);

        return servers;
    }

    /**
     * Follows the same single-match rule as groupLeaderGet with role mask 4, and returns null
     * unless exactly one server comes back.
     */
    public Server ccmGet(int netsegId)
        throws RemoteException
    {
        Vector servers = null;
        Server server = null;

        servers = serverGetAll(netsegId, 4);
        if(servers.size() == 1)
        {
            server = (Server)servers.elementAt(0);
        }
        else
        {
            if(traceWarning())
                traceWarning("Not exactly one row returned ("+servers.size()+"), cannot get CCM "+netsegId);
        }
        servers.removeAllElements();
        servers = null;

        return server;
    }

    /**
     * Reads the first column of a single row as a java.util.Date. Returns null when the buffer is
     * null (no warning), when the row count is not exactly one (with a warning), or when an
     * exception such as a ClassCastException is traced.
     */
    public Date timestampGet(int netsegId)
        throws RemoteException
    {
        Date timestamp = null;
        Vector params = null;
        SMBuffer buf = null;
        String procName = null;

        try
        {
            procName = "cmpNetsegTimestampGet";
            params = new Vector();
            params.add(new Integer(netsegId));
            buf = m_DbServer.jSelectProc(procName, params);
            if(buf != null)
            {
                if(buf.getRecordCount() == 1)
                {
                    timestamp = (Date)buf.getData(0, 0);
                }
                else
                {
                    if(traceWarning())
                        traceWarning("Not exactly one row returned ("+buf.getRecordCount()+"), cannot get timestamp for networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return timestamp;
    }

    /**
     * Runs cmpNetsegTimestampSet with only the segment id, so the stored value is chosen by the
     * procedure. Returns its status, 0 on success, or -1 after a traced exception.
     */
    public int timestampSet(int netsegId)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;
    
        try
        {
            procName = "cmpNetsegTimestampSet";
            params = new Vector();
            params.add(new Integer(netsegId));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not set networkSegment timestamp for netseg "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return returnValue;
    }
    
    /**
     * Calls netsegCacheGetAll with segment id 0.
     */
    public Vector netsegCacheGetForAll()
        throws RemoteException
    {
        return netsegCacheGetAll(0);
    }


    /**
     * Builds one NetsegCache per row from 11 columns: the cache's own fields, then the owning
     * segment's name and IP address, then the creation time. The column order must match these
     * setters. Failures are traced and the caches read so far are returned.
     */
    public Vector netsegCacheGetAll(int netsegId)
        throws RemoteException
    {
        Vector caches = new Vector();
        SMBuffer buf = null;
        NetsegCache ncache = null;
        Vector params = null;
        int f = 0;
        String procName = null;

        try
        {
            procName = "cmpNetsegCacheGetAll";
            params = new Vector();
            params.add(new Integer(netsegId));
            buf = m_DbServer.jSelectProc(procName, params);
            for(int i=0; i<buf.getRecordCount(); i++)
            {
                ncache = new NetsegCache();
                f=0;
                ncache.setId(buf.getData(f++, i)); // netsegCacheId
                ncache.setName(buf.getData(f++, i)); // name
                ncache.setHostname(buf.getData(f++, i)); // hostname
                ncache.setIpAddress(buf.getData(f++, i)); // ipAddress
                ncache.setExternalCacheId(buf.getData(f++, i)); // externalCacheId
                ncache.setNetworkSegmentId(buf.getData(f++, i)); // networkSegmentId
                ncache.setSequenceNo(buf.getData(f++, i)); // sequenceNo
                ncache.setVendorName(buf.getData(f++, i)); // vendorName
                ncache.setNetworkSegmentName(buf.getData(f++, i)); // netsegName
                ncache.setNetworkSegmentIpAddress(buf.getData(f++, i)); // netsegIpAddr
                ncache.setCreated(buf.getData(f++, i)); // created
                caches.add(ncache);
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return caches;
    }


    /**
     * Inserts each NetsegCache inside one transaction and returns the new ids in input order.
     * Example: two caches given ids 7 and 9 return [7, 9] and commit; if the second returns -1,
     * the loop throws, the list is emptied and the first insert is rolled back. netsegId appears
     * only in the empty-list message. The segment each row joins comes from the cache's own
     * getNetworkSegmentId.
     */
    public Vector netsegCacheAdd(int netsegId, Vector cacheVector)
        throws RemoteException
    {
        int ret = 0;
        int netsegCacheId = 0;
        JdbcTransaction tran = null;
        NetsegCache ncache = null;
        Vector netsegCacheIds = new Vector();

        if(cacheVector.size() == 0)
        {
            // Nothing to add;
            if (traceInfo())
                traceInfo("Tried to add netsegCaches to networkSegment "+netsegId+" but there were no netsegCaches to add.");
        }
        else
        {
            try
            {
                tran = m_DbServer.beginTransaction();

                // Add all netsegCaches
                for(int i=0; i<cacheVector.size(); i++)
                {
                    ncache = (NetsegCache)cacheVector.elementAt(i);
                    // Passing tran makes netsegCacheAddImpl select through tran.jTranSelectProc,
                    // so each insert belongs to this transaction.
                    netsegCacheId = netsegCacheAdd(ncache, tran);
                    if(netsegCacheId == -1)
                    {
                        throw new Exception("Could not add netsegCache to netseg");
                    }
                    netsegCacheIds.add(new Integer(netsegCacheId));
                }
            }
            catch(Exception ex)
            {
                if(traceException())
                    traceException(ex);
                // An empty result is how callers such as netsegCacheReplace detect failure: they
                // compare its size with the input size.
                netsegCacheIds.removeAllElements();
            }
            finally
            {
                if(tran != null)
                {
                    // The commit test looks at the id from the last insert. Any positive id
                    // commits, and the -1 left by a failed insert rolls back.
                    if(netsegCacheId > 0)
                        tran.commitTransaction();
                    else
                        tran.rollbackTransaction();
                }
            }
        }

        return netsegCacheIds;
    }

    public int netsegCacheAdd(NetsegCache netsegCache)
        throws RemoteException
    {
        return netsegCacheAddImpl(netsegCache, null);
    }

    public int netsegCacheAdd(NetsegCache netsegCache, JdbcTransaction tran)
        throws RemoteException
    {
        return netsegCacheAddImpl(netsegCache, tran);
    }

    /**
     * Sends name, hostname, IP address, external cache id, segment id and sequence number, in that
     * order. Returns the id in the first column of the single result row. It returns -1 on a null
     * buffer, a row count other than one, a result of -1, or an exception. With tran it selects
     * through tran.jTranSelectProc, otherwise through m_DbServer.
     */
    public int netsegCacheAddImpl(NetsegCache netsegCache, JdbcTransaction tran)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        SMBuffer resultBuf = null;
        String procName = null;
        int numRows = -1;
        int returnCode = -1;
    
        try
        {
            procName = "cmpNetsegCacheAdd";
            params = new Vector();
            params.add(netsegCache.getName());
            params.add(netsegCache.getHostname());
            params.add(netsegCache.getIpAddress());
            params.add(new Integer(netsegCache.getExternalCacheId()));
            params.add(new Integer(netsegCache.getNetworkSegmentId()));
            params.add(new Integer(netsegCache.getSequenceNo()));
            if(tran == null)
                resultBuf = m_DbServer.jSelectProc(procName, params);
            else
                resultBuf = tran.jTranSelectProc(procName, params);
            if(resultBuf == null)
            {
                // We were expecting a buffer
                if(traceWarning())
                {
                    traceWarning("Could not add netsegCache "+netsegCache.getName()+" "+
                            " to networkSegment "+netsegCache.getNetworkSegmentId()+" "+
                            "Result buffer is null.");
                }
            }
            else if((numRows = resultBuf.getRecordCount()) != 1)
            {
                // We were expecting exactly one row
                if(traceWarning())
                {
                    traceWarning("Could not add netsegCache "+netsegCache.getName()+" "+
                            " to networkSegment "+netsegCache.getNetworkSegmentId()+" "+
                            "Did not get back exactly one row, got "+numRows+" instead");
                }
                returnValue = -1;
            }
            else if((returnCode = ((Integer)resultBuf.getData(0,0)).intValue()) == -1)
            {
                // The stored procedure returned a bad result
                if(traceWarning())
                {
                    traceWarning("Could not add netsegCache "+netsegCache.getName()+" "+
                            " to networkSegment "+netsegCache.getNetworkSegmentId()+" "+
                            "Got back a bad id = "+returnCode);
                }
            }
            else
            {
                // Everything is OK
                returnValue = returnCode;
            }
        
            params.removeAllElements();
            params = null;
            resultBuf = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return returnValue;
    }

    /**
     * Passes both ids to cmpNetsegCacheRemove: netsegCacheRemove fills the segment slot with 0 and
     * netsegCacheRemoveAll fills the cache slot with 0. Returns the status, 0 on success, or -1
     * after a traced exception. It never joins a transaction.
     */
    private int netsegCacheDoRemove(int netsegId, int netsegCacheId)
    {
        int ret = -1;
        Vector params = null;
        String procName = null;
     
        try 
        {
            procName = "cmpNetsegCacheRemove";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(netsegCacheId));
            ret = m_DbServer.jRunProc(procName, params);
            if(ret != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not remove netsegCache "+netsegCacheId+" from networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
     
        return ret;
    }

    /**
     * Removes by cache id alone, with 0 in the segment slot.
     */
    public int netsegCacheRemove(int netsegCacheId)
        throws RemoteException
    {
        return netsegCacheDoRemove(0, netsegCacheId);
    }

    /**
     * Removes by segment, with 0 in the cache slot; netsegCacheReplace relies on its status.
     */
    public int netsegCacheRemoveAll(int netsegId)
        throws RemoteException
    {
        return netsegCacheDoRemove(netsegId, 0);
    }

    /**
     * Removes the segment's caches, then adds the new ones, and returns 0 only if both steps
     * succeed. The removal completes on its own before netsegCacheAdd opens its transaction, so a
     * failed add leaves the segment with neither the old caches nor the new ones. An empty
     * cacheVector keeps ret at 0, because an empty id list matches the empty input in size.
     */
    public int netsegCacheReplace(int netsegId, Vector cacheVector)
        throws RemoteException
    {
        int ret = -1;
        Vector caches = null;

        try
        {
            ret = netsegCacheRemoveAll(netsegId);
            // Only -1 counts as a failed removal. Any other status goes on to the adds and, if the
            // counts then match, is returned unchanged.
            if(ret == -1)
            {
                // This was bad, clean up
                if(traceWarning())
                {
                    traceWarning("Could not remove old netsegCaches for networkSegment "+netsegId);
                }
            }
            else
            {
                caches = netsegCacheAdd(netsegId, cacheVector);
                // netsegCacheAdd always returns a Vector. A failed add shows up as an empty
                // Vector, so the number of ids is compared with the number of caches requested.
                if(caches == null || caches.size() != cacheVector.size())
                {
                    // This was bad, clean up
                    if(traceWarning())
                    {
                        traceWarning("Could not add new netsegCaches for networkSegment "+netsegId);
                    }
                    ret = -1;
                }
            }
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return ret;
    }

    /**
     * Calls netsegBalancerGetAll with segment id 0.
     */
    public Vector netsegBalancerGetForAll()
        throws RemoteException
    {
        return netsegBalancerGetAll(0);
    }

    /**
     * Mirrors netsegCacheGetAll, with a loadBalancerId column in place of the external cache id;
     * each row has 11 columns read in order.
     */
    public Vector netsegBalancerGetAll(int netsegId)
        throws RemoteException
    {
        Vector balancers = new Vector();
        SMBuffer buf = null;
        NetsegBalancer nbalancer = null;
        Vector params = null;
        int f = 0;
        String procName = null;

        try 
        {
            procName = "cmpNetsegBalancerGetAll";
            params = new Vector();
            params.add(new Integer(netsegId));
            buf = m_DbServer.jSelectProc(procName, params);
            for(int i=0; i<buf.getRecordCount(); i++)
            {
                nbalancer = new NetsegBalancer();
                f=0;
                nbalancer.setId(buf.getData(f++, i)); // netsegBalancerId
                nbalancer.setName(buf.getData(f++, i)); // name
                nbalancer.setHostname(buf.getData(f++, i)); // hostname
                nbalancer.setIpAddress(buf.getData(f++, i)); // ipAddress
                nbalancer.setLoadBalancerId(buf.getData(f++, i)); // loadBalancerId
                nbalancer.setNetworkSegmentId(buf.getData(f++, i)); // networkSegmentId
                nbalancer.setSequenceNo(buf.getData(f++, i)); // sequenceNo
                nbalancer.setVendorName(buf.getData(f++, i)); // vendorName
                nbalancer.setNetworkSegmentName(buf.getData(f++, i)); // netsegName
                nbalancer.setNetworkSegmentIpAddress(buf.getData(f++, i)); // netsegIpAddr
                nbalancer.setCreated(buf.getData(f++, i)); // created
                balancers.add(nbalancer);
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return balancers;
    }


    /**
     * Works as the same all-or-nothing batch as the cache version. Ids come back in input order,
     * an empty Vector signals failure, and the commit depends on the last returned id being
     * positive. The segment written for each balancer comes from its own getNetworkSegmentId, not
     * from netsegId.
     */
    public Vector netsegBalancerAdd(int netsegId, Vector balancerVector)
        throws RemoteException
    {
        int ret = 0;
        int netsegBalancerId = 0;
        JdbcTransaction tran = null;
        NetsegBalancer nbalancer = null;
        Vector balancerIds = new Vector();

        if(balancerVector.size() == 0)
        {
            // Nothing to add;
            if (traceInfo())
                traceInfo("Tried to add netsegBalancers to networkSegment "+netsegId+" but there were no netsegBalancers to add.");
        }
        else
        {
            try
            {
                tran = m_DbServer.beginTransaction();

                // Add all netsegBalancers
                for(int i=0; i<balancerVector.size(); i++)
                {
                    nbalancer = (NetsegBalancer)balancerVector.elementAt(i);
                    netsegBalancerId = netsegBalancerAdd(nbalancer, tran);
                    if(netsegBalancerId == -1)
                    {
                        throw new Exception("Could not add netsegBalancer to netseg");
                    }
                    balancerIds.add(new Integer(netsegBalancerId));
                }
            }
            catch(Exception ex)
            {
                if(traceException())
                    traceException(ex);
                balancerIds.removeAllElements();
            }
            finally
            {
                if(tran != null)
                {
                    if(netsegBalancerId > 0)
                        tran.commitTransaction();
                    else
                        tran.rollbackTransaction();
                }
            }
        }

        return balancerIds;
    }

    public int netsegBalancerAdd(NetsegBalancer netsegBalancer)
        throws RemoteException
    {
        return netsegBalancerAddImpl(netsegBalancer, null);
    }

    public int netsegBalancerAdd(NetsegBalancer netsegBalancer, JdbcTransaction tran)
        throws RemoteException
    {
        return netsegBalancerAddImpl(netsegBalancer, tran);
    }

    /**
     * Sends name, hostname, IP address, load balancer id, segment id and sequence number to
     * cmpNetsegBalancerAdd. Returns the new id under the same rules as netsegCacheAddImpl: the
     * first column of exactly one row, otherwise -1.
     */
    public int netsegBalancerAddImpl(NetsegBalancer netsegBalancer, JdbcTransaction tran)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        SMBuffer resultBuf = null;
        String procName = null;
        int numRows = -1;
        int returnCode = -1;

        try 
        {
            procName = "cmpNetsegBalancerAdd";
            params = new Vector();
            params.add(netsegBalancer.getName());
            params.add(netsegBalancer.getHostname());
            params.add(netsegBalancer.getIpAddress());
            params.add(new Integer(netsegBalancer.getLoadBalancerId()));
            params.add(new Integer(netsegBalancer.getNetworkSegmentId()));
            params.add(new Integer(netsegBalancer.getSequenceNo()));
            if(tran == null)
                resultBuf = m_DbServer.jSelectProc(procName, params);
            else
                resultBuf = tran.jTranSelectProc(procName, params);
            if(resultBuf == null)
            {
                // We were expecting a buffer
                if(traceWarning())
                {
                    traceWarning("Could not add netsegBalancer "+netsegBalancer.getName()+" "+
                            " to networkSegment "+netsegBalancer.getNetworkSegmentId()+" "+
                            "Result buffer is null.");
                }
            }
            else if((numRows = resultBuf.getRecordCount()) != 1)
            {
                // We were expecting exactly one row
                if(traceWarning())
                {
                    traceWarning("Could not add netsegBalancer "+netsegBalancer.getName()+" "+
                            " to networkSegment "+netsegBalancer.getNetworkSegmentId()+" "+
                            "Did not get back exactly one row, got "+numRows+" instead");
                }
                returnValue = -1;
            }
            else if((returnCode = ((Integer)resultBuf.getData(0,0)).intValue()) == -1)
            {
                // The stored procedure returned a bad result
                if(traceWarning())
                {
                    traceWarning("Could not add netsegBalancer "+netsegBalancer.getName()+" "+
                            " to networkSegment "+netsegBalancer.getNetworkSegmentId()+" "+
                            "Got back a bad id = "+returnCode);
                }
            }
            else
            {
                // Everything is OK
                returnValue = returnCode;
            }

            params.removeAllElements();
            params = null;
            resultBuf = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return returnValue;
    }

    /**
     * Mirrors netsegCacheDoRemove for balancers. One id of the pair is 0, depending on whether
     * netsegBalancerRemove or netsegBalancerRemoveAll called it, and the status is returned.
     */
    private int netsegBalancerDoRemove(int netsegId, int netsegBalancerId)
    {
        int ret = -1;
        Vector params = null;
        String procName = null;
     
        try 
        {
            procName = "cmpNetsegBalancerRemove";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(netsegBalancerId));
            ret = m_DbServer.jRunProc(procName, params);
            if(ret != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not remove netsegBalancer "+netsegBalancerId+" from networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
     
        return ret;
    }

    public int netsegBalancerRemove(int netsegBalancerId)
        throws RemoteException
    {
        return netsegBalancerDoRemove(0, netsegBalancerId);
    }

    public int netsegBalancerRemoveAll(int netsegId)
        throws RemoteException
    {
        return netsegBalancerDoRemove(netsegId, 0);
    }

    /**
     * Follows the same two-step flow as netsegCacheReplace: a stand-alone removal, then a
     * transactional batch add. The number of returned ids must equal balancerVector's size for ret
     * to keep the removal's status.
     */
    public int netsegBalancerReplace(int netsegId, Vector balancerVector)
        throws RemoteException
    {
        int ret = -1;
        Vector balancers = null;

        try
        {
            ret = netsegBalancerRemoveAll(netsegId);
            if(ret == -1)
            {
                // This was bad, clean up
                if(traceWarning())
                {
                    traceWarning("Could not remove old netsegBalancers for networkSegment "+netsegId);
                }
            }
            else
            {
                balancers = netsegBalancerAdd(netsegId, balancerVector);
                // netsegBalancerAdd always returns a non-null Vector. A failed add shows up as an
                // empty Vector, so the number of ids is compared with the number requested.
                if(balancers == null || balancers.size() != balancerVector.size())
                {
                    // This was bad, clean up
                    if(traceWarning())
                    {
                        traceWarning("Could not add new netsegBalancers for networkSegment "+netsegId);
                    }
                    ret = -1;
                }
            }
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return ret;
    }


    /**
     * Runs cmpNetsegGrpLdrGetAll with an empty parameter list and returns one Server per row. Each
     * row starts with five leading columns, and the Server is filled from the 35 server columns
     * that follow, the same layout serverGetAll reads.
     */
    public Vector getAllGroupLeaders()
        throws RemoteException
    {
        Vector params = null;
        SMBuffer buf = null;
        String procName = null;
        Vector servers = new Vector();
        Server server = null;
        int numServers = -1;
        int prevNetsegId = -1;
        String prevHost = null;
        String prevIpAddr = null;
        String prevPort = null;
        String prevProto = null;
        int f = 0;
    
    
        try
        {
            procName = "cmpNetsegGrpLdrGetAll";
            params = new Vector();
            buf = m_DbServer.jSelectProc(procName, params);
            for(int i=0;i<buf.getRecordCount();i++)
            {
                server = new Server(); 
                f=0;
                // Reading these five columns moves f to 5, where the server columns begin. Their
                // casts still apply, so a type mismatch here throws a ClassCastException, which is
                // traced, and the servers read so far are returned.
                int netsegId = ((Integer)buf.getData(f++, i)).intValue();
                String host = (String)buf.getData(f++, i);
                String hostIp = (String)buf.getData(f++, i);
                String port = (String)buf.getData(f++, i);
                String protocol  = (String)buf.getData(f++, i);
                server.setId(buf.getData(f++, i)); // serverId
                server.setHostname(buf.getData(f++, i)); // hostname
                server.setIpAddress(buf.getData(f++, i)); // ipAddress
                server.setPort(buf.getData(f++, i)); // port
                server.setProtocol(buf.getData(f++, i)); // protocol
                server.setXferIpAddress(buf.getData(f++, i)); // xferIpAddress
                server.setXferPort(buf.getData(f++, i)); // xferPort
                server.setXferProtocol(buf.getData(f++, i)); // xferProtocol
                server.setBuildNum(buf.getData(f++, i)); // buildNum
                server.setOsVersion(buf.getData(f++, i)); // osVersion
                server.setGcdpVersion(buf.getData(f++, i)); // gcdpVersion
                server.setCiVersion(buf.getData(f++, i)); // ciVersion
                server.setMctpVersion(buf.getData(f++, i)); // mctpVersion
                server.setApplianceType(buf.getData(f++, i)); // applianceType
                server.setStatusMask(buf.getData(f++, i)); // statusMask
                server.setModeMask(buf.getData(f++, i)); // modeMask
                server.setCreated(buf.getData(f++, i)); // created
                server.setLastModified(buf.getData(f++, i)); // lastModified
                server.setCpuType(buf.getData(f++, i)); // cpuType
                server.setNumCpus(buf.getData(f++, i)); // numCpus
                server.setDiskAvail(buf.getData(f++, i)); // diskAvail
                server.setDiskLocked(buf.getData(f++, i)); // diskLocked
                server.setDiskTotal(buf.getData(f++, i)); // diskTotal
                server.setMaxSnfClients(buf.getData(f++, i)); // maxSnfClients
                server.setHealthMask(buf.getData(f++, i)); // healthMask
                server.setClientId(buf.getData(f++, i)); // clientId
                server.setCacheVendorName(buf.getData(f++, i)); // cacheVendorName
                server.setCacheProxyId(buf.getData(f++, i)); // cacheProxyId
                server.setCacheUsername(buf.getData(f++, i)); // cacheUsername
                server.setCachePassword(buf.getData(f++, i)); // cachePassword
                server.setCacheAdminPort(buf.getData(f++, i)); // cacheAdminPort
                server.setCacheProxyPort(buf.getData(f++, i)); // cacheProxyPort
                server.setCacheUseHttps(buf.getData(f++, i)); // cacheUseHttps
                server.setIsColocated(buf.getData(f++, i)); // isColocated
                server.setIsDeleted(buf.getData(f++, i)); // isDeleted
                servers.add(server);
            }
            params.removeAllElements();
            params = null;
            buf = null;
            server = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return servers;
    }

    /**
     * Runs cmpNetsegGrpLdrUpdate with the segment id and the old and new leader ids. On status 0
     * it reloads channels through the content group API and returns that call's result instead, so
     * 0 from this method means both steps succeeded. A nonzero update status is returned as is,
     * and no reload happens.
     */
    public int updateGroupLeader(int netsegId, int oldLeaderId, int newLeaderId)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;


        try
        {
            procName = "cmpNetsegGrpLdrUpdate";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(oldLeaderId));
            params.add(new Integer(newLeaderId));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not updateGroupLeader for "+netsegId+" from "+oldLeaderId+" to "+newLeaderId+".");
                }
            }
            else
            {
                // This warning is written on every successful update, not only when something goes
                // wrong, so it shows up whenever warnings are traced.
                if(traceWarning())
                {
                    traceWarning("Updating the channels because we changed the group leader for networkSegment "+netsegId+".  If this is causing poor performance, we might want to look more closely at how we do this.");
                }
                // Reload the channels for the new group leader
                returnValue = m_DbServer.contentGroupApi().loadChannels();
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return returnValue;
    }


    /**
     * Looks up a segment id by name from the first column of a single row. A null buffer, no match
     * or several matches give -1; the last two also log a warning.
     */
    public int getIdByName(String netsegName)
        throws RemoteException
    {
        int netsegId = -1;
        Vector params = null;
        SMBuffer buf = null;
        String procName = null;


        try
        {
            procName = "cmpNetsegGetByName";
            params = new Vector();
            params.add(netsegName);
            buf = m_DbServer.jSelectProc(procName, params);
            if(buf != null)
            {
                if(buf.getRecordCount() == 1)
                {
                    netsegId = ((Integer)buf.getData(0, 0)).intValue();
                }
                else
                {
                    if(traceWarning())
                        traceWarning("Not exactly one row returned ("+buf.getRecordCount()+"), cannot get networkSegment id for "+netsegName);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return netsegId;
    }

    /**
     * Uses the same lookup and return rules as getIdByName, through cmpNetsegGetByNameAndUndelete.
     */
    public int getIdByNameAndUndelete(String netsegName)
        throws RemoteException
    {
        int netsegId = -1;
        Vector params = null;
        SMBuffer buf = null;
        String procName = null;


        try
        {
            procName = "cmpNetsegGetByNameAndUndelete";
            params = new Vector();
            params.add(netsegName);
            buf = m_DbServer.jSelectProc(procName, params);
            if(buf != null)
            {
                if(buf.getRecordCount() == 1)
                {
                    netsegId = ((Integer)buf.getData(0, 0)).intValue();
                }
                else
                {
                    if(traceWarning())
                        traceWarning("Not exactly one row returned ("+buf.getRecordCount()+"), cannot get networkSegment id for "+netsegName);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return netsegId;
    }

    /**
     * Sets or clears one statusMask bit on each server that serverGetAll returns, making one
     * serverApi call per server. A failure does not stop the loop. Example: for servers A, B and C
     * where B returns -1, C is still updated and the result is -1. No servers, or every call
     * succeeding, returns 0.
     */
    public int serverStatusMaskSetBit(int netsegId, int bit, boolean setBit)
        throws RemoteException
    {
        Vector servers = null;
        Server server = null;
        int ret = -1;
        int returnValue = 0;

        try
        {
            // Role mask 191 is the same value doGet uses when it loads a segment's servers.
            servers = serverGetAll(netsegId, 191);
            if(servers.size() == 0)
            {
                if (traceInfo())
                    traceInfo("There are no servers in the network.  Not setting statusMask bit.");
            }
            else
            {
                // We got all the servers
                // Now set the statusMask bit
                for(int j=0; j<servers.size(); j++)
                {
                    server = (Server)servers.elementAt(j);
                    // Only -1 is recorded. Any other nonzero status from statusMaskSetBit leaves
                    // returnValue at 0.
                    ret = m_DbServer.serverApi().statusMaskSetBit(server.getId(), bit, setBit);
                    if(ret == -1)
                        returnValue = ret;
                }
            }
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return returnValue;
    }

    /**
     * Unlike serverStatusMaskSetBit, passes the whole mask to one cmpNetsegServerSetStatus call
     * for the segment instead of updating servers one by one. Returns its status, 0 on success.
     */
    public int serverStatusMaskSet(int netsegId, int mask)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;
    
        try
        {
            procName = "cmpNetsegServerSetStatus";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(new Integer(mask));
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not set statusMask to "+mask+" for all servers on networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }
    
        return returnValue;
    }


    /**
     * Reads one row per pair of content group and server, and folds consecutive rows with the same
     * contentGroupId into one ContentGroup holding their servers. Example: rows with group ids 5,
     * 5, 8 give two groups, the first with two servers and the second with one. Grouping compares
     * only against the previous row, so the procedure must return each group's rows together. An
     * id that reappears after a gap produces a second ContentGroup.
     */
    public Vector getContentGroups(int netsegId, String hostedSiteId)
        throws RemoteException
    {
        Vector params = null;
        SMBuffer buf = null;
        String procName = null;
        Vector contentGroups = new Vector();
        ContentGroup contentGroup = null;
        Vector servers = new Vector();
        Server server = null;
        // Starting at -1 makes the first row open a new group, as long as no real group id is -1.
        int prevContentGroupId = -1;
        int f = 0;


        try
        {
            procName = "cmpNetsegGroupGetAll";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(hostedSiteId);
            buf = m_DbServer.jSelectProc(procName, params);
            for(int i=0; i<buf.getRecordCount(); i++)
            {
                f=0;
                int contentGroupId = ((Integer)buf.getData(f++, i)).intValue();
                if(contentGroupId != prevContentGroupId)
                {
                    // contentGroup is null on the first row, so nothing is stored until a second
                    // group starts.
                    if(contentGroup != null)
                    {
                        // Store the previous group's servers
                        contentGroup.setServers(servers);
                        servers.removeAllElements();
                    }
                    contentGroup = new ContentGroup();
                    contentGroup.setId(contentGroupId); // contentGroupId
                    contentGroup.setName(buf.getData(f++, i)); // name
                    contentGroup.setTypeMask(buf.getData(f++, i)); // typeMask
                    contentGroup.setHostedSiteId(buf.getData(f++, i)); // hostedSiteId
                    contentGroup.setParentId(buf.getData(f++, i)); // parentId
                    contentGroup.setCreatedById(buf.getData(f++, i)); // createdById
                    contentGroup.setCreated(buf.getData(f++, i)); // created
                    contentGroup.setLastModifiedById(buf.getData(f++, i)); // lmoById
                    contentGroup.setLastModified(buf.getData(f++, i)); // lastModified
                    contentGroup.setIsAvailable(buf.getData(f++, i)); // isAvailable
                    contentGroup.setIsDeleted(buf.getData(f++, i)); // isDeleted
                    contentGroups.add(contentGroup);
                }
                else
                {
                    // Skip the first 10 fields because they are the same
                    f+=10;
                }
                // After either branch, f points at column 11, the first server column, past the
                // group id and the ten group fields.
                server = new Server();
                server.setId(buf.getData(f++, i)); // serverId
                server.setHostname(buf.getData(f++, i)); // hostname
                server.setIpAddress(buf.getData(f++, i)); // ipAddress
                server.setPort(buf.getData(f++, i)); // port
                server.setProtocol(buf.getData(f++, i)); // protocol
                server.setXferIpAddress(buf.getData(f++, i)); // xferIpAddress
                server.setXferPort(buf.getData(f++, i)); // xferPort
                server.setXferProtocol(buf.getData(f++, i)); // xferProtocol
                server.setBuildNum(buf.getData(f++, i)); // buildNum
                server.setOsVersion(buf.getData(f++, i)); // osVersion
                server.setGcdpVersion(buf.getData(f++, i)); // gcdpVersion
                server.setCiVersion(buf.getData(f++, i)); // ciVersion
                server.setMctpVersion(buf.getData(f++, i)); // mctpVersion
                server.setApplianceType(buf.getData(f++, i)); // applianceType
                server.setStatusMask(buf.getData(f++, i)); // statusMask
                server.setModeMask(buf.getData(f++, i)); // modeMask
                server.setCreated(buf.getData(f++, i)); // created
                server.setLastModified(buf.getData(f++, i)); // lastModified
                server.setCpuType(buf.getData(f++, i)); // cpuType
                server.setNumCpus(buf.getData(f++, i)); // numCpus
                server.setDiskAvail(buf.getData(f++, i)); // diskAvail
                server.setDiskLocked(buf.getData(f++, i)); // diskLocked
                server.setDiskTotal(buf.getData(f++, i)); // diskTotal
                server.setMaxSnfClients(buf.getData(f++, i)); // maxSnfClients
                server.setHealthMask(buf.getData(f++, i)); // healthMask
                server.setClientId(buf.getData(f++, i)); // clientId
                server.setCacheVendorName(buf.getData(f++, i)); // cacheVendorName
                server.setCacheProxyId(buf.getData(f++, i)); // cacheProxyId
                server.setCacheUsername(buf.getData(f++, i)); // cacheUsername
                server.setCachePassword(buf.getData(f++, i)); // cachePassword
                server.setCacheAdminPort(buf.getData(f++, i)); // cacheAdminPort
                server.setCacheProxyPort(buf.getData(f++, i)); // cacheProxyPort
                server.setCacheUseHttps(buf.getData(f++, i)); // cacheUseHttps
                server.setIsColocated(buf.getData(f++, i)); // isColocated
                server.setIsDeleted(buf.getData(f++, i)); // isDeleted
                servers.add(server);
                prevContentGroupId = contentGroupId;
            }

            // The loop stores servers only when the id changes, so the last group's servers are
            // attached here. With no rows, contentGroup is null and an empty Vector is returned.
            if(contentGroup != null)
                contentGroup.setServers(servers);

            params.removeAllElements();
            params = null;
            buf = null;
            contentGroup = null;
            servers = null;
            server = null;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return contentGroups;
    }

    /**
     * Writes name as the segment's display name through cmpNetsegDisplayNameSet and returns the
     * status: 0 on success, or -1 after a traced exception.
     */
    public int displayNameSet(int netsegId, String name)
        throws RemoteException
    {
        int returnValue = -1;
        Vector params = null;
        String procName = null;

        try 
        {
            procName = "cmpNetsegDisplayNameSet";
            params = new Vector();
            params.add(new Integer(netsegId));
            params.add(name);
            returnValue = m_DbServer.jRunProc(procName, params);
            if(returnValue != 0)
            {
                if(traceWarning())
                {
                    traceWarning("Could not set the name to "+name+" for networkSegment "+netsegId);
                }
            }
            params.removeAllElements();
            params = null;
        }
        catch(Exception e)
        {
            if(traceException())
                traceException(e);
        }

        return returnValue;
    }

    /**
     * Returns the value in the first column of the single row that cmpNetsegFind yields. No row or
     * a null buffer gives -1. More than one row logs a warning and throws DbException, the only
     * failure this class passes back to its caller.
     */
    public int find(int netsegId)
        throws DbException, RemoteException
    {
        int returnValue = -1;
        int netsegIdTest = -1;
        Vector params = null;
        String procName = null;
        SMBuffer buf = null;
        int count = -1;

        try
        {
            procName = "cmpNetsegFind";
            params = new Vector();
            params.add(new Integer(netsegId));
            buf = m_DbServer.jSelectProc(procName, params);
            // params is cleared before the buffer is inspected, so the DbException path below
            // needs no clean-up of its own.
            params.removeAllElements();
            params = null;
            if(buf != null)
            {
                if((count = buf.getRecordCount()) == 1)
                {
                    returnValue = ((Integer)buf.getData(0, 0)).intValue();
                }
                else
                {
                    if(traceWarning())
                        traceWarning("Not exactly one row returned ("+buf.getRecordCount()+"), cannot find networkSegment (networkSegmentId: "+netsegId+")");
                    if (count > 1)
                        throw new DbException("More than one row in the database for networkSegment (networkSegmentId: "+netsegId+")");
                }
            }
        }
        catch(DbException dbe)
        {
            // This is caught ahead of the general handler so that the DbException reaches the
            // caller instead of being traced; every other exception still ends in -1.
            throw dbe;
        }
        catch(Exception ex)
        {
            if(traceException())
                traceException(ex);
        }

        return returnValue;
    }

}
