package com.soltevo.contentdirector.util.RemoteClient;

import java.io.Serializable;

/*
* Class: PDO (Primitive Data Object)
*
* Description: This is intended to be an object which, when used
*				in conjunction with the automated serialization of "RemoteClient",
*				can allow primitives (i.e. ints, longs, floats, doubles, etc...)
*				be sent to and from the remote system to be used as Object data types
*
*				Object data types can be of any other data type such as a String
*				or Integer which are NOT primitives.
*/
public class PDO implements Serializable {

	/**
	 * Fixed so that both ends of the remote link can deserialize instances across builds.
	 */
	static final long serialVersionUID = 1069L;

	private Object	m_obj;
	private String  m_szClassString;	// special description of object, such as a String, int, etc...


	/**
	 * szType is either a primitive keyword such as "int" or a fully qualified class name for
	 * Class.forName.
	 */
	public PDO(Object obj, String szType) {
		m_obj = obj;
		m_szClassString = szType;
	}	// end of default constructor


	/*
	* Function: getObject
	*
	* Description: This will return the
	*				object data.
	*
	* Arguments: none
	*
	* Returns: data object
	*/
	public Object getObject() {

		return m_obj;
	}	// end of getObject function


	/*
	* Function: getTheClass
	*
	* Description: This will return specialized
	*				class description.
	*
	* Arguments: none
	*
	* Returns: class
	*/
	public Class getTheClass() throws Exception {

		return findClass(m_szClassString);
	}	// end of getTheClass function


	/*
	* Function: findClass
	*
	* Description: Finds the class for the given name,
	*				using "Class.forName" for anything that
	*				is not a primitive. Note, this
	*				even handles primitives!
	*
	* Arguments: Class name
	*
	* Returns: the Class
	*/
	private Class findClass(String szObjClass) throws Exception {

		Class iclass = null;

		//
		// first look for primitives, which "Class.forName" cannot find
		//

		for (int i=0; (iclass == null) && (i < cls.length); i++) {

			// cls and classPrimitiveTypeStr are parallel arrays; an entry's index must match in
			// both or the lookup returns the wrong type.
			if (szObjClass.equals(classPrimitiveTypeStr[i]))
				iclass = cls[i];
		}	// end of for loop

		//
		// if not, use the Class.forName function
		//

		if (iclass == null) {
			try {
				// Class.forName cannot resolve primitive keywords, which is why the table is
				// checked first.
				iclass = Class.forName(szObjClass);

			} catch(ClassNotFoundException cnfe) {
				//
				// If we had an invalid classname we throw an
				// informative exception
				//

				throw new Exception("PDO.findClass: Cannot get class from string: "+szObjClass);
			} catch (Exception e) {
				throw e;
			} 
		}

		return iclass;
	}	// end of findClass function


	/**
	 * Must stay in the same order and length as classPrimitiveTypeStr.
	 */
	private static Class[] cls = { Integer.TYPE, Long.TYPE, Boolean.TYPE, Byte.TYPE,

							Character.TYPE, Short.TYPE, Double.TYPE,
							Float.TYPE };


	/*
	* Function: toString
	*
	* Description: for printing out object information.
	*
	* Arguments: none
	*
	* Return Value: formatted string
	*/
	public String toString() {

		String szActual = "class: "+m_szClassString + "\t " + "obj: "+m_obj;
		return szActual;
	}	// end of toString function


    private static String[] classPrimitiveTypeStr = { "int", "long", "boolean", "byte",
                            "char", "short", "double",
                            "float" };

}	// end of PDO class
