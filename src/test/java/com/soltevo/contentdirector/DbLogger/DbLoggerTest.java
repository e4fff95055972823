/*
 * Starts one RMI registry and DbLogger for the whole class on a temporary root, then checks
 * through DbLoggerShim clients that logged messages are kept per registered client id, filtered by
 * level on fetch, removed once fetched, and capped at 500 for a client that falls behind. Both
 * tests share the static settings and registry, so each registers its own client id (4711 to
 * 4713).
 */
package com.soltevo.contentdirector.DbLogger;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.CoreSettings;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.Shims.DbLoggerShim;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The components' log messages reach the DbLogger and a registered client reads them back, joined
 * as CDFES joins them: registry, DbLogger, then the log factory reset onto the DbLogger.
 */
public class DbLoggerTest
{
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static CoreSettings s;

    @BeforeClass public static void start() throws Exception
    {
        // Settings are given as key/value pairs; the trace list names components 7 and 28, which
        // the first test logs from.
        s = new CoreSettings(tmp.getRoot(), "default_remote_method", "RMI", "trace_components", "7,9,28");
        // Must finish before any client connects, since every shim reaches the DbLogger through
        // the port read back with s.port("default_rmi_port").
        s.startRegistryAndDbLogger();
    }

    @Test public void componentMessagesReachClientsWithTheirLevelFilter() throws Exception
    {
        DbLoggerShim client = new DbLoggerShim(new RemoteClient("RMI", "127.0.0.1", s.port("default_rmi_port"), 5));
        // Created now but registered only after the two component messages, so its queue starts
        // after them.
        DbLoggerShim late = new DbLoggerShim(new RemoteClient("RMI", "127.0.0.1", s.port("default_rmi_port"), 5));
        // Zero is the success result that register and unregister return here.
        assertEquals(0, client.register(4711));

        LogFactory.instance().getComponentLog(7).logMessage(1, 7, 0, "scheduler error");
        LogFactory.instance().getComponentLog(7).logMessage(4, 7, 0, "scheduler info");
        assertEquals(0, late.register(4712));
        LogFactory.getUserLog(28).log(28001, 2, 1, null, 0, new Object[] { "cdfes failure" });

        // With filter 2 only the level-1 "scheduler error" comes back; the level-4 info message
        // and the user log message are left out of this fetch.
        Vector errors = client.getMessages(4711, 2);
        assertEquals(1, errors.size());
        assertEquals("scheduler error", ((UserLogMessage) errors.get(0)).getMessage());
        assertEquals(7, ((UserLogMessage) errors.get(0)).getComponentId());
        // what was fetched is not returned again, filtered out or not
        assertEquals(0, client.getMessages(4711).size());

        // a client registered later sees only what came after it: the user log message
        Vector lateAll = late.getMessages(4712, 5);
        // With filter 5 the late client gets exactly one message, so neither component message
        // logged before its registration reaches it.
        assertEquals(1, lateAll.size());
        assertTrue(((UserLogMessage) lateAll.get(0)).getMessage().contains("cdfes failure"));
        // After unregistering, the id yields an empty result instead of the messages logged since.
        assertEquals(0, late.unregister(4712));
        assertEquals(0, late.getMessages(4712).size());

        // The file still holds the level-4 info message that no client fetched, so writing to
        // CDLog.0 does not depend on any client's filter.
        String logFile = new String(Files.readAllBytes(new File(s.logs(), "CDLog.0").toPath()));
        assertTrue(logFile, logFile.contains(":L:7:0:I:") && logFile.contains("scheduler info"));
        assertTrue(logFile, logFile.contains("cdfes failure"));
    }

    @Test public void aClientBehindByMoreThanTheCacheGetsTheNewestMessages() throws Exception
    {
        DbLoggerShim client = new DbLoggerShim(new RemoteClient("RMI", "127.0.0.1", s.port("default_rmi_port"), 5));
        assertEquals(0, client.register(4713));
        // 510 messages is 10 more than the 500 a client can hold, so the oldest 10 (message 0 to
        // message 9) are dropped.
        for (int i = 0; i < 510; i++)
            client.logUser(new UserLogMessage("message " + i));
        Vector got = client.getMessages(4713);
        assertEquals(500, got.size());
        assertEquals("message 10", ((UserLogMessage) got.get(0)).getMessage());
        // Once the client has caught up, the next fetch returns only what was logged after it.
        client.logUser(new UserLogMessage("message 510"));
        got = client.getMessages(4713);
        assertEquals(1, got.size());
        assertEquals("message 510", ((UserLogMessage) got.get(0)).getMessage());
    }
}
