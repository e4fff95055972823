/*
 * Implements the Tcl command devCreate, which takes either a front-end object passed from Tcl as a
 * reflect handle, or an integer id plus a Vector, and hands it to the matching service on the
 * client from BaseCmd.client(). cmdProc maps each subcommand to one handler and sets that
 * handler's int return as the Tcl result. Argument-count errors keep their own Tcl usage message,
 * while every other failure becomes TCL.ERROR with the exception text and stack trace. Account
 * creation fills in a missing preference from the server default, fetched once and cached per
 * instance.
 */
package com.soltevo.contentdirector.Shell;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Vector;

import tcl.lang.Command;
import tcl.lang.Interp;
import tcl.lang.ReflectObject;
import tcl.lang.TCL;
import tcl.lang.TclException;
import tcl.lang.TclInteger;
import tcl.lang.TclNumArgsException;
import tcl.lang.TclObject;

public class DevCreateCmd extends BaseCmd
implements Command
{
	public DevCreateCmd() throws Exception
	{
		// Nothing is fetched at construction; each handler looks up the client through client()
		// when it runs.
		super();
	}

	// *************************************************************************
	// Command methods
	// *************************************************************************
	public void cmdProc(Interp interp, TclObject[] objv) throws TclException
	{
		// Need at least an object or class, and a subcommand.
		if (objv.length < 2)
		{
			// This check sits outside the try, so its TclNumArgsException reaches Tcl directly.
			throw new TclNumArgsException(interp, 1, objv, "subcommand");
		}

		Integer id = null;

		String subcommand = objv[1].toString();
		try
		{
			if      ( subcommand.equals("account") )
			{
				// Each branch sets the handler's int return as an integer Tcl result; a handler
				// that throws leaves the result to the catch below.
				id = new Integer(createAccount(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("compressionType") )
			{
				id = new Integer(createCompressionType(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("contact") )
			{
				id = new Integer(createContact(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("contentGroup") )
			{
				id = new Integer(createContentGroup(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("hostedSite") )
			{
				id = new Integer(createHostedSite(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("job") )
			{
				id = new Integer(createJob(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("networkSegment") )
			{
				id = new Integer(createNetworkSegment(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("policy") )
			{
				id = new Integer(createPolicy(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("server") )
			{
				id = new Integer(createServer(interp, objv));
				interp.setResult(id.intValue());
			}
			//
			// Any other devCreate methods
			//
			else if ( subcommand.equals("addServersToNetworkSegment") )
			{
				id = new Integer(addServersToNetworkSegment(interp, objv));
				interp.setResult(id.intValue());
			}
			else if ( subcommand.equals("addHostedSitesToServer") )
			{
				id = new Integer(addHostedSitesToServer(interp, objv));
				interp.setResult(id.intValue());
			}

			else
			{
				// The message goes to stderr and the result, but the TclException thrown next is
				// caught below and the result is then replaced by its text and stack trace.
				System.err.println("unknown subcommand: " + subcommand);
				interp.setResult("unknown subcommand: " + subcommand);
				throw new TclException(TCL.ERROR);
			}
		}
		catch (Exception e)
		{
			// Argument-count errors are rethrown unchanged so Tcl shows the usage string; any
			// other exception, including a non-integer id rejected by TclInteger.get or a
			// not-connected client, becomes TCL.ERROR.
			if (e instanceof TclNumArgsException)
			{
				throw (TclNumArgsException)e;
			}
			else
			{
				interp.setResult(e.toString() + BaseUtils.getStackTrace(e));
				throw new TclException(TCL.ERROR);
			}
		}
	}

	// ********************
	// int createAccount(Account account)
	private int createAccount(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createAccount accountObj");
		}

		// ReflectObject.get resolves the Tcl handle to its Java object; the cast throws
		// ClassCastException if the handle wraps something other than an Account, which cmdProc
		// reports as TCL.ERROR.
		Account account = (Account)ReflectObject.get(interp, argv[2]);

		// Initialize an account with defaults.
		Preference pref = account.getPreference();
		// An account without a preference gets the cached server default before creation; if the
		// server returns no default either, creation is refused.
		if (pref == null)
		{
			pref = getDefaultPreference();
			if (pref == null)
			{
				throw new Exception("Cannot create an account without a preference.");
			}
			else
			{
				// The script's own Account object is changed in place, so the default preference
				// stays on it after this call.
				account.setPreference(pref);
			}
		}

		try
		{
			// TODO: how to find the default policy??

			Status accountResult = client().account().create(account);

			// The account id read from the returned Status becomes the Tcl result.
			result = accountResult.getAccountId();
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createPolicy(Policy policy)
	private int createPolicy(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createPolicy policyObj");
		}

		// Same steps as the other single-object handlers: require the object argument, unwrap and
		// cast it, and return the int from the service's create call unchanged.
		Policy policy = (Policy)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().policy().create(policy);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createHostedSite(HostedSite hosted_site)
	private int createHostedSite(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createHostedSite hostedSiteObj");
		}

		HostedSite hosted_site = (HostedSite)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().hostedSite().create(hosted_site);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createServer(Server server)
	private int createServer(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createServer serverObj");
		}

		// As elsewhere, a handle to an object of another type fails the cast and is reported as
		// TCL.ERROR.
		Server server = (Server)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().server().create(server);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createContentGroup(ContentGroup content_group)
	private int createContentGroup(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createContentGroup contentGroupObj");
		}

		ContentGroup content_group = (ContentGroup)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().contentGroup().create(content_group);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// Integer createJob(Job job)
	private int createJob(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;

		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createJob jobObj");
		}

		Job job = (Job)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().job().create(job);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createNetworkSegment(NetworkSegment network_segment)
	private int createNetworkSegment(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;
        
		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createNetworkSegment networkSegmentObj");
		}

		NetworkSegment network_segment = (NetworkSegment)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().networkSegment().create(network_segment);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createContact(Contact contact)
	private int createContact(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;
        
		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createContact contactObj");
		}

		Contact contact = (Contact)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().contact().create(contact);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ********************
	// Integer createCompressionType(CompressionType compression_type)
	private int createCompressionType(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;
        
		if (argv.length < 3)
		{
			throw new TclNumArgsException(interp, 1, argv, "createCompressionType compressionTypeObj");
		}

		CompressionType compression_type = (CompressionType)ReflectObject.get(interp, argv[2]);
		try
		{
			result = client().compressionType().create(compression_type);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ****************************************
	// Integer addServersToNetworkSegment(Integer network_segment_id, java.util.Vector v_servers)
	private int addServersToNetworkSegment(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;
        
		if (argv.length < 4)
		{
			throw new TclNumArgsException(interp, 1, argv, "addServersToNetworkSegment networkSegmentId vServers");
		}

		// argv[2] must parse as a Tcl integer and argv[3] must be a reflect handle to a
		// java.util.Vector; for example, devCreate addServersToNetworkSegment 7 $v passes 7 and
		// the Vector in $v to serverAdd.
		int network_segment_id = TclInteger.get(interp, argv[2]);
		java.util.Vector v_servers = (java.util.Vector)ReflectObject.get(interp, argv[3]);
		try
		{
			result = client().networkSegment().serverAdd(network_segment_id, v_servers);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// ****************************************
	// Integer addHostedSitesToServer(Integer server_id, java.util.Vector v_hosted_sites)
	private int addHostedSitesToServer(Interp interp, TclObject[] argv) 
	throws TclNumArgsException, Exception 
	{
		int result = -1;
        
		if (argv.length < 4)
		{
			throw new TclNumArgsException(interp, 1, argv, "addHostedSitesToServer serverId vHostedSites");
		}

		int server_id = TclInteger.get(interp, argv[2]);
		java.util.Vector v_hosted_sites = (java.util.Vector)ReflectObject.get(interp, argv[3]);

		// The add mode is fixed at 0 for every call from this command; scripts cannot pass another
		// value.
		int nAddMode = 0;
		try
		{
			result = client().server().hostedSiteAdd(server_id, v_hosted_sites, nAddMode);
		}
		catch (Exception e)
		{
			throw e;
		}

		return result;
	}

	// *************************************************************************
	// Helper methods
	// *************************************************************************
 	private Preference getDefaultPreference() throws Exception
	{
		// The default is fetched on first use and kept for this instance's lifetime; a null answer
		// is not cached, so the server is asked again on the next call.
		if (m_defaultPreference == null)
		{
			try
			{
				m_defaultPreference = client().preference().getDefault();
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		return m_defaultPreference;
	}

 	private Policy getDefaultPolicy() throws Exception
	{
		if (m_defaultPolicy == null)
		{
			try
			{
				m_defaultPolicy = client().policy().getDefault();
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		return m_defaultPolicy;
	}

	// *************************************************************************
	// Non-persistent data
	// *************************************************************************
	private Preference m_defaultPreference = null;
	private Policy m_defaultPolicy = null;
}
