/*
 * Shows an instruction screen of four remotely loaded images. Depending on the stored ads flag it
 * adds either a Google native ad and a large banner, or an Appodeal native ad.
 */
package com.quabevio.bestsco096addommcpemod;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import app.ads.helper.AdHelper;
import support.tools.prefs.ConfigStore;

public class CommentActivi extends AppCompatActivity {

    public FrameLayout bannerContainer;
    public TemplateView nativeTemplate;
    /**
     * Hidden when the Google native ad fails to load.
     */
    public LinearLayout infoLayout;
    public NativeAdViewContentStream nativeAdStream;

    public FrameLayout rectangleBannerContainer;
    public Boolean adsEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activi);

        bannerContainer = findViewById(R.id.banner_info);
        infoLayout = findViewById(R.id.mainNativeInfo);
        nativeAdStream = findViewById(R.id.appoctivate);

        rectangleBannerContainer = findViewById(R.id.infoRecatngleBanner);

        // The four images are fetched by URL and loaded by Picasso into fixed views, whatever the
        // ads choice.
        String firstImgUrl = "http://dl.dropboxusercontent.com/s/" + "l1wiep856u79hu3/first_img.png?dl=0";
        String secondImgUrl = "http://dl.dropboxusercontent.com/s/" + "eltv4fp8xt9lysr/second_img.png?dl=0";
        String thirdImgUrl = "http://dl.dropboxusercontent.com/s/" + "t9wj266xwdu71cx/third_img.png?dl=0";
        String lastImgUrl = "http://dl.dropboxusercontent.com/s/" + "ob10qzwk7wkpqsh/lest_img.png?dl=0";

        ImageView firstImgInfo = findViewById(R.id.first_img);
        ImageView secondImgInfo = findViewById(R.id.socond_img);
        ImageView third_img = findViewById(R.id.third_img);
        ImageView last_img = findViewById(R.id.last_img);

        Picasso.get().load(firstImgUrl).into(firstImgInfo);
        Picasso.get().load(secondImgUrl).into(secondImgInfo);
        Picasso.get().load(thirdImgUrl).into(third_img);
        Picasso.get().load(lastImgUrl).into(last_img);

        // Only the exact stored string "true" selects the Google path; anything else falls back to
        // Appodeal.
        adsEnabled = ConfigStore.getInstance(CommentActivi.this).getString(AdHelper.keys[0], "").equals("true");

        if(adsEnabled){
            // Ad unit id comes from ConfigStore at AdHelper.keys[5]. A loaded ad goes to
            // showNativeAd, and a failure hides the native container.
            AdLoader adLoaderSecond = new AdLoader.Builder(this, ConfigStore.getInstance(CommentActivi.this).getString(AdHelper.keys[5], ""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                            infoLayout.setVisibility(View.GONE);
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            adLoaderSecond.loadAd(new AdRequest.Builder().build());

            AdView adViewBanner = new AdView(this);
            // A large banner, unlike the smart banner used on the activation screen, created in
            // code and added to an empty container.
            adViewBanner.setAdSize(AdSize.LARGE_BANNER);
            adViewBanner.setAdUnitId(ConfigStore.getInstance(CommentActivi.this).getString(AdHelper.keys[2], ""));
            adViewBanner.loadAd(new AdRequest.Builder().build());
            bannerContainer.addView(adViewBanner);
        }else{
            // AdHelper fills the Appodeal native view; no Google objects are created on this path.
            AdHelper.loadAppodealNative(CommentActivi.this, nativeAdStream);
        }


    }

    /**
     * Callback from the AdLoader. It makes the template visible and binds the ad using a default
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
