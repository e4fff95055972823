package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteUtils;

import java.io.Serializable;
import java.lang.reflect.Method;

/*
 *  Interface through which an Class method can be invoked by name.
 */

public class CDApiInvoker {
	/**
	 * Invokes an object's  method by method name.
	 * @param serviceArgs the CD server id, the class name, the method name
	 *        and then the method arguments, each wrapped in a PDO
	 * @return the invoked method's return value
	 */ 
	public static Object invoke(Serializable[] serviceArgs) throws Exception{
	    try{
	    	// The first three entries are server id, class name and method name. Each must be a
	    	// PDO holding a non-null object, or the call is refused.
	    	if((serviceArgs != null) && 
	    	   (serviceArgs.length >= 3)){
	    		for(int i = 0;i < 3;i++){
		    		if(serviceArgs[i] == null || 
		    		   ((PDO)serviceArgs[i]).getObject() == null){
		    			throw new Exception("argument "+i+" cannot be null ");	
		    		}
		    	}
	    	}else{
	    		throw new Exception("argument not sufficient to process this call");
	    	}
	    	// These casts throw ClassCastException if the id is not an Integer or the names are
	    	// not Strings.
	    	int serverId = ((Integer)((PDO)serviceArgs[0]).getObject()).intValue();
	    	String apiName = (String)((PDO)serviceArgs[1]).getObject();
	    	String methodName = (String)((PDO)serviceArgs[2]).getObject();



	    	// a call addressed to the RPC manager itself only checks that it is reachable
	    	if((serverId == Integer.MAX_VALUE) && (apiName!= null) && 
	    	   apiName.equals("RpcMgr")){
	    		return (new Boolean(true));
	    	}

	    	int i = 0;
	    	int numArgs = serviceArgs.length - 3;
	    	// In test setup no server is looked up, and the caller gets back a text listing of the
	    	// request instead of a result.
	    	if(RpcMgr.isTestSetup){
	    		String elements = "Test setup, server ID: "+serverId+" apiName "+apiName+" method Name "+methodName;
		    	for(i = 3;i<serviceArgs.length;i++){
		    		elements += i + " element "+serviceArgs[i];
		    	}
		    	return(elements);
	    	}
	    	Object o = getServerHandle(serverId,apiName);
	    	if(o == null){
	    		throw new Exception("No such server: serverId "+serverId+" apiName "+apiName+
	    				" that have method <"+methodName+">");
	    	}
	        Class c = o.getClass();
	        Object cdServerArg[] = new Object[0];
	        Class[] argTypes = new Class[0];
	        if(Trace.ifEnabled()){
	        	Trace.trace("call to invoke "+apiName+"."+methodName+"Args: "+numArgs);
	        }
	        if(numArgs > 0){
	        	cdServerArg = new Object[numArgs];
	        	argTypes = new Class[numArgs];
	        	for(i = 0;i<numArgs;i++){
	        		// Method arguments start at index 3 of serviceArgs.
	        		cdServerArg[i] = ((PDO)serviceArgs[i+3]).getObject();
	        		argTypes[i] = ((PDO)serviceArgs[i+3]).getTheClass();

	        		if(Trace.ifEnabled()){
	        			Trace.trace("argument ["+i+"]: "+cdServerArg[i]+
	        					"="+argTypes[i]);
	        		}
	        	}
	        }else{
	        	if(Trace.ifEnabled()){
	        		Trace.trace("no arguments");
	        	}
	         }
	        // The lookup uses the exact parameter classes taken from each PDO, so a PDO carrying a
	        // subclass type will not match a method declared with the supertype.
	        Method m = c.getMethod(methodName,argTypes);
	        Object retO = m.invoke(o,cdServerArg);
	        return(retO);		 
	     }catch(Exception e){
	    	 if(Trace.ifEnabled()){
	    		 Trace.stackTrace(e);
	    	 }
	    	 // The same exception is rethrown unchanged after tracing.
	    	 throw e;
	     }
	}

	/**
	 * Retrieves the CD Server Object
	 * @param serverId the CD server id 
	 * @param apiName the class name
	 * @return the server object
	 */
	static Object getServerHandle(int serverId,String apiName){
		Object o = com.soltevo.contentdirector.util.Rmi.Naming.getServer(apiName);
		if(o == null){
			int i = 0;
			// With oiterations of 2 the loop body runs once, giving one more naming lookup after a
			// one-second pause.
			int oiterations = 2;
			while((++i < oiterations) && (o == null)){
				try{
					Thread.sleep(1000);
				}catch(InterruptedException ie){
					if(Trace.ifEnabled()){
	    				  Trace.trace("Exception in getServerHandle "+ie.getMessage());
					}
					// An interrupt abandons the lookup, and invoke then reports no such server.
					return(null);
	    		  }
				o = com.soltevo.contentdirector.util.Rmi.Naming.getServer(apiName);				
			}
			if(o == null){
	    		if(Trace.ifEnabled()){
	    			Trace.trace("---Server Id: "+serverId+" apiName "+apiName+" is not a rmi server trying DOMS getlocalserver");

	    		}
				// Falls back to the local-server lookup and passes it the same iteration count.
				o = RemoteUtils.getLocalServer(serverId, apiName,oiterations);
	    	}
		}
		return (o);
	}
}
