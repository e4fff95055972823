package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.Common.HostAddress;

import java.net.InetAddress;

/**
 * Holds one host whose address is exposed as both InetAddress and string, and whose request and
 * transfer channels each have their own port and protocol.
 */
public interface ICCMconfig {

    /**
     * Method to set the protocols and ports for the GCDP listeners
     * against which the BE_SAG will connect
     */

    public boolean setCCMconfig(HostAddress host);

    public InetAddress getCCMconfigInetAddress();

    public String getCCMconfigIPstring();

    public int getCCMconfigReqPort();

    public int getCCMconfigXferPort();

    public String getCCMconfigReqProtocol();

    public String getCCMconfigXferProtocol();

}
