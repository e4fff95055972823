package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Objects.Exceptions.RshException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Remote shell client (the BSD rsh protocol on port 514) used to run commands on a filer.
 * command() queues the request through RshMgr so that commands run one at a time; rcmd() runs
 * it at once and returns what the remote command wrote.
 */
public class rsh
{
	private static final int RSH_PORT = 514;

	private InetAddress m_address;
	private String      m_user;

	public rsh(String host, String user) throws IOException
	{
		this(InetAddress.getByName(host), user);
	}

	public rsh(InetAddress address, String user)
	{
		m_address = address;
		m_user = user;
	}

	public String command(String cmd) throws RshException
	{
		try
		{
			return RshMgr.getInstance().execute(this, cmd);
		}
		catch (RshException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RshException(3038, "rsh " + m_address.getHostAddress() + " " + cmd + " failed: " + e.getMessage(),
				String.valueOf(e));
		}
	}

	public String rcmd(String cmd) throws IOException, RshException
	{
		// A new connection is made for each call and closed in finally, also when the command is
		// refused or a read fails.
		Socket s = new Socket(m_address, RSH_PORT);
		try
		{
			OutputStream out = s.getOutputStream();
			// no separate error stream, then local user, remote user and the command
			out.write(("\0" + m_user + "\0" + m_user + "\0" + cmd + "\0").getBytes("ISO-8859-1"));
			out.flush();
			InputStream in = s.getInputStream();
			// The first byte is the status, and zero means accepted. A stream that ends at once
			// reads -1 and is treated as refused.
			int status = in.read();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads until the remote side closes the connection, so this blocks for as long as the
			// command runs.
			while ((n = in.read(buf)) > 0)
				result.write(buf, 0, n);
			if (status != 0)
				throw new RshException(3038, "rsh " + m_address.getHostAddress() + " " + cmd + " refused: "
					+ result.toString("ISO-8859-1").trim());
			return result.toString("ISO-8859-1");
		}
		finally
		{
			s.close();
		}
	}
}
