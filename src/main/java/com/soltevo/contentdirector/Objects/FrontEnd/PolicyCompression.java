/*
 * Holds one policy's compression setting for a file extension: a record id, the policy id, a
 * compressed flag, the extension and a description. Typed setters store values directly. The
 * Object overloads unbox Integers, mapping null to 0 or false, and cast strings. toString prints
 * one labelled line per field.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * PolicyCompression.java class
 *
 * Object class representing the compression setting of a file extension for
 * a given policy.
 *
 */
public class PolicyCompression implements Serializable {

    /**
     * serialVersionUID
     */
    static final long serialVersionUID = 1074L;

    /**
     * Constructors
     */
    public PolicyCompression() {
    }

    /**
     * Copies all five fields through the setters. They are ints, a boolean and String references,
     * so the strings are shared, and a null argument leaves the defaults in place.
     */
    public PolicyCompression(PolicyCompression clone) {
        if (this != clone) {
            if (clone == null) {
                return;
            }
            setId(clone.getId());
            setPolicyId(clone.getPolicyId());
            setIsCompressed(clone.getIsCompressed());
            setFileExtension(clone.getFileExtension());
            setDescription(clone.getDescription());
        }

    }

    /**
     * Setter functions
     */
    public void setId(int aId) {

        m_nId = aId;
    }

    public void setPolicyId(int aPolicyId) {

        m_nPolicyId = aPolicyId;
    }

    public void setIsCompressed(boolean aIsCompressed) {

        m_bIsCompressed = aIsCompressed;
    }

    public void setFileExtension(String aFileExtension) {

        // Null is stored as given, and toString then prints "null".
        m_szFileExtension = aFileExtension;
    }

    public void setDescription(String aDescription) {

        m_szDescription = aDescription;
    }

    /**
     * Mutator functions, takes an object type and attempts to cast to the
     * proper type
     */
    public void setId(Object aId) {

        if (aId != null) {
            // Null maps to 0, and a non-Integer throws ClassCastException.
            setId(((Integer) aId).intValue());
        } else {
            setId(0);
        }
    }

    public void setPolicyId(Object aPolicyId) {

        if (aPolicyId != null) {
            setPolicyId(((Integer) aPolicyId).intValue());
        } else {
            setPolicyId(0);
        }
    }

    public void setIsCompressed(Object aIsCompressed) {

        if (aIsCompressed != null) {
            // Only the Integer value 1 means compressed: 0, 2 or -1 all give false, as does null.
            // A Boolean argument throws ClassCastException.
            setIsCompressed(((Integer) aIsCompressed).intValue() == 1);
        } else {
            setIsCompressed(false);
        }
    }

    public void setFileExtension(Object aFileExtension) {

        // Accepts a String or null; any other type throws ClassCastException.
        setFileExtension((String) aFileExtension);
    }

    public void setDescription(Object aDescription) {

        setDescription((String) aDescription);
    }

    /**
     * Accessor functions
     */
    public int getId() {

        return m_nId;
    }

    public int getPolicyId() {

        return m_nPolicyId;
    }

    public boolean getIsCompressed() {

        return m_bIsCompressed;
    }

    public String getFileExtension() {

        return m_szFileExtension;
    }

    public String getDescription() {

        return m_szDescription;
    }

    /**
     * Returns a displayable string that contains the object data members
     */
    public String toString() {
        // Each line ends in a newline, for example "IsCompressed: true" followed by
        // "FileExtension: " plus the stored extension.
        String szString = new String();
        szString = szString.concat(new StringBuffer("Id: ").append(m_nId).append("\n").toString());
        szString = szString.concat(new StringBuffer("PolicyId: ").append(m_nPolicyId).append("\n").toString());
        szString = szString.concat(new StringBuffer("IsCompressed: ").append(m_bIsCompressed).append("\n").toString());
        szString = szString.concat(new StringBuffer("FileExtension: ").append(m_szFileExtension).append("\n").toString());
        szString = szString.concat(new StringBuffer("Description: ").append(m_szDescription).append("\n").toString());
        return szString;
    }

    /**
     * Class member variables
     */
    private int m_nId = 0;
    private int m_nPolicyId = 0;
    private boolean m_bIsCompressed = false;
    /**
     * Both strings start empty rather than null, but the setters can still store null.
     */
    private String m_szFileExtension = "";
    private String m_szDescription = "";
} // class PolicyCompression
// end PolicyCompression.java
