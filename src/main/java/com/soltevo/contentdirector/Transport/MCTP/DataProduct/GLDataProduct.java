package com.soltevo.contentdirector.Transport.MCTP.DataProduct;

import com.soltevo.contentdirector.Interfaces.BackEnd.DP2CI;
import com.soltevo.contentdirector.Objects.BackEnd.CIInterface;
import com.soltevo.contentdirector.Objects.Common.DataProductDesc;
import com.soltevo.contentdirector.Objects.Common.Progress;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Management.DataChannel;
import com.soltevo.contentdirector.Transport.MCTP.Management.ElectionChannel;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.GroupList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMCTPOutputStreamNotification;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ITransactionReceiver;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPOutputStream;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Parameter;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ParameterList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransactionProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransportChannel;
import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.TimeOut;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.IntStringMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
	This class maps directly to a Data Product.
	It is the object representation of all files being scheduled
	transfered from this Content Distributor.
 */
public class GLDataProduct extends MCTPPipe implements Runnable,IDPConstants,IMCTPOutputStreamNotification 
{
	private DP2CI m_DP2CI ;
	private long m_lWritten ;
	/**
	 * Constructor specifying the complete data product descriptor.
	 */
	public GLDataProduct(
		DataChannel channel,
		DataProductDesc dataProductDescriptor,
		long cookie)
	{			
		// The cookie is set before init, because init publishes this object in the shared product
		// map.
		m_cookie = cookie ;	
		init(channel, dataProductDescriptor);
	}


//////////////////////////////////////////////////////////////////////////////
/// Common initialization for the constructor.
	private void init(
		DataChannel channel,
		DataProductDesc dataProductDescriptor)
	{
		m_dpDescriptor = new DataProductDesc(dataProductDescriptor) ;
		m_TransactionSender = new TransactionProcessor(channel,10) ;			
		m_channel = channel ;
		channel.setRate(

			(int)m_dpDescriptor.getBWmax(),

			(int)dataProductDescriptor.getBWmin());

		TransportChannel.setAdjustmentBoundaries(
			Config.getMctpAdjustMinLoss(),
			Config.getMctpAdjustMaxLoss()) ;
		GroupList gDest = m_channel.getGroupList() ;
		GroupList gMembers = m_channel.getGroupListFull() ;
		// Members missing from the live group are marked as failed.
		m_status = new StatusManager(
			gMembers, new Progress(0,0,0),this) ;

		// Members in the full group but not in the live group start out failed with code 8007.
		m_status.setStatus(
				GroupList.getDifference(gMembers,gDest),
				new Progress(-1,8007,0L)) ;
  	m_status.setQuorum(m_dpDescriptor.getQuorum()) ;

		// Puts this product in the static map under its CA_ID. An entry with the same id is
		// replaced.
		addProduct() ;

		if (Trace.ifEnabled(3,23))
			Trace.trace(3,23,
				"Product Start - "+this) ;

	}

	
	/**
		Initialize GL/GM
	*/
	private void initGlGmPending()
	{
		/// If GL/GM is still pending, set-up a pipe and notify the CI.
		if (m_status.isGlGmPending())
		{
			m_DP2CI = CIInterface.getDP2CI() ;
			if (m_DP2CI != null)
			{
				// A 64 KiB pipe. The writer fills it and the CI drains it.
				Pipe dpPipe = new Pipe(64*1024) ;
				m_writer.registerStream(new PipeWrapper(dpPipe)) ;
				/// The CI will handle reading from the pipe.
				m_DP2CI.notifyDataProductReady(m_dpDescriptor.getCA_ID(), dpPipe) ;
				// Marks the transfer as local so that progress polling waits for setCICompleted.
				m_localCITransfer = true ;
			}
			else
			{
				if (Trace.ifEnabled(1,20))
					trace(1,"CI has not registered with DataProduct, product will not be delivered to GL/GM") ;
			}
		}
	}

