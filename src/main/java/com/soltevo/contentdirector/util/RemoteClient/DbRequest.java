package com.soltevo.contentdirector.util.RemoteClient;

import com.soltevo.contentdirector.Objects.Exceptions.DbRequestException;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ServerUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
* Class: DbRequest
*
* Description: This servlet will handle all DB requests.
*				It sends the destination groups, transport
*				groups and jobs back as an XML document.
*/
public class DbRequest extends BaseServlet { 

	private int		m_nDbServerId;		// id of the DB process to get data from


	public DbRequest() {

		// Every remote call from this servlet names DB process id 4; getRemoteClient passes the
		// same id to the client.
		m_nDbServerId = 4;
	}	// end of default constructor


	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		doProcessing(request, response);

	}	// end of doGet function


	/**
	 * The cast needs the document to be the Sun XmlDocument implementation; any other DOM type
	 * throws ClassCastException.
	 */
	private String convertDocToString(Document doc) throws IOException {

		String xml = "Could not convert XML document to a string";
		ByteArrayOutputStream buf = null;
		PrintWriter out = null;
		
		buf = new ByteArrayOutputStream();
		out = new PrintWriter(buf);

		try {
			((org.apache.crimson.tree.XmlDocument)doc).write(out);
			xml = buf.toString();
		} finally {
			out.close();
		}

		return xml;
	}	// end of convertDocToString


	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		doProcessing(request, response);

	}	// end of doPost function


	/*
	* Function: doProcessing
	*
	* Description: This method handles both the HTTP POST & GET requests.
	*/
	private void doProcessing(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		String xml = "Request not processed";
		String operation = null;
		int	requestId = 0;
		Document doc = null;

		//
		// process the request
		//

		operation = ((javax.servlet.ServletRequest)request).getParameter("requestId");

		// A missing requestId leaves it at 0; a non-numeric one throws NumberFormatException
		// before the try block.
		if (operation != null)
			requestId = Integer.parseInt(operation);

		try {
			doc = processRequest(requestId);
			xml = convertDocToString(doc);

			//
			// now add in the DTD
			//

			int index = xml.indexOf("<cdgrm>");
			// The DTD goes just before the root tag, after any XML declaration. If "<cdgrm>" is
			// absent, index is -1 and substring throws.
			xml = xml.substring(0, index)+m_szDtd+xml.substring(index);
		} catch (IOException e) {
			xml = "Could not write XML doc to buffer";
		} catch (ParserConfigurationException e) {
			xml = "Could not get XML document";
		} catch (DbRequestException e) {
			// Failures go back as plain text inside a text/xml reply, so clients must cope with a
			// body that is not XML.
			xml = e.toString();
		}

		//
		// set default MIME type for XML
		//

		response.setContentType("text/xml");

		//
		// print out the response
		//

		PrintWriter out = response.getWriter();
		out.println(xml);
		out.close();

	}	// end of doProcessing function


	//
	// xml data
	//

	private final static String XML_ENC = "UTF8";

	/**
	 * The DTD requires at least one destinationgroup, transportgroup and job, but empty query
	 * results still produce a document.
	 */
	private String m_szDtd =
		"<!DOCTYPE cdgrm [\n" +
		"<!ELEMENT       cdgrm (destinationgroup+, transportgroup+, jobs)>\n" +

		"<!ELEMENT       destinationgroup (node+)>\n" +
		"<!ELEMENT       transportgroup (node+)>\n" +

		"<!ELEMENT       node EMPTY>\n" +
		"<!ELEMENT       jobs (job+)>\n" +
		"<!ELEMENT       job EMPTY>\n" +

		"<!ATTLIST       node name CDATA #REQUIRED\n" +
		"                type CDATA #IMPLIED\n" +
		"                mode CDATA #IMPLIED\n" +
		"                coloc CDATA #IMPLIED>\n" +
		"<!ATTLIST       destinationgroup name CDATA #REQUIRED>\n" +
		"<!ATTLIST       transportgroup name CDATA #REQUIRED>\n" +
		"<!ATTLIST       job name CDATA #REQUIRED\n" +
		"                site CDATA #REQUIRED\n" +
		"                service CDATA #REQUIRED\n" +
		"                destinationgroup CDATA #REQUIRED>\n" +
		"]>\n\n";


	/*
	* Function: processRequest
	*
	* Description: This will process the given request.
	*
	* Arguments:	requestId
	*
	* Returns: XML document
	*/
	private Document processRequest(int requestId) throws DbRequestException, ParserConfigurationException {

		Document doc = null;
		DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = dfactory.newDocumentBuilder();

		//
		// get a new DOM document
		//

		doc = documentBuilder.newDocument();
		Element rootElem = null;
		int installId = -1;

		//
		// add all the data structures to it
		//

		rootElem = doc.createElement("cdgrm");
		// The order here fixes the element order the DTD expects: destination groups, then
		// transport groups, then jobs.
		doc.appendChild(rootElem);
		getDestinationGroups(doc, rootElem);
		getTransportGroups(doc, rootElem);
		getJobs(doc, rootElem);

		return doc;

	}	// end of processRequest function


	/**
	 * The return value is always 0; results are added to rootElem, and any RemoteException becomes
	 * a DbRequestException.
	 */
	private int getDestinationGroups(Document doc, Element rootElem) throws DbRequestException {

		Vector	vector = null, serverVec = null;
		int		nRet = 0;
		String	theclass = "ContentGroupApi";
		String	function = "getAllWithServers";
		ContentGroup	contentGroup = null;
		Server			server = null;
		Element			groupElem = null;
		Element			nodeElem = null;
		int				timeout = BaseUtils.getDefaultConnectTimeout();

		Vector parms = new Vector();

		parms.add(new Integer(m_nDbServerId));
		parms.add(theclass);
		parms.add(function);

		try {
			// The run parameters are the DB server id, the API class name and the function name,
			// followed by any arguments.
			vector = (Vector)getRemoteClient().run(parms);

			// For each returned content group , create an xml structure
			for (int i = 0; i < vector.size(); i++) {

				contentGroup = (ContentGroup) vector.elementAt(i);

				groupElem = doc.createElement("destinationgroup");
				groupElem.setAttribute("name", contentGroup.getName());
				rootElem.appendChild(groupElem);

				// Get Servers from the contentgroup
				serverVec = contentGroup.getServers();

				// Get each of the server in the servers in the  server Vector
				for(int s = 0; s < serverVec.size(); s++) {
					server = (Server) serverVec.elementAt(s);
					nodeElem = doc.createElement("node");
					nodeElem.setAttribute("name",server.getHostname());
					groupElem.appendChild(nodeElem);
				}
			}
		} catch (java.rmi.RemoteException e) {
			throw new DbRequestException("Cannot get destination groups");
		}

		return nRet;

	}	// end of getDestinationGroups function


	private int getTransportGroups(Document doc, Element rootElem) throws DbRequestException {

		Vector	vector = null, serverVec = null;
		int		nRet = 0;
		String	theclass = "NetworkSegmentApi";
		String	function = "getAllWithServers";
		NetworkSegment	networkSegment = null;
		Server			server = null;
		Element			groupElem = null;
		Element			nodeElem = null;

		Vector parms = new Vector();

		parms.add(new Integer(m_nDbServerId));
		parms.add(theclass);
		parms.add(function);

		try {
			vector = (Vector)getRemoteClient().run(parms);

			// For each returned network segment, create an xml structure
			for (int i = 0; i < vector.size(); i++) {

				networkSegment = (NetworkSegment) vector.elementAt(i);

				groupElem = doc.createElement("transportgroup");
				groupElem.setAttribute("name", networkSegment.getName());
				rootElem.appendChild(groupElem);

				// Get Servers from the network segment
				serverVec = networkSegment.getServers();

				// Get each of the server in the servers in the  server Vector
				for (int s = 0; s < serverVec.size(); s++) {
					server = (Server) serverVec.elementAt(s);
					nodeElem = doc.createElement("node");
					// The type and mode strings are both derived from the same mode mask.
					nodeElem.setAttribute("type", getTypeString(server.getModeMask()));
					nodeElem.setAttribute("mode", getModeString(server.getModeMask()));
					nodeElem.setAttribute("name",server.getHostname());
					nodeElem.setAttribute("coloc", getColocString(server.getIsColocated()));
					groupElem.appendChild(nodeElem);
				}
			}
		} catch (java.rmi.RemoteException e) {
			throw new DbRequestException("Cannot get destination transport groups");
		}

		return nRet;

	}	// end of getTransportGroups function


	/**
	 * Maps the colocation flag to the "on" or "off" values used by the coloc attribute.
	 */
	private String getColocString(boolean coloc) {

		String s = "off";

		if (coloc)
			s = "on";

		return s;
	}	// end of getColocString function


	private String getTypeString(int mask) {

		String s = null;

		if (ServerUtils.isCache(mask) == false)
			s = "generalos";
		else
			s = "cache";

		return s;
	}	// end of getTypeString function


	/**
	 * A server can hold both roles, giving "groupleader+groupmember"; with neither bit set the
	 * result is "unknown".
	 */
	private String getModeString(int mask) {

		String s = null;

		if (ServerUtils.isGroupLeader(mask))
			s = "groupleader";

		if (ServerUtils.isGroupMember(mask)) {
			if (s != null)
				s += "+groupmember";
			else
				s = "groupmember";
		}

		if (s == null)
			s = "unknown";

		return s;
	}	// end of getModeString function


	private int getJobs(Document doc, Element rootElem) throws DbRequestException {

		Vector	vector = null;
		int		nRet = 0;
		String	theclass = "JobApi";
		String	function = "getAllOfTypeAndStatus";
		Job		job = null;
		ContentGroup	contentGroup = null;
		Element			jobsElem = null, jobElem = null;
		int				timeout = BaseUtils.getDefaultConnectTimeout();

		Vector parms = new Vector();

		parms.add(new Integer(m_nDbServerId));
		parms.add(theclass);
		parms.add(function);
		// job type and status filters
		parms.add(new PDO(new Integer(100), "int"));
		parms.add(new PDO(new Integer(291), "int"));

		try {
			vector = (Vector)getRemoteClient().run(parms);

			jobsElem = doc.createElement("jobs");
			rootElem.appendChild(jobsElem);

			// For each returned job, create an xml job elem
			for (int i = 0; i < vector.size(); i++) {

				job = (Job) vector.elementAt(i);

				jobElem = doc.createElement("job");

				String site = job.getHostedSite().getName();
				String service = null;

				int index = site.indexOf("://");
				service = site.substring(0, index);
				site = site.substring(index+3);
				// The test trims but the cut does not, so with a trailing space the last character
				// removed is the space and the slash stays.
				if (site.trim().endsWith("/"))
					site = site.substring(0, site.length()-1);	// drop the trailing slash

				// A job with no destination groups throws ArrayIndexOutOfBoundsException here.
				contentGroup = (ContentGroup) job.getDestContentGroups().elementAt(0);	// only the first destination group is used
				jobElem.setAttribute("name", job.getName());
				jobElem.setAttribute("site", site);
				jobElem.setAttribute("service", service);
				jobElem.setAttribute("destinationgroup", contentGroup.getName());
				jobsElem.appendChild(jobElem);
			}
		} catch (java.rmi.RemoteException e) {
			throw new DbRequestException("Cannot get jobs");
		}

		return nRet;

	}	// end of getJobs function


	/*
	* Function: getRemoteClient
	*
	* Description: Creates, once, the client used to send
	*				and receive data to the remote database process.
	*/
	private RemoteClient getRemoteClient() {
		// The client is built lazily once per servlet instance and not synchronized, so concurrent
		// first requests may each build one.
		if (super.m_RemoteClient == null) {
			String sz = getRemoteMethod();
			int nPort = 0;

			// Only RMI gets a port; any other method passes port 0.
			if (sz.equals("RMI"))
				nPort = BaseUtils.getDefaultRmiPort();
			int nTimeout = BaseUtils.getDefaultConnectTimeout();

			super.m_RemoteClient = new RemoteClient(m_nDbServerId, sz, getLocalHostname(), nPort, nTimeout);
		}
		return super.m_RemoteClient;
	}	// end of getRemoteClient function

}	// end of DbRequest class
