package com.soltevo.contentdirector.Objects.CdFramework;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IPoller;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.Shims.AccountShim;
import com.soltevo.contentdirector.Objects.Shims.AcctDomainShim;
import com.soltevo.contentdirector.Objects.Shims.AcctGroupShim;
import com.soltevo.contentdirector.Objects.Shims.AssignmentShim;
import com.soltevo.contentdirector.Objects.Shims.CcmEventShim;
import com.soltevo.contentdirector.Objects.Shims.CcmUtilShim;
import com.soltevo.contentdirector.Objects.Shims.CheckpointShim;
import com.soltevo.contentdirector.Objects.Shims.CompressionTypeShim;
import com.soltevo.contentdirector.Objects.Shims.ContactShim;
import com.soltevo.contentdirector.Objects.Shims.ContentGroupShim;
import com.soltevo.contentdirector.Objects.Shims.DbLoggerShim;
import com.soltevo.contentdirector.Objects.Shims.ExternalCacheShim;
import com.soltevo.contentdirector.Objects.Shims.HostedSiteShim;
import com.soltevo.contentdirector.Objects.Shims.JobShim;
import com.soltevo.contentdirector.Objects.Shims.LbmStandardShim;
import com.soltevo.contentdirector.Objects.Shims.LicenseShim;
import com.soltevo.contentdirector.Objects.Shims.LoadBalancerShim;
import com.soltevo.contentdirector.Objects.Shims.MimeTypeShim;
import com.soltevo.contentdirector.Objects.Shims.NetworkSegmentShim;
import com.soltevo.contentdirector.Objects.Shims.PolicyShim;
import com.soltevo.contentdirector.Objects.Shims.PreferenceShim;
import com.soltevo.contentdirector.Objects.Shims.ReferenceShim;
import com.soltevo.contentdirector.Objects.Shims.SchedulerShim;
import com.soltevo.contentdirector.Objects.Shims.ServerShim;
import com.soltevo.contentdirector.Objects.Shims.UtilityShim;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Framework.FwClientImpl;

import java.util.Random;

/**
 * Client for the CD daemons. Shims are created lazily on first use and cached by slot number in
 * the base class, so each accessor below creates its shim at most once per slot.
 */
public class CdClient extends FwClientImpl 
{

  //
  // Constructors
  //
  
  public CdClient(String szRemoteMethod, String szName, int nComponentId, String[] szArgs, boolean bLoadServices,
          int nDefaultPort) 
  {
    super(szRemoteMethod, szName, nComponentId, szArgs, bLoadServices, nDefaultPort);
    // The component tracer is looked up from the id passed here. Every constructor must call init,
    // because isTraceEnabled dereferences m_Tracer.
    init(nComponentId);
    
 
    
  } // Constructor
  
  public CdClient(String szRemoteMethod, String szName,  int nComponentId, String[] szArgs, boolean bLoadServices) 
  {
    super(szRemoteMethod, szName,  nComponentId, szArgs, bLoadServices);
    init(nComponentId);
    
 
    
  } // Constructor
  
  
  public CdClient(String szName, int nComponentId, String[] szArgs, boolean bLoadServices) 
  {
    super(szName,  nComponentId, szArgs, bLoadServices);
    init(nComponentId);
    
 
    
  } // Constructor
  
  /**
   * Initialize this'n'that
   * @param nComponentId
   */
  private void init(int nComponentId) {
	    m_Tracer  = LogFactory.instance().getComponentLog(nComponentId);
  }


