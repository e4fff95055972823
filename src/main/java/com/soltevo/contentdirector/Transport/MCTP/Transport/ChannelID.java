/*
 * Wraps a channel's numeric identifier in a NumberHashKey so that it can key Channel's static map
 * of channels. The setters take the value as a long, a byte array or a DataBuffer window, and
 * getNextID hands out fresh identifiers above the start value while skipping any that a registered
 * channel already holds.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.MCTPUtils;
import com.soltevo.contentdirector.Transport.MCTP.Utils.NumberHashKey;

public class ChannelID extends NumberHashKey
        {
        ChannelID()
                {
                }

        ChannelID(long id)
                {
                setValue(id);
                }

        /**
         *  Get Channnel's ID
         */
        public final long getID()
                {
                return getLongValue();
                }

        /**
         *  Set Channnel's ID
         */
        public final void setID(long channelId)
                {
                setValue(channelId);
                }

        /**
         * Set channelID from bytes
         */
        public final void setID(byte[] bytes)
                {
                setValue(MCTPUtils.bytesToLong(bytes));
                }

        public final void setID(DataBuffer data)
                {
                // Only the data.length() bytes that start at the buffer's offset are read, not the
                // whole backing array.
                setValue(MCTPUtils.bytesToLong(data.byteArray(), data.offset(),
                        data.length()));
                }//setID()

        /**
         * Generate next ID.
         * Note: if channel exists with generated ID, an other one will be tried
         */
        public static synchronized long getNextID()
                {
                // The first call returns 2 if no channel holds that ID, since m_retID starts at 1
                // and is incremented before use. If the counter ever overflows past Long.MAX_VALUE
                // into a negative value, the check resets it to 2. IDs that Channel.findChannel
                // reports as taken are skipped.
                do
                    {
                    m_retID++;
                    if( m_retID <= m_startID )
                        m_retID = m_startID + 1;
                    } while( Channel.findChannel(m_retID) != null );

                return m_retID;
                }//getNextID()

        /**
         *  Returns a string representation of the object
         *  @return a string representation of the object
         */
        public String toString()
                {
                StringBuffer sb = new StringBuffer();
                sb.append("ID: ");
                sb.append(getID());
                sb.append(" ");

                return sb.toString();
                }

        public static long getStartID()
                {
                return m_startID;
                }

        private static long m_startID = 1;
        private static long m_retID = m_startID;
        }
