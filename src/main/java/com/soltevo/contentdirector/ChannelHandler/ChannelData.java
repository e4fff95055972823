/*
 * Holds, without setters, the inputs for one ChannelHandler run: the channels to act on, the
 * action byte, the notifier that reports replies, and the client that supplies the thread pool and
 * the remote interface.
 */
package com.soltevo.contentdirector.ChannelHandler;

import com.soltevo.contentdirector.Interfaces.Common.IChannelNotifier;
import com.soltevo.contentdirector.Interfaces.Common.IGCDPClient;

import java.util.Vector;

public class ChannelData
{
   /**
    * The action is not checked here; ChannelHandler's constructor rejects anything outside 1 to 5.
    * The notifier may be null, and then no listener is registered.
    */
   public ChannelData( Vector channels,
                       byte   action, 
                       IChannelNotifier notifier, 
                       IGCDPClient client )
   {
      m_channels = channels;
      m_action   = action;
      m_client   = client;
      m_notifier = notifier;
   }
   Vector getChannels() { return m_channels; }
   byte getAction() { return m_action; }
   IGCDPClient getClient() { return m_client; }
   IChannelNotifier getNotifier() { return m_notifier; }
   
   private Vector m_channels;
   private byte   m_action;
   private IGCDPClient m_client;
   private IChannelNotifier m_notifier;
}
