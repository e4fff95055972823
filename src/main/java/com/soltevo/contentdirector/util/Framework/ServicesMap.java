package com.soltevo.contentdirector.util.Framework;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Class which holds the parsed parameters for all the services to run.
 */
public class ServicesMap extends Hashtable {
  /**
   * Returns a printable string of this object.
   * @return the printable string of this object.
  */
  public String toString() {
    String szRep = "";
    Enumeration keys = keys();
    while(keys.hasMoreElements()) {
      // Keys are Integer component ids and values are AppService objects, as put by
      // loadParametersForService.
      AppService app = (AppService)get((Integer)keys.nextElement());
      szRep += app;
    }
    return szRep;
  }
  /**
   * Starts all the enabled applications.
   * @throws Exception App start failed.
  */
  public void startAll() throws Exception {
   Enumeration keys = keys();
   while(keys.hasMoreElements()) {
     AppService app = (AppService)get((Integer)keys.nextElement());
     // check to see if app launches automatically
     if(app.getStartupOption().equals("automatic")) {
       try {
         app.start();
       } catch (Exception e) {
         throw e;
       }
     }
   }
  }
  /**
   * Load the ServiceMap with all the applications to run, from the namespace properties.
  */
  public void load() {
    // Id 14 and id 3 both read "service_ccm", so they get the same host, port and settings under
    // different ids.
    loadParametersForService(14, "service_ccm");
    loadParametersForService(9, "service_dblogger");
    loadParametersForService(7, "service_scheduler");
    loadParametersForService(3, "service_ccm");
    loadParametersForService(4, "service_database");
    loadParametersForService(2, "service_logger");
  }
  /**
   * Return the FwComponent for the requested ID
   * @param nId Is the component to check
   * @return the FwComponent.
  */
  public FwComponent getComponent(int nId) {
    FwComponent component;
    // Keys are boxed Integers, so the lookup must use an Integer and not the raw int.
    AppService app = (AppService)get(new Integer(nId));
    component = new FwComponent();
    if(app != null) {
      component.setId(app.getComponentId());
      component.setHostname(app.getHostname());
      component.setTimeout(app.getTimeout());
      component.setPort(app.getPort());
    } else {
      // Callers get null, not an empty component, for ids that are not loaded.
      component = null;
    }
    return component;
  }
  /**
     translateEnvVars method translates the environment variables
     in a configuration value.
     @param szStr The string.
     @return the translated string.
  */
  private String translateEnvVars(String szStr) {
    String szRetStr = szStr;
    // Each named variable is replaced in turn, so a value produced by one replacement can be
    // changed again by a later one.
    for(int i = 0; i< m_EnvVars.length; i++) {
      szRetStr = StringUtils.translateEnvVar(m_EnvVars[i], szRetStr);
    }
    return szRetStr;
  }
  /**
   * Loads the specified service into the ServiceMap.
   * @param nId The id of the service to load.
   * @param szParameters The property key holding the ';'-separated service parameters.
  */
  private void loadParametersForService(int nId, String szParameters) {
    String szString;
    try {
      szString = (NamespaceFactory.getNamespace()).getProperty(szParameters);
      // The property must hold six ';'-separated fields in order:
      // host;port;timeout;command;default parameters;startup option. For example
      // "local;1099;30;run;-x;automatic".
      StringTokenizer verticalBarStringTokenizer = new StringTokenizer(szString,";");
      AppService app = new AppService(nId);
      app.setHostname(translateEnvVars(verticalBarStringTokenizer.nextToken().trim()));
      app.setPort(translateEnvVars(verticalBarStringTokenizer.nextToken().trim()));
      app.setTimeout(translateEnvVars(verticalBarStringTokenizer.nextToken().trim()));
      app.setCommand(translateEnvVars(verticalBarStringTokenizer.nextToken().trim()));
      app.setDefaultParameters(translateEnvVars(verticalBarStringTokenizer.nextToken().trim()));
      app.setStartupOption(translateEnvVars(verticalBarStringTokenizer.nextToken().trim()));
      // The running parameters start as a copy of the default parameters.
      app.setParameters(app.getDefaultParameters());
      // A missing property or fewer than six fields throws before this put, and the catch below
      // drops the error, so that service is left out of the map without notice.
      put(new Integer(nId),app);
    } catch (Exception e) {
    }
  }
  /**
    ********************************************************
    Instance variables
    ********************************************************
  */
  private static String[] m_EnvVars = {"ContentMover", "CMSybase"};
}
