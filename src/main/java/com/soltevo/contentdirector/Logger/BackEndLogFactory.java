package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.ILogFactory;

/*
 * Project:		ContentDirector Controller
 * Component: 	All
 * Subsystem:	Logging
 */

/**
 * Environment specific implementation for the ComponentLog factory method.
 */
public class BackEndLogFactory implements ILogFactory
{
	/**
	 * Return the singleton instance of ComponentLog for the <i>component</i>.
	 * @param componentId The Component Identifier.
	 * @return Component specific or BackEnd environment controller-specific ComponentLog object.
	 */
	public IComponentLogger getComponentLog(int componentId)
	{
		// Each call goes to ComponentLog.getInstance, which keeps the per-component instance.
		return ComponentLog.getInstance(componentId);
	}


	/**
	 * Access a static instance of the BackEndLogFactory.
	 * @return the BackEndLogFactory singleton object.
	 */
	public static ILogFactory getInstance()
	{
	    // Lazy creation is not synchronized, so two threads racing here can each build an
	    // instance; both behave the same because the factory has no state.
	    if (m_factory != null)
	    {
	        return m_factory;
	    }

	    return m_factory = new BackEndLogFactory();
	}

	
	
	/**
	 * Constructor made private to prevent instantiation.
	 */
	private BackEndLogFactory()
	{
	}


	// Static reference to component factory
    static BackEndLogFactory m_factory;


}
