package com.soltevo.contentdirector.Gui;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The admin console against a running server: CDFES starts as the README starts it (its own
 * settings on free ports, a fresh database on the engine stand-in), then Gui.Main runs on a
 * private Xvfb display under GuiDriver, which works the jobs through the frame and its dialogs.
 */
public class GuiJobsTest
{
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static Process cdfes;
    static File settings;
    static int servletPort;

    static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    @BeforeClass public static void startServer() throws Exception
    {
        File root = new File("").getAbsoluteFile();
        File dir = tmp.getRoot();
        File db = new File(root, "target/guitest/db");
        if (new File(db, "pgdata").exists())
            new ProcessBuilder("rm", "-rf", db.getPath()).start().waitFor();
        db.mkdirs();
        Files.write(new File(db, "dbuser").toPath(), "cdgui\ncdguipw\n".getBytes());

        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("002_contentdirector/src/main/resources/cm.properties")) { p.load(in); }
        servletPort = freePort();
        int command = freePort();
        p.setProperty("path_root", root.getPath());
        p.setProperty("path_logs", new File(dir, "logs").getPath());
        p.setProperty("path_config", new File(dir, "config").getPath());
        p.setProperty("path_temp", new File(dir, "temp").getPath());
        p.setProperty("cm_webserver_dir", new File(dir, "web").getPath());
        p.setProperty("default_rmi_port", "" + freePort());
        p.setProperty("default_servlet_port", "" + servletPort);
        p.setProperty("local_command_port", "" + command);
        p.setProperty("remote_command_port", "" + command);
        p.setProperty("debug_remote_console_port", "" + freePort());
        p.setProperty("db_port", "" + freePort());
        p.setProperty("db_command", "stubs/dbengine/dbeng");
        p.setProperty("db_location", "target/guitest/db");
        p.setProperty("db_options", "-n cmdata");
        p.setProperty("db_driver", "org.postgresql.Driver");
        p.setProperty("db_url_prefix", "jdbc:postgresql://");
        // cdgui / cdguipw, encoded with util/Encoder
        p.setProperty("db_user", "Y2RndWk=");
        p.setProperty("db_password", "Y2RndWlwdw==");
        p.setProperty("license_key", "CDEVALUATIONLICENSE");
        p.setProperty("debug_no_xport", "true");
        p.setProperty("default_workspace", new File(dir, "workspace").getPath());
        settings = new File(dir, "cm.properties");
        try (FileOutputStream out = new FileOutputStream(settings)) { p.store(out, "GuiJobsTest"); }
        for (String d : new String[] { "logs", "config", "temp", "web", "workspace" })
            new File(dir, d).mkdirs();
        // this install's master key, from which every run's session key comes
        com.soltevo.contentdirector.Objects.Common.MasterKey mk = new com.soltevo.contentdirector.Objects.Common.MasterKey();
        mk.setLocation(new File(dir, "config").getPath());
        mk.setFilename("master_key");
        mk.setKey(com.soltevo.contentdirector.util.Security.Security.generateMasterKey(8, System.currentTimeMillis()));
        com.soltevo.contentdirector.Objects.Common.MasterKey.saveMasterKey(mk);

