/*
 * Registers a DevGetCmd instance as the Tcl command devGet when this extension is loaded into an
 * interpreter.
 */
package com.soltevo.contentdirector.Shell;

import tcl.lang.Extension;
import tcl.lang.Interp;

public class DevGet extends Extension
{
    public void init(Interp interp)
    {
        // Create the extended commands.
        DevGetCmd  m_devGetCmd  = null;

        try
        {
            m_devGetCmd  = new DevGetCmd();
        }
        catch (Exception e)
        {
            // On a constructor failure the error is printed and devGet stays unregistered, while
            // init itself returns normally.
            System.err.println("Cannot get DevGetCmd");
            e.printStackTrace();
        }

        if (m_devGetCmd != null) {
            interp.createCommand( "devGet", m_devGetCmd );
        }
    }
}
