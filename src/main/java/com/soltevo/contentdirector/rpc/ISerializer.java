/*
 * Converts a Serializable object to an XML string and back, reading from bytes, a byte range or a
 * string.
 */
package com.soltevo.contentdirector.rpc;

import java.io.Serializable;

public interface ISerializer {
  public String javaToXML(Serializable _obj);
  public Serializable XMLTojava(byte[] _data);
  public Serializable XMLTojava(byte[] _data, int _index, int _len);
  public Serializable XMLTojava(String _str);
}
