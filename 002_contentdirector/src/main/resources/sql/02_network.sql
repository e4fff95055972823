-- Servers, network segments, group leaders, hosted sites, content groups, channels, external
-- caches and load balancers: the tables and the cmp* functions ServerApi, NetworkSegmentApi,
-- HostedSiteApi, ContentGroupApi, ExternalCacheApi and LoadBalancerApi call through JdbcServer.
-- Loaded after 01_core.sql. The readers take the result columns by position and cast them, so
-- every function returns its columns in the reader's order: ids, counts and 0/1 flags int4,
-- text varchar, dates timestamp. Run-style functions return integer (0 = done, -1 = failed).
-- Dates arrive as 'yyyy-MM-d HH:mm:ss' strings. A filter argument of 0 means "no filter".

CREATE SEQUENCE IF NOT EXISTS cmsObjectId START 1000;

CREATE TABLE cmtServers (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'),
    hostname varchar NOT NULL DEFAULT '', ipAddress varchar NOT NULL DEFAULT '',
    port int4 NOT NULL DEFAULT 0, protocol varchar NOT NULL DEFAULT '',
    xferIpAddress varchar NOT NULL DEFAULT '', xferPort int4 NOT NULL DEFAULT 0,
    xferProtocol varchar NOT NULL DEFAULT '', buildNum varchar NOT NULL DEFAULT '',
    osVersion varchar NOT NULL DEFAULT '', gcdpVersion varchar NOT NULL DEFAULT '',
    ciVersion varchar NOT NULL DEFAULT '', mctpVersion varchar NOT NULL DEFAULT '',
    applianceType varchar NOT NULL DEFAULT '', statusMask int4 NOT NULL DEFAULT 0,
    modeMask int4 NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
    lastModified timestamp NOT NULL DEFAULT localtimestamp, cpuType varchar NOT NULL DEFAULT '',
    numCpus int4 NOT NULL DEFAULT 0, diskAvail int4 NOT NULL DEFAULT 0,
    diskLocked varchar NOT NULL DEFAULT '', diskTotal varchar NOT NULL DEFAULT '',
    maxSnfClients int4 NOT NULL DEFAULT 0, healthMask int4 NOT NULL DEFAULT 0,
    clientId varchar NOT NULL DEFAULT '', cacheVendorName varchar NOT NULL DEFAULT '',
    cacheProxyId int4 NOT NULL DEFAULT 0, cacheUsername varchar NOT NULL DEFAULT '',
    cachePassword varchar NOT NULL DEFAULT '', cacheAdminPort int4 NOT NULL DEFAULT 0,
    cacheProxyPort int4 NOT NULL DEFAULT 0, cacheUseHttps int4 NOT NULL DEFAULT 0,
    isColocated int4 NOT NULL DEFAULT 0, isDeleted int4 NOT NULL DEFAULT 0,
    netsegId int4 NOT NULL DEFAULT 0);

-- The 35-column server row every server reader takes.
CREATE VIEW cmvServers AS SELECT id, hostname, ipAddress, port, protocol, xferIpAddress, xferPort,
    xferProtocol, buildNum, osVersion, gcdpVersion, ciVersion, mctpVersion, applianceType,
    statusMask, modeMask, created, lastModified, cpuType, numCpus, diskAvail, diskLocked,
    diskTotal, maxSnfClients, healthMask, clientId, cacheVendorName, cacheProxyId, cacheUsername,
    cachePassword, cacheAdminPort, cacheProxyPort, cacheUseHttps, isColocated, isDeleted
    FROM cmtServers;

CREATE TABLE cmtNetworkSegments (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), name varchar NOT NULL,
    displayName varchar NOT NULL DEFAULT '', ipAddress varchar NOT NULL DEFAULT '',
    timezone varchar NOT NULL DEFAULT '', created timestamp NOT NULL DEFAULT localtimestamp,
    lastModified timestamp NOT NULL DEFAULT localtimestamp, isDeleted int4 NOT NULL DEFAULT 0);

CREATE VIEW cmvNetworkSegments AS SELECT id, name, displayName, ipAddress, timezone, created,
    lastModified, isDeleted FROM cmtNetworkSegments;

CREATE TABLE cmtHostedSites (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), name varchar NOT NULL,
    shadowDir varchar NOT NULL DEFAULT '', newShadowDir varchar NOT NULL DEFAULT '',
    onFiler int4 NOT NULL DEFAULT 0, filerHostname varchar NOT NULL DEFAULT '',
    filerVolumeName varchar NOT NULL DEFAULT '', filerUsername varchar NOT NULL DEFAULT '',
    created timestamp NOT NULL DEFAULT localtimestamp, createdById int4 NOT NULL DEFAULT 0,
    lastModified timestamp NOT NULL DEFAULT localtimestamp, modeMask int4 NOT NULL DEFAULT 0,
    isDeleted int4 NOT NULL DEFAULT 0);

CREATE VIEW cmvHostedSites AS SELECT id, name, shadowDir, newShadowDir, onFiler, filerHostname,
    filerVolumeName, filerUsername, created, createdById, lastModified, modeMask FROM cmtHostedSites;

CREATE TABLE cmtServerHostedSites (serverId int4 NOT NULL, hostedSiteId int4 NOT NULL,
    statusId int4 NOT NULL DEFAULT 0, PRIMARY KEY (serverId, hostedSiteId));
CREATE TABLE cmtHostedSiteFolders (hostedSiteId int4 NOT NULL, groupId int4 NOT NULL,
    name varchar NOT NULL);
CREATE TABLE cmtHostedSiteStagingPaths (hostedSiteId int4 NOT NULL, path varchar NOT NULL);

CREATE TABLE cmtContentGroups (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), name varchar NOT NULL,
    typeMask int4 NOT NULL DEFAULT 0, hostedSiteId int4 NOT NULL DEFAULT 0,
    parentId int4 NOT NULL DEFAULT 0, createdById int4 NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp, lastModifiedById int4 NOT NULL DEFAULT 0,
    lastModified timestamp NOT NULL DEFAULT localtimestamp, isAvailable int4 NOT NULL DEFAULT 0,
    isDeleted int4 NOT NULL DEFAULT 0);

CREATE VIEW cmvContentGroups AS SELECT id, name, typeMask, hostedSiteId, parentId, createdById,
    created, lastModifiedById, lastModified, isAvailable, isDeleted FROM cmtContentGroups;

CREATE TABLE cmtGroupServers (groupId int4 NOT NULL, serverId int4 NOT NULL,
    PRIMARY KEY (groupId, serverId));

