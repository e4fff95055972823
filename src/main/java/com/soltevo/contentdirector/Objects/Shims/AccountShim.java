/*
 * Forwards each account operation to a remote client instead of running it locally. Every method
 * builds a Vector in the same order: the component id, the API name, the operation name as a
 * string, then each argument wrapped in a PDO with a type name. It passes that Vector to
 * m_RemoteClient.run and casts the returned Object to the declared result type. No fields are
 * declared in this class.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IAccount;
import com.soltevo.contentdirector.Objects.FrontEnd.Account;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.util.Vector;

/**
 * AccountShim is the client side remote interface.
 */
public class AccountShim
        extends FwBaseShim
        implements IAccount
{
    
     // operations
    
    public AccountShim(com.soltevo.contentdirector.util.RemoteClient.RemoteClient remoteClient)
    {
        // AcctDomainShim passes the same client and 4 but a different API name, so requests from
        // the two shims differ by this name and their operation strings.
        super(remoteClient, 4, "AccountApi");
    }
    
    public java.util.Vector getAll()
        throws java.rmi.RemoteException
    {
        // getAll takes no arguments, so its request holds only the three leading elements.
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        // The operation name travels as plain text, so renaming this Java method does not change
        // what is sent.
        parms.add("getAll");
        return (Vector)m_RemoteClient.run(parms);

    }
    
    public com.soltevo.contentdirector.Objects.FrontEnd.Account get(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("get");
        // The id is boxed and tagged with the primitive name "int" rather than
        // "java.lang.Integer"; String arguments are tagged "java.lang.String", so each tag follows
        // the declared parameter type.
        parms.add(new PDO(new Integer(nId), "int"));
        // A result of another class throws ClassCastException; a null result passes the cast and
        // is returned as null.
        return (Account)m_RemoteClient.run(parms);

    }
    
    public boolean isValid(String szUserName,
                                String szPassword)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("isValid");
        parms.add(new PDO(szUserName, "java.lang.String"));
        parms.add(new PDO(szPassword, "java.lang.String"));
        // The Boolean is unboxed to the primitive return type, so a null result throws
        // NullPointerException instead of returning false.
        return (Boolean)m_RemoteClient.run(parms);

    }
    
    public int isValidGetId(java.lang.String szUserName,
                            java.lang.String szPassword)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("isValidGetId");
        parms.add(new PDO(szUserName, "java.lang.String"));
        parms.add(new PDO(szPassword, "java.lang.String"));
        // The Integer is unboxed the same way here and in every int-returning method below; a null
        // result throws NullPointerException.
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int getType(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("getType");
        parms.add(new PDO(new Integer(nId), "int"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public com.soltevo.contentdirector.Objects.FrontEnd.Status create(com.soltevo.contentdirector.Objects.FrontEnd.Account aAccount)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("create");
        // The account is tagged with its fully qualified class name, and the object itself goes
        // into the request; no copy is made here.
        parms.add(new PDO(aAccount, "com.soltevo.contentdirector.Objects.FrontEnd.Account"));
        // Unlike modify, which returns an int, create returns a Status object.
        return (Status)m_RemoteClient.run(parms);

    }
    
    public int modify(com.soltevo.contentdirector.Objects.FrontEnd.Account aAccount)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("modify");
        parms.add(new PDO(aAccount, "com.soltevo.contentdirector.Objects.FrontEnd.Account"));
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
    
    public int setPasswordFlag(int nId,
                              boolean bFlag)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("setPasswordFlag");
        parms.add(new PDO(new Integer(nId), "int"));
        // The flag is boxed as Boolean and tagged "boolean", following the same primitive-name
        // rule as the id.
        parms.add(new PDO(new Boolean(bFlag), "boolean"));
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
        parms.add(new PDO(new Boolean(bFlag), "boolean"));
        return (Integer)m_RemoteClient.run(parms);

    }
    
    public int activate(int nId)
        throws java.rmi.RemoteException
    {
        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        // activate and deactivate send only the id and carry the choice in the operation name,
        // whereas setActive sends it as a flag.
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
    
    public Vector getGroups(int nId)
        throws java.rmi.RemoteException
    {

        Vector parms = new Vector();
        parms.add(m_ComponentId);
        parms.add(m_szApiName);
        parms.add("getGroups");
        parms.add(new PDO(new Integer(nId), "int"));
        // Returns the Vector as run produced it; its element types are not checked here.
        return (Vector)m_RemoteClient.run(parms);

    }

}
