/*
 * Serves policy records by turning each call into a stored-procedure call on the shared DbServer
 * and mapping result buffers to and from Policy objects. Reads go through doGet, which builds one
 * Policy per returned row and fills its access rights, and for detailed reads also its contacts,
 * compression types and cache-ignore types from their own procedures. Create and modify write the
 * main row first and then the child lists in a fixed order, stopping at the first step that
 * reports -1. Most methods catch every exception, trace it and return -1, false, null or an empty
 * or partly filled Vector instead of throwing.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IPolicy;
import com.soltevo.contentdirector.Objects.FrontEnd.AccessRights;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;
import com.soltevo.contentdirector.Objects.FrontEnd.PolicyContact;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Every database call goes through m_DbServer, using jSelectProc when rows or a returned value are
 * read back and jRunProc when only the procedure's return code is used.
 */
public class PolicyApi extends BaseResourceApi implements IPolicy {

   /**
    * Database server used for every procedure call; assigned at the end of the constructor, only
    * after binding has succeeded.
    */
   DbServer m_DbServer = null;

   /**
    * doGet loads child lists only when its flag equals DETAILED_GET, so passing SIMPLE_GET (true)
    * leaves contacts, compression types and cache-ignore types unset, while access rights are
    * still read.
    */
   private final static boolean SIMPLE_GET = true;
   private final static boolean DETAILED_GET = false;

   public PolicyApi (String display_host_name, DbServer server) 
         throws RemoteException {

      super (15, display_host_name, server);
      try {
         BaseUtils.bindApi (display_host_name, this);
      } catch (Exception e) {
         // Any failure from bindApi ends construction with a RemoteException: one already of that
         // type is rethrown unchanged, anything else is rewrapped with only its message, so the
         // original exception type and stack trace are not carried.
         if (e instanceof RemoteException)
            throw (RemoteException) e;
         throw new RemoteException (e.getMessage());
      }
      m_DbServer = server;
   }

