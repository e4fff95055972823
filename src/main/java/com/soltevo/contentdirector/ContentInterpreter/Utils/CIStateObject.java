package com.soltevo.contentdirector.ContentInterpreter.Utils;

import com.soltevo.contentdirector.ContentInterpreter.AssignmentBuilder;

/** Represents a state object
 * 
 *
 */
public class CIStateObject
{
    /** Constructor
     */
    public CIStateObject()
    {
    }
    
    /** Constructor    
     * @param event information about an event
     */
    public CIStateObject(int event)
    {
        // Binds the state to the thread that builds it, not to the one that later reads it.
        this(event, Thread.currentThread());
    }
    
    /** Constructor    
     * @param event state of event
     * @param thread running thread
     */
    public CIStateObject(int event, Thread thread)
    {
        // With no AssignmentBuilder, interuptReporter does nothing.
        this(event, thread, null);
    }

    /** Constructor    
     * @param event state of event
     * @param ab AssignmentBuilder
     */
    public CIStateObject(int event, AssignmentBuilder ab)
    {
        this(event, Thread.currentThread(), ab);
    }

    /** Constructor. Gives information about event 
     * @param event event state
     * @param thread running thread
     * @param ab AssginmentBuilder
     */
    public CIStateObject(int event, Thread thread, AssignmentBuilder ab)
    {
        m_event = event;
        m_procThread = thread;
        m_ab = ab;
    }
    
    /** Provide access to AssignmentBuilder data
     * @return AssignmentBuilder
     */
    public AssignmentBuilder getAB()
    {
        return m_ab;
    }

    /** Indicate if the associated running thread is alive
     * @return true if the associated thread is alive, else false
     */
    public boolean isAlive()
    {
        // Throws NullPointerException if the object was built with the no-argument constructor,
        // since the thread is then null.
        return m_procThread.isAlive();
    }
    
    /** Provide access to an event
     * @return event
     */
    public int getEvent()
    {
        return m_event;
    }

    /** Modify the event associated with the object
     * @param event event
     */
    public void setEvent(int event)
    {
        m_event = event;
    }
  
    /** Interrupt the AssignmentBuilder associated with the object
     */
    public void interuptReporter()
    {
        // Only the AssignmentBuilder is interrupted; the processing thread itself is left running.
        if( m_ab != null )
            m_ab.interrupt();
    }
    
    /** Provide string representation of this class
     * @return String
     */
    public String toString()
    {
        return new StringBuffer( "Event = " )
        .append( m_event )
        .append( " processing thread = " )
        .append( m_procThread )
        .append( "\r\n" )
        .toString();
    }

    /**
     * -1 means no event has been given.
     */
    private int m_event            = -1;
    private Thread m_procThread    = null;
    private AssignmentBuilder m_ab = null;    // Required to get the assignment specific data
}
