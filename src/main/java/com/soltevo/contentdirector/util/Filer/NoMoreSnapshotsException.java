/*
 * Signals, from NASnapshot.create, that the volume holds no more snapshots.
 */
package com.soltevo.contentdirector.util.Filer;

import java.io.IOException;

public class NoMoreSnapshotsException extends IOException{

	public NoMoreSnapshotsException(){
		super();
	}
	public NoMoreSnapshotsException(String s){
		super(s);
	}
}
