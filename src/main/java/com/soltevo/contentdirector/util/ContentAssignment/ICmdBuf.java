/*
 * Supplies a command buffer's bytes as a stream, plus their length.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

import java.io.InputStream;

public interface ICmdBuf 
{
	public InputStream  getCmdInputStream ();
	
	public long getCmdLength ();

}
