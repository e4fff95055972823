/*
 * Holds one account domain record as a serializable value object: numeric id, description, creator
 * and last-modifier ids with their timestamps, active and deleted flags, a rights bitmask and a
 * workspace string. Fields are filled either through typed setters or through Object-typed
 * overloads that unbox Integer values. The copy constructor routes every value through the typed
 * setters, so both dates are cloned. The rights mask is one int shared by eight bit getters and
 * setters and by setRightsMask, which replaces it whole. toString prints every field, one per
 * line.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;
import java.util.Date;

public class AcctDomain implements Serializable
{
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize into this class.
     */
    static final long serialVersionUID = 1000;

    public AcctDomain()
    {
    }

    /**
     * Copies field by field through the setters, and those setters clone both dates, so the copy
     * owns its own Date objects. Passing null or the object itself skips the copy and leaves the
     * defaults from the field initializers.
     */
    public AcctDomain(AcctDomain copy)
    {
        if (this != copy && copy != null)
        {
            setId(copy.getId());
            setDescription(copy.getDescription());
            setCreatedById(copy.getCreatedById());
            setCreated(copy.getCreated());
            setLastModifiedById(copy.getLastModifiedById());
            setLastModified(copy.getLastModified());
            setIsActive(copy.getIsActive());
            setIsDeleted(copy.getIsDeleted());
            setRightsMask(copy.getRightsMask());
            setWorkspace(copy.getWorkspace());
        }
    }

    public void setId(int nId)
    {
        m_nId = nId;
    }

    public void setDescription(String szDescription)
    {
        m_szDescription = szDescription;
    }

    public void setCreatedById(int nId)
    {
        m_nCreatedById = nId;
    }

    /**
     * Stores a clone so later changes to the caller's Date don't alter this record; null stores
     * the current time, so the field is never null.
     */
    public void setCreated(Date dt)
    {
        if (dt != null)
            m_Created = (Date)dt.clone();
        else
            m_Created = new Date();
    }

    public void setLastModifiedById(int nId)
    {
        m_nLastModifiedById = nId;
    }

    /**
     * Same rule as setCreated: a cloned copy, or the current time for null.
     */
    public void setLastModified(Date dt)
    {
        if (dt != null)
            m_LastModified = (Date)dt.clone();
        else
            m_LastModified = new Date();
    }

    public void setIsActive(boolean b)
    {
        m_bIsActive = b;
    }

    public void setIsDeleted(boolean b)
    {
        m_bIsDeleted = b;
    }

    public void setRightsMask(int nRightsMask)
    {
        m_RightsMask = nRightsMask;
    }
    
    public void setWorkspace(String szWorkspace)
    {
    	m_szWorkspace = szWorkspace;
    }

    // Object-typed setters; a null value resets the field to its default
    public void setId(Object value)
    {
    	// The value must be an Integer, otherwise the cast throws ClassCastException; null maps to
    	// 0 rather than failing.
    	if (value != null)
    		setId(((Integer)value).intValue());
    	else
    		setId(0);
    }

    public void setDescription(Object value)
    {
    	setDescription((String)value);
    }

    public void setCreatedById(Object value)
    {
    	if (value != null)
    		setCreatedById(((Integer)value).intValue());
    	else
    		setCreatedById(0);
    }

    public void setCreated(Object value)
    {
    	setCreated((Date)value);
    }

    public void setLastModifiedById(Object value)
    {
    	if (value != null)
    		setLastModifiedById(((Integer)value).intValue());
    	else
    		setLastModifiedById(0);
    }

    public void setLastModified(Object value)
    {
    	setLastModified((Date)value);
    }

    public void setIsActive(Object value)
    {
    	// Only an Integer equal to 1 counts as true, so 0, 2 or -1 all give false, as does null.
    	if (value != null)
    		setIsActive((((Integer)value).intValue()==1));
    	else
    		setIsActive(false);
    }

    public void setIsDeleted(Object value)
    {
    	if (value != null)
    		setIsDeleted((((Integer)value).intValue()==1));
    	else
    		setIsDeleted(false);
    }

    public void setRightsMask(Object value)
    {
    	// Replaces the whole mask, overwriting every bit the per-right setters below have set;
    	// null clears it to 0.
    	if (value != null)
    		setRightsMask((((Integer)value).intValue()));
    	else
    		setRightsMask(0);
    }

    public void setWorkspace(Object value)
    {
    	setWorkspace((String) value);
    }
    
    public int getId()
    {
        return m_nId;
    }

    public String getDescription()
    {
        return m_szDescription;
    }

    public int getCreatedById()
    {
        return m_nCreatedById;
    }

    public Date getCreated()
    {
        return m_Created;
    }

    public int getLastModifiedById()
    {
        return m_nLastModifiedById;
    }

    public Date getLastModified()
    {
        return m_LastModified;
    }

    public boolean getIsActive()
    {
        return m_bIsActive;
    }

    public boolean getIsDeleted()
    {
        return m_bIsDeleted;
    }

    public int getRightsMask()
    {
      return m_RightsMask;
    }
    
    public String getWorkspace()
    {
        return m_szWorkspace;
    }
    
    public String toString()
    {
        // Builds one line per field in declaration order; StringBuffer.append renders a null
        // description or workspace as the text null, and dates go through Date.toString.
        String cDump = new String();

        cDump = cDump.concat(
            new StringBuffer("Id: ").append(m_nId).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("Description: ").append(m_szDescription).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("CreatedById: ").append(m_nCreatedById).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("Created: ").append(m_Created).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("LastModifiedById: ").append(m_nLastModifiedById).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("LastModified: ").append(m_LastModified).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("IsActive: ").append(m_bIsActive).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("IsDeleted: ").append(m_bIsDeleted).append("\n").toString() );
        cDump = cDump.concat(
            new StringBuffer("Rights Mask: ").append(m_RightsMask).append("\n").toString() );
        cDump = cDump.concat(
                new StringBuffer("Workspace: ").append(m_szWorkspace).append("\n").toString() );
        
        return cDump;
    }
    
    public boolean isContactSet()
    {
    	// Each right is one bit of m_RightsMask, tested by masking and comparing: with mask 0x0D
    	// (binary 1101), contact, checkpoints and jobs report true while cache servers reports
    	// false.
    	return ((m_RightsMask & 0x01) == 0x01);
    }

    public boolean isCacheServersSet()
    {
    	return ((m_RightsMask & 0x02) == 0x02);
    }

    public boolean isCheckpointsSet()
    {
    	return ((m_RightsMask & 0x04) == 0x04);
    }

    public boolean isJobsSet()
    {
    	return ((m_RightsMask & 0x08) == 0x08);
    }

    public boolean isPoliciesSet()
    {
    	return ((m_RightsMask & 0x10) == 0x10);
    }

    public boolean isContentGroupSet()
    {
    	return ((m_RightsMask & 0x20) == 0x20);
    }

    public boolean isAllSitesSet()
    {
    	return ((m_RightsMask & 0x40) == 0x40);
    }

    public boolean isAllServersSet()
    {
    	return ((m_RightsMask & 0x80) == 0x80);
    }

    public void setContact( boolean bVal )
    {
        // True ORs the bit in; false ANDs with the bit's complement, written as a full 32-bit hex
        // literal, so every other bit survives: mask 0x07 with setContact(false) becomes 0x06.
        m_RightsMask = (bVal) ? m_RightsMask | 0x01 : m_RightsMask & 0xFFFFFFFE;
    }
    
    public void setCacheServers( boolean bVal )
    {
        m_RightsMask = (bVal) ? m_RightsMask | 0x02 : m_RightsMask & 0xFFFFFFFD;
    }
    
    public void setCheckpoints( boolean bVal )
    {
        m_RightsMask = (bVal) ? m_RightsMask | 0x04 : m_RightsMask & 0xFFFFFFFB;
    }
    
    public void setJobs( boolean bVal )
    {
        m_RightsMask = (bVal) ? m_RightsMask | 0x08 : m_RightsMask & 0xFFFFFFF7;
    }
    
    public void setPolicies( boolean bVal )
    {
        m_RightsMask = (bVal) ? m_RightsMask | 0x10 : m_RightsMask & 0xFFFFFFEF;
    }
    
    public void setContentGroup( boolean bVal )
    {
        m_RightsMask = (bVal) ? m_RightsMask | 0x20 : m_RightsMask & 0xFFFFFFDF;
    }
    
    public void setAllSites( boolean bVal )
    {
        m_RightsMask = (bVal) ? m_RightsMask | 0x40 : m_RightsMask & 0xFFFFFFBF;
    }
    
    public void setAllServers( boolean bVal )
    {
        // The highest right bit; 0xFFFFFF7F clears only 0x80, so a mask of 0xFF becomes 0x7F.
        m_RightsMask = (bVal) ? m_RightsMask | 0x80 : m_RightsMask & 0xFFFFFF7F;
    }
    
    //***********************************************************************
    //  M E M B E R   V A R I A B L E S
    //***********************************************************************
    private int      m_nId                  = 0;
    private String   m_szDescription        = "";
    private int      m_nCreatedById         = 0;
    /**
     * Defaults to the time the object is built, and no setter stores null here; the same holds for
     * m_LastModified.
     */
    private Date     m_Created              = new Date();
    private int      m_nLastModifiedById    = 0;
    private Date     m_LastModified         = new Date();
    private boolean  m_bIsActive            = false;
    private boolean  m_bIsDeleted           = false;
    /**
     * Only the low eight bits have named accessors; higher bits loaded through setRightsMask are
     * kept unchanged by the per-bit setters.
     */
    private int      m_RightsMask           = 0;
    private String   m_szWorkspace 			= "";
}
