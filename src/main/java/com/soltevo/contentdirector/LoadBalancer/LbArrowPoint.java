/*
 * A load-balancer type that keeps the address fields held by LbBase and answers the four rotation
 * and status operations by printing a label to standard output, returning -1 from each without
 * sending anything elsewhere. The constructors only pass their arguments or source object on to
 * LbBase.
 */
package com.soltevo.contentdirector.LoadBalancer;

import com.soltevo.contentdirector.Objects.BackEnd.BackendServer;

/**
 * Implementation for the LbArrowPoint Load Balancer interface
 */

public class LbArrowPoint extends LbBase
{
    // Default constructor
    public LbArrowPoint()
    {
    }

    // Constructor
    public LbArrowPoint(
        int id,
        String hostname,
        String ipAddress,
        String vendorName,
        String networkSegmentIpAddress,
        int networkSegmentId )
    {
        super(
            id,
            hostname,
            ipAddress,
            vendorName,
            networkSegmentIpAddress,
            networkSegmentId );
    }

    /**
     * Build a copy of this LbArrowPoint object.
     */

    public LbArrowPoint( LbArrowPoint source )
    {
        // A null source leaves every field at the LbBase defaults of 0 and empty strings.
        super( source );
    }

    // Wrappers for the ArrowPoint Load Balancer
    public int addToRotation( BackendServer backendServer )
    {

        int exitStatus = -1;

        // Wrapper code
        System.out.println( "ArrowPoint addToRotation" );
        // The balancer's IP address and the server's string form are joined with no separator, so
        // the printed line depends on how BackendServer renders itself.
        System.out.println(
            "   sending " + getIpAddress() + backendServer );

        return exitStatus;

    }

    // Wrappers for the ArrowPoint Load Balancer
    public int removeFromRotation( BackendServer backendServer )
    {

        int exitStatus = -1;

        // Wrapper code
        System.out.println( "ArrowPoint removeFromRotation" );

        return exitStatus;

    }

    public int getAllInRotation( String siteId, String verticalId)
    {
        int exitStatus = -1;

        // Wrapper code
        System.out.println( "ArrowPoint getAllInRotation: need to return BackendServerList" );

        return exitStatus;

    }

    public int setStatus(
        BackendServer backendServer,
        boolean isOnline,
        boolean canContinue )
    {

        // The two flags pick one of four labels: online without canContinue prints AppOnline,
        // online with it prints AppPartialOnline, and the offline pair works the same way; the
        // four branches cover every combination and -1 is returned in each.
        int exitStatus = -1;

        // Wrapper code

        if ( isOnline && ! canContinue )
        {
            System.out.println( "ArrowPoint AppOnline" );
        }
        else if ( isOnline && canContinue )
        {
            System.out.println( "ArrowPoint AppPartialOnline" );
        }
        else if ( ! isOnline && ! canContinue )
        {
            System.out.println( "ArrowPoint AppOffline" );
        }
        else if ( ! isOnline && canContinue )
        {
            System.out.println( "ArrowPoint AppGracefulOffline" );
        }

        return exitStatus;

    }

}
