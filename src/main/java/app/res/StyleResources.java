/*
 * Maps names to integer identifiers for theme and style entries, as public static, non-final ints
 * read through the abstract class's name.
 */
package app.res;

public abstract class StyleResources {

    public static int AppTheme = 0x7f11000d;
    public static int AppCompatDialogStyle = 0x7f11000c;
    public static int AppCompatAlertDialogStyle = 0x7f11000b;
    public static int SplashTheme = 0x7f1101c9;

    /**
     * The eleven FileChooser styles take the consecutive values 0x7f110129 through 0x7f110133.
     * CustomDialogTheme at 0x7f110128 sits directly below them.
     */
    public static int FileChooserButtonStyle = 0x7f110129;

    public static int FileChooserDialogStyle = 0x7f11012a;

    public static int FileChooserFileIconStyle = 0x7f11012b;

    public static int FileChooserListItemStyle = 0x7f11012c;

    public static int FileChooserNewFolderStyle = 0x7f11012d;

    public static int FileChooserPathViewStyle = 0x7f11012e;

    public static int FileChooserStyle = 0x7f11012f;

    public static int FileChooserTextDateStyle = 0x7f110130;

    public static int FileChooserTextNameStyle = 0x7f110131;

    public static int FileChooserTextSizeStyle = 0x7f110132;

    public static int FileChooserTitleStyle = 0x7f110133;

    public static int SimpleTooltipDefault = 0x7f1101c8;

    public static  int CustomDialogTheme = 0x7f110128;
}
