package com.soltevo.contentdirector.mygui;
import com.soltevo.contentdirector.Objects.FrontEnd.Assignment;
import com.soltevo.contentdirector.Objects.FrontEnd.BesDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.DbAssignmentDetails;
import com.soltevo.contentdirector.Objects.FrontEnd.ExternalCache;
import com.soltevo.contentdirector.Objects.FrontEnd.NetsegCache;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.ServerUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Test frame whose handlers drive the server, assignment and network segment calls through
 * m_mainprog, keeping the most recently created or fetched objects in fields so later buttons can
 * reuse their ids.
 */
public class Actions extends JFrame
{
	/**
	 * One counter shared by all instances; it makes generated segment and cache names unique
	 * within a run, for example worldlan0, then worldlan1.
	 */
	static int m_nNextId = 0;

	private mygui m_mainprog;
	
	private Server m_computer = null;
	private NetworkSegment m_networkSegment = null;
	private Assignment m_assignment = null;
	private DbAssignmentDetails m_dbAssignmentDetails = null;
	private Vector m_computers = new Vector();
	private Vector m_externalCaches = new Vector();

	/**
	 * Both a server and an assignment must exist first, because their ids make up the request.
	 */
	void serverAssignmentAdd_actionPerformed(ActionEvent event) {
		// add the assignment to the server
		if (m_computer == null || m_assignment == null) {
			userLogit("You need to create a server and an assignment first");
			return;
		}
		try {
			int errorCode = 0;
			if (shouldGetManually()) {
				// A manual value replaces the default error code of 0; either way 291 is sent as
				// the third argument.
				errorCode = manuallyGetInt("errorCode");
			} else {
				errorCode = 0;
			}
	
			m_mainprog.server().assignmentAdd(m_computer.getId(),
											  m_assignment.getId(),
											  291,
											  errorCode);
			userLogit("Added assignment " + m_assignment.getId() +
					  " to " + m_computer.getId());
		} catch (Exception e) {
			printException(e, "server");
		}
	}

	void assignmentDetailsGetAll_actionPerformed(ActionEvent event) {
		try {
			int assId = 0;
			int typeId = 0;
			int all = 0;
			
			int myid = 0;
			if (shouldGetManually()) {

				myid = manuallyGetInt();
			} else {
				myid = m_dbAssignmentDetails.getId();
			}
			
			// The lookup always passes zeros for the id, type and flag; myid is used only in the
			// heading text and never narrows the query.
			Vector vdetails = m_mainprog.assignment().getDetails(assId, typeId, all);
			String rets = "Assignment Details for " + myid+ "\n";
			for (int i=0;i<vdetails.size();i++) {
				DbAssignmentDetails details = (DbAssignmentDetails)vdetails.elementAt(i);
				rets += "   " +details.getId() +" "+ details.getAssignmentId()+
					" "+details.getTypeId()+ " "+details.getPermutationId()+
					" "+details.getCreated() + "\n";
				Vector groupLeaders = details.getGroupLeaders();
				for (int j=0;j<groupLeaders.size();j++) {
					BesDetails besDetails = (BesDetails)groupLeaders.elementAt(j);
					rets += "      " +besDetails.getAssignmentDetailsId() +" "+ 
						besDetails.getServerId()+
						" "+besDetails.getTimeShipped()+ " "+
						besDetails.getTimeProcessed()+" "+
						besDetails.getStatusId()+" "+
						besDetails.getErrorCode()+" "+
						besDetails.getErrorString()+"\n";
					Vector besDetailsVector = besDetails.getBesDetails();
					for (int k=0;k<besDetailsVector.size();k++) {
						BesDetails mydetails = (BesDetails)besDetailsVector.elementAt(k);
						rets += "         " +mydetails.getAssignmentDetailsId() +" "+ 
							mydetails.getServerId()+
							" "+mydetails.getTimeShipped()+ " "+
							mydetails.getTimeProcessed()+" "+
							mydetails.getStatusId()+" "+
							mydetails.getErrorCode()+" "+
							mydetails.getErrorString()+"\n";						
					}
				}
			}
			userLogit(rets);

		} catch (Exception e) {
			printException(e, "server");
		}		
	}
	
