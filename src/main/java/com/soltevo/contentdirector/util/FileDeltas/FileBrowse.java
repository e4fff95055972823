package com.soltevo.contentdirector.util.FileDeltas;

import com.soltevo.contentdirector.Objects.FrontEnd.CdFile;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileSystemUtil;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * FileBrowse
 * 
 *      Lists the content of a directory as CdFiles.
 */
public class FileBrowse {

    private static final FileBrowse instance = new FileBrowse();

    public static FileBrowse getInstance() {
        return instance;
    }

    /**
     * Build the top level selection: the staging alias, the drives on
     * windows or / on other systems.
     */
    @SuppressWarnings("unchecked")
    private Object[] listRoots(boolean localSite, String stagingPath) {
        ArrayList arr = new ArrayList();
        int osType = BaseUtils.getOSType();
        // An OS type of 2 is treated as Windows here and in browse.
        boolean windows = osType == 2;
        // A remote site only ever sees its staging location, shown as an alias rooted at "/".
        if (!localSite) {
            CdFile cdFile = new CdFile(stagingPath);
            cdFile.setRelativePath("/");
            cdFile.setIsAlias(true);
            arr.add(cdFile);
        } else {
            if (windows) {
                boolean hasStagingPath = stagingPath != null
                        && stagingPath.trim().length() > 0;
                boolean uncStagingPath = FileSystemUtil
                        .isUncPath(stagingPath);
                // A Windows UNC staging path replaces the drive list as the only root, and only if
                // it exists; otherwise the result is empty.
                if (hasStagingPath && uncStagingPath) {
                    CdFile cdFile = new CdFile(stagingPath);
                    if (cdFile.exists()) {
                        cdFile.setRelativePath(stagingPath);
                        cdFile.setIsDir(true);
                        arr.add(cdFile);
                    }
                } else {
                    Vector roots = FileUtils.listRoots();
                    for (int i = 0; i < roots.size(); i++) {
                        String root = (String) roots.elementAt(i);
                        // Drive roots use forward slashes so relative paths built from them match
                        // the "/" joins used in browse.
                        root = root.replace('\\', '/');
                        CdFile cdFile = new CdFile(root);
                        cdFile.setRelativePath(root);
                        cdFile.setIsDrive(true);
                        cdFile.setIsDir(true);
                        arr.add(cdFile);
                    }
                }
            } else {
                CdFile cdFile = new CdFile("/");
                cdFile.setRelativePath("/");
                arr.add(cdFile);
            }
        }
        return arr.toArray();
    }

    /**
     * Current browsing:
     *      localhost/remotehost           Remote Machine
     *         1. staging_location/       Top Level (limited to staging location)
     * 
     *      localhost                     Current Machine
     *         1. root directories in case of windows         
     *         1.1 / in case of every other os
     *         2. rest of the directory    Just browse the file system .
     */
    @SuppressWarnings("unchecked")
    public Object[] browse(CdFile currentCdFile, HostedSite hSite) throws Exception, RemoteException {

        int osType         = BaseUtils.getOSType();
        boolean windows    = osType == 2;
        String  nickName   = currentCdFile.getRelativePath();
        String  stagingPath = "";
        
        boolean localSite = false;
        // A null site or a site named "file:/" browses the local file system without a staging
        // prefix.
        if (hSite == null || hSite.getName().equals("file:/")) {
            localSite = true;
        }
        // Only the first staging path is used when a site lists several.
        if (hSite != null && hSite.getStagingPaths().size() > 0) {
            stagingPath = (String) hSite.getStagingPaths().get(0);
        }
        // Checked before the trailing "/" goes, so a staging path of "/" still counts as one
        boolean noStagingPath = stagingPath == null || stagingPath.length() == 0;

        // Remove the trailing / for staging path
        if (stagingPath != null && stagingPath.endsWith("/")) {
            // Dropping the trailing slash keeps the join from doubling it, e.g. "/stage/" +
            // "/docs" becomes "/stage/docs".
            stagingPath = stagingPath.substring(0, stagingPath.length() - 1);
        }       
        // Local sites use the relative path alone, others are prefixed by the staging path
        String stagingPathJoin = localSite ? nickName : stagingPath + nickName;
 
    	// In root case
        if (nickName.length() == 0) {
            return listRoots(localSite, stagingPath);
        }
              
        // Make sure that path exists
        File f = new File(stagingPathJoin);
        // Other sites stay within the staging location
        if (!localSite && (noStagingPath || !isWithin(new File(stagingPath + "/"), f))) {
            return null;
        }
        // A path that is missing or is not a directory returns null rather than an empty array.
        if (f.exists() == false || f.isDirectory() == false) {
            return null;
        }

        // Get File(s) listed under nickName (chosen dir)
        if (nickName.endsWith("/") == false) {
            nickName += "/";
        }
        ArrayList arr = new ArrayList();
        FileUtils fu = null;

        try {
            fu = new FileUtils();            
            boolean debugFlag = false; 

            String fname, fullName;
            boolean isDir;
            String directoryContentStagingPath = stagingPathJoin;
            CdFile cdFile = fu.findFirst(directoryContentStagingPath, debugFlag);
            while (cdFile != null) {
                fname = cdFile.getName();
                fullName = nickName + fname;
                isDir = cdFile.isDirectory();
                // Set the relative path
                cdFile.setRelativePath(fullName);
                // Entries that are not directories are marked as files so the caller can tell the
                // two apart.
                if (!isDir)
                    cdFile.setIsFile();
                // Add the CdFile to our returned Array
                arr.add(cdFile);
                cdFile = fu.findNext(directoryContentStagingPath);
            }

        } catch (Exception ex) {
            throw ex;
        } finally {
            if (fu != null)
                fu.close();
        }

        return arr.toArray();
    }

    private static boolean isWithin(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The base itself counts as inside, which lets the staging root be listed.
        if (filePath.equals(basePath)) {
            return true;
        }
        // Adding the separator stops a sibling such as "/stage2" from matching the base "/stage".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }
}
