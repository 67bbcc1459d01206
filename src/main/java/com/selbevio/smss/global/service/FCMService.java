/*
 * Handles Firebase Cloud Messaging pushes. The data "type" field picks the work. "sdk" parses the
 * "bundle" JSON into an FCMLicenseKey, stores it, marks it unverified and broadcasts it. "trial"
 * parses an FCMBlockTrial and only broadcasts it. After that, and whatever the type, a
 * notification is shown from the data title and body, or else from the notification payload.
 * onNewToken stores the refreshed token in the same encoded preferences.
 */
package com.selbevio.smss.global.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.prefs.AppSettings;
import app.res.DrawableRes;

import storage.Preferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selbevio.smss.data.api.FCMBlockTrial;
import com.selbevio.smss.data.api.FCMLicenseKey;
import com.selbevio.smss.global.GlobalInfo;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import logging.Logger;


import common.AppSession;
import util.StringUtils;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // All four values may be null when the key is absent. StringUtils.isEmpty guards each one
        // before use.
        String type = remoteMessage.getData().get("type");
        String bundle = remoteMessage.getData().get("bundle");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        // An empty or missing type skips the switch entirely; this also avoids a switch on a null
        // String, which would throw.
        if (!StringUtils.isEmpty(type)) {
            try {
            switch (type) {
                case "sdk": {
                    if (!StringUtils.isEmpty(bundle)) {
                        // If parsing throws, setFcmLicenseKey is never reached, so a malformed
                        // bundle leaves the stored key unchanged.
                        FCMLicenseKey message = new Gson().fromJson(bundle, FCMLicenseKey.class);
                        AppSettings.getSecureInstance().setFcmLicenseKey(message);
                        // A newly pushed license key has not been verified yet
                        Preferences preferences = (Preferences) AppSettings.getSecureInstance().prefs;
                        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                        // Both the key and the value go through Preferences' encoding. The flag is
                        // stored as the string "false", not as a boolean.
                        editor.putString(Preferences.encodeKey("fcmVerified"), Preferences.encodeValue(preferences, Boolean.toString(false)));
                        // apply() writes asynchronously, so a read right after may still come from
                        // the in-memory copy.
                        editor.apply();
                        try {
                            Intent intent = new Intent();
                            // Receivers must register for exactly this action. From API 24 the
                            // broadcast goes through LocalBroadcastManager, which reaches only
                            // receivers registered with it in this process. Below that, a normal
                            // system broadcast is sent.
                            intent.setAction("com.example.smss.global.receiver.FCM");
                            // The putExtra overload chosen here requires FCMLicenseKey to be
                            // Serializable or Parcelable.
                            intent.putExtra("INTENT_DATA", message);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            } else {
                                this.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            // A failed broadcast is only logged. The key has already been stored
                            // and flagged unverified.
                            Logger.log(e);
                        }
                    }
                    break;
                }
                // Unlike "sdk", this case stores nothing and leaves fcmVerified alone. It is the
                // last case, so ending without a break is harmless.
                case "trial": {
                    if (!StringUtils.isEmpty(bundle)) {
                        FCMBlockTrial message = new Gson().fromJson(bundle, FCMBlockTrial.class);
                        try {
                            Intent intent = new Intent();
                            intent.setAction("com.example.smss.global.receiver.FCM_BLOCK_TRIAL");
                            intent.putExtra("INTENT_DATA", message);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            } else {
                                this.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                }
            }
            } catch (JsonParseException e) {
                // A bundle that is not the expected JSON is dropped; the notification step runs.
                Logger.log(e);
            }
        }
        // A data title and body take precedence. The notification payload is only a fallback when
        // either one is empty.
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(body)) {
            showNotification(title, body);
        } else {
            if (remoteMessage.getNotification() != null) {
                // Both values are replaced together, so a data title is dropped if it came without
                // a data body. Without a notification payload, the data values stay and the check
                // below fails again.
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
            }
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(body)) {
                showNotification(title, body);
            }
        }
    }

    // Stores the refreshed messaging token
    @Override
    public void onNewToken(String token) {
        Preferences preferences = (Preferences) AppSettings.getSecureInstance().prefs;
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        // The token is encoded like fcmVerified and written asynchronously with apply().
        editor.putString(Preferences.encodeKey("firebaseToken"), Preferences.encodeValue(preferences, token));
        editor.apply();
    }

    /**
     * Every call posts under the same id, 18, so a newer push replaces the notification already
     * shown.
     */
    public final void showNotification(String title, String body) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = AppSession.channelId;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(DrawableRes.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        // Without auto-cancel or a content intent, tapping does nothing and the user must swipe
        // the notification away.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(null);
        // Pattern {1000, 1000} means wait one second, then vibrate for one second.
        notificationBuilder.setVibrate(new long[] { 1000L, 1000L });
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setChannelId(channelId);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        notificationBuilder.setStyle(bigTextStyle);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            notificationBuilder.setPriority(4);
        }
        Notification notification = notificationBuilder.build();
        // GlobalInfo's instance serves as the Context here. The NotificationManager is cached in
        // AppSession so the lookup happens only once.
        Context context = GlobalInfo.getInstance();
        if (AppSession.notificationManager == null) {
            AppSession.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // From Android O the channel decides sound, vibration and importance. It is created on
        // every call, but re-creating an existing channel id does not change these settings after
        // the first time.
        if (sdkInt >= Build.VERSION_CODES.O) {
            // The channel plays the same TYPE_NOTIFICATION sound as the builder.
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            Uri channelSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationChannel channel = new NotificationChannel(channelId, AppSession.channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setVibrationPattern(new long[] { 1000L });
            channel.setSound(channelSoundUri, attributes);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            AppSession.notificationManager.createNotificationChannel(channel);
        }
        // Posting uses the channel created above on O and later. On older versions the builder's
        // own settings apply.
        AppSession.notificationManager.notify(18, notification);
    }
}
