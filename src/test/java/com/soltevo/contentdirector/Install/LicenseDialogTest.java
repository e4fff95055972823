package com.soltevo.contentdirector.Install;

import static org.junit.Assert.*;

import com.soltevo.contentdirector.ProgramRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The installer's serial-number dialog, on a private X display: a malformed serial is refused. */
public class LicenseDialogTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void refusesAMalformedSerial() throws Exception
    {
        // Exit code 2 is the driver's refusal code. 3 would mean no answer, and 0 would mean the
        // dialog accepted the serial.
        ProgramRun r = ProgramRun.run(true, LicenseDialogDriver.class.getName(), tmp.getRoot().getPath(), "XY12345");
        assertEquals(r.output, 2, r.exitCode);
        assertTrue(r.output, r.output.contains("REFUSED: The license number you entered was incorrect"));
    }
}
