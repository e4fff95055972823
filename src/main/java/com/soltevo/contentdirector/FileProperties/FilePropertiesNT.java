/*
 * Holds the Windows NT attributes and security descriptor of one file, and moves them between
 * native code, XML and other OS formats. Native code fills the object through the fillIn and add
 * callbacks, and reads it back through the get methods and the ACL iterator helpers. The filled-in
 * flags record which attribute groups have arrived. createXml turns the state into a
 * FilePropertiesNT element, resolving unknown principal SID types through native mapSid and a
 * static LRU cache that all instances share; readXml rebuilds the same state from such an element.
 * convertFromUNIX builds the NT state from UNIX properties, and compareFileProperties compares the
 * common attributes and security descriptors of two instances.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.Naming.Namespace;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Buffers.LruHashtable;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FilePropertiesOSSpecific.newInstance creates this class for OS_NT. All fields are
 * package-visible and are written directly by the callbacks below.
 */
class FilePropertiesNT extends FilePropertiesOSSpecific
{
    // System error code
    int m_SystemErrCode = 0;
    
    /**
     * Filled in together with the common attributes. createXml writes the flags as
     * FileSystemFlagsNT in 0x hex form and copies the name as it is.
     */
    int m_FileSystemFlags;
    String m_FileSystemName;

    // NT specific data - attributes and security
    CommonAttributesNT m_Common = new CommonAttributesNT();
    /**
     * Its SACL and DACL lists grow through addAclAceNT, which both the native callbacks and
     * readAcl call.
     */
    SecurityDescriptorNT m_SD = new SecurityDescriptorNT();

    // ============== BEGIN NATIVE SECTION ================
    native int readFileProperties(String file);
    native int writeFileProperties(String file);
    native int mapSid(Principal princ);
    
    /**
     * Overrides the base version, which just returns 0.
     */
    native int makeSettable(String file);
    // ============== END NATIVE SECTION ================
    
    void fillInCommonAttributesNT(int fat_attrs, long creation_time,
	long last_access_time, long last_write_time, long file_size,
        int fs_flags, String fs_name)
    {
	// Called by native code and by readXml. Besides copying the values, it marks the basic, time
	// and size groups as filled in at once, because all three arrive in this one call.
	m_Common.m_FATAttrs = fat_attrs;
	m_Common.m_CreationTime = creation_time;
	m_Common.m_LastAccessTime = last_access_time;
	m_Common.m_LastWriteTime = last_write_time;
	m_Common.m_Size = file_size;
        m_FileSystemFlags = fs_flags;
        m_FileSystemName = fs_name;

	m_SizeAttrsFilledIn = true;
	m_TimeAttrsFilledIn = true;
	m_BasicAttrsFilledIn = true;
    }

    void fillInSecurityDescriptorNT(int control_flags,
	String owner_sid, String owner_domain, String owner_name, int owner_type,
	String group_sid, String group_domain, String group_name, int group_type)
    {
	m_SD.m_ControlFlags = control_flags;
	m_SD.m_Owner = new Principal(owner_sid, owner_domain, owner_name, -1);
	m_SD.m_Group = new Principal(group_sid, group_domain, group_name, -1);
    }

    // NOTE ABOUT SID TYPE: the passed SID type is ignored; it stays undefined (-1)
    // until the SID is mapped when the principal is written to XML

    void addSAclAceNT(int ace_type, int ace_flags, int ace_access_mask, String ace_sid, String ace_domain, String ace_name, int ace_sid_type)
    {
	addAclAceNT(m_SD.m_SAcl, ace_type, ace_flags, ace_access_mask, new Principal(ace_sid, ace_domain, ace_name, -1));
    }
    void addDAclAceNT(int ace_type, int ace_flags, int ace_access_mask, String ace_sid, String ace_domain, String ace_name, int ace_sid_type)
    {
	addAclAceNT(m_SD.m_DAcl, ace_type, ace_flags, ace_access_mask, new Principal(ace_sid, ace_domain, ace_name, -1));
    }

