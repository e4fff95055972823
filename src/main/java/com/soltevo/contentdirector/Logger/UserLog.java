package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Interfaces.Common.IUserLogger;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

public class UserLog implements IUserLogger {
  
    
  private UserLogResource m_ULRBundle;
  private IComponentLogger m_logger;
  private MessageFormat m_mmfmt;
  private String m_sGMToffset;

  public UserLog(IComponentLogger logger) {
    // Always true in a constructor; initialization always runs.
    if (m_ULRBundle == null) {
      m_ULRBundle = new UserLogResource();

      m_logger = logger;
      
      // Define the message format for the prefix
      m_mmfmt = new MessageFormat("{0,date,[dd/MMM/yyyy:HH:mm:ss}" +
          " {1}] {2} {3} {4} {5} ");
      
      // Initialize the GMT offset for the prefix
      Calendar mCal = Calendar.getInstance();
      int iDstOffset = mCal.get(Calendar.DST_OFFSET);
      // Offset in milliseconds to hours times 100, e.g. +5:30 gives 19800000 / 3600000 = 5, then
      // 500, formatted "0500"; half-hour parts are dropped. A negative offset formats as "-0500".
      // Computed once, so a later DST change is not reflected.
      int iTimeOffset = (mCal.get(Calendar.ZONE_OFFSET) + iDstOffset) / 3600000*100;
      NumberFormat mnfmt = NumberFormat.getInstance();
      mnfmt.setMinimumIntegerDigits(4);
      mnfmt.setGroupingUsed(false);
      m_sGMToffset = mnfmt.format(iTimeOffset).toString();
    }
  }
  
  /**
   * Write message to the log
   * @param messageId Integer message resource ID
   * @param severity   int That defines the severity level of message (LoggingDefinitions.SEV_TYPE_INT_*)
   * @param msgClass   int That defines the message class              (LoggingDefinitions.MSG_CLASSS_*)
   * @param user       String Target user
   * @param sequence   int Sequence number associated with this message.
   * @param args      Message arguments 
   */
  public void log(int messageId, int severity, int msgClass, String user, int sequence, Object[] args) 
  {
    String message=m_ULRBundle.getString(Integer.toString(messageId));

    //check for negative value and assign default for severity
    if (severity<0) severity=0;
    //check for negative value and assign default for message class
    if (msgClass<0) msgClass=0;
    //check for null value and assign default for user
    if (user==null || user.length()==0) user="-";
    //replace null arguments with empty strings
    if (args!=null)
      for (int i=0;i<args.length;i++) {
        // Modifies the caller's array in place.
        if (args[i]==null) args[i]="";
      }

    Object[] FmtArguments = new Object[6];
    
    int i = 0;
    // Add time, GMT offset. severity, component to the string
    FmtArguments[i++] = new Date(Calendar.getInstance().getTime().getTime());
    FmtArguments[i++] = m_sGMToffset;
    FmtArguments[i++] = LoggingDefinitions.sevType.intToString(severity);
    FmtArguments[i++] = LoggingDefinitions.msgClass.intToString(msgClass);
    
    // Add user ID to the prefix
    FmtArguments[i++] = user;
    
    // Add sequence number to the prefix if it is valid or 
    // null ('-') if not.
    FmtArguments[i++] = (sequence > -1) ? Integer.toString(sequence) : "-";

    // Format the prefix
    String prefix = m_mmfmt.format(FmtArguments);

    if (args!=null) 
    {
      // Format message body.
      MessageFormat mfmt = new MessageFormat(message);
      // The resource text is used as a MessageFormat pattern only when args are given, so single
      // quotes and braces are literal in argument-free messages.
      message = mfmt.format(args);
    }

    StringBuffer msg=new StringBuffer(132).append(prefix).append('"').append(message).append('"');
    
    // convert to DBLogger
    if ( LogFactory.getDefaultDbLogger() != null && 
        m_logger != null && !(m_logger instanceof FEComponentLog) )
    {
        LogFactory logFactory = LogFactory.instance();
        logFactory.resetToDbLogger();

        m_logger = logFactory.getComponentLog(0);
    }

    if (m_logger!=null) 
    {
        // Loggers of other types, such as the default GUI logger, produce no output here.
        if ( m_logger instanceof FEComponentLog)
            ((FEComponentLog)m_logger).logMessage(msg.toString());
        else
        if ( m_logger instanceof ComponentLog)
            ((ComponentLog)m_logger).logMessage(msg.toString());
            
    } else 
    {
      System.out.println(msg);
    }

    // Destroy the references
    for (int j = 0; j < FmtArguments.length; j++)
      FmtArguments[j] = null;
  }

  public void log(int messageId, String user, int sequence, Object[] args) 
  {
    log(messageId,0,0,user,sequence,args);
  }
  
  public void log(int messageId, int severity, int msgClass, String user, int sequence) 
  {
    log(messageId,severity,msgClass,user,sequence,null);
  }
  
  public void log(int messageId, int severity, int msgClass, int sequence) 
  {
    log(messageId,severity,msgClass,null,sequence,null);
  }
  
  public void log(int messageId, int sequence) 
  {
    log(messageId,0,0,null,sequence,null);
  }
  
  public void log(int messageId, String user, int sequence) 
  {
    log(messageId,0,0,user,sequence,null);
  }
  
  public void log(int messageId, String user) 
  {
    log(messageId,0,0,user,-1,null);
  }
  
  public void log(int messageId) 
  {
    log(messageId,0,0,null,-1,null);
  }
  
}
