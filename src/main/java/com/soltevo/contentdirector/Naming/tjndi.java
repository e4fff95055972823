/*
 * Builds an LDAP directory tree through JNDI and fills it with default settings for the local
 * host. main reads the "-rm" flag and the provider URL into an environment table, then calls
 * createDirs, createCommonEntries and createDBEntries in that order. The two entry methods depend
 * on the static addr that createDirs sets to the local host name, so they must run after it.
 * createDirs can wipe the whole organization through the recursive getNextChild. It always removes
 * and recreates this host's unit and adds five child units beneath it. Entries are written with
 * rebind and read back with lookup so they can be printed.
 */
package com.soltevo.contentdirector.Naming;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Creates the directory tree and the default entries for this host
 * in an LDAP server. Run with "-rm" to rebuild the whole tree.
 */

public class tjndi
{
      
      /**
       * Root entry of the whole tree: createDirs looks it up first, and every full path in the
       * entry methods ends with it.
       */
      static final String principal = "o=vendor-root.example";
      static final String org = "o=Example Vendor";
      static final String orgUnit = "ou=Content Director";
      static final String version = "ou=2.0";
      /**
       * Set by createDirs to "ou=" plus the local host name, for example "ou=build01". It stays
       * null until then, so an entry method called first would build a path containing "null".
       */
      static String addr = null;
      static final String dbServer = "ou=DBServer";
      static final String ccm = "ou=CCM";
      static final String gui = "ou=GUI";
      static final String bes = "ou=BES";
      static final String common = "ou=Common";
      /**
       * Set by parseArgs when "-rm" appears anywhere in the arguments.
       */
      static boolean m_bRemoveAll = false;

      
      /**
       * Deletes child and everything beneath it, depth first. Each grandchild is removed by a
       * recursive call before child is destroyed, so child has no children left when its own
       * destroySubcontext runs.
       */
      private static void getNextChild(DirContext parent, String child)

      throws NamingException

      {
            
            System.out.println("getting list for " + parent.getNameInNamespace() + " -- " + child);
            
            NamingEnumeration ne;
            
            try {
                  ne = (NamingEnumeration)parent.list(child);
            } catch (NameNotFoundException e) {
                  // context is already gone due to removal of an ou somewhere in the tree above us
                  return;
            }
            
            DirContext cd;

            // A leaf is destroyed at once, with no recursion.
            if (!ne.hasMore())

            {

                  // no more children

                  parent.destroySubcontext(child);

                  System.out.println(child + " context destroyed - returning");

                  return;



            } else while (ne.hasMore()) {
                  
                  NameClassPair nameclass;
                  nameclass = (NameClassPair)ne.next();
                  // The recursion works relative to child's own context, so grandchild names stay
                  // short relative names.
                  cd = (DirContext)parent.lookup(child);
                  getNextChild(cd,nameclass.getName());
                  
            }

            // Reached only after every listed grandchild has been handled by the recursion.
            parent.destroySubcontext(child);

            System.out.println(child + " context destroyed - returning");

            return;

      }

      /**
       * Removes the whole organization under root, named by a literal with the same text as org.
       */
      private static void removeAll(DirContext parent) throws NamingException {

            String ucn = "o=Example Vendor";

            getNextChild(parent, ucn);

            System.out.println("done with removal");

      }

      private static void removeAll(DirContext parent, String ou) throws NamingException {

            getNextChild(parent, ou);

            System.out.println("done with removal");

      }

      

      private static void createOrg(DirContext parent, String ou) throws NamingException

      {

            // Create the subcontext with the objectclass attributes of an organization

            System.out.println("Creating organization " + ou);

            // Passing true makes attribute IDs case-insensitive, so "objectclass" matches any
            // casing the server uses.
            Attributes myAttrs = new BasicAttributes(true);

            Attribute oc = new BasicAttribute("objectclass");

            oc.add("top");

            oc.add("organization");

            myAttrs.put(oc);

            // JNDI throws NameAlreadyBoundException when ou already exists, which ends the run
            // through main's catch.
            parent.createSubcontext(ou, myAttrs);

            return;

      }

