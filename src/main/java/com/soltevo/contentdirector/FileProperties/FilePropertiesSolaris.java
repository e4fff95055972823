package com.soltevo.contentdirector.FileProperties;

import java.util.Collection;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class FilePropertiesSolaris extends FilePropertiesUNIX
{
    /**
        Constructor for the class "FilePropertiesSolaris"
    */
    FilePropertiesSolaris()
    {
        super ();
        
        m_FileProp = "FilePropertiesSOLARIS";
    }
    
    /**
        Read file attributes for the given system file
        
        @param systemName Name of the system file to read
        @return Returns 0 if successful, non-zero if there is error
    */
    int readFileProperties (String systemName)
    {
        int ret = super.readFileProperties (systemName);
        
        if (ret == 0) {
            // ACLs are read only when the base attributes were read without error, and an ACL
            // error then becomes the return value.
            ret = m_acls.getUnixAcls (systemName);
        }
        
        return ret;
    }
    
    /**
        Write the file properties to the given system file
        
        @param systemName Name of the system file to write to
        @return Returns 0 if successful, non-zero otherwise
    */
    int writeFileProperties (String systemName)
    {
        int ret = super.writeFileProperties (systemName);
        
        // Write the ACLs, then rewrite only the time attributes by temporarily
        // turning off the other attribute groups.
        int aclRet = m_acls.writeUnixAcls (systemName);
        
        if (m_TimeAttrsFilledIn) {
            boolean basic = m_BasicAttrsFilledIn;
            boolean size = m_SizeAttrsFilledIn;
            boolean sec = m_SecurityAttrsFilledIn;
            
            m_SecurityAttrsFilledIn = false;
            m_SizeAttrsFilledIn = false;
            m_BasicAttrsFilledIn = false;
            
            // Writing the file's ACLs may alter its timestamps, so the times are written again
            // after the ACLs. Only time attributes are written here, because the other attribute
            // groups are switched off for this call.
            super.writeFileProperties (systemName);
            
            // The saved flags must be restored, or later writes and comparisons would treat those
            // groups as not filled in.
            m_BasicAttrsFilledIn = basic;
            m_SizeAttrsFilledIn = size;
            m_SecurityAttrsFilledIn = sec;
        }
        
        // A failure of the base write takes precedence over an ACL failure. The ACLs are still
        // attempted either way, and the result of the time rewrite is ignored.
        if (ret != 0) {
            return ret;
        }
        
        return aclRet;
    }
    
    /**
        Compare the properties for the current object with the given property object and
        return an indication of whether they match or not
        
        @param fProps Property object to compare with
        @return Returns TRUE if they match, FALSE otherwise
    */
    boolean compareFileProperties (FilePropertiesOSSpecific fProps)
    {
        if (!super.compareFileProperties (fProps)) {
            return false;
        }
        
        // If the other object passes the base comparison but is not a Solaris property object, it
        // has no ACLs to compare, so the two do not match.
        if (!(fProps instanceof FilePropertiesSolaris)) {
            return false;
        }
        
        FilePropertiesSolaris fp = (FilePropertiesSolaris) fProps;
        
        return m_acls.compareFileProperties (fp.m_acls);
    }
    
    
    /**
        Create the xml file tag strings to encompass the current set of properties for
        the file. Return the file tag object constructed from the xml strings
        
        @param document XML Document object in use
        @return Returns the xml file tag containing the current file properties
        @exception DOMException Problem creating xml file tag
        @see FilePropertiesOSSpecific#createXml
    */
    Element createXml ( Document document )
        throws DOMException
    {
        Element element = super.createXml (document);
        
        Element ch = m_acls.createXml (document);
        // The ACL element is appended only when the ACL support returns one, so a file with no ACL
        // tag still produces a valid file tag.
        if (ch != null) {
            element.appendChild (ch);
        }
        
        return element;
    }
    
    /**
        Read the file properties from the xml strings and initialize the current file
        properties object to those values
        
        @param document XML Document object in use
        @param element XML file tag to extra properties from
        @exception DOMException Problem reading xml file tag
        @see FilePropertiesOSSpecific#readXml
    */
    void readXml ( Document document, Element element )
        throws DOMException
    {
        super.readXml (document, element);
        
        m_acls.readXml (document, element);
    }
    
    int convertFromNT (FilePropertiesOSSpecific fProps)
    {
        super.convertFromNT (fProps);
        
        // Only the ACL conversion result is returned; the result of the base conversion is
        // discarded.
        return m_acls.convertFromNT (fProps);
    }
    
    Collection getAcls ()
    {
        return m_acls.getAcls ();
    }
    
    int aclNumber()
    {
        return m_acls.aclNumber ();
    }
    
    UnixAcl nextAcl( int which )
    {
        return m_acls.nextAcl (which);
    }
    
    /**
     * Each properties object owns its own ACL support instance.
     */
    AclSupportUNIX m_acls = new AclSupportUNIX ();
}
