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
        settings = new File(dir, "cm.properties");
        try (FileOutputStream out = new FileOutputStream(settings)) { p.store(out, "GuiJobsTest"); }
        for (String d : new String[] { "logs", "config", "temp", "web" })
            new File(dir, d).mkdirs();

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

    @Test public void theConsolesJobsAgainstTheServer() throws Exception
    {
        ProgramRun r = ProgramRun.run(true,
                new String[] { "-DPROP_FILE=" + settings.getPath(), "-Duser.home=" + tmp.getRoot().getPath() },
                "com.soltevo.contentdirector.Gui.GuiDriver", "-server", "localhost", "-port", "" + servletPort);
        String out = r.output;
        assertTrue(out, out.contains("DRIVER DONE"));
        // job 1
        assertTrue(out, out.contains("JOB1 wrong password: Illegal user name or password, try again"));
        assertTrue(out, out.contains("JOB1 logged in as admin"));
        assertTrue(out, out.contains("JOB1 log out: Are you sure you want to log out?"));
        assertTrue(out, out.contains("JOB1 old password: Illegal user name or password, try again"));
        assertTrue(out, out.contains("JOB1 logged in with the new password as admin"));
        // job 2
        assertTrue(out, out.contains("JOB2 user modified: first name Georgina"));
        assertTrue(out, out.contains("JOB2 user deleted: guser"));
        assertTrue(out, out.contains("JOB2 group modified: rights 0 -> 16"));
        assertTrue(out, out.contains("JOB2 group deleted: ggroup"));
        assertTrue(out, out.contains("JOB2 domain modified: workspace /tmp/gdomain2"));
        assertTrue(out, out.contains("JOB2 domain deleted: gdomain"));
        // jobs 4 and 3
        assertTrue(out, out.contains("JOB4 destination group added: ggrp with 1 destination(s)"));
        assertTrue(out, out.contains("JOB3 job added: gjob source index.html destination group ggrp"));
        assertTrue(out, out.contains("JOB3 job modified: changed by the console"));
        assertTrue(out, out.contains("JOB3 job run: 1 assignment(s)"));
        assertTrue(out, out.contains("JOB3 job history: 1 assignment(s), details shown"));
        assertTrue(out, out.contains("JOB3 job suspended: status 295"));
        assertTrue(out, out.contains("JOB3 job resumed: status 292"));
        assertTrue(out, out.contains("JOB3 job abort: Are you sure you want to abort the selected job(s)?"));
        assertTrue(out, out.contains("JOB3 job deleted: gjob"));
        // job 5
        assertTrue(out, out.contains("JOB5 tree: gseg > gdest"));
        assertTrue(out, out.contains("JOB5 segment renamed: gseg2"));
        assertTrue(out, out.contains("JOB5 segment deleted: gone from the server"));
        // job 4: policies
        assertTrue(out, out.contains("JOB4 policy added: gpol, contact gcontact"));
        assertTrue(out, out.contains("JOB4 policy modified: sent by console@localhost"));
        assertTrue(out, out.contains("JOB4 policy deleted: gpol"));
        // job 6
        assertTrue(out, out.contains("JOB6 preferences: job refresh 30 -> 45"));
        assertTrue(out, out.contains("JOB6 license key: CDEVALUATIONLICENSE (server: CDEVALUATIONLICENSE)"));
        assertTrue(out, out.contains("JOB6 license dialog: License Update"));
        assertTrue(out, out.contains("JOB6 status window shows: gtest: message from the CCM"));
    }
}
