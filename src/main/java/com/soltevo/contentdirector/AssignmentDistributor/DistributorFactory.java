package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.util.Base.BaseUtils;

/** Instantiates the concrete distributor class that
  * performs the actual distribution on behalf of each job.
  * Examines the calling context's parameters and decides which 
  * distributor class to instantiate.
  */
  
public class DistributorFactory {

    private DistributorFactory(){}    // can't instantiate

    public static IDistributor getDistributor( CADeliveryData data )
    {
        // Store-and-forward is used for deliverables of at least the configured size (KB)
        // going to at least the configured number of channels, unless "debug_never_snf" is set.
        
        IDistributor dist;
        // "debug_no_xport" wins over every other setting, so no real transfer happens when it is
        // set.
        if( BaseUtils.getCMProperty( "debug_no_xport", false ) ) dist = new DebugDistributor( data );
        else {
            // The size property is given in KB; with the default 5120 the threshold is 5120 * 1024
            // = 5,242,880 bytes.
            long minSize = 
                BaseUtils.getCMProperty( "delivery_min_snf_size", 5120L ) * 1024;
            int minGLs = 
                BaseUtils.getCMProperty( "delivery_min_snf_gls", 5 );
            // "debug_never_snf" defaults to true, so store-and-forward is only chosen when that
            // property is explicitly false.
            if( data.deliverable().getSize() >= minSize && data.channels().size() >= minGLs &&
                !BaseUtils.getCMProperty( "debug_never_snf", true ))
                    dist = new SNFDistributor( data );
            else dist = new StarDistributor( data );
        }
        return dist;
    }
}
