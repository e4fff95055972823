/*
 * Round-trip check for the DES streams. For each file it makes a fresh key and encrypts the file
 * into a temp file while hashing the plaintext read. It then decrypts that temp file into a second
 * one while hashing the output, and prints whether the two MD5 digests match. A directory argument
 * tests each regular file directly inside it.
 */
package com.soltevo.contentdirector.util.Security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.Date;

class SecurityTest
{
    public static void main(
        String[] args)
    {
        try
        {
            // The native library must be loaded before the streams call richEnc and richDec.
            System.loadLibrary("WMSecure");
            if (args.length == 0)
            {
                System.out.println("usage: java "+
                    "com.soltevo.contentdirector.util.Security.SecurityTest "+
                    "filename/dirname");
            }
            else
            {
                test(args[0]);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void test(
        String filename)
        throws Exception
    {
        File fptr = new File(filename);
        if (!fptr.exists())
        {
            throw new Exception("no such file/dir: " + filename);
        }

        if (fptr.isDirectory())
        {
            // Only regular files are tested; subdirectories are skipped, not descended into.
            File[] files = fptr.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                if (files[i].isFile())
                {
                    test(files[i]);
                }
            }
        }
        else
        {
            test(fptr);
        }
    }

    private static void test(
        File fptr)
        throws Exception
    {
        Date dt = new Date();
        // The key is an 8-byte master key seeded with the current time, and the same array is
        // passed to both directions.
        byte[] key = Security.generateMasterKey(8, dt.getTime());

        File encFile = File.createTempFile("nenc", null);
        File decFile = File.createTempFile("ndec", null);

        System.out.println("Testing file: " + fptr.getAbsolutePath());

        // Encryption, including the pad block written on close, must finish before decryption
        // opens the file.
        MessageDigest md5Ene = encryptStreamBased(fptr, encFile, key);

        MessageDigest md5Dec = decryptStreamBased(encFile, decFile, key);

        // The digests cover the plaintext going in and the plaintext coming out. An exception
        // skips the deletes, so the temp files stay behind.
        compare (md5Ene, md5Dec);

        encFile.delete();
        decFile.delete();
    }

    private static long copyStreams(
        InputStream in,
        OutputStream out)
        throws IOException
    {
        byte[] buf = new byte[8192];
        long totalBytes = 0;

        int bytesRead = -1;
        // Loops until -1 and writes only bytesRead bytes. This copies correctly even when
        // DESInputStream returns fewer bytes than the buffer holds.
        while ((bytesRead = in.read(buf)) != -1)
        {
            out.write(buf, 0, bytesRead);
            totalBytes += bytesRead;
        }

        buf = null;

        return totalBytes;
    }

    private static MessageDigest decryptStreamBased(
        File inFile,
        File outFile,
        byte[] key)
        throws Exception
    {
        System.out.println("decrypting " + inFile.getAbsolutePath() + " to " +
            outFile.getAbsolutePath());

        long startTime = System.currentTimeMillis();

        FileInputStream fin = new FileInputStream(inFile.getAbsolutePath());
        FileOutputStream fout = new FileOutputStream(outFile.getAbsolutePath());

        DESInputStream desIn = new DESInputStream(fin, key);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // DigestOutputStream updates md5 with every byte written, so the digest covers the
        // decrypted output.
        DigestOutputStream digOut = new DigestOutputStream(fout, md5);

        long total = copyStreams(desIn, digOut);

        desIn.close();
        digOut.close();

        fout.flush();
        fout.close();

        long endTime = System.currentTimeMillis();
        System.out.println("decrypt time (millis): " + (endTime - startTime) +
            " bytes: " + total);

        return md5;
    }

    private static MessageDigest encryptStreamBased(
        File inFile,
        File outFile,
        byte[] key)
        throws Exception
    {
        System.out.println("encrypting " + inFile.getAbsolutePath() + " to " +
            outFile.getAbsolutePath());

        long startTime = System.currentTimeMillis();

        FileInputStream fin = new FileInputStream(inFile);
        FileOutputStream fout = new FileOutputStream(outFile);

        DESOutputStream desOut = new DESOutputStream(fout, key);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // DigestInputStream updates md5 with every byte read, so the digest covers the original
        // file.
        DigestInputStream digIn = new DigestInputStream(fin, md5);

        long total = copyStreams(digIn, desOut);

        digIn.close(); // derived from fin
        fin.close();

        desOut.flush();
        // close, not flush, writes the final chunk and any pad block, and it also closes fout.
        desOut.close();

        long endTime = System.currentTimeMillis();
        System.out.println("encrypt time (millis): " + (endTime - startTime) +
            " bytes: " + total);

        return md5;
    }

    private static void compare(
        MessageDigest one,
        MessageDigest two)
    {
        // digest() completes and resets each MessageDigest, so each pair can be compared only
        // once.
        if (MessageDigest.isEqual(one.digest(), two.digest()))
        {
            System.out.println("##### MD5 hashes matched");
        }
        else
        {
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            System.out.println("!!!!!!!!!! MD5 hashes DO NOT match");
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    /**
     * Checks lengths first; only when they are equal does it run an external byte-by-byte
     * comparison and print its output and exit code.
     */
    private static void compare(
        File origFptr,
        File decFptr)
        throws Exception
    {
        System.out.println("comparing: " + origFptr.getAbsolutePath() +
                " to " + decFptr.getAbsolutePath());

        String[] cmd = { "fc", "/b", origFptr.getAbsolutePath(),
            decFptr.getAbsolutePath() };
        Runtime rt = Runtime.getRuntime();
        long origLen = origFptr.length();
        long decLen = decFptr.length();

        if (origLen != decLen)
        {
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            System.out.println("!!!!!!!!!! file lengths did not match: " +
                origLen + "/" + decLen);
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
        else
        {
            System.out.println("file lengths: " + Long.toHexString(origLen));

            Process p = null;

            p = rt.exec(cmd);

            // The process output is drained before waitFor, so the command does not stall on a
            // full output pipe.
            copyStreams(p.getInputStream(), System.out);

            p.waitFor();

            System.out.println("******************************");
            System.out.println("********** " + p.exitValue());
            System.out.println("******************************");
        }
    }
}
