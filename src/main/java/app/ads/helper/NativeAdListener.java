/*
 * A Google Mobile Ads listener tied to one download screen: a failed native load collapses that
 * screen's native section to GONE, and every other ad event keeps the base class's behaviour.
 */
package app.ads.helper;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.quabevio.bestsco096addommcpemod.TelechergerMod;

/**
 * Hides the download screen's native section when its ad fails to load.
 */
public class NativeAdListener extends AdListener {

    public TelechergerMod activity;

    public NativeAdListener(TelechergerMod activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.nativeLayout.setVisibility(View.GONE);
    }
}
