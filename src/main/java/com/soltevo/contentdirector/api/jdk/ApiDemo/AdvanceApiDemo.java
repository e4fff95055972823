/*
 * Runs a scripted tour of the Content Director client API from the command line. main prints usage
 * and exits when there are no arguments or only a lone -h; otherwise it wraps the arguments in a
 * CdConfig. The constructor parses them, opens a connection, runs the demo and closes the
 * connection. runDemo picks the user's first content group, lists its destination servers, fetches
 * the default policy, creates a manual job with it and distributes the job, then prints its
 * history, the idle jobs and all of the user's jobs. Each demo helper prints what it got and
 * rethrows any exception to runDemo.
 */
package com.soltevo.contentdirector.api.jdk.ApiDemo;

import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.api.jdk.CdApi.CdApi;
import com.soltevo.contentdirector.api.jdk.CdApi.CdAuthenticationException;
import com.soltevo.contentdirector.api.jdk.CdApi.CdConfig;
import com.soltevo.contentdirector.api.jdk.CdApi.CdServerException;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdAssignment;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdContentGroup;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdJob;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdServer;

import java.util.Date;
import java.util.Vector;

public class AdvanceApiDemo extends ApiDemo
{

	public AdvanceApiDemo(CdConfig cdConfig)
	{
		super(cdConfig);
		// Fills the inherited connection fields from argv before they are read below; parseArgs
		// ends the process with status 1 when host, user or password is missing.
		parseArgs(cdConfig.getArgv());

		Object connection = null;
		try
		{
			// The returned handle is passed to every demo call; any failure here is printed and
			// leaves connection null, so neither the demo nor the close is attempted.
			connection = cdOpenConnection(VERSION,
										  m_szRemoteMethod, m_szServerHostname, m_nPort, m_nTimeout,
										  m_szUsername, m_szPassword);
		} catch(CdAuthenticationException cdae)
		{
			cdae.printStackTrace();
		} catch(CdServerException cdse)
		{
			cdse.printStackTrace();
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}

		if(connection != null)
		{
			try
			{
				runDemo(connection);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			// Kept in its own try so the connection is closed even when runDemo stops partway
			// through with an exception.
			try
			{
				cdCloseConnection(connection);
			} catch (CdServerException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void runDemo(Object connection) throws Exception
	{
		if(connection == null)
			return;

		/* Find a contentgroup, servers, and a policy */
		CdContentGroup contentGroup = demoGetDestinationContentGroup(connection);
		Vector servers = demoGetDestinationServers(connection, contentGroup);
		CdPolicy policy = getDefaultPolicy(connection);

		/* We can always assume there will be at least the default Policy */
		CdJob job = demoCreateJob(connection, policy.getId(), contentGroup);
		// Both calls use the id of the job just created; demoCreateJob only prints a failed
		// creation, so these then run with whatever id the unsaved job holds.
		demoDistributeNow(connection, job.getId());
		demoGetJobHistory(connection, job.getId());
		// Lists jobs whose status equals the idle constant, then every job of the connected user.
		demoGetAllJobsOfStatus(connection, IConstantsExternal.STAT_IDLE);
		demoGetAllJobsForUser(connection);
	}

	private int demoDistributeNow(Object connection, int jobId) throws Exception
	{
		try
		{
			int nAssignmentId = -1;
			nAssignmentId = distributeNow(connection, jobId);
			System.out.println("demoDistributeNow");
			System.out.println("New Assignment Id = " + String.valueOf(nAssignmentId));
			return nAssignmentId;
		} catch (Exception e)
		{
			throw e;
		}
	}

	private Vector demoGetAllJobsForUser(Object connection) throws Exception
	{
		Vector vnJobs = null;
		try
		{
			// Each element is cast to CdJob when printed, so a Vector holding other types fails
			// with ClassCastException, which is rethrown unchanged like every exception in these
			// helpers.
			vnJobs = getAllJobsForUser(connection);
			System.out.println("demoGetAllJobsForUser");
			System.out.println("Got " + vnJobs.size() + " jobs");
			for(int i = 0; i < vnJobs.size(); i++)
			{
				CdJob job = (CdJob)vnJobs.get(i);
				System.out.println(String.valueOf(job.getId()) + " " + job.getName() + " " + job.getDescription());
			}
			return vnJobs;
		} catch (Exception e)
		{
			throw e;
		}
	}
	private Vector demoGetAllJobsOfStatus(Object connection, int nStatus) throws Exception
	{
		Vector vnJobs = null;
		try
		{
			vnJobs = getAllJobsOfStatus(connection, nStatus);
			System.out.println("demoGetAllJobsOfStatus");
			System.out.println("Got " + vnJobs.size() + " jobs");
			for(int i = 0; i < vnJobs.size(); i++)
			{
				CdJob job = (CdJob)vnJobs.get(i);
				System.out.println(String.valueOf(job.getId()) + " " + job.getName() + " " + job.getDescription());
			}
			return vnJobs;
		} catch (Exception e)
		{
			throw e;
		}
	}

	private Vector demoGetJobHistory(Object connection, int jobId) throws Exception
	{
		Vector vnJobs = null;
		try
		{
			// Passes 100 as the count argument; elements are printed as CdAssignment records with
			// their own id, job id and description.
			vnJobs = getJobHistory(connection, jobId, 100);
			System.out.println("demoGetJobHistory");
			System.out.println("Got " + vnJobs.size() + " assignments");
			for(int i = 0; i < vnJobs.size(); i++)
			{
				CdAssignment assignment = (CdAssignment)vnJobs.get(i);
				System.out.println(String.valueOf(assignment.getId()) + " " + assignment.getJobId() + " " + assignment.getDescription());
			}
			return vnJobs;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private Vector demoGetDestinationServers(Object connection,
											 CdContentGroup contentGroup) throws Exception
	{
		Vector servers = null;
		try
		{
			// Looks up servers by the group's id, so contentGroup must be non-null here.
			servers = getDestinationServers(connection, contentGroup.getId());
			System.out.println("demoGetDestinationServers");
			System.out.println("Got " + servers.size() + " servers");
			for(int i = 0; i < servers.size(); i++)
			{
				CdServer server = (CdServer) servers.get(i);
					System.out.println(String.valueOf(server.getId()) + " " + server.getHostname());
			}
			return servers;
		} catch (Exception e)
		{
			throw e;
		}


	}
	private CdContentGroup demoGetDestinationContentGroup(Object session) throws Exception
	{
		Vector vnContentGroups = null;
		try
		{
			vnContentGroups = getContentGroups(session);
			// An empty list ends the demo before any job is created, since the exception
			// propagates out of runDemo.
			if(vnContentGroups.size() <= 0)
				throw new Exception("Cannot find a contentGroup that you own");
			// Takes the first group in the order the server returned them.
			CdContentGroup contentGroup = (CdContentGroup)vnContentGroups.get(0);
			System.out.println("demoGetDestinationContentGroup");
			System.out.println("ContentGroup = " + contentGroup.getId() + " " + contentGroup.getName());
			return contentGroup;
		} catch (Exception e)
		{
			throw e;
		}
	}
	private CdJob demoCreateJob(Object connection, int policyId, CdContentGroup contentGroup) throws Exception
	{
		CdJob newJob = new CdJob();
		newJob.setName("ApiDemoJob");
		newJob.setDescription("A simple publish job for API demo purposes");
		// Manual frequency with the mask and interval fields zeroed; the start and end dates are
		// both set to the current time.
		newJob.setFrequencyId(IConstantsExternal.FREQ_MANUAL);
		newJob.setFrequencyMask(0);
		newJob.setFrequencyInterval(0);
		newJob.setFrequencyIntervalEvery(0);
		newJob.setPolicyId(policyId);
		newJob.setStartDate(new Date());
		newJob.setEndDate(new Date());
		newJob.setSendOnlyDeltas(false);
		newJob.setSendOnlyChanged(false);
		newJob.setDoRecursiveSearch(true);

		// One source path, searched recursively because setDoRecursiveSearch is true, with the
		// delta and changed-only options off.
		newJob.addSourceFiles("c:/apitest");

		/* Set the destinations */
		newJob.setDestContentGroup(contentGroup);

		/* Add it to the system */
		try
		{
			// Stores the server-assigned id on the local object; on failure only the stack trace
			// is printed and the job is returned without that id.
			newJob.setId(createJob(connection, newJob));
			System.out.println("demoCreateJob");
			System.out.println("Job = " + newJob.getId() + " " + newJob.getName());
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return newJob;
	}

	public static void main(String[] args)
	{
		// With no arguments or a lone -h, usage is printed and printCorrectUsage ends the process
		// with status 1, so the lines below are not reached.
		if (args.length == 0 || ((args.length == 1) && args[0].equals("-h")))
		{
			printCorrectUsage(args);
		}
		CdConfig cdConfig = CdApi.getCdConfig(args);
		// All the work happens inside the constructor: parse, connect, run the demo, close.
		AdvanceApiDemo advanceApiDemo = new AdvanceApiDemo(cdConfig);
	}
}
