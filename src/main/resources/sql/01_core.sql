-- Core schema, seed rows and stored functions of the database (PostgreSQL 15).
-- The engine stand-in (stubs/dbengine/dbeng) loads every *.sql of this folder in name order on
-- the first start, as the database owner, into the database DbServer uses.
--
-- Conventions (02_network.sql and 03_jobs.sql follow them too):
--  * Names are written unquoted (cmpAccountGet is stored as cmpaccountget); JDBC calls them so.
--  * jSelectProc / jTranSelectProc  {call p(?,...)}: a function RETURNS TABLE(...) or SETOF a
--    view; columns in the exact order the Java reader takes them. A create procedure returns
--    plain `int` (one row): the new id, or -1 when it refuses (e.g. the name is taken).
--  * jRunProc / jTranRunProc  {?= call p(?,...)}: a function RETURNS integer; >= 0 is success,
--    < 0 (or an error) failure.
--  * jRunOutProc  {?= call p(in..., out...)}: a function with OUT rc int first, then the OUT ints.
--  * Types: Java Integer = int, String = varchar, Long = bigint (parameters only), Date result =
--    timestamp. Flags are int 0/1. Never return bigint/numeric/count(*) uncast: readers cast to
--    Integer. Date arguments arrive as varchar text.
--  * Ids: every entity id comes from the one sequence cmt_id_seq (from 1000), so an id names one
--    object whatever its table; ids below 1000 are seed rows the code reads by fixed id.
--  * Delete sets is_deleted = 1; DeletePerm removes the row.
--  * cmpIsObjectUnique(type, name) hands on to a function cmp_unique_<type>(varchar) RETURNS
--    SETOF int (the ids holding that name) when one exists; <type> is the object's class id
--    (IConstantsCommon.SVUID_*, e.g. 1051 job).
--  * Seed rows are written by functions named cmp_seed_<file>() (run at load and by
--    cmpInitializeDatabase in name order); cmpTruncateDatabase empties every cmt* table except
--    reference lists (cmtref*) and the licence tables.

SET check_function_bodies = off;
CREATE SEQUENCE cmt_id_seq START 1000;

-- ---------------------------------------------------------------- reference lists
CREATE TABLE cmtRef (grp varchar NOT NULL, id int NOT NULL, name varchar NOT NULL,
                     description varchar NOT NULL DEFAULT '', PRIMARY KEY (grp, id));
CREATE FUNCTION cmp_ref(p_grp varchar) RETURNS TABLE(id int, name varchar, description varchar)
  LANGUAGE sql STABLE AS $$ SELECT id, name, description FROM cmtRef WHERE grp = p_grp ORDER BY id $$;
CREATE FUNCTION cmprGetServerTypes() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('ServerTypes') $$;
CREATE FUNCTION cmprGetSchemes() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('Schemes') $$;
CREATE FUNCTION cmprGetCompressions() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('Compressions') $$;
CREATE FUNCTION cmprGetContactTypes() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('ContactTypes') $$;
CREATE FUNCTION cmprGetEncryptionLevels() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('EncryptionLevels') $$;
CREATE FUNCTION cmprGetFrequencies() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('Frequencies') $$;
CREATE FUNCTION cmprGetJobTypes() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('JobTypes') $$;
CREATE FUNCTION cmprGetLogLevels() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('LogLevels') $$;
CREATE FUNCTION cmprGetNotifyTypes() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('NotifyTypes') $$;
CREATE FUNCTION cmprGetPriorities() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('Priorities') $$;
CREATE FUNCTION cmprGetPrivileges() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('Privileges') $$;
CREATE FUNCTION cmprGetSecurityLevels() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('SecurityLevels') $$;
CREATE FUNCTION cmprGetJobStatuses() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('JobStatuses') $$;
CREATE FUNCTION cmprGetServerStatuses() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('ServerStatuses') $$;
CREATE FUNCTION cmprGetContentGroupTypes() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('ContentGroupTypes') $$;
CREATE FUNCTION cmprGetWeekdays() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('Weekdays') $$;
CREATE FUNCTION cmprGetByteQuorums() RETURNS TABLE(id int, name varchar, description varchar) LANGUAGE sql AS $$ SELECT * FROM cmp_ref('ByteQuorums') $$;

