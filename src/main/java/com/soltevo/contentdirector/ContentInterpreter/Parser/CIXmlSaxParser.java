package com.soltevo.contentdirector.ContentInterpreter.Parser;

import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.util.Base.XmlUtils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a command buffer file (CmdBuf XML) with SAX and drives a processor: initializeCIP, one
 * call per command (cdPublishCmd to processPublishCmd, cdConfigCmd to processConfigCmd, other
 * elements such as cdNoData are skipped), then finalizeCIP. Each command element is built as a
 * small DOM element; its cdFileProperties child is handed on as the command's node.
 */
public class CIXmlSaxParser extends DefaultHandler
{
    /**
     * This state is reset at the start of each parse, so one instance can run only one parse at a
     * time.
     */
    private CIProcessorBase m_processor;
    private Document        m_doc;
    private Element         m_current;
    private int             m_depth;

    public CIXmlSaxParser()
    {
    }

    public void parse(String file, CIProcessorBase processor) throws IOException
    {
        m_processor = processor;
        m_current = null;
        m_depth = 0;
        // Once initializeCIP has returned, finalizeCIP always runs in the finally block, even when
        // parsing fails partway.
        processor.initializeCIP();
        try
        {
            m_doc = XmlUtils.createXmlDoc();
            // Command elements are created by this document but never attached to the root. The
            // root only stands as the document element.
            m_doc.appendChild(m_doc.createElement(XmlUtils.CMDBUF));
            SAXParserFactory.newInstance().newSAXParser().parse(new File(file), this);
        }
        catch (SAXException e)
        {
            // endElement wraps a processor's IOException in a SAXException. Unwrapping it here
            // hands the caller the processor's own exception.
            if (e.getException() instanceof IOException)
                throw (IOException)e.getException();
            throw new IOException("Command buffer " + file + " : " + e);
        }
        catch (javax.xml.parsers.ParserConfigurationException e)
        {
            throw new IOException(e.toString());
        }
        finally
        {
            processor.finalizeCIP();
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attrs)
    {
        // Depth 1 is the root and is skipped. Depth 2 starts a command. Deeper elements are
        // appended to the enclosing element.
        m_depth++;
        if (m_depth < 2)
            return;
        Element e = m_doc.createElement(qName);
        for (int i = 0; i < attrs.getLength(); i++)
            e.setAttribute(attrs.getQName(i), attrs.getValue(i));
        if (m_current != null)
            m_current.appendChild(e);
        m_current = e;
    }

    public void characters(char[] ch, int start, int length)
    {
        // Text outside any command, such as whitespace between commands, is dropped. SAX may split
        // one run of text across several calls, so dispatch joins the pieces.
        if (m_current != null)
            m_current.appendChild(m_doc.createTextNode(new String(ch, start, length)));
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        m_depth--;
        if (m_current == null)
            return;
        Node parent = m_current.getParentNode();
        // After the decrement, depth above 1 means a nested element closed. Depth 1 means a
        // command element closed.
        if (m_depth > 1)
        {
            m_current = (Element)parent;
            return;
        }
        Element cmdElem = m_current;
        // Clearing this before dispatch means the next command starts fresh even if dispatch
        // throws.
        m_current = null;
        try
        {
            dispatch(cmdElem);
        }
        catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    private void dispatch(Element e) throws IOException
    {
        String tag = e.getTagName();
        boolean publish = tag.equals(XmlUtils.PUBLISHCMD);
        if (!publish && !tag.equals(XmlUtils.CONFIGCMD))
            return;

        CICmd cmd = new CICmd();
        cmd.setCommand(attr(e, XmlUtils.CMDTYPE));
        // a property command names its key and value in their own attributes
        cmd.setName(e.hasAttribute(XmlUtils.NAME) ? attr(e, XmlUtils.NAME) : attr(e, XmlUtils.PROPERTYKEY));
        cmd.setSource(attr(e, XmlUtils.SOURCE));
        cmd.setNtdest(attr(e, XmlUtils.NTDEST));
        cmd.setUxdest(attr(e, XmlUtils.UXDEST));
        cmd.setPayloadEntry(attr(e, XmlUtils.ENTRY));
        StringBuffer text = new StringBuffer();
        Element props = null;
        NodeList nl = e.getChildNodes();
        // Only direct text children form the value. Only the first cdFileProperties child is kept.
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.TEXT_NODE)
                text.append(n.getNodeValue());
            else if (props == null && n.getNodeType() == Node.ELEMENT_NODE
                     && ((Element)n).getTagName().equals(XmlUtils.FILEPROP))
                props = (Element)n;
        }
        // Whitespace is trimmed, so "  abc \n" gives "abc". The value attribute, if present,
        // replaces the text even when it is empty, and an empty result becomes null.
        String value = text.toString().trim();
        if (e.hasAttribute(XmlUtils.PROPERTYVALUE))
            value = attr(e, XmlUtils.PROPERTYVALUE);
        cmd.setValue(value.length() == 0 ? null : value);
        // Every command shares this one document.
        cmd.setDocument(m_doc);
        cmd.setNode(props);

        if (publish)
            m_processor.processPublishCmd(cmd);
        else
            m_processor.processConfigCmd(cmd);
    }

    private static String attr(Element e, String name)
    {
        // DOM returns "" for a missing attribute, so absent and empty are told apart here by
        // returning null.
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }
}
