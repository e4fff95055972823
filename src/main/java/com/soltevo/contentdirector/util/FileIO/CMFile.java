package com.soltevo.contentdirector.util.FileIO;

import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Objects.Exceptions.CMErrorsException;
import com.soltevo.contentdirector.Objects.Exceptions.FilePermissionException;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * The CMFile class inherits from java.io.File, and adds the following features:
 *
 * <UL>
 * <LI> static methods for a subset of instance methods
 * <LI> an instance (non-static) <B>copy</B> method
 * </UL>
 *
 */
public class CMFile extends File
{
    /**
     * Absolute path fixed at construction, used by the copy, rename and extract methods even if
     * the working directory changes.
     */
    private String path;

    /**
    * Calls parent constructor to create a CMFile.
    * Calls <I>super(pathname)</I>
    * @param <I>pathname</I> A pathname string.
    */
   public CMFile( String pathname ) throws NullPointerException
    {
        super ( pathname );
        path = super.getAbsolutePath();
    }

    /**
     * Calls parent constructor to create a CMFile.
     * Calls <I>super(parent, child)</I>
     * @param <I>parent</I> The parent abstract pathname
     * @param <I>child</I>  The child pathname string
     */
    public CMFile( String parent, String child ) throws NullPointerException
    {
        super ( parent, child );
        path = super.getAbsolutePath();
    }

    /**
     * Calls parent constructor to create a CMFile.
     * Calls <I>super(parent, child)</I>
     * @param <I>parent</I> The parent abstract pathname
     * @param <I>child</I>  The child pathname string
     */
    public CMFile( File parent, String child ) throws NullPointerException
    {
        super ( parent, child );
        path = super.getAbsolutePath();
    }

   /**
    * Calls parent deletes the file, and recursively deletes any subdirectories
    * if file represents a directory.
    * <BR>Calls <I>super.delete()</I>
    */
    public boolean delete() throws NullPointerException,
                                   SecurityException
    {
        // Children are removed first because File.delete fails on a non-empty directory. A link
        // to a directory is removed itself, not followed into its target.
        if ( super.isDirectory() && !Files.isSymbolicLink( toPath() ) )
        {
            // list() returns null on an I/O error; recursion is then skipped and the final delete
            // reports the failure.
            String[] children = super.list();
            if ( children != null )
            {
                // Results of the child deletes are ignored; one that stays makes the parent delete
                // return false.
                for ( int i = 0; i < children.length; i++ )
                    (new CMFile( (new StringBuffer(super.getAbsolutePath()))
                                .append(File.separator)
                                .append(children[i]).toString() )).delete();
            }
        }

        if( super.delete() == false )
            return false;
        else
            return true;
    }

   /**
    * deletes a specific file or directory path, and recursively deletes any subdirectories if
    * File represented by pathname is a directory.
    * <BR>Calls <I>delete()</I>
    */
    public static boolean delete( String pathname ) throws NullPointerException,
                                   SecurityException
    {
        // The later ts.delete() is the recursive instance delete, so children of a directory are
        // visited by both passes; the second pass finds them gone.
        CMFile ts = new CMFile(pathname);

        if ( ts.isDirectory() && !Files.isSymbolicLink( ts.toPath() ) )
        {
            String[] children = ts.list();
            if ( children != null )
            {
                for ( int i = 0; i < children.length; i++ )
                    delete( (new StringBuffer(ts.getAbsolutePath()))
                                .append(File.separator)
                                .append(children[i]).toString());
            }
        }

        if( ts.delete() == false )
            return false;
        else
            return true;
    }

   /**
    * Copies the file this CMFile represents to the Destination pathname string passed
    * to this method.
    */
    public void copy( String strDest ) throws SecurityException,
                                              FileNotFoundException,
                                              IOException
    {
        // Both streams are opened before the copy starts; if the destination cannot be opened, the
        // source stream opened first is not closed.
        copyAndCloseStreams(
                            new BufferedInputStream( new FileInputStream(path),
                                        BaseUtils.getDiskIOBufSize() ),
                            new BufferedOutputStream( new FileOutputStream(strDest),
                                        BaseUtils.getDiskIOBufSize())
                            );
    }

