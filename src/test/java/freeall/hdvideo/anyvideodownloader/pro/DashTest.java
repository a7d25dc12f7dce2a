/*
 * Robolectric tests of the dashboard and of the guide's hand-back to it. dash opens the dashboard
 * and drains the main looper, and tap clicks a view and returns the intent it started. The tests
 * cover the first-run guide, native ad placement, each tile's target, the Rate Us fallback, Back
 * and the guide button.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdView;

import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Activity;
import freeall.hdvideo.anyvideodownloader.pro.downloader_activity.FreeAllHDAnyVideo_Dash;
import freeall.hdvideo.anyvideodownloader.pro.guidelines.Intro_1_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity dash() throws Exception {
        Activity dash = AppStart.open(new Intent(context, FreeAllHDAnyVideo_Dash.class));
        // Runs anything the dashboard posted to the main looper while starting, so the checks see
        // its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return dash;
    }

    /** Taps the view and returns what it started. */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the queue, so each successive tap reads
        // its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensTheGuideOnce() throws Exception {
        // The first dashboard in a fresh application starts the guide. A second one in the same
        // test starts nothing, so the first-run state must persist between instances.
        Intent guide = shadowOf(dash()).getNextStartedActivity();
        assertEquals(Intro_1_Activity.class.getName(), guide.getComponent().getClassName());
        assertNull(shadowOf(dash()).getNextStartedActivity());
    }

    @Test
    public void nativeAdIsPlacedOnlyWithAStoredId() throws Exception {
        Activity withoutId = dash();
        assertTrue(((ViewGroup) withoutId.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        // With no FBADSNATIVE1 stored, the banner is still placed but the native container stays
        // empty.
        assertEquals(0, ((ViewGroup) withoutId.findViewById(R.id.native_ad_container)).getChildCount());

        // The key the splash stores Facebook_Ads_Native_ID1 under, as SplashTest's KEYS pairs
        // them.
        AppPreferences.setString(context, "FBADSNATIVE1", "native-id");
        Activity dash = dash();
        ViewGroup nativeAd = dash.findViewById(R.id.native_ad_container);
        assertEquals(1, nativeAd.getChildCount());
        // The inflated native layout must contain native_ad_media, and the AdChoices view goes
        // into its own container.
        assertTrue(nativeAd.getChildAt(0).findViewById(R.id.native_ad_media) != null);
        assertTrue(((ViewGroup) dash.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void tilesOpenWhatTheirHandlersName() throws Exception {
        Activity dash = dash();
        // Drops the guide intent from the first launch, so tap sees only what the tiles start.
        shadowOf(dash).clearNextStartedActivities();

        Intent downloads = tap(dash, R.id.ImageView_downloads);
        assertEquals(FreeAllHDAnyVideo_Activity.class.getName(), downloads.getComponent().getClassName());
        assertEquals(Intro_1_Activity.class.getName(), tap(dash, R.id.ImageView_guide_line).getComponent().getClassName());

        Intent share = tap(dash, R.id.ImageView_Share_app);
        // Share is wrapped in a chooser; the inner intent's text must hold the store details link
        // for this package.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=freeall.hdvideo.anyvideodownloader.pro"));

        Intent policy = tap(dash, R.id.ImageView_Privacy_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(AppConfig.privacy_policy_String, policy.getDataString());
    }

    @Test
    public void rateUsOpensTheStoreElseItsWebPage() throws Exception {
        Activity dash = dash();
        shadowOf(dash).clearNextStartedActivities();
        // By default Robolectric records any started intent without looking for a handler, so the
        // market: URI itself is what the tap starts.
        assertEquals("market://details?id=" + context.getPackageName(), tap(dash, R.id.ImageView_RateUs).getDataString());

        // Nothing handles market: now, only the web page.
        String web = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the web URL only, then makes startActivity check for handlers.
        // The market: intent now has none, so the dashboard must fall back to the web page.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, tap(dash, R.id.ImageView_RateUs).getDataString());
    }

    @Test
    public void backFinishes() throws Exception {
        Activity dash = dash();
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void guideButtonOpensTheDashboard() throws Exception {
        Activity guide = AppStart.open(new Intent(context, Intro_1_Activity.class));
        Intent next = tap(guide, R.id.btn_next);
        assertEquals(FreeAllHDAnyVideo_Dash.class.getName(), next.getComponent().getClassName());
        // The flag is checked as well as the target, so returning clears the screens above an
        // existing dashboard instead of stacking another one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(guide.isFinishing());
    }
}
