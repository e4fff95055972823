package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.GroupList;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Class to aid with the management of GroupLists.
 * Maintains four GroupLists: all clients, and the mutually exclusive pending, failed and completed lists.
 * Updates the pending, failed and completed lists whenever a Progress state changes.
 * Maintains the group state (lowest Progress state).
 * Maintains quorum, and a "numeral" form: X of Y = % quorum.  
 */
public class StatusManager implements IDPConstants
{
    /**
     * Constructor for an empty group.
     */
    public StatusManager(GLDataProduct dp)
    {
        init(null, null, dp);
    }
    
    /**
     * Constructor seeding every client of the group with the given progress values.
     */
    public StatusManager(GroupList all, int iRootKey, int iEntryKey, long lMessageNumber, GLDataProduct dp)
    {
        init(all, new Progress(iRootKey, iEntryKey, lMessageNumber), dp);
    }
    
    /**
     * Constructor seeding every client of the group with a copy of the given status.
     */
    public StatusManager(GroupList all, Progress status, GLDataProduct dp)
    {
        init(all, status, dp);
    }
    
    private void init(GroupList all, Progress status, GLDataProduct dp)
    {
        m_dp = dp;

        //protect from errors of omission...
        if(all == null)
            all = new GroupList();
        if(status == null)
            status = new Progress(0, 0, 0);
        
        m_statusMap = new HashMap(all.size());
        
        //seed the status map. add all clients with this status.
        Iterator curClient = all.values().iterator();
        
        // Each client gets its own Progress copy, because updateClient changes entries in place.
        while(curClient.hasNext())
            m_statusMap.put((Client)curClient.next(), new Progress(status));
        
        m_all = all;
        
        //these are maintained automatically in updateGroups().
        m_pending = new GroupList();
        m_failed = new GroupList(); 
        m_completed = new GroupList();
        
        //maintain.
        updateGroups();
    }
    
    /**
     * @return whether the passed parms differ from what's currently in the m_statusMap table.
     */
    public boolean checkUpdated(Client client, int iRootKey, int iEntryKey, long lMessageNumber)
    {
        return checkUpdated(client, new Progress(iRootKey, iEntryKey, lMessageNumber));
    }
    
    /**
     * 
     * @param client
     * @param status
     * @return whether the passed args differ from what's currently in the m_statusMap table.
     * 
     */
    public synchronized boolean checkUpdated(Client client, Progress status)
    {
        Progress temp = getStatus(client);
        
        // An unknown client counts as updated.
        if(temp == null || !temp.equals(status))
            return true;
        
        return false;
    }
    
    /**
     * Returns the status of a client.
     * 
     * @param client  The key.
     * @return the client's status, or null if the client is null or unknown.
     */
    public synchronized Progress getStatus(Client client)
    {
        if(client == null)
            return null;
        
        return (Progress)(m_statusMap.get(client));        
    }
    
    /**
     * Get the lowest state over all clients in the status map.
     * 
     * @return the lowest status raw score.
     */
    public synchronized int getStatus()
    {
        // Returns Integer.MAX_VALUE when the map is empty.
        int iScore = Integer.MAX_VALUE;

        Iterator pendIter = m_statusMap.values().iterator();
        
        while(pendIter.hasNext())
        {
            Progress curStatus = (Progress)(pendIter.next());
                        
            if(curStatus.getState() < iScore)
                iScore = curStatus.getState();
        }
        
        return iScore;
    }
    
    /**
     * Sugar for the getStatus method.
     * 
     * @param group the group to query.
     * @return the group state as an int (the lowest state value).
     */
    private int getStatus(GroupList group)
    {
        int iScore = Integer.MAX_VALUE;
        
        Trace.trace(5, MOD_STATUSMANAGER, "Group size: " + group.size() + " group: " + "\r\n" + group);
        
        Iterator pendIter = group.values().iterator();
        
        while(pendIter.hasNext())
        {
            // Every client in the group must be in the status map, or getState throws a
            // NullPointerException.
            Progress curStatus = (Progress)(m_statusMap.get(pendIter.next()));
                        
            if(curStatus.getState() < iScore)
                iScore = curStatus.getState();
        }
        
        return iScore;
    }
    
    /**
     * Updates the status of a client.
     * 
     * @param client  The key.
     */
    public void setStatus(Client client, int iRootKey, int iEntryKey, long lMessageNumber)
    {
        setStatus(client, new Progress(iRootKey, iEntryKey, lMessageNumber));
    }
    
