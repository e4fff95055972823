/*
 * Reads and changes the three service ports of the installation: the Data/Applet port, the Java
 * RMI port and the Command port. Current values come from properties in the namespace returned by
 * NamespaceFactory. Each change writes the new value into those properties and into text files:
 * server.xml and cm.html under the Tomcat home, and the gui script under path_root. During an
 * install, main checks the ports and resolves conflicts either silently or through
 * PortChangerFrame; otherwise it stops the services, applies the port options from the arguments
 * through assignPorts and starts the services again. A single instance is kept in a static field,
 * and static in-use flags carry the result of the last port check between methods.
 */
package com.soltevo.contentdirector.Install;

import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Naming.PropFileNamespace;
import com.soltevo.contentdirector.Objects.Exceptions.ServicePropertiesException;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

public class PortChanger {
    
/**
 * The instance created by main; verifyPorts and resolvePortConflictsSilently go through it, so it
 * must be set before they run.
 */
private static PortChanger m_PortChanger = null;
/**
 * Read once when the class is loaded; main(Vector) overwrites it because it sets PROP_FILE only
 * after that.
 */
private static String m_szPropFile = System.getProperty("PROP_FILE");  
/**
 * Tomcat home, taken from the tomcat.home property in main; the server.xml and cm.html paths are
 * built from it.
 */
private static String m_szTomcatPath = "";
private static String FS = File.separator;
/**
 * In-use flags refreshed by printPortUsage and verifyPorts; pickPorts and main read them to decide
 * which ports need a new value.
 */
static boolean btomcatInUse;
static boolean brmiInUse;
static boolean brpcInUse;
/**
 * Set in main from BaseUtils.isWindowsOS; it selects gui.bat or bin/gui and decides whether chmod
 * runs.
 */
static boolean m_bIsWindows = false;
/**
 * Start as the configured ports, so creating an instance reads the namespace.
 */
public int newTomcatPort = getCurrentTomcatPort();
public int newRmiPort    = getCurrentRmiPort();
public int newRpcPort    = getCurrentRpcPort();
/**
 * Web application directory, relative to the Tomcat home, that holds cm.html.
 */
private static String CDWEBAPP_PATH = "webapps" + FS + "ContentDirector";
private static String CRLF = "\n";

    static {
        try {
            // Keeps the newline fallback if reading the line.separator property throws.
            CRLF = System.getProperty("line.separator");
            }
        catch (Exception e)    {   }
        }
            
public PortChanger () {

    }
    
    /**
     * Only updates the new* fields: each port flagged in use gets an unused port found from its
     * default (49152, 50152 or 51152). No properties or files are written here.
     */
    public void pickPorts()  {
        // 49152 is 0xc000, the lower bound the usage text recommends; the other two defaults
        // follow at 1000-port steps.
        int defaultGCDPPort = 49152;
        int defaultRMIPort = defaultGCDPPort + 1000;
        int defaultRPCPort = defaultRMIPort + 1000;
            
        if (btomcatInUse)
            newTomcatPort = checkGoodNewPort(0, defaultGCDPPort);
        if (brmiInUse)
            newRmiPort = checkGoodNewPort(0, defaultRMIPort);
        if (brpcInUse)
            newRpcPort = checkGoodNewPort(0, defaultRPCPort);
        }
    