	private void initSnf()
	{
		/// Test for Store and Forward Pending
		if (m_dpDescriptor.isStoreAndForward())
		{ 
      String sFileName = null;
      String path = null;

      try 
      {
      	//this won't normalize the paths, so assume they're normalized in
      	//the MCTP config.
							
				String path_root = Config.getProperty("path_root", "");
				// Adds a trailing separator so the path joins cleanly; an empty root becomes "/".
				if (!path_root.endsWith("/") && !path_root.endsWith("\\"))
					path_root = path_root+ "/";
				path = Config.getProperty("tomcat_home",
											path_root+"jakarta-tomcat/");
      	if (!path.endsWith("/") && !path.endsWith("\\"))
					path = path + "/";
      	sFileName = new StringBuffer(path).append("webapps/").append(m_dpDescriptor.getDataProductFilename()).toString();
      	
      	File fullFile = new File(sFileName);
      	File parentDir = fullFile.getParentFile();
      	// A mkdirs failure is only traced. In that case the stream open below fails and is caught.
      	if (!parentDir.exists())
      	{
      		boolean created = parentDir.mkdirs();
      		if (Trace.ifEnabled(4,20)) {
						trace(4,"missing parent directories in snf tomcat path creating: "+created);
					}
      	}
      	
        if (Trace.ifEnabled(4,20)) {
					trace(4,"creating snf file: "+sFileName);
				}
				FileOutputStream out = new FileOutputStream(sFileName) ;
				BufferedOutputStream bufout = new BufferedOutputStream(out,8192);
				
				// From here on, the writer also copies all product bytes into the file.
				m_writer.registerStream(bufout);
      }
			catch (java.io.FileNotFoundException e)
			{
				/// If we can't find the file continue but do not write.
				if (Trace.ifEnabled(1,20))
					trace(1,"cound not find tomcat directory for snf will not participate as a snf node dir: " + path + " fileName: " + sFileName);
			}	
		}
	}
// run():
/////////////////////////////////////////////////////////////////////////
/// Runner for the thread created for each product that is being sent.
/// It runs until the product is completely written to the registered
/// streams.
///
///

	public void run()
	{
		DataBuffer  content = new DataBuffer() ;
		if (Trace.ifEnabled(4,20))
			 trace(4,"beginning product delivery....") ;

		m_status.setStatusOnPending(new Progress(2,0,m_perf.getTotalTime())) ;
		GroupList pendingMembers = m_status.copyPending() ;
		
		// The local client is not sent the multicast stream. It is served through the CI pipe or
		// the store-and-forward file instead.
		pendingMembers.remove(Channel.getMyClient());
		
		/// Conditionally create the mcast stream.
		if (!pendingMembers.isEmpty())
		{
			if (Trace.ifEnabled(4,20))
				trace(4,"detected remote hosts in group creating multicast stream.");
			
			m_mcastTransfer = true;
			
			MCTPOutputStream.setDtuSize(Config.getMctpDtuSize());
			MCTPOutputStream ostrm =
				new MCTPOutputStream(
					m_channel,
					pendingMembers,
					m_dpDescriptor.isFECenabled(),
					m_dpDescriptor.getFEChigh(),
					m_dpDescriptor.getFEClow(),
					1,this) ;
				
			MCTPOutputStream.setStatusTimeOut(Config.getMctpStreamStatusTimeout());
			m_writer.registerStream(ostrm) ;
		}
		
		try
		{
			/// Send the product parameters.
			sendProductParams() ;

			/// Test for Glass Master Pending
			initGlGmPending() ;
		
			/// Test for Store and Forward Pending
			initSnf() ;

			if (m_dpDescriptor.isDataProductInBuffer())
			{
				byte[] dataProductBuffer = m_dpDescriptor.getdataProductBuffer();
				m_writer.write(dataProductBuffer,0,dataProductBuffer.length);
				m_lWritten = m_lWritten + dataProductBuffer.length;
			}
			else
			{
				// Stops when stopProduct clears the flag, for example after an abort or a lost
				// quorum, or when bufferRead returns null at the end of the data.
				while ( (m_bContinueProduct==true) && ( (content=bufferRead()) != null))
				{
				
					m_writer.write(content.byteArray(),content.offset(),content.length()) ;
					m_lWritten = m_lWritten + content.length();
					readComplete() ;
				}
			}
		}
		catch(IOException e)
		{
			/// What problems like broken stream.
			if (Trace.ifEnabled(1,20))
				 trace(1, e.getLocalizedMessage()) ;
			// An IO failure marks every still-pending member as failed. It also sets the error
			// code that stops the store-and-forward notification in endProduct.
			m_status.setStatusOnPending(new Progress(-1,8023,m_perf.getTotalTime())) ;
			m_ProductErrorCode = 8023;
		}
		/// Always call end product.
		endProduct() ;
	}

