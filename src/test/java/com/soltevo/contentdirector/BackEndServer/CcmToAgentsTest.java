package com.soltevo.contentdirector.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.CoreSettings;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.Shims.AssignmentShim;
import com.soltevo.contentdirector.Objects.Shims.ContentGroupShim;
import com.soltevo.contentdirector.Objects.Shims.HostedSiteShim;
import com.soltevo.contentdirector.Objects.Shims.JobShim;
import com.soltevo.contentdirector.Objects.Shims.PolicyShim;
import com.soltevo.contentdirector.Objects.Shims.ServerShim;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CCManager of a CDFES (gcdp_transport=RMI) delivering to real BES agents: two agents on two
 * hosts (network namespaces the test makes, bridged with this host, where CDFES runs), the group
 * leader fetching each .cda from the CDFES's servlet container and multicasting it to the group,
 * each agent applying it to its document root and the results coming back to the CCM.
 */
public class CcmToAgentsTest
{
    /**
     * Set once by start() and shared by every test of the class; stop() tears down whatever of it
     * was made.
     */
    static File dir;
    static CoreSettings ccm;
    static Process cdfes;
    static AgentRun leader, member;
    static String bridge, ccmIp;
    static String[] namespaces;
    static RemoteClient rc;
    /**
     * Stays 0 until contentGroup() creates the file:/ hosted site, which later content groups of
     * the class then reuse.
     */
    static int hostedSiteId;

    /**
     * Runs a command, discarding its output, and returns its exit code once it has ended. A
     * non-zero code is how makeHosts learns that a step failed.
     */
    private static int sh(String... cmd) throws Exception
    {
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start().waitFor();
    }

    /** Two namespaces (10.25.n.1, 10.25.n.2) on a bridge that holds this host's 10.25.n.254; false where that cannot be made. */
    private static boolean makeHosts(int n) throws Exception
    {
        bridge = "cnbr" + n;
        ccmIp = "10.25." + n + ".254";
        // With snooping off the bridge floods multicast to every port, so the leader's group
        // traffic reaches the member without waiting for joins to be learned.
        if (sh("ip", "link", "add", bridge, "type", "bridge", "mcast_snooping", "0") != 0) {
            // Reset so that stop() does not delete a bridge of that name this run did not make.
            bridge = null;
            return false;
        }
        // From here bridge stays set, so stop() removes the bridge even when a later step fails.
        if (sh("ip", "addr", "add", ccmIp + "/24", "dev", bridge) != 0 || sh("ip", "link", "set", bridge, "up") != 0)
            return false;
        namespaces = new String[] { "cnL" + n, "cnM" + n };
        for (int i = 0; i < 2; i++) {
            // One veth pair per host. dev (e.g. cnv0n17) moves into the namespace, and dev + "b"
            // stays here as a port of the bridge.
            String ns = namespaces[i], dev = "cnv" + i + "n" + n;
            if (sh("ip", "netns", "add", ns) != 0
                || sh("ip", "link", "add", dev, "type", "veth", "peer", "name", dev + "b") != 0
                || sh("ip", "link", "set", dev, "netns", ns) != 0
                || sh("ip", "link", "set", dev + "b", "master", bridge) != 0
                || sh("ip", "link", "set", dev + "b", "up") != 0
                || sh("ip", "-n", ns, "addr", "add", "10.25." + n + "." + (i + 1) + "/24", "dev", dev) != 0
                || sh("ip", "-n", ns, "link", "set", "lo", "up") != 0
                || sh("ip", "-n", ns, "link", "set", dev, "up") != 0
                || sh("ip", "-n", ns, "route", "add", "224.0.0.0/4", "dev", dev) != 0)
                return false;
        }
        return true;
    }

