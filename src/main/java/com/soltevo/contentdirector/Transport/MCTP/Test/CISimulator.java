/*
 * Stands in for the CI side of the CI/DP product interface. The constructor registers a DP2CI
 * implementation through CIInterface and keeps the CI2DP handle from DPInterface. Each ready
 * notification starts its own thread, which copies the product stream into a file named
 * DP_<id>.txt in a configured directory. The thread then reports completion back through the CI2DP
 * handle. Abort and progress requests only return placeholder values.
 */
package com.soltevo.contentdirector.Transport.MCTP.Test;

import com.soltevo.contentdirector.Interfaces.BackEnd.CI2DP;
import com.soltevo.contentdirector.Interfaces.BackEnd.DP2CI;
import com.soltevo.contentdirector.Objects.BackEnd.CIInterface;
import com.soltevo.contentdirector.Objects.BackEnd.DPInterface;
import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CISimulator {

	CI2DP m_ci2dpProduct;
	
	public CISimulator() {
		// register the product interfaces
		CIInterface.registerCIwithDP(new CISimInterface());

		// Used by the copy threads to report each finished or failed copy.
		m_ci2dpProduct = DPInterface.getCI2DP();
	}
	
	
    static private final void trace(int level, String msg) {
		
		Trace.trace(level, 6, msg);
	}

	// -----------------------------------------------
	// -------------- CI Simulator interface ---------
	// -----------------------------------------------
    class CISimInterface implements DP2CI {

		public Progress notifyDataProductAbort(long productID) {
			return null;
		}

		public void notifyDataProductReady(final long productID, final InputStream input) {
			new Thread(new Runnable() {
				public void run() {
					
					// copy the product into a local file
					byte[] buf = new byte[8192];
					// The file name is appended with no separator, so the configured directory
					// must end with one.
					String path = Config.getProperty("simulated_ci_temp_dir", "c:\\temp\\");
					try {
						String filename = path + "DP_" + productID + ".txt";
						BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(filename));
						Trace.trace(5, 18, "SimulatedCI filename: " + filename);
						
						int noOfBytes;
						while ((noOfBytes = input.read(buf)) != -1) {
							output.write(buf, 0, noOfBytes);
						}
						output.close();

					} catch (FileNotFoundException e) {
						if (Trace.ifEnabled(5, 31)) {
							Trace.printStackTrace(5, 31, e);
						}
						
						// A failed copy is still reported as completed, with a null Progress.
						m_ci2dpProduct.notifyDataProductCompleted(productID, null);
						return;
					} catch (IOException e) {
						if (Trace.ifEnabled(5, 31)) {
							Trace.printStackTrace(5, 31, e);
						}
						
						m_ci2dpProduct.notifyDataProductCompleted(productID, null);
						return;
					}
					Trace.trace(4, 18, "Calling notifyDataProductCompleted: " + productID);
					// Completion is reported only after the file has been fully written and
					// closed.
					m_ci2dpProduct.notifyDataProductCompleted(productID, new Progress(8, 0, 50L));
				}
			}, "CISimulator").start();
			
		}

		
		public Progress progressRequest(long productID) {
			return new Progress();
		}
	}

}
