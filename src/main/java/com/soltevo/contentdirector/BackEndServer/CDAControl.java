package com.soltevo.contentdirector.BackEndServer;

import com.soltevo.contentdirector.Constants.IMessages;
import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Interfaces.Common.References;
import com.soltevo.contentdirector.Logger.FileLogger;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.jaf.cdJaf;
import com.soltevo.contentdirector.rpc.RpcMgr;
import com.soltevo.contentdirector.util.NetAppUtil;

import netapp.jaf.Jaf;
import netapp.jaf.ServiceControl;
import netapp.util.ONTAP;

import java.util.HashSet;
import java.util.Set;

/**
 * Main class for the cd.jaf JAF and BES if/when it
 * is started/stopped by ONTAP
 */
public class CDAControl extends ServiceControl implements LoggingDefinitions{

    private static boolean m_versionMatch = true;
    private static final boolean debug = false;

    public boolean init(String confArg){
        return true;
    }

    /**
     * Appliance types 0 and 1 are refused, type 2 needs a matching OS version, and any other type
     * is accepted.
     */
    private boolean checkVersion() {
        boolean result = true;
        switch (ONTAP.getAppliance()) {
            case 0:
            case 1:
                result = false;
                break;

            case 2:
                result = NetAppUtil.checkOSVersion();
                if (!result) {
                    NetAppUtil.logOSMismatch(true);
                    result = false;
                }
                break;
            default:
                return result;
        }
        return result;
    }

    /**
     * The CDA jaf interface method to start the CDA. This method
     * just spawns a new thread. The actual CDA thread resides in
     * BES.
     */
    public synchronized void start() {
        // m_bes non-null marks the service as running, so a second start only logs that it is
        // already running.
        if (!isAlive()) {
            try {
                if (!checkVersion())
                    throw new Exception("CDA/ONTAP compatibility mismatch.");
                BES.toSystemOut("Starting CDA service....");
                m_bes = new Thread(getCDAThreadGroup(), new BES(true), "BES");
                m_bes.start();
            } catch (Exception e) {

                // On a failed start the service stop runs on a separate thread after 1 second, so
                // this synchronized method returns before BES.shutdown runs.
                Thread shutdown = new Thread(new Runnable(){
                    public void run(){
                        try{
                            // short delay before shutting down BES
                            Thread.sleep(1000);
                            BES.toSystemOut("Shutting down CDA after sleep timeout.");
                            BES.shutdown();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                shutdown.setName("CDA Shutdown Thread");
                BES.toSystemOut("CDA start failed, exception while starting CDA");
                BES.userLog(IMessages.BES_MSG_SERVICE_START_EXCEPTION_ID, 1, 1,
                        new Object[] {e});
                BES.log(0, 2, "CDA start failed, exception while starting CDA: "+String.valueOf(e) );
                BES.printStackTrace(0, 2, e);
                shutdown.start();
            }
        } else {
            BES.userLog(IMessages.STR_CDA_ALREADY_RUNNING_ID, 6, 6, null);
            BES.log(4, IMessages.STR_CDA_ALREADY_RUNNING);
            }
    }

    /**
    * Called to stop the CDA. Force shutdown the Mctp thread.
    */
    public synchronized void stop() {
        // Order matters: transport and RPC stop first, then JAF registrations and the file
        // checker, then remaining threads, and only then the CLI and System.err are restored.
        if (isAlive()) {
           BES.toSystemOut("Stopping CDA service...");
           BES.userLog(IMessages.BES_MSG_SERVICE_STOPPING_ID, 6, 6, null);
                Mctp.shutdown(false);
                try{
                    RpcMgr.shutdown();
                }catch(Exception e){
                    //if error then continue with rest of the flow
                }
                cdJaf.deregAll();
                FileLogger.getInstance().stopFileCheckerThread();
                BES.log(5,"CDA Control Stopping all threads");
                stopThreads(getCDAThreadGroup());
                BES.shutdownCli();
                BES.resetSystemErr();
                // Marks the service as stopped before unloading so isAlive reports false from here
                // on.
                setDead();
                Jaf.main(new String[]{"-unload", "cd"});
           } else {
               BES.toSystemOut("nothing to stop, CDA not running.");
               BES.userLog(IMessages.BES_MSG_NOT_RUNNING_ID, 6, 6, null);
           }
    }

    private void stopThreads(ThreadGroup tg){
        stopThreads(tg,null);
    }
    /**
     * Stops every thread of the group (whose name contains the given
     * name, if any) until no matching thread is left that has not been stopped.
     */
    private void stopThreads(ThreadGroup tg, String name){
        boolean bStopThread = true;//updated during the loop to make sure all threads are stopped
        Set stoppedThreads = new HashSet();
        Thread[] threads;
        int activeThreads = 0;
        try{
            //milli seconds to allow graceful shutdown
            Thread.sleep(2000);
        }catch(Exception e){
            //ignore
        }
        // Repeats until a pass finds no matching thread that has not been stopped yet, because
        // stopped threads may start new threads meanwhile; each thread is stopped only once.
        if (tg != null) while (bStopThread) {
            bStopThread = false;
            activeThreads = tg.activeCount();
            // make a list of threads and stop them all
            threads = new Thread[activeThreads];
            tg.enumerate(threads);
            for(int i=0; i<threads.length; i++){
                if (threads[i] != null && !stoppedThreads.contains(threads[i])
                        && (name == null || threads[i].getName().indexOf(name) != -1)) {
                    bStopThread = true;
                    stoppedThreads.add(threads[i]);
                    threads[i].stop();
                }
            }
        }
    }
    public String getProperty(String opt){
        if (opt.equals("enable")){
            return (isAlive()?"on":"off");
        }
        return null;
    }

    public static synchronized boolean isAlive() {
        return (m_bes != null);
    }

    public static synchronized void setDead() {
        m_bes = null;
    }

    public static synchronized ThreadGroup getCDAThreadGroup(){
        return References.m_group;
    }

    private static Thread      m_bes = null;

}
