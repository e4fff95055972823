package com.soltevo.contentdirector.api.jdk.CdApi;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;

import java.util.Vector;

/**
 * Sits a level above ApiClient providing objects for the various client
 * services and adds intelligence to the connection process.  The use of this class
 * is intended to doing most of your work.
 */
public class CdApi {

	// CdApi Initializer
	protected CdApi(CdConfig cdConfig)
	{
		// The config is ignored here; subclasses read the arguments themselves.
		init();
	}
	protected CdApi()
	{
		init();
	}

	private void init()
	{
		m_client = new ApiClient();
    }

	/**
	 * A cdConfig is used to pass any extra info to the cdopenconnection call.
	 * For this implementation we pass the argv's
	 */
	protected static CdConfig getCdConfig(String argv[])
	{
		CdConfig cdConfig = new CdConfig();
		cdConfig.setArgv(argv);
		return cdConfig;
	}

	/**
	 * Opens a connection to the CCM service
	 * @param	version				version of instance API
	 * @param	requestMethod		RMI by default etc..
	 * @param	targetHost			host name/IP of the CCC you want
	 * @param	targetPort			port number of CCC server
	 * @param	timeout				nTimeout
	 * @param	username			UserName to connect as
	 * @param	password			Password of the username
	 * @return java.lang.Object 	Pointer to a CdHandle
	 * @throws CdServerException
	 * @throws CdAuthenticationException
	 */
	protected Object cdOpenConnection(
		int version, String requestMethod, String targetHost, int targetPort,
		int timeout, String username, String password)
		throws CdServerException, CdAuthenticationException
	{
		// The handle returned to callers is the one from createSecureConnection, not the initial
		// handle built below.
		Object cdHandle = null;
		Object cdConfig = null;

		// Open a connection to the server
		try
		{
			m_client.openServerConnection(requestMethod, targetHost, targetPort, timeout);
		}
		catch (Exception e)
		{
			// Any failure to reach the server is reported as CdServerException and the original
			// cause is dropped.
			throw new CdServerException("<In cdOpenConnection> Can't establish connection. Can't connect to server.");
		}

		// Try to use minimal security to open a connection
		try
		{
			// The account is checked with the encoded password, but the handle keeps the plain
			// password.
			int nAccountId = m_client.wrapper().isAccountValidGetId(username, EncodeUtils.encode(password));
			CdHandle initialCdHandle = new CdHandle(version, username, password, nAccountId);
			cdHandle = m_client.wrapper().createSecureConnection(initialCdHandle);
		}
		catch (Exception e)
		{
			// Every failure during login, including server errors, is reported as an
			// authentication failure.
			throw new CdAuthenticationException("<In cdOpenConnection> " + e.getMessage());
		}

		// The real connection is open return it
		return cdHandle;
	}

	/**
	 * Closes a connection to the CCM service.
	 * @param cdHandle  Takes a pointer that needs to be cast into a CdHandle
	 * @return void.
	 * @throws CdServerException
	 */
	protected void cdCloseConnection(Object cdHandle) throws CdServerException
	{
		((CdHandle)cdHandle).reset();
		// The handle is cleared before the client is closed, so it cannot be reused even if
		// closing fails.
		try
		{
			m_client.closeServerConnection();
		} catch (Exception e)
		{
			throw new CdServerException("<In cdCloseConnection> Can't close connection to server.");
		}
	}

	/**
	 * Checks the DB schema what version is the server running.
	 * @param	cdHandle Takes a pointer that needs to be cast into a CdHandle.
	 * @return true if database is at the same level as the API otherwise false
	 * @throws CdServerException
	 */
	protected boolean isValidDB(Object cdHandle) throws CdServerException
	{
		boolean valid = false;

		int nVersion = 0;
		try
		{
			authenticateConnection(cdHandle);
			nVersion = m_client.wrapper().isValidDB((CdHandle)cdHandle);
			// A server version of 0 means the database is not valid; any other value counts as
			// valid.
			if(nVersion != 0)
				valid = true;
			else
				valid = false;
		} catch (Exception e)
		{
			// Version and authentication errors are rewrapped here as server errors.
			throw new CdServerException("<In isValidDB> Can't check database version the connection must be invalid.");
		}
		return valid;
	}

