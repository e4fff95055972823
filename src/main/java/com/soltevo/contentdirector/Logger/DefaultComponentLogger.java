/*
 * A do-nothing IComponentLogger. Every enabled and trace query answers false, both level getters
 * return -1, the stream getter returns System.out and toExtendedString returns an empty string.
 * Every log, trace, output and setter method ignores its arguments, so a caller can hold this
 * object in place of a real logger and call anything with no side effects.
 */
package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;

import java.io.PrintStream;

class DefaultComponentLogger
    implements IComponentLogger
{
    /**
     * Always System.out, because setOutputStream discards the stream it is given.
     */
    public PrintStream getOutputStream(){
        return System.out;
    }
    public boolean getComponentTrace(int componentId){
        return false;
    }
    public boolean getModuleTrace(int componentId,int moduleId){
        return false;
    }
    /**
     * False for any level, so callers that check before building a message skip that work.
     */
    public boolean ifEnabled(int level,int componentId,int moduleId){
        return false;
    }
    public boolean ifEnabled(int level,int moduleId){
        return false;
    }
    public boolean isLogEnabled(int level,int componentId,int moduleId){
        return false;
    }
    public boolean isLogEnabled(int level,int moduleId){
        return false;
    }
    public boolean isTraceEnabled(int level,int componentId,int moduleId){
        return false;
    }
    public boolean isTraceEnabled(int level,int moduleId){
        return false;
    }
    /**
     * Reports -1; setLogLevel and setTraceLevel store nothing, so this value never changes.
     */
    public int getLogLevel(){
        return -1;
    }
    public int getTraceLevel(){
        return -1;
    }
    public void outputStackTrace(int level,int moduleId,Throwable excep){

    }
    public void outputStackTrace(int level,int componentId,int moduleId,Throwable excep){
    
    }
    public void logMessage(int level,int componentId,int moduleId,String message){

    }
    public void logMessage(int level,int moduleId,String message){
        
    }
    public void logMessage(String message){
    
    }
    public void output(int level,int componentId,int moduleId,String message){
    
    }
    public void output(int level,int moduleId,String message){
    
    }
    public void setComponentTrace(int componentId,boolean traceValue){
    
    }
    public void setLogLevel(int level){
        
    }
    public void setModuleTrace(int componentId,int moduleId,boolean traceValue){
    
    }
    public void setModuleTrace(int moduleId,boolean traceValue){
    
    }
    public void setOutputStream(PrintStream stream){
    
    }
    public void setTraceLevel(int level){
    
    }
    public void setTraceLevel(String level){
        
    }
    public void traceMessage(int level,int componentId,int moduleId,String message){
    
    }
    public void traceMessage(int level,int moduleId,String message){
    
    }

    public void setModuleTraceLevel(int moduleId , String logLevel ){
        
    }
    /**
     * An empty string rather than null, so callers can append it directly.
     */
    public String toExtendedString(){
        return "";
    }
    public void setAllModuleTrace(boolean traceValue){
        
    }

}
