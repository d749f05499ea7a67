/*
 * Follows the first run from launch through the language screen and intro to the main screen, then
 * tests the main screen's buttons, the policy page and the exit screen. Helpers idle the looper,
 * pop the next started intent and build its screen with that intent, so extras such as "from"
 * arrive as they would on a device. Language choice is read back from the "language_pref" shared
 * preferences and the first-run flag from preferences named after the package. Statics used by the
 * ad counter keep their values across tests, so they are reset before each test.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import aldelio.photovideomakerwithmusic.slideshowmaker.ads.AdsVariable;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.LanguageSelectorScreen;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.PrefIntroScreen;

/** First-run routing, language screen, intro, main screen, privacy policy, exit screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageIntroMainTest {

    /**
     * The one application shared by every screen built in a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Where the language screen stores its saved code, display name and chosen flag.
     */
    private final SharedPreferences lang = app.getSharedPreferences("language_pref", Context.MODE_PRIVATE);

    @Before
    public void resetStatics() {
        Rox_Photo_VideoMaker_SplashActivity.checknback = 0;
        Rox_Photo_VideoMaker_MainActivity.main_click_AdFlag = 0;
        Rox_Photo_VideoMaker_MainActivity.main_click_AdFlagOnline = "1";
        AdsVariable.fullscreen_main = "11";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // runs posts and the next layout pass
    }

    /** Checks that the given screen opened the expected one last and returns its intent. */
    private static Intent started(Activity from, Class<? extends Activity> expected) {
        // Idles first so navigation posted after a click has happened; reading the intent consumes
        // it, so a second call sees the next one.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the given one opened last, built and shown as the system would. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Building with the started intent passes its extras on to the new screen.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Positions of the language rows currently shown as marked. */
    private static List<Integer> marked(Activity screen) {
        // Only rows attached to the RecyclerView are checked, so an off-screen row is never
        // counted; positions come from the adapter, not from child order.
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.lan_select).isSelected()) marked.add(list.getChildAdapterPosition(row));
        }
        return marked;
    }

    private static void tapRow(Activity screen, int position) {
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void firstRunGoesLanguageIntroMainAndLaterRunsSkipLanguage() throws Exception {
        // On a first run, launch ends on the language screen with "from" set to 1 and the back
        // button hidden.
        Activity language = LaunchTest.launch();
        assertEquals(LanguageSelectorScreen.class, language.getClass());
        assertEquals(1, language.getIntent().getIntExtra("from", -1));
        assertEquals(View.GONE, language.findViewById(R.id.backBtnAll).getVisibility());
        RecyclerView list = language.findViewById(R.id.recyclerView);
        assertEquals(11, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.flag_img)).getDrawable());
        assertEquals(List.of(0), marked(language)); // the saved default, English

        // Tapping row 1 and then row 4 leaves only row 4 marked; done saves "fr", its display name
        // and the chosen flag, switches the locale and finishes.
        tapRow(language, 1);
        tapRow(language, 4);
        assertEquals(List.of(4), marked(language));
        language.findViewById(R.id.done).performClick();
        assertEquals("fr", lang.getString("language_code_snip", null));
        assertEquals("French (Français)", lang.getString("language_code", null));
        assertTrue(lang.getBoolean("language_selected", false));
        assertEquals("fr", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(language.isFinishing());

        Activity intro = follow(language, PrefIntroScreen.class);
        View next = intro.findViewById(R.id.btnNext), getStarted = intro.findViewById(R.id.btnGetStarted);
        // Each next moves one intro page; get started stays invisible until page 2 and then
        // replaces next.
        next.performClick();
        assertEquals(View.INVISIBLE, getStarted.getVisibility());
        next.performClick();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) intro.findViewById(R.id.screen_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Get started opens main, stores firstrun as false and finishes the intro.
        getStarted.performClick();
        follow(intro, Rox_Photo_VideoMaker_MainActivity.class);
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("firstrun", true));
        assertTrue(intro.isFinishing());

        // A second launch skips the language screen because language_selected is now true.
        assertEquals(Rox_Photo_VideoMaker_MainActivity.class, LaunchTest.launch().getClass());
    }

    @Test
    public void doneWithNoRowTappedKeepsSavedCodeAndMarksLanguageChosen() {
        // With "de" saved, row 5 is marked at start, and done with no tap keeps that code.
        lang.edit().putString("language_code_snip", "de").commit();
        Activity language = Robolectric.buildActivity(LanguageSelectorScreen.class).setup().get();
        assertEquals(List.of(5), marked(language)); // the row of the saved code
        language.findViewById(R.id.done).performClick();
        assertEquals("de", lang.getString("language_code_snip", null));
        assertTrue(lang.getBoolean("language_selected", false));
        started(language, PrefIntroScreen.class);
    }

    @Test
    public void tapThenScrollToOffScreenSavedRowMarksOnlyTheTappedRow() {
        // With "ko" saved, its row (10) is off screen at first; after a tap on row 1 and a scroll
        // to row 10, row 10 must not show as marked.
        lang.edit().putString("language_code_snip", "ko").commit();
        Activity language = Robolectric.buildActivity(LanguageSelectorScreen.class).setup().get();
        assertEquals(List.of(), marked(language)); // the saved row, the last, is off screen
        tapRow(language, 1);
        ((RecyclerView) language.findViewById(R.id.recyclerView)).scrollToPosition(10);
        assertFalse(marked(language).contains(10));
    }

    @Test
    public void backOnIntroOpensMainAndStoresFirstRun() {
        Activity intro = Robolectric.buildActivity(PrefIntroScreen.class).setup().get();
        // Back on the intro does the same as get started.
        intro.onBackPressed();
        started(intro, Rox_Photo_VideoMaker_MainActivity.class);
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean("firstrun", true));
    }

    @Test
    public void mainWithPermissionOpensFoldersAndMyWork() {
        // With both storage permissions granted, the buttons open their screens; started idles
        // first, so a navigation posted after the click still counts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        started(main, Rox_Photo_VideoMaker_FolderActivity.class);
        main.findViewById(R.id.mywork).performClick();
        started(main, Rox_Photo_VideoMaker_MyWork.class);
    }

    @Test
    public void mainClearsTempFolderAndSelectionOnResume() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Makes temp/sub/zim1.jpg and a stale photo path; resuming main removes the whole temp
        // tree and clears the static photos list.
        File temp = new File(app.getDir(app.getString(R.string.app_name), Context.MODE_PRIVATE), "temp");
        assertTrue(new File(temp, "sub").mkdirs() && new File(temp, "sub/zim1.jpg").createNewFile());
        Rox_Photo_VideoMaker_Utils.photos.add("/some/photo.jpg");
        Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup();
        assertFalse(temp.exists());
        assertTrue(Rox_Photo_VideoMaker_Utils.photos.isEmpty());
    }

    @Test
    public void mainWithoutPermissionAsksAndOpensNothing() {
        Activity main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup().get();
        // Without permissions, main asks for them at start through a REQUEST_PERMISSIONS intent.
        Intent request = shadowOf(main).getNextStartedActivity(); // asked at start
        for (int id : new int[] {R.id.start, R.id.mywork}) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
            // Each round denies the pending request by returning its permission names with results
            // of -1, then taps a button, which asks again with request code 100 and starts no
            // screen.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent() // the user denies
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1, -1}));
            main.findViewById(id).performClick();
            idle();
            request = shadowOf(main).getNextStartedActivity();
            assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
    }

    /** Counter values 0, 2, ... go through the interstitial (here failing after a post); odd ones open at once. */
    @Test
    public void mainAdClickCounterParity() {
        // A different ad id sends counter value 0 through the interstitial path, so the first tap
        // opens nothing until the looper runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdsVariable.fullscreen_main = "ca-app-pub-test";
        Activity main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup().get();
        View create = main.findViewById(R.id.start);
        create.performClick();
        assertNull(shadowOf(main).getNextStartedActivity()); // waits for the ad
        started(main, Rox_Photo_VideoMaker_FolderActivity.class);
        create.performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity()); // odd count: no ad
        // With the online flag at "0", every tap waits for the interstitial, and the counter ends
        // at 1.
        Rox_Photo_VideoMaker_MainActivity.main_click_AdFlagOnline = "0";
        create.performClick();
        assertNull(shadowOf(main).getNextStartedActivity()); // online flag "0": an ad on every tap
        assertEquals(1, Rox_Photo_VideoMaker_MainActivity.main_click_AdFlag);
    }

    @Test
    public void languageButtonOnMainChangesLocaleAndReturnsToMain() {
        Activity main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup().get();
        // Opened from main, the language screen shows its back button; choosing row 1 saves "es"
        // and opens a new main with that locale.
        main.findViewById(R.id.lang_bt).performClick();
        Activity language = follow(main, LanguageSelectorScreen.class);
        assertEquals(View.VISIBLE, language.findViewById(R.id.backBtnAll).getVisibility());
        tapRow(language, 1);
        language.findViewById(R.id.done).performClick();
        Activity back = follow(language, Rox_Photo_VideoMaker_MainActivity.class);
        assertEquals("es", back.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("es", lang.getString("language_code_snip", null));
    }

    @Test
    public void policyButtonShowsBundledPage() throws Exception {
        Activity main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup().get();
        main.findViewById(R.id.policy).performClick();
        Activity policy = follow(main, Rox_Photo_VideoMaker_Policy.class);
        // The WebView loads a bundled asset; the test opens the same asset and reads it as one
        // token through the \A delimiter to check that it is HTML.
        String url = shadowOf((WebView) policy.findViewById(R.id.web)).getLastLoadedUrl();
        assertEquals("file:///android_asset/roxanne_privacy_policy.html", url);
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(page).useDelimiter("\\A").next().toLowerCase().contains("<html"));
        }
        policy.findViewById(R.id.back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void exitScreenButtonClosesTask() {
        // The exit screen is built with an explicit intent, and its button finishes it.
        Activity exit = Robolectric.buildActivity(Rox_Photo_VideoMaker_ExitActivity.class, new Intent(app, Rox_Photo_VideoMaker_ExitActivity.class)).setup().get();
        exit.findViewById(R.id.ic_exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
