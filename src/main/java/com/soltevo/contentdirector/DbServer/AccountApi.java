package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.Preference;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Implementation of the DbServer IAccount
 * interface for access to the 'Accounts' applications.
 * <p>
 *
 */

public class AccountApi extends CdBaseApi implements IAccount
{
	private DbServer m_DbServer = null;

	public AccountApi(String szName, DbServer oDbServer) throws RemoteException
	{
		super(oDbServer.getComponentId(), 2, szName);
		try
		{
			// A RemoteException from binding passes through; any other exception is wrapped,
			// keeping only its message.
			BaseUtils.bindApi(szName, this);
		}
		catch (Exception e) { if (e instanceof RemoteException) throw (RemoteException)e; throw new RemoteException(e.getMessage()); }

		m_DbServer = oDbServer;
	}

	/**
	* Get an account by id.
	* <p>Follows CD naming convention for read API calls.
	* @param iId Id for which to get the Account info.
	* @return The Account record for that Id, or null if not exactly one row was returned.
	* @exception RemoteException .
	*/
	public Account get(int iId) throws RemoteException
	{
		Account Account = null;
		Vector v = null;
		// Returns null unless exactly one row comes back. A database error also gives null,
		// because doGet returns an empty vector then.
		v = this.doGet(iId, 1, 0);
		if (v.size() == 1)
		{
			Account = (Account)v.elementAt(0);
		}
		else if (traceWarning()) traceWarning("Not exactly one row returned (" + v.size() + "), cannot get account " + iId);
		v.removeAllElements();
		v = null;
		return Account;
	}

	/**
	* Get all Accounts.
	* <p>Follows CD naming convention for read API calls.
	* @return Vector of Account objects.
	* @exception RemoteException .
	*/
	public Vector getAll() throws RemoteException
	{
		// The second parameter is 1 when fetching a single id and 2 when fetching all accounts.
		return this.doGet(0, 2, 0);
	}

	private Vector doGet(int iId, int iWhich, int iInt2)
    {
    	// Any exception is only traced. The accounts built before the failure are returned, so a
    	// partial list is possible.
    	Vector VRetVal = new Vector();

        int iSelectCount = -1;
        try
        {
			String szProc = "cmpAccountGet";
			Vector params = new Vector();
			// Parameters are positional: id, selector, third integer. Their order must match
			// cmpAccountGet.
			params.add(new Integer(iId));
			params.add(new Integer(iWhich));
			params.add(new Integer(iInt2));

            SMBuffer oSm = m_DbServer.jSelectProc(szProc, params);

			for (int i = 0; i < oSm.getRecordCount(); i++)
            {
				Account Account = new Account();
				// Columns are read by position, so the setter order must follow the procedure's
				// column order exactly (24 columns).
				int c = 0;
				Account.setId(                 oSm.getData(c++, i));
				Account.setUsername(           oSm.getData(c++, i));
				Account.setPassword(           oSm.getData(c++, i));
				Account.setLastname (          oSm.getData(c++, i));
				Account.setFirstname(          oSm.getData(c++, i));
				Account.setDescription(        oSm.getData(c++, i));
				Account.setPrivilegeId(        oSm.getData(c++, i));
				Account.setDomainId(           oSm.getData(c++, i));
				Account.setEmail(              oSm.getData(c++, i));
				Account.setStreet(             oSm.getData(c++, i));
				Account.setCity(               oSm.getData(c++, i));
				Account.setState(              oSm.getData(c++, i));
				Account.setPostalCode(		   oSm.getData(c++, i));
				Account.setCountry(		       oSm.getData(c++, i));
				Account.setCreatedById(        oSm.getData(c++, i));
				Account.setCreated(            oSm.getData(c++, i));
				Account.setLastModifiedById(   oSm.getData(c++, i));
				Account.setLastModified(       oSm.getData(c++, i));
				Account.setNeedsPasswordChange(oSm.getData(c++, i));
				Account.setIsSystem(           oSm.getData(c++, i));
				// The preference id column is not stored on the account; it is only used to load
				// the preference below. A null value here fails the unboxing and ends the loop.
				int iPreferenceId   = (Integer)oSm.getData(c++, i);
				Account.setIsActive(		   oSm.getData(c++, i));
				Account.setModeMask(		   oSm.getData(c++, i));
				Account.setIsDeleted(          oSm.getData(c++, i));

				// get the combined rights mask from the groups that
				// this account belongs to
				Account.setRightsMask(getCompositeGroupRightsMask(Account));

				// get the preferences and add it to the account
				Account.setPreference(m_DbServer.preferenceApi().get(iPreferenceId));

				VRetVal.add(Account);
            }
			params.removeAllElements();
			params = null;
        }
        catch(Exception exc)
        {
            if(traceException())
				traceException(exc);
        }

    	return VRetVal;
    }


