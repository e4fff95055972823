/*
 * Exercises the Compression helpers end to end: the constructor writes a zip archive either from a
 * fixed list of pathnames or from the source root directory, then lists the archive's entry names
 * and extracts them into a destination directory. Creation errors are printed, not thrown, so
 * extraction still runs afterwards.
 */
package com.soltevo.contentdirector.util.Compression;

import java.util.Date;
import java.util.Vector;

/*
 * Test harness for Compression.java.
 */

public class Tester
{
	public Tester( String szzipFilename )
	{
		final String	szRootDirectory = "source";
		final boolean	boolFromVector = false;	// set to true if you want to use vector with pathnames.
		final int		nZipLevel = 0;
		
		Vector v = getPathList();
		
		// Flip boolFromVector to pick the pathname-list branch; the list is built above either
		// way.
		if (boolFromVector == true)
		{
			System.out.println( "Creating " + szzipFilename + " from a vector of pathnames." );
			try
			{
				Compression.zipCreate( szzipFilename, v, false, nZipLevel );
			}
			catch( Exception ex )
			{
				System.out.println( "Error: " + ex.getLocalizedMessage() );
			}
		}
		else
		{
			System.out.println( "Creating " + szzipFilename + " from a root directory = " + szRootDirectory );
			try
			{
				Compression.zipCreate( szzipFilename, szRootDirectory, true, nZipLevel );
			}
			catch( Exception ex )
			{
				System.out.println( "Error: " + ex.getLocalizedMessage() );
			}
		}
		
		// Test Extraction sequence.
		retrieveFiles( szzipFilename );
	}
	
	
	private void retrieveFiles( String szzipFilename )
	{
		// Test retrieval of file names.
		Vector vFileNames = Compression.zipGetPathList( szzipFilename );
		
		for( int i=0; i<vFileNames.size(); i++ )
			System.out.println( "found " + i +" " +vFileNames.elementAt(i) );
		
		// Extract files from the zip file.
		String szDestinationDirectory = "destination";
		Compression.zipExtract( szDestinationDirectory, szzipFilename );
	}
	
	private Vector getPathList()
	{
		Vector v = new Vector();
		v.add( "source" );
		v.add( "source/Compression.java" );
		v.add( "source/Tester.java" );
		v.add( "source/DecompressedFile.java" );
		v.add( "source/UnzipIterator.java" );
		v.add( "source/ZipIterator.java" );
		return v;
	}
	
	public static void main( String [] args )
	{
		long time = new java.util.Date().getTime();
		// The mask keeps the low 20 bits of the millisecond clock, so the suffix runs 0 to
		// 1048575, e.g. 0x12345678 & 0x000FFFFF = 0x45678 = 284280, and names repeat about every
		// 17.5 minutes.
		int  nWithTimestamp = (int) (time & 0x000FFFFF);
		
		new Tester( "test" + nWithTimestamp + ".zip" );
	} 
}
