/*
 * Starts the AgentListener in a child JVM with a settings file made in a temporary folder, then
 * checks the node record it stores. settings writes vsites.prop with one site and agent.properties
 * naming the folders and the UDP port. One test keeps sending a node record to that port until the
 * child exits. The other sends nothing, so the listener's built-in record is used. Both check that
 * the site's name, disk, folder and status from vsites.prop appear joined into the stored data.
 */
package com.soltevo.contentdirector.AgentListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The AgentListener as the agent starts it, in its own JVM with its settings file: it reads the
 * node's data from datagrams on agent_port, or takes its built-in record when none comes, and
 * joins it with the node's sites from vsites.prop into the agent storage.
 */
public class AgentListenerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Child JVM: starts the listener as CIManager does, waits until the storage holds data naming
     * the given host (or any data when none is given), prints it and exits.
     */
    public static void main(String[] args) throws Exception
    {
        // The namespace is set up before the listener starts.
        NamespaceFactory.getNamespace();
        AgentListener listener = new AgentListener();
        listener.setDaemon(true);
        listener.start();
        AgentStorage storage = AgentStorage.getInstance();
        // Polls 600 times at 100 ms, about a minute in total, and exits with 1 if no matching data
        // arrives.
        for (int i = 0; i < 600; i++) {
            if (storage.isReady()) {
                String info = storage.getAllInfo();
                // The host name has to be followed by the field separator, so a longer name that
                // merely begins with it does not match.
                if (args.length == 0 || info.contains(args[0] + ",")) {
                    System.out.println("NODE[" + info + "]");
                    System.exit(0);
                }
            }
            Thread.sleep(100);
        }
        System.exit(1);
    }

    private File settings(int port) throws Exception
    {
        File dir = tmp.getRoot();
        new File(dir, "config").mkdirs();
        new File(dir, "logs").mkdirs();
        // The colon in the site key "file:/" is escaped for the properties format; the site is
        // mapped to S1, whose disk is this folder and whose directory is its docroot.
        Files.write(new File(dir, "config/vsites.prop").toPath(), ("vsite_count=1\nvsite_name_list=file:/\n"
            + "file\\:/=S1\nS1Disk=" + dir + "\nS1Dir=" + dir + "/docroot\nS1Status=online\n")
            .getBytes(StandardCharsets.ISO_8859_1));
        Properties p = new Properties();
        p.setProperty("path_config", new File(dir, "config").getPath());
        p.setProperty("path_logs", new File(dir, "logs").getPath());
        p.setProperty("path_root", dir.getPath());
        p.setProperty("agent_port", String.valueOf(port));
        p.setProperty("al_so_timeout", "1000");
        File f = new File(dir, "agent.properties");
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
        return f;
    }

    /**
     * Binds port 0, reads the number the system assigned and releases it, so the port is free when
     * handed out.
     */
    private static int freeUdpPort() throws Exception
    {
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void readsNodeDataFromDatagramOnItsPort() throws Exception
    {
        final int port = freeUdpPort();
        final File props = settings(port);
        final ProgramRun[] run = new ProgramRun[1];
        // The child runs in its own thread so that this thread can keep sending datagrams until
        // the child exits.
        Thread t = new Thread() {
            public void run() {
                try {
                    run[0] = ProgramRun.run(false, new String[] { "-DPROP_FILE=" + props },
                        AgentListenerTest.class.getName(), "cnhost");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        t.start();
        // A comma-separated node record that begins with the host name the child waits for;
        // "sda1,4242" is checked for in the stored data.
        byte[] data = "cnhost,2,10,20,1,file:/,online,1,sda1,4242,1,lo,1,127.0.0.1".getBytes(StandardCharsets.ISO_8859_1);
        // The record is sent again every 300 ms, because a datagram that arrives before the child
        // binds the port is lost.
        while (t.isAlive()) {
            try (DatagramSocket s = new DatagramSocket()) {
                s.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), port));
            }
            t.join(300);
        }
        // The child's output serves as the failure message.
        assertEquals(run[0].output, 0, run[0].exitCode);
        String node = run[0].output.substring(run[0].output.indexOf("NODE["));
        assertTrue(node, node.contains("cnhost,"));
        assertTrue(node, node.contains("sda1,4242"));
        // The site fields come from vsites.prop, in the order name, disk, directory, status.
        assertTrue(node, node.contains("file:/," + tmp.getRoot() + "," + tmp.getRoot() + "/docroot,online"));
    }

    @Test
    public void takesBuiltInRecordWhenNoDatagramComes() throws Exception
    {
        // Nothing is sent to this port, so the listener falls back on its built-in record, which
        // holds the disk checked below.
        File props = settings(freeUdpPort());
        ProgramRun run = ProgramRun.run(false, new String[] { "-DPROP_FILE=" + props }, AgentListenerTest.class.getName());
        assertEquals(run.output, 0, run.exitCode);
        String node = run.output.substring(run.output.indexOf("NODE["));
        assertTrue(node, node.contains("file:/," + tmp.getRoot() + "," + tmp.getRoot() + "/docroot,online"));
        assertTrue(node, node.contains("c0t0d0s0,504190"));
    }
}
