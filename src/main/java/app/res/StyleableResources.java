/*
 * Pairs int arrays with index constants. Each array lists identifiers as decimal ints, and each
 * field named Array_attr gives the position of one entry in the array named Array, so
 * array[Array_attr] reads that entry. The indices are plain numbers kept apart from the arrays.
 * Inserting or removing an array entry without renumbering the fields that follow shifts every
 * later lookup onto the wrong entry. Within each group, the index order follows the alphabetical
 * order of the name after the underscore.
 */
package app.res;

public abstract class StyleableResources {

    /**
     * Indices 0x0 through 0xb give twelve positions, matching the twelve entries of ActionSheet.
     * The last one, otherButtonTopBackground = 0xb = 11, reads 2130904039.
     */
    public static int ActionSheet_actionSheetBackground = 0x0;
    public static int ActionSheet_actionSheetPadding = 0x1;
    public static int ActionSheet_actionSheetTextSize = 0x2;
    public static int ActionSheet_cancelButtonBackground = 0x3;
    public static int ActionSheet_cancelButtonMarginTop = 0x4;
    public static int ActionSheet_cancelButtonTextColor = 0x5;
    public static int ActionSheet_otherButtonBottomBackground = 0x6;
    public static int ActionSheet_otherButtonMiddleBackground = 0x7;
    public static int ActionSheet_otherButtonSingleBackground = 0x8;
    public static int ActionSheet_otherButtonSpacing = 0x9;
    public static int ActionSheet_otherButtonTextColor = 0xa;
    public static int ActionSheet_otherButtonTopBackground = 0xb;

    /**
     * This index points into the one-element ActionSheets array, not into ActionSheet. Index 0
     * reads 2130903079.
     */
    public static int ActionSheets_actionSheetStyle = 0x0;

    /**
     * Indices 0x0 through 0x27 give forty positions, matching the forty entries of CountdownView.
     * For example, CountdownView_suffix = 0xb = 11 reads the twelfth entry, 2130904223.
     */
    public static int CountdownView_isConvertDaysToHours = 0x0;
    public static int CountdownView_isHideTimeBackground = 0x1;
    public static int CountdownView_isShowDay = 0x2;
    public static int CountdownView_isShowHour = 0x3;
    public static int CountdownView_isShowMillisecond = 0x4;

    public static int CountdownView_isShowMinute = 0x5;

    public static int CountdownView_isShowSecond = 0x6;

    public static int CountdownView_isShowTimeBgBorder = 0x7;

    public static int CountdownView_isShowTimeBgDivisionLine = 0x8;

    public static int CountdownView_isSuffixTextBold = 0x9;

    public static int CountdownView_isTimeTextBold = 0xa;

    public static int CountdownView_suffix = 0xb;

    public static int CountdownView_suffixDay = 0xc;

    public static int CountdownView_suffixDayLeftMargin = 0xd;

    public static int CountdownView_suffixDayRightMargin = 0xe;

    public static int CountdownView_suffixGravity = 0xf;

    public static int CountdownView_suffixHour = 0x10;

    public static int CountdownView_suffixHourLeftMargin = 0x11;

    public static int CountdownView_suffixHourRightMargin = 0x12;

    public static int CountdownView_suffixLRMargin = 0x13;

    public static int CountdownView_suffixMillisecond = 0x14;

    public static int CountdownView_suffixMillisecondLeftMargin = 0x15;

    public static int CountdownView_suffixMinute = 0x16;

    public static int CountdownView_suffixMinuteLeftMargin = 0x17;

    public static int CountdownView_suffixMinuteRightMargin = 0x18;

    public static int CountdownView_suffixSecond = 0x19;

    public static int CountdownView_suffixSecondLeftMargin = 0x1a;

    public static int CountdownView_suffixSecondRightMargin = 0x1b;

    public static int CountdownView_suffixTextColor = 0x1c;

    public static int CountdownView_suffixTextSize = 0x1d;

    public static int CountdownView_timeBgBorderColor = 0x1e;

    public static int CountdownView_timeBgBorderRadius = 0x1f;

    public static int CountdownView_timeBgBorderSize = 0x20;

    public static int CountdownView_timeBgColor = 0x21;

