// Stand-in for the ad SDK's native ad: no ad network is reached in this build.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends LoadableAd {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
