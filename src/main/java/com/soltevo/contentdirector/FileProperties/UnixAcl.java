/*
 * Holds one Unix ACL entry as a type bit, a permission mode and a UnixPrincipal, and writes it out
 * as a DOM element. Type names and bits are converted through the ACL_TYPES table, and entries
 * built from names resolve their numeric id at construction through the principal's native lookup.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.IntStringMap;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UnixAcl
{
/**
 * Entry type bits, one per type; ACL_DEFAULT has no row in ACL_TYPES_TBL.
 */
public static final int USER_OBJ = 0x00000001;
public static final int USER = 0x00000002;
public static final int GROUP_OBJ = 0x00000004;
public static final int GROUP = 0x00000008;
public static final int CLASS_OBJ = 0x00000010;
public static final int OTHER_OBJ = 0x00000020;
public static final int ACL_DEFAULT = 0x00001000;

static final String ACL_TYPE_USER_OWNER  = "USER_OWNER";
static final String ACL_TYPE_GROUP_OWNER = "GROUP_OWNER";
static final String ACL_TYPE_USER 	 = "USER";
static final String ACL_TYPE_GROUP 	 = "GROUP";
static final String ACL_TYPE_OTHER 	 = "OTHER";
static final String ACL_TYPE_MASK 	 = "MASK";

int 		m_type;				//  one of the type constants above
UnixPrincipal 	m_user;				//  user name and uid
long 		m_mode;				//  permission mode bit mask


UnixAcl(int type, long id, long mode)
	{
	m_type = type;
	m_mode = mode;
	
	m_user = new UnixPrincipal(id);
	}
	


UnixAcl(String type, long id, long mode, String user, String domain)
	{
	m_type = ACL_TYPES.stringToInt(type);
	
	m_mode = mode;
	
	m_user = new UnixPrincipal(id, user, domain);
	}
	
	
UnixAcl(int type, long mode, String userName, String domainName)
	{
	m_type = type;
	m_mode = mode;
	
	m_user = new UnixPrincipal(userName, domainName);

	// Needs the name and domain set first; the id comes from the native lookup keyed by this
	// entry's type.
	m_user.findUidByName( m_type );
	}
	

long
getPermissions() 
	{	
	return m_mode;	
	}
	


boolean
hasId()
	{
	// Only user and group entries, owner or named, carry a principal; CLASS_OBJ and OTHER_OBJ
	// entries don't, so their XML gets no PrincipalUNIX child.
	if( m_type == UnixAcl.USER_OBJ  ||  
	    m_type == UnixAcl.USER  ||  
	    m_type == UnixAcl.GROUP_OBJ  ||
	    m_type == UnixAcl.GROUP )
		return true;
	return false;
	}



long
getId()
	{
	return m_user.getId();
	}



String
getName()
	{
	return m_user.getName();
	}
	
	
void 
findNameByUid() 
	{
	m_user.findNameByUid( m_type );
	}
	
	
String
getDomainName()
	{
	return m_user.getDomainName();
	}



public boolean
equals( Object other )
	{
	if ( other == null  
	   || !( other instanceof UnixAcl ) )
		return false;
			
	UnixAcl acl = (UnixAcl)other;
	
	return m_type == acl.m_type  &&
		 m_mode == acl.m_mode  &&
		   BaseUtils.equals( m_user, acl.m_user );
	}



static final Object[][] ACL_TYPES_TBL =
	{
	{ new Integer(USER_OBJ),      ACL_TYPE_USER_OWNER	},
	{ new Integer(USER), 	      ACL_TYPE_USER		},
	{ new Integer(GROUP_OBJ),     ACL_TYPE_GROUP_OWNER	},
	{ new Integer(GROUP),         ACL_TYPE_GROUP	},
	{ new Integer(CLASS_OBJ),     ACL_TYPE_MASK		},
	{ new Integer(OTHER_OBJ),     ACL_TYPE_OTHER	}
	};


/**
 * Built once from the table; stringToInt serves the String constructor and intToString serves
 * getAclTypeString.
 */
static final IntStringMap ACL_TYPES = new IntStringMap( ACL_TYPES_TBL );


String
getAclTypeString()
	{
	return ACL_TYPES.intToString( m_type );
	}



int
getType()
	{
	return m_type;
	}



Element
createAclXml( Document doc )
	throws DOMException
	{
	Element aclElement = doc.createElement( "ACL_UNIX" );
	
	aclElement.setAttribute( "AclTypeUNIX", 
				getAclTypeString() );

	// The mode is written in octal with a leading zero, so mode 420 becomes "0644" and mode 0
	// becomes "00".
	aclElement.setAttribute( "AclPermissionsUNIX", "0" + Long.toOctalString( m_mode ) );

	
	if( hasId() )
		aclElement.appendChild( m_user.createPrincipalXml(doc) );
	
	return aclElement;
	}
}
