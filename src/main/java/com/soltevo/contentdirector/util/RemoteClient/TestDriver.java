/*
 * Standalone checks of runtime behaviour, each printing what it finds instead of asserting: date
 * parsing, port binding and scanning, swapping standard output, backing up a file under a numbered
 * name, and loading classes by name. The checks share no state; the private instance methods are
 * reached only through the constructor or main. main loads the namespace properties first, then
 * constructs a driver, which runs the date conversion at once, and returns. Below that, main lays
 * out a remote call as a vector of class id, object name, method name and parameter objects,
 * matching the order of the static arguments ServletInvoker writes.
 */
package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.ComponentMgr;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Sleeper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Date;
import java.util.Vector;

public class TestDriver
{

    /**
    *   testing
    */
    public TestDriver(  )
    {

// Building a driver runs this conversion immediately, and main returns right after construction.
convertDate(  "Tue Oct 02 11:17:36 EDT 2001" );

    }

    /**
     * Parses the text with the Date(String) constructor, which accepts the weekday, month, day,
     * time, zone and year form, and prints it beside its epoch milliseconds; the result is always
     * 0, and an unparsable string throws IllegalArgumentException, which passes up through the
     * constructor.
     */
    private int convertDate( String strDate )
    {
        System.err.println( strDate + " = " + (new Date( strDate )).getTime(  ) ); 
        return( 0 );
    }   // end convertDate(  )


    /**
     * Prints the PROP_FILE property of the namespace and the string form of the current
     * ComponentMgr instance; always returns 0.
     */
    private int testComponentMgr(  )
    {
        System.err.println( "The current component manager based on properties in " + NamespaceFactory.getNamespace().getProperty( "PROP_FILE" ) );
        System.err.println( ComponentMgr.instance(  ) );
        return( 0 );
    }   // end method

    /**
     * Holds the port bound for as long as the process runs: the sleep loop has no exit, so 0 comes
     * back only when the bind itself fails.
     */
    private int blockPort( int nPort )
    {
        ServerSocket serverSocket   = null;
        try
        {
            System.out.println( "Binding to port " + nPort );
            // A backlog of 0 lets ServerSocket use its default queue length.
            serverSocket    = new ServerSocket( nPort, 0 );
            System.out.println( "Got a socket on port " + serverSocket.getLocalPort(  ) );
            while( true ) {
                Sleeper.sleep( 3600 * 1 );
            }
        } catch( IOException ioe ) {
            System.out.println( "Problem trying to get ServerSocket on port " + nPort );
        }

        return( 0 );
    }   // end method

    /**
     * Scans for a bindable port and returns it. Starting at 135, a failed bind below 49152 jumps
     * straight to 49152, after which each failure adds one: 135 fails, 49152 fails, 49153 binds,
     * so 49153 is returned once the test socket is closed. If every port through 65535 fails, the
     * loop leaves with nPort2 at 65536 and that value is returned after the message.
     */
    private int testBind(  )
    {
        int         nPort   = 2638;
        int         nPortMin   = 49152;
        int         nPortMax   = 65535;
        int         nPort2  = 135;

        boolean     bFncSuccess     = false;
        ServerSocket serverSocket   = null;

        //Look for an available port and assign to the process to bind to. Go upward from prefered defined port
        do
        {
            serverSocket = null;

            try
            {
                System.out.println( "Finding a port for the db" + ", testing bind on port " + nPort2 );
                serverSocket = new ServerSocket(nPort2, 0);
                System.out.println( "Got a socket on port " + serverSocket.getLocalPort(  ) );

            } catch( IOException ioe ) {

                System.out.println( "Problem trying to get ServerSocket while finding a port(" + nPort2 + ") for the db" + ":" + System.getProperty( "line.separator" ) + ioe );
            }

            //failed to allocate a socket, try a different address
            if (serverSocket == null) {

                //If nport < nportmin are failing, they are probably well known ports so quickly
                //move to non-well known ports
                if (nPort2 < nPortMin) {
                    nPort2 = nPortMin;
                } else {
                    nPort2++;
                }
            } else { //found a valid port, don't loop anymore to test

                try
                {
                    // Success is set only after the close works; if close throws, nPort2 is
                    // unchanged and the same port is tried again on the next pass.
                    serverSocket.close();
                    bFncSuccess = true;
                }
                catch (java.io.IOException ioe)
                {
                    System.out.println( "Problem trying to close ServerSocket while finding a port(" + nPort2 + ") for the db" + ":" + ioe );
                }

            }

            //Only looking in range of good ports
        } while (!bFncSuccess && nPort2 <= nPortMax);

        if( !bFncSuccess) {
            System.out.println( "Cannot get a port to use to start the database." );
        }
        return( nPort2 );
    }   // end method