	private void sendProductParams() throws IOException
	{
		// Write the product params to the registered streams.
		if(Trace.ifEnabled(4,20))
			trace(4,"Sending product parameters to gms - " + NEWLINE
				+ "Name:  " + m_dpDescriptor.getDataProductFilename() + NEWLINE
				+ "ID: " + m_dpDescriptor.getCA_ID() + NEWLINE
				+ "Size: " + m_dpDescriptor.getFileSize() + NEWLINE
				+ m_status.copyPending().toString());
	
		// 8 bytes for the CA_ID plus the filename's bytes in the default charset. For example, a
		// 5-byte name gives 13.
		int b = 8+m_dpDescriptor.getDataProductFilename().getBytes().length ;
		ParameterList plDp = new ParameterList(2,b) ;
		plDp.addParam(322,m_dpDescriptor.getDataProductFilename().getBytes()) ;
		plDp.addParam(323,m_dpDescriptor.getCA_ID()) ;
	
		ParameterList plEnvelope = new ParameterList(1,plDp.getMessageBufferToSend().length()) ;
		plEnvelope.addParam(1025,plDp.getMessageBufferToSend()) ;

		DataBuffer dbProdParams = plEnvelope.getMessageBufferToSend() ;

		// Add the content length.
		DataBuffer dbLength = new DataBuffer(new byte[10]) ;
		dbLength.insertSizedValue(2,1026L) ;
		dbLength.insertLength(m_dpDescriptor.getFileSize()) ;

		// The parameters go out before any content, so receivers see the name, the id and the
		// total length first.
		if (m_bContinueProduct)
		{
			m_writer.write(dbProdParams.byteArray(),dbProdParams.offset(),dbProdParams.length()) ;
			// Only the bytes inserted so far are written, counted up to the buffer's offset, not
			// all 10 bytes.
			m_writer.write(dbLength.byteArray(),0,dbLength.offset()) ;
		}
	}


	/////////////////////////////////////////////////////////////////////////
	/// Use this method if you want to signal that the product is done for any
	/// reason.
	private void completeProduct(boolean bFinalCall)
	{
		m_perf.setFinish() ;
		notifyCAReport() ;
		if (bFinalCall)
			removeProduct() ;
 	}


	/////////////////////////////////////////////////////////////////////////
	/// Use this method if you want to signal that there has been an error
	/// for this product.
	private void endProduct(int iError)
	{
		/// signal error code.
		m_ProductErrorCode = iError ;
		endProduct() ;
	}

	/**
		close and flush internal writer.
	
		close facility is defined in mctppipe
	*/
	private void endProduct() 
	{
		if(Trace.ifEnabled(5,20))
			trace(5,"Closing product " + m_dpDescriptor.getCA_ID());
		try
		{
			// The pipe is closed before the writer, and the writer close must succeed before the
			// stored notification can be sent.
			close() ;
			m_writer.close() ;
			/// only notify the CCM if this is a store and forward product
			/// it may seem odd to make this check at this point but we check to see if
			/// we did not encounter an error in the stream.
			if ((m_dpDescriptor.isStoreAndForward()) &&  (m_ProductErrorCode==0))
				notifyCAStored() ;
		}
		catch(IOException e)
		{
			if (Trace.ifEnabled(1,20))
		        trace(1,e.getLocalizedMessage()) ;
		}

		setDelivered() ;
		if(Trace.ifEnabled(3,20))
			Trace.trace(3,23,
				"Product complete - "+this) ;
	}


	/**
	 * Abort this GlDataProduct.  This method will notify the CI of the
	 * abort and issue abort requests of it's own. 
	 *
	 * @param caID  The id of the Content Asset who's delivery has been
	 *  aborted.
	 */
	synchronized public void abort(long caID)
	{
		if (Trace.ifEnabled(5,20)){
			trace(5,"Transport abort issued for product" + toString()) ;
		}
		/// allow the GL/GM to abort the composite buffers product
		if (m_DP2CI != null){
			m_DP2CI.notifyDataProductAbort(caID) ;
		}
		try
		{
			m_writer.abort() ;
		}
		catch (IOException e)
		{
			if (Trace.ifEnabled(1,20)){
				trace(1,"error on StreamWriter close: " + e.getLocalizedMessage()) ;
			}
		}
		// Clearing the flag first makes the write loop in run exit. The abort request is sent only
		// after that, as sendAbortRequest expects.
		stopProduct() ;
		// Records 12010 as the product error, then closes the streams.
		endProduct(12010) ;
		// Passes true so the product is also scheduled for removal from the map.
		completeProduct(true);

		sendAbortRequest();
	}

