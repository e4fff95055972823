/*
 * Holds what one tree node shows and carries: display text, a colour, string keys for its expanded
 * and collapsed icons, an attached object, a numeric type code and a selectable flag. Icons are
 * looked up by key on each request from one icon store shared by all instances, so a renderer can
 * ask for the icon that matches the node's state. toString returns the display text, which becomes
 * the node's label in a tree.
 */
package com.soltevo.contentdirector.Gui;

import java.awt.Color;

import javax.swing.ImageIcon;

public class CMTreeData {
    /**
     * Shared by every instance; each icon request passes the stored key to this one store.
     */
    protected static CMTreeImageIcons m_Icon = new CMTreeImageIcons();

    // * object types
    static final int NETWORKSEGMENT = 0;
    static final int COMPUTER = 1;
    static final int HOSTEDSITES = 2;
    static final int CONTENTGROUPS = 3;
    static final int WEBSERVERS = 4;
    static final int ENTIRENETWORK = 5;
    static final int ALLCOMPUTERS = 6;
    static final int ALLGROUPS = 7;
    static final int ALLHOSTEDSITES = 8;
    static final int DOMAINFINAL = 9;
    static final int COMPUTERFINAL = 10;
    static final int CACHESERVER = 11;
    static final int LOADBALANCER = 12;

    static final int DRIVE = 20;
    static final int FOLDER = 21;
    static final int FOLDERALL = 22;
    static final int FILE = 23;
    static final int FILEALL = 24;
    static final int MYCOMPUTER = 25;
    static final int URI = 26;

    protected Color m_color;
    protected String m_DisplayString = new String("");
    protected String m_nIconExpanded = new String("");
    protected String m_nIconCollapsed = new String("");
    protected Object m_DataObject = null;
    /**
     * -1 matches none of the type codes above, so it marks a node whose type was never set.
     */
    protected int m_nObjectType = -1;
    protected boolean m_bSelectable = true;

    // * constructor
    public CMTreeData(Color cD, String sD, String nIE, String nIC) {

        m_color = cD;
        m_DisplayString = sD;
        m_nIconExpanded = nIE;
        m_nIconCollapsed = nIC;

    }

    public CMTreeData(Color cD, String sD, String nIE) {

        m_color = cD;
        m_DisplayString = sD;
        m_nIconExpanded = nIE;
        // * use same icon expanded as collapsed
        m_nIconCollapsed = nIE;
    }

    public ImageIcon getExpandedIcon() {
        return m_Icon.getIcon(m_nIconExpanded);

    }

    public ImageIcon getCollapsedIcon() {

        return m_Icon.getIcon(m_nIconCollapsed);


    }

    public Color getColor() {
        return m_color;
    }

    public Object getDataObject() {
        return m_DataObject;
    }

    public void setDataObject(Object _do) {
        m_DataObject = _do;
    }

    public int getObjectType() {
        return m_nObjectType;
    }

    public void setObjectType(int _ot) {
        m_nObjectType = _ot;
    }

    public void setColor(Color cD) {
        m_color = cD;
    }

    public void setString(String s) {
        m_DisplayString = s;
    }

    public void setIsSelectable(boolean is) {
        m_bSelectable = is;
    }

    public boolean getIsSelectable() {
        return m_bSelectable;
    }

    public String string() {

        return m_DisplayString;
    }


    /**
     * DefaultMutableTreeNode and JTree use this text as the node's label, so setString changes
     * what the tree shows.
     */
    @Override
    public String toString() {
        return m_DisplayString;
    }

}
