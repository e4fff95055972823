package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;

/**
 * Registered through GCDP2FESApi.addNetSegListener; replies are matched to a listener by cookie.
 */
public interface INetSegListener {
    /** 
     * getCookie - Return the cookie of the message sent to the BES
     * @return the cookie
     */
    public long getCookie();
    
    /**
     * Callback to indicate to the client that the state of
     * members for a NetSegment has been received from the BES
     * @param _status generic status code
     * @param _netSegConfig The network segment to which the reported members belong
     */
    public boolean notify(int _status,
            NetSegmentConfig _netSegConfig,
            HostInfo[] _reports);
}
