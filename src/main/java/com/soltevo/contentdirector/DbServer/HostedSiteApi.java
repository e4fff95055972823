/*
 * Serves hosted-site records to remote clients by turning each call into a named stored procedure
 * run through the shared DbServer handle, then mapping result rows, column by column, onto
 * HostedSite, Server, ContentGroup and AcctContainer objects. Reads of sites go through doGet,
 * which runs one query for the site rows and then three more lookups per site for its staging
 * paths, access rights and containers. Writes are chained: create and modify run their steps in a
 * fixed order and stop at the first failing step. The update helpers replace a whole child list by
 * removing every row before adding the new ones. Almost every method catches its own exceptions,
 * logs them through the trace calls and returns a default such as -1, null, an empty or partial
 * Vector, or true, so callers learn of failure from return values; find is the exception, letting
 * DbException through.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctContainer;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Reachable by remote clients once the constructor has bound it; every method shares the one
 * m_DbServer handle, and the class declares no other field.
 */
public class HostedSiteApi extends BaseResourceApi implements IHostedSite
{
    /**
     * Database handle that every query here goes through, via jSelectProc for row results or
     * jRunProc for a return code; set once by the constructor.
     */
    DbServer			m_DbServer = null;
    
    
    /**
     * Binds this object under apiName through BaseUtils.bindApi, rethrowing a RemoteException as
     * is and wrapping any other exception's message in a new RemoteException, so construction
     * fails if the bind fails.
     */
    public HostedSiteApi(String apiName, DbServer dbServer) throws RemoteException
    {
        super(10, apiName, dbServer);
        try { BaseUtils.bindApi(apiName, this); } catch (Exception e) { if (e instanceof RemoteException) { throw (RemoteException)e; } else { throw new RemoteException(e.getMessage()); }}	// give ourself a name our clients can find
        m_DbServer = dbServer;
    }
    
    

    /**
     * Calls doGet with id 0 and no name, and returns whatever rows the procedure gives for those
     * arguments, each site already carrying its staging paths, access rights and containers.
     */
    public Vector getAll() throws RemoteException
    {
        return(doGet(0, null));
    }

    

    /**
     * Returns a site only when exactly one row comes back; zero or several rows log a warning and
     * return null. Because doGet returns an empty Vector on any failure, a database error also
     * ends here as null.
     */
    public HostedSite get(int hostedSiteId) throws RemoteException
    {
        HostedSite hostedSite = null;
        HostedSite iObj = null;
        int i = 0;
        
        Vector hostedSites = doGet(hostedSiteId, null);
        
        if (hostedSites.size() == 1) {
            hostedSite = (HostedSite)hostedSites.elementAt(0);
        } else {
            if (traceWarning())  { traceWarning( "Not exactly one row returned ("+hostedSites.size()+"), cannot get hostedSite "+hostedSiteId); }
        }
        
        // Clearing the temporary Vector only drops its references; the HostedSite already taken
        // out of it is unaffected.
        hostedSites.removeAllElements();  hostedSites=null;
        iObj=null;
        return(hostedSite);
    }

    
    
    /**
     * Same single-row rule as get, but filtering by name with id 0; for example, a name matching
     * two rows logs a warning with count 2 and returns null.
     */
    public HostedSite getByName(String hostedSiteName) throws RemoteException
    {
        HostedSite hostedSite = null;
        HostedSite iObj = null;
        int i = 0;
        
        Vector hostedSites = doGet(0, hostedSiteName);
        
        if (hostedSites.size() == 1) {
            hostedSite = (HostedSite)hostedSites.elementAt(0);
        } else {
            if (traceWarning()) { traceWarning( "Not exactly one row returned ("+hostedSites.size()+"), cannot get hostedSite "+hostedSiteName);}
        }
        
        hostedSites.removeAllElements();  hostedSites=null;
        iObj=null;
        return(hostedSite);
    }

    
    
