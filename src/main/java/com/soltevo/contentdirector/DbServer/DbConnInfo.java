/*
 * Holds the status of one database connection in fifteen fields. Each field has a typed setter and
 * an Object overload that casts or unboxes its argument and then calls the typed setter. toString
 * prints every field on its own "Name: value" line, and getMessage reduces the record to one line
 * saying what the connection is blocked on. The fields start at 0 or the empty string, so a field
 * that was never set prints that default.
 */
package com.soltevo.contentdirector.DbServer;

class DbConnInfo {
	DbConnInfo() {}

	public void setNumber(int b) {
		m_nNumber = b;
	}
	public void setName(String b) {
		m_szName = b;
	}
	public void setUserid(String b) {
		m_szUserid = b;
	}
	public void setDbNumber(int b) {
		m_nDbNumber = b;
	}
	public void setLastReqTime(String b) {
		m_szLastReqTime = b;
	}
	public void setProcessTime(String b) {
		m_szProcessTime = b;
	}
	public void setPort(int b) {
		m_nPort = b;
	}
	public void setReqType(String b) {
		m_szReqType = b;
	}
	public void setCommLink(String b) {
		m_szCommLink = b;
	}
	public void setNodeAddr(String b) {
		m_szNodeAddr = b;
	}
	public void setLastIdle(int b) {
		m_nLastIdle = b;
	}
	public void setCurrTaskSw(int b) {
		m_nCurrTaskSw = b;
	}
	public void setBlockedOn(int b) {
		m_nBlockedOn = b;
	}
	public void setLockName(int b) {
		m_nLockName = b;
	}
	public void setUncmtOps(int b) {
		m_nUncmtOps = b;
	}

	/**
	 * The Integer-taking overloads cast and then unbox, so a null argument throws
	 * NullPointerException and any other type throws ClassCastException, and the field keeps its
	 * old value in both cases.
	 */
	public void setNumber(Object b) {
		setNumber(((Integer)b).intValue());
	}
	/**
	 * The String-taking overloads only cast, so null passes through and toString later prints it
	 * as "null".
	 */
	public void setName(Object b) {
		setName((String)b);
	}
	public void setUserid(Object b) {
		setUserid((String)b);
	}
	public void setDbNumber(Object b) {
		setDbNumber(((Integer)b).intValue());
	}
	public void setLastReqTime(Object b) {
		setLastReqTime((String)b);
	}
	public void setProcessTime(Object b) {
		setProcessTime((String)b);
	}
	public void setPort(Object b) {
		setPort(((Integer)b).intValue());
	}
	public void setReqType(Object b) {
		setReqType((String)b);
	}
	public void setCommLink(Object b) {
		setCommLink((String)b);
	}
	public void setNodeAddr(Object b) {
		setNodeAddr((String)b);
	}
	public void setLastIdle(Object b) {
		setLastIdle(((Integer)b).intValue());
	}
	public void setCurrTaskSw(Object b) {
		setCurrTaskSw(((Integer)b).intValue());
	}
	public void setBlockedOn(Object b) {
		setBlockedOn(((Integer)b).intValue());
	}
	public void setLockName(Object b) {
		setLockName(((Integer)b).intValue());
	}
	public void setUncmtOps(Object b) {
		setUncmtOps(((Integer)b).intValue());
	}

	/**
	 * Builds the text one line per field, each ending with the platform line separator. For
	 * example, a record numbered 3 named "a" begins "Number: 3", then "Name: a" on the next line.
	 */
	public String toString() {
		String szStruct = "";
		szStruct += "Number: " + m_nNumber + CRLF;
		szStruct += "Name: " + m_szName + CRLF;
		szStruct += "Userid: " + m_szUserid + CRLF;
		szStruct += "DbNumber: " + m_nDbNumber + CRLF;
		szStruct += "LastReqTime: " + m_szLastReqTime + CRLF;
		szStruct += "ProcessTime: " + m_szProcessTime + CRLF;
		szStruct += "Port: " + m_nPort + CRLF;
		szStruct += "ReqType: " + m_szReqType + CRLF;
		szStruct += "CommLink: " + m_szCommLink + CRLF;
		szStruct += "NodeAddr: " + m_szNodeAddr + CRLF;
		szStruct += "LastIdle: " + m_nLastIdle + CRLF;
		szStruct += "CurrTaskSw: " + m_nCurrTaskSw + CRLF;
		szStruct += "BlockedOn: " + m_nBlockedOn + CRLF;
		szStruct += "LockName: " + m_nLockName + CRLF;
		szStruct += "UncmtOps: " + m_nUncmtOps + CRLF;

		return szStruct;
	}

	/**
	 * For example, connection 5 with BlockedOn 2 gives "Connection 5 blocked on 2" followed by the
	 * separator; if BlockedOn was never set, the message says "blocked on 0".
	 */
	public String getMessage()
	{
		String szStruct = "";
		szStruct += "Connection " + m_nNumber + " blocked on " + m_nBlockedOn + CRLF;
		return szStruct;
	}
	private int m_nNumber = 0;
	private String m_szName = "";
	private String m_szUserid = "";
	private int m_nDbNumber = 0;
	private String m_szLastReqTime = "";
	private String m_szProcessTime = "";
	private int m_nPort = 0;
	private String m_szReqType = "";
	private String m_szCommLink = "";
	private String m_szNodeAddr = "";
	private int m_nLastIdle = 0;
	private int m_nCurrTaskSw = 0;
	private int m_nBlockedOn = 0;
	private int m_nLockName = 0;
	private int m_nUncmtOps = 0;

    /**
     * This field is static, so every instance shares it. The static block below replaces it with
     * the line.separator property, and if reading that property throws, "\n" remains.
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
