/*
 * Holds one serializable record of preference settings: counts and rates as ints, file-type and
 * mail policy values as strings, a checkpoint flag, a last-modified Date and a nested GlobalPref.
 * Each field has a typed setter and an Object setter. Each Object setter unwraps an Integer,
 * String or Date, turns a null integer into 0, and then calls the typed setter, so every store
 * goes through a typed setter. The copy constructor also copies through the setters, which gives
 * the copy its own Date and a GlobalPref built from the source's. toString prints every field on
 * its own line.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the Preference data structure
 */
public
class Preference implements Serializable
{
    /**
     * Leaves every field at its declared default: numbers 0, strings empty, flag false,
     * LastModified set to the construction time and GlobalPref null.
     */
    public
    Preference()
    {
        super();
    }

    public
    Preference(
        Preference _preference
    )
    {
        super();

        // A null source returns early, so the new object keeps the declared defaults instead of
        // throwing.
        if ( this == _preference || _preference == null )
            return;

        // Copying through the setters rather than the fields matters for the Date: setLastModified
        // clones it, so later changes to the source's Date do not reach this copy.
        setId(_preference.getId());
        setStatusBufferSize(_preference.getStatusBufferSize());
        setStatusLevelId(_preference.getStatusLevelId());
        setJobRefreshRate(_preference.getJobRefreshRate());
        setJobFileTypesExcluded(_preference.getJobFileTypesExcluded());
        setJobNumHistoryAssignments(_preference.getJobNumHistoryAssignments());
        setPolicySmtpHost(_preference.getPolicySmtpHost());
        setPolicySentBy(_preference.getPolicySentBy());
        setPolicyUncompressedFileTypes(_preference.getPolicyUncompressedFileTypes());
        setLastModified(_preference.getLastModified());
        setLogRefreshRate(_preference.getLogRefreshRate());
        setJobFileTypesIncluded(_preference.getJobFileTypesIncluded());
        setJobToDisplay(_preference.getJobToDisplay());
        setOverwriteExistingCheckpoints(_preference.getOverwriteExistingCheckpoints());
        setNumberOfCheckpoints(_preference.getNumberOfCheckpoints());
        // setGlobalPref builds its own GlobalPref from the one made here, so the stored object is
        // neither the source's instance nor this temporary one.
        setGlobalPref(new GlobalPref(_preference.getGlobalPref()));
    }

    public void
    setId(
        int _nId
    )
    {
        m_nId = _nId;
    }

    public void
    setStatusBufferSize(
        int _nStatusBufferSize
    )
    {
        m_nStatusBufferSize = _nStatusBufferSize;
    }

    public void
    setStatusLevelId(
        int _nStatusLevelId
    )
    {
        m_nStatusLevelId = _nStatusLevelId;
    }

    public void
    setJobRefreshRate(
        int _nJobRefreshRate
    )
    {
        m_nJobRefreshRate = _nJobRefreshRate;
    }

    public void
    setJobFileTypesExcluded(
        String _szJobFileTypesExcluded
    )
    {
        m_szJobFileTypesExcluded = _szJobFileTypesExcluded;
    }

    public void
    setJobNumHistoryAssignments(
        int _nJobNumHistoryAssignments
    )
    {
        m_nJobNumHistoryAssignments = _nJobNumHistoryAssignments;
    }

    public void
    setPolicySmtpHost(
        String _szPolicySmtpHost
    )
    {
        m_szPolicySmtpHost = _szPolicySmtpHost;
    }

    public void
    setPolicySentBy(
        String _szPolicySentBy
    )
    {
        m_szPolicySentBy = _szPolicySentBy;
    }

    public void
    setPolicyUncompressedFileTypes(
        String _szPolicyUncompressedFileTypes
    )
    {
        m_szPolicyUncompressedFileTypes = _szPolicyUncompressedFileTypes;
    }

    /**
     * Stores a clone of a non-null Date so the caller can keep changing its own instance. A null
     * argument is replaced by the current time, so this setter never leaves LastModified null.
     */
    public void
    setLastModified(
        Date _LastModified
    )
    {
        if ( _LastModified != null )
            m_LastModified = (Date) _LastModified.clone();
        else
            m_LastModified = new Date();
    }

    public void
    setLogRefreshRate(
        int _nLogRefreshRate
    )
    {
        m_nLogRefreshRate = _nLogRefreshRate;
    }

    public void
    setJobFileTypesIncluded(
        String _szJobFileTypesIncluded
    )
    {
        m_szJobFileTypesIncluded = _szJobFileTypesIncluded;
    }

    public void
    setJobToDisplay(
        int _nJobToDisplay
    )
    {
        m_nJobToDisplay = _nJobToDisplay;
    }

