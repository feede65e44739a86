package com.torrador.quranperkata.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IabExceptionTest {
    @Test
    public void theMessageIsTheResultsMessage() {
        IabResult result = new IabResult(3, "Billing service unavailable");
        IabException exception = new IabException(result);
        assertEquals("Billing service unavailable", exception.getMessage());
        assertSame(result, exception.getResult());
        assertEquals("Item already owned", new IabException(7, "Item already owned", new Exception()).getMessage());
    }
}
