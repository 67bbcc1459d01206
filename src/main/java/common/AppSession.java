/*
 * Keeps one NotificationManager in a static field that notify() fills from the caller's context
 * the first time it runs. Every later call, and both cancel methods, use that same manager. On
 * Android 8 and later, notify() registers the high-importance channel before each post when the
 * system does not have it yet. The two cancel methods do nothing until notify() has run once in
 * the process, because the manager is still null until then.
 */
package common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's notification channel and the NotificationManager that posts to it.
 */
public final class AppSession {
    public static final String CHANNEL_ID = "smss_notification";
    public static final String channelId = CHANNEL_ID;
    public static final String channelName = "Thông báo SMSS";
    public static final String TAG = "SMSS";
    public static final String GROUP = "com.example.smss.NOTIFICATION";
    /**
     * Shared by every caller and filled lazily by notify(); while it is null, cancelNotification
     * and expire return without doing anything.
     */
    public static NotificationManager notificationManager;

    private AppSession() {
    }

    /**
     * Posts the notification under the tag, creating the channel first if it does not exist yet.
     * The group is not applied.
     */
    public static void notify(Context context, String tag, String group, int id, Notification notification) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Channels exist only from API 26, so older devices skip this step. Creation happens only
        // when the system has no channel under CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Tag and id together identify a notification, so expire(id) removes it only if it was
        // posted with the tag TAG.
        notificationManager.notify(tag, id, notification);
    }

    /** Removes a notification that was posted without a tag. */
    public static void cancelNotification(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    /** Removes the notification posted under the app's tag with this id, e.g. an earlier session-expired notice. */
    public static void expire(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(TAG, id);
        }
    }
}
