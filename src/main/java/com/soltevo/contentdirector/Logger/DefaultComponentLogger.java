package com.soltevo.contentdirector.Logger;

import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;

import java.io.PrintStream;

/**
 * Null-object logger: every check says disabled, every write is ignored, and the levels read as
 * -1, so callers may use it without null checks.
 */
class DefaultComponentLogger
    implements IComponentLogger
{
    public PrintStream getOutputStream(){
        // Still hands back a real stream so code that prints directly to it does not fail.
        return System.out;
    }
    public boolean getComponentTrace(int componentLogger){
        return false;
    }
    public boolean getModuleTrace(int componentLogger,int printlevel){
        return false;
    }
    public boolean ifEnabled(int messageLevel,int componentLogger,int messageType){
        return false;
    }
    public boolean ifEnabled(int messageType,int componentLogger){
        return false;
    }
    public boolean isLogEnabled(int messageLevel,int componentLogger,int messageType){
        return false;
    }
    public boolean isLogEnabled(int messageLevel,int componentLogger){
        return false;
    }
    public boolean isTraceEnabled(int messageLevel,int componentLogger,int messageType){
        return false;
    }
    public boolean isTraceEnabled(int messageLevel,int componentLogger){
        return false;
    }
    public int getLogLevel(){
        // -1 means no level is set, so every level comparison treats logging as off.
        return -1;
    }
    public int getTraceLevel(){
        return -1;
    }
    public void outputStackTrace(int messageLevel,int componentLogger,Throwable excep){

    }
    public void outputStackTrace(int messageLevel,int componentLogger,int messageType,Throwable excep){
    
    }
    public void logMessage(int messageLevel,int messageType,int componentLogger,String message){

    }
    public void logMessage(int messageType,int componentLogger,String message){
        
    }
    public void logMessage(String message){
    
    }
    public void output(int messageLevel,int messageType,int componentLogger,String message){
    
    }
    public void output(int messageType,int componentLogger,String message){
    
    }
    public void setComponentTrace(int componentLogger,boolean traceValue){
    
    }
    public void setLogLevel(int level){
        
    }
    public void setModuleTrace(int componentLogger,int logLevel,boolean traceValue){
    
    }
    public void setModuleTrace(int componentLogger,boolean traceValue){
    
    }
    public void setOutputStream(PrintStream stream){
    
    }
    public void setTraceLevel(int level){
    
    }
    public void setTraceLevel(String level){
        
    }
    public void traceMessage(int messageLevel,int messageType,int componentLogger,String message){
    
    }
    public void traceMessage(int messageType,int componentLogger,String message){
    
    }

    public void setModuleTraceLevel(int moduleId , String logLevel ){
        
    }
    public String toExtendedString(){
        return "";
    }
    public void setAllModuleTrace(boolean traceValue){
        
    }

}