	private void sendAbortRequest(){

		/// This command should only be issued after the product is already stopped.
		long caID = m_dpDescriptor.getCA_ID() ;

		ParameterList plAbort = new ParameterList(1,8) ;
		/// Add the content asset id to the message buffer.
		plAbort.addParam(1347,caID) ;

		/// Now send the message to the target of this product.
		Map Responses =
			m_TransactionSender.send(plAbort.getMessageBufferToSend(),3000,5,m_status.copyPending()) ;

		ParameterList plResponse = null ;

		/// Check for errors and update the response as necessary.
		for(Iterator i = Responses.keySet().iterator(); i.hasNext(); )
		{
			// Get the reply buffer.
			Client c = (Client)i.next();
			Object oResponse = Responses.get(c) ;
			// Members that did not answer keep their current status.
			if (oResponse == null)
			{
				/// This is not really fatal we just log the problem and
				/// continue.
				if (Trace.ifEnabled(1,20))
					 trace(1,"received null response from "+c.getIPAddress()) ;
				continue ;
			}
			plResponse = new ParameterList((DataBuffer)oResponse) ;
			try
			{
				plResponse.parseMessage() ;
				/// Check for valid Progress Report
				Parameter prParam = null ;
				// Only a 1348 progress report updates the member's status. Other replies are only
				// logged.
				if ((prParam=plResponse.getParameter(1348)) != null)
				{
					ParameterList plProgress = new ParameterList(prParam) ;
					plProgress.parseMessage() ;
					m_status.setStatus(c,parseProgress(plProgress));
				}
				else
				{
					if (Trace.ifEnabled(1,20))
							trace(1,"sent abort request but got the wrong response message") ;
				}
			}
			/// This catch handles a malformed message.
 			/// Catch all is ok here.
			catch(Exception e)
			{
				if (Trace.ifEnabled(1,20))
							trace(1,"malformed response to abort request from "+c.getIPAddress()) ;
			}
		}
	}

	/**
	* Acessor for the DataChannel used for this Data Product.
	*
	* @return	The DataChannel this Data Product will send
	*              or receive on.
	*/
	public DataChannel getDataChannel()
	{
		return m_channel ;
	}

	/**
	* Accessor for the target group to which this Data Product is/was
	* destined to send or receive.
	*
	* @return	The group to whom this Data Product is destined.
	*/
	public GroupList getGroup()
	{
		return m_status.copyAll() ;
	}

	public Progress getStatus(Client client)
	{
		return m_status.getStatus(client) ;
	}

	public int getCCMProgress()
	{
		// Pre-increment, so the first call returns 1.
		return ++m_iCCMProgress ;
	}
	/**
	 * Let the ClientGroup describe its progress.
	 * return i: i==0 == complete, i>0 active, i<0 idle.
	 */
	public int getGroupState()
	{
		return (m_status.getGroupState()) ;
	}

	/**
	 * Interface to caller for extracting id.
	 */
	public long getProductID()
	{
		return (m_dpDescriptor.getCA_ID()) ;
	}

	public long getCookie()
	{
		return m_cookie;
	}

