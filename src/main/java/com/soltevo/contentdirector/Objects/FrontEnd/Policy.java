package com.soltevo.contentdirector.Objects.FrontEnd;

import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;

import java.util.Date;
import java.util.Vector;

/**
 * <p>Policy extends CdPolicy with delivery, checkpoint, caching, access and time zone settings.</p>
 */
public class Policy extends CdPolicy
{
/**
 * Serialized Policy objects carry this value, so changing it makes previously serialized instances
 * fail to deserialize.
 */
static final long serialVersionUID = 1073L;

/**
 * <p>Constructor.</p>
 */
public Policy ()
{

} // End bracket for constructor

/**
 * <p>Constructor, Cloner.</p>
 * @param rhs Policy to copy.
 */
public Policy(final Policy rhs)
{
// The base class copies its own fields first; the block below copies only the fields declared in
// this class.
super(rhs);

// With a null source the new object keeps this class's field defaults.
if (this != rhs && rhs != null)
	{
	setPrequorum(rhs.getPrequorum());
	setByteQuorumId(rhs.getByteQuorumId());
	setByteQuorumPercent(rhs.getByteQuorumPercent());
	setUsingFec(rhs.getUsingFec());
	setFecLowerBound(rhs.getFecLowerBound());
	setFecUpperBound(rhs.getFecUpperBound());
	setBandwidthStart(rhs.getBandwidthStart());
	setBandwidthLimit(rhs.getBandwidthLimit());
	setCheckpointPath(rhs.getCheckpointPath());
	setCheckpointOverwrite(rhs.getCheckpointOverwrite());
	setCheckpointNumber(rhs.getCheckpointNumber());
	setCreatedById(rhs.getCreatedById());
	// The Date setters store a clone, so later changes to either policy's date do not reach the
	// other.
	setCreated(rhs.getCreated());
	setLastModifiedById(rhs.getLastModifiedById());
	setLastModified(rhs.getLastModified());
	setIsDeleted(rhs.getIsDeleted());
	// The Vector setters store a shallow clone, so the copy gets its own list but shares the
	// element objects with the source.
	setContacts(rhs.getContacts());
	setCompressionTypes(rhs.getCompressionTypes());
	setCacheMask(rhs.getCacheMask());
	setLockInterval(rhs.getLockInterval());
	setTimeUntilExpires(rhs.getTimeUntilExpires());
	setMaxAge(rhs.getMaxAge());
	setMinAge(rhs.getMinAge());
	setCacheIgnoreTypes(rhs.getCacheIgnoreTypes());
	setSecurityLevelId(rhs.getSecurityLevelId());
	setEnableRollback(rhs.getEnableRollback());
	setEnableFullShadow(rhs.getEnableFullShadow());
	setAccessRights(rhs.getAccessRights());
	setFileAttributesPropagationLevel(rhs.getFileAttributesPropagationLevel());
	setLockAgeTimeZone(rhs.getLockAgeTimeZone());
	setMaxAgeTimeZone(rhs.getMaxAgeTimeZone());
	setMinAgeTimeZone(rhs.getMinAgeTimeZone());
	setLockAgeRelative(rhs.getLockAgeRelative());
	setMaxAgeRelative(rhs.getMaxAgeRelative());
	setMinAgeRelative(rhs.getMinAgeRelative());
	setLockAgeTZOffset(rhs.getLockAgeTZOffset());
	setMaxAgeTZOffset(rhs.getMaxAgeTZOffset());
	setMinAgeTZOffset(rhs.getMinAgeTZOffset());
	setFailAssignmentIfMask(rhs.getFailAssignmentIfMask());
	}// End bracket for parameters not null

} // End bracket for Constructor, Cloner

// ---------------------------------------- Setters ---------------------------------------

/**
 * <p>This method sets m_nId.</p>
 * @param nId Policy's Id.
 */
public void setId (final int nId) { m_nId = nId; }

/**
 * <p>This method sets m_szName.</p>
 * @param szName Policy's Name (description).
 */
public void setName (final String szName) { m_szName = szName; }

/**
 * <p>This method sets m_bIsEncrypted.</p>
 * @param bIsEncrypted Whether Encryption is used or not.
 */
public void setIsEncrypted (final boolean bIsEncrypted) { m_bIsEncrypted = bIsEncrypted; }

/**
 * <p>This method sets m_nEncryptionLevelId.</p>
 * @param nEncryptionLevelId Encryption Level Id.
 */
public void setEncryptionLevelId (final int nEncryptionLevelId)
{ m_nEncryptionLevelId = nEncryptionLevelId; }

/**
 * <p>This method sets m_bIsVerified.</p>
 * @param bIsVerified Whether verification is used or not.
 */
public void setIsVerified (final boolean bIsVerified) { m_bIsVerified = bIsVerified; }

/**
 * <p>This method sets m_nCompressionId.</p>
 * @param nCompressionId Compression Level Id, if compression is used.
 */
public void setCompressionId (final int nCompressionId) { m_nCompressionId = nCompressionId; }

/**
 * <p>This method sets m_nQuorum.</p>
 * @param nQuorum Quorum value used for the policy.
 */
public void setQuorum (final int nQuorum) { m_nQuorum = nQuorum; }

/**
 * <p>This method sets m_nPrequorum.</p>
 * @param nPrequorum Prequorum value for the policy.
 */
public void setPrequorum (final int nPrequorum) { m_nPrequorum = nPrequorum; }

/**
 * <p>This method sets m_nByteQuorumId.</p>
 * @param nByteQuorumId Id of the Byte Quorum Level used.
 */
public void setByteQuorumId (final int nByteQuorumId) { m_nByteQuorumId = nByteQuorumId; }

/**
 * <p>This method sets m_nByteQuorumPercent.</p>
 * @param nByteQuorumPercent Byte Quorum percentage.
 */
public void setByteQuorumPercent (final int nByteQuorumPercent)
{ m_nByteQuorumPercent = nByteQuorumPercent; }

/**
 * <p>This method sets m_bUsingFec.</p>
 * @param bUsingFec Whether Forward Error Correction is used.
 */
public void setUsingFec (final boolean bUsingFec) { m_bUsingFec = bUsingFec; }

/**
 * <p>This method sets m_nFecLowerBound.</p>
 * @param nFecLowerBound FEC Lower Bound.
 */
public void setFecLowerBound (final int nFecLowerBound) { m_nFecLowerBound = nFecLowerBound; }

/**
 * <p>This method sets m_nFecUpperBound.</p>
 * @param nFecUpperBound FEC Upper Bound.
 */
public void setFecUpperBound (final int nFecUpperBound) { m_nFecUpperBound = nFecUpperBound; }

/**
 * <p>This method sets m_nBandwidthStart.</p>
 * @param nBandwidthStart Bandwidth used at start.
 */
public void setBandwidthStart (final int nBandwidthStart) { m_nBandwidthStart = nBandwidthStart; }

/**
 * <p>This method sets m_nBandwidthLimit.</p>
 * @param nBandwidthLimit Bandwidth limit.
 */
public void setBandwidthLimit (final int nBandwidthLimit) { m_nBandwidthLimit = nBandwidthLimit; }

/**
 * <p>This method sets m_nNumRetries.</p>
 * @param nNumRetries Number of failed delivery retries.
 */
public void setNumRetries (final int nNumRetries) { m_nNumRetries = nNumRetries; }

/**
 * <p>This method sets m_nRetryInterval.</p>
 * @param nRetryInterval Retry interval.
 */
public void setRetryInterval (final int nRetryInterval) { m_nRetryInterval = nRetryInterval; }

/**
 * <p>This method sets m_nNumRepushes.</p>
 * @param nNumRepushes Number of times to re-push.
 */
public void setNumRepushes (final int nNumRepushes) { m_nNumRepushes = nNumRepushes; }

/**
 * <p>This method sets m_nRepushInterval.</p>
 * @param nRepushInterval Re-push interval.
 */
public void setRepushInterval (final int nRepushInterval) { m_nRepushInterval = nRepushInterval; }

/**
 * <p>This method sets m_szCheckpointPath, the path to save the checkpoint file.</p>
 * @param szCheckpointPath checkpoint file path.
 */
public void setCheckpointPath (final String szCheckpointPath)
{ m_szCheckpointPath = szCheckpointPath; }

/**
 * <p>This method sets m_bCheckpointOverwrite, whether to overwrite or increment the checkpoint file path.</p>
 * @param bCheckpointOverwrite true = overwrite, false = increment.
 */
public void setCheckpointOverwrite (final boolean bCheckpointOverwrite)
{ m_bCheckpointOverwrite = bCheckpointOverwrite; }

/**
 * <p>This method sets m_nCheckpointNumber, incremental checkpoint file number.</p>
 * @param nCheckpointNumber checkpoint file number.
 */
public void setCheckpointNumber (final int nCheckpointNumber)
{ m_nCheckpointNumber = nCheckpointNumber; }

/**
 * <p>This method sets m_szSmtpHost, the SMTP Host.</p>
 * @param szSmtpHost SMTP Host.
 */
public void setSmtpHost (final String szSmtpHost)
{ m_szSmtpHost = szSmtpHost; }

/**
 * <p>This method sets m_szSentBy, the Sent By address.</p>
 * @param szSentBy Sent by email address.
 */
public void setSentBy (final String szSentBy)
{ m_szSentBy = szSentBy; }

/**
 * <p>This method sets m_nCreatedById.</p>
 * @param nCreatedById Id of user who created this Policy.
 */
public void setCreatedById (final int nCreatedById) { m_nCreatedById = nCreatedById; }

/**
 * <p>This method sets m_Created to a clone of Date, or to the current date if null.</p>
 * @param Created Date Policy was created.
 */
public void setCreated (final Date Created)
{
// The argument is cloned so the caller's later changes to it do not reach this policy. A null
// argument stores the current time, not null.
if (Created != null)
	m_Created = (Date)Created.clone();
else
	m_Created = new Date();

} // End bracket for setCreated

/**
 * <p>This method sets m_nLastModifiedById.</p>
 * @param nLastModifiedById Id of the User who last modified this Policy.
 */
public void setLastModifiedById (final int nLastModifiedById)
{ m_nLastModifiedById = nLastModifiedById; }

/**
 * <p>This method sets m_LastModified to a clone of Date, or to the current date if null.</p>
 * @param LastModified Date this Policy was last modified.
 */
public void setLastModified (final Date LastModified)
{
// The argument is cloned, and a null argument stores the current time, so m_LastModified is never
// null after this call.
if (LastModified != null)
	m_LastModified = (Date)LastModified.clone();
else
	m_LastModified = new Date();

} // End bracket for setLastModified

/**
 * <p>This method sets m_bIsDeleted.</p>
 * @param bIsDeleted Whether this Policy is deleted yet.
 */
public void setIsDeleted (final boolean bIsDeleted) { m_bIsDeleted = bIsDeleted; }

/**
 * <p>This method sets m_Contacts to a clone of Vector.</p>
 * @param Contacts Contacts associated with this Policy.
 */
public void setContacts (final Vector Contacts)
{
// Unless it is the argument itself, the previous Vector is emptied before being replaced, so any
// reference obtained earlier from getContacts sees an empty list afterwards.
if (Contacts != m_Contacts)
	m_Contacts.removeAllElements();
// The clone is shallow: later adds or removes on the caller's Vector do not reach this policy, but
// the elements themselves are shared. A null argument gives an empty list, so m_Contacts is never
// null after this call.
if (Contacts != null)
	m_Contacts = (Vector)Contacts.clone();
else
	m_Contacts = new Vector();

} // End bracket for setContacts

/**
 * <p>This method sets m_CompressionTypes to a clone of Vector.</p>
 * @param CompressionTypes Compression Types associated with this Policy.
 */
public void setCompressionTypes (final Vector CompressionTypes)
{
// Unless it is the argument itself, the previous Vector is emptied before being replaced, so any
// reference obtained earlier from getCompressionTypes sees an empty list afterwards.
if (CompressionTypes != m_CompressionTypes)
	m_CompressionTypes.removeAllElements();
// The clone is shallow and a null argument gives an empty list, so toString can always iterate
// this field.
if (CompressionTypes != null)
	m_CompressionTypes = (Vector)CompressionTypes.clone();
else
	m_CompressionTypes = new Vector();

} // End bracket for setCompressionTypes

/**
 * <p>This method sets m_nCacheMask.</p>
 * @param nCacheMask cache mask.
 */
public void setCacheMask (final int nCacheMask) { m_nCacheMask = nCacheMask; }

/**
 * <p>This method sets m_nLockInterval.</p>
 * @param nLockInterval number of minutes since last modified.
 */
public void setLockInterval (final int nLockInterval) { m_nLockInterval = nLockInterval; }

/**
 * <p>This method sets m_nTimeUntilExpires.</p>
 * @param nTimeUntilExpires number of minutes until cache entry expires.
 */
public void setTimeUntilExpires (final int nTimeUntilExpires)
{ m_nTimeUntilExpires = nTimeUntilExpires; }

/**
 * <p>This method sets m_nMaxAge.</p>
 * @param nMaxAge Maximum age in minutes since last modified.
 */
public void setMaxAge (final int nMaxAge) { m_nMaxAge = nMaxAge; }

/**
 * <p>This method sets m_MinAge to a clone of Date, or to the current date if null.</p>
 * @param MinAge Minimum age to cache.
 */
public void setMinAge (final Date MinAge)
{
// The argument is cloned, and a null argument stores the current time, so m_MinAge is never null
// after this call.
if (MinAge != null)
	m_MinAge = (Date)MinAge.clone();
else
	m_MinAge = new Date();

} // End bracket for setMinAge

/**
 * <p>This method sets m_CacheIgnoreTypes to a clone of Vector.</p>
 * @param CacheIgnoreTypes File types to ignore for caching.
 */
public void setCacheIgnoreTypes (final Vector CacheIgnoreTypes)
{
// Unless it is the argument itself, the previous Vector is emptied before being replaced, so any
// reference obtained earlier from getCacheIgnoreTypes sees an empty list afterwards.
if (CacheIgnoreTypes != m_CacheIgnoreTypes)
	m_CacheIgnoreTypes.removeAllElements();
// The clone is shallow and a null argument gives an empty list rather than null.
if (CacheIgnoreTypes != null)
	m_CacheIgnoreTypes = (Vector)CacheIgnoreTypes.clone();
else
	m_CacheIgnoreTypes = new Vector();

} // End bracket for setCacheIgnoreTypes

/**
 * <p>This method sets m_nSecurityLevelId.</p>
 * @param nSecurityLevelId Policy's Security Level Id.
 */
public void setSecurityLevelId (final int nSecurityLevelId)
{ m_nSecurityLevelId = nSecurityLevelId; }

/**
 * <p>This method sets m_bEnableRollback.</p>
 * @param bEnableRollback Whether rollback is used.
 */
public void setEnableRollback (final boolean bEnableRollback)
{ m_bEnableRollback = bEnableRollback; }

/**
 * <p>This method sets m_bEnableFullShadow.</p>
 * @param bEnableFullShadow Whether full shadow is used.
 */
public void setEnableFullShadow (final boolean bEnableFullShadow)
{ m_bEnableFullShadow = bEnableFullShadow; }

/**
 * <p>This method sets m_AccessRights cloned from a Vector.</p>
 * @param AccessRights group access rights
 */
public void setAccessRights (final Vector AccessRights)
{
// Unless it is the argument itself, the previous Vector is emptied before being replaced, so any
// reference obtained earlier from getAccessRights sees an empty list afterwards.
if (AccessRights != m_AccessRights)
	m_AccessRights.removeAllElements();
// The clone is shallow and a null argument gives an empty list rather than null.
if (AccessRights != null)
	m_AccessRights = (Vector)AccessRights.clone();
else
	m_AccessRights = new Vector();

} // End bracket for setAccessRights

/**
 * <p>This method sets m_nFileAttributesPropagationLevel.</p>
 * @param nFileAttributesPropagationLevel File attributes propagation level.
 */
public void setFileAttributesPropagationLevel (final int nFileAttributesPropagationLevel)
{ m_nFileAttributesPropagationLevel = nFileAttributesPropagationLevel; }

/**
 * <p>This method sets m_szLockAgeTimeZone.</p>
 * @param szLockAgeTimeZone Lock Age Time Zone.
 */
public void setLockAgeTimeZone (final String szLockAgeTimeZone)
{ m_szLockAgeTimeZone = szLockAgeTimeZone; }

/**
 * <p>This method sets m_szMaxAgeTimeZone.</p>
 * @param szMaxAgeTimeZone Max Age Time Zone.
 */
public void setMaxAgeTimeZone (final String szMaxAgeTimeZone)
{ m_szMaxAgeTimeZone = szMaxAgeTimeZone; }

/**
 * <p>This method sets m_szMinAgeTimeZone.</p>
 * @param szMinAgeTimeZone Min Age Time Zone.
 */
public void setMinAgeTimeZone (final String szMinAgeTimeZone)
{ m_szMinAgeTimeZone = szMinAgeTimeZone; }

/**
 * <p>This method sets m_bLockAgeRelative.</p>
 * @param bLockAgeRelative Whether the Lock Age value is relative or absolute.
 */
public void setLockAgeRelative (final boolean bLockAgeRelative)
{ m_bLockAgeRelative = bLockAgeRelative; }

/**
 * <p>This method sets m_bMaxAgeRelative.</p>
 * @param bMaxAgeRelative Whether the Max Age value is relative or absolute.
 */
public void setMaxAgeRelative (final boolean bMaxAgeRelative)
{ m_bMaxAgeRelative = bMaxAgeRelative; }

/**
 * <p>This method sets m_bMinAgeRelative.</p>
 * @param bMinAgeRelative Whether the Min Age value is relative or absolute.
 */
public void setMinAgeRelative (final boolean bMinAgeRelative)
{ m_bMinAgeRelative = bMinAgeRelative; }

/**
 * <p>This method sets m_nLockAgeTZOffset.</p>
 * @param nLockAgeTZOffset Lock Age Time Zone Offset.
 */
public void setLockAgeTZOffset (final int nLockAgeTZOffset)
{ m_nLockAgeTZOffset = nLockAgeTZOffset; }

/**
 * <p>This method sets m_nMaxAgeTZOffset.</p>
 * @param nMaxAgeTZOffset Max Age Time Zone Offset.
 */
public void setMaxAgeTZOffset (final int nMaxAgeTZOffset)
{ m_nMaxAgeTZOffset = nMaxAgeTZOffset; }

/**
 * <p>This method sets m_nMinAgeTZOffset.</p>
 * @param nMinAgeTZOffset Min Age Time Zone Offset.
 */
public void setMinAgeTZOffset (final int nMinAgeTZOffset)
{ m_nMinAgeTZOffset = nMinAgeTZOffset; }

/**
 * <p>This method sets m_nFailAssignmentIfMask.</p>
 * @param nFailAssignmentIfMask Fail Assignment If bitmask value.
 */
public void setFailAssignmentIfMask (final int nFailAssignmentIfMask)
{ m_nFailAssignmentIfMask = nFailAssignmentIfMask; }


// ------------------------------- Setter Delegators ---------------------------------

/**
 * <p>This method calls setId with the Object cast to int.</p>
 */
public void setId (final Object Id)
{
// These Object delegators expect an Integer. Any other non-null type throws ClassCastException,
// and null maps to 0.
if (Id != null)
	setId(((Integer) Id).intValue());
else
	setId(0);

} // End bracket for setId

/**
 * <p>This method calls setName.</p>
 */
public void setName (final Object Name)
{ setName((String) Name); }

/**
 * <p>This method calls setIsEncrypted with the Object cast to boolean.</p>
 */
public void setIsEncrypted (final Object IsEncrypted)
{
// The flag delegators read an Integer, and only the value 1 gives true. For example, 0, 2 and -1
// all give false, and null also gives false.
if (IsEncrypted != null)
	setIsEncrypted(((Integer) IsEncrypted).intValue() == 1 ? true : false);
else
	setIsEncrypted(false);

} // End bracket for setIsEncrypted

/**
 * <p>This method calls setEncryptionLevelId with the Object cast to int.</p>
 */
public void setEncryptionLevelId (final Object EncryptionLevelId)
{
if (EncryptionLevelId != null)
	setEncryptionLevelId(((Integer) EncryptionLevelId).intValue());
else
	setEncryptionLevelId(0);

} // End bracket for setEncryptionLevelId

/**
 * <p>This method calls setIsVerified with the Object cast to boolean.</p>
 */
public void setIsVerified (final Object IsVerified)
{
// Only Integer 1 gives true; any other value or null gives false, and a non-Integer throws
// ClassCastException.
if (IsVerified != null)
	setIsVerified(((Integer) IsVerified).intValue() == 1 ? true : false);
else
	setIsVerified(false);

} // End bracket for setIsVerified

/**
 * <p>This method calls setCompressionId with the Object cast to int.</p>
 */
public void setCompressionId (final Object CompressionId)
{
if (CompressionId != null)
	setCompressionId(((Integer) CompressionId).intValue());
else
	setCompressionId(0);

} // End bracket for setCompressionId

/**
 * <p>This method calls setQuorum with the Object cast to int.</p>
 */
public void setQuorum (final Object Quorum)
{
if (Quorum != null)
	setQuorum(((Integer) Quorum).intValue());
else
	setQuorum(0);

} // End bracket for setQuorum

/**
 * <p>This method calls setPrequorum with the Object cast to int.</p>
 */
public void setPrequorum (final Object Prequorum)
{
if (Prequorum != null)
	setPrequorum(((Integer) Prequorum).intValue());
else
	setPrequorum(0);

} // End bracket for setPrequorum

/**
 * <p>This method calls setByteQuorumId with the Object cast to int.</p>
 */
public void setByteQuorumId (final Object ByteQuorumId)
{
if (ByteQuorumId != null)
	setByteQuorumId(((Integer) ByteQuorumId).intValue());
else
	setByteQuorumId(0);

} // End bracket for setByteQuorumId

/**
 * <p>This method calls setByteQuorumPercent with the Object cast to int.</p>
 */
public void setByteQuorumPercent (final Object ByteQuorumPercent)
{
if (ByteQuorumPercent != null)
	setByteQuorumPercent(((Integer) ByteQuorumPercent).intValue());
else
	setByteQuorumPercent(0);

} // End bracket for setByteQuorumPercent

/**
 * <p>This method calls setUsingFec with the Object cast to boolean.</p>
 */
public void setUsingFec (final Object UsingFec)
{
// Only Integer 1 gives true; any other value or null gives false.
if (UsingFec != null)
	setUsingFec(((Integer) UsingFec).intValue() == 1 ? true : false);
else
	setUsingFec(false);

} // End bracket for setUsingFec

/**
 * <p>This method calls setFecLowerBound with the Object cast to int.</p>
 */
public void setFecLowerBound (final Object FecLowerBound)
{
if (FecLowerBound != null)
	setFecLowerBound(((Integer) FecLowerBound).intValue());
else
	setFecLowerBound(0);

} // End bracket for setFecLowerBound

/**
 * <p>This method calls setFecUpperBound with the Object cast to int.</p>
 */
public void setFecUpperBound (final Object FecUpperBound)
{
if (FecUpperBound != null)
	setFecUpperBound(((Integer) FecUpperBound).intValue());
else
	setFecUpperBound(0);

} // End bracket for setFecUpperBound

/**
 * <p>This method calls setBandwidthStart with the Object cast to int.</p>
 */
public void setBandwidthStart (final Object BandwidthStart)
{
if (BandwidthStart != null)
	setBandwidthStart(((Integer) BandwidthStart).intValue());
else
	setBandwidthStart(0);

} // End bracket for setBandwidthStart

/**
 * <p>This method calls setBandwidthLimit with the Object cast to int.</p>
 */
public void setBandwidthLimit (final Object BandwidthLimit)
{
if (BandwidthLimit != null)
	setBandwidthLimit(((Integer) BandwidthLimit).intValue());
else
	setBandwidthLimit(0);

} // End bracket for setBandwidthLimit

/**
 * <p>This method calls setNumRetries with the Object cast to int.</p>
 */
public void setNumRetries (final Object NumRetries)
{
if (NumRetries != null)
	setNumRetries(((Integer) NumRetries).intValue());
else
	setNumRetries(0);

} // End bracket for setNumRetries

/**
 * <p>This method calls setRetryInterval with the Object cast to int.</p>
 */
public void setRetryInterval (final Object RetryInterval)
{
if (RetryInterval != null)
	setRetryInterval(((Integer) RetryInterval).intValue());
else
	setRetryInterval(0);

} // End bracket for setRetryInterval

/**
 * <p>This method calls setNumRepushes with the Object cast to int.</p>
 */
public void setNumRepushes (final Object NumRepushes)
{
if (NumRepushes != null)
	setNumRepushes(((Integer) NumRepushes).intValue());
else
	setNumRepushes(0);

} // End bracket for setNumRepushes

/**
 * <p>This method calls setRepushInterval with the Object cast to int.</p>
 */
public void setRepushInterval (final Object RepushInterval)
{
if (RepushInterval != null)
	setRepushInterval(((Integer) RepushInterval).intValue());
else
	setRepushInterval(0);

} // End bracket for setRepushInterval

/**
 * <p>This method calls setCheckpointPath with the Object cast to String.</p>
 */
public void setCheckpointPath (final Object CheckpointPath)
{ setCheckpointPath((String) CheckpointPath); }

/**
 * <p>This method calls setCheckpointOverwrite with the Object cast to boolean.</p>
 */
public void setCheckpointOverwrite (final Object CheckpointOverwrite)
{
// Only Integer 1 gives true, meaning overwrite; any other value or null gives false, meaning
// increment.
if (CheckpointOverwrite != null)
	setCheckpointOverwrite(((Integer) CheckpointOverwrite).intValue() == 1 ? true : false);
else
	setCheckpointOverwrite(false);

} // End bracket for setCheckpointOverwrite

/**
 * <p>This method calls setCheckpointNumber with the Object cast to int.</p>
 */
public void setCheckpointNumber (final Object CheckpointNumber)
{
if (CheckpointNumber != null)
	setCheckpointNumber(((Integer) CheckpointNumber).intValue());
else
	setCheckpointNumber(0);

} // End bracket for setCheckpointNumber

/**
 * <p>This method calls setSmtpHost with the Object cast to String.</p>
 */
public void setSmtpHost (final Object SmtpHost)
{ setSmtpHost((String) SmtpHost); }

/**
 * <p>This method calls setSentBy with the Object cast to String.</p>
 */
public void setSentBy (final Object SentBy)
{ setSentBy((String) SentBy); }

/**
 * <p>This method calls setCreatedById with the Object cast to int.</p>
 */
public void setCreatedById (final Object CreatedById)
{
if (CreatedById != null)
	setCreatedById(((Integer) CreatedById).intValue());
else
	setCreatedById(0);

} // End bracket for setCreatedById

/**
 * <p>This method calls setCreated with the Object cast to Date.</p>
 */
public void setCreated (final Object Created)
{ setCreated((Date) Created); }

/**
 * <p>This method calls setLastModifiedById with the Object cast to int.</p>
 */
public void setLastModifiedById (final Object LastModifiedById)
{
if (LastModifiedById != null)
	setLastModifiedById(((Integer) LastModifiedById).intValue());
else
	setLastModifiedById(0);

} // End bracket for setLastModifiedById

/**
 * <p>This method calls setLastModified with the Object cast to Date.</p>
 */
public void setLastModified (final Object LastModified)
{ setLastModified((Date) LastModified); }

/**
 * <p>This method calls setIsDeleted with the Object cast to boolean.</p>
 */
public void setIsDeleted (final Object IsDeleted)
{
// Only Integer 1 gives true; any other value or null gives false.
if (IsDeleted != null)
	setIsDeleted(((Integer) IsDeleted).intValue() == 1 ? true : false);
else
	setIsDeleted(false);

} // End bracket for setIsDeleted

/**
 * <p>This method calls setContacts with the Object cast to Vector.</p>
 */
public void setContacts (final Object Contacts)
{ setContacts((Vector) Contacts); }

/**
 * <p>This method calls setCompressionTypes with the Object cast to Vector.</p>
 */
public void setCompressionTypes (final Object CompressionTypes)
{ setCompressionTypes((Vector) CompressionTypes); }

/**
 * <p>This method calls setCacheMask with the Object cast to int.</p>
 */
public void setCacheMask (final Object CacheMask)
{
if (CacheMask != null)
	setCacheMask(((Integer) CacheMask).intValue());
else
	setCacheMask(0);

} // End bracket for setCacheMask

/**
 * <p>This method calls setLockInterval with the Object cast to int.</p>
 */
public void setLockInterval (final Object LockInterval)
{
// Null maps to 0 here, not to the initial value of 2628000.
if (LockInterval != null)
	setLockInterval(((Integer) LockInterval).intValue());
else
	setLockInterval(0);

} // End bracket for setLockInterval

/**
 * <p>This method calls setTimeUntilExpires with the Object cast to int.</p>
 */
public void setTimeUntilExpires (final Object TimeUntilExpires)
{
// Null maps to 0 here, which differs from the field's initial value of -1.
if (TimeUntilExpires != null)
	setTimeUntilExpires(((Integer) TimeUntilExpires).intValue());
else
	setTimeUntilExpires(0);

} // End bracket for setTimeUntilExpires

/**
 * <p>This method calls setMaxAge with the Object cast to int.</p>
 */
public void setMaxAge (final Object MaxAge)
{
// Null maps to 0 here, which differs from the field's initial value of -1.
if (MaxAge != null)
	setMaxAge(((Integer) MaxAge).intValue());
else
	setMaxAge(0);

} // End bracket for setMaxAge

/**
 * <p>This method calls setMinAge with the Object cast to Date.</p>
 */
public void setMinAge (final Object MinAge)
{ setMinAge((Date) MinAge); }

/**
 * <p>This method calls setCacheIgnoreTypes with the Object cast to Vector.</p>
 */
public void setCacheIgnoreTypes (final Object CacheIgnoreTypes)
{ setCacheIgnoreTypes((Vector) CacheIgnoreTypes); }

/**
 * <p>This method calls setSecurityLevelId with the Object cast to int.</p>
 */
public void setSecurityLevelId (final Object SecurityLevelId)
{
if (SecurityLevelId != null)
	setSecurityLevelId(((Integer) SecurityLevelId).intValue());
else
	setSecurityLevelId(0);

} // End bracket for setSecurityLevelId

/**
 * <p>This method calls setEnableRollback with the Object cast to boolean.</p>
 */
public void setEnableRollback (final Object EnableRollback)
{
// Only Integer 1 gives true; any other value or null gives false.
if (EnableRollback != null)
	setEnableRollback(((Integer) EnableRollback).intValue() == 1 ? true : false);
else
	setEnableRollback(false);

} // End bracket for setEnableRollback

/**
 * <p>This method calls setEnableFullShadow with the Object cast to boolean.</p>
 */
public void setEnableFullShadow (final Object EnableFullShadow)
{
// Only Integer 1 gives true; any other value or null gives false.
if (EnableFullShadow != null)
	setEnableFullShadow(((Integer) EnableFullShadow).intValue() == 1 ? true : false);
else
	setEnableFullShadow(false);

} // End bracket for setEnableFullShadow

/**
 * <p>This method calls setAccessRights with the Object cast to Vector.</p>
 */
public void setAccessRights (final Object AccessRights)
{ setAccessRights((Vector) AccessRights); }

/**
 * <p>This method calls setFileAttributesPropagationLevel with the Object cast to int.</p>
 */
public void setFileAttributesPropagationLevel (final Object FileAttributesPropagationLevel)
{
// Null maps to 0 here, which differs from the field's initial value of 2.
if (FileAttributesPropagationLevel != null)
	setFileAttributesPropagationLevel(((Integer) FileAttributesPropagationLevel).intValue());
else
	setFileAttributesPropagationLevel(0);

} // End bracket for setFileAttributesPropagationLevel

/**
 * <p>This method calls setLockAgeTimeZone with the Object cast to String.</p>
 */
public void setLockAgeTimeZone (final Object LockAgeTimeZone)
{ setLockAgeTimeZone((String) LockAgeTimeZone); }

/**
 * <p>This method calls setMaxAgeTimeZone with the Object cast to String.</p>
 */
public void setMaxAgeTimeZone (final Object MaxAgeTimeZone)
{ setMaxAgeTimeZone((String) MaxAgeTimeZone); }

/**
 * <p>This method calls setMinAgeTimeZone with the Object cast to String.</p>
 */
public void setMinAgeTimeZone (final Object MinAgeTimeZone)
{ setMinAgeTimeZone((String) MinAgeTimeZone); }

/**
 * <p>This method calls setLockAgeRelative with the Object cast to boolean.</p>
 */
public void setLockAgeRelative (final Object LockAgeRelative)
{
// Only Integer 1 gives true; any other value or null gives false.
if (LockAgeRelative != null)
	setLockAgeRelative(((Integer) LockAgeRelative).intValue() == 1 ? true : false);
else
	setLockAgeRelative(false);

} // End bracket for setLockAgeRelative

/**
 * <p>This method calls setMaxAgeRelative with the Object cast to boolean.</p>
 */
public void setMaxAgeRelative (final Object MaxAgeRelative)
{
// Only Integer 1 gives true; any other value or null gives false.
if (MaxAgeRelative != null)
	setMaxAgeRelative(((Integer) MaxAgeRelative).intValue() == 1 ? true : false);
else
	setMaxAgeRelative(false);

} // End bracket for setMaxAgeRelative

/**
 * <p>This method calls setMinAgeRelative with the Object cast to boolean.</p>
 */
public void setMinAgeRelative (final Object MinAgeRelative)
{
// Only Integer 1 gives true; any other value or null gives false.
if (MinAgeRelative != null)
	setMinAgeRelative(((Integer) MinAgeRelative).intValue() == 1 ? true : false);
else
	setMinAgeRelative(false);

} // End bracket for setMinAgeRelative

/**
 * <p>This method calls setLockAgeTZOffset with the Object cast to int.</p>
 */
public void setLockAgeTZOffset (final Object LockAgeTZOffset)
{
if (LockAgeTZOffset != null)
	setLockAgeTZOffset(((Integer) LockAgeTZOffset).intValue());
else
	setLockAgeTZOffset(0);

} // End bracket for setLockAgeTZOffset

/**
 * <p>This method calls setMaxAgeTZOffset with the Object cast to int.</p>
 */
public void setMaxAgeTZOffset (final Object MaxAgeTZOffset)
{
if (MaxAgeTZOffset != null)
	setMaxAgeTZOffset(((Integer) MaxAgeTZOffset).intValue());
else
	setMaxAgeTZOffset(0);

} // End bracket for setMaxAgeTZOffset

/**
 * <p>This method calls setMinAgeTZOffset with the Object cast to int.</p>
 */
public void setMinAgeTZOffset (final Object MinAgeTZOffset)
{
if (MinAgeTZOffset != null)
	setMinAgeTZOffset(((Integer) MinAgeTZOffset).intValue());
else
	setMinAgeTZOffset(0);

} // End bracket for setMinAgeTZOffset

/**
 * <p>This method calls setFailAssignmentIfMask with the Object cast to int.</p>
 */
public void setFailAssignmentIfMask (final Object FailAssignmentIfMask)
{
if (FailAssignmentIfMask != null)
	setFailAssignmentIfMask(((Integer) FailAssignmentIfMask).intValue());
else
	setFailAssignmentIfMask(0);

} // End bracket for setFailAssignmentIfMask

// ---------------------------------------- Getters ----------------------------------------

/**
 * <p>This method returns m_nPrequorum.</p>
 * @return int m_nPrequorum
 */
public int getPrequorum () { return m_nPrequorum; }

/**
 * <p>This method returns m_nByteQuorumId.</p>
 * @return int m_nByteQuorumId
 */
public int getByteQuorumId () { return m_nByteQuorumId; }

/**
 * <p>This method returns m_nByteQuorumPercent.</p>
 * @return int m_nByteQuorumPercent
 */
public int getByteQuorumPercent () { return m_nByteQuorumPercent; }

/**
 * <p>This method returns m_bUsingFec.</p>
 * @return boolean m_bUsingFec
 */
public boolean getUsingFec () { return m_bUsingFec; }

/**
 * <p>This method returns m_nFecLowerBound.</p>
 * @return int m_nFecLowerBound
 */
public int getFecLowerBound () { return m_nFecLowerBound; }

/**
 * <p>This method returns m_nFecUpperBound.</p>
 * @return int m_nFecUpperBound
 */
public int getFecUpperBound () { return m_nFecUpperBound; }

/**
 * <p>This method returns m_nBandwidthStart.</p>
 * @return int m_nBandwidthStart
 */
public int getBandwidthStart () { return m_nBandwidthStart; }

/**
 * <p>This method returns m_nBandwidthLimit.</p>
 * @return int m_nBandwidthLimit
 */
public int getBandwidthLimit () { return m_nBandwidthLimit; }

/**
 * <p>This method returns m_szCheckpointPath, the path to save the checkpoint file.</p>
 * @return String m_szCheckpointPath
 */
public String getCheckpointPath () { return m_szCheckpointPath; }

/**
 * <p>This method returns m_bCheckpointOverwrite, whether to overwrite or increment the checkpoint file path.</p>
 * @return boolean m_bCheckpointOverwrite
 */
public boolean getCheckpointOverwrite () { return m_bCheckpointOverwrite; }

/**
 * <p>This method returns m_nCheckpointNumber, incremental checkpoint file number.</p>
 * @return int m_nCheckpointNumber
 */
public int getCheckpointNumber () { return m_nCheckpointNumber; }

/**
 * <p>This method returns m_nCreatedById.</p>
 * @return int m_nCreatedById
 */
public int getCreatedById () { return m_nCreatedById; }

/**
 * <p>This method returns m_Created.</p>
 * @return Date m_Created
 */
public Date getCreated () { return m_Created; }

/**
 * <p>This method returns m_nLastModifiedById.</p>
 * @return int m_nLastModifiedById
 */
public int getLastModifiedById () { return m_nLastModifiedById; }

/**
 * <p>This method returns m_LastModified.</p>
 * @return Date m_LastModified
 */
public Date getLastModified () { return m_LastModified; }

/**
 * <p>This method returns m_bIsDeleted.</p>
 * @return boolean m_bIsDeleted
 */
public boolean getIsDeleted () { return m_bIsDeleted; }

/**
 * <p>This method returns m_Contacts.</p>
 * @return Vector m_Contacts
 */
public Vector getContacts () { return m_Contacts; }

/**
 * <p>This method returns m_CompressionTypes.</p>
 * @return Vector m_CompressionTypes
 */
public Vector getCompressionTypes () { return m_CompressionTypes; }

/**
 * <p>This method returns m_nCacheMask.</p>
 * @return int m_nCacheMask
 */
public int getCacheMask () { return m_nCacheMask; }

/**
 * <p>This method returns m_nLockInterval in minutes since last modified.</p>
 * @return int LockInterval in minutes since last modified
 */
public int getLockInterval () { return m_nLockInterval; }

/**
 * <p>This method returns m_nTimeUntilExpires in minutes.</p>
 * @return int TimeUntilExpires in minutes.
 */
public int getTimeUntilExpires () { return m_nTimeUntilExpires; }

/**
 * <p>This method returns m_nMaxAge in minutes since last modified.</p>
 * @return int MaxAge in minutes since last modified
 */
public int getMaxAge () { return m_nMaxAge; }

/**
 * <p>This method returns m_MinAge.</p>
 * @return Date m_MinAge
 */
public Date getMinAge () { return m_MinAge; }

/**
 * <p>This method returns m_CacheIgnoreTypes.</p>
 * @return Vector m_CacheIgnoreTypes
 */
public Vector getCacheIgnoreTypes () { return m_CacheIgnoreTypes; }

/**
 * <p>This method returns m_nSecurityLevelId.</p>
 * @return int m_nSecurityLevelId
 */
public int getSecurityLevelId () { return m_nSecurityLevelId; }

/**
 * <p>This method returns m_bEnableRollback.</p>
 * @return boolean m_bEnableRollback
 */
public boolean getEnableRollback () { return m_bEnableRollback; }

/**
 * <p>This method returns m_bEnableFullShadow.</p>
 * @return boolean m_bEnableFullShadow
 */
public boolean getEnableFullShadow () { return m_bEnableFullShadow; }

/**
 * <p>This method returns m_AccessRights.</p>
 * @return Vector m_AccessRights
 */
public Vector getAccessRights () { return m_AccessRights; }

/**
 * <p>This method returns m_nFileAttributesPropagationLevel.</p>
 * @return int m_nFileAttributesPropagationLevel
 */
public int getFileAttributesPropagationLevel ()
{ return m_nFileAttributesPropagationLevel; }

/**
 * <p>This method returns m_szLockAgeTimeZone.</p>
 * @return String m_szLockAgeTimeZone
 */
public String getLockAgeTimeZone () { return m_szLockAgeTimeZone; }

/**
 * <p>This method returns m_szMaxAgeTimeZone.</p>
 * @return String m_szMaxAgeTimeZone
 */
public String getMaxAgeTimeZone () { return m_szMaxAgeTimeZone; }

/**
 * <p>This method returns m_szMinAgeTimeZone.</p>
 * @return String m_szMinAgeTimeZone
 */
public String getMinAgeTimeZone () { return m_szMinAgeTimeZone; }

/**
 * <p>This method returns m_bLockAgeRelative.</p>
 * @return boolean m_bLockAgeRelative
 */
public boolean getLockAgeRelative () { return m_bLockAgeRelative; }

/**
 * <p>This method returns m_bMaxAgeRelative.</p>
 * @return boolean m_bMaxAgeRelative
 */
public boolean getMaxAgeRelative () { return m_bMaxAgeRelative; }

/**
 * <p>This method returns m_bMinAgeRelative.</p>
 * @return boolean m_bMinAgeRelative
 */
public boolean getMinAgeRelative () { return m_bMinAgeRelative; }

/**
 * <p>This method returns m_nLockAgeTZOffset.</p>
 * @return int m_nLockAgeTZOffset
 */
public int getLockAgeTZOffset () { return m_nLockAgeTZOffset; }

/**
 * <p>This method returns m_nMaxAgeTZOffset.</p>
 * @return int m_nMaxAgeTZOffset
 */
public int getMaxAgeTZOffset () { return m_nMaxAgeTZOffset; }

/**
 * <p>This method returns m_nMinAgeTZOffset.</p>
 * @return int m_nMinAgeTZOffset
 */
public int getMinAgeTZOffset () { return m_nMinAgeTZOffset; }

/**
 * <p>This method returns m_nFailAssignmentIfMask.</p>
 * @return int m_nFailAssignmentIfMask
 */
public int getFailAssignmentIfMask () { return m_nFailAssignmentIfMask; }

/**
 * <p>This method returns a string representation of this object.</p>
 * @return String
 */
public String toString()
{
// The base class text comes first, and this class's fields are appended one per line.
String szText = super.toString();

szText = szText.concat ("Prequorum: " + m_nPrequorum + "\n"); //NOI18N

szText = szText.concat ("ByteQuorumId: " + m_nByteQuorumId + "\n"); //NOI18N
szText = szText.concat ("ByteQuorumPercent: " + m_nByteQuorumPercent + "\n"); //NOI18N

szText = szText.concat ("UsingFec: " + m_bUsingFec + "\n"); //NOI18N
szText = szText.concat ("FecLowerBound: " + m_nFecLowerBound + "\n"); //NOI18N
szText = szText.concat ("FecUpperBound: " + m_nFecUpperBound + "\n"); //NOI18N

szText = szText.concat ("BandwidthStart: " + m_nBandwidthStart + "\n"); //NOI18N
szText = szText.concat ("BandwidthLimit: " + m_nBandwidthLimit + "\n"); //NOI18N

szText = szText.concat ("CheckpointPath: " + m_szCheckpointPath + "\n"); //NOI18N
szText = szText.concat ("CheckpointOverwrite: " + m_bCheckpointOverwrite+ "\n"); //NOI18N
szText = szText.concat ("CheckpointNumber: " + m_nCheckpointNumber + "\n"); //NOI18N

szText = szText.concat ("CreatedById: " + m_nCreatedById + "\n"); //NOI18N
szText = szText.concat ("Created: " + m_Created + "\n"); //NOI18N

szText = szText.concat ("LastModifiedById: " + m_nLastModifiedById + "\n"); //NOI18N
szText = szText.concat ("LastModified: " + m_LastModified + "\n"); //NOI18N

szText = szText.concat ("IsDeleted: " + m_bIsDeleted + "\n"); //NOI18N

szText = szText.concat ("CacheMask: " + m_nCacheMask + "\n"); //NOI18N
szText = szText.concat ("LockInterval: " + m_nLockInterval + "\n"); //NOI18N
szText = szText.concat ("TimeUntilExpires: " + m_nTimeUntilExpires + "\n"); //NOI18N
szText = szText.concat ("MaxAge: " + m_nMaxAge + "\n"); //NOI18N
szText = szText.concat ("MinAge: " + m_MinAge + "\n"); //NOI18N

szText = szText.concat ("SecurityLevelId: " + m_nSecurityLevelId + "\n"); //NOI18N
szText = szText.concat ("EnableRollback: " + m_bEnableRollback + "\n"); //NOI18N
szText = szText.concat ("EnableFullShadow: " + m_bEnableFullShadow + "\n"); //NOI18N

szText = szText.concat ("FileAttributesPropagationLevel: " + m_nFileAttributesPropagationLevel + "\n"); //NOI18N

szText = szText.concat ("LockAgeTimeZone: " + m_szLockAgeTimeZone + "\n"); //NOI18N
szText = szText.concat ("MaxAgeTimeZone: " + m_szMaxAgeTimeZone + "\n"); //NOI18N
szText = szText.concat ("MinAgeTimeZone: " + m_szMinAgeTimeZone + "\n"); //NOI18N

szText = szText.concat ("LockAgeRelative: " + m_bLockAgeRelative + "\n"); //NOI18N
szText = szText.concat ("MaxAgeRelative: " + m_bMaxAgeRelative + "\n"); //NOI18N
szText = szText.concat ("MinAgeRelative: " + m_bMinAgeRelative + "\n"); //NOI18N

szText = szText.concat ("LockAgeTZOffset: " + m_nLockAgeTZOffset + "\n"); //NOI18N
szText = szText.concat ("MaxAgeTZOffset: " + m_nMaxAgeTZOffset + "\n"); //NOI18N
szText = szText.concat ("MinAgeTZOffset: " + m_nMinAgeTZOffset + "\n"); //NOI18N

szText = szText.concat ("FailAssignmentIfMask: " + m_nFailAssignmentIfMask + "\n"); //NOI18N

// Every element of m_Contacts must be a PolicyContact. Any other type throws ClassCastException
// here, and a null element throws NullPointerException.
PolicyContact contact = null;

// The list setters never store null, so size() is safe to call here once they have run.
for ( int i=0; i<m_Contacts.size(); i++ )
	{
	contact = (PolicyContact) m_Contacts.elementAt(i);

	szText = szText.concat ("Contact[" + i + "]: " //NOI18N
		+ contact.getId() + " " + contact.getName() + "\n"); //NOI18N
	}// End bracket through PolicyContacts

CompressionType Compression = null;

for ( int i=0; i<m_CompressionTypes.size(); i++ )
	{
	// Every element must be a CompressionType, or the cast throws ClassCastException.
	Compression = (CompressionType) m_CompressionTypes.elementAt(i);

	szText = szText.concat ("Compression[" + i + "]: " + Compression.getFileExtension() + "\n"); //NOI18N
	}// End bracket through File Extensions

CompressionType CacheIgnore = null;

for ( int i=0; i<m_CacheIgnoreTypes.size(); i++ )
	{
	// The ignore list is cast to CompressionType too, so it must hold the same element type as the
	// compression list.
	CacheIgnore = (CompressionType) m_CacheIgnoreTypes.elementAt(i);

	szText = szText.concat ("CacheIgnore[" + i + "]: " + CacheIgnore.getFileExtension() + "\n"); //NOI18N
	}// End bracket through File Extensions

AccessRights rights = null;

for ( int i=0; i<m_AccessRights.size(); i++ )
	{
	// Every element must be an AccessRights, or the cast throws ClassCastException.
	rights = (AccessRights) m_AccessRights.elementAt(i);

	szText = szText.concat ("AccessRights[" + i + "]: Group: " + rights.getGroupId() + " " //NOI18N
		+ "Rights: " + rights.getAccessRights() + "\n"); //NOI18N
	}// End bracket through group rights

return(szText);

} // End bracket for toString

// --------------------------------- Private Members --------------------------------------

private int m_nPrequorum = 0;

private int m_nByteQuorumId = 0;
private int m_nByteQuorumPercent = 0;

private boolean m_bUsingFec = false;
private int m_nFecLowerBound = 0;
private int m_nFecUpperBound = 0;

private int m_nBandwidthStart = 0;
private int m_nBandwidthLimit = 0;

/**
 * The path starts empty, but setCheckpointPath stores null as given.
 */
private String m_szCheckpointPath = "";
private boolean m_bCheckpointOverwrite = false;
private int m_nCheckpointNumber = 0;

private int m_nCreatedById = 0;
private Date m_Created = new Date();

private int m_nLastModifiedById = 0;
private Date m_LastModified = new Date();

private boolean m_bIsDeleted = false;

private Vector m_Contacts = new Vector ();

private Vector m_CompressionTypes = new Vector ();
private int m_nCacheMask = 0;
/**
 * 2628000 minutes is 1825 days, because 1825 × 1440 minutes per day = 2628000.
 */
private int m_nLockInterval = 2628000;		// 1825 days
/**
 * The initial value is -1, while a null passed to the Object setter gives 0, so the two states can
 * be told apart.
 */
private int m_nTimeUntilExpires = -1;
/**
 * The initial value is -1, while a null passed to the Object setter gives 0.
 */
private int m_nMaxAge = -1;				// Max Last Modified
/**
 * This field is a Date, whereas the max age is an int count of minutes.
 */
private Date m_MinAge = new Date();			// Min Last Modified Date

private Vector m_CacheIgnoreTypes = new Vector();

private int m_nSecurityLevelId = 0;
private boolean m_bEnableRollback = false;
private boolean m_bEnableFullShadow = false;

private Vector m_AccessRights = new Vector();

/**
 * The initial value is 2; a null passed to the Object setter gives 0 instead.
 */
private int m_nFileAttributesPropagationLevel = 2;

/**
 * The time zone fields start as "LOCAL"; the String setters store null as given.
 */
private String m_szLockAgeTimeZone = "LOCAL";
private String m_szMaxAgeTimeZone = "LOCAL";
private String m_szMinAgeTimeZone = "LOCAL";

/**
 * The relative flags start true, but a null passed to the Object setters gives false.
 */
private boolean m_bLockAgeRelative = true;
private boolean m_bMaxAgeRelative = true;
private boolean m_bMinAgeRelative = true;

private int m_nLockAgeTZOffset = 0;
private int m_nMaxAgeTZOffset = 0;
private int m_nMinAgeTZOffset = 0;

private int m_nFailAssignmentIfMask = 0;

} // End of Policy Class