    /**
     * Processes options left to right. -ngcdp, -nrmi and -nrpc consume the following argument as
     * the port, so a missing or non-numeric value throws and main reports it. Options not listed
     * here are skipped.
     */
    public void assignPorts(String[] args) throws ServicePropertiesException {
        int defaultGCDPPort = 49152;
        int defaultRMIPort = defaultGCDPPort + 1000;
        int defaultRPCPort = defaultRMIPort + 1000;
            
        boolean bTomcat = false;
        boolean bRMI = false;
        boolean bRPC = false;
        boolean bGUIOnly = false;
        
        for (int i=0; i < args.length; i++) {
            String arg = args[i];
            if (arg.equals("-help"))
                showUsage();
            else if (arg.equals("-show"))
                bGUIOnly = true;
            else if (arg.equals("-rmi")) {
                bRMI = true;
                // Port 0 makes checkGoodNewPort ask BaseUtils.getUnusedPort for a port based on
                // the default.
                newRmiPort = 0;
                }
            else if (arg.equals("-nrmi")) {
                bRMI = true;
                i++;
                newRmiPort = Integer.parseInt(args[i]);
                }
            else if (arg.equals("-gcdp")) {
                bTomcat = true;
                newTomcatPort = 0;
                }
            else if (arg.equals("-ngcdp")) {
                bTomcat = true;
                i++;
                newTomcatPort = Integer.parseInt(args[i]);
                }
            else if (arg.equals("-rpc")) {
                bRPC= true;
                newRpcPort = 0;
                }
            else if (arg.equals("-nrpc")) {
                bRPC = true;
                i++;
                newRpcPort = Integer.parseInt(args[i]);
                }
            
            // Runs inside the loop, so each option is applied right after it is read. Once -show
            // is seen, usage is printed on that pass and every later one.
            if (bGUIOnly) printPortUsage();
            // now finally change ALL the affected ports
            if (bTomcat) {
                newTomcatPort = checkGoodNewPort(newTomcatPort, defaultGCDPPort);
                changeTomcatPort(newTomcatPort);
                // Clearing the flag keeps later passes from changing the same port again.
                bTomcat = false;
                }
            if (bRMI) {
                newRmiPort = checkGoodNewPort(newRmiPort, defaultRMIPort);
                changeRmiPort(newRmiPort);
                bRMI = false;
                }
            if (bRPC) {
                newRpcPort = checkGoodNewPort(newRpcPort, defaultRPCPort);
                changeRpcPort(newRpcPort);
                bRPC = false;
                }
            }
        // Final report of the ports now held in the new* fields, which also refreshes the in-use
        // flags.
        printPortUsage();
        }
    
  
    /**
     * Returns the port to use or ends the program. A value outside 0..65535, or an explicit port
     * already in use, prints a message and calls showUsage, which exits with status 1. Example:
     * 70000 exits, while 0 with default 50152 returns BaseUtils.getUnusedPort(50152).
     */
    private int checkGoodNewPort(int newPort, int defaultPort) {
        if (newPort < 0 || newPort > 0xffff) {
            System.err.println("The new port you specified ("+newPort+") is out of range.");
            showUsage();
            }
        if (newPort == 0) // Choose the first available port.
            newPort = BaseUtils.getUnusedPort(defaultPort);
        else if (BaseUtils.isPortInUse(newPort)) {
            System.err.println("The port you specified ("+newPort+") is being used.");
            showUsage();
            }
        return newPort;
        }
    
    private void chmodGui(String filePath)    {
        try    {
            // The rewritten script is a new file written by substituteFile, so its permissions are
            // set here. A non-zero exit or an exception is only reported.
            Process proc = Runtime.getRuntime().exec("chmod 755 " + filePath);
            int exitVal = proc.waitFor();
            if (exitVal != 0) {
                    System.err.println("Did not change attribs on " + filePath);
                    }
            }
        catch (Exception e)    {
            System.err.println(e.toString());
            }
        }
        
    /**
     * Always returns 0. Does nothing when the port is unchanged; otherwise it sets four properties
     * to the new value, then rewrites the gui script and server.xml.
     */
    private int changeTomcatPort(int newPort) {
        int currentPort = getCurrentTomcatPort();
        if (newPort == currentPort) return 0;
        System.out.println(CRLF+"Changing Data/Applet port from " + currentPort + " to " + newPort);
        String nu = null;
        try {
            nu = Integer.toString(newPort);
            PropFileNamespace ns = (PropFileNamespace) NamespaceFactory.getNamespace();
            ns.setProperty(0,"default_servlet_port",nu);
            ns.setProperty(0,"gcdp_req_reply_port",nu);
            ns.setProperty(0,"data_port",nu);
            ns.setProperty(0,"http_servlet_port",nu);
            String oldPath = m_szTomcatPath + FS+"conf"+FS+"server.xml";
            // The quoted search text only matches values equal to the whole port, such as "8080"
            // but not "18080". The result is server.xml.new, which replaces server.xml at the end.
            String nuPath = substituteFile(oldPath, "\""+currentPort+"\"", "\""+newPort+"\"");
            
            String guifile = null;
            if (m_bIsWindows) 
                guifile = "gui.bat";
            else
                guifile = "bin/gui";

            String guiPath = ns.getProperty("path_root") + FS + guifile;
            // The gui script is matched on the bare number, so every occurrence of those digits in
            // it is replaced.
            String newGuiPath = substituteFile(guiPath, ""+currentPort, ""+newPort);
            renameFile(newGuiPath, guiPath);
            if (!m_bIsWindows) {
                chmodGui(guiPath);
                }
            
            // server.xml is replaced only after the gui step completes; an exception before this
            // leaves server.xml.new beside the original.
            renameFile(nuPath, oldPath);
            }
        catch (Exception e) {
            System.err.println("An error occurred trying to modify the Data/Applet port. "+
                               "Nothing has been changed.");
            }
        return 0;
        }
        
