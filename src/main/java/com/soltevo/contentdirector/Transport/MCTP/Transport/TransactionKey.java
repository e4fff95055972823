/*
 * Key that matches transactions by id, port and client. hashCode uses only the id. equals needs
 * both keys to have a non-null client with the same getID, plus equal id and port, so a key with a
 * null client equals nothing, not even itself. The stored client id is kept for getClinetID and
 * takes no part in the comparison.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

/**
* TransactionKey.java - helper class to use transaction id, port and client as a key.
*/

class TransactionKey {
    int m_port;
    int m_id;
    Client m_client;
    
    TransactionKey( int p, int i, Client c, long clientID )
    {
        m_port = p;
        m_id = i;
        m_client = c;
        m_clientID = clientID;
    }
    public int hashCode()
    {
        return m_id;
    }
    public boolean equals( Object o )
    {
      if ((o instanceof TransactionKey) && (m_client != null) && (((TransactionKey)o).m_client != null))
      {
      if ( (((TransactionKey)o).m_id == m_id)
            && ( ((TransactionKey)o).m_port == m_port) )
            {
                if (((TransactionKey)o).m_client.getID() == m_client.getID()) {
                    return true;
                } else return false;
            } 
            return false;
      }
      return false;
    }
   public long getClinetID(){
       return m_clientID;
   }
   long m_clientID = 0;
    
}
