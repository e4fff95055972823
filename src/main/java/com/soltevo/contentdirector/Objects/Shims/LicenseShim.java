package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Provides a local proxy for the remote api module. When methods are called on
 * the shim an object is created and packaged up to be sent to the remote
 * instance of the api. The object executes in the desired context. The return
 * value of the method is returned through the network to allow processing to
 * continue on the local api instance. This allows, for most calls, the Business
 * Objects and database to be hidden from the user behind a shim which presents
 * a DTO API for the visible module.
 */
public class LicenseShim extends FwBaseShim implements ILicense {

    /**
     * Custom constructor for the shim. Sets the value for componentId and
     * szApiName to configure the shim properly.
     * 
     * @param remoteClient
     *            Reference to the RemoteClient used to run the remote calls.
     */
    public LicenseShim(RemoteClient remoteClient) {
        // Component id 4 is shared with the other shims shown; the api name "LicenseApi" is what
        // distinguishes this remote target.
        super(remoteClient,
        		4,
                "LicenseApi");
    }


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#create(com.soltevo
	 * .contentdirector.Objects.FrontEnd.License)
	 */
	public int create(License license) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("create");
		parms.add(new PDO(license,
				"com.soltevo.contentdirector.Objects.FrontEnd.License"));
		Integer ret = (Integer) m_RemoteClient.run(parms);
		return ret.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#modify(com.soltevo
	 * .contentdirector.Objects.FrontEnd.License)
	 */
	public int modify(License license) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("modify");
		parms.add(new PDO(license,
				"com.soltevo.contentdirector.Objects.FrontEnd.License"));
		Integer ret = (Integer) m_RemoteClient.run(parms);
		return ret.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#add(com.soltevo
	 * .contentdirector.Objects.FrontEnd.License)
	 */
	public int add(License fullLicense) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		// add uses the same argument shape as create and modify; only the method name string
		// differs.
		parms.add("add");
		parms.add(new PDO(fullLicense,
				"com.soltevo.contentdirector.Objects.FrontEnd.License"));
		Integer ret = (Integer) m_RemoteClient.run(parms);
		return ret.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#getAll()
	 */
	public Vector getAll() throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("getAll");
		Vector ret = (Vector) m_RemoteClient.run(parms);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#get(int)
	 */
	public License get(int id) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("get");
		parms.add(new PDO(new java.lang.Integer(id), "int"));
		License ret = (License) m_RemoteClient.run(parms);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#isValid()
	 */
	public boolean isValid() throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("isValid");
		// booleanValue throws NullPointerException if the remote side returns null.
		Boolean ret = (Boolean) m_RemoteClient.run(parms);
		return ret.booleanValue();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#initialize()
	 */
	public int initialize() throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("initialize");
		Integer ret = (Integer) m_RemoteClient.run(parms);
		return ret.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#updateSerialNumber
	 * (java.lang.String)
	 */
	public int updateSerialNumber(String serialNumber) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("updateSerialNumber");
		parms.add(new PDO(serialNumber, "java.lang.String"));
		Integer ret = (Integer) m_RemoteClient.run(parms);
		return ret.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#update()
	 */
	public com.soltevo.contentdirector.Objects.FrontEnd.Status update()
			throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		// Both update overloads send "update"; this one sends no arguments, so the argument count
		// distinguishes it on the remote side.
		parms.add("update");
		// The return type is written fully qualified but cast through the imported Status; both
		// name the same class.
		com.soltevo.contentdirector.Objects.FrontEnd.Status ret = (Status) m_RemoteClient
				.run(parms);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#update(java.lang
	 * .String)
	 */
	public com.soltevo.contentdirector.Objects.FrontEnd.Status update(
			String serialNumber) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("update");
		// The extra String argument is what separates this overload from the no-argument update.
		parms.add(new PDO(serialNumber, "java.lang.String"));
		com.soltevo.contentdirector.Objects.FrontEnd.Status ret = (Status) m_RemoteClient
				.run(parms);

		return ret;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#masterKeyGenerate
	 * ()
	 */
	public MasterKey masterKeyGenerate() throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("masterKeyGenerate");
		// A null result is returned as a null MasterKey.
		MasterKey ret = (MasterKey) m_RemoteClient.run(parms);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#masterKeySave(
	 * com.soltevo.contentdirector.Objects.Common.MasterKey)
	 */
	public int masterKeySave(MasterKey masterKey) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("masterKeySave");
		parms.add(new PDO(masterKey,
				"com.soltevo.contentdirector.Objects.Common.MasterKey"));
		Integer ret = (Integer) m_RemoteClient.run(parms);
		return ret.intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense#masterKeyLoad(
	 * java.lang.String)
	 */
	public MasterKey masterKeyLoad(String szPassphrase) throws RemoteException {
		Vector parms = new Vector();

		parms.add(m_ComponentId);
		parms.add(m_szApiName);
		parms.add("masterKeyLoad");
		// The passphrase is placed in the request as a plain PDO entry, like every other String
		// argument.
		parms.add(new PDO(szPassphrase, "java.lang.String"));
		MasterKey ret = (MasterKey) m_RemoteClient.run(parms);
		return ret;

	}

}
