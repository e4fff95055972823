package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IPreference;
import com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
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
 * get (int)</td><td>-</td><td>Retrieves the preference object with the specified ID</td>
 * </tr><tr><td>
 * getDefault (void)</td><td>-</td><td>This method will retrieve the preferences object for the default preferences</td>
 * </tr><tr><td>
 * getUser (int)</td><td>-</td><td>Retrieves the preferences object for the specified user</td>
 * </tr><tr><td>
 * copyDefault (void)</td><td>-</td><td>Copies the default preference for the user.</td>
 * </tr><tr><td>
 * modify (Preference)</td><td>-</td><td>Modifies the user preferences.
 * </td><tr><td>
 * modifyGlobalPref (GlobalPref)</td><td>-</td><td>This modifies the GlobalPrefs object and saves the values 
 * that CD need to know.
 * </td><tr><td>
 * modifyWorkspace (GlobalPref)</td><td>-</td><td>This saves the workspace prefs.</td>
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
 * @see         IPreference
 * 
 */

public class PreferenceShim extends FwBaseShim implements IPreference{

  // QUERIES--------------------------------------------------------------------------
  /**
   * Retrieves the preference object with the specified ID.
   * 
   * @param nPreferenceId   ID of the Preferences required
   * 
   * @return Preference     The preference object returned by the server.
   * @throws RemoteException
   */
  public Preference get( int nPreferenceId ) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "get" );
    vTheArgs.add( new PDO( new Integer(nPreferenceId), "int" ) );
    // The entrance id is sent as a primitive int, and the cast requires a Preference reply. A null
    // reply is returned as null.
    return ((Preference)(m_RemoteClient.run( vTheArgs )));
  }

  /**
   * This method will retrieve the preferences object for the default preferences
   * 
   * @return Preference     The default preferences returned by the server.
   * @throws RemoteException
   */
  public Preference getDefault() throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getDefault" );
    // There are no parameters, so the server picks the default preferences on its own side.
    return ((Preference)(m_RemoteClient.run( vTheArgs )));
  }
  
  /**
   * Retrieves the preferences object for the specified user.
   * 
   * @param nUserId     userId whose Preferences are to be retrieved
   * 
   * @return Preference     The user preferences returned by the server.
   * @throws RemoteException
   */
  public Preference getUser(int nUserId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getUser" );
    vTheArgs.add( new PDO( new Integer(nUserId), "int" ) );
    // This has the same shape as get, but the int is a user id and the method string is "getUser";
    // swapping the strings would pass the value as the wrong kind of id.
    return ((Preference)(m_RemoteClient.run( vTheArgs )));
  }

  // COMMANDS-------------------------------------------------------------------------
  /**
   * This method is responsible for copying a default preference for the user.
   * 
   * @return int            The result returned by the server.
   * @throws RemoteException
   */
  public int copyDefault() throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "copyDefault" );
    // No user id is sent, so which user receives the copy is decided entirely by the server. The
    // Integer reply must be non-null.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Modifies the user preferences.
   * 
   * @param prefs     a modified preference object                       
   * @return int      The result returned by the server.
   * @throws RemoteException
   */
  public int modify(Preference prefs) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "modify" );
    // The type string must stay in step with the Preference class's fully qualified name.
    vTheArgs.add( new PDO( prefs, "com.soltevo.contentdirector.Objects.FrontEnd.Preference" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * This modifies the GlobalPrefs object and saves the values 
   * that CD need to know.
   * 
   * @param globPref GlobalPref object that will be stored in the DB
   * @return The result returned by the server.
   * @throws RemoteException
   */
  public int modifyGlobalPref(GlobalPref globPref) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "modifyGlobalPref" );
    // This sends the same GlobalPref type as modifyWorkspace. Only the method string decides which
    // values the server saves.
    vTheArgs.add( new PDO( globPref, "com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  
  }

  /**
   * This saves the workspace prefs.
   *  
   * @param globPref The GlobalPref object to save
   * @return The result returned by the server.
   * @throws RemoteException
   */
  public int modifyWorkspace(GlobalPref globPref) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "modifyWorkspace" );
    // The whole GlobalPref object is sent, but the server method named here is the one that
    // chooses which fields it stores.
    vTheArgs.add( new PDO( globPref, "com.soltevo.contentdirector.Objects.FrontEnd.GlobalPref" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }


  // CONSTRUCTORS---------------------------------------------------------------------

  /**
   * Instantiates the API name and component id.  These values
   * are used to do a reflection call on the server
   * 
   */
  public PreferenceShim( RemoteClient remoteClient ) {
    // This passes the same component id as PolicyShim; the API name is what routes the call to the
    // preference API.
    super( remoteClient, 4, "PreferenceApi" );
  }
  
}//--END CLASS DEFINITION PreferenceShim--------------------------------------------
