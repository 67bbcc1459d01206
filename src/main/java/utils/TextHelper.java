package utils;

import enums.Operator;

import util.StringUtils2;

/**
 * The name the home screen gives util.StringUtils2 (it calls it 66 times). Nothing of its own:
 * each member is the StringUtils2 member it stands for.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils2.isEmpty(text);
    }

    public static String getString(int resId) {
        return StringUtils2.getString(resId);
    }

    /** The carrier of a phone number: StringUtils2.detectCarrier. */
    public static Operator getOperator(String phone, boolean newPrefixes) {
        return StringUtils2.detectCarrier(phone, newPrefixes);
    }
}
