/*
 * Wraps one rsh session to a storage filer: the constructor opens it for a user, command passes a
 * raw command through and returns its text output, and volumes turns vol status output into Volume
 * objects tied to this Filer. NASnapshot and Volume send their commands through command, so they
 * share this session.
 */
package com.soltevo.contentdirector.util.Filer;

import com.soltevo.contentdirector.Objects.Exceptions.RshException;
import com.soltevo.contentdirector.util.Base.rsh;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.StringTokenizer;

/** 	This class instantiates a Filer object.  
 * 	It is used by the snap commands.
 * 
*/
public class Filer {
	
	/**************************** TEST CASES ****************************/


	public static void main(String[] args) {
// There are no UNIT TESTS FOR THIS CLASS
	}

	public String hostname;		// The filer name
	private rsh rsh;
	private InetAddress address;

	public Filer(String hostname,String user) throws RshException {
		try {
			this.rsh = new rsh(hostname,user);
			this.hostname = hostname;
		} catch (Exception e) {

			// Any failure while opening the rsh link, whatever its type, becomes this same
			// RshException code, with the host name in both message texts.
			throw new RshException(3037,
					"Problem connecting to host "+hostname+". Host not found. ",
					"Host " + hostname + " not found.");

		}
	}

	public Filer(InetAddress address,String user) throws RshException {
		try {
			this.rsh = new rsh(address,user);
		} catch (Exception e) {

			throw new RshException(3037,
					"Problem connecting to host "+hostname+". Host not found. ",
					"Host " + hostname + " not found.");

		}
	}

	public String command(String cmd) throws RshException {
		return rsh.command(cmd);
	}

	public Volume[] volumes() throws Exception, RshException {

		ArrayList volumes = new ArrayList();
	
		try {
			// Output is split on CR and LF, so empty lines vanish; after the heading line, the
			// first whitespace-separated word of each remaining line becomes a volume name.
			StringTokenizer cmdOutput = new StringTokenizer(this.rsh.command("vol status"),"\r\n");
			// The first line holds the headings and no volume data -- skip it.
			cmdOutput.nextToken();
			while (cmdOutput.hasMoreTokens()) {
				StringTokenizer curLine = new StringTokenizer(cmdOutput.nextToken());
				volumes.add(new Volume(this,curLine.nextToken()));
			}

		} catch (RshException rshEx) {
			throw new RshException(rshEx.getErrorCode(),
					"Can't list volume names for filer " + "hostname " + hostname 
					+ ". " + rshEx.getMessage(), rshEx.getExtInfo());
		} catch (Exception e) {
			throw e;
		}

		return (Volume[])volumes.toArray(new Volume[0]);
	}

	public String toString() {
		return this.hostname;
	}
}
