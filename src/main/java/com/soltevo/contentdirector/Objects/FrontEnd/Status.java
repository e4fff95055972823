package com.soltevo.contentdirector.Objects.FrontEnd;

/**
 * Serializable status record. It carries a return code, ids, flags, a message and an arbitrary
 * attached Object.
 */
public class Status implements java.io.Serializable {



    /** <code>Status</code> - default constructor
      * initialize the private data members
    **/
    public Status(  ) { }


    /** <code>Status</code> - constructor with Status reference arg
      * initialize private data members with values from specified <code>Status</code>;
    **/
    public Status( Status status ) {
	// A null source, or the object itself, leaves every field at its default.
	if( this != status && status != null ) {
	    setReturnCode( status.getReturnCode() );
	    setLong( status.getLong() );
	    setAccountId( status.getAccountId() );
	    setPreferenceId( status.getPreferenceId() );
	    setId( status.getId() );
	    // setLastModified stores the source's Date reference, so both objects share one mutable
	    // Date.
	    setLastModified( status.getLastModified() );
	    setMode( status.getMode() );
	    setIsBitSet( status.getIsBitSet() );
	    setStatusMask( status.getStatusMask() );
	    setMessage( status.getMessage() );
	    setVersion( status.getVersion() );
	    // The attached Object is shared by reference, not copied.
	    setObject( status.getObject() );
	}
    }

    /** <code>setReturnCode</code> - set the value of the private data member
      * ReturnCode
    **/
    public void setReturnCode( final int value )	{
	m_nReturnCode = value;
    }

    /** <code>setLong</code> - set the value of the private data member
      * Long
    **/
    public void setLong( final Long value )	{
	m_Long = value;
    }

    /** <code>setAccountId</code> - set the value of the private data member
      * AccountId
    **/
    public void setAccountId( final int value )	{
	m_nAccountId = value;
    }

    /** <code>setPreferenceId</code> - set the value of the private data member
      * PreferenceId
    **/
    public void setPreferenceId( final int value )	{
	m_nPreferenceId = value;
    }

    /** <code>setId</code> - set the value of the private data member
      * Id
    **/
    public void setId( final int value )	{
	m_nId = value;
    }

    /** <code>setLastModified</code> - set the value of the private data member
      * LastModified
    **/
    public void setLastModified( final java.util.Date value )	{
	// Null never gets stored. It is replaced by the current time, so getLastModified never returns
	// null. A non-null Date is kept as the same instance.
	if( value != null )
	    m_LastModified = value;
	else
	    m_LastModified = new java.util.Date();
    }

    /** <code>setMode</code> - set the value of the private data member
      * Mode
    **/
    public void setMode( final int value )	{
	m_nMode = value;
    }

    /** <code>setIsBitSet</code> - set the value of the private data member
      * IsBitSet
    **/
    public void setIsBitSet( final boolean value )	{
	m_bIsBitSet = value;
    }

    /** <code>setStatusMask</code> - set the value of the private data member
      * StatusMask
    **/
    public void setStatusMask( final int value )	{
	m_nStatusMask = value;
    }

    /** <code>setMessage</code> - set the value of the private data member
      * Message
    **/
    public void setMessage( final String value )	{
	m_szMessage = value;
    }

    /** <code>setVersion</code> - set the value of the private data member
      * Version
    **/
    public void setVersion( final String value )	{
	m_szVersion = value;
    }

