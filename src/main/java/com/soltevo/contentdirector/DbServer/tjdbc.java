/*
 * Loads database settings from a properties file, builds a JDBC URL that points at the local host,
 * then opens connections to exercise the driver and print table contents to standard output. init
 * must run first: it fills the connection fields and loads the driver class, and connect,
 * getConnections and getDriverProperties all read the URL it builds. Every print and query method
 * works on the single shared m_conn, which connect and getConnections overwrite each time they
 * open a connection. main runs init, listDrivers, getDriverProperties and getConnections(2000) in
 * that order, then closes m_conn.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsProperties;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

public class tjdbc implements IConstantsProperties {

    /**
     * Set only by main; createHostedSite calls setDebug through it, so it must be assigned before
     * that method runs.
     */
    private static  tjdbc       m_instance;
    /**
     * This field and the ones below are filled by init from the namespace properties and stay null
     * until init has run.
     */
    private         String      m_jdbcDriver;
    private         String      m_jdbcUserName;
    private         String      m_jdbcPassword;
    private         String      m_dbPort;
    private         String      m_dbName;
    private         String      m_dbUrlPrefix;
    /**
     * The full JDBC URL that init builds from the prefix, the local host name, the port and the
     * database name.
     */
    private         String      m_jdbcDataSource;
    private         String      m_dbHostname;
    /**
     * The one connection all query and print methods use; each new connection replaces this
     * reference.
     */
    private         Connection  m_conn;



    /**
     * Leaves every field null, so init must be called before any method that uses the URL or the
     * connection.
     */
    public tjdbc ()
    {
    }

    /**
     * Reads the file path in PROP_FILE from the namespace, merges that file into the JVM system
     * properties, then reads each database setting back through the namespace. The user name and
     * password pass through EncodeUtils.decode before they are stored. Because the host comes from
     * InetAddress, the URL always targets the machine this runs on.
     */
    public void init()
        throws Exception
    {
        try
            {

                // Load the properties file into the system properties
                String propFile = NamespaceFactory.getNamespace().getProperty( "PROP_FILE" );
                System.out.println( propFile );
                Properties sysProps = System.getProperties();
                sysProps.load( new FileInputStream( propFile ) );
                System.setProperties( sysProps );
                m_jdbcDriver = NamespaceFactory.getNamespace().getProperty( "db_driver" );
                m_jdbcUserName = EncodeUtils.decode( NamespaceFactory.getNamespace().getProperty( "db_user" ) );
                m_jdbcPassword = EncodeUtils.decode( NamespaceFactory.getNamespace().getProperty( "db_password" ) );
                m_dbPort = NamespaceFactory.getNamespace().getProperty( "db_port" );
                m_dbName = NamespaceFactory.getNamespace().getProperty( "db_name" );
                m_dbUrlPrefix =  NamespaceFactory.getNamespace().getProperty( "db_url_prefix" );
                m_jdbcDataSource = null;
                m_dbHostname = InetAddress.getLocalHost().getHostName();

                m_jdbcDataSource = new StringBuffer( String.valueOf( m_dbUrlPrefix ) ).
                    append( m_dbHostname ).
                    append( ":" ).
                    append( m_dbPort ).
                    append( "/" ).
                    append( m_dbName ).toString();

                // Load the driver
                Class.forName( m_jdbcDriver );
            }
        catch ( Exception e )
            {
                // Rethrows the same exception object, so callers see the original type and stack,
                // including ClassNotFoundException from the driver load.
                throw e;
            }
    }


    /**
     * Opens one connection with the URL and credentials set by init and stores it in m_conn; init
     * must have run first.
     */
    public void connect()
        throws SQLException
    {
        try
            {
                // get a connection to the database
                m_conn = DriverManager.getConnection( m_jdbcDataSource,
                                                     m_jdbcUserName,
                                                     m_jdbcPassword );
                System.out.println( "successful connection" );
            }
        catch ( SQLException e )
            {
                throw e;
            }
    }

    /**
     * Opens iNum connections one after another. After each one it prints the closed state and runs
     * printServers on it, so every connection must be able to read cmtServers. m_conn ends up
     * holding the last connection; the others live only in the local array, which is dropped on
     * return. With iNum 0 nothing is opened and m_conn keeps its old value; a negative iNum throws
     * NegativeArraySizeException when the array is created.
     */
    public void getConnections( int iNum )
        throws SQLException
    {
        try
            {
                Connection[]        aConn = new Connection[ iNum ];

                for ( int i = 0; i < iNum; i++ )
                    {
                        // get a connection to the database
                        m_conn = DriverManager.getConnection( m_jdbcDataSource,
                                                              m_jdbcUserName,
                                                              m_jdbcPassword );
                        aConn[ i ] = m_conn;
                        System.out.println( "successful connection " + i );
                        System.out.println( "isClosed " + m_conn.isClosed() );
                        // printServers queries through m_conn, which at this point is the
                        // connection just opened.
                        printServers();
                    }

            }
        catch ( SQLException e )
            {
                throw e;
            }


    }

    public void setDebug( boolean debugOn )
        throws Exception
    {
    }

    /**
     * Maps the isolation level of m_conn to a line of text; any value other than the five
     * Connection constants falls through to the default message. m_conn must be set.
     */
    public void printTransactionIsolation()
        throws SQLException
    {
        switch (m_conn.getTransactionIsolation())
            {
            case Connection.TRANSACTION_NONE:
                System.out.println("No transaction isolation");
                break;
            case Connection.TRANSACTION_READ_UNCOMMITTED:
                System.out.println("Transaction Isolation: READ_UNCOMMITTED");
                break;
            case Connection.TRANSACTION_READ_COMMITTED:
                System.out.println("Transaction Isolation: READ_COMMITTED");
                break;
            case Connection.TRANSACTION_REPEATABLE_READ:
                System.out.println("Transaction Isolation: REATABLE READ");
                break;
            case Connection.TRANSACTION_SERIALIZABLE:
                System.out.println("Transaction Isolation: SERIALIZABLE");
                break;
            default:
                System.out.println("Unknown Transaction Isolation");
            }
    }

    /**
     * Runs a query on m_conn and prints the id and hostname columns of each row of cmtServers.
     */
    public void printServers()
        throws SQLException
    {
        Statement     stmtServer = m_conn.createStatement();
        ResultSet     resultSet;

        resultSet = stmtServer.executeQuery( "SELECT * FROM cmtServers" );
        System.out.println( "cmtServers: id, hostname" );
        while ( resultSet.next() )
            {
                int         iId = resultSet.getInt( "id" );
                String      sHostname = resultSet.getString( "hostname" );


                System.out.println( "    " + iId + "   " + sHostname );
            }

    }

    /**
     * Follows the same pattern as printServers, but for cmtHostedSites, reading the id and name
     * columns.
     */
    public void printHostedSites()
        throws SQLException
    {
        Statement     stmtHostedSite = m_conn.createStatement();
        ResultSet     resultSet;

        resultSet = stmtHostedSite.executeQuery( "SELECT * FROM cmtHostedSites" );
        System.out.println( "cmtHostedSites: id, hostname" );
        while ( resultSet.next() )
            {
                int         iId = resultSet.getInt( "id" );
                String      sName = resultSet.getString( "name" );

                System.out.println( "    " + iId + "   " + sName );
            }

    }

    /**
     * Asks DriverManager which registered driver accepts the URL built by init and prints its
     * major and minor version, for example "4.2". It throws SQLException when no registered driver
     * accepts the URL.
     */
    public void getDriverProperties()
        throws SQLException
    {
        Driver jdbcDriver = null;
        jdbcDriver = DriverManager.getDriver( m_jdbcDataSource );

        int major = jdbcDriver.getMajorVersion();
        int minor = jdbcDriver.getMinorVersion();
        System.out.println( "Using JDBC driver version " + major + "." + minor + "\n" );

    }

    /**
     * Prints the class name of each driver that DriverManager currently exposes to this caller.
     */
    public void listDrivers()
        throws SQLException
    {

        System.out.println("Available Drivers:");

        for ( Enumeration e = DriverManager.getDrivers(); e.hasMoreElements(); )
            {
                Driver driver = (Driver) e.nextElement();
                System.out.println( "   " + driver.getClass().getName() );
            }
    }

    /**
     * this method creates a test site using a procedure
     */

    public void createHostedSite()
        throws Exception
    {
        CallableStatement cStmt = null;
        try
            {
                Integer iSeq = new Integer( 1 );
                String  sName = "name";
                // Calls the stored procedure cmpTestCreate with the fixed arguments 1 and "name";
                // executeUpdate returns the update count the driver reports.
                cStmt = m_conn.prepareCall( "{call cmpTestCreate(?, ?)}" );
                cStmt.setObject( 1, iSeq );
                cStmt.setObject( 2, sName );

                // Goes through the static m_instance, which only main assigns, so on any other
                // path this throws NullPointerException. setDebug has an empty body, so these two
                // calls change nothing.
                m_instance.setDebug( true );
                int iRet = cStmt.executeUpdate();
                m_instance.setDebug( false );
                System.out.println( "iRet: " + iRet );
                cStmt.close();
            }
        catch ( SQLException e )
            {
                // Print every exception in the chain

                System.out.println( "\n--- SQLException Caught ---\n" );
                // SQLExceptions are printed and not rethrown, so callers see a normal return;
                // other exceptions still propagate. The loop follows getNextException until it
                // returns null.
                SQLException sqlEx = e;
                while ( sqlEx != null )
                    {
                        System.out.println( "Message: " + sqlEx.getMessage () );
                        System.out.println( "SQLState: "+ sqlEx.getSQLState() );
                        System.out.println( "Vendor Code: " + sqlEx.getErrorCode() );
                        sqlEx.printStackTrace();
                        sqlEx = sqlEx.getNextException();
                        System.out.println( "" );
                    }
            }

    }

    public static void main( String[] args )
    {
        try
            {
                m_instance = new tjdbc();
                m_instance.init();

                m_instance.listDrivers();
                m_instance.getDriverProperties();

                // Opens 2000 connections, and each one runs printServers.
                m_instance.getConnections( 2000 );

                // Closes only m_conn, which holds the last connection opened.
                m_instance.m_conn.close();
            }
        catch ( Exception e )
            {
                // Any exception stops the sequence at that step and is printed here; main then
                // returns normally.
                e.printStackTrace();

            }


    }
}
