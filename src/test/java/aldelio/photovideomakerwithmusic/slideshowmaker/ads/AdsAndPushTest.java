/*
 * Checks ad and push wiring under Robolectric while every ad load ends in failure. switchAdsOn
 * snapshots all static AdsVariable fields and gives each string ad slot an id of the form
 * "ca-app-pub-<field name>", so every screen really issues requests; restore writes the snapshot
 * back so later tests see the original values. One test opens each screen with a native or banner
 * block and checks the block is hidden after the failure and that buttons which first ask for a
 * fullscreen ad still open their screen. Two tests cover the app-open ad held by MyApplication,
 * and the last calls the OneSignal handlers MyApplication registered and inspects the notification
 * and the started intent.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Crop;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Save_Video;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Start_Page_Image;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Utils;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Video_Edit;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Model_images;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_PhotosActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_MainActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_MyWork;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Policy;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_Select_Sticker;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_SplashActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.gallery.Rox_Photo_VideoMaker_FolderActivity;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.LanguageSelectorScreen;
import aldelio.photovideomakerwithmusic.slideshowmaker.language.PrefIntroScreen;

/**
 * Ad blocks, the app-open ad on return to the foreground and the push handlers
 * MyApplication registers with OneSignal. The ad stand-ins fail every load.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPushTest {

    /**
     * Static AdsVariable fields mapped to their values from before the test; restore writes each
     * one back.
     */
    private final Map<Field, Object> saved = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void switchAdsOn() throws Exception {
        // getFields returns only public fields, inherited ones included.
        for (Field f : AdsVariable.class.getFields()) {
            // Saved before any overwrite, so restore puts back the original value, not the test
            // id.
            if (Modifier.isStatic(f.getModifiers())) saved.put(f, f.get(null));
            // Every slot (not the colours) gets an id, so each screen really asks the failing ad service.
            if (f.getType() == String.class && !f.getName().matches("native_(ad_tag_.*|.*color.*)")) {
                // e.g. banner_edit becomes "ca-app-pub-banner_edit", which is why
                // assertBannerHidden can check the "ca-app-pub-banner_" prefix.
                f.set(null, "ca-app-pub-" + f.getName());
            }
        }
        // Storage permissions are granted up front so screens that check them go on to load their
        // content and ads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void restore() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adBlocksHideWhenTheAdFailsAndButtonsStillNavigate() throws Exception {
        Model_images folder = new Model_images();
        folder.setAl_imagepath(new ArrayList<>());
        // One folder with no images gives the folder and photo screens something to list; it is
        // removed at the end since the static list outlives the test.
        Rox_Photo_VideoMaker_FolderActivity.al_images.add(folder);
        // A cache path that is never created, so the save screen has a video_url to read.
        Rox_Photo_VideoMaker_Utils.video_url = new File(app.getCacheDir(), "none.mp4").getPath();
        Class<?>[] nativeScreens = {Rox_Photo_VideoMaker_MainActivity.class, LanguageSelectorScreen.class,
                PrefIntroScreen.class, Rox_Photo_VideoMaker_PhotosActivity.class, Rox_Photo_VideoMaker_FolderActivity.class};
        Class<?>[] bannerScreens = {Rox_Photo_VideoMaker_MyWork.class, Rox_Photo_VideoMaker_Select_Sticker.class,
                Rox_Photo_VideoMaker_Crop.class, Rox_Photo_VideoMaker_Video_Edit.class, Rox_Photo_VideoMaker_Save_Video.class};
        for (Class<?> screen : nativeScreens) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            idle();
            // Draining the looper lets the failed load's callback run; mainNative must then be
            // GONE.
            assertEquals(screen.getSimpleName(), View.GONE, controller.get().findViewById(R.id.mainNative).getVisibility());
            // Each screen is taken down before the next so they do not pile up.
            controller.pause().stop().destroy();
        }
        for (Class<?> screen : bannerScreens) {
            assertBannerHidden(Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get());
        }

        // Buttons that ask for a fullscreen ad first still open their screen when it fails.
        Activity main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup().get();
        // The test resets the flag to 0 before each tap so both taps start from the same state.
        Rox_Photo_VideoMaker_MainActivity.main_click_AdFlag = 0;
        main.findViewById(R.id.start).performClick();
        assertNextScreen(main, Rox_Photo_VideoMaker_FolderActivity.class);
        Rox_Photo_VideoMaker_MainActivity.main_click_AdFlag = 0;
        main.findViewById(R.id.mywork).performClick();
        assertNextScreen(main, Rox_Photo_VideoMaker_MyWork.class);

        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File photo = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Two 8x8 JPEGs are placed in Utils.photos for the edit screen to load.
            Rox_Photo_VideoMaker_Utils.photos.add(photo.getPath());
        }
        Activity edit = Robolectric.buildActivity(Rox_Photo_VideoMaker_Edit.class).setup().get();
        // The edit screen shows a dialog while it loads; up to 200 rounds of 25 ms real time plus
        // a looper drain wait for it to close.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertBannerHidden(edit);
        Rox_Photo_VideoMaker_Edit.edit_click_AdFlag = 0;
        edit.findViewById(R.id.start_lay).performClick();
        assertNextScreen(edit, Rox_Photo_VideoMaker_Start_Page_Image.class);
        Rox_Photo_VideoMaker_FolderActivity.al_images.clear();
    }

    private static void assertBannerHidden(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // The banner's AdView is the container's first child and must carry the AdsVariable id as
        // given.
        assertTrue("the AdsVariable id goes to the ad unchanged",
                ((AdView) container.getChildAt(0)).getAdUnitId().startsWith("ca-app-pub-banner_"));
        // The failure callback runs only when the looper drains, and it hides mainbanner.
        idle();
        assertEquals(activity.getClass().getSimpleName(), View.GONE, activity.findViewById(R.id.mainbanner).getVisibility());
    }

    private static void assertNextScreen(Activity from, Class<?> expected) {
        idle();
        // getNextStartedActivity consumes the intent, so each call checks the next screen started.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appOpenAdIsRequestedOnReturnToForegroundButNotOnPolicy() throws Exception {
        // The only test that starts ProcessLifecycleOwner, a JVM-wide singleton that still holds
        // the MyApplication instances of earlier tests: only this test's application may observe it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        observers.setAccessible(true);
        // The private observerMap is walked by reflection and every observer other than this
        // test's application is removed.
        for (Map.Entry<LifecycleObserver, ?> e : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(process)) {
            if (e.getKey() != app) process.removeObserver(e.getKey());
        }
        // Starting androidx startup's InitializationProvider runs its initializers, which bring
        // ProcessLifecycleOwner up.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ActivityController<Rox_Photo_VideoMaker_Policy> policy = Robolectric.buildActivity(Rox_Photo_VideoMaker_Policy.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No failure recorded after a second on the policy screen means no app-open request was
        // made there.
        assertFalse("no app-open ad on the policy screen", MyApplication.appOpenAdManager.isFaildLoadingAd());

        policy.pause().stop();
        // ProcessLifecycleOwner reports the background only after a short delay, which the
        // one-second idle covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<Rox_Photo_VideoMaker_MainActivity> main = Robolectric.buildActivity(Rox_Photo_VideoMaker_MainActivity.class).setup();
        idle();
        // Bringing the process back with the main screen issues the request, and its failure is
        // recorded.
        assertTrue("the app-open ad was requested and its failure recorded", MyApplication.appOpenAdManager.isFaildLoadingAd());
        assertFalse(main.get().isFinishing());

        // Leave the process in the background so later tests start from a stopped owner.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void appOpenAdShowsOnTheScreenThatAsksForIt() throws Exception {
        Robolectric.buildActivity(Rox_Photo_VideoMaker_Policy.class).setup(); // recorded as the current screen
        Activity asking = Robolectric.buildActivity(Rox_Photo_VideoMaker_Policy.class).create().get(); // not started yet
        // The load is asked for on the not-yet-started activity while the other policy screen is
        // the current one.
        MyApplication.appOpenAdManager.loadAd(asking);
        // The private loadCallback is invoked directly with an AppOpenAd that only records which
        // activity show() received.
        Field callback = MyApplication.class.getDeclaredField("loadCallback");
        callback.setAccessible(true);
        ArrayList<Activity> shownOn = new ArrayList<>();
        ((AppOpenAd.AppOpenAdLoadCallback) callback.get(app)).onAdLoaded(new AppOpenAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
            }

            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }
        });
        ((MyApplication) app).showAdIfAvailable(asking, () -> { });
        // The ad must be shown exactly once, on the activity passed to showAdIfAvailable.
        assertEquals(List.of(asking), shownOn);
    }

    @Test
    public void pushHandlersShowTheNotificationAndOpenTheApp() {
        // Id 7 is how the posted notification is found below.
        OSNotification push = new OSNotification(7, "New song", "Make a video");
        OneSignal.getNotificationWillShowInForegroundHandler()
                .notificationWillShowInForeground(new OSNotificationReceivedEvent(push));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals(R.layout.notification_layout_two, shown.contentView.getLayoutId());
        // Applying the RemoteViews inflates the custom layout so its title and message texts can
        // be read.
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("New song", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Make a video", ((TextView) view.findViewById(R.id.message)).getText().toString());
        // Tapping the notification leads to the splash screen.
        assertEquals(Rox_Photo_VideoMaker_SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        OneSignal.getNotificationOpenedHandler().notificationOpened(new OSNotificationOpenedResult(push));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Rox_Photo_VideoMaker_SplashActivity.class.getName(), opened.getComponent().getClassName());
        // Starts from the application context need FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
