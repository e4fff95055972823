/*
 * RemoteException subtype with an optional message, so RemoteException handlers also catch it.
 */
package com.soltevo.contentdirector.Objects.Exceptions;

import java.rmi.RemoteException;

public class UtilBadRegularExpression extends RemoteException
{
    public UtilBadRegularExpression() {}
    public UtilBadRegularExpression( String szMessage ) { super(szMessage); }
}
