/*
 * A linked list of UnixToNTAcl entries; its lookup returns the first entry whose name equals the
 * given entry's name, or null.
 */
package com.soltevo.contentdirector.FileProperties;

import java.util.Iterator;
import java.util.LinkedList;

class LinkedAcl extends LinkedList
 {
  UnixToNTAcl getSameNameAcl( final UnixToNTAcl ntAcl )
   {
    for( Iterator it = iterator(); it.hasNext(); )
     {
      final UnixToNTAcl pair = (UnixToNTAcl)it.next();
      if( pair.getName().equals( ntAcl.getName()) )
       return pair;
     }
    return null;
   }
 }