    public int getCompositeGroupRightsMask(Account Account) throws RemoteException
    {
    	// The rights are OR-ed across groups. Example: masks 0x1 and 0x4 give 0x5. No groups, or a
    	// failed group query, gives 0.
    	int iRetVal = 0;

		// get the groups that this account belongs to
		Vector vp = getGroups(Account.getId());
		for (int i = 0; i < vp.size(); i++)
		{
			iRetVal |= ((AcctGroup)vp.elementAt(i)).getRightsMask();
		}

    	return iRetVal;
    }


	/*
		Check that the username and password are valid.
	*/
	public boolean isValid(String szUserName, String szPassword) throws RemoteException
	{
		boolean bRetVal = false;
		
        try
        {
			String szProc = "cmpAccountIsValid";
			Vector params = new Vector();
			params.add(szUserName);
			params.add(szPassword);

            SMBuffer oSm = m_DbServer.jSelectProc(szProc, params);
			// True only for exactly one matching row. Zero rows, several rows or any exception
			// give false.
			if (oSm.getRecordCount() == 1)
				bRetVal = true;
			else if (traceWarning()) traceWarning("Not exactly one row returned (" + oSm.getRecordCount() + "), cannot validate account " + szUserName);

			params.removeAllElements();
			params = null;
        }
        catch(Exception exc)
        {
            if(traceException())
				traceException(exc);
        }
		
		return bRetVal;
	}


	/*
		Check that the username and password are valid.
		If so, return the first column of the returned row.
	*/
	public int isValidGetId(String szUserName, String szPassword) throws RemoteException
	{
		int iRetVal = -1;
		
        try
        {
			String szProc = "cmpAccountIsValid";
			Vector params = new Vector();
			params.add(szUserName);
			params.add(szPassword);

            SMBuffer oSm = m_DbServer.jSelectProc(szProc, params);
			// The first column of the single row is the id. Anything other than one row, or an
			// exception, leaves -1.
			if (oSm.getRecordCount() == 1)
				iRetVal = (Integer)oSm.getData(0, 0);

			params.removeAllElements();
			params = null;
        }
        catch(Exception exc)
        {
            if(traceException())
				traceException(exc);
        }
		
		return iRetVal;
	}


	/*
		Get the type of the account
	*/
	public int getType(int iAccountId) throws RemoteException
	{
		int iRetVal = -1;

        try
        {
			String szProc = "cmpAccountGetType";
			Vector params = new Vector();
			params.add(new Integer(iAccountId));

            SMBuffer oSm = m_DbServer.jSelectProc(szProc, params);
			// -1 is returned for a null buffer, a row count other than one, or an exception.
			if (oSm != null)
			{
				if (oSm.getRecordCount() == 1)
					iRetVal = (Integer)oSm.getData(0, 0);
				else if (traceWarning()) traceWarning("Not exactly one row returned (" + oSm.getRecordCount() + "), cannot get account type for account " + iAccountId);
			}
			params.removeAllElements();
			params = null;
        }
        catch(Exception exc)
        {
            if(traceException())
				traceException(exc);
        }

		return iRetVal;
	}