    //
    // Test output redirect problem
    //
    private void testRedirect(  )
    {
        // The writer is already running before the redirect begins, so the switch happens while
        // output is in flight.
        startWriter(  );
        LogFactory.redirectOutput( "TESTING" );
        // Thread.sleep counts milliseconds, so the redirect stays in force for 9000 seconds, two
        // and a half hours, while the writer thread keeps printing to System.out.
        try { Thread.sleep( 9000000 ); } catch( Exception e ){ }
        LogFactory.cancelRedirectOutput(  );
    }   // end method

    //
    // Start a daemon thread that keeps writing to System.out
    //
    private void startWriter(  )
    {
        // Anonymous thread that prints a 24-line block every 100 ms, up to 10,000,000 times;
        // nCount lives on the thread object and only this thread touches it. Every exception,
        // InterruptedException included, is swallowed, so interrupting the thread does not end the
        // loop.
        Thread  thClient    = new Thread(   )
        {
            int nCount = 0;

            public void run(  )
            {
                while( nCount < 10000000 ) {
                    try {
                        nCount++;
                        System.out.println(
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n" +
"hello there hello there hello there\n"
                       );
                        Thread.sleep( 100 );
                    } catch( Exception e ) {
                    }
                }
            }   // end run(  )
        };

        // As a daemon the thread does not keep the JVM alive once the non-daemon threads finish.
        thClient.setDaemon( true );

        thClient.start(  );

    }   // end method

    //
    // Test information directed at the System.out
    //
    private void testSystemOut(  )
    {
        try {

            String  strOutFile      = "ztester.txt";
            PrintStream    originalOut      = System.out;
            // Autoflush true makes each println reach the file straight away.
            PrintStream    outSysOut        = new PrintStream( new FileOutputStream( strOutFile ), true /* autoflush */ );
            System.out.println( "Before, System.out = " + System.out );
            System.setOut( outSysOut );
            // Written to System.err because System.out now points at the file, so this line still
            // reaches the console and shows the swapped stream.
            System.err.println( "After assigning, System.out = " + System.out );
            System.out.println( "After (this should be in the file, " + strOutFile + ") " + System.out );
            // Restored before the file stream is closed, so the final println goes to the console
            // and not to a closed stream.
            System.setOut( originalOut );
            System.out.println( "After resetting, " + System.out );

            outSysOut.close(  );

        } catch( Exception e ) {
            System.err.println( e );
        }
    }   // end testSystemOut(  )


    //
    // Used for the formatting of long date part to filenames
    //
    private void testDatePart( Date dNow )
    {
        System.out.println( "DatePart" );
        System.out.println( "DatePart = " + DateUtils.getFilenameDate( dNow ) );

    }   // end method

    //
    // Test backup
    //
    private void testBackup(  )
    {
        try {

            String  strSaveFile     = "k:/config/MasterKey.sh";
            File    sFile           = new File( strSaveFile );

            //
            // First check existence of the file to backup
            //
            if( sFile.exists(  ) == true ) {

                //
                // First check for name modification to backup existing file
                //
                boolean     bContinue   = false;
                int         nVersion    = 0;
                File        fBupTarget  = null;
                // Tries suffixes .0, .1, .2 in turn and stops at the first name that does not
                // exist: with MasterKey.sh.0 and MasterKey.sh.1 present, the existing file is
                // renamed to MasterKey.sh.2. The loop ends only when a free name is found.
                do  {
                    String      strBupTarget    = strSaveFile + "." + nVersion;

                    //
                    // Check file existence
                    //
                    fBupTarget                  = new File( strBupTarget );
                    System.out.println( "trying " + strBupTarget );
                    if( fBupTarget.exists(  ) == false ) {
                        bContinue   = true;
                    } else {
                        nVersion++;
                    }

                } while( bContinue == false );

                //
                // We have the backup now here, simply move the file to it
                //
                sFile.renameTo( fBupTarget );

            }   // end if exists
                
            //
            // Save new file
            //

            FileWriter  fw              = new FileWriter( strSaveFile );
            // FileWriter creates or truncates the save file, so after the rename this writes a
            // fresh file of three comment lines and one key assignment line.
            fw.write( "# This script file will set the master key on a NetCache.\n" );
            fw.write( "# Please specify this file in the Automatic Configuration screen of the NetCache gui.\n" );
            fw.write( "# The key in this file matches the key the master key file\n" );
            fw.write( "config.cd.MasterKey = " );
            fw.write( "\n" );
            fw.close(   );

        } catch( Exception e ) {
            System.out.println( e );
        }
    }   // end method

