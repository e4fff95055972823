package com.soltevo.contentdirector.Shell;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jacl's own shell, started as the README starts it, runs a script that loads the Shell extensions. */
public class ShellTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static final String[] JACL = { "--patch-module", "java.base=" + new File("target/jacl-library").getAbsolutePath(),
            "--add-opens", "java.base/tcl.lang.library=ALL-UNNAMED", "--add-opens", "java.base/tcl.lang.library.java=ALL-UNNAMED" };

    static ProgramRun shell(File script, String... jvmArgs) throws Exception
    {
        String[] all = new String[JACL.length + jvmArgs.length];
        System.arraycopy(JACL, 0, all, 0, JACL.length);
        System.arraycopy(jvmArgs, 0, all, JACL.length, jvmArgs.length);
        return ProgramRun.run(false, all, "tcl.lang.Shell", script.getPath());
    }

    @Test public void getpropertyReadsASettingAndRefusesWrongArguments() throws Exception
    {
        File script = tmp.newFile("props.tcl");
        Files.write(script.toPath(), ("package require java\n"
                + "java::load com.soltevo.contentdirector.Shell.Properties\n"
                + "puts \"setting: [getproperty PROP_FILE]\"\n"
                + "catch {getproperty} msg\n"
                + "puts \"args: $msg\"\n"
                + "catch {getproperty no.such.setting} msg\n"
                + "puts \"missing: $msg\"\n"
                + "exit\n").getBytes());
        ProgramRun r = shell(script, "-DPROP_FILE=/etc/cd/cm.properties");
        assertEquals(r.output, "setting: /etc/cd/cm.properties\n"
                + "args: wrong # args: should be \"getproperty propertyName\"\n"
                + "missing: unknown property: no.such.setting\n", r.output);
    }
}
