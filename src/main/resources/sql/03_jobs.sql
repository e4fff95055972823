-- Jobs (with their sources and destinations, replicate, synchronize, crawler and node-config
-- jobs), assignments and their details, checkpoints, snapshots, policies with their contacts and
-- file types, and contacts: the tables and the cmp* functions JobApi, AssignmentApi,
-- CheckpointApi, PolicyApi and ContactApi call, plus the default policy (id 1). Same conventions
-- as 02_network.sql. Job and assignment statuses are the ids of IConstantsExternal: 292 = a new
-- job / a scheduled assignment, 295 = suspended, 291 = completed, 320 = running.
-- An assignment waits until its act_start_time is set and has ended once act_finish_time is;
-- its state is the delivery's health the task engine reports (0 fine, 1 and 2 warnings).

CREATE TABLE cmtJobs (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), name varchar NOT NULL,
    description varchar NOT NULL DEFAULT '', on_filer int NOT NULL DEFAULT 0,
    filer_hostname varchar NOT NULL DEFAULT '', filer_volume_name varchar NOT NULL DEFAULT '',
    filer_username varchar NOT NULL DEFAULT '', frequency_id int NOT NULL DEFAULT 0,
    frequency_mask int NOT NULL DEFAULT 0, frequency_interval int NOT NULL DEFAULT 0,
    frequency_interval_every int NOT NULL DEFAULT 0, job_type_id int NOT NULL DEFAULT 0,
    policy_id int NOT NULL DEFAULT 0, hosted_site_id int NOT NULL DEFAULT 0,
    priority_id int NOT NULL DEFAULT 0, data_id int NOT NULL DEFAULT 0,
    status_id int NOT NULL DEFAULT 292, state int NOT NULL DEFAULT 0, next_start timestamp,
    estimated_assignment_length int NOT NULL DEFAULT 0, start_date timestamp, end_date timestamp,
    earliest_time timestamp, latest_time timestamp, send_only_deltas int NOT NULL DEFAULT 0,
    send_only_changed int NOT NULL DEFAULT 0, created_by_id int NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, last_modified_by_id int NOT NULL DEFAULT 0,
    last_modified timestamp NOT NULL DEFAULT localtimestamp,
    do_recursive_search int NOT NULL DEFAULT 0, exclusions varchar NOT NULL DEFAULT '',
    inclusions varchar NOT NULL DEFAULT '', workspace varchar NOT NULL DEFAULT '',
    new_workspace varchar NOT NULL DEFAULT '', last_assignment_started timestamp,
    last_assignment_finished timestamp, is_deleted int NOT NULL DEFAULT 0);

-- The 38-column job row the job readers take.
CREATE VIEW cmvJobs AS SELECT id, name, description, on_filer, filer_hostname, filer_volume_name,
    filer_username, frequency_id, frequency_mask, frequency_interval, frequency_interval_every,
    job_type_id, policy_id, hosted_site_id, priority_id, data_id, status_id, state, next_start,
    estimated_assignment_length, start_date, end_date, earliest_time, latest_time, send_only_deltas,
    send_only_changed, created_by_id, created, last_modified_by_id, last_modified, do_recursive_search,
    exclusions, inclusions, workspace, new_workspace, last_assignment_started,
    last_assignment_finished, is_deleted FROM cmtJobs;

CREATE TABLE cmtJobSources (job_id int NOT NULL, source_loc varchar NOT NULL DEFAULT '',
    nt_dest_loc varchar NOT NULL DEFAULT '', unix_dest_loc varchar NOT NULL DEFAULT '',
    seq serial PRIMARY KEY);
-- dest_type 1 = a content group, 3 = a server.
CREATE TABLE cmtJobDests (job_id int NOT NULL, dest_id int NOT NULL, dest_type int NOT NULL,
    PRIMARY KEY (job_id, dest_id, dest_type));

CREATE TABLE cmtAssignments (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), job_id int NOT NULL,
    description varchar NOT NULL DEFAULT '', assignment_type_id int NOT NULL DEFAULT 0,
    sched_start_time timestamp, act_start_time timestamp, est_finish_time timestamp,
    act_finish_time timestamp, state int NOT NULL DEFAULT 0, status_id int NOT NULL DEFAULT 292,
    status_code int NOT NULL DEFAULT 0, status_subcode int NOT NULL DEFAULT 0,
    error_string varchar NOT NULL DEFAULT '', data_id int NOT NULL DEFAULT 0,
    pathname varchar NOT NULL DEFAULT '', is_available int NOT NULL DEFAULT 0,
    is_rollback_available int NOT NULL DEFAULT 0, is_manual int NOT NULL DEFAULT 0,
    number_of_tries int NOT NULL DEFAULT 0, number_of_repushes int NOT NULL DEFAULT 0,
    percent_done int NOT NULL DEFAULT 0, created_by_id int NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, last_modified_by_id int NOT NULL DEFAULT 0,
    last_modified timestamp NOT NULL DEFAULT localtimestamp, size varchar NOT NULL DEFAULT '0',
    time_cm2_gls int NOT NULL DEFAULT 0, time_gls2_bes int NOT NULL DEFAULT 0);

-- The 28-column assignment row (cmpAssignmentGet, cmpJobGetHistory).
CREATE VIEW cmvAssignments AS SELECT id, job_id, description, assignment_type_id, sched_start_time,
    act_start_time, est_finish_time, act_finish_time, state, status_id, status_code, status_subcode,
    error_string, data_id, pathname, is_available, is_rollback_available, is_manual, number_of_tries,
    number_of_repushes, percent_done, created_by_id, created, last_modified_by_id, last_modified, size,
    time_cm2_gls, time_gls2_bes FROM cmtAssignments;

