/*
 * Operations an object pool offers: creating, validating and expiring pooled objects, and checking
 * them out and in; create and checkOut may throw.
 */
package com.soltevo.contentdirector.util;

public interface IObjectPool
{
    public Object create() throws Exception;
    public boolean validate(Object o);
    public void expire(Object o);
    public void checkIn(Object o);
    public Object checkOut() throws Exception;
}
