/*
 * Tests the Encoder command line. run calls Encoder.main in this JVM with System.out swapped for a
 * buffer, and returns the printed line. Each test encodes a word, cuts the encoded form from
 * between "= [" and "]", and then checks that -d turns it back into the word.
 */
package com.soltevo.contentdirector.util.Encoder;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Encoder encodes its arguments, and with -d decodes them again. */
public class EncoderTest
{
    /**
     * The saved stream is put back in a finally block, so a failing main cannot leave System.out
     * redirected for later tests. The result is trimmed of its line end.
     */
    private static String run(String... args)
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Encoder.main(args);
        } finally {
            System.setOut(saved);
        }
        return out.toString().trim();
    }

    @Test public void encodesAndDecodesItsArguments()
    {
        String line = run("cduser");
        assertTrue(line, line.startsWith("cduser = [") && line.endsWith("]"));
        // Cuts out the text between "cduser = [" and the final "]". It must be neither empty nor
        // the plain word.
        String encoded = line.substring("cduser = [".length(), line.length() - 1);
        assertFalse(encoded.isEmpty() || encoded.equals("cduser"));
        assertEquals(encoded + " = [cduser]", run("-d", encoded));
    }

    @Test public void decodesCharactersSplitAcrossGroups()
    {
        // The word contains two non-ASCII characters, which the decode must give back exactly.
        String word = "Gr\u00fc\u00dfe";
        String line = run(word);
        // The prefix length is taken from the word itself, which works for any word.
        String encoded = line.substring((word + " = [").length(), line.length() - 1);
        assertEquals(encoded + " = [" + word + "]", run("-d", encoded));
    }
}
