/*
 * Orders objects as Strings by natural String comparison; a non-String argument fails with
 * ClassCastException.
 */
package com.soltevo.contentdirector.util.Base;

import java.util.Comparator;

class StringComparator implements Comparator {

    public int compare( Object obj1, Object obj2 )
    {
        String str1, str2;
        str1 = (String)obj1;
        str2 = (String)obj2;
        return str1.compareTo( str2 );
    }

}
