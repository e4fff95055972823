/*
 * Holds a URI split into scheme, user ID, password, host, port, path, query and fragment. The
 * fields are filled either directly by the constructors or by parseString, which matches the text
 * against Apache ORO Perl5 patterns and assigns the captured groups to the fields by position.
 * toString reassembles the fields, and isValidURI accepts a string only when that reassembly
 * reproduces it exactly. isValidSourceSite and isValidHostedSite parse with the looser hosted-site
 * pattern, then send numeric-looking hosts through the IPv4 candidate and dotted-quad checks.
 * equals and hashCode both use a cached DNS lookup of the host, so two names that resolve to one
 * address count as the same host.
 */
package com.soltevo.contentdirector.Objects.Common;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Vector;

import org.apache.oro.text.perl.MalformedPerl5PatternException;
import org.apache.oro.text.perl.Perl5Util;

/**
 * The general form of a URI is:
 *
 *   scheme:[//[userinfo@]host[:port]][path][?query][#fragment]
 *
 * The specific form of a URI for a hosted site is:
 *
 *   scheme://host[:port]
 *
 * The port is optional.
**/

public class URIname implements Serializable
{
   static final long serialVersionUID = 1094L;

   /* static members
   */
   private static boolean bDebug = false;

   /* data members
   */
   private String scheme = null;
   private String userID = null;
   /**
    * Text after the first ':' of the user info; it stays null when the user info has no ':'.
    */
   private String password = null;
   private String host = null;
   /**
    * Filled lazily by gethostAddr. When the lookup succeeds, equals and hashCode use this address
    * in place of the host name.
    */
   private InetAddress hostAddr = null;
   /**
    * Set once gethostAddr has tried a lookup, so a failed lookup, which leaves hostAddr null, is
    * not retried.
    */
   private boolean hostAddrKnown = false;
   /**
    * -1 means no port, and toString and getHostedSite then leave it out. Port text that is empty
    * or not a number also leaves -1.
    */
   private int port = -1;
   private String path = null;  // for 'file' scheme, path includes authority.host.path
   private String query = null;
   private String fragment = null;
   /**
    * Cached result of hashCode(), where 0 means not computed yet. The copy constructor carries it
    * over.
    */
   private int hashCode = 0;

   private final static String sIPv4CandidateRe = "m!^-?[0-9]+(-?[.0-9]+)*$!";
   /**
    * Four groups of one to three digits separated by dots, with groups 1 to 4 capturing the
    * octets. Values up to 999 pass here and are range-checked afterwards.
    */
   private final static String sIPv4re = "m!^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$!";

   /**
    *  Constructor for direct assignment of data members.
    **/
   public URIname(String scheme,
                  String hostID,
                  int portNum,
                  String sPath,
                  String userID,
                  String password)
   {
      // Fields are stored as given with no validation. query stays null, and the host address is
      // resolved only on the first equals or hashCode call.
      this.scheme = scheme;
      this.host = hostID;
      this.port = portNum;

      int sharpIdx;
      // Only the first '#' splits, so 'dir/page#top' gives path 'dir/page' and fragment 'top'. A
      // path without '#' is kept whole, and a null path leaves both fields null.
      if ( sPath != null
           &&  (sharpIdx = sPath.indexOf('#')) != -1
         )
      {
         path = sPath.substring(0, sharpIdx);
         fragment = sPath.substring(sharpIdx+1);
      }
      else
      {
         path = sPath;
         fragment = null;
      }

      this.userID = userID;
      this.password = password;
   }

   /**
    *  Constructor to extract data members from a regular HTTP URL.
    **/
   public URIname(URL netURL)
   {
      // This reparses URL.toString() with hosted-site validation, so a URL whose path is empty
      // still parses.
      this(netURL.toString(), VALIDATE_HOSTED_SITE_ONLY);

   }

   /**
    *  "copy" constructor.
    **/
   public URIname(URIname u)
   {
      // Copies every field, including the resolved address and the cached hash, so the copy never
      // repeats a DNS lookup the source already made.
      scheme = u.scheme;
      host = u.host;
      port = u.port;
      userID = u.userID;
      password = u.password;

      hostAddr = u.hostAddr;
      hostAddrKnown = u.hostAddrKnown;
      path = u.path;
      query = u.query;
      fragment = u.fragment;
      hashCode = u.hashCode;
   }

