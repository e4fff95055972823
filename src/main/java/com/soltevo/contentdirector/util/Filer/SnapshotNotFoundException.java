/*
 * IOException for a missing snapshot, from NASnapshot delete, renameTo and find.
 */
package com.soltevo.contentdirector.util.Filer;

import java.io.IOException;

public class SnapshotNotFoundException extends IOException{
	public SnapshotNotFoundException() {
		super();
	}

	public SnapshotNotFoundException(String s) {
		super(s);
	}
}
