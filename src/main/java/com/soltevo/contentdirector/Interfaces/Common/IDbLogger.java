package com.soltevo.contentdirector.Interfaces.Common;

import com.soltevo.contentdirector.Objects.Common.DbLogMessage;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface IDbLogger extends Remote
{
    /**
     * Returns an int status; being remote, every call may also throw RemoteException.
     */
    public int logToDb(DbLogMessage message) throws RemoteException;

    public int logToDb(Object message) throws RemoteException;

    public int logUser(UserLogMessage message) throws RemoteException;

    /**
     * Fetches the messages logged since the registered application's last fetch.
     */
    public Vector getMessages(int appKey) throws RemoteException;

    /**
     * Fetches the messages logged since the application's last fetch whose level is at most
     * maxLevel.
     */
    public Vector getMessages(int appKey, int maxLevel) throws RemoteException;

    /**
     * Clients register by application key; unregister takes the same key.
     */
    public int register(int appKey) throws RemoteException;

    public int unregister(int appKey) throws RemoteException;

    public int setLogRootDir(String logRootDir) throws RemoteException;
}
