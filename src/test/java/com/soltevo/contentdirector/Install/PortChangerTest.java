/*
 * Runs PortChanger in a separate JVM through ProgramRun, against settings written into a temporary
 * folder and passed in with -DPROP_FILE. Where server.xml or cm.html are involved, -Dtomcat.home
 * is passed too. Each test writes its own cm.properties, gui script and page text using port
 * numbers from freePort, runs the tool, then reads the files back and checks exact text or
 * property values. One test instead checks the usage path, its exit code and the service script
 * messages. The TemporaryFolder rule gives each test a fresh directory, so tests share nothing but
 * the static helpers.
 */
package com.soltevo.contentdirector.Install;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PortChanger on a copy of the shipped settings, with the servlet container's server.xml, its
 * cm.html and the gui start script beside it: -show prints the ports, -ngcdp/-nrmi/-nrpc change them
 * in all four files.
 */
public class PortChangerTest
{
    /**
     * A new folder for every test, so each test can call newFolder("cd") and newFolder("tomcat")
     * again without the names clashing.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Binding port 0 lets the operating system pick an unused port; the socket is closed before
     * returning, so the port is only known to be free at that moment.
     */
    static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Uses the platform default charset, like write below, so the ASCII text these tests write
     * reads back unchanged.
     */
    static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()));
    }

    static void write(File f, String text) throws Exception
    {
        // Creates bin/, conf/ or webapps/ContentDirector/ under the temporary folder first, since
        // Files.write fails when the parent directory is missing.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
    }

    @Test public void showsAndChangesThePortsInACopyOfTheSettings() throws Exception
    {
        int gcdp = freePort(), rmi = freePort(), rpc = freePort();
        File root = tmp.newFolder("cd"), tomcat = tmp.newFolder("tomcat");
        File settings = new File(root, "cm.properties"), gui = new File(root, "bin/gui");
        File serverXml = new File(tomcat, "conf/server.xml"), cmHtml = new File(tomcat, "webapps/ContentDirector/cm.html");
        Properties p = new Properties();
        // Starts from the cm.properties on the test classpath so the tool finds the keys it
        // normally reads; only the root and the three ports are then overridden.
        try (FileInputStream in = new FileInputStream(new File(getClass().getResource("/cm.properties").toURI()))) {
            p.load(in);
        }
        p.setProperty("path_root", root.getPath());
        p.setProperty("default_servlet_port", "" + gcdp);
        p.setProperty("default_rmi_port", "" + rmi);
        p.setProperty("local_command_port", "" + rpc);
        try (FileOutputStream out = new FileOutputStream(settings)) {
            p.store(out, null);
        }
        write(gui, "java -cp lib Gui.Main -server local -port " + gcdp + " -rmiport " + rmi + " -rpcport " + rpc + "\n");
        write(serverXml, "<Server><Connector port=\"" + gcdp + "\"/></Server>\n");
        write(cmHtml, "<applet><param name=\"rpcport\" value=\"" + rpc + "\"></applet>\n");
        // Both tool runs share these options: PROP_FILE names the copied settings and tomcat.home
        // the folder holding conf/server.xml and webapps/ContentDirector/cm.html.
        String[] jvm = { "-DPROP_FILE=" + settings.getPath(), "-Dtomcat.home=" + tomcat.getPath() };

        ProgramRun show = ProgramRun.run(false, jvm, PortChanger.class.getName(), "-show");
        // The ports from freePort were closed again, so -show reports each one as not in use; the
        // spacing must match the tool's aligned columns exactly.
        assertTrue(show.output, show.output.contains("Data/Applet Port: " + gcdp + " is not being used."));
        assertTrue(show.output, show.output.contains("Java RMI Port:    " + rmi + " is not being used."));
        assertTrue(show.output, show.output.contains("Command Port:     " + rpc + " is not being used."));

        int gcdp2 = freePort(), rmi2 = freePort(), rpc2 = freePort();
        ProgramRun change = ProgramRun.run(false, jvm, PortChanger.class.getName(),
                "-ngcdp", "" + gcdp2, "-nrmi", "" + rmi2, "-nrpc", "" + rpc2);
        assertTrue(change.output, change.output.contains("Data/Applet Port: " + gcdp2 + " is not being used."));
        Properties after = new Properties();
        try (FileInputStream in = new FileInputStream(settings)) {
            after.load(in);
        }
        // The single -ngcdp value is expected in all four of these keys, not only in
        // default_servlet_port.
        for (String key : new String[] { "default_servlet_port", "gcdp_req_reply_port", "data_port", "http_servlet_port" })
            assertEquals(key, "" + gcdp2, after.getProperty(key));
        assertEquals("" + rmi2, after.getProperty("default_rmi_port"));
        assertEquals("" + rpc2, after.getProperty("local_command_port"));
        assertEquals("java -cp lib Gui.Main -server local -port " + gcdp2 + " -rmiport " + rmi2 + " -rpcport " + rpc2 + "\n", read(gui));
        assertEquals("<Server><Connector port=\"" + gcdp2 + "\"/></Server>\n", read(serverXml));
        assertEquals("<applet><param name=\"rpcport\" value=\"" + rpc2 + "\"></applet>\n", read(cmHtml));
    }

    @Test public void aNewPortThatContainsTheOldOneIsWrittenOnce() throws Exception
    {
        int rpc2 = freePort();
        // Dropping the first digit gives the old port, so the old number is the tail of the new
        // one, as with 43229 and 3229; a second digit of 0 is skipped because the shortened number
        // would start with 0.
        while (("" + rpc2).charAt(1) == '0')
            rpc2 = freePort();
        String rpc = ("" + rpc2).substring(1);   // 43229 replaces 3229
        File root = tmp.newFolder("cd"), tomcat = tmp.newFolder("tomcat");
        File settings = new File(root, "cm.properties"), gui = new File(root, "bin/gui");
        Properties p = new Properties();
        p.setProperty("path_root", root.getPath());
        p.setProperty("local_command_port", rpc);
        try (FileOutputStream out = new FileOutputStream(settings)) {
            p.store(out, null);
        }
        write(gui, "java Gui.Main -rpcport " + rpc + "\n");
        write(new File(tomcat, "webapps/ContentDirector/cm.html"), "<param value=\"" + rpc + "\">\n");

        ProgramRun.run(false, new String[] { "-DPROP_FILE=" + settings.getPath(), "-Dtomcat.home=" + tomcat.getPath() },
                PortChanger.class.getName(), "-nrpc", "" + rpc2);
        // An exact match shows the new number appears once, and that the 3229 inside 43229 was not
        // replaced a second time.
        assertEquals("java Gui.Main -rpcport " + rpc2 + "\n", read(gui));
    }

    @Test public void aRunEndedByTheUsageStartsTheServicesAgain() throws Exception
    {
        // no service script here: stopping and starting the services each report that it is missing
        Assume.assumeFalse(new File("/etc/init.d/ccm").exists());
        File root = tmp.newFolder("cd"), settings = new File(root, "cm.properties");
        Properties p = new Properties();
        p.setProperty("path_root", root.getPath());
        try (FileOutputStream out = new FileOutputStream(settings)) {
            p.store(out, null);
        }
        // Each argument set is rejected: a help request, a non-numeric port and a port above
        // 65535.
        for (String[] args : new String[][] { { "-help" }, { "-nrpc", "x" }, { "-nrmi", "70000" } }) {
            ProgramRun run = ProgramRun.run(false, new String[] { "-DPROP_FILE=" + settings.getPath() },
                    PortChanger.class.getName(), args);
            assertEquals(run.output, 1, run.exitCode);
            assertTrue(run.output, run.output.contains("Correct usage: PortChanger"));
            // Three pieces after the split means the message appears twice, once for stopping the
            // services and once for starting them again.
            assertEquals(run.output, 3, run.output.split("Cannot run program \"/etc/init.d/ccm\"").length);
        }
    }

    @Test public void rpcWithoutAPortMovesTheCommandPortToAFreeOne() throws Exception
    {
        int rpc = freePort();
        while (rpc == 51152)   // where -rpc starts looking
            rpc = freePort();
        File root = tmp.newFolder("cd"), tomcat = tmp.newFolder("tomcat");
        File settings = new File(root, "cm.properties"), gui = new File(root, "bin/gui");
        Properties p = new Properties();
        p.setProperty("path_root", root.getPath());
        p.setProperty("local_command_port", "" + rpc);
        try (FileOutputStream out = new FileOutputStream(settings)) {
            p.store(out, null);
        }
        write(gui, "java Gui.Main -rpcport " + rpc + "\n");
        write(new File(tomcat, "webapps/ContentDirector/cm.html"), "<param value=\"" + rpc + "\">\n");

        ProgramRun.run(false, new String[] { "-DPROP_FILE=" + settings.getPath(), "-Dtomcat.home=" + tomcat.getPath() },
                PortChanger.class.getName(), "-rpc");
        Properties after = new Properties();
        try (FileInputStream in = new FileInputStream(settings)) {
            after.load(in);
        }
        // The port that -rpc picks is only known after the run, so it is read back from the
        // settings and then expected in the gui script.
        int rpc2 = Integer.parseInt(after.getProperty("local_command_port"));
        assertNotEquals(rpc, rpc2);
        assertEquals("java Gui.Main -rpcport " + rpc2 + "\n", read(gui));
    }
}
