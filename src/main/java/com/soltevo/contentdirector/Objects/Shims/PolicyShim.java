package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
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
 * getAll (void)</td><td>-</td><td>Get a list of the policies</td>
 * </tr><tr><td>
 * get (int)</td><td>-</td><td>Fetches the policy object information</td>
 * </tr><tr><td>
 * getDefault (void)</td><td>-</td><td>Fetches the default policy object</td>
 * </tr><tr><td>
 * getSimple (int)</td><td>-</td><td>Fetches a simple policy object</td>
 * </tr><tr><td>
 * getForJob (int)</td><td>-</td><td>Fetches the policy object for a specific job</td>
 * </tr><tr><td>
 * create (Policy)</td><td>-</td><td>Method that creates the database Policy Object</td>
 * </tr><tr><td>
 * modify (Policy)</td><td>-</td><td>Modifies the policy object</td>
 * </tr><tr><td>
 * delete (int)</td><td>-</td><td>Marks the policy as deleted</td>
 * </tr><tr><td>
 * deletePerm (int)</td><td>-</td><td>Permanently removes the policy.</td>
 * </tr><tr><td>
 * contactGetAll (int)</td><td>-</td><td>Gets a list of contacts associated with a policy</td>
 * </tr><tr><td>
 * contactAdd (int, Vector)</td><td>-</td><td>Adds a vector of contacts to the policy object</td>
 * </tr><tr><td>
 * contactAdd (int, Contact)</td><td>-</td><td>Adds an individual contact to the policy object</td>
 * </tr><tr><td>
 * contactAdd (int, int)</td><td>-</td><td>Adds an individual contact to the policy object</td>
 * </tr><tr><td>
 * contactRemove (int, int)</td><td>-</td><td>Removes an individual contact from the policy object</td>
 * </tr><tr><td>
 * contactRemoveAll (int)</td><td>-</td><td>Removes all contacts from a policy</td>
 * </tr><tr><td>
 * compressionGetAll (int)</td><td>-</td><td>Gets all compression types for a policy.</td>
 * </tr><tr><td>
 * compressionAdd (int, Vector)</td><td>-</td><td>Adds a list of compression types to the policy object</td>
 * </tr><tr><td>
 * compressionAdd (int, CompressionType)</td><td>-</td><td>Adds a single compression type to the policy object</td>
 * </tr><tr><td>
 * compressionRemove (int, int)</td><td>-</td><td>Removes an individual compression type from the policy object</td>
 * </tr><tr><td>
 * compressionRemoveAll (int)</td><td>-</td><td>Removes all compression types from the policy object</td>
 * </tr><tr><td>
 * cacheIgnore*</td><td>-</td><td>Same behavior as the compression*, but for the cache ignore list.</td>
 * </tr><tr><td>
 * hasPermissions (int, int, int)</td><td>-</td><td>checks the end user's rights to access the policy object.</td>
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
 * @see         IPolicy
 * 
 */
public class PolicyShim extends FwBaseShim implements IPolicy {



  // --CONSTRUCTORS-------------------------------------------------------------------
  /**
   * Instantiates the API name and component id.  These values
   * are used to do a reflection call on the server
   * 
   */
  public PolicyShim( RemoteClient remoteClient ) {
    // The component id and API name passed here are what every call below places first in its
    // argument vector, so they select which server-side API object receives the call.
    super( remoteClient, 4, "PolicyApi" );
  }

  // QUERIES--------------------------------------------------------------------------
  /**
   * Get a list of all policies
   * 
   * @return Vector list of policy objects
   * @throws RemoteException
   */
  public Vector getAll() throws RemoteException {
  // The argument vector is positional: component id, API name, method name, then each parameter in
  // order. The same layout is used by every method in this class.
  Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    // This string must match the server method name exactly, since it is the only thing that picks
    // the method. Renaming the Java method does not change what is called.
    vTheArgs.add( "getAll" );
    // No parameters follow the method name, so the server sees a call with no arguments. A null
    // result passes the cast and comes back as null.
    return ((Vector)(m_RemoteClient.run( vTheArgs )));
  }
  
