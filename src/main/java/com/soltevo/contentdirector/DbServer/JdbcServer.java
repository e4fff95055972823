package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IKillDb;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;
import com.soltevo.contentdirector.util.Sleeper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

/** The base class which all database servers should derive from.  This class
  * provides methods to modify the database via JDBC.  The child class just
  * has to provide a connection URL, database userid, and password and this
  * class should be able to view or modify the database.
  */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JdbcServer extends CdBaseServer implements IKillDb {
	/** Constructor */
	protected JdbcServer(String name, int port, String[] args) {
		super(name, port, args);
	}

	/** Executes a select statement and returns all the records retrieved.
	  * @param szQuery is the name of the stored procedure to call.
	  * @param vArgs is a vector of complex data types (Long, String, float...),
	  *        one for each argument to the stored procedure.  The order of the
	  *        arguments in this vector should be the same as the order of the
	  *        arguments as defined in the stored procedure itself.
	  * @return an array of rows.
	  */
	public SMBuffer jSelectProc(String szQuery, Vector vArgs) {
		Connection db = null;
		SMBuffer smb = null;

		try {
			// Get a pooled database connection:
			db = getConn();

			// Failure?
			if(db != null) {
				smb = jSelectProcImpl(db, szQuery, vArgs);
			}
		}
		catch(SQLException sqle) {
			processSQLException(sqle);
		}
		catch(Exception e) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}
		finally {
			if (db != null) {
				// The connection goes back to the pool even when the call failed, so the Impl
				// methods must not close it.
				m_connMgr.freeConnection(m_szConnUrl, db);
			}
		}

		return smb;
	}

	/** Executes a select statement and returns all the records retrieved.
	  * @param db a db Connection.
	  * @param szQuery is the name of the stored procedure to call.
	  * @param vArgs is a vector of complex data types (Long, String, float...),
	  *        one for each argument to the stored procedure.  The order of the
	  *        arguments in this vector should be the same as the order of the
	  *        arguments as defined in the stored procedure itself.
	  * @return an array of rows.
	  */
	public SMBuffer jSelectProcImpl(Connection db, String szQuery,
	                                           Vector vArgs) {
		SMBuffer smb = null;

		// If no open database connection, then...
		if (db == null)
			return smb;

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"BeginSelect");

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		CallableStatement stmt = null;
		ResultSet resultSet = null;

		// Try to do the select:
		try {
			// Create a statement:
			String szPrepStmt = "{call " + szQuery;
			// Builds the JDBC escape call: with 2 arguments "{call p(?, ?)}"; with none, "{call
			// p}" with no parentheses.
			if (vArgs.size() > 0) {
				for (int i=0;i<vArgs.size();i++) {
					if (0==i)
						szPrepStmt += "(?";
					else
						szPrepStmt += ", ?";
				}
				szPrepStmt += ")";
			}
			szPrepStmt += "}";

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"PrepStmt:" + szPrepStmt);

			// Prepare the call:
			stmt = db.prepareCall(szPrepStmt);

			// Supply all call arguments:
			for (int i=0; i < vArgs.size(); i++) {
				// A null element leaves its placeholder unset, so the driver will normally fail
				// the execute rather than send NULL.
				Object obj = vArgs.elementAt(i);

				// Only allow non-null objects:
				if (obj != null) {
					// Check Tracing mode:
			        if (traceDebug()) traceDebug(21,"AddArg:"+i+":"+obj);

					// Add an 'in' argument:
					stmt.setObject(i+1, obj);
				}
				else {
					// Display arguments:
			        if (traceFailure()) traceFailure("NullArgNotAllowed:" + i);
				}
			}

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"ExecSelect:"+szQuery);

			// Query the database:
			long startTime=System.currentTimeMillis();
			// Only the first result set is read; further results or update counts are ignored.
			resultSet = stmt.executeQuery();

			// Check for trace mode:
			if (traceDebug()) traceDebug(21,"DoneSelect:"
			   +szQuery+":"+(System.currentTimeMillis()-startTime));

			// Fill the vector of records:
			smb = putResultSetIntoSMBuffer(resultSet);

			// Debug:
    		if (traceDebug()) traceDebug(21,
			    "NumRows:" + smb.getRecordCount());
		}
		catch ( SQLException e ) {
			// Log an error:
			processSQLException(e);

			// Check for deadlock exception
			checkDeadlockSituation(szQuery, e);

			// No result:
			return null;
		}
		catch ( Exception e ) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);

			// No result:
			return null;
		}
		finally {
			// Cleanup:
			if ( resultSet != null ) {
				try {
					// Close the result set.
					resultSet.close();
				}
				catch ( SQLException e ) {
					processSQLException(e);
				}
			finally {
					// Remove local reference:
					resultSet = null;
				}
			}

			if ( stmt != null ) {
				try {
					// Check for trace mode:
					if (traceDebug()) traceDebug(21,"CloseStmt:"+szQuery);

					// Close the query statement:
					stmt.close();
				}
				catch ( SQLException e ) {
					processSQLException(e);
				}
				finally {
					// Remove local reference:
					stmt = null;
				}
			}
		}

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"ExitSelect");

		// Return the result:
		return smb;
	}

	/** Executes a select statement and returns all the records retrieved.
	  * @param szQuery is the name of the stored procedure to call.
	  * @param vArgs is a vector of complex data types (Long, String, float...),
	  *        one for each argument to the stored procedure.  The order of the
	  *        arguments in this vector should be the same as the order of the
	  *        arguments as defined in the stored procedure itself.
	  * @param vInOutArgTypes is a vector of Integer JDBC types of the arguments to be registered as 'out' params.
	  * @param vInOutArgs is a vector to hold the values of any 'out' parameters.
	  * @return an array of rows.
	  */
	public SMBuffer jSelectOutProc(String szQuery, Vector vArgs,
	                                          Vector vInOutArgTypes,
	                                          Vector vInOutArgs) {
		SMBuffer smb = null;

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		Connection db = null;

		try {
			// Get a pooled database connection:
			db = getConn();

			// Failure?
			if(db != null) {
				smb = jSelectProcOutImpl(db, szQuery, vArgs, vInOutArgTypes, vInOutArgs);
			}
		}
		catch(SQLException sqle) {
			processSQLException(sqle);
		}
		catch(Exception e) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}
		finally {
			if (db != null) {
				m_connMgr.freeConnection(m_szConnUrl, db);
			}
		}

		return smb;
	}

	/** Executes a select statement and returns all the records retrieved.
	  * @param db a db Connection.	  
	  * @param szQuery is the name of the stored procedure to call.
	  * @param vArgs is a vector of complex data types (Long, String, float...),
	  *        one for each argument to the stored procedure.  The order of the
	  *        arguments in this vector should be the same as the order of the
	  *        arguments as defined in the stored procedure itself.
	  * @param vInOutArgTypes is a vector of Integer JDBC types of the arguments to be registered as 'out' params.
	  * @param vInOutArgs is a vector to hold the values of any 'out' parameters.
	  * @return an array of rows.
	  */
	public SMBuffer jSelectProcOutImpl(Connection db, String szQuery, 
	                                              Vector vArgs,
	                                              Vector vInOutArgTypes,
	                                              Vector vInOutArgs) {
		SMBuffer smb = null;

		// If no open database connection, then...
		if (db == null) return smb;

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"BeginSelectOut");

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		CallableStatement stmt = null;
		ResultSet resultSet = null;
		int rc = -1;
		int argNum = 1;

		// Try to do the select:
		try {
			// Create a statement:
			String szPrepStmt = "{call " + szQuery;
			// Only the input placeholders: PostgreSQL's driver cannot read output values next to
			// a result set, so the function returns them in one last row of its own, in its last
			// columns.
			if (vArgs.size() > 0) {
				int totalParms = 0;

				// Arguments:
				for (int i=0;i<vArgs.size();i++,totalParms++) {
					if (0==totalParms)
						szPrepStmt += "(?";
					else
						szPrepStmt += ", ?";
				}

				// Close the argument list:
				szPrepStmt += ")";
			}
			szPrepStmt += "}";

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"PrepStmt:" + szPrepStmt);

			// Prepare the call:
			stmt = db.prepareCall(szPrepStmt);

			// Supply all call arguments:
			for (int i=0; i < vArgs.size(); i++, argNum++) {
				Object obj = vArgs.elementAt(i);

				// Only allow non-null objects:
				if (obj != null) {
					// Check Tracing mode:
			        if (traceDebug()) traceDebug(21,"AddArg:"+i+":"+obj);

					// Add an 'in' argument:
					stmt.setObject(argNum, obj);
				}
				else {
					// Display arguments:
			        if (traceFailure()) traceFailure("NullArgNotAllowed:" + i);
				}
			}

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"ExecSelect:"+szQuery);

			// Query the database:
			long startTime=System.currentTimeMillis();
			resultSet = stmt.executeQuery();

			// Check for trace mode:
			if (traceDebug()) traceDebug(21,"DoneSelect:"+szQuery+":"+(System.currentTimeMillis()-startTime));

			// Fill the vector of records:
			smb = putResultSetIntoSMBuffer(resultSet);

			// Debug:
    		if (traceDebug()) traceDebug(21,(("NumRows:")+smb.getRecordCount()));

			// Pull Out Arguments from the last row, which is then dropped:
			int outRow = smb.getRecordCount() - 1;
			int outCol = smb.getFieldCount() - vInOutArgTypes.size();
			for (int i=0; i< vInOutArgTypes.size(); i++, argNum++) {
				// Information about the data being obtained:
		        Object tmpObj = null;

				// Integer:
		        tmpObj = new Integer(((Number) smb.getData(outCol + i, outRow)).intValue());
			    // Results are appended to the caller's vector, so the caller must pass an empty
			    // one to keep positions aligned.
			    vInOutArgs.add(tmpObj);

				// Check Tracing mode:
		        if (traceDebug()) traceDebug(21,"GetOutParm:"+argNum
							 +":"+tmpObj);
			}
			smb.removeRecord(outRow);
		}
		catch ( SQLException e ) {
			// Log an error:
			processSQLException(e);

			// Check for deadlock exception
			checkDeadlockSituation(szQuery, e);

			// No result:
			return null;
		}
		catch ( Exception e ) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);

			// No result:
			return null;
		}
		finally {
			// Cleanup:
			if ( resultSet != null ) {
				try {
					// Close the result set.
					resultSet.close();
				}
				catch ( SQLException e ) {
					processSQLException(e);
				}
				finally {
					// Remove local reference:
					resultSet = null;
				}
			}

			if ( stmt != null ) {
				try {
					// Check for trace mode:
					if (traceDebug()) traceDebug(21,"CloseStmt:"+szQuery);

					// Close the query statement:
					stmt.close();
				}
				catch ( SQLException e ) {
					processSQLException(e);
				}
				finally {
					// Remove local reference:
					stmt = null;
				}
			}
		}

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"ExitSelectOut");

		// Return the result:
		return smb;
	}

	/** Executes a stored procedure and returns the return code from it.
	  * @param szQuery is the name of the stored procedure to call.
	  * @param vArgs is a vector of complex data types (Long, String, float...),
	  *        one for each argument to the stored procedure.  The order of the
	  *        arguments in this vector should be the same as the order of the
	  *        arguments as defined in the stored procedure itself.
	  */
	public int jRunProc(String szQuery, Vector vArgs) {
		Connection db = null;
		int rc = -1;

		try {
			// Get a pooled database connection:
			db = getConn();

			// Failure?
			if(db != null) {
				rc = jRunProcImpl(db, szQuery, vArgs);
			}
		}
		catch(SQLException sqle) {
			processSQLException(sqle);
		}
		catch(Exception e) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}
		finally {
			if (db != null) {
				m_connMgr.freeConnection(m_szConnUrl, db);
			}
		}

		return rc;
	}

	/** Executes a stored procedure and returns the return code from it.
	  * @param db a db Connection.
	  * @param szQuery is the name of the stored procedure to call.
	  * @param vArgs is a vector of complex data types (Long, String, float...),
	  *        one for each argument to the stored procedure.  The order of the
	  *        arguments in this vector should be the same as the order of the
	  *        arguments as defined in the stored procedure itself.
	  */
	public int jRunProcImpl(Connection db, String szQuery, Vector vArgs) {
		int rc = -1;

		// If no open database connection, then...
		if (db == null)
			return rc;

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"BeginRun");

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		CallableStatement stmt =  null;

		// Try to do the insert or update:
		try {
			// Create a statement:
			String szPrepStmt = "{?= call " + szQuery;
			if (vArgs.size() > 0) {
				for (int i=0;i<vArgs.size();i++) {
					if (0==i)
						szPrepStmt += "(?";
					else
						szPrepStmt += ", ?";
				}
				szPrepStmt += ")";
			}
			szPrepStmt += "}";

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"PrepStmt:" + szPrepStmt);

			// Prepare the call:
			stmt = db.prepareCall(szPrepStmt);

			// Register an out parm:
			stmt.registerOutParameter(1,
				                     java.sql.Types.INTEGER);

			// Supply all call arguments:
			for (int i=0; i < vArgs.size(); i++) {
				Object obj = vArgs.elementAt(i);

				// Only allow non-null objects:
				if (obj != null) {
					// Check Tracing mode:
			        if (traceDebug()) traceDebug(21,"AddArg:"+i+":"+obj);

					// Add an 'in' argument:
					stmt.setObject(i + 2, obj);
				}
				else {
					// Display arguments:
			        if (traceFailure()) traceFailure("NullArgNotAllowed:" + i);
				}
			}

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"ExecRun:"+szQuery);

			// Query the database:
			long startTime=System.currentTimeMillis();
			stmt.executeUpdate();

			// Check for trace mode:
			if (traceDebug()) traceDebug(21,"DoneRun:"+szQuery+":"+(System.currentTimeMillis()-startTime));

			// Get return code:
			int retCode = stmt.getInt(1);

			// Get return code:
			rc = (retCode >= 0) ? 0 : -1;

			// Check for trace mode:
			if (traceDebug()) traceDebug(21,"ReturnCode:"+szQuery+":"+retCode+":"+rc);

	}
		catch ( SQLException e ) {
			// Log an error:
			processSQLException(e);

			// Check for deadlock exception
			checkDeadlockSituation(szQuery, e);

			// Failure result code:
			return -1;
		}
		catch ( Exception e ) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);

			// Failure result code:
			return -1;
		}
		finally {
			// Cleanup:
			if ( stmt != null ) {
				try {
					// Check for trace mode:
					if (traceDebug()) traceDebug(21,"CloseStmt:"+szQuery);

					// Close the query statement:
					stmt.close();
				}
				catch ( SQLException e ) {
					processSQLException(e);
				}
				finally {
					// Remove local reference:
					stmt = null;
				}
			}
		}

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"ExitRun");

		// Return the result:
		return rc;
	}

	/** Returns a transaction object or null if a connection can not be obtained
	 *  to begin a transaction.
	 *  @return a JdbcTransaction object or null if a connection can not be
	 *          obtained to begin a transaction.
	 */
	public JdbcTransaction beginTransaction() {
		// If tracing run mode, then...
		if (traceDebug()) traceDebug(21,"GetTrx");

		// Create a transaction object to return to the caller
		// which implements the Transaction interface:
		JdbcTransaction jtrx = new JdbcTransaction(this,
			m_connMgr, m_szConnUrl);

		// If tracing run mode, then...
		if (traceDebug()) traceDebug(21,"GotTrx");

		return jtrx;
	}

	/** Let's the client run a stored procedure that has input and output variables
	  * @param spName The name of the stored procedure to run on the Sybase server.
	  * @param inParams All the input parms to the stored procedure.
	  * @param outParamTypes An ordered list of ints that are JDBC constants of all the output variables.
	  *        e.g. java.sql.Types.INTEGER
	  * @return A vector of Integer objects representing the output parms.
	  */
	public Vector jRunOutProc(String spName, Vector inParams, Vector outParamTypes) {
		Vector outParams = null;

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		Connection db = null;

		try {
			// Get a pooled database connection:
			db = getConn();

			// Failure?
			if(db != null) {
				outParams = jRunProcOutImpl(db, spName, inParams, outParamTypes);
			}
		}
		catch(SQLException sqle) {
			processSQLException(sqle);
		}
		catch(Exception e) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}
		finally {
			if (db != null) {
				m_connMgr.freeConnection(m_szConnUrl, db);
			}
		}

		return outParams;
	}

	/** Let's the client run a stored procedure that has input and output variables
	  * @param db a db Connection.
	  * @param spName The name of the stored procedure to run on the Sybase server.
	  * @param inParams All the input parms to the stored procedure.
	  * @param outParamTypes An ordered list of ints that are JDBC constants of all the output variables.
	  *        e.g. java.sql.Types.INTEGER
	  * @return A vector of Integer objects representing the output parms.
	  */
	public Vector jRunProcOutImpl(Connection db, 
	                                           String spName,
	                                           Vector inParams,
	                                           Vector outParamTypes) {
		if (db == null) return null;

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"BeginRunOut");

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		String szQuery = spName;
		CallableStatement stmt =  null;
		int  rc = -1;
		Vector outParams = null;

		try {
			// Check params:
			String szPrepStmt = "{?= call " + szQuery;
			if (inParams.size() > 0 || outParamTypes.size() > 0) {
				// Append input parms:
				int totalParms = 0;
				for (int i=0;i<inParams.size();i++,totalParms++) {
					if (0==totalParms)
						szPrepStmt += "(?";
					else
						szPrepStmt += ", ?";
				}

				// Append output parms:
				for (int i=0;i<outParamTypes.size();i++,totalParms++) {
					if (0==totalParms)
						szPrepStmt += "(?";
					else
						szPrepStmt += ", ?";
				}

				// Terminate the list:
				szPrepStmt +=  ")";
			}
			szPrepStmt += "}";

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"PrepStmt:" + szPrepStmt);

			// Prepare the statement:
			stmt = db.prepareCall(szPrepStmt);

			// Supply return code
			stmt.registerOutParameter(1, java.sql.Types.INTEGER);

			// Supply all call arguments (parm 1 is the return code):
			int argNum = 2;
			for (int i=0; i < inParams.size(); i++, argNum++) {
				Object obj = inParams.elementAt(i);

				// Only allow non-null objects:
				if (obj != null) {
					// Check Tracing mode:
			        if (traceDebug()) traceDebug(21,"AddArg:"+i+":"+obj);

					// Add an 'in' argument:
					stmt.setObject(argNum, obj);
				}
				else {
					// Display arguments:
			        if (traceFailure()) traceFailure("NullArgNotAllowed:" + i);
				}
			}

			// Remember the current parm spot:
			int regParmNum = argNum;

			// Register the output arguments:
			for (int i=0; i < outParamTypes.size(); i++, argNum++) {
				// Check Tracing mode:
			    if (traceDebug()) traceDebug(21,"RegOutParm:"+argNum+
				   ":"+((Integer)outParamTypes.elementAt(i)).intValue());

				// Register as an 'out' parameter:
				stmt.registerOutParameter(argNum,
					((Integer)outParamTypes.elementAt(i)).intValue());
			}

			// Check tracing mode:
			if (traceDebug()) traceDebug(21,"ExecRun:"+szQuery);

			// Query the database:
			long startTime=System.currentTimeMillis();
			stmt.executeUpdate();

			// Check for trace mode:
			if (traceDebug()) traceDebug(21,"DoneRun:"+szQuery+":"+(System.currentTimeMillis()-startTime));

			// Get return code:
			int retCode = stmt.getInt(1);
			// The return code is computed and traced but never returned; callers see only the
			// output parameters, or null on failure.
			rc = (retCode >= 0) ? 0 : -1;

			// Pull Out Arguments:
			String szDebugMsg = "";
			argNum = regParmNum;
			outParams = new Vector();
			for (int i=0; i< outParamTypes.size(); i++, argNum++) {
				// Information about the data being obtained:
		        Object tmpObj = null;

				// Integer:
		        tmpObj = new Integer(stmt.getInt(argNum));
			    outParams.add(tmpObj);

				// Check Tracing mode:
		        if (traceDebug()) traceDebug(21,"GetOutParm:"+argNum
							 +":"+tmpObj);
			}

			// Check for trace mode:
			if (traceDebug()) traceDebug(21,"ReturnCode:"+szQuery+":"+retCode+":"+rc);
		}
		catch ( SQLException e ) {
			// Log an error:
			processSQLException(e);

			// Check for deadlock exception
			checkDeadlockSituation(szQuery, e);

			// Clear result and output params
			rc          = -1;
			outParams = null;
		}
		catch ( Exception e ) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);

			// Clear result and output params
			rc          = -1;
			outParams = null;
		}
		finally {
			// Cleanup:
			if ( stmt != null ) {
				try {
					// Check for trace mode:
					if (traceDebug()) traceDebug(21,"CloseStmt:"+szQuery);

					// Close the query statement:
					stmt.close();
				}
				catch ( SQLException e ) {
					processSQLException(e);
				}
				finally {
					// Remove local reference:
					stmt = null;
				}
			}
		}

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"ExitSelectOut");

		// Return the result:
		return outParams;
	}

	/** Executes a batch of statements and returns the return codes from it.
	  * @param vSqlStatements is a vector of Strings representing valid sql statements.
	  * @return an array of ints holding the update count of each statement.
	  */
	public int [] jRunBatch(Vector vSqlStatements) {

		int[] rc = null;
		Connection db = null;

		try {
			// Get a pooled database connection:
			db = getConn();

			// Failure?
			if(db != null) {
				rc = jRunBatchImpl(db, vSqlStatements);
			}
		}
		catch(SQLException sqle) {
			processSQLException(sqle);
		}
		catch(Exception e) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}
		finally {
			if (db != null) {
				m_connMgr.freeConnection(m_szConnUrl, db);
			}
		}

		return rc;
	}

	/** Executes a batch of statements and returns the return codes from it.
	  * @param db a db Connection.
	  * @param vSqlStatements is a vector of Strings representing valid sql statements.
	  * @return an array of ints holding the update count of each statement.
	  */
	public int [] jRunBatchImpl(Connection db, Vector vSqlStatements) {

		// Used only as a label in deadlock and trace messages because a batch has no procedure
		// name.
		String      szQuery = "BatchProcessingNoStoredProcedure";
		boolean     bSupportsBatches = false;
		int  [] rc = null;

		// If no open database connection, then...
		if (db == null) return rc;

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"BeginBatch");

		// Allocate all needed resource references locally
		// so that we can be sure to free them:
		Statement stmt = null;
		
		// Try to exec the command:
		try {
			// Check for JDBC batch support:
			try {
				// Check for batch support:
				bSupportsBatches = db.getMetaData().supportsBatchUpdates();
			}
			catch (java.sql.BatchUpdateException be) {
				// Output a warning:
				if (traceWarning()) traceWarning(
					"Batch updates not supported, doing them one by one.");
			}

			// Need a count of the statements for later use:
			int nStatements = vSqlStatements.size();

			// Declare important variables:
			int i = 0;
			stmt = null;

			// Based on batch support, do an appropriate update:
			stmt = db.createStatement();

			// With batch support the driver returns the counts; otherwise each statement runs
			// alone and a failure leaves rc null, losing the counts already gathered.
			if (bSupportsBatches) {
				// Add all statements to the batch:
				for (i=0; i < nStatements; i++) {
					// Add the SQL:
					stmt.addBatch((String)vSqlStatements.get(i));
				}

				// Run the batch:
				rc = stmt.executeBatch();

				// Remove the staqtements:
				stmt.clearBatch();
			}
			else {
				// Allocate return codes:
				rc = new int[nStatements];

				// Run each statement:
				for (i=0; i < nStatements; i++) {
					// Execute the statement:
					rc[i] = stmt.executeUpdate((String)vSqlStatements.get(i));
				}
			}
		}
		catch ( SQLException e ) {
			// Log an error:
			processSQLException(e);

			// Check for deadlock exception
			checkDeadlockSituation(szQuery, e);
		}
		catch ( Exception e ) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}
		finally {
			// Cleanup:
			if ( stmt != null ) {
				try {
					// Check for trace mode:
					if (traceDebug()) traceDebug(21,"CloseStmt:"+szQuery);

					// Close the query statement:
					stmt.close();
				}
				catch ( SQLException ex ) {
					processSQLException(ex);
				}
				finally {
					// Remove local reference:
					stmt = null;
				}
			}
		}

		// Check tracing mode:
		if (traceDebug()) traceDebug(21,"ExitBatch");

		return rc;
	}

	/**
	 * @return a SMBuffer object holding the columns and all the rows of
	 * this result set.
	 *
	 * @throws SQLException
	 */
	private SMBuffer putResultSetIntoSMBuffer(ResultSet resultSet)
		throws SQLException {
		SMBuffer smb = null;

		ResultSetMetaData rsmd = resultSet.getMetaData();
		int numColumns = rsmd.getColumnCount();
		smb = new SMBuffer();

		// Add fields to SMBuffer
		for (int i=0; i<numColumns; i++) {
			// JDBC columns are 1-based, SMBuffer fields 0-based.
			int j=i+1;
			smb.addField();
			smb.setFieldName(i, rsmd.getColumnName(j));
			smb.setFieldType(i, rsmd.getColumnType(j));
		}
		

		// Values are appended column by column per row; SMBuffer is expected to keep one list per
		// field in row order.
		while (resultSet.next()) {
			for (int i=0; i<numColumns; i++) {
				Object o = resultSet.getObject(i+1);
				if(o instanceof String) {
					String s = (String)o;
					// A value that is exactly one space becomes an empty string; longer padded
					// strings are kept as they are.
					if(s.equals(" ")) o = s.trim();
				}
				
				smb.appendData(i, o);
			}
		}

		return smb;
	}

	/** Checks to see if the SQLException string representation contains
	  * the text indicating a deadlock.
	  * @param se the SQLException to check..
	  */
	protected void checkDeadlockSituation(String szQuery, Exception se) {
		String sMessage = se.getMessage();
		// Matches only the SQL Anywhere deadlock text; any other error is left as already logged
		// by processSQLException.
		if (sMessage.indexOf("ASA Error -306: Deadlock detected") != -1) {
			// Found deadlock message

			// Initialize message.
			sMessage = "Deadlock detected while executing stored procedure, " + szQuery + CRLF;

			// Insert connection information.
			sMessage += "The active connections are as follows:" + CRLF;
			// Runs new queries on fresh pooled connections while the failed call still holds its
			// own, so it needs at least one free pool slot.
			Vector vConnInfo = getDbConnInfo();
			for (int i=0; i<vConnInfo.size(); i++) {
				sMessage += ((DbConnInfo) vConnInfo.elementAt(i)).getMessage();
			}			

			// Insert lock information.
			sMessage += "The current locks are as follows:" + CRLF;
			Vector vLocks = getLocks();
			for (int i=0; i<vLocks.size(); i++) {
				sMessage += ((DbLock) vLocks.elementAt(i)).getMessage();
			}

			// Log the message.
			if (traceFailure()) traceFailure(sMessage);
		}
	}

	/** Returns all database connection information.
	  */
	protected Vector getDbConnInfo() {
		Vector result = new Vector();
		Vector params = new Vector();
		final String szQuery = "sa_conn_info";
		try {
			SMBuffer smb = jSelectProc(szQuery, params);
			for (int i=0; (smb != null) && (i<smb.getRecordCount()); i++) {
				DbConnInfo dci = new DbConnInfo();
				int columnNum = 0;
				// Columns are read by position in this fixed order; a change to the sa_conn_info
				// result layout shifts every field.
				dci.setNumber(smb.getData(columnNum++, i));
				dci.setName(smb.getData(columnNum++, i));
				dci.setUserid(smb.getData(columnNum++, i));
				dci.setDbNumber(smb.getData(columnNum++, i));
				dci.setLastReqTime(smb.getData(columnNum++, i));
				dci.setProcessTime(smb.getData(columnNum++, i));
				dci.setPort(smb.getData(columnNum++, i));
				dci.setReqType(smb.getData(columnNum++, i));
				dci.setCommLink(smb.getData(columnNum++, i));
				dci.setNodeAddr(smb.getData(columnNum++, i));
				dci.setLastIdle(smb.getData(columnNum++, i));
				dci.setCurrTaskSw(smb.getData(columnNum++, i));
				dci.setBlockedOn(smb.getData(columnNum++, i));
				dci.setLockName(smb.getData(columnNum++, i));
				dci.setUncmtOps(smb.getData(columnNum++, i));
				result.add(dci);
			}
		}
		catch (Exception e) {
			if (traceException()) traceException(e);
		}
		finally {
			params.removeAllElements();
			params = null;
		}

		return result;
	}

	/** Returns all locks.
	  */
	protected Vector getLocks() {
		Vector result = new Vector();
		Vector params = new Vector();
		final String szQuery = "sa_locks";
		try {
			SMBuffer smb = jSelectProc(szQuery, params);
			for (int i=0; (smb != null) && (i<smb.getRecordCount()); i++) {
				DbLock dbLock = new DbLock();
				int columnNum = 0;
				// Same positional rule for the sa_locks result: connection, userid, table, lock
				// type, lock name.
				dbLock.setConnection(smb.getData(columnNum++, i));
				dbLock.setUserid(smb.getData(columnNum++, i));
				dbLock.setTableName(smb.getData(columnNum++, i));
				dbLock.setLockType(smb.getData(columnNum++, i));
				dbLock.setLockName(smb.getData(columnNum++, i));
				result.add(dbLock);
			}
		}
		catch (Exception e) {
			if (traceException()) traceException(e);
		}
		finally {
			params.removeAllElements();
			params = null;
		}

		return result;
	}

	/** Returns a connection to the database or null.
	  */
	protected Connection getConn () throws SQLException {
		Connection  conn  = null;
		Connection tmpConn = null;

		if (traceDebug()) traceDebug(21,"InJdbcGetConn");

		// Make sure we're not shutting down
		if (getShuttingDown()) {
			if (traceWarning()) traceWarning("The Core Application is shutting down right now; you cannot get a connection to the database anymore.");
			return null;
		}

		try {
			// Get a pooled database connection:
			Status status =
				m_connMgr.getConnection( m_szConnUrl, GET_CONN_TIMEOUT );
			conn = (Connection)status.getObject();

			// Failure?
			if( conn == null ) {
				// When no connection came back, the status carries the number of waits instead of
				// a connection.
				Long tmpLong = status.getLong (); // contains num. waits.
				if (tmpLong.longValue() > 0) {
					if (m_connMgr.isWaitCounterInQueue(m_szConnUrl, tmpLong)) {
							traceError(21, "Killing database because it seems to be hung.");
							killDbProcess();
							traceError(21, "Done killing database because it seemed to be hung.");
							Sleeper.sleep(2);
					}
				}
				// Retries by recursion with no depth limit: each pass waits up to
				// GET_CONN_TIMEOUT, and the hung-engine kill above runs only when the pool reports
				// the wait counter still queued for this URL.
				return getConn();
			}
		}
		catch (SQLException sqlex) {
			// Try to get the m_DbProcessMonitor
			synchronized (m_DbProcessMonitor) {
				// If database engine is not running, start it:
				if (m_DbProcess == null) {
					// Failure getting connection, try to reconnect...
					if (traceError()) traceError("Cannot get " +
					  "connection to the database.  Going to try to restart " +
					  "the database engine with command = (" +
					  m_szDbEngineCommandLine + ")."
					);

					// If tracing debug mode, then:
					if (traceDebug()) traceDebug(0, "URL: " + m_szConnUrl);
					if (traceDebug()) traceDebug(0, "Username: " + m_szUsername);
					if (traceDebug()) traceDebug(0, "Password: ********");
					if (traceDebug()) traceDebug(0, "DB Command: " + m_szDbEngineCommandLine);

					// Restart the database engine:
					if (null ==
					  (tmpConn = restartDatabaseEngine(m_szDbEngineCommandLine))
					  ) {
						// Output for a failed restart:
						if (traceFailure())
							traceFailure(
							  "Database is not running and we could not " +
							  "restart it.");

						// If site is shutting down, provide a warning:
						if (getShuttingDown()
						  && traceWarning()) {
							traceWarning("The Core Application is shutting down right now; we cannot restart the database engine.");
						}
					}
					// May be null when the restart failed; callers treat a null connection as
					// failure and skip the work.
					return tmpConn;
				}
				else {
					// One more attempt while holding m_DbProcessMonitor; if it also fails, the
					// recorded engine is taken as dead, killed and started again.
					try {
						conn = (Connection)m_connMgr.getConnection(m_szConnUrl, GET_CONN_TIMEOUT).getObject();
					}
					catch (SQLException retryEx) {
						killDbProcess();
						conn = restartDatabaseEngine(m_szDbEngineCommandLine);
					}
				}
			}
		}
		catch(Exception e) {
			// If we should be tracing exceptions, then...
			if (traceException()) traceException(e);
		}

		return conn;
	}

	/** Returns a connection to the database in a transaction or null.
	  */
	protected Connection getConnTran() {
		Connection conn=null;

		try {
			conn = getConn();
		}
		catch (SQLException sqlex) {
			processSQLException(sqlex);
		}
		catch (Exception ex) {
			if (traceException()) traceException(ex);
		}

		if (conn != null) {
			// Turn autocommit off:
			try {
				// Pooled connections come back to other callers as they are, so whoever frees this
				// one must restore autocommit.
				conn.setAutoCommit(false);
			}
			catch (SQLException sqlex) {
				processSQLException(sqlex);
			}
			catch (Exception ex) {
				if (traceException()) traceException(ex);
			}
		}

		return conn;
	}

	/** Sets the command line to restart the database engine.
	  */
	protected void setDbEngineCommandLine(String szCommand) {
		m_szDbEngineCommandLine = szCommand;
	}

	/** Checks to see that the database engine is running and if necessary
	  * starts it.
	  */
	protected boolean checkIfConnected()
	  throws Exception, SQLException {
		boolean connected = false;
		Connection db = null;

		try {
			// Get a pooled database connection:
			db = getConn();
			if (db != null) {
				connected = true;
			}
		}
		catch (SQLException sqlex) {
			// Rethrown so callers can tell a connection failure apart from a null connection.
			throw sqlex;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			if (db != null) {
				m_connMgr.freeConnection(m_szConnUrl, db);
			}
		}

		return connected;
	}

	/** Checks to see that the database engine is running and if necessary
	  * starts it.
	  */
	protected boolean isDbConnected(String szCmd) {
		if (traceDebug()) traceDebug("CheckingDatabaseRunning:"+szCmd);

		try {
	    	checkIfConnected();
	        // If we got here, then we're done, the db is up:
	        if (traceDebug()) traceDebug("ConnectedToDatabase");
	    }
	    catch (Exception e) {
			if (traceWarning()) traceWarning("Could not connect, database engine is probably not running.");
	    }

		// Always returns true; an unreachable database is only traced as a warning.
		return true;
	}

	/** Restarts the database engine and reconnects to it and returns a
	  * reference to the now connected Connection object.
	  * @return a database connection or null.
	  */
	protected Connection restartDatabaseEngine(String szCmd) {
		// Registered before the shutdown check so that any engine this call starts is killed when
		// the VM exits.
		addShutdownHandler(); // kill the db engine when the VM shuts down
		if (getShuttingDown()) return null;

		Process p = null;
		Connection tmpConn = null;

		if (traceDebug()) traceDebug(21,"InRestartDatabaseEngine");

		// Not running, let's start it (monitor until done):
		synchronized (m_DbProcessMonitor) {
			try {
				// Make at most 'm_nConnectionTimeout' attempts to get the db engine running.
				int i;
				// m_nConnectionTimeout counts attempts, not seconds; each failed attempt sleeps
				// one second, so a value of 30 gives roughly 30 one-second waits plus the pool
				// timeouts.
				for (i=0;i<m_nConnectionTimeout && null == tmpConn;i++) {
					try {
						// We need to start a new process:
						if (null == p) {
							p = execDbProcess(szCmd);
							if (traceDebug()) traceDebug("DatabaseStarted:"+p);
						}
					}
					catch(Exception e) {
						if (traceFailure()) traceFailure("You might try " +
						  "deleting the transaction log (cmdata.log) and " +
						  "killing the db process (dbeng7.exe) right now!  It " +
						  "is also possible that you have a database " +
						  "authentication problem.  Ensure that the " +
						  "username and password you are using for the " +
						  "database are correct.");
					}

					// Give another go at getting a connection:
					try {
						Status status = m_connMgr.getConnection(
						  m_szConnUrl, GET_CONN_TIMEOUT );
						tmpConn = (Connection)status.getObject();
					}
					catch (SQLException sqlex){
						// The database is not up yet:
						if (traceDebug())
							traceDebug("WaitingForDatabase:"+i);

						// Wait a second:
						Sleeper.sleep(1);
					}
				}
			}
			catch (Exception ex) {
				// Log exception:
				if (traceException()) traceException(ex);
			}

			// Failure?
			if (null != tmpConn) {
				// m_DbProcess is recorded only when a connection succeeded, so a launched but
				// unreachable engine is not tracked and killDbProcess will not destroy it.
				m_DbProcess = p;

				// Return result:
				return tmpConn;
			}
			else {
				if (traceError()) traceError("Could not set m_DbProcess because connection is null.");
			}
		}

		return null;
	}


	/** Sets up a thread to restart the database after a certain amount of time.
	  */
	protected void startDbRestarter() {

		// Create the db restoration thread:
		Thread restartThread = new Thread("DatabaseRestarter") {
			public void run() {
				try {

					// Runs forever; any exception ends the thread and the database is no longer
					// bounced.
					while (true) {

						// Delay bringing the db down for a certain interval:
						Sleeper.sleep(DB_RESTART_INTERVAL);

						// Start bouncing the database:
						if (traceDebug()) traceDebug("BringingDownDatabase");

						// Wait to bring the db down until everyone's done using it:
						boolean killed = false;
						// Polls once a second until no pooled connection is in use; the next
						// getConn that fails then restarts the engine.
						while (!killed) {
							synchronized (m_DbProcessMonitor) {
								// The check and the kill happen under the process monitor so that
								// getConn cannot restart the engine halfway through.
								killed = m_connMgr.killIfNoUsedConnections(m_szConnUrl, JdbcServer.this);
							}
							if (!killed) {
								if (traceDebug()) traceDebug("ConnectionsInUseWaitingToKill");
								Sleeper.sleep(1);
							}
						}
					
						// The db is down:
						if (traceDebug()) traceDebug("DatabaseDown");
					}
				}
				catch(Exception e) {
					if (traceError()) traceError("Cannot start DatabaseRestarter thread");
					// The db won't be bounced anymore...
					return;
				}
			}
		};

		// The DatabaseRestarter is a daemon thread so that when we shutdown
		//  the VM, it will be asked to quit automatically:
		restartThread.setDaemon(true);

		// Start it running:
		restartThread.start();
	}

	/** Executes the given database engine command line.
	  */
	private Process execDbProcess(String szCmd) throws Exception {
		Process p = null;

		try {
			// Run the user's db engine process:
			p = Runtime.getRuntime().exec(getCmdArray(szCmd));
		}
		catch (Exception e) {
			throw e;
		}

		// Return result:
		return p;
	}



	/** A method which traverses the exception chain and throws out details
	  * about all the exceptions.
	  * @param e The SQLException to process.
	  */
	private void processSQLException(SQLException e) {
		// Log header information:
		String szOutMsg = "--- SQLException Caught ---\n" +
		  BaseUtils.getStackTrace(e);

		// Traverse the exception chain:
		while (e != null) {
			// Walks the getNextException chain, since drivers can attach several errors to one
			// SQLException.
			szOutMsg += String.valueOf(
			  e.getMessage() + "\n" +
			  "SQLState: " + e.getSQLState()    + "\n" +
			  "Vendor Code: " + e.getErrorCode() + "\n" +
			  BaseUtils.getStackTrace(e));

			// Traverse the exception chain:
			e = e.getNextException();
		}

		// Log the message:
		if (traceFailure()) traceFailure(szOutMsg);
	}

	private static boolean m_bAddedShutdownHandler = false;

	private void addShutdownHandler() {
		// The flag is static and unsynchronized, so the hook is meant to be added once per VM
		// rather than once per server instance.
		if (m_bAddedShutdownHandler == false) {
			m_bAddedShutdownHandler = true;
			Runtime.getRuntime().addShutdownHook(
			  new Thread("Shutdown handler for the db") {
				public void run() {
					// Set before killing so that getConn refuses new connections and no restart
					// races the kill.
					setShuttingDown(true);
					// Shut down the dbengine.
					if (traceWarning()) traceWarning(
					  "Killing the database engine.  All RPCs to the database will no longer work.");
					killDbProcess();
				}
			});
		}
	}

	public void killDbProcess() {
		if (traceDebug()) traceDebug("WaitingProcessMonitor");
		synchronized (m_DbProcessMonitor) {		
			if (null != m_DbProcess) {
				if (traceDebug()) traceDebug("DestroyingDatabase");

				// On SunOS the started process handle is not destroyed directly; dbstop is issued
				// and "ps -e" polled instead.
				if (System.getProperty("os.name").startsWith("SunOS")) { // SunOS
					try {
						// This code assumes that there is only one
						// dbeng process.
						int exitCode = 0;
						int i = 0;
						// Up to 15 rounds of dbstop then a process listing; each round sleeps 2
						// seconds, plus 2 more when dbeng is still listed, so about 60 seconds at
						// most.
						while (exitCode == 0 && i++ < 15) {
							Process dbstop =
								Runtime.getRuntime().exec("dbstop -q -y");
							Sleeper.sleep(2);
							Process ps =
								Runtime.getRuntime().exec("ps -e");
							BufferedReader br =
								new BufferedReader(new InputStreamReader(ps.getInputStream()));
							String line = null;
							// Starts as "not running" and flips back to 0 as soon as any line of
							// the listing contains "dbeng", which ends the scan and repeats the
							// loop.
							exitCode = 1; // not running (as long as we don't find that it's running below)
							while ((exitCode == 1 && null != (line = br.readLine()))) {
								if(-1 != line.indexOf("dbeng")) {  // If dbeng is running, let's try one more time.
									exitCode = 0;
								}
							}
							if (exitCode == 0) {
								Sleeper.sleep(2);
							} else {
								if (traceDebug()) traceDebug("dbeng is not running anymore");
							}
						}
					}
					catch (Exception e) {
						if (traceError()) traceError("Exception while trying to kill db\n" + BaseUtils.getStackTrace(e));
					}
				}
				else { // other systems
					m_DbProcess.destroy();
				}

				// Cleared even if the SunOS loop gave up, so the next failed getConn will try to
				// start a new engine.
				m_DbProcess = null;

				if (traceDebug()) traceDebug("DatabaseDestroyed");
			}
			else {
				if (traceWarning()) traceWarning("No db process to kill");
			}
		}
	}

	String[] getCmdArray (String szCommand) {
		String[] retMe = new String[1];
		Vector values = new Vector();

		//
		//  If command to proc call is surrounded by quotes, use that
		//   one entry as the whole command, otherwise tokenize and use
		//   each arg. as a single command.
		//
		if (szCommand.startsWith("\"")) { // one command.
			// Splits on quote characters: for "\"C:\\x y\\eng\" -a b" the tokens are the quoted
			// path, then " -a b"; a third quoted part, if present, is appended whole.
			StringTokenizer parse = new StringTokenizer(szCommand,"\"");
			String tempStr = null;
			String tempStr2 = null;
			String args = null;
	
			if (parse.hasMoreElements())
				tempStr = parse.nextToken();
			if (parse.hasMoreElements())
				args = parse.nextToken();
			if (parse.hasMoreElements())
				tempStr2 = parse.nextToken();
			values.add(tempStr);
			if (args != null) {
				// The text after the quoted program is split on whitespace, so the program path
				// keeps its spaces while its arguments do not.
				parse = new StringTokenizer(args);
				while (parse.hasMoreElements()) {
					tempStr = parse.nextToken();
					values.add(tempStr);
				}
			}
			// When nothing follows the quoted part, args is null and only the program path is
			// added, plus a third token if present.
			if (tempStr2 != null)
				values.add(tempStr2);
		}
		else {	
			// Unquoted commands are split on whitespace, so a program path containing spaces must
			// be quoted.
			StringTokenizer parse = new StringTokenizer(szCommand);
			while (parse.hasMoreElements()) {
				values.add(parse.nextToken());
			}
		}

		// The one-element array is only a type hint; toArray allocates a larger one when there is
		// more than one value.
		return ((String [])values.toArray(retMe));
	}

	/** Forces the JDBC server to shutdown. */
	protected void setShuttingDown(boolean shuttingDown) {
		// Locks on the current Boolean, then replaces it; a thread that read the old object may
		// lock a different one than the next caller.
		synchronized (m_bShuttingDown) {
			// Boolean objects are immutable, so the field is swapped rather than changed in place.
			m_bShuttingDown = new Boolean(shuttingDown);
			if (shuttingDown && traceWarning()) {
				traceWarning("The database server is now shutting down.");
			}
		}
	}

	/** Returns true if the JDBC server is shutting down or false otherwise.
	 */
	protected boolean getShuttingDown() {
		synchronized (m_bShuttingDown) {
			return m_bShuttingDown.booleanValue();
		}
	}

	/** Returns all the database connections info. */
	public String getDbConnections() {
		String result = null;
		if (null != m_connMgr) {
			result = m_connMgr.toString();
		}
		return result;
	}

	/** Initializes JDBC connection parms and gets the parm's connection manager.
	  */
	protected synchronized void setJdbcParameters(String szConnUrl, String szUsername, String szPassword) {
		setConnUrl(szConnUrl);
		setUsername(szUsername);
		setPassword(szPassword);
		// Get the database connection manager for the current jdbc parms:
		m_connMgr = DBConnMgr.getInstance(m_szConnUrl, m_szUsername, m_szPassword);
	}

	protected void setConnUrl(String szConnUrl) {
		m_szConnUrl = szConnUrl;
	}

	protected void setUsername(String szUsername) {
		m_szUsername = szUsername;
	}

	protected void setPassword(String szPassword) {
		m_szPassword = szPassword;
	}

	Object m_DbProcessMonitor       = new Object();
	private Process m_DbProcess     = null;
	DBConnMgr       m_connMgr       = null;
	private String  m_szDbEngineCommandLine = null;
	String          m_szConnUrl             = null;
	private String  m_szUsername            = null;
	private String  m_szPassword            = null;

	private int     m_nConnectionTimeout    = BaseUtils.getDefaultConnectTimeout();
	private Boolean m_bShuttingDown         = Boolean.FALSE;
	// Read once at class load; changing the setting later has no effect on running servers.
	static int             DB_RESTART_INTERVAL = BaseUtils.getDbRestartInterval();
	private static long    GET_CONN_TIMEOUT    = BaseUtils.getDbConnectionTimeout();	

	private static final String CRLF;

	static {
		String s;
		try {
			// Falls back to "\n" if reading the property fails, for example when a security
			// manager denies it.
			s = System.getProperty("line.separator");
		}
		catch (Exception e) {
			s = "\n";
		}

		CRLF = s;
	}
}
