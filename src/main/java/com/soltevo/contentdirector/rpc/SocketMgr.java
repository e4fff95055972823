/*
 * Manages the TCP connections used for RPC traffic. When started inbound-only, it runs a listener
 * thread that accepts connections; getSocket opens outbound connections on demand. Every
 * registered socket gets a reader from the reader factory and sits in one of two registries: a
 * queue of sockets whose client id is not yet known, or a map keyed by client id, into which
 * addToCLientIdMap moves them. sendToHost finds or opens a socket and writes to it with one retry.
 * remove and shutDown close sockets and drop them from whichever registry holds them.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.util.Base.ArrayQueue;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SocketMgr implements Runnable {
    static final int         PORT        = 3229;
    /**
     * Keeps the accept loop in run going; it is set only after the listener starts, and is cleared
     * by shutDown or when no listener exists.
     */
    private boolean          m_continue  = false;
    /**
     * Sockets whose client id is still unknown, in arrival order; every access locks on this
     * queue.
     */
    ArrayQueue                m_tempMap      = new ArrayQueue();
    /**
     * Length of the pending-connection queue passed to the listening socket.
     */
    private static final int BACKLOG     = 50;
    private ServerSocket     m_serverSocket;
    RpcMgr                   m_rpcMgr;
    private ISocketReaderFactory m_factory;
    /**
     * Number of write attempts sendToHost makes before giving up, which allows one retry.
     */
    private static final int RETIRES = 2;
    private Thread m_acceptThread;
    /**
     * Maps a Long client id to its socket; entries come from addToCLientIdMap, and every access
     * locks on the map.
     */
    private Map m_sockMapOnClientId = new HashMap();
    /**
     * Local address the listener binds to, and the local address outbound sockets are bound to.
     */
    private InetAddress m_interfaceAddress;

    /**
    *
    *
    * @param interfaceAddress
    * @param number
    * @param rpcManager
    * @param outbound
    * @param inbound
    *
    */
    public SocketMgr(InetAddress interfaceAddress, int number, RpcMgr rpcManager,
                     boolean outbound, boolean inbound)
    {
      m_rpcMgr = rpcManager;
      this.m_interfaceAddress = interfaceAddress;
      /** decide wheather to accept connection from core or not
      */
      if ( inbound && !outbound)
      {
        // A listener is created only when inbound is true and outbound is false; for example,
        // inbound=true with outbound=true opens no listener and leaves only outbound connections.
        try
        {
          // Binds to the given port on interfaceAddress; if this throws, m_continue stays false
          // and no accept thread starts.
          m_serverSocket = new ServerSocket(number, BACKLOG, interfaceAddress);
          Trace.trace("started listening on " + number);
          m_continue = true;
          /** start accept thread
          */
          m_acceptThread = new Thread(this, "SocketMgrAcceptThread");
          m_acceptThread.start();
        }
        catch (Exception e)
        {
          /** reached if the server socket could not be started;
          * only outbound connections are possible then
          */
          Trace.trace("server socket could not started."
                      + " Only this node can initiate connection to core application."
                      + "\r\nCore application can not initiate connection to this node.");
        }
      }
      // Falls back to the default reader factory; setSocketReaderFactory can replace it later.
      if (m_factory == null)
      {
        m_factory = new DefaultSocketReaderImpl();
      }
    }

    public String toString()
    {
      try
      {
        StringBuffer buf = new StringBuffer();
        if (m_serverSocket != null)
        {
          InetAddress addr = m_serverSocket.getInetAddress();
          if (addr != null)
          {
            buf.append("Server socket Address ");
            buf.append(addr.getHostAddress()).append(":").append(m_serverSocket.getLocalPort()).append("\r\n");
          }
        }
        buf.append("\r\n");
        // Sizes are read here without locks, only to choose between the empty notice and the full
        // listing.
        if (m_tempMap.size() == 0 && m_sockMapOnClientId.size() == 0)
        {
          buf.append("socket map is empty");
        }
        else
        {
          // arrayQueueSocketStr walks the queue without locking, so the lock is taken here around
          // the call.
          synchronized (m_tempMap)
          {
            buf.append(arrayQueueSocketStr());
          }
          buf.append("\r\nfrom id map \r\n");
          synchronized (m_sockMapOnClientId)
          {
            Iterator iter = m_sockMapOnClientId.keySet().iterator();
            while (iter.hasNext())
            {
              Object key = iter.next();
              if (key != null)
              {
                socket s = (socket) m_sockMapOnClientId.get(key);
                buf.append(s.toExtendedString().concat("\r\n"));
              }
            }
          }
        }
        return buf.toString();
      }
      catch (Exception x)
      {
        // Any failure while building the report is returned as the report text instead of being
        // thrown.
        return x.getLocalizedMessage();
      }
    }

    public void run()
    {
      // The loop ends once shutDown clears m_continue; exceptions from accept, including the one
      // caused by shutDown closing the listener, are only logged.
      while (m_continue)
      {
        try
        {
          if (m_serverSocket != null)
          {
            Socket sock = m_serverSocket.accept(); /** no need to set ServerSocketTimeout
            * as it will go in wait and resume only when
            * some connection request comes */

            if (sock != null)
            {
              if (Trace.ifEnabled())
              {
                InetAddress addr = sock.getInetAddress();
                if (addr != null)
                {
                  Trace.trace("got connections from "
                              + addr.getHostAddress() + ":" + sock.getPort());
                }
              }
              // Wraps the accepted connection and registers it in the unknown-id queue, which also
              // starts its reader.
              put(new socket(sock,this));
            }
          }
          else
          {
            // Without a listener there is nothing to accept, so the thread stops.
            m_continue = false;
          }
        }
        catch (Exception e)
        {
          Trace.trace( "exception " + e);
        }
      }
    }

    private void put(socket sockObj)
    {
      synchronized(m_tempMap)
      {
        m_tempMap.add(sockObj);
        // The socket is added to the queue before its reader starts, and both steps happen under
        // the queue lock.
        m_factory.getSocketReader().startRead(sockObj);
      }
    }

    /**
     * Finds a socket for a peer: first in the client-id map, then in the unknown-id queue by
     * address and port, and otherwise by opening a new connection.
     */
    private socket getSocket(InetAddress addr, int port, long clientId)
            throws Exception {
        Trace.trace("inside get socket " + addr + " client id " + clientId);
        socket sockObj = null;
        // -1 means no client id was supplied, so one is derived from the address bytes by
        // Address.byteToInt; if that also yields -1, the map lookup is skipped.
        if (clientId == -1) {
            clientId = Address.byteToInt(addr.getAddress());
        }
        if (clientId != -1) {
            synchronized(m_sockMapOnClientId)
            {
              sockObj = (socket) m_sockMapOnClientId.get(new Long(clientId));
            }
        }
        if (sockObj == null) {
            Trace.trace("didnot found socket for clientID " + clientId);
            Address address = new Address(addr, port);
            synchronized(m_tempMap)
            {
              // The queue is searched with an Address value, so a match depends on how queue
              // entries compare with Address.
              int index = m_tempMap.indexOf(address);
              if(index != -1)
              {
                sockObj = (socket)m_tempMap.get(index);
              }
            }
            // A dead socket found in the queue is closed, and a new connection is opened below in
            // its place.
            if (sockObj != null && !sockObj.isAlive()) {
                sockObj.close();
                sockObj = null;
            }
            if (sockObj == null || !sockObj.isAlive()) {
                Trace.trace("did not found socket for address " + address);
                Trace.trace(" creating new socket");
                // Port 0 lets the system pick the local port while the connection leaves from
                // m_interfaceAddress; put then registers the socket and starts its reader.
                Socket sock = new Socket(addr, port, m_interfaceAddress, 0);
                sockObj = new socket(sock,this);
                put(sockObj);
            }
        }
        Trace.trace("returning from getSocket " + sockObj);
        return sockObj;
    }

    /**
     * Lists every queue entry with its extended description and shows null slots as " null ";
     * toString calls this while holding the queue lock.
     */
    private String arrayQueueSocketStr()
    {
      try
      {
        String socketMapStr = "Array queue " + ((m_tempMap.size() == 0) ? " empty " : "\r\n");
        socket  socketObj = null;
        int size = m_tempMap.size();
        for (int iter = 0; iter < size; iter++)
        {
          socketObj = (socket)m_tempMap.get(iter);
          String s = socketObj != null ? socketObj.toExtendedString() : " null ";
          socketMapStr = socketMapStr.concat(s).concat("\r\n");
        }
        return (socketMapStr);
      }
      catch (Exception x)
      {
        return x.getLocalizedMessage();
      }
    }

    void sendToHost(String host, int port, String message, byte[] clientId)
            throws Exception {
        // The text is converted with the platform default charset before sending.
        sendToHost(host, port, message.getBytes(), clientId);
    }
    void sendToHost(String host, int port, byte[] message, byte[] clientId)
            throws Exception {
        // Resolves the host name and turns a non-empty clientId byte array into a long; a null or
        // empty array leaves -1, meaning the id is unknown.
        InetAddress addr = InetAddress.getByName(host);
        long l = -1;
        if (clientId != null && clientId.length != 0) {
            l = ByteUtils.bytesToLong(clientId);
        }
        sendToHost(addr, port, message, l);
    }
    void sendToHost(InetAddress host, int port, byte[] message, byte[] clientId)
            throws Exception
    {
        long l = -1;
        if (clientId != null && clientId.length != 0) {
            l = ByteUtils.bytesToLong(clientId);
        }
        sendToHost(host, port, message, l);
    }
    void sendToHost(InetAddress host, int port, byte[] message, long l)
            throws Exception
    {
      sendToHost(host, port, message, l, null);
    }
    /**
     * Writes message to the peer, using sockObj on the first attempt when one is given and
     * otherwise looking one up with getSocket.
     */
    void sendToHost(InetAddress host, int port, byte[] message, long l, socket sockObj)
            throws Exception
    {
      if (message == null)
      {
        throw new Exception("null arg : message ");
      }
      /** getSocket is called inside the try block so that a failed socket
      * is removed from the queue before the next attempt
      * */
      int count = 0;
      // With RETIRES at 2 this makes at most two attempts: a failed first write removes the
      // socket, and the second attempt looks up or opens another.
      while(count++ < RETIRES)
      {
        try
        {
          if(sockObj == null)
          {
            sockObj = getSocket(host, port, l);
          }
          sockObj.write(message);
          Trace.trace("message written "+ message);
          break;
        }
        catch (ConnectException x) {
            Trace.trace("Connect exception: Host " + host + ":" + port);
            Trace.stackTrace(x);
            throw x;
        }
        catch (Exception e) {
            Trace.stackTrace(e);
            // remove closes the failed socket and drops it from its registry, so getSocket will
            // not return it again.
            remove(sockObj);
            sockObj = null;
            // Only a failure on the last attempt reaches the caller.
            if(count == RETIRES)
            {
              throw e;
            }
        }
      }
    }
    /**
     * This method will kill all the open socket
     * @param iter
     */
    private void killClientSockets(Iterator iter)
    {
        // Closes each live socket from the iterator without removing it; if one socket fails to
        // close, the failure is logged and the rest are still closed.
        while (iter.hasNext())
        {
            try
            {
                socket sockObj = (socket) iter.next();
                if (sockObj != null && sockObj.isAlive())
                {
                    sockObj.close();
                }

            }
            catch (Exception x)
            {
                Trace.trace(x.getMessage());
            }
        }
    }
    void remove(socket sockObj)
    {
      // Closes the socket, then removes it from the queue if its client id was never set, or
      // otherwise from the client-id map.
      if(sockObj != null)
      {
        Long clientId = new Long(sockObj.getClientId());
        Trace.trace("removing socket : " + sockObj);
        sockObj.close();

        if(clientId.longValue() == Constants.CLIENT_ID_NOT_INITIALIZED) /** if client id not initialized, remove from temp queue
                                                                          * otherwise remove from map on client id */
        {
         synchronized(m_tempMap)
         {
           int size = m_tempMap.size();
           for (int iter = 0; iter < size; iter++)
           {
             // Entries are matched by identity, and only the first match is removed.
             if(sockObj == (socket)m_tempMap.get(iter))
             {
               m_tempMap.remove(iter);
               break;
             }
           }
         }
        }
        else
        {
          synchronized(m_sockMapOnClientId)
          {
            // The map entry is removed only if it still points at this socket, so a newer socket
            // registered under the same id stays in place.
            if(sockObj == (socket)m_sockMapOnClientId.get(clientId))
            {
              m_sockMapOnClientId.remove(clientId);
            }
          }
        }
      }
    }

    public void shutDown()
    {
        // Cleared before the listener is closed, so the accept loop exits after accept fails
        // instead of looping again.
        m_continue = false;
        if (m_serverSocket != null)
        {
            try
            {
                m_serverSocket.close();
            }
            catch (Exception e)
            {
            }
            /** to signal the thread which is in acceptthread.accept
             */
            m_acceptThread.interrupt();
        }

        synchronized (m_tempMap)
        {
            // Sockets are closed and the registry is cleared within one lock hold, so no socket
            // can be added in between.
            killClientSockets(m_tempMap.iterator());
            m_tempMap.clear();
        }
        // The client-id map is cleared while holding its lock.
        synchronized (m_sockMapOnClientId)
        {
            killClientSockets(m_sockMapOnClientId.values().iterator());

            m_sockMapOnClientId.clear();
        }
    }
    public void setSocketReaderFactory(ISocketReaderFactory factory)
            throws Exception
    {
      // Only sockets registered after this call get their readers from the new factory.
      m_factory = factory;
    }

    /**
     * Method addToCLientIdMap
     *
     *
     * @param sockObj
     *
     */
    public void addToCLientIdMap(socket sockObj)
    {
      // Moves a socket whose client id is now known out of the unknown-id queue and into the map
      // under that id; the two locks are taken one after the other, never nested.
      synchronized(m_tempMap)
      {
        m_tempMap.remove(sockObj);
      }
      Object obj = null;
      synchronized(m_sockMapOnClientId)
      {
        obj = m_sockMapOnClientId.put(new Long(sockObj.getClientId()), sockObj);
      }
      // A socket already mapped to the same id is replaced and closed: for example, if A has id 7
      // and then B reports id 7, A is closed and the map holds B.
      if(obj != null)
      {
        socket repSokObj = (socket)obj;
        Trace.trace("closing existing socket in cliend id map. old " + repSokObj
          + " new " + sockObj);
        repSokObj.close();
      }
    }

    public String toExtendedString()
    {
      return this.toString();
    }

    public static void main(String []args)
    {
    }
}
