/*
 * Serializable record describing one server: its id, host name, IP address and port, status and
 * mode bit masks, creation and modification dates, CPU and disk figures, and cache proxy settings
 * and credentials. Values live in protected fields with declared defaults and are read through
 * plain getters. They are filled either by the copy constructor or by subclasses and same-package
 * code that write the fields directly. toString turns the record into one "Name: value" line per
 * field, with the password masked.
 */
package com.soltevo.contentdirector.api.jdk.CdObjects;

public class CdServer
implements java.io.Serializable {

 /**
  * Part of the serialized form; changing it makes previously serialized instances fail to
  * deserialize with an InvalidClassException.
  */
 static final long serialVersionUID = 1022L;
 /**
  * Leaves every field at its declared default, so both dates hold the construction time.
  */
 public CdServer() {
 }

 /**
  * Copies each field through the source's getters, so a subclass that overrides a getter decides
  * what the copy receives. Strings and the two Date objects are copied by reference, so both
  * records share the same Date instances, and a setTime on one shows in the other.
  */
 public CdServer(CdServer xVal) {
  if ( this == xVal ) { return; }
  // A null source yields a record with all defaults instead of throwing.
  if ( xVal == null ) { return; }
  m_nId = xVal.getId();
  m_szHostname = xVal.getHostname();
  m_szIpAddress = xVal.getIpAddress();
  m_nPort = xVal.getPort();
  m_nStatusMask = xVal.getStatusMask();
  m_nModeMask = xVal.getModeMask();
  m_Created = xVal.getCreated();
  m_LastModified = xVal.getLastModified();
  m_szCpuType = xVal.getCpuType();
  m_nNumCpus = xVal.getNumCpus();
  m_nDiskAvail = xVal.getDiskAvail();
  m_szCacheVendorName = xVal.getCacheVendorName();
  m_nCacheProxyId = xVal.getCacheProxyId();
  m_szCacheUsername = xVal.getCacheUsername();
  m_szCachePassword = xVal.getCachePassword();
  m_nCacheAdminPort = xVal.getCacheAdminPort();
  m_nCacheProxyPort = xVal.getCacheProxyPort();
  m_bCacheUseHttps = xVal.getCacheUseHttps();
  m_bIsColocated = xVal.getIsColocated();
  m_bIsDeleted = xVal.getIsDeleted();
 }
 public int getId() { return( m_nId ); }
 public java.lang.String getHostname() { return( m_szHostname ); }
 public java.lang.String getIpAddress() { return( m_szIpAddress ); }
 public int getPort() { return( m_nPort ); }
 public int getStatusMask() { return( m_nStatusMask ); }
 public int getModeMask() { return( m_nModeMask ); }
 public java.util.Date getCreated() { return( m_Created ); }
 public java.util.Date getLastModified() { return( m_LastModified ); }
 public java.lang.String getCpuType() { return( m_szCpuType ); }
 public int getNumCpus() { return( m_nNumCpus ); }
 public int getDiskAvail() { return( m_nDiskAvail ); }
 public java.lang.String getCacheVendorName() { return( m_szCacheVendorName ); }
 public int getCacheProxyId() { return( m_nCacheProxyId ); }
 public java.lang.String getCacheUsername() { return( m_szCacheUsername ); }
 public java.lang.String getCachePassword() { return( m_szCachePassword ); }
 public int getCacheAdminPort() { return( m_nCacheAdminPort ); }
 public int getCacheProxyPort() { return( m_nCacheProxyPort ); }
 public boolean getCacheUseHttps() { return( m_bCacheUseHttps ); }
 public boolean getIsColocated() { return( m_bIsColocated ); }
 public boolean getIsDeleted() { return( m_bIsDeleted ); }

 /**
  * Builds the text by repeated string concatenation, one newline-terminated line per field; null
  * strings or dates print as "null". The order follows the field declarations except that
  * CacheVendorName is written after IsColocated.
  */
 public String toString() {
  String szString = new String();
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("Id: ")).append(m_nId).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("Hostname: ")).append(m_szHostname).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("IpAddress: ")).append(m_szIpAddress).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("Port: ")).append(m_nPort).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("StatusMask: ")).append(m_nStatusMask).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("ModeMask: ")).append(m_nModeMask).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("Created: ")).append(m_Created).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("LastModified: ")).append(m_LastModified).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CpuType: ")).append(m_szCpuType).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("NumCpus: ")).append(m_nNumCpus).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("DiskAvail: ")).append(m_nDiskAvail).append("\n"));
  //  Cache Proxy Properties
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CacheProxyId: ")).append(m_nCacheProxyId).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CacheUsername: ")).append(m_szCacheUsername).append("\n"));
  // The cache password is masked in the returned text.
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CachePassword: ")).append(m_szCachePassword == null ? null : "********").append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CacheAdminPort: ")).append(m_nCacheAdminPort).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CacheProxyPort: ")).append(m_nCacheProxyPort).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CacheUseHttps: ")).append(m_bCacheUseHttps).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("IsColocated: ")).append(m_bIsColocated).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("CacheVendorName: ")).append(m_szCacheVendorName).append("\n"));
  szString = String.valueOf(szString) + String.valueOf((new StringBuffer("IsDeleted: ")).append(m_bIsDeleted).append("\n"));
  return( szString );
 }

 protected int m_nId = 0;
 protected String m_szHostname = "";
 protected String m_szIpAddress = "";
 protected int m_nPort = 0;
 protected int m_nStatusMask = 0;
 protected int m_nModeMask = 0;
 /**
  * Both dates default to the moment the object is created, not to an unset marker.
  */
 protected java.util.Date m_Created = new java.util.Date();
 protected java.util.Date m_LastModified = new java.util.Date();
 protected String m_szCpuType = "";
 protected int m_nNumCpus = 0;
 protected int m_nDiskAvail = 0;
 protected String m_szCacheVendorName = "";
 protected int m_nCacheProxyId = 0;
 protected String m_szCacheUsername = "";
 /**
  * Stored and returned by getCachePassword in plain form; only toString masks it.
  */
 protected String m_szCachePassword = "";
 protected int m_nCacheAdminPort = 0;
 protected int m_nCacheProxyPort = 0;
 protected boolean m_bCacheUseHttps = false;
 /**
  * Unlike the other flags, colocation defaults to true.
  */
 protected boolean m_bIsColocated = true;
 protected boolean m_bIsDeleted = false;
}
