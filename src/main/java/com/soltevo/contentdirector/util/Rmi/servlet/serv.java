/*
 * Exposes remote objects over HTTP. A POST body carries a serialized server id, method name,
 * argument count and arguments; these pick a Remote object from the subclass, find a public method
 * by reflection and invoke it. The return value, or the exception raised along the way, is
 * serialized back as the single response object. A GET only renders a status page showing the POST
 * counter.
 */
package com.soltevo.contentdirector.util.Rmi.servlet;

import com.soltevo.contentdirector.util.RemoteClient.RemoteUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class serv extends HttpServlet
{
	
	/**
	 * Subclasses map an integer id to the target object; a null result becomes a "No such rmi
	 * object" exception sent back to the caller.
	 */
	abstract  Remote getServerHandle(int serverId) throws Exception; 
	/**
	 * Incremented once per doPost and shown by doGet.
	 */
	private int m_nNumCalls;
	
	/**
	 * Parallel to classPrimitivTypeStr: index i in both arrays must name the same primitive type.
	 */
	Class[]  cls = {
		Integer.TYPE, Long.TYPE, Boolean.TYPE, Byte.TYPE,
		Character.TYPE, Short.TYPE, Double.TYPE, Float.TYPE
	};

	String [] classPrimitivTypeStr = {"int","long","boolean","byte","char","short","double","float"};
	

	public serv()
	{
		m_nNumCalls = 0;
	}

	public void init(ServletConfig config) throws ServletException 
	{
		super.init(config);
		
	}
	
	/**
	 * Matches case-insensitively, so "INT" yields Integer.TYPE; an unknown name returns null.
	 */
	Class getPrimClass(String className){
	
		for( int  i =0;i<cls.length;i++)
			if(className.equalsIgnoreCase(classPrimitivTypeStr[i])){
				return cls[i];
			}
		return null;
	}	

	protected void doGet( HttpServletRequest request,
	  HttpServletResponse response ) throws IOException, ServletException
	{
		// Set the MIME type for the reply. Always do this before pulling out the Writer
		response.setContentType("text/html");
		// Get a Writer
		PrintWriter out = response.getWriter();
		// Print an HTML page as the reply
		out.println("<html>");
		// Concatenation yields text such as "class " followed by the runtime class name.
		String title = getClass() + "";
		out.println( "<head><title>" + title + "</title></head>");
		out.println("<body>");
		out.println("<h3>" + title + "</h3>");
		out.println("<B>The doPost method has been called " + m_nNumCalls + " times.");
		out.println("<P>Yes, it's working!");
		out.println("</body>");
		out.println("</html>");
	}


	/**
	 * read the server id, method name and args, invoke the matching method
	 * on the rmi server and write back the result or the exception
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
		m_nNumCalls++;

		
		ObjectInputStream  objInStream = new ObjectInputStream(request.getInputStream());
		// The filter is set before the first readObject so that every object read below passes
		// through it.
		objInStream.setObjectInputFilter(RemoteUtils.SERIAL_FILTER);
		ObjectOutputStream objOutstream = new ObjectOutputStream(response.getOutputStream());
	
		Remote server = null;
		Method method = null;
		
		try {

			// --- unmarshall arguments -----------------------------------------------
			Integer serverId = (Integer) objInStream.readObject();
			String  methodName = (String)objInStream.readObject();
			Integer numArguments = (Integer) objInStream.readObject();
			
			
			 server = getServerHandle(serverId.intValue());
				if(server == null){
					throw new Exception("No such rmi object");
				}
			
			
			// Reflection uses the runtime class, so any public method of the implementation,
			// including inherited ones, can be found.
			Class cl =  server.getClass();

			
			Object arg[] = new Object[0];
			Class argClass[] = new Class[0];

			int numArgs = numArguments.intValue();
			if (numArgs > 0) {
				arg = new Object[numArgs];
				argClass = new Class[numArgs];
			}

			for( int i=0;i<numArgs;i++){
				arg[i] = objInStream.readObject();
	
			
				// getMethod needs exact parameter types, so a plain Integer argument matches only
				// an Integer parameter. A primDataObject wrapper supplies the value plus a
				// primitive name, letting the lookup target an int parameter instead.
				boolean check =arg[i]instanceof primDataObject;
				
				if(check){		
					primDataObject objTab = (primDataObject)arg[i];
					arg[i] = objTab.getObject();
					argClass[i] = getPrimClass(objTab.getPrimClass());
				}
				else
					argClass[i] = arg[i].getClass();
			}

	
			// --- get method instance --------------------------------------------
			try {
					// When lookup fails, method stays null and the invoke below throws. That
					// exception reaches the generic catch and is written back.
					method = cl.getMethod(methodName, argClass);
				} catch( NoSuchMethodException e) {
					System.err.println( "Could not invoke " + server + ":" + methodName);
					System.err.println( "args: ");
					for (int i=0; i < argClass.length; i++){
						System.out.println ( argClass[i]);
					}
				}
				
			// --- call method --------------------------------------------
			
			Object ret = method.invoke( server, arg);
			// --- return result --------------------------------------------
			
			objOutstream.writeObject(ret);

		} catch ( NoSuchMethodException e){
			e.printStackTrace();
			System.err.println( e);
			objOutstream.writeObject( e);
		} catch( InvocationTargetException e){
			e.printStackTrace();
			System.err.println( e);
			objOutstream.writeObject( e);
		} catch ( Exception e ){
			// Every failure path writes the exception itself, so the client reads one object and
			// must check whether it is a Throwable.
			e.printStackTrace();
			System.err.println( e);
			objOutstream.writeObject( e);
		}

		// Closing the output stream flushes the serialized reply to the response.
		try {
			objInStream.close();
			objOutstream.close();
		} catch ( Exception e ){
			e.printStackTrace();
		}

	} // -- doPost ---------------------


}
