/*
 * Keeps the app's settings in two Android preference stores: an encrypted one opened through
 * Preferences under "appStorage", and a plain one named "dataStorage". Each store is built on
 * first use and cached in a static field, and getInstance and getSecureInstance return the same
 * encrypted object. Readers cast prefs to Preferences, read by plain key, fall back to a fixed
 * default and log any exception. Writers hash the key and encrypt the value's string form
 * themselves before writing to the wrapped SharedPreferences. JSON settings go through the Gson
 * held by GlobalInfo, and the methods at the end only forward to the readers and writers above.
 */
package app.prefs;

import logging.Logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selbevio.smss.data.api.AppConfig;
import com.selbevio.smss.data.api.FCMLicenseKey;
import com.selbevio.smss.data.api.License;
import com.selbevio.smss.data.api.Notify;
import com.selbevio.smss.data.api.SyncData;
import com.selbevio.smss.data.model.Message;
import com.selbevio.smss.data.model.PhoneNumber;
import com.selbevio.smss.global.GlobalInfo;

import storage.Preferences;

import logging.ErrorLogger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import com.google.gson.JsonParseException;

/**
 * Settings store with lazily created instances: getInstance() and getSecureInstance() read
 * "appStorage" through Preferences, and getMessageStore() reads the plain "dataStorage" file.
 */
public final class AppSettings {

    /**
     * The store this object reads and writes; on the encrypted instance it is a Preferences, which
     * every cast in this class relies on.
     */
    public final SharedPreferences prefs;
    /**
     * Always the same object as prefs; both constructor branches assign one reference to both
     * fields.
     */
    public final SharedPreferences preferences;
    /**
     * Filled by getInstance with the secureInstance object, so the two caches hold one AppSettings
     * and share one Preferences.
     */
    public static AppSettings instance;
    public static AppSettings secureInstance;
    /**
     * Cached plain-store instance; the only one whose prefs is not a Preferences.
     */
    public static AppSettings messageStore;

