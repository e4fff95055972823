/*
 * Holds one contact record on top of CdContact, with id, type, address, name, audit ids and dates,
 * comments, a notify mask, a deleted flag and a Vector of AccessRights. Each field has a typed
 * setter and an Object setter that unwraps an Integer, String, Date or Vector and then calls the
 * typed one. The Date and Vector setters store a clone of their argument and replace null with the
 * current time or an empty Vector, so those fields are never null. Getters return the stored
 * objects themselves, so changing a returned Date or Vector changes this contact.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdContact;

import java.util.Date;
import java.util.Vector;

public class Contact extends CdContact
{
   static final long serialVersionUID = 1029L;

   public Contact(){ ; }


   /**
    * Builds a contact from another one by passing each getter result to the matching setter, so
    * the dates and the access-rights Vector are cloned and not shared with src.
    */
   public Contact(Contact src)
   {
      super(src);
      // Fields of this class are initialised only after super(src) returns, so the setter calls
      // below are what carry src's values into them. A null src keeps the declared defaults:
      // zeros, empty strings, the current date and an empty Vector.
      if(this == src || src==null)
         return;

      setId( src.getId() );
      setContactTypeId(src.getContactTypeId());
      setAddress(src.getAddress());
      setName(src.getName());
      setCreatedById(src.getCreatedById());
      setCreated(src.getCreated());
      setLastModifiedById(src.getLastModifiedById());
      setLastModified(src.getLastModified());
      setComments(src.getComments());
      setDefaultNotifyMask(src.getDefaultNotifyMask());
      setIsDeleted(src.getIsDeleted());
      setAccessRights(src.getAccessRights());
   }

   //  End Copy ctor.


   ///  Setters to go here

   public void setId(int nId)
   {
      m_nId = nId;
   }

   public void setContactTypeId(int nContactTypeId)
   {
      m_nContactTypeId = nContactTypeId;
   }

   public void setAddress(String szAddress)
   {
      m_szAddress = szAddress;
   }

   public void setName(String szName)
   {
      m_szName = szName;
   }

   public void setCreatedById(int nCreatedById)
   {
      m_nCreatedById = nCreatedById;
   }

   /**
    * Stores a clone, so a caller changing its own Date later does not alter this contact; null
    * becomes the time of this call, not null.
    */
   public void setCreated(Date Created)
   {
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

   public void setComments(String szComments)
   {
      m_szComments = szComments;
   }

   public void setDefaultNotifyMask(int nDefaultNotifyMask)
   {
      m_nDefaultNotifyMask = nDefaultNotifyMask;
   }

   public void setIsDeleted(boolean bIsDeleted)
   {
      m_bIsDeleted = bIsDeleted;
   }

   public void setAccessRights(Vector AccessRightsVector)
   {
      // Empties the Vector held until now, so anyone holding it from getAccessRights sees it empty
      // afterwards. The check is skipped when the argument is that same Vector, because clearing
      // it first would leave nothing to clone. The clone is shallow: its AccessRights elements are
      // shared with the argument.
      if(m_AccessRights != AccessRightsVector)
         m_AccessRights.removeAllElements();
      if(AccessRightsVector != null)
         m_AccessRights = (Vector)AccessRightsVector.clone();
      else
         m_AccessRights = new Vector();
   }

	
   //  Setters with Object parameter passing.

   public void setId(Object ob)
   {
      // The Object setters expect an Integer and throw ClassCastException for any other type; null
      // becomes 0. For example, Integer 42 sets the id to 42.
      if(ob!=null)
         setId(((Integer)ob).intValue());
      else
         setId(0);
   }

   public void setContactTypeId(Object ob)
   {
      if(ob!=null)
         setContactTypeId(((Integer)ob).intValue());
      else
         setContactTypeId(0);
   }

   public void setAddress(Object ob)
   {
      setAddress((String)ob);
   }

   public void setName(Object ob)
   {
      setName((String)ob);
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

   public void setComments(Object ob)
   {
      setComments((String)ob);
   }

   public void setDefaultNotifyMask(Object ob)
   {
      if(ob!=null)
         setDefaultNotifyMask(((Integer)ob).intValue());
      else
         setDefaultNotifyMask(0);
   }

   public void setIsDeleted(Object ob)
   {
      // The flag is true only for Integer 1; for example, 0 or 2 set false, and so does null.
      if(ob!=null)
         setIsDeleted((((Integer)ob).intValue()==1));
      else
         setIsDeleted(false);
   }

   public void setAccessRights(Object ob)
   {
      setAccessRights((Vector)ob);
   }


   ///   Getters to go here

   public int getId()
   {
      return m_nId;
   }

   public int getContactTypeId()
   {
      return m_nContactTypeId;
   }

   public String getAddress()
   {
      return m_szAddress;
   }

   public String getName()
   {
      return m_szName;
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

   public String getComments()
   {
      return m_szComments;
   }

   public int getDefaultNotifyMask()
   {
      return m_nDefaultNotifyMask;
   }

   public boolean getIsDeleted()
   {
      return m_bIsDeleted;
   }

   public Vector getAccessRights()
   {
      return m_AccessRights;
   }

	
   ///  DTO Display to go here

   public String toString()
   {
      // Builds one "Name: value" line per field, then one line per access-rights entry.
      String szDisplay = (new String())
         .concat("Id: "+ m_nId + "\n")
         .concat("ContactTypeId: "+ m_nContactTypeId + "\n")
         .concat("Address: "+ m_szAddress + "\n")
         .concat("Name: "+ m_szName + "\n")
         .concat("CreatedById: "+ m_nCreatedById + "\n")
         .concat("Created: "+ m_Created + "\n")
         .concat("LastModifiedById: "+ m_nLastModifiedById + "\n")
         .concat("LastModified: "+ m_LastModified + "\n")
         .concat("Comments: "+ m_szComments + "\n")
         .concat("DefaultNotifyMask: "+ m_nDefaultNotifyMask + "\n")
         .concat("IsDeleted: "+ m_bIsDeleted + "\n")
         .concat("Access Rights"+m_AccessRights.toString() + "\n");
		
   	// Aggregate MultiValue Members
      for(int i = 0; i < m_AccessRights.size(); i++)
      {
         // Every element must be an AccessRights, or this cast throws ClassCastException and
         // toString fails.
         AccessRights ob = (AccessRights)m_AccessRights.elementAt(i);
         szDisplay += "AccessRights["+i+"]: Group: "+ob.getGroupId()+" Rights: "+ob.getAccessRights()+"\n";
      }

      return szDisplay;            
	}


	///   Data member declarations to go after this line

	private int m_nId = 0;
	private int m_nContactTypeId = 0;
	private String m_szAddress = "";
	private String m_szName = "";
	private int m_nCreatedById = 0;
	private Date m_Created = new Date();
	private int m_nLastModifiedById = 0;
	private Date m_LastModified = new Date();
	private String m_szComments = "";
	private int m_nDefaultNotifyMask = 0;
	private boolean m_bIsDeleted = false;
	private Vector m_AccessRights = new Vector();

}
