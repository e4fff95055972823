/*
 * Maps account domains, and their links to groups, hosted sites, servers and accounts, onto named
 * stored procedures run through the DbServer given to the constructor. Readers run a select
 * procedure and copy the result buffer into front-end objects column by column, or, for hosted
 * sites and servers, read only ids and load each record through the DbServer's other APIs. Writers
 * send a parameter vector and return the procedure's integer status. Link changes run in one
 * DbServer transaction that commits only when every step succeeded. Most methods catch and log
 * their own exceptions, so callers see failure as an empty vector, null, -1 or a Status with
 * return code 0.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAcctDomain;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

public class AcctDomainApi extends CdBaseApi implements IAcctDomain {
    /**
     * Runs every procedure and transaction in this class and supplies the hosted-site and server
     * APIs; it is assigned only after the name binding in the constructor succeeds.
     */
    private DbServer            m_DbServer         = null;

    /**
     * The object is bound under name before the DbServer is stored, so a binding failure leaves
     * the constructor by exception.
     */
    public AcctDomainApi( String name, DbServer a_DbServer ) throws RemoteException {
        super( a_DbServer.getComponentId(), 2, name );
        try {
            BaseUtils.bindApi( name, this );
        } catch ( Exception e ) {
            // A RemoteException is rethrown as it is; any other exception becomes a new
            // RemoteException carrying only its message, so the original stack trace is not
            // chained.
            if ( e instanceof RemoteException )
                throw (RemoteException) e;
            else
                throw new RemoteException( e.getMessage() );
        }
        m_DbServer = a_DbServer;
    }

    // -------------------------------------------------------------------------
    // D A T A   R E T R I E V E R   M E T H O D S
    // -------------------------------------------------------------------------
    public AcctDomain get( int a_acctDomainId ) throws RemoteException {
        // Loads one domain through doGet in mode 1. Only exactly one row counts: no match and
        // several matches both give null and a warning. doGet never returns null, so the size
        // check is safe even after a database error, which reaches here as an empty list.
        AcctDomain result = null;
        Vector list = null;

        list = doGet( a_acctDomainId, 1, 0 );

        if ( list.size() == 1 ) {
            result = (AcctDomain) list.elementAt( 0 );
        } else {
            if ( traceWarning() )
                traceWarning( "Not exactly one row returned (" + list.size() + "), cannot get domain " + a_acctDomainId );
        }

        // Sanity check
        list.removeAllElements();
        // Clearing the list does not touch result, which already holds its own reference to the
        // extracted element.
        list = null;

        return result;
    }

    /**
     * Sends id 0 with mode 2 to the same procedure and returns doGet's vector unchanged; after a
     * database error it is empty or holds only the rows read before the failure.
     */
    public Vector getAll() throws RemoteException {
        Vector list = null;

        list = doGet( 0, 2, 0 );
        return list;
    }

    // -------------------------------------------------------------------------
    private Vector doGet( int a_acctDomainId, int a_mode, int a_mask ) {
        // Calls cmpAcctDomainGet with the id, the mode and the mask, in that order, and turns each
        // result row into an AcctDomain. Columns are read by position with buf.getData(column,
        // row), so the procedure's column order must match the setter order below, id at 0 through
        // workspace at 9.
        AcctDomain domain = null;
        Vector vector = new Vector();
        Vector params = null;
        SMBuffer buf = null;
        int i = 0;
        int j = 0;

        final String procedure = "cmpAcctDomainGet";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            params.add( new Integer( a_mode ) );
            params.add( new Integer( a_mask ) );
            buf = m_DbServer.jSelectProc( procedure, params );
            // Any exception, including one from a null buffer, jumps to the catch block; domains
            // added before it stay in the returned vector.
            for ( i = 0; i < buf.getRecordCount(); i++ ) {
                domain = new AcctDomain();
                // j restarts at 0 for every row and rises after each read, so inserting a column
                // means shifting only the reads that follow it.
                j = 0;
                domain.setId( buf.getData( j, i ) );
                j++;
                domain.setDescription( buf.getData( j, i ) );
                j++;
                domain.setCreatedById( buf.getData( j, i ) );
                j++;
                domain.setCreated( buf.getData( j, i ) );
                j++;
                domain.setLastModifiedById( buf.getData( j, i ) );
                j++;
                domain.setLastModified( buf.getData( j, i ) );
                j++;
                domain.setIsActive( buf.getData( j, i ) );
                j++;
                domain.setIsDeleted( buf.getData( j, i ) );
                j++;
                domain.setRightsMask( buf.getData( j, i ) );
                j++;
                domain.setWorkspace( buf.getData( j, i ) );
                j++;

                vector.add( domain );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
            domain = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        // Returned even after an exception, so a caller cannot tell a failed query from a domain
        // list with no rows.
        return vector;
    }

    // -------------------------------------------------------------------------
    public Vector groupGetAll( int a_acctDomainId ) throws RemoteException {
        // Same shape as doGet against cmpAcctDomainGroupGetAll, with the domain id as the only
        // parameter. Each row fills ten AcctGroup fields by position, column 9 being the group's
        // domain id; errors are logged and the groups read so far are returned.
        AcctGroup group = null;
        Vector vector = new Vector();
        Vector params = null;
        SMBuffer buf = null;
        int i = 0;
        int j = 0;

        final String procedure = "cmpAcctDomainGroupGetAll";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            buf = m_DbServer.jSelectProc( procedure, params );
            for ( i = 0; i < buf.getRecordCount(); i++ ) {
                group = new AcctGroup();
                j = 0;
                group.setId( buf.getData( j, i ) );
                j++;
                group.setDescription( buf.getData( j, i ) );
                j++;
                group.setCreatedById( buf.getData( j, i ) );
                j++;
                group.setCreated( buf.getData( j, i ) );
                j++;
                group.setLastModifiedById( buf.getData( j, i ) );
                j++;
                group.setLastModified( buf.getData( j, i ) );
                j++;
                group.setIsActive( buf.getData( j, i ) );
                j++;
                group.setIsDeleted( buf.getData( j, i ) );
                j++;
                group.setRightsMask( buf.getData( j, i ) );
                j++;
                group.setDomainId( buf.getData( j, i ) );
                j++;

                vector.add( group );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
            group = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return vector;
    }

    // -------------------------------------------------------------------------
    public Vector hostedSiteGetAll( int a_acctDomainId ) throws RemoteException {
        // Asks cmpUserRightsHostedSitesGetAll for the hosted-site ids linked to the domain, then
        // loads each full record through the DbServer's hosted-site API, one extra lookup per row.
        HostedSite site = null;
        Vector vector = new Vector();
        Vector params = null;
        SMBuffer buf = null;
        int hostedSiteId = 0;
        int i = 0;
        int j = 0;

        final String procedure = "cmpUserRightsHostedSitesGetAll";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            // 605 is the level that hostedSiteSetAll and hostedSiteAdd write, so this reads back
            // the same links.
            params.add( new Integer( 605 ) );
            buf = m_DbServer.jSelectProc( procedure, params );
            for ( i = 0; i < buf.getRecordCount(); i++ ) {
                site = new HostedSite();
                j = 0;
                // Only column 0 is used and it must hold an Integer; any other type throws
                // ClassCastException, which ends the loop with the sites collected so far.
                hostedSiteId = ( (Integer) buf.getData( j, i ) ).intValue();
                j++;

                vector.add( m_DbServer.hostedSiteApi().get( hostedSiteId ) );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
            site = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return vector;
    }

    // -------------------------------------------------------------------------
    public Vector serverGetAll( int a_acctDomainId ) throws RemoteException {
        // Mirrors hostedSiteGetAll for servers: the id column of each row from
        // cmpUserRightsServersGetAll is resolved through the DbServer's server API.
        Vector vector = new Vector();
        Vector params = null;
        SMBuffer buf = null;
        int serverId = 0;
        int i = 0;
        int j = 0;

        final String procedure = "cmpUserRightsServersGetAll";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            // 607 is the level written by serverSetAll, so this lists the same links.
            params.add( new Integer( 607 ) );
            buf = m_DbServer.jSelectProc( procedure, params );
            for ( i = 0; i < buf.getRecordCount(); i++ ) {
                j = 0;
                serverId = ( (Integer) buf.getData( j, i ) ).intValue();
                j++;

                // A failing lookup ends the loop in the catch block; servers loaded before it are
                // still returned.
                vector.add( m_DbServer.serverApi().get( serverId ) );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return vector;
    }

    // -------------------------------------------------------------------------
    private Vector accountGetAll( int a_acctDomainId ) throws RemoteException {
        // Reads the accounts linked to the domain and maps 24 columns per row onto an Account, in
        // the same positional way as doGet.
        Account account = null;
        Vector vector = new Vector();
        Vector params = null;
        SMBuffer buf = null;
        int i = 0;
        int j = 0;
        int isAMSEnabled = -1;

        final String procedure = "cmpUserRightsAccountsGetAll";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            // 603 is the level accountAdd writes, so this reads back those links.
            params.add( new Integer( 603 ) );
            buf = m_DbServer.jSelectProc( procedure, params );
            for ( i = 0; i < buf.getRecordCount(); i++ ) {
                account = new Account();
                j = 0;
                account.setId( buf.getData( j, i ) );
                j++;
                account.setUsername( buf.getData( j, i ) );
                j++;
                account.setPassword( buf.getData( j, i ) );
                j++;
                account.setLastname( buf.getData( j, i ) );
                j++;
                account.setFirstname( buf.getData( j, i ) );
                j++;
                account.setDescription( buf.getData( j, i ) );
                j++;
                account.setPrivilegeId( buf.getData( j, i ) );
                j++;
                account.setDomainId( buf.getData( j, i ) );
                j++;
                account.setEmail( buf.getData( j, i ) );
                j++;
                account.setStreet( buf.getData( j, i ) );
                j++;
                account.setCity( buf.getData( j, i ) );
                j++;
                account.setState( buf.getData( j, i ) );
                j++;
                account.setPostalCode( buf.getData( j, i ) );
                j++;
                account.setCountry( buf.getData( j, i ) );
                j++;
                account.setCreatedById( buf.getData( j, i ) );
                j++;
                account.setCreated( buf.getData( j, i ) );
                j++;
                account.setLastModifiedById( buf.getData( j, i ) );
                j++;
                account.setLastModified( buf.getData( j, i ) );
                j++;
                account.setNeedsPasswordChange( buf.getData( j, i ) );
                j++;
                account.setIsSystem( buf.getData( j, i ) );
                j++;
                // Column 20 is read into a local instead of onto the account; the read still
                // advances j, so isActive, modeMask and isDeleted stay at columns 21 to 23. A
                // non-Integer value here throws and ends the loop.
                isAMSEnabled = ( (Integer) buf.getData( j, i ) ).intValue();
                j++;
                account.setIsActive( buf.getData( j, i ) );
                j++;
                account.setModeMask( buf.getData( j, i ) );
                j++;
                account.setIsDeleted( buf.getData( j, i ) );
                j++;

                vector.add( account );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
            account = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return vector;
    }

    // -------------------------------------------------------------------------
    // D A T A   M A N I P U L A T O R   M E T H O D S
    // -------------------------------------------------------------------------
    public int groupSetAll( int a_acctDomainId, Vector a_newGroups ) throws RemoteException {
        // Replaces, rather than extends, the domain's group links; groupAdd appends instead.
        // Returns 0 on commit and -1 on rollback.
        return childrenReplace( a_acctDomainId, a_newGroups, 602 );
    }

    // -------------------------------------------------------------------------
    public int hostedSiteSetAll( int a_acctDomainId, Vector a_newHostedSites ) throws RemoteException {
        // Replaces the hosted-site links at level 605, the level hostedSiteGetAll reads back; 0 on
        // commit, -1 on rollback.
        return childrenReplace( a_acctDomainId, a_newHostedSites, 605 );
    }

    // -------------------------------------------------------------------------
    public int serverSetAll( int a_acctDomainId, Vector a_newServers ) throws RemoteException {
        // Replaces the server links at level 607, the level serverGetAll reads back; 0 on commit,
        // -1 on rollback.
        return childrenReplace( a_acctDomainId, a_newServers, 607 );
    }

    // Child levels: 602 = groups, 605 = hosted sites, 607 = servers
    private int childrenReplace( int a_acctDomainId, Vector a_newChildren, int a_levelId ) throws RemoteException {
        // Deletes the links of the given level under the domain, then adds one link per element of
        // a_newChildren, all in one transaction. An empty vector leaves the domain with no links
        // at that level. A null vector, or an element of the wrong class, throws inside the try
        // and rolls back, so the old links survive.
        int result = 0;
        int childId = 0;
        Vector params = null;
        JdbcTransaction transaction = null;

        try {
            // Removal and adds share one transaction, so a failed add also keeps the old links.
            transaction = m_DbServer.beginTransaction();
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            // The removal sends child id 0 with the level; each add below sends the real child id
            // and one extra trailing 0.
            params.add( new Integer( 601 ) );
            params.add( new Integer( 0 ) );
            params.add( new Integer( a_levelId ) );
            // The removal returns the procedure's status, 0 on success. Only -1 stops the adds; any
            // other non-zero status is logged but the adds still run.
            if ( ( result = transaction.jTranRunProc( "cmpUserRightsRemove", params ) ) != 0 )
                if ( traceWarning() )
                    traceWarning( "Could not remove old children for domain " + a_acctDomainId );

            // Example: a removal status of 2 is logged above, the switch then resets result to 0,
            // the adds run and the method returns 0 after commit. A status of -1 skips the switch
            // and the finally block rolls back.
            if ( result != -1 )
                switch ( a_levelId ) {
                case 602:
                case 605:
                case 607:
                    result = 0;
                    for ( int i = 0; i < a_newChildren.size(); i++ ) {
                        // The level picks the class to cast to, so every element must match it; a
                        // mismatch throws ClassCastException and rolls back the removal as well.
                        if ( a_levelId == 602 )
                            childId = ( (AcctGroup) a_newChildren.elementAt( i ) ).getId();
                        else if ( a_levelId == 605 )
                            childId = ( (HostedSite) a_newChildren.elementAt( i ) ).getId();
                        else
                            childId = ( (Server) a_newChildren.elementAt( i ) ).getId();
                        // params still holds the removal arguments or the previous add's, so it is
                        // cleared before the five add arguments are appended.
                        params.removeAllElements();
                        params.add( new Integer( a_acctDomainId ) );
                        params.add( new Integer( 601 ) );
                        params.add( new Integer( childId ) );
                        params.add( new Integer( a_levelId ) );
                        params.add( new Integer( 0 ) );
                        // A non-zero add status is turned into an exception so the catch block
                        // marks -1 and the finally block rolls back.
                        if ( transaction.jTranRunProc( "cmpUserRightsAdd", params ) != 0 )
                            throw new Exception( "Could not add child " + childId + " to domain " + a_acctDomainId + " at level " + a_levelId );
                    }
                    break;
                // Not reached from the three public setters. Here result keeps the removal's
                // status, so unless that status was -1 the removal is committed with nothing
                // added.
                default:
                    if ( traceFailure() )
                        traceFailure( "AcctDomainApi: Invalid child level" );
                    break;
                }
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
            result = -1;
        } finally {
            // transaction is null only when beginTransaction itself threw; then there is nothing
            // to commit or roll back, and result is already -1.
            if ( transaction != null )
                if ( result != -1 )
                    transaction.commitTransaction();
                else
                    transaction.rollbackTransaction();
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public Status create( AcctDomain a_AcctDomain ) throws RemoteException {
        // Inserts a domain with cmpAcctDomainCreate and reports the outcome as a Status rather
        // than an int. The procedure must return exactly one row whose column 0 is the new id as
        // an Integer.
        Status result = new Status();
        // status stays -1 on every failure path: null buffer, wrong row count, an id of -1, or an
        // exception. The check after the try tests exactly that.
        int status = -1;
        int mask = -1;
        SMBuffer buf = null;
        Vector params = null;

        final String procedure = "cmpAcctDomainCreate";

        try {
            params = new Vector();
            params.add( a_AcctDomain.getDescription() );
            params.add( new Integer( a_AcctDomain.getCreatedById() ) );
            mask = a_AcctDomain.getRightsMask();
            params.add( new Integer( mask ) );
            params.add( a_AcctDomain.getWorkspace() );
            buf = m_DbServer.jSelectProc( procedure, params );
            if ( buf == null ) {
                if ( traceWarning() )
                    traceWarning( "Could not create domain " + a_AcctDomain.getDescription() + ".  " + "Result buffer is null." );
            } else {
                int count = 0;

                if ( ( count = buf.getRecordCount() ) != 1 ) {
                    if ( traceWarning() )
                        traceWarning( "Could not create domain " + a_AcctDomain.getDescription() + ".  " + "Did not get back exactly one row, got " + count
                                + " instead" );
                } else {
                    int id = -1;

                    // Only -1 is rejected, so an id of 0 counts as success.
                    if ( ( id = ( (Integer) buf.getData( 0, 0 ) ).intValue() ) == -1 ) {
                        if ( traceWarning() )
                            traceWarning( "Could not create domain " + a_AcctDomain.getDescription() + ".  " + "Got back a bad id = " + id );
                    } else
                        status = id;
                }

            }

            // Sanity check:
            params.removeAllElements();
            params = null;
            buf = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }

        // Example: a returned id of 42 gives a Status with id 42, return code 1 and a message
        // naming the description. Any failure gives return code 0 without calling setId.
        if ( status != -1 ) {
            result.setId( status );
            result.setMessage( "Domain added for " + a_AcctDomain.getDescription() );
            result.setReturnCode( 1 );
        } else {
            result.setMessage( "Domain not created.  Could not insert the domain" );
            result.setReturnCode( 0 );
        }

        return result;
    }

    // -------------------------------------------------------------------------
    public int accountAdd( int a_acctDomainId, Vector a_newAccounts ) throws RemoteException {
        // Appends account links at level 603 in one transaction without removing existing ones. An
        // empty vector is logged and returns 0 with no transaction opened. Otherwise the result is
        // 0 when every add succeeded and was committed, or -1 when any add failed, in which case
        // this call's earlier adds are rolled back.
        int result = 0;
        Account account = null;
        Vector params = null;
        JdbcTransaction transaction = null;

        final String procedure = "cmpUserRightsAdd";

        if ( a_newAccounts.size() == 0 ) {
            if ( traceInfo() )
                traceInfo( "Tried to add accounts to domain " + a_acctDomainId + " but there were no accounts to add." );
        } else {
            try {
                transaction = m_DbServer.beginTransaction();
                params = new Vector();
                for ( int i = 0; i < a_newAccounts.size(); i++ ) {
                    account = (Account) a_newAccounts.elementAt( i );
                    params.add( new Integer( a_acctDomainId ) );
                    params.add( new Integer( 601 ) );
                    params.add( new Integer( account.getId() ) );
                    params.add( new Integer( 603 ) );
                    params.add( new Integer( 0 ) );
                    // result holds the procedure status; a non-zero value is turned into an
                    // exception so the catch block sets -1.
                    result = transaction.jTranRunProc( procedure, params );
                    if ( result != 0 ) {
                        throw new Exception( "Could not add account " + account.getId() + " " + " to domain " + a_acctDomainId );
                    }
                    account = null;
                    // The five arguments must be cleared after each account, because the next
                    // iteration appends to the same vector.
                    params.removeAllElements();
                }

                // Sanity check:
                params = null;
            } catch ( Exception e ) {
                if ( traceException() )
                    traceException( e );
                result = -1;
            } finally {
                // Commit happens only for result 0. After any failure result is -1; when
                // beginTransaction itself failed, transaction is null and neither branch runs.
                if ( transaction != null )
                    if ( result == 0 )
                        transaction.commitTransaction();
                    else
                        transaction.rollbackTransaction();
            }
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int groupAdd( int a_acctDomainId, Vector a_newGroups ) throws RemoteException {
        // Same flow as accountAdd, for AcctGroup elements at level 602. Unlike groupSetAll, it
        // keeps the domain's existing group links.
        int result = 0;
        AcctGroup group = null;
        Vector params = null;
        JdbcTransaction transaction = null;

        final String procedure = "cmpUserRightsAdd";

        if ( a_newGroups.size() == 0 ) {
            if ( traceInfo() )
                traceInfo( "Tried to add groups to domain " + a_acctDomainId + " but there were no groups to add." );
        } else {
            try {
                transaction = m_DbServer.beginTransaction();
                params = new Vector();
                for ( int i = 0; i < a_newGroups.size(); i++ ) {
                    // Each element must be an AcctGroup; any other class throws ClassCastException
                    // and rolls back the groups added so far in this call.
                    group = (AcctGroup) a_newGroups.elementAt( i );
                    params.add( new Integer( a_acctDomainId ) );
                    params.add( new Integer( 601 ) );
                    params.add( new Integer( group.getId() ) );
                    params.add( new Integer( 602 ) );
                    params.add( new Integer( 0 ) );
                    result = transaction.jTranRunProc( procedure, params );
                    if ( result != 0 ) {
                        throw new Exception( "Could not add group " + group.getId() + " " + " to domain " + a_acctDomainId );
                    }
                    group = null;
                    params.removeAllElements();
                }

                // Sanity check:
                params = null;
            } catch ( Exception e ) {
                if ( traceException() )
                    traceException( e );
                result = -1;
            } finally {
                if ( transaction != null )
                    if ( result == 0 )
                        transaction.commitTransaction();
                    else
                        transaction.rollbackTransaction();
            }
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int hostedSiteAdd( int a_acctDomainId, Vector a_newHostedSites ) throws RemoteException {
        // Same flow as accountAdd, for HostedSite elements at level 605. It adds to the links
        // hostedSiteGetAll reads without clearing them first.
        int result = 0;
        HostedSite site = null;
        Vector params = null;
        JdbcTransaction transaction = null;

        final String procedure = "cmpUserRightsAdd";

        if ( a_newHostedSites.size() == 0 ) {
            if ( traceInfo() )
                traceInfo( "Tried to add hosted sites to domain " + a_acctDomainId + " but there were no hosted sites to add." );
        } else {
            try {
                transaction = m_DbServer.beginTransaction();
                params = new Vector();
                for ( int i = 0; i < a_newHostedSites.size(); i++ ) {
                    // A null element throws when getId is called and is handled like a failed add:
                    // -1 and rollback.
                    site = (HostedSite) a_newHostedSites.elementAt( i );
                    params.add( new Integer( a_acctDomainId ) );
                    params.add( new Integer( 601 ) );
                    params.add( new Integer( site.getId() ) );
                    params.add( new Integer( 605 ) );
                    params.add( new Integer( 0 ) );
                    result = transaction.jTranRunProc( procedure, params );
                    if ( result != 0 ) {
                        throw new Exception( "Could not add hostedSite " + site.getId() + " " + " to domain " + a_acctDomainId );
                    }
                    site = null;
                    params.removeAllElements();
                }

                // Sanity check:
                params = null;
            } catch ( Exception e ) {
                if ( traceException() )
                    traceException( e );
                result = -1;
            } finally {
                if ( transaction != null )
                    if ( result == 0 )
                        transaction.commitTransaction();
                    else
                        transaction.rollbackTransaction();
            }
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int modify( AcctDomain a_AcctDomain ) throws RemoteException {
        // Updates the domain's description, modifier, active flag, rights mask and workspace,
        // keyed by its id. Returns the procedure status, with non-zero logged as a failure, or -1
        // if an exception came before any status.
        int result = -1;
        Vector params = null;
        int mask = -1;

        final String procedure = "cmpAcctDomainModify";

        try {
            params = new Vector();
            params.add( new Integer( a_AcctDomain.getId() ) );
            params.add( a_AcctDomain.getDescription() );
            params.add( new Integer( a_AcctDomain.getLastModifiedById() ) );
            // The boolean is sent as 1 for active and 0 for inactive.
            params.add( new Integer( a_AcctDomain.getIsActive() ? 1 : 0 ) );
            mask = a_AcctDomain.getRightsMask();
            params.add( new Integer( mask ) );
            params.add( a_AcctDomain.getWorkspace() );
            result = m_DbServer.jRunProc( procedure, params );
            if ( result != 0 ) {
                if ( traceWarning() )
                    traceWarning( "Could not modify domain " + a_AcctDomain.getDescription() );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int delete( int a_acctDomainId ) throws RemoteException {
        // Runs cmpAcctDomainDelete for the id and returns its status, warning when it is non-zero;
        // -1 means an exception prevented a status.
        int result = -1;
        Vector params = null;

        final String procedure = "cmpAcctDomainDelete";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            result = m_DbServer.jRunProc( procedure, params );
            if ( result != 0 ) {
                if ( traceWarning() )
                    traceWarning( "Could not delete domain " + a_acctDomainId );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int deletePerm( int a_acctDomainId ) throws RemoteException {
        // Same pattern as delete, but through cmpAcctDomainDeletePerm; the two methods differ only
        // in the procedure they call.
        int result = -1;
        Vector params = null;

        final String procedure = "cmpAcctDomainDeletePerm";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            result = m_DbServer.jRunProc( procedure, params );
            if ( result != 0 ) {
                if ( traceWarning() )
                    traceWarning( "Could not deletePerm domain " + a_acctDomainId );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int setActive( int a_acctDomainId, boolean a_isActive ) throws RemoteException {
        // Sets the active flag through cmpAcctDomainSetIsActive, sending true as 1 and false as 0,
        // and returns the procedure status, or -1 after an exception.
        int result = -1;
        Vector params = null;

        final String procedure = "cmpAcctDomainSetIsActive";

        try {
            params = new Vector();
            params.add( new Integer( a_acctDomainId ) );
            params.add( new Integer( a_isActive ? 1 : 0 ) );
            result = m_DbServer.jRunProc( procedure, params );
            if ( result != 0 ) {
                if ( traceWarning() )
                    traceWarning( "Could not setActive to " + a_isActive + " for domain " + a_acctDomainId );
            }

            // Sanity check:
            params.removeAllElements();
            params = null;
        } catch ( Exception e ) {
            if ( traceException() )
                traceException( e );
        }
        return result;
    }

    // -------------------------------------------------------------------------
    public int activate( int a_acctDomainId ) throws RemoteException {
        // Shorthand for setActive with true; the status passes through unchanged.
        return setActive( a_acctDomainId, true );
    }

    // -------------------------------------------------------------------------
    public int deactivate( int a_acctDomainId ) throws RemoteException {
        // Shorthand for setActive with false; the status passes through unchanged.
        return setActive( a_acctDomainId, false );
    }

}
