package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.Objects.Exceptions.CMErrorsException;
import org.apache.crimson.tree.XmlDocument;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps the per-OS property reader for one file and moves its properties to and from XML under a
 * cdFileProperties element, converting between OS types when a remote element comes from a
 * different OS.
 */
public class FileProperties 
{
    protected FileProperties()
    {
    }

    public FileProperties(String fileName)
    {
        m_FileName=fileName;
    }

    /**
     * Create XML representation of this file's properties
     * and append it to the document
     * 
     * @param  document document to which the properties element is appended
     * @throws CMErrorsException if the file's properties can't be read
     * @throws DOMException
     */

    public void createXmlEx(Document document)
            throws CMErrorsException, DOMException
    {
        createXmlEx(document, document);
    }

    /**
     * Create XML representation of this file's properties
     * and append it to the given node
     * 
     * @param  document document used to create the elements
     * @param  node     node to which the properties element is appended
     * @throws CMErrorsException if the file's properties can't be read
     * @throws DOMException
     */

    public void createXmlEx(Document document, Node node)
            throws CMErrorsException, DOMException
    {
        int errorCode = createXml(document, node);
        if (errorCode != 0)
            throw new CMErrorsException(errorCode, getNativeErrorText());
    }

    /**
     * Create XML representation of this file's properties
     * and append it to the document
     * 
     * @param  document document to which the properties element is appended
     * @return error code on error or 0
     * @throws DOMException
     */

    public int createXml(Document document)
            throws DOMException
    {
        return createXml(document, document);
    }

    /**
     * Create XML representation of this file's properties
     * and append it to the given node
     * 
     * @param  document document used to create the elements
     * @param  node     node to which the properties element is appended
     * @return error code on error or 0
     * @throws DOMException
     */

    public int createXml(Document document, Node node)
            throws DOMException
    {
        // A fresh local instance is made on every call, so state from an earlier read, parse or
        // compare is dropped here.
        m_FilePropertiesLocal=FilePropertiesOSSpecific.newInstance();

        int ret = m_FilePropertiesLocal.readFileProperties(m_FileName);
        // The native error text is copied before the return code is checked, so it is also
        // refreshed on success.
        m_NativeErrorText=m_FilePropertiesLocal.m_ErrorText;
        if (ret !=0 )
            return ret;

        // Reached only when the read returned 0, so fillXml always sees a filled local instance.
        return fillXml(document, node);
    }

    /**
     * Precondition: m_FilePropertiesLocal must already be set by createXml, copyFileProperties or
     * parseXmlToLocal; otherwise this dereferences null. It always returns 0.
     */
    public int fillXml(Document document, Node node)
    {
        Element elem = document.createElement(FILE_PROP);
        Element filePropElem = m_FilePropertiesLocal.createXml(document);
        elem.appendChild(filePropElem);
        node.appendChild(elem);

        return 0;
    }

    /**
     * Read XML represenatation of file's properties
     * and set them on this file
     * 
     * @param  document XML document the element belongs to
     * @param  element  element containing the properties of a file
     *                  to be set for this file
     * @throws CMErrorsException if the properties can't be converted or written
     * @throws DOMException
     */

    public void readXmlEx(Document document, Element element)
            throws CMErrorsException, DOMException
    {
        int errorCode = readXml(document, element);
        if (errorCode != 0)
            throw new CMErrorsException(errorCode, getNativeErrorText());
    }

    /**
     * Read XML represenatation of file's properties
     * and set them on this file
     * 
     * @param  document XML document the element belongs to
     * @param  element  element containing the properties of a file
     *                  to be set for this file
     * @return error code on error or 0
     * @throws DOMException
     */

    public int readXml(Document document, Element element)
            throws DOMException
    {
        // Nothing is written to the file unless parsing and any OS conversion succeeded.
        int ret = parseXmlToLocal(document, element);
        if (ret == 0)
        {
            ret = m_FilePropertiesLocal.writeFileProperties(m_FileName);
            m_NativeErrorText = m_FilePropertiesLocal.m_ErrorText;
        }
        return ret;
    }

