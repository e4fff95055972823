/*
 * Reference counting for pooled objects; FreeObjectList reuses an object once decreaseRef returns
 * true.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

public interface IReferencedObject {
    public void initRef();
    public void initRef(int init);
    public void reference();
    public boolean decreaseRef();
}
