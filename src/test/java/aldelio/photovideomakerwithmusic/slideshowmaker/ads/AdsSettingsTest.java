package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_SplashActivity;

/**
 * Remote ad settings and the splash's consent step, fetched by AdsSplashUtils from a
 * server of the test's own on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsSettingsTest {

    private HttpServer server;
    /**
     * volatile because the server's handler thread reads these while the test thread changes them
     * between flows.
     */
    private volatile int status = 200;
    private volatile String body = "";
    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        for (Field f : AdsVariable.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) saved.put(f, f.get(null));
        }
        // Port 0 asks for a free port; url() reads the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same status and body, its length counted in UTF-8 bytes.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    /** Runs the splash flow against url on the splash screen and waits until it moves on. */
    private AtomicInteger runSplashFlow(String url) throws Exception {
        Activity splash = Robolectric.buildActivity(Rox_Photo_VideoMaker_SplashActivity.class).create().get();
        // Calls are counted apart by thread, so a call from a background thread fails the test.
        AtomicInteger next = new AtomicInteger(), offMain = new AtomicInteger();
        new AdsSplashUtils(splash, url, new AdsSplashUtils.SplashInterface() {
            @Override
            public void nextActivity() {
                (Looper.myLooper() == Looper.getMainLooper() ? next : offMain).incrementAndGet();
            }

            @Override
            public void callNativePreload() {
            }
        });
        // Up to 200 rounds of 25 ms real time, for the fetch, plus 100 ms of looper time, for the
        // posted steps, until nextActivity is called.
        for (int i = 0; i < 200 && next.get() + offMain.get() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("the splash moves on from the main thread, like its consent and ad steps", 0, offMain.get());
        assertEquals("the splash flow moves on", 1, next.get());
        // Returned so a caller can check later that no second call arrives.
        return next;
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/slideshowmaker_V7.txt";
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
    }

    @Test
    public void fetchedSettingsAreParsedSavedAndReadOnNextStart() throws Exception {
        // Trace: pubId becomes pub-1, native_bg_color e6fefb is stored as "#e6fefb", banner_edit
        // is set twice and keeps ca-y, and "unknown" matches no field.
        body = "pubId$pub-1#native_bg_color$e6fefb#banner_edit$ca-x#unknown$zz#banner_edit$ca-y\n";
        runSplashFlow(url());

        assertEquals("pub-1", AdsVariable.pubId);
        assertEquals("colours get their #", "#e6fefb", AdsVariable.native_bg_color);
        assertEquals("a repeated key: the last one wins", "ca-y", AdsVariable.banner_edit);
        SharedPreferences prefs = prefs(RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertEquals("pub-1", prefs.getString("pubId", null));
        assertEquals("#e6fefb", prefs.getString("native_bg_color", null));
        assertEquals("ca-y", prefs.getString("banner_edit", null));
        assertEquals("values the server did not send are saved too", "11", prefs.getString("full_Splash", null));
        assertFalse("unknown keys are ignored", prefs.contains("unknown"));
        // Outside the EEA no consent is asked for: no dialog, no consent recorded.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs("consentpreff").getBoolean("isDone", false));

        // Next start, server down: the cached values are read back.
        AdsVariable.pubId = AdsVariable.native_bg_color = AdsVariable.banner_edit = "stale";
        // With the server stopped and the fields set to "stale", only the cached preferences can
        // bring the values back.
        server.stop(0);
        runSplashFlow(url());
        assertEquals("pub-1", AdsVariable.pubId);
        assertEquals("#e6fefb", AdsVariable.native_bg_color);
        assertEquals("ca-y", AdsVariable.banner_edit);
    }

    @Test
    public void serverErrorGoesOnAndKeepsTheCache() throws Exception {
        body = "pubId$pub-1#native_button_color$123456";
        runSplashFlow(url());
        // A 500 response must change neither the fields nor the cache.
        status = 500;
        body = "pubId$pub-2#native_button_color$654321";
        runSplashFlow(url());

        assertEquals("pub-1", AdsVariable.pubId);
        assertEquals("#123456", AdsVariable.native_button_color);
        assertEquals("pub-1", prefs(RuntimeEnvironment.getApplication().getString(R.string.app_name)).getString("pubId", null));

        // Entries with no value keep the cached one; the rest of the response is still read.
        status = 200;
        // "pubId$" has an empty value and "banner_edit" no '$' at all; both keep their cached
        // values while banner_crop still becomes ca-c.
        body = "pubId$#banner_edit#banner_crop$ca-c";
        runSplashFlow(url());
        assertEquals("pub-1", AdsVariable.pubId);
        assertEquals("ca-c", AdsVariable.banner_crop);
    }

    @Test
    public void failedAppOpenOnSplashFallsBackAndMovesOnOnce() throws Exception {
        // appOpen_on_splash on: the splash waits up to 30 s for the app-open ad; its failure ends
        // the wait early (runSplashFlow gives it 20 s) through the failing splash interstitial.
        body = "appOpen_on_splash$1#appOpen$ca-open#full_Splash$ca-full";
        AtomicInteger next = runSplashFlow(url());
        // Idles past appOpenSplashTime plus 5 seconds so any pending splash timer fires; next must
        // stay at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AdsVariable.appOpenSplashTime + 5));
        assertEquals("the timer does not move on a second time", 1, next.get());
    }
}
