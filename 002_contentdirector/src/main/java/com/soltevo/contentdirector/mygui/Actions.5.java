package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.PolicyContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Test-harness window whose handlers drive the front-end services and keep the last created or
 * fetched object of each kind, so later actions (get, modify, delete) can act on it without typing
 * an id.
 */
public class Actions extends JFrame
{
    /**
     * Shared, static counter used to make names, extensions, addresses and ports unique across
     * every handler and every instance. Some handlers bump it even when the call fails; the server
     * creators bump it only on success.
     */
    static int                    m_nNextId         = 0;
    private mygui                 m_mainprog;
    private Account               m_account         = null;
    private CompressionType       m_compressionType = null;
    private Policy                m_policy          = null;
    private Server                m_cache           = null;
    private Server                m_proxy           = null;
    private NetworkSegment        m_networkSegment  = null;
    private Job                   m_job             = null;
    private MimeType              m_mimeType        = null;
    /**
     * Lists of objects created in this session; m_contacts and m_compressionTypes are sent whole
     * with each policy create or modify.
     */
    private Vector                m_computers       = new Vector();
    private Vector                m_caches          = new Vector();
    private Vector                m_contacts        = new Vector();
    private Vector                m_compressionTypes= new Vector();
    private Vector                m_mimeTypes       = new Vector();
    /**
     * Lists every compression type as "id extension", one per line. An empty result still logs
     * "Got 0 compressionTypes".
     */
    void compressionTypeGetAll_actionPerformed(ActionEvent arg1)
    {
        Vector                      results         = null;
        
        try
        {
            results = m_mainprog.compressionType().getAll();

            String foo = "Got " + results.size() + " compressionTypes\n";
            for(int i=0; i<results.size(); i++)
            {
                foo += "   "
                    + ((CompressionType)results.elementAt(i)).getId() + " "
                    + ((CompressionType)results.elementAt(i)).getFileExtension() +
                    "\n"; 
            }
            
            userLogit(foo);
            
        }
        catch(Exception error)
        {
            printException(error, "compressionType");
        }
    }