    /**
     * Fills m_FilePropertiesLocal from the XML without touching the file. Structural problems
     * throw SyntaxErrorException with code 4, while conversion failures come back as a nonzero
     * return.
     */
    public int parseXmlToLocal(Document document, Element element)
            throws DOMException
    {
        if (!element.getTagName().equals(FILE_PROP))
            throw new SyntaxErrorException((short) 4, 
                    " no "+FILE_PROP);
        NodeList nl = element.getChildNodes();
        if (nl.getLength() < 1)
            throw new SyntaxErrorException((short) 4, FILE_PROP+" has no children");

        /* Find the first child that is an element node */
        Element e = null;
        int i;
        for (i=0; i < nl.getLength(); i++)
        {
            if (nl.item(i).getNodeType() == Node.ELEMENT_NODE )
            {
                e=(Element)nl.item(i);
                break;
            }
        }
        if (e == null)
            throw new SyntaxErrorException((short) 4, FILE_PROP+" has no proper element");

        int remote_os;
        try
        {
            // An unknown OS tag name is expected to surface as a NullPointerException from the
            // lookup and is reported as a syntax error.
            remote_os=FilePropertiesOSSpecific.OS_TYPES.stringToInt(e.getTagName());
        }
        catch (NullPointerException ex)
        {
            throw new SyntaxErrorException((short) 4, "Wrong OS type");
        }

        m_FilePropertiesRemote=FilePropertiesOSSpecific.newInstance(remote_os);

        /* Fill the OS specific implementation */
        m_FilePropertiesRemote.readXml(document, e);

        int local_os=FilePropertiesOSSpecific.findOutOSType();

        /* convert ONLY IF needed */
        if (local_os == remote_os)
        {
            m_FilePropertiesLocal=m_FilePropertiesRemote;
        }
        else
        {
            m_FilePropertiesLocal=FilePropertiesOSSpecific.newInstance(local_os);
            // On failure m_FilePropertiesLocal is left holding the unconverted new instance, and
            // the error code is returned to the caller.
            int ret = m_FilePropertiesLocal.convertFileProperties(m_FilePropertiesRemote);
            if (ret != 0)
                return ret;
        }

        return 0;
    }

    /**
     * Copy file properties from other file to this file
     * 
     * @param  fileName name of the file whose properties are copied
     * @throws CMErrorsException if the properties can't be read or written
     */

    public void copyFilePropertiesEx(String fileName)
            throws CMErrorsException
    {
        int errorCode = copyFileProperties(fileName);
        if (errorCode != 0)
            throw new CMErrorsException(errorCode, getNativeErrorText());
    }

    /**
     * Copy file properties from other file to this file
     * 
     * @param  fileName name of the file whose properties are copied
     * @return error code on error or 0
     */

    public int copyFileProperties(String fileName)
    {
        // Properties read from fileName are written onto m_FileName, so this object's file is the
        // target, not the source.
        m_FilePropertiesLocal=FilePropertiesOSSpecific.newInstance();
        int ret = m_FilePropertiesLocal.readFileProperties(fileName);

        m_NativeErrorText=m_FilePropertiesLocal.m_ErrorText;
        if (ret !=0 )
            return ret;

        ret = m_FilePropertiesLocal.writeFileProperties(m_FileName);

        m_NativeErrorText=m_FilePropertiesLocal.m_ErrorText;
        return ret;
    }

    /**
     * Compare file properties
     * 
     * @param  fileName name of the file to which this file will be compared
     * @return true if files have the same properties, false otherwise
     * @throws CMErrorsException if the properties of either file can't be read
     */

    public boolean compareFileProperties(String fileName)
            throws CMErrorsException
    {
        int ret;

        m_FilePropertiesLocal=FilePropertiesOSSpecific.newInstance();

        ret = m_FilePropertiesLocal.readFileProperties(m_FileName);
        m_NativeErrorText=m_FilePropertiesLocal.m_ErrorText;
        if (ret !=0 )
            throw new CMErrorsException(ret, getNativeErrorText());

        // Both files are read by instances of the local OS type, so only same-OS property sets are
        // compared.
        m_FilePropertiesRemote=FilePropertiesOSSpecific.newInstance();
        ret = m_FilePropertiesRemote.readFileProperties(fileName);
        // On success this overwrites the text left by the first read with that of the second read.
        m_NativeErrorText=m_FilePropertiesRemote.m_ErrorText;
        if (ret !=0 )
            throw new CMErrorsException(ret, getNativeErrorText());

        return m_FilePropertiesLocal.compareFileProperties(m_FilePropertiesRemote);
    }

    /**
     * Compare file properties
     * 
     * @param  fileProp another FileProperties object
     * @return true if files have the same properties, false otherwise
     */

    public boolean compareFileProperties(FileProperties fileProp)
    {
        return m_FilePropertiesLocal.compareFileProperties(fileProp.m_FilePropertiesLocal);
    }

    /**
     * Retrieve the native last OS error text
     * 
     * @return Last native OS error text
     */

    public String getNativeErrorText()
    {
        return m_NativeErrorText;
    }

    /**
     * Make the file's properties settable
     * 
     * @throws CMErrorsException on native error
     */

