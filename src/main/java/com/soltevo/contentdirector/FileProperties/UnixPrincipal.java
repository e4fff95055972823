/*
 * Represents the user or group behind a Unix ACL entry as a numeric id plus an optional name, with
 * one domain name shared statically by all instances. Names and ids are filled in either direction
 * through native lookups that take the ACL entry type, and the principal writes itself out as a
 * PrincipalUNIX element.
 */
package com.soltevo.contentdirector.FileProperties;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class UnixPrincipal 
{
long 	m_uid;		//  user id
String 	m_UserName;	//  user name
/**
 * Static, so any non-null domain passed to a constructor or to setName replaces the value for
 * every principal.
 */
static String 	m_DomainName;	//  domain name

UnixPrincipal( long id )
	{	
	m_uid = id;
	}


UnixPrincipal( long id, String name, String domain )
	{	
	m_uid = id;
	
	m_UserName = name;
	if( domain != null )
		{
		if( m_DomainName == null )
			m_DomainName = domain;
		else if( !m_DomainName.equals( domain ) )
			m_DomainName = domain;
		}
	}


UnixPrincipal( String name, String domain )
	{	
	m_uid = (long)0;

	m_UserName = name;
	
	if( domain != null )
		{
		if( m_DomainName == null )
			m_DomainName = domain;
		else if( !m_DomainName.equals( domain ) )
			m_DomainName = domain;
		}		
	}


long 
getId() 
	{	
	return m_uid;	
	}		


String 
getName() 
	{	
	return m_UserName;	
	}		

	
String 
getDomainName() 
	{	
	return m_DomainName;	
	}		


void
convertFromNT( Principal nt )
	{
	}


public boolean 
equals( Object other )
	{
	if (other == null
	   || !( other instanceof UnixPrincipal ))
		return false;
			
	// Identity is the uid only; name and domain are ignored.
	return m_uid == ((UnixPrincipal)other).m_uid;
	}
	

Element
createPrincipalXml( Document doc )
	throws DOMException
	{
	Element aclElement = doc.createElement( "PrincipalUNIX" );
	
	aclElement.setAttribute( "Id", Long.toString( m_uid ) );

	if( m_UserName != null )
		aclElement.setAttribute( "Name", m_UserName );
	
	if( m_DomainName != null )
		aclElement.setAttribute( "Domain", m_DomainName );
	
	return aclElement;
	}
	

void
findNameByUid( long type )
	{
	m_UserName = getNativeUserName( type, m_uid );

	// A domain that is already known is kept; only a missing one is fetched natively.
	if( m_DomainName == null )
		m_DomainName = getNativeDomainName();
	}
	
	
void
findUidByName( long type )
	{
	m_uid = getIdByName( type, m_UserName, m_DomainName );
	}
	
	
void
setName( String username )
	{
	m_UserName = username;
	}		
	
	
void
setName( String username, String domain )
	{
	m_UserName = username;

	if( domain != null )
		{
		if( m_DomainName == null )
			m_DomainName = domain;
		else if( !m_DomainName.equals( domain ) )
			m_DomainName = domain;
		}		
	}


/**
 * Implemented in native code, so a library providing them must be loaded before these are called.
 */
native static String 	getNativeDomainName();
native static String 	getNativeUserName( long type, long id );
native static long 	getIdByName( long type, String user, String domain );
}
