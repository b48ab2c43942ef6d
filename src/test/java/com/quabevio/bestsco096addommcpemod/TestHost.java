/*
 * Every test calls start in its setUp first, because the host's port, the proxy, the ad stubs'
 * static flags and Picasso's singleton all outlive a test within one JVM. Screens are then built
 * with the ads flag already in the config store. Tests read navigation from the intents a screen
 * started, and waitFor turns the main looper until background work has landed.
 */
package com.quabevio.bestsco096addommcpemod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.helper.AdHelper;
import support.tools.prefs.ConfigStore;

/**
 * Test stand-in for the remote config and picture hosts: serves the files of stubs/host, by their
 * last path segment, on 127.0.0.1. The app's https requests reach it through a URL handler and its
 * http ones (Picasso's OkHttp) through the JVM's proxy setting, so nothing reaches an outside host.
 */
final class TestHost {

    /** Set to "true" to make the host answer every request with a server error. */
    static final String ERROR = "testhost.error";

    /**
     * Holds the host's port as a system property, and its presence tells later calls that the host
     * is already up.
     */
    private static final String PORT = "testhost.port";

    /** Starts the host once per JVM and sets up a fresh app process's state for one test. */
    static void start() throws Exception {
        // Only the first call starts the host, which also matters because
        // URL.setURLStreamHandlerFactory throws an Error if it is called twice in one JVM.
        if (System.getProperty(PORT) == null) {
            // Port 0 lets the system pick a free port, read back below from the server's address.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // Any directories are ignored: a request for "/x/y/Teamscp.json" serves
                // stubs/host/Teamscp.json.
                File file = new File("stubs/host", path.substring(path.lastIndexOf('/') + 1));
                boolean found = file.isFile() && !Boolean.getBoolean(ERROR);
                byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                // A file found with errors off gives 200 with its bytes. A file found with errors
                // on gives 500, and a missing file gives 404. A length of -1 tells HttpServer that
                // no body follows.
                exchange.sendResponseHeaders(found ? 200 : (file.isFile() ? 500 : 404), body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
            // Returning null for other protocols leaves the JVM's own handlers in place, so plain
            // http goes out unchanged, through the proxy.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Sends the request as http to the host, keeping the path and query from
                    // getFile.
                    return new URL("http", "127.0.0.1", Integer.getInteger(PORT), url.getFile()).openConnection();
                }
            });
        }
        // Sends every proxied http request, whatever host it names, to the local server, which
        // uses only the request's path.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", Integer.getInteger(PORT))));
        // Clears an error setting left by an earlier test.
        System.clearProperty(ERROR);
        InterstitialAd.available = false;
        // Both ad stubs start each test with nothing loaded.
        Appodeal.loadedTypes = 0;
        // A new process would build Picasso anew on this test's application, as its provider does.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Creates the provider and runs its onCreate, as app start would do.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the screen with the config flag that the splash would have stored. */
    static <T extends Activity> T startScreen(Class<T> screen, String adsFlag) {
        // Stored before setup runs onCreate, which reads the flag.
        ConfigStore.getInstance(RuntimeEnvironment.getApplication()).putString(AdHelper.keys[0], adsFlag);
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one recorded intent and gives null when none is left.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Runs the main looper, with the clock moving on as the background loopers' delays need, until
     * the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 30 seconds by failing with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // The real sleep lets background threads run, and idleFor moves the main looper's
            // clock 20 ms and runs the tasks that are now due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
