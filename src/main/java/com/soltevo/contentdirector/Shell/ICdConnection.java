/*
 * Declares the open and close subcommand handlers that a connection-managing Tcl command exposes.
 * Each returns an integer status.
 */
package com.soltevo.contentdirector.Shell;

import tcl.lang.Interp;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

public interface ICdConnection {

    abstract int openConnection(Interp interp, TclObject[] objv)
							throws TclNumArgsException, Exception ;

    abstract int closeConnection(Interp interp, TclObject[] objv)
							throws TclNumArgsException, Exception ;
}