    /**
     * Same pattern as changeTomcatPort for the RMI port: one property plus the gui script, no
     * Tomcat files.
     */
    private int changeRmiPort(int newPort) {
        int currentPort = getCurrentRmiPort();
        if (newPort == currentPort) return 0;
        System.out.println(CRLF+"Changing Java RMI port from " + currentPort + " to " + newPort); 
        try {
            String nu = Integer.toString(newPort);
            // Properties file contains rmi port.
            PropFileNamespace ns = (PropFileNamespace) NamespaceFactory.getNamespace();
            ns.setProperty(0,"default_rmi_port",nu);
            String guifile = null;
            if (m_bIsWindows) 
                guifile = "gui.bat";
            else
                guifile = "bin/gui";
                
            String oldPath = NamespaceFactory.getNamespace().getProperty("path_root") + 
                                     FS + guifile;
            String newGuiPath = substituteFile(oldPath, ""+currentPort, ""+newPort);
            
            renameFile(newGuiPath, oldPath);
            if (!m_bIsWindows) chmodGui(oldPath);
            }
        catch (Exception e) {
            System.err.println("An error occurred trying to modify the Java RMI port. "+
                               "Nothing has been changed.");
            }
        return 0;
        }
        
    /**
     * Covers the local_command_port property, cm.html in the web application and the gui script;
     * cm.html is swapped last.
     */
    private int changeRpcPort(int newPort) {
        int currentPort = getCurrentRpcPort();
        if (newPort == currentPort) return 0;
        System.out.println(CRLF+"Changing Command port from " + currentPort + " to " + newPort); 
        String nu = null;
        try {
            nu = Integer.toString(newPort);
            // properties contains rpc port.
            PropFileNamespace ns = (PropFileNamespace) NamespaceFactory.getNamespace();
            ns.setProperty(0, "local_command_port",nu);

            // cm page applet uses port to connect to rpc port.
            String htmlPath = m_szTomcatPath+FS+CDWEBAPP_PATH+FS+"cm.html";
            String nuPath = substituteFile(htmlPath, ""+currentPort, ""+newPort);
            
            String guifile = null;
            if (m_bIsWindows) 
                guifile = "gui.bat";
            else
                guifile = "bin/gui";
            
            String oldPath = ns.getProperty("path_root") + 
                                     FS + guifile;
            String newGuiPath = substituteFile(oldPath, ""+currentPort, ""+newPort);
            renameFile(newGuiPath, oldPath);
            if (!m_bIsWindows) chmodGui(oldPath);
            renameFile(nuPath, htmlPath);
            }
        catch (Exception e) {
            System.err.println("An error occurred trying to modify the Command port. "+
                               "Nothing has been changed.");
            }
        return 0;
        }
        
    /**
     * Returns false and leaves oldPath untouched when newPath does not exist, as with the empty
     * string substituteFile returns when nothing changes. Otherwise it deletes oldPath first,
     * because File.renameTo onto an existing file is platform dependent.
     */
    private boolean renameFile(String newPath, String oldPath){
        File nu = new File(newPath);
        if (!nu.exists()) return false;
        File old = new File(oldPath);
        if (old.exists()) old.delete();
        boolean bStatus = nu.renameTo(old);
        System.out.println("Renaming " + newPath + " to " + oldPath + "  Status = " + bStatus);
        return bStatus;
        }
            
