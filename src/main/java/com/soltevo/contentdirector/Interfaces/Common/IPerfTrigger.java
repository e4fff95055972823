/*
 * Callback that receives an IPerfEvent through trigger.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface IPerfTrigger
{
    public void trigger(IPerfEvent event);
}
