package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
* Class: BaseServlet
*
* Description: This is the base servlet for servlets that talk
*				to the remote database process. It keeps the
*				"RemoteClient" instance and helpers to find the
*				local hostname and the remote communication method.
*/
public abstract class BaseServlet extends HttpServlet {

	/**
	 * Static, so one lookup is shared by every servlet instance and subclass; once set it is never
	 * refreshed.
	 */
	static protected String m_szLocalHostname = null;	// this should be figured out only once when running locally so that
														// it doesn't need to be determined every time it is needed
	protected RemoteClient m_RemoteClient = null;


	/**
	 * Subclasses that override this must call it first so the servlet config is stored before
	 * anything else uses it.
	 */
	public void init(ServletConfig config) throws ServletException {
	   //
	   // If you override this function, then call this function first in it.
	   //

	   super.init(config);
	}	// end of init function


	/*
	* Function: doGet
	*
	* Description: This is a function which will be called when
	*				using the HTTP GET method.
	*/
	public void doGet (HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// Placeholder page that only shows a subclass has not overridden GET; it names the
		// concrete class.
		PrintWriter out;

		//
		// get the writer for the response
		//

		out = response.getWriter();

		//
		// set MIME type for HTML
		//

		response.setContentType("text/html");

		//
		// output our message
		//

		out.println("<html>");

		out.println("<head><title>BaseServlet</title></head>");
    	out.println("<body>");
    	out.println("<h1>BaseServlet</h1>");
    	out.println("<FONT COLOR=red>Warning: You should override the <B>doGet</B> function in your derived class.</FONT>");
    	out.println("<P>Derived Class: <B>" + getClass() + "</B>");
		out.println("</body>");

		out.println("</html>");
	}	// end of doGet function


	/*
	* Function: doPost
	*
	* Description: This is a function which will be called when
	*				using the HTTP POST method.
	*/
	public void doPost (HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		ObjectOutputStream out;

		// The reply is a serialized Java String rather than text, so a client reading it must use
		// an ObjectInputStream.
		out = new ObjectOutputStream(response.getOutputStream());

		out.writeObject("You need to override the 'doPost' function in your derived class: "+getClass());
		out.flush();
		out.close();
	}	// end of doPost function


	/*
	* Function: getLocalHostname
	*
	* Description: this will get the local hostname
	*/
	protected String getLocalHostname() {

		// The check and assignment are not synchronized, so concurrent first calls may each do the
		// lookup; they store the same result.
		if (m_szLocalHostname==null) {
			try {
				m_szLocalHostname = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				// Any failure falls back to "localhost" and caches it, so the lookup is not
				// retried later.
				RemoteUtils.output(2, e, "Cannot get local hostname, using 'localhost' instead");
				m_szLocalHostname = "localhost";
			}
		}

		return m_szLocalHostname;
	}	// end of getLocalHostname function


	/*
	* Function: getRemoteMethod
	*
	* Description: this will get the method of communication to the
	*				remote database process.
	*/
	protected String getRemoteMethod() {
		// HTTP and HTTPS are mapped to RMI, and any "host_attributes" property forces RMI whatever
		// the default is.
		String method = BaseUtils.getDefaultRemoteMethod();
		// servlet uses RMI if the default method is through http or https
		if (method.equals("HTTP") || method.equals("HTTPS"))
			method = "RMI";
		// check for the existence of attributes on a host, if found use RMI
		if (NamespaceFactory.getNamespace().getProperty("host_attributes", null) != null)
			method = "RMI";
		return method;
	}	// end of getRemoteMethod function

}	// end of BaseServlet class
