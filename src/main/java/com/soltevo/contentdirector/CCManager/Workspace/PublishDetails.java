package com.soltevo.contentdirector.CCManager.Workspace;

/**
 * PublishDetails
 * 
 * Basic container class intended to hold publish specific information for a staging operation.
 * Allows channeling of information from performing code to the outside world if desired.
 */
public class PublishDetails
{
    /**
     * File counters for adds, deletes and updates; the d-prefixed fields below are the matching
     * directory counters. Fields are public so performing code can increment them directly.
     */
    public long fAdd, fDel, fUpd;
    public long dAdd, dDel, dUpd;
    
    private static final char DELIM = '/';
    private static final String HDR = "-Publish Details-";
    private static final String FD = " f/d: ";
    private static final String ADD = " Adds";
    private static final String DEL = " Dels";
    private static final String UPD = " Upds";
    

    /**
     * Default constructor.
     */
    public PublishDetails()
    {
        // Counters are already zero for a new long field; clear() simply keeps one reset path.
        clear();
    }
    
    /**
     * Resets the details values to zero.
     */
    public void clear()
    {
        fAdd = 0; fDel = 0; fUpd = 0;
        dAdd = 0; dDel = 0; dUpd = 0;
    }
    
    @Override
    public String toString()
    {
        // Produces e.g. "-Publish Details- Adds f/d: 3/1 Dels f/d: 0/0 Upds f/d: 2/0", files
        // before the slash and directories after.
        StringBuffer buf = new StringBuffer(HDR);
        buf.append(ADD).append(FD); 
        buf.append(fAdd).append(DELIM).append(dAdd);  
        buf.append(DEL).append(FD); 
        buf.append(fDel).append(DELIM).append(dDel); 
        buf.append(UPD).append(FD); 
        buf.append(fUpd).append(DELIM).append(dUpd);  
        
        return buf.toString();
    }
    
    /**
     * Gets the total number of files and directories that have been changed. 
     * This is the summation of the file/dir A/U/D counters.
     * 
     * @return long value containing the total number of changes.
     */
    public long getTotalChanges() {
        // Sum of all six counters; with fAdd=3, dAdd=1, fUpd=2 and the rest zero this returns 6.
        return (fAdd + fDel + dAdd + dDel + fUpd + dUpd);
    }
}
