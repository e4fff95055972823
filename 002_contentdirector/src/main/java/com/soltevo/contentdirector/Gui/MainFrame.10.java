package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.AccessRights;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JPanel;

// Data lookup, caching, uniqueness checks and access-control helpers for sites, servers,
// contacts, groups and policies.
public class MainFrame
    extends JPanel
    implements GUIResourceKeys
{

    private UserTable m_UserTable = null;

    private Vector m_AllContacts = null;

    private Vector m_AllContentGroups = null;

    private Vector m_AllNetworkSegments = null;

    private Vector m_AllProxiedDevices = null;

    private Vector m_AllCacheProxies = null;

    private Vector m_AllCacheServerNames = null;

    private Vector m_AllCompressionTypes = null;

    private Vector m_AllPolicies = null;

    private Vector m_AllServers = null;

    private Account m_UserAccount = null;

    private int[] m_userGroupIds = null;

    private Hashtable m_hashTableHostedSites = null;

    private Hashtable m_hashTableServers = null;

    private boolean m_bAllSitesAvailable = false;

    private boolean m_bAllServersAvailable = false;

    void modifySource(HostedSite site)
    {
        createHostSite(site);
    }

//--------------------------------------------------------------
    void modifyHostedSite(HostedSite site)
    {
        Main.logit("- modifying source " + site.getName());
        addHostedSite(site);
    }

//--------------------------------------------------------------
    void deleteHostedSite(int siteId)
    {
        Main.defaultCursor();
        try
        {
            Main.waitCursor();

            Main.logit("- deleting hostedsite " + siteId);
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        Main.defaultCursor();
    }

//--------------------------------------------------------------
    void deleteDestination(int destId)
    {
        Main.waitCursor();
        try
        {
            Main.getApp();
            Main.getDataBase().server().delete(destId);
        }
        catch(Exception ki)
        {
            System.out.println("Check you RMI connectivity, there is a problem reaching deleteHostSite.");
            Main.logit(ki.toString());
            System.out.println(ki.toString());
        }
        Main.defaultCursor();
        refreshNetworkScreen();
    }

//--------------------------------------------------------------
    Vector getAllManuallyCreatedHostedSites(boolean refresh)
    {
        Main.waitCursor();
        Vector allSites = new Vector();
        Vector results = new Vector();
        // Keep only the hosted sites whose mode mask has the manual-creation bit (2) set
        allSites = getAllHostedSites(refresh);
        for (int i=0; i<allSites.size(); i++)
        {
            HostedSite site = (HostedSite)allSites.elementAt(i);
            // Only sites with bit value 2 set in the mode mask pass; a mask of 3 passes, a mask of
            // 1 or 4 does not.
            if ((site.getModeMask() & 2) != 0)
            {
                results.addElement(site);
            }
        }
        Main.defaultCursor();
        return results;
    }

    Vector getAllHostedSites(int modemask)
    {
        Main.waitCursor();
        Vector v = null;
        try
        {
            Main.getApp();
            v = Main.getDataBase().server().hostedSiteGetAll(modemask);
            // When not every site is available to this user, the database result is cut down to
            // the names held in m_hashTableHostedSites. The walk goes from the end so that
            // removeElementAt does not shift entries that are still to be checked.
            if (!m_bAllSitesAvailable)
            {
                for (int i=v.size()-1; i>=0; --i)
                {
                    HostedSite hs = (HostedSite)(v.elementAt(i));
                    if (!m_hashTableHostedSites.containsKey(hs.getName()))
                    {
                        v.removeElementAt(i);
                        continue;
                    }
                }
            }
        }
        catch(Exception Ex)
        {
            Main.printException(Ex, "sourceSite");
            // On failure this returns null, not an empty Vector, and the wait cursor is left set
            // because defaultCursor is skipped; callers that take size() of the result will throw.
            return null;
        }
        Main.defaultCursor();
        return v;
    }

//--------------------------------------------------------------
    Vector getAllComputersForNetwork(int networkId, int modemask)
    {
        Vector al = new Vector();
        Vector resultsModemask = new Vector();
        Main.waitCursor();
        Server tmpSite=null;
        try
        {
            Main.getApp();
            al = Main.getDataBase().networkSegment().serverGetAll( networkId, modemask);
            int size = al.size();
            for (int i=0; i<size; i++)
            {
                tmpSite = (Server)al.elementAt(i);
                // The segment query already takes modemask, but each server is checked again here:
                // a server is kept if it shares at least one bit with modemask. A modemask of 0
                // therefore keeps nothing.
                if ((tmpSite.getModeMask() & modemask) != 0)
                {
                    // With full server visibility every matching server is kept; otherwise only
                    // those whose hostname is a key in m_hashTableServers.
                    if (m_bAllServersAvailable)
                    {
                        resultsModemask.addElement(tmpSite);
                    }
                    else
                    {
                        if (m_hashTableServers.containsKey(tmpSite.getHostname()))
                        {
                            resultsModemask.addElement(tmpSite);
                        }
                    }
                }
            }
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "networkSegment" );
        }
        Main.defaultCursor();
        return resultsModemask;
    }

//--------------------------------------------------------------
    Vector getAllBalancersForNetwork(int networkSegmentId)
    {
        Main.waitCursor();
        Vector results = new Vector();
        try
        {
            Main.getApp();
            results = Main.getDataBase().networkSegment().netsegBalancerGetAll(networkSegmentId);
        }
        catch( Exception Ex )
        {
            Main.defaultCursor();
            Main.printException( Ex, "NetsegCache" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllComputersForGroup(int groupId)
    {
        Vector results = new Vector();
        Main.waitCursor();
        try
        {
            Main.getApp();
            results= Main.getDataBase().contentGroup().serverGetAll(groupId);
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "contentGroup" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllComputersForHostedSite(int hID)
    {
        // Starts as null, so if the query throws the caller gets null rather than an empty Vector.
        Vector results = null;
        Main.waitCursor();
        try
        {
            Main.getApp();
            results= Main.getDataBase().hostedSite().serverGetAll(hID);
            // Same visibility filter as in getAllServers: servers whose hostname is not in
            // m_hashTableServers are dropped, walking backwards so removals do not skip entries.
            if (!m_bAllServersAvailable)
            {
                for (int i=results.size()-1; i>=0; --i)
                {
                    Server se = (Server)(results.elementAt(i));
                    if (!m_hashTableServers.containsKey(se.getHostname()))
                    {
                        results.removeElementAt(i);
                        continue;
                    }
                }
            }
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "hostedSite" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllCacheServerNames()
    {
        // The list is fixed and built once; later calls return the same Vector, so a caller that
        // changes it changes it for every later caller.
        if (m_AllCacheServerNames == null)
        {
            Main.waitCursor();
            m_AllCacheServerNames = new Vector();
            m_AllCacheServerNames.addElement(new String("Network Appliance"));
            m_AllCacheServerNames.addElement(new String("CacheFlow"));
            m_AllCacheServerNames.addElement(new String("Other"));
        }
        Main.defaultCursor();
        return m_AllCacheServerNames;
    }

//--------------------------------------------------------------
    void deleteCompressionType(String ftype)
    {
        CompressionType cType = null;
        Vector allC = getAllCompressionTypes(false);
        int size = allC.size();
        for (int i=0; i<size; i++)
        {
            CompressionType thisC = (CompressionType)allC.elementAt(i);
            if (thisC.getFileExtension().equals(ftype))
            {
                cType = thisC;
                break;
            }
        }
        // An extension that matches no cached type makes this a silent no-op, and the cache is not
        // refreshed.
        if (cType == null)
        {
            return;
        }
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().compressionType().delete(cType.getId());
            Main.logit("- delete compressiontype " + cType);
        }
        catch(Exception e)
        {
            Main.defaultCursor();
            Main.printException(e, "compressiontype");
        }
        Main.defaultCursor();
        // Reload the cache after the delete so the removed extension no longer counts in later
        // uniqueness checks.
        getAllCompressionTypes(true);
    }

//--------------------------------------------------------------
    Vector getAllCompressionTypes(boolean refresh)
    {
        // A refresh drops the old cache before reloading. If the reload fails, the cache stays
        // null and null is returned, so callers must allow for null.
        if (m_AllCompressionTypes == null || refresh)
        {
            Main.waitCursor();
            m_AllCompressionTypes = null;
            try
            {
                Main.getApp();
                m_AllCompressionTypes = Main.getDataBase().compressionType().getAll();
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "compressionType" );
            }
        }
        Main.defaultCursor();
        return m_AllCompressionTypes;
    }

//--------------------------------------------------------------
    void addCompressionType(CompressionType cType)
    {
        if (cType == null)
        {
            return;
        }
        try
        {
            Main.waitCursor();
            Main.getApp();
            int cID = Main.getDataBase().compressionType().create(cType);
            // The database assigns the id, and it is written back into the caller's object so
            // later lookups by id work.
            cType.setId(cID);
            Main.logit("- created new compressiontype " + cType);
        }
        catch(Exception e)
        {
            Main.defaultCursor();
            Main.printException(e, "compressiontype");
        }
        Main.defaultCursor();
        getAllCompressionTypes(true);
    }

//--------------------------------------------------------------
    public boolean isUniqueCompressionType(CompressionType aCandidate)
    {
        if (aCandidate == null)
        {
            return false;
        }
        // This always forces a database reload before comparing, so the check sees types added by
        // other clients. Extensions are compared case-sensitively.
        getAllCompressionTypes(true);
        int size = m_AllCompressionTypes.size();
        for (int i=0; i<size; i++)
        {
            CompressionType cType = (CompressionType)m_AllCompressionTypes.elementAt(i);
            if (aCandidate.getFileExtension().equals(cType.getFileExtension()))
            {
                return false;
            }
        }
        return true;
    }

//--------------------------------------------------------------
    boolean isUniqueCacheName(Server server, boolean refresh)
    {
        if (server == null)
        {
            return false;
        }
        if (refresh)
        {
            // Without a refresh, m_AllServers must already have been filled by an earlier
            // getAllServers call, or size() will throw. Note that a refresh here also resets the
            // shared m_AllServers list.
            getAllServers(-1);
        }
        int size = m_AllServers.size();
        for (int i=0; i<size; i++)
        {
            // Matching on the same id is skipped, so a server being edited does not clash with its
            // own stored record; a new server must carry an id that no stored server has.
            if (server.getId() != ((Server)m_AllServers.elementAt(i)).getId() &&
                server.getHostname().equals(((Server)m_AllServers.elementAt(i)).getHostname()))
            {
                return false;
            }
        }
        return true;
    }

//--------------------------------------------------------------
    boolean isUniqueCacheIP(Server server, boolean refresh)
    {
        if (server == null)
        {
            return false;
        }
        if (refresh)
        {
            getAllServers(-1);
        }
        int size = m_AllServers.size();
        for (int i=0; i<size; i++)
        {
            // Same rule as isUniqueCacheName, but it compares IP addresses, by exact string
            // equality.
            if (server.getId() != ((Server)m_AllServers.elementAt(i)).getId() &&
                server.getIpAddress().equals(((Server)m_AllServers.elementAt(i)).getIpAddress()))
            {
                return false;
            }
        }
        return true;
    }

//--------------------------------------------------------------
    boolean isUniqueHostSite(HostedSite hostedSite)
    {
        if (hostedSite == null)
            return false;
        Vector allSites = getAllHostedSites( true );
        int size = allSites.size();
        for( int i = 0;i < size ;i++ )
        {
            // A site with the same id is skipped so that an edit can keep its own name; names are
            // compared case-sensitively.
            if( hostedSite.getId() != ((HostedSite)allSites.elementAt( i )).getId() &&
                hostedSite.getName().equals( ((HostedSite)allSites.elementAt( i )).getName() ) )
                return false;
        }
        return true;
    }

//--------------------------------------------------------------
    Vector getAllServers(int modemask)
    {
        Main.waitCursor();
        // m_AllServers is replaced on every call, whatever the mask, so isUniqueCacheName and
        // isUniqueCacheIP see the result of the most recent call. A narrow mask here narrows those
        // checks as well.
        m_AllServers = null;
        m_AllServers = new Vector();
        Vector results = new Vector();
        try
        {
            Main.getApp();
            results = Main.getDataBase().server().getAll();
            int size = results.size();
            Server anEntry = null;
            // A mask of -1 has every bit set and takes the whole list without per-entry tests; any
            // other mask keeps servers that share at least one bit with it.
            if (modemask == -1)
            {
                m_AllServers = results;
            }
            else
            {
                for (int i=0; i<size; i++)
                {
                    anEntry = (Server)results.elementAt(i);
                    if ((anEntry.getModeMask() & modemask) != 0)
                    {
                        m_AllServers.addElement(anEntry);
                    }
                }
            }
            // Visibility filtering is applied after the mask, so the cached list never holds
            // servers outside m_hashTableServers unless all servers are available.
            if (!m_bAllServersAvailable)
            {
                for (int i=m_AllServers.size()-1; i>=0; --i)
                {
                    Server aServer = (Server)(m_AllServers.elementAt(i));
                    if (!m_hashTableServers.containsKey(aServer.getHostname()))
                    {
                        m_AllServers.removeElementAt(i);
                        continue;
                    }
                }
            }

        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "all servers of type" );
        }
        Main.defaultCursor();
        return m_AllServers;
    }

//--------------------------------------------------------------
    Vector getAllProxiedDevices(boolean refresh)
    {
        if (m_AllProxiedDevices == null || refresh)
        {
            // Proxied devices are servers with mode bit 16; this cache shares getAllServers and so
            // also resets m_AllServers.
            m_AllProxiedDevices = getAllServers(16);
        }
        return m_AllProxiedDevices;
    }

//--------------------------------------------------------------
    Vector getAllServersToBeSynched()
    {
        Vector results = null;
        Main.waitCursor();
        try
        {
            results = new Vector();
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "all servers to be synched" );
        }
        Main.defaultCursor();
        return results;
    }

//--------------------------------------------------------------
    Vector getAllProxies(boolean refresh)
    {
        if (m_AllCacheProxies == null || refresh)
        {
            Main.waitCursor();
            try
            {
                // Cache proxies are servers with mode bit 8.
                m_AllCacheProxies = getAllServers(8);
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "proxy servers" );
            }
            Main.defaultCursor();
        }
        return m_AllCacheProxies;
    }

//--------------------------------------------------------------
    String getProxyIp(int proxyId)
    {
        Vector allProxies = getAllProxies(false);
        int size = allProxies.size();
        for (int i=0; i<size; i++)
        {
            if (((Server)allProxies.elementAt(i)).getId() == proxyId)
            {
                return ((Server)allProxies.elementAt(i)).getIpAddress();
            }
        }
        // An unknown id, or one missing from a stale cache, gives an empty string rather than
        // null.
        return "";
    }

//--------------------------------------------------------------
    void addCacheServer(Server server, int proxyID)
    {
        Main.defaultCursor();
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().server().createCache(server, proxyID);
            Main.logit("- creating cacher server " + server.getCacheVendorName());
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        // The proxied-device cache is reloaded even when the create failed, so the screen always
        // shows what the database currently holds.
        getAllProxiedDevices(true);
        refreshNetworkScreen();
        Main.defaultCursor();
    }

//--------------------------------------------------------------
    void modifyCacheServer(Server server)
    {
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().server().modifyCache(server);
            Main.logit("- modifing cacher server " + server.getCacheVendorName());
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        getAllProxiedDevices(true);
        refreshNetworkScreen();
        Main.defaultCursor();
    }

//--------------------------------------------------------------
    void deleteCacheServer(int serverId)
    {
        Main.defaultCursor();
        try
        {
            Main.waitCursor();
            Main.getApp();
            Main.getDataBase().server().deleteCache(serverId);
            Main.logit("- deleting cacher server " + serverId);
        }
        catch(Exception ki)
        {
            System.out.println("Exception occured: " + ki);
        }
        getAllProxiedDevices(true);
        refreshNetworkScreen();
        Main.defaultCursor();
    }


// key - name of the contact to look up
    Contact getContact(String key, boolean refresh)
    {
        // If no contact matches, the loop ends holding the last contact, not null, so a missing
        // name returns an unrelated contact; an empty list returns null. A null key throws.
        Vector allContacts = getAllContacts(refresh);
        int size = allContacts.size();
        Contact aContact = null;
        for (int i=0; i<size; i++)
        {
            aContact = (Contact)allContacts.elementAt(i);
            if (key.equals(aContact.getName()))
            {
                break;
            }
        }
        return aContact;
    }

//--------------------------------------------------------------
    Vector getAllContacts(boolean refresh)
    {
        if (m_AllContacts == null || refresh)
        {
            m_AllContacts = new Vector();
            try
            {
                Main.getApp();
                Vector allContacts = Main.getDataBase().contact().getAll();
                // System administrators get the full list; everyone else gets only the contacts
                // that isResourceReadable allows.
                if (isSysAdmin())
                {
                    m_AllContacts = allContacts;
                }
                else
                {
                    int size = allContacts.size();
                    for (int i=0; i<size; i++)
                    {
                        Contact aContact = (Contact)allContacts.elementAt(i);
                        if (isResourceReadable(aContact.getCreatedById(), aContact.getAccessRights()))
                        {
                            m_AllContacts.addElement(allContacts.elementAt(i));
                        }
                    }
                }
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "contact" );
            }
        }
        Main.defaultCursor();
        return m_AllContacts;
    }

//--------------------------------------------------------------
    void addContact(Contact aContact)
    {
        try
        {
            Main.waitCursor();
            // The creator is stamped before the create call, because read and write checks later
            // compare this id with the current user.
            aContact.setCreatedById(m_UserAccount.getId());
            Main.getApp();
            int cID = Main.getDataBase().contact().create(aContact);
            aContact.setId(cID);
            Main.logit("- created new contact " + aContact);
        }
        catch( Exception Ex )
        {
            Main.defaultCursor();
            Main.printException( Ex, "contact" );
        }
        Main.defaultCursor();
        getAllContacts(true);
    }

//--------------------------------------------------------------
    Vector getExistingContentGroups( Vector compIds, int modemask )
    {
        Main.waitCursor();
        Vector ret= new Vector();
        try
        {
            Main.getApp();
            ret = Main.getDataBase().contentGroup().getAllForServers( compIds, modemask );
            if (!isSysAdmin())
            {
                // The walk goes backwards because entries are removed in place from the returned
                // Vector.
                for (int i=ret.size()-1; i>=0; --i)
                {
                    ContentGroup cg = (ContentGroup)ret.elementAt(i);
                    if (!isResourceReadable(cg.getCreatedById(), cg.getAccessRights()))
                    {
                        ret.removeElementAt(i);
                    }
                }
            }
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "contentGroup - getExistingContentGroups()" );
        }
        Main.defaultCursor();
        return  ret;
    }

//--------------------------------------------------------------
    Vector getAllContentGroups(boolean refresh)
    {
        if (m_AllContentGroups == null || refresh)
        {
            Main.waitCursor();
            m_AllContentGroups = new Vector();
            try
            {
                Main.getApp();
                Vector allcg = Main.getDataBase().contentGroup().getAllUserDefined();
                // Same access filter as getAllContacts: administrators see every user-defined
                // group, others only the readable ones.
                if (isSysAdmin())
                {
                    m_AllContentGroups = allcg;
                }
                else
                {
                    int size = allcg.size();
                    for (int i=0; i<size; i++)
                    {
                        ContentGroup cg = (ContentGroup)allcg.elementAt(i);
                        if (isResourceReadable(cg.getCreatedById(), cg.getAccessRights()))
                        {
                            m_AllContentGroups.addElement(allcg.elementAt(i));
                        }
                    }
                }
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "contentGroup" );
            }
        }
        Main.defaultCursor();
        return m_AllContentGroups;
    }