    public void
    setOverwriteExistingCheckpoints(
        boolean _bOverwriteExistingCheckpoints
    )
    {
        m_bOverwriteExistingCheckpoints = _bOverwriteExistingCheckpoints;
    }

    public void
    setNumberOfCheckpoints(
        int _nNumberOfCheckpoints
    )
    {
        m_nNumberOfCheckpoints = _nNumberOfCheckpoints;
    }

    /**
     * Stores a new GlobalPref constructed from the argument, not the argument itself.
     */
    public void
    setGlobalPref(
        GlobalPref _GlobalPref
    )
    {
        m_GlobalPref = new GlobalPref(_GlobalPref);
    }

    /**
     * The Object setters take values from an untyped source. A non-null value must be an Integer
     * or the cast throws ClassCastException, and null is stored as 0 through the int setter.
     */
    public void
    setId(
        Object _nId
    )
    {
        if ( _nId != null )
            setId(((Integer)_nId).intValue());
         else
            setId(0);
    }

    public void
    setStatusBufferSize(
        Object _nStatusBufferSize
    )
    {
        if ( _nStatusBufferSize != null )
            setStatusBufferSize(((Integer)_nStatusBufferSize).intValue());
         else
            setStatusBufferSize(0);
    }

    public void
    setStatusLevelId(
        Object _nStatusLevelId
    )
    {
        if ( _nStatusLevelId != null )
            setStatusLevelId(((Integer)_nStatusLevelId).intValue());
         else
            setStatusLevelId(0);
    }

    public void
    setJobRefreshRate(
        Object _nJobRefreshRate
    )
    {
        if ( _nJobRefreshRate != null )
            setJobRefreshRate(((Integer)_nJobRefreshRate).intValue());
         else
            setJobRefreshRate(0);
    }

    /**
     * A null argument casts to a null String and is stored as null, replacing the empty-string
     * default. Any value that is not a String throws ClassCastException.
     */
    public void
    setJobFileTypesExcluded(
        Object _szJobFileTypesExcluded
    )
    {
        setJobFileTypesExcluded((String)_szJobFileTypesExcluded);
    }

    public void
    setJobNumHistoryAssignments(
        Object _nJobNumHistoryAssignments
    )
    {
        if ( _nJobNumHistoryAssignments != null )
            setJobNumHistoryAssignments(((Integer)_nJobNumHistoryAssignments).intValue());
         else
            setJobNumHistoryAssignments(0);
    }

    public void
    setPolicySmtpHost(
        Object _szPolicySmtpHost
    )
    {
        setPolicySmtpHost((String)_szPolicySmtpHost);
    }

    public void
    setPolicySentBy(
        Object _szPolicySentBy
    )
    {
        setPolicySentBy((String)_szPolicySentBy);
    }

    public void
    setPolicyUncompressedFileTypes(
        Object _szPolicyUncompressedFileTypes
    )
    {
        setPolicyUncompressedFileTypes((String)_szPolicyUncompressedFileTypes);
    }

    /**
     * A null Date passes through the cast, and setLastModified then turns it into the current
     * time.
     */
    public void
    setLastModified(
        Object _LastModified
    )
    {
        setLastModified((Date)_LastModified);
    }

    public void
    setLogRefreshRate(
        Object _nLogRefreshRate
    )
    {
        if ( _nLogRefreshRate != null )
            setLogRefreshRate(((Integer)_nLogRefreshRate).intValue());
         else
            setLogRefreshRate(0);
    }

    public void
    setJobFileTypesIncluded(
        Object _szJobFileTypesIncluded
    )
    {
        setJobFileTypesIncluded((String)_szJobFileTypesIncluded);
    }

    public void
    setJobToDisplay(
        Object _nJobToDisplay
    )
    {
        if ( _nJobToDisplay != null )
            setJobToDisplay(((Integer)_nJobToDisplay).intValue());
         else
            setJobToDisplay(0);
    }

    /**
     * The flag arrives as an Integer and only 1 means true. So 1 sets true, while 0, 2 or -1 set
     * false, and null also sets false.
     */
    public void
    setOverwriteExistingCheckpoints(
        Object _bOverwriteExistingCheckpoints
    )
    {
        if ( _bOverwriteExistingCheckpoints != null )
            setOverwriteExistingCheckpoints(((Integer)_bOverwriteExistingCheckpoints).intValue() == 1);
         else
            setOverwriteExistingCheckpoints(false);
    }

    public void
    setNumberOfCheckpoints(
        Object _nNumberOfCheckpoints
    )
    {
        if ( _nNumberOfCheckpoints != null )
            setNumberOfCheckpoints(((Integer)_nNumberOfCheckpoints).intValue());
         else
            setNumberOfCheckpoints(0);
    }

