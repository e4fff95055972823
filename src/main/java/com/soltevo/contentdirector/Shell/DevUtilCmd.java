/*
 * Implements a Tcl command that the usage text calls devUtil, which picks a subcommand from its
 * first argument. Subcommands open or close a CdClient connection, ask the client's utility
 * component for an id or a database reset, switch debug output, or call a shim method by
 * reflection. The client sits in a static field, so every instance shares it, and execute can only
 * work after openConnection has set it. Any failure inside a subcommand comes back to the script
 * as a Tcl error whose result holds the exception text and its stack trace.
 */
package com.soltevo.contentdirector.Shell;

import com.soltevo.contentdirector.Objects.CdFramework.CdClient;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;

import java.lang.reflect.Method;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclInteger;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

public class DevUtilCmd extends BaseCmd implements Command, ICdConnection {
	public DevUtilCmd() throws Exception {
	}

	/**
	 * objv[0] is the command word and objv[1] the subcommand. The integer results go back to the
	 * script as the Tcl result.
	 */
	public void cmdProc(Interp interp, TclObject[] objv) throws TclException {
		String szResult;
		int result;

		// validate syntax
		if (objv.length < 2) {
			System.err.println("Correct usage: devUtil subcommand");
			System.err.println("  subcommand can be any of the following:");
			System.err.println("    openConnection");
			System.err.println("    closeConnection");
			System.err.println("    getNextId");
			System.err.println("    resetDatabase");
			System.err.println("    execute");
			System.err.println("    setDebug");
			// With no subcommand, the list of choices goes to stderr before the argument-count
			// error is raised.
			throw new TclNumArgsException(interp, 1, objv, "subcommand");
		}

		String command = null;
		command = objv[1].toString();

		try {
			if (command.equals("openConnection")) {
				result = openConnection(interp, objv);
				interp.setResult(result);
			}

			else if (command.equals("closeConnection")) {
				result = closeConnection(interp, objv);
				interp.setResult(result);
			}

			else if (command.equals("getNextId")) {
				result = getNextId(interp, objv);
				interp.setResult(result);
			}

			else if (command.equals("resetDatabase")) {
				result = resetDatabase(interp, objv);
				interp.setResult(result);
			}

			else if (command.equals("execute")) {
				TclObject objReturn = null;
				objReturn = execute(interp, objv);
				interp.setResult(objReturn);
				if (m_bDebugMode)
					System.out.println("done setting result");
			}

			else if (command.equals("setDebug")) {
				result = setDebug(interp, objv);
				interp.setResult(result);
			}

			else {
				interp.setResult("unknown subcommand: " + command);
				// This is thrown inside the try, so the catch below replaces this message with the
				// exception text and its stack trace.
				throw new TclException(TCL.ERROR);
			}
		} catch (Exception e) {
			// Argument-count errors are rethrown as they are, so Jacl's wrong-number-of-arguments
			// message reaches the script. Every other exception, including a plain TclException,
			// becomes TCL.ERROR.
			if (e instanceof TclNumArgsException) {
				throw (TclNumArgsException) e;
			}
			szResult = e.toString() + BaseUtils.getStackTrace(e);
			interp.setResult(szResult);
			throw new TclException(TCL.ERROR);
		}
		if (m_bDebugMode)
			System.out.println("Leaving DevUtil.cmdProc");
		return;
	}

	public int openConnection(Interp interp, TclObject[] objv)
			throws TclNumArgsException, Exception {
		// Takes no words after the subcommand. Each call replaces the shared static client with a
		// new CdClient and then connects it.
		if (objv.length > 2)
			throw new TclNumArgsException(interp, 1, objv, "openConnection");
		// open connection
		m_client = new CdClient("HTTP", "CdDevApiClient",
				18, null, false);
		initializeServerConnections();
		return 0; // TCL.OK, not public in Jacl 1.2.6
	}

	/**
	 * Performs the steps to initialize all connections conatined in the client
	 */
	private void initializeServerConnections() throws Exception {
		// Registers four server components on "local" with this instance's timeout and port.
		// makeServerConnections then builds the connections from that list, so every
		// addServerComponent call must come before it.
		try {
			closeServerConnections(); // in case some were already opened

			// This is the minium set of servers that DevUtil commandes use
			m_client.addServerComponent(9, "local", m_nTimeout,
					m_nPort);
			m_client.addServerComponent(4, "local",
					m_nTimeout, m_nPort);
			m_client.addServerComponent(3, "local", m_nTimeout,
					m_nPort);			
			m_client.addServerComponent(7, "local", m_nTimeout,
					m_nPort);

			// create these from the list populated above
			m_client.makeServerConnections();
		} catch (Exception e) {
			throw e;
		}
	}

	private void parseArgs(String[] args) {
		for (int i = 0; i < args.length; i++) {
		}
	}

