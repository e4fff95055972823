/*
 * Holds the data of one configuration job for a server node: numeric ids, kernel, software and jar
 * file names, commands, sources, properties, registry settings, creator, creation date and target
 * servers. Typed setters store the values. The collection and date setters store copies, and for
 * null they store a fresh empty collection or the current time. Overloads taking Object unbox
 * Integers or cast to the typed setter, with null mapping to 0 for numbers. Getters return the
 * stored objects themselves. toString renders every field and collection element as labelled
 * lines.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * NodeConfigJob class, describing a configuration job for a server node.
 *
 */
public class NodeConfigJob implements Serializable {

    /**
     * serialVersionUID
     */
    static final long serialVersionUID = 1067L;

    /**
     * Constructors
     */
    public NodeConfigJob() {
    }

    /**
     * Copies another job field by field through the setters, so the collections and date get their
     * own shallow copies while element objects and strings are shared. A null argument leaves
     * every field at its declared default, for example job type 122.
     */
    public NodeConfigJob(NodeConfigJob clone) {
        if (this != clone) {
            if (clone == null) {
                return;
            }
            setId(clone.getId());
            setJobTypeId(clone.getJobTypeId());
            setConfigTasks(clone.getConfigTasks());
            setServerId(clone.getServerId());
            setKernelFilename(clone.getKernelFilename());
            setKernelSoftware(clone.getKernelSoftware());
            setSoftwareFilename(clone.getSoftwareFilename());
            setJarFilename(clone.getJarFilename());
            // Handing over the source's live vector works because setCommands clones it first and
            // then empties only this object's own initial empty vector, never the source's.
            setCommands(clone.getCommands());
            setSources(clone.getSources());
            setProperties(clone.getProperties());
            setRegistrySettings(clone.getRegistrySettings());
            setCreatedById(clone.getCreatedById());
            setCreated(clone.getCreated());
            setServers(clone.getServers());
        }

    }

    /**
     * Setter functions
     */
    public void setId(int aId) {

        m_nId = aId;
    }

    public void setJobTypeId(int theJobTypeId) {

        m_nJobTypeId = theJobTypeId;
    }

    public void setConfigTasks(int nConfigTasks) {

        m_nConfigTasks = nConfigTasks;
    }

    public void setServerId(int nServerId) {

        m_nServerId = nServerId;
    }

    public void setKernelFilename(String szKernelFilename) {

        // Stores the reference as given, null included; toString then prints "null" for it.
        m_szKernelFilename = szKernelFilename;
    }

    public void setKernelSoftware(String szKernelSoftware) {

        m_szKernelSoftware = szKernelSoftware;
    }

    public void setSoftwareFilename(String szSoftwareFilename) {

        m_szSoftwareFilename = szSoftwareFilename;
    }

    public void setJarFilename(String szJarFilename) {

        m_szJarFilename = szJarFilename;
    }

    public void setCommands(Vector theCommands) {

        // The old vector is emptied after the field is replaced, so a caller still holding the
        // vector from getCommands sees it become empty.
        Vector vOld = m_vCommands;
        // A null argument yields a fresh empty vector, so the field is never null. Vector.clone is
        // shallow: the copy holds the same element objects, but later adds or removes on the
        // caller's vector do not reach this job.
        if (theCommands != null) {
            m_vCommands = (Vector) theCommands.clone();
        } else {
            m_vCommands = new Vector();
        }
        // Runs after the reassignment so the new field is never the one emptied. vOld is never
        // null because the field starts as an empty vector and both branches above assign a
        // non-null one.
        vOld.removeAllElements();
    }

    public void setSources(Vector theSources) {

        // Empties the previously returned vector after replacing it, as in setCommands.
        Vector vOld = m_vSources;
        if (theSources != null) {
            m_vSources = (Vector) theSources.clone();
        } else {
            m_vSources = new Vector();
        }
        vOld.removeAllElements();
    }

    public void setProperties(Hashtable theProperties) {

        // Stores a shallow clone, or an empty table for null, like the vector setters, but leaves
        // a previously returned table untouched rather than emptying it.
        if (theProperties != null) {
            m_Properties = (Hashtable) theProperties.clone();
        } else {
            m_Properties = new Hashtable();
        }
    }

    public void setRegistrySettings(Hashtable theRegistrySettings) {

        if (theRegistrySettings != null) {
            m_RegistrySettings = (Hashtable) theRegistrySettings.clone();
        } else {
            m_RegistrySettings = new Hashtable();
        }
    }

