package com.soltevo.contentdirector.Gui;

/**
 * Provides an interface for a class that wants to be notified when
 * changes are applied.
 */
public interface IApplyNotify
{
    /**
     * Called back when changes are applied.
     */
    public void applyNotify();
}
