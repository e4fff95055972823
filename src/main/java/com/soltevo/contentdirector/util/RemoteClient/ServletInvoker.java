package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.ConnectException;
import java.security.Security;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Client end of the servlet transport. Both paths send class id, object name, method name,
 * argument count, then the arguments, in the order RmiServlet reads them.
 */
public class ServletInvoker
{
    //
    // push args to servlet on regular URL connection
    //
    public static ObjectInputStream invoke(URL url, Serializable aArgs[])
        throws Exception
    {
        //
        // Check arg count
        //
        if( aArgs.length < RemoteUtils.NUM_STATIC_ARGS ) {
            // Fewer entries cannot carry the id, object name and method name.
            throw (new Exception( "Invalid argument" ));
        }

        //
        // Invoke servlet
        //
        try {

            // send the request...
            URLConnection conn  = url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // With caches off, every call reaches the servlet.
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            //
            // Push the arguments
            //
            int     nPushRetVal = pushObjectsToServlet( conn.getOutputStream(  ), aArgs, false );
            // pushObjectsToServlet reports failure by return code, so it is turned into an
            // exception here.
            if( nPushRetVal != 0 ) throw (new Exception( "Could not push objects to servlet = " + url ));

            //
            // return object input stream
            //
            return( new ObjectInputStream(conn.getInputStream(  ) ));

        } catch( ConnectException ce )  {

            //
            // Wrap this exception and throw
            //
            throw (new Exception( "ConnectException: Cannot connect to " + url ));

        } catch( Exception e ) {

            //
            // Rethrow
            //
            throw( e );

        }
    }   // end method


    //
    // SSL sessions already established, keyed by "host:port"
    //
    private static HashMap m_hmPeerHost4SSLSession = null;

    /**
     * Keys are "host:port", so one host on two ports keeps two sessions. The map must already
     * exist; invokeHttps creates it before any of these helpers run.
     */
    private static boolean setPeerHostSSLSession( String strHost, int nPort, SSLSession sess )
    {
        StringBuffer    sbPeerHostPort = new StringBuffer(strHost);
        sbPeerHostPort.append(":");
        sbPeerHostPort.append(Integer.toString( nPort ));
        synchronized( m_hmPeerHost4SSLSession ) {
            m_hmPeerHost4SSLSession.put( sbPeerHostPort.toString(  ), sess );
        }

        return( true );
    }   // end of setPeerHostSSLSession(  )

    private static boolean clearPeerHostSSLSession( String strHost, int nPort )
    {
        StringBuffer    sbPeerHostPort = new StringBuffer(strHost);
        sbPeerHostPort.append(":");
        sbPeerHostPort.append(Integer.toString( nPort ));
        synchronized( m_hmPeerHost4SSLSession ) {
            m_hmPeerHost4SSLSession.remove( sbPeerHostPort.toString(  ) );
        }

        return( true );
    }   // end of clearPeerHostSSLSession(  )

    private static boolean isPeerHostSSLSession( String strHost, int nPort )
    {
        StringBuffer    sbPeerHostPort = new StringBuffer(strHost);
        sbPeerHostPort.append(":");
        sbPeerHostPort.append(Integer.toString( nPort ));
        boolean bRetValue = false;
        synchronized( m_hmPeerHost4SSLSession ) {
            bRetValue = ( m_hmPeerHost4SSLSession.get( sbPeerHostPort.toString(  )) != null );
        }

        return( bRetValue );
    }   // end of isPeerHostSSLSession(  )

