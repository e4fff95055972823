package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IReference;
import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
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
 * getServerTypes ( void )</td><td>-</td><td>Loads a map containing the server types.</td>
 * </tr><tr><td>
 * getSchemes ( void )</td><td>-</td><td>Loads the map of schemes.</td>
 * </tr><tr><td>
 * getCompressions ( void )</td><td>-</td><td>Loads a map of compressions.</td>
 * </tr><tr><td>
 * getContactTypes ( void )</td><td>-</td><td>Loads a map of contact types.</td>
 * </tr><tr><td>
 * getEncryptionLevels ( void )</td><td>-</td><td>Loads a map of encryption levels.</td>
 * </tr><tr><td>
 * getFrequencies ( void )</td><td>-</td><td>Loads a map of frequencies.</td>
 * </tr><tr><td>
 * getJobTypes ( void )</td><td>-</td><td>Loads a map of job types.</td>
 * </tr><tr><td>
 * getLogLevels ( void )</td><td>-</td><td>Loads a map of log levels.</td>
 * </tr><tr><td>
 * getNotifyTypes ( void )</td><td>-</td><td>Loads a map of notify types.</td>
 * </tr><tr><td>
 * getPriorities ( void )</td><td>-</td><td>Loads a map of priorities.</td>
 * </tr><tr><td>
 * getPrivileges ( void )</td><td>-</td><td>Loads a map of privileges.</td>
 * </tr><tr><td>
 * getSecurityLevels ( void )</td><td>-</td><td>Loads a map of security levels.</td>
 * </tr><tr><td>
 * getJobStatuses ( void )</td><td>-</td><td>Loads a map of job statuses.</td>
 * </tr><tr><td>
 * getServerStatuses ( void )</td><td>-</td><td>Loads a map of server statuses.</td>
 * </tr><tr><td>
 * getContentGroupTypes ( void )</td><td>-</td><td>Loads a map of content group types.</td>
 * </tr><tr><td>
 * getWeekdays ( void )</td><td>-</td><td>Loads a map of weekdays.</td>
 * </tr><tr><td>
 * getByteQuorums ( void )</td><td>-</td><td>Loads a map of byte quorums.</td>
 * </tr><tr><td>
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
 * @see         IReference
 * 
 */
public class ReferenceShim extends FwBaseShim implements IReference {
  // QUERIES--------------------------------------------------------------------------
  /**
  *Loads a map containing the server types.
  * 
  * @return RefMap map of serverTypes
  * @throws RemoteException
  */
  public RefMap getServerTypes() throws RemoteException 
  {
    // Every lookup here has the same form: the three header entries and no parameters. Only the
    // method name string varies.
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getServerTypes" );
  // The reply must be a RefMap, or the cast throws ClassCastException. A null reply is returned as
  // null.
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

  /**
  *Loads a map of file transport schemes.
  * 
  * @return RefMap map of schemes
  * @throws RemoteException
  */
  public RefMap getSchemes() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    // The method name must match the server's getter exactly. A misspelling is not caught at
    // compile time.
    vTheArgs.add( "getSchemes" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

   /**
   *Loads a map of compressions.
   * 
   * @return RefMap map of compressions
   * @throws RemoteException
   */
  public RefMap getCompressions() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    // This only reads the reference map, so calling it repeatedly sends a new request each time;
    // nothing is cached in this class.
    vTheArgs.add( "getCompressions" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of contact types.
   * 
   * @return RefMap map of contact types
   * @throws RemoteException
   */
  public RefMap getContactTypes() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getContactTypes" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of encryption levels.
   * 
   * @return RefMap map of encryption levels
   * @throws RemoteException
   */
  public RefMap getEncryptionLevels() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    // Like every getter here, this sends three fixed entries with no arguments.
    vTheArgs.add( "getEncryptionLevels" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of frequencies.
   * 
   * @return RefMap map of frequencies
   * @throws RemoteException
   */
  public RefMap getFrequencies() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getFrequencies" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of job types.
   * 
   * @return RefMap map of job types
   * @throws RemoteException
   */
  public RefMap getJobTypes() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getJobTypes" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of log levels.
   * 
   * @return RefMap map of log levels
   * @throws RemoteException
   */
  public RefMap getLogLevels() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getLogLevels" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of notify types.
   * 
   * @return RefMap map of notify types
   * @throws RemoteException
   */
  public RefMap getNotifyTypes() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getNotifyTypes" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of priorities.
   * 
   * @return RefMap map of priorities
   * @throws RemoteException
   */
   public RefMap getPriorities() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    // The request shape is identical to the other reference getters; only this string changes.
    vTheArgs.add( "getPriorities" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of privileges.
   * 
   * @return RefMap map of privileges
   * @throws RemoteException
   */
  public RefMap getPrivileges() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getPrivileges" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

    /**
   *Loads a map of security levels.
   * 
   * @return RefMap map of security Levels
   * @throws RemoteException
   */
  public RefMap getSecurityLevels() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getSecurityLevels" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

     /**
   *Loads a map of job statuses.
   * 
   * @return RefMap map of job statuses
   * @throws RemoteException
   */
   public RefMap getJobStatuses() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getJobStatuses" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}
  
  /**
   *Loads a map of server statuses.
   * 
   * @return RefMap map of server statuses
   * @throws RemoteException
   */
  public RefMap getServerStatuses() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getServerStatuses" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

  /**
   *Loads a map of content group types.
   * 
   * @return RefMap map of content group types
   * @throws RemoteException
   */
  public RefMap getContentGroupTypes() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getContentGroupTypes" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

   /**
   *Loads a map of weekdays.
   * 
   * @return RefMap map of weekdays
   * @throws RemoteException
   */
   public RefMap getWeekdays() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getWeekdays" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

  /**
   *Loads a map of byte quorums.
   * 
   * @return RefMap map of byte quorums
   * @throws RemoteException
   */
  public RefMap getByteQuorums() throws RemoteException 
  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    // The result type is RefMap, the same as for every other lookup in this class.
    vTheArgs.add( "getByteQuorums" );
  return ((RefMap)(m_RemoteClient.run( vTheArgs )));
}

// CONSTRUCTORS---------------------------------------------------------------------


 /**
   * Instantiates the API name and component id.  These values
   * are used to do a reflection call on the server.
   * 
   */
  public ReferenceShim( RemoteClient remoteClient ) {
    // The API name "ReferenceApi" is the name this shim hands to the base class with every request
    // it builds.
    super( remoteClient, 4, "ReferenceApi" );
  }

} //--END CLASS DEFINITION ReferenceShim--------------------------------------------
