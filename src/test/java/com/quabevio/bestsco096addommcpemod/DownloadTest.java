/*
 * Robolectric tests of the download screen. On the Appodeal path the native slot is hidden, the
 * picture arrives from TestHost, and two clicks run the download to 100% and then open the
 * activation screen. On the Google path the failed native load hides its section and a banner view
 * is added.
 */
package com.quabevio.bestsco096addommcpemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void progressReachesActivatingThenOpensActivation() throws Exception {
        TelechergerMod download = TestHost.startScreen(TelechergerMod.class, "");
        // Hidden because the stub Appodeal returns no native ads.
        assertEquals(View.GONE, download.findViewById(R.id.appodDownload).getVisibility());
        ImageView picture = download.findViewById(R.id.img_first_page);
        // Picasso loads the picture from TestHost on a background thread, so the loop turns the
        // main looper until the drawable is set.
        TestHost.waitFor(() -> picture.getDrawable() != null);

        download.downloadButton.performClick();
        // The first click starts the download and opens no screen.
        assertNull(TestHost.nextScreen(download));
        TestHost.waitFor(() -> download.downloadDone);
        assertEquals("Downloading 100%", ((TextView) download.findViewById(R.id.tvProgress)).getText().toString());
        assertEquals("Activating", download.downloadButton.getText().toString());

        // Once the label reads "Activating", the same button opens the activation screen.
        download.downloadButton.performClick();
        assertEquals(ActiviLeMod.class.getName(), TestHost.nextScreen(download));
    }

    @Test
    public void googlePathHidesTheFailedNativeAndShowsABanner() {
        TelechergerMod download = TestHost.startScreen(TelechergerMod.class, "true");
        // NativeAdListener hid this section when the stub loader failed the load at once.
        assertEquals(View.GONE, download.findViewById(R.id.native_First).getVisibility());
        ViewGroup banner = download.findViewById(R.id.bannerSmartFirst);
        // The banner's AdView is added as the first child of this container.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
