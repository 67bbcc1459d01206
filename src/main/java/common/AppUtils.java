/*
 * Small static helpers for the home screen. They hide the soft keyboard, check a file's size
 * against a limit in kilobytes, and ask whether the user has restricted the app's background work.
 * Opening links, opening the app's page and formatting sizes are passed straight to
 * util.IntentUtils.
 */
package common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selbevio.smss.global.GlobalInfo;

import java.io.File;

import util.IntentUtils;

/**
 * Helpers of the home screen. Links and the app's settings page go through util.IntentUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Hides the soft keyboard from whatever view has the focus. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still supplies a window token, so the
            // keyboard can be hidden anyway.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the file exists and is at most maxKb kilobytes (1 KB = 1024 bytes). */
    public static boolean isFileSizeAllowed(long maxKb, String path) {
        File file = new File(path);
        // Integer division rounds down, so a 1535-byte file counts as 1 KB and passes a limit of
        // 1. A directory or a missing path gives false.
        return file.isFile() && file.length() / 1024 <= maxKb;
    }

    public static void openUrl(Activity activity, String url) {
        IntentUtils.openUrl(activity, url);
    }

    /** The app's settings page, where its permissions are granted. */
    public static void openAppPage(Context context, String packageName, String message) {
        IntentUtils.openPackageLink(context, packageName, message);
    }

    public static String formatFileSize(long kb) {
        return IntentUtils.formatFileSize(kb);
    }

    /** False when the user has restricted the app's background work (Android 9 and later). */
    public static boolean isBackgroundSendAllowed() {
        // isBackgroundRestricted exists only from API 28, so older systems always allow background
        // sending.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        ActivityManager manager = (ActivityManager) GlobalInfo.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // If no ActivityManager is returned, sending is treated as allowed.
        return manager == null || !manager.isBackgroundRestricted();
    }
}
