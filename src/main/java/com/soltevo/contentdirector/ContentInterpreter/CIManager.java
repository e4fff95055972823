package com.soltevo.contentdirector.ContentInterpreter;

import com.soltevo.contentdirector.AgentListener.AgentListener;
import com.soltevo.contentdirector.AgentListener.AgentStorage;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Constants.IMessages;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIStateObject;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.Objects.BackEnd.CIInterface;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.FileExterminator;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Manager class for the content interpreter.
 * This class manages the CI AgentListener and the Assignment data structures
 * <br>
 * This is a Singleton pattern.
 *
 */
public class CIManager implements CIConstants {
    private static CIManager    m_CIManagerInstance = null;

    private static int          m_ciType;

    private static Hashtable	m_CIAssignmentMap = new Hashtable();
    private static Hashtable	m_CAEvent = new Hashtable();

	// used to store rollback and commit buffers of each host used in an assignment
    private Hashtable m_CmdBuffs = new Hashtable();

    private static FileExterminator   m_fexterminator = null;

    /**
     * get an instance of the CI manager
     */
    public static synchronized CIManager getInstance() {
	    // The lazy check runs under the class lock, so only one CIManager and one AgentListener
	    // are ever made.
	    if (m_CIManagerInstance != null) return m_CIManagerInstance;
		m_CIManagerInstance = new CIManager();
		return m_CIManagerInstance;
    }

    private CIManager() {
        if (CIUtils.traceEnabled()) {
            trace("CIManager new instance created");
        }

        AgentListener lsn = new AgentListener();
        lsn.start();

        if (CIUtils.traceEnabled()) {
            trace("CIManager AgentListener started");
        }
    }

    /**
     * init the content interpreter and regestier it with the DPM
     */
    public void initCI() {
        AgentStorage agent = AgentStorage.getInstance();
        if (agent.isNodeTypeGenericServer()) {
            if (CIUtils.traceEnabled()) {
                trace("node type Generic Server .......... defined .... CI Started");
            }
            // m_ciType is set before any registration, so an unknown node type leaves it at -1 and
            // returns without registering with the DP or starting the file deleter.
            m_ciType = WEB_SERVER_CI_TYPE;
        } else if (agent.isNodeTypeCache()) {
            if (CIUtils.traceEnabled()) {
                trace("node type NetCache .......... defined .... CI Started");
            }
            m_ciType = CACHE_SERVER_CI_TYPE;
            CIUtils.loadMimeTypeFile();
        } else {
            // we do not know what type is this machine.
            // Un supported type configuration !!!
            m_ciType = -1;
            trace(1, "node type NOT defined ............");
            CIUtils.logUserMsgs(IMessages.CI_MSG_GM_TYPE_UNKNOWN_ID, 1,
                                1, 12600,
                                new String[] {String.valueOf(agent.getNodeType())});
            return;
        }

		// Register the CI with the DataProductManager

		CIInterface.registerCIwithDP(new CIFactory());

        // create initial Directories
        createInitDir(CIUtils.getCDPathConfig());
        // Each directory is attempted on its own; a failure is logged and the rest are still
        // created.
        createInitDir(CIUtils.getCDPathLib());
        createInitDir(CIUtils.getCDPathLog());
        createInitDir(CIUtils.getCDPathRoot());
        createInitDir(CIUtils.getCDPathTemp());

		// start a thread to handle files to be deleted.
		m_fexterminator = new FileExterminator(new String[] {}, 3);
		// m_fexterminator stays null until initCI gets this far, so addDeleteFile before a
		// successful init throws a NullPointerException.
		m_fexterminator.start();

	}

	private void createInitDir(String pathName) {
        if (pathName != null) {
            File f = new File(pathName);
            if (!f.exists())
                if (!f.mkdirs()) {
		            String err = "WARNING !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n" +
                                "Can NOT create INIT CD directory, this could lead to serious problems\n" +
		                        pathName;
		            trace(1, err);
                    CIUtils.logUserMsgs(IMessages.CI_MSG_DIR_CREATE_ERROR_ID, 4,
                                        6, 12601,
                                        new String[] {pathName});
                }
        } else {
            String err = "WARNING !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n" +
                            "Can NO INIT directory to create, this could lead to serious problems\n" +
                            pathName;
            trace(1, err);
            CIUtils.logUserMsgs(IMessages.CI_MSG_DIR_CREATE_ERROR_ID, 4,
                                6, 12601,
                                new String[] {"null"});
        }
    }

    /**
     * this method is used to remove an existing AssignmentBuilder
     * from the CA Assignment's Hashtable
     */
    public static AssignmentBuilder removeAssignmentObject(String key) {
        // The assignment map methods are not synchronized here; they rely on Hashtable's own
        // per-call locking, so a get followed by a remove is not atomic.
        return (AssignmentBuilder)m_CIAssignmentMap.remove(key);
    }
    /**
     * add new AssignmentBuilder object to the CA Assignment's Hashtable
     */
    public static void addAssignmentObject(String key, AssignmentBuilder assignment) {
        m_CIAssignmentMap.put(key, assignment);
    }
    /**
     * get an existing AssignmentBuilder
     */
    public static AssignmentBuilder getAssignmentObject(String key) {
        return (AssignmentBuilder)m_CIAssignmentMap.get(key);
    }
    /**
     * set the CA_TO_DP State Event
     */
    public static synchronized void setCAEvent(String key, int value, AssignmentBuilder ab) {
        m_CAEvent.put(key, new CIStateObject(value, ab));
    }
    public static synchronized void setCAEvent(String key, int value) {
        setCAEvent(key, value, null);
    }
    /**
     * get the CA_TO_DP State Event
     */
    public static synchronized CIStateObject getCAEvent(String key) {
        return (CIStateObject)m_CAEvent.get(key);
	}
    /**
     * the the event is an abort from DPM than return true , else false
     */
    public static synchronized boolean isAbortEvent(String key) {
        CIStateObject state = (CIStateObject)m_CAEvent.get(key);
        if (state == null) return false;
        // Both 106, the value set by notifyDataProductAbort, and 105 count as abort.
        return (state.getEvent() == IConstantsExternal.CCMEVENT_ABORT || state.getEvent() == IConstantsExternal.CCMEVENT_ABORT_TRANSPORT);
    }

