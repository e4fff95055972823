package com.soltevo.contentdirector.Interfaces.BackEnd;

/**
 * The value counts bytes, not percent.
 */
public interface IProgressReport
{
    /**
     * Return the number of bytes transfered
     * @return Number of bytes transfered
     */
    public long getProgress();
}