   /**
    *  Distinguished file sub-directory constructor
    **/
   public URIname(URIname u, String dirName)
   {      

      // Query, resolved address and cached hash are not copied, so they start out null, unresolved
      // and uncomputed.
      scheme = u.scheme;
      host = u.host;
      port = u.port;
      userID = u.userID;
      password = u.password;
      fragment = u.fragment;

      // Adds a '/' only when the path lacks a trailing one, so '/media' and '/media/' plus 'clips'
      // both give '/media/clips'. A null or empty path becomes just dirName.
      if ( u.path == null  ||  u.path.length() == 0 )
      {
         path = dirName;
      }
      else
      {
         StringBuffer buf = new StringBuffer(u.path);
         if ( buf.charAt(buf.length() - 1) != '/' )
         {
            buf.append("/");
         }
         buf.append(dirName);
         path = buf.toString();
      }
   }

   /**
    *  Constructor from String representation.
   **/
   public URIname(String URIName)
   {
      // Uses the complete-URI patterns, under which a non-file URI matches only when a path
      // starting with '/' follows the authority.
      parseString(URIName, VALIDATE_COMPLETE_URI);
   }

   /**
    * Lets the static validators and the URL constructor choose the hosted-site patterns, whose
    * path part is optional.
    */
   private URIname(String URIName, int validation)
   {
      parseString(URIName, validation);
   }

   /**
    * A convenience method to determine whether the String is
    * likely (needs verification) to be an IP address
   **/
   private static boolean isHostStringIPaddrCandidate(String hostString, Perl5Util p5)
   {
      boolean result;

      try
      {
         // Any Throwable from the match yields false, so callers always get a plain answer instead
         // of an exception.
         result = p5.match(sIPv4CandidateRe, hostString);
      }
      catch (MalformedPerl5PatternException mp5pEx)
      {
         result = false;
         if (bDebug) System.out.println("RE ("+sIPv4CandidateRe+") judged bogus by RE parser, bailing: "+mp5pEx.toString());
      }
      catch (Throwable thrown)
      {
         result = false;
      }
      return result;
   }

   /**
    * A convenience method to determine of the String if it conforms
    * to the IPv4 dotted address decimal format.
   **/
   private static boolean isValidIPv4addrString(String hostString, Perl5Util p5)
   {
      // Slot i receives element i of the split, so slots 1 to 4 hold the four octet groups.
      String[] sGroupSets = {null,null,null,null,null};
      int[] iAddrSet = { 0, 0, 0, 0 };
      Vector result;

      try
      {
         // The split is limited to five elements, the size of sGroupSets. The input is trimmed
         // first so surrounding spaces cannot block the anchored pattern.
         result = p5.split(sIPv4re, hostString.trim(), sGroupSets.length);
      }
      catch (MalformedPerl5PatternException mp5pEx)
      {
         if (bDebug) System.out.println("RE ("+sIPv4re+") judged bogus by RE parser, bailing: "+mp5pEx.toString());
         return false;
      }

      int i;
      int iSize = result.size();
      for (i = 0; i < iSize; i++)
      {
         String o = (String)result.get(i);
         
         switch (i)
         {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            {
               sGroupSets[i] = new String(o.trim());
            }
            break;
            
            default:
            break;
         }
      }

      // A host whose split does not fill all four octet slots is rejected here.
      if ( sGroupSets[1] == null
           ||  sGroupSets[2] == null  
           ||  sGroupSets[3] == null  
           ||  sGroupSets[4] == null  
         )
      {
         return false;
      }

      for (i = 0; i < iAddrSet.length; i++)
      {
         // Empty octet text is rejected before parsing, as is any text that parseInt refuses.
         if (sGroupSets[i+1].length() <= 0)
         {
            return false;
         }
         
         try
         {
            iAddrSet[i] = Integer.parseInt(sGroupSets[i+1]);
         }
         catch (NumberFormatException nfEx)
         {
            return false;
         }
      }

      if ( iAddrSet[0] == 0
           &&  iAddrSet[1] == 0
           &&  iAddrSet[2] == 0
           &&  iAddrSet[3] == 0
         )
      {
         // 0.0.0.0 is invalid
         return false;
      }
      else if ( iAddrSet[0] == 255
                &&  iAddrSet[1] == 255
                &&  iAddrSet[2] == 255
                &&  iAddrSet[3] == 255
              )
      {
         // 255.255.255.255 is a broadcast address, not an endpoint
         return false;
      }
      else if ( iAddrSet[0] > 255
                ||  iAddrSet[1] > 255
                ||  iAddrSet[2] > 255
                ||  iAddrSet[3] > 255
              )
      {
         return false;
      }
      else if ( iAddrSet[0] < 0 
                ||  iAddrSet[1] < 0
                ||  iAddrSet[2] < 0
                ||  iAddrSet[3] < 0
              )
      {
         return false;
      }
      else if ( (iAddrSet[0] & 0x80) == 0 ) // leading '0' bit, Class A
      {
         int i1 = iAddrSet[1];
         int i2 = iAddrSet[2];
         int i3 = iAddrSet[3];
         int iHostBits = (i1 << 16) | (i2 << 8) | i3;
         if (iHostBits > 0x00FFFFFE  // binary ...0000 1111 1111 1111 1111 1111 1111 1110, not 0xFFFFFF
             || iHostBits <= 0
            )
         {
            return false;
         }
      }
      else if ( (iAddrSet[0] & 0xC0) == 0x80 ) // leading '10' bit pattern, Class B
      {
         int i2 = iAddrSet[2];
         int i3 = iAddrSet[3];
         int iHostBits = (i2 << 8) | i3;
         if (iHostBits > 0x0000FFFE  // binary ...0000 0000 1111 1111 1111 1111 1111 1110, not 0x0000FFFF
             || iHostBits <= 0
            )
         {
            return false;
         }
      }
      else /* Class C */
      {
         int iHostBits = iAddrSet[3];
         if (iHostBits > 0x000000FE  // binary ...0000 0000 0000 0000 0000 0000 1111 1110, not 0xFF
             || iHostBits <= 0
            )
         {
            return false;
         }
      }

      return true;
   }

