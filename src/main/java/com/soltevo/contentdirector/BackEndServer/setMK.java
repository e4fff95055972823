/*
 * Reads a master key from a fixed temporary file and stores it hex-encoded under
 * config.cd.master_key in the ONTAP registry. After committing, it deletes the file with an ONTAP
 * rm command. Any failure prints only the exception message.
 */
package com.soltevo.contentdirector.BackEndServer;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.util.Vector;

import netapp.util.ONTAPCmd;
import netapp.util.Registry;

public class setMK {
    public static void main(String[] args) {
        try {
           String filename = "/tmp/master_key";
           // The file is removed only after the commit succeeds, so an earlier failure leaves it
           // in place.
           Registry.set("config.cd.master_key", ByteUtils.bytesToHex(MasterKey.loadMasterKeyFromFile(filename).getKey()));
           Registry.commit();
           Vector v = new Vector();
           v.add("rm");
           v.add(filename);
           (new ONTAPCmd()).execute(v, 4);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
