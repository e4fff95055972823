package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILogDisplay;

/**
 * @class       LogDisplay
 *
 * @ingroup     Objects
 *
 * @brief       LogDisplay object
 *
 * @details     <p>LogDisplay object</p>
 */
public abstract class LogDisplay implements ILogDisplay {
    /**
     * Display a string
     *
     * @param o Object containing a string
     */
    public abstract void display(Object o);
    /**
     * Display a string
     *
     * @param szT String to display
     */
    public abstract void display( String szT );
}
