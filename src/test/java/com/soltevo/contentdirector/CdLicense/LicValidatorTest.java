package com.soltevo.contentdirector.CdLicense;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LicValidator -licKey K -path F writes "Correct" to F only for a valid key: a malformed key
 * leaves no file; the product's own evaluation key, defined in the code, is reported valid.
 */
public class LicValidatorTest
{
    /**
     * Each test gets a fresh directory, deleted afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void reportsAMalformedKeyInvalid() throws Exception
    {
        File malformed = new File(tmp.getRoot(), "malformed.txt");
        LicValidator.main(new String[] { "-licKey", "23-NOT-A-KEY-0000000", "-path", malformed.getPath() });
        // An invalid key produces no file at all, not an empty one.
        assertFalse(malformed.exists());

        File eval = new File(tmp.getRoot(), "eval.txt");
        LicValidator.main(new String[] { "-licKey", "CDEVALUATIONLICENSE", "-path", eval.getPath() });
        // trim() lets the check pass even if a line break follows the word.
        assertEquals("Correct", new String(Files.readAllBytes(eval.toPath())).trim());
    }
}