	public int getError()
	{
		return m_ProductErrorCode ;
	}

/////////////////////////////////////////////////////////////////////////
// error notification
///
	/**
	 * Error Notification from the target group.
	 */
	public boolean errorNotification(
			int iError,
			GroupList gStalled)
	{
		progressNotification(iError) ;

		// Unknown stream codes map to 0.
		int code = ErrorMap.getCode(iError) ;
		// set Failure status on gStalled
		m_status.setStatus(gStalled,-3,code,m_perf.getTotalTime());
		// find out if the quorum is viable without the failed targets

		if (!m_status.checkQuorum())
		{
			/// Failing the stream early.
			stopProduct() ;
			/// if the stream is aborted for some reason then we
			/// need to get out of here.  We clean up and then abort
			/// the product.
			endProduct(code) ;
			/// This is caled to remove the product from the map
			completeProduct(true);
			return false ;
		}
		return true ;
	}

/////////////////////////////////////////////////////////////////////////
// progress notification
// called from StreamWriter
	public void progressNotification(int iState)
	{
		switch (iState) {

			// State 1 means the multicast part is done, so the targets are now polled for their
			// final progress.
			case 1:
				// Multicast transfer is complete, poll the targets for progress.
				m_mcastTransfer = false;
				dpProgressRequest(true);
				return ;

			default:
				if (Trace.ifEnabled(4,20)){
					Trace.trace(4,20,ErrorMap.getString(iState)) ;
				}
		}
	}


/////////////////////////////////////////////////////////////////////////
// progress request to units
//
	private synchronized void dpProgressRequest(boolean finalCall){
		// !!! May not return any other state in the loop....
		if (m_mcastTransfer)
			return;
		
		// While the local CI still reads from the pipe, polling is held off; setCICompleted clears
		// this flag and starts the final poll.
		if (m_localCITransfer) 
			return;

		if (m_ProgressRequestStarted)
			return;

		// Once set, this flag is cleared only when no remote target is left, so any later call
		// returns early while polling is running.
		m_ProgressRequestStarted = true;

		int PROGRESS_RETRY = 10;		//final call! 
		if (!finalCall) PROGRESS_RETRY = 1;	//one-off

		int Request = 0 ;
		// Break out of the loop when complete
		int sleep = 0 ;
		// Polls the pending targets until none are pending, the product is stopped, or the retry
		// limit is used up. A null reply or a changed progress resets Request to 0, so the limit
		// only counts polls in a row that brought nothing new. With the final limit of 10, ten
		// idle rounds take at least 50 s of sleep on top of the send timeouts.
		for(;m_status.statusPending() && (Request++ < PROGRESS_RETRY) && m_bContinueProduct;)
		{
			// Create subgroup of remaining target.
			GroupList	gTarget = m_status.copyPending() ;

			// don't send ourselves the progress request
			gTarget.remove(Channel.getMyClient());

			// Only this node is left pending, so it returns without calling completeProduct; the
			// local CI path reports completion itself through setCICompleted.
			if ( gTarget.size() == 0 ){
				Request = 0;
				m_ProgressRequestStarted = false;
				return;
			}
			// Request progress report.
			ParameterList plProgRep = new ParameterList(1,8) ;
			plProgRep.addParam(323,m_dpDescriptor.getCA_ID()) ;

			ParameterList plEnvelope = new ParameterList(1,plProgRep.getMessageBufferToSend().length()) ;
			plEnvelope.addParam(1028,plProgRep.getMessageBufferToSend()) ;

			// Send the progress request.
			if (Trace.ifEnabled(4,20)) {
				Trace.trace(4,20,"sending status request to live members: \r\n" + gTarget.toString()) ;
			}
			Map Responses =
					m_TransactionSender.send(plEnvelope.getMessageBufferToSend(),3000,5,gTarget) ;

			ParameterList plResponse = null ;
			// Check for errors and update the response as necessary.
			for(Iterator i = Responses.keySet().iterator(); i.hasNext(); )
			{
				// Get the reply buffer.
				Client c = (Client)i.next();
				Object oResponse = Responses.get(c) ;

				if ( oResponse == null ){
					trace(4, "received null reply to progress request." ) ;
					Request = 0 ;
					// A target that does not answer is marked failed, with the time measured since
					// the start of the product.
					m_status.setStatus(c,-1,8007,System.currentTimeMillis()-m_perf.getStart());
				}
				else {
					trace(4, "received valid reply to progress request." ) ;
					plResponse = new ParameterList((DataBuffer)oResponse) ;
					try{
						plResponse.parseMessage() ;
						Parameter prParam = null ;
						// Check for valid Progress Report
						if ((prParam=plResponse.getParameter(1029)) != null){
							ParameterList plProgress = new ParameterList(prParam) ;
							try{
								plProgress.parseMessage() ;
							}
							catch (Exception e){
								if (Trace.ifEnabled(1,20)){
									Trace.printStackTrace(1, 20, e);
								}
							}
							Progress progress = parseProgress(plProgress) ;
							// Status is only stored, and the retry count only reset, when the
							// reported progress has changed.
							if (m_status.checkUpdated(c,progress))
							{
								Request = 0;
								m_status.setStatus(c, progress);
							}
						}
						else
						{
							if (Trace.ifEnabled(1,20))
									trace(1,"sent progress request but got the wrong response message") ;
						}
					}
					catch(Exception e)
					{
						if (Trace.ifEnabled(4,20))
								trace(1,"malformed response to progress request from "+c.getIPAddress());
					}
				}
			}
			try{
				if ( Trace.ifEnabled(5,20) ){
					Trace.trace(5,20, "Progress Request still pending sleeping..." + ++sleep + ".");
				}				
				// Waits 5 s between polling rounds. An interrupt only cuts the wait short.
				Thread.sleep(5000) ;
			}
			catch(InterruptedException e){
			}
		}
		completeProduct(finalCall);
	}