	/**
	 * Closes the connections and clears the shared static client, so later execute calls from any
	 * instance will find no client.
	 */
	public int closeConnection(Interp interp, TclObject[] objv)
			throws TclNumArgsException, Exception {
		int result = 0;

		if (objv.length > 2)
			throw new TclNumArgsException(interp, 1, objv, "closeConnection");

		// close the connection
		closeServerConnections();
		m_client = null;

		return 0; // TCL.OK, not public in Jacl 1.2.6
	}

	/**
	 * Close down all server connections in the client
	 * 
	 */
	private void closeServerConnections() {
		// Does nothing when there is no client. A failure to close is only printed, so
		// closeConnection still returns 0.
		if (m_client != null) {
			try {
				m_client.closeServerConnections();
			} catch (Exception ex) {
				System.out.println("cannot closeServerConnections");
			}
		}
	}

	/**
	 * Returns whatever the utility component of client() hands back. Exceptions go up to cmdProc,
	 * which turns them into Tcl errors.
	 */
	private int getNextId(Interp interp, TclObject[] objv)
			throws TclNumArgsException, Exception {
		int result = -1;
		try {
			result = client().utility().getNextId(99);
		} catch (Exception e) {
			throw e;
		}
		return result;

	}

	/**
	 * Call the utility server to reset the database
	 */
	private int resetDatabase(Interp interp, TclObject[] objv)
			throws TclNumArgsException, Exception {
		// Same pattern as getNextId: the utility component's return value becomes the Tcl result,
		// and its exceptions become Tcl errors.
		int result = -1;

		try {
			result = client().utility().resetDatabase();
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Enable/disable debug mode
	 */
	private int setDebug(Interp interp, TclObject[] objv)
			throws TclNumArgsException, Exception {
		// change the debug flag; returns the previous setting
		int result = m_bDebugMode ? 1 : 0;
		// With no third word, debug is switched on. Any value except "0" also switches it on. For
		// example, "devUtil setDebug 0" when debug was on sets it to false and returns 1.
		m_bDebugMode = objv.length > 2 ? !objv[2].toString().equals("0") : true;
		return result;
	}

	/**
	 * Expects "execute shimName methodName args...". It finds a no-argument public method on the
	 * client whose return type is the named shim, then calls the shim method that has the same
	 * name and number of parameters.
	 */
	private TclObject execute(Interp interp, TclObject[] objv)
			throws TclNumArgsException, Exception {
		TclObject objReturn = null;
		String result = null;

		// check syntax
		if (objv.length < 4)
			throw new TclNumArgsException(interp, 1, objv,
					"shimName methodName [arg1..argn]");
		// For example, the shim name Foo gives "Objects.Shims.FooShim". This is compared in lower
		// case as a suffix of the full class name, so the package prefix in front of it can be
		// anything.
		String shimName = new StringBuffer("Objects.Shims.").append(
				objv[2].toString()).append("Shim").toString();
		String methodName = objv[3].toString();
		int numargs = objv.length - 4;

		CdClient client = DevUtilCmd.getClient();

		Method[] clientMethods = client.getClass().getMethods();

		FwBaseShim shim = null;
		Method theMethod = null;
		Object[] argObjects = null;
		// The loop stops at the first getter whose return type matches. argObjects is still null,
		// so the getter is called with no arguments.
		for (int index = 0; index < clientMethods.length && shim == null; index++) {
			Method testMethod = clientMethods[index];
			Class shimClass = testMethod.getReturnType();

			// check for correct shim
			if (m_bDebugMode) {
				System.out.println("checking shim class = "
						+ shimClass.getName());
				System.out.println("         shim name  = " + shimName);
			}
			if (shimClass.getName().toLowerCase().endsWith(
					shimName.toLowerCase())) {
				Object tmp = testMethod.invoke(m_client, argObjects);
				shim = (FwBaseShim) tmp;
			}
		}

		// look for method
		if (shim != null) {
			if (m_bDebugMode)
				System.out.println("Found shim = " + shim);

			Method shimMethods[] = shim.getClass().getMethods();
			// The first public method with a matching name and parameter count wins. Among
			// overloads with the same count, the choice follows getMethods order, which has no set
			// sequence.
			for (int j = 0; j < shimMethods.length && theMethod == null; j++) {
				Method testMethod = shimMethods[j];
				String tmpName = testMethod.getName();
				if (m_bDebugMode) {
					System.out.println("Does method " + methodName + " = "
							+ tmpName + " and numargs " + numargs + " = "
							+ testMethod.getParameterTypes().length);
					Class[] cargs = testMethod.getParameterTypes();
					for (int k = 0; k < cargs.length; k++) {
						System.out.println("  param[" + k + "] = " + cargs[k]);
					}
				}
				if (tmpName.equals(methodName)
						&& numargs == testMethod.getParameterTypes().length) {
					theMethod = testMethod;
				}
			}

			if (theMethod != null) {
				if (m_bDebugMode) {
					System.out.println("Found method " + theMethod.getName());
					System.out.println("Return type = "
							+ theMethod.getReturnType());
				}

				// assemble the arguments for the function call
				Object[] args = getArguments(interp, objv, theMethod);

				// execute the call
				if (m_bDebugMode)
					System.out.println("Trying to invoke the method");
				// An exception thrown by the shim method reaches cmdProc wrapped in an
				// InvocationTargetException.
				Object objResult = theMethod.invoke(shim, args);

				// store the result
				if (m_bDebugMode)
					System.out
							.println("Trying to store the return object "
									+ objResult);
				// The result is wrapped as a Jacl reflect object typed by the method's declared
				// return type, not by the runtime class.
				objReturn = ReflectObject.newInstance(interp, theMethod
						.getReturnType(), objResult);
				if (m_bDebugMode)
					System.out.println("Done");
				if (m_bDebugMode)
					System.out.println("Returning");
			}

			else {
				throw new Exception(
						new StringBuffer("Cannot find method: ").append(
								methodName).append(
								" with correct signature in shim: ").append(
								shimName).append(
								".  Check the method name and number of arguments.")
								.toString());
			}
		}

		else {
			throw new Exception("Cannot find shim: "
					+ shimName);
		}

		return objReturn;
	}

	/**
	 * Maps objv[4] onward to the method's parameters by position. This relies on execute having
	 * matched the parameter count to the argument count. When there are no extra words it returns
	 * null, and Method.invoke treats that as an empty argument list.
	 */
	private Object[] getArguments(Interp interp, TclObject[] objv, Method meth)
			throws Exception {
		Object[] args = null;
		Class[] cargs = meth.getParameterTypes();
		int numargs = objv.length - 4;

		if (numargs > 0) {
			args = new Object[numargs];

			for (int i = 0, j = 4; j < objv.length; i++, j++) {
				if (m_bDebugMode)
					System.out.println("param " + i + " " + cargs[i]);

				// int and long values are parsed as Tcl integers, so a word that is not an integer
				// raises a TclException.
				if (cargs[i] == Integer.TYPE) // if args[i] is int
				{
					args[i] = new Integer(TclInteger.get(interp, objv[j]));
				}

				else if (cargs[i] == Class.forName("java.lang.String")) // if
																		// args[i]
																		// is
																		// String
				{
					args[i] = objv[j].toString();
				}

				else if (cargs[i] == Long.TYPE) // if args[i] is long
				{
					args[i] = new Long((long) TclInteger.get(interp, objv[j]));
				}

				else if (cargs[i] == Boolean.TYPE) // if args[i] is boolean
				{
					String tmp = objv[j].toString();
					// Boolean(String) gives true only for "true" in any letter case. For example,
					// "1" or "yes" give false.
					args[i] = new Boolean(tmp);
				}

				else if (cargs[i] == Byte.TYPE) {
					System.out.println("Arugment type, "
							+ cargs[i].getName() + ", not implemented");
				}

				else if (cargs[i] == Character.TYPE) {
					System.out.println("Arugment type, "
							+ cargs[i].getName() + ", not implemented");
				}

				else if (cargs[i] == Short.TYPE) {
					System.out.println("Arugment type, "
							+ cargs[i].getName() + ", not implemented");
				}

				else if (cargs[i] == Double.TYPE) {
					System.out.println("Arugment type, "
							+ cargs[i].getName() + ", not implemented");
				}

				else if (cargs[i] == Float.TYPE) {
					System.out.println("Arugment type, "
							+ cargs[i].getName() + ", not implemented");
				}

				else {
					if (m_bDebugMode)
						System.out.println("objv[" + j + "] = "
								+ objv[j]);
					// Any other parameter type expects the word to be a Jacl Java-object handle,
					// and the object behind that handle is passed as is.
					args[i] = ReflectObject.get(interp, objv[j]);
				}
				if (m_bDebugMode)
					System.out.println("argument[" + i + "] = "
							+ args[i]);
			}
		}
		return args;
	}

	/**
	 * Returns null until openConnection runs, and again after closeConnection.
	 */
	public static CdClient getClient() {
		return m_client;
	}

	// Fields
	private Object m_conn = null;
	private static final int DEFAULT_TIMEOUT = 60;
	private String m_szRemoteMethod = null;
	private String m_szServerHostname = null;
	/**
	 * The timeout and port are applied to each server component added in
	 * initializeServerConnections.
	 */
	private int m_nPort = BaseUtils.getDefaultServletPort();
	private int m_nTimeout = DEFAULT_TIMEOUT;
	private String m_szUsername = "super";
	private String m_szPassword = "<password>";
	private boolean m_bDebugMode = false;
	/**
	 * Static, so it is shared by every DevUtilCmd instance in the JVM.
	 */
	private static CdClient m_client = null;

} /* end class DevUtilCmd */
