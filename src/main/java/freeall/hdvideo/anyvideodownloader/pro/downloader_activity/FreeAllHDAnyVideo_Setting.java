/*
 * Settings screen: replaces the activity's root content view with a new SettingsFragment through
 * the framework FragmentManager, using no layout of its own, under an action bar titled
 * "Settings".
 */
package freeall.hdvideo.anyvideodownloader.pro.downloader_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import freeall.hdvideo.anyvideodownloader.pro.SettingsFragment;

public class FreeAllHDAnyVideo_Setting  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().show();
        getSupportActionBar().setTitle("Settings");

        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

    }
}
