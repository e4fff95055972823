package com.soltevo.contentdirector.util.Rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * IRObserver - interface used as an Observer called by the 
 * IRObservable object -- extends the remote interface
 * 
 */

public interface IRObserver extends Remote{
    /**
     * This method is called whenever the observed object is changed. An application 
     * calls an <tt>Observable</tt> object's <code>notifyObservers</code> method to
     * have all the object's observers notified of the change. 
     *
     * @param   o     the observable object.
     * @param   arg   an argument passed to the <code>notifyObservers</code> method.
     */
    void update(IRObservable o, Object arg)  throws RemoteException;
}
