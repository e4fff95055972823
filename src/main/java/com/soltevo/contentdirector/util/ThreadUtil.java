/*
 * Finds the root thread group by walking up from the current thread's group, then lists every
 * group or thread beneath it and prints the threads.
 */
package com.soltevo.contentdirector.util;

import java.io.PrintStream;

public class ThreadUtil {
   /**
    * ThreadUtil class is utility class to list and print the threads running in the JVM
    * to a given stream.
    * This Utility is only for debuging purpose
    */

   public static ThreadGroup getSystemThreadGroup() {
      ThreadGroup threadgroup = Thread.currentThread().getThreadGroup();
      // The loop ends at the group whose getParent() is null, the root of the tree.
      do {
            ThreadGroup threadgroup1;
            if((threadgroup1 = threadgroup.getParent()) == null)
            break;
            threadgroup = threadgroup1;
      } while(true);
      return threadgroup;
   }

   public static ThreadGroup[] getThreadGroups() {
      ThreadGroup systemGroup = getSystemThreadGroup();
      ThreadGroup threadgroups[] = new ThreadGroup[systemGroup.activeGroupCount() + 1];
      systemGroup.enumerate(threadgroups);
      // enumerate fills subgroups only, so the spare last slot holds the root group itself.
      threadgroups[threadgroups.length - 1] = systemGroup;
      return threadgroups;
   }

   public static Thread[] getThreads() {
      ThreadGroup systemgroup = getSystemThreadGroup();
      // activeCount is an estimate, so unfilled slots stay null.
      Thread threads[] = new Thread[systemgroup.activeCount()];
      systemgroup.enumerate(threads, true);
      return threads;
   }

   public static void printThreads(PrintStream stream, Thread http[]) {
      for(int i = 0; i < http.length; i++) {
            // Null entries come from unfilled enumerate slots and are skipped.
            if(http[i] != null)
               stream.println(http[i] + " isAlive [" + http[i].isAlive() + "] isDaemon [" + http[i].isDaemon() + "]");
      }

   }
}
