/*
 * Runs Tcl scripts through the Jacl shell in a child JVM against one CDFES that is shared by all
 * tests of the class. startCdfes writes the settings into a class-wide temporary folder and starts
 * the server. shell writes each script to a new file in that folder and runs it with the Jacl
 * module options and PROP_FILE. The tests then compare the child's whole output with the text they
 * expect. stopCdfes ends the server after the last test.
 */
package com.soltevo.contentdirector.Shell;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.CoreSettings;
import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jacl's own shell, started as the README starts it against a running CDFES, runs a script that
 * loads the Shell extensions and creates, reads and lists objects through them.
 */
public class ShellTest
{
    /**
     * The folder is a class rule, so it lives as long as the server. It holds both the server's
     * settings and every script file.
     */
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Both fields are set once in startCdfes and read by every test and by stopCdfes.
     */
    static CoreSettings s;
    static Process cdfes;

    /**
     * These options patch java.base with the jacl-library folder and open two of its packages to
     * the classpath. The folder is resolved against the working directory, so tests must run from
     * the project root.
     */
    static final String[] JACL = { "--patch-module", "java.base=" + new File("target/jacl-library").getAbsolutePath(),
            "--add-opens", "java.base/tcl.lang.library=ALL-UNNAMED", "--add-opens", "java.base/tcl.lang.library.java=ALL-UNNAMED" };

    @BeforeClass public static void startCdfes() throws Exception
    {
        s = new CoreSettings(tmp.getRoot());
        cdfes = s.startCdfes();
    }

    @AfterClass public static void stopCdfes() throws Exception
    {
        CoreSettings.stop(cdfes);
    }

    /**
     * Runs the script without a display and returns the child's exit code and merged output.
     */
    static ProgramRun shell(String script) throws Exception
    {
        File f = tmp.newFile();
        // The script is written in the platform default charset, and it uses only ASCII.
        Files.write(f.toPath(), script.getBytes());
        // The array has one slot more than JACL, for the PROP_FILE option that points the shell at
        // the running server's settings.
        String[] jvm = new String[JACL.length + 1];
        System.arraycopy(JACL, 0, jvm, 0, JACL.length);
        jvm[JACL.length] = "-DPROP_FILE=" + s.file.getPath();
        return ProgramRun.run(false, jvm, "tcl.lang.Shell", f.getPath());
    }

    @Test public void createsReadsAndListsObjectsThroughTheExtensions() throws Exception
    {
        // Each puts prints one line of the expected text. Boolean results go through expr or
        // regexp so they print as 1 or 0. The caught errors check the usage message for missing
        // arguments and the message given after the connection closes. The final exit ends the
        // shell so the child JVM ends and its output can be read.
        ProgramRun r = shell("package require java\n"
                + "foreach ext {DevUtil DevCreate DevGet CdCommand Properties} { java::load com.soltevo.contentdirector.Shell.$ext }\n"
                + "puts \"open [devUtil openConnection]\"\n"
                + "set a [java::new com.soltevo.contentdirector.Objects.FrontEnd.Account]\n"
                + "$a {setUsername String} tcluser\n"
                + "$a {setPassword String} [java::call com.soltevo.contentdirector.util.ApiUtils.EncodeUtils encode tclpw]\n"
                + "$a {setPrivilegeId int} 281\n"
                + "$a {setDomainId int} [[devGet account 5] getDomainId]\n"
                + "$a {setCreatedById int} 5\n"
                + "set aid [devCreate account $a]\n"
                + "puts \"account [expr {$aid > 0}] [[devGet account $aid] getUsername] [[devGet account all] size]\"\n"
                + "set j [java::new com.soltevo.contentdirector.Objects.FrontEnd.Job]\n"
                + "$j {setName String} TclJob\n"
                + "foreach {m v} {setJobTypeId 100 setPriorityId 270 setStatusId 292 setFrequencyId 207 setCreatedById 5} { $j [list $m int] $v }\n"
                + "$j {setPolicyId int} [[devUtil execute policy getDefault] getId]\n"
                + "set now [java::new java.util.Date]\n"
                + "foreach m {setStartDate setEndDate setNextStart setEarliestTime setLatestTime} { $j [list $m java.util.Date] $now }\n"
                + "set src [java::new java.util.Vector]\n"
                + "$src add [java::new {com.soltevo.contentdirector.Objects.FrontEnd.DestMap String} /tmp]\n"
                + "$j {setSources java.util.Vector} $src\n"
                + "set jid [devCreate job $j]\n"
                + "puts \"job [expr {$jid > 0}] [[devGet job $jid] getName] [[devGet job all] size]\"\n"
                + "puts \"setting [getproperty PROP_FILE]\"\n"
                + "puts \"host [cdCommand getLocalHostname] / [cdCommand getAllJobsForUser]\"\n"
                + "catch {devGet account} msg\n"
                + "puts \"args $msg\"\n"
                + "puts \"close [devUtil closeConnection]\"\n"
                + "catch {devGet account all} msg\n"
                + "puts \"closed [regexp {^java.lang.Exception: Not connected to CD servers} $msg]\"\n"
                + "exit\n");
        // The whole output must match exactly. The "3" after tcluser is the account count after
        // the create, and the "1" after TclJob is the job count. The host line expects the same
        // hostname this JVM resolves for itself.
        assertEquals(r.output, "open 0\n"
                + "account 1 tcluser 3\n"
                + "job 1 TclJob 1\n"
                + "setting " + s.file.getPath() + "\n"
                + "host " + java.net.InetAddress.getLocalHost().getHostName() + " / return of getAllJobsForUser\n"
                + "args wrong # args: should be \"devGet getAccount all|<id>\"\n"
                + "close 0\n"
                + "closed 1\n", r.output);
    }
}