        cdfes = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.security.manager=allow",
                "-Djava.security.policy=002_contentdirector/src/main/resources/cd.policy",
                "--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-opens", "java.base/java.io=ALL-UNNAMED",
                "--add-opens", "java.base/java.util=ALL-UNNAMED",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-DPROP_FILE=" + settings.getPath(), "-cp", System.getProperty("java.class.path"),
                "com.soltevo.contentdirector.CDFES")
                .redirectErrorStream(true).redirectOutput(new File(dir, "cdfes.out")).start();
        File log = new File(dir, "logs/CDFESDbgLog.0");
        for (int i = 0; ; i++) {
            if (log.exists() && new String(Files.readAllBytes(log.toPath())).contains("CdCCManager successfully initialized"))
                break;
            if (i > 240 || !cdfes.isAlive())
                fail("CDFES did not start: " + (log.exists() ? new String(Files.readAllBytes(log.toPath())) : ""));
            Thread.sleep(500);
        }
    }

    @AfterClass public static void stopServer() throws Exception
    {
        if (cdfes != null) {
            cdfes.descendants().forEach(ProcessHandle::destroy);
            cdfes.destroy();
            if (!cdfes.waitFor(30, TimeUnit.SECONDS))
                cdfes.destroyForcibly().waitFor();
        }
    }

    /** The console's whole run under the driver, once for every test below. */
    static String out;

    static String driverOutput() throws Exception
    {
        if (out == null) {
            out = ProgramRun.run(true,
                new String[] { "-DPROP_FILE=" + settings.getPath(), "-Duser.home=" + tmp.getRoot().getPath() },
                "com.soltevo.contentdirector.Gui.GuiDriver", "-server", "localhost", "-port", "" + servletPort).output;
            Files.write(new File("target/guitest/driver.out").toPath(), out.getBytes());
        }
        return out;
    }

    static void shows(String... lines) throws Exception
    {
        String out = driverOutput();
        for (String line : lines)
            assertTrue(out, out.contains(line));
    }

    @Test public void job1LogInAndOut() throws Exception
    {
        shows("JOB1 wrong password: Illegal user name or password, try again",
              "JOB1 logged in as admin",
              "JOB1 log out: Are you sure you want to log out?",
              "JOB1 old password: Illegal user name or password, try again",
              "JOB1 logged in with the new password as admin");
    }

    @Test public void job2UsersGroupsDomains() throws Exception
    {
        shows("JOB2 user modified: first name Georgina", "JOB2 user deleted: guser",
              "JOB2 group modified: rights 0 -> 16", "JOB2 group deleted: ggroup",
              "JOB2 domain modified: workspace /tmp/gdomain2", "JOB2 domain deleted: gdomain");
    }

    @Test public void job3Jobs() throws Exception
    {
        shows("JOB3 job added: gjob source index.html destination group ggrp",
              "JOB3 job modified: changed by the console",
              "JOB3 job scheduled run: status 291",
              "JOB3 job run from the Jobs menu: status 291",
              "JOB3 job history: 2 assignment(s), details shown",
              "JOB3 job suspended: status 295",
              "JOB3 job resumed: status 292",
              "JOB3 job abort: Are you sure you want to abort the selected job(s)?",
              "JOB3 job deleted: gjob");
    }

    @Test public void job4SourcesDestinationsGroupsPolicies() throws Exception
    {
        shows("JOB4 source added: file:/ root " + new File(tmp.getRoot(), "gjobsrc"),
              "JOB4 source modified: http://gsrc/ root " + new File(tmp.getRoot(), "gsrc2"),
              "JOB4 source deleted: http://gsrc/",
              "JOB4 destination group added: ggrp with 1 destination(s)",
              "JOB4 destination group modified: ggrp with 2 destination(s)",
              "JOB4 destination group deleted: ggrp",
              "JOB4 destination deleted: gdest2\n",
              "JOB4 policy added: gpol, contact gcontact, file type .gtyp",
              "JOB4 policy modified: sent by console@localhost",
              "JOB4 policy deleted: gpol");
    }

    /**
     * What job 4 rests on: the New Source dialog offers the database's Schemes list (the name must
     * start with one of them); a file type made in the policy dialog stays with the policy; a new
     * policy starts from the Default policy, whose retry interval (seconds, as the dialog counts
     * it) passes the dialog's 5-minute minimum unchanged.
     */
    @Test public void job4SchemesFileTypesAndTheDefaultRetryInterval() throws Exception
    {
        shows("JOB4 source dialog schemes: file:/ http:// mms:// rtsp://",
              "JOB4 policy modified: sent by console@localhost, file types 1, retry interval 300 s");
    }

    @Test public void job5NetworkTree() throws Exception
    {
        shows("JOB5 tree: gseg > gdest", "JOB5 segment renamed: gseg2", "JOB5 segment deleted: gone from the server");
    }

    @Test public void job6StatusPreferencesLicence() throws Exception
    {
        shows("JOB6 preferences: job refresh 30 -> 45",
              "JOB6 license key: CDEVALUATIONLICENSE (server: CDEVALUATIONLICENSE)",
              "JOB6 license dialog: License Update",
              "JOB6 status window shows: gtest: message from the CCM",
              "DRIVER DONE");
    }
}