   /**
    * Convenience method to check that the String is a complete URI
    * that is reproduced unchanged by toString().
   **/
   public static boolean isValidURI(String URIString)
   {
      // Parses with the complete-URI patterns. It then requires a scheme, a non-empty path, a host
      // unless the scheme is file, and an exact round trip through toString.
      URIname URI = new URIname(URIString);
      String scheme = URI.getScheme();
      String path = URI.getPath();

      if ( scheme == null )
      {
         return false;
      }
      else if ( scheme != null
                &&  scheme.equalsIgnoreCase("file")
              )
      {
         // The file pattern keeps the leading '/' in the path, so 'file:/tmp/x' gets path '/tmp/x'
         // and prints back unchanged.
         if ( path == null
              ||  path.length() <= 0  // empty path not allowed
            )
         {
            return false;
         }
         else if ( ! URIString.equals(URI.toString()) )
         {
            return false;
         }
         else
         {
            return true;
         }
      }
      else // not "file" scheme
      {
         String host = URI.getHost();
         if ( host == null
              ||  host.length() <= 0
            )
         {
            return false;
         }
         // requires non-empty path
         else if ( path == null
                   ||  path.length() <= 0
                 )
         {
            return false;            
         }
         else if ( ! URIString.equals(URI.toString()) )
         {
            return false;
         }
         else
         {
            return true;
         }
      }
   }
   /**
    * Convenience method to screen out invalid net addresses
    * such as 255.255.255.255.
   **/
   public static boolean isValidSourceSite(String URIString)
   {
      // Unlike isValidHostedSite, a path is allowed here. Any file URI passes, and otherwise only
      // a missing scheme or a rejected or empty host fails.
      URIname URI = new URIname(URIString, VALIDATE_HOSTED_SITE_ONLY);
      String scheme = URI.getScheme();

      if ( scheme == null )
      {
         return false;
      }
      else if ( scheme != null
                &&  scheme.equalsIgnoreCase("file")
              )
      {
         return true;
      }
      else // not "file" scheme
      {
         String host = URI.getHost();
         Perl5Util p5util = URI.getPerl5Util();

         boolean bIPaddrCandidate = isHostStringIPaddrCandidate(host, p5util);
         boolean bValidIPaddr = false;
         if ( bIPaddrCandidate
              &&  ! ( bValidIPaddr = isValidIPv4addrString(host, p5util) )
            )
         {
            host = null;
         }

         if ( bDebug )
         {
            System.out.println("thisHost="+URI.getHost()+",IP addr. candidate="+bIPaddrCandidate+",valid="+bValidIPaddr);
         }

         if ( host == null
              ||  host.length() <= 0
            )
         {
            return false;
         }
         else // skip further checking; no need to qualify with path and scheme
         {
            return true;
         }
      }
   }

