/*
 * IOException thrown by NASnapshot create and renameTo when the snapshot already exists.
 */
package com.soltevo.contentdirector.util.Filer;

import java.io.IOException;

public class SnapshotExistsException extends IOException {
 
    public SnapshotExistsException(){
	   super();
    }

    public SnapshotExistsException(String s){
	   super(s);
    }

}
