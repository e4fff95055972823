package com.soltevo.contentdirector.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltevo.contentdirector.Interfaces.Common.IThreadProcessor;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;
import com.soltevo.contentdirector.util.Compression.Compression;
import com.soltevo.contentdirector.util.Compression.ZipIterator;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The CCM's worker pool, which runs the per-channel requests of the content tasks, and the other
 * utilities: the upgrade pool (NsThreadPool), the in-memory result set (SMBuffer) and file copy
 * (CMFile).
 */
public class ThreadPoolTest
{
    @ClassRule public static TemporaryFolder settingsDir = new TemporaryFolder();
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Settings of their own, read once by the first utility that logs: logs in a test folder, no DbLogger. */
    @BeforeClass public static void settings() throws Exception
    {
        File settings = settingsDir.newFile("cm.properties");
        Files.write(settings.toPath(), ("path_logs=" + settingsDir.getRoot() + "\nlog_connect_timeout=0\n").getBytes());
        System.setProperty("PROP_FILE", settings.getPath());
    }

    @Test public void aTaskThatThrowsLeavesItsWorkerRunning() throws Exception
    {
        ThreadPool.startThreads(1);
        CountDownLatch ran = new CountDownLatch(1);
        ThreadPool.queue((IWorkerRunnable) () -> { throw new IllegalStateException("task failed"); });
        ThreadPool.queue((IWorkerRunnable) ran::countDown);
        assertTrue("the next task ran", ran.await(10, TimeUnit.SECONDS));
        ThreadPool.stopThreads();
    }

    /** Once the pool reports no work in progress, the result of every pushed item is in. */
    @Test public void nsThreadPoolReportsWorkUntilItsResultIsIn() throws Exception
    {
        NsThreadPool pool = new NsThreadPool((IThreadProcessor) request -> request, "NsThreadPoolTest", 1);
        try {
            for (int i = 0; i < 2000; i++) {
                Integer item = i;
                pool.push(item);
                while (pool.threadsStillProcessing())
                    ;
                assertTrue("result of item " + i, pool.getResults().containsKey(item));
            }
        } finally {
            pool.stopHandlers();
        }
    }

    /** movePrev steps back one record at a time and stays on the first one. */
    @Test public void smBufferMovePrevStepsBackToTheFirstRecord()
    {
        SMBuffer buffer = new SMBuffer();
        buffer.addField("name", "VARCHAR");
        buffer.appendData(0, "first");
        buffer.appendData(0, "second");
        assertEquals(1, buffer.moveNext());
        assertEquals(0, buffer.movePrev());
        assertEquals("first", buffer.getData(0));
        assertEquals(-1, buffer.movePrev());
        assertEquals("first", buffer.getData(0));
    }

    /** Records merge into a buffer that has the same columns but no records yet. */
    @Test public void smBufferAddRecordFillsABufferWithColumnsOnly()
    {
        SMBuffer records = new SMBuffer();
        records.addField("name", "VARCHAR");
        records.appendData(0, "first");
        SMBuffer buffer = new SMBuffer();
        buffer.addField("name", "VARCHAR");
        assertTrue(buffer.addRecord(records));
        assertEquals(1, buffer.getFieldCount());
        assertEquals("first", buffer.getData(0, 0));
    }

    /** Columns named after addField() keep their names once data is appended or set in them. */
    @Test public void smBufferColumnNamedAfterAddFieldKeepsItsName()
    {
        SMBuffer buffer = new SMBuffer();
        buffer.addField();
        buffer.setFieldName(0, "name");
        buffer.addField();
        buffer.setFieldName(1, "size");
        buffer.appendData(0, "first");
        buffer.setData(1, 0, "10");
        assertEquals("first", buffer.getData("name"));
        assertEquals("10", buffer.getData("size"));
    }

    /** A copy of a buffer with columns but no records has the columns and no records either. */
    @Test public void smBufferCloneOfColumnsOnlyHasNoRecords()
    {
        SMBuffer buffer = new SMBuffer();
        buffer.addField("name", "VARCHAR");
        SMBuffer copy = buffer.cloneIt();
        assertEquals("name", copy.getFieldName(0));
        assertEquals(0, copy.getRecordCount());
    }

    /** The cursor is set only on a record that exists; the record count is one past the last. */
    @Test public void smBufferCursorIsSetOnlyOnARecord()
    {
        SMBuffer buffer = new SMBuffer();
        buffer.addField("name", "VARCHAR");
        buffer.appendData(0, "first");
        buffer.appendData(0, "second");
        assertEquals(1, buffer.setCurrentRecordIndex(1));
        assertEquals(-1, buffer.setCurrentRecordIndex(2));
        assertEquals("second", buffer.getData(0));
    }

    /** A copy whose buffered tail cannot be written (the disk is full) fails. */
    @Test public void cmFileCopyOntoAFullDiskFails() throws Exception
    {
        File source = tmp.newFile("source.txt");
        Files.write(source.toPath(), "content".getBytes());
        try {
            CMFile.copy(source.getPath(), "/dev/full");
            fail("the copy reported success");
        } catch (IOException expected) {
        }
    }

    /** Deleting a folder that holds a link to another folder removes the link, not the other folder's files. */
    @Test public void cmFileDeleteLeavesTheTargetOfALinkedFolder() throws Exception
    {
        File target = tmp.newFolder("target");
        File kept = new File(target, "kept.txt");
        Files.write(kept.toPath(), "content".getBytes());
        File folder = tmp.newFolder("folder");
        Files.createSymbolicLink(new File(folder, "link").toPath(), target.toPath());
        assertTrue(CMFile.delete(folder.getPath()));
        assertFalse(folder.exists());
        assertTrue(kept.exists());
    }

    /** extract onto a bare file name (no folder part) writes it in the working directory. */
    @Test public void cmFileExtractOntoABareFileName() throws Exception
    {
        File source = tmp.newFile("source.txt");
        Files.write(source.toPath(), "headcontent".getBytes());
        File extracted = new File("cmfile-extracted.txt");
        try {
            new CMFile(extracted.getPath()).extract(source.getPath(), 4, 0);
            assertEquals("content", new String(Files.readAllBytes(extracted.toPath())));
        } finally {
            extracted.delete();
        }
    }

    /** The static extract onto a bare file name writes it in the working directory. */
    @Test public void cmFileStaticExtractOntoABareFileName() throws Exception
    {
        File source = tmp.newFile("source.txt");
        Files.write(source.toPath(), "headcontent".getBytes());
        File extracted = new File("cmfile-extracted.txt");
        try {
            CMFile.extract(source.getPath(), extracted.getPath(), 4, 0);
            assertEquals("content", new String(Files.readAllBytes(extracted.toPath())));
        } finally {
            extracted.delete();
        }
    }

    /** A binary entry (bytes that are no text) comes out of the zip as it went in. */
    @Test public void zipExtractKeepsTheBytesOfABinaryEntry() throws Exception
    {
        File source = tmp.newFolder("source");
        byte[] image = { (byte) 0xFF, (byte) 0xD8, 0, (byte) 0x80, 'a' };
        Files.write(new File(source, "image.bin").toPath(), image);
        String zip = new File(tmp.getRoot(), "images.zip").getPath();
        ZipIterator zi = new ZipIterator(zip, 5);
        zi.open();
        zi.put("image.bin", false, source.getPath());
        zi.close();
        File destination = tmp.newFolder("destination");
        Compression.zipExtract(destination.getPath(), zip);
        assertArrayEquals(image, Files.readAllBytes(new File(destination, "image.bin").toPath()));
    }
}
