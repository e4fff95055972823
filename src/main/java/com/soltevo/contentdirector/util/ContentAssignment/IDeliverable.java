/*
 * Describes a deliverable item by name, size, time, product and type, and lets callers delete it.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

public interface IDeliverable 
{
	public String              getShortName ();
	public String              getAbsoluteName ();
	public long                getSize ();
	/**
	 * CmdBuf leaves this abstract for its subclasses.
	 */
	public long                getCreateTime ();
	public long                getProductId ();
	public int     			   getType();
	public boolean             delete ();
	public byte[]              getBuffer ();

}
