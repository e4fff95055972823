package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;

import java.util.Date;

/**
 *  This class contains the front end specific functionality of the CdAssignment object class.
 */
public class Assignment extends CdAssignment
{
    /**
     * Fixed so that serialized forms stay readable across builds; changing it makes earlier
     * serialized Assignment objects fail to deserialize.
     */
    static final long serialVersionUID = 1007L;

    /**
     * Fields start at the defaults declared below: zeros, false, empty strings, and the
     * construction time for the Date fields.
     */
    public Assignment()
    {
    }

    /**
     *  A constructor to create a copy of the given object.
     *  @param object The object to copy.
     */
    public Assignment( Assignment object )
    {
        // The base class copy runs first; the fields declared here are then copied one by one
        // below.
        super( object );

        // A null source leaves every field at its default. The self check only matters if a caller
        // passes the object being built.
        if( (this == object) || (object == null) ) {
            return;
        } else {
            // Each Date passes through its setter, which clones it, so the copy and the source
            // never share a Date.
            setEstFinishTime( object.getEstFinishTime() );
            setState( object.getState() );
            setStatusCode( object.getStatusCode() );
            setStatusSubcode( object.getStatusSubcode() );
            setDataId( object.getDataId() );
            setPathname( object.getPathname() );
            setIsAvailable( object.getIsAvailable() );
            setIsRollbackAvailable( object.getIsRollbackAvailable() );
            setIsManual( object.getIsManual() );
            setNumberOfTries( object.getNumberOfTries() );
            setNumberOfRepushes( object.getNumberOfRepushes() );
            setPercentDone( object.getPercentDone() );
            setCreatedById( object.getCreatedById() );
            setCreated( object.getCreated() );
            setLastModifiedById( object.getLastModifiedById() );
            setLastModified( object.getLastModified() );
            setSize( object.getSize() );
            setTimeCm2Gls( object.getTimeCm2Gls() );
            setTimeGls2Bes( object.getTimeGls2Bes() );
        }
    }

    /**
     * Sets a field declared in CdAssignment, as do the other setters below that write fields not
     * declared in this class.
     */
    public void setId( int a_val )
    {
        this.m_nId = a_val;
    }

    public void setJobId( int a_val )
    {
        this.m_nJobId = a_val;
    }

    public void setDescription( String a_val )
    {
        this.m_szDescription = a_val;
    }

    public void setAssignmentTypeId( int a_val )
    {
        this.m_nAssignmentTypeId = a_val;
    }

    /**
     * A null value stores the current time rather than null, so the scheduled start time is never
     * null after this call.
     */
    public void setSchedStartTime( Date a_val )
    {
        if( a_val != null ) {
            m_SchedStartTime = (Date)a_val.clone();
        } else {
            m_SchedStartTime = new Date();
        }
    }

    /**
     * Unlike the scheduled start time, a null here is kept as null, so an actual start time can be
     * unset.
     */
    public void setActStartTime( Date a_val )
    {
        if( a_val != null ) {
            m_ActStartTime = (Date)a_val.clone();
        } else {
            m_ActStartTime = null;
        }
    }

    /**
     * Null becomes the current time; the stored value is a clone, so later changes to the caller's
     * Date do not affect this object.
     */
    public void setEstFinishTime( Date a_val )
    {
        if( a_val != null ) {
            m_EstFinishTime = (Date)a_val.clone();
        } else {
            m_EstFinishTime = new Date();
        }
    }

    /**
     * Null is kept as null, matching the actual start time; only the estimated and scheduled times
     * fall back to now.
     */
    public void setActFinishTime( Date a_val )
    {
        if( a_val != null ) {
            m_ActFinishTime = (Date)a_val.clone();
        } else {
            m_ActFinishTime = null;
        }
    }

    public void setState( int a_nState )
    {
        this.m_nState = a_nState;
    }

    public void setStatusId( int a_val )
    {
        this.m_nStatusId = a_val;
    }

    public void setStatusCode( int a_val )
    {
        this.m_nStatusCode = a_val;
    }

    public void setStatusSubcode( int a_val )
    {
        this.m_nStatusSubcode = a_val;
    }

    public void setDataId( int a_val )
    {
        this.m_nDataId = a_val;
    }

    public void setPathname( String a_val )
    {
        this.m_szPathname = a_val;
    }

