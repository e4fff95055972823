package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.Interfaces.Common.IApiServer;

//
// The place holder object for the ApiServer
//
class StubApiServer implements IApiServer
{
    public StubApiServer() {}

    /**
     * Every lookup throws, so any call made before the real server replaces this stub fails at
     * once.
     */
    public Object get( int componentId, String apiName )
        throws Exception
    {
        throw (new Exception( "You are trying to use the StubApiServer.  Your main application is probably not done initializing yet." ));
    }   // end method

}
