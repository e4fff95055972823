/*
 * Holds the details of one replicate request as a serializable value: several integer ids, a flag,
 * the creator's id, a creation time, and lists of new servers, old servers and jobs. Each plain
 * field has a typed setter and an Object overload, which casts the raw value and maps null to 0,
 * false, the current time or an empty list before calling the typed setter. The copy constructor
 * routes every field through these setters, so it gets its own Date and Vector objects. Getters
 * return the stored objects directly, and toString walks all three lists.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class Replicate implements Serializable {
    /**
     * A fixed value keeps instances written by the serialization runtime readable after later
     * changes to the class.
     */
    static final long serialVersionUID = 1082;

    /**
     * The field initializers give the defaults: zero ids, false flag, the current time and three
     * empty Vectors.
     */
    public Replicate(){}

    public Replicate(Replicate p_ThisEamil) {
        // Copying from itself or from null returns at once, so the object keeps its current
        // values.
        if (this == p_ThisEamil || p_ThisEamil == null) {
            return;
        }

        // The setters clone the Date and the Vectors. Vector.clone is shallow, so the copy gets
        // its own lists but shares the server and job elements with the source.
        setId(p_ThisEamil.getId());
        setContentGroupId(p_ThisEamil.getContentGroupId());
        setHostedSiteId(p_ThisEamil.getHostedSiteId());
        setAlwaysAddToCG(p_ThisEamil.getAlwaysAddToCG());
        setCreatedById(p_ThisEamil.getCreatedById());
        setCreated(p_ThisEamil.getCreated());
        setNewServers(p_ThisEamil.getNewServers());
        setOldServers(p_ThisEamil.getOldServers());
        setJobs(p_ThisEamil.getJobs());
    }

    public void setId(int p_Id) {
        id = p_Id;
    }
    public void setContentGroupId(int p_ContenGroupId) {
        contentGroupId = p_ContenGroupId;
    }
    public void setHostedSiteId(int p_HostedSiteId) {
        hostedSiteId = p_HostedSiteId;
    }
    public void setAlwaysAddToCG(boolean p_AlwaysAddToCG) {
        alwaysAddToCG = p_AlwaysAddToCG;
    }
    public void setCreatedById(int p_CreatedBy) {
        createdById = p_CreatedBy;
    }
    public void setCreated(Date p_Created) {
        // A null date is stored as the current time, not as null. A non-null Date is cloned, so
        // later changes to the caller's Date do not reach this object.
        created = p_Created != null ? (Date) p_Created.clone() : new Date();
    }
    public void setNewServers(Vector p_AssociatedServers) {
        // This drops the Vector that is being replaced without clearing it, so a Vector a caller
        // got from getNewServers keeps its contents, and passing it back keeps the list.
        newServers = new Vector();

        // A null argument gives an empty Vector, so the size calls in toString do not see null
        // when the list was set here.
        if (p_AssociatedServers != null) {
            newServers = (Vector) p_AssociatedServers.clone();
        }
        else {
            newServers = new Vector();
        }
    }
    public void setOldServers(Vector p_AssociatedServers) {
        oldServers = new Vector();

        if (p_AssociatedServers != null) {
            oldServers = (Vector) p_AssociatedServers.clone();
        }
        else {
            oldServers = new Vector();
        }
    }
    public void setJobs(Vector p_AssociatedJobs) {
        jobs = new Vector();

        if (p_AssociatedJobs != null) {
            jobs = (Vector) p_AssociatedJobs.clone();
        }
        else {
            jobs = new Vector();
        }
    }

    /**
     * These overloads expect an Integer, or null, which becomes 0. Any other type throws
     * ClassCastException.
     */
    public void setId(Object p_Id) {
        if (p_Id != null) {
            setId(((Integer) p_Id).intValue());
        }
        else {
            setId(0);
        }
    }
    public void setContentGroupId(Object p_ContentGroupId) {
        if (p_ContentGroupId != null) {
            setContentGroupId(((Integer) p_ContentGroupId).intValue());
        }
        else {
            setContentGroupId(0);
        }
    }
    public void setHostedSiteId(Object p_HostedSiteId) {
        if (p_HostedSiteId != null) {
            setHostedSiteId(((Integer) p_HostedSiteId).intValue());
        }
        else {
            setHostedSiteId(0);
        }
    }
    public void setAlwaysAddToCG(Object p_AlwaysAddToCG) {
        if (p_AlwaysAddToCG != null) {
            // Only the value 1 sets the flag. For example, 0 or 2 gives false, and null gives
            // false too.
            setAlwaysAddToCG(((Integer) p_AlwaysAddToCG).intValue() == 1);
        }
        else {
            setAlwaysAddToCG(false);
        }
    }
    public void setCreatedById(Object p_CreatedById) {
        if (p_CreatedById != null) {
            setCreatedById(((Integer) p_CreatedById).intValue());
        }
        else {
            setCreatedById(0);
        }
    }
    public void setCreated(Object p_Created) {
        // A null argument is cast and passed on as a null Date, which the typed setter turns into
        // the current time.
        setCreated((Date) p_Created);
    }
    public void setNewServers(Object p_NewServers) {
        setNewServers((Vector) p_NewServers);
    }
    public void setOldServers(Object p_OldServers) {
        setOldServers((Vector) p_OldServers);
    }
    public void setJobs(Object p_Jobs) {
        setJobs((Vector) p_Jobs);
    }

    public int getId() {
        return id;
    }
    public int getContentGroupId() {
        return contentGroupId;
    }
    public int getHostedSiteId() {
        return hostedSiteId;
    }
    public boolean getAlwaysAddToCG() {
        return alwaysAddToCG;
    }
    public int getCreatedById() {
        return createdById;
    }
    /**
     * This returns the stored Date itself, not a clone, so a caller who changes it changes this
     * object too.
     */
    public Date getCreated() {
        return created;
    }
    public Vector getNewServers() {
        return newServers;
    }
    public Vector getOldServers() {
        return oldServers;
    }
    public Vector getJobs() {
        return jobs;
    }

    public String toString(){
        String output = new String();

        output += "Id: " + id + "\n";
        output += "ContentGroupId: " + contentGroupId + "\n";
        output += "HostedSiteId: " + hostedSiteId + "\n";
        output += "AlwaysAddToCG: " + alwaysAddToCG + "\n";
        output += "CreatedById: " + createdById + "\n";
        output += "Created: " + created + "\n";

        // New and old servers share the "Server[i]" label and each list counts from 0, so the
        // output shows index 0 once per list. Every element must be a CdServer, or the cast throws
        // ClassCastException.
        for (int i = 0; i < newServers.size(); i++) {
            CdServer item = (CdServer) newServers.elementAt(i);
            output += "Server[" + i + "]: " + item.getId() + " " + item.getHostname() + "\n";
        }
        for (int i = 0; i < oldServers.size(); i++) {
            CdServer item = (CdServer) oldServers.elementAt(i);
            output += "Server[" + i + "]: " + item.getId() + " " + item.getHostname() + "\n";
        }
        for (int i = 0; i < jobs.size(); i++) {
            // Each element in jobs must be a CdJob, or this cast throws ClassCastException.
            CdJob item = (CdJob) jobs.elementAt(i);
            output += "Job[" + i + "]: " + item.getId() + " " + item.getName() + "\n";
        }
        return output;
    }

    private int id = 0;
    private int contentGroupId = 0;
    private int hostedSiteId = 0;
    private boolean alwaysAddToCG = false;
    private int createdById = 0;
    private Date created = new Date();
    private Vector newServers = new Vector();
    private Vector oldServers = new Vector();
    private Vector jobs = new Vector();
}
