package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Objects.BackEnd.CIInterface;
import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Management.DataChannel;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Test.CISimulator;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ITransactionReceiver;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ITransportInputStream;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IncorrectMessageException;
import com.soltevo.contentdirector.Transport.MCTP.Transport.LongParameter;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPInputStream;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Parameter;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ParameterList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransactionProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * GMDataProduct receives a single data product from an MCTP input stream and
 * passes its contents to the Content Interpreter through a Pipe. Each instance
 * runs in its own thread and handles exactly one stream.
 * <p>
 * The static method waitForDataProduct accepts incoming streams and starts a
 * new GMDataProduct thread for each of them. Progress and abort requests from
 * the Global Loader are handled by the static DPTransactionProcessor.
 * 
 * @see IDPConstants
 * @see GLDataProduct
 */
public class GMDataProduct implements Runnable, IDPConstants, ICmGlobals, IMctpConstants {

    /**
     * Indicates contents written.
     */

    private long m_lWritten;

    private boolean m_bContinueProduct = true;

    /**
     * Error code of this product.
     */

    private int m_iError;

    /**
     * The channel this data product runs through.
     */

    private Channel m_channel;

    /**
     * The Transaction Processor
     */
    private TransactionProcessor m_transaction;

    /**
     * The input stream from which this product is received.
     */
    private ITransportInputStream m_stream;

    /**
     * The unique identifier for this product.
     */
    private long m_lProductId;

    /**
     * The total size of the product in bytes.
     */
    private long m_lProductSize;

    /**
     * The printable name of the product.
     */
    private String m_sProductName;

    /**
     * the start time for calculating performance.
     */
    private long m_lStartTime = System.currentTimeMillis();

    /**
     * Pipe to ContentInterpreterTool is used to communicate data.
     */
    private Pipe m_pipe = new Pipe(64 * 1024); // something big

    /**
     * Buffer that receives the data read from the input stream.
     */
    private DataBuffer m_buf = new DataBuffer();

    /**
     * Global DataProduct debug flag.
     */
    private static boolean m_bDebug = true;

    /**
     * allows the product accept thread to exit when shutting down
     */
    private static boolean m_bWaitForProduct = true;

    /**
     * indicates shutdown has been issued.
     */
    private static boolean m_shutdown = false;

    /**
     * The type of transport used for data transport.
     */
    private static String m_sTransportProtocol = Config.getProperty("transport_protocol", "mctp").toLowerCase();

    /**
     * Global map of all data products, keyed by product id.
     */
    private static HashMap m_products = new HashMap();

    /**
     * Global map of the cached progresses of completed products, keyed by
     * product id.
     */
    private static HashMap m_ProgressCache = new HashMap();

    /**
     * Static instance of DPTransactionProcessor. This instance is used to
     * process the progress and abort requests received from the global
     * loader.
     */
    private static DPTransactionProcessor m_processor = new DPTransactionProcessor();

    /**
     * Registers the static m_processor instance of DPTransactionProcessor with
     * the TransactionProcessor.
     * 
     * @see com.soltevo.contentdirector.Transport.MCTP.Transport.TransactionProcessor
     */
    static {
        trace(5, "Initializing GMDataProduct static block.");
        TransactionProcessor.registerProcessor(m_processor, 10);
    }

    /**
     * Carriage Return/Line Feed Characters, constant. Used by toString.
     */
    private static final String CRLF = "\r\n";

    /**
     * GMDataProduct constructor takes single arg of ITransportInputStream from
     * which the product is to be sourced.
     * 
     * @param stream ITransportInputStream this GMDataProduct reads from.
     */
    public GMDataProduct(ITransportInputStream stream) {
        int streamId = 0;
        if (Trace.ifEnabled(5, 21)) {
            trace(5, "constructing new GMDataProduct...");
        }

        if (stream instanceof MCTPInputStream) {
            m_channel = ((MCTPInputStream)stream).getChannel();

            if (!(m_channel instanceof DataChannel)) {
                if (Trace.ifEnabled(1, 21)) {
                    trace(1, "GMDataProduct not able to determine DataChannel association, transactions disabled.");
                }

                m_channel = null;
            } else {
                m_transaction = new TransactionProcessor(m_channel, 12);
            }

            m_stream = stream;
            streamId = ((MCTPInputStream)stream).getStreamID();
        }

        if (Trace.ifEnabled(5, 21)) {
            trace(5, "GMDataProduct constructed for stream." + streamId);
        }
    }

