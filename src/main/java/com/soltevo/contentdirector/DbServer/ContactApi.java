/*
 * Serves contact records over RMI by turning each call into a stored procedure run through the
 * shared DbServer. getAll and get read rows through doGet, create inserts a row and then attaches
 * access rights, modify updates a row and then replaces access rights, and delete and deletePerm
 * run single-key procedures. The constructor binds the object with BaseUtils.bindApi before it
 * stores the DbServer, and every procedure call here then goes through that stored reference. The
 * data methods catch exceptions from the database work and report failure through trace output and
 * their return values, such as null, -1 or a nonzero code.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IContact;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

// ----------------------------------------------------------------------------
// ContactApi
//
// These functions use stored procedures to manipulate contact data.
// ----------------------------------------------------------------------------

public class ContactApi extends BaseResourceApi implements IContact
{
	/**
	 * Set by the constructor and used by doGet, create, modify, delete and deletePerm to run their
	 * stored procedures.
	 */
	DbServer m_DbServer = null;
	
	// constructor
	public ContactApi ( String server, DbServer DbServer )
		throws java.rmi.RemoteException
	{
		super ( 7, server, DbServer );

		try {
			// Any bind failure reaches the caller as a RemoteException; a non-remote exception is
			// rebuilt from its message only, so its type and stack trace are lost.
			BaseUtils.bindApi ( server, this );
		} catch (Exception e) {
			if(e instanceof RemoteException)
				throw (RemoteException)e;
			else throw new RemoteException(e.getMessage());
		}

		// Assigned only after a successful bind; if binding throws, construction ends with the
		// exception.
		m_DbServer = DbServer;
	}


	// return all contacts
	public Vector getAll()
		throws java.rmi.RemoteException
	{
		// Passes zero for both keys to the same procedure that get uses, so the procedure decides
		// which rows come back.
		return doGet(0,0);
	}


	// return a contact
	public Contact get(int contactId)
		throws java.rmi.RemoteException
	{
		// Looks up by contact id with a zero type key and accepts the result only when exactly one
		// row returns; zero rows, several rows or a swallowed database failure, which yields an
		// empty vector, all end in null after a warning.
		Contact contact = null;
		Vector dataRows = null;

		dataRows = doGet(contactId,0);
		if (dataRows.size()==1) {	
			contact = (Contact)dataRows.elementAt(0);
		}
		else {
			// error, should always find one and only one
			if (traceWarning())
				traceWarning(
					new StringBuffer()
					.append("Not exactly one row returned (")
					.append(dataRows.size())
					.append("), cannot get contact ")
					.append(contactId).toString() );
		}

		// Clearing the vector does not affect the chosen Contact, which was already taken out by
		// reference.
		dataRows.removeAllElements();
		dataRows = null;
		return contact;
	}


	// helper function to extract contacts from database
	private Vector doGet ( int contactIdKey, int contactTypeIdKey )
	{
		// Runs cmpContactGet with both keys and builds one Contact per returned record, in result
		// order. Any exception is traced and swallowed, so the vector holds only the contacts
		// built before the failure, possibly none.
		Vector<Contact> ret = new Vector<>();

		try {
			int index = 0;
			String storedProcedureName = "cmpContactGet";
			Vector params = new Vector();

			params.add(new Integer(contactIdKey));
			params.add(new Integer(contactTypeIdKey));
			SMBuffer constBuff = m_DbServer.jSelectProc(storedProcedureName, params);

			for(index=0; index<constBuff.getRecordCount(); index++) {
				Contact contact = new Contact();
				// Columns are read by position: col walks from 0 to 10, so column 2 is the address
				// and column 10 the deleted flag. The procedure's result set must keep exactly
				// this column order, because adding or moving a column shifts every field after
				// it.
				int col = 0;

				// get the fields
				contact.setId				( constBuff.getData(col, index) ); col++;
				contact.setContactTypeId	( constBuff.getData(col, index) ); col++;
				contact.setAddress			( constBuff.getData(col, index) ); col++;
				contact.setName				( constBuff.getData(col, index) ); col++;
				contact.setCreatedById		( constBuff.getData(col, index) ); col++;
				contact.setCreated			( constBuff.getData(col, index) ); col++;
				contact.setLastModifiedById	( constBuff.getData(col, index) ); col++;
				contact.setLastModified		( constBuff.getData(col, index) ); col++;
				contact.setComments			( constBuff.getData(col, index) ); col++;
				contact.setDefaultNotifyMask( constBuff.getData(col, index) ); col++;
				contact.setIsDeleted		( constBuff.getData(col, index) ); col++;

				// get the contact's access rights
				Vector data = accessRightsGetAll ( contact.getId() );
				// Access rights come from a separate base-class lookup keyed on the id just read,
				// one extra lookup for each row.
				contact.setAccessRights ( data );

				// set into return set
				ret.add(contact);
			}

			params.removeAllElements();
			constBuff = null;
			params = null;

		} catch ( Exception e ) {
			if (traceException())
				traceException ( e );
		}

		return ret;
	}


	// create a new contact
	public int create ( Contact contact )
		throws java.rmi.RemoteException
	{
		// Returns the new contact id on success and stays -1 on a null buffer, a row count other
		// than one, a -1 id from the procedure, an access-rights result of -1, or an exception
		// before the id is assigned.
		int ret = -1;
		// Reused to hold the record count so the warning below can report it.
		int index = -1;

		try {
			int contactId = -1;

			String storedProcedureName = "cmpContactCreate";
			Vector params = new Vector();

			// The parameter order must match cmpContactCreate: type, address, name, creator,
			// comments and notify mask. The id and the timestamps are not sent.
			params.add(new Integer(contact.getContactTypeId()));
			params.add(contact.getAddress());
			params.add(contact.getName());
			params.add(new Integer(contact.getCreatedById()));
			params.add(contact.getComments());
			params.add(new Integer(contact.getDefaultNotifyMask()));
			SMBuffer constBuff = m_DbServer.jSelectProc(storedProcedureName, params);

			if ( constBuff == null ) {
				if(traceWarning())
					traceWarning(
						new StringBuffer()
						.append("Could not create contact ")
						.append(contact.getName())
						.append(".  ")
						.append("Result buffer is null.").toString() );
			}
			else {
				if ( (index=constBuff.getRecordCount()) == 1 ) {
					// The new id is read from the first column of the single row. The cast expects
					// an Integer, and a value of -1 is treated as failure.
					if ( (contactId = ((Integer)constBuff.getData(0,0)).intValue()) == -1 ) {
						if(traceWarning())
							traceWarning(
								new StringBuffer()
								.append("Could not create contact ")
								.append(contact.getName())
								.append(".  ")
								.append("Got back a bad id = ")
								.append(contactId).toString() );
					}
					else {
						// now add the input access rights if any
						if ((ret=accessRightsAdd(contactId, contact.getAccessRights()))==-1) {
							// At this point ret holds the access-rights result. Only -1 counts as
							// failure; any other value is replaced by the new contact id.
							if(traceWarning())
								traceWarning(
									new StringBuffer()
									.append("Could not create contact ")
									.append(contact.getName())
									.append(".  ")
									.append("Could not add access rights rc = ")
									.append(ret).toString() );
						}
						else
							ret = contactId;
					}
				}
				else {
					// index still holds the record count from the test above, so the message
					// reports values such as 0 or 2.
					if(traceWarning())
						traceWarning(
							new StringBuffer()
							.append("Could not create contact ")
							.append(contact.getName())
							.append(".  ")
							.append("Did not get back exactly one row, got ")
							.append(index)
							.append(" instead").toString() );
				}
			}

			params.removeAllElements();
			constBuff = null;
			params = null;

		} catch ( Exception e ) {
			if (traceException())
				traceException ( e );
		}

		return ret;
	}


	// modify a contact
	public int modify ( Contact contact )
		throws java.rmi.RemoteException
	{
		// ret first takes the update result from jRunProc. A nonzero code skips the access-rights
		// step and is returned as is. A zero code is overwritten by parentReplace's result, so the
		// success value then depends on that method, with -1 as its failure.
		int ret = -1;

		try {
			String storedProcedureName = "cmpContactModify";
			Vector params = new Vector();

			// The id in the first position selects the row. Only lastModifiedById is sent as the
			// user field; the creator and the timestamps are not passed.
			params.add(new Integer(contact.getId()));
			params.add(new Integer(contact.getContactTypeId()));
			params.add(contact.getAddress());
			params.add(contact.getName());
			params.add(new Integer(contact.getLastModifiedById()));
			params.add(contact.getComments());
			params.add(new Integer(contact.getDefaultNotifyMask()));

			// update the database
			ret = m_DbServer.jRunProc(storedProcedureName, params);

			if (ret != 0) {
				if (traceWarning())
					traceWarning ( "Could not modify contact ".concat(String.valueOf(contact.getName())) );
			}

			// now replace the contact's access rights if necessary
			else if ((ret=parentReplace(contact.getId(), contact.getAccessRights(), 604))==-1) {
				if(traceWarning())
					traceWarning(
						new StringBuffer()
						.append("Could not modify contact ")
						.append(contact.getName())
						.append(".  ")
						.append("Could not replace access rights, rc = ")
						.append(ret).toString() );
			}

			params.removeAllElements();
			params = null;

		} catch ( Exception e ) {
			if (traceException()) 
				traceException ( e );
		}
		
		return ret;
	}


	// delete a contact
	public int delete ( int contactId )
		throws java.rmi.RemoteException
	{
		// Returns the jRunProc code unchanged, with anything but 0 logged as a failure; -1 remains
		// if an exception occurs before the call returns.
		int ret = -1;

		try {
			String storedProcedureName = "cmpContactDelete";
			Vector params = new Vector();

			params.add(new Integer(contactId));
			ret = m_DbServer.jRunProc(storedProcedureName, params);

			if (ret != 0) {
				if (traceWarning())
					traceWarning ( "Could not delete contact ".concat(String.valueOf(contactId)) );
			}

			params.removeAllElements();
			params = null;

		} catch ( Exception e ) {
			if (traceException()) 
				traceException ( e );
		}

		return ret;
	}


	// delete a contact permanently
	public int deletePerm ( int contactId )
		throws java.rmi.RemoteException
	{
		// Same flow as delete but runs cmpContactDeletePerm, so any difference between the two
		// lies in what the procedures do.
		int ret = -1;

		try {
			String storedProcedureName = "cmpContactDeletePerm";
			Vector params = new Vector();

			params.add(new Integer(contactId));
			ret = m_DbServer.jRunProc(storedProcedureName, params);

			if (ret != 0) {
				if (traceWarning())
					traceWarning ( "Could not deletePerm contact ".concat(String.valueOf(contactId)) );
			}

			params.removeAllElements();
			params = null;

		} catch ( Exception e ) {
			if (traceException())
				traceException ( e );
		}

		return ret;
	}
}
