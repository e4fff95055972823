/*
 * IOException that Volume.find throws when a volume is missing or its lookup fails outside rsh.
 */
package com.soltevo.contentdirector.util.Filer;

import java.io.IOException;

public class VolumeNotFoundException extends IOException{
	public VolumeNotFoundException() {
		super();
	}
	public VolumeNotFoundException(String s) {
		super(s);
	}
}
