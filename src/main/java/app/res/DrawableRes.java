/*
 * Holds integer identifiers for named drawables as public static fields, all under the upper half
 * 0x7f07 and ascending in declaration order. Because names come sorted, related entries sit side
 * by side: each border_flat_button base name is followed by its _selected and _selector forms on
 * the next two values. Nothing is computed here, and since the fields are not final, callers read
 * them at run time.
 */
package app.res;

public abstract class DrawableRes {
    public static int bg_circle = 0x7f07007a;

    public static int bg_circle_label = 0x7f07007b;

    public static int bg_dialog = 0x7f07007c;

    public static int bg_edittext_normal = 0x7f07007d;

    public static int bg_edittext_selected = 0x7f07007e;

    public static int bg_edittext_selector = 0x7f07007f;

    public static int bg_semi_white = 0x7f070080;

    public static int bg_spinner_disable = 0x7f070081;

    public static int bg_spinner_enable = 0x7f070082;

    public static int bg_splash = 0x7f070083;

    /**
     * As a worked example of the triplet layout, border_flat_button_error is 0x7f070084, its
     * _selected form is 0x7f070085 and its _selector form is 0x7f070086. The next base name,
     * license, starts at 0x7f070087.
     */
    public static int border_flat_button_error = 0x7f070084;

    public static int border_flat_button_error_selected = 0x7f070085;

    public static int border_flat_button_error_selector = 0x7f070086;

    public static int border_flat_button_license = 0x7f070087;

    public static int border_flat_button_license_selected = 0x7f070088;

    public static int border_flat_button_license_selector = 0x7f070089;

    public static int border_flat_button_login = 0x7f07008a;

    public static int border_flat_button_login_selected = 0x7f07008b;

    public static int border_flat_button_login_selector = 0x7f07008c;

    public static int border_flat_button_success = 0x7f07008d;

    public static int border_flat_button_success_selected = 0x7f07008e;

    public static int border_flat_button_success_selector = 0x7f07008f;

    public static int border_flat_button_trial = 0x7f070090;

    public static int border_flat_button_trial_selected = 0x7f070091;

    public static int border_flat_button_trial_selector = 0x7f070092;

    public static int border_flat_button_zalo = 0x7f070093;

    public static int border_flat_button_zalo_selected = 0x7f070094;

    public static int border_flat_button_zalo_selector = 0x7f070095;

    public static int border_white_radius = 0x7f070096;

    /**
     * bottom_sheet_bg at 0x7f070097 ends the run that began at bg_circle. The button_ entries
     * after it resume at 0x7f0700a0, leaving eight values between unused.
     */
    public static int bottom_sheet_bg = 0x7f070097;

    public static int button_delete_message = 0x7f0700a0;

    public static int button_save_message = 0x7f0700a1;

    public static int button_send_message = 0x7f0700a2;

    public static int button_send_message_disable = 0x7f0700a3;

    /**
     * The ic_ entries are not dense: ic_add is 0x7f0700be while ic_back is 0x7f0700c0, and later
     * ic_export jumps to 0x7f0700d2 after ic_exit at 0x7f0700cf.
     */
    public static int ic_add = 0x7f0700be;

    public static int ic_back = 0x7f0700c0;

    public static int ic_close = 0x7f0700c9;

    public static int ic_delete = 0x7f0700ca;

    public static int ic_document = 0x7f0700cb;

    public static int ic_download = 0x7f0700cc;

    public static int ic_email = 0x7f0700cd;

    public static int ic_error = 0x7f0700ce;

    public static int ic_exit = 0x7f0700cf;

    public static int ic_export = 0x7f0700d2;

    public static int ic_file = 0x7f0700d3;

    public static int ic_find_duplicate = 0x7f0700d4;

    public static int ic_folder = 0x7f0700d5;

    public static int ic_home = 0x7f0700d6;

    public static int ic_identity = 0x7f0700d7;

    public static int ic_info = 0x7f0700d8;

    public static int ic_key = 0x7f0700d9;

    /**
     * ic_launcher here is 0x7f0700db, while MipmapRes declares a field of the same name holding
     * 0x7f0d0000. The two are distinct numbers, so the class named at the call site decides which
     * value is read.
     */
    public static int ic_launcher = 0x7f0700db;

    public static int ic_launcher_background = 0x7f0700dc;

    public static int ic_logo_normal = 0x7f0700dd;

    public static int ic_menu = 0x7f0700e1;

    public static int ic_mode = 0x7f0700e2;

    public static int ic_more = 0x7f0700e3;

    public static int ic_new = 0x7f0700e9;

    public static int ic_no_image = 0x7f0700ea;

    public static int ic_notification = 0x7f0700eb;

    public static int ic_notifications_active = 0x7f0700ec;

    public static int ic_person_add = 0x7f0700ed;

    public static int ic_phone = 0x7f0700ee;

    public static int ic_profile = 0x7f0700ef;

    public static int ic_question = 0x7f0700f0;

    public static int ic_search = 0x7f0700f1;

    public static int ic_session = 0x7f0700f3;

    public static int ic_settings = 0x7f0700f4;

    public static int ic_shared = 0x7f0700f5;

    public static int ic_sim_card = 0x7f0700f6;

    public static int ic_sim_card2 = 0x7f0700f7;

    public static int ic_sms = 0x7f0700f8;

    public static int ic_sms2 = 0x7f0700f9;

    public static int ic_splash = 0x7f0700fa;

    public static int ic_swap = 0x7f0700fb;

    public static int ic_trash = 0x7f0700fc;

    public static int ic_warning = 0x7f0700fd;

    public static int ic_zalo = 0x7f0700fe;

    /**
     * icon_sim_1 sorts after every ic_ name because the underscore orders before the letter o. Its
     * value 0x7f0700ff and icon_sim_2's 0x7f070100 are still consecutive: the step carries into
     * the next byte, so these ids must be compared as whole ints, not by their low byte.
     */
    public static int icon_sim_1 = 0x7f0700ff;

    public static int icon_sim_2 = 0x7f070100;

    public static int item_divider = 0x7f070101;

    public static int listview_item_selector = 0x7f070103;

    public static int ripple = 0x7f07014d;

    public static int ripple_button_bg = 0x7f07014e;

    public static int ripple_button_bg_white = 0x7f07014f;

    public static int shape_blue = 0x7f070150;

    public static int shape_grey = 0x7f070151;

    public static int shape_white = 0x7f070152;
}
