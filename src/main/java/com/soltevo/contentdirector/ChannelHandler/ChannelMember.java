/*
 * Pairs a member name with an integer state that starts at 2; ChannelStatus treats state 1 as
 * online.
 */
package com.soltevo.contentdirector.ChannelHandler;

class ChannelMember
{
   ChannelMember(String name)
   {
      m_member = name;
      m_state  = 2;
   }
   void setState( int state )
   {
      m_state = state;
   }
   int getState()
   {
      return m_state;
   }
   public String toString()
   {
      return m_member;
   }
   private int m_state;
   private String m_member;
}
