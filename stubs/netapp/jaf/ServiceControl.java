// Stand-in for the filer's JAF service interface (netapp.jaf.ServiceControl): the base class of a
// service the filer's JAF loads, initialises, starts and stops. Off the filer nothing loads the
// service; the class lets the project's service entry (BackEndServer/CDAControl) exist.
package netapp.jaf;

public abstract class ServiceControl
{
    public abstract boolean init(String confArg);

    public abstract void start();

    public abstract void stop();

    public abstract String getProperty(String option);
}
