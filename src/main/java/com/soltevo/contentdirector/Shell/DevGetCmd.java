/*
 * Implements a Tcl command for the Jacl interpreter. The first argument picks an object kind and
 * the second is either "all" or a numeric id. cmdProc sends each kind to its own private getter.
 * Each getter checks its argument count, fetches the object or list from client(), and wraps it as
 * a Tcl reflect object typed as the matching Java class. The classes are resolved on first use
 * through classForName and kept in static fields, so every instance shares them. Errors other than
 * wrong argument counts are turned into TCL.ERROR.
 */
package com.soltevo.contentdirector.Shell;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

/**
 * Every getter fetches its objects through client(), which comes from BaseCmd because this class
 * does not declare it.
 */
public class DevGetCmd extends BaseCmd implements Command {

	
	// Members
	static Class	compressionTypeClass;
	/**
	 * Each of these Class fields starts null and is set the first time its getter wraps a single
	 * object. After that the class is reused for the life of the JVM. vectorClass is shared by
	 * every "all" branch.
	 */
	static Class	contentGroupClass;
	static Class	contactClass;
	static Class	hostedSiteClass;
	static Class	accountClass;
	static Class	jobClass;
	static Class	vectorClass;
	static Class	serverClass;
	static Class	policyClass;
	static Class	networkSegmentClass;

	
	// Methods
	public DevGetCmd() throws Exception {
		// Runs only the BaseCmd constructor, so anything it throws goes straight to whoever
		// creates this command.
		super();
	}


	
	/**
	 * Tcl entry point. objv[0] is the command word, objv[1] the subcommand and objv[2] the
	 * argument for the getter. For example "<cmd> job 12" calls getJob, and the interpreter result
	 * becomes the Job with id 12 wrapped as a reflect object.
	 */
	public void cmdProc(
					Interp	interp,			// Current interpreter.
					TclObject[] objv)		// Argument list.
					throws TclException {
        
		if (objv.length < 2) {
            // Passing 1 makes the usage message repeat only objv[0] and then "subcommand", in the
            // usual "wrong # args" form.
            throw new TclNumArgsException(interp, 1, objv, "subcommand");
        }
		
		Exception	finException = null;
		// Subcommands are matched exactly with equals, so case matters and there are no
		// abbreviations.
		String		subcommand = objv[1].toString();
			
		try {
	        if (subcommand.equals("account")) {
	            interp.setResult(getAccount(interp, objv));
	        } else
	        if (subcommand.equals("compressionType")) {
	            interp.setResult(getCompressionType(interp, objv));
	        } else        
	        if (subcommand.equals("contact")) {
	            interp.setResult(getContact(interp, objv));
	        } else        
	        if (subcommand.equals("contentGroup")) {
	            interp.setResult(getContentGroup(interp, objv));
	        } else        
	        if (subcommand.equals("hostedSite")) {
	            interp.setResult(getHostedSite(interp, objv));
	        } else        
	        if (subcommand.equals("job")) {
	            interp.setResult(getJob(interp, objv));
	        } else        
	        if (subcommand.equals("networkSegment")) {
	            interp.setResult(getNetworkSegment(interp, objv));
	        } else        
	        if (subcommand.equals("policy")) {
	            interp.setResult(getPolicy(interp, objv));
	        } else        
	        if (subcommand.equals("server")) {
	            interp.setResult(getServer(interp, objv));
	        } else {
				interp.setResult("unknown subcommand: " + subcommand);
				throw new TclException(TCL.ERROR);
	        }
	        return;
		} catch(Exception exp) {
			// Argument-count errors from the getters are rethrown as they are, so Tcl shows their
			// usage text. Any other exception, for example a NumberFormatException from "<cmd>
			// server abc", becomes TCL.ERROR. Its result is the exception's toString followed by
			// the stack trace from BaseUtils.
			if (exp instanceof TclNumArgsException) {
				throw (TclNumArgsException) exp;
			} else {
			    StringBuffer message = new StringBuffer(exp.toString());
			    message.append(BaseUtils.getStackTrace(exp));
			    interp.setResult(message.toString());
				throw new TclException(TCL.ERROR);
			}
		}
	}
	
	
	