    public void setCreatedById(int theCreatedById) {

        m_nCreatedById = theCreatedById;
    }

    public void setCreated(Date theCreated) {

        // A null date is replaced with the current time, so getCreated never returns null. A given
        // date is cloned, so later changes to the caller's Date do not alter this job.
        if (theCreated != null) {
            m_Created = (Date) theCreated.clone();
        } else {
            m_Created = new Date();
        }
    }

    public void setServers(Vector theServers) {

        // Empties the previously returned vector after replacing it, as in setCommands.
        Vector vOld = m_vServers;
        if (theServers != null) {
            m_vServers = (Vector) theServers.clone();
        } else {
            m_vServers = new Vector();
        }
        vOld.removeAllElements();
    }

    /**
     * Mutator functions, taking an object type and attempting to cast to the
     * proper type
     */
    public void setId(Object aId) {

        // Unboxes an Integer and delegates to the int setter; null maps to 0, and any non-Integer
        // throws ClassCastException. The other numeric Object overloads here follow the same
        // pattern.
        if (aId != null) {
            setId(((Integer) aId).intValue());
        } else {
            setId(0);
        }
    }

    public void setJobTypeId(Object theJobTypeId) {

        // Null here gives 0, not the 122 that a new job starts with.
        if (theJobTypeId != null) {
            setJobTypeId(((Integer) theJobTypeId).intValue());
        } else {
            setJobTypeId(0);
        }
    }

    public void setConfigTasks(Object aConfigTasks) {

        if (aConfigTasks != null) {
            setConfigTasks(((Integer) aConfigTasks).intValue());
        } else {
            setConfigTasks(0);
        }
    }

    public void setServerId(Object aServerId) {

        if (aServerId != null) {
            setServerId(((Integer) aServerId).intValue());
        } else {
            setServerId(0);
        }
    }

    public void setKernelFilename(Object aKernelFilename) {

        // Only a String or null is accepted: null is stored as is, and anything else throws
        // ClassCastException.
        setKernelFilename((String) aKernelFilename);
    }

    public void setKernelSoftware(Object aKernelSoftware) {

        setKernelSoftware((String) aKernelSoftware);
    }

    public void setSoftwareFilename(Object aSoftwareFilename) {

        setSoftwareFilename((String) aSoftwareFilename);
    }

    public void setJarFilename(Object aJarFilename) {

        setJarFilename((String) aJarFilename);
    }

    public void setCommands(Object aCommands) {

        // The cast selects the Vector overload, so null still ends up as an empty vector there; a
        // non-Vector throws ClassCastException.
        setCommands((Vector) aCommands);
    }

    public void setSources(Object aSources) {

        setSources((Vector) aSources);
    }

    public void setProperties(Object aProperties) {

        setProperties((Hashtable) aProperties);
    }

    public void setRegistrySettings(Object aRegistrySettings) {

        setRegistrySettings((Hashtable) aRegistrySettings);
    }

    public void setCreatedById(Object aCreatedById) {

        if (aCreatedById != null) {
            setCreatedById(((Integer) aCreatedById).intValue());
        } else {
            setCreatedById(0);
        }
    }

    public void setCreated(Object theCreated) {

        // A null argument reaches setCreated(Date) and becomes the current time.
        setCreated((Date) theCreated);
    }

    public void setServers(Object theServers) {

        setServers((Vector) theServers);
    }

    /**
     * Accessor functions
     */
    public int getId() {

        return m_nId;
    }

    public int getJobTypeId() {

        return m_nJobTypeId;
    }

    public int getConfigTasks() {

        return m_nConfigTasks;
    }

    public int getServerId() {

        return m_nServerId;
    }

    public String getKernelFilename() {

        return m_szKernelFilename;
    }

    public String getKernelSoftware() {

        return m_szKernelSoftware;
    }

    public String getSoftwareFilename() {

        return m_szSoftwareFilename;
    }

    public String getJarFilename() {

        return m_szJarFilename;
    }

    public Vector getCommands() {

        // Returns the live vector, not a copy: changes made through it change this job, and the
        // next setCommands call empties it.
        return m_vCommands;
    }

    public Vector getSources() {

        return m_vSources;
    }

    public Hashtable getProperties() {

        // Returns the live table, so edits through it change this job directly.
        return m_Properties;
    }

    public Hashtable getRegistrySettings() {

        return m_RegistrySettings;
    }

