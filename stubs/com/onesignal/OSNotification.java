/*
 * Stands in for OneSignal's com.onesignal.OSNotification: the Android notification id, title and
 * body of a push.
 */
package com.onesignal;

public class OSNotification {

    private final int androidNotificationId;
    private final String title;
    private final String body;

    public OSNotification(int androidNotificationId, String title, String body) {
        this.androidNotificationId = androidNotificationId;
        this.title = title;
        this.body = body;
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