CREATE TABLE cmtChannels (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), name varchar NOT NULL DEFAULT '',
    networkSegmentId int4 NOT NULL DEFAULT 0, isActive int4 NOT NULL DEFAULT 0,
    created timestamp NOT NULL DEFAULT localtimestamp);
CREATE TABLE cmtChannelServers (channelId int4 NOT NULL, serverId int4 NOT NULL,
    seq serial, PRIMARY KEY (channelId, serverId));

CREATE TABLE cmtExternalCaches (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), vendorName varchar NOT NULL,
    clearCommand varchar NOT NULL DEFAULT '', updateCommand varchar NOT NULL DEFAULT '',
    isDeleted int4 NOT NULL DEFAULT 0);
CREATE TABLE cmtLoadBalancers (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), vendorName varchar NOT NULL,
    isDeleted int4 NOT NULL DEFAULT 0);

-- Caches (kind 1, device = an external cache) and balancers (kind 2, device = a load balancer)
-- placed in a network segment.
CREATE TABLE cmtNetsegDevices (
    id int4 PRIMARY KEY DEFAULT nextval('cmsObjectId'), kind int4 NOT NULL,
    name varchar NOT NULL DEFAULT '', hostname varchar NOT NULL DEFAULT '',
    ipAddress varchar NOT NULL DEFAULT '', deviceId int4 NOT NULL, networkSegmentId int4 NOT NULL,
    sequenceNo int4 NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp);

-- Per server state of an assignment (BES assignments) and store-and-forward delivery state.
CREATE TABLE cmtServerAssignments (serverId int4 NOT NULL, assignmentId int4 NOT NULL,
    statusId int4 NOT NULL DEFAULT 0, errorCode int4 NOT NULL DEFAULT 0,
    needsSynch int4 NOT NULL DEFAULT 0, created timestamp NOT NULL DEFAULT localtimestamp,
    PRIMARY KEY (serverId, assignmentId));
CREATE TABLE cmtSnfSettings (maxNumGls int4 NOT NULL);
INSERT INTO cmtSnfSettings VALUES (3);
-- One row per group leader that takes part in delivering an assignment: senderId is the group
-- leader that was told to send to it (0 = not handed out yet), received = 1 once it has it.
CREATE TABLE cmtSnf (assignmentId int4 NOT NULL, serverId int4 NOT NULL,
    senderId int4 NOT NULL DEFAULT 0, received int4 NOT NULL DEFAULT 0, fastMode int4 NOT NULL DEFAULT 0,
    PRIMARY KEY (assignmentId, serverId));

-- ---------------------------------------------------------------------------------------------
-- Servers
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpServerGet(pServerId int4, pModeMask int4, pCacheProxyId int4)
RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT * FROM cmvServers
     WHERE (pServerId > 0 AND id = pServerId)
        OR (pServerId <= 0 AND isDeleted = 0
            AND (pModeMask IN (-1, 0) OR (modeMask & pModeMask) <> 0)
            AND (pCacheProxyId = 0 OR cacheProxyId = pCacheProxyId))
     ORDER BY id $$;

CREATE FUNCTION cmpServerGetByIpAddress(pIp varchar) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s WHERE s.ipAddress = pIp AND s.isDeleted = 0 ORDER BY s.id $$;

CREATE FUNCTION cmpServerGetNonCcm(pIp varchar) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s
     WHERE s.ipAddress = pIp AND s.isDeleted = 0 AND (s.modeMask & 4) = 0 ORDER BY s.id $$;

CREATE FUNCTION cmpServerFindByClientId(pClientId varchar) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s WHERE s.clientId = pClientId AND s.isDeleted = 0 ORDER BY s.id $$;

CREATE FUNCTION cmpServerFind(pIp varchar, pMac varchar, pPort varchar)
RETURNS TABLE (id int4) LANGUAGE sql AS $$
    SELECT s.id FROM cmtServers s
     WHERE s.isDeleted = 0 AND s.ipAddress = pIp
       AND (pMac = '' OR s.clientId = pMac) AND (pPort = '' OR s.port::varchar = pPort)
     ORDER BY s.id $$;

-- Returns the new id, or -2 when another live server already has the client id.
CREATE FUNCTION cmpServerCreate(pHostname varchar, pIp varchar, pPort int4, pProtocol varchar,
    pXferIp varchar, pXferPort int4, pXferProtocol varchar, pBuildNum varchar, pOsVersion varchar,
    pGcdpVersion varchar, pCiVersion varchar, pMctpVersion varchar, pApplianceType varchar,
    pStatusMask int4, pModeMask int4, pCpuType varchar, pNumCpus int4, pDiskAvail int4,
    pDiskLocked varchar, pDiskTotal varchar, pMaxSnfClients int4, pHealthMask int4,
    pClientId varchar, pCacheVendorName varchar, pCacheProxyId int4, pCacheUsername varchar,
    pCachePassword varchar, pCacheAdminPort int4, pCacheProxyPort int4, pCacheUseHttps int4,
    pIsColocated int4)
RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
BEGIN
    IF pClientId <> '' AND EXISTS (SELECT 1 FROM cmtServers s
                                    WHERE s.clientId = pClientId AND s.isDeleted = 0) THEN
        RETURN QUERY SELECT -2;
        RETURN;
    END IF;
    RETURN QUERY INSERT INTO cmtServers (hostname, ipAddress, port, protocol, xferIpAddress,
        xferPort, xferProtocol, buildNum, osVersion, gcdpVersion, ciVersion, mctpVersion,
        applianceType, statusMask, modeMask, cpuType, numCpus, diskAvail, diskLocked, diskTotal,
        maxSnfClients, healthMask, clientId, cacheVendorName, cacheProxyId, cacheUsername,
        cachePassword, cacheAdminPort, cacheProxyPort, cacheUseHttps, isColocated)
    VALUES (pHostname, pIp, pPort, pProtocol, pXferIp, pXferPort, pXferProtocol, pBuildNum,
        pOsVersion, pGcdpVersion, pCiVersion, pMctpVersion, pApplianceType, pStatusMask, pModeMask,
        pCpuType, pNumCpus, pDiskAvail, pDiskLocked, pDiskTotal, pMaxSnfClients, pHealthMask,
        pClientId, pCacheVendorName, pCacheProxyId, pCacheUsername, pCachePassword,
        pCacheAdminPort, pCacheProxyPort, pCacheUseHttps, pIsColocated)
    RETURNING cmtServers.id;
END $$;

