/*
 * Maps 901 names to fixed positive int values, and holds nothing but public static int fields set
 * by their initializers when the class is first initialized. There are no methods, so data flows
 * only one way: other code reads a field by name, or could overwrite it, and gets whatever the
 * field holds at that moment. Across the whole table the values climb strictly from each field to
 * the next, so no two names share a value and a lookup from value back to name has at most one
 * answer. The names appear in character-code order, and within each long stretch the values step
 * by exactly one.
 */
package app.resources;

/**
 * Declared abstract, so `new DimenIds()` does not compile; every member is static, so no instance
 * is needed and a field is read as DimenIds.name. Static fields belong to the declaring class, so
 * a subclass would reach these same fields rather than copies. The fields are not final, so they
 * are not constant expressions. As a result the compiler does not inline them into readers, and
 * they cannot be switch case labels or annotation element values. The first read of any of them
 * runs this class's initialization.
 */
public abstract class DimenIds {
  /**
   * The first two values stand apart from their neighbours. The field after 2131099729 is
   * 2131099736, seven higher, and the next is nine higher again at 2131099745. Adding one to a
   * value gives the next field's value only inside the stretches that follow, not across these
   * first three.
   */
  public static int appcompat_dialog_background_inset = 2131099729;
  public static int clock_face_margin_start = 2131099736;
  /**
   * From this field through design_textinput_caption_translate_y, 50 values run from 2131099745 to
   * 2131099794, one apart. For example, design_appbar_elevation is 2131099747, two fields and two
   * units after this field's 2131099745.
   */
  public static int default_navigation_active_text_size = 2131099745;
  public static int default_navigation_text_size = 2131099746;
  /**
   * The 48 design_ fields occupy 2131099747 through 2131099794. They come after the default_ names
   * because "des" sorts after "def", which keeps the table's values rising along with the spelling
   * of the names.
   */
  public static int design_appbar_elevation = 2131099747;
  /**
   * The twelve design_bottom_navigation_ fields run from 2131099748 to 2131099759. The _active_
   * names sort before the plain ones, so design_bottom_navigation_active_text_size (2131099750)
   * and design_bottom_navigation_text_size (2131099759) sit nine apart rather than side by side.
   */
  public static int design_bottom_navigation_active_item_max_width = 2131099748;
  public static int design_bottom_navigation_active_item_min_width = 2131099749;
  public static int design_bottom_navigation_active_text_size = 2131099750;
  public static int design_bottom_navigation_elevation = 2131099751;
  public static int design_bottom_navigation_height = 2131099752;
  public static int design_bottom_navigation_icon_size = 2131099753;
  public static int design_bottom_navigation_item_max_width = 2131099754;
  public static int design_bottom_navigation_item_min_width = 2131099755;
  public static int design_bottom_navigation_label_padding = 2131099756;
  public static int design_bottom_navigation_margin = 2131099757;
  public static int design_bottom_navigation_shadow_height = 2131099758;
  public static int design_bottom_navigation_text_size = 2131099759;
  /**
   * The three design_bottom_sheet_ values, 2131099760 to 2131099762, follow the bottom navigation
   * block directly. The last of them, peek_height_min at 2131099762, is immediately followed by
   * design_fab_border_width at 2131099763.
   */
  public static int design_bottom_sheet_elevation = 2131099760;
  public static int design_bottom_sheet_modal_elevation = 2131099761;
  public static int design_bottom_sheet_peek_height_min = 2131099762;
  /**
   * The seven design_fab_ fields hold 2131099763 to 2131099769. design_fab_size_mini (2131099766)
   * and design_fab_size_normal (2131099767) are adjacent because "mini" sorts before "normal".
   */
  public static int design_fab_border_width = 2131099763;
  public static int design_fab_elevation = 2131099764;
  public static int design_fab_image_size = 2131099765;
  public static int design_fab_size_mini = 2131099766;
  public static int design_fab_size_normal = 2131099767;
  public static int design_fab_translation_z_hovered_focused = 2131099768;
  public static int design_fab_translation_z_pressed = 2131099769;
  /**
   * The nine design_navigation_ fields take 2131099770 through 2131099778. They follow design_fab_
   * because 'n' comes after 'f', and they still sit inside the one-step stretch.
   */
  public static int design_navigation_elevation = 2131099770;
  public static int design_navigation_icon_padding = 2131099771;
  public static int design_navigation_icon_size = 2131099772;
  public static int design_navigation_item_horizontal_padding = 2131099773;
  public static int design_navigation_item_icon_padding = 2131099774;
  public static int design_navigation_item_vertical_padding = 2131099775;
  public static int design_navigation_max_width = 2131099776;
  public static int design_navigation_padding_bottom = 2131099777;
  public static int design_navigation_separator_vertical_padding = 2131099778;
  /**
   * The eleven design_snackbar_ fields hold 2131099779 to 2131099789. padding_vertical
   * (2131099787) comes just before padding_vertical_2lines (2131099788), because a name that is a
   * prefix of another sorts first.
   */
  public static int design_snackbar_action_inline_max_width = 2131099779;
  public static int design_snackbar_action_text_color_alpha = 2131099780;
  public static int design_snackbar_background_corner_radius = 2131099781;
  public static int design_snackbar_elevation = 2131099782;
  public static int design_snackbar_extra_spacing_horizontal = 2131099783;
  public static int design_snackbar_max_width = 2131099784;
  public static int design_snackbar_min_width = 2131099785;
  public static int design_snackbar_padding_horizontal = 2131099786;
  public static int design_snackbar_padding_vertical = 2131099787;
  public static int design_snackbar_padding_vertical_2lines = 2131099788;
  public static int design_snackbar_text_size = 2131099789;
  /**
   * The four design_tab_ fields hold 2131099790 to 2131099793, and
   * design_textinput_caption_translate_y at 2131099794 ends the stretch. No field in this class
   * holds any value from 2131099795 through 2131099815, so stepping by one from 2131099794 finds
   * no name until 2131099816.
   */
  public static int design_tab_max_width = 2131099790;
  public static int design_tab_scrollable_min_width = 2131099791;
  public static int design_tab_text_size = 2131099792;
  public static int design_tab_text_size_2line = 2131099793;
  public static int design_textinput_caption_translate_y = 2131099794;
  /**
   * A run of 614 values starts here, from 2131099816 through 2131100429, each exactly one above
   * the field before. For example, m3_alert_dialog_icon_size is 2131099821, five fields and five
   * units past this one.
   */
  public static int m3_alert_dialog_action_bottom_padding = 2131099816;
  public static int m3_alert_dialog_action_top_padding = 2131099817;
  public static int m3_alert_dialog_corner_size = 2131099818;
  public static int m3_alert_dialog_elevation = 2131099819;
  public static int m3_alert_dialog_icon_margin = 2131099820;
  public static int m3_alert_dialog_icon_size = 2131099821;
  public static int m3_alert_dialog_title_bottom_margin = 2131099822;
  /**
   * The ten m3_appbar_ fields take 2131099823 to 2131099832. Each _with_subtitle name lands right
   * after its base name: large is 2131099829 and large_with_subtitle is 2131099830; medium is
   * 2131099831 and medium_with_subtitle is 2131099832.
   */
  public static int m3_appbar_expanded_title_margin_bottom = 2131099823;
  public static int m3_appbar_expanded_title_margin_horizontal = 2131099824;
  public static int m3_appbar_scrim_height_trigger = 2131099825;
  public static int m3_appbar_scrim_height_trigger_large = 2131099826;
  public static int m3_appbar_scrim_height_trigger_medium = 2131099827;
  public static int m3_appbar_size_compact = 2131099828;
  public static int m3_appbar_size_large = 2131099829;
  public static int m3_appbar_size_large_with_subtitle = 2131099830;
  public static int m3_appbar_size_medium = 2131099831;
  public static int m3_appbar_size_medium_with_subtitle = 2131099832;
  /**
   * The seven m3_back_progress_ fields hold 2131099833 to 2131099839. The bottom_container pair
   * comes first, then the main_container pair, then the three side_container names, following
   * character order.
   */
  public static int m3_back_progress_bottom_container_max_scale_x_distance = 2131099833;
  public static int m3_back_progress_bottom_container_max_scale_y_distance = 2131099834;
  public static int m3_back_progress_main_container_max_translation_y = 2131099835;
  public static int m3_back_progress_main_container_min_edge_gap = 2131099836;
  public static int m3_back_progress_side_container_max_scale_x_distance_grow = 2131099837;
  public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 2131099838;
  public static int m3_back_progress_side_container_max_scale_y_distance = 2131099839;
  /**
   * The nine m3_badge_ fields hold 2131099840 to 2131099848. The four names without _with_text_
   * come first (2131099840 to 2131099843), then the five with it (2131099844 to 2131099848).
   */
  public static int m3_badge_horizontal_offset = 2131099840;
  public static int m3_badge_offset = 2131099841;
  public static int m3_badge_size = 2131099842;
  public static int m3_badge_vertical_offset = 2131099843;
  public static int m3_badge_with_text_horizontal_offset = 2131099844;
  public static int m3_badge_with_text_offset = 2131099845;
  public static int m3_badge_with_text_size = 2131099846;
  public static int m3_badge_with_text_vertical_offset = 2131099847;
  public static int m3_badge_with_text_vertical_padding = 2131099848;
  /**
   * m3_bottom_nav_ (seven fields, 2131099849 to 2131099855) and m3_bottom_sheet_ (three,
   * 2131099856 to 2131099858) both come before m3_bottomappbar_ (six, 2131099859 to 2131099864).
   * An underscore (code 95) sorts before the letter 'a' (code 97).
   */
  public static int m3_bottom_nav_item_active_indicator_height = 2131099849;
  public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131099850;
  public static int m3_bottom_nav_item_active_indicator_width = 2131099851;
  public static int m3_bottom_nav_item_expanded_active_indicator_height = 2131099852;
  public static int m3_bottom_nav_item_padding_bottom = 2131099853;
  public static int m3_bottom_nav_item_padding_top = 2131099854;
  public static int m3_bottom_nav_min_height = 2131099855;
  public static int m3_bottom_sheet_drag_handle_bottom_padding = 2131099856;
  public static int m3_bottom_sheet_elevation = 2131099857;
  public static int m3_bottom_sheet_modal_elevation = 2131099858;
  public static int m3_bottomappbar_fab_cradle_margin = 2131099859;
  public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131099860;
  public static int m3_bottomappbar_fab_cradle_vertical_offset = 2131099861;
  public static int m3_bottomappbar_fab_end_margin = 2131099862;
  public static int m3_bottomappbar_height = 2131099863;
  public static int m3_bottomappbar_horizontal_padding = 2131099864;
  /**
   * The 25 m3_btn_ fields hold 2131099865 to 2131099889. m3_btn_inset (2131099877) follows the
   * icon_ names because "ic" sorts before "in".
   */
  public static int m3_btn_dialog_btn_min_width = 2131099865;
  public static int m3_btn_dialog_btn_spacing = 2131099866;
  public static int m3_btn_disabled_elevation = 2131099867;
  public static int m3_btn_disabled_translation_z = 2131099868;
  public static int m3_btn_elevated_translation_z_hovered = 2131099869;
  public static int m3_btn_elevation = 2131099870;
  public static int m3_btn_icon_btn_padding_left = 2131099871;
  public static int m3_btn_icon_btn_padding_right = 2131099872;
  public static int m3_btn_icon_only_default_padding = 2131099873;
  public static int m3_btn_icon_only_default_size = 2131099874;
  public static int m3_btn_icon_only_icon_padding = 2131099875;
  public static int m3_btn_icon_only_min_width = 2131099876;
  public static int m3_btn_inset = 2131099877;
  public static int m3_btn_max_width = 2131099878;
  public static int m3_btn_padding_bottom = 2131099879;
  public static int m3_btn_padding_left = 2131099880;
  public static int m3_btn_padding_right = 2131099881;
  public static int m3_btn_padding_top = 2131099882;
  public static int m3_btn_stroke_size = 2131099883;
  public static int m3_btn_text_btn_icon_padding_left = 2131099884;
  public static int m3_btn_text_btn_icon_padding_right = 2131099885;
  public static int m3_btn_text_btn_padding_left = 2131099886;
  public static int m3_btn_text_btn_padding_right = 2131099887;
  public static int m3_btn_translation_z_base = 2131099888;
  public static int m3_btn_translation_z_hovered = 2131099889;
  /**
   * The nine m3_card_ fields hold 2131099890 to 2131099898. The tail disabled_z appears in both
   * m3_card_disabled_z (2131099890) and m3_card_elevated_disabled_z (2131099892); a shared tail
   * never means a shared value.
   */
  public static int m3_card_disabled_z = 2131099890;
  public static int m3_card_dragged_z = 2131099891;
  public static int m3_card_elevated_disabled_z = 2131099892;
  public static int m3_card_elevated_dragged_z = 2131099893;
  public static int m3_card_elevated_elevation = 2131099894;
  public static int m3_card_elevated_hovered_z = 2131099895;
  public static int m3_card_elevation = 2131099896;
  public static int m3_card_hovered_z = 2131099897;
  public static int m3_card_stroke_width = 2131099898;
  /**
   * The six m3_carousel_ fields hold 2131099899 to 2131099904, and the seven m3_chip_ fields
   * follow at 2131099905 to 2131099911. Both still belong to the single one-step run.
   */
  public static int m3_carousel_debug_keyline_width = 2131099899;
  public static int m3_carousel_extra_small_item_size = 2131099900;
  public static int m3_carousel_gone_size = 2131099901;
  public static int m3_carousel_small_item_default_corner_size = 2131099902;
  public static int m3_carousel_small_item_size_max = 2131099903;
  public static int m3_carousel_small_item_size_min = 2131099904;
  public static int m3_chip_checked_hovered_translation_z = 2131099905;
  public static int m3_chip_corner_size = 2131099906;
  public static int m3_chip_disabled_translation_z = 2131099907;
  public static int m3_chip_dragged_translation_z = 2131099908;
  public static int m3_chip_elevated_elevation = 2131099909;
  public static int m3_chip_hovered_translation_z = 2131099910;
  public static int m3_chip_icon_size = 2131099911;
  /**
   * The m3_comp_ names form the largest block in the class: 350 fields from 2131099912 to
   * 2131100261. That is more than a third of the 901 fields, and the block's last value is 349
   * above its first.
   */
  public static int m3_comp_app_bar_container_elevation = 2131099912;
  public static int m3_comp_app_bar_large_container_height = 2131099913;
  public static int m3_comp_app_bar_large_flexible_container_height = 2131099914;
  public static int m3_comp_app_bar_medium_container_height = 2131099915;
  public static int m3_comp_app_bar_medium_flexible_container_height = 2131099916;
  public static int m3_comp_app_bar_on_scroll_container_elevation = 2131099917;
  public static int m3_comp_app_bar_small_container_height = 2131099918;
  /**
   * The five m3_comp_assist_chip_ fields hold 2131099919 to 2131099923. m3_comp_badge_ takes
   * 2131099924 and 2131099925, and m3_comp_bottom_app_bar_ takes 2131099926 and 2131099927.
   */
  public static int m3_comp_assist_chip_container_height = 2131099919;
  public static int m3_comp_assist_chip_elevated_container_elevation = 2131099920;
  public static int m3_comp_assist_chip_flat_container_elevation = 2131099921;
  public static int m3_comp_assist_chip_flat_outline_width = 2131099922;
  public static int m3_comp_assist_chip_with_icon_icon_size = 2131099923;
  public static int m3_comp_badge_large_size = 2131099924;
  public static int m3_comp_badge_size = 2131099925;
  public static int m3_comp_bottom_app_bar_container_elevation = 2131099926;
  public static int m3_comp_bottom_app_bar_container_height = 2131099927;
  /**
   * The 38 m3_comp_button_ fields span 2131099928 to 2131099965. Each size has five names, but the
   * size blocks are interleaved with other fields by spelling. Large takes 2131099934 to
   * 2131099938 and medium takes 2131099939 to 2131099943. The outlined opacities sit between
   * medium and small, so small starts at 2131099947; xlarge takes 2131099956 to 2131099960 and
   * xsmall takes 2131099961 to 2131099965.
   */
  public static int m3_comp_button_elevated_container_elevation = 2131099928;
  public static int m3_comp_button_elevated_disabled_container_elevation = 2131099929;
  public static int m3_comp_button_filled_container_elevation = 2131099930;
  public static int m3_comp_button_filled_disabled_container_elevation = 2131099931;
  public static int m3_comp_button_group_connected_small_between_space = 2131099932;
  public static int m3_comp_button_group_standard_small_between_space = 2131099933;
  public static int m3_comp_button_large_icon_label_space = 2131099934;
  public static int m3_comp_button_large_icon_size = 2131099935;
  public static int m3_comp_button_large_leading_space = 2131099936;
  public static int m3_comp_button_large_outlined_outline_width = 2131099937;
  public static int m3_comp_button_large_trailing_space = 2131099938;
  public static int m3_comp_button_medium_icon_label_space = 2131099939;
  public static int m3_comp_button_medium_icon_size = 2131099940;
  public static int m3_comp_button_medium_leading_space = 2131099941;
  public static int m3_comp_button_medium_outlined_outline_width = 2131099942;
  public static int m3_comp_button_medium_trailing_space = 2131099943;
  public static int m3_comp_button_outlined_focused_state_layer_opacity = 2131099944;
  public static int m3_comp_button_outlined_hovered_state_layer_opacity = 2131099945;
  public static int m3_comp_button_outlined_pressed_state_layer_opacity = 2131099946;
  public static int m3_comp_button_small_icon_label_space = 2131099947;
  public static int m3_comp_button_small_icon_size = 2131099948;
  public static int m3_comp_button_small_leading_space = 2131099949;
  public static int m3_comp_button_small_outlined_outline_width = 2131099950;
  public static int m3_comp_button_small_trailing_space = 2131099951;
  public static int m3_comp_button_text_focused_state_layer_opacity = 2131099952;
  public static int m3_comp_button_text_hovered_state_layer_opacity = 2131099953;
  public static int m3_comp_button_text_pressed_state_layer_opacity = 2131099954;
  public static int m3_comp_button_tonal_container_elevation = 2131099955;
  public static int m3_comp_button_xlarge_icon_label_space = 2131099956;
  public static int m3_comp_button_xlarge_icon_size = 2131099957;
  public static int m3_comp_button_xlarge_leading_space = 2131099958;
  public static int m3_comp_button_xlarge_outlined_outline_width = 2131099959;
  public static int m3_comp_button_xlarge_trailing_space = 2131099960;
  public static int m3_comp_button_xsmall_icon_label_space = 2131099961;
  public static int m3_comp_button_xsmall_icon_size = 2131099962;
  public static int m3_comp_button_xsmall_leading_space = 2131099963;
  public static int m3_comp_button_xsmall_outlined_outline_width = 2131099964;
  public static int m3_comp_button_xsmall_trailing_space = 2131099965;
  /**
   * m3_comp_checkbox_ takes a single value, 2131099966. The three m3_comp_date_picker_ fields
   * follow at 2131099967 to 2131099969, and m3_comp_divider_thickness is 2131099970.
   */
  public static int m3_comp_checkbox_selected_disabled_container_opacity = 2131099966;
  public static int m3_comp_date_picker_modal_date_today_container_outline_width = 2131099967;
  public static int m3_comp_date_picker_modal_header_container_height = 2131099968;
  public static int m3_comp_date_picker_modal_range_selection_header_container_height = 2131099969;
  public static int m3_comp_divider_thickness = 2131099970;
  /**
   * m3_comp_elevated_card_ holds 2131099971 and 2131099972. The 22 m3_comp_extended_fab_ fields
   * follow: large at 2131099973 to 2131099977, medium at 2131099978 to 2131099982, the seven
   * primary_container names at 2131099983 to 2131099989, and small at 2131099990 to 2131099994.
   */
  public static int m3_comp_elevated_card_container_elevation = 2131099971;
  public static int m3_comp_elevated_card_icon_size = 2131099972;
  public static int m3_comp_extended_fab_large_container_height = 2131099973;
  public static int m3_comp_extended_fab_large_icon_label_space = 2131099974;
  public static int m3_comp_extended_fab_large_icon_size = 2131099975;
  public static int m3_comp_extended_fab_large_leading_space = 2131099976;
  public static int m3_comp_extended_fab_large_trailing_space = 2131099977;
  public static int m3_comp_extended_fab_medium_container_height = 2131099978;
  public static int m3_comp_extended_fab_medium_icon_label_space = 2131099979;
  public static int m3_comp_extended_fab_medium_icon_size = 2131099980;
  public static int m3_comp_extended_fab_medium_leading_space = 2131099981;
  public static int m3_comp_extended_fab_medium_trailing_space = 2131099982;
  public static int m3_comp_extended_fab_primary_container_container_elevation = 2131099983;
  public static int m3_comp_extended_fab_primary_container_focused_container_elevation = 2131099984;
  public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 2131099985;
  public static int m3_comp_extended_fab_primary_container_hovered_container_elevation = 2131099986;
  public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 2131099987;
  public static int m3_comp_extended_fab_primary_container_pressed_container_elevation = 2131099988;
  public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 2131099989;
  public static int m3_comp_extended_fab_small_container_height = 2131099990;
  public static int m3_comp_extended_fab_small_icon_label_space = 2131099991;
  public static int m3_comp_extended_fab_small_icon_size = 2131099992;
  public static int m3_comp_extended_fab_small_leading_space = 2131099993;
  public static int m3_comp_extended_fab_small_trailing_space = 2131099994;
  /**
   * The fifteen m3_comp_fab_ fields run from 2131099995 to 2131100009.
   * m3_comp_fab_medium_container_height is 2131099999, so the next field,
   * m3_comp_fab_medium_icon_size, is 2131100000.
   */
  public static int m3_comp_fab_container_height = 2131099995;
  public static int m3_comp_fab_icon_size = 2131099996;
  public static int m3_comp_fab_large_container_height = 2131099997;
  public static int m3_comp_fab_large_icon_size = 2131099998;
  public static int m3_comp_fab_medium_container_height = 2131099999;
  public static int m3_comp_fab_medium_icon_size = 2131100000;
  public static int m3_comp_fab_primary_container_container_elevation = 2131100001;
  public static int m3_comp_fab_primary_container_focused_container_elevation = 2131100002;
  public static int m3_comp_fab_primary_container_focused_state_layer_opacity = 2131100003;
  public static int m3_comp_fab_primary_container_hovered_container_elevation = 2131100004;
  public static int m3_comp_fab_primary_container_hovered_state_layer_opacity = 2131100005;
  public static int m3_comp_fab_primary_container_pressed_container_elevation = 2131100006;
  public static int m3_comp_fab_primary_container_pressed_state_layer_opacity = 2131100007;
  public static int m3_comp_fab_small_container_height = 2131100008;
  public static int m3_comp_fab_small_icon_size = 2131100009;
  /**
   * m3_comp_filled_autocomplete_ is 2131100010, the six m3_comp_filled_card_ fields hold
   * 2131100011 to 2131100016, and m3_comp_filled_text_field_ is 2131100017. "filled" sorts before
   * "filter", so the five filter_chip fields come after, at 2131100018 to 2131100022.
   */
  public static int m3_comp_filled_autocomplete_menu_container_elevation = 2131100010;
  public static int m3_comp_filled_card_container_elevation = 2131100011;
  public static int m3_comp_filled_card_dragged_state_layer_opacity = 2131100012;
  public static int m3_comp_filled_card_focus_state_layer_opacity = 2131100013;
  public static int m3_comp_filled_card_hover_state_layer_opacity = 2131100014;
  public static int m3_comp_filled_card_icon_size = 2131100015;
  public static int m3_comp_filled_card_pressed_state_layer_opacity = 2131100016;
  public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131100017;
  public static int m3_comp_filter_chip_container_height = 2131100018;
  public static int m3_comp_filter_chip_elevated_container_elevation = 2131100019;
  public static int m3_comp_filter_chip_flat_container_elevation = 2131100020;
  public static int m3_comp_filter_chip_flat_unselected_outline_width = 2131100021;
  public static int m3_comp_filter_chip_with_icon_icon_size = 2131100022;
  /**
   * The 40 m3_comp_icon_button_ fields hold 2131100023 to 2131100062, eight per size in the order
   * large, medium, small, xlarge, xsmall. Every size uses the same eight tails in the same order,
   * so the same tail in adjacent sizes differs by eight. For example, large_icon_size is
   * 2131100025 and medium_icon_size is 2131100033.
   */
  public static int m3_comp_icon_button_large_default_leading_space = 2131100023;
  public static int m3_comp_icon_button_large_default_trailing_space = 2131100024;
  public static int m3_comp_icon_button_large_icon_size = 2131100025;
  public static int m3_comp_icon_button_large_narrow_leading_space = 2131100026;
  public static int m3_comp_icon_button_large_narrow_trailing_space = 2131100027;
  public static int m3_comp_icon_button_large_outlined_outline_width = 2131100028;
  public static int m3_comp_icon_button_large_wide_leading_space = 2131100029;
  public static int m3_comp_icon_button_large_wide_trailing_space = 2131100030;
  public static int m3_comp_icon_button_medium_default_leading_space = 2131100031;
  public static int m3_comp_icon_button_medium_default_trailing_space = 2131100032;
  public static int m3_comp_icon_button_medium_icon_size = 2131100033;
  public static int m3_comp_icon_button_medium_narrow_leading_space = 2131100034;
  public static int m3_comp_icon_button_medium_narrow_trailing_space = 2131100035;
  public static int m3_comp_icon_button_medium_outlined_outline_width = 2131100036;
  public static int m3_comp_icon_button_medium_wide_leading_space = 2131100037;
  public static int m3_comp_icon_button_medium_wide_trailing_space = 2131100038;
  public static int m3_comp_icon_button_small_default_leading_space = 2131100039;
  public static int m3_comp_icon_button_small_default_trailing_space = 2131100040;
  public static int m3_comp_icon_button_small_icon_size = 2131100041;
  public static int m3_comp_icon_button_small_narrow_leading_space = 2131100042;
  public static int m3_comp_icon_button_small_narrow_trailing_space = 2131100043;
  public static int m3_comp_icon_button_small_outlined_outline_width = 2131100044;
  public static int m3_comp_icon_button_small_wide_leading_space = 2131100045;
  public static int m3_comp_icon_button_small_wide_trailing_space = 2131100046;
  public static int m3_comp_icon_button_xlarge_default_leading_space = 2131100047;
  public static int m3_comp_icon_button_xlarge_default_trailing_space = 2131100048;
  public static int m3_comp_icon_button_xlarge_icon_size = 2131100049;
  public static int m3_comp_icon_button_xlarge_narrow_leading_space = 2131100050;
  public static int m3_comp_icon_button_xlarge_narrow_trailing_space = 2131100051;
  public static int m3_comp_icon_button_xlarge_outlined_outline_width = 2131100052;
  public static int m3_comp_icon_button_xlarge_wide_leading_space = 2131100053;
  public static int m3_comp_icon_button_xlarge_wide_trailing_space = 2131100054;
  public static int m3_comp_icon_button_xsmall_default_leading_space = 2131100055;
  public static int m3_comp_icon_button_xsmall_default_trailing_space = 2131100056;
  public static int m3_comp_icon_button_xsmall_icon_size = 2131100057;
  public static int m3_comp_icon_button_xsmall_narrow_leading_space = 2131100058;
  public static int m3_comp_icon_button_xsmall_narrow_trailing_space = 2131100059;
  public static int m3_comp_icon_button_xsmall_outlined_outline_width = 2131100060;
  public static int m3_comp_icon_button_xsmall_wide_leading_space = 2131100061;
  public static int m3_comp_icon_button_xsmall_wide_trailing_space = 2131100062;
  /**
   * The five m3_comp_input_chip_ fields hold 2131100063 to 2131100067. The two loading_indicator
   * fields take 2131100068 and 2131100069, and m3_comp_menu_container_elevation is 2131100070.
   */
  public static int m3_comp_input_chip_container_elevation = 2131100063;
  public static int m3_comp_input_chip_container_height = 2131100064;
  public static int m3_comp_input_chip_unselected_outline_width = 2131100065;
  public static int m3_comp_input_chip_with_avatar_avatar_size = 2131100066;
  public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131100067;
  public static int m3_comp_loading_indicator_container_height = 2131100068;
  public static int m3_comp_loading_indicator_container_width = 2131100069;
  public static int m3_comp_menu_container_elevation = 2131100070;
  /**
   * The eight m3_comp_nav_bar_ fields hold 2131100071 to 2131100078. The 24 m3_comp_nav_rail_
   * fields follow at 2131100079 to 2131100102. Both come before the navigation_drawer names
   * because '_' sorts before 'i'.
   */
  public static int m3_comp_nav_bar_container_elevation = 2131100071;
  public static int m3_comp_nav_bar_container_height = 2131100072;
  public static int m3_comp_nav_bar_item_active_indicator_icon_label_space = 2131100073;
  public static int m3_comp_nav_bar_item_horizontal_active_indicator_height = 2131100074;
  public static int m3_comp_nav_bar_item_icon_size = 2131100075;
  public static int m3_comp_nav_bar_item_vertical_active_indicator_height = 2131100076;
  public static int m3_comp_nav_bar_item_vertical_active_indicator_width = 2131100077;
  public static int m3_comp_nav_bar_item_vertical_container_between_space = 2131100078;
  public static int m3_comp_nav_rail_collapsed_container_elevation = 2131100079;
  public static int m3_comp_nav_rail_collapsed_container_width = 2131100080;
  public static int m3_comp_nav_rail_collapsed_item_vertical_space = 2131100081;
  public static int m3_comp_nav_rail_collapsed_narrow_container_width = 2131100082;
  public static int m3_comp_nav_rail_collapsed_top_space = 2131100083;
  public static int m3_comp_nav_rail_expanded_container_width_maximum = 2131100084;
  public static int m3_comp_nav_rail_expanded_container_width_minimum = 2131100085;
  public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity = 2131100086;
  public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 2131100087;
  public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 2131100088;
  public static int m3_comp_nav_rail_item_container_height = 2131100089;
  public static int m3_comp_nav_rail_item_container_vertical_space = 2131100090;
  public static int m3_comp_nav_rail_item_header_space_minimum = 2131100091;
  public static int m3_comp_nav_rail_item_horizontal_active_indicator_height = 2131100092;
  public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space = 2131100093;
  public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 2131100094;
  public static int m3_comp_nav_rail_item_horizontal_icon_label_space = 2131100095;
  public static int m3_comp_nav_rail_item_icon_size = 2131100096;
  public static int m3_comp_nav_rail_item_short_container_height = 2131100097;
  public static int m3_comp_nav_rail_item_vertical_active_indicator_height = 2131100098;
  public static int m3_comp_nav_rail_item_vertical_active_indicator_width = 2131100099;
  public static int m3_comp_nav_rail_item_vertical_icon_label_space = 2131100100;
  public static int m3_comp_nav_rail_item_vertical_leading_space = 2131100101;
  public static int m3_comp_nav_rail_item_vertical_trailing_space = 2131100102;
  /**
   * The seven m3_comp_navigation_drawer_ fields hold 2131100103 to 2131100109. Tails that look
   * alike, such as the three state_layer_opacity names, are still separate fields with separate
   * values.
   */
  public static int m3_comp_navigation_drawer_container_width = 2131100103;
  public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 2131100104;
  public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 2131100105;
  public static int m3_comp_navigation_drawer_icon_size = 2131100106;
  public static int m3_comp_navigation_drawer_modal_container_elevation = 2131100107;
  public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131100108;
  public static int m3_comp_navigation_drawer_standard_container_elevation = 2131100109;
  /**
   * m3_comp_outlined_autocomplete_ is 2131100110. The four outlined_card fields hold 2131100111 to
   * 2131100114, and the five outlined_text_field fields hold 2131100115 to 2131100119.
   */
  public static int m3_comp_outlined_autocomplete_menu_container_elevation = 2131100110;
  public static int m3_comp_outlined_card_container_elevation = 2131100111;
  public static int m3_comp_outlined_card_disabled_outline_opacity = 2131100112;
  public static int m3_comp_outlined_card_icon_size = 2131100113;
  public static int m3_comp_outlined_card_outline_width = 2131100114;
  public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131100115;
  public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131100116;
  public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131100117;
  public static int m3_comp_outlined_text_field_focus_outline_width = 2131100118;
  public static int m3_comp_outlined_text_field_outline_width = 2131100119;
  /**
   * The eight m3_comp_primary_navigation_tab_ fields hold 2131100120 to 2131100127. The active_
   * names come before inactive_ ('a' before 'i'), and with_icon_icon_size is last at 2131100127.
   */
  public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131100120;
  public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131100121;
  public static int m3_comp_primary_navigation_tab_active_indicator_height = 2131100122;
  public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131100123;
  public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131100124;
  public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131100125;
  public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131100126;
  public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131100127;
  /**
   * The twelve m3_comp_progress_indicator_ fields hold 2131100128 to 2131100139. The six circular
   * names come first (2131100128 to 2131100133), then the six linear ones (2131100134 to
   * 2131100139).
   */
  public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 2131100128;
  public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 2131100129;
  public static int m3_comp_progress_indicator_circular_size = 2131100130;
  public static int m3_comp_progress_indicator_circular_track_active_indicator_space = 2131100131;
  public static int m3_comp_progress_indicator_circular_track_thickness = 2131100132;
  public static int m3_comp_progress_indicator_circular_with_wave_size = 2131100133;
  public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 2131100134;
  public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 2131100135;
  public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 2131100136;
  public static int m3_comp_progress_indicator_linear_stop_indicator_size = 2131100137;
  public static int m3_comp_progress_indicator_linear_track_active_indicator_space = 2131100138;
  public static int m3_comp_progress_indicator_linear_track_thickness = 2131100139;
  /**
   * The eight m3_comp_radio_button_ fields hold 2131100140 to 2131100147: the two disabled names
   * first, then selected, then unselected. m3_comp_scrim_container_opacity follows alone at
   * 2131100148.
   */
  public static int m3_comp_radio_button_disabled_selected_icon_opacity = 2131100140;
  public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 2131100141;
  public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 2131100142;
  public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 2131100143;
  public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131100144;
  public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131100145;
  public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131100146;
  public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131100147;
  public static int m3_comp_scrim_container_opacity = 2131100148;
  /**
   * The m3_comp_search_bar_ fields take 2131100149 to 2131100153, search_view takes 2131100154 to
   * 2131100156, secondary_navigation_tab takes 2131100157 to 2131100160, and the seven sheet_
   * names take 2131100161 to 2131100167.
   */
  public static int m3_comp_search_bar_avatar_size = 2131100149;
  public static int m3_comp_search_bar_container_elevation = 2131100150;
  public static int m3_comp_search_bar_container_height = 2131100151;
  public static int m3_comp_search_bar_hover_state_layer_opacity = 2131100152;
  public static int m3_comp_search_bar_pressed_state_layer_opacity = 2131100153;
  public static int m3_comp_search_view_container_elevation = 2131100154;
  public static int m3_comp_search_view_docked_header_container_height = 2131100155;
  public static int m3_comp_search_view_full_screen_header_container_height = 2131100156;
  public static int m3_comp_secondary_navigation_tab_active_indicator_height = 2131100157;
  public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131100158;
  public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131100159;
  public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131100160;
  public static int m3_comp_sheet_bottom_docked_drag_handle_height = 2131100161;
  public static int m3_comp_sheet_bottom_docked_drag_handle_width = 2131100162;
  public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131100163;
  public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131100164;
  public static int m3_comp_sheet_side_docked_container_width = 2131100165;
  public static int m3_comp_sheet_side_docked_modal_container_elevation = 2131100166;
  public static int m3_comp_sheet_side_docked_standard_container_elevation = 2131100167;
  /**
   * The 29 m3_comp_slider_ fields hold 2131100168 to 2131100196. The size-named fields are
   * scattered among the others by spelling, so large starts at 2131100177 while xsmall sits at the
   * end, at 2131100194 to 2131100196.
   */
  public static int m3_comp_slider_active_handle_height = 2131100168;
  public static int m3_comp_slider_active_handle_leading_space = 2131100169;
  public static int m3_comp_slider_active_handle_width = 2131100170;
  public static int m3_comp_slider_active_stop_indicator_container_opacity = 2131100171;
  public static int m3_comp_slider_disabled_active_track_opacity = 2131100172;
  public static int m3_comp_slider_disabled_handle_opacity = 2131100173;
  public static int m3_comp_slider_disabled_inactive_track_opacity = 2131100174;
  public static int m3_comp_slider_inactive_stop_indicator_container_opacity = 2131100175;
  public static int m3_comp_slider_inactive_track_height = 2131100176;
  public static int m3_comp_slider_large_active_handle_height = 2131100177;
  public static int m3_comp_slider_large_active_track_height = 2131100178;
  public static int m3_comp_slider_large_active_track_shape_leading = 2131100179;
  public static int m3_comp_slider_large_icon_size = 2131100180;
  public static int m3_comp_slider_medium_active_handle_height = 2131100181;
  public static int m3_comp_slider_medium_active_track_height = 2131100182;
  public static int m3_comp_slider_medium_active_track_shape_leading = 2131100183;
  public static int m3_comp_slider_medium_icon_size = 2131100184;
  public static int m3_comp_slider_small_active_handle_height = 2131100185;
  public static int m3_comp_slider_small_active_track_height = 2131100186;
  public static int m3_comp_slider_small_active_track_shape_leading = 2131100187;
  public static int m3_comp_slider_stop_indicator_size = 2131100188;
  public static int m3_comp_slider_value_indicator_active_bottom_space = 2131100189;
  public static int m3_comp_slider_xlarge_active_handle_height = 2131100190;
  public static int m3_comp_slider_xlarge_active_track_height = 2131100191;
  public static int m3_comp_slider_xlarge_active_track_shape_leading = 2131100192;
  public static int m3_comp_slider_xlarge_icon_size = 2131100193;
  public static int m3_comp_slider_xsmall_active_handle_height = 2131100194;
  public static int m3_comp_slider_xsmall_active_track_height = 2131100195;
  public static int m3_comp_slider_xsmall_active_track_shape_leading = 2131100196;
  /**
   * m3_comp_snackbar_ is 2131100197. The 25 split_button fields that follow hold 2131100198 to
   * 2131100222, five per size, so the same tail in adjacent sizes differs by five. For example,
   * large_trailing_button_icon_size is 2131100200 and medium_trailing_button_icon_size is
   * 2131100205.
   */
  public static int m3_comp_snackbar_container_elevation = 2131100197;
  public static int m3_comp_split_button_large_leading_button_leading_space = 2131100198;
  public static int m3_comp_split_button_large_leading_button_trailing_space = 2131100199;
  public static int m3_comp_split_button_large_trailing_button_icon_size = 2131100200;
  public static int m3_comp_split_button_large_trailing_button_leading_space = 2131100201;
  public static int m3_comp_split_button_large_trailing_button_trailing_space = 2131100202;
  public static int m3_comp_split_button_medium_leading_button_leading_space = 2131100203;
  public static int m3_comp_split_button_medium_leading_button_trailing_space = 2131100204;
  public static int m3_comp_split_button_medium_trailing_button_icon_size = 2131100205;
  public static int m3_comp_split_button_medium_trailing_button_leading_space = 2131100206;
  public static int m3_comp_split_button_medium_trailing_button_trailing_space = 2131100207;
  public static int m3_comp_split_button_small_leading_button_leading_space = 2131100208;
  public static int m3_comp_split_button_small_leading_button_trailing_space = 2131100209;
  public static int m3_comp_split_button_small_trailing_button_icon_size = 2131100210;
  public static int m3_comp_split_button_small_trailing_button_leading_space = 2131100211;
  public static int m3_comp_split_button_small_trailing_button_trailing_space = 2131100212;
  public static int m3_comp_split_button_xlarge_leading_button_leading_space = 2131100213;
  public static int m3_comp_split_button_xlarge_leading_button_trailing_space = 2131100214;
  public static int m3_comp_split_button_xlarge_trailing_button_icon_size = 2131100215;
  public static int m3_comp_split_button_xlarge_trailing_button_leading_space = 2131100216;
  public static int m3_comp_split_button_xlarge_trailing_button_trailing_space = 2131100217;
  public static int m3_comp_split_button_xsmall_leading_button_leading_space = 2131100218;
  public static int m3_comp_split_button_xsmall_leading_button_trailing_space = 2131100219;
  public static int m3_comp_split_button_xsmall_trailing_button_icon_size = 2131100220;
  public static int m3_comp_split_button_xsmall_trailing_button_leading_space = 2131100221;
  public static int m3_comp_split_button_xsmall_trailing_button_trailing_space = 2131100222;
  /**
   * The five m3_comp_suggestion_chip_ fields hold 2131100223 to 2131100227. The thirteen
   * m3_comp_switch_ fields follow at 2131100228 to 2131100240; the track_height and track_width
   * pair sits between the selected and unselected opacity names.
   */
  public static int m3_comp_suggestion_chip_container_height = 2131100223;
  public static int m3_comp_suggestion_chip_elevated_container_elevation = 2131100224;
  public static int m3_comp_suggestion_chip_flat_container_elevation = 2131100225;
  public static int m3_comp_suggestion_chip_flat_outline_width = 2131100226;
  public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131100227;
  public static int m3_comp_switch_disabled_selected_handle_opacity = 2131100228;
  public static int m3_comp_switch_disabled_selected_icon_opacity = 2131100229;
  public static int m3_comp_switch_disabled_track_opacity = 2131100230;
  public static int m3_comp_switch_disabled_unselected_handle_opacity = 2131100231;
  public static int m3_comp_switch_disabled_unselected_icon_opacity = 2131100232;
  public static int m3_comp_switch_selected_focus_state_layer_opacity = 2131100233;
  public static int m3_comp_switch_selected_hover_state_layer_opacity = 2131100234;
  public static int m3_comp_switch_selected_pressed_state_layer_opacity = 2131100235;
  public static int m3_comp_switch_track_height = 2131100236;
  public static int m3_comp_switch_track_width = 2131100237;
  public static int m3_comp_switch_unselected_focus_state_layer_opacity = 2131100238;
  public static int m3_comp_switch_unselected_hover_state_layer_opacity = 2131100239;
  public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131100240;
  /**
   * m3_comp_time_input_ takes 2131100241, and the eight m3_comp_time_picker_ fields take
   * 2131100242 to 2131100249. "time_input" sorts before "time_picker" because 'i' comes before
   * 'p'.
   */
  public static int m3_comp_time_input_time_input_field_focus_outline_width = 2131100241;
  public static int m3_comp_time_picker_container_elevation = 2131100242;
  public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131100243;
  public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131100244;
  public static int m3_comp_time_picker_period_selector_outline_width = 2131100245;
  public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131100246;
  public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131100247;
  public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131100248;
  public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131100249;
  /**
   * The twelve m3_comp_toolbar_ fields, 2131100250 to 2131100261, close the m3_comp_ block. The
   * next field, m3_datepicker_elevation, continues one higher at 2131100262.
   */
  public static int m3_comp_toolbar_docked_container_height = 2131100250;
  public static int m3_comp_toolbar_docked_container_leading_space = 2131100251;
  public static int m3_comp_toolbar_docked_container_trailing_space = 2131100252;
  public static int m3_comp_toolbar_floating_container_elevation = 2131100253;
  public static int m3_comp_toolbar_floating_container_leading_space = 2131100254;
  public static int m3_comp_toolbar_floating_container_trailing_space = 2131100255;
  public static int m3_comp_toolbar_floating_horizontal_container_height = 2131100256;
  public static int m3_comp_toolbar_floating_vertical_container_width = 2131100257;
  public static int m3_comp_toolbar_standard_disabled_icon_opacity = 2131100258;
  public static int m3_comp_toolbar_standard_disabled_label_text_opacity = 2131100259;
  public static int m3_comp_toolbar_vibrant_disabled_icon_opacity = 2131100260;
  public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity = 2131100261;
  /**
   * m3_datepicker_ (2131100262) and m3_divider_ (2131100263) come after all the m3_comp_ names
   * because 'd' sorts after 'c'. They stay in the same one-step run.
   */
  public static int m3_datepicker_elevation = 2131100262;
  public static int m3_divider_heavy_thickness = 2131100263;
  /**
   * The twelve m3_extended_fab_ fields hold 2131100264 to 2131100275, and the eight m3_fab_ fields
   * hold 2131100276 to 2131100283. These are different fields from the similarly ending
   * m3_comp_extended_fab_ and m3_comp_fab_ names earlier, and their values differ.
   */
  public static int m3_extended_fab_bottom_padding = 2131100264;
  public static int m3_extended_fab_disabled_elevation = 2131100265;
  public static int m3_extended_fab_disabled_translation_z = 2131100266;
  public static int m3_extended_fab_end_padding = 2131100267;
  public static int m3_extended_fab_icon_padding = 2131100268;
  public static int m3_extended_fab_min_height = 2131100269;
  public static int m3_extended_fab_start_padding = 2131100270;
  public static int m3_extended_fab_top_padding = 2131100271;
  public static int m3_extended_fab_translation_z_base = 2131100272;
  public static int m3_extended_fab_translation_z_focused = 2131100273;
  public static int m3_extended_fab_translation_z_hovered = 2131100274;
  public static int m3_extended_fab_translation_z_pressed = 2131100275;
  public static int m3_fab_border_width = 2131100276;
  public static int m3_fab_corner_size = 2131100277;
  public static int m3_fab_disabled_elevation = 2131100278;
  public static int m3_fab_disabled_translation_z = 2131100279;
  public static int m3_fab_translation_z_base = 2131100280;
  public static int m3_fab_translation_z_focused = 2131100281;
  public static int m3_fab_translation_z_hovered = 2131100282;
  public static int m3_fab_translation_z_pressed = 2131100283;
  /**
   * The short groups here keep stepping by one: floatingtoolbar takes 2131100284 and 2131100285,
   * large takes 2131100286 to 2131100288, loading_indicator takes 2131100289 and 2131100290, menu
   * takes 2131100291, multiline takes 2131100292 and nav_badge takes 2131100293.
   */
  public static int m3_floatingtoolbar_min_height = 2131100284;
  public static int m3_floatingtoolbar_min_width = 2131100285;
  public static int m3_large_fab_max_image_size = 2131100286;
  public static int m3_large_fab_size = 2131100287;
  public static int m3_large_text_vertical_offset_adjustment = 2131100288;
  public static int m3_loading_indicator_container_size = 2131100289;
  public static int m3_loading_indicator_shape_size = 2131100290;
  public static int m3_menu_elevation = 2131100291;
  public static int m3_multiline_hint_filled_text_extra_space = 2131100292;
  public static int m3_nav_badge_with_text_vertical_offset = 2131100293;
  /**
   * The 38 m3_navigation_ fields hold 2131100294 to 2131100331.
   * m3_nav_badge_with_text_vertical_offset comes before them because "nav_" sorts before "navi".
   */
  public static int m3_navigation_content_horizontal_margin = 2131100294;
  public static int m3_navigation_divider_bottom_margin = 2131100295;
  public static int m3_navigation_divider_top_margin = 2131100296;
  public static int m3_navigation_drawer_layout_corner_size = 2131100297;
  public static int m3_navigation_item_active_indicator_label_padding = 2131100298;
  public static int m3_navigation_item_expanded_active_indicator_height_default = 2131100299;
  public static int m3_navigation_item_horizontal_padding = 2131100300;
  public static int m3_navigation_item_icon_padding = 2131100301;
  public static int m3_navigation_item_leading_trailing_space = 2131100302;
  public static int m3_navigation_item_shape_inset_bottom = 2131100303;
  public static int m3_navigation_item_shape_inset_end = 2131100304;
  public static int m3_navigation_item_shape_inset_start = 2131100305;
  public static int m3_navigation_item_shape_inset_top = 2131100306;
  public static int m3_navigation_item_vertical_padding = 2131100307;
  public static int m3_navigation_menu_divider_horizontal_padding = 2131100308;
  public static int m3_navigation_menu_headline_horizontal_padding = 2131100309;
  /**
   * The nineteen m3_navigation_rail_ fields hold 2131100310 to 2131100328. Names ending in
   * _with_large_font follow their base names directly; for example, padding_bottom is 2131100322
   * and padding_bottom_with_large_font is 2131100323.
   */
  public static int m3_navigation_rail_default_width = 2131100310;
  public static int m3_navigation_rail_elevation = 2131100311;
  public static int m3_navigation_rail_expanded_active_indicator_height = 2131100312;
  public static int m3_navigation_rail_expanded_item_spacing = 2131100313;
  public static int m3_navigation_rail_expanded_leading_trailing_space = 2131100314;
  public static int m3_navigation_rail_icon_label_horizontal_padding = 2131100315;
  public static int m3_navigation_rail_icon_label_padding = 2131100316;
  public static int m3_navigation_rail_icon_size = 2131100317;
  public static int m3_navigation_rail_item_active_indicator_height = 2131100318;
  public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131100319;
  public static int m3_navigation_rail_item_active_indicator_width = 2131100320;
  public static int m3_navigation_rail_item_min_height = 2131100321;
  public static int m3_navigation_rail_item_padding_bottom = 2131100322;
  public static int m3_navigation_rail_item_padding_bottom_with_large_font = 2131100323;
  public static int m3_navigation_rail_item_padding_top = 2131100324;
  public static int m3_navigation_rail_item_padding_top_with_large_font = 2131100325;
  public static int m3_navigation_rail_label_padding_horizontal = 2131100326;
  public static int m3_navigation_rail_max_expanded_width = 2131100327;
  public static int m3_navigation_rail_min_expanded_width = 2131100328;
  public static int m3_navigation_subheader_horizontal_padding = 2131100329;
  public static int m3_navigation_subheader_top_margin = 2131100330;
  public static int m3_navigation_subheader_vertical_padding = 2131100331;
  /**
   * The five m3_ripple_ fields take 2131100332 to 2131100336. The eight m3_searchbar_ fields
   * follow at 2131100337 to 2131100344, and the three m3_searchview_ fields at 2131100345 to
   * 2131100347.
   */
  public static int m3_ripple_default_alpha = 2131100332;
  public static int m3_ripple_focused_alpha = 2131100333;
  public static int m3_ripple_hovered_alpha = 2131100334;
  public static int m3_ripple_pressed_alpha = 2131100335;
  public static int m3_ripple_selectable_pressed_alpha = 2131100336;
  public static int m3_searchbar_elevation = 2131100337;
  public static int m3_searchbar_height = 2131100338;
  public static int m3_searchbar_margin_horizontal = 2131100339;
  public static int m3_searchbar_margin_vertical = 2131100340;
  public static int m3_searchbar_outlined_stroke_width = 2131100341;
  public static int m3_searchbar_padding_start = 2131100342;
  public static int m3_searchbar_text_margin_start_no_navigation_icon = 2131100343;
  public static int m3_searchbar_text_size = 2131100344;
  public static int m3_searchview_divider_size = 2131100345;
  public static int m3_searchview_elevation = 2131100346;
  public static int m3_searchview_height = 2131100347;
  /**
   * These small groups keep stepping by one: m3_side_sheet_ takes 2131100348 to 2131100351,
   * simple_item takes 2131100352 and 2131100353, slider takes 2131100354 and 2131100355, small_fab
   * takes 2131100356 and 2131100357, and snackbar takes 2131100358 and 2131100359.
   */
  public static int m3_side_sheet_margin_detached = 2131100348;
  public static int m3_side_sheet_modal_elevation = 2131100349;
  public static int m3_side_sheet_standard_elevation = 2131100350;
  public static int m3_side_sheet_width = 2131100351;
  public static int m3_simple_item_color_hovered_alpha = 2131100352;
  public static int m3_simple_item_color_selected_alpha = 2131100353;
  public static int m3_slider_thumb_elevation = 2131100354;
  public static int m3_slider_track_icon_padding = 2131100355;
  public static int m3_small_fab_max_image_size = 2131100356;
  public static int m3_small_fab_size = 2131100357;
  public static int m3_snackbar_action_text_color_alpha = 2131100358;
  public static int m3_snackbar_margin = 2131100359;
  /**
   * The 67 m3_sys_ fields hold 2131100360 to 2131100426. The six elevation levels sit in numeric
   * order, so level N has the value 2131100360 plus N; for example, level3 is 2131100363.
   */
  public static int m3_sys_elevation_level0 = 2131100360;
  public static int m3_sys_elevation_level1 = 2131100361;
  public static int m3_sys_elevation_level2 = 2131100362;
  public static int m3_sys_elevation_level3 = 2131100363;
  public static int m3_sys_elevation_level4 = 2131100364;
  public static int m3_sys_elevation_level5 = 2131100365;
  /**
   * The 36 easing fields are nine curve names times four suffixes, so each curve's x1 is four
   * above the previous curve's x1. For example, emphasized_accelerate starts at 2131100366 and
   * emphasized_decelerate at 2131100370. Each plain legacy or standard curve lands between its
   * _accelerate and _decelerate variants, because 'a' sorts before 'c', which sorts before 'd'.
   */
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131100366;
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131100367;
  public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131100368;
  public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131100369;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131100370;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131100371;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131100372;
  public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131100373;
  public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131100374;
  public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131100375;
  public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131100376;
  public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131100377;
  public static int m3_sys_motion_easing_legacy_control_x1 = 2131100378;
  public static int m3_sys_motion_easing_legacy_control_x2 = 2131100379;
  public static int m3_sys_motion_easing_legacy_control_y1 = 2131100380;
  public static int m3_sys_motion_easing_legacy_control_y2 = 2131100381;
  public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131100382;
  public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131100383;
  public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131100384;
  public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131100385;
  public static int m3_sys_motion_easing_linear_control_x1 = 2131100386;
  public static int m3_sys_motion_easing_linear_control_x2 = 2131100387;
  public static int m3_sys_motion_easing_linear_control_y1 = 2131100388;
  public static int m3_sys_motion_easing_linear_control_y2 = 2131100389;
  public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131100390;
  public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131100391;
  public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131100392;
  public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131100393;
  public static int m3_sys_motion_easing_standard_control_x1 = 2131100394;
  public static int m3_sys_motion_easing_standard_control_x2 = 2131100395;
  public static int m3_sys_motion_easing_standard_control_y1 = 2131100396;
  public static int m3_sys_motion_easing_standard_control_y2 = 2131100397;
  public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131100398;
  public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131100399;
  public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131100400;
  public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131100401;
  /**
   * The twelve spring fields hold 2131100402 to 2131100413, in the order default, fast, slow. Each
   * speed has four names, effects then spatial, each with damping then stiffness.
   */
  public static int m3_sys_motion_standard_spring_default_effects_damping = 2131100402;
  public static int m3_sys_motion_standard_spring_default_effects_stiffness = 2131100403;
  public static int m3_sys_motion_standard_spring_default_spatial_damping = 2131100404;
  public static int m3_sys_motion_standard_spring_default_spatial_stiffness = 2131100405;
  public static int m3_sys_motion_standard_spring_fast_effects_damping = 2131100406;
  public static int m3_sys_motion_standard_spring_fast_effects_stiffness = 2131100407;
  public static int m3_sys_motion_standard_spring_fast_spatial_damping = 2131100408;
  public static int m3_sys_motion_standard_spring_fast_spatial_stiffness = 2131100409;
  public static int m3_sys_motion_standard_spring_slow_effects_damping = 2131100410;
  public static int m3_sys_motion_standard_spring_slow_effects_stiffness = 2131100411;
  public static int m3_sys_motion_standard_spring_slow_spatial_damping = 2131100412;
  public static int m3_sys_motion_standard_spring_slow_spatial_stiffness = 2131100413;
  /**
   * The nine shape corner values take 2131100414 to 2131100422, ordered by spelling rather than by
   * size. So extra_extra_large comes first, and none (2131100421) sits between medium and small.
   */
  public static int m3_sys_shape_corner_value_extra_extra_large = 2131100414;
  public static int m3_sys_shape_corner_value_extra_large = 2131100415;
  public static int m3_sys_shape_corner_value_extra_large_increased = 2131100416;
  public static int m3_sys_shape_corner_value_extra_small = 2131100417;
  public static int m3_sys_shape_corner_value_large = 2131100418;
  public static int m3_sys_shape_corner_value_large_increased = 2131100419;
  public static int m3_sys_shape_corner_value_medium = 2131100420;
  public static int m3_sys_shape_corner_value_none = 2131100421;
  public static int m3_sys_shape_corner_value_small = 2131100422;
  /**
   * The four state layer opacity fields take 2131100423 to 2131100426. m3_timepicker_ follows at
   * 2131100427 and 2131100428, and m3_toolbar_text_size_title at 2131100429 ends the 614-value
   * run.
   */
  public static int m3_sys_state_dragged_state_layer_opacity = 2131100423;
  public static int m3_sys_state_focus_state_layer_opacity = 2131100424;
  public static int m3_sys_state_hover_state_layer_opacity = 2131100425;
  public static int m3_sys_state_pressed_state_layer_opacity = 2131100426;
  public static int m3_timepicker_display_stroke_width = 2131100427;
  public static int m3_timepicker_window_elevation = 2131100428;
  public static int m3_toolbar_text_size_title = 2131100429;
  /**
   * The 38 material_ fields run from 2131100434 to 2131100471. That start is five above the
   * previous field's 2131100429, so no field holds any value from 2131100430 through 2131100433.
   */
  public static int material_bottom_sheet_max_width = 2131100434;
  /**
   * The fourteen material_clock_ fields hold 2131100435 to 2131100448. "clock_display" sorts
   * before "clock_face", which sorts before "clock_hand", and material_clock_size is last because
   * 's' comes after 'p'.
   */
  public static int material_clock_display_height = 2131100435;
  public static int material_clock_display_padding = 2131100436;
  public static int material_clock_display_width = 2131100437;
  public static int material_clock_face_margin_bottom = 2131100438;
  public static int material_clock_face_margin_top = 2131100439;
  public static int material_clock_hand_center_dot_radius = 2131100440;
  public static int material_clock_hand_padding = 2131100441;
  public static int material_clock_hand_stroke_width = 2131100442;
  public static int material_clock_number_text_size = 2131100443;
  public static int material_clock_period_toggle_height = 2131100444;
  public static int material_clock_period_toggle_horizontal_gap = 2131100445;
  public static int material_clock_period_toggle_vertical_gap = 2131100446;
  public static int material_clock_period_toggle_width = 2131100447;
  public static int material_clock_size = 2131100448;
  /**
   * The two material_cursor_ fields take 2131100449 and 2131100450, and material_divider_thickness
   * takes 2131100451. The four material_emphasis_ fields hold 2131100452 to 2131100455, with
   * disabled before disabled_background because a prefix sorts first.
   */
  public static int material_cursor_inset = 2131100449;
  public static int material_cursor_width = 2131100450;
  public static int material_divider_thickness = 2131100451;
  public static int material_emphasis_disabled = 2131100452;
  public static int material_emphasis_disabled_background = 2131100453;
  public static int material_emphasis_high_type = 2131100454;
  public static int material_emphasis_medium = 2131100455;
  /**
   * The four material_filled_edittext_ fields hold 2131100456 to 2131100459, and material_font_
   * takes 2131100460 and 2131100461. Within each group the 1_3 names come before the 2_0 names
   * because '1' sorts before '2'.
   */
  public static int material_filled_edittext_font_1_3_padding_bottom = 2131100456;
  public static int material_filled_edittext_font_1_3_padding_top = 2131100457;
  public static int material_filled_edittext_font_2_0_padding_bottom = 2131100458;
  public static int material_filled_edittext_font_2_0_padding_top = 2131100459;
  public static int material_font_1_3_box_collapsed_padding_top = 2131100460;
  public static int material_font_2_0_box_collapsed_padding_top = 2131100461;
  /**
   * The three helper_text fields take 2131100462 to 2131100464, and the input prefix/suffix field
   * takes 2131100465. The four textinput fields take 2131100466 to 2131100469, and the two
   * time_picker fields at 2131100470 and 2131100471 end this stretch.
   */
  public static int material_helper_text_default_padding_top = 2131100462;
  public static int material_helper_text_font_1_3_padding_horizontal = 2131100463;
  public static int material_helper_text_font_1_3_padding_top = 2131100464;
  public static int material_input_text_to_prefix_suffix_padding = 2131100465;
  public static int material_textinput_default_width = 2131100466;
  public static int material_textinput_max_width = 2131100467;
  public static int material_textinput_min_width = 2131100468;
  public static int material_textinput_min_width_with_label = 2131100469;
  public static int material_time_picker_minimum_screen_height = 2131100470;
  public static int material_time_picker_minimum_screen_width = 2131100471;
  /**
   * The 197 mtrl_ fields run from 2131100473 to 2131100669, two above the previous field's
   * 2131100471. The five alert_dialog names take 2131100473 to 2131100477.
   */
  public static int mtrl_alert_dialog_background_inset_bottom = 2131100473;
  public static int mtrl_alert_dialog_background_inset_end = 2131100474;
  public static int mtrl_alert_dialog_background_inset_start = 2131100475;
  public static int mtrl_alert_dialog_background_inset_top = 2131100476;
  public static int mtrl_alert_dialog_picker_background_inset = 2131100477;
  /**
   * The eight mtrl_badge_ fields hold 2131100478 to 2131100485. badge_size (2131100480) comes
   * before badge_text_horizontal_edge_offset (2131100481) because 's' sorts before 't'.
   */
  public static int mtrl_badge_horizontal_edge_offset = 2131100478;
  public static int mtrl_badge_long_text_horizontal_padding = 2131100479;
  public static int mtrl_badge_size = 2131100480;
  public static int mtrl_badge_text_horizontal_edge_offset = 2131100481;
  public static int mtrl_badge_text_size = 2131100482;
  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131100483;
  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131100484;
  public static int mtrl_badge_with_text_size = 2131100485;
  /**
   * The six mtrl_bottomappbar_ fields hold 2131100486 to 2131100491. The camel-case
   * fabOffsetEndMode comes first because an uppercase 'O' (code 79) sorts before '_' (code 95).
   */
  public static int mtrl_bottomappbar_fabOffsetEndMode = 2131100486;
  public static int mtrl_bottomappbar_fab_bottom_margin = 2131100487;
  public static int mtrl_bottomappbar_fab_cradle_margin = 2131100488;
  public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131100489;
  public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131100490;
  public static int mtrl_bottomappbar_height = 2131100491;
  /**
   * The 24 mtrl_btn_ fields hold 2131100492 to 2131100515. mtrl_btn_z comes last at 2131100515,
   * after text_size, because 'z' sorts after 't'.
   */
  public static int mtrl_btn_corner_radius = 2131100492;
  public static int mtrl_btn_dialog_btn_min_width = 2131100493;
  public static int mtrl_btn_disabled_elevation = 2131100494;
  public static int mtrl_btn_disabled_z = 2131100495;
  public static int mtrl_btn_elevation = 2131100496;
  public static int mtrl_btn_focused_z = 2131100497;
  public static int mtrl_btn_hovered_z = 2131100498;
  public static int mtrl_btn_icon_btn_padding_left = 2131100499;
  public static int mtrl_btn_icon_padding = 2131100500;
  public static int mtrl_btn_inset = 2131100501;
  public static int mtrl_btn_letter_spacing = 2131100502;
  public static int mtrl_btn_max_width = 2131100503;
  public static int mtrl_btn_padding_bottom = 2131100504;
  public static int mtrl_btn_padding_left = 2131100505;
  public static int mtrl_btn_padding_right = 2131100506;
  public static int mtrl_btn_padding_top = 2131100507;
  public static int mtrl_btn_pressed_z = 2131100508;
  public static int mtrl_btn_snackbar_margin_horizontal = 2131100509;
  public static int mtrl_btn_stroke_size = 2131100510;
  public static int mtrl_btn_text_btn_icon_padding = 2131100511;
  public static int mtrl_btn_text_btn_padding_left = 2131100512;
  public static int mtrl_btn_text_btn_padding_right = 2131100513;
  public static int mtrl_btn_text_size = 2131100514;
  public static int mtrl_btn_z = 2131100515;
  /**
   * The 41 mtrl_calendar_ fields, 2131100516 to 2131100556, form the largest mtrl_ group. Names
   * ending in _fullscreen follow their base names directly; for example, header_height is
   * 2131100532 and header_height_fullscreen is 2131100533.
   */
  public static int mtrl_calendar_action_confirm_button_min_width = 2131100516;
  public static int mtrl_calendar_action_height = 2131100517;
  public static int mtrl_calendar_action_padding = 2131100518;
  public static int mtrl_calendar_bottom_padding = 2131100519;
  public static int mtrl_calendar_content_padding = 2131100520;
  public static int mtrl_calendar_day_corner = 2131100521;
  public static int mtrl_calendar_day_height = 2131100522;
  public static int mtrl_calendar_day_horizontal_padding = 2131100523;
  public static int mtrl_calendar_day_today_stroke = 2131100524;
  public static int mtrl_calendar_day_vertical_padding = 2131100525;
  public static int mtrl_calendar_day_width = 2131100526;
  public static int mtrl_calendar_days_of_week_height = 2131100527;
  public static int mtrl_calendar_dialog_background_inset = 2131100528;
  public static int mtrl_calendar_header_content_padding = 2131100529;
  public static int mtrl_calendar_header_content_padding_fullscreen = 2131100530;
  public static int mtrl_calendar_header_divider_thickness = 2131100531;
  public static int mtrl_calendar_header_height = 2131100532;
  public static int mtrl_calendar_header_height_fullscreen = 2131100533;
  public static int mtrl_calendar_header_selection_line_height = 2131100534;
  public static int mtrl_calendar_header_text_padding = 2131100535;
  public static int mtrl_calendar_header_toggle_margin_bottom = 2131100536;
  public static int mtrl_calendar_header_toggle_margin_top = 2131100537;
  public static int mtrl_calendar_landscape_header_width = 2131100538;
  public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131100539;
  public static int mtrl_calendar_month_horizontal_padding = 2131100540;
  public static int mtrl_calendar_month_vertical_padding = 2131100541;
  public static int mtrl_calendar_navigation_bottom_padding = 2131100542;
  public static int mtrl_calendar_navigation_height = 2131100543;
  public static int mtrl_calendar_navigation_top_padding = 2131100544;
  public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131100545;
  public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131100546;
  public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131100547;
  public static int mtrl_calendar_selection_text_baseline_to_top = 2131100548;
  public static int mtrl_calendar_text_input_padding_top = 2131100549;
  public static int mtrl_calendar_title_baseline_to_top = 2131100550;
  public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131100551;
  public static int mtrl_calendar_year_corner = 2131100552;
  public static int mtrl_calendar_year_height = 2131100553;
  public static int mtrl_calendar_year_horizontal_padding = 2131100554;
  public static int mtrl_calendar_year_vertical_padding = 2131100555;
  public static int mtrl_calendar_year_width = 2131100556;
  /**
   * The six mtrl_card_ fields hold 2131100557 to 2131100562, the two mtrl_chip_ fields take
   * 2131100563 and 2131100564, and the three exposed_dropdown names take 2131100565 to 2131100567.
   */
  public static int mtrl_card_checked_icon_margin = 2131100557;
  public static int mtrl_card_checked_icon_size = 2131100558;
  public static int mtrl_card_corner_radius = 2131100559;
  public static int mtrl_card_dragged_z = 2131100560;
  public static int mtrl_card_elevation = 2131100561;
  public static int mtrl_card_spacing = 2131100562;
  public static int mtrl_chip_pressed_translation_z = 2131100563;
  public static int mtrl_chip_text_size = 2131100564;
  public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131100565;
  public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131100566;
  public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131100567;
  /**
   * The sixteen mtrl_extended_fab_ fields hold 2131100568 to 2131100583, and the four mtrl_fab_
   * fields hold 2131100584 to 2131100587. end_padding (2131100572) and end_padding_icon
   * (2131100573) are adjacent for the same prefix-first reason.
   */
  public static int mtrl_extended_fab_bottom_padding = 2131100568;
  public static int mtrl_extended_fab_disabled_elevation = 2131100569;
  public static int mtrl_extended_fab_disabled_translation_z = 2131100570;
  public static int mtrl_extended_fab_elevation = 2131100571;
  public static int mtrl_extended_fab_end_padding = 2131100572;
  public static int mtrl_extended_fab_end_padding_icon = 2131100573;
  public static int mtrl_extended_fab_icon_size = 2131100574;
  public static int mtrl_extended_fab_icon_text_spacing = 2131100575;
  public static int mtrl_extended_fab_min_height = 2131100576;
  public static int mtrl_extended_fab_min_width = 2131100577;
  public static int mtrl_extended_fab_start_padding = 2131100578;
  public static int mtrl_extended_fab_start_padding_icon = 2131100579;
  public static int mtrl_extended_fab_top_padding = 2131100580;
  public static int mtrl_extended_fab_translation_z_base = 2131100581;
  public static int mtrl_extended_fab_translation_z_hovered_focused = 2131100582;
  public static int mtrl_extended_fab_translation_z_pressed = 2131100583;
  public static int mtrl_fab_elevation = 2131100584;
  public static int mtrl_fab_min_touch_target = 2131100585;
  public static int mtrl_fab_translation_z_hovered_focused = 2131100586;
  public static int mtrl_fab_translation_z_pressed = 2131100587;
  /**
   * The high_ripple and low_ripple groups use the same four tails in the same order, so each low
   * value is its high counterpart plus four. For example, high_pressed is 2131100591 and
   * low_pressed is 2131100595.
   */
  public static int mtrl_high_ripple_default_alpha = 2131100588;
  public static int mtrl_high_ripple_focused_alpha = 2131100589;
  public static int mtrl_high_ripple_hovered_alpha = 2131100590;
  public static int mtrl_high_ripple_pressed_alpha = 2131100591;
  public static int mtrl_low_ripple_default_alpha = 2131100592;
  public static int mtrl_low_ripple_focused_alpha = 2131100593;
  public static int mtrl_low_ripple_hovered_alpha = 2131100594;
  public static int mtrl_low_ripple_pressed_alpha = 2131100595;
  /**
   * mtrl_min_touch_target_size is 2131100596. The seventeen mtrl_navigation_ fields follow at
   * 2131100597 to 2131100613, with the nine navigation_rail names last, at 2131100605 to
   * 2131100613.
   */
  public static int mtrl_min_touch_target_size = 2131100596;
  public static int mtrl_navigation_bar_item_default_icon_size = 2131100597;
  public static int mtrl_navigation_bar_item_default_margin = 2131100598;
  public static int mtrl_navigation_elevation = 2131100599;
  public static int mtrl_navigation_item_horizontal_padding = 2131100600;
  public static int mtrl_navigation_item_icon_padding = 2131100601;
  public static int mtrl_navigation_item_icon_size = 2131100602;
  public static int mtrl_navigation_item_shape_horizontal_margin = 2131100603;
  public static int mtrl_navigation_item_shape_vertical_margin = 2131100604;
  public static int mtrl_navigation_rail_active_text_size = 2131100605;
  public static int mtrl_navigation_rail_compact_width = 2131100606;
  public static int mtrl_navigation_rail_default_width = 2131100607;
  public static int mtrl_navigation_rail_elevation = 2131100608;
  public static int mtrl_navigation_rail_icon_margin = 2131100609;
  public static int mtrl_navigation_rail_icon_size = 2131100610;
  public static int mtrl_navigation_rail_margin = 2131100611;
  public static int mtrl_navigation_rail_text_bottom_margin = 2131100612;
  public static int mtrl_navigation_rail_text_size = 2131100613;
  /**
   * The fourteen mtrl_progress_ fields hold 2131100614 to 2131100627. The circular names come
   * first, then indicator_full_rounded_corner_radius, then track_thickness, because "ci" sorts
   * before "in", which sorts before "tr".
   */
  public static int mtrl_progress_circular_inset = 2131100614;
  public static int mtrl_progress_circular_inset_extra_small = 2131100615;
  public static int mtrl_progress_circular_inset_medium = 2131100616;
  public static int mtrl_progress_circular_inset_small = 2131100617;
  public static int mtrl_progress_circular_radius = 2131100618;
  public static int mtrl_progress_circular_size = 2131100619;
  public static int mtrl_progress_circular_size_extra_small = 2131100620;
  public static int mtrl_progress_circular_size_medium = 2131100621;
  public static int mtrl_progress_circular_size_small = 2131100622;
  public static int mtrl_progress_circular_track_thickness_extra_small = 2131100623;
  public static int mtrl_progress_circular_track_thickness_medium = 2131100624;
  public static int mtrl_progress_circular_track_thickness_small = 2131100625;
  public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131100626;
  public static int mtrl_progress_track_thickness = 2131100627;
  /**
   * The three mtrl_shape_ fields take 2131100628 to 2131100630, ordered large, medium, small by
   * spelling. The eleven mtrl_slider_ fields follow at 2131100631 to 2131100641.
   */
  public static int mtrl_shape_corner_size_large_component = 2131100628;
  public static int mtrl_shape_corner_size_medium_component = 2131100629;
  public static int mtrl_shape_corner_size_small_component = 2131100630;
  public static int mtrl_slider_halo_radius = 2131100631;
  public static int mtrl_slider_label_padding = 2131100632;
  public static int mtrl_slider_label_radius = 2131100633;
  public static int mtrl_slider_label_square_side = 2131100634;
  public static int mtrl_slider_thumb_elevation = 2131100635;
  public static int mtrl_slider_thumb_radius = 2131100636;
  public static int mtrl_slider_tick_min_spacing = 2131100637;
  public static int mtrl_slider_tick_radius = 2131100638;
  public static int mtrl_slider_track_height = 2131100639;
  public static int mtrl_slider_track_side_padding = 2131100640;
  public static int mtrl_slider_widget_height = 2131100641;
  /**
   * The six mtrl_snackbar_ fields take 2131100642 to 2131100647, and the six mtrl_switch_ fields
   * take 2131100648 to 2131100653. mtrl_snackbar_action_text_color_alpha shares its tail with
   * design_ and m3_ fields, but it holds its own value.
   */
  public static int mtrl_snackbar_action_text_color_alpha = 2131100642;
  public static int mtrl_snackbar_background_corner_radius = 2131100643;
  public static int mtrl_snackbar_background_overlay_color_alpha = 2131100644;
  public static int mtrl_snackbar_margin = 2131100645;
  public static int mtrl_snackbar_message_margin_horizontal = 2131100646;
  public static int mtrl_snackbar_padding_horizontal = 2131100647;
  public static int mtrl_switch_text_padding = 2131100648;
  public static int mtrl_switch_thumb_elevation = 2131100649;
  public static int mtrl_switch_thumb_icon_size = 2131100650;
  public static int mtrl_switch_thumb_size = 2131100651;
  public static int mtrl_switch_track_height = 2131100652;
  public static int mtrl_switch_track_width = 2131100653;
  /**
   * The nine mtrl_textinput_ fields take 2131100654 to 2131100662, and mtrl_toolbar_default_height
   * follows at 2131100663. box_stroke_width_default comes before box_stroke_width_focused because
   * 'd' sorts before 'f'.
   */
  public static int mtrl_textinput_box_corner_radius_medium = 2131100654;
  public static int mtrl_textinput_box_corner_radius_small = 2131100655;
  public static int mtrl_textinput_box_label_cutout_padding = 2131100656;
  public static int mtrl_textinput_box_stroke_width_default = 2131100657;
  public static int mtrl_textinput_box_stroke_width_focused = 2131100658;
  public static int mtrl_textinput_counter_margin_start = 2131100659;
  public static int mtrl_textinput_end_icon_margin_start = 2131100660;
  public static int mtrl_textinput_outline_box_expanded_padding = 2131100661;
  public static int mtrl_textinput_start_icon_margin_end = 2131100662;
  public static int mtrl_toolbar_default_height = 2131100663;
  /**
   * The five camel-case mtrl_tooltip_ names take 2131100664 to 2131100668. Their order still
   * follows character codes: minHeight comes before minWidth because 'H' sorts before 'W'.
   */
  public static int mtrl_tooltip_arrowSize = 2131100664;
  public static int mtrl_tooltip_cornerSize = 2131100665;
  public static int mtrl_tooltip_minHeight = 2131100666;
  public static int mtrl_tooltip_minWidth = 2131100667;
  public static int mtrl_tooltip_padding = 2131100668;
  /**
   * This last field holds 2131100669, the highest value in the table and 16382978 below
   * Integer.MAX_VALUE. From the first value, 2131099729, to this one the span is 940. Of the 941
   * values in that span, 901 belong to fields, so 40 values in the span belong to none.
   * Reassigning any field changes what every reader in the same class loader sees from then on. A
   * new or changed value that equals an existing one would end the one-name-per-value property.
   */
  public static int mtrl_transition_shared_axis_slide_distance = 2131100669;
}
