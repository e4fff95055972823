/*
 * Serves account-group records to remote callers by running named stored procedures through the
 * shared DbServer and turning the result buffers into AcctGroup, Account, HostedSite, Server and
 * domain objects. Reads go through jSelectProc and map columns by fixed position, and create also
 * uses jSelectProc so it can read back the new id. Single-row updates use jRunProc, while
 * membership writes that touch several rows run inside one JdbcTransaction that is committed only
 * when every step returned 0. Membership is stored as rights rows linking the group level (602) to
 * a child level: 603 for accounts, 605 for hosted sites and 607 for servers. Most methods log and
 * swallow exceptions, and signal failure through -1, null, an empty Vector or a Status return
 * code.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAcctGroup;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote API for account groups; every method depends on m_DbServer, so the instance is only
 * usable once the constructor has completed.
 */
public class AcctGroupApi extends CdBaseApi implements IAcctGroup {
  
    /**
     * Set once by the constructor and used by every method, both for procedure calls and for
     * reaching the sibling hosted-site, server and domain APIs.
     */
    private DbServer m_DbServer = null;
  
    public AcctGroupApi(String strCompName, DbServer DbServer) throws RemoteException {
        // The component id comes from the DbServer passed in, so DbServer must not be null or this
        // line fails before binding.
        super(DbServer.getComponentId(), 2, strCompName);
        try {
            // Registers this object under strCompName. Any failure reaches the caller as a
            // RemoteException: one that is already a RemoteException is rethrown unchanged, and
            // any other exception is wrapped with only its message.
            BaseUtils.bindApi(strCompName, this);
        }
        catch (Exception WhyCaught) {
            if (WhyCaught instanceof RemoteException) {
                throw (RemoteException)WhyCaught;
            }
            else {
                throw new RemoteException(WhyCaught.getMessage());
            }
        }
        m_DbServer = DbServer;
    }  // AcctGroupApi()


    /**
     * Mode 1 should match a single group. Zero rows or several rows give a warning and a null
     * result. A failed query also gives zero rows, because doGet returns an empty Vector in that
     * case.
     */
    public AcctGroup get(int nGroupId) throws RemoteException {

        AcctGroup GroupRet = null;
        Vector vRet = null;
        // mode 1: get by group id
        vRet = doGet(nGroupId, 1, 0);
        if (vRet.size() == 1) {
            GroupRet = (AcctGroup)vRet.elementAt(0);
        } else {
            if (traceWarning()) traceWarning(new StringBuffer("Not exactly one row returned (").
                                             append(vRet.size()).
                                             append("), cannot get group ").
                                             append(nGroupId).toString());
        }
        vRet.removeAllElements();
        vRet = null;
        return GroupRet;

    }

    /**
     * Passes group id 0 with mode 2. The result is never null because doGet always builds its
     * Vector before querying.
     */
    public Vector getAll() throws RemoteException {
        // mode 2: get all groups
        return doGet(0, 2, 0);
    }

