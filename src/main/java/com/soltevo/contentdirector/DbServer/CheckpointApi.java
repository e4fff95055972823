/*
 * Exposes checkpoint records over RMI. Each call becomes a stored-procedure call on the shared
 * DbServer. Create, restore and delete also build a run-once Job and hand it to the job API for
 * scheduling. Reads go through doGet, which maps each result row to a Checkpoint by fixed column
 * position and attaches its access rights; getRestoreJobs maps job rows the same way. Failures are
 * logged through the inherited trace methods and reported as -1, null or an empty Vector instead
 * of being thrown, except for the RemoteException the constructor can raise.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ICheckpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

public class CheckpointApi extends BaseResourceApi implements ICheckpoint
{
    /**
     * Database handle used by every method below for procedure calls and for reaching the job API.
     */
    DbServer        m_DbServer = null;

//--------------------------------------------- Constructor section --------------------------------------------
    public CheckpointApi(String bindName, DbServer dbs) throws RemoteException
    {
        super(4, bindName, dbs);

        try
        {
            // Publishes this object under bindName. Any failure other than a RemoteException is
            // rewrapped so the constructor only throws RemoteException, but only the message of
            // the original exception is kept.
            BaseUtils.bindApi(bindName, this);
        }
        catch (Exception e)
        {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new RemoteException(e.getMessage());
        }

        // Assigned only after binding returns, so a failed bind never stores the handle.
        m_DbServer = dbs;
    }

