/*
 * Repeatedly reads every policy from a database through stored procedures and builds Policy
 * objects, each filled with its access rights, contacts, compression types and cache-ignore types.
 * main loads the JDBC driver, and the constructor sets up the connection manager and then loops
 * over doQuery and printOutput. Each procedure call goes from jSelectProc, which borrows and
 * returns a connection, to jSelectProcImpl, which builds and runs the call, and then to
 * putResultSetIntoSMBuffer, which copies the rows into an SMBuffer that the callers read by column
 * and row index. The loop and the statement-close timing share the m_nTimes counter, and both
 * jSelect methods synchronize on the instance.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.AccessRights;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.PolicyContact;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;
import com.soltevo.contentdirector.util.CmUtils;

import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class policyget
{
    /**
     * Set by initConn. While it is null, getConn opens connections through DriverManager and
     * freeConn closes them directly instead of returning them.
     */
    private DBConnMgr m_connMgr;
    /**
     * Used as the JDBC URL and also as the pool key passed to the manager, so getConn and freeConn
     * must use the same value.
     */
    private String m_szUrl = "jdbc:sybase:Tds:dbhost.example:2638/cmdata";
    private String m_szUser = "cm";
    private String m_szPassword = "<password>";

    /**
     * Counts loop iterations in the constructor and is reset to zero in jSelectProcImpl whenever
     * closing a statement is slow. The count printed every 1000 iterations is therefore the number
     * of iterations since the last slow close.
     */
    private long m_nTimes = 0;

    protected policyget()
    {
        m_connMgr = null;
        try {
            // The manager must exist before the first query, or every connection comes from
            // DriverManager.
            initConn();
            // Each pass runs one full doQuery, so one pass makes one policy call plus four more
            // calls per policy row. Any exception ends the whole loop because the catch is outside
            // it.
            for (long i = 0; i < 1000000000000l; i++)
            {
                m_nTimes++;
                // Because of the reset in jSelectProcImpl, this prints at multiples of 1000
                // counted from the last slow close, not from startup.
                if (m_nTimes % 1000 == 0)
                    System.err.println(m_nTimes);
                printit2("Doing query");
                printOutput(doQuery());
                printit2("Done with query\r\n");
            }
        }
        catch (Exception exception) { printit(BaseUtils.getStackTrace(exception)); }
    }

    /**
     * Calls cmpPolicyGet and turns each row into a Policy. Then it calls four more procedures for
     * each row to attach the related lists. If jSelectProc returns null, getRecordCount throws a
     * NullPointerException, which is not caught here and ends the constructor loop.
     */
    Vector doQuery() throws RemoteException
    {
        Vector vPolicy = new Vector();

        String szStoredProcedureName = "cmpPolicyGet";
        Vector vParams = new Vector();
        // The procedure takes three positional parameters, bound in this order as 1, 0, 0.
        vParams.add(new Integer(1));
        vParams.add(new Integer(0));
        vParams.add(new Integer(0));
        SMBuffer smbuffer = jSelectProc(szStoredProcedureName, vParams);
        // The parameter list is only needed to build the call, so it is emptied once jSelectProc
        // has returned.
        vParams.removeAllElements();
        vParams = null;
        int iRecordCount = smbuffer.getRecordCount();
        Policy policy;
        int iRow;
        int iCol;
        for (iRow = 0; iRow < iRecordCount; iRow++)
        {
            policy = new Policy();
            // Columns are read strictly by position, from 0 for the id up to 47 for the
            // fail-assignment mask. Inserting or reordering a column in the procedure shifts every
            // later setter.
            iCol = 0;
            policy.setId(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setName(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setIsEncrypted(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setEncryptionLevelId(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setIsVerified(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCompressionId(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setQuorum(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setPrequorum(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setByteQuorumId(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setByteQuorumPercent(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setUsingFec(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setFecLowerBound(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setFecUpperBound(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setBandwidthStart(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setBandwidthLimit(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setNumRetries(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setRetryInterval(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setNumRepushes(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setRepushInterval(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCheckpointPath(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCheckpointOverwrite(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCheckpointNumber(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setSmtpHost(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setSentBy(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCreatedById(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCreated(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setLastModifiedById(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setLastModified(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setIsDeleted(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setCacheMask(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setLockInterval(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setTimeUntilExpires(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMaxAge(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMinAge(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setSecurityLevelId(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setEnableRollback(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setEnableFullShadow(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setFileAttributesPropagationLevel(smbuffer.getData(iCol, iRow));
            iCol++;

            //TZ information
            policy.setLockAgeTimeZone(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMaxAgeTimeZone(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMinAgeTimeZone(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setLockAgeRelative(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMaxAgeRelative(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMinAgeRelative(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setLockAgeTZOffset(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMaxAgeTZOffset(smbuffer.getData(iCol, iRow));
            iCol++;
            policy.setMinAgeTZOffset(smbuffer.getData(iCol, iRow));
            iCol++;

            policy.setFailAssignmentIfMask(smbuffer.getData(iCol, iRow));
            iCol++;
            // Each of these four calls uses the id just read from column 0 and opens its own
            // connection through jSelectProc. Any of them returns an empty Vector on failure, so a
            // policy can come back without its related lists.
            policy.setAccessRights(accessRightsGetAll(policy.getId()));
            policy.setContacts(contactGetAll(policy.getId()));
            policy.setCompressionTypes(compressionGetAll(policy.getId()));
            policy.setCacheIgnoreTypes(cacheIgnoreGetAll(policy.getId()));
            vPolicy.add(policy);
        }
        return vPolicy;
    }

    /**
     * Builds the contacts of one policy from cmpPolicyContactGet, reading columns 0 to 11 by
     * position. Any exception, including a null buffer from a failed call, is printed and an empty
     * or partly filled Vector is returned.
     */
    public Vector contactGetAll(int parmPolicyId)
        throws RemoteException
    {
        Vector vContact = new Vector();
        try
        {
            String szStoredProcedureName = "cmpPolicyContactGet";
            Vector vParams = new Vector();
            vParams.add(new Integer(parmPolicyId));
            SMBuffer smbuffer = jSelectProc(szStoredProcedureName, vParams);
            int iRecordCount = smbuffer.getRecordCount();
            PolicyContact policycontact;
            int iRow;
            int iCol;
            for (iRow = 0; iRow < iRecordCount; iRow++)
            {
                policycontact = new PolicyContact();
                iCol = 0;
                policycontact.setId(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setContactTypeId(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setAddress(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setName(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setCreatedById(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setCreated(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setLastModifiedById(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setLastModified(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setComments(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setIsDeleted(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setSequenceNo(smbuffer.getData(iCol, iRow));
                iCol++;
                policycontact.setNotifyMask(smbuffer.getData(iCol, iRow));
                iCol++;
                // The policy id is taken from the argument rather than from a result column.
                policycontact.setPolicyId(parmPolicyId);
                vContact.add(policycontact);
            }
            vParams.removeAllElements();
            vParams = null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return vContact;
    }

    /**
     * Reads each row into a CompressionType from non-contiguous positions. Columns 0 and 2 are
     * skipped, the id comes from column 1, the file extension from column 3 and the description
     * from column 4. A failure returns what was collected so far.
     */
    public Vector compressionGetAll(int parmPolicyId)
        throws RemoteException
    {
        Vector vCompressionType = new Vector();
        try
        {
            String szStoredProcedureName = "cmpPolicyCompressionGetAll";
            Vector vParams = new Vector();
            vParams.add(new Integer(parmPolicyId));
            SMBuffer smbuffer = jSelectProc(szStoredProcedureName, vParams);
            int iRecordCount = smbuffer.getRecordCount();
            CompressionType compressiontype ;
            int iRow;
            int iCol ;
            for (iRow = 0; iRow < iRecordCount; iRow++)
            {
                compressiontype = new CompressionType();
                iCol = 0;
                // Moving past column 0 before the first read makes the id come from column 1.
                iCol++;
                compressiontype.setId(smbuffer.getData(iCol, iRow));
                iCol++;
                // The second increment skips column 2, so the extension is read from column 3.
                iCol++;
                compressiontype.setFileExtension(smbuffer.getData(iCol, iRow));
                iCol++;
                compressiontype.setDescription(smbuffer.getData(iCol, iRow));
                iCol++;
                vCompressionType.add(compressiontype);
            }
            vParams.removeAllElements();
            vParams = null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return vCompressionType;
    }

    /**
     * Works like compressionGetAll against cmpPolicyCacheIgnoreGetAll, using the same column
     * positions and the same CompressionType objects.
     */
    public Vector cacheIgnoreGetAll(int parmPolicyId)
        throws RemoteException
    {
        Vector vCompressionType = new Vector();
        try
        {
            String szStoredProcedureName = "cmpPolicyCacheIgnoreGetAll";
            Vector vParams = new Vector();
            vParams.add(new Integer(parmPolicyId));
            SMBuffer smbuffer = jSelectProc(szStoredProcedureName, vParams);
            int iRecordCount = smbuffer.getRecordCount();
            CompressionType compressiontype ;
            int iRow;
            int iCol ;
            for (iRow = 0; iRow < iRecordCount; iRow++)
            {
                compressiontype = new CompressionType();
                iCol = 0;
                // The rows have the columns of cmpPolicyCompressionGetAll.
                iCol++;
                compressiontype.setId(smbuffer.getData(iCol, iRow));
                iCol++;
                iCol++;
                compressiontype.setFileExtension(smbuffer.getData(iCol, iRow));
                iCol++;
                compressiontype.setDescription(smbuffer.getData(iCol, iRow));
                iCol++;
                vCompressionType.add(compressiontype);
            }
            vParams.removeAllElements();
            vParams = null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return vCompressionType;
    }

    /**
     * Returns one AccessRights per row, with the group id from column 0 and the rights from column
     * 1. Exceptions are sent to printit instead of the console, so they produce no output here.
     */
    protected Vector accessRightsGetAll(int iPolicyId)
        throws RemoteException
    {
        //
        // Get the access rights for this policy
        //
        Vector vAccessRights = new Vector();
        try
        {
            String szStoredProcedureName = "cmpUserRightsAccessRightsGetAll";
            Vector vParams = new Vector();
            vParams.add(new Integer(iPolicyId));
            // The second parameter is the fixed value 604, passed as the procedure's second
            // positional argument.
            vParams.add(new Integer(604));
            SMBuffer smbuffer = jSelectProc(szStoredProcedureName, vParams);
            int iRecordCount = smbuffer.getRecordCount();
            AccessRights accessrights;
            int iRow;
            int iCol;
            for (iRow = 0; iRow < iRecordCount; iRow++)
            {
                accessrights = new AccessRights();
                iCol = 0;
                accessrights.setGroupId(smbuffer.getData(iCol, iRow));
                iCol++;
                accessrights.setAccessRights(smbuffer.getData(iCol, iRow));
                iCol++;
                vAccessRights.add(accessrights);
            }
            vParams.removeAllElements();
            vParams = null;
        }
        catch(Exception exception)
        {
            printit(BaseUtils.getStackTrace(exception));
        }
        return vAccessRights;
    }

    /**
     * Each element must be a Policy, or the cast throws. Both print helpers ignore their argument,
     * so this loop has no visible output.
     */
    void printOutput(Vector vPolicy)
    {
        for (int x = 0; x < vPolicy.size(); x++)
        {
            Policy policy = (Policy)vPolicy.elementAt(x);
            printit("policy: " + policy.getId() + " " + policy.getName());
            printit3(policy.toString());
        }
    }

    /**
     * Borrows a connection, runs the procedure and always gives the connection back in the finally
     * block, even when the call throws. It returns null when no connection could be obtained or
     * the call failed, so callers must allow for a null buffer.
     */
    public synchronized SMBuffer jSelectProc(String szStoredProcedureName, Vector vParams)
    {
        SMBuffer smbuffer = null;
        Connection conn = null;
        try
        {
            printit("getting connection to " + m_szUrl);
            conn = getConn();
            printit("done getting connection to " + m_szUrl);
            if (conn != null)
                smbuffer = jSelectProcImpl(conn, szStoredProcedureName, vParams);
        }
        catch (Exception exception) { printit(BaseUtils.getStackTrace(exception)); }
        finally
        {
            // A failure while returning the connection is printed but does not replace the buffer
            // already obtained.
            try { if (conn != null) { printit("going to close connection"); freeConn(conn); printit("done closing connection"); } }
            catch (Exception exception1) { exception1.printStackTrace(); }
            conn = null;
        }
        return smbuffer;
    }

    private void initConn()
    {
        m_connMgr = DBConnMgr.getInstance(m_szUrl, m_szUser, m_szPassword);
    }

    private void freeConn(Connection conn)
    {
        // A pooled connection goes back to the manager under the same URL key. It is only closed
        // outright when there is no manager.
        if (m_connMgr != null) m_connMgr.freeConnection(m_szUrl, conn);
        else
        {
            try
                { conn.close(); }
            catch (SQLException sqlexception)
                { processSQLException(sqlexception); }
        }
        conn = null;
    }

    /**
     * With a manager, it waits for a pooled connection using the 60000 ms argument, and the JDBC
     * Connection is taken from the wrapper through getObject. An SQLException is logged and null
     * is returned, which makes jSelectProc skip the call.
     */
    private Connection getConn()
    {
        Connection conn = null;
        try
        {
            if (m_connMgr != null)
            {
                conn = (Connection)m_connMgr.getConnection(m_szUrl, 60000L).getObject();
            }
            else
            {
                conn = DriverManager.getConnection(m_szUrl, m_szUser, m_szPassword);
            }
        }
        catch (SQLException sqlexception)
        {
            processSQLException(sqlexception);
        }
        return conn;
    }

    /**
     * Builds a JDBC escape call such as "{call cmpPolicyGet(?, ?, ?)}" for three parameters, or
     * "{call name}" with no parentheses for none. It binds the parameters, runs the query and
     * copies the result into an SMBuffer. Any exception makes it return null after the statement
     * and result set have been closed.
     */
    public synchronized SMBuffer jSelectProcImpl(Connection conn, String szStoredProcedureName, Vector vParams)
    {
        CallableStatement call_stmt = null;
        SMBuffer smbuffer = null;
        ResultSet resultset = null;
        String szCallString = "";
        try {
            // A null connection returns null at once, but the outer finally block still runs, and
            // it finds nothing to close.
            if (conn == null) return smbuffer;
            printit("Connection = " + conn);
            printit("making callStatement");
            printit("making callStatement");
            try {
                szCallString = "{call " + szStoredProcedureName;
                if (vParams.size() > 0)
                {
                    // The first placeholder opens the parenthesis and each later one adds ", ?".
                    // For two parameters this gives "(?, ?".
                    for (int i = 0; i < vParams.size(); i++)
                    {
                        if (i == 0)
                            szCallString = szCallString + "(?";
                        else
                            szCallString = szCallString + ", ?";
                    }
                    szCallString = szCallString + ")";
                }
                szCallString = szCallString + "}";
                printit("Preparing statement = " + szCallString);
                if(conn == null)
                  printit("JdbcServer: Connection is NULL");
                call_stmt = conn.prepareCall(szCallString);
                printit("Setting parameters");
                for (int j = 0; j < vParams.size(); j++)
                {
                    // A null element is not bound, so its placeholder keeps no value for this
                    // call.
                    if (vParams.elementAt(j) != null)
                    {
                        // JDBC parameter indexes start at 1, so element j is bound to position j +
                        // 1.
                        call_stmt.setObject(j + 1, vParams.elementAt(j));
                    }
                    else
                        printit("Cannot handle a null parameter right now.  Parameter " + j + " is null");
                    printit("  adding argument " + j
                            + " = " + vParams.elementAt(j));
                }

                printit("Executing Select SP: " + szStoredProcedureName);
                long nStart = new Date().getTime();
                resultset = call_stmt.executeQuery();
                printit("Back from excecuteQuery (took " + (new Date().getTime() - nStart) + " ms): " + szStoredProcedureName);
                // The rows must be copied before the finally block closes the result set.
                smbuffer = putResultSetIntoSMBuffer(resultset);
                printit("Number rows returned: " + smbuffer.getRecordCount());

            }
            catch (SQLException sqlexception)
            {
                processSQLException(sqlexception);
                // The catch blocks return null, but the finally block still closes the result set
                // and statement before the method exits.
                smbuffer = null;
                return smbuffer;
            }
            catch (Exception exception)
            {
                printit(BaseUtils.getStackTrace(exception));
                smbuffer = null;
                return smbuffer;
            }
            finally
            {
                if(resultset != null)
                {
                    try { resultset.close(); }
                    catch(SQLException sqlexception)
                        { processSQLException(sqlexception); }
                    finally
                        { resultset = null; }
                }
                if(call_stmt != null)
                {
                    try
                    {
                        long nStart = new Date().getTime();
                        printit("going to statement close");
                        call_stmt.close();
                        printit("done with statement close");
                        // Elapsed milliseconds for close. Over 50 ms, it prints the iteration
                        // count since the last such event and restarts the counter. For example, a
                        // 120 ms close after 3400 iterations prints 3400 and sets the count back
                        // to 0.
                        long nTensth = (new Date()).getTime() - nStart;
                        if (nTensth > 50)
                        {
                            System.err.println(""+(new Date()) + " after " + m_nTimes + " close took " + nTensth);
                            m_nTimes = 0;
                        }
                    }
                    catch(SQLException sqlexception1)
                        { processSQLException(sqlexception1); }
                    finally
                        { call_stmt = null; }
                }
            }
        } finally {
            // This outer pass closes only what the inner finally did not reach, such as when the
            // early null-connection return skipped it.
            if(resultset != null)
            {
                try { resultset.close(); }
                catch(SQLException sqlexception2)
                    { processSQLException(sqlexception2); }
                finally
                    { resultset = null; }
            }
            if(call_stmt != null)
            {
                try
                {
                    long nStart = new Date().getTime();
                    printit("going to statement close");
                    call_stmt.close();
                    printit("done with statement close");
                    long nTensth = (new Date()).getTime() - nStart;
                    if (nTensth > 50)
                    {
                        System.err.println(""+(new Date()) + " after " + m_nTimes + " close took " + nTensth);
                        m_nTimes = 0;
                    }
                }
                catch(SQLException sqlexception3)
                    { processSQLException(sqlexception3); }
                finally
                    { call_stmt = null; }
            }
        }
        printit("returning");
        return smbuffer;
    }

    /**
     * Stores the result column by column. First one field is added per column with its name and
     * SQL type, then every row appends its value to each field in turn. SMBuffer indexes start at
     * 0 while JDBC columns start at 1, so field i0 holds column i0 + 1.
     */
    private SMBuffer putResultSetIntoSMBuffer(ResultSet resultset) throws SQLException {
        ResultSetMetaData resultsetmetadata = resultset.getMetaData();
        int iNumCols = resultsetmetadata.getColumnCount();
        SMBuffer smbuffer = new SMBuffer();
        for (int i0 = 0; i0 < iNumCols; i0++)
        {
            int iCol = i0 + 1;
            smbuffer.addField();
            smbuffer.setFieldName(i0, resultsetmetadata.getColumnName(iCol));
            smbuffer.setFieldType(i0, resultsetmetadata.getColumnType(iCol));
        }
        while (resultset.next())
        {
            for (int i0 = 0; i0 < iNumCols; i0++)
            {
                int iCol = i0 + 1;
                Object zObject = resultset.getObject(iCol);
                if (zObject instanceof String)
                {
                    String szStr = (String)zObject;
                    // Only a value of exactly one space becomes the empty string. Other strings,
                    // including longer runs of spaces, are kept as they are.
                    if (szStr.equals(" "))
                        zObject = szStr.trim();
                }
                smbuffer.appendData(i0, zObject);
            }
        }
        return smbuffer;
    }

    /**
     * Adds every exception in the chain to the log text. The loop starts with the given exception
     * itself, so its message, SQLState and vendor code are included along with any chained ones.
     */
    private void processSQLException(SQLException sqlexception)
    {
        String szReason = "--- SQLException Caught ---\n" + BaseUtils.getStackTrace(sqlexception);
        for (SQLException sqlexception1 = sqlexception; sqlexception1 != null; sqlexception1 = sqlexception1.getNextException())
            szReason = szReason + sqlexception1.getMessage() + "\nSQLState: " + sqlexception1.getSQLState() + "\nVendor Code: " + sqlexception1.getErrorCode() + "\n" + BaseUtils.getStackTrace(sqlexception1);
        printit(szReason);
    }

    /**
     * The body is empty, so every message passed to printit, printit2 or printit3 is discarded.
     * Only the System.err lines in this class produce output.
     */
    void printit(String szMessage)
    {
    }
    void printit2(String szMessage)
    {
    }
    void printit3(String szMessage)
    {
    }

    /**
     * Properties are set and the Sybase JDBC driver class is loaded so that DriverManager can find
     * it. Any failure is printed, and the constructor, which does all the work, still runs.
     */
    public static void main(String args[])
    {
        try
        {
            CmUtils.setProperties();
            Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
        }
        catch(Exception exception)
            { exception.printStackTrace(); }
        new policyget();
    }

}
