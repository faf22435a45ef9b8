/*
 * Gives each drawable a fixed int through public static final fields, split into an abc_ run, a
 * run that mixes evdetra_ and ejupay_ names, and one separate value. There are no methods,
 * constructors or mutable state; code reads a field by name. Every field is a compile-time
 * constant, so a class that reads one keeps the value it was compiled with, and a change here
 * reaches that class only once it is compiled again. All values in the table are distinct, which
 * keeps each number tied to a single name.
 */
package com.evdetra.sdk;

/**
 * Final and holding only static members, so nothing is gained by extending it or creating an
 * instance; the fields are read through the class name.
 */
public final class R$drawable
{
    /**
     * First run: values climb by one per line from 2130837554 here to 2130837628 at
     * abc_textfield_search_material, 74 apart, so the run holds 75 fields. Value order also
     * follows the ASCII order of the names, as with abc_btn_check_material at 2130837557 before
     * abc_btn_checkbox_checked_mtrl at 2130837558, since an underscore sorts before b.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837554;
    public static final int abc_action_bar_item_background_material = 2130837555;
    public static final int abc_btn_borderless_material = 2130837556;
    public static final int abc_btn_check_material = 2130837557;
    public static final int abc_btn_checkbox_checked_mtrl = 2130837558;
    public static final int abc_btn_checkbox_unchecked_mtrl = 2130837559;
    public static final int abc_btn_colored_material = 2130837560;
    public static final int abc_btn_default_mtrl_shape = 2130837561;
    public static final int abc_btn_radio_material = 2130837562;
    public static final int abc_btn_radio_off_mtrl = 2130837563;
    public static final int abc_btn_radio_on_mtrl = 2130837564;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837565;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837566;
    /**
     * The suffixes 00001 and 00012 say nothing about the values: this field and the next are
     * adjacent at 2130837567 and 2130837568.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837567;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837568;
    public static final int abc_cab_background_internal_bg = 2130837569;
    public static final int abc_cab_background_top_material = 2130837570;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837571;
    public static final int abc_control_background_material = 2130837572;
    public static final int abc_dialog_material_background_dark = 2130837573;
    public static final int abc_dialog_material_background_light = 2130837574;
    public static final int abc_edit_text_material = 2130837575;
    public static final int abc_ic_ab_back_material = 2130837576;
    public static final int abc_ic_clear_material = 2130837577;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837578;
    public static final int abc_ic_go_search_api_material = 2130837579;
    public static final int abc_ic_menu_copy_material = 2130837580;
    public static final int abc_ic_menu_cut_material = 2130837581;
    public static final int abc_ic_menu_overflow_material = 2130837582;
    public static final int abc_ic_menu_paste_material = 2130837583;
    public static final int abc_ic_menu_selectall_material = 2130837584;
    public static final int abc_ic_menu_share_material = 2130837585;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837586;
    public static final int abc_ic_star_black_16dp = 2130837587;
    public static final int abc_ic_star_black_36dp = 2130837588;
    public static final int abc_ic_star_half_black_16dp = 2130837589;
    public static final int abc_ic_star_half_black_36dp = 2130837590;
    public static final int abc_ic_voice_search_api_material = 2130837591;
    public static final int abc_item_background_holo_dark = 2130837592;
    public static final int abc_item_background_holo_light = 2130837593;
    public static final int abc_list_divider_mtrl_alpha = 2130837594;
    public static final int abc_list_focused_holo = 2130837595;
    public static final int abc_list_longpressed_holo = 2130837596;
    public static final int abc_list_pressed_holo_dark = 2130837597;
    public static final int abc_list_pressed_holo_light = 2130837598;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837599;
    public static final int abc_list_selector_background_transition_holo_light = 2130837600;
    public static final int abc_list_selector_disabled_holo_dark = 2130837601;
    public static final int abc_list_selector_disabled_holo_light = 2130837602;
    public static final int abc_list_selector_holo_dark = 2130837603;
    public static final int abc_list_selector_holo_light = 2130837604;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837605;
    public static final int abc_popup_background_mtrl_mult = 2130837606;
    public static final int abc_ratingbar_full_material = 2130837607;
    public static final int abc_ratingbar_indicator_material = 2130837608;
    public static final int abc_ratingbar_small_material = 2130837609;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837610;
    /**
     * Likewise the suffixes 000 and 005 here and on the next line sit on adjacent values,
     * 2130837611 and 2130837612.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837611;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837612;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837613;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837614;
    public static final int abc_seekbar_thumb_material = 2130837615;
    public static final int abc_seekbar_track_material = 2130837616;
    public static final int abc_spinner_mtrl_am_alpha = 2130837617;
    public static final int abc_spinner_textfield_background_material = 2130837618;
    public static final int abc_switch_thumb_material = 2130837619;
    public static final int abc_switch_track_mtrl_alpha = 2130837620;
    public static final int abc_tab_indicator_material = 2130837621;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837622;
    public static final int abc_text_cursor_material = 2130837623;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837624;
    public static final int abc_textfield_default_mtrl_alpha = 2130837625;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837626;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837627;
    /**
     * Last and highest of the first run; no field in this table takes any value from 2130837629 up
     * to 2130837816, so a number in that span names nothing here.
     */
    public static final int abc_textfield_search_material = 2130837628;
    /**
     * The numbering jumps here: 2130837817 minus 2130837628 is 189, so identifiers are not
     * contiguous across groups. Within this group they again rise by one per line, up to
     * 2130837869 at evdetra_white_back, giving 53 entries. Never derive one identifier from another
     * by adding an offset or counting positions; always read the named field.
     */
    public static final int evdetra_add_round_icon = 2130837817;
    /**
     * Through evdetra_white_back, value order matches the ASCII order of each name with its prefix
     * dropped: evdetra_add_round_icon at 2130837817 precedes this field at 2130837818 because d
     * sorts before l.
     */
    public static final int evdetra_alipay = 2130837818;
    public static final int evdetra_back = 2130837819;
    public static final int evdetra_bg_bind_card_fail = 2130837820;
    public static final int evdetra_bg_bind_card_success = 2130837821;
    public static final int evdetra_bg_bule_1eb482_corners_100 = 2130837822;
    /**
     * Its prefix differs from its neighbours, yet by value it sits between
     * evdetra_bg_bule_1eb482_corners_100 at 2130837822 and evdetra_bg_red_corners_10 at
     * 2130837824, where bg_g falls between bg_b and bg_r. A search for the evdetra_ prefix alone
     * misses this field and the one at 2130837828.
     */
    public static final int ejupay_bg_grayc3c3c3_corners_10 = 2130837823;
    public static final int evdetra_bg_red_corners_10 = 2130837824;
    public static final int evdetra_bg_white_corners_10 = 2130837825;
    public static final int evdetra_bg_white_stroke_black_corners_10 = 2130837826;
    public static final int evdetra_bg_white_stroke_bule_1eb482_corners_100 = 2130837827;
    /**
     * The second field with the other prefix, at 2130837828 between the bule stroke field at
     * 2130837827 and the red stroke field at 2130837829. Its spelling must be used exactly as
     * written, since a reference to any other spelling names no field here and fails to compile.
     */
    public static final int ejupay_bg_white_stroke_grayc3c3c3_conrners_10 = 2130837828;
    public static final int evdetra_bg_white_stroke_red_corners_10 = 2130837829;
    public static final int evdetra_card_style_blue = 2130837830;
    public static final int evdetra_card_style_white = 2130837831;
    public static final int evdetra_card_style_yellow = 2130837832;
    public static final int evdetra_chk_select_pay = 2130837833;
    public static final int evdetra_current_balance = 2130837834;
    public static final int evdetra_editext_delete_gray_icon = 2130837835;
    public static final int evdetra_freeze_balance = 2130837836;
    public static final int evdetra_icon_add = 2130837837;
    public static final int evdetra_icon_all_money = 2130837838;
    public static final int evdetra_icon_bank_upop = 2130837839;
    public static final int evdetra_icon_bind_card_fail = 2130837840;
    public static final int evdetra_icon_camera = 2130837841;
    public static final int evdetra_icon_clock = 2130837842;
    public static final int evdetra_icon_clock_blue = 2130837843;
    public static final int evdetra_icon_expend = 2130837844;
    public static final int evdetra_icon_income = 2130837845;
    public static final int evdetra_icon_more = 2130837846;
    public static final int evdetra_icon_ok = 2130837847;
    public static final int evdetra_icon_ok_no_check = 2130837848;
    public static final int evdetra_icon_ok_two = 2130837849;
    public static final int evdetra_icon_pay_ok = 2130837850;
    public static final int evdetra_icon_pay_withdraw = 2130837851;
    /**
     * Follows evdetra_icon_pay_withdraw at 2130837851 under the same ordering, since an underscore
     * sorts before o. Names as close as evdetra_icon_pay_ok and this one are separate fields with
     * separate values, 2130837850 and 2130837852.
     */
    public static final int evdetra_icon_payok_blue = 2130837852;
    public static final int evdetra_icon_pig = 2130837853;
    public static final int evdetra_icon_triangle_down = 2130837854;
    public static final int evdetra_icon_triangle_up = 2130837855;
    public static final int evdetra_icon_two = 2130837856;
    public static final int evdetra_money = 2130837857;
    public static final int evdetra_money_icon = 2130837858;
    public static final int evdetra_money_rechange_icon = 2130837859;
    public static final int evdetra_new_bank = 2130837860;
    public static final int evdetra_new_card_pay = 2130837861;
    public static final int evdetra_oval_bg_white_iv = 2130837862;
    public static final int evdetra_recharge_pica = 2130837863;
    public static final int evdetra_recharge_picb = 2130837864;
    public static final int evdetra_text_background_check = 2130837865;
    public static final int evdetra_text_background_uncheck = 2130837866;
    public static final int evdetra_verify_code_icon = 2130837867;
    public static final int evdetra_weixi_pay = 2130837868;
    /**
     * Closes the second run; the following field is not this value plus one, so the run is exactly
     * the fields from evdetra_add_round_icon to here. No field takes any value from 2130837870 up
     * to 2130838185.
     */
    public static final int evdetra_white_back = 2130837869;
    /**
     * This value is 317 above evdetra_white_back at 2130837869, so it sits far from the rest of the
     * table even though it is declared next to it.
     */
    public static final int notification_template_icon_bg = 2130838186;
}
