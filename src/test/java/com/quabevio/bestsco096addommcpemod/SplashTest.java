/*
 * Robolectric tests of the launcher screen. The full launch is expected to throw at the package
 * check and start nothing. The config step, called on an uncreated screen, must store every key
 * that TestHost serves and say "Welcome!", or, when the host answers with errors, show the
 * connection toast and store nothing.
 */
package com.quabevio.bestsco096addommcpemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.jasypt.exceptions.EncryptionOperationNotPossibleException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.ads.helper.AdHelper;
import support.tools.prefs.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    /**
     * The embedded value does not decrypt with this package name as the password, so the check
     * stops the launcher screen before any SDK start, config fetch or navigation.
     */
    @Test
    public void launcherStopsAtThePackageCheck() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quabevio.bestsco096addommcpemod");
        // The package's launcher intent must name mainSplash.
        assertEquals(mainSplash.class.getName(), launcher.getComponent().getClassName());
        ActivityController<mainSplash> controller = Robolectric.buildActivity(mainSplash.class, launcher);
        assertThrows(EncryptionOperationNotPossibleException.class, controller::setup);
        // Moves the clock 3700 ms so that anything the screen posted with a shorter delay runs,
        // and still no screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** The screen as the check leaves it, for the steps behind the check. */
    private mainSplash behindTheCheck() {
        // get without setup never runs onCreate, so the package check is skipped and each test
        // calls the later step itself.
        return Robolectric.buildActivity(mainSplash.class).get();
    }

    @Test
    public void loadConfigStoresRemoteConfigAndWelcomes() throws Exception {
        mainSplash splash = behindTheCheck();
        splash.loadConfig();
        // The fetch runs off the main thread, so the test waits until its toast appears.
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Welcome!", ShadowToast.getTextOfLatestToast());
        // The expected values are the first entry of the "scp" array in the file TestHost serves.
        JSONObject served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/Teamscp.json"))))
                .getJSONArray("scp").getJSONObject(0);
        for (String key : AdHelper.keys) {
            // Every key in AdHelper.keys must be stored with exactly the served value.
            assertEquals(served.getString(key), ConfigStore.getInstance(splash).getString(key, null));
        }
    }

    @Test
    public void networkErrorToastsAndStoresNothing() throws Exception {
        // Makes TestHost answer 500, and the next start clears it again.
        System.setProperty(TestHost.ERROR, "true");
        mainSplash splash = behindTheCheck();
        splash.loadConfig();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Check You Internet Connection!", ShadowToast.getTextOfLatestToast());
        // Even the flag key stays unset after a failed fetch.
        assertNull(ConfigStore.getInstance(splash).getString(AdHelper.keys[0], null));
    }
}
