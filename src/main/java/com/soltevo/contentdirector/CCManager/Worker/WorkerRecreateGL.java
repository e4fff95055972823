/*
 * Pushes a segment's group configuration to a new group leader on its own thread. onRunImpl builds
 * a host descriptor from the leader address in the segment config, sends the member servers
 * through CcmUtils.setNetSegGroupConfig, then sends each channel's backend servers through
 * setMcastGroupConfig on the FES2GCDP proxy. Member errors are only traced, while channel errors
 * fail the run. onRun notifies registered listeners with the leader's address whatever the
 * outcome, then rethrows any error to Worker.run.
 */
package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.CCManager.CCManager;
import com.soltevo.contentdirector.CCManager.CcmUtils;
import com.soltevo.contentdirector.CCManager.IWorkerNetSegListener;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Objects.Common.AddrManager;
import com.soltevo.contentdirector.Objects.Common.HostDescriptor;
import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.Objects.Common.NetSegmentConfig;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class WorkerRecreateGL extends Worker
    {
        public WorkerRecreateGL(NetworkSegment netseg, NetSegmentConfig nsc, Vector members, Vector chans)
        {
            this.netseg   = netseg;
            this.config   = nsc;
            this.members  = members;
            this.channels = chans;
        }

        protected void setThreadName() 
        { 
            setName(TASK_NAME +"-"+ this.netseg.getId()); 
        }

        public void addListener(IWorkerNetSegListener listener)
        { 
            synchronized(this.listeners) {
                this.listeners.add(listener); 
            }
        }

        public void removeListener(IWorkerNetSegListener listener)
        { 
            synchronized(this.listeners) {
                this.listeners.remove(listener); 
            }
        }

        protected void onRun() throws Exception
        {
            Exception except = null;
            try { onRunImpl(); }
            catch(Exception e) { if(traceException()) traceException(e); except = e; }
            finally { notifyListeners(); }
            if(except != null) throw except;
        }

        private void onRunImpl() throws Exception
        {
            // set host descriptor for the new group leader
            HostDescriptor hd      = new HostDescriptor(this.config.m_haGLaddr.getHostInetAddress(), this.config.m_haGLaddr.getHostReqPort(), this.config.m_haGLaddr.getHostReqProtocol(), this.config.m_haGLaddr.getHostClientID(), this.config.m_haGLaddr.getHostReqIsNetAppBox());
            hd.setGCDPVersion(this.config.m_GCDPVersion);

            // setup groups
            if(this.members.size() > 0) {
                try { setMembers(hd); }
                catch(Exception e) { 
                    if(traceError()) 
                        traceError("Exception setting members: "+ BaseUtils.getStackTrace(e)); 
                }
            }
            else {
                String addrNameStr = (this.config.m_haGLaddr.getHostInetAddress() != null) ? this.config.m_haGLaddr.getHostInetAddress().getHostAddress() : "null";
                if(traceInfo()) traceInfo("no members for grpldr: "+ addrNameStr);
            }

            if(this.channels.size() > 0) {
                try { setChannels(hd); }
                catch(Exception e) { if(traceException()) traceException(e); throw e; }
            }
            else {
                String addrNameStr = (this.config.m_haGLaddr.getHostInetAddress() != null) ? this.config.m_haGLaddr.getHostInetAddress().getHostAddress() : "null";
                if(traceInfo()) traceInfo("no channels for grpldr: "+ addrNameStr);
            }
        }

        private void setMembers(HostDescriptor hd) throws Exception
        {
            // send the members to the group leader
            CCManager instance = CCManager.instance();
            instance.FES2GCDP();
            HostInfo[] info = convertServersToHostInfo(this.members);
            CcmUtils.setNetSegGroupConfig(hd, 0L, this.config, info);
        }

        private void setChannels(HostDescriptor hd) throws Exception
        {
            // set up cached group leader per channel
            CCManager instance = CCManager.instance();
            IFES2GCDP gcdpPxy = instance.FES2GCDP();
            // Every channel is tried even after one fails; only the first exception is kept and
            // thrown after the loop, so with the second and third of three channels failing, the
            // third is still sent and the second's exception is thrown.
            Exception first = null;
            for(int ii=0; ii<this.channels.size(); ii++) {
                Channel c = (Channel)channels.get(ii);
                try {
                    HostInfo info[] = convertServersToHostInfo(c.getBackendServers());
                    // Each channel gets its own message listing that channel's backend servers,
                    // addressed by the channel name.
                    int ret = gcdpPxy.setMcastGroupConfig(hd, (byte) 3, 0L, c.getName(), info);
                    if(traceDebug()) traceDebug("setMcastGroupConfig() returns: "+ ret);
                }
                catch(Exception e) {
                    if(traceError()) traceError("Exception setting channel "+ c.getName() +": "+ BaseUtils.getStackTrace(e));
                    if(first == null) first = e;
                }
            }
            if(first != null) throw first;
        }

        private void notifyListeners()
        {
            Vector local = null;
            synchronized(this.listeners) {
                // The listener Vector is copied under its lock so callbacks run without holding it
                // and may add or remove listeners meanwhile.
                local = (Vector)this.listeners.clone();
            }
            for(int ii=0; ii<local.size(); ii++)
                ((IWorkerNetSegListener)local.get(ii)).recreateComplete(this.config.m_haGLaddr.getHostInetAddress().getHostAddress());
        }

        private HostInfo[] convertServersToHostInfo(Vector servers) throws UnknownHostException
        {
            // Builds one HostInfo per Server in the same order, so an empty vector yields an empty
            // array; each takes the address AddrManager resolves from the server's IP string and
            // the client id converted from hex to bytes, with the same fixed 1 and 'N' for every
            // entry.
            HostInfo info[] = new HostInfo[servers.size()];
            for(int ii=0; ii<servers.size(); ii++)
            {
                Server s = (Server)servers.get(ii);
                InetAddress addr = AddrManager.instance().getAddr(s.getIpAddress());
                info[ii] = new HostInfo(addr, 1, 'N', null, null, ByteUtils.hexToBytes(s.getClientId()));
            }
            return info;
        }

        ////////////
        // Private Data
        ////////////
        private static final String TASK_NAME = "RecreateGL";

        /**
         * Channel objects whose backend servers are sent to the leader one channel at a time.
         */
        private Vector            channels;
        private Vector            listeners = new Vector();
        /**
         * Server objects sent to the leader as the segment's group members.
         */
        private Vector            members;
        private NetworkSegment    netseg;
        private NetSegmentConfig  config;
    }
