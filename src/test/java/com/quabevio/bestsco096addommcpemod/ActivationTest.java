/*
 * Robolectric tests of the activation screen, run against TestHost. One test takes the Appodeal
 * path with write access already granted: a click unzips the pack into external storage and ends
 * in the "Done!" dialog, whose two buttons open the download screen and the menu. A repeat run
 * that is left before its count ends opens no dialog. The other test takes the Google path without
 * the grant: the screen asks for write access and unzips only once the grant arrives, and each
 * dialog button waits for the loaded interstitial to close.
 */
package com.quabevio.bestsco096addommcpemod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private File pack;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // The folder the activation fills, where manifest.json marks a finished unzip.
        pack = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/resource_packs/scp096best");
    }

    /** Clicks the button and waits for the progress to end in the "Done!" dialog. */
    private Dialog activate(ActiviLeMod activation) throws Exception {
        activation.downloadButton.performClick();
        // done is compared through Boolean.TRUE.equals, so a null done, as on a screen that has
        // not finished, keeps the loop waiting instead of throwing.
        TestHost.waitFor(() -> Boolean.TRUE.equals(activation.done));
        assertEquals("Done!", activation.downloadButton.getText().toString());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void grantedUnzipsThePackAndTheDialogOpensBothScreens() throws Exception {
        // The grant comes before the screen starts, so the screen finds the permission already
        // held and unzips without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // An empty flag is not "true", so this runs the Appodeal path, and with no Appodeal type
        // loaded the dialog buttons navigate at once.
        ActiviLeMod activation = TestHost.startScreen(ActiviLeMod.class, "");
        Dialog dialog = activate(activation);
        assertTrue(new File(pack, "manifest.json").isFile());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.discover).performClick();
        assertEquals(TelechergerMod.class.getName(), TestHost.nextScreen(activation));
        // discover leaves the dialog open, while mainMenu below also dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.mainMenu).performClick();
        assertEquals(PremierAtc.class.getName(), TestHost.nextScreen(activation));
        assertFalse(dialog.isShowing());

        // Left during the count, the screen shows no dialog when the count ends (its thread posts
        // that last step just after the count passes 3000).
        ActiviLeMod again = TestHost.startScreen(ActiviLeMod.class, "");
        again.downloadButton.performClick();
        // The pack now exists from the first run, so the screen reports it with this toast and
        // still runs its count.
        assertTrue(ShadowToast.showedToast("File Already Activate"));
        again.finish();
        TestHost.waitFor(() -> again.progress >= 3000);
        // The real sleep lets the background thread reach its post, and idle then runs whatever it
        // posted, so the asserts below see the final state.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.done);
        // The latest dialog is still the first run's, so the finished screen opened none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void googlePathAsksForPermissionAndTheDialogWaitsForTheLoadedInterstitial() throws Exception {
        // Set before the screen starts, so the load begun during creation finds an ad once the
        // main looper runs its posted result.
        InterstitialAd.available = true;
        ActiviLeMod activation = TestHost.startScreen(ActiviLeMod.class, "true");
        // Hidden because the stub native loader always reports a failed load.
        assertEquals(View.GONE, activation.findViewById(R.id.native_Second).getVisibility());
        Dialog dialog = activate(activation);
        // Nothing granted write access in this test, so the screen asked for it and left the pack
        // unwritten.
        assertArrayEquals(new String[] {WRITE}, shadowOf(activation).getLastRequestedPermission().requestedPermissions);
        assertFalse(pack.exists());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.completeBanner)).getChildAt(0) instanceof AdView);

        // Drops any intents already recorded, so the next assert sees only what the click starts.
        shadowOf(activation).clearNextStartedActivities();
        dialog.findViewById(R.id.discover).performClick();
        assertNull(TestHost.nextScreen(activation));
        // The stub's show never closes the ad, so the test fires the close itself, and only then
        // does the screen navigate.
        activation.interstitialAd.getAdListener().onAdClosed();
        assertEquals(TelechergerMod.class.getName(), TestHost.nextScreen(activation));
        // Runs the result of the load the screen started again after the close. available is still
        // true, so an ad is found and the second button also waits.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.mainMenu).performClick();
        assertNull(TestHost.nextScreen(activation));
        activation.interstitialAd.getAdListener().onAdClosed();
        assertEquals(PremierAtc.class.getName(), TestHost.nextScreen(activation));
        assertFalse(dialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // Robolectric records a permission request without answering it, so the test grants and
        // then delivers the result by hand with request code 1.
        activation.onRequestPermissionsResult(1, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(pack, "manifest.json").isFile());
    }
}
