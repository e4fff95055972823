/*
 * Command-line tool that passes each argument to EncodeUtils and prints it beside the bracketed
 * result; a first argument of -d makes every later argument be decoded instead.
 */
package com.soltevo.contentdirector.util.Encoder;

import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;

public class Encoder {

	public Encoder(String[] args) {

		int start = 0;				
		if (args.length == 0) {
			System.err.println("Specify the strings you want to encode/decode on the command line");			
			System.err.println("To decode make -d the first argument");			
			System.exit(1);
		}

		boolean decode = false;
		if (args[0].equals("-d")) {
			decode = true;
			// Start after the -d flag so it is not itself decoded.
			start = 1;			
		}			
		for (int i = start; i < args.length; ++i) {
			String before = args[i];
			String after = decode ? EncodeUtils.decode(before) : EncodeUtils.encode(before);
			System.out.println(before + " = ["+ after +"]");
		}
	}

	public static void main(String[] args) {

		new Encoder(args);
	}
}
