/*
 * Stand-in for the Appodeal SDK (an ad service, not served). No ad network is reachable here, so
 * nothing loads and the app's no-ad branches run.
 */
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
