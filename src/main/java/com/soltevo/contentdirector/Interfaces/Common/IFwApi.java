/*
 * Calls an operation by name, with arguments and their Class types.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface IFwApi
{
    public Object invoke(String sOperation, Object[] infoArray, Class[] paramArray) throws Exception, NoSuchMethodException;
}
