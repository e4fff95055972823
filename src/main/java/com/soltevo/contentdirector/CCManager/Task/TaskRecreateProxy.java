package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends TaskConfigProxy for the limited purpose of being 
 * able to re-create local proxy configuration files on a given proxy 
 * server.
 */
public class TaskRecreateProxy extends TaskConfigProxy
{
	// ids currently being handled, so only one thread works on each at a time
	private static Hashtable m_hash = new Hashtable();
	
	public TaskRecreateProxy(Assignment a) throws Exception {
		super(a);
	}

	protected String getModuleName() {
		return new String("RecreateProxy");
	}

	protected boolean validateCaches(Vector caches) {
		return true;
	}

	protected int onRun() throws Exception {
		int retVal = IConstantsExternal.STAT_FAILED;

		// serialize executions of this type so only one is active for each id at any time:
		final Integer siteId = new Integer( getAssignment().getDataId() );
		Exception exeException = null;
		synchronized( m_hash ) {
			if ( m_hash.containsKey(siteId) ) {
				if ( traceInfo() )
					traceInfo( "Another thread is handling this proxy reconfig" );
				// A second concurrent request for the same id returns 291 without doing any work.
				return IConstantsExternal.STAT_COMPLETED;
			}
			m_hash.put(siteId, this); // siteId Integer is the hash key and TaskRecreateProxy is the value
		}
		try {
			retVal = super.onRun();
		} catch (Exception ex) {
			// The exception is held so the id is removed from the table before it is rethrown.
			// Without this, a later task for the same id would return 291 forever.
			exeException = ex;
		} finally {
			synchronized( m_hash ) {
				m_hash.remove(siteId);
			}
			// clean up before rethrowing exception
		}
		if ( exeException != null ) {
			throw exeException;
		}
		
		return retVal;
	}
	
	
	/**
	 * Adds the devices proxied by the given proxy id to the vector.
	 */
	protected int getConfigSpecificData(int contentGroupId, Vector proxiedDeviceVector) throws Exception
	{
		// contentGroupId carries the proxy id here
		if (contentGroupId < 1)
		{
			// Ids below 1 are rejected before any lookup takes place.
			throw new Exception("invalid proxyId associated with proxied device (<1)");
		}
		if (proxiedDeviceVector == null)
		{
			throw new Exception("received null Vector as input");
		}
		proxiedDeviceVector.addAll(getCcm().server().getCachesForProxy(contentGroupId));
		
		if (traceDebug())
		{
			traceDebug("getConfigSpecificData() proxied device vector is: ");
		}
		for (int i = 0; i < proxiedDeviceVector.size(); i++)
		{
			Server currServer = (Server) proxiedDeviceVector.get(i);
			// Mode 16 is set on each proxied server.
			getCcm().server().modeSet(currServer.getId(), 16);
			if (traceDebug())
			{
				traceDebug( currServer.getIpAddress() );
			}
		}

		return contentGroupId;
	}
} // class end
