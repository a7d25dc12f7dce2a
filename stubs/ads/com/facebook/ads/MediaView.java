// Stand-in for the Facebook Audience Network SDK: no ad service is reached here. Only the
// members that the app calls, under the names it calls them.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The native ad's media, inflated from the ad's layout. It shows nothing.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
