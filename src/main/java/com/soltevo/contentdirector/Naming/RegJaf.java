package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.BackEndServer.CDAControl;

import java.util.ArrayList;

/** 
 * RegJaf is the abstract class representing an option in the registry.
 * The basic structure of a RegJaf Object is as follows:
 *<p>
 *    
 * 
 * <ul>
 *    <li>{@link #m_regoption} = reference name of the option in the map
 *       
 *    <li> {@link com.soltevo.contentdirector.jaf.cdJaf#RegMap Map} 
 *            = map in which each option is registered under its name
 * </ul>
 *
 * 
 * This class also handles listeners for its object (i.e. a Registry Item asking
 * for events) using the generic 
 * {@link com.soltevo.contentdirector.Naming.RegNotifyInterface RegNotifyInterface}.
 * 
 */



public abstract       class RegJaf
{
      /**
       * Holds only RegNotifyInterface objects, because regNotify rejects anything else;
       * notifyObjects relies on this when it casts.
       */
      private ArrayList m_tonotify = new ArrayList();
      /**
       * This field is shared by every call to notifyObjects; a second call replaces it, but a
       * notifier thread that is still running keeps walking its own copy.
       */
      ArrayList temp;
      /**
       * This name is both the key in cdJaf.RegMap and the property name in the Namespace.
       */
      public String                                m_regoption;
      
      /**
       * Checks the given string against the current value to ensure that
       * there will be no unnecessary changes to value in the registry.
       *
       * @param validate The String to be checked against the existing value.
       * 
       * @return Boolean true if the value is what is currently set, otherwise
       *         it will return false.
       */
      
      public abstract boolean check(String validate);
      
      
      /**
       * Checks the given string to ensure that the new value is
       * within the bounds requested by each option.
       *
       * @param validate The String to be checked
       * 
       *  @return Boolean true if the value is verified, false otherwise
       */
      
      public abstract boolean verify(String validate);
      
      
      /**
       * Updates the value of the option from the given registry value.
       *
       * @param update The new value of the string in the 
       *               {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public abstract void updateobject(String update);
      
      
      /**
       * Returns the default value of the registry field in String format
       * for appropriate display.
       *
       * @return String containing the default value of this field
       */
      
      public abstract String getDefault();
      
      
      /**
       * Registers an interested object with this instance to ensure that the
       * object will be notified upon a registry change. More than one object
       * can be registered on each property.
       *
       * @param o    The new instance of generic object to notify upon a change
       *             in the registry.
       * @return     An int of 1 is returned if the value was properly registered,
       *             An int of -1 is returned if the value was not registered.
       */
      
      public synchronized int regNotify(Object o)
      {
            int retval = -1;
            // Duplicates are rejected using equals, so a listener is notified at most once per
            // change.
            if (!this.m_tonotify.contains(o) && o instanceof RegNotifyInterface)
            {
                  this.m_tonotify.add(o);
                  retval = 1;
            }
            return retval;
      }
      
      /**
       * Clears all the listeners from the object.
       *
       */
      
      public synchronized void deregNotifyAll()
      {
            // A new list is assigned instead of clearing the old one; a copy already taken by
            // notifyObjects is not affected.
            ArrayList tmplist = new ArrayList();
            // Reassign the listeners and let garbage collection pick up the old array
            this.m_tonotify = tmplist;
      }
      
      /**
       * Removes a specific object from the listener list. Returns true if the 
       * object was properly removed.
       *
       * @param o   The object to be removed from this group of listeners.
       * @return    A boolean of true is returned if the value was properly 
       *            deregistered. A boolean of false is returned if the value was not 
       *            registered already or if it could not be found.
       */
      
      public synchronized boolean deregNotify(Object o)
      {
            // Removes only the first match, judged by equals.
            if (this.m_tonotify.remove(o))
            {
                  return true;
            }
            return false;
      }
      
      
      /**
       * Iterates through the list of current listeners and calls
       * {@link RegNotifyInterface#registryNotify(RegJaf)} on each object in the list.
       * The calls are made from a thread assigned to the CDA ThreadGroup.
       * 
       *
       */
      
      public void notifyObjects()
      {
            // Copy the listeners so they can be notified outside the lock
            final ArrayList copy = new ArrayList();
            this.temp = copy;
            // The copy is made under the lock so that regNotify or deregNotify can run during
            // delivery without disturbing the loop.
            synchronized(this)
            {
                  // For each object in the list, put it in the new temporary list
                  for (int idx=0; idx<this.m_tonotify.size(); idx++)
                  {
                        Object o = this.m_tonotify.get(idx);
                        copy.add(o);
                  }
            }
            
            // Notification runs on a separate thread, so this method returns before any listener
            // has been called, and listeners run outside this object's lock.
            new Thread(CDAControl.getCDAThreadGroup(),"Notifier")
            {
                  public void run()
                  {
                        /*
                         * For each object, call the RegNotifyInterface method
                         * registryNotify on it.
                         */
                        for (int i=0; i<copy.size(); i++)
                        {
                              RegNotifyInterface listener = (RegNotifyInterface)copy.get(i);
                              // An exception thrown by a listener ends this thread, and the
                              // listeners after it are not notified.
                              listener.registryNotify(RegJaf.this);
                        }
                  }
            }.start();
            
      }
      
      
      
}
