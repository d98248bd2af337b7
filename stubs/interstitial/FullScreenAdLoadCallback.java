/*
 * Stand-in for the interstitial ad service that ScanFragment calls (it names no real package): no
 * network, no ad content; only what the app calls, so that its ad flow runs.
 */
package interstitial;

import ads.AdLoadError;

public abstract class FullScreenAdLoadCallback {

    public void onAdLoaded(FullScreenAd ad) {
    }

    public void onAdFailedToLoad(AdLoadError loadAdError) {
    }
}
