/*
 * Loads a license object written as a serialized java.security.SignedObject and returns its
 * content only when the DSA signature checks out against a public key built into the class. decode
 * opens the file, reads one SignedObject through a stream limited to a few classes, turns
 * PublicKeyString into a PublicKey via getKey and verifies before unwrapping. getKey can also
 * build a private key from the same hex format, choosing PKCS#8 rather than X.509 encoding.
 */
package com.soltevo.contentdirector.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignedObject;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.StringTokenizer;

public class LicenseUtils 
{

    /**
     * Encoded key as space-separated two-digit hex bytes, in the form getKey parses with isPublic
     * true; the trailing space adds no extra token.
     */
    private static String PublicKeyString =
"30 82 01 B8 30 82 01 2C 06 07 2A 86 48 CE " +
"38 04 01 30 82 01 1F 02 81 81 00 FD 7F 53 " +
"81 1D 75 12 29 52 DF 4A 9C 2E EC E4 E7 F6 " +
"11 B7 52 3C EF 44 00 C3 1E 3F 80 B6 51 26 " +
"69 45 5D 40 22 51 FB 59 3D 8D 58 FA BF C5 " +
"F5 BA 30 F6 CB 9B 55 6C D7 81 3B 80 1D 34 " +
"6F F2 66 60 B7 6B 99 50 A5 A4 9F 9F E8 04 " +
"7B 10 22 C2 4F BB A9 D7 FE B7 C6 1B F8 3B " +
"57 E7 C6 A8 A6 15 0F 04 FB 83 F6 D3 C5 1E " +
"C3 02 35 54 13 5A 16 91 32 F6 75 F3 AE 2B " +
"61 D7 2A EF F2 22 03 19 9D D1 48 01 C7 02 " +
"15 00 97 60 50 8F 15 23 0B CC B2 92 B9 82 " +
"A2 EB 84 0B F0 58 1C F5 02 81 81 00 F7 E1 " +
"A0 85 D6 9B 3D DE CB BC AB 5C 36 B8 57 B9 " +
"79 94 AF BB FA 3A EA 82 F9 57 4C 0B 3D 07 " +
"82 67 51 59 57 8E BA D4 59 4F E6 71 07 10 " +
"81 80 B4 49 16 71 23 E8 4C 28 16 13 B7 CF " +
"09 32 8C C8 A6 E1 3C 16 7A 8B 54 7C 8D 28 " +
"E0 A3 AE 1E 2B B3 A6 75 91 6E A3 7F 0B FA " +
"21 35 62 F1 FB 62 7A 01 24 3B CC A4 F1 BE " +
"A8 51 90 89 A8 83 DF E1 5A E5 9F 06 92 8B " +
"66 5E 80 7B 55 25 64 01 4C 3B FE CF 49 2A " +
"03 81 85 00 02 81 81 00 92 95 53 64 93 E1 " +
"24 97 C6 1B 08 F2 5C A2 7E 78 47 86 9E 32 " +
"37 87 D4 79 7B 6E 4F FB DC D5 08 3D 4F F9 " +
"AE 6B F2 C4 42 9D AC 79 D9 DB 98 67 A8 AC " +
"C9 48 7F AE ED 1A 54 AB 79 40 F2 F9 CA F0 " +
"7D 51 6C 59 1A 78 32 78 1E CC 4F 35 83 00 " +
"D3 52 08 B6 E1 59 88 7F A0 29 FA 57 8D FA " +
"0E 18 2D 2F BD BE 4E 22 E1 16 A2 5D 93 69 " +
"3F E3 E0 7D 2A 04 F1 18 35 31 92 EE 4E 58 " +
"F2 7A A5 2C 21 72 5B 0E 2F 31 ";

    /**
     * Generates Keys from the hex representation of the Keys
     *
     * @param key the Key as space separated hex bytes
     * @param isPublic true = public / false = private
     * @return a Private / Public Key
     * @exception Exception any exception
     */
    public static Key getKey(String key,boolean isPublic) throws Exception
    {
        // countTokens sizes the array to one byte per hex token, so "0A FF" gives two bytes.
        StringTokenizer st = new StringTokenizer( key.toString(), " " );
        byte[] byteKey = new byte[st.countTokens()];

        // Each token is parsed base 16 and narrowed to a signed byte, so "FF" becomes 255 and then
        // -1; a token that is not hex throws NumberFormatException out of getKey.
        for( int i = 0; i < byteKey.length; i++ )
            byteKey[i] = (byte)Integer.parseInt( st.nextToken(), 16 );

        // The factory only handles DSA keys, matching the DSA Signature used in decode.
        KeyFactory keyFactory = KeyFactory.getInstance( "DSA" );
        Key generatedKey =  null;

        if( isPublic )
            generatedKey =  keyFactory.generatePublic( new X509EncodedKeySpec( byteKey ));
        else
            generatedKey =  keyFactory.generatePrivate( new PKCS8EncodedKeySpec( byteKey ));

        return generatedKey;
    }

    /**
     * Reads a SignedObject from a file and verifies its signature against
     * the embedded public key.
     *
     * @param location path of the file holding the SignedObject
     * @return the object if signature is legit else it returns a null
     * @exception Exception any exception
     */
    public static Serializable decode(String location) throws Exception 
    {
        Serializable so = null;

        FileInputStream input    = new FileInputStream(location);
        ObjectInputStream   oin  = new ObjectInputStream(input)
        {
            // Only SignedObject, byte arrays ("[B") and String may be resolved from the file,
            // these being the types a SignedObject's own fields use; any other class name fails
            // with InvalidClassException before an instance of it is created.
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                String name = desc.getName();
                if (!name.equals(SignedObject.class.getName())
                    && !name.equals("[B")
                    && !name.equals(String.class.getName()))
                {
                    throw new InvalidClassException(name, "Unexpected class in license file");
                }
                return super.resolveClass(desc);
            }
        };
        // Reads exactly one object; anything but a SignedObject at the top fails the cast.
        SignedObject signedObject = (SignedObject)oin.readObject();

        PublicKey publicKey = (PublicKey)LicenseUtils.getKey(PublicKeyString,true);
        Signature sig = Signature.getInstance("DSA");
        oin.close();
        input.close();
        // verify returns false for a bad signature, leaving the result null; only verified content
        // is unwrapped with getObject.
        if (signedObject.verify(publicKey,sig)) so = (Serializable)signedObject.getObject();

        return so;
    }
}
