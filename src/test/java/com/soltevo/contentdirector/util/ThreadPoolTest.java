package com.soltevo.contentdirector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.contentdirector.Interfaces.Common.IThreadProcessor;
import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The CCM's worker pool, which runs the per-channel requests of the content tasks, and the other
 * utilities: the upgrade pool (NsThreadPool) and the in-memory result set (SMBuffer).
 */
public class ThreadPoolTest
{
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
}
