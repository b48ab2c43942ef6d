/*
 * Stand-in for Google Mobile Ads (an ad service, not served). No ad network is reachable here, so
 * loads find nothing and the app's no-ad branches run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Set only by a test's own call: the next loadAd then finds an ad. */
    public static boolean available;

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = available;
        if (!loaded && adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError("No fill"));
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
