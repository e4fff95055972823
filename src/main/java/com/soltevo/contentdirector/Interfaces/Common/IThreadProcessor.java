package com.soltevo.contentdirector.Interfaces.Common;

/**
 * Interface to be implemented by objects to which 
 * a request can be added while running on the thread
 * 
 *
 */

public interface IThreadProcessor
{
    /**
     * Takes a request and returns its result, both as plain Object, so callers must cast.
     */
    public Object process(Object request);    
}