CREATE FUNCTION cmpServerModify(pId int4, pHostname varchar, pIp varchar, pPort int4,
    pProtocol varchar, pXferIp varchar, pXferPort int4, pXferProtocol varchar, pBuildNum varchar,
    pOsVersion varchar, pGcdpVersion varchar, pCiVersion varchar, pMctpVersion varchar,
    pApplianceType varchar, pStatusMask int4, pModeMask int4, pCpuType varchar, pNumCpus int4,
    pDiskAvail int4, pDiskLocked varchar, pDiskTotal varchar, pMaxSnfClients int4,
    pHealthMask int4, pClientId varchar, pCacheVendorName varchar, pCacheProxyId int4,
    pCacheUsername varchar, pCachePassword varchar, pCacheAdminPort int4, pCacheProxyPort int4,
    pCacheUseHttps int4, pIsColocated int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET hostname = pHostname, ipAddress = pIp, port = pPort,
        protocol = pProtocol, xferIpAddress = pXferIp, xferPort = pXferPort,
        xferProtocol = pXferProtocol, buildNum = pBuildNum, osVersion = pOsVersion,
        gcdpVersion = pGcdpVersion, ciVersion = pCiVersion, mctpVersion = pMctpVersion,
        applianceType = pApplianceType, statusMask = pStatusMask, modeMask = pModeMask,
        cpuType = pCpuType, numCpus = pNumCpus, diskAvail = pDiskAvail, diskLocked = pDiskLocked,
        diskTotal = pDiskTotal, maxSnfClients = pMaxSnfClients, healthMask = pHealthMask,
        clientId = pClientId, cacheVendorName = pCacheVendorName, cacheProxyId = pCacheProxyId,
        cacheUsername = pCacheUsername, cachePassword = pCachePassword,
        cacheAdminPort = pCacheAdminPort, cacheProxyPort = pCacheProxyPort,
        cacheUseHttps = pCacheUseHttps, isColocated = pIsColocated, lastModified = localtimestamp
     WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET isDeleted = 1, lastModified = localtimestamp WHERE id = pId;
    IF NOT FOUND THEN RETURN -1; END IF;
    DELETE FROM cmtGroupServers WHERE serverId = pId;
    DELETE FROM cmtChannelServers WHERE serverId = pId;
    DELETE FROM cmtServerHostedSites WHERE serverId = pId;
    RETURN 0;
END $$;

CREATE FUNCTION cmpServerDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtGroupServers WHERE serverId = pId;
    DELETE FROM cmtChannelServers WHERE serverId = pId;
    DELETE FROM cmtServerHostedSites WHERE serverId = pId;
    DELETE FROM cmtServerAssignments WHERE serverId = pId;
    DELETE FROM cmtServers WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerHostedSiteAdd(pServerId int4, pHostedSiteId int4, pStatusId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtServerHostedSites VALUES (pServerId, pHostedSiteId, pStatusId)
        ON CONFLICT (serverId, hostedSiteId) DO UPDATE SET statusId = pStatusId;
    RETURN 0;
END $$;

-- A hosted site id of 0 removes every hosted site of the server.
CREATE FUNCTION cmpServerHostedSiteRemove(pServerId int4, pHostedSiteId int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtServerHostedSites
     WHERE serverId = pServerId AND (pHostedSiteId = 0 OR hostedSiteId = pHostedSiteId);
    RETURN 0;
END $$;

CREATE FUNCTION cmpServerHostedSiteGetAll(pServerId int4)
RETURNS TABLE (id int4, name varchar, shadowDir varchar, newShadowDir varchar, onFiler int4,
    filerHostname varchar, filerVolumeName varchar, filerUsername varchar, created timestamp,
    createdById int4, lastModified timestamp, modeMask int4, statusId int4) LANGUAGE sql AS $$
    SELECT h.*, sh.statusId FROM cmvHostedSites h
      JOIN cmtServerHostedSites sh ON sh.hostedSiteId = h.id
     WHERE sh.serverId = pServerId ORDER BY h.id $$;

CREATE FUNCTION cmpServerStatusMaskSet(pId int4, pMask int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET statusMask = pMask, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- The caller sends the bit to set with pSet = 1, or the complement of the bit to clear with 0.
CREATE FUNCTION cmpServerStatusMaskSetBit(pId int4, pBits int4, pSet int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET statusMask = CASE WHEN pSet = 1 THEN statusMask | pBits
                                            ELSE statusMask & pBits END,
           lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerStatusMaskGet(pId int4)
RETURNS TABLE (statusMask int4, lastModified timestamp) LANGUAGE sql AS $$
    SELECT s.statusMask, s.lastModified FROM cmtServers s WHERE s.id = pId $$;

CREATE FUNCTION cmpServerModeGet(pId int4) RETURNS TABLE (modeMask int4) LANGUAGE sql AS $$
    SELECT s.modeMask FROM cmtServers s WHERE s.id = pId $$;

CREATE FUNCTION cmpServerModeSet(pId int4, pMode int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET modeMask = pMode, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerModeAdd(pId int4, pMode int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET modeMask = modeMask | pMode, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerDiskAvailGet(pId int4) RETURNS TABLE (diskAvail int4) LANGUAGE sql AS $$
    SELECT s.diskAvail FROM cmtServers s WHERE s.id = pId $$;

CREATE FUNCTION cmpServerDiskAvailSet(pId int4, pAvail int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET diskAvail = pAvail WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerGetNetworkSegment(pId int4) RETURNS SETOF cmvNetworkSegments
LANGUAGE sql AS $$
    SELECT n.* FROM cmvNetworkSegments n JOIN cmtServers s ON s.netsegId = n.id WHERE s.id = pId $$;

-- The group leader (mode bit 1) of the server's network segment.
CREATE FUNCTION cmpServerGetGroupLeader(pId int4) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT g.* FROM cmvServers g JOIN cmtServers gs ON gs.id = g.id
      JOIN cmtServers t ON t.netsegId = gs.netsegId
     WHERE t.id = pId AND t.netsegId <> 0 AND g.isDeleted = 0 AND (g.modeMask & 1) <> 0 $$;

-- Flags returned: 2 = inserted, 4 = updated, 8 = kept (the new error code was not lower).
CREATE FUNCTION cmpServerAssignmentAdd(pServerId int4, pAssignmentId int4, pStatusId int4,
    pErrorCode int4, pIsPending int4) RETURNS TABLE (flags int4) LANGUAGE plpgsql AS $$
DECLARE
    vOld int4;
BEGIN
    SELECT errorCode INTO vOld FROM cmtServerAssignments
     WHERE serverId = pServerId AND assignmentId = pAssignmentId;
    IF NOT FOUND THEN
        INSERT INTO cmtServerAssignments VALUES (pServerId, pAssignmentId, pStatusId, pErrorCode,
            pIsPending, localtimestamp);
        RETURN QUERY SELECT 2;
    ELSIF vOld <> 0 AND pErrorCode >= vOld THEN
        RETURN QUERY SELECT 8;
    ELSE
        UPDATE cmtServerAssignments SET statusId = pStatusId, errorCode = pErrorCode,
               needsSynch = pIsPending
         WHERE serverId = pServerId AND assignmentId = pAssignmentId;
        RETURN QUERY SELECT 4;
    END IF;
END $$;

CREATE FUNCTION cmpServerNeedsSynchSet(pServerId int4, pAssignmentId int4, pIsPending int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServerAssignments SET needsSynch = pIsPending
     WHERE serverId = pServerId AND assignmentId = pAssignmentId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpServerAssignmentGet(pServerId int4, pAssignmentId int4, pNeedsSynch int4,
    pStatusId int4)
RETURNS TABLE (serverId int4, assignmentId int4, statusId int4, errorCode int4, needsSynch int4,
    created timestamp) LANGUAGE sql AS $$
    SELECT a.serverId, a.assignmentId, a.statusId, a.errorCode, a.needsSynch, a.created
      FROM cmtServerAssignments a
     WHERE (pServerId = 0 OR a.serverId = pServerId)
       AND (pAssignmentId = 0 OR a.assignmentId = pAssignmentId)
       AND (pNeedsSynch = 0 OR a.needsSynch = 1)
       AND (pStatusId = 0 OR a.statusId = pStatusId)
     ORDER BY a.assignmentId, a.serverId $$;

-- ---------------------------------------------------------------------------------------------
-- Store and forward: the group leaders of the segments an assignment goes to pass the content
-- on to each other, each one to at most maxNumGls others at a time.
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpSetMaxNumGls(pMax int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtSnfSettings SET maxNumGls = pMax;
    RETURN 0;
END $$;

CREATE FUNCTION cmpInitiateContentDelivery(pAssignmentId int4, pFastMode int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtSnf WHERE assignmentId = pAssignmentId;
    INSERT INTO cmtSnf (assignmentId, serverId, fastMode)
    SELECT DISTINCT pAssignmentId, g.id, pFastMode
      FROM cmtAssignments a
      JOIN cmpJobDestGetAllServerIds(a.jobId) d ON true
      JOIN cmtServers s ON s.id = d.serverId
      JOIN cmtServers g ON g.netsegId = s.netsegId AND g.netsegId <> 0
     WHERE a.id = pAssignmentId AND g.isDeleted = 0 AND (g.modeMask & 1) <> 0;
    RETURN 0;
END $$;

-- Hands the group leader pServerId (0 = the content director itself) the next group leaders it
-- is to send to: the ones not yet served, at most maxNumGls, and all of them in fast mode.
CREATE FUNCTION cmpGetGLListToSend(pServerId int4)
RETURNS TABLE (senderIpAddress varchar, senderPort int4, senderXferProtocol varchar,
    receiverIpAddress varchar, receiverPort int4, receiverProtocol varchar)
LANGUAGE plpgsql AS $$
DECLARE
    vMax int4;
BEGIN
    SELECT maxNumGls INTO vMax FROM cmtSnfSettings;
    RETURN QUERY
    WITH pick AS (
        SELECT n.assignmentId, n.serverId FROM cmtSnf n
         WHERE n.senderId = 0 AND n.received = 0
           AND (pServerId = 0 OR EXISTS (SELECT 1 FROM cmtSnf m WHERE m.assignmentId = n.assignmentId
                                          AND m.serverId = pServerId AND m.received = 1))
           AND (n.fastMode <> 0 OR n.serverId IN (
                SELECT o.serverId FROM cmtSnf o WHERE o.assignmentId = n.assignmentId
                 AND o.senderId = 0 AND o.received = 0 ORDER BY o.serverId LIMIT vMax))
         ORDER BY n.serverId LIMIT CASE WHEN vMax > 0 THEN vMax ELSE NULL END),
    upd AS (
        UPDATE cmtSnf n SET senderId = CASE WHEN pServerId = 0 THEN -1 ELSE pServerId END
          FROM pick WHERE n.assignmentId = pick.assignmentId AND n.serverId = pick.serverId
        RETURNING n.serverId)
    SELECT COALESCE(snd.ipAddress, '')::varchar, COALESCE(snd.xferPort, 0), COALESCE(snd.xferProtocol, '')::varchar,
           r.ipAddress, r.port, r.protocol
      FROM upd JOIN cmtServers r ON r.id = upd.serverId
      LEFT JOIN cmtServers snd ON snd.id = pServerId;
END $$;

CREATE FUNCTION cmpContentReceiveNotify(pAssignmentId int4, pIp varchar, pPort int4)
RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtSnf n SET received = 1 FROM cmtServers s
     WHERE n.assignmentId = pAssignmentId AND s.id = n.serverId AND s.ipAddress = pIp
       AND (pPort = 0 OR s.port = pPort);
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpCompleteContentDelivery(pAssignmentId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtSnf WHERE assignmentId = pAssignmentId;
    RETURN 0;
END $$;

CREATE FUNCTION cmpResetSnF() RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtSnf;
    RETURN 0;
END $$;

-- A group leader's status is taken over by the other servers of its segment.
CREATE FUNCTION cmpPropagateNodeStatus(pServerId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers s SET statusMask = g.statusMask, lastModified = localtimestamp
      FROM cmtServers g
     WHERE g.id = pServerId AND g.netsegId <> 0 AND s.netsegId = g.netsegId AND s.id <> g.id
       AND s.isDeleted = 0;
    RETURN 0;
END $$;

-- ---------------------------------------------------------------------------------------------
-- Network segments, their servers, caches and balancers, group leaders
-- ---------------------------------------------------------------------------------------------

-- pCcmId > 0 keeps the segments that hold that server.
CREATE FUNCTION cmpNetsegGet(pId int4, pCcmId int4) RETURNS SETOF cmvNetworkSegments
LANGUAGE sql AS $$
    SELECT * FROM cmvNetworkSegments n
     WHERE ((pId > 0 AND n.id = pId) OR (pId <= 0 AND n.isDeleted = 0))
       AND (pCcmId = 0 OR EXISTS (SELECT 1 FROM cmtServers s WHERE s.netsegId = n.id AND s.id = pCcmId))
     ORDER BY n.id $$;

-- -1 when a live segment already has the name.
CREATE FUNCTION cmpNetsegCreate(pName varchar, pDisplayName varchar, pIp varchar, pTimezone varchar)
RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
BEGIN
    IF EXISTS (SELECT 1 FROM cmtNetworkSegments n WHERE n.name = pName AND n.isDeleted = 0) THEN
        RETURN QUERY SELECT -1;
        RETURN;
    END IF;
    RETURN QUERY INSERT INTO cmtNetworkSegments (name, displayName, ipAddress, timezone)
        VALUES (pName, pDisplayName, pIp, pTimezone) RETURNING cmtNetworkSegments.id;
END $$;

CREATE FUNCTION cmpNetsegDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtNetworkSegments SET isDeleted = 1, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpNetsegMarkServersDeleted(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET isDeleted = 1, lastModified = localtimestamp WHERE netsegId = pId;
    RETURN 0;
END $$;

CREATE FUNCTION cmpNetsegDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET netsegId = 0 WHERE netsegId = pId;
    DELETE FROM cmtNetsegDevices WHERE networkSegmentId = pId;
    DELETE FROM cmtNetworkSegments WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A server is in one segment: adding it moves it there.
CREATE FUNCTION cmpNetsegServerAdd(pNetsegId int4, pServerId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtNetworkSegments WHERE id = pNetsegId) THEN RETURN -1; END IF;
    UPDATE cmtServers SET netsegId = pNetsegId, lastModified = localtimestamp WHERE id = pServerId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- A server id of 0 removes every server of the segment.
CREATE FUNCTION cmpNetsegServerRemove(pNetsegId int4, pServerId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET netsegId = 0, lastModified = localtimestamp
     WHERE netsegId = pNetsegId AND (pServerId = 0 OR id = pServerId);
    RETURN 0;
END $$;

-- Role mask 0 = every server; else the servers whose mode has one of the bits.
CREATE FUNCTION cmpNetsegServerGetAll(pNetsegId int4, pRoleMask int4) RETURNS SETOF cmvServers
LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtServers s ON s.id = v.id
     WHERE s.netsegId = pNetsegId AND s.isDeleted = 0
       AND (pRoleMask = 0 OR (s.modeMask & pRoleMask) <> 0) ORDER BY v.id $$;

-- The same, deleted servers included.
CREATE FUNCTION cmpNetsegServerGetAllRegardless(pNetsegId int4, pRoleMask int4)
RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtServers s ON s.id = v.id
     WHERE s.netsegId = pNetsegId AND (pRoleMask = 0 OR (s.modeMask & pRoleMask) <> 0)
     ORDER BY v.id $$;

CREATE FUNCTION cmpNetsegTimestampGet(pId int4) RETURNS TABLE (lastModified timestamp)
LANGUAGE sql AS $$
    SELECT n.lastModified FROM cmtNetworkSegments n WHERE n.id = pId $$;

CREATE FUNCTION cmpNetsegTimestampSet(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtNetworkSegments SET lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE VIEW cmvNetsegDevices AS SELECT d.id, d.name, d.hostname, d.ipAddress, d.deviceId,
    d.networkSegmentId, d.sequenceNo,
    COALESCE(CASE d.kind WHEN 1 THEN e.vendorName ELSE l.vendorName END, '') AS vendorName,
    n.name AS networkSegmentName, n.ipAddress AS networkSegmentIpAddress, d.created, d.kind
    FROM cmtNetsegDevices d JOIN cmtNetworkSegments n ON n.id = d.networkSegmentId
    LEFT JOIN cmtExternalCaches e ON d.kind = 1 AND e.id = d.deviceId
    LEFT JOIN cmtLoadBalancers l ON d.kind = 2 AND l.id = d.deviceId;

-- Segment 0 = every segment.
CREATE FUNCTION cmpNetsegCacheGetAll(pNetsegId int4) RETURNS SETOF cmvNetsegDevices
LANGUAGE sql AS $$
    SELECT * FROM cmvNetsegDevices WHERE kind = 1 AND (pNetsegId = 0 OR networkSegmentId = pNetsegId)
     ORDER BY networkSegmentId, sequenceNo, id $$;

CREATE FUNCTION cmpNetsegBalancerGetAll(pNetsegId int4) RETURNS SETOF cmvNetsegDevices
LANGUAGE sql AS $$
    SELECT * FROM cmvNetsegDevices WHERE kind = 2 AND (pNetsegId = 0 OR networkSegmentId = pNetsegId)
     ORDER BY networkSegmentId, sequenceNo, id $$;

CREATE FUNCTION cmfNetsegDeviceAdd(pKind int4, pName varchar, pHostname varchar, pIp varchar,
    pDeviceId int4, pNetsegId int4, pSequenceNo int4) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtNetsegDevices (kind, name, hostname, ipAddress, deviceId, networkSegmentId,
        sequenceNo) VALUES (pKind, pName, pHostname, pIp, pDeviceId, pNetsegId, pSequenceNo)
    RETURNING id $$;

CREATE FUNCTION cmpNetsegCacheAdd(pName varchar, pHostname varchar, pIp varchar,
    pExternalCacheId int4, pNetsegId int4, pSequenceNo int4) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    SELECT * FROM cmfNetsegDeviceAdd(1, pName, pHostname, pIp, pExternalCacheId, pNetsegId, pSequenceNo) $$;

CREATE FUNCTION cmpNetsegBalancerAdd(pName varchar, pHostname varchar, pIp varchar,
    pLoadBalancerId int4, pNetsegId int4, pSequenceNo int4) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    SELECT * FROM cmfNetsegDeviceAdd(2, pName, pHostname, pIp, pLoadBalancerId, pNetsegId, pSequenceNo) $$;

-- Segment id 0 removes the one device; device id 0 removes every one of the segment.
CREATE FUNCTION cmfNetsegDeviceRemove(pKind int4, pNetsegId int4, pId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtNetsegDevices WHERE kind = pKind
       AND (pNetsegId = 0 OR networkSegmentId = pNetsegId) AND (pId = 0 OR id = pId)
       AND (pNetsegId <> 0 OR pId <> 0);
    RETURN 0;
END $$;

CREATE FUNCTION cmpNetsegCacheRemove(pNetsegId int4, pCacheId int4) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfNetsegDeviceRemove(1, pNetsegId, pCacheId) $$;

CREATE FUNCTION cmpNetsegBalancerRemove(pNetsegId int4, pBalancerId int4) RETURNS integer
LANGUAGE sql AS $$ SELECT cmfNetsegDeviceRemove(2, pNetsegId, pBalancerId) $$;

-- Every live segment with its group leader: segment id, the leader's hostname, address, port
-- (as text) and protocol, then the leader's server row.
CREATE VIEW cmvNetsegGrpLdrs AS SELECT n.id AS netsegId, v.hostname AS host, v.ipAddress AS hostIp,
    v.port::varchar AS hostPort, v.protocol AS hostProtocol, v.*
    FROM cmtNetworkSegments n JOIN cmtServers s ON s.netsegId = n.id JOIN cmvServers v ON v.id = s.id
    WHERE n.isDeleted = 0 AND s.isDeleted = 0 AND (s.modeMask & 1) <> 0;

CREATE FUNCTION cmpNetsegGrpLdrGetAll() RETURNS SETOF cmvNetsegGrpLdrs LANGUAGE sql AS $$
    SELECT * FROM cmvNetsegGrpLdrs ORDER BY netsegId, id $$;

-- Moves the group leader role (mode bit 1) of the segment from one server to another.
CREATE FUNCTION cmpNetsegGrpLdrUpdate(pNetsegId int4, pOldId int4, pNewId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM cmtServers WHERE id = pNewId AND netsegId = pNetsegId) THEN
        RETURN -1;
    END IF;
    UPDATE cmtServers SET modeMask = modeMask & ~1, lastModified = localtimestamp
     WHERE netsegId = pNetsegId AND id <> pNewId AND (id = pOldId OR pOldId = 0)
       AND (modeMask & 1) <> 0;
    UPDATE cmtServers SET modeMask = modeMask | 1, lastModified = localtimestamp WHERE id = pNewId;
    UPDATE cmtNetworkSegments SET lastModified = localtimestamp WHERE id = pNetsegId;
    RETURN 0;
END $$;

CREATE FUNCTION cmpNetsegGetByName(pName varchar) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    SELECT n.id FROM cmtNetworkSegments n WHERE n.name = pName AND n.isDeleted = 0 $$;

CREATE FUNCTION cmpNetsegGetByNameAndUndelete(pName varchar) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    UPDATE cmtNetworkSegments n SET isDeleted = 0, lastModified = localtimestamp
     WHERE n.id = (SELECT max(m.id) FROM cmtNetworkSegments m WHERE m.name = pName)
    RETURNING n.id $$;

CREATE FUNCTION cmpNetsegServerSetStatus(pNetsegId int4, pMask int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtServers SET statusMask = pMask, lastModified = localtimestamp
     WHERE netsegId = pNetsegId AND isDeleted = 0;
    RETURN 0;
END $$;

-- A content group's row, then the row of one of its live servers.
CREATE VIEW cmvGroupServers AS SELECT g.id AS gid, g.name AS gname, g.typeMask, g.hostedSiteId,
    g.parentId, g.createdById, g.created AS gcreated, g.lastModifiedById,
    g.lastModified AS glastModified, g.isAvailable, g.isDeleted AS gisDeleted, v.*
    FROM cmtContentGroups g JOIN cmtGroupServers gs ON gs.groupId = g.id
    JOIN cmtServers s ON s.id = gs.serverId JOIN cmvServers v ON v.id = s.id
    WHERE s.isDeleted = 0;

-- One row per (content group, server of the segment in it), grouped by content group; the
-- hosted site id comes as text ('' or '0' = every hosted site).
CREATE FUNCTION cmpNetsegGroupGetAll(pNetsegId int4, pHostedSiteId varchar)
RETURNS SETOF cmvGroupServers LANGUAGE sql AS $$
    SELECT r.* FROM cmvGroupServers r JOIN cmtServers s ON s.id = r.id
     WHERE s.netsegId = pNetsegId AND r.gisDeleted = 0
       AND (pHostedSiteId IN ('', '0') OR r.hostedSiteId::varchar = pHostedSiteId)
     ORDER BY r.gid, r.id $$;

CREATE FUNCTION cmpNetsegDisplayNameSet(pId int4, pName varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtNetworkSegments SET displayName = pName, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpNetsegFind(pId int4) RETURNS TABLE (found int4) LANGUAGE sql AS $$
    SELECT count(*)::int4 FROM cmtNetworkSegments n WHERE n.id = pId AND n.isDeleted = 0 $$;

-- ---------------------------------------------------------------------------------------------
-- Hosted sites
-- ---------------------------------------------------------------------------------------------

CREATE FUNCTION cmpHostedSiteGet(pId int4, pName varchar) RETURNS SETOF cmvHostedSites
LANGUAGE sql AS $$
    SELECT v.* FROM cmvHostedSites v JOIN cmtHostedSites h ON h.id = v.id
     WHERE (pId > 0 AND h.id = pId)
        OR (pId <= 0 AND h.isDeleted = 0 AND (pName = '' OR h.name = pName))
     ORDER BY v.id $$;

-- -1 when a live hosted site already has the name.
CREATE FUNCTION cmpHostedSiteCreate(pName varchar, pShadowDir varchar, pNewShadowDir varchar,
    pOnFiler int4, pFilerHostname varchar, pFilerVolumeName varchar, pFilerUsername varchar,
    pCreatedById int4, pModeMask int4) RETURNS TABLE (id int4) LANGUAGE plpgsql AS $$
BEGIN
    IF EXISTS (SELECT 1 FROM cmtHostedSites h WHERE h.name = pName AND h.isDeleted = 0) THEN
        RETURN QUERY SELECT -1;
        RETURN;
    END IF;
    RETURN QUERY INSERT INTO cmtHostedSites (name, shadowDir, newShadowDir, onFiler,
        filerHostname, filerVolumeName, filerUsername, createdById, modeMask)
    VALUES (pName, pShadowDir, pNewShadowDir, pOnFiler, pFilerHostname, pFilerVolumeName,
        pFilerUsername, pCreatedById, pModeMask) RETURNING cmtHostedSites.id;
END $$;

CREATE FUNCTION cmpHostedSiteModify(pId int4, pName varchar, pShadowDir varchar,
    pNewShadowDir varchar, pOnFiler int4, pFilerHostname varchar, pFilerVolumeName varchar,
    pFilerUsername varchar, pModeMask int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtHostedSites SET name = pName, shadowDir = pShadowDir, newShadowDir = pNewShadowDir,
        onFiler = pOnFiler, filerHostname = pFilerHostname, filerVolumeName = pFilerVolumeName,
        filerUsername = pFilerUsername, modeMask = pModeMask, lastModified = localtimestamp
     WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpHostedSiteDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtHostedSites SET isDeleted = 1, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpHostedSiteDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtServerHostedSites WHERE hostedSiteId = pId;
    DELETE FROM cmtHostedSiteFolders WHERE hostedSiteId = pId;
    DELETE FROM cmtHostedSiteStagingPaths WHERE hostedSiteId = pId;
    DELETE FROM cmtHostedSites WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpHostedSiteServerGetAll(pId int4) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtServerHostedSites sh ON sh.serverId = v.id
     WHERE sh.hostedSiteId = pId AND v.isDeleted = 0 ORDER BY v.id $$;

CREATE FUNCTION cmpHostedSiteGroupGetAll(pId int4) RETURNS SETOF cmvContentGroups LANGUAGE sql AS $$
    SELECT * FROM cmvContentGroups g WHERE g.hostedSiteId = pId AND g.isDeleted = 0 ORDER BY g.id $$;

CREATE FUNCTION cmpHostedSiteFolderGetAll(pId int4) RETURNS TABLE (groupId int4, name varchar)
LANGUAGE sql AS $$
    SELECT f.groupId, f.name FROM cmtHostedSiteFolders f WHERE f.hostedSiteId = pId
     ORDER BY f.groupId, f.name $$;

CREATE FUNCTION cmpHostedSiteFolderAdd(pId int4, pGroupId int4, pName varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtHostedSiteFolders VALUES (pId, pGroupId, pName);
    RETURN 0;
END $$;

CREATE FUNCTION cmpHostedSiteFolderRemoveAll(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtHostedSiteFolders WHERE hostedSiteId = pId;
    RETURN 0;
END $$;

CREATE FUNCTION cmpHostedSiteStagingPathGetAll(pId int4) RETURNS TABLE (path varchar)
LANGUAGE sql AS $$
    SELECT p.path FROM cmtHostedSiteStagingPaths p WHERE p.hostedSiteId = pId ORDER BY p.path $$;

CREATE FUNCTION cmpHostedSiteStagingPathAdd(pId int4, pPath varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtHostedSiteStagingPaths VALUES (pId, pPath);
    RETURN 0;
END $$;

CREATE FUNCTION cmpHostedSiteStagingPathRemoveAll(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtHostedSiteStagingPaths WHERE hostedSiteId = pId;
    RETURN 0;
END $$;

-- The number of live content groups that take content from the hosted site.
CREATE FUNCTION cmpHostedSiteIsUsedInCG(pId int4) RETURNS TABLE (used int4) LANGUAGE sql AS $$
    SELECT count(*)::int4 FROM cmtContentGroups g WHERE g.hostedSiteId = pId AND g.isDeleted = 0 $$;

-- ---------------------------------------------------------------------------------------------
-- Content groups and channels
-- ---------------------------------------------------------------------------------------------

-- getType 0 = available groups only, else all live groups; the type mask keeps the groups of
-- those types; a group leader, server or hosted site id keeps the groups that reach it. The
-- user id does not narrow the list (the rights are applied by the caller).
CREATE FUNCTION cmpGroupGet(pId int4, pTypeMask int4, pGroupLeaderId int4, pGetType int4,
    pServerId int4, pHostedSiteId int4, pUserId int4) RETURNS SETOF cmvContentGroups
LANGUAGE sql AS $$
    SELECT * FROM cmvContentGroups g
     WHERE (pId > 0 AND g.id = pId)
        OR (pId <= 0 AND g.isDeleted = 0
            AND (pGetType <> 0 OR g.isAvailable = 1)
            AND (pTypeMask = 0 OR (g.typeMask & pTypeMask) <> 0)
            AND (pHostedSiteId = 0 OR g.hostedSiteId = pHostedSiteId)
            AND (pServerId = 0 OR EXISTS (SELECT 1 FROM cmtGroupServers gs
                                           WHERE gs.groupId = g.id AND gs.serverId = pServerId))
            AND (pGroupLeaderId = 0 OR EXISTS (SELECT 1 FROM cmtGroupServers gs
                   JOIN cmtServers s ON s.id = gs.serverId JOIN cmtServers l ON l.netsegId = s.netsegId
                  WHERE gs.groupId = g.id AND l.id = pGroupLeaderId AND s.netsegId <> 0)))
     ORDER BY g.id $$;

CREATE FUNCTION cmpGroupGetByName(pName varchar) RETURNS TABLE (id int4) LANGUAGE sql AS $$
    SELECT g.id FROM cmtContentGroups g WHERE g.name = pName AND g.isDeleted = 0 $$;

-- -1 when a live group already has the name.
CREATE FUNCTION cmpGroupCreate(pName varchar, pTypeMask int4, pHostedSiteId int4, pParentId int4,
    pCreatedById int4, pIsAvailable int4, pUnused int4) RETURNS TABLE (id int4)
LANGUAGE plpgsql AS $$
BEGIN
    IF EXISTS (SELECT 1 FROM cmtContentGroups g WHERE g.name = pName AND g.isDeleted = 0) THEN
        RETURN QUERY SELECT -1;
        RETURN;
    END IF;
    RETURN QUERY INSERT INTO cmtContentGroups (name, typeMask, hostedSiteId, parentId,
        createdById, lastModifiedById, isAvailable)
    VALUES (pName, pTypeMask, pHostedSiteId, pParentId, pCreatedById, pCreatedById, pIsAvailable)
    RETURNING cmtContentGroups.id;
END $$;

CREATE FUNCTION cmpGroupModify(pId int4, pName varchar, pTypeMask int4, pHostedSiteId int4,
    pParentId int4, pLastModifiedById int4, pIsAvailable int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContentGroups SET name = pName, typeMask = pTypeMask, hostedSiteId = pHostedSiteId,
        parentId = pParentId, lastModifiedById = pLastModifiedById, isAvailable = pIsAvailable,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpGroupDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContentGroups SET isDeleted = 1, lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpGroupDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtGroupServers WHERE groupId = pId;
    DELETE FROM cmtContentGroups WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpGroupServerAdd(pId int4, pServerId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtGroupServers VALUES (pId, pServerId) ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

-- A server id of 0 removes every server of the group.
CREATE FUNCTION cmpGroupServerRemove(pId int4, pServerId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtGroupServers WHERE groupId = pId AND (pServerId = 0 OR serverId = pServerId);
    RETURN 0;
END $$;

CREATE FUNCTION cmpGroupServerGetAll(pId int4) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtGroupServers gs ON gs.serverId = v.id
     WHERE gs.groupId = pId AND v.isDeleted = 0 ORDER BY v.id $$;

-- The segments the group's servers are in, one row per server, grouped by segment.
CREATE VIEW cmvSegmentServers AS SELECT n.id AS nid, n.name AS nname, n.displayName,
    n.ipAddress AS nipAddress, n.timezone, n.created AS ncreated, n.lastModified AS nlastModified,
    n.isDeleted AS nisDeleted, v.*
    FROM cmtNetworkSegments n JOIN cmtServers s ON s.netsegId = n.id JOIN cmvServers v ON v.id = s.id
    WHERE s.isDeleted = 0;

CREATE FUNCTION cmpGroupNetsegGetAll(pId int4) RETURNS SETOF cmvSegmentServers LANGUAGE sql AS $$
    SELECT ns.* FROM cmvSegmentServers ns JOIN cmtGroupServers gs ON gs.serverId = ns.id
     WHERE gs.groupId = pId ORDER BY ns.nid, ns.id $$;

CREATE FUNCTION cmpGroupAvailableSet(pId int4, pIsAvailable int4, pById int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtContentGroups SET isAvailable = pIsAvailable, lastModifiedById = pById,
        lastModified = localtimestamp WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpContentGroupGetOwner(pId int4) RETURNS TABLE (createdById int4)
LANGUAGE sql AS $$
    SELECT g.createdById FROM cmtContentGroups g WHERE g.id = pId $$;

CREATE FUNCTION cmpChannelCreate(pName varchar, pNetsegId int4, pIsActive int4)
RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtChannels (name, networkSegmentId, isActive) VALUES (pName, pNetsegId, pIsActive)
    RETURNING id $$;

CREATE FUNCTION cmpChannelDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtChannelServers WHERE channelId = pId;
    DELETE FROM cmtChannels WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpChannelSetIsActive(pId int4, pIsActive int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtChannels SET isActive = pIsActive WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpChannelBackendServerAdd(pId int4, pServerId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    INSERT INTO cmtChannelServers (channelId, serverId) VALUES (pId, pServerId)
        ON CONFLICT DO NOTHING;
    RETURN 0;
END $$;

CREATE FUNCTION cmpChannelBackendServersGet(pId int4) RETURNS SETOF cmvServers LANGUAGE sql AS $$
    SELECT v.* FROM cmvServers v JOIN cmtChannelServers cs ON cs.serverId = v.id
     WHERE cs.channelId = pId ORDER BY cs.seq $$;

-- Filters: channel id, the group leader of the channel's segment, a backend server of it.
CREATE FUNCTION cmpChannelGet(pId int4, pGroupLeaderId int4, pBackendServerId int4)
RETURNS TABLE (id int4, name varchar, networkSegmentId int4, isActive int4, created timestamp)
LANGUAGE sql AS $$
    SELECT c.id, c.name, c.networkSegmentId, c.isActive, c.created FROM cmtChannels c
     WHERE (pId = 0 OR c.id = pId)
       AND (pGroupLeaderId = 0 OR EXISTS (SELECT 1 FROM cmtServers l WHERE l.id = pGroupLeaderId
                                          AND l.netsegId = c.networkSegmentId))
       AND (pBackendServerId = 0 OR EXISTS (SELECT 1 FROM cmtChannelServers cs
                                WHERE cs.channelId = c.id AND cs.serverId = pBackendServerId))
     ORDER BY c.id $$;

CREATE FUNCTION cmpChannelUpdateNetworkSegment(pId int4, pNetsegId int4) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtChannels SET networkSegmentId = pNetsegId WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

-- ---------------------------------------------------------------------------------------------
-- External caches and load balancers
-- ---------------------------------------------------------------------------------------------

-- pDeleted 0 = live ones, 1 = deleted ones; an id picks the one.
CREATE FUNCTION cmpExternalCacheGet(pId int4, pDeleted int4)
RETURNS TABLE (id int4, vendorName varchar, clearCommand varchar, updateCommand varchar,
    isDeleted int4) LANGUAGE sql AS $$
    SELECT e.id, e.vendorName, e.clearCommand, e.updateCommand, e.isDeleted FROM cmtExternalCaches e
     WHERE (pId > 0 AND e.id = pId) OR (pId <= 0 AND e.isDeleted = pDeleted) ORDER BY e.id $$;

CREATE FUNCTION cmpExternalCacheCreate(pVendorName varchar, pClear varchar, pUpdate varchar)
RETURNS TABLE (id int4) LANGUAGE sql AS $$
    INSERT INTO cmtExternalCaches (vendorName, clearCommand, updateCommand)
    VALUES (pVendorName, pClear, pUpdate) RETURNING id $$;

CREATE FUNCTION cmpExternalCacheModify(pId int4, pVendorName varchar, pClear varchar,
    pUpdate varchar) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtExternalCaches SET vendorName = pVendorName, clearCommand = pClear,
        updateCommand = pUpdate WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpExternalCacheDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtExternalCaches SET isDeleted = 1 WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpExternalCacheDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtNetsegDevices WHERE kind = 1 AND deviceId = pId;
    DELETE FROM cmtExternalCaches WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpLoadBalancerGet(pId int4, pDeleted int4)
RETURNS TABLE (id int4, vendorName varchar, isDeleted int4) LANGUAGE sql AS $$
    SELECT l.id, l.vendorName, l.isDeleted FROM cmtLoadBalancers l
     WHERE (pId > 0 AND l.id = pId) OR (pId <= 0 AND l.isDeleted = pDeleted) ORDER BY l.id $$;

CREATE FUNCTION cmpLoadBalancerCreate(pVendorName varchar) RETURNS TABLE (id int4)
LANGUAGE sql AS $$
    INSERT INTO cmtLoadBalancers (vendorName) VALUES (pVendorName) RETURNING id $$;

CREATE FUNCTION cmpLoadBalancerModify(pId int4, pVendorName varchar) RETURNS integer
LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtLoadBalancers SET vendorName = pVendorName WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpLoadBalancerDelete(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    UPDATE cmtLoadBalancers SET isDeleted = 1 WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;

CREATE FUNCTION cmpLoadBalancerDeletePerm(pId int4) RETURNS integer LANGUAGE plpgsql AS $$
BEGIN
    DELETE FROM cmtNetsegDevices WHERE kind = 2 AND deviceId = pId;
    DELETE FROM cmtLoadBalancers WHERE id = pId;
    RETURN CASE WHEN FOUND THEN 0 ELSE -1 END;
END $$;
