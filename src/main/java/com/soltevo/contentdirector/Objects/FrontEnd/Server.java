package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;

import java.util.Date;
import java.util.Vector;

/**
 * Server adds the front-end fields to CdServer; the id, hostname, address, port, masks, dates,
 * CPU, disk-available and cache fields it sets are held by CdServer, while the fields declared at
 * the bottom are held here.
 */
public class Server extends CdServer
{
    static final long serialVersionUID = 1086;
    
    /**
    * Default constructor
    */
    public Server()
    {
    }

    /**
    * Copy constructor
    */
    public Server(Server src)
    {
        // The superclass copy runs first, so the CdServer-held fields are copied there and the
        // lines below copy only the fields this class declares.
        super(src);
        // A null source or a copy onto itself leaves the defaults from the field initializers,
        // with empty strings, zeros and empty lists.
        if (this != src && src != null)
        {
            this.setProtocol(src.getProtocol());
            this.setXferIpAddress(src.getXferIpAddress());
            this.setXferPort(src.getXferPort());
            this.setXferProtocol(src.getXferProtocol());
            this.setBuildNum(src.getBuildNum());
            this.setOsVersion(src.getOsVersion());
            this.setGcdpVersion(src.getGcdpVersion());
            this.setCiVersion(src.getCiVersion());
            this.setMctpVersion(src.getMctpVersion());
            this.setApplianceType(src.getApplianceType());
            this.setDiskLocked(src.getDiskLocked());
            this.setDiskTotal(src.getDiskTotal());
            this.setMaxSnfClients(src.getMaxSnfClients());
            this.setHealthMask(src.getHealthMask());
            this.setClientId(src.getClientId());
            this.setCacheVendorName(src.getCacheVendorName());
            // The list setters clone the source vectors, so adding or removing elements on the
            // copy does not change the source's lists; the elements themselves are shared.
            this.setHostedSites(src.getHostedSites());
            this.setAccessRights(src.getAccessRights());
        }
    }

    // Setters

    /**
    * Set the id.
    */
    public void setId(int nId)
    {
        m_nId = nId;
    }

    /**
    * Set the hostname.
    */
    public void setHostname(String szHostname)
    {
        m_szHostname = szHostname;
    }

    /**
    * Set the ipAddress.
    */
    public void setIpAddress(String szIpAddress)
    {
        m_szIpAddress = szIpAddress;
    }

    /**
    * Set the port.
    */
    public void setPort(int nPort)
    {
        m_nPort = nPort;
    }

    /**
    * Set the protocol.
    */
    public void setProtocol(String szProtocol)
    {
        m_szProtocol = szProtocol;
    }

    /**
    * Set the xferIpAddress.
    */
    public void setXferIpAddress(String szXferIpAddress)
    {
        m_szXferIpAddress = szXferIpAddress;
    }

    /**
    * Set the xferPort.
    */
    public void setXferPort(int nXferPort)
    {
        m_nXferPort = nXferPort;
    }

    /**
    * Set the xferProtocol.
    */
    public void setXferProtocol(String szXferProtocol)
    {
        m_szXferProtocol = szXferProtocol;
    }

    /**
    * Set the buildNum.
    */
    public void setBuildNum(String szBuildNum)
    {
        m_szBuildNum = szBuildNum;
    }

    /**
    * Set the osVersion.
    */
    public void setOsVersion(String szOsVersion)
    {
        m_szOsVersion = szOsVersion;
    }

    /**
    * Set the gcdpVersion.
    */
    public void setGcdpVersion(String szGcdpVersion)
    {
        m_szGcdpVersion = szGcdpVersion;
    }

    /**
    * Set the ciVersion.
    */
    public void setCiVersion(String szCiVersion)
    {
        m_szCiVersion = szCiVersion;
    }

    /**
    * Set the mctpVersion.
    */
    public void setMctpVersion(String szMctpVersion)
    {
        m_szMctpVersion = szMctpVersion;
    }

