/*
 * Checks that an IabException built from a code and a message returns that message unchanged from
 * getMessage.
 */
package com.torrador.quranperkata.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IabExceptionTest {
    @Test
    public void theMessageIsTheResultsMessage() {
        assertEquals("Billing service unavailable", new IabException(3, "Billing service unavailable").getMessage());
    }
}
