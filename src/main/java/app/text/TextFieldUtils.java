/*
 * Static helpers that read EditText content trimmed, show HTML-formatted text in a TextView, and
 * log errors. getInputText and logError only delegate to getText and handleError.
 */
package app.text;

import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

/**
 * Reads and fills the app's text fields.
 */
public final class TextFieldUtils {
    private TextFieldUtils() {
    }

    /** The field's text without surrounding white space. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getInputText(EditText editText) {
        return getText(editText);
    }

    /** Formats the arguments into the HTML format and shows the result in the view. */
    public static void setFormattedText(Locale locale, String format, Object[] args, TextView view) {
        // String.format runs first with the given locale, so any markup inside the arguments is
        // parsed as HTML along with the format.
        view.setText(Html.fromHtml(String.format(locale, format, args)));
    }

    /** Logs an error caught while filling or reading a field (the second argument is the same error). */
    public static void handleError(Throwable throwable, Throwable cause) {
        logging.Logger.log(throwable);
    }

    public static void logError(Throwable throwable, Throwable cause) {
        handleError(throwable, cause);
    }

    public static String concat(String first, String second) {
        // A null operand becomes the text "null" through string concatenation.
        return first + second;
    }
}
