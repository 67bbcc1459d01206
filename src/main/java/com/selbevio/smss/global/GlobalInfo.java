/*
 * Application subclass that, on startup, publishes itself as the shared instance, reads the
 * primary and backup server URLs from preferences, rebuilds the shared HTTP client, runs the API
 * setup, configures Remote Config and opens the Room database. Other code reaches this state
 * through the static instance, so onCreate must run before anything reads serverUrl, gson,
 * database or mainHandler. It also provides device helpers: an identifier with several fallbacks,
 * network and power-save checks, and ringer control. It adds a session clock that moves forward
 * once per configured session length, Crashlytics wrappers, and two notifications, one for an
 * expired session and one warning of low memory.
 */
package com.selbevio.smss.global;

import logging.Logger;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.selbevio.smss.data.api.AppVersion;
import com.selbevio.smss.global.database.AppDatabase;

import app.res.MipmapRes;
import app.res.StringResources;
import app.res.DrawableRes;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import event.AppEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;


import logging.LogTree;

import network.ApiClient;
import network.ApiServices;
import network.HttpClientHolder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import timber.log.Timber;

import util.StringUtils;
import common.AppSession;

import storage.Preferences;

import app.prefs.AppSettings;

public class GlobalInfo extends Application {

    public Handler mainHandler;

    /**
     * Assigned to this at the start of onCreate and returned by getInstance from then on.
     */
    public static GlobalInfo instance;
    public boolean useBackupServer = false;

    public AppVersion appVersion;

    /**
     * Captured in onCreate, so it records when the application process started.
     */
    public Calendar startCalendar;

    public Gson gson;

    public AppDatabase database;

    public String serverUrl;
    public FirebaseRemoteConfig remoteConfig;

    public String backupServerUrl;

    /**
     * Set to true by getCurrentCalendar whenever the session clock moves forward; nothing in this
     * class resets it to false.
     */
    public boolean timeRefreshed = false;

    /**
     * While null, getCurrentCalendar returns the live time; once set, this value is returned as
     * the current time until a full session length has passed.
     */
    public Calendar lastRefreshCalendar;

    /** Set once the home screen has been shown. */
    public boolean isHomeVisible = false;

