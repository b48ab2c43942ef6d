/*
 * Stand-in for the Appodeal SDK (an ad service, not served). No ad network is reachable here, so
 * nothing loads and the app's no-ad branches run.
 */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MrecView extends FrameLayout {
    public MrecView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
