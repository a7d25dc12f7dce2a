/*
 * Robolectric tests of the downloader screen. The downloader and webView helpers are also used by
 * the other tests to open the screen, with or without a URL extra, and to reach its WebView.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    static final String PAGE = "https://example.org/videos/cat.html";
    private final Context context = RuntimeEnvironment.getApplication();

    static Activity downloader(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeAllHDAnyVideo_Activity.class);
        // A null url leaves the extra out altogether, which sends the screen to its home page.
        return AppStart.open(url == null ? intent : intent.putExtra("URL", url));
    }

    static WebView webView(Activity downloader) {
        return downloader.findViewById(R.id.webView);
    }

    @Test
    public void opensTheUrlExtraElseTheHomePage() throws Exception {
        // The shadow WebView records loadUrl calls without fetching anything, so getLastLoadedUrl
        // shows the chosen start URL.
        assertEquals(PAGE, shadowOf(webView(downloader(PAGE))).getLastLoadedUrl());
        assertEquals(context.getString(R.string.home_page_default), shadowOf(webView(downloader(null))).getLastLoadedUrl());
    }

    @Test
    public void downloadsThePageOnScreenAndWhatThePageHandsOver() throws Exception {
        Activity downloader = downloader(PAGE);
        // The menu item downloads the current page; the listener call then acts as the WebView
        // handing over a file link.
        shadowOf(downloader).clickMenuItem(R.id.action_download);
        shadowOf(webView(downloader)).getDownloadListener()
                .onDownloadStart("https://example.org/files/cat.mp4", "agent", null, "video/mp4", 1000);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // Requests are kept in call order: index 0 is the page and index 1 is the file.
        assertEquals(2, downloads.getRequestCount());
        assertEquals(PAGE, shadowOf(downloads.getRequest(0)).getUri().toString());
        DownloadManager.Request file = downloads.getRequest(1);
        assertEquals("https://example.org/files/cat.mp4", shadowOf(file).getUri().toString());
        // guessFileName takes cat.mp4 from the URL's last segment, and DIRECTORY_DOWNLOADS places
        // it under Download.
        assertTrue(shadowOf(file).getDestination().toString().endsWith("Download/cat.mp4"));
    }

    @Test
    public void bookmarkedPagesAreListedInBookmarks() throws Exception {
        // This first downloader is not kept; its bookmark survives in the shared file, which the
        // second downloader then adds to.
        shadowOf(downloader("https://example.org/one")).clickMenuItem(R.id.action_add_bookmark);
        Activity downloader = downloader("https://example.org/two");
        shadowOf(downloader).clickMenuItem(R.id.action_add_bookmark);
        shadowOf(downloader).clickMenuItem(R.id.action_bookmarks);

        ListView list = AppStart.open(shadowOf(downloader).getNextStartedActivity()).findViewById(R.id.ListView);
        Set<Object> rows = new HashSet<>();
        // Rows go into a set because the list's order is not asserted.
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            rows.add(list.getAdapter().getItem(row));
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(new HashSet<>(Arrays.asList("https://example.org/one", "https://example.org/two")), rows);
    }
}
