/*
 * Shows a screen with a remote image, ads and a simulated download. Tapping the button runs a
 * background thread that raises a counter by random steps until it reaches 3000, shows it on the
 * progress bar and percentage label through the UI thread, then relabels the button; a later tap
 * opens ActiviLeMod. A flag read from ConfigStore in onCreate picks the ads: when it is "true", a
 * Google native template, a smart banner and an interstitial are requested with unit IDs from
 * other ConfigStore keys; otherwise AdHelper fills the Appodeal content-stream view. The fields
 * hold views and state shared by onCreate, the click listener and the worker thread.
 */
package com.quabevio.bestsco096addommcpemod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.AdHelper;
import app.ads.helper.NativeAdListener;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.Random;

import support.tools.prefs.ConfigStore;

public class TelechergerMod extends AppCompatActivity {
    /**
     * Counter of the simulated download on the 0..3000 scale the progress bar uses; the worker
     * thread writes it and the UI thread reads it.
     */
    public int progress = 0;
    /**
     * Display percentage derived from progress and clamped to 100.
     */
    public float percent = 0;
    public Button downloadButton;
    public TextView progressText;
    public ProgressBar progressBar;
    /**
     * Set to true only on the UI thread once the counter reaches 3000; it decides whether a tap
     * starts the simulation or navigates.
     */
    public Boolean downloadDone;
    public Boolean adsEnabled;
    public Random random;
    public InterstitialAd interstitialAd;
    public TemplateView templateView;
    public NativeAdViewContentStream contentStream;
    public LinearLayout nativeLayout;
    public FrameLayout bannerContainer;
    public AdRequest adRequest;



    /**
     * Callback the AdLoader invokes with each loaded unified native ad: it makes the template view
     * visible, applies a default style and binds the ad to it.
     */
    public void showNativeAd(UnifiedNativeAd nativeAd) {
        templateView = findViewById(R.id.templateFirst);
        templateView.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telecharg_mod);

        // Ads are enabled only when the stored value is exactly "true"; an unset key falls back to
        // the default and takes the Appodeal branch below.
        adsEnabled = ConfigStore.getInstance(this).getString(AdHelper.keys[0], "").equals("true");
        downloadDone = false;
        contentStream = findViewById (R.id.appodDownload);
        bannerContainer = findViewById (R.id.bannerSmartFirst);
        nativeLayout = findViewById(R.id.native_First);
        progressText = findViewById(R.id.tvProgress);
        downloadButton = findViewById(R.id.buttonDownloadItem);
        random = new Random();
        progressBar = findViewById(R.id.pb);
        // 3000 matches the loop bound in the worker thread, so the bar is full when the simulation
        // ends.
        progressBar.setMax(3000);
        progressBar.setProgress(0);

        String image_url ="http://dl.dropboxusercontent.com/s/"+"ureeyuqun2f7cm4/mainscp.png?dl=0";
        final ImageView imgView = findViewById(R.id.img_first_page);
        Picasso.get().load(image_url).into(imgView, null);

        if (adsEnabled) {

            // The native ad unit ID comes from ConfigStore, so it depends on what mainSplash
            // fetched and stored earlier.
            AdLoader adLoader = new AdLoader.Builder(this, ConfigStore.getInstance(this).getString(AdHelper.keys[5], ""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new NativeAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());


            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(ConfigStore.getInstance(this).getString(AdHelper.keys[2], ""));
            mAdView.loadAd(new AdRequest.Builder().build());
            // The banner is created in code and added to the container rather than declared in the
            // layout.
            bannerContainer.addView(mAdView);
            adRequest = new AdRequest.Builder().build();
            // Prepare the Interstitial Ad
            interstitialAd = new InterstitialAd(this);
            // Insert the Ad Unit ID
            interstitialAd.setAdUnitId(ConfigStore.getInstance(this).getString(AdHelper.keys[4], ""));

            // Interstitial Ad load Request
            interstitialAd.loadAd(adRequest);
        }else {
            AdHelper.loadAppodealNative(this,contentStream);
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap downloadDone is false, so the simulation starts, and the check
                // at the end of this method still sees false, so no navigation happens. Hiding the
                // button stops further taps from starting a second thread.
                if (!downloadDone){
                    // Downloading
                    downloadButton.setVisibility(View.GONE);
                    progressText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass sleeps 100 ms and adds 0..99, so reaching 3000 takes about
                            // 60 passes, roughly six seconds; a run of small values can stretch
                            // this.
                            while (progress < 3000) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {

                                }
                                // The last step can overshoot: 2950 plus 80 gives 3030.
                                progress = progress + random.nextInt(100);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(progress);
                                        // With 3030 this gives 101, which the clamp below brings
                                        // back to 100. The int cast in the text drops fractions,
                                        // so 1520 shows 50%.
                                        percent = (progress / 3000f) * 100;

                                        if(percent > 100){
                                            percent = 100;
                                        }

                                        progressText.setText("Downloading "+(int)percent+"%");
                                    }
                                });
                            }
                            // Downloaded
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Only after this runs does a tap take the navigation branch;
                                    // the button comes back with new text as the cue.
                                    downloadDone = true;
                                    downloadButton.setVisibility(View.VISIBLE);
                                    downloadButton.setText("Activating");
                                }
                            });
                        }
                    }).start();
                }
                // Checked after the first branch on the same tap; it is true only for a tap made
                // after the worker's final UI update.
                if(downloadDone) {
                    //When your Download is finished, Go to next Activity
                    Intent intent = new Intent(TelechergerMod.this, ActiviLeMod.class);
                    startActivity(intent);
                }
            }
        });


    }
}