    /**
     * This method loops waiting to receive multicast streams. When a new
     * stream is received, this method creates a new thread to receive the
     * MCTP data product, and this thread loops to accept another stream.
     */
    public static void waitForDataProduct() {
        MCTPInputStream stream = null;

        if (Config.getBoolean("simulate_ci", false)) {
            new CISimulator();

            if (Trace.ifEnabled(4, 21)) {
                trace(4, "started CISimulator products will be saved to disk in " + Config.getProperty("simulated_ci_temp_dir", "c:\\temp\\"));
            }
        }

        synchronized (GMDataProduct.class) {
            if (!m_shutdown) {
                m_bWaitForProduct = true;
            }
        }

        while (m_bWaitForProduct) {
            stream = null;

            try {
                if (Trace.ifEnabled(5, 21)) {
                    trace(5, "Waiting to accept new stream....");
                }

                stream = MCTPInputStream.accept(1);

                if (Trace.ifEnabled(5, 21)) {
                    trace(5, "Accepted new multicast stream.");
                }
            } catch (NullPointerException npe) {
                if (Trace.ifEnabled(0, 21)) {
                    trace(0, "Caught Null Pointer from accept(): " + npe.getLocalizedMessage());
                    Trace.printStackTrace(0, 20, npe);
                }
            } catch (Exception e) {
                if (m_bWaitForProduct) {
                    if (Trace.ifEnabled(0, 21)) {
                        trace(0, "Caught Exception from accept(): " + e.getLocalizedMessage());
                        Trace.printStackTrace(0, 20, e);
                    }
                }
            } catch (OutOfMemoryError eom) {
                if (Trace.ifEnabled(0, 21)) {
                    trace(0, "Caught Throwable from accept(): " + eom.getLocalizedMessage());
                    Trace.printStackTrace(0, 20, eom);
                }
            }

            if (!m_bWaitForProduct) {
                return;
            }

            if (stream == null) {
                continue;
            }

            try {
                new Thread(new GMDataProduct(stream), "GMDataProduct " + stream.getStreamID()).start();
            } catch (IllegalStateException ise) {
                if (Trace.ifEnabled(0, 21)) {
                    trace(0, "Caught IllegalStateException from Thread.start(): " + ise.getLocalizedMessage());
                    Trace.printStackTrace(0, 20, ise);
                }
            } catch (Exception e) {
                if (Trace.ifEnabled(0, 21)) {
                    trace(0, "Caught Exception from Thread.start(): " + e.getLocalizedMessage());
                    Trace.printStackTrace(0, 20, e);
                }
            } catch (OutOfMemoryError eom) {
                if (Trace.ifEnabled(0, 21)) {
                    trace(0, "Caught Throwable from Thread.start(): " + eom.getLocalizedMessage());
                    Trace.printStackTrace(0, 20, eom);
                }
            }
        }

        trace(0, "exiting product accept thread no further assignments will run.");
    }

