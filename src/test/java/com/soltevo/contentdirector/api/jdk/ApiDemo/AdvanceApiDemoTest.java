package com.soltevo.contentdirector.api.jdk.ApiDemo;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.CoreSettings;
import com.soltevo.contentdirector.ProgramRun;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.Shims.AssignmentShim;
import com.soltevo.contentdirector.Objects.Shims.ContentGroupShim;
import com.soltevo.contentdirector.Objects.Shims.HostedSiteShim;
import com.soltevo.contentdirector.Objects.Shims.NetworkSegmentShim;
import com.soltevo.contentdirector.Objects.Shims.ServerShim;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.File;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * AdvanceApiDemo against a running CDFES (started as the README starts it, debug_no_xport, with a
 * master key) that holds one content group of one server, the group leader of its network segment,
 * for a hosted site whose staging area has the demo's source folder: it logs in as the
 * administrator, creates and runs its job (a publish that completes) and prints the history and
 * the job lists.
 */
public class AdvanceApiDemoTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Process cdfes;

    /**
     * Runs even when the test fails. The RPC manager this JVM used is shut down before CDFES is
     * stopped.
     */
    @After public void stopCdfes() throws Exception
    {
        RemoteClient.shutDownRpcMgr();
        CoreSettings.stop(cdfes);
    }

    @Test public void createsAndRunsItsJobAndPrintsTheHistoryAndLists() throws Exception
    {
        CoreSettings s = new CoreSettings(tmp.getRoot(), "debug_no_xport", "true",
            "default_workspace", tmp.newFolder("workspace").getPath());
        // The master key must be on disk under path_config before CDFES starts. mkdirs returns
        // true only if the folder did not exist yet.
        MasterKey mk = new MasterKey();
        mk.setLocation(s.props.getProperty("path_config"));
        assertTrue(new File(mk.getLocation()).mkdirs());
        mk.setFilename("master_key");
        mk.setKey(Security.generateMasterKey(8, System.currentTimeMillis()));
        MasterKey.saveMasterKey(mk);
        cdfes = s.startCdfes();
        int port = s.port("default_servlet_port");

        // the demo's job takes its files from c:/apitest, under the site's staging area
        File stage = tmp.newFolder("stage");
        // On a Unix file system this makes a folder named "c:" holding apitest.
        assertTrue(new File(stage, "c:/apitest").mkdirs());
        // as the shell and the demo reach the server: HTTP through the RPC manager
        System.setProperty("PROP_FILE", s.file.getPath());
        RemoteClient rc = new RemoteClient(1, "HTTP", "127.0.0.1", port, 60);
        HostedSite site = new HostedSite();
        site.setName("www.demo.test");
        site.setCreatedById(5);
        Vector<String> staging = new Vector<String>();
        staging.add(stage.getPath());
        site.setStagingPaths(staging);
        int siteId = new HostedSiteShim(rc).create(site);
        Server bes = new Server();
        bes.setHostname("bes-demo");
        bes.setIpAddress("127.0.0.1");
        bes.setPort(8080);
        // as an agent reports itself: the group leader of its segment
        bes.setModeMask(1);
        bes.setProtocol("HTTP");
        bes.setGcdpVersion("4");
        bes.setClientId("0a0b0c0d0e0f");
        ServerShim servers = new ServerShim(rc);
        Vector<Server> members = new Vector<Server>();
        // The server is read back so that members carries the id CDFES assigned, which the
        // expected output uses.
        members.add(servers.get(servers.create(bes)));
        NetworkSegment segment = new NetworkSegment();
        segment.setName("DemoSegment");
        segment.setIpAddress("127.0.0.0");
        NetworkSegmentShim segments = new NetworkSegmentShim(rc);
        // serverAdd must return 0 for the new segment.
        assertEquals(0, segments.serverAdd(segments.create(segment), members));
        ContentGroup group = new ContentGroup();
        group.setName("DemoGroup");
        group.setTypeMask(8);
        group.setHostedSiteId(siteId);
        group.setCreatedById(5);
        group.setIsAvailable(true);
        group.setServers(members);
        int groupId = new ContentGroupShim(rc).create(group);
        assertTrue(siteId > 0 && groupId > 0);

        // The demo runs in a child JVM because the tools end with System.exit.
        ProgramRun r = ProgramRun.run(false, new String[] { "-DPROP_FILE=" + s.file.getPath() }, AdvanceApiDemo.class.getName(),
                "-id", "admin", "-pw", "cdadmin", "-server", "local", "-rm", "HTTP", "-port", "" + port);

        // The demo creates its own job and assignment, so their ids come from its output. The
        // leading newline anchors each match to the start of a line.
        Matcher job = Pattern.compile("\nJob = (\\d+) ApiDemoJob\n").matcher(r.output);
        assertTrue(r.output, job.find());
        Matcher run = Pattern.compile("\nNew Assignment Id = (\\d+)\n").matcher(r.output);
        assertTrue(r.output, run.find());
        String jobId = job.group(1), assignmentId = run.group(1);
        // The output must open with the one destination group and its single server, listed by the
        // id read back above.
        assertTrue(r.output, r.output.startsWith("demoGetDestinationContentGroup\nContentGroup = " + groupId + " DemoGroup\n"
                + "demoGetDestinationServers\nGot 1 servers\n" + members.get(0).getId() + " bes-demo\n"));
        assertTrue(r.output, r.output.contains("demoGetJobHistory\nGot 1 assignments\n" + assignmentId + " " + jobId + " "));
        String listed = jobId + " ApiDemoJob A simple publish job for API demo purposes\n";
        assertTrue(r.output, r.output.contains("demoGetAllJobsOfStatus\nGot 1 jobs\n" + listed));
        // The job must also appear last, in the per-user list.
        assertTrue(r.output, r.output.endsWith("demoGetAllJobsForUser\nGot 1 jobs\n" + listed));
        assertEquals(r.output, 0, r.exitCode);

        // the run takes the job's own type, a publish, and completes
        Assignment a = new AssignmentShim(rc).get(Integer.parseInt(assignmentId));
        // Polls up to 240 times at 500 ms, i.e. two minutes, and stops early at status 291 or 290.
        // Only 291 passes; the error string is shown if it does not.
        for (int i = 0; i < 240 && a.getStatusId() != 291 && a.getStatusId() != 290; i++) {
            Thread.sleep(500);
            a = new AssignmentShim(rc).get(a.getId());
        }
        assertEquals(100, a.getAssignmentTypeId());
        assertEquals(a.getErrorString(), 291, a.getStatusId());
    }
}
