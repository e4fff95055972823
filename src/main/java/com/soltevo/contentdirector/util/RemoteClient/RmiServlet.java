/*
 * Handles remote API calls sent as serialized objects over HTTP POST. The request stream carries,
 * in order, a component id, an object name, a method name, an argument count and that many
 * arguments. The servlet picks or builds a RemoteClient, runs the call, and serializes back either
 * the result or the caught exception. GET returns an HTML page showing the POST counter. The
 * counter and a cached client are instance fields, and a second cached client is inherited from
 * BaseServlet.
 */
package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.NetAppUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RmiServlet extends BaseServlet
{
    /**
     * Incremented once per POST and only read by doGet.
     */
    private int             m_nNumCalls                     = 0;
    /**
     * Client for component ids 5 and 6. It is built on first use and rebuilt on every such call
     * while NetAppUtil.isOntap() returns true.
     */
    private RemoteClient    m_GcdpRemoteClient              = null;

    public RmiServlet(  ) { }

    public void doGet (HttpServletRequest req, HttpServletResponse response)
                throws ServletException, IOException
    {
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();

        out.println("<html>");
        out.println("<head><title>"+getClass()+"</title></head>");
        out.println("<body>");
        out.println("<h3>"+getClass()+"</h3>");
        out.println("<B>The doPost method has been called "
                       + m_nNumCalls + " times.");
        out.println("<P>Yes, it's working!");
        out.println("</body>");
        out.println("</html>");
        out.close(  );
    }
    

    public void doPost (HttpServletRequest req, HttpServletResponse response)
                throws IOException, ServletException
    {
        doPostWithRemoteClient( req, response );
    }

    //
    // Read a serialized API call off the request, run it through a
    //  RemoteClient and write the result (or the exception) back.
    //
    public void doPostWithRemoteClient(HttpServletRequest req, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Stays as this placeholder when reading fails before the method name arrives, so the
        // error log still names something.
        String      strMethodName        = "NotReadOffWire";
        // Counted before anything is read, so malformed or failing calls are counted too.
        m_nNumCalls++;
        Object      objReturn            = null;
        ObjectInputStream       ois     = new ObjectInputStream(req.getInputStream());
        // Set before the first readObject so the filter covers every object read off the wire.
        ois.setObjectInputFilter(RemoteUtils.SERIAL_FILTER);
        // Opened before the try so the catch block can write the exception back on the same
        // stream.
        ObjectOutputStream      oos     = new ObjectOutputStream(response.getOutputStream());

        try
        {
            //
            // Read off class
            //
            int         nClass          = ((Integer)ois.readObject()).intValue();

            //
            // Read off object name
            //
            String      strObjectName   = (String)ois.readObject();

            //
            // Read off method name
            //
            strMethodName    = (String)ois.readObject();

            //
            // Read off number of args
            //
            int     nArgs       = ((Integer)ois.readObject()).intValue();

            //
            // Create vector of args
            //
            Vector      vArgs           = new Vector(   );
            // The vector passed to run holds the id, object name and method name, then the
            // arguments in wire order. A two-argument call gives five elements.
            vArgs.add(new Integer( nClass ));
            vArgs.add(   strObjectName      );
            vArgs.add(   strMethodName      );

            // These empty arrays remain when nArgs is zero or negative, because the read loop is
            // then skipped.
            Object  aArgs[]         = new Object[0];
            Class   aClasses[]      = new Class[0];

            if( nArgs > 0 ) {

                aArgs       = new Object[nArgs];

                //
                // Read off the args
                //
                Class   aFormalArgs[]   = new Class[nArgs];
                for( int i = 0; i < nArgs; i++ ) {
                    // Arguments are read strictly in sequence, so the sender must write exactly
                    // nArgs objects after the count.
                    aArgs[i]                = ois.readObject();
                    vArgs.add(aArgs[i]);
                }
            }

            RemoteClient m_RemoteClient = null;

            // Ids 5 and 6 always use RMI on the default RMI port. Every other id uses the
            // inherited client with the protocol from getRemoteMethod.
            if( nClass == 5 ||
                nClass == 6 ) {

                //
                // Check if the remote client has been set
                //
                if( m_GcdpRemoteClient == null ||
                    NetAppUtil.isOntap() == true ) {
                    String      strProtocolText = "RMI";
                    int         nPort           = BaseUtils.getDefaultRmiPort();
                    m_GcdpRemoteClient  = new RemoteClient(nClass, strProtocolText, getLocalHostname(  ), nPort, 
                        BaseUtils.getDefaultConnectTimeout(),
                        false );
                }
                m_RemoteClient = m_GcdpRemoteClient;
            } else {
                //
                // Check if the remote client has been set
                //
                if( super.m_RemoteClient == null ) {
                    String      strProtocolText = getRemoteMethod(  );
                    int         nPort           = 0;
                    // For any protocol other than RMI the port stays 0.
                    if( strProtocolText.equals("RMI") ) nPort = BaseUtils.getDefaultRmiPort(  );

                    super.m_RemoteClient  = new RemoteClient(nClass, strProtocolText, getLocalHostname(  ), nPort, 
                        BaseUtils.getDefaultConnectTimeout(),
                        false );
                }
                m_RemoteClient = super.m_RemoteClient;
                // The inherited client is created with the first caller's id and then shared, so
                // each call resets the id to the one it carried.
                m_RemoteClient.setComponentId(nClass);
            }

            //
            // Catch a special command to see whether ApiManager is bound
            //
            if( strObjectName.equals("__ApiManager") == true ) {
                // For __ApiManager with any other method name, objReturn stays null and null is
                // written back.
                if( strMethodName.equals("__IsApiBound") == true ) {
                    // Requires at least one argument. With none, aArgs is empty, and the resulting
                    // index error is caught and returned to the caller as the exception.
                    boolean     bIsBound = m_RemoteClient.lookupApi((String)aArgs[0]);

                    //
                    // Set return value
                    //
                    objReturn   = new Boolean( bIsBound );

                }

            } else {
                //
                // Invoke the call
                //
                objReturn       = m_RemoteClient.run(vArgs);
            }

            //
            // Write back the return of the call
            //
            oos.writeObject(objReturn);

        } catch( Exception e ) {

            //
            // Log error
            //
            RemoteUtils.output( 0, e, "Could not execute API call " + strMethodName );

            //
            // Return exception if any
            //
            oos.writeObject(e);

        }

        //
        // Stream back data
        //
        oos.flush(   );
        // Input is closed only after the reply is flushed, for both the success and the error
        // path.
        ois.close(   );
        oos.close(   );
    }

    
}