    /**
     * Writes oldPath.new with every occurrence of old replaced by nu on each line, returns that
     * path and leaves oldPath unchanged. Returns an empty string when old equals nu. Lines go back
     * out through println, so line endings become the platform separator, and both sides use the
     * default charset.
     */
    private String substituteFile(String oldPath, String old, String nu ) throws Exception {
        if (old.equals(nu)) return "";
        String nuPath = null;
        FileInputStream inFile = null;
        FileOutputStream outFile = null;
        System.out.println("Creating new version of " + oldPath);
        try {
            try {
                File sourceFile = new File(oldPath);
                // Write access is required too, because the caller later replaces this file
                // through renameFile.
                if (!sourceFile.canRead() ||
                    !sourceFile.canWrite()) {
                    throw new Exception("Source file, "+oldPath+" has to exist and be readable and writable.");
                    }
                inFile = new FileInputStream(oldPath);
                BufferedReader inBuff = new BufferedReader(new InputStreamReader(inFile));
                File tempFile = new File(oldPath+".new");
                outFile = new FileOutputStream(tempFile.getPath());
                PrintWriter outBuff = new PrintWriter(outFile);
                String line = inBuff.readLine();
                while (line != null) {
                    int index = line.indexOf(old);
                    // Searches on after each replacement, so a new text that contains the old one
                    // (80 with 8080) is not replaced again.
                    while (index >= 0) {
                        String first = null;
                        if (index == 0) {
                            first = nu;
                            }
                        else {
                            first = line.substring(0,index)+nu;
                            }
                        // Example: old 8080, nu 9090, line port=8080;x=8080. Index 5 gives
                        // port=9090;x=8080; the search resumes at 9 and finds 12, giving
                        // port=9090;x=9090.
                        line = first+line.substring(index+old.length());
                        index = line.indexOf(old, first.length());
                        }
                    outBuff.println(line);
                    line = inBuff.readLine();
                    }
                outBuff.flush();
                nuPath = tempFile.getPath();
                }
            catch (Exception e) {
                System.out.println("Could not change port in "+oldPath);
                System.out.println(BaseUtils.getStackTrace(e));
                throw e;
                }
            }
        finally {
            // Both streams are closed whether or not the copy succeeded, and a failure to close is
            // rethrown.
            try {
                if (inFile != null) inFile.close();
                if (outFile != null) outFile.close();
                }
            catch (Exception e) {
                System.out.println("Cannot close file."+CRLF+BaseUtils.getStackTrace(e));
                throw e;
                }
            } // End finally
        return nuPath;
        }
        
    /**
     * The three getters read the configured port through getPortProperty, passing 8080, 1099 or
     * 3229 along with the property name. The change methods compare against these before rewriting
     * anything.
     */
    public int getCurrentTomcatPort() {
        return (getPortProperty("default_servlet_port",8080));
        }
        
    public int getCurrentRmiPort() {
        return (getPortProperty("default_rmi_port",1099));
        }
        
    public int getCurrentRpcPort() {
        return (getPortProperty("local_command_port",3229));
        }
        
    /**
     * Refreshes the static in-use flags for the new* ports before printing them, so pickPorts and
     * main act on this check.
     */
    public void printPortUsage() throws ServicePropertiesException {
        btomcatInUse = BaseUtils.isPortInUse(newTomcatPort);
        brmiInUse = BaseUtils.isPortInUse(newRmiPort);
        brpcInUse = BaseUtils.isPortInUse(newRpcPort);
        System.out.println("Current port settings found in "+m_szPropFile+CRLF);
        System.out.println("Data/Applet Port: "+newTomcatPort+" is "+
                    (btomcatInUse ? "" : "not ") + "being used.");
        System.out.println("Java RMI Port:    "+newRmiPort+" is "+
                    (brmiInUse ? "" : "not ") + "being used.");
        System.out.println("Command Port:     "+newRpcPort+" is "+
                    (brpcInUse ? "" : "not ") + "being used.");
        }
    
