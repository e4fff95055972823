/*
 * Callback contract: an implementation receives one object to process through process.
 */
package com.soltevo.contentdirector.rpc;

interface IProcessor {
  void process(Object o);
}