    /**
     * Begins the execution of the thread: opens the product, notifies the
     * Content Interpreter and writes the received data into the pipe.
     * 
     * @see GLDataProduct
     */
    public void run() {
        ITransportInputStream s = m_stream;

        if (s == null) {
            if (Trace.ifEnabled(1, 21)) {
                trace(1, "tried to run GMDataProduct for null stream.");
            }

            return;
        }

        try {
            if (s.bufferRead(m_buf) != 0) {
                ParameterList list = parseBuffer(m_buf);

                dpOpen(list);

                if (Trace.ifEnabled(5, 21)) {
                    trace(5, toString());
                    trace(5, "GMDataProduct notifying Content Interpretor of product arrival.");
                }

                if (CIInterface.getDP2CI() != null) {
                    CIInterface.getDP2CI().notifyDataProductReady(m_lProductId, m_pipe);
                } else {
                    if (Trace.ifEnabled(1, 21)) {
                        trace(1, "Content Interpretor has not registered with DataProduct.");
                    }

                    setCICompleted(m_lProductId, new Progress(-1, 12022, 0L));

                    stopProduct();
                }

                dpWrite(list);

                int count;

                while ((m_bContinueProduct) && (m_lWritten < m_lProductSize)) {
                    if (s.bufferRead(m_buf) != 0) {
                        count = (int)Math.min(m_lProductSize - m_lWritten, m_buf.length());
                        m_pipe.write(m_buf.byteArray(), m_buf.offset(), count);
                        m_lWritten += count;
                    } else {
                        trace(1, "MCTPInputStream read returned empty buffer. Assuming stream timed out. Aborting. ");

                        abort();
                    }
                }

                dpClose();
            }
        } catch (IncorrectMessageException ims) {
            if (Trace.ifEnabled(1, 21)) {
                trace(1, ims.toString());
            }

            dpClose();
        } catch (IOException ioe) {
            if (Trace.ifEnabled(1, 21)) {
                trace(1, ioe.toString());
            }

            dpClose();
        }

        if (Trace.ifEnabled(4, 21)) {
            trace(4, "GMDataProduct completed, exiting thread....");
        }
    }

    /**
     * Forces the end to a product transmission
     * 
     */
    public void stopProduct() {
        m_bContinueProduct = false;
    }

    /**
     * Provides a simple text representation of the target data product, and its
     * current state. This data currently includes the name of the product,
     * internally assigned product ID, size of the product, the number of bytes
     * actually written, the processing time and the throughput.
     * 
     * @return String representation of the data product state.
     * @see GLDataProduct
     */
    public String toString() {
        final long m_lEndTime = System.currentTimeMillis();
        final long m_lProcessTime = m_lEndTime - m_lStartTime;

        return (("MCTP Product Summary: ") + CRLF + CRLF + "Product Name      - " + m_sProductName + CRLF
                + "Product ID        - " + m_lProductId + CRLF + "Product Size      - " + m_lProductSize + CRLF
                + "Bytes written     - " + m_lWritten + CRLF + "Time to Process   - " + m_lProcessTime + CRLF
                + "Processing Throughput (Kb/s) - " + GLDataProduct.throughput(m_lWritten, m_lProcessTime));
    }

    /**
     * Parses the given DataBuffer into a ParameterList.
     * 
     * @param buffer DataBuffer to parse.
     * @return a ParameterList created from the DataBuffer.
     * @throws IncorrectMessageException
     */
    private ParameterList parseBuffer(DataBuffer buffer) throws IncorrectMessageException {
        ParameterList list = new ParameterList(buffer);
        list.parseMessage();

        return list;
    }

    /**
     * Accepts a Parameter List and performs the operations that open a data
     * product. The product name and id are read from the open parameter and
     * the product is registered in the global product map. If the list does
     * not contain the open parameter, the next buffer is read from the stream
     * and tried instead.
     * 
     * @param list ParameterList received from the stream.
     * @return boolean always true
     * 
     * @throws IOException
     * @throws IncorrectMessageException
     */
    private boolean dpOpen(ParameterList list) throws IOException, IncorrectMessageException {
        if (!m_bContinueProduct) {
            return true;
        }

        Parameter p;

        if (Trace.ifEnabled(4, 21)) {
            trace(4, "processing open parameter");
        }

        if ((p = list.getParameter(TYPE_DATAPRODUCT_OPEN)) == null) {
            Trace.println("ERROR: First buffer does not contain open param. Size: " + list.size());
            Trace.println("ERROR:  Data: " + list.getReceivedMessageBuffer().toString());

            m_stream.bufferRead(m_buf);
            list = parseBuffer(m_buf);

            return dpOpen(list);
        }

        if (p instanceof LongParameter && ((LongParameter)p).m_lLength > p.length()) {
            // The open parameter goes on in the next buffers: its bytes are gathered behind the
            // part in this buffer, and what follows it in the last buffer is parsed into the list.
            byte[] b = new byte[(int)((LongParameter)p).m_lLength];
            int n = p.length();

            System.arraycopy(p.byteArray(), p.offset(), b, 0, n);
            while (n < b.length) {
                if (m_stream.bufferRead(m_buf) == 0) {
                    throw new IOException("stream ended inside the open parameter");
                }

                int count = Math.min(b.length - n, m_buf.length());

                System.arraycopy(m_buf.byteArray(), m_buf.offset(), b, n, count);
                m_buf.bump(count);
                n += count;
            }
            p.init(b, 0, b.length);

            if (m_buf.length() == 0) {
                m_stream.bufferRead(m_buf);
            }
            list.getLeftMessageBuffer().init(m_buf);
            list.parseMessage();
        }

        ParameterList l2 = parseBuffer(p);

        p = l2.getParameter(TYPE_DATAPRODUCT_NAME);
        m_sProductName = new String(p.byteArray(), p.offset(), p.length());

        m_lProductId = l2.getLongValue(TYPE_DATAPRODUCT_ID);

        synchronized (m_ProgressCache) {
            // a cached progress means the product has already completed or was aborted
            if (m_ProgressCache.get(new Long(m_lProductId)) != null) {
                if (Trace.ifEnabled(5, 21)) {
                    trace(5, "accepted stream for assignment that has already completed or has previously been aborted, quitting stream....");
                }

                stopProduct();
            }
        }

        synchronized (m_products) {
            m_products.put(new Long(m_lProductId), this);
        }

        return true;
    }