    private static void showUsage() {
        System.err.println("Correct usage: PortChanger [-help] [-show] [-gcdp | -ngcdp newPort] [-rmi | -nrmi newPort] [-rpc | -nrpc newPort]");
        System.err.println("   -help: show this usage statement");
        System.err.println("   -show: show the current port usage (default if no arguments specified)");
        System.err.println("   -rmi: change the Java RMI port to the next available unused port");
        System.err.println("   -nrmi newPort: change the Java RMI port to newPort");
        System.err.println("   -rpc: change the Command port to the next available unused port");
        System.err.println("   -nrpc newPort: change the Command port to newPort");
        System.err.println("   -gcdp: change the Data/Applet port to the next available unused port");
        System.err.println("   -ngcdp newPort: change the Data/Applet port to newPort");
        System.err.println(CRLF+"   newPort must be >= 0 and <= "+0xffff+".  You have a better chance of avoiding collisions with other applications if you set newPort >= "+0xc000+".");
        System.err.println(CRLF+"   Setting newPort = 0 is equivalent to using the -gcdp option.  The program will find the next available unused port for you.");
        System.exit(1);
        }
        
    private int getPortProperty(String name, int jdbc) throws ServicePropertiesException {
        return(NamespaceFactory.getNamespace().getIntProperty(name,jdbc));
        }
        
    /**
     * Returns true if any of the three ports is in use. It prints through m_PortChanger rather
     * than this, so main must have set that field; printPortUsage repeats the same three checks.
     */
    public boolean verifyPorts() throws ServicePropertiesException {
        // Initially check ports
        btomcatInUse = BaseUtils.isPortInUse(newTomcatPort);
        brmiInUse = BaseUtils.isPortInUse(newRmiPort);
        brpcInUse = BaseUtils.isPortInUse(newRpcPort);
        if (btomcatInUse || brmiInUse || brpcInUse) {
            System.out.println("Port conflicts");
            m_PortChanger.printPortUsage();
            return true;
            }
        else {
            m_PortChanger.printPortUsage();
            return false;
            }
        }
    
    /**
     * Assigns unused ports in the order Data/Applet, RMI, Command, starting from 49152. After each
     * port is assigned, the value passed to getUnusedPort moves one past it; for example,
     * Data/Applet on 49152 makes the RMI search use 49153. The new* fields are not updated.
     */
    private static void resolvePortConflictsSilently(boolean d1, boolean d2, boolean d3) {
            int defaultPort = 49152;
            if (d1) {
                defaultPort = BaseUtils.getUnusedPort(defaultPort);
                m_PortChanger.changeTomcatPort(defaultPort);
                defaultPort++;
                }       
            if (d2) {
                defaultPort = BaseUtils.getUnusedPort(defaultPort);
                m_PortChanger.changeRmiPort(defaultPort);
                defaultPort++;
                }
            if (d3) {
                int nuCmdPort = BaseUtils.getUnusedPort(defaultPort);
                m_PortChanger.changeRpcPort(nuCmdPort);
                }
        }
    
    /**
     * Element 0 is the properties file and element 1 is the Tomcat home; the remaining elements
     * become the arguments to main(String[]). With fewer than three elements, it only prints a
     * message.
     */
    public static void main(Vector vec) {
        if (vec!=null && vec.size() >= 3) {
            System.out.println(vec);
            System.setProperty("PROP_FILE",(String)vec.elementAt(0));
            System.out.println(" after prop file is " + System.getProperty("PROP_FILE"));
            System.setProperty("tomcat.home",(String)vec.elementAt(1));
            String[] args = new String[vec.size()-2];
            for (int i=0; i<args.length; i++) {
                if ((i+2)<vec.size()) {
                    args[i] = (String)(vec.elementAt(i+2));
                    System.out.println(" args "+i+" is "+args[i]);
                    }
                }
            // Needed because m_szPropFile was read from PROP_FILE when the class loaded, before
            // the setProperty above.
            m_szPropFile = (String)vec.elementAt(0);
            main(args);
            }
        else {
            System.out.println("insufficient no of args");
            }
        }
        
