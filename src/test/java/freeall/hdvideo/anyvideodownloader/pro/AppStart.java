/*
 * Drives the app screen by screen under Robolectric. launch opens the manifest's launcher
 * activity, and start then follows each intent a screen starts. It waits on the splash through
 * afterSplash and presses btn_start on a screen that starts nothing by itself, until a screen
 * leads nowhere. The tests share open, launch and afterSplash.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the launcher activity that the manifest declares under Robolectric,
 * against the ad-configuration server at AppConfig.base_url (stubs/config-server by default), and
 * prints the screens it reaches and the ad ids stored. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the activity that the intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must be explicit; an intent
        // without a component gives null here.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Lets the splash's 3100 ms pass, then waits up to ten seconds for the screen it opens. */
    static Intent afterSplash(Activity splash) throws InterruptedException {
        // Advances the paused main looper's clock so the splash's delayed work fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        long deadline = System.currentTimeMillis() + 10000;
        // The network reply arrives on another thread and is posted to the main looper. The loop
        // therefore sleeps and idles until the splash has started something, or until ten seconds
        // pass.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null if nothing was started before the deadline.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Ad configuration from " + AppConfig.base_url);
        Activity screen = launch();
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // Only the screen named FreeAllHDAnyVideo_Screen is waited on; every other screen is
            // asked at once what its onCreate started.
            Intent next = screen.getClass().getSimpleName().equals("FreeAllHDAnyVideo_Screen")
                    ? afterSplash(screen) : shadowOf(screen).getNextStartedActivity();
            if (next == null && screen.findViewById(R.id.btn_start) != null) {
                screen.findViewById(R.id.btn_start).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            // A screen that neither starts anything nor has btn_start ends the walk, so the last
            // screen printed is the one the app settles on.
            screen = next == null ? null : open(next);
        }
        // Reads the same file that AppPreferences writes.
        Map<String, ?> stored = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getAll();
        System.out.println("Ad ids stored: " + (stored.isEmpty() ? "none" : stored));
    }
}
