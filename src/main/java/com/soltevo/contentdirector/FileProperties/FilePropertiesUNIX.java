/*
 * Holds one file's UNIX stat-style attributes (mode, inode, device, link count, size, three
 * timestamps with nanoseconds, block data, owner and group principals, file system name) and moves
 * them between the disk, an XML element and the attribute sets of other platforms. Native methods
 * read and write the live file. The fillIn methods set fields in groups and raise the inherited
 * basic, time, size and security flags, and writeFileProperties passes those flags on to select
 * which groups get written. readXml is the inverse of createXml, and the convertFrom methods fill
 * this object from an NT, Solaris, Linux or UNIX source.
 */
package com.soltevo.contentdirector.FileProperties;

import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class FilePropertiesUNIX extends FilePropertiesOSSpecific 
{	
    FilePropertiesUNIX()
	{
		super();
	}

	/**
	 * Returns the native error code unchanged, where 0 means success. Only on success are user and
	 * group names looked up, so m_User and m_Group must already be set once the native read
	 * returns 0.
	 */
	int readFileProperties(String FullName)
	{
		int SystemErrCode;
		
		if ( (SystemErrCode = getNativeFileProperties(FullName)) == 0 )
		{
	    		findUserNameByUid();
	    		findGroupNameByGid();	    		
	    		m_SecurityAttrsFilledIn = true;
		}
		
		return SystemErrCode;		
	}

	/**
	 * Each group is written only if its FilledIn flag is set, so a partly filled object, such as
	 * one from convertFromNT, leaves the other groups untouched.
	 */
	int writeFileProperties(String FullName)
	{
		return setNativeFileProperties(FullName, m_BasicAttrsFilledIn,
									m_TimeAttrsFilledIn, m_SizeAttrsFilledIn, m_SecurityAttrsFilledIn);
	}

	/**
	 * Passes false for basic, time and size, so only the owner and group are written, and only if
	 * the security flag is set.
	 */
	int writeFileOwnership(String FullName)
	{
		return setNativeFileProperties(FullName, false,
									false, false, m_SecurityAttrsFilledIn);
	}
	
	/**
	 * Any argument that is an instance of FilePropertiesUNIX passes the type check, subclasses
	 * included; a null or any other platform's object compares unequal.
	 */
	boolean compareFileProperties(FilePropertiesOSSpecific oscFileProp2)
	{
		if(oscFileProp2 == null || !(oscFileProp2 instanceof FilePropertiesUNIX))
			return false;
		
		FilePropertiesUNIX filePropUNIX2 = (FilePropertiesUNIX)oscFileProp2;
		// Only mode, size, modification time and the two principals take part; access time, change
		// time, inode, device, link count and block fields are ignored.
		if ((m_st_mode != filePropUNIX2.m_st_mode) ||
			(m_st_size != filePropUNIX2.m_st_size) ||
			(m_st_mtime_s != filePropUNIX2.m_st_mtime_s) ||
			(m_st_mtime_ns != filePropUNIX2.m_st_mtime_ns) ||
			!BaseUtils.equals(m_User, filePropUNIX2.m_User) ||
			!BaseUtils.equals(m_Group, filePropUNIX2.m_Group) )
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Sets every field and all four FilledIn flags at once. Both principals are built from bare
	 * numeric ids with no names; callers that need names resolve or set them afterwards.
	 */
	void fillInFileProperties(long st_mode, long st_ino, long st_dev, long st_rdev, long st_nlink,
         	   long Uid, long Gid, long st_size, long st_atime_s, long st_atime_ns,
         	   long st_mtime_s, long st_mtime_ns, long st_ctime_s, long st_ctime_ns,
         	   long st_blksize, long st_blocks)
	{
		m_st_mode = st_mode;
		m_st_ino = st_ino;
		m_st_dev = st_dev;
		m_st_rdev = st_rdev;
		m_st_nlink = st_nlink;
		m_User = new UnixPrincipal(Uid);
		m_Group = new UnixPrincipal(Gid);
		m_st_size = st_size;
		m_st_atime_s = st_atime_s;
		m_st_atime_ns = st_atime_ns;
		m_st_mtime_s = st_mtime_s;
		m_st_mtime_ns = st_mtime_ns;
		m_st_ctime_s = st_ctime_s;
		m_st_ctime_ns = st_ctime_ns;
		m_st_blksize =st_blksize;
		m_st_blocks = st_blocks;

		m_BasicAttrsFilledIn = true;
		m_TimeAttrsFilledIn = true;
		m_SizeAttrsFilledIn = true;
		m_SecurityAttrsFilledIn = true;
	}
	
	void fillInBasicProperties(long m)
	{
		m_st_mode = m;
		m_BasicAttrsFilledIn = true;
	}
	
	void fillInTimeProperties(long as, long ans, long ms, long mns, long cs, long cns)
	{
		m_st_atime_s = as;
		m_st_atime_ns = ans;
		m_st_mtime_s = ms;
		m_st_mtime_ns = mns;
		m_st_ctime_s = cs;
		m_st_ctime_ns = cns;
		m_TimeAttrsFilledIn = true;	
	}
	
	void fillInSizeProperties(long size)
	{
		m_st_size = size;
		m_SizeAttrsFilledIn = true;		
	}
	
	void fillInOwnerProperties(long Uid)
	{
		m_User = new UnixPrincipal(Uid);
		m_SecurityAttrsFilledIn = true;		
	}
	
	void fillInOwnerProperties(long Uid, String UserName)
	{
		m_User = new UnixPrincipal(Uid, UserName, null);
		m_SecurityAttrsFilledIn = true;		
	}

	void fillInOwnerProperties(long Uid, String UserName, String Domain)
	{
		m_User = new UnixPrincipal(Uid, UserName, Domain);
		m_SecurityAttrsFilledIn = true;		
	}

	/**
	 * The principal starts with only a name and domain, and findUidByName(1) then fills in the
	 * numeric id; 1 is the same argument that findUserNameByUid passes for the reverse lookup.
	 */
	void fillInOwnerProperties(String UserName, String Domain)
	{
		m_User = new UnixPrincipal(UserName, Domain);
		m_User.findUidByName(1);
		m_SecurityAttrsFilledIn = true;		
	}
	
	void fillInGroupProperties(long Gid)
	{
		m_Group = new UnixPrincipal(Gid);
		m_SecurityAttrsFilledIn = true;		
	}
	
	void fillInGroupProperties(long Gid, String GroupName)
	{
		m_Group = new UnixPrincipal(Gid, GroupName, null);
		m_SecurityAttrsFilledIn = true;		
	}

	void fillInGroupProperties(long Gid, String GroupName, String Domain)
	{
		m_Group = new UnixPrincipal(Gid, GroupName, Domain);
		m_SecurityAttrsFilledIn = true;		
	}
	
	/**
	 * Same lookup as the owner overload, but with argument 4, matching findGroupNameByGid; the
	 * result is stored in m_Group.
	 */
	void fillInGroupProperties(String GroupName, String Domain)
	{
		m_Group = new UnixPrincipal(GroupName, Domain);
		m_Group.findUidByName(4);
		m_SecurityAttrsFilledIn = true;		
	}

	/**
	 * Resolves the name from the id already stored in m_User, so m_User must be non-null.
	 */
	void findUserNameByUid()
	{
		m_User.findNameByUid(1);
		m_SecurityAttrsFilledIn = true;
	}
	
	/**
	 * Uses the same findNameByUid call as the user lookup, with argument 4. It does not touch the
	 * security flag.
	 */
	void findGroupNameByGid()
	{
		m_Group.findNameByUid(4);
	}

	void fillInFsName(String FsName)
	{
		m_st_fstype = FsName; 
	}
	
	/**
	 * Both getters dereference the principals, so they need m_User or m_Group to be set first.
	 */
	long getUserId()
	{
		return m_User.getId();
	}

	long getGroupId()
	{
		return m_Group.getId();
	}
	
	long getMode()
	{
		return m_st_mode;
	}
	
	/////////////////////////////////
	// XML
	
    String m_FileProp = "FilePropertiesUNIX";

	/**
	 * The names below are the XML element and attribute names; readXml looks up exactly the same
	 * names, so renaming one breaks reading of XML written earlier.
	 */
	static final String FS_SYSTEM = "FileSystemUNIX";
	static final String FS_SYSTEM_DEV = "FileSystemIDUNIX";
	static final String FS_SYSTEM_RDEV = "FileSystemRIDUNIX";
    static final String FS_SYSTEM_BLOCK_SIZE = "FileSystemBlockSizeUNIX";
	static final String FS_TYPE_NAME = "FileSystemNameUNIX";
	
	
	static final String COMMON_ATTR = "CommonAttributesUNIX";
	static final String ATTR_MODE = "FieModeUNIX";
	static final String ATTR_FID = "FileIDUNIX";
	static final String ATTR_HLINKS = "HardLinksUNIX";
	static final String ATTR_SIZE = "SizeUNIX";
	static final String ATTR_SIZE_BLOCKS = "SizeBlocksUNIX";

	
	static final String OWNER = "OwnerUNIX";
	static final String GROUP = "GroupUNIX";
	static final String TIMES = "TimesUNIX";

	static final String TIME_CHANGE_SEC = "ChangeTimeSecondsUNIX"; 
	static final String TIME_CHANGE_NSEC = "ChangeTimeNSecondsUNIX";
	static final String TIME_MODIFY_SEC = "ModifyTimeSecondsUNIX"; 
	static final String TIME_MODIFY_NSEC = "ModifyTimeNSecondsUNIX";
	static final String TIME_ACCESS_SEC = "AccessTimeSecondsUNIX"; 
	static final String TIME_ACCESS_NSEC = "AccessTimeNSecondsUNIX";
	
	/**
	 * Principal children and their Id, Name and Domain attributes are written by
	 * UnixPrincipal.createPrincipalXml, but readXml reads them here by these names.
	 */
	static final String PRINCIPAL = "PrincipalUNIX";
	static final String PRINCIPAL_ID = "Id";
    static final String PRINCIPAL_NAME = "Name";
    static final String PRINCIPAL_DOMAIN = "Domain";

    /**
     * Builds a root element tagged m_FileProp that holds a file system child and a common
     * attributes child, which in turn holds the times, owner and group children.
     */
    Element createXml(Document doc) throws DOMException
    {
        Element fileProp_el = doc.createElement(m_FileProp);
		fileProp_el.appendChild(createFileSystemXml(doc));
		fileProp_el.appendChild(createCommomXml(doc));
        return fileProp_el;
   }
    
    Element createFileSystemXml(Document doc)
	{
		Element fs_el = doc.createElement(FS_SYSTEM);
		fs_el.setAttribute(FS_SYSTEM_DEV, Long.toString(m_st_dev));
		fs_el.setAttribute(FS_SYSTEM_RDEV, Long.toString(m_st_rdev));
	      fs_el.setAttribute(FS_SYSTEM_BLOCK_SIZE, Long.toString(m_st_blksize));
		// A null type name is omitted. Once readXml has run the field is never null, since DOM
		// getAttribute gives an empty string for a missing attribute, so a round trip writes an
		// empty attribute.
		if(m_st_fstype != null)
			fs_el.setAttribute(FS_TYPE_NAME, m_st_fstype);
		return fs_el;
	}
	
   Element createCommomXml(Document doc)
   {
	   Element comm_attr_el = doc.createElement(COMMON_ATTR);
	   // The mode is written in octal with a leading zero, for example 33188 becomes "0100644", so
	   // the type bits and the permission bits can be read directly.
	   comm_attr_el.setAttribute(ATTR_MODE, "0".concat(String.valueOf(Long.toOctalString(m_st_mode))));
	   comm_attr_el.setAttribute(ATTR_FID, Long.toString(m_st_ino));
	   comm_attr_el.setAttribute(ATTR_HLINKS, Long.toString(m_st_nlink));
         comm_attr_el.setAttribute(ATTR_SIZE, Long.toString(m_st_size));
         comm_attr_el.setAttribute(ATTR_SIZE_BLOCKS, Long.toString(m_st_blocks));

	   comm_attr_el.appendChild(createTimesXml(doc));
	   comm_attr_el.appendChild(createOwnerXml(doc));
	   comm_attr_el.appendChild(createGroupXml(doc));
        return comm_attr_el;
   }
   
   Element createOwnerXml(Document doc)
   {
	   Element owner_el = doc.createElement(OWNER);
	   owner_el.appendChild( m_User.createPrincipalXml(doc) );	   
       return owner_el;
   }
   
   Element createGroupXml(Document doc)
   {
	   Element group_el = doc.createElement(GROUP);
	   group_el.appendChild( m_Group.createPrincipalXml(doc) );	   
       return group_el;
   }

   Element createTimesXml(Document doc)
   {
	   Element times_el = doc.createElement(TIMES);
	   times_el.setAttribute(TIME_CHANGE_SEC, Long.toString(m_st_ctime_s));
	   times_el.setAttribute(TIME_CHANGE_NSEC, Long.toString(m_st_ctime_ns));
	   times_el.setAttribute(TIME_MODIFY_SEC, Long.toString(m_st_mtime_s));
	   times_el.setAttribute(TIME_MODIFY_NSEC, Long.toString(m_st_mtime_ns));
	   times_el.setAttribute(TIME_ACCESS_SEC, Long.toString(m_st_atime_s));
	   times_el.setAttribute(TIME_ACCESS_NSEC, Long.toString(m_st_atime_ns));
        return times_el;
   }


   /**
    * Any wrong root tag or missing required child ends the read with a NullPointerException before
    * any field is changed. Every child is found first and all values are read afterwards.
    */
   void readXml(Document doc, Element fileProp_el) throws DOMException
   {
       if( !fileProp_el.getTagName().equals(m_FileProp) )
   	{
           throw new NullPointerException();
   	}
       Element fs_el = getChildByName(fileProp_el,FS_SYSTEM);
       if( fs_el == null )
   	{
           throw new NullPointerException();
   	}
       Element comm_attr_el = getChildByName(fileProp_el,COMMON_ATTR);
       if( comm_attr_el == null )
   	{
           throw new NullPointerException();
   	}
       Element times_el = getChildByName(comm_attr_el,TIMES);
       if( times_el == null )
   	{
           throw new NullPointerException();
   	}
       Element owner_el = getChildByName(comm_attr_el,OWNER);
       if( owner_el == null )
   	{
           throw new NullPointerException();
   	}
	   Element owner_prin_el = getChildByName(owner_el,PRINCIPAL);
	   if( owner_prin_el == null )
       {
           throw new NullPointerException();
       }
       Element group_el = getChildByName(comm_attr_el,GROUP);
       if( group_el == null )
   	{
           throw new NullPointerException();
   	}
	   Element group_prin_el = getChildByName(group_el,PRINCIPAL);
	   if( group_prin_el == null )
       {
           throw new NullPointerException();
       }

       // Reads every numeric attribute back into the same fields that createXml wrote. Principals
       // come back with ids only, so names are added below.
       fillInFileProperties(getAttributeLong(comm_attr_el, ATTR_MODE),
	   			getAttributeLong(comm_attr_el, ATTR_FID),
				getAttributeLong(fs_el, FS_SYSTEM_DEV),
				getAttributeLong(fs_el,FS_SYSTEM_RDEV),
				getAttributeLong(comm_attr_el, ATTR_HLINKS),
				getAttributeLong(owner_prin_el,PRINCIPAL_ID),
				getAttributeLong(group_prin_el,PRINCIPAL_ID),
				getAttributeLong(comm_attr_el,ATTR_SIZE),
				getAttributeLong(times_el,TIME_ACCESS_SEC),
				getAttributeLong(times_el,TIME_ACCESS_NSEC),
				getAttributeLong(times_el,TIME_MODIFY_SEC),
				getAttributeLong(times_el,TIME_MODIFY_NSEC),
				getAttributeLong(times_el,TIME_CHANGE_SEC),
				getAttributeLong(times_el,TIME_CHANGE_NSEC),			
			        getAttributeLong(fs_el,FS_SYSTEM_BLOCK_SIZE),
                             getAttributeLong(comm_attr_el,ATTR_SIZE_BLOCKS));

       // An empty or missing Name leaves the principal with just its id; a Domain is applied only
       // when both Name and Domain are non-empty.
       String userName = owner_prin_el.getAttribute(PRINCIPAL_NAME);
       String domainName = owner_prin_el.getAttribute(PRINCIPAL_DOMAIN);
       if(userName != null && !userName.equals(""))
       {
		   if(domainName != null && !domainName.equals(""))
			   m_User.setName(userName, domainName);
		   else
			   m_User.setName(userName);
       }
       String groupName = group_prin_el.getAttribute(PRINCIPAL_NAME);
       domainName = group_prin_el.getAttribute(PRINCIPAL_DOMAIN);
       if(groupName != null && !groupName.equals(""))
       {
		   if(domainName != null && !domainName.equals(""))
			   m_Group.setName(groupName, domainName);
		   else
			   m_Group.setName(groupName);
       }
       // Set again here, though fillInFileProperties already set it.
       m_SecurityAttrsFilledIn = true;

       // Receives an empty string, not null, when the type name attribute is absent.
       fillInFsName(fs_el.getAttribute(FS_TYPE_NAME));
   }        	

   
   /**
    * Fills mode, owner, group, times and size only, marking just those flag groups. Inode, device,
    * link and block fields keep their previous values. The group is looked up with the owner's
    * domain, and the method always returns 0.
    */
   int convertFromNT( FilePropertiesOSSpecific NTProp )
   {
	   FilePropertiesNT fileProp_nt = (FilePropertiesNT)NTProp;
	   convertModeFromNT(fileProp_nt);
	   fillInOwnerProperties(fileProp_nt.getOwnerNameNT(),fileProp_nt.getOwnerDomainNT() );
	   fillInGroupProperties(fileProp_nt.getGroupNameNT(), fileProp_nt.getOwnerDomainNT() );
	   convertTimesFromNT(fileProp_nt);
	   fillInSizeProperties(fileProp_nt.getSizeNT());

	   // no fs system and common attr info so far
	  
	   return 0;
   }
   
   /**
    * Builds a full mode from the NT attributes and DACL. For example, a plain file whose owner
    * entry allows GENERIC_ALL (7), group allows FILE_READ_DATA (4) and Everyone has nothing gives
    * 0100000 | 7*64 + 4*8 + 0 = 0100740.
    */
   void convertModeFromNT(FilePropertiesNT fileProp_nt)
	{
		long resultMode = 0;
		int fattr_nt = fileProp_nt.getFatAttrsNT();
		
		if ((fattr_nt & FILE_ATTRIBUTE_DIRECTORY) != 0)
			resultMode |= S_IFDIR;
		else
			resultMode |= S_IFREG;

		// The NT system attribute sets both the set-user-id and set-group-id bits.
		if ((fattr_nt & FILE_ATTRIBUTE_SYSTEM) != 0)
			resultMode |= S_ISUID | S_ISGID;

	       String group = fileProp_nt.getGroupNameNT();
		 
		// Multiplying by 64 and 8 shifts each three-bit result into the owner and group slots. The
		// group class passes a null owner, so the owner's own entries are ignored there; the
		// others class ignores both owner and group entries.
		long access = ConvertNTAccess(fileProp_nt, fileProp_nt.getOwnerNameNT(), group) * 64 + 
				ConvertNTAccess(fileProp_nt, null, group) * 8 + 
				ConvertNTAccess(fileProp_nt, null, null);
		
		resultMode |= access;
		// Read-only clears all three write bits after the ACL mapping, so 0100740 becomes 0100540.
		if ((fattr_nt & FILE_ATTRIBUTE_READONLY) != 0)
			resultMode &= ~(S_IWRITE | S_IWGRP | S_IWOTH);
		
		fillInBasicProperties(resultMode);
		
	}
	
	/**
	 * Walks the DACL in order. Each matching allow entry adds to the earlier allow bits, minus
	 * bits already denied; each deny entry works the same way against earlier allows, so the first
	 * entry touching a bit decides it. When owner and group are both null, only Everyone entries
	 * count.
	 */
	static long ConvertNTAccess ( FilePropertiesNT fileProp_nt, String owner, String group )
	{
		long denyAccess = 0;
		long AllowAccess = 0;
	
		Collection dAcl = fileProp_nt.getDAcl();
		
		// An empty DACL grants full access, 7, to whichever class is being computed, giving 0777
		// over all three.
		if (dAcl.isEmpty())
			return S_IRWXO;
		
		Iterator it = dAcl.iterator();

		while ( it.hasNext() )
		{
			Object ace = it.next();

			String cur_principal = fileProp_nt.getAcePrincipalNameNT(ace);
			
			// The owner match is tried first, then the group, then the Everyone SID, so an entry
			// counts at most once per call.
			if ( owner != null && cur_principal.equals (owner) )
			{
				if ( fileProp_nt.getAceTypeNT(ace) == ACCESS_ALLOWED_ACE_TYPE )
					// allow
					AllowAccess |= (ConvertNTAccess ( fileProp_nt.getAceAccessMaskNT(ace) ) & ~denyAccess );
				else if ( fileProp_nt.getAceTypeNT(ace) == ACCESS_DENIED_ACE_TYPE )
					denyAccess |= (ConvertNTAccess ( fileProp_nt.getAceAccessMaskNT(ace) ) & ~AllowAccess );
			}
			else if ( group != null && cur_principal.equals (group) )
			{
				if ( fileProp_nt.getAceTypeNT(ace) == ACCESS_ALLOWED_ACE_TYPE )
					// allow
					AllowAccess |= (ConvertNTAccess ( fileProp_nt.getAceAccessMaskNT(ace) ) & ~denyAccess );
				else if ( fileProp_nt.getAceTypeNT(ace) == ACCESS_DENIED_ACE_TYPE )
					denyAccess |= (ConvertNTAccess ( fileProp_nt.getAceAccessMaskNT(ace) ) & ~AllowAccess );
			}
			else if ( fileProp_nt.getAcePrincipalNT(ace).equals("S-1-1-0"))		// S-1-1-0 is the well-known SID for Everyone
			{
				if ( fileProp_nt.getAceTypeNT(ace) == ACCESS_ALLOWED_ACE_TYPE )
					// allow
					AllowAccess |= (ConvertNTAccess ( fileProp_nt.getAceAccessMaskNT(ace) ) & ~denyAccess );
				else if ( fileProp_nt.getAceTypeNT(ace) == ACCESS_DENIED_ACE_TYPE )
					denyAccess |= (ConvertNTAccess ( fileProp_nt.getAceAccessMaskNT(ace) ) & ~AllowAccess );
			}
		}
		
		// Example: a deny-write entry followed by an allow-all entry gives deny 2, allow 7 & ~2 =
		// 5, and the result is 5 (r-x).
		return AllowAccess & ~denyAccess;
	}

	// maps an NT access mask to rwx bits (0..7)
	static long ConvertNTAccess (int accessMask )
	{
		long resultAccess = 0;

		// GENERIC_ALL alone gives 7 and skips the finer checks. Otherwise each bit is set
		// independently, so a mask of FILE_READ_DATA | FILE_EXECUTE (0x21) gives 4 | 1 = 5.
		if ( (accessMask & GENERIC_ALL) != 0 )
		{
			resultAccess |= S_IRWXO;
		}
		else
		{
			if ( (accessMask & GENERIC_READ) != 0 || (accessMask & READ_CONTROL) != 0   
		                    || (accessMask & READ_CONTROL) != 0 || (accessMask & FILE_READ_DATA) != 0  )
                                  resultAccess |= S_IROTH;
                                  
               	// Taking ownership counts as write access here.
               	if ( (accessMask & GENERIC_WRITE) != 0 || (accessMask & WRITE_OWNER) != 0 
                       || (accessMask & FILE_WRITE_DATA) != 0 || (accessMask & FILE_APPEND_DATA) != 0 )
				resultAccess |= S_IWOTH;
                                
			if ( (accessMask & GENERIC_EXECUTE) != 0 || (accessMask & FILE_EXECUTE) != 0  )
                                resultAccess |= S_IXOTH;                                                                                            
		}

		return resultAccess;
	}  
	
	/**
	 * NT file attribute bits tested by convertModeFromNT.
	 */
	static final int FILE_ATTRIBUTE_DIRECTORY  = 0x00000010;
	static final int FILE_ATTRIBUTE_SYSTEM = 0x00000004;
	static final int FILE_ATTRIBUTE_READONLY = 0x00000001;
	
	static final int ACCESS_ALLOWED_ACE_TYPE = 0x0;
	static final int ACCESS_DENIED_ACE_TYPE = 0x1;

	
	/**
	 * NT access mask bits; ConvertNTAccess(int) folds each into one rwx bit.
	 */
	static final int GENERIC_READ = 0x80000000;
	static final int READ_CONTROL = 0x00020000;
 	static final int	FILE_READ_DATA = 0x00000001;
	static final int GENERIC_WRITE = 0x40000000;
	static final int	WRITE_OWNER = 0x00080000;
	static final int FILE_WRITE_DATA = 0x00000002;
	static final int FILE_APPEND_DATA = 0x00000004;
	static final int GENERIC_EXECUTE = 0x20000000;
	static final int FILE_EXECUTE = 0x00000020;
	
	static final int GENERIC_ALL  = 0x10000000;
	
	
   
   /**
    * The modification time is the later of last-write and creation time, and an access time of 0
    * is replaced by it. The change time is set to 0 seconds and 0 nanoseconds.
    */
   void convertTimesFromNT(FilePropertiesNT fileProp_nt)
   {
	   long modTime = fileProp_nt.getLastWriteTimeNT();
	   if ( modTime < fileProp_nt.getCreationTimeNT() ) 
		  modTime = fileProp_nt.getCreationTimeNT();
	   long accessTime = fileProp_nt.getLastAccessTimeNT();
	   if ( accessTime == 0 ) 
		accessTime = modTime;
					
	   fillInTimeProperties( convertTimeNTtoUnixSeconds(accessTime), convertTimeNTtoUnixNSeconds(accessTime),
	   			convertTimeNTtoUnixSeconds(modTime), convertTimeNTtoUnixNSeconds(modTime),
	   			0,0);	   
   }
   
    /**
     * The NT value counts 100-nanosecond ticks, so dividing by 10,000,000 gives seconds before the
     * fixed offset is subtracted. 116444736012345678 gives 11644473601 - 11644473600 = 1 second.
     */
    final static long convertTimeNTtoUnixSeconds(long timeNT)
    {
           return timeNT/10000000 - 11644473600L;
     }
    /**
     * The leftover ticks times 100 give nanoseconds; the same input gives 2345678 * 100 =
     * 234567800.
     */
    final static long convertTimeNTtoUnixNSeconds(long timeNT)
    {
        return (timeNT % 10000000)*100;
    }
        
   /**
    * Copies every stat field through fillInFileProperties, so only the ids of the principals carry
    * over and their names are not copied. A non-Solaris argument makes the cast throw
    * ClassCastException, and the method returns 0.
    */
   int convertFromSolaris(FilePropertiesOSSpecific fileProp_sr)   
   {
       
       FilePropertiesUNIX fileProp_s = (FilePropertiesSolaris)fileProp_sr;
	fillInFileProperties(fileProp_s.m_st_mode,
				fileProp_s.m_st_ino,
				fileProp_s.m_st_dev,
				fileProp_s.m_st_rdev,
				fileProp_s.m_st_nlink,
	         	      fileProp_s.m_User.getId(),
	                 	fileProp_s.m_Group.getId(), 
	                 	fileProp_s.m_st_size,
	                 	fileProp_s.m_st_atime_s,
	                 	fileProp_s.m_st_atime_ns,
				fileProp_s.m_st_mtime_s,
				fileProp_s.m_st_mtime_ns,
				fileProp_s.m_st_ctime_s,
				fileProp_s.m_st_ctime_ns,
				fileProp_s.m_st_blksize,
				fileProp_s.m_st_blocks);	
	      fillInFsName(fileProp_s.m_st_fstype);
	      

	   return 0;

   }
   /**
    * Same copy as convertFromSolaris, accepting any FilePropertiesUNIX, subclasses included.
    */
   int convertFromUNIX(FilePropertiesOSSpecific fileProp_unixr)   
   {
           FilePropertiesUNIX fileProp_unix = (FilePropertiesUNIX)fileProp_unixr;

	   fillInFileProperties(fileProp_unix.m_st_mode,
					fileProp_unix.m_st_ino,
					fileProp_unix.m_st_dev,
					fileProp_unix.m_st_rdev,
					fileProp_unix.m_st_nlink,
	         	      		fileProp_unix.m_User.getId(),
	                 		fileProp_unix.m_Group.getId(), 
	                 		fileProp_unix.m_st_size,
	                 		fileProp_unix.m_st_atime_s,
	                 		fileProp_unix.m_st_atime_ns,
					fileProp_unix.m_st_mtime_s,
					fileProp_unix.m_st_mtime_ns,
					fileProp_unix.m_st_ctime_s,
					fileProp_unix.m_st_ctime_ns, 
					fileProp_unix.m_st_blksize,
					fileProp_unix.m_st_blocks );	
			fillInFsName(fileProp_unix.m_st_fstype);
			

           return 0;
   }   
      /**
       * Same copy again; the cast demands a FilePropertiesLINUX.
       */
      int convertFromLINUX(FilePropertiesOSSpecific fileProp_linr)   
   {
       
           FilePropertiesUNIX fileProp_lin = (FilePropertiesLINUX)fileProp_linr;

	   fillInFileProperties(fileProp_lin.m_st_mode,
				fileProp_lin.m_st_ino,
				fileProp_lin.m_st_dev,
				fileProp_lin.m_st_rdev,
				fileProp_lin.m_st_nlink,
	         	      fileProp_lin.m_User.getId(),
	                 	fileProp_lin.m_Group.getId(), 
	                 	fileProp_lin.m_st_size,
	                 	fileProp_lin.m_st_atime_s,
	                 	fileProp_lin.m_st_atime_ns,
				fileProp_lin.m_st_mtime_s,
				fileProp_lin.m_st_mtime_ns,
				fileProp_lin.m_st_ctime_s,
				fileProp_lin.m_st_ctime_ns,	
				fileProp_lin.m_st_blksize,
				fileProp_lin.m_st_blocks );	
	   fillInFsName(fileProp_lin.m_st_fstype);
	      

           return 0;
   }

   /**
    * Returns 0 on success; readFileProperties uses that to decide whether to resolve names.
    */
   native int getNativeFileProperties(String filename);
   /**
    * Each boolean selects one attribute group to apply to the named file.
    */
   native int setNativeFileProperties(String filename, boolean setbasic, boolean settime,
   			boolean setsize, boolean setsec);
   
    /**
     * Set only through setUnixError and not read in this class; readFileProperties returns the
     * native result directly instead.
     */
    int m_SystemErrCode = 0;
    
    void setUnixError(int code)
    {
	 m_SystemErrCode = code;
    }
    
    /**
     * Stores the message in the inherited m_ErrorText field.
     */
    void SetUnixErrorString(String str)
    {
    	m_ErrorText = str;
    }

   long m_st_mode;
   long m_st_ino;
   long m_st_dev;
   long m_st_rdev;
   long m_st_nlink;
   long m_st_size;
   long m_st_atime_s;
   long m_st_atime_ns;
   long m_st_mtime_s;
   long m_st_mtime_ns;
   long m_st_ctime_s;
   long m_st_ctime_ns;
   long m_st_blksize;
   long m_st_blocks;
   String m_st_fstype;
   
   UnixPrincipal m_User;
   UnixPrincipal m_Group;
   
   /**
    * S_IFMT masks the file type bits that the is methods below test; S_IAMB covers all nine
    * permission bits.
    */
   static final int S_IFMT   = 0170000;      
   static final int S_IAMB   = 0000777;      

   static final int S_IFIFO  = 0010000;      
   static final int S_IFCHR  = 0020000;      
   static final int S_IFDIR  = 0040000;      
   static final int S_IFNAM  = 0050000;      
   static final int S_INSEM  = 0000001;      
   static final int S_INSHD  = 0000002;      
   static final int S_IFBLK  = 0060000;      
   static final int S_IFREG  = 0100000;      
   static final int S_IFLNK  = 0120000;      
   static final int S_IFSOCK = 0140000;      
   static final int S_IFDOOR = 0150000;      

   static final int S_ISUID  = 0004000;      
   static final int S_ISGID  = 0002000;      
   static final int S_ISVTX  = 0001000;      

   static final int S_IREAD  = 00400;        
   static final int S_IWRITE = 00200;        
   static final int S_IEXEC  = 00100;        
   static final int S_ENFMT  = S_ISGID;      

   static final int S_IRWXU  = 00700;        
   static final int S_IRUSR  = 00400;        
   static final int S_IWUSR  = 00200;        
   static final int S_IXUSR  = 00100;        

   static final int S_IRWXG  = 00070;        
   static final int S_IRGRP  = 00040;        
   static final int S_IWGRP  = 00020;        
   static final int S_IXGRP  = 00010;        

   static final int S_IRWXO  = 00007;        
   static final int S_IROTH  = 00004;        
   static final int S_IWOTH  = 00002;        
   static final int S_IXOTH  = 00001;        



   /**
    * Each test masks off the permission and special bits first, so 0040755 & 0170000 = 0040000
    * makes isDIR true whatever the permissions are.
    */
   boolean isFIFO() { return (m_st_mode & S_IFMT) == S_IFIFO; }
   boolean isCHR()  { return (m_st_mode & S_IFMT) == S_IFCHR; }
   boolean isDIR()  { return (m_st_mode & S_IFMT) == S_IFDIR; }
   boolean isBLK()  { return (m_st_mode & S_IFMT) == S_IFBLK; }
   boolean isREG()  { return (m_st_mode & S_IFMT) == S_IFREG; }
   boolean isLNK()  { return (m_st_mode & S_IFMT) == S_IFLNK; }
   boolean isSOCK() { return (m_st_mode & S_IFMT) == S_IFSOCK; }
   boolean isDOOR() { return (m_st_mode & S_IFMT) == S_IFDOOR; }

}
