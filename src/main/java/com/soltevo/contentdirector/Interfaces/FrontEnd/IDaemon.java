package com.soltevo.contentdirector.Interfaces.FrontEnd;

import com.soltevo.contentdirector.Objects.FrontEnd.Status;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// Interface for framework daemon services
public interface IDaemon extends Remote
{

	// Get all daemon services
	Vector getAllServices()
		throws RemoteException;
	
	// Start the service with the specified id
	Status start(int serviceId)
		throws RemoteException;

	// Start all services with the specified ids
	Status start(Vector serviceIds)
		throws RemoteException;

	// Ping the service with the specified id
	Status ping(int serviceId)
		throws RemoteException;
	
	// Ping the specified services for status
	Status ping(Vector serviceIds)
		throws RemoteException;
	
	// Stop the service with the specified id
	Status stop(int serviceId)
		throws RemoteException;

	// Stop all services with the specified ids
	Status stop(Vector serviceIds)
		throws RemoteException;
	
	// Set daemon parameters
	int setParameters(String parameters)
		throws RemoteException;
}
