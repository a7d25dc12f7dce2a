/*
 * Answers whether the device has a connected active network, using ConnectivityManager.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the device has an active, connected network.
     */
    public static boolean fun_isInternetOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; the tests simulate offline by
        // setting the active network to null.
        return networkInfo != null && networkInfo.isConnected();
    }
}