    public static int CountdownView_timeBgDivisionLineColor = 0x22;

    public static int CountdownView_timeBgDivisionLineSize = 0x23;

    public static int CountdownView_timeBgRadius = 0x24;

    public static int CountdownView_timeBgSize = 0x25;

    public static int CountdownView_timeTextColor = 0x26;

    /**
     * This is the last index, 0x27 = 39. It reads the final entry of CountdownView, 2130904399.
     */
    public static int CountdownView_timeTextSize = 0x27;

    /**
     * Indices 0x0 through 0x12 give nineteen positions, matching the nineteen entries of
     * FileChooser. The first fourteen entries are consecutive numbers, but 2130903589 is absent.
     * So fileChooserTextDateStyle = 0xe = 14 reads 2130903590, not 2130903589.
     */
    public static int FileChooser_fileChooserDialogGravity = 0x0;

    public static int FileChooser_fileChooserDialogStyle = 0x1;

    public static int FileChooser_fileChooserFileIconStyle = 0x2;

    public static int FileChooser_fileChooserListItemStyle = 0x3;

    public static int FileChooser_fileChooserNewFolderBackgroundColor = 0x4;

    public static int FileChooser_fileChooserNewFolderElevation = 0x5;

    public static int FileChooser_fileChooserNewFolderOverlayColor = 0x6;

    public static int FileChooser_fileChooserNewFolderSoftInputMode = 0x7;

    public static int FileChooser_fileChooserNewFolderStyle = 0x8;

    public static int FileChooser_fileChooserNewFolderTextColor = 0x9;

    public static int FileChooser_fileChooserNewFolderWidthWeight = 0xa;

    public static int FileChooser_fileChooserPathViewDisplayRoot = 0xb;

    public static int FileChooser_fileChooserPathViewElevation = 0xc;

    public static int FileChooser_fileChooserPathViewStyle = 0xd;

    public static int FileChooser_fileChooserTextDateStyle = 0xe;

    public static int FileChooser_fileChooserTextNameStyle = 0xf;

    public static int FileChooser_fileChooserTextSizeStyle = 0x10;

    public static int FileChooser_fileListItemFocusedDrawable = 0x11;

    /**
     * This is the last index, 0x12 = 18. It reads 2130903594.
     */
    public static int FileChooser_fileListItemSelectedTint = 0x12;

    /**
     * The entries rise in value, and their order must stay aligned with the ActionSheet_ indices.
     * The eleventh entry, 2130904038, is what otherButtonTextColor (0xa) reads.
     */
    public static int[] ActionSheet = {
            2130903077,
            2130903078,
            2130903080,
            2130903203,
            2130903204,
            2130903205,
            2130904034,
            2130904035,
            2130904036,
            2130904037,
            2130904038,
            2130904039
    };

    /**
     * The single entry 2130903079 lies between ActionSheet's second and third entries in value but
     * is not part of that array. Only ActionSheets_actionSheetStyle indexes it.
     */
    public static int[] ActionSheets = {
            2130903079
    };

    /**
     * The values rise throughout but jump in places, such as from 2130903714 to 2130903719.
     * Positions are counted by entry, not by value.
     */
    public static int[] CountdownView = {
            2130903713,
            2130903714,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130904223,
            2130904224,
            2130904225,
            2130904226,
            2130904227,
            2130904228,
            2130904229,
            2130904230,
            2130904231,
            2130904232,
            2130904233,
            2130904234,
            2130904235,
            2130904236,
            2130904237,
            2130904238,
            2130904239,
            2130904242,
            2130904243,
            2130904390,
            2130904391,
            2130904392,
            2130904393,
            2130904394,
            2130904395,
            2130904396,
            2130904397,
            2130904398,
            2130904399
    };

    /**
     * The position of each entry is what the FileChooser_ indices rely on. Reordering these
     * values, even keeping them ascending, changes what every later index reads.
     */
    public static int[] FileChooser = {
            2130903575,
            2130903576,
            2130903577,
            2130903578,
            2130903579,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903584,
            2130903585,
            2130903586,
            2130903587,
            2130903588,
            2130903590,
            2130903591,
            2130903592,
            2130903593,
            2130903594
    };
}
