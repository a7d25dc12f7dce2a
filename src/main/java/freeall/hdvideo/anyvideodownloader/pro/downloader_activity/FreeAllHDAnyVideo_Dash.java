/*
 * Dashboard screen that sets up ad SDKs and routes the user to the app's other screens. onCreate
 * initializes Unity Ads, opens the intro once per install, and loads a banner and a native ad
 * using IDs the splash screen saved in AppPreferences. The native ad is drawn by showNativeAd only
 * from the load callback, and only for the instance held in the nativeAd field. Image tiles open
 * the browser screen, the intro, the store listing, a share chooser or the privacy policy. The two
 * navigation tiles first show a Unity video ad when one is ready.
 */
package freeall.hdvideo.anyvideodownloader.pro.downloader_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;

import freeall.hdvideo.anyvideodownloader.pro.AppConfig;
import freeall.hdvideo.anyvideodownloader.pro.AppPreferences;
import freeall.hdvideo.anyvideodownloader.pro.R;
import freeall.hdvideo.anyvideodownloader.pro.guidelines.Intro_1_Activity;

import java.util.ArrayList;
import java.util.List;

public class FreeAllHDAnyVideo_Dash extends AppCompatActivity {

    /**
     * Created with the activity instance when the field is initialized; it is used only to forward
     * the back press in onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private NativeAd nativeAd;
    /**
     * null means the first-run flag has not been read yet. After the first read,
     * showIntroIfFirstTime does no more work for this activity instance.
     */
    private Boolean firstTime = null;

    /**
     * Static nested class, so it holds no reference to the activity. Each callback passes an event
     * name and a details string to logEvent; Start, Finish and Error also write to DeviceLog.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        public void onUnityAdsReady(String zoneId) {
            logEvent("Ready", zoneId);
        }

        public void onUnityAdsStart(String zoneId) {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
            logEvent("Start", zoneId);
        }

        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
            // The details string joins the zone ID and the FinishState with a space, for example
            // "video SKIPPED".
            logEvent("Finish", zoneId + " " + result);
        }

        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
            logEvent("Error", error + " " + message);
        }

        private void logEvent(String event, String details) {

        }
    }

    /**
     * A missing "check_firstTime" key reads as true, so a fresh install counts as a first launch.
     * The flag is set to false right after the intro is started, so later launches skip it.
     * apply() stores the change asynchronously.
     */
    private void showIntroIfFirstTime() {
        if (firstTime == null) {
            SharedPreferences mPreferences = getSharedPreferences("first_time", MODE_PRIVATE);
            firstTime = mPreferences.getBoolean("check_firstTime", true);

            if (firstTime) {
                Intent intro = new Intent(FreeAllHDAnyVideo_Dash.this, Intro_1_Activity.class);
                intro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intro);

                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean("check_firstTime", false);
                editor.apply();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompact_design_dash_board);
        // Unity Ads must be initialized before the click handlers below call isReady or show. The
        // last argument is the SDK's test-mode flag, set to false here.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener(), false);

        showIntroIfFirstTime();

        // Unlike the bookmark screen, this banner loads without a connectivity check. Its ID falls
        // back to "" if the splash never stored "FBADSBANNER".
        String id = AppPreferences.getString(this, "FBADSBANNER", "");
        RelativeLayout bannerContainer = findViewById(R.id.adViewContainer);
        AdView bannerAdView = new AdView(this, id, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        String id_ads = AppPreferences.getString(this, "FBADSNATIVE1", "");
        // Held in a field so that onAdLoaded can check that the loaded ad is the current one.
        nativeAd = new NativeAd(this, id_ads);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };


        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();

        ImageView imageView_downloads = findViewById(R.id.ImageView_downloads);

        imageView_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video is shown only if the "video" placement is ready. Either way the next
                // screen starts right away, without waiting for the ad to finish.
                if (UnityAds.isReady("video")) {
                    UnityAds.show(FreeAllHDAnyVideo_Dash.this, "video");
                }
                Intent intent = new Intent(FreeAllHDAnyVideo_Dash.this, FreeAllHDAnyVideo_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ImageView imageView_guide_line = findViewById(R.id.ImageView_guide_line);

        imageView_guide_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(FreeAllHDAnyVideo_Dash.this, "video");
                }
                Intent intent = new Intent(FreeAllHDAnyVideo_Dash.this, Intro_1_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ImageView imageView_RateUs = findViewById(R.id.ImageView_RateUs);

        imageView_RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme is handled by an installed store app. If no activity can
                // handle it, startActivity throws ActivityNotFoundException, and the catch block
                // opens the web store page instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store out of the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it as its own task, separate from
                // this app.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }

            }
        });


        ImageView imageView_Share_app = findViewById(R.id.ImageView_Share_app);

        imageView_Share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building or starting the share chooser is swallowed, so a
                // failed share does nothing visible.
                try {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "All Video Downloader");
                    String share = "\nAll Video Downloader\n\n" +
                            "This App is 100+ soical app Support to Direct Video Download.\n if you direct download Video To Use this App. and Also Recommend Your Friend And Family to share App.\n" +
                            "\n" + "https://play.google.com/store/apps/details?id=" +
                            "freeall.hdvideo.anyvideodownloader.pro" + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, share);

                    // createChooser makes the system show the app picker on every share, instead
                    // of reusing a remembered default.
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }

            }
        });

        ImageView imageView_Privacy_policy = findViewById(R.id.ImageView_Privacy_policy);

        imageView_Privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URL comes from AppConfig.privacy_policy_String and opens with whatever app
                // handles ACTION_VIEW for it.
                intent.setData(Uri.parse(AppConfig.privacy_policy_String));
                startActivity(intent);

            }
        });


    }

    /**
     * unregisterView releases any earlier view binding before the ad is bound again. The layout is
     * inflated with attachToRoot false and then added to the container by hand. The AdChoices icon
     * is placed at index 0 of its own container, and the text fields are filled from the ad. Only
     * the title and the call-to-action button are registered as clickable, along with the media
     * and icon views.
     */
    private void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(FreeAllHDAnyVideo_Dash.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.free_downloader_fb_native_ads_view, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(FreeAllHDAnyVideo_Dash.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Replaces the default back handling: the activity finishes, a garbage collection is
     * requested, and then the press is forwarded to StartApp.
     */
    @Override
    public void onBackPressed() {
        finish();
        System.gc();
        startAppAd.onBackPressed();
    }
}
