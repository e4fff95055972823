package com.soltevo.contentdirector.LicenseKey;

import com.soltevo.contentdirector.Objects.FrontEnd.License;
import com.soltevo.contentdirector.util.ApiUtils.EncodeUtils;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.CmUtils;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignedObject;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * LicenseKey
 * Class to simplify the creation/maintenance of a Content Director license file
 */
public class LicenseKey
{
    /**
     * license file name
     */
    private String m_szLicenseFilename = null;

    /**
     * Encrypted string that identifies this key
     */
    private String m_szKey = EncodeUtils.encode("A valid CD license");

    /**
     * the maximum number of backend servers licensed
     */
    private int m_nMaxBackendServers = 1;

    /**
     * date this license expires
     */
    private Date m_ExpirationDate = new Date(Long.MAX_VALUE);

    /**
     * true if this is an evaluation copy
     */
    private boolean m_bIsEvaluationCopy = false;

    /**
     * true if a license file should be created
     * false if a license file should be read
     */
    private boolean m_bCreateFile = true;

    /**
     * create the encrypted license file
     */
    public void createEncryptedLicenseFile()
    {
        License license = new License();

        license.setKey(m_szKey);
        license.setNumberLicenses(m_nMaxBackendServers);
        license.setExpirationDate(m_ExpirationDate);
        license.setIsEvaluationCopy(m_bIsEvaluationCopy);

        try
        {
            System.out.println("                key: " + license.getKey());
            System.out.println("max backend servers: " + license.getNumberLicenses());
            System.out.println("    expiration date: " + license.getExpirationDate());
            System.out.println("    evaluation copy: " + license.getIsEvaluationCopy());

            // Exceptions from signing or writing are only printed, so the tool carries on and may
            // leave a missing or partly written file.
            this.encode(m_szLicenseFilename, license);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.err.println(e);
        }
    }

    /**
     * read and print the encrypted license file
     */
    public void readEncryptedLicenseFile()
    {
        try
        {
            // The decode call returns null when the signature does not match. The getKey call that
            // follows then throws a NullPointerException, which the catch below prints.
            License license = (License)com.soltevo.contentdirector.util.LicenseUtils.decode(m_szLicenseFilename);

            System.out.println("                key: " + license.getKey());
            System.out.println("max backend servers: " + license.getNumberLicenses());
            System.out.println("    expiration date: " + license.getExpirationDate());
            System.out.println("    evaluation copy: " + license.getIsEvaluationCopy());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.err.println(e);
        }
    }

    /**
     * Constructor
     * argv - command line arguments
     */
    public LicenseKey(String[] argv)
    {
        // Arguments must be parsed before the branch, because -read and -create set the mode and
        // the last one given wins.
        this.parseArgs(argv);

        if (m_bCreateFile)
        {
            System.out.println("Generating license file " + m_szLicenseFilename);
            this.createEncryptedLicenseFile();
        }
        else
        {
            System.out.println("Reading license file " + m_szLicenseFilename);
            this.readEncryptedLicenseFile();
        }
    }

    /**
     * print the correct usage and exit
     */
    private void correctUsage()
    {
        System.err.println("Correct usage: LicenseKey");
        System.err.println("   -create: generate the license file [default]");
        System.err.println("   -read: read the license file");
        System.err.println("   -file <name>: set the license file name");
        System.err.println("   -servers <max>: set max number of backend servers");
        System.err.println("   -expire <date>: set the expiration date (MM/DD/YYYYY format)");
        System.err.println("   -eval: set if this is an evaluation copy, potentially limited in functionality");
        System.err.println("   -h: this help message");
        // Usage is printed for -h and the process exits right away, so later arguments are never
        // applied.
        System.exit(1);
    }

    /**
     * parse the command line arguments
     * argv - command line arguments
     */
    private void parseArgs(String[] argv)
    {
        try
        {
                    DateFormat formatter = null;
            boolean bDateSet = false;

            for (int i = 0; i < argv.length; i++)
            {
                String szArg = argv[i];

                // Each option that takes a value consumes the next argument through ++i. If the
                // value is missing at the end of argv, the out-of-bounds exception is caught below
                // and parsing stops. Unknown arguments are silently ignored.
                if (szArg.equals("-file"))
                    m_szLicenseFilename = argv[++i];
                else if (szArg.equals("-servers"))
                    m_nMaxBackendServers = Integer.parseInt(argv[++i]);
                else if (szArg.equals("-expire"))
                {
                    // A fresh formatter is built for each -expire flag. If the date can't be
                    // parsed, the exception skips every later argument, but the settings already
                    // parsed are kept.
                    formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm");
                    // The fixed " 23:59" suffix makes the license last until the end of the given
                    // day rather than its start. The pattern uses "hh", so the hour is read on a
                    // 12-hour clock.
                    m_ExpirationDate = formatter.parse(argv[++i] + " 23:59");

                    bDateSet = true;
                }
                else if (szArg.equals("-eval"))
                    m_bIsEvaluationCopy = true;

                else if (szArg.equals("-create"))
                    m_bCreateFile = true;
                else if (szArg.equals("-read"))
                    m_bCreateFile = false;
                else if (szArg.equals("-h"))
                    this.correctUsage();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.err.println(e);
        }

        // The default file name is applied after parsing, so it is used even when parsing stopped
        // early on an exception.
        if (m_szLicenseFilename == null)
            m_szLicenseFilename = BaseUtils.getFullPath("FN_DEFAULT_LICENSE");
    }

    /**
     * hex-encoded PKCS#8 DSA private key used to sign license files
     */
    private static String PrivateKeyString = "PRIVATE_KEY_PLACEHOLDER";

    /**
     * encode the input serializable object into a signed, serialized encoded file
     * fileName - file to encode the input serializable object into
     * serializable - serializable object that is encoded into the file
     */
    public static void encode(String fileName,
                              Serializable serializable)
        throws Exception
    {
        // Signing needs the private PKCS#8 key; the public key is only used for verifying.
        PrivateKey key = (PrivateKey)com.soltevo.contentdirector.util.LicenseUtils.getKey(PrivateKeyString, false);

        Signature signature = Signature.getInstance("DSA");

        // SignedObject serializes the license and signs those bytes with DSA. Readers must verify
        // with the matching public key before trusting the contents.
        SignedObject signedObj = new SignedObject(serializable, key, signature);

        // The stream is closed only on success. An exception after opening leaves the file handle
        // open and the file possibly truncated.
        FileOutputStream s = new FileOutputStream(fileName);
        ObjectOutputStream os = new ObjectOutputStream(s);
        os.writeObject(signedObj);
        os.flush();
        s.close();
    }

    /**
     * main
     * argv - command line arguments
     */
    static public void main(String[] argv)
    {
        // System properties are set before construction, because the default license path is
        // resolved during argument parsing.
        CmUtils.setProperties();
        LicenseKey licenseKey = new LicenseKey(argv);
    }

}
