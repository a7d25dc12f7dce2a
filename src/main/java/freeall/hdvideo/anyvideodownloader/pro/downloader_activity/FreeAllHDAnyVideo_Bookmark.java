/*
 * Lists every key in the "xmatevidedownloader" SharedPreferences file as a bookmark, and lets the
 * user open one or wipe them all. onCreate copies the keys once into bookmarkKeys, which backs
 * both the list adapter and the click handler, so a row position is also an array index. A tap
 * sends the key as the "URL" extra to FreeAllHDAnyVideo_Activity and closes this screen. The
 * delete menu item and remove_popup each clear the whole file after confirmation, then close the
 * screen instead of refreshing the list.
 */
package freeall.hdvideo.anyvideodownloader.pro.downloader_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import freeall.hdvideo.anyvideodownloader.pro.AppPreferences;
import freeall.hdvideo.anyvideodownloader.pro.NetworkUtils;
import freeall.hdvideo.anyvideodownloader.pro.OptionsMenuCallbacks;
import freeall.hdvideo.anyvideodownloader.pro.R;
import freeall.hdvideo.anyvideodownloader.pro.ToastHelper;

import java.util.Map;

public class FreeAllHDAnyVideo_Bookmark extends AppCompatActivity implements OptionsMenuCallbacks {
    ListView listView;
    ArrayAdapter adapter;
    /**
     * These keys are read once in onCreate and are not refreshed when the preferences change,
     * which is why both delete paths finish the activity.
     */
    String[] bookmarkKeys;
    SharedPreferences prefs;
    Map<String, ?> allEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompact_design_bookmark_link);
        getSupportActionBar().setTitle("Bookmarks");
        getSupportActionBar().show();
        // The banner is added only when the connectivity check passes; offline, its container
        // stays empty. Its ID is the "FBADSBANNER1" preference saved by the splash screen, or ""
        // if that was never stored.
        if (NetworkUtils.fun_isInternetOn(this)) {
            String id = AppPreferences.getString(this, "FBADSBANNER1", "");
            RelativeLayout bannerContainer = findViewById(R.id.adViewContainer);
            AdView bannerAdView = new AdView(this, id, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAdView);
            bannerAdView.loadAd();
        }
        listView = findViewById(R.id.ListView);
        int i = 0;

        prefs = this.getSharedPreferences(
                "xmatevidedownloader", MODE_PRIVATE);

        // getAll returns entries of any value type, but only the keys are kept. Their order is the
        // map's iteration order, which is neither sorted nor insertion order.
        allEntries = prefs.getAll();
        // The array is sized to the entry count so the loop counter i fills every slot. An empty
        // file gives a zero-length array and an empty list.
        bookmarkKeys = new String[allEntries.size()];
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            bookmarkKeys[i] = entry.getKey();
            i++;
        }

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bookmarkKeys);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter displays, so the text of the tapped
                // row is the stored key.
                String text = bookmarkKeys[position];
                ToastHelper.ShowToast(FreeAllHDAnyVideo_Bookmark.this, text);
                Intent myIntent = new Intent(FreeAllHDAnyVideo_Bookmark.this, FreeAllHDAnyVideo_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", text);
                myIntent.putExtras(bundle);
                startActivity(myIntent);
                // Finishing removes the list from the back stack, so pressing Back on the browser
                // screen does not return to it.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.anydown_bookmark, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_delete:
                new AlertDialog.Builder(this)
                        .setTitle("Delete")
                        .setMessage("Do you really want to delete all bookmark?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // clear() removes every key in the file, not only the ones shown.
                                // apply() writes in the background, and finish() closes the list
                                // that now shows removed keys.
                                prefs.edit().clear().apply();
                                ToastHelper.ShowToast(FreeAllHDAnyVideo_Bookmark.this, "Deleted!");
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
                // Returning true consumes the delete item; any other item falls through to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the same delete-all confirmation as the menu item, built from a custom layout whose
     * btn_ok and btn_cancel views act as the buttons.
     */
    public void remove_popup() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(FreeAllHDAnyVideo_Bookmark.this);
        View mView = getLayoutInflater().inflate(R.layout.free_downloader_bookmark_delete_layout, null);
        mBuilder.setView(mView);
        TextView delete = mView.findViewById(R.id.btn_ok);
        TextView cancel = mView.findViewById(R.id.btn_cancel);
        TextView title = mView.findViewById(R.id.uppertext);
        // The dialog is created before the listeners are attached because both click handlers
        // refer to it.
        final AlertDialog dialog = mBuilder.create();
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.edit().clear().apply();
                ToastHelper.ShowToast(FreeAllHDAnyVideo_Bookmark.this, "Deleted!");
                dialog.dismiss();
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();


    }
}