	public int parseArgs(String[] args) throws Exception {
		// The base class parses the arguments first. This loop then parses the same array again
		// for the hostname flags, and an unrecognised flag is skipped rather than rejected.
		super.parseArgs(args);
		  //
	    // Parse the command line parameters
	    //    
	    for(int currArg = 0; currArg < args.length; currArg++) {
	      String arg = args[currArg];
	      
	      if (arg.equals("-db")) {
	        // The flag consumes the next argument as its hostname. If the flag is the last
	        // argument, args[currArg] throws ArrayIndexOutOfBoundsException.
	        currArg++;
	        setServerHostname(4,args[currArg]);
	        
	      } else if (arg.equals("-dblog")) {
	        currArg++;
	        setServerHostname(9,args[currArg]);
	        
	      } else if (arg.equals("-ccm")) {
	        currArg++;
	        setServerHostname(3,args[currArg]);
	        
	      } else if (arg.equals("-scheduler")) {
	        currArg++;
	        setServerHostname(7,args[currArg]);
	        
	      } else if (arg.equals("-lbm")) {
	        currArg++;
	        setServerHostname(10,args[currArg]);
	      
	      } else if (arg.equals("-license")) {
	        currArg++;
	        setServerHostname(11,args[currArg]);
	   
	      } else if (arg.equals("-daemon")) {
	        currArg++;
	        setServerHostname(13,args[currArg]);

	      } else if (arg.equals("-h")) {
	        // Usage is printed through traceFailure with id 1, so it only shows when failure
	        // tracing is enabled. Parsing also continues after "-h", and 0 is still returned.
	        traceFailure("Correct usage: " + args[0] + "\n" + 
	            "   -db hostname (database)\n" +
	            "   -dblog hostname (for logging to database)\n" +
	            "   -log hostname (for trace logging)\n" +
	            "   -ccm hostname (content control manager)\n" +
	            "   -lbm hostname (load balancer manager)\n" +
	            "   -license hostname (license manager)\n" +
	            "   -daemon hostname (CM daemon)\n" +
	            "   -scheduler hostname\n\n" +
	            " hostname can be an IP address, machine name, or the keywords 'local' or 'null'\n" + 
	            "   'local' means look for the server on the local machine\n" +
	            "   'null' means do not look for the server at all\n");
	      }
	    }
	    
	    return 0;
	}
	
	
  
  //
  // Public Methods
  //

