package com.soltevo.contentdirector.util.FileDeltas;

import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.RemoteDiskMount;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 *
 * Wrapper for a native C implementation.
 *
 * <p><p>
 *
 * Provides simulation of Windows FindFirst/FindNext semantics to enumerate the files in a directory.
 * The functionality is primarily intended to differentiate between directories and files.
 *
 */
public class FileUtils
{

  /**
   * Name passed to System.loadLibrary, so the platform maps it to its own library file naming.
   */
  public static final String LIBRARY_NAME = "FileUtils";

  static
  {
    // A missing library is only printed, so the class still loads; the first native call then
    // throws UnsatisfiedLinkError.
    try
    {
      System.loadLibrary(LIBRARY_NAME);
    }
    catch(UnsatisfiedLinkError error)
    {
      System.err.println(error);
    }
  }

  /**
   * Holds the last name returned by the native findNext; the non-Windows paths of getFilename and
   * isHidden read it from here.
   */
  private String          m_filename = new String(EMPTY_STRING);
  private String          m_currentPath = new String(EMPTY_STRING);
  private int             handle;
  /**
   * Native search-data token; it stays -1 unless the constructor runs on Windows and registers it.
   */
  private int             ffdata = -1;
  private Vector          allHandles;
  /**
   * Paths already opened by findFirst, so one path is enumerated only once until close() clears
   * the set.
   */
  private HashMap		  m_DupHashMap		= null;

  private static final int    INVALID_HANDLE      = -1;
  private static final String CURRENT_DIR         = ".";
  private static final String PARENT_DIR          = "..";
  private static final String SNAPSHOT_DIR        = ".snapshot";
  private static final String HIDDEN_PREFIX       = ".";
  private static final String EMPTY_STRING        = "";
  private static final String FILESPEC_SUFFIX     = "/*";
  /**
   * Static but assigned in every constructor, so all instances share the OS flag of the last one
   * built.
   */
  private static boolean      m_bIsWindows        = false;

  public FileUtils()
  {
    // OS type 2 is Windows
    m_bIsWindows  = ( BaseUtils.getOSType() == 2 );
    if ( m_bIsWindows )
    {
       // Only Windows obtains a search-data token; elsewhere the native calls get -1.
       ffdata = registerLib();
    }
    // The clear() after construction has no effect on a new map.
    m_DupHashMap = new HashMap(500, 0.75f);
    m_DupHashMap.clear();

    allHandles = new Vector();
  }

  /**
   * Open a search to enumerate files within a directory.
   * @param path path to search
   * @param searchSubdirectories true/false
   * @return a CdFile
   */
  public CdFile findFirst(String path, boolean searchSubdirectories)
  {
    /*
     * This method currently does not handle recursive searches.
     */

    CdFile file = null;

    //--------------------------------------------------------------------------
    // Filter out duplicates if any. Returning
    // null at this point will cause the caller
    // to proceed to the next path to be processed.

    if(m_DupHashMap.containsKey(path))
      return file;
    else
      m_DupHashMap.put(path, new Integer(0));

    //--------------------------------------------------------------------------

    handle = findFirst(path);

    // Every handle is recorded, invalid ones too, so close() can walk them all; close() skips
    // values that are not positive.
    allHandles.add(new Integer(handle));

    // On Windows the first entry is already loaded by the native findFirst, so it is checked
    // before any findNext. Elsewhere the first name comes from findNext.
    if ( m_bIsWindows )
    {
       if(handle != INVALID_HANDLE)
       {
        // The native search keeps only the name, so the path is prefixed here as findNext does.
        String fullPath = new String( path + File.separator + getFilename());

        boolean isDir   = isDir(fullPath);

        file = new CdFile(fullPath);
        file.setIsDir(isDir);
        do
        {
          // Skips ".", "..", hidden entries and ".snapshot"; a skipped entry moves the search
          // forward until a usable entry or null.
          if (
               !getFilename().equals(CURRENT_DIR)
             && !getFilename().equals(PARENT_DIR)
             && !isHidden()
             && !getFilename().equals(SNAPSHOT_DIR)
             )
          {
            break;
          }
          // findNext builds the full path from the path argument; getFilename then reads the
          // native current entry for the next check.
          file = findNext(path);
        }
        while (file != null);
      }

    }
    else if(handle != INVALID_HANDLE)
    {
      // Non-Windows never checks isHidden, so dot-prefixed names other than ".", ".." and
      // ".snapshot" are returned.
      file = findNext(path);

      // The do-while below is the body of this if, so a null first result skips the filter loop.
      if (file != null)

      do
      {
       if (
            !getFilename().equals(CURRENT_DIR)
          && !getFilename().equals(PARENT_DIR)
          && !getFilename().equals("")
          && !getFilename().equals(SNAPSHOT_DIR)
          )
       {
         break;
       }
       file = findNext(path);
      }
      while (file != null);
     }
    // Null means a repeated path, an invalid handle, or no entry left after filtering.
    return file;
  }

