package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IExternalCache;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

//===============================================================================
/**
 * Content Director database communications ExternalCache API class
 */
public class ExternalCacheApi extends CdBaseApi implements IExternalCache
//===============================================================================
{
   DbServer m_DbServer           = null;
   
   //==  ExternalCacheApi constructor  ============================================
   /**
    * Constructor -- creates and exports the ExternalCache api to handle accesses
    * to external cache vendors. Once the API is exported, it will be used by any 
    * JVM for remote/rmi calls.
    *
    * @param apiUrl Uniform Resource Locator (URL) to use when 
    * binding the API. Typically this String is a a URL of the form 
    * //<[b]host[/b]>[:<[b]port[/b]>]/<[b]name[/b]> 
    * @param dbServer The dbServer used to access the database.
    */
   public ExternalCacheApi( String apiUrl, DbServer dbServer ) throws RemoteException
   //-------------------------------------------------------------------------------
   {
      //--  Initialize the base object with the component id from the dbServer
      super( dbServer.getComponentId(), 9, apiUrl );
      
      //--  Export the api for remote invocation
      try {

         // Binding publishes this object for remote calls, so a failure here ends construction
         // before m_DbServer is set.
         BaseUtils.bindApi( apiUrl, this );
         
      } catch (Exception e) {

         // A RemoteException is rethrown unchanged so callers keep its type. Any other exception
         // is wrapped, carrying over only its message.
         if ( e instanceof RemoteException) {

            throw (RemoteException)e;
            
         } else {

            throw new RemoteException( e.getMessage() );
         }
      }


	  //--  Keep a reference to the dbServer
      m_DbServer = dbServer;

   } // end of ExternalCacheApi.constructor() (2-arg) ----


   //==  getAll()  ================================================================
   /**
    * Get all of the ExternalCache objects.
    *
    * @return a vector of ExternalCache objects
    */
   public Vector getAll() throws RemoteException
   //--------------------------------------------------------------------
   {
   		// An id of 0 asks the stored procedure for every row. The delFlag of 0 is the same value
   		// get() passes.
   		return doGet(0, 0);
    
   } // end of ExternalCacheApi.getAll() ----


   //==  doGet()  =================================================================
   /**
    * Get the ExternalCache objects corresponding to an id.  If the id is 0, all
    * of the ExternalCache objects are returned.
    *
    * @param id the ExternalCache id
    * @param delFlag the deleted flag passed to the stored procedure
    * @return a vector of ExternalCache objects
    */
   private Vector doGet( int id, int delFlag )
   //--------------------------------------------------------
   {
      // This method never throws and never returns null. Any exception, including a null result
      // buffer, is traced, and whatever rows were already collected are returned, possibly none.
      SMBuffer  buf   = null;
      Vector argsVec = new Vector();                

      Vector outVec  = new Vector();
      ExternalCache httpd = null;

      try {
		 String	 procName	 = "cmpExternalCacheGet";

		 // The stored procedure takes its arguments by position: id first, then delFlag.
		 argsVec.add( new Integer( id ) );
		 argsVec.add( new Integer( delFlag ) );

		 buf = m_DbServer.jSelectProc( procName, argsVec );        

		 for( int i=0; i<buf.getRecordCount(); i++ ) {
         	// ix walks the columns in the order the procedure returns them: id, vendor name, clear
         	// command, update command, deleted flag. Reordering the setters shifts every field.
         	int ix	= 0;

         	httpd = new ExternalCache();
    		httpd.setId( buf.getData( ix++, i ) );
    		httpd.setVendorName( buf.getData( ix++, i ) );
    		httpd.setClearCommand( buf.getData( ix++, i ) );
            httpd.setUpdateCommand( buf.getData( ix++, i ) );
            httpd.setIsDeleted( buf.getData( ix++, i ) );
    		
    		outVec.add(httpd);
		 }

    	    
    	 // This cleanup runs only on the success path; after an exception the locals simply go out
    	 // of scope.
    	 argsVec.removeAllElements();
    	 argsVec			   = null;
    	 buf			 	   = null;
    	 
      } catch (Exception e) {
            
      	 if (traceException())
         	traceException(e);
      } 

      return outVec;
    
   } // end of ExternalCacheApi.doGet (2-arg) ----

   //==  get()  ===================================================================
   /**
    * Get the ExternalCache object corresponding to an id.
    *
    * @param id the ExternalCache id
    * @return the ExternalCache object
    */
   public ExternalCache get( int id ) throws RemoteException
   //-------------------------------------------------------
   {
         
      ExternalCache externalCache    = null;
      Vector 		   vec       = null;
    
      // doGet reports failure as an empty vector, so a database error here looks the same as a
      // missing id.
      vec = doGet( id, 0 );

      // Zero rows or more than one row both yield null, so callers must check for null.
      if (vec.size() == 1)
         externalCache = (ExternalCache) vec.elementAt(0);
      else if (traceWarning())
         traceWarning( "Not exactly one row returned (" +vec.size(
         				) + "), cannot get externalCache " + id );

      vec.removeAllElements();
      vec			= null;

      return externalCache;
    
   } // end of ExternalCacheApi.get ----


   //==  create()  ================================================================
   /**
    * Add the ExternalCache object to the database.
    *
    * @param externalCache  The ExternalCache object to be added.
    * @return the id of the ExternalCache object added to the database if the add 
    *		was successful; otherwise -1
    */
	public int create(ExternalCache externalCache) throws RemoteException
	//-----------------------------------------------------------
	{
		// rValue and resultCode are never returned; the result is newId alone.
		int rValue          = -1;
		int newId			= -1;
		// newId stays -1 on every failure path, including a null argument or an exception.
		int resultCode		= -1;

		try {

			String	procName	 = "cmpExternalCacheCreate";
			SMBuffer buf		 = null;
			Vector  argsVec	     = null;
							
   			argsVec            = new Vector() ;
			// No id is sent; the database assigns it. The arguments are vendor name, clear
			// command, update command, in that order.
			argsVec.add( externalCache.getVendorName() );
			argsVec.add( externalCache.getClearCommand() );
			argsVec.add( externalCache.getUpdateCommand() );
	   		buf              = m_DbServer.jSelectProc( procName, argsVec ) ;
         
         	// A create is accepted only if a non-null buffer holds exactly one row whose first
         	// cell is an id other than -1.
         	if (buf == null) {
               if (traceWarning())
               		traceWarning( "Could not create external cache " + externalCache.getVendorName()+
               			".  " + "Result buffer is null." );

         	} else {
                
         		int rowCount	 = buf.getRecordCount();

            	if (rowCount != 1) {
         
               		if (traceWarning())
               			traceWarning( "Could not create external cache " + externalCache.getVendorName()+
               			".  " + "Did not get back exactly one row, got " + rowCount + " instead" );
                  
            	} else {
         
            		// An id of -1 means the create failed
                  	int tmp =((Integer) buf.getData( 0, 0 )).intValue();

                  	// If the first cell is not an Integer, the cast throws and is traced, so the
                  	// method still returns -1.
                  	if (tmp == -1) {
                  
                      	if (traceWarning())
                       		traceWarning( "Could not create external cache " + externalCache.getVendorName()+
               			".  " + "Got back a bad id = " + tmp );

               		} else 
               			newId	= tmp;
   
               	}
      		}
      		
   	        
    	    argsVec.removeAllElements();
    	    argsVec			   = null;
    	    buf			 	   = null;
    	    procName		   = null;

      } catch (Exception e) {
            
      	  if (traceException())
         	traceException(e);
      } 
      
      
      return newId ;
   
   } // end ExternalCacheApi.create ----

   //==  modify()  ================================================================
   /**
    * Modify the ExternalCache object.
    *
    * @param externalCache the ExternalCache object to update
    * @return 0 if the update was successful; otherwise non-zero
    */
	public int modify(ExternalCache externalCache) throws RemoteException
	{
    	// resultCode stays -1 if anything throws before jRunProc returns; otherwise it is the
    	// procedure's own code, where 0 means success.
    	int resultCode		= -1;
    
      	try {
     
    	    String	procName	= "cmpExternalCacheModify";
    	    Vector  argsVec		= null;

    	    argsVec				= new Vector();
    	    // The id goes first so the procedure can find the row. The other three fields follow
    	    // in the same order as in create().
    	    argsVec.add( new Integer(externalCache.getId()) );
			argsVec.add( externalCache.getVendorName() );
			argsVec.add( externalCache.getClearCommand() );
			argsVec.add( externalCache.getUpdateCommand() );
			resultCode 			= m_DbServer.jRunProc(procName, argsVec );    	        
    	        
    	    if (resultCode != 0) {
         
            	if (traceWarning())
               		traceWarning( "Could not modify externalCache " + externalCache.getVendorName()  );
         
      		}
    	        
    	    argsVec.removeAllElements();
    	    argsVec			   = null;
    	    procName		   = null;
         
      	  } catch (Exception e) {
            
      	  	if (traceException())
         		traceException(e);
      	  }
      
      
	      return resultCode ;
   
    } // end ExternalCacheApi.modify ----

   //==  delete()  ================================================================
   /**
    * Delete the ExternalCache object from the database.
    *
    * @param id the id of the ExternalCache object to delete
    * @return 0 if the delete was successful; otherwise non-zero
    */
   public int delete( int id ) throws RemoteException
   //--------------------------------------------------------------
   {
	  // resultCode stays -1 on an exception; otherwise it is what jRunProc returns.
	  int resultCode		= -1;
    
      try{
     
    	// This calls a different procedure from deletePerm(), which uses
    	// cmpExternalCacheDeletePerm.
    	String	procName	= "cmpExternalCacheDelete";

        Vector  argsVec		= null;
    	argsVec				= new Vector();
    	argsVec.add( new Integer(id) );
    	resultCode 			= m_DbServer.jRunProc(procName, argsVec );
    	        
    	if (resultCode != 0) {
         
      		if (traceWarning())
         		traceWarning( "Could not delete externalCache " + id  );
         
    	}

        argsVec.removeAllElements();
    	argsVec            = null;
    	procName		   = null;
         
      } catch (Exception e) {
            
      	if (traceException())
         		traceException(e);
      } 
      
         
      return resultCode ;
   
   } // end of ExternalCacheApi.delete() ----

   //==  deletePerm()  ============================================================
   /**
    * Permanently delete the ExternalCache object from the database.
    *
    * @param id the id of the ExternalCache object to delete
    * @return 0 if the delete was successful; otherwise non-zero
    */
   public int deletePerm( int id ) throws RemoteException
   // -------------------------------------------
   {
	  // resultCode stays -1 on an exception; otherwise it is what jRunProc returns.
	  int resultCode		= -1;
    
      try{
     
    	String	procName	= "cmpExternalCacheDeletePerm";

        Vector  argsVec		= null;
    	argsVec				= new Vector();
    	argsVec.add( new Integer(id) );
    	resultCode 			= m_DbServer.jRunProc(procName, argsVec );
    	        
    	if (resultCode != 0) {
         
      		if (traceWarning())
         		traceWarning( "Could not deletePerm externalCache " + id  );
         
    	}

        argsVec.removeAllElements();
    	argsVec            = null;
    	procName		   = null;
         
      } catch (Exception e) {
            
      	if (traceException())
         		traceException(e);
      } 
      
         
      return resultCode ;
   
   } // end of ExternalCacheApi.deletePerm() ----

}