    public int getCreatedById() {

        return m_nCreatedById;
    }

    public Date getCreated() {

        // Returns the stored Date itself, so mutating it changes the job's creation date.
        return m_Created;
    }

    public Vector getServers() {

        return m_vServers;
    }

    /**
     * Convert the object to a displayable string
     */
    public String toString() {
        // Builds one "Label: value" line per scalar field, then one line per collection element.
        // Hashtable key order is unspecified, so property lines may come out in any order.
        String szString = new String();
        szString = szString.concat(new StringBuffer("Id: ").append(m_nId).append("\n").toString());
        szString = szString.concat(new StringBuffer("JobTypeId: ").append(m_nJobTypeId).append("\n").toString());
        szString = szString.concat(new StringBuffer("ConfigTasks: ").append(m_nConfigTasks).append("\n").toString());
        szString = szString.concat(new StringBuffer("ServerId: ").append(m_nServerId).append("\n").toString());
        szString = szString.concat(new StringBuffer("KernelFilename: ").append(m_szKernelFilename).append("\n").toString());
        szString = szString.concat(new StringBuffer("KernelSoftware: ").append(m_szKernelSoftware).append("\n").toString());
        szString = szString.concat(new StringBuffer("SoftwareFilename: ").append(m_szSoftwareFilename).append("\n").toString());
        szString = szString.concat(new StringBuffer("JarFilename: ").append(m_szJarFilename).append("\n").toString());
        szString = szString.concat(new StringBuffer("CreatedById: ").append(m_nCreatedById).append("\n").toString());
        szString = szString.concat(new StringBuffer("Created: ").append(m_Created).append("\n").toString());
        for (int i = 0; i < m_vCommands.size(); i++) {
            // Every command must be a String or this cast throws ClassCastException. Keys and
            // values of both tables below must likewise be Strings.
            String aCommand = (String) m_vCommands.elementAt(i);
            szString = szString.concat(new StringBuffer("Command[").append(i).append("]: ").append(aCommand).append("\n").toString());
        }
        for (int i = 0; i < m_vSources.size(); i++) {
            DestMap aSource = (DestMap) m_vSources.elementAt(i);
            // Each source prints its getSourceLoc and getUnixDestLoc values joined by " goes to ".
            szString = szString.concat(new StringBuffer("DestMap[").append(i).append("]: ").append(aSource.getSourceLoc()).append(" goes to ").append(aSource.getUnixDestLoc()).append("\n").toString());
        }
        for (Enumeration k = m_Properties.keys(); k.hasMoreElements();) {
            String szKey = (String) k.nextElement();
            String szValue = (String) m_Properties.get(szKey);
            szString = szString.concat(new StringBuffer("Property[").append(szKey).append("]: ").append(szValue).append("\n").toString());
        }
        for (Enumeration k = m_RegistrySettings.keys(); k.hasMoreElements();) {
            String szKey = (String) k.nextElement();
            String szValue = (String) m_RegistrySettings.get(szKey);
            szString = szString.concat(new StringBuffer("Property[").append(szKey).append("]: ").append(szValue).append("\n").toString());
        }
        for (int i = 0; i < m_vServers.size(); i++) {
            Server aServer = (Server) m_vServers.elementAt(i);
            // Appending the Server object uses its own toString.
            szString = szString.concat(new StringBuffer("Server[").append(i).append("]: ").append(aServer).append("\n").toString());
        }
        return szString;
    }

    /**
     * Class member variables
     */
    private int m_nId = 0;
    /**
     * New jobs start with job type 122, while the other numeric fields start at 0.
     */
    private int m_nJobTypeId = 122;
    private int m_nConfigTasks = 0;
    private int m_nServerId = 0;
    private String m_szKernelFilename = "";
    private String m_szKernelSoftware = "";
    private String m_szSoftwareFilename = "";
    private String m_szJarFilename = "";
    /**
     * Collections start empty and the setters never store null in them, so toString and the
     * setters use them without null checks.
     */
    private Vector m_vCommands = new Vector();
    private Vector m_vSources = new Vector();
    private Hashtable m_Properties = new Hashtable();
    private Hashtable m_RegistrySettings = new Hashtable();
    private int m_nCreatedById = 0;
    /**
     * Holds the time this object was built until setCreated replaces it.
     */
    private Date m_Created = new Date();
    private Vector m_vServers = new Vector();
} // class NodeConfigJob
// end NodeConfigJob.java