    /**
     * @param type 1 for the encrypted preferences, anything else for the plain data storage
     */
    public AppSettings(int type) {
        switch (type) {
            case 1: {
                GlobalInfo globalInfo = GlobalInfo.getInstance();
                try {
                    // The keys come from the fixed password and the salt, so the same salt always
                    // gives the same keys.
                    prefs = new Preferences(globalInfo, "YOUR_PREFS_PASSWORD", "appStorage");
                } catch (GeneralSecurityException e) {
                    // Rethrown unchecked, so a key-setup failure surfaces at the first getInstance
                    // or getSecureInstance call and leaves the cache unset, letting a later call
                    // try again.
                    throw new IllegalStateException(e);
                }
                preferences = prefs;
                return;
            }
            default:
                GlobalInfo globalInfo = GlobalInfo.getInstance();
                // MODE_PRIVATE keeps the file readable only by this app; no encryption is applied
                // here, so setSms and getSms store readable JSON.
                prefs = globalInfo.getSharedPreferences("dataStorage", Context.MODE_PRIVATE);
                preferences = prefs;
                return;
        }
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            // Forwarding here instead of constructing makes both accessors share one store and one
            // key setup.
            instance = getSecureInstance();
        }
        return instance;
    }

    /**
     * The plain "dataStorage" file, which holds the message templates (setSms/getSms).
     */
    public static AppSettings getMessageStore() {
        if (messageStore == null) {
            messageStore = new AppSettings(0);
        }
        return messageStore;
    }

    public static AppSettings getSecureInstance() {
        if (secureInstance == null) {
            secureInstance = new AppSettings(1);
        }
        return secureInstance;
    }

    /**
     * The boolean and int readers below work only on the encrypted instance: on the message store
     * the cast throws, the catch logs it, and the default comes back.
     */
    public boolean isEnableSpecialZeroPrefix() {
        boolean enableSpecialZeroPrefix = false;
        try {
            enableSpecialZeroPrefix = ((Preferences) prefs).getBoolean("isEnableSpecialZeroPrefix", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return enableSpecialZeroPrefix;
    }

    public boolean isEnableZeroPrefix() {
        boolean enableZeroPrefix = false;
        try {
            enableZeroPrefix = ((Preferences) prefs).getBoolean("isEnableZeroPrefix", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return enableZeroPrefix;

    }

    public boolean isNetWorkFilter() {
        boolean netWorkFilter = false;
        try {
            netWorkFilter = ((Preferences) prefs).getBoolean("netWorkFilter", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return netWorkFilter;
    }

    /**
     * One of the readers whose default is true, so an unset or unreadable value leaves the check
     * on.
     */
    public boolean isCheckNotification() {
        boolean isCheckNotification = true;
        try {
            isCheckNotification = ((Preferences) prefs).getBoolean("isCheckNotification", true);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return isCheckNotification;
    }

    public boolean isQrPay() {
        boolean qrPay = false;
        try {
            qrPay = ((Preferences) prefs).getBoolean("qrPay", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return qrPay;
    }

    public void setUpdated(boolean updated) {
        // Setters cast outside any try, so calling one on the message store throws
        // ClassCastException to the caller.
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        // Writes straight to the wrapped SharedPreferences with a hashed key and the encrypted
        // text of "true" or "false", which is why readers pass the plain key and let Preferences
        // do the hashing and decryption.
        editor.putString(Preferences.hashPrefKey("updated"), Preferences.encrypt(securePrefs, Boolean.toString(updated)));
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        editor.apply();
    }

    public boolean isLimitEnabled() {
        boolean limitEnabled = false;
        try {
            limitEnabled = ((Preferences) prefs).getBoolean("limit", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return limitEnabled;
    }

    public boolean isMultiMessage() {
        boolean multiMessage = false;
        try {
            multiMessage = ((Preferences) prefs).getBoolean("multiMessage", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return multiMessage;
    }

    public String getBankingPaymentAccount() {
        // The literal is repeated as the local default so a failed read still returns the same
        // text as a missing key.
        String bankingPaymentAccount = "VPBANK - STK: 0900000000 (JOHN DOE)";
        try {
            bankingPaymentAccount = ((Preferences) prefs).getString("bankingPaymentAccount", "VPBANK - STK: 0900000000 (JOHN DOE)");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return bankingPaymentAccount;
    }

    public String getVtmoneyPaymentAccount() {
        String vtmoneyPaymentAccount = "SĐT: 0900000000 (JOHN DOE)";
        try {
            vtmoneyPaymentAccount = ((Preferences) prefs).getString("vtmoneyPaymentAccount", "SĐT: 0900000000 (JOHN DOE)");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return vtmoneyPaymentAccount;
    }

    public String getZaloContact() {
        // Alias; returns the same value as getSupportContact and getSupportPhone.
        return getZaloSupportAccount();
    }

    public String getZaloSupportAccount() {
        String zaloSupportAccount = "0900000000 (John Doe)";
        try {
            zaloSupportAccount = ((Preferences) prefs).getString("zaloSupportAccount", "0900000000 (John Doe)");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return zaloSupportAccount;
    }

    public String getSupportContact() {
        return getZaloSupportAccount();
    }

    /** The Zalo account the support links open (zalo.me/...): the admin phone number. */
    public String getZaloId() {
        // Alias with no key of its own; changing the admin number changes this id too.
        return getAdminPhoneNumber();
    }

    public int getLimitQuantity() {
        // Zero both when the key is missing and when the read fails, so callers can't tell the two
        // apart.
        int limit = 0;
        try {
            limit = ((Preferences) prefs).getInt("limit_quantity", 0);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return limit;
    }

    public void setBackupServer(boolean isBackupServer) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        editor.putString(Preferences.hashPrefKey("backup_server"), Preferences.encrypt(securePrefs, Boolean.toString(isBackupServer)));
        editor.apply();
    }

    public boolean isNotifyEnabled() {
        boolean notifyEnabled = true;
        try {
            notifyEnabled = ((Preferences) prefs).getBoolean("notify", true);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return notifyEnabled;
    }

    public boolean isSoundEnabled() {
        boolean isSoundEnabled = true;
        try {
            isSoundEnabled = ((Preferences) prefs).getBoolean("sound", true);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return isSoundEnabled;
    }

    public boolean isVibrationEnabled() {
        boolean vibration = false;
        try {
            vibration = ((Preferences) prefs).getBoolean("vibration", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return vibration;
    }

    public String getHomePageUrl() {
        String homePageUrl = "http://home.example";
        try {
            homePageUrl = ((Preferences) prefs).getString("homePageUrl", "http://home.example");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return homePageUrl;
    }

    public String getAdminPhoneNumber() {
        String adminPhoneNumber = "0900000000";
        try {
            adminPhoneNumber = ((Preferences) prefs).getString("adminPhoneNumber", "0900000000");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return adminPhoneNumber;
    }

    public void setPhones(PhoneNumber phones) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        // Serialized with the shared Gson from GlobalInfo, so the field names of PhoneNumber
        // become the stored JSON keys; a change to that class changes what getPhones can read
        // back.
        String json = GlobalInfo.getInstance().gson.toJson(phones);
        editor.putString(Preferences.hashPrefKey("phones"), Preferences.encrypt(securePrefs, json));
        editor.apply();
    }

    public PhoneNumber getPhones() {
        // The object readers have no try/catch: a decryption or parse failure reaches the caller,
        // while a missing key gives null JSON and Gson returns null for that.
        String json = ((Preferences) prefs).getString("phones", null);
        return GlobalInfo.getInstance().gson.fromJson(json, TypeToken.get(PhoneNumber.class));
    }

    public void setFcmLicenseKey(FCMLicenseKey fcmLicenseKey) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        String json = GlobalInfo.getInstance().gson.toJson(fcmLicenseKey);
        editor.putString(Preferences.hashPrefKey("fcmLicenseKey"), Preferences.encrypt(securePrefs, json));
        editor.apply();
    }

    public FCMLicenseKey getFcmLicenseKey() {
        String json = ((Preferences) prefs).getString("fcmLicenseKey", null);
        return GlobalInfo.getInstance().gson.fromJson(json, TypeToken.get(FCMLicenseKey.class));
    }

    public void setNotifyEnabled(boolean notify) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        editor.putString(Preferences.hashPrefKey("notify"), Preferences.encrypt(securePrefs, Boolean.toString(notify)));
        editor.apply();
    }

    public void setNotifyUpdated(int notifyUpdated) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        // Stored as the encrypted decimal text, e.g. 3 becomes "3" before encryption.
        editor.putString(Preferences.hashPrefKey("notifyUpdated"), Preferences.encrypt(securePrefs, Integer.toString(notifyUpdated)));
        editor.apply();
    }

    public void setSms(ArrayList<Message> messages) {
        // Unlike the other setters this writes the plain key and raw JSON through the store's own
        // editor, so it is meant for the message store from getMessageStore.
        prefs.edit().putString("sms", GlobalInfo.getInstance().gson.toJson(messages)).apply();
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Message> getSms() {
        try {
            // The default is the empty string. Only JsonParseException is caught; it is logged
            // and null is returned.
            return (ArrayList<Message>) GlobalInfo.getInstance().gson.fromJson(prefs.getString("sms", ""),
                    TypeToken.get(new MessageListType().getType()));
        } catch (JsonParseException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public AppConfig getAppConfig() {
        String json = ((Preferences) prefs).getString("app_config", null);
        return GlobalInfo.getInstance().gson.fromJson(json, TypeToken.get(AppConfig.class));
    }

    public int getMessageFail() {
        Preferences securePrefs = (Preferences) prefs;
        int defMessageFail = 10;
        try {
            int fallbackMessageFail;
            try {
                // A failure to read the default is logged through GlobalInfo and replaced by 10,
                // so the outer read still runs.
                fallbackMessageFail = securePrefs.getInt("defaultMessageFail", 10);
            } catch (Exception e) {
                GlobalInfo.getInstance().logException(e);
                fallbackMessageFail = 10;
            }
            // Two-level fallback: with "message_fail" unset and "defaultMessageFail" set to 5 this
            // returns 5; with neither set it returns 10.
            return securePrefs.getInt("message_fail", fallbackMessageFail);
        } catch (Exception e) {
            // Reached only when reading "message_fail" itself throws; the default key is read
            // again and 10 is the last resort.
            Logger.logError(e);
            try {
                defMessageFail = securePrefs.getInt("defaultMessageFail", 10);
            } catch (Exception e1) {
                Logger.logError(e1);
            }
            return defMessageFail;
        }
    }

    public void setLicense(License license) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        String json = GlobalInfo.getInstance().gson.toJson(license);
        editor.putString(Preferences.hashPrefKey("license"), Preferences.encrypt(securePrefs, json));
        editor.apply();
    }

    public License getLicense() {
        String json = ((Preferences) prefs).getString("license", null);
        return GlobalInfo.getInstance().gson.fromJson(json, TypeToken.get(License.class));
    }

    public int getSessionHour() {
        // Eight is used both for a missing key and for a failed read.
        int sessionHour = 8;
        try {
            sessionHour = ((Preferences) prefs).getInt("sessionHour", 8);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return sessionHour;
    }

    public SyncData getSyncData() {
        String json = ((Preferences) prefs).getString("sync_data", null);
        return GlobalInfo.getInstance().gson.fromJson(json, TypeToken.get(SyncData.class));
    }

    public int getDelay() {
        Preferences securePrefs = (Preferences) prefs;
        int defaultDelay = 30;
        try {
            int fallbackDelay;
            try {
                // Same scheme as getMessageFail: "defaultDelay" supplies the fallback for "delay",
                // with 30 when both are missing; e.g. delay unset and defaultDelay 45 gives 45.
                fallbackDelay = securePrefs.getInt("defaultDelay", 30);
            } catch (Exception e) {
                GlobalInfo.getInstance().logException(e);
                fallbackDelay = 30;
            }
            return securePrefs.getInt("delay", fallbackDelay);
        } catch (Exception e) {
            // The inner read is repeated here because the outer failure may have come from "delay"
            // alone.
            Logger.logError(e);
            try {
                defaultDelay = securePrefs.getInt("defaultDelay", 30);
            } catch (Exception e1) {
                Logger.logError(e1);
            }
            return defaultDelay;
        }
    }

    public boolean isAppTrialEnabled() {
        boolean isAppTrialEnabled = false;
        try {
            isAppTrialEnabled = ((Preferences) prefs).getBoolean("isEnableAppTrial", false);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return isAppTrialEnabled;
    }

    public boolean isSettingLimitEnabled() {
        boolean isSettingLimitEnabled = true;
        try {
            isSettingLimitEnabled = ((Preferences) prefs).getBoolean("isEnableSettingLimit", true);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return isSettingLimitEnabled;
    }

    public int getNotificationTimes() {
        int times = 0;
        try {
            times = ((Preferences) prefs).getInt("notification_times", 0);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return times;
    }

    public Notify getNotification() {
        // Returns null while no notification has been stored, and parse errors are not caught.
        String json = ((Preferences) prefs).getString("notification", null);
        return GlobalInfo.getInstance().gson.fromJson(json, TypeToken.get(Notify.class));
    }

    public void setDisturb(boolean disturb) {
        Preferences securePrefs = (Preferences) prefs;
        SharedPreferences.Editor editor = securePrefs.sharedPreferences.edit();
        editor.putString(Preferences.hashPrefKey("disturb"), Preferences.encrypt(securePrefs, Boolean.toString(disturb)));
        editor.apply();
    }

    public String getFirebaseToken() {
        // Null is the default, so callers must handle a missing token.
        String firebaseToken = null;
        try {
            firebaseToken = ((Preferences) prefs).getString("firebaseToken", null);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return firebaseToken;
    }

    /*
     * The names the home screen calls these settings by.
     */

    /** The network filter switch: Itel, Local, Wintel and Saymee numbers are told apart. */
    public boolean isNewPrefixes() {
        // Same stored value as isNetWorkFilter; writing either name's key changes both.
        return isNetWorkFilter();
    }

    public int getSessionHours() {
        return getSessionHour();
    }

    public boolean isVibrate() {
        return isVibrationEnabled();
    }

    public boolean isSound() {
        return isSoundEnabled();
    }

    public boolean isMultiTemplate() {
        return isMultiMessage();
    }

    public int getMaxErrors() {
        // Inherits the fallback chain of getMessageFail.
        return getMessageFail();
    }

    public int getSendLimit() {
        return getLimitQuantity();
    }

    /** The send limit may be used (remote config "enable_setting_limit"). */
    public boolean isAutoStop() {
        // Reads "isEnableSettingLimit", whose default is true.
        return isSettingLimitEnabled();
    }

    public PhoneNumber getPhoneNumber() {
        return getPhones();
    }

    public void setPhoneNumber(PhoneNumber phones) {
        setPhones(phones);
    }

    public String getSupportPhone() {
        return getZaloSupportAccount();
    }

    public boolean isRemindEvent() {
        return isCheckNotification();
    }

    /** "Later" on an update prompt: no more update prompts. */
    public void setShowReminder(boolean show) {
        // Stores the flag under "updated", the key setUpdated writes.
        setUpdated(show);
    }
}