    @BeforeClass
    public static void start() throws Exception
    {
        // n (1..250) picks the 10.25.n.0/24 subnet and the device names, so runs beside each other
        // or left over are less likely to clash.
        int n = 1 + new Random().nextInt(250);
        boolean hosts = makeHosts(n);
        // Without the hosts every test of the class is skipped, not failed. stop() still runs and
        // removes what was made.
        Assume.assumeTrue("network namespaces and a bridge (ip, as root) are needed for the hosts", hosts);
        File base = new File(System.getProperty("user.dir"));
        dir = Files.createTempDirectory(new File(base, "target").toPath(), "ccmagents").toFile();
        // the CCM: RMI transport; the agents reach it on the bridge
        File ccmDir = new File(dir, "ccm");
        ccmDir.mkdirs();
        ccm = new CoreSettings(ccmDir, "gcdp_transport", "RMI", "ccm_ip", ccmIp, "log_connect_timeout", "5",
            "debug_remote_console_port", String.valueOf(AgentRun.freeTcpPort()),
            // every .cda is fetched by the leader over HTTP (none travels in the request's buffer)
            "max_send_ca_buf_size", "0", "default_workspace", new File(dir, "ws").getAbsolutePath());
        // this install's master key, held by the CCM and by every node
        MasterKey mk = new MasterKey();
        // The key is saved under the CCM's path_config and copied from there into each agent's
        // config below.
        mk.setLocation(ccm.props.getProperty("path_config"));
        mk.setFilename("master_key");
        new File(mk.getLocation()).mkdirs();
        Security.loadLibrary();
        mk.setKey(Security.generateMasterKey(8, System.currentTimeMillis()));
        MasterKey.saveMasterKey(mk);

        int globalPort = AgentRun.freeUdpPort();
        String group = "239.255." + (1 + new Random().nextInt(250)) + "." + (1 + new Random().nextInt(200));
        leader = new AgentRun(new File(dir, "leader"), "0x0E01", globalPort, group);
        member = new AgentRun(new File(dir, "member"), "0x0E02", globalPort, group);
        // Only the leader is a candidate, so awaitCli below can wait for it alone to take the
        // role.
        leader.settings.setProperty("host_attributes", "group_leader_candidate+group_member");
        member.settings.setProperty("host_attributes", "group_member");
        // namespaces[i] is read before ++i. The leader thus gets cnL with .1 and the member cnM
        // with .2, the pairs makeHosts configured.
        int i = 0;
        for (AgentRun a : new AgentRun[] { leader, member }) {
            a.netns = namespaces[i];
            a.settings.setProperty("interface_ip_address", "10.25." + n + "." + (++i));
            // the address the node reports itself with and fetches from (default: ccm_ip)
            a.settings.setProperty("interface_to_coreapp", a.settings.getProperty("interface_ip_address"));
            a.settings.setProperty("gcdp_transport", "RMI");
            a.settings.setProperty("ccm_ip", ccmIp);
            // the CCM finds the leader's GCDPReceiverApi, and the leader the CCM's GCDPSenderApi,
            // in the registry on the CCM's default_rmi_port; the .cda comes from its servlet port
            a.settings.setProperty("RMI_PORT", ccm.props.getProperty("default_rmi_port"));
            a.settings.setProperty("default_rmi_port", ccm.props.getProperty("default_rmi_port"));
            a.settings.setProperty("data_port", ccm.props.getProperty("default_servlet_port"));
            Files.copy(new File(mk.getLocation(), "master_key").toPath(), new File(a.dir, "config/master_key").toPath());
            // the CCM names the hosted site file:/ as "file:" in its assignments
            Files.write(new File(a.dir, "config/overlay.properties").toPath(), ("contentdirector.ci.overlay.file=" + a.dir
                + "/overlay\ncontentdirector.ci.backup.file=" + a.dir + "/backup\n").getBytes(StandardCharsets.ISO_8859_1));
        }

        // The child gets this JVM's class path and library path, so it runs the same classes and
        // native library as the test.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Djava.security.policy=" + System.getProperty("java.security.policy"), "--add-opens", "java.base/java.lang=ALL-UNNAMED",
            // the address its remote objects are reached at from the nodes
            "-Djava.rmi.server.hostname=" + ccmIp, "-DPROP_FILE=" + ccm.file.getAbsolutePath(),
            "com.soltevo.contentdirector.CDFES"));
        // Output goes to a file, so the child never blocks on a full pipe.
        cdfes = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(ccm.dir, "cdfes.out")).start();
        URL servlet = new URL("http://127.0.0.1:" + ccm.port("default_servlet_port") + "/ContentDirector/servlet/rmiservlet");
        // Polls every 500 ms for at most 360 tries (3 minutes) and stops early if the CDFES exits.
        // A failed connection only means the servlet is not up yet.
        for (int k = 0; k < 360 && cdfes.isAlive(); k++) {
            try {
                if (((HttpURLConnection) servlet.openConnection()).getResponseCode() == 200)
                    break;
            } catch (Exception notYet) {
            }
            Thread.sleep(500);
        }
        assertTrue("CDFES did not come up:\n" + ccm.cdfesLog(), cdfes.isAlive());
        rc = new RemoteClient(1, "HTTP", "127.0.0.1", ccm.port("default_servlet_port"), 60, false);
        // Order matters. The member waits to learn the group leader's address, which exists only
        // once the leader has taken the role; each wait is up to 120 s.
        leader.start();
        leader.awaitCli("i", "I am GroupLeader!", 120000);
        member.start();
        member.awaitCli("i", "GroupLeader Address", 120000);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Each step checks for null, because start() may have ended early on the assumption or an
        // assertion.
        for (AgentRun a : new AgentRun[] { leader, member })
            if (a != null)
                a.stop();
        CoreSettings.stop(cdfes);
        // Deleting a namespace removes the veth inside it and with it its peer on the bridge; the
        // bridge itself goes last.
        if (namespaces != null)
            for (String ns : namespaces)
                sh("ip", "netns", "del", ns);
        if (bridge != null)
            sh("ip", "link", "del", bridge);
    }

    /** Waits until the CCM knows the server of the given address (from the group leader's report). */
    static Server server(String ip) throws Exception
    {
        ServerShim servers = new ServerShim(rc);
        // Up to 240 tries 500 ms apart, about 2 minutes. On timeout the leader's log goes into the
        // failure.
        for (int k = 0; k < 240; k++) {
            for (Object o : servers.getAll())
                if (ip.equals(((Server) o).getIpAddress()))
                    return (Server) o;
            Thread.sleep(500);
        }
        throw new AssertionError("no server " + ip + " at the CCM\n" + leader.log());
    }

    /** A content group of the given agents for the hosted site file:/ (made once). */
    static int contentGroup(String name, AgentRun... agents) throws Exception
    {
        // Created on first use, so the tests may run in any order and still share one hosted site.
        if (hostedSiteId == 0) {
            HostedSite hs = new HostedSite();
            hs.setName("file:/");
            hostedSiteId = new HostedSiteShim(rc).create(hs);
        }
        ContentGroup cg = new ContentGroup();
        cg.setName(name);
        cg.setHostedSiteId(hostedSiteId);
        Vector servers = new Vector();
        for (AgentRun a : agents)
            servers.add(server(a.settings.getProperty("interface_ip_address")));
        cg.setServers(servers);
        int cgId = new ContentGroupShim(rc).create(cg);
        assertTrue("content group " + cgId, cgId > 0);
        return cgId;
    }

    /**
     * Polls up to 360 × 500 ms (3 minutes) for status 291, 290 or 296. On timeout it returns the
     * last one read, possibly null, so the caller's assertion shows where it stopped.
     */
    static Assignment await(int asgId) throws Exception
    {
        Assignment a = null;
        for (int k = 0; k < 360; k++) {
            a = new AssignmentShim(rc).get(asgId);
            if (a != null && (a.getStatusId() == 291 || a.getStatusId() == 290 || a.getStatusId() == 296))
                break;
            Thread.sleep(500);
        }
        return a;
    }

    /** Waits for the job's assignment of the given type to be made, then for it to end. */
    static Assignment awaitOfJob(int type, int jobId) throws Exception
    {
        // Scans every assignment of the type for up to 2 minutes. If several belong to the job,
        // the last one listed is kept.
        Assignment a = null;
        for (int k = 0; k < 240 && a == null; k++) {
            for (Object o : new AssignmentShim(rc).getAllOfType(type))
                if (((Assignment) o).getJobId() == jobId)
                    a = (Assignment) o;
            Thread.sleep(500);
        }
        assertTrue("no assignment of job " + jobId, a != null);
        return await(a.getId());
    }

    /**
     * A content group's creation runs through its task (110, TaskCreateCG): the CCM sets the
     * group's multicast channel on the group leader, which reports back; the group leader then
     * holds a data channel for the member.
     */
    @Test
    public void contentGroupCreatedOnTheGroupLeader() throws Exception
    {
        // 6 below is the system administrator's account, as in the other jobs these tests make.
        int cgId = contentGroup("agents-cg", member);
        // the job the DbServer makes for a group's configuration
        Job j = new Job();
        j.setName("Create Group Config");
        j.setDescription("Group config for agents-cg");
        j.setFrequencyId(200);
        j.setJobTypeId(110);
        j.setPriorityId(270);
        j.setDataId(cgId);
        j.setStatusId(292);
        j.setNextStart(new java.util.Date());
        j.setEstimatedAssignmentLength(0);
        j.setCreatedById(6);
        j.setPolicyId(1);
        // Scheduled with a next start of now, so the CCM makes the assignment itself; awaitOfJob
        // finds it by job id.
        int jobId = new JobShim(rc).createAndSchedule(j);
        assertTrue("job " + jobId, jobId > 0);
        Assignment a = awaitOfJob(110, jobId);
        assertEquals(a.getErrorString() + "\n" + ccm.cdfesLog(), 291, a.getStatusId());
        String channels = leader.cli("c");
        assertTrue(channels, channels.contains(member.settings.getProperty("interface_ip_address") + "+"));
    }

    /** A job publishing src (only what changed) to the group's agents, at dest under the folder each agent runs in. */
    static int job(String name, int cgId, int policyId, File src, String dest) throws Exception
    {
        Job j = new Job();
        j.setName(name);
        j.setJobTypeId(100);
        j.setHostedSiteId(hostedSiteId);
        j.setPolicyId(policyId);
        j.setWorkspace(new File(dir, "ws").getAbsolutePath());
        j.setDoRecursiveSearch(true);
        // With only changed files sent, a second run carries just the difference from the first.
        j.setSendOnlyChanged(true);
        DestMap dm = new DestMap();
        dm.setSourceLoc(src.getAbsolutePath());
        // The same relative destination for Windows and Unix agents, resolved under each agent's
        // own folder.
        dm.setNtDestLoc(dest);
        dm.setUnixDestLoc(dest);
        Vector sources = new Vector();
        sources.add(dm);
        j.setSources(sources);
        Vector groups = new Vector();
        groups.add(new ContentGroupShim(rc).get(cgId));
        j.setDestContentGroups(groups);
        int jobId = new JobShim(rc).create(j);
        assertTrue("job " + jobId, jobId > 0);
        return jobId;
    }

    @Test
    public void publishReachesTheAgentsAndCompletes() throws Exception
    {
        int cgId = contentGroup("agents", leader, member);

        File src = new File(dir, "src");
        new File(src, "docs").mkdirs();
        Files.write(new File(src, "index.html").toPath(), "<html>home</html>".getBytes());
        Files.write(new File(src, "docs/a.txt").toPath(), "alpha".getBytes());
        JobShim jobs = new JobShim(rc);
        int jobId = job("publish-agents", cgId, new PolicyShim(rc).getDefault().getId(), src, "docroot");

        // Run as the job's own type (100) by the system administrator (6).
        Assignment a = await(jobs.runNow(jobId, 100, 6));
        // Both agents' logs go into every failure, as the fault may be on either host.
        String why = a.getErrorString() + "\n" + leader.log() + member.log();
        assertEquals(why, 291, a.getStatusId());
        for (AgentRun agent : new AgentRun[] { leader, member }) {
            assertEquals(why, "<html>home</html>", new String(Files.readAllBytes(new File(agent.docRoot, "index.html").toPath())));
            assertEquals(why, "alpha", new String(Files.readAllBytes(new File(agent.docRoot, "docs/a.txt").toPath())));
        }
    }

    /** Each folder and file under root (relative path), a file with its content's hash. */
    static Map<String, Integer> tree(File root) throws Exception
    {
        // The TreeMap sorts the paths, so two trees compare equal whatever order the walk took. A
        // folder maps to 0 and a file to Arrays.hashCode of its bytes.
        Map<String, Integer> t = new TreeMap<String, Integer>();
        for (Path p : Files.walk(root.toPath()).toArray(Path[]::new))
            t.put(root.toPath().relativize(p).toString(), Files.isDirectory(p) ? 0 : Arrays.hashCode(Files.readAllBytes(p)));
        return t;
    }

    /**
     * A rollback of a job under a policy that enables it (103, TaskRollback) after its second
     * publish: the agents put back what the second publish changed, added and removed.
     */
    @Test
    public void rollbackBringsTheFirstPublishBack() throws Exception
    {
        int cgId = contentGroup("agents-rb", leader, member);
        PolicyShim policies = new PolicyShim(rc);
        Policy p = policies.getDefault();
        p.setName("rollback-agents");
        p.setEnableRollback(true);
        int policyId = policies.create(p);
        assertTrue("policy " + policyId, policyId > 0);
        File src = new File(dir, "rbsrc");
        new File(src, "sub").mkdirs();
        Files.write(new File(src, "index.html").toPath(), "<html>v1</html>".getBytes());
        Files.write(new File(src, "data.csv").toPath(), "a,b\n1,2\n".getBytes());
        // 20 KB of random bytes, so the publish and the rollback carry binary content as well.
        byte[] bin = new byte[20 * 1024];
        new Random().nextBytes(bin);
        Files.write(new File(src, "logo.bin").toPath(), bin);
        Files.write(new File(src, "sub/page.txt").toPath(), "page".getBytes());
        JobShim jobs = new JobShim(rc);
        int jobId = job("rollback-agents", cgId, policyId, src, "rbroot");
        for (AgentRun agent : new AgentRun[] { leader, member })
            new File(agent.dir, "rbroot").mkdirs();   // a document root of its own

        Assignment a = await(jobs.runNow(jobId, 100, 6));
        assertEquals(a.getErrorString(), 291, a.getStatusId());
        // Taken before src changes; it is what the rollback must bring back on both agents.
        Map<String, Integer> first = tree(src);
        for (AgentRun agent : new AgentRun[] { leader, member })
            assertEquals(first, tree(new File(agent.dir, "rbroot")));

        // Over a second passes, so the changed file's modification time differs even where times
        // are kept to the second.
        Thread.sleep(1100);
        Files.write(new File(src, "index.html").toPath(), "<html>version 2</html>".getBytes());
        new File(src, "news").mkdirs();
        Files.write(new File(src, "news/extra.txt").toPath(), "extra".getBytes());
        new File(src, "data.csv").delete();
        Assignment b = await(jobs.runNow(jobId, 100, 6));
        assertEquals(b.getErrorString(), 291, b.getStatusId());
        for (AgentRun agent : new AgentRun[] { leader, member })
            assertEquals(tree(src), tree(new File(agent.dir, "rbroot")));

        assertEquals(0, jobs.rollback(jobId, 6));
        // The rollback's assignment is made by the CCM, not returned by the request, so it is
        // found under type 103 by job id.
        Assignment r = awaitOfJob(103, jobId);
        String why = r.getErrorString() + "\n" + leader.log() + member.log();
        assertEquals(why, 291, r.getStatusId());
        for (AgentRun agent : new AgentRun[] { leader, member })
            assertEquals(why, first, tree(new File(agent.dir, "rbroot")));
    }
}
