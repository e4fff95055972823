/*
 * Creates, lists and extracts zip archives, logging failures through the shared utility logger
 * under module id 2. Creation passes each pathname to a ZipIterator between open and close, and
 * extraction walks an UnzipIterator entry by entry into a destination directory.
 */
package com.soltevo.contentdirector.util.Compression;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip file helpers over ZipIterator and UnzipIterator.
 */
public class Compression
{
    private static final int MOD_ID = 2;

    public static void logMessage( int level, String szMessage )
    {
        BaseUtils.getUtilLogger().logMessage( MOD_ID, level, szMessage );
    }

    /**
     * Builds the zip from a list of pathnames.
     */
    public static void zipCreate( String szZipFilename, Vector vPathnames, boolean boolRecurse, int nLevel ) throws IOException
    {
        // The iterator must be opened before any put and closed after the last one to finish the
        // archive.
        ZipIterator zi = new ZipIterator( szZipFilename, nLevel );
        zi.open();
        for( int i = 0; i < vPathnames.size(); i++ )
            zi.put( (String) vPathnames.get( i ), boolRecurse );
        zi.close();
    }

    /**
     * Builds the zip from one root directory or file.
     */
    public static void zipCreate( String szZipFilename, String szRoot, boolean boolRecurse, int nLevel ) throws IOException
    {
        // A single root is wrapped in a one-element list so both overloads build the archive the
        // same way.
        Vector v = new Vector();
        v.add( szRoot );
        zipCreate( szZipFilename, v, boolRecurse, nLevel );
    }

    /**
     * @return the names of the zip file's entries, empty if it cannot be read
     */
    public static Vector zipGetPathList( String szZipFilename )
    {
        Vector v = new Vector();
        // Any failure, such as a missing or unreadable file, is logged and the names gathered so
        // far are returned, so an empty list can mean no entries or an error.
        try
        {
            ZipFile zf = new ZipFile( szZipFilename );
            for( Enumeration e = zf.entries(); e.hasMoreElements(); )
                v.add( ((ZipEntry) e.nextElement()).getName() );
            zf.close();
        }
        catch( Exception ex )
        {
            logMessage( 0, "Could not list " + szZipFilename + "\n" + BaseUtils.getStackTrace( ex ) );
        }
        return v;
    }

    /**
     * Extracts every entry below the destination directory.
     */
    public static void zipExtract( String szDestination, String szZipFilename )
    {
        UnzipIterator ui = new UnzipIterator( szZipFilename );
        try
        {
            for( DecompressedFile df = ui.getFirst(); df != null; df = ui.getNext() )
            {
                File f = new File( szDestination, df.getPathname() );
                // Both paths are made canonical so that '..' segments resolve before the
                // comparison; with destination /out, an entry named ../x resolves to /x and is
                // rejected.
                String szRoot = new File( szDestination ).getCanonicalPath();
                String szPath = f.getCanonicalPath();
                // The trailing separator stops a sibling such as /outside from passing as a path
                // inside /out.
                String szPrefix = szRoot.endsWith( File.separator ) ? szRoot : szRoot + File.separator;
                if( !szPath.equals( szRoot ) && !szPath.startsWith( szPrefix ) )
                    throw new IOException( "Entry outside destination: " + df.getPathname() );
                if( df.isDirectory() )
                {
                    f.mkdirs();
                }
                else
                {
                    // Parent directories are created here because a file entry can come without
                    // its own directory entry.
                    f.getParentFile().mkdirs();
                    // ISO-8859-1 writes each character in the 0 to 255 range as one byte.
                    FileWriter w = new FileWriter( f, StandardCharsets.ISO_8859_1 );
                    w.write( df.getContent() );
                    w.close();
                }
                // Directories get the entry's modification time as well as files.
                f.setLastModified( df.getModifiedTime() );
            }
        }
        catch( Exception ex )
        {
            // The first failing entry ends extraction, and files already written stay in place.
            logMessage( 0, "Could not extract " + szZipFilename + "\n" + BaseUtils.getStackTrace( ex ) );
        }
        finally
        {
            // Cleanup runs whether or not extraction finished.
            ui.cleanup();
        }
    }
}
