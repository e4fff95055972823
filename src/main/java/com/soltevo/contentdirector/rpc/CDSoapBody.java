/*
 * Collects the contents of one SOAP body from SAX-style callbacks, in one of three modes fixed at
 * construction: request, reply or fault. startElement picks a parse state from the tag name,
 * characters stores the text for that state, and endElement turns a finished item or return value
 * into a Serializable and appends it. The state field is the only link between the three
 * callbacks, so they must arrive in document order for a single body. getServiceArgs then hands
 * back the collected arguments or the fault pair.
 */
package com.soltevo.contentdirector.rpc;

import java.io.Serializable;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

class CDSoapBody implements ISoapBody {
	/**
	 * Index 0 holds the fault code and index 1 the fault string; in fault mode getServiceArgs
	 * returns this pair, with null in any slot whose element was not seen.
	 */
	private String m_fault[] = new String[2];
	/**
	 * Starts at 1, the value of STATE_INIT.
	 */
	private int m_state = 1;
	/**
	 * Buffers an item's text across several characters calls, since a parser may split one text
	 * node into chunks; it is set back to null after each item is converted.
	 */
	private StringBuffer m_itemStr = null;
	private long m_clientId = Constants.CLIENT_ID_NOT_INITIALIZED;
	Serializable m_args[];
	int m_mode;
	int m_id;
	/**
	 * Count of filled slots in m_args, which is also the index the next value goes into.
	 */
	short m_argCount = 0;
	static final short cd_arg_type_pos 	 = 1;
	static final short cd_arg_type_type_pos	 = 2;
	static final ISerializer m_ser = Serializer.getInstance();

	public CDSoapBody(int mode){
		m_mode = mode;
	}
	public boolean isRequest(){
		return(m_mode == Constants.REQUEST_ID);
	}
	public boolean isFault(){
		return(m_mode == Constants.FAULT_ID);
	}	
	public long getClientId(){
		return(m_clientId);
	}
	public String toString(){
		Serializable args[] = getServiceArgs();
		String retStr = "Type: "+m_mode+"transaction ID: "+m_id+" client id "+m_clientId+Constants.CRLF;
		if(args != null){
			for(int i = 0;i<args.length;i++){
				retStr += Constants.CRLF+"\tobj["+i+"] ";
				if(args[i] != null){
					retStr += args[i];
				}else{
					retStr += " is null";
				}
			}
		}
		return(retStr);
	}
	
	public int getId(){
		return(m_id);
	}

