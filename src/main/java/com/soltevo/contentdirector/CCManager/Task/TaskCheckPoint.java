package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBufCheckpoint;
import com.soltevo.contentdirector.CCManager.CleanupManager;
import com.soltevo.contentdirector.CCManager.Workspace.WorkspaceManagerFactory;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IConstantsFES;
import com.soltevo.contentdirector.Objects.Exceptions.NoSuchShadowException;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

// This class is used to checkpoint a running job, and to delete old checkpoints
public class TaskCheckPoint extends TaskSurrogate 
{
  /**
   * Built in initialize() from the checkpoint record named by the assignment's data id; every
   * create and delete path below reads it.
   */
  private CheckpointExt cpExt = null;

  // Set when a refused overwrite leaves another checkpoint's files at this path.
  private boolean keepExistingFiles = false;
  
  public TaskCheckPoint(Assignment a) throws Exception 
  {
    super(a);
  }

  protected String getModuleName()
  {
    return new String("CheckPoint");
  }
  
  protected void initialize() throws Exception
  {
    super.initialize();
    
    // Create local Checkpoint structure
    cpExt = new CheckpointExt(getCcm().checkpoint().get(getAssignment().getDataId()), getLogger());

    // We only need to tell the parent we want the Job to be running at
    // the hosted server.
    setHostedJob(cpExt.getJobId());
    
    // Set after the hosted job so the workspace manager is obtained for a task that already names
    // its job.
    setHostedWsmgr(WorkspaceManagerFactory.getInstance(this));
  }

  protected int onRun() throws Exception 
  {
    // Both handled types end here with 291; every failure leaves by an exception instead.
    int retval = IConstantsExternal.STAT_COMPLETED;
    
    switch(getAssignment().getAssignmentTypeId())
    {
      // Any failure while creating removes the half-made checkpoint's record, and its files unless
      // they belong to a kept checkpoint, before the original exception is rethrown.
      case IConstantsExternal.CCMEVENT_CREATE_CPOINT:
        try
        {
          createCheckpoint();
        }
        catch (Exception e)
        {
          if (traceError())
            traceError("Checkpoint creation failed.  Deleting...");
          
          if (keepExistingFiles)
            getCcm().checkpoint().delete(cpExt.getId());
          else
            deleteCheckpoint(cpExt);
          
          throw e;
        }
        break;
        
      // Type 113 removes the files and the database record of the checkpoint this assignment
      // names.
      case IConstantsExternal.CCMEVENT_DELETE_CPOINT:
        deleteCheckpoint(cpExt);
        break;
        
      default:
        throw new Exception("Bad Checkpoint type request:"+
                            getAssignment().getAssignmentTypeId());
    }

    return retval;
  }
  
  /**
   * Checks run in a fixed order and each sets its own status code (3017 location, 3016 name, 3018
   * overwrite, 3019 never run) before throwing, so the first failing rule decides the reported
   * status.
   */
  private void createCheckpoint() throws Exception
  {
    int id = cpExt.getId();
    File f = cpExt.getFile();

    // Check integrity of checkpoint object    
    // Validate location
    if (cpExt.getLocation() == null ||
        cpExt.getLocation().trim().length() == 0)
    {
      setStatus(IConstantsFES.ERR_CCM_CPOINT_INVALIDLOCATION);
      throw new Exception("Invalid checkpoint location");
    }

    // Validate name
    if (cpExt.getName() == null ||
        cpExt.getName().trim().length() == 0)
    {
      setStatus(IConstantsFES.ERR_CCM_CPOINT_INVALIDNAME);
      throw new Exception("Invalid checkpoint name");
    }

    // Check overwrite
    if (!checkForOverwrite())
    {
      keepExistingFiles = true;
      setStatus(IConstantsFES.ERR_CCM_CPOINT_OVERWRITEFAILURE);
      throw new Exception("Existing Checkpoint could not be overwritten.");
    }
    
    // Job must have run before
    if (getCcm().assignment().getAllForJob(cpExt.getJobId()).size() == 0)
    {
      setStatus(IConstantsFES.ERR_CCM_CPOINT_JOBNOTRUN);
      throw new Exception("Can't Checkpoint a Job that has never run.");
    }

    // Reached only once all checks pass; the overwrite check may already have deleted the older
    // checkpoint at the same path.
    setStatus(IConstantsFES.ERR_CCM_ASSGN_CREATE_FAILED);

    CmdBufCheckpoint cmdBuffer = new CmdBufCheckpoint(this, cpExt.getFile());
    Payload payload = new Payload(f);
  
    //
    // Create Assignment Data
    //
    try
    {
      AssignmentBuilder ab = 
        new AssignmentBuilder(this, cmdBuffer, payload);
      // Either failure branch deletes the command buffer and payload; 3025 marks a missing shadow,
      // 3015 any other error, and the exception is rethrown.
      getWorkspaceMgr().checkpointJob(ab);
    }
    catch (NoSuchShadowException nsse)
    {
      // Delete all traces of the assignment 
      deleteDeliverable(cmdBuffer);
      deleteDeliverable(payload);
      
      setStatus(IConstantsFES.ERR_CCM_NOSHADOW);
      setStatusString(nsse.getMessage());
      
      throw nsse;
    }
    catch (Exception ex)
    {
      if (traceError())
        traceError("Checkpoint creation: "+ex.getMessage());
      
      // Delete all traces of the assignment 
      deleteDeliverable(cmdBuffer);
      deleteDeliverable(payload);
      
      setStatus(IConstantsFES.ERR_CCM_CPOINT_CREATION_FAILED);
      setStatusString(ex.getMessage());
      
      throw ex;
    }
    
    // The payload is completed first so its product id can become the command buffer's target
    // before the buffer is completed.
    payload.complete();
    if (payload.hasData())
    {
      cmdBuffer.setTargetId(payload.getProductId());
    }
    
    cmdBuffer.complete();

    // Write session key into the checkpoint key file
    FileOutputStream fos = new FileOutputStream(cpExt.getKeyFilePath());
    // The session key is serialized next to the checkpoint so the checkpoint can be used with the
    // same key later.
    ObjectOutputStream oos = new ObjectOutputStream(fos);
    oos.writeObject(getSessionKey());
    oos.flush();
    oos.close();

    // Update checkpoint database record
    if (getCcm().checkpoint().updateFilename(id, f.getAbsolutePath()) == -1)
    {
      // A failed filename update removes the files just written but leaves the database record for
      // the outer handler to delete.
      deleteCheckpointFiles(cpExt);
      throw new Exception("failure updating database checkpoint: "+
                          f.getAbsolutePath());
    }

    // Old Checkpoints can be removed
    trimCheckpoints();

    // Runs only after the database points at the new file.
    CleanupManager.instance().remove(cmdBuffer.getAbsoluteName());

    // Clean up the workspace
    cpExt.deleteSnapShots(0, getJob().getId());
  }