    /**
     * Shared reader behind getAll, get and getByName: both filters go to cmpHostedSiteGet as
     * positional parameters, id first and name second, and each result row becomes one HostedSite.
     * Exceptions are caught here, so callers receive whatever sites were built before a failure,
     * possibly none.
     */
    private Vector doGet(int hostedSiteId, String hostedSiteName)
    {
        int             i = 0;
        
        HostedSite      hostedSite = null;
        
        Vector          hostedSites = new Vector();
        
        SMBuffer        callResultsBuffer = null;
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        
        
        try {
        
            jSchemaProcedureName = "cmpHostedSiteGet";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            // A null name is sent as an empty string, so the procedure receives two non-null
            // parameters.
            procParamValues.add((hostedSiteName == null ? "" : hostedSiteName));
            
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName,procParamValues);
            
            // If jSelectProc returns null, getRecordCount throws here, and the catch below turns
            // that into an empty result.
            for (int row=0; row<callResultsBuffer.getRecordCount(); row++) {
                hostedSite = new HostedSite();
                // The column cursor restarts at 0 for each row. The twelve reads below must follow
                // the procedure's column order exactly, because a moved column either fails its
                // cast or puts a value in the wrong field.
                i = 0;
                
                hostedSite.setId((Integer)callResultsBuffer.getData(i++, row));
                hostedSite.setName((String)callResultsBuffer.getData(i++, row));
                hostedSite.setShadowDir((String)callResultsBuffer.getData(i++, row));
                hostedSite.setNewShadowDir((String)callResultsBuffer.getData(i++, row));
                // onFiler is read as an Integer column, while create and modify send it from a
                // boolean as 1 or 0.
                hostedSite.setOnFiler((Integer)callResultsBuffer.getData(i++, row));
                hostedSite.setFilerHostname((String)callResultsBuffer.getData(i++, row));
                hostedSite.setFilerVolumeName((String)callResultsBuffer.getData(i++, row));
                hostedSite.setFilerUsername((String)callResultsBuffer.getData(i++, row));
                hostedSite.setCreated((Date)callResultsBuffer.getData(i++, row));
                hostedSite.setCreatedById((Integer)callResultsBuffer.getData(i++, row));
                hostedSite.setLastModified((Date)callResultsBuffer.getData(i++, row));
                hostedSite.setModeMask((Integer)callResultsBuffer.getData(i++, row));
                
                // These three calls use the id just read. A result of N sites therefore costs 3N
                // further lookups on top of the first query.
                hostedSite.setStagingPaths(stagingPathGetAll(hostedSite.getId()));
                hostedSite.setAccessRights(accessRightsGetAll(hostedSite.getId()));
                hostedSite.setContainers(containersGetAll(hostedSite.getId()));
                hostedSites.add(hostedSite);
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            callResultsBuffer = null;
            
        } catch (Exception xcp) {
            // Logging happens only when exception tracing is enabled; either way the exception
            // stops here and the method returns normally.
            if (traceException()) { traceException(xcp); }
        }
        
        return(hostedSites);
    }

    
    

    /**
     * Inserts a site, then its staging paths, access rights and containers, in that order. Each
     * later step runs only if every earlier one passed. The first failure logs a warning and
     * leaves hostedSiteId at -1, so the method returns the new id only when all four steps
     * succeed.
     */
    public int create(HostedSite hostedSiteData) throws RemoteException
    {
        int             hostedSiteId = -1;
        int             newId = -1;
        
        int             i = 0;
        int             recordCount = 0;
        
        Vector          procParamValues = null;
        SMBuffer        callResultsBuffer = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            
            jSchemaProcedureName = "cmpHostedSiteCreate";
            
            procParamValues = new Vector();
            procParamValues.add(hostedSiteData.getName());
            procParamValues.add(hostedSiteData.getShadowDir());
            procParamValues.add(hostedSiteData.getNewShadowDir());
            // The boolean onFiler flag is sent as 1 for true and 0 for false. The order of these
            // nine parameters must match cmpHostedSiteCreate's signature.
            procParamValues.add(new Integer((hostedSiteData.getOnFiler() ? 1 : 0)));
            procParamValues.add(hostedSiteData.getFilerHostname());
            procParamValues.add(hostedSiteData.getFilerVolumeName());
            procParamValues.add(hostedSiteData.getFilerUsername());
            procParamValues.add(new Integer(hostedSiteData.getCreatedById()));
            procParamValues.add(new Integer(hostedSiteData.getModeMask()));
            
            // Creation uses jSelectProc rather than jRunProc because the new id comes back as a
            // result row.
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName, procParamValues);
            
