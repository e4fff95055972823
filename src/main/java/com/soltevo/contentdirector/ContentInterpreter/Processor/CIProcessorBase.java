/*
 * Declares what a content interpreter processor offers: handling publish and configuration
 * commands, setting and querying an assignment failure state, and initialization and finalization
 * hooks.
 */
package com.soltevo.contentdirector.ContentInterpreter.Processor;

public interface CIProcessorBase {

    public abstract void processPublishCmd(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws java.io.IOException;

    public abstract void processConfigCmd(com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd cmd) throws java.io.IOException;

    public abstract void setAssignmentFailed(long errcode);

    public abstract boolean isAssignmentFailed();

    public abstract void initializeCIP();

    public abstract void finalizeCIP();

}