CREATE TABLE cmtAssignmentDetails (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    assignment_id int NOT NULL, type_id int NOT NULL, permutation_id int NOT NULL,
    created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtDetailsServers (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    details_id int NOT NULL, server_id int NOT NULL, type int NOT NULL DEFAULT 0,
    parent_id int NOT NULL DEFAULT 0, time_shipped timestamp, time_processed timestamp,
    status_id int NOT NULL DEFAULT 0, error_code int NOT NULL DEFAULT 0,
    error_string varchar NOT NULL DEFAULT '', created timestamp NOT NULL DEFAULT localtimestamp);

CREATE TABLE cmtReplicates (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    content_group_id int NOT NULL, hosted_site_id int NOT NULL, always_add_to_cg int NOT NULL,
    created_by_id int NOT NULL, created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtReplicateServers (replicate_id int NOT NULL, server_type int NOT NULL,
    server_id int NOT NULL, PRIMARY KEY (replicate_id, server_type, server_id));
CREATE TABLE cmtReplicateJobs (replicate_id int NOT NULL, job_id int NOT NULL,
    PRIMARY KEY (replicate_id, job_id));
CREATE TABLE cmtSynchJobs (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    bes_server_id int NOT NULL, hosted_site_id int NOT NULL, content_group_id int NOT NULL,
    last_assignment_id int NOT NULL, network_segment_id int NOT NULL, created_by_id int NOT NULL,
    created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtRecreateChannels (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    group_leader_ip_address varchar NOT NULL, network_segment_name varchar NOT NULL,
    created_by_id int NOT NULL, created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtNodeConfigJobs (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    job_type_id int NOT NULL, config_tasks int NOT NULL, server_id int NOT NULL,
    kernel_filename varchar NOT NULL DEFAULT '', kernel_software varchar NOT NULL DEFAULT '',
    software_filename varchar NOT NULL DEFAULT '', jar_filename varchar NOT NULL DEFAULT '',
    created_by_id int NOT NULL, created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtNodeConfigServers (node_config_id int NOT NULL, server_id int NOT NULL,
    PRIMARY KEY (node_config_id, server_id));
CREATE TABLE cmtWcrawlerJobs (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    publish_job_id int NOT NULL, download_dir varchar NOT NULL DEFAULT '',
    hosted_site_ip varchar NOT NULL DEFAULT '', hosted_site_url varchar NOT NULL DEFAULT '',
    log_dir varchar NOT NULL DEFAULT '', password varchar NOT NULL DEFAULT '',
    search_text_type varchar NOT NULL DEFAULT '', username varchar NOT NULL DEFAULT '',
    deltas int NOT NULL DEFAULT 0, login_required int NOT NULL DEFAULT 0,
    op_mode int NOT NULL DEFAULT 0, crawl_depth int NOT NULL DEFAULT 0,
    log_mask int NOT NULL DEFAULT 0, debug_level int NOT NULL DEFAULT 0);

CREATE TABLE cmtSnapshots (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    hosted_site_id int NOT NULL, job_id int NOT NULL, assignment_id int NOT NULL,
    pathname varchar NOT NULL DEFAULT '', created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtCheckpoints (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    name varchar NOT NULL, filename varchar NOT NULL DEFAULT '',
    description varchar NOT NULL DEFAULT '', hosted_site_id int NOT NULL DEFAULT 0,
    job_id int NOT NULL DEFAULT 0, overwrite int NOT NULL DEFAULT 0,
    is_available int NOT NULL DEFAULT 0, number_checkpoints int NOT NULL DEFAULT 0,
    location varchar NOT NULL DEFAULT '', created_by_id int NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, is_deleted int NOT NULL DEFAULT 0);

CREATE TABLE cmtContacts (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    contact_type_id int NOT NULL, address varchar NOT NULL DEFAULT '',
    name varchar NOT NULL DEFAULT '', created_by_id int NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, last_modified_by_id int NOT NULL DEFAULT 0,
    last_modified timestamp NOT NULL DEFAULT localtimestamp, comments varchar NOT NULL DEFAULT '',
    default_notify_mask int NOT NULL DEFAULT 0, is_deleted int NOT NULL DEFAULT 0);

CREATE TABLE cmtPolicies (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), name varchar NOT NULL,
    is_encrypted int NOT NULL DEFAULT 0, encryption_level_id int NOT NULL DEFAULT 160,
    is_verified int NOT NULL DEFAULT 0, compression_id int NOT NULL DEFAULT 140,
    quorum int NOT NULL DEFAULT 100, prequorum int NOT NULL DEFAULT 100,
    byte_quorum_id int NOT NULL DEFAULT 460, byte_quorum_percent int NOT NULL DEFAULT 100,
    using_fec int NOT NULL DEFAULT 0, fec_lower_bound int NOT NULL DEFAULT 0,
    fec_upper_bound int NOT NULL DEFAULT 0, bandwidth_start int NOT NULL DEFAULT 0,
    bandwidth_limit int NOT NULL DEFAULT 0, num_retries int NOT NULL DEFAULT 0,
    retry_interval int NOT NULL DEFAULT 0, num_repushes int NOT NULL DEFAULT 0,
    repush_interval int NOT NULL DEFAULT 0, checkpoint_path varchar NOT NULL DEFAULT '',
    checkpoint_overwrite int NOT NULL DEFAULT 0, checkpoint_number int NOT NULL DEFAULT 0,
    smtp_host varchar NOT NULL DEFAULT '', sent_by varchar NOT NULL DEFAULT '',
    created_by_id int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
    last_modified_by_id int NOT NULL DEFAULT 0, last_modified timestamp NOT NULL DEFAULT localtimestamp,
    is_deleted int NOT NULL DEFAULT 0, cache_mask int NOT NULL DEFAULT 0,
    lock_interval int NOT NULL DEFAULT 0, time_until_expires int NOT NULL DEFAULT 0,
    max_age int NOT NULL DEFAULT 0, min_age timestamp, security_level_id int NOT NULL DEFAULT 450,
    enable_rollback int NOT NULL DEFAULT 0, enable_full_shadow int NOT NULL DEFAULT 0,
    file_attributes_propagation_level int NOT NULL DEFAULT 0,
    lock_age_time_zone varchar NOT NULL DEFAULT '', max_age_time_zone varchar NOT NULL DEFAULT '',
    min_age_time_zone varchar NOT NULL DEFAULT '', lock_age_relative int NOT NULL DEFAULT 0,
    max_age_relative int NOT NULL DEFAULT 0, min_age_relative int NOT NULL DEFAULT 0,
    lock_age_tz_off int NOT NULL DEFAULT 0, max_age_tz_off int NOT NULL DEFAULT 0,
    min_age_tz_off int NOT NULL DEFAULT 0, fail_assignment_if_mask int NOT NULL DEFAULT 0);

CREATE TABLE cmtPolicyContacts (policy_id int NOT NULL, contact_id int NOT NULL,
    sequence_no int NOT NULL DEFAULT 0, notify_mask int NOT NULL DEFAULT 0,
    PRIMARY KEY (policy_id, contact_id));
-- The file types (compression types) a policy compresses (kind 1) and the ones caches ignore
-- (kind 2).
CREATE TABLE cmtPolicyFileTypes (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    kind int NOT NULL, policy_id int NOT NULL, compression_type_id int NOT NULL,
    UNIQUE (kind, policy_id, compression_type_id));

-- ---------------------------------------------------------------------------------------------
-- Scheduling: a job that is not suspended, deleted or manual has one waiting assignment, due at
-- its next start; when a run completes the next start moves on by the job's frequency.
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmfJobScheduleNext(p_job_id int) RETURNS void LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtAssignments (job_id, description, assignment_type_id, sched_start_time,
        est_finish_time, status_id, data_id, created_by_id, last_modified_by_id)
    SELECT j.id, 'Scheduled run of job ' || j.id, j.job_type_id, j.next_start,
           j.next_start + make_interval(secs => j.estimated_assignment_length), 292, j.data_id,
           j.created_by_id, j.created_by_id
      FROM cmtJobs j
     WHERE j.id = p_job_id AND j.is_deleted = 0 AND j.status_id = 292 AND j.frequency_id <> 207
       AND j.next_start IS NOT NULL AND (j.end_date IS NULL OR j.next_start <= j.end_date)
       AND NOT EXISTS (SELECT 1 FROM cmtAssignments a WHERE a.job_id = j.id AND a.act_start_time IS NULL AND a.act_finish_time IS NULL
                          AND a.is_manual = 0 AND a.status_id = 292);
END $$;

-- Frequencies 200 once, 201 minutes, 202 hourly, 203 daily, 204 weekly, 205 monthly,
-- 206 annually, 207 manual; the interval counts the units. The next start is the first one to
-- come after now.
CREATE FUNCTION cmfJobAdvance(p_job_id int) RETURNS void LANGUAGE plpgsql AS $$
DECLARE
    v_next timestamp;
    v_step interval;
BEGIN
    SELECT next_start, CASE frequency_id
            WHEN 201 THEN make_interval(mins => greatest(frequency_interval, 1))
            WHEN 202 THEN make_interval(hours => greatest(frequency_interval, 1))
            WHEN 203 THEN make_interval(days => greatest(frequency_interval, 1))
            WHEN 204 THEN make_interval(weeks => greatest(frequency_interval, 1))
            WHEN 205 THEN make_interval(months => greatest(frequency_interval, 1))
            WHEN 206 THEN make_interval(years => greatest(frequency_interval, 1)) END
      INTO v_next, v_step FROM cmtJobs WHERE id = p_job_id;
    IF v_step IS NULL OR v_next IS NULL THEN
        v_next := NULL;
    ELSE
        LOOP
            v_next := v_next + v_step;
            EXIT WHEN v_next > localtimestamp;
        END LOOP;
    END IF;
    UPDATE cmtJobs SET next_start = v_next WHERE id = p_job_id;
    PERFORM cmfJobScheduleNext(p_job_id);
END $$;

-- ---------------------------------------------------------------------------------------------
-- Jobs
-- ---------------------------------------------------------------------------------------------

-- Filters (0 = none): job, (user: not narrowed), job type, status, destination content group,
-- assignment, hosted site. A job id returns it even when deleted; lists hold live jobs only.
CREATE FUNCTION cmpJobGet(p_job_id int, p_user_id int, p_job_type_id int, p_status_id int,
    p_content_group_id int, p_assignment_id int, p_hosted_site_id int) RETURNS SETOF cmvJobs
LANGUAGE sql AS $$
    SELECT * FROM cmvJobs j
     WHERE ((p_job_id > 0 AND j.id = p_job_id) OR (p_job_id <= 0 AND j.is_deleted = 0))
       AND (p_job_type_id = 0 OR j.job_type_id = p_job_type_id)
       AND (p_status_id = 0 OR j.status_id = p_status_id)
       AND (p_hosted_site_id = 0 OR j.hosted_site_id = p_hosted_site_id)
       AND (p_content_group_id = 0 OR EXISTS (SELECT 1 FROM cmtJobDests d WHERE d.job_id = j.id
                                           AND d.dest_type = 1 AND d.dest_id = p_content_group_id))
       AND (p_assignment_id = 0 OR EXISTS (SELECT 1 FROM cmtAssignments a WHERE a.job_id = j.id
                                         AND a.id = p_assignment_id))
     ORDER BY j.id $$;

-- The job rows plus the creator's user name and the policy's quorum.
CREATE FUNCTION cmpJobGetForGui(p_user_id int)
RETURNS TABLE (id int, name varchar, description varchar, on_filer int, filer_hostname varchar,
    filer_volume_name varchar, filer_username varchar, frequency_id int, frequency_mask int,
    frequency_interval int, frequency_interval_every int, job_type_id int, policy_id int,
    hosted_site_id int, priority_id int, data_id int, status_id int, state int,
    next_start timestamp, estimated_assignment_length int, start_date timestamp, end_date timestamp,
    earliest_time timestamp, latest_time timestamp, send_only_deltas int, send_only_changed int,
    created_by_id int, created timestamp, last_modified_by_id int, last_modified timestamp,
    do_recursive_search int, exclusions varchar, inclusions varchar, workspace varchar,
    new_workspace varchar, last_assignment_started timestamp, last_assignment_finished timestamp,
    is_deleted int, username varchar, quorum int) LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY SELECT j.*, COALESCE((SELECT a.username FROM cmtAccount a
                                        WHERE a.id = j.created_by_id), '')::varchar,
                         COALESCE(p.quorum, 0)
      FROM cmvJobs j LEFT JOIN cmtPolicies p ON p.id = j.policy_id
     WHERE j.is_deleted = 0 ORDER BY j.id;
END $$;

-- Returns the new job id (p_job_id when it is given, else a new one), or -1 when the policy is
-- missing.
CREATE FUNCTION cmpJobCreate(p_job_id int, p_name varchar, p_description varchar, p_on_filer int,
    p_filer_hostname varchar, p_filer_volume_name varchar, p_filer_username varchar, p_frequency_id int,
    p_frequency_mask int, p_frequency_interval int, p_frequency_interval_every int, p_job_type_id int,
    p_policy_id int, p_hosted_site_id int, p_priority_id int, p_data_id int, p_status_id int,
    p_next_start varchar, p_estimated_length int, p_start_date varchar, p_end_date varchar,
    p_earliest_time varchar, p_latest_time varchar, p_send_only_deltas int, p_send_only_changed int,
    p_created_by_id int, p_do_recursive_search int, p_exclusions varchar, p_inclusions varchar,
    p_workspace varchar) RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtPolicies p WHERE p.id = p_policy_id AND p.is_deleted = 0) THEN
        RETURN -1;
    END IF;
    INSERT INTO cmtJobs (id, name, description, on_filer, filer_hostname, filer_volume_name,
        filer_username, frequency_id, frequency_mask, frequency_interval, frequency_interval_every,
        job_type_id, policy_id, hosted_site_id, priority_id, data_id, status_id, next_start,
        estimated_assignment_length, start_date, end_date, earliest_time, latest_time, send_only_deltas,
        send_only_changed, created_by_id, last_modified_by_id, do_recursive_search, exclusions,
        inclusions, workspace)
    VALUES (CASE WHEN p_job_id > 0 THEN p_job_id ELSE nextval('cmt_id_seq') END, p_name,
        p_description, p_on_filer, p_filer_hostname, p_filer_volume_name, p_filer_username, p_frequency_id,
        p_frequency_mask, p_frequency_interval, p_frequency_interval_every, p_job_type_id, p_policy_id,
        p_hosted_site_id, p_priority_id, p_data_id, p_status_id, p_next_start::timestamp, p_estimated_length,
        p_start_date::timestamp, p_end_date::timestamp, p_earliest_time::timestamp,
        p_latest_time::timestamp, p_send_only_deltas, p_send_only_changed, p_created_by_id, p_created_by_id,
        p_do_recursive_search, p_exclusions, p_inclusions, p_workspace)
    RETURNING cmtJobs.id INTO v_id;
    PERFORM cmfJobScheduleNext(v_id);
    RETURN v_id;
END $$;

-- -1 when the job or the policy is missing.
CREATE FUNCTION cmpJobModify(p_job_id int, p_name varchar, p_description varchar, p_on_filer int,
    p_filer_hostname varchar, p_filer_volume_name varchar, p_filer_username varchar, p_frequency_id int,
    p_frequency_mask int, p_frequency_interval int, p_frequency_interval_every int, p_job_type_id int,
    p_policy_id int, p_hosted_site_id int, p_priority_id int, p_data_id int, p_status_id int,
    p_next_start varchar, p_estimated_length int, p_start_date varchar, p_end_date varchar,
    p_earliest_time varchar, p_latest_time varchar, p_send_only_deltas int, p_send_only_changed int,
    p_last_modified_by_id int, p_do_recursive_search int, p_exclusions varchar, p_inclusions varchar,
    p_workspace varchar, p_new_workspace varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtPolicies p WHERE p.id = p_policy_id AND p.is_deleted = 0) THEN
        RETURN -1;
    END IF;
    UPDATE cmtJobs SET name = p_name, description = p_description, on_filer = p_on_filer,
        filer_hostname = p_filer_hostname, filer_volume_name = p_filer_volume_name,
        filer_username = p_filer_username, frequency_id = p_frequency_id, frequency_mask = p_frequency_mask,
        frequency_interval = p_frequency_interval, frequency_interval_every = p_frequency_interval_every,
        job_type_id = p_job_type_id, policy_id = p_policy_id, hosted_site_id = p_hosted_site_id,
        priority_id = p_priority_id, data_id = p_data_id, status_id = p_status_id,
        next_start = p_next_start::timestamp, estimated_assignment_length = p_estimated_length,
        start_date = p_start_date::timestamp, end_date = p_end_date::timestamp,
        earliest_time = p_earliest_time::timestamp, latest_time = p_latest_time::timestamp,
        send_only_deltas = p_send_only_deltas, send_only_changed = p_send_only_changed,
        last_modified_by_id = p_last_modified_by_id, do_recursive_search = p_do_recursive_search,
        exclusions = p_exclusions, inclusions = p_inclusions, workspace = p_workspace,
        new_workspace = p_new_workspace, last_modified = localtimestamp
     WHERE id = p_job_id;
    IF NOT FOUND THEN RETURN -1; END IF;
    -- The waiting run follows the new schedule.
    UPDATE cmtAssignments SET sched_start_time = (SELECT next_start FROM cmtJobs WHERE id = p_job_id)
     WHERE job_id = p_job_id AND act_start_time IS NULL AND act_finish_time IS NULL
       AND is_manual = 0 AND status_id = 292;
    PERFORM cmfJobScheduleNext(p_job_id);
    RETURN 0;
END $$;

-- Marks the job deleted and cancels (297) its waiting runs.
CREATE FUNCTION cmpJobDelete(p_job_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_job_id;
    IF NOT FOUND THEN RETURN -1; END IF;
    UPDATE cmtAssignments SET status_id = 297, act_finish_time = localtimestamp
     WHERE job_id = p_job_id AND act_start_time IS NULL AND act_finish_time IS NULL;
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobDeletePerm(p_job_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtJobSources WHERE job_id = p_job_id;
    DELETE FROM cmtJobDests WHERE job_id = p_job_id;
    DELETE FROM cmtDetailsServers WHERE details_id IN (SELECT d.id FROM cmtAssignmentDetails d
        JOIN cmtAssignments a ON a.id = d.assignment_id WHERE a.job_id = p_job_id);
    DELETE FROM cmtAssignmentDetails WHERE assignment_id IN (SELECT id FROM cmtAssignments
                                                            WHERE job_id = p_job_id);
    DELETE FROM cmtAssignments WHERE job_id = p_job_id;
    DELETE FROM cmtReplicateJobs WHERE job_id = p_job_id;
    DELETE FROM cmtJobs WHERE id = p_job_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- cmpIsObjectUnique for jobs (SVUID_Job 1051): the live jobs holding the name.
CREATE FUNCTION cmp_unique_1051(p_name varchar) RETURNS SETOF int LANGUAGE sql AS $$
    SELECT j.id FROM cmtJobs j WHERE j.name = p_name AND j.is_deleted = 0 $$;

-- Suspending (295) leaves the waiting runs in place (they are not handed out while the job is
-- suspended); setting 292 again schedules the next run.
CREATE FUNCTION cmpJobStatusSet(p_job_id int, p_status_id int, p_user_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET status_id = p_status_id, last_modified_by_id = p_user_id,
        last_modified = localtimestamp WHERE id = p_job_id AND is_deleted = 0;
    IF NOT FOUND THEN RETURN -1; END IF;
    PERFORM cmfJobScheduleNext(p_job_id);
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobGetHistory(p_job_id int) RETURNS SETOF cmvAssignments LANGUAGE sql AS $$
    SELECT * FROM cmvAssignments a WHERE a.job_id = p_job_id ORDER BY a.id DESC $$;

CREATE FUNCTION cmpJobSourceGet(p_job_id int)
RETURNS TABLE (job_id int, source_loc varchar, nt_dest_loc varchar, unix_dest_loc varchar)
LANGUAGE sql AS $$
    SELECT s.job_id, s.source_loc, s.nt_dest_loc, s.unix_dest_loc FROM cmtJobSources s
     WHERE s.job_id = p_job_id ORDER BY s.seq $$;

CREATE FUNCTION cmpJobSourceAdd(p_job_id int, p_source_loc varchar, p_nt_dest_loc varchar,
    p_unix_dest_loc varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtJobSources (job_id, source_loc, nt_dest_loc, unix_dest_loc)
    VALUES (p_job_id, p_source_loc, p_nt_dest_loc, p_unix_dest_loc);
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobSourceRemoveAll(p_job_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtJobSources WHERE job_id = p_job_id;
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobDestAdd(p_job_id int, p_dest_id int, p_dest_type int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtJobDests VALUES (p_job_id, p_dest_id, p_dest_type) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

-- Zeros remove every destination of the job.
CREATE FUNCTION cmpJobDestRemove(p_job_id int, p_dest_id int, p_dest_type int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtJobDests WHERE job_id = p_job_id AND (p_dest_id = 0 OR dest_id = p_dest_id)
       AND (p_dest_type = 0 OR dest_type = p_dest_type);
    RETURN 0;
END $$;

-- The content group destinations whose type is in the mask.
CREATE FUNCTION cmpJobDestGetContentGroups(p_job_id int, p_type_mask int)
RETURNS SETOF cmvContentGroups LANGUAGE sql AS $$
    SELECT g.* FROM cmvContentGroups g JOIN cmtJobDests d ON d.dest_id = g.id AND d.dest_type = 1
     WHERE d.job_id = p_job_id AND (p_type_mask = 0 OR g.type_mask = 0 OR (g.type_mask & p_type_mask) <> 0)
     ORDER BY g.id $$;

-- The server destinations whose role is in the mask.
CREATE FUNCTION cmpJobDestGetServers(p_job_id int, p_role_mask int) RETURNS SETOF cmvServers
LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtJobDests d ON d.dest_id = v.id AND d.dest_type = 3
     WHERE d.job_id = p_job_id AND (p_role_mask = 0 OR v.mode_mask = 0 OR (v.mode_mask & p_role_mask) <> 0)
     ORDER BY v.id $$;

-- Every server the job delivers to: its server destinations and the servers of its groups.
CREATE FUNCTION cmpJobDestGetAllServerIds(p_job_id int) RETURNS TABLE (server_id int)
LANGUAGE sql AS $$
    SELECT d.dest_id FROM cmtJobDests d JOIN cmtServers s ON s.id = d.dest_id
     WHERE d.job_id = p_job_id AND d.dest_type = 3 AND s.is_deleted = 0
    UNION
    SELECT gs.server_id FROM cmtJobDests d JOIN cmtGroupServers gs ON gs.group_id = d.dest_id
      JOIN cmtServers s ON s.id = gs.server_id
     WHERE d.job_id = p_job_id AND d.dest_type = 1 AND s.is_deleted = 0
    ORDER BY 1 $$;

-- A hidden content group (type 16) holding the one server, made a destination of the job.
CREATE FUNCTION cmpJobCreateHiddenGroup(p_job_id int, p_server_id int) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtJobs WHERE id = p_job_id)
       OR NOT EXISTS (SELECT 1 FROM cmtServers WHERE id = p_server_id) THEN
        RETURN -1;
    END IF;
    INSERT INTO cmtContentGroups (name, type_mask, is_available)
    VALUES ('hidden ' || p_job_id || '/' || p_server_id, 16, 1) RETURNING id INTO v_id;
    INSERT INTO cmtGroupServers VALUES (v_id, p_server_id);
    INSERT INTO cmtJobDests VALUES (p_job_id, v_id, 1);
    RETURN 0;
END $$;

-- The job's hidden groups: the group id, then the server in it.
CREATE VIEW cmvGroupMembers AS SELECT gs.group_id, v.* FROM cmtGroupServers gs
    JOIN cmvServers v ON v.id = gs.server_id;

CREATE FUNCTION cmpJobDestGetHidden(p_job_id int) RETURNS SETOF cmvGroupMembers LANGUAGE sql AS $$
    SELECT m.* FROM cmvGroupMembers m JOIN cmtJobDests d ON d.dest_id = m.group_id AND d.dest_type = 1
      JOIN cmtContentGroups g ON g.id = m.group_id
     WHERE d.job_id = p_job_id AND (g.type_mask & 16) <> 0 ORDER BY m.group_id, m.id $$;

CREATE FUNCTION cmpJobGetAllRunning() RETURNS TABLE (job_id int) LANGUAGE sql AS $$
    SELECT DISTINCT a.job_id FROM cmtAssignments a
     WHERE a.act_start_time IS NOT NULL AND a.act_finish_time IS NULL ORDER BY 1 $$;

-- Jobs that run, or are due to run, at the given time.
CREATE FUNCTION cmpJobGetScheduleConflicts(p_time varchar) RETURNS TABLE (job_id int)
LANGUAGE sql AS $$
    SELECT DISTINCT a.job_id FROM cmtAssignments a
     WHERE a.act_finish_time IS NULL AND a.sched_start_time <= p_time::timestamp
       AND (a.act_start_time IS NOT NULL
            OR coalesce(a.est_finish_time, a.sched_start_time) >= p_time::timestamp)
     ORDER BY 1 $$;

-- The number of live jobs (a delete job, type 108, is none) that use the policy, take from the hosted site or send to the group.
CREATE FUNCTION cmpJobIsUsed(p_policy_id int, p_hosted_site_id int, p_content_group_id int)
RETURNS TABLE (used int) LANGUAGE sql AS $$
    SELECT count(*)::int FROM cmtJobs j
     WHERE j.is_deleted = 0 AND j.job_type_id <> 108
       AND ((p_policy_id > 0 AND j.policy_id = p_policy_id)
         OR (p_hosted_site_id > 0 AND j.hosted_site_id = p_hosted_site_id)
         OR (p_content_group_id > 0 AND EXISTS (SELECT 1 FROM cmtJobDests d WHERE d.job_id = j.id
                                             AND d.dest_type = 1 AND d.dest_id = p_content_group_id))) $$;

CREATE FUNCTION cmpJobSetDataId(p_job_id int, p_data_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET data_id = p_data_id WHERE id = p_job_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The new workspace becomes the workspace.
CREATE FUNCTION cmpJobWorkspaceMove(p_job_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET workspace = new_workspace, new_workspace = ''
     WHERE id = p_job_id AND new_workspace <> '';
    RETURN 0;
END $$;

CREATE FUNCTION cmpJobWorkspaceSet(p_job_id int, p_workspace varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtJobs SET new_workspace = p_workspace WHERE id = p_job_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpJobSetRollbackUnavailable(p_job_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET is_rollback_available = 0 WHERE job_id = p_job_id;
    RETURN 0;
END $$;

-- The jobs and assignments that send to a content group: id, status, type.
CREATE FUNCTION cmpGroupGetJobIds(p_group_id int)
RETURNS TABLE (job_id int, status_id int, job_type_id int) LANGUAGE sql AS $$
    SELECT j.id, j.status_id, j.job_type_id FROM cmtJobs j JOIN cmtJobDests d ON d.job_id = j.id
     WHERE d.dest_type = 1 AND d.dest_id = p_group_id AND j.is_deleted = 0 ORDER BY j.id $$;

CREATE FUNCTION cmpGroupGetAssignmentIds(p_group_id int)
RETURNS TABLE (assignment_id int, status_id int, assignment_type_id int) LANGUAGE sql AS $$
    SELECT a.id, a.status_id, a.assignment_type_id FROM cmtAssignments a
      JOIN cmtJobDests d ON d.job_id = a.job_id
     WHERE d.dest_type = 1 AND d.dest_id = p_group_id ORDER BY a.id $$;

-- ---------------------------------------------------------------------------------------------
-- Replicate, synchronize, recreate-channel, node-config and crawler jobs
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpReplicateCreate(p_content_group_id int, p_hosted_site_id int,
    p_always_add_to_cg int, p_created_by_id int) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtReplicates (content_group_id, hosted_site_id, always_add_to_cg, created_by_id)
    VALUES (p_content_group_id, p_hosted_site_id, p_always_add_to_cg, p_created_by_id) RETURNING id $$;

CREATE FUNCTION cmpReplicateGet(p_id int)
RETURNS TABLE (id int, content_group_id int, hosted_site_id int, always_add_to_cg int,
    created_by_id int, created timestamp) LANGUAGE sql AS $$
    SELECT r.id, r.content_group_id, r.hosted_site_id, r.always_add_to_cg, r.created_by_id, r.created
      FROM cmtReplicates r WHERE r.id = p_id $$;

CREATE FUNCTION cmpReplicateAddServer(p_server_type int, p_replicate_id int, p_server_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtReplicateServers VALUES (p_replicate_id, p_server_type, p_server_id)
        ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpReplicateGetServers(p_server_type int, p_replicate_id int)
RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtReplicateServers r ON r.server_id = v.id
     WHERE r.replicate_id = p_replicate_id AND r.server_type = p_server_type ORDER BY v.id $$;

CREATE FUNCTION cmpReplicateAddJob(p_replicate_id int, p_job_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtReplicateJobs VALUES (p_replicate_id, p_job_id) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpReplicateGetJobs(p_replicate_id int) RETURNS SETOF cmvJobs LANGUAGE sql AS $$
    SELECT j.* FROM cmvJobs j JOIN cmtReplicateJobs r ON r.job_id = j.id
     WHERE r.replicate_id = p_replicate_id ORDER BY j.id $$;

CREATE FUNCTION cmpSynchJobCreate(p_bes_server_id int, p_hosted_site_id int, p_content_group_id int,
    p_last_assignment_id int, p_netseg_id int, p_created_by_id int) RETURNS int
LANGUAGE sql AS $$
    INSERT INTO cmtSynchJobs (bes_server_id, hosted_site_id, content_group_id, last_assignment_id,
        network_segment_id, created_by_id)
    VALUES (p_bes_server_id, p_hosted_site_id, p_content_group_id, p_last_assignment_id, p_netseg_id,
        p_created_by_id) RETURNING id $$;

CREATE FUNCTION cmpSynchJobGet(p_id int)
RETURNS TABLE (id int, dest_bes_ip_address varchar, content_group_name varchar, content_group_id int,
    bes_server_id int, hosted_site_id int, last_assignment_id int, network_segment_id int,
    created_by_id int, created timestamp) LANGUAGE sql AS $$
    SELECT j.id, COALESCE(s.ip_address, ''), COALESCE(g.name, ''), j.content_group_id,
           j.bes_server_id, j.hosted_site_id, j.last_assignment_id, j.network_segment_id, j.created_by_id,
           j.created
      FROM cmtSynchJobs j LEFT JOIN cmtServers s ON s.id = j.bes_server_id
      LEFT JOIN cmtContentGroups g ON g.id = j.content_group_id
     WHERE j.id = p_id $$;

CREATE FUNCTION cmpJobRecreateChannelCreate(p_group_leader_ip varchar, p_netseg_name varchar,
    p_created_by_id int) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtRecreateChannels (group_leader_ip_address, network_segment_name, created_by_id)
    VALUES (p_group_leader_ip, p_netseg_name, p_created_by_id) RETURNING id $$;

CREATE FUNCTION cmpJobRecreateChannelGet(p_id int)
RETURNS TABLE (id int, group_leader_ip_address varchar, network_segment_name varchar,
    created_by_id int, created timestamp) LANGUAGE sql AS $$
    SELECT c.id, c.group_leader_ip_address, c.network_segment_name, c.created_by_id, c.created
      FROM cmtRecreateChannels c WHERE c.id = p_id $$;

CREATE FUNCTION cmpNodeConfigJobCreate(p_job_type_id int, p_config_tasks int, p_server_id int,
    p_kernel_filename varchar, p_kernel_software varchar, p_software_filename varchar,
    p_jar_filename varchar, p_created_by_id int) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtNodeConfigJobs (job_type_id, config_tasks, server_id, kernel_filename,
        kernel_software, software_filename, jar_filename, created_by_id)
    VALUES (p_job_type_id, p_config_tasks, p_server_id, p_kernel_filename, p_kernel_software,
        p_software_filename, p_jar_filename, p_created_by_id) RETURNING id $$;

CREATE FUNCTION cmpNodeConfigJobGet(p_id int)
RETURNS TABLE (id int, job_type_id int, config_tasks int, server_id int, kernel_filename varchar,
    kernel_software varchar, software_filename varchar, jar_filename varchar, created_by_id int,
    created timestamp) LANGUAGE sql AS $$
    SELECT n.id, n.job_type_id, n.config_tasks, n.server_id, n.kernel_filename, n.kernel_software,
           n.software_filename, n.jar_filename, n.created_by_id, n.created
      FROM cmtNodeConfigJobs n WHERE n.id = p_id $$;

CREATE FUNCTION cmpNodeConfigAddServer(p_node_config_id int, p_server_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtNodeConfigServers VALUES (p_node_config_id, p_server_id) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpNodeConfigGetServers(p_node_config_id int) RETURNS SETOF cmvServers
LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtNodeConfigServers n ON n.server_id = v.id
     WHERE n.node_config_id = p_node_config_id ORDER BY v.id $$;

CREATE FUNCTION cmpWcrawlerJobCreate(p_publish_job_id int, p_download_dir varchar,
    p_hosted_site_ip varchar, p_hosted_site_url varchar, p_log_dir varchar, p_password varchar,
    p_search_text_type varchar, p_username varchar, p_deltas int, p_login_required int, p_op_mode int,
    p_crawl_depth int, p_log_mask int, p_debug_level int) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtWcrawlerJobs (publish_job_id, download_dir, hosted_site_ip, hosted_site_url, log_dir,
        password, search_text_type, username, deltas, login_required, op_mode, crawl_depth, log_mask,
        debug_level)
    VALUES (p_publish_job_id, p_download_dir, p_hosted_site_ip, p_hosted_site_url, p_log_dir, p_password,
        p_search_text_type, p_username, p_deltas, p_login_required, p_op_mode, p_crawl_depth, p_log_mask,
        p_debug_level) RETURNING id $$;

CREATE FUNCTION cmpWcrawlerJobGet(p_id int)
RETURNS TABLE (id int, publish_job_id int, download_dir varchar, hosted_site_ip varchar,
    hosted_site_url varchar, log_dir varchar, password varchar, search_text_type varchar,
    username varchar, deltas int, login_required int, op_mode int, crawl_depth int,
    log_mask int, debug_level int) LANGUAGE sql AS $$
    SELECT w.id, w.publish_job_id, w.download_dir, w.hosted_site_ip, w.hosted_site_url, w.log_dir,
           w.password, w.search_text_type, w.username, w.deltas, w.login_required, w.op_mode,
           w.crawl_depth, w.log_mask, w.debug_level FROM cmtWcrawlerJobs w WHERE w.id = p_id $$;

-- ---------------------------------------------------------------------------------------------
-- Assignments and their details
-- ---------------------------------------------------------------------------------------------

-- Returns the new id, or -1 when the job is missing.
CREATE FUNCTION cmpAssignmentCreate(p_job_id int, p_description varchar, p_type_id int,
    p_sched_start varchar, p_est_finish varchar, p_status_id int, p_status_code int,
    p_status_subcode int, p_data_id int, p_pathname varchar, p_created_by_id int, p_is_manual int)
RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtJobs j WHERE j.id = p_job_id AND j.is_deleted = 0) THEN
        RETURN -1;
    END IF;
    -- a type of -1 stands for the job's own type (the client API's distributeNow passes it)
    IF p_type_id = -1 THEN SELECT j.job_type_id INTO p_type_id FROM cmtJobs j WHERE j.id = p_job_id; END IF;
    INSERT INTO cmtAssignments (job_id, description, assignment_type_id,
        sched_start_time, est_finish_time, status_id, status_code, status_subcode, data_id, pathname,
        created_by_id, last_modified_by_id, is_manual)
    VALUES (p_job_id, p_description, p_type_id, p_sched_start::timestamp, p_est_finish::timestamp,
        p_status_id, p_status_code, p_status_subcode, p_data_id, p_pathname, p_created_by_id, p_created_by_id,
        p_is_manual) RETURNING id INTO v_id;
    RETURN v_id;
END $$;

CREATE FUNCTION cmpAssignmentModify(p_id int, p_job_id int, p_description varchar, p_type_id int,
    p_sched_start varchar, p_est_finish varchar, p_state int, p_status_id int, p_status_code int,
    p_status_subcode int, p_data_id int, p_pathname varchar, p_last_modified_by_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET job_id = p_job_id, description = p_description,
        assignment_type_id = p_type_id, sched_start_time = p_sched_start::timestamp,
        est_finish_time = p_est_finish::timestamp, state = p_state, status_id = p_status_id,
        status_code = p_status_code, status_subcode = p_status_subcode, data_id = p_data_id,
        pathname = p_pathname, last_modified_by_id = p_last_modified_by_id, last_modified = localtimestamp
     WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The task engine starts an assignment (CcmEventApi passes its id): running (320), started now.
CREATE FUNCTION cmpAssignmentStart(p_id int, p_modifier_id int) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
    v_job_id int;
BEGIN
    UPDATE cmtAssignments SET status_id = 320, act_start_time = localtimestamp,
        number_of_tries = number_of_tries + 1, last_modified_by_id = p_modifier_id,
        last_modified = localtimestamp
     WHERE id = p_id RETURNING job_id INTO v_job_id;
    IF NOT FOUND THEN RETURN -1; END IF;
    UPDATE cmtJobs SET last_assignment_started = localtimestamp WHERE id = v_job_id;
    RETURN 0;
END $$;

-- Ends the assignment now. The task engine passes the bytes sent (a long, as text), then the
-- seconds to the group leaders and from them to the nodes. A completed scheduled run moves its
-- job on to the next run.
CREATE FUNCTION cmpAssignmentComplete(p_id int, p_status_id int, p_status_code int,
    p_status_subcode int, p_modifier_id int, p_size varchar, p_time_cm2_gls int,
    p_time_gls2_bes int, p_is_available int, p_error_string varchar) RETURNS integer
LANGUAGE plpgsql AS $$
DECLARE
    v_job_id int;
    v_manual int;
BEGIN
    UPDATE cmtAssignments SET status_id = p_status_id, status_code = p_status_code,
        status_subcode = p_status_subcode, last_modified_by_id = p_modifier_id,
        act_finish_time = localtimestamp, size = p_size, time_cm2_gls = p_time_cm2_gls,
        time_gls2_bes = p_time_gls2_bes, is_available = p_is_available,
        is_rollback_available = p_is_available,
        error_string = CASE WHEN p_error_string <> '' THEN p_error_string ELSE error_string END,
        percent_done = CASE WHEN p_status_id = 291 THEN 100 ELSE percent_done END,
        last_modified = localtimestamp
     WHERE id = p_id RETURNING job_id, is_manual INTO v_job_id, v_manual;
    IF NOT FOUND THEN RETURN -1; END IF;
    UPDATE cmtJobs SET last_assignment_finished = localtimestamp WHERE id = v_job_id;
    IF v_manual = 0 THEN PERFORM cmfJobAdvance(v_job_id); END IF;
    RETURN 0;
END $$;

-- A cancel also ends the assignment.
CREATE FUNCTION cmpAssignmentSetStatus(p_id int, p_status_id int, p_status_code int,
    p_status_subcode int, p_modifier_id int, p_is_cancel int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET status_id = p_status_id, status_code = p_status_code,
        status_subcode = p_status_subcode, last_modified_by_id = p_modifier_id,
        act_finish_time = CASE WHEN p_is_cancel = 1 THEN localtimestamp ELSE act_finish_time END,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentAvailableSet(p_id int, p_is_available int, p_modifier_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET is_available = p_is_available, last_modified_by_id = p_modifier_id,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentErrorStringSet(p_id int, p_error_string varchar, p_modifier_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET error_string = p_error_string, last_modified_by_id = p_modifier_id,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentUpdateProgress(p_id int, p_percent int, p_modifier_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET percent_done = p_percent, last_modified_by_id = p_modifier_id,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentUpdateState(p_id int, p_state int, p_modifier_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET state = p_state, last_modified_by_id = p_modifier_id,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAssignmentSetRollbackAvailability(p_id int, p_is_available int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET is_rollback_available = p_is_available WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- Filters (0 = none): job, type, status, assignment; basicOnly is the reader's business;
-- unCompleteOnly keeps the started runs that have not completed.
CREATE FUNCTION cmpAssignmentGet(p_job_id int, p_type_id int, p_status_id int, p_id int,
    p_basic_only int, p_un_complete_only int) RETURNS SETOF cmvAssignments LANGUAGE sql AS $$
    SELECT * FROM cmvAssignments a
     WHERE (p_job_id = 0 OR a.job_id = p_job_id) AND (p_type_id = 0 OR a.assignment_type_id = p_type_id)
       AND (p_status_id = 0 OR a.status_id = p_status_id) AND (p_id = 0 OR a.id = p_id)
       AND (p_un_complete_only = 0 OR (a.act_start_time IS NOT NULL AND a.act_finish_time IS NULL))
     ORDER BY a.id $$;

-- The Scheduler's due runs: waiting (292), due now, of a live job that is not suspended (a
-- manual run goes regardless of the job's status).
CREATE FUNCTION cmpAssignmentGetReady()
RETURNS TABLE (id int, job_id int, description varchar, assignment_type_id int,
    sched_start_time timestamp, est_finish_time timestamp, state int, status_id int,
    status_code int, status_subcode int, error_string varchar, data_id int, pathname varchar,
    is_available int, is_rollback_available int, is_manual int, number_of_tries int,
    number_of_repushes int, percent_done int, created_by_id int, created timestamp,
    last_modified_by_id int, last_modified timestamp, size varchar, time_cm2_gls int,
    time_gls2_bes int) LANGUAGE sql AS $$
    SELECT a.id, a.job_id, a.description, a.assignment_type_id, a.sched_start_time, a.est_finish_time,
           a.state, a.status_id, a.status_code, a.status_subcode, a.error_string, a.data_id,
           a.pathname, a.is_available, a.is_rollback_available, a.is_manual, a.number_of_tries,
           a.number_of_repushes, a.percent_done, a.created_by_id, a.created, a.last_modified_by_id,
           a.last_modified, a.size, a.time_cm2_gls, a.time_gls2_bes
      FROM cmtAssignments a JOIN cmtJobs j ON j.id = a.job_id
     WHERE a.act_start_time IS NULL AND a.act_finish_time IS NULL AND a.status_id = 292
       AND a.sched_start_time <= localtimestamp
       AND j.is_deleted = 0 AND (a.is_manual = 1 OR j.status_id = 292)
     ORDER BY a.sched_start_time, a.id $$;

-- Puts the assignment back to waiting, due now (with p_fast_forward) or a minute from now.
CREATE FUNCTION cmpAssignmentReschedule(p_rollback int, p_id int, p_fast_forward int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtAssignments SET status_id = 292, act_start_time = NULL,
        act_finish_time = NULL, percent_done = 0,
        sched_start_time = localtimestamp + CASE WHEN p_fast_forward = 1 THEN interval '0'
                                               ELSE interval '1 minute' END,
        is_rollback_available = CASE WHEN p_rollback = 1 THEN 0 ELSE is_rollback_available END,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A row when the assignment's job is the publish job of a crawler job.
CREATE FUNCTION cmpAssignmentRequiresWcrawler(p_id int) RETURNS TABLE (wcrawler_id int)
LANGUAGE sql AS $$
    SELECT w.id FROM cmtAssignments a JOIN cmtWcrawlerJobs w ON w.publish_job_id = a.job_id
     WHERE a.id = p_id ORDER BY w.id LIMIT 1 $$;

-- Returns the details id of (assignment, type, permutation), made on first use.
CREATE FUNCTION cmpDetailsUpdate(p_assignment_id int, p_type_id int, p_permutation_id int)
RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    SELECT d.id INTO v_id FROM cmtAssignmentDetails d WHERE d.assignment_id = p_assignment_id
       AND d.type_id = p_type_id AND d.permutation_id = p_permutation_id;
    IF NOT FOUND THEN
        INSERT INTO cmtAssignmentDetails (assignment_id, type_id, permutation_id)
        VALUES (p_assignment_id, p_type_id, p_permutation_id) RETURNING cmtAssignmentDetails.id INTO v_id;
    END IF;
    RETURN v_id;
END $$;

-- Returns the id of the server's row under the details, made or updated.
CREATE FUNCTION cmpDetailsUpdateServer(p_details_id int, p_server_id int, p_type int,
    p_parent_id int, p_shipped varchar, p_processed varchar, p_status_id int, p_error_code int,
    p_error_string varchar) RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    UPDATE cmtDetailsServers s SET type = p_type, parent_id = p_parent_id,
        time_shipped = p_shipped::timestamp, time_processed = p_processed::timestamp,
        status_id = p_status_id, error_code = p_error_code, error_string = p_error_string
     WHERE s.details_id = p_details_id AND s.server_id = p_server_id RETURNING s.id INTO v_id;
    IF NOT FOUND THEN
        INSERT INTO cmtDetailsServers (details_id, server_id, type, parent_id, time_shipped,
            time_processed, status_id, error_code, error_string)
        VALUES (p_details_id, p_server_id, p_type, p_parent_id, p_shipped::timestamp,
            p_processed::timestamp, p_status_id, p_error_code, p_error_string)
        RETURNING cmtDetailsServers.id INTO v_id;
    END IF;
    RETURN v_id;
END $$;

CREATE FUNCTION cmpDetailsGet(p_id int, p_assignment_id int, p_type_id int, p_permutation_id int)
RETURNS TABLE (id int, assignment_id int, type_id int, permutation_id int, created timestamp)
LANGUAGE sql AS $$
    SELECT d.id, d.assignment_id, d.type_id, d.permutation_id, d.created FROM cmtAssignmentDetails d
     WHERE (p_id = 0 OR d.id = p_id) AND (p_assignment_id = 0 OR d.assignment_id = p_assignment_id)
       AND (p_type_id = 0 OR d.type_id = p_type_id)
       AND (p_permutation_id = 0 OR d.permutation_id = p_permutation_id)
     ORDER BY d.id $$;

CREATE FUNCTION cmpDetailsGetServers(p_details_id int)
RETURNS TABLE (id int, details_id int, server_id int, type int, parent_id int,
    time_shipped timestamp, time_processed timestamp, status_id int, error_code int,
    error_string varchar, created timestamp) LANGUAGE sql AS $$
    SELECT s.id, s.details_id, s.server_id, s.type, s.parent_id, s.time_shipped, s.time_processed,
           s.status_id, s.error_code, s.error_string, s.created
      FROM cmtDetailsServers s WHERE s.details_id = p_details_id ORDER BY s.id $$;

-- ---------------------------------------------------------------------------------------------
-- Snapshots and checkpoints
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpSnapshotCreate(p_hosted_site_id int, p_job_id int, p_assignment_id int,
    p_pathname varchar) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtSnapshots (hosted_site_id, job_id, assignment_id, pathname)
    VALUES (p_hosted_site_id, p_job_id, p_assignment_id, p_pathname) RETURNING id $$;

-- Assignment 0 = every snapshot.
CREATE FUNCTION cmpSnapshotGet(p_assignment_id int)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE p_assignment_id = 0 OR s.assignment_id = p_assignment_id ORDER BY s.id $$;

-- The user id does not narrow the lists; job 0 = every snapshot.
CREATE FUNCTION cmpSnapshotGetAllForJob(p_user_id int, p_job_id int)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE p_job_id = 0 OR s.job_id = p_job_id ORDER BY s.id $$;

CREATE FUNCTION cmpSnapshotGetAllForGroup(p_user_id int, p_group_id int)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE EXISTS (SELECT 1 FROM cmtJobDests d WHERE d.job_id = s.job_id AND d.dest_type = 1
                      AND d.dest_id = p_group_id)
     ORDER BY s.id $$;

CREATE FUNCTION cmpSnapshotGetAllForHostedSite(p_user_id int, p_hosted_site_id int)
RETURNS SETOF cmtSnapshots LANGUAGE sql AS $$
    SELECT * FROM cmtSnapshots s
     WHERE s.hosted_site_id = p_hosted_site_id ORDER BY s.id $$;

-- Deletes the snapshots made up to p_up_to, of the job and/or of the assignment.
CREATE FUNCTION cmpSnapshotDelete(p_job_id int, p_up_to varchar, p_assignment_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF p_job_id = 0 AND p_assignment_id = 0 THEN RETURN -1; END IF;
    DELETE FROM cmtSnapshots WHERE (p_job_id = 0 OR job_id = p_job_id)
       AND (p_assignment_id = 0 OR assignment_id = p_assignment_id)
       AND date_trunc('second', created) <= p_up_to::timestamp;
    RETURN 0;
END $$;

CREATE FUNCTION cmpSnapshotUpdatePathname(p_id int, p_assignment_id int, p_pathname varchar)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtSnapshots SET pathname = p_pathname
     WHERE (p_id = 0 OR id = p_id) AND (p_assignment_id = 0 OR assignment_id = p_assignment_id)
       AND (p_id <> 0 OR p_assignment_id <> 0);
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCheckpointCreate(p_name varchar, p_filename varchar, p_description varchar,
    p_hosted_site_id int, p_job_id int, p_overwrite int, p_is_available int, p_number int,
    p_location varchar, p_created_by_id int, p_is_deleted int) RETURNS int
LANGUAGE sql AS $$
    INSERT INTO cmtCheckpoints (name, filename, description, hosted_site_id, job_id, overwrite,
        is_available, number_checkpoints, location, created_by_id, is_deleted)
    VALUES (p_name, p_filename, p_description, p_hosted_site_id, p_job_id, p_overwrite, p_is_available,
        p_number, p_location, p_created_by_id, p_is_deleted) RETURNING id $$;

-- Filters (0 = none): checkpoint, hosted site, job; lists hold the live checkpoints.
CREATE FUNCTION cmpCheckpointGet(p_id int, p_hosted_site_id int, p_job_id int)
RETURNS TABLE (id int, name varchar, filename varchar, description varchar,
    hosted_site_id int, job_id int, overwrite int, is_available int, number_checkpoints int,
    location varchar, created_by_id int, created timestamp, is_deleted int) LANGUAGE sql AS $$
    SELECT c.id, c.name, c.filename, c.description, c.hosted_site_id, c.job_id, c.overwrite,
           c.is_available, c.number_checkpoints, c.location, c.created_by_id, c.created, c.is_deleted
      FROM cmtCheckpoints c
     WHERE ((p_id > 0 AND c.id = p_id) OR (p_id <= 0 AND c.is_deleted = 0))
       AND (p_hosted_site_id = 0 OR c.hosted_site_id = p_hosted_site_id)
       AND (p_job_id = 0 OR c.job_id = p_job_id)
     ORDER BY c.id $$;

-- The live jobs that restore the checkpoint (the checkpoint is their data).
CREATE FUNCTION cmpCheckpointGetRestoreJobs(p_id int) RETURNS SETOF cmvJobs LANGUAGE sql AS $$
    SELECT * FROM cmvJobs j WHERE j.data_id = p_id AND j.is_deleted = 0 ORDER BY j.id $$;

CREATE FUNCTION cmpCheckpointDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtCheckpoints WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCheckpointMarkDeleted(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtCheckpoints SET is_deleted = 1 WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCheckpointUpdateFilename(p_id int, p_filename varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtCheckpoints SET filename = p_filename WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------------------------------------
-- Contacts and policies
-- ---------------------------------------------------------------------------------------------

-- Filters (0 = none): contact, contact type; lists hold the live contacts.
CREATE FUNCTION cmpContactGet(p_id int, p_contact_type_id int)
RETURNS TABLE (id int, contact_type_id int, address varchar, name varchar, created_by_id int,
    created timestamp, last_modified_by_id int, last_modified timestamp, comments varchar,
    default_notify_mask int, is_deleted int) LANGUAGE sql AS $$
    SELECT c.id, c.contact_type_id, c.address, c.name, c.created_by_id, c.created,
           c.last_modified_by_id, c.last_modified, c.comments, c.default_notify_mask, c.is_deleted
      FROM cmtContacts c
     WHERE ((p_id > 0 AND c.id = p_id) OR (p_id <= 0 AND c.is_deleted = 0))
       AND (p_contact_type_id = 0 OR c.contact_type_id = p_contact_type_id)
     ORDER BY c.id $$;

CREATE FUNCTION cmpContactCreate(p_contact_type_id int, p_address varchar, p_name varchar,
    p_created_by_id int, p_comments varchar, p_notify_mask int) RETURNS int
LANGUAGE sql AS $$
    INSERT INTO cmtContacts (contact_type_id, address, name, created_by_id, last_modified_by_id,
        comments, default_notify_mask)
    VALUES (p_contact_type_id, p_address, p_name, p_created_by_id, p_created_by_id, p_comments, p_notify_mask)
    RETURNING id $$;

CREATE FUNCTION cmpContactModify(p_id int, p_contact_type_id int, p_address varchar,
    p_name varchar, p_last_modified_by_id int, p_comments varchar, p_notify_mask int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContacts SET contact_type_id = p_contact_type_id, address = p_address, name = p_name,
        last_modified_by_id = p_last_modified_by_id, comments = p_comments,
        default_notify_mask = p_notify_mask, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpContactDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContacts SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpContactDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtPolicyContacts WHERE contact_id = p_id;
    DELETE FROM cmtContacts WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A policy id returns it even when deleted; a job id returns the job's policy; else the live
-- policies. (The shadow flag does not narrow the list.)
CREATE FUNCTION cmpPolicyGet(p_policy_id int, p_job_id int, p_is_shadow int)
RETURNS SETOF cmtPolicies LANGUAGE sql AS $$
    SELECT * FROM cmtPolicies p
     WHERE (p_policy_id > 0 AND p.id = p_policy_id)
        OR (p_policy_id <= 0 AND p_job_id > 0 AND p.id = (SELECT j.policy_id FROM cmtJobs j
                                                       WHERE j.id = p_job_id))
        OR (p_policy_id <= 0 AND p_job_id <= 0 AND p.is_deleted = 0)
     ORDER BY p.id $$;

CREATE FUNCTION cmpPolicyCreate(p_name varchar, p_is_encrypted int, p_encryption_level_id int,
    p_is_verified int, p_compression_id int, p_quorum int, p_prequorum int, p_byte_quorum_id int,
    p_byte_quorum_percent int, p_using_fec int, p_fec_lower int, p_fec_upper int,
    p_bandwidth_start int, p_bandwidth_limit int, p_num_retries int, p_retry_interval int,
    p_num_repushes int, p_repush_interval int, p_checkpoint_path varchar, p_checkpoint_overwrite int,
    p_checkpoint_number int, p_smtp_host varchar, p_sent_by varchar, p_created_by_id int,
    p_cache_mask int, p_lock_interval int, p_time_until_expires int, p_max_age int, p_min_age varchar,
    p_security_level_id int, p_enable_rollback int, p_enable_full_shadow int, p_fap_level int,
    p_lock_age_tz varchar, p_max_age_tz varchar, p_min_age_tz varchar, p_lock_age_relative int,
    p_max_age_relative int, p_min_age_relative int, p_lock_age_tz_off int, p_max_age_tz_off int,
    p_min_age_tz_off int, p_fail_mask int) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtPolicies (name, is_encrypted, encryption_level_id, is_verified, compression_id,
        quorum, prequorum, byte_quorum_id, byte_quorum_percent, using_fec, fec_lower_bound,
        fec_upper_bound, bandwidth_start, bandwidth_limit, num_retries, retry_interval, num_repushes,
        repush_interval, checkpoint_path, checkpoint_overwrite, checkpoint_number, smtp_host, sent_by,
        created_by_id, last_modified_by_id, cache_mask, lock_interval, time_until_expires, max_age, min_age,
        security_level_id, enable_rollback, enable_full_shadow, file_attributes_propagation_level,
        lock_age_time_zone, max_age_time_zone, min_age_time_zone, lock_age_relative, max_age_relative,
        min_age_relative, lock_age_tz_off, max_age_tz_off, min_age_tz_off, fail_assignment_if_mask)
    VALUES (p_name, p_is_encrypted, p_encryption_level_id, p_is_verified, p_compression_id, p_quorum,
        p_prequorum, p_byte_quorum_id, p_byte_quorum_percent, p_using_fec, p_fec_lower, p_fec_upper,
        p_bandwidth_start, p_bandwidth_limit, p_num_retries, p_retry_interval, p_num_repushes,
        p_repush_interval, p_checkpoint_path, p_checkpoint_overwrite, p_checkpoint_number, p_smtp_host,
        p_sent_by, p_created_by_id, p_created_by_id, p_cache_mask, p_lock_interval, p_time_until_expires,
        p_max_age, p_min_age::timestamp, p_security_level_id, p_enable_rollback, p_enable_full_shadow,
        p_fap_level, p_lock_age_tz, p_max_age_tz, p_min_age_tz, p_lock_age_relative, p_max_age_relative,
        p_min_age_relative, p_lock_age_tz_off, p_max_age_tz_off, p_min_age_tz_off, p_fail_mask)
    RETURNING id $$;

CREATE FUNCTION cmpPolicyModify(p_id int, p_name varchar, p_is_encrypted int,
    p_encryption_level_id int, p_is_verified int, p_compression_id int, p_quorum int,
    p_prequorum int, p_byte_quorum_id int, p_byte_quorum_percent int, p_using_fec int,
    p_fec_lower int, p_fec_upper int, p_bandwidth_start int, p_bandwidth_limit int,
    p_num_retries int, p_retry_interval int, p_num_repushes int, p_repush_interval int,
    p_checkpoint_path varchar, p_checkpoint_overwrite int, p_checkpoint_number int,
    p_smtp_host varchar, p_sent_by varchar, p_last_modified_by_id int, p_cache_mask int,
    p_lock_interval int, p_time_until_expires int, p_max_age int, p_min_age varchar,
    p_security_level_id int, p_enable_rollback int, p_enable_full_shadow int, p_fap_level int,
    p_lock_age_tz varchar, p_max_age_tz varchar, p_min_age_tz varchar, p_lock_age_relative int,
    p_max_age_relative int, p_min_age_relative int, p_lock_age_tz_off int, p_max_age_tz_off int,
    p_min_age_tz_off int, p_fail_mask int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtPolicies SET name = p_name, is_encrypted = p_is_encrypted,
        encryption_level_id = p_encryption_level_id, is_verified = p_is_verified,
        compression_id = p_compression_id, quorum = p_quorum, prequorum = p_prequorum,
        byte_quorum_id = p_byte_quorum_id, byte_quorum_percent = p_byte_quorum_percent,
        using_fec = p_using_fec, fec_lower_bound = p_fec_lower, fec_upper_bound = p_fec_upper,
        bandwidth_start = p_bandwidth_start, bandwidth_limit = p_bandwidth_limit,
        num_retries = p_num_retries, retry_interval = p_retry_interval, num_repushes = p_num_repushes,
        repush_interval = p_repush_interval, checkpoint_path = p_checkpoint_path,
        checkpoint_overwrite = p_checkpoint_overwrite, checkpoint_number = p_checkpoint_number,
        smtp_host = p_smtp_host, sent_by = p_sent_by, last_modified_by_id = p_last_modified_by_id,
        last_modified = localtimestamp, cache_mask = p_cache_mask, lock_interval = p_lock_interval,
        time_until_expires = p_time_until_expires, max_age = p_max_age, min_age = p_min_age::timestamp,
        security_level_id = p_security_level_id, enable_rollback = p_enable_rollback,
        enable_full_shadow = p_enable_full_shadow, file_attributes_propagation_level = p_fap_level,
        lock_age_time_zone = p_lock_age_tz, max_age_time_zone = p_max_age_tz, min_age_time_zone = p_min_age_tz,
        lock_age_relative = p_lock_age_relative, max_age_relative = p_max_age_relative,
        min_age_relative = p_min_age_relative, lock_age_tz_off = p_lock_age_tz_off,
        max_age_tz_off = p_max_age_tz_off, min_age_tz_off = p_min_age_tz_off, fail_assignment_if_mask = p_fail_mask
     WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- -1 while a live job still uses the policy (cmpJobIsUsed).
CREATE FUNCTION cmpPolicyDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF (SELECT used FROM cmpJobIsUsed(p_id, 0, 0)) > 0 THEN RETURN -1; END IF;
    UPDATE cmtPolicies SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpPolicyDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    IF EXISTS (SELECT 1 FROM cmtJobs WHERE policy_id = p_id) THEN RETURN -1; END IF;
    DELETE FROM cmtPolicyContacts WHERE policy_id = p_id;
    DELETE FROM cmtPolicyFileTypes WHERE policy_id = p_id;
    DELETE FROM cmtPolicies WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpPolicyGetOwner(p_id int) RETURNS TABLE (created_by_id int) LANGUAGE sql AS $$
    SELECT p.created_by_id FROM cmtPolicies p WHERE p.id = p_id $$;

CREATE FUNCTION cmpPolicyContactGet(p_policy_id int)
RETURNS TABLE (id int, contact_type_id int, address varchar, name varchar, created_by_id int,
    created timestamp, last_modified_by_id int, last_modified timestamp, comments varchar,
    is_deleted int, sequence_no int, notify_mask int) LANGUAGE sql AS $$
    SELECT c.id, c.contact_type_id, c.address, c.name, c.created_by_id, c.created,
           c.last_modified_by_id, c.last_modified, c.comments, c.is_deleted, pc.sequence_no,
           pc.notify_mask
      FROM cmtPolicyContacts pc JOIN cmtContacts c ON c.id = pc.contact_id
     WHERE pc.policy_id = p_policy_id ORDER BY pc.sequence_no, c.id $$;

CREATE FUNCTION cmpPolicyContactAdd(p_policy_id int, p_contact_id int, p_sequence_no int,
    p_notify_mask int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtPolicyContacts VALUES (p_policy_id, p_contact_id, p_sequence_no, p_notify_mask)
        ON CONFLICT (policy_id, contact_id)
        DO UPDATE SET sequence_no = p_sequence_no, notify_mask = p_notify_mask;
    RETURN 0;
END $$;

-- A contact id of 0 removes every contact of the policy.
CREATE FUNCTION cmpPolicyContactRemove(p_policy_id int, p_contact_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtPolicyContacts WHERE policy_id = p_policy_id
       AND (p_contact_id = 0 OR contact_id = p_contact_id);
    RETURN 0;
END $$;

-- The policy's file types of one kind: the policy, then the compression type's row (PolicyApi
-- and policyget read the id, the extension and the description).
CREATE FUNCTION cmfPolicyFileTypeGetAll(p_kind int, p_policy_id int)
RETURNS TABLE (policy_id int, id int, is_compressed int, file_extension varchar, description varchar)
LANGUAGE plpgsql AS $$
BEGIN
    RETURN QUERY SELECT f.policy_id, t.id, t.is_compressed, t.file_extension::varchar,
           t.description::varchar
      FROM cmtPolicyFileTypes f JOIN cmtCompressionType t ON t.id = f.compression_type_id
     WHERE f.kind = p_kind AND f.policy_id = p_policy_id ORDER BY f.id;
END $$;

-- The add functions return the code 0 (PolicyApi adds a list and wants 0 for each).
CREATE FUNCTION cmfPolicyFileTypeAdd(p_kind int, p_policy_id int, p_type_id int)
RETURNS int LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtPolicyFileTypes (kind, policy_id, compression_type_id)
    VALUES (p_kind, p_policy_id, p_type_id) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

-- A type id of 0 removes every one of the policy.
CREATE FUNCTION cmfPolicyFileTypeRemove(p_kind int, p_policy_id int, p_type_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtPolicyFileTypes WHERE kind = p_kind AND policy_id = p_policy_id
       AND (p_type_id = 0 OR compression_type_id = p_type_id);
    RETURN 0;
END $$;

CREATE FUNCTION cmpPolicyCompressionGetAll(p_policy_id int)
RETURNS TABLE (policy_id int, id int, is_compressed int, file_extension varchar, description varchar)
LANGUAGE sql AS $$
    SELECT * FROM cmfPolicyFileTypeGetAll(1, p_policy_id) $$;

CREATE FUNCTION cmpPolicyCompressionAdd(p_policy_id int, p_type_id int, p_unused int)
RETURNS int LANGUAGE sql AS $$ SELECT cmfPolicyFileTypeAdd(1, p_policy_id, p_type_id) $$;

CREATE FUNCTION cmpPolicyCompressionRemove(p_policy_id int, p_type_id int) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfPolicyFileTypeRemove(1, p_policy_id, p_type_id) $$;

CREATE FUNCTION cmpPolicyCacheIgnoreGetAll(p_policy_id int)
RETURNS TABLE (policy_id int, id int, is_compressed int, file_extension varchar, description varchar)
LANGUAGE sql AS $$
    SELECT * FROM cmfPolicyFileTypeGetAll(2, p_policy_id) $$;

CREATE FUNCTION cmpPolicyCacheIgnoreAdd(p_policy_id int, p_type_id int, p_unused int)
RETURNS int LANGUAGE sql AS $$ SELECT cmfPolicyFileTypeAdd(2, p_policy_id, p_type_id) $$;

CREATE FUNCTION cmpPolicyCacheIgnoreRemove(p_policy_id int, p_type_id int) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfPolicyFileTypeRemove(2, p_policy_id, p_type_id) $$;

-- ---------------------------------------------------------------------------------------------
-- Seed: the default policy, read by its fixed id 1.
-- ---------------------------------------------------------------------------------------------
CREATE FUNCTION cmp_seed_03_jobs() RETURNS void LANGUAGE sql AS $$
    INSERT INTO cmtPolicies (id, name, num_retries, retry_interval) VALUES (1, 'Default', 3, 300) $$;
SELECT cmp_seed_03_jobs();
