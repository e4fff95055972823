/*
 * Tracks one channel's reply: when it arrived, the code reported, and a state for each back-end
 * member keyed by client ID. ChannelHandler creates one status per channel, calls update() when
 * the group leader answers or fails, and reads hasReplied() and the member counts. Member states
 * change only through update().
 */
package com.soltevo.contentdirector.ChannelHandler;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ClientId;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ChannelStatus
{
   /**
    * Every member starts in ChannelMember's initial state 2, so it counts as offline until a reply
    * sets its state. m_replied starts at 0, meaning no reply yet.
    */
   ChannelStatus( Channel chnl, int action )
   {
      m_channelID = new ClientId(chnl.getGroupLeader().getClientId());
      m_action = action;
      m_trace = m_trace;
      m_replied   = 0;
      m_status    = 0;

      Vector backEnds = chnl.getBackendServers();
      m_members = new HashMap(backEnds.size());
      if (backEnds != null)
      {
         for ( int i = 0; i < backEnds.size(); i++ )
         {
            Server s = (Server) backEnds.get(i);
            ClientId id = new ClientId(s.getClientId());
            ChannelMember member = new ChannelMember(s.getHostname());
            m_members.put( id, member );
         }
      }

      m_trace = LogFactory.instance().getComponentLog(MOD_ID);
      return;
   }

   void update( int status, HostInfo[] hi )
   {
      // The current time, a nonzero millisecond value, marks this status replied. With a null hi,
      // only the code is recorded and member states stay as they were.
      m_replied = System.currentTimeMillis();
      m_status  = status;
      if (hi != null)
      {
         for ( int i = 0; i < hi.length; i++ )
         {
            ClientId id = new ClientId( hi[i].m_hostID );
            ChannelMember member = (ChannelMember) m_members.get( id );
            if (member != null)
            {
               if (m_trace.isTraceEnabled(2,MOD_ID))
               {
                  m_trace.traceMessage(5,MOD_ID, String.valueOf(new StringBuffer(
                     String.valueOf(member)).append(" ").append((hi[i].m_hostState == 1) ? "ONLINE" : "OFFLINE")));
               }
               member.setState( hi[i].m_hostState );
            }
            else if (m_action == 4)
            {
               member = new ChannelMember( id.toString() );
               member.setState( hi[i].m_hostState );
               m_members.put( id, member );
            }
            else
            {
               if (m_trace.isTraceEnabled(2,MOD_ID))
               {
                  m_trace.traceMessage(2,MOD_ID, "No Member found by id: " + id );
               }
            }
         }
      }
   }
   int getCount()
   {
      return m_members.size();
   }
   int getOnline()
   {
      int cnt = 0;
      Iterator iter = m_members.values().iterator();
      while (iter.hasNext())
      {
         ChannelMember member = (ChannelMember) iter.next();
         if (member.getState() == 1)
         {
            cnt++;
         }
      }
      return cnt;
   }
   ArrayList getListOfOffline()
   {
      ArrayList l = new ArrayList();
      Iterator iter = m_members.values().iterator();
      while (iter.hasNext())
      {
         ChannelMember member = (ChannelMember) iter.next();
         if (member.getState() != 1)
         {
            l.add(member.toString());
         }
      }
      return l;
   }

   public String toString()
   {
      return m_channelID.toString();
   }

   /**
    * Zero means update() has never run.
    */
   boolean hasReplied()
   {
      return m_replied != 0;
   }

   private int         m_status;
   private long        m_replied;
   private int         m_action;
   private ClientId    m_channelID;
   private HashMap     m_members;
   private IComponentLogger m_trace;
   private static final int MOD_ID = 3;
}
