/*
 * IOException subclass for volume-exists errors, with an optional message.
 */
package com.soltevo.contentdirector.util.Filer;

import java.io.IOException;

public class VolumeExistsException extends IOException {

	public VolumeExistsException() {
		super();
	}
	public VolumeExistsException(String string){
		super(string);
	}
}
