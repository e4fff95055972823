/*
 * Names the configuration key and its two accepted values for choosing a socket reader, and
 * declares the method that returns one.
 */
package com.soltevo.contentdirector.rpc;

public interface ISocketReaderFactory {
  public static final String SOCKET_READER_IMPL = "socket_reader_impl";
  public static final String SELECT_SOCKET_READER_IMPL = "impl_select";
  public static final String THREAD_SOCKET_READER_IMPL = "impl_thread";

  ISocketReader getSocketReader();
}
