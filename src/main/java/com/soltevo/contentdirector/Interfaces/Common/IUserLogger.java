/*
 * User-facing message log keyed by message id; overloads let callers leave out severity, message
 * class, user, sequence or args.
 */
package com.soltevo.contentdirector.Interfaces.Common;

public interface IUserLogger
{
    /**
     * The message id picks the message text, which args fill in.
     */
    public void log(int messageId, int severity, int msgClass, String user, int sequence, Object[] args);
    
    /**
     * Leaves out severity and message class but keeps user, sequence and args.
     */
    public void log(int messageId, String user, int sequence, Object[] args);

    public void log(int messageId, int severity, int msgClass, String user, int sequence);

    public void log(int messageId, int severity, int msgClass, int sequence);
    
    public void log(int messageId, int sequence);
    
    public void log(int messageId, String user, int sequence);
    
    public void log(int messageId, String user);

    public void log(int messageId);
}
