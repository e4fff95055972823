/*
 * Runs FileMerger in its own JVM with old, new and merged paths plus "-s" and a log path, then
 * compares the merged file and the log text exactly.
 */
package com.soltevo.contentdirector.Install;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FileMerger as the installer starts it: Old New Merged -s Log, with one conflicting setting. */
public class FileMergerTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void mergesTwoSettingsFilesKeepingTheOldValueOfTheConflict() throws Exception
    {
        File old = tmp.newFile("old.properties"), nu = tmp.newFile("new.properties");
        File merged = new File(tmp.getRoot(), "merged.properties"), log = new File(tmp.getRoot(), "merge.log");
        // default_rmi_port conflicts, 1099 against 2099; path_root is equal in both, local_only
        // exists only in the old file, and new_key only in the new file.
        Files.write(old.toPath(), "# settings\n[server]\ndefault_rmi_port=1099\npath_root=/opt/cd\nlocal_only=1\n[old_section]\na=b\n".getBytes());
        Files.write(nu.toPath(), "# settings\n[server]\ndefault_rmi_port=2099\npath_root=/opt/cd\nnew_key=x\n[new_section]\nc=d\n".getBytes());

        ProgramRun r = ProgramRun.run(false, FileMerger.class.getName(),
                old.getPath(), nu.getPath(), merged.getPath(), "-s", log.getPath());

        assertTrue(r.output, r.output.contains("FileMerger: Done."));
        // [server] follows the new file's key order but keeps the old 1099, then appends the
        // old-only local_only; new_section comes before old_section.
        assertEquals("# settings\n[server]\ndefault_rmi_port=1099\npath_root=/opt/cd\nnew_key=x\nlocal_only=1\n"
                + "[new_section]\nc=d\n[old_section]\na=b\n", new String(Files.readAllBytes(merged.toPath())));
        // Only the conflicting key is logged, old line first; the equal path_root leaves no entry.
        assertEquals("Old> default_rmi_port=1099\nNew> default_rmi_port=2099\n", new String(Files.readAllBytes(log.toPath())));
    }
}