   // The simple flag skips loading contacts, compression types
   //    and cache-ignore types.
   private Vector doGet (
         int policy_id,
         int job_id,
            int is_shadow, 
         boolean simple
      ) {
      // Rows already turned into Policy objects stay in the result when a later row or child
      // lookup throws, since the exception is traced and the Vector returned as built so far; with
      // no rows the Vector is empty.
      Vector result = new Vector();
      try {
         String proc_name = "cmpPolicyGet";
         Vector args = new Vector();
         // Arguments go to cmpPolicyGet in this order: policy id, job id, shadow flag. getAll
         // passes 0 for all three, and getSingle always passes 0 for the shadow flag.
         args.add (new Integer (policy_id));
         args.add (new Integer (job_id));
            args.add (new Integer (is_shadow));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         for (int i = 0; i < buf.getRecordCount(); i++) {
            Policy policy = new Policy();
            int j = 0;

            // Columns are read strictly by position: j restarts at 0 for each row and each setter
            // takes the next column, so the setter order must match the procedure's column order
            // exactly, and adding or removing one line shifts every later field. For example, the
            // name comes from column 1 and the fail-assignment mask from column 47.
            policy.setId (buf.getData (j++, i));
            policy.setName (buf.getData (j++, i));
            policy.setIsEncrypted (buf.getData (j++, i));
            policy.setEncryptionLevelId (buf.getData (j++, i));
            policy.setIsVerified (buf.getData (j++, i));
            policy.setCompressionId (buf.getData (j++, i));
            policy.setQuorum (buf.getData (j++, i));
            policy.setPrequorum (buf.getData (j++, i));
            policy.setByteQuorumId (buf.getData (j++, i));
            policy.setByteQuorumPercent (buf.getData (j++, i));
            policy.setUsingFec (buf.getData (j++, i));
            policy.setFecLowerBound (buf.getData (j++, i));
            policy.setFecUpperBound (buf.getData (j++, i));
            policy.setBandwidthStart (buf.getData (j++, i));
            policy.setBandwidthLimit (buf.getData (j++, i));
            policy.setNumRetries (buf.getData (j++, i));
            policy.setRetryInterval (buf.getData (j++, i));
            policy.setNumRepushes (buf.getData (j++, i));
            policy.setRepushInterval (buf.getData (j++, i));
            policy.setCheckpointPath (buf.getData (j++, i));
            policy.setCheckpointOverwrite (buf.getData (j++, i));
            policy.setCheckpointNumber (buf.getData (j++, i));
            policy.setSmtpHost (buf.getData (j++, i));
            policy.setSentBy (buf.getData (j++, i));
            policy.setCreatedById (buf.getData (j++, i));
            policy.setCreated (buf.getData (j++, i));
            policy.setLastModifiedById (buf.getData (j++, i));
            policy.setLastModified (buf.getData (j++, i));
            policy.setIsDeleted (buf.getData (j++, i));
            policy.setCacheMask (buf.getData (j++, i));
            policy.setLockInterval (buf.getData (j++, i));
            policy.setTimeUntilExpires (buf.getData (j++, i));
            policy.setMaxAge (buf.getData (j++, i));
            policy.setMinAge (buf.getData (j++, i));
            policy.setSecurityLevelId (buf.getData (j++, i));
            policy.setEnableRollback (buf.getData (j++, i));
            policy.setEnableFullShadow (buf.getData (j++, i));
            policy.setFileAttributesPropagationLevel (buf.getData (j++, i));
            policy.setLockAgeTimeZone (buf.getData (j++, i));
            policy.setMaxAgeTimeZone (buf.getData (j++, i));
            policy.setMinAgeTimeZone (buf.getData (j++, i));
            policy.setLockAgeRelative (buf.getData (j++, i));
            policy.setMaxAgeRelative (buf.getData (j++, i));
            policy.setMinAgeRelative (buf.getData (j++, i));
            policy.setLockAgeTZOffset (buf.getData (j++, i));
            policy.setMaxAgeTZOffset (buf.getData (j++, i));
            policy.setMinAgeTZOffset (buf.getData (j++, i));
            policy.setFailAssignmentIfMask (buf.getData (j++, i));

            // Access rights are read for both simple and detailed gets, costing one extra
            // procedure call per row.
            policy.setAccessRights (
               accessRightsGetAll (policy.getId()));
            // Three more procedure calls per row, each keyed by the id just read from column 0.
            if (simple == DETAILED_GET) {
               int pid = policy.getId();
               policy.setContacts (contactGetAll (pid));
               policy.setCompressionTypes (compressionGetAll (pid));
               policy.setCacheIgnoreTypes (cacheIgnoreGetAll (pid));
            }

            result.add (policy);
         }

         args.removeAllElements();
         args = null;
         buf = null;

      } catch (Exception e) {
         if (traceException ())
            traceException (e);
      }
      return result;
   }

   /**
    * Lists every row cmpPolicyGet returns for all-zero keys, in simple form, so the child lists of
    * each Policy are not loaded.
    */
   public Vector getAll() throws RemoteException {
      return (doGet (0, 0, 0, SIMPLE_GET));
   }

   /**
    * Returns null with a warning unless exactly one row comes back; for example, 0 rows or 2 rows
    * both give null rather than the first row.
    */
   private Policy getSingle (int pid, int jid, boolean simple) {
      Policy result = null;
      Vector v = null;

      v = doGet (pid, jid, 0, simple);
      if (v.size() == 1)
         result = (Policy) v.elementAt (0);
      else
         if (traceWarning())
            traceWarning (
               "Not exactly one row returned (" + 
                  v.size() + "), cannot get policy " + pid + " for job " + jid
            );

      // Clearing the Vector only drops its references; the Policy already held in result is
      // unaffected.
      v.removeAllElements();
      v = null;
      return (result);
   }

   public Policy get (int policyid) throws RemoteException {
      return (getSingle (policyid, 0, DETAILED_GET));
   }

   /**
    * Reads policy id 1 in detail, the same path as get(1).
    */
   public Policy getDefault() throws RemoteException {
    return (getSingle (1, 0, DETAILED_GET));
   }
   
   public Policy getSimple (int policyid) throws RemoteException {
      return (getSingle (policyid, 0,SIMPLE_GET));
   }

   /**
    * Looks the policy up by job id alone, passing 0 for the policy id, and loads it in detail.
    */
   public Policy getForJob (int intJobId) throws RemoteException {
      return (getSingle (0, intJobId, DETAILED_GET)); 
   }

