/*
 * Client-side proxy for a remote SchedulerApi: crawl and lookNow are forwarded over RMI and their
 * int status is returned. The static block picks one of two call paths when the class loads: if
 * RemoteRef offers the four-argument invoke, calls pass a Method object and a per-method hash;
 * otherwise they open a call by operation number and interface hash and marshal arguments by hand.
 * Operation order and hashes must match the skeleton's dispatch.
 */
package com.soltevo.contentdirector.Scheduler;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IScheduler;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class SchedulerApi_Stub
    extends RemoteStub
    implements IScheduler, Remote
{
    private static final Operation[] operations = new Operation[] {
	new Operation("int crawl(com.soltevo.contentdirector.Objects.FrontEnd.Assignment)"),
	new Operation("int lookNow()")
    };
    
    private static final long interfaceHash = 3312198361733950858L;
    private static final long serialVersionUID = 2;
    
    private static boolean useNewInvoke;
    private static Method $method_crawl_0;
    private static Method $method_lookNow_1;
    
    static {
	try {
		// A probe only: when this method is absent, NoSuchMethodException sends control to the
		// catch, choosing the older path.
		java.rmi.server.RemoteRef.class.getMethod("invoke",
		  new Class[] {
		      java.rmi.Remote.class,
		      java.lang.reflect.Method.class,
		      java.lang.Object[].class,
		      long.class
		  });
		useNewInvoke = true;
		// Shares the try with the probe, so a failed lookup here also sets useNewInvoke back to
		// false.
		$method_crawl_0 = IScheduler.class.getMethod("crawl", new Class[] {Assignment.class});
		$method_lookNow_1 = IScheduler.class.getMethod("lookNow", new Class[] {});
    } catch (NoSuchMethodException e) {
	useNewInvoke = false;
    }
    }
    
    // constructors
    public SchedulerApi_Stub() {
	super();
    }
    public SchedulerApi_Stub(RemoteRef ref) {
	super(ref);
    }
    
    // remote methods
    public int crawl(final Assignment crawlJob)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		    // The reflective path returns the int boxed as an Integer, which is unboxed here.
		    Object $result = ref.invoke(this, $method_crawl_0,
				    new Object[] {crawlJob},
				    9106627658289720346L);
		    return ((((Integer) $result)).intValue());
		} else {
			// Operation number 0 must match crawl's index in operations and case 0 in the
			// skeleton.
			RemoteCall call = ref.newCall(this, operations, 0,
				    interfaceHash);
			try {
			    ObjectOutput out = call.getOutputStream();
			    out.writeObject(crawlJob);
			} catch (IOException e) {
			    throw new MarshalException("error marshalling arguments", e);
			}
			ref.invoke(call);
			try {
			    ObjectInput in = call.getInputStream();
			    return in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    // Releases the call after the result is read, including when reading fails.
			    ref.done(call);
			}
		}
	}  catch (RuntimeException e) {
            // RuntimeException and RemoteException pass through unchanged; any other checked
            // exception is wrapped, since only RemoteException is declared.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int lookNow()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		    // lookNow takes no parameters, so null is passed as the argument array.
		    Object $result = ref.invoke(this, $method_lookNow_1,
						null,
						6767706063109459255L);
		    return ((((Integer) $result)).intValue());
		} else {
			RemoteCall call = ref.newCall(this, operations, 1,
				    interfaceHash);
			// No arguments are written, so the call goes out straight after newCall.
			ref.invoke(call);
			try {
			    ObjectInput in = call.getInputStream();
			    return in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
		}
	}  catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }	
    }
}
