package com.soltevo.contentdirector.Transport.MCTP.Transport;

import java.util.Iterator;

public class Group extends GroupList {
	private String m_listName;
	private long m_lastTimeChanged;
	
	public Group(){
		m_listName="";
		
	}
	
	public Group(String listName){
		m_listName = listName;
		m_lastTimeChanged = System.currentTimeMillis();
		
	}
	
	/**
	 * Unlike addClient, clients added here get no addGroup back-link.
	 */
	public synchronized int addList(GroupList senders) {
		this.putAll(senders);
		m_lastTimeChanged = System.currentTimeMillis();
		return size();
	}
	
	/**
	 * Adds a client to the group list.
	 * @param c the client object to add
	 * @return true if the client is added, false if the client is already in the list.
	 */
	public synchronized boolean addClient(Client c){
		boolean rc = false;
		
		// The back-link is added only when the client was not already in the list.
		if(super.addClient(c)){
			c.addGroup(this);
			m_lastTimeChanged = System.currentTimeMillis();
			rc = true;
		}
		
		return rc;	
	}
	
	public synchronized Client remove(Client c){
		Client rc = super.remove(c);

		if(rc != null){
			// The back-link is dropped only when the client was actually removed.
			c.removeGroup(this);
			m_lastTimeChanged = System.currentTimeMillis();
		}
		
		return rc;
	}
	
	public synchronized int removeList(GroupList senders) {
		
		int removeCount = 0;
		Iterator i = senders.values().iterator();
		Client c;
		while(i.hasNext()){
			c = (Client) i.next();
            // Calls this class's remove, so each removed client is also unlinked.
            if(remove(c) != null)
				removeCount++;
		}
		
		return removeCount;
	}
		
	public String toString(){
		StringBuffer sb = new StringBuffer(7+m_listName.length()+21);
		sb.append(m_listName);
		sb.append(" ");
		sb.append(super.toString());
		
		return sb.toString();
	}
}
