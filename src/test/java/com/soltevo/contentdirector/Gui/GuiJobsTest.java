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
        try (FileInputStream in = new FileInputStream("src/main/resources/cm.properties")) { p.load(in); }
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
                "-Djava.security.policy=src/main/resources/cd.policy",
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

    @Test public void logInAndOut() throws Exception
    {
        shows("LOGIN wrong password: Illegal user name or password, try again",
              "LOGIN logged in as admin",
              "LOGIN log out: Are you sure you want to log out?",
              "LOGIN old password: Illegal user name or password, try again",
              "LOGIN logged in with the new password as admin");
    }

    @Test public void usersGroupsDomains() throws Exception
    {
        shows("USERS user modified: first name Georgina", "USERS user deleted: guser",
              "USERS group modified: rights 0 -> 16", "USERS group deleted: ggroup",
              "USERS domain modified: workspace /tmp/gdomain2", "USERS domain deleted: gdomain");
    }

    @Test public void jobs() throws Exception
    {
        shows("JOBS job added: gjob source index.html destination group ggrp",
              "JOBS job modified: changed by the console",
              "JOBS job scheduled run: status 291",
              "JOBS job run from the Jobs menu: status 291",
              "JOBS job history: 2 assignment(s), details shown",
              "JOBS job suspended: status 295",
              "JOBS job resumed: status 292",
              "JOBS job abort: Are you sure you want to abort the selected job(s)?",
              "JOBS job deleted: gjob");
        // the deleted job's group is free to delete through the menu
        assertTrue(out, out.indexOf("JOBS job deleted: gjob") < out.indexOf("SOURCES destination group deleted: ggrp"));
    }

    @Test public void sourcesDestinationsGroupsPolicies() throws Exception
    {
        shows("SOURCES source added: file:/ root " + new File(tmp.getRoot(), "gjobsrc"),
              "SOURCES source modified: http://gsrc/ root " + new File(tmp.getRoot(), "gsrc2"),
              "SOURCES source deleted: http://gsrc/",
              "SOURCES destination group added: ggrp with 1 destination(s)",
              "SOURCES destination group modified: ggrp with 2 destination(s)",
              "SOURCES destination group deleted: ggrp",
              "SOURCES destination deleted: gdest2\n",
              "SOURCES policy added: gpol, contact gcontact, file type .gtyp",
              "SOURCES policy modified: sent by console@localhost",
              "SOURCES policy deleted: gpol");
    }

    /** Closing the destination delete confirmation answers no Yes, so nothing is deleted. */
    @Test public void closedDeleteConfirmationKeepsTheDestination() throws Exception
    {
        shows("SOURCES destination delete confirmation closed: gdest2 kept");
    }

    /**
     * What sources and policies rest on: the New Source dialog offers the database's Schemes list
     * (the name must start with one of them); a file type made in the policy dialog stays with the policy; a new
     * policy starts from the Default policy, whose retry interval (seconds, as the dialog counts
     * it) passes the dialog's 5-minute minimum unchanged.
     */
    @Test public void schemesFileTypesAndTheDefaultRetryInterval() throws Exception
    {
        shows("SOURCES source dialog schemes: file:/ http:// mms:// rtsp://",
              "SOURCES policy modified: sent by console@localhost, file types 1, retry interval 300 s");
    }

    /** A day picked in the New Policy dialog's Min Age calendar is taken with the calendar's Ok button, pressed where it shows. */
    @Test public void policyCalendarOk() throws Exception
    {
        shows("SOURCES policy calendar: Ok took the picked day");
    }

    /** A file type saved with Apply in the job dialog's New File Type dialog is kept after Cancel. */
    @Test public void fileTypeAppliedInTheJobDialog() throws Exception
    {
        shows("JOBS file type applied: .gapl saved, listed 1");
    }

    @Test public void networkTree() throws Exception
    {
        shows("TREE tree: gseg > gdest", "TREE segment renamed: gseg2", "TREE segment deleted: gone from the server");
    }

    @Test public void statusPreferencesLicence() throws Exception
    {
        shows("STATUS preferences: job refresh 30 -> 45",
              "STATUS license key: CDEVALUATIONLICENSE (server: CDEVALUATIONLICENSE)",
              "STATUS license dialog: License Update",
              "STATUS status window shows: gtest: message from the CCM",
              "DRIVER DONE");
    }
}
