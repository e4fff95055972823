/*
 * Drives snapshot commands on one volume of a filer: create, delete, renameTo and list each build
 * a snap command from the volume and snapshot names, send it through the volume's Filer, and check
 * the returned text line by line to decide between success and a specific IOException subclass.
 * Rsh failures are rethrown with their error code and extra info kept and a context prefix added
 * to the message. exists and find reuse list, scanning the whole volume listing for an exact name
 * match.
 */
package com.soltevo.contentdirector.util.Filer;

import com.soltevo.contentdirector.Objects.Exceptions.RshException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
* Instantiante a snapshot object.  This class contains methods related to
* snapshots.  (e.g. create, delete, rename, list)
*
*/
public class NASnapshot {
	public Volume volume;		// The snapshot's volume.
	public String name;		// The snapshot's name

	/**
	 * Instances come only from create and list (find returns one of list's), so each pairs a
	 * volume with a snapshot name the filer just made or reported.
	 */
	private NASnapshot(Volume v,String n) { volume = v; name = n; }

	private static final String SNAPLISTDELIMETER = "-----";	// Must be 5 "-"s


	/**
	* Create a snapshot.
	*/
	public static  NASnapshot create(Volume v,String name) throws Exception, RshException{

		String snapshot = name;

		String cmd = "snap create " + v + " " + snapshot;
		String errorPrefix = "Can't create snapshot " + snapshot + 
			" on volume " + v.name + " on filer " + v.filer.hostname + ". ";
		try {
			// cmd is reused to hold the filer's reply once the command is sent.
			cmd =  v.filer.command(cmd);
		} catch (RshException rshEx) {
			throw new RshException(rshEx.getErrorCode(), errorPrefix + 
				rshEx.getMessage(), rshEx.getExtInfo());
		}
		StringTokenizer results = new StringTokenizer(cmd,"\r\n");
		if (!results.hasMoreTokens())
			throw new IOException("Snap create failed");

		String line = results.nextToken();
		if (line.startsWith("Snapshot already exists"))
			throw new SnapshotExistsException(errorPrefix + "Snapshot already exists");
		if (!line.startsWith("creating snapshot"))
			throw new IOException(errorPrefix + "Filer not allowing creation of snapshot.");

		// Success means exactly one output line, starting with "creating snapshot"; a second line
		// is read only to tell a full volume (NoMoreSnapshotsException) apart from any other
		// failure.
		if (!results.hasMoreTokens())
			return new NASnapshot(v,snapshot);
		line = results.nextToken();
		if (line.startsWith("No more snapshots"))
			throw new NoMoreSnapshotsException(errorPrefix + "No more snapshots.");
		throw new IOException(errorPrefix + "Unknown failure creating snapshot");

	}

	/**
	* Delete a snapshot.
	*/
	public void delete() throws Exception, RshException {

		String errorPrefix = "Can't delete snapshot " + name +
			" on volume " + volume.name + " on filer " + volume.filer.hostname + ". "; 
		String cmd = "snap delete " + volume + " " + name;
		try {
			cmd =  volume.filer.command(cmd);
		} catch (RshException rshEx) {
			throw new  RshException(rshEx.getErrorCode(), errorPrefix + 
				rshEx.getMessage(), rshEx.getExtInfo());
		}
		StringTokenizer results = new StringTokenizer(cmd,"\r\n");
		if (!results.hasMoreTokens())
			throw new IOException(errorPrefix + "Filer can't delete snapshot.");
		String line = results.nextToken();
		if (line.startsWith("No such snapshot"))
			throw new SnapshotNotFoundException(errorPrefix + " No such snapshot.");
		if (!line.startsWith("deleting snapshot"))
			throw new IOException(errorPrefix + "Filer can't delete snapshot. Unknown failure.");

		// As in create, success needs exactly one output line; any further line counts as an
		// unknown failure even after a "deleting snapshot" line.
		if (results.hasMoreTokens())
			throw new IOException(errorPrefix + "Unknown failure deleting snapshot.");

	}

