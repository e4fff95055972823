/*
 * Implements the ILbmStandard remote operations for the load balancer manager; LbManager builds
 * one with itself as parent and hands it out through lbmStandardApi(). Both serverAdd and
 * serverRemove ignore their arguments and return -1 for every input.
 */
package com.soltevo.contentdirector.LbManager;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegBalancer;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.rmi.RemoteException;

@SuppressWarnings("serial")
public class LbmStandardApi extends CdBaseApi implements ILbmStandard 
{
	LbManager m_lbm;
	private static boolean DEBUG=true;

	public LbmStandardApi(String component, LbManager xParent) throws RemoteException
	{
		// Registers under the parent's component id rather than a fixed value.
		super(xParent.getComponentId(), 2, component);
	} // constructor
	    
	public int serverAdd(NetsegBalancer nsb, Server s)throws RemoteException
	{
		return -1;
	}
	
	public int serverRemove(NetsegBalancer nsb, Server s)throws RemoteException
	{
		return -1;
	}
}
