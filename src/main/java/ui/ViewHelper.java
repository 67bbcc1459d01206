/*
 * Stateless static helpers. One turns a locale-formatted HTML string into styled text on a
 * TextView; the other forwards an exception to ErrorLogger.
 */
package ui;

import android.text.Html;
import android.widget.TextView;

import java.util.Locale;

import logging.ErrorLogger;

/**
 * Small view helpers of the home screen.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Formats the text with the locale and shows it as HTML, e.g. "%s<font color = '#FF353C'>(%d)</font>"
     * with a label and a count gives the label followed by the red count.
     */
    public static void setCountText(Locale locale, String format, Object[] args, TextView view) {
        // The locale controls how the arguments are formatted before the HTML is parsed.
        view.setText(Html.fromHtml(String.format(locale, format, args)));
    }

    /** Logs a caught exception; the second argument is the same exception, as the callers pass it. */
    public static void logError(Throwable throwable, Object detail) {
        // Only throwable is passed on; detail goes unused.
        ErrorLogger.log(throwable);
    }
}
