/*
 * Starts one CDFES child JVM for the whole class, from a generated cm.properties, a fresh master
 * key and a loopback mail catcher, and waits for its console. Over an HTTP RemoteClient it then
 * sets up a segment, a group-leader server, a file: hosted site and a content group that every job
 * here targets. Each test creates jobs or requests through the shims, waits on the resulting
 * assignments and, where needed, opens the assignment files the CCM leaves in assignDir with the
 * same master key to check their commands and payloads. All tests share this one CCM, so
 * assignments pile up across tests, and awaitNew's lower id bound keeps a step from picking up an
 * older assignment of the same type. The static state and helpers are package-visible, and
 * CcmConfigTest drives the same setup through startCdfes and stopCdfes.
 */
package com.soltevo.contentdirector.CCManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.DestMap;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.PolicyContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.Objects.Shims.AssignmentShim;
import com.soltevo.contentdirector.Objects.Shims.CheckpointShim;
import com.soltevo.contentdirector.Objects.Shims.ContactShim;
import com.soltevo.contentdirector.Objects.Shims.ContentGroupShim;
import com.soltevo.contentdirector.Objects.Shims.HostedSiteShim;
import com.soltevo.contentdirector.Objects.Shims.JobShim;
import com.soltevo.contentdirector.Objects.Shims.NetworkSegmentShim;
import com.soltevo.contentdirector.Objects.Shims.PolicyShim;
import com.soltevo.contentdirector.Objects.Shims.ServerShim;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;
import com.soltevo.contentdirector.util.FileIO.FileIO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The task engine's jobs, run by CCManager inside a CDFES started as its README says (a child JVM
 * on a private PostgreSQL cluster, debug_no_xport), on job folders the test makes.
 */
public class TaskEngineTest
{
    /**
     * root is a fresh directory under target for each class run; cfg receives the master key, and
     * assignDir is where assignment files appear as <id>_1_<kind> (command buffer) and <id>_2_pay
     * (payload).
     */
    static File base, root, cfg, assignDir;
    static Process cdfes;
    static MasterKey masterKey;
    /**
     * Each port is chosen by freePort when the class starts; consolePort serves both the startup
     * check and console().
     */
    static int rmiPort, servletPort, consolePort;
    /**
     * rc and the two shims exist only once startCdfes has seen the console answer, and every
     * helper and test uses them.
     */
    static RemoteClient rc;
    static JobShim jobs;
    static AssignmentShim assignments;
    /**
     * These ids are filled by setUpDestinations and stay 0 before it runs; glId is the server
     * standing for this host as group leader and nsId the segment that holds it.
     */
    static int hostedSiteId, contentGroupId, policyId, glId, nsId;

    /** A mail server on loopback that keeps each message it is given. */
    static ServerSocket smtp;
    /**
     * Synchronized because serveSmtp's thread adds messages while the test thread polls and reads
     * them.
     */
    static final List<String> mails = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Speaks just enough SMTP for a client to finish a send: a 220 greeting, 354 for DATA, 221 for
     * QUIT (which ends that connection) and 250 for everything else. It serves one connection at a
     * time. RCPT lines are kept in the message text, which is how
     * missingSourceFailsAndTellsTheContacts finds the recipient address in a captured mail.
     */
    static void serveSmtp()
    {
        while (true) {
            try (Socket s = smtp.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                PrintStream out = new PrintStream(s.getOutputStream(), true, "UTF-8");
                out.print("220 test\r\n");
                // The builder lives for one connection, so the RCPT lines and the body sent in
                // that session make up one stored message.
                StringBuilder mail = new StringBuilder();
                for (String l; (l = in.readLine()) != null;) {
                    String c = l.toUpperCase();
                    if (c.startsWith("DATA")) {
                        out.print("354 go\r\n");
                        // A line that holds only "." ends the body; the message is stored only
                        // after that line is read.
                        for (String d; (d = in.readLine()) != null && !d.equals(".");)
                            mail.append(d).append('\n');
                        mails.add(mail.toString());
                        out.print("250 ok\r\n");
                    } else if (c.startsWith("RCPT")) {
                        mail.append(l).append('\n');
                        out.print("250 ok\r\n");
                    } else if (c.startsWith("QUIT")) {
                        out.print("221 bye\r\n");
                        break;
                    } else
                        out.print("250 ok\r\n");
                }
            } catch (Exception e) {
                // Closing the listening socket in stopCdfes makes accept throw and ends this
                // thread; any other failure, such as a client dropping the connection, just moves
                // on to the next connection.
                if (smtp.isClosed())
                    return;
            }
        }
    }

