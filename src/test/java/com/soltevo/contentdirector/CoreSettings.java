package com.soltevo.contentdirector;

import com.soltevo.contentdirector.DbLogger.DbLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.Shims.DbLoggerShim;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CdRegistry.CdRegistryImpl;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The shipped settings (cm.properties) with a test's own folders and free ports of this host, and
 * the child JVMs the server tests start with them.
 */
public class CoreSettings
{
    public final File dir;
    public final File file;
    public final Properties props = new Properties();

    public CoreSettings(File dir, String... overrides) throws Exception
    {
        this.dir = dir;
        // The shipped settings come from the test classpath; every test starts from them.
        try (InputStream in = CoreSettings.class.getResourceAsStream("/cm.properties")) {
            props.load(in);
        }
        // Each of these folders is named after its key inside the test's folder.
        for (String key : new String[] { "path_logs", "path_config", "path_temp", "cm_webserver_dir" })
            props.setProperty(key, new File(dir, key).getPath());
        // Each port is free on loopback when picked, so tests with separate settings do not share
        // ports.
        for (String key : new String[] { "default_rmi_port", "default_servlet_port", "local_command_port" })
            props.setProperty(key, String.valueOf(freePort()));
        // Remote commands go to the same port as local ones, so a single host answers both.
        props.setProperty("remote_command_port", props.getProperty("local_command_port"));
        // Only when the shipped settings name a database does the test set one up of its own.
        if (props.getProperty("db_location") != null) {
            // a database of its own: the engine's folder (relative to path_root, reached by the
            // postgres user the engine runs as) with this test's user, and a free port
            File db = new File(dir, "db");
            db.mkdirs();
            // Opens each folder from db up to the temp root for traversal by everyone, so the
            // engine's user can reach db. The walk also stops at the file-system root.
            for (File f = db; f != null && !f.equals(new File(System.getProperty("java.io.tmpdir"))); f = f.getParentFile())
                f.setExecutable(true, false);
            // Two lines: the user, then the password. The same pair goes encoded into the settings
            // below.
            Files.write(new File(db, "dbuser").toPath(), "cdtest\ncdtest-pw\n".getBytes());
            props.setProperty("db_user", EncodeUtils.encode("cdtest"));
            props.setProperty("db_password", EncodeUtils.encode("cdtest-pw"));
            // db_location is relative to path_root. For example, path_root /opt/cd and db
            // /tmp/x/db give ../../tmp/x/db.
            props.setProperty("db_location", new File(props.getProperty("path_root")).getAbsoluteFile().toPath()
                .normalize().relativize(db.getAbsoluteFile().toPath()).toString());
            props.setProperty("db_port", String.valueOf(freePort()));
        }
        // Overrides are applied last, so they win over the folders and free ports set above. An
        // unpaired last key is ignored.
        for (int i = 0; i + 1 < overrides.length; i += 2)
            props.setProperty(overrides[i], overrides[i + 1]);
        file = new File(dir, "cm.properties");
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        }
    }

    /**
     * Makes these the settings of this JVM and starts the registry and the DbLogger in it as CDFES
     * joins them: registry thread, the DbLogger shim on the default method, the DbLogger, then the
     * log factory reset onto it.
     */
    public DbLogger startRegistryAndDbLogger() throws Exception
    {
        // Must precede the first LogFactory call below, so the logging reads these settings.
        System.setProperty("PROP_FILE", file.getPath());
        LogFactory.getUserLog(28);
        startRegistry();
        LogFactory.setDbLogger(new DbLoggerShim(new RemoteClient(9, BaseUtils.getDefaultRemoteMethod(),
            BaseUtils.getLocalHostname(), BaseUtils.getDefaultPort(), 60)));
        DbLogger dbLogger = new DbLogger();
        dbLogger.init();
        // Reset only after the DbLogger is up, so the component logs go to it.
        LogFactory.instance(0).resetComponentLog(LogFactory.getTimeout());
        return dbLogger;
    }

    /** The registry of these settings in this JVM, run as CDFES's registry thread runs it. */
    public void startRegistry() throws Exception
    {
        Thread registry = new Thread("Registry") {
            public void run() {
                try {
                    // Failures in the registry thread are dropped; they show up as the wait below
                    // running out.
                    CdRegistryImpl.main(new String[] { "" + port("default_rmi_port") });
                } catch (Exception e) {
                }
            }
        };
        // A daemon thread does not keep the test JVM alive once the tests end.
        registry.setDaemon(true);
        registry.start();
        // Waits up to 40 × 250 ms = 10 s and returns quietly if the registry never answers, so
        // later calls fail instead.
        for (int i = 0; i < 40; i++) {
            try {
                Naming.list("//127.0.0.1:" + port("default_rmi_port"));
                return;
            } catch (Exception notYet) {
                Thread.sleep(250);
            }
        }
    }

    public int port(String key)
    {
        return Integer.parseInt(props.getProperty(key));
    }

    public File logs()
    {
        return new File(props.getProperty("path_logs"));
    }

    /** A child JVM running mainClass with these settings, its output going to dir/name.out. */
    public Process start(String name, String mainClass, String... args) throws Exception
    {
        List<String> cmd = new java.util.ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Djava.security.policy=" + System.getProperty("java.security.policy"),
            // the servlet container reaches into Thread when a security manager is installed
            "--add-opens", "java.base/java.lang=ALL-UNNAMED",
            "-DPROP_FILE=" + file.getAbsolutePath(), mainClass));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true)
            .redirectOutput(new File(dir, name + ".out")).start();
    }

    /** CDFES in a child JVM, once its last component, the servlet container, answers. */
    public Process startCdfes() throws Exception
    {
        Process cdfes = start("cdfes", "com.soltevo.contentdirector.CDFES");
        URL servlet = new URL("http://127.0.0.1:" + port("default_servlet_port") + "/ContentDirector/servlet/rmiservlet");
        // Gives CDFES up to 360 × 500 ms = 3 min, and stops waiting as soon as the child exits.
        for (int i = 0; i < 360 && cdfes.isAlive(); i++) {
            try {
                if (((HttpURLConnection) servlet.openConnection()).getResponseCode() == 200)
                    return cdfes;
            } catch (Exception notYet) {
            }
            Thread.sleep(500);
        }
        // The child is stopped before the failure is raised, so it does not outlive the test.
        stop(cdfes);
        throw new AssertionError("CDFES did not come up:\n" + cdfesLog());
    }

    public String cdfesLog() throws Exception
    {
        File f = new File(logs(), "CDFESDbgLog.0");
        // Before CDFES writes its own debug log, its console output is all there is to read.
        return new String(Files.readAllBytes((f.exists() ? f : new File(dir, "cdfes.out")).toPath()));
    }

    /** Waits up to the given seconds until the registry of these settings lists the API. */
    public boolean waitForApi(String apiName, int seconds) throws Exception
    {
        // seconds × 4 polls, 250 ms apart.
        for (int i = 0; i < seconds * 4; i++) {
            try {
                for (String bound : Naming.list("//127.0.0.1:" + port("default_rmi_port")))
                    if (bound.endsWith("/" + apiName))
                        return true;
            } catch (Exception notYet) {
            }
            Thread.sleep(250);
        }
        return false;
    }

    public static void stop(Process p) throws Exception
    {
        // A null process is allowed, for a start that never happened. A child that ignores the
        // stop request is killed after 20 s.
        if (p != null) {
            p.destroy();
            if (!p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS))
                p.destroyForcibly().waitFor();
        }
    }

    static int freePort() throws Exception
    {
        // Port 0 lets the system choose; the socket is closed again before the port is handed out.
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }
}
