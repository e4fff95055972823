package com.soltevo.contentdirector.util.Compression;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Iterator to build a zip file entry by entry.
 * 
 *  When a directory is put with recursion requested, its contents
 *  are added as well.
 * 
 */
public class ZipIterator {
    private static final int		COMP_MEDIUM			= 5;

    private FileOutputStream 		m_FileStream 		= null; // output stream of the zip file
    private ICompressionChooser     m_compChooser       = null;
    private ZipOutputStream			m_ZipStream			= null;
    private String					m_szZipFilename		= null; // the compressed file name
    /**
     * Used when no level is given; the constructors always overwrite it with the supplied level.
     */
    private int						m_nZipLevel			= COMP_MEDIUM;

    public ZipIterator( String szFilename, int nLevel )
    {
        this( szFilename, nLevel, null );
    }
    /**
     * Construct a compression iterator. Note that
     * zip iterator is used to assemble a zip file/entry by entry.
     * Whereas, Unzip iterator is used to step through a zip file one
     * entry at a time.
     * 
     * @param szFilename Zip filename/destination.
     * @param nLevel compresson level used on the zip file.
     * @param cc compression chooser for deciding whether to compress
     *                         or store
     */
    public ZipIterator( String szFilename, int nLevel, ICompressionChooser cc)
    {
        m_szZipFilename = szFilename; 
        m_nZipLevel = nLevel;
        m_compChooser = cc;
    }
    /**
     * Create the zip file.
     * 
     * @throws IOException thrown on any errors condition.
     * 
     */
    public void open() throws IOException
    {
        try
        {
            m_FileStream = new FileOutputStream( m_szZipFilename );
            m_ZipStream = new ZipOutputStream( m_FileStream );
            // Must be called before any put; put uses the stream without checking that it is open.
            m_ZipStream.setLevel( m_nZipLevel );
        }
        catch( Exception ex )
        {
            Compression.logMessage( 0, 
                                "Could not open file " + m_szZipFilename +
                                "\n" + BaseUtils.getStackTrace( ex ) );
            
            throw new IOException( ex.getLocalizedMessage() );
        }
    }

    /**
     * Insert an item into the zip file.
     * 
     * @param putFile file to include in zip.
     * @param boolRecurse if set to true recurse if a directory is supplied.
     * @param szBasePath the directory the file name is relative to, or null.
     * @throws IOException thrown on any error condition.
     */
    public void put( String putFile, boolean boolRecurse, String szBasePath ) throws IOException
    {
        putFile( putFile, boolRecurse, szBasePath );
    }

    /**
     * Put method without a base path.
     * @param putFile
     * @param boolRecurse
     * @throws IOException
     */
    public void put( String putFile, boolean boolRecurse ) throws IOException
    {
        putFile( putFile, boolRecurse, null );
    }

    /**
     * Insert an item into the zip file.
     * 
     * @param putFile file to include in zip.
     * @param boolRecurse if set to true recurse if a directory is supplied.
     * @param szBasePath: the file path name that needs to be removed from the
     *                    names of the files that go into ZIP file
     * @throws IOException thrown on any error condition.
     */
    public void putFile( String putFile, boolean boolRecurse, String szBasePath ) throws IOException
    {
        String  szPathname = null;

        if(szBasePath == null) {
            szPathname = putFile;
        }
        else {
            // The base path only locates the file on disk; the entry name stays putFile, so the
            // archive holds relative names.
            szPathname = szBasePath + File.separator + putFile;
        }
        
        File activeFile = new File( szPathname );
        
        if( activeFile.exists() )
        {
            try
            {
                // Create a zip entry, that will be a directory or file depending on the supplied path.
                String szEntryName = putFile + (activeFile.isDirectory() ? "/" : "");
                ZipEntry ze = new ZipEntry( szEntryName );
                ze.setTime(activeFile.lastModified());

                // put the entry STORE format, if the compressor chooser says no
                if(m_compChooser != null && !activeFile.isDirectory() && !m_compChooser.compress(szEntryName)) {
                    // Must precede putNextEntry: a STORED entry needs size, compressed size and
                    // CRC set before it is written.
                    setupZipEntryForStore(ze, activeFile);
                }
                
                // Both directories and files are handled the same way as far as calling behavior is concerned.
                m_ZipStream.putNextEntry(ze);
                
                if( !ze.isDirectory() ) // if this is an actual file (not a directory), place the contents.
                {
                    DataInputStream activeFileReader = new DataInputStream( new BufferedInputStream( new FileInputStream( szPathname ) ) );
                    DataOutputStream output = new DataOutputStream(new BufferedOutputStream(m_ZipStream));
                    
                    // Copies one byte at a time; the buffered wrappers keep this from becoming one
                    // stream call per byte.
                    for ( int i=-1; (i=activeFileReader.read()) != -1;)
                    {
                        output.write(i);
                    }

                    // Clean up the trash.
                    output.flush();
                    activeFileReader.close();
                }
                
                m_ZipStream.closeEntry(); // directory or file.
                
            } catch( Exception ex )
            {
                Compression.logMessage( 0, 
                                        "Could not putFile " + putFile + "\n" + 
                                        BaseUtils.getStackTrace( ex ) );
                // The cause is logged in full and rethrown with only its message.
                throw new IOException( ex.getLocalizedMessage() );
            }
            
            // Need to enumerate and place the next set of files. [pick up the next set and place in the loop above]
            if( boolRecurse && activeFile.isDirectory() )
            {
                // list returns null on I/O error or when not a directory; that case adds nothing
                // further.
                String szDirEntries[] = activeFile.list();
                
                if( szDirEntries != null )
                {
                    for( int i=0; i<szDirEntries.length; i++ )
                        put( putFile + File.separator + szDirEntries[i], boolRecurse, szBasePath );
                }
            }
        }
    }
    /**
     * Setup the zip entry for non-compressed mode
     * @param ze: the zip entry
     * @param activeFile: the file going to the zip file
     * @throws Exception
     */
    private void setupZipEntryForStore(ZipEntry ze, File activeFile) throws Exception {
        ze.setMethod(ZipEntry.STORED);
        
        // the file size
        long fileSize = activeFile.length();
        // For a stored entry the compressed size equals the raw size.
        ze.setSize(fileSize);
        ze.setCompressedSize(fileSize);
        
        // the CRC checksum
        CRC32 crc = new CRC32();
        CheckedInputStream checksum = new CheckedInputStream(
                        new BufferedInputStream(new FileInputStream(activeFile.getAbsolutePath())),
                        crc);
        // Reads the whole file once just to compute the CRC, so stored files are read twice in
        // all.
        while(checksum.read() != -1) {}
        ze.setCrc(checksum.getChecksum().getValue());
        checksum.close();
        
    }

    /**
     * Close the zip file.
     * 
     * @throws IOException thrown on any errors condition.
     * 
     */
    public void close() throws IOException
    {
        try
        {
            m_ZipStream.close();
        }
        catch( Exception ex )
        {
            Compression.logMessage( 0, 
                                    "Could not close zip file\n" + 
                                    BaseUtils.getStackTrace( ex ) );
            
            throw new IOException( ex.getLocalizedMessage() );
        }
    }

}