    /**
     * The OS picks the port for a socket bound to port 0; the socket is closed before the number
     * is returned, so the port is only known to be free at that moment.
     */
    static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    /**
     * Order matters: folders and properties first, the master key in cfg before the child starts
     * so the CCM and readAssignment share it, the mail catcher before the child so its port can go
     * on the command line, and setUpDestinations last because it needs rc.
     */
    @BeforeClass
    public static void startCdfes() throws Exception
    {
        base = new File(System.getProperty("user.dir"));
        root = Files.createTempDirectory(new File(base, "target").toPath(), "taskengine").toFile();
        root.setExecutable(true, false);   // the database engine runs as another user
        root.setReadable(true, false);
        cfg = new File(root, "config");
        assignDir = new File(root, "web/ContentDirector/Assignments");
        new File(root, "db").mkdirs();
        cfg.mkdirs();
        // db/dbuser holds the same user name and password, one per line, that db_user and
        // db_password carry in encoded form.
        try (FileWriter w = new FileWriter(new File(root, "db/dbuser"))) { w.write("cdtest\ncdpass\n"); }

        Properties p = new Properties();
        // Starts from the cm.properties resource on the test classpath and overrides only the
        // paths, ports, database and debug settings below.
        try (InputStream in = TaskEngineTest.class.getResourceAsStream("/cm.properties")) { p.load(in); }
        rmiPort = freePort();
        consolePort = freePort();
        int cmdPort = freePort();
        p.setProperty("path_root", base.getAbsolutePath());
        p.setProperty("path_logs", new File(root, "logs").getAbsolutePath());
        p.setProperty("path_config", cfg.getAbsolutePath());
        p.setProperty("path_temp", new File(root, "temp").getAbsolutePath());
        p.setProperty("cm_webserver_dir", new File(root, "web").getAbsolutePath());
        p.setProperty("default_rmi_port", "" + rmiPort);
        servletPort = freePort();
        p.setProperty("default_servlet_port", "" + servletPort);
        // Local and remote command ports are given the same free port.
        p.setProperty("local_command_port", "" + cmdPort);
        p.setProperty("remote_command_port", "" + cmdPort);
        p.setProperty("log_connect_timeout", "5");
        p.setProperty("db_port", "" + freePort());
        p.setProperty("db_command", "stubs/dbengine/dbeng");
        // Relative to base because the child JVM runs with base as its working directory, as set
        // on the ProcessBuilder below.
        p.setProperty("db_location", base.toPath().relativize(new File(root, "db").toPath()).toString());
        p.setProperty("db_driver", "org.postgresql.Driver");
        p.setProperty("db_url_prefix", "jdbc:postgresql://");
        p.setProperty("db_user", "Y2R0ZXN0");       // util/Encoder: cdtest
        p.setProperty("db_password", "Y2RwYXNz");   // util/Encoder: cdpass
        p.setProperty("license_key", "CDEVALUATIONLICENSE");
        p.setProperty("debug_no_xport", "true");
        new File(root, "defaultws").mkdirs();
        p.setProperty("default_workspace", new File(root, "defaultws").getAbsolutePath());
        p.setProperty("debug_save_assign_file", "true");
        p.setProperty("debug_remote_console_port", "" + consolePort);
        File props = new File(root, "cm.properties");
        try (OutputStream out = new FileOutputStream(props)) { p.store(out, null); }

        // this install's master key
        MasterKey mk = masterKey = new MasterKey();
        mk.setLocation(cfg.getAbsolutePath());
        mk.setFilename("master_key");
        // The key comes from Security.generateMasterKey with 8 and the current time; it is written
        // to cfg/master_key, and masterKey keeps it so the tests can open assignment files with
        // it.
        mk.setKey(Security.generateMasterKey(8, System.currentTimeMillis()));
        MasterKey.saveMasterKey(mk);
        Security.loadLibrary();

        // Bound to loopback with a backlog of 5; the child learns this port through
        // mail.smtp.port, and the notify policy points its SMTP host at 127.0.0.1.
        smtp = new ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());
        Thread t = new Thread(TaskEngineTest::serveSmtp);
        // A daemon thread, so the endless accept loop never keeps the test JVM alive.
        t.setDaemon(true);
        t.start();

        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        // On recent JDKs this property is needed before the child can install a security manager
        // at run time.
        cmd.add("-Djava.security.manager=allow");
        cmd.add("-Djava.security.policy=" + new File(base, "src/main/resources/cd.policy"));
        cmd.add("--add-opens");
        cmd.add("java.base/java.lang=ALL-UNNAMED");
        cmd.add("-Dmail.smtp.port=" + smtp.getLocalPort());
        new File(root, "tmp").mkdirs();
        // The child's temporary folder sits under root, where addingACacheConfiguresItsProxy looks
        // for the proxy's command buffer.
        cmd.add("-Djava.io.tmpdir=" + new File(root, "tmp"));
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("-DPROP_FILE=" + props.getAbsolutePath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("com.soltevo.contentdirector.CDFES");
        // Runs in base with stdout and stderr merged into root/cdfes.out, which is the place to
        // look when a test fails.
        cdfes = new ProcessBuilder(cmd).directory(base).redirectErrorStream(true)
                .redirectOutput(new File(root, "cdfes.out")).start();

        // CCManager is up once its console answers
        long until = System.currentTimeMillis() + 180000;
        // Tries the console once a second for up to 180 seconds and fails at once if the child has
        // exited.
        while (true) {
            try (Socket s = new Socket("127.0.0.1", consolePort)) { break; }
            catch (Exception e) {
                assertTrue("CDFES ended early", cdfes.isAlive());
                assertTrue("no CCM console", System.currentTimeMillis() < until);
                Thread.sleep(1000);
            }
        }
        // as the admin console reaches the server: over HTTP, to the servlet
        rc = new RemoteClient(1, "HTTP", "127.0.0.1", servletPort, 60, false);
        jobs = new JobShim(rc);
        assignments = new AssignmentShim(rc);
        setUpDestinations();
    }

    @AfterClass
    public static void stopCdfes() throws Exception
    {
        // Closing the socket is what ends the serveSmtp thread.
        if (smtp != null)
            smtp.close();
        if (cdfes != null) {
            // Asks the child to end, waits up to 60 seconds, then kills it forcibly and waits for
            // that.
            cdfes.destroy();
            if (!cdfes.waitFor(60, TimeUnit.SECONDS))
                cdfes.destroyForcibly().waitFor();
        }
    }

