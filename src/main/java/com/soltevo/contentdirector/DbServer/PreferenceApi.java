/*
 * Serves preference records over RMI by running named stored procedures through the shared
 * DbServer. Reads build a Preference from one row, attach a GlobalPref read from one row, and
 * attach that global's MIME types read from any number of rows. Single-step writes call the server
 * directly, while multi-step writes open one transaction, pass it through private helpers that do
 * not commit, and commit only when the final status is 0, otherwise rolling back. Apart from the
 * constructor, failures inside the try blocks are caught and traced, so callers see a null object,
 * an id of -1 or a nonzero status instead of an exception.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Each public method builds its own local input vector in the procedure's parameter order, so
 * calls share no per-request state beyond m_DbServer.
 */
public class PreferenceApi extends CdBaseApi implements IPreference {
    
    /**
     * Assigned once in the constructor, after binding succeeds, and used by every method to run
     * procedures or begin transactions.
     */
    DbServer m_DbServer = null;
    
    /**
     * Passes the server's component id, the number 16 and the api name to the base class, then
     * binds this object under apiName. If binding fails the constructor throws, so no half-built
     * api exists.
     */
    public PreferenceApi(String apiName, DbServer server)
    throws RemoteException {
        
        // call the base constructor
        super(server.getComponentId(), 16, apiName);
        
        // initialize our data
        try {
            // Any binding failure leaves as a RemoteException: a RemoteException is rethrown
            // unchanged, while any other exception is replaced by a new one that carries only its
            // message.
            BaseUtils.bindApi(apiName, this);
        } catch (Exception e) {
            // see if we got a remote exception
            if (e instanceof RemoteException) {
                throw (RemoteException)e;
            } else {
                // re-throw the exception as a remote exception
                throw new RemoteException(e.getMessage());
            }
        }
        m_DbServer = server;
    }
    
