/*
 * Stand-in for the Appodeal SDK (an ad service, not served). No ad network is reachable here, so
 * nothing loads and the app's no-ad branches run.
 */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

public class NativeAdViewContentStream extends FrameLayout {
    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, while the SDK view would bind and display the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
