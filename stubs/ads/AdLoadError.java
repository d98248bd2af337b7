/*
 * Stand-in for the interstitial ad service that ScanFragment calls (it names no real package): no
 * network, no ad content; only what the app calls, so that its ad flow runs.
 */
package ads;

public class AdLoadError {
}
