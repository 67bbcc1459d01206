/*
 * Holds a flat table of integer identifiers, one public static field per name, with no methods and
 * no state beyond the fields themselves. Every value here shares the upper half 0x7f03, the values
 * rise in declaration order, and the names run in case-sensitive sorted order. A new entry keeps
 * both orders only if it is placed by name and given a value between its neighbours. Callers only
 * read a field by name; nothing here computes or checks a value.
 */
package app.res;

/**
 * The class is abstract and declares no constructor, so it is not instantiated directly and its
 * fields are read statically. The fields are not final, so they are not constant expressions: each
 * read happens at run time, and none can serve as a switch case label.
 */
public abstract class AttrRes {
    /**
     * The four entries starting here run from 0x7f030025 to 0x7f030028 without a gap, one step per
     * field.
     */
    public static int actionSheetBackground = 0x7f030025;

    public static int actionSheetPadding = 0x7f030026;

    public static int actionSheetStyle = 0x7f030027;

    public static int actionSheetTextSize = 0x7f030028;

    public static int cancelButtonBackground = 0x7f0300a3;

    public static int cancelButtonMarginTop = 0x7f0300a4;

    public static int cancelButtonTextColor = 0x7f0300a5;

    public static int fileChooserDialogGravity = 0x7f030217;

    public static int fileChooserDialogStyle = 0x7f030218;

    public static int fileChooserFileIconStyle = 0x7f030219;

    public static int fileChooserListItemStyle = 0x7f03021a;

    public static int fileChooserNewFolderBackgroundColor = 0x7f03021b;

    public static int fileChooserNewFolderElevation = 0x7f03021c;

    public static int fileChooserNewFolderOverlayColor = 0x7f03021d;

    public static int fileChooserNewFolderSoftInputMode = 0x7f03021e;

    public static int fileChooserNewFolderStyle = 0x7f03021f;

    public static int fileChooserNewFolderTextColor = 0x7f030220;

    public static int fileChooserNewFolderWidthWeight = 0x7f030221;

    public static int fileChooserPathViewDisplayRoot = 0x7f030222;

    public static int fileChooserPathViewElevation = 0x7f030223;

    public static int fileChooserPathViewStyle = 0x7f030224;

    public static int fileChooserStyle = 0x7f030225;

    public static int fileChooserTextDateStyle = 0x7f030226;

    public static int fileChooserTextNameStyle = 0x7f030227;

    public static int fileChooserTextSizeStyle = 0x7f030228;

    public static int fileListItemFocusedDrawable = 0x7f030229;

    public static int fileListItemSelectedTint = 0x7f03022a;

    public static int isConvertDaysToHours = 0x7f0302a1;

    public static int isHideTimeBackground = 0x7f0302a2;

    /**
     * Values jump here: isHideTimeBackground is 0x7f0302a2 and isShowDay is 0x7f0302a7. The
     * numbers are therefore not a dense index, and adding one to an identifier does not reliably
     * give its neighbour.
     */
    public static int isShowDay = 0x7f0302a7;

    public static int isShowHour = 0x7f0302a8;

    public static int isShowMillisecond = 0x7f0302a9;

    public static int isShowMinute = 0x7f0302aa;

    public static int isShowSecond = 0x7f0302ab;

    public static int isShowTimeBgBorder = 0x7f0302ac;

    public static int isShowTimeBgDivisionLine = 0x7f0302ad;

    public static int isSuffixTextBold = 0x7f0302ae;

    public static int isTimeTextBold = 0x7f0302af;

    public static int otherButtonBottomBackground = 0x7f0303e2;

    public static int otherButtonMiddleBackground = 0x7f0303e3;

    public static int otherButtonSingleBackground = 0x7f0303e4;

    public static int otherButtonSpacing = 0x7f0303e5;

    public static int otherButtonTextColor = 0x7f0303e6;

    public static int otherButtonTopBackground = 0x7f0303e7;

    /**
     * suffix sorts ahead of its longer variants, and its value 0x7f03049f is the lowest in the
     * suffix group, which ends with suffixTextSize at 0x7f0304b3.
     */
    public static int suffix = 0x7f03049f;

    public static int suffixDay = 0x7f0304a0;

    public static int suffixDayLeftMargin = 0x7f0304a1;

    public static int suffixDayRightMargin = 0x7f0304a2;

    public static int suffixGravity = 0x7f0304a3;

    public static int suffixHour = 0x7f0304a4;

    public static int suffixHourLeftMargin = 0x7f0304a5;

    public static int suffixHourRightMargin = 0x7f0304a6;

    public static int suffixLRMargin = 0x7f0304a7;

    public static int suffixMillisecond = 0x7f0304a8;

    public static int suffixMillisecondLeftMargin = 0x7f0304a9;

    public static int suffixMinute = 0x7f0304aa;

    public static int suffixMinuteLeftMargin = 0x7f0304ab;

    public static int suffixMinuteRightMargin = 0x7f0304ac;

    public static int suffixSecond = 0x7f0304ad;

    public static int suffixSecondLeftMargin = 0x7f0304ae;

    public static int suffixSecondRightMargin = 0x7f0304af;

    /**
     * This is another gap: suffixSecondRightMargin is 0x7f0304af and this field is 0x7f0304b2, so
     * two values in between go unused.
     */
    public static int suffixTextColor = 0x7f0304b2;

    public static int suffixTextSize = 0x7f0304b3;

    public static int timeBgBorderColor = 0x7f030546;

    public static int timeBgBorderRadius = 0x7f030547;

    public static int timeBgBorderSize = 0x7f030548;

    public static int timeBgColor = 0x7f030549;

    public static int timeBgDivisionLineColor = 0x7f03054a;

    public static int timeBgDivisionLineSize = 0x7f03054b;

    public static int timeBgRadius = 0x7f03054c;

    public static int timeBgSize = 0x7f03054d;

    public static int timeTextColor = 0x7f03054e;

    public static int timeTextSize = 0x7f03054f;
}
