package unnamed;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.AdListener;

/**
 * Listener of a screen's interstitial ad: logs what the ad service tells it.
 */
public class InterstitialAdCallback implements AdListener {
    public final Activity activity;

    public InterstitialAdCallback(Activity activity) {
        this.activity = activity;
    }

    public void onError(String placementId, String errorMessage) {
        Log.d("InterstitialAd", activity.getLocalClassName() + " " + placementId + ": " + errorMessage);
    }
}
