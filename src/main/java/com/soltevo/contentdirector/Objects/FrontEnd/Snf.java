package com.soltevo.contentdirector.Objects.FrontEnd;

/**
 * Serializable value holder for sender and receiver endpoint details. Every field starts non-null
 * ("" or 0) until a setter stores something else.
 */
public class Snf implements java.io.Serializable {



    /** <code>Snf</code> - default constructor
      * initialize the private data members
    **/
    public Snf(  ) { }


    /** <code>Snf</code> - constructor with Snf reference arg
      * initialize private data members with values from specified <code>Snf</code>;
    **/
    public Snf( Snf snf ) {
	// The null check lets a null source give an all-default object. The self check makes copying
	// an instance onto itself a no-op.
	if( this != snf && snf != null ) {
	    // Strings are immutable, so copying references here gives a fully independent copy.
	    setSenderIpAddress( snf.getSenderIpAddress() );
	    setSenderPort( snf.getSenderPort() );
	    setSenderXferProtocol( snf.getSenderXferProtocol() );
	    setSenderClientId( snf.getSenderClientId() );
	    setReceiverIpAddress( snf.getReceiverIpAddress() );
	    setReceiverPort( snf.getReceiverPort() );
	    setReceiverProtocol( snf.getReceiverProtocol() );
	    setReceiverClientId( snf.getReceiverClientId() );
	}
    }

    /** <code>setSenderIpAddress</code> - set the value of the private data member
      * SenderIpAddress
    **/
    public void setSenderIpAddress( final String value )	{
	m_szSenderIpAddress = value;
    }

    /** <code>setSenderPort</code> - set the value of the private data member
      * SenderPort
    **/
    public void setSenderPort( final int value )	{
	m_nSenderPort = value;
    }

    /** <code>setSenderXferProtocol</code> - set the value of the private data member
      * SenderXferProtocol
    **/
    public void setSenderXferProtocol( final String value )	{
	m_szSenderXferProtocol = value;
    }

    /** <code>setSenderClientId</code> - set the value of the private data member
      * SenderClientId
    **/
    public void setSenderClientId( final String value )	{
	m_szSenderClientId = value;
    }

    /** <code>setReceiverIpAddress</code> - set the value of the private data member
      * ReceiverIpAddress
    **/
    public void setReceiverIpAddress( final String value )	{
	m_szReceiverIpAddress = value;
    }

    /** <code>setReceiverPort</code> - set the value of the private data member
      * ReceiverPort
    **/
    public void setReceiverPort( final int value )	{
	m_nReceiverPort = value;
    }

    /** <code>setReceiverProtocol</code> - set the value of the private data member
      * ReceiverProtocol
    **/
    public void setReceiverProtocol( final String value )	{
	m_szReceiverProtocol = value;
    }

    /** <code>setReceiverClientId</code> - set the value of the private data member
      * ReceiverClientId
    **/
    public void setReceiverClientId( final String value )	{
	m_szReceiverClientId = value;
    }

    /** conversion wrapper method to support Object data-type arg
    **/
    public void setSenderIpAddress(  Object value  )	{
	// A null argument passes through as null, replacing the "" default. A non-String argument
	// throws ClassCastException.
	setSenderIpAddress( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setSenderPort(  Object value  )	{
	// Null maps to port 0, the same as the field default. A non-Integer argument throws
	// ClassCastException.
	if( value != null )
	    setSenderPort( ((Integer) value).intValue() ); 
	else
	    setSenderPort(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setSenderXferProtocol(  Object value  )	{
	setSenderXferProtocol( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setSenderClientId(  Object value  )	{
	setSenderClientId( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setReceiverIpAddress(  Object value  )	{
	setReceiverIpAddress( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setReceiverPort(  Object value  )	{
	// Null maps to port 0, the same as the field default. A non-Integer argument throws
	// ClassCastException.
	if( value != null )
	    setReceiverPort( ((Integer) value).intValue() ); 
	else
	    setReceiverPort(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setReceiverProtocol(  Object value  )	{
	setReceiverProtocol( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setReceiverClientId(  Object value  )	{
	setReceiverClientId( (String) value );
    }

    /** <code>getSenderIpAddress</code> - retrieve the private data member
      * SenderIpAddress
    **/
    public String getSenderIpAddress()	{
	return m_szSenderIpAddress;
    }

    /** <code>getSenderPort</code> - retrieve the private data member
      * SenderPort
    **/
    public int getSenderPort()	{
	return m_nSenderPort;
    }

    /** <code>getSenderXferProtocol</code> - retrieve the private data member
      * SenderXferProtocol
    **/
    public String getSenderXferProtocol()	{
	return m_szSenderXferProtocol;
    }

    /** <code>getSenderClientId</code> - retrieve the private data member
      * SenderClientId
    **/
    public String getSenderClientId()	{
	return m_szSenderClientId;
    }

    /** <code>getReceiverIpAddress</code> - retrieve the private data member
      * ReceiverIpAddress
    **/
    public String getReceiverIpAddress()	{
	return m_szReceiverIpAddress;
    }

    /** <code>getReceiverPort</code> - retrieve the private data member
      * ReceiverPort
    **/
    public int getReceiverPort()	{
	return m_nReceiverPort;
    }

    /** <code>getReceiverProtocol</code> - retrieve the private data member
      * ReceiverProtocol
    **/
    public String getReceiverProtocol()	{
	return m_szReceiverProtocol;
    }

    /** <code>getReceiverClientId</code> - retrieve the private data member
      * ReceiverClientId
    **/
    public String getReceiverClientId()	{
	return m_szReceiverClientId;
    }


    /** <code>toString</code> method
      * - retrieve a string representation of all private data members
    **/
    public String toString()	{
	// Output is one "Name: value" line per field, each ending in "\n". A null string field prints
	// as "null".
	String buffer = new String();
    buffer = buffer + new StringBuffer("SenderIpAddress: ").append(m_szSenderIpAddress).append("\n");
    buffer = buffer + new StringBuffer("SenderPort: ").append(m_nSenderPort).append("\n");
    buffer = buffer + new StringBuffer("SenderXferProtocol: ").append(m_szSenderXferProtocol).append("\n");
    buffer = buffer + new StringBuffer("SenderClientId: ").append(m_szSenderClientId).append("\n");
    buffer = buffer + new StringBuffer("ReceiverIpAddress: ").append(m_szReceiverIpAddress).append("\n");
    buffer = buffer + new StringBuffer("ReceiverPort: ").append(m_nReceiverPort).append("\n");
    buffer = buffer + new StringBuffer("ReceiverProtocol: ").append(m_szReceiverProtocol).append("\n");
    buffer = buffer + new StringBuffer("ReceiverClientId: ").append(m_szReceiverClientId).append("\n");
	return buffer;
    }


    // -------------------- //
    // private data members //
    // -------------------- //
    private              String m_szSenderIpAddress = "";
    /**
     * Port 0 is the unset value, both here and in the null path of the Object setter.
     */
    private                  int m_nSenderPort = 0;
    private              String m_szSenderXferProtocol = "";
    private              String m_szSenderClientId = "";
    private              String m_szReceiverIpAddress = "";
    private                  int m_nReceiverPort = 0;
    private              String m_szReceiverProtocol = "";
    private              String m_szReceiverClientId = "";

    /**
     * Fixed serialization id. Changing it makes previously serialized Snf streams fail to
     * deserialize.
     */
    static final long serialVersionUID = 1090;

}