	void assignmentDetailsGet_actionPerformed(ActionEvent event) {
		try {
			int myid = 0;
			if (shouldGetManually()) {

				myid = manuallyGetInt();
			} else {
				myid = m_dbAssignmentDetails.getId();
			}
			
			String rets = "Assignment Details for " + myid+ "\n";
			DbAssignmentDetails details = m_mainprog.assignment().getDetails(myid);
			
			rets += "   " +details.getId() +" "+ details.getAssignmentId()+
								" "+details.getTypeId()+ " "+details.getPermutationId()+
								" "+details.getCreated() + "\n";
			Vector groupLeaders = details.getGroupLeaders();
			for (int j=0;j<groupLeaders.size();j++) {
				BesDetails besDetails = (BesDetails)groupLeaders.elementAt(j);
				rets += "      " +besDetails.getId() + " " + besDetails.getAssignmentDetailsId() +" "+ 
					besDetails.getServerId()+
					" "+besDetails.getTimeShipped()+ " "+
					besDetails.getTimeProcessed()+" "+
					besDetails.getStatusId()+" "+
					besDetails.getErrorCode()+" "+
					besDetails.getErrorString()+"\n";
				Vector besDetailsVector = besDetails.getBesDetails();
				for (int k=0;k<besDetailsVector.size();k++) {
					BesDetails mydetails = (BesDetails)besDetailsVector.elementAt(k);
					rets += "         " +mydetails.getId() + " " + mydetails.getAssignmentDetailsId() +" "+ 
						mydetails.getServerId()+
						" "+mydetails.getTimeShipped()+ " "+
						mydetails.getTimeProcessed()+" "+
						mydetails.getStatusId()+" "+
						mydetails.getErrorCode()+" "+
						mydetails.getErrorString()+"\n";						
				}
			}

			userLogit(rets);
			
		} catch(Exception e) {
			printException(e, "assignment");
		}
	}

	
	void assignmentDetailsUpdate_actionPerformed(ActionEvent event) {		
		String myTestLogString = "an error string for server ";
		Vector besDetailsVector = new Vector();
		Vector groupLeaderVector = new Vector();
		
		// A fresh DbAssignmentDetails replaces the previous one before the loops, so the ids
		// copied into each BesDetails come from this new object before updateDetails has assigned
		// it an id.
		m_dbAssignmentDetails = new DbAssignmentDetails();
		
		try {
			// Group members are collected first because the leader loop below attaches this
			// finished list to each leader, and a member added after that loop would still appear
			// under every leader through the shared list.
			for (int i=0;i<m_computers.size();i++) {
				Server myComputer = (Server)m_computers.elementAt(i);
				if (ServerUtils.isGroupMember(myComputer)) {
					BesDetails details = new BesDetails();
					details.setAssignmentDetailsId(m_dbAssignmentDetails.getId());
					int statusId = 200;
					int errorCode = 201;
					details.setServerId(myComputer.getId());
					// m_assignment is dereferenced with no null check, so running this before an
					// assignment exists throws, and the exception is reported through
					// printException.
					details.setAssignmentId(m_assignment.getId());
					details.setStatusId(statusId);
					details.setErrorCode(errorCode);
 					details.setErrorString(myTestLogString +
										   myComputer.getId());
					details.setTimeShipped(new Date());
					details.setTimeProcessed(new Date());
					besDetailsVector.add(details);
				}
			}
		
			for (int i=0;i<m_computers.size();i++) {
				Server myComputer = (Server)m_computers.elementAt(i);
				if (ServerUtils.isGroupLeader(myComputer)) {
					BesDetails details = new BesDetails();
					details.setAssignmentDetailsId(m_dbAssignmentDetails.getId());
					int statusId = 100;
					int errorCode = 101;
					details.setServerId(myComputer.getId());
					details.setAssignmentId(m_assignment.getId());
					details.setStatusId(statusId);
					details.setErrorCode(errorCode);
					details.setErrorString(myTestLogString +
										   myComputer.getId());
					details.setTimeShipped(new Date());
					details.setTimeProcessed(new Date());
					// Every group leader gets the same besDetailsVector instance, so all leaders
					// list every group member as children, and a later change to one leader's list
					// shows up under all of them.
					details.setBesDetails(besDetailsVector);
					groupLeaderVector.add(details);
				}
			}			
			m_dbAssignmentDetails.setAssignmentId(m_assignment.getId());
			m_dbAssignmentDetails.setTypeId(99);
			m_dbAssignmentDetails.setPermutationId(1);
			
			m_dbAssignmentDetails.setGroupLeaders(groupLeaderVector);
			int rc = m_mainprog.assignment().updateDetails(m_dbAssignmentDetails);
			// The id returned by updateDetails is stored back afterwards, so the BesDetails built
			// above still hold the id the object had before this call.
			m_dbAssignmentDetails.setId(rc);
			
			userLogit("Added details for assignment " + m_assignment.getId() +" (nextId=" + rc + ") " +
					  m_dbAssignmentDetails);		
		} catch (Exception e) {
			printException(e, "assignment");
		}
	}

