package com.soltevo.contentdirector.Transport.GCDP.GCDPReceiver;

import com.soltevo.contentdirector.Constants.ICmGlobals;
import com.soltevo.contentdirector.Interfaces.BackEnd.IBES2GCDP;
import com.soltevo.contentdirector.Interfaces.BackEnd.IGCDP2BES;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;

//===================


/**
 * Class BES2GCDP is the single interface used by the Back End Server
 * to receive GCDP messages. It hands out the receiver implementation
 * selected by the BES Configuration Data ITEMgcdp_transport.
 */
  
public class BES2GCDP implements ICmGlobals
{

  //=============================
  // Member Data
  //-----------------------------
  private static IBES2GCDP    m_IBES2GCDP        = null; 

  //=============================
  // Our attributes
  //-----------------------------
  static final String GCDP_TRANSPORT = "gcdp_transport";
  static final String RMI       = "RMI";
  static final String HTTP      = "HTTP";
  static final String HTTPS     = "HTTPS";
  
  //=============================
  // Methods
  //-----------------------------

  /**
   * This class cannot be instantiated. getBES2GCDP must be used to obtain
   * the handle to the receiver. 
   **/
  private BES2GCDP()
  {
    // Also stops creation through reflection.
    throw new RuntimeException("Should always use getBES2GCDP");
  }
  
  /**
   * Obtain the interface to send messages to the MM.
   *
   * @param backend    The transport receiver uses this interface to 
   *                   cause action in the Model Manager (normally
   *                   itself). 
   */
  static public IBES2GCDP getBES2GCDP(IGCDP2BES backend)
   throws Exception
  {
    // The receiver is built once and reused until reset(); a different backend passed on later
    // calls is ignored.
    if (m_IBES2GCDP == null)
    {
      // Stays empty unless the default was applied; the note is logged once the logger exists.
      String defaultUsed= "";
      String whichGcdp = NamespaceFactory.getNamespace().getProperty(GCDP_TRANSPORT);
      
      if (whichGcdp == null)
      {
        whichGcdp = HTTP;
        defaultUsed = "taking default transport: " + whichGcdp;
      }
      IComponentLogger logger = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(6);
      if (!defaultUsed.isEmpty()) {
        logger.traceMessage(4, 6, 1, defaultUsed);
        logger.logMessage  (4, 6, 1, defaultUsed);
      }
      // Matching is exact and case-sensitive; HTTPS uses the same receiver class as HTTP.
      if (whichGcdp.equals(HTTP) || whichGcdp.equals(HTTPS)) {
        m_IBES2GCDP = new com.soltevo.contentdirector.Transport.GCDP.GCDPHttp.GCDPHttpReceiver.BES2GCDP
          (logger, backend);
      } else if (whichGcdp.equals(RMI)) {
        m_IBES2GCDP = new com.soltevo.contentdirector.Transport.GCDP.GCDPRmi.GCDPRmiReceiver.BES2GCDP
          (logger, backend);
      }

      // An unrecognised value leaves the handle null, so null is returned and the next call tries
      // to configure again.
      if (m_IBES2GCDP == null) {
        String warnMsg = "failed to configure transport: " + whichGcdp;
        logger.traceMessage(0, 6, 1, warnMsg);
        logger.logMessage  (0, 6, 1, warnMsg);
      } else {
        String infoMsg = "configured transport: " + whichGcdp;
        logger.traceMessage(4, 6, 1, infoMsg);
        logger.logMessage  (4, 6, 1, infoMsg);
      }
    }

    return m_IBES2GCDP;
  }
  
  /**
   * Reset the MM GCDP Receiver. It causes the BES2GCDP object
   * to be created anew.
   */
  public static void reset()
  {
    if (m_IBES2GCDP != null)
    {
      // An unbind failure is only logged, so reset() never throws.
      try {
        BaseUtils.unbindApi( "GCDPReceiverApi");
      } 
      catch (Exception e) 
      {
        IComponentLogger logger = LogFactory.instance(LogFactory.getTimeout()).getComponentLog(6);
        String warnMsg = "problem unbinding:"+"GCDPReceiverApi"+" from RMI registry";
        logger.traceMessage(1, 6, 1, warnMsg);
        logger.logMessage  (1, 6, 1, warnMsg);
      }
    }
    // Cleared even when unbinding failed, so the next getBES2GCDP always builds a new receiver.
    m_IBES2GCDP = null;
  }
}
