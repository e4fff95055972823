/*
 * Hands a socket to an implementation, which then starts reading from it.
 */
package com.soltevo.contentdirector.rpc;

interface ISocketReader {
  void startRead(socket s);
}
