/*
 * Holds integer identifiers for named dimensions, one public static field each, all with the upper
 * half 0x7f06 and ascending in declaration order.
 */
package app.res;

public abstract class DimenRes {
    public static int bottom_sheet_corner_radius = 0x7f060052;

    public static int bottom_sheet_top_padding = 0x7f060053;

    public static int button_margin = 0x7f060054;

    public static int fab_margin = 0x7f060095;

    public static int inset = 0x7f0600a0;

    public static int list_item_padding = 0x7f0600a4;

    public static int loading_height = 0x7f0600a5;

    public static int loading_width = 0x7f0600a6;

    public static int logo_size = 0x7f0600a7;

    /**
     * margin and its three variants take consecutive values from 0x7f06030e to 0x7f060311, while
     * the entry before them, logo_size, is far lower at 0x7f0600a7.
     */
    public static int margin = 0x7f06030e;

    public static int margin_big = 0x7f06030f;

    public static int margin_big_big = 0x7f060310;

    public static int margin_small = 0x7f060311;

    public static int min_width_button = 0x7f060338;

    public static int padding = 0x7f06040d;

    public static int padding_big = 0x7f06040e;

    public static int padding_group = 0x7f06040f;

    public static int padding_small = 0x7f060410;

    public static int padding_title = 0x7f060411;

    /**
     * The simpletooltip group runs from 0x7f060412 to 0x7f060417 with no gap, directly after
     * padding_title at 0x7f060411.
     */
    public static int simpletooltip_animation_padding = 0x7f060412;

    public static int simpletooltip_arrow_height = 0x7f060413;

    public static int simpletooltip_arrow_width = 0x7f060414;

    public static int simpletooltip_margin = 0x7f060415;

    public static int simpletooltip_overlay_offset = 0x7f060416;

    public static int simpletooltip_padding = 0x7f060417;

    public static int splash_icon_size = 0x7f060418;

    public static int splash_ripple_size = 0x7f060419;
}
