package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

/**
 *  This class contains the additional information required by BES assignments.
 */
public class BesAssignment implements Serializable
{
    /**
     * Fixed so that serialized forms stay readable; changing it breaks deserialization of earlier
     * BesAssignment objects.
     */
    static final long serialVersionUID = 1009L;

    public BesAssignment()
    {
    }

    /**
     *  A constructor to create a copy of the given object.
     *  @param object The object to copy.
     */
    public BesAssignment( BesAssignment object )
    {
        // A null source leaves every field at its default; the Created Date is cloned through its
        // setter.
        if( (this == object) || (object == null) ) {
            return;
        } else {
            setServerId( object.getServerId() );
            setAssignmentId( object.getAssignmentId() );
            setStatusId( object.getStatusId() );
            setErrorCode( object.getErrorCode() );
            setNeedsSynch( object.getNeedsSynch() );
            setCreated( object.getCreated() );
        }
    }

    public void setServerId( int a_val )
    {
        this.m_nServerId = a_val;
    }

    public void setAssignmentId( int a_val )
    {
        this.m_nAssignmentId = a_val;
    }

    public void setStatusId( int a_val )
    {
        this.m_nStatusId = a_val;
    }

    public void setErrorCode( int a_val )
    {
        this.m_nErrorCode = a_val;
    }

    public void setNeedsSynch( boolean a_val )
    {
        this.m_bNeedsSynch = a_val;
    }

    /**
     * Null becomes the current time, so getCreated never returns null; a non-null value is cloned.
     */
    public void setCreated( Date a_val )
    {
        if( a_val != null ) {
            m_Created = (Date)a_val.clone();
        } else {
            m_Created = new Date();
        }
    }

    /**
     * Values come in untyped. A non-null value must be an Integer or a ClassCastException is
     * thrown; null stores 0.
     */
    public void setServerId( Object a_val )
    {
        if( a_val != null ) {
            setServerId( ((Integer)a_val).intValue() );
        } else {
            setServerId( 0 );
        }
    }

    public void setAssignmentId( Object a_val )
    {
        if( a_val != null ) {
            setAssignmentId( ((Integer)a_val).intValue() );
        } else {
            setAssignmentId( 0 );
        }
    }

    public void setStatusId( Object a_val )
    {
        if( a_val != null ) {
            setStatusId( ((Integer)a_val).intValue() );
        } else {
            setStatusId( 0 );
        }
    }

    public void setErrorCode( Object a_val )
    {
        if( a_val != null ) {
            setErrorCode( ((Integer)a_val).intValue() );
        } else {
            setErrorCode( 0 );
        }
    }

    /**
     * The flag arrives as an Integer: only exactly 1 gives true; any other number or null gives
     * false.
     */
    public void setNeedsSynch( Object a_val )
    {
        if( a_val != null ) {
            setNeedsSynch( ((Integer)a_val).intValue() == 1 );
        } else {
            setNeedsSynch( false );
        }
    }

    public void setCreated( Object a_val )
    {
        setCreated( (Date)a_val );
    }

    /** Get method for class field ServerId. */
    public int getServerId()
    {
        return m_nServerId;
    }

    /** Get method for class field AssignmentId. */
    public int getAssignmentId()
    {
        return m_nAssignmentId;
    }

    /** Get method for class field StatusId. */
    public int getStatusId()
    {
        return m_nStatusId;
    }

    /** Get method for class field ErrorCode. */
    public int getErrorCode()
    {
        return m_nErrorCode;
    }

    /** Get method for class field NeedsSynch. */
    public boolean getNeedsSynch()
    {
        return m_bNeedsSynch;
    }

    /** Get method for class field Created. */
    public Date getCreated()
    {
        // Returns the stored Date itself, not a copy.
        return m_Created;
    }

    /**
     * One "Name: value\n" line per field. BesDetails places its own Id line ahead of this text.
     */
    public String toString()
    {
        String ret = "";
        ret = ret + "ServerId: " + m_nServerId + "\n";
        ret = ret + "AssignmentId: " + m_nAssignmentId + "\n";
        ret = ret + "StatusId: " + m_nStatusId + "\n";
        ret = ret + "ErrorCode: " + m_nErrorCode + "\n";
        ret = ret + "NeedsSynch: " + m_bNeedsSynch + "\n";
        ret = ret + "Created: " + m_Created + "\n";

        return ret;
    }


    // Class private variables for the object's information.

    private int     m_nServerId = 0;                            // Server Id.
    private int     m_nAssignmentId = 0;                        // Assignment Id.
    private int     m_nStatusId = 0;                            // Status Id.
    private int     m_nErrorCode = 0;                           // Error Code.
    private boolean m_bNeedsSynch = false;                      // Needs Synch flag.
    private Date    m_Created = new Date();                     // Created.
}