    void compressionTypeGet_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // With manual entry off, this needs an earlier get to have set m_compressionType.
            // Otherwise the NullPointerException is reported through printException.
            int myId = shouldGetManually() ?  manuallyGetInt() : m_compressionType.getId();
            // Replaces the held object even when the service returns null, so a miss clears the
            // selection and nothing is logged.
            m_compressionType = m_mainprog.compressionType().get(myId);
            if (m_compressionType != null)
                userLogit("Got compressionType " + m_compressionType);
        }
    	catch(Exception error)
        {
            printException(error, "compressionType");
        }
    }
    void mimeTypeCreate_actionPerformed(ActionEvent arg1)
    {
        // The counter makes each extension distinct, e.g. "ext7" with MIME string
        // "mimeTypeFor/ext7".
        String test = "ext" + (m_nNextId);
        m_mimeType = new MimeType();
        m_mimeType.setFileExtension(test);
        m_mimeType.setMimeTypeStr("mimeTypeFor/" + test);
        try
        {
            // The id comes from the service, so the local object is only complete after setId. It
            // joins m_mimeTypes only if create succeeded.
            int id = m_mainprog.mimeType().create(m_mimeType);
            m_mimeType.setId(id);
            userLogit("Created new mimeType " + m_mimeType);
            m_mimeTypes.add(m_mimeType);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
        // Runs after the try, so a failed create still uses up this counter value.
        m_nNextId++;
    }

    void mimeTypeModify_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Needs a mime type created or fetched first. Unlike create, this extension has a
            // leading dot.
            m_mimeType.setFileExtension(".ext" + m_nNextId);
            m_mimeType.setMimeTypeStr("modified description" + m_nNextId);
            int rc = m_mainprog.mimeType().modify(m_mimeType);
            userLogit("Modified (rc=" + rc + ") mimeType = " + m_mimeType);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
        m_nNextId++;
    }

    void mimeTypeDelete_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int rc = m_mainprog.mimeType().delete(m_mimeType.getId());
            userLogit("Deleted (rc=" +
                rc + ") mimeType = " + m_mimeType.getId());
            // Cleared only after the delete call returns; a failed delete leaves the selection in
            // place.
            m_mimeType = null;
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeGetAll_actionPerformed(ActionEvent arg1)
    {
        Vector                      results         = null;

        try
        {
            results = m_mainprog.mimeType().getAll();

            String foo = "Got " + results.size() + " mimeTypes\n";
            for(int i=0; i<results.size(); i++)
            {
                foo += "   "
                    + ((MimeType)results.elementAt(i)).getId() + " "
                    + ((MimeType)results.elementAt(i)).getFileExtension()
                    + ((MimeType)results.elementAt(i)).getLastModified()
                    + "\n";
            }
            userLogit(foo);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeGet_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Same rule as the other getters: without manual entry, a mime type must already be
            // selected.
            int myId = shouldGetManually() ?  manuallyGetInt() : m_mimeType.getId();
            m_mimeType = m_mainprog.mimeType().get(myId);
            if (m_mimeType != null)
                userLogit("Got mimeType " + m_mimeType);
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeReset_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int rc = m_mainprog.mimeType().reset();
            userLogit("Reset mime types (rc="+rc+")");
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

   void mimeTypeGetLatestLastModified_actionPerformed(ActionEvent arg1)
    {
        try
        {
            userLogit("Got latest last modifed time for the current global pref = "
                      + m_mainprog.mimeType().getLatestLastModified());
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeGetEditCounter_actionPerformed(ActionEvent arg1)
    {
        try
        {
            userLogit("Got edit counter for the current global pref = "
                      + m_mainprog.mimeType().getEditCounter());
        }
        catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    void mimeTypeLookup_actionPerformed(ActionEvent arg1)
    {
        try
        {
            
            // Looks up by the held object's extension unless the user types one; manual entry
            // avoids needing a selection.
            String fileExtension = shouldGetManually() ?  
                manuallyGetString("fileExtension") : 
                m_mimeType.getFileExtension();
            
            String mimeType = m_mainprog.mimeType().lookup(fileExtension);
            userLogit("Got mimeType for fileExtension (=" + fileExtension + ") = "
                      + mimeType);
        }
    	catch(Exception error)
        {
            printException(error, "mimeType");
        }
    }

    /**
     * Each reference-table handler passes the returned Vector as-is to userLogit and reports
     * failures under "reference".
     */
    void jobStatus_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getJobStatuses();
       		userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void serverStatus_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getServerStatuses();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void weekday_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getWeekdays();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void byteQuorum_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getByteQuorums();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void privilege_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getPrivileges();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void securityLevel_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getSecurityLevels();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void priority_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getPriorities();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void notify_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getNotifyTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }



    void loglevel_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getLogLevels();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void jobtype_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getJobTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void frequency_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getFrequencies();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void encryption_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getEncryptionLevels();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void contentgroup_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getContentGroupTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }

    void contacttype_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getContactTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }
    }

    void servertype_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getServerTypes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }
    
    void compressionLevel_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getCompressions();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }

    }
    void scheme_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.reference().getSchemes();
            userLogit(results);
        }
        catch(Exception error)
        {
            printException(error, "reference");
        }
    }

    /**
     * Wraps each contact with a 1-based position taken from list order, plus that contact's
     * default notify mask. For example, three contacts get positions 1, 2 and 3. An empty list
     * gives an empty Vector. Every element must be a Contact, or the cast throws.
     */
    private Vector makePolicyContacts(Vector array)
    {
        Vector retArray = new Vector();
        for(int i=0; i<array.size(); i++)
        {
            Contact contact = (Contact) array.elementAt(i);
            retArray.add(new PolicyContact(contact, i+1,
                                                contact.getDefaultNotifyMask()));
        }
        return retArray;
    }
    
    void policyCreate_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // A new Policy replaces the selection before the create call, so the old selection is
            // lost even if create fails.
            m_policy = new Policy();
            m_policy.setName("Policy" + m_nNextId);
            m_policy.setIsEncrypted(true);
            m_policy.setEncryptionLevelId(161);
            m_policy.setIsVerified(true);
            m_policy.setCompressionId(143);
            m_policy.setQuorum(100);
            m_policy.setPrequorum(100);
            m_policy.setByteQuorumId(460);
            m_policy.setByteQuorumPercent(100);
            m_policy.setUsingFec(false);
            m_policy.setFecLowerBound(0);
            m_policy.setFecUpperBound(100);
            m_policy.setBandwidthStart(300000);
            m_policy.setBandwidthLimit(600000);
            m_policy.setNumRetries(3);
            m_policy.setRetryInterval(600);
            m_policy.setNumRepushes(6);
            m_policy.setRepushInterval(300);
            m_policy.setCheckpointPath("c:" + File.separator + "path");
            m_policy.setCheckpointOverwrite(false);
            m_policy.setCheckpointNumber(300);
            m_policy.setSmtpHost("smtphost");
            m_policy.setSentBy("sentby");
            // Requires m_account to be set first; otherwise this throws before the service is
            // called.
            m_policy.setCreatedById(m_account.getId());
            // Positions are rebuilt from the current m_contacts order on every create or modify.
            m_policy.setContacts(makePolicyContacts(m_contacts));
            // The same Vector is used both for compression types and for cache-ignore types, so
            // both get the same entries.
            m_policy.setCompressionTypes(m_compressionTypes);
            m_policy.setCacheMask(31);
            m_policy.setLockInterval(100);
            m_policy.setTimeUntilExpires(100);
            m_policy.setMaxAge(100);
            m_policy.setMinAge(new Date());
            m_policy.setCacheIgnoreTypes(m_compressionTypes);
            m_policy.setEnableRollback(true);
            m_policy.setEnableFullShadow(true);
            
            // The server assigns the id; the local copy gets it only after a successful create.
            int id = m_mainprog.policy().create(m_policy);
            m_policy.setId(id);
            userLogit("Created new policy " + m_policy);
        }
        catch(Exception error)
        {
            printException(error, "contact");
        }
        // Incremented even when create fails, so the next policy name skips a number.
        m_nNextId++;
    }

    void policyModify_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Sends the current session contact and compression lists, replacing whatever the held
            // policy carried.
            m_policy.setContacts(makePolicyContacts(m_contacts));
            m_policy.setCompressionTypes(m_compressionTypes);
            m_policy.setName("ModifiedPolicy");
            // Needs m_account as well as a selected policy.
            m_policy.setLastModifiedById(m_account.getId());
            m_policy.setUsingFec(true);
            m_policy.setFecLowerBound(50);
            m_policy.setFecUpperBound(75);
            m_policy.setNumRetries(8);
            m_policy.setRetryInterval(1500);
            m_policy.setNumRepushes(10);
            m_policy.setRepushInterval(3000);
            m_policy.setEnableRollback(false);
            m_policy.setEnableFullShadow(false);
    
            int rc = m_mainprog.policy().modify(m_policy);
            userLogit("Modified (rc=" + rc + ") policy = " + m_policy);
        }
        catch(Exception error)
        {
            printException(error, "contact");
        }
    }

    void policyGetdefault_actionPerformed(ActionEvent arg1)
    {
        // The result of getDefaultPolicy becomes the selection as-is.
        m_policy = getDefaultPolicy();
    }

    void policyGetAll_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.policy().getAll();
        
            String foo = "Got " + results.size() + " policies\n";
            for(int i=0; i<results.size(); i++)
            {
                foo += "   "
                    + ((Policy)results.elementAt(i)).getId() + " "
                    + ((Policy)results.elementAt(i)).getName()
                    + "\n";
            }
            userLogit(foo);
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGet_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int myId = shouldGetManually() ? manuallyGetInt(): m_policy.getId();
            m_policy = m_mainprog.policy().get(myId);
            if ( m_policy != null)
                userLogit("Got policy " + m_policy);
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetForJob_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // When not entering the id by hand, a job must already be selected.
            int myId = shouldGetManually() ? manuallyGetInt(): m_job.getId();
            m_policy = m_mainprog.policy().getForJob(myId);
    
            if (m_policy != null)
                userLogit("Got policy for job " + m_job.getId() + " " + m_policy);
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyDelete_actionPerformed(ActionEvent arg1)
    {
        try
        {
            // Keeps m_policy after this delete; only deletePerm clears it.
            int rc = m_mainprog.policy().delete(m_policy.getId());
            userLogit("Deleted (rc=" + rc + ") policy = " +
                      m_policy.getId());
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyDeletePerm_actionPerformed(ActionEvent arg1)
    {
        try
        {
            int rc = m_mainprog.policy().deletePerm(m_policy.getId());
            userLogit("Deleted (rc=" + rc + ") policy = " +
                      m_policy.getId());
            // Cleared only after deletePerm returns, so a failed call keeps the selection.
            m_policy = null;
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetContacts_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.policy().contactGetAll(m_policy.getId());
            // A null result logs nothing; an empty Vector logs a zero count.
            if (results != null)
            {
                String foo = "Got " + results.size() + " contacts for policy " +
                              m_policy.getId() + "\n";
                for(int i=0; i<results.size(); i++)
                {
                    foo += "   "
                        + ((Contact)results.elementAt(i)).getId() + " "
                        + ((Contact)results.elementAt(i)).getName()
                        + "\n";
                }
                userLogit(foo);
            }
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetCompressions_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            results = m_mainprog.policy().compressionGetAll(m_policy.getId());
            if (results != null)
            {
                String foo = "Got " + results.size() + " compressions for " +
                    m_policy.getId() + "\n";
                for(int i=0; i<results.size(); i++)
                {
                    foo += "   " +
                        ((CompressionType)results.elementAt(i)).getFileExtension()+"\n";
                }
                userLogit(foo);
            }
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    void policyGetCacheIgnores_actionPerformed(ActionEvent arg1)
    {
        Vector                      results      = null;
        
        try
        {
            // Each entry is read as a CompressionType, the same kind the create handler sends as
            // cache-ignore types.
            results = m_mainprog.policy().cacheIgnoreGetAll(m_policy.getId());
            if (results != null)
            {
                String foo = "Got " + results.size() + " cacheIgnores for "+
                    m_policy.getId() + "\n";
                for(int i=0; i<results.size(); i++)
                {
                    foo += "   " +
       ((CompressionType)results.elementAt(i)).getFileExtension() + "\n";
                }
                userLogit(foo);
            }
        }
        catch (Exception error)
        {
            printException(error, "policy");
        }
    }

    /**
     * The server create handlers differ only in the type code passed to createServer; caches and
     * proxies have their own builders because they need more fields.
     */
    void serverCreateGroupLeader_actionPerformed(ActionEvent arg1)
    {
        createServer(1);
    }

    void serverCreateBES_actionPerformed(ActionEvent arg1)
    {
        createServer(2);
    }

    void serverCreateCache_actionPerformed(ActionEvent arg1)
    {
        createCache();
    }

    void serverCreateProxy_actionPerformed(ActionEvent arg1)
    {
        createProxy();
    }

    void serverCreateCCM_actionPerformed(ActionEvent arg1)
    {
        createServer(4);
    }

    void createCache() 
    {
        try
        {
            // The mode mask is also built into the hostname, e.g. "cache_34_5" when the counter is
            // 5.
            int modeMask = 34;

            // Both ids are read before the Server is built. Without manual entry, a missing proxy
            // or network segment throws here, before m_cache is replaced.
            int proxyId = shouldGetManually() ? 
                manuallyGetInt("proxy id") : m_proxy.getId();

            int networkSegmentId = shouldGetManually() ? 
                manuallyGetInt("network segment id") : m_networkSegment.getId();
            
            m_cache = new Server();
            m_cache.setHostname("cache" + "_" + modeMask + "_" + m_nNextId);
            // The modulo keeps the last octet within 0..255; a counter of 300 gives ".44".
            m_cache.setIpAddress("111.111.111." + m_nNextId % 256);
            m_cache.setPort(m_nNextId);
            m_cache.setProtocol("HTTP");
            m_cache.setIpAddress("211.111.111." + m_nNextId % 256);
            m_cache.setPort(m_nNextId+1);
            m_cache.setProtocol("HTTPS");
            m_cache.setStatusMask(3);
            m_cache.setModeMask(modeMask);
            m_cache.setClientId("UID2000");
            m_cache.setCacheVendorName("Network Appliances");
            m_cache.setCacheProxyId(proxyId);
            m_cache.setCacheUsername("theUsername");
            m_cache.setCachePassword("thePassword");
            m_cache.setCacheAdminPort(8000);
            m_cache.setCacheProxyPort(8001);
            m_cache.setCacheUseHttps(true);
            
            // The cache is created against a network segment id given separately from the Server
            // object.
            int id = m_mainprog.server().createCache(m_cache, networkSegmentId);
            m_cache.setId(id);
            userLogit("Created new cache " + m_cache);
            m_caches.add(m_cache);
            // Incremented only after a successful create, so a failure reuses the same counter
            // value next time.
            m_nNextId++;
        }
        catch (NullPointerException error)
        {
            userLogit(error);
            userLogit("You probably need to create a proxy and/or a networkSegment");
        }
        catch (Exception error)
        {
            printException(error, "server");
        }
    }

    void createProxy() 
    {
        try
        {
            // Hostname follows the same pattern as caches, e.g. "proxy_8_5".
            int modeMask = 8;
            m_proxy = new Server();
            m_proxy.setHostname("proxy" + "_" + modeMask + "_" + m_nNextId);
            m_proxy.setIpAddress("222.222.222." + m_nNextId % 256);
            m_proxy.setPort(m_nNextId);
            m_proxy.setStatusMask(3);
            m_proxy.setModeMask(modeMask);
            m_proxy.setCpuType("PIII 500mhz");
            m_proxy.setNumCpus(1);
            m_proxy.setDiskAvail(2000000);
            // Proxies go through the plain create call, with no network segment, and are kept in
            // m_computers rather than m_caches.
            int id = m_mainprog.server().create(m_proxy);
            m_proxy.setId(id);
            userLogit("Created new proxy " + m_proxy);
            m_computers.add(m_proxy);
            m_nNextId++;
        }
        catch (NullPointerException error)
        {
        }
        catch (Exception error)
        {
            printException(error, "server");
        }
    }
}