    /**
     * Sends only accountId and prefId to cmpPreferencesGet; globalId is not part of that call and
     * is used afterwards to load the global preference. get, getDefault and getUser all route here
     * with fixed arguments. The result is null when the row count is not exactly one or anything
     * throws before the object is created.
     */
    private Preference doGet(int accountId, int prefId, int globalId) {
        
        SMBuffer result = null;
        Preference pref = null;
        
        // A fresh vector per call keeps concurrent remote calls from mixing parameters.
        Vector inputs = new Vector();
        String sql = "cmpPreferencesGet";
        
        try {
            // add the parameters to the input vector
            inputs.add(new Integer(accountId));
            // The order of these two values must match the procedure's parameter order; swapping
            // them silently queries the wrong record.
            inputs.add(new Integer(prefId));
            
            // run the proc
            result = m_DbServer.jSelectProc(sql, inputs);
            
            // check the results
            if (result.getRecordCount() != 1) {
                // Thrown only to reach the catch below, so zero rows and duplicate rows both end
                // the same way. With two rows, for example, the traced message reads "(2)" and the
                // method returns null.
                throw new Exception("Not exactly one row returned (" + 
                        result.getRecordCount() + "), cannot get preference " + prefId + " for account " + accountId);
            } else {
                pref = new Preference();
                // Post-incrementing colNum walks columns 0 through 14 in the procedure's column
                // order; adding or moving a column in the procedure shifts every setter after it.
                int colNum = 0; // the column to use
                int rowNum = 0; // we only ever have one row returned
                pref.setId(result.getData(colNum++, rowNum));
                pref.setStatusBufferSize(result.getData(colNum++, rowNum));
                pref.setStatusLevelId(result.getData(colNum++, rowNum));
                pref.setJobRefreshRate(result.getData(colNum++, rowNum));
                pref.setJobFileTypesExcluded(result.getData(colNum++, rowNum));
                pref.setJobNumHistoryAssignments(result.getData(colNum++, rowNum));
                pref.setPolicySmtpHost(result.getData(colNum++, rowNum));
                pref.setPolicySentBy(result.getData(colNum++, rowNum));
                pref.setPolicyUncompressedFileTypes(result.getData(colNum++, rowNum));
                pref.setLastModified(result.getData(colNum++, rowNum));
                pref.setLogRefreshRate(result.getData(colNum++, rowNum));
                pref.setJobFileTypesIncluded(result.getData(colNum++, rowNum));
                pref.setJobToDisplay(result.getData(colNum++, rowNum));
                pref.setOverwriteExistingCheckpoints(result.getData(colNum++, rowNum));
                // Index 14 is the last column read. The global preference is then loaded with
                // globalId; if that lookup fails it returns null, and this preference is still
                // returned, with a null global preference.
                pref.setNumberOfCheckpoints(result.getData(colNum++, rowNum));
                
                // get the global pref
                pref.setGlobalPref(doGlobalPrefGet(globalId));
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                // The error is written only when exception tracing is on; either way it stops here
                // and the caller sees just the null result.
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                // Runs on success and failure alike, emptying the local parameter vector before it
                // goes out of scope.
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the result
        return pref;
    }
    
    /**
     * Follows the same single-row pattern as doGet for cmpGlobalPrefsGet, reading eleven columns.
     * It returns null if the row count is not one or the call fails before the object is made.
     */
    private GlobalPref doGlobalPrefGet(int id) {
        
        SMBuffer result = null;
        GlobalPref global = null;
        
        Vector inputs = new Vector();
        String sql = "cmpGlobalPrefsGet";
        
        try {
            // add the parameters to the input vector
            inputs.add(new Integer(id));
            
            // run the proc
            result = m_DbServer.jSelectProc(sql, inputs);
            
            // check the results
            if (result.getRecordCount() != 1) {
                // Zero or several rows are both treated as failure; the count goes into the traced
                // message and null is returned.
                throw new Exception("Not exactly one row returned (" + 
                        result.getRecordCount() + "), cannot get global preference " + id);
            } else {
                global = new GlobalPref();
                // Columns 0 through 10 are read in procedure order, so the setters must stay in
                // step with the procedure's column list.
                int colNum = 0; // the column to use
                int rowNum = 0; // we only ever have one row returned
                global.setId(result.getData(colNum++, rowNum));
                global.setLogLevel(result.getData(colNum++, rowNum));
                global.setLogEnabled(result.getData(colNum++, rowNum));
                global.setLogRootDir(result.getData(colNum++, rowNum));
                global.setStorageRootDir(result.getData(colNum++, rowNum));
                global.setShadowRootDir(result.getData(colNum++, rowNum));
                global.setDefaultWorkspace(result.getData(colNum++, rowNum));
                global.setCacheAdminPort(result.getData(colNum++, rowNum));
                global.setCacheProxyPort(result.getData(colNum++, rowNum));
                global.setCacheUseHttps(result.getData(colNum++, rowNum));
                // After index 10, the MIME types are loaded with the id just read from the row,
                // global.getId(), rather than the id parameter. mimeTypeGetAll never returns null,
                // so the vector is at worst empty.
                global.setNetSegRefreshRate(result.getData(colNum++, rowNum));
                
                // set the mime types
                global.setMimeTypes(mimeTypeGetAll(global.getId()));
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                // Tracing is conditional, and the exception is not rethrown, so a failed lookup
                // surfaces only as null.
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                // Clears the local parameter vector whether the lookup succeeded or failed.
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the result
        return global;
    }
    
    /**
     * Calls doGet with account 0, the given preference id and global id 3, so the returned global
     * preference is always the one with id 3.
     */
    public Preference get(int id)
    throws RemoteException {
        
        // get the object
        return doGet(0, id, 3);
    }
    
    /**
     * Uses fixed arguments: account 0, preference id 4 and global id 2. Changing these constants
     * changes which stored record every caller receives as the default.
     */
    public Preference getDefault()
    throws RemoteException {
        
        // get the object
        return doGet(0, 4, 2);
    }
    
    /**
     * Sends the user id as the account and 0 as the preference id, paired with global id 3; the
     * procedure decides which row that pair selects.
     */
    public Preference getUser(int userId)
    throws RemoteException {
        
        // get the object
        return doGet(userId, 0, 3);
    }
    
    /**
     * Inserts a preference from its thirteen own fields. The id, last-modified value and global
     * preference are not sent, and the database supplies the new id. The method returns that id,
     * or -1 on any failure.
     */
    public int create(Preference pref)
    throws RemoteException {
        
        SMBuffer result = null;
        int newId = -1;
        int value = -1;
        Vector inputs = new Vector();
        String sql = "cmpPreferencesCreate";
        
        try {
            // add the parameters to the input vector
            inputs.add(new Integer(pref.getStatusBufferSize()));
            inputs.add(new Integer(pref.getStatusLevelId()));
            inputs.add(new Integer(pref.getJobRefreshRate()));
            inputs.add(pref.getJobFileTypesExcluded());
            inputs.add(new Integer(pref.getJobNumHistoryAssignments()));
            inputs.add(pref.getPolicySmtpHost());
            inputs.add(pref.getPolicySentBy());
            inputs.add(pref.getPolicyUncompressedFileTypes());
            inputs.add(new Integer(pref.getLogRefreshRate()));
            inputs.add(pref.getJobFileTypesIncluded());
            inputs.add(new Integer(pref.getJobToDisplay()));
            // The boolean is sent as 1 or 0 because the procedure takes it as an integer.
            inputs.add(new Integer(pref.getOverwriteExistingCheckpoints() ? 1 : 0));
            inputs.add(new Integer(pref.getNumberOfCheckpoints()));
            
            // run the proc
            result = m_DbServer.jSelectProc(sql, inputs);
            // A null buffer becomes a traced failure and the method returns -1 instead of failing
            // on the row-count call.
            if (result == null) {
                throw new Exception("Could not create preference.  " + 
                        "Result buffer is null.");
            } else {
                // we should have an id back.  Decipher it
                int rowCount = result.getRecordCount();
                if (rowCount == 1) { // should always have one row
                    // The new id is the first column of the only row, cast to Integer. A value of
                    // any other type raises ClassCastException, which the catch below also turns
                    // into a return of -1.
                    value = ((Integer)result.getData(0,0)).intValue();
                    // A procedure result of -1 equals the failure default, so the caller gets -1
                    // whether the database refused the insert or the call itself failed.
                    if (value == -1) {
                        throw new Exception("Could not create preference.  " + 
                                "Got back a bad id = " + value);
                    } else {
                        // we created a preference ok!
                        newId = value;
                    }
                } else {
                    // More or fewer than one row is a failure. With 0 rows, for example, the
                    // message ends "got 0 instead" and -1 is returned.
                    throw new Exception("Could not create preference.  " + 
                            "Did not get back exactly one row, got " + rowCount + 
                            " instead");
                }
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                // Traced only when enabled; the caller learns of the failure solely through the -1
                // return.
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the id
        return newId;
    }
    
    /**
     * Runs cmpPreferencesCopyDefault with an empty parameter vector and reads the new id exactly
     * as create does: one row, first column, -1 on any failure.
     */
    public int copyDefault()
    throws RemoteException {
        
        SMBuffer result = null;
        int newId = -1;
        int value = -1;
        Vector inputs = new Vector();
        String sql = "cmpPreferencesCopyDefault";
        
        try {
            // run the proc
            result = m_DbServer.jSelectProc(sql, inputs);
            if (result == null) {
                throw new Exception("Could not copy default preference " + 
                        "Result buffer is null.");
            } else {
                // we should have an id back.  Decipher it
                int rowCount = result.getRecordCount();
                if (rowCount == 1) { // should always have one row
                    // Same cast as in create: a non-Integer first column fails with
                    // ClassCastException and ends in a -1 return.
                    value = ((Integer)result.getData(0,0)).intValue();
                    if (value == -1) {
                        throw new Exception("Could not copy default preference " + 
                                "Got back a bad id = " + value);
                    } else {
                        // we created a preference ok!
                        newId = value;
                    }
                } else {
                    throw new Exception("Could not copy default preference " + 
                            "Did not get back exactly one row, got " + rowCount + 
                            " instead");
                }
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the id
        return newId;
    }
    
    /**
     * Updates the preference row and then its global preference inside one transaction, so both
     * change together or neither does. The global step runs only when the first procedure returns
     * 0. The returned status is 0 only when both steps succeeded.
     */
    public int modify(Preference pref)
    throws RemoteException {
        
        int status = -1;
        
        JdbcTransaction trans = null;
        Vector inputs = new Vector();
        String sql = "cmpPreferencesModify";
        
        try {
            // start the transaction
            trans = m_DbServer.beginTransaction();
            
            // set up the inputs
            inputs.add(new Integer(pref.getId()));
            // The same thirteen values as create, after the id, in the procedure's parameter
            // order.
            inputs.add(new Integer(pref.getStatusBufferSize()));
            inputs.add(new Integer(pref.getStatusLevelId()));
            inputs.add(new Integer(pref.getJobRefreshRate()));
            inputs.add(pref.getJobFileTypesExcluded());
            inputs.add(new Integer(pref.getJobNumHistoryAssignments()));
            inputs.add(pref.getPolicySmtpHost());
            inputs.add(pref.getPolicySentBy());
            inputs.add(pref.getPolicyUncompressedFileTypes());
            inputs.add(new Integer(pref.getLogRefreshRate()));
            inputs.add(pref.getJobFileTypesIncluded());
            inputs.add(new Integer(pref.getJobToDisplay()));
            inputs.add(new Integer(pref.getOverwriteExistingCheckpoints() ? 1 : 0));
            inputs.add(new Integer(pref.getNumberOfCheckpoints()));
            
            // run the proc
            status = trans.jTranRunProc(sql, inputs);
            // A nonzero status is kept when the exception is thrown, so the finally block rolls
            // back.
            if (status != 0) {
                throw new Exception("Could not modify preference " + 
                        pref.getId());
            } else {
                
                // now modify the global preference
                status = modifyGlobalPref(pref.getGlobalPref(), trans);
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // make sure to close the transaction
            if (trans != null) {
                // Commit or rollback depends only on status. For example, a null global preference
                // makes the helper fail on global.getId() and return -1, so the preference update
                // is rolled back as well. If beginTransaction itself fails, trans stays null and
                // there is nothing to close.
                if (status == 0) {
                    trans.commitTransaction();
                } else    {
                    trans.rollbackTransaction();
                }
            }
            
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the stat
        return status;
    }
    
    /**
     * Standalone entry point that wraps the private helper in its own transaction, committing only
     * when the helper returns 0.
     */
    public int modifyGlobalPref(GlobalPref global)
    throws RemoteException {
        
        int status = -1;
        JdbcTransaction trans = null;
        
        try {
            // start the transaction
            trans = m_DbServer.beginTransaction();
            
            // modify the pref
            status = modifyGlobalPref(global, trans);
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // make sure to close the transaction
            if (trans != null) {
                // A status of 0 from the helper means both the row update and the MIME type
                // replacement succeeded.
                if (status == 0) {
                    trans.commitTransaction();
                } else    {
                    trans.rollbackTransaction();
                }
            }
        }
        
        // return the stat
        return status;
    }
    
    /**
     * Runs within the caller's transaction and never commits or rolls back itself. It updates the
     * global row first, then replaces its MIME types. It returns 0 only when both succeed, and -1
     * or the failing status otherwise.
     */
    private int modifyGlobalPref(GlobalPref global, JdbcTransaction trans)
    throws RemoteException {
        
        int status = -1;
        Vector inputs = new Vector();
        String sql = "cmpGlobalPrefsModify";
        
        try {
            // add the parameters to the input vector
            inputs.add(new Integer(global.getId()));
            inputs.add(new Integer(global.getLogLevel()));
            // The logEnabled and cacheUseHttps booleans are sent as 1 or 0 integers, and the
            // eleven values follow the procedure's parameter order.
            inputs.add(new Integer(global.getLogEnabled() ? 1 : 0));
            inputs.add(global.getLogRootDir());
            inputs.add(global.getStorageRootDir());
            inputs.add(global.getShadowRootDir());
            inputs.add(global.getDefaultWorkspace());
            inputs.add(new Integer(global.getCacheAdminPort()));
            inputs.add(new Integer(global.getCacheProxyPort()));
            inputs.add(new Integer(global.getCacheUseHttps() ? 1 : 0));
            inputs.add(new Integer(global.getNetSegRefreshRate()));
            
            // run the proc
            status = trans.jTranRunProc(sql, inputs);
            // MIME types are touched only after the row update reports 0, so a failed update never
            // deletes the existing types.
            if (status != 0) {
                throw new Exception("Could not modify global preference " + 
                        global.getId());
            } else {
                
                // modify the mime types
                status = mimeTypeReplace(global.getId(), global.getMimeTypes(), trans);
                // The replace step's status is what the caller receives, so a failure here makes
                // the wrapping method roll back the row update too.
                if (status != 0) {
                    throw new Exception("Could not modify global preference " + 
                            global.getId() + ".  " + 
                            "Could not modify mime types for the global preference.");
                }
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the stat
        return status;
    }
    
    /**
     * Changes only the default workspace. It calls jRunProc directly, outside any transaction,
     * because only one procedure runs, sending the id and workspace.
     */
    public int modifyWorkspace(GlobalPref global)
    throws RemoteException {
        
        int status = -1;
        Vector inputs = new Vector();
        String sql = "cmpGlobalPrefsSetWorkspace";
        
        try {
            // add the parameters to the input vector
            inputs.add(new Integer(global.getId()));
            inputs.add(global.getDefaultWorkspace());
            
            // run the proc
            status = m_DbServer.jRunProc(sql, inputs);
            // A nonzero status is traced and also returned unchanged to the caller.
            if (status != 0) {
                throw new Exception("Could not modify global preference workspace " + 
                        global.getId());
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the stat
        return status;
    }
    
    /**
     * Reads one MimeType per row, from five columns each. It never returns null: no rows or an
     * early failure give an empty vector, and a failure partway through gives the types read
     * before it.
     */
    private Vector mimeTypeGetAll(int globalId)
    throws RemoteException {
        
        SMBuffer result = null;
        MimeType mime = null;
        Vector mimeVec = new Vector();
        
        Vector inputs = new Vector();
        String sql = "cmpGlobalPrefMimeTypeGetAll";
        
        try {
            // add the parameters to the input vector
            inputs.add(new Integer(globalId));
            
            // run the proc
            result = m_DbServer.jSelectProc(sql, inputs);
            
            // check the results
            for (int row = 0; row < result.getRecordCount(); row++) {
                // A new object per row, since each one is stored in the result vector.
                mime = new MimeType();
                int colNum = 0; // the column to use
                mime.setId(result.getData(colNum++, row));
                mime.setFileExtension(result.getData(colNum++, row));
                mime.setMimeTypeStr(result.getData(colNum++, row));
                mime.setIsSystemDefault(result.getData(colNum++, row));
                mime.setLastModified(result.getData(colNum++, row));
                
                // add this mime type to our vector
                mimeVec.add(mime);
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the vector
        return mimeVec;
    }
    
    /**
     * Deletes every type linked to the global preference, then adds mimeVec, using the caller's
     * transaction so that a failed add can be rolled back together with the delete.
     */
    private int mimeTypeReplace(int globalId, Vector mimeVec, 
            JdbcTransaction trans)
            throws RemoteException {
        
        int status = -1;
        
        try {
            // remove the old mime types from the db
            status = mimeTypeRemoveAll(globalId, trans);
            // Only a status of exactly -1 stops the sequence here; any other value is passed on,
            // and the wrapping method commits only on 0.
            if (status == -1) {
                throw new Exception("Could not remove old mimeTypes for globalPref " + 
                        globalId);
            }
            
            // add the new mime types to the db
            status = mimeTypeAdd(globalId, mimeVec, trans);
            // mimeTypeAdd returns 0 for an empty vector, so replacing with no types simply clears
            // them.
            if (status == -1) {
                throw new Exception("Could not add new mimeTypes for globalPref " + 
                        globalId);
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        }
        
        // return the status
        return status;
    }
    
    /**
     * Public wrapper that runs the removal in its own transaction, committing only on a 0 status.
     */
    public int mimeTypeRemoveAll(int globalId)
    throws RemoteException {
        
        int status = -1;
        
        JdbcTransaction trans = null;
        
        try {
            // start the transaction
            trans = m_DbServer.beginTransaction();
            
            // remove the mime types
            status = mimeTypeRemoveAll(globalId, trans);
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // make sure to close the transaction
            if (trans != null) {
                if (status == 0) {
                    trans.commitTransaction();
                } else    {
                    trans.rollbackTransaction();
                }
            }
        }
        
        // return the status
        return status;
    }
    
    /**
     * Runs within the caller's transaction and does not commit.
     */
    private int mimeTypeRemoveAll(int globalId, JdbcTransaction trans)
    throws RemoteException {
        
        int status = -1;
        Vector inputs = new Vector();
        String sql = "cmpGlobalPrefMimeTypeRemove";
        
        try {
            // set up the inputs
            inputs.add(new Integer(globalId));
            inputs.add(new Integer(0));  // 0 = remove all
            
            // run the proc
            status = trans.jTranRunProc(sql, inputs);
            // Any nonzero procedure status is traced and returned, so the wrapper rolls back.
            if (status != 0) {
                throw new Exception("Could not remove all mimeTypes for globalPref " + 
                        globalId);
            }
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // remove all old values from the input vector
            if (inputs != null) {
                inputs.removeAllElements();
                inputs = null;
            }
        }
        
        // return the stat
        return status;
    }
    
    /**
     * Public wrapper that runs the add in its own transaction. The helper returns 0 for an empty
     * vector, so that case commits without writing anything.
     */
    public int mimeTypeAdd(int globalId, Vector mimeVec)
    throws RemoteException {
        
        int status = 0;
        JdbcTransaction trans = null;
        
        try {
            // start the transaction
            trans = m_DbServer.beginTransaction();
            
            // add the mime types
            status = mimeTypeAdd(globalId, mimeVec, trans);
        } catch (Exception e) {
            // trace the error
            if (traceException()) {
                traceException(e);
            }
        } finally {
            // make sure to close the transaction
            if (trans != null) {
                if (status == 0) {
                    trans.commitTransaction();
                } else    {
                    trans.rollbackTransaction();
                }
            }
        }
        
        // return the stat
        return status;
    }
    
    /**
     * Links each MimeType to the global preference by sending only the global id and the type's
     * id; the other MimeType fields are not written. An empty vector is logged at info level and
     * returns 0 without running the procedure.
     */
    private int mimeTypeAdd(int globalId, Vector mimeVec, JdbcTransaction trans)
    throws RemoteException {
        
        int status = 0;
        MimeType mime = null;
        
        if (mimeVec.size() == 0) {
            if (traceInfo()) {
                traceInfo("Tried to add mimeTypes to globalPref " + globalId +
                        " but there were no mimeTypes to add.");
            }
        } else {
            Vector inputs = new Vector();
            String sql = "cmpGlobalPrefMimeTypeAdd";
            
            try {
                // run the proc for each type
                for (int num = 0; num < mimeVec.size(); num++) {
                    // set up the inputs
                    mime = (MimeType)mimeVec.elementAt(num);
                    // The vector is emptied at the end of each pass, so every call receives
                    // exactly these two parameters.
                    inputs.add(new Integer(globalId));
                    inputs.add(new Integer(mime.getId()));
                    
                    // run the proc
                    status = trans.jTranRunProc(sql, inputs);
                    // The first failure ends the loop, and the catch sets status to -1. With three
                    // types where the second fails, the first is inserted, the third is never
                    // tried and -1 is returned, so the caller's rollback undoes the first insert.
                    if (status != 0) {
                        throw new Exception("Could not add mimeType " + 
                                mime.getId() + " " + 
                                " to globalPref " + globalId);
                    }
                    
                    // clear the old inputs
                    inputs.removeAllElements();
                }
            } catch (Exception e) {
                // failed
                status = -1;
                
                // trace the error
                if (traceException()) {
                    traceException(e);
                }
            } finally {
                // remove all old values from the input vector
                if (inputs != null) {
                    // This cleanup exists only in the non-empty branch, because the input vector
                    // is created only there.
                    inputs.removeAllElements();
                    inputs = null;
                }
            }
        }
        
        // return the status
        return status;
    }
    
}
