/*
 * Command-line tool that points the ContentDirector web context in a server configuration XML file
 * at a new document base. main moves the original file aside as a .orig copy and parses that copy
 * into a DOM. It then edits or adds the Context element whose path is /ContentDirector and writes
 * the result back under the original name.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.util.Base.XmlUtils;
import org.apache.crimson.tree.XmlDocument;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class edits the ContentDirector Context element in a server.xml file.
 */
class ServerXmlEditor
{
  private Document doc;
  /**
   * Expects args[0] to be the XML path and args[1] the new docBase. Both are read before the
   * rename, so a missing argument is caught, the usage line is printed and the file stays
   * untouched.
   */
  public static void main (String[] args)
  {
    try {
      File ogfile = new File(args[0]);
      String newName = args[0] + ".orig";
      String docBase = args[1];
      File nfile = new File(newName);
      // Any earlier .orig file is removed so the rename can take its name; if either the delete or
      // the rename fails, an error is printed and main returns before parsing.
      if ( nfile.exists() ) { if ( !nfile.delete() ) { System.out.println("ERROR: cannot delete " + newName); return; } }
      if ( !ogfile.renameTo(nfile) ) { System.out.println("ERROR: cannot rename " + args[0] + " to " + newName); return; }
      ServerXmlEditor sxe = new ServerXmlEditor(newName);

      sxe.edit(docBase);
      sxe.save(args[0]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.out.println("\n\nusage: ServerXmlEditor path_to_xml_file new_assignment_folder");
    }
  }

  public ServerXmlEditor(String path) throws SAXException, ParserConfigurationException, IOException
  {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    DocumentBuilder db = dbf.newDocumentBuilder();
    doc = db.parse( new File(path) );
  }

  /**
   * If no matching Context exists, a new one with debug 0 and reloadable true is appended, but
   * only when exactly one ContextManager element is present. Otherwise an error is printed and
   * main still saves the document without the new element.
   */
  void edit(String docBase)
  {
    NodeList list = doc.getElementsByTagName("Context");
    Node contentDirector = getContentDirectorElement(list);

    if (contentDirector == null)
    {
        System.out.println("Did not find node, creating a new one");
        Element e = doc.createElement("Context");
        e.setAttribute("path","/ContentDirector");
        e.setAttribute("docBase",docBase);
        e.setAttribute("debug","0");
        e.setAttribute("reloadable","true");
        NodeList cmp = doc.getElementsByTagName("ContextManager");
        if ( cmp.getLength() != 1 ) System.out.println("ERROR: did not find 1 ContextManager Element!");
        else cmp.item(0).appendChild(e);
    }
    else
    {
      NamedNodeMap attributes = contentDirector.getAttributes();
      Node node  = attributes.getNamedItem("docBase");
      System.out.println("Found node, docBase is: " + node.getNodeValue());
      // Only the docBase value is replaced; the element's other attributes stay as they were.
      node.setNodeValue( docBase );
    }
  }

  void save(String path) throws IOException
  {
    // The cast requires that the parser in use produce an org.apache.crimson.tree.XmlDocument; any other
    // DOM implementation throws ClassCastException.
    XmlUtils.writeXml((XmlDocument)doc, new File(path), true);
  }


  /**
   * Returns the first Context whose path attribute is exactly "/ContentDirector", or null when
   * none matches; elements without a path attribute are skipped.
   */
  private Node getContentDirectorElement( NodeList list )
  {
    Node result = null;
    int numItems = list.getLength();
    for ( int i = 0; i < numItems; i++ )
    {
      Node node = list.item(i);
      NamedNodeMap attributes = node.getAttributes();
      Node path = attributes.getNamedItem("path");
      if ( path != null && path.getNodeValue().equals("/ContentDirector"))
      {
        result = node;
        break;
      }
    }
    return result;
  }}
