/*
 * Process-wide registry of running tasks keyed by integer id, together with running totals of
 * bytes distributed and of passed and failed assignments. Callers add a task under its id, look it
 * up or remove it by the same id, and report each finished assignment through addAssignmentStats.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.CCManager.Task.Task;

import java.util.Enumeration;
import java.util.Hashtable;

public class TaskManager
{
   private static TaskManager instance = new TaskManager();
   int passed;
   int failed;
   long totalBytes;

   Hashtable tasks;

   private TaskManager()
   {
      passed = 0;
      failed = 0;
      totalBytes = 0;
      tasks = new Hashtable();
   }

   public static TaskManager instance()
   {
      return instance;
   }

   /**
    * The id is boxed to an Integer key, and adding an id that is already present replaces the
    * earlier task.
    */
   public void add(int id, Task task)
   {
      Integer key = new Integer(id);
      tasks.put(key, task);
   }

   public void remove(int id)
   {
      Integer key = new Integer(id);
      tasks.remove(key);
   }

   /**
    * Returns null when no task is registered under the id.
    */
   public Task get(int id)
   {
      Integer key = new Integer(id);
      Task task = (Task)tasks.get(key);
      return task;
   }

   /**
    * Hashtable.values() is a live view, so later add and remove calls show through the returned
    * collection.
    */
   public java.util.Collection tasks()
   {
      return tasks.values();
   }

   /**
    * The byte total grows for failed assignments as well as passed ones.
    */
   public void addAssignmentStats(long bytesDistributed, boolean pass)
   {
      totalBytes += bytesDistributed;
      if(pass)
      {
         passed++;
      }
      else
      {
         failed++;
      }
   }

   public long getTotalAssignmentBytes()
   {
      return totalBytes;
   }

   public int getTotalAssignmentsPassed()
   {
      return passed;
   }

   public int getTotalAssignmentsFailed()
   {
      return failed;
   }

   public String toString()
   {
      String buf = new String("TaskManager contents: ");
      Enumeration en = tasks.keys();
      while(en.hasMoreElements())
      {
         Integer key = (Integer)en.nextElement();
         Task task = (Task)tasks.get(key);
         buf = buf.concat("Task: " + task.getName() + " AssgnId: " + key.toString() + "\n");
      }

      return buf;
   }
}