	private int createPreference(Preference oPreference)
	{
		int iRetVal = -1;

		try
		{
			// The result of create is passed on as is; -1 only when it throws.
			iRetVal = m_DbServer.preferenceApi().create(oPreference);
		}
		catch(Exception exc)
		{
			if(traceException())
				traceException(exc);
		}

		return iRetVal;
	}


	private int modifyPreference(Preference oPreference)
	{
		int iRetVal = -1;

		try
		{
			// The result of modify is passed on as is; -1 only when it throws. modify() treats
			// anything but 0 as failure.
			iRetVal = m_DbServer.preferenceApi().modify(oPreference);
		}
		catch(Exception exc)
		{
			if(traceException())
				traceException(exc);
		}

		return iRetVal;
	}


	/**
	* Create an account.
	* <p>Follows CD naming convention for create API calls.
	* @param oAccount Account object to create.
	* @return Status instance containing account id of created account, along with other information.
	* @exception RemoteException .
	*/
	public Status create(Account oAccount) throws RemoteException
	{
		Status oStatus = new Status();
		int iNewAccountId = -1;
		int iNewPreferenceId = -1;
		int iNewContainerId = -1;
		int iTargetId = -1;
		int iStatus = -1;

		// The preference is inserted first because its new id is a parameter of cmpAccountCreate.
		iNewPreferenceId = createPreference(oAccount.getPreference());
		if (iNewPreferenceId != -1)
		{
			try
			{
				String szProc = "cmpAccountCreate";
				Vector params = new Vector();
				params.add(oAccount.getUsername());
				params.add(oAccount.getPassword());
				params.add(oAccount.getLastname());
				params.add(oAccount.getFirstname());
				params.add(oAccount.getDescription());
				params.add(new Integer(oAccount.getPrivilegeId()));
				params.add(new Integer(oAccount.getDomainId()));
				params.add(oAccount.getEmail());
				params.add(oAccount.getStreet());
				params.add(oAccount.getCity());
				params.add(oAccount.getState());
				params.add(oAccount.getPostalCode());
				params.add(oAccount.getCountry());
				params.add(new Integer(oAccount.getCreatedById()));
				// Booleans are sent as 1 or 0.
				params.add(new Integer(oAccount.getNeedsPasswordChange()?1:0));
				params.add(new Integer(iNewPreferenceId));
				params.add(new Integer(oAccount.getIsActive()?1:0));
				params.add(new Integer(oAccount.getModeMask()));

				SMBuffer oSm = m_DbServer.jSelectProc(szProc, params);
				if (oSm == null)
				{
					if (traceWarning()) traceWarning("Could not create account " + oAccount.getUsername() + ".  " + "Result buffer is null.");
				}
				else
				{
					int iRC = oSm.getRecordCount();
					if (iRC != 1)
					{
						if (traceWarning()) traceWarning("Could not create account " + oAccount.getUsername() + ".  " + "Did not get back exactly one row, got " + iRC + " instead");
					}
					else
					{
						// The procedure returns the new account id in the first column of its
						// single row; -1 there means no account was created.
						int iInt = ((Integer)oSm.getData(0, 0)).intValue();
						if (iInt == -1)
						{
							if (traceWarning()) traceWarning("Could not create account " + oAccount.getUsername() + ".  " + "Got back a bad id = " + iInt);
						}
						else
							iNewAccountId = iInt;
					}
				}
				params.removeAllElements();
				params = null;
			}
			catch (Exception exc)
			{
				if (traceException()) traceException(exc);
			}
		}

		// The message names the step that failed: the preference, or else the account.
		if (iNewPreferenceId == -1 || iNewAccountId == -1)
		{
			String szMsg = "Account not created";
			if (iNewPreferenceId == -1)
				szMsg += ": could not insert the preference"; 
			else if (iNewAccountId == -1)
				szMsg += ": could not insert the account"; 
			oStatus.setMessage(szMsg);
			// Here the return code is 1 for success and 0 for failure, unlike the other methods,
			// where 0 means success.
			oStatus.setReturnCode(0);
		}
		else
		{
			oStatus.setAccountId(iNewAccountId);
			oStatus.setPreferenceId(iNewPreferenceId);
			oStatus.setMessage("Account added for " + oAccount.getUsername());
			oStatus.setReturnCode(1);
		}

		return oStatus;
	}


