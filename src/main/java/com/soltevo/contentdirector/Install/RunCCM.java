/*
 * Launches the database engine and the back-end components as separate processes in a fixed order,
 * runs the GUI, and stops the others once the GUI exits. main stores the Java executable path and
 * root directory in static fields. The constructor reads them to build every command line, so they
 * must be set before construction. The constructor does all the work and normally returns only
 * after the GUI process ends. drain keeps each child's output pipes emptied while it runs.
 */
package com.soltevo.contentdirector.Install;

/**
 * Starts the ContentDirector database engine and components, then
 * waits for the GUI to exit before stopping them again.
 */
public class RunCCM
{
	/**
	 * Both are set only by main. Every path in the constructor is built from them with Windows
	 * backslashes and ';' classpath separators.
	 */
	private static String	sz_JavaPath;
	private static String	sz_CMRootDir;	

	/**
	 Here is where we run the db server engine and the various components
	 */
	public RunCCM()
	{

		String	szLib = new String(sz_CMRootDir + "\\lib" );	
		String	szSybase = sz_CMRootDir + "\\Sybase" ;
		String szCmd1 = new String(sz_JavaPath + " -cp " +  szLib + ";" + szLib + "\\jgl3.1.0.jar " + 
			"-DPROP_FILE=\"BES.ini\" " +
			"com.soltevo.contentdirector.BackEndServer.BES" );
		// Shared classpath for every component launch. It starts with the bundled runtime's rt.jar
		// and includes '.', which resolves against the current working directory.
		String	sz_cp = new String(
								sz_CMRootDir + "\\jre\\lib\\rt.jar;" + ".;"+
								sz_CMRootDir + "\\lib\\jbcl2.0.jar;" +
								sz_CMRootDir + "\\lib\\jConnect.jar;" +
								sz_CMRootDir + "\\lib\\jgl3.1.0.jar;" + 
								sz_CMRootDir + "\\lib\\jsafe.zip;" +
								sz_CMRootDir + "\\lib\\oronic2.jar;" +
								sz_CMRootDir + "\\lib\\jsafessl.jar;" +
								sz_CMRootDir + "\\lib\\jbcl3.0.jar;" + 
								sz_CMRootDir + "\\lib\\dx3.0.jar;" + 
								sz_CMRootDir + "\\lib\\servlet.jar;" +
								sz_CMRootDir + "\\lib\\ContentMover.jar"
								);
		// The quotes keep the spaces in the engine's install path together as one token. The
		// database file path is quoted the same way.
		String szCmd2 = new String(
			"\"" + szSybase + "\\Adaptive Server Anywhere 6.0\\win32\\dbeng6\" " +
			"-c 8m -n cmdata \"" + sz_CMRootDir + "\\Sybase\\SybaseData\\cmdata.db\"" 
			);

		String szCmd3 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" +
			" sun.rmi.registry.RegistryImpl"
			); 
			
		String szCmd4 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" +
			" com.soltevo.contentdirector.DbLogger.DbLogger"
			);

		// The DbServer launch also receives the Sybase directory and the full classpath string as
		// system properties.
		String szCmd5 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" + 
			" -DCMSybase=\"" + szSybase  + "\"" +
			" -DContentMover=\"" + sz_cp + "\"" +
			" com.soltevo.contentdirector.DbServer.DbServer -dblog local -scheduler local"
			);

		String szCmd6 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" +
			" com.soltevo.contentdirector.CCManager.CCManager -dblog local -db local -scheduler local"
			);

		String szCmd7 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" +
			" com.soltevo.contentdirector.Scheduler.Scheduler -ccm local -dblog local -db local"
			);
			
		String szCmd8 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" +
			" com.soltevo.contentdirector.LbManager.LbManager -dblog local -db local"
			);
			
		String szCmd9 = new String(sz_JavaPath + " -classpath " + sz_cp + 
			" -DPROP_FILE=" + sz_CMRootDir + "\\lib\\cm.properties" +
			" com.soltevo.contentdirector.Gui.Main -db local -dblog local"
			);
				
 		try
 		{
 			Process  DbLoggerProc, Dbserverproc,  GuiProc;
 			Process  CcmgrProc, SchedulerProc, LbmgrProc, dbEngine, RmiProc;
 			Runtime runtime = Runtime.getRuntime();
				// start the db engine
			dbEngine = runtime.exec(szCmd2);
			drain( dbEngine );
			System.out.println( "Bout to sleep");
			Thread.sleep( 5000 );
			System.out.println( "slept");
			// start the rmi registry
			RmiProc = runtime.exec( szCmd3 );
			drain( RmiProc );
			Thread.sleep( 5000);
			DbLoggerProc = runtime.exec( szCmd4 );
			drain( DbLoggerProc );
			Thread.sleep( 5000 );
			Dbserverproc = runtime.exec( szCmd5 );
			drain( Dbserverproc );
			Thread.sleep( 5000 );
			CcmgrProc = runtime.exec( szCmd6 );
			drain( CcmgrProc );
			Thread.sleep( 5000 );
			SchedulerProc = runtime.exec( szCmd7);
			drain( SchedulerProc );
			Thread.sleep( 5000 );
			LbmgrProc = runtime.exec( szCmd8);
			drain( LbmgrProc );
			Thread.sleep( 5000 );
			System.out.println( "About to run gui");
			GuiProc = runtime.exec( szCmd9 );
			drain( GuiProc );
			System.out.println( "Just ran gui");
			// wait for the GUI to exit, then stop the other components
			GuiProc.waitFor();
			LbmgrProc.destroy();
			SchedulerProc.destroy();
			CcmgrProc.destroy();
			Dbserverproc.destroy();
			DbLoggerProc.destroy();
			RmiProc.destroy();
			dbEngine.destroy();
 		}
	 	catch (Exception e)
	 	{
	 		e.printStackTrace();
	 	}
	}


	/**
	 Entry point; expects the Java executable path and the
	 ContentDirector root directory as arguments.
	 */
	public static void main(String[] args)
	{
		// Requires at least two arguments; with fewer, ArrayIndexOutOfBoundsException is thrown
		// before anything starts.
		sz_JavaPath = args[0];
		sz_CMRootDir = args[1];
		System.out.println( "Java path:" + sz_JavaPath );
		System.out.println( "Root dir:" + sz_CMRootDir );
		// The constructor runs the whole start, wait and stop sequence, so this line returns only
		// after the GUI has exited or a step has failed.
		RunCCM run = new RunCCM();
		run.invokedStandalone = true;
	}

	/**
	 Reads and discards a child process's output and error streams.
	 */
	private static void drain(Process proc)
	{
		final java.io.InputStream[] streams = { proc.getInputStream(), proc.getErrorStream() };
		for (int i = 0; i < streams.length; i++)
		{
			final java.io.InputStream in = streams[i];
			Thread t = new Thread()
			{
				public void run()
				{
					try
					{
						while (in.read() != -1) {}
					}
					catch (java.io.IOException e) {}
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	private boolean invokedStandalone = false;
}
