// Stand-in for the Facebook Audience Network SDK: no ad service is reached here. Only the
// members that the app calls, under the names it calls them.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The banner view. It loads nothing, so it stays empty.
 */
public class AdView extends View {

    /**
     * Placement id and size are ignored; the SDK's AdView uses both.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Loads the banner: no ad can be fetched here. */
    public void loadAd() {
    }
}