-- Ids as the constants name them (IConstantsExternal, IConstantsCommon, LoggingDefinitions).
INSERT INTO cmtRef (grp, id, name) VALUES
 ('Compressions',140,'None'),('Compressions',141,'Low'),('Compressions',142,'Medium'),('Compressions',143,'High'),
 ('ContactTypes',150,'Email'),('ContactTypes',151,'Beeper'),('ContactTypes',152,'GUI'),
 ('EncryptionLevels',160,'Unused'),('EncryptionLevels',161,'64 bit'),('EncryptionLevels',162,'128 bit'),
 ('Frequencies',200,'Once'),('Frequencies',201,'Minutes'),('Frequencies',202,'Hourly'),('Frequencies',203,'Daily'),
 ('Frequencies',204,'Weekly'),('Frequencies',205,'Monthly'),('Frequencies',206,'Annually'),('Frequencies',207,'Manual'),
 ('LogLevels',0,'Failure'),('LogLevels',1,'Error'),('LogLevels',2,'Warning'),('LogLevels',3,'Special'),
 ('LogLevels',4,'Info'),('LogLevels',5,'Debug'),
 ('Priorities',270,'Normal'),('Priorities',271,'Urgent'),
 ('Privileges',280,'User'),('Privileges',281,'Administrator'),('Privileges',282,'Domain'),
 ('JobStatuses',290,'Failed'),('JobStatuses',291,'Completed'),('JobStatuses',292,'Idle'),('JobStatuses',294,'Unscheduled'),
 ('JobStatuses',295,'Suspended'),('JobStatuses',296,'Aborted'),('JobStatuses',297,'Canceled'),('JobStatuses',300,'Expired'),
 ('JobStatuses',307,'Conflict'),('JobStatuses',320,'Running'),('JobStatuses',321,'Initiated'),
 ('JobStatuses',322,'Pending execution'),('JobStatuses',323,'Creating channels'),('JobStatuses',324,'Creating assignment'),
 ('JobStatuses',325,'Delivering commands'),('JobStatuses',326,'Delivering data'),('JobStatuses',327,'Processing'),
 ('JobStatuses',328,'Committing'),('JobStatuses',329,'Crawling'),('JobStatuses',330,'Aborting'),
 ('JobStatuses',331,'Awaiting CCM'),
 ('SecurityLevels',450,'None'),('SecurityLevels',451,'Encryption'),('SecurityLevels',452,'Verification'),('SecurityLevels',453,'Both'),
 ('ByteQuorums',460,'All'),('ByteQuorums',461,'Best effort'),('ByteQuorums',462,'Byte percent'),('ByteQuorums',463,'File percent'),
 ('Weekdays',500,'Sunday'),('Weekdays',501,'Monday'),('Weekdays',502,'Tuesday'),('Weekdays',503,'Wednesday'),
 ('Weekdays',504,'Thursday'),('Weekdays',505,'Friday'),('Weekdays',506,'Saturday'),
 ('JobTypes',100,'Publish'),('JobTypes',101,'Replicate'),('JobTypes',102,'Synchronize'),('JobTypes',103,'Rollback'),
 ('JobTypes',104,'Restore'),('JobTypes',107,'Publish hot'),('JobTypes',108,'Remove'),('JobTypes',109,'Create checkpoint'),
 ('JobTypes',113,'Delete checkpoint'),('JobTypes',116,'New CCM'),('JobTypes',117,'Configure proxy'),
 ('JobTypes',122,'Configure cache'),('JobTypes',123,'Node configuration'),('JobTypes',124,'Repush'),
 ('JobTypes',125,'Prefetch'),('JobTypes',126,'Upgrade');
-- The schemes a source's name starts with (IConstantsCommon.FO_*_SCHEME), listed by HostSiteNew.
INSERT INTO cmtRef (grp, id, name) VALUES ('Schemes',1,'file:/'),('Schemes',2,'http://'),('Schemes',3,'mms://'),('Schemes',4,'rtsp://');

-- ---------------------------------------------------------------- ids, version, CCM
CREATE TABLE cmtNextId (code int PRIMARY KEY, next_id int NOT NULL);
CREATE FUNCTION cmpGetNextId(p_code int, OUT rc int, OUT next_id int) LANGUAGE plpgsql AS $$
BEGIN
  INSERT INTO cmtNextId AS n VALUES (p_code, 1) ON CONFLICT (code) DO UPDATE SET next_id = n.next_id + 1
    RETURNING n.next_id INTO next_id;
  rc := 0;
END $$;
CREATE FUNCTION cmpIdGetNext(p_code int) RETURNS int LANGUAGE sql AS $$ SELECT next_id FROM cmpGetNextId(p_code) $$;

CREATE TABLE cmtVersion (version varchar NOT NULL, last_modified timestamp NOT NULL DEFAULT localtimestamp);
INSERT INTO cmtVersion (version) VALUES ('2.1N_020308_0003');
CREATE FUNCTION cmpGetDbVersion() RETURNS TABLE(version varchar, last_modified timestamp)
  LANGUAGE sql AS $$ SELECT version, last_modified FROM cmtVersion ORDER BY last_modified DESC LIMIT 1 $$;

CREATE TABLE cmtCcm (port int NOT NULL, ip_address varchar NOT NULL, protocol varchar NOT NULL,
                     created timestamp NOT NULL DEFAULT clock_timestamp()::timestamp);
CREATE FUNCTION cmpCcmGetAll() RETURNS TABLE(port int, ip_address varchar, protocol varchar, created timestamp)
  LANGUAGE sql AS $$ SELECT port, ip_address, protocol, created FROM cmtCcm ORDER BY created $$;
CREATE FUNCTION cmpCcmGetCurrent() RETURNS TABLE(port int, ip_address varchar, protocol varchar, created timestamp)
  LANGUAGE sql AS $$ SELECT port, ip_address, protocol, created FROM cmtCcm ORDER BY created DESC LIMIT 1 $$;
CREATE FUNCTION cmpCcmUpdate(p_port int, p_ip varchar, p_protocol varchar) RETURNS int LANGUAGE plpgsql AS $$
BEGIN INSERT INTO cmtCcm (port, ip_address, protocol) VALUES (p_port, p_ip, p_protocol); RETURN 0; END $$;

CREATE FUNCTION cmpIsObjectUnique(p_type bigint, p_name varchar) RETURNS SETOF int LANGUAGE plpgsql AS $$
BEGIN
  IF to_regprocedure('cmp_unique_' || p_type || '(varchar)') IS NULL THEN
    RETURN NEXT -1;
  ELSE
    RETURN QUERY EXECUTE format('SELECT * FROM %I($1)', 'cmp_unique_' || p_type) USING p_name;
  END IF;
END $$;

