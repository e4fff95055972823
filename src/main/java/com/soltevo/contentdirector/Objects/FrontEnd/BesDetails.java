package com.soltevo.contentdirector.Objects.FrontEnd;

import java.util.Date;
import java.util.Vector;

/**
 *  This class contains the additional information required by BES details.
 */
public class BesDetails extends BesAssignment
{
    /**
     * Fixed so that serialized forms stay readable; changing it breaks deserialization of earlier
     * BesDetails objects.
     */
    static final long serialVersionUID = 1010L;

    public BesDetails()
    {
    }

    /**
     *  A constructor to create a copy of the given object.
     *  @param object The object to copy.
     */
    public BesDetails( BesDetails object )
    {
        // The BesAssignment copy runs first; a null source leaves both levels at their defaults.
        super( object );

        if( (this == object) || (object == null) ) {
            return;
        } else {
            setId( object.getId() );
            setAssignmentDetailsId( object.getAssignmentDetailsId() );
            setTimeShipped( object.getTimeShipped() );
            setTimeProcessed( object.getTimeProcessed() );
            setErrorString( object.getErrorString() );
            // Goes through setBesDetails, so the copy gets its own Vector; the elements in it are
            // the same objects as in the source.
            setBesDetails( object.getBesDetails() );
        }
    }

    public void setId( int a_val )
    {
        this.m_nId = a_val;
    }

    public void setAssignmentDetailsId( int a_val )
    {
        this.m_nAssignmentDetailsId = a_val;
    }

    /**
     * Null becomes the current time rather than null; a non-null value is cloned.
     */
    public void setTimeShipped( Date a_val )
    {
        if( a_val != null ) {
            m_TimeShipped = (Date)a_val.clone();
        } else {
            m_TimeShipped = new Date();
        }
    }

    /**
     * Null becomes the current time rather than null; a non-null value is cloned.
     */
    public void setTimeProcessed( Date a_val )
    {
        if( a_val != null ) {
            m_TimeProcessed = (Date)a_val.clone();
        } else {
            m_TimeProcessed = new Date();
        }
    }

    public void setErrorString( String a_val )
    {
        this.m_szErrorString = a_val;
    }

    public void setBesDetails( Vector a_val )
    {
        // First, drop the current list without changing it.
        m_BesDetails = new Vector();
        // Clone is shallow: the new Vector holds the same element objects. Null leaves an empty
        // Vector, so the field is never null.
        if( a_val != null ) {
            m_BesDetails = (Vector)a_val.clone();
        } else {
            m_BesDetails = new Vector();
        }
    }

    public void setId( Object a_val )
    {
        if( a_val != null ) {
            setId( ((Integer)a_val).intValue() );
        } else {
            setId( 0 );
        }
    }

    public void setAssignmentDetailsId( Object a_val )
    {
        if( a_val != null ) {
            setAssignmentDetailsId( ((Integer)a_val).intValue() );
        } else {
            setAssignmentDetailsId( 0 );
        }
    }

    public void setTimeShipped( Object a_val )
    {
        setTimeShipped( (Date)a_val );
    }

    public void setTimeProcessed( Object a_val )
    {
        setTimeProcessed( (Date)a_val );
    }

    /**
     * A non-Vector value throws ClassCastException; null gives an empty list.
     */
    public void setBesDetails( Object a_val )
    {
        setBesDetails( (Vector)a_val );
    }

    public void setErrorString( Object a_val )
    {
        setErrorString( (String)a_val );
    }

    /** Get method for class field Id. */
    public int getId()
    {
        return m_nId;
    }

    /** Get method for class field AssignmentDetailsId. */
    public int getAssignmentDetailsId()
    {
        return m_nAssignmentDetailsId;
    }

    /** Get method for class field TimeShipped. */
    public Date getTimeShipped()
    {
        return m_TimeShipped;
    }

    /** Get method for class field TimeProcessed. */
    public Date getTimeProcessed()
    {
        return m_TimeProcessed;
    }

    /** Get method for class field BesDetails. */
    public Vector getBesDetails()
    {
        // Returns the stored Vector itself, so changes by the caller change this object's list.
        return m_BesDetails;
    }

    /** Get method for class field ErrorString. */
    public String getErrorString()
    {
        return m_szErrorString;
    }

    /**
     * The Id line comes before the inherited fields, then one line per nested entry, numbered from
     * 0.
     */
    public String toString()
    {
        String ret = "";
        ret = ret + "Id: " + m_nId + "\n";
        ret = ret + super.toString();
        ret = ret + "AssignmentDetailsId: " + m_nAssignmentDetailsId + "\n";
        ret = ret + "TimeShipped: " + m_TimeShipped + "\n";
        ret = ret + "TimeProcessed: " + m_TimeProcessed + "\n";
        ret = ret + "ErrorString: " + m_szErrorString + "\n";
        int count = m_BesDetails.size();
        for( int i = 0; i < count; ++i ) {
            // Each list element is cast to BesDetails; any other element type throws
            // ClassCastException here.
            BesDetails bd = (BesDetails)m_BesDetails.elementAt( i );
            ret = ret + "BesDetails[" + i + "]: " + bd;
        }

        return ret;
    }


    // Class private variables for the object's information.

    private int     m_nId = 0;                                  // Id.
    private int     m_nAssignmentDetailsId = 0;                 // Assignment Details Id.
    private Date    m_TimeShipped = new Date();                 // Time Shipped.
    private Date    m_TimeProcessed = new Date();               // Time Processed.
    private String  m_szErrorString = "";                       // Error String.
    private Vector  m_BesDetails = new Vector();
}
