/*
 * Runs one DbServer for the whole class and drives its Api objects directly in this JVM, checking
 * each call's return code and then reading the rows back. The tests read these codes: a create
 * returns the new id, which is above zero, or a negative code when it refuses; a change returns 0;
 * a get of an unknown id returns null. The static db and its engine are shared by every test and
 * never reset, so each test makes objects under names of its own and checks lists with contains
 * where other tests' rows may also appear. startDbServer must write the settings and set PROP_FILE
 * before the DbServer is built.
 */
package com.soltevo.contentdirector.DbServer;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.*;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DbServer as its main starts it, on the database engine stand-in (stubs/dbengine/dbeng,
 * which loads the project's SQL), with the settings of the shipped cm.properties pointed at free
 * ports and a temporary folder: the jobs of servers, network segments, group leaders, hosted
 * sites, content groups, caches, balancers (network objects) and of jobs, assignments, checkpoints,
 * snapshots, policies and contacts (jobs) through its Api objects, with their error paths.
 * Surefire starts a JVM per test class, so the server's settings and security manager stay here.
 */
public class DbObjectsTest
{
    /**
     * A class rule, so the folder holding the engine's data and logs lasts for every test and is
     * removed only after the AfterClass method has run.
     */
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Shared by all tests; left null if startup fails before construction, which stopEngine
     * checks.
     */
    static DbServer db;
    /**
     * Kept so stopEngine can probe the engine's port until it stops answering.
     */
    static int dbPort;

    /**
     * Asks the system for a free port by binding to port 0.
     */
    static int freePort() throws Exception
    {
        // The probe socket is closed again on return, so the port is free for the server or engine
        // that is given it.
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    @BeforeClass public static void startDbServer() throws Exception
    {
        // The engine runs as the postgres user: it must reach the folder.
        tmp.getRoot().setExecutable(true, false);
        // The engine's data folder; db_location below is given relative to the working directory.
        File dbDir = tmp.newFolder("db");
        // Two lines, user then password: the same pair the settings carry in encoded form as
        // db_user and db_password.
        Files.write(new File(dbDir, "dbuser").toPath(), "objtest\nobjtest-pw\n".getBytes());
        // Kept in a local because the registry created below must use the port the settings name.
        int rmiPort = freePort();
        // The shipped settings with test values appended after them: free ports, the temporary
        // logs folder, this project's engine command and a database on its own free port.
        // EncodeUtils writes the user and password in the encoded form the settings hold.
        String settings = new String(Files.readAllBytes(Paths.get("src/main/resources/cm.properties")))
                + "\npath_logs=" + tmp.newFolder("logs") + "\ndefault_rmi_port=" + rmiPort
                + "\ndefault_servlet_port=" + freePort() + "\nlocal_command_port=" + freePort()
                + "\nremote_command_port=" + freePort() + "\nlog_connect_timeout=0"
                + "\ndb_command=stubs/dbengine/dbeng"
                + "\ndb_location=" + Paths.get("").toAbsolutePath().relativize(dbDir.toPath())
                + "\ndb_port=" + (dbPort = freePort()) + "\ndb_driver=org.postgresql.Driver"
                + "\ndb_url_prefix=jdbc:postgresql://\ndb_name=cmdata"
                + "\ndb_user=" + EncodeUtils.encode("objtest") + "\ndb_password=" + EncodeUtils.encode("objtest-pw")
                + "\nlicense_key=CDEVALUATIONLICENSE\n";
        // The settings file lives in the class folder, so it is deleted along with it.
        File props = tmp.newFile("cm.properties");
        Files.write(props.toPath(), settings.getBytes());
        // Set before the DbServer is built, so it reads this file and not the shipped one.
        System.setProperty("PROP_FILE", props.getPath());
        // No DbLogger runs here: log locally instead of waiting for one.
        LogFactory.instance(0);
        // The registry runs in this JVM on the settings' RMI port and is created before the
        // DbServer is built.
        LocateRegistry.createRegistry(rmiPort);
        db = new DbServer(new String[0]);
        db.init();
    }

    /** Stops the engine the DbServer started, before its folder goes. */
    @AfterClass public static void stopEngine() throws Exception
    {
        // Nothing to stop if startup failed before the DbServer existed.
        if (db == null) return;
        db.killDbProcess();
        // Polls every 500 ms, at most 60 times (about 30 seconds): each successful connect means
        // the engine still listens, and the first refused connect returns at once.
        for (int i = 0; i < 60; i++) {
            try (Socket s = new Socket("127.0.0.1", dbPort)) { Thread.sleep(500); }
            catch (IOException stopped) { return; }
        }
    }

    /** A quoted engine command (its path may hold spaces) runs as the program itself. */
    @Test public void aQuotedEngineCommandIsRunWhole() throws Exception
    {
        // getCmdArray keeps a quoted path as one element, spaces included, and splits what follows
        // the closing quote into further arguments, as the second case shows with -x.
        assertArrayEquals(new String[] { "/opt/db engine/dbeng" }, db.getCmdArray("\"/opt/db engine/dbeng\""));
        assertArrayEquals(new String[] { "/opt/db engine/dbeng", "-x" }, db.getCmdArray("\"/opt/db engine/dbeng\" -x"));
    }

    /**
     * Collects getId of each element by reflection, so it serves any of the front-end classes held
     * in a Vector. A missing or failing getId is rethrown as an AssertionError so the test fails
     * with that cause.
     */
    static List<Integer> ids(Vector v)
    {
        List<Integer> out = new ArrayList<>();
        for (Object o : v) {
            try { out.add((Integer) o.getClass().getMethod("getId").invoke(o)); }
            catch (Exception e) { throw new AssertionError(e); }
        }
        return out;
    }

    /**
     * Builds an unsaved Server on port 5000 over tcp, whose transfer address is its own IP.
     * clientId is the value ServerApi.create checks for duplicates, and mode is its mode mask:
     * these tests use 2 for servers and 16 for a cache.
     */
    static Server server(String host, String ip, String clientId, int mode)
    {
        Server s = new Server();
        s.setHostname(host);
        s.setIpAddress(ip);
        s.setPort(5000);
        s.setProtocol("tcp");
        s.setXferIpAddress(ip);
        s.setClientId(clientId);
        s.setModeMask(mode);
        return s;
    }

    /**
     * Returns what NetworkSegmentApi.create returns: the new id, or -1 when a segment of that name
     * exists (shown below with east).
     */
    static int segment(String name) throws Exception
    {
        NetworkSegment n = new NetworkSegment();
        n.setName(name);
        n.setDisplayName(name);
        n.setIpAddress("10.0.0.0");
        n.setTimezone("UTC");
        return db.networkSegmentApi().create(n);
    }

    /**
     * Returns the new site id, or -1 when a site of the name exists; the shadow folder is derived
     * from the name.
     */
    static int hostedSite(String name) throws Exception
    {
        HostedSite h = new HostedSite();
        h.setName(name);
        h.setShadowDir("/shadow/" + name);
        h.setCreatedById(5);
        return db.hostedSiteApi().create(h);
    }

    /**
     * Not saved here: callers pass it to ContentGroupApi.create, which returns -1 for a second
     * group of the same name in the site.
     */
    static ContentGroup group(String name, int siteId)
    {
        ContentGroup g = new ContentGroup();
        g.setName(name);
        g.setTypeMask(8);
        g.setHostedSiteId(siteId);
        g.setCreatedById(5);
        g.setIsAvailable(true);
        return g;
    }

    /** An hourly publish job of the hosted site, first due at the given time. */
    static Job job(String name, int siteId, int policyId, Date nextStart)
    {
        // Also not saved: callers create it, and creating it also schedules its first Assignment
        // at nextStart, which historyGet then lists.
        Job j = new Job();
        j.setName(name);
        j.setHostedSiteId(siteId);
        j.setPolicyId(policyId);
        j.setJobTypeId(100);
        j.setFrequencyId(202);
        j.setFrequencyInterval(1);
        j.setStatusId(292);
        j.setPriorityId(270);
        j.setCreatedById(5);
        j.setNextStart(nextStart);
        j.setStartDate(new Date(0));
        j.setEndDate(new Date(4102444800000L));
        j.setWorkspace("/ws");
        return j;
    }

    // ------------------------------------------------------------------------ network objects

    @Test public void serversAndCachesAreRegisteredReadChangedListedAndDeleted() throws Exception
    {
        ServerApi servers = db.serverApi();
        NetworkSegmentApi segments = db.networkSegmentApi();
        int seg = segment("seg-servers");
        // The first server with this client id gets a positive id; a second one with the same
        // client id is refused with -2, whatever its hostname and address.
        int agent = servers.create(server("agent1", "10.1.0.5", "mac-agent1", 2));
        assertTrue(agent > 0);
        assertEquals("a second server with the client id", -2,
                servers.create(server("agent1b", "10.1.0.6", "mac-agent1", 2)));

        Server read = servers.get(agent);
        assertEquals("agent1", read.getHostname());
        assertEquals(5000, read.getPort());
        assertFalse(read.getIsDeleted());
        // Both the changed address and the HTTPS flag are read back through a fresh get, so the
        // modify is shown to reach the store.
        read.setIpAddress("10.1.0.9");
        read.setCacheUseHttps(true);
        assertEquals(0, servers.modify(read));
        assertEquals("10.1.0.9", servers.get(agent).getIpAddress());
        assertTrue(servers.get(agent).getCacheUseHttps());

        // The cache is made through createCache with the segment, and it also appears in that
        // segment's list after the agent, in the order asserted below.
        assertEquals(0, segments.serverAdd(seg, agent));
        Server cache = server("cache1", "10.1.0.7", "mac-cache1", 16);
        cache.setCacheProxyId(agent);
        int cacheId = servers.createCache(cache, seg);
        assertTrue(cacheId > 0);
        assertEquals(List.of(cacheId), ids(servers.getCachesForProxy(agent)));
        assertEquals(List.of(agent, cacheId), ids(segments.serverGetAll(seg)));

        // delete only marks the server deleted: it leaves the segment's list but get still returns
        // it with getIsDeleted true. deletePerm removes the row, after which get returns null.
        assertEquals(0, servers.delete(agent));
        assertEquals(List.of(cacheId), ids(segments.serverGetAll(seg)));
        assertTrue(servers.get(agent).getIsDeleted());
        assertEquals(0, servers.deletePerm(agent));
        assertNull(servers.get(agent));
    }

    @Test public void segmentsHoldServersAndTheirGroupLeader() throws Exception
    {
        ServerApi servers = db.serverApi();
        NetworkSegmentApi segments = db.networkSegmentApi();
        int east = segment("east");
        int west = segment("west");
        // A duplicate name is refused with -1, the same as for hosted sites and content groups.
        assertEquals("a second segment with the name", -1, segment("east"));
        int s1 = servers.create(server("gl-1", "10.2.0.1", "gl-1", 2));
        int s2 = servers.create(server("gl-2", "10.2.0.2", "gl-2", 2));
        segments.serverAdd(east, s1);
        segments.serverAdd(east, s2);

        // Adding s2 to west moves it there: east's list afterwards holds only s1, so a server is
        // in one segment at a time.
        assertEquals(0, segments.serverAdd(west, s2));
        assertEquals(List.of(s1), ids(segments.serverGetAll(east)));
        assertEquals(List.of(s2), ids(segments.serverGetAll(west)));
        assertEquals("west", servers.getNetworkSegment(s2).getName());
        // Moved back to east, so that getGroupLeader(s2) below answers with east's leader.
        segments.serverAdd(east, s2);

        assertNull("no leader yet", segments.groupLeaderGet(east));
        // updateGroupLeader takes the segment, the current leader (0 when there is none) and the
        // new one. After the swap on the next lines, getAllGroupLeaders lists s2 and no longer s1.
        assertEquals(0, segments.updateGroupLeader(east, 0, s1));
        assertEquals(s1, segments.groupLeaderGet(east).getId());
        assertEquals(s1, servers.getGroupLeader(s2).getId());
        assertEquals(0, segments.updateGroupLeader(east, s1, s2));
        assertEquals(s2, segments.groupLeaderGet(east).getId());
        assertTrue(ids(segments.getAllGroupLeaders()).contains(s2));
        assertFalse(ids(segments.getAllGroupLeaders()).contains(s1));
        // s1 is in east, so it cannot lead west, and the call returns -1.
        assertEquals("a server of another segment", -1, segments.updateGroupLeader(west, 0, s1));

        assertEquals(0, segments.displayNameSet(west, "West coast"));
        assertEquals("West coast", segments.get(west).getDisplayName());
        assertEquals(west, segments.find(west));
        // A deleted segment drops out of getAll, but getIdByNameAndUndelete finds it by name,
        // returns its old id and brings it back into the list.
        assertEquals(0, segments.delete(west));
        assertFalse(ids(segments.getAll()).contains(west));
        assertEquals(west, segments.getIdByNameAndUndelete("west"));
        assertTrue(ids(segments.getAll()).contains(west));
    }

    /** SNFDistributor's loop: the group leaders of an assignment's segments pass the content on. */
    @Test public void groupLeadersAreHandedTheContentInTurn() throws Exception
    {
        ServerApi servers = db.serverApi();
        // Two segments, each with a single server that is also its group leader; both servers join
        // one content group, and the job's run targets that group.
        int[] leaders = new int[2];
        Vector members = new Vector();
        for (int i = 0; i < 2; i++) {
            int seg = segment("snf-" + i);
            leaders[i] = servers.create(server("snf-gl" + i, "10.6." + i + ".1", "snf-gl" + i, 2));
            db.networkSegmentApi().serverAdd(seg, leaders[i]);
            db.networkSegmentApi().updateGroupLeader(seg, 0, leaders[i]);
            members.add(servers.get(leaders[i]));
        }
        int site = hostedSite("snfsite");
        int gid = db.contentGroupApi().create(group("snfgroup", site));
        db.contentGroupApi().serverAdd(gid, members);
        Job j = job("snfjob", site, 1, new Date(4070908800000L));
        Vector dests = new Vector();
        dests.add(db.contentGroupApi().get(gid));
        j.setDestContentGroups(dests);
        int jid = db.jobApi().create(j);
        // The job's first scheduled run is the first element of its history; its id drives the
        // delivery calls.
        int asg = ((Assignment) db.jobApi().historyGet(jid, 10).elementAt(0)).getId();

        assertEquals(0, servers.setMaxNumGls(1));
        assertEquals(0, servers.initiateContentDelivery(asg));
        for (int i = 0; i < 2; i++) {
            Status st = servers.getGLListToSend(asg);
            // Return code 1 means leaders are still waiting for the content; 0 (checked after the
            // loop) means every leader has reported receipt.
            assertEquals("more to go", 1, st.getReturnCode());
            Vector list = (Vector) st.getObject();
            assertEquals(1, list.size());
            Snf snf = (Snf) list.elementAt(0);
            assertEquals("10.6." + i + ".1", snf.getReceiverIpAddress());
            assertEquals(i == 0 ? "" : "10.6.0.1", snf.getSenderIpAddress());
            // A leader already handed out is not handed out again before it reports receipt, so a
            // repeated call returns an empty list.
            assertTrue("handed out once", ((Vector) servers.getGLListToSend(asg).getObject()).isEmpty());
            // Receipt is reported by the receiver's address and port, the pair the Snf carries.
            assertEquals(0, servers.contentReceiveNotify(asg, snf.getReceiverIpAddress(), snf.getReceiverPort()));
        }
        Status done = servers.getGLListToSend(asg);
        assertEquals("every group leader has it", 0, done.getReturnCode());
        assertTrue(((Vector) done.getObject()).isEmpty());
        assertEquals(0, servers.completeContentDelivery(asg));
    }

    @Test public void hostedSitesAndContentGroupsWithChannelsAndServers() throws Exception
    {
        ContentGroupApi groups = db.contentGroupApi();
        HostedSiteApi sites = db.hostedSiteApi();
        int seg = segment("seg-groups");
        int bes = db.serverApi().create(server("bes-cg", "10.4.0.2", "bes-cg", 2));
        db.networkSegmentApi().serverAdd(seg, bes);
        // The server is made its segment's leader so that the channel built below can report a
        // group leader.
        db.networkSegmentApi().updateGroupLeader(seg, 0, bes);

        int site = hostedSite("www");
        assertTrue(site > 0);
        assertEquals("a second site with the name", -1, hostedSite("www"));
        assertEquals("/shadow/www", sites.get(site).getShadowDir());

        int gid = groups.create(group("web farm", site));
        assertTrue(gid > 0);
        assertEquals("a second group with the name", -1, groups.create(group("web farm", site)));
        Vector members = new Vector();
        members.add(db.serverApi().get(bes));
        assertEquals(0, groups.serverAdd(gid, members));
        assertEquals(List.of(bes), ids(groups.serverGetAll(gid)));
        // Adding the server to the group also links the group to the server's segment, which
        // networkSegmentGetAll then lists.
        assertEquals(List.of(seg), ids(groups.networkSegmentGetAll(gid)));

        Channel ch = new Channel();
        ch.setName("channel");
        ch.setNetworkSegmentId(seg);
        ch.setIsActive(true);
        int chId = groups.channelCreate(ch);
        assertEquals(0, groups.channelServersAdd(chId, members));
        // The channel read back carries its backend servers and the leader of its segment, which
        // is the server made leader above.
        Channel readCh = groups.channelGet(chId);
        assertEquals(List.of(bes), ids(readCh.getBackendServers()));
        assertEquals(bes, readCh.getGroupLeader().getId());

        ContentGroup read = groups.get(gid);
        assertTrue(read.getIsAvailable());
        assertEquals(List.of(bes), ids(read.getServers()));
        read.setName("web farm 2");
        assertEquals(0, groups.modify(read));
        assertEquals("web farm 2", groups.get(gid).getName());
        HostedSite hs = sites.get(site);
        hs.setShadowDir("/shadow/www2");
        assertEquals(0, sites.modify(hs));
        assertEquals("/shadow/www2", sites.get(site).getShadowDir());
        assertEquals(0, sites.containerAdd(site, "docs"));
        assertEquals(1, sites.containersGetAll(site).size());
        assertEquals("docs", ((AcctContainer) sites.containersGetAll(site).elementAt(0)).getName());

        // The site counts as used while any content group refers to it; deleting the group clears
        // that, and the site can then be deleted.
        assertTrue("the site is in use", sites.isUsedInContentGroup(site));
        assertEquals(0, groups.delete(gid));
        assertFalse(sites.isUsedInContentGroup(site));
        assertEquals(0, sites.delete(site));
        assertFalse(ids(sites.getAll()).contains(site));
        assertEquals(0, groups.channelDelete(chId));
    }

    /** Replacing a segment's servers with a list holding a server gone since leaves the servers it had. */
    @Test public void aFailedServerReplaceKeepsTheSegmentsServers() throws Exception
    {
        NetworkSegmentApi segments = db.networkSegmentApi();
        int seg = segment("seg-replace");
        int kept = db.serverApi().create(server("rep-1", "10.9.0.1", "rep-1", 2));
        segments.serverAdd(seg, kept);
        int goneId = db.serverApi().create(server("rep-2", "10.9.0.2", "rep-2", 2));
        // The Server object is read before deletePerm, so the list below holds a server whose row
        // is gone.
        Server gone = db.serverApi().get(goneId);
        db.serverApi().deletePerm(goneId);
        // The replace as a whole is refused with -1, and the segment keeps the server it had. A
        // list of servers that all exist replaces the set, as the lines after show.
        assertEquals(-1, segments.serverReplace(seg, new Vector(List.of(db.serverApi().get(kept), gone))));
        assertEquals(List.of(kept), ids(segments.serverGetAll(seg)));
        int other = db.serverApi().create(server("rep-3", "10.9.0.3", "rep-3", 2));
        assertEquals(0, segments.serverReplace(seg, new Vector(List.of(db.serverApi().get(other)))));
        assertEquals(List.of(other), ids(segments.serverGetAll(seg)));
    }

    @Test public void externalCachesAndLoadBalancersAreCreatedListedAndDeleted() throws Exception
    {
        ExternalCache e = new ExternalCache();
        e.setVendorName("squid");
        e.setClearCommand("purge");
        e.setUpdateCommand("refresh");
        int eid = db.externalCacheApi().create(e);
        LoadBalancer l = new LoadBalancer();
        l.setVendorName("balancer inc");
        int lid = db.loadBalancerApi().create(l);
        assertTrue(ids(db.externalCacheApi().getAll()).contains(eid));
        assertTrue(ids(db.loadBalancerApi().getAll()).contains(lid));

        int seg = segment("seg-devices");
        NetsegCache nc = new NetsegCache();
        nc.setName("c1");
        nc.setHostname("cache.example");
        nc.setIpAddress("10.5.0.3");
        nc.setExternalCacheId(eid);
        nc.setNetworkSegmentId(seg);
        nc.setSequenceNo(1);
        // A segment cache links a segment to an external cache type; read back it carries the
        // vendor name of that type, squid here.
        int ncId = db.networkSegmentApi().netsegCacheAdd(nc);
        NetsegCache readNc = (NetsegCache) db.networkSegmentApi().netsegCacheGetAll(seg).elementAt(0);
        assertEquals(ncId, readNc.getId());
        assertEquals("squid", readNc.getVendorName());
        assertEquals(0, db.networkSegmentApi().netsegCacheRemove(ncId));
        assertTrue(db.networkSegmentApi().netsegCacheGetAll(seg).isEmpty());

        assertEquals(0, db.externalCacheApi().delete(eid));
        assertEquals(0, db.loadBalancerApi().delete(lid));
        assertFalse(ids(db.externalCacheApi().getAll()).contains(eid));
        assertFalse(ids(db.loadBalancerApi().getAll()).contains(lid));
    }

    // ------------------------------------------------------------------------ jobs

    @Test public void jobsAreCreatedReadModifiedSuspendedResumedAndDeleted() throws Exception
    {
        JobApi jobs = db.jobApi();
        int site = hostedSite("jobsite");
        int gid = db.contentGroupApi().create(group("jobgroup", site));
        Job j = job("nightly", site, 1, new Date(4070908800000L));
        Vector dests = new Vector();
        dests.add(db.contentGroupApi().get(gid));
        j.setDestContentGroups(dests);
        int jid = jobs.create(j);
        assertTrue(jid > 0);
        // 424242 names no policy, so create refuses the job with -1; as a job id it is unknown, so
        // get returns null.
        assertEquals("a job whose policy is missing", -1, jobs.create(job("orphan", site, 424242, new Date())));
        assertNull("an unknown job", jobs.get(424242));

        Job read = jobs.get(jid);
        assertEquals("nightly", read.getName());
        // Policy 1 is the one read back as Default, the same id PolicyApi.getDefault returns in
        // the policy test.
        assertEquals("Default", read.getPolicy().getName());
        assertEquals(List.of(gid), ids(read.getDestContentGroups()));
        assertTrue(ids(jobs.getAllForGui(5)).contains(jid));
        Vector history = jobs.historyGet(jid, 10);
        // One history entry exists before any run: the assignment scheduled at the job's next
        // start.
        assertEquals("the next run is scheduled", 1, history.size());
        assertEquals(new Date(4070908800000L), ((Assignment) history.elementAt(0)).getSchedStartTime());

        read.setDescription("changed");
        assertEquals(0, jobs.modify(read));
        assertEquals("changed", jobs.get(jid).getDescription());
        // Suspend and resume take the job and an account id. The status read back moves from the
        // job's 292 to 295 and back to 292.
        assertEquals(0, jobs.suspend(jid, 5));
        assertEquals(295, jobs.get(jid).getStatusId());
        assertEquals(0, jobs.resume(jid, 5));
        assertEquals(292, jobs.get(jid).getStatusId());

        Job scheduled = job("scheduled", site, 1, new Date(4070908800000L));
        scheduled.setSources(new Vector(List.of(new DestMap("/src/a", "", "/dst/a"))));
        // createAndSchedule stores the job's sources as well; the source location read back shows
        // they were written.
        int sid = jobs.createAndSchedule(scheduled);
        assertTrue(sid > 0);
        assertEquals("created without a transaction, with its sources", "/src/a",
                     ((DestMap) jobs.get(sid).getSources().elementAt(0)).getSourceLoc());

        // A job pointing at the group marks it as used; deleting the job clears the mark.
        assertTrue("the group is in use", jobs.isContentGroupUsedInJobs(gid));
        assertEquals(0, jobs.delete(jid));
        assertFalse(ids(jobs.getAll()).contains(jid));
        assertFalse(jobs.isContentGroupUsedInJobs(gid));
    }

    /** A job's server destinations are written by create and kept by modify, beside its groups. */
    @Test public void aJobsServerDestinationsAreKeptByCreateAndModify() throws Exception
    {
        JobApi jobs = db.jobApi();
        int site = hostedSite("destsite");
        int gid = db.contentGroupApi().create(group("destgroup", site));
        int bes = db.serverApi().create(server("bes-dest", "10.8.0.2", "bes-dest", 2));
        Job j = job("destjob", site, 1, new Date(4070908800000L));
        j.setDestContentGroups(new Vector(List.of(db.contentGroupApi().get(gid))));
        j.setDestServers(new Vector(List.of(db.serverApi().get(bes))));
        int jid = jobs.create(j);
        // Both checks after modify read a fresh copy, showing that a changed description rewrites
        // neither the group nor the server destinations.
        assertEquals(List.of(bes), ids(jobs.get(jid).getDestServers()));
        Job read = jobs.get(jid);
        read.setDescription("changed");
        assertEquals(0, jobs.modify(read));
        assertEquals(List.of(gid), ids(jobs.get(jid).getDestContentGroups()));
        assertEquals(List.of(bes), ids(jobs.get(jid).getDestServers()));
    }

    @Test public void replicateSynchronizeNodeConfigAndCrawlerJobsAreCreatedAndRead() throws Exception
    {
        JobApi jobs = db.jobApi();
        int site = hostedSite("specialsite");
        int gid = db.contentGroupApi().create(group("specialgroup", site));
        int bes = db.serverApi().create(server("bes-sp", "10.7.0.2", "bes-sp", 2));
        // An ordinary publish job whose scheduled run, looked up below, is used by the synchronize
        // and crawler steps.
        int publish = jobs.create(job("publish", site, 1, new Date(4070908800000L)));

        Replicate rep = new Replicate();
        rep.setContentGroupId(gid);
        rep.setHostedSiteId(site);
        rep.setCreatedById(5);
        Vector newServers = new Vector();
        newServers.add(db.serverApi().get(bes));
        rep.setNewServers(newServers);
        Vector repJobs = new Vector();
        repJobs.add(jobs.get(publish));
        rep.setJobs(repJobs);
        // A replicate record ties the group and site to the servers to add and the jobs to run for
        // them; each is read back by id.
        int repId = jobs.replicate(rep);
        assertTrue(repId > 0);
        Replicate readRep = jobs.replicateGet(repId);
        assertEquals(gid, readRep.getContentGroupId());
        assertEquals(List.of(bes), ids(readRep.getNewServers()));
        assertEquals(List.of(publish), ids(readRep.getJobs()));

        SynchJob synch = new SynchJob();
        synch.setDestBesIpAddress("10.7.0.2");
        synch.setHostedSiteId(site);
        synch.setCreatedById(5);
        // With no assignment yet on the server at that address, synchronizeCreate has nothing to
        // do and returns 0 and no id.
        assertEquals("nothing to synchronize", 0, jobs.synchronizeCreate(synch));
        int asg = ((Assignment) jobs.historyGet(publish, 10).elementAt(0)).getId();
        // Links the publish run to the server with the 320 status, the one assignments.start
        // writes below, after which a synchronize job is created and records that run as its last
        // assignment.
        db.serverApi().assignmentAdd(bes, asg, 320, 0);
        int synchId = jobs.synchronizeCreate(synch);
        assertTrue(synchId > 0);
        SynchJob readSynch = jobs.synchJobGet(synchId);
        assertEquals(bes, readSynch.getBesServerId());
        assertEquals(asg, readSynch.getLastAssignmentId());

        NodeConfigJob nc = new NodeConfigJob();
        nc.setJobTypeId(123);
        nc.setServerId(bes);
        nc.setKernelFilename("kernel.img");
        nc.setKernelSoftware("");
        nc.setSoftwareFilename("");
        nc.setJarFilename("");
        nc.setCreatedById(5);
        nc.setServers(newServers);
        // The kernel name and server list are read back; the other file names are left empty.
        int ncId = jobs.nodeConfigCreate(nc);
        assertTrue(ncId > 0);
        NodeConfigJob readNc = jobs.nodeConfigJobGet(ncId);
        assertEquals("kernel.img", readNc.getKernelFilename());
        assertEquals(List.of(bes), ids(readNc.getServers()));

        Wcrawler w = new Wcrawler();
        w.setPublishJobId(publish);
        w.setHostedSiteURL("http://www.example/");
        w.setCrawlDepth(3);
        int wId = jobs.wcrawlerCreateJob(w);
        assertTrue(wId > 0);
        assertEquals(3, jobs.wcrawlerGet(wId).getCrawlDepth());
        // Creating a crawler for the publish job marks that job's pending run as needing a crawl
        // first.
        assertTrue("the publish run crawls first", db.assignmentApi().doesRequireCrawl(asg));
    }

    @Test public void aDueJobsAssignmentRunsCompletesAndShowsInTheHistory() throws Exception
    {
        AssignmentApi assignments = db.assignmentApi();
        int site = hostedSite("duesite");
        // The job's next start is one hour (3600000 ms) in the past, so its first run is already
        // due and getAllReady lists it.
        int jid = db.jobApi().create(job("due", site, 1, new Date(System.currentTimeMillis() - 3600000L)));
        Assignment due = null;
        for (Object o : assignments.getAllReady())
            if (((Assignment) o).getJobId() == jid) due = (Assignment) o;
        assertNotNull("the Scheduler's query returns the due run", due);

        // A suspended job's due run drops out of the ready list; resuming puts it back.
        db.jobApi().suspend(jid, 5);
        assertFalse("suspended", ids(assignments.getAllReady()).contains(due.getId()));
        db.jobApi().resume(jid, 5);
        assertTrue(ids(assignments.getAllReady()).contains(due.getId()));

        // start sets the run's status to 320, and it then counts among the runs not completed.
        assertEquals(0, assignments.start(due.getId()));
        assertEquals(320, assignments.get(due.getId()).getStatusId());
        assertEquals("the task engine's health mark", 0, assignments.stateUpdate(due.getId(), 2, 6));
        assertTrue("running", ids(assignments.getAllNotCompleted()).contains(due.getId()));
        assertEquals(0, assignments.progressUpdate(due.getId(), 50));
        assertEquals(0, assignments.setErrorString(due.getId(), "disk full on bes-1", 6));
        // Task.java's form: the bytes sent, then the seconds to the group leaders and on to the nodes
        assertEquals(0, assignments.complete(due.getId(), 291, 0, 1, 6, 5000000000L, 12, 34, true, ""));
        Assignment done = assignments.get(due.getId());
        assertEquals(291, done.getStatusId());
        assertEquals("disk full on bes-1", done.getErrorString());
        assertEquals("5000000000", done.getSize());
        assertEquals(12, done.getTimeCm2Gls());
        assertEquals(34, done.getTimeGls2Bes());

        Vector history = db.jobApi().historyGet(jid, 10);
        // Completing the run schedules the next one. The history lists the newest first, so
        // element 0 is the future run and element 1 the one just completed.
        assertEquals("the run and the next hourly one", 2, history.size());
        assertEquals(due.getId(), ((Assignment) history.elementAt(1)).getId());
        assertTrue(((Assignment) history.elementAt(0)).getSchedStartTime().after(new Date()));
        assertFalse(ids(assignments.getAllReady()).contains(due.getId()));
        assertFalse(ids(assignments.getAllNotCompleted()).contains(due.getId()));
    }

    /** The Scheduler's status set without a code (pending execution) writes status code 0. */
    @Test public void aStatusSetWithoutACodeWritesCodeZero() throws Exception
    {
        int jid = db.jobApi().create(job("pendjob", hostedSite("pendsite"), 1, new Date(4070908800000L)));
        Assignment a = (Assignment) db.jobApi().historyGet(jid, 10).elementAt(0);
        // The return value 1 is the number of assignments set, one here.
        assertEquals(1, db.assignmentApi().setPendingExecution(new Vector(List.of(a))));
        Assignment read = db.assignmentApi().get(a.getId());
        // The status becomes 322 while the status code read back is 0.
        assertEquals(322, read.getStatusId());
        assertEquals(0, read.getStatusCode());
    }

    @Test public void checkpointsAndSnapshotsAreCreatedListedAndDeleted() throws Exception
    {
        int site = hostedSite("cpsite");
        int jid = db.jobApi().create(job("cpjob", site, 1, new Date(4070908800000L)));
        Checkpoint c = new Checkpoint();
        c.setName("before");
        c.setFilename("cp.tar");
        c.setHostedSiteId(site);
        c.setJobId(jid);
        c.setCreatedById(5);
        // Checkpoints are listed per hosted site, so after the delete that site's list is empty.
        int cid = db.checkpointApi().create(c);
        assertEquals(List.of(cid), ids(db.checkpointApi().getAll(site)));
        assertEquals(0, db.checkpointApi().delete(cid));
        assertTrue(db.checkpointApi().getAll(site).isEmpty());

        int asg = ((Assignment) db.jobApi().historyGet(jid, 10).elementAt(0)).getId();
        Snapshot s = new Snapshot();
        s.setHostedSiteId(site);
        s.setJobId(jid);
        s.setAssignmentId(asg);
        s.setPathname("/snap/1");
        // A snapshot is tied to a job and to one of its runs, and snapshotDelete takes the run's
        // id, not the snapshot's.
        int sid = db.jobApi().snapshotCreate(s);
        assertEquals(List.of(sid), ids(db.jobApi().snapshotGetAllForJob(5, jid)));
        assertEquals(0, db.jobApi().snapshotDelete(asg));
        assertTrue(db.jobApi().snapshotGetAllForJob(5, jid).isEmpty());
    }

    @Test public void policiesWithContactsAndFileTypesAndContacts() throws Exception
    {
        PolicyApi policies = db.policyApi();
        // Policy 1 is the default and exists before any test creates a policy.
        assertEquals(1, policies.getDefault().getId());
        Contact c = new Contact();
        c.setContactTypeId(150);
        c.setAddress("ops@example.org");
        c.setName("Ops");
        c.setCreatedById(5);
        int cid = db.contactApi().create(c);
        assertTrue(ids(db.contactApi().getAll()).contains(cid));
        CompressionType type = new CompressionType();
        type.setFileExtension("log");
        type.setDescription("log files");
        int tid = db.compressionTypeApi().create(type);

        Policy p = new Policy();
        p.setName("fast");
        p.setQuorum(100);
        p.setCreatedById(5);
        PolicyContact pc = new PolicyContact();
        // A policy contact carries the id of the contact it refers to, with its sequence number
        // and notify mask.
        pc.setId(cid);
        pc.setSequenceNo(1);
        pc.setNotifyMask(7);
        Vector contacts = new Vector();
        contacts.add(pc);
        p.setContacts(contacts);
        Vector types = new Vector();
        types.add(db.compressionTypeApi().get(tid));
        p.setCompressionTypes(types);
        int pid = policies.create(p);
        assertTrue(pid > 0);
        Policy read = policies.get(pid);
        assertEquals("fast", read.getName());
        assertEquals(List.of(cid), ids(read.getContacts()));
        assertEquals(List.of(tid), ids(read.getCompressionTypes()));
        read.setQuorum(50);
        policies.modify(read);
        assertEquals(50, policies.get(pid).getQuorum());

        int jid = db.jobApi().create(job("poljob", hostedSite("polsite"), pid, new Date(4070908800000L)));
        // While a job refers to the policy, delete refuses it with -1.
        assertEquals("the policy is in use", -1, policies.delete(pid));
        db.jobApi().delete(jid);
        // the job's delete job (type 108) does not keep its policy in use
        Job remove = job("poljob", hostedSite("polsite2"), pid, new Date(4070908800000L));
        remove.setJobTypeId(108);
        db.jobApi().create(remove);
        // The only job still naming the policy is of type 108, so the delete goes through and the
        // policy leaves the list.
        assertEquals(0, policies.delete(pid));
        assertFalse(ids(policies.getAll()).contains(pid));
        assertEquals(0, db.contactApi().delete(cid));
        assertFalse(ids(db.contactApi().getAll()).contains(cid));
    }

    /** A right on a policy is held by its owner and by the members of a group given that right. */
    @Test public void aPolicyRightIsHeldByItsOwnerAndByTheGroupsGivenIt() throws Exception
    {
        // The new account is copied from account 5, then renamed and marked as not a system
        // account; create returns an object carrying its id.
        Account user = new Account(db.accountApi().get(5));
        user.setUsername("polreader");
        user.setIsSystem(false);
        int userId = db.accountApi().create(user).getAccountId();
        AcctGroup readers = new AcctGroup();
        readers.setDescription("policy readers");
        int groupId = db.acctGroupApi().create(readers).getId();
        Vector members = new Vector();
        members.add(db.accountApi().get(userId));
        // accountSetAll makes the given accounts the group's members.
        assertEquals(0, db.acctGroupApi().accountSetAll(groupId, members));

        Policy p = new Policy();
        p.setName("readable");
        p.setCreatedById(5);
        // The right names the group and grants read only, so the mask checks below give the member
        // read (1) and not write (2).
        AccessRights read = new AccessRights();
        read.setGroupId(groupId);
        read.setReadable(true);
        Vector rights = new Vector();
        rights.add(read);
        p.setAccessRights(rights);
        int pid = db.policyApi().create(p);
        assertTrue(pid > 0);

        // Account 5 created the policy and holds the right as its owner, without any group.
        assertTrue("the owner", db.policyApi().hasPermissions(pid, 5, 1));
        assertTrue("a member of the group holding read", db.policyApi().hasPermissions(pid, userId, 1));
        assertFalse("write is not given to the group", db.policyApi().hasPermissions(pid, userId, 2));
        // Account 6 is in no group given a right on this policy, so it holds none.
        assertFalse("an account in no such group", db.policyApi().hasPermissions(pid, 6, 1));
    }

    /** The policy test driver reads a policy's cache-ignore types, not its compression types. */
    @Test public void theTestDriverReadsAPolicysCacheIgnoreTypes() throws Exception
    {
        CompressionType type = new CompressionType();
        type.setFileExtension("tmp");
        type.setDescription("temporary files");
        int tid = db.compressionTypeApi().create(type);
        // The new type is added to policy 1's cache-ignore types; the finally block removes them
        // all again, since the database is shared by every test.
        assertEquals(0, db.policyApi().cacheIgnoreAdd(1, db.compressionTypeApi().get(tid)));
        try {
            // the driver's own connection is to its Sybase host: its calls go to this server's
            // engine, once the driver's constructor (which calls the engine in a loop) has returned
            final boolean[] ready = { false };
            // The override sends the driver's queries to this DbServer's jSelectProc. It returns
            // null until ready is set, which happens only once the constructor has returned, so
            // the calls the constructor makes never reach the engine.
            policyget driver = new policyget() {
                public synchronized com.soltevo.contentdirector.util.Buffers.SMBuffer jSelectProc(String name, Vector params)
                {
                    // ready is checked for null too, since the override may run while the
                    // superclass constructor is still executing.
                    return (ready == null || !ready[0]) ? null : db.jSelectProc(name, params);
                }
            };
            ready[0] = true;
            // The driver's first row is policy 1. Its cache-ignore list holds only the type added
            // above, and its compression types match those compressionGetAll reports for the same
            // policy.
            Policy read = (Policy) driver.doQuery().elementAt(0);
            assertEquals(1, read.getId());
            assertEquals(List.of(tid), ids(read.getCacheIgnoreTypes()));
            assertEquals(ids(db.policyApi().compressionGetAll(1)), ids(read.getCompressionTypes()));
        } finally {
            // Runs even when an assertion fails, so later tests see policy 1 without cache-ignore
            // types.
            db.policyApi().cacheIgnoreRemoveAll(1);
        }
    }
}
