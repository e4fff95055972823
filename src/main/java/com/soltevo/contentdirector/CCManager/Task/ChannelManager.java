package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.util.Vector;

/**
 * Holds a task's destination channels and keeps their group leaders current.
 */
class ChannelManager
{
	private static final int MOD_ID = 1;

	private IComponentLogger trace;
	private Vector channels;

	ChannelManager( IComponentLogger log )
	{
		trace = log;
		channels = new Vector();
	}

	void initialize( Vector v )
	{
		// Keeps the caller's vector rather than a copy; a null becomes an empty list.
		channels = (v == null) ? new Vector() : v;
	}

	void clear()
	{
		channels = new Vector();
	}

	Vector getChannels()
	{
		return channels;
	}

	/**
	 * Moves every channel led by the old group leader to the new one.
	 * @return true if one of this task's channels was led by the old group leader
	 */
	boolean notifyGrpLdrChange( Server oldGrpldr, Server newGrpldr )
	{
		boolean found = false;
		for( int i = 0; i < channels.size(); i++ ) {
			Channel c = (Channel) channels.get( i );
			Server gl = c.getGroupLeader();
			// Group leaders are matched by id, not by object, and channels with no group leader
			// are left alone. oldGrpldr must not be null.
			if( gl != null && gl.getId() == oldGrpldr.getId() ) {
				c.setGroupLeader( newGrpldr );
				found = true;
				if( trace.isTraceEnabled( 4, MOD_ID ) ) {
					trace.traceMessage( 4, MOD_ID, "channel " + c.getName() + " now led by " + newGrpldr.getIpAddress() );
				}
			}
		}
		return found;
	}
}
