/*
 * Checked exception with optional message, extending Exception directly rather than IOException.
 */
package com.soltevo.contentdirector.util.Filer;

public class UnknownVolumeException extends Exception{
	public UnknownVolumeException(){
		super();
	}
	public UnknownVolumeException(String s){
		super(s);
	}
}
