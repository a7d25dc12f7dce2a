/*
 * Holds the server address and the privacy-policy link as mutable statics, and builds a Retrofit
 * client from them. base_url is read on every getClient call, so code that reassigns it before a
 * request reaches the new server.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConfig {

    /**
     * The ad-configuration server; by default the stand-in in stubs/ on this machine.
     */
    public static String base_url = "http://localhost:8080/";

    public static String privacy_policy_String = "https://example.com/privacy_policy.html";

    /**
     * Callbacks run on the main thread, as they start activities.
     */
    public static Retrofit getClient() {
        // Retrofit requires the base URL to end in a slash so that relative paths such as api/ads
        // resolve under it.
        return new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
