package com.soltevo.contentdirector.util.FileDeltas;

/**
 * CompareActions - Small class for storing info about what to do with a file during indexing
 */
public class CompareActions {

	/**
	 * The action type starts at 0 and the error string starts empty, so getErrorStr never returns
	 * null unless setSetError is passed null.
	 */
	private int			m_nActionType  = 0;
	private FileObject	m_FileObject   = null;
	private String 		m_szErrorStr   = "";

	public CompareActions() {}
	
	/**
	 * A Copy Constructor
	 * @param pAction - An instance of class CompareActions
	 * Initialize: m_nActionType and m_FileObject
	 */
	public CompareActions( CompareActions pAction ) {

		// Copying an instance onto itself would change nothing, so it returns early.
		if ( pAction == this ) return;

		// Only the type and the file object are copied; the error string keeps its empty default.
		// The file object is shared by reference, not duplicated.
		m_nActionType = pAction.m_nActionType;
		m_FileObject  = pAction.m_FileObject ;
	};

	/**
	 * Overloaded Constructor
	 * @param nActionType - Index Action
	 * @param pFileObject - A Reference to the index file object
	 * Initialize: m_nActionType and m_FileObject
	 */
	public CompareActions( int nActionType, FileObject pFileObject ) {

		m_nActionType = nActionType;
		m_FileObject  = pFileObject ;
	};


	/**
	 * Method to set the action type and fileobject all in one 
	 * @param nActionType - Index Action
	 * @param pFileObject - A Reference to the index file object
	 */
	public void setCompareActions(int nActionType, FileObject pFileObject ) {

		m_nActionType = nActionType;
		m_FileObject  = pFileObject ;
	}

	/**
	 * Method to set the action type  
	 * @param nActionType - Index Action
	 */
	public void setType(int nActionType) {

		m_nActionType = nActionType;
	}

	/**
	 * Method to set the fileobject
	 * @param pFileObject - A Reference to the index file object
	 */
	public void setFileObject(FileObject pFileObject) {

		m_FileObject  = pFileObject ;
	}

	/**
	 * Method to set the both the action type and the error string 
	 * @param nActionType - Index Action
	 * @param szErrorStr  - An  error string which tells why the index action failed
	 */
	public void setSetError(int nActionType, String szErrorStr) {

		// The file object is left unchanged here, so an error action may still carry the file it
		// failed on.
		m_nActionType = nActionType;
		m_szErrorStr  = szErrorStr ;
	}

	public int getType() {

		return m_nActionType;
	}

	public FileObject getFileObject() {

		return m_FileObject ;
	}

	public String getErrorStr() {

		return m_szErrorStr ;
	}
}
