-- Jobs (with their sources and destinations, replicate, synchronize, crawler and node-config
-- jobs), assignments and their details, checkpoints, snapshots, policies with their contacts and
-- file types, and contacts: the tables and the cmp* functions JobApi, AssignmentApi,
-- CheckpointApi, PolicyApi and ContactApi call, plus the default policy (id 1). Same conventions
-- as 02_network.sql. Job and assignment statuses are the ids of IConstantsExternal: 292 = a new
-- job / a scheduled assignment, 295 = suspended, 291 = completed, 320 = running.
-- An assignment's state is 0 while it waits, 1 once started and 2 once it has completed.

CREATE TABLE cmtJobs (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), name varchar NOT NULL,
    description varchar NOT NULL DEFAULT '', onFiler int4 NOT NULL DEFAULT 0,
    filerHostname varchar NOT NULL DEFAULT '', filerVolumeName varchar NOT NULL DEFAULT '',
    filerUsername varchar NOT NULL DEFAULT '', frequencyId int4 NOT NULL DEFAULT 0,
    frequencyMask int4 NOT NULL DEFAULT 0, frequencyInterval int4 NOT NULL DEFAULT 0,
    frequencyIntervalEvery int4 NOT NULL DEFAULT 0, jobTypeId int4 NOT NULL DEFAULT 0,
    policyId int4 NOT NULL DEFAULT 0, hostedSiteId int4 NOT NULL DEFAULT 0,
    priorityId int4 NOT NULL DEFAULT 0, dataId int4 NOT NULL DEFAULT 0,
    statusId int4 NOT NULL DEFAULT 292, state int4 NOT NULL DEFAULT 0, nextStart timestamp,
    estimatedAssignmentLength int4 NOT NULL DEFAULT 0, startDate timestamp, endDate timestamp,
    earliestTime timestamp, latestTime timestamp, sendOnlyDeltas int4 NOT NULL DEFAULT 0,
    sendOnlyChanged int4 NOT NULL DEFAULT 0, createdById int4 NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, lastModifiedById int4 NOT NULL DEFAULT 0,
    lastModified timestamp NOT NULL DEFAULT localtimestamp,
    doRecursiveSearch int4 NOT NULL DEFAULT 0, exclusions varchar NOT NULL DEFAULT '',
    inclusions varchar NOT NULL DEFAULT '', workspace varchar NOT NULL DEFAULT '',
    newWorkspace varchar NOT NULL DEFAULT '', lastAssignmentStarted timestamp,
    lastAssignmentFinished timestamp, isDeleted int4 NOT NULL DEFAULT 0);

-- The 38-column job row the job readers take.
CREATE VIEW cmvJobs AS SELECT id, name, description, onFiler, filerHostname, filerVolumeName,
    filerUsername, frequencyId, frequencyMask, frequencyInterval, frequencyIntervalEvery,
    jobTypeId, policyId, hostedSiteId, priorityId, dataId, statusId, state, nextStart,
    estimatedAssignmentLength, startDate, endDate, earliestTime, latestTime, sendOnlyDeltas,
    sendOnlyChanged, createdById, created, lastModifiedById, lastModified, doRecursiveSearch,
    exclusions, inclusions, workspace, newWorkspace, lastAssignmentStarted,
    lastAssignmentFinished, isDeleted FROM cmtJobs;

CREATE TABLE cmtJobSources (jobId int4 NOT NULL, sourceLoc varchar NOT NULL DEFAULT '',
    ntDestLoc varchar NOT NULL DEFAULT '', unixDestLoc varchar NOT NULL DEFAULT '',
    seq serial PRIMARY KEY);
-- destType 1 = a content group, 3 = a server.
CREATE TABLE cmtJobDests (jobId int4 NOT NULL, destId int4 NOT NULL, destType int4 NOT NULL,
    PRIMARY KEY (jobId, destId, destType));

CREATE TABLE cmtAssignments (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), jobId int4 NOT NULL,
    description varchar NOT NULL DEFAULT '', assignmentTypeId int4 NOT NULL DEFAULT 0,
    schedStartTime timestamp, actStartTime timestamp, estFinishTime timestamp,
    actFinishTime timestamp, state int4 NOT NULL DEFAULT 0, statusId int4 NOT NULL DEFAULT 292,
    statusCode int4 NOT NULL DEFAULT 0, statusSubcode int4 NOT NULL DEFAULT 0,
    errorString varchar NOT NULL DEFAULT '', dataId int4 NOT NULL DEFAULT 0,
    pathname varchar NOT NULL DEFAULT '', isAvailable int4 NOT NULL DEFAULT 0,
    isRollbackAvailable int4 NOT NULL DEFAULT 0, isManual int4 NOT NULL DEFAULT 0,
    numberOfTries int4 NOT NULL DEFAULT 0, numberOfRepushes int4 NOT NULL DEFAULT 0,
    percentDone int4 NOT NULL DEFAULT 0, createdById int4 NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, lastModifiedById int4 NOT NULL DEFAULT 0,
    lastModified timestamp NOT NULL DEFAULT localtimestamp, size varchar NOT NULL DEFAULT '0',
    timeCm2Gls int4 NOT NULL DEFAULT 0, timeGls2Bes int4 NOT NULL DEFAULT 0);

-- The 28-column assignment row (cmpAssignmentGet, cmpJobGetHistory).
CREATE VIEW cmvAssignments AS SELECT id, jobId, description, assignmentTypeId, schedStartTime,
    actStartTime, estFinishTime, actFinishTime, state, statusId, statusCode, statusSubcode,
    errorString, dataId, pathname, isAvailable, isRollbackAvailable, isManual, numberOfTries,
    numberOfRepushes, percentDone, createdById, created, lastModifiedById, lastModified, size,
    timeCm2Gls, timeGls2Bes FROM cmtAssignments;