    /**
     * Reads the product size from the write parameter and writes its data
     * into the pipe.
     * 
     * @param list ParameterList received from the stream.
     * @throws IOException
     * @throws IncorrectMessageException
     */
    private void dpWrite(ParameterList list) throws IOException, IncorrectMessageException {
        if (!m_bContinueProduct) {
            return;
        }

        Parameter p;

        if (Trace.ifEnabled(4, 21)) {
            trace(4, "processing write parameter");
        }

        if ((p = list.getParameter(TYPE_DATAPRODUCT_WRITE)) != null) {
            if (p instanceof LongParameter) {
                m_lProductSize = ((LongParameter)p).m_lLength;
            } else {
                m_lProductSize = p.length();
                stopProduct(); // no total size known, so no further data is read
            }

            m_pipe.write(p.byteArray(), p.offset(), p.length());
            m_lWritten += p.length();
        } else if (Trace.ifEnabled(1, 21)) {
            trace(4, "did not receive write parameter job will fail.");
        }
    }

    /**
     * Closes the pipe to the Content Interpreter and the input stream.
     */
    private void dpClose() {
        trace(5, "closing the pipe to the ci.");
        m_pipe.close();

        stopProduct();

        try {
            m_stream.close();
        } catch (IOException ioe) {
            if (Trace.ifEnabled(1, 21)) {
                trace(1, ioe.toString());
            }
        }
    }

    /**
     * Aborts the current load of the data product.
     */
    private DataBuffer abort() {
        if (Trace.ifEnabled(5, 21)) {
            trace(5, "Abort issued for product: " + CRLF + toString());
        }

        Progress p = CIInterface.getDP2CI().notifyDataProductAbort(m_lProductId);

        m_pipe.close();

        stopProduct();

        try {
            m_stream.close();
        } catch (IOException ioe) {
            if (Trace.ifEnabled(1, 21)) {
                trace(1, "error closing MCTPInputStream");
            }
        }

        return createProgressMessage(p, TYPE_DATAPRODUCT_ABORT_REPORT, m_lProductId);
    }

    /**
     * Creates a Progress message DataBuffer from the supplied parameters used
     * for the Abort and ProgressReport methods.
     * 
     * @param p Progress
     * @param parentType int
     * @param productID long
     * @return DataBuffer
     */
    private static DataBuffer createProgressMessage(Progress p, int parentType, long productID) {
        byte[] reasonStringBytes = MCTPUtils.serialize(p.getReasonString());

        int messageSize = 8 + 4 + 4 + 4 + reasonStringBytes.length;

        ParameterList prList = new ParameterList(5, messageSize);
        prList.addParam(TYPE_DATAPRODUCT_ID, productID);
        prList.addParam(TYPE_DATAPRODUCT_PROGRESS_STATE, p.getState());
        prList.addParam(TYPE_DATAPRODUCT_PROGRESS_REASON, p.getReason());
        prList.addParam(TYPE_DATAPRODUCT_PROGRESS_TIMETOPROCESS, p.getTimeToProcess());
        prList.addParam(TYPE_DATAPRODUCT_PROGRESS_REASONSTRING, new DataBuffer(reasonStringBytes));

        DataBuffer buf = prList.getMessageBufferToSend();
        ParameterList prMsg = new ParameterList(1, buf.length());
        prMsg.addParam(parentType, buf);

        return prMsg.getMessageBufferToSend();
    }

