/*
 * Maps names to integer identifiers for text entries, one public static int per entry, so callers
 * pass a number wherever a text is looked up. Every value shares the upper bits 0x7f10 and differs
 * only in the low bits. The class is abstract and declares no members to implement, so it is never
 * instantiated and its fields are read through the class name. The fields are not final, so they
 * are not compile-time constants: they cannot serve as switch case labels, and an assignment at
 * run time changes the value that every later reader sees.
 */
package app.res;

public abstract class StringResources {

    /**
     * Each field holds only the identifier of an entry, not its text; getting the text takes a
     * lookup by this number. Renaming a field changes nothing about which entry the number
     * selects.
     */
    public static int action_about = 0x7f10002f;
    public static int action_app_update = 0x7f100030;
    public static int action_exit = 0x7f100031;
    public static int action_home_page = 0x7f100033;
    public static int action_notify = 0x7f100034;
    public static int action_re_open = 0x7f100035;
    /**
     * Declaration order does not follow value order: action_find_duplicate is 0x7f100032 but is
     * declared after action_re_open at 0x7f100035. Nothing can be inferred about a value from
     * where its field sits.
     */
    public static int action_find_duplicate = 0x7f100032;
    /**
     * dialog_cancel (0x7f100063), cancel (0x7f100046) and new_folder_cancel (0x7f1000e2) are three
     * separate fields with distinct values. Swapping one for another selects a different entry.
     */
    public static int dialog_cancel = 0x7f100063;
    /**
     * The base all_rejected entry is 0x7f1000ed, and its suffixed variants _10 and _13 follow
     * directly at 0x7f1000ee and 0x7f1000ef. The phone_call_rejected pair is 0x7f1000f0 and
     * 0x7f1000f1, but those two fields are declared far apart.
     */
    public static int permission_rationale_all_rejected = 0x7f1000ed;
    public static int permission_rationale_phone_call_rejected = 0x7f1000f0;
    public static int message_fail_title = 0x7f10009d;
    public static int limit_title = 0x7f100075;
    public static int history_header = 0x7f100072;
    public static int default_notification_channel_id = 0x7f100061;
    public static int ok = 0x7f1000e4;
    public static int cancel = 0x7f100046;
    public static int chooser_title = 0x7f10004b;
    public static int choose_file = 0x7f10004a;
    public static int new_folder_cancel = 0x7f1000e2;
    public static int new_folder_ok = 0x7f1000e3;
    public static int option_create_folder = 0x7f1000e5;
    public static int options_delete = 0x7f1000e6;
    public static int title_choose = 0x7f10017f;
    public static int exit_app_message = 0x7f100066;
    /**
     * warning holds 0x7f100180, the largest value in the class. title_choose sits just below it at
     * 0x7f10017f.
     */
    public static int warning = 0x7f100180;
    public static int default_web_client_id = 0x7f100062;
    public static int text_active_license = 0x7f1000fa;
    public static int text_ref_code_hint = 0x7f100154;
    public static int text_limit_title = 0x7f100133;
    public static int text_vibrate_when_send_sms = 0x7f100177;
    public static int text_not_set = 0x7f100144;
    public static int text_start_export = 0x7f100166;
    public static int text_input_filename_hint = 0x7f10012d;
    public static int text_copyright = 0x7f10010b;
    public static int text_saymee = 0x7f100157;
    public static int text_home_page = 0x7f10012a;
    public static int text_vinaphone = 0x7f10017a;
    public static int text_viettel = 0x7f100179;
    public static int text_mobifone = 0x7f10013d;
    public static int text_vietnamobile = 0x7f100178;
    public static int text_gmobile = 0x7f10011b;
    public static int text_wintel = 0x7f10017c;
    public static int text_network_filter = 0x7f10013f;
    public static int text_template_title = 0x7f100172;
    public static int text_sound_when_send_sms = 0x7f100164;
    public static int text_payment_note = 0x7f10014f;
    public static int text_load_qrcode_error = 0x7f100134;
    public static int text_buy_license_header = 0x7f100109;
    public static int text_enter_licence_header = 0x7f100114;
    public static int text_payment_info_header = 0x7f10014d;
    public static int text_extend_license_header = 0x7f100118;
    public static int text_ref_app = 0x7f100153;
    public static int text_app_info = 0x7f1000fd;
    public static int text_settings = 0x7f100160;
    /**
     * The nine numbered template fields are declared from 9 down to 1, but their values rise with
     * the number. text_template1 is 0x7f100168 and text_template9 is 0x7f100170, eight higher. For
     * example, text_template1 + 4 = 0x7f10016c, the value of text_template5. text_template_empty
     * (0x7f100171) and text_template_title (0x7f100172) come right after.
     */
    public static int text_template9 = 0x7f100170;
    public static int text_template8 = 0x7f10016f;
    public static int text_template7 = 0x7f10016e;
    public static int text_template6 = 0x7f10016d;
    public static int text_template5 = 0x7f10016c;
    public static int text_template4 = 0x7f10016b;
    public static int text_template3 = 0x7f10016a;
    public static int text_template2 = 0x7f100169;
    public static int text_template1 = 0x7f100168;
    public static int text_template_empty = 0x7f100171;
    public static int text_app_info_desc = 0x7f1000fe;
    public static int text_version_info = 0x7f100176;
    public static int text_momo_intro = 0x7f10013e;
    public static int text_banking_intro = 0x7f100101;
    public static int text_qrpay_intro = 0x7f100152;
    public static int text_enter_license_key = 0x7f100115;
    public static int text_vtmoney_intro = 0x7f10017b;
    public static int text_payment_manual_intro = 0x7f10014e;
    public static int text_scan_qrpay = 0x7f100158;
    public static int text_zalopay_intro = 0x7f10017d;
    public static int text_backup_customer_data =  0x7f100100;
    public static int text_sms_progress = 0x7f100163;
    public static int text_other = 0x7f100149;
    /**
     * The upper-case fields are a separate group. The twenty of them take every value from
     * 0x7f100000 to 0x7f100013 with none skipped. The lowest lower-case value in the class is
     * action_about at 0x7f10002f.
     */
    public static int TEXT_SENT = 0x7f10000e;
    public static int project_id = 0x7f1000f2;
    public static int google_api_key = 0x7f10006d;
    public static int text_processing = 0x7f100151;
    public static int text_update = 0x7f100175;
    public static int app_name = 0x7f100038;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f10004d;
    public static int com_google_firebase_crashlytics_version_control_info = 0x7f10004e;
    public static int TEXT_TRIAL_NOTED = 0x7f100012;
    public static int text_license_info = 0x7f100132;
    public static int text_hint_timer = 0x7f100128;
    public static int timer_title = 0x7f10017e;
    public static int TEXT_BOUGHT_LICENSE = 0x7f100000;
    public static int TEXT_BUY_LICENSE = 0x7f100001;
    public static int text_button_buy_license = 0x7f100103;
    public static int text_delete_all = 0x7f10010f;
    public static int text_button_save_sms = 0x7f100107;
    public static int TEXT_FILE_NA = 0x7f100009;
    public static int TEXT_TEMPLATE_NA = 0x7f100010;
    public static int TEXT_TIME_NA = 0x7f100011;
    public static int TEXT_COUNT_NA = 0x7f100004;
    public static int TEXT_CHECKING_UPDATE = 0x7f100003;
    public static int TEXT_CHECKING_LICENSE = 0x7f100002;
    public static int TEXT_LOGIN_WELCOME_CONTENT = 0x7f10000a;
    public static int text_hint_template_no = 0x7f100127;
    public static int google_app_id = 0x7f10006e;
    public static int google_storage_bucket = 0x7f100070;
    public static int google_crash_reporting_api_key = 0x7f10006f;
    public static int text_input_search_hint = 0x7f10012f;
    public static int text_search_title = 0x7f10015a;
    public static int text_allow = 0x7f1000fc;
    public static int text_setup_send_sms_title = 0x7f100161;
    /**
     * text_send_sms and TEXT_SEND_SMS are distinct fields because Java names are case-sensitive.
     * Their values differ: 0x7f10015f versus 0x7f10000d. The same holds for text_support
     * (0x7f100167) and TEXT_SUPPORT (0x7f10000f).
     */
    public static int text_send_sms = 0x7f10015f;
    public static int TEXT_SEND_SMS = 0x7f10000d;
    public static int TEXT_ENTER_TEMPLATE_SMS = 0x7f100006;
    public static int TEXT_NO_SIM_CARD = 0x7f10000c;
    public static int TEXT_ERROR_SERVER_DISCONNECT = 0x7f100008;
    public static int TEXT_ERROR_FORCE_UPDATE = 0x7f100007;
    public static int TEXT_DEV_INFO = 0x7f100005;
    public static int TEXT_LOGOUT_TRIAL_MODE = 0x7f10000b;
    public static int TEXT_SUPPORT = 0x7f10000f;
    public static int TEXT_WELCOME = 0x7f100013;
    public static int action_support_zalo = 0x7f100036;
    public static int firebase_database_url = 0x7f10006b;
    public static int gcm_defaultSenderId = 0x7f10006c;
    public static int other_notification_channel_id = 0x7f1000e7;
    /**
     * From here to the end, the fields are declared in strictly ascending value order. The gaps
     * between them are values held by fields declared earlier. For example, text_button_buy is
     * 0x7f100102 and text_button_delete_sms is 0x7f100104, and the 0x7f100103 between them belongs
     * to text_button_buy_license above.
     */
    public static int permission_rationale_all_rejected_10 = 0x7f1000ee;
    public static int permission_rationale_all_rejected_13 = 0x7f1000ef;
    public static int permission_rationale_phone_call_rejected_13 = 0x7f1000f1;
    public static int text_all = 0x7f1000fb;
    public static int text_auto_update = 0x7f1000ff;
    public static int text_button_buy = 0x7f100102;
    public static int text_button_delete_sms = 0x7f100104;
    public static int text_button_enter_license = 0x7f100105;
    public static int text_button_extend_license = 0x7f100106;
    public static int text_button_trial_license = 0x7f100108;
    public static int text_close = 0x7f10010a;
    public static int text_customer_info_title = 0x7f10010c;
    public static int text_customer_name = 0x7f10010d;
    public static int text_delete = 0x7f10010e;
    public static int text_delete_history = 0x7f100110;
    public static int text_do_not_disturb_permission = 0x7f100111;
    public static int text_done = 0x7f100112;
    public static int text_empty_template_error = 0x7f100113;
    /**
     * text_enter_license_title (0x7f100116) is a different entry from text_enter_license_key
     * (0x7f100115) and text_enter_licence_header (0x7f100114). These three adjacent values are
     * spelled differently.
     */
    public static int text_enter_license_title = 0x7f100116;
    public static int text_enter_template = 0x7f100117;
    public static int text_faq = 0x7f100119;
    public static int text_four_month = 0x7f10011a;
    public static int text_hint_address = 0x7f10011c;
    public static int text_hint_customer_name = 0x7f10011d;
    public static int text_hint_fail_counter = 0x7f10011e;
    public static int text_hint_identity = 0x7f10011f;
    public static int text_hint_limit = 0x7f100120;
    public static int text_hint_option1 = 0x7f100121;
    public static int text_hint_option2 = 0x7f100122;
    public static int text_hint_option3 = 0x7f100123;
    public static int text_hint_option4 = 0x7f100124;
    public static int text_hint_option5 = 0x7f100125;
    public static int text_hint_phone_number = 0x7f100126;
    public static int text_history_title = 0x7f100129;
    public static int text_input = 0x7f10012b;
    public static int text_input_email = 0x7f10012c;
    public static int text_input_phone_number = 0x7f10012e;
    public static int text_input_sms = 0x7f100130;
    public static int text_itel = 0x7f100131;
    public static int text_loading = 0x7f100135;
    public static int text_loading_qrcode = 0x7f100136;
    public static int text_local = 0x7f100137;
    public static int text_manage_sms_sound = 0x7f100138;
    public static int text_message = 0x7f100139;
    public static int text_message_info = 0x7f10013a;
    public static int text_mix_data = 0x7f10013b;
    public static int text_mix_multi_template = 0x7f10013c;
    public static int text_new_customer_info_title = 0x7f100140;
    public static int text_next = 0x7f100141;
    public static int text_no_data = 0x7f100142;
    public static int text_no_notify = 0x7f100143;
    public static int text_notify = 0x7f100145;
    public static int text_one_month = 0x7f100146;
    public static int text_or = 0x7f100147;
    public static int text_order_by_provider_title = 0x7f100148;
    public static int text_other_app = 0x7f10014a;
    public static int text_other_app_desc = 0x7f10014b;
    public static int text_other_app_title = 0x7f10014c;
    public static int text_phone_number = 0x7f100150;
    public static int text_require_access_dnd = 0x7f100155;
    public static int text_save_info = 0x7f100156;
    public static int text_search = 0x7f100159;
    public static int text_select = 0x7f10015b;
    public static int text_select_all = 0x7f10015c;
    public static int text_select_customer_title = 0x7f10015d;
    public static int text_select_file = 0x7f10015e;
    public static int text_six_month = 0x7f100162;
    public static int text_star = 0x7f100165;
    public static int text_support = 0x7f100167;
    public static int text_trial_license_header = 0x7f100173;
    /**
     * This is the highest value in the ascending run, 0x7f100174. The larger values up to
     * 0x7f100180 belong to fields declared earlier.
     */
    public static int text_two_month = 0x7f100174;
}
