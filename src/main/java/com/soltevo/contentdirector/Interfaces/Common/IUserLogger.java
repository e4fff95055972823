package com.soltevo.contentdirector.Interfaces.Common;

public interface IUserLogger
{
    /**
     * The reference number and args fill in the message text.
     */
    public void log(int moduleId, int output, int level, String message, int reference, Object[] args);
    
    public void log(int component, String object, int str, Object[] args);

    public void log(int moduleId, int output, int level, String message, int reference);

    public void log(int moduleId, int str, int object, int level);
    
    public void log(int component, int str);
    
    public void log(int component, String object, int str);
    
    public void log(int component, String object);

    public void log(int component);
}
