package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.Serializable;

/**
 * Describes a component application and the command used to start it
 */

public
class AppService implements Serializable {

/**
* Default constructor
*/
	public AppService() {}

/**
* Constructor that initializes the fields
*
* @param nId             - int representing id of component (see BaseUtils)
*/
	public AppService(
		int nId)
	{
		setComponentId(nId);
	}

/**
* Copy constructor
*
* @param obj AppService     - object to be cloned
*
*/
public AppService( AppService obj) {
    // A null source leaves every field at its default value.
    if (this == obj || obj == null) return;
    // The component id must be copied before the name, because setting the id also overwrites the
    // name with the derived one.
    setComponentId(         obj.getComponentId());
    setName(                obj.getName());
    setHostname(            obj.getHostname());
    setCommand(             obj.getCommand());
    setParameters(          obj.getParameters());
    setDefaultParameters(   obj.getDefaultParameters());
    setStartupOption(       obj.getStartupOption());
    setTimeout(             obj.getTimeout());
    setPort(                obj.getPort());
    setMessage(             obj.getMessage());
    setStatus(              obj.getStatus());
    // The copy shares the same Process reference as the source object.
    setProcess(             obj.getProcess());
}
/**
* Setter routines
*
* @param <various>      - value to be assigned to the data field
*
*/
    public void setComponentId(     int nComponentId)        {
                                    m_nComponentId = nComponentId;
                                    // Changing the id always replaces the current name with the
                                    // one derived from the id. To keep a custom name, call setName
                                    // afterwards.
                                    setName(BaseUtils.getComponentName(m_nComponentId));
                                    }
    public void setName(            String szName)           {
                                    m_szName = szName;
                                    }
    public void setHostname(        String szHostname)       {
                                    // The hostname is stored only after translation, so
                                    // getHostname may return something different from what was
                                    // passed in.
                                    m_szHostname = BaseUtils.translateServerHostname(szHostname);
                                    }
    public void setCommand(         String szCommand)        {
                                    m_szCommand = szCommand;
                                    }
    public void setParameters(      String szParameters)     {
                                    m_szParameters = szParameters;
                                    }
    public void setDefaultParameters(String szDefaultParameters) {
                                    // The literal text "null" is stored as an empty string. A null
                                    // reference throws NullPointerException.
                                    if(szDefaultParameters.equals("null"))
                                        m_szDefaultParameters = "";
                                    else
                                        m_szDefaultParameters = szDefaultParameters;
                                    }
    public void setStartupOption(   String szOption)         {
                                    // As with the default parameters, the text "null" becomes an
                                    // empty string and a null reference throws
                                    // NullPointerException.
                                    if(szOption.equals("null"))
                                        m_szStartupOption = "";
                                    else
                                        m_szStartupOption = szOption;
                                    }
    public void setTimeout(         int nTimeout)            {
                                    m_nTimeout = nTimeout;
                                    }
    public void setPort(            int nPort)               {
                                    m_nPort = nPort;
                                    }
    public void setMessage(         String szMessage)        {
                                    m_szMessage = szMessage;
                                    }
    public void setStatus(          String szStatus)         {
                                    m_szStatus = szStatus;
                                    }
    public void setProcess(         Process Process)         {
                                    m_Process = Process;
                                    }

//********************************************************************************************//
//******************************** setter transformer routines *******************************//
//********************************************************************************************//

public void setId(              Object obj )            {
                // A null id stores 0. Any value that is not an Integer throws ClassCastException.
                if (obj != null)
                    {
                    setComponentId(((Integer)obj).intValue());
                    }
                else
                    setComponentId(0);
                }
public void setName(            Object obj )            {
                setName((String)obj);       }
public void setHostname(        Object obj )            {
                setHostname((String)obj);   }
public void setCommand(         Object obj )            {
                setCommand((String)obj);    }
public void setParameters(      Object obj )            {
                setParameters((String)obj); }
public void setDefaultParameters(Object obj)            {
                setDefaultParameters((String)obj); }
public void setStartupOption(   Object obj )            {
                setStartupOption((String)obj); }
public void setTimeout(         Object obj )            {
                // A null timeout stores 0.
                if (obj != null)
                    {
                    setTimeout(((Integer)obj).intValue());
                    }
                else
                    setTimeout(0);
                }
/**
 * A String passed here as Object hits the Integer cast and throws ClassCastException. Port text
 * must go through setPort(String).
 */
public void setPort(            Object obj )            {
                if (obj != null)
                    {
                    setPort(((Integer)obj).intValue());
                    }
                else
                    setPort(0);
                }
public void setMessage(         Object obj )            {
                setMessage((String)obj);    }
public void setStatus(          Object obj )            {
                setStatus((String)obj);     }
public void setProcess(         Object obj )            {
                setProcess((Process)obj);   }


/**
 * Preset names map to ports from BaseUtils, and the text "null" maps to 0. Any other text must be
 * a decimal integer, so "8080" gives 8080 and "http" throws NumberFormatException. A null
 * reference throws NullPointerException.
 */
public void setPort( String  szPort ) {

   int nPort =0;


   //add cases for any preset port types
   if(szPort.equals("default_rmi"))
         nPort = BaseUtils.getDefaultRmiPort();
   else if(szPort.equals("default_http"))
         nPort = BaseUtils.getDefaultServletPort();
   else if(szPort.equals("default"))
         nPort = BaseUtils.getDefaultPort();
   else if(szPort.equals("null"))
        nPort = 0;

   else
        nPort = Integer.parseInt(szPort);

   //call main setPort() routine with value parsed to int
   setPort(nPort);
}

/**
 * The text "default" means 60. Any other text must parse as an integer, otherwise
 * NumberFormatException is thrown.
 */
public void setTimeout( String  szTimeout) {
   int nTimeout =-1;


   //add cases for any preset timeout types
   if(szTimeout.equals("default"))
       nTimeout = 60;
   else
        nTimeout = Integer.parseInt(szTimeout);

   //call main setTimeout() routine with value parsed to int
   setTimeout(nTimeout);
}








/**
* Getter routines
*
* @param none
*
* @return <various>     - data field value
*
*/
 public int getComponentId() {
     return(m_nComponentId);
 }
 public String getName() {
     return(m_szName);
 }
 public String getHostname() {
     return(m_szHostname);
 }
 public String getCommand() {
     return(m_szCommand);
 }
 public String getParameters() {
     return(m_szParameters);
 }
 public String getDefaultParameters() {
     return(m_szDefaultParameters);
 }
 public String getStartupOption() {
     return(m_szStartupOption);
 }
 public int getTimeout() {
    return(m_nTimeout);
 }
 public int getPort() {
     return(m_nPort);
 }
 public String getMessage() {
     return(m_szMessage);
 }
 public String getStatus() {
     return(m_szStatus);
 }
 public Process getProcess() {
     return(m_Process);
 }

/**
* String representation of the AppService
*
* @return String    - containing all field values of the object
*/
 public String  toString(){
     String output = "";

     output += "\n";
     output += "Name: " +                   getName()       + "\n";
     output += "ComponentId: " +            getComponentId()+ "\n";
     output += "Hostname: " +               getHostname()   + "\n";
     output += "Command: " +                getCommand()    + "\n";
     output += "Parameters: " +             getParameters() + "\n";
     output += "DefaultParameters: " +      getDefaultParameters() + "\n";
     output += "StartupOption: " +          getStartupOption() + "\n";
     output += "Timeout: " +                getTimeout()    + "\n";
     output += "Port: " +                   getPort()       + "\n";
     output += "Message: " +                getMessage()    + "\n";
     output += "Status: " +                 getStatus()     + "\n";
     output += "Process: " +                getProcess()    + "\n";

     return(output);
 }

/**
* Starts the app
*/
 public void start() throws Exception {
     // The command "internal" launches nothing and leaves the stored Process unchanged.
     if(!getCommand().equals("internal")) {
         // Command and parameters are joined with one space. Runtime.exec(String) splits on
         // whitespace, so an argument containing spaces cannot be kept whole.
         String szExecI = getCommand() + " " + getParameters();
         System.out.println("Starting " + BaseUtils.getComponentName(getComponentId()) + " with " + szExecI);
         try {
             // The process is stored only when exec succeeds. On failure the exception propagates
             // and the previous Process stays.
             setProcess(Runtime.getRuntime().exec(szExecI));
         } catch(Exception e) {
             throw e;
         }
     }
 }


  private  int      m_nComponentId   = 0;   // int component Id (see BaseUtils) for app
  private  String   m_szName         = "";  // description of the app
  private  String   m_szHostname     = "";  // hostname where app is to be run
  private  String   m_szCommand      = "";  // command to be executed
  private  String   m_szParameters   = "";  // parameters to be used with the command
  private  String   m_szDefaultParameters = "";  // default parameters
  private  String   m_szStartupOption = "";  //option to start component at system startup
  private  int      m_nTimeout       = 0;   // timeout used in frontend calls
  private  int      m_nPort          = 0;   // port used in frontend calls
  private  String   m_szMessage      = "";  // message to be used in results in the case of internal calls
  private  String   m_szStatus       = "";  // results of the call in the case of internal calls
  private  Process  m_Process        = null; // should be process object representing app when running

  static final long serialVersionUID = 1005;
}
