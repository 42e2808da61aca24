// Stand-in for the ad SDK's load listener: no ad network is reached in this build.
package com.facebook.ads;

public interface AdListener {
    /** Told when a load brings no ad. */
    void onError(String placementId, String errorMessage);
}