    /**
     * Most get operations are the same.  The operation differs with the mode.
     * 
     *@param int nGroupId the id of the group to get
     *@param int nMode by group id, by all, ...
     *@param int nGetData extra selector passed to the procedure
     */
    private Vector doGet(int nGroupId, int nMode, int nGetData) {

        // The Vector is created before the try, so callers always get a Vector back. If an
        // exception occurs partway through the loop, the rows already mapped stay in it and the
        // rest are lost.
        Vector vRet = new Vector();
        try {
            AcctGroup group;
            String strProcName = "cmpAcctGroupGet";
            Vector parms = new Vector();
            // The order id, mode, extra selector must match the procedure's parameter order.
            parms.add(new Integer(nGroupId));
            parms.add(new Integer(nMode));
            parms.add(new Integer(nGetData));
 
            int col,row;
   
            SMBuffer buf = m_DbServer.jSelectProc(strProcName, parms);
            for (row = 0 ; row < buf.getRecordCount(); ++row) {
                group = new AcctGroup();
                // Columns are read strictly by position: id, description, created-by, created,
                // modified-by, modified, active, deleted, rights mask, domain id. A reordered
                // result set would shift every setter by the same amount.
                col = 0;
                group.setId(buf.getData(col, row));
                ++col;
                group.setDescription(buf.getData(col, row));
                ++col;
                group.setCreatedById(buf.getData(col, row));
                ++col;
                group.setCreated(buf.getData(col, row));
                ++col;
                group.setLastModifiedById(buf.getData(col, row));
                ++col;
                group.setLastModified(buf.getData(col, row));
                ++col;
                group.setIsActive(buf.getData(col, row));
                ++col;
                group.setIsDeleted(buf.getData(col, row));
                ++col;
		group.setRightsMask(buf.getData(col, row));
		++col;
		group.setDomainId(buf.getData(col, row));
                ++col;
                vRet.add(group);
            }  // endfor rows
   
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch(Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }

        return vRet;

    }  // doGet()


    /**
     * The procedure returns one child id per row in column 0. Each id is then resolved through
     * hostedSiteApi().get, so N rows cost N further lookups, and whatever that get returns is
     * added unchanged.
     */
    public Vector hostedSiteGetAll(int nGroupId) throws RemoteException {

        Vector vRet = new Vector();
        try {
            HostedSite hostedSite;
            String strProcName = "cmpUserRightsHostedSitesGetAll";
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
            // Second argument selects the child level to list, here hosted sites.
            parms.add(new Integer(605));  // hosted site level

            int col,row,i;
   
            SMBuffer buf = m_DbServer.jSelectProc(strProcName, parms);
            for (row = 0 ; row < buf.getRecordCount(); ++row) {
                hostedSite = new HostedSite();
                col = 0;
                // The cast requires column 0 to be an Integer. A different type throws
                // ClassCastException, which the catch logs, and the list built so far is returned.
                i = ((Integer)buf.getData(col, row)).intValue();
                col++;
                vRet.add(m_DbServer.hostedSiteApi().get(i));
            }  // endfor rows
   
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch(Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }

        return vRet;
    }


    /**
     * Same id-then-resolve pattern as hostedSiteGetAll, using level 607 and serverApi() to turn
     * each id into a Server.
     */
    public Vector serverGetAll(int nGroupId) throws RemoteException {

        Vector vRet = new Vector();
        try {
            String strProcName = "cmpUserRightsServersGetAll";
            Vector parms = new Vector();

            parms.add(new Integer(nGroupId));
            parms.add(new Integer(607));  // server level

            int col,row,i;
   
            SMBuffer buf = m_DbServer.jSelectProc(strProcName, parms);
            for (row = 0 ; row < buf.getRecordCount(); ++row) {
                col = 0;
                i = ((Integer)buf.getData(col, row)).intValue();
                col++;
                vRet.add(m_DbServer.serverApi().get(i));
            }
   
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch(Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }

        return vRet;

    }


    /**
     * Unlike the hosted-site and server lookups, this builds each Account directly from a
     * 24-column row instead of resolving ids through another API.
     */
    public Vector accountGetAll(int nGroupId) throws RemoteException {

        Vector vRet = new Vector();
        Account account = null;
        int aid = -1;
        try {
            String strProcName = "cmpUserRightsAccountsGetAll";
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
            parms.add(new Integer(603));  // account level

            int col,row;
   
            SMBuffer buf = m_DbServer.jSelectProc(strProcName, parms);
            for (row = 0 ; row < buf.getRecordCount(); ++row) {
                account = new Account();
                col = 0;
                // Columns 0 to 19 map in order from id through isSystem. Column 20 is skipped, and
                // columns 21 to 23 hold isActive, modeMask and isDeleted.
                account.setId(buf.getData(col, row));
                col++;
                account.setUsername(buf.getData(col, row));
                col++;
                account.setPassword(buf.getData(col, row));
                col++;
                account.setLastname(buf.getData(col, row));
                col++;
                account.setFirstname(buf.getData(col, row));
                col++;
                account.setDescription(buf.getData(col, row));
                col++;
                account.setPrivilegeId(buf.getData(col, row));
                col++;
                account.setDomainId(buf.getData(col, row));
                col++;
                account.setEmail(buf.getData(col, row));
                col++;
                account.setStreet(buf.getData(col, row));
                col++;
                account.setCity(buf.getData(col, row));
                col++;
                account.setState(buf.getData(col, row));
                col++;
                account.setPostalCode(buf.getData(col, row));
                col++;
                account.setCountry(buf.getData(col, row));
                col++;
                account.setCreatedById(buf.getData(col, row));
                col++;
                account.setCreated(buf.getData(col, row));
                col++;
                account.setLastModifiedById(buf.getData(col, row));
                col++;
                account.setLastModified(buf.getData(col, row));
                col++;
                account.setNeedsPasswordChange(buf.getData(col, row));
                col++;
                account.setIsSystem(buf.getData(col, row));
                col++;
                // this column is read but not stored
                ((Integer)buf.getData(col, row)).intValue();
                col++;
                // The skipped column still advances col, so isActive is read from index 21.
                // Removing that increment would shift the last three fields.
                account.setIsActive(buf.getData(col, row));
                col++;
		account.setModeMask(buf.getData(col, row));
		col++;
		account.setIsDeleted(buf.getData(col, row));
                col++;
                vRet.add(account);
            }
   
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch(Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }

        return vRet;

    }


    /**
     * Replaces the group's whole account set with vAcct. Every element must be an Account, or the
     * cast in childrenReplace fails and the old set is kept.
     */
    public int accountSetAll(int nGroupId, Vector vAcct) throws RemoteException {

        return childrenReplace(nGroupId, vAcct, 603);

    }


    /**
     * Replaces the group's hosted-site set. Elements must be HostedSite objects.
     */
    public int hostedSiteSetAll(int nGroupId, Vector vHs) throws RemoteException {

        return childrenReplace(nGroupId, vHs, 605);

    }


    /**
     * Replaces the group's server set. Elements must be Server objects.
     */
    public int serverSetAll(int nGroupId, Vector vServer) throws RemoteException {
        return childrenReplace(nGroupId, vServer, 607);
    }


    /**
     * Returns 0 on success and -1 when the removal reports -1 or any step throws. Example: group 5
     * with servers of ids 4 and 9 at level 607 first runs the removal with (5, 602, 0, 607). It
     * then runs adds with (5, 602, 4, 607, 0) and (5, 602, 9, 607, 0). If the second add returns
     * 1, the thrown exception sets nRet to -1, the rollback restores the old servers, and id 4 is
     * not added either.
     */
    private int childrenReplace(int nGroupId, Vector vChildren, int nChildType) throws RemoteException {

        int nRet = 0;
        JdbcTransaction trans = null;

        try {
            // the removal and the adds share one transaction, so a failed add keeps the old children
            trans = m_DbServer.beginTransaction();
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
            parms.add(new Integer(602));  // group level
            parms.add(new Integer(0));    // every child at the level
            parms.add(new Integer(nChildType));
            // first remove the children for this group.
            nRet = trans.jTranRunProc("cmpUserRightsRemove", parms);
            // A -1 from the removal skips the adds. nRet stays -1, so the finally block rolls the
            // removal back.
            if (nRet == -1) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not remove old children for group ").
                                                 append(nGroupId).toString());
            } else if (nChildType == 603 || nChildType == 605 || nChildType == 607) {
                // Add the new children
                for (int i=0; i < vChildren.size(); i++) {
                    Object child = vChildren.elementAt(i);
                    // The cast follows nChildType, so an element of the wrong class throws
                    // ClassCastException. That is caught as a failure and rolls everything back.
                    int nChildId = (nChildType == 603) ? ((Account)child).getId() :
                                   (nChildType == 605) ? ((HostedSite)child).getId() : ((Server)child).getId();
                    // parms is reused from the removal call and from earlier adds. Clearing it
                    // keeps each add at exactly five parameters.
                    parms.removeAllElements();
                    parms.add(new Integer(nGroupId));
                    parms.add(new Integer(602));  // group level
                    parms.add(new Integer(nChildId));
                    parms.add(new Integer(nChildType));
                    parms.add(new Integer(0));
                    nRet = trans.jTranRunProc("cmpUserRightsAdd", parms);
                    if (nRet != 0) throw new Exception(new StringBuffer("Could not add child ").
                                                       append(nChildId).append(" at level ").append(nChildType).
                                                       append(" to group ").append(nGroupId).toString());
                }
            } else {
                // For an unrecognized level nRet still holds the removal result, so a removal that
                // returned 0 is committed with no children added.
                if (traceFailure()) traceFailure("Acct3Api: Invalid child level");
            }
        } catch (Exception e) {
            if (traceException()) traceException(e);
            nRet = -1;
        } finally {
            if (trans != null) {
               // Commits only when the last recorded result is 0. Any other value, including a
               // removal result other than -1 with no adds following, rolls back.
               if (nRet == 0) {
                  trans.commitTransaction();
               } else {
                  trans.rollbackTransaction();
               }
            }
        }
        return nRet;
    }

    /**
     * Create a new group in SQL from the object passed in.
     * The new primary key is an output from SQL and is
     * returned in the status.
     */
    public Status create(AcctGroup group) throws RemoteException {

        // The returned Status carries return code 1 and the new id on success, and return code 0
        // otherwise.
        Status		stRet	 	= new Status();
        SMBuffer	buf		= null;
        int		nRows		= -1;
        int		nThisId		= -1;
        int		nGroupId	= -1;

        try {
            String procName = "cmpAcctGroupCreate";
    
            Vector parms = new Vector();
            // Parameter order is description, creator id, rights mask, domain id.
            parms.add(group.getDescription());
            parms.add(new Integer(group.getCreatedById()));
	    parms.add(new Integer(group.getRightsMask()));
	    parms.add(new Integer(group.getDomainId()));
    
            buf = m_DbServer.jSelectProc(procName, parms);
    
            if (buf == null) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not create group ").
                                                 append(group.getDescription()).append(".  ").append( "Result buffer is null.").toString());
            } else if ( (nRows = buf.getRecordCount()) != 1) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not create group ").
                                                 append(group.getDescription()).append(".  ").append(
                                                 "Did not get back exactly one row, got ").
                                                 append(nRows).append(" instead").toString());
                nGroupId = -1;
            } else if ((nThisId = ((Integer)buf.getData(0, 0)).intValue()) == -1) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not create group ").
                                                 append(group.getDescription()).append(".  ").append( "Got back a bad id = ").
                                                 append(nThisId).toString());
            } else {
                nGroupId = nThisId;
            }  // endif
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch(Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }  // end catch

        // nGroupId leaves -1 only in the success branch, so an exception and every warning branch
        // end with return code 0.
        if (nGroupId != -1) {
            stRet.setId(nGroupId);
            stRet.setMessage(new StringBuffer("Group added for ").
                             append(group.getDescription()).toString());
            stRet.setReturnCode(1);
        } else {
            stRet.setMessage("Group not created.  Could not insert the group");
            stRet.setReturnCode(0);
        }


        return stRet;

    }  // create(group)


    /**
     * Adds accounts to the group without removing existing members. An empty list returns 0
     * without opening a transaction. Otherwise all the adds commit together or none do.
     */
    public int accountAdd(int nGroupId, Vector vAcctList) throws RemoteException {
        String procName = null;
        int nRet = 0;
        Vector parms = null;
        Account account = null;
        JdbcTransaction trans = null;

        if (vAcctList.size() ==0) {
            if (traceInfo()) traceInfo(new StringBuffer("Tried to add accounts to group ").append(nGroupId).
                                              append(" but there were no accounts to add.").toString());
        } else {
            try {
                trans = m_DbServer.beginTransaction();
                parms = new Vector();
                for (int i=0; i < vAcctList.size(); i++) {
                    procName = "cmpUserRightsAdd";
                    account = null;
                    // Each element must be an Account. A ClassCastException is caught like any
                    // other failure and rolls back the adds already made.
                    account = (Account)vAcctList.elementAt(i);

                    parms.add(new Integer(nGroupId));
                    parms.add(new Integer(602));  // group level
                    parms.add(new Integer(account.getId()));
                    parms.add(new Integer(603));  // account level
                    parms.add(new Integer(0));

                    nRet = trans.jTranRunProc(procName, parms);
                    if (nRet != 0) throw new Exception(new StringBuffer("Could not add account ").
                                                           append(account.getId()).append(" ").
                                                           append(" to group ").append(nGroupId).toString());
                    // Clearing after each call keeps every add at exactly five parameters.
                    // Skipping it would append the next account's values to the previous ones.
                    parms.removeAllElements();
                }
                if (parms != null) parms.removeAllElements();
                parms = null;
            } catch(Exception WhyCaught) {
                if (traceException()) traceException(WhyCaught);
                nRet = -1;
            } finally {
                if (trans != null) {
                   if (nRet == 0) {
                      trans.commitTransaction();
                   } else {
                      trans.rollbackTransaction();
                   }   
                }
            } 
        } return nRet;

    }

    /**
       Only identity is required to add hosted sites to a group
    */
    public int hostedSiteAdd(int nGroupId, Vector vHsList) throws RemoteException {
        // Works like accountAdd but links each element at level 605 and reads only its id. An
        // empty list returns 0 with no transaction.
        String procName = null;
        int nRet = 0;
        Vector parms = null;
        HostedSite hostedSite = null;
        JdbcTransaction trans = null;
        
        if (vHsList.size() == 0) {
            if (traceInfo()) traceInfo(new StringBuffer("Tried to add hosted sites to group ").append(nGroupId).
                                       append(" but there were no hosted sites to add.").toString());
        } else {
            try {
                trans = m_DbServer.beginTransaction();
                parms = new Vector();
                for (int i=0; i < vHsList.size(); i++) {
                    procName = "cmpUserRightsAdd";
                    hostedSite = null;
                    hostedSite = (HostedSite)vHsList.elementAt(i);

                    parms.add(new Integer(nGroupId));
                    parms.add(new Integer(602));  // group level
                    parms.add(new Integer(hostedSite.getId()));
                    parms.add(new Integer(605));  // hosted site level
                    parms.add(new Integer(0));

                    nRet = trans.jTranRunProc(procName, parms);
                    if (nRet != 0) throw new Exception(new StringBuffer("Could not add hostedSite ").
                                                           append(hostedSite.getId()).append(" ").
                                                           append(" to group ").append(nGroupId).toString());
                    // Cleared for the same reason as in accountAdd, so each call sends exactly
                    // five parameters.
                    parms.removeAllElements();
                }
                if (parms != null) parms.removeAllElements();
                parms = null;
            } catch(Exception WhyCaught) {
                if (traceException()) traceException(WhyCaught);
                nRet = -1;
            } finally {
                if (trans != null) {
                   if (nRet == 0) {
                      trans.commitTransaction();
                   } else {
                      trans.rollbackTransaction();
                   }   
                }
            } 
        } return nRet;
    }

    /**
     Modify a group using the group passed in.
    */
    public int modify(AcctGroup group) throws RemoteException {

        // Starts at -1 so that an exception returns -1. Otherwise the procedure's result is
        // returned, and anything other than 0 is logged as a failed modify.
        int nRet = -1;

        try {
            String strProcName = "cmpAcctGroupModify";
            Vector parms = new Vector();
            parms.add(new Integer(group.getId()));
            parms.add(group.getDescription());
            parms.add(new Integer(group.getLastModifiedById()));
            // The active flag is sent as 1 or 0. The creator and created fields are not sent, so
            // modify cannot change them.
            parms.add(new Integer( group.getIsActive() ? 1 : 0));
	    parms.add(new Integer(group.getRightsMask()));
	    parms.add(new Integer(group.getDomainId()));
    
            nRet = m_DbServer.jRunProc(strProcName, parms);
            if (nRet != 0) {
                // Could not modify this group.  log the error.
                if (traceWarning()) traceWarning(new StringBuffer("Could not modify group ").
                                                 append(group.getDescription()).toString());
            }
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch (Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }
        return nRet;
    }  // end modify()


    public int delete(int nGroupId) throws RemoteException {
        // Returns the procedure's result, or -1 if the call throws. Any nonzero result is logged.
        int nRet = -1;

        try {
            String strProcName = "cmpAcctGroupDelete";
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
    
            nRet = m_DbServer.jRunProc(strProcName, parms);
    
            if (nRet != 0) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not delete group ").
                                                 append(nGroupId).toString());
            }
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch (Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }
        return nRet;
    }

    public int deletePerm(int nGroupId) throws RemoteException {
        // Same pattern as delete but runs a separate procedure. It returns its result, or -1 on an
        // exception.
        int nRet = -1;

        try {
            String strProcName = "cmpAcctGroupDeletePerm";
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
    
            nRet = m_DbServer.jRunProc(strProcName, parms);
    
            if (nRet != 0) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not deletePerm group ").
                                                 append(nGroupId).toString());
            }
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch (Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }
        return nRet;
    }


    /**
     * Shared by activate and deactivate. It sends the flag as 1 or 0 and returns the procedure's
     * result, or -1 when the call throws.
     */
    public int setActive(int nGroupId, boolean bActive) throws RemoteException {

        int nRet = -1;

        try {
            String strProcName = "cmpAcctGroupSetIsActive";
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
            parms.add(new Integer(bActive ? 1 : 0));
    
            nRet = m_DbServer.jRunProc(strProcName, parms);
    
            if (nRet != 0) {
                if (traceWarning()) traceWarning(new StringBuffer("Could not setActive to ").
                                                 append(bActive).append(" for group ").
                                                 append(nGroupId).toString());
            }
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch (Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }
        return nRet;

    }


    public int activate(int nGroupId) throws RemoteException {
        // Same as setActive(nGroupId, true).
        return setActive(nGroupId, true);
    }


    public int deactivate(int nGroupId) throws RemoteException {
        // Same as setActive(nGroupId, false).
        return setActive(nGroupId, false);
    }


    /**
     * Lists the domains above this group by querying at group level 602. Each returned id is
     * resolved through acctDomainApi().get, and on an exception the domains resolved so far are
     * returned.
     */
    public Vector getDomains(int nGroupId) throws RemoteException {
        Vector vRet = new Vector();
        try {
            String strProcName = "cmpUserRightsParentDomainsGetAll";
            Vector parms = new Vector();
            parms.add(new Integer(nGroupId));
            parms.add(new Integer(602));  // group level

            int col,row,i;
   
            SMBuffer buf = m_DbServer.jSelectProc(strProcName, parms);
            for (row = 0 ; row < buf.getRecordCount(); ++row) {
                col = 0;
                // Column 0 must be an Integer, as in the other id lookups. Otherwise the loop
                // stops at that row.
                i = ((Integer)buf.getData(col, row)).intValue();
                col++;
                vRet.add(m_DbServer.acctDomainApi().get(i));
            }
 
            if (parms != null) parms.removeAllElements();
            parms = null;
        } catch (Exception WhyCaught) {
            if (traceException()) traceException(WhyCaught);
        }

        return vRet;

    }

}  // end AcctGroupApi
