/*
 * Holds the inputs for one upgrade step: a source filename, a destination filename, an array of
 * command strings and a reboot flag. The constructor sets all four, and each has a plain setter
 * and getter with no checks, so null values pass through unchanged.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

public class UpgradeData implements java.io.Serializable {

   public UpgradeData( String       szSourceFilename,
                       String       szDestFilename,
                       String[]     Commands,
                       boolean      bDoReboot       ) {

      m_szSourceFilename = szSourceFilename;
      m_szDestFilename = szDestFilename;
      // The caller's array reference is stored, not copied, so later edits to that array show
      // through getCommands.
      m_Commands = Commands;
      m_bDoReboot = bDoReboot;
   }

   /** <code>setSourceFilename</code> - set the value of the private data member
     * SourceFilename
   **/
   public void setSourceFilename( final String value )   {
      m_szSourceFilename = value;
   }
   public void setDestFilename( final String value )     {
      m_szDestFilename = value;
   }
   public void setCommands( final String[] value )       {
      m_Commands = value;
   }
   public void setDoReboot( final boolean value )       {
      m_bDoReboot = value;
   }

   /** <code>getSourceFilename</code> - retrieve the private data member
     * SourceFilename
   **/
   public String getSourceFilename()                  {
      return m_szSourceFilename;
   }
   public String getDestFilename()                    {
      return m_szDestFilename;
   }
   public String[] getCommands()                      {
      return m_Commands;
   }
   public boolean getDoReboot()                      {
      return m_bDoReboot;
   }

   // -------------------- //
   // private data members //
   // -------------------- //
   private              String         m_szSourceFilename = null;
   /**
    * Field initializers run before the constructor body, which then assigns all four fields, so
    * these defaults never survive construction.
    */
   private              String         m_szDestFilename = null;
   private              String[]       m_Commands = null;
   private              boolean        m_bDoReboot = false;
}
