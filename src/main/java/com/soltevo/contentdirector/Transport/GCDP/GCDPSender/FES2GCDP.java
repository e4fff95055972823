/*
 * Picks and caches one IFES2GCDP sender for the process, chosen by the "gcdp_transport" namespace
 * property. The first call to getFES2GCDP reads the property, uses HTTP when it is absent, builds
 * the HTTP or RMI sender with a component logger and the caller's client, then logs the outcome.
 * Later calls return the cached sender and ignore their client argument.
 */
package com.soltevo.contentdirector.Transport.GCDP.GCDPSender;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IFES2GCDP;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IGCDP2FES;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;

/**
 *	FES2GCDP singleton that returns the transport-specific instantiation class
 */

public class FES2GCDP implements ICmGlobals {

    /**
     * Stays null until a recognized transport has been built, so every call until then repeats the
     * whole lookup.
     */
    private static IFES2GCDP m_IFES2GCDP = null; // only create once

    static final String GCDP_TRANSPORT = "gcdp_transport";
    static final String RMI = "RMI";
    static final String HTTP = "HTTP";
    static final String HTTPS = "HTTPS";

    /**
     * Throwing here keeps instances from being made, even through reflection.
     */
    private FES2GCDP() {
    	// A call to the getFES2GCDP method in this module is required to access it.
    	throw new RuntimeException("Should always use getFES2GCDP");
    }
    public static IFES2GCDP getFES2GCDP(IGCDP2FES client) throws Exception {

        if (m_IFES2GCDP == null) {
            Namespace ns = NamespaceFactory.getNamespace();
            String sTransport = ns.getProperty(GCDP_TRANSPORT);
            boolean bObjectCreated = false;

            boolean bDefaulted = false;
            if (sTransport == null) {
                bDefaulted = true;
                sTransport = HTTP;
            }

            IComponentLogger cLog = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(5);
            if (bDefaulted) {
                cLog.traceMessage(4, 5, 2, "taking default transport: "+sTransport);
                cLog.logMessage(4, 5, 2, "taking default transport: "+sTransport);
            }
            // The match is case-sensitive, so "http" matches neither branch. HTTPS is served by
            // the same HTTP sender class.
            if (sTransport.equals(HTTP) || sTransport.equals(HTTPS)) {
                m_IFES2GCDP = new
            	com.soltevo.contentdirector.Transport.GCDP.GCDPHttp.GCDPHttpSender.FES2GCDP(cLog,client);
                bObjectCreated = true;
            }
            if (sTransport.equals(RMI)) {
                m_IFES2GCDP = new
            	com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiSender.FES2GCDP(cLog,client);
                bObjectCreated = true;
            }
            // With a value such as "rmi", no branch runs, the failure is logged and null is
            // returned.
            if (!bObjectCreated) {
                cLog.traceMessage(0, 5, 2, "failed to configure transport: "+sTransport);
                cLog.logMessage(0, 5, 2, "failed to configure transport: "+sTransport);
            } else {
                cLog.traceMessage(4, 5, 2, "configured transport: "+sTransport);
                cLog.logMessage(4, 5, 2, "configured transport: "+sTransport);
            }
        }


        return m_IFES2GCDP;

    }


}
