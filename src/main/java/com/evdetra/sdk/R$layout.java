/*
 * Gives each layout name a fixed int as a public static final compile-time constant, so a caller
 * reading R$layout.evdetra_activity gets 2130903185 copied into its own compiled code and must be
 * rebuilt when a value here changes. There are no methods or state. Across the fields, value order
 * follows name order: the abc_ names take 2130903040 to 2130903064, the evdetra_ names 2130903185
 * to 2130903228, the notification_ names 2130903317 to 2130903324, and the select_dialog_ and
 * support names 2130903336 to 2130903339. The one exception is enjupay_realname_auth_fragment,
 * whose 2130903229 follows the evdetra_ values.
 */
package com.evdetra.sdk;

public final class R$layout {
    /**
     * The 25 abc_ names each take one value from 2130903040 to 2130903064 with no gap, in name
     * order; for example, abc_action_mode_bar is 2130903045, five steps after
     * abc_action_bar_title_item.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    public static final int notification_media_action = 2130903317;
    public static final int notification_media_cancel_action = 2130903318;
    /**
     * notification_template_big_media (2130903319) and notification_template_big_media_narrow
     * (2130903320) are adjacent, because the longer name sorts directly after the shorter one.
     */
    public static final int notification_template_big_media = 2130903319;
    public static final int notification_template_big_media_narrow = 2130903320;
    public static final int notification_template_lines = 2130903321;
    public static final int notification_template_media = 2130903322;
    public static final int notification_template_part_chronometer = 2130903323;
    public static final int notification_template_part_time = 2130903324;
    public static final int select_dialog_item_material = 2130903336;
    public static final int select_dialog_multichoice_material = 2130903337;
    public static final int select_dialog_singlechoice_material = 2130903338;
    public static final int support_simple_spinner_dropdown_item = 2130903339;
    /**
     * This name begins with enjupay, unlike the evdetra names around it. Callers must use that
     * exact spelling, and renaming the field means changing every reference in the same build.
     */
    public static final int enjupay_realname_auth_fragment = 2130903229;
    /**
     * evdetra_card_fragment (2130903193) and evdetra_item_card (2130903208) are different layouts.
     * The value follows the full name's sort position, which places card_fragment between
     * bind_verify_fragment (2130903192) and deposit_fragment (2130903194).
     */
    public static final int evdetra_card_fragment = 2130903193;
    public static final int evdetra_include_head_back_title = 2130903200;
    public static final int evdetra_index_fragment = 2130903207;
    public static final int evdetra_include_head_title_text = 2130903205;
    public static final int evdetra_verify_pay_code_fragment = 2130903223;
    public static final int evdetra_include_title_text_2 = 2130903206;
    public static final int evdetra_verify_pay_password_fragment = 2130903225;
    /**
     * The evdetra layouts span 2130903185 to 2130903229, and this one holds the lowest. They are
     * listed out of value order, which has no effect on any value.
     */
    public static final int evdetra_activity = 2130903185;
    public static final int evdetra_recharge_fragment = 2130903215;
    public static final int evdetra_open_account_fragment = 2130903214;
    /**
     * evdetra_dialog_bind_success (2130903196) is one above evdetra_dialog_bind_fail (2130903195),
     * since fail sorts before success.
     */
    public static final int evdetra_dialog_bind_success = 2130903196;
    public static final int evdetra_forget_verify_password = 2130903199;
    public static final int evdetra_footerview_card = 2130903198;
    public static final int evdetra_select_card_type_fragment = 2130903219;
    public static final int evdetra_select_card_fragment = 2130903218;
    public static final int evdetra_item_select_card_type = 2130903210;
    public static final int evdetra_select_pay_layout = 2130903220;
    public static final int evdetra_item_select_pay = 2130903211;
    public static final int evdetra_balance_fragment = 2130903190;
    public static final int evdetra_deposit_fragment = 2130903194;
    public static final int evdetra_withdraw_fragment = 2130903227;
    public static final int evdetra_bind_verify_fragment = 2130903192;
    public static final int evdetra_include_head_back_title_text = 2130903202;
    public static final int evdetra_agreement_fragment = 2130903186;
    public static final int evdetra_bind_code_fragment = 2130903191;
    public static final int evdetra_dialog_bind_fail = 2130903195;
    public static final int evdetra_item_card = 2130903208;
    public static final int evdetra_error_fragment = 2130903197;
    public static final int evdetra_item_select_card = 2130903209;
    public static final int evdetra_item_select_pay_content = 2130903212;
    public static final int evdetra_modifiedpassword_fragment = 2130903213;
    public static final int evdetra_remember_verify_password = 2130903217;
    public static final int evdetra_setpassword_fragment = 2130903222;
    public static final int evdetra_verify_pay_fragment = 2130903224;
    public static final int evdetra_withdraw_bind_card_fragment = 2130903226;
    /**
     * Four similar names take consecutive values: include_head_back_title 2130903200,
     * include_head_back_title_img 2130903201, include_head_back_title_text 2130903202, then this
     * titleimage form at 2130903203, which sorts last because the underscore compares below
     * letters.
     */
    public static final int evdetra_include_head_back_titleimage = 2130903203;
    public static final int evdetra_include_head_back_title_img = 2130903201;
    public static final int evdetra_include_head_text_title = 2130903204;
    /**
     * 2130903228 is the highest evdetra_ value; the next number, 2130903229, is held by
     * enjupay_realname_auth_fragment.
     */
    public static final int evdetra_withdraw_result_layout = 2130903228;
    public static final int evdetra_balance_detail_dialog = 2130903187;
    public static final int evdetra_balance_detail_fragment = 2130903188;
    public static final int evdetra_balance_detail_item = 2130903189;
    public static final int evdetra_recharge_result_fragment = 2130903216;
    /**
     * Holds 2130903221, one below evdetra_setpassword_fragment (2130903222), because agin sorts
     * before fragment.
     */
    public static final int evdetra_setpassword_agin_fragment = 2130903221;
}