	/**
	* Modify an account.
	* <p>Follows CD naming convention for modify API calls.
	* @param oAccount Account object to modify.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int modify(Account oAccount) throws RemoteException
	{
		int iRetVal = -1;

		// The account is only updated when the preference update returns 0. Otherwise the
		// preference's code is returned.
		iRetVal = modifyPreference(oAccount.getPreference());

		if (iRetVal != 0)
		{
			if (traceWarning()) traceWarning("Could not modify the preferences for account " + oAccount.getUsername());
		}
		else
		{
			try
			{
				// Reset so that an exception before jRunProc returns -1 and not the 0 from the
				// preference step.
				iRetVal = -1;
				String szProc = "cmpAccountModify";
				Vector params = new Vector();
				params.add(new Integer(oAccount.getId()));
				params.add(oAccount.getUsername());
				params.add(oAccount.getPassword());
				params.add(oAccount.getLastname());
				params.add(oAccount.getFirstname());
				params.add(oAccount.getDescription());
				params.add(new Integer(oAccount.getPrivilegeId()));
				params.add(new Integer(oAccount.getDomainId()));
				params.add(oAccount.getEmail());
				params.add(oAccount.getStreet());
				params.add(oAccount.getCity());
				params.add(oAccount.getState());
				params.add(oAccount.getPostalCode());
				params.add(oAccount.getCountry());
				params.add(new Integer(oAccount.getLastModifiedById()));
				params.add(new Integer(oAccount.getNeedsPasswordChange()?1:0));
				// The preference id is taken from the account's preference object, not from a
				// separate field.
				params.add(new Integer(oAccount.getPreference().getId()));
				params.add(new Integer(oAccount.getIsActive()?1:0));
				params.add(new Integer(oAccount.getModeMask()));

				iRetVal = m_DbServer.jRunProc(szProc, params);
				if (iRetVal != 0)
				{
					if (traceWarning()) traceWarning("Could not modify account " + oAccount.getUsername());
				}
				params.removeAllElements();
				params = null;
			}
			catch (Exception exc)
			{
				if (traceException()) traceException(exc);
			}
		}

		return iRetVal;
	}


	/**
	* Delete an account.
	* <p>Follows CD naming convention for delete API calls.
	* @param iAccountId Id of the Account to delete.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int delete(int iAccountId) throws RemoteException
	{
		int iRetVal = -1;

		try
		{
			String szProc = "cmpAccountDelete";
			Vector params = new Vector();
			params.add(new Integer(iAccountId));

			// Returns what cmpAccountDelete reports, or -1 when the call throws. deletePerm
			// removes the record instead.
			iRetVal = m_DbServer.jRunProc(szProc, params);
			if (iRetVal != 0)
			{
				if (traceWarning()) traceWarning("Could not delete account " + iAccountId);
			}
			params.removeAllElements();
			params = null;
		}
		catch (Exception exc)
		{
			if (traceException()) traceException(exc);
		}

		return iRetVal;
	}


	/**
	* Permanently delete an account.
	* <p>This permanently deletes the account record from
	* the database.  Use cautiously!
	* @param iAccountId Id of the account to delete.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int deletePerm(int iAccountId) throws RemoteException
	{
		int iRetVal = -1;

		try
		{
			String szProc = "cmpAccountDeletePerm";
			Vector params = new Vector();
			params.add(new Integer(iAccountId));

			iRetVal = m_DbServer.jRunProc(szProc, params);
			if (iRetVal != 0)
			{
				if (traceWarning()) traceWarning("Could not deletePerm account " + iAccountId);
			}
			params.removeAllElements();
			params = null;
		}
		catch (Exception exc)
		{
			if (traceException()) traceException(exc);
		}

		return iRetVal;
	}


	/**
	* Set the password flag.  This forces the
	* account to change their password on next
	* login.
	* @param iAccountId Id of the Account to set in Db.
	* @param bNeedsPasswordChange Boolean indicating the password change operation.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int setPasswordFlag(int iAccountId, boolean bNeedsPasswordChange) throws RemoteException
	{
		int iRetVal = -1;

		try
		{

			String szProc = "cmpAccountSetPasswordFlag";
			Vector params = new Vector();
			params.add(new Integer(iAccountId));
			// The flag is sent as 1 or 0. The return value is the procedure's code, or -1 when the
			// call throws.
			params.add(new Integer(bNeedsPasswordChange?1:0));

			iRetVal = m_DbServer.jRunProc(szProc, params);
			if (iRetVal != 0)
			{
				if (traceWarning()) traceWarning("Could not setPasswordFlag to " + bNeedsPasswordChange + " for account " + iAccountId);
			}
			params.removeAllElements();
			params = null;
		}
		catch (Exception exc)
		{
			if (traceException()) traceException(exc);
		}

		return iRetVal;
	}


	/**
	* Set 'IsActive' property of an account.
	* @param iAccountId Id of the Account to set in Db.
	* @param bActive Boolean indicating active or not.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int setActive(int iAccountId, boolean bActive) throws RemoteException
	{
		int iRetVal = -1;

		try
		{

			String szProc = "cmpAccountSetIsActive";
			Vector params = new Vector();
			params.add(new Integer(iAccountId));
			// The flag is sent as 1 or 0. activate and deactivate both come through here.
			params.add(new Integer(bActive?1:0));

			iRetVal = m_DbServer.jRunProc(szProc, params);
			if (iRetVal != 0)
			{
				if (traceWarning()) traceWarning("Could not setActive to " + bActive + " for account " + iAccountId);
			}
			params.removeAllElements();
			params = null;
		}
		catch (Exception exc)
		{
			if (traceException()) traceException(exc);
		}

		return iRetVal;
	}


	/**
	* Convenience method for activating an account.
	* @param iAccountId Id of the account to activate.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int activate(int iAccountId) throws RemoteException
	{
		return setActive(iAccountId, true);
	}


	/**
	* Convenience method for de-activating an account.
	* @param iAccountId Id of the account to de-activate.
	* @return Return code indicating 0 for success, or other number for failure.
	* @exception RemoteException .
	*/
	public int deactivate(int iAccountId) throws RemoteException
	{
		return setActive(iAccountId, false);
	}


	/**
	* Get the groups to which this Account belongs.
	* <p>Follows CD naming convention for read API calls.
	* @param iAccountId Account to check for which Groups this Account belongs to.
	* @exception RemoteException .
	* @return Vector of AcctGroup objects to which this Account belongs.
	*/
	public Vector getGroups(int iAccountId) throws RemoteException
	{
		Vector VRetVal = new Vector();

        try
        {
			String szProc = "cmpUserRightsParentGroupsGetAll";
			Vector params = new Vector();
			params.add(new Integer(iAccountId));
			params.add(new Integer(603));

            SMBuffer oSm = m_DbServer.jSelectProc(szProc, params);

			// Only the first column (the group id) is used, and each group is loaded by a separate
			// call. An exception returns the groups collected so far.
			for (int i = 0; i < oSm.getRecordCount(); i++)
            {
				int iAcctGroupId = ((Integer)oSm.getData(0, i)).intValue();
				AcctGroup oAcctGroup = m_DbServer.acctGroupApi().get(iAcctGroupId);
				VRetVal.add(oAcctGroup);
            }

			params.removeAllElements();
			params = null;
        }
        catch(Exception exc)
        {
            if(traceException())
				traceException(exc);
        }

    	return VRetVal;
    }

}
