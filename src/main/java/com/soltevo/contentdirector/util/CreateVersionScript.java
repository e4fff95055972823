/*
 * Command-line tool that reads a build version string from the first file with
 * CmUtils.getBuildNumber and writes a one-statement SQL insert script, ended by a "go" line, to
 * the second file. All the work happens in the constructor. A wrong argument count exits with
 * status 1, while read or write failures are only printed.
 */
package com.soltevo.contentdirector.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CreateVersionScript {
    public CreateVersionScript(String[] args) {
        if (args.length != 2) {
            System.err.println("Correct usage: CreateVersionScript versionFile scriptFile");
            System.err.println("  versionFile: serialized file with current version number");
            System.err.println("  scriptFile: file to create with the sql to insert the version to the db");
            System.exit(1);
        }
        String buildFn = args[0];
        String scriptFn = args[1];
        try {
            String versionStr = CmUtils.getBuildNumber(buildFn);
            spitOutScript(scriptFn, versionStr);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void spitOutScript(String scriptFn, String versionStr) throws Exception {
        try {
// verify file is writable if it exists
            File fileScript = new File(scriptFn);
            if (fileScript.exists()) {
                if (!fileScript.canWrite()) {
                    throw new Exception("Cannot write to the script file " + scriptFn);
                }
            }
            // quote the version for use inside a sql string literal
            String insertStr = "insert into cmtVersion (versionId, created) values ('" + versionStr.replace("'", "''") + "', getdate ())\ngo\n";
            DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(scriptFn));
            // writeBytes keeps only the low byte of each char.
            dataOutputStream.writeBytes(insertStr);
            dataOutputStream.close();
        }
        catch (Exception e) {
            throw e;
        }
    }

    public static void main(String[] args) {
        CreateVersionScript createVersionScript;
        createVersionScript = new CreateVersionScript(args);
    }
}