  /**
   * Files go first; a failed record delete throws even though the files are already gone.
   */
  private void deleteCheckpoint(CheckpointExt cpe) throws Exception
  {
    deleteCheckpointFiles(cpe);
    
    // and delete the database record as well
    if (getCcm().checkpoint().delete(cpe.getId()) == -1)
    {
      throw new Exception("failed deleting checkpoint from db:"+cpe.getId());
    }
  }

  /**
   * A missing file is skipped and a failed delete is only traced, so this never stops part way
   * through the list.
   */
  private void deleteCheckpointFiles(CheckpointExt cpe) throws IOException
  {
    File files[] = { cpe.getFile(), cpe.getMetaFile(), cpe.getKeyFile() };
    for (int i = 0; i < files.length; i++)
    {
      if (files[i].exists() && !files[i].delete())
      {
        if (traceError())
          traceError("failed to delete checkpoint file: "+
                     files[i].getAbsolutePath());
      }
    }
  }

  private void trimCheckpoints()
  {
    // Stays 0 if the query fails, so the "nothing to delete" branch is taken and creation still
    // succeeds.
    int deleteCheckpointId = 0;

    try
    {
      // Now delete any checkpoints that need deletion
      deleteCheckpointId = getCcm().checkpoint().checkIfDelete(cpExt.getId()).getId();
    }
    catch (Exception e)
    {
      if (traceError())
        traceError("failed query to db for checkpoints to delete");
    }

    // found one to delete
    if (deleteCheckpointId > 0)
    {
      if (traceInfo())
        traceInfo("database returned checkpoint to delete: "+deleteCheckpointId);

      // Every failure here is only traced; trimming never fails the new checkpoint.
      try
      {
        Checkpoint deleteCheckpoint = getCcm().checkpoint().get(deleteCheckpointId);
        if (deleteCheckpoint != null)
        {
          CheckpointExt deleteCpe = new CheckpointExt(deleteCheckpoint, getLogger());
          deleteCheckpoint(deleteCpe);
        }
        else
        {
          if (traceError())
            traceError("failed to fetch valid checkpoint object from db: "+
                       deleteCheckpointId);
        }
      }
      catch (Exception e)
      {
        if (traceError())
          traceError("failed checkpoint deletion: "+e.getMessage());
      }
    }
    else
    {
      if (traceInfo())
        traceInfo("no checkpoints to delete found.");
    }
  }

  // check if checkpoint overwrite is welcome
  private boolean checkForOverwrite()
  {
    // True when no file exists yet, or when overwrite is allowed and the old records were removed;
    // false otherwise.
    boolean retval = false;
    // checkpoint location resolves to existing file
    if (cpExt.getFile().exists())
    {
      // check if overwrite is allowed
      if (cpExt.getOverwrite())
      {
        if (traceDebug())
          traceDebug("found matching checkpoint.  Overwrite is allowed");

        // remove the identified checkpoint files
        try
        {
          // this should only return one, since the same path sets both
          // checkpoint.filename and checkpoint.name (file).
          // FIXME: for now just delete all checkpoints that have a 
          // file named the same... this aint right.
          Vector allCps = getCcm().checkpoint().getAllForJob(cpExt.getJobId());
          // Every checkpoint of this job whose stored filename is the same path as the new file is
          // deleted, files and record.
          for (int i = 0; i < allCps.size(); i++)
          {
            Checkpoint oldCp = (Checkpoint)allCps.get(i);
            File file = new File(oldCp.getFilename());
            if (file.equals(cpExt.getFile()))
            {
              CheckpointExt oldCpe = new CheckpointExt(oldCp, getLogger());
              deleteCheckpoint(oldCpe);
            }
          }

          retval = true;
        }
        catch (Exception e)
        {
          if (traceError())
            traceError("failed setting up for checkpoint overwrite: "+e.getMessage());
          // Any failure while deleting the old checkpoints refuses the overwrite.
          retval = false; // no point really
        }
      }
      else
      {
        if (traceError())
          traceError("found matching checkpoint.  Overwrite is disallowed");
        retval = false;
      }
    }
    // no previous checkpoint... go ahead and write
    else
    {
      if (traceDebug())
        traceDebug("no previous checkpoint ["+cpExt.getFilename()+"] exists");
      retval = true;
    }
    
    return retval;
  }
}