    //
    // push args to servlet on HTTPS socket connection
    //
    public static ObjectInputStream invokeHttps(String strHost, int nPort, String strRemoteURL, Serializable aArgs[])
        throws Exception
    {
        //
        // Assign the global repository for session if necessary
        //
        if( m_hmPeerHost4SSLSession == null ) m_hmPeerHost4SSLSession = new HashMap( 60, (float)0.75 );

        ObjectInputStream   ois         = null;

        //
        // Invoke servlet
        //
        RemoteUtils.output( 5, 3, "ServletInvoker : port = " + nPort );
        try {

            //
            // Open the SSL socket to send the request to
            //
            SSLSocketFactory    ssf             = (SSLSocketFactory)SSLSocketFactory.getDefault();
            SSLSocket           sslSocket       = (SSLSocket)ssf.createSocket( strHost, nPort );
            SSLParameters       sslParams       = sslSocket.getSSLParameters(  );
            // Makes the handshake check the server certificate against the host name.
            sslParams.setEndpointIdentificationAlgorithm( "HTTPS" );
            sslSocket.setSSLParameters( sslParams );

            //
            // Enlarge the receive buffer so that it does not fill up while
            // content is still being written on the output stream before reading
            //
            if( BaseUtils.isNetAppOS(  ) == false )
            {
                sslSocket.setReceiveBufferSize( 64 * 1024 );
            }

            //
            // Attempt for sessionid based handshake
            //
            boolean bIsPeerHostSession = isPeerHostSSLSession( strHost, nPort );
            // With a stored session, session creation is disabled, so the handshake must resume
            // it. On failure the entry is dropped and the error propagates, so the next call does
            // a full handshake.
            if( bIsPeerHostSession == true ) {
                sslSocket.setEnableSessionCreation( false );
                try {
                    sslSocket.startHandshake(  );
                } catch( Exception he ) {
                    //
                    // Stored session no longer usable, forget it
                    //
                    clearPeerHostSSLSession( strHost, nPort );
                    sslSocket.close(  );
                    throw( he );
                }
            }
            else  {
                //
                // Set the session id
                //
                sslSocket.setEnableSessionCreation( true );
                sslSocket.startHandshake(  );
                // A session is stored only after a full handshake succeeds.
                setPeerHostSSLSession( strHost, nPort, sslSocket.getSession(  ) );
            }

            OutputStream        os              = sslSocket.getOutputStream(  );
            
            sslSocket.getInputStream();

            //
            // Write the POST string to notify the server what I am
            //
            ByteArrayOutputStream baos = new ByteArrayOutputStream(  );
            // The body is built in memory first so Content-Length is known before any bytes go
            // out.
            int     nPushRetVal = pushObjectsToServlet( baos, aArgs, true );
            if( nPushRetVal != 0 ) throw (new Exception( "Could not open secured HTTPS input stream to retrieve data from servlet " + strRemoteURL ));

            // HTTP/1.0, so the servlet's reply is not chunked: it is read raw below
            StringBuffer postBuff = new StringBuffer("POST ");
            // strRemoteURL is a request path such as "/ContentDirector/servlet/rmiservlet", not a
            // full URL.
            postBuff.append(strRemoteURL);
            postBuff.append(" HTTP/1.0\r\n");
            postBuff.append("Host: " + strHost + ":" + nPort + "\r\n");
            postBuff.append("Content-Length: " + baos.size(  ) + "\r\n");
            postBuff.append("\r\n");
            os.write(postBuff.toString().getBytes());
            os.write(baos.toByteArray(  ));
            os.flush(  );

            //
            // read from the socket!
            //
            DataInputStream dis = new DataInputStream(sslSocket.getInputStream());

            String status = null;
            for (;;)
            {
                // Reads the status line and headers up to the first empty line. End of stream
                // before that throws EOFException.
                String line = dis.readLine();
                if (line == null)
                    throw new EOFException();

                if (status == null)
                    status = line;

                if (line.length() == 0 ||
                    line.charAt(0) == '\r' || line.charAt(0) == '\n')
                    break;
            }

            if ( status != null)
            {
                // The status code is the second token, e.g. "200" from "HTTP/1.0 200 OK". A status
                // line with one token throws NoSuchElementException.
                StringTokenizer statusTokens =  new StringTokenizer(status, " ");
                String httpVersion = null;
                httpVersion = statusTokens.nextToken();
                status = statusTokens.nextToken();

                if (status.equals("200"))
                {
                }

                // The body after the headers is read as an object stream. The socket stays open
                // for the caller to read it.
                ois = new ObjectInputStream( sslSocket.getInputStream(  ));

                //
                // Stream back response
                //
                os.flush(   );  
                return( ois );
            }
            else {
                throw (new Exception( "Secured HTTPS URL returned status = " + status ));
            }

        } catch( Exception e ) {
            //
            // Rethrow
            //
            throw( e );
        }
    }   // end method

    //
    // Push the args to the servlet
    //
    private static int pushObjectsToServlet( OutputStream os, Serializable aArgs[], boolean bKeepOpen )
    {
        // 0 on success, -1 on any failure; failures are logged, not thrown.
        int         nRetValue   = -1;
        try {
            // Creating the stream writes its header at once; for HTTPS this goes into the memory
            // buffer.
            ObjectOutputStream  oos         = new ObjectOutputStream( os );

            //
            // Write off static request info
            //
            oos.writeObject( aArgs[0] );   // class     
            oos.writeObject( aArgs[1] );   // object name
            oos.writeObject( aArgs[2] );   // method name

            //
            // Calculate positional arg count
            //
            int     nPosCount   = aArgs.length - RemoteUtils.NUM_STATIC_ARGS;
            // If NUM_STATIC_ARGS is 3, a 5-entry array sends a count of 2.
            oos.writeObject( new Integer(nPosCount) );

            //
            // write the arguments to method call
            //
            for( int i = RemoteUtils.NUM_STATIC_ARGS; i < aArgs.length; i++ ) {
                oos.writeObject( aArgs[i] );
            }

            //
            // Finish write
            //
            oos.flush(   );
            // Closing also closes the underlying stream, which ends the plain HTTP request body.
            if( !bKeepOpen ) oos.close(   );

            //
            // Success
            //
            nRetValue = 0;

        } catch( Exception e ) {

            //
            // Log
            //
            RemoteUtils.output( 0, e, "Could not push arguments to servlet"  );

        }

        //
        // Return
        //
        return( nRetValue );

    } // end method

} // end class
