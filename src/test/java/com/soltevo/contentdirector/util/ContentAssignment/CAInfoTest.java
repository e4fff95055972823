package com.soltevo.contentdirector.util.ContentAssignment;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

/** The info block of a content assignment (footer place, hash and session key). */
public class CAInfoTest
{
    /** A copy keeps the footer hash it was made with when the original gets another. */
    @Test public void aCopyKeepsItsFooterHash()
    {
        byte[] hash = new byte[16];
        Arrays.fill(hash, (byte) 1);
        CAInfo info = new CAInfo();
        info.setFooterHash(hash);
        CAInfo copy = new CAInfo(info);
        info.setFooterHash(new byte[16]);
        assertArrayEquals(hash, copy.getFooterHash());
    }
}
