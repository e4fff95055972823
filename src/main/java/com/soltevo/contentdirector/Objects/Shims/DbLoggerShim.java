/*
 * Client-side proxy for logging calls. Each method packs the inherited m_ComponentId and
 * m_szApiName, the method name and one typed PDO per argument into a new Vector, sends it through
 * m_RemoteClient.run, and casts the reply. Both logToDb overloads share one name string, as do
 * both getMessages overloads, so their requests differ only in PDO tags or count.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.Common.IDbLogger;
import com.soltevo.contentdirector.Objects.Common.DbLogMessage;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

// this class passes calls to the delegate (DbLogger). Each method call is
// converted to the delegate ID and API via the parent's RPC
public class DbLoggerShim extends FwBaseShim implements IDbLogger
{
    public DbLoggerShim ( RemoteClient RemClient )
        {
        // Passes the number 9 and the API name "DbLoggerApi" to the parent, which supplies the
        // routing fields every method sends.
        super ( RemClient, 9, "DbLoggerApi" );
        }

    public int logToDb ( Object data )
                                                                     throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "logToDb" );
        // Tagged "java.lang.Object" whatever the runtime class of data. A DbLogMessage held in a
        // variable typed Object takes this overload and goes out with this tag, because Java picks
        // overloads by static type.
        parms.addElement ( new PDO ( data, "java.lang.Object" ) );

        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }

    public int logToDb ( DbLogMessage message )

                                                                     throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "logToDb" );
        // Tagged with DbLogMessage's fully qualified name, which is the only difference from the
        // Object overload's request.
        parms.addElement (
                new PDO ( message,
                "com.soltevo.contentdirector.Objects.Common.DbLogMessage" ) );

        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }

    public int logUser ( UserLogMessage message )
                                                                     throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        // Tagged with UserLogMessage's fully qualified name; the int reply is unboxed and throws
        // NullPointerException if it is null.
        parms.addElement ( "logUser" );
        parms.addElement (
                new PDO ( message,
                "com.soltevo.contentdirector.Objects.Common.UserLogMessage" ) );

        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 

        }

    /**
     * The single-argument form sends only the application key; the two-argument form below sends
     * the key first, then the highest level wanted.
     */
    public Vector getMessages ( int iAppKey ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getMessages" );
        parms.addElement ( new PDO ( new Integer ( iAppKey ), "int" ) );
        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }

    public Vector getMessages ( int iAppKey, int iMaxLevel )
                                                                    throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getMessages" );
        parms.addElement ( new PDO ( new Integer ( iAppKey ), "int" ) );
        // Worked example: getMessages(2, 5) sends PDO(2, "int") then PDO(5, "int"). Swapping the
        // two would pass the same tags and go unnoticed here.
        parms.addElement ( new PDO ( new Integer ( iMaxLevel ), "int" ) );

        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }

    /**
     * The application key is sent as an argument and is separate from m_ComponentId, which only
     * routes the request.
     */
    public int register ( int iAppKey ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "register" );
        parms.addElement ( new PDO ( new Integer ( iAppKey ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }

    public int unregister ( int iAppKey ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "unregister" );
        // Same request shape as register; only the name string differs.
        parms.addElement ( new PDO ( new Integer ( iAppKey ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }

    public int setLogRootDir ( String szLogRootDir ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "setLogRootDir" );
        // The directory string is sent as given, tagged "java.lang.String"; nothing here checks
        // it.
        parms.addElement ( new PDO ( szLogRootDir, "java.lang.String" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }
    }//end of class DbLoggerShim
