/*
 * Receives the changes FileListProcessor finds. Deletions carry only relative paths, while
 * additions and updates also carry the source path; any method may throw to end the walk.
 */
package com.soltevo.contentdirector.CCManager.Workspace.Filer;

public interface IFileListProcessor
{
	void addNewDirectory( String sLiveDir, String sRelativeDir )
			throws Exception;
	void addNewFile( String sLivePath, String sRelativePathP )
			throws Exception;
	void deleteDirectory( String sRelativeDir )
			throws Exception;
	void deleteFile( String sRelativePath )
			throws Exception;
	void addUpdateFile( String sLivePath,
						String sRelativePath )
				throws Exception;
	void checkForAbort()
			 throws Exception;
}
