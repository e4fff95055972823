/*
 * Runs the mygui program end to end. One Xvfb display and one CDFES child are started once in
 * startServer, with settings kept in a folder under target. MyguiDriver then runs as a further
 * child on that display. Each test sends the driver text commands on stdin through Child and reads
 * its output up to the "@@done" line for that command. The tests run in name order and share the
 * server, the GUI child and the database, so a later test sees rows that earlier ones created.
 * Some tests start extra children, such as DummyRMIClient and a second driver in stress mode.
 */
package com.soltevo.contentdirector.mygui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.CoreSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The test frame's jobs: CDFES (with DbServer on the engine stand-in) runs in a child JVM with
 * the shipped settings on free ports; mygui runs in another (MyguiDriver, on a private Xvfb
 * display) and each job works the Actions frame's menu items.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyguiTest {
    /**
     * This folder is relative to the working directory. It is wiped before each run so the server
     * starts from fresh settings.
     */
    static final File DIR = new File("target/mygui-test");
    static final String JAVA = System.getProperty("java.home") + "/bin/java";
    static CoreSettings settings;
    static Process xvfb, cdfes;
    /**
     * The ":N" display string read from Xvfb. Every Child copies it into DISPLAY, so it must be
     * set before the first Child is made.
     */
    static String display;
    static Child gui;

    /**
     * The order is fixed: a clean folder, then settings, then the display, then the server. After
     * that it waits for the four APIs the tests use, and only then starts the GUI child. The GUI
     * must find the server up, and every Child needs the display.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        deleteTree(DIR);
        settings = new CoreSettings(DIR);
        xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24", "-nolisten", "tcp")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The first line Xvfb prints is its display number, chosen because of -displayfd 1. If
        // Xvfb ends at once, readLine returns null and setup fails with a NullPointerException.
        display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
        cdfes = settings.start("cdfes", "com.soltevo.contentdirector.CDFES");
        // Each API gets its own limit of up to 180 seconds. The message names the API that never
        // came up.
        for (String api : new String[] {"DbLoggerApi", "UtilityApi", "NetworkSegmentApi", "CcmUtilApi"})
            assertTrue(api, settings.waitForApi(api, 180));
        gui = new Child("com.soltevo.contentdirector.mygui.MyguiDriver");
        // The driver prints "@@ready true" only when it found the Actions frame and that frame is
        // showing.
        assertTrue(gui.until("@@ready", 120).contains("@@ready true"));
    }

    /**
     * The GUI is null when setup failed before it was made, and stop accepts that. The children
     * are stopped before the display they draw on.
     */
    @AfterClass
    public static void stop() throws Exception {
        CoreSettings.stop(gui == null ? null : gui.proc);
        CoreSettings.stop(cdfes);
        CoreSettings.stop(xvfb);
    }

    /** The frame opens with all its menus; GetAll of accounts, servers and jobs lists the server's rows. */
    @Test
    public void a_getAllListsTheServersRows() throws Exception {
        // Each menu of the bar comes back as one line: its label, a colon, then its item labels.
        String menus = gui.send("menus");
        assertTrue(menus, menus.contains("Menu1: File Daemon Logging Clear Performance"));
        assertTrue(menus, menus.contains("Menu2: License Channel Contact"));
        assertTrue(menus, menus.contains("Menu3: Reference CompressionType Account Domain Group HostedSite Checkpoint MimeType"));
        assertTrue(menus, menus.contains("Menu4: Server Server2 NetworkSegment ContentGroup ExternalCache LoadBalancer"));
        assertTrue(menus, menus.contains("Menu5: Policy Job Job2 Job3 Assignment Store&Forward Help"));

        // Java evaluates the message argument first, so send runs and sets gui.out before the
        // contains check reads it.
        assertTrue(gui.send("click Menu3/Account/GetAll"), gui.out.contains("   6 admin\n"));
        // the CCManager enters this machine as a server when it starts
        String servers = gui.send("click Menu4/Server/GetAll");
        // This needs at least one server line of id, name and number. The count must not start
        // with zero.
        assertTrue(servers, Pattern.compile("Got [1-9]\\d* servers\n(   \\d+ \\S+ \\d+\n)+").matcher(servers).find());

        gui.send("click Menu3/HostedSite/Create");
        // find returns the id captured in the first group. The job list below must show that id
        // with a Job name.
        String job = find("Created new job \\(rc=(\\d+)\\)", gui.send("click Menu5/Job/Create"));
        String jobs = gui.send("click Menu5/Job/GetAll");
        assertTrue(jobs, Pattern.compile("\n   " + job + " Job\\d+ 292\n").matcher(jobs).find());
    }

    /** Create, modify and delete change the database, as GetAll shows; a bad id gives the error. */
    @Test
    public void b_createModifyDelete() throws Exception {
        // The new account's id is kept, so that it can be found in later listings, first as a user
        // name and after the Modify as "bizzy".
        String id = find("Created new user Id: (\\d+)", gui.send("click Menu3/Account/Create"));
        assertTrue(gui.send("click Menu3/Account/GetAll"), Pattern.compile("\n   " + id + " user\\d+\n").matcher(gui.out).find());
        assertTrue(gui.send("click Menu3/Account/Modify"), gui.out.contains("Modified (rc=0)"));
        assertTrue(gui.send("click Menu3/Account/GetAll"), gui.out.contains("\n   " + id + " bizzy\n"));
        assertTrue(gui.send("click Menu3/Account/Delete"), gui.out.contains("Deleted (rc=0) account = " + id));
        // After the delete, no listing line starts with that id.
        assertFalse(gui.send("click Menu3/Account/GetAll"), gui.out.contains("\n   " + id + " "));

        // clickid switches the frame to manual id mode, types 999999 into the id dialog and
        // confirms it. This test expects that no domain has that id.
        String bad = gui.send("clickid Menu3/Domain/Get 999999");
        assertTrue(bad, bad.contains("You had a problem with the domain server."));
    }

    /** DummyRMIClient polls CcmUtilApi and NetworkSegmentApi over RMI. */
    @Test
    public void c_dummyRmiClientPolls() throws Exception {
        // It creates a segment and a BES, then adds servers. Then it reads how many segments the
        // GUI lists, which the RMI client must report as well.
        String seg = find("Created new networkSegment Id: (\\d+)", gui.send("click Menu4/NetworkSegment/Create"));
        gui.send("click Menu4/Server/CreateBES");
        assertTrue(gui.send("click Menu4/NetworkSegment/AddServers"), gui.out.contains("Added 1 servers (rc=0)"));
        int segs = Integer.parseInt(find("Got (\\d+) networkSegments", gui.send("click Menu4/NetworkSegment/GetAll")));
        assertTrue(seg, segs >= 1);

        // A separate child on the same display, with the same settings. Its output is read up to
        // its first serverGetAll line.
        Child dummy = new Child("com.soltevo.contentdirector.mygui.DummyRMIClient");
        try {
            String out = dummy.until("serverGetAll returns", 60);
            assertTrue(out, out.contains("refresh NetSegs returns: 0"));
            assertTrue(out, out.contains("netSeg getAll returns: " + segs));
            assertTrue(out, Pattern.compile("serverGetAll returns: [1-9]").matcher(out).find());
        } finally {
            // The client keeps polling, so it is always ended here, even when an assertion failed.
            dummy.proc.destroy();
            dummy.proc.waitFor();
        }
    }

    /** -stress runs its threads against the server; File/Exit ends the program. */
    @Test
    public void d_stressRunsAndEnds() throws Exception {
        // A second driver in stress mode. It runs alongside the shared GUI child and against the
        // same server.
        Child stress = new Child("com.soltevo.contentdirector.mygui.MyguiDriver", "-stress");
        try {
            // The stress notice is printed before "@@ready", so it lies in the text returned up to
            // that mark.
            assertTrue(stress.until("@@ready", 120).contains("Running stress test"));
            // each thread creates contacts, compression types, an account, ... a job, then assignments
            String out = stress.until("creating the 1 assignment", 120);
            assertTrue(out, Pattern.compile("Created new contact Id: [1-9]").matcher(out).find());
            assertTrue(out, Pattern.compile("Created new user Id: [1-9]").matcher(out).find());
            assertTrue(out, Pattern.compile("Got [1-9]\\d* hostedSites").matcher(out).find());
            // say is used here, not send. The program exits, so no "@@done" line may follow the
            // command.
            stress.say("click Menu1/File/Exit");
            assertTrue("mygui did not end", stress.proc.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, stress.proc.exitValue());
        } finally {
            // This always runs. Once the process has already ended, it only waits for the exit
            // again.
            stress.proc.destroyForcibly().waitFor();
        }
    }

    /**
     * Fails with the full text when the pattern is absent, and otherwise returns group 1 of the
     * first match.
     */
    static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " not in " + text, m.find());
        return m.group(1);
    }

    /**
     * Builds the base child command with the test JVM's classpath, library path and security
     * policy, and the PROP_FILE of the shared settings. The caller appends the main class and its
     * arguments.
     */
    static List<String> java(String... rest) {
        List<String> c = new ArrayList<String>(Arrays.asList(JAVA, "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Djava.security.policy=" + System.getProperty("java.security.policy"), "-DPROP_FILE=" + settings.file.getPath()));
        c.addAll(Arrays.asList(rest));
        return c;
    }

    /**
     * Deletes depth first, because a folder can only be removed once it is empty. listFiles
     * returns null for a plain file or a missing path, so those are deleted directly. Failed
     * deletes are not reported.
     */
    static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        f.delete();
    }

    /** A child JVM on the test display; its output is collected, and commands go to its stdin. */
    static class Child {
        final Process proc;
        /**
         * This is a StringBuffer because the reader thread appends to it while the test thread
         * searches it.
         */
        final StringBuffer all = new StringBuffer();
        /**
         * The offset in all of the first character that no until call has returned yet.
         */
        int seen;
        /**
         * Holds the text of the last send, which the tests read through the name out.
         */
        String out;

        Child(String main, String... args) throws Exception {
            List<String> c = java(main);
            c.addAll(Arrays.asList(args));
            ProcessBuilder pb = new ProcessBuilder(c).redirectErrorStream(true);
            pb.environment().put("DISPLAY", display);
            proc = pb.start();
            // This thread drains the merged output line by line, so the child never blocks on a
            // full pipe. It ends when the stream closes.
            Thread t = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(proc.getInputStream()))) {
                    for (String l; (l = r.readLine()) != null; ) all.append(l).append('\n');
                } catch (Exception ignored) {
                }
            });
            // The thread is a daemon so that a child that never closes its output cannot keep the
            // test JVM alive.
            t.setDaemon(true);
            t.start();
        }

        /**
         * Writes one line to the child's stdin and flushes it, so the driver's readLine sees it at
         * once.
         */
        void say(String cmd) throws Exception {
            proc.getOutputStream().write((cmd + "\n").getBytes());
            proc.getOutputStream().flush();
        }

        /** Sends a command and returns the output up to its "@@done" (also kept in out). */
        String send(String cmd) throws Exception {
            say(cmd);
            // The mark includes the command text, so a "@@done" left over from an earlier command
            // cannot match.
            return out = until("@@done " + cmd, 120);
        }

        /** The output since the last call, up to and including the line holding mark. */
        String until(String mark, int seconds) throws Exception {
            long end = System.currentTimeMillis() + seconds * 1000L;
            for (;;) {
                // The search starts at seen, so text already returned is never matched again.
                int at = all.indexOf(mark, seen);
                if (at >= 0) {
                    // Example: with all = "a\n@@done x\nb", seen 0 and mark "@@done x", the mark
                    // is at 2 and the newline at 10. The call returns "a\n@@done x" and moves seen
                    // to 11. If the mark line has no newline yet, the call returns up to the end.
                    int eol = all.indexOf("\n", at);
                    String s = all.substring(seen, eol < 0 ? all.length() : eol);
                    seen = eol < 0 ? all.length() : eol + 1;
                    return s;
                }
                // Fails when the deadline has passed or the child has ended. The message shows all
                // output not yet returned.
                assertTrue("no " + mark + " in " + all.substring(seen), System.currentTimeMillis() < end && proc.isAlive());
                Thread.sleep(100);
            }
        }
    }
}
