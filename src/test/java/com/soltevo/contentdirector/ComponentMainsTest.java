package com.soltevo.contentdirector;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.CmDaemon.CmDaemon;
import com.soltevo.contentdirector.Interfaces.Common.IPerformance;
import com.soltevo.contentdirector.LbManager.LbManager;
import com.soltevo.contentdirector.Objects.Common.PerfEvent;
import com.soltevo.contentdirector.Objects.Shims.SchedulerShim;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.io.File;
import java.nio.file.Files;
import java.rmi.Naming;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Scheduler.main and PerfServer.main started on their own, each in its own JVM, beside a registry
 * and DbLogger: each binds its API, which answers remote calls. LbManager and CmDaemon, built beside them
 * with the arguments RunCCM starts LbManager with, hold their APIs.
 */
public class ComponentMainsTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void schedulerAndPerfServerServeTheirApis() throws Exception
    {
        CoreSettings s = new CoreSettings(tmp.newFolder(), "default_remote_method", "RMI",
            "trace_components", "7,9,20,31", "default_connect_timeout", "2");
        s.startRegistryAndDbLogger();
        String rmiPort = "" + s.port("default_rmi_port");
        CoreSettings perfSettings = new CoreSettings(tmp.newFolder(), "default_remote_method", "RMI",
            "trace_components", "7,9,20,31", "default_rmi_port", rmiPort);
        Process scheduler = s.start("scheduler", "com.soltevo.contentdirector.Scheduler.Scheduler", "-delay", "1");
        Process perfServer = perfSettings.start("perfserver", "com.soltevo.contentdirector.PerfServer.PerfServer");
        try {
            assertTrue(s.waitForApi("SchedulerApi", 90));
            assertTrue(s.waitForApi("PerformanceApi", 90));

            // lookNow polls the database's AssignmentApi, which no DbServer serves here
            assertEquals(0, new SchedulerShim(new RemoteClient("RMI", "127.0.0.1", s.port("default_rmi_port"), 5)).lookNow());
            String out = new String(Files.readAllBytes(new File(s.dir, "scheduler.out").toPath()));
            assertTrue(out, out.contains("CdScheduler successfully initialized") && out.contains("Polling by request")
                && out.contains("serving api:AssignmentApi"));

            // PerfServer writes each event it is handed to its log
            PerfEvent event = PerfEvent.getInstance(3, 1, 42, 3, 7, 8, 0, 0, 0, 0, 0, 0, 0, 0, "a.html", "job4");
            IPerformance perf = (IPerformance) Naming.lookup("//127.0.0.1:" + rmiPort + "/PerformanceApi");
            assertEquals(0, perf.put(event));
            String log = "";
            for (File f : perfSettings.logs().listFiles())
                if (f.getName().startsWith("CDFESLogDbg."))
                    log += new String(Files.readAllBytes(f.toPath()));
            assertTrue(log, log.contains(":L:31:1:") && log.contains(event.getRecord()));

            assertNotNull(new LbManager(new String[] { "-dblog", "local", "-db", "local" }).lbmStandardApi());
            assertNotNull(new CmDaemon(new String[] { "-dblog", "local", "-db", "local" }).daemonApi());
        } finally {
            CoreSettings.stop(scheduler);
            CoreSettings.stop(perfServer);
        }
    }
}
