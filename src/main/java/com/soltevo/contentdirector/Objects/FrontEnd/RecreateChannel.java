/*
 * Holds a serializable record of five values: an id, a group leader IP address string, a network
 * segment name, a creator id and a creation Date. The typed setters store values directly, except
 * the Date setter, which clones. The Object setters cast and delegate to the typed ones, with null
 * integers becoming 0. The copy constructor copies through the setters, and toString lists each
 * field on its own line.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the RecreateChannel data structure
 */
public
class RecreateChannel implements Serializable
{
    public
    RecreateChannel()
    {
        super();
    }

    public
    RecreateChannel(
        RecreateChannel _recreateChannel
    )
    {
        super();

        // A null source returns early and leaves the declared defaults in place.
        if ( this == _recreateChannel || _recreateChannel == null )
            return;

        setId(_recreateChannel.getId());
        setGroupLeaderIpAddress(_recreateChannel.getGroupLeaderIpAddress());
        setNetworkSegmentName(_recreateChannel.getNetworkSegmentName());
        setCreatedById(_recreateChannel.getCreatedById());
        // setCreated clones the Date, so the copy gets its own instance rather than sharing the
        // source's.
        setCreated(_recreateChannel.getCreated());
    }

    public void
    setId(
        int _nId
    )
    {
        m_nId = _nId;
    }

    public void
    setGroupLeaderIpAddress(
        String _szGroupLeaderIpAddress
    )
    {
        m_szGroupLeaderIpAddress = _szGroupLeaderIpAddress;
    }

    public void
    setNetworkSegmentName(
        String _szNetworkSegmentName
    )
    {
        m_szNetworkSegmentName = _szNetworkSegmentName;
    }

    public void
    setCreatedById(
        int _nCreatedById
    )
    {
        m_nCreatedById = _nCreatedById;
    }

    /**
     * Clones a non-null Date so the caller's later changes do not affect this record. Null becomes
     * the current time, so this setter never stores null.
     */
    public void
    setCreated(
        Date _Created
    )
    {
        if ( _Created != null )
            m_Created = (Date) _Created.clone();
        else
            m_Created = new Date();
    }

    /**
     * A non-null value must be an Integer or the cast throws ClassCastException. Null stores 0.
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

    /**
     * Null passes through the cast and is stored as null, replacing the empty-string default.
     */
    public void
    setGroupLeaderIpAddress(
        Object _szGroupLeaderIpAddress
    )
    {
        setGroupLeaderIpAddress((String)_szGroupLeaderIpAddress);
    }

    public void
    setNetworkSegmentName(
        Object _szNetworkSegmentName
    )
    {
        setNetworkSegmentName((String)_szNetworkSegmentName);
    }

    public void
    setCreatedById(
        Object _nCreatedById
    )
    {
        if ( _nCreatedById != null )
            setCreatedById(((Integer)_nCreatedById).intValue());
         else
            setCreatedById(0);
    }

    /**
     * A null Date passes through the cast, and setCreated then replaces it with the current time.
     */
    public void
    setCreated(
        Object _Created
    )
    {
        setCreated((Date)_Created);
    }

    public int
    getId()
    {
        return m_nId;
    }

    public String
    getGroupLeaderIpAddress()
    {
        return m_szGroupLeaderIpAddress;
    }

    public String
    getNetworkSegmentName()
    {
        return m_szNetworkSegmentName;
    }

    public int
    getCreatedById()
    {
        return m_nCreatedById;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it changes this record.
     */
    public Date
    getCreated()
    {
        return m_Created;
    }

    /**
     * Produces one "Name: value" line per field, each ending in a newline. Null strings print as
     * the text null, so a default object gives "Id: 0" followed by "GroupLeaderIpAddress: " with
     * an empty value.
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
                new StringBuffer("GroupLeaderIpAddress: ")
                .append(m_szGroupLeaderIpAddress)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("NetworkSegmentName: ")
                .append(m_szNetworkSegmentName)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("CreatedById: ")
                .append(m_nCreatedById)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("Created: ")
                .append(m_Created)
                .append("\n")
                .toString()
            );
    }

    private int m_nId = 0;
    private String m_szGroupLeaderIpAddress = "";
    private String m_szNetworkSegmentName = "";
    private int m_nCreatedById = 0;
    /**
     * Defaults to the construction time, and setCreated never stores null.
     */
    private Date m_Created = new Date();

    static final long serialVersionUID = 1077L;
}
