package com.soltevo.contentdirector.util.Rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *  Remote counterpart of java.util.Observable
 */
public interface IRObservable extends Remote{
	
	 /**
     * Adds an observer to the set of observers for this object, provided
     * that it is not the same as some observer already in the set.
     * The order in which notifications will be delivered to multiple 
     * observers is not specified.
     *
     * param   o   an observer to be added.
     */
    public void addObserver(IRObserver o) throws RemoteException;

    /**
     * Deletes an observer from the set of observers of this object.
     * 
     * param   o   the observer to be deleted.
     */
    public void deleteObserver(IRObserver o)  throws RemoteException;

    /**
     * Clears the observer list so that this object no longer has any observers.
     */
    public void deleteObservers()  throws RemoteException;
    
    /**
     * Returns the number of observers of this object.
     *
     * return  the number of observers of this object.
     */
    public int countObservers()  throws RemoteException;

}
