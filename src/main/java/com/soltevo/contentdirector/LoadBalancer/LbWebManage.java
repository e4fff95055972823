/*
 * A load-balancer type that reuses LbBase for its fields and construction and implements the
 * rotation and status operations as console output only, returning -1 from each.
 */
package com.soltevo.contentdirector.LoadBalancer;

import com.soltevo.contentdirector.Objects.BackEnd.BackendServer;

/**
 * Implementation for the LbWebManage Load Balancer interface
 */

public class LbWebManage extends LbBase
{
    // Default constructor
    public LbWebManage()
    {
    }

    // Constructor
    public LbWebManage(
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
     * Build a copy of this LbWebManage object.
     */

    public LbWebManage( LbWebManage source )
    {
        // A null source leaves the LbBase defaults in place.
        super( source );
    }

    // Wrappers for the WebManagement Load Balancer
    public int addToRotation( BackendServer backendServer )
    {

        int exitStatus = -1;

        // Wrapper code
        System.out.println( "WebManage addToRotation" );
        // Prints the balancer's IP address directly followed by the server's string form, with no
        // separator between them.
        System.out.println(
            "   sending " + getIpAddress() + backendServer );

        return exitStatus;

    }

	public int removeFromRotation( BackendServer backendServer )
	{

		int exitStatus = -1;

		// Wrapper code
		System.out.println( "WebManage removeFromRotation" );

		return exitStatus;

	}
	/**
	 * Prints a fixed message and returns -1 whatever siteId and verticalId hold.
	 */
	public int getAllInRotation( String siteId, String verticalId)
	{
		int exitStatus = -1;

		// Wrapper code
		System.out.println( "WebManage getAllInRotation: need to return BackendServerList" );

		return exitStatus;

	}

    /**
     * The two flags select one of four labels: online alone is AppOnline, online with canContinue
     * is AppPartialOnline, offline alone is AppOffline, and offline with canContinue is
     * AppGracefulOffline; whichever prints, -1 is returned.
     */
    public int setStatus( BackendServer backendServer, boolean isOnline, boolean canContinue )
    {

        int exitStatus = -1;

        // Wrapper code

        if ( isOnline && ! canContinue )
        {
            System.out.println( "WebManage AppOnline" );
        }
        else if ( isOnline && canContinue )
        {
            System.out.println( "WebManage AppPartialOnline" );
        }
        else if ( ! isOnline && ! canContinue )
        {
            System.out.println( "WebManage AppOffline" );
        }
        else if ( ! isOnline && canContinue )
        {
            System.out.println( "WebManage AppGracefulOffline" );
        }

        return exitStatus;
    }


}
