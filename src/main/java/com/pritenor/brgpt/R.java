package com.pritenor.brgpt;

public final class R {

    public static final class anim {
        public static final int pop_enter_anim = 2130772000;
        public static final int pop_enter_anim_by_top = 2130772001;
        public static final int pop_exit_anim = 2130772002;
        public static final int pop_exit_anim_by_top = 2130772003;
        public static final int translate_dialog_in = 2130772004;
        public static final int translate_dialog_out = 2130772005;

        private anim() {
        }
    }

    public static final class attr {
        public static final int borderRadius = 2130903137;
        public static final int day_num = 2130903374;
        public static final int edit_type = 2130903416;
        public static final int left_img_src = 2130903679;
        public static final int name = 2130903795;
        public static final int type = 2130904129;
        public static final int value_hint = 2130904133;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int color_111054 = 2131034163;
        public static final int color_111827 = 2131034164;
        public static final int color_1F2937 = 2131034165;
        public static final int color_1f2937 = 2131034166;
        public static final int color_232323 = 2131034167;
        public static final int color_2563eb = 2131034168;
        public static final int color_374151 = 2131034169;
        public static final int color_4b5563 = 2131034170;
        public static final int color_6b7280 = 2131034171;
        public static final int color_808080 = 2131034172;
        public static final int color_9ca3af = 2131034173;
        public static final int color_C3C3C3 = 2131034174;
        public static final int color_E5E7EB = 2131034175;
        public static final int color_F1B974 = 2131034176;
        public static final int color_a6a6a6 = 2131034177;
        public static final int color_ead0ae = 2131034178;
        public static final int color_f7d565 = 2131034179;
        public static final int gray_2 = 2131034250;
        public static final int gray_3 = 2131034251;
        public static final int purple_200 = 2131034731;
        public static final int purple_500 = 2131034732;
        public static final int purple_700 = 2131034733;
        public static final int teal_200 = 2131034747;
        public static final int teal_700 = 2131034748;
        public static final int white = 2131034754;
        public static final int white_88 = 2131034755;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fragment_padding = 2131099815;
        public static final int list_item_padding = 2131099826;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165327;
        public static final int ic_launcher_foreground = 2131165328;
        public static final int menu_ai = 2131165354;
        public static final int menu_create = 2131165355;
        public static final int menu_home = 2131165356;
        public static final int menu_my = 2131165357;
        public static final int menu_text_color = 2131165358;
        public static final int my_vip_progressbar = 2131165369;
        public static final int select_point = 2131165383;
        public static final int shape_ai_item = 2131165384;
        public static final int shape_ai_item_head = 2131165385;
        public static final int shape_banner = 2131165386;
        public static final int shape_blue_6 = 2131165387;
        public static final int shape_button = 2131165388;
        public static final int shape_button_32 = 2131165389;
        public static final int shape_chat_bubble_receive = 2131165390;
        public static final int shape_chat_bubble_send = 2131165391;
        public static final int shape_creator_item = 2131165392;
        public static final int shape_edittext = 2131165393;
        public static final int shape_edt_10 = 2131165394;
        public static final int shape_home_problem_item = 2131165395;
        public static final int shape_login_btn = 2131165396;
        public static final int shape_my_vip = 2131165397;
        public static final int shape_notice_item = 2131165398;
        public static final int shape_order_history_item = 2131165399;
        public static final int shape_order_history_item_title = 2131165400;
        public static final int shape_pay_pop_bg = 2131165401;
        public static final int shape_pay_pop_btn = 2131165402;
        public static final int shape_pay_pop_slip = 2131165403;
        public static final int shape_recharge_btn = 2131165404;
        public static final int shape_recharge_buy_btn = 2131165405;
        public static final int shape_red_6 = 2131165406;
        public static final int shape_vip_10 = 2131165407;
        public static final int shape_vip_type_btn = 2131165408;
        public static final int shape_vip_type_item = 2131165409;
        public static final int style_radius_14_ffffff = 2131165410;
        public static final int style_radius_28_c3c3c3 = 2131165411;
        public static final int style_radius_28_ff739a = 2131165412;
        public static final int toast_bg_style_1 = 2131165415;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ImageView = 2131230725;
        public static final int age = 2131230795;
        public static final int album = 2131230796;
        public static final int btn_aca_send = 2131230831;
        public static final int btn_aco_generate = 2131230832;
        public static final int btn_amui_submit = 2131230833;
        public static final int btn_aq_login_out = 2131230834;
        public static final int btn_aq_unsubscribe = 2131230835;
        public static final int btn_da_recharge = 2131230836;
        public static final int btn_dp_agree = 2131230837;
        public static final int btn_drg_recharge = 2131230838;
        public static final int btn_du = 2131230839;
        public static final int btn_f_home_send = 2131230840;
        public static final int btn_iavm = 2131230841;
        public static final int btn_ivp_gpt_view = 2131230842;
        public static final int btn_ivp_membro_pay = 2131230843;
        public static final int cb_agreement = 2131230851;
        public static final int circle = 2131230866;
        public static final int content = 2131230889;
        public static final int edt_aca_input = 2131230936;
        public static final int edt_aco_input_num = 2131230937;
        public static final int edt_aco_tip = 2131230938;
        public static final int edt_amui_nick = 2131230939;
        public static final int edt_f_home_common_problem = 2131230940;
        public static final int emotion = 2131230942;
        public static final int enter = 2131230946;
        public static final int fm_vip_bg = 2131230961;
        public static final int gv_amui_head = 2131230974;
        public static final int gv_pp_pay_type = 2131230975;
        public static final int height = 2131230977;
        public static final int hlv_av_product = 2131230979;
        public static final int ibtn_da_close = 2131230984;
        public static final int ibtn_dt_close = 2131230985;
        public static final int id_tab_ai = 2131230989;
        public static final int id_tab_create = 2131230990;
        public static final int id_tab_home = 2131230991;
        public static final int id_tab_my = 2131230992;
        public static final int id_viewpager = 2131230993;
        public static final int img = 2131230998;
        public static final int iv_aco_banner = 2131231011;
        public static final int iv_amui_agreement = 2131231012;
        public static final int iv_amui_banner = 2131231013;
        public static final int iv_amui_head = 2131231014;
        public static final int iv_amui_head_tip = 2131231015;
        public static final int iv_amui_input = 2131231016;
        public static final int iv_amui_input_count_and_max = 2131231017;
        public static final int iv_amui_input_tip = 2131231018;
        public static final int iv_aq_banner = 2131231019;
        public static final int iv_av_bg1 = 2131231020;
        public static final int iv_av_membro_title = 2131231021;
        public static final int iv_av_vip = 2131231022;
        public static final int iv_av_vip_1 = 2131231023;
        public static final int iv_da_close = 2131231024;
        public static final int iv_dp_close = 2131231025;
        public static final int iv_drg_close = 2131231026;
        public static final int iv_du_close = 2131231027;
        public static final int iv_dvt_close = 2131231028;
        public static final int iv_fa_banner = 2131231029;
        public static final int iv_fc_banner = 2131231030;
        public static final int iv_fm_type = 2131231031;
        public static final int iv_fm_vip_head = 2131231032;
        public static final int iv_head_back = 2131231033;
        public static final int iv_head_notice = 2131231034;
        public static final int iv_head_user = 2131231035;
        public static final int iv_ifa_btn = 2131231036;
        public static final int iv_ifa_head = 2131231037;
        public static final int iv_ifc_icon = 2131231038;
        public static final int iv_ifc_receive_head = 2131231039;
        public static final int iv_ifc_receive_waitting_head = 2131231040;
        public static final int iv_ifc_receive_waitting_loading = 2131231041;
        public static final int iv_ifc_send_head = 2131231042;
        public static final int iv_ifm_icon = 2131231043;
        public static final int iv_ih_head = 2131231044;
        public static final int iv_in_time = 2131231045;
        public static final int iv_ipp_pay = 2131231046;
        public static final int iv_lgv = 2131231047;
        public static final int iv_lgv_point_1 = 2131231048;
        public static final int iv_lgv_point_2 = 2131231049;
        public static final int iv_lgv_point_3 = 2131231050;
        public static final int iv_menu_icon = 2131231051;
        public static final int ll_al_fb = 2131231066;
        public static final int ll_al_google = 2131231067;
        public static final int ll_al_user = 2131231068;
        public static final int ll_am_root_view = 2131231069;
        public static final int ll_amui_head = 2131231070;
        public static final int ll_amui_input = 2131231071;
        public static final int ll_av_type_top = 2131231072;
        public static final int ll_dp_content = 2131231073;
        public static final int ll_head_root = 2131231074;
        public static final int ll_ifc_receive = 2131231075;
        public static final int ll_ifc_receive_waitting_loading = 2131231076;
        public static final int ll_is_empty = 2131231077;
        public static final int ll_pp_bg = 2131231078;
        public static final int ll_pp_close = 2131231079;
        public static final int lv_aca_chat = 2131231080;
        public static final int lv_an_chat = 2131231081;
        public static final int lv_aoll_orders = 2131231082;
        public static final int lv_f_home_chat = 2131231083;
        public static final int lv_f_home_common_problem = 2131231084;
        public static final int lv_fm_my = 2131231085;
        public static final int message = 2131231109;
        public static final int negativeButton = 2131231150;
        public static final int nick_name = 2131231155;
        public static final int pb_fm_vip_expiration_time = 2131231181;
        public static final int phone = 2131231184;
        public static final int positiveButton = 2131231187;
        public static final int profession = 2131231189;
        public static final int rcv_av_gpt = 2131231195;
        public static final int rcv_f_home = 2131231196;
        public static final int rcv_fa = 2131231197;
        public static final int rcv_fc = 2131231198;
        public static final int rl_aca_input = 2131231205;
        public static final int rl_av_activity = 2131231206;
        public static final int rl_da_bg = 2131231207;
        public static final int rl_dp_bg = 2131231208;
        public static final int rl_drg_bg = 2131231209;
        public static final int rl_du_bg = 2131231210;
        public static final int rl_dvt_bg = 2131231211;
        public static final int rl_f_home_input = 2131231212;
        public static final int rl_fm_vip_recharge = 2131231213;
        public static final int rl_head_back = 2131231214;
        public static final int rl_head_bg = 2131231215;
        public static final int rl_iavm_root = 2131231216;
        public static final int rl_ifc_send = 2131231217;
        public static final int rl_ivp_gpt_type = 2131231218;
        public static final int rl_ivp_membro_pay = 2131231219;
        public static final int rl_menu_root = 2131231220;
        public static final int rl_vp_root = 2131231221;
        public static final int round = 2131231222;
        public static final int school = 2131231229;
        public static final int sex = 2131231249;
        public static final int singer = 2131231257;
        public static final int slv_f_home_common = 2131231261;
        public static final int tab_iv_ai = 2131231293;
        public static final int tab_iv_create = 2131231294;
        public static final int tab_iv_home = 2131231295;
        public static final int tab_iv_my = 2131231296;
        public static final int text_ai = 2131231321;
        public static final int text_create = 2131231322;
        public static final int text_home = 2131231323;
        public static final int text_my = 2131231327;
        public static final int title = 2131231335;
        public static final int tv = 2131231350;
        public static final int tv_aco_input_num = 2131231351;
        public static final int tv_aco_tip = 2131231352;
        public static final int tv_agreement = 2131231353;
        public static final int tv_aq_login_out = 2131231354;
        public static final int tv_aq_login_out_tip = 2131231355;
        public static final int tv_aq_privacy = 2131231356;
        public static final int tv_aq_quite_attention_cotent = 2131231357;
        public static final int tv_aq_quite_unsubscribe = 2131231358;
        public static final int tv_aq_service = 2131231359;
        public static final int tv_aq_unsubscribe_attention = 2131231360;
        public static final int tv_av_desconto_time_limit = 2131231361;
        public static final int tv_av_desconto_time_limit_v = 2131231362;
        public static final int tv_av_desconto_title = 2131231363;
        public static final int tv_av_membro = 2131231364;
        public static final int tv_av_membro_pay_1_discount = 2131231365;
        public static final int tv_av_membro_pay_1_info = 2131231366;
        public static final int tv_av_membro_pay_1_price = 2131231367;
        public static final int tv_av_save = 2131231368;
        public static final int tv_av_save_num = 2131231369;
        public static final int tv_av_type_title = 2131231370;
        public static final int tv_da_content = 2131231371;
        public static final int tv_da_tip_content = 2131231372;
        public static final int tv_da_tip_title = 2131231373;
        public static final int tv_da_title = 2131231374;
        public static final int tv_dp_tip_1 = 2131231375;
        public static final int tv_dp_tip_2 = 2131231376;
        public static final int tv_drg_tip_1 = 2131231377;
        public static final int tv_drg_tip_2 = 2131231378;
        public static final int tv_dt_content = 2131231379;
        public static final int tv_dt_title = 2131231380;
        public static final int tv_du_tip_content = 2131231381;
        public static final int tv_du_tip_title = 2131231382;
        public static final int tv_dvt_tip_content = 2131231383;
        public static final int tv_dvt_tip_title = 2131231384;
        public static final int tv_f_home_common_problem = 2131231385;
        public static final int tv_fm_user_name = 2131231386;
        public static final int tv_fm_vip_expiration_time = 2131231387;
        public static final int tv_fm_vip_gpt_3_5 = 2131231388;
        public static final int tv_fm_vip_gpt_4 = 2131231389;
        public static final int tv_fm_vip_vip = 2131231390;
        public static final int tv_fm_vip_vip_id = 2131231391;
        public static final int tv_head_title = 2131231392;
        public static final int tv_iavm_discount = 2131231393;
        public static final int tv_iavm_name = 2131231394;
        public static final int tv_iavm_price = 2131231395;
        public static final int tv_ifa_info = 2131231396;
        public static final int tv_ifa_name = 2131231397;
        public static final int tv_ifc_explain = 2131231398;
        public static final int tv_ifc_name = 2131231399;
        public static final int tv_ifc_receive_info = 2131231400;
        public static final int tv_ifc_receive_waitting_text = 2131231401;
        public static final int tv_ifc_send_info = 2131231402;
        public static final int tv_ifm_info = 2131231403;
        public static final int tv_in_content = 2131231404;
        public static final int tv_in_read_status = 2131231405;
        public static final int tv_in_time = 2131231406;
        public static final int tv_in_title = 2131231407;
        public static final int tv_ioh_pay_id = 2131231408;
        public static final int tv_ioh_pay_status = 2131231409;
        public static final int tv_ioh_pay_time = 2131231410;
        public static final int tv_ioh_pay_ype = 2131231411;
        public static final int tv_ioh_pre_amount = 2131231412;
        public static final int tv_ioh_real_amount = 2131231413;
        public static final int tv_ioh_slip = 2131231414;
        public static final int tv_ioh_title = 2131231415;
        public static final int tv_ioh_total_amount = 2131231416;
        public static final int tv_ivp_gpt_count = 2131231417;
        public static final int tv_ivp_gpt_name = 2131231418;
        public static final int tv_ivp_pay_discount = 2131231419;
        public static final int tv_ivp_pay_name = 2131231420;
        public static final int tv_ivp_pay_price = 2131231421;
        public static final int tv_lgv_info = 2131231422;
        public static final int tv_menu_title = 2131231423;
        public static final int tv_pp_tip_final = 2131231424;
        public static final int tv_pp_tip_price = 2131231425;
        public static final int tv_pp_tip_save = 2131231426;
        public static final int tv_pp_tip_time_limit = 2131231427;
        public static final int tv_question = 2131231428;
        public static final int vp_ag = 2131231443;
        public static final int weight = 2131231444;
        public static final int wv_aw = 2131231452;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_chat_ai = 2131427356;
        public static final int activity_chat_generate = 2131427357;
        public static final int activity_guide = 2131427358;
        public static final int activity_login = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_modify_user_info = 2131427361;
        public static final int activity_notice = 2131427362;
        public static final int activity_order_list_listory = 2131427363;
        public static final int activity_quit = 2131427364;
        public static final int activity_vip = 2131427365;
        public static final int activity_webview = 2131427366;
        public static final int dialog_nomal = 2131427390;
        public static final int dlg_activity = 2131427391;
        public static final int dlg_agreement = 2131427392;
        public static final int dlg_privacy = 2131427393;
        public static final int dlg_recharge_guide = 2131427394;
        public static final int dlg_tip = 2131427395;
        public static final int dlg_upgrade = 2131427396;
        public static final int dlg_vip_tip = 2131427397;
        public static final int fragment_ai = 2131427398;
        public static final int fragment_create = 2131427399;
        public static final int fragment_home = 2131427400;
        public static final int fragment_my = 2131427401;
        public static final int item_a_vip_member = 2131427402;
        public static final int item_f_ai = 2131427403;
        public static final int item_f_create = 2131427404;
        public static final int item_f_home_chat = 2131427405;
        public static final int item_f_home_chat_empty = 2131427406;
        public static final int item_f_home_chat_receive = 2131427407;
        public static final int item_f_home_chat_receive_waitting = 2131427408;
        public static final int item_f_home_chat_send = 2131427409;
        public static final int item_f_home_question = 2131427410;
        public static final int item_f_my = 2131427411;
        public static final int item_head = 2131427412;
        public static final int item_layout = 2131427413;
        public static final int item_main_menu = 2131427414;
        public static final int item_notice = 2131427415;
        public static final int item_order_history = 2131427416;
        public static final int item_pop_pay = 2131427417;
        public static final int item_vip_pay_item = 2131427418;
        public static final int item_vip_privilege = 2131427419;
        public static final int item_vip_product = 2131427420;
        public static final int layout_guide_view = 2131427421;
        public static final int layout_head = 2131427422;
        public static final int layout_menu = 2131427423;
        public static final int pop_pay = 2131427485;
        public static final int toast = 2131427505;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ai_1 = 2131558400;
        public static final int ai_2 = 2131558401;
        public static final int ai_3 = 2131558402;
        public static final int ai_4 = 2131558403;
        public static final int ai_banner = 2131558404;
        public static final int ai_item_head = 2131558405;
        public static final int back = 2131558406;
        public static final int banner_chat_other = 2131558407;
        public static final int banner_quit = 2131558408;
        public static final int create_1 = 2131558409;
        public static final int create_2 = 2131558410;
        public static final int create_3 = 2131558411;
        public static final int create_4 = 2131558412;
        public static final int create_5 = 2131558413;
        public static final int create_6 = 2131558414;
        public static final int create_7 = 2131558415;
        public static final int create_8 = 2131558416;
        public static final int create_banner = 2131558417;
        public static final int guide_1 = 2131558418;
        public static final int guide_2 = 2131558419;
        public static final int guide_3 = 2131558420;
        public static final int guide_point_off = 2131558421;
        public static final int guide_point_on = 2131558422;
        public static final int head = 2131558423;
        public static final int head_0 = 2131558424;
        public static final int head_1 = 2131558425;
        public static final int head_10 = 2131558426;
        public static final int head_11 = 2131558427;
        public static final int head_12 = 2131558428;
        public static final int head_2 = 2131558429;
        public static final int head_3 = 2131558430;
        public static final int head_4 = 2131558431;
        public static final int head_5 = 2131558432;
        public static final int head_6 = 2131558433;
        public static final int head_7 = 2131558434;
        public static final int head_8 = 2131558435;
        public static final int head_9 = 2131558436;
        public static final int head_my = 2131558437;
        public static final int ic_launcher = 2131558438;
        public static final int ic_launcher_round = 2131558439;
        public static final int icon_arrow_right = 2131558440;
        public static final int icon_clock_off = 2131558441;
        public static final int icon_clock_on = 2131558442;
        public static final int icon_close = 2131558443;
        public static final int icon_create_item = 2131558444;
        public static final int icon_default = 2131558445;
        public static final int icon_empty = 2131558446;
        public static final int icon_img = 2131558447;
        public static final int icon_input = 2131558448;
        public static final int icon_loading = 2131558449;
        public static final int icon_login_banner = 2131558450;
        public static final int icon_login_fb = 2131558451;
        public static final int icon_login_google = 2131558452;
        public static final int icon_login_user = 2131558453;
        public static final int icon_menu = 2131558454;
        public static final int img_modify_user_info = 2131558455;
        public static final int menu_ai_off = 2131558456;
        public static final int menu_ai_on = 2131558457;
        public static final int menu_create_off = 2131558458;
        public static final int menu_create_on = 2131558459;
        public static final int menu_home_off = 2131558460;
        public static final int menu_home_on = 2131558461;
        public static final int menu_my_off = 2131558462;
        public static final int menu_my_on = 2131558463;
        public static final int my_1 = 2131558464;
        public static final int my_exit = 2131558465;
        public static final int my_file = 2131558466;
        public static final int my_file2 = 2131558467;
        public static final int my_gold = 2131558468;
        public static final int my_gold_off = 2131558469;
        public static final int my_i = 2131558470;
        public static final int my_share = 2131558471;
        public static final int my_user = 2131558472;
        public static final int my_version = 2131558473;
        public static final int my_vip = 2131558474;
        public static final int my_warn = 2131558475;
        public static final int notice = 2131558476;
        public static final int notice_on = 2131558477;
        public static final int pay_google = 2131558478;
        public static final int pay_paypal = 2131558479;
        public static final int pay_pix = 2131558480;
        public static final int recharge_btn_1 = 2131558481;
        public static final int recharge_close = 2131558482;
        public static final int recharge_dlg_bg = 2131558483;
        public static final int recharge_line_left = 2131558484;
        public static final int recharge_line_right = 2131558485;
        public static final int recharge_pay_item = 2131558486;
        public static final int recharge_vip = 2131558487;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account_is_disable = 2131755035;
        public static final int account_is_disable_title = 2131755036;
        public static final int ai_consultar = 2131755037;
        public static final int app_name = 2131755039;
        public static final int btn_cancel = 2131755043;
        public static final int btn_recharge = 2131755044;
        public static final int btn_sure = 2131755045;
        public static final int btn_text_guide = 2131755046;
        public static final int chat_ai_btn_send = 2131755050;
        public static final int chat_ai_hit = 2131755051;
        public static final int chat_btn_generate = 2131755052;
        public static final int chat_create_limit = 2131755053;
        public static final int chat_create_limit_error = 2131755054;
        public static final int chat_create_limit_is_empty = 2131755055;
        public static final int chat_create_tip_is_empty = 2131755056;
        public static final int chat_eplying = 2131755057;
        public static final int chat_oher_input_hit = 2131755058;
        public static final int chat_oher_input_title = 2131755059;
        public static final int chat_oher_tip = 2131755060;
        public static final int chat_oher_tip_hit = 2131755061;
        public static final int chat_unanswered = 2131755062;
        public static final int choose_privacy_tip = 2131755064;
        public static final int disagree = 2131755108;
        public static final int disagree_and_quit = 2131755109;
        public static final int f_home_common_problem = 2131755112;
        public static final int f_my_gpt_3_5_time = 2131755113;
        public static final int f_my_gpt_3_5_unlimited = 2131755114;
        public static final int f_my_gpt_4_time = 2131755115;
        public static final int f_my_gpt_user_id = 2131755116;
        public static final int f_my_list_account = 2131755117;
        public static final int f_my_list_compartilhar = 2131755118;
        public static final int f_my_list_pedidos = 2131755119;
        public static final int f_my_list_privacidade = 2131755120;
        public static final int f_my_list_sobre = 2131755121;
        public static final int f_my_list_suporte = 2131755122;
        public static final int f_my_list_termos = 2131755123;
        public static final int f_my_list_version = 2131755124;
        public static final int f_my_member_free = 2131755125;
        public static final int f_my_non_member_reminder = 2131755126;
        public static final int facebook_app_id = 2131755129;
        public static final int facebook_client_token = 2131755130;
        public static final int fb_login_protocol_scheme = 2131755134;
        public static final int get_product_fail = 2131755135;
        public static final int google_is_not_support = 2131755136;
        public static final int has_logining = 2131755137;
        public static final int install_whatsapp_tip = 2131755140;
        public static final int list_is_empty = 2131755142;
        public static final int loading_tip = 2131755143;
        public static final int login_fail = 2131755144;
        public static final int menber_expired_content = 2131755190;
        public static final int menber_expired_recharge = 2131755191;
        public static final int menber_expired_title = 2131755192;
        public static final int menu_ai = 2131755193;
        public static final int menu_create = 2131755194;
        public static final int menu_home = 2131755195;
        public static final int menu_my = 2131755196;
        public static final int modify_agreement = 2131755197;
        public static final int modify_count_and_max = 2131755198;
        public static final int modify_nick_name_input = 2131755199;
        public static final int modify_nick_name_tip = 2131755200;
        public static final int modify_nick_num_out_tip = 2131755201;
        public static final int modify_select_head_tip = 2131755202;
        public static final int modify_submit = 2131755203;
        public static final int modify_submit_error_no_input_nick = 2131755204;
        public static final int modify_submit_error_no_select_head = 2131755205;
        public static final int modify_submit_fail = 2131755206;
        public static final int modify_submit_success = 2131755207;
        public static final int modify_title = 2131755208;
        public static final int notice_item_read_no = 2131755245;
        public static final int notice_item_read_yes = 2131755246;
        public static final int notice_item_time = 2131755247;
        public static final int notice_item_time_day = 2131755248;
        public static final int notice_item_time_hour = 2131755249;
        public static final int notice_item_time_just_now = 2131755250;
        public static final int notice_item_time_minute = 2131755251;
        public static final int notice_item_title = 2131755252;
        public static final int notice_title = 2131755253;
        public static final int order_create_fail = 2131755254;
        public static final int order_history_item_order_id = 2131755255;
        public static final int order_history_item_pay_cancel = 2131755256;
        public static final int order_history_item_pay_fail = 2131755257;
        public static final int order_history_item_pay_status = 2131755258;
        public static final int order_history_item_pay_success = 2131755259;
        public static final int order_history_item_pay_time = 2131755260;
        public static final int order_history_item_pay_type = 2131755261;
        public static final int order_history_item_pay_wait = 2131755262;
        public static final int order_history_item_pre_amount = 2131755263;
        public static final int order_history_item_real_amount = 2131755264;
        public static final int order_history_item_total_amount = 2131755265;
        public static final int order_history_title = 2131755266;
        public static final int order_pay_success = 2131755267;
        public static final int pay_fail = 2131755273;
        public static final int pay_pal_title = 2131755274;
        public static final int pay_pix_title = 2131755275;
        public static final int pay_success = 2131755276;
        public static final int pay_tip_final = 2131755277;
        public static final int pay_tip_price = 2131755278;
        public static final int pay_tip_save = 2131755279;
        public static final int pay_tip_time_limit = 2131755280;
        public static final int pay_user_cancel = 2131755281;
        public static final int privacy_policy_content = 2131755282;
        public static final int product_list_is_empty = 2131755283;
        public static final int question_and_answer = 2131755284;
        public static final int quite_login_out = 2131755285;
        public static final int quite_login_out_tip = 2131755286;
        public static final int quite_privacy = 2131755287;
        public static final int quite_service = 2131755288;
        public static final int quite_title = 2131755289;
        public static final int quite_unsubscribe = 2131755290;
        public static final int quite_unsubscribe_attention = 2131755291;
        public static final int quite_unsubscribe_attention_cotent = 2131755292;
        public static final int re_login = 2131755293;
        public static final int recharge_guide_tip = 2131755294;
        public static final int recharge_guide_tip_2 = 2131755295;
        public static final int send_fail_by_net_error = 2131755297;
        public static final int sendding_wait = 2131755298;
        public static final int service_error = 2131755299;
        public static final int text_login_agreement = 2131755301;
        public static final int text_login_fb = 2131755302;
        public static final int text_login_google = 2131755303;
        public static final int text_login_protocal = 2131755304;
        public static final int text_login_service = 2131755305;
        public static final int text_login_title = 2131755306;
        public static final int text_login_user = 2131755307;
        public static final int tip_check_net_status_1 = 2131755308;
        public static final int tip_check_net_status_2 = 2131755309;
        public static final int tip_dialog_common = 2131755310;
        public static final int tip_dialog_login = 2131755311;
        public static final int tip_dialog_login_2 = 2131755312;
        public static final int tip_dialog_user_forbidden = 2131755313;
        public static final int tip_guide_1 = 2131755314;
        public static final int tip_guide_2 = 2131755315;
        public static final int tip_guide_3 = 2131755316;
        public static final int tip_has_copy = 2131755317;
        public static final int update_btn_txt = 2131755318;
        public static final int update_content = 2131755319;
        public static final int update_title = 2131755320;
        public static final int view_title_menber = 2131755321;
        public static final int vip_desconto_1 = 2131755322;
        public static final int vip_desconto_title = 2131755323;
        public static final int vip_limit_time = 2131755324;
        public static final int vip_membro = 2131755325;
        public static final int vip_membro_comprar = 2131755326;
        public static final int vip_membro_tip = 2131755327;
        public static final int vip_membro_tri = 2131755328;
        public static final int vip_pay_save = 2131755329;
        public static final int vip_save = 2131755330;
        public static final int vip_save_num = 2131755331;
        public static final int vip_tip_content_ai = 2131755332;
        public static final int vip_tip_content_gpt_35 = 2131755333;
        public static final int vip_tip_content_gpt_4 = 2131755334;
        public static final int vip_tip_title_ai = 2131755335;
        public static final int vip_tip_title_gpt_35 = 2131755336;
        public static final int vip_tip_title_gpt_4 = 2131755337;
        public static final int vip_tip_unlimited = 2131755338;
        public static final int vip_type_ai = 2131755339;
        public static final int vip_type_ai_info = 2131755340;
        public static final int vip_type_gpt_35 = 2131755341;
        public static final int vip_type_gpt_35_info = 2131755342;
        public static final int vip_type_gpt_40 = 2131755343;
        public static final int vip_type_gpt_40_info = 2131755344;
        public static final int vip_type_gpt_counts = 2131755345;
        public static final int vip_type_search = 2131755346;
        public static final int vip_type_title = 2131755347;

        private string() {
        }
    }

    public static final class style {
        public static final int Dialog = 2131820820;
        public static final int Theme_ChatGPT = 2131821044;
        public static final int pop_window_anim = 2131821575;
        public static final int pop_window_anim_by_top = 2131821576;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CustomEditItem_edit_type = 0;
        public static final int CustomEditItem_left_img_src = 1;
        public static final int CustomEditItem_name = 2;
        public static final int CustomEditItem_value_hint = 3;
        public static final int CustomSignItem_day_num = 0;
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;
        public static final int[] CustomEditItem = {2130903416, 2130903679, 2130903795, 2130904133};
        public static final int[] CustomSignItem = {2130903374};
        public static final int[] RoundImageView = {2130903137, 2130904129};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int global_tracker = 2131951618;
        public static final int network_security_config = 2131951620;

        private xml() {
        }
    }

    private R() {
    }
}
