package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.IntStringMap;

/**
 * Security principal identified by SID, with its domain, unix-format name and SID type.
 */
class Principal
 {

  /**
   *  SID types
   */
  public static final int SID_TYPE_USER = 1;

  public static final int SID_TYPE_GROUP = 2;

  public static final int SID_TYPE_DOMAIN = 3;

  public static final int SID_TYPE_ALIAS = 4;

  public static final int SID_TYPE_WELL_KNOWN_GROUP = 5;

  public static final int SID_TYPE_DELETED_ACCOUNT = 6;

  public static final int SID_TYPE_INVALID = 7;

  public static final int SID_TYPE_UNKNOWN = 8;

  public static final int SID_TYPE_COMPUTER = 9;

  public static final int SID_TYPE_UNDEFINED = -1;

  /**
   *  Global SID, a SID which is hard coded in the Windows code
   */
  public static final String  WORLD_SID = "S-1-1-0";

  /**
   *  Global SID, a SID which is hard coded in the Windows code
   */
  public static final String NULL_SID = "S-1-0";

  /**
   * Sid of this principal
   */
  String  m_Sid;

  /**
   * Domain name
   */
  String  m_Domain;

  /**
   * Name in unix format
   */
  String  m_Name;

  /**
   * Type of this principal
   */
  int     m_SidType;

  Principal( final String sid, final String domain, final String name, final int sidType )
   {
    m_Sid = sid;
    m_Domain = domain;
    m_Name = name;
    m_SidType = sidType;
   }

  /**
   * Creates instance for a given name and domain
   * @param domain Domain name
   * @param name Name in unix format
   * @return New instance on success, null otherwise
   */
  static Principal newPrincipalFromUnix( final String domain, final String name )
   {
    // The SID starts empty and is filled in by the native convertFromUNIX on success.
    final Principal r = new Principal( "",  domain, name, SID_TYPE_UNKNOWN );
    if( r.convertFromUNIX( name, domain ) ==  0 )
     return r;
    return null;
   }

  /**
   * Converts name and domain into SID by calling native library
   * @return Error status, 0 on success
   */
  native int convertFromUNIX( String name, String domain );

  /**
   * Equality uses the SID only, so the same SID with a different name or domain still counts as
   * equal.
   */
  public boolean equals( Object obj )
   {
    if( obj==null || !(obj instanceof Principal ))
      return false;
    Principal other = (Principal)obj;
    return   BaseUtils.equals( m_Sid, other.m_Sid );
   }

  /**
   * Maps each SID type code to its constant name for display; SID_TYPE_UNDEFINED has no entry.
   */
  static final Object[][]  SID_TYPES_TBL =
      {
         { new Integer( SID_TYPE_USER ), "SID_TYPE_USER" },
         { new Integer( SID_TYPE_GROUP ), "SID_TYPE_GROUP" },
         { new Integer( SID_TYPE_DOMAIN ), "SID_TYPE_DOMAIN" },
         { new Integer( SID_TYPE_ALIAS ), "SID_TYPE_ALIAS" },
         { new Integer( SID_TYPE_WELL_KNOWN_GROUP ), "SID_TYPE_WELL_KNOWN_GROUP" },
         { new Integer( SID_TYPE_DELETED_ACCOUNT ), "SID_TYPE_DELETED_ACCOUNT" },
         { new Integer( SID_TYPE_INVALID ), "SID_TYPE_INVALID" },
         { new Integer( SID_TYPE_UNKNOWN ), "SID_TYPE_UNKNOWN" },
         { new Integer( SID_TYPE_COMPUTER ), "SID_TYPE_COMPUTER" }
      };
  static final IntStringMap SID_TYPES = new IntStringMap( SID_TYPES_TBL );
 }
