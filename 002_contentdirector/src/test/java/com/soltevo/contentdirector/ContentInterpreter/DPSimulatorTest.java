package com.soltevo.contentdirector.ContentInterpreter;

import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.ProgramRun;
import com.soltevo.contentdirector.util.Base.MasterKeyUtils;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.ICmdBuf;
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
     * content assignment: args are the .cda file, its type, product id and command buffer file.
     */
    public static void main(String[] args) throws Exception
    {
        NamespaceFactory.getNamespace();
        Security.loadLibrary();
        File mk = new File(CmUtils.getMkPath());
        if (!mk.exists()) {
            MasterKey key = new MasterKey();
            key.setKey(Security.generateMasterKey(8, System.nanoTime()));
            key.setLocation(mk.getParent());
            key.setFilename(mk.getName());
            MasterKey.saveMasterKey(key);
        }
        final byte[] cmds = Files.readAllBytes(new File(args[3]).toPath());
        ContentAssignment ca = new ContentAssignment(new ICmdBuf() {
            public InputStream getCmdInputStream() { return new ByteArrayInputStream(cmds); }
            public long getCmdLength() { return cmds.length; }
        }, args[0]);
        ca.setHostSite("file:/");
        ca.setCAType(Integer.parseInt(args[1]));
        ca.setProductId(Long.parseLong(args[2]));
        ca.setSessionKey(MasterKeyUtils.generateSessionKey().getKey());
        ca.commit();
    }

    /**
     * Runs DPSimulator (which keeps the node's threads running) until its output shows the given
     * report, then stops it.
     */
    private String simulate(File props, String until, String... args) throws Exception
    {
        java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"), "-DPROP_FILE=" + props,
            "com.soltevo.contentdirector.ContentInterpreter.DPSimulator"));
        cmd.addAll(java.util.Arrays.asList(args));
        File log = new File(props.getParentFile(), "dpsimulator.txt");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
        try {
            String out = "";
            for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end && p.isAlive();) {
                Thread.sleep(500);
                out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1);
                int at = out.indexOf(until);
                if (at >= 0 && out.indexOf("+++", at) > 0)
                    break;
            }
            return out;
        } finally {
            p.destroy();
            p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void publishThenCommitPutsContentIntoDocumentRoot() throws Exception
    {
        File dir = tmp.getRoot();
        File docRoot = new File(dir, "docroot");
        for (String d : new String[] { "config", "logs", "temp", "lib", "root", "overlay", "backup", "docroot" })
            new File(dir, d).mkdirs();
        Files.write(new File(dir, "config/vsites.prop").toPath(), ("vsite_count=1\nvsite_name_list=file:/\n"
            + "file\\:/=S1\nS1Disk=" + dir + "\nS1Dir=" + docRoot + "\nS1Status=online\n").getBytes(StandardCharsets.ISO_8859_1));
        Files.write(new File(dir, "config/overlay.properties").toPath(), ("contentdirector.ci.overlay.file\\:=" + dir
            + "/overlay\ncontentdirector.ci.backup.file\\:=" + dir + "/backup\n").getBytes(StandardCharsets.ISO_8859_1));
        Properties p = new Properties();
        for (String d : new String[] { "config", "logs", "temp", "lib", "root" })
            p.setProperty("path_" + d, new File(dir, d).getPath());
        try (java.net.DatagramSocket s = new java.net.DatagramSocket(0)) {
            p.setProperty("agent_port", String.valueOf(s.getLocalPort()));
        }
        p.setProperty("al_so_timeout", "1000");
        File props = new File(dir, "node.properties");
        try (FileOutputStream out = new FileOutputStream(props)) {
            p.store(out, null);
        }
        String cmdbuf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?Content Director 2.0 Command Buffer?>\n<CmdBuf>"
            + "<cdPublishCmd cdCmdType=\"cdMapDirective\" cdSource=\"/src\" cdNtdest=\"c:\\site\" cdUxdest=\"" + docRoot + "\"/>"
            + "<cdPublishCmd cdCmdType=\"cdCreateDir\" cdName=\"/src/news\"/>"
            + "<cdPublishCmd cdCmdType=\"cdCreateDir\" cdName=\"/src/news/2026\"/>"
            + "</CmdBuf>\n";
        File cmds = new File(dir, "cmdbuf.xml");
        Files.write(cmds.toPath(), cmdbuf.getBytes(StandardCharsets.UTF_8));
        String[] jvm = { "-DPROP_FILE=" + props };
        File pub = new File(dir, "pub.cda");
        File commit = new File(dir, "commit.cda");
        ProgramRun made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), pub.getPath(), "100", "1001", cmds.getPath());
        assertTrue(made.output, pub.length() > 0);
        made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), commit.getPath(), "114", "1002", cmds.getPath());
        assertTrue(made.output, commit.length() > 0);
        String out = simulate(props, "productID = 1002", pub.getPath(), "1001", commit.getPath(), "1002");
        assertTrue(out, out.contains("productID = 1001\nerror = 0"));
        assertTrue(out, out.contains("productID = 1002\nerror = 0"));
        assertTrue(out, new File(docRoot, "news/2026").isDirectory());
    }
}
