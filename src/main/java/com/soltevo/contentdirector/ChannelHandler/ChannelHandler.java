/*
 * Sends one multicast group configuration request per channel to that channel's group leader, then
 * waits until every leader has answered, the run is aborted, or a wait times out. The constructor
 * builds a table that maps each group leader's client ID to a ChannelStatus. run() registers this
 * object with the notifier, sends each request through a RequestThread on the pool or on a new
 * thread, and then blocks in waitToComplete(). Replies arrive through notify(), and failures come
 * from RequestThread or sendRequest(). Both go through updateTable(), which marks a status replied
 * and wakes the waiting thread once every entry has replied. getCount(), getOnline() and
 * getListOfOffline() then summarize member states across all channels.
 */
package com.soltevo.contentdirector.ChannelHandler;

import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.Interfaces.Common.IChannelListener;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.AddrManager;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Exceptions.CcmException;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ClientId;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;
import com.soltevo.contentdirector.util.IdFactory;
import com.soltevo.contentdirector.util.ThreadPool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ChannelHandler extends Thread implements IChannelListener
{
   /**
    * One minute in milliseconds: 1 × 60 × 1000 = 60000.
    */
   public static final int DEFAULT_WAIT = 1 * 60 *  1000;
   /**
    * Fallback of fifteen minutes (900000 ms) used when the namespace has no
    * ccm_workerchannel_max_wait value; it bounds each single wait in waitToComplete().
    */
   private static final long DEFAULT_MAX_WAIT_TIME = 15 * 60 * 1000;

   /**
    * Validates the action, reads the maximum wait and fills the table, but does not start the
    * thread; the caller must call start() for run() to send anything. An action outside 1 to 5
    * throws CcmException, so no handler is built for it.
    */
   public ChannelHandler( ChannelData data ) throws Exception
   {
      super ("ChannelHandler");

      m_data = data;
      m_replied = 0;
      m_aborted = false;
      // This cookie is passed with every request this handler sends.
      m_cookie  = IdFactory.nextId();
      m_table   = new Hashtable ();
      m_signal  = new Object ();
      
      int action = data.getAction();
      
      switch (action)
      {
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            break;
         default:
            throw new CcmException( 
               "Invalid channel action: " + action );
      }
      
      m_MAX_WAIT_TIME = NamespaceFactory.getNamespace().getLong(
         "ccm_workerchannel_max_wait", 
         DEFAULT_MAX_WAIT_TIME);
      
      // The table must exist before run() sends anything, so that an early reply finds its entry.
      buildTable();
   }

   /**
    * Sums member counts over all channels, including members added from action 4 replies.
    */
   public int getCount()
   {
      int count = 0;
      Enumeration e = m_table.elements();
      while (e.hasMoreElements())
      {
         ChannelStatus cs = (ChannelStatus) e.nextElement();
         count += cs.getCount();
      }
      return count;
   }

   /**
    * Counts members whose state is 1, the state ChannelStatus traces as ONLINE.
    */
   public int getOnline()
   {
      int count = 0;
      Enumeration e = m_table.elements();
      while (e.hasMoreElements())
      {
         ChannelStatus cs = (ChannelStatus) e.nextElement();
         count += cs.getOnline();
      }
      return count;
   }

   /**
    * Collects the names of members whose state is not 1, across all channels; the order follows
    * Hashtable enumeration and is unspecified.
    */
   public ArrayList getListOfOffline()
   {
      ArrayList a = new ArrayList();
      Enumeration e = m_table.elements();
      while (e.hasMoreElements())
      {
         ChannelStatus cs = (ChannelStatus) e.nextElement();
         a.addAll(cs.getListOfOffline());
      }
      return a;
   }

   /**
    * Acts only while the thread is alive. It sets the abort flag under the signal lock and wakes
    * waitToComplete(), so the wait ends without the remaining replies; the send loop in run() also
    * stops before further requests.
    */
   public void abort()
   {
      if (this.isAlive())
      {
         synchronized (m_signal)
         {
            if (traceInfo() )
            {
               traceInfo ( "abort requested" );
            }
            m_aborted = true;
            m_signal.notify();
         }
      }
   }

   public long getCookie() { return m_cookie; }

   /**
    * Counts updates applied to known table entries, not distinct channels; completion is decided
    * by allResponded().
    */
   public int status() { return m_replied; }

   /**
    * Notifier callback. The sender's host client ID must match a group leader ID from
    * buildTable(); otherwise updateTable() only traces it.
    */
   public void notify(
      int             code, 
      HostDescriptor  hd, 
      String          name, 
      HostInfo[] allHostInfo)
   {
      updateTable( new ClientId(hd.getHostClientID()), code, allHostInfo );
   }

   public void run()
   {
      try
      {
         Vector chnls = m_data.getChannels();
         
         // Registered before any request goes out so a fast reply is not missed; the finally block
         // removes the listener on every exit path.
         if (m_data.getNotifier() != null)
         {
            m_data.getNotifier().addChannelListener( this );
         }

         int i = 0;
         // Stops sending once abort is set; the wait loop then exits at once because it also
         // checks the flag.
         for ( ; i < chnls.size() && !m_aborted ; i++ )
         {
            sendRequest( (Channel) chnls.get(i) );
         }

         waitToComplete();
      }
      catch (Exception e)
      {
         if (traceException() )
         {
            traceException ( e );
         }
      }
      finally
      {
         if (m_data.getNotifier() != null)
         {
            m_data.getNotifier().removeChannelListener( this );
         }
      }
   }

   /**
    * Keys each ChannelStatus by its group leader's client ID. Two channels with the same leader
    * leave only the later status, because put replaces the earlier one.
    */
   private void buildTable() throws Exception
   {
      Vector chnls = m_data.getChannels();
      for ( int i = 0; i < chnls.size(); i++ )
      {
         Channel chnl = (Channel) chnls.get(i);
         ChannelStatus cs = new ChannelStatus( chnl, m_data.getAction() );
         Server grpLeader = chnl.getGroupLeader();
         m_table.put( new ClientId(grpLeader.getClientId()), cs );
      }
   }

   /**
    * Loops until allResponded() or abort, and each wait lasts at most m_MAX_WAIT_TIME. A notify
    * wakes it early and the loop rechecks; a wait of the full length sets abort. With 900000 ms, a
    * reply after 200000 ms gives elapsed 200000 and the loop repeats, while no reply for 900000 ms
    * ends it. The limit applies to each wait, so every wakeup restarts the timer.
    */
   private void waitToComplete()
   {
      synchronized ( m_signal )
      {
         try
         {
            // The condition is checked while m_signal is held, and updateTable() and abort()
            // notify only under the same lock, so a notify cannot slip in between the check and
            // the wait.
            while (!allResponded() && !m_aborted)
            {
               long start = System.currentTimeMillis();
               m_signal.wait(m_MAX_WAIT_TIME);
               long now = System.currentTimeMillis();
               long elapsed = now - start;
               
               if (elapsed >= m_MAX_WAIT_TIME)
               {
                  // we must have timed out waiting for the channel responses.
                  // set aborted so that 'we don't wait again'.
                  if (traceInfo() )
                  {
                     traceInfo ( "waitToComplete() timed out.  aborting." );
                  }
                  m_aborted = true;
               }
            }
         }
         catch ( InterruptedException e )
         {
            if (traceWarning() )
            {
               traceWarning ( "waitToComplete() interrupted" );
            }
         }
         catch ( Exception e )
         {
            if (traceException() )
            {
               traceException ( e );
            }
         }
      }
   }

   /**
    * Picks the host list for the action, wraps the call in a RequestThread and runs it
    * asynchronously. If anything throws before the request is handed off, the channel's entry is
    * recorded with code 18, so the wait does not stall on a reply that cannot come.
    */
   private void sendRequest( Channel chnl )
   {
      Server grpLeader = null;
      String hostName = chnl.getName();
      int retCode = 18;

      try
      {
         HostDescriptor grpLdrHD = null;
         HostInfo[] hi = null;

         grpLeader = chnl.getGroupLeader();
         grpLdrHD = CcmUtils.getHostDescriptor( grpLeader );

         // Example: action 5 goes out as type 2 with an empty host array, while actions 1 to 3
         // send every configured back end.
         byte type = m_data.getAction();
         switch ( type )
         {
            case 4: // no host list is sent.
               break;
            case 5: // sent as action 2 with an empty host list.
               hi = new HostInfo[0];
               type = 2;
               break;
            default: // the backend servers configured for the channel.
               hi = getHostInfoFromChannel( chnl );
         }

         RequestThread rt = new RequestThread(
            grpLdrHD,
            grpLeader.getHostname(),
            type,
            m_cookie,
            hostName,
            hi);

         // The pool is only tested for null here; the request is queued through the static
         // ThreadPool.queue.
         if (m_data.getClient().getThreadPool() != null)
         {
            ThreadPool.queue(rt);
         }
         else
         {
            new Thread( rt ).start();
         }
      }
      catch ( CcmException e )
      {
         if (traceError() )
         {
            traceError ( e.getMessage() );
         }
         // Update the table - we'll never hear back from this channel.
         updateTable( new ClientId(grpLeader.getClientId()), retCode, null );
      }
      catch ( Exception e )
      {
         if (traceException() )
         {
            traceException ( e );
         }
         // Update the table - we'll never hear back from this channel.
         updateTable( new ClientId(grpLeader.getClientId()), retCode, null );
      }
   }

   /**
    * Builds one HostInfo per back-end server, in vector order, from its resolved address and its
    * hex client ID converted to bytes. The byte 1 and the char 'A' are the same for every host. An
    * empty back-end list gives an empty array.
    */
   private HostInfo[] getHostInfoFromChannel( Channel chnl ) throws Exception
   {
      Vector backEnds = chnl.getBackendServers();
      HostInfo[] hi = new HostInfo[backEnds.size()];
      for ( int i = 0; i < backEnds.size(); i++ )
      {
         Server s   = (Server) backEnds.get(i);
         InetAddress  ia  = AddrManager.instance().getAddr( s.getIpAddress() );
         hi[i] = new HostInfo( ia, (byte)1, 'A', null, null, ByteUtils.hexToBytes(s.getClientId()) );
      }
      return hi;
   }

   /**
    * Synchronized on the handler, so concurrent replies and failures update statuses and m_replied
    * one at a time. A known ID records the code and host states and wakes the waiter once every
    * status has replied. An unknown ID changes nothing; it is traced, and at debug level all table
    * keys are listed.
    */
   private synchronized void updateTable(
      ClientId id,
      int             code,
      HostInfo[] hi )
   {
      // Look for the ID in the table
      ChannelStatus cs = (ChannelStatus) m_table.get( id );

      if (cs != null)
      {
         cs.update( code, hi );
         // A channel reported twice is counted twice here.
         m_replied++;

         if (allResponded())
         {
            synchronized ( m_signal )
            {
               // Notify anybody waiting that everyone has replied.
               m_signal.notify();
            }
         }
      }
      else
      {
         if (traceWarning() )
         {
            traceWarning ( "No GrpLdr found by id: " + id );
         }

         if (traceDebug() )
         {
            traceDebug ( "Table keys are: " );

            Enumeration e = m_table.keys();
            while (e.hasMoreElements())
            {
               traceDebug ( ((ClientId)e.nextElement()).toString() );
            }
         }
      }
   }

   /**
    * True when every status has a nonzero reply time. An empty table, from an empty channel list,
    * counts as all responded, so waitToComplete() returns at once.
    */
   public boolean allResponded()
   {
      Enumeration e = m_table.elements();
      while (e.hasMoreElements())
      {
         ChannelStatus cs = (ChannelStatus) e.nextElement();
         if ( !cs.hasReplied() )
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Sends one channel's request to its group leader through the client's IFES2GCDP interface and
    * records a reply itself when the result code is neither 0 nor -1.
    */
   private class RequestThread implements IWorkerRunnable
   {
      /**
       * Create a request thread
       *
       * @param hd     The group leader's host descriptor
       * @param type   The message type
       */
      RequestThread(
         HostDescriptor hd,
         String         host,
         byte           type,
         long           cookie,
         String         name,
         HostInfo[]     hi)
      {
         m_hd       = hd;
         m_host     = host;
         m_type     = type;
         m_cookie   = cookie;
         m_name     = name;
         m_hostInfo = hi;
      }

      /**
       * Run the request
       */
      public void run()
      {
         int         retCode = 8005; // system error

         // Names the worker thread after the target host, e.g. McastGroupConfig[host], for traces.
         Thread.currentThread().setName(String.valueOf(new StringBuffer("McastGroupConfig[").append(m_host).append("]")));
         
         try
         {
            IFES2GCDP fes2gcdp = m_data.getClient().FES2GCDP();
            // Type 4 reads the group configuration and passes no host list; every other type sets
            // it with the host array.
            if (m_type == 4)
            {
               retCode = fes2gcdp.getMcastGroupConfig(
                  m_hd, m_cookie, m_name);
            }
            else
            {
               logRequest();
               retCode = fes2gcdp.setMcastGroupConfig(
                  m_hd, m_type, m_cookie, m_name, m_hostInfo );
            }

            if (traceInfo() )
            {
               traceInfo ( String.valueOf(new StringBuffer(
                  "McastGroupConfig() [").append(m_host).append("] returns: ").append(retCode)) );
            }
         }
         catch ( Exception e )
         {
            retCode = 8005;
            if (traceError() )
            {
               traceError ( "McastGroupConfig() Exception: " + e.getMessage() );
            }
         }

         // Codes 0 and -1 leave the entry for the notifier callback to close. Any other code,
         // including 8005 after an exception, closes it now; a call returning 12 records 12 with
         // no host states.
         if ((retCode != 0) && (retCode != -1))
         {
            //
            // some strange error occured.  update client id table (as "replied")
            // since we may never hear back from this guy!
            //
            updateTable( new ClientId(m_hd.getHostClientID()), retCode, null );
         }
      }

      /**
       * Builds the line only when debug tracing is on; with an empty host list it reads
       * setMcastGroupConfig {2,name,host,()}.
       */
      private void logRequest()
      {
         if (traceDebug() )
         {
            StringBuffer b = new StringBuffer("setMcastGroupConfig {");
            b = b.append( m_type ).append(",");
            b = b.append( m_name ).append(",");
            b = b.append( m_host ).append(",(");
            for ( int i = 0; i < m_hostInfo.length; i++ )
            {
               b = b.append( ByteUtils.bytesToHex(m_hostInfo[i].m_hostID) );
               if (i < m_hostInfo.length - 1)
               {
                  b = b.append(',');
               }
            }
            b = b.append(")}");
            traceDebug ( b.toString() );
         }
      }

      private byte  m_type;
      private long  m_cookie;
      private String m_name;
      private String m_host;
      private HostInfo[] m_hostInfo;
      private HostDescriptor m_hd;
   }
   
   /**
    * Levels are 1 for error and exceptions, 2 for warning, 4 for info and 5 for debug, each
    * checked for module 3.
    */
   private boolean traceError()     { return isTraceEnabled(1); }
   private boolean traceWarning()   { return isTraceEnabled(2); }
   private boolean traceInfo()      { return isTraceEnabled(4); }
   private boolean traceDebug()     { return isTraceEnabled(5); }
   private boolean traceException() { return isTraceEnabled(1); }
   
   private boolean isTraceEnabled(int level) 
   { 
      return m_trace.isTraceEnabled(level, MOD_ID);
   }
   
   private void traceError(String msg)     { trace(1, msg); }
   private void traceWarning(String msg)   { trace(2, msg); }
   private void traceInfo(String msg)      { trace(4, msg); }
   private void traceDebug(String msg)     { trace(5, msg); }
   /**
    * Traces the message at error level and the full stack trace at debug level.
    */
   private void traceException(Throwable e)
   { 
      traceError(e.getMessage());
      traceDebug(BaseUtils.getStackTrace(e));
   }
   
   private void trace(int level, String msg) 
   {
      m_trace.traceMessage(level, MOD_ID, msg);
   }

   private static final int MOD_ID = 3;
   
   /**
    * Obtained per instance when the handler is constructed.
    */
   private IComponentLogger m_trace = LogFactory.instance().getComponentLog(MOD_ID);
   private long m_MAX_WAIT_TIME;
   private ChannelData m_data;
   private Hashtable m_table;
   private long m_cookie;
   private int  m_replied;
   private Object  m_signal;
   private boolean m_aborted;
}
