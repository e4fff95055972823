package com.soltevo.contentdirector.util.Base;

/**
 * The flag is read once when the class loads, so later logger changes are not seen.
 */
public class DebugUtils
{
    // true if debug logging is enabled in the util logger
    public static final boolean CI_DEBUG = BaseUtils.getUtilLogger().ifEnabled( 
                                           5, 
                                           12,
                                           12 );
}