//--------------------------------------------------------------
    ContentGroup getContentGroup( int cgId )
    {
        ContentGroup ret=null;
        Main.waitCursor();
        try
        {
            Main.getApp();
            ret = Main.getDataBase().contentGroup().get(cgId);
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "contentGroup" );
        }
        Main.defaultCursor();
        return  ret;
    }

//--------------------------------------------------------------
    NetworkSegment getNetworkSegmentForServer(int serverId)
    {
        NetworkSegment aNetsegment = null;
        Main.waitCursor();
        try
        {
            Main.getApp();
            aNetsegment = Main.getDataBase().server().getNetworkSegment(serverId);
        }
        catch( Exception Ex )
        {
            Main.printException( Ex, "fetching networksegment" );
        }
        Main.defaultCursor();

        return aNetsegment;
    }

//--------------------------------------------------------------
    Vector getAllNetworkSegments(boolean reFresh)
    {
        if ( m_AllNetworkSegments == null || reFresh )
        {
            m_AllNetworkSegments = new Vector();
            try
            {
                Main.getApp();
                m_AllNetworkSegments = Main.getDataBase().networkSegment().getAll();
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "networkSegment" );
            }
        }
        return m_AllNetworkSegments;
    }

//--------------------------------------------------------------
    public boolean isUniquePolicy(Policy policy)
    {
        if (policy == null)
            return false;
        Vector allPolicies = getAllPolicies( true );
        int size = allPolicies.size();
        for( int i = 0;i < size ;i++ )
        {
            // Unlike the other uniqueness checks, there is no id exclusion here, so an existing
            // policy compared with its own stored copy is never unique.
            if( policy.getName().equals( (((Policy)allPolicies.elementAt( i )).getName()) ))
                return false;
        }
        return true;
    }

