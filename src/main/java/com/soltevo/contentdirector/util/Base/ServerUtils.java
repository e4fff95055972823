package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Objects.FrontEnd.Server;

public class ServerUtils {

    /**
     * Object: ServerUtils
     * Functionality: make the test more readable than bitwise test on mode.
     * isGroupLeader(): is the server a Group Leader.
     * Inputs:
     *    mode (int): The mode to be tested, supplied in int or Object form.
     *
     **/

    public static final boolean isGroupLeader( int mode )
    {
        // Bit 0x0001 of the mode mask.
        if ( (mode & 0x0001)  > 0 )
            return true;
        return false;
    }

    public static final boolean isGroupLeader( Server serv )
    {
        // serv must not be null.
        return isGroupLeader( serv.getModeMask() );
    }

    //
    // isGroupMember(): is the server a Group Member.
    //

    public static final boolean isGroupMember( int mode )
    {
        // Bit 0x0002; a server can have both this bit and the leader bit.
        if ( (mode & 0x0002) > 0 )
            return true;
        return false;
    }

    public static final boolean isGroupMember( Server serv )
    {
        return isGroupMember( serv.getModeMask() );
    }

    //
    // isCache(): Server is a cache.
    //

    public static final boolean isCache( int mode )
    {
        // Bit 0x0020.
        if ( (mode & 0x0020) > 0 )
            return true;
        return false;
    }

    public static final boolean isCache( Server serv )
    {
        return isCache( serv.getModeMask() );
    }

    //
    // isCCM(): CCM Mode Mask = 0004.
    //

    public static final boolean isCCM( int mode )
    {
        // Bit 0x0004.
        if ( (mode & 0x0004) > 0 )
            return true;
        return false;
    }

    public static final boolean isCCM( Server serv )
    {
        return isCCM( serv.getModeMask() );
    }

    //
    // isPotentialGL(): potential group leader.
    //

    public static final boolean isPotentialGL( int mode )
    {
        // Bit 0x0080.
        if ( (mode & 0x0080)  > 0 )
            return true;
        return false;
    }

    public static final boolean isPotentialGL( Server serv )
    {
        return isPotentialGL( serv.getModeMask() );
    }

    //
    // isUnknown(): unknown Mode Mask = 0040.
    //

    public static final boolean isUnknown( int mode )
    {
        // Bit 0x0040.
        if ( (mode & 0x0040) > 0 )
            return true;
        return false;
    }

    public static final boolean isUnknown( Server serv )
    {
        return isUnknown( serv.getModeMask() );
    }

}
