/*
 * Starts the activity that the manifest marks MAIN and LAUNCHER, as a launcher would, and follows
 * the first screen it opens on its own. launch resolves that activity through PackageManager and
 * builds it. It then polls, sleeping 50 ms of real time and advancing the main looper by 1 s each
 * time, until the splash starts another screen, and builds that screen with its intent.
 * LanguageIntroMainTest uses launch too, and where it ends depends on the saved language_selected
 * flag.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import aldelio.photovideomakerwithmusic.slideshowmaker.language.BOOKER_SpManager;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.LanguageSelectorScreen;

/**
 * Starts the manifest's MAIN/LAUNCHER activity the way a launcher does and follows the screens the
 * app opens by itself. `mvn -q test -Dtest=LaunchTest` prints the screen a first run reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Launches the app and returns the screen it settles on (the splash waits for its settings). */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first matching activity; if none match, get(0) throws.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        launcher.setComponent(new ComponentName(info.packageName, info.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        Intent next = null;
        // Tries at most 200 times; if the splash never starts a screen, next stays null and
        // building the target below throws.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(screen).getNextStartedActivity();
        }
        Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + reached.getClass().getSimpleName());
        return reached;
    }

    @Test
    public void firstRunOpensLanguageScreen() throws Exception {
        assertEquals(LanguageSelectorScreen.class, launch().getClass());
    }

    @Test
    public void laterRunOpensMainScreen() throws Exception {
        // Sets up BOOKER_SpManager on the application and stores language_selected as true, which
        // sends the splash straight to main.
        BOOKER_SpManager.initializingSharedPreference(RuntimeEnvironment.getApplication());
        BOOKER_SpManager.setLanguageSelected(true);
        assertEquals(Rox_Photo_VideoMaker_MainActivity.class, launch().getClass());
    }
}