	void netsegCreate_actionPerformed(ActionEvent event) {
		// create a NetworkSegment
		m_networkSegment = new NetworkSegment();
		m_networkSegment.setName("worldlan" + m_nNextId);
		m_networkSegment.setDisplayName(m_networkSegment.getName());
		m_networkSegment.setIpAddress("254.254.254.254");
		m_networkSegment.setTimezone("EST");
		try {
			int rc = m_mainprog.networkSegment().create(m_networkSegment);
			// The id from create is stored so that later find, get and delete handlers act on this
			// segment when no manual id is given.
			m_networkSegment.setId(rc);
			userLogit("Created new networkSegment " + m_networkSegment);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
		// The counter moves on even when create throws, so a failed attempt still uses up its
		// suffix and the next name never repeats it.
		m_nNextId++;
	}

	void netsegFind_actionPerformed(ActionEvent event) {
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}
				
			m_mainprog.networkSegment().find(myId);
			// Only the id that was asked for is compared with -1; the result of find is ignored,
			// so this line reports a requested id and not whether the segment was found.
			userLogit("Found networkSegment # " + myId + ": " + (myId != -1));
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGet_actionPerformed(ActionEvent event) {
		// get the NetworkSegment
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}
			// The field is replaced by whatever get returns, null included; when that happens the
			// message is skipped and later handlers that read m_networkSegment throw until a
			// segment is created or fetched again.
			m_networkSegment = m_mainprog.networkSegment().get(myId);
			if (m_networkSegment != null) {
				userLogit("Got networkSegment " + m_networkSegment);
			}
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetIdByName_actionPerformed(ActionEvent event) {
		// get the network segment id by name
		try {
			int myId = m_mainprog.networkSegment().getIdByName(m_networkSegment.getName());
			userLogit("Got networkSegmentId by name ("+m_networkSegment.getName()+") = " +
					  myId);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetContentGroups_actionPerformed(ActionEvent event) {
		// retrieve the contentGroups of the networkSegment
		Vector vcg = null;
		if (m_networkSegment == null) {
			userLogit("You need to create a networkSegment first");
			return;
		}

		try {
			int typeId = 0;	
			vcg = m_mainprog.networkSegment().getContentGroups(typeId,
															   m_networkSegment.getName());
			String rets = "For networkSegment " + m_networkSegment.getId() + " " +
				m_networkSegment.getName() + " got " + vcg.size() + " contentGroups\n";
			for (int i=0;i<vcg.size();i++) {
				rets += "   " + (ContentGroup)vcg.elementAt(i);
			}
			userLogit(rets);	
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	/**
	 * Shared by all instances and starting at true, so the first toggle sends false and later
	 * calls alternate.
	 */
	static boolean m_bValue = true;

	// flips the shared flag on each call and returns the new value
	private boolean toggleBoolean() {
		m_bValue = !m_bValue;
		return m_bValue;
	}

	void netsegServerSetStatusBit_actionPerformed(ActionEvent event) {
		// set a server status bit for all servers on a network Segment
		try {
			int rc = m_mainprog.networkSegment().serverStatusMaskSetBit(m_networkSegment.getId(),
																		1,
																		toggleBoolean());
			userLogit("Set status (rc=" + rc + ") for all servers on networkSegment = " +
					  m_networkSegment.getId());
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	BorderLayout borderLayout1 = new BorderLayout();

	void netsegGetLastModified_actionPerformed(ActionEvent event) {
		// get last modified for segment by id
		Object obj = null;
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}
			Date r = m_mainprog.networkSegment().timestampGet(myId);
			if (r != null) {
				// The message names the stored segment id, which can differ from myId when the id
				// was entered manually.
				userLogit("NetworkSegment " + m_networkSegment.getId() + " = " + r);
			}
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegSetLastModified_actionPerformed(ActionEvent event) {
		// set the last modified timestamp
		try {
			int rc = m_mainprog.networkSegment().timestampSet(m_networkSegment.getId());
			userLogit("Set timestamp (rc=" + rc + ") for networkSegment " + m_networkSegment.getId());
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegReplaceServers_actionPerformed(ActionEvent event) {
		// replace the servers on this networkSegment
		try {
			int rc = m_mainprog.networkSegment().serverReplace(m_networkSegment.getId(), m_computers);

			userLogit("Replaced servers (rc=" + rc + ") for networkSegment = " + m_networkSegment);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegAddServers_actionPerformed(ActionEvent event) {
		// add the servers
		try {
			int rc = m_mainprog.networkSegment().serverAdd(m_networkSegment.getId(), m_computers);
			userLogit("Added " + m_computers.size() + " servers " +
					  "(rc=" + rc + ") " +
					  "to networkSegment = " + m_networkSegment.getName());

		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetServersWithModeMask_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			// The -1 second argument picks the overload taking a mode mask; in the heading the id
			// comes from the stored segment, not myId.
			Vector vl = m_mainprog.networkSegment().serverGetAll(myId,-1);
		
			String rets = "In networkSegment "+m_networkSegment.getId()+" "+
				" got " + vl.size() + " servers\n";
			
			for (int i=0;i<vl.size();i++) {
				rets += "   " +
					((Server)vl.elementAt(i)).getId() + " " +
					((Server)vl.elementAt(i)).getHostname() + " " +
					((Server)vl.elementAt(i)).getStatusMask() + " " +
					((Server)vl.elementAt(i)).getModeMask() + "\n";
			}
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetAllServers_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			Vector vl = m_mainprog.networkSegment().serverGetAll(myId);
		
			String rets = "In networkSegment "+myId+" "+
				" got " + vl.size() + " servers\n";
			
			for (int i=0;i<vl.size();i++) {
				rets += "   " +
					((Server)vl.elementAt(i)).getId() + " " +
					((Server)vl.elementAt(i)).getHostname() + " " +
					((Server)vl.elementAt(i)).getStatusMask() + " " +
					((Server)vl.elementAt(i)).getModeMask() + "\n";
			}
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegDeletePerm_actionPerformed(ActionEvent event) {
		// permanently delete this segment
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			int rc = m_mainprog.networkSegment().deletePerm(myId);
			userLogit("Deleted (rc=" + rc + ") networkSegment = " + myId);
			// The field is cleared only after deletePerm returns, so an exception leaves the
			// stored segment in place for another attempt.
			m_networkSegment = null;
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegDisplayNameSet_actionPerformed(ActionEvent event) {
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			// The stored segment id is used even when a manual id was read into myId, so the
			// manual prompt does not change which segment gets renamed.
			int rc = m_mainprog.networkSegment().displayNameSet(m_networkSegment.getId(),
										   "NewSegmentName");
			userLogit("Set name (rc=" + rc + ") for networkSegment = " +
					  m_networkSegment.getId());
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegDelete_actionPerformed(ActionEvent event) {
		// delete this segment
		try {
			int myId = 0;
			if (shouldGetManually()) {
				myId = manuallyGetInt();
			} else {
				myId = m_networkSegment.getId();
			}

			// Unlike deletePerm, this keeps m_networkSegment set, so the same segment can still be
			// queried after it is deleted.
			int rc = m_mainprog.networkSegment().delete(myId);
			userLogit("Deleted (rc=" + rc + ") networkSegment = " + myId);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetAll_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			Vector networkSegments = m_mainprog.networkSegment().getAll();
		
			String rets = "Got " + networkSegments.size() + " networkSegments\n";
			
			for (int i=0;i<networkSegments.size();i++) {
				rets += "   " +
					((NetworkSegment)networkSegments.elementAt(i)).getId() + " " +
					((NetworkSegment)networkSegments.elementAt(i)).getName() + "\n";
			}
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	/**
	 * Builds one NetsegCache for each known external cache and takes a counter value for each, so
	 * with a counter at 5 and two caches the names are netsegCache5 and netsegCache6, the sequence
	 * numbers 5 and 6, and the counter ends at 7.
	 */
	private Vector getNetsegCaches(int networkSegmentId) {
		Vector netsegCaches = new Vector();
		for (int i=0;i<m_externalCaches.size();i++) {
			ExternalCache externalCache = (ExternalCache)m_externalCaches.elementAt(i);	
			NetsegCache netsegCache = new NetsegCache();

			netsegCache.setName("netsegCache" + m_nNextId);
			netsegCache.setHostname("cacheHostname"+m_nNextId);
			netsegCache.setIpAddress("180.181.182.183");
			netsegCache.setExternalCacheId(externalCache.getId());
			netsegCache.setNetworkSegmentId(networkSegmentId);
			// The sequence number reuses the counter, so it matches the name suffix and grows
			// across the whole run instead of starting again for each segment.
			netsegCache.setSequenceNo(m_nNextId);

			netsegCaches.add(netsegCache);
			m_nNextId++;
		}
		return netsegCaches;
	}

	void netsegAddNetsegCaches_actionPerformed(ActionEvent event) {
		int rc = 0;
		// This is read outside the try, so a missing segment throws a NullPointerException that is
		// not caught here instead of being logged through printException.
		int networkSegmentId = m_networkSegment.getId();
		
		try {
			Vector netsegCaches = getNetsegCaches(networkSegmentId);

			String rets = "Adding " + netsegCaches.size() + " caches to " +
				"networkSegment " + networkSegmentId + "\n";
			
			for (int i=0;i<netsegCaches.size();i++) {
				NetsegCache netsegCache = (NetsegCache)netsegCaches.elementAt(i);

				int myrc = m_mainprog.networkSegment().netsegCacheAdd(netsegCache);
				// A return code of -1 marks a failed add; each cache is tried on its own, so one
				// failure does not stop the others.
				if ( myrc != -1 ) {
					rets += "   added ";
				} 
				else {
					rets += "   could not add ";
				}
				rets += netsegCache.getName() + "\n";
			}
			
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

	void netsegGetNetsegCaches_actionPerformed(ActionEvent event) {
		Object obj = null;
		try {
			Vector netsegCaches = m_mainprog.networkSegment().netsegCacheGetAll(m_networkSegment.getId());
		
			String rets = "In networkSegment "+m_networkSegment.getId()+ " " +
										 m_networkSegment.getName() +
										 " got " + netsegCaches.size() + " netsegCaches\n";
			
			for (int i=0;i<netsegCaches.size();i++) {
				rets += "   " +
					((NetsegCache)netsegCaches.elementAt(i)).getExternalCacheId() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getName() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getIpAddress() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getVendorName() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getNetworkSegmentName() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getNetworkSegmentIpAddress() + " " +
					((NetsegCache)netsegCaches.elementAt(i)).getHostname() + "\n";
			}
			
			userLogit(rets);
		} catch (Exception e) {
			printException(e, "networkSegment");
		}
	}

}
