/*
 * Jacl extension that, when loaded, registers a DevUtilCmd as the Tcl command devUtil.
 */
package com.soltevo.contentdirector.Shell;

import tcl.lang.Extension;
import tcl.lang.Interp;

public class DevUtil extends Extension {


	public void init(Interp interp) {


		// Create a new Command Object
		tcl.lang.Command cmd = null;
		try {
			cmd= new DevUtilCmd();
		} catch (Exception e) {
			System.err.println("Cannot get DevUtilCmd");
			e.printStackTrace();
		}
		// If construction failed, the error is only printed and no command is registered.
		if (cmd != null) {
			interp.createCommand("devUtil", cmd);
		}
	}
}
