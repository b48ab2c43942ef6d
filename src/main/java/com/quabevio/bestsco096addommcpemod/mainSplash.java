package com.quabevio.bestsco096addommcpemod;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.ads.helper.AdHelper;

import com.appodeal.ads.Appodeal;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import d.b.k.h_2;

import e.b.b.j_2;
import e.b.b.n;
import e.b.b.o;
import e.b.b.p;
import e.b.b.v.d_2;
import e.b.b.v.f_2;

import f.a.b.e_2;

import java.io.File;
import java.io.UnsupportedEncodingException;

import l.a.d.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash that checks the package name, starts the SDKs, fetches the remote config and moves on to
 * PremierAtc after 3700 ms.
 */
public class mainSplash extends h_2
{



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);
        l.a.g.a.a obfuscator = new l.a.g.a.a();

        // Use the package name as the password
        String packageName = getPackageName();
        // The password is the runtime package name, and the result is compared with that same name
        // at the check below.
        l.a.c.a.a byteEncryptor = obfuscator.a_5.e;
        synchronized (byteEncryptor) {
            l.a.a.a.c(packageName, "Password cannot be set empty");
            if (byteEncryptor.o) {
                throw new l.a.d.a();
            }
            if (byteEncryptor.d != null) {
                l.a.c.a.a.a(byteEncryptor.d);
            }
            byteEncryptor.d = packageName.toCharArray();
            byteEncryptor.j = true;
        }
        l.a.c.a.b stringEncryptor = obfuscator.a_5;
        // The outer test avoids locking once o is set; the inner test repeats it under the lock.
        if (!stringEncryptor.e.o) {
            synchronized (stringEncryptor) {
                if (!stringEncryptor.e.o) {
                    l.a.c.a.c.b config = stringEncryptor.a;
                    if (config != null) {
                        String outputType = config.e();
                        // The type from config replaces b only when d is false and the type is
                        // non-null.
                        stringEncryptor.b = stringEncryptor.d || outputType == null ? stringEncryptor.b : outputType;
                    }
                    // The case-insensitive "base64" match picks which branch turns the embedded
                    // string into bytes.
                    stringEncryptor.c = "base64".equalsIgnoreCase(stringEncryptor.b);
                    stringEncryptor.e.c();
                }
            }
        }

        // Decrypt the embedded value and compare it with the package name
        String decrypted;
        try {
            byte[] encryptedBytes;
            if (stringEncryptor.c) {
                byte[] bytes = "AFvR3Ka1pFaW89OvdxQZhs35v391IA3UIquggMhHlCCUpbmdACBFUwGtAOfnXNc8".getBytes("US-ASCII");
                encryptedBytes = stringEncryptor.f.a(bytes);
            } else {
                encryptedBytes = l.a.a.a.a("AFvR3Ka1pFaW89OvdxQZhs35v391IA3UIquggMhHlCCUpbmdACBFUwGtAOfnXNc8");
            }
            byte[] decryptedBytes = stringEncryptor.e.b(encryptedBytes);
            decrypted = new String(decryptedBytes, "UTF-8");
        } catch (l.a.d.b initError) {
            throw initError;
        } catch (c_2 operationError) {
            throw operationError;
        } catch (Exception ex) {
            throw new c_2();
        }
        // On a mismatch, Analytics.u is called with the package name, then throw null raises a
        // NullPointerException before any SDK start or navigation.
        if (!decrypted.equals(getPackageName()))
        {
            Analytics.u(getPackageName());
            throw null;
        }
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY",903);

        Application application = getApplication();
        Class[] services = {Analytics.class, Crashes.class};
        e.j.a.j_2 appCenter = e.j.a.j_2.d();
        synchronized (appCenter) {
            appCenter.b(application, "YOUR_APP_CENTER_SECRET", true, services);
        }

        loadConfig();

        Handler handler = new Handler();
        // finish() removes the splash, so Back does not return to it. The config request may still
        // be in flight at that point.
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
     * Each call builds a new queue with its own dispatcher threads, and each retry below calls
     * this again.
     */
    public void loadConfig() {

        File cacheDir = new File(getCacheDir(), "volley");
        d_2 diskBasedCache = new d_2(cacheDir);
        o mRequestQueue =  new o( diskBasedCache, new e.b.b.v.b(new f_2()));

        // Start the queue's dispatchers, stopping any that are already running
        e.b.b.d_2 cacheDispatcher = mRequestQueue.i;
        // Any running dispatchers are stopped before new ones start, so one set runs per queue.
        if (cacheDispatcher != null) {
            cacheDispatcher.e_4 = true;
            cacheDispatcher.interrupt();
        }
        for (j_2 networkDispatcher : mRequestQueue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.e_4 = true;
                networkDispatcher.interrupt();
            }
        }
        (mRequestQueue.i = new e.b.b.d_2(mRequestQueue.c, mRequestQueue.d, mRequestQueue.e, mRequestQueue.g)).start();
        // One network dispatcher is started per slot of h, so the array length sets the thread
        // count.
        for (int index = 0; index < mRequestQueue.h.length; index++) {
            j_2 networkDispatcher = new j_2(mRequestQueue.d, mRequestQueue.f, mRequestQueue.e, mRequestQueue.g);
            mRequestQueue.h[index] = networkDispatcher;
            networkDispatcher.start();
        }

        // If decoding fails, valueDecoded stays null and the URL becomes "nullTeamscp.json".
        final String scp = "aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC96ZWpmbnpqZWZiempmYnpqYi8=";
        String valueDecoded = null;
        try {
            byte[] data = android.util.Base64.decode(scp, Base64.DEFAULT);
            valueDecoded = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The file name is appended with no separator added.
        String url1 = valueDecoded + "Teamscp.json";


            /**
             *  StringRequest with
             *  url to get Json data from online; on a null response
             *  it retries while the check passes
             */

            n scpDownloader = new e.b.b.v.h_2(0, url1,
                    (p.b<String>) s -> {
                            // On a null body, the request is retried only while A0 returns true;
                            // there is no retry limit.
                            if (s != null) {
                                try {
                                    JSONObject jsonobject = new JSONObject(s);
                                    JSONArray jsonarray = jsonobject.getJSONArray("scp");
                                    // Every element writes the same six keys, so the last element
                                    // wins. A missing key throws, skipping the remaining keys and
                                    // the toast, while values already written stay.
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject0 = jsonarray.getJSONObject(i);

                                        /***
                                         * Getting all variable Values from SERVER
                                         */
                                        f.a.a.a.b(mainSplash.this).c(AdHelper.keys[0], jsonobject0.getString(AdHelper.keys[0]));
                                        f.a.a.a.b(mainSplash.this).c(AdHelper.keys[1], jsonobject0.getString(AdHelper.keys[1]));
                                        f.a.a.a.b(mainSplash.this).c(AdHelper.keys[2], jsonobject0.getString(AdHelper.keys[2]));
                                        f.a.a.a.b(mainSplash.this).c(AdHelper.keys[3], jsonobject0.getString(AdHelper.keys[3]));
                                        f.a.a.a.b(mainSplash.this).c(AdHelper.keys[4], jsonobject0.getString(AdHelper.keys[4]));
                                        f.a.a.a.b(mainSplash.this).c(AdHelper.keys[5], jsonobject0.getString(AdHelper.keys[5]));

                                    }
                                    e_2.c(mainSplash.this, "Welcome!", Toast.LENGTH_SHORT).show();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (e.j.a.r.k.h_2.A0(mainSplash.this)) {
                                    runOnUiThread(() -> loadConfig());
                                }


                            }

                    },

                    volleyError -> Toast.makeText(mainSplash.this,
                                    "Please Check You Internet Connection!", Toast.LENGTH_SHORT).show());

            // Add the request to the queue
            scpDownloader.h = mRequestQueue;
            synchronized (mRequestQueue.b) {
                // The request is added under b's lock, then numbered from the atomic counter a.
                mRequestQueue.b.add(scpDownloader);
            }
            scpDownloader.g = mRequestQueue.a.incrementAndGet();
            scpDownloader.a("add-to-queue");
            if (!scpDownloader.i) {
                mRequestQueue.d.add(scpDownloader);
            } else {
                mRequestQueue.c.add(scpDownloader);
            }
    }
}
