// Stand-in for the filer's console command runner (netapp.util.ONTAPCmd). Off the filer there is
// no console: the command words are run as a local process (e.g. "rm <file>"), waiting at most
// the given number of seconds, and its exit code is returned.
package netapp.util;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class ONTAPCmd
{
    public int execute(Vector command, int waitSeconds) throws Exception
    {
        Process p = new ProcessBuilder((List<String>)command).inheritIO().start();
        if (!p.waitFor(waitSeconds, TimeUnit.SECONDS))
        {
            p.destroy();
            return -1;
        }
        return p.exitValue();
    }
}
