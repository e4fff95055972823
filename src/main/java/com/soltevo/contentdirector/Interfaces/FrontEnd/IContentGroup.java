package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for likenamed table
public interface IContentGroup extends Remote
{

	// Get all contentgroup associated with the logged in user for
	// which assignments can be made
	Vector getAllAvailable()
		throws RemoteException;	//basically same logic as getAll with ' set status called contentgroups' only pull back names and ids

	/**
	 * Several variants below differ only in filter; getSimple skips nested data.
	 */
	Vector getAll()
		throws RemoteException;
	
	Vector getAllWithServers()
		throws RemoteException;
	
	Vector getAllForUser(int userId)
		throws RemoteException;
	
	Vector getAllForServer(int serverId)
		throws RemoteException;
	
	/**
	 * Filters by a set of servers for one user.
	 */
	Vector getAllForServers(Vector serverIds, int hostedSiteId)
		throws RemoteException;
	
	Vector getAllUserDefined()
		throws RemoteException;
		
	// Get a bean
	ContentGroup get(int contentgroupId)
		throws RemoteException;

	// gets a contentgroup without pulling back servers, paths, etc...
	ContentGroup getSimple(int contentgroupId)
		throws RemoteException;
	
	int getIdByName(String contentgroupName) //like sps, spsrel - still pulls back id
		throws RemoteException;
	
	// Create a bean.  Return the id for the created bean.
	int create(ContentGroup contentgroup)
		throws RemoteException;

	int modify(ContentGroup contentgroup)
		throws RemoteException;

	// Remove a bean.  Set isactive = 0.
	int delete(int contentgroupId)
		throws RemoteException;

	int deletePerm(int contentgroupId)
		throws RemoteException;

	/**
	 * serverAdd and serverRemove are each overloaded for one id or a Vector of ids. serverReplace
	 * also takes the full set of ids.
	 */
	int serverAdd(
		int contentgroupId,
		int server_id)
		throws RemoteException;
	
	int serverAdd(
		int contentgroupId,
		Vector server_ids)
		throws RemoteException;
	
	Vector serverGetAll(int contentgroupId)
		throws RemoteException;

	int serverRemove(
		int contentgroupId,
		Vector del_server_ids)
		throws RemoteException;
	
	int serverRemove(
		int contentgroupId,
		int serverId)
		throws RemoteException;
	
	int serverRemoveAll(int contentgroupId)
		throws RemoteException;
	
	int serverReplace(
		int contentgroupId,
		Vector server_ids)
		throws RemoteException;
	
	Vector getServersOnline(int contentgroupId)
		throws RemoteException;
	
	// Returns a contentgroup that is the replicate of the original with the isoriginal field set to false.
	// Client/Server or Peer or Reflector, Image, Content Manager, and servers are not copied.
	ContentGroup replicate(int contentgroupId)
		throws RemoteException;
	
	Vector networkSegmentGetAll(int contentgroupId)
		throws RemoteException;
	
	// if was unavailable, will be set to available and return non-zero
	int setAvailable(
		int contentgroupId, 
		boolean isAvailable, 
		int configUpdateById)
		throws RemoteException;
	
	Vector getJobIds(int contentgroupId)
		throws RemoteException;
	
	Vector getAssignmentIds(int contentgroupId)
		throws RemoteException;
	
	int getLastAssignmentId(int contentgroupId)
		throws RemoteException;

	int loadChannels()
		throws RemoteException;
	
	Channel channelGet(int channel_id)
		throws RemoteException;
	
	Vector channelGetAll()
		throws RemoteException;
	
	Vector channelGetAllForGroupLeader(int groupLeaderId)
		throws RemoteException;
	
	Vector channelGetAllForServer(int server_id)
		throws RemoteException;
	
	int channelCreate(Channel channel)
		throws RemoteException;
	
	int channelDelete(int channel_id)
		throws RemoteException;
	
	// does not need group leader because contentgroup determines this
	int channelSetIsActive(
		int channelId, 
		boolean isActive)
		throws RemoteException;
	
	// does not need group leader because contentgroup determines this
	int channelServersAdd(
		int channel_id,
		Vector channel_servers)
		throws RemoteException;
	
	Vector buildChannels(int groupLeaderId)
		throws RemoteException;
	
	/**
	 * Checks the user against the content group and its owner.
	 */
	boolean hasPermissions(
		int contentGroupId,
		int ownerId,
		int userId)
		throws RemoteException;
	
	/**
	 * Unlike the other methods, also declares DbException.
	 */
	ContentGroup find(String name)
		throws DbException, RemoteException;
}
