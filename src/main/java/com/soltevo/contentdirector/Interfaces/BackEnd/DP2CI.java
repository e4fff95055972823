package com.soltevo.contentdirector.Interfaces.BackEnd;

import com.soltevo.contentdirector.Objects.Common.Progress;

import java.io.InputStream;

/**
 * Callback interface from the DataProvider to the content interpreter (by way of SendDataProduct)
 *
 */
public interface DP2CI
{
    /**
     * The stream handed over carries the data product body; the id ties later abort and progress
     * calls to this same transfer.
     */
    public void notifyDataProductReady(long streamId, InputStream stream);
    /**
     * Aborting returns the progress reached so far, so a caller can record how much was sent
     * before the stop.
     */
    public Progress notifyDataProductAbort(long streamId);
    public Progress progressRequest(long streamId);
}
