package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType;
import com.soltevo.contentdirector.Objects.FrontEnd.MimeType;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Date;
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
public class MimeTypeShim extends FwBaseShim implements IMimeType {

    /**
     * Custom constructor for the shim. Sets the value for componentId and
     * szApiName to configure the shim properly.
     * 
     * @param remoteClient
     *            Reference to the RemoteClient used to run the remote calls.
     */
    public MimeTypeShim(RemoteClient remoteClient) {
        // Component id 4 with api name "MimeTypeApi" selects the remote target for every request.
        super(remoteClient,
                4,
                "MimeTypeApi");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#getAll()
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
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#get(int)
     */
    public MimeType get(int id) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("get");
        // The int is boxed and tagged "int" so the remote side matches the primitive parameter.
        parms.add(new PDO(new java.lang.Integer(id), "int"));
        MimeType ret = (MimeType) m_RemoteClient.run(parms);
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#create(com.soltevo
     * .contentdirector.Objects.FrontEnd.MimeType)
     */
    public int create(MimeType mimeType) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("create");
        parms.add(new PDO(mimeType, "com.soltevo.contentdirector.Objects.FrontEnd.MimeType"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#modify(com.soltevo
     * .contentdirector.Objects.FrontEnd.MimeType)
     */
    public int modify(MimeType mimeType) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("modify");
        parms.add(new PDO(mimeType, "com.soltevo.contentdirector.Objects.FrontEnd.MimeType"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#delete(int)
     */
    public int delete(int id) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("delete");
        parms.add(new PDO(new java.lang.Integer(id), "int"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#deletePerm(
     * int)
     */
    public int deletePerm(int id) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("deletePerm");
        parms.add(new PDO(new java.lang.Integer(id), "int"));
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#reset()
     */
    public int reset() throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        // reset takes no arguments, so the request holds only the three header entries.
        parms.add("reset");
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#lookup(java.
     * lang.String)
     */
    public String lookup(String fileExtension) throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("lookup");
        // A null extension is still sent, tagged as String; the result is returned as is,
        // including null.
        parms.add(new PDO(fileExtension, "java.lang.String"));
        String ret = (String) m_RemoteClient.run(parms);
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#getLatestLastModified
     * ()
     */
    public Date getLatestLastModified() throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("getLatestLastModified");
        // The result is cast to java.util.Date; a null result passes through unchanged.
        Date ret = (Date) m_RemoteClient.run(parms);
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.soltevo.contentdirector.Interfaces.FrontEnd.IMimeType#getEditCounter()
     */
    public int getEditCounter() throws RemoteException {
        Vector parms = new Vector();

        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("getEditCounter");
        // intValue throws NullPointerException if the remote side returns null.
        Integer ret = (Integer) m_RemoteClient.run(parms);
        return ret.intValue();
    }

}
