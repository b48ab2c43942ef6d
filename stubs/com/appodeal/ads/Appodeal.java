/*
 * Stand-in for the Appodeal SDK (an ad service, not served). No ad network is reachable here, so
 * nothing loads and the app's no-ad branches run.
 */
package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int MREC = 256;

    /** Ad types that count as loaded: set only by a test's own call, never by a network. */
    public static int loadedTypes;

    /** The callbacks last set, through which a shown interstitial reports its end. */
    public static InterstitialCallbacks interstitialCallbacks;

    public static void disableLocationPermissionCheck() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) == adTypes;
    }

    public static void show(Activity activity, int adTypes) {
        // Only clears the types' loaded bits and calls no callback, while the SDK would show the
        // ad and report it through the interstitial callbacks.
        loadedTypes &= ~adTypes;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setMrecViewId(int viewId) {
    }

    public static void setMrecCallbacks(MrecCallbacks callbacks) {
    }

    public static List<NativeAd> getNativeAds(int count) {
        // Always empty here, unlike the SDK, which returns the native ads it has loaded.
        return new ArrayList<>();
    }
}
