/*
 * Times one item in milliseconds, from construction through a delivery mark to a finish mark. Each
 * duration getter measures up to the current time while its end mark is still unset, which is
 * zero.
 */
package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

public class PerfMon
{
    long m_start = 0, m_deliver = 0, m_finish = 0;
    
    public PerfMon()
    {
        m_start = System.currentTimeMillis();
    }
    
    public long getStart()
    {
        return m_start;
    }
    
    public long getDeliver()
    {
        return m_deliver;
    }
    
    public long getFinish()
    {
        return m_finish;
    }
    
    public long getTransportTime()
    {
        long lDeliver = ((m_deliver != 0) ? m_deliver : System.currentTimeMillis());
        
        return (lDeliver - m_start);
    }
    
    public long getTotalTime()
    {
        long lFinish = ((m_finish != 0) ? m_finish : System.currentTimeMillis());
        
        return (lFinish - m_start);
    }
    
    public long getProcessingTime()
    {
        long lTime = 0;
        
        // Processing time stays 0 until delivery is marked, because it has no start point before
        // that.
        if (m_deliver != 0)
        {
	        long lFinish = ((m_finish != 0) ? m_finish : System.currentTimeMillis());
	        
	        lTime = lFinish - m_deliver;
        }
        
        return lTime;
    }
    
    public void setDeliver()
    {
        m_deliver = System.currentTimeMillis();
    }
    
    public void setFinish()
    {
        m_finish = System.currentTimeMillis();
    }
}