    /**
     * Both native callbacks and readAcl add ACEs through here, so each stored ACE carries a SID
     * that createPrincipalXml can use as its cache key.
     */
    static void addAclAceNT(LinkedList acl, int ace_type, int ace_flags, int ace_access_mask, Principal ace_princ)
    {
	if (ace_princ == null || ace_princ.m_Sid == null)
	    return;			// missed SID, ACE is useless
	acl.add(new Ace(ace_type, ace_flags, ace_access_mask, ace_princ));
    }
    /**
     * Marks the security group as complete. readXml calls it after the owner, group and both ACLs
     * are in, and createXml writes the security section only when this flag is set.
     */
    void flagSecurityDescriptorNT()
    {
	m_SecurityAttrsFilledIn = true;
    }

    // get methods - called from native code
    int getFatAttrsNT() { return m_Common.m_FATAttrs; }
    long getCreationTimeNT() { return m_Common.m_CreationTime; }
    long getLastAccessTimeNT() { return m_Common.m_LastAccessTime; }
    long getLastWriteTimeNT() { return m_Common.m_LastWriteTime; }
    long getSizeNT() { return m_Common.m_Size; }

    int getControlFlagsNT() { return m_SD.m_ControlFlags; }
    String getOwnerSidNT() { return getPrincSidNT(m_SD.m_Owner); }
    String getOwnerNameNT() { return getPrincNameNT(m_SD.m_Owner); }
    String getOwnerDomainNT() { return getPrincDomainNT(m_SD.m_Owner); }
    int getOwnerTypeNT() { return getPrincTypeNT(m_SD.m_Owner); }
    String getGroupSidNT() { return getPrincSidNT(m_SD.m_Group); }
    String getGroupNameNT() { return getPrincNameNT(m_SD.m_Group); }
    String getGroupDomainNT() { return getPrincDomainNT(m_SD.m_Group); }
    int getGroupTypeNT() { return getPrincTypeNT(m_SD.m_Group); }

    String getPrincSidNT(Principal princ) { return (princ != null) ? princ.m_Sid : null; }
    String getPrincNameNT(Principal princ) { return (princ != null) ? princ.m_Name : null; }
    String getPrincDomainNT(Principal princ) { return (princ != null) ? princ.m_Domain : null; }
    /**
     * For a null principal the type is the fixed value 8, while the other three getters return
     * null.
     */
    int getPrincTypeNT(Principal princ) { return (princ != null) ? princ.m_SidType : 8; }

    // access to DACL and SACL - start
    Collection getDAcl()
    {
	// Returns the list held in m_SD, so the iterators and counts below work on it directly.
	return m_SD.m_DAcl;
    }
    Iterator getDAclIterator()
    {
	return getDAcl().iterator();
    }
    int getDAclAceNumberNT()
    {
	return getDAcl().size();
    }

    Collection getSAcl()
    {
	return m_SD.m_SAcl;
    }
    Iterator getSAclIterator()
    {
	return getSAcl().iterator();
    }
    int getSAclAceNumberNT()
    {
	return getSAcl().size();
    }

