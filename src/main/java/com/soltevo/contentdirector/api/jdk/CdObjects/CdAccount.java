package com.soltevo.contentdirector.api.jdk.CdObjects;

import java.io.Serializable;

/**
 * A CdAccount object represents an account.
 *
 */
public class CdAccount implements Serializable {
   /**
    * Changing this value makes objects serialized before the change fail to deserialize against
    * this class.
    */
   static final long serialVersionUID = 1014L;
   
   /**
    * Constructs an instance of the CdAccount object.
    */
   public CdAccount() {}

   /**
    * Constructs an instance of the CdAccount object by
    * copying an existing one.
    */
   public CdAccount(CdAccount o) {
      // This class has no fields yet, so the copy constructor has nothing to copy.
      if ((this != o) && (o != null)) {

      }
   }
}
