/*
 * Client-side proxy that turns each content group, channel and server-assignment call into one
 * remote request. Every method builds a fresh Vector with the inherited m_ComponentId and
 * m_szApiName first, then the method name as a string, then one PDO per argument that pairs the
 * value with a type tag. It hands that Vector to the inherited m_RemoteClient.run and casts the
 * reply to the declared return type. The class declares no fields of its own, so the shim itself
 * imposes no call order once it is constructed. The remote side sees only the name string and the
 * PDO list, so names, argument order and tags must stay in step with the delegate.
 */
package com.soltevo.contentdirector.Objects.Shims;

import com.soltevo.contentdirector.Interfaces.FrontEnd.IContentGroup;
import com.soltevo.contentdirector.Objects.Exceptions.DbException;
import com.soltevo.contentdirector.Objects.FrontEnd.Channel;
import com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup;
import com.soltevo.contentdirector.util.Framework.FwBaseShim;
import com.soltevo.contentdirector.util.RemoteClient.PDO;
import com.soltevo.contentdirector.util.RemoteClient.RemoteClient;

import java.rmi.RemoteException;
import java.util.Vector;

// this class passes calls to the delegate (ContentGroup). Each method call is
// converted to the delegate ID and API via the parent's RPC
public class ContentGroupShim extends FwBaseShim implements IContentGroup
{
    /**
     * Passes the client, the number 4 and the API name up to FwBaseShim. Every method below reads
     * m_RemoteClient, m_ComponentId and m_szApiName from the parent, so RemClient is the client
     * all of this shim's requests go through.
     */
    public ContentGroupShim ( RemoteClient RemClient )
        {
        super ( RemClient, 4, "ContentGroupApi" );
        }

    public Vector getAllAvailable ( ) throws RemoteException
        {
        Vector parms;

        // A new Vector per call means no two requests share a list. The first three slots are
        // routing id, API name and method name, in that order, and calls with no arguments stop
        // there.
        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getAllAvailable" );
        // The reply is cast straight to Vector: a reply of another type throws ClassCastException
        // here, and a null reply is returned unchanged.
        return  ( ( Vector ) m_RemoteClient.run ( parms ) );
        }


