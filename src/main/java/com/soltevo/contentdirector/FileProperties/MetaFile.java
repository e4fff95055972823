/*
 * Reads and writes an XML metadata file whose cdMetaFile root carries a source path and a MIME
 * Base64 hash, with child elements for file properties and NetCache policy values. An instance is
 * built either from a target file, whose native properties are read at once, or by parsing an
 * existing metadata file. The first way needs setHash and setNcPolicy before createMetafile writes
 * the file out. applyFileProperties writes the held native properties onto another file, and main
 * drives these steps from command-line flags for testing.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.Objects.Exceptions.CMErrorsException;
import org.apache.crimson.tree.XmlDocument;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.util.Base64;

public class MetaFile extends FileProperties
 {
  /**
   * Tag of the root element; the parsing constructor rejects any other root.
   */
  static final String METAFILE   = "cdMetaFile";
  /**
   * Name of the child element that holds the four NetCache policy attributes.
   */
  static final String NETCACHE_PROP   = "NetCacheProperties";


  /**
   * Attribute names on the root for the source specification and the Base64 text of the hash.
   */
  static final String SOURCE_PATH     = "sourceSpec" ;
  static final String HASH            = "hash" ;

  /**
   * Attribute names on the NetCacheProperties element, each holding a long written with
   * Long.toString.
   */
  static final String NETCACHE_EXPTIME         = "expTime";
  static final String NETCACHE_MAXAGE          = "maxAge";
  static final String NETCACHE_MINAGE          = "minAge";
  static final String NETCACHE_LOCKINTERVAL    = "lockInterval";


  /**
   * Source specification
   */
  String              m_SourceSpec   ;

  /**
   * Hash value identifying the metadata file and its target file
   */
  byte[]              m_Hash;

  /**
   * New data MF (to be completed with setHash(...), setNcPolicy(...))
   */
  public MetaFile( String delGtFullPath, String srcFile )
         throws CMErrorsException, DOMException
   {
    super( delGtFullPath );
    m_SourceSpec = srcFile;

    // The native properties of the target are read at once, so a missing or unreadable file fails
    // construction.
    m_FilePropertiesLocal = FilePropertiesOSSpecific.newInstance();
    final int iRet = m_FilePropertiesLocal.readFileProperties(m_FileName);
    // A nonzero return is a native error code; it is carried into the CMErrorsException together
    // with the native error text.
    if( iRet !=  0 )
     {
      m_NativeErrorText = m_FilePropertiesLocal.m_ErrorText;
      throw new CMErrorsException( iRet, getNativeErrorText() );
     }
   }

  /**
   * Reading MF from existing file.
   */
  public MetaFile( final String fileName )
        throws SAXException, IOException, ParserConfigurationException, FileNotFoundException
   {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance() ;
    DocumentBuilder        db  = dbf.newDocumentBuilder() ;
    // Every external entity, such as a referenced DTD, resolves to empty input, so parsing reads
    // nothing beyond the file itself.
    db.setEntityResolver( new EntityResolver()
     {
      public InputSource resolveEntity( String publicId, String systemId )
       {
        return new InputSource( new StringReader( "" ) );
       }
     } );

    final InputStream strm = new FileInputStream( fileName );
    final Document xmlDoc = db.parse( strm );

    final Element cWild = xmlDoc.getDocumentElement();
    // SyntaxErrorException is a DOMException, which is unchecked, so the throws clause need not
    // list it.
    if( !cWild.getTagName().equals( METAFILE ) )
      throw new SyntaxErrorException( DOMException.WRONG_DOCUMENT_ERR, " no cdMetaFile");

    final NodeList wildNodes = cWild.getChildNodes();
    // Whitespace text between tags counts as a child, so this rejects only a root with no content
    // at all.
    if( wildNodes.getLength() < 1)
      throw new SyntaxErrorException( DOMException.WRONG_DOCUMENT_ERR, "cdMetaFile has no children");


    int i;
    for (i=0; i < wildNodes.getLength(); i++)
     {
      Node node = wildNodes.item(i);
      final String nodeName = node.getNodeName();

      // Only element children are examined; text, comments and other node kinds fall through the
      // switch and are skipped. The two known elements may come in any order, and a repeated
      // NetCacheProperties element overwrites the values read before it.
      switch (node.getNodeType())
       {
        case Node.ELEMENT_NODE:
         if( nodeName.equals( "cdFileProperties" ))
         {
          parseXmlToLocal( xmlDoc, (Element) node );
         }
        else if( nodeName.equals( NETCACHE_PROP ))
         {
          parseNcXml( xmlDoc, (Element) node );
         }
        else
         throw new SyntaxErrorException( DOMException.WRONG_DOCUMENT_ERR, "cdMetaFile wrong element: " + nodeName );
        break;
       }
     }
    // Under DOM rules getAttribute returns an empty string, not null, for a missing attribute.
    m_SourceSpec = cWild.getAttribute( SOURCE_PATH );

    final String data = cWild.getAttribute( HASH );
    // The MIME decoder ignores the line breaks that the MIME encoder puts into long values.
    m_Hash = m_Decoder.decode( data );
   }

  public void createMetafile( final String fileName )
        throws IOException, ParserConfigurationException, FileNotFoundException
  {
    final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance() ;
    final DocumentBuilder        db  = dbf.newDocumentBuilder() ;

    final Document    xmlDoc = db.newDocument();
    final Element cWild = xmlDoc.createElement( METAFILE );
    xmlDoc.appendChild( cWild );

    // fillXml adds its content first, so the NetCache element is appended after it; the parsing
    // constructor accepts either order.
    fillXml( xmlDoc, cWild );
    createNcXml( xmlDoc, cWild );

    cWild.setAttribute( SOURCE_PATH, m_SourceSpec );
    // The MIME encoder splits output into lines of at most 76 characters, so a long hash attribute
    // may contain line breaks.
    final String base = m_Encoder.encodeToString( m_Hash );
    cWild.setAttribute( HASH, base);

    // The cast reaches Crimson's write method to serialize the tree, and try-with-resources closes
    // the stream even when writing fails.
    try( final FileOutputStream strm = new FileOutputStream( fileName ) )
     {
      ((XmlDocument)xmlDoc).write( strm );
     }
  }

  /**
   * @param  hash Hash value to be set. Must be unique for a metadata file and its
   * target.
   */
  public void setHash( final byte[] hash )
   {
    // Stores a copy, so later changes to the caller's array leave this hash alone; a null argument
    // throws NullPointerException.
    m_Hash = hash.clone();
   }

  /**
   * @return Hash value of the metadata file and its target file.
   */
  public byte[] getHash()
   {
    // Returns the stored array itself, not a copy, so changes made by the caller change this
    // object's hash.
    return m_Hash;
   }

  /**
   * @return false if not equal, true otherwise
   */
  public boolean compareHash( final byte[] mf2 )
   {
    // Two null arrays count as equal and skip the check. Otherwise a null on either side or a
    // length difference gives false, and then bytes are compared in order: {0,1,2,3} against
    // {0,1,2,4} fails at index 3.
    if( !(mf2==null && m_Hash==null) )
     {
      if( mf2==null || m_Hash==null || mf2.length != m_Hash.length )
       return false;
      for( int i=0; i < mf2.length; i++ )
       if( mf2[i] != m_Hash[i] )
          return false;
     }
    return true;
   }

  /**
   * @param  srcPath source path .
   */
  public void setSourceSpec( final String srcPath )
   {
    m_SourceSpec = srcPath;
   }

  /**
   * @return source path
   */
  public String getSourceSpec()
   {
    return m_SourceSpec;
   }

  /**
   * Applies all file attributes (excluding data) to the destination file
   */
  public void applyFileProperties( final String fName )
         throws CMErrorsException
   {
    // A nonzero native return becomes a CMErrorsException carrying the native error text.
    final int iRet = m_FilePropertiesLocal.writeFileProperties( fName );
    if( iRet != 0 )
     {
      m_NativeErrorText = m_FilePropertiesLocal.m_ErrorText;
      throw new CMErrorsException( iRet, getNativeErrorText());
     }
   }


  /**
     * Sets the NetCache policy values.
     */
    public void setNcPolicy( final long e, final long max, final long min, final long intv )
     {
      // Values are stored without checks and replace the -1 defaults.
      m_ExpTime = e;
      m_MaxAge = max;
      m_MinAge = min;
      m_LockInterval = intv;
     }
    public long getNcPolicyExpTime()              { return m_ExpTime; }
    public long getNcPolicyMaxAge()               { return m_MaxAge; }
    public long getNcPolicyMinAge()               { return m_MinAge; }
    public long getNcPolicyLockInterval()         { return m_LockInterval; }

  private void parseNcXml( final Document xmlDoc, final Element cWild )
   {
    // Each value is read from the element's attribute of the same name through the shared helper.
    m_ExpTime =     FilePropertiesOSSpecific.getAttributeLong( cWild, NETCACHE_EXPTIME );
    m_MaxAge =      FilePropertiesOSSpecific.getAttributeLong( cWild, NETCACHE_MAXAGE );
    m_MinAge =      FilePropertiesOSSpecific.getAttributeLong( cWild, NETCACHE_MINAGE );
    m_LockInterval = FilePropertiesOSSpecific.getAttributeLong( cWild, NETCACHE_LOCKINTERVAL );
   }
  private void createNcXml( final Document xmlDoc, final Element cWild )
   {
    // All four values are written as decimal strings, including any -1 defaults that were never
    // set.
    final Element ePol = xmlDoc.createElement( NETCACHE_PROP );
    cWild.appendChild( ePol );
    ePol.setAttribute( NETCACHE_EXPTIME, Long.toString( m_ExpTime ));
    ePol.setAttribute( NETCACHE_MAXAGE, Long.toString( m_MaxAge ));
    ePol.setAttribute( NETCACHE_MINAGE, Long.toString( m_MinAge ));
    ePol.setAttribute( NETCACHE_LOCKINTERVAL, Long.toString( m_LockInterval ));
   }

  private boolean compareNcProperties( final MetaFile origMf )
   {
    // True only when all four policy values match exactly.
    return     m_ExpTime == origMf.m_ExpTime
            && m_MaxAge  == origMf.m_MaxAge
            && m_MinAge  == origMf.m_MinAge
            && m_LockInterval == origMf.m_LockInterval;
   }

  /**
   * Policy values stay at -1 until setNcPolicy or a parsed NetCacheProperties element sets them.
   */
  long m_ExpTime = -1;
  long m_MaxAge = -1;
  long m_MinAge = -1;
  long m_LockInterval = -1;

  /**
   * One MIME Base64 codec pair shared by all instances; JDK encoders and decoders are thread-safe.
   */
  static Base64.Encoder m_Encoder = Base64.getMimeEncoder();
  static Base64.Decoder m_Decoder = Base64.getMimeDecoder();


  /**
   * Commands:
   * -data file source    read properties of file, set test hash and policy
   * -create metafile     write the current MF
   * -meta metafile       read and print a MF
   * -cmp metafile        compare the current MF with another
   * -apply file          apply the current MF properties to a file
   */
  public static void main( final String[] args )
   {
    try {
     MetaFile curMf = null;
     MetaFile curMf1 = null;
     // Each command consumes its own arguments by advancing i, so commands act left to right on
     // the current object. For '-data t s -create m', -data runs at i=0 and moves i to 2, the loop
     // step brings it to 3, and -create then writes args[4].
     for( int i=0; i<args.length; i++ )
      {
       final String cmd = args[i];

       if( cmd.equals("-data") )
        {
         System.out.println( cmd+" "+args[i+1]+" "+args[i+2] );
         curMf = new MetaFile( args[i+1], args[i+2] );
         i+=2;

         // init with some values
         byte[] mf_hash = { 0,1,2,3 };
         curMf.setHash( mf_hash );
         curMf.setNcPolicy( 1,2,3,4 );
        }

       else if( cmd.equals("-create") )
        {
         System.out.println( cmd+" "+args[i+1]);
         curMf.createMetafile( args[++i] );
        }

       else if( cmd.equals("-meta") )
        {
         System.out.println( cmd+" "+args[i+1]);
         // The parsed file replaces the current object, so later commands act on it.
         curMf = new MetaFile( args[++i] );
         byte[] hash = curMf.getHash();
         StringBuffer hs = new StringBuffer();
         // Each hash byte is printed as a signed decimal.
         for( int k=0; k<hash.length; k++)
           hs.append(" "+hash[k]);

         System.out.println( "source: "+curMf.getSourceSpec()
                           + ", hash: "+hs
                           +", NcPolicy: "+curMf.getNcPolicyExpTime()+" "
                                          +curMf.getNcPolicyMaxAge()+" "
                                          +curMf.getNcPolicyMinAge()+" "
                                          +curMf.getNcPolicyLockInterval()
                           );
        }

       else if( cmd.equals("-cmp"))
        {
         System.out.println( cmd+" "+args[i+1]);
         // The second file is parsed separately and compared with the current object's properties
         // and hash.
         curMf1 = new MetaFile( args[++i] );
         System.out.println( "MFs equal:"+curMf.compareFileProperties( curMf1 )
                             +", hashes: "+ curMf.compareHash( curMf1.getHash())
                          );
        }
       else if( cmd.equals("-apply"))
        {
         System.out.println( cmd+" "+args[i+1]);
         curMf.applyFileProperties( args[++i] );
        }
       else
        {
         // An unrecognised flag prints a message and stops processing of the remaining arguments.
         System.out.println( "Unknown cmd: "+cmd );
         break;
        }
      }

     }
   catch( Exception ex )
    {
     // Any failure, including an index error from a missing argument, ends the run with its
     // message and stack trace.
     System.out.println( ex.getLocalizedMessage() );
     ex.printStackTrace();
    }
   }
 }