	public boolean isInitialized(){
		// True only once every slot allocated from the declared size is filled; an obj declared as
		// xsd:PDO[4] needs four ended items, and a reply needs its one return value.
		if((m_args != null) && (m_args.length == m_argCount)){
			return (true);
		}
		return(false);
	}
	public void endElement(String tagName) throws SAXException{

		if((m_state == Constants.STATE_ITEM && m_mode == Constants.REQUEST_ID) ||
		   (m_state == Constants.STATE_RETURN && m_mode == Constants.REPLY_ID) ){
    		// The buffered text goes whole to the shared serializer, and returning to INIT makes
    		// later end tags do nothing.
    		Serializable ser = m_ser.XMLTojava(m_itemStr.toString());
    		m_args[m_argCount++] = ser;
    		m_state = Constants.STATE_INIT;	
    		m_itemStr = null;
    		return;
	    }
	}
	public void characters(char[] cha, int start, int length) throws SAXException{
		switch(m_state){
			case Constants.STATE_TR_ID:{
				// A non-numeric transaction id throws NumberFormatException rather than
				// SAXException.
				m_id = Integer.parseInt(new String(cha,start,length));
				m_state = Constants.STATE_INIT;
				return;
			}
			case Constants.STATE_ITEM:
			case Constants.STATE_RETURN:{
				if(m_mode == Constants.REQUEST_ID || m_mode == Constants.REPLY_ID ){
					if(m_itemStr == null){
						m_itemStr = new StringBuffer();
					}
					m_itemStr.append(cha,start,length);
					return;
				}
				// any other mode falls through to the fault code handling
			}
			case Constants.STATE_FAULT_CODE:{
				if(m_mode == Constants.FAULT_ID){
					m_fault[0] = new String(cha,start,length);
				}
				m_state = Constants.STATE_INIT;;
				return;
			}
			case Constants.STATE_FAULT_STR:{
				if(m_mode == Constants.FAULT_ID){
					m_fault[1] = new String(cha,start,length);
				}
				m_state = Constants.STATE_INIT;
				return;				
			}
			case Constants.STATE_CLIENT_ID:{
				m_clientId = Long.parseLong(new String(cha,start,length));
				m_state = Constants.STATE_INIT;
				return;
			}
			case Constants.STATE_INIT:{
				m_state = Constants.STATE_INIT;
				return;
			}
		}
	}
	public void startElement(String tagName, AttributeList attr) throws SAXException{
		// Every start tag resets the state first, so text inside an unrecognised tag is dropped by
		// characters.
		m_state = Constants.STATE_INIT;
		if(tagName.equals(Constants.TRANSACTION_ID)){
			m_state = Constants.STATE_TR_ID;
			return;
		}else if(tagName.equals(Constants.CLIENTID)){
			m_state = Constants.STATE_CLIENT_ID;
			return;
		}
		if(m_mode == Constants.REQUEST_ID){
			//should be array
			if(m_args == null && tagName.equals( Constants.CD_SOAP_METHOD_ARG_NAME ) ){
				String typeStr = attr.getValue(cd_arg_type_pos);
				if(typeStr == null || !typeStr.equals(Constants.CD_SOAP_ARG_TYPE_QUALIFIED_NAME)){
					throw new SAXException("type not suppoted. expecting "+Constants.CD_SOAP_ARG_TYPE_QUALIFIED_NAME);
				}
				typeStr = attr.getValue(cd_arg_type_type_pos);
				if(typeStr == null || !typeStr.startsWith(Constants.SCHEME_XSD_PDO)){
					throw new SAXException("type not suppoted. expecting "+Constants.SCHEME_XSD_PDO);
				}
				// Cuts the size out of the bracketed type: for "xsd:PDO[5]" it skips the 7
				// characters of xsd:PDO plus 1 for the open bracket, drops the closing bracket,
				// parses "5" and allocates five slots.
				int size = Integer.parseInt(typeStr.substring(Constants.SCHEME_XSD_PDO.length()+Constants.OPEN.length(),typeStr.length() - Constants.CLOSE.length()));
				m_args = new Serializable[size];
				return;
			}else if(tagName.equals( Constants.ITEM )){
				String typeStr = attr.getValue(0);
				// An item with no attribute at position 0 is accepted; one with any other type is
				// rejected.
				if(typeStr != null &&!typeStr.equals(Constants.SCHEME_XSD_PDO)){
					throw new SAXException("found "+attr.getValue(0)+" expecting "+Constants.SCHEME_XSD_PDO);					
				}
				m_state = Constants.STATE_ITEM;
			}
			
		}else if(m_mode == Constants.REPLY_ID && tagName.equals( Constants.RETURN )){
			String typeStr = attr.getValue(0);
			if(typeStr != null && !typeStr.equals(Constants.SCHEME_XSD_PDO)){
				throw new SAXException("found "+attr.getValue(0)+" expecting "+Constants.SCHEME_XSD_PDO);							
			}
			// A reply carries exactly one return value, so the array is sized 1 whenever a return
			// tag starts.
			m_args = new Serializable[1];
			m_state = Constants.STATE_RETURN;
		}else if(m_mode == Constants.FAULT_ID){
			if(tagName.equals( Constants.FAULT_CODE )){
				m_state = Constants.STATE_FAULT_CODE;
			}else if(tagName.equals( Constants.FAULT_STRING )){
				m_state = Constants.STATE_FAULT_STR;
				m_state = Constants.STATE_FAULT_STR;
			}
		}
	}
	
	public Serializable[] getServiceArgs(){
		if(m_mode == Constants.FAULT_ID){
			return(m_fault);
		}else{
			return(m_args);
		}
	}
}