	private static Progress parseProgress(ParameterList plProgress){
		// A value at 120 that is not a String gives a null fourth field.
		Object cBuf = plProgress.getSerializedObject(120);
		return new Progress(
			plProgress.getIntValue(117),
			plProgress.getIntValue(118),
			plProgress.getLongValue(119),
			cBuf != null && cBuf instanceof String ? (String)cBuf : null);
	}

	private void setDelivered()
	{
		m_perf.setDeliver() ;
	}

	private void stopProduct()
	{
		m_bContinueProduct = false ;
	}
	private void addProduct()
	{
		// Access to the shared map is synchronized on the map itself, here and in both timer
		// tasks.
		synchronized(m_products)
		{
			m_products.put(new Long(m_dpDescriptor.getCA_ID()),this) ;
			// leadership stuff
			ElectionChannel.keepLeadership();
		}
	}
	
	private void removeProduct()
	{
		synchronized(m_products)
		{
			// timer task for remove product from hash.
			long now = System.currentTimeMillis();
			// The removal task is rescheduled at most once per REMOVE_PRODUCT_DELAY. One run of it
			// clears every product that finished at least that long ago, so a single run serves
			// all the products completed in that window.
			if ((now-m_LastRunRemoveProductTimer) > IMctpConstants.REMOVE_PRODUCT_DELAY)
			{
				m_LastRunRemoveProductTimer = now;
				if (Trace.ifEnabled(5, 20)){
					Trace.trace(5, 20, "rescheduling remove product timer task: " + getProductID());
				}
				m_timer.reschedule(
					m_RemoveProductTimerTask,
					IMctpConstants.REMOVE_PRODUCT_DELAY);
			}

			// schedule timer task to free leadership.
			m_timer.reschedule(
				m_LeadershipTimerTask,
				IMctpConstants.FREE_LEADERSHIP_DELAY);
		}
	}

	public String toString()
	{
			return new StringBuffer("MCTP Product Summary: ").append(NEWLINE).
			append("Product Name        : ").append(m_dpDescriptor.getDataProductFilename()).append(NEWLINE).
			append("Product ID          : ").append(m_dpDescriptor.getCA_ID()).append(NEWLINE).
			append("DataChannel         : ").append(m_channel).
			append("Product Size        : ").append(m_dpDescriptor.getFileSize()).append(NEWLINE).
			append("Bytes written       : ").append(m_lWritten).append(NEWLINE).
			append("Time to Deliver     : ").append(m_perf.getTransportTime()).append(NEWLINE).
			append("Time to Process     : ").append(m_perf.getProcessingTime()).append(NEWLINE).
			append("Throughput (Kb/s)   : ").append(throughput(m_lWritten,m_perf.getTransportTime())).toString();
	}
/////////////////////////////////////////////////////////////////////////
/// Marks the local CI transfer of a product as completed and requests
/// the remaining progress from the targets.
///
	public static void setCICompleted(long lProductId, Progress progress)
	{
		GLDataProduct product = findGLDataProduct(lProductId);
		if (product == null) 
		{
			if (Trace.ifEnabled(1,20)) 
				trace(1, "Failed to find product for id "+lProductId);
			return;
		}
		
		/// There has potentially been some progress on the local CI.
		if (progress != null)
			product.m_status.setStatus(Channel.getMyClient(),progress);
			
		// The flag must be cleared before the call below, or dpProgressRequest returns at once.
		product.m_localCITransfer = false ;
		/// This will check to see if we need to check for MCTP progress report
		product.dpProgressRequest(true) ;
	}

	/**
	 * notify Content Director Master that a product was delivered.
	 */
	void notifyCAReport() 
	{
		if (Mctp.getGroupLeader() != null){
			try{
				Mctp.getGroupLeader().sendCAReportToCCM(getDataChannel(), this, m_cookie);
			}
			catch (Exception e){
				if (Trace.ifEnabled(4,20)) 
					trace(1, "exception calling notifyCAReport: " + e.getLocalizedMessage());
			}
		}
	}


