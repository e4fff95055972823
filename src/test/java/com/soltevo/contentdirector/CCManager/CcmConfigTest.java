package com.soltevo.contentdirector.CCManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.Objects.Shims.ServerShim;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.PayloadEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The CCM's configuration jobs that read the system administrator's account (6) and preference,
 * and the prefetch, run by CCManager inside CDFES as TaskEngineTest starts it (debug_no_xport).
 */
public class CcmConfigTest
{
    /**
     * Uses TaskEngineTest's CDFES and its static fields (rc, jobs, glId, nsId, the folders and the
     * key), all set by its startCdfes.
     */
    @BeforeClass
    public static void startCdfes() throws Exception
    {
        TaskEngineTest.startCdfes();
    }

    @AfterClass
    public static void stopCdfes() throws Exception
    {
        TaskEngineTest.stopCdfes();
    }

    /**
     * The highest assignment id so far, or 0 if there is none; awaitNew then takes only
     * assignments made after it.
     */
    static int lastAssignmentId() throws Exception
    {
        int id = 0;
        for (Object o : TaskEngineTest.assignments.getAll())
            id = Math.max(id, ((Assignment) o).getId());
        return id;
    }

    /** An assignment's command buffer (1_<type>), opened as an agent does with the master key. */
    static ContentAssignment open(int asgId, String type) throws Exception
    {
        // For assignment 42 of type cfg this reads 42_1_cfg in assignDir. Its payload, if any, is
        // 42_2_pay.
        ContentAssignment ca = new ContentAssignment(new File(TaskEngineTest.assignDir, asgId + "_1_" + type)
                .getAbsolutePath(), TaskEngineTest.masterKey.getKey());
        assertTrue(ca.readHeaderInfo());
        return ca;
    }

    /** The first command of the given element name in the command buffer. */
    static Element command(ContentAssignment ca, int asgId, String element) throws Exception
    {
        // The buffer is written to <id>_cmd.xml under the test root and parsed. If no such element
        // exists, item(0) gives null and so does the result.
        File xml = new File(TaskEngineTest.root, asgId + "_cmd.xml");
        ca.getCommandBuffer(xml.getAbsolutePath());
        return (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                .getElementsByTagName(element).item(0);
    }

    @Test
    public void configCacheSendsTheSysAdminsMimeTypesToTheCaches() throws Exception
    {
        Server cache = new Server();
        cache.setHostname("cache-cc");
        cache.setIpAddress("127.0.0.4");
        cache.setClientId("0a0b0c0d0e21");
        cache.setGcdpVersion("4");
        cache.setModeMask(34);              // a cache (0x20) in its segment (0x02), as mygui makes one
        cache.setCacheProxyId(TaskEngineTest.glId);
        cache.setCacheProxyPort(3128);
        cache.setCacheAdminPort(3132);
        assertTrue(new ServerShim(TaskEngineTest.rc).createCache(cache, TaskEngineTest.nsId) > 0);

        // as the preference dialog schedules it after the MIME types changed: to every cache
        int before = lastAssignmentId();
        NodeConfigJob job = new NodeConfigJob();
        job.setJobTypeId(122);
        job.setServerId(0);
        job.setConfigTasks(1);
        job.setCreatedById(6);
        assertTrue(TaskEngineTest.jobs.nodeConfigCreate(job) > 0);
        // Only assignments above before count, so one made by an earlier test is not taken.
        Assignment a = TaskEngineTest.awaitNew(122, before);
        assertEquals(a.getErrorString(), 291, a.getStatusId());

        // the types file lands in the sysAdmin's default workspace and travels as the payload
        File types = new File(TaskEngineTest.root, "defaultws/mimetypes.cfg");
        assertTrue(types.isFile());
        ContentAssignment ca = open(a.getId(), "cfg");
        Element cmd = command(ca, a.getId(), "cdConfigCmd");
        assertEquals("cdMimeTypes", cmd.getAttribute("cdCmdType"));
        assertEquals("mimetypes.cfg", cmd.getAttribute("cdName"));
        // The payload entry named by the command is read from the payload file, which sits beside
        // the command buffer.
        ca.setPayloadInputStream(new FileInputStream(new File(TaskEngineTest.assignDir, a.getId() + "_2_pay")));
        InputStream in = ca.getEntryInputStream(new PayloadEntry(cmd.getAttribute("cdPayloadEntry")));
        String sent = new String(in.readAllBytes(), "UTF-8");
        assertEquals(TaskEngineTest.text(types), sent);
        assertTrue(sent, sent.contains("html") && sent.contains("text/html"));
    }

    @Test
    public void consoleReadsTheSysAdminsWorkspace() throws Exception
    {
        String ws = new File(TaskEngineTest.root, "defaultws").getAbsolutePath();
        String out = TaskEngineTest.console("i", "check");
        assertTrue(out, out.contains("Free KB: [" + ws + "]: "));
        assertTrue(out, out.contains("Location: \"" + ws + "\""));
        assertTrue(out, out.contains("Completed checking GlobalPref default workspace."));
    }

    @Test
    public void prefetchJobRunsThroughItsTask() throws Exception
    {
        // a job of the Prefetch type, run now as the admin console runs a job (with its type)
        int jobId = TaskEngineTest.createJob("prefetch-cc", 125, 0, new File(TaskEngineTest.root, "prefetch/src"),
                new File(TaskEngineTest.root, "prefetch/ws"));
        Assignment a = TaskEngineTest.run(jobId, 125);
        assertEquals(a.getErrorString(), 291, a.getStatusId());
        Element cmd = command(open(a.getId(), "pre"), a.getId(), "cdPublishCmd");
        assertEquals("cdPrefetchFile", cmd.getAttribute("cdCmdType"));
        assertEquals("/index.html", cmd.getAttribute("cdName"));
    }
}
