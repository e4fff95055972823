package com.soltevo.contentdirector.AssignmentDistributor;

import java.util.Collection;

/**
 * Interface for accessing metadata after a distribution is complete.
 */

public interface IDistribReport {
    
    /** Does cleanup at completion of all deliveries. */
    public void close();
    
    // Accessors for all back-end hosts
    /** Status access for all members. */
    public Collection getGLInfo();  
    public long getSize();
    public int getType();
    /**
     * Site ID of the host the distribution originates from.
     */
    public int getHostSiteId();
    public long getProductId();
    public int getJobId();
    public long getCreateTime();
    public String getAssgnFilename();
    public String toString();
    
}
