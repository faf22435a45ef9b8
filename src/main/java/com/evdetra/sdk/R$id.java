/*
 * Maps each name to a fixed int id, each a public static final compile-time constant, so a
 * caller's reference such as R$id.head_title becomes the literal 2131493282 inside the caller's
 * own compiled code. No method or state exists, and the fields are only read. Because the numbers
 * are copied into callers, changing a value here without recompiling every class that uses it
 * leaves those classes holding the old number. The values fall into separate runs between
 * 2131492864 and 2131494341, and fields with related names often take consecutive numbers.
 */
package com.evdetra.sdk;

/**
 * Declared final, so it cannot be subclassed; the dollar sign is part of the class name, so source
 * references must write R$id in full.
 */
public final class R$id {
    /**
     * Starts a run of thirteen consecutive values: 2131494329 here, then cancel_action,
     * status_bar_latest_event_content, media_actions, action_divider, line1, time, chronometer,
     * text2, line3, text and info in steps of one, ending at end_padder with 2131494341, the
     * highest number in this class.
     */
    public static final int action0 = 2131494329;
    public static final int action_bar = 2131492968;
    /**
     * Holds 2131492864, the lowest value here, and action_bar_spinner takes the next one,
     * 2131492865. Values from 2131492864 to 2131492982 (select_dialog_listview) form the lowest
     * band, and no tv_, btn_ or et_ field falls inside it.
     */
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_container = 2131492967;
    public static final int action_bar_root = 2131492963;
    public static final int action_bar_spinner = 2131492865;
    public static final int action_bar_subtitle = 2131492937;
    public static final int action_bar_title = 2131492936;
    public static final int action_context_bar = 2131492969;
    public static final int action_divider = 2131494333;
    public static final int action_menu_divider = 2131492866;
    public static final int action_menu_presenter = 2131492867;
    public static final int action_mode_bar = 2131492965;
    public static final int action_mode_bar_stub = 2131492964;
    public static final int action_mode_close_button = 2131492938;
    public static final int activity_chooser_view_content = 2131492939;
    public static final int alertTitle = 2131492951;
    /**
     * Fields named always, never, none, normal, end or middle each hold only an int id, such as
     * 2131492920 here; none of them is a boolean or the setting its word suggests, so code can
     * only compare them as ids.
     */
    public static final int always = 2131492920;
    public static final int beginning = 2131492918;
    public static final int buttonPanel = 2131492946;
    public static final int cancel_action = 2131494330;
    public static final int checkbox = 2131492960;
    public static final int chronometer = 2131494336;
    public static final int collapseActionView = 2131492921;
    public static final int contentPanel = 2131492952;
    public static final int custom = 2131492958;
    public static final int customPanel = 2131492957;
    public static final int decor_content_parent = 2131492966;
    public static final int default_activity_button = 2131492942;
    public static final int disableHome = 2131492883;
    public static final int edit_query = 2131492970;
    public static final int end = 2131492902;
    public static final int end_padder = 2131494341;
    public static final int expand_activities_button = 2131492940;
    public static final int expanded_menu = 2131492959;
    /**
     * head_back (2131493281) and head_back_relative (2131493280, declared much lower down) differ
     * by exactly one, and with head_title (2131493282) and head_right_relative (2131493283) they
     * form a run of four far below the other head_ fields, such as head_right_img at 2131493927.
     * Swapping the two back names silently points at a different id.
     */
    public static final int head_back = 2131493281;
    public static final int head_right_relative = 2131493283;
    public static final int home = 2131492869;
    public static final int homeAsUp = 2131492884;
    public static final int icon = 2131492944;
    public static final int ifRoom = 2131492922;
    public static final int image = 2131492941;
    public static final int imageView = 2131493912;
    public static final int info = 2131494340;
    /**
     * rl_all_money, iv_all_money, tv_all_money and iv_all_money_check take the four consecutive
     * values 2131493854 to 2131493857, and the income row repeats the pattern at 2131493858 to
     * 2131493861. In the expend row, the slot 2131493864 between iv_icon_expend (2131493863) and
     * iv_expend_check (2131493865) belongs to tv_balance_detail_type instead.
     */
    public static final int iv_all_money = 2131493855;
    public static final int iv_icon_expend = 2131493863;
    public static final int iv_icon_income = 2131493859;
    public static final int iv_service_agreement = 2131493892;
    public static final int line1 = 2131494334;
    public static final int line3 = 2131494338;
    public static final int listMode = 2131492880;
    public static final int list_item = 2131492943;
    public static final int ll_dealwith = 2131494008;
    public static final int ll_submited = 2131494004;
    public static final int ll_success = 2131494012;
    public static final int media_actions = 2131494332;
    public static final int middle = 2131492919;
    public static final int multiply = 2131492908;
    public static final int never = 2131492923;
    public static final int none = 2131492885;
    public static final int normal = 2131492881;
    public static final int parentPanel = 2131492948;
    public static final int progress_circular = 2131492871;
    public static final int progress_horizontal = 2131492872;
    public static final int radio = 2131492962;
    public static final int rl_all_money = 2131493854;
    public static final int rl_bind_card_type = 2131493882;
    public static final int rl_expend = 2131493862;
    public static final int rl_income = 2131493858;
    public static final int screen = 2131492909;
    public static final int scrollIndicatorDown = 2131492956;
    public static final int scrollIndicatorUp = 2131492953;
    public static final int scrollView = 2131492954;
    public static final int search_badge = 2131492972;
    public static final int search_bar = 2131492971;
    public static final int search_button = 2131492973;
    public static final int search_close_btn = 2131492978;
    public static final int search_edit_frame = 2131492974;
    public static final int search_go_btn = 2131492980;
    public static final int search_mag_icon = 2131492975;
    public static final int search_plate = 2131492976;
    public static final int search_src_text = 2131492977;
    public static final int search_voice_btn = 2131492981;
    public static final int select_dialog_listview = 2131492982;
    public static final int select_pay_scroll = 2131493973;
    public static final int shortcut = 2131492961;
    public static final int showCustom = 2131492886;
    public static final int showHome = 2131492887;
    public static final int showTitle = 2131492888;
    public static final int spacer = 2131492947;
    public static final int split_action_bar = 2131492874;
    public static final int src_atop = 2131492910;
    public static final int src_in = 2131492911;
    public static final int src_over = 2131492912;
    public static final int status_bar_latest_event_content = 2131494331;
    public static final int submit_area = 2131492979;
    public static final int tabMode = 2131492882;
    /**
     * text (2131494339) is higher than text2 (2131494337), so a numeric suffix in a name says
     * nothing about value order.
     */
    public static final int text = 2131494339;
    public static final int text2 = 2131494337;
    public static final int textSpacerNoButtons = 2131492955;
    public static final int time = 2131494335;
    public static final int title = 2131492945;
    public static final int title_template = 2131492950;
    public static final int topPanel = 2131492949;
    public static final int tv_all_money = 2131493856;
    public static final int tv_amount_space = 2131493963;
    public static final int tv_balance_detail_balance = 2131493869;
    public static final int tv_balance_detail_money = 2131493868;
    public static final int tv_balance_detail_time = 2131493867;
    public static final int tv_balance_detail_type = 2131493864;
    public static final int tv_bind_card_name = 2131493876;
    public static final int tv_bind_card_number = 2131493879;
    public static final int tv_bind_card_space = 2131493887;
    public static final int tv_bind_card_type = 2131493883;
    public static final int tv_bind_verify_phonenum = 2131493889;
    public static final int tv_card_space = 2131493955;
    /**
     * The deposit fields run in steps of one from tv_deposit_hint at 2131493896 through amount,
     * amountnum, balance and balancenum to tv_deposit_rule at 2131493901.
     */
    public static final int tv_deposit_amount = 2131493897;
    public static final int tv_deposit_amountnum = 2131493898;
    public static final int tv_deposit_balance = 2131493899;
    public static final int tv_deposit_balancenum = 2131493900;
    public static final int tv_deposit_hint = 2131493896;
    public static final int tv_deposit_rule = 2131493901;
    public static final int tv_forget_card_number = 2131493922;
    public static final int tv_forget_card_space = 2131493919;
    public static final int tv_forget_code = 2131493914;
    public static final int tv_forget_code_space = 2131493915;
    public static final int tv_forget_idcard = 2131493918;
    public static final int tv_forget_number_space = 2131493923;
    public static final int tv_idcard = 2131493954;
    public static final int tv_income = 2131493860;
    public static final int tv_name_space = 2131493877;
    public static final int tv_number_space = 2131493880;
    public static final int tv_open_account_name = 2131493952;
    public static final int tv_phonenum_space = 2131493890;
    public static final int tv_recharge_amount_space = 2131493962;
    public static final int tv_type_space = 2131493884;
    /**
     * tv_whithdraw_card (2131493991) and tv_withdraw_card (2131494015) are two separate fields
     * with different values; each spelling must be used exactly as declared, and swapping them
     * addresses another id.
     */
    public static final int tv_whithdraw_card = 2131493991;
    public static final int tv_withdraw_amount = 2131493996;
    public static final int tv_withdraw_amount_sign = 2131493998;
    public static final int tv_withdraw_amount_space = 2131493997;
    public static final int tv_withdraw_card = 2131494015;
    public static final int up = 2131492875;
    public static final int useLogo = 2131492889;
    public static final int v_submited = 2131494007;
    public static final int v_success = 2131494011;
    public static final int withText = 2131492924;
    public static final int wrap_content = 2131492895;
    /**
     * From here on the fields are not in alphabetical order, unlike the list above. Declaration
     * order does not change any value, so a new field can go anywhere, but its name must not
     * repeat one already declared or the class will not compile.
     */
    public static final int eju_agreement_webview = 2131493852;
    public static final int evdetra_content = 2131493851;
    public static final int ll_select_layout = 2131493853;
    public static final int rl_remember_password = 2131493950;
    public static final int rl_forget_password = 2131493951;
    public static final int chk_select = 2131493949;
    public static final int iv_all_money_check = 2131493857;
    public static final int iv_income_check = 2131493861;
    public static final int iv_expend_check = 2131493865;
    public static final int balance_detail_lv = 2131493866;
    public static final int balance_head_layout = 2131493870;
    public static final int iv_banlance = 2131493871;
    /**
     * tv_balance holds 2131493470, far from the balance block of 2131493866 to 2131493875, which
     * runs from balance_detail_lv to lin_btn_withdraw.
     */
    public static final int tv_balance = 2131493470;
    public static final int tv_current_balance = 2131493872;
    public static final int tv_freeze_balance = 2131493873;
    public static final int lin_btn_recharge = 2131493874;
    public static final int lin_btn_withdraw = 2131493875;
    /**
     * The bind-card fields interleave by value: tv_bind_card_name 2131493876, tv_name_space
     * 2131493877 and et_card_holder_name 2131493878, then tv_bind_card_number, tv_number_space and
     * et_card_holder_idcard_number at 2131493879 to 2131493881.
     */
    public static final int et_card_holder_name = 2131493878;
    public static final int et_card_holder_idcard_number = 2131493881;
    public static final int tv_forget_phonenum = 2131493913;
    public static final int tv_forget_card_info = 2131493921;
    /**
     * The forget fields span 2131493913 (tv_forget_phonenum) to 2131493925 (btn_forget_next);
     * et_forget_code at 2131493916 follows tv_forget_code and tv_forget_code_space directly.
     */
    public static final int et_forget_code = 2131493916;
    public static final int et_forget_idcard = 2131493920;
    public static final int et_forget_card_number = 2131493924;
    public static final int btn_forget_next = 2131493925;
    public static final int card_list_lv = 2131493895;
    /**
     * ceshi (2131493932) sits directly before bank_card_layout, bank_card_icon, bank_card_name,
     * bank_card_type, bank_card_num and bank_card_use, which take 2131493933 to 2131493938.
     */
    public static final int ceshi = 2131493932;
    public static final int bank_card_layout = 2131493933;
    public static final int bank_card_icon = 2131493934;
    public static final int bank_card_name = 2131493935;
    public static final int bank_card_type = 2131493936;
    public static final int bank_card_num = 2131493937;
    public static final int bank_card_use = 2131493938;
    /**
     * ll_head (2131493926) opens a run of six that ends at head_left_txt (2131493931). In that run
     * head_right_img and head_right_txt (2131493927 and 2131493928) come before ll_head_title
     * (2131493929).
     */
    public static final int ll_head = 2131493926;
    public static final int ll_head_title = 2131493929;
    public static final int head_right_img = 2131493927;
    public static final int head_right_txt = 2131493928;
    public static final int head_title_icon = 2131493930;
    public static final int head_left_txt = 2131493931;
    public static final int btn_pay_affirm = 2131493978;
    public static final int btn_pay_finish = 2131493988;
    public static final int tv_card_holder_name = 2131493989;
    /**
     * The pay fields run in steps of one from ll_select_pay (2131493972) through
     * select_pay_scroll, tv_pay_type, tv_pay_amount, lv_pay_way and rl_pay_moreway to
     * btn_pay_affirm (2131493978).
     */
    public static final int lv_pay_way = 2131493976;
    public static final int tv_withdraw_amountnum = 2131494017;
    public static final int iv_select_card_icon = 2131493939;
    public static final int rl_pay_moreway = 2131493977;
    public static final int ll_select_pay = 2131493972;
    public static final int lv_select_card = 2131493970;
    public static final int lv_select_card_type = 2131493971;
    public static final int iv_card_selected = 2131493942;
    public static final int iv_card_type_selected = 2131493946;
    /**
     * rl_whithdraw_card 2131493990, tv_whithdraw_card 2131493991, iv_whithdraw_blank 2131493992,
     * tv_whithdraw_blank_name 2131493993, tv_whithdraw_blank_card 2131493994 and
     * rl_whithdraw_no_card 2131493995 form one run of six under the whithdraw spelling.
     */
    public static final int tv_whithdraw_blank_name = 2131493993;
    public static final int tv_whithdraw_blank_card = 2131493994;
    public static final int rl_whithdraw_card = 2131493990;
    public static final int rl_whithdraw_no_card = 2131493995;
    public static final int btn_get_verify_code = 2131493984;
    public static final int et_get_verify_code = 2131493983;
    public static final int tv_verify_content = 2131493985;
    public static final int piv_verify_pay = 2131493986;
    public static final int tv_verify_code_tip = 2131493982;
    /**
     * There are two agin pairs. For piv_set_pay_pwd (2131493981) and piv_set_pay_pwd_agin
     * (2131493979), the agin value is lower and btn_set_pay_pwd_finish (2131493980) sits between
     * them. For piv_pay_password (2131493957) and piv_pay_password_agin (2131493958), the agin
     * value is one higher, so the suffix does not fix the order.
     */
    public static final int piv_set_pay_pwd = 2131493981;
    public static final int piv_set_pay_pwd_agin = 2131493979;
    public static final int piv_verify_old_pwd = 2131493969;
    /**
     * The recharge fields run from kll_recharge (2131493960) to btn_recharge_finish (2131493968),
     * and tv_recharge_amount_space and tv_amount_space take the adjacent values 2131493962 and
     * 2131493963.
     */
    public static final int kll_recharge = 2131493960;
    public static final int et_recharge_amount = 2131493964;
    public static final int tv_recharge_state = 2131493966;
    public static final int et_open_account_name = 2131493953;
    public static final int et_idcard = 2131493956;
    public static final int piv_pay_password = 2131493957;
    public static final int piv_pay_password_agin = 2131493958;
    public static final int btn_recharge_finish = 2131493968;
    public static final int btn_bind_card_agin = 2131493905;
    public static final int btn_bind_card_cancel = 2131493904;
    public static final int tv_agreement = 2131493893;
    public static final int btn_bind_card_next = 2131493886;
    public static final int btn_bind_iknow = 2131493907;
    public static final int btn_error_back = 2131493911;
    public static final int btn_get_forget_code = 2131493917;
    public static final int btn_open_account = 2131493959;
    /**
     * btn_real_name holds 2131494019, the highest value below the run that starts at action0
     * (2131494329).
     */
    public static final int btn_real_name = 2131494019;
    public static final int btn_recharge_next = 2131493965;
    public static final int btn_set_pay_pwd_finish = 2131493980;
    public static final int btn_verify_finish = 2131493894;
    /**
     * btn_verify_next (2131493780) stands apart from btn_verify_finish (2131493894), so the two
     * are not neighbours by value.
     */
    public static final int btn_verify_next = 2131493780;
    public static final int btn_withdraw_finish = 2131494018;
    public static final int btn_withdraw_next = 2131494003;
    public static final int et_bind_card_number = 2131493885;
    public static final int et_bind_verify_phonenum = 2131493891;
    public static final int et_withdraw_amount = 2131493999;
    public static final int head_back_relative = 2131493280;
    public static final int head_title = 2131493282;
    public static final int iv_dealwith = 2131494009;
    public static final int iv_fail_icon = 2131493908;
    public static final int iv_money = 2131493947;
    public static final int iv_select_card_type_icon = 2131493944;
    /**
     * The submited row (ll_, iv_, tv_ and v_) takes 2131494004 to 2131494007, and the dealwith row
     * (ll_, iv_, tv_) takes 2131494008 to 2131494010. After that, v_success takes 2131494011,
     * ahead of ll_success, iv_success and tv_success at 2131494012 to 2131494014.
     */
    public static final int iv_submited = 2131494005;
    public static final int iv_success = 2131494013;
    public static final int iv_whithdraw_blank = 2131493992;
    public static final int tv_account_balance = 2131494000;
    public static final int tv_balance_pay = 2131493948;
    public static final int tv_bind_card_error_cause = 2131493903;
    public static final int tv_bind_card_error_code = 2131493902;
    public static final int tv_bind_verify_card_type = 2131493888;
    public static final int tv_dealwith = 2131494010;
    public static final int tv_fail_cause = 2131493910;
    public static final int tv_fail_result = 2131493909;
    public static final int tv_pay_amount = 2131493975;
    public static final int tv_pay_content = 2131493987;
    public static final int tv_pay_type = 2131493974;
    public static final int tv_recharge_amount = 2131493961;
    public static final int tv_recharge_amountnum = 2131493967;
    public static final int tv_select_card_name = 2131493940;
    public static final int tv_select_card_num = 2131493941;
    public static final int tv_select_card_type_name = 2131493945;
    public static final int tv_submited = 2131494006;
    public static final int tv_success = 2131494014;
    public static final int tv_success_hint = 2131493906;
    public static final int tv_whithdraw_all = 2131494001;
    public static final int tv_withdraw_card_type = 2131494016;
    public static final int tv_withdraw_finish_time = 2131494002;
    /**
     * Declared last, yet its value 2131493943 sits inside the select-card run: iv_select_card_icon
     * through iv_card_selected take 2131493939 to 2131493942, and iv_select_card_type_icon starts
     * the card-type fields at 2131493944.
     */
    public static final int v_select_card_visible = 2131493943;
}
