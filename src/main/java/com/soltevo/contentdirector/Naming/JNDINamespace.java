/*
 * Reads configuration values from a directory service through JNDI. The constructor builds a
 * connection environment once from system properties. Each getProperty call then opens a fresh
 * initial context with that environment, looks up a per-host subtree and reads one entry named cn=
 * followed by the property name.
 */
package com.soltevo.contentdirector.Naming;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

public class JNDINamespace extends Namespace
{
	static final String principal   = "o=webmanage.com";	// organization
	static final String org         = "o=Network Appliance";	// organization
	static final String orgUnit     = "ou=Content Director";	// organization unit
	static final String version     = "ou=2.0";				// version
	static final String dbServer    = "ou=DBServer";          // Database server information tree
	static final String ccm         = "ou=CCM";               // CCM items tree
	static final String gui         = "ou=GUI";               // GUI items tree
	static final String bes         = "ou=BES";				// bes items tree 
	static final String common      = "ou=Common";			// items common between BES, CCM and GUI
    
	Hashtable env = new Hashtable();
	
	public JNDINamespace(String hostName)
	{
		m_hostName = hostName;
		// The factory class comes from the system property of the same name, which
		// NamespaceFactory checks before it creates this class.
		env.put(Context.INITIAL_CONTEXT_FACTORY, 
				System.getProperty(Context.INITIAL_CONTEXT_FACTORY));
		// Referrals returned by the server are followed automatically instead of raising an
		// exception.
		env.put(Context.REFERRAL, "follow");          

		// A PROVIDER_URL system property takes precedence; otherwise a local directory server on
		// the standard LDAP port is used.
		String provider_url = System.getProperty(Context.PROVIDER_URL);
		if (provider_url != null && ! provider_url.equals(null))
			env.put(Context.PROVIDER_URL, provider_url);
		else
			env.put(Context.PROVIDER_URL, "ldap://localhost:389");
		env.put(Context.SECURITY_AUTHENTICATION, "simple");		
	}

	public String getProperty(int scope, String property, String def)
	{
		Context context = null;
		Context subtree_context = null;
		String value = null;
		String cname = null;

		try
		{
				// The name runs from the leaf up to the root. For host h it begins
				// ou=Common,ou=h,ou=2.0 and continues with the unit, organization and principal
				// entries.
				cname =
					common + "," +
					"ou=" + m_hostName + "," +
					version + "," + 
					orgUnit + "," + 
					org + "," + 
					principal;
					
				logMessage(5, "cname = " + cname);
			// A new InitialContext is opened per call and closed in the finally block, whether or
			// not the lookup succeeds.
			context = new InitialContext(env);
			subtree_context = (Context)context.lookup(cname);
			// The bound entry is cast to String, so an object of any other type throws
			// ClassCastException; the catch below logs it and the result stays null.
			value = (String)subtree_context.lookup("cn=" + property);
		}
		catch (Exception e)
		{
			logMessage(0, "Could not get property " + property + "\n" + BaseUtils.getStackTrace(e));
		}
		finally
		{
			try { if (subtree_context != null) subtree_context.close(); } catch (Exception e) {}
			try { if (context != null) context.close(); } catch (Exception e) {}
		}

		// This is null on any failure, and the typed getters in Namespace then fall back to their
		// own default.
		return value;
	}

	public void setProperty(int scope, String property, String value)
	{
		logMessage(2, "JNDINamespace.setProperty not yet implemented");
	}

	public String removeProperty(int scope, String property)
	{
		logMessage(2, "JNDINamespace.removeProperty not yet implemented");
		return null;
	}

	public void setBoolean(int scope, String property, boolean login)
	{
		setProperty(scope, property, new Boolean(login).toString());
	}	
}
