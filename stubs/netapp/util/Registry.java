// Stand-in for the filer's option registry (netapp.util.Registry), which exists only on the
// filer's own operating system: a plain in-process map, enough for the code that reads and
// writes it to run.
package netapp.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Registry
{
    private static final Map<String, String> values = new HashMap<>();

    public static synchronized String get(String name) throws IOException
    {
        return values.get(name);
    }

    public static synchronized void set(String name, String value) throws IOException
    {
        values.put(name, value);
    }

    /** Sets the option; the stand-in has no option rules, so there is never a warning. */
    public static String setAndGetWarning(String name, String value) throws IOException
    {
        set(name, value);
        return null;
    }

    public static synchronized void delete(String name) throws IOException
    {
        values.remove(name);
    }

    public static void commit() throws IOException
    {
    }
}
