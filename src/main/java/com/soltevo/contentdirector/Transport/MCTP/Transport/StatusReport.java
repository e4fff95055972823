/*
 * Builds status report messages from pooled objects. getInstance takes a recycled instance from
 * the static free list, gives it a buffer sized for the expected bursts, and writes the header and
 * fixed stream parameters. addBurst then appends one parameter group per burst, and dereference
 * returns the object to the pool, where freeObject empties it before reuse.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.FreeObjectList;

public class StatusReport extends MCTPParsedMessage
{
	private StatusReport()
	{}

	/**
	 * Pooled report: code 5, this client's ID, channel ID, then stream ID, stream port and last known
	 * burst. Parameter 53 is added only when streamStatus is non-zero.
	 */
	public static StatusReport getInstance( Channel ch, int streamId, int streamPort,
											int burstCount,
											int statusSize, int lastKnownBurst, int streamStatus )
	{
		StatusReport newReport = getReportInstance( burstCount, statusSize );
		newReport.createMessageHeader( 3, 0L );
		newReport.setMessageCode( 5 );
		newReport.fillInMessageHeader();
		newReport.addClientID( Channel.getMyClient() );
		newReport.addChannelID( ch );

		newReport.addParam( 20, streamId );
		newReport.addParam( 25, streamPort );
		newReport.addParam( 52, lastKnownBurst );

		if( streamStatus != 0 )
		{
			newReport.addParam( 53, streamStatus );
		}

		return newReport;
	}

	/**
	 * Returns the sum of the addParam results; parameter 48, carrying the received-bit mask, is
	 * written only for an incomplete burst.
	 */
	public synchronized int addBurst(InputDataBurst obj)
	{
		int loc=0;

		loc+=addParam(21,obj.getBurstNumber());

		if(!obj.isComplete())
		{
			BitMask bm=obj.getStatus();
			// m_StatusBuffer wraps the mask bytes only for this addParam call and is then reset so
			// it holds no reference to them.
			m_StatusBuffer.init(bm.toArray(),0,bm.getActiveLength());
			loc+=addParam(48,m_StatusBuffer);
			m_StatusBuffer.init(null,0,0);
		}

		loc+=addParam(49,obj.getTotal());
		loc+=addParam(51,obj.getDataReceived());
		loc+=addParam(36,obj.getRoundNumber());
		return loc;
	}

    public synchronized int addBurst(int sn,com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask  bm, int t,int sent,int r)
	{
		int loc=0;

		loc+=addParam(21,sn);

		// A null mask writes parameter 48 as a long zero, a fully set mask writes none, and any
		// other mask writes its active bytes.
		if(bm!=null){
		    if(!bm.allSet()){
		        m_StatusBuffer.init(bm.toArray(),0,bm.getActiveLength());
		        loc+=addParam(48,m_StatusBuffer);
		        m_StatusBuffer.init(null,0,0);
		    }
		}else{
		    loc+=addParam(48,(long)0); 
		}


		loc+=addParam(49,t);
		loc+=addParam(51,sent);
		loc+=addParam(36,r);
		return loc;
	}
	static StatusReport getReportInstance()
	{
		// Uses the pool's default buffer size, unlike the overload that sizes it from the burst
		// count.
		StatusReport pa=m_ReportList.getInstance();

		pa.setReceiveBuffer( BufferPoolManager.getInstance() );
		return pa;
	}

	static StatusReport getReportInstance(int burstLen,int statusSize)
	{
		StatusReport pa=m_ReportList.getInstance();

		// The buffer is sized for burstLen bursts of five 4-byte parameters plus one
		// statusSize-sized parameter each, plus four 4-byte header parameters, the channel
		// address, and sixteen bytes. For example, with a parameter length of L4 and burstLen 2,
		// that is 2*(5*L4+Ls)+4*L4+La+16.
		pa.setReceiveBuffer( BufferPoolManager.getInstance( burstLen * ( 5 * ParameterList.getParameterLength( 4 ) +
													   ParameterList.getParameterLength( statusSize ) ) +
													4 * ParameterList.getParameterLength( 4 ) +
													ParameterList.getParameterLength( ChannelAddress.getAddressLength() ) + 4 * 4) );
		return pa;
	}

	public synchronized void dereference()
	{
		// Returns this object to the pool under the list's lock; the caller must not use it
		// afterwards, since the next getInstance may hand it out.
		synchronized(m_ReportList)
		{
			m_ReportList.freeObjectReferenced(this);
		}
	}

	/**
	 * Pool of StatusReport objects; newObject creates them through the private constructor.
	 */
	static class ReportFreeList extends FreeObjectList
	{
		public Object newObject()
		{
			return new StatusReport();
		}

		synchronized StatusReport getInstance()
		{
			return (StatusReport) super.getObjectReferenced();
		}

		public void freeObject(Object m)
		{
			StatusReport m1=(StatusReport)m;

			// Zero length and clean clear the previous report so a reused instance starts empty.
			m1.m_RecvPacket.setLength(0);
			m1.clean();
			super.freeObject(m1);
		}
	}
	static ReportFreeList m_ReportList = new ReportFreeList();
	/**
	 * Scratch buffer used by both addBurst methods, which is why they are synchronized.
	 */
	private DataBuffer m_StatusBuffer=new DataBuffer();
}