    /**
     * The argument must be a GlobalPref or null. The value built here goes to setGlobalPref, which
     * builds another GlobalPref from it.
     */
    public void
    setGlobalPref(
        Object _GlobalPref
    )
    {
        setGlobalPref(new GlobalPref((GlobalPref)_GlobalPref));
    }

    public int
    getId()
    {
        return m_nId;
    }

    public int
    getStatusBufferSize()
    {
        return m_nStatusBufferSize;
    }

    public int
    getStatusLevelId()
    {
        return m_nStatusLevelId;
    }

    public int
    getJobRefreshRate()
    {
        return m_nJobRefreshRate;
    }

    public String
    getJobFileTypesExcluded()
    {
        return m_szJobFileTypesExcluded;
    }

    public int
    getJobNumHistoryAssignments()
    {
        return m_nJobNumHistoryAssignments;
    }

    public String
    getPolicySmtpHost()
    {
        return m_szPolicySmtpHost;
    }

    public String
    getPolicySentBy()
    {
        return m_szPolicySentBy;
    }

    public String
    getPolicyUncompressedFileTypes()
    {
        return m_szPolicyUncompressedFileTypes;
    }

    /**
     * Returns the stored Date itself, so changing the returned object changes this record's
     * LastModified. Only the setter makes a clone.
     */
    public Date
    getLastModified()
    {
        return m_LastModified;
    }

    public int
    getLogRefreshRate()
    {
        return m_nLogRefreshRate;
    }

    public String
    getJobFileTypesIncluded()
    {
        return m_szJobFileTypesIncluded;
    }

    public int
    getJobToDisplay()
    {
        return m_nJobToDisplay;
    }

    public boolean
    getOverwriteExistingCheckpoints()
    {
        return m_bOverwriteExistingCheckpoints;
    }

    public int
    getNumberOfCheckpoints()
    {
        return m_nNumberOfCheckpoints;
    }

    /**
     * Null until setGlobalPref or the copy constructor with a non-null source has run.
     */
    public GlobalPref
    getGlobalPref()
    {
        return m_GlobalPref;
    }

    /**
     * Builds one "Name: value" line per field, each ending in a newline, in the same order as the
     * copy constructor. A null String or GlobalPref prints as the text null, and the GlobalPref
     * line uses that object's own toString. A fresh object's output starts with "Id: 0".
     */
    public String
    toString()
    {
        return
            new String()
            .concat(
                new StringBuffer("Id: ")
                .append(m_nId)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("StatusBufferSize: ")
                .append(m_nStatusBufferSize)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("StatusLevelId: ")
                .append(m_nStatusLevelId)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("JobRefreshRate: ")
                .append(m_nJobRefreshRate)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("JobFileTypesExcluded: ")
                .append(m_szJobFileTypesExcluded)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("JobNumHistoryAssignments: ")
                .append(m_nJobNumHistoryAssignments)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("PolicySmtpHost: ")
                .append(m_szPolicySmtpHost)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("PolicySentBy: ")
                .append(m_szPolicySentBy)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("PolicyUncompressedFileTypes: ")
                .append(m_szPolicyUncompressedFileTypes)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("LastModified: ")
                .append(m_LastModified)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("LogRefreshRate: ")
                .append(m_nLogRefreshRate)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("JobFileTypesIncluded: ")
                .append(m_szJobFileTypesIncluded)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("JobToDisplay: ")
                .append(m_nJobToDisplay)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("OverwriteExistingCheckpoints: ")
                .append(m_bOverwriteExistingCheckpoints)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("NumberOfCheckpoints: ")
                .append(m_nNumberOfCheckpoints)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("GlobalPref: ")
                .append(m_GlobalPref)
                .append("\n")
                .toString()
            );
    }

    private int m_nId = 0;
    private int m_nStatusBufferSize = 0;
    private int m_nStatusLevelId = 0;
    private int m_nJobRefreshRate = 0;
    private String m_szJobFileTypesExcluded = "";
    private int m_nJobNumHistoryAssignments = 0;
    private String m_szPolicySmtpHost = "";
    private String m_szPolicySentBy = "";
    private String m_szPolicyUncompressedFileTypes = "";
    /**
     * Set when the object is created, so a default instance reports its construction time rather
     * than null.
     */
    private Date m_LastModified = new Date();
    private int m_nLogRefreshRate = 0;
    private String m_szJobFileTypesIncluded = "";
    private int m_nJobToDisplay = 0;
    private boolean m_bOverwriteExistingCheckpoints = false;
    private int m_nNumberOfCheckpoints = 0;
    private GlobalPref m_GlobalPref = null;

    /**
     * Fixed, so the serialized form does not depend on the ID the runtime would otherwise compute
     * from the class's shape. Changing it makes data serialized under the old value fail to
     * deserialize.
     */
    static final long serialVersionUID = 1076L;
}
