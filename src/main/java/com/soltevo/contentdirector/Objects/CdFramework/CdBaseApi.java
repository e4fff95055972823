/*
 * Base for remote API objects: after FwBaseApi's constructor runs, it fetches the component's
 * logger and maps named trace levels to numeric severities, failure 0, error 1, warning 2, info 4
 * and debug 5. Both the enabled checks and the written messages go to that logger, tagged with
 * this object's module ID.
 */
package com.soltevo.contentdirector.Objects.CdFramework;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Framework.FwBaseApi;

import java.rmi.RemoteException;

/**
 * CdBaseApi is the base class for the ContentDirector remote Api classes.
 * 
 * CdBaseApi is derived from FwBaseApi.
 * 
 */
public class CdBaseApi extends FwBaseApi  {
 
  protected CdBaseApi (int componentId, int moduleId, String name) throws RemoteException {
    super(componentId, moduleId, name);
    // The logger is per component ID and is fetched only after the superclass constructor has
    // finished.
    m_Tracer = LogFactory.instance().getComponentLog(componentId);
  }
  
  public void logUser(int userId) {
    LogFactory.instance(LogFactory.getTimeout()).getUserLog(userId);
  }

  //*************************************************************
  // Begin Tracing support
  //*************************************************************
  
  public boolean traceFailure() {
    return isTraceEnabled(0);
  }
  
  public boolean traceError() {
    return isTraceEnabled(1);
  }
  
  public boolean traceWarning() {
    return isTraceEnabled(2);
  }
  
  public boolean traceInfo() {
    return isTraceEnabled(4);
  }
  
  public boolean traceDebug() {
    return isTraceEnabled(5);
  }
  /**
   * Exceptions share the error severity, so this answers the same as traceError().
   */
  public boolean traceException() {
    return isTraceEnabled(1);
  }
  
  public boolean isTraceEnabled(int severity) {
    return m_Tracer.isTraceEnabled(severity, this.getModuleId());
  }
  
  public void traceFailure(String message) {
    trace(0, message);
  }
  
  public void traceError(String message) {
    trace(1, message);
  }
  
  public void traceWarning(String message) {
    trace(2, message);
  }
  
  public void traceInfo(String message) {
    trace(4, message);
  }
  
  public void traceDebug(String message) {
    trace(5, message);
  }
  
  public void traceException(Throwable e) {
    // The message goes out as an error entry and the full stack trace as a separate debug entry.
    traceError(e.getMessage());
    traceDebug(BaseUtils.getStackTrace(e));
  }
  
  public void trace(int i_nSeverity, String message) {
    // Unlike CdBaseServer, this passes the module ID of this object rather than a fixed value.
    m_Tracer.traceMessage(i_nSeverity, getModuleId(), message);
  }

  //*************************************************************
  // End Tracing support
  //*************************************************************
  
  private IComponentLogger m_Tracer = null;
}