   /**
    * A convenience method to determine the validity of a hosted site address.
    * Hosted site includes "scheme://host[:port]" without any
    * path modifier.
   **/
   public static boolean isValidHostedSite(String hostedSiteString)
   {
      // Screens the host the same way as isValidSourceSite, with the extra rule that a path must
      // be absent. A site with a port passes only when nothing follows the authority.
      URIname URI = new URIname(hostedSiteString, VALIDATE_HOSTED_SITE_ONLY);
      String scheme = URI.getScheme();

      if ( scheme == null )
      {
         return false;
      }
      else if ( scheme != null
                &&  scheme.equalsIgnoreCase("file")
              )
      {
         return true;
      }
      else // not "file" scheme
      {
         String host = URI.getHost();
         Perl5Util p5util = URI.getPerl5Util();

         boolean bIPaddrCandidate = isHostStringIPaddrCandidate(host, p5util);
         boolean bValidIPaddr = false;
         if ( bIPaddrCandidate
              &&  ! ( bValidIPaddr = isValidIPv4addrString(host, p5util) )
            )
         {
            host = null;
         }

         if ( bDebug )
         {
            System.out.println("thisHost="+URI.getHost()+",IP addr. candidate="+bIPaddrCandidate+",valid="+bValidIPaddr);
         }

         String path;
         // && binds tighter than ||, so the path test stands on its own: a null or empty host
         // fails, and so does any non-empty path.
         if ( host == null
              ||  host.length() <= 0
              ||  (path = URI.getPath()) != null
              &&  path.length() > 0  // path not allowed
            )
         {
            return false;            
         }
         else
         {
            return true;
         }
      }
   }

   /**
    * get a String repesentation as "scheme://authority:port/path?query#fragment"
   **/
   public String toString()
   {
      StringBuffer  buf = new StringBuffer();
      if ( scheme != null
           &&  scheme.length() > 0
         )
      {
         buf.append(scheme);
         buf.append(":");
      }

      // With neither a user ID nor a host, no '//' authority is written. A file URI instead gets
      // one '/', which the path step below merges with the path's own leading '/'.
      if ( ( userID == null || userID.length() <= 0 )
           &&  ( host == null || host.length() <= 0 )
         )
      {
         // no hostname address means no userid through host name
         if ( scheme != null
              &&  scheme.length() > 0
              &&  scheme.equalsIgnoreCase("file")
            ) // for fully qualified URI relative to root on local file system
         {
            buf.append("/");
         }
      }
      else
      {
         buf.append("//");
         // The password is written only alongside a user ID, so a password without a user ID is
         // dropped.
         if ( userID != null  &&  userID.length() > 0 )
         {
            buf.append(userID);
            if ( password != null  &&  password.length() > 0 )
            {
               buf.append(":");
               buf.append(password);
            }
            buf.append("@");
         }
         if ( host != null  &&  host.length() > 0 )
         {
            buf.append(host);
         }
         if ( port != -1 )
         {
            buf.append(":");
            buf.append(Integer.toString(port));
         }

         // addition of "/" when path is a relative string (i.e. doesn't start with leading '/')
         if ( path != null
              &&  path.length() > 0
              &&  ! path.startsWith("/")
              &&  ! buf.toString().endsWith("/")
            )
         {
            // A relative path such as 'file' needs a separator after 'host:119'.
            buf.append("/");
         }
      }

      if ( path != null
           &&  path.length() > 0
         )
      {
         if ( ! path.startsWith("/") )
         {
            buf.append(path);
         }
         else
         {
            buf.append(
                       buf.toString().endsWith("/") ?
                       path.substring(1,path.length())
                       :
                       path
                      );
         }
      }
      // An empty query or fragment is dropped together with its '?' or '#'.
      if ( query != null && query.length() > 0 )
      {
         buf.append("?");
         buf.append(query);
      }
      if ( fragment != null && fragment.length() > 0 )
      {
         buf.append("#");
         buf.append(fragment);
      }

      return buf.toString();
   }

   /**
    * Creates one Perl5Util per instance on first use and then reuses it. The static validators
    * borrow the one belonging to the URIname they just built.
    */
   private Perl5Util getPerl5Util()
   {
      if ( p5util == null )
      {
         p5util = new Perl5Util();
      }
      return p5util;
   }
   private Perl5Util p5util = null;

   /**
    * Index into the pattern arrays: index 0 makes the path group mandatory and index 1 makes it
    * optional.
    */
   private final static int VALIDATE_COMPLETE_URI = 0;
   private final static int VALIDATE_HOSTED_SITE_ONLY = 1;

   private final static String[] saURIre = {
      "m!^"
      + "(([^:/?#]+):){1}"   // (scheme) - grouping 1 & 2
      + "(//([^/?#]*)){1}"   // (authority) - grouping 3 & 4; partial enclosing parentheses
      + "(/[^?#]*){1}"         // path (relative or absolute) - grouping 5
      + "(\\?([^#]*))?"      // (query) - grouping 6 & 7
      + "(#(.*))?"
      + "!",

      "m!^"
      + "(([^:/?#]+):){1}"   // (scheme) - grouping 1 & 2
      + "(//([^/?#]*)){1}"   // (authority) - grouping 3 & 4; partial enclosing parentheses
      + "(/[^?#]*)?"         // path (relative or absolute) - grouping 5
      + "(\\?([^#]*))?"      // (query) - grouping 6 & 7
      + "(#(.*))?"
      + "!"
   };

