package com.soltevo.contentdirector.api.jdk.CdApi;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 *
 * Provides remote calls to the application server through a RemoteClient.
 * Each request is prefixed with the component id, the API name and the
 * method name, followed by the wrapped arguments.
 * 
 * m_ComponentId  tracks the particular type of component being called
 * m_szApiName    tracks the name of the API calling the wrapper
 * 
 *
 */
public class CdWrapper
{
	/**
	 * Set once by the constructor and shared by every call; a null client makes each request fail
	 * with a NullPointerException at run time.
	 */
	private RemoteClient m_RemoteClient = null;
	private Integer              m_ComponentId = null;
	private String				 m_szApiName   = null;
	
	 
	/**
	 * <CODE>CdWrapper</CODE> constructor.
	 * 
	 * @param CdRemoteClient
	 *            The RemoteClient pointer for communication to the ApplicationServer
	 * @param componentId
	 *            The component id accessed by the wrapper class
	 * @param szApiName
	 *            The name of the API accessing the wrapper
	 */
	 public CdWrapper(RemoteClient CdRemoteClient, int componentId, String szApiName)
	  {
		 	m_RemoteClient = CdRemoteClient;
		 	// Boxed once here because every request sends the same Integer object as its first
		 	// element.
		 	m_ComponentId  = new Integer(componentId);
		 	m_szApiName    = szApiName;
	  }

	 /**
 	 * Get the last assignment.
 	 *
 	 * <P> This is used to obtain the last assignment for a particular job.
 	 * 
     * @param Handle
     *            The handle to the database for the connection to be used
 	 */
	 public CdAssignment getLastAssignment(CdHandle Handle, CdJob Job) throws RemoteException
	 {
		 	Vector vectArgs = new Vector();
		 	
		 	// Every request starts with component id, API name and method name in this order; the
		 	// server side depends on these three positions.
		 	vectArgs.add(m_ComponentId);
		 	vectArgs.add(m_szApiName);
		 	vectArgs.add("getLastAssignment");

		 	// Each argument is wrapped in a PDO with the fully qualified type name as a string, so
		 	// renaming CdHandle or CdJob means updating these literals.
		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
		 	vectArgs.add(new PDO(Job,  "com.soltevo.contentdirector.api.jdk.CdObjects.CdJob"));
		 	
			// The result is cast without a check; if the server returns any other type, a
			// ClassCastException is thrown here.
			Object objRetVal = m_RemoteClient.run(vectArgs);
			return (CdAssignment)objRetVal; 
	  }

	 /**
 	 * Get the list of Jobs the user created.
 	 * 
     * @param Handle
     *            The handle to the database for the connection to be used
 	 */
	 public Vector getAllJobsForUser(CdHandle Handle) throws RemoteException
	 {
		 	Vector vectArgs = new Vector();
		 	
		 	vectArgs.add(m_ComponentId);
		 	vectArgs.add(m_szApiName);
		 	vectArgs.add("getAllJobsForUser");

		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
			Object objRetVal = m_RemoteClient.run(vectArgs);
			return (Vector)objRetVal; 
	  }
		 
	 /**
 	 * Get the list of Jobs given their particular status.
 	 *
 	 * <P> This allows a CD User to query for particular jobs of a particular status
 	 * 
     * @param Handle
     *            The handle to the database for the connection to be used
 	 */
 	public Vector getAllJobsOfStatus(CdHandle Handle, int iStatus) throws RemoteException
 	 {
 		 	Vector vectArgs = new Vector();
 		 	
 		 	vectArgs.add(m_ComponentId);
 		 	vectArgs.add(m_szApiName);
 		 	vectArgs.add("getAllJobsOfStatus");

 		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
 		 	// Primitive arguments are boxed and tagged "int" rather than "java.lang.Integer", so
 		 	// the declared type stays primitive.
 		 	vectArgs.add(new PDO(new Integer(iStatus), "int"));
 			// The cast assumes the server returns a Vector; a null result is passed back to the
 			// caller as null.
 			return (Vector)m_RemoteClient.run(vectArgs); 
 	 }
 
