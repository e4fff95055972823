package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.jaf.cdJaf;

/** 
 * RegDoubleItem is the representation of an option--double value description in the registry.
 *
 */


public class RegDoubleItem extends RegJaf {
      private double m_regvalue;
      private double m_defaultvalue;
      private boolean m_bounded;
      private double m_upper;
      private double m_lower;

      
      /**
       * Creates a RegDoubleItem without a range check.
       * @param name The name of the RegDoubleItem (regoption)
       * @param defaultValue The default value of the RegDoubleItem
       */
      
      private RegDoubleItem(String name, double defaultValue){
            // The value stored in the Namespace wins over defaultValue; defaultValue is used only
            // when the Namespace has no entry for this name.
            this.m_regvalue = NamespaceFactory.getNamespace().getDouble(name, defaultValue);
            this.m_regoption = name;
            this.m_bounded = false;
            this.m_defaultvalue = defaultValue;
            // The map lock is taken because constructors can run outside getInstance, which locks
            // on the class and not on the map.
            synchronized(cdJaf.RegMap){
                  // Registering replaces any earlier entry of the same name, so only the newest
                  // instance is found by later lookups.
                  cdJaf.RegMap.put(name, this);
            }
      }
      
      /**
       * Creates a RegDoubleItem with a lower and upper boundary.
       * @param name The name of the RegDoubleItem (regoption)
       * @param defaultValue The default value of the RegDoubleItem
       * @param upper The upper bound of permitted values
       * @param lower The lower bound of permitted values
       */
      
      private RegDoubleItem(String name, double defaultValue, double upper, double lower){
            // Upper comes before lower in the parameter list; swapping them gives a range that no
            // value can pass in verify.
            this.m_regvalue = NamespaceFactory.getNamespace().getDouble(name, defaultValue);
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
       * Returns the RegDoubleItem registered under the given option name.
       * If no option of that name is registered, a new option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * 
       * @return RegDoubleItem
       */
      
      public static synchronized RegDoubleItem getInstance(String name, double defaultValue)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegDoubleItem tempInstance = new RegDoubleItem(name, defaultValue);
                  return tempInstance;
            }
            
            
            // The key exists here, so a null result means a null was stored under this name;
            // instanceof is then false and the method returns null.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegDoubleItem object
            if (tmp instanceof RegDoubleItem)
            {
                  RegDoubleItem tempInstance = (RegDoubleItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      
      
      /**
       * Returns the RegDoubleItem registered under the given option name.
       * If no option of that name is registered, a new bounded option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * @param upper The upper bound of permitted values
       * @param lower The lower bound of permitted values
       * 
       * @return RegDoubleItem
       */
      
      public static synchronized RegDoubleItem getInstance(String name, double defaultValue, double upper, double lower)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegDoubleItem tempInstance = new RegDoubleItem(name, defaultValue, upper, lower);
                  return tempInstance;
            }
            
            
            // For an existing name the bounds passed in are ignored, and the option keeps whatever
            // bounds it was first created with.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegDoubleItem object
            if (tmp instanceof RegDoubleItem)
            {
                  RegDoubleItem tempInstance = (RegDoubleItem) cdJaf.RegMap.get(name);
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
            double newValue = this.m_defaultvalue;
            
            // If there is a non-null value, set the new value
            if (update != null)
            {
                  // Throws NumberFormatException on text that is not a double, and m_regvalue is
                  // left unchanged.
                  newValue = Double.parseDouble(update.trim());
            }
            
            // No range check is made here, so a registry value outside the bounds is still
            // accepted.
            m_regvalue = newValue;
            return;
      }
      
      
      /**
       * Sets the value of the registry field to a double value by passing the update
       * to the {@link Namespace}.
       *
       * @param update A double variable that holds the new value of the field
       *              it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public synchronized void set(double update)
      {
            // For example 2.0 becomes "2.0", and this exact text is what the confirmation check
            // compares against the Namespace.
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
                        // An interrupt restores the interrupted status and ends the wait.
                        Thread.currentThread().sleep(100);
                  } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        return;
                  }
                  
                  // The write is repeated once in case the first write was lost.
                  ns.setProperty(0,this.m_regoption,value);
            }
            
            return;
      }
      
      
      /**
       * Returns the double value of this registry field.
       *
       * @return A double variable that holds the value of the field
       *                        it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      synchronized public    double get()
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
       * @param validate The String representation of a double value.
       * 
       *  @return Boolean true if the value is within bounds, false otherwise
       */
      
      public boolean verify(String validate)
      {
            // Start with the default value in case no value was given
            double retval = this.m_defaultvalue;
            
            // If the given value is not null, parse it to a double
            if (validate != null)
            {
                  // A null value is checked as if it were the default, so a null passes verify
                  // whenever the default is in range.
                  retval = Double.parseDouble(validate.trim());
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
       * Checks the new double value against the current registry value for
       * this property. If they are the same, a true value is returned.
       * A null value returns false.
       */
      
      public boolean check(String validate)
      {
            // The default assigned here is never compared; a null argument always returns false.
            double retval = this.m_defaultvalue;
            
            // If the given value is not null, parse it to a double and compare it
            if (validate != null)
            {
                  retval = Double.parseDouble(validate.trim());
                  // Exact == comparison; NaN never equals itself, so setting NaN never counts as
                  // "already set".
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
