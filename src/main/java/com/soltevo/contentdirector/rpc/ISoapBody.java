/*
 * SOAP body built through SAX callbacks for start tags, character data and end tags, which then
 * exposes the parsed service arguments, the message id, the request flag and the client id.
 */
package com.soltevo.contentdirector.rpc;

import java.io.Serializable;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public interface ISoapBody extends Constants {
    public boolean isInitialized();
    public Serializable[] getServiceArgs();
    public void startElement(String name, AttributeList atts) throws SAXException;

  public void characters(char[] ch, int start, int length) throws SAXException;

  public void endElement(String name) throws SAXException;
  int getId();
  boolean isRequest();
  long getClientId();

}
