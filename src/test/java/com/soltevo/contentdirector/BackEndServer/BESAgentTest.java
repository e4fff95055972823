package com.soltevo.contentdirector.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.ContentInterpreter.DPSimulatorTest;
import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDP2FES;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.ProgramRun;
import com.soltevo.contentdirector.Transport.GCDP.GCDPSender.FES2GCDP;
import com.soltevo.contentdirector.Transport.MCTP.DataProduct.MCTPPipe;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The content node agent as it runs: BES started with its settings, on loopback.
 */
public class BESAgentTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AgentRun agent;
    private AgentRun second;
    private String[] namespaces;

    private static String group()
    {
        Random r = new Random();
        return "239.255." + (1 + r.nextInt(250)) + "." + (1 + r.nextInt(200));
    }

    @After
    public void stop() throws Exception
    {
        if (agent != null)
            agent.stop();
        if (second != null)
            second.stop();
        if (namespaces != null)
            for (String ns : namespaces)
                sh("ip", "netns", "del", ns);
    }

    private static int sh(String... cmd) throws Exception
    {
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start().waitFor();
    }

    /**
     * Two network namespaces made for the test, joined by a veth pair (10.24.n.1 and 10.24.n.2)
     * that carries multicast: two hosts for two agents. Null where namespaces cannot be made.
     */
    private String[] makeHosts(int n) throws Exception
    {
        String[] ns = { "cnA" + n, "cnB" + n };
        if (sh("ip", "netns", "add", ns[0]) != 0)
            return null;
        namespaces = ns;
        if (sh("ip", "netns", "add", ns[1]) != 0
            || sh("ip", "link", "add", "cnva" + n, "type", "veth", "peer", "name", "cnvb" + n) != 0)
            return null;
        for (int i = 0; i < 2; i++) {
            String dev = (i == 0 ? "cnva" : "cnvb") + n;
            if (sh("ip", "link", "set", dev, "netns", ns[i]) != 0
                || sh("ip", "-n", ns[i], "addr", "add", "10.24." + n + "." + (i + 1) + "/24", "dev", dev) != 0
                || sh("ip", "-n", ns[i], "link", "set", "lo", "up") != 0
                || sh("ip", "-n", ns[i], "link", "set", dev, "up") != 0
                || sh("ip", "-n", ns[i], "route", "add", "224.0.0.0/4", "dev", dev) != 0)
                return null;
        }
        return ns;
    }

    /** Two candidate agents, each on its own host (namespace), with the given extra settings. */
    private void startTwoHosts(String... extra) throws Exception
    {
        int n = 1 + new Random().nextInt(250);
        String[] ns = makeHosts(n);
        Assume.assumeTrue("network namespaces (ip netns, as root) are needed for two hosts", ns != null);
        int globalPort = AgentRun.freeUdpPort();
        String group = group();
        agent = new AgentRun(tmp.newFolder("a"), "0x0D01", globalPort, group);
        second = new AgentRun(tmp.newFolder("b"), "0x0D02", globalPort, group);
        agent.netns = ns[0];
        second.netns = ns[1];
        agent.settings.setProperty("interface_ip_address", "10.24." + n + ".1");
        second.settings.setProperty("interface_ip_address", "10.24." + n + ".2");
        for (AgentRun a : new AgentRun[] { agent, second }) {
            for (int i = 0; i + 1 < extra.length; i += 2)
                a.settings.setProperty(extra[i], extra[i + 1]);
            a.start();
        }
    }

    /**
     * Two candidate agents on two hosts elect one group leader; the other finds it on the global
     * channel and registers on its control channel.
     */
    @Test
    public void twoAgentsElectOneGroupLeader() throws Exception
    {
        startTwoHosts();
        long end = System.currentTimeMillis() + 120000;
        String a = "", b = "";
        while (System.currentTimeMillis() < end) {
            a = agent.cli("i");
            b = second.cli("i");
            if ((a.contains("I am GroupLeader!") || b.contains("I am GroupLeader!")) && a.contains("GroupLeader Address")
                && b.contains("GroupLeader Address"))
                break;
            Thread.sleep(1000);
        }
        AgentRun leader = a.contains("I am GroupLeader!") ? agent : second;
        AgentRun member = leader == agent ? second : agent;
        String memberInfo = leader == agent ? b : a;
        assertTrue(a + b, a.contains("I am GroupLeader!") != b.contains("I am GroupLeader!"));
        String leaderAddress = leader.settings.getProperty("interface_ip_address") + ":" + leader.port("mctp_unicast_port");
        assertTrue(memberInfo, memberInfo.contains("GroupLeader Address: " + leaderAddress));
        String channels = leader.awaitCli("c", member.settings.getProperty("interface_ip_address") + "+", 60000);
        assertTrue(channels, channels.contains(leader.settings.getProperty("interface_ip_address") + "+"));
    }

    /**
     * The GCDP path of a content assignment: the CCM's transport (FES2GCDP, over RMI) hands the
     * group leader a publish and a commit; the leader fetches each .cda from the CCM over HTTP and
     * multicasts it to its member, whose ContentInterpreter puts the content into its document root;
     * the leader reports each result back to the CCM's GCDPSenderApi.
     */
    @Test
    public void leaderFetchesAssignmentsAndMemberAppliesThem() throws Exception
    {
        leaderDeliversAssignmentsToMember("gcdp_transport", "RMI");
    }

    /**
     * The same in data units smaller than the opening parameters of a data product (its name and
     * id), which the member then reads from more than one unit.
     */
    @Test
    public void memberOpensProductsWhoseNameSpansDataUnits() throws Exception
    {
        leaderDeliversAssignmentsToMember("gcdp_transport", "RMI", "mctp_dtu_size", "16");
    }

    private void leaderDeliversAssignmentsToMember(String... settings) throws Exception
    {
        startTwoHosts(settings);
        String a = agent.awaitCli("i", "GroupLeader Address", 120000);
        AgentRun leader = a.contains("I am GroupLeader!") ? agent : second;
        AgentRun member = leader == agent ? second : agent;
        leader.awaitCli("c", member.settings.getProperty("interface_ip_address") + "+", 60000);
        // the assignments, made with the CCM's master key (which the member holds) for the member's root
        File ccm = tmp.newFolder("ccm");
        Files.write(new File(member.dir, "config/overlay.properties").toPath(), ("contentdirector.ci.overlay.file\\:="
            + member.dir + "/overlay\ncontentdirector.ci.backup.file\\:=" + member.dir + "/backup\n").getBytes(StandardCharsets.ISO_8859_1));
        File cmds = new File(ccm, "cmdbuf.xml");
        Files.write(cmds.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CmdBuf><cdPublishCmd cdCmdType=\"cdMapDirective\" "
            + "cdSource=\"/src\" cdNtdest=\"c:\\site\" cdUxdest=\"" + member.docRoot + "\"/><cdPublishCmd cdCmdType=\"cdCreateDir\" "
            + "cdName=\"/src/news\"/></CmdBuf>\n").getBytes(StandardCharsets.UTF_8));
        String[] jvm = { "-DPROP_FILE=" + new File(member.dir, "bes.properties") };
        for (String[] c : new String[][] { { "pub.cda", "100", "6001" }, { "commit.cda", "114", "6002" } }) {
            ProgramRun made = ProgramRun.run(false, jvm, DPSimulatorTest.class.getName(), new File(ccm, c[0]).getPath(), c[1], c[2], cmds.getPath());
            assertTrue(made.output, new File(ccm, c[0]).length() > 0);
        }
        // the CCM's side, on the leader's host: its transport, and the .cda files served on ccm_ip:data_port
        Properties p = new Properties();
        p.setProperty("gcdp_transport", "RMI");
        p.setProperty("default_rmi_port", leader.settings.getProperty("RMI_PORT"));
        p.setProperty("log_connect_timeout", "1");
        for (String d : new String[] { "logs", "config", "temp" })
            p.setProperty("path_" + d, ccm.getPath());
        File props = new File(ccm, "ccm.properties");
        try (FileOutputStream out = new FileOutputStream(props)) {
            p.store(out, null);
        }
        Process ccmRun = new ProcessBuilder("ip", "netns", "exec", leader.netns, System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"), "-DPROP_FILE=" + props,
            BESAgentTest.class.getName(), leader.settings.getProperty("RMI_PORT"), leader.settings.getProperty("data_port"),
            ccm.getPath(), "pub.cda", "6001", "commit.cda", "6002").redirectErrorStream(true).redirectOutput(new File(ccm, "out.txt")).start();
        try {
            ccmRun.waitFor(120, TimeUnit.SECONDS);
        } finally {
            ccmRun.destroy();
            if (!ccmRun.waitFor(20, TimeUnit.SECONDS))
                ccmRun.destroyForcibly().waitFor(20, TimeUnit.SECONDS);
        }
        String out = new String(Files.readAllBytes(new File(ccm, "out.txt").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(out, out.contains("GET /pub.cda") && out.contains("GET /commit.cda"));
        assertTrue(out, out.contains("sendCA pub.cda: 0") && out.contains("sendCA commit.cda: 0"));
        assertTrue(out + member.log(), new File(member.docRoot, "news").isDirectory());
        // the leader reported each assignment's result back to the CCM's GCDPSenderApi
        // (the member's host report: CA_STATE_PROCESSED, reason 0)
        String processed = "m_hostIP=" + member.settings.getProperty("interface_ip_address") + ",m_hostState=8,m_reason=0,";
        for (String id : new String[] { " 6001 3 ", " 6002 5 " })
            assertTrue(out, out.matches("(?s).*\\nnotifyCAReport 0 [^\\n]*" + id + "[^\\n]*" + processed + ".*"));
    }

    /**
     * The CCM's side of GCDP for the test above (child JVM on the leader's host): serves the .cda
     * files of a folder over HTTP, sends each to the group leader through FES2GCDP and prints the
     * reports that come back.
     * Args: leader's RMI port, data port, folder, then file name and product id pairs.
     */
    public static void main(String[] args) throws Exception
    {
        final File dir = new File(args[2]);
        // the leader ends its request lines with a bare LF, which the CCM's servlet container
        // takes and the JDK's HttpServer leaves unanswered
        final ServerSocket http = new ServerSocket(Integer.parseInt(args[1]), 50, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            while (true) {
                try (Socket s = http.accept()) {
                    String path = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1))
                        .readLine().split(" ")[1];
                    System.out.println("GET " + path);
                    byte[] b = Files.readAllBytes(new File(dir, path).toPath());
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + b.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    s.getOutputStream().write(b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        server.setDaemon(true);
        server.start();
        // the CCM's GCDP2FES upcalls: each report the group leader sends back is printed
        IGCDP2FES reports = (IGCDP2FES) Proxy.newProxyInstance(IGCDP2FES.class.getClassLoader(), new Class[] { IGCDP2FES.class },
            (proxy, m, a) -> {
                if (m.getDeclaringClass() == Object.class)
                    return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? 0 : "reports";
                StringBuilder sb = new StringBuilder(m.getName());
                for (Object o : a)
                    sb.append(' ').append(o instanceof Object[] ? Arrays.toString((Object[]) o) : o);
                System.out.println(sb);
                return 0;
            });
        IFES2GCDP gcdp = FES2GCDP.getFES2GCDP(reports);
        HostAddress leader = new HostAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0]), "http", null);
        for (int i = 3; i + 1 < args.length; i += 2) {
            File f = new File(dir, args[i]);
            DataProductDesc d = new DataProductDesc("", 1, Long.parseLong(args[i + 1]), args[i], false, f.length(), null, 0, 0, 0, 0);
            System.out.println("sendCA " + args[i] + ": " + gcdp.sendCA(new HostAddress[] { leader }, d, i));
            Thread.sleep(10000);
        }
        System.exit(0);
    }

    /**
     * A lone candidate agent takes its node id from mctp_client_id, finds no leader on the global
     * channel, wins the election and becomes group leader; RemoteCLI answers.
     */
    @Test
    public void agentStartsWithItsNodeIdAndLeadsAloneGroup() throws Exception
    {
        agent = new AgentRun(tmp.newFolder("a"), "0x0C01", AgentRun.freeUdpPort(), group());
        agent.start();
        String info = agent.awaitCli("i", "I am GroupLeader!", 90000);
        assertTrue(info, info.contains("My Client ID: 0xc01"));
        String global = agent.cli("g");
        assertTrue(global, global.contains("GroupLeader Address: 127.0.0.1:" + agent.port("mctp_unicast_port")));
    }

    /** The short host attribute names the registry accepts (glc+gm) make a lone agent a candidate that leads. */
    @Test
    public void agentWithShortHostAttributesLeadsAloneGroup() throws Exception
    {
        agent = new AgentRun(tmp.newFolder("a"), "0x0C02", AgentRun.freeUdpPort(), group());
        agent.settings.setProperty("host_attributes", "glc+gm");
        agent.start();
        String info = agent.awaitCli("i", "I am GroupLeader!", 90000);
        assertTrue(info, info.contains("My Client ID: 0xc02"));
    }

    /** Mping sends to a multicast group and Mping listening on that group hears it. */
    @Test
    public void mpingReachesListener() throws Exception
    {
        final String group = group();
        final String port = String.valueOf(AgentRun.freeUdpPort());
        final ProgramRun[] recv = new ProgramRun[1];
        Thread t = new Thread() {
            public void run() {
                try {
                    recv[0] = ProgramRun.run(false, new String[] { "-Dping_time_out=4000" },
                        "com.soltevo.contentdirector.Transport.MCTP.Utils.Mping", "-recv", group, port, "127.0.0.1");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        t.start();
        Thread.sleep(2000);
        ProgramRun send = ProgramRun.run(false, "com.soltevo.contentdirector.Transport.MCTP.Utils.Mping",
            "-send", group, port, "127.0.0.1");
        t.join(60000);
        assertTrue(send.output, send.output.contains("PING:sending packet"));
        assertTrue(recv[0].output, recv[0].output.contains("PING:received length: 24"));
        assertEquals(0, recv[0].exitCode);
    }

    /** File properties as a Solaris node writes them (FilePropertiesSOLARIS) are set on a file of this node. */
    @Test
    public void filePropertiesOfASolarisNodeAreSetHere() throws Exception
    {
        File from = tmp.newFile("from"), to = tmp.newFile("to");
        Files.write(from.toPath(), "ten bytes.".getBytes(StandardCharsets.UTF_8));
        assertTrue(from.setLastModified(1000000000000L));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        assertEquals(0, new FileProperties(from.getPath()).createXml(doc));
        Element local = (Element) doc.getDocumentElement().getFirstChild();
        Element solaris = doc.createElement("FilePropertiesSOLARIS");
        while (local.getFirstChild() != null)
            solaris.appendChild(local.getFirstChild());
        doc.getDocumentElement().replaceChild(solaris, local);
        assertEquals(0, new FileProperties(to.getPath()).readXml(doc, doc.getDocumentElement()));
        assertEquals(10, to.length());
        assertEquals(1000000000000L, to.lastModified());
    }

    /**
     * A writer blocked on the group leader's pipe to its data product gets an error, instead of
     * waiting for good, when the reading product closes the pipe without taking the buffer (as
     * an abort does).
     */
    @Test
    public void pipeWriterIsReleasedWhenTheReaderCloses() throws Exception
    {
        final MCTPPipe pipe = new MCTPPipe();
        final IOException[] failed = new IOException[1];
        Thread writer = new Thread(() -> {
            try {
                pipe.write(new byte[] { 1, 2, 3 });
            } catch (IOException e) {
                failed[0] = e;
            }
        });
        writer.setDaemon(true);
        writer.start();
        assertEquals(3, pipe.bufferRead().length());
        pipe.close();
        writer.join(10000);
        assertFalse("the writer still waits", writer.isAlive());
        assertNotNull("the write reported no error", failed[0]);
    }

    /**
     * Two writers on the pipe to a data product: the second waits until the reader has taken the
     * first one's buffer, so the product reads both.
     */
    @Test
    public void pipeKeepsTheBufferOfEachWriter() throws Exception
    {
        final MCTPPipe pipe = new MCTPPipe();
        final Thread[] writers = new Thread[2];
        for (int i = 0; i < 2; i++) {
            final byte b = (byte) (i + 1);
            writers[i] = new Thread(() -> {
                try {
                    pipe.write(new byte[] { b });
                } catch (IOException e) {
                }
            });
            writers[i].setDaemon(true);
            writers[i].start();
        }
        long end = System.currentTimeMillis() + 10000;
        while ((writers[0].getState() != Thread.State.WAITING || writers[1].getState() != Thread.State.WAITING)
            && System.currentTimeMillis() < end)
            Thread.sleep(10);
        final StringBuffer read = new StringBuffer();
        Thread reader = new Thread(() -> {
            try {
                for (int n = 0; n < 2; n++) {
                    DataBuffer d = pipe.bufferRead();
                    read.append(d.byteArray()[d.offset()]);
                    pipe.readComplete();
                }
            } catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        reader.join(10000);
        pipe.close();
        char[] got = read.toString().toCharArray();
        Arrays.sort(got);
        assertEquals("12", new String(got));
    }

    /** A channel whose receive socket cannot be made (its unicast port is taken) reports the error. */
    @Test
    public void channelReportsAReceiverItCannotCreate() throws Exception
    {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        try (DatagramSocket taken = new DatagramSocket(0, lo)) {
            final Channel channel = new Channel("taken", lo, taken.getLocalPort(), 0x7E01L);
            assertThrows(SocketException.class, () -> channel.createReceiver(lo));
        }
    }
}
