/*
 * Runs a single-session remote command line on a TCP port, as a lazily created singleton thread.
 * run opens a listening socket, accepts one connection and closes the listener. If
 * isRemoteCliAllowed permits, it serves the client on this same thread through TelnetClient, then
 * listens again, so at most one session runs at a time. m_instanceAlive is true only while a
 * session runs, which lets Output copy trace output to the remote stream. Any exception ends the
 * loop, and shutdown then stops the client, resets Trace and clears the singleton.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.FileInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

public class RemoteCLI extends Thread {
    private RemoteCLI(boolean sysOut) {
        try {
            m_socket = null;
            m_client = null;
            m_output = new Output(System.out, sysOut);
            Trace.setOutputStream(m_output);
            setName("RemoteCLI");
        } catch (Exception _ex) {
        }
    }

    /**
     * The sysOut flag only matters on the first call; later calls return the existing instance
     * until shutdown clears it.
     */
    public static RemoteCLI getInstance(boolean sysOut) {
        synchronized (RemoteCLI.class) {
            if (m_self == null) m_self = new RemoteCLI(sysOut);
            return m_self;
        }
    }

    /**
     * Checked again for each accepted connection, so a changed setting applies to the next client.
     * Outside netcache, the property file named by PROP_FILE must hold exactly "true"; a missing
     * name, an unreadable file or any other value denies access.
     */
    private boolean isRemoteCliAllowed() {
        if (Mctp.is_os_netcache()) {
            return Config.getBoolean("allow_remote_cli", false);
        }

        String propFile = Config.getProperty("PROP_FILE", null);
        if (propFile != null) {
            try {
                Properties props = new Properties();
                FileInputStream fis = new FileInputStream(propFile);
                props.load(fis);
                fis.close();
                fis = null;
                String allow = props.getProperty("allow_remote_cli", "false");
                if (allow.equals("true")) return true;
            } catch (Exception ex) {
            }
        }
        return false;
    }

    public void run() {
        Socket accept = null;
        try {
            int remote_cli_port = Config.getInteger("remote_cli_port", 3135);

            // Any failure to listen or accept ends the loop and shuts the CLI down.
            while (true) {
                // A backlog of 0 makes ServerSocket use its default. The listener is closed right
                // after accept, so no other client can connect until this session ends.
                m_socket = new ServerSocket(remote_cli_port, 0);
                accept = m_socket.accept();
                m_socket.close();
                m_socket = null;
                if (isRemoteCliAllowed()) {
                    m_instanceAlive = true;
                    m_client = new TelnetClient(this, m_output, accept);
                    // run() is called directly rather than through start, so the session blocks
                    // this thread until the client finishes.
                    m_client.run();
                    m_instanceAlive = false;
                } else {
                    try {
                        accept.close();
                    } catch (Exception ex) {
                    }
                    accept = null;
                }

            }
        } catch (Exception ex) {
        } finally {
            shutdown();
        }
    }

    public static void setRemoteCLIAllowed(boolean s) {
        // Only the Config branch of isRemoteCliAllowed reads this key; the property-file branch
        // reads the file instead.
        Config.setProperty("allow_remote_cli", "" + s);
    }

    public void shutdown() {
        kickOff();
        try {
            if (m_socket != null) m_socket.close();
        } catch (Exception ex) {
        }
        // Clearing m_self lets the next getInstance build a fresh thread, since a finished Thread
        // cannot be started again.
        m_self = null;
        m_client = null;
        m_socket = null;
        m_instanceAlive = false;
        Trace.resetOutputStream();
    }

    public static void main(String args[]) {
        // Builds a separate instance outside the singleton, echoing to System.out.
        RemoteCLI remotecli = new RemoteCLI(true);
        remotecli.start();
    }

    public void kickOff() {
        if (m_client != null) {
            m_client.shutdown();
        }
    }

    static boolean m_instanceAlive = false;
    private static RemoteCLI m_self;
    private Output m_output;
    private ServerSocket m_socket;
    private TelnetClient m_client;
}
