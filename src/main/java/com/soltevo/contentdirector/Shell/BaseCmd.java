/*
 * Supplies subclasses with the client from DevUtilCmd.getClient(), turning a null client into an
 * exception before any server call.
 */
package com.soltevo.contentdirector.Shell;

import com.soltevo.contentdirector.Objects.CdFramework.CdClient;

public class BaseCmd
{
	protected CdClient client() throws Exception
	{
        CdClient cdClient = DevUtilCmd.getClient();

        if (cdClient == null) {
            throw new Exception("Not connected to CD servers");
        }

        return cdClient;
	}


}
