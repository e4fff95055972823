/*
 * Merges two key/value configuration files made of bracketed section headers and statement lines
 * into a third file, with the new file's layout and values taking priority. main reads the file
 * names into public static fields, and mergeFiles parses both inputs with parseFile into lists of
 * Section objects, then writes the merged output through the copy helpers. When a key has
 * different values in the two files, the old value is kept and both lines are written to a log,
 * or, with no usable log, an fmFrame window is refreshed and the merge thread waits on the shared
 * FileMerger instance. All state is static, so only one merge can run at a time.
 */
package com.soltevo.contentdirector.Install;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;

public class FileMerger {

  /**
   * Clears the static section lists; main creates the single instance that is passed to fmFrame
   * and used as the wait monitor.
   */
  public FileMerger() {
    newFileData = null;
    oldFileData = null;
  }

  /**
   * Each flag becomes true only after its file passes the exists, isFile and canRead/canWrite
   * checks, and the flags together pick the copy, merge or error path in mergeFiles.
   */
  private static boolean newFileAccessible = false;
  private static boolean mergedFileAccessible = false;
  private static boolean oldFileAccessible = false;
  private static boolean logFileAccessible = false;

  private static FileMerger m_FileMerger = null;

  /**
   * Lists of Section objects in file order; removeFirst and remove drain them as sections are
   * written.
   */
  private static LinkedList oldFileData;
  private static LinkedList newFileData;

  public static String oldName;
  public static String newName;
  public static String mergedName;
  public static String logName;

  /**
   * Conflict details are published here before frame.refreshFrame(), and m_resValue is read again
   * after the wait returns.
   */
  public static String m_curName;
  public static String m_newValue;
  public static String m_oldValue;
  public static String m_resValue;
  public static String m_headMsg;
  public static String m_hlpMsg;

