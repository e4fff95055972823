package com.soltevo.contentdirector.DbLogger;

import com.soltevo.contentdirector.Objects.Common.UserLogMessage;

import java.util.Vector;

/**
 * Component of the DbLogger that collects loggable events
 * for on-demand retrieval.  Holds at most 500 messages; the
 * oldest is dropped when a new one arrives at the limit.
 */


public class MessageCache extends Vector
{
	private Vector m_Messages;

	public boolean flush(int iStart)
	{
		boolean bRetVal = false;

		synchronized(this)
		{
			// Walks backward so removals don't shift lower indices; drops the first iStart
			// messages, returning false if iStart is zero or less.
			for (int i = iStart - 1; i >= 0; i--)
			{
				this.removeElementAt(i);
				bRetVal = true;
			}
		}

		return bRetVal;
	}


	public Vector retrieve(int iStart)
	{
		Vector v = new Vector();
		synchronized(this)
		{
			int sz = this.size();
			// An iStart at or past the size gives an empty vector.
			for (int i = iStart ; i < sz; i++)
			{
				v.add(this.elementAt(i));
			}

		}

		return v;
	}


	public boolean addMsg(UserLogMessage oUlm)
	{
		boolean bRetVal = false;

		if (this.size() == 500)
		{
			this.removeElementAt(0);
			bRetVal = true;
		}

		this.add(oUlm);

		return bRetVal;
	}
}