  /**
   * Gets a CD specific Shim for accounts.
   * 
   * @return Returns a reference to a AccountShim object.
   */
  public AccountShim account()
  {

    // Is this the first access?
    if (getShim(0) == null)
      try
      {
        // The shim wraps the remote client for server slot 4, the slot set by "-db". Every
        // database-backed shim uses that same slot. A NullPointerException is rethrown unchanged,
        // and the slot stays empty, so the next call tries again.
        setShim(0, new AccountShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    // This cast relies on slot 0 only ever holding an AccountShim. Each slot number must stay
    // unique to one shim type across all accessors.
    return (AccountShim)getShim(0);
    
  } // account()

  /**
   * Gets a CD specific Shim for assignments.
   * 
   * @return Returns a reference to a AssignmentShim object.
   */
  public AssignmentShim assignment()
  {

    // Is this the first access?
    if (getShim(1) == null)
      try
      {
        setShim(1, new AssignmentShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (AssignmentShim)getShim(1);
    
  } // assignment()
  


  /**
   * Gets a CD specific Shim for Check-points.
   * 
   * @return Returns a reference to a CheckpointShim object.
   */
  public CheckpointShim checkpoint()
  {

    // Is this the first access?
    if (getShim(4) == null)
      try
      {
        setShim(4, new CheckpointShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (CheckpointShim)getShim(4);
    
  } // checkpoint()
  
  /**
   * Gets a CD specific Shim for Servers.
   * 
   * @return Returns a reference to a ServerShim object.
   */
  public ServerShim server()
  {

    // Is this the first access?
    if (getShim(5) == null)
      try
      {
        setShim(5, new ServerShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (ServerShim)getShim(5);
    
  } // server()

  /**
   * Gets a CD specific Shim for Contacts.
   * 
   * @return Returns a reference to a ContactShim object.
   */
  public ContactShim contact()
  {

    // Is this the first access?
    if (getShim(6) == null)
      try
      {
        setShim(6, new ContactShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (ContactShim)getShim(6);
    
  } // contact()

  /**
   * Gets a CD specific Shim for CompressionType.
   * 
   * @return Returns a reference to a CompressionTypeShim object.
   */
  public CompressionTypeShim compressionType()
  {

    // Is this the first access?
    if (getShim(16) == null)
      try
      {
        // Slot 16 sits out of order with its neighbours. A new shim must take a slot number not
        // already used here.
        setShim(16, new CompressionTypeShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (CompressionTypeShim)getShim(16);
    
  } // compressionType()

  /**
   * Gets a CD specific Shim for ContentGroup.
   * 
   * @return Returns a reference to a ContentGroupShim object.
   */
  public ContentGroupShim contentGroup()
  {

    // Is this the first access?
    if (getShim(7) == null)
      try
      {
        setShim(7, new ContentGroupShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (ContentGroupShim)getShim(7);
    
  } // contentGroup()

  /**
   * Gets a CD specific Shim for HostedSite.
   * 
   * @return Returns a reference to a HostedSiteShim object.
   */
  public HostedSiteShim hostedSite()
  {

    // Is this the first access?
    if (getShim(8) == null)
      try
      {
        setShim(8, new HostedSiteShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (HostedSiteShim)getShim(8);
    
  } // hostedSite()

  /**
   * Gets a CD specific Shim for ExternalCache.
   * 
   * @return Returns a reference to a ExternalCacheShim object.
   */
  public ExternalCacheShim externalCache()
  {

    // Is this the first access?
    if (getShim(9) == null)
      try
      {
        setShim(9, new ExternalCacheShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (ExternalCacheShim)getShim(9);
    
  } // externalCache()

  /**
   * Gets a CD specific Shim for LoadBalancer.
   * 
   * @return Returns a reference to a LoadBalancerShim object.
   */
  public LoadBalancerShim loadBalancer()
  {

    // Is this the first access?
    if (getShim(10) == null)
      try
      {
        setShim(10, new LoadBalancerShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (LoadBalancerShim)getShim(10);
    
  } // loadBalancer()

  /**
   * Gets a CD specific Shim for Job.
   * 
   * @return Returns a reference to a JobShim object.
   */
  public JobShim job()
  {

    // Is this the first access?
    if (getShim(11) == null)
      try
      {
        setShim(11, new JobShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (JobShim)getShim(11);
    
  } // job()

  /**
   * Gets a CD specific Shim for License.
   * 
   * @return Returns a reference to a LicenseShim object.
   */
  public LicenseShim license()
  {

    // Is this the first access?
    if (getShim(12) == null)
      try
      {
        setShim(12, new LicenseShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (LicenseShim)getShim(12);
    
  } // license()
  
  /**
   * Gets a CD specific Shim for NetworkSegment.
   * 
   * @return Returns a reference to a NetworkSegmentShim object.
   */
  public NetworkSegmentShim networkSegment()
  {

    // Is this the first access?
    if (getShim(14) == null)
      try
      {
        setShim(14, new NetworkSegmentShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (NetworkSegmentShim)getShim(14);
    
  } // networkSegment()


  /**
   * Gets a CD specific Shim for Policy.
   * 
   * @return Returns a reference to a PolicyShim object.
   */
  public PolicyShim policy()
  {

    // Is this the first access?
    if (getShim(15) == null)
      try
      {
        setShim(15, new PolicyShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (PolicyShim)getShim(15);
    
  } // policy()

  /**
   * Gets a CD specific Shim for Preference.
   * 
   * @return Returns a reference to a PreferenceShim object.
   */
  public PreferenceShim preference()
  {

    // Is this the first access?
    if (getShim(17) == null)
      try
      {
        setShim(17, new PreferenceShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (PreferenceShim)getShim(17);
    
  } // preference()


  /**
   * Gets a CD specific Shim for Reference.
   * 
   * @return Returns a reference to a ReferenceShim object.
   */
  public ReferenceShim reference()
  {

    // Is this the first access?
    if (getShim(18) == null)
      try
      {
        setShim(18, new ReferenceShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (ReferenceShim)getShim(18);
    
  } // reference()

  /**
   * Gets a CD specific Shim for Utility.
   * 
   * @return Returns a reference to a UtilityShim object.
   */
  public UtilityShim utility()
  {

    // Is this the first access?
    if (getShim(20) == null)
      try
      {
        setShim(20, new UtilityShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (UtilityShim)getShim(20);
    
  } // utility()
  

  /**
   * Gets a CD specific Shim for AcctDomain.
   * 
   * @return Returns a reference to a AcctDomainShim object.
   */
  public AcctDomainShim acctDomain()
  {

    // Is this the first access?
    if (getShim(26) == null)
      try
      {
        setShim(26, new AcctDomainShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (AcctDomainShim)getShim(26);
    
  } // acctDomain()
  
  
  /**
   * Gets a CD specific Shim for AcctGroup.
   * 
   * @return Returns a reference to a AcctGroupShim object.
   */
  public AcctGroupShim acctGroup()
  {

    // Is this the first access?
    if (getShim(27) == null)
      try
      {
        setShim(27, new AcctGroupShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (AcctGroupShim)getShim(27);
    
  } // acctGroup()
  
  
  /**
   * Gets a CD specific Shim for mimetypes information.
   * 
   * @return Returns a reference to a MimeTypeShim object.
   */
  public MimeTypeShim mimeType()
  {

    // Is this the first access?
    if (getShim(28) == null)
      try
      {
        setShim(28, new MimeTypeShim(getRemoteClient(4)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database client
        throw e;
      }
    
    return (MimeTypeShim)getShim(28);
    
  } // mimeType()

  /**
   * Gets a CcmEvent Shim for synchronizing and keeping CCM updated.
   * 
   * @return Returns a reference to a CcmEventShim object.
   */
  public CcmEventShim ccmEvent()
  {

    // Is this the first access?
    if (getShim(2) == null)
      try
      {
        // The CCM shims use server slot 3, the slot set by "-ccm", instead of the database slot.
        setShim(2, new CcmEventShim(getRemoteClient(3)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No CCM client
        throw e;
      }
    
    return (CcmEventShim)getShim(2);
    
  } // ccmEvent()

  /**
   * Gets a CCM Utility Shim, which provides some interface to the CCM daemon
   * itself.
   * 
   * @return Returns a reference to a CcmUtilShim object.
   */
  public CcmUtilShim ccmUtil()
  {

    // Is this the first access?
    if (getShim(3) == null)
      try
      {
        setShim(3, new CcmUtilShim(getRemoteClient(3)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No CCM client
        throw e;
      }
    
    return (CcmUtilShim)getShim(3);
    
  } // ccmUtil()

  /**
   * Gets a Database Logger Shim for logging user messages.
   * 
   * @return Returns a reference to a DbLoggerShim object.
   */
  public DbLoggerShim dbLogger()
  {

    // Is this the first access?
    if (getShim(13) == null)
      try
      {
        // The logger shim uses server slot 9, the slot set by "-dblog", which is separate from the
        // database slot.
        setShim(13, new DbLoggerShim(getRemoteClient(9)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No database logger client
        throw e;
      }
    
    return (DbLoggerShim)getShim(13);
    
  } // dbLogger()

  /**
   * Gets the Component Logger that is associated with this object. This Shim
   * requires a componentId to be set in the client.
   * 
   * @return Returns a reference to a shim for sending trace messages to the
   *         CM. This returns an interface so you can test it's value without
   *         getting an exception.
   */
  public IComponentLogger logger()
  {

    // The logger is looked up on every call instead of being cached. This follows the current
    // component id, unlike m_Tracer, which is fixed at construction.
    return LogFactory.instance().getComponentLog(getComponentId());

  } // logger()
    
  
  /**
   * Gets a CD specific Shim for the scheduler.
   * 
   * @return Returns a reference to a SchedulerShim object.
   */
  public SchedulerShim scheduler()
  {

    // Is this the first access?
    if (getShim(19) == null)
      try
      {
        // Uses server slot 7, the slot set by "-scheduler".
        setShim(19, new SchedulerShim(getRemoteClient(7)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No scheduler client
        throw e;
      }
    
    return (SchedulerShim)getShim(19);
    
  } // scheduler()
  
  /**
   * Gets a LBM Shim for the loadbalancer monitor.
   * 
   * @return Returns a reference to a LbmStandardShim object.
   */
  public LbmStandardShim lbmStandard()
  {

    // Is this the first access?
    if (getShim(23) == null)
      try
      {
        // Uses server slot 10, the slot set by "-lbm".
        setShim(23, new LbmStandardShim(getRemoteClient(10)));
      }
      catch(java.lang.NullPointerException e)
      {
        // No load balancer monitor client
        throw e;
      }
    
    return (LbmStandardShim)getShim(23);
    
  }

  
  public void logUser(int msgId) 
  {
	  // The results of both calls are discarded, so this method has no effect beyond whatever the
	  // LogFactory calls do internally.
	  LogFactory.instance(LogFactory.getTimeout());
	  LogFactory.getUserLog(msgId);

  }
  
  /**
   * Logs a message from the user
   * @param component
   * @param priority
   * @param text
   */
  public void makeUserLogEntry(int component, int priority, String text) {
	  	
		try {
			int subid = 0; // No sub-id at this level
			// Sub-id 0 is passed to both the check and the trace call. Any exception from the
			// logger is printed to stdout and never propagated to the caller.
			if (logger().isTraceEnabled(priority, component, subid)) {			
				logger().traceMessage(priority, component, subid, text);
			} 
		} catch (Exception e) { 
			System.out.println(e.toString());			
		}
	       
	}
  

  /**
   * Logs a single line message locally from a local server object. 
   * <b>Use sparingly</b>!
   * 
   * @param message the message to add
   */
  private void logUserLocally(UserLogMessage message) {
	  message.print();

  }

  /**
   * Compares the current comics daemon's trace level to just a failure test.  
   * 
   * @return a boolean indicating if the current trace level allow failures 
   */
  public boolean traceFailure()
  {

  	// Level 0 is failure, 1 error, 2 warning, 4 info and 5 debug. The same numbers are passed to
  	// makeTraceEntry below. No wrapper here uses level 3.
  	return (isTraceEnabled(0));
  
  } // traceFailure()

  /**
   * Compares the current comics daemon's trace level to just an error test.  
   * 
   * @return a boolean indicating if the current trace level allow errors 
   */
  public boolean traceError()
  {

  	return (isTraceEnabled(1));

  } // traceError()

  /**
   * Compares the current comics daemon's trace level to just a warning test.  
   * 
   * @return a boolean indicating if the current trace level allow warnings 
   */
  public boolean traceWarning()
  {

  	return (isTraceEnabled(2));
    
  } // traceWarning()

  /**
   * Compares the current comics daemon's trace level to just an info test.  
   * 
   * @return a boolean indicating if the current trace level is Info
   */
  public boolean traceInfo()
  {

  	return (isTraceEnabled(4));
    
  } // traceInfo()

  /**
   * Compares the current comics daemon's trace level to just an debug test.  
   * 
   * @return a boolean indicating if the current trace level is Debug
   */
  public boolean traceDebug()
  {

  	return (isTraceEnabled(5));
    
  } // traceDebug()


  /**
   * Compares the a trace level to be at errors. 
   * 
   * @return a boolean indicating if the exception is enabled
   */
  public boolean traceException()
  {
		return (isTraceEnabled(1) );
  } 
  
  
  /**
   * Compares the comics daemon's trace level and module key to a boolean test
   * value. In order to trace to the log file, you need to be above the
   * specified trace level and have the same module key. In you only want to run
   * the next segment of code if you are above the trace level, you would
   * typically use the "traceError", "traceFailure", etc, methods above.
   * 
   * @param level
   *          - the trace level to test
   * @return a boolean indicating if the moduleKey matches the level
   */
  public boolean isTraceEnabled(int level)
  {
    // Simple test
  	
    return m_Tracer.isTraceEnabled(level,1);
   
  } // isTraceEnabled(int)

  private IComponentLogger m_Tracer = null;
  
  /**
   * Writes an error message to the trace log file if we are currently running
   * at an error trace level. Errors are used when an unrecoverable error has
   * occured.
   * 
   * @param message
   *          - A character string you want to throw
   */
  public void traceError(String message)
  {
    // Routes to id 1 at level 1. The single-argument traceX methods all use task id 1.
    traceError(1,message);
  } // traceError(String)

  /**
   * Writes a failure message to the trace log file if we are currently running
   * at a failure trace level.
   * 
   * @param message
   *          - A character string you want to throw
   */
  public void traceFailure(String message)
  {
    // Note the argument order: 1 here is the task id, and the level 0 is set inside
    // traceFailure(int, String).
    traceFailure(1,message);
  } // traceFailure(String)

  /**
   * Writes a warning message to the trace log file if we are currently running
   * at a warning trace level. Warnings are used when an recoverable error has
   * occured or some unexpected event occurs.
   * 
   * @param message
   *          - A character string you want to throw
   */
  public void traceWarning(String message)
  {
    traceWarning(1,message);
  } // traceWarning(String)

  /**
   * Writes an informational message to the trace log file if we are currently
   * running at an informational level. Informational messages are typically
   * used to during development.
   * 
   * @param message
   *          - A character string you want to throw
   */
  public void traceInfo(String message)
  {
    traceInfo(1,message);
  } // traceInfo(String)

  /**
   * Writes a debug message to the trace log file if we are currently
   * running at a debug level. Typically used for debugging problems
   * while running.
   * 
   * @param message
   *          - A character string you want to throw
   */
  public void traceDebug(String message)
  {
    traceDebug(1,message);
  } // traceDebug(String)


  
  

  /**
   * Writes an error message to the trace log file if we are currently running
   * at an error trace level. Errors are used when an unrecoverable error has
   * occured. Typically not part of normal execution.
   * 
   * @param id used to correlate to specific log messages
   * @param message A character string you want to log
   */
  public void traceError(int id,String message)
  {
  	makeTraceEntry(id,1,message);
  } // traceError(int, String)

  /**
   * Writes a failure message to the trace log file if we are currently running
   * at a failure trace level. Typically not part of normal execution.
   * 
   * @param id used to correlate to specific log messages
   * @param message A character string you want to log
   */
  public void traceFailure(int id,String message) {
  	makeTraceEntry(id, 0, message);
  } // traceFailure(int, String)

  /**
   * Writes a warning message to the trace log file if we are currently running
   * at a warning trace level. Warnings are used when an recoverable error has
   * occurred or some unexpected event occurs.
   * 
   * @param id used to correlate to specific log messages
   * @param message A character string you want to log
   */
  public void traceWarning(int id,String message) {
  	makeTraceEntry(id, 2, message);
  } // traceWarning(int, String)

  /**
   * Writes an informational message to the trace log file if we are currently
   * running at an informational trace level.
   * 
   * @param id used to correlate to specific log messages
   * @param message A character string you want to log
   */
  public void traceInfo(int id,String message)
  {  
  	makeTraceEntry(id, 4, message);
    
  } // traceInfo(int, String)

  /**
   * Writes a debug message to the trace log file if we are currently
   * running at a debug trace level.
   * 
   * @param id used to correlate to specific log messages
   * @param message A character string you want to log
   */
  public void traceDebug(int id,String message)
  {  
  	makeTraceEntry(id, 5, message);
    
  } // traceDebug(int, String)

	  /**
	   * Writes an exception stack trace to the trace log file if we are currently
	   * running at an error trace level. Errors are used when an unrecoverable error has
	   * occured. Typically not part of normal execution.
	   * 
	   * @param e an exception to log
	   */
	  public void traceException(Exception e)
	  {  
		  // The level is 1 (error) and the task id is 1. The stack trace is built even when error
		  // tracing is disabled.
		  makeTraceEntry(1, 1, BaseUtils.getStackTrace(e));
	    
	  } // traceException(Exception)

	  /**
	   * Writes an error message and exception stack  to the trace log file if we are currently
	   * running at an error trace level. Errors are used when an unrecoverable error has
	   * occurred. Typically not part of normal execution.
	   * 
	   * @param message A character string you want to log
	   * @param e an exception to log
	   */
	  public void traceException(String message, Exception e)
	  {  
 	  	// The message and the stack trace are joined by ":\n". For example, "load" followed by a
 	  	// trace that starts "java.io.IOException" logs "load:\njava.io.IOException...".
 	  	makeTraceEntry(1, 1, message + ":\n" +  BaseUtils.getStackTrace(e));
	    
	  } // traceException(String, Exception)

		 /**
		   * Writes a message to the trace log file if tracing is enabled for the
		   * given event type.
		   *  
		   * @param task used to id the task within a component (component is the overall module)
		   * @param eventType the trace level of the message
		   * @param message A character string you want to log
		   */
		  public void makeTraceEntry(int task, int eventType, String message) {
			  try {
				// This is gated per component and task, unlike isTraceEnabled(int), so a message
				// can be dropped even when traceError() returns true. Logger failures are printed
				// to stdout and swallowed.
				if (logger().isTraceEnabled(eventType, getComponentId(), task)) {
						logger().traceMessage(eventType,getComponentId(),task,message);
					} 
			} catch (Exception e) {
				System.out.println(e.toString());
			} 
		  } // makeTraceEntry(int, int, String)

  
  
  /**
   * Gets the applicationKey we registered with the utility server
   * @return a number for uniquely identifying this running version
   */
  public int getApplicationKey() {
  	return m_nAppKey;
  }
  
  /**
   * Get the application key
   * @return an integer representing the application key
   */
  public int getAppKey() {
  	return getApplicationKey();
  }
  
  /**
   * Gets a new application key 
   * @return a brand spankin' new key
   */
  public int initApplicationKey() {
  	try {  	

  		// Get an application key identifier using the next unique ID utility
  		m_nAppKey = utility().getNextId(2);
  		
  	} catch (Exception ex) {
  		System.out.println("You had a problem getting a unique key from the utility server, probably not connected yet."); 
  		// The fallback key is random and unregistered, so it can collide with another client's
  		// key. It can also equal UnsetKey (-1), in which case unregisterFromDbLogger would skip
  		// the unregister call.
  		m_nAppKey = (new Random()).nextInt();
  	}
  	
  	return m_nAppKey;
  }
  
  /**
   * Access the LogPoller
   * @return A IPoller of some kind
   */
  public   IPoller getLogPoller() {
  	return m_LogPoller;
  }

  /**
   * The order matters: the key must exist before registration, and both must happen before
   * polling, because the poller reads the key in initializeRun. If no poller has been set, only
   * the key and registration steps run. The method always returns 0.
   */
  public int startLogPoller() {
  	
  	// Make sure we get an application key
  	initApplicationKey();
  	
  	// Register with the log
  	registerWithDbLogger();
  	
  	try {
  		if (m_LogPoller != null) {
	  		// Start the poller for the log display
	  		m_LogPoller.startPolling();
  		}  		
  	} catch (Exception ex) {
  		if (traceError()) {
  			traceException( ex);
  		}
  	}
  	
  	return 0;
  }
  
  public int registerWithDbLogger() {
    try {
    	
    	// Registering with the key that was just obtained. A missing logger client shows up as a
    	// NullPointerException and is only traced, never thrown.
    	dbLogger().register(getAppKey());
		
    } catch (NullPointerException e) {
			  if (traceError()) {
    		traceError("Cannot register with the logger; probably not connected");
    	}
    	  
    } catch (Exception e) {
			  if (traceError()) {
    		traceException( e);
    	}
    	  
    }
    
    return 0;
  }

  
  public int unregisterFromDbLogger() {
  	
  	int nReturn = 0;
  	
  	// Unregistering is skipped when no key was ever obtained. The method returns 0 in that case,
  	// or if the unregister call fails.
  	if (m_nAppKey != UnsetKey) {
      
      try {
	      nReturn = dbLogger().unregister(m_nAppKey);
	  	
      } catch (Exception e) {
  			  if (traceError()) {
      		traceException( e);
      	}
      }
  	}
  	
  	return nReturn;
  }

  
  //
  // Private Data
  //  
  
  /**
   * Value to indicate the key has not been set.
   */
  private int UnsetKey = -1;
  /**
   * our unique applicaiton key
   */
  private int m_nAppKey = UnsetKey;
  
  /**
   * Keeps track of the default message level we use for sending comments back to the user.
   */
  private int m_nLogLevel = BaseUtils.getDefaultLogLevel();
  
  
  
  /**
   * The current trace level
   */
  private int m_nTraceLevel = BaseUtils.getDefaultLogLevel();
 
  
  /*
   * Our poller for displaying log messages
   */
  private IPoller m_LogPoller  = null;


  /** Sets the log poller 	
   * @param logPoller a poller that will generate output to the user from the server
   */
  public void setLogPoller(IPoller logPoller) {
	m_LogPoller = logPoller;
}
  
} // class CdClient
