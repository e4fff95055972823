/*
 * Serves mime type records to remote callers by turning each IMimeType call into a stored
 * procedure run through the DbServer that the constructor stores. Reads go through jSelectProc,
 * and their result rows are read back from an SMBuffer by column and row index. Writes go through
 * jRunProc, and its integer code is passed back to the caller. No api method lets an exception
 * escape: each one traces the failure when tracing is enabled and returns a default instead, such
 * as -1, null, an empty string or an empty or partly filled vector.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
**	Class MimeTypeApi
**
**	This class uses the CdBaseApi class as a base class and implements 
**	the IMimeType api to act as a server for mime type objects.
**	
**	The IMimeType api calls are carried out through stored procedures
**	run by the DbServer.
**
**	@see CdBaseApi
**	@see IMimeType
**	@see MimeType
**	@see DbServer
**	@see SMBuffer
**/

public class MimeTypeApi extends CdBaseApi implements IMimeType
{
	//	Class variables
	DbServer	m_DbServer;

	/**
	**	MimeTypeApi()
	**
	**	Binds this api under the given name and keeps a reference
	**	to the DbServer it works with.
	**
	**	Arguments				Description
	**	---------				-----------
	**	String BindingName		Unique name that will be used to
	**							identify this object instance
	**
	**	DbServer DbServer		A java object reference back to the
	**							DbServer that the object is working
	**							with.
	**/
	public MimeTypeApi( String BindingName, DbServer DbServer ) throws RemoteException
	{
		// The DbServer argument is dereferenced here, so a null DbServer fails with a
		// NullPointerException before any binding is tried.
		super( DbServer.getComponentId(), 5, BindingName );
		try 
		{
			//	Bind this api under the given name.
			BaseUtils.bindApi( BindingName, this );
		}
		catch( Exception e )
		{
			// Any other binding failure is rewrapped with only its message kept, so
			// RemoteException is the only checked failure the constructor reports.
			if( e instanceof RemoteException )
				throw (RemoteException) e;
			else
				throw new RemoteException(e.getMessage());
		}

		// Every api method below routes its stored procedure calls through this reference.
		m_DbServer = DbServer;
	}

	
	/**
	 * Runs cmpMimeTypeGet with the id and deleted flag and builds one MimeType per result row.
	 * getAll passes (0,0) and getSingle passes (id,0). The vector is created before the try block,
	 * so an exception returns the rows built so far, or an empty vector, and never null.
	 */
	private Vector doGet(int mimeTypeId, int mimeTypeDeleted )
	{
		Vector 		MimeTypeVector 	= new Vector();
		MimeType	MimeType 		= null;
		SMBuffer	SMBuffer 		= null;
		String 		procname 		= "";
		Vector		paramsVector 	= null;
		int			i				= 0;
		int			col				= 0;

		try
		{
			procname = "cmpMimeTypeGet";
			paramsVector = new Vector();
			paramsVector.add( new Integer(mimeTypeId) );
			paramsVector.add( new Integer(mimeTypeDeleted) );

			// A null buffer makes getRecordCount throw a NullPointerException, which is caught
			// below and leaves the vector empty.
			SMBuffer = m_DbServer.jSelectProc( procname, paramsVector );
			//	Columns: id, file extension, mime type, system default, deleted, last modified.
			for( i=0; i<SMBuffer.getRecordCount(); i++ )
			{
				MimeType = new MimeType();
				// col is reset for each row, so getData(col++, i) walks columns 0 to 5 in the
				// listed order. A change to the procedure's column order must be mirrored here, or
				// a cast fails and the loop stops at that row.
				col = 0;
				MimeType.setId					( (Integer) SMBuffer.getData(col++,i) );
				MimeType.setFileExtension		( (String)  SMBuffer.getData(col++,i) );
				MimeType.setMimeTypeStr			( (String)  SMBuffer.getData(col++,i) );
				// intValue on a null cell throws, which ends the loop with only the earlier rows
				// kept.
				MimeType.setIsSystemDefault		( ((Integer) SMBuffer.getData(col++,i)).intValue());
				MimeType.setIsDeleted			( ((Integer) SMBuffer.getData(col++,i)).intValue());
				MimeType.setLastModified		( (Date)    SMBuffer.getData(col++,i) );
				MimeTypeVector.add( MimeType );
			}
			paramsVector.removeAllElements();
			paramsVector	= null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}
	
		return MimeTypeVector;
	}
	
	public Vector getAll() throws RemoteException
	{
		// Passes id 0 and deleted 0 to doGet and returns its vector unchanged.
		return( doGet(0,0) );
	}
	