    /** A network segment led by this host, a content group holding it and a file: hosted site. */
    static void setUpDestinations() throws Exception
    {
        NetworkSegmentShim netsegs = new NetworkSegmentShim(rc);
        ServerShim servers = new ServerShim(rc);
        NetworkSegment ns = new NetworkSegment();
        ns.setName("segment-te");
        ns.setIpAddress("127.0.0.0");
        nsId = netsegs.create(ns);
        assertTrue("netseg " + nsId, nsId > 0);
        Server gl = new Server();
        gl.setHostname("localhost");
        gl.setIpAddress("127.0.0.1");
        gl.setModeMask(1);              // group leader
        gl.setPort(8080);               // as an agent reports itself (NetSegReportProcessor)
        gl.setProtocol("HTTP");
        gl.setGcdpVersion("4");
        gl.setClientId("0a0b0c0d0e0f");
        glId = servers.create(gl);
        assertTrue("server " + glId, glId > 0);
        gl.setId(glId);
        assertEquals(0, netsegs.serverAdd(nsId, glId));

        HostedSite hs = new HostedSite();
        hs.setName("file:/");
        hostedSiteId = new HostedSiteShim(rc).create(hs);
        assertTrue("hosted site " + hostedSiteId, hostedSiteId > 0);

        ContentGroup cg = new ContentGroup();
        cg.setName("group-te");
        cg.setHostedSiteId(hostedSiteId);
        Vector v = new Vector();
        // The group gets the server as read back from the CCM by its id, not the local object.
        v.add(servers.get(glId));
        cg.setServers(v);
        contentGroupId = new ContentGroupShim(rc).create(cg);
        assertTrue("content group " + contentGroupId, contentGroupId > 0);
        policyId = new PolicyShim(rc).getDefault().getId();
    }

    static int createJob(String name, File src, File workspace) throws Exception
    {
        // Shortest form: type 100 (the publish used throughout), no data id and the default
        // policy, not scheduled.
        return createJob(name, 100, 0, src, workspace);
    }

    static int createJob(String name, int type, int dataId, File src, File workspace) throws Exception
    {
        return createJob(name, type, dataId, src, workspace, policyId);
    }

    static int createJob(String name, int type, int dataId, File src, File workspace, int policy) throws Exception
    {
        // Frequency 0 and a null next start leave the job unscheduled, so it runs only when a test
        // asks for it.
        return createJob(name, type, dataId, src, workspace, policy, 0, null);
    }

    /** With a frequency and a next start the job is scheduled: its waiting assignment is due then. */
    static int createJob(String name, int type, int dataId, File src, File workspace, int policy, int frequency,
            Date nextStart) throws Exception
    {
        Job j = new Job();
        // Scheduled branch: status 292 with an interval fixed at 2, so the frequency id picks the
        // unit; twoJobsDueTogetherBothComplete pairs 201 with it for a job every two minutes and
        // 200 for a single run.
        if (nextStart != null) {
            j.setStatusId(292);
            j.setFrequencyId(frequency);
            j.setFrequencyInterval(2);
            j.setNextStart(nextStart);
        }
        j.setName(name);
        j.setJobTypeId(type);
        j.setDataId(dataId);
        j.setHostedSiteId(hostedSiteId);
        j.setPolicyId(policy);
        j.setWorkspace(workspace.getAbsolutePath());
        j.setDoRecursiveSearch(true);
        // Only changed files go into later publishes, which
        // publishCarriesTheFilesThenOnlyTheChange checks by its second run.
        j.setSendOnlyChanged(true);
        DestMap dm = new DestMap();
        dm.setSourceLoc(src.getAbsolutePath());
        // Both destination paths are "/", so the source tree lands at the root of the hosted site
        // on every platform.
        dm.setNtDestLoc("/");
        dm.setUnixDestLoc("/");
        Vector sources = new Vector();
        sources.add(dm);
        j.setSources(sources);
        Vector groups = new Vector();
        // The destination group is fetched fresh from the CCM each time.
        groups.add(new ContentGroupShim(rc).get(contentGroupId));
        j.setDestContentGroups(groups);
        int id = jobs.create(j);
        assertTrue("job " + id, id > 0);
        return id;
    }

    /** Runs the job's assignment of the given type and waits for it to end. */
    static Assignment run(int jobId, int type) throws Exception
    {
        // The 6 is the account CcmConfigTest names as the system administrator's; a non-positive
        // id fails the test before any wait.
        int asgId = jobs.runNow(jobId, type, 6);
        assertTrue("assignment " + asgId, asgId > 0);
        return await(asgId);
    }

    /** An assignment of the given type and data for the job, as the jobs' own requests make it. */
    static Assignment run(int jobId, int type, int dataId) throws Exception
    {
        // Makes the assignment directly with the given type and data id instead of going through
        // runNow.
        int asgId = assignments.createImmediate(jobId, "test", type, 6, dataId, true);
        assertTrue("assignment " + asgId, asgId > 0);
        return await(asgId);
    }