    /**
     * Updates the status of a client.
     * 
     * @param client   The key.
     * @param pStatus  The value.
     */
    public synchronized void setStatus(Client client, Progress pStatus)
    {
        //don't do a darned thing if bad parms.
        if(client == null || pStatus == null)
            return;
        
        // The clients are updated first and the lists are rebuilt afterwards, so the group lists
        // never shift while one is being iterated.
        updateClient(client, pStatus);
        
        updateGroups();
    }
    
    /**
     * Updates the status of all pending clients.
     * 
     * @param pStatus  The value.
     */
    public void setStatusOnPending(Progress pStatus)
    {
        setStatus(m_pending, pStatus);
    }
    
    /**
     * Updates the status of all clients in the group.
     * 
     * @param group  The clients to update.
     */
    public void setStatus(GroupList group, int iRootKey, int iEntryKey, long lMessageNumber)
    {
        setStatus(group, new Progress(iRootKey, iEntryKey, lMessageNumber));
    }
    
    /**
     * Updates the status of all clients in the group.
     * 
     * @param group    The clients to update.
     * @param pStatus  The value.
     */
    public synchronized void setStatus(GroupList group, Progress pStatus)
    {
        if(group == null || pStatus == null)
            return;
        
        //saves the cost of individual locking.
        synchronized(group)
        {
            Iterator iterGroup = group.values().iterator();
            
            while(iterGroup.hasNext())
            {
                updateClient((Client)iterGroup.next(), pStatus); 
            }
        }
               
        updateGroups();
    }
    
    /**
     * Updates the status of all clients in the status map.
     */
    public void setStatus(int iRootKey, int iEntryKey, long lMessageNumber)
    {
        setStatus(new Progress(iRootKey, iEntryKey, lMessageNumber));
    }
    
    /**
     * Updates the status of all clients in the status map.
     * 
     * @param pStatus  The value.
     */
    public synchronized void setStatus(Progress pStatus)
    {
        if(pStatus == null)
            return;
        
        Iterator iterClients = m_statusMap.keySet().iterator();
        
        //walk the statusMap, update each pairing.
        while(iterClients.hasNext())
        {
            updateClient((Client)iterClients.next(), pStatus);
        }
       
        updateGroups();
    }
    
    /**
     * Copies the status into the client's entry, if the client is known and pending.
     * 
     * @param client   The key.
     * @param pStatus  The value.
     */
    private void updateClient(Client client, Progress pStatus)
    {
        Progress temp = (Progress)m_statusMap.get(client);
        
        /////////////////////////////////
        //DO NOT UPDATE GROUP LISTS HERE.
        /////////////////////////////////
        
        //avoid over-writing with old data.
        if(temp == null)
        {
            Trace.trace(1, MOD_STATUSMANAGER, "could not update status for client: " + client + "reason: does not exist in status map");
        }
        else if(m_pending.containsValue(client))
        {
            Trace.trace(1, MOD_STATUSMANAGER, "m_pending contains client: " + client);
            temp.copy(pStatus);    
        }
        else
        {
            Trace.trace(1, MOD_STATUSMANAGER, "could not find client " + client + "in m_pending map.");
        }
    
        
    }
    
    /**
     * Set the quorum value.
     * @param iQuorum
     */
    public void setQuorum(int iQuorum)
    {
        m_quorum = iQuorum;
    }
    
    /**
     * A quorum setting of 0 means CCM controls the quorum, else, deterimined normally.
     * 
     * @return true if CCM controls the quorum.
     */
    private boolean ccmControlledQuorum()
    {
        return (m_quorum == 0);
    }
    
    /**
     * Check the size of m_failed vs. m_completed, to see if we've met the critera, and if we've hit our quota.
     * @return whether it has met quorum.
     */
    public synchronized boolean checkQuorum()
    {
        // The two sums agree when the lists partition m_all; the trace below records when they do
        // not.
        int iResolved = Math.max(m_pending.size() + m_completed.size(), 
        				 		 m_all.size() - m_failed.size());
        
        if((m_pending.size() + m_completed.size()) != (m_all.size() - m_failed.size()))
           Trace.trace(2, MOD_STATUSMANAGER, "group mismanagement: ( all: " + m_all.size() + " - failed: " + m_failed.size() + ") != ( pending: " + m_pending.size() + " + complete: " + m_completed.size() + " )");
        
        //always true if it's ccm controlled, ie, not a value of 0-100%.
        boolean member = (ccmControlledQuorum() ? true : m_all.size() == 0 || (iResolved * 100 / m_all.size()) >= m_quorum);
        
        //with a ccm controlled quorum the data product is notified.
        if(ccmControlledQuorum() && m_dp != null)
            m_dp.notifyCAReport();
            
            
        return member;
    }
	