    /**
    * Set the applianceType.
    */
    public void setApplianceType(String szApplianceType)
    {
        m_szApplianceType = szApplianceType;
    }

    /**
    * Set the statusMask.
    */
    public void setStatusMask(int nStatusMask)
    {
        m_nStatusMask = nStatusMask;
    }

    /**
    * Set the modeMask.
    */
    public void setModeMask(int nModeMask)
    {
        m_nModeMask = nModeMask;
    }

    /**
    * Set the created.
    */
    public void setCreated(Date date)
    {
        // A null date is stored as the current time rather than null, so the stored date is never
        // null after this setter runs.
        if (date != null)
        {
            // The date is cloned so that later changes to the caller's Date object do not reach
            // this field.
            m_Created = (Date)date.clone();
        }
        else
        {
            m_Created = new Date();
        }
    }

    /**
    * Set the lastModified.
    */
    public void setLastModified(Date date)
    {
        if (date != null)
        {
            m_LastModified = (Date)date.clone();
        }
        else
        {
            m_LastModified = new Date();
        }
    }

    /**
    * Set the cpuType.
    */
    public void setCpuType(String szCpuType)
    {
        m_szCpuType = szCpuType;
    }

    /**
    * Set the numCpus.
    */
    public void setNumCpus(int nNumCpus)
    {
        m_nNumCpus = nNumCpus;
    }

    /**
    * Set the diskAvail.
    */
    public void setDiskAvail(int nDiskAvail)
    {
        m_nDiskAvail = nDiskAvail;
    }

    /**
    * Set the diskLocked.
    */
    public void setDiskLocked(String szDiskLocked)
    {
        m_szDiskLocked = szDiskLocked;
    }

    /**
    * Set the diskTotal.
    */
    public void setDiskTotal(String szDiskTotal)
    {
        m_szDiskTotal = szDiskTotal;
    }

    /**
    * Set the maxSnfClients.
    */
    public void setMaxSnfClients(int nMaxSnfClients)
    {
        m_nMaxSnfClients = nMaxSnfClients;
    }

    /**
    * Set the healthMask.
    */
    public void setHealthMask(int nHealthMask)
    {
        m_nHealthMask = nHealthMask;
    }

    /**
    * Set the clientId.
    */
    public void setClientId(String szClientId)
    {
        m_szClientId = szClientId;
    }

    /**
    * Set the cacheVendorName.
    */
    public void setCacheVendorName(String szCacheVendorName)
    {
        m_szCacheVendorName = szCacheVendorName;
    }

    /**
    * Set the cacheProxyId.
    */
    public void setCacheProxyId(int nCacheProxyId)
    {
        m_nCacheProxyId = nCacheProxyId;
    }

    /**
    * Set the cacheUsername.
    */
    public void setCacheUsername(String szCacheUsername)
    {
        m_szCacheUsername = szCacheUsername;
    }

    /**
    * Set the cachePassword.
    */
    public void setCachePassword(String szCachePassword)
    {
        m_szCachePassword = szCachePassword;
    }

    /**
    * Set the cacheAdminPort.
    */
    public void setCacheAdminPort(int nCacheAdminPort)
    {
        m_nCacheAdminPort = nCacheAdminPort;
    }

    /**
    * Set the cacheProxyPort.
    */
    public void setCacheProxyPort(int nCacheProxyPort)
    {
        m_nCacheProxyPort = nCacheProxyPort;
    }

    /**
    * Set the cacheUseHttps.
    */
    public void setCacheUseHttps(boolean bCacheUseHttps)
    {
        m_bCacheUseHttps = bCacheUseHttps;
    }

    /**
    * Set the isColocated.
    */
    public void setIsColocated(boolean bIsColocated)
    {
        m_bIsColocated = bIsColocated;
    }