    /** conversion wrapper method to support Object data-type arg
    **/
    public void setReturnCode(  Object value  )	{
	// Null maps to 0. Any non-Integer argument throws ClassCastException.
	if( value != null )
	    setReturnCode( ((Integer) value).intValue() ); 
	else
	    setReturnCode(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setLong(  Object value  )	{
	// Unlike the int fields, a null here is stored as null, so getLong can return null after this
	// call.
	setLong( (Long) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setAccountId(  Object value  )	{
	if( value != null )
	    setAccountId( ((Integer) value).intValue() ); 
	else
	    setAccountId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setPreferenceId(  Object value  )	{
	if( value != null )
	    setPreferenceId( ((Integer) value).intValue() ); 
	else
	    setPreferenceId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setId(  Object value  )	{
	if( value != null )
	    setId( ((Integer) value).intValue() ); 
	else
	    setId(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setLastModified(  Object value  )	{
	// Null falls through to the current-time default in the typed setter.
	setLastModified( (java.util.Date) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setMode(  Object value  )	{
	if( value != null )
	    setMode( ((Integer) value).intValue() ); 
	else
	    setMode(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setIsBitSet(  Object value  )	{
	// Only the integer 1 gives true. Any other value, for example 0 or 2, gives false, and so does
	// null.
	if( value != null )
	    setIsBitSet( ((Integer) value).intValue() == 1 ); 
	else
	    setIsBitSet(false); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setStatusMask(  Object value  )	{
	if( value != null )
	    setStatusMask( ((Integer) value).intValue() ); 
	else
	    setStatusMask(0); 
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setMessage(  Object value  )	{
	setMessage( (String) value );
    }
    /** conversion wrapper method to support Object data-type arg
    **/
    public void setVersion(  Object value  )	{
	setVersion( (String) value );
    }

    /** <code>setObject</code> - set the value of the private data member
      * Object
    **/
    public void setObject( final Object value )	{
	m_Object = value;
    }

    /** <code>getReturnCode</code> - retrieve the private data member
      * ReturnCode
    **/
    public int getReturnCode()	{
	return m_nReturnCode;
    }

    /** <code>getLong</code> - retrieve the private data member
      * Long
    **/
    public Long getLong()	{
	return m_Long;
    }

    /** <code>getAccountId</code> - retrieve the private data member
      * AccountId
    **/
    public int getAccountId()	{
	return m_nAccountId;
    }

    /** <code>getPreferenceId</code> - retrieve the private data member
      * PreferenceId
    **/
    public int getPreferenceId()	{
	return m_nPreferenceId;
    }

    /** <code>getId</code> - retrieve the private data member
      * Id
    **/
    public int getId()	{
	return m_nId;
    }

    /** <code>getLastModified</code> - retrieve the private data member
      * LastModified
    **/
    public java.util.Date getLastModified()	{
	return m_LastModified;
    }

    /** <code>getMode</code> - retrieve the private data member
      * Mode
    **/
    public int getMode()	{
	return m_nMode;
    }

    /** <code>getIsBitSet</code> - retrieve the private data member
      * IsBitSet
    **/
    public boolean getIsBitSet()	{
	return m_bIsBitSet;
    }

    /** <code>getStatusMask</code> - retrieve the private data member
      * StatusMask
    **/
    public int getStatusMask()	{
	return m_nStatusMask;
    }

    /** <code>getMessage</code> - retrieve the private data member
      * Message
    **/
    public String getMessage()	{
	return m_szMessage;
    }

    /** <code>getVersion</code> - retrieve the private data member
      * Version
    **/
    public String getVersion()	{
	return m_szVersion;
    }

    /** <code>getObject</code> - retrieve the private data member
      * Object
    **/
    public Object getObject()	{
	return m_Object;
    }


    /** <code>toString</code> method
      * - retrieve a string representation of all private data members
    **/
    public String toString()	{
	// Object and Long are printed through their own toString. Null fields print as "null".
	String buffer = new String();
    buffer = buffer + new StringBuffer("ReturnCode: ").append(m_nReturnCode).append("\n");
    buffer = buffer + new StringBuffer("Long: ").append(m_Long).append("\n");
    buffer = buffer + new StringBuffer("AccountId: ").append(m_nAccountId).append("\n");
    buffer = buffer + new StringBuffer("PreferenceId: ").append(m_nPreferenceId).append("\n");
    buffer = buffer + new StringBuffer("Id: ").append(m_nId).append("\n");
    buffer = buffer + new StringBuffer("LastModified: ").append(m_LastModified).append("\n");
    buffer = buffer + new StringBuffer("Mode: ").append(m_nMode).append("\n");
    buffer = buffer + new StringBuffer("IsBitSet: ").append(m_bIsBitSet).append("\n");
    buffer = buffer + new StringBuffer("StatusMask: ").append(m_nStatusMask).append("\n");
    buffer = buffer + new StringBuffer("Message: ").append(m_szMessage).append("\n");
    buffer = buffer + new StringBuffer("Version: ").append(m_szVersion).append("\n");
    buffer = buffer + new StringBuffer("Object: ").append(m_Object).append("\n");
	return buffer;
    }


    // -------------------- //
    // private data members //
    // -------------------- //
    private                  int m_nReturnCode = 0;
    /**
     * Starts as 0 rather than null, but setLong can later store null.
     */
    private                 Long m_Long = new Long(0);
    private                  int m_nAccountId = 0;
    private                  int m_nPreferenceId = 0;
    private                  int m_nId = 0;
    private        java.util.Date m_LastModified = new java.util.Date();
    private                  int m_nMode = 0;
    private              boolean m_bIsBitSet = false;
    private                  int m_nStatusMask = 0;
    private              String m_szMessage = "";
    private              String m_szVersion = "";
    private              Object m_Object = null;

    /**
     * Fixed serialization id. Changing it breaks deserialization of existing Status streams.
     */
    static final long serialVersionUID = 1091;

}
