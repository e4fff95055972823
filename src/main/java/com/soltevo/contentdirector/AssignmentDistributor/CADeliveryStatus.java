/*
 * Immutable snapshot of a distribution: how many group leaders reported out of the total, plus a
 * progress value.
 */
package com.soltevo.contentdirector.AssignmentDistributor;

/** Data ob returned to Job to provide detailed information on distribution. */

public class CADeliveryStatus {
    
    int totalGL;
    int reported;
    long progress;
    
    /**
     * Package-private, so only distributor code builds these.
     */
    CADeliveryStatus( int totalGL, int reported, long progress )
    {
        this.totalGL = totalGL;
        this.reported = reported;
        this.progress = progress;
    }

    public int getTotalGrpLdrs(){ return totalGL; }
    public int getReportedGrpLdrs(){ return reported; }
    public long getProgress(){ return progress; }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer( "DeliveryStatus: " );
        // For 3, 5 and 40, toString yields "DeliveryStatus: 3 of 5 reporting. Progress: 40".
        sb.append( reported ).append( " of " ).append( totalGL ).append( " reporting. " );
        sb.append( "Progress: ").append( progress );
        return sb.toString();
    }
}
