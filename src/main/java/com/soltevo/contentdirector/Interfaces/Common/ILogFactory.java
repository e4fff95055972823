/*
 * Hands out an IComponentLogger for a given component id.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface ILogFactory
{
    public IComponentLogger getComponentLog(int componentId);
}
