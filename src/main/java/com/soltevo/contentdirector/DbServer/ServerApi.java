/*
 * Server records are read and written through named stored procedures, run by the DbServer given
 * at construction, and the object is registered as a remote API under the given name. Reads turn
 * SMBuffer result rows into Server, HostedSite, NetworkSegment, BesAssignment, Snf and Status
 * objects by reading columns in a fixed order. Writes pack arguments into a Vector in the order
 * each procedure expects. Most methods catch every exception, trace it and return a sentinel such
 * as -1, null or an empty Vector; the single-id lookups instead rethrow a DbException when several
 * rows match. Multi-step changes run in one JdbcTransaction that is committed only when every step
 * succeeds, and cache create, modify and delete also schedule a one-shot cache config job through
 * the job API.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IServer;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.BesAssignment;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Snf;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ServerApi extends BaseResourceApi implements IServer {

    /**
     * Every procedure call and transaction in this class goes through this DbServer. It is
     * assigned only after the bind in the constructor returns, so if binding throws the
     * constructor fails before the field is set.
     */
    DbServer m_DbServer = null;

    /**
     * @param name
     * @param server 
     * @throws RemoteException
     */
    public ServerApi(String name, DbServer server) throws RemoteException {
        super(6, name, server);

        // Binding registers this object under name. A RemoteException from the bind is rethrown
        // unchanged. Any other exception is wrapped in a new RemoteException that carries only its
        // message, so the original exception type and stack trace are not passed on to the caller.
        try {
            BaseUtils.bindApi(name, this);
        } catch (Exception e) {
            // The instanceof test keeps a RemoteException from being wrapped inside a second
            // RemoteException. That matters because the constructor only declares RemoteException.
            if (e instanceof RemoteException) {
                throw (RemoteException) e;
            } else {
                throw new RemoteException(e.getMessage());
            }
        }

        m_DbServer = server;
    }

    /**
     * @param serverId
     * @param modeMask
     * @param skipHostedSites
     * @param cacheProxyId
     * @return servers
     */
    private Vector doGet(int serverId, int modeMask, boolean skipHostedSites, int cacheProxyId) {
        // Runs cmpServerGet with the server id, mode mask and cache proxy id, and builds one
        // Server per result row. Columns are read by position from 0 to 34, so the procedure's
        // column order must match the setter order below exactly. An added or reordered column
        // shifts every later field or causes a ClassCastException. Any exception is traced and the
        // servers built before it are still returned, so the result can be a partial Vector. A
        // null buffer fails on getRecordCount, which gives an empty Vector.
        Vector tmpRV = new Vector();
        try {
            String procName = "cmpServerGet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(modeMask));
            params.add(new Integer(cacheProxyId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);

            // x is the row index and y is the column index within that row. y restarts at 0 for
            // every row and is advanced after each setter, so the position of a setter in this
            // sequence is its column number.
            for (int x = 0; x < smBuffer.getRecordCount(); x++) {
                Server server = new Server();
                int y = 0;
                server.setId((Integer) smBuffer.getData(y, x));
                y++;
                server.setHostname((String) smBuffer.getData(y, x));
                y++;
                server.setIpAddress((String) smBuffer.getData(y, x));
                y++;
                server.setPort((Integer) smBuffer.getData(y, x));
                y++;
                server.setProtocol((String) smBuffer.getData(y, x));
                y++;
                server.setXferIpAddress((String) smBuffer.getData(y, x));
                y++;
                server.setXferPort((Integer) smBuffer.getData(y, x));
                y++;
                server.setXferProtocol((String) smBuffer.getData(y, x));
                y++;
                server.setBuildNum((String) smBuffer.getData(y, x));
                y++;
                server.setOsVersion((String) smBuffer.getData(y, x));
                y++;
                server.setGcdpVersion((String) smBuffer.getData(y, x));
                y++;
                server.setCiVersion((String) smBuffer.getData(y, x));
                y++;
                server.setMctpVersion((String) smBuffer.getData(y, x));
                y++;
                server.setApplianceType((String) smBuffer.getData(y, x));
                y++;
                // The status and mode masks arrive as Integer objects. A null in either column
                // would fail when the setter unboxes it, which ends the loop through the catch
                // below.
                server.setStatusMask((Integer) smBuffer.getData(y, x));
                y++;
                server.setModeMask((Integer) smBuffer.getData(y, x));
                y++;
                // The created and lastModified columns are read here but are not sent by create or
                // modify. Their values therefore come only from the database side.
                server.setCreated((Date) smBuffer.getData(y, x));
                y++;
                server.setLastModified((Date) smBuffer.getData(y, x));
                y++;
                server.setCpuType((String) smBuffer.getData(y, x));
                y++;
                server.setNumCpus((Integer) smBuffer.getData(y, x));
                y++;
                server.setDiskAvail((Integer) smBuffer.getData(y, x));
                y++;
                server.setDiskLocked((String) smBuffer.getData(y, x));
                y++;
                server.setDiskTotal((String) smBuffer.getData(y, x));
                y++;
                server.setMaxSnfClients((Integer) smBuffer.getData(y, x));
                y++;
                server.setHealthMask((Integer) smBuffer.getData(y, x));
                y++;
                server.setClientId((String) smBuffer.getData(y, x));
                y++;
                server.setCacheVendorName((String) smBuffer.getData(y, x));
                y++;
                server.setCacheProxyId((Integer) smBuffer.getData(y, x));
                y++;
                server.setCacheUsername((String) smBuffer.getData(y, x));
                y++;
                server.setCachePassword((String) smBuffer.getData(y, x));
                y++;
                server.setCacheAdminPort((Integer) smBuffer.getData(y, x));
                y++;
                server.setCacheProxyPort((Integer) smBuffer.getData(y, x));
                y++;
                // cacheUseHttps and isColocated are read as Integers here, while create and modify
                // send them as 1 or 0 converted from boolean getters. The stored form is therefore
                // numeric.
                server.setCacheUseHttps((Integer) smBuffer.getData(y, x));
                y++;
                server.setIsColocated((Integer) smBuffer.getData(y, x));
                y++;
                server.setIsDeleted((Integer) smBuffer.getData(y, x));
                y++;

                // Each row triggers its own accessRightsGetAll call. The cost of listing servers
                // therefore grows with the number of rows, in addition to the single cmpServerGet
                // call.
                Vector accessRights = accessRightsGetAll(server.getId());
                server.setAccessRights(accessRights);
                // Hosted sites are loaded only when skipHostedSites is false. getAll,
                // getByModeMask, getSimple and getCachesForProxy pass true, so only get fills this
                // list.
                if (!skipHostedSites) {
                    Vector hostedSites = hostedSiteGetAll(serverId);
                    server.setHostedSites(hostedSites);
                }

                tmpRV.add(server);
            }
            // The parameter list is cleared only on the normal path. After an exception it is
            // simply left for garbage collection along with the rest of the method's locals.
            params.removeAllElements();
            params = null;

        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @param skipHostedSites
     * @return tmpRV
     */
    private Server getSingle(int serverId, boolean skipHostedSites) {
        // Fetches one server by id through doGet, using mode mask -1 and cache proxy id 0, which
        // are the filter values getAll uses. It returns null and traces a warning when zero rows
        // or more than one row come back. Unlike the IP and client-id lookups, it never throws on
        // duplicates.
        Server tmpRV = null;
        Vector results = doGet(serverId, -1, skipHostedSites, 0);
        if (results.size() == 1) {
            tmpRV = (Server)results.elementAt(0);
        } else if (traceWarning()) {
            traceWarning("Not exactly one row returned (" + results.size()
                    + "), cannot get server " + serverId);
        }
        // Clearing the list does not affect tmpRV, which keeps its own reference to the Server
        // taken before the clear.
        results.removeAllElements();
        results = null;

        return tmpRV;
    }

    /**
     * @return doGet
     * @throws RemoteException
     */
    public Vector getAll() throws RemoteException {
        // Passes server id 0 and mode mask -1 and skips hosted sites. Each returned Server
        // therefore has its access rights but no hosted-site list.
        return doGet(0,-1,true,0);
    }

    /**
     * @param modeMask
     * @return doGet
     * @throws RemoteException
     */
    public Vector getByModeMask(int modeMask) throws RemoteException {
        // Behaves like getAll except that the caller's mode mask goes to cmpServerGet. How that
        // mask selects servers is decided by the procedure.
        return doGet(0,modeMask,true,0);
    }
    /**
     * @param serverId
     * @return getSingle
     * @throws RemoteException
     */
    public Server get(int serverId) throws RemoteException {
        // This is the only public reader that fills hosted sites, through getSingle with
        // skipHostedSites false.
        return getSingle(serverId, false);
    }
    /**
     * @param serverId
     * @return getSingle
     * @throws RemoteException
     */
    public Server getSimple(int serverId) throws RemoteException {
        // Returns the same Server as get without the hosted-site lookup. It saves one procedure
        // call when only the server fields and access rights are needed.
        return getSingle(serverId, true);
    }


    /**
     * @param ipAddress
     * @return tmpRV
     * @throws DbException
     * @throws RemoteException
     */
    public int getIdByIpAddress(String ipAddress) throws DbException, RemoteException {
        // Returns the id in column 0 of the single matching row. It returns -1 when the buffer is
        // null, when there are no rows, or when any error other than DbException occurs. Two or
        // more rows cause a DbException to be thrown to the caller after the warning is traced.
        int tmpDbRV = -1;
        int tmpRV = -1;
        try {
            String procName = "cmpServerGetByIpAddress";
            Vector params = new Vector();
            params.add(ipAddress);
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            params.removeAllElements();
            params = null;
            if (smBuffer != null) {
                int count = smBuffer.getRecordCount();

                // Exactly one row is required. Zero rows keep tmpRV at -1 and only trace the
                // warning.
                if (count == 1) {
                    tmpRV = ((Integer)smBuffer.getData(0, 0)).intValue();
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned ("
                                + smBuffer.getRecordCount()
                                + "), cannot get server id by IP address " + ipAddress);
                    }
                    // Zero rows are a soft miss that returns -1. More than one row is treated as a
                    // data inconsistency and is raised as an exception.
                    if (count > 1) {
                        throw new DbException("More than one row in the database for ipAddress = " + ipAddress);
                    }
                }
            }
        } catch (DbException dbe) {
            // This catch must stay ahead of catch (Exception). Otherwise the duplicate-row
            // DbException would be traced and turned into -1 instead of reaching the caller.
            throw dbe;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param ipAddress
     * @return tmpRV
     * @throws DbException
     * @throws RemoteException
     */
    public int getNonCcmId(String ipAddress) throws DbException, RemoteException {
        // Follows the same single-row contract as getIdByIpAddress, using cmpServerGetNonCcm. The
        // procedure decides which rows qualify for the given address.
        int tmpDbRV = -1;
        int tmpRV = -1;
        try {
            String procName = "cmpServerGetNonCcm";
            Vector params = new Vector();
            params.add(ipAddress);
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            params.removeAllElements();
            params = null;
            if (smBuffer != null) {
                int count = smBuffer.getRecordCount();
                if (count == 1) {
                    tmpRV = ((Integer)smBuffer.getData(0, 0)).intValue();
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot get non-CCM server id by IP address " + ipAddress);
                    }
                    // As in the IP lookup, only a count above one throws. An empty result returns
                    // -1.
                    if (count > 1) {
                        throw new DbException("More than one row in the database for ipAddress = " + ipAddress);
                    }
                }
            }
        } catch (DbException dbe) {
            throw dbe;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param clientId
     * @return tmpRV
     * @throws DbException
     * @throws RemoteException
     */
    public int find(String clientId) throws DbException, RemoteException {
        // Looks up a server id by client id under the same contract: -1 when there is no row or an
        // error occurs, and a DbException when there are several rows.
        int tmpDbRV = -1;
        int tmpRV = -1;
        try {
            String procName = "cmpServerFindByClientId";
            Vector params = new Vector();
            params.add(clientId);
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            params.removeAllElements();
            params = null;
            if (smBuffer != null) {
                int count = smBuffer.getRecordCount();
                if (count == 1) {
                    tmpRV = ((Integer)smBuffer.getData(0, 0)).intValue();
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot find server (clientId: " + clientId);
                    }
                    if (count > 1) {
                        throw new DbException("More than one row in the database for server (clientId: " + clientId);
                    }
                }
            }

        } catch (DbException dbe) {
            // DbException is rethrown so that the duplicate case reaches the caller instead of
            // being swallowed by the general catch.
            throw dbe;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }


    /**
     * @param ipAddress
     * @param macAddress
     * @param port
     * @return tmpRV
     * @throws DbException
     * @throws RemoteException
     */
    public int find(String ipAddress, String macAddress, String port) throws DbException, RemoteException {
        // Looks up a server by IP address, MAC address and port, returning the single matching id.
        // It returns -1 when nothing matches or an error occurs, and throws DbException when
        // several rows match.
        int tmpDbRV = -1;
        int tmpRV = -1;
        try {
            String procName = "cmpServerFind";
            Vector params = new Vector();
            params.add(ipAddress);
            // A null macAddress or port is sent as an empty string, so the procedure always
            // receives three string arguments. ipAddress is passed as given. The warning and
            // exception messages label macAddress as netseg and port as channel.
            params.add((macAddress == null) ? "" : macAddress);
            params.add((port == null) ? "" : port);
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            params.removeAllElements();
            params = null;
            if (smBuffer != null) {
                int count = smBuffer.getRecordCount();
                if (count == 1) {
                    tmpRV = ((Integer)smBuffer.getData(0, 0)).intValue();
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot find server (ip: " + ipAddress
                                + " netseg: " + macAddress + " channel: " + port);
                    }
                    // The duplicate case builds the same description as the warning, so the
                    // caller's exception names all three lookup values.
                    if (count > 1) {
                        throw new DbException("More than one row in the database for server (ip: " + ipAddress
                        + " netseg: " + macAddress + " channel: " + port);
                    }
                }
            }

        } catch (DbException dbe) {
            // Rethrown for the same reason as in the other lookups: catch (Exception) below would
            // otherwise absorb it.
            throw dbe;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param inServer
     * @return tmpRV
     * @throws RemoteException
     */
    public int create(Server inServer) throws RemoteException {
        // Inserts a server through cmpServerCreate and reads the new id from the single result
        // row. The 31 parameters follow doGet's column layout without id, created, lastModified
        // and isDeleted. It returns -1 for a null buffer, a wrong row count, a -1 id or any
        // exception. It returns -2, passed through unchanged, when the procedure reports that the
        // client id already exists. Otherwise it returns the new id.
        int tmpDbRV = -1;
        int tmpRV = -1;
        try {
            String procName = "cmpServerCreate";
            Vector params = new Vector();
            // The order of these adds is the procedure's parameter order. Moving one shifts every
            // later argument into the wrong position.
            params.add(inServer.getHostname());
            params.add(inServer.getIpAddress());
            params.add(new Integer(inServer.getPort()));
            params.add(inServer.getProtocol());
            params.add(inServer.getXferIpAddress());
            params.add(new Integer(inServer.getXferPort()));
            params.add(inServer.getXferProtocol());
            params.add(inServer.getBuildNum());
            params.add(inServer.getOsVersion());
            params.add(inServer.getGcdpVersion());
            params.add(inServer.getCiVersion());
            params.add(inServer.getMctpVersion());
            params.add(inServer.getApplianceType());
            params.add(new Integer(inServer.getStatusMask()));
            params.add(new Integer(inServer.getModeMask()));
            params.add(inServer.getCpuType());
            params.add(new Integer(inServer.getNumCpus()));
            params.add(new Integer(inServer.getDiskAvail()));
            params.add(inServer.getDiskLocked());
            params.add(inServer.getDiskTotal());
            params.add(new Integer(inServer.getMaxSnfClients()));
            params.add(new Integer(inServer.getHealthMask()));
            params.add(inServer.getClientId());
            params.add(inServer.getCacheVendorName());
            params.add(new Integer(inServer.getCacheProxyId()));
            params.add(inServer.getCacheUsername());
            params.add(inServer.getCachePassword());
            params.add(new Integer(inServer.getCacheAdminPort()));
            params.add(new Integer(inServer.getCacheProxyPort()));
            // Booleans are sent as the Integers 1 and 0. This matches the Integer form doGet reads
            // back for the same two fields.
            params.add(new Integer(inServer.getCacheUseHttps()? 1:0));
            params.add(new Integer(inServer.getIsColocated()? 1:0));

            // the new id comes back as a result row
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);

            if (smBuffer == null) {
                if (traceWarning()) {
                    traceWarning("Could not create server " + inServer.getHostname() + ".  "
                            + "Result buffer is null.");
                }
            } else { 
                int count = smBuffer.getRecordCount();
                // Any count other than exactly one row is a failure, and tmpRV stays -1.
                if (count != 1) {
                    if (traceWarning()) {
                        traceWarning("Could not create server " + inServer.getHostname() + ".  "
                                + "Did not get back exactly one row, got " + count + " instead");
                    }
                } else {
                    int idFromBuffer = ((Integer)smBuffer.getData(0, 0)).intValue();
                    // A -1 from the procedure leaves tmpRV at -1, so the caller sees the same
                    // value as for every other failure.
                    if (idFromBuffer == -1) {
                        if (traceWarning()) {
                            traceWarning("Could not create server " + inServer.getHostname() + ".  "
                                    + "Got back a bad id = " + idFromBuffer);
                        }
                    } else if (idFromBuffer == -2) {
                        if (traceWarning()) {
                            traceWarning("Could not create server " + inServer.getHostname() + ".  "
                                    + "Client id already exists: " + inServer.getClientId());
                        }
                        // -2 is returned as is rather than mapped to -1. This lets a caller tell a
                        // duplicate client id apart from other failures.
                        tmpRV = idFromBuffer;
                    } else {
                        tmpRV = idFromBuffer;
                    }

                }
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param cache
     * @param networkSegmentId
     * @return tmpRV
     * @throws RemoteException
     */
    public int createCache(Server cache, int networkSegmentId) throws RemoteException {
        // Creates a cache server, adds it to the given network segment and adds its access rights,
        // all in one transaction, and then schedules a cache-add config job. Each failed step
        // throws, the catch sets tmpRV to -1, and finally rolls back. Example: the insert returns
        // 57, then the segment add returns -1; an exception follows, tmpRV becomes -1, the
        // transaction rolls back and the method returns -1.
        int tmpDbRV = -1;
        int tmpRV = -1;
        int rc = -1;
        JdbcTransaction tx = null;
        // params is declared before the try so that finally can clear it whichever path the method
        // takes.
        Vector params = new Vector();
        try {
            String procName = "cmpServerCreate";
            params.add(cache.getHostname());
            params.add(cache.getIpAddress());
            params.add(new Integer(cache.getPort()));
            params.add(cache.getProtocol());
            params.add(cache.getXferIpAddress());
            params.add(new Integer(cache.getXferPort()));
            params.add(cache.getXferProtocol());
            params.add(cache.getBuildNum());
            params.add(cache.getOsVersion());
            params.add(cache.getGcdpVersion());
            params.add(cache.getCiVersion());
            params.add(cache.getMctpVersion());
            params.add(cache.getApplianceType());
            params.add(new Integer(cache.getStatusMask()));
            params.add(new Integer(cache.getModeMask()));
            params.add(cache.getCpuType());
            params.add(new Integer(cache.getNumCpus()));
            params.add(new Integer(cache.getDiskAvail()));
            params.add(cache.getDiskLocked());
            params.add(cache.getDiskTotal());
            params.add(new Integer(cache.getMaxSnfClients()));
            params.add(new Integer(cache.getHealthMask()));
            params.add(cache.getClientId());
            params.add(cache.getCacheVendorName());
            params.add(new Integer(cache.getCacheProxyId()));
            params.add(cache.getCacheUsername());
            params.add(cache.getCachePassword());
            params.add(new Integer(cache.getCacheAdminPort()));
            params.add(new Integer(cache.getCacheProxyPort()));
            params.add(new Integer(cache.getCacheUseHttps()? 1:0));
            params.add(new Integer(cache.getIsColocated()? 1:0));
            
            // The transaction begins inside the try. If beginTransaction throws, tx stays null and
            // finally neither commits nor rolls back.
            tx = m_DbServer.beginTransaction();
            
            // the new id comes back as a result row
            SMBuffer smBuffer = tx.jTranSelectProc(procName, params);

            if (smBuffer == null) {
                throw new Exception("Could not create cache " + cache.getHostname() + ".  "
                        + "Result buffer is null.");
            } else { 
                int count = smBuffer.getRecordCount();
                if (count != 1) {
                    throw new Exception("Could not create cache " + cache.getHostname() + ".  "
                            + "Did not get back exactly one row, got " + count + " instead");
                } else {
                    int idFromBuffer = ((Integer)smBuffer.getData(0, 0)).intValue();
                    if (idFromBuffer == -1) {
                        throw new Exception("Could not create cache " + cache.getHostname() + ".  "
                                    + "Got back a bad id = " + idFromBuffer);
                    } else if ((rc = addToNetworkSegment(idFromBuffer, networkSegmentId, tx)) == -1) {
                        throw new Exception("Could not create cache " + cache.getHostname() + ".  "
                                + "Could not add the cache to networkSegment " + networkSegmentId);
                    } else if ((rc = accessRightsAdd(idFromBuffer, cache.getAccessRights(), tx)) == -1) {
                        throw new Exception("Could not create server " + cache.getHostname() + ".  "
                                    + "Could not add access rights rc = " + rc);
                    } else {
                        // tmpRV gets the new id only after all three steps succeed. finally uses
                        // this value to choose between commit and rollback.
                        tmpRV = idFromBuffer;
                    }
                }
            }
            
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
            // This resets tmpRV for every caught failure so that the finally block takes the
            // rollback branch.
            tmpRV = -1;
        } finally {
            if (tx != null) {
                // Commit depends on tmpRV alone, so tmpRV must stay -1 until the last step has
                // succeeded.
                if (tmpRV != -1) {
                    tx.commitTransaction();
                } else {
                    tx.rollbackTransaction();
                }
            }
            if (params != null) {
                params.removeAllElements();
                params = null;
            }
        }
        
        // Scheduling runs after the transaction has been committed or rolled back and outside it.
        // A scheduling failure is therefore only traced and does not undo a committed cache.
        try {	
            // 118: cache config add job
            if ((rc = scheduleCacheConfig(tmpRV, IConstantsExternal.CCMEVENT_CACHE_ADD)) == -1) {
                throw new Exception("Could not schedule the cache add config for " + cache.getHostname());
            }
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }
    
    /**
     * @return hostedSites
     */
    private Vector getCacheHostedSites() {
        // Creates one hosted site named "file:/" through the hosted site API and returns it, with
        // the id that the API returned, in a one-element Vector. The create runs outside any
        // transaction. If it throws, the exception is traced and the Vector comes back empty.
        Vector tmpRV = new Vector();
        
        try {
        	HostedSite tmpHS = new HostedSite();
        	tmpHS.setName("file:/");
        	int hsId = m_DbServer.hostedSiteApi().create(tmpHS);
        	tmpHS.setId(hsId);
        	tmpRV.add(tmpHS);
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }
    
    /**
     * @param serverId
     * @param networkSegmentId
     * @param tx
     * @return tmpDbRV
     */
    private int addToNetworkSegment(int serverId, int networkSegmentId, JdbcTransaction tx) {
        // Adds the server to the network segment within the caller's transaction, through the
        // network segment API's serverAdd, which takes the segment id first. It returns that
        // call's result, or -1 if the call throws. createCache treats -1 as failure and rolls
        // back.
        int tmpDbRV = -1;
        
        try {
            tmpDbRV = m_DbServer.networkSegmentApi().serverAdd(networkSegmentId, serverId, tx);
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        
        return tmpDbRV;
    }
    
    /**
     * @param cacheId
     * @param cacheConfigJobTypeId
     * @return job id
     */
    private int scheduleCacheConfig(int cacheId, int cacheConfigJobTypeId) {
        // Builds a one-shot Job for the cache and passes it to the job API's createAndSchedule. It
        // returns the new job id, or -1 if that call throws. cacheConfigJobTypeId is used both as
        // the job type and, through the switch, as the word in the job name. A value other than
        // add, delete or modify still creates a job, named "Cache Config, UNKNOWN".
        int tmpRV = -1;
    
        Job job = new Job();
        Date now = new Date();

        String operation = "UNKNOWN";
        switch (cacheConfigJobTypeId) {
		        case IConstantsExternal.CCMEVENT_CACHE_ADD:
		        	operation = "ADD";
		        	break;
		        case IConstantsExternal.CCMEVENT_CACHE_DELETE:
		        	operation = "DELETE";
		        	break;
		        case IConstantsExternal.CCMEVENT_CACHE_MODIFY:
		        	operation = "MODIFY";
		        	break;
		        default:
		        	break;
        }
        // For example, CCMEVENT_CACHE_MODIFY with cache id 12 gives the name "Cache Config,
        // MODIFY" and the description "Cache config for 12".
        job.setName("Cache Config, "+operation);
        job.setDescription("Cache config for "+cacheId);
        job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
        job.setJobTypeId(cacheConfigJobTypeId);
        job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
        // The cache id is stored as the job's data id, which is how the job is tied to the cache
        // it configures.
        job.setDataId(cacheId);
        job.setStatusId(IConstantsExternal.STAT_IDLE);
        // The next start is set to the moment the job is built, and the frequency is set to once.
        job.setNextStart(now);
        job.setEstimatedAssignmentLength(0);
        // createdById 6 and policyId 1 are the same fixed values used in scheduleProxyConfig. Keep
        // the two methods in step if either changes.
        job.setCreatedById(6);
        job.setPolicyId(1);

        try {
            tmpRV = m_DbServer.jobApi().createAndSchedule(job);
            job.setId(tmpRV);
            if (traceDebug()) {
                traceDebug("Created new cache config job " + tmpRV);
            }

        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        
        return tmpRV;
    }
   
  // may want to refactor this with the above call
    public int scheduleProxyConfig(int cacheProxyId) throws RemoteException {
        // Uses the same job shape as scheduleCacheConfig, with CCMEVENT_RECONFIG_PROXY as the job
        // type and the proxy id as the data id. It returns the new job id, or -1 if
        // createAndSchedule throws. That exception is traced and not rethrown.
        int tmpRV = -1;
    
        Job job = new Job();
        Date now = new Date();

        job.setName("Reconfig Proxy");
        job.setDescription("Reconfig proxy for "+cacheProxyId);
        
        job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
        job.setJobTypeId(IConstantsExternal.CCMEVENT_RECONFIG_PROXY);
        job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
        job.setDataId(cacheProxyId);
        job.setStatusId(IConstantsExternal.STAT_IDLE);
        job.setNextStart(now);
        job.setEstimatedAssignmentLength(0);
        job.setCreatedById(6);
        job.setPolicyId(1);

        try {
            tmpRV = m_DbServer.jobApi().createAndSchedule(job);
            job.setId(tmpRV);
            if (traceDebug()) {
                traceDebug("Created new proxy reconfig job " + tmpRV);
            }

        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        
        return tmpRV;
    }

    
    /**
     * @param inServer
     * @return rc of the modify procedure
     * @throws RemoteException
     */
    public int modify(Server inServer) throws RemoteException {
        // Sends the id followed by the same 31 fields that create sends, through cmpServerModify,
        // and returns the procedure's raw code. The result is 0 on success, the nonzero code when
        // the procedure fails (traced through the thrown exception), or -1 if an exception happens
        // before jRunProc returns.
        int tmpDbRV = -1;
        int tmpRV = 0;
        try {
            String procName = "cmpServerModify";
            Vector params = new Vector();
            // The id is the first parameter here. After it, the order matches create's list
            // exactly.
            params.add(new Integer(inServer.getId()));
            params.add(inServer.getHostname());
            params.add(inServer.getIpAddress());
            params.add(new Integer(inServer.getPort()));
            params.add(inServer.getProtocol());
            params.add(inServer.getXferIpAddress());
            params.add(new Integer(inServer.getXferPort()));
            params.add(inServer.getXferProtocol());
            params.add(inServer.getBuildNum());
            params.add(inServer.getOsVersion());
            params.add(inServer.getGcdpVersion());
            params.add(inServer.getCiVersion());
            params.add(inServer.getMctpVersion());
            params.add(inServer.getApplianceType());
            params.add(new Integer(inServer.getStatusMask()));
            params.add(new Integer(inServer.getModeMask()));
            params.add(inServer.getCpuType());
            params.add(new Integer(inServer.getNumCpus()));
            params.add(new Integer(inServer.getDiskAvail()));
            params.add(inServer.getDiskLocked());
            params.add(inServer.getDiskTotal());
            params.add(new Integer(inServer.getMaxSnfClients()));
            params.add(new Integer(inServer.getHealthMask()));
            params.add(inServer.getClientId());
            params.add(inServer.getCacheVendorName());
            params.add(new Integer(inServer.getCacheProxyId()));
            params.add(inServer.getCacheUsername());
            params.add(inServer.getCachePassword());
            params.add(new Integer(inServer.getCacheAdminPort()));
            params.add(new Integer(inServer.getCacheProxyPort()));
            params.add(new Integer(inServer.getCacheUseHttps()? 1:0));
            params.add(new Integer(inServer.getIsColocated()? 1:0));
            
            // jRunProc returns an int code rather than rows. Any nonzero value is treated as
            // failure.
            tmpDbRV = m_DbServer.jRunProc(procName, params);
            if (tmpDbRV != 0) {
                throw new Exception("Could not modify cache " + inServer.getHostname());
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpDbRV;
    }
    
    public int modifyCache(Server cache) throws RemoteException {
        // Runs three steps in order and stops at the first one that returns -1: modify, scheduling
        // a cache-modify job, and replacing the cache's access rights through parentReplace. They
        // are separate calls with no shared transaction, so steps that already ran stay in place
        // when a later one fails. rc ends as the result of the last step reached; on success, that
        // is parentReplace's code.
        int rc = -1;
    	try {
    	    if ((rc = modify(cache)) == -1) {
    	    	throw new Exception("Could not modify cache " + cache.getHostname() + ".  "
    	    			+ "Could not execute modify stored procedure");
    	    } else if ((rc = scheduleCacheConfig(cache.getId(), IConstantsExternal.CCMEVENT_CACHE_MODIFY)) == -1) {
    	    	throw new Exception("Problem modifying cache " + cache.getHostname() + ".  " + 
    	    			"Could not schedule the cache config to modify");
    	    } else if ((rc = parentReplace(cache.getId(), cache.getAccessRights(), 604)) == -1) {
    	    	throw new Exception("Could not modify cache " + cache.getHostname() + ".  "
    	    			+ "Could not replace access rights, rc = " + rc);
    	    } 
    	} catch (Exception e) {
    		if (traceException()) {
    		    traceException(e);
    		}
    	}
    	return rc;
    }

    public Vector getCachesForProxy(int proxyId) throws RemoteException {
        // Calls doGet with mode mask 0 and the proxy id as the cache proxy filter, and skips
        // hosted sites. The procedure decides which servers belong to that proxy.
        return doGet(0,0,true,proxyId);
    }
    
    /**
     * @param serverId
     * @return rc
     * @throws RemoteException
     */
    public int delete(int serverId) throws RemoteException {
        // Calls cmpServerDelete and returns its code, which is 0 on success. Whether the row is
        // removed or only marked as deleted is decided by the procedure; deletePerm uses a
        // separate procedure.
        int rc = -1;
        try {
            String procName = "cmpServerDelete";
            Vector params = new Vector();
            params.add(new Integer(serverId));

            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not delete server " + serverId);
                }
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return rc
     * @throws RemoteException
     */
    public int deletePerm(int serverId) throws RemoteException {
        // Same pattern as delete, using cmpServerDeletePerm.
        int rc = -1;
        try {
            String procName = "cmpServerDeletePerm";
            Vector params = new Vector();
            params.add(new Integer(serverId));

            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not deletePerm server " + serverId);
                }
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return rc
     * @throws RemoteException
     */
    public int deleteCache(int serverId) throws RemoteException {
        // Deletes using the same procedure as delete and then, only if that returned 0, schedules
        // a cache-delete config job. rc is replaced by the scheduling result. Example: the delete
        // returns 0 and job 88 is created, so deleteCache returns 88. If scheduling fails, the
        // method returns -1 even though the delete already ran.
        int rc = -1;
        try {
            String procName = "cmpServerDelete";
            Vector params = new Vector();
            params.add(new Integer(serverId));

            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not delete server " + serverId);
                }
            } else if ((rc = scheduleCacheConfig(serverId, IConstantsExternal.CCMEVENT_CACHE_DELETE)) == -1) {
            	if (traceWarning()) {
	            	traceWarning("Problem deleting cache " + serverId + ".  " + 
	            			"Could not schedule the cache config to delete");
            	}
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @param hostedSites
     * @param hostedSiteStatusId
     * @return rc
     * @throws RemoteException
     */
    public int hostedSiteAdd(int serverId, Vector hostedSites, int hostedSiteStatusId) throws RemoteException {
        // Links each hosted site in the Vector to the server through cmpServerHostedSiteAdd,
        // inside one transaction. The first nonzero code throws, rc becomes -1 and every link made
        // so far is rolled back; otherwise all links commit and 0 is returned. An empty Vector
        // returns 0 without opening a transaction. A null Vector throws a NullPointerException
        // from size(), which is outside the try.
        int rc = 0;
        int statusId = hostedSiteStatusId;
        JdbcTransaction tx = null;

        if (hostedSites.size() == 0) {
            if (traceInfo()) {
                traceInfo("Tried to add hostedSites to server " + serverId + 
                        " but there were no hostedSites to add.");
            }
        } else {
            try {
                tx = m_DbServer.beginTransaction();
                // A single parameter Vector is reused for every site. It must be empty before each
                // call so that the procedure gets exactly three values.
                Vector params = new Vector();

                String procName = "";
                for (int x = 0; x < hostedSites.size(); x++) {
                    procName = "cmpServerHostedSiteAdd";
                    HostedSite tmpHS = (HostedSite)hostedSites.elementAt(x);
                    // A status of 0 means each site's own statusId is used; any other value is
                    // applied to every site. Example: with 0 and sites whose statusIds are 3 and
                    // 5, the calls send 3 and then 5. With 2, both calls send 2.
                    if (hostedSiteStatusId == 0) {
                        statusId = tmpHS.getStatusId();
                    }
                    params.add(new Integer(serverId));
                    params.add(new Integer(tmpHS.getId()));
                    params.add(new Integer(statusId));

                    rc = tx.jTranRunProc(procName, params);
                    if (rc == 0) {
                        // Clearing after each successful call puts the next site's values at index
                        // 0. Without it, the second call would receive six parameters.
                        params.removeAllElements();
                    } else {
                        throw new Exception("Could not add hostedSite " + tmpHS.getId() + " " +
                                " to server " + serverId);
                    }
                }
                params = null;
            } catch (Exception e) {
                if (traceException()) {
                    traceException(e);
                }
                // Setting rc to -1 sends finally to the rollback branch, whatever code the
                // procedure returned.
                rc = -1;
            } finally {
                if (tx != null) {
                    // The commit happens only when the last rc is 0, meaning every site was added.
                    if (rc == 0) {
                        tx.commitTransaction();
                    } else {
                        tx.rollbackTransaction();
                    }
                }
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @param hostedSites
     * @param hostedSiteStatusId
     * @return rc
     * @throws RemoteException
     */
    public int hostedSiteReplace(int serverId, Vector hostedSites, int hostedSiteStatusId) throws RemoteException {
        // Removes all of the server's hosted sites and then adds the new list. The removal is its
        // own call, outside the transaction used by the add, so a failed add leaves the server
        // with no hosted sites. The add is skipped only when the removal returns -1. An empty list
        // ends with the server having no hosted sites and rc 0.
        int rc = -1;
        try {
            if ((rc = hostedSiteRemoveAll(serverId)) == -1) {
                if (traceWarning()) {
                    traceWarning("Could not remove old hostedSites for server " + serverId);
                }
            } else if ((rc = hostedSiteAdd(serverId, hostedSites, hostedSiteStatusId)) == -1) {
                if (traceWarning()) {
                    traceWarning("Could not add new hostedSites for server " + serverId);
                }
            }
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return rc
     * @throws RemoteException
     */
    public int hostedSiteRemoveAll(int serverId) throws RemoteException {
        // Returns the code from cmpServerHostedSiteRemove, or -1 if an exception is thrown.
        // hostedSiteReplace relies on that -1 to skip its add step.
        int rc = -1;
        try {
            String procName = "cmpServerHostedSiteRemove";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(0));  // id == 0 means remove all
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not remove all hostedSites for server " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return hostedSites
     * @throws RemoteException
     */
    public Vector hostedSiteGetAll(int serverId) throws RemoteException {
        // Reads the server's hosted sites through cmpServerHostedSiteGetAll, with 13 columns by
        // position from id to statusId. An exception, including a null buffer, is traced, and the
        // sites built before it are returned.
        Vector tmpRV = new Vector();
        try {
            String procName = "cmpServerHostedSiteGetAll";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);

            for (int x = 0; x < smBuffer.getRecordCount(); x++) {
                HostedSite hs = new HostedSite();
                int y = 0;
                hs.setId((Integer)smBuffer.getData(y, x));
                y++;
                hs.setName((String)smBuffer.getData(y, x));
                y++;
                hs.setShadowDir((String)smBuffer.getData(y, x));
                y++;
                hs.setNewShadowDir((String)smBuffer.getData(y, x));
                y++;
                // onFiler arrives as an Integer column and is passed to the setter unchanged.
                hs.setOnFiler((Integer)smBuffer.getData(y, x));
                y++;
                hs.setFilerHostname((String)smBuffer.getData(y, x));
                y++;
                hs.setFilerVolumeName((String)smBuffer.getData(y, x));
                y++;
                hs.setFilerUsername((String)smBuffer.getData(y, x));
                y++;
                hs.setCreated((Date)smBuffer.getData(y, x));
                y++;
                hs.setCreatedById((Integer)smBuffer.getData(y, x));
                y++;
                hs.setLastModified((Date)smBuffer.getData(y, x));
                y++;
                hs.setModeMask((Integer)smBuffer.getData(y, x));
                y++;
                hs.setStatusId((Integer)smBuffer.getData(y, x));
                y++;

                tmpRV.add(hs);
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @param statusBits
     * @return rc
     * @throws RemoteException
     */
    public int statusMaskSet(int serverId, int statusBits) throws RemoteException {
        // Replaces the server's whole status mask with statusBits and returns the procedure's
        // code. To change a single bit, use statusMaskSetBit.
        int rc = -1;
        try {
            String procName = "cmpServerStatusMaskSet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(statusBits));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not set server status mask to " + statusBits +
                            " for server " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @param statusBit
     * @param value
     * @return rc
     * @throws RemoteException
     */
    public int statusMaskSetBit(int serverId, int statusBit, boolean value) throws RemoteException {
        // Sets or clears one status bit and returns the procedure's code, or -1 if an exception is
        // thrown.
        int rc = -1;
        try {
            String procName = "cmpServerStatusMaskSetBit";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            // When setting, the bit itself and the flag 1 are sent. When clearing, its complement
            // and 0 are sent. Example: statusBit 4 with value true sends 4 and 1; with false it
            // sends ~4, which is -5 (every bit set except 4), and 0.
            params.add(new Integer(value? statusBit : ~statusBit));
            params.add(new Integer(value? 1:0));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not set server status mask " + statusBit + " to " +
                            value + " for server " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return tmpRV
     * @throws RemoteException
     */
    public Status statusMaskGet(int serverId) throws RemoteException {
        // Always returns a non-null Status. Mask and last-modified are filled only when exactly
        // one row comes back, from columns 0 and 1; otherwise the Status keeps whatever values new
        // Status() gives it.
        Status tmpRV = new Status();
        try {
            String procName = "cmpServerStatusMaskGet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            if (smBuffer != null) {
                if (smBuffer.getRecordCount() == 1) {
                    tmpRV.setStatusMask((Integer)smBuffer.getData(0, 0));
                    tmpRV.setLastModified((Date)smBuffer.getData(1, 0));
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot get status for server " + serverId);
                    }
                }
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @param statusBit
     * @return tmpRV
     * @throws RemoteException
     */
    public Status statusMaskGetBit(int serverId, int statusBit) throws RemoteException {
        // Reads the whole mask through statusMaskGet and then marks whether the given bit is set.
        Status tmpRV = statusMaskGet(serverId);
        // Example: mask 6 (binary 110) with bit 2 gives 6 & 2 = 2, so the result is true; with bit
        // 1 it gives 0, so false. Passing several bits tests whether any of them is set: bits 3 on
        // mask 6 give 2, so true.
        tmpRV.setIsBitSet((tmpRV.getStatusMask() & statusBit) > 0? true : false);
        return tmpRV;
    }

    /**
     * @param serverId
     * @return tmpRV
     * @throws RemoteException
     */
    public int modeGet(int serverId) throws RemoteException {
        // Returns the mode mask from the single result row, or -1 when the buffer is null, the row
        // count is not one, or an exception is thrown.
        int tmpRV = -1;
        try {
            String procName = "cmpServerModeGet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            if (smBuffer != null) {
                if (smBuffer.getRecordCount() == 1) {
                    tmpRV = ((Integer)smBuffer.getData(0, 0)).intValue();
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot get mode for server " + serverId);
                    }
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @param modeMask
     * @return rc
     * @throws RemoteException
     */
    public int modeSet(int serverId, int modeMask) throws RemoteException {
        // Runs the update on its own, outside any transaction.
        return modeSetImpl(serverId, modeMask, null);
    }
    
    /**
     * @param serverId
     * @param modeMask
     * @param tx
     * @return rc
     * @throws RemoteException
     */
    public int modeSet(int serverId, int modeMask, JdbcTransaction tx) throws RemoteException {
    	// Runs the update inside the caller's transaction, as modeSetAll does.
    	return modeSetImpl(serverId, modeMask, tx);
    }
    
    public int modeSetImpl(int serverId, int modeMask, JdbcTransaction tx) throws RemoteException {
        // This method never commits or rolls back. When tx is given, the caller owns it and
        // decides its outcome from the returned code, which is -1 if an exception is thrown here.
        int rc = -1;
        try {
            String procName = "cmpServerModeSet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(modeMask));
            
            // if we aren't given a transaction just use jRunProc, 
            // otherwise do it as part of the transaction
            if (tx == null) {
            	rc = m_DbServer.jRunProc(procName, params);
            } else {
            	rc = tx.jTranRunProc(procName, params);
            }
            
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not set server mode to " + modeMask +
                            " for server " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    public int modeSetAll(Hashtable servers) throws RemoteException {
        // The Hashtable maps Integer server ids to Integer mode masks. Every update goes through
        // modeSet inside one transaction, which is committed only if every call returns 0 and is
        // rolled back otherwise. The method returns the last code seen: 0 on success or for an
        // empty table, and the failing code on failure. Hashtable enumeration order is not
        // specified, so which server is reached first varies.
        int tmpRV = 0;
        // didRollback starts true and is cleared only after the loop finishes. Any exception,
        // including a ClassCastException from a non-Integer key or value, leaves it true so that
        // finally rolls back.
        boolean didRollback = true;
    	// The transaction is started before the try, so an exception from beginTransaction goes
    	// straight to the caller instead of being traced.
    	JdbcTransaction tx = m_DbServer.beginTransaction();
    	try {
    		Enumeration keys = servers.keys();
    		while (keys.hasMoreElements()) {
    			Integer tmpInt = (Integer)keys.nextElement();
    			Integer iVal = (Integer)servers.get(tmpInt);
    			int serverId = tmpInt.intValue();
    			int modeMask = iVal.intValue();
    			// Example: the entries {5 -> 0, 7 -> 16} update server 5 to 64 and server 7 to 16.
    			if (modeMask == 0) {
    				modeMask = 64;  // default mode when the requestor didn't give one
    			}
    			
    			// A nonzero code from any server stops the loop through the thrown exception, so
    			// the servers after it are never updated and those before it are rolled back.
    			if ((tmpRV = modeSet(serverId, modeMask, tx)) != 0) {
    				throw new Exception("Failure doing modeSet for server " + serverId + 
    						" to mode " + modeMask);
    			}
    		}
    		didRollback = false;
    	} catch (Exception e) {
    		if (traceException()) {
    			traceException(e);
    		}
    	} finally {
    		if (tx != null) {
    			if (!didRollback) {
    				tx.commitTransaction();
    			} else {
    				tx.rollbackTransaction();
    			}
    		}
    	}
    	
    	return tmpRV;
    }

    /**
     * @param serverId
     * @param modeMask
     * @return rc
     * @throws RemoteException
     */
    public int modeAdd(int serverId, int modeMask) throws RemoteException {
        // Calls cmpServerModeAdd, which is a separate procedure from cmpServerModeSet; how the
        // mask is combined with the existing mode is decided there. Returns the procedure's code,
        // or -1 if an exception is thrown.
        int rc = -1;
        try {
            String procName = "cmpServerModeAdd";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(modeMask));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not add server mode " + modeMask +
                            " to " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return tmpRV
     * @throws RemoteException
     */
    public int diskAvailGet(int serverId) throws RemoteException {
        // Returns diskAvail from the single result row, or -1 when the buffer is null, the row
        // count is not one, or an exception is thrown.
        int tmpRV = -1;
        try {
            String procName = "cmpServerDiskAvailGet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            if (smBuffer != null) {
                if (smBuffer.getRecordCount() == 1) {
                    tmpRV = ((Integer)smBuffer.getData(0, 0)).intValue();
                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot get diskAvail for server " + serverId);
                    }
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @param diskAvail
     * @return rc
     * @throws RemoteException
     */
    public int diskAvailSet(int serverId, int diskAvail) throws RemoteException {
        // Stores diskAvail for the server and returns the procedure's code, which is 0 on success.
        int rc = -1;
        try {
            String procName = "cmpServerDiskAvailSet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(diskAvail));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not set server diskAvail to " + diskAvail +
                            " for server " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @return tmpRV
     * @throws RemoteException
     */
    public NetworkSegment getNetworkSegment(int serverId) throws RemoteException {
        // Returns the server's network segment built from the single result row, with eight
        // columns read by position. It returns null when the buffer is null, the row count is not
        // one, or an exception is thrown.
        NetworkSegment tmpRV = null;
        try {
            String procName = "cmpServerGetNetworkSegment";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            if (smBuffer != null) {
                if (smBuffer.getRecordCount() == 1) {
                    int y = 0;
                    int x = 0;
                    tmpRV = new NetworkSegment();
                    tmpRV.setId((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setName((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setDisplayName((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setIpAddress((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setTimezone((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCreated((Date) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setLastModified((Date) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setIsDeleted((Integer) smBuffer.getData(y, x));
                    y++;

                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot get networkSegment for server " + serverId);
                    }
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @return tmpRV
     * @throws RemoteException
     */
    public Server getGroupLeader(int serverId) throws RemoteException {
        // Returns the group leader for the server as a Server built from the single result row. It
        // uses the same 35-column layout as doGet, so any change to that layout must be made in
        // both places. No access rights or hosted sites are loaded. It returns null unless exactly
        // one row comes back.
        Server tmpRV = null;
        try {
            String procName = "cmpServerGetGroupLeader";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            if (smBuffer != null) {
                if (smBuffer.getRecordCount() == 1) {
                    tmpRV = new Server();
                    int y = 0;
                    int x = 0;
                    tmpRV.setId((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setHostname((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setIpAddress((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setPort((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setProtocol((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setXferIpAddress((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setXferPort((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setXferProtocol((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setBuildNum((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setOsVersion((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setGcdpVersion((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCiVersion((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setMctpVersion((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setApplianceType((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setStatusMask((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setModeMask((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCreated((Date) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setLastModified((Date) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCpuType((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setNumCpus((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setDiskAvail((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setDiskLocked((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setDiskTotal((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setMaxSnfClients((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setHealthMask((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setClientId((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCacheVendorName((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCacheProxyId((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCacheUsername((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCachePassword((String) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCacheAdminPort((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCacheProxyPort((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setCacheUseHttps((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setIsColocated((Integer) smBuffer.getData(y, x));
                    y++;
                    tmpRV.setIsDeleted((Integer) smBuffer.getData(y, x));
                    y++;

                } else {
                    if (traceWarning()) {
                        traceWarning("Not exactly one row returned (" + smBuffer.getRecordCount()
                                + "), cannot get groupLeader for server " + serverId);
                    }
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @param assignmentId
     * @param statusId
     * @param errorCode
     * @return result flags
     * @throws RemoteException
     */
    public int assignmentAdd(int serverId, int assignmentId, int statusId, int errorCode) throws RemoteException {
        // Records a server/assignment pair with its status and error code through
        // cmpServerAssignmentAdd. It returns the procedure's flag word unchanged, or -1 when the
        // buffer is null or an exception is thrown. The flag word is only used to choose trace
        // messages here.
        int tmpRV = -1;
        boolean isPending = true;
        // The pending flag is false only for STAT_COMPLETED. Every other status is sent as
        // pending, with the value 1.
        if (statusId == IConstantsExternal.STAT_COMPLETED) {
            isPending = false;
        }

        try {
            String procName = "cmpServerAssignmentAdd";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(assignmentId));
            params.add(new Integer(statusId));
            params.add(new Integer(errorCode));
            params.add(new Integer(isPending? 1:0));

            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);
            if (smBuffer != null) {
                // Column 0 of row 0 is read without checking the row count. An empty result
                // throws, which is caught, and tmpRV stays -1.
                tmpRV = (Integer)smBuffer.getData(0, 0);

                // The flags are tested in the order 8, 4, 2, following the trace messages: 8 means
                // the pair existed and was left alone because the new errorCode was not lower; 4
                // means a status update was tried; 2 means an insert was tried; 1 combined with 4
                // or 2 means that attempt failed. Example: 5 (4|1) traces the update-failed
                // warning, and 2 alone traces nothing.
                if ((tmpRV & 8) > 0) {
                    if (traceDebug()) {
                        traceDebug("The server/assignment combo " + serverId + "/" +
                        assignmentId + " already existed but did not need to be " +
                        "updated because the new errorCode " + errorCode + " was not " +
                        "less than the existing errorCode.");
                    }
                } else if ((tmpRV & 4) > 0) {
                    if ((tmpRV & 1) > 0) {
                        if (traceWarning()) {
                            traceWarning("Could not update the status for assignment " + assignmentId +
                                    " for server " + serverId + " to " + statusId);
                        }
                    } else {
                        if (traceWarning()) {
                            traceWarning("The status for assignment " + assignmentId +
                                    " for server " + serverId + " was updated to " + statusId);
                        }
                    }
                } else if ((tmpRV & 2) > 0) {
                    if ((tmpRV & 1) > 0) {
                        if (traceWarning()) {
                            traceWarning("Could not add assignment " + assignmentId +
                                    " with status " + statusId + " to server " + serverId);
                        }
                    }
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @return assignments needing synch
     * @throws RemoteException
     */
    public Vector getAllNeedingSynch() throws RemoteException {
        // Calls assignmentGet with server id 0, status 0, needsSynch true and assignment id 0. The
        // procedure decides how those zeros and the flag narrow the rows.
        return assignmentGet(0,0,true,0);
    }

    /**
     * @param serverId
     * @param assignmentId
     * @param isPending
     * @return rc
     * @throws RemoteException
     */
    public int setNeedsSynch(int serverId, int assignmentId, boolean isPending) throws RemoteException {
        // Stores the needs-synch flag for one server/assignment pair, sent as 1 or 0, and returns
        // the procedure's code.
        int rc = -1;
        try {
            String procName = "cmpServerNeedsSynchSet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(assignmentId));
            params.add(new Integer(isPending? 1:0));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not set server needsSynch to " + isPending +
                            " for server " + serverId + ", assignmentId = " + assignmentId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }

    /**
     * @param serverId
     * @param statusId
     * @param needsSynch
     * @param assignmentId
     * @return tmpRV
     * @throws RemoteException
     */
    public Vector assignmentGet(int serverId, int statusId, boolean needsSynch, int assignmentId) throws RemoteException {
        // Reads assignment rows through cmpServerAssignmentGet, with needsSynch sent as 1 or 0 and
        // six columns read by position from serverId to created. A null buffer or any other
        // exception is traced, and the rows built before it are returned.
        Vector tmpRV = new Vector();
        try {
            String procName = "cmpServerAssignmentGet";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            params.add(new Integer(statusId));
            params.add(new Integer(needsSynch?1:0));
            params.add(new Integer(assignmentId));
            SMBuffer smBuffer = m_DbServer.jSelectProc(procName, params);

            for (int x = 0; x < smBuffer.getRecordCount(); x++) {
                BesAssignment besAssignment = new BesAssignment();
                int y = 0;
                besAssignment.setServerId((Integer)smBuffer.getData(y, x));
                y++;
                besAssignment.setAssignmentId((Integer)smBuffer.getData(y, x));
                y++;
                besAssignment.setStatusId((Integer)smBuffer.getData(y, x));
                y++;
                besAssignment.setErrorCode((Integer)smBuffer.getData(y, x));
                y++;
                besAssignment.setNeedsSynch((Integer)smBuffer.getData(y, x));
                y++;
                besAssignment.setCreated((Date)smBuffer.getData(y, x));
                y++;

                tmpRV.add(besAssignment);
            }
            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param serverId
     * @return tmpRV
     * @throws RemoteException
     */
    public int assignmentGetLastId(int serverId) throws RemoteException {
        // Returns the assignment id from the last completed assignment row for the server, with
        // needsSynch false. Because it takes the last row returned, whether that is the latest
        // assignment depends on the order in which the procedure returns rows. It returns 0 when
        // there are no rows or an exception is thrown.
        int tmpRV = 0;
        try {
            Vector result = assignmentGet(serverId,IConstantsExternal.STAT_COMPLETED,false,0);
            if (result.size() > 0) {
                BesAssignment besAssignment = (BesAssignment)result.lastElement();
                tmpRV = besAssignment.getAssignmentId();
            } else {
                if (traceInfo()) {
                    traceInfo("There are no assignments for this server " + serverId +
                    ".  The last assignment id is " + tmpRV);
                }
            }
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * @param assignmentId
     * @return rc
     * @throws RemoteException
     */
    public int initiateContentDelivery(int assignmentId) throws RemoteException {
        // Starts content delivery for the assignment and returns the procedure's code, or -1 if an
        // exception is thrown.
        int rc = -1;
        int fastMode = 0;   // fast mode off
        try {
            String procName = "cmpInitiateContentDelivery";
            Vector params = new Vector();
            params.add(new Integer(assignmentId));
            params.add(new Integer(fastMode));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not initiateContentDelivery (rc="+ rc + ") for assignment " + assignmentId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }

        return rc;
    }

    /**
     * @param assignmentId
     * @return status holding the return code and the list of Snf entries
     * @throws RemoteException
     */
    public Status getGLListToSend(int assignmentId) throws RemoteException {
        // The Status starts with return code -1 and a null object and is updated only after every
        // row and the output value have been read. On success, the return code is the procedure's
        // output value and the object is the Vector of Snf entries, which may be empty.
        Vector list = new Vector();
        Status tmpRV = new Status();
        tmpRV.setReturnCode(-1);
        tmpRV.setObject(null);

        try {
            String procName = "cmpGetGLListToSend";
            Vector params = new Vector();
            Vector oTypes = new Vector();
            Vector oValues = new Vector();
            params.add(new Integer(assignmentId));
            // One output parameter is declared in oTypes. jSelectOutProc places its value in
            // oValues, which is read below as an Integer.
            oTypes.add(new Integer(4));  // type of the single output value
            SMBuffer smBuffer = m_DbServer.jSelectOutProc(procName, params, oTypes, oValues);

            // Each row gives one Snf with six columns read by position: sender IP, port and
            // transfer protocol, then receiver IP, port and protocol.
            for (int x = 0; x < smBuffer.getRecordCount(); x++) {
                Snf snf = new Snf();
                int y = 0;
                snf.setSenderIpAddress((String)smBuffer.getData(y, x));
                y++;
                snf.setSenderPort((Integer)smBuffer.getData(y, x));
                y++;
                snf.setSenderXferProtocol((String)smBuffer.getData(y, x));
                y++;
                snf.setReceiverIpAddress((String)smBuffer.getData(y, x));
                y++;
                snf.setReceiverPort((Integer)smBuffer.getData(y, x));
                y++;
                snf.setReceiverProtocol((String)smBuffer.getData(y, x));
                y++;

                list.add(snf);
            }
            params.removeAllElements();
            params = null;

            // The output value is read only after the row loop. If it is missing, elementAt
            // throws, and the Status keeps -1 and null even though rows were read.
            int result = ((Integer)oValues.elementAt(0)).intValue();

            oValues.removeAllElements();
            oValues = null;

            tmpRV.setReturnCode(result);
            tmpRV.setObject(list);
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return tmpRV;
    }

    /**
     * Stores maxNumGls through cmpSetMaxNumGls and returns its code. A zero or negative value
     * skips the call, traces a warning and returns -1, leaving the stored value unchanged.
     */
    public int setMaxNumGls(int maxNumGls) throws RemoteException {
        int rc = -1;
        try {
            if (maxNumGls > 0) {
                String procName = "cmpSetMaxNumGls";
                Vector params = new Vector();
                params.add(new Integer(maxNumGls));
                rc = m_DbServer.jRunProc(procName, params);
                if (rc != 0) {
                    if (traceWarning()) {
                        traceWarning("Could not setMaxNumGls to " + maxNumGls + " (rc="+ rc + ")");
                    }
                }
                params.removeAllElements();
                params = null;
            } else {
                if (traceWarning()) {
                    traceWarning("maxNumGls is not greater than zero, using current db setting");
                }
            }
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }
        return rc;
    }


    /**
     * @param assignmentId
     * @return rc
     * @throws RemoteException
     */
    public int completeContentDelivery(int assignmentId) throws RemoteException {
        // Marks content delivery complete for the assignment and returns the procedure's code, or
        // -1 if an exception is thrown.
        int rc = -1;
        try {
            String procName = "cmpCompleteContentDelivery";
            Vector params = new Vector();
            params.add(new Integer(assignmentId));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not completeContentDelivery (rc="+ rc + ") for assignment " + assignmentId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }

        return rc;
    }

    /**
     * @param assignmentId
     * @param ipAddress
     * @param port
     * @return rc
     * @throws RemoteException
     */
    public int contentReceiveNotify(int assignmentId, String ipAddress, int port) throws RemoteException {
        // Passes the assignment id, IP address and port to cmpContentReceiveNotify in that order
        // and returns its code. The warning prints the address as ip:port.
        int rc = -1;
        try {
            String procName = "cmpContentReceiveNotify";
            Vector params = new Vector();
            params.add(new Integer(assignmentId));
            params.add(ipAddress);
            params.add(new Integer(port));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not contentReceiveNotify (rc="+ rc +
                            ") for assignment " + assignmentId + "ip:port=" + ipAddress + ":" + port);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }

        return rc;
    }

    /**
     * @param serverId
     * @return rc
     * @throws RemoteException
     */
    public int propagateNodeStatus(int serverId) throws RemoteException {
        // Runs cmpPropagateNodeStatus for the server and returns its code, or -1 if an exception
        // is thrown.
        int rc = -1;
        try {
            String procName = "cmpPropagateNodeStatus";
            Vector params = new Vector();
            params.add(new Integer(serverId));
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not propagateNodeStatus (rc="+ rc +
                            ") for server " + serverId);
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }

        return rc;
    }

    /**
     * @return rc
     * @throws RemoteException
     */
    public int resetSnf() throws RemoteException {
        // Runs cmpResetSnF with an empty parameter list and returns its code, or -1 if an
        // exception is thrown.
        int rc = -1;
        try {
            String procName = "cmpResetSnF";
            Vector params = new Vector();
            rc = m_DbServer.jRunProc(procName, params);
            if (rc != 0) {
                if (traceWarning()) {
                    traceWarning("Could not resetSnF (rc="+ rc + ")");
                }
            }

            params.removeAllElements();
            params = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);
            }
        }

        return rc;
    }

}
