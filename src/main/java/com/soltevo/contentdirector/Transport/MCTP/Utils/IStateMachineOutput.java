/*
 * Callback taking a previous state and an input, returning a boolean.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

public interface IStateMachineOutput {
    boolean output(int previousState, int input);
}