    public void setIsAvailable( boolean a_val )
    {
        this.m_bIsAvailable = a_val;
    }

    public void setIsRollbackAvailable( boolean a_val )
    {
        this.m_bIsRollbackAvailable = a_val;
    }

    public void setIsManual( boolean a_val )
    {
        this.m_bIsManual = a_val;
    }

    public void setNumberOfTries( int a_val )
    {
        this.m_nNumberOfTries = a_val;
    }

    public void setNumberOfRepushes( int a_val )
    {
        this.m_nNumberOfRepushes = a_val;
    }

    public void setPercentDone( int a_val )
    {
        this.m_nPercentDone = a_val;
    }

    public void setCreatedById( int a_val )
    {
        this.m_nCreatedById = a_val;
    }

    /**
     * Null becomes the current time, so getCreated never returns null.
     */
    public void setCreated( Date a_val )
    {
        if( a_val != null ) {
            m_Created = (Date)a_val.clone();
        } else {
            m_Created = new Date();
        }
    }

    public void setLastModifiedById( int a_val )
    {
        this.m_nLastModifiedById = a_val;
    }

    /**
     * Null becomes the current time, so getLastModified never returns null.
     */
    public void setLastModified( Date a_val )
    {
        if( a_val != null ) {
            m_LastModified = (Date)a_val.clone();
        } else {
            m_LastModified = new Date();
        }
    }

    /**
     * Size is held as text exactly as given; no parsing or unit handling happens here.
     */
    public void setSize( String a_val )
    {
        this.m_szSize = a_val;
    }

    public void setTimeCm2Gls( int a_val )
    {
        this.m_nTimeCm2Gls = a_val;
    }

    public void setTimeGls2Bes( int a_val )
    {
        this.m_nTimeGls2Bes = a_val;
    }

    public void setErrorString( String a_val )
    {
        this.m_szErrorString = a_val;
    }

    /**
     * The Object overloads take untyped values such as row columns. A non-null value must be an
     * Integer or a ClassCastException is thrown; null stores 0.
     */
    public void setId( Object a_val )
    {
        if( a_val != null ) {
            setId( ((Integer)a_val).intValue() );
        } else {
            setId( 0 );
        }
    }

    public void setJobId( Object a_val )
    {
        if( a_val != null ) {
            setJobId( ((Integer)a_val).intValue() );
        } else {
            setJobId( 0 );
        }
    }

    /**
     * A null passes through as null; any non-String value throws ClassCastException.
     */
    public void setDescription( Object a_val )
    {
        setDescription( (String)a_val );
    }

    public void setAssignmentTypeId( Object a_val )
    {
        if( a_val != null ) {
            setAssignmentTypeId( ((Integer)a_val).intValue() );
        } else {
            setAssignmentTypeId( 0 );
        }
    }

    /**
     * Any non-Date value throws ClassCastException; null falls through to the typed setter, which
     * stores the current time.
     */
    public void setSchedStartTime( Object a_val )
    {
        setSchedStartTime( (Date)a_val );
    }

    /**
     * Null falls through to the typed setter and clears the field to null.
     */
    public void setActStartTime( Object a_val )
    {
        setActStartTime( (Date)a_val );
    }

    public void setEstFinishTime( Object a_val )
    {
        setEstFinishTime( (Date)a_val );
    }

    public void setActFinishTime( Object a_val )
    {
        setActFinishTime( (Date)a_val );
    }