   /**
    * Returns the new policy id only when every step succeeds, otherwise -1. The main row is
    * written first, then contacts, compression types, cache-ignore types and access rights, each
    * attempted only if the previous step did not report -1.
    */
   public int create (
            Policy policy
      ) throws RemoteException {
      int result;
      int rc;
      int new_id;
      result = new_id = rc = -1;
      try {
         String proc_name = "cmpPolicyCreate";
         Vector args = new Vector();
         // Values must stay in the order cmpPolicyCreate takes them; booleans are sent as 1 or 0,
         // and the minimum age goes as a date string from DateUtils while the maximum age goes as
         // an integer. Unlike modify, no policy id is sent and the creator id takes the place of
         // the last modifier id.
         args.add (policy.getName());
         args.add (new Integer (policy.getIsEncrypted() ? 1 : 0));
         args.add (new Integer (policy.getEncryptionLevelId()));
         args.add (new Integer (policy.getIsVerified() ? 1 : 0));
         args.add (new Integer (policy.getCompressionId()));
         args.add (new Integer (policy.getQuorum()));
         args.add (new Integer (policy.getPrequorum()));
         args.add (new Integer (policy.getByteQuorumId()));
         args.add (new Integer (policy.getByteQuorumPercent()));
         args.add (new Integer (policy.getUsingFec() ? 1 : 0));
         args.add (new Integer (policy.getFecLowerBound()));
         args.add (new Integer (policy.getFecUpperBound()));
         args.add (new Integer (policy.getBandwidthStart()));
         args.add (new Integer (policy.getBandwidthLimit()));
         args.add (new Integer (policy.getNumRetries()));
         args.add (new Integer (policy.getRetryInterval()));
         args.add (new Integer (policy.getNumRepushes()));
         args.add (new Integer (policy.getRepushInterval()));
         args.add (policy.getCheckpointPath());
         args.add (new Integer (policy.getCheckpointOverwrite() ? 1 : 0));
         args.add (new Integer (policy.getCheckpointNumber()));
         args.add (policy.getSmtpHost());
         args.add (policy.getSentBy());
         args.add (new Integer (policy.getCreatedById()));
         args.add (new Integer (policy.getCacheMask()));
         args.add (new Integer (policy.getLockInterval()));
         args.add (new Integer (policy.getTimeUntilExpires()));
         args.add (new Integer (policy.getMaxAge()));
         args.add (DateUtils.getDateString (policy.getMinAge()));
         args.add (new Integer (policy.getSecurityLevelId()));
         args.add (new Integer (policy.getEnableRollback() ? 1 : 0));
         args.add (new Integer (policy.getEnableFullShadow() ? 1 : 0));
         args.add (new Integer (policy.getFileAttributesPropagationLevel()));
         args.add (policy.getLockAgeTimeZone());
         args.add (policy.getMaxAgeTimeZone());
         args.add (policy.getMinAgeTimeZone());
         args.add (new Integer (policy.getLockAgeRelative() ? 1 : 0));
         args.add (new Integer (policy.getMaxAgeRelative() ? 1 : 0));
         args.add (new Integer (policy.getMinAgeRelative() ? 1 : 0));
         args.add (new Integer (policy.getLockAgeTZOffset()));
         args.add (new Integer (policy.getMaxAgeTZOffset()));
         args.add (new Integer (policy.getMinAgeTZOffset()));
         args.add (new Integer (policy.getFailAssignmentIfMask()));

         // The create procedure reports the new id as the first cell of a single row, which is why
         // it runs through jSelectProc rather than jRunProc.
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         if (buf == null) {
            if (traceWarning())
               traceWarning ("Could not create policy " + policy.getName() + 
                  ".  " + "Result buffer is null.");
         } else {
            int rec_count = -1;
            if ((rec_count = buf.getRecordCount()) != 1) {
               result = -1;
               if (traceWarning())
                  traceWarning ("Could not create policy " + policy.getName() + 
                     ".  " + "Did not get back exactly one row, got " + rec_count + " instead");
            } else {
               // Cell (0,0) is cast to Integer; a value of any other type throws, and the catch
               // below then leaves the return at -1.
               if ((new_id = ((Integer) buf.getData (0, 0)).intValue()) == -1) {
                  if (traceWarning())
                     traceWarning ("Could not create policy " + policy.getName() + 
                        ".  " + "Got back a bad id = " + new_id);
               } else {
                  // Each child writer below is keyed by the new id and is reached only after the
                  // previous one returned something other than -1.
                  if ((rc = contactAdd (new_id, policy.getContacts())) == -1) {
                     if (traceWarning())
                        traceWarning ("Could not create policy " + policy.getName() + 
                           ".  " + "Could not add contacts for new policy");
                  } else {
                     if ((rc =
                        compressionAdd (new_id, policy.getCompressionTypes())) == -1) {
                        if (traceWarning())
                           traceWarning ("Could not create policy " + policy.getName() + 
                              ".  " + "Could not add compression types for new policy");
                     } else {
                        if ((rc =
                           cacheIgnoreAdd (new_id, policy.getCacheIgnoreTypes())) == -1) {
                           if (traceWarning())
                              traceWarning ("Could not create policy " + policy.getName() + 
                                 ".  " + "Could not add cacheIgnore types for new policy");
                        } else {
                           if ((rc = accessRightsAdd (
                              new_id, 
                              policy.getAccessRights()
                           )) == -1) {
                              result = -1;
                              if (traceWarning())
                                 traceWarning ("Could not create policy " + 
                                    policy.getName() + 
                                    ".  " + "Could not add access rights rc = " + rc);
                           } else {
                              // result is assigned only here, at the last step, so an exception
                              // anywhere above makes the method return -1.
                              result = new_id;
                           }
                        }
                     }
                  }
               }
            }
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);

   }

   /**
    * Updates the main row and then replaces each child list by removing all entries before adding
    * the policy's current ones: contacts, compression types, cache-ignore types, then access
    * rights through parentReplace. Each step runs only if the one before did not return -1.
    */
   public int modify(
            Policy policy
      ) throws RemoteException {
      int result;
      int rc;
      result = rc = -1; 

      try {
         String proc_name = "cmpPolicyModify";
         Vector args = new Vector();
         // Same order as create, except the policy id comes first and the last modifier id is sent
         // where create sends the creator id.
         args.add (new Integer (policy.getId()));
         args.add (policy.getName());
         args.add (new Integer (policy.getIsEncrypted() ? 1 : 0));
         args.add (new Integer (policy.getEncryptionLevelId()));
         args.add (new Integer (policy.getIsVerified() ? 1 : 0));
         args.add (new Integer (policy.getCompressionId()));
         args.add (new Integer (policy.getQuorum()));
         args.add (new Integer (policy.getPrequorum()));
         args.add (new Integer (policy.getByteQuorumId()));
         args.add (new Integer (policy.getByteQuorumPercent()));
         args.add (new Integer (policy.getUsingFec() ? 1 : 0));
         args.add (new Integer (policy.getFecLowerBound()));
         args.add (new Integer (policy.getFecUpperBound()));
         args.add (new Integer (policy.getBandwidthStart()));
         args.add (new Integer (policy.getBandwidthLimit()));
         args.add (new Integer (policy.getNumRetries()));
         args.add (new Integer (policy.getRetryInterval()));
         args.add (new Integer (policy.getNumRepushes()));
         args.add (new Integer (policy.getRepushInterval()));
         args.add (policy.getCheckpointPath());
         args.add (new Integer (policy.getCheckpointOverwrite() ? 1 : 0));
         args.add (new Integer (policy.getCheckpointNumber()));
         args.add (policy.getSmtpHost());
         args.add (policy.getSentBy());
         args.add (new Integer (policy.getLastModifiedById()));
         args.add (new Integer (policy.getCacheMask()));
         args.add (new Integer (policy.getLockInterval()));
         args.add (new Integer (policy.getTimeUntilExpires()));
         args.add (new Integer (policy.getMaxAge()));
         args.add (DateUtils.getDateString (policy.getMinAge()));
         args.add (new Integer (policy.getSecurityLevelId()));
         args.add (new Integer (policy.getEnableRollback() ? 1 : 0));
         args.add (new Integer (policy.getEnableFullShadow() ? 1 : 0));
         args.add (new Integer (policy.getFileAttributesPropagationLevel()));
         args.add (policy.getLockAgeTimeZone());
         args.add (policy.getMaxAgeTimeZone());
         args.add (policy.getMinAgeTimeZone());
         args.add (new Integer (policy.getLockAgeRelative() ? 1 : 0));
         args.add (new Integer (policy.getMaxAgeRelative() ? 1 : 0));
         args.add (new Integer (policy.getMinAgeRelative() ? 1 : 0));
         args.add (new Integer (policy.getLockAgeTZOffset()));
         args.add (new Integer (policy.getMaxAgeTZOffset()));
         args.add (new Integer (policy.getMinAgeTZOffset()));
         args.add (new Integer (policy.getFailAssignmentIfMask()));

         // result holds the return of the most recent step, so on full success the caller gets
         // parentReplace's value rather than a fixed 0. Only -1 stops the chain: a remove step
         // returning, say, 1 is not treated as failure here, even though contactRemoveAll itself
         // warns on any nonzero code.
         if ((result = m_DbServer.jRunProc (proc_name, args)) == -1) {
            if (traceWarning())
               traceWarning ("Could not modify policy " + policy.getName());
         } else {
         if ((result = contactRemoveAll (policy.getId())) == -1) {
               if (traceWarning())
                  traceWarning ("Could not remove old contacts for modified policy " + 
                     policy.getId());
         } else {
               if ((result = contactAdd (policy.getId(), policy.getContacts())) == -1) {
                  if (traceWarning())
                     traceWarning ("Could not add contacts for modified policy " + 
                        policy.getId());
         } else {
               if ((result = compressionRemoveAll (policy.getId())) == -1) {
                  if (traceWarning())
                     traceWarning ("Could not remove old compressions for modified policy " + 
                        policy.getId());
            } else {
                  if ((result = compressionAdd (policy.getId(), policy.getCompressionTypes())) == -1) {
                     if (traceWarning())
                        traceWarning ("Could not add new compression types for modified policy " + 
                           policy.getId());
               } else {
                     if ((result = cacheIgnoreRemoveAll (policy.getId())) == -1) {
                        if (traceWarning())
                           traceWarning ("Could not remove old cacheIngore types for modified policy " + 
                              policy.getId());
               } else {
                        if ((result = cacheIgnoreAdd (policy.getId(), policy.getCacheIgnoreTypes())) == -1) {
                           if (traceWarning())
                              traceWarning ("Could not add new cacheIgnore types for modified policy " + 
                                 policy.getId());
                     } else {
                           // 604 is passed to parentReplace as given; access rights are replaced
                           // in one call rather than through a remove-all and add pair like the
                           // other lists.
                           if ((result = parentReplace (policy.getId(), policy.getAccessRights(), 604)) == -1) {
                              if (traceWarning())
                                 traceWarning ("Could not modify policy " + 
                                    policy.getName() +
                                    ".  " + "Could not replace access rights, rc = " + 
                                    result);
                        }
                     }
                  }
               }
            }
         }
         }
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }

      return (result);
   }

   /**
    * Returns the procedure's own code; anything other than 0 is traced as a failure, and an
    * exception thrown before the procedure returns leaves -1.
    */
   public int delete (
            int policy_id
      ) throws RemoteException {
      int result = -1;
      try {
         String proc_name = "cmpPolicyDelete";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         if ((result = m_DbServer.jRunProc (proc_name, args)) != 0) {
            if (traceWarning())
               traceWarning ("Could not delete policy " + policy_id);
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   /**
    * Same shape as delete; the two methods differ only in the procedure they name.
    */
   public int deletePerm (
            int policy_id
      ) throws RemoteException {
      int result = -1;
      try {
         String proc_name = "cmpPolicyDeletePerm";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         if ((result = m_DbServer.jRunProc (proc_name, args)) != 0) {
            if (traceWarning())
               traceWarning ("Could not deletePerm policy " + policy_id);
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   // Contact sub-methods

   public Vector contactGetAll (int policy_id) throws RemoteException  {
      // Columns are read by position as in doGet; the policy id is not read from the row but set
      // from the argument, so every PolicyContact returned carries the id that was asked for.
      Vector result = new Vector();

      try {
         String proc_name = "cmpPolicyContactGet";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         PolicyContact pc;
         for (int i = 0; i < buf.getRecordCount(); i++) {
            pc = new PolicyContact();
            int j = 0;
            pc.setId (buf.getData (j++, i));
            pc.setContactTypeId (buf.getData (j++, i));
            pc.setAddress (buf.getData (j++, i));
            pc.setName (buf.getData (j++, i));
            pc.setCreatedById (buf.getData (j++, i));
            pc.setCreated (buf.getData (j++, i));
            pc.setLastModifiedById (buf.getData (j++, i));
            pc.setLastModified (buf.getData (j++, i));
            pc.setComments (buf.getData (j++, i));
            pc.setIsDeleted (buf.getData (j++, i));
            pc.setSequenceNo (buf.getData (j++, i));
            pc.setNotifyMask (buf.getData (j++, i));
            pc.setPolicyId (policy_id);

            result.add (pc);
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   /**
    * Adds each contact in turn and keeps going after a failure, so one bad entry does not stop the
    * rest; the return is 0 only if every call returned 0, otherwise -1. An empty Vector makes no
    * calls and returns 0.
    */
   public int contactAdd (int policy_id, Vector contacts) throws RemoteException {
      int result = 0;
      int rc = 0;

      for (int i = 0; i < contacts.size(); i++) {
         try {
            String proc_name = "cmpPolicyContactAdd";
            Vector args = new Vector();
            PolicyContact pc = null;
            pc = (PolicyContact) contacts.elementAt (i);
            args.add (new Integer (policy_id));
            // Only the contact id, sequence number and notify mask are sent with the policy id;
            // other PolicyContact fields are not written by this call.
            args.add (new Integer (pc.getId()));
            args.add (new Integer (pc.getSequenceNo()));
            args.add (new Integer (pc.getNotifyMask()));

            if ((rc = m_DbServer.jRunProc (proc_name, args)) == -1) {
               if (traceWarning())
                  traceWarning ("Could not add contact " + pc.getId() + 
                     " to policy " + policy_id);
            }
            args.removeAllElements();
            args = null;
            pc = null;
            // Any nonzero code counts as failure for the result, while the warning above fires
            // only on -1.
            if (rc != 0)
               result = -1;
         } catch (Exception e) {
            result = -1;
            if (traceException())
               traceException (e);
         }
      }
      return (result);
   }

   /**
    * The single contact goes through the Vector path, which casts each element to PolicyContact; a
    * Contact that is not a PolicyContact fails that cast, which is traced there and makes the
    * result -1.
    */
   public int contactAdd (int policy_id, Contact contact) throws RemoteException {
      int result = -1;
      Vector contacts = new Vector();
      contacts.add (contact);
      result = contactAdd (policy_id, contacts);
      contacts.removeAllElements();
      contacts = null;
      return (result);
   }

   public int contactAdd (int policy_id, int contact_id) throws RemoteException {
      if (traceError())
         traceError ("contactAdd: Not implemented yet");
      return (-1);
   }

   /**
    * Returns the procedure's code; nonzero is traced, and an exception thrown before the procedure
    * returns leaves -1.
    */
   public int contactRemove (
         int policy_id, 
         int contact_id
      ) throws RemoteException {
      int result = -1;
      try {
         String proc_name = "cmpPolicyContactRemove";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         args.add (new Integer (contact_id));
         if ((result = m_DbServer.jRunProc (proc_name, args)) != 0) {
            if (traceWarning())
               traceWarning ("Could not remove contact " + contact_id + 
                  " for policy " + policy_id);
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   public int contactRemoveAll (int policy_id) throws RemoteException {
      int result = -1;
      try {
         String proc_name = "cmpPolicyContactRemove";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         // Passes contact id 0 to the same procedure contactRemove uses; modify calls this before
         // re-adding the policy's contacts.
         args.add (new Integer (0));
         if ((result = m_DbServer.jRunProc (proc_name, args)) != 0) {
            if (traceWarning())
               traceWarning ("Could not remove all contacts for policy " + policy_id);
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   // Compression methods
   // CompressionType Sub-methods

   public Vector compressionGetAll (int policy_id) throws RemoteException {
      // Columns 0 and 2 of each row are skipped: the type's id comes from column 1, the file
      // extension from column 3 and the description from column 4, so a change in the row layout
      // must move these reads together.
      Vector result = new Vector();
      try {
         String proc_name = "cmpPolicyCompressionGetAll";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         CompressionType pct;
         for (int i = 0; i < buf.getRecordCount(); i++) {
            pct = new CompressionType();
            int j = 0;
            j++;
            pct.setId (buf.getData (j++, i));
            j++;
            pct.setFileExtension (buf.getData (j++, i));
            pct.setDescription (buf.getData (j++, i));
            result.add (pct);
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   /**
    * Every type is attempted; the return is -1 if any single add returned a value other than 0,
    * else 0. For example, single results 0, 0 and 7 give -1.
    */
   public int compressionAdd (int policy_id, Vector ctypes) throws RemoteException {
      int result = 0;
      int rc = 0;

      for (int i = 0; i < ctypes.size(); i++) {
         CompressionType ct;
         ct = (CompressionType) ctypes.elementAt (i);
         if ((rc = compressionAdd(policy_id, ct)) != 0)
            result = -1;
      }
      return result;
   }

   public int compressionAdd (
            int policy_id, 
         CompressionType ct
      ) throws RemoteException {
      // Returns -1 when the row count is not exactly 1, otherwise the value of cell (0,0), with a
      // warning when that value is -1; a count of 3, for example, first lands in result and is
      // then overwritten with -1. The third argument is always sent as 0.
      int result = 0;
      try {
         String proc_name = "cmpPolicyCompressionAdd";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         args.add (new Integer (ct.getId()));
         args.add (new Integer (0));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         if (buf == null) {
            if (traceWarning())
               traceWarning ("Could not add compression " + 
                  ct.getFileExtension() + " to policy " + 
                  policy_id + " Result buffer is null.");
         } else if ((result = buf.getRecordCount()) != 1) {
            if (traceWarning())
               traceWarning ("Could not add compression " + ct.getFileExtension() + 
                  " to policy " + policy_id + 
                  " Did not get back exactly one row, got " + 
                  result + " instead");
            result = -1;
         } else if ((result = ((Integer) buf.getData (0, 0)).intValue()) == -1) {
            if (traceWarning())
               traceWarning ("Could not add compression " + ct.getFileExtension() + 
                  " to policy " + policy_id + 
                  " Got back a bad rc = " + result);
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   public int compressionRemove (
         int policy_id, 
         int compression_id
      ) throws RemoteException {
      int result = -1;
      try {
         String proc_name = "cmpPolicyCompressionRemove";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         args.add (new Integer (compression_id));
         if ((result = m_DbServer.jRunProc (proc_name, args)) != 0) {
            if (traceWarning())
               traceWarning ("Could not remove compression " + compression_id + 
                  " for policy " + policy_id);
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   public int compressionRemoveAll (int policy_id) throws RemoteException {
      // Passes compression id 0 to the remove procedure, the same pattern contactRemoveAll uses
      // for contacts.
      return (compressionRemove (policy_id, 0));
   }

   // CacheIgnore sub-methods
   // CacheIgnore uses the CompressionType object also.

   public Vector cacheIgnoreGetAll (int policy_id) throws RemoteException {
      // Same column layout as compressionGetAll, skipping columns 0 and 2 and building
      // CompressionType objects; only the procedure name differs.
      Vector result = new Vector();
      try {
         String proc_name = "cmpPolicyCacheIgnoreGetAll";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         CompressionType pct;
         for (int i = 0; i < buf.getRecordCount(); i++) {
            pct = new CompressionType();
            int j = 0;
            j++;
            pct.setId (buf.getData (j++, i));
            j++;
            pct.setFileExtension (buf.getData (j++, i));
            pct.setDescription (buf.getData (j++, i));
            result.add (pct);
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   /**
    * Same contract as the compression Vector add: each entry is tried, and any nonzero single
    * result makes the return -1.
    */
   public int cacheIgnoreAdd (int policy_id, Vector ctypes) throws RemoteException {
      int result = 0;
      int rc = 0;

      for (int i = 0; i < ctypes.size(); i++) {
         CompressionType ct;
         ct = (CompressionType) ctypes.elementAt (i);
         if ((rc = cacheIgnoreAdd(policy_id, ct)) != 0)
            result = -1;
      }
      return result;
   }

   public int cacheIgnoreAdd (
            int policy_id, 
         CompressionType ct
      ) throws RemoteException {
      // Mirrors the single compression add with cmpPolicyCacheIgnoreAdd, returning -1 on a wrong
      // row count and otherwise the first cell's value.
      int result = 0;
      try {
         String proc_name = "cmpPolicyCacheIgnoreAdd";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         args.add (new Integer (ct.getId()));
         args.add (new Integer (0));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         if (buf == null) {
            if (traceWarning())
               traceWarning ("Could not add cacheIgnore " + 
                  ct.getFileExtension() + " to policy " + 
                  policy_id + " Result buffer is null.");
         } else if ((result = buf.getRecordCount()) != 1) {
            if (traceWarning())
               traceWarning ("Could not add cacheIgnore " + ct.getFileExtension() + 
                  " to policy " + policy_id + 
                  " Did not get back exactly one row, got " + 
                  result + " instead");
            result = -1;
         } else if ((result = ((Integer) buf.getData (0, 0)).intValue()) == -1) {
            if (traceWarning())
               traceWarning ("Could not add cacheIgnore " + ct.getFileExtension() + 
                  " to policy " + policy_id + 
                  " Got back a bad rc = " + result);
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   public int cacheIgnoreRemove (
         int policy_id, 
         int cacheIgnore_id
      ) throws RemoteException {
      // Returns the procedure's code; cacheIgnoreRemoveAll calls this with id 0.
      int result = -1;
      try {
         String proc_name = "cmpPolicyCacheIgnoreRemove";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         args.add (new Integer (cacheIgnore_id));
         if ((result = m_DbServer.jRunProc (proc_name, args)) != 0) {
            if (traceWarning())
               traceWarning ("Could not remove cacheIgnore " + cacheIgnore_id + 
                  " for policy " + policy_id);
         }
         args.removeAllElements();
         args = null;
      } catch (Exception e) {
         if (traceException())
            traceException (e);
      }
      return (result);
   }

   public int cacheIgnoreRemoveAll (int policy_id) throws RemoteException {
      return (cacheIgnoreRemove (policy_id, 0));
   }
   
   // Permissions/Ownership methods
   public boolean hasPermissions (
            int policy_id, 
            int user_id, 
            int right_id
      ) throws RemoteException {
      // Grants when the user owns the policy, or when any of the user's groups holds every bit of
      // right_id on it; right_id is not looked at for the owner.
      boolean result = false;
      try {
         String proc_name = "cmpPolicyGetOwner";
         Vector args = new Vector();
         args.add (new Integer (policy_id));
         SMBuffer buf = m_DbServer.jSelectProc (proc_name, args);
         // A row count other than 1 only warns; the group check below still runs, so a user can be
         // granted through a group even when the owner lookup fails.
         if (buf.getRecordCount() == 1) {
            if (((Integer) buf.getData (0, 0)).intValue() == user_id) {
               result = true;
            }
         } else {
            if (traceWarning())
               traceWarning ("Not exactly one row returned (" + 
                  buf.getRecordCount() + 
                  "), cannot get owner for policy " + 
                  policy_id);
         }
         // Besides the owner, a user holds the right when one of the user's groups holds it on
         // the policy.
         Vector groups = m_DbServer.accountApi().getGroups (user_id);
         // Groups and rights are fetched even when the owner check already succeeded; the outer
         // loop then stops at once because it tests !result.
         Vector rights = accessRightsGetAll (policy_id);
         for (int i = 0; !result && i < rights.size(); i++) {
            AccessRights ar = (AccessRights) rights.elementAt (i);
            // The mask test sits in the inner loop's condition, so groups are scanned only for an
            // entry holding all bits of right_id. Example: an entry with rights 6 (binary 110)
            // satisfies right_id 4, since 6 & 4 = 4, but not right_id 5, since 6 & 5 = 4, not 5.
            for (int j = 0; (ar.getAccessRights() & right_id) == right_id && j < groups.size(); j++) {
               if (((AcctGroup) groups.elementAt (j)).getId() == ar.getGroupId())
                  result = true;
            }
         }
         args.removeAllElements();
         args = null;
         buf = null;
      } catch (Exception e) {
         // An exception is traced and the method returns what result was when it was thrown, so a
         // user matched as owner before a later failure still gets true.
         if (traceException())
            traceException (e);
      }
      return (result);
   }
}
