// Stand-in for the StartApp ad SDK: no ad service is reached here. Only the members that the app
// calls.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /** Would show an ad on leaving the screen: none here. */
    public void onBackPressed() {
    }
}
