package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.CdLicense.LicValidator;
import com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense;
import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.Objects.CdFramework.CdBaseApi;
import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.Objects.FrontEnd.Status;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.DateUtils;
import com.soltevo.contentdirector.util.Buffers.SMBuffer;
import com.soltevo.contentdirector.util.LicenseUtils;
import com.soltevo.contentdirector.util.Security.Security;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Basic LicenseApi that exposes the ILicense interface and all the methods of it.
 * @see com.soltevo.contentdirector.Interfaces.FrontEnd.ILicense
 *
 */
public class LicenseApi extends CdBaseApi
                        implements ILicense {

    // Pointer to DbServer
    DbServer m_DbServer = null;

    /**
     * Constructor.
     * @param sName          Name to register in RMI registry.
     * @param cdDbServer     Pointer to DbServer object.
     * @exception java.rmi.RemoteException
     *                              if failed to set up rmi server.
     */
    public LicenseApi(
                String sName,
                DbServer cdDbServer)
                      throws java.rmi.RemoteException {

        // Constructor of superclass needs to know parent's componentID
        super(cdDbServer.getComponentId(), 12, sName);
        try {
            // Bind to the registry
            BaseUtils.bindApi(sName, this);
        } catch (Exception e) {
            // Binding failures are passed on to the caller as RemoteException
            if (e instanceof RemoteException) {
                // A RemoteException from binding is rethrown unchanged; any other failure is
                // wrapped in a new RemoteException that keeps only the message, so the caller
                // never sees the original exception type or stack trace.
                throw (RemoteException)e;}
            throw new RemoteException(e.getMessage());
        }
        // This is set only after binding succeeds; if binding throws, the constructor fails and no
        // instance is returned.
        m_DbServer = cdDbServer;
    }

    /**
     * Add a new license record to the database.
     * @param lLicense License object.
     * @return int - 0: success, -1: failure.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     * @see com.soltevo.contentdirector.Objects.FrontEnd.License
     */
    public int create(
                License lLicense)
                       throws java.rmi.RemoteException {

        int nRc = -1;
        try {
            // Call Stored Procedure to create new record
            String sProc = "cmpLicenseCreate";
            // These eight values are positional parameters of the stored procedure and must stay
            // in this order. create, modify and add all send the same list.
            Vector vParams = new Vector();
            vParams.add(new Integer(lLicense.getId()));
            vParams.add(lLicense.getKeyEncode());
            vParams.add(lLicense.getVersion());
            vParams.add(lLicense.getSerialNumber());
            vParams.add(lLicense.getNumberLicensesEncode());
            vParams.add(new Integer(lLicense.getTypeId()));
            vParams.add(lLicense.getExpirationDateEncode());
            // The valid flag is passed to the database as the integer 1 or 0.
            vParams.add(new Integer((lLicense.getIsValid()?1:0)));
            // The result of jRunProc is returned unchanged. The value -1 remains only when an
            // exception occurs before this call.
            nRc = m_DbServer.jRunProc(sProc, vParams);
            if (nRc != 0 && traceWarning()) {
                traceWarning("Could not create license "+lLicense.getId()+" "+
                             lLicense.getKey());}
            vParams.removeAllElements();
            vParams = null;
        } catch (Exception e) {
            // Exceptions are traced and never thrown to the RMI caller; the return code reports
            // the failure.
            if (traceException()) {
                traceException(e);}
        }

        return nRc;
    }

    /**
     * Modify a license record.
     * @param lLicense License object.
     * @return int - 0: success, -1: failure.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     * @see com.soltevo.contentdirector.Objects.FrontEnd.License
     */
    public int modify(
                License lLicense)
                       throws java.rmi.RemoteException {

        int nRc = -1;
        try {
            // Call Stored Procedure to modify a record
            String sProc = "cmpLicenseModify";
            Vector vParams = new Vector();
            vParams.add(new Integer(lLicense.getId()));
            vParams.add(lLicense.getKeyEncode());
            vParams.add(lLicense.getVersion());
            vParams.add(lLicense.getSerialNumber());
            vParams.add(lLicense.getNumberLicensesEncode());
            vParams.add(new Integer(lLicense.getTypeId()));
            vParams.add(lLicense.getExpirationDateEncode());
            vParams.add(new Integer((lLicense.getIsValid()?1:0)));
            nRc = m_DbServer.jRunProc(sProc, vParams);
            if (nRc != 0 && traceWarning()) {
                traceWarning("Could not modify license "+lLicense.getId()+" "+
                             lLicense.getKey());}
            vParams.removeAllElements();
            vParams = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
        }

        return nRc;
    }

    /**
     * Add a new license key.
     * @param lLicense License object.
     * @return int - 0: success, -1: failure.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     * @see com.soltevo.contentdirector.Objects.FrontEnd.License
     */
    public int add(
                License lLicense)
                    throws java.rmi.RemoteException {

        int nRc = -1;
        try {
            // Call Stored Procedure to add a new record
            String sProc = "cmpLicenseAdd";
            Vector vParams = new Vector();
            vParams.add(new Integer(lLicense.getId()));
            vParams.add(lLicense.getKeyEncode());
            vParams.add(lLicense.getVersion());
            vParams.add(lLicense.getSerialNumber());
            vParams.add(lLicense.getNumberLicensesEncode());
            vParams.add(new Integer(lLicense.getTypeId()));
            vParams.add(lLicense.getExpirationDateEncode());
            vParams.add(new Integer((lLicense.getIsValid()?1:0)));
            nRc = m_DbServer.jRunProc(sProc, vParams);
            if (nRc != 0 && traceWarning()) {
                traceWarning("Could not add new license key "+
                             lLicense.getKey()+" to license id "+
                             lLicense.getId()+".  It has probably " +
                             " already been used.  Please get a new "+
                             " license key and try again.");}
            vParams.removeAllElements();
            vParams = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
        }

        return nRc;
    }

    /**
     * Get an array of all the licenses.
     * @return Vector - List of all licenses in database.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public Vector getAll()
                         throws java.rmi.RemoteException {

        // An id of 0 makes doGet return every license record instead of one.
        return doGet(0);
    }

    /**
     * Get a license object from a database record.
     * @param nLicenseId  Database ID of license record.
     * @return License - License object, NULL unless exactly one row was found.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public License get(
                int nLicenseId)
                    throws java.rmi.RemoteException {

        License lLicense = null;

        // Call general get routine
        Vector vList = doGet(nLicenseId);
        // Both zero rows and more than one row yield null, so a caller cannot tell a missing
        // record from a duplicated one except through the trace.
        if (vList.size() == 1) {
            lLicense = (License)vList.elementAt(0);
        } else {
            if (traceWarning()) {
                traceWarning("Not exactly one row returned ("+vList.size()+"), cannot get license "+nLicenseId);}
        }
        vList.removeAllElements();
        vList = null;

        return lLicense;
    }

    /**
     * General get routine.  Get an array of all the licenses for a
     * specified ID.  If the specified ID is 0 then get all license records.
     * @param nLicenseId  Database ID of license record.
     * @return Vector - List of license objects returned from the DB.
     */
    private Vector doGet(
                int nLicenseId) {

        Vector vList = new Vector();

        try {
            // Call Stored Procedure to get a record
            String sProc = "cmpLicenseGet";
            Vector vParams = new Vector();
            vParams.add(new Integer(nLicenseId));
            SMBuffer bufResults = m_DbServer.jSelectProc(sProc, vParams);

            // Create one license object per returned row
            for (int i=0; i<bufResults.getRecordCount(); i++) {
                License lLicense = new License();
                // Columns are read strictly by position: id, key, version, serial number, license
                // count, type, expiration, valid flag and parent id. This order must match the
                // result set of cmpLicenseGet. The parent id has no counterpart among the write
                // parameters.
                int nCol=0;
                lLicense.setId(bufResults.getData(nCol, i)); nCol++;
                // The key, the license count and the expiration are stored in encoded form. These
                // Decode setters mirror the Encode getters used when writing.
                lLicense.setKeyDecode(bufResults.getData(nCol, i)); nCol++;
                lLicense.setVersion(bufResults.getData(nCol, i)); nCol++;
                lLicense.setSerialNumber(bufResults.getData(nCol, i)); nCol++;
                lLicense.setNumberLicensesDecode(bufResults.getData(nCol, i)); nCol++;
                lLicense.setTypeId(bufResults.getData(nCol, i)); nCol++;
                lLicense.setExpirationDateDecode(bufResults.getData(nCol, i)); nCol++;
                lLicense.setIsValid(bufResults.getData(nCol, i)); nCol++;
                lLicense.setParentId(bufResults.getData(nCol, i)); nCol++;
                vList.add(lLicense);
            }
            vParams.removeAllElements();
            vParams = null;
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
        }
        return vList;
    }

    /**
     * Check for valid license.
     * @return boolean -- true or false.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     * @see com.soltevo.contentdirector.Objects.FrontEnd.License
     */
    public boolean isValid()
                            throws java.rmi.RemoteException {

        boolean bRc = false;
        try {
            // Check main license
            License lLicense = get(9);
            if (lLicense != null) {
                Date dtCurrent = new Date();
                // Both conditions must hold. The expiration must be strictly after the current
                // time, so an expiration equal to now fails, and the license count must be at
                // least 1.
                if (lLicense.getExpirationDate().after(dtCurrent) &&
                    lLicense.getNumberLicenses() > 0) {
                    bRc = true;
                } else {
                    if (traceWarning()) {
                        traceWarning("The license did not validate.  Either the expiration date, "+lLicense.getExpirationDate()+", has passed or the number of "+"licenses, "+lLicense.getNumberLicenses()+", is not greater than zero.");}
                }
            }
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
        }

        return bRc;
    }

    /**
     * Initialize the license.
     * @return int - 0: success, -1: failure.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     * @see com.soltevo.contentdirector.Objects.FrontEnd.License
     */
    public int initialize()
                           throws java.rmi.RemoteException {

        int nRc = -1;

        License lLicense = null;
        boolean bAttemptUpdate = false;

        // Check to see if we have a valid key.  If not, set up for a
        // new license key to be attempted to be found.
        lLicense = get(9);
        if (lLicense != null) {
            // Both the key string and the whole license object, checked against the current date,
            // must pass; otherwise a replacement is sought.
            if (!LicValidator.isValid(lLicense.getKey()) ||
                 !LicValidator.isLicenseObjectValid(lLicense, new Date())) {
                if (traceWarning()) {
                    traceWarning("The current license is not good; checking for new license.");}
                bAttemptUpdate = true;
            }
        }

        // If there is no license stored in the DB or if our current license
        // is no longer valid, try and look for a new license key
        if (lLicense == null || bAttemptUpdate == true) {
            // A return code of 1 is the only success value. On any other code lLicense keeps the
            // old, invalid record (or stays null), and the report below still runs on it.
            Status stRc = update();
            if (stRc.getReturnCode() == 1) {
                lLicense = (License)stRc.getObject();
            } else {
                if (traceWarning()) {
                    traceWarning(stRc.getMessage());}
            }
        }

        // Report the state of the resulting license
        if (lLicense != null) {
            // Validation runs again because lLicense may now be the record just added by update().
            // nRc becomes 0 only if this check passes.
            if (!LicValidator.isValid(lLicense.getKey()) ||
                 !LicValidator.isLicenseObjectValid(lLicense, new Date())) {
                if (traceInfo()) {
                    traceInfo("Your license is as follows:\n"+ lLicense);}
                if (traceWarning()) {
                    traceWarning("Your license expired on "+
                                 lLicense.getExpirationDate()+".  If the "+
                                 "current date is not past this date, you "+
                                 "might have another problem with your "+
                                 "license key.  Please contact your NetApp "+
                                 "representative to get a new license.");}
            } else {
                // Type 2 is a full license without expiration
                if (lLicense.getTypeId() == 2) {
                    if (traceInfo()) {
                        traceInfo("You have a full license that will not expire.");}
                } else {
                    if (traceInfo()) {
                        traceInfo("Your current license will expire on "+lLicense.getExpirationDate()+".");}
                }
                nRc = 0;
            }
        } else {
            if (traceWarning()) {
                traceWarning("Cannot acquire licensing info.  Please contact "+
                             "your NetApp representative to get a new "+
                             "license.");}
        }

        return nRc;
    }

    /**
     * Check to see if a license is expired.
     * @param lLicense License object.
     * @return boolean - False:not expired, True:expired.
     */
    private boolean isLicenseExpired(
                       License lLicense) {

        boolean bRc = false;

        Date expDate = lLicense.getExpirationDate();
        Date toDay = new Date();

        if(toDay.after(expDate)) {
            bRc = true;
        }

        return bRc;
    }

    /**
     * Update the serial number in the db.
     * @param sSerialNumber  Serial number string
     * @return int - 0: success, -1: failure.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public int updateSerialNumber (
                   String sSerialNumber)
                   throws java.rmi.RemoteException {

        int nRc = -1;
        License lLicense = null;

        try {
            // Look for the serial number record (ID 16)
            lLicense = get(16);
            if (lLicense == null) {
                // There isn't one, so we need to create one
                lLicense = new License();
                lLicense.setId(16);
                lLicense.setKey(sSerialNumber);
                // After a successful create the code falls through, so the new record is also
                // modified with the same key. If the create fails, nRc is left nonzero and the
                // modify is skipped.
                nRc = create(lLicense);
                if (nRc != 0) {
                    lLicense = null;
                }
            }
            if (lLicense != null) {
                // Store the serial number in the record
                License lMod = new License();
                lMod.setId(16);
                lMod.setKey(sSerialNumber);
                nRc = modify(lMod);
            }
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
        }

        return nRc;
    }

    /**
     * Update the license record using the "license_key" namespace property.
     * @return Status - return code and message.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public Status update()
                          throws java.rmi.RemoteException {

        Status stRc = new Status();
        String sKey = null;
        License lOld = null;
        License lInfo = null;

        // A return code of 0 means "not updated" and is changed to 1 only after a successful add.
        // The message holds the reason.
        stRc.setReturnCode(0);

        try {
            // Get the most current license info
            lOld = get(9);
            // When no main license exists, a placeholder marked invalid, with an expiration at
            // time 0 (the epoch), is created first.
            if (lOld == null) {
                lOld = new License();
                lOld.setId(9);
                lOld.setKey("Not Licensed.  Contact a Network Appliance sales rep.");
                lOld.setVersion("N/A");
                lOld.setSerialNumber("N/A");
                lOld.setNumberLicenses(1);
                lOld.setExpirationDate(new Date(0L));
                lOld.setIsValid(false);
                int nRc = create(lOld);
                // If the placeholder cannot be created, lOld stays null and the key is never
                // applied. This message survives unless a null key below overwrites it.
                if (nRc != 0) {
                    stRc.setMessage("Could not create a license in the database.  Please contact a support representative.");
                    lOld = null;
                }
            }

            // See if there's a license key in the namespace properties
            sKey = NamespaceFactory.getNamespace().getProperty("license_key");
            if (sKey == null) {
                stRc.setMessage("License key is null.  Cannot update the license.");
            } else {
                if (lOld != null) {
                    if (traceInfo()) {
                        traceInfo("Updating license from key = "+sKey);}
                    // Generate a license object
                    lInfo = LicValidator.generateLicense(sKey);
                    if (traceInfo()) {
                        traceInfo("Got license out of key = \n"+lInfo);}
                    // Only a key that LicValidator reports as valid is stored.
                    if (lInfo.getIsValid()) {
                        // Key is good, save the new as a new record
                        lInfo.setId(9);
                        if (add(lInfo) != -1) {
                            stRc.setMessage("License has been updated.");
                            stRc.setObject(lInfo);
                            stRc.setReturnCode(1);
                        } else {
                            stRc.setMessage("Could not update your license.  License key probably already been used.  Please get a new one and try again.");
                            stRc.setReturnCode(0);
                        }
                    } else {
                        stRc.setMessage("License key, "+sKey+", is not valid.  Please contact a NetApp representative.");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the namespace, generating or adding the license ends here
            // with return code 0.
            stRc.setMessage("Could not generate license from key "+sKey);
            if (traceException()) {
                traceException(e);}
        }

        return stRc;
    }

    /**
     * Update the license record using an encrypted license file.
     * @param sFilename  Path/Name of the license file.
     * @return Status - return code and message.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public Status update(
                String sFilename)
                  throws java.rmi.RemoteException {

        Status stRc = new Status();
        License lOld = null;
        License lInfo = null;

        stRc.setReturnCode(0);

        try {
            // Get the most current license info
            lOld = get(9);
            // This uses the same placeholder rule as update(), except for the expiration value.
            if (lOld == null) {
                lOld = new License();
                lOld.setId(9);
                lOld.setKey("Not Licensed.  Contact a Network Appliance sales rep.");
                lOld.setVersion("N/A");
                lOld.setSerialNumber("N/A");
                lOld.setNumberLicenses(1);
                lOld.setExpirationDate(new Date(1261440000000L));
                lOld.setIsValid(false);
                int nRc = create(lOld);
                if (nRc != 0) {
                    stRc.setMessage("Could not create a license in the database.  Please contact a support representative.");
                    lOld = null;
                }
            }

            // Check that a license filename was given
            if (sFilename == null) {
                stRc.setMessage("License filename is null.  Cannot update the license.");
            } else {
                if (lOld != null) {
                    if (traceInfo()) {
                        traceInfo("Loading new license from "+sFilename);}
                    // Verify the file exists
                    File fLic = new File(sFilename);
                    // Both checks are needed: a path that exists but is a directory is rejected
                    // here.
                    if (fLic.exists() && fLic.isFile()) {
                        // Decode the file into a license key object
                        lInfo = (License)LicenseUtils.decode(sFilename);
                        // Save the new license as a new record
                        lInfo.setId(9);
                        if (add(lInfo) != -1) {
                            stRc.setMessage("License key has been updated.");
                            stRc.setObject(lInfo);
                            stRc.setReturnCode(1);
                        } else {
                            stRc.setMessage("Could not update your license.  License key probably already been used.  Please get a new one and try again.");
                            stRc.setReturnCode(0);
                        }
                    } else {
                        stRc.setMessage("License filename, "+sFilename+" does not exist.");
                    }
                }
            }
        } catch (Exception e) {
            // A decoding failure, or a decoded object that is not a License, ends here with return
            // code 0.
            stRc.setMessage("License file "+sFilename+" could not be decoded.");
            if (traceException()) {
                traceException(e);}
        }

        return stRc;
    }

    /**
     * Generate a new master key based on the current date/time.
     * @return MasterKey - A newly generated master key object.
     *                     NULL on failure.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public MasterKey masterKeyGenerate()
                           throws java.rmi.RemoteException {

        MasterKey mkRc = null;
        try {
            // After the file is saved, the key bytes are replaced by zero bytes, so the returned
            // object carries only location, filename and creation date. The length of that zero
            // array must stay equal to the 8 passed to generateMasterKey.
            mkRc = new MasterKey();
            // Generate the key based on the current date
            Date dtNow = new Date();
            mkRc.setKey(Security.generateMasterKey(8, dtNow.getTime()));
            // Set the filename of the master key file
            String sMkFilename = getMasterKeyFilename();
            mkRc.setLocation(getDirname(sMkFilename));
            // The filename is the base name plus a suffix derived from the same dtNow that seeded
            // the key and is recorded as the creation date.
            mkRc.setFilename(getFilename(sMkFilename)+"_"+DateUtils.getFilenameDate(dtNow));
            mkRc.setCreated(dtNow);

            // Actually save the master key file
            MasterKey.saveMasterKey(mkRc);

            // Zero out the master key bytes
            mkRc.setKey(new byte[8]);
        } catch (Exception e) {
            // Any failure returns null, even if the key file had already been written.
            mkRc = null;
            if (traceException()) {
                traceException(e);}
        }

        return mkRc;
    }

    /**
     * Save a MasterKey object as a file containing an "object" serial stream
     * called the "master key" file.
     * @param mkKey  Master Key object.
     * @return int - always 0.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public int masterKeySave(
                   MasterKey mkKey)
                   throws java.rmi.RemoteException {

        int nRc = 0;
        try {
            // Errors are only traced, so the return code stays 0 whether or not the save
            // succeeded.
            MasterKey.saveMasterKey(mkKey);
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
        }

        return nRc;
    }

    /**
     * Load a MasterKey object from a file containing an "object" serial
     * stream called the "master key" file.
     * @param sMkFilename  Filename or "" if it uses the default location.
     * @return MasterKey - The master key object; on error an empty one
     *                     holding only location and filename.
     * @exception java.rmi.RemoteException
     *          if failed to do rmi call.
     */
    public MasterKey masterKeyLoad(String sMkFilename)
                           throws java.rmi.RemoteException {

        MasterKey mkRc = null;
        try {
            // An empty string selects the configured default master key path.
            if (sMkFilename.equals("")) {
                sMkFilename = getMasterKeyFilename();

                if (traceInfo()) {
                    traceInfo("MasterKey pathname = "+sMkFilename);}
            }
            mkRc = MasterKey.loadMasterKey(sMkFilename);
        } catch (Exception e) {
            if (traceException()) {
                traceException(e);}
            // On failure the caller gets a MasterKey with no key, holding only the location and
            // filename split from the requested path. Callers must check the key rather than test
            // for null.
            mkRc = new MasterKey();
            mkRc.setLocation(getDirname(sMkFilename));
            mkRc.setFilename(getFilename(sMkFilename));
        }

        return mkRc;
    }

    private String getMasterKeyFilename() {

        // When no "fn_master_key" path is configured, "." is used, and getDirname and getFilename
        // then both return ".".
        String sMkFilename = BaseUtils.getFullPath("fn_master_key");
        // Set to default location
        if (sMkFilename == null) {
            sMkFilename = ".";
        }
        return sMkFilename;
    }

    private String getDirname(
                String sPath) {

        // A backslash takes precedence over a slash. For example, "C:\keys\mk" gives "C:\keys",
        // "/etc/mk" gives "/etc", "mk" gives "." and "/mk" gives an empty string. A mixed path
        // such as "/a\b/c" splits at the backslash and gives "/a".
        int nIdx = sPath.lastIndexOf('\\');
        if (nIdx < 0) {
            nIdx = sPath.lastIndexOf('/');
        }
        if (nIdx < 0) {
            return ".";
        }
        return sPath.substring(0,nIdx);
    }

    private String getFilename(
                String sPath) {

        // This uses the same separator rule as getDirname, so the two always split a path at the
        // same index. For example, "C:\keys\mk" gives "mk", "mk" gives "mk", and "/a\b/c" gives
        // "b/c".
        int nIdx = sPath.lastIndexOf('\\');
        if (nIdx < 0) {
            nIdx = sPath.lastIndexOf('/');
        }
        if (nIdx < 0) {
            return sPath;
        }
        return sPath.substring(nIdx+1);
    }

}
