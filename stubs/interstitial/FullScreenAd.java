/*
 * Stand-in for the interstitial ad service that ScanFragment calls (it names no real package): no
 * network, no ad content; only what the app calls, so that its ad flow runs.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdDisplayCallback;
import ads.AdRequestConfig;

public class FullScreenAd {

    private AdDisplayCallback displayCallback;

    /** Answers later, on the main thread, with an ad. */
    public static void load(Context context, String adUnitId, AdRequestConfig request,
            final FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new FullScreenAd());
            }
        });
    }

    public void setDisplayCallback(AdDisplayCallback callback) {
        this.displayCallback = callback;
    }

    /** Reports the ad shown, then dismissed. */
    public void show(Activity activity) {
        if (displayCallback != null) {
            displayCallback.onAdShown();
            displayCallback.onAdDismissed();
        }
    }
}
