package com.soltevo.contentdirector.CCManager.Workspace;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.Compact.CompactWorkspaceManager;
import com.soltevo.contentdirector.CCManager.Workspace.FileSystem.FileSystemWorkspaceManager;
import com.soltevo.contentdirector.CCManager.Workspace.Filer.FilerWorkspaceManager;

/**
 * WorkspaceManagerFactory
 * 
 * Used as a bridge to the implemented {@link IWorkspaceManager}s.  More suitable for the type of 
 * workspace management being asked for currently.
 */
public class WorkspaceManagerFactory
{
    /**
     * Uses the TaskContent information to determine what type of {@link IWorkspaceManager} is necessary for
     * completing the request.  This information is based on the source/shadow locations.
     * 
     * @param content The {@link TaskContent} that will be used to determine the workspacetype
     * @return {@link IWorkspaceManager} based on the source/shadow locations.
     */
    public static IWorkspaceManager getInstance(TaskContent content)
    {
        // Order matters: a source on a filer wins even when a full shadow is requested, and the
        // compact manager is the fallback. A new instance is returned on every call and the result
        // is never null.
        IWorkspaceManager wsm = null;
        if (content.srcOnFiler())
        {
            wsm = new FilerWorkspaceManager(content);
        }
        else if (content.maintainFullShadow())
        {
            wsm = new FileSystemWorkspaceManager(content);
        }
        else
        {
            wsm = new CompactWorkspaceManager(content);
        }
        
        return wsm;
    }
}