    public void setState( Object a_val )
    {
        if( a_val != null ) {
            setState( ((Integer)a_val).intValue() );
        } else {
            setState( 0 );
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

    public void setDataId( Object a_val )
    {
        if( a_val != null ) {
            setDataId( ((Integer)a_val).intValue() );
        } else {
            setDataId( 0 );
        }
    }

    public void setStatusCode( Object a_val )
    {
        if( a_val != null ) {
            setStatusCode( ((Integer)a_val).intValue() );
        } else {
            setStatusCode( 0 );
        }
    }

    public void setStatusSubcode( Object a_val )
    {
        if( a_val != null ) {
            setStatusSubcode( ((Integer)a_val).intValue() );
        } else {
            setStatusSubcode( 0 );
        }
    }

    public void setPathname( Object a_val )
    {
        setPathname( (String)a_val );
    }

    /**
     * Booleans arrive as Integers: only exactly 1 gives true, so 0, 2 or -1 all give false, and
     * null gives false.
     */
    public void setIsAvailable( Object a_val )
    {
        if( a_val != null ) {
            setIsAvailable( ((Integer)a_val).intValue() == 1 );
        } else {
            setIsAvailable( false );
        }
    }

    /**
     * Same 1-means-true rule: Integer 1 gives true, any other number or null gives false.
     */
    public void setIsRollbackAvailable( Object a_val )
    {
        if( a_val != null ) {
            setIsRollbackAvailable( ((Integer)a_val).intValue() == 1 );
        } else {
            setIsRollbackAvailable( false );
        }
    }

    /**
     * Same 1-means-true rule: Integer 1 gives true, any other number or null gives false.
     */
    public void setIsManual( Object a_val )
    {
        if( a_val != null ) {
            setIsManual( ((Integer)a_val).intValue() == 1 );
        } else {
            setIsManual( false );
        }
    }

    public void setNumberOfTries( Object a_val )
    {
        if( a_val != null ) {
            setNumberOfTries( ((Integer)a_val).intValue() );
        } else {
            setNumberOfTries( 0 );
        }
    }

    public void setNumberOfRepushes( Object a_val )
    {
        if( a_val != null ) {
            setNumberOfRepushes( ((Integer)a_val).intValue() );
        } else {
            setNumberOfRepushes( 0 );
        }
    }

    public void setPercentDone( Object a_val )
    {
        if( a_val != null ) {
            setPercentDone( ((Integer)a_val).intValue() );
        } else {
            setPercentDone( 0 );
        }
    }

    public void setCreatedById( Object a_val )
    {
        if( a_val != null ) {
            setCreatedById( ((Integer)a_val).intValue() );
        } else {
            setCreatedById( 0 );
        }
    }

    public void setCreated( Object a_val )
    {
        setCreated( (Date)a_val );
    }

    public void setLastModifiedById( Object a_val )
    {
        if( a_val != null ) {
            setLastModifiedById( ((Integer)a_val).intValue() );
        } else {
            setLastModifiedById( 0 );
        }
    }

    public void setLastModified( Object a_val )
    {
        setLastModified( (Date)a_val );
    }

    public void setSize( Object a_val )
    {
        setSize( (String)a_val );
    }

    public void setTimeCm2Gls( Object a_val )
    {
        if( a_val != null ) {
            setTimeCm2Gls( ((Integer)a_val).intValue() );
        } else {
            setTimeCm2Gls( 0 );
        }
    }

    public void setTimeGls2Bes( Object a_val )
    {
        if( a_val != null ) {
            setTimeGls2Bes( ((Integer)a_val).intValue() );
        } else {
            setTimeGls2Bes( 0 );
        }
    }

    public void setErrorString( Object a_val )
    {
        setErrorString( (String)a_val );
    }

    /** Get method for class field EstFinishTime. */
    public Date getEstFinishTime()
    {
        // Returns the stored Date itself, not a copy; changing it changes this object.
        return m_EstFinishTime;
    }

    /** Get method for class field State. */
    public int getState()
    {
        return m_nState;
    }

    /** Get method for class field StatusCode. */
    public int getStatusCode()
    {
        return m_nStatusCode;
    }

    /** Get method for class field StatusSubcode. */
    public int getStatusSubcode()
    {
        return m_nStatusSubcode;
    }

    /** Get method for class field DataId. */
    public int getDataId()
    {
        return m_nDataId;
    }

    /** Get method for class field Pathname. */
    public String getPathname()
    {
        return m_szPathname;
    }

    /** Get method for class field IsAvailable. */
    public boolean getIsAvailable()
    {
        return m_bIsAvailable;
    }

    /** Get method for class field IsRollbackAvailable. */
    public boolean getIsRollbackAvailable()
    {
        return m_bIsRollbackAvailable;
    }

    /** Get method for class field IsManual. */
    public boolean getIsManual()
    {
        return m_bIsManual;
    }

    /** Get method for class field NumberOfTries. */
    public int getNumberOfTries()
    {
        return m_nNumberOfTries;
    }

    /** Get method for class field NumberOfRepushes. */
    public int getNumberOfRepushes()
    {
        return m_nNumberOfRepushes;
    }

    /** Get method for class field PercentDone. */
    public int getPercentDone()
    {
        return m_nPercentDone;
    }

    /** Get method for class field CreatedById. */
    public int getCreatedById()
    {
        return m_nCreatedById;
    }

    /** Get method for class field Created. */
    public Date getCreated()
    {
        // Returns the stored Date itself; only the setter clones.
        return m_Created;
    }

    /** Get method for class field LastModifiedById. */
    public int getLastModifiedById()
    {
        return m_nLastModifiedById;
    }

    /** Get method for class field LastModified. */
    public Date getLastModified()
    {
        return m_LastModified;
    }

    /** Get method for class field Size. */
    public String getSize()
    {
        return m_szSize;
    }

    /** Get method for class field TimeCm2Gls. */
    public int getTimeCm2Gls()
    {
        return m_nTimeCm2Gls;
    }

    /** Get method for class field TimeGls2Bes. */
    public int getTimeGls2Bes()
    {
        return m_nTimeGls2Bes;
    }

    /**
     * Appends one "Name: value\n" line per field after the base class text; Dates print in
     * Date.toString form and null Strings print as "null".
     */
    public String toString()
    {
        String ret = super.toString();
        ret = ret + "EstFinishTime: " + m_EstFinishTime + "\n";
        ret = ret + "State: " + m_nState + "\n";
        ret = ret + "StatusCode: " + m_nStatusCode + "\n";
        ret = ret + "StatusSubcode: " + m_nStatusSubcode + "\n";
        ret = ret + "DataId: " + m_nDataId + "\n";
        ret = ret + "Pathname: " + m_szPathname + "\n";
        ret = ret + "IsAvailable: " + m_bIsAvailable + "\n";
        ret = ret + "IsRollbackAvailable: " + m_bIsRollbackAvailable + "\n";
        ret = ret + "IsManual: " + m_bIsManual + "\n";
        ret = ret + "NumberOfTries: " + m_nNumberOfTries + "\n";
        ret = ret + "NumberOfRepushes: " + m_nNumberOfRepushes + "\n";
        ret = ret + "PercentDone: " + m_nPercentDone + "\n";
        ret = ret + "CreatedById: " + m_nCreatedById + "\n";
        ret = ret + "Created: " + m_Created + "\n";
        ret = ret + "LastModifiedById: " + m_nLastModifiedById + "\n";
        ret = ret + "LastModified: " + m_LastModified + "\n";
        ret = ret + "Size: " + m_szSize + "\n";
        ret = ret + "TimeCm2Gls: " + m_nTimeCm2Gls + "\n";
        ret = ret + "TimeGls2Bes: " + m_nTimeGls2Bes + "\n";

        return ret;
    }


    // Class private variables for the assignment's information.
    private Date    m_EstFinishTime = new Date();   // The estimated finish time of the assignment.
    private int     m_nState = 0;                   // The state of the assignment.
    private int     m_nStatusCode = 0;              // The status code of the assignment.
    private int     m_nStatusSubcode = 0;           // The status subcode of the assignment.
    private int     m_nDataId = 0;                  // The Id of the associated data object.
    private String  m_szPathname = "";              // The pathname from the data object.
    private boolean m_bIsAvailable = false;         // true if the assignment is available.
    private boolean m_bIsRollbackAvailable = false; // true if there is a rollback available from the assignment.
    private boolean m_bIsManual = false;            // true if the assignment was started manually.
    private int     m_nNumberOfTries = 0;           // The number of times we've tried to push the files.
    private int     m_nNumberOfRepushes = 0;        // The number of times we've tried to re-push files.
    private int     m_nPercentDone = 0;             // The percent of the assignment that is done.
    private int     m_nCreatedById = 0;             // The Id of the user that created this push.
    private Date    m_Created = new Date();         // The date and time this push was created.
    private int     m_nLastModifiedById = 0;        // The Id of the last user to modify this push.
    private Date    m_LastModified = new Date();    // The date and time this push was last modified.
    private String  m_szSize = "";                  // The size of this push.
    private int     m_nTimeCm2Gls = 0;              // The time it took to push from the CM to the GLS.
    private int     m_nTimeGls2Bes = 0;             // The time it took to push from the GLS to the BES.
}