-- ---------------------------------------------------------------- licence
-- Keys and counts are stored in the encoded form LicenseApi writes. A key added once stays in
-- cmtLicenseKeyUsed: cmpLicenseAdd refuses it again (LicenseApi: "already been used").
CREATE TABLE cmtLicense (id int PRIMARY KEY, license_key varchar, version varchar, serial_number varchar,
  number_licenses varchar, type_id int, expiration_date varchar, is_valid int, parent_id int NOT NULL DEFAULT 0);
CREATE TABLE cmtLicenseKeyUsed (license_key varchar PRIMARY KEY, license_id int NOT NULL,
  added timestamp NOT NULL DEFAULT localtimestamp);
CREATE FUNCTION cmpLicenseGet(p_id int) RETURNS TABLE(id int, license_key varchar, version varchar,
  serial_number varchar, number_licenses varchar, type_id int, expiration_date varchar, is_valid int, parent_id int)
  LANGUAGE sql AS $$ SELECT id, license_key, version, serial_number, number_licenses, type_id, expiration_date,
    is_valid, parent_id FROM cmtLicense WHERE p_id = 0 OR id = p_id ORDER BY id $$;
CREATE FUNCTION cmpLicenseCreate(p_id int, p_key varchar, p_version varchar, p_serial varchar, p_num varchar,
  p_type int, p_exp varchar, p_valid int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  IF EXISTS (SELECT 1 FROM cmtLicense WHERE id = p_id) THEN RETURN -1; END IF;
  INSERT INTO cmtLicense VALUES (p_id, p_key, p_version, p_serial, p_num, p_type, p_exp, p_valid, 0);
  RETURN 0;
END $$;
CREATE FUNCTION cmpLicenseModify(p_id int, p_key varchar, p_version varchar, p_serial varchar, p_num varchar,
  p_type int, p_exp varchar, p_valid int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtLicense SET license_key = p_key, version = p_version, serial_number = p_serial,
    number_licenses = p_num, type_id = p_type, expiration_date = p_exp, is_valid = p_valid WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpLicenseAdd(p_id int, p_key varchar, p_version varchar, p_serial varchar, p_num varchar,
  p_type int, p_exp varchar, p_valid int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  IF EXISTS (SELECT 1 FROM cmtLicenseKeyUsed WHERE license_key = p_key) THEN RETURN -1; END IF;
  INSERT INTO cmtLicenseKeyUsed (license_key, license_id) VALUES (p_key, p_id);
  INSERT INTO cmtLicense VALUES (p_id, p_key, p_version, p_serial, p_num, p_type, p_exp, p_valid, 0)
    ON CONFLICT (id) DO UPDATE SET license_key = p_key, version = p_version, serial_number = p_serial,
      number_licenses = p_num, type_id = p_type, expiration_date = p_exp, is_valid = p_valid;
  RETURN 0;
END $$;

-- ---------------------------------------------------------------- mime types
CREATE TABLE cmtMimeType (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), file_extension varchar NOT NULL,
  mime_type varchar NOT NULL, is_system_default int NOT NULL DEFAULT 0, is_deleted int NOT NULL DEFAULT 0,
  last_modified timestamp NOT NULL DEFAULT clock_timestamp()::timestamp);
CREATE TABLE cmtMimeTypeEdit (edit_counter int NOT NULL);
INSERT INTO cmtMimeTypeEdit VALUES (0);
CREATE FUNCTION cmp_mime_edited() RETURNS void LANGUAGE sql AS $$ UPDATE cmtMimeTypeEdit SET edit_counter = edit_counter + 1 $$;
CREATE FUNCTION cmpMimeTypeGet(p_id int, p_deleted int) RETURNS TABLE(id int, file_extension varchar, mime_type varchar,
  is_system_default int, is_deleted int, last_modified timestamp)
  LANGUAGE sql AS $$ SELECT id, file_extension, mime_type, is_system_default, is_deleted, last_modified FROM cmtMimeType
    WHERE (p_id = 0 OR id = p_id) AND (p_id <> 0 OR is_deleted = p_deleted) ORDER BY file_extension $$;
CREATE FUNCTION cmpMimeTypeCreate(p_ext varchar, p_mime varchar) RETURNS int LANGUAGE plpgsql AS $$
DECLARE v_id int;
BEGIN
  IF EXISTS (SELECT 1 FROM cmtMimeType WHERE file_extension = p_ext AND is_deleted = 0) THEN RETURN -1; END IF;
  INSERT INTO cmtMimeType (file_extension, mime_type) VALUES (p_ext, p_mime) RETURNING id INTO v_id;
  PERFORM cmp_mime_edited();
  RETURN v_id;
END $$;
CREATE FUNCTION cmpMimeTypeModify(p_id int, p_ext varchar, p_mime varchar) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtMimeType SET file_extension = p_ext, mime_type = p_mime, last_modified = clock_timestamp()::timestamp
    WHERE id = p_id;
  IF NOT FOUND THEN RETURN -1; END IF;
  PERFORM cmp_mime_edited();
  RETURN 0;
END $$;
CREATE FUNCTION cmpMimeTypeDelete(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtMimeType SET is_deleted = 1, last_modified = clock_timestamp()::timestamp WHERE id = p_id;
  IF NOT FOUND THEN RETURN -1; END IF;
  PERFORM cmp_mime_edited();
  RETURN 0;
END $$;
CREATE FUNCTION cmpMimeTypeDeletePerm(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtGlobalPrefMimeType WHERE mime_type_id = p_id;
  DELETE FROM cmtMimeType WHERE id = p_id;
  IF NOT FOUND THEN RETURN -1; END IF;
  PERFORM cmp_mime_edited();
  RETURN 0;
END $$;
-- Back to the system defaults: added types go, deleted defaults come back.
CREATE FUNCTION cmpMimeTypeReset() RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtGlobalPrefMimeType WHERE mime_type_id IN (SELECT id FROM cmtMimeType WHERE is_system_default = 0);
  DELETE FROM cmtMimeType WHERE is_system_default = 0;
  UPDATE cmtMimeType SET is_deleted = 0, last_modified = clock_timestamp()::timestamp WHERE is_deleted = 1;
  PERFORM cmp_mime_edited();
  RETURN 0;
END $$;
CREATE FUNCTION cmpMimeTypeLookup(p_ext varchar) RETURNS TABLE(mime_type varchar)
  LANGUAGE sql AS $$ SELECT mime_type FROM cmtMimeType WHERE is_deleted = 0 AND lower(file_extension) = lower(p_ext) LIMIT 1 $$;
CREATE FUNCTION cmpMimeTypeGetLatestLastModified() RETURNS TABLE(last_modified timestamp)
  LANGUAGE sql AS $$ SELECT max(last_modified) FROM cmtMimeType $$;
CREATE FUNCTION cmpMimeTypeGetEditCounter() RETURNS TABLE(edit_counter int)
  LANGUAGE sql AS $$ SELECT edit_counter FROM cmtMimeTypeEdit $$;

-- ---------------------------------------------------------------- preferences
CREATE TABLE cmtPreference (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), status_buffer_size int NOT NULL DEFAULT 100,
  status_level_id int NOT NULL DEFAULT 4, job_refresh_rate int NOT NULL DEFAULT 30,
  job_file_types_excluded varchar NOT NULL DEFAULT '', job_num_history_assignments int NOT NULL DEFAULT 10,
  policy_smtp_host varchar NOT NULL DEFAULT '', policy_sent_by varchar NOT NULL DEFAULT '',
  policy_uncompressed_file_types varchar NOT NULL DEFAULT '', last_modified timestamp NOT NULL DEFAULT localtimestamp,
  log_refresh_rate int NOT NULL DEFAULT 30, job_file_types_included varchar NOT NULL DEFAULT '',
  job_to_display int NOT NULL DEFAULT 0, overwrite_existing_checkpoints int NOT NULL DEFAULT 0,
  number_of_checkpoints int NOT NULL DEFAULT 5);
CREATE TABLE cmtGlobalPref (id int PRIMARY KEY, log_level int NOT NULL DEFAULT 4, log_enabled int NOT NULL DEFAULT 1,
  log_root_dir varchar NOT NULL DEFAULT '', storage_root_dir varchar NOT NULL DEFAULT '',
  shadow_root_dir varchar NOT NULL DEFAULT '', default_workspace varchar NOT NULL DEFAULT '',
  cache_admin_port int NOT NULL DEFAULT 3132, cache_proxy_port int NOT NULL DEFAULT 80,
  cache_use_https int NOT NULL DEFAULT 0, net_seg_refresh_rate int NOT NULL DEFAULT 60);
CREATE TABLE cmtGlobalPrefMimeType (global_id int NOT NULL REFERENCES cmtGlobalPref, mime_type_id int NOT NULL
  REFERENCES cmtMimeType, PRIMARY KEY (global_id, mime_type_id));

-- accountId <> 0: the preference of that account; else the preference prefId.
CREATE FUNCTION cmpPreferencesGet(p_account int, p_pref int) RETURNS SETOF cmtPreference
  LANGUAGE sql AS $$ SELECT p.* FROM cmtPreference p WHERE (p_account = 0 AND p.id = p_pref)
    OR (p_account <> 0 AND p.id = (SELECT preference_id FROM cmtAccount WHERE id = p_account)) $$;
CREATE FUNCTION cmpPreferencesCreate(p_sbs int, p_sl int, p_jrr int, p_jfte varchar, p_jnha int, p_smtp varchar,
  p_sent varchar, p_uft varchar, p_lrr int, p_jfti varchar, p_jtd int, p_oec int, p_noc int) RETURNS int
  LANGUAGE sql AS $$ INSERT INTO cmtPreference (status_buffer_size, status_level_id, job_refresh_rate,
    job_file_types_excluded, job_num_history_assignments, policy_smtp_host, policy_sent_by,
    policy_uncompressed_file_types, log_refresh_rate, job_file_types_included, job_to_display,
    overwrite_existing_checkpoints, number_of_checkpoints)
    VALUES (p_sbs, p_sl, p_jrr, p_jfte, p_jnha, p_smtp, p_sent, p_uft, p_lrr, p_jfti, p_jtd, p_oec, p_noc) RETURNING id $$;
CREATE FUNCTION cmpPreferencesCopyDefault() RETURNS int LANGUAGE sql AS $$
  INSERT INTO cmtPreference (status_buffer_size, status_level_id, job_refresh_rate, job_file_types_excluded,
    job_num_history_assignments, policy_smtp_host, policy_sent_by, policy_uncompressed_file_types, log_refresh_rate,
    job_file_types_included, job_to_display, overwrite_existing_checkpoints, number_of_checkpoints)
  SELECT status_buffer_size, status_level_id, job_refresh_rate, job_file_types_excluded, job_num_history_assignments,
    policy_smtp_host, policy_sent_by, policy_uncompressed_file_types, log_refresh_rate, job_file_types_included,
    job_to_display, overwrite_existing_checkpoints, number_of_checkpoints FROM cmtPreference WHERE id = 4 RETURNING id $$;
CREATE FUNCTION cmpPreferencesModify(p_id int, p_sbs int, p_sl int, p_jrr int, p_jfte varchar, p_jnha int,
  p_smtp varchar, p_sent varchar, p_uft varchar, p_lrr int, p_jfti varchar, p_jtd int, p_oec int, p_noc int)
  RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtPreference SET status_buffer_size = p_sbs, status_level_id = p_sl, job_refresh_rate = p_jrr,
    job_file_types_excluded = p_jfte, job_num_history_assignments = p_jnha, policy_smtp_host = p_smtp,
    policy_sent_by = p_sent, policy_uncompressed_file_types = p_uft, log_refresh_rate = p_lrr,
    job_file_types_included = p_jfti, job_to_display = p_jtd, overwrite_existing_checkpoints = p_oec,
    number_of_checkpoints = p_noc, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpGlobalPrefsGet(p_id int) RETURNS SETOF cmtGlobalPref
  LANGUAGE sql AS $$ SELECT * FROM cmtGlobalPref WHERE id = p_id $$;
CREATE FUNCTION cmpGlobalPrefsModify(p_id int, p_ll int, p_le int, p_lrd varchar, p_srd varchar, p_shd varchar,
  p_ws varchar, p_cap int, p_cpp int, p_https int, p_nsrr int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtGlobalPref SET log_level = p_ll, log_enabled = p_le, log_root_dir = p_lrd, storage_root_dir = p_srd,
    shadow_root_dir = p_shd, default_workspace = p_ws, cache_admin_port = p_cap, cache_proxy_port = p_cpp,
    cache_use_https = p_https, net_seg_refresh_rate = p_nsrr WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpGlobalPrefsSetWorkspace(p_id int, p_ws varchar) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtGlobalPref SET default_workspace = p_ws WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpGlobalPrefMimeTypeGetAll(p_global int) RETURNS TABLE(id int, file_extension varchar,
  mime_type varchar, is_system_default int, last_modified timestamp)
  LANGUAGE sql AS $$ SELECT m.id, m.file_extension, m.mime_type, m.is_system_default, m.last_modified
    FROM cmtGlobalPrefMimeType g JOIN cmtMimeType m ON m.id = g.mime_type_id
    WHERE g.global_id = p_global AND m.is_deleted = 0 ORDER BY m.file_extension $$;
-- mime type id 0 removes every link of the global preference.
CREATE FUNCTION cmpGlobalPrefMimeTypeRemove(p_global int, p_mime int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtGlobalPrefMimeType WHERE global_id = p_global AND (p_mime = 0 OR mime_type_id = p_mime);
  RETURN 0;
END $$;
CREATE FUNCTION cmpGlobalPrefMimeTypeAdd(p_global int, p_mime int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  INSERT INTO cmtGlobalPrefMimeType VALUES (p_global, p_mime);
  RETURN 0;
END $$;

-- ---------------------------------------------------------------- domains, groups, accounts
CREATE TABLE cmtAcctDomain (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), description varchar NOT NULL,
  created_by_id int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
  last_modified_by_id int NOT NULL DEFAULT 0, last_modified timestamp NOT NULL DEFAULT localtimestamp,
  is_active int NOT NULL DEFAULT 1, is_deleted int NOT NULL DEFAULT 0, rights_mask int NOT NULL DEFAULT 0,
  workspace varchar NOT NULL DEFAULT '');
CREATE TABLE cmtAcctGroup (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), description varchar NOT NULL,
  created_by_id int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
  last_modified_by_id int NOT NULL DEFAULT 0, last_modified timestamp NOT NULL DEFAULT localtimestamp,
  is_active int NOT NULL DEFAULT 1, is_deleted int NOT NULL DEFAULT 0, rights_mask int NOT NULL DEFAULT 0,
  domain_id int NOT NULL DEFAULT 0);
CREATE TABLE cmtAccount (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), username varchar NOT NULL,
  password varchar NOT NULL, lastname varchar NOT NULL DEFAULT '', firstname varchar NOT NULL DEFAULT '',
  description varchar NOT NULL DEFAULT '', privilege_id int NOT NULL DEFAULT 280, domain_id int NOT NULL DEFAULT 0,
  email varchar NOT NULL DEFAULT '', street varchar NOT NULL DEFAULT '', city varchar NOT NULL DEFAULT '',
  state varchar NOT NULL DEFAULT '', postal_code varchar NOT NULL DEFAULT '', country varchar NOT NULL DEFAULT '',
  created_by_id int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
  last_modified_by_id int NOT NULL DEFAULT 0, last_modified timestamp NOT NULL DEFAULT localtimestamp,
  needs_password_change int NOT NULL DEFAULT 0, is_system int NOT NULL DEFAULT 0,
  preference_id int NOT NULL REFERENCES cmtPreference, is_active int NOT NULL DEFAULT 1,
  mode_mask int NOT NULL DEFAULT 0, is_deleted int NOT NULL DEFAULT 0);

-- Who holds what: parent (domain 601 / group 602) over child (group 602, account 603, resource
-- 604, hosted site 605, server 607), with the rights mask (1 read, 2 write).
CREATE TABLE cmtUserRights (parent_id int NOT NULL, parent_level int NOT NULL, child_id int NOT NULL,
  child_level int NOT NULL, rights int NOT NULL DEFAULT 0, PRIMARY KEY (parent_id, parent_level, child_id, child_level));

CREATE FUNCTION cmpAcctDomainGet(p_id int, p_mode int, p_mask int) RETURNS SETOF cmtAcctDomain
  LANGUAGE sql AS $$ SELECT * FROM cmtAcctDomain WHERE (p_mode = 1 AND id = p_id) OR (p_mode = 2 AND is_deleted = 0)
    ORDER BY id $$;
CREATE FUNCTION cmpAcctDomainGroupGetAll(p_domain int) RETURNS SETOF cmtAcctGroup
  LANGUAGE sql AS $$ SELECT g.* FROM cmtAcctGroup g WHERE g.is_deleted = 0 AND (g.domain_id = p_domain OR EXISTS
    (SELECT 1 FROM cmtUserRights r WHERE r.parent_id = p_domain AND r.parent_level = 601 AND r.child_id = g.id
      AND r.child_level = 602)) ORDER BY g.id $$;
CREATE FUNCTION cmpAcctDomainCreate(p_desc varchar, p_by int, p_mask int, p_ws varchar) RETURNS int LANGUAGE plpgsql AS $$
DECLARE v_id int;
BEGIN
  IF EXISTS (SELECT 1 FROM cmtAcctDomain WHERE description = p_desc AND is_deleted = 0) THEN RETURN -1; END IF;
  INSERT INTO cmtAcctDomain (description, created_by_id, last_modified_by_id, rights_mask, workspace)
    VALUES (p_desc, p_by, p_by, p_mask, p_ws) RETURNING id INTO v_id;
  RETURN v_id;
END $$;
CREATE FUNCTION cmpAcctDomainModify(p_id int, p_desc varchar, p_by int, p_active int, p_mask int, p_ws varchar)
  RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  IF EXISTS (SELECT 1 FROM cmtAcctDomain WHERE description = p_desc AND is_deleted = 0 AND id <> p_id) THEN RETURN -1; END IF;
  UPDATE cmtAcctDomain SET description = p_desc, last_modified_by_id = p_by, last_modified = localtimestamp,
    is_active = p_active, rights_mask = p_mask, workspace = p_ws WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAcctDomainDelete(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAcctDomain SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAcctDomainDeletePerm(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtUserRights WHERE (parent_id = p_id AND parent_level = 601) OR (child_id = p_id AND child_level = 601);
  DELETE FROM cmtAcctDomain WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAcctDomainSetIsActive(p_id int, p_active int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAcctDomain SET is_active = p_active, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpAcctGroupGet(p_id int, p_mode int, p_x int) RETURNS SETOF cmtAcctGroup
  LANGUAGE sql AS $$ SELECT * FROM cmtAcctGroup WHERE (p_mode = 1 AND id = p_id) OR (p_mode = 2 AND is_deleted = 0)
    ORDER BY id $$;
CREATE FUNCTION cmpAcctGroupCreate(p_desc varchar, p_by int, p_mask int, p_domain int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE v_id int;
BEGIN
  IF EXISTS (SELECT 1 FROM cmtAcctGroup WHERE description = p_desc AND is_deleted = 0) THEN RETURN -1; END IF;
  INSERT INTO cmtAcctGroup (description, created_by_id, last_modified_by_id, rights_mask, domain_id)
    VALUES (p_desc, p_by, p_by, p_mask, p_domain) RETURNING id INTO v_id;
  RETURN v_id;
END $$;
CREATE FUNCTION cmpAcctGroupModify(p_id int, p_desc varchar, p_by int, p_active int, p_mask int, p_domain int)
  RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  IF EXISTS (SELECT 1 FROM cmtAcctGroup WHERE description = p_desc AND is_deleted = 0 AND id <> p_id) THEN RETURN -1; END IF;
  UPDATE cmtAcctGroup SET description = p_desc, last_modified_by_id = p_by, last_modified = localtimestamp,
    is_active = p_active, rights_mask = p_mask, domain_id = p_domain WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAcctGroupDelete(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAcctGroup SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAcctGroupDeletePerm(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtUserRights WHERE (parent_id = p_id AND parent_level = 602) OR (child_id = p_id AND child_level = 602);
  DELETE FROM cmtAcctGroup WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAcctGroupSetIsActive(p_id int, p_active int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAcctGroup SET is_active = p_active, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE VIEW cmvAccount AS SELECT id, username, password, lastname, firstname, description, privilege_id, domain_id,
  email, street, city, state, postal_code, country, created_by_id, created, last_modified_by_id, last_modified,
  needs_password_change, is_system, preference_id, is_active, mode_mask, is_deleted FROM cmtAccount;
CREATE FUNCTION cmpAccountGet(p_id int, p_mode int, p_x int) RETURNS SETOF cmvAccount
  LANGUAGE sql AS $$ SELECT * FROM cmvAccount WHERE (p_mode = 1 AND id = p_id) OR (p_mode = 2 AND is_deleted = 0)
    ORDER BY id $$;
CREATE FUNCTION cmpAccountIsValid(p_user varchar, p_password varchar) RETURNS TABLE(id int)
  LANGUAGE sql AS $$ SELECT id FROM cmtAccount WHERE username = p_user AND password = p_password
    AND is_active = 1 AND is_deleted = 0 $$;
CREATE FUNCTION cmpAccountGetType(p_id int) RETURNS TABLE(privilege_id int)
  LANGUAGE sql AS $$ SELECT privilege_id FROM cmtAccount WHERE id = p_id $$;
CREATE FUNCTION cmpAccountCreate(p_user varchar, p_password varchar, p_last varchar, p_first varchar, p_desc varchar,
  p_priv int, p_domain int, p_email varchar, p_street varchar, p_city varchar, p_state varchar, p_postal varchar,
  p_country varchar, p_by int, p_npc int, p_pref int, p_active int, p_mode int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE v_id int;
BEGIN
  IF EXISTS (SELECT 1 FROM cmtAccount WHERE username = p_user AND is_deleted = 0) THEN RETURN -1; END IF;
  INSERT INTO cmtAccount (username, password, lastname, firstname, description, privilege_id, domain_id, email, street,
    city, state, postal_code, country, created_by_id, last_modified_by_id, needs_password_change, preference_id,
    is_active, mode_mask)
  VALUES (p_user, p_password, p_last, p_first, p_desc, p_priv, p_domain, p_email, p_street, p_city, p_state, p_postal,
    p_country, p_by, p_by, p_npc, p_pref, p_active, p_mode) RETURNING id INTO v_id;
  RETURN v_id;
END $$;
CREATE FUNCTION cmpAccountModify(p_id int, p_user varchar, p_password varchar, p_last varchar, p_first varchar,
  p_desc varchar, p_priv int, p_domain int, p_email varchar, p_street varchar, p_city varchar, p_state varchar,
  p_postal varchar, p_country varchar, p_by int, p_npc int, p_pref int, p_active int, p_mode int)
  RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  IF EXISTS (SELECT 1 FROM cmtAccount WHERE username = p_user AND is_deleted = 0 AND id <> p_id) THEN RETURN -1; END IF;
  UPDATE cmtAccount SET username = p_user, password = p_password, lastname = p_last, firstname = p_first,
    description = p_desc, privilege_id = p_priv, domain_id = p_domain, email = p_email, street = p_street,
    city = p_city, state = p_state, postal_code = p_postal, country = p_country, last_modified_by_id = p_by,
    last_modified = localtimestamp, needs_password_change = p_npc, preference_id = p_pref, is_active = p_active,
    mode_mask = p_mode WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAccountDelete(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAccount SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAccountDeletePerm(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtUserRights WHERE child_id = p_id AND child_level = 603;
  DELETE FROM cmtAccount WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAccountSetPasswordFlag(p_id int, p_flag int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAccount SET needs_password_change = p_flag, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpAccountSetIsActive(p_id int, p_active int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtAccount SET is_active = p_active, last_modified = localtimestamp WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------- user rights
CREATE FUNCTION cmpUserRightsAdd(p_parent int, p_plevel int, p_child int, p_clevel int, p_rights int)
  RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  INSERT INTO cmtUserRights VALUES (p_parent, p_plevel, p_child, p_clevel, p_rights)
    ON CONFLICT (parent_id, parent_level, child_id, child_level) DO UPDATE SET rights = p_rights;
  RETURN 0;
END $$;
-- A parent or child id of 0 stands for every parent / child at that level.
CREATE FUNCTION cmpUserRightsRemove(p_parent int, p_plevel int, p_child int, p_clevel int)
  RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtUserRights WHERE parent_level = p_plevel AND child_level = p_clevel
    AND (p_parent = 0 OR parent_id = p_parent) AND (p_child = 0 OR child_id = p_child);
  RETURN 0;
END $$;
CREATE FUNCTION cmp_children(p_parent int, p_clevel int) RETURNS TABLE(child_id int)
  LANGUAGE sql STABLE AS $$ SELECT child_id FROM cmtUserRights WHERE parent_id = p_parent AND child_level = p_clevel
    ORDER BY child_id $$;
CREATE FUNCTION cmpUserRightsHostedSitesGetAll(p_parent int, p_clevel int) RETURNS TABLE(child_id int)
  LANGUAGE sql AS $$ SELECT * FROM cmp_children(p_parent, p_clevel) $$;
CREATE FUNCTION cmpUserRightsServersGetAll(p_parent int, p_clevel int) RETURNS TABLE(child_id int)
  LANGUAGE sql AS $$ SELECT * FROM cmp_children(p_parent, p_clevel) $$;
CREATE FUNCTION cmpUserRightsAccountsGetAll(p_parent int, p_clevel int) RETURNS SETOF cmvAccount
  LANGUAGE sql AS $$ SELECT a.* FROM cmvAccount a JOIN cmp_children(p_parent, p_clevel) c ON c.child_id = a.id
    WHERE a.is_deleted = 0 ORDER BY a.id $$;
CREATE FUNCTION cmpUserRightsParentGroupsGetAll(p_child int, p_clevel int) RETURNS TABLE(parent_id int)
  LANGUAGE sql AS $$ SELECT r.parent_id FROM cmtUserRights r JOIN cmtAcctGroup g ON g.id = r.parent_id
    WHERE r.child_id = p_child AND r.child_level = p_clevel AND r.parent_level = 602 AND g.is_deleted = 0
    ORDER BY r.parent_id $$;
CREATE FUNCTION cmpUserRightsParentDomainsGetAll(p_child int, p_clevel int) RETURNS TABLE(parent_id int)
  LANGUAGE sql AS $$ SELECT r.parent_id FROM cmtUserRights r JOIN cmtAcctDomain d ON d.id = r.parent_id
    WHERE r.child_id = p_child AND r.child_level = p_clevel AND r.parent_level = 601 AND d.is_deleted = 0
    ORDER BY r.parent_id $$;
CREATE FUNCTION cmpUserRightsAccessRightsGetAll(p_child int, p_clevel int) RETURNS TABLE(group_id int, rights int)
  LANGUAGE sql AS $$ SELECT parent_id, rights FROM cmtUserRights WHERE child_id = p_child AND child_level = p_clevel
    AND parent_level = 602 ORDER BY parent_id $$;

-- ---------------------------------------------------------------- compression types
CREATE TABLE cmtCompressionType (id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), is_compressed int NOT NULL DEFAULT 0,
  file_extension varchar NOT NULL, description varchar NOT NULL DEFAULT '', is_deleted int NOT NULL DEFAULT 0);
CREATE FUNCTION cmpCompressionTypeGet(p_id int) RETURNS TABLE(id int, is_compressed int, file_extension varchar,
  description varchar) LANGUAGE sql AS $$ SELECT id, is_compressed, file_extension, description FROM cmtCompressionType
    WHERE (p_id = 0 AND is_deleted = 0) OR id = p_id ORDER BY file_extension $$;
CREATE FUNCTION cmpCompressionTypeCreate(p_comp int, p_ext varchar, p_desc varchar) RETURNS int LANGUAGE plpgsql AS $$
DECLARE v_id int;
BEGIN
  IF EXISTS (SELECT 1 FROM cmtCompressionType WHERE file_extension = p_ext AND is_deleted = 0) THEN RETURN -1; END IF;
  INSERT INTO cmtCompressionType (is_compressed, file_extension, description) VALUES (p_comp, p_ext, p_desc)
    RETURNING id INTO v_id;
  RETURN v_id;
END $$;
-- ICompressionType.modify: "If row not found insert it."
CREATE FUNCTION cmpCompressionTypeModify(p_id int, p_comp int, p_ext varchar, p_desc varchar) RETURNS int
  LANGUAGE plpgsql AS $$
BEGIN
  INSERT INTO cmtCompressionType (id, is_compressed, file_extension, description) VALUES (p_id, p_comp, p_ext, p_desc)
    ON CONFLICT (id) DO UPDATE SET is_compressed = p_comp, file_extension = p_ext, description = p_desc;
  RETURN 0;
END $$;
CREATE FUNCTION cmpCompressionTypeDelete(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  UPDATE cmtCompressionType SET is_deleted = 1 WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
CREATE FUNCTION cmpCompressionTypeDeletePerm(p_id int) RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  DELETE FROM cmtCompressionType WHERE id = p_id;
  RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------- seed, reset
-- Fixed ids the code reads: preference 4 (default) with global preferences 2 (default) and 3
-- (current), domain 17 (default), account 5 ("super", the test frame's super user, refused by
-- the API) and account 6 (the system administrator, login admin, whose preference the CCM and
-- DbServer read), each with its own preference (7, 8). Passwords are stored encoded as the GUI
-- sends them: EncodeUtils.encode of this install's chosen password.
CREATE FUNCTION cmp_seed_01_core() RETURNS void LANGUAGE plpgsql AS $$
BEGIN
  INSERT INTO cmtMimeType (file_extension, mime_type, is_system_default) VALUES
    ('htm','text/html',1),('html','text/html',1),('txt','text/plain',1),('css','text/css',1),
    ('js','application/x-javascript',1),('xml','text/xml',1),('gif','image/gif',1),('jpg','image/jpeg',1),
    ('jpeg','image/jpeg',1),('png','image/png',1),('pdf','application/pdf',1),('zip','application/zip',1),
    ('asf','video/x-ms-asf',1),('wmv','video/x-ms-wmv',1),('wma','audio/x-ms-wma',1),('mp3','audio/mpeg',1);
  INSERT INTO cmtGlobalPref (id) VALUES (2), (3);
  INSERT INTO cmtGlobalPrefMimeType SELECT g.id, m.id FROM cmtGlobalPref g, cmtMimeType m;
  INSERT INTO cmtPreference (id) VALUES (4), (7), (8);
  INSERT INTO cmtAcctDomain (id, description) VALUES (17, 'Default');
  INSERT INTO cmtAccount (id, username, password, description, privilege_id, domain_id, is_system, preference_id)
    VALUES (5, 'super', 'c3VwZXI=', 'Super user', 281, 17, 1, 7),
           (6, 'admin', 'Y2RhZG1pbg==', 'Administrator', 281, 17, 1, 8);
  INSERT INTO cmtUserRights VALUES (17, 601, 5, 603, 3), (17, 601, 6, 603, 3);
END $$;
SELECT cmp_seed_01_core();

CREATE FUNCTION cmpTruncateDatabase() RETURNS int LANGUAGE plpgsql AS $$
DECLARE t text;
BEGIN
  FOR t IN SELECT tablename FROM pg_tables WHERE schemaname = current_schema() AND tablename LIKE 'cmt%'
      AND tablename NOT LIKE 'cmtref%' AND tablename NOT LIKE 'cmtlicense%' AND tablename NOT IN ('cmtversion', 'cmtmimetypeedit') LOOP
    EXECUTE format('TRUNCATE %I CASCADE', t);
  END LOOP;
  RETURN 0;
END $$;
CREATE FUNCTION cmpInitializeDatabase() RETURNS int LANGUAGE plpgsql AS $$
DECLARE f text;
BEGIN
  FOR f IN SELECT proname FROM pg_proc WHERE proname LIKE 'cmp\_seed\_%' AND pronamespace = current_schema()::regnamespace
      ORDER BY proname LOOP
    EXECUTE format('SELECT %I()', f);
  END LOOP;
  RETURN 0;
END $$;
CREATE FUNCTION cmpResetDatabase() RETURNS int LANGUAGE plpgsql AS $$
BEGIN
  PERFORM cmpTruncateDatabase();
  RETURN cmpInitializeDatabase();
END $$;
