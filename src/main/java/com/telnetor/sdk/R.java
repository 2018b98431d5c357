package com.telnetor.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int msp_alpha_out = 2130772023;
        public static final int msp_left_in = 2130772024;
        public static final int msp_left_out = 2130772025;
        public static final int msp_right_in = 2130772026;
        public static final int msp_right_out = 2130772027;

        private anim() {
        }
    }

    public static final class array {
        public static final int channel_value = 2130903040;
        public static final int port = 2130903042;
        public static final int status_key = 2130903043;
        public static final int value = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int layoutManager = 2130969028;
        public static final int reverseLayout = 2130969260;
        public static final int spanCount = 2130969319;
        public static final int stackFromEnd = 2130969384;

        private attr() {
        }
    }

    public static final class color {
        public static final int pay58sdk_color_444444 = 2131100482;
        public static final int pay58sdk_color_666666 = 2131100483;
        public static final int pay58sdk_color_999999 = 2131100484;
        public static final int pay58sdk_color_b3b1b1 = 2131100485;
        public static final int pay58sdk_color_bg = 2131100486;
        public static final int pay58sdk_color_black = 2131100487;
        public static final int pay58sdk_color_cccccc = 2131100488;
        public static final int pay58sdk_color_divider = 2131100489;
        public static final int pay58sdk_color_ebebeb = 2131100490;
        public static final int pay58sdk_color_ff4a02 = 2131100491;
        public static final int pay58sdk_color_ff552e = 2131100492;
        public static final int pay58sdk_common_bg = 2131100493;
        public static final int pay58sdk_dark_gray = 2131100494;
        public static final int pay58sdk_return_bg_press = 2131100495;
        public static final int pay58sdk_transparent = 2131100496;
        public static final int pay58sdk_white = 2131100497;
        public static final int text_color_main = 2131100594;
        public static final int white = 2131100735;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165259;
        public static final int activity_vertical_margin = 2131165260;
        public static final int customdialog_message_textwidth = 2131165305;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165618;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165619;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165620;
        public static final int keyboard_item_height = 2131165648;
        public static final int sdk_custom_height = 2131165794;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int pay58_sdk_payment_way_right_arrow = 2131232861;
        public static final int pay58sdk_alipay_icon = 2131232862;
        public static final int pay58sdk_balance = 2131232863;
        public static final int pay58sdk_bg = 2131232864;
        public static final int pay58sdk_bt_return_nor = 2131232865;
        public static final int pay58sdk_bt_return_press = 2131232866;
        public static final int pay58sdk_btn_blue_border = 2131232867;
        public static final int pay58sdk_btn_gray = 2131232868;
        public static final int pay58sdk_btn_gray_bg_nor = 2131232869;
        public static final int pay58sdk_btn_gray_bg_pre = 2131232870;
        public static final int pay58sdk_cash_gray_icon = 2131232871;
        public static final int pay58sdk_cash_icon = 2131232872;
        public static final int pay58sdk_checkbox = 2131232873;
        public static final int pay58sdk_checkbox_l = 2131232874;
        public static final int pay58sdk_checkedbox_l = 2131232875;
        public static final int pay58sdk_chose_btn_down = 2131232876;
        public static final int pay58sdk_chose_btn_up = 2131232877;
        public static final int pay58sdk_close_btn = 2131232878;
        public static final int pay58sdk_close_btn_down = 2131232879;
        public static final int pay58sdk_dialog_bg = 2131232880;
        public static final int pay58sdk_dialog_btn = 2131232881;
        public static final int pay58sdk_dialog_btn_down = 2131232882;
        public static final int pay58sdk_dialog_btn_up = 2131232883;
        public static final int pay58sdk_dialog_title = 2131232884;
        public static final int pay58sdk_error_icon = 2131232885;
        public static final int pay58sdk_fail_icon = 2131232886;
        public static final int pay58sdk_fail_icon_small = 2131232887;
        public static final int pay58sdk_icon_coin = 2131232888;
        public static final int pay58sdk_icon_loading = 2131232889;
        public static final int pay58sdk_icon_loading_small = 2131232890;
        public static final int pay58sdk_key_num_bg = 2131232891;
        public static final int pay58sdk_keyborad_del = 2131232892;
        public static final int pay58sdk_keyborad_enter_button = 2131232893;
        public static final int pay58sdk_line = 2131232894;
        public static final int pay58sdk_loading_dialog_bg = 2131232895;
        public static final int pay58sdk_long_cancel_button = 2131232896;
        public static final int pay58sdk_net_error_icon = 2131232897;
        public static final int pay58sdk_order_detail_dialog_bottom_bg = 2131232898;
        public static final int pay58sdk_order_detail_dialog_close_icon = 2131232899;
        public static final int pay58sdk_order_detail_dialog_top_bg = 2131232900;
        public static final int pay58sdk_pay_button = 2131232901;
        public static final int pay58sdk_pay_button_down = 2131232902;
        public static final int pay58sdk_pay_button_loading_bar = 2131232903;
        public static final int pay58sdk_pay_button_loading_icon = 2131232904;
        public static final int pay58sdk_pay_button_unable = 2131232905;
        public static final int pay58sdk_pay_button_up = 2131232906;
        public static final int pay58sdk_pay_cancel_button = 2131232907;
        public static final int pay58sdk_pay_cancel_button_down = 2131232908;
        public static final int pay58sdk_pay_cancel_button_up = 2131232909;
        public static final int pay58sdk_payment_figure = 2131232910;
        public static final int pay58sdk_payment_gray_track = 2131232911;
        public static final int pay58sdk_payment_orange_track = 2131232912;
        public static final int pay58sdk_payment_thumb = 2131232913;
        public static final int pay58sdk_payment_track = 2131232914;
        public static final int pay58sdk_payment_way_close_icon = 2131232915;
        public static final int pay58sdk_payment_way_selected_icon = 2131232916;
        public static final int pay58sdk_question_mark = 2131232917;
        public static final int pay58sdk_radiobutton = 2131232918;
        public static final int pay58sdk_radiobuttonbg = 2131232919;
        public static final int pay58sdk_recharge_loading_bar = 2131232920;
        public static final int pay58sdk_recharge_loading_bar_small = 2131232921;
        public static final int pay58sdk_recharge_money_clear_icon = 2131232922;
        public static final int pay58sdk_recharge_title = 2131232923;
        public static final int pay58sdk_refresh_icon = 2131232924;
        public static final int pay58sdk_return_btn = 2131232925;
        public static final int pay58sdk_selected_l = 2131232926;
        public static final int pay58sdk_short_cancel_button = 2131232927;
        public static final int pay58sdk_show_more_arrow = 2131232928;
        public static final int pay58sdk_success_icon = 2131232929;
        public static final int pay58sdk_title_background = 2131232930;
        public static final int pay58sdk_title_view = 2131232931;
        public static final int pay58sdk_translucence_board = 2131232932;
        public static final int pay58sdk_unselected_l = 2131232933;
        public static final int pay58sdk_view_divider = 2131232934;
        public static final int pay58sdk_view_horizontal_divider = 2131232935;
        public static final int pay58sdk_warning_icon = 2131232936;
        public static final int pay58sdk_way_tag_bg = 2131232937;
        public static final int pay58sdk_wechat_icon = 2131232938;
        public static final int pay58sdk_white_bg_gray_borad = 2131232939;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancel = 2131296623;
        public static final int btn_common_cancel = 2131296627;
        public static final int btn_common_enter = 2131296628;
        public static final int btn_common_line = 2131296629;
        public static final int btn_continue_recharge = 2131296635;
        public static final int btn_enter = 2131296655;
        public static final int btn_rec_gift_cancel = 2131296684;
        public static final int btn_rec_gift_continue = 2131296685;
        public static final int btn_simple_cancel = 2131296710;
        public static final int btn_simple_enter = 2131296711;
        public static final int btn_simple_line = 2131296712;
        public static final int imageView = 2131298139;
        public static final int item_touch_helper_previous_elevation = 2131298304;
        public static final int iv_common_icon = 2131298315;
        public static final int iv_simple_icon = 2131298392;
        public static final int key_0 = 2131299223;
        public static final int key_1 = 2131299224;
        public static final int key_2 = 2131299225;
        public static final int key_3 = 2131299226;
        public static final int key_4 = 2131299227;
        public static final int key_5 = 2131299228;
        public static final int key_6 = 2131299229;
        public static final int key_7 = 2131299230;
        public static final int key_8 = 2131299231;
        public static final int key_9 = 2131299232;
        public static final int key_del = 2131299233;
        public static final int key_dot = 2131299234;
        public static final int key_enter = 2131299235;
        public static final int loading_message = 2131299566;
        public static final int pay58sdk_err_dialog_layout = 2131299888;
        public static final int pay58sdk_err_msg_layout = 2131299889;
        public static final int pay58sdk_fail_finish = 2131299890;
        public static final int pay58sdk_fail_progress_bar = 2131299891;
        public static final int pay58sdk_fail_result_content = 2131299892;
        public static final int pay58sdk_fail_result_icon = 2131299893;
        public static final int pay58sdk_fail_result_title = 2131299894;
        public static final int pay58sdk_fail_title = 2131299895;
        public static final int pay58sdk_get_gift_info_progress = 2131299896;
        public static final int pay58sdk_order_detail_dialog_close = 2131299897;
        public static final int pay58sdk_order_detail_dialog_content = 2131299898;
        public static final int pay58sdk_order_detail_dialog_content_key = 2131299899;
        public static final int pay58sdk_order_detail_dialog_content_value = 2131299900;
        public static final int pay58sdk_order_detail_dialog_title = 2131299901;
        public static final int pay58sdk_pay_help = 2131299902;
        public static final int pay58sdk_payment_account_balance = 2131299903;
        public static final int pay58sdk_payment_account_info_layout = 2131299904;
        public static final int pay58sdk_payment_account_name = 2131299905;
        public static final int pay58sdk_payment_close_text = 2131299906;
        public static final int pay58sdk_payment_layout = 2131299907;
        public static final int pay58sdk_payment_need_to_pay = 2131299908;
        public static final int pay58sdk_payment_order_detail_btn = 2131299909;
        public static final int pay58sdk_payment_order_money = 2131299910;
        public static final int pay58sdk_payment_order_title = 2131299911;
        public static final int pay58sdk_payment_refresh_view = 2131299912;
        public static final int pay58sdk_payment_surplus_time_layout = 2131299913;
        public static final int pay58sdk_payment_surplus_time_minute_1 = 2131299914;
        public static final int pay58sdk_payment_surplus_time_minute_2 = 2131299915;
        public static final int pay58sdk_payment_surplus_time_second_1 = 2131299916;
        public static final int pay58sdk_payment_surplus_time_second_2 = 2131299917;
        public static final int pay58sdk_payment_switch = 2131299918;
        public static final int pay58sdk_payment_to_pay = 2131299919;
        public static final int pay58sdk_payment_to_pay_progress = 2131299920;
        public static final int pay58sdk_payment_to_pay_text = 2131299921;
        public static final int pay58sdk_payment_tuiguang_bi_balance = 2131299922;
        public static final int pay58sdk_payment_tuiguang_bi_detail_imageview = 2131299923;
        public static final int pay58sdk_payment_tuiguang_bi_detail_layout = 2131299924;
        public static final int pay58sdk_payment_tuiguang_bi_name = 2131299925;
        public static final int pay58sdk_payment_way_alipay_layout = 2131299926;
        public static final int pay58sdk_payment_way_all_layout = 2131299927;
        public static final int pay58sdk_payment_way_cash_icon = 2131299928;
        public static final int pay58sdk_payment_way_cash_layout = 2131299929;
        public static final int pay58sdk_payment_way_cash_money = 2131299930;
        public static final int pay58sdk_payment_way_cash_money_text = 2131299931;
        public static final int pay58sdk_payment_way_cash_name = 2131299932;
        public static final int pay58sdk_payment_way_layout = 2131299933;
        public static final int pay58sdk_payment_way_layout_close = 2131299934;
        public static final int pay58sdk_payment_way_recycler_view = 2131299935;
        public static final int pay58sdk_payment_way_selected_icon = 2131299936;
        public static final int pay58sdk_payment_way_wechat_layout = 2131299937;
        public static final int pay58sdk_recharge_clear_money_icon = 2131299938;
        public static final int pay58sdk_recharge_close_text = 2131299939;
        public static final int pay58sdk_recharge_fail_view = 2131299940;
        public static final int pay58sdk_recharge_gift_count = 2131299941;
        public static final int pay58sdk_recharge_gift_error = 2131299942;
        public static final int pay58sdk_recharge_gift_layout = 2131299943;
        public static final int pay58sdk_recharge_gift_refresh = 2131299944;
        public static final int pay58sdk_recharge_gift_text = 2131299945;
        public static final int pay58sdk_recharge_layout = 2131299946;
        public static final int pay58sdk_recharge_money = 2131299947;
        public static final int pay58sdk_recharge_payment_way_layout = 2131299948;
        public static final int pay58sdk_recharge_payment_way_text = 2131299949;
        public static final int pay58sdk_recharge_refresh_view = 2131299950;
        public static final int pay58sdk_recharge_title_text = 2131299951;
        public static final int pay58sdk_recharge_to_pay = 2131299952;
        public static final int pay58sdk_recharge_to_pay_money = 2131299953;
        public static final int pay58sdk_recharge_to_pay_text = 2131299954;
        public static final int pay58sdk_recharge_type_text = 2131299955;
        public static final int pay58sdk_refresh_refresh = 2131299956;
        public static final int pay58sdk_refresh_return = 2131299957;
        public static final int pay58sdk_success_account_balance_all = 2131299958;
        public static final int pay58sdk_success_account_balance_all_layout = 2131299959;
        public static final int pay58sdk_success_account_balance_all_text = 2131299960;
        public static final int pay58sdk_success_account_type = 2131299961;
        public static final int pay58sdk_success_account_type_name = 2131299962;
        public static final int pay58sdk_success_finish = 2131299963;
        public static final int pay58sdk_success_money = 2131299964;
        public static final int pay58sdk_success_money_unit = 2131299965;
        public static final int pay58sdk_success_pay_time = 2131299966;
        public static final int pay58sdk_success_pay_time_layout = 2131299967;
        public static final int pay58sdk_success_serial_number = 2131299968;
        public static final int pay58sdk_success_serial_number_copy = 2131299969;
        public static final int pay58sdk_success_title = 2131299970;
        public static final int pay58sdk_support_banklist_close_text = 2131301076;
        public static final int pay58sdk_support_banklist_credit = 2131301077;
        public static final int pay58sdk_support_banklist_debit = 2131301078;
        public static final int pay58sdk_support_banklist_tabs = 2131301079;
        public static final int pay58sdk_way_desc = 2131299971;
        public static final int protocol_content = 2131301075;
        public static final int rec_gift_count_msg = 2131300155;
        public static final int rec_gift_gift_count_msg = 2131300156;
        public static final int rec_gift_vip_msg = 2131300157;
        public static final int rec_gift_vip_tip = 2131300158;
        public static final int tv_agents_name = 2131300780;
        public static final int tv_cell_phone = 2131300801;
        public static final int tv_common_message = 2131300822;
        public static final int tv_contacts = 2131300848;
        public static final int tv_landlines = 2131300983;
        public static final int tv_message = 2131300993;
        public static final int tv_rec_gift = 2131301040;
        public static final int tv_rec_money = 2131301041;
        public static final int tv_recharge_amount = 2131301044;
        public static final int tv_recharge_gift_amount = 2131301045;
        public static final int tv_recharge_preferential_message = 2131301046;
        public static final int tv_simple_message = 2131301074;
        public static final int viewpager = 2131301080;
        public static final int pay58sdk_digital_currency_dialog_bank_name = 2131301081;
        public static final int pay58sdk_digital_currency_dialog_icon = 2131301082;
        public static final int pay58sdk_digital_currency_dialog_item = 2131301083;
        public static final int pay58sdk_digital_currency_selected_icon = 2131301084;
        public static final int pay58sdk_payment_digital_currency_order_money = 2131301085;
        public static final int pay58sdk_payment_way_digital_currency_layout_close = 2131301086;
        public static final int pay58sdk_payment_way_digital_currency_recycler_view = 2131301087;
        public static final int pay58sdk_payment_way_digital_currency_to_pay = 2131301088;

        private id() {
        }
    }

    public static final class layout {
        public static final int pay58sdk_agents_pay_dialog = 2131494002;
        public static final int pay58sdk_common_dialog = 2131494003;
        public static final int pay58sdk_contract_layout = 2131494004;
        public static final int pay58sdk_error_message_layout = 2131494005;
        public static final int pay58sdk_fail_layout = 2131494006;
        public static final int pay58sdk_fail_view = 2131494007;
        public static final int pay58sdk_key_layout = 2131494008;
        public static final int pay58sdk_loading_dialog = 2131494009;
        public static final int pay58sdk_net_error_dialog = 2131494010;
        public static final int pay58sdk_order_detail_dialog = 2131494011;
        public static final int pay58sdk_order_detail_dialog_item = 2131494012;
        public static final int pay58sdk_payment_layout = 2131494013;
        public static final int pay58sdk_payment_tuiguang_bi_item = 2131494014;
        public static final int pay58sdk_payment_way_alipay_item = 2131494015;
        public static final int pay58sdk_payment_way_cash_item = 2131494016;
        public static final int pay58sdk_payment_way_layout = 2131494017;
        public static final int pay58sdk_payment_way_wechat_item = 2131494018;
        public static final int pay58sdk_protocol_view = 2131494026;
        public static final int pay58sdk_rec_gift_dialog = 2131494019;
        public static final int pay58sdk_rec_limit_dialog = 2131494020;
        public static final int pay58sdk_recharge_layout = 2131494021;
        public static final int pay58sdk_recharge_preferential_dialog = 2131494022;
        public static final int pay58sdk_refresh_view = 2131494023;
        public static final int pay58sdk_request_fail_dialog = 2131494024;
        public static final int pay58sdk_success_layout = 2131494025;
        public static final int pay58sdk_support_banklist_view = 2131494027;
        public static final int pay58sdk_contract_new_layout = 2131494028;
        public static final int pay58sdk_contract_order_new_layout = 2131494029;
        public static final int pay58sdk_digital_currency_dialog_item = 2131494030;
        public static final int pay58sdk_payment_way_digital_currency_layout = 2131494031;

        private layout() {
        }
    }

    public static final class string {
        public static final int WXApp_not_install = 2131755032;
        public static final int WXApp_not_supported_pay = 2131755033;
        public static final int account_information = 2131755076;
        public static final int action_settings = 2131755077;
        public static final int agents_name = 2131755101;
        public static final int app_name = 2131755108;
        public static final int app_tip = 2131755109;
        public static final int cancel = 2131755187;
        public static final int cell_phone = 2131755213;
        public static final int check_limit_err = 2131755241;
        public static final int close = 2131755341;
        public static final int contacts = 2131755828;
        public static final int continue1 = 2131755829;
        public static final int continue_to_recharge = 2131755830;
        public static final int dialog_pay_fail = 2131755882;
        public static final int dialog_pay_home_order_in_progress = 2131755883;
        public static final int dialog_pay_loading = 2131755884;
        public static final int dialog_pay_order_in_progress = 2131755885;
        public static final int dialog_pay_success = 2131755886;
        public static final int dialog_recharge_fail = 2131755887;
        public static final int dialog_recharge_success = 2131755888;
        public static final int entrust_cancel = 2131755899;
        public static final int entrust_fail = 2131755900;
        public static final int entrust_success = 2131755901;
        public static final int get_access_token = 2131755956;
        public static final int get_access_token_fail = 2131755957;
        public static final int get_access_token_succ = 2131755958;
        public static final int get_prepayid_fail = 2131755959;
        public static final int get_prepayid_succ = 2131755960;
        public static final int getting_prepayid = 2131755962;
        public static final int hello_world = 2131755984;
        public static final int image = 2131756072;
        public static final int landlines = 2131756671;
        public static final int loading_check_order_info = 2131756689;
        public static final int loading_check_order_status = 2131756690;
        public static final int loading_create_pay_order = 2131756691;
        public static final int loading_create_reacher_order = 2131756692;
        public static final int need_to_pay = 2131756816;
        public static final int network_conn_unable = 2131756821;
        public static final int network_error = 2131756822;
        public static final int network_error_description = 2131756823;
        public static final int not_payment_online = 2131756859;
        public static final int not_recharge_online = 2131756860;
        public static final int ok = 2131756870;
        public static final int order_data = 2131756873;
        public static final int order_details = 2131756874;
        public static final int order_error = 2131756875;
        public static final int order_query_fail = 2131756876;
        public static final int parameter_error = 2131756880;
        public static final int parse_error = 2131756881;
        public static final int pay58sdk_loading = 2131756888;
        public static final int pay58sdk_rec_cancel = 2131756889;
        public static final int pay58sdk_refresh = 2131756890;
        public static final int pay58sdk_return = 2131756891;
        public static final int pay_money_error = 2131756892;
        public static final int pay_result_callback_msg = 2131756893;
        public static final int pay_result_query_fail = 2131756894;
        public static final int pay_result_query_fail_content = 2131756895;
        public static final int pay_result_querying = 2131756896;
        public static final int pay_result_querying_content = 2131756897;
        public static final int payment = 2131756898;
        public static final int payment_dialog_title = 2131756899;
        public static final int payment_title = 2131756900;
        public static final int promotion_surplus = 2131756931;
        public static final int query_signing_results = 2131756981;
        public static final int recharge = 2131757001;
        public static final int recharge_amount = 2131757002;
        public static final int recharge_amount_hint = 2131757003;
        public static final int recharge_dialog_title = 2131757004;
        public static final int recharge_money_beyond = 2131757006;
        public static final int recharge_money_error = 2131757007;
        public static final int recharge_money_null = 2131757008;
        public static final int recharge_preferential_amount = 2131757009;
        public static final int recharge_preferential_gift_amount = 2131757010;
        public static final int recharge_preferential_info1 = 2131757011;
        public static final int recharge_preferential_info2 = 2131757012;
        public static final int recharge_preferential_title = 2131757013;
        public static final int request_error = 2131757051;
        public static final int request_error1 = 2131757052;
        public static final int request_error2 = 2131757053;
        public static final int request_error3 = 2131757054;
        public static final int request_fail = 2131757055;
        public static final int request_fail_title = 2131757056;
        public static final int retry = 2131757066;
        public static final int sdk_way = 2131757072;
        public static final int signing_contract = 2131757180;
        public static final int to_pay = 2131757269;
        public static final int to_recharge = 2131757271;
        public static final int total = 2131757287;
        public static final int useable_balance = 2131757334;
        public static final int warning_info = 2131757409;
        public static final int ways_to_pay = 2131757410;
        public static final int weixin_pay = 2131757471;
        public static final int weixin_pay_explain = 2131757472;
        public static final int zhifubao_app = 2131757555;
        public static final int zhifubao_app_explain = 2131757556;
        public static final int zhifubao_web = 2131757557;
        public static final int zhifubao_web_explain = 2131757558;
        public static final int entrust_finish = 2131757559;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseDialog = 2131820749;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130969028, 2130969260, 2130969319, 2130969384};
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}
