/*
 * Registers a DevCreateCmd instance as the Tcl command devCreate when this extension is loaded
 * into an interpreter.
 */
package com.soltevo.contentdirector.Shell;

import tcl.lang.Extension;
import tcl.lang.Interp;

public class DevCreate extends Extension
{
    public void init(Interp interp)
    {
        // Create the extended commands.
        DevCreateCmd  m_devCreateCmd  = null;

        try
        {
            m_devCreateCmd  = new DevCreateCmd();
        }
        catch (Exception e)
        {
            // Construction errors are only printed, so init finishes normally and devCreate is
            // left unregistered.
            System.err.println("Cannot get DevCreateCmd");
            e.printStackTrace();
        }

        if (m_devCreateCmd != null) {
            interp.createCommand( "devCreate", m_devCreateCmd );
        }
    }
}
