/*
 * Holds the details of one assignment: an id, assignment, type and permutation ids, a creation
 * date and a Vector of group leaders. Each field has a typed setter and an Object setter that
 * unwraps an Integer, Vector or Date, with null Integers becoming 0. The Vector and Date setters
 * store clones and turn null into an empty Vector or the current time. The copy constructor goes
 * through the same setters, so copies share no Vector or Date with their source.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class DbAssignmentDetails implements Serializable
{
   static final long serialVersionUID = 1033L;

   public DbAssignmentDetails(){ ; }


   public DbAssignmentDetails(DbAssignmentDetails src)
   {
      // A null src leaves the declared defaults: zero ids, an empty Vector and the current date.
      if(this == src || src==null)
         return;

      setId(src.getId());
      setAssignmentId(src.getAssignmentId());
      setTypeId(src.getTypeId());
      setPermutationId(src.getPermutationId());
      setGroupLeaders(src.getGroupLeaders());
      setCreated(src.getCreated());
   }

   //  End Copy ctor.


   ///  Setters to go here

   public void setId(int nId)
   {
      m_nId = nId;
   }

   public void setAssignmentId(int nAssignmentId)
   {
      m_nAssignmentId = nAssignmentId;
   }

   public void setTypeId(int nTypeId)
   {
      m_nTypeId = nTypeId;
   }

   public void setPermutationId(int nPermutationId)
   {
      m_nPermutationId = nPermutationId;
   }

   public void setGroupLeaders(Vector GroupLeadersVector)
   {
      // Empties the previously held Vector, which also empties any reference earlier handed out by
      // getGroupLeaders. The check is skipped when the argument is that same Vector, so it is not
      // cleared before being cloned. The clone is shallow and shares its elements.
      if(GroupLeadersVector != m_GroupLeaders)
         m_GroupLeaders.removeAllElements();
      if(GroupLeadersVector != null)
         m_GroupLeaders = (Vector)GroupLeadersVector.clone();
      else
         m_GroupLeaders = new Vector();
   }

   public void setCreated(Date Created)
   {
      // Stores a clone; null is replaced by the time of this call.
      if(Created != null)
         m_Created = (Date)Created.clone();
      else
         m_Created = new Date();
   }

	
   //  Setters with Object parameter passing.

   public void setId(Object ob)
   {
      if(ob!=null)
         setId(((Integer)ob).intValue());
      else
         setId(0);
   }

   public void setAssignmentId(Object ob)
   {
      if(ob!=null)
         setAssignmentId(((Integer)ob).intValue());
      else
         setAssignmentId(0);
   }

   public void setTypeId(Object ob)
   {
      if(ob!=null)
         setTypeId(((Integer)ob).intValue());
      else
         setTypeId(0);
   }

   public void setPermutationId(Object ob)
   {
      if(ob!=null)
         setPermutationId(((Integer)ob).intValue());
      else
         setPermutationId(0);
   }

   public void setGroupLeaders(Object ob)
   {
      setGroupLeaders((Vector)ob);
   }

   public void setCreated(Object ob)
   {
      setCreated((Date)ob);
   }


   ///   Getters to go here

   public int getId()
   {
      return m_nId;
   }

   public int getAssignmentId()
   {
      return m_nAssignmentId;
   }

   public int getTypeId()
   {
      return m_nTypeId;
   }

   public int getPermutationId()
   {
      return m_nPermutationId;
   }

   public Vector getGroupLeaders()
   {
      return m_GroupLeaders;
   }

   public Date getCreated()
   {
      return m_Created;
   }

	
   ///  DTO Display to go here

   public String toString()
   {
      String szDisplay = (new String())
         .concat("Id: "+ m_nId + "\n")
         .concat("AssignmentId: "+ m_nAssignmentId + "\n")
         .concat("TypeId: "+ m_nTypeId + "\n")
         .concat("PermutationId: "+ m_nPermutationId + "\n")
         .concat("Created: "+ m_Created + "\n");
		
   	// Aggregate MultiValue Members
      for(int i = 0; i < m_GroupLeaders.size(); i++)
      {
         // Each element must be a BesDetails, or the cast throws ClassCastException. Its own
         // toString supplies the text, and no newline is added after it here.
         BesDetails ob = (BesDetails)m_GroupLeaders.elementAt(i);
         szDisplay += "GroupLeader["+i+"]: "+ob;
      }

      return szDisplay;            
	}


	///   Data member declarations to go after this line

	private int m_nId = 0;
	private int m_nAssignmentId = 0;
	private int m_nTypeId = 0;
	private int m_nPermutationId = 0;
	private Vector m_GroupLeaders = new Vector();
	private Date m_Created = new Date();

}
