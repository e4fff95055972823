package com.soltevo.contentdirector.api.jdk.CdObjects;

import java.io.Serializable;

/**
 * A CdContact object represents a contact.
 * 
 */
public class CdContact implements Serializable {
   /**
    * Identifies this class version for serialization; changing it breaks objects serialized before
    * the change.
    */
   static final long serialVersionUID = 1017L;
   
   /**
    * Constructs an instance of the CdContact object.
    */
   public CdContact() {}

   /**
    * Constructs an instance of the CdContact object by
    * copying an existing CdContact instance.
    */
   public CdContact(CdContact o) {
      // There are no fields to copy, so a copy is the same as a default-constructed object.
      if ((this != o) && (o != null)) {
      }
   }
}
