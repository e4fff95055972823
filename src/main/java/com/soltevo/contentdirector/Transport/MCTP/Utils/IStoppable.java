/*
 * Single-method contract for objects that can be told to stop.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

public interface IStoppable {
 public void stop();
}
