package com.soltevo.contentdirector.ContentInterpreter.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Name/value pairs kept in a file in the XML form of java.util.Properties (the mime type file
 * that the config cache job writes and the agents read).
 */
public class XMLProperties
{
	private File file;
	private Properties props = new Properties();

	/**
	 * Loads the file; a missing file is an error unless create is set, then it starts empty.
	 */
	public XMLProperties( String path, boolean create ) throws IOException
	{
		file = new File( path );
		if( file.exists() ) {
			InputStream in = new FileInputStream( file );
			try {
				// A file that is not valid properties XML makes the constructor throw; the stream
				// is still closed by the finally block.
				props.loadFromXML( in );
			}
			finally {
				in.close();
			}
		}
		else if( !create ) {
			throw new IOException( "no such file: " + path );
		}
	}

	public String get( String name )
	{
		// Returns null when the name is not in the file.
		return props.getProperty( name );
	}

	public void set( String name, String value )
	{
		props.setProperty( name, value );
	}

	public void store() throws IOException
	{
		// Rewrites the whole file from memory; opening the stream truncates it, so changes made to
		// the file since loading are lost.
		OutputStream out = new FileOutputStream( file );
		try {
			props.storeToXML( out, null );
		}
		finally {
			out.close();
		}
	}
}
