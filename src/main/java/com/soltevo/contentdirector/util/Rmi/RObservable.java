/*
 * Lets remote IRObserver clients follow this object's changes. Observers live in a Vector, and a
 * change flag is guarded by the object lock. A caller must call setChanged before notifyObservers.
 * notifyObservers takes a snapshot of the observers under the lock and clears the flag. It then
 * calls each observer's update outside the lock.
 */
package com.soltevo.contentdirector.util.Rmi;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 *  Thread-safe implementation of the remote observable
 */
public class RObservable extends UnicastRemoteObject implements IRObservable{
private boolean changed = false;
    private Vector obs;
	/**
	 * Reusable snapshot buffer that grows only when observers outnumber its length, since copyInto
	 * needs room for the whole Vector.
	 */
	private IRObserver[] arr = new IRObserver[2];

	public RObservable() throws RemoteException{
        obs = new Vector();
    }
	
	 public synchronized void addObserver(IRObserver o) throws RemoteException {
        if (!obs.contains(o)) {
            obs.addElement(o);
        }
    }

    public synchronized void deleteObserver(IRObserver o)  throws RemoteException{
        obs.removeElement(o);
    }

    public void notifyObservers() {

		notifyObservers(null);
    }

    public void notifyObservers(Object arg){
        /*
         * arr is used as a snapshot of the state of
         * current Observers.
         */

        int i;
		synchronized (this) {
            // Without a prior setChanged nothing is sent, so each change notifies at most once.
            if (!hasChanged())
                return;

            int nObs = obs.size();
			if ( nObs > arr.length)
				arr = new IRObserver[nObs];

			obs.copyInto(arr);
            clearChanged();
			// Only the first nObs slots belong to this snapshot: with one observer and a length-2
			// buffer, i starts at 0 and slot 1 is never read.
			i = nObs-1;
		}

		// The loop runs outside the lock and visits the newest observer first.
		for (; i>=0; i--) {
			if (arr[i]!=null) {
				try {
					arr[i].update(this, arg);
				} catch (RemoteException re) {
					// An observer whose update call fails is dropped from the live list, and the
					// remaining observers are still notified.
					obs.removeElement(arr[i]);
					System.out.println(re.toString());
					System.out.println("Remote observer unreachable, removed from list");
				}
			}

		}
    }

    public synchronized void deleteObservers() throws RemoteException {
        obs.removeAllElements();
    }

    public synchronized void setChanged() {
        changed = true;
    }

    public synchronized void clearChanged() {
        changed = false;
    }

    public synchronized boolean hasChanged() {
        return changed;
    }

    public synchronized int countObservers() throws RemoteException{
        return obs.size();
    }
    
}