	/**
	 * notify Content Director Master that a product was successfully stored 
	 * do not call this if error occured.
	 */
	private void notifyCAStored() 
	{
		if (Mctp.getGroupLeader() != null){
			try{
				Mctp.getGroupLeader().sendCAStoredToCCM(getDataChannel(), this, m_cookie);
			}
			catch (Exception e) {
				if (Trace.ifEnabled(4,20)) 
					trace(1, "exception calling notifyCAStored: " + e.getLocalizedMessage());
			}
		}
	}

				

/////////////////////////////////////////////////////////////////////////
// static
	static public HashMap getAllDataProducts()
	{
		return m_products;
	}

	static public GLDataProduct findGLDataProduct(long lProductId)
	{
		GLDataProduct glDataProduct;
		synchronized (m_products)
		{
			// The lock covers only the lookup. The trace below reads the map without it.
			glDataProduct = (GLDataProduct)m_products.get(new Long(lProductId));
		}
		
		if ((glDataProduct == null)&&(Trace.ifEnabled(1, 20))){
			trace(1, "Failed to find DataProduct for id: " + lProductId);
			trace(1, "Current Product Map: "+m_products);
		}
		return (glDataProduct) ;
	}

	static public long throughput(long iBytes, long iMillis)
	{
		// Bytes times 8 divided by milliseconds is bits per millisecond, which equals kilobits per
		// second. For example, 1,000,000 bytes in 2000 ms gives 4000. A zero time gives 0 rather
		// than a division by zero.
		return ((iMillis == 0)? 0: (iBytes * 8)/(iMillis)) ;
	}

	static public void shutdown()
	{
		// Stops the shared timer, so pending removal and leadership tasks no longer run.
		m_timer.stop();
		MCTPOutputStream.shutdown() ;
	}

/////////////////////////////////////////////////////////////////////////
/// ParameterList utility for ACK of progress report when received as asynch
/// message
///
	static private DataBuffer ackProgressReport(long caId)
	{
		ParameterList plProgRep = new ParameterList(1,8) ;
		plProgRep.addParam(323,caId) ;

		ParameterList plEnvelope = new ParameterList(1,plProgRep.getMessageBufferToSend().length()) ;
		plEnvelope.addParam(1043,plProgRep.getMessageBufferToSend()) ;
		return plEnvelope.getMessageBufferToSend();
	}

////////////////////////////////////////////////////////////////////////////
/// Trace
	private final static void trace(int iLevel,String s)
	{
		Trace.trace(iLevel,20,s);
	}

	private boolean					m_bContinueProduct = true ;
	private	boolean					m_mcastTransfer ;
	private	boolean					m_localCITransfer ;
	private boolean					m_ProgressRequestStarted;
	private String					m_StreamErrorCode = "NO ERROR" ;
	private int						m_ProductErrorCode = 0 ;
	private int						m_iCCMProgress ;
	private StatusManager			m_status;
	private PerfMon					m_perf = new PerfMon() ;
	private StreamWriter			m_writer = new StreamWriter() ;
	private DataChannel				m_channel ;
	private TransactionProcessor	m_TransactionSender ;
	private DataProductDesc			m_dpDescriptor ;

////////////////////////////////////////////////////////////////////////////////
/// Timer tasks
	static class LeadershipTimerTask extends CloneableThread{
		LeadershipTimerTask(String name){
			super(name);
		}
		public void run(){
			synchronized (m_products) {
				// Leadership is only given up when no product is still running. A finish time of 0
				// counts as still running.
				if ( m_products.isEmpty() || allCompleted() ){
					if ( Trace.ifEnabled(5, 20) ){
						trace(5, "Running task free leadership.");
					}
					ElectionChannel.freeLeadership();
				}
			}
		}
		private boolean allCompleted(){
			for( Iterator it = m_products.values().iterator(); it.hasNext(); ) {
				if ( ((GLDataProduct)it.next()).m_perf.getFinish() == 0 ) {
					return false;
				}
			}
			return true;
		}
	}

	static class RemoveProductTimerTask extends CloneableThread{
		RemoveProductTimerTask(String name){
			super(name);
		}
		public void run(){
			long now = System.currentTimeMillis();
			synchronized (m_products) {
				for (Iterator it = m_products.values().iterator(); it.hasNext();){
					GLDataProduct product = (GLDataProduct)it.next();
					long finish = product.m_perf.getFinish();
					// A finish time of 0 means the product has not completed, so it is kept.
					if ( (finish != 0) && (now-finish >= IMctpConstants.REMOVE_PRODUCT_DELAY) ) {
						if ( Trace.ifEnabled(5, 20) ){
							trace(5, "Running task remove product for id: " + product.getProductID() + " finished at " +finish);
						}
						it.remove();
					}
				}
			}
		}
	}
	
	
	private static LeadershipTimerTask m_LeadershipTimerTask =
		new LeadershipTimerTask("LeaderShipTimerTask");

