/*
 * Stateless static helpers for text, Vietnamese phone numbers and account strings; only getString
 * touches app state, through GlobalInfo's resources. The phone helpers build on each other:
 * normalizePhone strips separators and a country code, convertPrefix does one rewriting step, and
 * detectCarrier runs the first once and the second twice before matching prefix tables in a fixed
 * order. The account helpers split one "NAME - CODE (HOLDER)" string into its parts, and many
 * public methods are plain aliases of another one here.
 */
package util;

import com.selbevio.smss.global.GlobalInfo;

/**
 * Text helpers shared by the whole app.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Unlike isNullOrEmpty, white space counts as text here, so "  " gives false.
        return text == null || text.length() == 0;
    }

    /** Null, empty, or only white space. */
    public static boolean isNullOrEmpty(String text) {
        // trim drops every character up to U+0020, so tabs and newlines also count as blank.
        return text == null || text.trim().isEmpty();
    }

    /** Null, empty, or only white space; the same test as isNullOrEmpty. */
    public static boolean isBlank(String text) {
        return isNullOrEmpty(text);
    }

    /** The app's string resource with this id. */
    public static String getString(int resId) {
        return GlobalInfo.getInstance().getString(resId);
    }

    /** A Vietnamese phone number: 0, 84 or +84, then 9 or 10 digits (spaces, dots and dashes ignored). */
    public static boolean isValidPhoneNumber(String phone) {
        // Separators are removed before matching. "0912 345 678" becomes "0912345678": the 0, then
        // 9, then eight digits, so it is valid. "+84912345678" passes the same way. A leading 0
        // after the prefix fails.
        return phone != null && phone.replaceAll("[\\s.\\-]", "").matches("^(\\+?84|0)[1-9][0-9]{8,9}$");
    }

    public static boolean isValidPhone(String phone) {
        return isValidPhoneNumber(phone);
    }

    /** The first match of regex in text, or "" when there is none. */
    public static String firstMatch(String regex, String text) {
        if (text == null) {
            return "";
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(regex).matcher(text);
        // The pattern is compiled on every call, and group() returns the whole match, not a
        // capture group.
        return matcher.find() ? matcher.group() : "";
    }

    /** "150.000" -> 150000; null when the text holds no number. */
    public static Long toLong(String text) {
        if (isNullOrEmpty(text)) {
            return null;
        }
        try {
            // Dots and commas are all dropped, and the rest must be an optional sign and digits
            // within long range. Anything else, such as "12 000" with an inner space or a value
            // above Long.MAX_VALUE, throws and gives null.
            return Long.parseLong(text.replace(".", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 150000 -> "150.000". */
    public static String formatMoney(long money) {
        java.text.DecimalFormatSymbols symbols = new java.text.DecimalFormatSymbols(java.util.Locale.ROOT);
        symbols.setGroupingSeparator('.');
        // The grouping sign is forced to a dot on Locale.ROOT symbols, so 1234567 gives
        // "1.234.567" and -1500 gives "-1.500".
        return new java.text.DecimalFormat("#,##0", symbols).format(money);
    }

    /** "VPBANK - STK: 0900000000 (JOHN DOE)" -> "VPBANK"; "" without a bank part. */
    public static String getBankName(String account) {
        if (account == null || !account.contains(" - ")) {
            return "";
        }
        // Only the text before the first " - " is kept, so "A - B - C" gives "A".
        return account.substring(0, account.indexOf(" - ")).trim();
    }

    /** "VPBANK - STK: 0900000000 (JOHN DOE)" -> "STK: 0900000000". */
    public static String getBankAccountCode(String account) {
        if (account == null) {
            return "";
        }
        // Without " - " the whole string is used. The first "(" then ends the code, and with no
        // "(" the whole remainder is kept, so "STK: 123" gives "STK: 123".
        String rest = account.contains(" - ") ? account.substring(account.indexOf(" - ") + 3) : account;
        return (rest.indexOf('(') < 0 ? rest : rest.substring(0, rest.indexOf('('))).trim();
    }

    /** "VPBANK - STK: 0900000000 (JOHN DOE)" -> "JOHN DOE". */
    public static String getBankAccountName(String account) {
        // Needs a "(" with a ")" somewhere after it. The name runs from the first "(" to the last
        // ")", so nested brackets stay inside it.
        if (account == null || account.indexOf('(') < 0 || account.lastIndexOf(')') < account.indexOf('(')) {
            return "";
        }
        return account.substring(account.indexOf('(') + 1, account.lastIndexOf(')')).trim();
    }

    /** "VPBANK - STK: 0900000000 (JOHN DOE)" -> "0900000000". */
    public static String bankNumberOf(String account) {
        // Takes the first run of digits in the code part, so a code with no digits gives "".
        return firstMatch("[0-9]+", getBankAccountCode(account));
    }

    public static String bankNameOf(String account) {
        return getBankName(account);
    }

    public static String bankAccountNameOf(String account) {
        return getBankAccountName(account);
    }

    /** "SĐT: 0900000000 (JOHN DOE)" -> "SĐT: 0900000000". */
    public static String getWalletAccountCode(String account) {
        // With no " - " in the text, getBankAccountCode takes everything before "(", which fits
        // the wallet layout.
        return getBankAccountCode(account);
    }

    /** "SĐT: 0900000000 (JOHN DOE)" -> "JOHN DOE". */
    public static String getWalletAccountName(String account) {
        return getBankAccountName(account);
    }

    /** "" for null, otherwise the text itself. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The same rule as isValidPhoneNumber, on the text exactly as given (no separators allowed). */
    public static boolean isPhoneNumber(String phone) {
        // Unlike isValidPhoneNumber, nothing is stripped first, so "0912 345 678" gives false
        // while "0912345678" gives true.
        return phone != null && phone.matches("^(\\+?84|0)[1-9][0-9]{8,9}$");
    }

    /**
     * The number in one comparable form: separators dropped and +84/84 turned into 0, so
     * "+84 912 345 678", "84912345678" and "0912.345.678" all give "0912345678".
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Besides spaces, dots and dashes, this also drops brackets, the no-break space and the
        // byte-order mark.
        String digits = phone.replaceAll("[\\s.\\-()\\u00a0\\ufeff]", "");
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        // The length test keeps short numbers that merely begin with 84. "84912345678" (11 digits)
        // becomes "0912345678", but "8491234567" (10 digits) stays as it is.
        if (digits.startsWith("84") && (digits.length() == 11 || digits.length() == 12)) {
            digits = "0" + digits.substring(2);
        }
        return digits;
    }

    /** Lower-case-insensitive search helper: drops Vietnamese accents, "Đặng Thị" -> "Dang Thi". */
    public static String normalizeText(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD);
        // NFD splits each accented letter into a base letter plus combining marks, which the mark
        // class removes. The letters đ and Đ have no decomposition, so they are swapped
        // explicitly. Case is left unchanged.
        return decomposed.replaceAll("\\p{M}+", "").replace('\u0111', 'd').replace('\u0110', 'D');
    }

    /**
     * Mobile prefixes of 11-digit numbers and the 10-digit prefixes that replaced them on
     * 15 September 2018 (Mobifone, Vinaphone, Viettel, Vietnamobile, Gmobile).
     */
    private static final String[][] OLD_PREFIXES = {
            {"0120", "070"}, {"0121", "079"}, {"0122", "077"}, {"0126", "076"}, {"0128", "078"},
            {"0123", "083"}, {"0124", "084"}, {"0125", "085"}, {"0127", "081"}, {"0129", "082"},
            {"0162", "032"}, {"0163", "033"}, {"0164", "034"}, {"0165", "035"}, {"0166", "036"},
            {"0167", "037"}, {"0168", "038"}, {"0169", "039"}, {"0186", "056"}, {"0188", "058"},
            {"0199", "059"}};

    /** True when convertPrefix would change the number: +84/84 in front, or an old 11-digit prefix. */
    public static boolean needsPrefixConversion(String phone) {
        // Runs the conversion and compares the result, so null gives false and any single step
        // that changes the text gives true; "0389123456" gives false.
        return phone != null && !convertPrefix(phone).equals(phone);
    }

    public static boolean hasSpecialPrefix(String phone) {
        return needsPrefixConversion(phone);
    }

    /**
     * One conversion step: "+84"/"84" in front becomes "0", or else an old 11-digit prefix becomes
     * its new 10-digit one ("01689123456" -> "0389123456"). A number needing both takes two calls
     * ("841689123456" -> "01689123456" -> "0389123456"); any other number is returned unchanged.
     */
    public static String convertPrefix(String phone) {
        if (phone == null) {
            return null;
        }
        if (phone.startsWith("+84")) {
            // +84 needs no length check, so "+84912345678" gives "0912345678".
            return "0" + phone.substring(3);
        }
        // Without the plus, a length of at least 11 is required, so a shorter number that starts
        // with 84 is not taken as carrying a country code.
        if (phone.startsWith("84") && phone.length() >= 11) {
            return "0" + phone.substring(2);
        }
        // Old prefixes apply only to 11-character numbers. Four characters are swapped for three,
        // so the result has 10.
        if (phone.length() == 11) {
            for (String[] prefix : OLD_PREFIXES) {
                if (phone.startsWith(prefix[0])) {
                    return prefix[1] + phone.substring(4);
                }
            }
        }
        return phone;
    }

    public static String convertPhonePrefix(String phone) {
        return convertPrefix(phone);
    }

    /** The 10-digit mobile prefixes of the five networks with their own infrastructure. */
    private static final String[] VIETTEL_PREFIXES = {"086", "096", "097", "098", "032", "033", "034", "035", "036", "037", "038", "039"};
    private static final String[] MOBIFONE_PREFIXES = {"089", "090", "093", "070", "076", "077", "078", "079"};
    private static final String[] VINAPHONE_PREFIXES = {"088", "091", "094", "081", "082", "083", "084", "085"};
    private static final String[] VIETNAMOBILE_PREFIXES = {"092", "052", "056", "058"};
    private static final String[] GMOBILE_PREFIXES = {"099", "059"};
    /**
     * Virtual networks, told apart only in the new prefix mode: Itel (087, and 0998/0999 inside
     * Gmobile's 099) and Wintel (055, formerly Reddi). Local and Saymee have no prefix range of
     * their own in the public numbering data; their numbers come from their host networks and
     * are counted there.
     */
    private static final String[] ITEL_PREFIXES = {"0998", "0999", "087"};
    private static final String[] WINTEL_PREFIXES = {"055"};
    /**
     * LOCAL_PREFIXES and SAYMEE_PREFIXES are empty, so the LOCAL and SAYMEE checks in
     * detectCarrier never match.
     */
    private static final String[] LOCAL_PREFIXES = {};
    private static final String[] SAYMEE_PREFIXES = {};

    /**
     * The network of a number by its prefix. Old 11-digit numbers and +84/84 numbers are first
     * brought to their current 10-digit form. With newPrefixes the virtual networks (Itel, Local,
     * Saymee, Wintel) get their own type; without it Itel's numbers count as Vinaphone, whose
     * network they use, and other virtual-network numbers as OTHER. Anything else is OTHER.
     */
    public static enums.Operator detectCarrier(String phone, boolean newPrefixes) {
        // normalizePhone never returns null, and an empty result fails the length test. Example:
        // "+84 168 912 3456" normalizes to "01689123456", the first conversion gives "0389123456",
        // the second leaves it unchanged, and the result is VIETTEL.
        String number = convertPrefix(convertPrefix(normalizePhone(phone)));
        if (number == null || number.length() < 4 || !number.startsWith("0")) {
            return enums.Operator.OTHER;
        }
        if (newPrefixes) {
            // Itel is tested before the main tables because its 0998 and 0999 lie inside Gmobile's
            // 099. In this mode "0998123456" is ITEL, and Wintel's 055 is matched only here.
            if (startsWithAny(number, ITEL_PREFIXES)) {
                return enums.Operator.ITEL;
            }
            if (startsWithAny(number, WINTEL_PREFIXES)) {
                return enums.Operator.WINTEL;
            }
            if (startsWithAny(number, LOCAL_PREFIXES)) {
                return enums.Operator.LOCAL;
            }
            if (startsWithAny(number, SAYMEE_PREFIXES)) {
                return enums.Operator.SAYMEE;
            }
        } else if (startsWithAny(number, ITEL_PREFIXES)) {
            // Without the new mode, Itel numbers, 0998 and 0999 included, count as VINAPHONE, and
            // 055 falls through every table to OTHER.
            return enums.Operator.VINAPHONE;
        }
        // The five tables share no prefix, so their order from here on does not change the result.
        if (startsWithAny(number, VIETTEL_PREFIXES)) {
            return enums.Operator.VIETTEL;
        }
        if (startsWithAny(number, MOBIFONE_PREFIXES)) {
            return enums.Operator.MOBIPHONE;
        }
        if (startsWithAny(number, VINAPHONE_PREFIXES)) {
            return enums.Operator.VINAPHONE;
        }
        if (startsWithAny(number, VIETNAMOBILE_PREFIXES)) {
            return enums.Operator.VIETNAMMOBILE;
        }
        if (startsWithAny(number, GMOBILE_PREFIXES)) {
            return enums.Operator.GMOBILE;
        }
        return enums.Operator.OTHER;
    }

    private static boolean startsWithAny(String text, String[] prefixes) {
        // Checks the prefixes in array order and returns on the first match; an empty array gives
        // false.
        for (String prefix : prefixes) {
            if (text.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Character tables a send-time check builds its message from. Their content is kept out of
     * the source: each has the length it is read at, filled with one placeholder character.
     */
    public static final char[] charset = placeholders(41);
    public static final char[] altCharset = placeholders(26);
    public static final char[] extraCharset = placeholders(19);

    private static char[] placeholders(int length) {
        char[] table = new char[length];
        java.util.Arrays.fill(table, '*');
        return table;
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String extract(String regex, String text) {
        return firstMatch(regex, text);
    }

    public static String getBankNumber(String account) {
        return bankNumberOf(account);
    }

    public static String getAccountName(String account) {
        return getBankAccountName(account);
    }
}
