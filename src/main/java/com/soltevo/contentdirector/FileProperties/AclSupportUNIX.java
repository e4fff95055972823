/*
 * Holds a file's UNIX ACL entries as a list of UnixAcl objects and moves them between native
 * calls, XML and a converted NT security descriptor. Entries enter the list through the AddUnixAcl
 * overloads, which readXml and convertFromNT call. createXml, getAcls and the compare and count
 * methods read that same list. convertFromNT turns the NT DACL into user and group entries,
 * merging allow and deny masks per principal, then appends the owner, primary group, others and
 * mask entries.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class AclSupportUNIX extends FilePropertiesOSSpecific
{

    /**
     * Delegates to the native getUnixAcls and returns its status code unchanged.
     */
    int readFileProperties( String filename )
    {
        return getUnixAcls( filename );
    }

    /**
     * Delegates to the native writeUnixAcls and returns its status code unchanged.
     */
    int writeFileProperties( String filename )
    {
        return writeUnixAcls( filename );
    }

    /**
     * Two property sets match only when both are AclSupportUNIX and BaseUtils.equals finds their
     * ACL lists equal; null or any other subtype gives false.
     */
    boolean compareFileProperties( FilePropertiesOSSpecific prop )
    {
        if( prop == null ||
            !( prop instanceof AclSupportUNIX ) )
            {
                return false;
            }

        AclSupportUNIX u = (AclSupportUNIX)prop;
        return BaseUtils.equals( m_UnixAcls, u.m_UnixAcls );
    }

    /**
     * The three overloads differ only in which UnixAcl constructor they call. Each appends the new
     * entry at the end of m_UnixAcls, so list order is insertion order and duplicates are kept.
     */
    void AddUnixAcl( int type,
                     long id,
                     long perms )
    {
        UnixAcl acl = new UnixAcl( type, id, perms );
        m_UnixAcls.add( acl );
    }

    void AddUnixAcl( String typeString,
                     long id,
                     long perms,
                     String principalNameUNIX,
                     String principalDomainUNIX )
    {
        UnixAcl acl = new UnixAcl( typeString, id, perms,
                                   principalNameUNIX, principalDomainUNIX );
        m_UnixAcls.add( acl );
    }

    void AddUnixAcl( int type,
                     long id,
                     String principalNameUNIX,
                     String principalDomainUNIX )
    {
        UnixAcl acl = new UnixAcl( type, id,
                                   principalNameUNIX, principalDomainUNIX );
        m_UnixAcls.add( acl );
    }

    int aclNumber()
    {
        return m_UnixAcls.size();
    }
    
    /**
     * Indexed access into a LinkedList walks from one end of the list. The index must lie between
     * 0 and aclNumber()-1, or get throws IndexOutOfBoundsException.
     */
    UnixAcl nextAcl( int index )
    {
        return (UnixAcl)m_UnixAcls.get( index );
    }

    /**
     * Casts its argument to FilePropertiesNT, so any other subtype throws ClassCastException.
     * Every path returns 0. New entries are appended after any entries m_UnixAcls already holds.
     */
    int convertFromNT( FilePropertiesOSSpecific secondProp )
    {
        FilePropertiesNT prop = (FilePropertiesNT)secondProp;
        Collection dacl = prop.getDAcl();
        // An empty DACL adds nothing at all: no owner, group, others or mask entry.
        if( dacl.isEmpty() )
            {
                return 0;
            }
        if( dacl.size() == 1 )
            {
                Object o = dacl.iterator().next();
                if( FilePropertiesNT.getAcePrincipalTypeNT( o ) == 5 &&
                    FilePropertiesNT.getAcePrincipalNT( o ).equals( "S-1-1-0" ) )
                    {
                        // Only an Everyone entry: nothing to convert
                        return 0;
                    }
            }
        LinkedAcl userAcls = new LinkedAcl();
        LinkedAcl groupAcls = new LinkedAcl();
        // The Everyone ACE is held aside and becomes the others entry after the loop, rather than
        // a group entry.
        Object oEveryone = null;
        boolean bOwnerFound = false;
        boolean bGroupFound = false;
        for( Iterator it = dacl.iterator(); it.hasNext(); )
            {
                Object o = it.next();
                int principalType = FilePropertiesNT.getAcePrincipalTypeNT( o );
                UnixToNTAcl newAcl = null;
                // Principal types 5 and 2 become group entries and types 1 and 4 become user
                // entries; ACEs of any other principal type are ignored.
                if( principalType == 5 ||
                    principalType == 2 )
                    {
                        if( principalType == 5 &&
                            FilePropertiesNT.getAcePrincipalNT( o ).equals( "S-1-1-0" ) )
                            {
                                oEveryone = o;
                                continue;
                            }
                        // Starts with type 8 and id 0; the type switches to 4 if the SID is the
                        // primary group's, and other groups are dropped when getId() returns 0.
                        newAcl = new UnixToNTAcl( 8, 0,
                                                  FilePropertiesNT.getAcePrincipalNameNT( o ),
                                                  FilePropertiesNT.getAcePrincipalDomainNT( o ) );
                        if( FilePropertiesNT.getAcePrincipalNT( o ).equals( prop.getGroupSidNT() ) )
                            {
                                // Primary group: it is present for sure
                                newAcl.m_type = 4;
                                bGroupFound = true;
                            }
                        else
                            {
                                if( newAcl.getId() == 0 )
                                    {
                                        // Skip groups without a UNIX id
                                        continue;
                                    }
                            }
                        // Several ACEs for the same principal are folded into one entry. When
                        // groupAcls already holds an entry that getSameNameAcl matches, that
                        // entry's masks are updated and no new entry is added.
                        UnixToNTAcl pAcl = groupAcls.getSameNameAcl( newAcl );
                        if( pAcl != null )
                            {
                                newAcl = pAcl;
                            }
                        else
                            {
                                groupAcls.add( newAcl );
                            }

                        // Bits already denied cannot be allowed, and bits already allowed cannot
                        // be denied, so the first ACE that mentions a bit decides it. For example,
                        // a deny converting to 0x2 followed by an allow converting to 0x6 leaves
                        // m_dperm 0x2 and m_aperm 0x4. ACEs of other types add no bits.
                        if( FilePropertiesNT.getAceTypeNT( o ) == Ace.ACCESS_ALLOWED_ACE_TYPE )
                            {
                                newAcl.m_aperm |= FilePropertiesUNIX.ConvertNTAccess(
                                    FilePropertiesNT.getAceAccessMaskNT( o ) ) &
                                    ~newAcl.m_dperm;
                            }
                        else if( FilePropertiesNT.getAceTypeNT( o ) == Ace.ACCESS_DENIED_ACE_TYPE )
                            {
                                newAcl.m_dperm |= FilePropertiesUNIX.ConvertNTAccess(
                                    FilePropertiesNT.getAceAccessMaskNT( o ) ) &
                                    ~newAcl.m_aperm;
                            }
                    }
                else if( principalType == 1 ||
                         principalType == 4 )
                    {
                        // User entries start with type 2 and id 0.
                        newAcl = new UnixToNTAcl( 2, 0,
                                                   FilePropertiesNT.getAcePrincipalNameNT( o ),
                                                   FilePropertiesNT.getAcePrincipalDomainNT( o ) );
                        // The owner's entry becomes type 1. Otherwise only type 1 principals with
                        // id 0 are dropped; type 4 principals stay even when getId() is 0.
                        if( FilePropertiesNT.getAcePrincipalNT( o ).equals( prop.getOwnerSidNT() ) )
                            {
                                // Owner: it is present for sure
                                newAcl.m_type = 1;
                                bOwnerFound = true;
                            }
                        else if( principalType == 1 &&
                                 newAcl.getId() == 0 )
                            {
                                // Ignore unknown users
                                continue;
                            }
                        UnixToNTAcl pAcl = userAcls.getSameNameAcl( newAcl );
                        if( pAcl != null )
                            {
                                newAcl = pAcl;
                            }
                        else
                            {
                                userAcls.add( newAcl );
                            }

                        // Applies the same first-ACE-wins merging as the group branch, to the user
                        // entry.
                        if( FilePropertiesNT.getAceTypeNT( o ) == Ace.ACCESS_ALLOWED_ACE_TYPE )
                            {
                                newAcl.m_aperm |= FilePropertiesUNIX.ConvertNTAccess(
                                    FilePropertiesNT.getAceAccessMaskNT( o ) ) &
                                    ~newAcl.m_dperm;
                            }
                        else if( FilePropertiesNT.getAceTypeNT( o ) == Ace.ACCESS_DENIED_ACE_TYPE )
                            {
                                newAcl.m_dperm |= FilePropertiesUNIX.ConvertNTAccess(
                                    FilePropertiesNT.getAceAccessMaskNT( o ) ) &
                                    ~newAcl.m_aperm;
                            }
                    }

            }
        // Each user entry, then each group entry, becomes one UNIX entry whose permissions are the
        // allowed bits minus the denied bits; with the example above, 0x4 & ~0x2 gives 0x4.
        for( Iterator it = userAcls.iterator(); it.hasNext(); )
            {
                UnixToNTAcl acl = (UnixToNTAcl)it.next();
                AddUnixAcl( acl.m_type, acl.getId(), acl.m_aperm & ~acl.m_dperm );
            }
        for( Iterator it = groupAcls.iterator(); it.hasNext(); )
            {
                UnixToNTAcl acl = (UnixToNTAcl)it.next();
                AddUnixAcl( acl.m_type, acl.getId(), acl.m_aperm & ~acl.m_dperm );
            }
        // When no DACL entry matched the owner SID, a type 1 entry is still added from the owner
        // name and domain, using the value ConvertNTAccess computes from the whole descriptor for
        // that owner and group.
        if( !bOwnerFound )
            {
                long ownerPerms = FilePropertiesUNIX.ConvertNTAccess( prop, prop.getOwnerNameNT(),
                                                                      prop.getGroupNameNT() );
                AddUnixAcl( 1, ownerPerms, prop.getOwnerNameNT(),
                            prop.getOwnerDomainNT() );
            }
        // In the same way, a type 4 entry is added when no DACL entry matched the primary group
        // SID.
        if( !bGroupFound )
            {
                long primaryGroupPerms = FilePropertiesUNIX.ConvertNTAccess( prop, null,
                                                                             prop.getGroupNameNT() );
                AddUnixAcl( 4, primaryGroupPerms, prop.getGroupNameNT(),
                            prop.getGroupDomainNT() );
            }
        // The type 32 entry takes the Everyone ACE's converted access mask without checking
        // whether that ACE allowed or denied access.
        if( oEveryone != null )
            {
                AddUnixAcl( 32, 0,
                            FilePropertiesUNIX.ConvertNTAccess(
                                FilePropertiesNT.getAceAccessMaskNT( oEveryone ) ) );
            }
        else
            {
                // Add dummy entry for others
                AddUnixAcl( 32, 0,
                            FilePropertiesUNIX.ConvertNTAccess( prop, null, null ) );
            }
        // The type 16 mask entry is always appended last, and the FAT read-only bit alone decides
        // its value.
        if( ( prop.getFatAttrsNT() & CommonAttributesNT.FILE_ATTRIBUTE_READONLY ) == 0 )
            {
                // R, W, X mask
                AddUnixAcl( 16, 0, 0x7 );
            }
        else
            {
                // Read-only: R, X mask
                AddUnixAcl( 16, 0, 0x5 );
            }

        return 0;
    }


    /**
     * Native methods; readFileProperties and writeFileProperties are their callers here.
     */
    native int getUnixAcls( String filename );

    native int writeUnixAcls( String filename );

    /**
     * Returns null when the list is empty, so callers must check the result before appending it.
     * Otherwise it returns one SECURITY_PROPERTIES element with one child per entry, in list
     * order, each built by UnixAcl.createAclXml.
     */
    Element createXml( Document doc )
        throws DOMException
    {
        Element el = null;
        if( !m_UnixAcls.isEmpty() )
            {
                el = doc.createElement( SECURITY_PROPERTIES );
                for( java.util.Iterator it = m_UnixAcls.iterator();
                     it.hasNext(); )
                    {
                        UnixAcl acl = (UnixAcl)it.next();
                        el.appendChild( acl.createAclXml( doc ) );
                    }
            }
        return el;
    }

    /**
     * Reads the format createXml writes; without a SECURITY_PROPERTIES child nothing is added.
     * getElementsByTagName matches ACL elements at any depth below securityEl, in document order.
     */
    void readXml( Document doc, Element propEl )
        throws DOMException
    {
        Element securityEl = getChildByName( propEl, SECURITY_PROPERTIES );
        if( securityEl != null )
            {
                NodeList aeAclList = securityEl.getElementsByTagName( ACL );
                try
                    {
                        int i = 0;
                        // NodeList.item returns null past the last index, which ends the loop; i++
                        // moves to the next element after each read.
                        for( Element aceAclEl;
                             (aceAclEl = (Element)aeAclList.item( i++ ) ) != null; )
                            {
                                // Without a PrincipalUNIX child the entry gets id 0 and a null
                                // name and domain. With one, a missing Name or Domain attribute
                                // comes back as an empty string from getAttribute.
                                long id = 0;
                                String principalNameUNIX = null;
                                String principalDomainUNIX = null;
                                Element ie = getChildByName( aceAclEl, "PrincipalUNIX" );
                                if ( ie != null )
                                    {
                                        id = getAttributeLong( ie, "Id" );
                                        principalNameUNIX = ie.getAttribute( "Name" );
                                        principalDomainUNIX = ie.getAttribute( "Domain" );
                                    }
                                AddUnixAcl( aceAclEl.getAttribute( ACL_TYPE ),
                                            id,
                                            getAttributeLong( aceAclEl, ACL_PERM ),
                                            principalNameUNIX, principalDomainUNIX );
                            }
                    }
                catch( NullPointerException e )
                    {
                        throw new NullPointerException();
                    }
            }
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this object's
     * ACLs.
     */
    Collection getAcls()
    { return m_UnixAcls; }

    /**
     * Stores a system error code for later reading; it stays 0 until set.
     */
    void setUnixError ( int iSystemErrorCode )
    {
        m_SystemErrCode = iSystemErrorCode;
    }

    void SetUnixErrorString ( String strErrorText )
    {
        m_ErrorText = strErrorText;
    }


    /**
     * Element and attribute names that readXml looks up; createXml uses SECURITY_PROPERTIES for
     * its outer element.
     */
    static final String SECURITY_PROPERTIES = "SecurityPropertiesUNIX";
    static final String ACL = "ACL_UNIX";
    static final String ACL_TYPE = "AclTypeUNIX";
    static final String ACL_PERM = "AclPermissionsUNIX";

    /**
     * The insertion-ordered entry list that every method here reads or appends to.
     */
    LinkedList m_UnixAcls = new LinkedList();

    int m_SystemErrCode = 0;

}
