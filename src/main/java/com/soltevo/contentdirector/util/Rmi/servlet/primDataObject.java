/*
 * Serializable holder that pairs a value with a class-name string given at construction, and
 * returns both unchanged through getters.
 */
package com.soltevo.contentdirector.util.Rmi.servlet;

import java.io.Serializable;
import java.rmi.Remote;

public class primDataObject implements Serializable ,Remote{

	static final long serialVersionUID = 1099L;
	Object obj= null;
	 String	primitiveClassType = null;

	public primDataObject(Object primObject,String primClassName){
		obj = primObject;
		primitiveClassType = primClassName;
	}


	public Object getObject(){
		return obj;
	}

	public String getPrimClass(){
		return primitiveClassType;
	}

}
