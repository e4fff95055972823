/*
 * Gives out increasing integer ids, starting at 10000.
 */
package com.soltevo.contentdirector.util;

public class TimerUtils {

	private static int id = 10000;
	
	public static int getTimerId() {
		return id ++;	
	}
}
