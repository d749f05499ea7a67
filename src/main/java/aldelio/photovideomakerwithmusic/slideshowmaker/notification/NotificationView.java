/*
 * Handles OneSignal's foreground-display callback by building the notification itself. It makes
 * sure the channel exists and fills a RemoteViews from the push's title and body. It then attaches
 * a PendingIntent to the splash screen and posts the result under the push's Android notification
 * id.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import aldelio.photovideomakerwithmusic.slideshowmaker.R;
import aldelio.photovideomakerwithmusic.slideshowmaker.Rox_Photo_VideoMaker_SplashActivity;

/**
 * Shows a push that arrives while the app is in the foreground as the app's own notification,
 * drawn with the notification_layout_two layout. Tapping it opens the splash screen.
 */
public class NotificationView implements OneSignal.OSNotificationWillShowInForegroundHandler {

    /**
     * This id names both the channel created below and the channel the builder posts to. On
     * Android O and later the two must match or nothing is shown.
     */
    private static final String CHANNEL_ID = "push_notifications";
    Context context;

    public NotificationView(Context context) {
        this.context = context;
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
        OSNotification notification = notificationReceivedEvent.getNotification();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification is only shown on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeating this on every push only updates the existing channel's name. Its
            // importance stays as first set.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The layout must contain views with the ids title, message and icon, which the next three
        // calls fill.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_layout_two);
        views.setTextViewText(R.id.title, notification.getTitle());
        views.setTextViewText(R.id.message, notification.getBody());
        views.setImageViewResource(R.id.icon, R.drawable.logo_1);

        Intent intent = new Intent(context, Rox_Photo_VideoMaker_SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
        // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_1)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setCustomContentView(views)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // A later push with the same Android notification id replaces this one rather than adding
        // another.
        manager.notify(notification.getAndroidNotificationId(), builder.build());
    }
}
