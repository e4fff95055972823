package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import org.apache.crimson.tree.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.io.StringBufferInputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Builds, serializes and parses the SOAP envelopes for the CDApiInvoker RPC; it is also the SAX
 * handler for its own parse, so one instance should parse one message at a time.
 */
public class SoapMessage extends HandlerBase implements Constants {

    /**
     * Shared by every instance; each item and return value is turned into text through it.
     */
    private static ISerializer m_serializer = Serializer.getInstance();
    ISoapBody m_body;
    Document                  doc;
    String                    m_message;
    InetAddress               m_host;
    int                       m_port;
    private socket            m_socket      = null;
    private boolean           m_parsed      = false;

    /**
     *
     * This will be called to initialize request soap message
     *
     * @param args
     * @param host target host written into the http header
     * @param port target port written into the http header
     * @param transationId
     * @throws Exception
     */
    public SoapMessage(Serializable[] args, String host, int port, int transationId)
            throws Exception {
        getRequestMessage(args, host, port, transationId);
    }

    /**
     *
     * This will be called to initialize reply soap message
     *
     * @param result
     * @param transactionId
     * @throws Exception
     */
    public SoapMessage(Serializable result, int transactionId)
            throws Exception {
        getReplyMessage(result, transactionId);
    }

    /**
     *
     * This will be used to create fault messge
     *
     * @param faultString
     * @param faultCode
     * @param transactionId
     * @throws Exception
     */
    public SoapMessage(String faultString, String faultCode, int transactionId)
            throws Exception {
        // The transaction id is prefixed onto the fault string, e.g. id 7 and "timeout" give "ID
        // 7: timeout".
        getFaultMessage("ID " + transactionId + ": " + faultString, faultCode, transactionId);
    }

    public SoapMessage() {

    }

    /**
     *
     * This will be called to create soap message from inbound message
     * This constructor should only be used to read inbound messages
     *
     * @param message
     * @param host
     * @param port
     * @param socket from where message arrived
     */
    public SoapMessage(String message, InetAddress host, int port, socket socket) {
        m_message = message;
        m_host = host;
        m_port = port;
        m_socket = socket;
        // Only when "rpc_save_soap_message" is set is the raw inbound text written out, one file
        // per message named by sender address and the current millisecond.
        if (toSaveSoapMsg()) {
            saveMsg(m_logDir + File.separator + "rpcMsg_" + (m_host != null ? m_host.getHostAddress() : "") + "_" + System.currentTimeMillis() + ".txt");
        }
    }

    /**
     *
     * This will be called to create soap message from inbound message
     * This constructor should only be used to read inbound messages
     *
     * @param message
     * @param host
     * @param port
     */
    public SoapMessage(String message, InetAddress host, int port) {
        this(message, host, port, null);
    }

    /**
     * This will be used for creating xml document
     *
     * @throws Exception
     */
    private void initDoc()
            throws Exception {
        DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        DocumentBuilder  builder = factory.newDocumentBuilder();
        doc = builder.newDocument();
    }

    /**
     *
     * This will be used for creating SOAP-ENV:Body  or invoke element
     *
     * @param args
     *
     * @returns body element
     */
    private Element getBody(Serializable[] args, int transactionId) {
        // A request body is Body > ns1:invoke > Version, TransactionId, clientId, then obj holding
        // one item per argument.
        Element body = doc.createElement("SOAP-ENV:Body"),    ele;
        ele = doc.createElement("ns1:invoke");
        ele.setAttribute("xmlns:ns1", "CDApiInvoker");
        ele.setAttribute("SOAP-ENV:encodingStyle", "");
        Element arrEle = doc.createElement("obj");
        arrEle.setAttribute("xmlns:ns2", "");
        arrEle.setAttribute("xsi:type", "ns2:Array");
        // The declared array length always matches the number of item children appended below.
        arrEle.setAttribute("ns2:arrayType", "xsd:PDO[" + args.length + "]");
        for (int i = 0; i < args.length; i++) {
            Element el = doc.createElement("item");
            Text    text =
                doc.createTextNode(m_serializer.javaToXML(args[i]));
            el.appendChild(text);
            el.setAttribute("xsi:type", "xsd:PDO");
            arrEle.appendChild(el);
        }
        // Identifier elements go before the argument array, so they come first among the invoke
        // children.
        addMessageIdentifier(transactionId, ele);
        ele.appendChild(arrEle);
        body.appendChild(ele);
        return body;
    }

