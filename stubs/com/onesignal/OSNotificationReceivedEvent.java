/*
 * Stands in for OneSignal's com.onesignal.OSNotificationReceivedEvent: a push that arrived while
 * the app is in the foreground.
 */
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
