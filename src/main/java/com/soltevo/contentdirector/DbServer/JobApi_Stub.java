/*
 * Forwards every IJob call to a remote object: each method packs its arguments, sends them through
 * the RemoteRef held by RemoteStub, and turns the reply back into the declared return type. A
 * static block chooses, once per class load, between two paths. The first is RemoteRef's
 * method-based invoke, using IJob Method handles cached in static fields. The second opens a
 * RemoteCall by position in the operations table and writes each argument to its stream.
 * useNewInvoke is the switch every IJob method reads. The operations entries, the $method_ field
 * suffixes and each method's position literal share one order. Callers see only RuntimeException,
 * RemoteException or, from find, DbException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IJob;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel;
import com.soltevo.contentdirector.Objects.FrontEnd.Replicate;
import com.soltevo.contentdirector.Objects.FrontEnd.Shadow;
import com.soltevo.contentdirector.Objects.FrontEnd.Snapshot;
import com.soltevo.contentdirector.Objects.FrontEnd.SynchJob;
import com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler;

import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Date;
import java.util.Vector;

/**
 * Implements IJob purely by delegation. Apart from the RemoteRef kept by RemoteStub there is no
 * instance state. The protocol switch, the Method handles and the operation table are static, so
 * every stub of this class shares them.
 */
