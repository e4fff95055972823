/*
 * Implements a Tcl command that takes exactly one word and returns the JVM system property with
 * that name.
 */
package com.soltevo.contentdirector.Shell;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

public class GetPropertyCmd implements Command 
{
   public void cmdProc(Interp interp,TclObject[] objv) throws TclException {
	
	// syntax
	if (objv.length != 2) {
	    throw new TclNumArgsException(interp,1,objv,"propertyName");
	}

	String szPropName = objv[1].toString();
	String szPropValue = System.getProperty(szPropName);
	// A property that is not set becomes a Tcl error, not an empty result.
	if (szPropValue == null) {
	   interp.setResult("unknown property: "+szPropName);
	    throw new TclException(TCL.ERROR);
	}
	interp.setResult(szPropValue);
    }
}
