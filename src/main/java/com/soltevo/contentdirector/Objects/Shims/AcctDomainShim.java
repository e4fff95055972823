/*
 * Sends account domain operations through a remote client with the same request layout as
 * AccountShim: component id, API name, operation name, then each argument as a PDO paired with a
 * type name, with the Object returned by run cast to the declared type. Besides lookup, create,
 * modify, delete and activation calls, it offers a getAll and a setAll operation for each of three
 * kinds of association, groups, hosted sites and servers, each keyed by the domain id. No fields
 * are declared in this class.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.util.Vector;

/**
 * AcctDomainShim is the client side remote interface.
 */
public class AcctDomainShim
        extends FwBaseShim
        implements IAcctDomain
{
    
    public AcctDomainShim(com.soltevo.contentdirector.util.RemoteClient.RemoteClient remoteClient)
    {
        // Only the API name differs from AccountShim's base arguments, so operations such as "get"
        // or "delete" with the same name are told apart by it.
        super(remoteClient, 4, "AcctDomainApi");
    }
    
    public java.util.Vector getAll()
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("getAll");
        // With no arguments, the request holds just the component id, API name and operation name.
        return (Vector)m_RemoteClient.run(parms);

    }
    
    public com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain get(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("get");
        // The id is tagged "int", the declared primitive type, not the boxed class.
        parms.add(new PDO(new Integer(nId), "int"));
        // A null result passes the cast and is returned as null; a result of another class throws
        // ClassCastException.
        return (AcctDomain)m_RemoteClient.run(parms);

    }
    
    public com.soltevo.contentdirector.Objects.FrontEnd.Status create(com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain aAcctDomain)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("create");
        parms.add(new PDO(aAcctDomain, "com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain"));
        // create returns a Status object, while modify and the other write operations return an
        // int.
        return (Status)m_RemoteClient.run(parms);

    }
    
    public int modify(com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain aAcctDomain)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("modify");
        parms.add(new PDO(aAcctDomain, "com.soltevo.contentdirector.Objects.FrontEnd.AcctDomain"));
        // Unboxing the Integer means a null result throws NullPointerException; the same holds for
        // every int-returning method in this class.
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int delete(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("delete");
        parms.add(new PDO(new Integer(nId), "int"));
        // delete and deletePerm build identical requests apart from the operation name.
        return (Integer)m_RemoteClient.run(parms);

    }

    public int deletePerm(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("deletePerm");
        parms.add(new PDO(new Integer(nId), "int"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int setActive(int nId,
                        boolean bFlag)
        throws java.rmi.RemoteException
    {

        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("setActive");
        parms.add(new PDO(new Integer(nId), "int"));
        // The flag is boxed as Boolean and tagged "boolean"; activate and deactivate send only the
        // id and carry the choice in the operation name.
        parms.add(new PDO(new Boolean(bFlag), "boolean"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int activate(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("activate");
        parms.add(new PDO(new Integer(nId), "int"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int deactivate(int nId)
        throws java.rmi.RemoteException
    {

        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("deactivate");
        parms.add(new PDO(new Integer(nId), "int"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public java.util.Vector groupGetAll(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("groupGetAll");
        parms.add(new PDO(new Integer(nId), "int"));
        // The returned Vector is handed back unchanged; its element types are not checked here,
        // and the hosted site and server variants below behave the same.
        return (Vector)m_RemoteClient.run(parms);

    }
    
    public java.util.Vector hostedSiteGetAll(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("hostedSiteGetAll");
        parms.add(new PDO(new Integer(nId), "int"));
        return (Vector)m_RemoteClient.run(parms);

    }
    
    public Vector serverGetAll(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("serverGetAll");
        parms.add(new PDO(new Integer(nId), "int"));
        return (Vector)m_RemoteClient.run(parms);

    }
    
    public int groupSetAll(int nId,
                            java.util.Vector vectAssociations)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("groupSetAll");
        // The domain id comes first and the associations second; both are wrapped separately, so
        // the request grows to five elements.
        parms.add(new PDO(new Integer(nId), "int"));
        // The whole associations Vector is one PDO tagged "java.util.Vector"; its elements get no
        // PDO or type name of their own here.
        parms.add(new PDO(vectAssociations, "java.util.Vector"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int hostedSiteSetAll(int nId,
                                java.util.Vector vectAssociations)
        throws java.rmi.RemoteException
    {

        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("hostedSiteSetAll");
        parms.add(new PDO(new Integer(nId), "int"));
        parms.add(new PDO(vectAssociations, "java.util.Vector"));
        // Like the other setAll methods, the int result is unboxed from the returned Integer.
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int serverSetAll(int nId,
                            java.util.Vector vectAssociations)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("serverSetAll");
        parms.add(new PDO(new Integer(nId), "int"));
        parms.add(new PDO(vectAssociations, "java.util.Vector"));
        // The three setAll methods build the same request apart from the operation string.
        return (Integer)m_RemoteClient.run(parms);

    }

}
