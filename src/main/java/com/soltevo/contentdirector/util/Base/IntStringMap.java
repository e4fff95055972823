/*
 * Translates between int codes and strings by a linear scan over a table whose rows hold an
 * Integer at index 0 and a String at index 1. Each lookup returns the first matching row and
 * throws NullPointerException when no row matches.
 */
package com.soltevo.contentdirector.util.Base;

/**
 * IntStringMap maps int codes to strings and back, using a table of
 * { Integer, String } pairs.
 **/
public class IntStringMap {
    Object[][] m_MapTbl;

    public IntStringMap( Object[][] tbl )
    {
        // The table is stored as passed, not copied, so later edits to its rows change lookup
        // results.
        m_MapTbl = tbl;
    }

    /**
     *  intToString
     */
    public String intToString( int t ) throws NullPointerException
    {
        for ( int i = 0; i < m_MapTbl.length; i++ )
        {
            if ( t == ((Integer)m_MapTbl[i][0]).intValue() )
                return (String)m_MapTbl[i][1];
        }
        throw new NullPointerException
            ( "IntStringMap.intToString(): not found" );
    }

    /**
     * stringToInt
     */
    public int stringToInt( String s ) throws NullPointerException
    {
        for ( int i = 0; i < m_MapTbl.length; i++ )
        {
            if ( s.equals( m_MapTbl[i][1] ) )
                return ((Integer)m_MapTbl[i][0]).intValue();
        }
        throw new NullPointerException
            ("IntStringMap.stringToInt(): not found" );
    }

    /**
     * Test method.
     * @param args The arguments
     */
    public static void main( String args[] )
    {
        Object[][] tbl = {
            { new Integer(1), "111" },
            { new Integer(2), "222" }, };

        IntStringMap m = new IntStringMap( tbl );
        System.out.println( m.intToString(1) );
        System.out.println( m.stringToInt("222") );
        // No row holds "???", so this call throws NullPointerException and ends main.
        System.out.println( m.stringToInt("???") );
    }

}
