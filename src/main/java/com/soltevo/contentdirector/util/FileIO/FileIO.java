package com.soltevo.contentdirector.util.FileIO;

import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.ComponentLog;
import com.soltevo.contentdirector.Objects.Exceptions.FilePermissionException;
import com.soltevo.contentdirector.util.AliasList.AliasList;
import com.soltevo.contentdirector.util.AliasList.AliasObject;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class FileIO  implements Serializable
{
    static final long serialVersionUID = 1041L;

	private static final boolean DEBUG=true;

    public final static String STR_ERR_CREATEFAILED="Can not create file:";
    public final static String STR_ERR_DIRFAILED="Can not create folder:";
    public final static String STR_ERR_CLOSE="Can not close file:";
    public final static String STR_ERR_WRITE="Error writing to file:";

    public static final int WRITE_INT  = 1;
    public static final int WRITE_LONG = 2;
	
    
    public static String createPathName(String path, String name)
    {
        // Builds a path with '/' separators whatever the platform. Returns null only when both
        // parts are null. Examples: ("a/", "/b") gives "a/b", ("a", "b") gives "a/b", (null, "b")
        // gives "/b", and ("a", null) gives "a" unchanged.
        String sRet=null;

        if(path==null && name==null) return sRet;

        // Backslashes are turned into '/' first, so the slash tests below also work for Windows
        // input.
        if(File.separatorChar != '/') //if not linux or solaris
        {
            if(path != null)
            	path = path.replace(File.separatorChar, '/');
            if(name != null)
            	name = name.replace(File.separatorChar, '/');
        }
        
        if(path==null) //only name
        {
            if(name.startsWith("/"))
            	sRet=name;
            else
            	sRet='/' + name;
        }
        else //path != null
        {
            if(name==null)
            	sRet=path;
            else
            { //there is name and path
            	if(path.endsWith("/") || name.startsWith("/"))
            	{ 
            		// When both sides carry a slash, one is dropped so the result never holds
            		// "//".
            		if(path.endsWith("/") && name.startsWith("/"))
            			sRet=path.substring(0,path.length()-1) + name;
            		else
            			sRet=path + name;
            	}
            	else
            		sRet=path + '/' + name;
            }
        }
        return sRet;
    }

    public static void createDir(String path, String name) throws IOException
    {
        String newName=createPathName(path, name);
        createDir(newName);
    }

    public static void createDir(String path, String name, boolean filename) throws IOException
    { // also deals with filename in path t othe folder name .... e.g. traps_info.class
        String newName=createPathName(path, name);
        if(newName!=null)
        {
            newName=newName.trim();
            if(filename)
            {
                // For "x/y/traps_info.class" this keeps "x/y". With no '/', lastIndexOf gives -1,
                // substring throws, and no folder is created.
                int iPos=newName.lastIndexOf('/');
                try { newName=newName.substring(0, iPos); }
                catch(Exception e) { newName=null; }
            }
        }

        if(newName!=null) createDir(newName);
    }

    public static void createDir(String name, boolean filename) throws IOException
    { // also deals with filename in path to the folder name .... e.g. traps_info.class
        String newName=name;
        if(newName!=null) 
        {
        	newName=newName.trim();
        
        	if(filename)
        	{
        		// Keeps the text before the last '/', so "x/y/f.class" becomes "x/y". Without a
        		// '/', substring(0, -1) throws and newName is set to null, so nothing is created.
        		int iPos=newName.lastIndexOf('/');
        		try 
        		{ 
        			newName=newName.substring(0, iPos); 
        		}
        		catch(Exception e) 
        		{ 
        			newName=null; 
        		}
        	}
        }

        if(newName!=null) 
        	createDir(newName);
    }
  

    public static void createDir(String name) throws IOException
    {
        File dir=new File(name);
        // Returns quietly if the name exists, even when it is a plain file.
        if(dir.exists()) return; // already there, nothing to create
        
        // mkdirs also creates any missing parents. It returns false when the directory could not
        // be made, and that case throws below.
        boolean created=dir.mkdirs();
        System.err.println("FileIO.createDir() - created dir: " +name);

        if(!created)
        {
        	throw new IOException(STR_ERR_DIRFAILED + name);
        }
    }
   

    //Make sure the parent directory exists for the specified file
    public static boolean createParentDir(String fullName) throws IOException 
    {
        // A bare file name has no parent. It lives in the working directory, which exists, so
        // this returns true.
        File dir = new File(fullName).getParentFile();        
        if( dir==null )
        	return true;
        if( dir.exists() )
        	return true;
        return dir.mkdirs();
    }
  
     /**
      * Returns false when the file does not exist, as well as when the delete fails.
      */
     public static boolean deleteFile(String name)
    {
    	boolean bRetCode = false;
    	try 
    	{
    		File f=new File(name);
    		if(f.exists()) 
    			bRetCode = f.delete();
    	}
    	catch(Exception e) 
    	{ 
    		traceDebug("deleteFile(): " + e.toString());
    		bRetCode = false; 
    	}
    	return(bRetCode);
    }
   
    public static boolean deleteFile(File name)
    {
    	boolean bRetCode = false;
    	bRetCode = deleteFile(name.getAbsolutePath());
    	return(bRetCode);
    }

    /**
     * Empties the directory recursively but leaves the directory itself in place. The caller
     * removes each subdirectory after its contents are gone. The first failure stops the walk, so
     * a partial delete is possible.
     */
    public static boolean deleteDir(File dir)
    {
    	
    	if(dir!=null && dir.exists()) 
    	{
    		File[] list=dir.listFiles();
    		// listFiles returns null when the path is not a directory or cannot be read.
    		if(list==null) return false;
    		for(int i=0;i<list.length;i++) 
    		{
    			if(list[i].isDirectory())
    			{
    				boolean a=deleteDir(list[i]);
    				if(!a) 
    					return false;
    				// A directory can only be deleted once it is empty, so the recursive call must
    				// come first.
    				if(!list[i].delete()) 
    					return false;
    			}
    			else if(list[i].isFile())
    			{
    				if(!list[i].delete()) 
    					return false;
    			}
    			else 
    			{
    				traceDebug("Not a file or dir: " + list[i]);
    				return false;
    			}
    		}
    	}
    	else 
    		return false;
    	return true;
      
    }
      
    public static boolean deleteDir(String name)
    {
    	if(name==null || name.length()==0) 
    		return false;
    		
    	return deleteDir(new File(name));
    }
   

    // Open a file for writing and return a DataOutputStream
    public static DataOutputStream openFile(String name) throws IOException
    {
        return openFile(name, false);
    }

    public static DataOutputStream openFile(String name, boolean append) throws IOException 
    {
        DataOutputStream out = null;        

        File file=new File(name);
        if( file==null )
        {
            throw new IOException(STR_ERR_CREATEFAILED + name);
        }

        try 
        {
            // When append is false, an existing file is truncated. Closing the returned stream
            // through closeFile flushes the buffer.
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(name, append)));
        }
        catch (IOException e) 
        {
            throw new IOException(STR_ERR_CREATEFAILED + name);
        }

        if (out == null) {
             throw new IOException(STR_ERR_CREATEFAILED + name);
        }

        return out;
    }

    public static void closeFile(DataOutputStream out, String name) throws IOException 
    {
        // Flush all bufferu coming along....
        if (out != null) 
        {
            try 
            { 
            	out.close(); 
            }
            catch (IOException e) 
            {
                throw new IOException(STR_ERR_CLOSE + name);
            }
        }
    }
         
    /**
     * Same walk as deleteDir(File), taking a name. The named directory itself is kept.
     */
    public static boolean deleteContentsOfDir(String name)
    {
		if(name==null || name.length()==0) 
			return false;
	    
		File dir=new File(name);
    	if(dir!=null && dir.exists()) 
    	{
    		File[] list=dir.listFiles();
    		if(list==null) return false;
    		for(int i=0;i<list.length;i++) 
    		{
    			if(list[i].isDirectory())
    			{
    				boolean a=deleteDir(list[i]);
    				if(!a) 
    					return false;
    				if(!list[i].delete()) 
    					return false;
    			}
    			else if(list[i].isFile())
    			{
    				if(!list[i].delete()) 
    					return false;
    			}
    			else 
    			{
    				traceDebug("Not a file or dir: " + list[i]);
    				return false;
    			}
    		}
    	}
    	else 
    		return false;
    	return true;
    }

	public static void copyFile(String src, String dst) throws IOException
	{        
        File source = new File(src);
        File destination = new File(dst);        
        
        //-- open streams
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(source)));
        // Both streams are opened before the checks below, so a missing source fails here with
        // FileNotFoundException.
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(destination)));
        try
        {            
            //-- basic tests
            if( !source.exists() || !source.isFile() )
            {
                throw new IOException("FileIO: no such source file: " + src );
            }
            if( !source.canRead() )
            {
                throw new IOException("FileIO: source file is unreadable: " + src );
            }
            if( destination.exists() )
            {
                if(destination.isFile())
                {
                    if( !destination.canWrite() ) 
                    {
                        throw new IOException("FileIO: destination file is unwrittable: " + dst );
                    }
                } 
                else
                {
                    throw new IOException("FileIO: destination file is not a file: " + dst );
                }
            }
            else
            {
                File parentdir = parent(destination);
                if( !parentdir.exists() )
                {
                    throw new IOException("FileIO: destination dir doesn't exist: " + dst );
                }
                if( !parentdir.canWrite() )
                {
                    throw new IOException("FileIO: destination dir is unwrittable: " + dst );
                }
            }           
                
            //-- do actual copy
            byte[] buf = new byte[BaseUtils.getDiskIOBufSize()];
            int i = 0;
            while((i = in.read(buf)) != -1) 
            {
                out.write(buf, 0, i);
            }
            // Writes any bytes still held in the buffer before the streams are closed.
            out.flush();
        }
        finally
        {
            //-- close streams 
            if( in!=null )
            {
            	try { in.close(); } catch(IOException e){}
            }
            if( out!=null )
            {
            	try { out.close(); } catch(IOException e){}
            }
        }    
        //-- update timestamp
        if( !destination.setLastModified(source.lastModified()) )
        {
            throw new IOException("FileIO: can't update destination file time stamp: " + dst );
        }
	}
		
	
	/**
	 * Copy a file without creating directories (i.e. fails if directory do not exist)
	 * @param src
	 * @param dst
	 * @param driveName
	 * @throws IOException
	 */
    public static void copyFile(String src, String dst, String driveName) throws IOException
    {
        AliasList aliases = null;
        aliases = new AliasList(3,new ComponentLog(3));
        AliasObject alias =  new AliasObject();

        // get alias for current use    
        dst = dst.replace('\\','/');
        // dst must contain a '/'. With none, lastIndexOf gives -1 and substring throws. dstFile
        // keeps its leading '/': for "d/e/f.txt", dstPath is "d/e" and dstFile is "/f.txt".
        String dstPath = dst.substring(0, dst.lastIndexOf("/"));
        String dstFile = dst.substring(dst.lastIndexOf("/"), dst.length());

        // The drive alias turns the plain directory into the real target location. The file name
        // is then appended to it unchanged.
        String dstUri = aliases.getDriveAndPath(driveName, dstPath);

        try
        {
            //-- make complete from destination URI + filename
            copyFile(src,dstUri+dstFile);
        }
        catch(IOException e)
        {
            throw new IOException( "FileIO: copyFile using uri failed: " + e.getMessage() );
        }
    
    }
		
	public static void copyFile(String src, String dst, boolean mkdir) throws IOException
    {
		//-- first make sure that destination directory exists
		if( mkdir )
		{ //-- create a chain of parrent directories as necessary
			String parentdir = dst;
			// Passing null as the name only normalises separators, so "a\\b\\c.txt" becomes
			// "a/b/c.txt" and its parent "a/b" is created.
			parentdir = createPathName(parentdir, null);			
			int iPos = parentdir.lastIndexOf('/');
			if( iPos != -1 )
				parentdir = parentdir.substring(0, iPos);
			else
				parentdir = "";
			if( parentdir.length()>0 )
			{
				File dirfd = new File( parentdir );
				// An existing directory counts as success. Otherwise mkdirs must succeed.
				if( !(dirfd.exists() || dirfd.mkdirs()) )
				{
					throw new IOException("copyFile(): Could not create directory: " + parentdir );
				}				
			}
		}

        //-- now copy file
        copyFile(src, dst);

    }
	
	//-- not a heavisest routine .... relies on user to make sure that user exists can be written to etc.
	public static void copyFileWithPerms(String src, String dst, boolean bCreateParDirs, boolean bRestoreSrc) throws IOException
	{
		if( bCreateParDirs )
		{
			if( !createParentDir(dst) )
			{
				throw new IOException("FileIO: copyFileWithPerms .... can not create parent directories for " + src);
			}
		}
	
		// The content is copied before the permissions, because FileProperties works on the
		// destination file, which must already exist.
		copyFile(src, dst);
		
		//-- Need to copy over file properties
		FileProperties fileProperties = new FileProperties(dst);		
		if (fileProperties.copyFileProperties(src) != 0)
		{
			//-- this leaves the destination file on disk if bRestoreSrc=true ..... so delete that one
			if( bRestoreSrc )
			{
				boolean ok = deleteFile(dst);
				if (!ok)
				{ // report the failure on stderr
					System.err.println("RenameWithPerms : CAN NOT RESTORE FILE BACK TO ORIGINAL FORM ....... ERROR --" );
				}
			}
    	
			throw new FilePermissionException("FileIO: copyFileWithPerms ... can not transfer permission from : " + src +" to " + dst + " with : \n" + fileProperties.getNativeErrorText() );
		}
	}

	
	/**
	 * Copy a file in an already existing file at specific offset 
	 * @param src
	 * @param dst
	 * @param offset
	 * @throws IOException
	 */	
	public static void copyFileInto(String src, String dst, long offset) throws IOException
	{
        File source = new File(src);
        File destination = new File(dst);        
        
        //-- open streams
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(source)));
        // Mode "rw" creates the file if needed and never truncates it. Bytes past the copied range
        // stay as they were.
        RandomAccessFile out = new RandomAccessFile(destination, "rw");
        try
        {            
            //-- basic tests
            if( !source.exists() || !source.isFile() )
            {
                throw new IOException("FileIO: no such source file: " + src );
            }
            if( !source.canRead() )
            {
                throw new IOException("FileIO: source file is unreadable: " + src );
            }
            if( destination.exists() )
            {
                if(destination.isFile())
                {
                    if( !destination.canWrite() ) 
                    {
                        throw new IOException("FileIO: destination file is unwrittable: " + dst );
                    }
                } 
                else
                {
                    throw new IOException("FileIO: destination file is not a file: " + dst );
                }
            }
            else
            {
                File parentdir = parent(destination);
                if( !parentdir.exists() )
                {
                    throw new IOException("FileIO: destination dir doesn't exist: " + dst );
                }
                if( !parentdir.canWrite() )
                {
                    throw new IOException("FileIO: destination dir is unwrittable: " + dst );
                }
            }           
                
            //-- do actual copy
            byte[] buf = new byte[BaseUtils.getDiskIOBufSize()];
            int i = 0;
            // Seeking past the end is allowed. The file grows when the first write lands there.
            out.seek(offset);
            while((i = in.read(buf)) != -1) 
            {
                out.write(buf, 0, i);
            }
        }
        finally
        {
            //-- close streams 
            if( in!=null )
            {
            	try { in.close(); } catch(IOException e){}
            }
            if( out!=null )
            {
            	try { out.close(); } catch(IOException e){}
            }
        }    
	}

	
	/***
	 * Extract some parts of one file and place it another
	 * @param src
	 * @param dst
	 * @param offset
	 * @param lSize
	 * @param bMkdirIfNeeded
	 * @throws IOException
	 */
	public static void extractFile(String src, String dst, long offset, long lSize, boolean bMkdirIfNeeded) throws IOException
	{
		if( bMkdirIfNeeded )
		{
			if (!createParentDir(dst))
			{
				throw new IOException("extractFile().... CAN NOT create parent dir for " + dst);
			}
		}
		extractFile(src, dst, offset, lSize);
	}
	
	
	/***
	 * Extract some parts of one file and place it another
	 * @param src
	 * @param dst
	 * @param offset
	 * @param lSize
	 * @throws IOException
	 */
	public static void extractFile(String src, String dst, long offset, long lSize) throws IOException
	{
        File source = new File(src);
        File destination = new File(dst);        
        
        //-- open streams
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(source)));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(destination)));
        try
        {            
            //-- basic tests
            if( !source.exists() || !source.isFile() )
            {
                throw new IOException("FileIO: no such source file: " + src );
            }
            if( !source.canRead() )
            {
                throw new IOException("FileIO: source file is unreadable: " + src );
            }
            if( destination.exists() )
            {
                if(destination.isFile())
                {
                    if( !destination.canWrite() ) 
                    {
                        throw new IOException("FileIO: destination file is unwrittable: " + dst );
                    }
                } 
                else
                {
                    throw new IOException("FileIO: destination file is not a file: " + dst );
                }
            }
            else
            {
                File parentdir = parent(destination);
                if( !parentdir.exists() )
                {
                    throw new IOException("FileIO: destination dir doesn't exist: " + dst );
                }
                if( !parentdir.canWrite() )
                {
                    throw new IOException("FileIO: destination dir is unwrittable: " + dst );
                }
            }           
                
            //-- do actual copy
            int RetCode = 0;
            byte[] buf = new byte[BaseUtils.getDiskIOBufSize()];            
            long amountRead = 0;            
            
            // skip may pass over fewer bytes than asked and its result is not checked.
            in.skip(offset);
            // Copies at most lSize bytes and caps the last chunk. With a 4096-byte buffer and
            // lSize 10000, the writes are 4096, 4096 and 1808. If the source ends first, fewer
            // bytes are written and no error is raised.
            while( lSize>0 )
            {
            	RetCode = in.read(buf);
            	if( RetCode==-1 ) break;
            	amountRead = RetCode; 
            	if( amountRead>=lSize )
            	{
            		amountRead = lSize;
            	}
            	lSize = lSize - amountRead;
            	// The cast is safe because amountRead never exceeds the buffer length.
            	out.write(buf, 0, (int)amountRead);            // write the file part
            }
            out.flush();
        }
        finally
        {
            //-- close streams 
            if( in!=null )
            {
            	try { in.close(); } catch(IOException e){}
            }
            if( out!=null )
            {
            	try { out.close(); } catch(IOException e){}
            }
        }    	
	}

	
	/**
	 * Writes an int as 4 big-endian bytes or a long as 8, at startPos, overwriting in place. Any
	 * other dataType writes nothing.
	 */
	public static void writeRandomAccessValue(String name, long startPos, int dataType, int intValue, long longValue) throws IOException
	{
		File f=new File(name);
		RandomAccessFile randomFile = null;
		try
		{
			randomFile = new RandomAccessFile(f,"rw");
		}
		catch (IOException e)
		{
			throw new IOException(STR_ERR_WRITE + name);
		}
		
		try
		{
			// Seeking past the end extends the file when the value is written.
			randomFile.seek(startPos);
			System.out.println("FileIO.writeRandomAccessValue() - Stream pos = '" + startPos + "'\n");
			switch (dataType)
			{
			case WRITE_INT:
				randomFile.writeInt( intValue );
				break;
			case WRITE_LONG:
				randomFile.writeLong( longValue );
				break;
			}
		}
		catch (IOException e)
		{
			throw new IOException(STR_ERR_WRITE + name);
		}

		// close the file
		if (randomFile != null)
		{
			try 
            { 
				randomFile.close(); 
            }
            catch (IOException e) 
            {
                throw new IOException(STR_ERR_CLOSE + name);
            }
		}
	}

	public static void writeRandomLong(String name, long startPos, long longValue) throws IOException
	{
		try
		{
			// Any failure comes back with the generic write message, so the inner message is
			// replaced.
			writeRandomAccessValue(name, startPos, WRITE_LONG, 0, longValue);
		}
		catch (IOException e)
		{
			throw new IOException(STR_ERR_WRITE + name);
		}
	}

	public static void writeRandomInt(String name, long startPos, int intValue) throws IOException
	{
		try
		{
			writeRandomAccessValue(name, startPos, WRITE_INT, intValue, 0);
		}
		catch (IOException e)
		{
			throw new IOException(STR_ERR_WRITE + name);
		}
	}


	//-- WARNING !!!! this fails if required because we can not restore the file back to it's orignal state !!!!
	//-- Normal user needs to get a computer guru to go in and figure out what happened so make sure to handle
	//-- accordingly.
	public static void renameWithPerms(String src, String dst, boolean bCreateParDirs, boolean bRestoreSrc) throws IOException
	{
		Document doc = null;        
		
	    // The DOM document only holds the source permissions in memory between reading and
	    // applying them.
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    try 
	    {
	    	DocumentBuilder docBuilder = factory.newDocumentBuilder();            
	        doc = docBuilder.newDocument();
	    } 
	    catch (ParserConfigurationException e) 
	    {
	    	//-- log a nasty message
	    	m_log.outputStackTrace(1, 5, e);
	    }
		
	    //-- gather permissions from source and stuff into memory 
	    boolean bReadPermsFailed = false;
		// Permissions must be read before the rename, because after it the source path no longer
		// exists.
		FileProperties fromFileProps = new FileProperties(src);		
		if (fromFileProps.createXml(doc) != 0)
		{			
			// With bRestoreSrc set, this throws before anything on disk has changed. Without it,
			// the rename still goes ahead and the failure is reported at the end.
			if( bRestoreSrc )
			{
		    	//-- throw it right back up so messages can be clear up top .... it's not our place to go handling these
		    	throw new FilePermissionException("renameWithPerms : can not read permissions for " + src + " with : \n" + fromFileProps.getNativeErrorText() );				
			}
			else
			{ //-- flag that the source permision reading actually failed .... and thus it is likely that the rename would fail as well
				//-- so check for errors at the end of the destination permision handling
				bReadPermsFailed = true;
			}
		}
	
    	//-- first make sure that destination directory exists
		if( bCreateParDirs )
		{
			if( !createParentDir(dst) )
			{
		    	//-- throw it right back up so messages can be clear up top .... it's not our place to go handling these
		    	throw new IOException("I/O ERROR in FileIO, create parentDirs" );								
			}
		}
	
		//-- do the rename
		boolean ok = rename(src, dst);
	    if (!ok) 
	    {
	    	//-- throw it right back up so messages can be clear up top .... it's not our place to go handling these
	    	throw new IOException("renameWithPerms : can not rename " + src +" to " + dst);				
	    } 

		//-- apply permissions from source to destination
		FileProperties toFileProps = new FileProperties(dst);	
		// A source read failure that was deferred above is also reported here, after the file has
		// moved.
		if( (toFileProps.readXml(doc, doc.getDocumentElement()) != 0) || bReadPermsFailed )
		{			
			if( bRestoreSrc )
			{ //-- move file back as best we can
				// Moving back may itself need the source parent directory, so bCreateParDirs is
				// passed on.
				ok = rename(dst, src, bCreateParDirs);
				if (!ok)
				{ // report the failure on stderr
					System.err.println("RenameWithPerms : CAN NOT RESTORE FILE BACK TO ORIGINAL FORM ....... ERROR --" );
				}
			}
        	
	    	//-- throw it right back up so messages can be clear up top .... it's not our place to go handling these
         	throw new FilePermissionException("renameWithPerms : can not apply permisions from " + src + " to "+ dst+" with : \n" + toFileProps.getNativeErrorText());						
		}	
	}

	//-- replaces an existing destination file
	public static boolean rename(String src, String dst)
	{
		// An existing destination is deleted first, because renameTo may refuse to replace a file.
		// If the rename then fails, the old destination stays deleted.
		File source = new CMFile(src);        
        File destination = new CMFile(dst);
        if( destination.exists() )
        {
            destination.delete();
        }
        boolean result = source.renameTo( destination ) ;
        return result;
	}

	//-- default to parent dir creation ....... WARNING ..... less efficient since we stat disk first
	public static boolean rename(String src, String dst, boolean bCreateParDirs) throws IOException
	{
    	//-- first make sure that destination directory exists
		if( bCreateParDirs )
		{ //-- create a chain of parrent directories as necessary
			String parentdir = dst;
			parentdir = createPathName(parentdir, null);			
			// For "a/b/c.txt" the directory "a/b" is created before renaming.
			int iPos = parentdir.lastIndexOf('/');
			if( iPos != -1 )
				parentdir = parentdir.substring(0, iPos);
			if( parentdir.length()>0 )
			{
				File dirfd = new File( parentdir );
				if( !(dirfd.exists() || dirfd.mkdirs()) )
				{
					throw new IOException("rename(): Could not create directory: " + parentdir );
				}				
			}
		}

        //-- now rename file
        return rename(src, dst);
	}
		
    /**
     * Never returns null. A root-level absolute path gives the separator, and a relative bare name
     * gives the working directory.
     */
    private static File parent(File name) 
    {
        String temp=name.getParent();
        if (temp==null) 
        {
            if (name.isAbsolute()) 
            {
                temp=File.separator;
            } 
            else 
            {
                temp=System.getProperty("user.dir");
            }
            return new File(temp);
        } 
        return new File(temp);
    }
    
    private static void traceDebug(String debugStr)
    {
        m_log.traceMessage(5, 31, debugStr);
    }

	/**
	 * Static fields are set when the class loads, before any method can run, so traceDebug always
	 * sees this logger.
	 */
	private static IComponentLogger m_log = BaseUtils.getUtilLogger();

	
}
