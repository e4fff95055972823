package com.soltevo.contentdirector;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.Objects.CdFramework.CdBaseServer;
import com.soltevo.contentdirector.Objects.CdFramework.CdClient;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.Exceptions.RCServerException;
import com.soltevo.contentdirector.Objects.Shims.CcmUtilShim;
import com.soltevo.contentdirector.Objects.Shims.DbLoggerShim;
import com.soltevo.contentdirector.rpc.RpcMgr;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;
import com.soltevo.contentdirector.util.RemoteClient.ServletInvoker;

import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.rmi.Naming;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.postgresql.util.PGobject;

/**
 * CDFES started as the README starts it, with the shipped settings, this test's folders and free
 * ports: it brings its components up one after another and serves their APIs by name to remote
 * clients over RMI and HTTP.
 */
public class CdfesTest
{
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static CoreSettings s;
    static Process cdfes;

    @BeforeClass public static void start() throws Exception
    {
        // the servlet gives up on an API nobody serves after default_connect_timeout tries
        s = new CoreSettings(tmp.getRoot(), "default_connect_timeout", "5");
        System.setProperty("PROP_FILE", s.file.getPath());
        cdfes = s.startCdfes();
    }

    @AfterClass public static void stop() throws Exception
    {
        CoreSettings.stop(cdfes);
    }

    @Test public void startsItsComponentsOneAfterAnother() throws Exception
    {
        String log = s.cdfesLog();
        int at = -1;
        for (String step : new String[] { "Starting Registry", "Starting DbLogger", "Starting CCM", "Starting Scheduler",
                "Starting PerfServer", "Starting DbServer", "Starting Tomcat" }) {
            int next = log.indexOf(":" + step, at + 1);
            assertTrue(step + " not after the step before it:\n" + log, next > at);
            at = next;
        }
        List<String> bound = Arrays.asList(Naming.list("//127.0.0.1:" + s.port("default_rmi_port")));
        for (String api : new String[] { "DbLoggerApi", "CcmEventApi", "SchedulerApi", "PerformanceApi", "AccountApi", "LicenseApi" }) {
            boolean found = false;
            for (String b : bound)
                found |= b.endsWith("/" + api);
            assertTrue(api + " not in " + bound, found);
        }
    }

    @Test public void clientsReachApisByNameOverRmiAndHttp() throws Exception
    {
        int rmiPort = s.port("default_rmi_port");
        int servletPort = s.port("default_servlet_port");
        DbLoggerShim overRmi = new DbLoggerShim(new RemoteClient("RMI", "127.0.0.1", rmiPort, 5));
        DbLoggerShim overServlet = new DbLoggerShim(new RemoteClient(9, "HTTP", "127.0.0.1", servletPort, 5, false));
        // as Gui.Main connects: HTTP, through the RpcMgr with the servlet behind it
        CdClient gui = new CdClient("HTTP", "CdGui", 1, new String[] { "-server", "127.0.0.1" }, false, servletPort);
        gui.addServerComponent(9);
        gui.makeServerConnections();
        DbLoggerShim overRpcMgr = gui.dbLogger();

        // one server behind all three ways: what one logs, another reads back
        assertEquals(0, overServlet.register(99));
        assertEquals(0, overRmi.logUser(message("over rmi")));
        assertEquals(0, overRpcMgr.logUser(message("over rpc")));
        Vector got = overServlet.getMessages(99, 5);
        // the server's own messages (the CCM's start) may arrive too
        got.removeIf(m -> !((UserLogMessage) m).getMessage().startsWith("over "));
        assertEquals(2, got.size());
        assertEquals("over rmi", ((UserLogMessage) got.get(0)).getMessage());
        assertEquals("over rpc", ((UserLogMessage) got.get(1)).getMessage());

        // an API name nobody serves
        for (RemoteClient rc : new RemoteClient[] { new RemoteClient("RMI", "127.0.0.1", rmiPort, 2),
                new RemoteClient(9, "HTTP", "127.0.0.1", servletPort, 2, false),
                new RemoteClient(9, "HTTP", "127.0.0.1", servletPort, 2, true) }) {
            Vector call = new Vector(Arrays.asList(new Integer(9), "NoSuchApi", "register", new PDO(new Integer(1), "int")));
            try {
                rc.run(call);
                fail("an unknown api answered over " + rc);
            } catch (RCServerException e) {
                assertTrue(e.toString(), e.toString().contains("serving api:NoSuchApi"));
            }
        }
    }

    /** The CCM's list of this host's remote disk mounts comes back to the caller over RMI, the servlet and the RpcMgr. */
    @Test public void listFilledByTheServerReachesTheCaller() throws Exception
    {
        ArrayList here = new ArrayList();
        FileUtils.getRemoteDiskMounts(here);
        for (RemoteClient rc : new RemoteClient[] { new RemoteClient("RMI", "127.0.0.1", s.port("default_rmi_port"), 5),
                new RemoteClient(3, "HTTP", "127.0.0.1", s.port("default_servlet_port"), 5, false),
                new RemoteClient(3, "HTTP", "127.0.0.1", s.port("default_servlet_port"), 5, true) }) {
            ArrayList got = new CcmUtilShim(rc).getRemoteDiskMounts(new ArrayList());
            assertNotNull("no list over " + rc, got);
            assertEquals("over " + rc, here.toString(), got.toString());
        }
    }

    /** A server component started with -ccm names that host for the CCM (component 3). */
    @Test public void aServerComponentKnowsTheHostItWasGiven() throws Exception
    {
        CdBaseServer server = new CdBaseServer("CdTestServer", 20, new String[] { "-ccm", "127.0.0.1" }) {};
        assertEquals("127.0.0.1", server.getServerHostname(3));
    }

    @Test public void servletDoesNotReadACallCarryingAnotherClass() throws Exception
    {
        ObjectInputStream in = ServletInvoker.invoke(new URL("http://127.0.0.1:" + s.port("default_servlet_port") + "/ContentDirector/servlet/rmiservlet"),
            new Serializable[] { new Integer(9), "DbLoggerApi", "register", otherClassArg() });
        Object reply = in.readObject();
        in.close();
        assertTrue(String.valueOf(reply), reply instanceof InvalidClassException);
    }

    @Test public void rpcMgrDoesNotReadACallCarryingAnotherClass() throws Exception
    {
        RpcMgr rpc = RpcMgr.getInstance(false);
        try {
            rpc.invoke("127.0.0.1", rpc.getRemotePort(), new Serializable[] { new Integer(9), "DbLoggerApi", "register", otherClassArg() }, null);
            fail("a call carrying a PGobject ran");
        } catch (Exception e) {
            // the argument was never built, so no method taking it was looked for
            assertFalse(e.toString(), e.toString().contains("PGobject"));
        }
    }

    /** An argument of a class that is neither the JDK's nor the project's. */
    static PDO otherClassArg() throws Exception
    {
        PGobject arg = new PGobject();
        arg.setType("text");
        arg.setValue("x");
        return new PDO(arg, arg.getClass().getName());
    }

    static UserLogMessage message(String text)
    {
        UserLogMessage m = new UserLogMessage(text);
        m.setLevel(2);
        return m;
    }
}
