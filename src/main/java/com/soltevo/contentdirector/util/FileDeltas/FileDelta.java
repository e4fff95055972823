/*
 * Empty serializable type carrying only its fixed serialization version.
 */
package com.soltevo.contentdirector.util.FileDeltas;

import java.io.Serializable;

/**
 * FileDelta
 */
public class FileDelta implements Serializable {

	static final long serialVersionUID = 1040L;

}
