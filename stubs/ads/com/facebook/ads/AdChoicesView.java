// Stand-in for the Facebook Audience Network SDK: no ad service is reached here. Only the
// members that the app calls, under the names it calls them.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    /**
     * Ignores nativeAd and expandable and draws nothing, whereas the SDK's view shows the ad's
     * AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