	/**
	 * Returns the row only when doGet yields exactly one. Zero rows, for example an unknown id or
	 * a failed query, and several rows both give null with a warning.
	 */
	private MimeType getSingle( int mimeTypeId )
	{
		MimeType mimeType = null;
		Vector MimeTypeVector = null;

		MimeTypeVector = doGet( mimeTypeId, 0 );
		if( MimeTypeVector.size() == 1 )
			mimeType = (MimeType) MimeTypeVector.elementAt(0);
		else
			if( traceWarning() )
				traceWarning("Not exactly one row returned ("+MimeTypeVector.size()+"), cannot get mimeType "+mimeTypeId);

		// The chosen element is already held in mimeType, so emptying the vector does not affect
		// the returned object.
		MimeTypeVector.removeAllElements();
		MimeTypeVector	= null;

		return mimeType;
	}
	
	/**
	 * Returns null unless exactly one record matches the id.
	 */
	public MimeType get( int mimeTypeId ) throws RemoteException
	{
		return getSingle( mimeTypeId );
	}


	/**
	 * Sends the extension and mime string to cmpMimeTypeCreate and expects one row whose first
	 * column is the new id. A null buffer, a row count other than 1, a returned id of -1 or an
	 * exception all leave -1.
	 */
	public int create(MimeType mimeType) throws RemoteException
	{
		String			procname = "";
		SMBuffer 		SMBuffer = null;
		Vector			paramsVector = null;
		Integer			id = new Integer(-1);
		int				recordCount = -1;
		int				returnValue = -1;

		try
		{
			procname = "cmpMimeTypeCreate";
			paramsVector = new Vector();
			paramsVector.add( mimeType.getFileExtension() );
			paramsVector.add( mimeType.getMimeTypeStr() );

			// The null buffer is checked first, so getRecordCount is never called on null.
			if( (SMBuffer = m_DbServer.jSelectProc( procname, paramsVector )) == null )
			{
				if( traceWarning() )
					traceWarning("Could not create mimeType "+mimeType.getFileExtension()+".  Result buffer is null.");
			}
			else if( (recordCount = SMBuffer.getRecordCount()) != 1 )
			{
				if( traceWarning() )
					traceWarning("Could not create mimeType "+mimeType.getFileExtension()+".  Did not get back exactly one row, got "+recordCount+" instead");
			}
			else if( (id = (Integer) SMBuffer.getData(0,0)).intValue() == -1 )
			{
				if( traceWarning() )
					traceWarning("Could not create mimeType "+mimeType.getFileExtension()+".  Got back a bad id = "+id);
			}
			else
			{
				// Only this branch changes returnValue; for example, one row holding id 42 returns
				// 42.
				returnValue = id.intValue();
			}

			paramsVector.removeAllElements();
			paramsVector = null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}

		return returnValue;
	}

	
	/**
	 * Returns jRunProc's code as it is. Only -1 is traced as a failure, and an exception before
	 * the call returns leaves -1.
	 */
	public int modify(MimeType mimeType) throws RemoteException
	{
		String		procname = "";
		Vector		paramsVector = null;
		int			retval = -1;

		try
		{
			procname = "cmpMimeTypeModify";
			paramsVector = new Vector();
			paramsVector.add( new Integer(mimeType.getId()) );
			paramsVector.add( mimeType.getFileExtension() );
			paramsVector.add( mimeType.getMimeTypeStr() );

			if( (retval = m_DbServer.jRunProc( procname, paramsVector )) == -1 )
			{
				if( traceWarning() )
					traceWarning("Could not modify mimeType "+mimeType.getFileExtension());
			}

			paramsVector.removeAllElements();
			paramsVector = null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}

		return retval;
	}

	/**
	 * Unlike modify, any code other than 0 is traced as a failure. The code itself is still
	 * returned, or -1 if an exception occurs first.
	 */
	public int delete(int mimeTypeId) throws RemoteException
	{
		String			procname = "";
		Vector			paramsVector = null;
		int				retcode = -1;

		try
		{
			procname = "cmpMimeTypeDelete";
			paramsVector = new Vector();
			paramsVector.add( new Integer(mimeTypeId) );

			if( (retcode = m_DbServer.jRunProc( procname, paramsVector )) != 0 )
			{
				if( traceWarning() )
					traceWarning("Could not delete mimeType "+mimeTypeId);
			}

			paramsVector.removeAllElements();
			paramsVector = null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}

		return retcode;
	}

	/**
	 * Same contract as delete, but runs cmpMimeTypeDeletePerm.
	 */
	public int deletePerm(int mimeTypeId) throws RemoteException
	{
		String			procname = "";
		Vector			paramsVector = null;
		int				retcode = -1;

		try
		{
			procname = "cmpMimeTypeDeletePerm";

			paramsVector = new Vector();
			paramsVector.add( new Integer(mimeTypeId) );

			if( (retcode = m_DbServer.jRunProc( procname, paramsVector )) != 0 )
			{
				if( traceWarning() )
					traceWarning("Could not deletePerm mimeType "+mimeTypeId);
			}

			paramsVector.removeAllElements();
			paramsVector = null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}

		return retcode;
	}

