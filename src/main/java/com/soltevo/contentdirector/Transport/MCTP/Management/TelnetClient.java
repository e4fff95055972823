/*
 * Runs one remote console session over a socket. It reads input a byte at a time and echoes each
 * byte back, showing control bytes in caret form. Printable bytes are collected into a line, and
 * on CR or LF the trimmed line goes to MctpCli.processInputReceivedFromKeyBoard, whose reply is
 * printed followed by a new prompt. The constructor sends Trace output to the given Output, and
 * run then points Output at the socket's stream. The loop ends on end of stream, Ctrl-D, Ctrl-Z,
 * the byte pair 255 then 236, or when shutdown clears the flag.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.MctpCli;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.PrintStream;
import java.net.Socket;

class TelnetClient
{

    Socket m_clSocket;
    /**
     * Cleared by shutdown and checked after each byte; run's finally block calls shutdown only
     * while this is still true, so the socket is not closed twice.
     */
    boolean m_continueThread = true;
    RemoteCLI m_parent;
    Output m_out;
    int BUFF_LENGTH;

    
    public TelnetClient(RemoteCLI parent, Output out, Socket clSocket) {
	m_parent = parent;
	m_clSocket = clSocket;
	m_out = out;
	Trace.setOutputStream(m_out);
    }

    private final boolean isnewLine(int b) {
	return b == 13 || b == 10;
    }

    private final boolean isLF(int b) {
	return b == 10;
    }

    private final boolean isBS(int b) {
	return b == 8;
    }

    private final boolean isCloseSession(int b) {
	return b == 4 || b == 26;
    }

    /**
     * Bytes 32 and above, plus LF, CR, tab and backspace, are echoed as they are; any other byte
     * is echoed in caret form.
     */
    private final boolean isNormalPrintChar(int b) {
	return b >= 32 || b == 10 || b == 13 || b == 9 || b == 8;
    }

    /**
     * Turns a control byte into its caret letter: 4 (Ctrl-D) plus 0x40 gives 68, 'D', so it is
     * echoed as ^D.
     */
    private final int Printable(int c) {
	return c + 0x40;
    }

    public void run() {

	try {
	    PrintStream outStream = new PrintStream(new BufferedOutputStream(m_clSocket.getOutputStream()), 
		    true);
	    Output.setOutputStream(outStream);

	    BufferedInputStream inStream = new BufferedInputStream(m_clSocket.getInputStream());

	    byte[] buff = new byte[300];
	    int bytesread = 0, prev = 0, len = 0;

	    m_out.println("Enter command:");
	    do {
		bytesread = inStream.read();

		if (isNormalPrintChar(bytesread))
		{
		    outStream.write(bytesread);
		    outStream.flush();

		    // telnet IAC (255) followed by 236 ends the session
		    if (bytesread == 236 && prev == 255)
		    {
			break;
		    }
		    // prev tracks only echoed bytes, so the 255 and 236 must arrive back to back among
		    // them.
		    prev = bytesread;
		}
		else
		{
		    outStream.write('^');
		    outStream.write(Printable(bytesread));
		    outStream.flush();
		}
		
		if (isnewLine(bytesread)) 
		{
		    if (len >= 1)
		    {
			// we got some inputs
			String strInput = null;
			String strOutput = null;

			outStream.write("\r\n".getBytes());
			strInput = new String(buff, 0, len).trim();

			// An all-blank line runs no command.
			if (strInput.length() == 0) continue;
			
			try {
			    strOutput = MctpCli.processInputReceivedFromKeyBoard(strInput);
			    
			    m_out.println(strOutput);
			    m_out.println("Enter command:");
			} catch (Exception  e) {
			    // A command that throws prints no reply, only a new prompt.
			    m_out.println("Enter command:");
			}
			len = 0;
		    }
		    else if (!isLF(bytesread)) 
		    {
			// A CR on an empty line gives a fresh prompt, while a bare LF is ignored so that a CR
			// LF pair prompts only once.
			m_out.println("Enter command:");
		    }
		}
		else if (isBS(bytesread))
		{ // Backspace
		    if (len > 0)
		    {
			len--;

			// The space overwrites the character already echoed, and the second backspace moves
			// the cursor back onto it.
			outStream.write(' '); // rub the last
			// written char
			outStream.write('\b');
			outStream.flush();
		    }
		}   
		else if (isCloseSession(bytesread))
		{ // CTRL-D or CTRL-Z
		    break;
		}           
		else
		{
		    // Bytes past the 300-byte buffer are dropped, although they were already echoed.
		    if (len < buff.length) buff[len++] = (byte)bytesread;
		}
	    } while (bytesread != -1 && m_continueThread);

	} catch (Exception e) {

	} finally {
	    if (m_continueThread) {
		shutdown();
	    }
	}
    }
    
    public void shutdown() {
	this.m_continueThread = false;
	try {
	    if (m_clSocket != null) m_clSocket.close();
	    m_clSocket = null;
	} catch (Exception e) {
	}
    }

}