  /**
   * Opens the log, inputs and output, picks a path from the accessibility flags, and writes the
   * merged result; a missing merged file, or both inputs missing, raises IOException.
   */
  public static void mergeFiles() throws IOException {
    File oldFile = new File(oldName);
    File newFile = new File(newName);
    File mergedFile = new File(mergedName);
    BufferedReader oldFileReader = null;
    BufferedReader newFileReader = null;
    BufferedWriter mergedFileWriter = null;
    BufferedWriter logFileWriter = null;
    fmFrame frame = null;

    // A failed log writer is swallowed here; the existence check below decides whether conflicts
    // go to the log or to the window.
    if (logName != "") {
      File logFile = new File(logName);
      try {
        logFileWriter = new BufferedWriter(new FileWriter(logFile));
      } catch (java.io.IOException e) {
      }
      ;
      if (logFile.exists() && logFile.isFile() && logFile.canWrite()) {
        File logDir = logFile.getParentFile();
        if (logDir != null)
          logDir.mkdirs();
        logFileAccessible = true;
      } else {
        System.err
                .println("FileMerger: WARNING - can not create log file: "
                        + logName
                        + " -- output will be redirected to the screen.");
      }
    }
    // Without a writable log, conflicts are settled in the fmFrame window, which is given the same
    // instance that the merge thread later waits on.
    if (!logFileAccessible) {
      frame = new fmFrame(m_FileMerger);
      frame.show();
    }

    // Open errors are ignored, so a reader may stay null; it is parsed only when the file passes
    // the checks below, which does not happen for a file that could not be opened.
    try {
      oldFileReader = new BufferedReader(new FileReader(oldFile));
    } catch (java.io.IOException e1) {
    }
    ;
    try {
      newFileReader = new BufferedReader(new FileReader(newFile));
    } catch (java.io.IOException e1) {
    }
    ;
    try {
      if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {
        oldFileData = parseFile(oldFileReader);
        oldFileAccessible = true;
      }

      if (newFile.exists() && newFile.isFile() && newFile.canRead()) {
        newFileData = parseFile(newFileReader);
        newFileAccessible = true;
        try {
          // The new reader is closed as soon as it has been parsed; the finally block closes it
          // again, and that second close has no effect.
          newFileReader.close();
        } catch (java.io.IOException e1) {
        }
      }

      try {
        mergedFileWriter = new BufferedWriter(new FileWriter(mergedFile));
      } catch (java.io.IOException e1) {
      }
      ;
      if (mergedFile.exists() && mergedFile.isFile() && mergedFile.canWrite()) {
        File mergedDir = mergedFile.getParentFile();
        if (mergedDir != null)
          mergedDir.mkdirs();
        mergedFileAccessible = true;
      }
      ;

      if (!mergedFileAccessible)
        throw new IOException(
                "FileMerger: can not create merged file: " + mergedName);

      // When only one input is readable it is copied as is; the return still runs the finally
      // block, which flushes and closes the writer.
      if (!(oldFileAccessible) && newFileAccessible) {
        System.out.println("FileMerger: file '" + newName + "' to be copied "
                + "to : '" + mergedName + "'");
        toFile(newFileData, mergedFileWriter);
        return;
      }
      if (oldFileAccessible && !(newFileAccessible)) {
        System.out.println("FileMerger: file '" + oldName + "' to be copied "
                + "to : '" + mergedName + "'");
        toFile(oldFileData, mergedFileWriter);
        return;
      }
      if (!(oldFileAccessible) && !(newFileAccessible)) {
        throw new IOException("FileMerger: both old (" + oldName + ") and new ("
                + newName + ") files do not exist.");
      }

      m_headMsg = "FileMerger: files '" + oldName + "' and '" + newName + "' "
              + "to be merged to : '" + mergedName + "'";
      System.out.println(m_headMsg);

      Section oldSect, newSect;
      Statement oldStmt, newStmt;
      String tmpStmtStr;
      newSect = null;
      oldSect = null;
      oldStmt = null;
      newStmt = null;
      tmpStmtStr = null;

      // Each new section is written in new-file order; removeFirst throwing on the empty list ends
      // the loop.
      while (true) {
        try {
          newSect = (Section) newFileData.removeFirst();
        } catch (Exception e) {
          break;
        }
        copySectionName(mergedFileWriter, newSect);
        // A section found only in the new file is written as is.
        if ((oldSect = findSection(oldFileData, newSect)) == null) {
          copySectionContent(mergedFileWriter, newSect);
          continue;
        }
        // Removing the matched old section leaves oldFileData holding only old sections with no
        // new counterpart, which toFile appends at the end.
        oldFileData.remove(oldSect);
        // This loop ends only when getStatement returns null.
        while (true) {
          newStmt = newSect.getStatement();
          if (newStmt == null) {
            break;
          }
          oldStmt = oldSect.findStatementByName(newStmt);
          if (oldStmt == null) {
            tmpStmtStr = newStmt.toLine();
            if (tmpStmtStr != null) {
              try {
                mergedFileWriter.write(tmpStmtStr);
                mergedFileWriter.newLine();
              } catch (IOException e) {
                throw e;
              }
            }
            continue;
          }

          m_curName = newStmt.getName();
          m_newValue = newStmt.getValue();
          m_oldValue = oldStmt.getValue();
          // A null on either side, or values that are equal after trimming, keeps the new value:
          // "8080 " against "8080" is no conflict, while "8080" against "80" is.
          if ((m_newValue == null)
                  || (m_oldValue == null)
                  || ((m_newValue.trim()).compareTo(m_oldValue.trim()) == 0)) {
            m_resValue = m_newValue;
            newStmt.setValue(m_resValue);
            tmpStmtStr = newStmt.toLine();
            if (tmpStmtStr != null) {
              try {
                mergedFileWriter.write(tmpStmtStr);
                mergedFileWriter.newLine();
              } catch (Exception e) {
              }
            }
          } else {
            // With a log, each conflict writes an "Old> " and a "New> " line there, and the merged
            // file gets the old value.
            if (logFileAccessible) {
              tmpStmtStr = "Old> " + oldStmt.toLine();
              if (tmpStmtStr != null) {
                try {
                  logFileWriter.write(tmpStmtStr);
                  logFileWriter.newLine();
                } catch (Exception e) {
                }
              }
              tmpStmtStr = "New> " + newStmt.toLine();
              if (tmpStmtStr != null) {
                try {
                  logFileWriter.write(tmpStmtStr);
                  logFileWriter.newLine();
                } catch (Exception e) {
                }
              }
              m_resValue = m_oldValue;
            } else {
              // m_resValue is not assigned in this branch, so the line written uses whatever
              // m_resValue holds once wait() returns.
              frame.refreshFrame();
              try {
                synchronized (m_FileMerger) {
                  m_FileMerger.wait();
                }
              } catch (Exception e) {
                System.err.println(e.getLocalizedMessage());
                e.printStackTrace();
              }
            }
            newStmt.setValue(m_resValue);
            tmpStmtStr = newStmt.toLine();
            if (tmpStmtStr != null) {
              try {
                mergedFileWriter.write(tmpStmtStr);
                mergedFileWriter.newLine();
              } catch (IOException e) {
                throw e;
              }
            }
          }
        }
        // statements left only in the old section are kept as well
        copySectionContent(mergedFileWriter, oldSect);
      }
      // Old sections with no matching new section are written after all new sections.
      toFile(oldFileData, mergedFileWriter);
    } finally {
      // Every reader and writer is closed on every exit path, including the early returns and
      // thrown exceptions; close errors are ignored.
      if (oldFileReader != null) {
        try {
          oldFileReader.close();
        } catch (IOException e) {
        }
      }
      if (newFileReader != null) {
        try {
          newFileReader.close();
        } catch (IOException e) {
        }
      }
      if (mergedFileWriter != null) {
        try {
          mergedFileWriter.flush();
          mergedFileWriter.close();
        } catch (IOException e) {
        }
      }
      if (logFileWriter != null) {
        try {
          logFileWriter.flush();
          logFileWriter.close();
        } catch (IOException e) {
        }
      }
      if (frame != null)
        frame.dispose();
    }
  }

