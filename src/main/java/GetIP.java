import java.io.FileWriter;
import java.net.InetAddress;

public class GetIP
{
		public GetIP(String filename)
		{
				try {
					String IP;

					// Get all addresses associated with this host
					InetAddress[] address = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());

					// If only one address is found for this host then assume it is 
					// the correct address
					if (address.length != 1) {
						// With zero or several addresses the file gets the word "multiple" instead
						// of an address.
						IP = "multiple";
					}
					else {
						IP = address[0].getHostAddress();
					}

					// Create the file and put the address in the new file
					FileWriter file = new FileWriter(filename);
					file.write(IP);
					file.close();

				}
				catch (Exception e)
				{
					// Failures are only printed, so the file may be missing or empty afterward.
					e.printStackTrace();
				}
		}

		public static void main(String[] args)
		{
				// Exactly one argument is required; anything else prints usage and exits with
				// status zero.
				if (args.length != 1) {
					PrintUsage();
					System.exit(0);
				}
			new GetIP(args[0]);
		}

		private static void PrintUsage()
		{
				System.out.println("usage: GetIP <filename> where <filename> is th file you are printing the ip to");
		}

}
