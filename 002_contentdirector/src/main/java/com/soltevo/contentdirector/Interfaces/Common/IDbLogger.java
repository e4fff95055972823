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
     * Fetches messages newer than the given id, so a client can poll by passing the last id it
     * saw.
     */
    public Vector getMessages(int lastMessageId) throws RemoteException;

    /**
     * Fetches a window: start id and how many messages to return.
     */
    public Vector getMessages(int firstMessageId, int numberOfMessages) throws RemoteException;

    /**
     * Clients register by type; unregister takes the same type.
     */
    public int register(int clientType) throws RemoteException;

    public int unregister(int clientType) throws RemoteException;

    public int setLogRootDir(String logRootDir) throws RemoteException;
}
