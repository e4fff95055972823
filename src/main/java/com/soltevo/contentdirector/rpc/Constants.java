/*
 * Holds the shared names and values of the RPC layer: HTTP start and header lines, SOAP element,
 * attribute and namespace names, the three message modes and the parser states used by the SOAP
 * body reader. Many strings are built by joining smaller ones, so changing a piece such as COLON
 * or SCHEME_XSD changes every compound that uses it. All fields are implicitly public static
 * final; most are compile-time constants, but two are computed by method calls when the interface
 * is first initialized.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.util.CmUtils;

public interface Constants {
    static final String RPC_VERSION         = "Version";
    static final String RPC_VERSION_NUM     = "1.0";
    static final String TRANSACTION_ID      = "TransactionId";

    static final String POST     = "POST";
    static final String HTTP     = "HTTP/1.1";

    static final String RES_CODE_200        = "200 OK";
    static final String RES_CODE_FAULT      = "500 Internal Server Error";
    static final String PAGE                = "/";
    /**
     * Together with CD_SOAP_METHOD_NAME these name CDApiInvoker.invoke, the static entry point
     * that receives the argument array.
     */
    static final String CD_SERVICE_NAME     = "CDApiInvoker";
    static final String CD_SOAP_METHOD_NAME = "invoke";
    static final String CD_PDO              = "PDO";
    static final String ITEM		    = "item";

    static final String TYPE = "type";



    static final String RETURN      = "return";


    static final String EQUAL       = "=";
    static final String CRLF        = "\r\n";
    static final String COLON       = ":";
    static final String SPACE       = " ";
    static final String OPEN = "[";

    /**
     * Mode ids compared with the mode a CDSoapBody is built with; they must stay distinct from one
     * another.
     */
    static final int REQUEST_ID = 1;
    static final int REPLY_ID   = 2;
    static final int FAULT_ID   = 3;

    static final String CHAR_SET = "charset";
    static final String UTF8     = "utf-8";
    static final String CONTENT_TYPE_TEXT_XML = "text/xml;";
    static final String CONTENT_TYPE = "Content-Type: ";
    static final String HOST   = "Host: ";
    static final String CONTENT_LENGTH = "Content-Length: ";

    static final String FAULT_CODE = "faultcode";
    static final String FAULT_STRING = "faultstring";
    static final String FAULT_ACTOR = "faultactor";
    static final String SOAP_ACTION = "SOAPAction: ";

    static final String BODY = "Body";
    static final String XMLNS = "xmlns";
    static final String SOAP_ENV = "SOAP-ENV";
    static final String SOAP_ENC = "SOAP-ENC";
    static final String ARRAY = "Array";

    static final String SCHEME_XSI = "xsi";
    static final String SCHEME_XSD = "xsd";

    static final String XML_START_TAG = "<";
    static final String XML_END_TAG  = ">";

    static final String NAME_SPACE1 = "ns1";
    static final String NAME_SPACE2 = "ns2";

    static final String FAULT 	    		 = "Fault";
    static final String SOAP_ENV_FAULT	     = SOAP_ENV + COLON + FAULT;
    static final String CD_SOAP_METHOD_QUALIFIED_NAME = NAME_SPACE1+COLON+CD_SOAP_METHOD_NAME;
    static final String CD_SOAP_METHOD_QUALIFIED_NAME_RESPONSE = CD_SOAP_METHOD_QUALIFIED_NAME+"Response";
    /**
     * Same value as NS2_ARRAY; the array type attribute of the obj element must match it exactly.
     */
    static final String CD_SOAP_ARG_TYPE_QUALIFIED_NAME = "ns2"+COLON+"Array";
    /**
     * Gives "xsd:PDO"; wrapped as xsd:PDO[n] with OPEN and CLOSE it declares an argument array of
     * n entries, and the reader takes the size from between the brackets using the lengths of
     * these three strings.
     */
    static final String SCHEME_XSD_PDO = SCHEME_XSD+COLON+CD_PDO;
 
    static final String ENCODING_STYLE = "encodingStyle";
    static final String XMLNS_URI            = "http://www.w3.org/2000/xmlns/";
    static final String SOAP_ENV_URI         = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP_ENCODING_URI_XML_ORG    = "http://schemas.xmlsoap.org/soap/encoding/";    
    static final String SOAP_ENCODING_URI    = "";    
    static final String INSTANCE_SCHEME_URI  = "http://www.w3.org/1999/XMLSchema-instance";
    static final String SCHEMA_XSD_URI   	 = "http://www.w3.org/1999/XMLSchema";
    static final String NS_URI_2000_SCHEMA_XSI = "http://www.w3.org/2000/10/XMLSchema-instance"; 
    static final String NS_URI_2000_SCHEMA_XSD = "http://www.w3.org/2000/10/XMLSchema";
    static final String NS_URI_2001_SCHEMA_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String NS_URI_2001_SCHEMA_XSD = "http://www.w3.org/2001/XMLSchema";

    
    static final String ENVELOPE        	 ="Envelope";
    static final String ENVELOP_QUALIFIED_NAME  	= SOAP_ENV+COLON+ENVELOPE;
    static final String BODY_QUALIFIED_NAME     = SOAP_ENV+COLON+BODY;
    static final String HEADER            ="Header";
    static final String DETAIL            ="detail";
    static final String FAULT_DETAIL_ENTRY  ="detailEntry";
    static final String ATTR_TYPE         ="type";
    static final String ARRAY_TYPE         ="arrayType";
    
    /**
     * Builds "POST /CDApiInvoker HTTP/1.1" followed by CRLF, the first line of each request.
     */
    static final String REQ_HEADER_START_LINE          = POST+SPACE+PAGE+CD_SERVICE_NAME+SPACE+HTTP+CRLF;
    /**
     * Gives "HTTP/1.1 200 OK" plus CRLF for a normal reply, while the next line uses the 500 code
     * for a fault.
     */
    static final String RES_OK__HEADER_START_LINE      = HTTP+SPACE+RES_CODE_200+CRLF;
    static final String RES_FAULT_HEADER_START_LINE    = HTTP+SPACE+RES_CODE_FAULT+CRLF;    
    /**
     * Expands to "Content-Type: text/xml; charset=utf-8" plus CRLF.
     */
    static final String REQ_HEADER_CONTENT_TYPE_UTF8_LINE= CONTENT_TYPE+CONTENT_TYPE_TEXT_XML+SPACE+CHAR_SET+EQUAL+UTF8+CRLF;

    static final String CLOSE = "]";

    static final String CD_SOAP_METHOD_ARG_NAME ="obj";
    /**
     * Matches the three leading arguments CDApiInvoker checks, server id, class name and method
     * name, with the called method's own arguments after them.
     */
    static final int NUM_FIX_ARGS               = 3;

    static final String FAULT_CODE_CLIENT ="SOAP-ENV:Client";
    static final String FAULT_CODE_SERVER ="SOAP-ENV:Server";
    static final String FAULT_CODE_PROTOCOL ="SOAP-ENV:Protocol";
    
    static final String RPC_LIB_NAME = "cdrpc";
    static final short LIB_UNITIALIZED = 1;
    static final short LIB_INITIALIZED = 2;
    static final short LIB_INCOMPATIBLE = 3;	
    static final short MOD_RPC_MGR          = 1;
    
    static final String NSQ_SOAP_ENV 		 			   = XMLNS + COLON + SOAP_ENV;
    static final String NSQ_SCHEME_XSI   		    	   = XMLNS + COLON + SCHEME_XSI;
    static final String NSQ_SCHEME_XSD   		           = XMLNS + COLON + SCHEME_XSD;
    static final String XMLNS_NS1                           = XMLNS+COLON + NAME_SPACE1;
    static final String XMLNS_NS2                           = XMLNS+COLON + NAME_SPACE2;
    static final String NSQ_BODY  		           = SOAP_ENV+COLON+BODY;
    static final String NSQ_ENCODING_STYLE  		           = SOAP_ENV+COLON+ENCODING_STYLE;
    static final String SCHEME_XSI_TYPE 		           = SCHEME_XSI + COLON + TYPE;
    static final String NS2_ARRAY                                   = NAME_SPACE2+":"+ ARRAY;
    static final String NS2_ARRAY_TYPE                              = NAME_SPACE2+":"+ ARRAY_TYPE;    
    static final String SAVE_SOAP_MSG 		           = "rpc_save_soap_message";
    /**
     * Computed by calling CmUtils.getPathLog when the interface is initialized, so it is not a
     * compile-time constant and stays fixed at whatever path that call returned then.
     */
    static final String m_logDir = CmUtils.getPathLog();    
    static final String REQ_FILE_NAME_PREFIX = "rpcRequest";
    static final String REPLY_FILE_NAME_PREFIX = "rpcReply";
    static final String CLIENTID = "clientId";
    /**
     * Parser states for CDSoapBody, numbered 1 to 7 from STATE_INIT; they serve as switch case
     * labels, so each must remain a distinct compile-time constant.
     */
    static final int STATE_INIT = 1;
    static final int STATE_TR_ID = STATE_INIT + 1;
    static final int STATE_ITEM = STATE_INIT + 2;
    static final int STATE_RETURN = STATE_INIT + 3;
    static final int STATE_FAULT_CODE = STATE_INIT + 4;
    static final int STATE_FAULT_STR = STATE_INIT + 5;    
    static final int STATE_CLIENT_ID = STATE_INIT + 6;    
    
    
    /**
     * Read from RpcMgr when the interface initializes, no later than the first CDSoapBody
     * construction since its client id field starts with this value; a body keeps it until a
     * clientId element supplies another.
     */
    static final long CLIENT_ID_NOT_INITIALIZED = RpcMgr.getMyClientId();
}