    /////////////////////////////////
    // Convenience methods related to the GLDM
    /////////////////////////////////
    
    /**
     * Checks m_all to see whether the GL-GM is in.
     * @return whether the GLGM is in m_all
     */
    boolean isGlGm()
    {
        return m_all.containsValue(Channel.getMyClient());
    }

    /**
     * Checks m_pending to see whether the GL-GM is in.  
     * @return whether the GLGM is in m_pending
     */
    boolean isGlGmPending()
    {
        return m_pending.containsValue(Channel.getMyClient());
    }
    
    /**
     * A getter for passing references.
     * @return reference to m_pending
     */
    synchronized GroupList getPending()
    {
        return m_pending;
    }
    
    /**
     * Return a copy of m_all
     * 
     * @return
     */
    public synchronized GroupList copyAll()
    {
        return(new GroupList(m_all));
    }
    
    /**
     * Return a copy of m_pending
     * 
     * @return
     */
    public synchronized GroupList copyPending()
    {
        return(new GroupList(m_pending));
    }
    
    /**
     * Return a copy of m_failed
     * 
     * @return
     */
    public synchronized GroupList copyFailed()
    {
        return(new GroupList(m_failed));
    }
    
    /**
     * Return a copy of m_completed
     * 
     * @return
     */
    public synchronized GroupList copyCompleted()
    {
        return(new GroupList(m_completed));
    }
    
    /**
     * @return the lowest pending state, the complete state, or the lowest failed state.
     */
    public synchronized int getGroupState()
    {
        // Any pending client decides the state; 8 is returned only when every client has
        // completed, otherwise the lowest failed state.
        if(m_pending.size() != 0)
            return(getStatus(m_pending));
        else if(m_completed.size() == m_all.size())
            return(8); // complete
        else
            return(getStatus(m_failed));
    }
    
    //have to keep 'em all in synch here.
	private void updateGroups()
	{
        Iterator iter = m_all.values().iterator();
        
        while(iter.hasNext())
        {
            Client client = (Client)iter.next();
            GroupList group;
            
            //before we put him there, make sure to remove from all others.
            //BE CRYSTAL CLEAR ON THIS:  WE UPDATE WHETHER OR NOT THE STATUS HAS CHANGED.
            //WE MUST HAVE ACCURATE GROUP RESOLUTIONS AT EVERY STATUS REPORT.
            Progress pStatus = getStatus(client);
            
            m_pending.remove(client);
            m_completed.remove(client);
            m_failed.remove(client);

            // A state outside the listed cases leaves the client in no list, and it no longer
            // counts toward pending, failed or completed.
            if((group = whereTo(pStatus)) != null)
            {
                group.addClient(client);
            }
        }
	}
	
	//give it the status code, and it hands you back the list that status belongs in.
	private GroupList whereTo(Progress pStatus)
	{
	    GroupList temp = null;
	    
	    // States -4, 0, 1, 2, 4 and 6 are pending, -3 to -1 are failed, and 8 is complete.
	    switch(pStatus.getState())
	    {
	        case -4:
	        case 0:
	        case 1:
	        case 2:
	        case 4:
	        case 6:
             
	            temp = m_pending;
	            break; 
	            
	        case -3:
	        case -2:
	        case -1:
	        	
	            temp = m_failed;
	            break;
	        
	        case 8:
	            temp = m_completed;
	            break;
	            
	        default:
	    }
	    
	    return temp;
	}
	
	/**
	 * @return true if there are outstanding non-failed nodes.
	 * false means that all nodes have either been resolved, or failed.
	 */
	public synchronized boolean statusPending()
	{
        return (m_pending.size() != 0);
	}
	
    //members
	private HashMap m_statusMap = null;
    
	private GroupList m_all, m_pending, m_failed, m_completed;
	
	private GLDataProduct m_dp;
	
	private int m_quorum;
	
	//trace
	private static final int MOD_STATUSMANAGER = 20;
}
