/*
 * Builds one string and records, for each appended piece, a Bundle holding its colour and the
 * half-open range it occupies in that string.
 */
package text;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;

import java.util.ArrayList;

/**
 * Collects pieces of text with their colours. Each piece is a span Bundle (TEXT_COLOR, TEXT_STYLE,
 * BEGIN_POSITION, END_POSITION; EXIST once it has been applied to spannable).
 */
public final class ColoredTextBuilder {
    public final ArrayList spans = new ArrayList();
    public final StringBuilder text = new StringBuilder();
    public Bundle currentSpan;
    public SpannableString spannable;

    public ColoredTextBuilder append(int color, String piece) {
        Bundle span = new Bundle();
        span.putInt("TEXT_COLOR", color);
        span.putInt("TEXT_STYLE", Typeface.NORMAL);
        // BEGIN is read before the append and END after it. append(red, "Hi") then append(blue,
        // "!!") gives ranges 0 to 2 and 2 to 4, and an empty piece gives BEGIN equal to END.
        span.putInt("BEGIN_POSITION", text.length());
        text.append(piece);
        span.putInt("END_POSITION", text.length());
        spans.add(span);
        // Returns itself so appends can be chained.
        return this;
    }
}
