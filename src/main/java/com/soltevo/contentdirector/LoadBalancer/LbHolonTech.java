/*
 * A load-balancer type whose rotation and status operations print a label and then hand the
 * balancer's IP address and the request to static native methods. Those methods come from a
 * library loaded when the class is initialized, and each operation returns whatever int its native
 * call gives back. Field storage and construction come entirely from LbBase. A main method builds
 * one instance and one BackendServer and drives every operation in turn, including all four
 * setStatus flag combinations.
 */
package com.soltevo.contentdirector.LoadBalancer;

import com.soltevo.contentdirector.Objects.BackEnd.BackendServer;

/**
 * Implementation for the LbHolonTech Load Balancer interface
 */

public class LbHolonTech extends LbBase
{
    // Default constructor
    public LbHolonTech()
    {
    }

    // Constructor
    public LbHolonTech(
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
     * Build a copy of this LbHolonTech object.
     */

    public LbHolonTech( LbHolonTech source )
    {
        super( source );
    }

	static
	{
		// Runs once when the class is initialized; if the native library cannot be found,
		// System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used, so the
		// library must be on java.library.path.
		System.loadLibrary( "HolonTechApi" );
	}

	// Wrappers for the HolonTech Load Balancer
	public int addToRotation( BackendServer backendServer )
	{

	    // Wrapper code
        int exitStatus = -1;
	    System.out.println( "HolonTech addToRotation" );
	    System.out.println(
	        "   sending " + getIpAddress() + backendServer );

		// The printed lines are only a trace; the returned status comes from the native call.
		return JoinToCluster( getIpAddress(), backendServer );

	}

	// Wrappers for the HolonTech Load Balancer
	public int removeFromRotation( BackendServer backendServer )
	{

	    // Wrapper code
        int exitStatus = -1;
	    System.out.println( "HolonTech removeFromRotation" );

		return RemoveFromCluster( getIpAddress(), backendServer );

	}

	public int getAllInRotation( String siteId, String verticalId)
	{
	    // Wrapper code
        int exitStatus = -1;
	    System.out.println( "HolonTech getAllInRotation: need to return BackendServerList" );

		// The result is the native call's int status, not a list of servers.
		return EnumClusterMembers( getIpAddress(), siteId, verticalId);
	}

	public int setStatus(
		BackendServer backendServer,
		boolean isOnline,
		boolean canContinue )
	{

	    // Wrapper code
        int exitStatus = -1;

		// Exactly one branch matches because the four branches cover every pair of flags, so
		// exitStatus always ends up as a native result; for example, isOnline true with
		// canContinue true calls AppPartialOnline.
		if ( isOnline && ! canContinue )
		{
		    System.out.println( "HolonTech AppOnline" );
			exitStatus = AppOnline( getIpAddress(), backendServer );
		}
		else if ( isOnline && canContinue )
		{
		    System.out.println( "HolonTech AppPartialOnline" );
			exitStatus = AppPartialOnline( getIpAddress(), backendServer );
		}
		else if ( ! isOnline && ! canContinue )
		{
		    System.out.println( "HolonTech AppOffline" );
			exitStatus = AppOffline( getIpAddress(), backendServer );
		}
		else if ( ! isOnline && canContinue )
		{
		    System.out.println( "HolonTech AppGracefulOffline" );
			exitStatus = AppGracefulOffline( getIpAddress(), backendServer );
		}

		return exitStatus;
	}

    /**
     * Static native entry points bound through the library loaded above; each takes the balancer's
     * IP address as its first argument.
     */
    public static native int JoinToCluster(
        String lbIpAddress,
        BackendServer backendServer );

    public static native int RemoveFromCluster(
        String lbIpAddress,
        BackendServer backendServer );

    public static native int EnumClusterMembers(
        String lbIpAddress,
        String siteId,
        String verticalId);

    public static native int AppOnline(
        String lbIpAddress,
        BackendServer backendServer );

    public static native int AppPartialOnline(
        String lbIpAddress,
        BackendServer backendServer );

    public static native int AppOffline(
        String lbIpAddress,
        BackendServer backendServer );

    public static native int AppGracefulOffline(
        String lbIpAddress,
        BackendServer backendServer );

    public static void main(String arg[])
    {
        final String siteId = "Boston";
        final String verticalId = "255.255.255.255";

        int lbId = 101;
        String lbHostname = "lbHostname";
        String lbIpAddress = "100.101.102.103";
        String lbVendorName = "WebManage";
        String lbNSIpAddress = siteId;
        int lbNSId = 201;

        // Declared as LbBase so the calls below go through the abstract methods and dispatch to
        // this class.
        LbBase pcl =
            new LbHolonTech(
                lbId, lbHostname, lbIpAddress,
                lbVendorName, lbNSIpAddress, lbNSId );

        String besHostname = "besHostname";
        String besIpAddress = "203.0.113.203";
        int besId = 1119;
        int next = 1;

        BackendServer backendServer =
            new BackendServer(
                besHostname, besIpAddress, besId, next, siteId, verticalId);

        pcl.addToRotation( backendServer );
        pcl.removeFromRotation( backendServer );
        pcl.getAllInRotation( siteId, verticalId);
        // Runs the four flag combinations in the order partial online, online, graceful offline,
        // offline.
        pcl.setStatus( backendServer, true, true );
        pcl.setStatus( backendServer, true, false );
        pcl.setStatus( backendServer, false, true );
        pcl.setStatus( backendServer, false, false );
    }

}
