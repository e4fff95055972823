/*
 * Serves load balancer records over RMI by turning each call into a named database stored
 * procedure, run through the shared DbServer. Reads go through doGet, which runs a select
 * procedure and maps each result row to a LoadBalancer; get narrows that list to exactly one row.
 * create reads a new id from a one-row result, while modify, delete and deletePerm return the
 * status code of a run procedure. Each public method here traces its own failures and falls back
 * to an empty list, null or -1 instead of throwing.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.LoadBalancer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

public class LoadBalancerApi extends CdBaseApi implements ILoadBalancer
{

	/**
	 * Database access used by every method; it is set at the end of the constructor, after the
	 * object has been bound under its name.
	 */
	DbServer 			m_DbServer = null;

	public LoadBalancerApi (String name, DbServer dbServer) throws RemoteException
	{
		super(dbServer.getComponentId(),13,name);

		try
		{
			// Any bind failure is rethrown as a RemoteException, keeping the message of a
			// non-remote cause, so the constructor's declared exception covers every failure.
			BaseUtils.bindApi(name, this);
		}
		catch (Exception e)
		{
			if (e instanceof RemoteException)
				throw (RemoteException)e;
			else
				throw new RemoteException(e.getMessage());
		}
		m_DbServer = dbServer;


	}


	public Vector getAll() throws RemoteException
	{
		// Passes zero for both the id and the deleted flag to the shared select.
		return doGet(0,0);
	}

	/**
	 * Result rows are read by column position: id, then vendor name, then deleted flag. If the
	 * procedure call or a row read throws, including a null result buffer failing on
	 * getRecordCount, the exception is traced and the rows mapped so far are returned. Callers
	 * therefore get an empty or shorter list rather than an exception.
	 */
	private Vector doGet(int loadBalancerId, int isDeleted)
	{
		Vector 		rv = new Vector();

		try
		{

			String procName = "cmpLoadBalancerGet";
			Vector 	paramList = new Vector();

			paramList.add(new Integer(loadBalancerId));
			paramList.add(new Integer(isDeleted));

			SMBuffer resultBuf = m_DbServer.jSelectProc(procName, paramList);

			LoadBalancer	 	loadBalancer;

			for (int i = 0 ; i < resultBuf.getRecordCount() ; i++)
			{
				loadBalancer = new LoadBalancer();

				int col = 0;

				loadBalancer.setId(resultBuf.getData(col, i));
				col++;

				loadBalancer.setVendorName(resultBuf.getData(col, i));
				col++;

				loadBalancer.setIsDeleted(resultBuf.getData(col, i));
				col++;

				rv.add(loadBalancer);
			}

			paramList.removeAllElements();
			paramList = null;
		
		}
		catch (Exception e)
		{
			if (traceException())
			{
				traceException(e);
			}
		}

		return rv;
	}

	public LoadBalancer get(int loadBalancerId) throws RemoteException
	{
		LoadBalancer 	rv;
		Vector			loadBalancerList;

		rv = null;
		loadBalancerList = null;


		loadBalancerList = doGet(loadBalancerId, 0);

		// Zero rows or several rows both yield null plus a warning; for example, an id with no row
		// logs "(0)" and returns null.
		if (loadBalancerList.size() == 1)
		{
			rv = (LoadBalancer) loadBalancerList.elementAt(0);
		}
		else
		{
			if (traceWarning())
			{
				traceWarning("Not exactly one row returned (" + loadBalancerList.size() + "), cannot get loadBalancer " + loadBalancerId);
			}
		}

		loadBalancerList.removeAllElements();
		loadBalancerList = null;

		return rv;
	}

	public int create(LoadBalancer loadBalancer) throws RemoteException
	{
		// Stays -1 unless the procedure returns exactly one row whose first column is an id other
		// than -1.
		int rv = -1;
		int newId = -1;
		int recCount = -1;

		try
		{


			String 	procName;

			procName = "cmpLoadBalancerCreate";

			Vector	paramList = new Vector();

			paramList.add(loadBalancer.getVendorName());

			SMBuffer resultBuf = m_DbServer.jSelectProc(procName, paramList);
			if (resultBuf == null)
			{
				if (traceWarning())
				{
					traceWarning("Could not create external cache " + loadBalancer.getVendorName() + ".  Result buffer is null.");
				}
			}
			else
			{
				if ((recCount = resultBuf.getRecordCount()) != 1)
				{
					if (traceWarning())
					{
						traceWarning("Could not create external cache " + loadBalancer.getVendorName() + ".  Did not get back exactly one row, got " + recCount + " instead");
					}
				}
				else
				{
					// The first column of the only row must be an Integer; any other type throws
					// ClassCastException, which is caught below and leaves the result at -1.
					newId = ((Integer)resultBuf.getData(0,0)).intValue();
					if (newId == -1)
					{
						if (traceWarning())
						{
							traceWarning("Could not create external cache " + loadBalancer.getVendorName() + ".  Got back a bad id = " + newId);
						}
					}
					else
					{
						rv = newId;
					}
				}
			}

			paramList.removeAllElements();
			paramList = null;
			resultBuf = null;

		}
		catch (Exception e)
		{
			if (traceException())
			{
				traceException(e);
			}
		}

		return rv;
	}


	public int modify(LoadBalancer loadBalancer) throws RemoteException
	{

		int rv = -1;

		try
		{

			String 	procName = "cmpLoadBalancerModify";

			Vector	paramList = new Vector();

			paramList.add(new Integer(loadBalancer.getId()));
			paramList.add(loadBalancer.getVendorName());

			// The status from jRunProc is returned as is; only zero is treated as success, and an
			// exception leaves -1.
			rv = m_DbServer.jRunProc(procName, paramList);
			if (rv != 0)
			{
				if (traceWarning())
				{
					traceWarning("Could not modify loadBalancer " + loadBalancer.getVendorName());
				}
			}

			paramList.removeAllElements();
			paramList = null;

		}
		catch (Exception e)
		{
			if (traceException())
			{
				traceException(e);
			}
		}


		return rv;
	}


	public int delete(int loadBalancerId) throws RemoteException
	{
		int rv = -1;

		try
		{
			String procName = "cmpLoadBalancerDelete";

			Vector	paramList = new Vector();

			paramList.add(new Integer(loadBalancerId));

			// Same status rule as modify: zero is success, and anything else is logged and
			// returned to the caller.
			rv = m_DbServer.jRunProc(procName, paramList);
			if (rv != 0)
			{
				if (traceWarning())
				{
					traceWarning("Could not delete loadBalancer " + loadBalancerId);
				}
			}

			paramList.removeAllElements();
			paramList = null;

		}
		catch (Exception e)
		{
			if (traceException())
			{
				traceException(e);
			}
		}


		return rv;

	}
	public int deletePerm(int loadBalancerId) throws RemoteException
	{
		int rv = -1;

		try
		{
			String procName = "cmpLoadBalancerDeletePerm";

			Vector	paramList = new Vector();

			paramList.add(new Integer(loadBalancerId));

			// Runs a procedure separate from delete's, with the same status rule and the same -1
			// on exception.
			rv = m_DbServer.jRunProc(procName, paramList);
			if (rv != 0)
			{
				if (traceWarning())
				{
					traceWarning("Could not deletePerm loadBalancer " + loadBalancerId);
				}
			}

			paramList.removeAllElements();
			paramList = null;

		}
		catch (Exception e)
		{
			if (traceException())
			{
				traceException(e);
			}
		}


		return rv;

	}


}
