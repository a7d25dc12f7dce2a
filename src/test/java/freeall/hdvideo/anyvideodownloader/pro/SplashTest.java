/*
 * Robolectric tests of the splash screen against a MockWebServer. Before each test base_url is
 * pointed at the server, and each queued reply answers one launch. The tests check which screen
 * the splash opens and which ad ids end up in app_preferences; when offline, no request is made at
 * all.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Dash;
import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Start;
import freeall.hdvideo.anyvideodownloader.pro.guidelines.Intro_1_Activity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Each pair maps a field of the server's data object to the preference key it is stored under;
     * the tests expect all eighteen to be stored, or none.
     */
    private static final String[][] KEYS = {
            {"StartApp_AdsID", "STARTAPPADSID"}, {"Facebook_Ads_Banner_ID", "FBADSBANNER"},
            {"Facebook_Ads_Banner_ID1", "FBADSBANNER1"}, {"Facebook_Ads_Interstitial_ID", "FBADSINTERSTITIAL"},
            {"Facebook_Ads_Interstitial_ID1", "FBADSINTERSTITIAL1"}, {"Facebook_Ads_Interstitial_ID2", "FBADSINTERSTITIAL2"},
            {"Facebook_Ads_Interstitial_ID3", "FBADSINTERSTITIAL3"}, {"Facebook_Ads_Native_ID", "FBADSNATIVE"},
            {"Facebook_Ads_Native_ID1", "FBADSNATIVE1"}, {"Facebook_Ads_Native_ID2", "FBADSNATIVE2"},
            {"Facebook_Ads_Native_ID3", "FBADSNATIVE3"}, {"Facebook_Ads_Native_ID4", "FBADSNATIVE4"},
            {"Facebook_Ads_Native_ID5", "FBADSNATIVE5"}, {"Facebook_Ads_Native_ID6", "FBADSNATIVE6"},
            {"Facebook_Ads_Native_ID7", "FBADSNATIVE7"}, {"is_Active", "APP_IS_ACTIVE"},
            {"new_app_pkg", "APP_NEW_PACKAGE"}, {"update_app_msg", "APP_UPDATE_MASSAGE"}};

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        // Must be set before launching, because getClient reads base_url on each call; the
        // server's port changes from run to run.
        AppConfig.base_url = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The configuration with every key, each value the name it is stored under, less one key. */
    private MockResponse answer(String leftOut) throws Exception {
        JSONObject data = new JSONObject();
        for (String[] key : KEYS) {
            if (!key[0].equals(leftOut)) {
                // Each value is its preference key plus -value, for example STARTAPPADSID-value,
                // so a stored id shows which field it came from.
                data.put(key[0], key[1] + "-value");
            }
        }
        return new MockResponse().setBody(new JSONObject().put("data", data).toString());
    }

    /** Launches the app as the manifest does and returns the class of the screen the splash opens. */
    private String splashOpens() throws Exception {
        Activity splash = AppStart.launch();
        Intent next = AppStart.afterSplash(splash);
        // The splash must close itself whatever it opens.
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void fullAnswerStoresEveryIdAndOpensTheStartScreen() throws Exception {
        server.enqueue(answer(null));
        assertEquals(FreeAllHDAnyVideo_Start.class.getName(), splashOpens());
        // takeRequest returns the first request received, so this checks the path and app_id of
        // the splash's only call.
        assertEquals("/api/ads?app_id=YOUR_AD_CONFIG_APP_ID", server.takeRequest().getPath());
        for (String[] key : KEYS) {
            assertEquals(key[1] + "-value", AppPreferences.getString(context, key[1], null));
        }
    }

    @Test
    public void failedAnswersStoreNothingAndStillOpenTheStartScreen() throws Exception {
        // Four bad replies for four launches, in order: a data object missing update_app_msg, a
        // full body with status 201, a 404, and a connection dropped at once.
        server.enqueue(answer("update_app_msg"));
        server.enqueue(answer(null).setResponseCode(201));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        for (int i = 0; i < 4; i++) {
            // Every launch still opens the start screen. The empty file afterwards shows that a
            // single missing field, or even a 201 with a full body, stores nothing.
            assertEquals(FreeAllHDAnyVideo_Start.class.getName(), splashOpens());
        }
        assertTrue(context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void offlineOpensTheGuideWithoutAsking() throws Exception {
        // With a null active network, fun_isInternetOn is false, the splash opens the guide, and
        // the server receives no request.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(Intro_1_Activity.class.getName(), splashOpens());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void startScreenButtonOpensTheDashboard() throws Exception {
        // Opened directly, since no server reply is needed to test this screen.
        Activity start = AppStart.open(new Intent(context, FreeAllHDAnyVideo_Start.class));
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(FreeAllHDAnyVideo_Dash.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
