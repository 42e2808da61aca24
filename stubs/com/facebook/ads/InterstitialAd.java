// Stand-in for the ad SDK's interstitial: no ad network is reached in this build, so no ad is ever
// loaded and nothing is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
