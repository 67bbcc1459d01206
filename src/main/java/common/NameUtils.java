/*
 * Builds file-name prefixes from the current date in the device's default locale.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the app gives to the files it writes.
 */
public final class NameUtils {
    private NameUtils() {
    }

    /** Today's date as a file-name prefix, e.g. "07-12-2025" (no character a file or sheet name refuses). */
    public static String filePrefix() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }
}
