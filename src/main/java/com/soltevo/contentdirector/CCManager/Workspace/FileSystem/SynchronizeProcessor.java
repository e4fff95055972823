/*
 * Turns the commands in a list of snapshot files into add and delete calls on an
 * AssignmentBuilder. Each snapshot is SAX-parsed with this object as the processor, so
 * onProcessPublishCmd runs once per command. Each command creates an empty marker file in one of
 * four scratch directories under workingRoot and deletes the matching marker from the opposite
 * directory, so only the last command for a path counts. After every snapshot is parsed,
 * populateBuffers turns the remaining markers into builder calls, and cleanup removes the scratch
 * directories. initPaths must run before any command is handled.
 */
package com.soltevo.contentdirector.CCManager.Workspace.FileSystem;

import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceUtils;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CICmd;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;
import java.io.IOException;

public class SynchronizeProcessor
  extends BaseProcessor
  implements CIProcessorBase
{
  private File workingRoot;
  /**
   * Each pair of these names is an add/delete opposite: files use the delf and addf names,
   * directories use the deld and addd names.
   */
  private static final String DEL_FILES_DIR = "delf/";
  private static final String DEL_DIRS_DIR = "deld/";
  private static final String ADD_FILES_DIR = "addf/";
  private static final String ADD_DIRS_DIR = "addd/";
  private File delF;
  private File delD;
  private File addF;
  private File addD;
  
  public SynchronizeProcessor(FileSystemWorkspaceManager wsmgr, TaskContent task, File workingRoot)
  {
    super(wsmgr, task);
    this.workingRoot = workingRoot;
  }
  
  public boolean synch(Snapshot[] sns, AssignmentBuilder ab)
    throws Exception
  {
    boolean result = false;
    // A null or empty array only logs a warning and returns false; true is returned only after
    // every snapshot has been parsed and the buffers filled.
    if ((sns != null) && (sns.length > 0))
    {
      int x = 0;
      

      initPaths();
      try
      {
        for (x = 0; x < sns.length; x++) {
          new CIXmlSaxParser().parse(sns[x].getPathname(), this);
        }
        populateBuffers(ab);
      }
      finally
      {
        // Runs even when parsing or populating throws, so a failed run leaves no markers behind
        // for the next synch.
        cleanup();
      }
      result = true;
    }
    else if (WorkspaceUtils.traceWarning())
    {
      WorkspaceUtils.traceWarning("SynchronizeProcessor: no files to process");
    }
    return result;
  }
  
  public void onProcessPublishCmd(CICmd cmd)
    throws IOException
  {
    if (cmd.getCommand().equals("cdAddFile")) {
      // Example: cdAddFile then cdRemoveFile for the same name first creates the add marker, then
      // creates the delete marker and removes the add marker, so only delFile is reported.
      updateDirectories(cmd.getName(), "addf/", "delf/");
    } else if (cmd.getCommand().equals("cdRemoveFile")) {
      updateDirectories(cmd.getName(), "delf/", "addf/");
    } else if (cmd.getCommand().equals("cdCreateDir")) {
      updateDirectories(cmd.getName(), "addd/", "deld/");
    } else if (cmd.getCommand().equals("cdRemoveDir")) {
      updateDirectories(cmd.getName(), "deld/", "addd/");
    } else if (!cmd.getCommand().equals("cdMapDirective")) {
      if (WorkspaceUtils.traceWarning()) {
        WorkspaceUtils.traceWarning("processPublishCommand() unexpected command: " + cmd.getCommand());
      }
    }
  }
  
  private void populateBuffers(AssignmentBuilder ab)
    throws Exception
  {
    // The builder is called for file deletions first, then directory deletions, then new
    // directories, then new files. Within each group the order is whatever File.list returns.
    String[] RemovedFileEntries = this.delF.list();
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("Removed Files entries = " + RemovedFileEntries.length);
    }
    if (RemovedFileEntries.length > 0) {
      for (int i = 0; i < RemovedFileEntries.length; i++) {
        ab.delFile(BaseUtils.hexToString(RemovedFileEntries[i]));
      }
    }
    String[] RemoveDirectoryEntries = this.delD.list();
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("Remove directory entries = " + RemoveDirectoryEntries.length);
    }
    if (RemoveDirectoryEntries.length > 0) {
      for (int i = 0; i < RemoveDirectoryEntries.length; i++) {
        ab.delDir(BaseUtils.hexToString(RemoveDirectoryEntries[i]));
      }
    }
    String[] NewDirEntries = this.addD.list();
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("NewDir entries = " + NewDirEntries.length);
    }
    if (NewDirEntries.length > 0) {
      for (int i = 0; i < NewDirEntries.length; i++)
      {
        // Marker names are reversed back to the original path before use; additions are resolved
        // against the shadow tree rather than the working tree.
        String name = BaseUtils.hexToString(NewDirEntries[i]);
        ab.addDir(this.wsmgr.getShadowFile(name), name);
      }
    }
    String[] NewFileEntries = this.addF.list();
    if (WorkspaceUtils.traceDebug()) {
      WorkspaceUtils.traceDebug("New File entries = " + NewFileEntries.length);
    }
    if (NewFileEntries.length > 0) {
      for (int i = 0; i < NewFileEntries.length; i++)
      {
        String name = BaseUtils.hexToString(NewFileEntries[i]);
        File shadow = this.wsmgr.getShadowFile(name);
        this.wsmgr.addFile(ab, shadow, name);
      }
    }
  }
  
  private void initPaths()
  {
    this.delF = new File(this.workingRoot, "delf/");
    this.delF.mkdirs();
    this.delD = new File(this.workingRoot, "deld/");
    this.delD.mkdirs();
    this.addF = new File(this.workingRoot, "addf/");
    this.addF.mkdirs();
    this.addD = new File(this.workingRoot, "addd/");
    this.addD.mkdirs();
  }
  
  private void updateDirectories(String name, String addDir, String delDir)
    throws IOException
  {
    // A null or empty name is rejected before any marker is touched.
    if ((name == null) || (name.length() == 0)) {
      throw new IOException("EMPTY NAME");
    }
    // Each entry is an empty marker file named by the hex-encoded path
    name = BaseUtils.stringToHex(name);
    StringBuffer sb = new StringBuffer(this.workingRoot.getAbsolutePath()).append("/");
    File add = new File(sb.append(addDir).toString(), name);
    
    sb = new StringBuffer(this.workingRoot.getAbsolutePath()).append("/");
    File del = new File(sb.append(delDir).toString(), name);
    
    // createNewFile and delete both just return false when the marker already exists or is absent,
    // so repeated or out-of-order commands need no special case.
    add.createNewFile();
    del.delete();
  }
  
  private void cleanup()
  {
    // Deletes all four scratch directories along with their markers; initPaths recreates them on
    // the next synch.
    new FileIO();FileIO.deleteDir(this.addF.getAbsolutePath());
    FileIO.deleteDir(this.addD.getAbsolutePath());
    FileIO.deleteDir(this.delF.getAbsolutePath());
    FileIO.deleteDir(this.delD.getAbsolutePath());
  }
}
