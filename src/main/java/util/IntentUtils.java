/*
 * Static helpers that reach the system through GlobalInfo's app context or a given Activity: they
 * read the automatic time settings, start the settings, browser and app-details screens, use the
 * clipboard and format sizes. Each intent helper catches any exception, records it with
 * GlobalInfo.recordException and falls back to a long toast, so none of them throws to its caller.
 * The two path helpers only forward to resolver.FileResolver.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.selbevio.smss.global.GlobalInfo;

/**
 * Device settings and intents used across the screens.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** True when both automatic date/time and automatic time zone are on. */
    public static boolean isAutoTimeEnabled() {
        GlobalInfo context = GlobalInfo.getInstance();
        // The default of 0 makes a missing setting count as off, and both settings must read 1.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1
                && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /** Opens the link in a browser; a device without one shows a short notice. */
    public static void openUrl(Activity activity, String url) {
        try {
            // A link that no installed app can handle makes startActivity throw, which lands in
            // the catch.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            GlobalInfo.recordException(e);
            Toast.makeText(activity, "Không tìm thấy ứng dụng để mở liên kết " + url, Toast.LENGTH_LONG).show();
        }
    }

    /** Puts the text on the clipboard; false when there is no clipboard or it refuses. */
    public static boolean copyToClipboard(String text) {
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    GlobalInfo.getInstance().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // getSystemService can return null, which gives false before any clip is set.
            if (clipboard == null) {
                return false;
            }
            // The label is fixed, and the new clip replaces whatever primary clip was there.
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            GlobalInfo.recordException(e);
            return false;
        }
    }

    /**
     * Opens the system page of the package's app settings, where its permissions are granted; a
     * device without that page shows the message as a notice instead.
     */
    public static void openPackageLink(android.content.Context context, String packageName, String message) {
        try {
            // Uri.fromParts builds a package: Uri with the name as its scheme-specific part.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
            // NEW_TASK lets the intent start from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            GlobalInfo.recordException(e);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** A size in kilobytes as the notices show it: 512 -> "512 KB", 2048 -> "2 MB", 1536 -> "1,5 MB". */
    public static String formatFileSize(long kb) {
        if (kb < 1024) {
            return kb + " KB";
        }
        // From 1024 upward the value is divided by 1024.0 and kept to at most two decimals with
        // the Vietnamese comma. For example, 1024 gives "1 MB" and 1100 gives "1,07 MB".
        return new java.text.DecimalFormat("#.##", java.text.DecimalFormatSymbols.getInstance(new java.util.Locale("vi")))
                .format(kb / 1024.0) + " MB";
    }

    /** Opens the system page of the app with this package; a device without one shows the message. */
    public static void openAppInfo(Activity activity, String packageName, String errorMessage) {
        try {
            // Opens the same settings page as openPackageLink, but with a parsed Uri and without
            // NEW_TASK, because an Activity starts it.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
        } catch (Exception e) {
            GlobalInfo.recordException(e);
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** The "_data" path of a content Uri, or null (resolver.FileResolver). */
    public static String getDataColumn(android.content.Context context, Uri uri, String selection, String[] selectionArgs) {
        return resolver.FileResolver.getDataColumn(context, uri, selection, selectionArgs);
    }

    /** A local copy of a Drive file and its path (resolver.FileResolver). */
    public static String getDriveFilePath(android.content.Context context, Uri uri) {
        return resolver.FileResolver.getDriveFilePath(context, uri);
    }
}
