/*
 * Holds one lock held by a database connection: the connection number, user id, table, lock type
 * and lock number. These are set through typed setters or through Object overloads that delegate
 * to them. toString dumps all five fields, and getMessage condenses them into one sentence.
 */
package com.soltevo.contentdirector.DbServer;

class DbLock {
	DbLock() {}

	public void setConnection(int b) {
		m_nConnection = b;
	}
	public void setUserid(String b) {
		m_szUserid = b;
	}
	public void setTableName(String b) {
		m_szTableName = b;
	}
	public void setLockType(String b) {
		m_szLockType = b;
	}
	public void setLockName(int b) {
		m_nLockName = b;
	}

	/**
	 * A null here stores -1 instead of throwing, so -1 in the output marks a missing value. A
	 * value that is not an Integer still throws ClassCastException.
	 */
	public void setConnection(Object b) {
		setConnection(b != null ? ((Integer)b).intValue() : -1);
	}
	public void setUserid(Object b) {
		setUserid((String)b);
	}
	public void setTableName(Object b) {
		setTableName((String)b);
	}
	public void setLockType(Object b) {
		setLockType((String)b);
	}
	public void setLockName(Object b) {
		setLockName(b != null ? ((Integer)b).intValue() : -1);
	}

	public String toString() {
		String szStruct = "";
		szStruct += "Connection: " + m_nConnection + CRLF;
		szStruct += "Userid: " + m_szUserid + CRLF;
		szStruct += "TableName: " + m_szTableName + CRLF;
		szStruct += "LockType: " + m_szLockType + CRLF;
		szStruct += "LockName: " + m_nLockName + CRLF;

		return szStruct;
	}

	public String getMessage()
	{
		String szStruct = "";
		// For example, connection 4 holding lock 7 on table "T" gives "Connection 4 has lock 7 on
		// table T" followed by the line separator.
		szStruct += "Connection " + m_nConnection;
		szStruct += " has lock " + m_nLockName;
		szStruct += " on table " + m_szTableName + CRLF;
		return szStruct;
	}
	private int m_nConnection = 0;
	private String m_szUserid = "";
	private String m_szTableName = "";
	private String m_szLockType = "";
	private int m_nLockName = 0;

    /**
     * This field is shared by all instances. It falls back to "\n" if reading line.separator
     * throws.
     */
    private static String CRLF = "\n";           // Newline character.
    static {
		try {
			// Set the newline character for this machine.
			CRLF = System.getProperty("line.separator");
		} catch (Exception e) {
		}
	}
}
