package com.soltevo.contentdirector.mygui;

import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.Checkpoint;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Test window whose handlers call the hosted site, checkpoint, channel and content group services
 * through m_mainprog and log the results. Each handler works on the most recently created or
 * fetched object held in the m_* fields below.
 */
public class Actions extends JFrame {
    /**
     * Static, so every instance of this window shares the counter. Handlers append it to names and
     * paths to make each created object distinct, and bump it after the try block, so a failed
     * call still uses up its number and the next name never repeats it.
     */
    static int m_nNextId = 0;
    private mygui m_mainprog;
    private Channel m_channel = null;
    private Account m_account = null;
    private Server m_computer = null;
    private ContentGroup m_contentGroup = null;
    private NetworkSegment m_networkSegment = null;
    private HostedSite m_hostedSite = null;
    private Checkpoint m_checkpoint = null;

    private Vector m_channels = new Vector();        // Channel
    private Vector m_checkpoints = new Vector();    // Checkpoint
    private Vector m_computers = new Vector();        // Server
    private Vector m_contentGroups = new Vector();  // ContentGroup

    MenuItem channelCreate = new MenuItem();
    MenuItem channelDelete = new MenuItem();



    //////////////////////////
    //  HOSTED SITE METHODS //
    //////////////////////////

    void hostedSiteGetAll_actionPerformed( ActionEvent e)
    {
        // This handler has no null guard. If getAll returns null, the size call throws, and the
        // catch below reports it instead of the handler crashing.
        Vector vHSs = null;

        try {
            vHSs = m_mainprog.hostedSite().getAll();
            String str = "Got " + vHSs.size() + " hostedSites\n";
            for (int i=0; i<vHSs.size(); i++)
                str += "   " + ((HostedSite)vHSs.elementAt(i)).getId() +
                       " " + ((HostedSite)vHSs.elementAt(i)).getName() +
                       " " + ((HostedSite)vHSs.elementAt(i)).getModeMask() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteGetServers_actionPerformed( ActionEvent e)
    {
        Vector vSrvrs = null;

        try {
            // There is no m_hostedSite null check here, unlike the add and update handlers. With
            // no hosted site yet, this throws a NullPointerException that printException reports.
            vSrvrs = m_mainprog.hostedSite().serverGetAll(m_hostedSite.getId());
            String str = "In hostedSite " + m_hostedSite.getId() + " " + m_hostedSite.getName() +
                         " got " + vSrvrs.size() + " servers\n";
            for (int i=0; i<vSrvrs.size(); i++)
                str += "   " + ((Server)vSrvrs.elementAt(i)).getId() + " " +
                                            ((Server)vSrvrs.elementAt(i)).getHostname() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteGetContentGroups_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            vector = m_mainprog.hostedSite().contentGroupGetAll(m_hostedSite.getId());
            String str = "In hostedSite " + m_hostedSite.getId() + " " + m_hostedSite.getName() +
                         " got " + vector.size() + " contentGroups\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((ContentGroup)vector.elementAt(i)).getId() + " " +
                             ((ContentGroup)vector.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteGetStagingPaths_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            vector = m_mainprog.hostedSite().stagingPathGetAll(m_hostedSite.getId());
            String str = "In hostedSite " + m_hostedSite.getId() + " " + m_hostedSite.getName() +
                         " got " + vector.size() + " stagingPaths\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + (String)vector.elementAt(i) + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "hostedSite"); }
    }

    void hostedSiteStagingPathAdd_actionPerformed( ActionEvent e)
    {
        if (m_hostedSite == null) {
            userLogit("You need to create a hostedSite first");
            return;
        }

        // Gives paths like File.separator + "stagingPath7". The separator is "/" or "\" depending
        // on the platform the GUI runs on.
        String strPath = File.separator + "stagingPath" + m_nNextId;
        int rc;

        try {
            rc = m_mainprog.hostedSite().stagingPathAdd(m_hostedSite.getId(), strPath);
            userLogit("Added stagingPath " + " to hostedSite " + m_hostedSite.getName() + " (rc=" + rc + ")");
        } catch (Exception ex) { printException(ex, "hostedSite"); }
        // Runs whether or not stagingPathAdd succeeded, so the next path gets a new number even
        // after a failure.
        m_nNextId++;
    }

    void hostedSiteStagingPathUpdate_actionPerformed( ActionEvent e)
    {
        if (m_hostedSite == null) {
            userLogit("You need to create a hostedSite first");
            return;
        }

        int rc;

        try {
            rc = m_mainprog.hostedSite().stagingPathUpdate(m_hostedSite.getId(), getStagingPaths(4, "upd"));
            userLogit("Updating stagingPaths " + " for hostedSite " + m_hostedSite.getName() + " (rc="  + rc + ")");
        } catch (Exception ex) { printException(ex, "hostedSite"); }
        // Bumped even though this handler builds no name from m_nNextId itself, which keeps the
        // counter moving on every update.
        m_nNextId++;
    }


    //////////////////////////
    //  CHECKPOINT METHODS  //
    //////////////////////////

    void checkpointCreate_actionPerformed( ActionEvent e)
    {
        // A checkpoint needs both the hosted site id and the creating account id, so both must
        // exist before anything is built.
        if (m_hostedSite == null || m_account == null) {
            userLogit("You need to create a hosted site and an account first");
            return;
        }

        m_checkpoint = new Checkpoint();
        m_checkpoint.setName("Checkpoint Number " + m_nNextId);
        m_checkpoint.setDescription("Another checkpoint");
        m_checkpoint.setHostedSiteId(m_hostedSite.getId());
        m_checkpoint.setOverwrite(false);
        // Fixed test values. With 3 and overwrite false, each create asks for the same settings on
        // the current hosted site.
        m_checkpoint.setNumberCheckpoints(3);
        // Builds "c:" + sep + "ContentMover" + sep + "work" + sep + "checkpoints". The "c:" prefix
        // is fixed whatever the separator is.
        m_checkpoint.setLocation("c:" + File.separator + "ContentMover" +
                                      File.separator + "work" + File.separator + "checkpoints");
        m_checkpoint.setCreatedById(m_account.getId());

        try {
            int id = m_mainprog.checkpoint().create(m_checkpoint);
            // The id comes from the service, so the local object only matches the stored one after
            // this call. If create throws, m_checkpoint keeps its default id but stays the current
            // checkpoint, and it is not added to m_checkpoints.
            m_checkpoint.setId(id);
            userLogit("Created new checkpoint " + m_checkpoint);
            m_checkpoints.add(m_checkpoint);
        } catch (Exception ex) { printException(ex, "checkpoint"); }

        m_nNextId++;
    }


    void checkpointDelete_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // In automatic mode this needs a current checkpoint. When m_checkpoint is null the
            // call throws, and the catch reports it. The same pattern is used by the other
            // shouldGetManually handlers.
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            // m_account is not checked, so deleting before an account exists fails through the
            // catch.
            rc = m_mainprog.checkpoint().createDeleteJob(id, m_account.getId());
            userLogit("Deleted (rc=" + rc + ") checkpoint = " + id);
            // Cleared only after createDeleteJob returns. The checkpoint stays in m_checkpoints,
            // and later restore or updateFilename calls throw until another checkpoint is created
            // or fetched.
            m_checkpoint = null;
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointMarkDeleted_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            // Unlike checkpointDelete, this leaves m_checkpoint set, so later handlers still
            // target the checkpoint that was marked.
            rc = m_mainprog.checkpoint().markDeleted(id);
            userLogit("Mark deleted (rc=" + rc + ") checkpoint = " + id);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGet_actionPerformed( ActionEvent e)
    {
        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            // The result replaces the current checkpoint even when it is null. A failed lookup
            // therefore drops the previous selection without logging anything.
            m_checkpoint = m_mainprog.checkpoint().get(id);
            if (m_checkpoint != null)
                userLogit("Got checkpoint " + m_checkpoint);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGetAll_actionPerformed( ActionEvent e)
    {
        Vector vCP = null;

        try {
            vCP = m_mainprog.checkpoint().getAll();
            String str = "Got " + vCP.size() + " checkpoints\n";
            for (int i=0; i<vCP.size(); i++)
                str += "   " + ((Checkpoint)vCP.elementAt(i)).getId() + " " +
                                   ((Checkpoint)vCP.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGetAllForHostedSite_actionPerformed( ActionEvent e)
    {
        if (m_hostedSite == null) {
            userLogit("You need to create a hosted site");
            return;
        }

        Vector vCP = null;

        try {
            // This is the same getAll name as above, but with the hosted site id, so only that
            // site's checkpoints are listed.
            vCP = m_mainprog.checkpoint().getAll(m_hostedSite.getId());
            String str = "Got " + vCP.size() + " checkpoints\n";
            for (int i=0; i<vCP.size(); i++)
                str += "   " + ((Checkpoint)vCP.elementAt(i)).getId() + " " +
                                   ((Checkpoint)vCP.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointRestore_actionPerformed( ActionEvent e)
    {
        if (m_account == null) {
            userLogit("You need to create an account first");
            return;
        }

        int rc;

        try {
            // Restores into the hosted site recorded on the checkpoint, not into m_hostedSite. A
            // null m_checkpoint throws here and is reported by the catch.
            rc = m_mainprog.checkpoint().restore(
                                        m_checkpoint.getId(), m_checkpoint.getHostedSiteId(), m_account.getId());
            userLogit("Restored hostedSite " + m_checkpoint.getHostedSiteId() + " (rc=" + rc + ") checkpoint = " + m_checkpoint.getId());
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointGetRestoreJobs_actionPerformed( ActionEvent e)
    {
        Vector vJobs = null;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_checkpoint.getId();
            vJobs = m_mainprog.checkpoint().getRestoreJobs(id);
            String str = "Got " + vJobs.size() + " restore jobs for checkpoint " + id + "\n";
            for (int i=0; i<vJobs.size(); i++)
                str += "   " + ((Job)vJobs.elementAt(i)).getId() + " " +
                               ((Job)vJobs.elementAt(i)).getName() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }

    void checkpointUpdateFilename_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // For example, checkpoint id 12 gives "checkpoint12.zip".
            String strFilename = "checkpoint" + m_checkpoint.getId() + ".zip";
            rc = m_mainprog.checkpoint().updateFilename(m_checkpoint.getId(), strFilename);
            userLogit("UpdateFilename (rc=" + rc + ") checkpoint = " + m_checkpoint.getId());
        } catch (Exception ex) { printException(ex, "checkpoint"); }
    }


    /////////////////////////
    //  CHANNEL METHODS    //
    /////////////////////////

    void channelGetFromContentGroup_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            // The id belongs to a content group, not a channel. The service builds the channels
            // from that group's settings.
            int id = shouldGetManually() ? manuallyGetInt() : m_contentGroup.getId();
            vector = m_mainprog.contentGroup().buildChannels(id);
            String str = "Got " + vector.size() + " channels from contentGroup " + id + "\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((Channel)vector.elementAt(i)).getId() + " " +
                             ((Channel)vector.elementAt(i)).getName() + " " +
                             ((Channel)vector.elementAt(i)).getNetworkSegmentId() + "\n" +
                             ((Channel)vector.elementAt(i)).getGroupLeader() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelCreate_actionPerformed( ActionEvent e)
    {
        if (m_networkSegment == null) {
            userLogit("You need to create a networkSegment first");
            return;
        }

        m_channel = new Channel();
        m_channel.setName("Channel" + m_nNextId);
        m_channel.setNetworkSegmentId(m_networkSegment.getId());
        // New channels start inactive. channelSetActive must be used to turn them on.
        m_channel.setIsActive(false);

        try {
            int id = m_mainprog.contentGroup().channelCreate(m_channel);
            // The channel is added to m_channels only when create succeeds, but m_channel already
            // points at the new object either way.
            m_channel.setId(id);
            userLogit("Created new channel " + m_channel);
            m_channels.add(m_channel);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
        m_nNextId++;
    }

    void channelGet_actionPerformed( ActionEvent e)
    {
        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_channel.getId();
            // As with checkpointGet, a null result replaces the current channel.
            m_channel = m_mainprog.contentGroup().channelGet(id);
            if (m_channel != null)
                userLogit(m_channel);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelGetAll_actionPerformed( ActionEvent e)
    {
        Vector vCGs = null;

        try {
            vCGs = m_mainprog.contentGroup().channelGetAll();
            String str = "Got " + vCGs.size() + " channels\n";
            for (int i=0; i<vCGs.size(); i++)
                str += "   " + ((Channel)vCGs.elementAt(i)).getId() + " " +
                                   ((Channel)vCGs.elementAt(i)).getName() + " " +
                                    ((Channel)vCGs.elementAt(i)).getNetworkSegmentId() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelGetAllForGroupLeader_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            // A group leader is a server, so in automatic mode the current server's id is used.
            int id = shouldGetManually() ? manuallyGetInt() : m_computer.getId();
            vector = m_mainprog.contentGroup().channelGetAllForGroupLeader(id);
            String str = "Got " + vector.size() + " channels for groupLeader " + id + "\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((Channel)vector.elementAt(i)).getId() + " " +
                             ((Channel)vector.elementAt(i)).getName() + " " +
                             ((Channel)vector.elementAt(i)).getNetworkSegmentId() + "\n" +
                             ((Channel)vector.elementAt(i)).getBackendServers() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelGetAllForServer_actionPerformed( ActionEvent e)
    {
        Vector vector = null;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : m_computer.getId();
            vector = m_mainprog.contentGroup().channelGetAllForServer(id);
            String str = "Got " + vector.size() + " channels for server " + id + "\n";
            for (int i=0; i<vector.size(); i++)
                str += "   " + ((Channel)vector.elementAt(i)).getId() + " " +
                             ((Channel)vector.elementAt(i)).getName() + " " +
                             ((Channel)vector.elementAt(i)).getNetworkSegmentId() + "\n";
            userLogit(str);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelDelete_actionPerformed( ActionEvent e)
    {
        if (m_channel == null) {
            userLogit("You need to create a channel first");
            return;
        }

        int rc;

        try {
            // m_channel is neither cleared nor removed from m_channels after deletion, so it still
            // counts as the current channel.
            rc = m_mainprog.contentGroup().channelDelete(m_channel.getId());
            userLogit("Deleted (rc=" + rc + ") channel = " + m_channel.getId());
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelAddServers_actionPerformed( ActionEvent e)
    {
        if (m_channel == null) {
            userLogit("You need to create a channel first");
            return;
        }

        int rc;

        try {
            // Sends every server collected so far in m_computers. With an empty vector, the log
            // shows "Added 0 servers".
            rc = m_mainprog.contentGroup().channelServersAdd(m_channel.getId(), m_computers);
            userLogit("Added " + m_computers.size() + " servers (rc=" + rc + ") to channel = " + m_channel.getName());
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelSetActive_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // -1 means "no manual id", so manually entering -1 also falls back to the current
            // channel.
            int id = shouldGetManually() ? manuallyGetInt() : -1;
            if (id == -1) {
                if (m_channel == null) {
                    userLogit("You need to create a channel first");
                    return;
                }
                // The null check happens only on the fallback path. A manual id works even before
                // any channel exists.
                id = m_channel.getId();
            }
            rc = m_mainprog.contentGroup().channelSetIsActive(id, true);
            userLogit("SetIsActive to true (rc=" + rc + ") for channel = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void channelSetInactive_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            int id = shouldGetManually() ? manuallyGetInt() : -1;
            if (id == -1) {
                if (m_channel == null) {
                    userLogit("You need to create a channel first");
                    return;
                }
                id = m_channel.getId();
            }
            rc = m_mainprog.contentGroup().channelSetIsActive(id, false);
            userLogit("SetIsActive to false (rc=" + rc + ") for channel = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }


    /////////////////////////
    //  CONTENT GROUP METHODS  //
    /////////////////////////

    void contentGroupGetIdByName_actionPerformed( ActionEvent e)
    {
        if (m_contentGroup == null) {
            userLogit("You need to create a contentGroup first");
            return;
        }

        try {
            // Looks up the name stored on the local object. This finds the created group only if
            // create succeeded and the service keeps names unique.
            int id = m_mainprog.contentGroup().getIdByName(m_contentGroup.getName());
            userLogit("Got contentGroupId by name (" + m_contentGroup.getName() + ") = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

    void contentGroupCreate_actionPerformed( ActionEvent e)
    {
        if (m_account == null || m_hostedSite == null) {
            userLogit("You need to create an account and a hosted site to create a contentGroup");
            return;
        }

        m_contentGroup = new ContentGroup();
        m_contentGroup.setName("ContentGroup" + m_nNextId);
        // The type mask 8 and the parent id -1 below are fixed test values passed to the service
        // unchanged.
        m_contentGroup.setTypeMask(8);
        m_contentGroup.setHostedSiteId(m_hostedSite.getId());
        m_contentGroup.setParentId(-1);
        m_contentGroup.setCreatedById(m_account.getId());
        m_contentGroup.setIsAvailable(false);
        // The group is given the m_computers vector itself, so it gets whatever servers were
        // collected before this point.
        m_contentGroup.setServers(m_computers);

        try {
            int id = m_mainprog.contentGroup().create(m_contentGroup);
            m_contentGroup.setId(id);
            userLogit("Created new contentGroup " + m_contentGroup);
            m_contentGroups.add(m_contentGroup);
        } catch (Exception ex) { printException(ex, "contentGroup"); }

        m_nNextId++;
    }

    void contentGroupSetIsAvailable_actionPerformed( ActionEvent e)
    {
        int rc;

        try {
            // The -1 fallback works the same way as in channelSetActive. A manual -1 selects the
            // current content group.
            int id = shouldGetManually() ? manuallyGetInt() : -1;
            if (id == -1) {
                if (m_contentGroup == null) {
                    userLogit("You need to create a contentGroup first");
                    return;
                }
                id = m_contentGroup.getId();
            }
            // The 6 is passed through unchanged with the availability flag. Its meaning is up to
            // the content group service.
            rc = m_mainprog.contentGroup().setAvailable(id, true, 6);
            userLogit("SetAvailable to true (rc=" + rc + ") for contentGroup = " + id);
        } catch (Exception ex) { printException(ex, "contentGroup"); }
    }

}
