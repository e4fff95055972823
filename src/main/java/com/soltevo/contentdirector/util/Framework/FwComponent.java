package com.soltevo.contentdirector.util.Framework;

/**
 * Holds the parameters needed to set up a connection to a
 * component.
 */
public class FwComponent {
    /**
     * Default constructor.
     */
    public FwComponent() {
    }
     /**
      * Constructor.
      * @param nId The ID.
      * @param szHostname The hostname.
      * @param nTimeout The timeout.
      * @param nPort The port.
      */
    public FwComponent(int nId,String szHostname,int nTimeout,int nPort) {
        setId(nId);
        setHostname(szHostname);
        setTimeout(nTimeout);
        setPort(nPort);
      }
      /**
       * Copy constructor.
       * @param component The FwComponent.
       */
      public FwComponent(FwComponent component) {
        // Passing null leaves the defaults: id 0, hostname "", timeout 0, port 0.
        if (this == component || component == null ) {
          return;
        }
        setId(component.getId());
        setHostname(component.getHostname());
        setTimeout(component.getTimeout());
        setPort(component.getPort());
      }
      /**
       * Sets the component Id.
       * @param nId The Component id.
       */
      public void setId(int nId) {
          m_nId = nId;
      }
      /**
       * Sets the component hostname.
       * @param szHostname The hostname.
       */
      public void setHostname(String szHostname) {
          m_szHostname = szHostname;
      }
      /**
       * Sets the Component timeout.
       * @param nTimeout The timeout.
       */
      public void setTimeout(int nTimeout) {
          m_nTimeout = nTimeout;
      }
      /**
       * Sets the Component port.
       * @param nPort  The port.
       */
      public void setPort(int nPort) {
          m_nPort = nPort;
      }
      /**
       * Returns the component id.
       * @return int the component id.
       */
      public int getId() {
        return m_nId;
      }
      /**
       * Returns the hostname.
       * @return String the hostname.
       */
      public String getHostname() {
          return m_szHostname;
      }
      /**
       * Returns the timeout value.
       * @return timeout  The timeout value.
       */
      public int getTimeout() {
          return m_nTimeout;
      }
      /**
       * Returns the port.
       * @return port  The port.
       */
      public int getPort() {
          return m_nPort;
      }
      /**
       * Returns a printable representation of this object.
       * @return String the printable string representation of this object.
       */
      public String toString() {
          String szAllContents = new String();
          szAllContents += "Id: " + m_nId + "\n";
          szAllContents += "Hostname: " + m_szHostname + "\n";
          szAllContents += "Timeout: " + m_nTimeout + "\n";
          szAllContents += "Port: " + m_nPort + "\n";
          return szAllContents;
      }

    /**
    ****************************************************************************
    Instance Variables
    ****************************************************************************
    */
    private int m_nId = 0;
    /**
     * Starts as "" rather than null, so FwClientImpl treats an unset hostname as missing and fills
     * in its default.
     */
    private String m_szHostname = "";
    private int m_nTimeout = 0;
    private int m_nPort = 0;
}
