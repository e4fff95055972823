import java.io.FileWriter;
import java.net.InetAddress;
import java.net.Socket;

//-----------------------------------------------------------------------------
// Purpose: This Java app checks to see if the connector is listening on a
//  port. A lock file named after the port is created in the given directory
//  if something is listening on this port
//-----------------------------------------------------------------------------

public class CheckPort
{
		//---------------------------------------------------------------------
		// Check the status of the port and create the lock file
		//---------------------------------------------------------------------
		public CheckPort(String port, String fileLocation)
		{
				// Any failure (bad port number, nothing listening, unwritable directory) is
				// swallowed, so the only result is whether the lock file exists afterward.
				try {
					// Create the socket and connect to see if there is a server
					// listening on this port
					Socket sock = new Socket(InetAddress.getLocalHost(),Integer.parseInt(port));

					// The connection succeeded, so there is a listener; create the lock file
					new FileWriter(fileLocation + "/" +port);

					// The lock file is created before closing, so it exists as soon as a
					// connection succeeds; the file is zero length.
					sock.close();
				}
				catch (Exception e) {
				}
		}

		//---------------------------------------------------------------------
		// Kick things off
		//---------------------------------------------------------------------
		public static void main(String[] args)
		{
			// Expects the port as args[0] and the lock directory as args[1]; fewer arguments throw
			// before the constructor runs.
			new CheckPort(args[0],args[1]);
		}
}
