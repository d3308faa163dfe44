package com.example.race;

public final class R {
    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int fade_out = 2130968577;
        public static final int head_in = 2130968578;
        public static final int head_out = 2130968579;
        public static final int hold = 2130968580;
        public static final int hold_long = 2130968581;
        public static final int loading = 2130968582;
        public static final int rotate2down = 2130968583;
        public static final int rotate2up = 2130968584;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131034113;
        public static final int dark_black = 2131034116;
        public static final int dark_huangse = 2131034117;
        public static final int dark_red = 2131034114;
        public static final int gold = 2131034115;
        public static final int white = 2131034112;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int a = 2130837504;
        public static final int address_icn_1 = 2130837505;
        public static final int all_back = 2130837506;
        public static final int analysis_bg = 2130837507;
        public static final int analysis_bg_true = 2130837508;
        public static final int analysis_false_image = 2130837509;
        public static final int analysis_false_text_image = 2130837510;
        public static final int analysis_kuang_image = 2130837511;
        public static final int analysis_next_button_image = 2130837512;
        public static final int analysis_next_button_image_pressed = 2130837513;
        public static final int analysis_text_image = 2130837514;
        public static final int analysis_true_image_new = 2130837515;
        public static final int analysis_true_start_image = 2130837516;
        public static final int analysis_true_text_image = 2130837517;
        public static final int anright = 2130837518;
        public static final int answer_bg_bmp = 2130837519;
        public static final int answer_kuang_bg = 2130837520;
        public static final int answerfinish_bg = 2130837521;
        public static final int answerfinish_fenxianghaoyou_bg = 2130837522;
        public static final int answerfinish_goexam = 2130837523;
        public static final int answerfinish_kuang_bg = 2130837524;
        public static final int answerfinish_mashangchoujiang_bg = 2130837525;
        public static final int answerfinish_one_tiems_bg = 2130837526;
        public static final int answerfinish_xing_bg = 2130837527;
        public static final int answerrules_bg = 2130837528;
        public static final int answerrules_button = 2130837529;
        public static final int answerrules_button_pressed = 2130837530;
        public static final int answerrules_kuang_bg_content = 2130837531;
        public static final int answerrules_kuang_bg_top = 2130837532;
        public static final int app_all_back = 2130837533;
        public static final int app_all_back_pressed = 2130837534;
        public static final int b = 2130837535;
        public static final int bg_bombbox = 2130837536;
        public static final int btn_cancel = 2130837537;
        public static final int btn_cancel_pressed = 2130837538;
        public static final int btn_cancel_selector = 2130837539;
        public static final int c = 2130837540;
        public static final int chakan_youhuidaima = 2130837541;
        public static final int collect = 2130837542;
        public static final int collect_pressed = 2130837543;
        public static final int common_back_button = 2130837544;
        public static final int d = 2130837545;
        public static final int daoqi = 2130837546;
        public static final int daoqi_img = 2130837547;
        public static final int dialog_bottom_bg = 2130837548;
        public static final int draw_bg = 2130837549;
        public static final int draw_listitem = 2130837550;
        public static final int draw_listitem_new = 2130837551;
        public static final int exam_button_click_background = 2130837552;
        public static final int exam_next = 2130837553;
        public static final int exam_vie_money = 2130837554;
        public static final int g1 = 2130837555;
        public static final int g10 = 2130837556;
        public static final int g2 = 2130837557;
        public static final int g3 = 2130837558;
        public static final int g4 = 2130837559;
        public static final int g5 = 2130837560;
        public static final int g6 = 2130837561;
        public static final int g7 = 2130837562;
        public static final int g8 = 2130837563;
        public static final int g9 = 2130837564;
        public static final int getphone_button = 2130837565;
        public static final int head_title_wrapper_background = 2130837566;
        public static final int head_title_wrapper_pressed = 2130837567;
        public static final int ic_error = 2130837568;
        public static final int ic_launcher = 2130837569;
        public static final int image_ing = 2130837570;
        public static final int jinbi = 2130837571;
        public static final int jiuxudati = 2130837572;
        public static final int jixudati = 2130837573;
        public static final int lead = 2130837574;
        public static final int lijidingcan = 2130837575;
        public static final int listbg = 2130837576;
        public static final int loading_0 = 2130837577;
        public static final int loading_1 = 2130837578;
        public static final int loading_2 = 2130837579;
        public static final int loading_3 = 2130837580;
        public static final int loading_4 = 2130837581;
        public static final int loading_5 = 2130837582;
        public static final int loading_6 = 2130837583;
        public static final int loading_7 = 2130837584;
        public static final int loading_rule = 2130837585;
        public static final int mymessage = 2130837586;
        public static final int myredpacket_bg = 2130837587;
        public static final int myredpacket_top_text = 2130837588;
        public static final int next_exam = 2130837589;
        public static final int no_money = 2130837590;
        public static final int o1 = 2130837591;
        public static final int o10 = 2130837592;
        public static final int o2 = 2130837593;
        public static final int o3 = 2130837594;
        public static final int o4 = 2130837595;
        public static final int o5 = 2130837596;
        public static final int o6 = 2130837597;
        public static final int o7 = 2130837598;
        public static final int o8 = 2130837599;
        public static final int o9 = 2130837600;
        public static final int phone_box = 2130837601;
        public static final int phone_submit = 2130837602;
        public static final int rules_exam_start = 2130837603;
        public static final int rulesbutton = 2130837604;
        public static final int rulesgd = 2130837605;
        public static final int rulstitle = 2130837606;
        public static final int shouye_bg = 2130837607;
        public static final int shouye_bt = 2130837608;
        public static final int shouye_dati_bt = 2130837609;
        public static final int shouye_dati_bt_pre = 2130837610;
        public static final int shouye_dati_bt_xml = 2130837611;
        public static final int shouye_huodong_bt = 2130837612;
        public static final int shouye_huodong_bt_pre = 2130837613;
        public static final int shouye_huodong_bt_xml = 2130837614;
        public static final int shouye_me_bt = 2130837615;
        public static final int shouye_me_bt_pre = 2130837616;
        public static final int shouye_me_bt_xml = 2130837617;
        public static final int title_number_1_green_bg = 2130837618;
        public static final int title_number_1_orange_bg = 2130837619;
        public static final int user_key_next_exam = 2130837620;
        public static final int wodeuhuijuany = 2130837621;
        public static final int youhuidaima = 2130837622;
        public static final int youhuiquan = 2130837623;
    }

    public static final class id {
        public static final int action_settings = 2131361873;
        public static final int again_phone_number = 2131361829;
        public static final int analysis_bg_id = 2131361836;
        public static final int analysis_false_text_id = 2131361838;
        public static final int analysis_image_id = 2131361837;
        public static final int analysis_kuang_text_id = 2131361842;
        public static final int analysis_next_button_id = 2131361839;
        public static final int answer_bg_bmp = 2131361872;
        public static final int answer_number = 2131361866;
        public static final int answer_number_sum = 2131361867;
        public static final int answer_viewflipper_id = 2131361804;
        public static final int answerfinish_sum_text = 2131361813;
        public static final int answerfinish_zhengque_text = 2131361815;
        public static final int answerrules_back_id = 2131361802;
        public static final int answerrules_button_id = 2131361835;
        public static final int answerrules_top_image = 2131361803;
        public static final int button = 2131361793;
        public static final int choujiang = 2131361826;
        public static final int choujiang_activity = 2131361823;
        public static final int content = 2131361848;
        public static final int content_answer = 2131361856;
        public static final int content_no = 2131361843;
        public static final int daiti_bt = 2131361820;
        public static final int daoqi_image = 2131361833;
        public static final int describe_draw = 2131361853;
        public static final int dialog_phoneButton = 2131361863;
        public static final int dialog_phone_describe = 2131361860;
        public static final int dialog_phone_draw_content = 2131361858;
        public static final int dialog_phone_graw = 2131361862;
        public static final int dialog_phone_price = 2131361861;
        public static final int dialog_phone_title = 2131361859;
        public static final int draw_item_code = 2131361809;
        public static final int draw_item_codeName = 2131361806;
        public static final int draw_item_date = 2131361807;
        public static final int draw_item_image = 2131361805;
        public static final int draw_item_money = 2131361808;
        public static final int exam_content = 2131361868;
        public static final int gif = 2131361792;
        public static final int guize_bt = 2131361822;
        public static final int hongbao_bt = 2131361821;
        public static final int image_graw = 2131361852;
        public static final int img_exam_bg = 2131361811;
        public static final int img_jx = 2131361840;
        public static final int img_rulesprotectid = 2131361834;
        public static final int img_true_key = 2131361841;
        public static final int imview_rulesgoid = 2131361810;
        public static final int lay_btn_go = 2131361819;
        public static final int lay_exam_orders = 2131361818;
        public static final int lay_star = 2131361817;
        public static final int layout_abc = 2131361870;
        public static final int layoutimage = 2131361869;
        public static final int message = 2131361851;
        public static final int message_no = 2131361845;
        public static final int money_draw = 2131361850;
        public static final int money_draw_no = 2131361846;
        public static final int myredpackets_back_btn = 2131361824;
        public static final int myredpackets_back_btn_item = 2131361864;
        public static final int myredpackets_list = 2131361825;
        public static final int order_text = 2131361831;
        public static final int packet_webview = 2131361865;
        public static final int phoneButton_answer = 2131361857;
        public static final int phone_back = 2131361827;
        public static final int phone_number = 2131361828;
        public static final int phone_submit_button = 2131361830;
        public static final int positiveButton = 2131361855;
        public static final int positiveButton_no = 2131361847;
        public static final int privilegeButton = 2131361854;
        public static final int product_description = 2131361832;
        public static final int text_diming = 2131361798;
        public static final int text_jingwei = 2131361794;
        public static final int text_time = 2131361800;
        public static final int text_weidu = 2131361797;
        public static final int textview_diming = 2131361799;
        public static final int textview_jingdu = 2131361795;
        public static final int textview_time = 2131361801;
        public static final int textview_weidu = 2131361796;
        public static final int title = 2131361849;
        public static final int title_no = 2131361844;
        public static final int txt_bcdt = 2131361812;
        public static final int txt_pj = 2131361816;
        public static final int txt_zqts = 2131361814;
        public static final int update_progress = 2131361871;
    }

    public static final class layout {
        public static final int activity_animation = 2130903040;
        public static final int activity_animationtest = 2130903041;
        public static final int activity_answer = 2130903042;
        public static final int activity_draw_listitem = 2130903043;
        public static final int activity_examfinish = 2130903044;
        public static final int activity_main = 2130903045;
        public static final int activity_myredpackets = 2130903046;
        public static final int activity_over = 2130903047;
        public static final int activity_phone = 2130903048;
        public static final int activity_redpacket_item = 2130903049;
        public static final int activity_rules = 2130903050;
        public static final int activity_userkey = 2130903051;
        public static final int ce = 2130903052;
        public static final int dialog_no_normal_layout = 2130903053;
        public static final int dialog_normal_layout = 2130903054;
        public static final int dialog_phone = 2130903055;
        public static final int dialog_phone_draw = 2130903056;
        public static final int myredpacketitem_layout = 2130903057;
        public static final int questionsitem = 2130903058;
        public static final int softupdate_progress = 2130903059;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131165185;
        public static final int answerules_text = 2131165187;
        public static final int app_name = 2131165184;
        public static final int cencle = 2131165192;
        public static final int dialog_phone_symbol = 2131165203;
        public static final int exam_rules_see = 2131165200;
        public static final int hello_world = 2131165186;
        public static final int menu_settings = 2131165188;
        public static final int ok = 2131165190;
        public static final int red_pageck_privilege = 2131165201;
        public static final int red_pageck_privilege_symbol = 2131165202;
        public static final int soft_update_cancel = 2131165199;
        public static final int soft_update_info = 2131165195;
        public static final int soft_update_later = 2131165197;
        public static final int soft_update_no = 2131165193;
        public static final int soft_update_title = 2131165194;
        public static final int soft_update_updatebtn = 2131165196;
        public static final int soft_updating = 2131165198;
        public static final int title_alert = 2131165189;
        public static final int title_alert_no = 2131165191;
    }

    public static final class style {
        public static final int AnimFade = 2131230732;
        public static final int Anim_style2 = 2131230731;
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int DrawDialog = 2131230722;
        public static final int sdw_79351b = 2131230728;
        public static final int sdw_white = 2131230727;
        public static final int text_15_666666_sdw = 2131230730;
        public static final int text_15_ffffff_sdw = 2131230729;
        public static final int text_16_666666 = 2131230725;
        public static final int text_16_666666_h = 2131230726;
        public static final int text_18_ffffff = 2131230724;
        public static final int text_19_ffffff = 2131230723;
    }
}
