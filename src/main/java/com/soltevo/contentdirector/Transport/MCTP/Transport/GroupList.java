package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps ClientID keys to Client values.
 */
public class GroupList extends HashMap {

	public GroupList() {
		super();
	}

	/**
	 * Builds a list from a given list.
	 * 
	 * @param sendersFrom
	 *            the list
	 * @param allClients
	 *            true if allClients from the given list are to be kept,
	 *            otherwise only active clients
	 */
	public GroupList(GroupList sendersFrom, boolean allClients) {
		super();
		// A null source leaves the list empty.
		if (sendersFrom != null)
			if (allClients)
				this.putAll(sendersFrom);
			else
				putActive(sendersFrom);
	}

	/**
	 * Builds a list from a given list with all clients from the given list.
	 * 
	 * @param sendersFrom
	 *            the list
	 */

	public GroupList(GroupList sendersFrom) {
		this(sendersFrom, true);
	}

	/**
	 * Adds all clients from the given list.
	 * 
	 * @param sendersFrom
	 *            the list
	 * @param allClients
	 *            true if all clients from the given list are to be added,
	 *            otherwise only active clients
	 */
	public synchronized int addList(GroupList sendersFrom, boolean allClients) {
		if (sendersFrom != null)
			if (allClients)
				this.putAll(sendersFrom);
			else
				putActive(sendersFrom);
		return size();
	}

	/**
	 * Adds all clients from the given list.
	 * 
	 * @param sendersFrom
	 *            the list
	 */
	public synchronized int addList(GroupList sendersFrom) {
		return addList(sendersFrom, true);
	}

	/**
	 * Adds a client to the group list.
	 * 
	 * @param c the client object to add
	 * @return true if the client is added, false if the client is
	 *         already in the list.
	 */
	public synchronized boolean addClient(Client c) {
		boolean rc = false;

		// Duplicates are detected by value, not by ID.
		if (containsValue(c)) {
			rc = false;
		} else {
			put(c.getClientID(), c);
			rc = true;
		}

		return rc;
	}

	public synchronized int copyList(GroupList sendersFrom, boolean allClients) {
		this.clear();
		return addList(sendersFrom, allClients);
	}

	public synchronized int copyList(GroupList sendersFrom) {
		return copyList(sendersFrom, true);
	}

	/**
	 * Removes a specific client from the list.
	 * @param c
	 *            the client to remove
	 * @return the client removed, or null if it wasn't in the list
	 */
	public synchronized Client remove(Client c) {
		// Removes by the client's ID key.
		Client rc = (Client) this.remove(c.getClientID());

		return rc;
	}

	public synchronized int removeList(GroupList sendersFrom) {

		Client c;

		Iterator i = sendersFrom.values().iterator();
		while (i.hasNext()) {
			c = (Client) i.next();
			this.remove(c);
		}
		// Returns the remaining size, not the number removed.
		return this.size();
	}

	public synchronized Client find(ClientID id) {
		return (Client) this.get(id);
	}

	public synchronized Client find(DataBuffer buffer) {
		Client rc = null;
		if (buffer != null) {
			// The shared search key is changed under this object's lock and must not be stored in
			// the map.
			m_searchClientID.setID(buffer.bytesToLong());
			rc = (Client) this.get(m_searchClientID);
		}

		return rc;
	}

	public synchronized boolean isEmpty() {
		return super.isEmpty();
	}

	/**
	 * Not synchronized; membership is tested by value with containsValue.
	 */
	static public GroupList getDifference(GroupList left, GroupList right) {
		GroupList diffList = new GroupList();
		Client c;

		Iterator i = left.values().iterator();
		while (i.hasNext()) {
			c = (Client) i.next();
			if (!right.containsValue(c))
				diffList.addClient(c);
		}

		return diffList;
	}

	private void putActive(GroupList from) {
		Client c = null;
		Iterator i = from.values().iterator();
		while (i.hasNext()) {
			c = (Client) i.next();
			// Only clients that report isAlive are copied.
			if (c.isAlive())
				this.put(c.getClientID(), c);
		}
	}

	/**
	 * HashMap order is unspecified, so the first client is arbitrary.
	 */
	public Client getFirst() {
		Client rc = null;
		if (this.size() > 0) {
			Iterator i = values().iterator();
			if (i.hasNext()) {
				rc = (Client) i.next();
			}
		}
		return rc;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer(1000);
		Iterator iter = keySet().iterator();
		Object key;
		while(iter.hasNext()){
			key = iter.next();
			sb.append("key : "+key.toString()+" Value: "+ get(key).toString());
			sb.append("\r\n");
		}
		return sb.toString();
	}

	/**
	 * Reusable search key to avoid allocation in find(DataBuffer)
	 */
	private ClientID m_searchClientID = new ClientID();

}