	/**
	 * Needs exactly three words: the command, "account", and either "all" or an integer id. "all"
	 * wraps the collection from getAll() as a java.util.Vector. Any other word goes through
	 * Integer.parseInt, so "7" fetches id 7 and "-1" is passed to get unchanged.
	 */
	private TclObject getAccount(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	// The length check runs before objv[2] is read, so a short call fails with a usage
		 	// message instead of an ArrayIndexOutOfBoundsException.
		 	throw new TclNumArgsException(interp, 1, objv, "getAccount all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				// ReflectObject.newInstance returns a Tcl handle to the Java object, treated as
				// the given class when scripts call methods on it. The ternary resolves the class
				// only on the first call.
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().account().getAll());
			} else {
				// The whole object returned by get is wrapped as an Account, with no copying or
				// conversion.
				result = ReflectObject.newInstance(
													interp,
													accountClass == null ?
															accountClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.Account") :
															accountClass,
													client().account().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, but backed by client().policy() and the Policy class.
	 */
	private TclObject getPolicy(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getPolicy all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().policy().getAll());
			} else {
				// policyClass is resolved only here, so a script that only ever asks for "all"
				// never loads Policy.
				result = ReflectObject.newInstance(
													interp,
													policyClass == null ?
															policyClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.Policy") :
															policyClass,
													client().policy().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().hostedSite() and the HostedSite class.
	 */
	private TclObject getHostedSite(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getHostedSite all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().hostedSite().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													hostedSiteClass == null ?
															hostedSiteClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.HostedSite") :
															hostedSiteClass,
													client().hostedSite().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().server() and the Server class.
	 */
	private TclObject getServer(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getServer all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().server().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													serverClass == null ?
															serverClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.Server") :
															serverClass,
													client().server().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().contentGroup() and the ContentGroup class.
	 */
	private TclObject getContentGroup(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getContentGroup all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().contentGroup().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													contentGroupClass == null ?
															contentGroupClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup") :
															contentGroupClass,
													client().contentGroup().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().job() and the Job class.
	 */
	private TclObject getJob(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getJob all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().job().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													jobClass == null ?
															jobClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.Job") :
															jobClass,
													client().job().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().networkSegment() and the NetworkSegment class.
	 */
	private TclObject getNetworkSegment(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getNetworkSegment all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().networkSegment().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													networkSegmentClass == null ?
															networkSegmentClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment") :
															networkSegmentClass,
													client().networkSegment().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().contact() and the Contact class.
	 */
	private TclObject getContact(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getContact all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().contact().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													contactClass == null ?
															contactClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.Contact") :
															contactClass,
													client().contact().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Same steps as getAccount, using client().compressionType() and the CompressionType class.
	 */
	private TclObject getCompressionType(
					Interp		interp,			// Current interpreter.
					TclObject[]	objv)			// Argument list.
					throws TclNumArgsException, Exception {

		int			index = -1;
		Exception	finException = null;

		if ((objv.length != 3)) {
		 	throw new TclNumArgsException(interp, 1, objv, "getCompressionType all|<id>");
		} 

		String		name = objv[2].toString();
		TclObject	result = null;
	
		try {
			if (name.equals("all")) {
				result = ReflectObject.newInstance(
													interp,
													vectorClass == null ?
															vectorClass = classForName("java.util.Vector") :
															vectorClass,
													client().compressionType().getAll());
			} else {
				result = ReflectObject.newInstance(
													interp,
													compressionTypeClass == null ?
															compressionTypeClass =
																classForName("com.soltevo.contentdirector.Objects.FrontEnd.CompressionType") :
															compressionTypeClass,
													client().compressionType().get(Integer.parseInt(name)));
			}
 
		} catch (Exception exp) {
			throw exp;
		}
		
		return result;
	}
	
	
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the call
	 * fits inside the getters' ternaries. Because it is an Error, cmdProc's catch of Exception
	 * does not catch it.
	 */
	static Class
	classForName(String cls) {
		
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException exp) {
			throw new NoClassDefFoundError(exp.getMessage());
		}
	}
}
