/*
 * Keeps a persisted set of filesystem paths waiting to be deleted and keeps retrying deletions
 * that fail. The map is serialized to CleanupManager_dirlist.ser in the path_config directory
 * after each change. At startup every recorded path that still exists is deleted with
 * CMFile.delete and dropped once gone. A daemon UnlinkThread then wakes every five minutes and
 * retries entries added by unlink. Public callers and the thread coordinate by synchronizing on
 * the map itself.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.FileIO.CMFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CleanupManager {

	private File file;
	private HashMap dirs;
	/**
	 * Built eagerly when the class loads, so the file read, startup cleanup and thread start all
	 * happen on first use of CleanupManager.
	 */
	private static CleanupManager instance = new CleanupManager();

	private static final String FILENAME = "CleanupManager_dirlist.ser";
	private static final boolean VERBOSE_DEBUG = false;

	private CleanupManager() {
		// file must be set before init, because init both reads and rewrites it.
		file = new File(NamespaceFactory.getNamespace().getProperty("path_config"), FILENAME);
		init();
	}

	public static CleanupManager instance() {
		return instance;
	}

	/**
	 * add stores a null value and the background thread skips null values, so such a path is
	 * deleted only by init on the next start unless unlink is called for it.
	 */
	public void add(String s) {
		synchronized (dirs) {
			if (traceDebug()) traceDebug("request entry add ("+s+")");
			dirs.put(s, null);
			writeDirs();
		}
	}

	public void remove(String s) {
		synchronized (dirs) {
			if (traceDebug()) traceDebug("request entry remove ("+s+")");
			dirs.remove(s);
			writeDirs();
		}
	}

	/**
	 * Tries an immediate delete; only a path that exists and fails to delete is kept, with its
	 * File as value so the background thread retries it, while a path already gone or deleted now
	 * is dropped if present.
	 */
	public void unlink(String s) {
		synchronized (dirs) {
			if (traceDebug()) traceDebug("request entry unlink ("+s+")");
			File f = new File(s);
			if ( f.exists() && !f.delete() ) {
				dirs.put(s, f);
				writeDirs();
			} else {
				// remove takes the same lock again, which Java monitors allow for the thread
				// already holding it.
				if (dirs.containsKey(s)) remove(s);
				if (traceDebug()) traceDebug("unlink entry either non-existent or already deleted");
			}
		}
	}

	private synchronized void init() {
		if (traceDebug()) traceDebug("initializing");
		readDirs();
		if ( dirs.size() > 0 ) {
			// Entries are dropped through the iterator so the map can shrink during the scan;
			// entries CMFile.delete cannot remove stay for the next start.
			Iterator it = dirs.keySet().iterator();
			while (it.hasNext()) {
				String entry = (String) it.next();
				if (new File(entry).exists()) {
					if (CMFile.delete(entry)) {
						if (traceDebug()) traceDebug("entry deleted from filesystem ("+entry+")");
						it.remove();
					} else {
						if (traceDebug()) traceDebug("entry could not be deleted from filesystem ("+entry+")");
					}
				} else {
					if (traceDebug()) traceDebug("entry did not exits in filesystem ("+entry+")");
					it.remove();
				}
			}
			// The pruned set is written back only when there were entries to process.
			writeDirs();
		} else {
			if (traceDebug()) traceDebug("nothing to delete found in persistent data");
		}
		// The thread starts only after the startup pass, so it does not scan the map while init is
		// iterating it.
		new UnlinkThread(this).start();
		if (traceDebug()) traceDebug("initialization complete");
	}

	/**
	 * A missing or unreadable file falls back to an empty map, and unreadable data is lost from
	 * then on.
	 */
	private void readDirs() {
		if ( file.exists() ) {
			try {
				FileInputStream fis = new FileInputStream(file);
				ObjectInputStream ois = new ObjectInputStream(fis);
				dirs = (HashMap) ois.readObject();
				ois.close();
			} catch (Exception e) {
				if (traceError()) traceError("failed deserializing ("+file.getAbsolutePath()+") peristent data has been lost.");
				dirs = new HashMap();
			}
		} else {
			dirs = new HashMap();
		}
	}
	/**
	 * The whole map is rewritten on each call; a failed write is only traced, so the file keeps
	 * its previous contents.
	 */
	private void writeDirs() {
		try {
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(dirs);
			oos.flush();
			oos.close();
		} catch (Exception e) {
			if (traceError()) traceError("failed serializing ("+file.getAbsolutePath()+") peristent data will be lost.");
		}
	}

	static class UnlinkThread extends Thread {
		private static final int POLL_TIME = 300000; // 5 minutes in milliseconds
		final CleanupManager manager;
		UnlinkThread(CleanupManager manager) {
			super("CleanupManager-UnlinkThread");
			this.manager = manager;
			setDaemon(true);
		}
		public void run() {
			ArrayList toRemove = new ArrayList();
			for (;;) {
				try {
					toRemove.clear();
					// Sleeps before each pass, so the first retry comes five minutes after init.
					sleep(POLL_TIME);
					synchronized (manager.dirs) {
						Iterator it = manager.dirs.keySet().iterator();
						while ( it.hasNext() ) {
							String key = (String) it.next();
							File f = (File) manager.dirs.get(key);
							// Null values, as stored by add, are left alone here.
							if ( f != null ) {
								if (f.exists()) {
									if (f.delete()) {
										if (manager.traceDebug()) manager.traceDebug("successfully deleted: "+key);
										toRemove.add(key);
									} else {
										if (manager.traceDebug()) manager.traceDebug("could not delete: "+key);
									}
								} else {
									if (manager.traceDebug()) manager.traceDebug("removing non-existant file: "+key);
									toRemove.add(key);
								}
							}
						}
					}
					// Removal happens after the scan and outside the lock, because changing the
					// map while iterating its key set would break the iterator; each remove also
					// rewrites the file.
					for ( int i=0 ; i < toRemove.size() ; i++ ) manager.remove((String) toRemove.get(i));
				} catch (InterruptedException e) {
					// Interruption is the only way out of the loop; any other exception is traced
					// and the loop goes on.
					if (manager.traceInfo()) manager.traceInfo(e.getMessage());
					return;
				} catch (Exception e) {
					if (manager.traceException()) manager.traceException(e);
				}
			}
		}
	}

	private boolean traceError() {
		return isTraceEnabled(1);
	}
	
	private boolean traceWarning() {
		return isTraceEnabled(2);
	}
	
	private boolean traceInfo() {
		return isTraceEnabled(4);
	}
	
	private boolean traceDebug() {
		return isTraceEnabled(5);
	}
	
	private boolean traceException() {
		return isTraceEnabled(1);
	}
	
	private boolean isTraceEnabled(int tLevel) {
		return trace.isTraceEnabled(tLevel, MOD_ID);
	}
	
	private void traceError(String msg) {
		trace(1, msg);
	}
	
	private void traceWarning(String msg) {
		trace(2, msg);
	}
	
	private void traceInfo(String msg) {
		trace(4, msg);
	}
	
	private void traceDebug(String msg) {
		trace(5, msg);
	}

	private void traceException(Throwable ex) {
		traceError(ex.getMessage());
		String stackTrace = BaseUtils.getStackTrace(ex);
		traceDebug(stackTrace);
	}
	
	private void trace(int level, String message) {
		trace.traceMessage(level, MOD_ID, message);
	}

	/**
	 * Module id for this class's trace messages, distinct from the 13 used by CcmUtils.
	 */
	private final static int MOD_ID = 12;
	/**
	 * Instance field initializers run before the constructor body, so tracing already works inside
	 * init.
	 */
	private IComponentLogger trace = LogFactory.instance().getComponentLog(3);

	
}
