/*
 * Account record built on CdAccount that holds identity, name, contact address, audit ids and
 * dates, status flags, a Preference and two int masks. Every field has a typed setter and an
 * Object setter. The Object setters take Integer, String, Date or Preference values, turning null
 * Integers into 0 or false, and hand them to the typed setters, which do the date cloning or
 * defaulting. The copy constructor copies field by field through those same setters. Six rights
 * flags live as bits 0x1 to 0x20 of the rights mask and are read and changed by paired predicate
 * and setter methods.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdAccount;

import java.util.Date;

public class Account extends CdAccount
{
	static final long serialVersionUID = 1001L;

	public Account() {
		super();
	}
	
	/**
	 * Builds a copy of src. When src is null, the early return leaves every field of this class at
	 * its default.
	 */
	public Account( Account src ) {
		super(src);
		if (this == src || src == null) {
			return;
		}
		
		// This class's field initializers run after super(src) returns, so these fields start at
		// their defaults and are filled only by the setter calls below; a field added to the class
		// must also be copied here, or copies will lose it.
		this.setId(src.getId());
		this.setUsername(src.getUsername());
		this.setPassword(src.getPassword());
		this.setLastname(src.getLastname());
		this.setFirstname(src.getFirstname());
		this.setDescription(src.getDescription());
		this.setPrivilegeId(src.getPrivilegeId());
		this.setDomainId(src.getDomainId());
		this.setEmail(src.getEmail());
		this.setStreet(src.getStreet());
		this.setCity(src.getCity());
		this.setState(src.getState());
		this.setPostalCode(src.getPostalCode());
		this.setCountry(src.getCountry());
		this.setCreatedById(src.getCreatedById());
		// The date setters clone their argument, so the copy gets its own Date objects instead of
		// sharing the source's.
		this.setCreated(src.getCreated());
		this.setLastModifiedById(src.getLastModifiedById());
		this.setLastModified(src.getLastModified());
		// The booleans are copied straight through their getters, so no 0/1 integer conversion
		// happens on this path.
		this.setIsActive(src.getIsActive());
		this.setNeedsPasswordChange(src.getNeedsPasswordChange());
		this.setIsSystem(src.getIsSystem());
		// The source preference goes through Preference's constructor here and again inside
		// setPreference.
		this.setPreference(new Preference(src.getPreference()));
		this.setModeMask(src.getModeMask());
		this.setRightsMask(src.getRightsMask());
		this.setIsDeleted(src.getIsDeleted());		
	}
	
	public void
		setId ( int nId )
	{
		m_nId = nId;
	}

	public void
		setUsername (String szUsername )
	{
		m_szUsername = szUsername;
	}

	public void
		setPassword (String szPassword )
	{
		m_szPassword = szPassword;
	}

	public void
		setLastname (String szLastname )
	{
		m_szLastname = szLastname;
	}

	public void
		setFirstname (String szFirstname )
	{
		m_szFirstname = szFirstname;
	}

	public void
		setDescription (String szDescription )
	{
		m_szDescription = szDescription;
	}

	public void
		setPrivilegeId ( int nPrivilegeId )
	{
		m_nPrivilegeId = nPrivilegeId;
	}

	public void
		setDomainId ( int nDomainId )
	{
		m_nDomainId = nDomainId;
	}

	public void
		setEmail (String szEmail )
	{
		m_szEmail = szEmail;
	}

	public void
		setStreet (String szStreet )
	{
		m_szStreet = szStreet;
	}

	public void
		setCity (String szCity )
	{
		m_szCity = szCity;
	}

	public void
		setState (String szState )
	{
		m_szState = szState;
	}

	public void
		setPostalCode (String szPostalCode )
	{
		m_szPostalCode = szPostalCode;
	}

	public void
		setCountry (String szCountry )
	{
		m_szCountry = szCountry;
	}

	public void
		setCreatedById ( int nCreatedById )
	{
		m_nCreatedById = nCreatedById;
	}

	public void
		setCreated (Date Created )
	{
		// A null date is replaced by the current time, so m_Created is never null. A non-null date
		// is cloned, so later changes to the caller's Date do not reach this account.
		if(Created!=null)
		{
			m_Created = (Date)Created.clone();
		}
		else
		{
			m_Created = new Date();
		}
	}

	public void
		setLastModifiedById ( int nLastModifiedById )
	{
		m_nLastModifiedById = nLastModifiedById;
	}

	public void
		setLastModified (Date LastModified )
	{
		// Same rule as setCreated: null becomes the current time, and a given date is cloned.
		if(LastModified!=null)
		{
			m_LastModified = (Date)LastModified.clone();
		}
		else
		{
			m_LastModified = new Date();
		}
	}

	public void
		setIsActive (boolean bIsActive )
	{
		m_bIsActive = bIsActive;
	}

	public void
		setNeedsPasswordChange (boolean bNeedsPasswordChange )
	{
		m_bNeedsPasswordChange = bNeedsPasswordChange;
	}

	public void
		setIsSystem (boolean bIsSystem )
	{
		m_bIsSystem = bIsSystem;
	}

	public void
		setPreference (Preference Preference )
	{
		// The stored value is a new Preference built from the argument, not the argument object
		// itself; what a null argument produces depends on Preference's constructor.
		m_Preference = new Preference(Preference);
	}

	public void
		setModeMask ( int nModeMask )
	{
		m_nModeMask = nModeMask;
	}

	public void
		setIsDeleted (boolean bIsDeleted )
	{
		m_bIsDeleted = bIsDeleted;
	}

	public void
		setRightsMask ( int RightsMask )
	{
		// Replaces all the rights bits at once; the individual flag setters below change one right
		// without disturbing the others.
		m_RightsMask = RightsMask;
	}
	
	/*==========================================================================
	* FUNCTION    setId
	*
	* PARAMETERS: oId
	*
	* DESCRIPTION:   setId takes an object and
	*                assigns the appropriate value to that condition
	*
	* DOES:  set the acct's ID
	*             
	* RETURNS:
	*    none
	*=========================================================================*/
	public void setId( Object oId )
	{
		// A null id becomes 0, and any non-null value that is not an Integer throws
		// ClassCastException.
		if (oId != null)
		{
		setId(((Integer)oId).intValue());
		}
		else
		{
		setId(0);
		}
	}
	
	public void setUsername( Object oUsername )
	{
		// Unlike the int and boolean Object setters, this one does not default null: a null
		// argument replaces the empty-string default with null. The other String Object setters
		// below behave the same way.
		String strUsername = (String)oUsername;
		setUsername( strUsername );
	} 
	
	public void setPassword( Object oPassword )
	{
		String strPassword = (String)oPassword;
		setPassword( strPassword );
	} 
	
	public void setLastname( Object oLastname )
	{
		String strLastname = (String)oLastname;
		setLastname( strLastname );
	} 
	
	public void setFirstname( Object oFirstname )
	{
		String strFirstname = (String)oFirstname;
		setFirstname( strFirstname );
	} 
	
	public void setDescription( Object oDescription )
	{
		String strDescription = (String)oDescription;
		setDescription( strDescription );
	}
	
	public void setPrivilegeId( Object oPrivilegeId )
	{
		if (oPrivilegeId != null)
		{
		setPrivilegeId(((Integer)oPrivilegeId).intValue());
		}
		else
		{
		setPrivilegeId(0);
		}
	}
	
	public void setDomainId( Object oDomainId )
	{
		if (oDomainId != null)
		{
		setDomainId(((Integer)oDomainId).intValue());
		}
		else
		{
		setDomainId(0);
		}
	}
	
	public void setEmail( Object oEmail )
	{
		String strEmail = (String)oEmail;
		setEmail( strEmail );
	} 
	
	public void setStreet( Object oStreet )
	{
		String strStreet = (String)oStreet;
		setStreet( strStreet );
	} 
	
	public void setCity( Object oCity )
	{
		String strCity = (String)oCity;
		setCity( strCity );
	} 
	
	public void setState( Object oState )
	{
		String strState = (String)oState;
		setState( strState );
	} 
	
	public void setPostalCode( Object oPostalCode )
	{
		String strPostalCode = (String)oPostalCode;
		setPostalCode( strPostalCode );
	} 
	
	public void setCountry( Object oCountry )
	{
		String strCountry = (String)oCountry;
		setCountry( strCountry );
	}
	
	public void setCreatedById( Object oCreatedById )
	{
		if (oCreatedById != null)
		{
		setCreatedById(((Integer)oCreatedById).intValue());
		}
		else
		{
		setCreatedById(0);
		}
	}
	
	public void setCreated( Object oCreated )
	{
		// A null argument reaches setCreated(Date) as null and is stored as the current time.
		Date  dateCreated = (Date)oCreated;
		setCreated( dateCreated );
	} 
	
	public void setLastModifiedById( Object oLastModifiedById )
	{
		if (oLastModifiedById != null)
		{
		setLastModifiedById(((Integer)oLastModifiedById).intValue());
		}
		else
		{
		setLastModifiedById(0);
		}
	}
	
	public void setLastModified( Object oLastModified )
	{
		Date dateLastModified = (Date)oLastModified;
		setLastModified( dateLastModified );
	} 
	
	public void setIsActive( Object oIsActive )
	{
		if (oIsActive != null)
		{
		// Only an Integer equal to 1 sets the flag: 1 gives true, while 0, 2, -1 and null all give
		// false. The same rule holds for the other boolean Object setters.
		setIsActive(((Integer)oIsActive == 1) ? true : false);
		}
		else
		{
		setIsActive(false);
		}
	} 
	
	public void setNeedsPasswordChange( Object oNeedsPasswordChange )
	{
		if (oNeedsPasswordChange != null)
		{
		setNeedsPasswordChange(((Integer)oNeedsPasswordChange == 1) ? true : false);
		}
		else
		{
		setNeedsPasswordChange(false);
		}
	} 
	
	public void setIsSystem( Object oIsSystem )
	{
		if (oIsSystem != null)
		{
		setIsSystem(((Integer)oIsSystem == 1) ? true : false);
		}
		else
		{
		setIsSystem(false);
		}
	} 
	
	public void setPreference( Object oPreference )
	{
		// A value that is not a Preference throws ClassCastException before any field changes.
		Preference objPreference = new Preference( (Preference)oPreference );
		setPreference( objPreference );
	} 
	
	public void setModeMask( Object oModeMask )
	{
		if (oModeMask != null)
		{
		setModeMask(((Integer)oModeMask).intValue());
		}
		else
		{
		setModeMask(0);
		}
	} 
	
	public void setIsDeleted( Object oIsDeleted )
	{
		if (oIsDeleted != null)
		{
		setIsDeleted(((Integer)oIsDeleted == 1) ? true : false);
		}
		else
		{
		setIsDeleted(false);
		}
	} 
	
	/*==========================================================================
	* FUNCTION    setRightsMask
	*
	* PARAMETERS: oRightsMask
	*
	* DESCRIPTION:   setRightsMask takes an object and
	*                assigns the appropriate value to that condition
	*
	* DOES:  sets the account's rights mask
	*             
	* RETURNS:
	*    none
	*=========================================================================*/
	public void setRightsMask( Object oRightsMask )
	{
		// A null mask becomes 0, which clears every rights flag tested below.
		if (oRightsMask != null)
		{
		setRightsMask(((Integer)oRightsMask).intValue());
		}
		else
		{
		setRightsMask(0);
		}
	}
	
	// Getters
	public int getId()
	{
		return m_nId;
	}

	public String getUsername()
	{
		return m_szUsername;
	}

	public String getPassword()
	{
		return m_szPassword;
	}

	public String getLastname()
	{
		return m_szLastname;
	}

	public String getFirstname()
	{
		return m_szFirstname;
	}

	public String getDescription()
	{
		return m_szDescription;
	}

	public int getPrivilegeId()
	{
		return m_nPrivilegeId;
	}

	public int getDomainId()
	{
		return m_nDomainId;
	}

	public String getEmail()
	{
		return m_szEmail;
	}

	public String getStreet()
	{
		return m_szStreet;
	}

	public String getCity()
	{
		return m_szCity;
	}

	public String getState()
	{
		return m_szState;
	}

	public String getPostalCode()
	{
		return m_szPostalCode;
	}

	public String getCountry()
	{
		return m_szCountry;
	}

	public int getCreatedById()
	{
		return m_nCreatedById;
	}

	public Date getCreated()
	{
		// Returns the stored Date itself, not a clone, so a caller that changes it changes this
		// account. The result is never null, because the initializer and setCreated both store a
		// non-null date.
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

	public boolean getNeedsPasswordChange()
	{
		return m_bNeedsPasswordChange;
	}

	public boolean getIsSystem()
	{
		return m_bIsSystem;
	}

	public Preference getPreference()
	{
		// Null for an account whose setPreference was never called, since the field starts as
		// null.
		return m_Preference;
	}

	public int getModeMask()
	{
		return m_nModeMask;
	}

	public boolean getIsDeleted()
	{
		return m_bIsDeleted;
	}

  public int getRightsMask()
  {
    return m_RightsMask;
  }

	/**
	 * Builds one line of the form Label: value for each field, each ending in a newline, in the
	 * order the fields are declared. Null strings and an unset preference print as null.
	 */
	public String toString()
	{
		// The password is masked, so the output does not carry it wherever this string is
		// logged or shown.
		return (new String() )
			.concat(String.valueOf(new StringBuffer("Id: ").append(m_nId).append("\n")))
			.concat(String.valueOf(new StringBuffer("Username: ").append(m_szUsername).append("\n")))
			.concat(String.valueOf(new StringBuffer("Password: ").append("********").append("\n")))
			.concat(String.valueOf(new StringBuffer("Lastname: ").append(m_szLastname).append("\n")))
			.concat(String.valueOf(new StringBuffer("Firstname: ").append(m_szFirstname).append("\n")))
			.concat(String.valueOf(new StringBuffer("Description: ").append(m_szDescription).append("\n")))
			.concat(String.valueOf(new StringBuffer("PrivilegeId: ").append(m_nPrivilegeId).append("\n")))
			.concat(String.valueOf(new StringBuffer("DomainId: ").append(m_nDomainId).append("\n")))
			.concat(String.valueOf(new StringBuffer("Email: ").append(m_szEmail).append("\n")))
			.concat(String.valueOf(new StringBuffer("Street: ").append(m_szStreet).append("\n")))
			.concat(String.valueOf(new StringBuffer("City: ").append(m_szCity).append("\n")))
			.concat(String.valueOf(new StringBuffer("State: ").append(m_szState).append("\n")))
			.concat(String.valueOf(new StringBuffer("PostalCode: ").append(m_szPostalCode).append("\n")))
			.concat(String.valueOf(new StringBuffer("Country: ").append(m_szCountry).append("\n")))
			.concat(String.valueOf(new StringBuffer("CreatedById: ").append(m_nCreatedById).append("\n")))
			.concat(String.valueOf(new StringBuffer("Created: ").append(m_Created).append("\n")))
			.concat(String.valueOf(new StringBuffer("LastModifiedById: ").append(m_nLastModifiedById).append("\n")))
			.concat(String.valueOf(new StringBuffer("LastModified: ").append(m_LastModified).append("\n")))
			.concat(String.valueOf(new StringBuffer("NeedsPasswordChange: ").append(m_bNeedsPasswordChange).append("\n")))
			.concat(String.valueOf(new StringBuffer("IsSystem: ").append(m_bIsSystem).append("\n")))
			.concat(String.valueOf(new StringBuffer("Preference: ").append(m_Preference).append("\n")))
			.concat(String.valueOf(new StringBuffer("IsActive: ").append(m_bIsActive).append("\n")))
			.concat(String.valueOf(new StringBuffer("ModeMask: ").append(m_nModeMask).append("\n")))
			.concat(String.valueOf(new StringBuffer("IsDeleted: ").append(m_bIsDeleted).append("\n")))
            .concat(String.valueOf(new StringBuffer("RightsMask: ").append(m_RightsMask).append("\n")));
    }

	public boolean isContactSet()
	{
		// Bit 0x1 is the contact right, and comparing with 1 works only because it is the lowest
		// bit. With a mask of 0x24 (36), isCheckpointsSet and isContentGroupSet are the only true
		// results among these six tests.
		return ( (m_RightsMask & 0x1) == 1 );
	}

	public boolean isCacheServersSet()
	{
		return ( (m_RightsMask & 0x2) == 0x2 );
	}

	public boolean isCheckpointsSet()
	{
		return ( (m_RightsMask & 0x4) == 0x4 );
	}

	public boolean isJobsSet()
	{
		return ( (m_RightsMask & 0x8) == 0x8 );
	}

	public boolean isPoliciesSet()
	{
		return ( (m_RightsMask & 0x10) == 0x10 );
	}

	public boolean isContentGroupSet()
	{
		return ( (m_RightsMask & 0x20) == 0x20 );
	}

	/**
	 * Each flag setter ORs its bit in or ANDs it out and leaves the other bits alone:
	 * setContact(true) on 0x24 gives 0x25, and setContentGroup(false) then gives 0x05.
	 */
	public void setContact( boolean bFlag )
	{
		if( bFlag )
		{
			m_RightsMask |= 0x1;
		}
		else
		{
			m_RightsMask &= ~0x1;
		}
	}

	public void setCacheServers( boolean bFlag )
	{
		if( bFlag )
		{
			m_RightsMask |= 0x2;
		}
		else
		{
			m_RightsMask &= ~0x2;
		}
	}

	public void setCheckpoints( boolean bFlag )
	{
		if( bFlag )
		{
			m_RightsMask |= 0x4;
		}
		else
		{
			m_RightsMask &= ~0x4;
		}
	}

	public void setJobs( boolean bFlag )
	{
		if( bFlag )
		{
			m_RightsMask |= 0x8;
		}
		else
		{
			m_RightsMask &= ~0x8;
		}
	}

	public void setPolicies( boolean bFlag )
	{
		if( bFlag )
		{
			m_RightsMask |= 0x10;
		}
		else
		{
			m_RightsMask &= ~0x10;
		}
	}

	public void setContentGroup( boolean bFlag )
	{
		if( bFlag )
		{
			m_RightsMask |= 0x20;
		}
		else
		{
			m_RightsMask &= ~0x20;
		}
	}

	/**
	 * Strings default to empty and ints to 0, so a new account reads as blank rather than null,
	 * except for the preference.
	 */
	private int  m_nId = 0;
	private String m_szUsername = "";
	private String m_szPassword = "";
	private String m_szLastname = "";
	private String m_szFirstname = "";
	private String m_szDescription = "";
	private int  m_nPrivilegeId = 0;
	private int  m_nDomainId = 0;
	private String m_szEmail = "";
	private String m_szStreet = "";
	private String m_szCity = "";
	private String m_szState = "";
	private String m_szPostalCode = "";
	private String m_szCountry = "";
	private int  m_nCreatedById = 0;
	/**
	 * Both dates default to the moment the account object is created.
	 */
	private Date m_Created = new Date();
	private int  m_nLastModifiedById = 0;
	private Date m_LastModified = new Date();
	private boolean m_bNeedsPasswordChange = false;
	private boolean m_bIsSystem = false;
	private Preference m_Preference = null;
	private boolean m_bIsActive = false;
	private int  m_nModeMask = 0;
	private boolean m_bIsDeleted = false;
	/**
	 * Holds the six rights bits 0x1 to 0x20. Higher bits are kept by the flag setters and printed
	 * by toString, but no method of this class tests them.
	 */
	private int  m_RightsMask = 0;

}