    static Assignment await(int asgId) throws Exception
    {
        // Polls every 500 ms for up to 120 seconds until the status is 291, 290 or 296, the
        // statuses the tests check as an ended assignment; a null result (not yet visible) just
        // keeps the loop polling. Timing out throws instead of returning null.
        long until = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < until) {
            Assignment a = assignments.get(asgId);
            if (a != null && (a.getStatusId() == 291 || a.getStatusId() == 290 || a.getStatusId() == 296))
                return a;
            Thread.sleep(500);
        }
        throw new AssertionError("assignment " + asgId + " did not end");
    }

    /** Waits for the first assignment of the given type with an id above the given one. */
    static Assignment awaitNew(int type, int above) throws Exception
    {
        // Returns the first assignment, in getAllOfType's order, whose id is above the bound, then
        // waits for it to end. Pass 0 when no earlier assignment of that type exists in this run,
        // or an earlier id to skip older ones: the second checkpoint passes the first checkpoint's
        // id, so it waits on the new one and not on the one that already ended.
        long until = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < until) {
            for (Object o : assignments.getAllOfType(type)) {
                Assignment a = (Assignment) o;
                if (a.getId() > above)
                    return await(a.getId());
            }
            Thread.sleep(500);
        }
        throw new AssertionError("no new assignment of type " + type);
    }

    static void write(File f, String text) throws Exception
    {
        // Creates missing parent folders, so nested paths such as docs/deep/b.txt can be written
        // in one call.
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write(text); }
    }

    /**
     * Reads an assignment's command buffer and payload as an agent does (with this install's
     * master key): command type and name of each command, and the content of each added file.
     */
    static List<String> readAssignment(int asgId) throws Exception
    {
        // The publish's command buffer is named with pub; other kinds pass their own name, such as
        // del, rep, syn or psh.
        return readAssignment(asgId, "pub");
    }

    /**
     * Opens <id>_1_<name> with the master key, writes the decrypted command buffer to
     * root/<id>_cmd.xml and attaches <id>_2_pay when it exists; a delete has none, and only
     * cdAddFile reads from it.
     */
    static List<String> readAssignment(int asgId, String name) throws Exception
    {
        File pub = new File(assignDir, asgId + "_1_" + name);
        File pay = new File(assignDir, asgId + "_2_pay");
        ContentAssignment ca = new ContentAssignment(pub.getAbsolutePath(), masterKey.getKey());
        assertTrue(ca.readHeaderInfo());
        File xml = new File(root, asgId + "_cmd.xml");
        ca.getCommandBuffer(xml.getAbsolutePath());
        if (pay.exists())
            ca.setPayloadInputStream(new FileInputStream(pay));
        List<String> out = new ArrayList<String>();
        NodeList cmds = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                .getElementsByTagName("cdPublishCmd");
        // Each cdPublishCmd except cdMapDirective becomes one line of the form command type, then
        // the last part of cdName, then the payload text for cdAddFile; for example, cdAddFile
        // with cdName /docs/a.txt and payload alpha gives "cdAddFile a.txt alpha". Folders give
        // lines too, so docs/deep yields "cdCreateDir deep". Only the last path part is kept, so
        // files of the same name in different folders give the same line.
        for (int i = 0; i < cmds.getLength(); i++) {
            Element e = (Element) cmds.item(i);
            String type = e.getAttribute("cdCmdType");
            if (type.equals("cdMapDirective"))
                continue;
            // lastIndexOf gives -1 when there is no slash, and adding 1 then keeps the whole name.
            String line = type + " " + e.getAttribute("cdName").substring(e.getAttribute("cdName").lastIndexOf('/') + 1);
            if (type.equals("cdAddFile")) {
                InputStream in = ca.getEntryInputStream(new PayloadEntry(e.getAttribute("cdPayloadEntry")));
                line += " " + new String(in.readAllBytes(), "UTF-8");
            }
            out.add(line);
        }
        return out;
    }

    static String text(File f) throws Exception
    {
        // ISO-8859-1 maps each byte to one character, so any file, encrypted ones included, can be
        // read and searched without a decoding error.
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /**
     * The first run must carry every folder and file; after edits the second must carry only the
     * change: a.txt changed, c.txt new, b.txt removed, with the unchanged index.html absent.
     */
    @Test
    public void publishCarriesTheFilesThenOnlyTheChange() throws Exception
    {
        File src = new File(root, "pub/src");
        write(new File(src, "index.html"), "<html>home</html>");
        write(new File(src, "docs/a.txt"), "alpha");
        write(new File(src, "docs/deep/b.txt"), "beta");
        int jobId = createJob("publish-te", src, new File(root, "pub/ws"));

        Assignment a = run(jobId, 100);
        assertEquals(a.getErrorString(), 291, a.getStatusId());
        List<String> first = readAssignment(a.getId());
        // containsAll because the command order is not checked and other lines, such as the one
        // for the source folder itself, may also appear.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("cdCreateDir docs", "cdCreateDir deep",
                "cdAddFile index.html <html>home</html>", "cdAddFile a.txt alpha", "cdAddFile b.txt beta")));
        // the command buffer travels encrypted
        assertFalse(text(new File(assignDir, a.getId() + "_1_pub")).contains("cdAddFile"));

        // Pauses over a second so the edits' modification times fall in a later second than the
        // first publish.
        Thread.sleep(1100);
        write(new File(src, "docs/a.txt"), "alpha, changed");
        write(new File(src, "docs/c.txt"), "gamma");
        new File(src, "docs/deep/b.txt").delete();
        Assignment b = run(jobId, 100);
        assertEquals(b.getErrorString(), 291, b.getStatusId());
        List<String> second = readAssignment(b.getId());
        // Sorted so the comparison does not depend on the order in which the commands were
        // written.
        Collections.sort(second);
        assertEquals(Arrays.asList("cdAddFile a.txt alpha, changed", "cdAddFile c.txt gamma", "cdRemoveFile b.txt"), second);
    }

    /**
     * Both jobs are due two seconds from now; each gets its waiting assignment when it is created,
     * so one scan of the type-100 list finds it and await then waits until it ends. A job whose
     * assignment is missing reports "not scheduled" against the expected 291.
     */
    @Test
    public void twoJobsDueTogetherBothComplete() throws Exception
    {
        File src = new File(root, "due/src");
        write(new File(src, "d.txt"), "due");
        // one every 2 minutes, one once; the Scheduler hands both to the CCManager in one poll
        Date due = new Date(System.currentTimeMillis() + 2000);
        int[] ids = { createJob("due2m-te", 100, 0, src, new File(root, "due/ws1"), policyId, 201, due),
                createJob("dueonce-te", 100, 0, src, new File(root, "due/ws2"), policyId, 200, due) };
        for (int jobId : ids) {
            Assignment a = null;
            for (Object o : assignments.getAllOfType(100))
                if (((Assignment) o).getJobId() == jobId)
                    a = await(((Assignment) o).getId());
            assertEquals("job " + jobId + " " + (a == null ? "not scheduled" : a.getErrorString()), 291,
                    a == null ? 0 : a.getStatusId());
        }
        // Measured from the due time to the moment both have ended; it must stay well under the
        // 60-second RPC timeout.
        long took = System.currentTimeMillis() - due.getTime();
        assertTrue("took " + took + " ms", took < 30000);   // the RPC layer's timeout is 60 s
    }

    /**
     * One job is checkpointed, then a checkpoint that may not overwrite is refused, then a
     * rollback under a policy without rollback is refused, then the checkpoint is restored into
     * the shadow. A second job under a policy that enables rollback is then published twice and
     * rolled back.
     */
    @Test
    public void checkpointRollbackAndRestore() throws Exception
    {
        File src = new File(root, "cp/src");
        write(new File(src, "x.txt"), "one");
        write(new File(src, "sub/y.txt"), "two");
        File ws = new File(root, "cp/ws");
        int jobId = createJob("checkpointed-te", src, ws);
        assertEquals(291, run(jobId, 100).getStatusId());

        // checkpoint the published content: data, meta (command buffer) and key files
        File cps = new File(root, "cp/checkpoints");
        cps.mkdirs();
        Checkpoint cp = new Checkpoint();
        cp.setName("cp1");
        cp.setLocation(cps.getAbsolutePath());
        cp.setJobId(jobId);
        cp.setHostedSiteId(hostedSiteId);
        cp.setOverwrite(true);
        cp.setIsAvailable(true);
        cp.setNumberCheckpoints(5);
        cp.setCreatedById(6);
        CheckpointShim checkpoints = new CheckpointShim(rc);
        int cpId = checkpoints.create(cp);    // also schedules the job that makes it
        assertTrue("checkpoint " + cpId, cpId > 0);
        // Bound 0 is enough because no other test makes type-109 assignments.
        Assignment c = awaitNew(109, 0);
        assertEquals(c.getErrorString(), 291, c.getStatusId());
        for (String f : new String[] { "cp1", "cp1.xml", "cp1.key" })
            assertTrue(f, new File(cps, f).isFile());
        // The checkpoint records the absolute path of its data file, which is named after the
        // checkpoint in its location.
        assertEquals(new File(cps, "cp1").getAbsolutePath(), checkpoints.get(cpId).getFilename());
        // a second checkpoint of that name that may not overwrite fails and keeps the first's files
        cp.setOverwrite(false);
        assertTrue(checkpoints.create(cp) > 0);
        Assignment c2 = awaitNew(109, c.getId());
        // The same checkpoint object is sent again with overwrite off; its assignment must end
        // with 290 and leave all three files of the first checkpoint in place.
        assertEquals(c2.getErrorString(), 290, c2.getStatusId());
        for (String f : new String[] { "cp1", "cp1.xml", "cp1.key" })
            assertTrue(f, new File(cps, f).isFile());

        Thread.sleep(1100);
        write(new File(src, "x.txt"), "one, changed");
        Assignment p2 = run(jobId, 100);
        assertEquals(291, p2.getStatusId());
        // The job keeps a copy of each published file in its workspace under <jobId>/Shadow
        // followed by the source's absolute path; for job 7 and /r/cp/src/x.txt that is
        // ws/7/Shadow/r/cp/src/x.txt.
        File shadowX = new File(ws, jobId + "/Shadow" + new File(src, "x.txt").getAbsolutePath());
        assertEquals("one, changed", new String(Files.readAllBytes(shadowX.toPath())));

        // the job's policy does not enable rollback: a rollback is refused and the shadow kept
        assertEquals(0, jobs.rollback(jobId, 6));
        // The rollback request itself returns 0; the refusal shows only in its type-103
        // assignment, found above p2's id so older ones are skipped.
        Assignment r = awaitNew(103, p2.getId());
        assertEquals(r.getErrorString(), 290, r.getStatusId());
        assertTrue(r.getErrorString(), r.getErrorString().endsWith("does not support rollback"));
        assertEquals("one, changed", new String(Files.readAllBytes(shadowX.toPath())));

        // restoring the checkpoint brings the checkpointed content back into the job's shadow
        int restoreJob = checkpoints.restore(cpId, hostedSiteId, 6);
        assertTrue("restore job " + restoreJob, restoreJob > 0);
        Assignment rs = awaitNew(104, 0);
        assertEquals(rs.getErrorString(), 291, rs.getStatusId());
        // The restore's type-104 assignment ends with the checkpointed "one" back in the shadow,
        // replacing the later "one, changed".
        assertEquals("one", new String(Files.readAllBytes(shadowX.toPath())));

        // under a policy that enables rollback the publish keeps the replaced files, and a
        // rollback of the job brings the earlier content back
        PolicyShim policies = new PolicyShim(rc);
        // A copy of the default policy, created under a new name with rollback enabled, so other
        // jobs keep the default policy.
        Policy p = policies.getDefault();
        p.setName("rollback-te");
        p.setEnableRollback(true);
        int pId = policies.create(p);
        assertTrue("policy " + pId, pId > 0);
        File rsrc = new File(root, "rb/src");
        write(new File(rsrc, "x.txt"), "v1");
        File rws = new File(root, "rb/ws");
        int rbJob = createJob("rollback-te", 100, 0, rsrc, rws, pId);
        assertEquals(291, run(rbJob, 100).getStatusId());
        Thread.sleep(1100);
        write(new File(rsrc, "x.txt"), "v2");
        Assignment v2 = run(rbJob, 100);
        assertEquals(291, v2.getStatusId());
        File rbX = new File(rws, rbJob + "/Shadow" + new File(rsrc, "x.txt").getAbsolutePath());
        assertEquals("v2", new String(Files.readAllBytes(rbX.toPath())));
        // a newer snapshot of another job is not the one this job's rollback takes
        write(new File(src, "x.txt"), "one, again");
        // Publishes the first job again after rbJob's second publish, so the newest publish
        // overall belongs to another job.
        assertEquals(291, run(jobId, 100).getStatusId());
        assertEquals(0, jobs.rollback(rbJob, 6));
        Assignment rb = awaitNew(103, v2.getId());
        assertEquals(rb.getErrorString(), 291, rb.getStatusId());
        // The rollback puts v1 back into rbJob's shadow, though the most recent publish was the
        // other job's.
        assertEquals("v1", new String(Files.readAllBytes(rbX.toPath())));
        // the agents are told which publish to undo, from the files they kept
        ContentAssignment rca = new ContentAssignment(new File(assignDir, rb.getId() + "_1_rol").getAbsolutePath(), masterKey.getKey());
        assertTrue(rca.readHeaderInfo());
        // The rollback's header names its target assignment; ProductId turns it into an assignment
        // code that must equal the id of v2's publish.
        assertEquals(v2.getId(), new ProductId(rca.getTgtCA_ID()).getAssgnCode());
    }

    /**
     * The source folder is never written, so it does not exist. The policy fails the job on an
     * unreadable source and tells its contact by mail through the loopback catcher. The failure
     * must be 290 with the missing path in the error.
     */
    @Test
    public void missingSourceFailsAndTellsTheContacts() throws Exception
    {
        Contact ops = new Contact();
        ops.setName("ops");
        ops.setAddress("ops@example.test");
        ops.setContactTypeId(1);
        ops.setDefaultNotifyMask(2);
        ops.setCreatedById(6);
        int contactId = new ContactShim(rc).create(ops);
        assertTrue("contact " + contactId, contactId > 0);
        ops.setId(contactId);
        PolicyShim policies = new PolicyShim(rc);
        Policy p = policies.getDefault();
        p.setName("notify-te");
        p.setSmtpHost("127.0.0.1");
        p.setFailAssignmentIfMask(1);                 // fail when a source cannot be read
        Vector contacts = new Vector();
        contacts.add(new PolicyContact(ops, 1, 2));   // told when a job fails
        p.setContacts(contacts);
        int pId = policies.create(p);
        assertTrue("policy " + pId, pId > 0);

        File src = new File(root, "missing/src");
        int jobId = createJob("missing-te", 100, 0, src, new File(root, "missing/ws"), pId);
        Assignment a = run(jobId, 100);
        assertEquals(290, a.getStatusId());
        assertTrue(a.getErrorString(), a.getErrorString().contains(src.getAbsolutePath()));

        long until = System.currentTimeMillis() + 20000;
        while (mails.isEmpty() && System.currentTimeMillis() < until)
            Thread.sleep(200);
        // Waits up to 20 seconds and then requires exactly one captured mail, so no earlier test
        // in this class may send any.
        assertEquals(mails.toString(), 1, mails.size());
        assertTrue(mails.get(0), mails.get(0).contains("ops@example.test"));
        assertTrue(mails.get(0), mails.get(0).contains("Subject: ContentDirector job missing-te failed"));
    }

    @Test
    public void abortStopsARunningPublish() throws Exception
    {
        File src = new File(root, "abort/src");
        // 80 folders of 50 files, 4000 in all, keep the publish running long enough to be caught
        // and aborted.
        for (int i = 0; i < 80; i++)
            for (int k = 0; k < 50; k++)
                write(new File(src, "d" + i + "/f" + k + ".txt"), "file " + i + "/" + k);
        int jobId = createJob("abort-te", src, new File(root, "abort/ws"));
        int asgId = jobs.runNow(jobId, 100, 6);
        long until = System.currentTimeMillis() + 60000;
        int st;
        // Polls every 100 ms for up to 60 seconds until the status reaches 320, then requires a
        // status from 320 to 349 before the abort is asked for.
        while ((st = assignments.get(asgId).getStatusId()) < 320 && System.currentTimeMillis() < until)
            Thread.sleep(100);
        assertTrue("publish status " + st, st >= 320 && st <= 349);
        assertEquals(0, jobs.abort(jobId, 6));
        // The abort runs as its own type-106 assignment above the publish's id, and must end with
        // 291 while the publish itself ends with 296.
        Assignment abort = awaitNew(106, asgId);
        assertEquals(abort.getErrorString(), 291, abort.getStatusId());
        Assignment pub = await(asgId);
        assertEquals(pub.getErrorString(), 296, pub.getStatusId());
    }

    /** Sends each command to the CCM console on its port and returns what it answered. */
    static String console(String... commands) throws Exception
    {
        // Each command goes as one line, followed by close; the answer is everything read until
        // the CCM closes the connection, and the socket's 3-second read timeout ends a wait that
        // produces no data.
        try (Socket s = new Socket("127.0.0.1", consolePort)) {
            s.setSoTimeout(3000);
            PrintStream out = new PrintStream(s.getOutputStream(), true);
            for (String c : commands)
                out.print(c + "\n");
            out.print("close\n");
            out.flush();
            return new String(s.getInputStream().readAllBytes());
        }
    }

    /**
     * After a publish, the console's info and getprop answers are checked, then deljob must
     * produce a type-108 assignment that removes the published file and deletes the job's
     * workspace folder.
     */
    @Test
    public void consoleAnswersAndDeletesAJob() throws Exception
    {
        File src = new File(root, "con/src");
        write(new File(src, "page.html"), "page");
        File ws = new File(root, "con/ws");
        int jobId = createJob("console-te", src, ws);
        Assignment pub = run(jobId, 100);
        assertEquals(291, pub.getStatusId());

        String info = console("i", "getprop debug_no_xport");
        assertTrue(info, info.contains("CCM up since:"));
        assertTrue(info, info.contains("Assignments Passed: "));
        assertTrue(info, info.contains("Value [debug_no_xport] is: true"));

        // the console's deljob schedules the job's delete assignment
        console("deljob " + jobId);
        Assignment del = awaitNew(108, pub.getId());
        assertEquals(del.getErrorString(), 291, del.getStatusId());
        // The delete's buffer is named del and has no payload file, so its only line comes from
        // the command itself.
        assertEquals(Arrays.asList("cdRemoveFile page.html"), readAssignment(del.getId(), "del"));
        assertFalse(new File(ws, "" + jobId).exists());   // the job's workspace is gone
    }

    @Test
    public void updateAssignmentFromTheConsole() throws Exception
    {
        // The highest assignment id so far becomes the lower bound, since this test cannot know
        // which earlier assignments exist.
        int before = 0;
        for (Object o : assignments.getAll())
            before = Math.max(before, ((Assignment) o).getId());
        String out = console("upgrade restart " + glId);
        assertTrue(out, out.contains("NodeConfig job created"));
        Assignment u = awaitNew(126, before);
        assertEquals(u.getErrorString(), 291, u.getStatusId());
        ContentAssignment ca = new ContentAssignment(new File(assignDir, u.getId() + "_1_upg").getAbsolutePath(),
                masterKey.getKey());
        assertTrue(ca.readHeaderInfo());
        File xml = new File(root, u.getId() + "_cmd.xml");
        ca.getCommandBuffer(xml.getAbsolutePath());
        // The upgrade's command buffer, named upg, must carry a cdRestartCDAService command.
        assertTrue(text(xml), text(xml).contains("cdCmdType=\"cdRestartCDAService\""));
    }

    /** A new server in the segment led by this host. */
    static int addNode(String host, String ip, String clientId) throws Exception
    {
        // Unlike the group leader made at setup, the new server gets no mode mask; it reports HTTP
        // on port 8080 and joins the segment at nsId, with serverAdd returning 0 on success.
        Server s = new Server();
        s.setHostname(host);
        s.setIpAddress(ip);
        s.setPort(8080);
        s.setProtocol("HTTP");
        s.setGcdpVersion("4");
        s.setClientId(clientId);
        int id = new ServerShim(rc).create(s);
        assertTrue("server " + id, id > 0);
        assertEquals(0, new NetworkSegmentShim(rc).serverAdd(nsId, id));
        return id;
    }

    @Test
    public void replicateSendsTheGroupsContentToANewServer() throws Exception
    {
        File src = new File(root, "rep/src");
        write(new File(src, "r.txt"), "replicated");
        int jobId = createJob("replicated-te", src, new File(root, "rep/ws"));
        Assignment pub = run(jobId, 100);
        assertEquals(291, pub.getStatusId());

        int s2Id = addNode("node2", "127.0.0.2", "0a0b0c0d0e10");
        ServerShim servers = new ServerShim(rc);
        Replicate r = new Replicate();
        r.setContentGroupId(contentGroupId);
        r.setHostedSiteId(hostedSiteId);
        r.setCreatedById(6);
        Vector v = new Vector();
        v.add(servers.get(s2Id));
        r.setNewServers(v);
        Vector js = new Vector();
        js.add(jobs.get(jobId));
        r.setJobs(js);
        assertTrue(jobs.replicate(r) > 0);
        Assignment rep = awaitNew(101, pub.getId());
        assertEquals(rep.getErrorString(), 291, rep.getStatusId());
        assertTrue(readAssignment(rep.getId(), "rep").contains("cdAddFile r.txt replicated"));
    }

    @Test
    public void addingACacheConfiguresItsProxy() throws Exception
    {
        // The highest assignment id so far bounds the wait for the type-118 assignment that adding
        // the cache schedules.
        int before = 0;
        for (Object o : assignments.getAll())
            before = Math.max(before, ((Assignment) o).getId());
        Server cache = new Server();
        cache.setHostname("cache1");
        cache.setIpAddress("127.0.0.3");
        cache.setClientId("0a0b0c0d0e11");
        cache.setGcdpVersion("4");
        cache.setCacheProxyId(glId);      // the node proxying for it
        cache.setCacheProxyPort(3128);
        cache.setCacheAdminPort(3132);
        int cacheId = new ServerShim(rc).createCache(cache, nsId);   // schedules the proxy's configuration
        assertTrue("cache " + cacheId, cacheId > 0);
        Assignment c = awaitNew(118, before);
        assertEquals(c.getErrorString(), 291, c.getStatusId());
        // the proxy's command buffer is a temporary file of the CCM
        File[] cfg = new File(root, "tmp").listFiles((d, n) -> n.startsWith("cfgprox") && !n.endsWith(".xml.xml"));
        // Exactly one file starting with cfgprox, other than the .xml.xml one, must be in the
        // CCM's temporary folder; it is opened like any command buffer and must add a proxy for
        // 127.0.0.3.
        assertEquals(1, cfg.length);
        ContentAssignment ca = new ContentAssignment(cfg[0].getAbsolutePath(), masterKey.getKey());
        assertTrue(ca.readHeaderInfo());
        File xml = new File(root, c.getId() + "_cmd.xml");
        ca.getCommandBuffer(xml.getAbsolutePath());
        assertTrue(text(xml), text(xml).contains("cdAddProxy"));
        assertTrue(text(xml), text(xml).contains("127.0.0.3"));
    }

    /** The servers an assignment's details name (group leaders and their nodes). */
    static List<Integer> targets(int asgId) throws Exception
    {
        // Each detail record of the assignment yields its group leaders, and addTargets flattens
        // them with their nested nodes into one id list.
        List<Integer> ids = new ArrayList<Integer>();
        for (Object o : assignments.getDetails(asgId, 0, 0))
            addTargets(((DbAssignmentDetails) o).getGroupLeaders(), ids);
        return ids;
    }

    static void addTargets(List<?> details, List<Integer> ids)
    {
        // Depth first: a server's id comes before those of the servers nested under it, and a null
        // nested list ends that branch.
        for (Object o : details) {
            BesDetails d = (BesDetails) o;
            ids.add(d.getServerId());
            if (d.getBesDetails() != null)
                addTargets(d.getBesDetails(), ids);
        }
    }

    @Test
    public void synchronizeAndRepushANodeThatMissedAPublish() throws Exception
    {
        // the synchronize marks each path by its hex name: a short source path
        File src = Files.createTempDirectory("te").toFile();
        // The temporary source folder lies outside root, so the finally block deletes its contents
        // and then the folder itself even when an assertion fails.
        try {
            write(new File(src, "a.txt"), "one");
            int jobId = createJob("resync-te", src, new File(root, "resync/ws"));
            Assignment pub = run(jobId, 100);
            assertEquals(291, pub.getStatusId());

            int nodeId = addNode("node5", "127.0.0.5", "0a0b0c0d0e15");
            ServerShim servers = new ServerShim(rc);
            // the node's report of the publish, failed, as GCDP2FESApi records it
            assertEquals(2, servers.assignmentAdd(nodeId, pub.getId(), 290, 5));
            // The node is recorded as failing the first publish; a second publish of a.txt
            // follows, so synchronize must send the node the current content.
            Thread.sleep(1100);
            write(new File(src, "a.txt"), "one, changed");
            assertEquals(291, run(jobId, 100).getStatusId());

            // synchronize sends the node what was published since
            SynchJob sj = new SynchJob();
            // Synchronize picks the node by its address and the hosted site, and its type-102
            // assignment must carry only the current a.txt and list the node among its targets.
            sj.setDestBesIpAddress("127.0.0.5");
            sj.setHostedSiteId(hostedSiteId);
            sj.setCreatedById(6);
            assertTrue(jobs.synchronizeCreate(sj) > 0);
            Assignment sy = awaitNew(102, pub.getId());
            assertEquals(sy.getErrorString(), 291, sy.getStatusId());
            assertEquals(Arrays.asList("cdAddFile a.txt one, changed"), readAssignment(sy.getId(), "syn"));
            assertTrue(targets(sy.getId()).toString(), targets(sy.getId()).contains(nodeId));
            assertTrue(servers.assignmentGet(nodeId, 0, true, pub.getId()).isEmpty());   // in synch again

            // the console's repush sends the publish again to that node
            console("repush " + pub.getId() + " " + nodeId);
            // The repush of the first publish runs as a type-124 assignment above the
            // synchronize's id, with its buffer named psh and the node among its targets.
            Assignment rp = awaitNew(124, sy.getId());
            assertEquals(rp.getErrorString(), 291, rp.getStatusId());
            assertTrue(readAssignment(rp.getId(), "psh").contains("cdAddFile a.txt one, changed"));
            assertTrue(targets(rp.getId()).toString(), targets(rp.getId()).contains(nodeId));
        } finally {
            FileIO.deleteDir(src.getAbsolutePath());
            src.delete();
        }
    }
}
