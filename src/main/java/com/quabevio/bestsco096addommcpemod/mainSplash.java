/*
 * Runs a full-screen splash that first checks the app's identity, then starts the Appodeal and App
 * Center SDKs, fetches remote configuration and, after a fixed delay, opens PremierAtc. The
 * identity check decrypts an embedded value with the package name as the password and stops
 * onCreate if the result differs from the package name. loadConfig builds a Volley queue and
 * requests a JSON document whose URL is built from a decoded Base64 prefix. It copies six values
 * from that document into ConfigStore under the AdHelper key names, where the other screens read
 * their ad settings. The navigation timer does not wait for this request.
 */
package com.quabevio.bestsco096addommcpemod;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.AdHelper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.appodeal.ads.Appodeal;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.utils.NetworkStateHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.jasypt.util.text.BasicTextEncryptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.tools.prefs.ConfigStore;
import support.tools.ui.ActivMethod;

public class mainSplash extends AppCompatActivity
{



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);
        BasicTextEncryptor obfuscator = new BasicTextEncryptor();

        // Use the package name as the password
        String packageName = getPackageName();
        // The check below passes only when the embedded value decrypts, with this same package
        // name, to that name, so a build under another package name stops here.
        obfuscator.setPassword(packageName);

        // Decrypt the embedded value and compare it with the package name
        String decrypted = obfuscator.decrypt("AFvR3Ka1pFaW89OvdxQZhs35v391IA3UIquggMhHlCCUpbmdACBFUwGtAOfnXNc8");
        // On a mismatch, Analytics.trackEvent gets the package name, then throw null raises a
        // NullPointerException before any SDK start or navigation.
        if (!decrypted.equals(getPackageName()))
        {
            Analytics.trackEvent(getPackageName());
            throw null;
        }
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY",903);

        Application application = getApplication();
        Class[] services = {Analytics.class, Crashes.class};
        AppCenter.start(application, "YOUR_APP_CENTER_SECRET", services);

        // The request runs asynchronously, so onCreate goes straight on to the timer.
        loadConfig();

        Handler handler = new Handler();
        // After 3700 ms the splash opens PremierAtc whether or not the configuration response has
        // arrived, so the next screens may read values stored by an earlier launch.
        handler.postDelayed(new Runnable() {
            public void run() {
                // After the delay, open the next screen
                Intent intent=new Intent(mainSplash.this,PremierAtc.class);
                startActivity(intent);

                //Kill this Activity
                finish();
            }
        }, 3700);

    }



    /**
     * Each call, including every retry, builds and starts a new RequestQueue backed by a disk
     * cache in a volley folder under the app's cache directory.
     */
    public void loadConfig() {

        File cacheDir = new File(getCacheDir(), "volley");
        DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
        RequestQueue requestQueue =  new RequestQueue( diskBasedCache, new BasicNetwork(new HurlStack()));

        // Start the queue's dispatchers, stopping any that are already running
        requestQueue.start();

        // Base64-encoded prefix of the configuration URL; the file name is appended below.
        final String scp = "aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC96ZWpmbnpqZWZiempmYnpqYi8=";
        String valueDecoded = null;
        try {
            byte[] data = Base64.decode(scp, Base64.DEFAULT);
            // Every Java platform must support UTF-8, so the catch below exists only because the
            // checked exception has to be handled.
            valueDecoded = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String configUrl = valueDecoded + "Teamscp.json";


            /**
             *  StringRequest with
             *  url to get Json data from online; on a null response
             *  it retries while the check passes
             */

            Request<String> scpDownloader = new StringRequest(Request.Method.GET, configUrl,
                    s -> {
                            // On a null body, the request is retried only while the device is online;
                            // there is no retry limit.
                            if (s != null) {
                                try {
                                    JSONObject jsonobject = new JSONObject(s);
                                    // The response must be an object whose "scp" member is an
                                    // array; if that member is missing, a JSONException is thrown
                                    // and caught below.
                                    JSONArray jsonarray = jsonobject.getJSONArray("scp");
                                    // Every entry writes the same six keys, so when there are
                                    // several entries, the last one's values are the ones kept.
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject entry = jsonarray.getJSONObject(i);

                                        /***
                                         * Getting all variable Values from SERVER
                                         */
                                        ConfigStore.getInstance(mainSplash.this).putString(AdHelper.keys[0], entry.getString(AdHelper.keys[0]));
                                        // If any key is absent, getString throws; the loop stops
                                        // partway, earlier writes are kept and the welcome toast
                                        // is skipped.
                                        ConfigStore.getInstance(mainSplash.this).putString(AdHelper.keys[1], entry.getString(AdHelper.keys[1]));
                                        ConfigStore.getInstance(mainSplash.this).putString(AdHelper.keys[2], entry.getString(AdHelper.keys[2]));
                                        ConfigStore.getInstance(mainSplash.this).putString(AdHelper.keys[3], entry.getString(AdHelper.keys[3]));
                                        ConfigStore.getInstance(mainSplash.this).putString(AdHelper.keys[4], entry.getString(AdHelper.keys[4]));
                                        ConfigStore.getInstance(mainSplash.this).putString(AdHelper.keys[5], entry.getString(AdHelper.keys[5]));

                                    }
                                    // Reached only when every entry parsed without a
                                    // JSONException.
                                    ActivMethod.bakeToaster(mainSplash.this, "Welcome!", Toast.LENGTH_SHORT).show();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // When the device is offline, a null body is dropped and nothing
                                // is stored.
                                if (NetworkStateHelper.getSharedInstance(mainSplash.this).isNetworkConnected()) {
                                    runOnUiThread(() -> loadConfig());
                                }


                            }

                    },

                    volleyError -> Toast.makeText(mainSplash.this,
                                    "Please Check You Internet Connection!", Toast.LENGTH_SHORT).show());

            // Add the request to the queue
            requestQueue.add(scpDownloader);
    }
}
