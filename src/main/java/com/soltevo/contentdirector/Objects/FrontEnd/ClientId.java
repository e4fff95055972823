/*
 * Wraps a client id string, given directly or hex-encoded from bytes, and uses that string for
 * hashing, equality and display.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.util.Base.ByteUtils;

public class ClientId
{
  private String id;

  public ClientId(String s)
  {
	id = s;
  }

  public ClientId(byte[] bs) // Hex-encode the bytes
  {
	id = ByteUtils.bytesToHex(bs);
  }

  @Override
  public int hashCode()
  {
	return id.hashCode();
  }

  @Override
  public boolean equals(Object o)
  {
	return id.equals(((ClientId)o).id);
  }
  
  public String toString()
  {
	return id;
  }
}