    /**
     * Folds hasNext and next into one call for native code. It returns null once the iterator is
     * exhausted, so the caller loops until it gets null.
     */
    static Object getIteratorNext (Iterator it)
    {
	return (it.hasNext()) ? it.next() : null;
    }
    /**
     * These static accessors take an Object because the elements come from getIteratorNext.
     * Passing anything other than an Ace throws ClassCastException.
     */
    static int getAceTypeNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_Type;
    }
    static int getAceFlagsNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_Flags;
    }
    static int getAceAccessMaskNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_AccessMask;
    }

    static String getAcePrincipalNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_Principal.m_Sid;
    }
    static String getAcePrincipalNameNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_Principal.m_Name;
    }
    static String getAcePrincipalDomainNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_Principal.m_Domain;
    }

    /**
     * For ACEs added by native code this stays -1 until createPrincipalXml resolves the principal.
     */
    static int getAcePrincipalTypeNT(Object ace_as_Object)
    {
	Ace ace = (Ace)ace_as_Object;
	return ace.m_Principal.m_SidType;
    }
    // access to DACL and SACL - end

    void setNTError(int error_code)
    {
	// Native code reports its error here. The value is kept separate from the base class's
	// m_CMErrCode.
	m_SystemErrCode = error_code;
    }

    // Reads and writes properties from / to XML

    static final String FILE_PROP	= "FilePropertiesNT";
    //
    static final String FS_TYPE		= "FileSystemTypeNT";
    static final String FS_FLAGS	= "FileSystemFlagsNT";
    static final String FS_NAME		= "FileSystemNameNT";
    //
    static final String COMMON_ATTR	= "CommonAttributesNT";
    static final String FAT_ATTR	= "FATAttrsNT";
    static final String SIZE		= "SizeNT";
    static final String TIMES		= "TimesNT";
    static final String CREATION_TIME	= "CreationTimeNT";
    static final String LAST_ACCESS_TIME = "LastAccessTimeNT";
    static final String LAST_WRITE_TIME = "LastWriteTimeNT";
    //
    static final String SECURITY_PROPERTIES = "SecurityPropertiesNT";
    static final String CONTROL_FLAGS	= "ControlFlagsNT";
    static final String OWNER		= "OwnerNT";
    static final String GROUP		= "GroupNT";
    static final String SACL		= "SAclNT";
    static final String DACL		= "DAclNT";
    static final String ACE		= "ACE_NT";
    static final String ACE_TYPE	= "AceTypeNT";
    static final String ACE_FLAGS	= "AceFlagsNT";
    static final String ACCESS_MASK	= "AccessMaskNT";
    static final String PRINCIPAL	= "PrincipalNT";
    static final String SID		= "Sid";
    static final String DOMAIN		= "Domain";
    static final String NAME		= "Name";
    static final String SID_TYPE	= "SidType";

    /**
     * Builds FilePropertiesNT holding FileSystemTypeNT and CommonAttributesNT with a nested
     * TimesNT. When the security group is filled in, it also adds SecurityPropertiesNT with
     * OwnerNT, GroupNT and any non-empty SAclNT and DAclNT. Flags and masks are written in 0x hex
     * and sizes and times in decimal; readXml parses both forms through Long.decode.
     */
    Element createXml(Document doc) throws DOMException
    {
	Element fp = doc.createElement(FILE_PROP);
	//
	Element fsp = doc.createElement(FS_TYPE);
	fp.appendChild(fsp);
	fsp.setAttribute(FS_FLAGS, toHexString(m_FileSystemFlags));
	fsp.setAttribute(FS_NAME, m_FileSystemName);
	//
	Element cmn = doc.createElement(COMMON_ATTR);
	fp.appendChild(cmn);
	cmn.setAttribute(FAT_ATTR, toHexString(m_Common.m_FATAttrs));
	cmn.setAttribute(SIZE, Long.toString(m_Common.m_Size));
	Element tms = doc.createElement(TIMES);
	cmn.appendChild(tms);
	tms.setAttribute(CREATION_TIME, Long.toString(m_Common.m_CreationTime));
	tms.setAttribute(LAST_ACCESS_TIME, Long.toString(m_Common.m_LastAccessTime));
	tms.setAttribute(LAST_WRITE_TIME, Long.toString(m_Common.m_LastWriteTime));
	//
	if (m_SecurityAttrsFilledIn)
	{
	    Element sp = doc.createElement(SECURITY_PROPERTIES);
	    fp.appendChild(sp);
	    sp.setAttribute(CONTROL_FLAGS, toHexString(m_SD.m_ControlFlags));
	    //
	    Node sow = doc.createElement(OWNER);
	    sp.appendChild(sow);
	    // May call native mapSid and updates m_SD.m_Owner in place, so the object changes as a
	    // side effect of writing XML.
	    sow.appendChild(createPrincipalXml(doc, m_SD.m_Owner));
	    //
	    Node sgr = doc.createElement(GROUP);
	    sp.appendChild(sgr);
	    sgr.appendChild(createPrincipalXml(doc, m_SD.m_Group));
	    //
	    Element sacl = createAclXml(doc, SACL, m_SD.m_SAcl);
            // An empty ACL produces no element, and readAcl treats a missing ACL element as empty,
            // so an empty list survives the round trip.
            if (sacl != null) {
                sp.appendChild(sacl);
            }
	    //
	    Element dacl = createAclXml (doc, DACL, m_SD.m_DAcl);
            if (dacl != null) {
                sp.appendChild(dacl);
            }
	}
	return fp;
    }

    /**
     * Returns null for an empty list rather than an empty element, so callers must check before
     * appending.
     */
    Element createAclXml(Document doc, String acl_name, LinkedList acl) throws DOMException
    {
	Element acl_el = null;
        
        if (acl.isEmpty() == false) {
            acl_el = doc.createElement(acl_name);
            Iterator it = acl.iterator();
            while (it.hasNext() == true) {
                acl_el.appendChild(createAceXml (doc, (Ace)it.next()));
            }
        }
        
	return acl_el ;
    }

    Element createAceXml (Document doc, Ace ace) throws DOMException
    {
	Element ace_el = doc.createElement(ACE);
	// The ACE type is written by name through ACE_TYPES, and readAcl maps the name back with
	// stringToInt.
	ace_el.setAttribute(ACE_TYPE, Ace.ACE_TYPES.intToString (ace.m_Type));
	ace_el.setAttribute(ACE_FLAGS, toHexString (ace.m_Flags));
	ace_el.setAttribute(ACCESS_MASK, toHexString (ace.m_AccessMask));
	ace_el.appendChild(createPrincipalXml (doc, ace.m_Principal));
	return ace_el;
    }

    /**
     * Cache from SID string to resolved Principal, shared by all instances. The static block
     * further down creates it with the sid_to_name_cache_size setting.
     */
    static LruHashtable m_SidNameHash;
    
    /**
     * Principals with a known SID type are written as they are. Those marked -1 take domain, name
     * and type from the cache, or from native mapSid on a miss, and are updated in place, so a
     * second call on the same object skips the lookup.
     */
    Element createPrincipalXml (Document doc, Principal princ) throws DOMException
    {
	Element princ_el = doc.createElement(PRINCIPAL);
	princ_el.setAttribute(SID, princ.m_Sid);
	if (princ.m_SidType == -1)
	{
            // SID type undefined - resolve domain, name and type by SID, using the cache
            Principal mapped = (Principal) m_SidNameHash.get(princ.m_Sid);
            if (mapped == null) {
                mapSid(princ);
                // The cache stores this very Principal object, and later hits copy from it. A SID
                // mapped once is not mapped again while it stays in the LRU.
                m_SidNameHash.put(princ.m_Sid, princ);
                mapped = princ;
            }
            princ.m_Domain = mapped.m_Domain;
            princ.m_Name = mapped.m_Name;
            princ.m_SidType = mapped.m_SidType;
        }
	princ_el.setAttribute(DOMAIN, princ.m_Domain);
	princ_el.setAttribute(NAME, princ.m_Name);
	// The SID type is written by name, and readXml and readAcl turn it back into a number with
	// stringToInt.
	princ_el.setAttribute(SID_TYPE, Principal.SID_TYPES.intToString(princ.m_SidType));
	return princ_el;
    }

    /**
     * Throws SyntaxErrorException with code 4 if the root is not FilePropertiesNT, or if
     * FileSystemTypeNT, CommonAttributesNT or TimesNT is missing. The security section is
     * optional; when it is absent, the security fields and flag are left untouched.
     */
    void readXml (Document doc, Element fp) throws DOMException
    {
	if (fp.getTagName().equals(FILE_PROP) == false)
	    throw new SyntaxErrorException((short) 4, "no " + FILE_PROP);

	Element fsp = getChildByName (fp, FS_TYPE);
	if (fsp == null)
	    throw new SyntaxErrorException((short) 4, "no " + FS_TYPE);
	//
	Element cmn = getChildByName (fp, COMMON_ATTR);
	if (cmn == null)
	    throw new SyntaxErrorException((short) 4, "no " + COMMON_ATTR);
	//
	Element tms = getChildByName (cmn, TIMES);
	if (tms == null)
	    throw new SyntaxErrorException((short) 4, "no " + TIMES);
	//
	fillInCommonAttributesNT(
	    getAttributeInt(cmn, FAT_ATTR),
	    getAttributeLong(tms, CREATION_TIME),
	    getAttributeLong(tms, LAST_ACCESS_TIME),
	    getAttributeLong(tms, LAST_WRITE_TIME),
	    getAttributeLong(cmn, SIZE),
            getAttributeInt(fsp, FS_FLAGS),
	    fsp.getAttribute(FS_NAME)
	    );
	//
	Element sp = getChildByName (fp, SECURITY_PROPERTIES);
	if (sp != null)
	{
	    Element sow = getChildByName (sp, OWNER);
	    Element sgr = getChildByName (sp, GROUP);
	    if (sow == null || sgr == null)
		throw new SyntaxErrorException((short) 4, "no " + OWNER + " or " + GROUP);
	    Element sown = getChildByName (sow, PRINCIPAL);
	    Element sgrp = getChildByName (sgr, PRINCIPAL);
	    if (sown == null || sgrp == null)
		throw new SyntaxErrorException((short) 4, "no owner's " + PRINCIPAL + " or no group's " + PRINCIPAL);
	    // Both SID types are parsed so that a NullPointerException from stringToInt is reported as
	    // a syntax error. fillInSecurityDescriptorNT does not keep them, so owner and group go
	    // back to -1 and are resolved again on the next createXml.
	    int owner_sid_type, group_sid_type;
            try
            {
                owner_sid_type = Principal.SID_TYPES.stringToInt (sown.getAttribute(SID_TYPE));
            }
            catch (NullPointerException npe)
            {
                throw new SyntaxErrorException((short) 4, "wrong SID type: " + sown.getAttribute(SID_TYPE));
            }
            try
            {
                group_sid_type = Principal.SID_TYPES.stringToInt (sgrp.getAttribute(SID_TYPE));
            }
            catch (NullPointerException npe)
            {
                throw new SyntaxErrorException((short) 4, "wrong SID type: " + sgrp.getAttribute(SID_TYPE));
            }
	    fillInSecurityDescriptorNT (
		getAttributeInt (sp, CONTROL_FLAGS),
		sown.getAttribute(SID), sown.getAttribute(DOMAIN), sown.getAttribute(NAME), owner_sid_type,
		sgrp.getAttribute(SID), sgrp.getAttribute(DOMAIN), sgrp.getAttribute(NAME), group_sid_type
		);
	    readAcl (sp, SACL, m_SD.m_SAcl);
	    readAcl (sp, DACL, m_SD.m_DAcl);
	    flagSecurityDescriptorNT();
	}
    }

    /**
     * Leaves the list as it is when the ACL element is missing. getElementsByTagName collects the
     * ACE_NT descendants in document order, and item returns null past the end, which ends the
     * loop. Unlike owner and group, each ACE principal keeps its parsed SID type, so a type other
     * than -1 is written back without a mapSid call.
     */
    void readAcl (Element sp, String acl_name, LinkedList acl) throws DOMException
    {
	Element acl_el = getChildByName (sp, acl_name);
	if (acl_el == null)
        {
            return;
        }
	NodeList ace_list = acl_el.getElementsByTagName(ACE);
	Element ace;
	for (int ace_index = 0 ; (ace = (Element) ace_list.item (ace_index++)) != null ; )
	{
	    Element aces_princ_el = getChildByName(ace, PRINCIPAL);
            try
            {
                if (aces_princ_el == null) {
                    throw new SyntaxErrorException((short) 4, "no ACE " + PRINCIPAL);
                }
                addAclAceNT (acl,
                    Ace.ACE_TYPES.stringToInt(ace.getAttribute(ACE_TYPE)),
                    getAttributeInt(ace, ACE_FLAGS),
                    getAttributeInt(ace, ACCESS_MASK),
                    new Principal (
    			aces_princ_el.getAttribute(SID),
    			aces_princ_el.getAttribute(DOMAIN),
    			aces_princ_el.getAttribute(NAME),
    			Principal.SID_TYPES.stringToInt(aces_princ_el.getAttribute(SID_TYPE)))
                    );
            }
            catch (NullPointerException e)
            {
                // Any NullPointerException raised while building the ACE, including one from
                // ACE_TYPES, is reported with the SID type text.
                throw new SyntaxErrorException((short) 4, "wrong SID type: " + aces_princ_el.getAttribute(SID_TYPE));
            }
	}
    }

    //  ====== Migration functions - converting to NT from other OS ======
    int convertFromSolaris(FilePropertiesOSSpecific unix_file)
    {
        // Solaris and LINUX sources share the UNIX path. The cast in convertFromUNIX needs them to
        // be FilePropertiesUNIX instances.
        return convertFromUNIX(unix_file);
    }

    int convertFromLINUX(FilePropertiesOSSpecific unix_file)
    {
        return convertFromUNIX(unix_file);
    }

    /**
     * Converts the common attributes first; on failure it flags nothing and returns that code. On
     * success it flags the basic, time and size groups before trying the security descriptor, so a
     * security failure still leaves them marked. Only a zero result from the security step sets
     * the security flag.
     */
    int convertFromUNIX(FilePropertiesOSSpecific unix_file)
    {
        FilePropertiesUNIX unix_file_nt = (FilePropertiesUNIX)unix_file;
	int res = m_Common.convertFromUNIX(unix_file_nt);
	if (res != 0)
	    return res;
	m_BasicAttrsFilledIn = true;
	m_TimeAttrsFilledIn = true;
	m_SizeAttrsFilledIn = true;
	res = m_SD.convertFromUNIX(unix_file_nt);
	if (res == 0)
	    m_SecurityAttrsFilledIn = true;
	return res;
    }

    /**
     * Set in the static block from the sid_to_name_cache_size setting, with 500 passed to
     * getInteger as the default.
     */
    static final int MAX_SID_NAME_HASHSIZE;
    static Namespace m_nsProperties = new NamespaceFactory().getNamespace();

   static {
      // m_nsProperties is declared above this block, and static initializers run in text order, so
      // it is ready here. Moving the block above that declaration would leave it null.
      MAX_SID_NAME_HASHSIZE = m_nsProperties.getInteger("sid_to_name_cache_size", 500);
      m_SidNameHash = new LruHashtable(MAX_SID_NAME_HASHSIZE);
   }

    // compares two NT attributes files properties
    boolean compareFileProperties(FilePropertiesOSSpecific disk_props_as_spec)
    {
	// Returns false for null or non-NT properties. The file-system flags and name take no part in
	// the comparison.
	if (disk_props_as_spec == null || disk_props_as_spec instanceof FilePropertiesNT == false)
	    return false;
	FilePropertiesNT disk_props = (FilePropertiesNT)disk_props_as_spec;
	return BaseUtils.equals (m_Common, disk_props.m_Common) && BaseUtils.equals (m_SD, disk_props.m_SD);
    }
        
    /**
     * Loading the class runs the static block, so this prints the cache size read from
     * configuration.
     */
    public static void main(String[] args) {
        System.out.print("Hash size: " + MAX_SID_NAME_HASHSIZE);
    }
}
