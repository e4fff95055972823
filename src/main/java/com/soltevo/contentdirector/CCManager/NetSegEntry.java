/*
 * Holds a network segment's id, name and current group leader Server; only this package can
 * replace the leader. The leader accessors and toString read through the stored Server, so they
 * require it to be non-null.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Objects.Common.AddrManager;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetSegEntry {
        private int id;
        private String name;
        private Server gl;
        
        NetSegEntry (int _id, String _name, Server _gl) {
        	id = _id;
        	name = _name;
        	gl = _gl;
        }
        
        int getId() {
        	return id;
        }
        
        public Server getGroupLeader() {
        	return gl;
        }
        
        void setGroupLeader(Server _gl) {
        	gl = _gl;
        }
        
        public String getGrpLdrClientId() {
        	return gl.getClientId();
        }
        
        public InetAddress getGrpLdrInetAddr() throws UnknownHostException {
        	// Resolves the leader's stored IP string through the AddrManager singleton; an
        	// unresolvable address surfaces as UnknownHostException.
        	return AddrManager.instance().getAddr(gl.getIpAddress());
        }
        
        String getName() {
        	return name;
        }
        
        public String toString() {
        	StringBuffer sb = new StringBuffer("NetSegEntry");
            sb.append(" id: ").append(id);
            sb.append(" gl: ").append(gl.getId());
            sb.append(" name: ").append(name);
            return sb.toString();
        }
    }
