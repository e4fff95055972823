package com.soltevo.contentdirector;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CDFES whose registry port already has a registry: it warns and serves its APIs through that
 * registry.
 */
public class CdfesRegistryFallbackTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void usesTheRegistryAlreadyOnItsPort() throws Exception
    {
        CoreSettings s = new CoreSettings(tmp.getRoot(), "default_connect_timeout", "5");
        // Start the registry before CDFES so the port is already taken when CDFES checks it.
        s.startRegistry();
        Process cdfes = s.startCdfes();
        try {
            assertTrue(s.cdfesLog().contains("We found a registry running on this system"));
            assertTrue(s.waitForApi("DbLoggerApi", 1));
            assertTrue(s.waitForApi("SchedulerApi", 1));
        } finally {
            // Stop CDFES even if an assertion fails, so its process does not outlive the test.
            CoreSettings.stop(cdfes);
        }
    }
}
