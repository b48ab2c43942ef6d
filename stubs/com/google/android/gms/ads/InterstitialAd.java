/*
 * Stand-in for Google Mobile Ads (an ad service, not served). No ad network is reachable here, so
 * loads find nothing and the app's no-ad branches run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /**
     * Set only by a test's own call: a load started then finds an ad. As with a real load, the
     * result arrives on the main thread after loadAd returns.
     */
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
        boolean found = available;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = found;
            if (!loaded && adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Only clears the flag. No ad appears and onAdClosed is never called, which tests must
        // call themselves.
        loaded = false;
    }
}
