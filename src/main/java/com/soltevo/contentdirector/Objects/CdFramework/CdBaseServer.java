/*
 * Base for server objects: the constructors pass name, component ID and optional interface names
 * to FwBaseServer and then fetch the component's logger. createClientInterface builds a CdClient
 * and installs it in the inherited m_FwClientInterface, and from then on every trace write and
 * every interface accessor goes through that client. Trace checks instead ask the component
 * logger, always with module 1. Until createClientInterface has run the client is null, so trace
 * writes and accessors throw NullPointerException.
 */
package com.soltevo.contentdirector.Objects.CdFramework;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IDbLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IAssignment;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmEvent;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICcmUtil;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICompressionType;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IContact;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IHostedSite;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IJob;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ILbmStandard;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ILoadBalancer;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType;
import com.soltevo.contentdirector.Interfaces.FrontEnd.INetworkSegment;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IReference;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IScheduler;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IServer;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IUtility;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Framework.FwBaseServer;

/**
 * CdBaseServer is the base class for the ContentDirector Server Object classes.
 * This class provides a set of interface accessor methods that delegate to the
 * component's CdClient.
 * 
 * CdBaseServer is derived from FwBaseServer.
 * 
 */
public class CdBaseServer extends FwBaseServer
{
	//
	// Privates
	//
	private IComponentLogger m_Tracer = null;
	/**
	 * Null until createClientInterface runs; setServerReady is the only method here that checks
	 * for that.
	 */
	private CdClient m_CdClient;

	//
	// Over all constructors
	//

	/**
	 * Constructor for CDBaseServer.
	 * @param i_szName String
	 * @param i_nComponentId int
	 * @param i_rgszInterfaceName String[]
	 */
	protected CdBaseServer (
		String		i_szName,
		int			i_nComponentId,
		String[]	i_rgszInterfaceName )
	{
		super(i_szName, i_nComponentId, i_rgszInterfaceName);

		// The logger is assigned after the superclass constructor, so it is not yet set while that
		// constructor runs.
		init(i_nComponentId);
	}

	/**
	 * 	constructor with out registration of the interfaces
	 * @param i_szName String
	 * @param i_nComponentId int
	 */
	protected CdBaseServer(String i_szName, int i_nComponentId) {
		// Passes null for the interface names, so no interfaces are handed to the superclass at
		// construction.
		super(i_szName, i_nComponentId, null);

		init(i_nComponentId);
	}
	
	private void init(int i_nComponentId) {
		// One logger per component ID, used only for the enabled checks below.
		m_Tracer = LogFactory.instance().getComponentLog(i_nComponentId);
	}

  	public CdClient getCdClient() {
  		return m_CdClient;
  	}

	//
	// Begin client creation and use
	//

	protected void createClientInterface(
		String[]	i_rgszInterfaceName) {
		// Calling this again builds a new CdClient and replaces the previous one in both fields.
		m_CdClient = new CdClient(
			getName(),
			getComponentId(),
			i_rgszInterfaceName,
			false);
		// Both fields refer to the same client, so framework code using m_FwClientInterface and
		// the accessors here work on one object.
		m_FwClientInterface = m_CdClient;
  }

	//
	// End client creation
	//

  	public void logUser(int userId) {
	    // Asks the log factory, with its configured timeout, for the user log of this user ID; the
	    // returned logger is not kept.
	    LogFactory.instance(LogFactory.getTimeout()).getUserLog(userId);
  	}

  	//*************************************************************
	// Begin Tracing support
	//*************************************************************

	public void traceError(String i_szMessage) {
		// Single-argument trace writers pass 1 as the i_nOfUser argument.
		traceError(1, i_szMessage);
	}
	public void traceFailure(String i_szMessage) {
		traceFailure(1, i_szMessage);
	}

	public void traceFailure(int i_nOfUser, String i_szMessage) {
		// makeTraceEntry takes the user value, the severity (0 failure, 1 error, 2 warning, 4
		// info, 5 debug) and the text.
		m_CdClient.makeTraceEntry(i_nOfUser, 0, i_szMessage);
	}

	public void traceWarning(String i_szMessage) {
		traceWarning(1, i_szMessage);
	}
	public void traceWarning(int i_nOfUser, String i_szMessage) {
		m_CdClient.makeTraceEntry(i_nOfUser, 2, i_szMessage);
	}
  
	public void traceError(int i_nOfUser, String i_szMessage) {
		m_CdClient.makeTraceEntry(i_nOfUser, 1, i_szMessage);
	}
 
	public void traceException(Exception e) {
		// Logs only the stack trace, at error severity with user value 1.
		m_CdClient.makeTraceEntry(1, 1, BaseUtils.getStackTrace(e));
	}

