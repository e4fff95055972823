/*
 * Runs a FileListProcessor comparison between a source tree and a workspace tree and records the
 * differences it reports. The class acts as the processor's IFileListProcessor callback: compare()
 * first empties the five result vectors, then compareContents calls addNewFile, addUpdateFile,
 * deleteFile, addNewDirectory and deleteDirectory, each appending one string. The getters hand out
 * the live vectors, so their contents change on the next compare, and toString prints all five in
 * sections; main wires this to two fixed paths.
 */
package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.CCManager.Workspace.Filer.FileListProcessor;
import com.soltevo.contentdirector.CCManager.Workspace.Filer.IFileListProcessor;
import com.soltevo.contentdirector.util.FileDeltas.CompareConstraints;

import java.io.File;
import java.util.Vector;

public class FileListTestUtil implements IFileListProcessor
{
	 
	private String m_source;
	private String  m_workspace;
	private String m_relativePath;

	public FileListTestUtil(String src, String ws, String rp)
	{
		super();

		m_source = src;
		m_workspace = ws;
		m_relativePath = rp;
	}

	
	public void compare()
	{
		// Clearing first keeps results from an earlier run out of this one, since the same vectors
		// are reused.
		clearVectors();
		
		FileListProcessor fs = new FileListProcessor(m_source, m_workspace, m_relativePath);
		
		// The constraints cover the whole tree: recursive search with empty inclusion and
		// exclusion lists.
		CompareConstraints cc = new CompareConstraints();
		cc.setInclusions("");
		cc.setExclusions("");
		cc.setRecursiveSearch(true);
		cc.setFilePropCheck(1);
		
		
		try
		{
			fs.compareContents(cc,this);
		}
		catch(Exception e)
		{
			// A failure mid-comparison is only printed; entries recorded before it stay in the
			// vectors, so the results may be partial.
			e.printStackTrace();
		}
		
		
	}
	
	public Vector getAddFiles()
	{
		return m_vAddFiles;
	}
	
	public Vector getUpdFiles()
	{
		return m_vUpdFiles;
	}
	
	public Vector getDelFiles()
	{
		return m_vDelFiles;
	}
	
	public Vector getAddDirs()
	{
		return m_vAddDirs;
	}
	
	public Vector getDelDirs()
	{
		return m_vDelDirs;
	}
	
	public void compare(CompareConstraints cc)
	{
		
		clearVectors();
		
		FileListProcessor fs = new FileListProcessor(m_source, m_workspace, m_relativePath);
		
		
	}
	
	public String toString()
	{
		String ret = "";
		
		ret += "\nAdd Files:"+"\n***********"+"\n"+getData(m_vAddFiles);
		ret +="\nDel Files:"+"\n***********"+"\n"+getData(m_vDelFiles);
		ret +="\nUpd Files:"+"\n***********"+"\n"+getData(m_vUpdFiles);
		ret +="\nAdd Dirs:"+"\n***********"+"\n"+getData(m_vAddDirs);
		ret +="\nDel Dirs:"+"\n***********"+"\n"+getData(m_vDelDirs);
		
		return ret;
		
	}
	
	private String getData(Vector v)
	{
		String ret = "";
		
		for (int i = 0; i < v.size();i++)
		{
			// Each element is one of the strings built by the callbacks below, printed one per
			// line.
			ret += (String)v.get(i)+"\n";
			
		}
		return ret;
	}
	
	public static void main(String[] args) 
	{
		String f1 = "C:/sources";
		String f2 = "C:/workspace";
		String rp = "/";
		
		File f = new File(f1);
		
		if (f.exists()==false)
		{
			System.out.println("Source path does not exist");
			// Exits with status 0 even on this error path.
			System.exit(0);
		}
		
		FileListTestUtil flt = new FileListTestUtil(f1,f2,rp);
		flt.compare();
		System.out.println(flt.toString());
		
		
	}

	

    private Vector m_vAddDirs = new Vector();
    private Vector m_vAddFiles = new Vector();
    private Vector m_vDelDirs = new Vector();
    private Vector m_vDelFiles = new Vector();
    private Vector m_vUpdFiles = new Vector();


	/* (non-Javadoc)
	 * @see IFileListProcessor#addNewDirectory(String, String)
	 */
	public void addNewDirectory(String fname,String rp) throws Exception 
	{
		// Additions and updates are stored as "name , relativePath"; deletions keep only the name.
		m_vAddDirs.add(new String(fname+" , "+rp));
	}

	/* (non-Javadoc)
	 * @see IFileListProcessor#addNewFile(String, String)
	 */
	public void addNewFile(String fname,String rp) throws Exception 
	{
		m_vAddFiles.add(new String(fname+" , "+rp));
	}

	/* (non-Javadoc)
	 * @see IFileListProcessor#deleteDirectory(String)
	 */
	public void deleteDirectory(String dname) throws Exception 
	{
		m_vDelDirs.add(new String(dname));

	}

	/* (non-Javadoc)
	 * @see IFileListProcessor#deleteFile(String)
	 */
	public void deleteFile(String fname) throws Exception 
	{
		m_vDelFiles.add(new String(fname));
	}

	/* (non-Javadoc)
	 * @see IFileListProcessor#addUpdateFile(String, String)
	 */
	public void addUpdateFile(String fname,String rp) throws Exception 
	{
		m_vUpdFiles.add(new String(fname+" , "+rp));
	}

	/* (non-Javadoc)
	 * @see IFileListProcessor#checkForAbort()
	 */
	public void checkForAbort() throws Exception 
	{
	}
	
	private void clearVectors()
	{
		
		m_vAddDirs.clear();
	    m_vAddFiles.clear();
	    m_vDelDirs.clear();
	    m_vDelFiles.clear();
	    m_vUpdFiles.clear();
		
		
	}
    
}
