/*
 * Stand-in for the Google Mobile Ads interstitial (the ad SDK is not served here). No ad is ever
 * served: every load answers onAdFailedToLoad.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad was served for " + adUnitId + ": ads are a stand-in here"));
    }

    public abstract void show(Activity activity);
}