    /**
     * Sends the supplied Progress status on an unsolicited progress request to the GL.
     * This method will take place when CI notifies DP of product complete.
     * The progress cache keeps the unsolicited progress report until the GL responds.
     */
    private void sendProgress(long productId, Progress product_progress) {
        Map results = null;
        DataBuffer progRep = null;

        Long productKey = new Long(productId);

        synchronized (m_ProgressCache) {
            m_ProgressCache.put(productKey, product_progress);
            progRep = dpProgressReport(productId);
        }

        results = m_transaction.sendTo(Mctp.getGLClient(), progRep, DATAPRODUCT_NOTIFYCOMPLETE_TRANSACTION_INTERVAL,
                DATAPRODUCT_NOTIFYCOMPLETE_TRANSACTION_RETRIES);

        Object oo;

        for (Client c : (Set<Client>)results.keySet()) {
            oo = results.get(c);

            if (c == Mctp.getGLClient()) // response to the unsolicited progress report from the GL
            {
                if (oo == null) {
                    if (Trace.ifEnabled(1, 21)) {
                        trace(1, "received null response from GL on unsolicited progress report");
                    }
                } else {
                    if (Trace.ifEnabled(5, 21)) {
                        trace(5, "got valid response to unsolicited progress report.");
                    }

                    // the transaction was successful the progress can be removed from the cache
                    synchronized (m_ProgressCache) {
                        m_ProgressCache.remove(productKey);
                    }
                }
            } else {
                if (Trace.ifEnabled(1, 21)) {
                    trace(1, "sent progress request but got the wrong response message");
                }
            }
        }
    }

    private void closeMCTPInputStream() {
        try {
            m_stream.close();
        } catch (IOException ioe) {
            if (Trace.ifEnabled(1, 21)) {
                trace(1, ioe.toString());
            }
        }
    }

    /**
     * Provides access to the static map of product instances, mapped to product
     * id, by reference.
     */
    public static HashMap getAllDataProducts() {
        return m_products;
    }

    /**
     * Allows static access to the GMDataProduct associated with the given
     * productId.
     * 
     * @see CISimulator
     */
    public static GMDataProduct findGMDataProduct(long productId) {
        GMDataProduct p = null;

        synchronized (m_products) {
            p = (GMDataProduct)m_products.get(new Long(productId));
        }

        if (p == null && Trace.ifEnabled(1, 21)) {
            trace(1, "Failed to find DataProduct for id: " + productId);
            trace(1, "Current Product Map: " + m_products);
        }

        return p;
    }

    /**
     * Called when the CI has completed a product. Closes the product's input
     * stream, sends the given progress to the GL and removes the product from
     * the product map.
     * 
     * @param productId - the long internal identifier assigned to the product
     * @param product_progress - the progress reported by the CI
     */
    public static void setCICompleted(long productId, Progress product_progress) {
        GMDataProduct p = null;

        if (Trace.ifEnabled(5, 21)) {
            trace(5, "CI completed: " + productId);
        }

        if ((p = findGMDataProduct(productId)) != null) {
            // the stream is closed before the progress report is sent to the global loader

            if (Trace.ifEnabled(5, 21)) {
                trace(5, "Closing MCTPInputStream.");
            }

            p.closeMCTPInputStream();
            p.sendProgress(productId, product_progress);

            synchronized (m_products) {
                m_products.remove(new Long(productId));
            }
        } else {
            if (Trace.ifEnabled(1, 20)) {
                trace(0, "Failed to find product for id " + productId);
            }
        }
    }

