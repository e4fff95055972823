package com.soltevo.contentdirector.Shell;

import tcl.lang.Extension;
import tcl.lang.Interp;

/*
  * An extension to a Tcl interpreter that lets the user find out about system properties.
  * 
  * To use this package from a Tcl script, do the following:
  *   load {} Properties
  *   
  * At that point these commands will be available
  *
  *   getproperty <property name>
  */
         
public class Properties extends Extension 
{
    /**
     * Runs on "load {} Properties" and registers the getproperty command in this interpreter only.
     * A fresh GetPropertyCmd is created for each load.
     */
    public void init(Interp ip) {
	ip.createCommand("getproperty",new GetPropertyCmd());	
    }    
}