    /**
    * Set the hostedSites list.
    */
    public void setHostedSites(Vector vSites)
    {
        // The old list is emptied before it is replaced, unless it is the list being passed in.
        // Anyone else still holding the vector returned earlier by getHostedSites therefore sees it
        // become empty, not a stale copy.
        if (vSites != m_HostedSites) m_HostedSites.removeAllElements();
        if (vSites != null)
        {
            // This is a shallow clone: the vector is new but the HostedSite objects in it are
            // shared with the caller.
            m_HostedSites = (Vector)vSites.clone();
        }
        else
        {
            // A null argument becomes an empty list, so the field is never null and toString can
            // loop over it without a check.
            m_HostedSites = new Vector();
        }
    }

    /**
    * Set the isDeleted.
    */
    public void setIsDeleted(boolean bIsDeleted)
    {
        m_bIsDeleted = bIsDeleted;
    }

    /**
    * Set the accessRights list.
    */
    public void setAccessRights(Vector accessRights)
    {
        // As with the hosted sites, the previous vector is cleared in place before it is replaced,
        // which empties any reference a caller got from getAccessRights, unless that vector is
        // the one being passed in.
        if (accessRights != m_AccessRights) m_AccessRights.removeAllElements();
        if (accessRights != null)
        {
            // This is also a shallow clone; the AccessRights objects stay shared with the caller.
            m_AccessRights = (Vector)accessRights.clone();
        }
        else
        {
            m_AccessRights = new Vector();
        }
    }

    // Setters that take Object arguments

    /**
    * Set the id.
    */
    public void setId(Object value)
    {
        // The Object setters take boxed values, for instance from a generic row or property
        // source. A null value maps to 0, and any type other than Integer throws
        // ClassCastException.
        if (value != null)
        {
            setId(((Integer)value).intValue());
        }
        else
        {
            setId(0);
        }
    }

    /**
    * Set the hostname.
    */
    public void setHostname(Object value)
    {
        // String and Date Object setters pass null straight through; for Date this results in the
        // current time.
        setHostname((String)value);
    }

    /**
    * Set the ipAddress.
    */
    public void setIpAddress(Object value)
    {
        setIpAddress((String)value);
    }

    /**
    * Set the port.
    */
    public void setPort(Object value)
    {
        if (value != null)
        {
            setPort(((Integer)value).intValue());
        }
        else
        {
            setPort(0);
        }
    }

    /**
    * Set the protocol.
    */
    public void setProtocol(Object value)
    {
        setProtocol((String)value);
    }

    /**
    * Set the xferIpAddress.
    */
    public void setXferIpAddress(Object value)
    {
        setXferIpAddress((String)value);
    }

    /**
    * Set the xferPort.
    */
    public void setXferPort(Object value)
    {
        if (value != null)
        {
            setXferPort(((Integer)value).intValue());
        }
        else
        {
            setXferPort(0);
        }
    }

    /**
    * Set the xferProtocol.
    */
    public void setXferProtocol(Object value)
    {
        setXferProtocol((String)value);
    }

    /**
    * Set the buildNum.
    */
    public void setBuildNum(Object value)
    {
        setBuildNum((String)value);
    }

    /**
    * Set the osVersion.
    */
    public void setOsVersion(Object value)
    {
        setOsVersion((String)value);
    }

    /**
    * Set the gcdpVersion.
    */
    public void setGcdpVersion(Object value)
    {
        setGcdpVersion((String)value);
    }

    /**
    * Set the ciVersion.
    */
    public void setCiVersion(Object value)
    {
        setCiVersion((String)value);
    }

    /**
    * Set the mctpVersion.
    */
    public void setMctpVersion(Object value)
    {
        setMctpVersion((String)value);
    }

    /**
    * Set the applianceType.
    */
    public void setApplianceType(Object value)
    {
        setApplianceType((String)value);
    }

    /**
    * Set the statusMask.
    */
    public void setStatusMask(Object value)
    {
        if (value != null)
        {
            setStatusMask(((Integer)value).intValue());
        }
        else
        {
            setStatusMask(0);
        }
    }

