/*
 * Registers one CdCommandCmd instance under the Tcl command name cdCommand when this extension is
 * loaded into an interpreter.
 */
package com.soltevo.contentdirector.Shell;

import tcl.lang.Extension;
import tcl.lang.Interp;

public class CdCommand extends Extension {
    public void init(Interp interp) {
        // Create the extended commands.
        try
        {
            m_cdCommandCmd = new CdCommandCmd();
        }
        catch (Exception e)
        {
            // A failing constructor is only reported on stderr, so init returns normally and
            // cdCommand is simply not registered.
            System.err.println("Cannot get CdCommandCmd");
            e.printStackTrace();
        }

        if (m_cdCommandCmd != null) {
            interp.createCommand( "cdCommand", m_cdCommandCmd );
        }
    }

    CdCommandCmd getCdCommandCmd() { return m_cdCommandCmd; }

    private CdCommandCmd m_cdCommandCmd = null;
}
