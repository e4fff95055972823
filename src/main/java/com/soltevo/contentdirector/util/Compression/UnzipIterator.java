package com.soltevo.contentdirector.util.Compression;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * unzip a zip file, one entry at a time
 * 
 */
public class UnzipIterator {
    private ZipInputStream 	m_ZipStream = null;
    private ZipEntry		m_ZipEntry = null;
    private String 			m_szZipFilename = null; // the compressed file name
    /**
     * Construct a compression iterator.
     * 
     * @param szFilename Zip filename/source.
     */
    public UnzipIterator( String szFilename )
    {
    	m_szZipFilename = szFilename;
    }
    /**
     * Retrieve the first element.
     * 
     * As we will process the data using an iterator, return
     * a reference to the decompressed resource.
     * 
     * @return A reference to the decompress file.
     */
    public DecompressedFile getFirst()
    {
        // Opens the archive stream each time it is called; the caller must call cleanup to close
        // it.
        DecompressedFile zipEntry = null; 
    	
    	try
    	{
    	    m_ZipStream = new ZipInputStream( new FileInputStream( m_szZipFilename ) );
    	    zipEntry = getNext();
    	}
    	catch( Exception ex )
    	{
    		Compression.logMessage( 0, 
    	                                "Could not get first decompressed file\n" + 
    	                                BaseUtils.getStackTrace( ex ) );
    	}
    	
    	return zipEntry;
    }


	/*
	 * Retrieve next element.
	 * 
	 * @return A reference to the decompress file.
	 */
	public DecompressedFile getNext()
	{
		// Reads happen in 4096-char blocks; after 50 blocks (204800 chars) the whole buffer is
		// appended and refilled from the start.
		final int MAXSIZE	= 4*1024;
		final int NUMBLOCKS	= 50;
		final int BUFFSIZE	= MAXSIZE * NUMBLOCKS;
		
		int nNumCharacters = -1;
		DecompressedFile zipEntry = null;

		char [] szContent = new char[BUFFSIZE];
		
		int nPos = 0;
		int nLoop = 0;
		try
		{
			m_ZipEntry = m_ZipStream.getNextEntry();
		
			if (m_ZipEntry != null)
			{
				zipEntry = new DecompressedFile();
				
				zipEntry.setPathname( m_ZipEntry.getName() );
				zipEntry.setIsDirectory( m_ZipEntry.isDirectory() );

				if( !m_ZipEntry.isDirectory() )
				{
					// ISO-8859-1 maps each byte to one char, so binary entries survive unchanged in
					// the char content.
					BufferedReader abReader = new BufferedReader( new InputStreamReader(m_ZipStream, StandardCharsets.ISO_8859_1) );
					
					// Put up a loop here so we can 1) handle a variable sized buffer
					// or 2) curb the memory problem. As the buffer will continue to
					// increase as long as we are in the same block which is never good.
					do 
					{
						// Each read asks for at most MAXSIZE chars starting at nPos, and nPos
						// never passes 49*4096 before a flush, so the read never overruns the
						// buffer.
						nNumCharacters = abReader.read( szContent, nPos, MAXSIZE );
							
						if (nNumCharacters != -1)
						{
							nPos += nNumCharacters;
							nLoop++;
		
							if (nLoop == NUMBLOCKS)
							{
								// Only the nPos chars actually read are appended, since a short
								// read leaves the buffer partly filled.
								zipEntry.append( Arrays.copyOf( szContent, nPos ) );
							
								nPos	= 0;
								nLoop	= 0;
							}
						}
						else if( nPos > 0 )
						{
							// The tail is copied into an array sized exactly to nPos so no unused
							// buffer space is appended; += onto a fresh zeroed array acts as a
							// plain copy.
							char []
							replacement = new char[nPos];
							
							for( int i=0;i<nPos; i++ )
								replacement[i] += szContent[i];
							
							zipEntry.append( replacement );
						}
					}
					while( nNumCharacters != -1 );
				}

				// Must run before getNextEntry so the stream is positioned at the next entry
				// header.
				m_ZipStream.closeEntry();
				
				// Prep this thing for sending.
				zipEntry.setSize( m_ZipEntry.getSize() );
				zipEntry.setModifiedTime( m_ZipEntry.getTime() );
			}
		}
		catch( Exception ex )
		{
			Compression.logMessage( 0, 
	                                "Could not get next decompressed file\n" + 
	                                BaseUtils.getStackTrace( ex ) );
		}

		// Null both at the end of the archive and after an error, so callers cannot tell the two
		// apart.
		return zipEntry;
	}
	
	public void cleanup()
	{
		try
		{
			// Throws a null pointer if getFirst never opened the stream; that exception is logged
			// here, not thrown.
			m_ZipStream.close();
		}
		catch( Exception ex )
		{
			Compression.logMessage( 0, 
	                                "Could not get cleanup\n" + 
	                                BaseUtils.getStackTrace( ex )  );
		}
	}
}
