package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.StringTokenizer;

/**
 * Helpers for recognizing and normalizing Windows, UNC and Unix style path names.
 */
public class FileSystemUtil 
{
    /**
     * These overloads without an os argument use OSTYPE, which is read once when the class loads.
     */
    public static boolean isUncPath(String name)
    {
        return isUncPath(name, OSTYPE);
    }

    /**
     * A UNC path is recognised only when os is Windows. A leading "\\\\" counts because
     * backslashes are turned into '/' first.
     */
    public static boolean isUncPath(String name, int os)
    {
        name = name.replace('\\', SEPARATOR);

        if (isWindows(os)) 
        {
            if (name.startsWith("//")) return true;
        }

        return false;
    }

    /**
     * Tests to see if the given name looks like a windows path.
     * @param name the given name
     * @return true if it looks like a windows path, false otherwise.
     */
    public static boolean isWindowsPath(String name)
    {
        return isWindowsPath(name, OSTYPE);
    }

    /**
     * A drive path needs at least two characters: a letter followed by ':'. For example, "c:" and
     * "C:\\x" both qualify.
     */
    public static boolean isWindowsPath(String name, int os)
    {
        name = name.replace('\\', SEPARATOR);

        // check <letter>:...
        if (isWindows(os) && name.length() > 1 && Character.isLetter(name.charAt(0)))
        {
            if (name.charAt(1) == DRIVESEPARATOR) return true;
        }

        return false;
    }

    /**
     * Tests to see if the given name looks like a unix path.
     * @param name the given name
     * @return true if it looks like a unix path, false otherwise.
     */
    public static boolean isUnixPath(String name)
    {
        return isUnixPath(name, OSTYPE);
    }

    /**
     * Only on Unix does a leading '/' count. On Windows, "/tmp" is neither kind of path.
     */
    public static boolean isUnixPath(String name, int os)
    {
        name = name.replace('\\', SEPARATOR);

        if (isUnix(os)) {
            if (name.startsWith("/")) return true;
        }

        return false;
    }

    /**
     * Filter a given path name to remove redundant separators.
     * @param name the given path name
     * @return the filtered path name, or null if the given name is not a recognizable path.
     */
    public static String filterPath(String name)
    {
        return filterPath(name, OSTYPE);
    }

    /**
     * The Windows test runs before the UNC test. That order matters because a UNC name never
     * starts with a letter, so the checks do not overlap.
     */
    public static String filterPath(String name, int os)
    {
        // A null name, e.g. an earlier filterPath result, is not a recognizable path either
        if (name == null) return null;
        // handle windows path
        name = name.replace('\\', SEPARATOR);

        if (isWindowsPath(name, os))
        {
            // special case for root-only path, ie. C: -> C:/
            if (name.length() == 2) return name + SEPARATOR;
            return stripSlashes(name);
        }
        // handle UNC path
        else if (isUncPath(name, os))
        {
            // keep the first slash so the leading pair survives stripping
            return name.charAt(0) + stripSlashes(name.substring(1));
        }
        // handle unix path
        else if (isUnixPath(name, os))
        {
            // For example, "//usr//lib" becomes "/usr/lib" on Unix.
            return stripSlashes(name);
        }
        // don't know what this is
        else return null;
    }

    public static String getUncSharePath(String name)
    {
        return getUncSharePath(name, OSTYPE);
    }

    /**
     * Returns "//machine/share" for a UNC name with at least two parts. For example,
     * "\\\\srv\\sh\\dir" gives "//srv/sh". Otherwise it returns null.
     */
    public static String getUncSharePath(String name, int os)
    {
        // filterPath may return null for an unrecognised name. Such a name gives null here.
        name = filterPath(name, os);

        if (name != null && isUncPath(name, os))
        {
            StringTokenizer st = new StringTokenizer(name, "/");
            System.out.println("Tokens ".concat(String.valueOf(st.countTokens())));

            if (st.countTokens() > 1)
            {
                String machine = st.nextToken();
                String share = st.nextToken();

                return (new StringBuffer("//").append(machine).append("/").append(share)).toString();
            }
        }

        return null;
    }

    /**
     * Cleans up redundant / in a given string
     * @param str the given string
     * @return the cleaned up string.
     */
    private static String stripSlashes(String str)
    {
        // The tokenizer drops empty tokens, so it rebuilds the path with exactly one separator
        // between parts.
        String toks = "";
        StringTokenizer st = new StringTokenizer(str, "/");

        // return if it's empty
        if (str.length() < 1) return "";

        while (st.hasMoreTokens())
        {
            String tok = st.nextToken();

            toks = toks + SEPARATOR + tok;
        }

        // keep a single initial/final slash only where the original had one
        if (!str.startsWith("/")) toks = toks.substring(1);
        // A path made only of slashes such as "///" yields an empty token list. The result is then
        // "/" plus a trailing "/", giving "//".
        if (str.endsWith("/")) toks += SEPARATOR;

        return toks;
    }

    /**
     * The OS codes are compared as plain numbers: 2 is Windows and 1 is Unix. Any other value
     * matches neither kind, so filterPath returns null.
     */
    public static boolean isWindows(int os)
    {
        return os == 2;
    }

    public static boolean isUnix(int os)
    {
        return os == 1;
    }

    public static final char SEPARATOR = '/';
    public static final char DRIVESEPARATOR = ':';
    public static int OSTYPE = BaseUtils.getOSType();
}
