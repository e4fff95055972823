/*
 * Holds per-connection credentials: API version, user name, password, account id and two encrypted
 * keys. Key bytes are stored as Vectors of Byte objects, and each getter builds a fresh byte
 * array, so changing a returned array leaves the handle unchanged. reset clears every field in
 * place, and toString masks the password.
 */
package com.soltevo.contentdirector.api.jdk.CdApi;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the security information of a connection.
 */
public class CdHandle implements Serializable {
	static final long serialVersionUID = 1020;

	/**
	 * Leaves both key Vectors empty, so their getters return zero-length arrays until the keys are
	 * set.
	 */
	public CdHandle(int version, String username, String password, int nAccountId)
	{
		setVersion(version);
		setUsername(username);
		setPassword(password);
		setAccountId(nAccountId);
	}

	public CdHandle(CdHandle cdHandle)
	{
		// Check for self assignement
		if(this == cdHandle || cdHandle == null)
			return;
		// Reached only with a non-null source; a null one leaves the defaults of version 0, empty
		// strings, empty keys and account id -1.
		setVersion(cdHandle.getVersion());
		setUsername(cdHandle.getUsername());
		setPassword(cdHandle. getPassword());
		setAccountId(cdHandle.getAccountId());
		setEncryptedSessionKey(cdHandle.getEncryptedSessionKey());
		setEncryptedKey(cdHandle.getEncryptedKey());

	}
	public void setVersion(int version)
	{
		m_version = version;
	}

	public void setUsername(String username)
	{
		m_szUsername = username;
	}

	public void setPassword(String password)
	{
		m_szPassword = password;
	}

	public void setAccountId(int nAccountId)
	{
		m_nAccountId = nAccountId;
	}
	/**
	 * Replaces the previous Vector rather than appending to it; a null array throws
	 * NullPointerException when its length is read.
	 */
	public void setEncryptedSessionKey(byte[] bEncryptedSessionKey)
	{
		// store the bytes as a Vector of Byte objects
		m_encryptedSessionKey = new Vector(bEncryptedSessionKey.length);
		for(int i = 0; i < bEncryptedSessionKey.length; i++)
		{
			m_encryptedSessionKey.add(new Byte(bEncryptedSessionKey[i]));
		}
	}

	public void setEncryptedKey(byte[] bEncryptedKey)
	{
		// store the bytes as a Vector of Byte objects
		m_encryptedKey = new Vector(bEncryptedKey.length);
		for(int i = 0; i < bEncryptedKey.length; i++)
		{
			m_encryptedKey.add(new Byte(bEncryptedKey[i]));
		}
	}

	public int getVersion()
	{
		return m_version;
	}

	public String getUsername()
	{
		return m_szUsername;
	}

	public String getPassword()
	{
		return m_szPassword;
	}

	public byte[] getEncryptedSessionKey()
	{
		// rebuild a byte array from the stored Byte objects
		byte[] retBytes = new byte[m_encryptedSessionKey.size()];
		for(int i = 0; i < m_encryptedSessionKey.size(); i++)
		{
			retBytes[i] = ((Byte)m_encryptedSessionKey.get(i)).byteValue();
		}
		return retBytes;
	}

	public byte[] getEncryptedKey()
	{
		// rebuild a byte array from the stored Byte objects
		byte[] retBytes = new byte[m_encryptedKey.size()];
		for(int i = 0; i < m_encryptedKey.size(); i++)
		{
			retBytes[i] = ((Byte)m_encryptedKey.get(i)).byteValue();
		}
		return retBytes;
	}

	public int getAccountId()
	{
		return m_nAccountId;
	}

	public void reset()
	{
		// Version 0 differs from CdApi.VERSION, so a reset handle fails the version check that
		// CdApi runs before most calls.
		m_version = 0;
		m_szUsername = "";
		m_szPassword = "";
		// Clears the Vectors in place; a copy made earlier with the copy constructor keeps its
		// keys because it holds separate Vectors.
		m_encryptedSessionKey.removeAllElements();
		m_encryptedKey.removeAllElements();
		m_nAccountId = -1;
	}

	public String toString()
	{
		String toString = new String();

		toString = toString + "Version: " + m_version + "\n";
		toString = toString + "Username: " + m_szUsername + "\n";
		// The password is masked in this text.
		toString = toString + "Password: " + "********" + "\n";
		toString = toString + "AccountId: " + m_nAccountId + "\n";

		return toString;
	}

	//
	// Private attributes
	//
	private int m_version 				= 0;
	private String m_szUsername     	= "";
	private String m_szPassword     	= "";
	private Vector m_encryptedSessionKey = new Vector();
	private Vector m_encryptedKey 		= new Vector();
	private int m_nAccountId 			= -1;

	private int UNSET_ID;
}