public final class JobApi_Stub extends RemoteStub
        implements IJob, Remote {

    /**
     * Signatures used only on the fallback path. newCall receives this array plus a position, so
     * entry 0 must describe abort and entry 71 workspaceSet, matching the literal each method
     * passes. The same order gives the numeric suffixes of the $method_ fields. Inserting or
     * moving an entry shifts every later position, so every later literal and field suffix must
     * move with it. The list holds 72 entries, one per remote method, with both policySet and both
     * snapshotDelete overloads listed separately.
     */
    private static final Operation[] operations = {
        new Operation("int abort(int, int)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Account accountGet(int)"),
        new Operation("java.util.Vector apiGetAllForUser(int)"),
        new Operation("java.util.Vector apiGetAllOfStatus(int)"),
        new Operation("int complete(int, int, int)"),
        new Operation("java.util.Vector compressionGetAll(int)"),
        new Operation("java.util.Vector contactGetAll(int)"),
        new Operation("int create(com.soltevo.contentdirector.Objects.FrontEnd.Job)"),
        new Operation("int createAndSchedule(com.soltevo.contentdirector.Objects.FrontEnd.Job)"),
        new Operation("int createHiddenContentGroup(int, int)"),
        new Operation("int delete(int)"),
        new Operation("int deletePerm(int)"),
        new Operation("int destContentGroupAdd(int, java.util.Vector)"),
        new Operation("java.util.Vector destGetContentGroupsAll(int)"),
        new Operation("java.util.Vector destGetContentGroupsUser(int)"),
        new Operation("java.util.Vector destGetServersAll(int)"),
        new Operation("int destRemoveAll(int)"),
        new Operation("int destReplace(int, java.util.Vector, java.util.Vector)"),
        new Operation("int destServerAdd(int, java.util.Vector)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Job find(java.lang.String)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Job get(int)"),
        new Operation("java.util.Vector getAll()"),
        new Operation("java.util.Vector getAllForContentGroup(int)"),
        new Operation("java.util.Vector getAllForGui(int)"),
        new Operation("java.util.Vector getAllForHostedSite(int)"),
        new Operation("java.util.Vector getAllForUser(int)"),
        new Operation("java.util.Vector getAllOfStatus(int)"),
        new Operation("java.util.Vector getAllOfType(int)"),
        new Operation("java.util.Vector getAllOfTypeAndStatus(int, int)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Job getByAssignmentId(int)"),
        new Operation("java.util.Vector getConflicts(com.soltevo.contentdirector.Objects.FrontEnd.Job, boolean)"),
        new Operation("int getLastCompletedAssignment(int, int)"),
        new Operation("int getLatestAssignmentId(int, int, int)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Job getSimple(int)"),
        new Operation("java.util.Vector historyGet(int, int)"),
        new Operation("boolean isContentGroupUsedInJobs(int)"),
        new Operation("boolean isHostedSiteUsedInJobs(int)"),
        new Operation("boolean isPolicyUsedInJobs(int)"),
        new Operation("boolean isQuorumMet(int, int)"),
        new Operation("int makeAllRollbacksUnavailable(int)"),
        new Operation("int modify(com.soltevo.contentdirector.Objects.FrontEnd.Job)"),
        new Operation("int nodeConfigCreate(com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob nodeConfigJobGet(int)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Policy policyGet(int)"),
        new Operation("int policySet(int, int)"),
        new Operation("int policySet(int, com.soltevo.contentdirector.Objects.FrontEnd.Policy)"),
        new Operation("int recreateChannel(com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel recreateChannelGet(int)"),
        new Operation("int replicate(com.soltevo.contentdirector.Objects.FrontEnd.Replicate)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Replicate replicateGet(int)"),
        new Operation("int resume(int, int)"),
        new Operation("int rollback(int, int)"),
        new Operation("int runNow(int, int, int)"),
        new Operation("int shadowCreate(int, com.soltevo.contentdirector.Objects.FrontEnd.Shadow)"),
        new Operation("int snapshotCreate(com.soltevo.contentdirector.Objects.FrontEnd.Snapshot)"),
        new Operation("int snapshotDelete(int)"),
        new Operation("int snapshotDelete(int, java.util.Date)"),
        new Operation("java.util.Vector snapshotGetAll()"),
        new Operation("java.util.Vector snapshotGetAllForContentGroup(int, int)"),
        new Operation("java.util.Vector snapshotGetAllForHostedSite(int, int)"),
        new Operation("java.util.Vector snapshotGetAllForJob(int, int)"),
        new Operation("java.util.Vector snapshotGetAllForServer(int, int)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Snapshot snapshotGetForAssignment(int)"),
        new Operation("int snapshotUpdatePathname(int, int, java.lang.String)"),
        new Operation("int statusSet(int, int, int)"),
        new Operation("int suspend(int, int)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.SynchJob synchJobGet(int)"),
        new Operation("int synchronizeCreate(com.soltevo.contentdirector.Objects.FrontEnd.SynchJob)"),
        new Operation("int wcrawlerCreateJob(com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler)"),
        new Operation("com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler wcrawlerGet(int)"),
        new Operation("int workspaceMove(int)"),
        new Operation("int workspaceSet(int, java.lang.String)"),
    };
    
    /**
     * Sent with every fallback newCall together with the operation position. It ties those
     * positions to this exact list of signatures, so it has to change together with the operations
     * array and with whatever receives these calls. The method-based invoke path does not use it;
     * that path sends a per-method hash instead.
     */
    private static final long interfaceHash = -5201278476795128599L;
    
    /**
     * RemoteStub is serializable, and stubs travel between VMs as serialized objects. Keeping this
     * value fixed lets a stub written by one copy of this class be read by another. Change it only
     * together with every copy of the class that exchanges stubs.
     */
    private static final long serialVersionUID = 2;
    
    // true when RemoteRef offers the method-based invoke; otherwise the operation-index protocol is used
    private static boolean useNewInvoke;
    /**
     * Each $method_ field caches the IJob Method handed to RemoteRef.invoke, and its suffix equals
     * that method's operation position. All are assigned in the static block after useNewInvoke is
     * set to true. They are read only while useNewInvoke is true, so when the fallback is in force
     * some of them may stay null; that path never reads them.
     */
    private static java.lang.reflect.Method $method_abort_0;
    private static java.lang.reflect.Method $method_accountGet_1;
    private static java.lang.reflect.Method $method_apiGetAllForUser_2;
    private static java.lang.reflect.Method $method_apiGetAllOfStatus_3;
    private static java.lang.reflect.Method $method_complete_4;
    private static java.lang.reflect.Method $method_compressionGetAll_5;
    private static java.lang.reflect.Method $method_contactGetAll_6;
    private static java.lang.reflect.Method $method_create_7;
    private static java.lang.reflect.Method $method_createAndSchedule_8;
    private static java.lang.reflect.Method $method_createHiddenContentGroup_9;
    private static java.lang.reflect.Method $method_delete_10;
    private static java.lang.reflect.Method $method_deletePerm_11;
    private static java.lang.reflect.Method $method_destContentGroupAdd_12;
    private static java.lang.reflect.Method $method_destGetContentGroupsAll_13;
    private static java.lang.reflect.Method $method_destGetContentGroupsUser_14;
    private static java.lang.reflect.Method $method_destGetServersAll_15;
    private static java.lang.reflect.Method $method_destRemoveAll_16;
    private static java.lang.reflect.Method $method_destReplace_17;
    private static java.lang.reflect.Method $method_destServerAdd_18;
    private static java.lang.reflect.Method $method_find_19;
    private static java.lang.reflect.Method $method_get_20;
    /**
     * Resolved with an empty parameter list. getAll passes null, not an empty array, as its invoke
     * arguments.
     */
    private static java.lang.reflect.Method $method_getAll_21;
    private static java.lang.reflect.Method $method_getAllForContentGroup_22;
    private static java.lang.reflect.Method $method_getAllForGui_23;
    private static java.lang.reflect.Method $method_getAllForHostedSite_24;
    private static java.lang.reflect.Method $method_getAllForUser_25;
    private static java.lang.reflect.Method $method_getAllOfStatus_26;
    private static java.lang.reflect.Method $method_getAllOfType_27;
    private static java.lang.reflect.Method $method_getAllOfTypeAndStatus_28;
    private static java.lang.reflect.Method $method_getByAssignmentId_29;
    private static java.lang.reflect.Method $method_getConflicts_30;
    private static java.lang.reflect.Method $method_getLastCompletedAssignment_31;
    private static java.lang.reflect.Method $method_getLatestAssignmentId_32;
    private static java.lang.reflect.Method $method_getSimple_33;
    private static java.lang.reflect.Method $method_historyGet_34;
    private static java.lang.reflect.Method $method_isContentGroupUsedInJobs_35;
    private static java.lang.reflect.Method $method_isHostedSiteUsedInJobs_36;
    private static java.lang.reflect.Method $method_isPolicyUsedInJobs_37;
    private static java.lang.reflect.Method $method_isQuorumMet_38;
    private static java.lang.reflect.Method $method_makeAllRollbacksUnavailable_39;
    private static java.lang.reflect.Method $method_modify_40;
    private static java.lang.reflect.Method $method_nodeConfigCreate_41;
    private static java.lang.reflect.Method $method_nodeConfigJobGet_42;
    private static java.lang.reflect.Method $method_policyGet_43;
    /**
     * Two fields for the overloaded policySet: _44 holds the (int, int) form and _45 the (int,
     * Policy) form. The static block tells them apart only by the parameter arrays it passes to
     * getMethod.
     */
    private static java.lang.reflect.Method $method_policySet_44;
    private static java.lang.reflect.Method $method_policySet_45;
    private static java.lang.reflect.Method $method_recreateChannel_46;
    private static java.lang.reflect.Method $method_recreateChannelGet_47;
    private static java.lang.reflect.Method $method_replicate_48;
    private static java.lang.reflect.Method $method_replicateGet_49;
    private static java.lang.reflect.Method $method_resume_50;
    private static java.lang.reflect.Method $method_rollback_51;
    private static java.lang.reflect.Method $method_runNow_52;
    private static java.lang.reflect.Method $method_shadowCreate_53;
    private static java.lang.reflect.Method $method_snapshotCreate_54;
    /**
     * Two fields for the snapshotDelete overloads: _55 takes one int, _56 takes an int and a Date.
     * Each pairs with its own operations entry and its own hash.
     */
    private static java.lang.reflect.Method $method_snapshotDelete_55;
    private static java.lang.reflect.Method $method_snapshotDelete_56;
    /**
     * Like getAll, this is a no-argument method. Its invoke call passes null arguments, and its
     * fallback writes nothing before invoking.
     */
    private static java.lang.reflect.Method $method_snapshotGetAll_57;
    private static java.lang.reflect.Method $method_snapshotGetAllForContentGroup_58;
    private static java.lang.reflect.Method $method_snapshotGetAllForHostedSite_59;
    private static java.lang.reflect.Method $method_snapshotGetAllForJob_60;
    private static java.lang.reflect.Method $method_snapshotGetAllForServer_61;
    private static java.lang.reflect.Method $method_snapshotGetForAssignment_62;
    private static java.lang.reflect.Method $method_snapshotUpdatePathname_63;
    private static java.lang.reflect.Method $method_statusSet_64;
    private static java.lang.reflect.Method $method_suspend_65;
    private static java.lang.reflect.Method $method_synchJobGet_66;
    private static java.lang.reflect.Method $method_synchronizeCreate_67;
    private static java.lang.reflect.Method $method_wcrawlerCreateJob_68;
    private static java.lang.reflect.Method $method_wcrawlerGet_69;
    private static java.lang.reflect.Method $method_workspaceMove_70;
    private static java.lang.reflect.Method $method_workspaceSet_71;

    /**
     * Class handles filled by classForName in the static block. They start null, so each null test
     * there loads its class the first time it is reached. Later lookups in the same block reuse
     * the cached handle instead of loading the class again.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    /**
     * Holds IJob. Every $method_ field is looked up on it, so it is loaded after the RemoteRef
     * probe and before the first getMethod on IJob.
     */
    static Class jobApiClass;

    /**
     * Parameter types for the IJob lookups. Each is loaded just before the first getMethod that
     * needs it and then reused. For example, jobClass serves create, createAndSchedule,
     * getConflicts and modify, and stringClass serves find, snapshotUpdatePathname and
     * workspaceSet.
     */
    static Class jobClass;
    /**
     * Used four times: once each for destContentGroupAdd and destServerAdd, and twice in the
     * destReplace parameter list.
     */
    static Class vectorClass;
    static Class stringClass;
    static Class nodeConfigJobClass;
    static Class policyClass;
    static Class recreateChannelClass;
    static Class replicateClass;
    static Class shadowClass;
    static Class snapshotClass;
    /**
     * Needed only by the two-argument snapshotDelete overload.
     */
    static Class dateClass;
    static Class synchJobClass;
    static Class wcrawlerClass;

    static {
        // One try covers the whole setup. The first NoSuchMethodException, whether from the
        // RemoteRef probe or from any IJob lookup, jumps to the catch and leaves the fallback
        // protocol in force for every method.
        try {
            // These four classes describe the parameters of RemoteRef.invoke(Remote, Method,
            // Object[], long). They are loaded first because the probe below needs them.
            if (remoteRefClass == null) {
                remoteRefClass = classForName("java.rmi.server.RemoteRef");
            }
            if (remoteClass == null) {
                remoteClass = classForName("java.rmi.Remote");
            }
            if (methodClass == null) {
                methodClass = classForName("java.lang.reflect.Method");
            }
            if (objectArrayClass == null) {
                // The binary name of Object[]. Class.forName accepts this array descriptor form,
                // giving the type of the argument-array parameter of the probed invoke.
                objectArrayClass = classForName("[Ljava.lang.Object;");
            }
            Class cl = remoteRefClass;
            // The parameter list of the method-based invoke. long.class is the primitive type,
            // matching the per-method hash each call later passes as a long literal.
            Class[] types = new Class[] {remoteClass, methodClass, objectArrayClass, long.class};
            // A probe only; the returned Method is discarded. If RemoteRef lacks this overload,
            // getMethod throws NoSuchMethodException and control leaves the block before
            // useNewInvoke is set, so the default false stands.
            cl.getMethod("invoke", types);
            // Set before the IJob lookups, so a failure among them is caught and undone by the
            // catch resetting the switch to false. The switch therefore ends true only when every
            // one of the 72 lookups below has returned.
            useNewInvoke = true;
            // IJob is loaded only after the probe succeeds. When RemoteRef lacks the method-based
            // invoke, neither IJob nor any parameter class is loaded here.
            if (jobApiClass == null) {
                jobApiClass = classForName("com.soltevo.contentdirector.Interfaces.FrontEnd.IJob");
            }
            // getMethod matches declared parameter types exactly, so the primitive int.class is
            // required, not Integer.class. For abort(5, 7), the stub later boxes 5 and 7 into
            // Integer objects for invoke, but the lookup still names the primitive types.
            $method_abort_0 = jobApiClass.getMethod("abort", new Class[] {int.class, int.class});
            $method_accountGet_1 = jobApiClass.getMethod("accountGet", new Class[] {int.class});
            $method_apiGetAllForUser_2 = jobApiClass.getMethod("apiGetAllForUser", new Class[] {int.class});
            $method_apiGetAllOfStatus_3 = jobApiClass.getMethod("apiGetAllOfStatus", new Class[] {int.class});
            // Three int parameters in declaration order. A list with a different length or order
            // would find no method and throw NoSuchMethodException.
            $method_complete_4 = jobApiClass.getMethod("complete", new Class[] {int.class, int.class, int.class});
            $method_compressionGetAll_5 = jobApiClass.getMethod("compressionGetAll", new Class[] {int.class});
            $method_contactGetAll_6 = jobApiClass.getMethod("contactGetAll", new Class[] {int.class});
            
            // Job is loaded here on first need, just before create. The same handle is reused
            // further down for createAndSchedule, getConflicts and modify.
            if (jobClass == null) { jobClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Job"); }
            $method_create_7 = jobApiClass.getMethod("create", new Class[] { jobClass});
            $method_createAndSchedule_8 = jobApiClass.getMethod("createAndSchedule", new Class[] { jobClass});
            // Two ints, resolved with the same primitive-type rule as abort.
            $method_createHiddenContentGroup_9 = jobApiClass.getMethod("createHiddenContentGroup", new Class[] {int.class, int.class});
            $method_delete_10 = jobApiClass.getMethod("delete", new Class[] {int.class});
            $method_deletePerm_11 = jobApiClass.getMethod("deletePerm", new Class[] {int.class});
            
            // getMethod compares erased types, so this handle matches a Vector parameter whatever
            // element type IJob might declare.
            if (vectorClass == null) { vectorClass = classForName("java.util.Vector"); }
            $method_destContentGroupAdd_12 = jobApiClass.getMethod("destContentGroupAdd", new Class[] {int.class, vectorClass});
            $method_destGetContentGroupsAll_13 = jobApiClass.getMethod("destGetContentGroupsAll", new Class[] {int.class});
            $method_destGetContentGroupsUser_14 = jobApiClass.getMethod("destGetContentGroupsUser", new Class[] {int.class});
            $method_destGetServersAll_15 = jobApiClass.getMethod("destGetServersAll", new Class[] {int.class});
            $method_destRemoveAll_16 = jobApiClass.getMethod("destRemoveAll", new Class[] {int.class});
            // The two Vector entries follow the int in parameter order. The fallback writes the
            // two Vectors in this same order.
            $method_destReplace_17 = jobApiClass.getMethod("destReplace", new Class[] {int.class, vectorClass, vectorClass});
            $method_destServerAdd_18 = jobApiClass.getMethod("destServerAdd", new Class[] {int.class, vectorClass});
            
            // String is loaded once here for find. snapshotUpdatePathname and workspaceSet reuse
            // it later.
            if (stringClass == null) { stringClass = classForName("java.lang.String"); }
            $method_find_19 = jobApiClass.getMethod("find", new Class[] { stringClass});
            $method_get_20 = jobApiClass.getMethod("get", new Class[] {int.class});
            // An empty array selects the no-argument getAll.
            $method_getAll_21 = jobApiClass.getMethod("getAll", new Class[] {});
            $method_getAllForContentGroup_22 = jobApiClass.getMethod("getAllForContentGroup", new Class[] {int.class});
            $method_getAllForGui_23 = jobApiClass.getMethod("getAllForGui", new Class[] {int.class});
            $method_getAllForHostedSite_24 = jobApiClass.getMethod("getAllForHostedSite", new Class[] {int.class});
            $method_getAllForUser_25 = jobApiClass.getMethod("getAllForUser", new Class[] {int.class});
            $method_getAllOfStatus_26 = jobApiClass.getMethod("getAllOfStatus", new Class[] {int.class});
            $method_getAllOfType_27 = jobApiClass.getMethod("getAllOfType", new Class[] {int.class});
            $method_getAllOfTypeAndStatus_28 = jobApiClass.getMethod("getAllOfTypeAndStatus", new Class[] {int.class, int.class});
            $method_getByAssignmentId_29 = jobApiClass.getMethod("getByAssignmentId", new Class[] {int.class});
            // The primitive boolean.class matches getConflicts(Job, boolean). The stub boxes the
            // flag into a Boolean when invoking and writes it with writeBoolean on the fallback.
            $method_getConflicts_30 = jobApiClass.getMethod("getConflicts", new Class[] {jobClass, boolean.class});
            $method_getLastCompletedAssignment_31 = jobApiClass.getMethod("getLastCompletedAssignment", new Class[] {int.class, int.class});
            $method_getLatestAssignmentId_32 = jobApiClass.getMethod("getLatestAssignmentId", new Class[] {int.class, int.class, int.class});
            $method_getSimple_33 = jobApiClass.getMethod("getSimple", new Class[] {int.class});
            $method_historyGet_34 = jobApiClass.getMethod("historyGet", new Class[] {int.class, int.class});
            $method_isContentGroupUsedInJobs_35 = jobApiClass.getMethod("isContentGroupUsedInJobs", new Class[] {int.class});
            $method_isHostedSiteUsedInJobs_36 = jobApiClass.getMethod("isHostedSiteUsedInJobs", new Class[] {int.class});
            $method_isPolicyUsedInJobs_37 = jobApiClass.getMethod("isPolicyUsedInJobs", new Class[] {int.class});
            $method_isQuorumMet_38 = jobApiClass.getMethod("isQuorumMet", new Class[] {int.class, int.class});
            $method_makeAllRollbacksUnavailable_39 = jobApiClass.getMethod("makeAllRollbacksUnavailable", new Class[] {int.class});
            // Reuses jobClass, which was loaded before create.
            $method_modify_40 = jobApiClass.getMethod("modify", new Class[] { jobClass});
            
            // NodeConfigJob is needed only by nodeConfigCreate. nodeConfigJobGet on the next line
            // takes an int.
            if (nodeConfigJobClass == null) { nodeConfigJobClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.NodeConfigJob"); }
            $method_nodeConfigCreate_41 = jobApiClass.getMethod("nodeConfigCreate", new Class[] { nodeConfigJobClass});
            $method_nodeConfigJobGet_42 = jobApiClass.getMethod("nodeConfigJobGet", new Class[] {int.class});
            $method_policyGet_43 = jobApiClass.getMethod("policyGet", new Class[] {int.class});
            // The (int, int) overload of policySet. The next lookup, made after Policy is loaded,
            // selects the (int, Policy) overload, and the two results go to different fields.
            $method_policySet_44 = jobApiClass.getMethod("policySet", new Class[] {int.class, int.class});
            
            if (policyClass == null) { policyClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Policy"); }
            // The same method name as the line above. Only the Policy parameter type makes
            // getMethod return the other overload.
            $method_policySet_45 = jobApiClass.getMethod("policySet", new Class[] {int.class, policyClass});
            
            // RecreateChannel is needed only by recreateChannel. recreateChannelGet takes an int.
            if (recreateChannelClass == null) { recreateChannelClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.RecreateChannel"); }
            $method_recreateChannel_46 = jobApiClass.getMethod("recreateChannel", new Class[] { recreateChannelClass});
            $method_recreateChannelGet_47 = jobApiClass.getMethod("recreateChannelGet", new Class[] {int.class});
            
            // Replicate is loaded for replicate. replicateGet, resume, rollback and runNow take
            // only ints.
            if (replicateClass == null) { replicateClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Replicate"); }
            $method_replicate_48 = jobApiClass.getMethod("replicate", new Class[] { replicateClass});
            $method_replicateGet_49 = jobApiClass.getMethod("replicateGet", new Class[] {int.class});
            $method_resume_50 = jobApiClass.getMethod("resume", new Class[] {int.class, int.class});
            $method_rollback_51 = jobApiClass.getMethod("rollback", new Class[] {int.class, int.class});
            $method_runNow_52 = jobApiClass.getMethod("runNow", new Class[] {int.class, int.class, int.class});
            
            if (shadowClass == null) { shadowClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Shadow"); }
            // An int followed by a Shadow. The fallback writes them in this order.
            $method_shadowCreate_53 = jobApiClass.getMethod("shadowCreate", new Class[] {int.class, shadowClass});
            
            if (snapshotClass == null) { snapshotClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Snapshot"); }
            $method_snapshotCreate_54 = jobApiClass.getMethod("snapshotCreate", new Class[] { snapshotClass});
            // The one-int snapshotDelete. The Date overload is looked up after Date is loaded.
            $method_snapshotDelete_55 = jobApiClass.getMethod("snapshotDelete", new Class[] {int.class});
            
            if (dateClass == null) { dateClass = classForName("java.util.Date"); }
            // The (int, Date) overload of snapshotDelete, stored in its own field and paired with
            // operation 56.
            $method_snapshotDelete_56 = jobApiClass.getMethod("snapshotDelete", new Class[] {int.class, dateClass});
            // Another no-argument method, resolved with an empty parameter array like getAll.
            $method_snapshotGetAll_57 = jobApiClass.getMethod("snapshotGetAll", new Class[] {});
            $method_snapshotGetAllForContentGroup_58 = jobApiClass.getMethod("snapshotGetAllForContentGroup", new Class[] {int.class, int.class});
            $method_snapshotGetAllForHostedSite_59 = jobApiClass.getMethod("snapshotGetAllForHostedSite", new Class[] {int.class, int.class});
            $method_snapshotGetAllForJob_60 = jobApiClass.getMethod("snapshotGetAllForJob", new Class[] {int.class, int.class});
            $method_snapshotGetAllForServer_61 = jobApiClass.getMethod("snapshotGetAllForServer", new Class[] {int.class, int.class});
            $method_snapshotGetForAssignment_62 = jobApiClass.getMethod("snapshotGetForAssignment", new Class[] {int.class});
            // Reuses stringClass, loaded for find, for the third parameter.
            $method_snapshotUpdatePathname_63 = jobApiClass.getMethod("snapshotUpdatePathname", new Class[] {int.class, int.class, stringClass});
            $method_statusSet_64 = jobApiClass.getMethod("statusSet", new Class[] {int.class, int.class, int.class});
            $method_suspend_65 = jobApiClass.getMethod("suspend", new Class[] {int.class, int.class});
            // Resolved before SynchJob is loaded because it takes only an int. Only
            // synchronizeCreate needs the SynchJob class.
            $method_synchJobGet_66 = jobApiClass.getMethod("synchJobGet", new Class[] {int.class});
            
            if (synchJobClass == null) { synchJobClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.SynchJob"); }
            $method_synchronizeCreate_67 = jobApiClass.getMethod("synchronizeCreate", new Class[] { synchJobClass});
            
            // Wcrawler is needed only for wcrawlerCreateJob. wcrawlerGet takes an int.
            if (wcrawlerClass == null) { wcrawlerClass = classForName("com.soltevo.contentdirector.Objects.FrontEnd.Wcrawler"); }
            $method_wcrawlerCreateJob_68 = jobApiClass.getMethod("wcrawlerCreateJob", new Class[] { wcrawlerClass});
            $method_wcrawlerGet_69 = jobApiClass.getMethod("wcrawlerGet", new Class[] {int.class});
            $method_workspaceMove_70 = jobApiClass.getMethod("workspaceMove", new Class[] {int.class});
            // The last lookup. Reaching the end of the try means all 72 Method fields are set and
            // useNewInvoke stays true.
            $method_workspaceSet_71 = jobApiClass.getMethod("workspaceSet", new Class[] {int.class, stringClass});
        } catch (java.lang.NoSuchMethodException e) {
            // Also runs when an IJob lookup fails after the switch was set, so the class never
            // ends up with the switch true and a Method missing. Other failures are not caught
            // here, such as the NoClassDefFoundError thrown by classForName, and they stop the
            // class from initialising.
            useNewInvoke = false;
        }
    }
    
    /**
     * Leaves the inherited ref unset. Every IJob method here dereferences ref, so a stub must
     * receive its RemoteRef, through the other constructor or through deserialization, before any
     * call.
     */
    public JobApi_Stub() {
    }

    /**
     * The usual way to build a working stub. RemoteStub stores the given RemoteRef, and every
     * method below uses it on both protocol paths.
     */
    public JobApi_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Sends abort over whichever path useNewInvoke chose. For abort(5, 7), the invoke path sends
     * {Integer 5, Integer 7} with the method hash and unboxes the Integer reply. The fallback
     * opens operation 0, writes 5 then 7 as raw ints and reads one int back. The structure here
     * (switch, two paths, three outer catches) repeats in every method below.
     */
    public int abort(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                // On this path ref is the inherited RemoteRef field. The long literal is abort's
                // method hash, sent with the Method so the receiving side can select the
                // implementation.
                Object $result = ref.invoke(this, $method_abort_0,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            -3374718318931178525L);
                // The reference layer returns the primitive result boxed. The cast assumes an
                // Integer; any other type surfaces as ClassCastException, which the outer catch
                // passes through unchanged.
                return ((java.lang.Integer) $result).intValue();
            } else {
                // The local RemoteCall is also named ref and hides the field. From here on
                // this.ref is the RemoteRef and ref is the call in progress. Position 0 is
                // abort(int, int) in operations.
                RemoteCall ref = this.ref.newCall(this, this.operations, 0, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    // The argument order on the stream must match the receiving side's read order:
                    // first $param_int_1, then $param_int_2, each as four raw bytes.
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    // A write failure becomes MarshalException, which is a RemoteException, so the
                    // outer catch passes it on unchanged. The call is not invoked in that case.
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                // Sends the written arguments and waits for the reply. The result stream may be
                // read only after this returns.
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    // readInt matches the primitive int written for this return type. Reading it
                    // as an object would misread the stream.
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs whether reading succeeded or threw, letting the reference layer
                    // finish with the call's connection.
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            // Runtime exceptions, including ClassCastException from the reply casts, propagate
            // unchanged.
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            // RemoteException and its subclasses reach the caller unchanged. These include the
            // Marshal and Unmarshal exceptions built above and whatever the reference layer
            // throws.
            throw $e;
        } catch (java.lang.Exception $e) {
            // Any other checked exception is not declared by abort, so it is wrapped in
            // UnexpectedException. That class is itself a RemoteException and so fits the throws
            // clause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Returns an object rather than a primitive, so the reply side differs from abort. The invoke
     * path casts the result, and the fallback reads it with readObject, which can also fail with
     * ClassNotFoundException when Account cannot be loaded locally. A null reply casts to null and
     * is returned as null.
     */
    public Account accountGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_accountGet_1,
                            new Object[] {new Integer($param_int_1)},
                            5197895359245811587L);
                return (Account) $result;
            } else {
                // Position 1, the accountGet(int) entry of operations.
                RemoteCall ref = this.ref.newCall(this, this.operations, 1, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    // readObject rebuilds the serialized Account. The cast throws
                    // ClassCastException if the reply holds a different type.
                    return (Account) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    // ClassNotFoundException is checked and undeclared, so it is reported the same
                    // way as a stream failure, as UnmarshalException with the cause kept.
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, one Vector back. The Vector's element types are not checked here, so a caller
     * that casts elements finds a mismatch only when it reads them.
     */
    public Vector apiGetAllForUser(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_apiGetAllForUser_2,
                            new Object[] {new Integer($param_int_1)},
                            -2500304896137145859L);
                return (Vector) $result;
            } else {
                // Position 2 in operations. Its entry gives the same int parameter that is written
                // next.
                RemoteCall ref = this.ref.newCall(this, this.operations, 2, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    // The fallback deserializes the Vector together with every element it holds. A
                    // missing element class fails the whole read through the
                    // ClassNotFoundException branch.
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The same wire shape as apiGetAllForUser. Only the Method, the hash and the position 3
     * differ, and these three must stay in step when IJob methods are renamed or reordered.
     */
    public Vector apiGetAllOfStatus(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_apiGetAllOfStatus_3,
                            new Object[] {new Integer($param_int_1)},
                            -483008556593930437L);
                return (Vector) $result;
            } else {
                // Position 3, apiGetAllOfStatus(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 3, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Helper for the static block. It turns the checked ClassNotFoundException from Class.forName
     * into NoClassDefFoundError, which the static block's catch does not handle. A missing class
     * therefore makes this stub class fail to initialise rather than quietly selecting the
     * fallback. Class.forName here resolves names through the class loader of this class.
     */
    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is carried over; the exception itself
            // is not attached as a cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Three ints out, one int back. For complete(1, 2, 3), the invoke path sends three Integer
     * objects in order. The fallback writes 1, 2 and 3 as raw ints under position 4 and reads a
     * single int reply.
     */
    public int complete(int $param_int_1, int $param_int_2, int $param_int_3) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_complete_4,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2), new Integer($param_int_3)},
                            3573578721768815529L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 4 is complete(int, int, int), the first entry with three parameters.
                RemoteCall ref = this.ref.newCall(this, this.operations, 4, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                    // The third int is written last. The receiving side reads exactly three ints
                    // before running the call, so the count must match the operations entry.
                    out.writeInt($param_int_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Same shape as apiGetAllForUser: one boxed or raw int out and a Vector back. It differs only
     * in Method, hash and position 5.
     */
    public Vector compressionGetAll(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_compressionGetAll_5,
                            new Object[] {new Integer($param_int_1)},
                            1785978612620975253L);
                return (Vector) $result;
            } else {
                // Position 5, compressionGetAll(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 5, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    // Unlike the int-returning methods, object replies need both the IOException
                    // and the ClassNotFoundException branches.
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 6 on the fallback.
     */
    public Vector contactGetAll(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_contactGetAll_6,
                            new Object[] {new Integer($param_int_1)},
                            -218852573297447404L);
                return (Vector) $result;
            } else {
                // Position 6, contactGetAll(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 6, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The first method whose argument is an object. On the invoke path the Job goes into the
     * argument array unchanged. On the fallback it is written with writeObject, so Job must be
     * serializable, and a null Job is written as a null reference rather than failing here. The
     * int reply is unboxed or read raw, as in abort.
     */
    public int create(Job $param_Job_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_create_7,
                            new Object[] {$param_Job_1},
                            -2777622404454758819L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 7, create(Job).
                RemoteCall ref = this.ref.newCall(this, this.operations, 7, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    // writeObject serializes the Job and everything reachable from it as they are
                    // at this moment. Later changes the caller makes to the Job are not part of
                    // what was sent.
                    out.writeObject($param_Job_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    // Only the int reply comes back. No ClassNotFoundException branch is needed
                    // because nothing is deserialized as an object.
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Same wire shape as create, one Job out and one int back. Only the Method, the hash and
     * position 8 differ, so a change to create's marshalling must be made here too.
     */
    public int createAndSchedule(Job $param_Job_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_createAndSchedule_8,
                            new Object[] {$param_Job_1},
                            8098341258402365429L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 8, createAndSchedule(Job).
                RemoteCall ref = this.ref.newCall(this, this.operations, 8, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_Job_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, one int back. For createHiddenContentGroup(4, 9) the fallback writes 4 then 9
     * under position 9, matching the parameter order.
     */
    public int createHiddenContentGroup(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_createHiddenContentGroup_9,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            6101483894741967095L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 9, createHiddenContentGroup(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 9, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A single int out and a single int back, the smallest shape among these methods. The fallback
     * uses position 10.
     */
    public int delete(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_delete_10,
                            new Object[] {new Integer($param_int_1)},
                            -3948655452284703358L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 10, delete(int). deletePerm follows at 11 with the same shape but a
                // separate entry, so the two are never interchangeable on the wire.
                RemoteCall ref = this.ref.newCall(this, this.operations, 10, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The same shape as delete but a distinct remote method. Its Method, hash and position 11 all
     * differ from delete's, and mixing them up would run the other operation.
     */
    public int deletePerm(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_deletePerm_11,
                            new Object[] {new Integer($param_int_1)},
                            -5972585223675534342L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 11, deletePerm(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 11, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Mixed arguments. The int is boxed for invoke but written raw with writeInt on the fallback,
     * while the Vector is passed unchanged and written with writeObject. The fallback order, int
     * then Vector, matches operations entry 12.
     */
    public int destContentGroupAdd(int $param_int_1, Vector $param_Vector_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destContentGroupAdd_12,
                            new Object[] {new Integer($param_int_1), $param_Vector_2},
                            4956402507430154838L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 12, destContentGroupAdd(int, Vector).
                RemoteCall ref = this.ref.newCall(this, this.operations, 12, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    // The Vector and every element it holds must be serializable, or writeObject
                    // throws and the catch below reports MarshalException.
                    out.writeObject($param_Vector_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 13 on the fallback.
     */
    public Vector destGetContentGroupsAll(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destGetContentGroupsAll_13,
                            new Object[] {new Integer($param_int_1)},
                            557097815408795138L);
                return (Vector) $result;
            } else {
                // Position 13, destGetContentGroupsAll(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 13, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 14 on the fallback. It sits next to
     * destGetContentGroupsAll with the same shape, so its position and hash must not be swapped
     * with that method's.
     */
    public Vector destGetContentGroupsUser(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destGetContentGroupsUser_14,
                            new Object[] {new Integer($param_int_1)},
                            -2735999713838431348L);
                return (Vector) $result;
            } else {
                // Position 14, destGetContentGroupsUser(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 14, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back. The fallback position is 15.
     */
    public Vector destGetServersAll(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destGetServersAll_15,
                            new Object[] {new Integer($param_int_1)},
                            -8567495573657371088L);
                return (Vector) $result;
            } else {
                // Position 15, destGetServersAll(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 15, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, one int back; position 16.
     */
    public int destRemoveAll(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destRemoveAll_16,
                            new Object[] {new Integer($param_int_1)},
                            -4012253793455830658L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 16, destRemoveAll(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 16, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int and two Vectors out, an int back. The two Vectors are written in parameter order;
     * swapping them would swap their roles at the receiving end with no error raised here.
     */
    public int destReplace(int $param_int_1, Vector $param_Vector_2, Vector $param_Vector_3) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destReplace_17,
                            new Object[] {new Integer($param_int_1), $param_Vector_2, $param_Vector_3},
                            -4311527033543430214L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 17, destReplace(int, Vector, Vector).
                RemoteCall ref = this.ref.newCall(this, this.operations, 17, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeObject($param_Vector_2);
                    // The second Vector is written last. The receiving side reads the int and both
                    // objects before running the call.
                    out.writeObject($param_Vector_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Same argument shape as destContentGroupAdd, an int then a Vector, but a distinct operation
     * at position 18 with its own hash.
     */
    public int destServerAdd(int $param_int_1, Vector $param_Vector_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_destServerAdd_18,
                            new Object[] {new Integer($param_int_1), $param_Vector_2},
                            4315923726987660885L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 18, destServerAdd(int, Vector).
                RemoteCall ref = this.ref.newCall(this, this.operations, 18, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeObject($param_Vector_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The only method here that also declares DbException. A String goes out, written with
     * writeObject on the fallback, where a null String is written as a null reference. A Job or
     * null comes back. The extra catch lets DbException reach the caller as itself instead of
     * being wrapped.
     */
    public Job find(String $param_String_1) throws DbException, java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_find_19,
                            new Object[] {$param_String_1},
                            2603147432372215786L);
                return (Job) $result;
            } else {
                // Position 19, find(String).
                RemoteCall ref = this.ref.newCall(this, this.operations, 19, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_String_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Job) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (DbException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Job or null back. The fallback uses position 20 and readObject, so Job must
     * be loadable on this side.
     */
    public Job get(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_get_20,
                            new Object[] {new Integer($param_int_1)},
                            -8722712562217059968L);
                return (Job) $result;
            } else {
                // Position 20, get(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 20, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Job) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * No parameters. The invoke path passes null as the argument array. The fallback opens the
     * call at position 21 and invokes without touching the output stream, since there is nothing
     * to marshal, which is why this method has no MarshalException branch.
     */
    public Vector getAll() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAll_21,
                            null,
                            899699787927145132L);
                return (Vector) $result;
            } else {
                // Position 21, getAll(). The call goes straight to invoke.
                RemoteCall ref = this.ref.newCall(this, this.operations, 21, interfaceHash);
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 22 on the fallback.
     */
    public Vector getAllForContentGroup(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllForContentGroup_22,
                            new Object[] {new Integer($param_int_1)},
                            5501716233277060166L);
                return (Vector) $result;
            } else {
                // Position 22, getAllForContentGroup(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 22, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 23 on the fallback.
     */
    public Vector getAllForGui(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllForGui_23,
                            new Object[] {new Integer($param_int_1)},
                            6326189560469133452L);
                return (Vector) $result;
            } else {
                // Position 23, getAllForGui(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 23, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 24 on the fallback.
     */
    public Vector getAllForHostedSite(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllForHostedSite_24,
                            new Object[] {new Integer($param_int_1)},
                            -7781747138504759849L);
                return (Vector) $result;
            } else {
                // Position 24, getAllForHostedSite(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 24, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back. Its operation is distinct from apiGetAllForUser at position 2
     * even though both take one int and return a Vector.
     */
    public Vector getAllForUser(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllForUser_25,
                            new Object[] {new Integer($param_int_1)},
                            -3932711596552892322L);
                return (Vector) $result;
            } else {
                // Position 25, getAllForUser(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 25, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back. Like getAllForUser, it has an api-prefixed counterpart (position
     * 3) with the same signature but a separate operation.
     */
    public Vector getAllOfStatus(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllOfStatus_26,
                            new Object[] {new Integer($param_int_1)},
                            7997888722992767778L);
                return (Vector) $result;
            } else {
                // Position 26, getAllOfStatus(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 26, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Vector back; position 27 on the fallback.
     */
    public Vector getAllOfType(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllOfType_27,
                            new Object[] {new Integer($param_int_1)},
                            8155588278935953259L);
                return (Vector) $result;
            } else {
                // Position 27, getAllOfType(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 27, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a Vector back. For getAllOfTypeAndStatus(2, 5) the fallback writes 2 then 5
     * under position 28, in the parameter order of the operations entry.
     */
    public Vector getAllOfTypeAndStatus(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getAllOfTypeAndStatus_28,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            2880086610634572873L);
                return (Vector) $result;
            } else {
                // Position 28, getAllOfTypeAndStatus(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 28, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Job or null back. The reply handling is the same as get, but the operation is
     * distinct at position 29.
     */
    public Job getByAssignmentId(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getByAssignmentId_29,
                            new Object[] {new Integer($param_int_1)},
                            40442744873893787L);
                return (Job) $result;
            } else {
                // Position 29, getByAssignmentId(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 29, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Job) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * An object and a primitive flag out, a Vector back. For getConflicts(job, true), the invoke
     * path sends {job, Boolean true}. The fallback writes the Job with writeObject and then the
     * flag with writeBoolean, a single byte, under position 30.
     */
    public Vector getConflicts(Job $param_Job_1, boolean $param_boolean_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getConflicts_30,
                            new Object[] {$param_Job_1, new Boolean($param_boolean_2)},
                            -5899301438785874398L);
                return (Vector) $result;
            } else {
                // Position 30, getConflicts(Job, boolean).
                RemoteCall ref = this.ref.newCall(this, this.operations, 30, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_Job_1);
                    // writeBoolean writes the primitive, matching the boolean in the operations
                    // entry. writeObject here would send a Boolean object the receiving side does
                    // not expect at this point in the stream.
                    out.writeBoolean($param_boolean_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, one int back; position 31 on the fallback.
     */
    public int getLastCompletedAssignment(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getLastCompletedAssignment_31,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            2266430590746178654L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 31, getLastCompletedAssignment(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 31, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Three ints out, one int back. For getLatestAssignmentId(1, 2, 3) the fallback writes 1, 2
     * and 3 under position 32, the same pattern as complete.
     */
    public int getLatestAssignmentId(int $param_int_1, int $param_int_2, int $param_int_3) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getLatestAssignmentId_32,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2), new Integer($param_int_3)},
                            -3822113344689386859L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 32, getLatestAssignmentId(int, int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 32, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                    out.writeInt($param_int_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Job or null back, at position 33. The wire shape matches get, but the
     * operation is distinct.
     */
    public Job getSimple(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getSimple_33,
                            new Object[] {new Integer($param_int_1)},
                            -8337322999025203085L);
                return (Job) $result;
            } else {
                // Position 33, getSimple(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 33, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Job) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a Vector back; position 34 on the fallback.
     */
    public Vector historyGet(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_historyGet_34,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            -7561910469599295177L);
                return (Vector) $result;
            } else {
                // Position 34, historyGet(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 34, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The first boolean return. The invoke path unboxes a Boolean reply, and the fallback reads a
     * primitive with readBoolean. No ClassNotFoundException branch is needed because no object is
     * read.
     */
    public boolean isContentGroupUsedInJobs(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_isContentGroupUsedInJobs_35,
                            new Object[] {new Integer($param_int_1)},
                            4479280165108101960L);
                // The cast assumes the reference layer boxed the result as a Boolean. Any other
                // type throws ClassCastException, which passes through the outer catch.
                return ((java.lang.Boolean) $result).booleanValue();
            } else {
                // Position 35, isContentGroupUsedInJobs(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 35, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    // readBoolean consumes the single byte that carries a primitive boolean. It
                    // would misread the stream if the reply were an object.
                    return $result.readBoolean();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Same shape as isContentGroupUsedInJobs, one int out and a boolean back, at position 36.
     */
    public boolean isHostedSiteUsedInJobs(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_isHostedSiteUsedInJobs_36,
                            new Object[] {new Integer($param_int_1)},
                            -5311385266434365980L);
                return ((java.lang.Boolean) $result).booleanValue();
            } else {
                // Position 36, isHostedSiteUsedInJobs(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 36, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readBoolean();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a boolean back; position 37 on the fallback.
     */
    public boolean isPolicyUsedInJobs(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_isPolicyUsedInJobs_37,
                            new Object[] {new Integer($param_int_1)},
                            1603541407897859064L);
                return ((java.lang.Boolean) $result).booleanValue();
            } else {
                // Position 37, isPolicyUsedInJobs(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 37, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readBoolean();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a boolean back. For isQuorumMet(3, 2), the invoke path sends {Integer 3,
     * Integer 2}. The fallback writes 3 then 2 under position 38 and reads one boolean.
     */
    public boolean isQuorumMet(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_isQuorumMet_38,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            3144337194199033417L);
                return ((java.lang.Boolean) $result).booleanValue();
            } else {
                // Position 38, isQuorumMet(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 38, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readBoolean();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, one int back; position 39 on the fallback.
     */
    public int makeAllRollbacksUnavailable(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_makeAllRollbacksUnavailable_39,
                            new Object[] {new Integer($param_int_1)},
                            675636894401129997L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 39, makeAllRollbacksUnavailable(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 39, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One Job out, one int back, the same shape as create, at position 40. The Job is serialized
     * as it stands when the call is made.
     */
    public int modify(Job $param_Job_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_modify_40,
                            new Object[] {$param_Job_1},
                            -978529845652724357L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 40, modify(Job).
                RemoteCall ref = this.ref.newCall(this, this.operations, 40, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_Job_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A NodeConfigJob out, an int back. It must be serializable for the fallback's writeObject, or
     * the call fails with MarshalException before it is sent.
     */
    public int nodeConfigCreate(NodeConfigJob $param_NodeConfigJob_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_nodeConfigCreate_41,
                            new Object[] {$param_NodeConfigJob_1},
                            5402161195592787655L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 41, nodeConfigCreate(NodeConfigJob).
                RemoteCall ref = this.ref.newCall(this, this.operations, 41, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_NodeConfigJob_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a NodeConfigJob or null back. The fallback's readObject needs the NodeConfigJob
     * class on this side.
     */
    public NodeConfigJob nodeConfigJobGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_nodeConfigJobGet_42,
                            new Object[] {new Integer($param_int_1)},
                            -512281295751048049L);
                return (NodeConfigJob) $result;
            } else {
                // Position 42, nodeConfigJobGet(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 42, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (NodeConfigJob) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Policy or null back; position 43 on the fallback.
     */
    public Policy policyGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_policyGet_43,
                            new Object[] {new Integer($param_int_1)},
                            -1701734440507024140L);
                return (Policy) $result;
            } else {
                // Position 43, policyGet(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 43, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Policy) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The (int, int) overload of policySet. It has its own Method field (_44), its own hash and
     * its own position. Java picks this overload by the static types at the call site, and the
     * stub then sends only this operation.
     */
    public int policySet(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_policySet_44,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            -1247905852825363135L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 44, policySet(int, int), which is listed before the Policy overload in
                // operations.
                RemoteCall ref = this.ref.newCall(this, this.operations, 44, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The (int, Policy) overload of policySet. The Policy goes into the argument array unchanged,
     * or through writeObject after the raw int on the fallback. A null Policy can only pick this
     * overload at the call site if its static type is Policy.
     */
    public int policySet(int $param_int_1, Policy $param_Policy_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_policySet_45,
                            new Object[] {new Integer($param_int_1), $param_Policy_2},
                            -3983420878211385578L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 45, policySet(int, Policy).
                RemoteCall ref = this.ref.newCall(this, this.operations, 45, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    // The Policy follows the int on the stream, matching the parameter order of
                    // entry 45.
                    out.writeObject($param_Policy_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A RecreateChannel out, an int back; position 46 on the fallback.
     */
    public int recreateChannel(RecreateChannel $param_RecreateChannel_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_recreateChannel_46,
                            new Object[] {$param_RecreateChannel_1},
                            8560546956978362621L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 46, recreateChannel(RecreateChannel).
                RemoteCall ref = this.ref.newCall(this, this.operations, 46, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_RecreateChannel_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a RecreateChannel or null back; position 47 on the fallback.
     */
    public RecreateChannel recreateChannelGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_recreateChannelGet_47,
                            new Object[] {new Integer($param_int_1)},
                            -5346287228153036721L);
                return (RecreateChannel) $result;
            } else {
                // Position 47, recreateChannelGet(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 47, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (RecreateChannel) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A Replicate out, an int back. The object is serialized on the fallback, so its class must
     * implement Serializable.
     */
    public int replicate(Replicate $param_Replicate_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_replicate_48,
                            new Object[] {$param_Replicate_1},
                            7503417048951893161L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 48, replicate(Replicate).
                RemoteCall ref = this.ref.newCall(this, this.operations, 48, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_Replicate_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Replicate or null back; position 49 on the fallback.
     */
    public Replicate replicateGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_replicateGet_49,
                            new Object[] {new Integer($param_int_1)},
                            5570476799377049998L);
                return (Replicate) $result;
            } else {
                // Position 49, replicateGet(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 49, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Replicate) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, one int back; position 50 on the fallback. It is the same shape as suspend at
     * position 65, so each of the two must keep its own hash and position.
     */
    public int resume(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_resume_50,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            7487378858512784437L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 50, resume(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 50, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, one int back; position 51 on the fallback.
     */
    public int rollback(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_rollback_51,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            8344120698063271858L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 51, rollback(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 51, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Three ints out, one int back. For runNow(7, 0, 1) the fallback writes 7, 0 and 1 under
     * position 52 and reads an int reply.
     */
    public int runNow(int $param_int_1, int $param_int_2, int $param_int_3) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_runNow_52,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2), new Integer($param_int_3)},
                            -2428652322240865154L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 52, runNow(int, int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 52, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                    out.writeInt($param_int_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * An int and a Shadow out, an int back. The fallback writes the raw int first and then the
     * Shadow object, matching entry 53.
     */
    public int shadowCreate(int $param_int_1, Shadow $param_Shadow_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_shadowCreate_53,
                            new Object[] {new Integer($param_int_1), $param_Shadow_2},
                            -5250671841163139093L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 53, shadowCreate(int, Shadow).
                RemoteCall ref = this.ref.newCall(this, this.operations, 53, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeObject($param_Shadow_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A Snapshot out, an int back; position 54 on the fallback.
     */
    public int snapshotCreate(Snapshot $param_Snapshot_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotCreate_54,
                            new Object[] {$param_Snapshot_1},
                            -1938052228984200290L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 54, snapshotCreate(Snapshot).
                RemoteCall ref = this.ref.newCall(this, this.operations, 54, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_Snapshot_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The one-int snapshotDelete overload, with its own Method field (_55), hash and position. A
     * call with an int and a Date goes to the next method instead.
     */
    public int snapshotDelete(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotDelete_55,
                            new Object[] {new Integer($param_int_1)},
                            2100372160779524545L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 55, snapshotDelete(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 55, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * The (int, Date) overload of snapshotDelete. The Date is sent as an object, unchanged on the
     * invoke path and through writeObject after the raw int on the fallback, and a null Date is
     * written as a null reference.
     */
    public int snapshotDelete(int $param_int_1, Date $param_Date_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotDelete_56,
                            new Object[] {new Integer($param_int_1), $param_Date_2},
                            -3459441619512467573L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 56, snapshotDelete(int, Date).
                RemoteCall ref = this.ref.newCall(this, this.operations, 56, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeObject($param_Date_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * No parameters, like getAll. Null arguments go to invoke, and the fallback at position 57
     * invokes straight after newCall, with no MarshalException branch because nothing is written.
     */
    public Vector snapshotGetAll() throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotGetAll_57,
                            null,
                            -8143024308329204803L);
                return (Vector) $result;
            } else {
                // Position 57, snapshotGetAll().
                RemoteCall ref = this.ref.newCall(this, this.operations, 57, interfaceHash);
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a Vector back; position 58 on the fallback. The three following
     * snapshotGetAllFor methods share this exact shape and differ only in Method, hash and
     * position.
     */
    public Vector snapshotGetAllForContentGroup(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotGetAllForContentGroup_58,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            3662420074898604744L);
                return (Vector) $result;
            } else {
                // Position 58, snapshotGetAllForContentGroup(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 58, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a Vector back; position 59 on the fallback.
     */
    public Vector snapshotGetAllForHostedSite(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotGetAllForHostedSite_59,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            8180388119697590131L);
                return (Vector) $result;
            } else {
                // Position 59, snapshotGetAllForHostedSite(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 59, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a Vector back; position 60 on the fallback.
     */
    public Vector snapshotGetAllForJob(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotGetAllForJob_60,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            -1539223792300560567L);
                return (Vector) $result;
            } else {
                // Position 60, snapshotGetAllForJob(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 60, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, a Vector back; position 61 on the fallback.
     */
    public Vector snapshotGetAllForServer(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotGetAllForServer_61,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            1231023021360256562L);
                return (Vector) $result;
            } else {
                // Position 61, snapshotGetAllForServer(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 61, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Vector) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Snapshot or null back; position 62 on the fallback.
     */
    public Snapshot snapshotGetForAssignment(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotGetForAssignment_62,
                            new Object[] {new Integer($param_int_1)},
                            -846670873833863120L);
                return (Snapshot) $result;
            } else {
                // Position 62, snapshotGetForAssignment(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 62, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Snapshot) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints and a String out, an int back. For snapshotUpdatePathname(3, 8, s), the fallback
     * writes 3 and 8 as raw ints, then s with writeObject, under position 63.
     */
    public int snapshotUpdatePathname(int $param_int_1, int $param_int_2, String $param_String_3) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_snapshotUpdatePathname_63,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2), $param_String_3},
                            -9055262238777676539L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 63, snapshotUpdatePathname(int, int, String).
                RemoteCall ref = this.ref.newCall(this, this.operations, 63, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                    // The String is written as an object after the two ints. The receiving side
                    // reads exactly this mix, two ints and one object, in this order.
                    out.writeObject($param_String_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Three ints out, one int back; position 64 on the fallback.
     */
    public int statusSet(int $param_int_1, int $param_int_2, int $param_int_3) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_statusSet_64,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2), new Integer($param_int_3)},
                            3283019121232880550L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 64, statusSet(int, int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 64, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                    out.writeInt($param_int_3);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * Two ints out, one int back; position 65 on the fallback.
     */
    public int suspend(int $param_int_1, int $param_int_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_suspend_65,
                            new Object[] {new Integer($param_int_1), new Integer($param_int_2)},
                            4797612400887311633L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 65, suspend(int, int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 65, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    out.writeInt($param_int_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a SynchJob or null back; position 66 on the fallback.
     */
    public SynchJob synchJobGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_synchJobGet_66,
                            new Object[] {new Integer($param_int_1)},
                            -5249908735265489170L);
                return (SynchJob) $result;
            } else {
                // Position 66, synchJobGet(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 66, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (SynchJob) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A SynchJob out, an int back; position 67 on the fallback. Its Method was resolved with the
     * SynchJob class loaded just before that lookup in the static block.
     */
    public int synchronizeCreate(SynchJob $param_SynchJob_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_synchronizeCreate_67,
                            new Object[] {$param_SynchJob_1},
                            3244370023164520763L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 67, synchronizeCreate(SynchJob).
                RemoteCall ref = this.ref.newCall(this, this.operations, 67, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_SynchJob_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * A Wcrawler out, an int back; position 68 on the fallback. The object must be serializable
     * for writeObject.
     */
    public int wcrawlerCreateJob(Wcrawler $param_Wcrawler_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_wcrawlerCreateJob_68,
                            new Object[] {$param_Wcrawler_1},
                            -7611761188569731724L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 68, wcrawlerCreateJob(Wcrawler).
                RemoteCall ref = this.ref.newCall(this, this.operations, 68, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeObject($param_Wcrawler_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, a Wcrawler or null back; position 69 on the fallback.
     */
    public Wcrawler wcrawlerGet(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_wcrawlerGet_69,
                            new Object[] {new Integer($param_int_1)},
                            -8696270725003706839L);
                return (Wcrawler) $result;
            } else {
                // Position 69, wcrawlerGet(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 69, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return (Wcrawler) $result.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * One int out, one int back; position 70 on the fallback.
     */
    public int workspaceMove(int $param_int_1) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_workspaceMove_70,
                            new Object[] {new Integer($param_int_1)},
                            8651764672351708925L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 70, workspaceMove(int).
                RemoteCall ref = this.ref.newCall(this, this.operations, 70, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
    
    /**
     * An int and a String out, an int back, at position 71, the last entry of operations. Adding
     * an IJob method after it needs a new operations entry at 72, a new Method field and lookup,
     * and a new hash.
     */
    public int workspaceSet(int $param_int_1, String $param_String_2) throws java.rmi.RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_workspaceSet_71,
                            new Object[] {new Integer($param_int_1), $param_String_2},
                            2301147947740994357L);
                return ((java.lang.Integer) $result).intValue();
            } else {
                // Position 71, workspaceSet(int, String).
                RemoteCall ref = this.ref.newCall(this, this.operations, 71, interfaceHash);
                try {
                    java.io.ObjectOutput out = ref.getOutputStream();
                    out.writeInt($param_int_1);
                    // The String is written as an object after the raw int, matching entry 71. A
                    // null String is written as a null reference.
                    out.writeObject($param_String_2);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                this.ref.invoke(ref);
                try {
                    java.io.ObjectInput $result = ref.getInputStream();
                    return $result.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                } finally {
                    this.ref.done(ref);
                }
            }
        } catch (java.lang.RuntimeException $e) {
            throw $e;
        } catch (java.rmi.RemoteException $e) {
            throw $e;
        } catch (java.lang.Exception $e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", $e);
        }
    }
}
