package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.jaf.cdJaf;

/** 
 * RegLongItem is the representation of an option--long value description in the registry.
 *
 */

public class RegLongItem extends RegJaf {
      
      /**
       * The long value representing an option in the Map
       */
      private long m_regvalue;
      
      /**
       * The long value to use if the property does not yet exist in the
       * properties of the Namespace
       */
      private long m_defaultvalue;
      
      /**
       * A boolean value representing if this has a boundary limit for the accepted
       * values
       */
      private boolean m_bounded;
      
      /**
       * The upper bounds of allowed values for this option
       */
      private long m_upper;
      
      /**
       * The lower bounds of allowed values for this option
       */
      private long m_lower;
      
      /**
       * Creates a RegLongItem without a range check.
       * @param name The name of the RegLongItem (regoption)
       * @param defaultValue The default value of the RegLongItem
       */
      
      private RegLongItem(String name, long defaultValue){
            // The value stored in the Namespace wins over defaultValue; defaultValue is used only
            // when the Namespace has no entry for this name.
            this.m_regvalue = NamespaceFactory.getNamespace().getLong(name, defaultValue);
            this.m_regoption = name;
            this.m_bounded = false;
            this.m_defaultvalue = defaultValue;
            // Constructors take the map lock themselves, because the class lock held by
            // getInstance does not cover other users of RegMap.
            synchronized(cdJaf.RegMap){
                  cdJaf.RegMap.put(name, this);
            }
      }
      
      /**
       * Creates a RegLongItem with a lower and upper boundary.
       * @param name The name of the RegLongItem (regoption)
       * @param defaultValue The default value of the RegLongItem
       * @param upper The upper bound of permitted values
       * @param lower The lower bound of permitted values
       */
      
      private RegLongItem(String name, long defaultValue, long upper, long lower){
            // Upper comes before lower; swapped arguments make every value fail verify.
            this.m_regvalue = NamespaceFactory.getNamespace().getLong(name, defaultValue);
            this.m_regoption = name;
            this.m_bounded = true;
            this.m_upper = upper;
            this.m_lower = lower;
            this.m_defaultvalue = defaultValue;
            synchronized(cdJaf.RegMap){
                  cdJaf.RegMap.put(name, this);
            }
      }
      
      
      /**
       * Returns the RegLongItem registered under the given option name.
       * If no option of that name is registered, a new option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * 
       * @return RegLongItem that holds and handles the property in the Namespace
       */
      
      public static synchronized RegLongItem getInstance(String name, long defaultValue)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegLongItem tempInstance = new RegLongItem(name, defaultValue);
                  return tempInstance;
            }
            
            
            // For an existing name the arguments are ignored and the registered instance keeps its
            // first default and bounds.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegLongItem object
            if (tmp instanceof RegLongItem)
            {
                  RegLongItem tempInstance = (RegLongItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      
      
      /**
       * Returns the RegLongItem registered under the given option name.
       * If no option of that name is registered, a new bounded option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * @param upper The upper bound of permitted values
       * @param lower The lower bound of permitted values
       * 
       * @return RegLongItem
       */
      
      public static synchronized RegLongItem getInstance(String name, long defaultValue, long upper, long lower)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegLongItem tempInstance = new RegLongItem(name,defaultValue, upper, lower);
                  return tempInstance;
            }
            
            // A name registered to an item of another type gives null, not an exception, so
            // callers must check the result.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegLongItem object
            if (tmp instanceof RegLongItem)
            {
                  RegLongItem tempInstance = (RegLongItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      
      
      
      
      
      /**
       * Updates the value of this instance when the registry is changed.
       * If the given value is null (no value was selected), the default
       * value is used.
       *
       * @param update The new value of the field as a String
       *              as it is stored in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public synchronized void updateobject(String update)
      {
            // Start with the default value in case no value was selected
            long newValue = this.m_defaultvalue;
            
            // If there is a non-null value, set the new value
            if (update != null)
            {
                  // Throws NumberFormatException on text that is not a long, for example "3.0",
                  // and the current value is left unchanged.
                  newValue = Long.parseLong(update.trim());
            }
            
            // Registry updates skip the bounds check that set applies.
            m_regvalue = newValue;
            return;
      }
      
      
      /**
       * Sets the value of the registry field to a long value by passing the update
       * to the {@link Namespace}.
       *
       * @param update A long variable that holds the new value of the field
       *              it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public synchronized void set(long update)
      {
            // For example 5000L becomes "5000", with no suffix; this text is what the Namespace
            // must return to count as confirmed.
            String value = String.valueOf(update);
            
            // if the value is what is already set or it is outside the allowable
            // boundary, return
            if (check(value) || !verify(value))
            {
                  return;
            }
            // Otherwise, make the assignment and update the registry
            this.m_regvalue = update;
            Namespace ns = NamespaceFactory.getNamespace();
            ns.setProperty(0,this.m_regoption,value);
            
            // Write again once when the Namespace does not confirm
            if(!value.equals(ns.getProperty(this.m_regoption)))
            {
                  try {
                        // An interrupt is swallowed; the retry goes on regardless.
                        Thread.currentThread().sleep(100);
                  } catch (InterruptedException ex) {
                        
                  }
                  
                  ns.setProperty(0,this.m_regoption,value);
            }
            
            return;
      }
      
      
      /**
       * Returns the long value of this registry field.
       *
       * @return A long variable that holds the value of the field
       *                        it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public    synchronized long get()
      {
            return this.m_regvalue;
      }
      
      
      /**
       * Returns the String representation of this registry field's default value.
       *
       * @return A String that holds the default value of this field for display purposes.
       */
      
      public String getDefault(){
            return String.valueOf(this.m_defaultvalue);
      }
      
      /**
       * Checks the given value to ensure that the new value is within the
       * range for this property. Will return false if the value is out of bounds.
       * If this property is not bounded, a true value will be returned.
       * A null value is checked as the default value.
       *
       * @param validate The String representation of a long value.
       * 
       *  @return Boolean true if the value is within bounds, false otherwise
       */
      
      public boolean verify(String validate)
      {
            // Start with the default value in case no value was given
            long retval = this.m_defaultvalue;
            
            // If the given value is not null, parse it to a long
            if (validate != null)
            {
                  // A null value is verified as if it were the default value.
                  retval = Long.parseLong(validate.trim());
            }
            
            // If there are boundaries for this property
            if (this.m_bounded)
            {
                  // Check to see if the given value is within the upper and lower ranges
                  if (retval <= this.m_upper && retval >= this.m_lower)
                  {
                        return true;
                  }
                  // Return false if it is out of bounds
                  else
                  {
                        return false;
                  }
            }
            //Otherwise, return true, as it cannot be out of (nonexistent) bounds
            else
            {
                  return true;
            }
      }
      
      /**
       * Checks the new long value against the current registry value for
       * this property. If they are the same, a true value is returned.
       * A null value returns false.
       */
      
      public boolean check(String validate)
      {
            long retval = this.m_defaultvalue;
            
            // If the given value is not null, parse it to a long and compare it
            if (validate != null)
            {
                  retval = Long.parseLong(validate.trim());
                  // get() is synchronized, so calling check from another thread waits while set is
                  // still running.
                  if(retval == get())
                  {
                        return true;
                  }
                  
                  else
                        return false;
            }
            return false;
      }
      
      
}
