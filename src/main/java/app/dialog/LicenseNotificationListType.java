/*
 * Supplies the Gson type that LicenseNotificationResponseHandler uses to parse a JSON array into
 * List<LicenseNotification>.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import com.selbevio.smss.data.api.LicenseNotification;

import java.util.List;

/**
 * The subclass keeps the generic argument List<LicenseNotification> at runtime, so its type can be
 * read and passed on.
 */
class LicenseNotificationListType extends TypeToken<List<LicenseNotification>> {
    public LicenseNotificationListType() {}
}
