package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.sql.Connection;
import java.util.Vector;

/** One database transaction: a pooled connection with autocommit off on which
  * the stored procedures run until commitTransaction or rollbackTransaction
  * hands the connection back to the pool.
  */
@SuppressWarnings({"rawtypes"})
public class JdbcTransaction {
	private JdbcServer m_server;
	private DBConnMgr  m_connMgr;
	private String     m_szConnUrl;
	private Connection m_conn;

	public JdbcTransaction(JdbcServer server, DBConnMgr connMgr, String szConnUrl) {
		m_server = server;
		m_connMgr = connMgr;
		m_szConnUrl = szConnUrl;
		m_conn = server.getConnTran();
	}

	/** Runs a stored procedure in this transaction; 0 on success, -1 on failure. */
	public int jTranRunProc(String szQuery, Vector vArgs) {
		return m_server.jRunProcImpl(m_conn, szQuery, vArgs);
	}

	/** Runs a selecting stored procedure in this transaction; null on failure. */
	public SMBuffer jTranSelectProc(String szQuery, Vector vArgs) {
		return m_server.jSelectProcImpl(m_conn, szQuery, vArgs);
	}

	public void commitTransaction() {
		end(true);
	}

	public void rollbackTransaction() {
		end(false);
	}

	private synchronized void end(boolean bCommit) {
		// A second commit or rollback finds m_conn null and returns, so the connection goes back
		// to the pool at most once.
		if (m_conn == null) return;
		try {
			if (bCommit) m_conn.commit(); else m_conn.rollback();
		}
		catch (Exception e) {
			if (m_server.traceException()) m_server.traceException(e);
		}
		try {
			// Autocommit is switched back on even after a failed commit or rollback, and the
			// connection is freed even if this step fails too.
			m_conn.setAutoCommit(true);
		}
		catch (Exception e) {
			if (m_server.traceException()) m_server.traceException(e);
		}
		m_connMgr.freeConnection(m_szConnUrl, m_conn);
		m_conn = null;
	}
}
