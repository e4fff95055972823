-- Servers, network segments, group leaders, hosted sites, content groups, channels, external
-- caches and load balancers: the tables and the cmp* functions ServerApi, NetworkSegmentApi,
-- HostedSiteApi, ContentGroupApi, ExternalCacheApi and LoadBalancerApi call through JdbcServer.
-- Loaded after 01_core.sql. The readers take the result columns by position and cast them, so
-- every function returns its columns in the reader's order: ids, counts and 0/1 flags int,
-- text varchar, dates timestamp. Run-style functions return integer (0 = done, -1 = failed).
-- Dates arrive as 'yyyy-MM-d HH:mm:ss' strings. A filter argument of 0 means "no filter".

CREATE TABLE cmtServers (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'),
    hostname varchar NOT NULL DEFAULT '', ip_address varchar NOT NULL DEFAULT '',
    port int NOT NULL DEFAULT 0, protocol varchar NOT NULL DEFAULT '',
    xfer_ip_address varchar NOT NULL DEFAULT '', xfer_port int NOT NULL DEFAULT 0,
    xfer_protocol varchar NOT NULL DEFAULT '', build_num varchar NOT NULL DEFAULT '',
    os_version varchar NOT NULL DEFAULT '', gcdp_version varchar NOT NULL DEFAULT '',
    ci_version varchar NOT NULL DEFAULT '', mctp_version varchar NOT NULL DEFAULT '',
    appliance_type varchar NOT NULL DEFAULT '', status_mask int NOT NULL DEFAULT 0,
    mode_mask int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
    last_modified timestamp NOT NULL DEFAULT localtimestamp, cpu_type varchar NOT NULL DEFAULT '',
    num_cpus int NOT NULL DEFAULT 0, disk_avail int NOT NULL DEFAULT 0,
    disk_locked varchar NOT NULL DEFAULT '', disk_total varchar NOT NULL DEFAULT '',
    max_snf_clients int NOT NULL DEFAULT 0, health_mask int NOT NULL DEFAULT 0,
    client_id varchar NOT NULL DEFAULT '', cache_vendor_name varchar NOT NULL DEFAULT '',
    cache_proxy_id int NOT NULL DEFAULT 0, cache_username varchar NOT NULL DEFAULT '',
    cache_password varchar NOT NULL DEFAULT '', cache_admin_port int NOT NULL DEFAULT 0,
    cache_proxy_port int NOT NULL DEFAULT 0, cache_use_https int NOT NULL DEFAULT 0,
    is_colocated int NOT NULL DEFAULT 0, is_deleted int NOT NULL DEFAULT 0,
    netseg_id int NOT NULL DEFAULT 0);

-- The 35-column server row every server reader takes.
CREATE VIEW cmvServers AS SELECT id, hostname, ip_address, port, protocol, xfer_ip_address, xfer_port,
    xfer_protocol, build_num, os_version, gcdp_version, ci_version, mctp_version, appliance_type,
    status_mask, mode_mask, created, last_modified, cpu_type, num_cpus, disk_avail, disk_locked,
    disk_total, max_snf_clients, health_mask, client_id, cache_vendor_name, cache_proxy_id, cache_username,
    cache_password, cache_admin_port, cache_proxy_port, cache_use_https, is_colocated, is_deleted
    FROM cmtServers;

CREATE TABLE cmtNetworkSegments (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), name varchar NOT NULL,
    display_name varchar NOT NULL DEFAULT '', ip_address varchar NOT NULL DEFAULT '',
    timezone varchar NOT NULL DEFAULT '', created timestamp NOT NULL DEFAULT localtimestamp,
    last_modified timestamp NOT NULL DEFAULT localtimestamp, is_deleted int NOT NULL DEFAULT 0);

CREATE VIEW cmvNetworkSegments AS SELECT id, name, display_name, ip_address, timezone, created,
    last_modified, is_deleted FROM cmtNetworkSegments;

CREATE TABLE cmtHostedSites (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), name varchar NOT NULL,
    shadow_dir varchar NOT NULL DEFAULT '', new_shadow_dir varchar NOT NULL DEFAULT '',
    on_filer int NOT NULL DEFAULT 0, filer_hostname varchar NOT NULL DEFAULT '',
    filer_volume_name varchar NOT NULL DEFAULT '', filer_username varchar NOT NULL DEFAULT '',
    created timestamp NOT NULL DEFAULT localtimestamp, created_by_id int NOT NULL DEFAULT 0,
    last_modified timestamp NOT NULL DEFAULT localtimestamp, mode_mask int NOT NULL DEFAULT 0,
    is_deleted int NOT NULL DEFAULT 0);

CREATE VIEW cmvHostedSites AS SELECT id, name, shadow_dir, new_shadow_dir, on_filer, filer_hostname,
    filer_volume_name, filer_username, created, created_by_id, last_modified, mode_mask FROM cmtHostedSites;

CREATE TABLE cmtServerHostedSites (server_id int NOT NULL, hosted_site_id int NOT NULL,
    status_id int NOT NULL DEFAULT 0, PRIMARY KEY (server_id, hosted_site_id));
CREATE TABLE cmtHostedSiteFolders (hosted_site_id int NOT NULL, group_id int NOT NULL,
    name varchar NOT NULL);
CREATE TABLE cmtHostedSiteStagingPaths (hosted_site_id int NOT NULL, path varchar NOT NULL);

CREATE TABLE cmtContentGroups (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), name varchar NOT NULL,
    type_mask int NOT NULL DEFAULT 0, hosted_site_id int NOT NULL DEFAULT 0,
    parent_id int NOT NULL DEFAULT 0, created_by_id int NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, last_modified_by_id int NOT NULL DEFAULT 0,
    last_modified timestamp NOT NULL DEFAULT localtimestamp, is_available int NOT NULL DEFAULT 0,
    is_deleted int NOT NULL DEFAULT 0);

CREATE VIEW cmvContentGroups AS SELECT id, name, type_mask, hosted_site_id, parent_id, created_by_id,
    created, last_modified_by_id, last_modified, is_available, is_deleted FROM cmtContentGroups;

CREATE TABLE cmtGroupServers (group_id int NOT NULL, server_id int NOT NULL,
    PRIMARY KEY (group_id, server_id));

CREATE TABLE cmtChannels (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), name varchar NOT NULL DEFAULT '',
    network_segment_id int NOT NULL DEFAULT 0, is_active int NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtChannelServers (channel_id int NOT NULL, server_id int NOT NULL,
    seq serial, PRIMARY KEY (channel_id, server_id));

