// Stand-in for the filer's JAF loader command (netapp.jaf.Jaf). Off the filer no service is
// loaded, so "-unload <service>" has nothing to unload; the request is logged.
package netapp.jaf;

public class Jaf
{
    public static void main(String[] args)
    {
        System.err.println("jaf " + String.join(" ", args) + ": no JAF services are loaded on this host");
    }
}