    /**
    * Set the modeMask.
    */
    public void setModeMask(Object value)
    {
        if (value != null)
        {
            setModeMask(((Integer)value).intValue());
        }
        else
        {
            setModeMask(0);
        }
    }

    /**
    * Set the created.
    */
    public void setCreated(Object value)
    {
        setCreated((Date)value);
    }

    /**
    * Set the lastModified.
    */
    public void setLastModified(Object value)
    {
        setLastModified((Date)value);
    }

    /**
    * Set the cpuType.
    */
    public void setCpuType(Object value)
    {
        setCpuType((String)value);
    }

    /**
    * Set the numCpus.
    */
    public void setNumCpus(Object value)
    {
        if (value != null)
        {
            setNumCpus(((Integer)value).intValue());
        }
        else
        {
            setNumCpus(0);
        }
    }

    /**
    * Set the diskAvail.
    */
    public void setDiskAvail(Object value)
    {
        if (value != null)
        {
            setDiskAvail(((Integer)value).intValue());
        }
        else
        {
            setDiskAvail(0);
        }
    }

    /**
    * Set the diskLocked.
    */
    public void setDiskLocked(Object value)
    {
        setDiskLocked((String)value);
    }

    /**
    * Set the diskTotal.
    */
    public void setDiskTotal(Object value)
    {
        setDiskTotal((String)value);
    }

    /**
    * Set the maxSnfClients.
    */
    public void setMaxSnfClients(Object value)
    {
        if (value != null)
        {
            setMaxSnfClients(((Integer)value).intValue());
        }
        else
        {
            setMaxSnfClients(0);
        }
    }

    /**
    * Set the healthMask.
    */
    public void setHealthMask(Object value)
    {
        if (value != null)
        {
            setHealthMask(((Integer)value).intValue());
        }
        else
        {
            setHealthMask(0);
        }
    }

    /**
    * Set the clientId.
    */
    public void setClientId(Object value)
    {
        setClientId((String)value);
    }

    /**
    * Set the cacheVendorName.
    */
    public void setCacheVendorName(Object value)
    {
        setCacheVendorName((String)value);
    }

    /**
    * Set the cacheProxyId.
    */
    public void setCacheProxyId(Object value)
    {
        if (value != null)
        {
            setCacheProxyId(((Integer)value).intValue());
        }
        else
        {
            setCacheProxyId(0);
        }
    }

    /**
    * Set the cacheUsername.
    */
    public void setCacheUsername(Object value)
    {
        setCacheUsername((String)value);
    }

    /**
    * Set the cachePassword.
    */
    public void setCachePassword(Object value)
    {
        setCachePassword((String)value);
    }

    /**
    * Set the cacheAdminPort.
    */
    public void setCacheAdminPort(Object value)
    {
        if (value != null)
        {
            setCacheAdminPort(((Integer)value).intValue());
        }
        else
        {
            setCacheAdminPort(0);
        }
    }

    /**
    * Set the cacheProxyPort.
    */
    public void setCacheProxyPort(Object value)
    {
        if (value != null)
        {
            setCacheProxyPort(((Integer)value).intValue());
        }
        else
        {
            setCacheProxyPort(0);
        }
    }

    /**
    * Set the cacheUseHttps.
    */
    public void setCacheUseHttps(Object value)
    {
        if (value != null)
        {
            // The flag is stored as an Integer and only the value 1 means true. For example 1
            // gives true, while 0, 2 or -1 give false.
            setCacheUseHttps(((Integer)value).intValue() == 1);
        }
        else
        {
            setCacheUseHttps(false);
        }
    }

    /**
    * Set the isColocated.
    */
    public void setIsColocated(Object value)
    {
        if (value != null)
        {
            // Only 1 sets the colocated flag; any other integer clears it.
            setIsColocated(((Integer)value).intValue() == 1);
        }
        else
        {
            setIsColocated(false);
        }
    }

