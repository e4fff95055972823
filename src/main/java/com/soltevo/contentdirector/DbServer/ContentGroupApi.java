package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.NetworkSegment;
import com.soltevo.contentdirector.Objects.FrontEnd.Server;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// **********************
// Class & Data Members *
// **********************
// ***********************************************************
// Name: ContentGroupApi
//
// Description:
// API class that supports the Content Group resource
// in the system.
// ***********************************************************
public class ContentGroupApi extends BaseResourceApi implements IContentGroup
{
private Hashtable m_ChannelMap = null;
private DbServer m_DbServer = null;

// Detail levels for channelDoGet()
private static final int GT_SIMPLE = 1;
private static final int GT_VERBOSE = 2;

// ********************
// Constructor        *
// ********************
// ***********************************************************
// Name: ContentGroupApi
//
// Description:
// Creates an instance of an IContentGroup implementation for the
// ContentGroup resource.
// ***********************************************************
public ContentGroupApi( String name, DbServer dms )
  throws RemoteException
{
  super(8, name , dms);

// Bind an RMI reference for the Content Group resource
  try
  {
    BaseUtils.bindApi(name, this);
  }
  catch (Exception ex)
  {
    if(ex instanceof RemoteException)
    {
      throw((RemoteException)ex);
    }
    else
    {
      throw(new RemoteException(ex.getMessage()));
    }
  }

  m_DbServer = dms;
}


// ****************************
// Public Get/Find Methods    *
// ****************************
// ***********************************************************
// Name: getAllAvailable
//
// Description:
// Gets all of the ContentGroups that are available.
// ***********************************************************
public Vector getAllAvailable()
  throws RemoteException
{
  return(doGet(0, 0, 15, true, 0, 0, 0, 0));
}


// ***********************************************************
// Name: getAll
//
// Description:
// Gets simple ContentGroups for all known objects.
// Does not attempt to populate the associated arrays (eg.
// servers, amdin users, etc.)
// ***********************************************************
public Vector getAll()
  throws RemoteException
{

  return(doGet(0, 0, 15, true, 1, 0, 0, 0));
}

//***********************************************************
// Name: getAllWithServers
//
// Description:
// Gets ContentGroups for all known objects.
// Populates the Servers and the HostedSite associated with
// the ContentGroup.
// ***********************************************************
public Vector getAllWithServers()
  throws RemoteException
{
  return(doGet(0, 0, 15, false, 1, 0, 0, 0));
}


// ***********************************************************
// getAllForUser
//
// Description:
// Gets simple ContentGroups for all content groups for a given
// user.
// ***********************************************************
public Vector getAllForUser(int userId)
  throws RemoteException
{
  return(doGet(0, 0, 15, true, 1, 0, 0, userId));
}

// ***********************************************************
// getAllForServer
//
// Description:
// Gets simple ContentGroups for all content groups for a given
// server.
// ***********************************************************
public Vector getAllForServer(int serverId)
  throws RemoteException
{
  return(doGet(0, 0, 8, true, 1, serverId, 0, 0));
}

// ***********************************************************
// getAllForServers
//
// Description:
// Finds all content groups that exactly match the servers supplied.
// Used to determine if a content group already exists for
// one or more servers.
// ***********************************************************
public Vector getAllForServers(Vector servers, int hostedSiteId)
  throws RemoteException
{
  int i;
  boolean matches;
  Server[] inServers;
  Vector gServers;

  Vector groups = new Vector();
  Vector<ContentGroup> tmpGroups = null;

  // Both sides are compared position by position, so the input is sorted by server id first; the
  // group's own server list is taken in the order the query returns it, so a group only matches
  // when that order is also by id.
  inServers = sortServers(servers);

  if(inServers != null)
  {
    // The hosted site lookup is the non-simple kind, so each group arrives with its servers filled
    // in; without them every group would fail the size test below.
    tmpGroups = getAllForHostedSite(hostedSiteId);

    for(int j=0; j < tmpGroups.size(); j++)
    {
      ContentGroup g = tmpGroups.elementAt(j);
      gServers = g.getServers();
      // A match needs the same count and the same id at every position, so a group holding a
      // superset or a subset of the given servers is never returned.
      if(gServers.size() == inServers.length)
      {
        matches = true;
        for(i=0; i < gServers.size() && matches; i++)
        {
          Server s = (Server)gServers.elementAt(i);
          matches = (s.getId() == inServers[i].getId());
        }
        if(matches)
        {
          groups.add(g);
        }
      }
    }
  }

  return(groups);
}

// ***********************************************************
// sortServers
//
// Description:
// Sorts the given list of servers into a sorted array of
// server objects.  The sort is done by the Server Id.
// ***********************************************************
private Server[] sortServers(Vector servers)
{
  Server[] retServers = null;

  // Returns null for a null or empty input, and getAllForServers then returns an empty Vector
  // without querying.
  if(servers != null && servers.size() > 0)
  {
    retServers = new Server[servers.size()];

    for(int i=0; i < servers.size(); i++)
    {
      retServers[i] = (Server)servers.elementAt(i);
    }
    Arrays.sort(retServers, new ServerComparator());
  }

  return(retServers);
}


// ***********************************************************
// Name: getAllUserDefined
//
// Description:
// Gets regular usable ContentGroups.  Filters out any internal
// group types that may be stored in the database.
// ***********************************************************
public Vector getAllUserDefined()
  throws RemoteException
{
  return(doGet(0, 0, 8, true, 1, 0, 0, 0));
}

// ***********************************************************
// Name: getAllForHostedSite
//
// Description:
// Gets all ContentGroups for the given hostedSiteId.
// ***********************************************************
private Vector getAllForHostedSite(int hostedSiteId)
{
  return(doGet(0, 0, 8, false, 1, 0, hostedSiteId, 0));
}



// ***********************************************************
// Name: getSingle
//
// Description:
// Gets a single ContentGroup by id.
//
// ***********************************************************
private ContentGroup getSingle(int id, boolean simple)
{
  ContentGroup cg = null;
  Vector vc = null;

  // The list is cleared after the row is taken, but the ContentGroup object itself is returned to
  // the caller and stays intact.
  vc = doGet(id, 0, 15, simple, 0, 0, 0, 0);

  // Zero rows and several rows are treated alike: null comes back and only a warning is logged.
  if(vc.size() == 1)
  {
    cg = (ContentGroup)vc.elementAt(0);
  }
  else
  {
    if( traceWarning() )
    {
      traceWarning("Not exactly one row returned (" + vc.size() + "), cannot get contentGroup " + id);
    }
  }
  vc.removeAllElements();
  vc = null;

  return(cg);
}

// ***********************************************************
// get:
//
// Description:
// Gets a single ContentGroup by id, including its access
// rights, hosted site and servers.
//
// ***********************************************************
public ContentGroup get(int id)
  throws RemoteException
{
  return(getSingle(id, false));
}

// ***********************************************************
// getSimple:
//
// Description:
// For ContentGroups that we want to display in a list of some
// kind.  Does NOT look up the hosted site or the servers so it
// should be much faster.
//
// ***********************************************************
public ContentGroup getSimple(int id)
  throws RemoteException
{
  return(getSingle(id, true));
}

// ***********************************************************
// doGet:
//
// Description:
// Base method to query the database using the cmpGroupGet
// procedure.  The public get methods call this method with
// the filters they need.
// ***********************************************************
private Vector doGet(int id, int groupLeaderId, int typeMask,
             boolean simple, int getType, int serverId,
             int hostedSiteId, int userId)
{
  int idx = -1;
  Vector vv = new Vector();
  ContentGroup cg = null;
  SMBuffer sm = null;

  try
  {
    String procedure = "cmpGroupGet";
    Vector params = new Vector();
    // The order of these parameters must match the stored procedure's argument order; note that
    // typeMask is passed before groupLeaderId even though the method signature lists them the
    // other way round.
    params.add(new Integer(id));
    params.add(new Integer(typeMask));
    params.add(new Integer(groupLeaderId));
    params.add(new Integer(getType));
    params.add(new Integer(serverId));
    params.add(new Integer(hostedSiteId));
    params.add(new Integer(userId));

    sm = m_DbServer.jSelectProc(procedure, params);

    // If the query throws partway through, the groups already read are still returned, so a caller
    // cannot tell a partial result from a complete one.
    for( idx = 0; idx < sm.getRecordCount(); idx++ )
    {
      int subidx = 0;

      cg = new ContentGroup();
      // The column order here must match what cmpGroupGet returns; subidx walks the eleven columns
      // left to right.
      cg.setId(sm.getData(subidx++, idx));
      cg.setName(sm.getData(subidx++, idx));
      cg.setTypeMask(sm.getData(subidx++, idx));
      cg.setHostedSiteId(sm.getData(subidx++, idx));
      cg.setParentId(sm.getData(subidx++, idx));
      cg.setCreatedById(sm.getData(subidx++, idx));
      cg.setCreated(sm.getData(subidx++, idx));
      cg.setLastModifiedById(sm.getData(subidx++, idx));
      cg.setLastModified(sm.getData(subidx++, idx));
      cg.setIsAvailable(sm.getData(subidx++, idx));
      cg.setIsDeleted(sm.getData(subidx++, idx));

      // Access rights are loaded even for simple gets; only the hosted site and the servers are
      // skipped when simple is true.
      cg.setAccessRights(accessRightsGetAll(cg.getId()));

      if(!simple)
      {
        cg.setHostedSite(getHostedSite(cg.getHostedSiteId()));
        cg.setServers(serverGetAll(cg.getId()));
      }
      vv.add(cg);

    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }

  return( vv );
}

// ***********************************************************
// Name: getIdByName()
//
// Description:
// Gets the ContentGroup ID for the ContentGroup with the given
// name.
// ***********************************************************
public int getIdByName(String cgName)
  throws RemoteException
{
  // Returns -1 when the name matches no row, matches several rows, or the query fails.
  int id = -1;
  SMBuffer cgBuff = null;

  try
  {
    String procedure = "cmpGroupGetByName";
    Vector params = new Vector();

    params.add(cgName);

    cgBuff = m_DbServer.jSelectProc(procedure, params);

    if(cgBuff != null)
    {
      if( (cgBuff.getRecordCount()) == 1 )
      {
        id = ((Integer)cgBuff.getData(0, 0)).intValue();
      }
      else
      {
        if( traceWarning() )
        {
          traceWarning("Not exactly one row returned (" + cgBuff.getRecordCount() + "), cannot get contentGroup id for name = " + cgName);
        }
      }

    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(id);
}

// ***********************************************************
// Name: getHostedSite
//
// Description:
// Gets the specified HostedSite.
// ***********************************************************
private HostedSite getHostedSite(int hsId)
{
  HostedSite hs = null;

  try
  {
    hs = m_DbServer.hostedSiteApi().get(hsId);
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(hs);
}


// **************************
// Public methods to update *
// **************************
// ***********************************************************
// Name: create
//
// Description:
// Create a ContentGroup.  The servers and access rights
// associated with the ContentGroup are created inside of
// the same transaction.
// ***********************************************************
public int create(ContentGroup cg)
  throws RemoteException
{
  int id = -1;
  int rc = -1;
  JdbcTransaction jTran = null;
  Vector params = null;


  try
  {
    // The group row, its servers and its access rights all use this one transaction, so a failure
    // at any step rolls all of them back.
    jTran = m_DbServer.beginTransaction();

    String procedure = "cmpGroupCreate";
    params = new Vector();

    params.add(cg.getName());
    params.add(new Integer(cg.getTypeMask()));
    params.add(new Integer(cg.getHostedSiteId()));
    params.add(new Integer(cg.getParentId()));
    params.add(new Integer(cg.getCreatedById()));
    params.add(new Integer(cg.getIsAvailable()? 1 : 0));
    // The trailing -1 is sent as the last argument to cmpGroupCreate for every create.
    params.add(new Integer(-1));

    SMBuffer buff = jTran.jTranSelectProc(procedure, params);

    if( buff == null )
    {
      throw(new Exception("Could not create contentGroup " + cg.getName() + ".  " +
                          "Result buffer is null."));
    }
    else
    {
      int rows = buff.getRecordCount();
      if(rows != 1)
      {
        throw(new Exception("Could not create contentGroup " + cg.getName() + ".  " +
                            "Did not get back exactly one row, got " + rows + " instead"));
      }
      else
      {
        id = ((Integer)buff.getData(0,0)).intValue();

        // A returned id of -1 is treated as a failed insert even though exactly one row came back.
        if(id == -1)
        {
          throw(new Exception("Could not create contentGroup " + cg.getName() + ".  " +
                              "Got back a bad id = " + id));
        }
        else
        {
          int nrc = -1;
          // serverAdd returns 0 for an empty server list, so a group with no servers still gets
          // created.
          nrc = this.serverAdd(id, cg.getServers(), jTran);

          if(nrc == -1)
          {
            throw(new Exception("Could not create contentGroup " + cg.getName() + ".  " +
                                "Could not add servers, rc = " + nrc));
          }

          nrc = accessRightsAdd(id, cg.getAccessRights(), jTran);
          if(nrc == -1)
          {
            throw(new Exception("Could not create contentGroup " + cg.getName() + ".  " +
                                "Could not add access rights rc = "+ nrc));
          }
          // rc becomes the new id only when every step succeeds; the finally block commits only in
          // that case.
          rc = id;
        }
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception ex)
  {
    if( traceException() )
    {
      traceException(ex);
    }
  }
  finally
  {
    if( jTran != null )
    {
      // Every exception is caught above, so this test is the only thing that decides between
      // commit and rollback.
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
    if(params != null)
    {
      params.removeAllElements();
      params = null;
    }
  }

  return(rc);
}


// ***********************************************************
// Name: modify
//
// Description:
// Calls the Stored Proc, then replaces the servers and access
// rights inside of the same transaction.
// ***********************************************************
public int modify(ContentGroup cg)
  throws RemoteException
{
  int rc = -1;
  JdbcTransaction jTran = null;

  try
  {
    jTran = m_DbServer.beginTransaction();
    String procedure = "cmpGroupModify";
    Vector params = new Vector();


    params.add(new Integer(cg.getId()));
    params.add(cg.getName());
    params.add(new Integer(cg.getTypeMask()));
    params.add(new Integer(cg.getHostedSiteId()));
    params.add(new Integer(cg.getParentId()));
    params.add(new Integer(cg.getLastModifiedById()));
    params.add(new Integer((cg).getIsAvailable()? 1 : 0));

    // The returned code is overwritten by each step that follows, so the commit test below sees
    // only the result of the last step.
    if ((rc = jTran.jTranRunProc(procedure, params)) == -1)
    {
      throw(new Exception("Could not modify contentGroup " + cg.getName()));
    }
    else
    {
      rc = serverReplace(cg.getId(), cg.getServers(), jTran);

      if(rc == -1)
      {
        throw(new Exception("Could not modify contentGroup " + cg.getName() + ".  " +
                            "Could not replace servers, rc = " + rc));
      }
      // Access rights are replaced through parentReplace with 604 as its third argument; a -1 from
      // it rolls back the servers already replaced in this transaction.
      rc = parentReplace(cg.getId(), cg.getAccessRights(), 604, jTran);
      if(rc == -1)
      {
        throw(new Exception("Could not modify contentGroup " + cg.getName() + ".  " +
                            "Could not replace access rights, rc = " + rc));
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  finally
  {
    if( jTran != null )
    {
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
  }
  return(rc);
}

// ***********************************************************
// Name: delete
//
// Description:
// Sets a flag in the database to say we have deleted this record.
// Calls the Stored Proc.
// ***********************************************************
public int delete(int id)
  throws RemoteException
{
  int rc = -1;

  try
  {
    String procedure = "cmpGroupDelete";
    Vector params = new Vector();

    params.add(new Integer(id));
    rc = m_DbServer.jRunProc(procedure, params);

    // Any non-zero code counts as a failure here, unlike the transactional paths, which only treat
    // -1 as failure.
    if( rc != 0 )
    {
      if( traceWarning() )
      {
        traceWarning("Could not delete contentGroup " + id);
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( rc );
}

// ***********************************************************
// Name: deletePerm
//
// Description:
// Deletes (actually removes) a contentGroup record from the database.
// Calls the Stored Proc.
// ***********************************************************
public int deletePerm(int id)
  throws RemoteException
{
  int rc = -1;


  try
  {
    // The id is passed twice, once as a number for the job's data id and once as text for its
    // description.
    String strid = "" + id;
    String procedure = "cmpGroupDeletePerm";
    Vector params = new Vector();

    params.add(new Integer(id));
    rc = m_DbServer.jRunProc(procedure, params);

    // The config job is scheduled only after the row has been removed; if scheduling fails the
    // deletion stays and only a warning is logged.
    if( rc != 0 )
    {
      if( traceWarning() )
      {
        traceWarning("Could not deletePerm contentGroup " + id);
      }
    }
    else
    {
      // Schedule a "delete group config" job
      rc = scheduleGroupConfig(id,strid, IConstantsExternal.CCMEVENT_DELETE_GROUP);

      // check the rc and complain if the scheduling failed
      if(rc == -1)
      {
        if( traceWarning() )
        {
          traceWarning("The content group, " + id + ", got deleted from the database, but the DeleteGroupConfig was not scheduled to run.");
        }
      }
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( rc );
}

// ***********************************************************
// Name: scheduleGroupConfig
//
// Description:
// Schedule a "Create Group Config", "Modify Group Config" or
// "Delete Group Config" job to run at the next scheduler cycle.
//
// This method is only used by deletePerm().
// ***********************************************************
private int scheduleGroupConfig(int contentGroupId, String id, int type)
{
  int jobId = -1;
  Job j = new Job();
  Date today = new Date();
  String s = null;
  // An unrecognised type leaves s null, and the job name then starts with the text "null".
  switch(type)
  {
    case IConstantsExternal.CCMEVENT_SET_GROUP:
      s = "Create";
      break;
    case IConstantsExternal.CCMEVENT_MODIFY_GROUP:
      s = "Modify";
      break;
    case IConstantsExternal.CCMEVENT_DELETE_GROUP:
      s = "Delete";
      break;
    default:
      break;
  }

  j.setName(s + " Group Config");
  j.setDescription(s + " Group config for " + id);
  j.setFrequencyId(IConstantsExternal.FREQ_ONCE);
  j.setJobTypeId(type);
  j.setPriorityId(IConstantsCommon.PRIO_NORMAL);
  j.setDataId(contentGroupId);
  j.setStatusId(IConstantsExternal.STAT_IDLE);
  // The start time is set to now so the job is due on the scheduler's next cycle.
  j.setNextStart(today);
  j.setEstimatedAssignmentLength(0);
  j.setCreatedById(6);
  j.setPolicyId(1);


    try
    {
      // On failure jobId stays -1, which is what deletePerm checks.
      jobId = m_DbServer.jobApi().createAndSchedule(j);
      j.setId(jobId);

      if( traceDebug() )
      {
        traceDebug("Created new " + s + " config job " + jobId);
      }
    }
    catch(Exception e)
    {
      if( traceException() )
      {
        traceException(e);
      }
    }

  return(jobId);
}



// *******************************
// Public methods to add remove *
// group servers                 *
// *******************************
// ***********************************************************
// Name: serverAdd
//
// Description:
// Not implemented; always returns 0.
// ***********************************************************
public int serverAdd(int id, int serverId)
  throws RemoteException
{
  int rc = 0;

  return( rc );
}
// ***********************************************************
// Name: serverAdd
//
// Description:
// Adds a collection of Servers to ContentGroup.  This really means
// creating contentGroupServer records.
// ***********************************************************
public int serverAdd(int id, Vector servers)
  throws RemoteException
{
  int rc = -1;
  JdbcTransaction jTran = null;

  try
  {
    jTran = m_DbServer.beginTransaction();

    rc = serverAdd(id, servers, jTran);
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  finally
  {
    if( jTran != null )
    {
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
  }
  return( rc );
}
// ***********************************************************
// Name: serverAdd
//
// Description:
// Adds a collection of Servers to ContentGroup inside the given
// transaction.  This really means creating contentGroupServer
// records.
// ***********************************************************
private int serverAdd(int id, Vector servers, JdbcTransaction jTran)
  throws RemoteException
{
  int rc = -1;
  Vector params = null;

  // An empty list counts as success with rc 0; a null list would throw here, outside the try
  // block.
  if(servers.size() == 0)
  {
    if(traceInfo())
    {
      traceInfo("There are no servers to add to contentGroup " + id);
    }
    rc = 0;
  }
  else
  {
    String procedure = "cmpGroupServerAdd";
    Server svr = null;

    try
    {
      // The loop stops at the first server that fails; rc is set to -1 for the caller to roll
      // back.
      for(int xx = 0; xx < servers.size(); xx++)
      {
        params = new Vector();

        svr = ((Server)servers.elementAt(xx));

        params.add(new Integer(id));
        params.add(new Integer(svr.getId()));

        rc = jTran.jTranRunProc(procedure, params);

        // Any non-zero code stops the loop; the exception is caught below and rc is set to -1,
        // so callers that test for -1 roll back the servers added before it.
        if (rc != 0)
        {
          throw(new Exception("Could not add server " + svr.getId() + " " +
                              " to contentGroup " + id));
        }
        params.removeAllElements();
        params = null;
      }
    }
    catch(Exception e)
    {
      if( traceException() )
      {
        traceException(e);
      }
      rc = -1;
    }
  }
  return( rc );
}


// ***********************************************************
// Name: serverRemove
//
// Description:
// Removes a Server from the ContentGroup by id
// ***********************************************************
public int serverRemove(int id, int serverId)
  throws RemoteException
{
  int rc = -1;
  JdbcTransaction jTran = null;

  try
  {
    jTran = m_DbServer.beginTransaction();

    if((rc = serverRemove(id, serverId, jTran)) == -1)
    {
      throw(new Exception("Cannot remove server " + serverId + " from contentGroup " + id));
    }
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  finally
  {
    if( jTran != null )
    {
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
  }
  return( rc );
}

// ***********************************************************
// Name: serverRemove
//
// Description:
// Removes a Server from the ContentGroup inside the given
// transaction.
// ***********************************************************
private int serverRemove(int id, int serverId, JdbcTransaction jTran)
  throws RemoteException
{
  return(doRemove(id, serverId, jTran));
}


// ***********************************************************
// Name: serverRemove
//
// Description:
// Removes a collection of Server objects from contentGroup
// servers.  This really means deleting contentGroupServer
// records.
// ***********************************************************
public int serverRemove(int id, Vector servers)
  throws RemoteException
{
  int rc = -1;
  int svrId = -1;

  JdbcTransaction jTran = null;

  try
  {
    jTran = m_DbServer.beginTransaction();
    for(int xx = 0; xx < servers.size(); xx++)
    {
      svrId = ((Server)servers.elementAt(xx)).getId();

      // Only -1 stops the loop, so a server that returns any other non-zero code is skipped with
      // just a warning.
      if((rc = doRemove(id, svrId, jTran)) == -1)
      {
        throw(new Exception("Could not remove server " + svrId + " from contentGroupId " + id));
      }
    }
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  finally
  {
    if( jTran != null )
    {
      // An empty list never enters the loop, so rc stays -1 and the empty transaction is rolled
      // back.
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
  }
  return( rc );
}

// ***********************************************************
// Name: doRemove
//
// Description:
// Removes a Server from the contentGroup servers (all of them
// when serverId is 0).  This really means deleting
// contentGroupServer records.
// ***********************************************************
private int doRemove(int id, int serverId, JdbcTransaction jTran)
{
  int rc = -1;

  try
  {
    Vector params = null;
    String procedure = "cmpGroupServerRemove";
    params = new Vector();

    params.add(new Integer(id));
    // A serverId of 0 removes every server of the group; serverRemoveAll relies on this.
    params.add(new Integer(serverId));
    rc = jTran.jTranRunProc(procedure, params);

    if (rc != 0)
    {
      if( traceWarning() )
      {
        traceWarning("Could not remove all servers for contentGroup " + id);
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(rc);
}


// ***********************************************************
// Name: serverRemoveAll
//
// Description:
// Removes all contentGroup Servers for the given ContentGroup.
// ***********************************************************
public int serverRemoveAll(int id)
  throws RemoteException
{
  int rc = -1;
  JdbcTransaction jTran = null;

  try
  {
    jTran = m_DbServer.beginTransaction();
    if((rc = serverRemoveAll(id, jTran)) == -1)
    {
      throw(new Exception("Cannot remove all servers from contentGroup " + id));
    }
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  finally
  {
    if( jTran != null )
    {
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
  }
  return( rc );
}

// ***********************************************************
// Name: serverRemoveAll
//
// Description:
// Remove all ContentGroup servers for the given ContentGroup.
// This really means removing records from contentGroupServer
// table for the given content group.
// ***********************************************************
public int serverRemoveAll(int id, JdbcTransaction jTran)
  throws RemoteException
{
  return(serverRemove(id, 0, jTran));
}


// ***********************************************************
// Name: serverReplace
//
// Description:
// Replaces all contentGroup servers with the given servers.
// This really means deleting the old records and creating
// new ones.
// ***********************************************************
public int serverReplace(int id, Vector servers)
  throws RemoteException
{
  int rc = -1;
  JdbcTransaction jTran = null;

  try
  {
    jTran = m_DbServer.beginTransaction();

    rc = serverReplace(id, servers, jTran);
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  finally
  {
    if( jTran != null )
    {
      if( rc != -1 )
        jTran.commitTransaction();
      else
        jTran.rollbackTransaction();
    }
  }
  return( rc );
}

// ***********************************************************
// Name: serverReplace
//
// Description:
// Replaces all contentGroup servers with the given servers
// inside the given transaction.  This really means deleting
// the old records and creating new ones.
// ***********************************************************
public int serverReplace(int id, Vector servers, JdbcTransaction jTran)
  throws RemoteException
{
  int rc = -1;

  try
  {
    // Removal has to come first, so the new list is what remains afterwards and not a union of the
    // old and new servers.
    if( (rc = serverRemoveAll(id, jTran)) == -1)
    {
      if( traceWarning() )
      {
        traceWarning("Could not remove old servers for server " + id);
      }
    }
    else
    {
      if((rc = serverAdd(id, servers, jTran)) == -1)
      {
        if( traceWarning() )
        {
          traceWarning("Could not add new servers for server " + id);
        }
      }
    }
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( rc );
}

// ***********************************************************
// Name: serverGetAll
//
// Description:
// Gets all ContentGroup Servers for the given ContentGroup.
// Calls the Stored Proc.
// ***********************************************************
public Vector serverGetAll(int id)
  throws RemoteException
{
  int idx = -1;
  Vector vv = new Vector();

  try
  {
    Server svr = null;
    SMBuffer cgBuff = null;
    String procedure = "cmpGroupServerGetAll";
    Vector params = new Vector();

    params.add(new Integer(id));

    cgBuff = m_DbServer.jSelectProc(procedure, params);

    // The thirty-five columns are read in a fixed order that must match what cmpGroupServerGetAll
    // returns.
    for( idx = 0; idx < cgBuff.getRecordCount(); idx++ )
    {
      int subidx = 0;

      svr = new Server();
      svr.setId(cgBuff.getData(subidx++, idx));
      svr.setHostname(cgBuff.getData(subidx++, idx));
      svr.setIpAddress(cgBuff.getData(subidx++, idx));
      svr.setPort(cgBuff.getData(subidx++, idx));
      svr.setProtocol(cgBuff.getData(subidx++, idx));
      svr.setXferIpAddress(cgBuff.getData(subidx++, idx));
      svr.setXferPort(cgBuff.getData(subidx++, idx));
      svr.setXferProtocol(cgBuff.getData(subidx++, idx));
      svr.setBuildNum(cgBuff.getData(subidx++, idx));
      svr.setOsVersion(cgBuff.getData(subidx++, idx));
      svr.setGcdpVersion(cgBuff.getData(subidx++, idx));
      svr.setCiVersion(cgBuff.getData(subidx++, idx));
      svr.setMctpVersion(cgBuff.getData(subidx++, idx));
      svr.setApplianceType(cgBuff.getData(subidx++, idx));
      svr.setStatusMask(cgBuff.getData(subidx++, idx));
      svr.setModeMask(cgBuff.getData(subidx++, idx));
      svr.setCreated(cgBuff.getData(subidx++, idx));
      svr.setLastModified(cgBuff.getData(subidx++, idx));
      svr.setCpuType(cgBuff.getData(subidx++, idx));
      svr.setNumCpus(cgBuff.getData(subidx++, idx));
      svr.setDiskAvail(cgBuff.getData(subidx++, idx));
      svr.setDiskLocked(cgBuff.getData(subidx++, idx));
      svr.setDiskTotal(cgBuff.getData(subidx++, idx));
      svr.setMaxSnfClients(cgBuff.getData(subidx++, idx));
      svr.setHealthMask(cgBuff.getData(subidx++, idx));
      svr.setClientId(cgBuff.getData(subidx++, idx));
      svr.setCacheVendorName(cgBuff.getData(subidx++, idx));
      svr.setCacheProxyId(cgBuff.getData(subidx++, idx));
      svr.setCacheUsername(cgBuff.getData(subidx++, idx));
      svr.setCachePassword(cgBuff.getData(subidx++, idx));
      svr.setCacheAdminPort(cgBuff.getData(subidx++, idx));
      svr.setCacheProxyPort(cgBuff.getData(subidx++, idx));
      svr.setCacheUseHttps(cgBuff.getData(subidx++, idx));
      svr.setIsColocated(cgBuff.getData(subidx++, idx));
      svr.setIsDeleted(cgBuff.getData(subidx++, idx));

      vv.add(svr);
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( vv );
}

// ************************************************
// Name: getServersOnline
//
// Description:
// Just a dummy for now.
// ************************************************
public Vector getServersOnline(int id)
  throws RemoteException
{
  Vector v = null;

  return( v );
}

// ************************************************
// Name: replicate
//
// Description:
// Just a dummy for now.
// ************************************************
public ContentGroup replicate(int id)
  throws RemoteException
{
  ContentGroup cg = null;

  return( cg );
}

// *****************************************************
// Name: networkSegmentGetAll
//
// Description:
// Queries the database for associate Network Segments.
// ****************************************************
public Vector networkSegmentGetAll(int id)
  throws RemoteException
{
  int idx = -1;
  int nsId = -1;
  int curId = -1;
  Vector vv = new Vector();
  Vector svrs = new Vector();
  NetworkSegment ns = null;

  try
  {
    Server svr = null;
    SMBuffer cgBuff = null;
    String procedure = "cmpGroupNetsegGetAll";
    Vector params = new Vector();

    params.add(new Integer(id));

    cgBuff = m_DbServer.jSelectProc(procedure, params);

    // Rows must come grouped by network segment id: a segment whose rows are split up gives two
    // NetworkSegment objects.
    for( idx = 0; idx < cgBuff.getRecordCount(); idx++ )
    {
      int subidx = 0;

      nsId = (Integer)cgBuff.getData(subidx++, idx);
      if(nsId != curId)
      {
        if(ns != null)
        {
          // setServers keeps a copy, so svrs is emptied and reused for the next segment.
          ns.setServers(svrs);
          svrs.removeAllElements();
        }
        ns = new NetworkSegment();
        ns.setId(nsId);
        ns.setName(cgBuff.getData(subidx++, idx));
        ns.setDisplayName(cgBuff.getData(subidx++, idx));
        ns.setIpAddress(cgBuff.getData(subidx++, idx));
        ns.setTimezone(cgBuff.getData(subidx++, idx));
        ns.setCreated(cgBuff.getData(subidx++, idx));
        ns.setLastModified(cgBuff.getData(subidx++, idx));
        ns.setIsDeleted(cgBuff.getData(subidx++, idx));

        vv.add(ns);
      }
      else
      {
        // Repeat rows for the same segment skip its seven descriptive columns so the server
        // columns line up.
        subidx += 7;
      }
      svr = new Server();
      svr.setId(cgBuff.getData(subidx++, idx));
      svr.setHostname(cgBuff.getData(subidx++, idx));
      svr.setIpAddress(cgBuff.getData(subidx++, idx));
      svr.setPort(cgBuff.getData(subidx++, idx));
      svr.setProtocol(cgBuff.getData(subidx++, idx));
      svr.setXferIpAddress(cgBuff.getData(subidx++, idx));
      svr.setXferPort(cgBuff.getData(subidx++, idx));
      svr.setXferProtocol(cgBuff.getData(subidx++, idx));
      svr.setBuildNum(cgBuff.getData(subidx++, idx));
      svr.setOsVersion(cgBuff.getData(subidx++, idx));
      svr.setGcdpVersion(cgBuff.getData(subidx++, idx));
      svr.setCiVersion(cgBuff.getData(subidx++, idx));
      svr.setMctpVersion(cgBuff.getData(subidx++, idx));
      svr.setApplianceType(cgBuff.getData(subidx++, idx));
      svr.setStatusMask(cgBuff.getData(subidx++, idx));
      svr.setModeMask(cgBuff.getData(subidx++, idx));
      svr.setCreated(cgBuff.getData(subidx++, idx));
      svr.setLastModified(cgBuff.getData(subidx++, idx));
      svr.setCpuType(cgBuff.getData(subidx++, idx));
      svr.setNumCpus(cgBuff.getData(subidx++, idx));
      svr.setDiskAvail(cgBuff.getData(subidx++, idx));
      svr.setDiskLocked(cgBuff.getData(subidx++, idx));
      svr.setDiskTotal(cgBuff.getData(subidx++, idx));
      svr.setMaxSnfClients(cgBuff.getData(subidx++, idx));
      svr.setHealthMask(cgBuff.getData(subidx++, idx));
      svr.setClientId(cgBuff.getData(subidx++, idx));
      svr.setCacheVendorName(cgBuff.getData(subidx++, idx));
      svr.setCacheProxyId(cgBuff.getData(subidx++, idx));
      svr.setCacheUsername(cgBuff.getData(subidx++, idx));
      svr.setCachePassword(cgBuff.getData(subidx++, idx));
      svr.setCacheAdminPort(cgBuff.getData(subidx++, idx));
      svr.setCacheProxyPort(cgBuff.getData(subidx++, idx));
      svr.setCacheUseHttps(cgBuff.getData(subidx++, idx));
      svr.setIsColocated(cgBuff.getData(subidx++, idx));
      svr.setIsDeleted(cgBuff.getData(subidx++, idx));

      svrs.add(svr);
      // curId starts at -1, so the first row always starts a new segment.
      curId = nsId;
    }

    if(ns != null)
    {
      ns.setServers(svrs);
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( vv );
}

// ***********************************************************
// Name: setAvailable
//
// Description:
// Sets the isAvailable flag for the given ContentGroup.
// ***********************************************************
public int setAvailable(int id, boolean isAvailable, int configUpdateById)
  throws RemoteException
{
  int rc = -1;
  String procedure = "cmpGroupAvailableSet";

  try
  {
    Vector params = new Vector();

    params.add( new Integer( id ));
    params.add( ((isAvailable==true) ? new Integer(1) : new Integer(0) ));
    params.add( new Integer( configUpdateById ) );

    rc = m_DbServer.jRunProc(procedure, params);

    if( (rc != 0) && (traceWarning()) )
    {
      traceWarning("Could not set group available to " + isAvailable + " for group " + id);
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if(traceException())
    {
      traceException(e);
    }
  }
  return(rc);
}

// ***********************************************************
// Name: getJobIds()
//
// Description:
// Gets a vector of job ids for the ContentGroup, keeping only
// jobs of type 100 with status 291.
// ***********************************************************
public Vector getJobIds(int id)
  throws RemoteException
{
  int idx = -1;
  Vector vv = new Vector();

  try
  {
    int jid = -1;
    int jstatus = -1;
    int jtype = -1;
    SMBuffer sm = null;
    String procedure = "cmpGroupGetJobIds";
    Vector params = new Vector();

    params.add(new Integer(id));

    sm = m_DbServer.jSelectProc(procedure, params);

    for( idx = 0; idx < sm.getRecordCount(); idx++ )
    {
      int subidx = 0;

      jid = (Integer)sm.getData(subidx++, idx);
      jstatus = (Integer)sm.getData(subidx++, idx);
      jtype = (Integer)sm.getData(subidx++, idx);

      // Only jobs of type 100 with status 291 are kept; all other rows are dropped.
      if(jtype == IConstantsExternal.CCMEVENT_PUBLISH)
      {
        if(jstatus == IConstantsExternal.STAT_COMPLETED)
        {
          vv.add(new Integer(jid));
        }
      }
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( vv );
}


// ***********************************************************
// Name: getAssignmentIds()
//
// Description:
// Gets a vector of assignment ids for the ContentGroup, keeping
// only assignments of type 100 with status 291.  The vector is
// ordered such that the most recent assignments are first.
// ***********************************************************
public Vector getAssignmentIds(int id)
  throws RemoteException
{
  int idx = -1;
  Vector vv = new Vector();

  try
  {
    int asnId = -1;
    int astatus = -1;
    int atype = -1;
    SMBuffer sm = null;
    String procedure = "cmpGroupGetAssignmentIds";
    Vector params = new Vector();

    params.add(new Integer(id));

    sm = m_DbServer.jSelectProc(procedure, params);

    for( idx = 0; idx < sm.getRecordCount(); idx++ )
    {
      int subidx = 0;

      asnId = (Integer)sm.getData(subidx++, idx);
      astatus = (Integer)sm.getData(subidx++, idx);
      atype = (Integer)sm.getData(subidx++, idx);

      if(atype == IConstantsExternal.CCMEVENT_PUBLISH)
      {
        if(astatus == IConstantsExternal.STAT_COMPLETED)
        {
          vv.add(new Integer(asnId));
        }
      }
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( vv );
}
// ***********************************************************
// Name: getLastAssignmentId()
//
// Description:
// Gets the Id of the last job to increment the
// active version of the ContentGroup.
// ***********************************************************
public int getLastAssignmentId(int id)
  throws RemoteException
{
  Vector vv = getAssignmentIds(id);
  int rc = -1;

  if(vv.size() > 0)
  {
    // The first element is taken as the latest one, which relies on the procedure returning the
    // most recent assignments first.
    rc = (Integer)vv.elementAt(0);
  }
  else
  {
    if( traceWarning() )
    {
      traceWarning("No assignment ids available for contentGroup " + id );
    }
  }
  return(rc);
}

// ***********************************************************
// Name: channelCreate
//
// Description:
// Creates a Channel object
// ***********************************************************
public int channelCreate(Channel ch)
  throws RemoteException
{
  int rc = -1;
  int id = -1;
  int nrc = -1;

  try
  {
    String procedure =  "cmpChannelCreate";
    Vector params = new Vector();

    params.add(ch.getName());
    params.add(new Integer( ch.getNetworkSegmentId() ));
    params.add(new Integer( ch.getIsActive()? 1 : 0));

    SMBuffer buff = m_DbServer.jSelectProc(procedure, params);

    // Unlike create, failures here are only logged, and -1 is returned without throwing.
    if( buff == null )
    {
      if( traceWarning() )
      {
        traceWarning("Could not create channel " + ch.getName() + ".  " +
                               "Result buffer is null.");
      }
    }
    else
    {
      int rows = buff.getRecordCount();
      if(rows != 1)
      {
        if( traceWarning() )
        {
          traceWarning("Could not create channel " + ch.getName() + ".  " +
                                 "Did not get back exactly one row, got " + rows + " instead");
        }
      }
      else
      {
        id = ((Integer)buff.getData(0,0)).intValue();
        if(id == -1)
        {
          if( traceWarning() )
          {
            traceWarning("Could not create channel " + ch.getName() + ".  " +
                                   "Got back a bad id = " + id);
          }
        }
        else
        {
          rc = id;
        }
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }

  return( rc );
}

// ***********************************************************
// Name: channelDelete
//
// Description:
// Calls the delete Channel Stored Procedure
// ***********************************************************
public int channelDelete(int id)
  throws RemoteException
{
  int rc = -1;

  try
  {
    String procedure = "cmpChannelDelete";
    Vector params = new Vector();

    params.add(new Integer( id ));
    rc = m_DbServer.jRunProc(procedure, params);

    if( rc != 0 )
    {
      if( traceWarning() )
      {
        traceWarning("Could not delete channel " + id);
      }
    }
    else
    {
      // After a successful delete the cached channel map is rebuilt so the removed channel is
      // dropped from it.
      loadChannels();
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(rc);
}

// ***********************************************************
// Name: channelSetIsActive
//
// Description:
// Calls Channel SetIsActive Stored Procedure.
// ***********************************************************
public int channelSetIsActive(int id, boolean isActive)
  throws RemoteException
{
  int rc = -1;

  try
  {
    String procedure = "cmpChannelSetIsActive";
    Vector params = new Vector();

    params.add(new Integer( id ));
    params.add(new Integer( isActive? 1 : 0));

    rc = m_DbServer.jRunProc(procedure, params);

    if( rc != 0 )
    {
      if( traceWarning() )
      {
        traceWarning("Could not set isActive to " + isActive + " for channel " + id );
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return( rc );
}

// ***********************************************************
// Name: channelServersAdd
//
// Description:
// Adds BES servers to the Channel object
// ***********************************************************
public int channelServersAdd(int chid, Vector servers)
  throws RemoteException
{
  // rc starts at 0, so an empty server list returns success without opening a transaction.
  int rc = 0;
  String procedure =  null;
  Vector params = null;
  JdbcTransaction jTran = null;

  if(servers.size() == 0)
  {
    if(traceInfo())
    {
      traceInfo("Tried to add servers to channel " + chid + " but there were no servers to add.");
    }
  }
  else
  {
    try
    {
      procedure =  "cmpChannelBackendServerAdd";
      params = new Vector();
      jTran = m_DbServer.beginTransaction();

      for(int xx = 0; xx < servers.size(); xx++)
      {
        Server svr = ((Server)servers.elementAt(xx));

        // The same params Vector is reused, so it must be cleared after each call or the arguments
        // would pile up.
        params.add(new Integer(chid));
        params.add(new Integer(svr.getId()));

        rc = jTran.jTranRunProc(procedure, params);

        if (rc != 0)
        {
          throw(new Exception("Could not add server " + svr.getId() + " " +
                              " to channel " + chid));
        }
        params.removeAllElements();
      }
      params = null;
    }
    catch(Exception e)
    {
      if( traceException() )
      {
        traceException(e);
      }
      // Any failure is forced to -1 so the finally block rolls back; only rc 0 commits.
      rc = -1;
    }
    finally
    {
      if( jTran != null )
      {
        if( rc == 0 )
          jTran.commitTransaction();
        else
          jTran.rollbackTransaction();
      }
      if(params != null)
      {
        params.removeAllElements();
        params = null;
      }
    }
  }
  return( rc );
}

/**
 * Returns null when the group leader lookup throws; the error is only logged.
 */
private Server channelGetGroupLeader(int nsid)
{
  Server gldr = null;

  try
  {
    gldr = m_DbServer.networkSegmentApi().groupLeaderGet(nsid);
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }

  return(gldr);
}

/**
 * Returns an empty Vector on failure, so a channel can look like it has no backend servers when
 * the query failed.
 */
private Vector channelGetBackendServers(int cid)
{
  SMBuffer sm = null;
  Vector bes = new Vector();

  try
  {
    String procedure = "cmpChannelBackendServersGet";
    Vector params = new Vector();

    params.add( new Integer( cid ) );

    sm = m_DbServer.jSelectProc(procedure, params);

    for( int rows = 0; rows < sm.getRecordCount(); rows++ )
    {
      int subidx = 0;

      Server svr = new Server();

      svr.setId(sm.getData(subidx++, rows));
      svr.setHostname(sm.getData(subidx++, rows));
      svr.setIpAddress(sm.getData(subidx++, rows));
      svr.setPort(sm.getData(subidx++, rows));
      svr.setProtocol(sm.getData(subidx++, rows));
      svr.setXferIpAddress(sm.getData(subidx++, rows));
      svr.setXferPort(sm.getData(subidx++, rows));
      svr.setXferProtocol(sm.getData(subidx++, rows));
      svr.setBuildNum(sm.getData(subidx++, rows));
      svr.setOsVersion(sm.getData(subidx++, rows));
      svr.setGcdpVersion(sm.getData(subidx++, rows));
      svr.setCiVersion(sm.getData(subidx++, rows));
      svr.setMctpVersion(sm.getData(subidx++, rows));
      svr.setApplianceType(sm.getData(subidx++, rows));
      svr.setStatusMask(sm.getData(subidx++, rows));
      svr.setModeMask(sm.getData(subidx++, rows));
      svr.setCreated(sm.getData(subidx++, rows));
      svr.setLastModified(sm.getData(subidx++, rows));
      svr.setCpuType(sm.getData(subidx++, rows));
      svr.setNumCpus(sm.getData(subidx++, rows));
      svr.setDiskAvail(sm.getData(subidx++, rows));
      svr.setDiskLocked(sm.getData(subidx++, rows));
      svr.setDiskTotal(sm.getData(subidx++, rows));
      svr.setMaxSnfClients(sm.getData(subidx++, rows));
      svr.setHealthMask(sm.getData(subidx++, rows));
      svr.setClientId(sm.getData(subidx++, rows));
      svr.setCacheVendorName(sm.getData(subidx++, rows));
      svr.setCacheProxyId(sm.getData(subidx++, rows));
      svr.setCacheUsername(sm.getData(subidx++, rows));
      svr.setCachePassword(sm.getData(subidx++, rows));
      svr.setCacheAdminPort(sm.getData(subidx++, rows));
      svr.setCacheProxyPort(sm.getData(subidx++, rows));
      svr.setCacheUseHttps(sm.getData(subidx++, rows));
      svr.setIsColocated(sm.getData(subidx++, rows));
      svr.setIsDeleted(sm.getData(subidx++, rows));
      bes.add(svr);
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(bes);
}

// ***********************************************************
// Name: channelDoGet()
//
// Description:
// We use one private method to do all of the major workload
// in getting Channels from the database, but we change how
// the query is executed using detailLevel on how much detail
// to fill in the Channel structure.
// ***********************************************************
private Vector channelDoGet(int channelId, int gldId, int detailLevel, int backendServerId)
{
  int idx = -1;
  SMBuffer sm = null;
  Vector vch = new Vector();

  try
  {
    String procedure = "cmpChannelGet";
    Vector params = new Vector();

    params.add( new Integer( channelId ) );
    params.add( new Integer( gldId ) );
    params.add( new Integer( backendServerId ) );

    sm = m_DbServer.jSelectProc(procedure, params);

    for( int rows = 0; rows < sm.getRecordCount(); rows++ )
    {
      int subidx = 0;
      Channel ch = new Channel();

      idx = (Integer)sm.getData(subidx++, rows);

      ch.setId(idx);
      ch.setName(sm.getData(subidx++, rows));
      ch.setNetworkSegmentId(sm.getData(subidx++, rows));
      ch.setIsActive(sm.getData(subidx++, rows));
      ch.setCreated(sm.getData(subidx++, rows));

      // Only GT_VERBOSE adds the group leader and backend servers, and each one costs two more
      // queries per channel.
      if(detailLevel == GT_VERBOSE)
      {
        ch.setGroupLeader(channelGetGroupLeader(ch.getNetworkSegmentId()));
        ch.setBackendServers(channelGetBackendServers(idx));
      }
      vch.add(ch);
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }

  return(vch);
}
// ***********************************************************
// Name: channelGet()
//
// Description:
// Gets the Channel with the given id from the database.
// ***********************************************************
public Channel channelGet(int id)
  throws RemoteException
{
  Channel rc = null;
  Vector vc = channelDoGet(id, 0, GT_VERBOSE, 0);

  if(vc.size() == 1)
  {
    rc = (Channel)vc.elementAt(0);
  }
  else
  {
    if( traceWarning() )
    {
      traceWarning("Not exactly one row returned (" + vc.size() + "), cannot get channel " + id);
    }
  }
  vc.removeAllElements();
  vc = null;

  return(rc);
}

// ***********************************************************
// Name: channelGetAll()
//
// Description:
// Gets all of the Channels in the database.
// ***********************************************************
public Vector channelGetAll()
  throws RemoteException
{
  return( channelDoGet( 0, 0, GT_VERBOSE, 0 ) );
}

// ***********************************************************
// Name: channelGetAllForGroupLeader()
//
// Description:
// Gets all of the Channels in the database for the given
// Group Leader
// ***********************************************************
public Vector channelGetAllForGroupLeader(int groupLeaderId)
  throws RemoteException
{
  // Group leader id is the second argument to cmpChannelGet, and zeros mean no filter.
  return( channelDoGet( 0, groupLeaderId, GT_VERBOSE, 0 ) );
}

// ***********************************************************
// Name: channelGetAllForServer()
//
// Description:
// Gets all of the Channels in the database for the given
// backend server, without group leader or backend servers.
// ***********************************************************
public Vector channelGetAllForServer(int serverId)
  throws RemoteException
{
  return( channelDoGet( 0, 0, GT_SIMPLE, serverId ) );
}

// ***********************************************************
// Name: buildChannels()
//
// Description:
// Finds or creates a Channel for each network segment of the
// given content group and returns those Channels.
// ***********************************************************
public Vector buildChannels(int groupLeaderId)
  throws RemoteException
{
  int i = 0;
  int j = 0;
  int chId = -1;
  int chVer = -1;
  boolean match = true;
  Server gldr = null;
  Channel ch = null;
  Vector vcbEntry = null;
  Enumeration chEnum = null;
  Vector vchannels = new Vector();
  Vector servers = null;
  Vector tmpServers = null;
  NetworkSegment seg = null;

  try
  {
    if(groupLeaderId > 0)
    {
      // The groupLeaderId is passed as a content group id to networkSegmentGetAll.
      Vector vsegments = m_DbServer.contentGroupApi().networkSegmentGetAll(groupLeaderId);

      // for each segment that is a part of this content group's settings...
      for(i = 0; i < vsegments.size(); i++)
      {
        ch = null;
        seg = (NetworkSegment)vsegments.elementAt(i);
        chId = seg.getId();

        servers = seg.getServers();

        // First see if there is a channel defined for this segment's set of backend servers
        loadChannels();
        chEnum = m_ChannelMap.keys();
        // No break follows a match, so a later channel with the same servers takes the place of
        // the earlier one, and each matching channel has its network segment id rewritten.
        while(chEnum.hasMoreElements())
        {
          Channel tmpCh = (Channel)chEnum.nextElement();

          tmpServers = tmpCh.getBackendServers();
          // Servers are compared by IP address and position, so the same servers in a different
          // order count as different; channels with no servers never match.
          if(tmpServers.size() == servers.size() && tmpServers.size() != 0)
          {
            match = true;
            for(j = 0; j < servers.size() && match; j++)
            {
              match = ( ((Server)servers.elementAt(j)).getIpAddress() ).equals(((Server)tmpServers.elementAt(j)).getIpAddress());
            }
            if(match == true)
            {
              ch = tmpCh;

              // Before continuing, make sure the NSID stored for the channel is set to the
              // correct value.  If the update fails, this channel is not used.
                  int rc = updateNetworkSegmentForChannel(ch.getId(), chId);

                  if( rc != 0 )
                  {
                    ch = null;
                  }
                  else
                  {
                    ch.setNetworkSegmentId(chId);
                    ch.setGroupLeader(m_DbServer.networkSegmentApi().groupLeaderGet(chId));
                  }
            }
          }
        }
        if(ch == null)
        {
          ch = new Channel();
          // A new channel is created with an empty name and marked active.
          ch.setName("");
          ch.setNetworkSegmentId(chId);
          ch.setIsActive(true);

          int newId = channelCreate(ch);

          if(newId > 0)
          {
            ch.setId(newId);

            // If adding the servers fails, the new channel row stays in place without its servers
            // and only a warning is logged.
            if( (channelServersAdd(newId, servers)) != 0 )
            {
              if( traceWarning() )
              {
                traceWarning("Could not add servers to new channel");
              }
            }
            ch = channelGet(newId);
            if(ch == null)
            {
              if( traceWarning() )
              {
                traceWarning("Cannot get newly created channel, " + newId);
              }
            }
            else
            {
              // Entries put here are lost the next time loadChannels rebuilds the map; the Integer
              // value is never read in this class.
              m_ChannelMap.put(ch, new Integer(2));
            }
          }
        }

        // Add the channel to the returned Vector if it isn't there yet
        if( !vchannels.contains(ch) )
        {
          vchannels.add(ch);
        }
      }
    }
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }

  return(vchannels);
}

// ***********************************************************
// Name: updateNetworkSegmentForChannel()
//
// Description:
// Updates the networkSegmentId for the given channel.
// ***********************************************************
private int updateNetworkSegmentForChannel(int chid, int nsid)
{
  int rc = -1;

  Vector params = new Vector();

  try
  {
    String procedure = "cmpChannelUpdateNetworkSegment";

    params.add( new Integer( chid ) );
    params.add( new Integer( nsid ) );

    rc = m_DbServer.jRunProc(procedure, params);

    if(rc != 0)
    {
      if( traceWarning() )
      {
        traceWarning("Could not update the networkSegmentId to " + nsid + " for channel " + chid);
      }
    }
    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
    if(params != null)
    {
      params.removeAllElements();
      params = null;
    }
  }
  return(rc);
}

// ***********************************************************
// Name: loadChannels()
//
// Description:
// Builds up the channel map for all channels currently stored
// in the database
// ***********************************************************
public int loadChannels()
  throws RemoteException
{
  int rc = 0;
  Channel ch = null;
  Vector vch = null;
  Vector serversCur = null;

  // The map is replaced before the query runs, so if the query fails the cache is left empty
  // rather than holding stale entries.
  m_ChannelMap = null;
  m_ChannelMap = new Hashtable();

  try
  {
    vch = channelGetAll();
    for(int j = 0; j < vch.size(); j++)
    {
      ch = (Channel)vch.elementAt(j);
      serversCur = ch.getBackendServers();
      // The Channel objects themselves are the keys, so lookups depend on how Channel defines
      // equals and hashCode.
      m_ChannelMap.put(ch, new Integer(1));
    }
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(rc);
}

// ***********************************************************
// Name: hasPermissions()
//
// Description:
// Tells whether the given ownerId has permission to modify
// the given contentGroup.
// ***********************************************************
public boolean hasPermissions(int contentGroupId, int ownerId, int userId)
  throws RemoteException
{
  // userId is never used; the answer depends only on whether ownerId equals the stored owner.
  int curOwner = -1;
  SMBuffer cgBuff = null;
  boolean rc = false;

  try
  {
    String procedure = "cmpContentGroupGetOwner";
    Vector params = new Vector();

    params.add(new Integer(contentGroupId));

    cgBuff = m_DbServer.jSelectProc(procedure, params);

    // Any row count other than 1, or a failed query, returns false.
    if( (cgBuff.getRecordCount()) == 1 )
    {
      curOwner = ((Integer)cgBuff.getData(0, 0)).intValue();

      if(curOwner == ownerId)
      {
        rc = true;
      }
    }
    else
    {
      if( traceWarning() )
      {
        traceWarning("Not exactly one row returned (" + cgBuff.getRecordCount() + "), cannot get owner for contentGroup " + contentGroupId);
      }
    }

    params.removeAllElements();
    params = null;
  }
  catch(Exception e)
  {
    if( traceException() )
    {
      traceException(e);
    }
  }
  return(rc);
}

// ***********************************************************
// Name: find()
//
// Description:
// Finds a ContentGroup based on its unique ObjectName.
// ***********************************************************
public ContentGroup find(String name)
  throws DbException, RemoteException
    {
      ContentGroup cg = null;

      try
      {
        // 1031L is the object type passed to getObjectId; an id of 0 or less means the name was
        // not found, and null is returned.
        int id = m_DbServer.utilityApi().getObjectId(1031L, name);

        if (id > 0)
        {
          cg = this.get(id);
        }
      }
      catch(DbException e)
      {
        // DbException is passed on to the caller; every other failure is logged and returns null.
        throw e;
      }
      catch(Exception e)
      {
        if( traceException() )
        {
          traceException(e);
        }
      }

      return(cg);
    }

}
