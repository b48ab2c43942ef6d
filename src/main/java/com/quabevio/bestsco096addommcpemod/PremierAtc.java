/*
 * Runs the fullscreen main menu. onCreate reads the stored ads flag once. On the Google path it
 * initializes MobileAds, loads a native ad and keeps an interstitial loaded; otherwise it loads an
 * Appodeal native ad. Two buttons lead to TelechergerMod and CommentActivi, showing an
 * interstitial first when one is ready and navigating once it closes. Other buttons request
 * storage permission through TedPermission, share a store link and open the privacy policy page.
 */
package com.quabevio.bestsco096addommcpemod;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import org.jetbrains.annotations.NotNull;

import app.ads.helper.AdHelper;
import support.tools.prefs.ConfigStore;

import java.util.List;

public class PremierAtc extends AppCompatActivity {

    /**
     * Built in onCreate and handed to TedPermission when the check-permission button is pressed.
     * It only reports the outcome in a toast.
     */
    public PermissionListener permissionListener;
    /**
     * Created only when adsEnabled is true, and every use is inside an adsEnabled check.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    public TemplateView nativeTemplate;
    public LinearLayout nativeMainLayout;

    public LinearLayout interBannerLayout;
    public NativeAdViewContentStream nativeAdStream;

    /**
     * Read once in onCreate and used by both navigation buttons to pick the ad network.
     */
    public Boolean adsEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView. The window is also set to
        // fullscreen before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.preier_act);

        adsEnabled = ConfigStore.getInstance(PremierAtc.this).getString(AdHelper.keys[0], "").equals("true");

        nativeMainLayout = findViewById(R.id.native_main);
        interBannerLayout = findViewById(R.id.interMbannerSmart);
        nativeAdStream = findViewById(R.id.appodealAdsNano);

