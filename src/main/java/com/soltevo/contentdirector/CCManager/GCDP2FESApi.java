/*
 * Receives GCDP front-end upcalls from back-end hosts and routes each one either to registered
 * in-process listeners or to default database processing. Channel and CA report listeners are kept
 * in two Vectors, each guarded by locking on itself. Register, deregister and dispatch all lock
 * the same Vector, and dispatch iterates a cloned snapshot so callbacks run outside the lock.
 * Reports are matched to listeners by cookie; a CA report that no listener claims goes through
 * getNetSegForGrpLdr, then updateAssignmentStatus, then updateAssignmentDetails, which write
 * per-server status and the rolled-up group details. Net segment listeners and group reports are
 * delegated to the NotifyNetSegHandler singleton, and most public notify methods log exceptions
 * and return -1 instead of rethrowing.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.Common.ICAReportListener;
import com.soltevo.contentdirector.Interfaces.Common.ICAReportNotifier;
import com.soltevo.contentdirector.Interfaces.Common.IChannelListener;
import com.soltevo.contentdirector.Interfaces.Common.IChannelNotifier;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDP2FES;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.Exceptions.ServerNotFoundException;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;

import java.net.InetAddress;
import java.util.Date;
import java.util.Vector;

/**
 * Client library portion of the GCDP2FES interface.
 */
