package com.soltevo.contentdirector.api.jdk.CdObjects;

import java.io.Serializable;

/**
 * A CdContentGroup object represents a content group
 */
public class CdContentGroup implements Serializable {
   /**
    * Changing this value breaks deserialization of content groups sent by a peer that still uses
    * the old value.
    */
   static final long serialVersionUID = 1018L;
   
   /**
    * Constructs an instance of the CdContentGroup object.
    */
   public CdContentGroup() {}

   /**
    * Constructs an instance of the CdContentGroup object by
    * copying an existing one.
    */
   public CdContentGroup(CdContentGroup o) {
      // Copying from itself or from null keeps id 0 and an empty name.
      if ((this != o) && (o != null)) {
         m_nId          = o.getId();
         m_szName            = o.getName();
      }
   }
   
   /** @return the id of the content group */
   public int getId() {
      return m_nId;
   }

   /** @return the name of the content group */
   public String getName() {
      return m_szName;
   }

   /** @return detailed description of content group data members */
   public String toString() {
      String szStr = "";
      // Produces two lines, for example "Id: 3\nName: web\n".
      szStr = szStr + "Id: " + m_nId + "\n";
      szStr = szStr + "Name: " + m_szName + "\n";
      return szStr;
   }


   // Protected data members
   protected int m_nId = 0; // Id of the content group
   protected String m_szName = ""; // Name of the content group
}
