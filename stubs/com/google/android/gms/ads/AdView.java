/*
 * Stand-in for Google Mobile Ads (an ad service, not served). No ad network is reachable here, so
 * loads find nothing and the app's no-ad branches run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, while the SDK view would request and show a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
