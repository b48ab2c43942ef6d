/*
 * Stand-in for Google Mobile Ads (an ad service, not served). No ad network is reachable here, so
 * loads find nothing and the app's no-ad branches run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
