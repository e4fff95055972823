package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.BackEnd.BackendServer;

/**
 * Each call returns an int status rather than throwing, so callers must check the result
 * themselves.
 */
public interface IBELoadBalancer {

    public int addToRotation(BackendServer BS);

    public int removeFromRotation(BackendServer BS);

    /**
     * Takes names, not server objects, so it acts on a whole cluster and group at once.
     */
    public int getAllInRotation(String sclusterName, String sgroupName);

    /**
     * Enable and drain are set together in one call, so both flags must be given even when only
     * one changes.
     */
    public int setStatus(BackendServer t_BS, boolean ibEnable, boolean ibDrain);

}
