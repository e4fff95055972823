/*
 * Maps a source location to a Windows-style destination path and a Unix-style destination path for
 * a job id. The two destination setters rewrite their input as they store it: a Windows path that
 * starts with a backslash gets a "C:" drive prefix, and a two-letter drive prefix is stripped from
 * the Unix path. Both constructors that take strings, and the copy constructor, go through these
 * setters.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

public class DestMap implements Serializable
{
   static final long serialVersionUID = 1035L;

   public DestMap() { ; }

   public DestMap( String szSrcLoc, String szNtDestLoc, String szUnixDestLoc)
   {
      setSourceLoc(szSrcLoc);
      setNtDestLoc(szNtDestLoc);
      setUnixDestLoc(szUnixDestLoc);
   }
   /**
    * Uses one string for all three locations, each passed through its setter's rewrite. For
    * example, "\\share" gives NT "C:\\share" and Unix "\\share", because its second character is
    * not ':'.
    */
   public DestMap( String szSrcLoc)
   {
      setSourceLoc(szSrcLoc);
      setNtDestLoc(szSrcLoc);
      setUnixDestLoc(szSrcLoc);
   }

   public DestMap(DestMap src)
   {
      if(this == src || src==null)
         return;

      setJobId(src.getJobId());
      setSourceLoc(src.getSourceLoc());
      setNtDestLoc(src.getNtDestLoc());
      setUnixDestLoc(src.getUnixDestLoc());
   }

   //  End Copy ctor.


   ///  Setters to go here

   public void setJobId(int nJobId)
   {
      m_nJobId = nJobId;
   }

   public void setSourceLoc(String szSourceLoc)
   {
      m_szSourceLoc = szSourceLoc;
   }

   public void setNtDestLoc(String szNtDestLoc)
   {
   	// A leading backslash gets a "C:" prefix: "\\data" becomes "C:\\data". An empty string is
   	// stored as is, and a null argument throws NullPointerException at length().
   	if(szNtDestLoc.length()>0 && szNtDestLoc.charAt(0) == '\\')
      	m_szNtDestLoc = "C:"+szNtDestLoc;
      else
      	m_szNtDestLoc = szNtDestLoc;
   }

   public void setUnixDestLoc(String szUnixDestLoc)
   {
      // Exactly three characters with ':' second, such as "C:\\", becomes "/". Longer strings lose
      // their first two characters: "C:/data" becomes "/data", and "C:\\data" becomes "\\data",
      // since separators are not converted. "C:" alone is kept, and null throws
      // NullPointerException.
      if(szUnixDestLoc.length() == 3 && szUnixDestLoc.charAt(1) == ':')
	      m_szUnixDestLoc = "/";
      else if(szUnixDestLoc.length()>3 && szUnixDestLoc.charAt(1) == ':')
			m_szUnixDestLoc = szUnixDestLoc.substring(2, szUnixDestLoc.length());
      else
     	 	m_szUnixDestLoc = szUnixDestLoc;
   }

	
   //  Setters with Object parameter passing.

   public void setJobId(Object ob)
   {
      if(ob!=null)
         setJobId(((Integer)ob).intValue());
      else
         setJobId(0);
   }

   public void setSourceLoc(Object ob)
   {
      setSourceLoc((String)ob);
   }

   public void setNtDestLoc(Object ob)
   {
      setNtDestLoc((String)ob);
   }

   public void setUnixDestLoc(Object ob)
   {
      setUnixDestLoc((String)ob);
   }


   ///   Getters to go here

   public int getJobId()
   {
      return m_nJobId;
   }

   public String getSourceLoc()
   {
      return m_szSourceLoc;
   }

   public String getNtDestLoc()
   {
      return m_szNtDestLoc;
   }

   public String getUnixDestLoc()
   {
      return m_szUnixDestLoc;
   }

   ///  DTO Display to go here

   public String toString()
   {
      String szDisplay = (new String())
         .concat("JobId: "+ m_nJobId + "\n")
         .concat("Source Loc: "+ m_szSourceLoc + "\n")
         .concat("NT Dest Loc: "+ m_szNtDestLoc + "\n")
         .concat("UNIX Dest Loc: "+ m_szUnixDestLoc + "\n");

      return szDisplay;            
	}


	///   Data member declarations to go after this line

	private int m_nJobId = 0;
	private String m_szSourceLoc = "";
	private String m_szNtDestLoc = "";
	private String m_szUnixDestLoc = "";

}