	public void traceException(String i_szMessage, Exception e) {
		// String.valueOf turns a null message into the text null; a message of load failed gives
		// load failed, a colon, a newline and then the stack trace.
		m_CdClient.makeTraceEntry(1, 1, String.valueOf(new StringBuffer(String.valueOf(i_szMessage)).append(":\n").append(BaseUtils.getStackTrace(e))));
	}

	public void traceInfo(String i_szMessage) {
		traceInfo(1, i_szMessage);
	}

	public void traceInfo(int i_nOfUser, String i_szMessage) {
		m_CdClient.makeTraceEntry(i_nOfUser, 4, i_szMessage);
	}
	public void traceDebug(String message) {
  	// Writes are not gated by the enabled checks; callers that build costly messages test
  	// traceDebug() first, as setServerReady does.
  	traceDebug(1, message);
	}

	public void traceDebug(int i_nOfUser, String message) {
  	m_CdClient.makeTraceEntry(i_nOfUser, 5, message);
	}
 
	public boolean traceFailure() {
		return isTraceEnabled(0);
	}

	public boolean traceError() {
		return isTraceEnabled(1);
	}
  
	public boolean traceWarning() {
		return isTraceEnabled(2);
	}
  
	public boolean traceInfo() {
		return isTraceEnabled(4);
	}
  
	public boolean traceDebug() {
  	return isTraceEnabled(5);
	}

	public boolean traceException() {
		// Exceptions use error severity 1, so this returns the same as traceError().
		return isTraceEnabled(1);
	}

	public boolean isTraceEnabled(int severity) {
		// The module argument is fixed at 1, whereas CdBaseApi passes its own module ID.
		return m_Tracer.isTraceEnabled(severity, 1);
	}

  
  //*************************************************************
	// End Tracing support
  //*************************************************************
  
     
    //
    // CdClientInterfaces
    // 

	public IAccount account ()
	{
		// The catch rethrows the same exception unchanged, so a call before createClientInterface
		// surfaces as a NullPointerException from this method.
		try
		{ return m_CdClient.account(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IAssignment assignment ()
	{
		// Same rethrow pattern as account(); each accessor in this group returns the client's
		// result unchanged.
		try
		{ return m_CdClient.assignment(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public ICheckpoint checkpoint ()
	{
		try
		{ return m_CdClient.checkpoint(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IServer server ()
	{
		try
		{ return m_CdClient.server(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IContact contact ()
	{
		try
		{ return m_CdClient.contact(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public ICompressionType compressionType ()
	{
		try
		{ return m_CdClient.compressionType(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IContentGroup contentGroup ()
	{
		try
		{ return m_CdClient.contentGroup(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IHostedSite hostedSite ()
	{
		try
		{ return m_CdClient.hostedSite(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IExternalCache externalCache ()
	{
		try
		{ return m_CdClient.externalCache(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public ILoadBalancer loadBalancer ()
	{
		try
		{ return m_CdClient.loadBalancer(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IJob job()
	{
		try
		{ return m_CdClient.job(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public ILicense license ()
	{
		try
		{ return m_CdClient.license(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public INetworkSegment networkSegment ()
	{
		try
		{ return m_CdClient.networkSegment(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IPolicy policy ()
	{
		try
		{ return m_CdClient.policy(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IPreference preference ()
	{
		try
		{ return m_CdClient.preference(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IReference reference ()
	{
		try
		{ return m_CdClient.reference(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IUtility utility ()
	{
		try
		{ return m_CdClient.utility(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public ICcmEvent ccmEvent ()
	{
		try
		{ return m_CdClient.ccmEvent(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public ICcmUtil ccmUtil ()
	{
		try
		{ return m_CdClient.ccmUtil(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IDbLogger dbLogger ()
	{
		try
		{ return m_CdClient.dbLogger(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}

	public IScheduler scheduler ()
	{
		try
		{ return m_CdClient.scheduler(); }
		catch (NullPointerException ex)
		{ throw ex; }
	}
	
	 public ILbmStandard lbmStandard () {
	 	try
		{ return m_CdClient.lbmStandard(); }
		catch (NullPointerException ex)
		{ throw ex; }
	 }

	 public IMimeType mimetype() {
		 // Lower-case name here, but it forwards to the client's mimeType accessor.
		 try { return m_CdClient.mimeType(); }
		 catch (NullPointerException ex)
		 { throw ex; }
	 }
	
    public void setServerReady() {
        // The framework's ready handling runs before the message is considered.
        super.setServerReady();
        // Writes only when a client exists, since traceDebug(String) writes through it, and debug
        // tracing is enabled; for name Scheduler on host alpha the text is Scheduler successfully
        // initialized and ready to run on alpha.
        if (m_CdClient != null && traceDebug())
            traceDebug(String.valueOf(new StringBuffer(String.valueOf(getName())).append(" successfully initialized and ready to run on ").append(BaseUtils.getLocalHostname())));
    }

}
