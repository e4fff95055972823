/*
 * Builds a Windows-style security descriptor from UNIX file ownership and permissions.
 * convertFromUNIX maps the owner and group names to principals through native lookup. It then
 * derives the discretionary ACL, either from the plain mode bits or, for Solaris files, from their
 * explicit ACL entries. In both cases the entries are collected by UNIX entry type in a SortedAcl,
 * whose getNormalized emits allow entries and, where needed, deny entries in user, group, other
 * order. convertMaskFromUnix turns three-bit UNIX permissions into NT access masks.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

class SecurityDescriptorNT
 {
  /**
   * Control flag bits combined into m_ControlFlags; conversion from UNIX sets only
   * SE_DACL_PRESENT.
   */
  static final int SE_OWNER_DEFAULTED        = 0x00000001 ;
  static final int SE_GROUP_DEFAULTED        = 0x00000002 ;
  static final int SE_DACL_PRESENT           = 0x00000004 ;
  static final int SE_DACL_DEFAULTED         = 0x00000008 ;
  static final int SE_SACL_PRESENT           = 0x00000010 ;
  static final int SE_SACL_DEFAULTED         = 0x00000020 ;
  static final int SE_DACL_AUTO_INHERIT_REQ  = 0x00000100 ;
  static final int SE_SACL_AUTO_INHERIT_REQ  = 0x00000200 ;
  static final int SE_DACL_AUTO_INHERITED    = 0x00000400 ;
  static final int SE_SACL_AUTO_INHERITED    = 0x00000800 ;
  static final int SE_DACL_PROTECTED         = 0x00001000 ;
  static final int SE_SACL_PROTECTED         = 0x00002000 ;
  static final int SE_SELF_RELATIVE          = 0x00008000 ;

  int           m_ControlFlags;

  /**
   * Owner
   */
  Principal     m_Owner;

  /**
   * Group
   */
  Principal     m_Group;

  /**
   * System ACL
   */
  LinkedList    m_SAcl = new LinkedList();

  /**
   * Discretionary ACL
   */
  LinkedList    m_DAcl = new LinkedList();

  /**
   *  Well-known principal for everyone, used for the UNIX "other" permissions
   */
  static final Principal WORLD_PRINCIPAL = new Principal( Principal.WORLD_SID, "", "World", Principal.SID_TYPE_GROUP );

  /**
   * Converts security descriptor from UNIX-like format.
   * The owner falls back to Administrators if the UNIX user cannot be mapped.
   * @return 0
   */
  int convertFromUNIX( FilePropertiesUNIX fd )
   {
    // Flags are reset so that a repeated conversion does not keep bits from an earlier one.
    m_ControlFlags = 0;
    // An owner that cannot be mapped falls back to Administrators, but the group has no fallback
    // and may stay null.
    m_Owner = Principal.newPrincipalFromUnix( "", fd.m_User.getName() );
    if( m_Owner == null )
     m_Owner = Principal.newPrincipalFromUnix( "", "Administrators" );
    m_Group = Principal.newPrincipalFromUnix( "", fd.m_Group.getName() );
    m_ControlFlags |= SE_DACL_PRESENT;

    // Only the low nine mode bits matter: the shifts select owner, group and other, and addUnixAcl
    // keeps three bits of each. For mode 0754 the owner gets 7, the group 5 and other 4.
    int dacl = (int)fd.getMode();

    // Solaris files use their explicit ACL entries instead of the mode bits.
    if( fd instanceof FilePropertiesSolaris )
     {
      convertAclFromUNIX( (FilePropertiesSolaris) fd );
     }
    else
     {
      // Flags 0 make these direct entries that are not inherited.
      final SortedAcl tbl = new SortedAcl( 0 );
      tbl.addUnixAcl( UnixAcl.USER_OBJ, dacl >> 6, m_Owner );
      tbl.addUnixAcl( UnixAcl.GROUP_OBJ, dacl >> 3, m_Group );
      tbl.addUnixAcl( UnixAcl.OTHER_OBJ, dacl, WORLD_PRINCIPAL );
      m_DAcl = tbl.getNormalized();
     }
    return 0;
   }

  /**
   * Converts explicit Solaris Acls into NT acls
   */
  void convertAclFromUNIX( FilePropertiesSolaris fd )
   {
    // table of inheritable aces (object and container inherit flags)
    final SortedAcl tbl = new SortedAcl( 3 );

    // table of direct aces
    final SortedAcl dtbl = new SortedAcl( 0 );

    // let the acl masks default to everything
    long maskPerm = 07;
    long defMaskPerm = 07;

    // look for the access and default masks
    final Collection aces = fd.getAcls();
    // The first pass finds the access mask and the default mask, each a CLASS_OBJ entry, the
    // latter with ACL_DEFAULT set; if there are several, the last one found wins.
    for( Iterator i = aces.iterator(); i.hasNext(); )
     {
      final UnixAcl ace = (UnixAcl) i.next();
      if( ace.getType() == UnixAcl.CLASS_OBJ )
       {
        maskPerm = ace.getPermissions();
       }
      else if( ace.getType() == ( UnixAcl.CLASS_OBJ | UnixAcl.ACL_DEFAULT ) )
       {
        defMaskPerm = ace.getPermissions();
       }
     }
    // The second pass maps each entry to a principal. Named users, named groups and the owning
    // group are limited by the mask of their own kind, while owner and other are not, so a named
    // user with 7 under a mask of 5 ends with 5.
    for( Iterator i = aces.iterator(); i.hasNext(); )
     {
      final UnixAcl ace = (UnixAcl) i.next();
      int permBits = (int)ace.getPermissions();
      final long curMask = ( ace.getType() & UnixAcl.ACL_DEFAULT )!=0 ? defMaskPerm : maskPerm;

      // Entries of any other type, such as the masks, leave princ null and are dropped, and so is
      // a named user or group whose name cannot be mapped.
      Principal princ = null;

      // ACL_DEFAULT marks an inheritable entry
      switch( ace.getType() & ~UnixAcl.ACL_DEFAULT )
       {
        case UnixAcl.USER_OBJ:
         princ = m_Owner;
         break;

        case UnixAcl.USER:
        case UnixAcl.GROUP:
          permBits &= curMask;
         princ = Principal.newPrincipalFromUnix( "", ace.getName() );
         break;

        case UnixAcl.GROUP_OBJ:
         princ = m_Group;
         permBits &= curMask;
         break;

        case UnixAcl.OTHER_OBJ:
         princ = WORLD_PRINCIPAL;
         break;
       }
      if( princ != null )
       {
        // Default entries go to the inheritable table and access entries to the direct one.
        // ACL_DEFAULT is stripped so that both tables use the same type codes.
        final SortedAcl curTbl = (ace.getType() & UnixAcl.ACL_DEFAULT )!=0 ? tbl : dtbl;
        curTbl.addUnixAcl( ace.getType() & ~UnixAcl.ACL_DEFAULT, permBits, princ );
       }
     }
    // Direct entries come first, followed by the inheritable ones.
    m_DAcl = dtbl.getNormalized();
    m_DAcl.addAll( tbl.getNormalized() );
   }

  static int convertMaskFromUnix( final long unixPerm )
   {
    // Full rwx maps straight to the full-access mask rather than to the union of the three masks
    // below.
    if( (unixPerm & 07)==07 )
     return 0x1f03ff;

    // Otherwise the read, write and execute masks are ORed together; bits above the low three are
    // ignored.
    int ntPerm = 0;
    // read
    if( (unixPerm & 4)!=0 )
     ntPerm |= 0x120089;
    // write
    if( (unixPerm & 2)!=0 )
     ntPerm |= 0x120116;
    // execute
    if( (unixPerm & 1)!=0 )
     ntPerm |= 0x1200a0;
    return ntPerm;
   }

  /**
   * Adds ACE to an ACL table based on Unix Permission mask
   * @param ntFlags NT ace flags
   * @param unixPerms Permission in UNIX bits
   * @param addDeny whether to add a deny ace for the missing permissions
   */
  static void addMaskToAclNT( final LinkedList tbl, final int ntFlags, final int unixPerms, final Principal princ, final boolean addDeny )
   {
    // An allow entry is added only when some permission is granted.
    final int allowPerm = convertMaskFromUnix( unixPerms );

    if( allowPerm != 0 )
     {
      // 0 = allow ace
      FilePropertiesNT.addAclAceNT( tbl, 0, ntFlags, allowPerm, princ );
     }

    if( addDeny )
     {
      // ~unixPerms yields the missing rights, and removing allowPerm keeps out of the deny any
      // bits that the allow also holds. For unixPerms 5 the missing write mask 0x120116 minus the
      // allow 0x1200a9 leaves a deny of 0x116; with 7 nothing is missing and no deny is added.
      final int denyPerm = convertMaskFromUnix( ~unixPerms ) & ~allowPerm;
      if( denyPerm != 0 )
       {
        // 1 = deny ace
        FilePropertiesNT.addAclAceNT( tbl, 1, ntFlags, denyPerm, princ );
       }
     }
   }

  /**
   * Building Normalized access acl list helper class
   */
  class SortedAcl
   {
    /**
     * One collected entry: three permission bits and the principal they apply to.
     */
    class GenAce
     {
      int           m_UnixMask;
      Principal     m_Princ;
      GenAce( final int perm, final Principal princ )
       {
        m_UnixMask = perm;
        m_Princ = princ;
       }
     }
    /**
     * Ace flags given to every NT entry this table produces; callers pass 3 for inheritable
     * entries and 0 for direct ones.
     */
    int            m_Flags;
    /**
     * One list per UNIX entry type; for the owner, owning group and other, only the first entry in
     * the list is used.
     */
    LinkedList    m_aclUserObj;
    LinkedList    m_aclUser;
    LinkedList    m_aclGroupObj;
    LinkedList    m_aclGroup;
    LinkedList    m_aclOther;

    SortedAcl( final int flags )
     {
      m_aclUserObj = new LinkedList();
      m_aclUser = new LinkedList();
      m_aclGroupObj = new LinkedList();
      m_aclGroup = new LinkedList();
      m_aclOther = new LinkedList();

      m_Flags = flags;
     }

    /**
     * Unknown types are ignored. The mask is cut to its low three bits, which lets callers pass
     * shifted mode values.
     */
    void addUnixAcl( final int type, final int mask, final Principal princ )
     {
      LinkedList tbl = null;

      switch( type )
       {
        case UnixAcl.USER_OBJ:
         tbl = m_aclUserObj;
         break;

        case UnixAcl.USER:
         tbl = m_aclUser;
         break;

        case UnixAcl.GROUP_OBJ:
         tbl = m_aclGroupObj;
         break;

        case UnixAcl.GROUP:
         tbl = m_aclGroup;
         break;

        case UnixAcl.OTHER_OBJ:
         tbl = m_aclOther;
       }
      if( tbl != null )
       tbl.add( new GenAce( mask & 07, princ ));
     }

    LinkedList getNormalized()
     {
      // r accumulates the result and s holds each block until it is put in front of r, so the
      // final order is users, then groups, then other.
      final LinkedList r = new LinkedList();
      final LinkedList s = new LinkedList();
      GenAce fst;
      int otherPerm = 0;
      if( !m_aclOther.isEmpty() )
       {
        fst = (GenAce) m_aclOther.getFirst();
        otherPerm = fst.m_UnixMask;
        // Other gets only an allow entry, never a deny.
        addMaskToAclNT( r, m_Flags, fst.m_UnixMask, fst.m_Princ, false );
       }
      else
       fst = null;

      // get permission for group_obj, make sure it appears only once
      // and after the named group aces
      if( !m_aclGroupObj.isEmpty() )
       {
        // Named group entries for the same principal as the owning group are removed, and the
        // owning group is placed last, so that principal appears only once.
        fst = (GenAce) m_aclGroupObj.getFirst();
        for( final Iterator i = m_aclGroup.iterator(); i.hasNext(); )
         {
          final GenAce ace = (GenAce) i.next();
          if( ace.m_Princ.equals( fst.m_Princ ))
           i.remove();
         }
        m_aclGroup.add( fst );
       }

      // group aces, with deny where other has more access
      int hasAccess = otherPerm;
      // A group gets a deny where other holds a right the group lacks, so it cannot gain that
      // right through the everyone entry; hasAccess collects every right given to other or any
      // group. Groups with a null principal are skipped, and for mode 0754 the group's 5 covers
      // other's 4, so there is no deny.
      for( final Iterator i = m_aclGroup.iterator(); i.hasNext(); )
       {
        final GenAce gAce = (GenAce) i.next();
        final int groupPerm = gAce.m_UnixMask;
        final Principal princ = gAce.m_Princ;
        if( princ != null )
         {
          addMaskToAclNT( s, m_Flags, groupPerm, princ, ( otherPerm & ~groupPerm )!=0 );
          hasAccess |= groupPerm;
         }
       }
      r.addAll( 0, s );
      s.clear();

      Iterator i;

      fst = null;

      // get permission for user_obj, make sure it appears only once
      // and after the named user aces
      if( !m_aclUserObj.isEmpty() )
       {
        // As with groups, the owner replaces any named user entry for the same principal and goes
        // last.
        fst = (GenAce) m_aclUserObj.getFirst();
        for( i = m_aclUser.iterator(); i.hasNext(); )
         {
          final GenAce fAce = (GenAce) i.next();

          if( fAce.m_Princ.equals( fst.m_Princ ))
           i.remove();
         }
        m_aclUser.add( fst );
       }
      // user access then access given to group and other
      for( i = m_aclUser.iterator(); i.hasNext(); )
       {
        final GenAce gAce = (GenAce) i.next();
        final int groupPerm = gAce.m_UnixMask;
        // A user gets a deny for any right held by other or some group but not by the user. With
        // mode 0457, hasAccess is 7, so the owner's 4 draws a deny for write and execute.
        addMaskToAclNT( s, m_Flags, groupPerm, gAce.m_Princ, ( hasAccess & ~groupPerm )!=0 );
       }

      // The user block goes in front of the group and other entries.
      r.addAll( 0, s );
      return r;
     }
   }

  /**
   * Equal when the control flags, owner, group and both ACL lists all match through
   * BaseUtils.equals.
   */
  public boolean equals( Object obj )
   {
    if( obj==null || !(obj instanceof SecurityDescriptorNT ))
      return false;
    SecurityDescriptorNT other = (SecurityDescriptorNT)obj;

    if( m_ControlFlags != other.m_ControlFlags )
     return false;
    if( !BaseUtils.equals( m_Owner, other.m_Owner ))
     return false;
    if( !BaseUtils.equals( m_Group, other.m_Group ))
     return false;
    if( !BaseUtils.equals( m_SAcl, other.m_SAcl ))
     return false;
    if( !BaseUtils.equals( m_DAcl, other.m_DAcl ))
     return false;
    return true;
   }
 }