CREATE TABLE cmtAssignmentDetails (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    assignmentId int4 NOT NULL, typeId int4 NOT NULL, permutationId int4 NOT NULL,
    created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtDetailsServers (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    detailsId int4 NOT NULL, serverId int4 NOT NULL, type int4 NOT NULL DEFAULT 0,
    parentId int4 NOT NULL DEFAULT 0, timeShipped timestamp, timeProcessed timestamp,
    statusId int4 NOT NULL DEFAULT 0, errorCode int4 NOT NULL DEFAULT 0,
    errorString varchar NOT NULL DEFAULT '', created timestamp NOT NULL DEFAULT localtimestamp);

CREATE TABLE cmtReplicates (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    contentGroupId int4 NOT NULL, hostedSiteId int4 NOT NULL, alwaysAddToCG int4 NOT NULL,
    createdById int4 NOT NULL, created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtReplicateServers (replicateId int4 NOT NULL, serverType int4 NOT NULL,
    serverId int4 NOT NULL, PRIMARY KEY (replicateId, serverType, serverId));
CREATE TABLE cmtReplicateJobs (replicateId int4 NOT NULL, jobId int4 NOT NULL,
    PRIMARY KEY (replicateId, jobId));
CREATE TABLE cmtSynchJobs (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    besServerId int4 NOT NULL, hostedSiteId int4 NOT NULL, contentGroupId int4 NOT NULL,
    lastAssignmentId int4 NOT NULL, networkSegmentId int4 NOT NULL, createdById int4 NOT NULL,
    created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtRecreateChannels (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    groupLeaderIpAddress varchar NOT NULL, networkSegmentName varchar NOT NULL,
    createdById int4 NOT NULL, created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtNodeConfigJobs (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    jobTypeId int4 NOT NULL, configTasks int4 NOT NULL, serverId int4 NOT NULL,
    kernelFilename varchar NOT NULL DEFAULT '', kernelSoftware varchar NOT NULL DEFAULT '',
    softwareFilename varchar NOT NULL DEFAULT '', jarFilename varchar NOT NULL DEFAULT '',
    createdById int4 NOT NULL, created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtNodeConfigServers (nodeConfigId int4 NOT NULL, serverId int4 NOT NULL,
    PRIMARY KEY (nodeConfigId, serverId));
CREATE TABLE cmtWcrawlerJobs (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    publishJobId int4 NOT NULL, downloadDir varchar NOT NULL DEFAULT '',
    hostedSiteIP varchar NOT NULL DEFAULT '', hostedSiteURL varchar NOT NULL DEFAULT '',
    logDir varchar NOT NULL DEFAULT '', password varchar NOT NULL DEFAULT '',
    searchTextType varchar NOT NULL DEFAULT '', username varchar NOT NULL DEFAULT '',
    deltas int4 NOT NULL DEFAULT 0, loginRequired int4 NOT NULL DEFAULT 0,
    opMode int4 NOT NULL DEFAULT 0, crawlDepth int4 NOT NULL DEFAULT 0,
    logMask int4 NOT NULL DEFAULT 0, debugLevel int4 NOT NULL DEFAULT 0);

CREATE TABLE cmtSnapshots (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    hostedSiteId int4 NOT NULL, jobId int4 NOT NULL, assignmentId int4 NOT NULL,
    pathname varchar NOT NULL DEFAULT '', created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtCheckpoints (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    name varchar NOT NULL, filename varchar NOT NULL DEFAULT '',
    description varchar NOT NULL DEFAULT '', hostedSiteId int4 NOT NULL DEFAULT 0,
    jobId int4 NOT NULL DEFAULT 0, overwrite int4 NOT NULL DEFAULT 0,
    isAvailable int4 NOT NULL DEFAULT 0, numberCheckpoints int4 NOT NULL DEFAULT 0,
    location varchar NOT NULL DEFAULT '', createdById int4 NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, isDeleted int4 NOT NULL DEFAULT 0);

CREATE TABLE cmtContacts (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    contactTypeId int4 NOT NULL, address varchar NOT NULL DEFAULT '',
    name varchar NOT NULL DEFAULT '', createdById int4 NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, lastModifiedById int4 NOT NULL DEFAULT 0,
    lastModified timestamp NOT NULL DEFAULT localtimestamp, comments varchar NOT NULL DEFAULT '',
    defaultNotifyMask int4 NOT NULL DEFAULT 0, isDeleted int4 NOT NULL DEFAULT 0);

CREATE TABLE cmtPolicies (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), name varchar NOT NULL,
    isEncrypted int4 NOT NULL DEFAULT 0, encryptionLevelId int4 NOT NULL DEFAULT 160,
    isVerified int4 NOT NULL DEFAULT 0, compressionId int4 NOT NULL DEFAULT 140,
    quorum int4 NOT NULL DEFAULT 100, prequorum int4 NOT NULL DEFAULT 100,
    byteQuorumId int4 NOT NULL DEFAULT 460, byteQuorumPercent int4 NOT NULL DEFAULT 100,
    usingFec int4 NOT NULL DEFAULT 0, fecLowerBound int4 NOT NULL DEFAULT 0,
    fecUpperBound int4 NOT NULL DEFAULT 0, bandwidthStart int4 NOT NULL DEFAULT 0,
    bandwidthLimit int4 NOT NULL DEFAULT 0, numRetries int4 NOT NULL DEFAULT 0,
    retryInterval int4 NOT NULL DEFAULT 0, numRepushes int4 NOT NULL DEFAULT 0,
    repushInterval int4 NOT NULL DEFAULT 0, checkpointPath varchar NOT NULL DEFAULT '',
    checkpointOverwrite int4 NOT NULL DEFAULT 0, checkpointNumber int4 NOT NULL DEFAULT 0,
    smtpHost varchar NOT NULL DEFAULT '', sentBy varchar NOT NULL DEFAULT '',
    createdById int4 NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
    lastModifiedById int4 NOT NULL DEFAULT 0, lastModified timestamp NOT NULL DEFAULT localtimestamp,
    isDeleted int4 NOT NULL DEFAULT 0, cacheMask int4 NOT NULL DEFAULT 0,
    lockInterval int4 NOT NULL DEFAULT 0, timeUntilExpires int4 NOT NULL DEFAULT 0,
    maxAge int4 NOT NULL DEFAULT 0, minAge timestamp, securityLevelId int4 NOT NULL DEFAULT 450,
    enableRollback int4 NOT NULL DEFAULT 0, enableFullShadow int4 NOT NULL DEFAULT 0,
    fileAttributesPropagationLevel int4 NOT NULL DEFAULT 0,
    lockAgeTimeZone varchar NOT NULL DEFAULT '', maxAgeTimeZone varchar NOT NULL DEFAULT '',
    minAgeTimeZone varchar NOT NULL DEFAULT '', lockAgeRelative int4 NOT NULL DEFAULT 0,
    maxAgeRelative int4 NOT NULL DEFAULT 0, minAgeRelative int4 NOT NULL DEFAULT 0,
    lockAgeTZOff int4 NOT NULL DEFAULT 0, maxAgeTZOff int4 NOT NULL DEFAULT 0,
    minAgeTZOff int4 NOT NULL DEFAULT 0, failAssignmentIfMask int4 NOT NULL DEFAULT 0);

CREATE TABLE cmtPolicyContacts (policyId int4 NOT NULL, contactId int4 NOT NULL,
    sequenceNo int4 NOT NULL DEFAULT 0, notifyMask int4 NOT NULL DEFAULT 0,
    PRIMARY KEY (policyId, contactId));
-- The file types (compression types) a policy compresses (kind 1) and the ones caches ignore
-- (kind 2).
CREATE TABLE cmtPolicyFileTypes (id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    kind int4 NOT NULL, policyId int4 NOT NULL, compressionTypeId int4 NOT NULL,
    UNIQUE (kind, policyId, compressionTypeId));

-- The default policy, read by id.
INSERT INTO cmtPolicies (id, name, numRetries, retryInterval) VALUES (1, 'Default', 3, 5);

-- ---------------------------------------------------------------------------------------------
-- Scheduling: a job that is not suspended, deleted or manual has one waiting assignment, due at
-- its next start; when a run completes the next start moves on by the job's frequency.
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmfJobScheduleNext(pJobId int4) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtAssignments (jobId, description, assignmentTypeId, schedStartTime,
        estFinishTime, statusId, dataId, createdById, lastModifiedById)
    SELECT j.id, 'Scheduled run of job ' || j.id, j.jobTypeId, j.nextStart,
           j.nextStart + make_interval(secs => j.estimatedAssignmentLength), 292, j.dataId,
           j.createdById, j.createdById
      FROM cmtJobs j
     WHERE j.id = pJobId AND j.isDeleted = 0 AND j.statusId = 292 AND j.frequencyId <> 207
       AND j.nextStart IS NOT NULL AND (j.endDate IS NULL OR j.nextStart <= j.endDate)
       AND NOT EXISTS (SELECT 1 FROM cmtAssignments a WHERE a.jobId = j.id AND a.state = 0
                          AND a.isManual = 0 AND a.statusId = 292);
END $$;

-- Frequencies 200 once, 201 minutes, 202 hourly, 203 daily, 204 weekly, 205 monthly,
-- 206 annually, 207 manual; the interval counts the units.
CREATE FUNCTION cmfJobAdvance(pJobId int4) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET nextStart = CASE frequencyId
            WHEN 201 THEN nextStart + make_interval(mins => greatest(frequencyInterval, 1))
            WHEN 202 THEN nextStart + make_interval(hours => greatest(frequencyInterval, 1))
            WHEN 203 THEN nextStart + make_interval(days => greatest(frequencyInterval, 1))
            WHEN 204 THEN nextStart + make_interval(weeks => greatest(frequencyInterval, 1))
            WHEN 205 THEN nextStart + make_interval(months => greatest(frequencyInterval, 1))
            WHEN 206 THEN nextStart + make_interval(years => greatest(frequencyInterval, 1))
            ELSE NULL END
     WHERE id = pJobId;
    PERFORM cmfJobScheduleNext(pJobId);
END $$;

-- ---------------------------------------------------------------------------------------------
-- Jobs
-- ---------------------------------------------------------------------------------------------

-- Filters (0 = none): job, (user: not narrowed), job type, status, destination content group,
-- assignment, hosted site. A job id returns it even when deleted; lists hold live jobs only.
CREATE FUNCTION cmpJobGet(pJobId int4, pUserId int4, pJobTypeId int4, pStatusId int4,
    pContentGroupId int4, pAssignmentId int4, pHostedSiteId int4) RETURNS SETOF cmvJobs
LANGUAGE sql AS $$
    SELECT * FROM cmvJobs j
     WHERE ((pJobId > 0 AND j.id = pJobId) OR (pJobId <= 0 AND j.isDeleted = 0))
       AND (pJobTypeId = 0 OR j.jobTypeId = pJobTypeId)
       AND (pStatusId = 0 OR j.statusId = pStatusId)
       AND (pHostedSiteId = 0 OR j.hostedSiteId = pHostedSiteId)
       AND (pContentGroupId = 0 OR EXISTS (SELECT 1 FROM cmtJobDests d WHERE d.jobId = j.id
                                           AND d.destType = 1 AND d.destId = pContentGroupId))
       AND (pAssignmentId = 0 OR EXISTS (SELECT 1 FROM cmtAssignments a WHERE a.jobId = j.id
                                         AND a.id = pAssignmentId))
     ORDER BY j.id $$;

-- The job rows plus the creator's user name and the policy's quorum.
CREATE FUNCTION cmpJobGetForGui(pUserId int4)
RETURNS TABLE (id int4, name varchar, description varchar, onFiler int4, filerHostname varchar,
    filerVolumeName varchar, filerUsername varchar, frequencyId int4, frequencyMask int4,
    frequencyInterval int4, frequencyIntervalEvery int4, jobTypeId int4, policyId int4,
    hostedSiteId int4, priorityId int4, dataId int4, statusId int4, state int4,
    nextStart timestamp, estimatedAssignmentLength int4, startDate timestamp, endDate timestamp,
    earliestTime timestamp, latestTime timestamp, sendOnlyDeltas int4, sendOnlyChanged int4,
    createdById int4, created timestamp, lastModifiedById int4, lastModified timestamp,
    doRecursiveSearch int4, exclusions varchar, inclusions varchar, workspace varchar,
    newWorkspace varchar, lastAssignmentStarted timestamp, lastAssignmentFinished timestamp,
    isDeleted int4, username varchar, quorum int4) LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY SELECT j.*, COALESCE((SELECT a.username FROM cmtAccounts a
                                        WHERE a.id = j.createdById), '')::varchar,
                         COALESCE(p.quorum, 0)
      FROM cmvJobs j LEFT JOIN cmtPolicies p ON p.id = j.policyId
     WHERE j.isDeleted = 0 ORDER BY j.id;
END $$;

-- Returns the new job id (pJobId when it is given, else a new one), or -1 when the policy is
-- missing.
CREATE FUNCTION cmpJobCreate(pJobId int4, pName varchar, pDescription varchar, pOnFiler int4,
    pFilerHostname varchar, pFilerVolumeName varchar, pFilerUsername varchar, pFrequencyId int4,
    pFrequencyMask int4, pFrequencyInterval int4, pFrequencyIntervalEvery int4, pJobTypeId int4,
    pPolicyId int4, pHostedSiteId int4, pPriorityId int4, pDataId int4, pStatusId int4,
    pNextStart varchar, pEstimatedLength int4, pStartDate varchar, pEndDate varchar,
    pEarliestTime varchar, pLatestTime varchar, pSendOnlyDeltas int4, pSendOnlyChanged int4,
    pCreatedById int4, pDoRecursiveSearch int4, pExclusions varchar, pInclusions varchar,
    pWorkspace varchar) RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
DECLARE
    vId int4;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtPolicies p WHERE p.id = pPolicyId AND p.isDeleted = 0) THEN
        RETURN QUERY SELECT -1;
        RETURN;
    END IF;
    INSERT INTO cmtJobs (id, name, description, onFiler, filerHostname, filerVolumeName,
        filerUsername, frequencyId, frequencyMask, frequencyInterval, frequencyIntervalEvery,
        jobTypeId, policyId, hostedSiteId, priorityId, dataId, statusId, nextStart,
        estimatedAssignmentLength, startDate, endDate, earliestTime, latestTime, sendOnlyDeltas,
        sendOnlyChanged, createdById, lastModifiedById, doRecursiveSearch, exclusions,
        inclusions, workspace)
    VALUES (CASE WHEN pJobId > 0 THEN pJobId ELSE nextval('cmsObjectId') END, pName,
        pDescription, pOnFiler, pFilerHostname, pFilerVolumeName, pFilerUsername, pFrequencyId,
        pFrequencyMask, pFrequencyInterval, pFrequencyIntervalEvery, pJobTypeId, pPolicyId,
        pHostedSiteId, pPriorityId, pDataId, pStatusId, pNextStart::timestamp, pEstimatedLength,
        pStartDate::timestamp, pEndDate::timestamp, pEarliestTime::timestamp,
        pLatestTime::timestamp, pSendOnlyDeltas, pSendOnlyChanged, pCreatedById, pCreatedById,
        pDoRecursiveSearch, pExclusions, pInclusions, pWorkspace)
    RETURNING cmtJobs.id INTO vId;
    PERFORM cmfJobScheduleNext(vId);
    RETURN QUERY SELECT vId;
END $$;

-- -1 when the job or the policy is missing.
CREATE FUNCTION cmpJobModify(pJobId int4, pName varchar, pDescription varchar, pOnFiler int4,
    pFilerHostname varchar, pFilerVolumeName varchar, pFilerUsername varchar, pFrequencyId int4,
    pFrequencyMask int4, pFrequencyInterval int4, pFrequencyIntervalEvery int4, pJobTypeId int4,
    pPolicyId int4, pHostedSiteId int4, pPriorityId int4, pDataId int4, pStatusId int4,
    pNextStart varchar, pEstimatedLength int4, pStartDate varchar, pEndDate varchar,
    pEarliestTime varchar, pLatestTime varchar, pSendOnlyDeltas int4, pSendOnlyChanged int4,
    pLastModifiedById int4, pDoRecursiveSearch int4, pExclusions varchar, pInclusions varchar,
    pWorkspace varchar, pNewWorkspace varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtPolicies p WHERE p.id = pPolicyId AND p.isDeleted = 0) THEN
        RETURN -1;
    END IF;
    UPDATE cmtJobs SET name = pName, description = pDescription, onFiler = pOnFiler,
        filerHostname = pFilerHostname, filerVolumeName = pFilerVolumeName,
        filerUsername = pFilerUsername, frequencyId = pFrequencyId, frequencyMask = pFrequencyMask,
        frequencyInterval = pFrequencyInterval, frequencyIntervalEvery = pFrequencyIntervalEvery,
        jobTypeId = pJobTypeId, policyId = pPolicyId, hostedSiteId = pHostedSiteId,
        priorityId = pPriorityId, dataId = pDataId, statusId = pStatusId,
        nextStart = pNextStart::timestamp, estimatedAssignmentLength = pEstimatedLength,
        startDate = pStartDate::timestamp, endDate = pEndDate::timestamp,
        earliestTime = pEarliestTime::timestamp, latestTime = pLatestTime::timestamp,
        sendOnlyDeltas = pSendOnlyDeltas, sendOnlyChanged = pSendOnlyChanged,
        lastModifiedById = pLastModifiedById, doRecursiveSearch = pDoRecursiveSearch,
        exclusions = pExclusions, inclusions = pInclusions, workspace = pWorkspace,
        newWorkspace = pNewWorkspace, lastModified = localtimestamp
     WHERE id = pJobId;
    IF NOT FOUND THEN RETURN -1; END IF;
    -- The waiting run follows the new schedule.
    UPDATE cmtAssignments SET schedStartTime = (SELECT nextStart FROM cmtJobs WHERE id = pJobId)
     WHERE jobId = pJobId AND state = 0 AND isManual = 0 AND statusId = 292;
    PERFORM cmfJobScheduleNext(pJobId);
    RETURN 0;
END $$;

-- Marks the job deleted and cancels (297) its waiting runs.
CREATE FUNCTION cmpJobDelete(pJobId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET isDeleted = 1, lastModified = localtimestamp WHERE id = pJobId;
    IF NOT FOUND THEN RETURN -1; END IF;
    UPDATE cmtAssignments SET statusId = 297, state = 2, actFinishTime = localtimestamp
     WHERE jobId = pJobId AND state = 0;
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobDeletePerm(pJobId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtJobSources WHERE jobId = pJobId;
    DELETE FROM cmtJobDests WHERE jobId = pJobId;
    DELETE FROM cmtDetailsServers WHERE detailsId IN (SELECT d.id FROM cmtAssignmentDetails d
        JOIN cmtAssignments a ON a.id = d.assignmentId WHERE a.jobId = pJobId);
    DELETE FROM cmtAssignmentDetails WHERE assignmentId IN (SELECT id FROM cmtAssignments
                                                            WHERE jobId = pJobId);
    DELETE FROM cmtAssignments WHERE jobId = pJobId;
    DELETE FROM cmtReplicateJobs WHERE jobId = pJobId;
    DELETE FROM cmtJobs WHERE id = pJobId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- Suspending (295) leaves the waiting runs in place (they are not handed out while the job is
-- suspended); setting 292 again schedules the next run.
CREATE FUNCTION cmpJobStatusSet(pJobId int4, pStatusId int4, pUserId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET statusId = pStatusId, lastModifiedById = pUserId,
        lastModified = localtimestamp WHERE id = pJobId AND isDeleted = 0;
    IF NOT FOUND THEN RETURN -1; END IF;
    PERFORM cmfJobScheduleNext(pJobId);
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobGetHistory(pJobId int4) RETURNS SETOF cmvAssignments LANGUAGE sql AS $$
    SELECT * FROM cmvAssignments a WHERE a.jobId = pJobId ORDER BY a.id DESC $$;

CREATE FUNCTION cmpJobSourceGet(pJobId int4)
RETURNS TABLE (jobId int4, sourceLoc varchar, ntDestLoc varchar, unixDestLoc varchar)
LANGUAGE sql AS $$
    SELECT s.jobId, s.sourceLoc, s.ntDestLoc, s.unixDestLoc FROM cmtJobSources s
     WHERE s.jobId = pJobId ORDER BY s.seq $$;

CREATE FUNCTION cmpJobSourceAdd(pJobId int4, pSourceLoc varchar, pNtDestLoc varchar,
    pUnixDestLoc varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtJobSources (jobId, sourceLoc, ntDestLoc, unixDestLoc)
    VALUES (pJobId, pSourceLoc, pNtDestLoc, pUnixDestLoc);
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobSourceRemoveAll(pJobId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtJobSources WHERE jobId = pJobId;
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobDestAdd(pJobId int4, pDestId int4, pDestType int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtJobDests VALUES (pJobId, pDestId, pDestType) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

-- Zeros remove every destination of the job.
CREATE FUNCTION cmpJobDestRemove(pJobId int4, pDestId int4, pDestType int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtJobDests WHERE jobId = pJobId AND (pDestId = 0 OR destId = pDestId)
       AND (pDestType = 0 OR destType = pDestType);
    RETURN 0;
END $$;

-- The content group destinations whose type is in the mask.
CREATE FUNCTION cmpJobDestGetContentGroups(pJobId int4, pTypeMask int4)
RETURNS SETOF cmvContentGroups LANGUAGE sql AS $$
    SELECT g.* FROM cmvContentGroups g JOIN cmtJobDests d ON d.destId = g.id AND d.destType = 1
     WHERE d.jobId = pJobId AND (pTypeMask = 0 OR g.typeMask = 0 OR (g.typeMask & pTypeMask) <> 0)
     ORDER BY g.id $$;

-- The server destinations whose role is in the mask.
CREATE FUNCTION cmpJobDestGetServers(pJobId int4, pRoleMask int4) RETURNS SETOF cmvServers
LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtJobDests d ON d.destId = v.id AND d.destType = 3
     WHERE d.jobId = pJobId AND (pRoleMask = 0 OR v.modeMask = 0 OR (v.modeMask & pRoleMask) <> 0)
     ORDER BY v.id $$;

-- Every server the job delivers to: its server destinations and the servers of its groups.
CREATE FUNCTION cmpJobDestGetAllServerIds(pJobId int4) RETURNS TABLE (serverId int4)
LANGUAGE sql AS $$
    SELECT d.destId FROM cmtJobDests d JOIN cmtServers s ON s.id = d.destId
     WHERE d.jobId = pJobId AND d.destType = 3 AND s.isDeleted = 0
    UNION
    SELECT gs.serverId FROM cmtJobDests d JOIN cmtGroupServers gs ON gs.groupId = d.destId
      JOIN cmtServers s ON s.id = gs.serverId
     WHERE d.jobId = pJobId AND d.destType = 1 AND s.isDeleted = 0
    ORDER BY 1 $$;

-- A hidden content group (type 16) holding the one server, made a destination of the job.
CREATE FUNCTION cmpJobCreateHiddenGroup(pJobId int4, pServerId int4) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
    vId int4;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtJobs WHERE id = pJobId)
       OR NOT EXISTS (SELECT 1 FROM cmtServers WHERE id = pServerId) THEN
        RETURN -1;
    END IF;
    INSERT INTO cmtContentGroups (name, typeMask, isAvailable)
    VALUES ('hidden ' || pJobId || '/' || pServerId, 16, 1) RETURNING id INTO vId;
    INSERT INTO cmtGroupServers VALUES (vId, pServerId);
    INSERT INTO cmtJobDests VALUES (pJobId, vId, 1);
    RETURN 0;
END $$;

-- The job's hidden groups: the group id, then the server in it.
CREATE VIEW cmvGroupMembers AS SELECT gs.groupId, v.* FROM cmtGroupServers gs
    JOIN cmvServers v ON v.id = gs.serverId;

CREATE FUNCTION cmpJobDestGetHidden(pJobId int4) RETURNS SETOF cmvGroupMembers LANGUAGE sql AS $$
    SELECT m.* FROM cmvGroupMembers m JOIN cmtJobDests d ON d.destId = m.groupId AND d.destType = 1
      JOIN cmtContentGroups g ON g.id = m.groupId
     WHERE d.jobId = pJobId AND (g.typeMask & 16) <> 0 ORDER BY m.groupId, m.id $$;

CREATE FUNCTION cmpJobGetAllRunning() RETURNS TABLE (jobId int4) LANGUAGE sql AS $$
    SELECT DISTINCT a.jobId FROM cmtAssignments a WHERE a.state = 1 ORDER BY 1 $$;

-- Jobs that run, or are due to run, at the given time.
CREATE FUNCTION cmpJobGetScheduleConflicts(pTime varchar) RETURNS TABLE (jobId int4)
LANGUAGE sql AS $$
    SELECT DISTINCT a.jobId FROM cmtAssignments a
     WHERE a.state < 2 AND a.schedStartTime <= pTime::timestamp
       AND (a.state = 1 OR coalesce(a.estFinishTime, a.schedStartTime) >= pTime::timestamp)
     ORDER BY 1 $$;

-- The number of live jobs that use the policy, take from the hosted site or send to the group.
CREATE FUNCTION cmpJobIsUsed(pPolicyId int4, pHostedSiteId int4, pContentGroupId int4)
RETURNS TABLE (used int4) LANGUAGE sql AS $$
    SELECT count(*)::int4 FROM cmtJobs j
     WHERE j.isDeleted = 0
       AND ((pPolicyId > 0 AND j.policyId = pPolicyId)
         OR (pHostedSiteId > 0 AND j.hostedSiteId = pHostedSiteId)
         OR (pContentGroupId > 0 AND EXISTS (SELECT 1 FROM cmtJobDests d WHERE d.jobId = j.id
                                             AND d.destType = 1 AND d.destId = pContentGroupId))) $$;

CREATE FUNCTION cmpJobSetDataId(pJobId int4, pDataId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET dataId = pDataId WHERE id = pJobId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The new workspace becomes the workspace.
CREATE FUNCTION cmpJobWorkspaceMove(pJobId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET workspace = newWorkspace, newWorkspace = ''
     WHERE id = pJobId AND newWorkspace <> '';
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobWorkspaceSet(pJobId int4, pWorkspace varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET newWorkspace = pWorkspace WHERE id = pJobId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpJobSetRollbackUnavailable(pJobId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET isRollbackAvailable = 0 WHERE jobId = pJobId;
    RETURN 0;
END $$;

-- The jobs and assignments that send to a content group: id, status, type.
CREATE FUNCTION cmpGroupGetJobIds(pGroupId int4)
RETURNS TABLE (jobId int4, statusId int4, jobTypeId int4) LANGUAGE sql AS $$
    SELECT j.id, j.statusId, j.jobTypeId FROM cmtJobs j JOIN cmtJobDests d ON d.jobId = j.id
     WHERE d.destType = 1 AND d.destId = pGroupId AND j.isDeleted = 0 ORDER BY j.id $$;

CREATE FUNCTION cmpGroupGetAssignmentIds(pGroupId int4)
RETURNS TABLE (assignmentId int4, statusId int4, assignmentTypeId int4) LANGUAGE sql AS $$
    SELECT a.id, a.statusId, a.assignmentTypeId FROM cmtAssignments a
      JOIN cmtJobDests d ON d.jobId = a.jobId
     WHERE d.destType = 1 AND d.destId = pGroupId ORDER BY a.id $$;

-- ---------------------------------------------------------------------------------------------
-- Replicate, synchronize, recreate-channel, node-config and crawler jobs
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpReplicateCreate(pContentGroupId int4, pHostedSiteId int4,
    pAlwaysAddToCG int4, pCreatedById int4) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtReplicates (contentGroupId, hostedSiteId, alwaysAddToCG, createdById)
    VALUES (pContentGroupId, pHostedSiteId, pAlwaysAddToCG, pCreatedById) RETURNING id $$;

CREATE FUNCTION cmpReplicateGet(pId int4)
RETURNS TABLE (id int4, contentGroupId int4, hostedSiteId int4, alwaysAddToCG int4,
    createdById int4, created timestamp) LANGUAGE sql AS $$
    SELECT r.id, r.contentGroupId, r.hostedSiteId, r.alwaysAddToCG, r.createdById, r.created
      FROM cmtReplicates r WHERE r.id = pId $$;

CREATE FUNCTION cmpReplicateAddServer(pServerType int4, pReplicateId int4, pServerId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtReplicateServers VALUES (pReplicateId, pServerType, pServerId)
        ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpReplicateGetServers(pServerType int4, pReplicateId int4)
RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtReplicateServers r ON r.serverId = v.id
     WHERE r.replicateId = pReplicateId AND r.serverType = pServerType ORDER BY v.id $$;

CREATE FUNCTION cmpReplicateAddJob(pReplicateId int4, pJobId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtReplicateJobs VALUES (pReplicateId, pJobId) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpReplicateGetJobs(pReplicateId int4) RETURNS SETOF cmvJobs LANGUAGE sql AS $$
    SELECT j.* FROM cmvJobs j JOIN cmtReplicateJobs r ON r.jobId = j.id
     WHERE r.replicateId = pReplicateId ORDER BY j.id $$;

CREATE FUNCTION cmpSynchJobCreate(pBesServerId int4, pHostedSiteId int4, pContentGroupId int4,
    pLastAssignmentId int4, pNetsegId int4, pCreatedById int4) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    INSERT INTO cmtSynchJobs (besServerId, hostedSiteId, contentGroupId, lastAssignmentId,
        networkSegmentId, createdById)
    VALUES (pBesServerId, pHostedSiteId, pContentGroupId, pLastAssignmentId, pNetsegId,
        pCreatedById) RETURNING id $$;

CREATE FUNCTION cmpSynchJobGet(pId int4)
RETURNS TABLE (id int4, destBesIpAddress varchar, contentGroupName varchar, contentGroupId int4,
    besServerId int4, hostedSiteId int4, lastAssignmentId int4, networkSegmentId int4,
    createdById int4, created timestamp) LANGUAGE sql AS $$
    SELECT j.id, COALESCE(s.ipAddress, ''), COALESCE(g.name, ''), j.contentGroupId,
           j.besServerId, j.hostedSiteId, j.lastAssignmentId, j.networkSegmentId, j.createdById,
           j.created
      FROM cmtSynchJobs j LEFT JOIN cmtServers s ON s.id = j.besServerId
      LEFT JOIN cmtContentGroups g ON g.id = j.contentGroupId
     WHERE j.id = pId $$;

CREATE FUNCTION cmpJobRecreateChannelCreate(pGroupLeaderIp varchar, pNetsegName varchar,
    pCreatedById int4) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtRecreateChannels (groupLeaderIpAddress, networkSegmentName, createdById)
    VALUES (pGroupLeaderIp, pNetsegName, pCreatedById) RETURNING id $$;

CREATE FUNCTION cmpJobRecreateChannelGet(pId int4)
RETURNS TABLE (id int4, groupLeaderIpAddress varchar, networkSegmentName varchar,
    createdById int4, created timestamp) LANGUAGE sql AS $$
    SELECT c.id, c.groupLeaderIpAddress, c.networkSegmentName, c.createdById, c.created
      FROM cmtRecreateChannels c WHERE c.id = pId $$;

CREATE FUNCTION cmpNodeConfigJobCreate(pJobTypeId int4, pConfigTasks int4, pServerId int4,
    pKernelFilename varchar, pKernelSoftware varchar, pSoftwareFilename varchar,
    pJarFilename varchar, pCreatedById int4) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtNodeConfigJobs (jobTypeId, configTasks, serverId, kernelFilename,
        kernelSoftware, softwareFilename, jarFilename, createdById)
    VALUES (pJobTypeId, pConfigTasks, pServerId, pKernelFilename, pKernelSoftware,
        pSoftwareFilename, pJarFilename, pCreatedById) RETURNING id $$;

CREATE FUNCTION cmpNodeConfigJobGet(pId int4)
RETURNS TABLE (id int4, jobTypeId int4, configTasks int4, serverId int4, kernelFilename varchar,
    kernelSoftware varchar, softwareFilename varchar, jarFilename varchar, createdById int4,
    created timestamp) LANGUAGE sql AS $$
    SELECT n.id, n.jobTypeId, n.configTasks, n.serverId, n.kernelFilename, n.kernelSoftware,
           n.softwareFilename, n.jarFilename, n.createdById, n.created
      FROM cmtNodeConfigJobs n WHERE n.id = pId $$;

CREATE FUNCTION cmpNodeConfigAddServer(pNodeConfigId int4, pServerId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtNodeConfigServers VALUES (pNodeConfigId, pServerId) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpNodeConfigGetServers(pNodeConfigId int4) RETURNS SETOF cmvServers
LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtNodeConfigServers n ON n.serverId = v.id
     WHERE n.nodeConfigId = pNodeConfigId ORDER BY v.id $$;

CREATE FUNCTION cmpWcrawlerJobCreate(pPublishJobId int4, pDownloadDir varchar,
    pHostedSiteIP varchar, pHostedSiteURL varchar, pLogDir varchar, pPassword varchar,
    pSearchTextType varchar, pUsername varchar, pDeltas int4, pLoginRequired int4, pOpMode int4,
    pCrawlDepth int4, pLogMask int4, pDebugLevel int4) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtWcrawlerJobs (publishJobId, downloadDir, hostedSiteIP, hostedSiteURL, logDir,
        password, searchTextType, username, deltas, loginRequired, opMode, crawlDepth, logMask,
        debugLevel)
    VALUES (pPublishJobId, pDownloadDir, pHostedSiteIP, pHostedSiteURL, pLogDir, pPassword,
        pSearchTextType, pUsername, pDeltas, pLoginRequired, pOpMode, pCrawlDepth, pLogMask,
        pDebugLevel) RETURNING id $$;

CREATE FUNCTION cmpWcrawlerJobGet(pId int4)
RETURNS TABLE (id int4, publishJobId int4, downloadDir varchar, hostedSiteIP varchar,
    hostedSiteURL varchar, logDir varchar, password varchar, searchTextType varchar,
    username varchar, deltas int4, loginRequired int4, opMode int4, crawlDepth int4,
    logMask int4, debugLevel int4) LANGUAGE sql AS $$
    SELECT w.id, w.publishJobId, w.downloadDir, w.hostedSiteIP, w.hostedSiteURL, w.logDir,
           w.password, w.searchTextType, w.username, w.deltas, w.loginRequired, w.opMode,
           w.crawlDepth, w.logMask, w.debugLevel FROM cmtWcrawlerJobs w WHERE w.id = pId $$;

-- ---------------------------------------------------------------------------------------------
-- Assignments and their details
-- ---------------------------------------------------------------------------------------------

-- Returns the new id, or -1 when the job is missing.
CREATE FUNCTION cmpAssignmentCreate(pJobId int4, pDescription varchar, pTypeId int4,
    pSchedStart varchar, pEstFinish varchar, pStatusId int4, pStatusCode int4,
    pStatusSubcode int4, pDataId int4, pPathname varchar, pCreatedById int4, pIsManual int4)
RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtJobs j WHERE j.id = pJobId AND j.isDeleted = 0) THEN
        RETURN QUERY SELECT -1;
        RETURN;
    END IF;
    RETURN QUERY INSERT INTO cmtAssignments (jobId, description, assignmentTypeId,
        schedStartTime, estFinishTime, statusId, statusCode, statusSubcode, dataId, pathname,
        createdById, lastModifiedById, isManual)
    VALUES (pJobId, pDescription, pTypeId, pSchedStart::timestamp, pEstFinish::timestamp,
        pStatusId, pStatusCode, pStatusSubcode, pDataId, pPathname, pCreatedById, pCreatedById,
        pIsManual) RETURNING cmtAssignments.id;
END $$;

CREATE FUNCTION cmpAssignmentModify(pId int4, pJobId int4, pDescription varchar, pTypeId int4,
    pSchedStart varchar, pEstFinish varchar, pState int4, pStatusId int4, pStatusCode int4,
    pStatusSubcode int4, pDataId int4, pPathname varchar, pLastModifiedById int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET jobId = pJobId, description = pDescription,
        assignmentTypeId = pTypeId, schedStartTime = pSchedStart::timestamp,
        estFinishTime = pEstFinish::timestamp, state = pState, statusId = pStatusId,
        statusCode = pStatusCode, statusSubcode = pStatusSubcode, dataId = pDataId,
        pathname = pPathname, lastModifiedById = pLastModifiedById, lastModified = localtimestamp
     WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- Starts the job's due waiting run: running (320), started now.
CREATE FUNCTION cmpAssignmentStart(pJobId int4, pModifierId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET state = 1, statusId = 320, actStartTime = localtimestamp,
        numberOfTries = numberOfTries + 1, lastModifiedById = pModifierId,
        lastModified = localtimestamp
     WHERE id = (SELECT min(a.id) FROM cmtAssignments a WHERE a.jobId = pJobId AND a.state = 0
                   AND a.schedStartTime <= localtimestamp);
    IF NOT FOUND THEN RETURN -1; END IF;
    UPDATE cmtJobs SET lastAssignmentStarted = localtimestamp WHERE id = pJobId;
    RETURN 0;
END $$;

-- The finish time comes as milliseconds since 1970 ('0' = now). A completed scheduled run
-- moves its job on to the next run.
CREATE FUNCTION cmpAssignmentComplete(pId int4, pStatusId int4, pStatusCode int4,
    pStatusSubcode int4, pModifierId int4, pFinishMs varchar, pSize int4, pTimeUsed int4,
    pIsAvailable int4, pErrorString varchar) RETURNS integer LANGUAGE plpgsql AS $$
DECLARE
    vJobId int4;
    vManual int4;
    vFinish timestamp := CASE WHEN pFinishMs IN ('', '0') THEN localtimestamp
        ELSE to_timestamp(pFinishMs::bigint / 1000.0)::timestamp END;
BEGIN
    UPDATE cmtAssignments SET statusId = pStatusId, statusCode = pStatusCode,
        statusSubcode = pStatusSubcode, lastModifiedById = pModifierId,
        actFinishTime = vFinish, size = pSize::varchar, timeCm2Gls = pTimeUsed,
        isAvailable = pIsAvailable, isRollbackAvailable = pIsAvailable,
        errorString = CASE WHEN pErrorString <> '' THEN pErrorString ELSE errorString END,
        percentDone = CASE WHEN pStatusId = 291 THEN 100 ELSE percentDone END,
        state = 2, lastModified = localtimestamp
     WHERE id = pId RETURNING jobId, isManual INTO vJobId, vManual;
    IF NOT FOUND THEN RETURN -1; END IF;
    UPDATE cmtJobs SET lastAssignmentFinished = vFinish WHERE id = vJobId;
    IF vManual = 0 THEN PERFORM cmfJobAdvance(vJobId); END IF;
    RETURN 0;
END $$;

-- A cancel also ends the assignment.
CREATE FUNCTION cmpAssignmentSetStatus(pId int4, pStatusId int4, pStatusCode int4,
    pStatusSubcode int4, pModifierId int4, pIsCancel int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET statusId = pStatusId, statusCode = pStatusCode,
        statusSubcode = pStatusSubcode, lastModifiedById = pModifierId,
        state = CASE WHEN pIsCancel = 1 THEN 2 ELSE state END,
        actFinishTime = CASE WHEN pIsCancel = 1 THEN localtimestamp ELSE actFinishTime END,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentAvailableSet(pId int4, pIsAvailable int4, pModifierId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET isAvailable = pIsAvailable, lastModifiedById = pModifierId,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentErrorStringSet(pId int4, pErrorString varchar, pModifierId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET errorString = pErrorString, lastModifiedById = pModifierId,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentUpdateProgress(pId int4, pPercent int4, pModifierId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET percentDone = pPercent, lastModifiedById = pModifierId,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentUpdateState(pId int4, pState int4, pModifierId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET state = pState, lastModifiedById = pModifierId,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentSetRollbackAvailability(pId int4, pIsAvailable int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET isRollbackAvailable = pIsAvailable WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- Filters (0 = none): job, type, status, assignment; basicOnly is the reader's business;
-- unCompleteOnly keeps the started runs that have not completed.
CREATE FUNCTION cmpAssignmentGet(pJobId int4, pTypeId int4, pStatusId int4, pId int4,
    pBasicOnly int4, pUnCompleteOnly int4) RETURNS SETOF cmvAssignments LANGUAGE sql AS $$
    SELECT * FROM cmvAssignments a
     WHERE (pJobId = 0 OR a.jobId = pJobId) AND (pTypeId = 0 OR a.assignmentTypeId = pTypeId)
       AND (pStatusId = 0 OR a.statusId = pStatusId) AND (pId = 0 OR a.id = pId)
       AND (pUnCompleteOnly = 0 OR a.state = 1)
     ORDER BY a.id $$;

-- The Scheduler's due runs: waiting (292), due now, of a live job that is not suspended (a
-- manual run goes regardless of the job's status).
CREATE FUNCTION cmpAssignmentGetReady()
RETURNS TABLE (id int4, jobId int4, description varchar, assignmentTypeId int4,
    schedStartTime timestamp, estFinishTime timestamp, state int4, statusId int4,
    statusCode int4, statusSubcode int4, errorString varchar, dataId int4, pathname varchar,
    isAvailable int4, isRollbackAvailable int4, isManual int4, numberOfTries int4,
    numberOfRepushes int4, percentDone int4, createdById int4, created timestamp,
    lastModifiedById int4, lastModified timestamp, size varchar, timeCm2Gls int4,
    timeGls2Bes int4) LANGUAGE sql AS $$
    SELECT a.id, a.jobId, a.description, a.assignmentTypeId, a.schedStartTime, a.estFinishTime,
           a.state, a.statusId, a.statusCode, a.statusSubcode, a.errorString, a.dataId,
           a.pathname, a.isAvailable, a.isRollbackAvailable, a.isManual, a.numberOfTries,
           a.numberOfRepushes, a.percentDone, a.createdById, a.created, a.lastModifiedById,
           a.lastModified, a.size, a.timeCm2Gls, a.timeGls2Bes
      FROM cmtAssignments a JOIN cmtJobs j ON j.id = a.jobId
     WHERE a.state = 0 AND a.statusId = 292 AND a.schedStartTime <= localtimestamp
       AND j.isDeleted = 0 AND (a.isManual = 1 OR j.statusId = 292)
     ORDER BY a.schedStartTime, a.id $$;

-- Puts the assignment back to waiting, due now (with pFastForward) or a minute from now.
CREATE FUNCTION cmpAssignmentReschedule(pRollback int4, pId int4, pFastForward int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET state = 0, statusId = 292, actStartTime = NULL,
        actFinishTime = NULL, percentDone = 0,
        schedStartTime = localtimestamp + CASE WHEN pFastForward = 1 THEN interval '0'
                                               ELSE interval '1 minute' END,
        isRollbackAvailable = CASE WHEN pRollback = 1 THEN 0 ELSE isRollbackAvailable END,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A row when the assignment's job is the publish job of a crawler job.
CREATE FUNCTION cmpAssignmentRequiresWcrawler(pId int4) RETURNS TABLE (wcrawlerId int4)
LANGUAGE sql AS $$
    SELECT w.id FROM cmtAssignments a JOIN cmtWcrawlerJobs w ON w.publishJobId = a.jobId
     WHERE a.id = pId ORDER BY w.id LIMIT 1 $$;

-- Returns the details id of (assignment, type, permutation), made on first use.
CREATE FUNCTION cmpDetailsUpdate(pAssignmentId int4, pTypeId int4, pPermutationId int4)
RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
DECLARE
    vId int4;
BEGIN
    SELECT d.id INTO vId FROM cmtAssignmentDetails d WHERE d.assignmentId = pAssignmentId
       AND d.typeId = pTypeId AND d.permutationId = pPermutationId;
    IF NOT FOUND THEN
        INSERT INTO cmtAssignmentDetails (assignmentId, typeId, permutationId)
        VALUES (pAssignmentId, pTypeId, pPermutationId) RETURNING cmtAssignmentDetails.id INTO vId;
    END IF;
    RETURN QUERY SELECT vId;
END $$;

-- Returns the id of the server's row under the details, made or updated.
CREATE FUNCTION cmpDetailsUpdateServer(pDetailsId int4, pServerId int4, pType int4,
    pParentId int4, pShipped varchar, pProcessed varchar, pStatusId int4, pErrorCode int4,
    pErrorString varchar) RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
DECLARE
    vId int4;
BEGIN
    UPDATE cmtDetailsServers s SET type = pType, parentId = pParentId,
        timeShipped = pShipped::timestamp, timeProcessed = pProcessed::timestamp,
        statusId = pStatusId, errorCode = pErrorCode, errorString = pErrorString
     WHERE s.detailsId = pDetailsId AND s.serverId = pServerId RETURNING s.id INTO vId;
    IF NOT FOUND THEN
        INSERT INTO cmtDetailsServers (detailsId, serverId, type, parentId, timeShipped,
            timeProcessed, statusId, errorCode, errorString)
        VALUES (pDetailsId, pServerId, pType, pParentId, pShipped::timestamp,
            pProcessed::timestamp, pStatusId, pErrorCode, pErrorString)
        RETURNING cmtDetailsServers.id INTO vId;
    END IF;
    RETURN QUERY SELECT vId;
END $$;

CREATE FUNCTION cmpDetailsGet(pId int4, pAssignmentId int4, pTypeId int4, pPermutationId int4)
RETURNS TABLE (id int4, assignmentId int4, typeId int4, permutationId int4, created timestamp)
LANGUAGE sql AS $$
    SELECT d.id, d.assignmentId, d.typeId, d.permutationId, d.created FROM cmtAssignmentDetails d
     WHERE (pId = 0 OR d.id = pId) AND (pAssignmentId = 0 OR d.assignmentId = pAssignmentId)
       AND (pTypeId = 0 OR d.typeId = pTypeId)
       AND (pPermutationId = 0 OR d.permutationId = pPermutationId)
     ORDER BY d.id $$;

CREATE FUNCTION cmpDetailsGetServers(pDetailsId int4)
RETURNS TABLE (id int4, detailsId int4, serverId int4, type int4, parentId int4,
    timeShipped timestamp, timeProcessed timestamp, statusId int4, errorCode int4,
    errorString varchar, created timestamp) LANGUAGE sql AS $$
    SELECT s.id, s.detailsId, s.serverId, s.type, s.parentId, s.timeShipped, s.timeProcessed,
           s.statusId, s.errorCode, s.errorString, s.created
      FROM cmtDetailsServers s WHERE s.detailsId = pDetailsId ORDER BY s.id $$;

-- ---------------------------------------------------------------------------------------------
-- Snapshots and checkpoints
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpSnapshotCreate(pHostedSiteId int4, pJobId int4, pAssignmentId int4,
    pPathname varchar) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtSnapshots (hostedSiteId, jobId, assignmentId, pathname)
    VALUES (pHostedSiteId, pJobId, pAssignmentId, pPathname) RETURNING id $$;

CREATE FUNCTION cmpSnapshotGet(pAssignmentId int4)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE s.assignmentId = pAssignmentId ORDER BY s.id $$;

-- The user id does not narrow the lists; job 0 = every snapshot.
CREATE FUNCTION cmpSnapshotGetAllForJob(pUserId int4, pJobId int4)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE pJobId = 0 OR s.jobId = pJobId ORDER BY s.id $$;

CREATE FUNCTION cmpSnapshotGetAllForGroup(pUserId int4, pGroupId int4)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE EXISTS (SELECT 1 FROM cmtJobDests d WHERE d.jobId = s.jobId AND d.destType = 1
                      AND d.destId = pGroupId)
     ORDER BY s.id $$;

CREATE FUNCTION cmpSnapshotGetAllForHostedSite(pUserId int4, pHostedSiteId int4)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE s.hostedSiteId = pHostedSiteId ORDER BY s.id $$;

-- Deletes the snapshots made up to pUpTo, of the job and/or of the assignment.
CREATE FUNCTION cmpSnapshotDelete(pJobId int4, pUpTo varchar, pAssignmentId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF pJobId = 0 AND pAssignmentId = 0 THEN RETURN -1; END IF;
    DELETE FROM cmtSnapshots WHERE (pJobId = 0 OR jobId = pJobId)
       AND (pAssignmentId = 0 OR assignmentId = pAssignmentId) AND created <= pUpTo::timestamp;
    RETURN 0;
END $$;

CREATE FUNCTION cmpSnapshotUpdatePathname(pId int4, pAssignmentId int4, pPathname varchar)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtSnapshots SET pathname = pPathname
     WHERE (pId = 0 OR id = pId) AND (pAssignmentId = 0 OR assignmentId = pAssignmentId)
       AND (pId <> 0 OR pAssignmentId <> 0);
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCheckpointCreate(pName varchar, pFilename varchar, pDescription varchar,
    pHostedSiteId int4, pJobId int4, pOverwrite int4, pIsAvailable int4, pNumber int4,
    pLocation varchar, pCreatedById int4, pIsDeleted int4) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    INSERT INTO cmtCheckpoints (name, filename, description, hostedSiteId, jobId, overwrite,
        isAvailable, numberCheckpoints, location, createdById, isDeleted)
    VALUES (pName, pFilename, pDescription, pHostedSiteId, pJobId, pOverwrite, pIsAvailable,
        pNumber, pLocation, pCreatedById, pIsDeleted) RETURNING id $$;

-- Filters (0 = none): checkpoint, hosted site, job; lists hold the live checkpoints.
CREATE FUNCTION cmpCheckpointGet(pId int4, pHostedSiteId int4, pJobId int4)
RETURNS TABLE (id int4, name varchar, filename varchar, description varchar,
    hostedSiteId int4, jobId int4, overwrite int4, isAvailable int4, numberCheckpoints int4,
    location varchar, createdById int4, created timestamp, isDeleted int4) LANGUAGE sql AS $$
    SELECT c.id, c.name, c.filename, c.description, c.hostedSiteId, c.jobId, c.overwrite,
           c.isAvailable, c.numberCheckpoints, c.location, c.createdById, c.created, c.isDeleted
      FROM cmtCheckpoints c
     WHERE ((pId > 0 AND c.id = pId) OR (pId <= 0 AND c.isDeleted = 0))
       AND (pHostedSiteId = 0 OR c.hostedSiteId = pHostedSiteId)
       AND (pJobId = 0 OR c.jobId = pJobId)
     ORDER BY c.id $$;

-- The live jobs that restore the checkpoint (the checkpoint is their data).
CREATE FUNCTION cmpCheckpointGetRestoreJobs(pId int4) RETURNS SETOF cmvJobs LANGUAGE sql AS $$
    SELECT * FROM cmvJobs j WHERE j.dataId = pId AND j.isDeleted = 0 ORDER BY j.id $$;

CREATE FUNCTION cmpCheckpointDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtCheckpoints WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCheckpointMarkDeleted(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtCheckpoints SET isDeleted = 1 WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCheckpointUpdateFilename(pId int4, pFilename varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtCheckpoints SET filename = pFilename WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------------------------------------
-- Contacts and policies
-- ---------------------------------------------------------------------------------------------

-- Filters (0 = none): contact, contact type; lists hold the live contacts.
CREATE FUNCTION cmpContactGet(pId int4, pContactTypeId int4)
RETURNS TABLE (id int4, contactTypeId int4, address varchar, name varchar, createdById int4,
    created timestamp, lastModifiedById int4, lastModified timestamp, comments varchar,
    defaultNotifyMask int4, isDeleted int4) LANGUAGE sql AS $$
    SELECT c.id, c.contactTypeId, c.address, c.name, c.createdById, c.created,
           c.lastModifiedById, c.lastModified, c.comments, c.defaultNotifyMask, c.isDeleted
      FROM cmtContacts c
     WHERE ((pId > 0 AND c.id = pId) OR (pId <= 0 AND c.isDeleted = 0))
       AND (pContactTypeId = 0 OR c.contactTypeId = pContactTypeId)
     ORDER BY c.id $$;

CREATE FUNCTION cmpContactCreate(pContactTypeId int4, pAddress varchar, pName varchar,
    pCreatedById int4, pComments varchar, pNotifyMask int4) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    INSERT INTO cmtContacts (contactTypeId, address, name, createdById, lastModifiedById,
        comments, defaultNotifyMask)
    VALUES (pContactTypeId, pAddress, pName, pCreatedById, pCreatedById, pComments, pNotifyMask)
    RETURNING id $$;

CREATE FUNCTION cmpContactModify(pId int4, pContactTypeId int4, pAddress varchar,
    pName varchar, pLastModifiedById int4, pComments varchar, pNotifyMask int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContacts SET contactTypeId = pContactTypeId, address = pAddress, name = pName,
        lastModifiedById = pLastModifiedById, comments = pComments,
        defaultNotifyMask = pNotifyMask, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpContactDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContacts SET isDeleted = 1, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpContactDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtPolicyContacts WHERE contactId = pId;
    DELETE FROM cmtContacts WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A policy id returns it even when deleted; a job id returns the job's policy; else the live
-- policies. (The shadow flag does not narrow the list.)
CREATE FUNCTION cmpPolicyGet(pPolicyId int4, pJobId int4, pIsShadow int4)
RETURNS SETOF cmtPolicies LANGUAGE sql AS $$
    SELECT * FROM cmtPolicies p
     WHERE (pPolicyId > 0 AND p.id = pPolicyId)
        OR (pPolicyId <= 0 AND pJobId > 0 AND p.id = (SELECT j.policyId FROM cmtJobs j
                                                       WHERE j.id = pJobId))
        OR (pPolicyId <= 0 AND pJobId <= 0 AND p.isDeleted = 0)
     ORDER BY p.id $$;

CREATE FUNCTION cmpPolicyCreate(pName varchar, pIsEncrypted int4, pEncryptionLevelId int4,
    pIsVerified int4, pCompressionId int4, pQuorum int4, pPrequorum int4, pByteQuorumId int4,
    pByteQuorumPercent int4, pUsingFec int4, pFecLower int4, pFecUpper int4,
    pBandwidthStart int4, pBandwidthLimit int4, pNumRetries int4, pRetryInterval int4,
    pNumRepushes int4, pRepushInterval int4, pCheckpointPath varchar, pCheckpointOverwrite int4,
    pCheckpointNumber int4, pSmtpHost varchar, pSentBy varchar, pCreatedById int4,
    pCacheMask int4, pLockInterval int4, pTimeUntilExpires int4, pMaxAge int4, pMinAge varchar,
    pSecurityLevelId int4, pEnableRollback int4, pEnableFullShadow int4, pFapLevel int4,
    pLockAgeTZ varchar, pMaxAgeTZ varchar, pMinAgeTZ varchar, pLockAgeRelative int4,
    pMaxAgeRelative int4, pMinAgeRelative int4, pLockAgeTZOff int4, pMaxAgeTZOff int4,
    pMinAgeTZOff int4, pFailMask int4) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtPolicies (name, isEncrypted, encryptionLevelId, isVerified, compressionId,
        quorum, prequorum, byteQuorumId, byteQuorumPercent, usingFec, fecLowerBound,
        fecUpperBound, bandwidthStart, bandwidthLimit, numRetries, retryInterval, numRepushes,
        repushInterval, checkpointPath, checkpointOverwrite, checkpointNumber, smtpHost, sentBy,
        createdById, lastModifiedById, cacheMask, lockInterval, timeUntilExpires, maxAge, minAge,
        securityLevelId, enableRollback, enableFullShadow, fileAttributesPropagationLevel,
        lockAgeTimeZone, maxAgeTimeZone, minAgeTimeZone, lockAgeRelative, maxAgeRelative,
        minAgeRelative, lockAgeTZOff, maxAgeTZOff, minAgeTZOff, failAssignmentIfMask)
    VALUES (pName, pIsEncrypted, pEncryptionLevelId, pIsVerified, pCompressionId, pQuorum,
        pPrequorum, pByteQuorumId, pByteQuorumPercent, pUsingFec, pFecLower, pFecUpper,
        pBandwidthStart, pBandwidthLimit, pNumRetries, pRetryInterval, pNumRepushes,
        pRepushInterval, pCheckpointPath, pCheckpointOverwrite, pCheckpointNumber, pSmtpHost,
        pSentBy, pCreatedById, pCreatedById, pCacheMask, pLockInterval, pTimeUntilExpires,
        pMaxAge, pMinAge::timestamp, pSecurityLevelId, pEnableRollback, pEnableFullShadow,
        pFapLevel, pLockAgeTZ, pMaxAgeTZ, pMinAgeTZ, pLockAgeRelative, pMaxAgeRelative,
        pMinAgeRelative, pLockAgeTZOff, pMaxAgeTZOff, pMinAgeTZOff, pFailMask)
    RETURNING id $$;

CREATE FUNCTION cmpPolicyModify(pId int4, pName varchar, pIsEncrypted int4,
    pEncryptionLevelId int4, pIsVerified int4, pCompressionId int4, pQuorum int4,
    pPrequorum int4, pByteQuorumId int4, pByteQuorumPercent int4, pUsingFec int4,
    pFecLower int4, pFecUpper int4, pBandwidthStart int4, pBandwidthLimit int4,
    pNumRetries int4, pRetryInterval int4, pNumRepushes int4, pRepushInterval int4,
    pCheckpointPath varchar, pCheckpointOverwrite int4, pCheckpointNumber int4,
    pSmtpHost varchar, pSentBy varchar, pLastModifiedById int4, pCacheMask int4,
    pLockInterval int4, pTimeUntilExpires int4, pMaxAge int4, pMinAge varchar,
    pSecurityLevelId int4, pEnableRollback int4, pEnableFullShadow int4, pFapLevel int4,
    pLockAgeTZ varchar, pMaxAgeTZ varchar, pMinAgeTZ varchar, pLockAgeRelative int4,
    pMaxAgeRelative int4, pMinAgeRelative int4, pLockAgeTZOff int4, pMaxAgeTZOff int4,
    pMinAgeTZOff int4, pFailMask int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtPolicies SET name = pName, isEncrypted = pIsEncrypted,
        encryptionLevelId = pEncryptionLevelId, isVerified = pIsVerified,
        compressionId = pCompressionId, quorum = pQuorum, prequorum = pPrequorum,
        byteQuorumId = pByteQuorumId, byteQuorumPercent = pByteQuorumPercent,
        usingFec = pUsingFec, fecLowerBound = pFecLower, fecUpperBound = pFecUpper,
        bandwidthStart = pBandwidthStart, bandwidthLimit = pBandwidthLimit,
        numRetries = pNumRetries, retryInterval = pRetryInterval, numRepushes = pNumRepushes,
        repushInterval = pRepushInterval, checkpointPath = pCheckpointPath,
        checkpointOverwrite = pCheckpointOverwrite, checkpointNumber = pCheckpointNumber,
        smtpHost = pSmtpHost, sentBy = pSentBy, lastModifiedById = pLastModifiedById,
        lastModified = localtimestamp, cacheMask = pCacheMask, lockInterval = pLockInterval,
        timeUntilExpires = pTimeUntilExpires, maxAge = pMaxAge, minAge = pMinAge::timestamp,
        securityLevelId = pSecurityLevelId, enableRollback = pEnableRollback,
        enableFullShadow = pEnableFullShadow, fileAttributesPropagationLevel = pFapLevel,
        lockAgeTimeZone = pLockAgeTZ, maxAgeTimeZone = pMaxAgeTZ, minAgeTimeZone = pMinAgeTZ,
        lockAgeRelative = pLockAgeRelative, maxAgeRelative = pMaxAgeRelative,
        minAgeRelative = pMinAgeRelative, lockAgeTZOff = pLockAgeTZOff,
        maxAgeTZOff = pMaxAgeTZOff, minAgeTZOff = pMinAgeTZOff, failAssignmentIfMask = pFailMask
     WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- -1 while a live job still uses the policy.
CREATE FUNCTION cmpPolicyDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF EXISTS (SELECT 1 FROM cmtJobs WHERE policyId = pId AND isDeleted = 0) THEN RETURN -1; END IF;
    UPDATE cmtPolicies SET isDeleted = 1, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpPolicyDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF EXISTS (SELECT 1 FROM cmtJobs WHERE policyId = pId) THEN RETURN -1; END IF;
    DELETE FROM cmtPolicyContacts WHERE policyId = pId;
    DELETE FROM cmtPolicyFileTypes WHERE policyId = pId;
    DELETE FROM cmtPolicies WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpPolicyGetOwner(pId int4) RETURNS TABLE (createdById int4) LANGUAGE sql AS $$
    SELECT p.createdById FROM cmtPolicies p WHERE p.id = pId $$;

CREATE FUNCTION cmpPolicyContactGet(pPolicyId int4)
RETURNS TABLE (id int4, contactTypeId int4, address varchar, name varchar, createdById int4,
    created timestamp, lastModifiedById int4, lastModified timestamp, comments varchar,
    isDeleted int4, sequenceNo int4, notifyMask int4) LANGUAGE sql AS $$
    SELECT c.id, c.contactTypeId, c.address, c.name, c.createdById, c.created,
           c.lastModifiedById, c.lastModified, c.comments, c.isDeleted, pc.sequenceNo,
           pc.notifyMask
      FROM cmtPolicyContacts pc JOIN cmtContacts c ON c.id = pc.contactId
     WHERE pc.policyId = pPolicyId ORDER BY pc.sequenceNo, c.id $$;

CREATE FUNCTION cmpPolicyContactAdd(pPolicyId int4, pContactId int4, pSequenceNo int4,
    pNotifyMask int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtPolicyContacts VALUES (pPolicyId, pContactId, pSequenceNo, pNotifyMask)
        ON CONFLICT (policyId, contactId)
        DO UPDATE SET sequenceNo = pSequenceNo, notifyMask = pNotifyMask;
    RETURN 0;
END $$;

-- A contact id of 0 removes every contact of the policy.
CREATE FUNCTION cmpPolicyContactRemove(pPolicyId int4, pContactId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtPolicyContacts WHERE policyId = pPolicyId
       AND (pContactId = 0 OR contactId = pContactId);
    RETURN 0;
END $$;

-- The policy's file types of one kind; a type id of 0 removes every one of the policy.
CREATE FUNCTION cmfPolicyFileTypeGetAll(pKind int4, pPolicyId int4)
RETURNS TABLE (id int4, fileExtension varchar, description varchar) LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY SELECT t.id, t.fileExtension::varchar, t.description::varchar
      FROM cmtPolicyFileTypes f JOIN cmtCompressionTypes t ON t.id = f.compressionTypeId
     WHERE f.kind = pKind AND f.policyId = pPolicyId ORDER BY f.id;
END $$;

CREATE FUNCTION cmfPolicyFileTypeAdd(pKind int4, pPolicyId int4, pTypeId int4)
RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtPolicyFileTypes (kind, policyId, compressionTypeId)
    VALUES (pKind, pPolicyId, pTypeId) RETURNING id $$;

CREATE FUNCTION cmfPolicyFileTypeRemove(pKind int4, pPolicyId int4, pTypeId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtPolicyFileTypes WHERE kind = pKind AND policyId = pPolicyId
       AND (pTypeId = 0 OR compressionTypeId = pTypeId);
    RETURN 0;
END $$;

CREATE FUNCTION cmpPolicyCompressionGetAll(pPolicyId int4)
RETURNS TABLE (id int4, fileExtension varchar, description varchar) LANGUAGE sql AS $$
    SELECT * FROM cmfPolicyFileTypeGetAll(1, pPolicyId) $$;

CREATE FUNCTION cmpPolicyCompressionAdd(pPolicyId int4, pTypeId int4, pUnused int4)
RETURNS TABLE (id int4) LANGUAGE sql AS $$ SELECT * FROM cmfPolicyFileTypeAdd(1, pPolicyId, pTypeId) $$;

CREATE FUNCTION cmpPolicyCompressionRemove(pPolicyId int4, pTypeId int4) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfPolicyFileTypeRemove(1, pPolicyId, pTypeId) $$;

CREATE FUNCTION cmpPolicyCacheIgnoreGetAll(pPolicyId int4)
RETURNS TABLE (id int4, fileExtension varchar, description varchar) LANGUAGE sql AS $$
    SELECT * FROM cmfPolicyFileTypeGetAll(2, pPolicyId) $$;

CREATE FUNCTION cmpPolicyCacheIgnoreAdd(pPolicyId int4, pTypeId int4, pUnused int4)
RETURNS TABLE (id int4) LANGUAGE sql AS $$ SELECT * FROM cmfPolicyFileTypeAdd(2, pPolicyId, pTypeId) $$;

CREATE FUNCTION cmpPolicyCacheIgnoreRemove(pPolicyId int4, pTypeId int4) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfPolicyFileTypeRemove(2, pPolicyId, pTypeId) $$;