    public void makeSettable()
            throws CMErrorsException
    {
        // Uses a temporary instance, so m_FilePropertiesLocal is left as it was.
        FilePropertiesOSSpecific fileProp=FilePropertiesOSSpecific.newInstance();

        int ret =fileProp.makeSettable(m_FileName);

        m_NativeErrorText = fileProp.m_ErrorText;

        if (ret !=0)
            throw new CMErrorsException(ret, getNativeErrorText());
    }

    /**
     * Starts empty so getNativeErrorText never returns null before the first native call.
     */
    String m_NativeErrorText ="";

    static final String FILE_PROP        ="cdFileProperties";

    FilePropertiesOSSpecific m_FilePropertiesLocal =null;
    FilePropertiesOSSpecific m_FilePropertiesRemote=null;

    String m_FileName;

    /**
     * The native library must be loaded before any native property call, so it is loaded once when
     * the class is initialised.
     */
    static 
    {
        System.loadLibrary("FileProp");
    }  

    /**
     * Manual test driver. "-c dst src" copies, "-cmp a b" compares, "-ms file" makes settable;
     * otherwise "src dst [out [in]]" writes src to XML and applies it to dst.
     */
    public static void main(String argv[])
    {
        if(argv[0].equals("-c"))
        {
            FileProperties c1=new FileProperties(argv[1]);
            debugStr("copy attrs "+argv[2]+" -> "+argv[1]+" : "+
                    c1.copyFileProperties(argv[2])+"("+c1.getNativeErrorText()+")");
        }
        else if(argv[0].equals("-cmp"))
        {
            FileProperties c1=new FileProperties(argv[1]);
            System.out.print("cmp attrs "+argv[2]+" and "+argv[1]+" : ");
            try
            {
                debugStr(c1.compareFileProperties(argv[2]) ? "true" : "false");
            }
            catch(CMErrorsException e)
            {
                debugStr(e.getMessage());
            }
        }
        else if(argv[0].equals("-ms"))
        {
            FileProperties c1=new FileProperties(argv[1]);
            try
            {
                debugStr("makeSettable("+argv[1]+"):");
                c1.makeSettable();
            }
            catch(CMErrorsException e)
            {
                debugStr(e.getMessage());
            }
        }
        else
        {
            FileProperties c1=new FileProperties(argv[0]);
            FileProperties c2=new FileProperties(argv[1]);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

            try
            {
                Document document = dbf.newDocumentBuilder().newDocument();

                debugStr(c1.createXml(document) + " (" + c1.m_NativeErrorText + ")");

                debugStr("after createXml");

                OutputStream os;

                try
                {
                    // A third argument sends the XML to that file; if opening it fails, output
                    // falls back to standard output.
                    if (argv.length > 2)
                        os = new FileOutputStream(argv[2]);
                    else
                        os = System.out;

                }
                catch (Exception e)
                {
                    debugStr("Exeption in creating output file for XmlDocument: " + e);
                    os = System.out;
                }

                debugStr("about to write the document ");
                try
                {
                    ((XmlDocument)document).write(os);
                }
                catch (Exception e)
                {
                    debugStr("Exeption in XmlDocument write: " + e);
                }

                try
                {
                    // Pauses for a key press so the written XML can be inspected or edited before
                    // it is read back.
                    System.in.read();
                }
                catch(Exception e) 
                {
                }

                FileInputStream is = null;

                try
                {
                    // Reads back from the fourth argument if given, else from the file just
                    // written; with only two arguments the in-memory document is reused.
                    if (argv.length > 3)
                        is = new FileInputStream(argv[3]);
                    else if (argv.length > 2)
                        is = new FileInputStream(argv[2]);
                }
                catch (Exception e)
                {
                }

                Document document2 = document;

                if (is != null)
                {
                    try
                    {
                        debugStr("about to parse document");

                        document2 = dbf.newDocumentBuilder().parse(is);
                    }
                    catch (Exception e)
                    {
                        debugStr("Exection in XmlDocument read: " + e);
                    }
                }

                debugStr("Printing parsed document");

                try
                {
                    ((XmlDocument)document2).write(System.out);
                }
                catch (Exception e)
                {
                    debugStr("Exeption in XmlDocument second write: " + e);
                }

                // The document element must be cdFileProperties, or parseXmlToLocal throws.
                debugStr(c2.readXml(document2, document2.getDocumentElement()) + " (" + c2.m_NativeErrorText + ")");

                try
                {
                    System.in.read(); 
                }
                catch(Exception e) 
                {
                }
            }
            catch (ParserConfigurationException pce)
            {
                debugStr("Exeption in XmlDocument create or read: " + pce);
            }
        }
    }

    /**
     * Does nothing, so every driver message is discarded.
     */
    protected static void debugStr(String out)
    {
    }
}
;