    public static void main(String[] args) {
        try {

            CmUtils.setProperties();
            // fix the logging
            LogFactory.instance(0).getComponentLog(20).setTraceLevel(-1);
            
            try {
                // Forces an en_US default locale; a failure here is printed and ignored.
                Locale.setDefault(new Locale("en", "US"));
            } catch (Exception e) {
                e.printStackTrace();
                }

            boolean bInstall = false;
            boolean bStart   = false;
            boolean bSilent  = false;
            m_szTomcatPath = System.getProperty("tomcat.home");
            
            System.out.println("prop file : <" + m_szPropFile + ">");
            System.out.println("tomcat path : <" + m_szTomcatPath + ">");
            
            // Created after CmUtils.setProperties, because construction reads the current ports
            // from the namespace.
            m_PortChanger = new PortChanger();
            
            // -install and -silent choose the flow below; in the non-install flow the whole
            // argument array, these flags included, goes to assignPorts, which skips options it
            // does not list.
            for (int i=0; i < args.length; i++) {
                String arg = args[i];
                if (arg.equals("-install")) 
                    bInstall = true;
                else if (arg.equals("-restart")) 
                    bStart = true;
                else if (arg.equals("-silent")) 
                    bSilent = true;
                }
            // Must be set before any change method runs, since it selects the gui script name and
            // the chmod step.
            m_bIsWindows = BaseUtils.isWindowsOS();
            // During an install the ports are only checked. Conflicts are resolved at once with
            // -silent; otherwise they are handed to PortChangerFrame with the in-use flags set by
            // verifyPorts.
            if (bInstall && m_PortChanger.verifyPorts())    {
                if (bSilent)    
                    resolvePortConflictsSilently (m_PortChanger.btomcatInUse, m_PortChanger.brmiInUse, m_PortChanger.brpcInUse);
                else {
                    PortChangerFrame p = new PortChangerFrame(m_PortChanger, btomcatInUse, brmiInUse, brpcInUse);
                    p.show();
                    }
                }
            // Without -install the services are stopped, the ports are reassigned from the
            // arguments, and the services are started again, also when showUsage ends the run. A
            // stop failure is only reported and does not prevent the change.
            if (!bInstall) {
                // path_root locates cdsvcctrl.exe on Windows; elsewhere the /etc/init.d/ccm script
                // is used.
                String esPath = NamespaceFactory.getNamespace().getProperty("path_root");
                
                // Shutdown contentdirector services
                Process proc = null;
                try {
                    if (m_bIsWindows)
                        proc = Runtime.getRuntime().exec(new String[] {esPath+"/cdsvcctrl.exe", "-stop"});
                    else
                        proc = Runtime.getRuntime().exec("/etc/init.d/ccm stop");
                    // Waits for the stop to finish before any port is changed.
                    int exitVal = proc.waitFor();
                    if (exitVal != 0) {
                       System.err.println("Did not stop");
                       }
                    }
                catch (IOException e) {
                    System.err.println(e.toString());
                    }
                        
                // showUsage exits on a bad argument: the services are started again on that exit
                Thread restartOnExit = new Thread() {
                    public void run() {
                        try {
                            Process p = m_bIsWindows ? Runtime.getRuntime().exec(new String[] {esPath+"/cdsvcctrl.exe", "-start"})
                                                     : Runtime.getRuntime().exec("/etc/init.d/ccm start");
                            if (p.waitFor() != 0)
                                System.err.println("Did not restart");
                            }
                        catch (Exception e) {
                            System.err.println(e.toString());
                            }
                        }
                    };
                Runtime.getRuntime().addShutdownHook(restartOnExit);
                // If this throws, the hook stays registered, so the exit in showUsage reached from
                // the outer catch still restarts the services.
                m_PortChanger.assignPorts(args);
                // Removed before the explicit start, so a normal exit does not start the services
                // a second time.
                Runtime.getRuntime().removeShutdownHook(restartOnExit);
                    
                // Now restart contentdirector services
                try {
                    if (m_bIsWindows)
                        proc = Runtime.getRuntime().exec(new String[] {esPath+"/cdsvcctrl.exe", "-start"});
                    else
                        proc = Runtime.getRuntime().exec("/etc/init.d/ccm start");
                    int exitVal = proc.waitFor();
                    if (exitVal != 0) {
                        System.err.println("Did not restart");
                        }
                    }
                catch (IOException e) {
                    System.err.println(e.toString());
                    }
                } // End !bInstall
            } // End try 
        catch (Exception e) {
            // Any exception, such as a non-numeric port value, ends here; showUsage then exits
            // with status 1.
            System.err.println("PortChanger exiting because of exception:\n"+BaseUtils.getStackTrace(e));
            showUsage();
            }
        }
}