  /**
   * fetches the policy object information
   * 
   * @param nPolicyId     The policyId
   * @return Policy       The policy object.           
   * @throws RemoteException
   */
  public Policy get( int nPolicyId ) throws RemoteException   {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "get" );
    // The id is boxed and wrapped in a PDO tagged "int", so the server is told the primitive
    // parameter type rather than Integer.
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The cast fails with ClassCastException if the server returns anything other than a Policy. A
    // null reply is returned as null.
    return ((Policy)(m_RemoteClient.run( vTheArgs )));
  }
  
  /**
   * fetches the default policy object
   *
   * @return Policy       The policy object.           
   * @throws RemoteException
   */
  public Policy getDefault(  ) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getDefault" );
    return ((Policy)(m_RemoteClient.run( vTheArgs )));
  }
  
  /**
   * fetches a simple policy object
   *
   * @param nPolicyId     The policyId
   * @return Policy       The policy object.           
   * @throws RemoteException
   */
  public Policy getSimple( int nPolicyId ) throws RemoteException   {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getSimple" );
    // This has the same shape as get, but names "getSimple"; only the method string tells the two
    // requests apart.
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    return ((Policy)(m_RemoteClient.run( vTheArgs )));
  }

  /**
   * fetches the policy object for a specific job
   *
   * @param nJobId     The jobId
   * @return Policy    The policy object.           
   * @throws RemoteException
   */
  public Policy getForJob( int nJobId ) throws RemoteException   {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "getForJob" );
    // A job id goes in the slot where get passes a policy id. Both are plain ints, so swapping the
    // two methods would not be caught at compile time.
    vTheArgs.add( new PDO( new Integer(nJobId), "int" ) );
    return ((Policy)(m_RemoteClient.run( vTheArgs )));   
  }
  
  // COMMANDS-------------------------------------------------------------------------
  /**
   * Method that creates the database Policy Object.  
   * 
   * @param policy   A policy object containing the policy information
   * 
   * @return int     The result returned by the server.
   * @throws RemoteException
   */
  public int create( Policy policy ) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "create" );
    // The type string must be the fully qualified class name of the server parameter. If Policy is
    // moved or renamed, this literal must change with it.
    vTheArgs.add( new PDO( policy, "com.soltevo.contentdirector.Objects.FrontEnd.Policy" ) );
    // The reply is unboxed from Integer, so a null reply throws NullPointerException here rather
    // than returning a value.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }
  
  /**
   * Modifies the policy object.
   * 
   * @param policy   A policy object containing the policy information
   * 
   * @return int     The result returned by the server.
   * @throws RemoteException
   */
  public int modify( Policy policy ) throws RemoteException   {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "modify" );
    vTheArgs.add( new PDO( policy, "com.soltevo.contentdirector.Objects.FrontEnd.Policy" ) );
    // The request is built exactly as create's, but with the method name "modify"; the server
    // decides whether an insert or an update happens.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }
  
  /**
   * Marks the policy as deleted.
   * 
   * @param nPolicyId   the policyId to be deleted
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int delete( int nPolicyId ) throws RemoteException  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "delete" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // "delete" and "deletePerm" take the same single int. Only the method string separates marking
    // a policy deleted from removing it permanently.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Permanently removes the policy.
   * 
   * @param nPolicyId   the policyId to be deleted
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int deletePerm( int nPolicyId ) throws RemoteException{
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "deletePerm" );
    // This sends the same arguments as delete, so a wrong string here would silently perform the
    // other kind of deletion.
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Gets a list of contacts associated with a policy.
   * 
   * @param nPolicyId   the policyId whos list of contacts is to be fetched
   * 
   * @return Vector     Vector of contacts
   * @throws RemoteException
   */
  public Vector contactGetAll( int nPolicyId ) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "contactGetAll" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The returned Vector's element type is not checked here. Callers cast each element
    // themselves.
    return ((Vector)(m_RemoteClient.run( vTheArgs )));
  }

  /**
   * Adds a vector of contacts to the policy object
   * 
   * @param nPolicyId   the policyId whos contacts are to be added
   * @param vContacts   Vector of contacts
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */ 
  public int contactAdd(int nPolicyId, Vector vContacts) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "contactAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The list is tagged "java.util.Vector", which lets the server choose this contactAdd overload
    // over the Contact and int forms.
    vTheArgs.add( new PDO( vContacts, "java.util.Vector" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Adds an individual contact to the policy object
   * 
   * @param nPolicyId   the policyId whos contacts are to be added
   * @param contact     Contact object
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */ 
  public int contactAdd(int nPolicyId, Contact contact) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "contactAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The three contactAdd overloads send the same method name. Only this second PDO's type string
    // distinguishes them on the server.
    vTheArgs.add( new PDO( contact, "com.soltevo.contentdirector.Objects.FrontEnd.Contact" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Adds an individual contact to the policy object
   * 
   * @param nPolicyId   the policyId whos contacts are to be added
   * @param nContactId  the contactId to be added
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int contactAdd(int nPolicyId, int nContactId) throws RemoteException  {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "contactAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The contact id is tagged "int", which matches the int overload. The policy id always comes
    // first and the contact id second.
    vTheArgs.add( new PDO( new Integer(nContactId), "int" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Removes an individual contact from the policy object
   * 
   * @param nPolicyId   the policyId whos contacts are to be removed
   * @param nContactId  the contactId to be removed
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int contactRemove(int nPolicyId, int nContactId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "contactRemove" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // Order is policy id, then contact id. Both are ints, so reversing them would still be
    // accepted and would act on the wrong records.
    vTheArgs.add( new PDO( new Integer(nContactId), "int" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Removes all contacts from a policy
   * 
   * @param nPolicyId   the policyId whos contacts are to be removed
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int contactRemoveAll(int nPolicyId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "contactRemoveAll" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // Only the policy id is sent. The server decides which contacts go, and the return value is
    // whatever int it reports.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }
  
  /**
   * Gets all compression types for a policy.
   * 
   * @param nPolicyId   the policyId whos list of compressions is being fetched
   * 
   * @return Vector     a vector of compression types
   * @throws RemoteException
   */
  public Vector compressionGetAll(int nPolicyId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "compressionGetAll" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // This returns the raw Vector from the server without copying it or checking the type of its
    // elements.
    return ((Vector)(m_RemoteClient.run( vTheArgs )));
  }

  /**
   * Adds a list of compression types to the policy object
   * 
   * @param nPolicyId   the policyId whos list of compressions is being added
   * @param vCompressionTypes   a vector of compression types 
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int compressionAdd(int nPolicyId, Vector vCompressionTypes) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "compressionAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The Vector type string selects the list overload of compressionAdd, as it does for
    // contactAdd.
    vTheArgs.add( new PDO( vCompressionTypes, "java.util.Vector" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Adds a single compression type to the policy object
   * 
   * @param nPolicyId   the policyId whos list of compressions is being added
   * @param compression   a compression type 
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int compressionAdd(int nPolicyId, CompressionType compression) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "compressionAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The class name literal must track the CompressionType package, or the server cannot match
    // this overload.
    vTheArgs.add( new PDO( compression, "com.soltevo.contentdirector.Objects.FrontEnd.CompressionType" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Removes an individual compression type from the policy object
   * 
   * @param nPolicyId   the policyId whos compression type is being removed
   * @param nCompressionId the compressionId being removed
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int compressionRemove(int nPolicyId, int nCompressionId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "compressionRemove" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // Order is policy id, then compression id, both tagged "int".
    vTheArgs.add( new PDO( new Integer(nCompressionId), "int" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Removes all compression types from the policy object
   * 
   * @param nPolicyId   the policyId whos compression types are being removed
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   */
  public int compressionRemoveAll(int nPolicyId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "compressionRemoveAll" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The argument shape is the same as contactRemoveAll; only the method name string differs.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Same behavior as the compression*, but for the cache ignore list.
   * 
   * @param nPolicyId   the policyId whos cache ignore list is being fetched
   * 
   * @return Vector     the cache ignore entries
   * @throws RemoteException
   * 
   * @see #compressionGetAll(int)
   */
  public Vector cacheIgnoreGetAll(int nPolicyId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "cacheIgnoreGetAll" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The request mirrors compressionGetAll, with the method name "cacheIgnoreGetAll".
    return ((Vector)(m_RemoteClient.run( vTheArgs )));
  }

  /**
   * Same behavior as the compression*, but for the cache ignore list.
   * 
   * @param nPolicyId   the policyId whos cache ignore list is being added to
   * @param vCompressionTypes   a vector of entries to add
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   * 
   * @see #compressionAdd(int, Vector)
   */
  public int cacheIgnoreAdd(int nPolicyId, Vector vCompressionTypes) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "cacheIgnoreAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The entries are sent under the type "java.util.Vector", which selects the list overload of
    // cacheIgnoreAdd on the server.
    vTheArgs.add( new PDO( vCompressionTypes, "java.util.Vector" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Same behavior as the compression*, but for the cache ignore list.
   * 
   * @param nPolicyId   the policyId whos cache ignore list is being added to
   * @param compression   the entry to add
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   * 
   * @see #compressionAdd(int, CompressionType)
   */
  public int cacheIgnoreAdd(int nPolicyId, CompressionType compression) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "cacheIgnoreAdd" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // The cache-ignore entry is sent under the CompressionType class name, the same type string
    // that compressionAdd uses.
    vTheArgs.add( new PDO( compression, "com.soltevo.contentdirector.Objects.FrontEnd.CompressionType" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }

  /**
   * Same behavior as the compression*, but for the cache ignore list.
   * 
   * @param nPolicyId   the policyId whos cache ignore entry is being removed
   * @param nCompressionId the id being removed
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   * 
   * @see #compressionRemove(int, int)
   */
  public int cacheIgnoreRemove(int nPolicyId, int nCompressionId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "cacheIgnoreRemove" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // Order is policy id, then entry id.
    vTheArgs.add( new PDO( new Integer(nCompressionId), "int" ) );
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  
  }

  /**
   * Same behavior as the compression*, but for the cache ignore list.
   *
   * @param nPolicyId   the policyId whos cache ignore entries are being removed
   * 
   * @return int        The result returned by the server.
   * @throws RemoteException
   * 
   * @see #compressionRemoveAll(int)
   */
  public int cacheIgnoreRemoveAll(int nPolicyId) throws RemoteException {
    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "cacheIgnoreRemoveAll" );
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    // Only the policy id is sent, under the "cacheIgnoreRemoveAll" method name.
    return ((Integer)(m_RemoteClient.run( vTheArgs ))).intValue();
  }
    
  /**
   * This method checks the end user's rights to access the policy object.
   *
   * @param nPolicyId          The policy id being accessed
   * @param nUserId            UserId making request
   * @param nDesiredPermission Desired enumerated value representing 
   *                           the desired permission
   * 
   * @return boolean true if sufficient permissions
   * @throws RemoteException
   */
  public boolean hasPermissions( int nPolicyId, int nUserId, int nDesiredPermission )
    throws RemoteException {

    Vector vTheArgs = new Vector();
  
    vTheArgs.add( m_ComponentId );
    vTheArgs.add( m_szApiName );
    vTheArgs.add( "hasPermissions" );
    // The argument order is policy first, then user, then permission.
    // All three are ints, so the order must match the server exactly.
    vTheArgs.add( new PDO( new Integer(nPolicyId), "int" ) );
    vTheArgs.add( new PDO( new Integer(nUserId), "int" ) );
    vTheArgs.add( new PDO( new Integer(nDesiredPermission), "int" ) );
    // The reply is unboxed from Boolean, so a null or non-Boolean reply throws an exception
    // instead of returning false.
    return ((Boolean)(m_RemoteClient.run( vTheArgs ))).booleanValue();
  }
  
} //--END CLASS DEFINITION PolicyShim-------------------------------------------------
