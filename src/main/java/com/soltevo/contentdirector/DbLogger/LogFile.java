/*
 * Appends log text to a file named from PREFIX, the digit 0 and EXTENSION, inside a log root
 * directory, flushing after each write so size() reports the current on-disk length. On
 * construction, the directory comes from the namespace "path_logs" property, then ./logs, then "."
 * if creating it fails; the file opens in append mode. setLogRootDir creates the new directory,
 * recomputes the path, closes the current writer and opens a new one.
 */
package com.soltevo.contentdirector.DbLogger;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Continuous log file writer for dblogger.
 */

class LogFile
{
	static final String PREFIX = "CDLog.";
	static final String EXTENSION = "";

	private static final String DEFAULT_NAME = PREFIX + 0 + EXTENSION;

	private BufferedWriter	m_BWriter							= null;
	private String			m_szDefaultLogFilename	= null;

	private String			m_szLogRootDir					= null;
	private String			m_szFilename						= null;


	LogFile() throws Exception
	{
		init(getDefaultLogFilename());
	}

	String getLogfileName()
	{
		return m_szFilename;
	}


	long size() throws Exception
	{
		try 
		{
			m_BWriter.flush();
		}
		catch ( Exception e ) { throw e; }

		// The flush before this means buffered text is counted in the returned length.
		return new File(m_szFilename).length();
	}

	void close() throws Exception
	{
		try 
		{
			m_BWriter.close();
		}
		catch ( Exception e ) { throw e; }
	}


	void setLogRootDir(String szLogRootDir) throws Exception
	{
		this.m_szLogRootDir = szLogRootDir;
		createLogDir();
		setDefaultLogFilename();
		close();
		// init opens a writer only when m_BWriter is null, so without this reset the closed writer
		// would be kept and later writes would fail.
		m_BWriter = null;
		init(m_szDefaultLogFilename);
	}


	void write(String s) throws Exception
	{
		try 
		{
			m_BWriter.write(s);
			m_BWriter.flush();
		}
		catch ( Exception e ) { throw e; }
	}


	void createLogDir() throws Exception
	{
		if (m_szLogRootDir == null)
		{
			m_szLogRootDir = ".";
		}

		BaseUtils.createDirIfNecessary(m_szLogRootDir);
	}


	private void init(String szFilename) throws Exception
	{
		this.m_szFilename = szFilename;
		FileOutputStream 	fileOutputStream = null;
		try
		{
			if (m_BWriter == null)
			{
				// Append mode keeps earlier entries when the same file is reopened.
				fileOutputStream = new FileOutputStream(szFilename, true); // true means "append"
				m_BWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
			}
		}
        catch ( Exception e ) { throw e; }
	}


	private void setDefaultLogFilename()
	{
		if (m_szLogRootDir == null)
		{
			// ask the namespace for the logroot, otherwise set it to "./logs"
			m_szLogRootDir = NamespaceFactory.getNamespace().getProperty("path_logs");
			if (m_szLogRootDir == null)
			{
				m_szLogRootDir = "." + File.separator + "logs";
			}

			try
			{
				createLogDir();
			}
			catch(Exception e)
			{
				// A directory that cannot be created falls back to the current directory.
				m_szLogRootDir = ".";
			}
		}

		m_szDefaultLogFilename = new File(m_szLogRootDir,DEFAULT_NAME).getAbsolutePath();
	}


	private String getDefaultLogFilename()
	{
		setDefaultLogFilename();
		return m_szDefaultLogFilename;
	}
}
