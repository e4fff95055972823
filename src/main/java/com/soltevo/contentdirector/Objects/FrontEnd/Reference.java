/*
 * Holds one serializable entry made of an id, an integer value, a label and a sequence number. The
 * typed setters store values directly. The Object setters cast to Integer or String and delegate,
 * storing null integers as 0. The copy constructor copies all four values through the setters, and
 * toString prints each on its own line.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * This is the Reference data structure
 */
public
class Reference implements Serializable
{
    public
    Reference()
    {
        super();
    }

    public
    Reference(
        Reference _reference
    )
    {
        super();

        // A null source returns early and keeps the defaults: zeros and an empty label.
        if ( this == _reference || _reference == null )
            return;

        setId(_reference.getId());
        setValue(_reference.getValue());
        setLabel(_reference.getLabel());
        setSequenceNo(_reference.getSequenceNo());
    }

    public void
    setId(
        int _nId
    )
    {
        m_nId = _nId;
    }

    public void
    setValue(
        int _nValue
    )
    {
        m_nValue = _nValue;
    }

    public void
    setLabel(
        String _szLabel
    )
    {
        m_szLabel = _szLabel;
    }

    public void
    setSequenceNo(
        int _nSequenceNo
    )
    {
        m_nSequenceNo = _nSequenceNo;
    }

    /**
     * A non-null value that is not an Integer throws ClassCastException. Null stores 0.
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
    setValue(
        Object _nValue
    )
    {
        if ( _nValue != null )
            setValue(((Integer)_nValue).intValue());
         else
            setValue(0);
    }

    /**
     * Null is stored as null, unlike the empty-string default.
     */
    public void
    setLabel(
        Object _szLabel
    )
    {
        setLabel((String)_szLabel);
    }

    public void
    setSequenceNo(
        Object _nSequenceNo
    )
    {
        if ( _nSequenceNo != null )
            setSequenceNo(((Integer)_nSequenceNo).intValue());
         else
            setSequenceNo(0);
    }

    public int
    getId()
    {
        return m_nId;
    }

    public int
    getValue()
    {
        return m_nValue;
    }

    public String
    getLabel()
    {
        return m_szLabel;
    }

    public int
    getSequenceNo()
    {
        return m_nSequenceNo;
    }

    /**
     * A default object prints "Id: 0", "Value: 0", "Label: " and "SequenceNo: 0", each followed by
     * a newline.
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
                new StringBuffer("Value: ")
                .append(m_nValue)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("Label: ")
                .append(m_szLabel)
                .append("\n")
                .toString()
            )
            .concat(
                new StringBuffer("SequenceNo: ")
                .append(m_nSequenceNo)
                .append("\n")
                .toString()
            );
    }

    private int m_nId = 0;
    private int m_nValue = 0;
    private String m_szLabel = "";
    private int m_nSequenceNo = 0;

    static final long serialVersionUID = 1079L;
}
