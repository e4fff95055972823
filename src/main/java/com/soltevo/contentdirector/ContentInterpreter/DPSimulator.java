package com.soltevo.contentdirector.ContentInterpreter;

import com.soltevo.contentdirector.AgentListener.AgentStorage;
import com.soltevo.contentdirector.Interfaces.BackEnd.CI2DP;
import com.soltevo.contentdirector.Interfaces.BackEnd.DP2CI;
import com.soltevo.contentdirector.Objects.BackEnd.CIInterface;
import com.soltevo.contentdirector.Objects.BackEnd.DPInterface;
import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Simulates the DPM interface
 */

public class DPSimulator {
    public static  DP2CI  m_ci = null;
    public static FileInputStream fin = null;
    public static PipedOutputStream     pout = null;
    public static PipedInputStream      pin = null;

    public static CI2DP registerCIwithDP(DP2CI ci) {
        m_ci = ci;
        return new StatusReport();
    }

	public static void init(String fname, long productID) {
		// always get the CI  before opening the Pipe !!
		System.out.println("getting new CIManager ......");
		// The CIManager has to exist before the pipe is opened, as the comment above says;
		// getInstance also starts the AgentListener.
		CIManager ci = CIManager.getInstance();
		// as in the agent, the CI starts once the AgentListener has the node's data
		while (!AgentStorage.getInstance().isReady()) {
			try { Thread.sleep(500); } catch (InterruptedException e) { }
		}
		ci.initCI();

        System.out.println("registering with CI .....");
		// the CI registers its interface with CIInterface, and reports completion to DPInterface
		m_ci = CIInterface.getDP2CI();
		DPInterface.registerDPwithCI(new StatusReport());
		System.out.println("registered ...");

        try {
        	fin = new FileInputStream(fname);
        	pin = new PipedInputStream();
        	pout = new PipedOutputStream(pin);

        } catch (IOException e) {
         	e.printStackTrace();
        }


        System.out.println("opened all streams ....... notifying DataProductReady ...");
		// m_ci is set only when the CI registers through registerCIwithDP; if that has not
		// happened, this call throws a NullPointerException.
		m_ci.notifyDataProductReady(productID, pin);
    }

    public static void sendData() {
		int    BUFF_SIZE = 1 << 13;
		byte      fbuff[] = new byte[BUFF_SIZE];
        int read_size = 0;
       	try {
	        // Writes block once the pipe buffer is full until the CI thread reads, so the CI must
	        // already be consuming pin.
	        while ((read_size = fin.read(fbuff)) !=  -1) {
	          pout.write(fbuff, 0, read_size);
	        }
	        fin.close();
	        // Closing pout is what gives the reader end of stream; without it the CI read loop
	        // would never end.
	        pout.close();
        } catch (Exception e) {
        	e.printStackTrace();
        }


    }

    public static void main (String args[]) {
        try {
        	Security.loadLibrary("f:\\ContentMoverCACHE\\lib\\WMSecure.dll");
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("====================================================================");
        System.out.println("starting DP simulator ......");
        // the data products (file and product id pairs) are given as arguments
        String fname = args[0];
        long   ProductID = Long.parseLong(args[1]);

        System.out.println("calling init with ....... " + fname + "\n\n\n");

		init(fname, ProductID);

        System.out.println("\n\n\n\n Finished init .... callng send data \n\n\n\n");


        sendData();

        System.out.println("\n\n\n Finished sending data .... Sleeping ..");
        try {
			// The pause gives the CI thread time to finish with the first product before the
			// second is sent.
			Thread.sleep(5 * 1000);
        } catch (Exception e) {}

        System.out.println("done sending header .... send data");
        // each further data product (e.g. the payload, then the commit) in turn
        for (int i = 2; i + 1 < args.length; i += 2) {
            fname = args[i];
            // The same static streams are reopened for the next file, replacing those from the last
            // run.
            ProductID =  Long.parseLong(args[i + 1]);

            System.out.println("calling init with ....... " + fname + "\n\n\n");

			init(fname, ProductID);

            System.out.println("\n\n\n\n Finished init .... callng send data \n\n\n\n");

			sendData();
            System.out.println("\n\n\n Finished sending data .... Sleeping ..");

            try {
				Thread.sleep(5 * 1000);
            } catch (Exception e) {}
        }

		System.out.println("done sending header .... exiting");

	}

    /**
     * this is the simulator status reporting
     **/


    static class StatusReport implements CI2DP {

		public StatusReport() {
		}

		/**
		    * At term of the Content Interpreter's operation.
		    * completed Assignment
		    *
		    * @param dataProductID the Product that completed
		    * @param progress the error Status of the completed product
		    */
        public void notifyDataProductCompleted(long dataProductID, Progress progress) {
			System.out.println("\n\n\n+++++++++++++++++++++++++++++++++++++++++++++++++++");
			System.out.println("productID = " + dataProductID);
			System.out.println("error = " + progress.getReason());
			System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++\n\n\n");
		}
    }



}
