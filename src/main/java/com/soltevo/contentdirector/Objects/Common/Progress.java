package com.soltevo.contentdirector.Objects.Common;

/** Progress
* 
* This class is used to represent the progress of an entry of one of the sub
* products types.
*/
public class Progress
{
    /** Variable to hold the products current state
     */
    private int m_iState;
    
    /** Variable to hold if an error occurred to discribe the reason.
     * May not be initiated if the state is in progress or complete
     */
    private int m_iReason = -1;
    
    /** Time in seconds to process this position before it completed
     * either an error or normal completion
     */
    private long m_lTime;

    /** The string representation of the Reason that there was a failure.
     * May be null
     */
    private String m_ReasonString;
    
    /** Constructor method set all of the initial values to the values
     * passed in.
     * 
     * @param state Initial state value
     * @param reason Reason value either an errno or ReasonT value
     * @param timetoprocess Time in sec to process before completion
     * @param reasonstring String instance of the reason either errno or ReasonT
     */
    public Progress(int state, int reason, long timetoprocess, String reasonstring)
    {
        m_iState = state;
        m_iReason = reason;
        m_lTime = timetoprocess;
        m_ReasonString = reasonstring;
    }
    
    /** Constructor method set all of the initial values to the values
     * passed in. This constructor form will happen when there is no
     * string values associated with the reason.
     * @param state Initial state value
     * @param reason Reason value either an errno or ReasonT value
     * @param timetoprocess Time in sec to process before completion
     */
    public Progress(int state, int reason, long timetoprocess)
    {
        // The reason string is left unset here, so it stays null. It is not cleared, which matters
        // only because this is a constructor; the three-argument copy() below clears it explicitly
        // instead.
        m_iState = state;
        m_iReason = reason;
        m_lTime = timetoprocess;
    }
    
    /** Constructor method that makes a copy of a progress object.
     * @param pro Progress instance to copy
     */
    public Progress(Progress pro)
    {
        // The copy takes all four fields from pro. The reason string reference is shared with pro,
        // not duplicated. Passing a null pro throws NullPointerException.
        copy(pro);
    }
    
    /**Default constructor, will initiate the state to unknown (-4), the reason
     * to zero and the time to zero.
     */
    public Progress()
    {
        // State -4 marks an unknown state. The reason starts at 0 here, unlike the field
        // initializer of -1, which applies only when the two- and three-argument constructors are
        // not used. The reason string stays null.
        m_iState = -4;
        m_iReason = 0;
        m_lTime = 0;
    }
    
    /** Method to present a string representation of the progress request
     * 
     * @return String instance
     */
    public String toString()
    {
        // A null reason string prints as "null" in parentheses. For example, state 2, reason 5,
        // time 30 gives "Progress - State: 2 Reason: 5(null) Time to Process: 30".
        return String.valueOf(new StringBuffer().append("Progress - State: ").append(m_iState).append(" Reason: ").append(m_iReason).append("(").append(m_ReasonString == null ? "null" : m_ReasonString).append(") Time to Process: ").append(m_lTime));
    }
    
    /** Method to copy all of the values from another progress object.
     * 
     * @param pro Progress object
     */
    public void copy(Progress pro)
    {
        m_iState = pro.m_iState;
        m_iReason = pro.m_iReason;
        m_lTime = pro.m_lTime;
        m_ReasonString = pro.m_ReasonString;
    }
    
    /** Method to do a full update function that will update
     * all of the value at one time.
     * 
     * @param state Initial state value
     * @param reason Reason value either an errno or ReasonT value
     * @param timetoprocess Time in sec to process before completion
     * @param reasonstring String instance of the reason either errno or ReasonT
     */
    public void copy(int state, int reason, long timetoprocess, String reasonstring)
    {
        m_iState = state;
        m_iReason = reason;
        m_lTime = timetoprocess;
        m_ReasonString = reasonstring;
    }
    
    /** Method to do a full update function that will update
     * all of the value at one time. This will update the value of all
     * variables.
     * @param state Initial state value
     * @param reason Reason value either an errno or ReasonT value
     * @param timetoprocess Time in sec to process before completion
     */
    public void copy(int state, int reason, long timetoprocess)
    {
        m_iState = state;
        m_iReason = reason;
        m_lTime = timetoprocess;
        // The reason string is cleared so a text left over from an earlier failure is not kept
        // alongside the new reason code.
        m_ReasonString = null;
    }
    
    /** Method to update the reason values.
     * @param reason Reason value either an errno or ReasonT value
     */
    public void setReason(int reason)
    {
        m_iReason = reason;
    }
    
    /** Method to update the state values.
     * @param state State value
     */
    public void setState(int state)
    {
        m_iState = state;
    }
    
    /** Method to update the time value to process the transactions.
     * @param time Time in sec to process transaction associated value
     */
    public void setTimeToProcess(long time)
    {
        m_lTime = time;
    }
    
    /** Method to update the reason string values.
     * @param reasonstring String instance of the reason either errno or ReasonT
     */
    public void setReasonString(String reasonstring)
    {
        m_ReasonString = reasonstring;
    }
    
    /** Method to return the reason value
     * @return Reason value either an errno or ReasonT value
     */
    public int getReason()
    {
        return m_iReason;
    }
    
    /** Method to return the state of the transaction
     * @return State value
     */
    public int getState()
    {
        return m_iState;
    }
    
    /** Method to return the time spent process the position
     * This will be in sec.
     * @return Time in sec to process the position
     */
    public long getTimeToProcess()
    {
        return m_lTime;
    }
    
    /** Method to return the reason string value if present otherwise null.
     * @return String instance of the reason either errno or ReasonT
     */
    public String getReasonString()
    {
        return m_ReasonString;
    }
    
    /** Method to compare the time stamps and if equal are equal.
     * @param obj The object that this will be compared to
     * @return boolean true if equal otherwise false
     */
    public boolean equals(Object obj)
    {
        // Two Progress objects count as equal when only their processing times match; state,
        // reason and reason string are ignored. For example, (state 1, time 30) equals (state 3,
        // time 30). hashCode is not overridden to match this.
        if(obj == null)
        {
            return false;
        }
        if(obj instanceof Progress)
        {
            // An instanceof check already rejects null, so this comparison only ever runs against
            // a real Progress object.
            return((Progress)obj).getTimeToProcess() == getTimeToProcess();
        }
        return false;
        
    }
}