//-------------------------------------------- Methods from class -----------------------------------------------

    // ------------------------------------------------------------------------------------------
    // create
    // ------------------------------------------------------------------------------------------
    public int create(Checkpoint checkpoint) throws RemoteException
    {
        // Returns the new checkpoint id, or -1 in these cases: the buffer is null, the row count
        // is not one, the procedure reports -1, adding access rights fails, or an exception is
        // thrown before the id is stored. Once the id is stored, a failure to schedule the
        // creation job only logs a warning and the id is still returned.
        int checkpointId = -1;

        try
        {
            String procName = "cmpCheckpointCreate";
            Vector params = new Vector();

            // The eleven parameters are positional and must stay in the order cmpCheckpointCreate
            // takes them. Booleans go as Integer 1 or 0, so getOverwrite() returning true sends 1.
            params.add(checkpoint.getName());                               // name
            params.add(checkpoint.getFilename());                           // filename
            params.add(checkpoint.getDescription());                        // description
            params.add(new Integer(checkpoint.getHostedSiteId()));          // hosted_site_id
            params.add(new Integer(checkpoint.getJobId()));                 // job_id
            params.add(new Integer(checkpoint.getOverwrite() ? 1: 0));      // overwrite
            params.add(new Integer(checkpoint.getIsAvailable()? 1: 0));     // is_available
            params.add(new Integer(checkpoint.getNumberCheckpoints()));     // number_of checkpoints
            params.add(checkpoint.getLocation());                           // location
            params.add(new Integer(checkpoint.getCreatedById()));           // created_by_id
            params.add(new Integer(checkpoint.getIsDeleted()? 1: 0));       // is_deleted

            // A null buffer here is logged and leaves the result at -1.
            SMBuffer resultBuff = m_DbServer.jSelectProc(procName, params);

            if (resultBuff == null)
            {
                if (traceWarning())
                    traceWarning("Could not create checkpoint " + checkpoint.getName() + ".  Result buffer is null.");
            }
            else
            {
                int rows = resultBuff.getRecordCount();

                if (rows != 1)
                {
                    if (traceWarning())
                        traceWarning("Could not create checkpoint " + checkpoint.getName() + ".  Did not get back exactly one row, got "
                                + rows + " instead");

                    checkpointId = -1;
                }
                else
                {
                    // The new id is read from column 0 of row 0; getData takes the column first
                    // and the row second, as in doGet. A value that is not an Integer throws
                    // ClassCastException, which the catch below turns into a -1 result.
                    int id = ((Integer) resultBuff.getData(0, 0)).intValue();

                    if (id == -1)
                    {
                        // checkpoint not added
                        if (traceWarning())
                            traceWarning("Could not create checkpoint " + checkpoint.getName() + ".  Got back a bad id = " + id);
                    }
                    else
                    {
                        // Access rights are added only for a valid id. If this returns -1, the
                        // checkpoint row already exists in the database, but the method still
                        // returns -1.
                        int rc = accessRightsAdd(id, checkpoint.getAccessRights());

                        if (rc == -1)
                        {
                            if (traceWarning())
                                traceWarning("Could not create checkpoint " + checkpoint.getName() + ".  Could not add access rights rc = "
                                        + rc);
                        }
                        else
                        {
                            // checkpoint row created, so schedule the job that creates it
                            checkpointId = id;
                            // The scheduling result does not change checkpointId; -1 here only
                            // produces a warning.
                            rc = this.createCheckpointCreateJob(checkpointId, checkpoint);
                            if (rc == -1)
                                if (traceWarning())
                                    traceWarning("The checkpoint, " + checkpoint.getName()
                                        + ", got created in the database, but it was not scheduled to run.");
                        }
                    }
                }
            }

            params.removeAllElements();
            params = null;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return checkpointId;
    }

    /**
     * Builds a one-time create-checkpoint job whose data id is the new checkpoint row. Its single
     * source is the checkpoint's location and it is due to start now. Returns the job id from
     * createAndSchedule, or -1 if that call throws.
     */
    private int createCheckpointCreateJob(int checkpointId, Checkpoint checkpoint)
    {
        int jobId = -1;

        Job job = new Job();

        java.util.Date created = new java.util.Date();

        job.setName("Create checkpoint");
        job.setDescription("Create " + checkpoint.getName());
        job.setHostedSiteId(checkpoint.getHostedSiteId());
        job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
        job.setJobTypeId(IConstantsExternal.CCMEVENT_CREATE_CPOINT);
        job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
        job.setDataId(checkpointId);
        job.setStatusId(IConstantsExternal.STAT_IDLE);
        job.setNextStart(created);
        job.setEstimatedAssignmentLength(0);
        job.setSingleSource(checkpoint.getLocation());
        job.setCreatedById(checkpoint.getCreatedById());
        // The same policy id 1 is set on the restore and delete jobs below.
        job.setPolicyId(1);

        try
        {
            jobId = m_DbServer.jobApi().createAndSchedule(job);
            // The id is stored only on this local Job, which is dropped on return; callers get it
            // through the return value.
            job.setId(jobId);

            if (traceDebug())
                traceDebug("Created new job to create a checkpoint " + jobId);
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return jobId;
    }

    /**
     * Runs cmpCheckpointGet with three filter values and maps each returned row to a Checkpoint.
     * Callers in this class pass 0 for the filters they don't use: get passes only id,
     * getAllForJob only jobId, getAll(int) only hostedSiteId, and getAll() none. On an exception
     * the Vector keeps the rows mapped before it, possibly none.
     */
    private Vector doGet(int id, int hostedSiteId, int jobId)
    {
        Vector checkpoints = new Vector();

        try
        {
            String procName = "cmpCheckpointGet";
            Vector params = new Vector();

            params.add(new Integer(id));               // checkpoint_id
            params.add(new Integer(hostedSiteId));     // hosted_site_id
            params.add(new Integer(jobId));            // job_id

            SMBuffer resultBuff = m_DbServer.jSelectProc(procName, params);

            // A null buffer makes this call throw, which ends in the catch below with the Vector
            // still empty.
            int rows = resultBuff.getRecordCount();

            for (int i = 0; i < rows; i++)
            {
                Checkpoint ap = new Checkpoint();

                // Columns are read by position, so these thirteen setters must follow the
                // procedure's column order. Adding or reordering a column there needs the same
                // change here.
                int col = 0;

                ap.setId(resultBuff.getData(col, i));                 ++col;
                ap.setName(resultBuff.getData(col, i));               ++col;
                ap.setFilename(resultBuff.getData(col, i));           ++col;
                ap.setDescription(resultBuff.getData(col, i));        ++col;
                ap.setHostedSiteId(resultBuff.getData(col, i));       ++col;
                ap.setJobId(resultBuff.getData(col, i));              ++col;
                ap.setOverwrite(resultBuff.getData(col, i));          ++col;
                ap.setIsAvailable(resultBuff.getData(col, i));        ++col;
                ap.setNumberCheckpoints(resultBuff.getData(col, i));  ++col;
                ap.setLocation(resultBuff.getData(col, i));           ++col;
                ap.setCreatedById(resultBuff.getData(col, i));        ++col;
                ap.setCreated(resultBuff.getData(col, i));            ++col;
                ap.setIsDeleted(resultBuff.getData(col, i));          ++col;

                // Access rights come from a separate lookup per row, so a result of n rows makes n
                // further calls.
                ap.setAccessRights(this.accessRightsGetAll(ap.getId()));

                checkpoints.add(ap);
            }

            params.removeAllElements();
            params = null;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return checkpoints;
    }

    // ------------------------------------------------------------------------------------------
    // get
    // ------------------------------------------------------------------------------------------
    public Checkpoint get(int id) throws RemoteException
    {
        Checkpoint checkpoint = null;
        Vector data = null;

        // Exactly one row is expected. For example, an unknown id yields a Vector of size 0, and
        // several matches yield more than one row; both return null with a warning.
        data = doGet(id, 0, 0);

        if (data.size() == 1)
        {
            checkpoint = (Checkpoint) data.elementAt(0);
        }
        else
        {
            if (traceWarning())
                traceWarning("Not exactly one row returned (" + data.size() + "), cannot get checkpoint " + id);
        }

        // cleanup and return
        data.removeAllElements();
        data = null;

        return checkpoint;
    }

    /**
     * Checkpoints for one job, in the order the procedure returns them. checkIfDelete reads the
     * first and last elements of this list.
     */
    public Vector getAllForJob(int jobId) throws RemoteException
    {
        return doGet(0, 0, jobId);
    }

    public Vector getAll(int hostedSiteId) throws RemoteException
    {
        return doGet(0, hostedSiteId, 0);
    }

    public Vector getAll() throws RemoteException
    {
        return doGet(0, 0, 0);
    }

    /**
     * Schedules a one-time restore job for the checkpoint, created on behalf of userId, and
     * returns its job id, or -1 if scheduling throws. The checkpoint is not looked up first, so
     * any checkpointId is passed on as the job's data id. Unlike the create job, no single source
     * is set.
     */
    public int restore(int checkpointId, int hostedSiteId, int userId) throws RemoteException
    {
        int jobId = -1;
        Job job = new Job();

        java.util.Date created = new java.util.Date();

        job.setName("Restore checkpoint");
        job.setDescription("Restore checkpoint " + checkpointId);
        job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
        job.setJobTypeId(IConstantsExternal.CCMEVENT_RESTORE);
        job.setHostedSiteId(hostedSiteId);
        job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
        job.setDataId(checkpointId);
        job.setStatusId(IConstantsExternal.STAT_IDLE);
        job.setNextStart(created);
        job.setEstimatedAssignmentLength(0);
        job.setCreatedById(userId);
        job.setPolicyId(1);

        try
        {
            jobId = m_DbServer.jobApi().createAndSchedule(job);
            job.setId(jobId);

            if (traceDebug())
                traceDebug("Created new checkpoint restore job " + jobId);
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return jobId;
    }

    /**
     * Returns the restore jobs recorded for one checkpoint, one Job per row. An exception,
     * including one from a null buffer, yields the rows mapped so far, possibly none.
     */
    public Vector getRestoreJobs(int checkpointId) throws RemoteException
    {
        Vector jobs = new Vector();

        try
        {
            String procName = "cmpCheckpointGetRestoreJobs";
            Vector params = new Vector();

            params.add(new Integer(checkpointId));                 // checkpoint_id

            SMBuffer resultBuff = m_DbServer.jSelectProc(procName, params);

            int rows = resultBuff.getRecordCount();

            for (int i = 0; i < rows; i++)
            {
                Job j = new Job();

                // Thirty-eight columns are read by position, so adding or reordering a column in
                // cmpCheckpointGetRestoreJobs requires the same change here.
                int col = 0;

                j.setId(resultBuff.getData(col, i));                             ++col;
                j.setName(resultBuff.getData(col, i));                           ++col;
                j.setDescription(resultBuff.getData(col, i));                    ++col;
                j.setOnFiler(resultBuff.getData(col, i));                        ++col;
                j.setFilerHostname(resultBuff.getData(col, i));                  ++col;
                j.setFilerVolumeName(resultBuff.getData(col, i));                ++col;
                j.setFilerUsername(resultBuff.getData(col, i));                  ++col;
                j.setFrequencyId(resultBuff.getData(col, i));                    ++col;
                j.setFrequencyMask(resultBuff.getData(col, i));                  ++col;
                j.setFrequencyInterval(resultBuff.getData(col, i));              ++col;
                j.setFrequencyIntervalEvery(resultBuff.getData(col, i));         ++col;
                j.setJobTypeId(resultBuff.getData(col, i));                      ++col;
                j.setPolicyId(resultBuff.getData(col, i));                       ++col;
                j.setHostedSiteId(resultBuff.getData(col, i));                   ++col;
                j.setPriorityId(resultBuff.getData(col, i));                     ++col;
                j.setDataId(resultBuff.getData(col, i));                         ++col;
                j.setStatusId(resultBuff.getData(col, i));                       ++col;
                j.setState(resultBuff.getData(col, i));                          ++col;
                j.setNextStart(resultBuff.getData(col, i));                      ++col;
                j.setEstimatedAssignmentLength(resultBuff.getData(col, i));      ++col;
                j.setStartDate(resultBuff.getData(col, i));                      ++col;
                j.setEndDate(resultBuff.getData(col, i));                        ++col;
                j.setEarliestTime(resultBuff.getData(col, i));                   ++col;
                j.setLatestTime(resultBuff.getData(col, i));                     ++col;
                j.setSendOnlyDeltas(resultBuff.getData(col, i));                 ++col;
                j.setSendOnlyChanged(resultBuff.getData(col, i));                ++col;
                j.setCreatedById(resultBuff.getData(col, i));                    ++col;
                j.setCreated(resultBuff.getData(col, i));                        ++col;
                j.setLastModifiedById(resultBuff.getData(col, i));               ++col;
                j.setLastModified(resultBuff.getData(col, i));                   ++col;
                j.setDoRecursiveSearch(resultBuff.getData(col, i));              ++col;
                j.setExclusions(resultBuff.getData(col, i));                     ++col;
                j.setInclusions(resultBuff.getData(col, i));                     ++col;
                j.setWorkspace(resultBuff.getData(col, i));                      ++col;
                j.setNewWorkspace(resultBuff.getData(col, i));                   ++col;
                j.setLastAssignmentStarted(resultBuff.getData(col, i));          ++col;
                j.setLastAssignmentFinished(resultBuff.getData(col, i));         ++col;
                j.setIsDeleted(resultBuff.getData(col, i));                      ++col;

                jobs.add(j);
            }

            params.removeAllElements();
            params = null;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return jobs;
    }

    // ------------------------------------------------------------------------------------------
    // delete
    // ------------------------------------------------------------------------------------------
    public int delete(int id) throws RemoteException
    {
        // Returns the procedure's result code as given. Any value other than 0 is logged as a
        // failure, and -1 is returned if the call throws.
        int rtn = -1;

        try
        {
            String procName = "cmpCheckpointDelete";
            Vector params = new Vector();

            params.add(new Integer(id));               // checkpoint_id

            rtn = m_DbServer.jRunProc(procName, params);

            if (rtn != 0)
            {
                if (traceWarning())
                    traceWarning("Could not delete checkpoint " + id);
            }

            params.removeAllElements();
            params = null;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return rtn;
    }

    /**
     * Runs cmpCheckpointMarkDeleted for one checkpoint. createDeleteJob calls this before it
     * schedules its job, and uses the code returned here to decide whether to go on.
     */
    public int markDeleted(int id) throws RemoteException
    {
        int rtn = -1;

        try
        {
            String procName = "cmpCheckpointMarkDeleted";
            Vector params = new Vector();

            params.add(new Integer(id));               // checkpoint_id

            rtn = m_DbServer.jRunProc(procName, params);

            if (rtn != 0)
            {
                if (traceWarning())
                    traceWarning("Could not mark checkpoint " + id + " as deleted.");
            }

            params.removeAllElements();
            params = null;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return rtn;
    }

    /**
     * Sends the id and the new filename in that order. The code is returned unchanged, with 0
     * meaning success to the warning check and -1 standing for an exception.
     */
    public int updateFilename(int id, String filename) throws RemoteException
    {
        int rtn = -1;

        try
        {
            String procName = "cmpCheckpointUpdateFilename";
            Vector params = new Vector();

            params.add(new Integer(id));               // checkpoint_id
            params.add(filename);                      // filename

            rtn = m_DbServer.jRunProc(procName, params);

            if (rtn != 0)
            {
                if (traceWarning())
                    traceWarning("Could not update the checkpoint filename for checkpoint " + id);
            }

            params.removeAllElements();
            params = null;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return rtn;
    }

    /**
     * Flags the checkpoint first and stops with that negative code if flagging fails, so no delete
     * job is scheduled after a negative result. A positive code is only logged as a warning inside
     * markDeleted and does not stop scheduling here.
     */
    public int createDeleteJob(int id, int userId) throws RemoteException
    {
        int rtn = -1;

        rtn = this.markDeleted(id);

        if (rtn < 0)
        {
            if (traceError())
                traceError("Could not mark checkpoint " + id + " as deleted.");
            return rtn;
        }

        Job job = new Job();

        java.util.Date created = new java.util.Date();

        job.setName("Delete checkpoint");
        job.setDescription("Delete checkpoint " + id);
        job.setFrequencyId(IConstantsExternal.FREQ_ONCE);
        // The checkpoint id travels as the job's data id, as with the create and restore jobs.
        job.setJobTypeId(IConstantsExternal.CCMEVENT_DELETE_CPOINT);
        job.setPriorityId(IConstantsCommon.PRIO_NORMAL);
        job.setDataId(id);
        job.setStatusId(IConstantsExternal.STAT_IDLE);
        job.setNextStart(created);
        job.setEstimatedAssignmentLength(0);
        job.setCreatedById(userId);
        job.setPolicyId(1);

        try
        {
            int jobId = m_DbServer.jobApi().createAndSchedule(job);
            job.setId(jobId);

            if (traceDebug())
                traceDebug("Created new checkpoint delete job " + jobId);

            // Reached only when createAndSchedule returns without throwing; otherwise the method
            // returns markDeleted's code.
            rtn = 0;
        }
        catch (Exception e)
        {
            if (traceException())
                traceException(e);
        }

        return rtn;
    }

    /**
     * Loads the checkpoint; if it is not found, the new Status is returned with nothing set on it.
     * Otherwise the Status carries the checkpoint and return code 1. Its id is set only when the
     * job's checkpoint count exceeds the limit stored on the last checkpoint in the list.
     */
    public Status checkIfDelete(int id) throws RemoteException
    {
        Status status = new Status();
        boolean doDelete = false;
        Checkpoint cpFrontier = null;
        int cpId = -1;

        Checkpoint cp = this.get(id);

        if (cp == null)
        {
            return status;
        }

        status.setObject(cp);
        status.setReturnCode(1);

        cpFrontier = null;

        // Lists all checkpoints that share cp's job id, in the procedure's order.
        Vector v = this.getAllForJob(cp.getJobId());

        int size = v.size();

        // A job with one checkpoint or none never reaches the limit check.
        if (size <= 1)
        {
            doDelete = false;
        }
        // have we reached the threshold?  A limit of 0 or less (the default) sets none.
        else if (size - 1 < ((Checkpoint) v.elementAt(size - 1)).getNumberCheckpoints()
                 || ((Checkpoint) v.elementAt(size - 1)).getNumberCheckpoints() <= 0)
        {
            doDelete = false;
        }
        else
        {
            // Example: with a limit of 3 on the last checkpoint and four checkpoints for the job,
            // size - 1 is 3, which is not below 3, so this branch runs. With three checkpoints, 2
            // < 3 keeps it in the branch above.
            doDelete = true;
            // The id reported is that of the first checkpoint in the list returned by
            // getAllForJob.
            status.setId(((Checkpoint) v.elementAt(0)).getId());
        }

        return status;
    }
}
