/*
 * Holds integer identifiers for named layouts as public static fields, all with the upper half
 * 0x7f0b, ascending in declaration order, with names sorted so that shared prefixes group
 * together.
 */
package app.res;

public abstract class LayoutRes {
    /**
     * The activity_ group takes 0x7f0b001c to 0x7f0b001f, and appbar continues at 0x7f0b0020 with
     * no gap.
     */
    public static int activity_home = 0x7f0b001c;

    public static int activity_license = 0x7f0b001d;

    public static int activity_setting = 0x7f0b001e;

    public static int activity_support = 0x7f0b001f;

    public static int appbar = 0x7f0b0020;

    /**
     * The dialog_ entries run without a gap from 0x7f0b0031 to 0x7f0b0041, and the fragment_
     * entries continue straight on at 0x7f0b0042.
     */
    public static int dialog_buy_license = 0x7f0b0031;

    public static int dialog_customer_info = 0x7f0b0032;

    public static int dialog_enter_license = 0x7f0b0033;

    public static int dialog_export_excel = 0x7f0b0034;

    public static int dialog_history = 0x7f0b0035;

    public static int dialog_license = 0x7f0b0036;

    public static int dialog_message = 0x7f0b0037;

    public static int dialog_message_view = 0x7f0b0038;

    public static int dialog_notify = 0x7f0b0039;

    public static int dialog_number = 0x7f0b003a;

    public static int dialog_other_app = 0x7f0b003b;

    public static int dialog_progress = 0x7f0b003c;

    public static int dialog_qrpay = 0x7f0b003d;

    public static int dialog_quick_select_customer = 0x7f0b003e;

    public static int dialog_ref = 0x7f0b003f;

    public static int dialog_search = 0x7f0b0040;

    public static int dialog_setup_send_sms = 0x7f0b0041;

    public static int fragment_banking = 0x7f0b0042;

    public static int fragment_momo = 0x7f0b0043;

    public static int fragment_vtmoney = 0x7f0b0044;

    public static int fragment_zalopay = 0x7f0b0045;

    /**
     * item_app jumps to 0x7f0b0048 from fragment_zalopay at 0x7f0b0045, and layout_loading skips
     * 0x7f0b004d after item_sim.
     */
    public static int item_app = 0x7f0b0048;

    public static int item_customer = 0x7f0b0049;

    public static int item_history = 0x7f0b004a;

    public static int item_notify = 0x7f0b004b;

    public static int item_sim = 0x7f0b004c;

    public static int layout_loading = 0x7f0b004e;

    public static int layout_more = 0x7f0b004f;

    public static int layout_no_data = 0x7f0b0050;

    public static int layout_table_header = 0x7f0b0051;

    public static int li_row_textview = 0x7f0b0052;
}
