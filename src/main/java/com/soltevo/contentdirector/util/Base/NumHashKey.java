package com.soltevo.contentdirector.util.Base;

/**
 * A NumHashKey is a hash key wrapping a long value.
 **/
public class NumHashKey
{
    private long m_Value;

    public NumHashKey()
    {}

    public NumHashKey(long seed)
    {
        m_Value = seed;
    }

    public NumHashKey setValue(long seed)
    {
        m_Value = seed;
        return this;
    }

    /**
     * Truncates to the low 32 bits; getLongValue returns the full value.
     */
    public int getValue()
    {
        return (int)m_Value;
    }

    public long getLongValue()
    {
        return m_Value;
    }

    public int hashCode()
    {
        // Sums the high and low words; for example 1L<<32 and 1 both hash to 1.
        return (int)(m_Value >> 32) + (int)m_Value;
    }

    /**
     * The key is mutable, so changing it while it is stored in a hash table makes it unfindable.
     */
    public boolean equals( Object obj )
    {
        if ( !(obj instanceof NumHashKey) )
            return false;
        return ((NumHashKey)obj).m_Value == m_Value;
    }

    /**
     * syncIncrement() Increments by 1 the value of this NumHashKey
     * @return new value.
     **/
    public final synchronized long syncIncrement()
    {
        return ++m_Value;
    }


    /**
     * syncDecrement() Decrements by 1 the value of this NumHashKey
     * @return new value.
     **/
    public final synchronized long syncDecrement()
    {
        return --m_Value;
    }

    public String toString()
    {
        return Long.toString(m_Value);
    }
}
