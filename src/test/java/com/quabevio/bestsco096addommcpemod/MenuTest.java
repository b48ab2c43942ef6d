/*
 * Robolectric tests of the menu screen. On each ad path, with an interstitial marked loaded before
 * start, the first navigation button shows it and opens its screen only after the close callback.
 * With the ad used up, the next button opens its screen at once. The last test checks the
 * permission toast before and after a grant, the share chooser and the policy link.
 */
package com.quabevio.bestsco096addommcpemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void googlePathOpensScreensAfterTheLoadedInterstitialCloses() {
        // Set before start, so the load the screen begins on creation finds an ad.
        InterstitialAd.available = true;
        PremierAtc menu = TestHost.startScreen(PremierAtc.class, "true");
        assertEquals(View.GONE, menu.findViewById(R.id.native_main).getVisibility());

        menu.findViewById(R.id.startUs).performClick();
        // The loaded interstitial is shown first, so no screen opens until it closes.
        assertNull(TestHost.nextScreen(menu));
        // Cleared before the close, so a reload started on close finds nothing and activeMe below
        // navigates at once.
        InterstitialAd.available = false;
        menu.interstitialAd.getAdListener().onAdClosed();
        assertEquals(TelechergerMod.class.getName(), TestHost.nextScreen(menu));

        menu.findViewById(R.id.activeMe).performClick();
        assertEquals(CommentActivi.class.getName(), TestHost.nextScreen(menu));
    }

    @Test
    public void appodealPathOpensScreensAfterTheLoadedInterstitialCloses() {
        // Marks only the interstitial type loaded, for the "false" flag's Appodeal path.
        Appodeal.loadedTypes = Appodeal.INTERSTITIAL;
        PremierAtc menu = TestHost.startScreen(PremierAtc.class, "false");
        // This view is expected to stay hidden on the Appodeal path.
        assertEquals(View.GONE, menu.findViewById(R.id.appodealAdsNano).getVisibility());

        menu.findViewById(R.id.activeMe).performClick();
        assertNull(TestHost.nextScreen(menu));
        // Fires the close through the callbacks the screen registered. The stub's show already
        // cleared the loaded bit, so startUs below opens its screen at once.
        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertEquals(CommentActivi.class.getName(), TestHost.nextScreen(menu));

        menu.findViewById(R.id.startUs).performClick();
        assertEquals(TelechergerMod.class.getName(), TestHost.nextScreen(menu));
    }

    @Test
    public void permissionShareAndPolicyButtons() {
        PremierAtc menu = TestHost.startScreen(PremierAtc.class, "");
        menu.findViewById(R.id.checkPermission).performClick();
        // The toast names the missing permission in brackets on a line after "Permission Denied".
        assertEquals("Permission Denied\n[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]",
                ShadowToast.getTextOfLatestToast());
        // After the grant, the same button must report the permission as held.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu.findViewById(R.id.checkPermission).performClick();
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.shareUs).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        // The share intent is wrapped in a chooser and read back from its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's own package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + menu.getPackageName()));

        menu.findViewById(R.id.pPolicy).performClick();
        Intent policy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy opens as an https link.
        assertEquals("https", policy.getData().getScheme());
    }
}
