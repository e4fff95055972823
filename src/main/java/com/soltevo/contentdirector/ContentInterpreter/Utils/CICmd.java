/*
 * Holds the values of one parsed command: strings for name, value, command type, source, two
 * destinations and a payload entry, a long size, and a DOM Document and Node. Each field is
 * written only through its setter and read through its getter, with no validation or derived
 * values. toString dumps every field except size.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class holds the values of a single parsed command.
 *
 *
 */
public class CICmd {
	/**
	 * Leaves every field at its declared default, so all references start null and size starts at
	 * -1.
	 */
	public CICmd(){ }
	
	/** Methods used to set the values of the members of the class.
	 */
    public void setName(String data)
    {
    	name = data;
    }
    
    public void setValue(String data)
    {
    	value = data;
    }
    
    public void setCommand(String data)
    {
        commandType = data;
    }
    
    /**
     * Stores the size as given, without a range check, so negative values are accepted.
     */
    public void setSize(long data)
    {
        size = data;
    }
    
    public void setSource(String data)
    {
        source = data;
    }
    
    public void setNtdest(String data)
    {
        ntdest = data;
    }
    
    public void setUxdest(String data)
    {
        uxdest = data;
    }
    
    public void setDocument(Document data)
    {
        doc = data;
    }
    
    /**
     * The node is kept in the fileprops field, which is the label toString prints for it.
     */
    public void setNode(Node data)
    {
        fileprops = data;
    }
    
    public void setPayloadEntry(String data)
    {
        plEntry = data;
    }
    
    /** Methods used to get the values of the members of the class.
	 */
    public String getName()
    {
    	return name;
    }
    
    public String getValue()
    {
    	return value;
    }
    
    public String getCommand()
    {
        return commandType;
    }
    
    public long getSize()
    {
        return size;
    }
    
    public String getSource()
    {
        return source;
    }
    
    public String getNtdest()
    {
        return ntdest;
    }
    
    public String getUxdest()
    {
        return uxdest;
    }
    
    public Document getDocument()
    {
        return doc;
    }
    
    public Node getNode()
    {
        return fileprops;
    }
    
    public String getPayloadEntry()
    {
        return plEntry;
    }

    public String toString()
    {
        // Each field goes on its own line, starting with CRLF and a tab; a null field prints as
        // "null", and the Document and Node print through their own toString.
        return new StringBuffer("CICmd {")
        .append("\r\n\t")
        .append("name = ")
        .append(name)
        .append("\r\n\t")
        .append("source = ")
        .append(source)
        .append("\r\n\t")
        .append("ntdest = ")
        .append(ntdest)
        .append("\r\n\t")
        .append("uxdest = ")
        .append(uxdest)
        .append("\r\n\t")
        .append("Document = ")
        .append(doc)
        .append("\r\n\t")
        .append("fileprops = ")
        .append(fileprops)
        .append("\r\n\t")
        .append("PayloadEntry = ")
        .append(plEntry)
        .append("\r\n\t")
        .append("Command = ")
        .append(commandType)
        .append("\r\n\t")
        .append("Value = ")
        .append(value)
        .append("\r\n}")
        .toString();
    }
    
    private String  name = null;
    private String  value = null;
    private String  commandType = null;
    /**
     * -1 is the initial size, so a caller cannot tell an explicit -1 from a size that was never
     * set.
     */
    private long    size = -1;
    private String  source = null;
    private String  ntdest = null;
    private String  uxdest = null;
    private Document doc = null;
    private Node    fileprops = null;
    private String  plEntry = null;
    
}
