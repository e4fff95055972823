package com.soltevo.contentdirector.util.Filer;

import com.soltevo.contentdirector.Objects.Exceptions.RshException;

import java.util.StringTokenizer;

/** Instantiate a Volume
 *  Volumes contain snapshots.  This class provides
 *  methods relating to volumes:
 */

public class Volume {

	/**************************** TEST CASES ****************************/


	public static void main(String[] args) {
		System.out.println("There is no unit test for Filer.Volume, use Filer instead.");
	}

	Filer filer;		// The volume's filer name
	String name;		// The volume's name in its filer

	/**
	* constructor for volume.
	*/
	public Volume(Filer filer) {
		// Name stays null until assigned, so toString returns null meanwhile.
		this.filer = filer;
	}

	/**
	* constructor for volume.
	*/
	public Volume(Filer filer,String name) {
		this.filer = filer;
		this.name = name;
	}

	/**
	* Default number of disks for creating a volume.
	*/
	public int defaultDisks = 2;

	/**
	* Create a volume on the filerobject.
	*/
	public static Volume create(Filer f,String name, int nDisks)
		throws Exception, RshException{

		// The name is appended unquoted, so it must contain no whitespace.
		String cmd = "vol create " + name + " " + nDisks;

		try {
			StringTokenizer createTokens = 
				new StringTokenizer(f.command(cmd));
			Volume newVolume = new Volume(f);
			newVolume.name = name;
			return newVolume;
		} catch (Exception e) {
			throw e;
		}

	}


	/**
	* Confirm if a volume exists.
	*
	*/
	private boolean exists(String vol) throws Exception, RshException{
		StringTokenizer cmdOutput;
		try {
			// Splitting on CR and LF yields one token per non-empty line.
			cmdOutput= new StringTokenizer(filer.command("vol status " + vol),"\r\n");
		} catch (Exception e) {
			throw e;
		}
		// Empty output throws NoSuchElementException here, which find reports as not found.
		String nextLine = cmdOutput.nextToken();
		if (nextLine == null)
			return false;
		if (nextLine.startsWith("vol status: No volume"))
			return false;
		// A volume counts as existing only if the reply has at least two lines.
		nextLine = cmdOutput.nextToken();
		if (nextLine == null)
			return false;
		return true;
	}

	/**
	* See if volume exists on Filer.
	*/
	public static Volume find(Filer f,String n)
		throws Exception,RshException {

		Volume v = new Volume(f,n);
		try {
			boolean exists = v.exists(n);
			if (!exists)
				throw new VolumeNotFoundException(
					"Can't find volume " + n + ". On filer " + f.hostname + ".");
			return v;
		} catch (RshException rshEx) {
			// Keeps the error code and extra info, and prefixes the volume name.
			throw new RshException(rshEx.getErrorCode(), "Can't find volume " +
				 n + ". " + rshEx.getMessage(), rshEx.getExtInfo());
		} catch (Exception Ex) {
			// The not-found exception thrown above also lands here, so its message gains a second
			// prefix.
			throw new VolumeNotFoundException("Can't find volume " + n + ". " +
				Ex.getMessage());

		}
	}

	/**
	* Print the name.
	*/

	public String toString() {
		return name;
	}


}
