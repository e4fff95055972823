package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import netapp.io.waflFile;

/**
 * Is a background process that will periodically delete files from one or
 * more directories.
 *
 */
public class FileExterminator extends Thread {

  /**
   * Flag indicating that the file should be deleted never.
   */
  public static final int EXTERMINATE_NEVER = -1;
  /**
   * Flag indicating that the file should be deleted immediately.
   */
  public static final int EXTERMINATE_ALWAYS = 0;
  /**
   * Flag indicating that the file should be deleted if the modification time
   * is too old.
   */
  public static final int EXTERMINATE_MOD_TIME = 1;
  /**
   * Flag indicating that the file should be deleted if the access time
   * is too old.
   */
  public static final int EXTERMINATE_ACC_TIME = 2;
  /**
   * Flag indicating that only selected files will be deleted.
   */
  public static final int EXTERMINATE_SELECTED_FILES = 3;
  /**
   * One second in milliseconds
   */
  public static final long ONE_SECOND = 1000;
  /**
   * One minute in milliseconds
   */
  public static final long ONE_MINUTE = ONE_SECOND * 60;
  /**
   * One hour in milliseconds
   */
  public static final long ONE_HOUR = ONE_MINUTE * 60;
  /**
   * One day in milliseconds
   */
  public static final long ONE_DAY = ONE_HOUR * 24;
  /**
   * One week in milliseconds
   */
  public static final long ONE_WEEK = ONE_DAY * 7;
  /**
   * Approximately one month in milliseconds
   */
  public static final long ONE_MONTH = ONE_DAY * 30;
  /**
   * Approximately one year in milliseconds
   */
  public static final long ONE_YEAR = ONE_DAY * 365;
  /**
   * Paths to scan for files to delete.
   */
  Vector m_paths = null;
  /**
   * True if recursion should be done.
   */
  boolean m_recursive = false;
  /**
   * File filter to match files to delete.
   */
  FilenameFilter m_filter = null;
  /**
   * Flag indicating the type of file to delete.
   */
  int m_type = EXTERMINATE_NEVER;
  /**
   * Amount of time between directory scans.
   */
  long m_interval = FileExterminator.ONE_DAY;
  /**
   * Age of the oldest file allowed on disk.
   */
  long m_death = FileExterminator.ONE_DAY;
  /**
   * Counter to number the file exterminator instances for diagnostic purposes.
   */
  private static int m_count = 0;

  /**
   * Constructs a FileExterminator to delete files from the specified path.
   *
   * @param paths are the paths from which files should be deleted.
   * @param type the type of files that should be deleted. Use one of
   * EXTERMINATE_ALWAYS, EXTERMINATE_MOD_TIME or EXTERMINATE_ACC_TIME.
   */
  public FileExterminator(String[] paths, int type) {
    // setType runs after the paths are set up, and the type defaults to EXTERMINATE_NEVER if never
    // set.
    this(paths);
    setType(type);
  }

  /**
   * Constructs a FileExterminator to delete files from the specified
   * paths.
   *
   * @param paths are the paths from which files should be deleted.
   */
  public FileExterminator(String[] paths) {
    m_paths = new Vector();
    for (int i = 0; i < paths.length; i++) {
      // Null and empty path strings are skipped, but a null array throws.
      if ((paths[i] != null) && (paths[i].length() > 0)) {
        m_paths.add(new File(paths[i]));
      }
    }
    // Daemon status has to be set before start(), otherwise Thread throws
    // IllegalThreadStateException.
    super.setDaemon(true);
    super.setPriority(Thread.MIN_PRIORITY);
    // The counter is not synchronized, so instances built concurrently may share a number.
    super.setName("FileExterminator:" + (m_count++));
  }

  /**
   * Specifies if recursive directory searches should be done.
   *
   * @param b true to indicate recursive searches should be done.
   */
  public void setRecursive(boolean b) {
    m_recursive = b;
  }

  /**
   * Sets the filter that will match the files to delete. Null means that no
   * filtering will be done,
   *
   * @param filter used determine which files are to be deleted.
   */
  public void setFileFilter(FilenameFilter filter) {
    m_filter = filter;
  }

  /**
   * Sets the interval between exterminations.
   *
   * @param millis number of milliseconds between scans of the directories.
   */
  public void setExterminateInterval(long millis) {
    m_interval = millis;
  }