CREATE TABLE cmtExternalCaches (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), vendor_name varchar NOT NULL,
    clear_command varchar NOT NULL DEFAULT '', update_command varchar NOT NULL DEFAULT '',
    is_deleted int NOT NULL DEFAULT 0);
CREATE TABLE cmtLoadBalancers (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), vendor_name varchar NOT NULL,
    is_deleted int NOT NULL DEFAULT 0);

-- Caches (kind 1, device = an external cache) and balancers (kind 2, device = a load balancer)
-- placed in a network segment.
CREATE TABLE cmtNetsegDevices (
    id int PRIMARY KEY DEFAULT nextval('cmt_id_seq'), kind int NOT NULL,
    name varchar NOT NULL DEFAULT '', hostname varchar NOT NULL DEFAULT '',
    ip_address varchar NOT NULL DEFAULT '', device_id int NOT NULL, network_segment_id int NOT NULL,
    sequence_no int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp);

-- Per server state of an assignment (BES assignments) and store-and-forward delivery state.
CREATE TABLE cmtServerAssignments (server_id int NOT NULL, assignment_id int NOT NULL,
    status_id int NOT NULL DEFAULT 0, error_code int NOT NULL DEFAULT 0,
    needs_synch int NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
    PRIMARY KEY (server_id, assignment_id));
CREATE TABLE cmtSnfSettings (max_num_gls int NOT NULL);
-- One row per group leader that takes part in delivering an assignment: sender_id is the group
-- leader that was told to send to it (-1 = the content director, 0 = not handed out yet),
-- received = 1 once it has it.
CREATE TABLE cmtSnf (assignment_id int NOT NULL, server_id int NOT NULL,
    sender_id int NOT NULL DEFAULT 0, received int NOT NULL DEFAULT 0, fast_mode int NOT NULL DEFAULT 0,
    PRIMARY KEY (assignment_id, server_id));

-- ---------------------------------------------------------------------------------------------
-- Servers
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpServerGet(p_server_id int, p_mode_mask int, p_cache_proxy_id int)
RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT * FROM cmvServers
     WHERE (p_server_id > 0 AND id = p_server_id)
        OR (p_server_id <= 0 AND is_deleted = 0
            AND (p_mode_mask IN (-1, 0) OR (mode_mask & p_mode_mask) <> 0)
            AND (p_cache_proxy_id = 0 OR cache_proxy_id = p_cache_proxy_id))
     ORDER BY id $$;

CREATE FUNCTION cmpServerGetByIpAddress(p_ip varchar) RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s WHERE s.ip_address = p_ip AND s.is_deleted = 0 ORDER BY s.id $$;

CREATE FUNCTION cmpServerGetNonCcm(p_ip varchar) RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s
     WHERE s.ip_address = p_ip AND s.is_deleted = 0 AND (s.mode_mask & 4) = 0 ORDER BY s.id $$;

CREATE FUNCTION cmpServerFindByClientId(p_client_id varchar) RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s WHERE s.client_id = p_client_id AND s.is_deleted = 0 ORDER BY s.id $$;

CREATE FUNCTION cmpServerFind(p_ip varchar, p_mac varchar, p_port varchar)
RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s
     WHERE s.is_deleted = 0 AND s.ip_address = p_ip
       AND (p_mac = '' OR s.client_id = p_mac) AND (p_port = '' OR s.port::varchar = p_port)
     ORDER BY s.id $$;

-- Returns the new id, or -2 when another live server already has the client id.
CREATE FUNCTION cmpServerCreate(p_hostname varchar, p_ip varchar, p_port int, p_protocol varchar,
    p_xfer_ip varchar, p_xfer_port int, p_xfer_protocol varchar, p_build_num varchar, p_os_version varchar,
    p_gcdp_version varchar, p_ci_version varchar, p_mctp_version varchar, p_appliance_type varchar,
    p_status_mask int, p_mode_mask int, p_cpu_type varchar, p_num_cpus int, p_disk_avail int,
    p_disk_locked varchar, p_disk_total varchar, p_max_snf_clients int, p_health_mask int,
    p_client_id varchar, p_cache_vendor_name varchar, p_cache_proxy_id int, p_cache_username varchar,
    p_cache_password varchar, p_cache_admin_port int, p_cache_proxy_port int, p_cache_use_https int,
    p_is_colocated int)
RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF p_client_id <> '' AND EXISTS (SELECT 1 FROM cmtServers s
                                    WHERE s.client_id = p_client_id AND s.is_deleted = 0) THEN
        RETURN -2;
    END IF;
    INSERT INTO cmtServers (hostname, ip_address, port, protocol, xfer_ip_address,
        xfer_port, xfer_protocol, build_num, os_version, gcdp_version, ci_version, mctp_version,
        appliance_type, status_mask, mode_mask, cpu_type, num_cpus, disk_avail, disk_locked, disk_total,
        max_snf_clients, health_mask, client_id, cache_vendor_name, cache_proxy_id, cache_username,
        cache_password, cache_admin_port, cache_proxy_port, cache_use_https, is_colocated)
    VALUES (p_hostname, p_ip, p_port, p_protocol, p_xfer_ip, p_xfer_port, p_xfer_protocol, p_build_num,
        p_os_version, p_gcdp_version, p_ci_version, p_mctp_version, p_appliance_type, p_status_mask, p_mode_mask,
        p_cpu_type, p_num_cpus, p_disk_avail, p_disk_locked, p_disk_total, p_max_snf_clients, p_health_mask,
        p_client_id, p_cache_vendor_name, p_cache_proxy_id, p_cache_username, p_cache_password,
        p_cache_admin_port, p_cache_proxy_port, p_cache_use_https, p_is_colocated)
    RETURNING id INTO v_id;
    RETURN v_id;
END $$;

