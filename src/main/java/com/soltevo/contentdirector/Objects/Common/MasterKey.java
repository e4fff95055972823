/*
 * Keeps an eight-byte key with its MD5 digest, plus a file name, directory and creation date, and
 * moves the key to and from disk. setKey is the only method that fills the key, and it also
 * recomputes the digest. saveMasterKey serializes the whole object and writes a companion .sh
 * script holding the key in hex, first backing up any older script. Loading either deserializes
 * such a file or, on one platform, reads a hex string from the naming namespace. When neither
 * source is available it falls back to a built-in hex default.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import com.soltevo.contentdirector.util.Base.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.Date;

public class MasterKey implements Serializable
    {
    private String  m_szFilename  = "";
    private String  m_szLocation  = "";
    private Date    m_Created     = new Date();
    /**
     * Fixed at eight bytes; setKey copies into this array rather than replacing it.
     */
    private byte[]  m_Key         = new byte[8];
    /**
     * Stays at its initial 16-byte array until setKey runs.
     */
    private byte[]  m_md5         = new byte[16];
    
    private static final String HASH_ALGORITHM = "MD5";
    
    static final long serialVersionUID = 1060L;

    public MasterKey()
        {
        
        }

    /**
     * A null or self argument leaves every default in place. The digest is not copied but rebuilt
     * by setKey from the copied key, and because getKey returns exactly eight bytes, the copy's
     * digest covers those eight.
     */
    public MasterKey(MasterKey copy)
        {
        if(this == copy || copy == null)
            return;
        
        setFilename(copy.getFilename());
        setLocation(copy.getLocation());
        setCreated(copy.getCreated());
        
        setKey(copy.getKey());
        }
    
    public void setFilename(String filename)
        {
        m_szFilename = filename;
        }
    
    public void setLocation(String location)
        {
        m_szLocation = location;
        }
    
    /**
     * Stores a clone, so later changes to the caller's Date cannot alter this key's creation time;
     * null means now.
     */
    public void setCreated(Date created)
        {
        if(created != null)
            m_Created = (Date) created.clone();
        else
            m_Created = new Date();
        }
    
    /**
     * The argument needs at least eight bytes or arraycopy throws IndexOutOfBoundsException, and
     * null throws NullPointerException. Only the first eight bytes are kept, but the digest covers
     * the whole array: passing ten bytes keeps bytes 0 to 7 and hashes all ten.
     */
    public void setKey(byte[] key)
        {
        System.arraycopy(key,0,m_Key,0,8);
        setMd5(key);
        }
    
    /**
     * Streams the bytes through a DigestOutputStream into a throwaway buffer so the digest sees
     * all of them. If the MD5 algorithm cannot be obtained, the IOException is swallowed and m_md5
     * keeps its previous value.
     */
    private void setMd5(byte[] key)
        {
        ByteArrayOutputStream tmpByteArrayOut = new ByteArrayOutputStream();
		MessageDigest tmpMessageDigest;
		try
    		{
    		tmpMessageDigest = getMessageDigest();
    		DigestOutputStream tmpDigestStream = new DigestOutputStream(
    				tmpByteArrayOut,tmpMessageDigest);
    		tmpDigestStream.write(key);
    		tmpDigestStream.flush();
    		tmpDigestStream.close();
    		m_md5 = tmpMessageDigest.digest();
    		}
    	catch (IOException e) {}
        }
    
    private MessageDigest getMessageDigest()
    		throws IOException 
        {
        MessageDigest md = null;
        try 
        	{
            md = MessageDigest.getInstance(HASH_ALGORITHM);
        	} 
        catch (Exception ex) 
        	{
        	throw new IOException(ex.toString());
        	}
        return md;
        }

    public String getFilename()
        {
        return m_szFilename;
        }
    
    public String getLocation()
        {
        return m_szLocation;
        }
    
    public Date getCreated()
        {
        return m_Created;
        }
    
    public byte[] getKey()
        {
        return m_Key;
        }
    
    public byte[] getMd5()
        {
        return m_md5;
        }
    
    /**
     * Each key byte prints as a signed decimal, so 0xFF shows as -1; the digest is not shown.
     */
    public String toString()
        {
        String result = new String();
        result += new StringBuffer()
                    .append("Filename: ")
                    .append(m_szFilename)
                    .append("\n");
        result += new StringBuffer()
                    .append("Location: ")
                    .append(m_szLocation)
                    .append("\n");
        result += new StringBuffer()
                    .append("Created: ")
                    .append(m_Created)
                    .append("\n");
        result += "Key:";
        for(int i = 0; i < m_Key.length; i++)
            {
            result += " " + m_Key[i];
            }
        result += "\n";
        
        return result;
        }
    
    
    /**
     * Writes two files under getLocation(), joined by the platform separator: the serialized
     * object at filename and a text script at filename.sh. It returns 1 once both writes finish,
     * and any failure is rethrown, so 0 never reaches the caller. For example, location /keys and
     * filename MasterKey give /keys/MasterKey and /keys/MasterKey.sh.
     */
    public static int saveMasterKey(MasterKey key)
            throws Exception 
        {
        int rc = 0;
        try
            {
            // write key
            // Serializable version
            String outFName = new StringBuffer(String.valueOf(key.getLocation()))
                    .append(File.separator)
                    .append(key.getFilename())
                    .toString();

            FileOutputStream fileOut = new FileOutputStream(outFName);
            ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
            objOut.writeObject(key);
            objOut.flush();
            fileOut.close();
            
            // write sh file
            String shFName = new StringBuffer(String.valueOf(key.getLocation()))
                    .append(File.separator)
                    .append(key.getFilename())
                    .append(".sh")
                    .toString();
            // An existing script is renamed to the first unused numbered suffix before it is
            // replaced. If MasterKey.sh and MasterKey.sh.0 both exist, the old script becomes
            // MasterKey.sh.1.
            File outFile = new File(shFName);
            if (outFile.exists()) 
                {
                // backup file
                int index = 0;
                File oldFile = null;
                String palFName = null;
                boolean uniqueNewFilename = false;
                while (!uniqueNewFilename) 
                    {
                    palFName = new StringBuffer(shFName)
                                    .append(".")
                                    .append(index).toString();
                    oldFile = new File(palFName);
                    if(!oldFile.exists())
                        {
                        uniqueNewFilename = true;
                        }
                    else
                        {
                        index++;
                        }
                    }
                outFile.renameTo(oldFile);
                }
            
            // The assignment line carries the key as hex text from ByteUtils.bytesToHex, so it
            // holds the same eight bytes as the serialized file.
            FileWriter writer = new FileWriter(shFName);
            writer.write("# This script file will set the master key on a NetCache.\n");
            writer.write("# Please specify this file in the Automatic Configuration screen of the NetCache gui.\n");
            writer.write(new StringBuffer("# The key in this file matches the key the master key file, ").append(outFName).append("\n").toString());
            writer.write("config.cd.master_key = " );
            writer.write(ByteUtils.bytesToHex(key.getKey()));
            writer.write("\n");
            writer.close();
            rc = 1;
            }
        catch(Exception e)
            {
            throw e;
            }
        return rc;
        }

    /**
     * Chooses the source by the os.name system property. On one named platform the file argument
     * is ignored and the hex key comes from namespace property master_key, falling back to the
     * built-in default when that property is unset. Elsewhere the key is read from the given file,
     * and exceptions pass through to the caller.
     */
    public static MasterKey loadMasterKey(String fullFname)
            throws Exception
        {
        MasterKey mk = null;
        
        try
            {
            if(System.getProperty("os.name").equals("NetApp"))
                {
                String myKey = NamespaceFactory.getNamespace().getProperty(0,
                        "master_key",
                        null);
                if(myKey == null)
                    {
                    myKey = "<DEFAULT_MASTER_KEY_HEX>";
                    }
                mk = loadMasterKeyFromString(myKey);
                }
            else
                {
                mk = loadMasterKeyFromFile(fullFname);
                }
            }
        catch(Exception e)
            {
            throw e;
            }
        
        return mk;
        }
    
    /**
     * A missing file is not an error; the built-in default hex key is used instead. Otherwise the
     * file must hold one serialized MasterKey, as saveMasterKey writes, or the cast throws
     * ClassCastException.
     */
    public static MasterKey loadMasterKeyFromFile(String fullFname)
            throws Exception
        {
        MasterKey key = null;
        
        // read key from disk
        File file = new File(fullFname);
        if(!file.exists())
            {
            // couldn't find the master key file, use the default
            key = loadMasterKeyFromString("<DEFAULT_MASTER_KEY_HEX>");
            }
        else
            {
            // read key from file
            // Serializable version
            FileInputStream fileIn = null;
            ObjectInputStream objIn = null;
    
            fileIn = new FileInputStream(file);
            objIn = new ObjectInputStream(fileIn);
            key = (MasterKey)objIn.readObject();
            objIn.close();
            fileIn.close();
            }
        
        return key;
        }
    
    /**
     * The parsed bytes must number at least eight for setKey to succeed. The result has an empty
     * file name and location and a creation time of now.
     */
    public static MasterKey loadMasterKeyFromString(String syskey)
        {
        byte[] key = ByteUtils.hexToBytes(syskey);
        
        MasterKey mk = new MasterKey();
        mk.setKey(key);
        
        return mk;
        }
    
    /**
     * Manual entry point that saves a key to a fixed directory and discards any error.
     */
    public static void main(String[] args)
        {
        MasterKey key = new MasterKey();
        key.setLocation("f:/contentdirector/temp");
        key.setFilename("MasterKey");
        key.setKey(new byte[8]);
        try
            {
            MasterKey.saveMasterKey(key);
            }
        catch(Exception e)
            {
            }
        }
    }
