/*
 * Builds each customer's SMS text from a template in two passes. First every {a|b} choice is
 * replaced by one part picked at random. Then the fixed three-letter tokens are swapped for that
 * customer's fields. countSegments then tells how many SMS parts a finished text needs. The class
 * holds no state, so the caller's Random alone decides every choice in a run.
 */
package utils;

import android.telephony.SmsMessage;

import com.selbevio.smss.data.model.Customer;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a message template into one customer's SMS and counts the SMS parts a text takes.
 *
 * Tokens (all lower or all upper case) stand for the import columns, the same names the exported header row shows: xxx name (A),
 * yyy identity number (B), ttt address (D), zzz to rrr options 1 to 5 (E to I: zzz, www, uuu, vvv,
 * rrr). A choice written as {a|b|c} becomes one of its parts, picked with the given Random, so
 * customers can get differently worded messages.
 */
public final class TemplateFiller {
    /**
     * Matches one brace pair that holds at least one bar and no inner brace, so {a} and nested
     * braces stay as written; group 1 is the text between the braces.
     */
    private static final Pattern CHOICE = Pattern.compile("\\{([^{}]*\\|[^{}]*)\\}");

    private TemplateFiller() {
    }

    /** The template with the choices made and the tokens replaced; a missing field gives "". */
    public static String fill(String template, Customer customer, Random random) {
        if (template == null) {
            return "";
        }
        Matcher matcher = CHOICE.matcher(template);
        StringBuffer chosen = new StringBuffer();
        while (matcher.find()) {
            // The -1 limit keeps empty parts: {hi|} splits into "hi" and "", so the empty wording
            // can be picked too.
            String[] parts = matcher.group(1).split("\\|", -1);
            // quoteReplacement makes a $ or backslash in the picked part stay literal instead of
            // being read as a group reference.
            matcher.appendReplacement(chosen, Matcher.quoteReplacement(parts[random.nextInt(parts.length)]));
        }
        matcher.appendTail(chosen);
        // The tokens count in lower or in upper case, as the send check reads them.
        return chosen.toString()
                .replace("XXX", value(customer.customerName))
                .replace("YYY", value(customer.identityNum))
                .replace("TTT", value(customer.address))
                .replace("ZZZ", value(customer.option1))
                .replace("WWW", value(customer.option2))
                .replace("UUU", value(customer.option3))
                .replace("VVV", value(customer.option4))
                .replace("RRR", value(customer.option5))
                .replace("xxx", value(customer.customerName))
                .replace("yyy", value(customer.identityNum))
                .replace("ttt", value(customer.address))
                .replace("zzz", value(customer.option1))
                .replace("www", value(customer.option2))
                .replace("uuu", value(customer.option3))
                .replace("vvv", value(customer.option4))
                .replace("rrr", value(customer.option5));
    }

    /**
     * The number of SMS parts the text is sent in, as the platform counts them (GSM 7-bit or, with
     * any other character such as Vietnamese accents, UCS-2): 0 for an empty text.
     */
    public static int countSegments(String text) {
        // calculateLength's first element is the part count: a 160-character GSM text gives 1 and
        // a 161-character one gives 2.
        return text == null || text.isEmpty() ? 0 : SmsMessage.calculateLength(text, false)[0];
    }

    private static String value(String field) {
        return field == null ? "" : field;
    }
}
