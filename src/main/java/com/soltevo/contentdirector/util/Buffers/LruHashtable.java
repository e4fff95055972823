package com.soltevo.contentdirector.util.Buffers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A hash table that holds at most a given number of entries; putting one more drops the entry
 * used least recently.
 */
public class LruHashtable
{
    private final Map m_map;

    public LruHashtable(final int capacity)
    {
        // The true flag orders entries by access, so get also counts as a use. removeEldestEntry
        // runs after each put and drops at most one entry.
        m_map = new LinkedHashMap(16, 0.75f, true)
        {
            protected boolean removeEldestEntry(Map.Entry eldest)
            {
                return size() > capacity;
            }
        };
    }

    public synchronized Object get(Object key)
    {
        return m_map.get(key);
    }

    public synchronized Object put(Object key, Object value)
    {
        return m_map.put(key, value);
    }
}
