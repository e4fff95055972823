/*
 * Starts two DbServer processes from the test's own classpath, each with its own data folder,
 * settings file and RMI registry under target/, then drives the licensed one through RemoteClient
 * and the shim classes. startServers must finish first: it polls until that server answers licence
 * and account reads. Every test shares the static RemoteClient and the same server database, so
 * rows and settings one test changes remain for the tests after it. The unlicensed server is only
 * checked for its exit code and log text, and stopServers ends both processes, waits for each
 * engine's pid file to go, and unexports both registries.
 */
package com.soltevo.contentdirector.DbServer;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.CdLicense.LicValidator;
import com.soltevo.contentdirector.Objects.FrontEnd.*;
import com.soltevo.contentdirector.Objects.Shims.*;
import com.soltevo.contentdirector.api.jdk.CdApi.CdHandle;
import com.soltevo.contentdirector.api.jdk.CdApi.CdWrapper;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.*;
import java.nio.file.attribute.PosixFilePermissions;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DbServer.main as the README starts it, on the PostgreSQL engine stand-in (a private cluster on
 * a free port in target/), with an RMI registry in this JVM; the jobs run through RemoteClient
 * and the Api shims. A second DbServer without any licence key runs beside it and must exit.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DbServerTest {
    // Set once in startServers and shared by all tests; the NoLicence fields belong to the server
    // whose settings have no license_key lines.
    static Registry registry, registryNoLicence;
    static Process server, serverNoLicence;
    static File dir, dirNoLicence;
    static RemoteClient rc;

    // Binding port 0 lets the OS choose a free port; the socket is closed at once so the server
    // can bind that number later.
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    }

    /** A data folder and settings file under target/; returns the settings file. */
    static File setUp(File d, int rmiPort, boolean withLicence) throws Exception {
        File db = new File(d, "db");
        db.mkdirs();
        // Runs before the server creates anything in these folders; setPosixFilePermissions throws
        // UnsupportedOperationException on a file system without POSIX attributes.
        for (File f : new File[] {d, db})
            Files.setPosixFilePermissions(f.toPath(), PosixFilePermissions.fromString("rwxr-xr-x"));
        // Plain username and password, one per line; the same two values go into the settings
        // below only in EncodeUtils form.
        Files.write(new File(db, "dbuser").toPath(), "cdtest\ntest-pw\n".getBytes());
        StringBuilder s = new StringBuilder();
        // Copies the shipped settings line by line, leaving out every line that starts with
        // license_key when withLicence is false; the test's own keys are appended after the copied
        // lines.
        for (String line : Files.readAllLines(Paths.get("src/main/resources/cm.properties")))
            if (withLicence || !line.startsWith("license_key"))
                s.append(line).append('\n');
        // Each port comes from its own freePort call; rmiPort is passed in because startServers
        // creates the registry on that port itself.
        s.append("path_logs=").append(new File(d, "logs").getPath()).append('\n')
         .append("default_remote_method=RMI\nlog_connect_timeout=0\n")
         .append("default_rmi_port=").append(rmiPort).append('\n')
         .append("default_servlet_port=").append(freePort()).append('\n')
         .append("local_command_port=").append(freePort()).append('\n')
         .append("db_location=").append(db.getPath()).append('\n')
         .append("db_port=").append(freePort()).append('\n')
         .append("db_user=").append(EncodeUtils.encode("cdtest")).append('\n')
         .append("db_password=").append(EncodeUtils.encode("test-pw")).append('\n');
        File props = new File(d, "cm.properties");
        Files.write(props.toPath(), s.toString().getBytes());
        return props;
    }

    // Launches DbServer in a new JVM from the test's java.home and classpath, with the security
    // manager allowed, the project policy file, and the settings path as the PROP_FILE property.
    // Output and errors both go to out.txt in the data folder, so the child never blocks on an
    // unread pipe.
    static Process start(File props, File d) throws Exception {
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.security.manager=allow",
                "-Djava.security.policy=src/main/resources/cd.policy",
                "-cp", System.getProperty("java.class.path"), "-DPROP_FILE=" + props.getPath(),
                "com.soltevo.contentdirector.DbServer.DbServer")
            .redirectErrorStream(true).redirectOutput(new File(d, "out.txt")).start();
    }

    @BeforeClass
    public static void startServers() throws Exception {
        // Paths are relative to the working directory, and createTempDirectory throws if target/
        // does not exist there.
        dir = Files.createTempDirectory(Paths.get("target"), "dbserver").toFile();
        dirNoLicence = Files.createTempDirectory(Paths.get("target"), "dbserver").toFile();
        int rmiPort = freePort(), rmiPortNoLicence = freePort();
        File props = setUp(dir, rmiPort, true);
        File propsNoLicence = setUp(dirNoLicence, rmiPortNoLicence, false);
        // The registries live in this JVM and must exist before the servers start; the loop below
        // looks for the name LicenseApi in the licensed one.
        registry = LocateRegistry.createRegistry(rmiPort);
        registryNoLicence = LocateRegistry.createRegistry(rmiPortNoLicence);
        // Points PROP_FILE in the test JVM at the licensed server's settings as well, for any code
        // here that reads that property.
        System.setProperty("PROP_FILE", props.getPath());
        server = start(props, dir);
        serverNoLicence = start(propsNoLicence, dirNoLicence);
        // Connects over RMI on loopback to the licensed server's registry port.
        rc = new RemoteClient(-1, "RMI", "127.0.0.1", rmiPort, 10, false);
        // ready once the licence checker has stored the evaluation licence
        long end = System.currentTimeMillis() + 240000;
        while (true) {
            assertTrue("DbServer ended early", server.isAlive());
            if (Arrays.asList(registry.list()).contains("LicenseApi")) {
                try {
                    if (new LicenseShim(rc).get(9) != null && new AccountShim(rc).get(5) != null) break;
                } catch (Exception e) { /* not up yet */ }
            }
            assertTrue("DbServer did not come up", System.currentTimeMillis() < end);
            Thread.sleep(1000);
        }
    }

    /** Stops a server as a signal does and waits for its engine to be gone. */
    static void stop(Process p, File d) throws Exception {
        // Null when startServers failed before starting this process.
        if (p == null) return;
        // destroy asks for a normal termination so the server can shut its engine down; only after
        // 60 seconds without exit is it killed forcibly.
        p.destroy();
        if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
        // Waits at most 60 × 500 ms = 30 seconds for the engine's pid file to disappear, then
        // returns quietly even if it is still there.
        File pid = new File(d, "db/pgdata/postmaster.pid");
        for (int i = 0; i < 60 && pid.exists(); i++) Thread.sleep(500);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // The unlicensed server has normally exited by now, and destroying an ended process has no
        // effect.
        stop(server, dir);
        stop(serverNoLicence, dirNoLicence);
        // force=true unexports the registries even while calls are in progress, freeing both
        // ports.
        if (registry != null) UnicastRemoteObject.unexportObject(registry, true);
        if (registryNoLicence != null) UnicastRemoteObject.unexportObject(registryNoLicence, true);
    }

    @Test
    public void startsUnderTheEvaluationLicence() throws Exception {
        License l = new LicenseShim(rc).get(9);
        assertEquals("CDEVALUATIONLICENSE", l.getKey());
        assertEquals(0, l.getTypeId());
        // Two days are accepted around the 60-day trial, so a check that falls near a day boundary
        // still passes.
        int days = LicValidator.getNumDaysBetween(new Date(), l.getExpirationDate());
        assertTrue("trial days left: " + days, days >= 59 && days <= 60);
        assertTrue(server.isAlive());
    }

    @Test
    public void exitsWithoutALicence() throws Exception {
        // Waits up to four minutes for the process to exit on its own, then requires exit code 1
        // and the licence message in the concatenated log files.
        assertTrue("DbServer without a licence keeps running", serverNoLicence.waitFor(240, TimeUnit.SECONDS));
        assertEquals(1, serverNoLicence.exitValue());
        String log = "";
        for (File f : new File(dirNoLicence, "logs").listFiles())
            log += new String(Files.readAllBytes(f.toPath()));
        assertTrue(log, log.contains("You have an invalid license."));
    }

    @Test
    public void accountsGroupsAndDomains() throws Exception {
        AccountShim accounts = new AccountShim(rc);
        assertTrue(accounts.isValid("admin", EncodeUtils.encode("cdadmin")));
        assertFalse(accounts.isValid("admin", EncodeUtils.encode("wrong")));

        // Copies account 5 as a template; the test expects return code 1 for the first create and
        // 0 when the same account is created a second time.
        Account user = new Account(accounts.get(5));
        user.setUsername("jdoe");
        user.setPassword(EncodeUtils.encode("pw1"));
        user.setIsSystem(false);
        Status created = accounts.create(user);
        assertEquals(1, created.getReturnCode());
        assertEquals(0, accounts.create(user).getReturnCode());
        int userId = created.getAccountId();
        assertTrue(accounts.isValid("jdoe", EncodeUtils.encode("pw1")));

        Account read = accounts.get(userId);
        read.setFirstname("John");
        assertEquals(0, accounts.modify(read));
        assertEquals("John", accounts.get(userId).getFirstname());

        AcctGroupShim groups = new AcctGroupShim(rc);
        AcctGroup group = new AcctGroup();
        group.setDescription("editors");
        group.setDomainId(17);
        group.setRightsMask(3);
        Status g = groups.create(group);
        assertEquals(1, g.getReturnCode());
        assertEquals(0, groups.create(group).getReturnCode());
        Vector members = new Vector();
        members.add(accounts.get(userId));
        assertEquals(0, groups.accountSetAll(g.getId(), members));
        assertEquals(1, groups.accountGetAll(g.getId()).size());
        // The new user belongs to no other group, so the first entry is the group just joined.
        assertEquals(g.getId(), ((AcctGroup) accounts.getGroups(userId).elementAt(0)).getId());
        // The rights mask 3 given to the group shows on the member account after accountSetAll.
        assertEquals(3, accounts.get(userId).getRightsMask());
        // the copy the GUI keeps of the signed-in account carries the rights too
        assertEquals(3, new Account(accounts.get(userId)).getRightsMask());

        AcctDomainShim domains = new AcctDomainShim(rc);
        AcctDomain domain = new AcctDomain();
        domain.setDescription("sales");
        domain.setWorkspace("/srv/sales");
        Status d = domains.create(domain);
        assertEquals(1, d.getReturnCode());
        assertEquals(0, domains.create(domain).getReturnCode());
        Vector gv = new Vector();
        gv.add(groups.get(g.getId()));
        assertEquals(0, domains.groupSetAll(d.getId(), gv));
        assertEquals(1, domains.groupGetAll(d.getId()).size());
        assertEquals(d.getId(), ((AcctDomain) groups.getDomains(g.getId()).elementAt(0)).getId());
        assertEquals("/srv/sales", domains.get(d.getId()).getWorkspace());

        // delete keeps the row, flagged as deleted, and login then fails; deletePerm below removes
        // it, so get returns null.
        assertEquals(0, accounts.delete(userId));
        assertTrue(accounts.get(userId).getIsDeleted());
        assertFalse(accounts.isValid("jdoe", EncodeUtils.encode("pw1")));
        assertEquals(0, groups.delete(g.getId()));
        assertEquals(0, domains.deletePerm(d.getId()));
        assertNull(domains.get(d.getId()));
    }

    @Test
    public void groupsAreDeactivatedAndActivated() throws Exception {
        AcctGroupShim groups = new AcctGroupShim(rc);
        AcctGroup group = new AcctGroup();
        group.setDescription("night shift");
        // A group created with only a description is expected to start active.
        int id = groups.create(group).getId();
        assertTrue(groups.get(id).getIsActive());
        assertEquals(0, groups.deactivate(id));
        assertFalse(groups.get(id).getIsActive());
        assertEquals(0, groups.activate(id));
        assertTrue(groups.get(id).getIsActive());
        assertEquals(0, groups.deletePerm(id));
    }

    /** The client API's login: only the account its username and password give is signed. */
    @Test
    public void apiLoginSignsOnlyTheAccountOfItsPassword() throws Exception {
        CdWrapper wrapper = new CdWrapper(rc, 4, "WrapperApi");
        int admin = wrapper.isAccountValidGetId("admin", EncodeUtils.encode("cdadmin"));
        // The test expects the admin account to have id 6, which the handle carries.
        assertEquals(6, admin);
        CdHandle handle = wrapper.createSecureConnection(new CdHandle(10001, "admin", "cdadmin", admin));
        // a signed handle opens the other calls
        assertEquals(1, wrapper.getDefaultPolicy(handle).getId());
        // A wrong password is reported as a RemoteException whose message the test matches.
        try {
            wrapper.createSecureConnection(new CdHandle(10001, "admin", "wrong", admin));
            fail("a handle whose password is wrong was signed");
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Connection refused. Check username and password."));
        }
    }

    @Test
    public void preferencesMimeTypesAndReferenceLists() throws Exception {
        PreferenceShim prefs = new PreferenceShim(rc);
        Preference p = prefs.getDefault();
        // The default preference is expected to have id 4; the changes below are saved and stay
        // for later tests.
        assertEquals(4, p.getId());
        p.setJobRefreshRate(77);
        p.getGlobalPref().setDefaultWorkspace("/srv/ws");
        assertEquals(0, prefs.modify(p));
        assertEquals(77, prefs.get(4).getJobRefreshRate());
        assertEquals("/srv/ws", prefs.getDefault().getGlobalPref().getDefaultWorkspace());

        MimeTypeShim mimes = new MimeTypeShim(rc);
        int before = mimes.getAll().size();
        MimeType m = new MimeType();
        m.setFileExtension("cdx");
        m.setMimeTypeStr("application/x-cdx");
        // create returns a positive id, and -1 when the same extension is created again.
        int id = mimes.create(m);
        assertTrue(id > 0);
        assertEquals(-1, mimes.create(m));
        assertEquals("application/x-cdx", mimes.lookup("cdx"));
        assertEquals(before + 1, mimes.getAll().size());
        assertEquals(0, mimes.delete(id));
        assertEquals(before, mimes.getAll().size());

        ReferenceShim ref = new ReferenceShim(rc);
        // The reference lists map numeric codes to labels; the test pins two of them.
        assertEquals("Completed", ref.getJobStatuses().getLabel(291));
        assertEquals("Administrator", ref.getPrivileges().getLabel(281));
    }

    /** A failing call inside the transaction leaves nothing of the calls before it. */
    @Test
    public void failedTransactionIsRolledBack() throws Exception {
        // Adds a mime type whose id 999999 is not expected to exist, so modify must fail with -1,
        // and the saved rate and mime list must be unchanged afterwards.
        PreferenceShim prefs = new PreferenceShim(rc);
        Preference p = prefs.get(4);
        int rate = p.getJobRefreshRate();
        int mimes = p.getGlobalPref().getMimeTypes().size();
        p.setJobRefreshRate(rate + 5);
        MimeType missing = new MimeType();
        missing.setId(999999);
        missing.setFileExtension("none");
        p.getGlobalPref().getMimeTypes().add(missing);
        assertEquals(-1, prefs.modify(p));
        Preference after = prefs.get(4);
        assertEquals(rate, after.getJobRefreshRate());
        assertEquals(mimes, after.getGlobalPref().getMimeTypes().size());
    }

    @Test
    public void licenceReadAndUpdated() throws Exception {
        LicenseShim licences = new LicenseShim(rc);
        // The stored serial number is expected to come back as the key of licence 16.
        assertEquals(0, licences.updateSerialNumber("23-000042"));
        assertEquals("23-000042", licences.get(16).getKey());
        // the evaluation key runs once: it cannot be added again
        Status again = licences.update();
        assertEquals(0, again.getReturnCode());
        assertEquals("CDEVALUATIONLICENSE", licences.get(9).getKey());
    }
}