   private final static String[] saURIre1 = new String[] {
      "m!^"
      + "(([^:/?#]+):){1}"   // (scheme) - grouping 1 & 2
      + "(//(((?!:[0-9]{1,5})[^/?#]+)"
        + "(:([0-9]{1,5})?)"
      + ")){1}"   // (authority) - grouping 3 - 7; partial enclosing parentheses
      + "(/[^?#]*){1}"         // path (relative or absolute) - grouping 8
      + "(\\?([^#]*))?"      // (query) - grouping 9 & 10
      + "(#(.*))?"
      + "!",

      "m!^"
      + "(([^:/?#]+):){1}"   // (scheme) - grouping 1 & 2
      + "(//(((?!:[0-9]{1,5})[^/?#]+)"
      + "(:([0-9]{1,5})?)"
      + ")){1}"   // (authority) - grouping 3 - 7; partial enclosing parentheses
      + "(/[^?#]*)?"         // path (relative or absolute) - grouping 8
      + "(\\?([^#]*))?"      // (query) - grouping 9 & 10
      + "(#(.*))?"
      + "!"
   };

   /**
    * File patterns, matched without regard to case on the scheme through character classes. Group
    * 3 is the path beginning with '/', mandatory at index 0 and optional at index 1.
    */
   private final static String[] saURIre2 = new String[] {
      "m!^(([Ff][Ii][Ll][Ee]):){1}(/([^/?#][^?#]+)*)!",
      "m!^(([Ff][Ii][Ll][Ee]):){1}(/([^/?#][^?#]+)*)?!"
   };