  /**
   * Writes and removes every section from the front of the list until removeFirst throws on the
   * empty list, so the list is empty afterwards.
   */
  public static void toFile(LinkedList data, BufferedWriter writer) throws IOException {
    Section sect = null;
    Statement stmt = null;
    while (true) {
      try {
        sect = (Section) data.removeFirst();
      } catch (Exception e1) {
        break;
      }
      copySection(writer, sect);
    }
    writer.flush();
    return;
  }

  /**
   * Linear scan that returns the first section for which key.compareNames gives 0, or null when
   * none matches.
   */
  public static Section findSection(LinkedList data, Section key) {
    Section sect = null;
    int i;
    i = 0;
    while (i < data.size()) {
      try {
        sect = (Section) data.get(i++);
      } catch (Exception e) {
        break;
      }
      if (key.compareNames(sect) == 0) {
        return sect;
      }
      sect = null;
    }
    return sect;
  }

  /**
   * Writes one line for each statement returned by getStatement until it returns null; statements
   * whose toLine is null produce no output.
   */
  public static void copySectionContent(BufferedWriter writer, Section sect) throws IOException {
    Statement stmt = null;
    String tmpStmtStr = null;

    while (true) {
      stmt = sect.getStatement();
      if (stmt == null)
        break;
      if ((tmpStmtStr = stmt.toLine()) != null) {
        try {
          writer.write(tmpStmtStr);
          writer.newLine();
        } catch (IOException e1) {
          throw e1;
        }
      }
    }
    return;
  }

  /**
   * A header that renders as null or as an empty string writes nothing, so only statement lines
   * are emitted for that section.
   */
  public static void copySectionName(BufferedWriter writer, Section sect) throws IOException {
    String tmpSectStr = sect.toLine();
    if ((tmpSectStr != null) && (tmpSectStr.length() != 0)) {
      try {
        writer.write(tmpSectStr);
        writer.newLine();
      } catch (IOException e1) {
        throw e1;
      }
    }
    return;
  }

  public static void copySection(BufferedWriter writer, Section sect) throws IOException {
    copySectionName(writer, sect);
    copySectionContent(writer, sect);
    return;
  }

  /**
   * Read errors are swallowed; reading stops at the first one.
   */
  public static LinkedList parseFile(BufferedReader reader) {
    // Returns the sections in file order, each holding the statements that followed its header
    // line.
    LinkedList data = new LinkedList();
    String str = null;
    Section sect = null; // current section
    Statement stmt = null; // current key=>value pair
    Section stmpsect = null;
    Statement stmpstmt = null;
    boolean first = true;

    while (true) {
      try {
        str = reader.readLine();
      } catch (java.io.IOException e) {
        str = null;
      }

      if (str == null)
        break;

      // A non-null result from toSection marks a header line, and the statements that follow go
      // into that section.
      stmpsect = new Section().toSection(str);

      // == string contained in [] pair => line contains section's name ==
      if (stmpsect != null) {
        first = false;
        sect = stmpsect;
        data.addLast(sect);
      }
      // == no [] pair => statement; lines before any section go to an unnamed one
      else {
        // Statement lines before the first header go into a section built from "[]"; once a header
        // or that section exists, this branch is skipped.
        if (first) {
          first = false;
          sect = new Section().toSection("[]");
          data.addLast(sect);
        }
        // because some key may be presented without '=' and value
        stmpstmt = new Statement().toStatement(str);
        if (stmpstmt != null)
          sect.putStatement(stmpstmt);
      }
    }
    return data;
  }

  /**
   * Expects OldFile NewFile MergedFile, optionally followed by -s LogFile; without -s, logName
   * stays "" and conflicts go to the window.
   */
  public static void main(String[] args) {
    m_FileMerger = new FileMerger();
    oldName = "";
    newName = "";
    mergedName = "";
    logName = "";
    if (args.length >= 3) {
      oldName = args[0];
      newName = args[1];
      mergedName = args[2];
      if ((args.length >= 5) && (args[3].compareTo("-s") == 0)) {
        logName = args[4];
        if (logName.length() == 0) {
          System.err
                  .println("FileMerger: WARNING - wrong LogFile name -- output will be redirected to the screen.");
        }
      }
      try {
        mergeFiles();
        System.out.println("FileMerger: Done.");
      } catch (IOException e) {
        System.err.println(e.getLocalizedMessage());
        e.printStackTrace();
      }
    } else {
      System.err
              .println("FileMerger: command line error - expected: OldFile NewFile MergedFile [-s LogFile]");
    }
    // Exits with status 0 on every path, including usage errors and failed merges.
    System.exit(0);
  }
}
