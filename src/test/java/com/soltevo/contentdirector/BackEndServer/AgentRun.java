/*
 * Prepares, starts and drives one BES agent in a child JVM for the tests. The constructor creates
 * the folder tree, fills settings with free loopback ports and the shared multicast group, and
 * writes vsites.prop. Changes to settings, netns included, must be made before start, which stores
 * bes.properties and launches the JVM, inside the network namespace when one is set. cli and
 * awaitCli talk to the agent's RemoteCLI port and retry while it is not yet listening. stop ends
 * the process, and log returns its combined output.
 */
package com.soltevo.contentdirector.BackEndServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * One BES agent started as the program starts (BackEndServer.BES in its own JVM, with its
 * settings file named by -DPROP_FILE), on free loopback ports and in folders under a test folder;
 * talked to through its RemoteCLI port.
 */
class AgentRun
{
    final File dir;
    /**
     * The same folder that vsites.prop gives as the site's directory.
     */
    final File docRoot;
    final Properties settings = new Properties();
    /**
     * Null until start has run; stop does nothing while it is null.
     */
    Process process;
    /** the network namespace the agent runs in, or null for this host's */
    String netns;

    AgentRun(File dir, String clientId, int globalPort, String group) throws Exception
    {
        this.dir = dir;
        docRoot = new File(dir, "docroot");
        for (String d : new String[] { "root", "logs", "temp", "config", "lib", "docroot", "overlay", "backup" })
            new File(dir, d).mkdirs();
        settings.setProperty("mctp_client_id", clientId);
        settings.setProperty("path_root", new File(dir, "root").getPath());
        settings.setProperty("path_logs", new File(dir, "logs").getPath());
        settings.setProperty("path_temp", new File(dir, "temp").getPath());
        settings.setProperty("path_config", new File(dir, "config").getPath());
        settings.setProperty("path_lib", new File(dir, "lib").getPath());
        // Each port comes from a fresh free-port lookup, so two agents on one host get different
        // ports.
        settings.setProperty("RMI_PORT", String.valueOf(freeTcpPort()));
        // the registry BES makes (RMI_PORT) is the one its APIs (GCDPReceiverApi) bind in
        settings.setProperty("default_rmi_port", settings.getProperty("RMI_PORT"));
        settings.setProperty("remote_cli_port", String.valueOf(freeTcpPort()));
        settings.setProperty("allow_remote_cli", "true");
        settings.setProperty("agent_port", String.valueOf(freeUdpPort()));
        settings.setProperty("al_so_timeout", "2000");
        settings.setProperty("interface_ip_address", "127.0.0.1");
        // Only the group and global port come from the caller, so agents given the same values
        // meet on one global channel.
        settings.setProperty("mctp_global_channel_address", group);
        settings.setProperty("mctp_port", String.valueOf(globalPort));
        settings.setProperty("mctp_unicast_port", String.valueOf(freeUdpPort()));
        settings.setProperty("mctp_number_of_ips", "8");
        settings.setProperty("data_port", String.valueOf(freeTcpPort()));
        settings.setProperty("ccm_ip", "127.0.0.1");
        settings.setProperty("host_attributes", "group_leader_candidate+group_member");
        settings.setProperty("global_channel_request_retries", "1");
        settings.setProperty("global_channel_request_interval", "1000");
        settings.setProperty("leader_claim_tmo_min", "200");
        settings.setProperty("leader_claim_tmo_max", "400");
        settings.setProperty("leader_claim_retries", "3");
        // the site this node serves, as the web server's agent reports it
        Files.write(new File(dir, "config/vsites.prop").toPath(), ("vsite_count=1\n"
            + "vsite_name_list=file:/\n" + "file\\:/=S1\n" + "S1Disk=" + dir.getPath() + "\n"
            + "S1Dir=" + docRoot.getPath() + "\n" + "S1Status=online\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Reads a port from settings; a key that is not set makes parseInt throw
     * NumberFormatException.
     */
    int port(String key)
    {
        return Integer.parseInt(settings.getProperty(key));
    }

    void start() throws Exception
    {
        // The settings are written on every start, so changes made before that call take effect.
        File props = new File(dir, "bes.properties");
        try (OutputStream out = new FileOutputStream(props)) {
            settings.store(out, null);
        }
        List<String> cmd = new ArrayList<String>();
        if (netns != null) {
            cmd.add("ip");
            cmd.add("netns");
            cmd.add("exec");
            cmd.add(netns);
        }
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        // Outside a namespace this property is not set.
        if (netns != null)   // its remote objects (GCDPReceiverApi) are reached at its interface from other hosts
            cmd.add("-Djava.rmi.server.hostname=" + settings.getProperty("interface_ip_address"));
        cmd.add("-DPROP_FILE=" + props.getPath());
        cmd.add("com.soltevo.contentdirector.BackEndServer.BES");
        // Standard output and error both go to out.txt in the agent's folder, where log reads
        // them.
        process = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "out.txt")).redirectInput(ProcessBuilder.Redirect.PIPE).start();
    }

    void stop() throws Exception
    {
        if (process != null) {
            // A normal termination gets 20 seconds, then a forced kill gets another 20.
            process.destroy();
            if (!process.waitFor(20, TimeUnit.SECONDS))
                process.destroyForcibly().waitFor(20, TimeUnit.SECONDS);
        }
    }

    /** Runs one RemoteCLI command and returns what the agent answered. */
    String cli(String command) throws Exception
    {
        return cli("127.0.0.1", command);
    }

    /**
     * Retries only on ConnectException, up to 21 attempts 500 ms apart, about ten seconds in all,
     * and rethrows after the last one.
     */
    String cli(String host, String command) throws Exception
    {
        // the CLI takes the next session once it has closed the previous one
        for (int i = 0; ; i++) {
            try {
                return session(host, command);
            } catch (java.net.ConnectException e) {
                if (i >= 20)
                    throw e;
                Thread.sleep(500);
            }
        }
    }

    private String session(String host, String command) throws Exception
    {
        // The shell gets "cli" as $0 and the command as $1, so the command text is not parsed by
        // the shell. Exit status 7 means the connect failed and becomes a ConnectException, which
        // cli retries. The command is sent with CRLF, then the answer is read for two seconds
        // after a two-second wait.
        if (netns != null) {
            // the port is only reachable inside the agent's namespace
            Process p = new ProcessBuilder("ip", "netns", "exec", netns, "bash", "-c",
                "exec 3<>/dev/tcp/" + host + "/" + port("remote_cli_port") + " || exit 7; printf '%s\\r\\n' \"$1\" >&3; sleep 2; timeout 2 cat <&3",
                "cli", command).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
            if (p.waitFor() == 7)
                throw new java.net.ConnectException(out);
            return out;
        }
        try (Socket s = new Socket(host, port("remote_cli_port"))) {
            // The first read drops the greeting up to the first prompt, and the second returns the
            // answer, which ends with the next prompt.
            s.setSoTimeout(3000);
            InputStream in = s.getInputStream();
            readUntilPrompt(in);
            s.getOutputStream().write((command + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            return readUntilPrompt(in);
        }
    }

    /**
     * Bytes are taken one at a time as ISO-8859-1 characters until the text ends with the prompt
     * or the stream ends. On a read timeout, whatever has arrived so far is returned.
     */
    private static String readUntilPrompt(InputStream in) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        try {
            for (int c; (c = in.read()) != -1;) {
                sb.append((char) c);
                if (sb.toString().endsWith("Enter command:"))
                    break;
            }
        } catch (java.net.SocketTimeoutException e) {
        }
        return sb.toString();
    }

    /** Asks the command until its answer contains the text, for at most the given time. */
    String awaitCli(String command, String text, long millis) throws Exception
    {
        // Every cli call may itself retry for about ten seconds, so the total time can run past
        // the given limit.
        long end = System.currentTimeMillis() + millis;
        String answer = "";
        while (System.currentTimeMillis() < end) {
            try {
                answer = cli(command);
                if (answer.contains(text))
                    return answer;
            } catch (java.net.ConnectException notYetListening) {
            }
            Thread.sleep(500);
        }
        // The failure message holds the last answer and the agent's whole output.
        throw new AssertionError("no '" + text + "' in answer to " + command + ": " + answer + "\n" + log());
    }

    String log() throws Exception
    {
        File out = new File(dir, "out.txt");
        // Returns an empty string before the agent has written any output.
        return out.exists() ? new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1) : "";
    }

    /**
     * As in freeUdpPort below, the port is released before it is returned.
     */
    static int freeTcpPort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static int freeUdpPort() throws Exception
    {
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }
}
