/*
 * Source and destination string pair ordered by source length, longest first. Pairs whose sources
 * have equal length compare as equal, whatever their text.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

import java.io.Serializable;

public class StringPair implements Comparable, Serializable {
    public StringPair(String s, String d) {
        source = s;
        dest = d;
    }

    public int compareTo(Object o) {
        return ((StringPair) o).source.length() - source.length();
    }

    public String toString() {
        return "(" + source + ", " + dest + ")";
    }

    public String source;
    public String dest;
}
