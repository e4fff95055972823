package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesAssignment;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Swing frame of test actions against the server API; each handler acts on the current selection
 * held in the fields below and reports through userLogit, with any exception passed to
 * printException instead of propagating.
 */
public class Actions extends JFrame {

    /**
     * Shared by all instances and bumped only by the numbered createServer, so each generated
     * server gets a distinct hostname suffix, port and build string.
     */
    static int                          m_nNextId               = 0 ;
    private mygui			m_mainprog              ;
private Server                      m_computer              = null ;
private Server                      m_cache                 = null ;
private Server                      m_proxy                 = null ;
private NetworkSegment              m_networkSegment        = null ;
private Assignment                  m_assignment            = null ;
/**
 * Every server created through this frame is appended here; compSetModeAll walks this list, so
 * servers fetched by id are not included unless they were created here.
 */
private Vector                      m_computers             = new Vector() ;
/**
 * The same Vector instance is attached to every created or modified server and passed to the
 * hosted-site add and replace calls, so all of them share one list.
 */
private Vector                      m_hostedSites           = new Vector() ;


/**
 * Builds a server with generated values from i and m_nNextId, registers it, and makes it the
 * current server.
 */
void createServer(int i) 
{
    try 
    {
        int newServerId ;
        m_computer = new Server() ;
        // With i = 2 and m_nNextId = 7 the hostname is "server_2_7".
        m_computer.setHostname (new StringBuffer("server_")
                        .append(i)
                        .append("_")
                        .append(m_nNextId).toString() ) ;
        m_computer.setIpAddress("55.55.55."+(m_nNextId % 255)) ;
        m_computer.setPort(m_nNextId) ;
        m_computer.setProtocol("HTTP") ;
        m_computer.setXferIpAddress("55.55.55."+(m_nNextId % 255)) ;
        // The transfer port is always one above the main port, e.g. ports 7 and 8.
        m_computer.setXferPort(m_nNextId+1) ;
        m_computer.setXferProtocol("HTTPS") ;
        m_computer.setBuildNum("build"+m_nNextId) ;
        m_computer.setStatusMask(23) ;
        // The caller's i serves as both the hostname prefix and the mode mask.
        m_computer.setModeMask(i) ;
        m_computer.setCpuType("PIII 500mhz") ;
        m_computer.setNumCpus(1) ;
        m_computer.setDiskAvail(2000000) ;
        m_computer.setDiskLocked("23000") ;
        m_computer.setDiskTotal("23000") ;
        m_computer.setMaxSnfClients(3) ;
        m_computer.setHealthMask(3) ;
        m_computer.setClientId("clientId"+m_nNextId) ;
        m_computer.setHostedSites(m_hostedSites);

        newServerId = m_mainprog.server().create(m_computer) ;
        // The id comes from create() and is stored on the local object so later handlers can
        // address the server by m_computer.getId().
        m_computer.setId(newServerId) ;
        userLogit("Created new server "+m_computer) ;

        // The list is updated and the counter advanced only after create() returns; on an
        // exception neither happens, although m_computer already points at the unregistered
        // object.
        m_computers.add(m_computer);
        m_nNextId++ ;
    } 
    catch (Exception e) 
    {
        printException(e, "server") ;
    }
}

/**
 * Same as the numbered variant but with caller-supplied identity; m_nNextId is not advanced, and
 * protocol and transfer fields are left unset.
 */
void createServer (String hostname, String ipAddress, int port, int modeMask) 
{
    try 
    {
        int newServerId ;
        m_computer = new Server() ;
        m_computer.setHostname (hostname) ;
        m_computer.setIpAddress(ipAddress) ;
        m_computer.setPort(port) ;
        m_computer.setStatusMask(23) ;
        m_computer.setModeMask(modeMask) ;
        m_computer.setCpuType("PIII 500mhz") ;
        m_computer.setNumCpus(1) ;
        m_computer.setDiskAvail(2000000) ;
        m_computer.setDiskLocked("4000000") ;
        m_computer.setDiskTotal("4000000") ;
        m_computer.setMaxSnfClients(4) ;
        m_computer.setHealthMask(4) ;
        m_computer.setClientId("initialUid") ;
        m_computer.setHostedSites(m_hostedSites);

        newServerId = m_mainprog.server().create(m_computer) ;
        m_computer.setId(newServerId) ;
        userLogit("Created new server "+m_computer) ;

        m_computers.add(m_computer);
    } 
    catch (Exception e) 
    {
        printException(e, "server") ;
    }
}

/**
 * Needs m_cache to be set; when it is null the NullPointerException ends up in printException.
 */
void cacheDelete_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        rc = m_mainprog.server().delete (m_cache.getId()) ;
        userLogit("Deleted (rc="+rc+") cache = "+m_cache.getId()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

/**
 * m_cache is cleared only after deletePerm returns, so a failed call leaves it set for a retry;
 * any later cache action then fails until it is set again.
 */
void cacheDeletePerm_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        rc = m_mainprog.server().deletePerm (m_cache.getId()) ;
        userLogit("DeletedPerm (rc="+rc+") cache = "+m_cache.getId()) ;
        m_cache = null ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void getMode_actionPerformed(ActionEvent e) 
{
    int mode = 0 ;
    try 
    {
        mode = m_mainprog.server().modeGet(m_computer.getId());
        userLogit("Server "+m_computer.getId()+" = " + mode);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

/**
 * A null Status from statusMaskGet would throw at getStatusMask and be reported through
 * printException.
 */
void compGetStatus_actionPerformed(ActionEvent e) 
{
    Status stat = null ;
    try 
    {
        stat = m_mainprog.server().statusMaskGet(m_computer.getId()) ;
        userLogit("Server "+m_computer.getId()+" = " + stat.getStatusMask()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetStatus_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Overwrites the whole status mask with 7; compare statusMaskSetBit below, which changes a
        // single bit.
        rc = m_mainprog.server().statusMaskSet(m_computer.getId(), 7) ;
        userLogit("Set status (rc="+rc+") server = " + m_computer) ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compGetDiskAvail_actionPerformed(ActionEvent e) 
{
    int diskAvail = -1 ;
    try 
    {
        diskAvail = m_mainprog.server().diskAvailGet(m_computer.getId()) ;
        userLogit("Server "+m_computer.getId()+" has diskAvail = " + diskAvail) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetDiskAvail_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Sends the fixed value 800, which differs from the 2000000 set at creation, so a
        // following get shows whether the set took effect.
        rc = m_mainprog.server().diskAvailSet(m_computer.getId(), 800) ;
        userLogit("Set diskAvail (rc="+rc+") server = " + m_computer) ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void getHostedSites_actionPerformed(ActionEvent e) 
{
    Vector h_sites = null ;

    try 
    {
        // The four fields per site are printed on one line each, in the order id, mode mask,
        // status id, name.
        h_sites = m_mainprog.server().hostedSiteGetAll(m_computer.getId()) ;
        String s = 
                    new StringBuffer ("Got ")
                    .append ( h_sites.size() )
                    .append ( " hostedSites for ")
                    .append ( m_computer.getId() )
                    .append ( "\n" ).toString() ;

        for (int i=0;i<h_sites.size();i++)
        {
            s += "   " +((HostedSite) h_sites.elementAt(i)).getId() + " " + ((HostedSite) h_sites.elementAt(i)).getModeMask() + " " +
		((HostedSite) h_sites.elementAt(i)).getStatusId() + " " + ((HostedSite) h_sites.elementAt(i)).getName() + "\n" ;

        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void addHostedSites_actionPerformed(ActionEvent e) 
{
    int rc = 0 ;
    try 
    {

        // rc is still 0 here, so 0 is what goes in as the third argument; it is then overwritten
        // by the result.
        rc = m_mainprog.server().hostedSiteAdd(m_computer.getId(), m_hostedSites, rc) ;
        userLogit("Added "+ m_hostedSites.size() +" hostedSites (rc=" + rc + ") to server = " + m_computer.getHostname()) ;

    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetAll_actionPerformed(ActionEvent e) 
{
    Vector serverList = null ;
    try 
    {
        serverList = m_mainprog.server().getAll () ;
        String s = new StringBuffer ("Got ")
                    .append (serverList.size())
                    .append (" servers\n").toString() ;
        for (int i=0;i<serverList.size();i++)
        {
            s += "   " +((Server) serverList.elementAt(i)).getId() + " " + 
                ((Server) serverList.elementAt(i)).getHostname() + " " + 
                ((Server) serverList.elementAt(i)).getModeMask() + "\n" ; 
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

/**
 * Needs both m_computer and m_networkSegment; the channel is always sent as null and shows as
 * "null" in the failure message.
 */
void serverFind_actionPerformed(ActionEvent e) 
{
    try 
    {
        String ipAddress = m_computer.getIpAddress() ;
        String networkSegment = m_networkSegment.getName() ;
        String channel = null ;

        int foundServer = m_mainprog.server().find (ipAddress, networkSegment, channel ) ;

	String s = null ;
	// Only a positive id counts as found, so a return of 0 or below is reported as not found.
	if (foundServer > 0)
            s = "Found server "+foundServer ;
	else
            s = new StringBuffer("Could not find server (ip: ")
			.append(ipAddress).append( " netseg: ")
			.append(networkSegment).append(" channel: ")
			.append(channel).toString() ;
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverFindByClientId_actionPerformed(ActionEvent e) 
{
    String clientId ;
    try 
    {
        clientId = m_computer.getClientId() ;
        int foundServer = m_mainprog.server().find (clientId) ;

        String s = null ;
        if (foundServer > 0)
            s = new StringBuffer("Found server with clientId:")
                    .append(clientId).append(" = ")
                    .append(foundServer).toString() ;
        else
            s = "Could not find server (clientId: "+clientId ;

        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetAllGroupLeaders_actionPerformed(ActionEvent e) 
{
    Vector groupLeaderList = null ;

    try 
    {
        // 1 is the mode mask passed to getByModeMask to list group leaders.
        groupLeaderList = m_mainprog.server().getByModeMask(1) ;
        String s = new StringBuffer ("Got ").append(groupLeaderList.size()).append(" groupLeaders\n").toString() ;
        for (int i=0;i<groupLeaderList.size();i++)
        {
            s += "   " +((Server) groupLeaderList.elementAt(i)).getId() + " " + ((Server) groupLeaderList.elementAt(i)).getHostname() + " " + ((Server) groupLeaderList.elementAt(i)).getModeMask() + "\n" ; 
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetAllCachesForProxy_actionPerformed(ActionEvent e) 
{
    Vector cacheList = null ;
    int thisProxy = 0 ;
    try 
    {
	// In manual mode the proxy id is typed in, so m_proxy may be null; otherwise m_proxy must be
	// set.
	thisProxy = ( shouldGetManually() ? manuallyGetInt() : m_proxy.getId()) ;
        cacheList = m_mainprog.server().getCachesForProxy(thisProxy) ;
        String s = new StringBuffer ("Got ")
                    .append(cacheList.size())
                    .append (" caches for proxy ")
                    .append (thisProxy)
                    .append ( "\n" ).toString() ;

        for (int i=0;i<cacheList.size();i++)
        {
            s += "   " +((Server) cacheList.elementAt(i)).getId() + " " + ((Server) cacheList.elementAt(i)).getHostname() + " " + ((Server) cacheList.elementAt(i)).getIpAddress() + "\n" ; 
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void serverScheduleProxyConfig_actionPerformed(ActionEvent e) 
{
    int thisProxy = 0 ;
    try 
    {
	thisProxy = ( shouldGetManually() ? manuallyGetInt() : m_proxy.getId()) ;
	int rc = m_mainprog.server().scheduleProxyConfig(thisProxy) ;
        userLogit(new StringBuffer("Scheduled a proxy config for ").append(thisProxy).append(" (rc=").append(rc).append(")").toString() );
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGet_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;
    try 
    {
        // Replaces m_computer with the fetched server; if the get returns null, m_computer becomes
        // null and nothing is logged, so handlers that read m_computer then fail.
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        m_computer = m_mainprog.server().get (serverId) ;
        if (m_computer != null)
            userLogit("Got server "+m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetGroupLeader_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;
    try 
    {
        Server result = null ;

        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;

        result = m_mainprog.server().getGroupLeader (serverId) ;

        if (result != null)
            userLogit(new StringBuffer( 
                        "Got groupLeader for server ")
                            .append(serverId).append(" = ")
                            .append(result).toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void serverGetNetworkSegment_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;
    try 
    {
        NetworkSegment result = null ;

        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;

        result = m_mainprog.server().getNetworkSegment (serverId) ;

        if (result != null)
            userLogit(new StringBuffer( 
                        "Got networkSegment for server ")
                            .append(serverId).append(" = ")
                            .append(result).toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


/**
 * serverId is read here but never used: modify() gets the whole m_computer and uses whatever id it
 * carries. The hostname is kept while the rest gets fixed modified values.
 */
void serverModify_actionPerformed(ActionEvent e) 
{
    int rc ;
    int serverId = 0 ;
    try 
    {
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        // Uses the 155.155.155.x range so a modified record can be told apart from one made by
        // createServer.
        m_computer.setIpAddress("155.155.155."+(m_nNextId % 255)) ;
        m_computer.setPort(m_nNextId) ;
        m_computer.setProtocol("HTTPS") ;
        m_computer.setXferIpAddress("155.155.155."+(m_nNextId % 255)) ;
        m_computer.setXferPort(m_nNextId+1) ;
        m_computer.setXferProtocol("HTTP") ;
        m_computer.setBuildNum("modbuild"+m_nNextId) ;
        m_computer.setStatusMask(23) ;
        m_computer.setCpuType("PIII 500mhz modified") ;
        m_computer.setNumCpus(5) ;
        m_computer.setDiskAvail(10000000) ;
        m_computer.setDiskLocked("5000000") ;
        m_computer.setDiskTotal("5000000") ;
        m_computer.setMaxSnfClients(5) ;
        m_computer.setHealthMask(5) ;
        m_computer.setClientId("netappAdministrator") ;
        m_computer.setHostedSites(m_hostedSites);

        rc = m_mainprog.server().modify(m_computer) ;
        userLogit("Modified computer (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverDelete_actionPerformed(ActionEvent e) 
{
    int rc = 0 ;
    try 
    {
    	rc = m_mainprog.server().delete(m_computer.getId());
        userLogit("Deleted (rc="+rc+") server = " + m_computer.getId()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetInitialized_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // 4 is the "initialized" status bit
        rc = m_mainprog.server().statusMaskSetBit(m_computer.getId(), 4, true) ;
        userLogit("Set initialized (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compUnsetInitialized_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Bit 4 is the same initialized bit that compSetInitialized sets.
        rc = m_mainprog.server().statusMaskSetBit(m_computer.getId(), 4, false) ;
        userLogit("Unset initialized (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compGetInitialized_actionPerformed(ActionEvent e) 
{
    Status stat = null ;
    try 
    {
        stat = m_mainprog.server().statusMaskGetBit(m_computer.getId(), 4) ;
        userLogit("Server "+m_computer.getId()+" = " + stat) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void compSetMode_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
	// 512 is the mode value written by this handler.
	int mode = 512 ;
        rc = m_mainprog.server().modeSet(m_computer.getId(), mode) ;
        userLogit("Set mode (rc="+rc+") server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compSetModeAll_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
	// Maps the Integer id of each server in m_computers to mode 32 and sends them all in a single
	// modeSetAll call; an empty list sends an empty table.
	Hashtable ht = new Hashtable() ;
	for (int i=0;i<m_computers.size();i++) 
        {
            Server s = (Server)m_computers.elementAt(i) ;
            ht.put(new Integer(s.getId()), new Integer(32)) ;
	}
        rc = m_mainprog.server().modeSetAll(ht) ;
        userLogit(new StringBuffer("Set mode for all servers (rc=").append(rc).append(")").toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void compReplaceHostedSites_actionPerformed(ActionEvent e) 
{
    int rc ;
    try 
    {
        // Same shared m_hostedSites as the add call; the trailing 0 is passed as is.
        rc = m_mainprog.server().hostedSiteReplace(m_computer.getId(), m_hostedSites, 0) ;
        userLogit("Replaced hostedSites (rc="+rc+") for server = " + m_computer) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


/**
 * Returns early with a message instead of failing on a null m_computer; most other handlers have
 * no such guard and report the exception instead.
 */
void serverGetIdByIpAddress_actionPerformed(ActionEvent e) 
{
    if (m_computer == null)
    {
        userLogit("You need to create a server first") ;
        return ;
    }
    try 
    {
        int theServerId = m_mainprog.server().getIdByIpAddress(m_computer.getIpAddress()) ;
        userLogit(new StringBuffer("Got serverId by ipAddress (").append(m_computer.getIpAddress()).append(") = ").append(theServerId).toString()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverGetNonCcmId_actionPerformed(ActionEvent e) 
{
    if (m_computer == null)
    {
        userLogit("You need to create a server first") ;
        return ;
    }
    try 
    {
        int theServerId = m_mainprog.server().getNonCcmId(m_computer.getIpAddress()) ;
        userLogit(new StringBuffer("Got non-CCM serverId by ipAddress (")
                        .append(m_computer.getIpAddress()).append(") = ")
                        .append(theServerId).toString()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverAssignmentGet_actionPerformed(ActionEvent e) 
{
    Vector assignments = null ;
    try 
    {
        // Called with zeros and false; the log header reports the result as assignments run on all
        // servers.
        assignments = m_mainprog.server().assignmentGet(0, 0, false, 0) ;

        String s = new StringBuffer ("Assignments run on all servers (")
                    .append( assignments.size() )
                    .append(")\n").toString() ;
        for (int i=0;i<assignments.size(); i++)
        {
            BesAssignment ba = (BesAssignment)assignments.elementAt(i) ;
            s +=  "   " + 
                    ba.getServerId() + " " + 
                    ba.getAssignmentId() + " " + 
                    ba.getStatusId() + " " + 
                    ba.getErrorCode() + " " +
                    ba.getNeedsSynch() + " " +
                    ba.getCreated() + "\n" ;
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverAssignmentGetNeedsSynch_actionPerformed(ActionEvent e) 
{
    Vector assignments = null ;
    try 
    {
        assignments = m_mainprog.server().getAllNeedingSynch() ;

        String s = new StringBuffer ("Assignments that need synchronization (")
                    .append( assignments.size() )
                    .append(")\n").toString() ;
        for (int i=0;i<assignments.size(); i++)
        {
            BesAssignment ba = (BesAssignment)assignments.elementAt(i) ;
            s +=  "   " + 
                    ba.getServerId() + " " + 
                    ba.getAssignmentId() + " " + 
                    ba.getStatusId() + " " + 
                    ba.getErrorCode() + " " +
                    ba.getNeedsSynch() + " " +
                    ba.getCreated() + "\n" ;
        }
        userLogit(s);
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


void serverAssignmentSetNeedsSynch_actionPerformed(ActionEvent e) 
{
    int assignmentId = 0 ;
    int serverId = 0 ;
    boolean needsSynch = false ;

    try 
    {
        // In manual mode three values are read in order: server id, assignment id, then a number
        // where any non-zero value means true. In automatic mode needsSynch is always false, and
        // m_assignment must be set.
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        assignmentId = shouldGetManually() ? manuallyGetInt() : m_assignment.getId() ;
        needsSynch = shouldGetManually() ? (manuallyGetInt() != 0) : false ;

        int rc = m_mainprog.server().setNeedsSynch(serverId, assignmentId, needsSynch) ;
        userLogit(new StringBuffer("Set needsSynch for server ")
                            .append(serverId).append(", assignment = ")
                            .append(assignmentId).append(" to ")
                            .append(needsSynch)
                            .append(", rc = ")
                            .append(rc).toString()) ;
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}

void serverAssignmentGetLastId_actionPerformed(ActionEvent e) 
{
    int serverId = 0 ;

    try 
    {
        serverId = shouldGetManually() ? manuallyGetInt() : m_computer.getId() ;
        int lastAss = m_mainprog.server().assignmentGetLastId (serverId) ;
        userLogit(  new StringBuffer( "Last assignment for server ")
                        .append(serverId).append(" is ")
                        .append(lastAss)
                        .toString());
    } 
    catch (Exception ex) 
    {
        printException(ex, "server") ;
    }
}


}
