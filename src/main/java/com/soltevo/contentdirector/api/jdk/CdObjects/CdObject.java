package com.soltevo.contentdirector.api.jdk.CdObjects;

/**
 * Common default values for CdObjects.
 */
public class CdObject {

	/**
	 * Integer and boolean defaults match the zero and false initial values used by the CdObjects
	 * fields.
	 */
	static final public int DEFAULT_INT	=	0x0;
	static final public boolean DEFAULT_BOOLEAN	= false;
}
