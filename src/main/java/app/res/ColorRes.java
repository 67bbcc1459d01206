/*
 * Holds integer identifiers for named colours as public static fields, all sharing the upper half
 * 0x7f05, rising in declaration order, with names in case-sensitive sorted order.
 */
package app.res;

public abstract class ColorRes {
    public static int arrow_tooltip = 0x7f05001d;

    public static int bg_tooltip = 0x7f050022;

    public static int blue = 0x7f050023;

    /**
     * color1 sorts ahead of colorAccent because a digit orders before an upper-case letter, and
     * its value 0x7f050032 is one below colorAccent's 0x7f050033.
     */
    public static int color1 = 0x7f050032;

    public static int colorAccent = 0x7f050033;

    public static int colorActive = 0x7f050034;

    public static int colorBlack = 0x7f050035;

    public static int colorBlueBlur = 0x7f050036;

    public static int colorDarkGreen = 0x7f050037;

    public static int colorGreen = 0x7f050038;

    public static int colorGrey = 0x7f050039;

    public static int colorMomo = 0x7f05003a;

    public static int colorOrange = 0x7f05003b;

    public static int colorPrimary = 0x7f05003c;

    public static int colorPrimaryDark = 0x7f05003d;

    public static int colorPrimaryLight = 0x7f05003e;

    public static int colorRed = 0x7f05003f;

    public static int colorSelected = 0x7f050040;

    public static int colorVTMoney = 0x7f050041;

    public static int colorWhite = 0x7f050042;

    public static int colorZalo = 0x7f050043;

    public static int green_active = 0x7f05007d;

    public static int green_phone = 0x7f05007e;

    public static int grey = 0x7f05007f;

    public static int greyTiny = 0x7f050080;

    public static int label = 0x7f050085;

    public static int li_row_background = 0x7f050086;

    public static int li_row_background_tint = 0x7f050087;

    public static int li_row_selector = 0x7f050088;

    /**
     * The values jump here from 0x7f050088 for li_row_selector to 0x7f0503ce, so neighbouring
     * positions in the listing say nothing about the size of the numeric gap.
     */
    public static int row_bg = 0x7f0503ce;

    public static int semiWhite = 0x7f0503d3;

    public static int sheetColor = 0x7f0503d4;

    public static int text_tooltip = 0x7f0503db;

    public static int timerColor = 0x7f0503dc;
}
