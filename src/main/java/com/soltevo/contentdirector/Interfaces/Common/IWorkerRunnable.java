/*
 * Marker subtype of Runnable that adds no methods of its own.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface IWorkerRunnable extends Runnable
{
}