            // The null-buffer and row-count checks come first, so getData(0,0) is only reached
            // when exactly one row exists.
            if (callResultsBuffer == null) {
                if (traceWarning())  { traceWarning( "Could not create hostedSite "+hostedSiteData.getName()+".  Result buffer is null."); }
                
            } else if ((recordCount = callResultsBuffer.getRecordCount()) != 1) {
                if (traceWarning())  { traceWarning( "Could not create hostedSite "+hostedSiteData.getName()+".  Did not get back exactly one row, got "+recordCount+" instead"); }
                recordCount = -1;
                
            } else if ((newId = ((Integer)callResultsBuffer.getData(0,0)).intValue()) == -1) {
                if (traceWarning())  { traceWarning( "Could not create hostedSite "+hostedSiteData.getName()+".  Got back a bad id = "+newId); }
                
            } else if ((i = stagingPathAdd(newId, hostedSiteData.getStagingPaths())) == -1) {
                if (traceWarning())  { traceWarning( "Could not create hostedSite "+hostedSiteData.getName()+".  Could not add staging paths for new hostedSite"); }
                
            } else if ((i = accessRightsAdd(newId, hostedSiteData.getAccessRights())) == -1) {
                if (traceWarning())  { traceWarning( "Could not create hostedSite "+hostedSiteData.getName()+".  Could not add access rights rc = "+i); }
                
            } else if ((i = containersAdd(newId, hostedSiteData.getContainers())) == -1) {
                if (traceWarning())  { traceWarning( "Could not create hostedSite "+hostedSiteData.getName()+".  Could not add containers for new hostedSite"); }
                
            } else {
                // Only this branch publishes the id, so any result other than -1 means all four
                // steps passed their checks.
                hostedSiteId = newId;
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            callResultsBuffer = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(hostedSiteId);
    }

    
    

    /**
     * Runs cmpHostedSiteDelete and returns its code unchanged. Any nonzero code is logged as a
     * failure. If an exception occurs before the procedure returns, rc keeps its initial -1.
     */
    public int delete(int hostedSiteId) throws RemoteException
    {
        int             rc = -1;
        
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            
            jSchemaProcedureName = "cmpHostedSiteDelete";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues);
            
