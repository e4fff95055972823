/*
 * Contract a distributor offers to callers, combining the post-delivery report, thread and abort
 * interfaces with status queries and result callbacks. The distributor factory returns
 * implementations of it.
 */
package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Interfaces.Common.IAbortable;
import com.soltevo.contentdirector.Interfaces.Common.IJavaThread;
import com.soltevo.contentdirector.Objects.Common.HostCAReport;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

/**
 * Operations called by 3rd party clients. Concrete implementations handle impl.
 */
 
public interface IDistributor extends IDistribReport, IJavaThread, IAbortable {

    public void notifyGrpLdrChange( Server glOld, Server glNew );
    public boolean isAborted();
    public IDistribReport generateDistribReport() throws Exception;
    public long getCookie();
    public void notify( int resultCode, HostDescriptor hd, String channel, long productId );
    /**
     * Full result form, carrying state, progress and per-host reports; the debug distributor calls
     * it with state 8, progress 1 and one report per back-end server.
     */
    public void notify( int resultCode, HostDescriptor hd, String channel, long productId, int state, int progress, HostCAReport[] reports );
    public void updateStatus();
    public CADeliveryStatus getDeliveryStatus();
    public boolean isQuorumAchieved();
    public boolean allResponded();
    public int getCountProcessed();
    
}
