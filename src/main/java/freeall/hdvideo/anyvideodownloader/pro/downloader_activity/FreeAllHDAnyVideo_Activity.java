/*
 * Browser screen around a WebView. onCreate chooses the start URL and loads it. Both the links the
 * page hands over and the menu's download item end in download, which queues a DownloadManager
 * request into the public Downloads folder. The menu also stores bookmarks in the
 * xmatevidedownloader preferences file and opens the bookmark and settings screens.
 */
package freeall.hdvideo.anyvideodownloader.pro.downloader_activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import freeall.hdvideo.anyvideodownloader.pro.R;
import freeall.hdvideo.anyvideodownloader.pro.ToastHelper;

/**
 * The downloader: a browser that opens the "URL" extra, else the home page from the settings,
 * and saves pages and the files they hand over through DownloadManager.
 */
public class FreeAllHDAnyVideo_Activity extends AppCompatActivity implements DownloadListener {
    /**
     * Set in onCreate; the menu handler reads its current URL and title, so menu actions rely on
     * onCreate having run.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompact_design_downloader);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Registering this activity as the listener routes content the WebView cannot display to
        // onDownloadStart.
        webView.setDownloadListener(this);

        String url = getIntent().getStringExtra("URL");
        // The extra wins when present. Otherwise the home_page preference that the settings screen
        // writes is used, and failing that the string resource.
        if (url == null) {
            url = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("home_page", getString(R.string.home_page_default));
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        download(url, contentDisposition, mimetype);
    }

    private void download(String url, String contentDisposition, String mimetype) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        ToastHelper.ShowToast(this, "Download started");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.anydown_downloader, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_download:
                // Downloads the page's own URL with no header or type, so the saved name comes
                // from the URL.
                download(webView.getUrl(), null, null);
                return true;
            case R.id.action_add_bookmark:
                // The bookmark list shows the keys of this file, so the URL is the key.
                String title = webView.getTitle();
                // The title falls back to the URL. Adding the same page again overwrites its
                // entry, so it never appears twice.
                getSharedPreferences("xmatevidedownloader", MODE_PRIVATE).edit()
                        .putString(webView.getUrl(), title == null ? webView.getUrl() : title).apply();
                ToastHelper.ShowToast(this, "Bookmark added");
                return true;
            case R.id.action_bookmarks:
                startActivity(new Intent(this, FreeAllHDAnyVideo_Bookmark.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, FreeAllHDAnyVideo_Setting.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