    /**
     * Example: manufacturer Acme, model X1, release 13 and SDK 33 give "Acme_X1_Android_13_API33".
     */
    public static String getDeviceInfo() {
        return MessageFormat.format("{0}_{1}_Android_{2}_API{3}", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
    }

    /**
     * Returns the object stored by onCreate; if called before onCreate has run, it constructs a
     * new object that has not been through onCreate, so its fields are unset.
     */
    public static GlobalInfo getInstance() {
        if (instance == null) {
            instance = new GlobalInfo();
        }
        return instance;
    }

    /**
     * The event is posted only when something subscribes to AppEvent. Otherwise the call
     * does nothing.
     */
    public static void postEvent(AppEvent event) {
        // The check uses AppEvent.class rather than the runtime class of event, so the event is
        // dropped when no subscriber is registered for AppEvent.
        if (EventBus.getDefault().hasSubscriberForEvent(AppEvent.class))
            EventBus.getDefault().post(event);
    }

    /**
     * Throws NullPointerException when the crash reporting component is absent.
     */
    public static void logToCrashlytics(String log) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        } else {
            crashlytics.log(log);
        }
    }

    /**
     * Crashlytics presence is checked before the argument, so a missing component throws even when
     * throwable is null; a null throwable with Crashlytics present is ignored.
     */
    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        } else if (throwable == null) return;
        crashlytics.recordException(throwable);
    }

    /**
     * Behaves exactly like recordException, including its NullPointerException when Crashlytics is
     * absent.
     */
    public static void logException(Throwable throwable) {
        recordException(throwable);
    }

    /**
     * Another alias for recordException with the same null handling.
     */
    public static void logError(Throwable throwable) {
        recordException(throwable);
    }

    /**
     * If vibrate is true, the ringer goes to vibrate and the method returns. Otherwise the stored
     * sound setting picks normal or silent. Nothing changes if the audio service is unavailable.
     */
    public final void setSoundMode(boolean vibrate) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            if (vibrate) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                return;
            }
            boolean soundEnabled = AppSettings.getInstance().isSoundEnabled();
            AudioManager audioManager2 = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager2 != null) {
                if (!soundEnabled) {
                    audioManager2.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else {
                    audioManager2.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded
        // during startup.
        MultiDex.install(this);
    }

    public final String getDeviceUniqueId() {
        String deviceUniqueIdentifier = null;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // From Android 10, the identifier is taken from a MediaDrm property. Android 8 and 9
            // use getImei, and older versions use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
                    MediaDrm wvDrm = new MediaDrm(uuid);
                    byte[] widevineId = wvDrm.getPropertyByteArray("deviceUniqueId");
                    wvDrm.close();
                    // The bytes are Base64-encoded, upper-cased and trimmed. Every character that
                    // is neither a word character nor whitespace, such as '+', '/' and '=', is
                    // then removed, and the result is cut to at most 15 characters.
                    String tmp = Base64.encodeToString(widevineId, Base64.DEFAULT).toUpperCase().trim();
                    tmp = tmp.replaceAll("[^\\w\\s]", "");
                    if (tmp.length() > 15) {
                        deviceUniqueIdentifier = tmp.substring(0, 15).toUpperCase();
                    } else {
                        deviceUniqueIdentifier = tmp.toUpperCase();
                    }
                } catch (Exception e) {
                    recordException(e);
                    // The field lengths are joined as text, not added: lengths 6, 5 and 7 would
                    // produce "86657…". The value is stable for a given build but not unique per
                    // device.
                    String m_szDevIDShort = "86" +
                            Build.ID.length() +
                            Build.BOARD.length() +
                            Build.BRAND.length() +
                            Build.DEVICE.length() +
                            Build.HARDWARE.length() +
                            Build.DISPLAY.length() +
                            Build.HOST.length() +
                            Build.BOOTLOADER.length() +
                            Build.MANUFACTURER.length() +
                            Build.MODEL.length() +
                            Build.TYPE.length() +
                            Build.PRODUCT.length() +
                            Build.USER.length();

                    // The string's hashCode fills the high half of a UUID with a fixed low half.
                    // Its text form is 36 characters, and removing the 4 dashes leaves 32 hex
                    // digits, so the cut to 15 always happens.
                    UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), -1520317647);
                    String m_szLongID = deviceUuid.toString() + "";
                    StringBuilder temp = new StringBuilder(m_szLongID.replace("-", ""));
                    if (temp.length() > 15) {
                        temp = new StringBuilder(temp.substring(0, 15));
                    }
                    deviceUniqueIdentifier = temp.toString().toUpperCase();
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                deviceUniqueIdentifier = telephonyManager.getDeviceId();
            } else {
                try {
                    // A failure here is logged and reported, and the identifier stays null so the
                    // ANDROID_ID fallback below applies.
                    deviceUniqueIdentifier = telephonyManager.getImei();
                } catch (Exception e) {
                    Timber.e(e);
                    recordException(e);
                }
            }
        }
        // Reached also when the telephony service is missing. It falls back to ANDROID_ID and then
        // to a fixed literal, so the result is never null or empty.
        if (StringUtils.isNullOrEmpty(deviceUniqueIdentifier)) {
            deviceUniqueIdentifier = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isNullOrEmpty(deviceUniqueIdentifier)) {
                deviceUniqueIdentifier = "deviceUniqueIdentifier";
            }
        }
        return deviceUniqueIdentifier;
    }

    /**
     * Returns a frozen time instead of the live clock, and advances it only once a session length
     * has passed.
     */
    public final Calendar getCurrentCalendar() {
        Calendar now = Calendar.getInstance();
        if (lastRefreshCalendar == null) {
            return now;
        }
        long diff = now.getTimeInMillis() - lastRefreshCalendar.getTimeInMillis();
        // Session length is in hours: with a value of 8, the threshold is 8 × 3,600,000 =
        // 28,800,000 ms. If that much time has passed since the frozen time, it jumps to now and
        // timeRefreshed is raised.
        if (diff >= AppSettings.getInstance().getSessionHour() * 60 * 60 * 1000L) {
            lastRefreshCalendar = now;
            timeRefreshed = true;
        }
        return lastRefreshCalendar;
    }

    public final boolean isPowerSaveEnabled() {
        boolean powerSaveMode = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null && powerManager.isPowerSaveMode()) {
            powerSaveMode = true;
        }
        return powerSaveMode;
    }

    /**
     * An active network counts as connected if it offers Wi-Fi, cellular, Ethernet, Bluetooth, VPN
     * or Wi-Fi Aware transport; USB is accepted only on Android 12 and later.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network nw = cm.getActiveNetwork();
        // No active network, or no capabilities for it, means not connected.
        if (nw == null) return false;
        NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);

        if (actNw == null) {
            return false;
        } else {
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            }
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true;
            }
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return true;
            }
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return actNw.hasTransport(NetworkCapabilities.TRANSPORT_USB);
            }
        }

        return false;
    }

    /**
     * Builds an inbox-style notification with fixed text, the launcher icon, a vibration and the
     * default notification sound, then posts it through AppSession under id 19.
     */
    public final void showSessionExpiredNotification() {
        CharSequence title = "Thông báo phiên làm việc";
        CharSequence message = "Phiên làm việc đã hết hạn vui lòng đăng nhập lại";

        // style built with a list of lines
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        // The large icon is decoded on every call from the launcher mipmap.
        Bitmap image = BitmapFactory.decodeResource(getResources(), MipmapRes.ic_launcher);
        style.addLine(message);

        String channelId = AppSession.CHANNEL_ID;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        builder.setSmallIcon(DrawableRes.ic_launcher);

        builder.setContentTitle(title);
        builder.setContentText(message);

        builder.setTicker(title);

        // Neither auto-cancelled nor ongoing, and with no content intent, so tapping it opens
        // nothing and the user dismisses it by swiping.
        builder.setAutoCancel(false);
        builder.setOngoing(false);

        builder.setStyle(style);

        builder.setLargeIcon(image);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setContentIntent(null);

        builder.setVibrate(new long[]{1000});
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // The channel id is also given to the Builder constructor; on Android 8 and later the
        // channel governs how the notification is presented.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
            builder.setPriority(3);
        }
        Notification notification = builder.build();
        AppSession.notify(this, AppSession.TAG, AppSession.GROUP, 19, notification);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set first so that getInstance, used below to find the cache directory, returns this
        // object.
        instance = this;

        AppSettings settings = AppSettings.getInstance();
        String url = "http://primary-server.example:8802/api/";
        try {
            // If reading the preference throws, the logged exception leaves the default URL in
            // place; the backup URL below follows the same pattern.
            url = ((Preferences) settings.preferences).getString("serverUrl", "http://primary-server.example:8802/api/");
        } catch (Exception e) {
            Logger.log(e);
        }
        this.serverUrl = url;

        AppSettings backupSettings = AppSettings.getInstance();
        String backupUrl = "https://backup-server.example/api/";
        try {
            backupUrl = ((Preferences) backupSettings.preferences).getString("backupServerUrl", "https://backup-server.example/api/");
        } catch (Exception e) {
            Logger.log(e);
        }
        this.backupServerUrl = backupUrl;


        // Forces the light theme for the whole app whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        mainHandler = new Handler(Looper.getMainLooper());
        startCalendar = Calendar.getInstance();

        gson = new Gson();

        Timber.plant(new LogTree(0));

        // The HTTP response cache lives in a "cache_an" subfolder of the app cache directory.
        File cacheDir = new File(getInstance().getApplicationContext().getCacheDir(), "cache_an");
        OkHttpClient currentClient = HttpClientHolder.client;
        OkHttpClient.Builder b = new OkHttpClient().newBuilder();
        // 10 × 1024 × 1024 = 10,485,760 bytes of cache.
        b.cache(new Cache(cacheDir, 10 * 1024 * 1024));
        // timeouts, in seconds
        b.connectTimeout(60, TimeUnit.SECONDS);
        b.readTimeout(60, TimeUnit.SECONDS);
        b.writeTimeout(60, TimeUnit.SECONDS);
        // The shared client is replaced before ApiClient.setup and ApiServices.setup run, so the
        // new cache and 60-second timeouts are in place before the API setup runs.
        HttpClientHolder.client = b.build();
        ApiClient.setup();
        ApiServices.setup();

        // Setup Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // A fetch may take up to 60 seconds, and fetched values are reused for 60 × 60 = 3600
        // seconds before a new fetch is made.
        configSettings.setFetchTimeoutInSeconds(60L);

        long fetchInterval = 60 * 60L;
        if (fetchInterval < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + fetchInterval + " is an invalid argument");
        }
        configSettings.setMinimumFetchIntervalInSeconds(fetchInterval);

        FirebaseRemoteConfigSettings configSettingsBuilt = configSettings.build();
        remoteConfig.setConfigSettingsAsync(configSettingsBuilt);

        RoomDatabase.Builder<AppDatabase> dbBuilder = Room.databaseBuilder(this.getApplicationContext(), AppDatabase.class, "smss.db");
        // If the schema version changes without a matching migration, Room drops and recreates the
        // tables, losing stored rows.
        dbBuilder.fallbackToDestructiveMigration();
        database = dbBuilder.build();
    }

    @Override
    public final void onTrimMemory(int level) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // The warning depends only on the system's lowMemory flag, not on the trim level passed
        // in, and it can be posted again on every later call while memory stays low.
        if (memoryInfo.lowMemory) {
            String title = getResources().getString(StringResources.action_notify);
            String desc = "SMSS có thể bị đóng bởi hệ thống Android do hết tài nguyên bộ nhớ RAM, vui lòng xóa các ứng dụng khác khỏi ứng dụng gần đây (Recent App) để giải phóng bộ nhớ.";
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Bitmap image = BitmapFactory.decodeResource(getResources(), MipmapRes.ic_launcher);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, AppSession.CHANNEL_ID);

            builder.setSmallIcon(DrawableRes.ic_launcher);

            builder.setContentTitle("Cảnh báo hết dung lượng bộ nhớ");
            builder.setContentText(desc);

            builder.setAutoCancel(false);
            builder.setOngoing(false);

            builder.setLargeIcon(image);

            builder.setContentIntent(null);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

            builder.setVibrate(new long[]{1000});
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            // The default audio stream, content type sonification, usage notification.
            builder.setSound(soundUri);
            builder.setDefaults(3);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

            // style built with a single long text
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(desc);
            builder.setStyle(style);
            Notification notification = builder.build();
            // Uses id 20, distinct from the 19 of the session-expired notice.
            AppSession.notify(this, AppSession.TAG, AppSession.GROUP, 20, notification);
        }
        // The superclass is notified after the warning is handled, for every trim level.
        super.onTrimMemory(level);
    }

    /*
     * The names the home screen calls these members by.
     */

    public static void logMessage(String message) {
        // Throws the same NullPointerException as logToCrashlytics when Crashlytics is absent.
        logToCrashlytics(message);
    }

    public final boolean isPowerSaveMode() {
        // Returns false when the power service is unavailable, like isPowerSaveEnabled.
        return isPowerSaveEnabled();
    }

    /** The session has expired: the "session expired" notification is posted. */
    public final void notifySessionExpired() {
        // Each call builds and posts the notification again under the same id 19.
        showSessionExpiredNotification();
    }
}