	/**
	 * Check each time we are called that we have a valid CdHandle, otherwise throw the appropriate exceptions.
	 * @param cdHandle Takes a pointer that needs to be cast into a CdHandle
	 * @throws CdAuthenticationException
	 * @throws CdApiVersionException
	 */
	private void authenticateConnection(Object cdHandle)
		throws CdAuthenticationException, CdApiVersionException
	{
		try
		{

			/**
			 * Do some light authentication, i.e. check to make sure the client and server
			 * have the same api version.
			 */
			if(((CdHandle)cdHandle).getVersion() != VERSION)
				throw new CdApiVersionException("The version of the connection does not match the api.");
		}catch(ClassCastException cce)
		{
			throw new CdAuthenticationException("You passed a bad connection.");
		}
	}

	/**
	 * Each wrapper call below first checks the handle, then rewraps any remote failure as
	 * CdServerException with the original message.
	 */
	protected Vector getAllJobsForUser(Object cdHandle)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		Vector cdJobs = null;

		authenticateConnection(cdHandle);

		try
		{
			cdJobs = m_client.wrapper().getAllJobsForUser((CdHandle)cdHandle);
		} catch(Exception e)
		{
			throw new CdServerException("<In getAllJobsForUser> " + e.getMessage());
		}

		return cdJobs;
	}

	protected int distributeNow(Object cdHandle, int jobId)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		int cdAssignmentId = -1;

		authenticateConnection(cdHandle);

		try
		{
			cdAssignmentId = m_client.wrapper().distributeNow((CdHandle)cdHandle, jobId);
		} catch(Exception e)
		{
			throw new CdServerException("<In distributeNow> " + e.getMessage());
		}

		return cdAssignmentId;
	}

	protected int createJob(Object cdHandle, CdJob job)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		int cdJobId = -1;

		authenticateConnection(cdHandle);
		try
		{
			cdJobId = m_client.wrapper().createJob((CdHandle)cdHandle, job);
		} catch(Exception e)
		{
			throw new CdServerException("<In createJob> " + e.getMessage());
		}
		return cdJobId;
	}
	protected int modifyJob(Object cdHandle, CdJob job)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		int cdAssignmentId = -1;

		authenticateConnection(cdHandle);
		try
		{
			cdAssignmentId = m_client.wrapper().modifyJob((CdHandle)cdHandle, job);
		} catch(Exception e)
		{
			throw new CdServerException("<In modifyJob> " + e.getMessage());
		}
		return cdAssignmentId;
	}

	protected int deleteJob(Object cdHandle, CdJob job)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		int cdAssignmentId = -1;

		// Unlike the other calls, this one does not check the handle first; a wrong type surfaces
		// as CdServerException.
		try
		{
			cdAssignmentId = m_client.wrapper().deleteJob((CdHandle)cdHandle, job);
		} catch(Exception e)
		{
			throw new CdServerException("<In deleteJob> " + e.getMessage());
		}
		return cdAssignmentId;
	}

	protected int deleteJobPerm(Object cdHandle, CdJob job)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		int cdAssignmentId = -1;

		authenticateConnection(cdHandle);
		try
		{
			cdAssignmentId = m_client.wrapper().deleteJobPerm((CdHandle)cdHandle, job);
		} catch(Exception e)
		{
			throw new CdServerException("<In deleteJobPerm> " + e.getMessage());
		}
		return cdAssignmentId;
	}

	protected Vector getAllJobsOfStatus(Object cdHandle, int iStatus)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		Vector vCdJobs = null;

		authenticateConnection(cdHandle);

		try
		{
			vCdJobs = m_client.wrapper().getAllJobsOfStatus((CdHandle)cdHandle, iStatus);
		} catch(Exception e)
		{
			throw new CdServerException("<In getAllJobsOfStatus> " + e.getMessage());
		}

		return vCdJobs;
	}

	protected Vector getJobHistory(Object cdHandle, int jobId, int nCount)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		Vector cdAssignments = null;

		authenticateConnection(cdHandle);

		try
		{
			cdAssignments = m_client.wrapper().getJobHistory((CdHandle)cdHandle, jobId, nCount);
		} catch(Exception e)
		{
			throw new CdServerException("<In getJobHistory> " + e.getMessage());
		}

		return cdAssignments;
	}

	protected CdAssignment getLastAssignment(Object cdHandle, CdJob job)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		CdAssignment cdAssignment = null;

		authenticateConnection(cdHandle);

		try
		{
			cdAssignment = m_client.wrapper().getLastAssignment((CdHandle)cdHandle, job);
		} catch(Exception e)
		{
			throw new CdServerException("<In getLastAssignment> " + e.getMessage());
		}

		return cdAssignment;
	}
	/**
	 * Gets the content groups of the user
	 * @param cdHandle
	 * @return Vector
	 * @throws CdServerException
	 * @throws CdAuthenticationException
	 * @throws CdApiVersionException
	 */
	protected Vector getContentGroups(Object cdHandle)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		Vector vnContentGroups = null;

		authenticateConnection(cdHandle);

		try
		{
			vnContentGroups = m_client.wrapper().getContentGroups((CdHandle)cdHandle);
		} catch(Exception e)
		{
			throw new CdServerException("<In getContentGroups> " + e.getMessage());
		}

		return vnContentGroups;
	}

	protected Vector getDestinationServers(Object cdHandle, int contentGroupId)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		Vector vnServers = null;

		authenticateConnection(cdHandle);

		try
		{
			vnServers = m_client.wrapper().getDestinationServers((CdHandle)cdHandle, contentGroupId);
		} catch(Exception e)
		{
			throw new CdServerException("<In getDestinationServers> " + e.getMessage());
		}

		return vnServers;
	}

	protected Vector getAllPoliciesForUser(Object cdHandle)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		Vector vCdPolicies = null;

		authenticateConnection(cdHandle);

		try
		{
			vCdPolicies = m_client.wrapper().getAllPoliciesForUser((CdHandle)cdHandle);
		} catch(Exception e)
		{
			throw new CdServerException("<In getAllPoliciesForUser> " + e.getMessage());
		}

		return vCdPolicies;
	}

	protected CdPolicy getPolicy(Object cdHandle, int vnPolicy)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		CdPolicy cdPolicy = null;

		authenticateConnection(cdHandle);

		try
		{
			cdPolicy = m_client.wrapper().getPolicy((CdHandle)cdHandle, vnPolicy);
		} catch(Exception e)
		{
			throw new CdServerException("<In getPolicy> " + e.getMessage());
		}

		return cdPolicy;
	}


	protected CdPolicy getDefaultPolicy(Object cdHandle)
		throws CdServerException, CdAuthenticationException, CdApiVersionException
	{
		CdPolicy cdPolicy = null;

		authenticateConnection(cdHandle);

		try
		{
			cdPolicy = m_client.wrapper().getDefaultPolicy((CdHandle)cdHandle);
		} catch(Exception e)
		{
			throw new CdServerException("<In getDefaultPolicy> " + e.getMessage());
		}

		return cdPolicy;
	}

	//
	// Attributes
	// ----------------------------------------------------------

	private ApiClient m_client = null;

	/**
	 * Every handle must carry this value, or every call rejects it with CdApiVersionException.
	 */
	public static final int VERSION = 10001;
	private static final int m_version = VERSION;
}
