/*
 * Runs the activation screen. The screen loads one of two ad setups and, when the button is
 * clicked, asks for storage permission and extracts a bundled zip into the game folder on external
 * storage. It also plays a timed progress animation. The ads choice is read from ConfigStore once
 * in onCreate: Google Mobile Ads (native, smart banner, interstitial) or an Appodeal native ad,
 * and every later branch follows it. A background thread advances the shared progress field by
 * random steps and posts each view update to the UI thread. When the count reaches 3000 it posts a
 * completion dialog whose two buttons lead to PremierAtc or TelechergerMod, after an interstitial
 * when one is ready.
 */
package com.quabevio.bestsco096addommcpemod;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.MrecCallbacks;
import com.appodeal.ads.MrecView;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import net.lingala.zip4j.core.ZipFile;

import org.jetbrains.annotations.NotNull;

import app.ads.helper.AdHelper;
import support.tools.prefs.ConfigStore;
import support.tools.ui.ActivMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActiviLeMod extends AppCompatActivity {

    /**
     * Built once in onCreate on the Google path and reused each time the interstitial is reloaded
     * after being closed from the completion dialog.
     */
    public AdRequest adRequest;
    /**
     * Created only when adsEnabled is true, and every use sits inside an adsEnabled check, so on
     * the Appodeal path it stays null and is never touched.
     */
    public InterstitialAd interstitialAd;

    //native
    public TemplateView secondTemplate;
    /**
     * Hidden when the native ad fails to load, so the empty slot takes no space.
     */
    public LinearLayout nativeSecondLayout;

    //Banner
    public FrameLayout bannerContainer;

    /**
     * Its maximum is set to 3000 in onCreate, the same bound the progress thread counts to.
     */
    public ProgressBar progressBar;

    public TextView progressText;

    /**
     * Written by the background thread and read by each Runnable posted to the UI thread. It
     * starts at 0 and is never reset, so a later click finds it already at or past 3000.
     */
    public int progress = 0;
    /**
     * Percentage shown in the label: progress divided by 3000 times 100, clamped to 100.
     */
    public float percent = 0;

    /**
     * Supplies the random step, 0 to 99, added to progress on each tick.
     */
    public Random random;

    public Button downloadButton;

    public NativeAdViewContentStream nativeAdStream;

    public FrameLayout completeBannerContainer;

    /**
     * Assigned true only when the completion dialog is built and not assigned before that, so it
     * is null until the first run finishes.
     */
    public Boolean done;

    /**
     * Reflects whether the pack folder existed when the screen was created. It is set once in
     * onCreate and not refreshed after extraction.
     */
    public Boolean alreadyActivated;

    /**
     * Read once in onCreate. True selects Google Mobile Ads and false selects Appodeal, both for
     * this screen and for its completion dialog.
     */
    public Boolean adsEnabled;

    /**
     * Looked up from the completion dialog's layout each time the dialog is built. On the Appodeal
     * path the MREC is shown in the view with this id.
     */
    public MrecView mrecView;

    /**
     * The game's data folder on external storage, where the pack is unzipped.
     */
    public String gameFolder = Environment.getExternalStorageDirectory() + "/games/com.mojang/";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_le_mod);

        // Only the exact stored string "true" enables the Google path; any other stored value, or
        // no value, selects Appodeal.
        adsEnabled = ConfigStore.getInstance(ActiviLeMod.this).getString(AdHelper.keys[0], "").equals("true");

        String MainIMGUrl = "http://dl.dropboxusercontent.com/s/" + "ureeyuqun2f7cm4/mainscp.png?dl=0";

        ImageView activePageImg = findViewById(R.id.imgActivatePage);

        // Picasso loads the header image asynchronously, so the screen appears before the image
        // does.
        Picasso.get().load(MainIMGUrl).into(activePageImg);


        nativeAdStream = findViewById(R.id.appodeaFinal);

        bannerContainer = findViewById(R.id.bannerSmartSecond);
        nativeSecondLayout = findViewById(R.id.native_Second);

        progressText = findViewById(R.id.tvProgress);
        downloadButton = findViewById(R.id.buttonDownloadItem);

        random = new Random();

        progressBar = findViewById(R.id.pb);
        // 3000 is the target for the progress animation. It matches the loop bound in the click
        // handler and the divisor used for the percentage.
        progressBar.setMax(3000);
        progressBar.setProgress(0);



        // Looks for a resource_packs/scp096best directory under gameFolder, the same root the zip
        // is extracted into.
        File file = new File(gameFolder + "resource_packs/scp096best");
        if(file.isDirectory()){
            alreadyActivated = true;
        }else{
            alreadyActivated = false;
        }


        // Google path: a native template, a smart banner and an interstitial, each taking its ad
        // unit id from ConfigStore at a different AdHelper.keys index.
        if(adsEnabled){
            // showSecondNativeAd receives the loaded ad. On failure the listener hides the native
            // container instead.
            AdLoader adLoaderSecond = new AdLoader.Builder(this, ConfigStore.getInstance(ActiviLeMod.this).getString(AdHelper.keys[5], ""))
                    .forUnifiedNativeAd(this::showSecondNativeAd)
                    .withAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                            nativeSecondLayout.setVisibility(View.GONE);
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

            adLoaderSecond.loadAd(new AdRequest.Builder().build());

            //banner
            AdView adViewBanner = new AdView(this);
            // The banner view is created in code and added to the container, so the layout only
            // needs an empty FrameLayout.
            adViewBanner.setAdSize(AdSize.SMART_BANNER);
            adViewBanner.setAdUnitId(ConfigStore.getInstance(ActiviLeMod.this).getString(AdHelper.keys[2], ""));
            adViewBanner.loadAd(new AdRequest.Builder().build());
            bannerContainer.addView(adViewBanner);

            //inter
            adRequest = new AdRequest.Builder().build();
            interstitialAd = new InterstitialAd(ActiviLeMod.this);
            interstitialAd.setAdUnitId(ConfigStore.getInstance(ActiviLeMod.this).getString(AdHelper.keys[4], ""));
            // Loaded now so that it can be ready when the completion dialog's buttons are pressed;
            // the buttons check isLoaded before showing it.
            interstitialAd.loadAd(adRequest);

        }else{
            // Appodeal path: AdHelper fills the Appodeal native view, and no banner or
            // interstitial object is created here.
            AdHelper.loadAppodealNative(ActiviLeMod.this, nativeAdStream);
        }


         downloadButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // On API 23 and above, extraction runs at once if write permission is already
                 // granted. Otherwise requestStoragePermission asks for it and
                 // onRequestPermissionsResult starts the extraction after it is granted.
                 if (Build.VERSION.SDK_INT >= 23) {
                     if (requestStoragePermission(ActiviLeMod.this)) {
                         // Extraction runs on the UI thread inside this click, before the progress
                         // animation starts.
                         unzipAssetPack();
                     }
                 }

                 // The animation starts whatever the permission outcome, and its length does not
                 // depend on the extraction.
                 downloadButton.setVisibility(View.GONE);
                 progressText.setVisibility(View.VISIBLE);
                 progressBar.setVisibility(View.VISIBLE);

                 // The thread sleeps 100 ms per tick and never touches views itself; every view
                 // change is posted through runOnUiThread.
                 new Thread(new Runnable() {
                     @Override
                     public void run() {
                         // Each step adds 0 to 99, about 49.5 on average, so reaching 3000 takes
                         // around 60 ticks, roughly six seconds. Progress is at most 2999 before
                         // the last step, so it can end as high as 3098.
                         while(progress < 3000){
                             try {
                                 // An interruption is swallowed and the loop continues with the
                                 // next step.
                                 Thread.sleep(100);
                             } catch (Exception e) {
                             }
                             // The posted Runnable reads progress when it runs, not when it is
                             // posted, so it may already see later steps.
                             progress = progress + random.nextInt(100);
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     progressBar.setProgress(progress);
                                     // Example: progress 1500 gives 1500 / 3000 * 100 = 50, shown
                                     // as "Activating 50%". Progress 3050 gives about 101.7, which
                                     // is clamped to 100.
                                     percent = progress / 3000.0F * 100.0F;
                                     if(percent > 100){
                                         percent = 100;
                                     }
                                     // The int cast truncates, so 49.9 is shown as 49.
                                     String percentStr = "Activating "+(int) percent+ "%";
                                     progressText.setText(percentStr);
                                 }
                             });
                         }

                         // Posted once after the loop ends. The dialog and its ads are therefore
                         // built on the UI thread, after the count has passed 3000, unless the
                         // screen has been left by then.
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 if(isFinishing() || isDestroyed()){
                                     return;
                                 }
                                 done = true;
                                 downloadButton.setVisibility(View.VISIBLE);
                                 progressBar.setVisibility(View.INVISIBLE);
                                 // The relabelled button keeps the same click listener. Pressing
                                 // it again repeats the extraction and, because progress is
                                 // already at or past 3000, skips the loop and rebuilds the dialog
                                 // almost at once.
                                 downloadButton.setText("Done!");

                                 // Built once here and shared by every route out through the Main
                                 // Menu button.
                                 Intent activiMainActivity = new Intent(ActiviLeMod.this, PremierAtc.class);

                                 // The dialog has no title bar and uses its own layout, so its
                                 // views are looked up through the dialog, not the activity.
                                 Dialog doneDialog = new Dialog(ActiviLeMod.this);
                                 doneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                 doneDialog.setContentView(R.layout.deriner_dialog);

                                 Button discover = doneDialog.findViewById(R.id.discover);
                                 Button mainMenu = doneDialog.findViewById(R.id.mainMenu);

                                 completeBannerContainer = doneDialog.findViewById(R.id.completeBanner);

                                 mrecView = doneDialog.findViewById(R.id.ealMrecView);

                                 // Same ads choice as onCreate: a medium rectangle banner on the
                                 // Google path, an Appodeal MREC otherwise.
                                 if(adsEnabled){
                                     AdView adViewBanner = new AdView(ActiviLeMod.this);
                                     adViewBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                     adViewBanner.setAdUnitId(ConfigStore.getInstance(ActiviLeMod.this).getString(AdHelper.keys[3], ""));
                                     adViewBanner.loadAd(new AdRequest.Builder().build());
                                     completeBannerContainer.addView(adViewBanner);
                                 }else{
                                     // The view id tells Appodeal where to place the MREC. The ad
                                     // is shown only after onMrecLoaded reports it ready; the
                                     // other callbacks do nothing.
                                     Appodeal.setMrecViewId(R.id.ealMrecView);
                                     Appodeal.setMrecCallbacks(new MrecCallbacks() {
                                         @Override
                                         public void onMrecLoaded() {
                                             Appodeal.show(ActiviLeMod.this, Appodeal.MREC);
                                         }

                                         @Override
                                         public void onMrecFailedToLoad() {

                                         }

                                         @Override
                                         public void onMrecShown() {

                                         }

                                         @Override
                                         public void onMrecShowFailed() {

                                         }

                                         @Override
                                         public void onMrecClicked() {

                                         }

                                         @Override
                                         public void onMrecClosed() {

                                         }

                                         @Override
                                         public void onMrecExpired() {

                                         }
                                     });
                                 }

                                 doneDialog.show();


                                 // Main Menu ends by dismissing the dialog and opening PremierAtc,
                                 // either straight away or from an ad callback.
                                 mainMenu.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {

                                         // interstitialAd is non-null in this branch because
                                         // onCreate creates it whenever adsEnabled is true.
                                         if(adsEnabled){
                                             if(interstitialAd.isLoaded()){
                                                 if(interstitialAd != null){
                                                     interstitialAd.show();
                                                     // This listener replaces any earlier one. On close
                                                     // it navigates and then reloads with the shared
                                                     // adRequest, so a later press can show another ad.
                                                     interstitialAd.setAdListener(new AdListener() {
                                                         @Override
                                                         public void onAdClosed() {
                                                             doneDialog.dismiss();
                                                             startActivity(activiMainActivity);
                                                             interstitialAd.loadAd(adRequest);
                                                         }
                                                     });
                                                 }else{
                                                     doneDialog.dismiss();
                                                     startActivity(activiMainActivity);
                                                 }
                                             }else{
                                                 doneDialog.dismiss();
                                                 startActivity(activiMainActivity);
                                             }
                                         }else{
                                             if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                                                 Appodeal.show(ActiviLeMod.this, Appodeal.INTERSTITIAL);
                                                 // The callbacks are registered after show.
                                                 // Failed-to-load, show-failed and closed all take
                                                 // the same exit.
                                                 Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                                                     @Override
                                                     public void onInterstitialLoaded(boolean b) {

                                                     }

                                                     @Override
                                                     public void onInterstitialFailedToLoad() {
                                                         doneDialog.dismiss();
                                                         startActivity(activiMainActivity);
                                                     }

                                                     @Override
                                                     public void onInterstitialShown() {

                                                     }

                                                     @Override
                                                     public void onInterstitialShowFailed() {
                                                         doneDialog.dismiss();
                                                         startActivity(activiMainActivity);
                                                     }

                                                     @Override
                                                     public void onInterstitialClicked() {

                                                     }

                                                     @Override
                                                     public void onInterstitialClosed() {
                                                         // Appodeal callbacks are global, so they are cleared
                                                         // before leaving; otherwise a later interstitial
                                                         // elsewhere would rerun this navigation.
                                                         Appodeal.setInterstitialCallbacks(null);
                                                         doneDialog.dismiss();
                                                         startActivity(activiMainActivity);
                                                     }

                                                     @Override
                                                     public void onInterstitialExpired() {

                                                     }
                                                 });
                                             }else{
                                                 doneDialog.dismiss();
                                                 startActivity(activiMainActivity);
                                             }

                                         }
                                     }
                                 });

                                 // Discover opens TelechergerMod with the same ad logic as Main
                                 // Menu, but does not dismiss the dialog on any route.
                                 discover.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         if(adsEnabled){
                                             if(interstitialAd.isLoaded()){
                                                 if(interstitialAd != null){
                                                     interstitialAd.show();
                                                     interstitialAd.setAdListener(new AdListener() {
                                                         @Override
                                                         public void onAdClosed() {
                                                             Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                             startActivity(intent);
                                                             interstitialAd.loadAd(adRequest);
                                                         }
                                                     });
                                                 }else{
                                                     Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                     startActivity(intent);
                                                 }
                                             }else{
                                                 Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                 startActivity(intent);
                                             }
                                         }else{
                                             if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                                                 Appodeal.show(ActiviLeMod.this, Appodeal.INTERSTITIAL);
                                                 Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                                                     @Override
                                                     public void onInterstitialLoaded(boolean b) {

                                                     }

                                                     @Override
                                                     public void onInterstitialFailedToLoad() {
                                                         Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                         startActivity(intent);
                                                     }

                                                     @Override
                                                     public void onInterstitialShown() {

                                                     }

                                                     @Override
                                                     public void onInterstitialShowFailed() {
                                                         Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                         startActivity(intent);
                                                     }

                                                     @Override
                                                     public void onInterstitialClicked() {

                                                     }

                                                     @Override
                                                     public void onInterstitialClosed() {
                                                         // Cleared for the same reason as in the Main Menu
                                                         // handler: the callbacks are global and would
                                                         // otherwise fire again for a later interstitial.
                                                         Appodeal.setInterstitialCallbacks(null);
                                                         Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                         startActivity(intent);
                                                     }

                                                     @Override
                                                     public void onInterstitialExpired() {

                                                     }
                                                 });
                                             }else{
                                                 Intent intent = new Intent(ActiviLeMod.this, TelechergerMod.class);
                                                 startActivity(intent);
                                             }

                                         }
                                     }
                                 });
                             }
                         });
                     }
                 }).start();

                 // Uses the flag from onCreate, so the toast appears when the folder existed
                 // before the screen opened. The extraction and the progress thread have already
                 // been started above by then.
                 if(alreadyActivated){
                     ActivMethod.bakeToaster(ActiviLeMod.this,"File Already Activate", Toast.LENGTH_SHORT).show();
                 }
             }
         });


    }
    /**
     * Callback from the native AdLoader: it makes the template visible and binds the ad with a
     * default style.
     */
    public void showSecondNativeAd(UnifiedNativeAd unifiedNativeAd){
        secondTemplate = findViewById(R.id.templateSecond);
        secondTemplate.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().build();
        secondTemplate.setStyles(styles);
        secondTemplate.setNativeAd(unifiedNativeAd);
    }

    //copy file to /data/data/ folder
    public final boolean unzipAssetPack() {

        // Copies the bundled zip into the cache directory once, then extracts it. A copy failure
        // is rethrown as a RuntimeException. An extraction failure is logged and returns false.
        String zipPath  = getCacheDir()+"/scp096best.zip";
        // Once this file exists in the cache it is reused as is and not copied again on later
        // calls.
        File mainCache = new File(zipPath);

        if(!mainCache.exists()){
            try {
                //Copy file packs
                InputStream mainIs = getAssets().open("scp096best.zip");
                // The whole asset is read into one in-memory buffer sized by available() and
                // written out in one write.
                byte[] buffer = new byte[mainIs.available()];
                mainIs.read(buffer);
                mainIs.close();

                //Safe into (/data/data/name.property of the app)
                FileOutputStream fos = new FileOutputStream(mainCache);
                fos.write(buffer);
                fos.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        String zipPathWrite = mainCache.getPath();

        try {
            // zip4j opens the cached copy by its path.
            ZipFile zipFile = new ZipFile(zipPathWrite);

            if (zipFile.isEncrypted()) {
                zipFile.setPassword("");
            }

            // Entries are extracted under gameFolder with the folder paths stored in the zip.
            zipFile.extractAll(gameFolder);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }


    //handle permission
    public static boolean requestStoragePermission(ActiviLeMod context) {
         /*Write external storage*/
        final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Only WRITE_EXTERNAL_STORAGE is checked. The list lets the single request carry whatever
        // is missing.
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }

        // When the permission is missing, the request is sent with code 1 and false is returned,
        // so the caller does not extract now. The outcome arrives later in
        // onRequestPermissionsResult.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        // True means permission is already granted and the caller may extract at once.
        return true;
    }

    /**
     * Receives the answer to requestStoragePermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, which the platform delivers when the request is interrupted,
        // leads to no action.
        if (grantResults.length != 0) {
            // Only the first result is read, matching the single permission requested; the request
            // code is not compared.
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    // On grant the extraction runs here, because the click handler skipped it
                    // while permission was missing.
                    unzipAssetPack();
                    break;
                case PackageManager.PERMISSION_DENIED:
                    // A denial leaves the pack unextracted, while the progress animation and
                    // dialog still run from the click.
                    break;
            }
        }
    }


}