    /**
     *
     * This will be used for creating SOAP-ENV:Body  or invokeResponse element
     *
     * @param result
     * @return body
     */
    private Element getBody(Serializable result, int transactionId) {
        Element body = doc.createElement("SOAP-ENV:Body");
        Element invokeResponse = doc.createElement("ns1:invokeResponse");
        invokeResponse.setAttribute("xmlns:ns1", "CDApiInvoker");
        invokeResponse.setAttribute("SOAP-ENV:encodingStyle", "");
        Element returnEle = doc.createElement("return");
        returnEle.setAttribute("xsi:type", "xsd:PDO");
        returnEle.appendChild(doc.createTextNode(m_serializer.javaToXML(result)));
        addMessageIdentifier(transactionId, invokeResponse);
        invokeResponse.appendChild(returnEle);
        body.appendChild(invokeResponse);
        return body;
    }

    /**
     * This will  be used for creating SOAP-ENV:Body  for fault message
     *
     * @param faultString
     * @param faultCode
     * @param transactionId
     * @return body
     */
    private Element getBody(String faultString, String faultCode, int transactionId) {
        Element body = doc.createElement("SOAP-ENV:Body");
        Element fault = doc.createElement("SOAP-ENV:Fault");
        Node    faultCodeEle = doc.createElement("faultcode");
        faultCodeEle.appendChild(doc.createTextNode(faultCode));
        Node faultStringEle = doc.createElement("faultstring");
        faultStringEle.appendChild(doc.createTextNode(faultString));
        Node    faultActor = doc.createElement("faultactor");
        faultActor.appendChild(doc.createTextNode("/CDApiInvoker"));
        addMessageIdentifier(transactionId, fault);
        fault.appendChild(faultCodeEle);
        fault.appendChild(faultStringEle);
        fault.appendChild(faultActor);
        body.appendChild(fault);
        return body;
    }

    /**
     * Appends Version, TransactionId and clientId in that order to the given element; the same
     * trio goes into request, reply and fault bodies.
     */
    private void addMessageIdentifier(int transactionId, Element ele) {
        Node version = doc.createElement("Version"),
        tranId = doc.createElement("TransactionId"),
        clientId = doc.createElement("clientId");
        version.appendChild(doc.createTextNode("1.0"));
        ele.appendChild(version);
        tranId.appendChild(doc.createTextNode("".concat(String.valueOf(transactionId))));
        ele.appendChild(tranId);
        clientId.appendChild(doc.createTextNode("".concat(String.valueOf(RpcMgr.getMyClientId()))));
        ele.appendChild(clientId);
    }
    /**
     *
     * This will be called to create Soap element
     *
     * @return element
     * @throws Exception
     */
    private Element getSoapRootElement()
            throws Exception {
        Element rootElement = doc.createElement("SOAP-ENV:Envelope");
        rootElement.setAttribute("xmlns:SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");
        rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/1999/XMLSchema-instance");
        rootElement.setAttribute("xmlns:xsd", "http://www.w3.org/1999/XMLSchema");
        return rootElement;
    }

    /**
     * This will be called to create SOAP Message string
     *
     * @param body
     * @return
     * @throws Exception
     */
    private String buildMessage(Element body)
            throws Exception {
        Node    root = getSoapRootElement();
        root.appendChild(body);
        doc.appendChild(root);
        // The cast assumes the DOM factory returns the com.sun.xml.tree implementation; any other
        // builder makes this throw ClassCastException.
        XmlDocument       xmlDoc = (XmlDocument) doc;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        xmlDoc.write(baos);
        baos.flush();
        byte[] response = baos.toByteArray();
        baos.close();
        // Decoded as utf-8, as the header advertises.
        String r = new String(response, "UTF-8");
        return r;
    }

    /**
     * This will be called to create header message to be added with the xml
     *
     * @param host
     * @param port
     * @param contentLength
     * @return String
     */
    private String getHttpRequestHeader(String host, int port, int contentLength) {
        StringBuffer buf = new StringBuffer();
        buf.append("POST /CDApiInvoker HTTP/1.1").append("\r\n");
        buf.append("Host: ").append(host).append(":").append(port).append("\r\n");
        buf.append("Content-Type: text/xml; charset=utf-8").append("\r\n");
        buf.append("Content-Length: ").append(contentLength).append("\r\n");
        buf.append("SOAPAction: ").append("\"\"").append("\r\n");
        buf.append("\r\n");
        return buf.toString();
    }

