package com.soltevo.contentdirector.CCManager.Workspace;

import com.soltevo.contentdirector.CCManager.Assignment.CmdBuf;
import com.soltevo.contentdirector.CCManager.Assignment.CmdBufRestore;
import com.soltevo.contentdirector.CCManager.Task.AssignmentBuilder;
import com.soltevo.contentdirector.CCManager.Task.CheckpointExt;
import com.soltevo.contentdirector.Interfaces.Common.IAbortable;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;

import java.io.IOException;

/**
 * Contract every workspace type implements; the factory picks one per TaskContent. abort() is
 * redeclared here though IAbortable is also extended, so implementers satisfy both with one
 * method. Two restore overloads exist: one takes a CmdBufRestore for the RESTORE command, the
 * other a CheckpointExt to resume a task from a checkpoint. Most job methods report partial
 * failure by returning false and reserve exceptions for unrecoverable errors, so callers must
 * check both. canRollback should be consulted before calling rollback, since not every workspace
 * type supports it. initialize is expected to run before any staging command, and cleanup or
 * destroy afterwards; destroy may hold resources until the job completes.
 */
public interface IWorkspaceManager extends IAbortable
{    
    /**
     * Returns the workspace type name
     * 
     * @return workspace type name
     */
    public String getName();
    
    /**
     * Allocates necessary resources before any other (staging) command processing occurs.
     * 
     * @throws IOException thrown if unable to initialize.
     */
    public void initialize() throws IOException;
    
    /**
     * Returns unused resources back to the free pool.
     */
    public void cleanup();
    
    /**
     * Returns all resources back to the job pool.  May potentially mean that resources are unavailable until job completes.
     */
    public void destroy();
    
    /**
     * Completes the PUBLISH processing for the workspace type.
     * 
     * @param cmdBuf Staging command object containing the associated {@link TaskContent}.
     * @throws Exception If unrecoverable failure occurs.
     * @return true if all files publish successfully, false otherwise.
     */
    public boolean publishJob(AssignmentBuilder cmdBuf) throws Exception;
    
    /**
     * Completes the REPLICATE processing for the workspace type.
     * 
     * @param cmdBuf Staging command object containing the associated {@link TaskContent}.
     * @throws Exception If unrecoverable failure occurs.
     * @return true if all files publish successfully, false otherwise.
     */
    public boolean replicateJob(AssignmentBuilder cmdBuf) throws Exception;
    
    /**
     * Completes the DELETE processing for the workspace type.
     * 
     * @param cmdBuf Staging command object containing the associated {@link TaskContent}.
     * @throws Exception If unrecoverable failure occurs.
     * @return true if all files delete successfully, false otherwise.
     */
    public boolean deleteJob(AssignmentBuilder cmdBuf) throws Exception;
    
    /**
     * Completes the CHECKPOINT processing for the workspace type.
     * 
     * @param cmdBuf Staging command object containing the associated {@link TaskContent}.
     * @throws Exception If unrecoverable failure occurs.
     * @return true if all files checkpoint successfully, false otherwise.
     */
    public boolean checkpointJob(AssignmentBuilder cmdBuf) throws Exception;
    
    /**
     * Completes the REPUSH processing for the workspace type.
     * 
     * @param cmdBuf Staging command object containing the associated {@link TaskContent}.
     * @param snap {@link Snapshot} to push files from.
     * @throws Exception If unrecoverable failure occurs.
     * @return true if all files push successfully, false otherwise.
     */
    public boolean repushJob(AssignmentBuilder cmdBuf, Snapshot snap) throws Exception;
    
    /**
     * Completes the RESTORE processing for the workspace type.
     * 
     * @param cmdBuf {@link CmdBufRestore} object containing the staging information needed for the rest.
     * @throws Exception If unrecoverable failure occurs.
     */
    public void restore(CmdBufRestore cmdBuf) throws Exception;

    /**
     * Performs workspace synchronization for the workspace type.
     * 
     * @param cmdBuf Staging command object containing the associated {@link TaskContent}.
     * @param snaps {@link Snapshot}s to synch with.
     * @throws Exception If unrecoverable failure occurs.
     * @return true if all files synch successfully, false otherwise.
     */
    public boolean synchJob(AssignmentBuilder cmdBuf, Snapshot[] snaps) throws Exception;
    
    /**
     * Used to determine if the workspace handler is capable of ROLLBACK operations
     * 
     * @return true if rollback supported, false otherwise.
     */
    public boolean canRollback();

    /**
     * Stops in-progress processing for a given {@link AssignmentBuilder}.
     */
    public void abort();
    
    /**
     * Updates the staging workspace with the given set of changes.
     * 
     * @param cmdBuf A command object with the appropriate TaskContent information.
     * @throws Exception if unable to update the workspace site.
     */
    public void update(CmdBuf cmdBuf) throws Exception;
    
    /**
     * Performs a rollback based on the workspace handler operation.
     * 
     * @param lastSnapshot {@link Snapshot} to roll back from.
     * @throws Exception if unable to successfully complete rollback operation. 
     */
    public void rollback(Snapshot lastSnapshot) throws Exception;
    
    /**
     * Allows important tasks to be restarted from a previous checkpoint.
     * 
     * @param chkpt Checkpointing object.
     * @throws Exception If unrecoverable failure occurs.
     */
    public void restore(CheckpointExt chkpt) throws Exception;
    
    /**
     * Provides information about the types of changes that have been made for this workspace.
     * 
     * @return Publish specific details.
     */
    public PublishDetails getPublishDetails();
}