	/**
	* Rename a snapshot.
	*/
	public void renameTo(String string) throws Exception, IOException,RshException {

		String errorPrefix = "Can't rename snapshot " + name + " to " + string +
			" on volume " + volume.name + " on filer " + volume.filer.hostname + ". ";
		String cmd = "snap rename " + volume + " " + name + " " + string;

		try {
			cmd = volume.filer.command(cmd);
		} catch (RshException rshEx) {
			throw new RshException(rshEx.getErrorCode(), errorPrefix + 
				rshEx.getMessage(), rshEx.getExtInfo());
		}

		// Verify output and throw exceptions
		StringTokenizer results = new StringTokenizer(cmd,"\r\n");
		// Nothing is printed on success.  Thus if output,
		// assume error.
		if (!results.hasMoreTokens()) {
			return;
		}
		// Only the first output line is examined; anything that matches neither known message ends
		// in a generic IOException.
		String line = results.nextToken();
		if (line.startsWith("No such snapshot"))
			throw new SnapshotNotFoundException(errorPrefix + "No such snapshot.");
		if (line.startsWith("Snapshot already exists"))
			throw new SnapshotExistsException(errorPrefix + "Snapshot " + string + " already exists.");
                throw new IOException("unknown failure renaming snapshot: " +
				volume + ":" + name + " to " + string);
	}

	/**
	 * List all snapshots on a volume.
	*/
	public static NASnapshot[] list(Volume v) throws Exception, RshException {


		ArrayList snapshots= new ArrayList();

		String cmd = "snap list " + v;
		String errorPrefix = "Can't list snapshots for volume " + v.name + 
			" on filer "+ v.filer.hostname + ". ";

		try {
			cmd =  v.filer.command(cmd);	
		} catch (RshException rshEx) {
			throw new  RshException(rshEx.getErrorCode(), errorPrefix + 
				rshEx.getMessage(), rshEx.getExtInfo());
		}
		StringTokenizer cmdOutput = new StringTokenizer(cmd,"\r\n");

		// Header lines are skipped until one starts with five dashes; output with no such line,
		// including empty output, is rejected as malformed.
		while (true) {
			if (!cmdOutput.hasMoreTokens())
				throw new IOException(errorPrefix + "Snap list output is not in correct format");
			String curLine = cmdOutput.nextToken();
			if (curLine.startsWith(SNAPLISTDELIMETER)) 
				break;
		}
		while (cmdOutput.hasMoreTokens()) {
			String nextLine = cmdOutput.nextToken();
			// Each later line longer than 38 characters yields one snapshot, named by its text
			// from index 38 up to the next space: text "nightly.1 more" there gives "nightly.1",
			// and a space at index 38 gives an empty name; lines of 38 characters or fewer are
			// skipped.
			if (nextLine.length() <= 38)
				continue;
			nextLine = nextLine.substring(38);		// Chomp off date.
			int space = nextLine.indexOf(" ");
			if (space >= 0)
				nextLine = nextLine.substring(0,space);	// Chomp off extra information
			snapshots.add(new NASnapshot(v,nextLine));
		}

	return (NASnapshot[])snapshots.toArray(new NASnapshot[0]);
	}

	/**
	* See if a snapshot exists.
	*/
	public static boolean exists(Volume v, String name)
		throws Exception, RshException {
		NASnapshot[] snapshots = null;
		try {
			snapshots = list(v);
		} catch (RshException rshEx) {
			// An rsh failure reads as "does not exist", but other failures, such as a malformed
			// listing, still propagate.
			return false;
		}
		for (int cnt = 0; cnt < snapshots.length; cnt++) {
			if (name.equals(snapshots[cnt].toString())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Unlike exists, find lets rsh failures propagate and reports a missing name with a
	 * SnapshotNotFoundException whose message is just that name.
	 */
	public static NASnapshot find(Volume v, String name)
		throws Exception, RshException {
		NASnapshot[] snapshots = list(v);
		for (int cnt = 0; cnt < snapshots.length; cnt++) {
			if (name.equals(snapshots[cnt].toString())) {
				return snapshots[cnt];
			}
		}
		throw new SnapshotNotFoundException(name);
	}

	public String toString() {
		return name;
	}

	public static void main(String[] args) {
			System.out.println("There is no unit test for Filer.Snapshot, use Filer instead.");
	}
}
