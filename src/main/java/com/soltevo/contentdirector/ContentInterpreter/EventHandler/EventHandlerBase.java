/*
 * Contract for assignment handlers, called in the order initializeHandler, process,
 * finalizeHandler.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

public interface EventHandlerBase {

    public void process();
    public void initializeHandler();
    public void finalizeHandler();

}
