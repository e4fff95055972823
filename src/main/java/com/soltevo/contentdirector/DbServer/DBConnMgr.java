package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IKillDb;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class DBConnMgr {
	private static int NUM_CONNECTIONS = BaseUtils.getNumDbConnections();
	
	private static int m_nComponentId = 25;
	private static IComponentLogger m_logger = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(m_nComponentId);
	
	private static DBConnMgr instance;
	private static int clients;
	
	private Vector drivers = new Vector();
	private Hashtable pools = new Hashtable();
	
	/**
	 * Returns an instance of DBConnMgr.
	 * 
	 * Caller must call release once per getInstance call.
	 */
	public static synchronized DBConnMgr getInstance(String strUrl, String strUser, String strPassword) {
		if (instance == null) {
			instance = new DBConnMgr(strUrl, strUser, strPassword);
		}
		
		clients++;
		return instance;
	}
	
	// This class can only be created through getInstance
	private DBConnMgr(String strUrl, String strUser, String strPassword) {
		init(strUrl, strUser, strPassword);
	}
	
	public void freeConnection(String name, Connection con) {
		DBConnPool pool = (DBConnPool) pools.get(name);
		if (pool != null) {
			pool.freeConnection(con);
		}
	}
	
	public void freeAllConnections(String name) {
		DBConnPool pool = (DBConnPool) pools.get(name);
		if (pool != null) {
			pool.release();
		}
	}
	
	/**
	 * Returns null when no pool exists for name. Pools are keyed by the exact URL given to the
	 * first getInstance call.
	 */
	public Status getConnection(String name) throws SQLException {
		Status nFuncStatus = null;
		DBConnPool pool = (DBConnPool) pools.get(name);
		
		if (pool != null)
			nFuncStatus = pool.getConnection();
		else {
			if (m_logger.isTraceEnabled(1, m_nComponentId, 0)) {
				m_logger.traceMessage(1, m_nComponentId, 0, "Connection pool is null.");
			}
		}
		return nFuncStatus;
	}
	
	public Status getConnection(String name, long timeout) throws SQLException {
		Status nFuncStatus = null;
		
		DBConnPool pool = (DBConnPool) pools.get(name);
		if (pool != null)
			nFuncStatus = pool.getConnection(timeout);
		else {
			if (m_logger.isTraceEnabled(1, m_nComponentId, 0)) {
				m_logger.traceMessage(1, m_nComponentId, 0, "Connection pool is null.");
			}
		}
		return nFuncStatus;
	}
	
	/**
	 * If no other connections are being used for the specified database, the database is un-busied (so it can
	 * be restarted) and all the remaining connections for that database are closed.
	 * <p>
	 * 
	 * @param strDbUrl
	 *        The URL for the database
	 * @param ikd
	 *        The object that will un-busy the database
	 * @return True if the database was un-busied and pool is now closed.
	 */
	public boolean killIfNoUsedConnections(String strDbUrl, IKillDb ikd) {
		boolean bClosed = false;
		
		DBConnPool pool = (DBConnPool) pools.get(strDbUrl);
		if (pool != null) {
			bClosed = pool.killIfNoUsedConnections(ikd);
		}
		return bClosed;
	}
	
	/**
	 * Work is done only when the last client releases, balancing getInstance. It closes every pool
	 * and deregisters the drivers held in drivers.
	 */
	public synchronized void release() {
		// Each getInstance call must be matched by exactly one call here. An extra release drives
		// the count below zero, and the cleanup will not run again later.
		if (--clients != 0) {
			return;
		}
		
		Enumeration allPools = pools.elements();
		while (allPools.hasMoreElements()) {
			DBConnPool pool = (DBConnPool) allPools.nextElement();
			pool.release();
		}
		
		Enumeration allDrivers = drivers.elements();
		while (allDrivers.hasMoreElements()) {
			Driver driver = (Driver) allDrivers.nextElement();
			try {
				DriverManager.deregisterDriver(driver);
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"DeregisteredJdbcDriver:" + driver.getClass().getName());
				}
			} catch (SQLException e) {
				if (m_logger.isTraceEnabled(1, m_nComponentId, 0)) {
					m_logger.traceMessage(1, m_nComponentId, 0,
							"Cannot deregister JDBC driver: " + driver.getClass().getName() + ": " + e);
				}
			}
		}
	}
	
	// ////// Private methods //////
	/**
	 * Creates the connection pool for the given database URL. The pool can be obtained via
	 * getConnection(name) using the URL as the name.
	 */
	private void createPools(String strUrl, String strUser, String strPassword) {
		DBConnPool pool = new DBConnPool(strUrl, strUser, strPassword, NUM_CONNECTIONS);
		pools.put(strUrl, pool);
		if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
			m_logger.traceMessage(5, m_nComponentId, 0, "InitPool:" + strUrl + ":" + NUM_CONNECTIONS
					+ " connections");
		}
	}
	
	private void init(String strUrl, String strUser, String strPassword) {
		createPools(strUrl, strUser, strPassword);
	}
	
	/**
	 * Loads and registers all JDBC drivers. This is done by the DBConnMgr, as opposed to the DBConnPool,
	 * since many pools may share the same driver.
	 */
	private void loadDrivers(Properties props) {
		String driverClasses = props.getProperty("drivers");
		StringTokenizer st = new StringTokenizer(driverClasses);
		while (st.hasMoreElements()) {
			String driverClassName = st.nextToken().trim();
			try {
				Driver driver = (Driver) Class.forName(driverClassName).newInstance();
				DriverManager.registerDriver(driver);
				drivers.addElement(driver);
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"RegisteredJdbcDriver:" + driverClassName);
				}
			} catch (Exception e) {
				if (m_logger.isTraceEnabled(1, m_nComponentId, 0)) {
					m_logger.traceMessage(1, m_nComponentId, 0,
							"Can't register JDBC driver: " + driverClassName + ": " + e);
				}
			}
		}
	}
	
	/**
	 * Returns null rather than an empty string when there are no pools.
	 */
	public String toString_justForDebug() {
		String strResult = "";
		
		Enumeration allPools = pools.elements();
		while (allPools.hasMoreElements()) {
			DBConnPool pool = (DBConnPool) allPools.nextElement();
			strResult += pool;
		}

		if (strResult.equals("")) {
			strResult = null;
		}
		
		return strResult;
	}
	
	/**
	 * The counter and the queue are static, so waiters on every pool share them, and
	 * m_CurrentCounters serves as their lock.
	 */
	private static long m_nWaitCounter = 0;
	private static Vector m_CurrentCounters = new Vector();
	static String CRLF = "\n";
	static {
		CRLF = System.getProperty("line.separator");
	}
	
	/**
	 * If lCounter is still queued, every queued counter is cleared and the named pool is released,
	 * which closes both free and in-use connections. A null or unknown counter returns false and
	 * changes nothing.
	 */
	public boolean isWaitCounterInQueue(String strDbUrl, Long lCounter) {
		boolean bFound = false;
		
		if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
			m_logger.traceMessage(5, m_nComponentId, 0, "CheckWaitQueue:" + lCounter);
		}
		
		synchronized (m_CurrentCounters) {
			if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
				m_logger.traceMessage(5, m_nComponentId, 0, "WaitQueueSize:"
						+ m_CurrentCounters.size());
			}
			
			bFound = m_CurrentCounters.contains(lCounter);
			
			// If found, clear all waiting counters and release the pool's connections
			if (bFound) {
				m_CurrentCounters.removeAllElements();
				freeAllConnections(strDbUrl);
			}
		}
		
		return bFound;
	}
	
	class DBConnPool {
		private int checkedOut = 0;
		
		private Vector usedConnections = new Vector();
		private Vector freeConnections = new Vector();
		private int maxConn = 0;
		private String password = null;
		private String url = null;
		private String user = null;
		
		/**
		 * Creates new connection pool.
		 * <p>
		 * 
		 * @param afURL
		 *        a database URL of the form jdbc:subprotocol:subname
		 * @param auser
		 *        a database user on whose behalf the connection is being made
		 * @param apassword
		 *        the user's password
		 * @param amaxConn
		 *        the maximal number of connections; 0 for no limit
		 */
		public DBConnPool(String afURL, String auser, String apassword, int amaxConn) {
			url = afURL;
			user = auser;
			password = apassword;
			maxConn = amaxConn;
		}
		
		/**
		 * If no connections are being used, the database is un-busied and the pool is released.
		 * <p>
		 * 
		 * @return True if no connections are being used and the database is now un-busied.
		 */
		public synchronized boolean killIfNoUsedConnections(IKillDb ikd) {
			// The database process is killed only when no connection is checked out. The pool is
			// then released while this pool's lock is still held, so no connection can be taken
			// between the check and the release.
			boolean bClosed = false;
			
			if (usedConnections.size() == 0) {
				ikd.killDbProcess();
				release();
				bClosed = true;
			}
			
			return bClosed;
		}
		
		/**
		 * Returns an unused connection to the pool.
		 * <p>
		 * 
		 * @param con
		 *        a connection to return to the pool
		 */
		public synchronized void freeConnection(Connection con) {
			// Returns the connection to the free list only if it was in the used list and checkedOut
			// is positive. After release() clears the used list and resets the count to 0, a late
			// return is not reused.
			if (usedConnections.removeElement(con) && checkedOut > 0) {
				freeConnections.addElement(con);
				checkedOut--;
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"DecrCheckedOut:" + checkedOut);
				}
				// Wakes threads blocked in getConnection(long) so they retry.
				notifyAll();
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"FreeConn:" + (checkedOut + 1) + ":" + con);
				}
			} else {
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"CouldNotFreeConn:" + con);
				}
			}
		}
		
		/**
		 * Returns an open connection. If no one is available, and the max number of connections has not been
		 * reached, a new connection is created.
		 * <p>
		 * 
		 * @return a Status holding a free database connection, or holding null if no connection is available
		 */
		public synchronized Status getConnection() throws SQLException {
			Status nFuncStatus = new Status();
			Connection con = null;
			
			Object obj = null;
			
			if (m_logger.isTraceEnabled(2, m_nComponentId, 0)) {
				m_logger.traceMessage(2, m_nComponentId, 0, "InPoolGetConn:" + freeConnections.size() + ":"
						+ checkedOut);
			}
			if (freeConnections.size() > 0) {
				// Pick the first Connection in the Vector
				// to get round-robin Usage
				con = (Connection) freeConnections.firstElement();
				freeConnections.removeElementAt(0);
			} else if (maxConn == 0 || checkedOut < maxConn) {
				con = newConnection();
			} else {
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0, "GetConnNoneLeft");
				}
			}
			
			if (con != null) {
				usedConnections.add(con);
				
				checkedOut++;
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"IncrCheckedOut:" + checkedOut);
				}
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0,
							"GetConn:" + checkedOut + ":" + con);
				}
			}
			// The long is always 0 here, and the connection may be null. getConnection(long)
			// relies on this null to decide whether to wait.
			nFuncStatus.setLong(new Long(0));
			nFuncStatus.setObject(con);
			
			return nFuncStatus;
		}
		
		/**
		 * Returns an open connection, waiting up to the given time for one to become available.
		 * <p>
		 * 
		 * @return a Status holding a free database connection, or on timeout a Status holding null and the
		 *         wait counter
		 */
		public Status getConnection(long timeout) throws SQLException {
			// Waiting runs in a loop, and each pass first retries the synchronized getConnection()
			// and then waits on this pool until freeConnection or release calls notifyAll, or
			// until lRemainder runs out. The result holds the connection with a long of 0, or null
			// with this caller's wait counter on timeout.
			Status nFuncStatus = null;

			long startTime = System.currentTimeMillis();
			Connection con = null;
			long lTimeoutInc = 0;
			long lRemainder = timeout;
			long lNow = 0;
			
			// Indicate we have no counter
			Long lCounter = null;
			do {
				nFuncStatus = getConnection();
				con = (Connection) nFuncStatus.getObject();
				if (con == null) {
					try {
						synchronized (m_CurrentCounters) {
							// A counter is assigned once per call, on the first failed attempt, so
							// repeated wake-ups inside one call keep the same number in
							// m_CurrentCounters.
							if (lCounter == null) {
								m_nWaitCounter++;
								lCounter = new Long(m_nWaitCounter);
								m_CurrentCounters.add(lCounter);
							}
						}
						
						if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
							m_logger.traceMessage(5, m_nComponentId, 0, "AwaitingConn:" + lCounter
									+ ":" + lRemainder);
						}
						lTimeoutInc = System.currentTimeMillis();
						// All Connections are being used need to Wait
						synchronized (this) {
							if (freeConnections.size() == 0 && maxConn != 0 && checkedOut >= maxConn) {
								wait(lRemainder);
							}
						}
					} catch (InterruptedException e) {
						if (m_logger.isTraceEnabled(1, m_nComponentId, 0)) {
							m_logger.traceMessage(1, m_nComponentId, 0, "WaitInterrupted");
						}
					}
					lNow = System.currentTimeMillis();
					// Once the total elapsed time reaches timeout, the call gives up. Its counter
					// is left in m_CurrentCounters so the caller can pass it to
					// isWaitCounterInQueue.
					if ((lNow - startTime) >= timeout) {
						if (m_logger.isTraceEnabled(1, m_nComponentId, 0)) {
							m_logger.traceMessage(1, m_nComponentId, 0, "TimedOutWaiting:"
									+ lCounter + ":" + (lNow - startTime));
						}
						// The counter stays queued so the caller can check it with isWaitCounterInQueue
						nFuncStatus = new Status();
						nFuncStatus.setLong(lCounter);
						nFuncStatus.setObject(null);
						return nFuncStatus;
					}
					
					if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
						m_logger.traceMessage(5, m_nComponentId, 0, "DoneWaiting:" + lCounter + ":"
								+ (lNow - startTime));
					}
					// Only the time spent in the last wait is taken from lRemainder, so the next
					// wait stays within the caller's budget. For example, with timeout 5000, a
					// wait of 1200 ms that is woken leaves 3800. The overall deadline is checked
					// against startTime, not against lRemainder.
					lRemainder -= (lNow - lTimeoutInc);
				}
			} while (con == null);
			
			boolean isClosed;
			// On success the counter is removed from the queue, so a later isWaitCounterInQueue
			// for it returns false and does not release the pool.
			synchronized (m_CurrentCounters) {
				if (lCounter != null) {
					m_CurrentCounters.removeElement(lCounter);
				}
				isClosed = false;
			}
			
			// Connection may have been closed while it was in the pool
			try {
				isClosed = con.isClosed();
			} catch (SQLException e) {
				if (m_logger.isTraceEnabled(2, m_nComponentId, 0)) {
					m_logger.traceMessage(2, m_nComponentId, 0, e.toString());
				}
				isClosed = true;
			} finally {
				// A closed connection, or one whose isClosed check failed, is dropped rather than
				// handed out, and the call starts over with the time left. It is removed from
				// usedConnections and checkedOut so its slot can be used again.
				if (isClosed) {
					synchronized (this) {
						if (usedConnections.removeElement(con)) {
							checkedOut--;
						}
					}
					if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
						m_logger.traceMessage(5, m_nComponentId, 0, "RemovedBadConn:" + url);
					}
					nFuncStatus = getConnection(lRemainder);
				} else {
					nFuncStatus = new Status();
					nFuncStatus.setLong(new Long(0));
					nFuncStatus.setObject(con);
				}
			}
			return nFuncStatus;
		}
		
		/**
		 * Closes all connections and clears out the pool.
		 */
		public synchronized void release() {
			
			if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
				m_logger.traceMessage(5, m_nComponentId, 0, "PoolRelease:" + freeConnections.size()
						+ ":" + usedConnections.size());
			}
			
			Enumeration allConnections = freeConnections.elements();
			while (allConnections.hasMoreElements()) {
				Connection con = (Connection) allConnections.nextElement();
				try {
					con.close();
					if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
						m_logger.traceMessage(5, m_nComponentId, 0, "ClosedConnFree:" + url);
					}
				} catch (SQLException e) {
					if (m_logger.isTraceEnabled(2, m_nComponentId, 0)) {
						m_logger.traceMessage(2, m_nComponentId, 0, "Cannot close database connection (free) to "
								+ url);
					}
				}
			}
			freeConnections.removeAllElements();

			Enumeration allUsedConnections = usedConnections.elements();
			while (allUsedConnections.hasMoreElements()) {
				Connection conUsed = (Connection) allUsedConnections.nextElement();
				try {
					conUsed.close();
					if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
						m_logger.traceMessage(5, m_nComponentId, 0, "ClosedConnUsed:" + url);
					}
				} catch (SQLException e) {
					if (m_logger.isTraceEnabled(2, m_nComponentId, 0)) {
						m_logger.traceMessage(2, m_nComponentId, 0, "Cannot close database connection (used) to "
								+ url);
					}
				}
			}
			usedConnections.removeAllElements();
			// Resetting to 0 makes any connection returned later from the closed set be ignored by
			// freeConnection.
			checkedOut = 0;
			if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
				m_logger.traceMessage(5, m_nComponentId, 0, "ResetCheckedOut:" + checkedOut);
			}

			// Wakes any waiters so they retry against the emptied pool.
			notifyAll();
		}
		
		/**
		 * Creates a new connection, using a userid and password if specified.
		 */
		private Connection newConnection() throws SQLException {
			Connection con = null;
			Object obj = null;
			try {
				if (user == null) {
					con = DriverManager.getConnection(url);
				} else {
					con = DriverManager.getConnection(url, user, password);
				}
				if (m_logger.isTraceEnabled(5, m_nComponentId, 0)) {
					m_logger.traceMessage(5, m_nComponentId, 0, "NewConn:" + url + ":" + con);
				}
			} catch (SQLException e) {
				if (m_logger.isTraceEnabled(2, m_nComponentId, 0)) {
					m_logger.traceMessage(2, m_nComponentId, 0, "NewConnCannotCreate:" + url + ": " + e);
				}
				throw e;
			}
			return con;
		}
		
		public String toString_justForDebug() {
			String strResult = "";
			
			Object obj = null;
			
			// These locks are on the vectors, not on the pool, so this output can interleave with
			// pool updates.
			synchronized (freeConnections) {
				strResult += "Free Connections" + CRLF;
				Enumeration freeConn = freeConnections.elements();
				while (freeConn.hasMoreElements()) {
					Connection conn = (Connection) freeConn.nextElement();
					strResult += getConnString(conn) + CRLF;
				}
			}
			
			synchronized (usedConnections) {
				strResult += "Used Connections" + CRLF;
				Enumeration usedConn = usedConnections.elements();
				while (usedConn.hasMoreElements()) {
					Connection conn = (Connection) usedConn.nextElement();
					strResult += getConnString(conn) + CRLF;
				}
			}
			return strResult;
		}
		
		/**
		 * Returns a string containing information about the <code>Connection</code> passed in.
		 * 
		 * @param connection
		 *        A connection object
		 * @return A string describing the connection object
		 */
		private synchronized String getConnString(Connection connection) {
			String strResult = "";
			
			try {
				strResult += "Connection: " + connection + CRLF;
				strResult += "   AutoCommit: " + connection.getAutoCommit() + CRLF;
				strResult += "   Catalog: " + connection.getCatalog() + CRLF;
				strResult += "   MetaData: " + connection.getMetaData() + CRLF;
				strResult += "   TransactionIsolation: "
						+ getTransactionIsolation(connection.getTransactionIsolation()) + CRLF;
				strResult += "   Warnings: " + connection.getWarnings() + CRLF;
				strResult += "   IsClosed: " + connection.isClosed() + CRLF;
				strResult += "   IsReadOnly: " + connection.isReadOnly() + CRLF;
			} catch (Exception e) {
				strResult += "Problem getting connection parameter" + CRLF +
						BaseUtils.getStackTrace(e);
			}
			
			return strResult;
		}
		
		/**
		 * Returns a string for the database transaction isolation level passed in.
		 * 
		 * @return A string representing the database transaction isolation level of the database requested
		 */
		private String getTransactionIsolation(int iso) {
			// Any value that is not a JDBC isolation constant maps to "Unknown".
			switch (iso) {
			case Connection.TRANSACTION_NONE:
				return ("TRANSACTION_NONE");
			case Connection.TRANSACTION_READ_COMMITTED:
				return ("TRANSACTION_READ_COMMITTED");
			case Connection.TRANSACTION_READ_UNCOMMITTED:
				return ("TRANSACTION_READ_UNCOMMITTED");
			case Connection.TRANSACTION_REPEATABLE_READ:
				return ("TRANSACTION_REPEATABLE_READ");
			case Connection.TRANSACTION_SERIALIZABLE:
				return ("TRANSACTION_SERIALIZABLE");
			}
			
			return ("Unknown");
		}
	}
	
};
