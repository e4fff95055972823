package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.IO.IOUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 *  This class is designed to give appliance services a way
 *  to produce and consume assignments. An assignment is backed
 *  by a file in the assignment directory.
 */
public abstract class BaseAssgn {
	// Debugging flag.
	private static final boolean DEBUG		= true;

	private	long	size; 
	private long	pid;
	// Filesystem identifiers.
	private    File    file;   // temp buffer. simpler architecture
	private    String  relName; // assignment name specific to a relative directory structure.
	
	/*
	 * Primary constructor.
	 * 
	 * New assignments require a new product id. This is based
	 * on identifiers that are expected to be common knowledge.
	 */
    public BaseAssgn(int in_obj_id, short in_site_id)
    	throws java.io.IOException
    {
    		// Name is "<obj id>_<site id>_<type name>", e.g. 12, 3 and type "x" give "12_3_x".
    		String strFilename = new String
    			(in_obj_id + "_" + in_site_id + "_" + getTypeName());
    		
        File assgn_file = new File(BaseUtils.getAssignmentDirFull(), strFilename);
        String assgn_name = FileIO.createPathName(
        		BaseUtils.getAssignmentDirRelative(), strFilename);
        long pid = (new ProductId(in_obj_id, this.getType(), in_site_id).get());
        
        // No matter what an equivolant product id trumps everything else.
        // i.e. deleting a potential conflict.
        if(assgn_file.exists())
        {
        	debugStr("found old assgn file of matching name.  deleting.");
        	
        	if(!assgn_file.delete())
        	{
        		throw new java.io.IOException
        			("failed to delete conflicting assignment name: "
        			 + assgn_file.getAbsolutePath());
        	}
        }
        
        init (assgn_file, assgn_name, pid);
    }


	/*
	 * Secondary constructor
	 * 
	 * Wraps an existing assignment file. No product id or
	 * relative name is available in this context.
	 */
	public BaseAssgn(File assgnFile)
	{
		// Wrapped files and serialized instances carry product id -1 and no relative name.
		init (assgnFile, null, -1);
	}

	/*
	 * To allow for serialization
	 */
	public BaseAssgn()
	{
		init(null, null, -1);
	}
	
	/*
	 * setup
	 */
	private void init(File assgnFile, String assgnRelativeName, long productId)
	{
		file = assgnFile;
		relName = assgnRelativeName;
		pid = productId;
		
	    if(assgnFile != null)
		    debugStr("BaseAssgn.init() (" + productId + ") " 
		    		+ assgnFile.getAbsolutePath());
	    else
	    	debugStr("BaseAssgn.init() file was null.  "
	    			+ "Assumed backed by InputStream");
	}
    
    /*
     * Return product id
     * every object must have one
     */
    public long getProductId() { return pid; }

    /*
     * Provides an absolute file name per
     * the standard file system representation.
     */
    public String getAbsoluteName() { return file.getAbsolutePath(); }


    /*
     * Information maintained in purely offline state.
     * Is used to relativize path information.
     */
    public String getShortName() { return relName; }
    
	/*
	 * return type
	 */
	public abstract int getType();
    
    /*
     *  Deletes the backing file unless the debug_save_assign_file
     *  property is set. Returns false only if the delete failed.
     */
    public boolean delete()
    {
    		// When the debug property is set, the file is kept but success is still reported.
    		if(BaseUtils.getCMProperty("debug_save_assign_file", false))
    			return true;
    		
        // A missing or null file counts as already deleted.
        if((file != null) && (file.exists()) && (!file.delete()))
        {
        		debugStr ("Failed deleting file: " + file.getAbsolutePath());
        		return false;
        }
        
        return true;
    }
    
    /*
     * Loads the contents of the backing file into a buffer,
     * or returns null if it is too large or cannot be read.
     */
    public byte[] getBuffer()
    {
    	byte[] buffer = null;
    	
    	// get the max buffer size
        int hardMax = 1024 * 8;
    	int max_buf_size = 
            BaseUtils.getCMProperty("max_send_ca_buf_size", hardMax);
    	
    	if((max_buf_size > hardMax) || (max_buf_size < 0))
    	{
    		debugStr("max_send_ca_buf_size property value too large (" 
    				+ max_buf_size	+ "). Defaulting to valid max (" 
    				+ hardMax  + ").");
    		max_buf_size = hardMax;
    	}
        
        // Throws here, whereas an oversized file returns null.
        if(file == null)
        {
            throw new NullPointerException("BaseAssgn.getBuffer() file is null");
        }
        else if(file.length() > max_buf_size)
        {
            debugStr ("getBuffer() filesize exceeds maximum buffer size: " 
            			+ file.length() + "/" + max_buf_size);
        }	        
        else
        {
        	try
        	{
        		FileInputStream fStr = new FileInputStream(file);
        	    // The length cast to int is safe, since only files up to 8 KB reach here.
        	    ByteArrayOutputStream bOut = new ByteArrayOutputStream((int)file.length());
                IOUtils.copyStream(fStr, bOut);
                fStr.close(); bOut.close();
        		buffer = bOut.toByteArray();
        	}
        	catch(Exception e)
        	{
        		debugStr("getBuffer() error loading buffer from disk: " 
        				+ e.toString());
        		buffer = null;
        	}
        }
        
        return buffer;
    }

	/*
	 * Size of the backing file, or the stored size
	 * when there is no file.
	 */
    public long getSize()
    {
    		long size = -1;
    		
        if((file != null) && (file.exists()))
            size = file.length();
        else // if we have to serialize the buffer we set this!
        		size = this.size;
        
        return size;
    }
    
    protected void setSize() {
    		// Throws a null pointer if there is no backing file.
    		size = this.file.length();
    }

    protected File getFile()
    {
        return file;
    }
    
    /*
     * Outputs a debugging statement
     */
    protected void debugStr (String str)
    {
    	BaseUtils.getUtilLogger().traceMessage(5, 8, str);
    }
    
    protected abstract String getTypeName();
}
