/*
 * Holds the element names and encoding constants used in the XML command files, plus helpers to
 * create an empty DOM Document and to serialize a Crimson XmlDocument. Every writeXml overload
 * opens or accepts a FileOutputStream and passes it to the stream version. That version wraps the
 * stream in a UTF8 writer, writes the document and closes both writer and stream in a finally
 * block, so they are closed even when writing throws.
 */
package com.soltevo.contentdirector.util.Base;

import org.apache.crimson.tree.XmlDocument;
import org.apache.crimson.tree.XmlWriteContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * <b>XmlUtils
 * Object: contains the String constants used in the publish xml files.</b>
 **/

public class XmlUtils
{
    // filename constants -- used as filename suffix
    public static final String XML_EXT = ".xml";

    //Encoding is used when writing files, so internal (java-referring)
    // names are used...
    public static final String XML_ENC = "UTF8";
    // ...Otherwise use external name "UTF-8"
    public static final String XML_ENC_STRING = "UTF-8";
    /**
     * Expands to the XML declaration naming UTF-8, e.g. <?xml version="1.0" encoding="UTF-8"?>,
     * ready to prepend to hand-built XML text.
     */
    public static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\""+XML_ENC_STRING+"\"?>";

    // element tags
    public static final String CMDBUF      = "CmdBuf";
    /**
     * Each tag below is a plain string literal, so any code that reads these documents must match
     * on the same values, and changing one changes the file format.
     */
    public static final String PUBLISHCMD  = "cdPublishCmd";
    public static final String CONFIGCMD   = "cdConfigCmd";
    public static final String NODATA      = "cdNoData";
    public static final String CMDTYPE     = "cdCmdType";
    public static final String MAPPING     = "cdMapping";
    public static final String CREATEDIR   = "cdCreateDir";
    public static final String REMOVEDIR   = "cdRemoveDir";
    public static final String ADDFILE     = "cdAddFile";
    public static final String REMOVEFILE  = "cdRemoveFile";
    public static final String PREFETCHFILE      = "cdPrefetchFile";

    /**
     * The element text is cdActiveNewSoftware, which differs from the constant's name, so matching
     * must use the value, not the name.
     */
    public static final String ACTIVATESOFTWARE  = "cdActiveNewSoftware";

    public static final String NEWSOFTWARE       = "cdAddNewSoftware";
    public static final String SETPROPERTY       = "cdSetProperty";
    public static final String DELETEPROPERTY    = "cdDeleteProperty";
    public static final String SETREGISTRY       = "cdSetRegistry";
    public static final String DELETEREGISTRY    = "cdDeleteRegistry";
    public static final String PROPERTYKEY       = "cdPropertyKey";
    public static final String PROPERTYVALUE     = "cdPropertyValue";

    public static final String ADDNEWLIB         = "cdAddNewLib";
    public static final String EXECUTECMD        = "cdExecuteCMD";

    public static final String SUBMITNCSOFTWARE  = "cdSubmitNCSoftware";
    public static final String INSTALLNCSOFTWARE = "cdInstallNCSoftware";
    public static final String SUBMITNCKERNEL    = "cdSubmitNCKernel";

    public static final String INSTALLNCKERNEL   = "cdInstallNCKernel";

    public static final String UPGRADECREATEFILE = "cdUpgradeCreateFile";
    public static final String RESTARTCDASERVICE = "cdRestartCDAService";

    public static final String SOURCE      = "cdSource";
    public static final String NTDEST      = "cdNtdest";
    public static final String UXDEST      = "cdUxdest";
    public static final String NAME        = "cdName";
    public static final String MAPDIRECTIVE = "cdMapDirective";

    public static final String ENTRY       = "cdPayloadEntry";
    public static final String DELTA       = "cdIsDelta";
    public static final String MODTIME     = "cdModTime";

    public static final String URL         = "cdUrl";
    public static final String MIMETYPE    = "cdMimeType";


    public static final String ADDPROXY = "cdAddProxy";
    public static final String DELETEPROXY = "cdDeleteProxy";
    public static final String MODIFYPROXY = "cdModifyProxy";
     public static final String MIMETYPES = "cdMimeTypes";
     public static final String MIMEREVID  = "cdMimeRevision";
     public static final String CACHEIP = "cdCacheIP";
     public static final String CACHETYPE = "cdCacheType";
     public static final String CACHEUSESSL = "cdCacheSSL";
     public static final String CACHEHEXAUTH = "cdCacheHexAuth";
     public static final String CACHEPORT = "cdCachePort";

     public static final String FILEPROP = "cdFileProperties";
    public static final String METAFILE = "cdMetaFile";


  /**
   * <b>createXmlDoc</b> Factory for Document object representing XML data
   * @return  the Document used to build the DOM tree representing the XML payload.
   *
   **/
    public static Document createXmlDoc()
        throws ParserConfigurationException
    {
        // A new factory is obtained on each call from the default JAXP implementation, and the
        // returned Document has no root element yet, so callers must append one.
        DocumentBuilderFactory dbFactory =
            DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = dbFactory.newDocumentBuilder();
        return builder.newDocument();
    }

  /**
   * Writes the given Sun XmlDocument in UTF-8 to a file or stream, closing
   * the stream afterwards.
   **/
    public static void writeXml(XmlDocument oXml,File xmlf)
        throws IOException
    {
       // The FileOutputStream created here creates or truncates the file, and closing it is left
       // to the stream overload.
       writeXml(oXml,new FileOutputStream(xmlf),false);
    }
    public static void writeXml(XmlDocument oXml,File xmlf,boolean isSunXml)
        throws IOException
    {
       writeXml(oXml,new FileOutputStream(xmlf),isSunXml);
    }
    /**
     * String paths behave like the File overloads, and a path that cannot be opened fails with
     * FileNotFoundException before anything is written.
     */
    public static void writeXml(XmlDocument oXml,String xmlf)
        throws IOException
    {
       writeXml(oXml,new FileOutputStream(xmlf),false);
    }
    public static void writeXml(XmlDocument oXml,String xmlf,boolean isSunXml)
        throws IOException
    {
       writeXml(oXml,new FileOutputStream(xmlf),isSunXml);
    }
    /**
     * A stream passed in is owned by this call from then on, because it is closed once writing
     * ends.
     */
    public static void writeXml(XmlDocument oXml,FileOutputStream os)
        throws IOException
    {
       writeXml(oXml,os,false);
    }
    public static void writeXml(XmlDocument oXml,FileOutputStream os,boolean isSunXml)
        throws IOException
    {
       OutputStreamWriter fOut=null;
       // UTF8 is the Java charset name, and an unknown name would throw
       // UnsupportedEncodingException, which is an IOException.
       fOut = new OutputStreamWriter(os,XmlUtils.XML_ENC);

       XmlWriteContext ctx1 = new  XmlWriteContext(fOut);
       try {
           // isSunXml selects the document's own write(Writer) routine; otherwise output goes
           // through writeXml with the context that wraps the same writer.
           if(isSunXml)oXml.write(fOut);
           else oXml.writeXml(ctx1);
       }finally {
       // The writer is closed first so its buffered bytes are flushed into os before the stream
       // itself shuts.
       fOut.close();
       os.close();
       }
    }


}
