/*
 * Sends a remote method call to a servlet as a stream of serialized Java objects and returns an
 * object stream for reading the reply. Both entry points write the call in the same order: server
 * id, method name, an Integer argument count, then the arguments. invoke does this over a
 * URLConnection, and invokeHttps does it over a TLS socket through pushObjectsToServlet.
 */
package com.soltevo.contentdirector.util.Rmi.servlet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.Security;

public class servletInvoker {

	public static ObjectInputStream invoke(URL url, Serializable[] serializables) throws Exception{

		// The first two elements are the server id and the method name, so a shorter array cannot
		// form a call.
		if (serializables.length < 2) throw new Exception("Invalid argument count.");

		URLConnection connection = url.openConnection();

		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);

		connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

		ObjectOutputStream  outstream = new ObjectOutputStream(connection.getOutputStream());
		outstream.writeObject(serializables[0]); // serverId
		outstream.writeObject(serializables[1]); // methodname
		// The count leaves out the two header elements, so a 5-element array sends a count of 3.
		outstream.writeObject(new Integer(serializables.length - 2)); // numArgs
		for(int i = 2; i < serializables.length; i++) {
			outstream.writeObject(serializables[i]); // arguments
		}

		outstream.flush();
		// Closing the output ends the request body before getInputStream reads the reply.
		outstream.close(); 
		return new ObjectInputStream(connection.getInputStream());
	}

	

	public static ObjectInputStream invokeHttps(String host , int port, String action_uri , Serializable [] serializables ) throws Exception
	{
		Socket sock=null;
		try {


			String passStr = "contentmover";
			char passphrase[] = passStr.toCharArray();
			SSLContext ctx = SSLContext.getInstance("TLS");

			TrustManagerFactory factory = TrustManagerFactory.getInstance("SunX509");
			KeyStore ts = KeyStore.getInstance("JKS");
			// Loading from a null stream gives an empty store, so the single certificate added
			// next is the only trust anchor.
			ts.load(null, passphrase);

			// Add CA certificate to the trust store
			ts.setCertificateEntry(passStr, DC.getEncodedCert());

			factory.init(ts);
			// Null key managers mean no client certificate is offered, and only the server is
			// checked against the store.
			ctx.init(null, factory.getTrustManagers(), null);

		
			sock = ctx.getSocketFactory().createSocket(host, port);

			OutputStream os = sock.getOutputStream();
			// The objects follow this request line and blank line directly on the same socket
			// stream.
			String requestStr = "POST "+action_uri+"\n\n";
			os.write(requestStr.getBytes());

			// The helper returns 0 on success and -1 on any failure.
			if(pushObjectsToServlet(os,serializables) != 0 ){
				throw new Exception("Could not open input stream to retrieve data from servlet https://"+host+":"+port+action_uri);
			}

			// The socket stays open because the returned stream reads from it, so closing it falls
			// to the caller.
			return new ObjectInputStream(sock.getInputStream());
		
		} catch(Exception ex) {

			throw ex;
		} 

	
   }


	private static int pushObjectsToServlet(OutputStream out,Serializable [] serializables){

			int status = -1;

		try{
			// This stream is not closed, because closing it would close the socket before the
			// reply is read.
			ObjectOutputStream objOutstream = new ObjectOutputStream(out);
			
			objOutstream.writeObject(serializables[0]); // serverId
			objOutstream.writeObject(serializables[1]); // methodname
			objOutstream.writeObject(new Integer(serializables.length - 2)); // numArgs
	
			for(int i = 2; i < serializables.length; i++) {
				objOutstream.writeObject(serializables[i]); // arguments
			}
	
			objOutstream.flush();
			status = 0;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return status;
	}



	public void main(String[] args) {

		try
		{
				// Eight slots are made but only seven are filled, so the eighth is sent as null
				// and the count written is 6.
				Serializable [] serializables = new Serializable[8];
				
				int cntArgs = 0;
			    
				serializables[cntArgs++] = null; 								// serverId
				
				serializables[cntArgs++] = new primDataObject ( new Integer(0), "int");
				serializables[cntArgs++] = InetAddress.getLocalHost();    // java.net.InetAddress
				serializables[cntArgs++] = new primDataObject (new Boolean(true),"boolean"); 				// boolean
				serializables[cntArgs++] = "NetSegmentID";						// String
				serializables[cntArgs++] = new primDataObject (new Long(999999999),"long");	// long	
				serializables[cntArgs++] =  new byte[]{0,1,2,3,4};				// byte[]


			String host = "localhost";		
			ObjectInputStream answer_from_many = invoke(new URL("http://"+host+":8080/servlet/ContentMoverRmiInvoker"),serializables);


				System.err.println("line is "+answer_from_many.readObject());
			
		} catch ( Exception e){
			e.printStackTrace();
		}




	}

}