    /**
    * Set the hostedSites list.
    */
    public void setHostedSites(Object value)
    {
        // The vector is copied here and then cloned again in setHostedSites, so the stored list
        // never aliases the caller's vector.
        setHostedSites(value != null ? new Vector((Vector)value) : null);
    }

    /**
    * Set the isDeleted.
    */
    public void setIsDeleted(Object value)
    {
        if (value != null)
        {
            // The deleted flag follows the same rule: only an Integer equal to 1 marks the server
            // deleted.
            setIsDeleted(((Integer)value).intValue() == 1);
        }
        else
        {
            setIsDeleted(false);
        }
    }

    /**
    * Set the accessRights list.
    */
    public void setAccessRights(Object value)
    {
        // A non-Vector argument throws ClassCastException; a null argument leaves an empty list.
        setAccessRights((Vector)value);
    }

    /**
    * Get the protocol.
    */
    public String getProtocol()
    {
        return m_szProtocol;
    }

    /**
    * Get the xferIpAddress.
    */
    public String getXferIpAddress()
    {
        return m_szXferIpAddress;
    }

    /**
    * Get the xferPort.
    */
    public int getXferPort()
    {
        return m_nXferPort;
    }

    /**
    * Get the xferProtocol.
    */
    public String getXferProtocol()
    {
        return m_szXferProtocol;
    }

    /**
    * Get the buildNum.
    */
    public String getBuildNum()
    {
        return m_szBuildNum;
    }

    /**
    * Get the osVersion.
    */
    public String getOsVersion()
    {
        return m_szOsVersion;
    }

    /**
    * Get the gcdpVersion.
    */
    public String getGcdpVersion()
    {
        return m_szGcdpVersion;
    }

    /**
    * Get the ciVersion.
    */
    public String getCiVersion()
    {
        return m_szCiVersion;
    }

    /**
    * Get the mctpVersion.
    */
    public String getMctpVersion()
    {
        return m_szMctpVersion;
    }

    /**
    * Get the applianceType.
    */
    public String getApplianceType()
    {
        return m_szApplianceType;
    }

    /**
    * Get the diskLocked.
    */
    public String getDiskLocked()
    {
        return m_szDiskLocked;
    }

    /**
    * Get the diskTotal.
    */
    public String getDiskTotal()
    {
        return m_szDiskTotal;
    }

    /**
    * Get the maxSnfClients.
    */
    public int getMaxSnfClients()
    {
        return m_nMaxSnfClients;
    }

    /**
    * Get the healthMask.
    */
    public int getHealthMask()
    {
        return m_nHealthMask;
    }

    /**
    * Get the clientId.
    */
    public String getClientId()
    {
        return m_szClientId;
    }

    /**
    * Get the hostedSites list.
    */
    public Vector getHostedSites()
    {
        // This returns the live vector, not a copy, so changes made through it alter this Server.
        // The next setHostedSites call clears it.
        return m_HostedSites;
    }

    /**
    * Get the accessRights list.
    */
    public Vector getAccessRights()
    {
        // This returns the live vector, and setAccessRights clears it in place.
        return m_AccessRights;
    }

