package com.soltevo.contentdirector.CCManager.Task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The journal of a published assignment: a copy of its command buffer (the owner), kept in the
 * job's workspace so rollback, repush and synchronize can parse it again later.
 */
class JournalFile
{
	private String path;
	private String cmdFilePath;

	JournalFile( String path, String cmdFilePath )
	{
		this.path = path;
		this.cmdFilePath = cmdFilePath;
	}

	/**
	 * Writes the copy, with the comment placed after the XML declaration.
	 */
	void create( String comment ) throws IOException
	{
		BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( cmdFilePath ), "UTF-8" ) );
		Writer out = new OutputStreamWriter( new FileOutputStream( path ), "UTF-8" );
		try {
			// The comment follows the first line, so it lands after the XML declaration only when
			// that is the first line. An empty file gets no comment.
			String line = in.readLine();
			boolean first = true;
			while( line != null ) {
				// Every line ending is written as "\n".
				out.write( line );
				out.write( "\n" );
				if( first ) {
					// XML comments may not contain "--", so "a--b" is written as "a- -b".
					out.write( "<!-- " + comment.replace( "--", "- -" ) + " -->\n" );
					first = false;
				}
				line = in.readLine();
			}
		}
		finally {
			in.close();
			out.close();
		}
	}

	String getName()
	{
		return new File( path ).getAbsolutePath();
	}
}
