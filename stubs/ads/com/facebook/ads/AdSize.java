// Stand-in for the Facebook Audience Network SDK: no ad service is reached here. Only the
// members that the app calls, under the names it calls them.
package com.facebook.ads;

/**
 * Banner sizes; BANNER_HEIGHT_50 is the one the app asks for.
 */
public class AdSize {
    /**
     * No dimensions here, unlike the SDK.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
