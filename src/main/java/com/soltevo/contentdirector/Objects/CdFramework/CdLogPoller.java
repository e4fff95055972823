package com.soltevo.contentdirector.Objects.CdFramework;

import com.soltevo.contentdirector.Interfaces.FrontEnd.ILogDisplay;
import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.Exceptions.InitializationException;
import com.soltevo.contentdirector.util.Framework.FwBasePoller;

import java.util.Vector;

/**
 * Polls the database logger for this application's user log messages and
 * passes them to a display object.
 */
public class CdLogPoller extends FwBasePoller {

  //
  // Constructor
  //
  
	/**
	 * @param comicsClient the client/framework for this running entity
	 * @param poolInterval how long to wait between checks of the log
	 * @param display the object that shows the log messages
	 * @param maxLogLevel  the threshold at which a message should be displayed
	 * @throws InitializationException
	 */
	public CdLogPoller(CdClient comicsClient, int poolInterval,  ILogDisplay display, int maxLogLevel)
      throws InitializationException 
  {
    // The first base argument is null; poolInterval sets the wait between polls.
    super(null,poolInterval);
    
    init(display, maxLogLevel);
    m_CdClient = comicsClient;
    
  } // Constructor
  
  private void init(ILogDisplay display, int maxLogLevel) throws InitializationException {
    m_nMaxLogLevel = maxLogLevel;
    m_DisplayObject = display;
 }


  public void setMaxLogLevel(int maxLogLevel) {
  	m_nMaxLogLevel = maxLogLevel;
  }
  
  public void setDisplayObject(ILogDisplay displayObject) {
  	m_DisplayObject = displayObject;
  }

  /**
   * Picks up the application key of the client before polling starts.
   */
  public void initializeRun() {
  	 // The key is read once per run. If startLogPoller has not set it yet, it stays -1 and poll
  	 // does nothing.
  	 m_nAppKey = m_CdClient.getAppKey();  
  }

  /**
   * @return always 0
   */
  public int poll()
  {
  	try {
	  	// -1 must match CdClient's UnsetKey.
	  	if (m_nAppKey != -1) {
	  		  		
	    	// Fetches only this application's messages, limited by m_nMaxLogLevel.
	    	Vector logMessages = m_CdClient.dbLogger().getMessages(m_nAppKey,m_nMaxLogLevel);
	 	
				String szLogMessage = "";
				for(int messageIdx = 0; messageIdx < logMessages.size(); messageIdx++)
				{
				  // Get each message
				  UserLogMessage message = (UserLogMessage)logMessages.elementAt(messageIdx);
				  
				  // Place it in our string buffer for display in the console
				  szLogMessage += message.getMessage() + "\n";
					  
					 
				}
			  	
				// display is called even when no messages came back, in which case it receives an
				// empty string. Any exception, including a null display object, is swallowed
				// silently.
				m_DisplayObject.display(szLogMessage);
	    	
	  	} 
  	} catch (Exception ex) {
  		// Some exceptions are ok, so don't log the exception, but ignore it
  	}
  
    return 0;
  } // poll()

  
  /**
   * We can restart even if we have been interrupted
   *  
   * @see com.soltevo.contentdirector.util.Framework.FwBasePoller#handleInterrupt()
   */
  public boolean handleInterrupt() {
  	// Returning true means polling restarts after an interrupt instead of stopping.
  	return true;
  }

  //
  // Private Data
  //
  
  /**
   * The maximum msg level we want to display
   */
  private int m_nMaxLogLevel = 2;
  
  /**
   * Application we are running
   */
  private int m_nAppKey = -1;
  
  /**
   * Display objec t that implements the ILogDisplay software interface
   */
  private ILogDisplay m_DisplayObject = null;
  
  private CdClient m_CdClient=null;
  
} // class CdLogPoller
