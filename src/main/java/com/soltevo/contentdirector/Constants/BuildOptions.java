package com.soltevo.contentdirector.Constants;

/**
 * Build options used by ContentDirector components.
 */
public interface BuildOptions
{
	// Switch for all development specific extra code
	public static final boolean DEBUG = true;
}
