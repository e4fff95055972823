/*
 * Moves a directory tree from src to dst, first by a rename and, if that fails, by a recursive
 * copy. move calls doRename, which passes both absolute paths to CMFile.renameWithPerms; any
 * exception there makes move fall back to doCopy, which walks the source through doCopyImpl and
 * copyFile. The applyPerms flag fixed at construction steers both paths. move leaves the source in
 * place; removeSrc is a separate call that deletes it recursively.
 */
package com.soltevo.contentdirector.util.FileIO;

import com.soltevo.contentdirector.FileProperties.FileProperties;
import com.soltevo.contentdirector.Objects.Exceptions.FilePermissionException;
import com.soltevo.contentdirector.Objects.Exceptions.LowDiskSpaceException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileDeltas.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Performs a move of whole directories in as efficient a manner as possible.
 *
 */
public class DirectoryMover
{

   //===========================================================================
   private File src;
   private File dst;
   /**
    * Passed to renameWithPerms as the flag that makes permission read/apply failures throw; in the
    * copy path it makes each new directory and file take the source's properties, failing with
    * FilePermissionException otherwise.
    */
   private boolean applyPerms;

   //===========================================================================
   public DirectoryMover (File src,
                          File dst)
   {
      // Without the flag, permission failures during rename are ignored and copied files get only
      // the source timestamp.
      this(src, dst, false);
   }

   public DirectoryMover (File src,
                          File dst,
                          boolean applyPerms)
   {
      this.src = src;
      this.dst = dst;

      this.applyPerms = applyPerms;
   }

   //===========================================================================
   public boolean move ()
      throws IOException
   {
      log(new StringBuffer().append("move directory ").append(src.getAbsolutePath())
            .append(" -> ").append(dst.getAbsolutePath()).toString());

      // Try to rename()
      boolean success = true;
      // doRename turns any rename exception into false, and doCopy does the same for copy errors,
      // so move reports failure by returning false rather than throwing.
      if (!doRename())
      {
         log(2, "Rename failed.  Fallback to full copy.");

         // Fall back to full copy
         if (!doCopy())
            success = false;
      }

      return success;
   }

   //===========================================================================
   public boolean removeSrc ()
   {
      // CMFile.delete removes children first and deletes a symbolic link to a directory without
      // following it; the result is that of the top-level delete.
      return CMFile.delete(src.getAbsolutePath());
   }

   private void clearDst ()
   {
      CMFile.delete(dst.getAbsolutePath());
   }

   //===========================================================================
   private boolean doRename ()
   {
      boolean success;

      try
      {
         // renameWithPerms returns at once if a plain File.renameTo succeeds; only otherwise does
         // it record the source permissions and reapply them after the longer rename.
         CMFile.renameWithPerms(src.getAbsolutePath(), dst.getAbsolutePath(), applyPerms);

         success = true;
      }
      catch (Exception ex)
      {
         log(2,
             new StringBuffer().append("Rename failed [").append(ex.getMessage()).append("]").toString());

         success = false;
      }

      return success;
   }

   private boolean doCopy ()
   {
      boolean success;

      try
      {
         doCopyImpl(src, dst);

         success = true;
      }
      catch (Exception ex)
      {
         log(1, "Failed during copy: " + ex.getMessage());

         success = false;
      }

      return success;
   }

   private void doCopyImpl (File src,
                            File dst)
      throws IOException
   {
      log(new StringBuffer().append("doCopyImpl ").append(src.getAbsolutePath())
            .append(" -> ").append(dst.getAbsolutePath()).toString());

      // Recreate dst dir if necessary
      if (!dst.exists())
      {
         log("Dst dir does not exist.  Creating -> " + dst.getAbsolutePath());

         // mkdir creates only the last level, so the parent of the top-level dst must already
         // exist; nested levels are made by the recursion, parent before child.
         dst.mkdir();

         if (applyPerms)
         {
            FileProperties props = new FileProperties(dst.getAbsolutePath());
            if (props.copyFileProperties(src.getAbsolutePath()) != 0)
            {
               throw new FilePermissionException(new StringBuffer().append("Failed to permissions transfer [").append(src.getAbsolutePath())
                     .append("] -> [")
                     .append(dst.getAbsolutePath())
                     .append("] ")
                     .append(props.getNativeErrorText())
                     .toString());
            }
         }
      }

      // Enumerate source
      File[] files = src.listFiles();
      // listFiles gives null when src is not a readable directory; the exception here becomes a
      // false result in doCopy.
      if (files == null)
         throw new IOException("Could not list dir: " + src.getAbsolutePath());

      // Copy it all
      for (int ii = 0; ii < files.length; ii++)
      {
         File srcFile = files[ii];

         if (srcFile.isDirectory())
         {
            log("doCopyImpl found src dir.  Recursing -> " + srcFile.getAbsolutePath());

            doCopyImpl(srcFile, new File(dst, srcFile.getName()));
         }
         else
         {
            File dstFile = new File(dst, srcFile.getName());

            copyFile(srcFile, dstFile);
         }
      }

      // Apply timestamp
      dst.setLastModified(src.lastModified());
   }

   private void copyFile (File src, File dst)
      throws IOException
   {
      boolean success = false;
      try
      {
         String srcPath = src.getAbsolutePath();
         String dstPath = dst.getAbsolutePath();
         log(new StringBuffer().append("copyFile ").append(srcPath).append(" -> ").append(dstPath).toString());

         // Check for space before each file transfer. It is
         // to be assumed that the destination resides with the correct partition for which space must exist
         insureSpace(src, dst);

         // With applyPerms this also transfers the source properties and throws
         // FilePermissionException on failure, which the catch below rewraps as IOException.
         CMFile.copy(srcPath, dstPath, applyPerms);

         // Without applyPerms the modification time is copied directly from the source.
         if (!applyPerms)
            dst.setLastModified(src.lastModified());

         success = true;
      }
      catch (Exception ex)
      {
         log(1, "copyFile() " + ex.getMessage());

         throw new IOException(ex.getMessage());
      }
      finally
      {
         // A destination left by a failed copy is deleted before the exception propagates, so no
         // partial file remains.
         if (!success && dst.exists())
            dst.delete();
      }
   }

   //Make sure there will be enough space on the destination
   private void insureSpace(File src, File dst) throws IOException
   {
      // The check runs unless the bypass_free_space_check property is set.
      if (!BaseUtils.getCMProperty("bypass_free_space_check", false))
      {
         //Get length of source in kb
         long srcLengthKB = src.length() / 1024;

         //Get available disk space in kb
          String dstPath = dst.getParent();
          long freeSpaceKB = FileUtils.getFreeBytesKB(dstPath);

         log("free space for copy " + freeSpaceKB + "kb [" + dstPath + "]");

          // Sizes are whole KB by integer division: a 2047-byte file counts as 1 KB, and a file
          // under 1024 bytes counts as 0, passing whenever the reported free space is zero or
          // more.
          if (freeSpaceKB < srcLengthKB)
          {
            String msg = "Not enough space [" + dstPath + "] min/max " + srcLengthKB + "/" + freeSpaceKB;
            log(1, msg);
            throw new LowDiskSpaceException(msg);
         }
      }
   }


   //===========================================================================
   private void log (String msg)
   {
      // Routine trace messages use severity 5; failures use 1 and rename fallbacks 2.
      log(5, msg);
   }

   private void log (int severity,
                     String msg)
   {
      // Each message goes both to standard output and to the shared trace logger.
      System.out.println(msg);

      BaseUtils.getUtilLogger().traceMessage(severity, 31, msg);
   }
}
