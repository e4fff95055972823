/*
 * Holds settings and file lists used for a comparison: source paths and files, a destination path,
 * lists of new, deleted and changed files, filter strings and flags. Each field has a setter and
 * getter that store or return it as given, with no checks. The copy constructor fills a new
 * instance through those pairs, so both instances end up holding the same Vector objects.
 */
package com.soltevo.contentdirector.util.FileDeltas;

import java.util.Vector;

/**
 * CompareConstraints - Small class for storing info used for indexing user content
 */
public class CompareConstraints {

	private String  m_szContent         = "";

	/**
	 * Each Vector field starts as a new empty Vector, so getters return non-null lists until a
	 * setter stores null.
	 */
	private Vector	m_vSrcURIPaths      = new Vector();

	private Vector	m_vSrcFList         = new Vector();
	/**
	 * Starts at 0; nothing here checks it against the size of the source file list.
	 */
	private int 	m_nSrcIndex         = 0;

	private String 	m_szDstPath         = "";
	private Vector	m_vNewFList         = new Vector();
	private Vector	m_vDeleteFList      = new Vector();
	private Vector	m_vChangeFList      = new Vector();

	private String 	m_szInclusions      = "";
	private String 	m_szExclusions      = "";

	private boolean m_bDeltasOnly       = false;
	private boolean m_bRecursiveSearch  = false;

	private boolean m_bReadyForDelete   = false;
	private String  m_szSrcLocOverride  = "";
	private int		m_nFilePropCheck    = 0;

	/**
	 * Leaves every field at its initializer: empty strings, empty Vectors, false flags and zero
	 * numbers.
	 */
	public CompareConstraints() {
	}

	/**
	 * A Copy Constructor
	 * @param pConstraints - An instance of class CompareConstraints
	 * Initialize: all data variables
	 */
	public CompareConstraints(CompareConstraints pConstraints) {

		// A null argument returns at once, leaving the copy with all the defaults of the
		// no-argument constructor.
		if ( this == pConstraints || pConstraints == null) return;

		setContent(pConstraints.getContent());

		// Stores the source's Vector itself, so adding to a list through either instance shows in
		// both.
		setSrcURIPaths(pConstraints.getSrcURIPaths());
		setSrcFList(pConstraints.getSrcFList());
		setSrcIndex(pConstraints.getSrcIndex());

		setDstPath(pConstraints.getDstPath());		
		setNewFList(pConstraints.getNewFList());
		setDeleteFList(pConstraints.getDeleteFList());
		setChangeFList(pConstraints.getChangeFList());

		// Strings, booleans and ints copied here need no deep copy, since Strings are immutable.
		setInclusions(pConstraints.getInclusions());
		setExclusions(pConstraints.getExclusions());

		setDeltasOnly(pConstraints.getDeltasOnly());
		setRecursiveSearch(pConstraints.getRecursiveSearch());

		setReadyForDelete(pConstraints.getReadyForDelete());
		setSouceLocationOverride(pConstraints.getSouceLocationOverride());

		setFilePropCheck(pConstraints.getFilePropCheck());
	}

	public void setContent( String szContent ) {

		m_szContent  = szContent;
	}

	/**
	 * Keeps the caller's Vector rather than copying it; later changes by the caller show through
	 * getSrcURIPaths.
	 */
	public void setSrcURIPaths( Vector vSrcURIPaths) {

		m_vSrcURIPaths  = vSrcURIPaths;
	}

	public void setSrcFList( Vector vSrcFList ) {

		m_vSrcFList  = vSrcFList;
	}

	public void setSrcIndex( int nSrcIndex ) {

		m_nSrcIndex  = nSrcIndex;
	}


	public void setDstPath( String szDstPath ) {

		m_szDstPath  = szDstPath;
	}

	public void setNewFList( Vector vNewList ) {

		m_vNewFList  = vNewList;
	}

	public void setDeleteFList( Vector vDeleteList ) {

		m_vDeleteFList  = vDeleteList;
	}

	public void setChangeFList( Vector vChangeList ) {

		m_vChangeFList  = vChangeList;
	}

	public void setInclusions( String szInclusions ) {

		m_szInclusions  = szInclusions;
	}

	public void setExclusions( String szExclusions ) {

		m_szExclusions  = szExclusions;
	}

	public void setDeltasOnly(boolean bDeltasOnly) {

		m_bDeltasOnly  = bDeltasOnly;
	}

	public void setRecursiveSearch(boolean bRecursiveSearch) {

		m_bRecursiveSearch  = bRecursiveSearch;
	}

	public void setReadyForDelete(boolean bReadyForDelete) {

		m_bReadyForDelete  = bReadyForDelete;
	}

	public void setSouceLocationOverride( String szSrcLocOverride) {

		m_szSrcLocOverride  = szSrcLocOverride ;
	}

	public void setFilePropCheck(int nFilePropCheck) {

		m_nFilePropCheck  = nFilePropCheck;
	}

	public String getContent() {

		return m_szContent;
	}

	/**
	 * Returns the stored Vector itself, so callers that modify it change this object's list.
	 */
	public Vector getSrcURIPaths() {

		return m_vSrcURIPaths;
	}

	public Vector getSrcFList() {

		return m_vSrcFList;
	}

	public int getSrcIndex() {

		return m_nSrcIndex;
	}

	public String getDstPath() {

		return m_szDstPath;
	}

	public Vector getNewFList() {

		return m_vNewFList;
	}

	public Vector getDeleteFList() {

		return m_vDeleteFList;
	}

	public Vector getChangeFList() {

		return m_vChangeFList;
	}

	public String getInclusions() {

		return m_szInclusions;
	}

	public String getExclusions() {

		return m_szExclusions;
	}

	public boolean getDeltasOnly() {

		return m_bDeltasOnly;
	}

	public boolean getRecursiveSearch() {

		return m_bRecursiveSearch;
	}

	public boolean getReadyForDelete() {

		return m_bReadyForDelete;
	}

	public String getSouceLocationOverride () {

		return m_szSrcLocOverride;
	}

	public int getFilePropCheck() {

		return m_nFilePropCheck;
	}
}