   /**
    * Copies the source file path passed to strSrc to the Destination pathname string.
    * <BR>Calls <I>copy(strsrc, strDest,false)</I>
    * @param <I>strSrc</I> Source file
    * @param <I>strDest</I> Destination file
    */
    public static void copy( String strSrc, String strDest )
                                        throws SecurityException,
                                                FileNotFoundException,
                                                IOException
    {
        copy ( strSrc, strDest, false );
    }
   /**
    * Copies the source file path passed to strSrc to the Destination pathname string.
    * @param <I>strSrc</I> Source file
    * @param <I>strDest</I> Destination file
    * @param <I>bPermissions</I> Do a longer copy where permission are saved and retained.
    */
    public static void copy( String strSrc,
                             String strDest,
                             boolean bPermissions )
                             throws SecurityException,
                                    FileNotFoundException,
                                    IOException
    {
        copyAndCloseStreams(
                     new BufferedInputStream( new FileInputStream(strSrc),
                                BaseUtils.getDiskIOBufSize() ),
                     new BufferedOutputStream( new FileOutputStream(strDest),
                                BaseUtils.getDiskIOBufSize() )
                    );

        // Permissions are copied only after the data copy succeeded; a failure throws but leaves
        // the copied file in place.
        if ( bPermissions == true )
        {
            FileProperties filePermissions = new FileProperties( strDest );
            int iReturn = filePermissions.copyFileProperties( strSrc );
            if (  iReturn != 0 )
            {
                throw new FilePermissionException( "CMFile.copy() permission transfer failed ["
                                                    + strSrc
                                                    + "] -> ["
                                                    + strDest
                                                    + "] " + filePermissions.getNativeErrorText() );
            }
        }
    }

   /**
    * Copies the file this CMFile represents to the Destination pathname string passed
    * to this method, starting the write at byte <I>offset</I> in the destination.
    */
    public void copy( String strDest,
                      long offset) throws SecurityException,
                                          FileNotFoundException,
                                          IOException
    {
        InputStream inputStream = new BufferedInputStream( new FileInputStream(path),
                                                           BaseUtils.getDiskIOBufSize() );
        // Mode "rw" keeps the bytes already in the destination. Writing starts at offset and any
        // old data after the copied range stays.
        RandomAccessFile outputStream =  new RandomAccessFile(strDest, "rw");

        // Seeking past the end is allowed; the file grows only when the following write happens.
        outputStream.seek(offset);

        copyAndCloseStreams( inputStream, outputStream );
    }

   /**
    * Copies the file passed (strSrc) to the Destination pathname string passed
    * to this method, starting the write at byte <I>offset</I> in the destination.
    */
    public static void copy( String strSrc,
                             String strDest,
                             long offset)
                             throws SecurityException,
                                    FileNotFoundException,
                                    IOException
    {
        InputStream inputStream = new BufferedInputStream( new FileInputStream(strSrc),
                                                           BaseUtils.getDiskIOBufSize() );

        RandomAccessFile outputStream =  new RandomAccessFile(strDest, "rw");

        outputStream.seek(offset);

        copyAndCloseStreams( inputStream, outputStream );
    }

   /**
    * Calls <I>renameWithPerms(String, boolean)</I> with a true argument.
    * @param <I>strDestination</I> Destination pathname.
    */
    public void renameWithPerms( String strDestination )
    throws IOException
    {
        renameWithPerms(strDestination, true);
    }

