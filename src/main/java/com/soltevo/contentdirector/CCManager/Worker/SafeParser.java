/*
 * Wraps each HostInfoParser getter so that any exception it throws is caught, traced at error
 * level through the utility logger, and replaced by a fixed fallback value, so callers get a
 * result instead of an exception. The getters are independent of each other and keep no state
 * between calls; the only shared pieces are the two private trace helpers at the end. Most getters
 * just return their fallback on failure, while the disk and virtual-site getters also mark or
 * reset what they hand back.
 */
package com.soltevo.contentdirector.CCManager.Worker;

import com.soltevo.contentdirector.Objects.Common.HostInfo;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.ArrayList;

///////////////
// Parsing utility class: wraps the HostInfoParser getters so that a parse
// failure is traced and a default value is returned instead of an exception.
///////////////
class SafeParser {
    
    public static final String UNKNOWN_IPADDR = "<unknown>";

    ////////////////////////////
    // Safe HostInfo field getters:
    ////////////////////////////
    
    static final String getHostname(HostInfo hi, String defHostname)  {
        // The caller's default is returned unchanged whenever the parser throws.
        String hostname = defHostname;
        try { hostname = HostInfoParser.getHostName(hi); }
        catch(Exception e) { traceError("getHostName() Exception: "+ e.getMessage()); }
        return hostname;
    }

    static final int getHostNodeTypeInt(HostInfo hi) {
        int result = 64;
        try {
            result = HostInfoParser.getHostNodeTypeInt(hi);
            // A parsed value with bit 0x20 clear is still returned, but is logged as a failure
            // with the raw host config bytes, or "<null>" when there are none; e.g. 0x40 triggers
            // the trace while 0x60 does not.
            if( ( result & 0x20 ) == 0 ) 
                traceFailure("Cache bit is not set, "+ 
                        ( (hi.m_hostConfig == null) ? "<null>" : new String(hi.m_hostConfig)));
        }
        catch(Exception e) { 
            String excp_txt = e.getMessage();
            // An exception without a message gets the raw host config and the full stack trace
            // logged instead, since the bare message text would carry nothing.
            if( excp_txt == null) {
                String excp_txt2 = (hi.m_hostConfig == null) ? "<null>" : new String(hi.m_hostConfig);
                traceError("m_hostConfig was: "+ excp_txt2);
                traceError(BaseUtils.getStackTrace(e));
            }
            else
                traceError("getHostNodeTypeInt() Exception: "+ excp_txt);
            result = 64;
        }
        return result;
    }

    static final long getHostDiskInfo(HostInfo hi, ArrayList ddir, ArrayList dsize) {
        // Returns the sum of the Long sizes the parser put in dsize, 0 when the parser returns
        // false, and -1 on exception; e.g. sizes 100 and 250 give 350.
        long result = 0;
        try { 
            if(HostInfoParser.getHostDiskInfo(hi, ddir, dsize)) {
                for(int ii=0; ii<dsize.size(); ii++)
                    result += ((Long)dsize.get(ii)).longValue();
            }
        }
        catch(Exception e) { 
            traceError("getDiskInfo() Exception: "+ e.getMessage()); 
            result = -1;
        }
        return result;
    }

    static final boolean getHostVSiteInfo(HostInfo hi, ArrayList al) {
        boolean result = false;
        try { result = HostInfoParser.getHostVSiteInfo(hi, al); }
        catch(Exception e) { 
            traceError("getHostVSiteInfo() Exception: "+ e.getMessage());
            // On exception the list is cleared so the caller never sees entries from a partly
            // completed parse.
            al.clear();
            result = false;
        }
        return result;
    }
    
    // On a parse failure, UNKNOWN_IPADDR ("<unknown>") is returned.
    static final String getHostInfoIPAddrString(HostInfo hi) {
        String result = UNKNOWN_IPADDR;
        try { result = HostInfoParser.getHostInfoIPAddrString(hi); }
        catch(Exception e) { traceError("getHostInfoIPAddrString() Exception: "+ e.getMessage()); }
        return result;
    }
    
    static final char getHostInfoConfigType(HostInfo hi) {
        // The fallbacks here ('!'), for state (2) and for locked content (-1) are returned when
        // the parser throws.
        char ret = '!';
        try { ret = HostInfoParser.getHostInfoConfigType(hi); }
        catch(Exception e) { traceError("getHostConfigType() Exception: "+ e.getMessage()); }
        return ret;
    }

    static final int getHostInfoState(HostInfo hi) {
        int ret = 2;
        try { ret = HostInfoParser.getHostInfoState(hi); }
        catch(Exception e) { traceError("getHostInfoState() Exception: "+ e.getMessage()); }
        return ret;
    }

    static final long getHostCacheLockedContentInfoLong(HostInfo hi) {
        long ret = -1;
        try { ret = HostInfoParser.getHostCacheLockedContentInfoLong(hi); }
        catch(Exception e) { traceError("getHostCacheLockedContentInfoLong() Exception: "+ e.getMessage()); }
        return ret;
    }
    
    
    ////////////////////////////
    // Tracing
    ////////////////////////////
    private static final void traceError(String msg) {
        // Errors are traced at level 1 and failures at level 0, both under module id 10.
        BaseUtils.getUtilLogger().traceMessage(1, 10, msg);
    }
    private static final void traceFailure(String msg) {
        BaseUtils.getUtilLogger().traceMessage(0, 10, msg);
    }
}
