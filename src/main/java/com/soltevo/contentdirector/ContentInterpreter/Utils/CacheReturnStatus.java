/*
 * Mutable holder for the outcome of one cache command: a numeric return code, the command text,
 * and two error texts. Until a setter runs, the code reads 500, the message holds a placeholder,
 * and the other two strings are empty.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

public class CacheReturnStatus {
    public CacheReturnStatus() {
    }

    public void setReturnCode(int returnCode) {
        m_nReturnCode = returnCode;
    }

    public void setErrMessage(String errMessage) {
        m_szErrMessage = errMessage;
    }

    public void setCommand(String cmd) {
        m_szCommand = cmd;
    }

    public void setErrStr(String errstr) {
        m_errorStr = errstr;
    }


    public int getReturnCode() {
        return m_nReturnCode;
    }

    public String getErrMessage() {
        return m_szErrMessage;
    }

    public String getCommand() {
        return m_szCommand;
    }

    public String getErrStr() {
        return m_errorStr;
    }

    private int m_nReturnCode = 500;
    private String m_szErrMessage = "Error Message NOT set";
    private String m_errorStr = "";
    private String m_szCommand = "";
}
