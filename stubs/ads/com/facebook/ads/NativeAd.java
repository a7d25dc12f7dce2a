// Stand-in for the Facebook Audience Network SDK: no ad service is reached here. Only the
// members that the app calls, under the names it calls them.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * A native ad with empty texts and no call to action. Loading reports it loaded on the main
 * thread when it has a placement id, and an error when the id is empty.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd() {
        // No request is made, unlike the SDK, which fetches the ad over the network; the outcome
        // is just posted to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.isEmpty()) {
                    listener.onError(NativeAd.this, new AdError());
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /** Unregisters the views of an earlier registration. */
    public void unregisterView() {
    }

    /** Whether the ad has a call to action. */
    public boolean hasCallToAction() {
        return false;
    }

    /** Title. */
    public String getAdvertiserName() {
        return "";
    }

    /** Body. */
    public String getAdBodyText() {
        return "";
    }

    /** Call to action. */
    public String getAdCallToAction() {
        return "";
    }

    /** Social context. */
    public String getAdSocialContext() {
        return "";
    }

    /** Sponsored label. */
    public String getSponsoredTranslation() {
        return "";
    }

    /** Registers the ad's views for clicks and impressions. */
    public void registerViewForInteraction(View adView, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
    }
}