	private static RemoveProductTimerTask m_RemoveProductTimerTask =
		new RemoveProductTimerTask("RemoveProductTimerTask");
	
	private static long m_LastRunRemoveProductTimer;


	static private TimeOut			m_timer = new TimeOut() ;

	static private HashMap					m_products = new HashMap() ;

	static	private Processor				m_TransactionReceiver = new Processor() ;

	private long m_cookie;


////////////////////////////////////////////////////////////////////////////
/// Receiver
	static class Processor implements ITransactionReceiver,IDPConstants
	{
		public Processor()
		{
		}

		public DataBuffer process(
				ParameterList	plMsg,
				Client			cSender,
				Channel			channel,
				Object			cPipe)
		{
				Object cBuf = null;
				long lProductId = 0l;
 				Parameter prParam = null ;
 				// Return receipt to all progress reports.
				if (((prParam=plMsg.getParameter(1029)) != null) )
				{
					ParameterList plProg = new ParameterList(prParam) ;
					/// Can't let malformed parameter list through here.
					try{
						plProg.parseMessage() ;
					}
					catch(Exception e2)
					{
						if (Trace.ifEnabled(1,20))
								trace(1,"malformed asynchronous progress report from "+cSender.getIPAddress());
					}
					// The product id is read whether or not the parse above succeeded.
					lProductId = plProg.getLongValue(323);

					/// If we found a product the set the status report
					/// there is no pipe here, the sender is all we need.
					GLDataProduct product = findGLDataProduct(lProductId) ;
					if(Trace.ifEnabled(5,20))
						trace(5,"Product "+lProductId+" received unsolicited GM progress report.");
					if (product != null)
						product.m_status.setStatus(cSender,parseProgress(plProg));
				}
				// An acknowledgement is always sent back, even when no product matched. Its id is
				// 0 when the message held no 1029 parameter.
				return ackProgressReport(lProductId) ;
		}
	}

	static private class ErrorMap
	{
		static final Object [][] PRINTABLE_CODES_TBL = {
			{	
				new Integer(2), 
				"STREAM ABORT - CLIENT TIMED OUT",
				new Integer(8019)},
			{
				new Integer(3), 
				"STREAM ABORT - RETRANSMISSION COUNT EXCEEDED",
				new Integer(8020)},
			{
				new Integer(4),
				"STREAM ABORT - CLIENT_WINDOW_STALE",
				new Integer(8021)},
			{
				new Integer(5),
				"STREAM ABORT - CLIENT_STREAM_CLOSED",
				new Integer(8022)}
		};

		static final IntStringMap PRINTABLE_CODES = new IntStringMap(PRINTABLE_CODES_TBL);

		static final String getString(int code)
		{
			String rv = null;
			try{
				rv = PRINTABLE_CODES.intToString(code);
			}
			catch(java.lang.NullPointerException ex){
				// Codes not in the table get a generic text that includes the number.
				rv = new StringBuffer().append("STREAM ABORT -- UNKNOWN ERROR (code = ").append(code).append(")").toString();
			}
			return rv;
		}

		static final int getCode(int code) 
		{
			// Column 0 holds the stream state and column 2 the product error code reported for it.
			for ( int i = 0; i < PRINTABLE_CODES_TBL.length; i++ ) {
				if ( ((Integer)PRINTABLE_CODES_TBL[i][0]).intValue() == code ) {
					return ((Integer)PRINTABLE_CODES_TBL[i][2]).intValue();
				}
			}
			// unknown code:
			if(Trace.ifEnabled(1,20))
				trace(1,"STREAM ABORT: code = "+code);
			return 0; // naught.
		}
	}

	// literals..:
	private static final String NEWLINE = "\r\n";

	/** Type identifier for default session for file transfer */
	private static final String m_sTransportProtocol = Config.getProperty("transport_protocol","mctp") ;

	static
	{
		if(Trace.ifEnabled(5,20)){
				trace(5,"Initializing GLDataProduct static block.");
		}
		// The receiver is registered when the class loads, before any product is created.
		TransactionProcessor.registerProcessor(m_TransactionReceiver,12) ;
	}
	
	public static void main(String[] args) {}


	}