	/**
	 * Runs cmpMimeTypeReset with no parameters and traces any code other than 0.
	 */
	public int reset() throws RemoteException
	{
		String			procname = "";
		int				retcode = -1;
		Vector			paramsVector = null;

		try
		{
			procname = "cmpMimeTypeReset";
			paramsVector = new Vector();

			if( (retcode = m_DbServer.jRunProc( procname, paramsVector )) != 0 )
			{
				if( traceWarning() )
					traceWarning("Could not reset mimeTypes to default ");
			}

			paramsVector.removeAllElements();
			paramsVector = null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}

		return retcode;
	}

	/**
	 * Returns the first column of the single matching row. A null buffer, a row count other than 1
	 * or an exception gives an empty string, and null comes back only if that cell holds null.
	 */
	public String lookup( String fileExtension ) throws RemoteException
	{
		String			procname = "";
		String			mimeTypeStr = "";
		Vector			paramsVector = null;
		SMBuffer		SMBuffer = null;

		procname = "cmpMimeTypeLookup";
		paramsVector = new Vector();

		try
		{
			paramsVector.add( fileExtension );

			if( (SMBuffer = m_DbServer.jSelectProc( procname, paramsVector )) != null )
			{
				if( SMBuffer.getRecordCount() == 1 )
					mimeTypeStr = (String) SMBuffer.getData(0,0);
				else
					if( traceWarning() )
						traceWarning("Not exactly one row returned ("+SMBuffer.getRecordCount()+"), cannot get mime type for fileExtension = "+fileExtension);
			}
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}
		finally
		{
			// Clearing in finally runs on the exception path too, whereas the methods above skip
			// the clearing when an exception is thrown.
			if( paramsVector != null )
			{
				paramsVector.removeAllElements();
				paramsVector	= null;
			}
		}

		return mimeTypeStr;
	}
	
	/**
	 * Expects one row holding one Date. A null buffer, a row count other than 1, a null date or an
	 * exception all return null.
	 */
	public Date getLatestLastModified() throws RemoteException
	{
		Date			latestLastModified	= null;
		SMBuffer		SMBuffer			= null;
		int				recordCount			= -1;
		String			procname			= "";
		Date			date				= null;
		Vector			paramsVector		= null;
		
		try
		{
			//	Get the latest last modified timestamp among the current mime types.
			procname = "cmpMimeTypeGetLatestLastModified";
			paramsVector = new Vector();

			if( (SMBuffer = m_DbServer.jSelectProc( procname, paramsVector )) == null )
			{
				if( traceWarning() )
					traceWarning("Could not get the latest last modified time for the current mime types.  Result buffer is null.");
			}
			else if( (recordCount = SMBuffer.getRecordCount()) != 1 )
			{
				if( traceWarning() )
					traceWarning("Could not get the latest last modified time for the current mime types.  Did not get back exactly one row, got "+recordCount+" instead");
			}
			else if( (date = (Date) SMBuffer.getData(0,0)) == null )
			{
				if( traceWarning() )
					traceWarning("Could not get the latest last modified time for the current mime types.  Got back a null date.");
			}
			else
			{
				// For example, a single row holding a date returns that Date object.
				latestLastModified = date;
			}

			paramsVector.removeAllElements();
			paramsVector = null;
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}

		return( latestLastModified );
	}
	
	/**
	 * Returns the counter from the first column of a single row, or -1 on any failure.
	 */
	public int getEditCounter() throws RemoteException
	{
		int				editCounter		= -1;
		int				returnValue		= -1;
		SMBuffer		buffer			= null;
		String			procname		= "";
		int				recordCount		= -1;
		int				tempEditCounter	= -1;
		Vector			paramsVector	= null;
		
		//	Get the edit counter for the mime types.
		procname = "cmpMimeTypeGetEditCounter";
		paramsVector = new Vector();

		try
		{
			if( (buffer = m_DbServer.jSelectProc( procname, paramsVector )) == null )
			{
				// Throwing here instead of warning sends the null-buffer and row-count failures
				// into the catch below, so they are traced as exceptions and the result stays -1.
				throw new Exception( "Could not get the edit counter for the current mime types.  Result buffer is null." );
			}
			else if( (recordCount = buffer.getRecordCount()) != 1 )
			{
				throw new Exception( "Could not get the edit counter for the current mime types.  Did not get back exactly one row, got "+recordCount+" instead" );
			}
			else
			{
				// A null or non-Integer cell also throws here and leaves editCounter at -1.
				tempEditCounter = ((Integer) buffer.getData(0,0)).intValue();
				editCounter = tempEditCounter;
			}
		}
		catch(Exception e)
		{
			//	Trace exceptions when enabled.
			if( traceException() )
				traceException( e );
		}
		finally
		{
			if( paramsVector != null )
			{
				paramsVector.removeAllElements();
				paramsVector	= null;
			}
		}

		return( editCounter );
	}
	
}
