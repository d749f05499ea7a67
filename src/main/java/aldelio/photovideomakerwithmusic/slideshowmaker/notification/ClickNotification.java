/*
 * Handles a OneSignal notification tap by starting the splash screen from the context given at
 * construction.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.notification;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_SplashActivity;

/**
 * Opens the app at its launcher screen when the user taps a push notification.
 */
public class ClickNotification implements OneSignal.OSNotificationOpenedHandler {

    Context context;

    public ClickNotification(Context context) {
        this.context = context;
    }

    /**
     * The context is the Application, so the screen starts in a new task.
     */
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        // The result is not read, so every tap opens the same screen whatever the notification
        // carries.
        Intent intent = new Intent(context, Rox_Photo_VideoMaker_SplashActivity.class);
        // setFlags replaces any existing flags, leaving only FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
