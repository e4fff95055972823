/*
 * Turns each IServer method into a remote request. Every method builds a fresh Vector holding the
 * inherited m_ComponentId and m_szApiName, then the method's own name as a string, then each
 * argument wrapped in a PDO with a type tag. It hands that list to m_RemoteClient.run. The reply
 * is cast straight to the interface's return type, with Integer results unboxed to int, so nothing
 * is inspected or transformed locally. The only state the methods share is the three fields
 * inherited from FwBaseShim, which no method changes, so calls do not depend on each other's
 * order.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IServer;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

// Client-side proxy that forwards IServer calls to the remote "ServerApi".
public class ServerShim extends FwBaseShim implements IServer
{
	/**
	 * Passes the RemoteClient, the number 4 and the name "ServerApi" to FwBaseShim. The methods
	 * below read the inherited fields m_RemoteClient, m_ComponentId and m_szApiName, so whatever
	 * the base constructor stores there is what every request carries.
	 */
	public ServerShim(RemoteClient remoteClient)
	{
		super( remoteClient, 4,
				"ServerApi" );
	}

	public Vector getAll()
							throws RemoteException
	{
							// With no arguments the list holds exactly three elements: component
							// id, API name and "getAll". The Vector cast throws ClassCastException
							// on a reply of any other type, while a null reply is returned as
							// null.
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "getAll" );
							return( (Vector)m_RemoteClient.run(paCall) );
	}

	public Server get(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "get" );
		// The int id is boxed into an Integer and tagged "int", so the tag, not the value's class,
		// carries the primitive parameter type; every int argument below is sent the same way.
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Server)m_RemoteClient.run(paCall) );
	}

	public Vector getByModeMask(int modeMask)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// The mode mask is passed through unchanged; no bits are checked or combined on this side.
		paCall.add( "getByModeMask" );
		paCall.add( new PDO(new Integer(modeMask), "int") );
							return( (Vector)m_RemoteClient.run(paCall) );
	}

	public Server getSimple(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// get and getSimple build identical lists, one int PDO holding the server id, so this name
		// string alone tells the two requests apart.
		paCall.add( "getSimple" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Server)m_RemoteClient.run(paCall) );
	}

	/**
	 * Declares DbException besides RemoteException, as getNonCcmId and both find overloads do; the
	 * body contains no throw of its own.
	 */
	public int getIdByIpAddress(String ipAddress)
							throws DbException, RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "getIdByIpAddress" );
		// A String argument is tagged with its full class name rather than a primitive name; a
		// null ipAddress is still wrapped and sent, since nothing here checks it.
		paCall.add( new PDO(ipAddress, "java.lang.String") );
							// The reply is cast to Integer and then unboxed to int, so a null
							// reply throws NullPointerException and a non-Integer reply throws
							// ClassCastException; every int-returning method below ends the same
							// way.
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int getNonCcmId(String ipAddress)
							throws DbException, RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// Same request shape as getIdByIpAddress; only the name string differs.
		paCall.add( "getNonCcmId" );
		paCall.add( new PDO(ipAddress, "java.lang.String") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int create(Server server)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "create" );
		// The Server travels tagged with its fully qualified class name, the same tag string used
		// in createCache, modify and modifyCache, so moving or renaming that class means updating
		// all four.
		paCall.add( new PDO(server, "com.soltevo.contentdirector.Objects.FrontEnd.Server") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int createCache(Server server, int networkSegmentId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "createCache" );
		paCall.add( new PDO(server, "com.soltevo.contentdirector.Objects.FrontEnd.Server") );
		// The order here is server first, then networkSegmentId. This must match the parameter order of the
		// remote createCache.
		paCall.add( new PDO(new Integer(networkSegmentId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int modify(Server server)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "modify" );
		paCall.add( new PDO(server, "com.soltevo.contentdirector.Objects.FrontEnd.Server") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int modifyCache(Server server)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// Differs from modify only in this name string.
		paCall.add( "modifyCache" );
		paCall.add( new PDO(server, "com.soltevo.contentdirector.Objects.FrontEnd.Server") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public Vector getCachesForProxy(int proxyId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "getCachesForProxy" );
		paCall.add( new PDO(new Integer(proxyId), "int") );
							return( (Vector)m_RemoteClient.run(paCall) );
	}

	public int delete(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// delete, deletePerm and deleteCache each send one int server id, so the name string is
		// the only difference between the three requests.
		paCall.add( "delete" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int deletePerm(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "deletePerm" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int deleteCache(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "deleteCache" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int hostedSiteAdd(int serverId, Vector sites, int hostedSiteStatusId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "hostedSiteAdd" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		// The sites Vector goes as one argument tagged "java.util.Vector"; its elements are not
		// wrapped in PDOs here, and an empty Vector is sent as is.
		paCall.add( new PDO(sites, "java.util.Vector") );
		paCall.add( new PDO(new Integer(hostedSiteStatusId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int hostedSiteRemoveAll(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "hostedSiteRemoveAll" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int hostedSiteReplace(int serverId, Vector sites, int hostedSiteStatusId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// Same three arguments in the same order as hostedSiteAdd; only the name string differs.
		paCall.add( "hostedSiteReplace" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(sites, "java.util.Vector") );
		paCall.add( new PDO(new Integer(hostedSiteStatusId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public Vector hostedSiteGetAll(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "hostedSiteGetAll" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Vector)m_RemoteClient.run(paCall) );
	}

	public int statusMaskSet(int serverId, int statusMask)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "statusMaskSet" );
		// Both arguments carry the "int" tag, so swapping serverId and statusMask would still
		// build a well-formed list.
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(statusMask), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int statusMaskSetBit(int serverId, int statusBit, boolean bitValue)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "statusMaskSetBit" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(statusBit), "int") );
		// The boolean is boxed and tagged "boolean", like the ints; the three arguments must stay
		// in serverId, statusBit, bitValue order.
		paCall.add( new PDO(new Boolean(bitValue), "boolean") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public Status statusMaskGet(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "statusMaskGet" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							// Unlike the setters, this reply is cast to Status rather than
							// unboxed, so a null reply is returned as null instead of throwing.
							return( (Status)m_RemoteClient.run(paCall) );
	}

	public Status statusMaskGetBit(int serverId, int statusBit)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "statusMaskGetBit" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(statusBit), "int") );
							return( (Status)m_RemoteClient.run(paCall) );
	}

	public int modeSet(int serverId, int modeMask)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "modeSet" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(modeMask), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int modeSetAll(Hashtable newModes)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "modeSetAll" );
		// The whole Hashtable goes as a single argument tagged "java.util.Hashtable"; its keys and
		// values are neither wrapped nor checked here.
		paCall.add( new PDO(newModes, "java.util.Hashtable") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int diskAvailSet(int serverId, int diskAvail)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "diskAvailSet" );
		// Two int arguments, serverId first; like modeSet and statusMaskSet, nothing but their
		// order distinguishes them.
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(diskAvail), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int diskAvailGet(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "diskAvailGet" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int modeAdd(int serverId, int mode)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "modeAdd" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(mode), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int modeGet(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "modeGet" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public Server getGroupLeader(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "getGroupLeader" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Server)m_RemoteClient.run(paCall) );
	}

	public NetworkSegment getNetworkSegment(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "getNetworkSegment" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							// The reply is cast to NetworkSegment; a null reply passes through as
							// null.
							return( (NetworkSegment)m_RemoteClient.run(paCall) );
	}

	public int assignmentAdd(int serverId, int assignmentId, int statusId, int errorCode)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "assignmentAdd" );
		// All four arguments are tagged "int", so the order serverId, assignmentId, statusId,
		// errorCode is the only thing that separates them.
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(assignmentId), "int") );
		paCall.add( new PDO(new Integer(statusId), "int") );
		paCall.add( new PDO(new Integer(errorCode), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public Vector getAllNeedingSynch()
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// No arguments, like getAll and resetSnf, so the list holds only the three leading
		// elements.
		paCall.add( "getAllNeedingSynch" );
							return( (Vector)m_RemoteClient.run(paCall) );
	}

	public int setNeedsSynch(int serverId, int assignmentId, boolean isPending)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "setNeedsSynch" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(assignmentId), "int") );
		// The arguments go in serverId, assignmentId, isPending order, the two ids before the
		// boolean.
		paCall.add( new PDO(new Boolean(isPending), "boolean") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	/**
	 * Arguments are sent as serverId, statusId, needsSynch, assignmentId. The two int ids on either
	 * side of the boolean must not be swapped, since the type tags alone cannot tell them apart.
	 */
	public Vector assignmentGet(int serverId, int statusId, boolean needsSynch, int assignmentId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "assignmentGet" );
		paCall.add( new PDO(new Integer(serverId), "int") );
		paCall.add( new PDO(new Integer(statusId), "int") );
		paCall.add( new PDO(new Boolean(needsSynch), "boolean") );
		paCall.add( new PDO(new Integer(assignmentId), "int") );
							return( (Vector)m_RemoteClient.run(paCall) );
	}

	public int assignmentGetLastId(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "assignmentGetLastId" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int scheduleProxyConfig(int serverId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "scheduleProxyConfig" );
		paCall.add( new PDO(new Integer(serverId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int initiateContentDelivery(int assignmentId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "initiateContentDelivery" );
		// Takes an assignment id rather than a server id; completeContentDelivery sends the same
		// single int under a different name.
		paCall.add( new PDO(new Integer(assignmentId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public Status getGLListToSend(int assignmentId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "getGLListToSend" );
		paCall.add( new PDO(new Integer(assignmentId), "int") );
							// Returns a Status rather than an int count, so a null reply comes
							// back as null.
							return( (Status)m_RemoteClient.run(paCall) );
	}

	public int setMaxNumGls(int aMax)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "setMaxNumGls" );
		// The single int is the whole argument list; no server id is sent with it.
		paCall.add( new PDO(new Integer(aMax), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int completeContentDelivery(int assignmentId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "completeContentDelivery" );
		paCall.add( new PDO(new Integer(assignmentId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int contentReceiveNotify(int assignmentId, String ipAddress, int port)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "contentReceiveNotify" );
		paCall.add( new PDO(new Integer(assignmentId), "int") );
		// The port is sent as an int here, whereas the three-argument find sends its port as a
		// String, because each tag follows that method's declared parameter type.
		paCall.add( new PDO(ipAddress, "java.lang.String") );
		paCall.add( new PDO(new Integer(port), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int propagateNodeStatus(int nodeId)
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "propagateNodeStatus" );
		paCall.add( new PDO(new Integer(nodeId), "int") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int find(String clientId)
							throws DbException, RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// Both find overloads send the same name "find"; only the number of PDOs, one here and
		// three below, tells the two requests apart.
		paCall.add( "find" );
		paCall.add( new PDO(clientId, "java.lang.String") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int find(String ipAddress, String macAddress, String port)
							throws DbException, RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		paCall.add( "find" );
		// All three Strings share one tag, so ipAddress, macAddress and port must stay in this
		// order.
		paCall.add( new PDO(ipAddress, "java.lang.String") );
		paCall.add( new PDO(macAddress, "java.lang.String") );
		paCall.add( new PDO(port, "java.lang.String") );
							return( (Integer)m_RemoteClient.run(paCall) );
	}

	public int resetSnf()
							throws RemoteException
	{
							Vector	paCall = new Vector();
		paCall.add( m_ComponentId );
		paCall.add( m_szApiName );
		// No arguments; the reply is unboxed from Integer like the other int-returning calls.
		paCall.add( "resetSnf" );
							return( (Integer)m_RemoteClient.run(paCall) );
	}
}
