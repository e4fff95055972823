/*
 * Carries a component id, module id and API name fixed at construction, and is exported for RMI
 * calls by its UnicastRemoteObject base, which is why the constructor can throw RemoteException.
 * Its invoke method lets a caller run any public method of the concrete subclass by name.
 */
package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.Interfaces.Common.IFwApi;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Filename   : Framework/FwBaseApi.java
 * Description: Base API 
 */
public class FwBaseApi extends UnicastRemoteObject implements IFwApi {

    protected FwBaseApi(int componentId, int moduleId, String apiName) 
                                                     throws RemoteException {
        m_nComponentId      = componentId;
        m_nModuleId         = moduleId;
        m_szApiName         = apiName;
    }
    
    public int getComponentId() {
        return m_nComponentId;
    }
    
    public int getModuleId() {
        return m_nModuleId;
    }
    
    public String getApiName() {
        return m_szApiName;
    }
    
    
    public Object invoke(String method,
                         Object [] args,
                         Class [] sig) throws Exception, NoSuchMethodException
    {
        Object ret = null;
        
        // getMethod matches only public methods, inherited ones included, whose parameter types
        // equal sig exactly; otherwise it throws NoSuchMethodException.
        Method theMethod = getClass().getMethod(method, sig);
        // Exceptions thrown by the target surface wrapped in InvocationTargetException, and a void
        // method returns null.
        ret = theMethod.invoke(this, args);
    
        return ret;
    }
    
    private int     m_nComponentId      = -1;
    private int     m_nModuleId         = -1;
    private String  m_szApiName         = null;

}
