/*
 * Turns Serializable objects into Base64 text through Java serialization and back again, with the
 * byte-array overloads feeding the String decoder; decoding applies RemoteUtils.SERIAL_FILTER,
 * failures are traced and give null, and getInstance shares one instance.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.util.RemoteClient.RemoteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import netapp.util.Base64;

/**
 * Serializes java objects to Base64 text and de-serializes such text back to java object
 * instances.
 * 
 */
class Serializer implements ISerializer {

	public String javaToXML(Serializable bean) {

		try {
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			ObjectOutputStream oStream = new ObjectOutputStream(ostream);

			oStream.writeObject(bean);

			// Closing flushes buffered data, so toByteArray then holds the complete stream.
			oStream.close();

		

			byte[] b = ostream.toByteArray();
			Base64 base = new Base64();
			String xmlStr = Base64.encode(b);
			
			return xmlStr;
		} catch (Exception e) {
			Trace.stackTrace(e);
		}
		return null;
	}

	

	/**
	 * A null array returns null; otherwise the whole array is decoded.
	 */
	public Serializable XMLTojava(byte[] xmlbytes) {
		if (xmlbytes == null) {
			return null;
		}
		return XMLTojava(xmlbytes, 0, xmlbytes.length);
	}

	public Serializable XMLTojava(byte[] xmlbytes, int start, int length) {

		// Uses the platform default charset to make the Base64 text.
		return XMLTojava(new String(xmlbytes, start, length));
	}

	public Serializable XMLTojava(String xmlStr) {

		Serializable ijava = null;
		try {
			Base64 base = new Base64();
			byte[] bytes = Base64.decode(xmlStr);

			ByteArrayInputStream istream = new ByteArrayInputStream(bytes, 0, bytes.length);
			ObjectInputStream oiStream = new ObjectInputStream(istream);
			// Set before readObject so the filter sees every class read.
			oiStream.setObjectInputFilter(RemoteUtils.SERIAL_FILTER);

			ijava = (Serializable) oiStream.readObject();

			oiStream.close();

			
		} catch (Exception e) {
			Trace.stackTrace(e);
		}
		// Still null if decoding or reading threw.
		return ijava;

	}

	/**
	 * single instance of this class.
	 */
	private static Serializer m_instance = new Serializer();

	public static Serializer getInstance() {
		return m_instance;
	}

}