   /**
    * Chooses a pattern from the text before the first ':' and from the validation index, then
    * clears the fields. It splits the input with Perl5Util and assigns fields from the resulting
    * elements by position, so fields whose elements are absent stay null and port stays -1.
    */
   protected void parseString(String URIName, int validation)
   {
      String re = saURIre[validation];
      String re1 = saURIre1[validation];
      String re2 = saURIre2[validation];
      String reUsed = re;
      Vector result = null;

      int ccolIdx;

      // A colon at index 0 gives no scheme text and keeps the default pattern. 'FILE:/x' and
      // 'file:/x' both select the file pattern.
      if ( (ccolIdx = URIName.indexOf(':')) != -1
           &&  ccolIdx > 0
         )
      {
         String local = new String(URIName.substring(0,ccolIdx));
         if ( local.equalsIgnoreCase("file") )
         {
            reUsed = re2;
         }
      }

      /* reset members to their default values
      */
      String hostString = null
             , fragmentString = null
             , queryString = null
             , pathString = null
             , schemeString = null
             , hostPortString = null
             , portString = null
             ;

      // Clearing first means a failed or partial match leaves nulls and -1 rather than earlier
      // values. hostAddr, hostAddrKnown and hashCode are not reset here.
      password = userID = host = fragment = query = path = scheme = null;
      port = -1;

      Perl5Util p5util = getPerl5Util();

      try
      {
         // The limit of 14 covers element 0 plus the thirteen groups read by the widest group
         // mapping below.
         result = p5util.split(
                            reUsed, URIName, 14
                           );
      }
      catch (MalformedPerl5PatternException mp5pEx)
      {
         // On a rejected pattern the error is printed and the thread sleeps five seconds. The
         // object is then left with every parsed field cleared.
         System.out.println("RE ("+reUsed+") judged bogus by RE parser: "+mp5pEx.toString());
         try { Thread.sleep(5000); } catch (Exception e) {}
         return;
      }

      int i;
      int iSize = result.size();
      // reUsed holds the very array element chosen above, so comparing references selects the
      // matching group layout.
      if ( reUsed == re )
      {
         // element i of the result holds RE group i of saURIre
         for (i = 0; i < iSize; i++)
         {
            String o = (String)result.get(i);
            
            switch (i)
            {
               case 0:
               {
                  hostPortString = new String(o);
               }
               break;
               
               case 1:
               {
                  schemeString = new String(o);
               }
               break;
               
               case 2:
               {
                  scheme = schemeString = new String(o);
               }
               break;
               
               case 3:
               {
                  hostPortString = new String(o);
               }
               break;
               
               case 4:
               {
                  // Group 4 is the whole authority. 'bob:pw@host:8080' splits at the first '@'
                  // into user 'bob' and password 'pw' (the text after the first ':'), then at the
                  // next ':' into host 'host' and port 8080.
                  hostString = new String(o);
                  host = hostString.toString();
                  hostPortString = host;

                  // divide up username & host if they exist
                  int  atIdx;
                  if ( (atIdx = hostPortString.indexOf('@')) != -1 )
                  {
                     String userPassword = hostPortString.substring(0,atIdx);
                     hostPortString = hostPortString.substring(atIdx+1);

                     int  ccolInIdx;
                     if ( (ccolInIdx = userPassword.indexOf(':')) != -1 )
                     {
                        userID = userPassword.substring(0,ccolInIdx);
                        password = userPassword.substring(ccolInIdx+1);
                     }
                     else
                     {
                        userID = userPassword;
                     }
                  }

                  int  portIdx;
                  if ( (portIdx = hostPortString.indexOf(':')) != -1 )
                  {
                     String ps;
                     portString = ps = hostPortString.substring(portIdx + 1);
                     // Empty port text, as in 'host:', and non-numeric port text both leave port
                     // at -1, while ':' and what follows are still cut off the host.
                     if ( ps.length() > 0 )
                     {
                        try
                        {
                           port = Integer.parseInt(ps);
                        }
                        catch (NumberFormatException nfEx)
                        {
                           port = -1; // unspecified port
                        }
                     }

                     // reset the host string without the port field
                     hostString = hostPortString.substring(0,portIdx);
                     host = hostString.toString();
                  }
                  else
                  {
                     // Without a port, the host is the authority minus any user info, replacing
                     // the whole authority stored just above.
                     host = hostPortString;
                  }
               }
               break;
               
               case 5:
               {
                  pathString = path = new String(o);
               }
               break;
               
               case 6:
               {
                  // Group 6 includes the '?' and group 7 holds only the text after it, which
                  // becomes the query. Groups 8 and 9 work the same way for '#' and the fragment.
                  queryString = new String(o);
               }
               break;
               
               case 7:
               {
                  queryString = query = new String(o);
               }
               break;
               
               case 8:
               {
                  fragmentString = new String(o);
               }
               break;
               
               case 9:
               {
                  fragmentString = fragment = new String(o);
               }
               break;
               
               default:
               break;
            }
            if (bDebug) System.out.println("$"+i+"='"+o+"'");
         }
      }
      else if ( reUsed == re2 )
      {
         // element i of the result holds RE group i of saURIre2
         for (i = 0; i < iSize; i++)
         {
            String o = (String)result.get(i);
            
            switch (i)
            {
               case 0:
               {
                  hostPortString = new String(o);
               }
               break;
               
               case 1:
               {
                  schemeString = new String(o);
               }
               break;
               
               case 2:
               {
                  scheme = schemeString = new String(o);
               }
               break;
               
               case 3:
               {
                  // Group 3 is the whole path after 'file:', beginning with '/'. Group 4 holds
                  // only the last repeated segment and is kept in a local variable, not a field.
                  pathString = path = new String(o);
               }
               break;
               
               case 4:
               {
                  pathString = new String(o);
               }
               break;
               
               default:
               break;
            }
            if (bDebug) System.out.println("$"+i+"='"+o+"'");
         }
      }
      else
      {
         // element i of the result holds RE group i of saURIre1
         for (i = 0; i < iSize; i++)
         {
            String o = (String)result.get(i);
            
            switch (i)
            {
               case 0:
               {
                  hostPortString = new String(o);
               }
               break;
               
               case 1:
               {
                  schemeString = new String(o);
               }
               break;
               
               case 2:
               {
                  scheme = schemeString = new String(o);
               }
               break;
               
               case 3:
               {
                  hostPortString = new String(o);
               }
               break;
               
               case 4:
               {
                  hostString = new String(o);
               }
               break;
               
               case 5:
               {
                  hostString = new String(o);
                  host = hostPortString = hostString.toString();

                  // divide up username & host if they exist
                  int  atIdx;
                  if ( (atIdx = hostPortString.indexOf('@')) != -1 )
                  {
                     String userPassword = hostPortString.substring(0,atIdx);
                     host = hostPortString.substring(atIdx+1);

                     int  ccolInIdx;
                     if ( (ccolInIdx = userPassword.indexOf(':')) != -1 )
                     {
                        userID = userPassword.substring(0,ccolInIdx);
                        password = userPassword.substring(ccolInIdx+1);
                     }
                     else
                     {
                        userID = userPassword;
                     }
                  }
               }
               break;
               
               case 6:
               {
                  hostPortString = new String(o);
               }
               break;
               
               case 7:
               {
                  String ps;

                  portString = ps = new String(o);
                  try
                  {
                     port = Integer.parseInt(ps);
                  }
                  catch (NumberFormatException nfEx)
                  {
                     port = -1; // unspecified port
                  }
               }
               break;
               
               case 8:
               {
                  pathString = path = new String(o);                  
               }
               break;
               
               case 9:
               {
                  pathString = new String(o);
               }
               break;
               
               case 10:
               {
                  queryString = query = new String(o);
               }
               break;
               
               case 11:
               {
                  queryString = new String(o);
               }
               break;
               
               case 12:
               {
                  fragmentString = fragment = new String(o);
               }
               break;
               
               case 13:
               {
                  fragmentString = new String(o);
               }
               break;
               
               default:
               break;
            }
            if (bDebug) System.out.println("$"+i+"='"+o+"'");
         }
      }
   }

