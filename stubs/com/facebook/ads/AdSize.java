// Stand-in for the ad SDK's banner sizes: no ad network is reached in this build.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
