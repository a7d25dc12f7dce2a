/*
 * Settings screen built entirely from the R.xml.settings resource; the preference framework saves
 * edits itself.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The downloader's home page, kept in the default shared preferences under "home_page".
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before addPreferencesFromResource, because it sets up the preference manager
        // that the resource is loaded into.
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
