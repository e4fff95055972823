/*
 * Bundles the inputs handed to a distributor when it is built: channel list, job, deliverable,
 * GCDP client, report notifier and a quorum. Both constructors store the references as given, and
 * the first one sets quorum to 100. The distributor factory reads the deliverable's size and the
 * channel count to pick a distributor.
 */
package com.soltevo.contentdirector.AssignmentDistributor;

import com.soltevo.contentdirector.Interfaces.Common.ICAReportNotifier;
import com.soltevo.contentdirector.Interfaces.Common.IGCDPClient;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.ContentAssignment.IDeliverable;

import java.util.Vector;

/** A struct for holding the parameters and data passed in to
  * the distributors on construction.
  */
 
 public class CADeliveryData {

    private Job job;
    private int quorum;
    private IDeliverable deliverable;
    /**
     * Raw Vector; the debug distributor casts each element to Channel.
     */
    private Vector channels;
    private IGCDPClient client;
    private ICAReportNotifier notifier;
    
    /** Constructor; quorum defaults to 100 */
    public CADeliveryData( Vector channels, Job job, IDeliverable deliverable, IGCDPClient client, ICAReportNotifier notifier )
    {
        this.channels = channels;
        this.job = job;
        this.deliverable = deliverable;
        this.client = client;
        this.notifier = notifier;
        this.quorum = 100;
    }

    /** Constructor with quorum */
    public CADeliveryData( Vector channels, Job job, IDeliverable deliverable, IGCDPClient client, ICAReportNotifier notifier, int quorum )
    {
        this.channels = channels;
        this.job = job;
        this.deliverable = deliverable;
        this.client = client;
        this.notifier = notifier;
        // Stored unchecked, so any int, including 0 or above 100, is kept as passed.
        this.quorum = quorum;
    }
 
    /** Accessors */
    public Job job(){ return job; }
    public int quorum(){ return quorum; }
    public IDeliverable deliverable(){ return deliverable; }
    public Vector channels(){ return channels; }
    public IGCDPClient getClient(){ return client; }
    public ICAReportNotifier getNotifier(){ return notifier; }
}
