package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.AccessRights;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Base of the Api classes whose objects are resources (level 604) that account groups
 * (level 602) hold access rights on, kept through the user-rights procedures.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseResourceApi extends CdBaseApi {

    private DbServer m_DbServer = null;

    public BaseResourceApi(int moduleId, String name, DbServer dbs) throws RemoteException {
        // The component id comes from dbs, so dbs must not be null.
        super(dbs.getComponentId(), moduleId, name);
        m_DbServer = dbs;
    }

    /** The rights every group holds on the resource, as AccessRights(groupId, rights). */
    protected Vector accessRightsGetAll(int id) throws RemoteException {
        Vector vAccessRights = new Vector();
        try {
            Vector vParams = new Vector();
            vParams.add(new Integer(id));
            vParams.add(new Integer(604));
            SMBuffer buf = m_DbServer.jSelectProc("cmpUserRightsAccessRightsGetAll", vParams);
            // An exception mid-read is only logged, so the caller gets the rows read so far, never
            // null.
            for (int row = 0; row < buf.getRecordCount(); row++) {
                AccessRights ar = new AccessRights();
                ar.setGroupId(buf.getData(0, row));
                ar.setAccessRights(buf.getData(1, row));
                vAccessRights.add(ar);
            }
        } catch (Exception e) {
            if (traceException()) traceException(e);
        }
        return vAccessRights;
    }

    protected int accessRightsAdd(int id, Vector vAccessRights) throws RemoteException {
        return accessRightsAdd(id, vAccessRights, null);
    }

    /** Gives each group its rights on the resource; 0 on success, -1 on failure. */
    protected int accessRightsAdd(int id, Vector vAccessRights, JdbcTransaction tran) throws RemoteException {
        int nRet = 0;
        try {
            // A null vector adds nothing and returns 0. The loop stops at the first nonzero code,
            // so groups before it keep their new rights and the rest are never sent.
            for (int i = 0; vAccessRights != null && i < vAccessRights.size() && nRet == 0; i++) {
                AccessRights ar = (AccessRights) vAccessRights.elementAt(i);
                Vector vParams = new Vector();
                // The parameter order is group id, group level, resource id, resource level,
                // rights.
                vParams.add(new Integer(ar.getGroupId()));
                vParams.add(new Integer(602));
                vParams.add(new Integer(id));
                vParams.add(new Integer(604));
                vParams.add(new Integer(ar.getAccessRights()));
                // With a transaction every add goes through it. Without one, each add is sent
                // through m_DbServer on its own.
                nRet = (tran != null) ? tran.jTranRunProc("cmpUserRightsAdd", vParams)
                                      : m_DbServer.jRunProc("cmpUserRightsAdd", vParams);
            }
        } catch (Exception e) {
            if (traceException()) traceException(e);
            nRet = -1;
        }
        if (nRet != 0 && traceWarning()) traceWarning("Could not add the access rights of resource " + id);
        return nRet;
    }

    protected int parentReplace(int id, Vector vAccessRights, int level) throws RemoteException {
        return parentReplace(id, vAccessRights, level, null);
    }

    /** Replaces the groups holding rights on the resource at the given level; 0 or -1. */
    protected int parentReplace(int id, Vector vAccessRights, int level, JdbcTransaction tran) throws RemoteException {
        int nRet = -1;
        try {
            Vector vParams = new Vector();
            vParams.add(new Integer(0));
            vParams.add(new Integer(602));
            vParams.add(new Integer(id));
            // The removal uses the caller's level, but accessRightsAdd always writes level 604.
            vParams.add(new Integer(level));
            nRet = (tran != null) ? tran.jTranRunProc("cmpUserRightsRemove", vParams)
                                  : m_DbServer.jRunProc("cmpUserRightsRemove", vParams);
            // Adding runs only when the removal returned 0, so a failed removal leaves the old
            // groups in place and returns its code.
            if (nRet == 0) nRet = accessRightsAdd(id, vAccessRights, tran);
        } catch (Exception e) {
            if (traceException()) traceException(e);
            nRet = -1;
        }
        return nRet;
    }
}
