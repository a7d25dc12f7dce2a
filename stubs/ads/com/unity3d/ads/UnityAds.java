// Stand-in for the Unity Ads SDK: no ad service is reached here. Only the members that the app
// calls.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    /**
     * Empty here; the SDK's lists ERROR, SKIPPED, COMPLETED.
     */
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    /** No ad can be fetched here, so no placement is ever ready. */
    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