      private static void createOrgUnit(DirContext parent, String ou) throws UnknownHostException, NamingException

      {

            // Create the subcontext with the objectclass attributes of an ou

            System.out.println("Creating organizational unit " + ou);

            Attributes myAttrs = new BasicAttributes(true);

            Attribute oc = new BasicAttribute("objectclass");

            oc.add("top");

            oc.add("organizationalunit");

            myAttrs.put(oc);

            parent.createSubcontext(ou, myAttrs);

            return;

      }

      private static void createDirs(Hashtable env) throws UnknownHostException, NamingException

      {

            Context d;

            DirContext a;

            DirContext root;

            DirContext hostUnit;

            

            d = new InitialDirContext(env);

            // Without "-rm", org, orgUnit and version must already exist under this entry, or a
            // later lookup throws.
            root = (DirContext)d.lookup(principal);

            if (m_bRemoveAll)
 {

                // if we're removing all entries, start from scratch
                  removeAll(root);



                  // create a custom organization
                  createOrg(root,org);
                  // After the rebuild, root is moved down to the orgUnit context, so the lookup of
                  // version below works in both branches.
                  a = (DirContext)root.lookup(org);
                  createOrgUnit(a,orgUnit);
                  root = (DirContext)a.lookup(orgUnit);
                  createOrgUnit(root,version);


            } else {
                  // get our existing contentdirector directory
                  root = (DirContext)root.lookup(orgUnit + "," + org);
            }

            
            root = (DirContext)root.lookup(version);
            

            // Only the host name is used, so two machines with the same name share one unit.
            addr = "ou=" + InetAddress.getLocalHost().getHostName();
            

            // remove any existing entries for this host first
            try {
                  System.out.println("looking up " + addr);
                  // if this doesnt throw an exception above then this means
                  // we need to delete
                  hostUnit = (DirContext)root.lookup(addr);
                  System.out.println("deleting " + addr);
                  // The host's old unit is removed together with all its children, so the
                  // createOrgUnit that follows does not hit an existing name.
                  removeAll(root, addr);
            } catch (NameNotFoundException ne) {
                  System.out.println(addr + " not found.  continuing...");
            }
            
            

            // we need to create new sub-organizational units
            createOrgUnit(root,addr);
            hostUnit = (DirContext)root.lookup(addr);

            // Five child units are created. Only DBServer and Common receive entries in this run;
            // CCM, GUI and BES are left empty.
            createOrgUnit(hostUnit,dbServer);
            createOrgUnit(hostUnit,ccm);
            createOrgUnit(hostUnit,gui);
            createOrgUnit(hostUnit,bes);
            createOrgUnit(hostUnit,common);
            
            hostUnit.close();
            
            d.close();
      }

      private static void createDBEntries (Hashtable env) throws NamingException
      {
            // create db server entries
            String cnDBCommand = "cn=DB_COMMAND";
            String cnDBDriver = "cn=DB_DRIVER";
            String cnDBURLPrefix = "cn=DB_URL_PREFIX";
            String cnDBLocation = "cn=DB_LOCATION";
            String cnDBName = "cn=DB_NAME";
            String cnDBOptions = "cn=DB_OPTIONS";
            String cnDBPassword = "cn=DB_PASSWORD";
            String cnDBPort = "cn=DB_PORT";
            String cnDBUser = "cn=DB_USER";

            String DBCommand = "SQL Anywhere 7/win32/dbeng7";
            String DBDriver = "com.sybase.jdbc2.jdbc.SybDriver";
            String DBURLPrefix = "jdbc:sybase:Tds:";
            String DBLocation = "Sybase/SybaseData/cmdata.db";
            String DBName = "cmdata";
            String DBOptions = "-c 8m -n cmdata";
            String DBPassword = "Y20=";
            String DBPort = "2638";
            String DBUser = "Y20=";
            
            // The distinguished name is built from the most specific to the least specific part
            // and is looked up from the provider root, not relative to any earlier context.
            String fullPath = new String("ou=DBServer," + addr + "," + version + "," + orgUnit + "," + org + "," + principal);
            System.out.println(fullPath);
            
            
            Context d, e;
            Object r;
            
            d = new InitialContext(env);

            r = d.lookup(fullPath);

            e = (Context)r;
            // rebind replaces any existing binding, so running the tool again overwrites the
            // values. Each lookup then prints the stored value back.
            e.rebind(cnDBCommand, DBCommand);
            System.out.println(e.lookup(cnDBCommand));
            e.rebind(cnDBDriver, DBDriver);
            System.out.println(e.lookup(cnDBDriver));
            e.rebind(cnDBURLPrefix, DBURLPrefix);
            System.out.println(e.lookup(cnDBURLPrefix));
            e.rebind(cnDBLocation, DBLocation);
            System.out.println(e.lookup(cnDBLocation));
            e.rebind(cnDBName, DBName);
            System.out.println(e.lookup(cnDBName));
            e.rebind(cnDBOptions, DBOptions);
            System.out.println(e.lookup(cnDBOptions));
            e.rebind(cnDBPassword, DBPassword);
            System.out.println(e.lookup(cnDBPassword));
            e.rebind(cnDBPort, DBPort);
            System.out.println(e.lookup(cnDBPort));
            e.rebind(cnDBUser, DBUser);
            System.out.println(e.lookup(cnDBUser));

            e.close();
            d.close();
      }

