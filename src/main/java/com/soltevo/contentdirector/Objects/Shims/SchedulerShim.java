package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IScheduler;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

// --CLASS-DECL-----------------------------------------------------------------------
/**
 * This class is responsible for communicating with the client of the API components
 * on the platform.  It is actually a proxy for the real API component.  It is 
 * similar to a stored procedure.
 *
 * <p>Public Methods:<br>
 * <table><tr><td>
 * lookNow (void)</td><td>-</td><td>Asks the scheduler to process pending assignments</td>
 * </tr><tr><td>
 * crawl (Assignment)</td><td>-</td><td>Sends an assignment to the scheduler</td>
 * </tr><tr><td>
 *
 * </table>
 * 
 *<p>Private Methods:
 * <table><tr><td>
 * N/A</td><td>-</td><td></td>
 * </tr><tr><td>
 * </table>
 *<p>Public Event Handlers:
 * <table><tr><td>
 * N/A</td><td>-</td><td></td>
 * </tr><tr><td>
 * </table>
 *
 *<p>Private Event Handlers:
 * <table><tr><td>
 * N/A</td><td>-</td><td></td>
 * </tr><tr><td>
 * </table>
 *
 *
 * @see         FwBaseShim
 * @see         IScheduler
 * 
 */
public class SchedulerShim extends FwBaseShim implements IScheduler {
  // COMMANDS-------------------------------------------------------------------------
    /**
   * Asks the scheduler to process pending assignments.
   * 
   * @return int                The result returned by the server.
   * @throws RemoteException
   */
public int lookNow() throws RemoteException{
    // The vector holds the three header entries only. lookNow takes no assignment and returns the
    // server's int reply.
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "lookNow" );
    // The reply is unboxed from Integer, so a null reply throws NullPointerException here.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Sends an assignment to the scheduler.
   * 
   * @param asgn      The assignment to crawl
   * @return int      The result returned by the server.
   * @throws RemoteException
   */
  public int crawl( Assignment asgn ) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "crawl" );
    // The assignment is tagged with its fully qualified class name so the server can match the
    // crawl parameter type. This literal must change if Assignment moves.
    vTheArgs.add( new PDO( asgn, "com.soltevo.contentdirector.Objects.FrontEnd.Assignment" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
    
  }
  // CONSTRUCTORS---------------------------------------------------------------------
 /**
  * Instantiates the API name and component id.  These values
  * are used to do a reflection call on the server.
  * 
 */
 public SchedulerShim( RemoteClient remoteClient ) {
    // The component id here differs from the other shims. It is placed first in every request, so
    // it decides which component receives scheduler calls.
    super( remoteClient, 7, "SchedulerApi" );
  }
} //--END CLASS DEFINITION SchedulerShim--------------------------------------------
