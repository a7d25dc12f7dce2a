/*
 * Robolectric tests of the bookmark list and the settings screen. storeBookmarks seeds three
 * entries before each test. The tests check the list's rows and tap, the banner that depends on
 * the network, the delete confirmation, and that a home page typed in settings reaches the
 * downloader.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.ads.AdView;

import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Activity;
import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Bookmark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same file the downloader's bookmark item writes, with the URL as key and the title as
     * value.
     */
    private final SharedPreferences bookmarks = context.getSharedPreferences("xmatevidedownloader", Context.MODE_PRIVATE);

    @Before
    public void storeBookmarks() {
        // Each test starts from a fresh application, so these three are the only entries; commit
        // writes them synchronously before any screen opens.
        bookmarks.edit().putString("https://example.org/a", "A").putString("https://example.org/b", "B")
                .putString("https://example.org/c", "C").commit();
    }

    private Activity bookmarkList() throws Exception {
        return AppStart.open(new Intent(context, FreeAllHDAnyVideo_Bookmark.class));
    }

    @Test
    public void listsEveryBookmarkAndATapOpensItInTheDownloader() throws Exception {
        Activity list = bookmarkList();
        ListView listView = list.findViewById(R.id.ListView);
        // One row per stored key. Row order is not assumed, which is why the second row is only
        // checked to be a stored key.
        assertEquals(3, listView.getAdapter().getCount());
        String second = (String) listView.getAdapter().getItem(1);
        assertTrue(bookmarks.contains(second));

        // Clicks row 1 with no view. The test then expects the downloader opened with that row as
        // its URL extra, the row shown as a toast and the list finishing.
        listView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FreeAllHDAnyVideo_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getStringExtra("URL"));
        assertEquals(second, ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void bannerOnlyWhenOnline() throws Exception {
        // Robolectric's default network is connected, so the container's first child must be an
        // AdView banner.
        assertTrue(((ViewGroup) bookmarkList().findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        // A null active network makes fun_isInternetOn false, and a list opened afterwards must
        // leave the container empty.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, ((ViewGroup) bookmarkList().findViewById(R.id.adViewContainer)).getChildCount());
    }

    /** Opens the list and picks delete from its menu: one confirmation dialog. */
    private AlertDialog deleteFromMenu(Activity list) {
        // Clears dialogs shown earlier in the test, so the count below sees only the one the menu
        // opens.
        ShadowDialog.reset();
        shadowOf(list).clickMenuItem(R.id.action_delete);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteConfirmedEmptiesTheBookmarks() throws Exception {
        Activity list = bookmarkList();
        deleteFromMenu(list).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks and its dismissal as main-looper messages, so nothing
        // happens until idle runs them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bookmarks.getAll().isEmpty());
        assertEquals("Deleted!", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void cancelKeepsTheBookmarksAndLeavesNoDialog() throws Exception {
        Activity list = bookmarkList();
        AlertDialog dialog = deleteFromMenu(list);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must close the dialog, keep all three entries and leave the list open.
        assertFalse(dialog.isShowing());
        assertEquals(3, bookmarks.getAll().size());
        assertFalse(list.isFinishing());
    }

    @Test
    public void homePageTypedInSettingsIsWhatTheDownloaderOpens() throws Exception {
        // With no URL extra, the downloader falls back to the home page.
        Activity downloader = DownloaderTest.downloader(null);
        shadowOf(downloader).clickMenuItem(R.id.action_settings);
        AppCompatActivity settings = (AppCompatActivity) AppStart.open(shadowOf(downloader).getNextStartedActivity());
        assertEquals("Settings", settings.getSupportActionBar().getTitle());

        // PreferenceFragment is a platform fragment, so it is found through getFragmentManager in
        // android.R.id.content.
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        EditTextPreference homePage = (EditTextPreference) fragment.findPreference("home_page");
        // performClick opens the EditTextPreference dialog; its OK button saves the typed text to
        // the default shared preferences under home_page.
        homePage.performClick(fragment.getPreferenceScreen());
        homePage.getEditText().setText("https://example.org/home");
        ((android.app.AlertDialog) homePage.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A new downloader with no extra reads the stored value, so its first load must be the
        // typed home page.
        assertEquals("https://example.org/home", shadowOf(DownloaderTest.webView(DownloaderTest.downloader(null))).getLastLoadedUrl());
    }
}