CREATE FUNCTION cmpServerModify(p_id int, p_hostname varchar, p_ip varchar, p_port int,
    p_protocol varchar, p_xfer_ip varchar, p_xfer_port int, p_xfer_protocol varchar, p_build_num varchar,
    p_os_version varchar, p_gcdp_version varchar, p_ci_version varchar, p_mctp_version varchar,
    p_appliance_type varchar, p_status_mask int, p_mode_mask int, p_cpu_type varchar, p_num_cpus int,
    p_disk_avail int, p_disk_locked varchar, p_disk_total varchar, p_max_snf_clients int,
    p_health_mask int, p_client_id varchar, p_cache_vendor_name varchar, p_cache_proxy_id int,
    p_cache_username varchar, p_cache_password varchar, p_cache_admin_port int, p_cache_proxy_port int,
    p_cache_use_https int, p_is_colocated int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET hostname = p_hostname, ip_address = p_ip, port = p_port,
        protocol = p_protocol, xfer_ip_address = p_xfer_ip, xfer_port = p_xfer_port,
        xfer_protocol = p_xfer_protocol, build_num = p_build_num, os_version = p_os_version,
        gcdp_version = p_gcdp_version, ci_version = p_ci_version, mctp_version = p_mctp_version,
        appliance_type = p_appliance_type, status_mask = p_status_mask, mode_mask = p_mode_mask,
        cpu_type = p_cpu_type, num_cpus = p_num_cpus, disk_avail = p_disk_avail, disk_locked = p_disk_locked,
        disk_total = p_disk_total, max_snf_clients = p_max_snf_clients, health_mask = p_health_mask,
        client_id = p_client_id, cache_vendor_name = p_cache_vendor_name, cache_proxy_id = p_cache_proxy_id,
        cache_username = p_cache_username, cache_password = p_cache_password,
        cache_admin_port = p_cache_admin_port, cache_proxy_port = p_cache_proxy_port,
        cache_use_https = p_cache_use_https, is_colocated = p_is_colocated, last_modified = localtimestamp
     WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
    IF NOT FOUND THEN RETURN -1; END IF;
    DELETE FROM cmtGroupServers WHERE server_id = p_id;
    DELETE FROM cmtChannelServers WHERE server_id = p_id;
    DELETE FROM cmtServerHostedSites WHERE server_id = p_id;
    RETURN 0;
END $$;

CREATE FUNCTION cmpServerDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtGroupServers WHERE server_id = p_id;
    DELETE FROM cmtChannelServers WHERE server_id = p_id;
    DELETE FROM cmtServerHostedSites WHERE server_id = p_id;
    DELETE FROM cmtServerAssignments WHERE server_id = p_id;
    DELETE FROM cmtServers WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerHostedSiteAdd(p_server_id int, p_hosted_site_id int, p_status_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtServerHostedSites VALUES (p_server_id, p_hosted_site_id, p_status_id)
        ON CONFLICT (server_id, hosted_site_id) DO UPDATE SET status_id = p_status_id;
    RETURN 0;
END $$;

-- A hosted site id of 0 removes every hosted site of the server.
CREATE FUNCTION cmpServerHostedSiteRemove(p_server_id int, p_hosted_site_id int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtServerHostedSites
     WHERE server_id = p_server_id AND (p_hosted_site_id = 0 OR hosted_site_id = p_hosted_site_id);
    RETURN 0;
END $$;

CREATE FUNCTION cmpServerHostedSiteGetAll(p_server_id int)
RETURNS TABLE (id int, name varchar, shadow_dir varchar, new_shadow_dir varchar, on_filer int,
    filer_hostname varchar, filer_volume_name varchar, filer_username varchar, created timestamp,
    created_by_id int, last_modified timestamp, mode_mask int, status_id int) LANGUAGE sql AS $$
    SELECT h.*, sh.status_id FROM cmvHostedSites h
      JOIN cmtServerHostedSites sh ON sh.hosted_site_id = h.id
     WHERE sh.server_id = p_server_id ORDER BY h.id $$;

CREATE FUNCTION cmpServerStatusMaskSet(p_id int, p_mask int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET status_mask = p_mask, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The caller sends the bit to set with p_set = 1, or the complement of the bit to clear with 0.
CREATE FUNCTION cmpServerStatusMaskSetBit(p_id int, p_bits int, p_set int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET status_mask = CASE WHEN p_set = 1 THEN status_mask | p_bits
                                            ELSE status_mask & p_bits END,
           last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerStatusMaskGet(p_id int)
RETURNS TABLE (status_mask int, last_modified timestamp) LANGUAGE sql AS $$
    SELECT s.status_mask, s.last_modified FROM cmtServers s WHERE s.id = p_id $$;

CREATE FUNCTION cmpServerModeGet(p_id int) RETURNS TABLE (mode_mask int) LANGUAGE sql AS $$
    SELECT s.mode_mask FROM cmtServers s WHERE s.id = p_id $$;

CREATE FUNCTION cmpServerModeSet(p_id int, p_mode int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET mode_mask = p_mode, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerModeAdd(p_id int, p_mode int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET mode_mask = mode_mask | p_mode, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerDiskAvailGet(p_id int) RETURNS TABLE (disk_avail int) LANGUAGE sql AS $$
    SELECT s.disk_avail FROM cmtServers s WHERE s.id = p_id $$;

CREATE FUNCTION cmpServerDiskAvailSet(p_id int, p_avail int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET disk_avail = p_avail WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerGetNetworkSegment(p_id int) RETURNS SETOF cmvNetworkSegments
LANGUAGE sql AS $$
    SELECT n.* FROM cmvNetworkSegments n JOIN cmtServers s ON s.netseg_id = n.id WHERE s.id = p_id $$;

-- The group leader (mode bit 1) of the server's network segment.
CREATE FUNCTION cmpServerGetGroupLeader(p_id int) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT g.* FROM cmvServers g JOIN cmtServers gs ON gs.id = g.id
      JOIN cmtServers t ON t.netseg_id = gs.netseg_id
     WHERE t.id = p_id AND t.netseg_id <> 0 AND g.is_deleted = 0 AND (g.mode_mask & 1) <> 0 $$;

-- Flags returned: 2 = inserted, 4 = updated, 8 = kept (the new error code was not lower).
CREATE FUNCTION cmpServerAssignmentAdd(p_server_id int, p_assignment_id int, p_status_id int,
    p_error_code int, p_is_pending int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_old int;
BEGIN
    SELECT error_code INTO v_old FROM cmtServerAssignments
     WHERE server_id = p_server_id AND assignment_id = p_assignment_id;
    IF NOT FOUND THEN
        INSERT INTO cmtServerAssignments VALUES (p_server_id, p_assignment_id, p_status_id, p_error_code,
            p_is_pending, localtimestamp);
        RETURN 2;
    ELSIF v_old <> 0 AND p_error_code >= v_old THEN
        RETURN 8;
    ELSE
        UPDATE cmtServerAssignments SET status_id = p_status_id, error_code = p_error_code,
               needs_synch = p_is_pending
         WHERE server_id = p_server_id AND assignment_id = p_assignment_id;
        RETURN 4;
    END IF;
END $$;

CREATE FUNCTION cmpServerNeedsSynchSet(p_server_id int, p_assignment_id int, p_is_pending int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServerAssignments SET needs_synch = p_is_pending
     WHERE server_id = p_server_id AND assignment_id = p_assignment_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The per-server state rows, oldest assignment first. The callers put a status in the second
-- place (291: the completed ones, -1 or 0: any) and leave the fourth 0; needs_synch 1 keeps the
-- rows still waiting for their server.
CREATE FUNCTION cmpServerAssignmentGet(p_server_id int, p_status_id int, p_needs_synch int,
    p_assignment_id int)
RETURNS TABLE (server_id int, assignment_id int, status_id int, error_code int, needs_synch int,
    created timestamp) LANGUAGE sql AS $$
    SELECT a.server_id, a.assignment_id, a.status_id, a.error_code, a.needs_synch, a.created
      FROM cmtServerAssignments a
     WHERE (p_server_id = 0 OR a.server_id = p_server_id)
       AND (p_status_id <= 0 OR a.status_id = p_status_id)
       AND (p_needs_synch = 0 OR a.needs_synch = 1)
       AND (p_assignment_id = 0 OR a.assignment_id = p_assignment_id)
     ORDER BY a.assignment_id, a.server_id $$;

-- ---------------------------------------------------------------------------------------------
-- Store and forward: the group leaders of the segments an assignment goes to pass the content
-- on to each other, each one to at most max_num_gls others at a time.
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpSetMaxNumGls(p_max int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtSnfSettings SET max_num_gls = p_max;
    RETURN 0;
END $$;

CREATE FUNCTION cmpInitiateContentDelivery(p_assignment_id int, p_fast_mode int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtSnf WHERE assignment_id = p_assignment_id;
    INSERT INTO cmtSnf (assignment_id, server_id, fast_mode)
    SELECT DISTINCT p_assignment_id, g.id, p_fast_mode
      FROM cmtAssignments a
      JOIN cmpJobDestGetAllServerIds(a.job_id) d ON true
      JOIN cmtServers s ON s.id = d.server_id
      JOIN cmtServers g ON g.netseg_id = s.netseg_id AND g.netseg_id <> 0
     WHERE a.id = p_assignment_id AND g.is_deleted = 0 AND (g.mode_mask & 1) <> 0;
    RETURN 0;
END $$;

-- The next hand-outs of the assignment's delivery: each group leader that has the content (the
-- content director itself, server 0, until one has it, and always in fast mode) sends to at most
-- max_num_gls of the waiting group leaders at a time, one row each (sender ip, port, protocol,
-- receiver ip, port, protocol). JdbcServer.jSelectOutProc takes the output value from the last
-- row's last column: 1 while a group leader of the assignment still lacks the content, else 0.
CREATE FUNCTION cmpGetGLListToSend(p_assignment_id int)
RETURNS TABLE (sender_ip_address varchar, sender_port int, sender_xfer_protocol varchar,
    receiver_ip_address varchar, receiver_port int, receiver_protocol varchar, rc int)
LANGUAGE plpgsql AS $$
DECLARE
    v_max int;
    v_fast int;
    v_senders int[];
    v_sender int;
    r record;
BEGIN
    SELECT greatest(max_num_gls, 1) INTO v_max FROM cmtSnfSettings;
    SELECT COALESCE(max(n.fast_mode), 0), array_agg(n.server_id ORDER BY n.server_id)
               FILTER (WHERE n.received = 1)
      INTO v_fast, v_senders FROM cmtSnf n WHERE n.assignment_id = p_assignment_id;
    IF v_senders IS NULL OR v_fast <> 0 THEN
        v_senders := ARRAY[0];
        IF v_fast <> 0 THEN v_max := 2147483647; END IF;
    END IF;
    FOREACH v_sender IN ARRAY v_senders LOOP
        FOR r IN SELECT n.server_id FROM cmtSnf n
                  WHERE n.assignment_id = p_assignment_id AND n.received = 0 AND n.sender_id = 0
                  ORDER BY n.server_id
                  LIMIT greatest(v_max - (SELECT count(*) FROM cmtSnf m
                                           WHERE m.assignment_id = p_assignment_id AND m.received = 0
                                             AND m.sender_id = CASE WHEN v_sender = 0 THEN -1
                                                                    ELSE v_sender END), 0) LOOP
            UPDATE cmtSnf SET sender_id = CASE WHEN v_sender = 0 THEN -1 ELSE v_sender END
             WHERE assignment_id = p_assignment_id AND server_id = r.server_id;
            RETURN QUERY
            SELECT COALESCE(snd.ip, ''), COALESCE(snd.port, 0), COALESCE(snd.protocol, ''),
                   rcv.ip_address, rcv.port, rcv.protocol, NULL::int
              FROM cmtServers rcv
              LEFT JOIN (SELECT s.ip_address AS ip, s.xfer_port AS port, s.xfer_protocol AS protocol
                           FROM cmtServers s WHERE s.id = v_sender
                         UNION ALL
                         SELECT c.ip_address, c.port, c.protocol FROM cmtCcm c
                          WHERE v_sender = 0 AND c.created = (SELECT max(created) FROM cmtCcm)) snd ON true
             WHERE rcv.id = r.server_id;
        END LOOP;
    END LOOP;
    RETURN QUERY SELECT NULL::varchar, NULL::int, NULL::varchar, NULL::varchar, NULL::int,
        NULL::varchar, CASE WHEN EXISTS (SELECT 1 FROM cmtSnf n WHERE n.assignment_id = p_assignment_id
                                           AND n.received = 0) THEN 1 ELSE 0 END;
END $$;

CREATE FUNCTION cmpContentReceiveNotify(p_assignment_id int, p_ip varchar, p_port int)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtSnf n SET received = 1 FROM cmtServers s
     WHERE n.assignment_id = p_assignment_id AND s.id = n.server_id AND s.ip_address = p_ip
       AND (p_port = 0 OR s.port = p_port);
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCompleteContentDelivery(p_assignment_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtSnf WHERE assignment_id = p_assignment_id;
    RETURN 0;
END $$;

CREATE FUNCTION cmpResetSnF() RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtSnf;
    RETURN 0;
END $$;

-- A group leader's status is taken over by the other servers of its segment.
CREATE FUNCTION cmpPropagateNodeStatus(p_server_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers s SET status_mask = g.status_mask, last_modified = localtimestamp
      FROM cmtServers g
     WHERE g.id = p_server_id AND g.netseg_id <> 0 AND s.netseg_id = g.netseg_id AND s.id <> g.id
       AND s.is_deleted = 0;
    RETURN 0;
END $$;

-- ---------------------------------------------------------------------------------------------
-- Network segments, their servers, caches and balancers, group leaders
-- ---------------------------------------------------------------------------------------------

-- p_ccm_id > 0 keeps the segments that hold that server.
CREATE FUNCTION cmpNetsegGet(p_id int, p_ccm_id int) RETURNS SETOF cmvNetworkSegments
LANGUAGE sql AS $$
    SELECT * FROM cmvNetworkSegments n
     WHERE ((p_id > 0 AND n.id = p_id) OR (p_id <= 0 AND n.is_deleted = 0))
       AND (p_ccm_id = 0 OR EXISTS (SELECT 1 FROM cmtServers s WHERE s.netseg_id = n.id AND s.id = p_ccm_id))
     ORDER BY n.id $$;

-- -1 when a live segment already has the name.
CREATE FUNCTION cmpNetsegCreate(p_name varchar, p_display_name varchar, p_ip varchar, p_timezone varchar)
RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF EXISTS (SELECT 1 FROM cmtNetworkSegments n WHERE n.name = p_name AND n.is_deleted = 0) THEN
        RETURN -1;
    END IF;
    INSERT INTO cmtNetworkSegments (name, display_name, ip_address, timezone)
        VALUES (p_name, p_display_name, p_ip, p_timezone) RETURNING id INTO v_id;
    RETURN v_id;
END $$;

CREATE FUNCTION cmpNetsegDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtNetworkSegments SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpNetsegMarkServersDeleted(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET is_deleted = 1, last_modified = localtimestamp WHERE netseg_id = p_id;
    RETURN 0;
END $$;

CREATE FUNCTION cmpNetsegDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET netseg_id = 0 WHERE netseg_id = p_id;
    DELETE FROM cmtNetsegDevices WHERE network_segment_id = p_id;
    DELETE FROM cmtNetworkSegments WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A server is in one segment: adding it moves it there.
CREATE FUNCTION cmpNetsegServerAdd(p_netseg_id int, p_server_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtNetworkSegments WHERE id = p_netseg_id) THEN RETURN -1; END IF;
    UPDATE cmtServers SET netseg_id = p_netseg_id, last_modified = localtimestamp WHERE id = p_server_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A server id of 0 removes every server of the segment.
CREATE FUNCTION cmpNetsegServerRemove(p_netseg_id int, p_server_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET netseg_id = 0, last_modified = localtimestamp
     WHERE netseg_id = p_netseg_id AND (p_server_id = 0 OR id = p_server_id);
    RETURN 0;
END $$;

-- Role mask 0 = every server; else the servers whose mode has one of the bits.
CREATE FUNCTION cmpNetsegServerGetAll(p_netseg_id int, p_role_mask int) RETURNS SETOF cmvServers
LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtServers s ON s.id = v.id
     WHERE s.netseg_id = p_netseg_id AND s.is_deleted = 0
       AND (p_role_mask = 0 OR (s.mode_mask & p_role_mask) <> 0) ORDER BY v.id $$;

-- The same, deleted servers included.
CREATE FUNCTION cmpNetsegServerGetAllRegardless(p_netseg_id int, p_role_mask int)
RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtServers s ON s.id = v.id
     WHERE s.netseg_id = p_netseg_id AND (p_role_mask = 0 OR (s.mode_mask & p_role_mask) <> 0)
     ORDER BY v.id $$;

CREATE FUNCTION cmpNetsegTimestampGet(p_id int) RETURNS TABLE (last_modified timestamp)
LANGUAGE sql AS $$
    SELECT n.last_modified FROM cmtNetworkSegments n WHERE n.id = p_id $$;

CREATE FUNCTION cmpNetsegTimestampSet(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtNetworkSegments SET last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE VIEW cmvNetsegDevices AS SELECT d.id, d.name, d.hostname, d.ip_address, d.device_id,
    d.network_segment_id, d.sequence_no,
    COALESCE(CASE d.kind WHEN 1 THEN e.vendor_name ELSE l.vendor_name END, '') AS vendor_name,
    n.name AS network_segment_name, n.ip_address AS network_segment_ip_address, d.created, d.kind
    FROM cmtNetsegDevices d JOIN cmtNetworkSegments n ON n.id = d.network_segment_id
    LEFT JOIN cmtExternalCaches e ON d.kind = 1 AND e.id = d.device_id
    LEFT JOIN cmtLoadBalancers l ON d.kind = 2 AND l.id = d.device_id;

-- Segment 0 = every segment.
CREATE FUNCTION cmpNetsegCacheGetAll(p_netseg_id int) RETURNS SETOF cmvNetsegDevices
LANGUAGE sql AS $$
    SELECT * FROM cmvNetsegDevices WHERE kind = 1 AND (p_netseg_id = 0 OR network_segment_id = p_netseg_id)
     ORDER BY network_segment_id, sequence_no, id $$;

CREATE FUNCTION cmpNetsegBalancerGetAll(p_netseg_id int) RETURNS SETOF cmvNetsegDevices
LANGUAGE sql AS $$
    SELECT * FROM cmvNetsegDevices WHERE kind = 2 AND (p_netseg_id = 0 OR network_segment_id = p_netseg_id)
     ORDER BY network_segment_id, sequence_no, id $$;

CREATE FUNCTION cmfNetsegDeviceAdd(p_kind int, p_name varchar, p_hostname varchar, p_ip varchar,
    p_device_id int, p_netseg_id int, p_sequence_no int) RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtNetsegDevices (kind, name, hostname, ip_address, device_id, network_segment_id,
        sequence_no) VALUES (p_kind, p_name, p_hostname, p_ip, p_device_id, p_netseg_id, p_sequence_no)
    RETURNING id $$;

CREATE FUNCTION cmpNetsegCacheAdd(p_name varchar, p_hostname varchar, p_ip varchar,
    p_external_cache_id int, p_netseg_id int, p_sequence_no int) RETURNS int
LANGUAGE sql AS $$
    SELECT cmfNetsegDeviceAdd(1, p_name, p_hostname, p_ip, p_external_cache_id, p_netseg_id, p_sequence_no) $$;

CREATE FUNCTION cmpNetsegBalancerAdd(p_name varchar, p_hostname varchar, p_ip varchar,
    p_load_balancer_id int, p_netseg_id int, p_sequence_no int) RETURNS int
LANGUAGE sql AS $$
    SELECT cmfNetsegDeviceAdd(2, p_name, p_hostname, p_ip, p_load_balancer_id, p_netseg_id, p_sequence_no) $$;

-- Segment id 0 removes the one device; device id 0 removes every one of the segment.
CREATE FUNCTION cmfNetsegDeviceRemove(p_kind int, p_netseg_id int, p_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtNetsegDevices WHERE kind = p_kind
       AND (p_netseg_id = 0 OR network_segment_id = p_netseg_id) AND (p_id = 0 OR id = p_id)
       AND (p_netseg_id <> 0 OR p_id <> 0);
    RETURN 0;
END $$;

CREATE FUNCTION cmpNetsegCacheRemove(p_netseg_id int, p_cache_id int) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfNetsegDeviceRemove(1, p_netseg_id, p_cache_id) $$;

CREATE FUNCTION cmpNetsegBalancerRemove(p_netseg_id int, p_balancer_id int) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfNetsegDeviceRemove(2, p_netseg_id, p_balancer_id) $$;

-- Every live segment with its group leader: segment id, the leader's hostname, address, port
-- (as text) and protocol, then the leader's server row.
CREATE VIEW cmvNetsegGrpLdrs AS SELECT n.id AS netseg_id, v.hostname AS host, v.ip_address AS host_ip,
    v.port::varchar AS host_port, v.protocol AS host_protocol, v.*
    FROM cmtNetworkSegments n JOIN cmtServers s ON s.netseg_id = n.id JOIN cmvServers v ON v.id = s.id
    WHERE n.is_deleted = 0 AND s.is_deleted = 0 AND (s.mode_mask & 1) <> 0;

CREATE FUNCTION cmpNetsegGrpLdrGetAll() RETURNS SETOF cmvNetsegGrpLdrs LANGUAGE sql AS $$
    SELECT * FROM cmvNetsegGrpLdrs ORDER BY netseg_id, id $$;

-- Moves the group leader role (mode bit 1) of the segment from one server to another.
CREATE FUNCTION cmpNetsegGrpLdrUpdate(p_netseg_id int, p_old_id int, p_new_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtServers WHERE id = p_new_id AND netseg_id = p_netseg_id) THEN
        RETURN -1;
    END IF;
    UPDATE cmtServers SET mode_mask = mode_mask & ~1, last_modified = localtimestamp
     WHERE netseg_id = p_netseg_id AND id <> p_new_id AND (id = p_old_id OR p_old_id = 0)
       AND (mode_mask & 1) <> 0;
    UPDATE cmtServers SET mode_mask = mode_mask | 1, last_modified = localtimestamp WHERE id = p_new_id;
    UPDATE cmtNetworkSegments SET last_modified = localtimestamp WHERE id = p_netseg_id;
    RETURN 0;
END $$;

CREATE FUNCTION cmpNetsegGetByName(p_name varchar) RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT n.id FROM cmtNetworkSegments n WHERE n.name = p_name AND n.is_deleted = 0 $$;

CREATE FUNCTION cmpNetsegGetByNameAndUndelete(p_name varchar) RETURNS TABLE (id int)
LANGUAGE sql AS $$
    UPDATE cmtNetworkSegments n SET is_deleted = 0, last_modified = localtimestamp
     WHERE n.id = (SELECT max(m.id) FROM cmtNetworkSegments m WHERE m.name = p_name)
    RETURNING n.id $$;

CREATE FUNCTION cmpNetsegServerSetStatus(p_netseg_id int, p_mask int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET status_mask = p_mask, last_modified = localtimestamp
     WHERE netseg_id = p_netseg_id AND is_deleted = 0;
    RETURN 0;
END $$;

-- A content group's row, then the row of one of its live servers.
CREATE VIEW cmvGroupServers AS SELECT g.id AS gid, g.name AS gname, g.type_mask, g.hosted_site_id,
    g.parent_id, g.created_by_id, g.created AS gcreated, g.last_modified_by_id,
    g.last_modified AS glast_modified, g.is_available, g.is_deleted AS gis_deleted, v.*
    FROM cmtContentGroups g JOIN cmtGroupServers gs ON gs.group_id = g.id
    JOIN cmtServers s ON s.id = gs.server_id JOIN cmvServers v ON v.id = s.id
    WHERE s.is_deleted = 0;

-- One row per (content group, server of the segment in it), grouped by content group; the
-- hosted site id comes as text ('' or '0' = every hosted site).
CREATE FUNCTION cmpNetsegGroupGetAll(p_netseg_id int, p_hosted_site_id varchar)
RETURNS SETOF cmvGroupServers LANGUAGE sql AS $$
    SELECT r.* FROM cmvGroupServers r JOIN cmtServers s ON s.id = r.id
     WHERE s.netseg_id = p_netseg_id AND r.gis_deleted = 0
       AND (p_hosted_site_id IN ('', '0') OR r.hosted_site_id::varchar = p_hosted_site_id)
     ORDER BY r.gid, r.id $$;

CREATE FUNCTION cmpNetsegDisplayNameSet(p_id int, p_name varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtNetworkSegments SET display_name = p_name, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The segment's id when it is there (no row when not).
CREATE FUNCTION cmpNetsegFind(p_id int) RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT n.id FROM cmtNetworkSegments n WHERE n.id = p_id AND n.is_deleted = 0 $$;

-- ---------------------------------------------------------------------------------------------
-- Hosted sites
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpHostedSiteGet(p_id int, p_name varchar) RETURNS SETOF cmvHostedSites
LANGUAGE sql AS $$
    SELECT v.* FROM cmvHostedSites v JOIN cmtHostedSites h ON h.id = v.id
     WHERE (p_id > 0 AND h.id = p_id)
        OR (p_id <= 0 AND h.is_deleted = 0 AND (p_name = '' OR h.name = p_name))
     ORDER BY v.id $$;

-- -1 when a live hosted site already has the name.
CREATE FUNCTION cmpHostedSiteCreate(p_name varchar, p_shadow_dir varchar, p_new_shadow_dir varchar,
    p_on_filer int, p_filer_hostname varchar, p_filer_volume_name varchar, p_filer_username varchar,
    p_created_by_id int, p_mode_mask int) RETURNS int LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF EXISTS (SELECT 1 FROM cmtHostedSites h WHERE h.name = p_name AND h.is_deleted = 0) THEN
        RETURN -1;
    END IF;
    INSERT INTO cmtHostedSites (name, shadow_dir, new_shadow_dir, on_filer,
        filer_hostname, filer_volume_name, filer_username, created_by_id, mode_mask)
    VALUES (p_name, p_shadow_dir, p_new_shadow_dir, p_on_filer, p_filer_hostname, p_filer_volume_name,
        p_filer_username, p_created_by_id, p_mode_mask) RETURNING id INTO v_id;
    RETURN v_id;
END $$;

CREATE FUNCTION cmpHostedSiteModify(p_id int, p_name varchar, p_shadow_dir varchar,
    p_new_shadow_dir varchar, p_on_filer int, p_filer_hostname varchar, p_filer_volume_name varchar,
    p_filer_username varchar, p_mode_mask int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtHostedSites SET name = p_name, shadow_dir = p_shadow_dir, new_shadow_dir = p_new_shadow_dir,
        on_filer = p_on_filer, filer_hostname = p_filer_hostname, filer_volume_name = p_filer_volume_name,
        filer_username = p_filer_username, mode_mask = p_mode_mask, last_modified = localtimestamp
     WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpHostedSiteDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtHostedSites SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpHostedSiteDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtServerHostedSites WHERE hosted_site_id = p_id;
    DELETE FROM cmtHostedSiteFolders WHERE hosted_site_id = p_id;
    DELETE FROM cmtHostedSiteStagingPaths WHERE hosted_site_id = p_id;
    DELETE FROM cmtHostedSites WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpHostedSiteServerGetAll(p_id int) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtServerHostedSites sh ON sh.server_id = v.id
     WHERE sh.hosted_site_id = p_id AND v.is_deleted = 0 ORDER BY v.id $$;

CREATE FUNCTION cmpHostedSiteGroupGetAll(p_id int) RETURNS SETOF cmvContentGroups LANGUAGE sql AS $$
    SELECT * FROM cmvContentGroups g WHERE g.hosted_site_id = p_id AND g.is_deleted = 0 ORDER BY g.id $$;

CREATE FUNCTION cmpHostedSiteFolderGetAll(p_id int) RETURNS TABLE (group_id int, name varchar)
LANGUAGE sql AS $$
    SELECT f.group_id, f.name FROM cmtHostedSiteFolders f WHERE f.hosted_site_id = p_id
     ORDER BY f.group_id, f.name $$;

CREATE FUNCTION cmpHostedSiteFolderAdd(p_id int, p_group_id int, p_name varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtHostedSiteFolders VALUES (p_id, p_group_id, p_name);
    RETURN 0;
END $$;

CREATE FUNCTION cmpHostedSiteFolderRemoveAll(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtHostedSiteFolders WHERE hosted_site_id = p_id;
    RETURN 0;
END $$;

CREATE FUNCTION cmpHostedSiteStagingPathGetAll(p_id int) RETURNS TABLE (path varchar)
LANGUAGE sql AS $$
    SELECT p.path FROM cmtHostedSiteStagingPaths p WHERE p.hosted_site_id = p_id ORDER BY p.path $$;

CREATE FUNCTION cmpHostedSiteStagingPathAdd(p_id int, p_path varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtHostedSiteStagingPaths VALUES (p_id, p_path);
    RETURN 0;
END $$;

CREATE FUNCTION cmpHostedSiteStagingPathRemoveAll(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtHostedSiteStagingPaths WHERE hosted_site_id = p_id;
    RETURN 0;
END $$;

-- The number of live content groups that take content from the hosted site.
CREATE FUNCTION cmpHostedSiteIsUsedInCG(p_id int) RETURNS TABLE (used int) LANGUAGE sql AS $$
    SELECT count(*)::int FROM cmtContentGroups g WHERE g.hosted_site_id = p_id AND g.is_deleted = 0 $$;

-- ---------------------------------------------------------------------------------------------
-- Content groups and channels
-- ---------------------------------------------------------------------------------------------

-- getType 0 = available groups only, else all live groups; the type mask keeps the groups of
-- those types; a group leader, server or hosted site id keeps the groups that reach it. The
-- user id does not narrow the list (the rights are applied by the caller).
CREATE FUNCTION cmpGroupGet(p_id int, p_type_mask int, p_group_leader_id int, p_get_type int,
    p_server_id int, p_hosted_site_id int, p_user_id int) RETURNS SETOF cmvContentGroups
LANGUAGE sql AS $$
    SELECT * FROM cmvContentGroups g
     WHERE (p_id > 0 AND g.id = p_id)
        OR (p_id <= 0 AND g.is_deleted = 0
            AND (p_get_type <> 0 OR g.is_available = 1)
            AND (p_type_mask = 0 OR (g.type_mask & p_type_mask) <> 0)
            AND (p_hosted_site_id = 0 OR g.hosted_site_id = p_hosted_site_id)
            AND (p_server_id = 0 OR EXISTS (SELECT 1 FROM cmtGroupServers gs
                                           WHERE gs.group_id = g.id AND gs.server_id = p_server_id))
            AND (p_group_leader_id = 0 OR EXISTS (SELECT 1 FROM cmtGroupServers gs
                   JOIN cmtServers s ON s.id = gs.server_id JOIN cmtServers l ON l.netseg_id = s.netseg_id
                  WHERE gs.group_id = g.id AND l.id = p_group_leader_id AND s.netseg_id <> 0)))
     ORDER BY g.id $$;

CREATE FUNCTION cmpGroupGetByName(p_name varchar) RETURNS TABLE (id int) LANGUAGE sql AS $$
    SELECT g.id FROM cmtContentGroups g WHERE g.name = p_name AND g.is_deleted = 0 $$;

-- -1 when a live group already has the name.
CREATE FUNCTION cmpGroupCreate(p_name varchar, p_type_mask int, p_hosted_site_id int, p_parent_id int,
    p_created_by_id int, p_is_available int, p_unused int) RETURNS int
LANGUAGE plpgsql AS $$
DECLARE
    v_id int;
BEGIN
    IF EXISTS (SELECT 1 FROM cmtContentGroups g WHERE g.name = p_name AND g.is_deleted = 0) THEN
        RETURN -1;
    END IF;
    INSERT INTO cmtContentGroups (name, type_mask, hosted_site_id, parent_id,
        created_by_id, last_modified_by_id, is_available)
    VALUES (p_name, p_type_mask, p_hosted_site_id, p_parent_id, p_created_by_id, p_created_by_id, p_is_available)
    RETURNING id INTO v_id;
    RETURN v_id;
END $$;

CREATE FUNCTION cmpGroupModify(p_id int, p_name varchar, p_type_mask int, p_hosted_site_id int,
    p_parent_id int, p_last_modified_by_id int, p_is_available int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContentGroups SET name = p_name, type_mask = p_type_mask, hosted_site_id = p_hosted_site_id,
        parent_id = p_parent_id, last_modified_by_id = p_last_modified_by_id, is_available = p_is_available,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpGroupDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContentGroups SET is_deleted = 1, last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpGroupDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtGroupServers WHERE group_id = p_id;
    DELETE FROM cmtContentGroups WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpGroupServerAdd(p_id int, p_server_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtGroupServers VALUES (p_id, p_server_id) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

-- A server id of 0 removes every server of the group.
CREATE FUNCTION cmpGroupServerRemove(p_id int, p_server_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtGroupServers WHERE group_id = p_id AND (p_server_id = 0 OR server_id = p_server_id);
    RETURN 0;
END $$;

CREATE FUNCTION cmpGroupServerGetAll(p_id int) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtGroupServers gs ON gs.server_id = v.id
     WHERE gs.group_id = p_id AND v.is_deleted = 0 ORDER BY v.id $$;

-- The segments the group's servers are in, one row per server, grouped by segment.
CREATE VIEW cmvSegmentServers AS SELECT n.id AS nid, n.name AS nname, n.display_name,
    n.ip_address AS nip_address, n.timezone, n.created AS ncreated, n.last_modified AS nlast_modified,
    n.is_deleted AS nis_deleted, v.*
    FROM cmtNetworkSegments n JOIN cmtServers s ON s.netseg_id = n.id JOIN cmvServers v ON v.id = s.id
    WHERE s.is_deleted = 0;

CREATE FUNCTION cmpGroupNetsegGetAll(p_id int) RETURNS SETOF cmvSegmentServers LANGUAGE sql AS $$
    SELECT ns.* FROM cmvSegmentServers ns JOIN cmtGroupServers gs ON gs.server_id = ns.id
     WHERE gs.group_id = p_id ORDER BY ns.nid, ns.id $$;

CREATE FUNCTION cmpGroupAvailableSet(p_id int, p_is_available int, p_by_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContentGroups SET is_available = p_is_available, last_modified_by_id = p_by_id,
        last_modified = localtimestamp WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpContentGroupGetOwner(p_id int) RETURNS TABLE (created_by_id int)
LANGUAGE sql AS $$
    SELECT g.created_by_id FROM cmtContentGroups g WHERE g.id = p_id $$;

CREATE FUNCTION cmpChannelCreate(p_name varchar, p_netseg_id int, p_is_active int)
RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtChannels (name, network_segment_id, is_active) VALUES (p_name, p_netseg_id, p_is_active)
    RETURNING id $$;

CREATE FUNCTION cmpChannelDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtChannelServers WHERE channel_id = p_id;
    DELETE FROM cmtChannels WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpChannelSetIsActive(p_id int, p_is_active int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtChannels SET is_active = p_is_active WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpChannelBackendServerAdd(p_id int, p_server_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtChannelServers (channel_id, server_id) VALUES (p_id, p_server_id)
        ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpChannelBackendServersGet(p_id int) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtChannelServers cs ON cs.server_id = v.id
     WHERE cs.channel_id = p_id ORDER BY cs.seq $$;

-- Filters: channel id, the group leader of the channel's segment, a backend server of it.
CREATE FUNCTION cmpChannelGet(p_id int, p_group_leader_id int, p_backend_server_id int)
RETURNS TABLE (id int, name varchar, network_segment_id int, is_active int, created timestamp)
LANGUAGE sql AS $$
    SELECT c.id, c.name, c.network_segment_id, c.is_active, c.created FROM cmtChannels c
     WHERE (p_id = 0 OR c.id = p_id)
       AND (p_group_leader_id = 0 OR EXISTS (SELECT 1 FROM cmtServers l WHERE l.id = p_group_leader_id
                                          AND l.netseg_id = c.network_segment_id))
       AND (p_backend_server_id = 0 OR EXISTS (SELECT 1 FROM cmtChannelServers cs
                                WHERE cs.channel_id = c.id AND cs.server_id = p_backend_server_id))
     ORDER BY c.id $$;

CREATE FUNCTION cmpChannelUpdateNetworkSegment(p_id int, p_netseg_id int) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtChannels SET network_segment_id = p_netseg_id WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------------------------------------
-- External caches and load balancers
-- ---------------------------------------------------------------------------------------------

-- p_deleted 0 = live ones, 1 = deleted ones; an id picks the one.
CREATE FUNCTION cmpExternalCacheGet(p_id int, p_deleted int)
RETURNS TABLE (id int, vendor_name varchar, clear_command varchar, update_command varchar,
    is_deleted int) LANGUAGE sql AS $$
    SELECT e.id, e.vendor_name, e.clear_command, e.update_command, e.is_deleted FROM cmtExternalCaches e
     WHERE (p_id > 0 AND e.id = p_id) OR (p_id <= 0 AND e.is_deleted = p_deleted) ORDER BY e.id $$;

CREATE FUNCTION cmpExternalCacheCreate(p_vendor_name varchar, p_clear varchar, p_update varchar)
RETURNS int LANGUAGE sql AS $$
    INSERT INTO cmtExternalCaches (vendor_name, clear_command, update_command)
    VALUES (p_vendor_name, p_clear, p_update) RETURNING id $$;

CREATE FUNCTION cmpExternalCacheModify(p_id int, p_vendor_name varchar, p_clear varchar,
    p_update varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtExternalCaches SET vendor_name = p_vendor_name, clear_command = p_clear,
        update_command = p_update WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpExternalCacheDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtExternalCaches SET is_deleted = 1 WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpExternalCacheDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtNetsegDevices WHERE kind = 1 AND device_id = p_id;
    DELETE FROM cmtExternalCaches WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpLoadBalancerGet(p_id int, p_deleted int)
RETURNS TABLE (id int, vendor_name varchar, is_deleted int) LANGUAGE sql AS $$
    SELECT l.id, l.vendor_name, l.is_deleted FROM cmtLoadBalancers l
     WHERE (p_id > 0 AND l.id = p_id) OR (p_id <= 0 AND l.is_deleted = p_deleted) ORDER BY l.id $$;

CREATE FUNCTION cmpLoadBalancerCreate(p_vendor_name varchar) RETURNS int
LANGUAGE sql AS $$
    INSERT INTO cmtLoadBalancers (vendor_name) VALUES (p_vendor_name) RETURNING id $$;

CREATE FUNCTION cmpLoadBalancerModify(p_id int, p_vendor_name varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtLoadBalancers SET vendor_name = p_vendor_name WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpLoadBalancerDelete(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtLoadBalancers SET is_deleted = 1 WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpLoadBalancerDeletePerm(p_id int) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtNetsegDevices WHERE kind = 2 AND device_id = p_id;
    DELETE FROM cmtLoadBalancers WHERE id = p_id;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------------------------------------
-- Seed: how many group leaders one group leader sends to at a time.
-- ---------------------------------------------------------------------------------------------
CREATE FUNCTION cmp_seed_02_network() RETURNS void LANGUAGE sql AS $$
    INSERT INTO cmtSnfSettings VALUES (3) $$;
SELECT cmp_seed_02_network();
