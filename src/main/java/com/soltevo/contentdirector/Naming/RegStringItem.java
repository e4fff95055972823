package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.jaf.cdJaf;

/** 
 * RegStringItem is the representation of an option--string value description in the registry.
 *
 */


public class RegStringItem extends RegJaf {
      
      /**
       * The String representing the option value in the JVM
       */
      private String m_regvalue;
      
      /**
       * The value to use if the property does not yet exist in the
       * properties of the Namespace
       */
      private String m_defaultvalue;
      
      /**
       * An array of strings that represent the enumeration of values possible
       * for this object to be set at
       */
      private String[] m_regpossiblevalues;
      
      /**
       * A boolean value representing if this object has a specific set of values
       * that it can be set to
       */
      private boolean m_checked;
      
      
      /**
       * Creates a RegStringItem without a check of possible values.
       * @param name The name of the RegStringItem (regoption)
       * @param defaultValue The default value of the RegStringItem
       */
      
      private RegStringItem(String name, String defaultValue){
            // A null default is replaced with an empty string so that getDefault never returns
            // null.
            if (defaultValue == null)
            {
                  defaultValue = "";
            }
            // The value stored in the Namespace wins; the default is used only when the name is
            // missing.
            this.m_regvalue = NamespaceFactory.getNamespace().getProperty(name, defaultValue);
            this.m_regoption = name;
            this.m_defaultvalue = defaultValue;
            this.m_checked = false;
            synchronized(cdJaf.RegMap){
                  cdJaf.RegMap.put(name, this);
            }
      }
      
      /**
       * Creates a RegStringItem with an array of possible values.
       * @param name The name of the RegStringItem (regoption)
       * @param defaultValue The default value of the RegStringItem
       * @param possible     The possible values for this object 
       */
      
      private RegStringItem(String name, String defaultValue, String[] possible){
            if (defaultValue == null)
            {
                  defaultValue = "";
            }
            this.m_regvalue = NamespaceFactory.getNamespace().getProperty(name, defaultValue);
            this.m_regoption = name;
            this.m_defaultvalue = defaultValue;
            // The array is kept as given and not copied; changing it afterwards changes which
            // values verify accepts.
            this.m_regpossiblevalues = possible;
            this.m_checked = true;
            synchronized(cdJaf.RegMap){
                  cdJaf.RegMap.put(name, this);
            }
      }
      
      
      /**
       * Returns the RegStringItem registered under the given option name.
       * If no option of that name is registered, a new option is created
       * and returned that only accepts the given possible values.
       * Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * @param possible     The array of possible values to be set
       * 
       * @return RegStringItem that holds and handles the property in the Namespace
       */
      
      public static synchronized RegStringItem getInstance(String name, String defaultValue, String[] possible)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegStringItem tempInstance = new RegStringItem(name, defaultValue,possible);
                  return tempInstance;
            }
            
            
            // For an existing name the possible values passed in are ignored, so an item created
            // unchecked stays unchecked.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegStringItem object
            if (tmp instanceof RegStringItem)
            {
                  RegStringItem tempInstance = (RegStringItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      
      
      /**
       * Returns the RegStringItem registered under the given option name.
       * If no option of that name is registered, a new option is created
       * and returned. Returns null if the name is registered to another type.
       *
       * @param name The name in the properties file
       * @param defaultValue The value to use if the named property does not exist 
       * 
       * @return RegStringItem that holds and handles the property in the Namespace
       */
      
      public static synchronized RegStringItem getInstance(String name, String defaultValue)
      {
            // Check if this option exists
            if (!cdJaf.RegMap.containsKey(name)) {
                  // if it does not exist then create a new option to be returned 
                  // with the given name and default value
                  RegStringItem tempInstance = new RegStringItem(name, defaultValue);
                  return tempInstance;
            }
            
            
            // Returns null if the name belongs to a numeric item.
            Object tmp = cdJaf.RegMap.get(name);
            
            // Return the existing option if it is a RegStringItem object
            if (tmp instanceof RegStringItem)
            {
                  RegStringItem tempInstance = (RegStringItem) cdJaf.RegMap.get(name);
                  return tempInstance;
            }
            else
                  return null;
      }
      /**
       * Checks the set array of String values to ensure that the value matches one
       * of the possible values. Returns a boolean true if the value can be matched
       * by at least one value in the String[] listing. Starts checking at the 
       * beginning of the array. If this object does not have a predefined array
       * of possible values, a boolean value of true will be returned.
       *
       * @param validate The String value to be verified
       * 
       *  @return Boolean true if the value is accepted, otherwise returns false
       */
      
      public boolean verify(String validate)
      {
            // Only go through the array of values if the array exists
            if (this.m_checked)
            {
                  // For each of the strings in the array of possible values
                  for (int i = 0; i<this.m_regpossiblevalues.length; i++)
                  {
                        // Return true for the matching value in the array
                        if (validate.equals(this.m_regpossiblevalues[i]))
                        {
                              return true;
                        }
                  }
                  return false;
            }
            // Otherwise, there was no array of values to verify against
            else
            {
                  return true;
            }
      }
      
      /**
       * Checks the given string against the current value to ensure that
       * there will be no unnecessary changes to value in the registry.
       *
       * @param validate The String to be checked against the existing value.
       * 
       * @return Boolean true if the value is what is currently set, otherwise
       *         it will return false.
       */
      
      public boolean check(String validate)
      {
            // if the given string is the same as what is set, return true, otherwise
            // return false
            if (validate.equals((this.get())))
            {
                  return true;
            }
            return false;
      }
      
      /**
       * Updates the value of this instance when the registry is changed.
       *
       * @param update A String variable that holds the new value of the field
       *              it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public void updateobject(String update)
      {
            // Unlike the numeric items, a null value is stored as-is and does not fall back to the
            // default.
            this.m_regvalue = update;
            return;
      }
      
      /**
       * Sets the value of the registry field to a String value by passing the update
       * to the {@link Namespace}. The Registry value
       * is also updated to match this value.
       *
       * @param update A String variable that holds the new value of the field
       *              it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public void set(String update)
      {
            
            // if the value is what is already set or it is not an allowed
            // value, return
            if (check(update) || !verify(update))
            {
                  return;
            }
            // Otherwise, make the assignment and update the registry
            this.m_regvalue = update;
            Namespace ns = NamespaceFactory.getNamespace();
            ns.setProperty(0,this.m_regoption,this.m_regvalue);
            
            // Write again once when the Namespace does not confirm
            if(!this.m_regvalue.equals(ns.getProperty(this.m_regoption)))
            {
                  try {
                        // An interrupt is swallowed and the write is repeated.
                        Thread.currentThread().sleep(100);
                  } catch (InterruptedException ex) {
                        
                  }
                  
                  ns.setProperty(0,this.m_regoption,this.m_regvalue);
            }
            
            return;
      }
      /**
       * Returns the String value of this registry field.
       *
       * @return A String variable that holds the value of the field
       *                        it represents in the {@link com.soltevo.contentdirector.Naming.Namespace Namespace}.
       */
      
      public String get()
      {
            return this.m_regvalue;
      }
      
      
      /**
       * Returns the default string value for this registry field.
       *
       * @return A String variable that holds the default value of the field
       *                        for display purposes.
       */
      
      public String getDefault(){
            return this.m_defaultvalue;
      }
      
}
