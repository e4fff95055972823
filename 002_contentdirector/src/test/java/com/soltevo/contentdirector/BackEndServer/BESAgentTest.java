package com.soltevo.contentdirector.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.ProgramRun;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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

    /**
     * Two candidate agents on two hosts elect one group leader; the other finds it on the global
     * channel and registers on its control channel.
     */
    @Test
    public void twoAgentsElectOneGroupLeader() throws Exception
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
        agent.start();
        second.start();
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
}
