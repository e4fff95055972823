/*
 * Writes random files of chosen sizes into a temporary folder and runs SecurityTest on that folder
 * in a child JVM. It counts the matched-hash lines the child prints and expects one per file. The
 * output must contain no mismatch line and no exception.
 */
package com.soltevo.contentdirector.util.Security;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SecurityTest <dir>: every file of the folder is DES-encrypted and decrypted on WMSecure and compared by MD5. */
public class SecurityRoundTripTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void roundTripsAFolderOfFiles() throws Exception
    {
        File dir = tmp.newFolder("files");
        // The fixed seed gives the same file contents on every run.
        Random random = new Random(7);
        // The sizes cover an empty file, a single byte, exactly eight bytes, a length that is not
        // a multiple of eight, and a large file.
        int[] sizes = { 0, 1, 8, 13, 70000 };
        for (int size : sizes) {
            byte[] data = new byte[size];
            random.nextBytes(data);
            Files.write(new File(dir, "f" + size).toPath(), data);
        }
        String settings = "-DPROP_FILE=" + new File(getClass().getResource("/cm.properties").toURI()).getPath();
        ProgramRun r = ProgramRun.run(false, new String[] { settings }, SecurityTest.class.getName(), dir.getPath());
        // With split limit -1, trailing empty pieces are kept, so the piece count minus one equals
        // the number of markers. For example, five markers give six pieces.
        assertEquals(r.output, sizes.length, r.output.split("##### MD5 hashes matched", -1).length - 1);
        assertFalse(r.output, r.output.contains("DO NOT match") || r.output.contains("Exception"));
    }
}
