/*
 * Stand-in for the Google Mobile Ads banner view (the ad SDK is not served here). No ad is ever
 * served: loadAd loads nothing and the listener is never called. Like the real banner, it is a
 * view group that stays empty until an ad arrives, so with no ad it takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No fill: nothing is loaded and nothing is shown.
    }

    public void setAdListener(AdListener adListener) {
        // No ad ever loads, so the listener is never called.
    }
}