   /*
   **
   ** get methods
   **
   */
   
   public int getPort() { return port; }
   public String getScheme() { return scheme; }
   public String getPath() { return path; }
   private String getQuery() { return query; }
   private String getFragment() { return fragment; }

   public String getHost() { return host; }
   public String getUserID() { return userID; }
   public String getPassword() { return password; }
   
   /**
    * Returns a string in the form  <code>"scheme://authority:port"</code>
   **/
   public String getHostedSite()
   {
      String scheme = getScheme();

      if ( scheme == null )
      {
         return "";
      }
      else if ( getHost() == null )
      {
         return scheme + "://";
      }
      else if ( getPort() < 0 )
      {
         return scheme + "://" + getHost();
      }

      StringBuffer buf;

      buf = new StringBuffer(256);

      if ( scheme != null )
      {
         buf.append(scheme);
         if ( scheme.equalsIgnoreCase("file") )
         {
            buf.append(":");
            buf.append(getPath());
         }
         else
         {
            buf.append("://");
            buf.append(getHost());
            if ( port != -1 )
            {
               buf.append(":"+getPort());
            }
         }
      }
      else
      {
         buf.append("");
      }

      return buf.toString();
   }
   
   public URL getURL() throws MalformedURLException
   {
      // Uses java.net.URL's four-part constructor, where port -1 means the protocol's default
      // port. It throws MalformedURLException for a protocol that has no handler.
      return new URL(getScheme(), getHost(), getPort(), getPath());
   }

   /**
    * Compares this URIname to another Object.
    * Return true if the objects are the same.
    * @param oURI the other Object
   **/
   public boolean equals(Object oURI)
   {
      // Compares scheme (case-sensitive), host, user ID, path and port, and ignores password,
      // query and fragment. A null scheme on either side makes the result false.
      if ( ! ( oURI instanceof URIname ) )
      {
         return false;
      }

      URIname u = (URIname)oURI;

      // a null scheme in the other URI is never the same
      // two equal non-null schemes are compared further
      // two non-equal schemes are not the same
      if ( u.scheme != null )
      {
         if ( u.scheme.equals(scheme) )
         {
            // hosts must be equal:
            // two null hosts are the same
            // one null host and one non-null host are not the same

            // equate aliased host names
            InetAddress thisAddr = gethostAddr();
            // Each side's first call does a DNS lookup, which may block. When both hosts resolve,
            // differently spelled names for one address count as the same host.
            InetAddress otherAddr = u.gethostAddr();
            if ( thisAddr != null  &&  otherAddr != null )
            {
               if ( ! thisAddr.equals(otherAddr) )
               {
                  return false;          // hosts not the same
               }
            }

            // failing that, compare on regular host field
            else if (   host != null
                        &&  u.host != null
                      )
            {
               // If either lookup failed, the names are compared without regard to case, so 'Host'
               // equals 'host'.
               if (! host.equalsIgnoreCase(u.host))
               {
                  return false;          // hosts not the same
               }
            }
            else // one null & the other not is not the same
            {
               // Reached only when at least one host is null, so reference inequality means
               // exactly one of them is null.
               if ( host != u.host )  // so one null host will fail here
               {
                  return false;
               }
            }

            // if two null userIDs or two equal non-null userIds then
            // URIs are the same
            if (userID == u.userID)
            {
            }
            else if ( userID == null )
            {
               // User IDs compare case-sensitively, and a null ID matches only another null.
               if ( u.userID == null )
               {
               }
               else // one null, one not null
               {
                  return false;
               }
            }
            else if ( userID.equals(u.userID) )
            {
            }
            else // not equal
            {
               return false;
            }
            
            // empty path is equivalent to null path
            String thisPath = path == null ? "" : path;
            // Path comparison is case-sensitive and treats null as ''. hashCode agrees, since a
            // null path adds nothing and ''.hashCode() is 0.
            String thatPath = u.path == null ? "" : u.path;
            if ( ! thisPath.equals(thatPath) )
            {
               return false;          // paths not the same
            }

            if (port != u.port)
            {
               return false;          // ports not the same
            }
         }
         else               // schemes not equal
         {
            return false;
         }
      }
      else
      {
         return false;
      }
      
      return true;
   }

