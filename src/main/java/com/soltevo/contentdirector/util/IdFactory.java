/*
 * Issues increasing ids seeded from the load-time clock; synchronized so no two callers get the
 * same one.
 */
package com.soltevo.contentdirector.util;

public class IdFactory
{
	private static long id = System.currentTimeMillis();

	public static synchronized long nextId()
	{
		return ++id;
	}
}
