/*
 * Thin static wrapper over one private SharedPreferences file named app_preferences. Each call
 * looks the file up again from the given context, so callers hold no shared handle.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store for the ad configuration that the splash screen fetches and the other screens
 * read.
 */
public class AppPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }
}
