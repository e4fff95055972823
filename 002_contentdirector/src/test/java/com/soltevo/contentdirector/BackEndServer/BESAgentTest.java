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