    public Vector getAll ( ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        // The request is identical to getAllAvailable's apart from this name string, which is what
        // tells the two calls apart.
        parms.addElement ( "getAll" );
        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }
    public Vector getAllWithServers ( ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        // Same three-slot request with no arguments. Whatever the Vector holds is built remotely
        // and returned as is.
        parms.addElement ( "getAllWithServers" );
        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method getAllWithServers

    public Vector getAllForUser ( int iUserId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getAllForUser" );
        // Worked example: getAllForUser(7) sends [m_ComponentId, m_szApiName, "getAllForUser",
        // PDO(7, "int")]. The value is boxed into an Integer but tagged with the primitive name
        // "int".
        parms.addElement ( new PDO ( new Integer ( iUserId ), "int" ) );

        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method getAllForUser

    public Vector getAllForServer ( int iServerId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getAllForServer" );
        // Same shape as getAllForUser, differing only in the name string, so a user id passed here
        // by mistake would be sent without complaint.
        parms.addElement ( new PDO ( new Integer ( iServerId ), "int" ) );

        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method getAllForServer

    /**
     * Argument order matters: the server list goes before the hosted site id, matching the PDO order the
     * remote method is looked up with.
     */
    public Vector getAllForServers ( Vector vServers, int iHostedSiteId )
                                                                throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getAllForServers" );
        // This method makes no copy of vServers. The caller's Vector goes into the PDO under the
        // "java.util.Vector" tag whatever its elements are.
        parms.addElement ( new PDO ( vServers, "java.util.Vector" ) );
        parms.addElement ( new PDO ( new Integer ( iHostedSiteId ), "int" ) );

        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method getAllForServers

    public Vector getAllUserDefined ( ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        // No arguments are sent; which groups count as user defined is decided by the remote
        // method.
        parms.addElement ( "getAllUserDefined" );
        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method getAllUserDefined

    public ContentGroup get ( int iGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "get" );
        // The group id travels as an "int"-tagged PDO, the same way every id in this class is
        // sent.
        parms.addElement ( new PDO ( new Integer ( iGroupId ), "int" ) );
        // A reply that is not a ContentGroup throws ClassCastException; a null reply is returned
        // as null, so callers see null for a missing group rather than an exception from this
        // method.
        return  ( ( ContentGroup ) m_RemoteClient.run ( parms ) ); 
        }//end of method get

    public ContentGroup getSimple ( int iGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        // The request differs from get only in the method name string; the argument and the cast
        // are the same.
        parms.addElement ( "getSimple" );
        parms.addElement ( new PDO ( new Integer ( iGroupId ), "int" ) );
        return  ( ( ContentGroup ) m_RemoteClient.run ( parms ) ); 
        }//end of method getSimple

    public int getIdByName ( String szName ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getIdByName" );
        // The name is tagged "java.lang.String" and sent as given, with no trimming or checks
        // here.
        parms.addElement ( new PDO ( szName, "java.lang.String" ) );
        // Unboxing with intValue means a null reply throws NullPointerException instead of
        // yielding a number. Every int-returning method in this class unboxes the same way.
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method getIdByName

    public int create ( ContentGroup group )
                                                                     throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "create" );
        // The tag is the fully qualified name of ContentGroup, so moving or renaming that class
        // means changing this string as well; modify sends the same tag.
        parms.addElement (
                new PDO ( group, "com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method create

    public int modify ( ContentGroup group )

                                                                    throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "modify" );
        parms.addElement (
                new PDO ( group, "com.soltevo.contentdirector.Objects.FrontEnd.ContentGroup" ) );
        // Same request as create apart from the name "modify"; the int reply is unboxed the same
        // way.
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 

        }//end of method modify

    public int delete ( int iContentGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "delete" );
        // delete and deletePerm send identical argument lists and differ only in the method name
        // string.
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method delete

    public int deletePerm ( int iContentGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "deletePerm" );
        // Only the name "deletePerm" separates this request from delete's.
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method deletePerm

    public int serverAdd ( int iContentGroupId, int iServerId )
                                                                     throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverAdd" );
        // Both serverAdd overloads send the name "serverAdd" with the group id first. They differ
        // only in the second PDO: "int" here, "java.util.Vector" in the overload below.
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        parms.addElement ( new PDO ( new Integer ( iServerId ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of overloaded method serverAdd

    public int serverAdd ( int iContentGroupId, Vector vServerIds )
                                                                    throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverAdd" );
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        // Java picks this overload when the second argument's static type is Vector, and the
        // request then carries the "java.util.Vector" tag instead of "int".
        parms.addElement ( new PDO ( vServerIds, "java.util.Vector" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }

    public Vector serverGetAll ( int iContentGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverGetAll" );
        // One int argument and a Vector reply, the same request shape as getServersOnline below.
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method serverGetAll

    public int serverRemove ( int iContentGroupId, Vector vServerIds )
                                                                    throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverRemove" );
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        // Mirrors the Vector form of serverAdd: group id first, then the id list tagged
        // "java.util.Vector".
        parms.addElement ( new PDO ( vServerIds, "java.util.Vector" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method serverRemove

    public int serverRemove ( int iContentGroupId, int iServerId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverRemove" );
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        // Single-server overload; the second PDO is tagged "int", which is the only difference
        // from the Vector form above.
        parms.addElement ( new PDO ( new Integer ( iServerId ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of overloaded method  serverRemove

    public int serverRemoveAll ( int iContentGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverRemoveAll" );
        // Takes no server list; only the group id is sent.
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method serverRemoveAll

    public int serverReplace ( int iContentGroupId, Vector vServerIds )
                                                                    throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "serverReplace" );
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        // Request layout matches serverAdd and serverRemove with a Vector, so only the name
        // "serverReplace" sets it apart.
        parms.addElement ( new PDO ( vServerIds, "java.util.Vector" ) );
        return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
        }//end of method serverReplace

    public Vector getServersOnline ( int iContentGroupId ) throws RemoteException
        {
        Vector parms;

        parms = new Vector();
        parms.addElement( m_ComponentId );
        parms.addElement( m_szApiName );
        parms.addElement ( "getServersOnline" );
        // Same shape as serverGetAll; the two differ only in the method name string.
        parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
        return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
        }//end of method getServersOnline

     public ContentGroup replicate ( int iContentGroupId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "replicate" );
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
          // The reply is cast to ContentGroup rather than to an id, so this call hands back a
          // whole object.
          return  ( ( ContentGroup ) m_RemoteClient.run ( parms ) );
          }//end of method replicate

     public Vector networkSegmentGetAll ( int iContentGroupId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "networkSegmentGetAll" );
          // One int argument, Vector reply, cast without checking element types.
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );

          return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
          }//end of method networkSegmentGetAll

     public int setAvailable ( int iContentGroupId, boolean bIsAvailable, int iUserId )
                                                                    throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "setAvailable" );
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
          // The boolean is boxed and tagged "boolean". Worked example: setAvailable(12, true, 3)
          // sends PDO(12, "int"), PDO(true, "boolean"), PDO(3, "int") after the three routing
          // slots.
          parms.addElement ( new PDO ( new Boolean ( bIsAvailable ), "boolean" ) );
          parms.addElement ( new PDO ( new Integer ( iUserId ), "int" ) );

          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method setAvailable

     public Vector getJobIds ( int iContentGroupId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "getJobIds" );
          // Same request shape as getAssignmentIds; only the name string differs.
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );

          return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
          }//end of method getJobIds

     public Vector getAssignmentIds ( int iContentGroupId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "getAssignmentIds" );
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );

          return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
          }//end of method getAssignmentIds

     public int getLastAssignmentId ( int iContentGroupId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "getLastAssignmentId" );
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );

          // Returns a single int instead of the Vector that getAssignmentIds returns for the same
          // argument.
          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method getLastAssignmentId

     public int loadChannels ( ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          // No arguments follow the name, and the int reply is unboxed.
          parms.addElement ( "loadChannels" );

          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method loadChannels

     public int channelCreate ( Channel channel ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelCreate" );
          // Tagged with Channel's fully qualified class name, so that string must follow the class
          // if it moves.
          parms.addElement (
                  new PDO ( channel,
                  "com.soltevo.contentdirector.Objects.FrontEnd.Channel" ) );

          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method channelCreate

     public int channelDelete ( int iChannelId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelDelete" );
          // Channel ids go out as "int" PDOs in the same way as group ids.
          parms.addElement ( new PDO ( new Integer ( iChannelId ), "int" ) );
          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method channelDelete

     public int channelSetIsActive ( int iChannelId, boolean bIsActive )
                                                                    throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelSetIsActive" );
          parms.addElement ( new PDO ( new Integer ( iChannelId ), "int" ) );
          // The id comes first and the flag second, with tags "int" then "boolean".
          parms.addElement ( new PDO ( new Boolean ( bIsActive ), "boolean" ) );
          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method channelSetIsActive

     /**
      * vServers is sent as-is under the java.util.Vector tag.
      */
     public int channelServersAdd ( int iChannelId, Vector vServers )
                                                                    throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelServersAdd" );
          // The channel id comes before the server list.
          parms.addElement ( new PDO ( new Integer ( iChannelId ), "int" ) );
          parms.addElement ( new PDO ( vServers, "java.util.Vector" ) );
          return  ( ( Integer ) m_RemoteClient.run ( parms ) ).intValue ( ); 
          }//end of method channelServersAdd

     public Channel channelGet ( int iChannelId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelGet" );
          parms.addElement ( new PDO ( new Integer ( iChannelId ), "int" ) );
          // A null reply is returned as is; any other non-Channel reply throws ClassCastException.
          return  ( ( Channel ) m_RemoteClient.run ( parms ) );
          }//end of method channelGet

     public Vector channelGetAll ( ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          // No arguments; the reply is cast to Vector.
          parms.addElement ( "channelGetAll" );
          return  ( ( Vector ) m_RemoteClient.run ( parms ) );
          }//end of method channelGetAll

     public Vector channelGetAllForGroupLeader ( int iGroupLeaderId )
                                                                     throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelGetAllForGroupLeader" );
          // Same argument as buildChannels below but a different method name.
          parms.addElement ( new PDO ( new Integer ( iGroupLeaderId ), "int" ) );
          return  ( ( Vector ) m_RemoteClient.run ( parms ) );
          }//end of method channelGetAllForGroupLeader

     public Vector channelGetAllForServer ( int iServerId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "channelGetAllForServer" );
          // Same shape as getAllForServer, but under the name "channelGetAllForServer".
          parms.addElement ( new PDO ( new Integer ( iServerId ), "int" ) );
          return  ( ( Vector ) m_RemoteClient.run ( parms ) );
          }//end of method channelGetAllForServer

     public Vector buildChannels ( int iGroupLeaderId ) throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "buildChannels" );
          // Sends the group leader id with the same tag as channelGetAllForGroupLeader; only the
          // name string differs.
          parms.addElement ( new PDO ( new Integer ( iGroupLeaderId ), "int" ) );

          return  ( ( Vector ) m_RemoteClient.run ( parms ) ); 
          }//end of method buildChannels

     /**
      * Argument order is group, owner, user; all three are tagged "int", so a swap would not
      * be caught by type.
      */
     public boolean hasPermissions ( int iContentGroupId, int iOwnerId, int iUserId )
                                                                    throws RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "hasPermissions" );
          parms.addElement ( new PDO ( new Integer ( iContentGroupId ), "int" ) );
          parms.addElement ( new PDO ( new Integer ( iOwnerId ), "int" ) );
          parms.addElement ( new PDO ( new Integer ( iUserId ), "int" ) );

          // Unboxing with booleanValue throws NullPointerException on a null reply instead of
          // returning false.
          return  ( ( Boolean ) m_RemoteClient.run ( parms ) ).booleanValue ( ); 
          }//end of method hasPermissions

     public ContentGroup find ( String szGroupName ) throws DbException, java.rmi.RemoteException
          {
          Vector parms;

          parms = new Vector();
          parms.addElement( m_ComponentId );
          parms.addElement( m_szApiName );
          parms.addElement ( "find" );
          // Where getIdByName returns only an id, this call sends a name and casts the reply to a
          // whole ContentGroup.
          parms.addElement ( new PDO ( szGroupName, "java.lang.String" ) );
          return  ( ( ContentGroup ) m_RemoteClient.run ( parms ) ); 
          }//end of method find
    }
