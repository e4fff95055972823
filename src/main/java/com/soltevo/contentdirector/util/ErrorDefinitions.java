/*
 * Maps numeric codes to display text for errors, assignment stages and assignment statuses through
 * a ListResourceBundle whose only entries are the static contents table. Callers pass an int to
 * getDefinition, which builds a bundle, looks up the code's decimal string and falls back to an
 * "Unknown error code <n>" message when the key is absent. getContents hands the table to the
 * ResourceBundle machinery, which reads it when a lookup first needs it. All groups of codes share
 * one key space, so a key resolves to a single text whichever group a caller has in mind.
 */
package com.soltevo.contentdirector.util;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Sets up strings for error codes to be used by the end-user wherever error definitions are needed
 * It is preferable to add all the relevant error codes here to enable I18N
 */
public class ErrorDefinitions extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this to fill its lookup map; it returns the shared static array
     * itself, so every row must stay a two-element {String key, text} pair.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Gets the string corresponding to the passed-in error-code enum from the 
     * error resource bundle
     */
    public static String getDefinition (int errorCode)
    {
        // Constructing the bundle directly, rather than through ResourceBundle.getBundle, means no
        // locale selection and no parent bundle: this table is the only source, and each call
        // builds its lookup afresh on a new instance.
        ResourceBundle res = new ErrorDefinitions();
        String code = new String();
        // Stays null only until one of the two branches below assigns it, so the method never
        // returns null.
        String errString = null;

        // Catching Exception broadly also turns any other lookup failure, such as a non-String
        // value in the table, into the unknown-code message.
        try
        {
            // The key is the plain decimal text of the code, so 3005 becomes "3005" and resolves
            // to "Transport Channel Creation Failed", while -3 becomes "-3" and yields "Aborted";
            // appending an empty string leaves the key unchanged.
            errString =  res.getString(String.valueOf(errorCode).concat(""));
        }
        catch (Exception e)
        {
            // A code with no row makes getString throw MissingResourceException, caught here; for
            // example 3043, which has no entry, produces "Unknown error code <3043>", so the
            // message always carries the number asked for.
            errString =  
                String.valueOf ((new StringBuffer( "Unknown error code <" )).append(errorCode ).append( ">" )); 
        }
        return errString;
    }

    /**
     * Each row is {decimal code as String, text}. Lookup is by key, not position, so rows need not
     * be in numeric order, as the 3011 and 3040 rows show. Ranges follow the group comments: 3000s
     * for ContentDirector errors, 99 to 124 for assignment stages, -4 to 8 for assignment
     * statuses, 13 to 18 for ACDP, 8000s, 12000s, 5000s, 6000s and 15000s for the other subsystems
     * named.
     */
    static final Object[][] contents = 
    {
    
        /** ContentDirector specific errors */
        { "3000", "No Error" },
        { "3001", "Unknown error" },
        { "3002", "Assignment Creation Failed" },
        { "3003", "Availability Quorum Failed" },
        { "3004", "Commit Quorum Failed" },
        { "3005", "Transport Channel Creation Failed" },
        { "3006", "Workspace Update Failed" },
        { "3007", "Initialization Failed" },
        { "3008", "Assignment Timed Out" },
        { "3009", "User Aborted" },
        { "3010", "Disk Space Availability Failure" },
        { "3012", "No Journal file found for Repush" },
        { "3013", "No Target found for Repush" },
        { "3014", "A File required for the Restore was not Accessible" },
        { "3015", "Checkpoint Creation Failure" },
        { "3016", "Invalid Name for Checkpoint" },
        { "3017", "Invalid Location for Checkpoint" },
        { "3018", "Cannot Overwrite Existing Checkpoint" },
        { "3019", "Cannot Checkpoint a Job that has Never Run" },
        { "3011", "No Destinations for Assignment" },
        { "3020", "Removal of Temporary Channels Failed" },
        { "3021", "No Journal file found for Rollback" },
        { "3022", "Rollback disabled for Job" },
        { "3023", "No Rollback data found" },
        { "3024", "A Required file was not found" },
        { "3040", "Volume not found on filer" },
        { "3025", "The Shadow Directory Does Not Exist" },
        { "3026", "The Directory does not Exist" },
        { "3027", "The Specified Object is not a Directory" },
        { "3028", "No Read Permission to this Directory" },
        { "3029", "No Write Permission to this Directory" },
        { "3030", "Could not create Workspace" },
        { "3031", "Insufficient Access to Workspace" },
        { "3032", "No Snapshot Detected" },
        { "3033", "Assignment dir does not exist/could not be created" },
        { "3034", "ContentDirector service was shutdown" },
        { "3035", "Transport Exception" },
        { "3036", "Access denied for filer" },
        { "3037", "Problems connecting with filer" },
        { "3038", "Rsh Manager has problem serving request for filer" },
        { "3041", "No changes detected" },
        { "3042", "No available local rsh ports" },
        { "3044", "Problem creating socket for rsh to filer" },

        /** Assignment stage and status values */
        /** assignment stage */
        {"100", "Publish"},
        {"99", "Data|Payload"},
        {"114", "Commit"},
        {"101", "Replicate"},
        {"102", "Synchronize"},
        {"103", "Rollback"},
        {"104", "Restore"},
        {"105", "Abort Transport"},
        {"106", "Abort"},
        {"107", "Publish Hot"},
        {"108", "Remove"},
        {"109", "Create Checkpoint"},
        {"110", "Set Group"},
        {"111", "Modify Group"},
        {"112", "Delete Group"},
        {"113", "Delete Checkpoint"},
        {"115", "Set Multicast"},
        {"116", "New CCM"},
        {"117", "Configure Proxy"},
        {"124", "Repush"},
        

        /** assignment status */
        {"-4", "Unknown"},
        {"-3", "Aborted"},
        {"-2", "Failed Processing"},
        {"-1", "Failed"},
        {"0", "No Reported Status"},
        {"1", "Announce"},
        {"2", "Receiving"},
        {"2", "Delivering"},
        {"4", "Received"},
        {"6", "Processing"},
        {"8", "Processed"},

        /** ACDP specific errors */
        { "13", "No disk space." },
        { "14", "Time out expired." },
        { "15", "Invalid parameters." },
        { "16", "System IO error." },
        { "17", "Not enought memory." },
        { "18", "DNS error." },

        /** CMDP and cache specific errors */
        { "8002", "Channel not found." },
        { "8003", "Content assignment not found." },
        { "8004", "No content group information." },
        { "8005", "No report." },
        { "8006", "." },
        { "8007", "CDA is not responding." },
        { "8008", "Cache removed." },
        { "8010", "Transport content assignment aborted." },
        { "8015", "Content assignment timeout expired." },
        { "8016", "File not found." },
        { "8017", "No quorum for content assignment." },
        { "8018", "Content assignment exceeded max tries." },
        { "8022", "MCTP client stream closed." },
        { "8019", "MCTP client timed out." },
        { "8021", "MCTP client window stale." },
        { "8020", "MCTP retransmission count exceeded." },
        { "8020", "GL IO Exception writing to outputstreams." },

        /** CDA specific errors */
        { "12001", "Unknown content assignment format." },
        { "13", "No disk space for content assignment." },
        { "12003", "Content verification failed." },
        { "12004", "Security Alert: Possible masterkey or version mismatch." },
        { "12005", "Host site not found." },
        { "12006", "CDA Property file not found." },
        { "12007", "I/O Error while reading/writing to cache." },
        { "12008", "Error with overlay setup." },
        { "12009", "Content assignment not found." },
        { "12010", "Content assignment aborted." },
        { "12011", "Disk I/O Error" },
        { "12401", "Cache authentication failed." },
        { "12013", "Content Interpreter thread died unexpectedly" },
        { "12014", "Error with content assignment." },
        { "12015", "Content assignment not supported." },
        { "12016", "Invalid content assignment." },
        { "12017", "Command buffer not found." },
        { "12019", "Exception thrown while processing." },
        { "12020", "Error with file permissions." },
        { "12021", "Unknown assignment command." },
        { "12022", "CI/DP registration failed" },
        { "12023", "Cache quorum not met." },
        { "12024", "Group Member type unknown." },
        { "12025", "Command buffer invalid." },
        { "12026", "Failed connecting to cache." },
        { "12027", "System error." },
        { "12028", "I/O Error on Streaming, incorrect number of bytes sent" },
        { "12510", "Cache content fill error." },
        { "12030", "Content assignment header not found for payload." },
        { "12031", "Content event unknown." },
        { "12032", "CDA file mappings invalid." },
        { "12033", "Access denied writing to local disk." },
        { "12034", "Failed creating directory." },
        { "12500", "Failed to cache object." },
        { "12400", "Failed to cache object, Bad request" },
        { "12502", "Failed to cache object., Bad gateway" },
        { "12035", "CI-Unkown product, CI was not notified of this product" },
        { "12036", "CI, Thread blocked forever, killed all threads" },
        { "12037", "CA version incompatible" },

        /** CDS specific errors */
        { "5008", "Remote service unreachable for sender." },


        /** DP specific errors */
        { "6001", "Failed to open URL." },
        { "6002", "URL connection failed." },
        { "6003", "File size is zero." },
        { "6004", "Content is written short." },
        { "6005", "Unknown exception thrown for receiver." },
        { "6006", "Http get failed." },
        { "6007", "No fetch because of no output stream." },
        { "6008", "Remote service unreachable for receiver." },

        /** Load balancing agent specific errors */
        { "15001", "Property file not found." },
        { "15002", "No data to parse ." },
        { "15003", "No CPU data." },
        { "15004", "No vsite data." },
        { "15005", "No disk data." },
        { "15006", "No network interface card data." },
        { "15007", "Unknown exception thrown." },
        { "15008", "Number format exception thrown." },
        { "15009", "Property file data invalid." },
        { "15010", "Gigo exception thrown." }
        
    };


    /**
     * Command-line check that the bundle loads and resolves a code.
     */
    static public void main (String args[])
    {
        // Prints the text for code 0, which the status group maps to "No Reported Status".
        System.out.println(ErrorDefinitions.getDefinition(0));
    }

}
