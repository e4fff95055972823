package com.soltevo.contentdirector.FileProperties;

/**
Unix ACL entry used where an NT ACL doesn't exist, such as on the source of a copy from
Unix directly to NT
*/
class UnixToNTAcl extends UnixAcl
{
long m_aperm = 0;
long m_dperm = 0;

UnixToNTAcl( int type, long mode, String userName, String domain )
	{
	super( type, mode, userName, domain );
	}
}