  /**
   * Next item in enumeration initiated in findFirst().
   *
   * Needs refactoring so this method does not necessarily have to set members
   * in this.
   *
   * @return a file object for the current file enumeration.
   */
  public CdFile findNext(String path)
  {
    CdFile file = null;
    // Uses the handle of the most recent findFirst, so starting a new search redirects later
    // findNext calls on this instance.
    m_filename = findNext(handle, ffdata); // native call.

    // An empty name from the native side marks the end of the enumeration.
    if ( ! m_filename.equals(EMPTY_STRING) )
    {
      String fullPath = new String( path + File.separator + m_filename);
      boolean isDir   = isDir( fullPath );

      file = new CdFile( fullPath );
      file.setIsDir(isDir);
    }
    return file;
  }

  /**
   * Closes all handles and gives resources back to OS.
   */
  public void close()
  {
    for (int ii = 0; ii < allHandles.size(); ii++)
    {
      Integer thisInt = (Integer)allHandles.get(ii);
      // Handle values that are not positive, including INVALID_HANDLE, are not passed to the
      // native close.
      if(thisInt.intValue() > 0)
      {
        close(thisInt.intValue(), ffdata);
      }
    }

    allHandles.removeAllElements();
    // Clearing the set lets the same paths be searched again after close().
    m_DupHashMap.clear();
  }

  //------------------------------------------------------------------------------------------------
  //private methods

  /**
   * Wrapper to select correct methods
   */
  private int findFirst(String path)
  {
    if ( m_bIsWindows )
    {
      return findFirst  (  path + FILESPEC_SUFFIX, ffdata ); // Native call
    }
    else
    {
      return findFirst  (  path, ffdata ); // Native call
    }

  }
  /**
   * Wrapper to select correct methods
   */
  private String getFilename()
  {
    if ( m_bIsWindows )
    {
      return getFilename(ffdata); // Native call
    }
    else
    {
      return m_filename;
    }

  }

  /**
   * Provides easy to use wrapper for native method to return directory information for Win & unix.
   */
  public boolean isDir( String dirname )
  {
    return isDir( dirname, ffdata ); // Native call
  }

  /**
   * Wrapper to select correct methods
   */
  public boolean isHidden()
  {
    if ( m_bIsWindows )
    {
      return isHidden(ffdata); // Native call
    }
    else
    {
      // Outside Windows a leading "." counts as hidden, tested on the last name returned by
      // findNext.
      if ( m_filename.startsWith( FileUtils.HIDDEN_PREFIX ) )
      {
        return true;
      }
      return false;
    }

  }

  /**
   * Debug wrapper
   */
  private static void debugOut(String message)
  {
    // Fixed trace level and category, the same pair DirectoryMover logs with.
    BaseUtils.getUtilLogger().traceMessage( 5,
                                            31,
                                            message );
  }

  /**
   * Debug wrapper
   */
  public static void main( String[] args )
  {
    ArrayList aList = new ArrayList();

    getRemoteDiskMounts( aList );

    for (int ii = 0; ii < aList.size( ); ii++ )
    {
      RemoteDiskMount mount = (RemoteDiskMount) aList.get( ii );
      System.out.println( mount );
    }
   }

  //------------------------------------------------------------------------------------------------
   // Native Interface Calls

  native int findFirst(String path, int ffdata);
  native String findNext(int handle, int ffdata);
  native boolean isDir( String path, int ffdata);
  native boolean isHidden(int ffdata);
  native void close(int handle, int ffdata);
  native int registerLib();
  native String getFilename(int ffdata);

  public static native void getRemoteDiskMounts( ArrayList alMounts );
  public static native long getFreeBytesKB( String sDrive );
  public static native Vector listRoots();

  //------------------------------------------------------------------------------------------------
}