        if(adsEnabled){
            // Of the three activities, only this one calls MobileAds.initialize, using an id read
            // from ConfigStore at AdHelper.keys[1].
            MobileAds.initialize(this, ConfigStore.getInstance(PremierAtc.this).getString(AdHelper.keys[1], ""));
            // A loaded native ad goes to showNativeAd, and a failure hides the native container.
            AdLoader adLoader = new AdLoader.Builder(this, ConfigStore.getInstance(PremierAtc.this).getString(AdHelper.keys[5], ""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                            nativeMainLayout.setVisibility(View.GONE);
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

            adLoader.loadAd(new AdRequest.Builder().build());

            // request reused when the interstitial is reloaded after being closed
            adRequest = new AdRequest.Builder().build();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(ConfigStore.getInstance(PremierAtc.this).getString(AdHelper.keys[4], ""));
            // The first load uses a fresh request rather than adRequest.
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // Default listener that reloads after each close. It is replaced by a button's
            // listener once an ad is shown from a click, and reloading then happens in that
            // listener with adRequest.
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }else{
            AdHelper.loadAppodealNative(PremierAtc.this, nativeAdStream);
        }


        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(PremierAtc.this, "Permission Granted", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(PremierAtc.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Start opens TelechergerMod, after an interstitial when one is ready and otherwise at
        // once.
        findViewById(R.id.startUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(adsEnabled){
                    // interstitialAd is non-null in this branch because onCreate creates it
                    // whenever adsEnabled is true.
                    if(interstitialAd.isLoaded()){
                        if(interstitialAd != null){
                            interstitialAd.show();
                            // Set after show and replaces the default reload listener. It
                            // navigates on close and then reloads with the shared adRequest.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent downLintent = new Intent(PremierAtc.this, TelechergerMod.class);
                                    startActivity(downLintent);
                                    interstitialAd.loadAd(adRequest);
                                }
                            });
                        }else{
                            Intent downLintent = new Intent(PremierAtc.this, TelechergerMod.class);
                            startActivity(downLintent);
                        }

                    }else{
                        Intent downLintent = new Intent(PremierAtc.this, TelechergerMod.class);
                        startActivity(downLintent);
                    }
                }else{
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(PremierAtc.this, Appodeal.INTERSTITIAL);
                        // On this path navigation happens in onInterstitialFailedToLoad and
                        // onInterstitialClosed; the other callbacks are empty.
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            @Override
                            public void onInterstitialLoaded(boolean b) {

                            }

                            @Override
                            public void onInterstitialFailedToLoad() {
                                Intent downLintent = new Intent(PremierAtc.this, TelechergerMod.class);
                                startActivity(downLintent);
                            }

                            @Override
                            public void onInterstitialShown() {

                            }

                            @Override
                            public void onInterstitialShowFailed() {

                            }

                            @Override
                            public void onInterstitialClicked() {

                            }

                            @Override
                            public void onInterstitialClosed() {
                                // Appodeal callbacks are global, so they are cleared before
                                // navigating; otherwise a later interstitial elsewhere would rerun
                                // this navigation.
                                Appodeal.setInterstitialCallbacks(null);
                                Intent downLintent = new Intent(PremierAtc.this, TelechergerMod.class);
                                startActivity(downLintent);
                            }

                            @Override
                            public void onInterstitialExpired() {

                            }
                        });
                    }else{
                        Intent downLintent = new Intent(PremierAtc.this, TelechergerMod.class);
                        startActivity(downLintent);
                    }
                }


            }
        });

        // Activate opens CommentActivi using the same ad logic as the Start button.
        findViewById(R.id.activeMe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adsEnabled){
                    if(interstitialAd.isLoaded()){
                        if(interstitialAd != null){
                            interstitialAd.show();
                            // Same pattern as Start: this replaces the current listener, navigates
                            // on close and reloads with adRequest.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent infoIntent = new Intent(PremierAtc.this, CommentActivi.class);
                                    startActivity(infoIntent);
                                    interstitialAd.loadAd(adRequest);
                                }
                            });
                        }else{
                            Intent infoIntent = new Intent(PremierAtc.this, CommentActivi.class);
                            startActivity(infoIntent);

                        }

                    }else{
                        Intent infoIntent = new Intent(PremierAtc.this, CommentActivi.class);
                        startActivity(infoIntent);
                    }
                }else{
                    if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                        Appodeal.show(PremierAtc.this, Appodeal.INTERSTITIAL);
                        // Navigation happens in onInterstitialFailedToLoad and
                        // onInterstitialClosed, and the global callbacks are cleared on close.
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            @Override
                            public void onInterstitialLoaded(boolean b) {

                            }

                            @Override
                            public void onInterstitialFailedToLoad() {
                                Intent infoIntent = new Intent(PremierAtc.this, CommentActivi.class);
                                startActivity(infoIntent);
                            }

                            @Override
                            public void onInterstitialShown() {

                            }

                            @Override
                            public void onInterstitialShowFailed() {

                            }

                            @Override
                            public void onInterstitialClicked() {

                            }

                            @Override
                            public void onInterstitialClosed() {
                                Appodeal.setInterstitialCallbacks(null);
                                Intent infoIntent = new Intent(PremierAtc.this, CommentActivi.class);
                                startActivity(infoIntent);
                            }

                            @Override
                            public void onInterstitialExpired() {

                            }
                        });
                    }else{
                        Intent infoIntent = new Intent(PremierAtc.this, CommentActivi.class);
                        startActivity(infoIntent);
                    }
                }
            }
        });

        // TedPermission shows the request and, after a denial, the settings hint. The result only
        // drives the toasts in permissionListener.
        findViewById(R.id.checkPermission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TedPermission.with(PremierAtc.this)
                        .setPermissionListener(permissionListener)
                        .setDeniedMessage("If you reject permission,you can not Install " + getResources().getString(R.string.app_name) + "\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }
        });

        // Shares the app name with a store link built from getPackageName, so the link follows the
        // installed package.
        findViewById(R.id.shareUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)
                        + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });

        // Opens the privacy policy page in whichever app handles ACTION_VIEW for that link.
        findViewById(R.id.pPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
                startActivity(intent);
            }
        });
    }

    /**
     * Callback from the AdLoader. It makes the template visible and binds the ad with a default
     * style.
     */
    public void showNativeAd(UnifiedNativeAd unifiedNativeAd){
        nativeTemplate = findViewById(R.id.my_template);
        nativeTemplate.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().build();
        nativeTemplate.setStyles(styles);
        nativeTemplate.setNativeAd(unifiedNativeAd);
    }

}
