// Stand-in for the ad SDK's set-up call: no ad network is reached in this build.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