public class GCDP2FESApi implements IGCDP2FES,
									IChannelNotifier,
                                    ICAReportNotifier {
    /**
     * Module id sent with every isTraceEnabled check and traceMessage call made by this class.
     */
    private static final int MOD_ID = 7;

	/**
	 * Component logger obtained once in the constructor; every trace helper at the end of the
	 * class goes through it.
	 */
	private IComponentLogger trace;

    /**
     * Registered IChannelListener objects; accessed only while synchronized on this Vector, and
     * read during dispatch through a clone.
     */
    private Vector mcastListeners;

    /**
     * Registered ICAReportListener objects, guarded the same way: add, remove and the snapshot in
     * both notifyCAReportListeners overloads all lock this Vector.
     */
    private Vector careportListeners;

    /**
     * Both listener lists start empty, so reports that arrive before any registration take the
     * unhandled paths.
     */
    public GCDP2FESApi(CCManager _ccm) {
		trace = LogFactory.instance().getComponentLog(3);
		
        mcastListeners = new Vector();
        careportListeners = new Vector();
    }

    /*
     * This method can be used by Internal Clients to register as a listener of Multicast Reports
     * 
     */
    public void addChannelListener(IChannelListener _listener) {
        // Locking on the list itself matches the lock taken in notifyMcastListeners when it
        // snapshots the list.
        synchronized (mcastListeners) {
            mcastListeners.add(_listener);
        }
    }

    /*
     * This method can be used by Internal Clients to register as a listener of NetSegment Reports
     * 
     */
    public void addNetSegListener(INetSegListener _listener) {        
        // Net segment listeners live in the NotifyNetSegHandler singleton, which also receives
        // notifyNetSegmentGroupReport, so this class keeps no list for them.
        NotifyNetSegHandler.instance().addListener(_listener);
    }    

    /*
     * This method can be used by Internal Clients to register as a listener of CA Reports
     * 
     */
    public void addCAReportListener(ICAReportListener _listener) {
        // Duplicates are not filtered; a listener added twice is notified twice per matching
        // report and counted twice.
        synchronized (careportListeners) {
            careportListeners.add(_listener);
        }
    }  
    
    /*
     * This method can be used by Internal Clients to ureg as a listener of Multicast Reports
     * 
     */
    public void removeChannelListener(IChannelListener _listener) {
        // Vector.remove drops only the first equal entry, so a listener added twice must be
        // removed twice.
        synchronized (mcastListeners) {
            mcastListeners.remove(_listener);
        }
    }

    /*
     * This method can be used by Internal Clients to ureg as a listener of NetSegment Reports
     * 
     */
    public void removeNetSegListener(INetSegListener _listener) {
        NotifyNetSegHandler.instance().removeListener(_listener);
    }
    
    /*
     * This method can be used by Internal Clients to deregister as a listener of CA Reports
     * 
     */
    public void removeCAReportListener(ICAReportListener _listener) {
        // Same lock as addCAReportListener and the dispatch snapshots, so removal never overlaps a
        // clone in progress.
        synchronized (careportListeners) {
            careportListeners.remove(_listener);
        }
    }

    /**
     * Handles a keep-alive from a segment's group leader. When the segment is known, it refreshes
     * the segment timestamp and syncs the stored GCDP version. It asks the sender for a full net
     * segment report whenever the segment is unknown or the sender is not the recorded group
     * leader. Returns the timestampSet result, 0 when the segment is unknown, or -1 when any step
     * throws.
     */
    public int notifyNetSegmentAlive(HostDescriptor _descriptor, int _netSegId)
        throws Exception {
        int rc = 0;
        // Set when the segment is unknown or its recorded leader differs from the sender; it
        // triggers the full report request after all other steps.
        boolean grpLdrMatchFail = false;
        
        if (traceDebug()) {
            traceDebug("notifyNetSegmentAlive() : " + _netSegId);
        }
        
        try {
            NetworkSegment netSeg = null;
            // Ids of zero or below are never looked up, so they take the unknown-segment path and
            // trigger a full report request.
            if (_netSegId > 0) {
                netSeg = DbWrapper.getNetSeg(_netSegId);
            }

            // no servers for this netseg cause we dont recognize it.
            // ask gl for a full report
            if (netSeg != null) {
                Server server = 
                    CCManager.instance().networkSegment().groupLeaderGet(_netSegId);
                // Empty when no group leader is recorded; the sender's client id is compared
                // against it as a hex string, e.g. stored "" against reported "0123" is a
                // mismatch.
                String grpLdrClntId = "";
                if (server != null) {
                    grpLdrClntId = server.getClientId();                    
                }
                String dgrpLdrClntId = 
                    ByteUtils.bytesToHex(_descriptor.getHostClientID());

                if (!grpLdrClntId.equals(dgrpLdrClntId)) {
                    if (traceDebug()) {
                        traceDebug(new StringBuffer("grpldrs differ [")
                            .append(grpLdrClntId)
                            .append("] / [")
                            .append(dgrpLdrClntId)
                            .append("]")
                            .toString());
                    }
                    // A mismatch does not stop processing: the version sync and timestamp update
                    // below still run before the full report is requested.
                    grpLdrMatchFail = true;
                }             
                
                if (server != null) {
                    // Stays 0 when the stored version is not numeric, so any nonzero reported
                    // version then overwrites the stored value.
                    int dbgcdpver = 0;
                    try {
                        dbgcdpver = Integer.parseInt(server.getGcdpVersion());
                    } catch (NumberFormatException nfe) {
                        if (traceWarning()) {
                            traceWarning("NumberFormatException on GCDP rev in db: " 
                                + server.getGcdpVersion());
                        }
                    }
                    if (dbgcdpver != _descriptor.getGCDPVersion()) {
                        if (traceInfo()) {
                            traceInfo(new StringBuffer("update gcdp rev for gl [")
                                .append(dgrpLdrClntId)
                                .append("] -> ")
                                .append(_descriptor.getGCDPVersion())
                                .toString());
                        }                    
                        // Example: stored "3" and reported 4 differ, so the server row is
                        // rewritten with "4" and saved through modify.
                        server.setGcdpVersion(Integer.toString(_descriptor.getGCDPVersion()));
                        CCManager.instance().server().modify(server);
                    } 
                }
                                    
                // rc takes the timestampSet result only on the known-segment path.
                rc = CCManager.instance().networkSegment().timestampSet(_netSegId);
            } else {
                if (traceDebug()) {
                    traceDebug("no netseg found [" + _netSegId + "]");
                }
                grpLdrMatchFail = true;
            }
            
            if (grpLdrMatchFail) {         
                if (traceInfo()) {
                    traceInfo("Request full netSegReport: " 
                        + ByteUtils.bytesToHex(_descriptor.getHostClientID()));
                }                
                // Runs after the timestamp update, so a known segment is still timestamped when a
                // full report is also requested.
                CcmUtils.requestNetSegReport(_descriptor, 1L);
            }
        } catch (Exception _e) {
            // Exceptions are logged and reported as -1 rather than rethrown, despite the throws
            // clause.
            rc = -1;
            if (traceException()) {
            	traceException(_e);
            }
        }

        return rc;
    }

    public int notifyCAStored(int _rc,
                              HostDescriptor _descriptor,
                              String _caName,
                              long _productKey,
                              long _cookie) throws Exception {
        // Hands a stored-CA result to every CA report listener whose cookie matches; no database
        // work is done here. An unmatched cookie only draws a warning and still returns 0, while
        // -1 means an exception was caught. The info trace runs in both cases.
        int rc = 0;
        try {
            if (notifyCAReportListeners(_cookie,
                                        _rc,
                                        _descriptor,
                                        _caName,
                                        _productKey) < 1) {
            	if (traceWarning()) {
            		traceWarning("notifyCAStored() upcall unhandled: " + _cookie);
            	}
            }            
        } catch (Exception _e) {
            rc = -1;
            if (traceException()) {
            	traceException(_e);
            }
        }
        
        if (traceInfo()) {
        	traceInfo("notifyCAStored recv'd");
        }
        
        return rc;
    }
    
    /*
     * Notify the client that a CA report has returned.
     */
    public int notifyCAReport(int _rc,
                              HostDescriptor _descriptor,
                              String _caName,
                              long _productKey,
                              long _cookie,
                              int _groupState,
                              int _progress,
                              HostCAReport[] _reports) throws Exception {
        // Returns 0 whether or not a listener handled the report, and -1 only when an exception
        // escapes dispatch or default processing.
        int rc = 0;
        try {
            if (traceDebug()) {
                StringBuffer reportsString = new StringBuffer("notifyCA HostCAReport[] contains:");
                // The null guard keeps debug tracing from failing on a report with no host
                // entries.
                if (_reports != null) {
                    for (int i = 0; i < _reports.length; i++) {
                        reportsString.append(_reports[i].toString());
                    }
                }
                traceDebug(reportsString.toString());
            }
            
            // A count of 0 means no listener had this cookie, and the report is then applied to
            // the database directly, e.g. cookie 17 with listeners registered only for cookie 5
            // takes the default path.
            if (notifyCAReportListeners(_cookie,
                                        _rc,
                                        _descriptor,
                                        _caName,
                                        _productKey,
                                        _groupState,
                                        _progress,
                                        _reports) == 0) {
                // Built only to print the assignment and type codes decoded from the product key
                // in the trace below.
                ProductId pid = new ProductId(_productKey);
                
                // java based upcall unhandled. do our default processing.
                if (traceInfo()) {
                	traceInfo("notifyCAReport() unhandled [" 
                		+ pid.getAssgnCode() + "-" + pid.getTypeCode() 
                		+ "] Perform default processing");
                }

                // determine netseg for reporting gl
                NetworkSegment netSeg = getNetSegForGrpLdr(_descriptor);
                // Per-server status is written first, then the group rollup. Both steps look up
                // nodes by segment name, so without a segment neither can run and only a warning
                // is logged.
                if (netSeg != null) {
                	// mark assignment for each server
                    updateAssignmentStatus(netSeg.getName(),
                        _productKey,
                        _reports);
    	                
                	// rollup server status in db
                    updateAssignmentDetails(_rc,
                        _descriptor,
                        _productKey,
                        _groupState,
                        netSeg.getName(),
                        _reports);
                } else {
                	if (traceWarning()) {
                		traceWarning("failed ns fetch for gl {" 
                			+ _descriptor 
                			+ "}.  cannot update details.");
                	}
                }
            }
        } catch (Exception _e) {
            rc = -1;
            if (traceException()) {
            	traceException(_e);
            }
        }

        return rc;
    }
    
    public int notifyNetSegmentGroupReport(int _rc,         
                                          long _cookie, 
                                          NetSegmentConfig _networkSegmentConfig, 
                                          HostInfo[] _hostsInfo) throws Exception {                         
        // Delegates entirely, so the return value and exception behavior are those of
        // NotifyNetSegHandler.submit.
        return NotifyNetSegHandler.instance().submit(_rc, _cookie, _networkSegmentConfig, _hostsInfo);
    }

    public int notifyMcastGroupReport(int _rc,
                                      HostDescriptor _descriptor,
                                      long _cookie,
                                      String _mcastName,
                                      HostInfo[] _reports) throws Exception {
        // Dispatches a multicast group report to channel listeners with a matching cookie. Unlike
        // CA reports there is no default processing, so an unmatched report only draws a warning
        // and 0 is still returned.
        int rc = 0;
        try {
            if (traceDebug()) {
                StringBuffer reportsString = new StringBuffer("notifyMcast HostInfo[] contains:");
                if (_reports != null) {
                    for (int i = 0; i < _reports.length; i++) {
                        reportsString.append(_reports[i].toString());
                    }
                }
                traceDebug(reportsString.toString());
            }
            
            if (notifyMcastListeners(_cookie,
                                     _rc,
                                     _descriptor,
                                     _mcastName,
                                     _reports) == 0) {
            	if (traceWarning()) {
            		traceWarning("notifyMcastGroupReport() upcall unhandled: " + _cookie);
            	}
            }
        } catch (Exception _e) {
            rc = -1;
            if (traceException()) {
            	traceException(_e);
            }
        }

        return rc;
    }

    /**
     * This updates the assignment status only to the server member level of granularity. 
     */
    private void updateAssignmentStatus(String _netSegName, 
                                        long _productKey, 
                                        HostCAReport[] _reports)
    {
        CdServer node = null;
        InetAddress hostIp = null;
        
        // The assignment code is decoded once from the product key and applied to every reported
        // host.
        ProductId pid = new ProductId(_productKey);
        pid.getTypeCode();
        int asgnCode = pid.getAssgnCode();       
    
        // Each report has its own try block, so a lookup or database failure for one host is
        // logged and the remaining hosts are still processed.
        for (int i = 0; i < _reports.length; i++) {
            try {
                HostCAReport report = _reports[i];
                   
                hostIp = report.m_hostDesc.getHostInetAddress();
                // Nodes are found by client id, IP address and segment name together; a host that
                // is not found is logged and skipped without a status write.
                node = DbWrapper.retrieveNode(new NodeLookupData(report.m_hostDesc
                    .getHostClientID(), hostIp, _netSegName));
                
                if (node == null) {
                	if (traceError()) {           		
                		traceError(new StringBuffer("failed fetch for node ip: ")
                                .append(hostIp.getHostAddress())
                                .append("(")
                                .append(_netSegName)
                                .append(")")
                                .toString()
                        );
                	}
                    continue;
                }
                
                // map the reported host state to a server assignment status
                int newStatusId = 0;
                switch (report.m_hostState) {
                case 8:               
                    newStatusId = IConstantsExternal.STAT_COMPLETED;
                    break;
                case -4:
                case -3:
                case -2:
                case -1:
                    newStatusId = IConstantsExternal.STAT_FAILED;
                    break;
                }
                
                if (newStatusId != 0) {
                	if (traceDebug()) {
                		traceDebug(new StringBuffer("updateAssignmentStatus(): server: ")
                                .append(node.getId())
                                .append(" assgn: ")
                                .append(asgnCode)
                                .append(" status: ")
                                .append(newStatusId)
                                .append(" errno: ")
                                .append(report.m_reason)
                               .toString());
                		}
                	// The host's reason code is stored as the error number alongside the mapped
                	// status.
                	CCManager.instance().server().assignmentAdd(node.getId(),
                        asgnCode,
                        newStatusId,
                        report.m_reason);
                }
            }
            catch (Exception _e) {
            	if (traceException()) {           		
            		traceException(_e);
            	}
            }
        }
    }

    /**
     * This creates and updates the assignment details table based on the current
     * state of the content assignment process
     */
    private void updateAssignmentDetails(int _returnCode,
                                         HostDescriptor _descriptor,
                                         long _productKey,
                                         int _groupState,
                                         String _netSegName,
                                         HostCAReport[] _reports)
    {
        // Builds one DbAssignmentDetails tree for the reporting group leader and posts it in a
        // single updateDetails call. The tree holds one leader row carrying the group state and
        // return code, with one child row for each reported host that resolves to a known node.
        // Each found node is also passed to CcmUtils.syncServer with a flag derived from the
        // assignment's overall status.
        ProductId pid = new ProductId(_productKey);
        
        try {
        	if (traceInfo()) {
        		traceInfo(new StringBuffer("updateAssignmentDetails: ")
                .append(_productKey)
                .append(" ")
                .append(_returnCode)
                .append(" ")
                .append(_groupState)
                .toString());
        	}
            
            // grab the current assignment generic status
            CdAssignment asgn = CCManager.instance().assignment()
                    .get(pid.getAssgnCode());

            DbAssignmentDetails dbAssgnDetails = new DbAssignmentDetails();

            if (traceInfo()) {
            	traceInfo(new StringBuffer("updateAssignmentDetails assignment: ")
                .append(pid.getAssgnCode())
                .append(" statusId: ")
                .append(asgn.getStatusId())
                .toString());
            }
            
            // The assignment, type and permutation ids are all decoded from the same product key.
            dbAssgnDetails.setAssignmentId(pid.getAssgnCode());
            dbAssgnDetails.setTypeId(pid.getTypeCode());
            dbAssgnDetails.setPermutationId(pid.getPermCode());

            // Fetch gl from db
            CdServer grpLdr = DbWrapper.getGrpLdr(
            		new NodeLookupData(_descriptor.getHostClientID(), 
                    _descriptor.getHostInetAddress(),
                    _netSegName));
            // A missing group leader aborts the whole update through ServerNotFoundException,
            // caught below, so nothing is posted for this report.
            if (grpLdr == null) {
                throw new ServerNotFoundException(
                        _descriptor.getHostInetAddress().toString());
            }

            // Holds only the single leader row, since each report comes from one group leader.
            Vector assgnDetails = new Vector(1);
            BesDetails bd = new BesDetails();

            bd.setAssignmentId(pid.getAssgnCode());
            bd.setErrorCode(_returnCode);
            bd.setServerId(grpLdr.getId());
            // The group leader row stores the group state as its status and the report's return
            // code as its error code.
            bd.setStatusId(_groupState);

            // Sized for every report, but hosts whose node lookup fails are never added, so the
            // list may end up shorter.
            Vector nodesDetails = new Vector(_reports.length);
            BesDetails bdn = null;

            for (int i = 0; i < _reports.length; i++) {
                bdn = new BesDetails();
                InetAddress hostIp = _reports[i].m_hostDesc.getHostInetAddress();
                CdServer node = 
                    DbWrapper.retrieveNode(
                            new NodeLookupData(_reports[i].m_hostDesc
                                    .getHostClientID(), hostIp, _netSegName));

                // Same lookup-and-skip rule as updateAssignmentStatus, so a host missing there
                // also has no details row and no sync call.
                if (node == null) {
                	if (traceWarning()) {
                		traceWarning(new StringBuffer("failed fetch for node ip: ")
                                .append(hostIp.getHostAddress())
                                .append("(")
                                .append(_netSegName)
                                .append(")")
                                .toString()
                        );
                	}
                    continue;
                }

                bdn.setAssignmentId(pid.getAssgnCode());
                bdn.setErrorCode(_reports[i].m_reason);
                bdn.setServerId(node.getId());
                bdn.setStatusId(_reports[i].m_hostState);
                // m_timeToProcess is passed directly to Date, which reads it as milliseconds since
                // the epoch.
                bdn.setTimeProcessed(new Date(_reports[i].m_timeToProcess));
                bdn.setErrorString(_reports[i].m_reasonString == null ? "" : _reports[i].m_reasonString);

                // resync when the assignment is marked done but this node did not finish cleanly
                boolean syncFlag = 
                    asgn.getStatusId() == IConstantsExternal.STAT_COMPLETED &&
                     (_reports[i].m_reason != 0 || 
                      _reports[i].m_hostState != 8);
                // Example: with the assignment at STAT_COMPLETED, a host reporting reason 0 and
                // state 8 gives false, while the same host with reason 3 or with state -1 gives
                // true. Any other assignment status gives false.
                if (traceInfo()) {
                	traceInfo(new StringBuffer("sync flag (")
                            .append(node.getId())
                            .append("): ")
                            .append(syncFlag)
                            .append(" -> ")
                            .append(asgn.getStatusId())
                            .append("/")
                            .append(_reports[i].m_reason)
                            .append("/")
                            .append(_reports[i].m_hostState)
                           .toString());
                }                
                // Called for every found node whatever the flag's value, with the host's reason
                // code passed along.
                CcmUtils.syncServer(syncFlag,
                    node.getId(),
                    pid.getAssgnCode(),
                    _reports[i].m_reason);
                // The row is added after the sync call, so an exception from syncServer skips the
                // rest of the loop and the final post, landing in the outer catch.
                nodesDetails.add(bdn);
            }

            bd.setBesDetails(nodesDetails);
            assgnDetails.add(bd);

            dbAssgnDetails.setGroupLeaders(assgnDetails);

            // post the rollup status to the db
            int rc = CCManager.instance()
                    .assignment().updateDetails(dbAssgnDetails);
            // The updateDetails result is only traced; it is neither returned nor checked.
            if (traceDebug()) {
            	traceDebug(new StringBuffer("updateAssignmentDetails: ")
                .append(_productKey)
                .append(" ")
                .append(rc)
                .toString());
            }
        } catch (ServerNotFoundException snfe) {
        	// A missing group leader is logged as a plain error without a stack trace.
        	if (traceError()) {           		
        		traceError("failed fetching gl Server from db: " + snfe.getMessage());
        	}
        } catch (Exception _e) {
        	if (traceException()) {
        		traceException(_e);
        	}
        }
    }
    
    private NetworkSegment getNetSegForGrpLdr(HostDescriptor _descriptor)
        throws Exception {

        // Looks up the reporting group leader by client id and IP with no segment name, then asks
        // the server manager for that node's segment. Returns null when the leader is unknown or
        // any step throws. The exception is logged, not propagated, despite the throws clause.
        NetworkSegment rc = null;
        if (traceDebug()) {
        	traceDebug("getNetSegForGrpLdr: " + _descriptor.toString());
        }

        try {
            CdServer node = DbWrapper.getGrpLdr(
            		new NodeLookupData(
            			_descriptor.getHostClientID(), 
                        _descriptor.getHostInetAddress(),
                        null));
            // A leader that is not found in the database yields null without any segment query.
            if (node != null) {
                rc = CCManager.instance()
                        .server().getNetworkSegment(node.getId());
            }
        } catch (Exception _e) {
            if (traceException()) {
            	traceException(_e);
            }
            rc = null;
        }

        return rc;
    }
    
    /**
     * Notify the Listeners of a CA report addressed to their cookie. 
     * 
     * @param _cookie - Receiver cookie.
     * @param _rc - CCM return code.
     * @param _caName  - CA report name.
     * @param _productKey - Product Key.
     * @return Listener notifications returned.
     */
    private int notifyCAReportListeners(long _cookie,
                                        int _rc,
                                        HostDescriptor _descriptor,
                                        String _caName,
                                        long _productKey) {
        // Counts the listeners whose cookie equals _cookie and calls the four-argument notify on
        // each; notifyCAStored treats a count below 1 as unhandled.
        int rc = 0;
        
        if (traceDebug()) {
        	traceDebug(new StringBuffer("notifyCAReportListeners() ")
                    .append(ByteUtils.bytesToHex(_descriptor.getHostClientID()))
                    .append(" id: ")
                    .append(_productKey)
                    .append(" status: ")
                    .append(_rc)
                   .toString());
        }
        
        ICAReportListener listener = null;
        Vector careports;
        // The list is cloned under its lock and iterated outside it. A listener can therefore
        // register or deregister from within notify without disturbing this loop, and slow
        // callbacks do not block registration.
        synchronized (careportListeners) {
            careports = (Vector) careportListeners.clone();
        }
        
        for (int i = 0; i < careports.size(); i++) {
        	listener = (ICAReportListener) careports.get(i);
            // Every matching listener is notified, so several listeners sharing one cookie each
            // receive the report and each adds one to the count.
            if (_cookie == listener.getCookie()) {
            	listener.notify(_rc,
                            _descriptor,
                            _caName,
                            _productKey);               
            	rc++;
            }
        }
        return rc;        
    }
    
    /**
     * Notify the Listeners of a CA report addressed to their cookie. 
     * 
     * @param _cookie - Receiver cookie.
     * @param _rc - CCM return code.
     * @param _caName  - CA report name.
     * @param _productKey - Product Key.
     * @return Listener notifications returned.
     */
    private int notifyCAReportListeners(long _cookie,
                                        int _rc,
                                        HostDescriptor _hostDescriptor,
                                        String _caName,
                                        long _productKey,
                                        int _groupState,
                                        int _progress,
                                        HostCAReport[] _reports) {
        // Same cookie matching as the five-argument overload, but forwards group state, progress
        // and per-host reports; notifyCAReport treats a result of 0 as unhandled and falls back to
        // database processing.
        int rc = 0;
        
        if (traceDebug()) {
        	traceDebug(new StringBuffer("notifyCAReportListeners() ")
                .append(ByteUtils.bytesToHex(_hostDescriptor.getHostClientID()))
                .append(" id: ")
                .append(_cookie)
                .append(" status: ")
                .append(_rc)
                .append(" state: ")
                .append(_groupState)
                .toString());
        }
        
        ICAReportListener listener = null;
        Vector careports;
        // Snapshot taken under the same lock as addCAReportListener and removeCAReportListener.
        synchronized (careportListeners) {
            careports = (Vector) careportListeners.clone();
        }
        
        for (int i = 0; i < careports.size(); i++) {
            listener = (ICAReportListener) careports.get(i);
            if (_cookie == listener.getCookie()) {
                listener.notify(_rc,
                                _hostDescriptor,
                                _caName,
                                _productKey,
                                _groupState,
                                _progress,
                                _reports);
                rc++;
            }
        }
        return rc;        
    }
     
    /**
     * Notify the Listeners of a Multicast report addressed to their cookie. 
     * 
     * @param _cookie - Receiver cookie.
     * @param _rc - CCM return code.
     * @param _mcastName  - Multicast report name.
     * @return Listener notifications returned.
     */
    private int notifyMcastListeners(long _cookie,
                                     int _rc,
                                     HostDescriptor _hostDescriptor,
                                     String _mcastName,
                                     HostInfo[] _reports) {
        // Channel counterpart of the CA dispatch: snapshots mcastListeners under its lock,
        // notifies every listener whose cookie matches, and returns how many were notified.
        int rc = 0;
        
        if (traceDebug()) {
        	traceDebug(new StringBuffer("notifyMcastListeners() ")
                    .append(ByteUtils.bytesToHex(_hostDescriptor.getHostClientID()))
                    .append(" id: ")
                    .append(_cookie)
                    .append(" status: ")
                    .append(_rc)
                    .toString());
        }    
        
        IChannelListener listener = null;
        Vector careports;
        synchronized (mcastListeners) {
            careports = (Vector) mcastListeners.clone();
        }
        
        for (int i = 0; i < careports.size(); i++) {
            listener = (IChannelListener) careports.get(i);
            if (_cookie == listener.getCookie()) {
                listener.notify(_rc,
                                _hostDescriptor,
                                _mcastName,
                                _reports);
                rc++;
            }
        }
        return rc;        
    }
    
    public int notifyStatus(HostDescriptor _descriptor, 
                            int _compId, 
                            int _modId, 
                            int _level, 
                            int _code, 
                            String _msg) throws Exception {
        
    	// Forwards a host status message to the user log through the CdClient. Component id and
    	// level pass through, while the module id is only traced. Always returns 0 unless an
    	// exception escapes.
    	if (traceDebug()) {
    		traceDebug(new StringBuffer("notifyStatus <== bes: ")
    				.append(_descriptor.getHostIPaddrString())
                    .append(" compId: ")
                    .append(_compId)
                    .append(" modId: ")
                    .append(_modId)
                    .append(" level: ")
                    .append(_level)
                    .append(" code: ")
                    .append(_code)
                    .append(" msg: ")
                    .append(_msg)
                    .toString());
    	}
        
        // Format is host IP string, colon, code, space, then text, e.g. code 42 with text "disk
        // full" gives "<ip>:42 disk full". The ':' and ' ' characters append as characters because
        // the left operand is already a String.
        String ip2Msg = _descriptor.getHostIPaddrString() + ':' + _code + ' ' + _msg;        
        CCManager.instance().getCdClient().makeUserLogEntry(_compId, _level, ip2Msg);

        return 0;
    }
    
    /*
     *  Logging helpers
     */
    
    
    private boolean traceError() {
		// Error and exception checks share level 1, warnings use 2, info 4 and debug 5; every
		// check is scoped to MOD_ID.
		return isTraceEnabled(1);
	}

	private boolean traceWarning() {
		return isTraceEnabled(2);
	}

	private boolean traceInfo() {
		return isTraceEnabled(4);
	}

	private boolean traceDebug() {
		return isTraceEnabled(5);
	}

	private boolean traceException() {
		return isTraceEnabled(1);
	}

	private boolean isTraceEnabled(int _lvl) {
		return trace.isTraceEnabled(_lvl, MOD_ID);
	}

	private void traceError(String _msg) {
		trace(1, _msg);
	}

	private void traceWarning(String _msg) {
		trace(2, _msg);
	}

	private void traceInfo(String _msg) {
		trace(4, _msg);
	}

	private void traceDebug(String _msg) {
		trace(5, _msg);
	}

	private void traceException(Throwable _th) {
		// Splits a throwable into two entries: its message at the error level and its full stack
		// trace, rendered by BaseUtils, at the debug level.
		traceError(_th.getMessage());
		traceDebug(BaseUtils.getStackTrace(_th));
	}

	private void trace(int _lvl, String _msg) {
		// Every message helper ends here, tagging each entry with MOD_ID.
		trace.traceMessage(_lvl, MOD_ID, _msg);
	}
}
