package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (no ad service here): the callbacks do nothing by
 * themselves.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