    /**
     * remove the CA_TO_DP State Event
     */
    public static synchronized void removeCAEvent(String key) { m_CAEvent.remove(key); }

    /**
     * set a CAEvent for a specific ProductID
     */
    public static synchronized boolean setCAPayloadEvent(long ProductID, int value) {
        // The scan stops at the first match, so if several events share a product ID only one of
        // them is updated.
        Enumeration e = m_CAEvent.elements();
        while(e.hasMoreElements()) {
            CIStateObject o = (CIStateObject)e.nextElement();
            if (o.getAB() != null && o.getAB().getProductId() == ProductID) {
                o.setEvent(value);
                return true;
            }
        }
        return false;
    }

    /**
     * keeps the command buffer associated with the host
     */
    public void setHostCommitBuff(String host, String buff) {
		CommandBuffers bobj = (CommandBuffers)m_CmdBuffs.get(host);
		if (bobj == null) {
			bobj =  new CommandBuffers(buff, null);
			m_CmdBuffs.put(host, bobj);
		} else {
            // set new Commit buffer
            String oldCommit = bobj.getCommitBuff();
            // Replacing the commit buffer deletes both old buffer files and clears rollback, so
            // after a new commit no rollback to the earlier state remains.
            if (oldCommit != null) {
                File oldC = new File(oldCommit);
                CIUtils.removeCIFile(oldC);
            }
            String oldRole = bobj.getRollbackBuff();
            if (oldRole != null) {
                File oldR = new File(oldRole);
                CIUtils.removeCIFile(oldR);
            }
            // reset roll back
            bobj.setRollbackBuff(null);
            bobj.setCommitBuff(buff);
		}
	}

    /**
     * set the rollback buffer to contain the commit buffer of this host
     * rollback buffer should be null
     */
    public boolean setHostRollbackBuff(String host) {
		CommandBuffers bobj = (CommandBuffers)m_CmdBuffs.get(host);
		// Returns false for a host with no buffers recorded yet; nothing is created.
		if (bobj == null) return false;

        // remove old rollback file if there is one still there
        String oldRole = bobj.getRollbackBuff();
        if (oldRole != null) {
            File oldR = new File(oldRole);
            CIUtils.removeCIFile(oldR);
        }

		// Commit moves into rollback and commit becomes null, so a second call in a row drops the
		// rollback file and leaves both null.
		bobj.setRollbackBuff(bobj.getCommitBuff());
		bobj.setCommitBuff(null);
		return true;
	}

    /**
     * get the commit buffer of this host
     */
    public String getHostCommitBuff(String host) {
		CommandBuffers bobj = (CommandBuffers)m_CmdBuffs.get(host);
		if (bobj == null) return null;
		return bobj.getCommitBuff();
	}

    /**
     * get the rollback buffer of this host
     */
    public String getHostRollbackBuff(String host) {
		CommandBuffers bobj = (CommandBuffers)m_CmdBuffs.get(host);
		if (bobj == null) return null;
		return bobj.getRollbackBuff();
	}

	/**
	 * Holds file path names, not buffer contents; the paths are what get deleted when buffers are
	 * replaced.
	 */
	private class CommandBuffers {
		String commitBuff = null;
		String rollbackBuff = null;

        public CommandBuffers(String cb, String rb) {
			commitBuff = cb;
			rollbackBuff = rb;
		}

		public void setCommitBuff(String buff) {
			commitBuff = buff;
		}

		public void setRollbackBuff(String buff) {
			rollbackBuff = buff;
		}

		public String getCommitBuff() { return commitBuff; }

		public String getRollbackBuff() { return rollbackBuff; }

        public String toString() {
            return "commit = " + commitBuff + ", rollback " + rollbackBuff;
        }
	}

    /**
     * add a file to the list of file to be deleted by the FileExterminator
     */
    public static void addDeleteFile(String fname) {
        m_fexterminator.addPath(fname);
    }

    public static void addDeleteFile(File file) {
        m_fexterminator.addPath(file);
    }

    /**
     * used for trace messages
     */
    public void trace(int lvl, String txt) {
		CIUtils.trace(lvl, IConstantsCommon.MOD_MANAGER, txt);
	}

    /**
     * used for trace messages (level 5 assumed)
     */
    public void trace(String txt) {
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, txt);
    }

    public static int getCIType() {
        return m_ciType;
    }

    /**
     * the content interpreter version.
     */
    public static int getCIVersion() {
        // The version is built from the parts 3, 0 and 2 by BaseUtils.getCompactVersion.
        return BaseUtils.getCompactVersion((byte) 3, (byte) 0, 2);
    }

    public void dumpAll() {
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "\n\n***** CIManager.dumpAll ********************************************");
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "m_ciType = " + m_ciType);
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "\n\n ------------- current CA Events ----------------- ");
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "" + m_CAEvent);

        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "\n\n------------- current Sleeping Threads -------------------");
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, CIUtils.getSleepingThreads());

        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "\n\n------------- current command buffers --------------------");
        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, m_CmdBuffs.toString());

        CIUtils.trace(5, IConstantsCommon.MOD_MANAGER, "******************************************************************\n\n");
    }
}
