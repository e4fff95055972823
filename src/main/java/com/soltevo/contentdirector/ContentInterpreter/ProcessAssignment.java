/*
 * Holds the context for one content assignment and drives it. The constructor records the product
 * id, the assignment, the command buffer location and the builder's error log. On web-server CI
 * types, process() first loads the overlay property file and derives the overlay and backup
 * directories from the host site URL. It then picks a handler by CA type, runs its initialize,
 * process and finalize steps, and deletes the assignment file. Handlers read the directories, the
 * assignment and the error log back through the getters, while the AssignmentBuilder keeps the
 * success or failure status.
 */
package com.soltevo.contentdirector.ContentInterpreter;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.AbortHandler;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.CommitHandler;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.CompletePublishHandler;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.EventHandlerBase;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.PublishHandler;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.RollbackHandler;
import com.soltevo.contentdirector.ContentInterpreter.EventHandler.UpgradeHandler;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIErrorLog;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.ContentAssignment.ProductId;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class ProcessAssignment {

    private String m_szAssignmentFile;
    /**
     * The overlay and backup directories are set by setContentDirectories on web servers; they
     * stay null on other types or when the matching property is absent.
     */
    private String m_szWebServerOverlayDir;
    private String m_szWebServerBackupDir;
    /**
     * Command buffer path from CIUtils.getCmdBufLoc for the product id; the no-argument
     * constructor leaves it empty.
     */
    private String m_szTempCommandFile = "";

    private ContentAssignment m_CICAFile = null;

    /**
     * Created and filled only by loadOverlayProperties on web servers. setContentDirectories reads
     * it only after its own web-server check, so other types never touch the null value.
     */
    private Properties m_overlayProperties = null;

    private ProductId m_productId = null;

    /**
     * Same log object the AssignmentBuilder returned; handlers add their failures here.
     */
    private CIErrorLog m_errorLog = null;

    private AssignmentBuilder m_ab = null;

    private void setAssignmentFile(String szFile) {
        m_szAssignmentFile = szFile;
    }

    public String getAssignmentFile() {
        return m_szAssignmentFile;
    }

    public String getOverlayDir() {
        return m_szWebServerOverlayDir;
    }

    /**
     * Product id in string form; CommitHandler uses it as its key in CIManager's event table.
     */
    public String getAssignmentID() {
        return m_productId.toString();
    }

    public ContentAssignment getContentAssignment() {
        return m_CICAFile;
    }

    public String getBackupDir() {
        return m_szWebServerBackupDir;
    }

    public String getCommandFile() {
        return m_szTempCommandFile;
    }

    public CIErrorLog getErrorLog() {
        return m_errorLog;
    }

    public long getTimeToExpire() {
        // This getter and the three below return -1 when no assignment is attached, as with the
        // no-argument constructor.
        return (m_CICAFile == null) ? -1 : m_CICAFile.getTimeUntilExpires();
    }

    public long getMinAge() {
        return (m_CICAFile == null) ? -1 : m_CICAFile.getMinAge();
    }

    public long getMaxAge() {
        return (m_CICAFile == null) ? -1 : m_CICAFile.getMaxAge();
    }

    public long getLockInterval() {
        return (m_CICAFile == null) ? -1 : m_CICAFile.getLockInterval();
    }

    public boolean disableOverlay() {
        return false;
    }

    public int getPermissionType() {
        return m_CICAFile.getFileAttrLevel();
    }

    public int getQuorumType() {
        return m_CICAFile.getQuorumType();
    }

    public double getQuorumPercentage() {
        // Converts a whole-number percentage to a fraction, so 75 gives 0.75.
        return m_CICAFile.getQuorumPercent()/100.0;
    }

    public AssignmentBuilder getAssignmentBuilder() {
        return m_ab;
    }

    public ProcessAssignment(ProductId productId, InputStream assignmentFile,
                             ContentAssignment ci, AssignmentBuilder ab) {
        m_szTempCommandFile = CIUtils.getCmdBufLoc(productId.get());
        // The error log is taken from the builder, so the builder and the handlers share one log.
        m_errorLog = ab.getErrorLog();
        m_productId = productId;
        m_CICAFile = ci;
        m_ab = ab;
    }

    public void process() {
        if (CIUtils.traceEnabled())
            trace("Processing of product " + m_productId + " started, now initializing");

        // Overlay properties must load first because setContentDirectories looks up directory
        // names in them. A load failure returns before the CA file is removed.
        try {
            loadOverlayProperties();
        } catch (IOException ioe) {
            m_errorLog.addFailure(ICmErrors.ERROR_CA_OVERLAY_SETUP,
                "can no load overlay properties : " + ioe);
            m_errorLog.add(ioe);
            return;
        }

        // The handler runs only if the directories were resolved. getEventHandler returns null for
        // an unknown CA type after logging ERROR_CI_UNKNOWN_EVENT, and then nothing runs.
        if (setContentDirectories(m_CICAFile.getHostSite())) {
            EventHandlerBase ehb = getEventHandler();
            if (ehb != null) {
                ehb.initializeHandler();
                ehb.process();
                ehb.finalizeHandler();
            }
        }
        else
            m_errorLog.addFailure(ICmErrors.ERROR_CA_OVERLAY_SETUP,
                "Can NOT setup Content Directories, make sure overlay" +
                " properties is setup correctly");

        // The CA file is removed whether the handler succeeded, failed or never ran; a failed
        // removal is only traced.
        if (!CIUtils.removeCIFile(new File(m_CICAFile.getCAFileName())))
            trace(1,
                "Can not remove CAFile : " + m_CICAFile.getCAFileName());

        if (CIUtils.traceEnabled())
            trace("Processing of product " + m_productId +
                " completed, now reporting status");
    }

    private EventHandlerBase getEventHandler() {
        EventHandlerBase ehb = null;

        // PUBLISH, RESTORE, CONFIGPROXY and CONFIGCACHE get only PublishHandler. REPLICATE,
        // SYNCHRONIZE, REMOVE and REPUSH get CompletePublishHandler, which follows the publish
        // with a commit or an abort.
        switch (m_CICAFile.getCAType()) {
         case IConstantsExternal.CCMEVENT_PUBLISH:
         case IConstantsExternal.CCMEVENT_RESTORE:
         case IConstantsExternal.CCMEVENT_CONFIGPROXY:
         case IConstantsExternal.CCMEVENT_CONFIGCACHE:
            ehb = new PublishHandler(this);
            break;
         case IConstantsExternal.CCMEVENT_REPLICATE:
         case IConstantsExternal.CCMEVENT_SYNCHRONIZE:
         case IConstantsExternal.CCMEVENT_REMOVE:
         case IConstantsExternal.CCMEVENT_REPUSH:
            ehb = new CompletePublishHandler(this);
            break;
         case IConstantsExternal.CCMEVENT_ROLLBACK:
            ehb = new RollbackHandler(this);
            break;
         case IConstantsExternal.CCMEVENT_ABORT:
            ehb = new AbortHandler(this);
            break;
         case IConstantsExternal.CCMEVENT_COMMIT:
            ehb = new CommitHandler(this);
            break;
         case IConstantsExternal.CCMEVENT_UPGRADE:
            ehb = new UpgradeHandler(this);
            break;
         default:
            m_errorLog.addFailure(ICmErrors.ERROR_CI_UNKNOWN_EVENT,
                "Unknown assignment type : " + m_CICAFile.getCAType());
            break;
        }

        return ehb;
    }

    /**
     * Sets the overlay and backup directories for the host site.
     * The following properties are read from the overlay property file:
     * contentdirector.ci.overlay.host.port
     * contentdirector.ci.backup.host.port
     */
    private boolean setContentDirectories(String szHostOverlay) {
        //only valid for BES
        if (CIManager.getCIType() != CIConstants.WEB_SERVER_CI_TYPE)
            return true;

        URL url = null;
        String host = null;
        String protocol = null;
        String szPropName = null;

        // Non-web types have already returned true. A malformed host URL returns false, which
        // process() logs as ERROR_CA_OVERLAY_SETUP.
        try {
            url = new URL(szHostOverlay);
        } catch (MalformedURLException mue) {
            trace(0,
                "MalformedURLException in CI.setContentDirectories(): " + mue);
            return false;
        }

        protocol = url.getProtocol();
        // Only the exact protocols "http" and "file" are handled; anything else, such as https,
        // returns false.
        if (protocol.compareTo("http") == 0) { //start protocol check
            host = url.getHost();
            StringBuffer sb = new StringBuffer(host);
            sb.append(".");
            sb.append(url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
            szHostOverlay = sb.toString();
            //setup Overlay dir
            szPropName = new StringBuffer("contentdirector.ci.overlay.").
                append(szHostOverlay).toString();
            m_szWebServerOverlayDir = getOverlayProperty(szPropName);

            // A missing property leaves the directory null and the method still returns true. An
            // existing path is accepted as is, and only a failed mkdirs returns false.
            if (m_szWebServerOverlayDir != null) {
                try {
                    File f = new File(m_szWebServerOverlayDir);
                    if (!f.exists()) {
                        if (!f.mkdirs())
                            throw new IOException("Can not create folder:" +
                                m_szWebServerOverlayDir);
                    }
                } catch (IOException ioe) {
                    trace(0,
                        "IOException in CI.setContentDirectories(): " + ioe);
                    return false;
                }
            }
            //setup backup dir
            szPropName = new StringBuffer("contentdirector.ci.backup.").
                append(szHostOverlay).toString();
            m_szWebServerBackupDir = getOverlayProperty(szPropName);

            if (m_szWebServerBackupDir != null) {
                try {
                    File f = new File(m_szWebServerBackupDir);
                    if (!f.exists()) {
                        if (!f.mkdirs())
                            throw new IOException("Can not create folder:" +
                                m_szWebServerBackupDir);
                    }
                } catch (IOException ioe) {
                    trace(0,
                        "IOException in CI.setContentDirectories(): " + ioe);
                    return false;
                }
            }
        }
        else if (protocol.compareTo("file") == 0) {
            // For file URLs, the whole URL minus its last character is the key suffix, whatever
            // that character is. For example, file:/web/site/ gives
            // contentdirector.ci.overlay.file:/web/site.
            szPropName = szHostOverlay.
                substring(0,(szHostOverlay.length() -1));
            szPropName = new StringBuffer("contentdirector.ci.overlay.").
                append(szPropName).toString();
            m_szWebServerOverlayDir = getOverlayProperty(szPropName);

            if (m_szWebServerOverlayDir != null) {
                try {
                    File f = new File(m_szWebServerOverlayDir);
                    if (!f.exists()) {
                        if (!f.mkdirs())
                            throw new IOException("Can not create folder:" +
                                m_szWebServerOverlayDir);
                    }
                } catch (IOException ioe) {
                    trace(0,
                        "IOException in CI.setContentDirectories(): " + ioe);
                    return false;
                }
            }
            //setup backup dir
            szPropName = szHostOverlay.
                substring(0,(szHostOverlay.length() -1));
            szPropName = new StringBuffer("contentdirector.ci.backup.").
                append(szPropName).toString();
            m_szWebServerBackupDir = getOverlayProperty(szPropName);

            if (m_szWebServerBackupDir != null) {
                try {
                    File f = new File(m_szWebServerBackupDir);
                    if (!f.exists()) {
                        if (!f.mkdirs())
                            throw new IOException("Can not create folder:" +
                                m_szWebServerBackupDir);
                    }
                } catch (IOException ioe) {
                    trace(0,
                        "IOException in CI.setContentDirectories(): " + ioe);
                    return false;
                }
            }
        }
        else {
            trace(0,
                "Unsupported protocol in CI.setContentDirectories():" +
                protocol);
            return false;
        }//end protocol check

        return true;
    }

    private void loadOverlayProperties() throws IOException {

        //we will load only for BES
        if (CIManager.getCIType() != CIConstants.WEB_SERVER_CI_TYPE)
            return;

        File propFile = null;
        String szPropFileName = null;

        m_overlayProperties = new Properties();

        //the overlay props file name comes from the namespace property
        //fn_bes_overlay, defaulting to "overlay.properties" in the config path
        szPropFileName = NamespaceFactory.getNamespace().getProperty("fn_bes_overlay", "overlay.properties");
        // The name is resolved against the config path, so the default becomes overlay.properties
        // in the config directory.
        szPropFileName = CIUtils.getCDPathConfig() + "/" + szPropFileName;

        if (szPropFileName == null)
            throw new IOException("no overlay property file " + szPropFileName);
        //the property file must exist
        propFile = new File(szPropFileName);
        // A missing file raises an IOException, which process() reports as ERROR_CA_OVERLAY_SETUP.
        if (!propFile.exists())
            throw new IOException("propfile : " + propFile.getAbsolutePath() +
                                  " does not exist");
        //read the property file
        readOverlayPropFile(propFile);
    }

    /**
     * Read the overlay property file and load it into m_overlayProperties
     */
    private void readOverlayPropFile(File propFile) throws IOException {

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(propFile);
            if (fis != null) {
                try {
                    // Clearing first means a reload never keeps keys from an earlier file.
                    m_overlayProperties.clear();
                    m_overlayProperties.load(fis);
                    fis.close();
                } catch (IOException ioe) {
                    trace(0,
                        "CI: Properties file " + propFile.getAbsolutePath() +
                        " could not be loaded/closed.");
                    throw ioe;
                }
            }
        } catch (FileNotFoundException e1) {
            // Opening failures are traced with ERROR_CA_PROPFILENOTFOUND and rethrown unchanged,
            // so the caller still sees a FileNotFoundException.
            trace(0,
                "CI: Properties file " + propFile.getAbsolutePath() +
                " could not be opened" + ",rc=" + ICmErrors.ERROR_CA_PROPFILENOTFOUND);
            throw e1;
        }
    }

    /**
     * Get Overlay Property associated with the given key
     * @param key
     * @return String Value
     */
    private String getOverlayProperty(String key) {
        // Returns null for absent keys, which setContentDirectories treats as no directory
        // configured.
        return (m_overlayProperties.getProperty(key));
    }

    /**
     * sets the overlay directory
     */
    private void setOverlayDir() {
        m_szWebServerOverlayDir = getOverlayProperty("contentdirector.ci.overlay");
    }

    public void setAssignmentSucceed() {
        // The AssignmentBuilder holds the status: 0 and 0 for success, or -1 plus the error code
        // for failure.
        m_ab.setStatus(0, 0);
    }

    public void setAssignmentFailed(long lErrCode) {
        // The long code is narrowed to int, which keeps only its low 32 bits.
        m_ab.setStatus(-1, (int)lErrCode);
    }

    public boolean isAssignmentFailed() {
        // Delegates to the AssignmentBuilder; CompletePublishHandler uses this, while the other
        // handlers query the error log.
        return m_ab.isAssignmentFailed();
    }

    private void trace(String szMsg) {
        // MOD_PA tags trace output with this module; the default level is 5.
        CIUtils.trace(5, IConstantsCommon.MOD_PA, szMsg);
    }

    private void trace(int iLevel, String szMsg) {
        CIUtils.trace(iLevel, IConstantsCommon.MOD_PA, szMsg);
    }

    /**
     * Leaves the assignment null, so the expiry, age and lock getters return -1.
     */
    public ProcessAssignment() {
    }

    public static void main(String[] args) {
        String szFile = "f:\\ContentMoverBES\\tmp\\CM50078pub.cma";
        ProcessAssignment cu = new ProcessAssignment();
    }
}