    /**
     * Dump out the contents of this Server.
     */
    public String toString()
    {
        // The lines are built by repeated concatenation, one per field, so the cost grows with the
        // number of hosted sites and access rights.
        String szResult = new String();
        int i;

        // Fields
        szResult += "Id: " + m_nId + "\n";
        szResult += "Hostname: " + m_szHostname + "\n";
        szResult += "IpAddress: " + m_szIpAddress + "\n";
        szResult += "Port: " + m_nPort + "\n";
        szResult += "Protocol: " + m_szProtocol + "\n";
        szResult += "XferIpAddress: " + m_szXferIpAddress + "\n";
        szResult += "XferPort: " + m_nXferPort + "\n";
        szResult += "XferProtocol: " + m_szXferProtocol + "\n";
        szResult += "BuildNum: " + m_szBuildNum + "\n";
        szResult += "OsVersion: " + m_szOsVersion + "\n";
        szResult += "GcdpVersion: " + m_szGcdpVersion + "\n";
        szResult += "CiVersion: " + m_szCiVersion + "\n";
        szResult += "MctpVersion: " + m_szMctpVersion + "\n";
        szResult += "ApplianceType: " + m_szApplianceType + "\n";
        szResult += "StatusMask: " + m_nStatusMask + "\n";
        szResult += "ModeMask: " + m_nModeMask + "\n";
        szResult += "Created: " + m_Created + "\n";
        szResult += "LastModified: " + m_LastModified + "\n";
        szResult += "CpuType: " + m_szCpuType + "\n";
        szResult += "NumCpus: " + m_nNumCpus + "\n";
        szResult += "DiskAvail: " + m_nDiskAvail + "\n";
        szResult += "DiskLocked: " + m_szDiskLocked + "\n";
        szResult += "DiskTotal: " + m_szDiskTotal + "\n";
        szResult += "MaxSnfClients: " + m_nMaxSnfClients + "\n";
        szResult += "HealthMask: " + m_nHealthMask + "\n";
        szResult += "ClientId: " + m_szClientId + "\n";
        szResult += "CacheProxyId: " + m_nCacheProxyId + "\n";
        szResult += "CacheUsername: " + m_szCacheUsername + "\n";
        // The cache password is masked in the dump.
        szResult += "CachePassword: " + (m_szCachePassword == null ? null : "********") + "\n";
        szResult += "CacheAdminPort: " + m_nCacheAdminPort + "\n";
        szResult += "CacheProxyPort: " + m_nCacheProxyPort + "\n";
        szResult += "CacheUseHttps: " + m_bCacheUseHttps + "\n";
        szResult += "IsColocated: " + m_bIsColocated + "\n";
        szResult += "CacheVendorName: " + m_szCacheVendorName + "\n";
        szResult += "IsDeleted: " + m_bIsDeleted + "\n";
        // Hosted Sites
        HostedSite site;
        for (i = 0; i < m_HostedSites.size(); i++)
        {
            // Every element must be a HostedSite; any other type in the list makes toString throw
            // ClassCastException.
            site = (HostedSite)m_HostedSites.elementAt(i);
            szResult += "HostedSite["+i+"]: " + site.getId() + " = " + site.getName() + " at " + site.getShadowDir() + "\n";
        }
        // Access Rights
        AccessRights rights;
        for (i = 0; i < m_AccessRights.size(); i++)
        {
            // Every element must be an AccessRights, or the cast throws ClassCastException.
            rights = (AccessRights)m_AccessRights.elementAt(i);
            szResult += "AccessRights["+i+"]: Group: " + rights.getGroupId() + " Rights: " + rights.getAccessRights() + "\n";
        }

        return szResult;
    }

    // Fields

    private String m_szProtocol		        = "";
    private String m_szXferIpAddress		= "";
    private int m_nXferPort			        = 0;
    private String m_szXferProtocol		    = "";
    private String m_szBuildNum		        = "";
    private String m_szOsVersion		    = "";
    private String m_szGcdpVersion	 	    = "";
    private String m_szCiVersion		    = "";
    private String m_szMctpVersion	 	    = "";
    private String m_szApplianceType		= "";
    private String m_szDiskLocked		    = "";
    private String m_szDiskTotal		    = "";
    private int m_nMaxSnfClients		    = 0;
    private int m_nHealthMask			    = 0;
    private String m_szClientId		        = "";
    /**
     * The lists start empty, and the setters replace them but never set them to null, so the code
     * that uses them can rely on a non-null value.
     */
    private Vector m_HostedSites		    = new Vector();
    private Vector m_AccessRights		    = new Vector();
}
