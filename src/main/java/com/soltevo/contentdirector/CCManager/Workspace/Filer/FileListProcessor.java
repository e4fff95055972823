/*
 * Walks a source tree and a snapshot tree side by side and reports each difference to an
 * IFileListProcessor callback: new, changed and deleted files and directories, with a count kept
 * for each kind. compareContents reads the constraints, builds the extension and path filters,
 * converts separators to slashes and starts the recursive compare. compare first visits the source
 * entries to find additions and changes, then the snapshot entries to find deletions. The add and
 * delete helpers recurse through whole subtrees. Every step calls checkForAbort, so the callback
 * can stop the walk by throwing. Filter lists, flags and counters are instance fields that
 * compareContents sets and the whole walk reads.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Filer;

import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.util.FileDeltas.CompareConstraints;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.oro.text.perl.Perl5Util;

public class FileListProcessor
{
	public static final String SEPARATOR = "/";
	public static final String COMMA = ",";
	private char ASTERISK;
	private char QUESTION;
	private char DOT;

	/**
	 * Source root, snapshot root and the relative path of the starting point; compareContents
	 * turns backslashes in each into slashes before any compare.
	 */
	private String m_src1 = "";
	private String m_src2 = "";	
	private String m_rel = "";

	/**
	 * Path-prefix filters and extension filters; extensions are stored with their leading dot,
	 * such as ".html". setFilterData fills both.
	 */
	private ArrayList m_aFilenameFilters = new ArrayList();
	private ArrayList m_aExtFilters = new ArrayList();
	/**
	 * Counts of reported changes, one per kind; getProcessedFiles adds them up.
	 */
	private int m_nChangeFile = 0;
	private int m_nDelFile = 0;
	private int m_nNewFile = 0;
	private int m_nNewDir = 0;
	private int m_nDelDir = 0;
	/**
	 * Number of slash-separated segments in m_rel; canRecurse measures depth from this base.
	 */
	private int m_nRecursionLevel = 0;
	/**
	 * True when the filters list what to include, false when they list what to exclude.
	 */
	private boolean m_bFilterInclude = false;
	private boolean m_bDoRecursive = true;
	/**
	 * 0 reports every source file as new, 1 compares modification times, 2 compares
	 * FileProperties.
	 */
	private int m_nFilePropCheck = 0;
	private Perl5Util m_perl5util;
	private IFileListProcessor m_iFLPInterface;

	private static final String SEMICOLON = ";";
	private static final String SLASH = "/";
	
    public FileListProcessor() 
	{
    }
    public FileListProcessor(String src1, String src2, String rel)
    {
    	this();
    	m_src1 = src1;
    	m_src2 = src2;
    	m_rel = rel;
	}
    public int getProcessedFiles() 
    {
        return m_nChangeFile + m_nDelFile + m_nNewFile + m_nNewDir + m_nDelDir;
    }
    public int getUpdated(){
        return m_nChangeFile;
    }
    public int getDelDir(){
        return m_nDelDir;
    }
    public int getDelFile(){
        return m_nDelFile;
    }
    public int getNewFile(){
        return m_nNewFile;
    }
    public int getNewDir(){
        return m_nNewDir;
    }    
	/**
	 * The flag is inverted into compare's bIncludeAllFiles, so passing true runs the top-level
	 * call in delete-only mode.
	 */
	public void compareContents( CompareConstraints compareConstraints,
								 IFileListProcessor iFLPInterface,
								 boolean bExcludeUnmatchedSourceFiles )
										 throws Exception
	{
		// Initialize members from parameters
		m_iFLPInterface = iFLPInterface;
		m_iFLPInterface.checkForAbort();
		m_bDoRecursive = compareConstraints.getRecursiveSearch();
		m_nFilePropCheck = compareConstraints.getFilePropCheck();
		String sFilter = new String(
				setFilter( compareConstraints ));
		if (sFilter == null)
		{
			if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug("FileListProcessor.startCompareContent: null filter, clearing filter data");
			}
			clearFilterData();
		}
		else
		{
			if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug ( "FileListProcessor.startCompareContent: sFilter=" + sFilter +
					",bInclude=" + m_bFilterInclude );
			}
		}
		// Separators are made uniform so that concatPath, the StringTokenizer depth counts and the
		// prefix filters all see slash-separated paths.
		m_src1 = m_src1.replace('\\','/');
		m_src2 = m_src2.replace('\\','/');
		m_rel = m_rel.replace('\\','/');
	
		// Example: an m_rel of "site/docs" gives a base level of 2.
		m_nRecursionLevel = new StringTokenizer( m_rel, SLASH ).countTokens();
		compare( new String(m_src1),
				 new String(m_src2),
				 new String(m_rel),
				 !bExcludeUnmatchedSourceFiles );
	}
	
	public void compareContents(
			CompareConstraints compareConstraints,
			IFileListProcessor iFLPInterface )
					throws Exception
	{
		// The default keeps source-only files, so additions and changes are reported.
		compareContents( compareConstraints, iFLPInterface, false );
	}

	/**
	 * src2 is the snapshot counterpart of src1, and rel is the relative path they share. With
	 * bIncludeAllFiles true the call reports additions, type changes and content changes. With
	 * false it reports only snapshot entries whose source is gone, which is how the second loop
	 * finds deletions.
	 */
	private void compare( String src1, 
						  String src2, 
						  String rel, 
						  boolean bIncludeAllFiles )
								  throws Exception 
	{
		// src1 - Full path of source directory
		m_iFLPInterface.checkForAbort();
		if ( !canRecurse( rel ))
		{
			return;
		}
		FileUtils finder1 = null;
		FileUtils finder2 = null;
		// The six flags are read once, before any branch, from the source entry and the snapshot
		// entry.
		CdFile file1 = new CdFile( src1 );
		CdFile file2 = new CdFile( src2 );
		boolean bF1 = file1.isFile();
		boolean bF2 = file2.isFile();
		boolean bD1 = file1.isDirectory();
		boolean bD2 = file2.isDirectory();
		boolean bE1 = file1.exists();
		boolean bE2 = file2.exists();
		try
		{
			if ( bD1 || bD2 )
			{
				m_iFLPInterface.checkForAbort();
				if ( bD1 && bD2 && bIncludeAllFiles )
				{
					finder1 = new FileUtils();
					CdFile cdFile1 = finder1.findFirst(src1,false);
					finder2 = new FileUtils();
					CdFile cdFile2 = finder2.findFirst(src2,false);
					String s1 = "";
					String s2 = "";
					// 0: no property comparison
					if ( m_nFilePropCheck == 0 )
					{
						// With no property comparison every file below is reported as new, so the
						// directory itself is reported as new first.
						addNewDir( src1, rel );
					}
					// First pass over the source entries: each accepted entry is compared with
					// inclusion on against the snapshot entry of the same name.
					while ( cdFile1 != null )
					{
						m_iFLPInterface.checkForAbort();
						String f = "";
						s1 = cdFile1.getName();
						String r = concatPath( rel, s1 );
						f = concatPath( src1, s1 );
						s2 = concatPath( src2, s1 );
						if ( acceptFile( cdFile1, s1, r ))
						{
							compare( f, s2, r, true );
						}
						cdFile1 = finder1.findNext( src1 );
					}
					// Second pass over the snapshot entries with inclusion off: entries present in
					// both trees fall through every branch, so only entries missing from the
					// source produce deletes.
					while ( cdFile2 != null )
					{
						m_iFLPInterface.checkForAbort();
						s2 = cdFile2.getName();
						String r = "";
						r = concatPath( rel, s2 );
						s1 = concatPath( src1, s2 );
						String f = concatPath( src2, s2 );
						if ( acceptFile( cdFile2, s2, r ))
						{
							compare( s1, f, r, false );
						}
						// findNext is given the directory path here, as in the first loop.
						cdFile2 = finder2.findNext( src2 );
					}
				}
				else if ( bD1 && bF2 && bIncludeAllFiles )
				{
					// The snapshot has a file where the source has a directory: the file is
					// deleted before the directory tree is added, and the callback sees them in
					// that order.
					if ( acceptFile( file1, src1, rel ))
					{
						// Delete 2 (file), create 1 (dir)
						delFile( src2, rel );
						addNewDirRecurse( src1, rel );
					}
				}
				else if ( bF1 && bD2 && bIncludeAllFiles )
				{
					// The snapshot has a directory where the source has a file: the whole snapshot
					// subtree is deleted first, then the file is added.
					if ( acceptFile( file1, src1, rel ))
					{
						// Delete 2 (dir), create 1 (file)
						delDir( src2, rel );
						addNewFile( src1, rel );
					}
				}
				else if ( bD1 && !bE2 && bIncludeAllFiles )
				{
					if ( acceptFile( file1, src1, rel ))
					{
						// Create 1 (dir)
						addNewDirRecurse( src1, rel );
					}
				}
				else
				{
					// this is where you check for deletes of possibly renamed dirs
					if ( !bE1 && bD2 && !bIncludeAllFiles )
					{
						// Delete 2 (dir)
						delDir( src2, rel );
					}
				}
			}
			else
			{
				m_iFLPInterface.checkForAbort();
				// Neither path is a directory. Both files means a possible change, and source-only
				// means new. Snapshot-only, in the delete pass, means removed.
				if ( bF1 && bF2 && bIncludeAllFiles )
				{
					addChangeFile( src1, src2, rel );
				}
				else if ( bF1 && !bF2 && bIncludeAllFiles )
				{
					addNewFile( src1, rel );
				}
				else if ( !bF1 && bF2 && !bIncludeAllFiles )
				{
					delFile( src2, rel );
				}
			}
		}
		catch (Exception e)
		{
			// Both finders are closed on the failure path before the rethrow, and on the normal
			// path after the try.
			if ( finder1 != null )
			{
				finder1.close();
			}
			if ( finder2 != null )
			{
				finder2.close();
			}
			throw e;
		}
		if ( finder1 != null )
		{
			finder1.close();
		}
		if ( finder2 != null )
		{
			finder2.close();
		}
	}
	// Lots of recursion
	private void addNewDirRecurse( String sLiveDir, String sRelativeDir )
							throws Exception
	{
		// The depth limit is checked on entry, so with recursion off the walk stops one level
		// below the starting point.
		if ( !canRecurse(sRelativeDir))
		{
			return;
		}
		File live = new CdFile( sLiveDir );
		// The directory is reported before its children, so the callback receives each parent
		// before its entries.
		addNewDir( sLiveDir, sRelativeDir );
		m_iFLPInterface.checkForAbort();
		FileUtils finder = new FileUtils();
		CdFile child = finder.findFirst( sLiveDir, false );
		String sChildLive = "";
		try
		{
			while (child != null)
			{
				m_iFLPInterface.checkForAbort();
				String s = child.getName();
				sChildLive = concatPath( sLiveDir, s );
				String sChildRelative = concatPath( sRelativeDir, s );
				child = new CdFile( sChildLive );
				if ( acceptFile( child, s, sChildRelative ))
				{
					if (child.isDirectory())
					{
						addNewDirRecurse( sChildLive, sChildRelative );
					}
					else
					{
						addNewFile( sChildLive, sChildRelative );
					}
				}
				child = finder.findNext( sLiveDir );
			}
		}
		catch (Exception e)
		{
			finder.close();
			throw e;
		}
		finder.close();
	}
	/**
	 * Counts and reports only the removal of the directory itself; delDir calls this after the
	 * directory's contents have been reported. The callback receives only the relative path.
	 */
	private void deleteDir( String sLiveDir,
								String sRelativeDir)
				throws Exception
	{
		m_iFLPInterface.checkForAbort();
		// Delete snapshot dir
		m_nDelDir++;
		m_iFLPInterface.deleteDirectory( sRelativeDir );
	}
	// Lots of recursion
	private void delDir( String sSnapshotDir,
								String sRelativeDir)
				throws Exception
	{
		// Works depth-first: every file and subdirectory is reported deleted before the directory
		// itself, the reverse of the order in addNewDirRecurse. No filter or depth limit is
		// applied on this path.
		m_iFLPInterface.checkForAbort();
		FileUtils finder = new FileUtils();
		CdFile child = finder.findFirst( sSnapshotDir, false );
		String s = "";
		String f = "";
		String r = "";
		try
		{
			while (child != null)
			{
				m_iFLPInterface.checkForAbort();
				s = child.getName();
				f = concatPath( sSnapshotDir, s );
				r = concatPath( sRelativeDir, s );
				child = new CdFile(f);
				if ( !child.isDirectory() )
				{
					// file
					delFile( f, r );
				}
				else
				{
					// dir
					// recurse down
					delDir( f, r );
				}
				child = finder.findNext(sSnapshotDir);
			}
		}
		catch (Exception e)
		{
			finder.close();
			throw e;
		}
		finder.close();
		// at this point, no more files or subdirs, so...
		deleteDir(sSnapshotDir, sRelativeDir );
	}
	private void addNewDir( String sLiveDir, String sRelativeDir )
											throws Exception
	{
		m_iFLPInterface.checkForAbort();
		m_nNewDir++;
		m_iFLPInterface.addNewDirectory( sLiveDir, sRelativeDir );
	}
	/**
	 * The callback receives only the relative path.
	 */
	private void delFile( String sSnapshotPath,
								 String sRelativePath)
					throws Exception
	{
		m_iFLPInterface.checkForAbort();
		m_nDelFile++;
		m_iFLPInterface.deleteFile( sRelativePath );
	}
	private void addNewFile( String sLivePath, String sRelativePathP )
							throws Exception
	{
		m_iFLPInterface.checkForAbort();
		m_nNewFile++;
        m_iFLPInterface.addNewFile( sLivePath, sRelativePathP );
	}
	/**
	 * m_nFilePropCheck decides whether a file present in both trees is reported, and as what.
	 */
	private void addChangeFile( String sLivePath,
									   String sSnapshotPath,
									   String sRelativePath )
							throws Exception
	{
		m_iFLPInterface.checkForAbort();
		// 2: compare content properties
		if ( m_nFilePropCheck == 2 )
		{
			FileProperties src1Props = new FileProperties(sLivePath);
			if ( !src1Props.compareFileProperties( sSnapshotPath ))
			{
				m_nChangeFile++;
				m_iFLPInterface.addUpdateFile( sLivePath, sRelativePath );
			}
		}
		// 1: compare time stamps
		else if ( m_nFilePropCheck == 1 )
		{
			File src1 = new File( sLivePath );
			File src2 = new File( sSnapshotPath );
			// Any difference in modification time, newer or older, counts as a change; equal times
			// report nothing.
			if ( src1.lastModified() != src2.lastModified() )
			{
				m_nChangeFile++;
				m_iFLPInterface.addUpdateFile( sLivePath, sRelativePath );
			}
		}
		else
		{
			// Mode 0, or any value other than 1 or 2, reports the file as new rather than updated,
			// so m_nNewFile goes up instead of m_nChangeFile.
			addNewFile( sLivePath, sRelativePath );
		}
	}
	private boolean canRecurse(String sRelativePathP)
	{
		if ( m_bDoRecursive )
		{
			return true;
		}
		// For now, looking for up to 1 directories in from here
		int nNumSlashes = new StringTokenizer(sRelativePathP, SLASH).countTokens();
		if ( WorkspaceUtils.traceDebug() )
		{
			WorkspaceUtils.traceDebug( "Recurse check: recLevel = " + m_nRecursionLevel +
				" tokens=" + nNumSlashes + " path=" + sRelativePathP );
		}
		// Example: with a base level of 2 ("site/docs"), "site/docs/a" has 3 tokens and 3 - 2 = 1
		// passes, while "site/docs/a/b" gives 2 and stops.
		if (( nNumSlashes - m_nRecursionLevel ) < 2)
		{
			return true;
		}
		return false;
	}
	/**
	 * Adds a slash only when the parent lacks one: ("a", "b") and ("a/", "b") both give "a/b".
	 */
	private String concatPath(String parent, String child)
	{
		String ret = "";
		if (parent.endsWith(SLASH))
		{
			ret = parent + child;
		}
		else
		{
			ret = parent + SLASH + child;
		}
		return ret;
	}
    /**
     * With no filters every entry is accepted. Otherwise a match yields m_bFilterInclude and a
     * miss yields its opposite. In include mode only matches pass; in exclude mode only misses
     * pass.
     */
    public boolean acceptFile( CdFile fileToAccept, String sFileName, String sToMatch )
    {
		boolean ret = true; // if neither filter is applied, accept all
    	String rel = sToMatch;
    	int nSubstringOffset = 0;

        if (( m_aExtFilters.size() == 0 ) && ( m_aFilenameFilters.size() == 0 ))
        {
			return ret;
        }
        if ( match( fileToAccept, sFileName, rel.substring(nSubstringOffset)))
        {
			ret = m_bFilterInclude;
        	if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug ("FileList.accept: file name matches, ret=" +
						(m_bFilterInclude ? "true" : "false" ));
			}
        }
        else
        {
        	ret = !m_bFilterInclude;
        	if ( WorkspaceUtils.traceDebug() )
			{
				WorkspaceUtils.traceDebug ("FileList.accept: neither name matches, ret=" +
					(!m_bFilterInclude ? "true" : "false" ));
			}
       }
        return ret;
    }
    /**
     * Returns true when a filter names the entry. Files are checked first against the extension
     * filters with endsWith; directories skip that step. A path filter then needs a prefix that
     * ends at a segment boundary: "docs" matches "docs" and "docs/a.txt" but not "docsold". The
     * loop continues after a miss and breaks on a hit, so any matching path filter gives true.
     */
    private boolean match( CdFile fileToAccept, String sFileName, String sToMatch )
    {
    	// This starting value is returned only when neither loop assigns bRet. In include mode the
    	// path filters are cleared, so a directory returns true here and is accepted.
    	boolean bRet = m_bFilterInclude;
    	// Check file extension list
    	String filter;
    	if ( fileToAccept.isDirectory() )
    	{
    		// Don't filter directories based on ext
    	}
    	else
    	{
    		for ( int i = 0; i < m_aExtFilters.size(); i++ )
    		{
    			filter = (String) m_aExtFilters.get(i);
    			bRet = sFileName.endsWith( filter );
    			if ( bRet )
    			{
    				return bRet;
    			}
    		}
    	}
    	for ( int n = 0; n < m_aFilenameFilters.size(); n++ )
    	{
    		filter = (String) m_aFilenameFilters.get(n);
			{
				sToMatch = sToMatch.replace('\\','/');
				bRet = sToMatch.startsWith( filter );
				if ( bRet )
				{
					if ( sToMatch.length() == filter.length() )
					{
						break;
					}
					if (( sToMatch.charAt( filter.length() ) == '/' ) || ( sToMatch.charAt( filter.length() ) == '\\' ))
					{
						break;
					}
					else
					{
						bRet = false;
					}
				}
			}
    	}
    	return bRet;
    }
	private void clearFilterData()
	{
	    setFilterData( null, false );
	}
	/**
	 * Inclusions take precedence; exclusions apply only when the inclusion text is blank. Returns
	 * the chosen list, or an empty string when neither is set, in which case the filter lists are
	 * not rebuilt.
	 */
	private String setFilter( CompareConstraints compareConstraints )
	{
		// The expression to use for include file name filtering.
		String includesRegExp = compareConstraints.getInclusions().trim();
	    
		// The expression to use for exclude file name filtering.
		String excludesRegExp = compareConstraints.getExclusions().trim();
	     
	    String toReturn = "";
	     
	    //Begin set up regexp list
	    m_bFilterInclude = false;
	    if( includesRegExp.length() > 0 )
	    { 
	    	m_perl5util = new Perl5Util();
	    	m_bFilterInclude   = true;
	    	toReturn          = includesRegExp;
	    	setFilterData( includesRegExp, m_bFilterInclude );
	    }
	    else if( excludesRegExp.length() > 0 )
	    {
	    	m_perl5util = new Perl5Util();	
	    	m_bFilterInclude   = false;
	    	toReturn          = excludesRegExp;
	    	setFilterData( excludesRegExp, m_bFilterInclude );
	    }
	    return toReturn;
	}
	/**
	 * Rebuilds both lists from a comma-separated spec. Tokens without '*' become path-prefix
	 * filters, tokens starting with "*." become extension filters minus the asterisk, and other
	 * wildcard tokens are dropped. Example: "*.html, docs/old, a*b" gives the extension ".html"
	 * and the path "docs/old". A null spec leaves both lists empty.
	 */
	private void setFilterData( String sFilterRegepxList, boolean bInclude )
	{
		// sFilter - Filter (comma separated)
		// bInclude - True for inclusion mode, false for exclusion mode
		if ( WorkspaceUtils.traceDebug() )
		{
			WorkspaceUtils.traceDebug( "FileListProcessor.setFilterData: sFilter=" + sFilterRegepxList +
				",bInclude=" + bInclude );
		}
		m_aFilenameFilters = new ArrayList();
		m_aExtFilters = new ArrayList();
		m_bFilterInclude = bInclude;
	
		if ( sFilterRegepxList == null )
		{
			return;
		}
		StringTokenizer listTokens = new StringTokenizer( sFilterRegepxList, COMMA );
		int nTokens = listTokens.countTokens();
		String s = null;
		int i = 0;
		for ( i = 0; i < nTokens; i++ )
		{
			s = listTokens.nextToken().trim();
			if ( s.indexOf( '*' ) == -1 )
			{
				m_aFilenameFilters.add( s );
			}
			else if ( s.startsWith("*."))
			{
				m_aExtFilters.add( s.substring(1) );
			}
		}
		if ( m_bFilterInclude )
		{
            		// if the filter is an include, it doesn't make sense to have exclude filenames.  If it was an 'exclude', then
            		// it is in fact making sense to specify an entire path and then only exclude files with a particular extension, some
            		// of which might be in that path.
			m_aFilenameFilters.clear();
		}
	}
}
