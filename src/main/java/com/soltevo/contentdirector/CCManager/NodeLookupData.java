package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

/**
 * NodeLookupData is a wrapper class to hold information to resolve a node:
 * its persistent cluster ID, and optionally its address and network segment name.
 */
public class NodeLookupData
{
	/**
	 * The id array is kept by reference, not copied; toString shows it in hex.
	 */
	private byte[] id;
	private InetAddress addr;
	private String netseg;
	/**
	 * Shown for any field that is null, so partial lookups still print all three slots.
	 */
	private static final String NO_DATA = "<null>";

	public NodeLookupData( byte[] cid)
	{
		id = cid;
		addr = null;
		netseg = null;
	}

	public NodeLookupData( byte[] cid, InetAddress myAddr, String seg)
	{
		id = cid;
		addr = myAddr;
		netseg = seg;
	}
	
	public byte[] getId()
	{ return id; }

	public InetAddress getAddr()
	{ return addr; }

	public String getNetSeg()
	{ return netseg; }

	/**
	 * Any failure while building the text returns the exception message instead of throwing.
	 */
	public String toString() 
	{
		String str = null;
		try
		{
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			PrintStream out = new PrintStream( buff);
			
			out.print( "NodeLookupData {");
			
			if( id == null)
				out.print( NO_DATA);
			else
				out.print( ByteUtils.bytesToHex( id));
			
			out.print( ",");
			if( addr == null)
				out.print( NO_DATA);
			else
				out.print( addr.getHostAddress());
			
			out.print( ",");
			if( netseg == null)
				out.print( NO_DATA);
			else
				out.print( netseg);
			out.print( "}");
			
			// The stream is closed first so that all printed text is flushed before the buffer is
			// read.
			out.close();
			buff.close();
			str = buff.toString();
		}
		catch( Exception ex)
		{ str = ex.getMessage(); }
		return str;
	} //end of toString
	
} //end of class NodeLookupData