   /**
    * Tries java rename on this path name, if that fails then goes the long way around
    * in order to preserve the file permissions of the source. The source permissions
    * are restored if the rename fails. Permission read/apply failures are only
    * reported if bRevertOnAbort==true.
    * @param <I>strDestination</I> Destination pathname.
    */
    public void renameWithPerms( String strDestination,
                                 boolean bRevertOnAbort )
    throws IOException
    {
        // try java rename first
        if (super.renameTo(new File(strDestination)) == true)
        {
            return;
        }

        // An empty document to hold the permissions of the source
        Document docPermsXml = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try
        {
            // On configuration failure docPermsXml stays null and later uses of it fail with
            // NullPointerException.
            docPermsXml = factory.newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException pce)
        {
            m_log.outputStackTrace(1,
                                   10,
                                   pce);
        }

        // Get perms for source file
        FileProperties fileSrcPerms = new FileProperties(path);
        int iReturn      = fileSrcPerms.createXml( docPermsXml );
        // With bRevertOnAbort false, a failed permission read is ignored and the rename goes on.
        if ( ( iReturn != 0 ) && bRevertOnAbort == true )
        {
            throw new IOException(
                "renameWithPerms : can not read permissions for " + path +
                " with : \n" + fileSrcPerms.getNativeErrorText() );
        }

        try
        {
            // Failure is only logged; the rename is still tried.
            fileSrcPerms.makeSettable();
        }
        catch (CMErrorsException ce)
        {
            m_log.outputStackTrace(1,
                                   10,
                                   ce);
        }

        // Rename. If it fails, restore the perms of the source file
        try
        {

            // The instance renameTo falls back to copy then delete, so the destination can be
            // written even when this call returns false.
            if (renameTo(strDestination) == false)
            {
                throw new IOException("renameWithPerms : rename failed ... DISK I/O Error"
                                      + " java rename returned false");
            }
        }
        catch (IOException ioe)
        {
            // Restores the saved source permissions before the exception is rethrown; the readXml
            // result is not checked.
            fileSrcPerms.readXml(docPermsXml, docPermsXml.getDocumentElement());
            throw ioe;
        }

        // Set perms for destination file
        FileProperties fileDestPerms = new FileProperties(strDestination);
        // The saved permissions go to the new file, so the move keeps them even when it was done
        // by copy and delete.
        int iResult      = fileDestPerms.readXml(docPermsXml, docPermsXml.getDocumentElement());
        // With bRevertOnAbort false, a failure to apply permissions is silent.
        if (iResult != 0 && bRevertOnAbort)
        {
            throw new IOException(
                "renameWithPerms : can not apply permisions from " + path +
                " to " + strDestination + " with : \n" +
                fileDestPerms.getNativeErrorText());
        }
    }
   /**
    * Calls <I>renameWithPerms(String, boolean)</I> on a CMFile for the source pathname
    * @param <I>strSrc</I> Source pathname
    * @param <I>strDest</I> Destination pathname
    */
    public static void renameWithPerms( String strSrc,
                                        String strDest,
                                        boolean bRevertOnAbort )
    throws IOException
    {
        CMFile cmFileSource = new CMFile(strSrc);
        cmFileSource.renameWithPerms(strDest, bRevertOnAbort);
    }

   /**
    * Tries java rename on this path name,if that fails then goes the long way around
    * <BR>Calls <I>copy(path, strDest)</I>
    * <BR>Then <I>delete()</I>
    * in order to perform the rename. Throws an exception if the copy fails.
    *
    * @param <I>strDest</I> Destination pathname.
    */
    public boolean renameTo( String strDest ) throws SecurityException,
                                                     FileNotFoundException,
                                                     IOException
    {
        // Renaming across file systems usually fails, which leads to the copy here.
        boolean bRet = super.renameTo(new File(strDest));
        if ( bRet == false )
        {
            copy ( path, strDest );
            // The result is the delete outcome, so false after a good copy leaves both files in
            // place.
            bRet = super.delete();
        }

        return( bRet );
    }

