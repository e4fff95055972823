/*
 * Mirrors published commands onto a shadow copy of the working tree. onProcessPublishCmd routes
 * each command by name to a handler: additions copy the working file into its shadow location
 * through updateFile, and removals delete the shadow file or directory. When the task keeps a
 * rollback directory, an existing shadow file is first copied into it. cdMapDirective is skipped
 * without a trace, and any other unknown command is only traced. Each created directory records
 * its working directory's modification time on dirstack, and finalizeCIP applies those times once
 * all commands have run.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ShadowProcessor
  extends BaseProcessor
  implements CIProcessorBase
{
  /**
   * Holds one DirInfo per createDir call; finalizeCIP empties it and applies the times, so
   * directories are restored in reverse order of creation.
   */
  Stack dirstack = new Stack();
  
  private static final boolean VERBOSE_DEBUGGING = true;
  
  ShadowProcessor(FileSystemWorkspaceManager wsmgr, TaskContent task) throws Exception
  {
    super(wsmgr, task);
  }
  
  protected void onProcessPublishCmd(CICmd cmd)
    throws IOException
  {
    if (cmd.getCommand().equals("cdAddFile"))
    {
      addFile(cmd);
    }
    else if (cmd.getCommand().equals("cdRemoveFile"))
    {
      removeFile(cmd);
    }
    else if (cmd.getCommand().equals("cdCreateDir"))
    {
      createDir(cmd);
    }
    else if (cmd.getCommand().equals("cdRemoveDir"))
    {
      removeDir(cmd);
    }
    else if (!cmd.getCommand().equals("cdMapDirective"))
    {
      if (WorkspaceUtils.traceWarning()) {
        WorkspaceUtils.traceWarning("processPublishCommand() unexpected command: " + cmd.getCommand());
      }
    }
  }
  
  public void finalizeCIP()
  {
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("finalizeCIP() dirStack size: " + this.dirstack.size());
    }
    // Restore directory timestamps that were changed while their contents were processed
    while (!this.dirstack.empty())
    {
      DirInfo info = (DirInfo)this.dirstack.pop();
      info.dir.setLastModified(info.mod);
      if (WorkspaceUtils.traceDebug()) {
        WorkspaceUtils.traceDebug("finalizeCIP() " + info.dir + " -> " + new Date(info.mod));
      }
    }
  }
  
  public void removeDir(CICmd cmd)
    throws IOException
  {
    File sdir = this.wsmgr.getShadowFile(cmd.getName());
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("ShadowProcessor removing dir: " + sdir.getAbsolutePath());
    }
    CMFile.delete(sdir.getAbsolutePath());
  }
  
  public void createDir(CICmd cmd)
    throws IOException
  {
    File wdir = this.wsmgr.getWorkingFile(cmd.getName());
    File sdir = this.wsmgr.getShadowFile(cmd.getName());
    
    String sDirPath = sdir.getAbsolutePath();
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("ShadowProcessor adding dir: " + sDirPath);
    }
    // A plain file at the shadow path would make mkdirs fail, so it is deleted first, and the
    // method aborts with an IOException if that delete fails.
    if ((sdir.exists()) && (!sdir.isDirectory()))
    {
      if (WorkspaceUtils.traceInfo()) {
        WorkspaceUtils.traceInfo("[" + sDirPath + "] exists as a non-directory.");
      }
      boolean deleted = CMFile.delete(sDirPath);
      if (!deleted)
      {
        String err = "Failed to delete file [" + sDirPath + "]";
        if (WorkspaceUtils.traceError()) {
          WorkspaceUtils.traceError(err);
        }
        throw new IOException(err);
      }
    }
    boolean result = sdir.mkdirs();
    // mkdirs also returns false when the directory already exists. A shadow directory left from an
    // earlier run therefore passes, and only a path that is still not a directory is an error.
    if ((!result) && ((!sdir.isDirectory()) || (!sdir.exists())))
    {
      String err = "Could not create shadow directory [" + sDirPath + "]";
      throw new IOException(err);
    }
    // At any propagation level above zero, readXml receives the command's XML document and element
    // along with a FileProperties for the shadow path.
    if (this.task.getFileAttrPropagationLevel() > 0)
    {
      Document doc = cmd.getDocument();
      Element elem = (Element)cmd.getNode();
      if (WorkspaceUtils.traceDebug()) {
        WorkspaceUtils.traceDebug("ShadowProcessor applying permissions: " + sDirPath);
      }
      readXml(new FileProperties(sDirPath), doc, elem);
    }
    // The time is only recorded here, not applied, because files added into this directory later
    // would change its modification time again.
    DirInfo info = new DirInfo();
    info.dir = sdir;
    info.mod = wdir.lastModified();
    this.dirstack.push(info);
  }
  
  public void removeFile(CICmd cmd)
    throws IOException
  {
    // Starts true so that a shadow file that is already missing is not reported as a failed
    // delete.
    boolean deleted = true;
    

    File sfile = this.wsmgr.getShadowFile(cmd.getName());
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("ShadowProcessor removing file: " + sfile.getAbsolutePath());
    }
    // The backup runs before the existence check, and backupFile does nothing unless the task
    // maintains a rollback directory.
    backupFile(sfile, cmd.getName());
    if (sfile.exists()) {
      deleted = sfile.delete();
    }
    // A failed delete is only traced, not thrown, so processing continues with the remaining
    // commands.
    if ((!deleted) && 
      (WorkspaceUtils.traceError())) {
      WorkspaceUtils.traceError("ERROR: could not delete file from shadow directory: " + sfile.getAbsolutePath() + ".  Please manually remove this file " + "before rerunning this job.");
    }
  }
  
  public void addFile(CICmd cmd)
    throws IOException
  {
    File wfile = this.wsmgr.getWorkingFile(cmd.getName());
    File sfile = this.wsmgr.getShadowFile(cmd.getName());
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("ShadowProcessor adding new file: " + sfile.getAbsolutePath());
    }
    // Only an existing shadow file has anything to back up; a first-time add goes straight to the
    // copy.
    if (sfile.exists()) {
      backupFile(sfile, cmd.getName());
    }
    updateFile(wfile, sfile, true);
  }
  
  private void backupFile(File f, String name)
    throws IOException
  {
    // Any failure while copying to the rollback location is rethrown as an IOException whose
    // message is the original exception's toString.
    if (this.task.maintainRollbackDirectory())
    {
      File backup = null;
      try
      {
        backup = this.wsmgr.getRollbackFile(name);
        updateFile(f, backup, true);
      }
      catch (Exception ex)
      {
        if (WorkspaceUtils.traceError()) {
          WorkspaceUtils.traceError("backupFile() EXCEPTION " + f.getAbsolutePath() + " => " + backup.getAbsolutePath());
        }
        throw new IOException(ex.toString());
      }
    }
  }
}
