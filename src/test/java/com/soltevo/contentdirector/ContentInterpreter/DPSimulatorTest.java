/*
 * Content assignments are written by this class's own main, run in child JVMs that get the node's
 * settings, and are then played through DPSimulator against one node directory. node() lays out
 * the node's folders and properties, and cmdbuf() writes an XML command buffer whose map directive
 * points /src at the document root. Each test builds assignments with ProgramRun. It then runs
 * them either through simulate(), which watches a separate DPSimulator process, or through feed(),
 * which hands all of them to DPSimulator in one child JVM. Tests check the "productID = N\nerror =
 * E" reports and what ended up in the document root or overlay.
 */
package com.soltevo.contentdirector.ContentInterpreter;

import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.ProgramRun;
import com.soltevo.contentdirector.util.Base.MasterKeyUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.ICmdBuf;
import com.soltevo.contentdirector.util.ContentAssignment.Payload;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Content assignments fed to a node's ContentInterpreter by DPSimulator, as the transport hands
 * them on: a publish puts its content in the overlay, the commit moves it into the site's
 * document root.
 */
public class DPSimulatorTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Child JVM (with the node's settings): writes the master key if there is none, then one
     * content assignment: args are the .cda file, its type, product id, command buffer file and the
     * target product id if any; "files" first makes a publish with a payload of files instead.
     */
    public static void main(String[] args) throws Exception
    {
        // The arguments after "feed" are pairs of .cda path and product id. The sleep after each
        // send spaces the assignments out, and exit is called instead of returning so that threads
        // started for the node cannot keep the child JVM alive.
        if (args[0].equals("feed")) {
            // several data products in one node, each as DPSimulator hands it to the CI
            Security.loadLibrary();
            // The i + 1 bound skips an unpaired trailing argument: for {feed, a.cda, 1, b.cda, 2},
            // i takes the values 1 and 3 only.
            for (int i = 1; i + 1 < args.length; i += 2) {
                DPSimulator.init(args[i], Long.parseLong(args[i + 1]));
                DPSimulator.sendData();
                Thread.sleep(5000);
            }
            System.exit(0);
        }
        NamespaceFactory.getNamespace();
        Security.loadLibrary();
        File mk = new File(CmUtils.getMkPath());
        // The master key is written only by the first child run in a node directory; later runs
        // find the file and keep it, so all of a test's assignments share one master key file.
        if (!mk.exists()) {
            MasterKey key = new MasterKey();
            key.setKey(Security.generateMasterKey(8, System.nanoTime()));
            key.setLocation(mk.getParent());
            key.setFilename(mk.getName());
            MasterKey.saveMasterKey(key);
        }
        // One session key serves both the payload encryption below and the assignment itself,
        // which ties the payload entries to this assignment.
        byte[] key = MasterKeyUtils.generateSessionKey().getKey();
        if (args[0].equals("files")) {
            // args: .cda, payload file, product id, payload product id, document root, then name/content pairs;
            // each file goes into the payload (encrypted, compressed, hashed) and gets a cdAddFile
            Payload pay = new Payload(args[2]);
            // The map directive sends /src to args[5], the document root, so a cdAddFile named
            // /src/index.html lands as index.html inside it.
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CmdBuf>"
                + "<cdPublishCmd cdCmdType=\"cdMapDirective\" cdSource=\"/src\" cdNtdest=\"c:\\site\" cdUxdest=\"" + args[5] + "\"/>");
            for (int i = 6; i + 1 < args.length; i += 2) {
                // Each file gets its own payload stream, and the entry returned when it is closed
                // is encoded into that file's cdPayloadEntry attribute.
                java.io.OutputStream o = pay.getOutputStream(Payload.PL_ENCRYPT | Payload.PL_COMPRESS | Payload.PL_HASH, key, 9);
                o.write(args[i + 1].getBytes(StandardCharsets.UTF_8));
                sb.append("<cdPublishCmd cdCmdType=\"cdAddFile\" cdName=\"").append(args[i])
                    .append("\" cdPayloadEntry=\"").append(pay.closeOutputStream().encode()).append("\"/>");
            }
            // The buffer is saved as the .cda path plus ".xml"; the payload test reads it back
            // under that name to build the matching commit.
            Files.write(new File(args[1] + ".xml").toPath(), sb.append("</CmdBuf>\n").toString().getBytes(StandardCharsets.UTF_8));
            // The arguments are rewritten into the ordinary form so the code below makes the
            // publish. For example {files, pub.cda, pay.dat, 4001, P, root, …} becomes {pub.cda,
            // 100, 4001, pub.cda.xml, P}, which makes the payload's product id the target.
            args = new String[] { args[1], "100", args[3], args[1] + ".xml", args[4] };
        }
        // The buffer is read fully into memory so the ICmdBuf can hand out a fresh stream on every
        // call and report the exact length.
        final byte[] cmds = Files.readAllBytes(new File(args[3]).toPath());
        ContentAssignment ca = new ContentAssignment(new ICmdBuf() {
            public InputStream getCmdInputStream() { return new ByteArrayInputStream(cmds); }
            public long getCmdLength() { return cmds.length; }
        }, args[0]);
        // "file:/" is the only virtual site listed in the vsites.prop that node() writes.
        ca.setHostSite("file:/");
        ca.setCAType(Integer.parseInt(args[1]));
        ca.setProductId(Long.parseLong(args[2]));
        // A target is set only when a fifth argument is given, as the abort does with the id of
        // the publish it names.
        if (args.length > 4)
            ca.setTgtCA_ID(Long.parseLong(args[4]));
        ca.setSessionKey(key);
        // Committing the assignment writes the .cda file; callers check only that this file is
        // non-empty.
        ca.commit();
    }

    /**
     * Runs DPSimulator (which keeps the node's threads running) until its output shows the given
     * report, then stops it.
     */
    private String simulate(File props, String until, String... args) throws Exception
    {
        // The child gets the test's own java binary, classpath and native library path, plus the
        // node's properties file.
        java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"), "-DPROP_FILE=" + props,
            "com.soltevo.contentdirector.ContentInterpreter.DPSimulator"));
        cmd.addAll(java.util.Arrays.asList(args));
        File log = new File(props.getParentFile(), "dpsimulator.txt");
        // Output goes to a file that is polled below, so no pipe buffer can fill up and stall the
        // child.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
        try {
            String out = "";
            // The loop waits up to 120 seconds and also ends if the child exits. Whatever was read
            // last is returned even on a timeout, so the callers' assertions report it.
            for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end && p.isAlive();) {
                Thread.sleep(500);
                // ISO-8859-1 maps every byte to a character, so partly written output never fails
                // to decode.
                out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1);
                int at = out.indexOf(until);
                // The wait stops only once a "+++" appears after the awaited text, so the report
                // that follows that text has been written out.
                if (at >= 0 && out.indexOf("+++", at) > 0)
                    break;
            }
            return out;
        } finally {
            // The child is asked to stop first and is killed forcibly only if it has not ended
            // within 20 seconds.
            p.destroy();
            if (!p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS))
                p.destroyForcibly().waitFor();
        }
    }

    /** The node's folders and settings (site file:/ with its document root, overlay, backup). */
    private static File node(File dir) throws Exception
    {
        File docRoot = new File(dir, "docroot");
        for (String d : new String[] { "config", "logs", "temp", "lib", "root", "overlay", "backup", "docroot" })
            new File(dir, d).mkdirs();
        // The colon in the key is escaped because Properties would otherwise end the key at
        // "file". S1Dir makes docroot the site's document root.
        Files.write(new File(dir, "config/vsites.prop").toPath(), ("vsite_count=1\nvsite_name_list=file:/\n"
            + "file\\:/=S1\nS1Disk=" + dir + "\nS1Dir=" + docRoot + "\nS1Status=online\n").getBytes(StandardCharsets.ISO_8859_1));
        // The overlay and backup folders are keyed by the same escaped site name.
        Files.write(new File(dir, "config/overlay.properties").toPath(), ("contentdirector.ci.overlay.file\\:=" + dir
            + "/overlay\ncontentdirector.ci.backup.file\\:=" + dir + "/backup\n").getBytes(StandardCharsets.ISO_8859_1));
        Properties p = new Properties();
        for (String d : new String[] { "config", "logs", "temp", "lib", "root" })
            p.setProperty("path_" + d, new File(dir, d).getPath());
        // Binding to port 0 and closing the socket hands each node a UDP port the system just
        // reported free for agent_port.
        try (java.net.DatagramSocket s = new java.net.DatagramSocket(0)) {
            p.setProperty("agent_port", String.valueOf(s.getLocalPort()));
        }
        p.setProperty("al_so_timeout", "1000");
        File props = new File(dir, "node.properties");
        try (FileOutputStream out = new FileOutputStream(props)) {
            // Properties.store escapes the stored paths itself, unlike the two hand-written files
            // above.
            p.store(out, null);
        }
        return props;
    }

    /** A command buffer mapping /src to the document root and creating the given directories. */
    private static File cmdbuf(File dir, String name, File docRoot, String... dirs) throws Exception
    {
        // Each directory named becomes a cdCreateDir, and /src is mapped to the document root, so
        // "/src/news/2026" becomes docroot/news/2026.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<?Content Director 2.0 Command Buffer?>\n<CmdBuf>"
            + "<cdPublishCmd cdCmdType=\"cdMapDirective\" cdSource=\"/src\" cdNtdest=\"c:\\site\" cdUxdest=\"" + docRoot + "\"/>");
        for (String d : dirs)
            sb.append("<cdPublishCmd cdCmdType=\"cdCreateDir\" cdName=\"").append(d).append("\"/>");
        sb.append("</CmdBuf>\n");
        File f = new File(dir, name);
        Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void publishThenCommitPutsContentIntoDocumentRoot() throws Exception
    {
        File dir = tmp.getRoot();
        File props = node(dir);
        File docRoot = new File(dir, "docroot");
        File cmds = cmdbuf(dir, "cmdbuf.xml", docRoot, "/src/news", "/src/news/2026");
        String[] jvm = { "-DPROP_FILE=" + props };
        File pub = new File(dir, "pub.cda");
        File commit = new File(dir, "commit.cda");
        // Both assignments are built from the same buffer: the publish (type 100, id 1001) and the
        // commit (type 114, id 1002).
        ProgramRun made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), pub.getPath(), "100", "1001", cmds.getPath());
        assertTrue(made.output, pub.length() > 0);
        made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), commit.getPath(), "114", "1002", cmds.getPath());
        assertTrue(made.output, commit.length() > 0);
        // The commit's report is the one awaited because it is sent last.
        String out = simulate(props, "productID = 1002", pub.getPath(), "1001", commit.getPath(), "1002");
        assertTrue(out, out.contains("productID = 1001\nerror = 0"));
        assertTrue(out, out.contains("productID = 1002\nerror = 0"));
        assertTrue(out, new File(docRoot, "news/2026").isDirectory());
        // An empty overlay shows that the commit moved the published content out of the overlay
        // and did not leave a copy behind.
        assertTrue(out, new File(dir, "overlay").list().length == 0);
    }

    /** Makes each content assignment {name, type, product id, command buffer[, target]} and feeds them all to one node. */
    private static ProgramRun feed(File dir, String[] jvm, String[][] cdas) throws Exception
    {
        java.util.List<String> feed = new java.util.ArrayList<String>();
        feed.add("feed");
        // Every assignment is built in its own child JVM first, and only then are all of them fed
        // to one node in a single further child.
        for (String[] c : cdas) {
            File f = new File(dir, c[0] + ".cda");
            java.util.List<String> a = new java.util.ArrayList<String>(java.util.Arrays.asList(c));
            // Only the name is replaced, by the full .cda path; type, id, buffer and any target
            // pass through as given.
            a.set(0, f.getPath());
            ProgramRun made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), a.toArray(new String[0]));
            assertTrue(made.output, f.length() > 0);
            feed.add(f.getPath());
            feed.add(c[2]);
        }
        return ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), feed.toArray(new String[0]));
    }

    @Test
    public void publishedFilesReachDocumentRootFromPayload() throws Exception
    {
        File dir = tmp.getRoot();
        File props = node(dir);
        File docRoot = new File(dir, "docroot");
        String[] jvm = { "-DPROP_FILE=" + props };
        File pub = new File(dir, "pub.cda");
        File pay = new File(dir, "pay.dat");
        // the payload is the third data product: its product id carries type code 99
        String payId = String.valueOf(new ProductId(4, 99, (short) 1).get());
        // Files mode writes pub.cda, the payload file and the command buffer in one run, with two
        // files to publish.
        ProgramRun made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), "files", pub.getPath(), pay.getPath(),
            "4001", payId, docRoot.getPath(), "/src/index.html", "<html>home</html>", "/src/news/today.txt", "sunny");
        assertTrue(made.output, pub.length() > 0 && pay.length() > 0);
        File cmds = new File(pub.getPath() + ".xml");
        File commit = new File(dir, "commit.cda");
        // The commit reuses the command buffer that files mode saved beside pub.cda.
        made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), commit.getPath(), "114", "4003", cmds.getPath());
        assertTrue(made.output, commit.length() > 0);
        // Three products are sent in order: the publish, the payload under its own id, and the
        // commit.
        String out = simulate(props, "productID = 4003", pub.getPath(), "4001", pay.getPath(), payId, commit.getPath(), "4003");
        assertTrue(out, out.contains("productID = " + payId + "\nerror = 0"));
        assertTrue(out, out.contains("productID = 4003\nerror = 0"));
        assertTrue(out, "<html>home</html>".equals(new String(Files.readAllBytes(new File(docRoot, "index.html").toPath()), StandardCharsets.UTF_8)));
        assertTrue(out, "sunny".equals(new String(Files.readAllBytes(new File(docRoot, "news/today.txt").toPath()), StandardCharsets.UTF_8)));
    }

    @Test
    public void abortAfterPublishLeavesDocumentRootUnchanged() throws Exception
    {
        File dir = tmp.getRoot();
        File props = node(dir);
        File docRoot = new File(dir, "docroot");
        String[] jvm = { "-DPROP_FILE=" + props };
        File cmds = cmdbuf(dir, "cmdbuf.xml", docRoot, "/src/news");
        // The abort targets 3001, the publish. The commit that follows is then expected to report
        // 12017 and to leave the document root empty.
        ProgramRun run = feed(dir, jvm, new String[][] { { "pub", "100", "3001", cmds.getPath() },
            { "abort", "106", "3002", cmds.getPath(), "3001" }, { "commit", "114", "3003", cmds.getPath() } });
        assertTrue(run.output, run.output.contains("productID = 3001\nerror = 0"));
        assertTrue(run.output, run.output.contains("productID = 3002\nerror = 0"));
        assertTrue(run.output, run.output.contains("productID = 3003\nerror = 12017"));
        assertTrue(run.output, docRoot.list().length == 0);
    }

    @Test
    public void rollbackRestoresContentBeforeLastCommit() throws Exception
    {
        File dir = tmp.getRoot();
        File props = node(dir);
        File docRoot = new File(dir, "docroot");
        String[] jvm = { "-DPROP_FILE=" + props };
        File first = cmdbuf(dir, "first.xml", docRoot, "/src/news");
        File second = cmdbuf(dir, "second.xml", docRoot, "/src/news/2026");
        String[][] cdas = { { "pub1", "100", "2001", first.getPath() }, { "commit1", "114", "2002", first.getPath() },
            { "pub2", "100", "2003", second.getPath() }, { "commit2", "114", "2004", second.getPath() },
            { "rollback", "103", "2005", second.getPath() } };
        // The test runs two publish-and-commit rounds and then a rollback. Afterwards news, from
        // the first commit, must still exist, while news/2026, from the second, must be gone.
        ProgramRun run = feed(dir, jvm, cdas);
        for (String[] c : cdas)
            assertTrue(run.output, run.output.contains("productID = " + c[2] + "\nerror = 0"));
        assertTrue(run.output, new File(docRoot, "news").isDirectory());
        assertTrue(run.output, !new File(docRoot, "news/2026").exists());
    }

    @Test
    public void rollbackWithNothingCommittedFails() throws Exception
    {
        File dir = tmp.getRoot();
        File props = node(dir);
        String[] jvm = { "-DPROP_FILE=" + props };
        File cmds = cmdbuf(dir, "cmdbuf.xml", new File(dir, "docroot"), "/src/news");
        // no commit has left a buffer to roll back to, so the rollback is reported failed
        ProgramRun run = feed(dir, jvm, new String[][] { { "rollback", "103", "5001", cmds.getPath() } });
        assertTrue(run.output, run.output.contains("productID = 5001\nerror = 12017"));
    }
}