  	 /**
  	 * Get the list of Content Groups.
  	 *
  	 * <P> This allows a CD User to see what Content Groups are currently defined.
  	 * 
  	 */
  	public Vector getContentGroups(CdHandle Handle) throws RemoteException
  	 {
  		 	Vector vectArgs = new Vector();
  		 	
  		 	vectArgs.add(m_ComponentId);
  		 	vectArgs.add(m_szApiName);
  		 	vectArgs.add("getContentGroups");

  		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
  			return (Vector)m_RemoteClient.run(vectArgs);
  	 }
   
   	 /**
   	 * Get the list of Destination Servers.
   	 *
   	 * <P> This allows a CD User to see the Destination Servers that are associated
   	 * with a particular Content Group.
   	 * 
   	 */
   	public Vector getDestinationServers(CdHandle Handle, int nContentGroup) throws RemoteException
   	 {
   		 	Vector vectArgs = new Vector();
   		 	
   		 	vectArgs.add(m_ComponentId);
   		 	vectArgs.add(m_szApiName);
   		 	vectArgs.add("getDestinationServers");

   		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
   		 	vectArgs.add(new PDO(new Integer(nContentGroup), "int"));

   			return (Vector)m_RemoteClient.run(vectArgs);
   	}
    
    	 /**
    	 * Get the Job History given the Duration requested.
    	 *
    	 * <P> This allows a CD User to see what has happened in the history of content distribution.
    	 * 
    	 */
    	public Vector getJobHistory(CdHandle Handle, int nTimeUnitId, int nValue) throws RemoteException
    	 {
    		 	Vector vectArgs = new Vector();
    		 	
    		 	vectArgs.add(m_ComponentId);
    		 	vectArgs.add(m_szApiName);
    		 	vectArgs.add("getJobHistory");

    		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
    		 	// The time unit and its count travel as two separate ints in this order, so
    		 	// swapping them changes the meaning of the query.
    		 	vectArgs.add(new PDO(new Integer(nTimeUnitId), "int"));
    		 	vectArgs.add(new PDO(new Integer(nValue), "int"));

    			return (Vector)m_RemoteClient.run(vectArgs);
    	}
   	 
     
   	/**
   	* 
   	* Create a job to be distributed to the Content Director server.
   	 * 
   	 */
    public int createJob(CdHandle Handle, CdJob Job) throws CdPermissionException,RemoteException
	 {
		 	Vector vectArgs = new Vector();
		 	
		 	vectArgs.add(m_ComponentId);
		 	vectArgs.add(m_szApiName);
		 	vectArgs.add("createJob");
		 	
		    vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
		 	vectArgs.add(new PDO(Job,  "com.soltevo.contentdirector.api.jdk.CdObjects.CdJob"));		 	
		 	
			// Unboxing the result throws a NullPointerException if the server returns null and a
			// ClassCastException if it returns anything other than an Integer.
			return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
	  }

     
     	/**
     	* 
     	* Delete a job on the Content Director server.
     	 * 
     	 */
     public int deleteJob(CdHandle Handle, CdJob Job) throws RemoteException
 	 {
 		 	Vector vectArgs = new Vector();
 		 	
 		    vectArgs.add(m_ComponentId);
 		 	vectArgs.add(m_szApiName);
 		 	vectArgs.add("deleteJob");		    	
		    vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
 		 	vectArgs.add(new PDO(Job,  "com.soltevo.contentdirector.api.jdk.CdObjects.CdJob"));
 			return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
  	  }
     
     
  	/**
  	* 
  	* Permanently delete a job on the Content Director server.
  	 * 
  	 */
     public int deleteJobPerm(CdHandle Handle, CdJob Job) throws RemoteException
  	 {
  		 	Vector vectArgs = new Vector();
  		 	
  		 	vectArgs.add(m_ComponentId);
  		 	vectArgs.add(m_szApiName);
  		 	vectArgs.add("deleteJobPerm");		    	

  		 	vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
  		 	vectArgs.add(new PDO(Job ,    "com.soltevo.contentdirector.api.jdk.CdObjects.CdJob"      ));
  			return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
  	 }
      