    /**
     *
     * This will be called to create header message to be added with the xml
     *
     * @param contentLength
     * @param isFault, true if this is fault message
     * @return String
     */
    private String getHttpResponseHeader(int contentLength, boolean isFault) {
        StringBuffer buf = new StringBuffer();
        // A fault reply is sent as HTTP 500 and anything else as 200.
        buf.append((isFault == true) ? "HTTP/1.1 500 Internal Server Error\r\n" : "HTTP/1.1 200 OK\r\n");
        buf.append("Content-Type: text/xml; charset=utf-8").append("\r\n");
        buf.append("Content-Length: ").append(contentLength).append("\r\n");
        buf.append("\r\n");
        return buf.toString();
    }

    /**
     *
     * This will be called to construct request soap message
     *
     * @param args
     * @param host target host written into the http header
     * @param port target port written into the http header
     * @param transactionId
     * @returns String
     * @throws Exception
     */
    String getRequestMessage(Serializable[] args, String host, int port, int transactionId)
            throws Exception {
        // Needs at least three arguments and a host; fewer are refused before any document is
        // built.
        if ((args == null)||(args.length < 3) || host == null)
        {
            throw new SoapMessageException("invalid Arguments");
        }

        /** always create new document
         */
        initDoc();
        Element body = getBody(args, transactionId);
        String s = buildMessage(body);
        // The header is computed from the finished body so its Content-Length covers the XML only,
        // not the header itself.
        m_message = getHttpRequestHeader(host, port, s.getBytes("UTF-8").length);
        m_message = m_message.concat(s);
        if (toSaveSoapMsg()) {
            saveMsg(transactionId, true);
        }

        return m_message;
    }

    /**
     * This will be called to construct reply SOAP Message
     *
     * @param result , must not be null
     * @returns String
     */
    String getReplyMessage(Serializable result, int transactionId)
            throws Exception {
        /** always create new document
         */
        initDoc();
        // Fails on null, but only after a new document has been created.
        if (result == null) {
            throw new SoapMessageException("invalid Arguments");
        }

        Element sBody = getBody(result, transactionId);
        String s = buildMessage(sBody);
        m_message = getHttpResponseHeader(s.getBytes("UTF-8").length, false).concat(s);
        if (toSaveSoapMsg()) {
            saveMsg(transactionId, false);
        }

        return m_message;
    }

    /**
     *
     * This will be called to construct fault message
     *
     * @param faultString
     * @param faultCode
     * @returns String
     */
    String getFaultMessage(String faultString, String faultCode, int transactionId)
            throws Exception {
        initDoc();
        Element body = getBody(faultString, faultCode, transactionId);
        String s = buildMessage(body);
        m_message = getHttpResponseHeader(s.getBytes("UTF-8").length, true).concat(s);
        if (toSaveSoapMsg()) {
            saveMsg(transactionId, false);
        }

        return m_message;
    }

    /**
     * Read on each call, so the setting can change at runtime without rebuilding messages.
     */
    private boolean toSaveSoapMsg() {
        return NamespaceFactory.getNamespace().getBoolean("rpc_save_soap_message", false);
    }
    /**
     * Failures to write the copy are only traced and never stop sending or receiving.
     */
    private void saveMsg(String fileName) {
        try {
            FileOutputStream file = new FileOutputStream(fileName);
            file.write(m_message.getBytes());
            file.flush();
            file.close();
        }
        catch (Exception e) {
            Trace.stackTrace(e);
        }
    }

    private void saveMsg(int transactionId, boolean request) {
        // Request and reply files are keyed only by transaction id, so a repeated id overwrites
        // the earlier file.
        String  fileName = m_logDir + File.separator + (request ? "rpcRequest" : "rpcReply") + transactionId + ".txt";
        saveMsg(fileName);
    }

    /**
     * @return the parsed body, null if none was found
     */
    public ISoapBody getBody() {
        return (m_body);
    }

    /**
     *
     * @return message bytes
     */
    public byte[] toByteArray() {
        return ((m_message != null) ? m_message.getBytes(Charset.forName("UTF-8")) : null);
    }