            if (rc != 0) {
                if (traceWarning())  { traceWarning( "Could not delete hosted site "+hostedSiteId); }
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    
    /**
     * Same flow as delete, but through cmpHostedSiteDeletePerm; nothing in this method sets the
     * two apart beyond the procedure name.
     */
    public int deletePerm(int hostedSiteId) throws RemoteException
    {
        int             rc = -1;
        
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            
            jSchemaProcedureName = "cmpHostedSiteDeletePerm";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues);
            
            if (rc != 0) {
                if (traceWarning())  { traceWarning( "Could not deletePerm hostedSite "+hostedSiteId); }
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    /**
     * Lists the Server rows that cmpHostedSiteServerGetAll returns for the site, reading 35
     * columns per row in a fixed order. Database and mapping errors are logged rather than thrown,
     * and the servers collected before the error are returned.
     */
    public Vector serverGetAll(int hostedSiteId) throws RemoteException
    {
        Vector          servers = new Vector();
        
        Server          oneServer = null;
        
        int             i = 0;
        
        Vector          procParamValues = null;
        SMBuffer        callResultsBuffer = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            
            jSchemaProcedureName = "cmpHostedSiteServerGetAll";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName, procParamValues);
            
            for (int row=0; row<callResultsBuffer.getRecordCount(); row++) {
                oneServer = new Server();
                // Reads are positional, so a column added to or moved in the procedure shifts
                // every later read; the setters below must change together with it.
                i = 0;
                
                oneServer.setId((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setHostname((String)callResultsBuffer.getData(i++, row));
                oneServer.setIpAddress((String)callResultsBuffer.getData(i++, row));
                oneServer.setPort((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setProtocol((String)callResultsBuffer.getData(i++, row));
                oneServer.setXferIpAddress((String)callResultsBuffer.getData(i++, row));
                oneServer.setXferPort((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setXferProtocol((String)callResultsBuffer.getData(i++, row));
                oneServer.setBuildNum((String)callResultsBuffer.getData(i++, row));
                oneServer.setOsVersion((String)callResultsBuffer.getData(i++, row));
                oneServer.setGcdpVersion((String)callResultsBuffer.getData(i++, row));
                oneServer.setCiVersion((String)callResultsBuffer.getData(i++, row));
                oneServer.setMctpVersion((String)callResultsBuffer.getData(i++, row));
                oneServer.setApplianceType((String)callResultsBuffer.getData(i++, row));
                oneServer.setStatusMask((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setModeMask((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setCreated((Date)callResultsBuffer.getData(i++, row));
                oneServer.setLastModified((Date)callResultsBuffer.getData(i++, row));
                oneServer.setCpuType((String)callResultsBuffer.getData(i++, row));
                oneServer.setNumCpus((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setDiskAvail((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setDiskLocked((String)callResultsBuffer.getData(i++, row));
                oneServer.setDiskTotal((String)callResultsBuffer.getData(i++, row));
                oneServer.setMaxSnfClients((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setHealthMask((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setClientId((String)callResultsBuffer.getData(i++, row));
                oneServer.setCacheVendorName((String)callResultsBuffer.getData(i++,row));
                oneServer.setCacheProxyId((Integer)callResultsBuffer.getData(i++,row));
                oneServer.setCacheUsername((String)callResultsBuffer.getData(i++,row));
                oneServer.setCachePassword((String)callResultsBuffer.getData(i++,row));
                oneServer.setCacheAdminPort((Integer)callResultsBuffer.getData(i++,row));
                oneServer.setCacheProxyPort((Integer)callResultsBuffer.getData(i++,row));
                oneServer.setCacheUseHttps((Integer)callResultsBuffer.getData(i++,row));
                oneServer.setIsColocated((Integer)callResultsBuffer.getData(i++, row));
                oneServer.setIsDeleted((Integer)callResultsBuffer.getData(i++, row));
                servers.add(oneServer);
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            callResultsBuffer = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(servers);
    }

    
    
    /**
     * Builds one ContentGroup per row from eleven positional columns. The site id is taken from
     * the row itself, whereas containersGetAll fills it from the argument.
     */
    public Vector contentGroupGetAll(int hostedSiteId) throws RemoteException
    {
        Vector          groups = new Vector();
        
        int             i = 0;
        
        Vector          procParamValues = null;
        SMBuffer        callResultsBuffer = null;
        String          jSchemaProcedureName = "";
        
        ContentGroup               oneGroup = null;
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteGroupGetAll";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName, procParamValues);
            
            for (int row=0; row<callResultsBuffer.getRecordCount(); row++) {
                oneGroup = new ContentGroup();
                i = 0;
                
                
                oneGroup.setId((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setName((String)callResultsBuffer.getData(i++, row));
                oneGroup.setTypeMask((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setHostedSiteId((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setParentId((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setCreatedById((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setCreated((Date)callResultsBuffer.getData(i++, row));
                oneGroup.setLastModifiedById((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setLastModified((Date)callResultsBuffer.getData(i++, row));
                oneGroup.setIsAvailable((Integer)callResultsBuffer.getData(i++, row));
                oneGroup.setIsDeleted((Integer)callResultsBuffer.getData(i++, row));
                
                
                groups.add(oneGroup);
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            callResultsBuffer = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(groups);
    }

    
    
    /**
     * Returns a site's containers as AcctContainer objects. Each row supplies only a group id and
     * a name, in that order.
     */
    public Vector containersGetAll(int hostedSiteId) throws RemoteException
    {
        Vector              containers = new Vector();
        AcctContainer       oneContainer = null;
        
        Vector              procParamValues = null;
        SMBuffer            callResultsBuffer = null;
        String              jSchemaProcedureName = "";
        int                 i = 0;
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteFolderGetAll";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName, procParamValues);
            
            for (int row=0; row<callResultsBuffer.getRecordCount(); row++) {
                oneContainer = new AcctContainer();
                i = 0;
                
                // The id field is filled from the argument, not from the row, so every container
                // in the result carries the same site id.
                oneContainer.setId(hostedSiteId);
                oneContainer.setGroupId((Integer)callResultsBuffer.getData(i++, row));
                oneContainer.setName((String)callResultsBuffer.getData(i++, row));
                containers.add(oneContainer);
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            callResultsBuffer = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(containers);
    }

    
    
    /**
     * Adds each container with its own cmpHostedSiteFolderAdd call, sending the site id, the
     * container's group id and its name. On success rc holds the last call's result. An empty
     * Vector makes no calls and returns 0.
     */
    public int containersAdd(int hostedSiteId, Vector theContainers) throws RemoteException
    {
        int                 rc = 0;
        
        Vector              procParamValues = null;
        String              jSchemaProcedureName = "";
        AcctContainer       oneContainer = null;
        
        
        try {
            
            // A null Vector, or an element that is not an AcctContainer, throws here and is
            // reported as -1 through the same catch.
            for (int i=0; i<theContainers.size(); i++) {
                jSchemaProcedureName = "cmpHostedSiteFolderAdd";
                oneContainer = (AcctContainer)theContainers.elementAt(i);
                
                procParamValues = new Vector();
                procParamValues.add(new Integer(hostedSiteId));
                procParamValues.add(new Integer(oneContainer.getGroupId()));
                procParamValues.add(oneContainer.getName());
                
                // Only -1 stops the loop; any other code counts as success and the next container
                // is added.
                if ((rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues)) == -1) {
                    throw new Exception("Could not add folder "+oneContainer+" to hostedSite "+hostedSiteId);
                }
                
                procParamValues.removeAllElements();  procParamValues=null;
            }
            
            // Nulling the reference after a clean loop leaves the finally block nothing to clear,
            // so that block acts only when an exception left a parameter Vector behind.
            procParamValues = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
            // Any exception, including the one thrown above for a -1 result, makes the whole batch
            // report -1.
            rc = -1;
        } finally {
            if (procParamValues != null) { procParamValues.removeAllElements();  procParamValues=null; }
        }
        
        return(rc);
    }

    
    
    /**
     * Wraps the single name in an AcctContainer in a one-element Vector and hands it to containersAdd.
     */
    public int containerAdd(int hostedSiteId, String containerName) throws RemoteException
    {
        int             rc = 0;
        Vector          theContainers = new Vector();
        
        
        AcctContainer   oneContainer = new AcctContainer();
        // Only the name is set, so the group id sent to the procedure is whatever a new
        // AcctContainer holds by default.
        oneContainer.setName(containerName);
        theContainers.add(oneContainer);
        // containersAdd's code is returned unchanged, so -1 still marks failure and 0 or the
        // procedure's result marks success.
        rc = containersAdd(hostedSiteId, theContainers);
        
        theContainers.removeAllElements();  theContainers=null;
        
        return(rc);
    }

    
    
    /**
     * Deletes all of a site's containers in one call, and containerUpdate runs it before
     * re-adding. A nonzero code is logged but returned as is, so the caller decides what counts as
     * failure.
     */
    public int containerRemoveAll(int hostedSiteId) throws RemoteException
    {
        int             rc = -1;
        
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteFolderRemoveAll";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues);
            
            if (rc != 0) {
                if (traceWarning())  { traceWarning( "Could not remove all containers for hostedSite "+hostedSiteId); }
            }
            
            procParamValues.removeAllElements();  procParamValues = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    /**
     * Each row contributes the String in its first column. Rows keep the order the procedure
     * returns, and a null in that column is added as a null entry.
     */
    public Vector stagingPathGetAll(int hostedSiteId) throws RemoteException
    {
        Vector          stagingPaths = new Vector();
        String          onePath = null;
        
        Vector          procParamValues = null;
        SMBuffer        callResultsBuffer = null;
        String          jSchemaProcedureName = "";
        int             i = 0;
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteStagingPathGetAll";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName, procParamValues);
            
            for (int row=0; row<callResultsBuffer.getRecordCount(); row++) {
                onePath = null;
                i = 0;
                
                onePath = (String)callResultsBuffer.getData(i++, row);
                
                stagingPaths.add(onePath);
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            callResultsBuffer = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(stagingPaths);
    }

    
    
    /**
     * Adds paths one call at a time, sending the site id and the path. A -1 from any call throws
     * out of the loop with rc already set to -1, so the return value still reports the failure. An
     * empty Vector makes no calls and returns 0.
     */
    public int stagingPathAdd(int hostedSiteId, Vector theStagingPaths) throws RemoteException
    {
        int             rc = 0;
        
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        String          onePath = null;
        
        
        try {
            
            for (int i=0; i<theStagingPaths.size(); i++) {
                jSchemaProcedureName = "cmpHostedSiteStagingPathAdd";
                onePath = (String)theStagingPaths.elementAt(i);
                
                procParamValues = new Vector();
                procParamValues.add(new Integer(hostedSiteId));
                procParamValues.add(onePath);
                
                if ((rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues)) == -1) {
                    throw new Exception("Could not add stagingPath "+onePath+" to hostedSite "+hostedSiteId);
                }
                
                procParamValues.removeAllElements();  procParamValues=null;
            }
            
            procParamValues=null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        } finally {
            if (procParamValues != null) { procParamValues.removeAllElements();  procParamValues=null; }
        }
        
        return(rc);
    }

    
    
    /**
     * Sends a single path through the Vector form and returns its code unchanged.
     */
    public int stagingPathAdd(int hostedSiteId, String onePath) throws RemoteException
    {
        int             rc = 0;
        Vector          theStagingPaths = new Vector();
        
        
        theStagingPaths.add(onePath);
        rc = stagingPathAdd(hostedSiteId, theStagingPaths);
        
        theStagingPaths.removeAllElements();  theStagingPaths=null;
        
        return(rc);
    }

    
    
    /**
     * Removes every staging path of the site in one call. stagingPathUpdate runs it first, so the
     * add that follows starts from an empty list.
     */
    public int stagingPathRemoveAll(int hostedSiteId) throws RemoteException
    {
        int             rc = -1;
        
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteStagingPathRemoveAll";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues);
            
            if (rc != 0) {
                if (traceWarning())  { traceWarning( "Could not remove all stagingPaths for hostedSite "+hostedSiteId); }
            }
            
            procParamValues.removeAllElements();  procParamValues = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    /**
     * Updates the site row, then replaces its staging paths, access rights and containers, in that
     * order. Each step runs only if the previous one did not return -1. The method returns the
     * code of the last step that ran, so -1 means some step failed.
     */
    public int modify(HostedSite hostedSiteData) throws RemoteException
    {
        int             rc = -1;
        
        Vector          procParamValues = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteModify";
            
            procParamValues = new Vector();
            // Unlike create, the id leads the parameter list and created-by is not sent. The order
            // must match cmpHostedSiteModify's signature.
            procParamValues.add(new Integer(hostedSiteData.getId()));
            procParamValues.add(hostedSiteData.getName());
            procParamValues.add(hostedSiteData.getShadowDir());
            procParamValues.add(hostedSiteData.getNewShadowDir());
            procParamValues.add(new Integer((hostedSiteData.getOnFiler() ? 1 : 0)));
            procParamValues.add(hostedSiteData.getFilerHostname());
            procParamValues.add(hostedSiteData.getFilerVolumeName());
            procParamValues.add(hostedSiteData.getFilerUsername());
            procParamValues.add(new Integer(hostedSiteData.getModeMask()));
            
            // A -1 here stops the chain before any child list is touched, so the stored paths,
            // rights and containers stay as they were.
            if ((rc = m_DbServer.jRunProc(jSchemaProcedureName, procParamValues)) == -1) {
                if (traceWarning())  { traceWarning( "Could not modify hostedSite "+hostedSiteData.getName()); }
                
            } else if ((rc = stagingPathUpdate(hostedSiteData.getId(), hostedSiteData.getStagingPaths())) == -1) {
                if (traceWarning())  { traceWarning( "Could not update the staging paths for modified hostedSite "+hostedSiteData.getId()); }
                rc = -1;
                
            } else if ((rc = parentReplace(hostedSiteData.getId(), hostedSiteData.getAccessRights(), 604)) == -1) {
                if (traceWarning())  { traceWarning( "Could not modify hostedSite "+hostedSiteData.getId()+".  Could not replace access rights, rc = "+rc); }
                rc = -1;
                
            } else if ((rc = containerUpdate(hostedSiteData.getId(), hostedSiteData.getContainers())) == -1) {
                if (traceWarning())  { traceWarning( "Could not update the containers for modified hostedSite "+hostedSiteData.getId()); }
            }
            
            procParamValues.removeAllElements();  procParamValues=null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    /**
     * Replaces the full set of staging paths by removing all of them and then adding the given
     * list. Only -1 counts as failure here; for example, a removal code of 1 is logged by
     * stagingPathRemoveAll and still lets the add run. A -1 from the removal skips the add and
     * returns -1.
     */
    public int stagingPathUpdate(int hostedSiteId, Vector theStagingPaths) throws RemoteException
    {
        int             rc = -1;
        
        try {
            if ((rc = stagingPathRemoveAll(hostedSiteId)) == -1) {
                if (traceWarning())  { traceWarning( "Could not remove old stagingPaths for hostedSite "+hostedSiteId); }
            } else if ((rc = stagingPathAdd(hostedSiteId, theStagingPaths)) == -1) {
                if (traceWarning())  { traceWarning( "Could not add stagingPaths for hostedSite "+hostedSiteId); }
            }
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    /**
     * Same remove-then-add replacement for containers. For example, an empty Vector leaves the
     * site with no containers: if the removal returns 0, the add makes no calls and the result is
     * 0.
     */
    public int containerUpdate(int hostedSiteId, Vector theContainers) throws RemoteException
    {
        int             rc = -1;
        
        
        try {
            if ((rc = containerRemoveAll(hostedSiteId)) == -1) {
                if (traceWarning())  { traceWarning( "Could not remove old containers for hostedSite "+hostedSiteId); }
            } else if ((rc = containersAdd(hostedSiteId, theContainers)) == -1) {
                if (traceWarning())  { traceWarning( "Could not add containers for hostedSite "+hostedSiteId); }
            }
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(rc);
    }

    
    
    /**
     * Asks cmpHostedSiteIsUsedInCG for one count and answers true when it is above 0.
     */
    public boolean isUsedInContentGroup(int hostedSiteId) throws RemoteException
    {
        int             rc = 0;
        // Starting at 1 makes every failure path answer true: a null buffer, a row count other
        // than 1, or an exception. An unknown state is therefore reported as in use.
        int             usedCount = 1;
        
        Vector          procParamValues = null;
        SMBuffer        callResultsBuffer = null;
        String          jSchemaProcedureName = "";
        
        
        try {
            jSchemaProcedureName = "cmpHostedSiteIsUsedInCG";
            
            procParamValues = new Vector();
            procParamValues.add(new Integer(hostedSiteId));
            
            callResultsBuffer = m_DbServer.jSelectProc(jSchemaProcedureName,procParamValues);
            
            if (callResultsBuffer == null) {
                if (traceWarning())  {
                    traceWarning( "Could not see if hostedSite "+hostedSiteId+" is used in jobs.  Result buffer is null.");
                }
            } else if ((rc = callResultsBuffer.getRecordCount()) != 1) {
                if (traceWarning())  {
                    traceWarning( "Could not see if hostedSite "+hostedSiteId+" is used in jobs.  Did not get back exactly one row, got "+rc+" instead"); }
            } else {
                // The count comes from row 0, column 0; for example, 0 returns false and 3 returns
                // true.
                usedCount = ((Integer)callResultsBuffer.getData(0,0)).intValue();
            }
            

            procParamValues.removeAllElements();  procParamValues = null;
            
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(usedCount > 0 ? true:false);
    }

    
    
    /**
     * Resolves a name to an id through the utility API's getObjectId with the constant 1050L, then
     * loads the site with get. An id of 0 or less returns null. DbException is rethrown to the
     * caller; any other exception is logged and also yields null.
     */
    public HostedSite find(String name) throws DbException, RemoteException
    {
        HostedSite      hostedSite = null;
        int             resultId = 0;
        
        
        try {
            if ((resultId = m_DbServer.utilityApi().getObjectId(1050L, name)) > 0) {
                hostedSite = get(resultId);
            }
            
        } catch (DbException dbXcp) {
            throw dbXcp;
        } catch (Exception xcp) {
            if (traceException()) { traceException(xcp); }
        }
        
        return(hostedSite);
    }
    
}
