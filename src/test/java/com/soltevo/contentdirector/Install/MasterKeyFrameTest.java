/*
 * Checks that the master-key driver writes the same key to a chosen folder and to the install
 * folder. The driver runs in a child JVM on its own X display, with a settings file taken from the
 * test resources. Both written files are then read back by deserializing them, and their key bytes
 * are compared.
 */
package com.soltevo.contentdirector.Install;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.ProgramRun;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** MasterKeyFrame, on a private X display, writes the same master key to the chosen folder and the install root. */
public class MasterKeyFrameTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the single serialized object in the file and casts it to MasterKey. A file holding any
     * other type fails with ClassCastException. The try-with-resources closes the stream even when
     * the read fails.
     */
    static MasterKey read(File f) throws Exception
    {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return (MasterKey) in.readObject();
        }
    }

    @Test public void writesTheMasterKeyFile() throws Exception
    {
        File root = tmp.newFolder("install"), chosen = tmp.newFolder("keys");
        // The settings file is found on the test classpath and passed to the child as a path,
        // because the child reads it from disk. A missing resource makes getResource return null,
        // and the test then fails here.
        String settings = "-DPROP_FILE=" + new File(getClass().getResource("/cm.properties").toURI()).getPath();
        // The child gets a display because the driver opens a frame. Its two program arguments are
        // the install root first and the chosen folder second.
        ProgramRun r = ProgramRun.run(true, new String[] { settings }, MasterKeyFrameDriver.class.getName(), root.getPath(), chosen.getPath());
        assertEquals(r.output, 0, r.exitCode);
        MasterKey inChosen = read(new File(chosen, "MasterKey")), inRoot = read(new File(root, "MasterKey"));
        // The key read from the chosen folder must be 8 bytes long, and the copy in the root must
        // hold the same bytes.
        assertEquals(8, inChosen.getKey().length);
        assertArrayEquals(inChosen.getKey(), inRoot.getKey());
    }
}
