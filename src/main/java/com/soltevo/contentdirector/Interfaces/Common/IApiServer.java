package com.soltevo.contentdirector.Interfaces.Common;

public interface IApiServer
{
    /**
     * Returns a plain Object, so the caller must cast it to the type expected for the API name.
     */
    public Object get(int componentId, String apiName) throws Exception;
}
