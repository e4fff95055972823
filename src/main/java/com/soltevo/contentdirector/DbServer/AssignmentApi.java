/*
 * Exposes assignment records and their delivery details to remote callers by turning each request
 * into a named stored procedure call on the shared DbServer. Write methods pack their arguments
 * into a Vector in the positional order the procedure expects and pass it to jRunProc, whose
 * integer is returned with 0 treated as success. create and the details writers instead read a new
 * id from a one-row jSelectProc result. Read methods map each result row, column by column, onto
 * Assignment, DbAssignmentDetails or BesDetails objects. Most methods trace failures rather than
 * throw them, so callers learn of them through -1, a nonzero code, null or an empty or partial
 * Vector.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IAssignment;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Binds itself under the given name during construction. Every database call, transaction and job
 * lookup afterwards goes through m_DbServer.
 */
public class AssignmentApi extends CdBaseApi implements IAssignment {

	/**
	 * Shared server that runs the stored procedures and transactions. It is assigned only after
	 * the bind succeeds, so a failed bind leaves no constructed instance.
	 */
	DbServer m_DbServer = null;

	public AssignmentApi(String name, DbServer dbServer) throws RemoteException {
		// Passes the server's component id and the fixed value 3 to the base API, together with
		// the name.
		super(dbServer.getComponentId(), 3, name);
		try {
			// Any binding failure reaches the caller as a RemoteException. One that already has
			// that type is rethrown as is; any other is rebuilt from its message alone, so its
			// original type and stack trace are not carried over.
			BaseUtils.bindApi(name, this);
		} catch (Exception e) {
			if (e instanceof RemoteException) {
				throw (RemoteException)e;
			} else {
				throw new RemoteException(e.getMessage());
			}
		}
		m_DbServer = dbServer;
	}
	/**
	 * Returns the new assignment id, read from the first column of the single result row. It
	 * returns -1 when the buffer is null, the row count is not one, the procedure itself yields
	 * -1, or any exception occurs.
	 */
	public int create(Assignment assignment) throws RemoteException {
		int returnValue = -1;
		int newAssignmentId = -1;
		SMBuffer buffer = null;
		try {
			String sprocName = "cmpAssignmentCreate";
			// Arguments are positional, so this order must match cmpAssignmentCreate's parameter
			// list; inserting or moving an entry shifts every later argument. Unlike modify, no id
			// or state is sent here, and createdById and isManual are sent instead of
			// last-modified-by.
			Vector parameters = new Vector();
			parameters.add(new Integer(assignment.getJobId()));
			parameters.add(assignment.getDescription());
			parameters.add(new Integer(assignment.getAssignmentTypeId()));
			// Dates travel as strings produced by DateUtils.getDateString, here and in modify and
			// updateDetailsServers.
			parameters.add(DateUtils.getDateString(assignment.getSchedStartTime()));
			parameters.add(DateUtils.getDateString(assignment.getEstFinishTime()));
			parameters.add(new Integer(assignment.getStatusId()));
			parameters.add(new Integer(assignment.getStatusCode()));
			parameters.add(new Integer(assignment.getStatusSubcode()));
			parameters.add(new Integer(assignment.getDataId()));
			parameters.add(assignment.getPathname());
			parameters.add(new Integer(assignment.getCreatedById()));
			// Booleans are sent as the integers 1 or 0, the same encoding used by every other flag
			// in this class.
			parameters.add(new Integer(((assignment.getIsManual() == true))? 1 : 0));

			// jSelectProc is used instead of jRunProc because the new id comes back as a result
			// row rather than as a return code.
			buffer = m_DbServer.jSelectProc(sprocName, parameters);
			if (buffer == null) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not create assignment ");
					sbWarning.append(assignment.getAssignmentTypeId());
					sbWarning.append(".  ");
					sbWarning.append("Result buffer is null.");
					traceWarning(String.valueOf(sbWarning));
				}
			} else {
				int returnedCount = buffer.getRecordCount();
				if (returnedCount != 1) {
					if (traceWarning()) {
						StringBuffer sbWarning = new StringBuffer("Could not create assignment ");
						sbWarning.append(assignment.getAssignmentTypeId());
						sbWarning.append(".  ");
						sbWarning.append("Did not get back exactly one row, got ");
						sbWarning.append(returnedCount);
						sbWarning.append(" instead");
						traceWarning(String.valueOf(sbWarning));
					}
					newAssignmentId = -1;
				} else {
					// Assumes the first column comes back as an Integer. Any other type throws
					// ClassCastException, which the catch below turns into a -1 result.
					int newId = ((Integer)buffer.getData(0,0)).intValue();
					if (newId == -1) {
						if (traceWarning()) {
							StringBuffer sbWarning = new StringBuffer("Could not create assignment ");
							sbWarning.append(assignment.getAssignmentTypeId());
							sbWarning.append(".  ");
							sbWarning.append("Got back a bad id = ");
							sbWarning.append(newId);
							traceWarning(String.valueOf(sbWarning));
						}
					} else {
						newAssignmentId = newId;
					}
				}
			}
			parameters.removeAllElements();
			parameters = null;
			buffer = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		returnValue = newAssignmentId;
		return returnValue;
	}
	/**
	 * Builds an Assignment that is scheduled to start and estimated to finish now, with idle
	 * status and zero codes. It creates the Assignment through create and then asks the scheduler
	 * to look for work at once. The scheduler is asked even when create returned -1, and in that
	 * case the warning reports id=-1.
	 */
	public int createImmediate(int jobId, String description, int typeId, int createdById, int dataId, boolean isManual) throws RemoteException {
		int returnValue = -1;
		Assignment tempAssignment = new Assignment();
		tempAssignment.setJobId(jobId);
		tempAssignment.setDescription(description);
		tempAssignment.setAssignmentTypeId(typeId);
		// Each time comes from its own Date created a moment apart, so the estimated finish can be
		// a few milliseconds after the scheduled start.
		tempAssignment.setSchedStartTime(new java.util.Date());
		tempAssignment.setEstFinishTime(new java.util.Date());
		tempAssignment.setStatusId(IConstantsExternal.STAT_IDLE);
		tempAssignment.setStatusCode(0);
		tempAssignment.setStatusSubcode(0);
		tempAssignment.setDataId(dataId);
		tempAssignment.setCreatedById(createdById);
		tempAssignment.setIsManual(isManual);
		returnValue = create(tempAssignment);
		// A -1 from the scheduler only produces a warning. The id from create is returned whatever
		// the scheduler answers.
		int schedResult = m_DbServer.tellSchedulerToLookNow();
		if (schedResult == -1) {
			if (traceWarning()) {
				StringBuffer sbWarning = new StringBuffer("Could not notify the scheduler to check for newly created assignment");
				sbWarning.append(" (id=");
				sbWarning.append(returnValue);
				sbWarning.append(").");
				traceWarning(String.valueOf(sbWarning));
			}
		}
		tempAssignment = null;
		return returnValue;
	}
	/**
	 * Rewrites the stored row identified by assignment.getId(), including its state and
	 * last-modified-by id. Returns 0 on success, otherwise the procedure's nonzero code, or -1 if
	 * an exception is thrown before the procedure returns.
	 */
	public int modify(Assignment assignment) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentModify";
			Vector parameters = new Vector();
			parameters.add(new Integer(assignment.getId()));
			parameters.add(new Integer(assignment.getJobId()));
			parameters.add(assignment.getDescription());
			parameters.add(new Integer(assignment.getAssignmentTypeId()));
			parameters.add(DateUtils.getDateString(assignment.getSchedStartTime()));
			parameters.add(DateUtils.getDateString(assignment.getEstFinishTime()));
			parameters.add(new Integer(assignment.getState()));
			parameters.add(new Integer(assignment.getStatusId()));
			parameters.add(new Integer(assignment.getStatusCode()));
			parameters.add(new Integer(assignment.getStatusSubcode()));
			parameters.add(new Integer(assignment.getDataId()));
			parameters.add(assignment.getPathname());
			parameters.add(new Integer(assignment.getLastModifiedById()));

			// The procedure's integer is handed back to the caller unchanged; only nonzero values
			// are traced.
			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					String  sbWarning = "Could not modify assignment " + String.valueOf(assignment.getId());
					traceWarning(sbWarning);
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Delegates with modifier id 6 and an empty error string.
	 */
	public int complete(int id, int statusId, int statusCode, int statusSubcode, long size, int timeCm2Gls, int timeGls2Bes, boolean isAvailable) throws RemoteException {
		return complete(id, statusId, statusCode, statusSubcode, 6, size, timeCm2Gls, timeGls2Bes, isAvailable,"");
	}
	/**
	 * Delegates with an empty error string.
	 */
	public int complete(int id, int statusId, int statusCode, int statusSubcode, int modifierId, long size, int timeCm2Gls, int timeGls2Bes, boolean isAvailable) throws RemoteException{
		return complete(id,statusId,statusCode,statusSubcode,modifierId,size,timeCm2Gls,timeGls2Bes,isAvailable,"");
	}
	/**
	 * Records the final outcome in one procedure call: the status triple, the modifier, the
	 * transferred size, both timings, the availability flag and an error text. Returns 0 on
	 * success, the nonzero procedure code otherwise, or -1 if an exception is thrown before the
	 * procedure returns.
	 */
	public int complete(int id, int statusId, int statusCode, int statusSubcode, int modifierId, long size, int timeCm2Gls, int timeGls2Bes, boolean isAvailable, String errStr)  throws RemoteException{
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentComplete";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(new Integer(statusId));
			parameters.add(new Integer(statusCode));
			parameters.add(new Integer(statusSubcode));
			parameters.add(new Integer(modifierId));
			// The size is sent as its decimal string; for example, 1000 becomes "1000".
			parameters.add(new String("" + size));
			// Sending the long as text keeps values beyond the int range intact; for example,
			// 3000000000 arrives with all its digits.
			parameters.add(new Integer(timeCm2Gls));
			parameters.add(new Integer(timeGls2Bes));
			parameters.add(new Integer((isAvailable == true)? 1 : 0));
			parameters.add(errStr);
			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not complete assignment ");
					sbWarning.append(id);
					sbWarning.append(" with status of ");
					sbWarning.append(statusId);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Delegates with modifier id 6.
	 */
	public int start(int assignmentId) throws RemoteException {
		return start(assignmentId, 6);
	}
	/**
	 * Marks the assignment as started by the given modifier. The result follows the same 0,
	 * nonzero code or -1 convention as modify.
	 */
	public int start(int assignmentId, int modifierId) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentStart";
			Vector parameters = new Vector();
			parameters.add(new Integer(assignmentId));
			parameters.add(new Integer(modifierId));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					String sbWarning = "Could not start assignment " + String.valueOf(assignmentId);
					traceWarning(sbWarning);
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Cancels through the shared status procedure: status STAT_CANCELED, zero code and subcode,
	 * the caller's modifier id and the cancel flag set to 1.
	 */
	public int cancel(int assignmentId, int modifierId) throws RemoteException {
		return statusSetInternal(assignmentId, IConstantsExternal.STAT_CANCELED, 0, 0, modifierId, true);
	}
	/**
	 * Passes 0 as the status code, 0 as the subcode and 6 as the modifier id.
	 */
	public int statusSet(int id, int status) throws RemoteException {
		return statusSet(id, status, 0, 0, 6);
	}
	/**
	 * Delegates with modifier id 6.
	 */
	public int statusSet(int id, int status, int statusCode, int statusSubcode) throws RemoteException {
		return statusSet(id, status, statusCode, statusSubcode, 6);
	}
	/**
	 * Forwards to statusSetInternal with the cancel flag off.
	 */
	public int statusSet(int id, int status, int statusCode, int statusSubcode, int modifierId) throws RemoteException {
		return statusSetInternal(id, status, statusCode, statusSubcode, 6, false);
	}
	/**
	 * Single path for every status change. isCancel is sent last as 1 or 0, and cancel is the only
	 * caller here that sets it to 1. The result follows the usual convention: 0, the nonzero code,
	 * or -1 on an early exception.
	 */
	private int statusSetInternal(int id, int status, int statusCode, int statusSubcode, int modifierId, boolean isCancel) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentSetStatus";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(new Integer(status));
			parameters.add(new Integer(statusCode));
			parameters.add(new Integer(statusSubcode));
			parameters.add(new Integer(modifierId));
			parameters.add(new Integer((isCancel == true)? 1 : 0));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not set assignment status to ");
					sbWarning.append(status);
					sbWarning.append(" for assignment ");
					sbWarning.append(id);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Delegates with modifier id 6.
	 */
	public int setAvailable(int id, boolean isAvailable) throws RemoteException {
		return setAvailable(id, isAvailable, 6);
	}
	/**
	 * Sets the availability flag as 1 or 0 for the given modifier. Returns 0 on success, the
	 * nonzero procedure code, or -1 on an exception before the procedure returns.
	 */
	public int setAvailable(int id, boolean isAvailable, int modifierId) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentAvailableSet";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(new Integer((isAvailable == true)? 1 : 0));
			parameters.add(new Integer(modifierId));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not set assignment available to ");
					sbWarning.append(isAvailable);
					sbWarning.append(" for assignment ");
					sbWarning.append(id);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Shortcut for setAvailable(id, false), which in turn uses modifier id 6.
	 */
	public int makeUnavailable(int id) throws RemoteException {
		return setAvailable(id, false);
	}
	/**
	 * Stores the error text on the assignment as given. The same text is embedded in the warning
	 * when the procedure returns nonzero.
	 */
	public int setErrorString(int id, String errorString, int modifierId) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentErrorStringSet";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(errorString);
			parameters.add(new Integer(modifierId));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not set assignment errorString to ");
					sbWarning.append(errorString);
					sbWarning.append(" for assignment ");
					sbWarning.append(id);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Shared reader behind the get methods. Each filter goes to cmpAssignmentGet, and the callers
	 * here pass 0 for filters they do not use. Each returned row becomes one Assignment. The
	 * returned Vector is never null: it is empty for a null buffer or no rows, and it keeps the
	 * rows mapped so far if an exception interrupts the loop.
	 */
	private Vector doGet(int jobId, int typeId, int statusId, int id, boolean basicOnly, boolean unCompleteOnly) {
		Vector returnValue = new Vector();
		Vector parameters = new Vector();
		String sprocName = "cmpAssignmentGet";
		try {
			parameters.add(new Integer(jobId));
			parameters.add(new Integer(typeId));
			parameters.add(new Integer(statusId));
			parameters.add(new Integer(id));
			// Every caller in this class passes true for basicOnly. Only getAllNotCompleted passes
			// true for unCompleteOnly.
			parameters.add(new Integer((basicOnly == true)? 1 : 0));
			parameters.add(new Integer((unCompleteOnly == true)? 1: 0));

			SMBuffer buffer = m_DbServer.jSelectProc(sprocName, parameters);

			// The null check sits inside the loop condition, so a null buffer yields an empty
			// result instead of an exception.
			for (int i = 0; ((buffer != null) && (i < buffer.getRecordCount())); i++) {
				Assignment tempAssignment = new Assignment();
				int column = 0;
				// Columns are read strictly by position, so this sequence must match the
				// procedure's result column order. Each setter receives the raw getData value.
				tempAssignment.setId(buffer.getData(column, i));						column++;
				tempAssignment.setJobId(buffer.getData(column, i));						column++;
				tempAssignment.setDescription(buffer.getData(column, i));				column++;
				tempAssignment.setAssignmentTypeId(buffer.getData(column, i));			column++;
				tempAssignment.setSchedStartTime(buffer.getData(column, i));			column++;
				// This row layout includes actual start and actual finish times between the
				// scheduled and estimated ones, giving 28 columns in all, indexes 0 to 27.
				tempAssignment.setActStartTime(buffer.getData(column, i));				column++;
				tempAssignment.setEstFinishTime(buffer.getData(column, i));				column++;
				tempAssignment.setActFinishTime(buffer.getData(column, i));				column++;
				tempAssignment.setState(buffer.getData(column, i));						column++;
				tempAssignment.setStatusId(buffer.getData(column, i));					column++;
				tempAssignment.setStatusCode(buffer.getData(column, i));				column++;
				tempAssignment.setStatusSubcode(buffer.getData(column, i));				column++;
				tempAssignment.setErrorString(buffer.getData(column, i));				column++;
				tempAssignment.setDataId(buffer.getData(column, i));					column++;
				tempAssignment.setPathname(buffer.getData(column, i));					column++;
				tempAssignment.setIsAvailable(buffer.getData(column, i));				column++;
				tempAssignment.setIsRollbackAvailable(buffer.getData(column, i));		column++;
				tempAssignment.setIsManual(buffer.getData(column, i));					column++;
				tempAssignment.setNumberOfTries(buffer.getData(column, i));				column++;
				tempAssignment.setNumberOfRepushes(buffer.getData(column, i));			column++;
				tempAssignment.setPercentDone(buffer.getData(column, i));				column++;
				tempAssignment.setCreatedById(buffer.getData(column, i));				column++;
				tempAssignment.setCreated(buffer.getData(column, i));					column++;
				tempAssignment.setLastModifiedById(buffer.getData(column, i));			column++;
				tempAssignment.setLastModified(buffer.getData(column, i));				column++;
				tempAssignment.setSize(buffer.getData(column, i));						column++;
				tempAssignment.setTimeCm2Gls(buffer.getData(column, i));				column++;
                tempAssignment.setTimeGls2Bes(buffer.getData(column, i));               column++;

				returnValue.add(tempAssignment);
 				tempAssignment = null;
 			}
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		} finally {
			// Running in finally clears the parameters on both the success path and the exception
			// path.
			parameters.removeAllElements();
			parameters = null;
		}
		return returnValue;
	}
	/**
	 * Fetches by id alone, basic detail only, with no completion filter. Only an exactly-one-row
	 * result is returned; otherwise the count is traced and null is returned. Both a missing id (0
	 * rows) and an exception (an empty Vector from doGet) therefore give null.
	 */
	private Assignment getSingle(int id){
		Assignment returnValue = null;
		Vector tempVector = null;
		tempVector = doGet(0,0,0,id,true, false);
		if (tempVector.size() == 1) {
			returnValue = (Assignment) tempVector.elementAt(0);
		} else {
			if (traceWarning()) {
				StringBuffer sbWarning = new StringBuffer("Not exactly one row returned (");
				sbWarning.append(tempVector.size());
				sbWarning.append("), ");
				sbWarning.append("cannot get assignment ");
				sbWarning.append(id);
				traceWarning(String.valueOf(sbWarning));
			}
		}
		// Clearing the temporary Vector leaves the returned Assignment intact, since returnValue
		// still references it.
		tempVector.removeAllElements();
		tempVector = null;
		return returnValue;
	}
	/**
	 * The list getters are thin filters over doGet: the single nonzero argument picks the filter,
	 * and 0 everywhere returns all rows.
	 */
	public Vector getAll() throws RemoteException { return doGet(0,0,0,0,true, false);}
	public Vector getAllForJob(int jobId) throws RemoteException  {return doGet(jobId,0,0,0,true, false);}
	public Vector getAllOfType(int typeId) throws RemoteException  {return doGet(0,typeId,0,0,true, false);}
	public Vector getAllOfStatus(int statusId) throws RemoteException {return doGet(0,0,statusId,0,true, false);}
	public Vector getAllNotCompleted() throws RemoteException {return doGet(0,0,0,0,true, true);}
	/**
	 * Uses a separate procedure with no arguments. Its rows have 26 columns: the doGet layout
	 * without the actual start and finish times. The two mapping blocks therefore cannot be
	 * swapped or shared. A null buffer or an exception gives an empty or partial Vector, as in
	 * doGet.
	 */
	public Vector getAllReady() throws RemoteException {
		Vector returnValue = new Vector();
		// An empty list is still passed, since jSelectProc takes a parameter Vector even for a
		// procedure without arguments.
		Vector parameters = new Vector();
		String sprocName = "cmpAssignmentGetReady";
		try {
			SMBuffer buffer = m_DbServer.jSelectProc(sprocName, parameters);

			for (int i = 0; ((buffer != null) && (i < buffer.getRecordCount())); i++) {
				Assignment tempAssignment = new Assignment();
				int column = 0;
				tempAssignment.setId(buffer.getData(column, i)); column++;
				tempAssignment.setJobId(buffer.getData(column, i)); column++;
				tempAssignment.setDescription(buffer.getData(column, i)); column++;
				tempAssignment.setAssignmentTypeId(buffer.getData(column, i)); column++;
				tempAssignment.setSchedStartTime(buffer.getData(column, i)); column++;
				tempAssignment.setEstFinishTime(buffer.getData(column, i)); column++;
				tempAssignment.setState(buffer.getData(column, i)); column++;
				tempAssignment.setStatusId(buffer.getData(column, i)); column++;
				tempAssignment.setStatusCode(buffer.getData(column, i)); column++;
				tempAssignment.setStatusSubcode(buffer.getData(column, i)); column++;
				tempAssignment.setErrorString(buffer.getData(column, i)); column++;
				tempAssignment.setDataId(buffer.getData(column, i)); column++;
				tempAssignment.setPathname(buffer.getData(column, i)); column++;
				tempAssignment.setIsAvailable(buffer.getData(column, i)); column++;
				tempAssignment.setIsRollbackAvailable(buffer.getData(column, i)); column++;
				tempAssignment.setIsManual(buffer.getData(column, i)); column++;
				tempAssignment.setNumberOfTries(buffer.getData(column, i)); column++;
				tempAssignment.setNumberOfRepushes(buffer.getData(column, i)); column++;
				tempAssignment.setPercentDone(buffer.getData(column, i)); column++;
				tempAssignment.setCreatedById(buffer.getData(column, i)); column++;
				tempAssignment.setCreated(buffer.getData(column, i)); column++;
				tempAssignment.setLastModifiedById(buffer.getData(column, i)); column++;
				tempAssignment.setLastModified(buffer.getData(column, i)); column++;
				tempAssignment.setSize(buffer.getData(column, i)); column++;
                tempAssignment.setTimeCm2Gls(buffer.getData(column, i)); column++;
                tempAssignment.setTimeGls2Bes(buffer.getData(column, i)); column++;

				returnValue.add(tempAssignment);
 				tempAssignment = null;
 			}
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		} finally {
			parameters.removeAllElements();
			parameters = null;
		}
		return returnValue;
	}
	/**
	 * Returns null unless the id matches exactly one row.
	 */
	public Assignment get(int id) throws RemoteException {return getSingle(id);}

	/**
	 * Delegates with modifier id 6.
	 */
	public int progressUpdate(int id, int percentDone) throws RemoteException {return progressUpdate(id, percentDone, 6);}
	/**
	 * percentDone is passed on as given. No range check is made here, so a value such as 150
	 * reaches the procedure unchanged.
	 */
	public int progressUpdate(int id, int percentDone, int modifierId) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentUpdateProgress";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(new Integer(percentDone));
			parameters.add(new Integer(modifierId));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not set assignment progress to ");
					sbWarning.append(percentDone);
					sbWarning.append(" for assignment ");
					sbWarning.append(id);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Sets only the state value for the given modifier. Returns 0 on success, the nonzero
	 * procedure code, or -1 on an exception before the procedure returns.
	 */
	public int stateUpdate(int id, int state, int modifierId) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentUpdateState";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(new Integer(state));
			parameters.add(new Integer(modifierId));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not set assignment state to ");
					sbWarning.append(state);
					sbWarning.append(" for assignment ");
					sbWarning.append(id);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Sets each listed assignment to STAT_PENDING_EXECUTION one call at a time, outside any
	 * transaction, so earlier changes stay in place if a later one fails. Returns 1 when every
	 * call returned 0, including for an empty list; otherwise it returns the code of the last
	 * failing call. For example, codes 0, -1, 0 give -1. A list element that is not an Assignment
	 * throws ClassCastException, which is not caught here.
	 */
	public int setPendingExecution(Vector assignmentList) throws RemoteException {
		int returnValue = 0;
		int tempValue = -1;
		for (int i = 0; i < assignmentList.size(); i++) {
			int tempId = ((Assignment)(assignmentList.elementAt(i))).getId();
			// statusSet with two arguments passes a status code of 0 and modifier id 6.
			tempValue = statusSet(tempId, IConstantsExternal.STAT_PENDING_EXECUTION);
			if (tempValue != 0){
				if (traceWarning()) {
					String sbWarning = "Could not set status to pending for assignment " + String.valueOf(tempId);
					traceWarning(sbWarning);
				}
				returnValue = tempValue;
			}
			tempValue = -1;
		}
		if (returnValue == 0){
			returnValue = 1;
		}
		return returnValue;
	}
	/**
	 * Sets the rollback-available flag as 1 or 0. Unlike the other setters, it sends no modifier
	 * id. The result follows the 0, nonzero code or -1 convention.
	 */
	public int setRollbackAvailability(int id, boolean isAvailable) throws RemoteException {
		int returnValue = -1;
		try {
			String sprocName = "cmpAssignmentSetRollbackAvailability";
			Vector parameters = new Vector();
			parameters.add(new Integer(id));
			parameters.add(new Integer(((isAvailable == true))? 1: 0));

			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				if (traceWarning()) {
					StringBuffer sbWarning = new StringBuffer("Could not set the availability of rollback to ");
					sbWarning.append(isAvailable);
					sbWarning.append(" for assignment ");
					sbWarning.append(id);
					traceWarning(String.valueOf(sbWarning));
				}
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Returns the conflicts that the job API computes, with a false second argument, for the job
	 * this assignment belongs to. Abort-type assignments get an empty Vector without any lookup.
	 * Exceptions from the job API are not caught here.
	 */
	public Vector getRuntimeConflicts(Assignment assignment) throws RemoteException {
		Vector returnValue = null;
		// assignments of type 106 never report runtime conflicts
		if (assignment.getAssignmentTypeId() == IConstantsExternal.CCMEVENT_ABORT) {
		    return new Vector();
		}
		// Only the assignment's job id is used; its other fields do not affect the result.
		Job job = m_DbServer.jobApi().get(assignment.getJobId());
		returnValue = m_DbServer.jobApi().getConflicts(job, false);
		return returnValue;
	}
	// Details processing
	// Update details, takes an interface object.
	// Transaction, because we have to create multiple records
	// and rollback if we cannot create them all
	public int updateDetails(DbAssignmentDetails details) throws RemoteException {
		int returnValue = -1;
		int tempValue = -1;
	    int detailsId = -1;
	    JdbcTransaction tran = null;
		try {
		    tran = m_DbServer.beginTransaction();
			String sprocName = "cmpDetailsUpdate";
			Vector parameters = new Vector();
			parameters.add(new Integer(details.getAssignmentId()));
			parameters.add(new Integer(details.getTypeId()));
			parameters.add(new Integer(details.getPermutationId()));

			// Every procedure call here and in updateDetailsServers runs on tran, so they share a
			// single commit or rollback.
			SMBuffer buffer = tran.jTranSelectProc(sprocName, parameters);
			if (buffer == null) {
			    // Each failure is thrown so that the one catch sets detailsId to -1, which is what
			    // makes the finally block roll back.
			    throw new Exception("Could not update details.  Result buffer is null.");
			}
			// get details id
			int returnedCount = buffer.getRecordCount();
			if (returnedCount != 1) {
			    StringBuffer sbWarning = new StringBuffer("Could not update details.  Did not get back exactly one row, got ");
				sbWarning.append(returnedCount);
				sbWarning.append(" instead.");
			    throw new Exception(String.valueOf(sbWarning));
			}
			int newDetailsId = ((Integer)buffer.getData(0,0)).intValue();
			if (newDetailsId == -1) {
			    throw new Exception("Could not update details.  Got back a bad id = " + String.valueOf(newDetailsId));
			}
			detailsId = newDetailsId;
			// Add group leaders
			returnValue = updateDetailsServers(detailsId, detailsId, 1, details.getGroupLeaders(), tran);
			// Any negative result means some leader or member row failed. Zero or a positive value
			// counts as success; an empty leader list yields 0.
			if (returnValue < 0) {
			    throw new Exception("Could not add group leaders to assignment details.");
			}
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
			detailsId = -1;
		} finally {
		    // tran is null only when beginTransaction itself failed, in which case there is
		    // nothing to commit or roll back.
		    if (tran != null) {
		        if (detailsId !=-1) {
			        tran.commitTransaction();
		        } else {
		            tran.rollbackTransaction();
		        }
		        tran = null;
		    }
		}
		return detailsId;
	}

	// Update server details within the caller's transaction.
	// Adds a details row for each server; for group leaders (type 1) it calls
	// itself recursively to add the details of their member servers (type 2).
	private int updateDetailsServers(int detailsId, int parentId, int type, Vector servers, JdbcTransaction tran) {
	    int returnValue = 0;
		int tempValue = -1;
	    int serverDetailsId = -1;
		try {
			String sprocName = "cmpDetailsUpdateServer";
			Vector parameters = new Vector();
			// The loop condition stops at the first failure and leaves later servers unwritten.
			// The caller then rolls back the rows already written.
			for (int i = 0; ((i < servers.size()) && (returnValue >=0)); i++) {
                BesDetails serverDetails = (BesDetails)servers.elementAt(i);

                // One parameters Vector is reused for every server, so it must be emptied after
                // each call.
                parameters.add(new Integer(detailsId));
                parameters.add(new Integer(serverDetails.getServerId()));
                parameters.add(new Integer(type));
                // parentId is the details id for leaders, and the leader's own new row id for its
                // members.
                parameters.add(new Integer(parentId));
                parameters.add(DateUtils.getDateString(serverDetails.getTimeShipped()));
                parameters.add(DateUtils.getDateString(serverDetails.getTimeProcessed()));
                parameters.add(new Integer(serverDetails.getStatusId()));
                parameters.add(new Integer(serverDetails.getErrorCode()));
                parameters.add(serverDetails.getErrorString());

    			SMBuffer buffer = tran.jTranSelectProc(sprocName, parameters);
    			if (buffer == null) {
    			    if (traceWarning()) {
    					traceWarning("Could not add backend server.  Result buffer is null.");
    				}
    			    returnValue = -1;
    			} else {
	    			// get details id
	    			int returnedCount = buffer.getRecordCount();
	    			returnValue = returnedCount;
	    			if (returnedCount != 1) {
	    			    if (traceWarning()) {
	    			        StringBuffer sbWarning = new StringBuffer("Could not add backend server.  Did not get back exactly one row, got ");
	    					sbWarning.append(returnedCount);
	    					sbWarning.append(" instead.");
	    			        traceWarning(String.valueOf(sbWarning));
	    			    }
	    			    returnValue = -1;
	    			} else {
        			    // A first column that is not an Integer throws ClassCastException, which
        			    // the catch below turns into -1.
        			    int newServerDetailsId = ((Integer)buffer.getData(0,0)).intValue();
        			    if (newServerDetailsId == -1) {
        			        if (traceWarning()) {
        			            StringBuffer sbWarning = new StringBuffer("Could not add backend server.  Got back a bad id = ");
        						sbWarning.append(newServerDetailsId);
        						sbWarning.append(".");
        						traceWarning(String.valueOf(sbWarning));
        					}
        			        returnValue = -1;
        			    } else {
        			        serverDetailsId = newServerDetailsId;
        			        // update server details
        			        serverDetails.setId(serverDetailsId);
        			        // if the server is a group leader
        			        // then add the details of the servers this server is responsible for
        			        if (type == 1) {
            			        // Members are written as type 2 under this leader's new row id.
            			        // Only type 1 recurses, so the nesting never goes deeper than
            			        // leader and member.
            			        returnValue = updateDetailsServers(detailsId, serverDetailsId, 2, serverDetails.getBesDetails(), tran);
            			        if (returnValue < 0) {
            			            if (traceWarning()) {
            			                traceWarning("Could not add backend servers to group leader.");
            			            }
            			            returnValue = -1;
            			        }
        			        }
        			    }
	    			}
    			}
    			// Cleared after every server, failed ones included, so the next iteration starts
    			// from an empty list.
    			parameters.removeAllElements();
				buffer = null;
			}
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
			// Any exception, such as a cast failure or a null server list, makes the whole call
			// return -1.
			returnValue = -1;
		}
		return returnValue;
	}
	// Get details
	public Vector getDetails(int assignmentId, int assignmentType, int permutationId) throws RemoteException {
	    Vector returnValue = null;
	    returnValue = detailsDoGet(0, assignmentId, assignmentType, permutationId);
	    return returnValue;
	}

	/**
	 * Looks up one details record by its id. Returns null unless exactly one row comes back, in
	 * which case the count is traced.
	 */
	public DbAssignmentDetails getDetails(int details_id) throws RemoteException {
		DbAssignmentDetails returnValue = null;
		Vector tempVector = null;
		tempVector = detailsDoGet(details_id, 0, 0,0);
		if (tempVector.size() == 1) {
			returnValue = (DbAssignmentDetails) tempVector.elementAt(0);
		} else {
			if (traceWarning()) {
				StringBuffer sbWarning = new StringBuffer("Not exactly one row returned (");
				sbWarning.append(tempVector.size());
				sbWarning.append("), ");
				sbWarning.append("cannot get dbAssignmentDetails ");
				sbWarning.append(details_id);
				traceWarning(String.valueOf(sbWarning));
			}
		}
		tempVector.removeAllElements();
		tempVector = null;
		return returnValue;
	}
	/**
	 * Reads the details rows, then runs a further server query for each row, so n rows cost at
	 * least n+1 queries. The returned Vector is never null; an exception keeps the rows mapped so
	 * far.
	 */
	private Vector detailsDoGet(int detailsId, int assignmentId, int type, int permutationId) throws RemoteException {
	    Vector returnValue = new Vector();
		try {
			Vector parameters = new Vector();
			String sprocName = "cmpDetailsGet";

			parameters.add(new Integer(detailsId));
			parameters.add(new Integer(assignmentId));
			parameters.add(new Integer(type));
			parameters.add(new Integer(permutationId));

			SMBuffer buffer = m_DbServer.jSelectProc(sprocName, parameters);
			for (int i = 0; ((buffer != null) && (i < buffer.getRecordCount())); i++) {
				DbAssignmentDetails tempDetails = new DbAssignmentDetails();
				int column = 0;
				// Five columns per row, read by position.
				tempDetails.setId(buffer.getData(column, i)); column++;
				tempDetails.setAssignmentId(buffer.getData(column, i)); column++;
				tempDetails.setTypeId(buffer.getData(column, i)); column++;
				tempDetails.setPermutationId(buffer.getData(column, i)); column++;
				tempDetails.setCreated(buffer.getData(column, i)); column++;
			    // The servers are fetched by the id just set from column 0, so getId must return
			    // that value.
			    tempDetails.setGroupLeaders(getDetailsServers(tempDetails.getId()));
			    returnValue.add(tempDetails);
			    tempDetails = null;
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	/**
	 * Loads the server rows under an id. For each row whose type ServerUtils.isGroupLeader
	 * accepts, it loads that row's members by calling itself with the row's own id, so the same
	 * procedure receives a server row id in place of a details id. Each call returns a new Vector,
	 * which is empty on no rows or on error.
	 */
	private Vector getDetailsServers(int detailsId) {
	    Vector returnValue = new Vector();
		try {
			Vector parameters = new Vector();
			String sprocName = "cmpDetailsGetServers";

			parameters.add(new Integer(detailsId));

			SMBuffer buffer = m_DbServer.jSelectProc(sprocName, parameters);
			for (int i = 0; ((buffer != null) && (i < buffer.getRecordCount())); i++) {
				BesDetails tempDetail = new BesDetails();
				int column = 0;
				tempDetail.setId(buffer.getData(column, i)); column++;
				tempDetail.setAssignmentDetailsId(buffer.getData(column, i)); column++;
				tempDetail.setServerId(buffer.getData(column, i)); column++;
				// Both integer columns must come back as Integer. Otherwise the cast throws, and
				// the catch returns only the rows mapped before this one.
				int type = ((Integer)buffer.getData(column, i)).intValue(); column++;
				int parentDetailsId = ((Integer)buffer.getData(column, i)).intValue(); column++;
				tempDetail.setTimeShipped(buffer.getData(column, i)); column++;
				tempDetail.setTimeProcessed(buffer.getData(column, i)); column++;
				tempDetail.setStatusId(buffer.getData(column, i)); column++;
				tempDetail.setErrorCode(buffer.getData(column, i)); column++;
				tempDetail.setErrorString(buffer.getData(column, i)); column++;
				tempDetail.setCreated(buffer.getData(column, i)); column++;
 			    // Recursion follows the stored data, so its depth is bounded only by how leaders
 			    // nest in the rows returned.
 			    if (ServerUtils.isGroupLeader(type)) {
			        tempDetail.setBesDetails(getDetailsServers(tempDetail.getId()));
			    }
			    returnValue.add(tempDetail);
			    tempDetail = null;
			}
			parameters.removeAllElements();
			parameters = null;
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		}
		return returnValue;
	}
	// Miscellaneous stuff
	public boolean doesRequireCrawl(int permutationId) throws RemoteException {
	    boolean returnValue = false;
	    String sprocName = "cmpAssignmentRequiresWcrawler";
	    Vector parameters = new Vector();
		try {
			parameters.add(new Integer(permutationId));
			SMBuffer buffer = m_DbServer.jSelectProc(sprocName, parameters);
			if ((buffer != null) && (buffer.getRecordCount() == 1)){
				returnValue = true;
			}
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		} finally {
			parameters.removeAllElements();
			parameters = null;
		}
		return returnValue;
	}
	/**
	 * Sends the rollback and fast-forward flags, both fixed at 0 here, around the id; each flag
	 * expression maps any nonzero value to 1. A nonzero result is thrown only to reach the trace
	 * and is caught at once, so the caller still receives that code.
	 */
	public int reschedule(int id) throws RemoteException {
		int returnValue = -1;
		int rollbackFlag = 0; // no rollback
		int fastForward = 0;
		String sprocName = "cmpAssignmentReschedule";
		Vector parameters = new Vector();
		try {
			// The order here is flag, id, flag, unlike the id-first order of the other procedures
			// in this class.
			parameters.add(new Integer(((rollbackFlag != 0)? 1: 0)));
			parameters.add(new Integer(id));
			parameters.add(new Integer(((fastForward != 0)? 1: 0)));
			returnValue = m_DbServer.jRunProc(sprocName, parameters);
			if (returnValue != 0) {
				String sbException = "Could not reschedule the assignment " + String.valueOf(id);
				throw new Exception(sbException);
			}
		} catch(Exception e) {
			if (traceException()) {
				traceException(e);
			}
		} finally {
			parameters.removeAllElements();
			parameters = null;
		}
		return returnValue;
	}
}