    public void parse() {
        parse(m_message);
    }

    /**
     * Returns the service arguments of the parsed body, or null when parsing fails or no invoke,
     * response or fault element was seen; errors are traced, not thrown.
     */
    public Serializable[] parse(String message) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser   saxParser = factory.newSAXParser();
            InputSource in = new InputSource(new StringReader(message));
            saxParser.parse(in, this);
            // Set only once the parser finishes without an exception.
            m_parsed = true;
            if (m_body != null) {
                return (m_body.getServiceArgs());
            }
        } catch (Exception e) {
            Trace.trace("cannot parse document: ".concat(String.valueOf(e.getMessage())));
        }
        return (null);
    }

    /**
     * External entities are never loaded from inbound messages.
     */
    public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException {
        // Every external entity resolves to empty input, so an inbound message cannot make the
        // parser read files or URLs.
        return new InputSource(new StringReader(""));
    }

    public void startDocument()
            throws SAXException {
    }
    public void endDocument()
            throws SAXException {
        if (m_body.isInitialized() == false) {
        }
    }
   private short   m_called = 0;
    private boolean m_envelopFound = false,
            m_bodyFound   = false;
    private void fault(String msg, int code) {

    }

    public void startElement(String name, AttributeList attributes)
            throws SAXException {
        // Envelope and Body are each recognized only once; a later element with the same name
        // falls through to the body handler.
        if (!m_envelopFound && name.equals("SOAP-ENV:Envelope")) {
            m_envelopFound = true;
        } else if (!m_bodyFound && name.equals("SOAP-ENV:Body")) {
            m_bodyFound = true;
        } else if (name.equals("ns1:invoke")) {
            // Only the first attribute is checked, so the namespace declaration must be the first
            // attribute for the body to be created.
            if ((attributes != null) && (attributes.getValue(0) != null) &&
                    (attributes.getValue(0).equals("CDApiInvoker"))) {
                m_body = new CDSoapBody(1);
            }
        } else if (name.equals("ns1:invokeResponse")) {
            if ((attributes != null) && (attributes.getValue(0) != null) &&
                    (attributes.getValue(0).equals("CDApiInvoker"))) {
                m_body = new CDSoapBody(2);
            }
        } else if (name.equals("SOAP-ENV:Fault")) {
            // Body kind codes: 1 is a request, 2 a reply, 3 a fault.
            m_body = new CDSoapBody(3);
        } else {
            // Elements before a body is created are dropped.
            if (m_body != null) {
                m_body.startElement(name, attributes);
            }
        }
    }

    public void endElement(String name)
            throws SAXException {
        if (m_body != null)
            m_body.endElement(name);
    }

    public void error(SAXParseException exception)
            throws SAXException {
        Trace.trace("error: ".concat(String.valueOf(exception)));
        // Rethrowing ends the parse, so parse returns null on any recoverable error.
        throw (exception);
    }

    public void fatalError(SAXParseException exception)
            throws SAXException {
        Trace.trace("fatalError: ".concat(String.valueOf(exception)));
        throw (exception);
    }

    public void warning(SAXParseException exception)
            throws SAXException {
        // Warnings are only traced and parsing goes on.
        Trace.trace("warning: ".concat(String.valueOf(exception)));
    }

    public void characters(char[] ch, int start, int len)
            throws SAXException {
        if (m_body != null) {
            m_body.characters(ch, start, len);
        }
    }
    public String toString() {
        String str = "host :".concat(m_host != null ? m_host.getHostAddress() : "null").
                concat(":" + m_port).concat("\r\n");
        // Shows the parsed body when there is one, else the raw message text.
        if (m_body != null)
            str = str.concat(m_body.toString());
        else if (m_message != null) {
            str = str.concat(m_message);
        }
        return (str);
    }
    public socket getSocket() {
        return (m_socket);
    }
    public boolean isParsed() {
        return (m_parsed);
    }
    public void setHost(String host)
            throws Exception {
        m_host = InetAddress.getByName(host);
    }

    public void setHost(InetAddress host) {
        m_host = host;
    }

    public String getHost() {
        return (m_host != null ? m_host.getHostAddress() : null);
    }

    public InetAddress getHostInetAddress() {
        return (m_host);
    }

    public void setPort(int i) {
        m_port = i;
    }

    public int getPort() {
        return (m_port);
    }
}