      private static void createCommonEntries(Hashtable env) throws NamingException

      {

            // create common entries

            String cnCMSybase = "cn=CMSybase";

            String cnContentMover = "cn=ContentMover";

            String cnDefaultWorkspace = "cn=DEFAULT_WORKSPACE";

            

            // Backslashes are escaped in these string literals, so the stored values contain
            // single backslashes.
            String CMSybase = "c:\\Program Files\\Sybase";

            String ContentMover = "c:\\ContentMover";

            String DefaultWorkspace = "c:\\ContentMover";

            

            // Built the same way as the DBServer path; it also relies on addr having been set by
            // createDirs.
            String fullPath = new String("ou=Common," + addr + "," + version + "," + orgUnit + "," + org + "," + principal);
            System.out.println(fullPath);
            
            
            Context d, e;
            Object r;
            
            d = new InitialContext(env);

            r = d.lookup(fullPath);

            e = (Context)r;

            // Each value is stored and then printed back, in the same way as in createDBEntries.
            e.rebind(cnCMSybase, CMSybase);

            System.out.println(e.lookup(cnCMSybase));

            e.rebind(cnContentMover, ContentMover);

            System.out.println(e.lookup(cnContentMover));

            e.rebind(cnDefaultWorkspace, DefaultWorkspace);

            System.out.println(e.lookup(cnDefaultWorkspace));

            e.close();

            d.close();

      }

      

      /**
       * Unknown arguments are ignored, and a repeated "-rm" has the same effect as a single one.
       */
      private static void parseArgs(String [] args)

      {

            for (int i=0; i<args.length; i++)

            {

                  if (args[i].equals("-rm"))

                  {

                        m_bRemoveAll = true;

                  }

            }



      }



      

      public static void main(String[] args)

      {

            
            parseArgs(args);



            String Factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
            System.out.println(Factory);
            Hashtable env = new Hashtable();
            
            // environment settings for our java client
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.REFERRAL, "follow");
            // The provider URL comes from a system property and defaults to an LDAP server on
            // localhost at port 389.
            String url = System.getProperty(Context.PROVIDER_URL);
            if (url == null || url.equals(null)) {
                  env.put(Context.PROVIDER_URL, "ldap://localhost:389");
            } else {
                  env.put(Context.PROVIDER_URL, url);
            }
            env.put(Context.SECURITY_AUTHENTICATION, "simple");
            
            try
            {
                  // Create the directory tree and its entries
                  
                  createDirs(env);
                  // The order matters: both entry methods need addr and the host unit that
                  // createDirs creates.
                  createCommonEntries(env);
                  createDBEntries(env);
                  
            }
            catch (Exception e)
            {
                  // Any failure ends the run after the stack trace is printed. Steps already
                  // finished stay in the directory; for example, a failure after removal leaves
                  // the tree partly rebuilt.
                  e.printStackTrace();
            }
            
      }
      
}
