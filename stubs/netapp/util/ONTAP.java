// Stand-in for the filer operating system's console interface (netapp.util.ONTAP). The filer is
// a host that is not rebuilt here: this plain stand-in lets the code that calls it run. Commands
// produce no output and change nothing; there is no appliance and no host id.
package netapp.util;

public class ONTAP
{
    /** The appliance type; -1, as no filer appliance is present. */
    public static int getAppliance()
    {
        return -1;
    }

    public static String getHostid()
    {
        return "";
    }

    /** Runs a console command and returns its output: none on this stand-in. */
    public static String systemGrab(String command)
    {
        return systemGrab(command, 0);
    }

    public static String systemGrab(String command, int waitSeconds)
    {
        return "";
    }

    public static void system(String[] commands)
    {
    }

    public static void syslog(int level, String message)
    {
        System.err.println("syslog[" + level + "] " + message);
    }
}
