/*
 * Keeps StringPair entries in StringPair.compareTo order, which puts longer source strings first,
 * so a forward scan meets the longest prefixes first. add finds the slot with binarySearch and
 * grows storage by ten slots when full. getDestMapping rewrites a string by its longest matching
 * source prefix.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

public class SortedArray {
    private static final int CAPACITY_INC = 10;
    StringPair[] sps;
    int size = 0;
    int capacity = CAPACITY_INC;

    public SortedArray() {
        sps = new StringPair[capacity];
    }

    public SortedArray(int size) {
        capacity = size;
        sps = new StringPair[capacity];
    }

    public void add(StringPair sp) {
        if (size >= capacity) {
            //extend the array !
            StringPair[] tmp = new StringPair[capacity + CAPACITY_INC];
            System.arraycopy(sps, 0, tmp, 0, size);

            capacity = capacity + CAPACITY_INC;
            sps = tmp;
        }

        // For sources of length 5, 3 and 1, a new length-2 source gets -3 here, which becomes
        // insertion index 2. On a length tie the new pair lands at the found index, ahead of that
        // equal entry.
        int index = binarySearch(sps, sp, size);
        if (index < 0)
            index = (index + 1) * -1;

        int i = size;
        //shift the elements around to make room for the new element
        while (i > index) {
            sps[i] = sps[i - 1];
            i--;
        }
        sps[index] = sp;
        size++;
    }

    // Linear scan over the pairs (longest source first);
    // returns the matching value for the URL String
    public String getDestMapping(String e) {
        int i = 0;
        while (i < size) {
            // Because entries run longest first, the first hit is the longest prefix. With
            // ("/a","X") and ("/a/b","Y"), "/a/b/c" maps to "Y/c"; null means no source matched.
            if (e.length() >= sps[i].source.length() && e.startsWith(sps[i].source)) {
                String tmp = e.substring(sps[i].source.length());
                if (tmp == null)
                    return sps[i].dest;
                return sps[i].dest + tmp;
            }
            i++;
        }

        return null;
    }

    public int binarySearch(StringPair[] sps, StringPair key, int valid_size) {
        int low = 0;
        int high = valid_size - 1;
        int ret = 0;

        while (low <= high) {
            int mid = (low + high) / 2;
            ret = sps[mid].compareTo(key);

            if (ret < 0)
                low = mid + 1;
            else if (ret > 0)
                high = mid - 1;
            else
                return mid; // key found
        }
        return -(low + 1); // key not found
    }
}
