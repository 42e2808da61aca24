// Stand-in for what the ad SDK's interstitial and native ads share: no ad network is reached in
// this build, so every load tells its listener that no ad came.
package com.facebook.ads;

public abstract class LoadableAd {
    private final String placementId;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            config.listener.onError(placementId, "No ad network in this build");
        }
    }

    public void destroy() {
    }

    public static class LoadAdConfig {
        AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
