/*
 * A plain pair of public fields holding a directory and a long value named mod.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import java.io.File;

final class DirInfo
{
	public long 	mod;
	public File		dir;
}
