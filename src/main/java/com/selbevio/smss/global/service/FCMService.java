package com.selbevio.smss.global.service;

import a2.c_2;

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

import prefs.Preferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selbevio.smss.data.api.FCMBlockTrial;
import com.selbevio.smss.data.api.FCMLicenseKey;
import com.selbevio.smss.global.GlobalInfo;

import i0.m_2;
import i0.o_2;

import json.GsonTypeToken;

import r1.k0;

import v8.j_2;

import common.AppSession;
import common.StringUtils2;

/**
 * Data messages of type "sdk" or "trial" are parsed and rebroadcast. Any message with a title and
 * body is also shown as a notification.
 */
public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing key gives null from the data map.
        String type = remoteMessage.getData().get("type");
        String bundle = remoteMessage.getData().get("bundle");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        if (!StringUtils2.isEmpty(type)) {
            // An unknown type skips the switch and goes straight to the notification step.
            switch (type) {
                case "sdk": {
                    if (!StringUtils2.isEmpty(bundle)) {
                        FCMLicenseKey message = (FCMLicenseKey) new com.google.gson.a_2().b(bundle, new GsonTypeToken<>(FCMLicenseKey.class));
                        AppSettings.getSecureInstance().setFcmLicenseKey(message);
                        // A newly pushed license key has not been verified yet
                        Preferences preferences = (Preferences) AppSettings.getSecureInstance().storage;
                        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                        // The flag is written as the text "false" through the Preferences
                        // encoders, not with putBoolean. Readers must decode the key and value the
                        // same way.
                        editor.putString(Preferences.encodeKey("fcmVerified"), Preferences.encodeValue(preferences, Boolean.toString(false)));
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                        try {
                            Intent intent = new Intent();
                            intent.setAction("com.selbevio.smss.global.receiver.FCM");
                            intent.putExtra("INTENT_DATA", message);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                c_2.a(this).c(intent);
                            } else {
                                this.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            // A broadcast failure is only logged, and the notification step below
                            // still runs.
                            k0.q(e, e);
                        }
                    }
                    break;
                }
                case "trial": {
                    if (!StringUtils2.isEmpty(bundle)) {
                        // Unlike "sdk", a trial message is not stored. It is only broadcast.
                        FCMBlockTrial message = (FCMBlockTrial) new com.google.gson.a_2().b(bundle, new GsonTypeToken<>(FCMBlockTrial.class));
                        try {
                            Intent intent = new Intent();
                            intent.setAction("com.selbevio.smss.global.receiver.FCM_BLOCK_TRIAL");
                            intent.putExtra("INTENT_DATA", message);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                c_2.a(this).c(intent);
                            } else {
                                this.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            k0.q(e, e);
                        }
                    }
                }
            }
        }
        // A title and body from the data payload take priority. The notification payload is read
        // only when either one is empty.
        if (!StringUtils2.isEmpty(title) && !StringUtils2.isEmpty(body)) {
            showNotification(title, body);
        } else {
            // getNotification() is null for a pure data message, and then the title and body keep
            // their data values.
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().a;
                body = remoteMessage.getNotification().b;
            }
            // Both must be non-empty, or no notification is shown.
            if (!StringUtils2.isEmpty(title) && !StringUtils2.isEmpty(body)) {
                showNotification(title, body);
            }
        }
    }

    // Stores the refreshed messaging token
    @Override
    public void d(String s) {
        Preferences preferences = (Preferences) AppSettings.getSecureInstance().storage;
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        // The new token replaces any earlier stored value and is encoded like the other secure
        // settings.
        editor.putString(Preferences.encodeKey("firebaseToken"), Preferences.encodeValue(preferences, s));
        editor.apply();
    }

    public final void showNotification(String title, String body) {
        android.net.Uri defaultSoundUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);
        String channelId = AppSession.channelId;
        o_2 notificationBuilder = new o_2(this, channelId);
        Notification baseNotification = notificationBuilder.t;
        baseNotification.icon = DrawableRes.ic_launcher;
        notificationBuilder.e = o_2.b(title);
        notificationBuilder.f = o_2.b(body);
        notificationBuilder.d(16, false);
        notificationBuilder.d(2, false);
        notificationBuilder.g = null;
        // The pattern alternates wait and vibrate: 1000 ms off, then 1000 ms on.
        baseNotification.vibrate = new long[] { 1000L, 1000L };
        notificationBuilder.f(defaultSoundUri);
        notificationBuilder.c(-1);
        notificationBuilder.r = 1;
        notificationBuilder.q = channelId;
        m_2 bigTextStyle = new m_2(0);
        bigTextStyle.v = o_2.b(body);
        notificationBuilder.g(bigTextStyle);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N) {
            notificationBuilder.j = 4;
        }
        Notification notification = notificationBuilder.a();
        Context context = GlobalInfo.getInstance();
        // The NotificationManager is cached in AppSession and looked up only on first use.
        if (AppSession.notificationManager == null) {
            AppSession.notificationManager = (NotificationManager) context.getSystemService("notification");
        }
        if (sdkInt >= Build.VERSION_CODES.O) {
            // Usage 5 is USAGE_NOTIFICATION and content type 1 is CONTENT_TYPE_SPEECH.
            // getDefaultUri(2) is the same TYPE_NOTIFICATION sound used for the builder.
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(5).setContentType(1).build();
            Uri channelSoundUri = RingtoneManager.getDefaultUri(2);
            j_2.j();
            NotificationChannel channel = j_2.p(AppSession.channelName, channelId);
            j_2.k(channel);
            j_2.t(channel);
            j_2.u(channel);
            // From API 26 the channel's vibration and sound apply instead of the builder's. Once
            // the channel exists, later changes to these settings are ignored by the system.
            channel.setVibrationPattern(new long[] { 1000L });
            j_2.v(channel);
            channel.setSound(channelSoundUri, attributes);
            j_2.s(channel);
            AppSession.notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 18 makes each new notification replace the previous one.
        AppSession.notificationManager.notify(18, notification);
    }
}
