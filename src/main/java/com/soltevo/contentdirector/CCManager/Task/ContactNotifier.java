package com.soltevo.contentdirector.CCManager.Task;

import com.soltevo.contentdirector.CCManager.AssignmentReport;
import com.soltevo.contentdirector.Interfaces.Common.IComponentLogger;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.Contact;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.Policy;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.net.InetAddress;
import java.util.Properties;
import java.util.Vector;

/**
 * Tells a job's policy contacts that the job started (notify mask 1), failed (2) or succeeded
 * (4), by mail through the policy's SMTP host.
 */
class ContactNotifier
{
	private static final int MOD_ID = 1;

	private Job job;
	private Policy policy;
	private IComponentLogger trace;

	ContactNotifier( Job job, Policy policy )
	{
		this.job = job;
		this.policy = policy;
		trace = LogFactory.instance().getComponentLog( 3 );
	}

	void notifyJobStart() throws Exception
	{
		send( 1, "started", "Job " + job.getName() + " started." );
	}

	void notifyJobFail( AssignmentReport report ) throws Exception
	{
		send( 2, "failed", report.toString() );
	}

	void notifyJobSuccess( AssignmentReport report ) throws Exception
	{
		send( 4, "succeeded", report.toString() );
	}

	private void send( int mask, String what, String text ) throws Exception
	{
		Vector to = new Vector();
		Vector contacts = policy.getContacts();
		for( int i = 0; contacts != null && i < contacts.size(); i++ ) {
			Contact c = (Contact) contacts.get( i );
			// The mask is tested bit by bit, so a contact with mask 5 gets start and success mail
			// but not failure mail.
			if( (c.getDefaultNotifyMask() & mask) != 0 && c.getAddress() != null && c.getAddress().trim().length() > 0 ) {
				// A malformed address throws here, and then no contact gets the mail.
				to.add( new InternetAddress( c.getAddress().trim() ) );
			}
		}
		// With no recipients, the method returns before the SMTP host is checked, so nothing is
		// traced.
		if( to.size() == 0 ) {
			return;
		}
		String host = policy.getSmtpHost();
		if( host == null || host.trim().length() == 0 ) {
			if( trace.isTraceEnabled( 2, MOD_ID ) ) {
				trace.traceMessage( 2, MOD_ID, "no SMTP host in policy " + policy.getName() + "; contacts not told" );
			}
			return;
		}
		Properties props = new Properties();
		// All system properties are carried over so other mail settings still apply. The policy
		// host overrides any mail.smtp.host among them.
		props.putAll( System.getProperties() );
		props.put( "mail.smtp.host", host.trim() );
		Session session = Session.getInstance( props );
		MimeMessage msg = new MimeMessage( session );
		// The sender is ContentDirector at the local host name. A host name that cannot be
		// resolved throws here.
		msg.setFrom( new InternetAddress( "ContentDirector@" + InetAddress.getLocalHost().getHostName() ) );
		msg.setRecipients( Message.RecipientType.TO, (InternetAddress[]) to.toArray( new InternetAddress[to.size()] ) );
		msg.setSubject( "ContentDirector job " + job.getName() + " " + what );
		msg.setText( text );
		// A send failure propagates to the caller.
		Transport.send( msg );
		if( trace.isTraceEnabled( 4, MOD_ID ) ) {
			trace.traceMessage( 4, MOD_ID, "told " + to.size() + " contact(s): job " + what );
		}
	}
}
