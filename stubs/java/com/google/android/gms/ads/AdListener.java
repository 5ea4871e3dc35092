/*
 * Stand-in for the Google Mobile Ads banner listener (the ad SDK is not served here). Every
 * callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
