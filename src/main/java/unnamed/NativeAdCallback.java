package unnamed;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.AdListener;

/**
 * Listener of the home screen's native ad: logs what the ad service tells it.
 */
public class NativeAdCallback implements AdListener {
    public final Activity activity;

    public NativeAdCallback(Activity activity) {
        this.activity = activity;
    }

    public void onError(String placementId, String errorMessage) {
        Log.d("NativeAd", activity.getLocalClassName() + " " + placementId + ": " + errorMessage);
    }
}
