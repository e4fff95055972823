/*
 * Merges two vectors into a new one.
 */
package com.soltevo.contentdirector.util;

import java.util.Vector;

public class VectorUtils {

    public static Vector mergeVectors(Vector v1, Vector v2) {
        Vector v = new Vector();
        Vector vto = new Vector();
        Vector vfrom = new Vector();

        // If either input is null, both loops see empty vectors and the result is empty.
        if(v1 == null || v2 == null) {
            vto = new Vector();
            vfrom = new Vector();
        } else if(v1.size() > v2.size()) {
            vto = v2;
            vfrom = v1;
        }else {
            vfrom = v2;
            vto = v1;
        }
        // For v1=[a,b] and v2=[b,c,d], only a is added here, and the result is [a,b,c,d].
        for(int i=0;i < vto.size();i++){
            Object obj = vto.elementAt(i);
            if(!vfrom.contains(obj))
                v.add(obj);
        }
        for(int i=0;i < vfrom.size();i++){
            Object obj = vfrom.elementAt(i);
            v.add(obj);
        }
        return v;
    }
}
