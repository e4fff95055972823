package com.soltevo.contentdirector.Interfaces.Common;

public interface IApiServer
{
    /**
     * Returns a plain Object, so the caller must cast it to the type expected for the group key.
     */
    public Object get(int intervalID, String sGroupKey) throws Exception;
}
