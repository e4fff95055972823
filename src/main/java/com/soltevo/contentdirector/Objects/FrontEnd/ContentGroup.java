/*
 * Holds one content group record on top of CdContentGroup: a type mask, hosted-site and parent
 * ids, audit ids and dates, availability and deleted flags, one HostedSite and Vectors of Server
 * and AccessRights entries. Each field has a typed setter and an Object setter that casts or
 * unwraps its argument and then calls the typed one. Integer arguments that are null become 0, and
 * flags are true only for Integer 1. The Date and Vector setters store clones and replace null
 * with the current time or an empty Vector. Getters return the stored objects themselves, and
 * toString prints every field and each collection entry.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup;

import java.util.Date;
import java.util.Vector;

public class ContentGroup extends CdContentGroup
{
   static final long serialVersionUID = 1031L;

   public ContentGroup(){ ; }


   /**
    * Fields of this class are initialised only after super(src) returns, so these setter calls
    * copy src's values into them. The dates and Vectors are cloned, and the HostedSite is rebuilt
    * through its own copy constructor.
    */
   public ContentGroup(ContentGroup src)
   {
      super(src);
      if(this == src || src==null)
         return;

      setTypeMask(src.getTypeMask());
      setHostedSiteId(src.getHostedSiteId());
      setParentId(src.getParentId());
      setCreatedById(src.getCreatedById());
      setCreated(src.getCreated());
      setLastModifiedById(src.getLastModifiedById());
      setLastModified(src.getLastModified());
      setIsAvailable(src.getIsAvailable());
      setIsDeleted(src.getIsDeleted());
      setHostedSite(src.getHostedSite());
      setServers(src.getServers());
      setAccessRights(src.getAccessRights());
   }

   //  End Copy ctor.


   ///  Setters to go here

   public void setId(int nId)
   {
      // m_nId and m_szName are not declared in this class, so this setter and setName write fields
      // inherited from CdContentGroup.
      m_nId = nId;
   }

   public void setName(String szName)
   {
      m_szName = szName;
   }

   public void setTypeMask(int nTypeMask)
   {
      m_nTypeMask = nTypeMask;
   }

   public void setHostedSiteId(int nHostedSiteId)
   {
      m_nHostedSiteId = nHostedSiteId;
   }

   public void setParentId(int nParentId)
   {
      m_nParentId = nParentId;
   }

   public void setCreatedById(int nCreatedById)
   {
      m_nCreatedById = nCreatedById;
   }

   public void setCreated(Date Created)
   {
      // Stores a clone, so the caller's Date and this group do not share changes; null becomes the
      // time of this call.
      if(Created != null)
         m_Created = (Date)Created.clone();
      else
         m_Created = new Date();
   }

   public void setLastModifiedById(int nLastModifiedById)
   {
      m_nLastModifiedById = nLastModifiedById;
   }

   public void setLastModified(Date LastModified)
   {
      if(LastModified != null)
         m_LastModified = (Date)LastModified.clone();
      else
         m_LastModified = new Date();
   }

   public void setIsAvailable(boolean bIsAvailable)
   {
      m_bIsAvailable = bIsAvailable;
   }

   public void setIsDeleted(boolean bIsDeleted)
   {
      m_bIsDeleted = bIsDeleted;
   }

   public void setHostedSite(HostedSite oHostedSiteAttr)
   {
      // Always stores a new HostedSite object, never the argument itself. A null argument is also
      // passed to the HostedSite constructor, and what that yields is up to HostedSite.
      m_HostedSite = new HostedSite(oHostedSiteAttr);
   }

   public void setServers(Vector ServersVector)
   {
      // Empties the Vector held until now, which also empties any reference earlier handed out by
      // getServers. The check is skipped when the argument is that same Vector, so it is not
      // cleared before being cloned. The clone is shallow and shares its Server elements with the
      // argument.
      if(ServersVector != m_Servers)
         m_Servers.removeAllElements();
      if(ServersVector != null)
         m_Servers = (Vector)ServersVector.clone();
      else
         m_Servers = new Vector();
   }

   public void setAccessRights(Vector AccessRightsVector)
   {
      if(AccessRightsVector != m_AccessRights)
         m_AccessRights.removeAllElements();
      if(AccessRightsVector != null)
         m_AccessRights = (Vector)AccessRightsVector.clone();
      else
         m_AccessRights = new Vector();
   }

	
   //  Setters with Object parameter passing.

   public void setId(Object ob)
   {
      if(ob!=null)
         setId(((Integer)ob).intValue());
      else
         setId(0);
   }

   public void setName(Object ob)
   {
      setName((String)ob);
   }

   public void setTypeMask(Object ob)
   {
      if(ob!=null)
         setTypeMask(((Integer)ob).intValue());
      else
         setTypeMask(0);
   }

   public void setHostedSiteId(Object ob)
   {
      if(ob!=null)
         setHostedSiteId(((Integer)ob).intValue());
      else
         setHostedSiteId(0);
   }

   public void setParentId(Object ob)
   {
      if(ob!=null)
         setParentId(((Integer)ob).intValue());
      else
         setParentId(0);
   }

   public void setCreatedById(Object ob)
   {
      if(ob!=null)
         setCreatedById(((Integer)ob).intValue());
      else
         setCreatedById(0);
   }

   public void setCreated(Object ob)
   {
      setCreated((Date)ob);
   }

   public void setLastModifiedById(Object ob)
   {
      if(ob!=null)
         setLastModifiedById(((Integer)ob).intValue());
      else
         setLastModifiedById(0);
   }

   public void setLastModified(Object ob)
   {
      setLastModified((Date)ob);
   }

   public void setIsAvailable(Object ob)
   {
      // The flag is true only for Integer 1; for example, 0 or 5 set false, and so does null.
      if(ob!=null)
         setIsAvailable((((Integer)ob).intValue()==1));
      else
         setIsAvailable(false);
   }

   public void setIsDeleted(Object ob)
   {
      if(ob!=null)
         setIsDeleted((((Integer)ob).intValue()==1));
      else
         setIsDeleted(false);
   }

   public void setHostedSite(Object ob)
   {
      // Throws ClassCastException if ob is not a HostedSite; a null ob goes through to the typed
      // setter.
      setHostedSite((HostedSite)ob);
   }

   public void setServers(Object ob)
   {
      setServers((Vector)ob);
   }

   public void setAccessRights(Object ob)
   {
      setAccessRights((Vector)ob);
   }


   ///   Getters to go here

   public int getTypeMask()
   {
      return m_nTypeMask;
   }

   public int getHostedSiteId()
   {
      return m_nHostedSiteId;
   }

   public int getParentId()
   {
      return m_nParentId;
   }

   public int getCreatedById()
   {
      return m_nCreatedById;
   }

   public Date getCreated()
   {
      return m_Created;
   }

   public int getLastModifiedById()
   {
      return m_nLastModifiedById;
   }

   public Date getLastModified()
   {
      return m_LastModified;
   }

   public boolean getIsAvailable()
   {
      return m_bIsAvailable;
   }

   public boolean getIsDeleted()
   {
      return m_bIsDeleted;
   }

   public HostedSite getHostedSite()
   {
      return m_HostedSite;
   }

   public Vector getServers()
   {
      return m_Servers;
   }

   public Vector getAccessRights()
   {
      return m_AccessRights;
   }

	
   ///  DTO Display to go here

   public String toString()
   {
      // Builds one "Name: value" line per field, prints the hosted site as its id and name, then
      // lists the servers and access rights.
      String szDisplay = (new String())
         .concat("Id: "+ m_nId + "\n")
         .concat("Name: "+ m_szName + "\n")
         .concat("TypeMask: "+ m_nTypeMask + "\n")
         .concat("HostedSiteId: "+ m_nHostedSiteId + "\n")
         .concat("ParentId: "+ m_nParentId + "\n")
         .concat("CreatedById: "+ m_nCreatedById + "\n")
         .concat("Created: "+ m_Created + "\n")
         .concat("LastModifiedById: "+ m_nLastModifiedById + "\n")
         .concat("LastModified: "+ m_LastModified + "\n")
         .concat("IsAvailable: "+ m_bIsAvailable + "\n")
         .concat("IsDeleted: "+ m_bIsDeleted + "\n")
         .concat("HostedSite: ");
      // m_HostedSite is null only until setHostedSite is first called, so this branch covers a
      // group built with the no-argument constructor.
      if(m_HostedSite != null)
         szDisplay = szDisplay.concat(m_HostedSite.getId() + " " + m_HostedSite.getName() + "\n");
      else
         szDisplay = szDisplay.concat("null\n");
		
   	// Aggregate MultiValue Members
      for(int i = 0; i < m_Servers.size(); i++)
      {
         // Elements must be Server objects, and the next loop needs AccessRights objects, or the
         // casts throw ClassCastException.
         Server ob = (Server)m_Servers.elementAt(i);
         szDisplay += "Server["+i+"]: "+ob.getId()+" = "+ob.getHostname()+"\n";
      }
      for(int i = 0; i < m_AccessRights.size(); i++)
      {
         AccessRights ob = (AccessRights)m_AccessRights.elementAt(i);
         szDisplay += "AccessRights["+i+"]: Group: "+ob.getGroupId()+" Rights: "+ob.getAccessRights()+"\n";
      }

      return szDisplay;            
	}


	///   Data member declarations to go after this line

	private int m_nTypeMask = 0;
	private int m_nHostedSiteId = 0;
	private int m_nParentId = 0;
	private int m_nCreatedById = 0;
	private Date m_Created = new Date();
	private int m_nLastModifiedById = 0;
	private Date m_LastModified = new Date();
	private boolean m_bIsAvailable = false;
	private boolean m_bIsDeleted = false;
	/**
	 * Starts null, unlike the other object fields; setHostedSite always replaces it with a new
	 * object.
	 */
	private HostedSite m_HostedSite = null;
	private Vector m_Servers = new Vector();
	private Vector m_AccessRights = new Vector();

}
