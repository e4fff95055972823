package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Objects.Common.MasterKey;
import com.soltevo.contentdirector.util.CmUtils;
import com.soltevo.contentdirector.util.Security.Security;

/**
 * MasterKeyUtils contains utility methods for the MasterKey objects.
 **/
public class MasterKeyUtils {
    /** NO_MKEY text message. */
    private static final String NO_MKEY = "No masterkey file specified";
    /**
     * getMasterKey reads the master key from the file given by CmUtils.getMkPath().
     * @return The resulting masterKey
     * @throws Exception
     **/
    public static MasterKey getMasterKey() throws Exception {
        MasterKey retKey;
        String mkfile = CmUtils.getMkPath();
        // A null or empty path fails with NO_MKEY before any file access.
        if ( (mkfile == null) || (mkfile.length() < 1) )
        {
            throw new Exception(NO_MKEY);
        }
        retKey = MasterKey.loadMasterKey(mkfile);
        return retKey;
    }

    /**
     * generateSessionKey generates a session key from the master key.
     * @return the generated session key.
     * @throws Exception
     **/
    public static MasterKey generateSessionKey() throws Exception
    {
        MasterKey masterKey = getMasterKey();

        // The new session key is derived from the master key's raw bytes.
        byte[] retKey = Security.generateSessionKey( masterKey.getKey() );
        MasterKey sessionKey = new MasterKey();
        sessionKey.setKey(retKey);
        return sessionKey;
    }

    /**
     * generateESK generates an encrypted session key (ESK).
     * @return Encrypted session key.
     * @throws Exception
     **/
    public static MasterKey generateESK() throws Exception
    {
        MasterKey masterKey = getMasterKey();

        // generateSessionKey reads the master key file again, so the file is loaded twice per
        // call.
        MasterKey sessionKey = generateSessionKey();

        MasterKey retKey = new MasterKey();
        // when we encrypt a key, we want to use rich encryption.

        Security.richEnc(sessionKey.getKey(), retKey.getKey(), masterKey.getKey(), 8 );

        return retKey;
    }

    /**
     * encryptSessionKey encrypts the given session key with the master key.
     * @param sessionKey The session key to encrypted
     * @throws Exception
     **/
    public static void encryptSessionKey( MasterKey sessionKey ) throws Exception
    {
        MasterKey masterKey = getMasterKey();

        // when we encrypt a key, we want to use rich encryption

        Security.richEnc(sessionKey.getKey(), sessionKey.getKey(), masterKey.getKey(), 8);
    }

    /**
     * decryptSessionKey decrypts the given session key with the master key.
     * @param sessionKey The session key to decrypt
     * @throws Exception
     **/
    public static void decryptSessionKey( MasterKey sessionKey ) throws Exception
    {
        MasterKey masterKey = getMasterKey();

        // when we decrypt a key, we want to use rich decryption

        Security.richDec(sessionKey.getKey(), sessionKey.getKey(), masterKey.getKey(), 8);
    }
}
