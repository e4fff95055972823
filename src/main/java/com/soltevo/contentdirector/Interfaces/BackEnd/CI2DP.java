package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.Common.Progress;

/**
 * Callback interface from the content intersection - SendDataProduct to the Intersection
 *
 */
public interface CI2DP
{
    /**
     * Called once a data product has finished, with the final progress for that product id; the
     * report is passed in, not returned, so the caller decides its content.
     */
    public void notifyDataProductCompleted(long dataProductId, Progress report);
}
