package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.BackEnd.BackendServer;

/**
 * Each call returns an int status rather than throwing, so callers must check the result
 * themselves.
 */
public interface IBELoadBalancer {

    public int addToRotation(BackendServer backendServer);

    public int removeFromRotation(BackendServer backendServer);

    /**
     * Takes a site id and a vertical id, not server objects.
     */
    public int getAllInRotation(String siteId, String verticalId);

    /**
     * Enable and drain are set together in one call, so both flags must be given even when only
     * one changes.
     */
    public int setStatus(BackendServer backendServer, boolean isOnline, boolean canContinue);

}
