/*
 * Holds one access control entry's type, flags, access mask and principal, with value equality
 * over all four.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.IntStringMap;

/**
 * One access control entry of an NT ACL: its type, inheritance flags, access mask and principal.
 */
class Ace
 {
  public static final int ACCESS_ALLOWED_ACE_TYPE = 0;
  public static final int ACCESS_DENIED_ACE_TYPE = 1;
  public static final int SYSTEM_AUDIT_ACE_TYPE = 2;
  public static final int SYSTEM_ALARM_ACE_TYPE = 3;

  static final Object[][]  ACE_TYPES_TBL =
      {
         { new Integer( ACCESS_ALLOWED_ACE_TYPE ), "ACCESS_ALLOWED_ACE_TYPE" },
         { new Integer( ACCESS_DENIED_ACE_TYPE ), "ACCESS_DENIED_ACE_TYPE" },
         { new Integer( SYSTEM_AUDIT_ACE_TYPE ), "SYSTEM_AUDIT_ACE_TYPE" },
         { new Integer( SYSTEM_ALARM_ACE_TYPE ), "SYSTEM_ALARM_ACE_TYPE" }
      };
  /**
   * Maps between the four type codes and their names, built from the table above.
   */
  static final IntStringMap ACE_TYPES = new IntStringMap( ACE_TYPES_TBL );

  int m_Type;
  int m_Flags;
  int m_AccessMask;
  Principal m_Principal;

  Ace( int type, int flags, int mask, Principal principal )
   {
    m_Type = type;
    m_Flags = flags;
    m_AccessMask = mask;
    m_Principal = principal;
   }

  public boolean equals( Object obj )
   {
    if( obj==null || !(obj instanceof Ace ))
      return false;
    Ace other = (Ace)obj;
    // The principal is compared through BaseUtils.equals, and the three ints are compared
    // directly.
    return m_Type == other.m_Type && m_Flags == other.m_Flags && m_AccessMask == other.m_AccessMask
        && BaseUtils.equals( m_Principal, other.m_Principal );
   }

  public int hashCode()
   {
    // The principal is left out, which still agrees with equals because equal entries have equal
    // ints. For example, type 1, flags 2 and mask 4 give 1 ^ 2 ^ 4 = 7.
    return m_Type ^ m_Flags ^ m_AccessMask;
   }
 }