    /**
     * Stops accepting new data product streams and shuts down the
     * MCTPInputStream.
     * 
     * @see CIInterface
     */
    public static synchronized void shutdown() {
        m_shutdown = true;

        stopWaitForProduct();
        MCTPInputStream.shutdown();
    }

    /**
     * Stops the sequence of waiting for data product streams from being
     * accepted to be transported to the content interpretor.
     */
    public static void stopWaitForProduct() {
        m_bWaitForProduct = false;
    }

    /**
     * Builds a progress report message for the given product. The progress is
     * taken from the progress cache if present, otherwise requested from the
     * CI; if neither has one, an empty Progress is used.
     */
    private static DataBuffer dpProgressReport(long productId) {
        if (Trace.ifEnabled(5, 21)) {
            trace(5, "Progress Report (" + productId + ")");
        }

        Progress p = null;
        Long productKey = new Long(productId);

        synchronized (m_ProgressCache) {
            if ((p = (Progress)m_ProgressCache.get(productKey)) != null) {
                if (Trace.ifEnabled(5, 21)) {
                    trace(5, "Cached CI Progress: " + CRLF + p.toString());
                }
            } else if ((p = CIInterface.getDP2CI().progressRequest(productId)) != null) {
                if (Trace.ifEnabled(5, 21)) {
                    trace(5, "CI responded Progress: " + CRLF + p.toString());
                }
            } else {
                if (Trace.ifEnabled(5, 21)) {
                    trace(5, "Progress not found: " + productId + CRLF);
                }

                p = new Progress();
            }
        }

        return createProgressMessage(p, TYPE_DATAPRODUCT_PROGRESS_REPORT, productId);
    }

    /**
     * Writes the passed dataString to the trace output of the data product
     * module.
     */
    private static final void trace(int debugLevel, String dataString) {
        Trace.trace(debugLevel, 21, dataString);
    }

    /**
     * Writes the passed dataString to the trace output of the data product
     * module, prefixed with "Product " productId ": ".
     */
    private static final void trace(int debugLevel, String dataString, long productId) {
        Trace.trace(debugLevel, 21, "Product " + productId + ": " + dataString);
    }

    /**
     * DPTransactionProcessor implements the ITransactionReceiver interface and
     * handles progress and abort requests for data products.
     * 
     * @see TransactionProcessor
     */
    static class DPTransactionProcessor implements ITransactionReceiver, IDPConstants {
        public DPTransactionProcessor() {
        }

        /**
         * Processes a received ParameterList and associated data.
         * 
         * @param list ParameterList of received parameters.
         * @param src Client that sent the transaction.
         * @param channel Channel where the transaction was received.
         * @param userData Object user data passed from the transport layer.
         * @return DataBuffer to be returned to the Client (if necessary) or
         *         null.
         */
        public DataBuffer process(ParameterList list, Client src, Channel channel, Object userData) {
            Parameter p;

            if ((p = list.getParameter(TYPE_DATAPRODUCT_PROGRESS_REQUEST)) != null) {
                trace(5, "Product processing progress request from GL.");

                ParameterList prList = new ParameterList(p);

                try {
                    prList.parseMessage();
                } catch (IncorrectMessageException ims) {
                    if (Trace.ifEnabled(1, 21)) {
                        trace(1, ims.toString());
                    }
                }

                DataBuffer value = prList.getParameter(TYPE_DATAPRODUCT_ID);
                long productId = MCTPUtils.bytesToLong(value.byteArray(), value.offset(), value.length());

                DataBuffer buf = dpProgressReport(productId);

                synchronized (m_ProgressCache) {
                    m_ProgressCache.remove(new Long(productId));
                } // progress has been reported, the cached value is no longer needed

                return buf;
            } else if ((p = list.getParameter(TYPE_DATAPRODUCT_ABORT_REQUEST)) != null) {
                trace(5, "Product processing abort request from GL.");

                long productId = MCTPUtils.bytesToLong(p.byteArray(), p.offset(), p.length());

                GMDataProduct dp = null;

                if ((dp = GMDataProduct.findGMDataProduct(productId)) != null) {
                    return dp.abort();
                }
            }

            return null;
        }
    }
}
