/*
 * Read-only view of one performance event: component, module and event ids, a timestamp, numeric
 * ids and attributes, file name, extra string and record.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface IPerfEvent
{
    public int getComponentId();
    public int getModuleId();
    public int getEventId();

    public long getTimeStamp();

    public long getJobId();
    public long getAssignmnetId();
    public long getProductId();
    public long getClientId();
    public long getSegmentId();
    
    public long getChannelId();
    public long getStreamId();
    public long getBurstNumber();
    public long getAddAttrib1();
    public long getAddAttrib2();

    public String getFileName();

    public String getAddString();

    public String getRecord();

    /**
     * deReference is the one method here that is not a getter.
     */
    public void deReference();
}
