/*
 * Base for the Robolectric tests. Before each test it clears the two singletons' cached instances
 * and switches both ad networks' failure flags off. It also starts a fresh local MockWebServer,
 * which StubServer points the app's feed and API addresses at, and shuts it down afterwards. The
 * helpers start activities through their whole launch cycle, read the intent a screen last
 * started, and poll the main looper while replies arrive on background threads.
 */
package com.gartanex.tuberpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.gartanex.tuberpro.utils.RequestHandler;
import com.gartanex.tuberpro.utils.SharedPrefManager;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Each test starts as a fresh install, with the app pointed at the local stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MockWebServer server;

    @Before
    public void freshInstall() throws Exception {
        // mInstance is static, so without this a later test would reuse the previous test's
        // preferences holder and a Volley queue bound to an earlier application.
        for (Class<?> singleton : new Class<?>[]{SharedPrefManager.class, RequestHandler.class}) {
            Field field = singleton.getDeclaredField("mInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // These static flags outlive a test; one left on would make the ads of every later test
        // fail.
        MobileAds.failLoads = false;
        AudienceNetworkAds.failLoads = false;
        server = StubServer.start();
        StubServer.pointApp(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds, as the app's network replies arrive. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The ten-second limit is wall-clock time, because server and Volley threads run for real
        // and the paused looper does not move them.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The clock moves on too: Picasso delivers its batches 200 ms late.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            // Gives those background threads a moment before the looper is idled again.
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so layouts and click
        // listeners are in place when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given screen started last. */
    protected static Intent started(Activity activity) {
        // Each call removes the intent it returns and gives null once none is left, which is what
        // the tests' assertNull checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }
}
