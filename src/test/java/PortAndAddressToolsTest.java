/*
 * Runs the install helpers CheckPort and GetIP through their main methods and checks the files
 * they write. For CheckPort, a file named after the port appears only while something listens on
 * it. For GetIP, the host's single address is written, or the word "multiple".
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The install helpers CheckPort and GetIP, run through their main methods as the install scripts start them. */
public class PortAndAddressToolsTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void checkPortWritesLockFileOnlyWhileSomethingListens() throws Exception
    {
        File dir = tmp.newFolder();
        int port;
        // Port 0 makes the system pick a free port, which stays open while CheckPort runs.
        try (ServerSocket listener = new ServerSocket(0)) {
            port = listener.getLocalPort();
            CheckPort.main(new String[] { String.valueOf(port), dir.getPath() });
            assertTrue(new File(dir, String.valueOf(port)).isFile());
        }
        // Once the listener is closed, the same port has nothing behind it, so a fresh folder must
        // stay empty.
        File empty = tmp.newFolder();
        CheckPort.main(new String[] { String.valueOf(port), empty.getPath() });
        assertEquals(0, empty.list().length);
    }

    @Test public void getIpWritesThisHostsAddress() throws Exception
    {
        File out = new File(tmp.getRoot(), "ip.txt");
        GetIP.main(new String[] { out.getPath() });
        InetAddress[] all = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
        // Mirrors the rule the helper is expected to follow: one address is written as is, and
        // several become "multiple".
        String expected = all.length == 1 ? all[0].getHostAddress() : "multiple";
        assertEquals(expected, new String(Files.readAllBytes(out.toPath())));
    }
}