  /**
   * Sets the maximum allowable age for files in milliseconds. This is used
   * if the type is EXTERMINATE_MOD_TIME or EXTERMINATE_ACC_TIME
   *
   * @param millis number of milliseconds a file can be old.
   */
  public void setMaxAge(long millis) {
    m_death = millis;
  }

  /**
   * Sets the type of files that should be deleted.
   *
   * @param type of files that should be deleted. Use one of EXTERMINATE_ALWAYS,
   * EXTERMINATE_MOD_TIME or EXTERMINATE_ACC_TIME
   */
  public void setType(int type) {
    m_type = type;
  }

  /**
   * Adds a base path to the list of paths to purge.
   *
   * @param path to add.
   */
  public void addPath(String path) {
    addPath(new File(path));
  }

  /**
   * Adds a base path to the list of paths to purge.
   *
   * @param path to add.
   */
  public void addPath(File path) {
    m_paths.add(path);
  }

  /**
   * Run target.
   */
  public void run() {
    while (true) {
      try {
        exterminate();
        // Any exception also skips the sleep, so a failing pass retries right away.
        Thread.sleep(m_interval);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Deletes all matching files from the paths specified to the constructor.
   * This routine is normally called on a timed schedule.
   */
  public void exterminate() {
    for (int i = 0; i < m_paths.size(); i++) {
      if (m_type == EXTERMINATE_SELECTED_FILES) {
        // In this mode m_paths holds individual files. A successful removal steps i back so the
        // loop does not skip the next one.
        i = eliminate(i);
      } else {
        exterminate((File) m_paths.get(i));
      }
    }
  }

  /**
   * Deletes the selected file at the given index and drops it from the list
   * once it is gone.
   *
   * @param i index of the file to remove.
   * @return int index to continue the scan from.
   */
  private int eliminate(int i) {
    File path = (File) m_paths.get(i);
    // A file that is already gone is dropped as well. A failed delete keeps it for the next pass.
    if (CMFile.delete(path.getAbsolutePath()) || path.exists() == false) {
      m_paths.remove(i);
      i--;
    }
    return i;
  }

  /**
   * Deletes files from the specified path.
   *
   * @param path to purge.
   */
  private void exterminate(File path) {
    if (path == null) {
      return;
    }
    if (path.exists() == false) {
      return;
    }
    if (path.isDirectory()) {
      // Every entry is listed and the filter applies to files only. A null result means the
      // directory could not be read.
      String list[] = path.list();
      if (list == null) {
        return;
      }
      for (int i = 0; i < list.length; i++) {
        File file = new File(path, list[i]);
        // Subdirectories themselves are never deleted, only their files, and only when recursion
        // is enabled.
        if (file.isDirectory()) {
          if (m_recursive) {
            exterminate(file);
          }
        } else if ((m_filter == null) || m_filter.accept(path, list[i])) {
          exterminateFile(file);
        }
      }
    } else {
      exterminateFile(path);
    }
  }

  /**
   * Exterminates a particular file based on the exterminator type and max age.
   *
   * @param file that might be killed.
   * @return true if file was killed.
   */
  private boolean exterminateFile(File file) {
    if (shouldKill(file)) {
      return (file.delete());
    }
    return false;
  }

  /**
   * Determines if file should be killed.
   *
   * @param file that will be checked for termination.
   * @return true if the file should be killed.
   */
  private boolean shouldKill(File file) {
    if (m_type == EXTERMINATE_ALWAYS) {
      return true;
    }
    if (m_type == EXTERMINATE_SELECTED_FILES) {
      return true;
    }
    if (m_type == EXTERMINATE_NEVER) {
      return false;
    }
    if (m_type == EXTERMINATE_MOD_TIME) {
      // A lastModified of 0, which means the file is missing or unreadable, makes the age huge, so
      // the file is deleted.
      if ((System.currentTimeMillis() - file.lastModified()) > m_death) {
        return true;
      } else {
        return false;
      }
    }
    if (m_type == EXTERMINATE_ACC_TIME) {
      String os = System.getProperty("os.name");
      // Access time is read only on NetApp OS. Elsewhere this type never deletes anything.
      if ((os != null) && (os.equals("NetApp"))) {
        waflFile waflFile = new waflFile(file.getAbsolutePath());
        long accessTime = waflFile.lastAccessed();
        long diff = System.currentTimeMillis() - accessTime;
        if (diff > m_death) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
    return false;
  }
}
