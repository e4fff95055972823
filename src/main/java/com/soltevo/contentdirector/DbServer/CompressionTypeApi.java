/*
 * Reads and writes compression type rows through stored procedures on the shared DbServer, after
 * the constructor registers the object under the given name. Reads go through doGet, which turns
 * each result row into a CompressionType. create returns the new id from a selecting procedure,
 * while modify, delete and deletePerm pass their parameters to run and hand back its return code.
 * Database failures are traced rather than thrown, so reads give an empty vector and create gives
 * -1.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Server-side access to the compression types (file extensions and whether they are
 * compressed), through the cmpCompressionType* procedures.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CompressionTypeApi extends CdBaseApi implements ICompressionType {

    private DbServer m_DbServer = null;

    public CompressionTypeApi(String name, DbServer dbServer) throws RemoteException {
        super(dbServer.getComponentId(), 16, name);
        try {
            // Binding exposes this object under name. A RemoteException from it is rethrown as it
            // is, and any other exception becomes a new RemoteException carrying only its message.
            BaseUtils.bindApi(name, this);
        } catch (Exception e) {
            if (e instanceof RemoteException) throw (RemoteException) e;
            throw new RemoteException(e.getMessage());
        }
        m_DbServer = dbServer;
    }

    public Vector getAll() throws RemoteException {
        // Passes id 0 to the same procedure that get calls with a single id.
        return doGet(0);
    }

    public CompressionType get(int compressionTypeId) throws RemoteException {
        Vector v = doGet(compressionTypeId);
        // Zero rows, which is also the result after a swallowed exception, and more than one row
        // both end in the warning and null.
        if (v.size() == 1) return (CompressionType) v.elementAt(0);
        if (traceWarning()) traceWarning("Not exactly one row returned (" + v.size() + "), cannot get compression type " + compressionTypeId);
        return null;
    }

    private Vector doGet(int id) {
        Vector vRet = new Vector();
        try {
            Vector params = new Vector();
            params.add(new Integer(id));
            SMBuffer buf = m_DbServer.jSelectProc("cmpCompressionTypeGet", params);
            for (int row = 0; row < buf.getRecordCount(); row++) {
                CompressionType ct = new CompressionType();
                int col = 0;
                // Columns are read by position as id, compressed flag, extension and description,
                // so this order must match the procedure's result columns.
                ct.setId(buf.getData(col++, row));
                ct.setIsCompressed(buf.getData(col++, row));
                ct.setFileExtension(buf.getData(col++, row));
                ct.setDescription(buf.getData(col++, row));
                vRet.add(ct);
            }
        } catch (Exception e) {
            // Exceptions are only traced. Rows built before the failure stay in the returned
            // vector.
            if (traceException()) traceException(e);
        }
        return vRet;
    }

    /** Returns the new id, or -1. */
    public int create(CompressionType compressionType) throws RemoteException {
        int id = -1;
        try {
            Vector params = new Vector();
            // The flag goes to the procedure as 1 or 0. Unlike modify, no id is sent; the
            // procedure returns the new one.
            params.add(new Integer(compressionType.getIsCompressed() ? 1 : 0));
            params.add(compressionType.getFileExtension());
            params.add(compressionType.getDescription());
            SMBuffer buf = m_DbServer.jSelectProc("cmpCompressionTypeCreate", params);
            // The id comes from the first column of a single result row. A null buffer, any other
            // row count, or an exception such as a failed cast to Integer leaves id at -1.
            if (buf != null && buf.getRecordCount() == 1) id = ((Integer) buf.getData(0, 0)).intValue();
            if (id == -1 && traceWarning()) traceWarning("Could not create compression type " + compressionType.getFileExtension());
        } catch (Exception e) {
            if (traceException()) traceException(e);
        }
        return id;
    }

    public int modify(CompressionType compressionType) throws RemoteException {
        Vector params = new Vector();
        params.add(new Integer(compressionType.getId()));
        params.add(new Integer(compressionType.getIsCompressed() ? 1 : 0));
        params.add(compressionType.getFileExtension());
        params.add(compressionType.getDescription());
        return run("cmpCompressionTypeModify", params);
    }

    public int delete(int compressionTypeId) throws RemoteException {
        Vector params = new Vector();
        params.add(new Integer(compressionTypeId));
        return run("cmpCompressionTypeDelete", params);
    }

    public int deletePerm(int compressionTypeId) throws RemoteException {
        Vector params = new Vector();
        params.add(new Integer(compressionTypeId));
        return run("cmpCompressionTypeDeletePerm", params);
    }

    private int run(String proc, Vector params) {
        int rc = m_DbServer.jRunProc(proc, params);
        // A nonzero code is traced with the procedure name and its parameters, then passed back
        // unchanged to modify, delete and deletePerm.
        if (rc != 0 && traceWarning()) traceWarning(proc + " failed for " + params);
        return rc;
    }
}