   /**
    * Copies <I>strSrc</I>, starting at <I>offset</I>, to
    * <I>path</I> This CMFile object's pathname.
    * <BR>Creates parent directories.
    * <BR>The length is currently not used; everything after the offset is copied.
    * @param <I>strSrc</I> Source pathname.
    * @param <I>offset</I> Offset away from top of file.
    * @param <I>length</I> Length in bytes to write
    */
    public void extract( String strSrc,
                         long offset,
                         long length)
                         throws SecurityException,
                                FileNotFoundException,
                                IOException
    {
        // Parent directories are made first, or the FileOutputStream below fails on a missing
        // folder.
        createPathDir();

        DataInputStream inputStream = new DataInputStream(
                                            new BufferedInputStream(
                                                        new FileInputStream(strSrc)));

        // skip may skip fewer bytes than asked and its return value is not checked, so the start
        // position can be earlier than offset.
        inputStream.skip(offset);

        DataOutputStream outputStream = new DataOutputStream(
                                            new BufferedOutputStream(
                                                        new FileOutputStream(path)));

        copyAndCloseStreams(inputStream, outputStream);
    }

   /**
    * Copies <I>strSrc</I>, starting at <I>iOffset</I>, to
    * <I>strDest</I>.
    * <BR>Creates parent directories.
    * <BR>The length is currently not used; everything after the offset is copied.
    * @param <I>strSrc</I> Source pathname.
    * @param <I>strDest</I> Destination pathname.
    * @param <I>iOffset</I> Offset away from top of file.
    * @param <I>iLength</I> Length in bytes to write
    */
    public static void extract(String strSrc,
                               String strDest,
                               long iOffset,
                               long iLength)
                               throws SecurityException,
                                      FileNotFoundException,
                                      IOException
    {
        // The absolute form has a parent even for a bare file name in the working directory.
        new File(strDest).getAbsoluteFile().getParentFile().mkdirs();

        DataInputStream inputStream = new DataInputStream(
                                            new BufferedInputStream(
                                                        new FileInputStream(strSrc)));

        inputStream.skip(iOffset);

        DataOutputStream outputStream = new DataOutputStream(
                                            new BufferedOutputStream(
                                                        new FileOutputStream(strDest)));

        copyAndCloseStreams(inputStream, outputStream);
    }

    //----------------------------------------------------------------------------
    public static native File[] listRoots();
    public boolean createPathDir()
    {
       // mkdirs returns false when the directories already exist, so false alone does not mean an
       // error.
       return new File(path).getParentFile().mkdirs();
    }
    //..........................................................................
    private static IComponentLogger m_log        = BaseUtils.getUtilLogger();

    //==========================================================================
    // STATICALLY load the native library
    static
    {
        // only on Windows
        if ( System.getProperty("os.name").startsWith("Windows") )
            System.loadLibrary("CMFile");
    }
    //==========================================================================
    // PRIVATE ROUTINES TO CLOSE EVERYTHING IN FINALLY
    private static void copyAndCloseStreams(InputStream in, OutputStream out) throws IOException
    {
        try
        {
            IOUtils.copyStream(in, out);
            // Closing flushes the buffered tail; a failure to write it fails the copy.
            out.close();
        }
        finally
        {
            // Each close is in its own try so one failure cannot skip the others; exceptions from
            // them are dropped.
            try { in.close(); }  catch (Exception e) { }
            // After a failed copy the output is flushed and closed here; these errors are
            // swallowed, so the copy error propagates.
            try { out.flush(); } catch (Exception e) { }
            try { out.close(); } catch (Exception e) { }
        }
    }

    private static void copyAndCloseStreams(InputStream in, RandomAccessFile out) throws IOException
    {
        try
        {
            byte[] bytes = new byte[BaseUtils.getDiskIOBufSize()];
            int nBytesRead = -1;

            // A read of -1 means end of input; only the bytes read in each pass are written.
            while ((nBytesRead = in.read(bytes)) != -1)
            {
                out.write(bytes, 0, nBytesRead);
            }
        }
        finally
        {
            try { in.close(); }  catch (Exception e) { }
            try { out.close(); } catch (Exception e) { }
        }
    }
    //==========================================================================
}
