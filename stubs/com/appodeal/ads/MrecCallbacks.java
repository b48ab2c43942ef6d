/*
 * Stand-in for the Appodeal SDK (an ad service, not served). No ad network is reachable here, so
 * nothing loads and the app's no-ad branches run.
 */
package com.appodeal.ads;

public interface MrecCallbacks {
    void onMrecLoaded();

    void onMrecFailedToLoad();

    void onMrecShown();

    void onMrecShowFailed();

    void onMrecClicked();

    void onMrecClosed();

    void onMrecExpired();
}
