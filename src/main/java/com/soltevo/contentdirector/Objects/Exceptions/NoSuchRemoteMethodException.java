/*
 * RemoteException subtype naming a remote method that was not recognised. The name appears only in
 * toString, because the superclass message is left unset.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

import java.rmi.RemoteException;

public class NoSuchRemoteMethodException extends RemoteException
{

    public NoSuchRemoteMethodException(String szRemoteMethod)
    {
        super();
        m_szRemoteMethod = szRemoteMethod;
    }

    /**
     * A null method name prints as the text null.
     */
    public String toString()
    {
        return new StringBuffer("NoSuchRemoteMethodException: ").
                        append(m_szRemoteMethod).
                        append(" not recognized.").
                        toString();
    }

    private String m_szRemoteMethod = null;
}
