/*
 * Holds one pair of strings, a missing item and the location where it is missing, both empty by
 * default.
 */
package com.soltevo.contentdirector.Gui;

public class MissingInfoData {
    private String m_szMissingInfo = "";
    private String m_szLocation = "";

    public MissingInfoData() {
        
    }

    /**
     * The setters store the arguments as given, null included.
     */
    public MissingInfoData(String MissingInfo, String Location) {
        setMissingData(MissingInfo);
        setLocation(Location);
    }

    public MissingInfoData(MissingInfoData md) {
        // A null md leaves both fields as empty strings.
        if ((this == md) || (md == null)) {
            return;
        }
        
        this.setMissingData(md.getMissingData());
        this.setLocation(md.getLocation());
    }


    public void setMissingData(String missingInfo) {
        m_szMissingInfo = missingInfo;
    }

    public void setLocation(String location) {
        m_szLocation = location;
    }

    public String getMissingData() {
        return m_szMissingInfo;
    }

    public String getLocation() {
        return m_szLocation;
    }

}
