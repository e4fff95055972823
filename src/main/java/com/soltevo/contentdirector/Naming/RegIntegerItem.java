package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.jaf.cdJaf;

/** 
 * RegIntegerItem is the representation of a option--integer value description in the registry.
 *
 */

public class RegIntegerItem extends RegJaf
{
      private int m_regvalue;
      private int m_defaultvalue;
      private boolean m_bounded;
      private int m_upper;
      private int m_lower;
      
      
      
      
      /**
       * Returns the RegIntegerItem registered under the given option name.
       * If no option of that name is registered, a new option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * 
       * @return RegIntegerItem
       */
      
      public static synchronized RegIntegerItem getInstance(String name, int defaultValue)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new object to be returned 
                  // with the given name and default value
                  RegIntegerItem tempInstance = new RegIntegerItem(name, defaultValue);
                  // A new option is always created unbounded here; an existing one is returned
                  // with whatever bounds it already has.
                  return tempInstance;
            }
            
            
            // For an existing name, the defaultValue passed in is ignored.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegIntegerItem object
            if (tmp instanceof RegIntegerItem)
            {
                  RegIntegerItem tempInstance = (RegIntegerItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      
      
      /**
       * Returns the RegIntegerItem registered under the given option name.
       * If no option of that name is registered, a new bounded option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * @param upper The upper bound of permitted values
       * @param lower The lower bound of permitted values
       * 
       * @return RegIntegerItem
       */
      
      public static synchronized RegIntegerItem getInstance(String name,int defaultValue, int upper, int lower)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegIntegerItem tempInstance = new RegIntegerItem(name, defaultValue,upper,lower);
                  // Upper comes before lower in the parameter list; if they are swapped, every
                  // value fails verify.
                  return tempInstance;
            }
            
            
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegIntegerItem object
            if (tmp instanceof RegIntegerItem)
            {
                  RegIntegerItem tempInstance = (RegIntegerItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      
      
      /**
       * Creates a RegIntegerItem without a range check.
       * @param name The name of the RegIntegerItem (regoption)
       * @param defaultValue The default value of the RegIntegerItem
       */
      
      private RegIntegerItem(String name, int defaultValue){
            // The value stored in the Namespace wins over defaultValue; defaultValue is used only
            // when the Namespace has no entry for this name.
            this.m_regvalue = NamespaceFactory.getNamespace().getInteger(name, defaultValue);
            this.m_regoption = name;
            this.m_bounded = false;
            this.m_defaultvalue = defaultValue;
            // The map lock guards the insert against access to RegMap by code that locks the map
            // rather than this class.
            synchronized(cdJaf.RegMap){
                  cdJaf.RegMap.put(name, this);
            }
      }
      
      /**
       * Creates a RegIntegerItem with a lower and upper boundary.
       * @param name The name of the RegIntegerItem (regoption)
       * @param defaultValue The default value of the RegIntegerItem
       * @param upper The upper bound of permitted values
       * @param lower The lower bound of permitted values
       */
      
      private RegIntegerItem(String name, int defaultValue, int upper, int lower){
            this.m_regvalue = NamespaceFactory.getNamespace().getInteger(name, defaultValue);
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
       * Updates the value of this instance when the registry is changed.
       * If the given value is null (no value was selected), the default
       * value is used.
       *
       * @param update The new value of the field as a String
       *              as it is stored in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public void updateobject(String update)
      {
            // Start with the default value in case no value was selected
            int newValue = this.m_defaultvalue;
            
            // If there is a non-null value, set the new value
            if (update != null)
            {
                  // Throws NumberFormatException on non-integer text, for example "1.5" or a value
                  // beyond the int range, and m_regvalue keeps its old value.
                  newValue = Integer.parseInt(update.trim());
            }
            
            // No bounds check is applied to values that arrive from the registry.
            m_regvalue = newValue;
            return;
      }
      
      
      /**
       * Sets the value of the registry field to an integer value by passing the update
       * to the {@link Namespace}.
       *
       * @param update A int variable that holds the new value of the field
       *              it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public void    set(int update)
      {
            
            // For example 42 becomes "42", and this exact text must come back from the Namespace
            // to count as confirmed.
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
                        // An interrupt is swallowed and the write is repeated.
                        Thread.currentThread().sleep(100);
                  } catch (InterruptedException ex) {
                        
                  }
                  
                  ns.setProperty(0,this.m_regoption,value);
            }
            
            return;
            
      }
      
      
      /**
       * Returns the integer value of this registry field.
       *
       * @return A integer variable that holds the value of the field
       *                        it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public int get()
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
       * @param validate The String representation of an integer value.
       * 
       *  @return Boolean true if the value is within bounds, false otherwise
       */
      
      public boolean verify(String validate)
      {
            // Start with the default value in case no value was given
            int retval = this.m_defaultvalue;
            
            // If the given value is not null, parse it to an integer
            if (validate != null)
            {
                  // A null value is verified as if it were the default value.
                  retval = Integer.parseInt(validate.trim());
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
       * Checks the new integer value against the current registry value for
       * this property. If they are the same, a true value is returned.
       * A null value returns false.
       */
      
      public boolean check(String validate)
      {
            int retval = this.m_defaultvalue;
            
            // If the given value is not null, parse it to an integer and compare it
            if (validate != null)
            {
                  // A non-numeric string throws NumberFormatException instead of returning false.
                  retval = Integer.parseInt(validate.trim());
                  if(retval == get())
                  {
                        return true;
                  }
                  return false;
            }
            return false;
      }  
}
