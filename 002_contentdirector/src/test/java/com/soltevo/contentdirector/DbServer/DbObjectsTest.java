package com.soltevo.contentdirector.DbServer;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stored functions of servers, network segments, hosted sites, content groups, caches,
 * balancers (02_network.sql) and of jobs, assignments, checkpoints, snapshots, policies and
 * contacts (03_jobs.sql), on the database engine DbServer starts (stubs/dbengine/dbeng, which
 * loads the project's SQL), called the way JdbcServer calls them: {call f(?,..)} for the rows,
 * {?= call f(?,..)} for a return code, columns read by position as the Api readers cast them.
 */
public class DbObjectsTest
{
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static Process engine;
    static Connection db;

    @BeforeClass public static void startEngine() throws Exception
    {
        // The engine runs as the postgres user: it must reach the folder.
        tmp.getRoot().setExecutable(true, false);
        File loc = tmp.newFolder("db");
        Files.write(new File(loc, "dbuser").toPath(), "cm\ncmtest\n".getBytes());
        int port;
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        engine = new ProcessBuilder("stubs/dbengine/dbeng", "-ud", "-n", "cmdata",
                "-x", "tcpip{ServerPort=" + port + "}", loc.getPath()).start();
        String url = "jdbc:postgresql://127.0.0.1:" + port + "/cmdata";
        for (int i = 0; db == null; i++) {
            try { db = DriverManager.getConnection(url, "cm", "cmtest"); }
            catch (Exception e) {
                if (i > 120 || !engine.isAlive()) throw new AssertionError("engine did not come up: "
                        + new String(Files.readAllBytes(new File(loc, "dbeng.log").toPath())), e);
                Thread.sleep(500);
            }
        }
    }

    @AfterClass public static void stopEngine() throws Exception
    {
        if (db != null) db.close();
        if (engine != null) { engine.destroy(); engine.waitFor(30, TimeUnit.SECONDS); }
    }

    /** JdbcServer.jSelectProc: the rows of {call name(?, ...)}. */
    static List<Object[]> rows(String name, Object... args) throws Exception
    {
        try (CallableStatement st = db.prepareCall(call("{call ", name, args.length))) {
            for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
            ResultSet rs = st.executeQuery();
            List<Object[]> out = new ArrayList<>();
            while (rs.next()) {
                Object[] row = new Object[rs.getMetaData().getColumnCount()];
                for (int c = 0; c < row.length; c++) row[c] = rs.getObject(c + 1);
                out.add(row);
            }
            return out;
        }
    }

    /** A create function's one row: the new id. */
    static int id(String name, Object... args) throws Exception
    {
        List<Object[]> r = rows(name, args);
        assertEquals(name, 1, r.size());
        return (Integer) r.get(0)[0];
    }

    /** JdbcServer.jRunProc: the return code of {?= call name(?, ...)}. */
    static int run(String name, Object... args) throws Exception
    {
        try (CallableStatement st = db.prepareCall(call("{?= call ", name, args.length))) {
            st.registerOutParameter(1, Types.INTEGER);
            for (int i = 0; i < args.length; i++) st.setObject(i + 2, args[i]);
            st.executeUpdate();
            return st.getInt(1);
        }
    }

    static String call(String head, String name, int n)
    {
        StringBuilder sb = new StringBuilder(head).append(name);
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "(?" : ", ?");
        return sb.append(n > 0 ? ")}" : "}").toString();
    }

    static List<Integer> ids(List<Object[]> r, int col)
    {
        List<Integer> out = new ArrayList<>();
        for (Object[] row : r) out.add((Integer) row[col]);
        return out;
    }

    /** ServerApi.create's 31 arguments. */
    static Object[] server(String host, String ip, String clientId, int mode, int proxyId)
    {
        return new Object[] { host, ip, 5000, "tcp", ip, 5001, "mctp", "b1", "Linux", "g1", "c1", "m1",
                "agent", 0, mode, "x86", 2, 900, "0", "1000", 4, 0, clientId, "", proxyId, "", "", 0, 0,
                0, 0 };
    }

    static Object[] withId(int id, Object[] args)
    {
        Object[] a = new Object[args.length + 1];
        a[0] = id;
        System.arraycopy(args, 0, a, 1, args.length);
        return a;
    }

    // ------------------------------------------------------------------------ issue 5

    @Test public void serversAndCachesAreRegisteredReadChangedListedAndDeleted() throws Exception
    {
        int seg = id("cmpNetsegCreate", "seg-srv", "Servers", "10.1.0.0", "UTC");
        int agent = id("cmpServerCreate", server("agent1", "10.1.0.5", "mac-agent1", 2, 0));
        assertEquals("a second server with the client id", -2,
                id("cmpServerCreate", server("agent1b", "10.1.0.6", "mac-agent1", 2, 0)));
        int cache = id("cmpServerCreate", server("cache1", "10.1.0.7", "mac-cache1", 16, agent));

        Object[] row = rows("cmpServerGet", agent, -1, 0).get(0);
        assertEquals(35, row.length);
        assertEquals("agent1", row[1]);
        assertEquals(5000, row[3]);
        assertTrue(row[16] instanceof Timestamp);
        assertEquals(0, row[34]);
        assertEquals(agent, (int) rows("cmpServerFindByClientId", "mac-agent1").get(0)[0]);

        Object[] changed = server("agent1", "10.1.0.9", "mac-agent1", 2, 0);
        changed[29] = 1;
        assertEquals(0, run("cmpServerModify", withId(agent, changed)));
        row = rows("cmpServerGet", agent, -1, 0).get(0);
        assertEquals("10.1.0.9", row[2]);
        assertEquals(1, row[32]);
        assertEquals(List.of(cache), ids(rows("cmpServerGet", 0, 0, agent), 0));

        assertEquals(0, run("cmpNetsegServerAdd", seg, agent));
        assertEquals(0, run("cmpNetsegServerAdd", seg, cache));
        assertEquals(List.of(agent, cache), ids(rows("cmpNetsegServerGetAll", seg, 0), 0));
        assertEquals(List.of(cache), ids(rows("cmpNetsegServerGetAll", seg, 16), 0));

        assertEquals(0, run("cmpServerDelete", cache));
        assertEquals(List.of(agent), ids(rows("cmpNetsegServerGetAll", seg, 0), 0));
        assertEquals(List.of(agent, cache), ids(rows("cmpNetsegServerGetAllRegardless", seg, 0), 0));
        assertEquals(1, rows("cmpServerGet", cache, -1, 0).get(0)[34]);
        assertEquals(0, run("cmpServerDeletePerm", cache));
        assertTrue(rows("cmpServerGet", cache, -1, 0).isEmpty());
        assertEquals(-1, run("cmpServerDelete", cache));
    }

    @Test public void segmentsHoldServersAndTheirGroupLeader() throws Exception
    {
        int east = id("cmpNetsegCreate", "east", "East", "10.2.0.0", "UTC");
        int west = id("cmpNetsegCreate", "west", "West", "10.3.0.0", "UTC");
        assertEquals("a second segment with the name", -1, id("cmpNetsegCreate", "east", "E", "", ""));
        int s1 = id("cmpServerCreate", server("gl-1", "10.2.0.1", "gl-1", 2, 0));
        int s2 = id("cmpServerCreate", server("gl-2", "10.2.0.2", "gl-2", 2, 0));
        run("cmpNetsegServerAdd", east, s1);
        run("cmpNetsegServerAdd", east, s2);

        run("cmpNetsegServerAdd", west, s2);
        assertEquals(List.of(s1), ids(rows("cmpNetsegServerGetAll", east, 0), 0));
        assertEquals(List.of(s2), ids(rows("cmpNetsegServerGetAll", west, 0), 0));
        assertEquals(west, (int) rows("cmpServerGetNetworkSegment", s2).get(0)[0]);

        run("cmpNetsegServerAdd", east, s2);
        assertTrue(rows("cmpNetsegServerGetAll", east, 1).isEmpty());
        assertEquals(0, run("cmpNetsegGrpLdrUpdate", east, 0, s1));
        assertEquals(List.of(s1), ids(rows("cmpNetsegServerGetAll", east, 1), 0));
        assertEquals(List.of(s1), ids(rows("cmpServerGetGroupLeader", s2), 0));
        assertEquals(0, run("cmpNetsegGrpLdrUpdate", east, s1, s2));
        assertEquals(List.of(s2), ids(rows("cmpServerGetGroupLeader", s1), 0));
        Object[] leader = rows("cmpNetsegGrpLdrGetAll").stream()
                .filter(r -> (Integer) r[0] == east).findFirst().get();
        assertEquals(40, leader.length);
        assertEquals("5000", leader[3]);
        assertEquals(s2, leader[5]);
        assertEquals("a leader from another segment", -1, run("cmpNetsegGrpLdrUpdate", west, s2, s1));

        assertEquals(0, run("cmpNetsegDisplayNameSet", west, "West coast"));
        assertEquals("West coast", rows("cmpNetsegGet", west, 0).get(0)[2]);
        assertEquals(0, run("cmpNetsegDelete", west));
        assertFalse(ids(rows("cmpNetsegGet", 0, 0), 0).contains(west));
        assertTrue(rows("cmpNetsegGetByName", "west").isEmpty());
        assertEquals(west, (int) rows("cmpNetsegGetByNameAndUndelete", "west").get(0)[0]);
        assertTrue(ids(rows("cmpNetsegGet", 0, 0), 0).contains(west));
    }

    @Test public void hostedSitesAndContentGroupsWithChannelsAndServers() throws Exception
    {
        int seg = id("cmpNetsegCreate", "seg-cg", "", "10.4.0.0", "UTC");
        int bes = id("cmpServerCreate", server("bes-cg", "10.4.0.2", "bes-cg", 2, 0));
        run("cmpNetsegServerAdd", seg, bes);
        int site = id("cmpHostedSiteCreate", "www", "/shadow", "", 0, "", "", "", 5, 0);
        assertEquals("a second site with the name", -1,
                id("cmpHostedSiteCreate", "www", "/other", "", 0, "", "", "", 5, 0));
        assertEquals(0, run("cmpServerHostedSiteAdd", bes, site, 100));
        Object[] hs = rows("cmpServerHostedSiteGetAll", bes).get(0);
        assertEquals(site, hs[0]);
        assertEquals(100, hs[12]);

        int group = id("cmpGroupCreate", "web farm", 1, site, 0, 5, 1, -1);
        assertEquals(-1, id("cmpGroupCreate", "web farm", 1, site, 0, 5, 1, -1));
        assertEquals(0, run("cmpGroupServerAdd", group, bes));
        assertEquals(List.of(bes), ids(rows("cmpGroupServerGetAll", group), 0));
        Object[] gs = rows("cmpGroupNetsegGetAll", group).get(0);
        assertEquals(43, gs.length);
        assertEquals(seg, gs[0]);
        assertEquals(bes, gs[8]);
        assertEquals(List.of(group), ids(rows("cmpNetsegGroupGetAll", seg, String.valueOf(site)), 0));
        assertEquals(List.of(group), ids(rows("cmpGroupGet", 0, 15, 0, 1, bes, 0, 0), 0));

        int channel = id("cmpChannelCreate", "", seg, 1);
        assertEquals(0, run("cmpChannelBackendServerAdd", channel, bes));
        assertEquals(List.of(bes), ids(rows("cmpChannelBackendServersGet", channel), 0));
        assertEquals(List.of(channel), ids(rows("cmpChannelGet", 0, 0, bes), 0));
        assertEquals(0, run("cmpChannelSetIsActive", channel, 0));
        assertEquals(0, rows("cmpChannelGet", channel, 0, 0).get(0)[3]);

        assertEquals(0, run("cmpGroupModify", group, "web farm 2", 1, site, 0, 5, 0));
        assertEquals("web farm 2", rows("cmpGroupGet", group, 0, 0, 1, 0, 0, 0).get(0)[1]);
        assertTrue("not available", rows("cmpGroupGet", 0, 15, 0, 0, bes, 0, 0).isEmpty());
        assertEquals(0, run("cmpHostedSiteModify", site, "www2", "/shadow2", "", 0, "", "", "", 0));
        assertEquals("www2", rows("cmpHostedSiteGet", site, "").get(0)[1]);

        assertEquals("the site is in use", 1, rows("cmpHostedSiteIsUsedInCG", site).get(0)[0]);
        assertEquals(0, run("cmpGroupDelete", group));
        assertEquals(0, rows("cmpHostedSiteIsUsedInCG", site).get(0)[0]);
        assertEquals(0, run("cmpHostedSiteDelete", site));
        assertTrue(rows("cmpHostedSiteGet", 0, "www2").isEmpty());
        assertEquals(0, run("cmpChannelDelete", channel));
        assertEquals(0, run("cmpGroupDeletePerm", group));
        assertEquals(0, run("cmpHostedSiteDeletePerm", site));
    }

    @Test public void externalCachesAndLoadBalancersInSegments() throws Exception
    {
        int seg = id("cmpNetsegCreate", "seg-dev", "", "10.5.0.0", "UTC");
        int vendor = id("cmpExternalCacheCreate", "squid", "purge", "refresh");
        int lb = id("cmpLoadBalancerCreate", "balancer inc");
        assertTrue(ids(rows("cmpExternalCacheGet", 0, 0), 0).contains(vendor));
        assertEquals("balancer inc", rows("cmpLoadBalancerGet", lb, 0).get(0)[1]);

        int c = id("cmpNetsegCacheAdd", "c1", "cache.example", "10.5.0.3", vendor, seg, 1);
        int b = id("cmpNetsegBalancerAdd", "b1", "lb.example", "10.5.0.4", lb, seg, 1);
        Object[] cr = rows("cmpNetsegCacheGetAll", seg).get(0);
        assertEquals(c, cr[0]);
        assertEquals("squid", cr[7]);
        assertEquals("seg-dev", cr[8]);
        assertEquals(List.of(b), ids(rows("cmpNetsegBalancerGetAll", seg), 0));
        assertEquals(0, run("cmpNetsegCacheRemove", 0, c));
        assertTrue(rows("cmpNetsegCacheGetAll", seg).isEmpty());
        assertEquals(0, run("cmpNetsegBalancerRemove", seg, 0));
        assertTrue(rows("cmpNetsegBalancerGetAll", seg).isEmpty());

        assertEquals(0, run("cmpExternalCacheDelete", vendor));
        assertFalse(ids(rows("cmpExternalCacheGet", 0, 0), 0).contains(vendor));
        assertTrue(ids(rows("cmpExternalCacheGet", 0, 1), 0).contains(vendor));
        assertEquals(0, run("cmpLoadBalancerDelete", lb));
        assertFalse(ids(rows("cmpLoadBalancerGet", 0, 0), 0).contains(lb));
        assertEquals(0, run("cmpExternalCacheDeletePerm", vendor));
        assertEquals(0, run("cmpLoadBalancerDeletePerm", lb));
        assertEquals(-1, run("cmpLoadBalancerDeletePerm", lb));
    }

    // ------------------------------------------------------------------------ issue 6

    /** JobApi.createJobOnlyImpl's 30 arguments: an hourly publish job. */
    static Object[] job(String name, int policyId, int siteId, String nextStart)
    {
        return new Object[] { -1, name, "a job", 0, "", "", "", 202, 0, 1, 0, 100, policyId, siteId, 270,
                0, 292, nextStart, 60, "2020-01-1 00:00:00", "2099-12-31 00:00:00",
                "2020-01-1 00:00:00", "2020-01-1 23:59:59", 0, 0, 5, 1, "", "", "/ws" };
    }

    @Test public void jobsAreCreatedReadModifiedSuspendedResumedAndDeleted() throws Exception
    {
        int site = id("cmpHostedSiteCreate", "jobsite", "/s", "", 0, "", "", "", 5, 0);
        int group = id("cmpGroupCreate", "jobgroup", 1, site, 0, 5, 1, -1);
        int job = id("cmpJobCreate", job("nightly", 1, site, "2099-01-1 03:00:00"));
        assertTrue(job > 0);
        assertEquals(0, run("cmpJobDestAdd", job, group, 1));
        assertEquals(0, run("cmpJobSourceAdd", job, "/src", "c:\\dst", "/dst"));
        assertEquals("a job whose policy is missing", -1, id("cmpJobCreate", job("orphan", 424242, site,
                "2099-01-1 03:00:00")));
        assertEquals(List.of(job), rows("cmpIsObjectUnique", 1051L, "nightly").stream()
                .map(r -> (Integer) r[0]).collect(java.util.stream.Collectors.toList()));

        Object[] j = rows("cmpJobGet", job, 0, 0, 0, 0, 0, 0).get(0);
        assertEquals(38, j.length);
        assertEquals("nightly", j[1]);
        assertEquals(Timestamp.valueOf("2099-01-01 03:00:00"), j[18]);
        assertEquals(List.of(job), ids(rows("cmpJobGet", 0, 0, 100, 0, group, 0, 0), 0));
        assertEquals(List.of(group), ids(rows("cmpJobDestGetContentGroups", job, 15), 0));
        assertEquals("/src", rows("cmpJobSourceGet", job).get(0)[1]);
        Object[] gui = rows("cmpJobGetForGui", 5).stream().filter(r -> (Integer) r[0] == job).findFirst().get();
        assertEquals("admin", gui[38]);
        assertEquals(100, gui[39]);
        List<Object[]> history = rows("cmpJobGetHistory", job);
        assertEquals("the next run is scheduled", 1, history.size());
        assertEquals(28, history.get(0).length);
        assertEquals(Timestamp.valueOf("2099-01-01 03:00:00"), history.get(0)[4]);
        assertTrue("an unknown job", rows("cmpJobGet", 424242, 0, 0, 0, 0, 0, 0).isEmpty());

        Object[] changed = job("nightly", 1, site, "2099-02-1 04:00:00");
        changed[0] = job;
        Object[] modify = new Object[31];
        System.arraycopy(changed, 0, modify, 0, 30);
        modify[30] = "/ws2";
        assertEquals(0, run("cmpJobModify", modify));
        assertEquals("/ws2", rows("cmpJobGet", job, 0, 0, 0, 0, 0, 0).get(0)[34]);
        assertEquals(Timestamp.valueOf("2099-02-01 04:00:00"), rows("cmpJobGetHistory", job).get(0)[4]);
        modify[12] = 424242;
        assertEquals(-1, run("cmpJobModify", modify));
        modify[12] = 1;
        modify[0] = 424242;
        assertEquals("an unknown job", -1, run("cmpJobModify", modify));

        assertEquals(0, run("cmpJobStatusSet", job, 295, 5));
        assertEquals(295, rows("cmpJobGet", job, 0, 0, 0, 0, 0, 0).get(0)[16]);
        assertEquals(0, run("cmpJobStatusSet", job, 292, 5));
        assertEquals(1, rows("cmpJobGetHistory", job).size());

        assertEquals("the group is in use", 1, rows("cmpJobIsUsed", 0, 0, group).get(0)[0]);
        assertEquals(0, run("cmpJobDelete", job));
        assertTrue(ids(rows("cmpJobGet", 0, 0, 0, 0, 0, 0, 0), 0).stream().noneMatch(i -> i == job));
        assertEquals(297, rows("cmpJobGetHistory", job).get(0)[9]);
        assertEquals(0, rows("cmpJobIsUsed", 0, 0, group).get(0)[0]);
        assertEquals(0, run("cmpJobDeletePerm", job));
        assertEquals(-1, run("cmpJobStatusSet", job, 292, 5));
    }

    @Test public void aDueJobsAssignmentRunsCompletesAndShowsInTheHistory() throws Exception
    {
        int site = id("cmpHostedSiteCreate", "duesite", "/s", "", 0, "", "", "", 5, 0);
        int job = id("cmpJobCreate", job("due", 1, site, "2020-06-1 12:00:00"));
        List<Object[]> ready = rows("cmpAssignmentGetReady");
        Object[] a = ready.stream().filter(r -> (Integer) r[1] == job).findFirst().get();
        assertEquals(26, a.length);
        int asg = (Integer) a[0];

        assertEquals(0, run("cmpJobStatusSet", job, 295, 5));
        assertTrue("suspended", rows("cmpAssignmentGetReady").stream().noneMatch(r -> (Integer) r[1] == job));
        assertEquals(0, run("cmpJobStatusSet", job, 292, 5));

        assertEquals(0, run("cmpAssignmentStart", job, 6));
        Object[] running = rows("cmpAssignmentGet", 0, 0, 0, asg, 1, 0).get(0);
        assertEquals(1, running[8]);
        assertEquals(320, running[9]);
        assertTrue(running[5] instanceof Timestamp);
        assertEquals(List.of(job), ids(rows("cmpJobGetAllRunning"), 0));
        assertEquals(List.of(asg), ids(rows("cmpAssignmentGet", 0, 0, 0, 0, 1, 1), 0));
        assertEquals(0, run("cmpAssignmentUpdateProgress", asg, 50, 6));
        assertEquals(0, run("cmpAssignmentErrorStringSet", asg, "disk full on bes-1", 6));
        assertEquals(0, run("cmpAssignmentComplete", asg, 291, 0, 0, 6, "0", 1234, 7, 1, ""));

        List<Object[]> history = rows("cmpJobGetHistory", job);
        Object[] done = history.stream().filter(r -> (Integer) r[0] == asg).findFirst().get();
        assertEquals(2, done[8]);
        assertEquals(291, done[9]);
        assertEquals("disk full on bes-1", done[12]);
        assertEquals(100, done[20]);
        assertEquals("1234", done[25]);
        assertEquals("the next hourly run", 2, history.size());
        Timestamp next = (Timestamp) history.get(0)[4];
        assertTrue(next.after(new Timestamp(System.currentTimeMillis() - 60000)));
        assertTrue(rows("cmpAssignmentGetReady").stream().noneMatch(r -> (Integer) r[1] == job));
        assertEquals(-1, run("cmpAssignmentComplete", 424242, 291, 0, 0, 6, "0", 0, 0, 1, ""));
    }

    @Test public void checkpointsAndSnapshotsAreCreatedListedAndDeleted() throws Exception
    {
        int site = id("cmpHostedSiteCreate", "cpsite", "/s", "", 0, "", "", "", 5, 0);
        int job = id("cmpJobCreate", job("cpjob", 1, site, "2099-01-1 03:00:00"));
        int cp = id("cmpCheckpointCreate", "before", "cp1.tar", "", site, job, 0, 1, 3, "/cp", 5, 0);
        Object[] c = rows("cmpCheckpointGet", 0, site, 0).get(0);
        assertEquals(13, c.length);
        assertEquals(cp, c[0]);
        assertEquals(0, run("cmpCheckpointUpdateFilename", cp, "cp2.tar"));
        assertEquals("cp2.tar", rows("cmpCheckpointGet", cp, 0, 0).get(0)[2]);
        assertEquals(0, run("cmpCheckpointMarkDeleted", cp));
        assertTrue(rows("cmpCheckpointGet", 0, site, 0).isEmpty());
        assertEquals(0, run("cmpCheckpointDelete", cp));
        assertEquals(-1, run("cmpCheckpointDelete", cp));

        int asg = (Integer) rows("cmpJobGetHistory", job).get(0)[0];
        int snap = id("cmpSnapshotCreate", site, job, asg, "/snap/1");
        assertEquals(List.of(snap), ids(rows("cmpSnapshotGetAllForJob", 5, job), 0));
        assertEquals(List.of(snap), ids(rows("cmpSnapshotGetAllForHostedSite", 5, site), 0));
        assertEquals(0, run("cmpSnapshotUpdatePathname", snap, 0, "/snap/2"));
        assertEquals("/snap/2", rows("cmpSnapshotGet", asg).get(0)[4]);
        // JobApi.snapshotDelete(assignmentId) sends the time of the call: the snapshot made in
        // that same second goes too.
        String now = new java.text.SimpleDateFormat("yyyy-MM-d HH:mm:ss").format(new java.util.Date());
        assertEquals(0, run("cmpSnapshotDelete", 0, now, asg));
        assertTrue(rows("cmpSnapshotGetAllForJob", 5, job).isEmpty());
    }

    @Test public void policiesWithContactsAndFileTypes() throws Exception
    {
        assertEquals("Default", rows("cmpPolicyGet", 1, 0, 0).get(0)[1]);
        int contact = id("cmpContactCreate", 150, "ops@example.org", "Ops", 5, "", 3);
        assertTrue(ids(rows("cmpContactGet", 0, 150), 0).contains(contact));
        int type = id("cmpCompressionTypeCreate", 1, "log", "log files");

        Object[] p = { "fast", 0, 160, 0, 141, 100, 100, 460, 100, 0, 0, 0, 0, 0, 3, 5, 1, 5, "/cp", 0, 2,
                "smtp.example", "cd@example", 5, 0, 0, 0, 0, "2020-01-1 00:00:00", 450, 1, 0, 0, "UTC", "UTC",
                "UTC", 0, 0, 0, 0, 0, 0, 0 };
        int policy = id("cmpPolicyCreate", p);
        assertEquals(0, run("cmpPolicyContactAdd", policy, contact, 1, 7));
        assertTrue(id("cmpPolicyCompressionAdd", policy, type, 0) > 0);
        assertTrue(id("cmpPolicyCacheIgnoreAdd", policy, type, 0) > 0);
        Object[] got = rows("cmpPolicyGet", policy, 0, 0).get(0);
        assertEquals(48, got.length);
        assertEquals("fast", got[1]);
        assertEquals(141, got[5]);
        assertTrue(got[33] instanceof Timestamp);
        Object[] pc = rows("cmpPolicyContactGet", policy).get(0);
        assertEquals(contact, pc[0]);
        assertEquals(7, pc[11]);
        assertEquals("log", rows("cmpPolicyCompressionGetAll", policy).get(0)[1]);
        assertEquals(List.of(type), ids(rows("cmpPolicyCacheIgnoreGetAll", policy), 0));

        Object[] m = withId(policy, p);
        m[2] = 1;
        assertEquals(0, run("cmpPolicyModify", m));
        assertEquals(1, rows("cmpPolicyGet", policy, 0, 0).get(0)[2]);

        int site = id("cmpHostedSiteCreate", "polsite", "/s", "", 0, "", "", "", 5, 0);
        int job = id("cmpJobCreate", job("poljob", policy, site, "2099-01-1 03:00:00"));
        assertEquals(policy, (int) rows("cmpPolicyGet", 0, job, 0).get(0)[0]);
        assertEquals(1, rows("cmpJobIsUsed", policy, 0, 0).get(0)[0]);
        assertEquals("the policy is in use", -1, run("cmpPolicyDelete", policy));
        run("cmpJobDelete", job);
        assertEquals(0, run("cmpPolicyDelete", policy));
        assertFalse(ids(rows("cmpPolicyGet", 0, 0, 0), 0).contains(policy));

        assertEquals(0, run("cmpPolicyContactRemove", policy, 0));
        assertTrue(rows("cmpPolicyContactGet", policy).isEmpty());
        assertEquals(0, run("cmpContactDelete", contact));
        assertFalse(ids(rows("cmpContactGet", 0, 0), 0).contains(contact));
        assertEquals(0, run("cmpContactDeletePerm", contact));
    }
}