   public int hashCode()
   {
      // A stored 0 means not computed yet, so a hash that sums to 0 is recomputed on every call,
      // always to 0.
      if ( hashCode != 0 )
      {
         return hashCode;
      }
      
      // Sums the parts equals compares: scheme, the host address or else the lower-cased host
      // name, user ID, path and port. The sum wraps on int overflow, and unresolved hosts 'Host'
      // and 'host' both add 'host'.hashCode().
      if ( scheme != null )
      {
         hashCode += scheme.hashCode();
      }

      // use the IP address if the host resolves,
      // otherwise the lower-cased host name
      InetAddress thisAddr = gethostAddr();
      if ( thisAddr != null )
      {
         hashCode += thisAddr.hashCode();
      }
      else if ( host != null )
      {
         hashCode += host.toLowerCase().hashCode();
      }
      if ( userID != null )
      {
         hashCode += userID.hashCode();
      }
      if ( path != null )
      {
         hashCode += path.hashCode();
      }
      hashCode += port;

      return hashCode;
   }
   
   /**
    * Resolves the host once and caches the answer, including a failed lookup as null with
    * hostAddrKnown set. Later calls never repeat the DNS query, and synchronization keeps
    * concurrent callers on one object from both resolving.
    */
   private synchronized InetAddress gethostAddr()
   {
      if ( hostAddrKnown  )
      {
         return hostAddr;
      }

      // A null host is not marked as known and simply returns null each time.
      if ( host == null )
      {
         return null;
      }

      try
      {
         hostAddr = InetAddress.getByName(host);
      }
      catch (UnknownHostException unknownHostEx)
      {
         hostAddr = null;
      }
      
      hostAddrKnown = true;
      return hostAddr;
   }

   /**
    * Test driver that runs with debug output on and prints a URI built from parts. It then prints
    * isValidHostedSite for each sample or argument, and with exactly two arguments it also parses
    * both as complete URIs and checks equals in both directions and the hash codes.
    */
   public static void main(String[] args) throws InterruptedException
   {
      URIname test, test2;

      bDebug = true;

      String[] uris = new String[]{
                                   "http://10..1.1.1:8080",
                                   "http://10..1.1.1",
                                   "mms://10..1.1.2:8080",
                                   "mms://10..1.1.2",
                                   "rtsp://10..1.1.3:8080",
                                   "rtsp://10..1.1.3",
                                   "rtsp://10.255.255.255:8080",
                                   "rtsp://10.255.255.255",
                                   "http://10.1.1.1:8080",
                                   "http://10.1.1.1",
                                   "mms://10.1.1.2:8080",
                                   "mms://10.1.1.2",
                                   "rtsp://10.1.1.3:8080",
                                   "rtsp://10.1.1.3",
                                   "rtsp://host.site.com.org:8080",
                                   "rtsp://host.site.com.org",
                                   ""
                                  };
                
         test = new URIname("scheme", "host", 119, "file", "userid", "password");
         System.out.println("Test URI: "+test.toString());

      if (args.length == 0)
      {
         for ( int i = 0; i < uris.length; i++ )
         {
            print(uris[i]);
            System.out.println();
         }
      }
      else
      {
         for ( int i = 0; i < args.length; i++ )
         {
            print(args[i]);
            System.out.println();
         }

         if ( args.length == 2 )
         {
            test = new URIname(args[0]);
            test2 = new URIname(args[1]);
            
            System.out.println("URI1 hash code: "+test.hashCode());
            System.out.println("URI2 hash code: "+test2.hashCode());

            if (test.equals(test2))
            {
               System.out.println("success, equal");
            }
            else
            {
               System.out.println("fail, not equal");
            }
            if (test2.equals(test))
            {
               System.out.println("success, equal");
            }
            else
            {
               System.out.println("fail, not equal");
            }
            if (test.hashCode() == test2.hashCode())
            {
               System.out.println("success, hashCodes equal");
            }
            else
            {
               System.out.println("fail, hashCodes not equal");
            }
         }
      }
   }

   /**
    * Prints the verdict of isValidHostedSite for one string.
    */
   private static void print(String uriname)
   {
         System.out.println("isValidHostedSite ("+uriname+"): "+isValidHostedSite(uriname));
   }
}
