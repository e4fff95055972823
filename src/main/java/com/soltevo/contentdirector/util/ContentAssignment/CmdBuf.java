package com.soltevo.contentdirector.util.ContentAssignment;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// This class is abstract and cannot be instantiated directly.  Call the constructor from a subclass.
public abstract class CmdBuf extends BaseAssgn implements IDeliverable, ICmdBuf
{
	// This is the prefix to the file that is created.  Used by subclasses to create the file name.
	protected static final String FILE_PREFIX = "CmdBuf";
	// Used by subclasses to create zip files.
	protected static final String ZIP_SUFFIX  = ".zip";

	private static final String                    NEWLINE = System.getProperty ( "line.separator" );

	// XML file encoding.
	private static final String  ENCODING      = "UTF8";
	private static final String  DOC_HEAD      = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String  CB_HEAD       = "<CmdBuf>";
	private static final String  CB_FOOT       = "</CmdBuf>";
	private static final String  DOC_TYPE =  "<?Content Director 2.0 Command Buffer?>" ;

	protected Document  doc;
	protected Element   root;

	private File                   cmdfile;

	private IComponentLogger       log;
	private FileOutputStream       fos;
	private OutputStreamWriter     osw;

	// Constructor called by subclasses
	public CmdBuf ( int type, short caType ) throws Exception
	{
		super ( type, caType );
		init   ();
	}

	// Constructor called by subclasses
	public CmdBuf ( File file ) throws Exception
	{
		super ( file );
		init   ();
	}

	private void init ()
	{
		cmdfile = null;
		log     = LogFactory.instance ().getComponentLog ( 20 );
	}

	public void create () throws Exception
	{
		createXml ();
	}

	public void close ()  throws Exception
	{
		// handle multiple calls to close
		if  ( osw != null )
		{
			closeXml  (); 
			osw = null;
			fos = null;
			doc = null;
			root = null;
		}
	}
	
	public File getCmdFile ()
	{
		return cmdfile;
	}
		
	public InputStream getCmdInputStream ()
	{
		FileInputStream is = null;
	
		if  ( cmdfile != null )
		{
			try
			{
				is = new FileInputStream ( cmdfile );
			}
			
			catch (Exception e) 
			{
				is = null;
			}
		}
		
		return is;
	}
	
	public long getCmdLength ()
	{
		long result = 0;
		
		if  ( cmdfile != null )
		{
			result = cmdfile.length ();
		}
		
		return result;
	}
	
	@Override
	protected void finalize () 
	{
		if  ( cmdfile != null )
		{
			if  ( cmdfile.exists () )
			{
				if  ( !cmdfile.delete () )
				{
					debugStr("Failed deleting file: " + cmdfile.getAbsolutePath () );
				}
			}
		}
	}
	
	// protected to allow subclasses to write to file.
	protected void write ( String s ) throws IOException 
	{
		if  ( osw == null )
		{
			throw new IOException ("OutputStreamWriter is null");
		}
		osw.write(s);
	}
	
	// Writes the closing tag and closes the file.
	private void closeXml () throws Exception 
	{
		write ( CB_FOOT );
		write ( NEWLINE );
		osw.flush ();
		osw.close ();
		fos.close ();
	}

	private void createXml () throws Exception
	{
		cmdfile = new File ( getFile().getAbsolutePath() + ".xml" );
		
		fos = new FileOutputStream     ( cmdfile );
		osw = new OutputStreamWriter   ( fos, ENCODING );
		doc = XmlUtils.createXmlDoc ();
		root = doc.createElement ( "CmdBuf" );
		doc.appendChild(root);

		// Header information for command buffer file type. (vs ZIP file type).
		write ( DOC_HEAD );
		write ( NEWLINE );
		write ( DOC_TYPE );
		write ( NEWLINE );
		write ( CB_HEAD  );
	}

	public abstract long getCreateTime ();
	
	
}
