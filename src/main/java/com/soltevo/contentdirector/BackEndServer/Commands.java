/*
 * Command-line entry for agent commands. jarversion, the help aliases and mping are handled first
 * and work on any OS, even when the agent is not running. Other commands require ONTAP and a
 * running agent: "remoteCli" with one value toggles remote CLI access, and any other words are
 * joined with single spaces and passed to MctpCli, whose reply is printed.
 */
package com.soltevo.contentdirector.BackEndServer;

import com.soltevo.contentdirector.Transport.MCTP.Management.RemoteCLI;
import com.soltevo.contentdirector.Transport.MCTP.MctpCli;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Mping;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.SMVersion;

public class Commands{

    /**
     * Lines of the help output end with CRLF.
     */
    private static String NEWLINE = "\r\n";
    private static String HELP = "help";

    /**
     * Tool to execute the extended Jaf command for CDA.
     * @param args arguments
     */
    public static void main(String [] args) {

        if(args.length == 1 && args[0].equalsIgnoreCase("jarversion")){
            System.out.println(String.valueOf(new StringBuffer("ContentDirector Agent Version: ").append(SMVersion.getVersion()).append(" build: ").append(SMVersion.getBuild())));
            return;
        }else if (args.length == 1
                  && (args[0].equalsIgnoreCase("??"))) {
          // "??" is forwarded to MctpCli as is, whereas the other help aliases and an empty
          // argument list all send "help".
          help("??");
          return;
        }// print help info on CDA cmds
        else if (args.length == 0 ||
                 (args.length == 1
                  && (args[0].equalsIgnoreCase("-help")
                      || args[0].equalsIgnoreCase("help")
                      || args[0].equalsIgnoreCase("--help")
                      || args[0].equalsIgnoreCase("-?")
                      || args[0].equalsIgnoreCase("?")
                      || args[0].equalsIgnoreCase("/?")))) {
            help(HELP);
            return;
        }else if(args.length >= 1 && args[0].equalsIgnoreCase("mping")){
            // Drops the leading "mping", so four arguments become a three-element array starting
            // at args[1].
            String[] array = new String[args.length - 1];
            for(int i=0; i < args.length - 1;i++){
                array[i] = args[i+1];
            }
            Mping.main(array);
            return;
        }
        if (!BaseUtils.isNetAppOS()) {
            System.out.println("This command is valid only for ONTAP");
            return;
        }
        //check to make sure that we are running jaf command while CDA is running
        if (!CDAControl.isAlive()){
            System.out.println("ContentDirector Agent is not running");
            return;
        }
        try {
            if (args.length == 2 && args[0].equalsIgnoreCase("remoteCli")){
                // Boolean.valueOf gives true only for "true" in any letter case; any other value
                // disables remote access.
                RemoteCLI.setRemoteCLIAllowed(Boolean.valueOf(args[1]));
            }else if (args.length >= 1) {
                String str = "";
                // For example, {"show","config"} becomes "show config", with no trailing space.
                for (int i=0; i < args.length; i++){
                    str+=args[i];
                    if (i < args.length-1) str+= " ";
                }
                String ret = MctpCli.processInputReceivedFromKeyBoard(str);
                System.out.println(ret);
            }
        }catch(Throwable ntex){
            // Catching Throwable means even Errors from the CLI are reported as a stack trace.
            ntex.printStackTrace();
        }
    }

    private static void help(String cmd){
        String str;
        try{
            // If the MctpCli call throws, the exception's message takes the place of the help
            // text. String.valueOf below makes a null result print as "null", followed by the
            // three locally handled commands.
            str = MctpCli.processInputReceivedFromKeyBoard(cmd);
        }catch(Exception e){
            str = e.getLocalizedMessage();
        }
        System.out.println(String.valueOf(new StringBuffer(String.valueOf(str)).append(NEWLINE).append("\tjarversion \tCDA jar version").append(NEWLINE).append("\tremoteCli \t[true | false]  allow telnet connection to MCTP CLI").append(NEWLINE).append("\tmping \t\t{-send|-recv} multicastAddr  port [interfaceAddress]")));
    }
}
