/*
 * Implements the Tcl command cdCommand by dispatching on its first argument to one handler per
 * subcommand, each receiving the full argument array. openConnection stores a connection handle in
 * m_conn, built from the hostname looked up at construction and the port, timeout and credential
 * fields. conn() hands that handle to distributeNow and getJobHistory, and closeConnection clears
 * it, so server-backed subcommands work only after openConnection and before closeConnection.
 * Handler failures reach Tcl as TCL.ERROR with the exception text and stack trace as the result.
 */
package com.soltevo.contentdirector.Shell;

import com.soltevo.contentdirector.api.jdk.CdApi.CdApi;
import com.soltevo.contentdirector.api.jdk.CdApi.CdServerException;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.net.InetAddress;
import java.util.Vector;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclInteger;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

public class CdCommandCmd extends CdApi
implements Command, ICdConnection
{
	public CdCommandCmd() throws Exception
	{
		try
		{
			// The hostname is resolved once here; a lookup failure aborts construction, which
			// CdCommand reports before skipping registration.
			m_szServerHostname      = _getLocalHostname();
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	// *************************************************************************
	// Command methods
	// *************************************************************************
	public void cmdProc(Interp interp, TclObject[] objv) throws TclException
	{
		// Need at least an object or class, and a subcommand.
		if (objv.length < 2)
		{
			// This check sits outside the try below, so this usage error reaches Tcl directly
			// instead of being turned into a stack trace.
			throw new TclNumArgsException(interp, 1, objv, "subcommand");
		}

		Integer id = null;

		String subcommand = objv[1].toString();
		try
		{
			if      ( subcommand.equals("openConnection") )
			{
				id = new Integer(openConnection(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("closeConnection") )
			{
				id = new Integer(closeConnection(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("getLocalHostname") )
			{
				interp.setResult(getLocalHostname(interp, objv));
			}
			else if ( subcommand.equals("getAccount") )
			{
				interp.setResult(getAccount(interp, objv));
			}
			else if ( subcommand.equals("distributeNow") )
			{
				id = new Integer(distributeNow(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("getAllJobsForUser") )
			{
				interp.setResult(getAllJobsForUser(interp, objv));
			}
			else if ( subcommand.equals("getAllJobsOfStatus") )
			{
				interp.setResult(getAllJobsOfStatus(interp, objv));
			}
			else if ( subcommand.equals("getJobHistory") )
			{
				interp.setResult(getJobHistory(interp, objv));
			}

			else if ( subcommand.equals("getDestinationServers") )
			{
				interp.setResult(getDestinationServers(interp, objv));
			}
			else if ( subcommand.equals("getDestinationGroups") )
			{
				interp.setResult(getDestinationGroups(interp, objv));
			}
			else if ( subcommand.equals("createPolicy") )
			{
				interp.setResult(createPolicy(interp, objv));
			}
			else if ( subcommand.equals("createJob") )
			{
				interp.setResult(createJob(interp, objv));
			}

			else
			{
				// The thrown TclException is caught by the handler below, which replaces this
				// message with the exception text and stack trace.
				interp.setResult("unknown subcommand: " + subcommand);
				throw new TclException(TCL.ERROR);
			}
		}
		catch (Exception e)
		{
			// Every failure raised inside the dispatch, including argument-count errors from the
			// handlers, ends here as TCL.ERROR with the exception text plus stack trace as the
			// result.
			interp.setResult(e.toString() + BaseUtils.getStackTrace(e));
			throw new TclException(TCL.ERROR);
		}
	}

	// int openConnection
	public int openConnection(Interp interp, TclObject[] argv)
	throws TclNumArgsException, Exception 
	{
		// Only the command and subcommand words are accepted; all connection settings come from
		// the fields at the end of the class.
		if (argv.length > 2)
		{
			throw new TclNumArgsException(interp, 1, argv, "openConnection");
		}

		try
		{
			m_conn = cdOpenConnection(10001, m_szRemoteMethod, m_szServerHostname, m_nPort, m_nTimeout, m_szUsername, m_szPassword);
		}
		catch (Exception e)
		{
			throw e;
		}

		// Returns 0 when a handle was obtained and -1 when cdOpenConnection returned null; in both
		// cases m_conn now holds that result, replacing any earlier handle.
		return (m_conn == null) ? -1 : 0;
	}

	// int closeConnection
	public int closeConnection(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int status = 0; // TCL.OK, not public in Jacl 1.2.6

		if (argv.length > 2)
		{
			throw new TclNumArgsException(interp, 1, argv, "closeConnection");
		}

		try
		{
			// m_conn is cleared only after the close call returns, so a CdServerException leaves
			// the old handle stored.
			cdCloseConnection(m_conn);
			m_conn = null;
		}
		catch (CdServerException e)
		{
			// The server exception is rewrapped as a plain Exception that carries only its
			// toString text.
			throw new Exception(e.toString());
		}

		return status;
	}

	// String getLocalHostname
	private String getLocalHostname(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		String result = null;

		if (argv.length > 2)
		{
			throw new TclNumArgsException(interp, 1, argv, "getLocalHostname");
		}

		InetAddress iaHost = null;
		try
		{
			result = _getLocalHostname();
		}
		catch (Exception e)
		{
			throw e;
		}
		return result;
	}

	// String getAccount
	private String getAccount(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		return "result of getAccount";
	}

	// int distributeNow(Integer job_id)
	private int distributeNow(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;	// TODO: define codes for remote distribution exceptions

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "distributeNow jobId");
		}

		// TclInteger.get raises a TclException if the job id word is not an integer, and conn()
		// throws if no connection is open.
		int job_id = TclInteger.get(interp, argv[2]);
		try
		{
			result = distributeNow(conn(), job_id);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	private String getAllJobsForUser(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		return "return of getAllJobsForUser";
	}

	private String getAllJobsOfStatus(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		return "return of getAllJobsOfStatus";
	}

	// Job history wrapped as a Tcl reflect object for java.util.Vector
	private TclObject getJobHistory(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		TclObject tclResult = null;
		if (argv.length < 4)
		{
			throw new TclNumArgsException(interp, 1, argv, "getJobHistory jobId maxCount");
		}

		// For example, cdCommand getJobHistory 42 10 passes job id 42 and maximum count 10 to the
		// CdApi getJobHistory call.
		int nJobId = TclInteger.get(interp, argv[2]);
		int nMax = TclInteger.get(interp, argv[3]);
		try
		{
			java.util.Vector vJobHistory = getJobHistory(conn(), nJobId, nMax);
			// The Vector is handed to Tcl as a reflect object so scripts can call its methods; the
			// Vector Class is looked up on first use and cached in the static vectorClass.
			tclResult = ReflectObject.newInstance(interp, (vectorClass == null ? (vectorClass = classForName("java.util.Vector")) : vectorClass), vJobHistory);
		}
		catch (Exception e)
		{
			throw e;
		}
		return tclResult;
	}

	private String getDestinationServers(Interp interp, TclObject[] argv)
	throws TclNumArgsException, Exception 
	{
		return "return of getDestinationServers";
	}

	private String getDestinationGroups(Interp interp, TclObject[] argv)
	throws TclNumArgsException, Exception 
	{
		return "return of getDestinationGroups";
	}

	private String createPolicy(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		return "return of createPolicy";
	}

	private String createJob(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		return "return of createJob";
	}

	// *************************************************************************
	private String _getLocalHostname() throws Exception
	{
		InetAddress iaHost = null;
		try
		{
			// InetAddress.getLocalHost throws UnknownHostException when the local name cannot be
			// resolved, and that exception propagates to the caller.
			iaHost = InetAddress.getLocalHost();
		}
		catch (Exception e)
		{
			throw e;
		}
		return iaHost.getHostName();
	}


	// ICdConnection methods
	public Object conn() throws Exception
	{
		// Handlers that talk to the server go through here, so calls made before openConnection or
		// after closeConnection fail with this message.
		if (m_conn == null)
			throw new Exception("Not connected to CD servers");

		return m_conn;
	}

	// *************************************************************************
	static Class classForName(String name)
	{
		// A missing class becomes an unchecked NoClassDefFoundError, so callers need not declare
		// ClassNotFoundException.
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());}
	}


	// *************************************************************************
	// Non-persistent data
	// *************************************************************************
	private Object m_conn = null;

	/**
	 * Timeout passed to cdOpenConnection through m_nTimeout.
	 */
	private static final int DEFAULT_TIMEOUT = 60;

	private String m_szRemoteMethod = "HTTP";
	private String m_szServerHostname = null;
	/**
	 * Taken from BaseUtils.getDefaultServletPort() when the instance is constructed.
	 */
	private int    m_nPort     = BaseUtils.getDefaultServletPort();
	private int    m_nTimeout  = DEFAULT_TIMEOUT;
	private String m_szUsername = "super";
	private String m_szPassword = "<PASSWORD>";

    /**
     * Filled lazily by getJobHistory and shared by all instances of this class.
     */
    static Class vectorClass;
}
