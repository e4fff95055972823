/*
 * Shared sizes; HASHSIZE equals the 16-byte MD5 digests that ContentAssignment checks.
 */
package com.soltevo.contentdirector.util.ContentAssignment;

public interface IContentAssignment
{
	public final int KEYSIZE = 8;
	public final int HASHSIZE = 16;
}
