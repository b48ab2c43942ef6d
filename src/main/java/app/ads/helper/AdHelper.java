/*
 * Holds the config key names that the splash stores and the screens read back, and fills a
 * screen's Appodeal native slot from the ads the SDK has ready.
 */
package app.ads.helper;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

/**
 * Names of the remote config values and the Appodeal native ad shared by the screens.
 */
public class AdHelper {

    /**
     * keys[0] is the flag ("true" selects Google Mobile Ads), keys[1] the Mobile Ads app id, then
     * the banner, medium rectangle, interstitial and native unit ids.
     */
    public static final String[] keys = {"admob_enabled", "admob_app_id", "admob_banner",
            "admob_mrec", "admob_interstitial", "admob_native"};

    /**
     * Fills the screen's native stream view with an Appodeal native ad, or hides it when none is
     * loaded.
     */
    public static void loadAppodealNative(Activity activity, NativeAdViewContentStream nativeAdStream) {
        // Only the first returned ad is bound. With an empty list the view goes GONE rather than
        // INVISIBLE, so it leaves no blank space in the layout.
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        if (nativeAds.isEmpty()) {
            nativeAdStream.setVisibility(View.GONE);
        } else {
            nativeAdStream.setNativeAd(nativeAds.get(0));
        }
    }
}
