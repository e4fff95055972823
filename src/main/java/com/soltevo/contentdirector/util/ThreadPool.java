package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Interfaces.Common.IWorkerRunnable;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.ArrayQueue;

/**
 * ThreadPool is a pool of worker threads that share a
 * queue of runnable objects which need to be processed
 * and are processed by those worker threads.
 * <p><code>queue(IWorkerRunnable)</code> puts a runnable object
 * on the list that needs to be processed</p>
 * <p><code>pop()</code> pops a runnable object from the 
 * list</p>
 */
public final class ThreadPool extends Thread {
   private boolean m_isAlive = false;
   /**
    * The queue and thread list are shared by all pool threads and guarded by the ThreadPool class
    * monitor, which every static synchronized method holds.
    */
   private static ArrayQueue m_RunnableQueue =
            new ArrayQueue(100);
   private static ArrayQueue m_ThreadList =
            new ArrayQueue();
   static final int DEFAULT_WORKER_THREAD_NUMBER=5;
   static final int START_WORKER_THREADS_NUMBER =
           NamespaceFactory.getNamespace().getIntProperty("worker_thread_number",
                           DEFAULT_WORKER_THREAD_NUMBER);

  /*
   * Creates a named worker thread and starts it
   */
   public ThreadPool(String name) {
      super( name );
      // The thread starts from its constructor, so it runs as soon as addThread creates it.
      this.start();
   }

   /**
    * Queue a runnable object
    * @param run Runnable object to be put on queue
    */
   public static synchronized void queue(IWorkerRunnable run) {
      m_RunnableQueue.addLast(run);
      // notify wakes one waiting worker, matching the single item just added.
      ThreadPool.class.notify();
   }

   /**
    * Pop a runnable object (waits until available)
    * @return next runnable from queue.
    */
   private static synchronized IWorkerRunnable pop() throws InterruptedException {
      Object firstObject = null;

      // skip queued objects that are not worker runnables
      do {
         if(m_RunnableQueue.isEmpty()) {
            // wait releases the class monitor so queue can add; after waking the loop rechecks, so
            // spurious wakeups are handled.
            ThreadPool.class.wait();
         } else {
            firstObject = m_RunnableQueue.removeFirst();
         }
      } while(!(firstObject instanceof IWorkerRunnable));
      return (IWorkerRunnable) firstObject;
   }

   public static synchronized void startThreads() {
      startThreads(START_WORKER_THREADS_NUMBER);      
   }

   public static synchronized void startThreads(int numberThreads) {
       for (int cnt=0; cnt < numberThreads; cnt++) {
           addThread();
       }
   }
   
   private static synchronized void stopThreads(int numberThreads) {
       for (int cnt=0; cnt < numberThreads; cnt++) {
           removeThread();
       }
   }
  
   public static synchronized void stopThreads() {
       stopThreads(m_ThreadList.size());
   }
   
   public static synchronized void addThread() {
       ThreadPool thr = new ThreadPool("ThreadPool-" +
               m_ThreadList.size());
       m_ThreadList.add(thr);
   }
   
   public static synchronized void removeThread() {
       // Threads are removed newest first; finish interrupts the worker so a blocked pop throws
       // and the loop rechecks m_isAlive.
       ThreadPool thr = (ThreadPool) m_ThreadList.removeLast();
       thr.finish();
   }
             
   public void run() {
      m_isAlive = true;
      while(m_isAlive) {
         Runnable run = null;
         try {
            run = pop();
            // A worker stopped while waiting may still receive an item; it is dropped, not run.
            if(m_isAlive) {
               // A runtime exception from a task is caught below, so this worker keeps running.
               run.run();
            }
         } catch(InterruptedException e) {
         } catch(RuntimeException e) {
            e.printStackTrace();
         }
      }
   }
   
   private void finish() {
       m_isAlive = false;
       this.interrupt();
   }

    /**
     * Runs the self test.
     */
    public static void main(String[] args) {
        startThreads();
        Thread runnable = new Thread(
            new Runnable() {
             public void run() {
                IWorkerRunnable rnn = new IWorkerRunnable() {

                    public void run() {
                        System.err.println("Inside wroker run. current thread "+Thread.currentThread());
                    }
                };

                while (true) {
                    try {
                        ThreadPool.queue(rnn);
                        Thread.sleep(10);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
             }
            }
        );
        runnable.start();
    }
}
