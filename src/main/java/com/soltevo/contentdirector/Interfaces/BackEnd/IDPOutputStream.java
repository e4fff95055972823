/*
 * Byte sink that IGCDP2BES.sendCA returns: callers write whole arrays or slices, then close, with
 * or without a status.
 */
package com.soltevo.contentdirector.Interfaces.BackEnd;

import java.io.IOException;

public interface IDPOutputStream
{
    public void write(byte[] bytes) throws IOException;
    public void write(byte[] bytes, int pos, int count) throws IOException;
    public void close(int status);
    public void close();
}
