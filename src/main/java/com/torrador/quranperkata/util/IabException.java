/*
 * Wraps an IabResult in a checked exception whose message comes from that result, with an optional
 * cause. The int-and-message constructors build the IabResult first, and getResult returns it.
 */
package com.torrador.quranperkata.util;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    /**
     * Every other constructor ends up here, so mResult is set in every case.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (and status code) that this exception represents. */
    public IabResult getResult() { return mResult; }
}
