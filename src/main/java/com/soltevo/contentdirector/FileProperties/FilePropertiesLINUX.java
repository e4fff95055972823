/*
 * Linux handler for file properties: the constructor sets m_FileProp to its own name, and every
 * override of reading, writing, building XML and parsing XML passes the call unchanged to the UNIX
 * parent.
 */
package com.soltevo.contentdirector.FileProperties;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class FilePropertiesLINUX extends FilePropertiesUNIX
{
    FilePropertiesLINUX()
    {
        m_FileProp="FilePropertiesLINUX";
    }

    int readFileProperties(String fileName)
    {
        return super.readFileProperties(fileName);
    }

    int writeFileProperties(String fileName)
    {
        return super.writeFileProperties(fileName);
    }

    Element createXml(Document document)
            throws DOMException
    {
        return super.createXml(document);
    }

    void  readXml(Document document,Element element)
            throws DOMException
    {
        super.readXml(document, element);
    }

}
;