    //
    // Test class loading
    //
    private static void testClasses(  )
    {
        // Names passed to Class.forName, which loads and initializes each class. The first entry
        // names a primitive, which Class.forName does not resolve, so it lands in the
        // ClassNotFoundException branch like any missing class.
        String      strClasses[]    = {
"boolean",
"com.soltevo.contentdirector.Objects.Common.DbLogMessage",
"com.soltevo.contentdirector.Objects.Common.MasterKey",
"com.soltevo.contentdirector.Objects.Common.UserLogMessage",
"com.soltevo.contentdirector.Objects.FrontEnd.Account",
"com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain",
"com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup",
"com.soltevo.contentdirector.Objects.FrontEnd.Assignment",
"com.soltevo.contentdirector.Objects.FrontEnd.CcmObject",
"com.soltevo.contentdirector.Objects.FrontEnd.Channel",
"com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint",
"com.soltevo.contentdirector.Objects.FrontEnd.CompressionType",
"com.soltevo.contentdirector.Objects.FrontEnd.Contact",
"com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup",
"com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache",
"com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref",
"com.soltevo.contentdirector.Objects.FrontEnd.HostedSite",
"com.soltevo.contentdirector.Objects.FrontEnd.Job",
"com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer",
"com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer",
"com.soltevo.contentdirector.Objects.FrontEnd.NetsegCache",
"com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment",
"com.soltevo.contentdirector.Objects.FrontEnd.Policy",
"com.soltevo.contentdirector.Objects.FrontEnd.Preference",
"com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel",
"com.soltevo.contentdirector.Objects.FrontEnd.Replicate",
"com.soltevo.contentdirector.Objects.FrontEnd.Server",
"com.soltevo.contentdirector.Objects.FrontEnd.Shadow",
"com.soltevo.contentdirector.Objects.FrontEnd.Snapshot",
"com.soltevo.contentdirector.Objects.FrontEnd.SynchJob",
"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdAccount",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdContact",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdJob",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdObject",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy",
"com.soltevo.contentdirector.api.jdk.CdObjects.CdServer",
"com.soltevo.contentdirector.util.FileDeltas.FileObject",
"com.soltevo.contentdirector.util.Framework.AppService",
"java.lang.Object",
"java.lang.String",
"java.util.Date",
"java.util.Hashtable",
"java.util.Vector"
                                       };

        // Each failure is printed and the loop goes on, so one missing class does not hide the
        // rest.
        for( int i = 0; i < strClasses.length; i++ ) {
            try {
                Class.forName( strClasses[i] );
            } catch( ClassNotFoundException cnfe ) {
                System.out.println( cnfe );
            } catch( Exception e ) {
                System.out.println( e );
            }
        }

    }   // end testClasses(  )


    /**  This method tests the RemoteClient class    */
    public static void main( String args[] )
    {
            TestDriver oDriver = null;
        //
        // Get the properties
        //
        NamespaceFactory.getNamespace(  );  // to initialize properties


        //
        // Test stuff
        //
        if( true ) {
            // Constructing the driver runs the date conversion check; the return that follows ends
            // main there.
            oDriver = new TestDriver(  );
            if( true ) return;
        }

        System.out.println( "Testing classes" );
        testClasses(  );

        //
        // Test spoofing the remoteclient
        //
        RemoteClient        rc                  = new
            RemoteClient( "HTTP", BaseUtils.getLocalHostname(), 8080, 60 );
        // The vector holds the static request fields in order, class id, object name and method
        // name, followed by one parameter object, and RemoteClient.run receives it whole.
        Vector              v                   = new Vector(   );
        v.add( new Integer( 4 ) ); // class
        v.add( "AccountApi" ); // acct name
        v.add( "get" ); // method name
        v.add( new PDO( new Integer( 5 ), "int" ) ); // params

        try {
            // Any failure from the remote call is printed rather than propagated, so main ends
            // normally either way.
            Object          o   = rc.run( v );
            System.out.println( "RETURN: " + o );
        } catch( Exception e ) {
            System.out.println( e );
        }

    }



}
