/*
 * Robolectric tests of the info screen: on the Appodeal path its native slot is hidden and its
 * four pictures load from TestHost, and on the Google path the failed native load hides its
 * section and a large banner view is added.
 */
package com.quabevio.bestsco096addommcpemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void showsItsFourPicturesFromTheHost() throws Exception {
        CommentActivi info = TestHost.startScreen(CommentActivi.class, "");
        // Hidden because the stub Appodeal returns no native ads.
        assertEquals(View.GONE, info.findViewById(R.id.appoctivate).getVisibility());
        for (int id : new int[] {R.id.first_img, R.id.socond_img, R.id.third_img, R.id.last_img}) {
            ImageView picture = info.findViewById(id);
            // Each picture arrives from a Picasso background load, so the test waits on each in
            // turn.
            TestHost.waitFor(() -> picture.getDrawable() != null);
        }
    }

    @Test
    public void googlePathHidesTheFailedNativeAndShowsALargeBanner() {
        CommentActivi info = TestHost.startScreen(CommentActivi.class, "true");
        // Hidden after the stub native loader reported its failure.
        assertEquals(View.GONE, info.findViewById(R.id.mainNativeInfo).getVisibility());
        ViewGroup banner = info.findViewById(R.id.banner_info);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