     /**
        * 
        * Requests that the job be distributed now.
    	 * 
    	 */      
    public int distributeNow(CdHandle Handle, int nJobId) throws RemoteException
 	 {
 		 	Vector vectArgs = new Vector();
 		 	
 		 	vectArgs.add(m_ComponentId);
 		 	vectArgs.add(m_szApiName);
 		 	vectArgs.add("distributeNow");
 		 	
 		    vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
 		 	vectArgs.add(new PDO(new Integer(nJobId),  "int"));		 	
 		 	
 			return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
 	  }
   
      
     /**
      * 
      * Update the Job information.
   	 * 
   	 */
      public int modifyJob(CdHandle Handle, CdJob Job) throws RemoteException
   	 {
   		 	Vector vectArgs = new Vector();
   		 	
   		 	vectArgs.add(m_ComponentId);
   		 	vectArgs.add(m_szApiName);
   		 	vectArgs.add("modifyJob");
   		 	
     		vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));
   		 	vectArgs.add(new PDO(Job ,  "com.soltevo.contentdirector.api.jdk.CdObjects.CdJob")); 		 	
   		 	
   			return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
   	  }
    
    
      /**
       *
       * verifies if a valid account exists and returns its id.
       *
       */
      public int isAccountValidGetId(String szUserName, String szPassword) throws RemoteException
      {
         Vector vectArgs = new Vector();

         vectArgs.add(m_ComponentId);
         vectArgs.add(m_szApiName);
         vectArgs.add("isAccountValidGetId");

         // The user name and password are sent as plain String arguments in the request vector,
         // with the user name first.
         vectArgs.add(new PDO(szUserName, "java.lang.String" ));
         vectArgs.add(new PDO(szPassword, "java.lang.String" ));

         // The account id arrives as an Integer and is unboxed, so a null reply fails here instead
         // of returning a value.
         return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
      }
 
      
      /**
      * handles creation of a secure connection to the application server.
      *
      */
     public CdHandle createSecureConnection(CdHandle Handle) throws RemoteException
     {
        Vector vectArgs = new Vector();

        vectArgs.add(m_ComponentId);
        vectArgs.add(m_szApiName);
        vectArgs.add("createSecureConnection");

        vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));

        // The handle returned by the server is a separate object from the Handle passed in, and
        // callers should use the returned one.
        Object objRetVal = m_RemoteClient.run(vectArgs);
        return (CdHandle)objRetVal;
     }


     /**
     *
     * checks that a connection handle is valid on the server.
     *
     */
    public int isValidDB(CdHandle Handle) throws RemoteException
    {
       Vector vectArgs = new Vector();

       vectArgs.add(m_ComponentId);
       vectArgs.add(m_szApiName);
       vectArgs.add("isValidDB");

       vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));

       return ((Integer)m_RemoteClient.run(vectArgs)).intValue();
    }


    /**
     * Get the list of Policies for the user.
     */
      public Vector getAllPoliciesForUser(CdHandle Handle) throws RemoteException
      {
             Vector vectArgs = new Vector();

             vectArgs.add(m_ComponentId);
             vectArgs.add(m_szApiName);
             vectArgs.add("getAllPoliciesForUser");

             vectArgs.add(new PDO(Handle,"com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));

             return (Vector)m_RemoteClient.run(vectArgs);
      }


      /**
       * Fetches one policy by its id, and the id is sent as an "int" argument after the handle.
       */
      public CdPolicy getPolicy(CdHandle Handle, final int nId) throws RemoteException
      {
         Vector vectArgs = new Vector();

         vectArgs.add(m_ComponentId);
         vectArgs.add(m_szApiName);
         vectArgs.add("getPolicy");

         vectArgs.add(new PDO( Handle,          "com.soltevo.contentdirector.api.jdk.CdApi.CdHandle" ));
         vectArgs.add(new PDO(new Integer(nId), "int"  ));

         return (CdPolicy)m_RemoteClient.run(vectArgs);
      }


      /**
       * Has the same request layout as getPolicy but without an id; the server picks which policy
       * to return.
       */
      public CdPolicy getDefaultPolicy(CdHandle Handle) throws RemoteException
      {
         Vector vectArgs = new Vector();

         vectArgs.add(m_ComponentId);
         vectArgs.add(m_szApiName);
         vectArgs.add("getDefaultPolicy");

         vectArgs.add(new PDO(Handle, "com.soltevo.contentdirector.api.jdk.CdApi.CdHandle"));

         return (CdPolicy)m_RemoteClient.run(vectArgs);
      }

}
