// Stand-in for the Unity Ads SDK: no ad service is reached here. Only the members that the app
// calls.
package com.unity3d.services.core.log;

import android.util.Log;

public class DeviceLog {

    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