//--------------------------------------------------------------
    public boolean isResourceReadable(int createdById, Vector accessRights)
    {
        // Check that the user actually created this resource
        if (getCurrentUser().getId() == createdById)
        {
            return true;
        }
        if (isDomainAdmin() && m_UserTable.isUserInTable(createdById))
        {
            return true;
        }
        // Check that the acces rights are not empty.
        if (accessRights == null)
        {
            return false;
        }
        // The only option now is that the groups which have access rights must have the proper group
        // memebership and read privileges.
        AccessRights loop;
        for (int i=0; i<accessRights.size(); i++)
        {
            loop = (AccessRights)accessRights.elementAt(i);
            // m_userGroupIds must be set before any non-owner check, or this throws.
            for (int j=0; j<m_userGroupIds.length; j++)
            {
                if (loop.getGroupId() == m_userGroupIds[j])
                {
                    if (loop.isReadable())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

//--------------------------------------------------------------
    public boolean isResourceWritable(int createdById, Vector accessRights)
    {
        // Write access ignores group rights entirely; the accessRights argument is not consulted.
        if (isSysAdmin())
        {
            return true;
        }
        if (getCurrentUser().getId() == createdById)
        {
            return true;
        }
        if (isDomainAdmin() && m_UserTable.isUserInTable(createdById))
        {
            return true;
        }
        return false;
    }

//--------------------------------------------------------------
    public Vector getAllPoliciesForUser(boolean reFresh)
    {
        // This function is similar to get all policies but it filters based on associated user object information.
        Vector allPolicies = getAllPolicies(reFresh);
        if (isSysAdmin())
        {
            return allPolicies;
        }
        Vector policiesForUser = new Vector();
        int size = allPolicies.size();
        for (int i=0; i<size; i++)
        {
            Policy aPolicy = (Policy)allPolicies.elementAt(i);
            // The filter is on write access, so policies that are only readable are left out of
            // this list even though getAllPolicies returns them.
            if (isResourceWritable(aPolicy.getCreatedById(), aPolicy.getAccessRights()))
            {
                // Only deal with the policies that the user can write.
                policiesForUser.addElement((Policy)allPolicies.elementAt(i));
            }
        }
        return policiesForUser;
    }

//--------------------------------------------------------------
    public Vector getAllPolicies(boolean reFresh)
    {
        if ( m_AllPolicies == null || reFresh )
        {
            m_AllPolicies = new Vector();
            try
            {
                Main.getApp();
                Vector allPolicies = Main.getDataBase().policy().getAll();
                if (isSysAdmin())
                {
                    m_AllPolicies = allPolicies;
                }
                else
                {
                    int size = allPolicies.size();
                    for (int i=0; i<size; i++)
                    {
                        Policy aPolicy = (Policy)allPolicies.elementAt(i);
                        // The policy with id 1 is always included for every user, whatever its
                        // access rights.
                        if (isResourceReadable(aPolicy.getCreatedById(), aPolicy.getAccessRights()) ||
                            aPolicy.getId() == 1)
                        {
                            m_AllPolicies.addElement((Policy)allPolicies.elementAt(i));
                        }
                    }
                }
            }
            catch( Exception Ex )
            {
                Main.printException( Ex, "policy" );
            }
        }
        return m_AllPolicies;
    }

//--------------------------------------------------------------
    public boolean isUniqueAccount(Account aCandidate)
    {
        if (aCandidate == null)
            return false;
        Vector allAccounts = getAllAccounts ( true );
        int size = allAccounts.size();
        for (int i = 0;i < size ;i++)
        {
            // Usernames are compared ignoring case, unlike the other name checks in this class, so
            // "Admin" and "admin" clash.
            if (aCandidate.getUsername().equalsIgnoreCase(((Account)allAccounts.elementAt(i)).getUsername()))
            {
                return false;
            }
        }
        return true;
    }
}
