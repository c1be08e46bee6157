package com.meltelin.douhui;

public final class R {
    public R() {
    }

    public static final class drawable {
        public static final int about = 2130837504;
        public static final int add_acc_all_selected = 2130837505;
        public static final int add_acc_bom_selected = 2130837506;
        public static final int add_accessory_ok = 2130837507;
        public static final int add_camera_small_green = 2130837508;
        public static final int add_contact = 2130837509;
        public static final int add_contact_bk_seletor = 2130837510;
        public static final int add_contact_seletor = 2130837511;
        public static final int add_friend_green = 2130837512;
        public static final int add_photo_camera = 2130837513;
        public static final int alldepartments = 2130837514;
        public static final int appupdate_progressbk = 2130837515;
        public static final int arrow_down = 2130837516;
        public static final int arrow_left = 2130837517;
        public static final int arrow_left_live = 2130837518;
        public static final int arrow_left_white = 2130837519;
        public static final int arrow_right = 2130837520;
        public static final int arrow_right_black = 2130837521;
        public static final int arrow_right_three_white = 2130837522;
        public static final int arrow_right_two_white = 2130837523;
        public static final int arrow_right_white = 2130837524;
        public static final int askq_accpet_item_selector = 2130837525;
        public static final int back = 2130837526;
        public static final int baidumap_icon_marka = 2130837527;
        public static final int bg = 2130837528;
        public static final int black_cornor_bk = 2130837529;
        public static final int black_cornor_lefttop_righttop_stroke = 2130837530;
        public static final int blue_cornor_bk = 2130837531;
        public static final int blue_cornor_click_bk = 2130837532;
        public static final int blue_cornor_disable = 2130837533;
        public static final int blue_cornor_seletor = 2130837534;
        public static final int call_longclick_dialog_seletor = 2130837535;
        public static final int call_new_timeout_systemcall_bk = 2130837536;
        public static final int call_video_accept_seletor = 2130837537;
        public static final int call_video_mute_seletor = 2130837538;
        public static final int call_video_refuse_seletor = 2130837539;
        public static final int call_video_speaker_seletor = 2130837540;
        public static final int call_video_switchcamera_seletor = 2130837541;
        public static final int camera_switch_normal = 2130837542;
        public static final int camera_switch_select = 2130837543;
        public static final int camera_switch_seletor = 2130837544;
        public static final int cancel_red_circle_bk = 2130837545;
        public static final int cancel_white_circle_bk = 2130837546;
        public static final int capture_code_flashlight_seletor = 2130837547;
        public static final int chat_from_bg_seletor = 2130837548;
        public static final int chat_from_file_bg_seletor = 2130837549;
        public static final int chat_groupsetting_icon = 2130837550;
        public static final int chat_groupsetting_smallicon = 2130837551;
        public static final int chat_input_emoji = 2130837552;
        public static final int chat_input_emoji_click = 2130837553;
        public static final int chat_input_emoji_seletor = 2130837554;
        public static final int chat_input_keyboard = 2130837555;
        public static final int chat_input_keyboard_click = 2130837556;
        public static final int chat_input_keyboard_seletor = 2130837557;
        public static final int chat_input_more = 2130837558;
        public static final int chat_input_more_ask = 2130837559;
        public static final int chat_input_more_ask_click = 2130837560;
        public static final int chat_input_more_ask_seletor = 2130837561;
        public static final int chat_input_more_call_video_seletor = 2130837562;
        public static final int chat_input_more_call_voice_seletor = 2130837563;
        public static final int chat_input_more_callvideo = 2130837564;
        public static final int chat_input_more_callvideo_click = 2130837565;
        public static final int chat_input_more_callvoice = 2130837566;
        public static final int chat_input_more_callvoice_click = 2130837567;
        public static final int chat_input_more_camera = 2130837568;
        public static final int chat_input_more_camera_click = 2130837569;
        public static final int chat_input_more_camera_seletor = 2130837570;
        public static final int chat_input_more_card = 2130837571;
        public static final int chat_input_more_card_click = 2130837572;
        public static final int chat_input_more_card_seletor = 2130837573;
        public static final int chat_input_more_click = 2130837574;
        public static final int chat_input_more_dot_selector = 2130837575;
        public static final int chat_input_more_file = 2130837576;
        public static final int chat_input_more_file_click = 2130837577;
        public static final int chat_input_more_file_seletor = 2130837578;
        public static final int chat_input_more_location = 2130837579;
        public static final int chat_input_more_location_click = 2130837580;
        public static final int chat_input_more_location_seletor = 2130837581;
        public static final int chat_input_more_photo = 2130837582;
        public static final int chat_input_more_photo_click = 2130837583;
        public static final int chat_input_more_photo_seletor = 2130837584;
        public static final int chat_input_more_tel = 2130837585;
        public static final int chat_input_more_tel_click = 2130837586;
        public static final int chat_input_more_tel_seletor = 2130837587;
        public static final int chat_input_more_video = 2130837588;
        public static final int chat_input_more_video_click = 2130837589;
        public static final int chat_input_more_video_seletor = 2130837590;
        public static final int chat_input_morebtn_seletor = 2130837591;
        public static final int chat_input_text_voice_bk_normal = 2130837592;
        public static final int chat_input_text_voice_bk_pressed = 2130837593;
        public static final int chat_input_text_voice_bk_seletor = 2130837594;
        public static final int chat_input_voice = 2130837595;
        public static final int chat_input_voice_click = 2130837596;
        public static final int chat_input_voice_seletor = 2130837597;
        public static final int chat_item_revoke_msg_bk = 2130837598;
        public static final int chat_msg_location_msg = 2130837599;
        public static final int chat_msg_state_fail_resend = 2130837600;
        public static final int chat_msg_state_fail_resend_pressed = 2130837601;
        public static final int chat_msg_status_failed_resend = 2130837602;
        public static final int chat_secret_button_start_bk = 2130837603;
        public static final int chat_secret_button_start_normal = 2130837604;
        public static final int chat_secret_button_start_pressed = 2130837605;
        public static final int chat_single_setting_icon = 2130837606;
        public static final int chat_to_bg_seletor = 2130837607;
        public static final int chat_to_file_bg_seletor = 2130837608;
        public static final int chat_video_call_bg = 2130837609;
        public static final int chat_voice_call_bg = 2130837610;
        public static final int checkbox_cirle_selector = 2130837611;
        public static final int checkbox_rectange_green_seletor = 2130837612;
        public static final int checkbox_rectange_seletor = 2130837613;
        public static final int circle_bk_green = 2130837614;
        public static final int circlelist_comment_bg = 2130837615;
        public static final int clear_pwd = 2130837616;
        public static final int close_keyboard = 2130837617;
        public static final int collect_icon_black = 2130837618;
        public static final int comm_sort_gridview_item_bk_click = 2130837619;
        public static final int comm_sort_gridview_item_bk_normal = 2130837620;
        public static final int comm_sort_gridview_item_bk_seletor = 2130837621;
        public static final int comm_tab_textcolor_seletor = 2130837622;
        public static final int comm_tag_bk = 2130837623;
        public static final int comment_no = 2130837624;
        public static final int comment_white = 2130837625;
        public static final int contact_com_all_dep_item_bk = 2130837626;
        public static final int contact_company_mydepartment_head = 2130837627;
        public static final int contact_diapad = 2130837628;
        public static final int contact_fold_image_seletor = 2130837629;
        public static final int contact_info_detail_layout_bk = 2130837630;
        public static final int contact_info_dianhua = 2130837631;
        public static final int contact_info_tab_textcolor_seletor = 2130837632;
        public static final int contact_info_xiaoxi = 2130837633;
        public static final int contact_latest = 2130837634;
        public static final int copy = 2130837635;
        public static final int default_group_member_icon = 2130837636;
        public static final int default_scroll_handle_bottom = 2130837637;
        public static final int default_scroll_handle_left = 2130837638;
        public static final int default_scroll_handle_right = 2130837639;
        public static final int default_scroll_handle_top = 2130837640;
        public static final int delete_disable = 2130837641;
        public static final int delete_enable = 2130837642;
        public static final int delete_service_goods = 2130837643;
        public static final int department = 2130837644;
        public static final int detail_rightarrow = 2130837645;
        public static final int dial_pad_oo = 2130837646;
        public static final int dialog_callinfo_bk = 2130837647;
        public static final int dialog_callinfo_callbtn_common = 2130837648;
        public static final int dialog_callinfo_callbtn_hightlight = 2130837649;
        public static final int dialog_callinfo_callbtn_seletor = 2130837650;
        public static final int dialog_certificate_ok_bottom = 2130837651;
        public static final int dialog_exit_red = 2130837652;
        public static final int dialpad_item_click_bk = 2130837653;
        public static final int discard_friend = 2130837654;
        public static final int dot_big = 2130837655;
        public static final int ease_chat_item_file_receive = 2130837656;
        public static final int ease_chat_item_file_sent = 2130837657;
        public static final int ease_chat_video_mask_to = 2130837658;
        public static final int ease_chatfrom_bg_click = 2130837659;
        public static final int ease_chatfrom_bg_normal = 2130837660;
        public static final int ease_chatfrom_file_bg_normal = 2130837661;
        public static final int ease_chatfrom_fle_bg_click = 2130837662;
        public static final int ease_chatfrom_voice_playing_f1 = 2130837663;
        public static final int ease_chatfrom_voice_playing_f2 = 2130837664;
        public static final int ease_chatfrom_voice_playing_f3 = 2130837665;
        public static final int ease_chatto_bg_click = 2130837666;
        public static final int ease_chatto_bg_normal = 2130837667;
        public static final int ease_chatto_file_bg_click = 2130837668;
        public static final int ease_chatto_file_bg_normal = 2130837669;
        public static final int ease_chatto_voice_playing_f1 = 2130837670;
        public static final int ease_chatto_voice_playing_f2 = 2130837671;
        public static final int ease_chatto_voice_playing_f3 = 2130837672;
        public static final int ease_default_image = 2130837673;
        public static final int ease_record_animate_01 = 2130837674;
        public static final int ease_record_animate_02 = 2130837675;
        public static final int ease_record_animate_03 = 2130837676;
        public static final int ease_record_animate_04 = 2130837677;
        public static final int ease_record_animate_05 = 2130837678;
        public static final int ease_record_animate_06 = 2130837679;
        public static final int ease_record_animate_07 = 2130837680;
        public static final int ease_record_animate_08 = 2130837681;
        public static final int ease_record_animate_09 = 2130837682;
        public static final int ease_record_animate_10 = 2130837683;
        public static final int ease_record_animate_11 = 2130837684;
        public static final int ease_record_animate_12 = 2130837685;
        public static final int ease_record_animate_13 = 2130837686;
        public static final int ease_record_animate_14 = 2130837687;
        public static final int ease_video_play_btn_small_nor = 2130837688;
        public static final int edit_cursor_color = 2130837689;
        public static final int emoji_0023 = 2130837690;
        public static final int emoji_0030 = 2130837691;
        public static final int emoji_0031 = 2130837692;
        public static final int emoji_0032 = 2130837693;
        public static final int emoji_0033 = 2130837694;
        public static final int emoji_0034 = 2130837695;
        public static final int emoji_0035 = 2130837696;
        public static final int emoji_0036 = 2130837697;
        public static final int emoji_0037 = 2130837698;
        public static final int emoji_0038 = 2130837699;
        public static final int emoji_0039 = 2130837700;
        public static final int emoji_00a9 = 2130837701;
        public static final int emoji_00ae = 2130837702;
        public static final int emoji_1f004 = 2130837703;
        public static final int emoji_1f0cf = 2130837704;
        public static final int emoji_1f170 = 2130837705;
        public static final int emoji_1f171 = 2130837706;
        public static final int emoji_1f17e = 2130837707;
        public static final int emoji_1f17f = 2130837708;
        public static final int emoji_1f18e = 2130837709;
        public static final int emoji_1f191 = 2130837710;
        public static final int emoji_1f192 = 2130837711;
        public static final int emoji_1f193 = 2130837712;
        public static final int emoji_1f194 = 2130837713;
        public static final int emoji_1f195 = 2130837714;
        public static final int emoji_1f196 = 2130837715;
        public static final int emoji_1f197 = 2130837716;
        public static final int emoji_1f198 = 2130837717;
        public static final int emoji_1f199 = 2130837718;
        public static final int emoji_1f19a = 2130837719;
        public static final int emoji_1f1e8_1f1f3 = 2130837720;
        public static final int emoji_1f1e9_1f1ea = 2130837721;
        public static final int emoji_1f1ea_1f1f8 = 2130837722;
        public static final int emoji_1f1eb_1f1f7 = 2130837723;
        public static final int emoji_1f1ec_1f1e7 = 2130837724;
        public static final int emoji_1f1ee_1f1f9 = 2130837725;
        public static final int emoji_1f1ef_1f1f5 = 2130837726;
        public static final int emoji_1f1f0_1f1f7 = 2130837727;
        public static final int emoji_1f1f7_1f1fa = 2130837728;
        public static final int emoji_1f1fa_1f1f8 = 2130837729;
        public static final int emoji_1f201 = 2130837730;
        public static final int emoji_1f202 = 2130837731;
        public static final int emoji_1f21a = 2130837732;
        public static final int emoji_1f22f = 2130837733;
        public static final int emoji_1f232 = 2130837734;
        public static final int emoji_1f233 = 2130837735;
        public static final int emoji_1f234 = 2130837736;
        public static final int emoji_1f235 = 2130837737;
        public static final int emoji_1f236 = 2130837738;
        public static final int emoji_1f237 = 2130837739;
        public static final int emoji_1f238 = 2130837740;
        public static final int emoji_1f239 = 2130837741;
        public static final int emoji_1f23a = 2130837742;
        public static final int emoji_1f250 = 2130837743;
        public static final int emoji_1f251 = 2130837744;
        public static final int emoji_1f300 = 2130837745;
        public static final int emoji_1f301 = 2130837746;
        public static final int emoji_1f302 = 2130837747;
        public static final int emoji_1f303 = 2130837748;
        public static final int emoji_1f304 = 2130837749;
        public static final int emoji_1f305 = 2130837750;
        public static final int emoji_1f306 = 2130837751;
        public static final int emoji_1f307 = 2130837752;
        public static final int emoji_1f308 = 2130837753;
        public static final int emoji_1f309 = 2130837754;
        public static final int emoji_1f30a = 2130837755;
        public static final int emoji_1f30b = 2130837756;
        public static final int emoji_1f30c = 2130837757;
        public static final int emoji_1f30d = 2130837758;
        public static final int emoji_1f30e = 2130837759;
        public static final int emoji_1f30f = 2130837760;
        public static final int emoji_1f310 = 2130837761;
        public static final int emoji_1f311 = 2130837762;
        public static final int emoji_1f312 = 2130837763;
        public static final int emoji_1f313 = 2130837764;
        public static final int emoji_1f314 = 2130837765;
        public static final int emoji_1f315 = 2130837766;
        public static final int emoji_1f316 = 2130837767;
        public static final int emoji_1f317 = 2130837768;
        public static final int emoji_1f318 = 2130837769;
        public static final int emoji_1f319 = 2130837770;
        public static final int emoji_1f31a = 2130837771;
        public static final int emoji_1f31b = 2130837772;
        public static final int emoji_1f31c = 2130837773;
        public static final int emoji_1f31d = 2130837774;
        public static final int emoji_1f31e = 2130837775;
        public static final int emoji_1f31f = 2130837776;
        public static final int emoji_1f330 = 2130837777;
        public static final int emoji_1f331 = 2130837778;
        public static final int emoji_1f332 = 2130837779;
        public static final int emoji_1f333 = 2130837780;
        public static final int emoji_1f334 = 2130837781;
        public static final int emoji_1f335 = 2130837782;
        public static final int emoji_1f337 = 2130837783;
        public static final int emoji_1f338 = 2130837784;
        public static final int emoji_1f339 = 2130837785;
        public static final int emoji_1f33a = 2130837786;
        public static final int emoji_1f33b = 2130837787;
        public static final int emoji_1f33c = 2130837788;
        public static final int emoji_1f33d = 2130837789;
        public static final int emoji_1f33e = 2130837790;
        public static final int emoji_1f33f = 2130837791;
        public static final int emoji_1f340 = 2130837792;
        public static final int emoji_1f341 = 2130837793;
        public static final int emoji_1f342 = 2130837794;
        public static final int emoji_1f343 = 2130837795;
        public static final int emoji_1f344 = 2130837796;
        public static final int emoji_1f345 = 2130837797;
        public static final int emoji_1f346 = 2130837798;
        public static final int emoji_1f347 = 2130837799;
        public static final int emoji_1f348 = 2130837800;
        public static final int emoji_1f349 = 2130837801;
        public static final int emoji_1f34a = 2130837802;
        public static final int emoji_1f34b = 2130837803;
        public static final int emoji_1f34c = 2130837804;
        public static final int emoji_1f34d = 2130837805;
        public static final int emoji_1f34e = 2130837806;
        public static final int emoji_1f34f = 2130837807;
        public static final int emoji_1f350 = 2130837808;
        public static final int emoji_1f351 = 2130837809;
        public static final int emoji_1f352 = 2130837810;
        public static final int emoji_1f353 = 2130837811;
        public static final int emoji_1f354 = 2130837812;
        public static final int emoji_1f355 = 2130837813;
        public static final int emoji_1f356 = 2130837814;
        public static final int emoji_1f357 = 2130837815;
        public static final int emoji_1f358 = 2130837816;
        public static final int emoji_1f359 = 2130837817;
        public static final int emoji_1f35a = 2130837818;
        public static final int emoji_1f35b = 2130837819;
        public static final int emoji_1f35c = 2130837820;
        public static final int emoji_1f35d = 2130837821;
        public static final int emoji_1f35e = 2130837822;
        public static final int emoji_1f35f = 2130837823;
        public static final int emoji_1f360 = 2130837824;
        public static final int emoji_1f361 = 2130837825;
        public static final int emoji_1f362 = 2130837826;
        public static final int emoji_1f363 = 2130837827;
        public static final int emoji_1f364 = 2130837828;
        public static final int emoji_1f365 = 2130837829;
        public static final int emoji_1f366 = 2130837830;
        public static final int emoji_1f367 = 2130837831;
        public static final int emoji_1f368 = 2130837832;
        public static final int emoji_1f369 = 2130837833;
        public static final int emoji_1f36a = 2130837834;
        public static final int emoji_1f36b = 2130837835;
        public static final int emoji_1f36c = 2130837836;
        public static final int emoji_1f36d = 2130837837;
        public static final int emoji_1f36e = 2130837838;
        public static final int emoji_1f36f = 2130837839;
        public static final int emoji_1f370 = 2130837840;
        public static final int emoji_1f371 = 2130837841;
        public static final int emoji_1f372 = 2130837842;
        public static final int emoji_1f373 = 2130837843;
        public static final int emoji_1f374 = 2130837844;
        public static final int emoji_1f375 = 2130837845;
        public static final int emoji_1f376 = 2130837846;
        public static final int emoji_1f377 = 2130837847;
        public static final int emoji_1f378 = 2130837848;
        public static final int emoji_1f379 = 2130837849;
        public static final int emoji_1f37a = 2130837850;
        public static final int emoji_1f37b = 2130837851;
        public static final int emoji_1f37c = 2130837852;
        public static final int emoji_1f380 = 2130837853;
        public static final int emoji_1f381 = 2130837854;
        public static final int emoji_1f382 = 2130837855;
        public static final int emoji_1f383 = 2130837856;
        public static final int emoji_1f384 = 2130837857;
        public static final int emoji_1f385 = 2130837858;
        public static final int emoji_1f386 = 2130837859;
        public static final int emoji_1f387 = 2130837860;
        public static final int emoji_1f388 = 2130837861;
        public static final int emoji_1f389 = 2130837862;
        public static final int emoji_1f38a = 2130837863;
        public static final int emoji_1f38b = 2130837864;
        public static final int emoji_1f38c = 2130837865;
        public static final int emoji_1f38d = 2130837866;
        public static final int emoji_1f38e = 2130837867;
        public static final int emoji_1f38f = 2130837868;
        public static final int emoji_1f390 = 2130837869;
        public static final int emoji_1f391 = 2130837870;
        public static final int emoji_1f392 = 2130837871;
        public static final int emoji_1f393 = 2130837872;
        public static final int emoji_1f3a0 = 2130837873;
        public static final int emoji_1f3a1 = 2130837874;
        public static final int emoji_1f3a2 = 2130837875;
        public static final int emoji_1f3a3 = 2130837876;
        public static final int emoji_1f3a4 = 2130837877;
        public static final int emoji_1f3a5 = 2130837878;
        public static final int emoji_1f3a6 = 2130837879;
        public static final int emoji_1f3a7 = 2130837880;
        public static final int emoji_1f3a8 = 2130837881;
        public static final int emoji_1f3a9 = 2130837882;
        public static final int emoji_1f3aa = 2130837883;
        public static final int emoji_1f3ab = 2130837884;
        public static final int emoji_1f3ac = 2130837885;
        public static final int emoji_1f3ad = 2130837886;
        public static final int emoji_1f3ae = 2130837887;
        public static final int emoji_1f3af = 2130837888;
        public static final int emoji_1f3b0 = 2130837889;
        public static final int emoji_1f3b1 = 2130837890;
        public static final int emoji_1f3b2 = 2130837891;
        public static final int emoji_1f3b3 = 2130837892;
        public static final int emoji_1f3b4 = 2130837893;
        public static final int emoji_1f3b5 = 2130837894;
        public static final int emoji_1f3b6 = 2130837895;
        public static final int emoji_1f3b7 = 2130837896;
        public static final int emoji_1f3b8 = 2130837897;
        public static final int emoji_1f3b9 = 2130837898;
        public static final int emoji_1f3ba = 2130837899;
        public static final int emoji_1f3bb = 2130837900;
        public static final int emoji_1f3bc = 2130837901;
        public static final int emoji_1f3bd = 2130837902;
        public static final int emoji_1f3be = 2130837903;
        public static final int emoji_1f3bf = 2130837904;
        public static final int emoji_1f3c0 = 2130837905;
        public static final int emoji_1f3c1 = 2130837906;
        public static final int emoji_1f3c2 = 2130837907;
        public static final int emoji_1f3c3 = 2130837908;
        public static final int emoji_1f3c4 = 2130837909;
        public static final int emoji_1f3c6 = 2130837910;
        public static final int emoji_1f3c7 = 2130837911;
        public static final int emoji_1f3c8 = 2130837912;
        public static final int emoji_1f3c9 = 2130837913;
        public static final int emoji_1f3ca = 2130837914;
        public static final int emoji_1f3e0 = 2130837915;
        public static final int emoji_1f3e1 = 2130837916;
        public static final int emoji_1f3e2 = 2130837917;
        public static final int emoji_1f3e3 = 2130837918;
        public static final int emoji_1f3e4 = 2130837919;
        public static final int emoji_1f3e5 = 2130837920;
        public static final int emoji_1f3e6 = 2130837921;
        public static final int emoji_1f3e7 = 2130837922;
        public static final int emoji_1f3e8 = 2130837923;
        public static final int emoji_1f3e9 = 2130837924;
        public static final int emoji_1f3ea = 2130837925;
        public static final int emoji_1f3eb = 2130837926;
        public static final int emoji_1f3ec = 2130837927;
        public static final int emoji_1f3ed = 2130837928;
        public static final int emoji_1f3ee = 2130837929;
        public static final int emoji_1f3ef = 2130837930;
        public static final int emoji_1f3f0 = 2130837931;
        public static final int emoji_1f400 = 2130837932;
        public static final int emoji_1f401 = 2130837933;
        public static final int emoji_1f402 = 2130837934;
        public static final int emoji_1f403 = 2130837935;
        public static final int emoji_1f404 = 2130837936;
        public static final int emoji_1f405 = 2130837937;
        public static final int emoji_1f406 = 2130837938;
        public static final int emoji_1f407 = 2130837939;
        public static final int emoji_1f408 = 2130837940;
        public static final int emoji_1f409 = 2130837941;
        public static final int emoji_1f40a = 2130837942;
        public static final int emoji_1f40b = 2130837943;
        public static final int emoji_1f40c = 2130837944;
        public static final int emoji_1f40d = 2130837945;
        public static final int emoji_1f40e = 2130837946;
        public static final int emoji_1f40f = 2130837947;
        public static final int emoji_1f410 = 2130837948;
        public static final int emoji_1f411 = 2130837949;
        public static final int emoji_1f412 = 2130837950;
        public static final int emoji_1f413 = 2130837951;
        public static final int emoji_1f414 = 2130837952;
        public static final int emoji_1f415 = 2130837953;
        public static final int emoji_1f416 = 2130837954;
        public static final int emoji_1f417 = 2130837955;
        public static final int emoji_1f418 = 2130837956;
        public static final int emoji_1f419 = 2130837957;
        public static final int emoji_1f41a = 2130837958;
        public static final int emoji_1f41b = 2130837959;
        public static final int emoji_1f41c = 2130837960;
        public static final int emoji_1f41d = 2130837961;
        public static final int emoji_1f41e = 2130837962;
        public static final int emoji_1f41f = 2130837963;
        public static final int emoji_1f420 = 2130837964;
        public static final int emoji_1f421 = 2130837965;
        public static final int emoji_1f422 = 2130837966;
        public static final int emoji_1f423 = 2130837967;
        public static final int emoji_1f424 = 2130837968;
        public static final int emoji_1f425 = 2130837969;
        public static final int emoji_1f426 = 2130837970;
        public static final int emoji_1f427 = 2130837971;
        public static final int emoji_1f428 = 2130837972;
        public static final int emoji_1f429 = 2130837973;
        public static final int emoji_1f42a = 2130837974;
        public static final int emoji_1f42b = 2130837975;
        public static final int emoji_1f42c = 2130837976;
        public static final int emoji_1f42d = 2130837977;
        public static final int emoji_1f42e = 2130837978;
        public static final int emoji_1f42f = 2130837979;
        public static final int emoji_1f430 = 2130837980;
        public static final int emoji_1f431 = 2130837981;
        public static final int emoji_1f432 = 2130837982;
        public static final int emoji_1f433 = 2130837983;
        public static final int emoji_1f434 = 2130837984;
        public static final int emoji_1f435 = 2130837985;
        public static final int emoji_1f436 = 2130837986;
        public static final int emoji_1f437 = 2130837987;
        public static final int emoji_1f438 = 2130837988;
        public static final int emoji_1f439 = 2130837989;
        public static final int emoji_1f43a = 2130837990;
        public static final int emoji_1f43b = 2130837991;
        public static final int emoji_1f43c = 2130837992;
        public static final int emoji_1f43d = 2130837993;
        public static final int emoji_1f43e = 2130837994;
        public static final int emoji_1f440 = 2130837995;
        public static final int emoji_1f442 = 2130837996;
        public static final int emoji_1f443 = 2130837997;
        public static final int emoji_1f444 = 2130837998;
        public static final int emoji_1f445 = 2130837999;
        public static final int emoji_1f446 = 2130838000;
        public static final int emoji_1f447 = 2130838001;
        public static final int emoji_1f448 = 2130838002;
        public static final int emoji_1f449 = 2130838003;
        public static final int emoji_1f44a = 2130838004;
        public static final int emoji_1f44b = 2130838005;
        public static final int emoji_1f44c = 2130838006;
        public static final int emoji_1f44d = 2130838007;
        public static final int emoji_1f44e = 2130838008;
        public static final int emoji_1f44f = 2130838009;
        public static final int emoji_1f450 = 2130838010;
        public static final int emoji_1f451 = 2130838011;
        public static final int emoji_1f452 = 2130838012;
        public static final int emoji_1f453 = 2130838013;
        public static final int emoji_1f454 = 2130838014;
        public static final int emoji_1f455 = 2130838015;
        public static final int emoji_1f456 = 2130838016;
        public static final int emoji_1f457 = 2130838017;
        public static final int emoji_1f458 = 2130838018;
        public static final int emoji_1f459 = 2130838019;
        public static final int emoji_1f45a = 2130838020;
        public static final int emoji_1f45b = 2130838021;
        public static final int emoji_1f45c = 2130838022;
        public static final int emoji_1f45d = 2130838023;
        public static final int emoji_1f45e = 2130838024;
        public static final int emoji_1f45f = 2130838025;
        public static final int emoji_1f460 = 2130838026;
        public static final int emoji_1f461 = 2130838027;
        public static final int emoji_1f462 = 2130838028;
        public static final int emoji_1f463 = 2130838029;
        public static final int emoji_1f464 = 2130838030;
        public static final int emoji_1f465 = 2130838031;
        public static final int emoji_1f466 = 2130838032;
        public static final int emoji_1f467 = 2130838033;
        public static final int emoji_1f468 = 2130838034;
        public static final int emoji_1f469 = 2130838035;
        public static final int emoji_1f46a = 2130838036;
        public static final int emoji_1f46b = 2130838037;
        public static final int emoji_1f46c = 2130838038;
        public static final int emoji_1f46d = 2130838039;
        public static final int emoji_1f46e = 2130838040;
        public static final int emoji_1f46f = 2130838041;
        public static final int emoji_1f470 = 2130838042;
        public static final int emoji_1f471 = 2130838043;
        public static final int emoji_1f472 = 2130838044;
        public static final int emoji_1f473 = 2130838045;
        public static final int emoji_1f474 = 2130838046;
        public static final int emoji_1f475 = 2130838047;
        public static final int emoji_1f476 = 2130838048;
        public static final int emoji_1f477 = 2130838049;
        public static final int emoji_1f478 = 2130838050;
        public static final int emoji_1f479 = 2130838051;
        public static final int emoji_1f47a = 2130838052;
        public static final int emoji_1f47b = 2130838053;
        public static final int emoji_1f47c = 2130838054;
        public static final int emoji_1f47d = 2130838055;
        public static final int emoji_1f47e = 2130838056;
        public static final int emoji_1f47f = 2130838057;
        public static final int emoji_1f480 = 2130838058;
        public static final int emoji_1f481 = 2130838059;
        public static final int emoji_1f482 = 2130838060;
        public static final int emoji_1f483 = 2130838061;
        public static final int emoji_1f484 = 2130838062;
        public static final int emoji_1f485 = 2130838063;
        public static final int emoji_1f486 = 2130838064;
        public static final int emoji_1f487 = 2130838065;
        public static final int emoji_1f488 = 2130838066;
        public static final int emoji_1f489 = 2130838067;
        public static final int emoji_1f48a = 2130838068;
        public static final int emoji_1f48b = 2130838069;
        public static final int emoji_1f48c = 2130838070;
        public static final int emoji_1f48d = 2130838071;
        public static final int emoji_1f48e = 2130838072;
        public static final int emoji_1f48f = 2130838073;
        public static final int emoji_1f490 = 2130838074;
        public static final int emoji_1f491 = 2130838075;
        public static final int emoji_1f492 = 2130838076;
        public static final int emoji_1f493 = 2130838077;
        public static final int emoji_1f494 = 2130838078;
        public static final int emoji_1f495 = 2130838079;
        public static final int emoji_1f496 = 2130838080;
        public static final int emoji_1f497 = 2130838081;
        public static final int emoji_1f498 = 2130838082;
        public static final int emoji_1f499 = 2130838083;
        public static final int emoji_1f49a = 2130838084;
        public static final int emoji_1f49b = 2130838085;
        public static final int emoji_1f49c = 2130838086;
        public static final int emoji_1f49d = 2130838087;
        public static final int emoji_1f49e = 2130838088;
        public static final int emoji_1f49f = 2130838089;
        public static final int emoji_1f4a0 = 2130838090;
        public static final int emoji_1f4a1 = 2130838091;
        public static final int emoji_1f4a2 = 2130838092;
        public static final int emoji_1f4a3 = 2130838093;
        public static final int emoji_1f4a4 = 2130838094;
        public static final int emoji_1f4a5 = 2130838095;
        public static final int emoji_1f4a6 = 2130838096;
        public static final int emoji_1f4a7 = 2130838097;
        public static final int emoji_1f4a8 = 2130838098;
        public static final int emoji_1f4a9 = 2130838099;
        public static final int emoji_1f4aa = 2130838100;
        public static final int emoji_1f4ab = 2130838101;
        public static final int emoji_1f4ac = 2130838102;
        public static final int emoji_1f4ad = 2130838103;
        public static final int emoji_1f4ae = 2130838104;
        public static final int emoji_1f4af = 2130838105;
        public static final int emoji_1f4b0 = 2130838106;
        public static final int emoji_1f4b1 = 2130838107;
        public static final int emoji_1f4b2 = 2130838108;
        public static final int emoji_1f4b3 = 2130838109;
        public static final int emoji_1f4b4 = 2130838110;
        public static final int emoji_1f4b5 = 2130838111;
        public static final int emoji_1f4b6 = 2130838112;
        public static final int emoji_1f4b7 = 2130838113;
        public static final int emoji_1f4b8 = 2130838114;
        public static final int emoji_1f4b9 = 2130838115;
        public static final int emoji_1f4ba = 2130838116;
        public static final int emoji_1f4bb = 2130838117;
        public static final int emoji_1f4bc = 2130838118;
        public static final int emoji_1f4bd = 2130838119;
        public static final int emoji_1f4be = 2130838120;
        public static final int emoji_1f4bf = 2130838121;
        public static final int emoji_1f4c0 = 2130838122;
        public static final int emoji_1f4c1 = 2130838123;
        public static final int emoji_1f4c2 = 2130838124;
        public static final int emoji_1f4c3 = 2130838125;
        public static final int emoji_1f4c4 = 2130838126;
        public static final int emoji_1f4c5 = 2130838127;
        public static final int emoji_1f4c6 = 2130838128;
        public static final int emoji_1f4c7 = 2130838129;
        public static final int emoji_1f4c8 = 2130838130;
        public static final int emoji_1f4c9 = 2130838131;
        public static final int emoji_1f4ca = 2130838132;
        public static final int emoji_1f4cb = 2130838133;
        public static final int emoji_1f4cc = 2130838134;
        public static final int emoji_1f4cd = 2130838135;
        public static final int emoji_1f4ce = 2130838136;
        public static final int emoji_1f4cf = 2130838137;
        public static final int emoji_1f4d0 = 2130838138;
        public static final int emoji_1f4d1 = 2130838139;
        public static final int emoji_1f4d2 = 2130838140;
        public static final int emoji_1f4d3 = 2130838141;
        public static final int emoji_1f4d4 = 2130838142;
        public static final int emoji_1f4d5 = 2130838143;
        public static final int emoji_1f4d6 = 2130838144;
        public static final int emoji_1f4d7 = 2130838145;
        public static final int emoji_1f4d8 = 2130838146;
        public static final int emoji_1f4d9 = 2130838147;
        public static final int emoji_1f4da = 2130838148;
        public static final int emoji_1f4db = 2130838149;
        public static final int emoji_1f4dc = 2130838150;
        public static final int emoji_1f4dd = 2130838151;
        public static final int emoji_1f4de = 2130838152;
        public static final int emoji_1f4df = 2130838153;
        public static final int emoji_1f4e0 = 2130838154;
        public static final int emoji_1f4e1 = 2130838155;
        public static final int emoji_1f4e2 = 2130838156;
        public static final int emoji_1f4e3 = 2130838157;
        public static final int emoji_1f4e4 = 2130838158;
        public static final int emoji_1f4e5 = 2130838159;
        public static final int emoji_1f4e6 = 2130838160;
        public static final int emoji_1f4e7 = 2130838161;
        public static final int emoji_1f4e8 = 2130838162;
        public static final int emoji_1f4e9 = 2130838163;
        public static final int emoji_1f4ea = 2130838164;
        public static final int emoji_1f4eb = 2130838165;
        public static final int emoji_1f4ec = 2130838166;
        public static final int emoji_1f4ed = 2130838167;
        public static final int emoji_1f4ee = 2130838168;
        public static final int emoji_1f4ef = 2130838169;
        public static final int emoji_1f4f0 = 2130838170;
        public static final int emoji_1f4f1 = 2130838171;
        public static final int emoji_1f4f2 = 2130838172;
        public static final int emoji_1f4f3 = 2130838173;
        public static final int emoji_1f4f4 = 2130838174;
        public static final int emoji_1f4f5 = 2130838175;
        public static final int emoji_1f4f6 = 2130838176;
        public static final int emoji_1f4f7 = 2130838177;
        public static final int emoji_1f4f9 = 2130838178;
        public static final int emoji_1f4fa = 2130838179;
        public static final int emoji_1f4fb = 2130838180;
        public static final int emoji_1f4fc = 2130838181;
        public static final int emoji_1f500 = 2130838182;
        public static final int emoji_1f501 = 2130838183;
        public static final int emoji_1f502 = 2130838184;
        public static final int emoji_1f503 = 2130838185;
        public static final int emoji_1f504 = 2130838186;
        public static final int emoji_1f505 = 2130838187;
        public static final int emoji_1f506 = 2130838188;
        public static final int emoji_1f507 = 2130838189;
        public static final int emoji_1f508 = 2130838190;
        public static final int emoji_1f509 = 2130838191;
        public static final int emoji_1f50a = 2130838192;
        public static final int emoji_1f50b = 2130838193;
        public static final int emoji_1f50c = 2130838194;
        public static final int emoji_1f50d = 2130838195;
        public static final int emoji_1f50e = 2130838196;
        public static final int emoji_1f50f = 2130838197;
        public static final int emoji_1f510 = 2130838198;
        public static final int emoji_1f511 = 2130838199;
        public static final int emoji_1f512 = 2130838200;
        public static final int emoji_1f513 = 2130838201;
        public static final int emoji_1f514 = 2130838202;
        public static final int emoji_1f515 = 2130838203;
        public static final int emoji_1f516 = 2130838204;
        public static final int emoji_1f517 = 2130838205;
        public static final int emoji_1f518 = 2130838206;
        public static final int emoji_1f519 = 2130838207;
        public static final int emoji_1f51a = 2130838208;
        public static final int emoji_1f51b = 2130838209;
        public static final int emoji_1f51c = 2130838210;
        public static final int emoji_1f51d = 2130838211;
        public static final int emoji_1f51e = 2130838212;
        public static final int emoji_1f51f = 2130838213;
        public static final int emoji_1f520 = 2130838214;
        public static final int emoji_1f521 = 2130838215;
        public static final int emoji_1f522 = 2130838216;
        public static final int emoji_1f523 = 2130838217;
        public static final int emoji_1f524 = 2130838218;
        public static final int emoji_1f525 = 2130838219;
        public static final int emoji_1f526 = 2130838220;
        public static final int emoji_1f527 = 2130838221;
        public static final int emoji_1f528 = 2130838222;
        public static final int emoji_1f529 = 2130838223;
        public static final int emoji_1f52a = 2130838224;
        public static final int emoji_1f52b = 2130838225;
        public static final int emoji_1f52c = 2130838226;
        public static final int emoji_1f52d = 2130838227;
        public static final int emoji_1f52e = 2130838228;
        public static final int emoji_1f52f = 2130838229;
        public static final int emoji_1f530 = 2130838230;
        public static final int emoji_1f531 = 2130838231;
        public static final int emoji_1f532 = 2130838232;
        public static final int emoji_1f533 = 2130838233;
        public static final int emoji_1f534 = 2130838234;
        public static final int emoji_1f535 = 2130838235;
        public static final int emoji_1f536 = 2130838236;
        public static final int emoji_1f537 = 2130838237;
        public static final int emoji_1f538 = 2130838238;
        public static final int emoji_1f539 = 2130838239;
        public static final int emoji_1f53a = 2130838240;
        public static final int emoji_1f53b = 2130838241;
        public static final int emoji_1f53c = 2130838242;
        public static final int emoji_1f53d = 2130838243;
        public static final int emoji_1f550 = 2130838244;
        public static final int emoji_1f551 = 2130838245;
        public static final int emoji_1f552 = 2130838246;
        public static final int emoji_1f553 = 2130838247;
        public static final int emoji_1f554 = 2130838248;
        public static final int emoji_1f555 = 2130838249;
        public static final int emoji_1f556 = 2130838250;
        public static final int emoji_1f557 = 2130838251;
        public static final int emoji_1f558 = 2130838252;
        public static final int emoji_1f559 = 2130838253;
        public static final int emoji_1f55a = 2130838254;
        public static final int emoji_1f55b = 2130838255;
        public static final int emoji_1f55c = 2130838256;
        public static final int emoji_1f55d = 2130838257;
        public static final int emoji_1f55e = 2130838258;
        public static final int emoji_1f55f = 2130838259;
        public static final int emoji_1f560 = 2130838260;
        public static final int emoji_1f561 = 2130838261;
        public static final int emoji_1f562 = 2130838262;
        public static final int emoji_1f563 = 2130838263;
        public static final int emoji_1f564 = 2130838264;
        public static final int emoji_1f565 = 2130838265;
        public static final int emoji_1f566 = 2130838266;
        public static final int emoji_1f567 = 2130838267;
        public static final int emoji_1f5fb = 2130838268;
        public static final int emoji_1f5fc = 2130838269;
        public static final int emoji_1f5fd = 2130838270;
        public static final int emoji_1f5fe = 2130838271;
        public static final int emoji_1f5ff = 2130838272;
        public static final int emoji_1f600 = 2130838273;
        public static final int emoji_1f601 = 2130838274;
        public static final int emoji_1f602 = 2130838275;
        public static final int emoji_1f603 = 2130838276;
        public static final int emoji_1f604 = 2130838277;
        public static final int emoji_1f605 = 2130838278;
        public static final int emoji_1f606 = 2130838279;
        public static final int emoji_1f607 = 2130838280;
        public static final int emoji_1f608 = 2130838281;
        public static final int emoji_1f609 = 2130838282;
        public static final int emoji_1f60a = 2130838283;
        public static final int emoji_1f60b = 2130838284;
        public static final int emoji_1f60c = 2130838285;
        public static final int emoji_1f60d = 2130838286;
        public static final int emoji_1f60e = 2130838287;
        public static final int emoji_1f60f = 2130838288;
        public static final int emoji_1f610 = 2130838289;
        public static final int emoji_1f611 = 2130838290;
        public static final int emoji_1f612 = 2130838291;
        public static final int emoji_1f613 = 2130838292;
        public static final int emoji_1f614 = 2130838293;
        public static final int emoji_1f615 = 2130838294;
        public static final int emoji_1f616 = 2130838295;
        public static final int emoji_1f617 = 2130838296;
        public static final int emoji_1f618 = 2130838297;
        public static final int emoji_1f619 = 2130838298;
        public static final int emoji_1f61a = 2130838299;
        public static final int emoji_1f61b = 2130838300;
        public static final int emoji_1f61c = 2130838301;
        public static final int emoji_1f61d = 2130838302;
        public static final int emoji_1f61e = 2130838303;
        public static final int emoji_1f61f = 2130838304;
        public static final int emoji_1f620 = 2130838305;
        public static final int emoji_1f621 = 2130838306;
        public static final int emoji_1f622 = 2130838307;
        public static final int emoji_1f623 = 2130838308;
        public static final int emoji_1f624 = 2130838309;
        public static final int emoji_1f625 = 2130838310;
        public static final int emoji_1f626 = 2130838311;
        public static final int emoji_1f627 = 2130838312;
        public static final int emoji_1f628 = 2130838313;
        public static final int emoji_1f629 = 2130838314;
        public static final int emoji_1f62a = 2130838315;
        public static final int emoji_1f62b = 2130838316;
        public static final int emoji_1f62c = 2130838317;
        public static final int emoji_1f62d = 2130838318;
        public static final int emoji_1f62e = 2130838319;
        public static final int emoji_1f62f = 2130838320;
        public static final int emoji_1f630 = 2130838321;
        public static final int emoji_1f631 = 2130838322;
        public static final int emoji_1f632 = 2130838323;
        public static final int emoji_1f633 = 2130838324;
        public static final int emoji_1f634 = 2130838325;
        public static final int emoji_1f635 = 2130838326;
        public static final int emoji_1f636 = 2130838327;
        public static final int emoji_1f637 = 2130838328;
        public static final int emoji_1f638 = 2130838329;
        public static final int emoji_1f639 = 2130838330;
        public static final int emoji_1f63a = 2130838331;
        public static final int emoji_1f63b = 2130838332;
        public static final int emoji_1f63c = 2130838333;
        public static final int emoji_1f63d = 2130838334;
        public static final int emoji_1f63e = 2130838335;
        public static final int emoji_1f63f = 2130838336;
        public static final int emoji_1f640 = 2130838337;
        public static final int emoji_1f645 = 2130838338;
        public static final int emoji_1f646 = 2130838339;
        public static final int emoji_1f647 = 2130838340;
        public static final int emoji_1f648 = 2130838341;
        public static final int emoji_1f649 = 2130838342;
        public static final int emoji_1f64a = 2130838343;
        public static final int emoji_1f64b = 2130838344;
        public static final int emoji_1f64c = 2130838345;
        public static final int emoji_1f64d = 2130838346;
        public static final int emoji_1f64e = 2130838347;
        public static final int emoji_1f64f = 2130838348;
        public static final int emoji_1f680 = 2130838349;
        public static final int emoji_1f681 = 2130838350;
        public static final int emoji_1f682 = 2130838351;
        public static final int emoji_1f683 = 2130838352;
        public static final int emoji_1f684 = 2130838353;
        public static final int emoji_1f685 = 2130838354;
        public static final int emoji_1f686 = 2130838355;
        public static final int emoji_1f687 = 2130838356;
        public static final int emoji_1f688 = 2130838357;
        public static final int emoji_1f689 = 2130838358;
        public static final int emoji_1f68a = 2130838359;
        public static final int emoji_1f68b = 2130838360;
        public static final int emoji_1f68c = 2130838361;
        public static final int emoji_1f68d = 2130838362;
        public static final int emoji_1f68e = 2130838363;
        public static final int emoji_1f68f = 2130838364;
        public static final int emoji_1f690 = 2130838365;
        public static final int emoji_1f691 = 2130838366;
        public static final int emoji_1f692 = 2130838367;
        public static final int emoji_1f693 = 2130838368;
        public static final int emoji_1f694 = 2130838369;
        public static final int emoji_1f695 = 2130838370;
        public static final int emoji_1f696 = 2130838371;
        public static final int emoji_1f697 = 2130838372;
        public static final int emoji_1f698 = 2130838373;
        public static final int emoji_1f699 = 2130838374;
        public static final int emoji_1f69a = 2130838375;
        public static final int emoji_1f69b = 2130838376;
        public static final int emoji_1f69c = 2130838377;
        public static final int emoji_1f69d = 2130838378;
        public static final int emoji_1f69e = 2130838379;
        public static final int emoji_1f69f = 2130838380;
        public static final int emoji_1f6a0 = 2130838381;
        public static final int emoji_1f6a1 = 2130838382;
        public static final int emoji_1f6a2 = 2130838383;
        public static final int emoji_1f6a3 = 2130838384;
        public static final int emoji_1f6a4 = 2130838385;
        public static final int emoji_1f6a5 = 2130838386;
        public static final int emoji_1f6a6 = 2130838387;
        public static final int emoji_1f6a7 = 2130838388;
        public static final int emoji_1f6a8 = 2130838389;
        public static final int emoji_1f6a9 = 2130838390;
        public static final int emoji_1f6aa = 2130838391;
        public static final int emoji_1f6ab = 2130838392;
        public static final int emoji_1f6ac = 2130838393;
        public static final int emoji_1f6ad = 2130838394;
        public static final int emoji_1f6ae = 2130838395;
        public static final int emoji_1f6af = 2130838396;
        public static final int emoji_1f6b0 = 2130838397;
        public static final int emoji_1f6b1 = 2130838398;
        public static final int emoji_1f6b2 = 2130838399;
        public static final int emoji_1f6b3 = 2130838400;
        public static final int emoji_1f6b4 = 2130838401;
        public static final int emoji_1f6b5 = 2130838402;
        public static final int emoji_1f6b6 = 2130838403;
        public static final int emoji_1f6b7 = 2130838404;
        public static final int emoji_1f6b8 = 2130838405;
        public static final int emoji_1f6b9 = 2130838406;
        public static final int emoji_1f6ba = 2130838407;
        public static final int emoji_1f6bb = 2130838408;
        public static final int emoji_1f6bc = 2130838409;
        public static final int emoji_1f6bd = 2130838410;
        public static final int emoji_1f6be = 2130838411;
        public static final int emoji_1f6bf = 2130838412;
        public static final int emoji_1f6c0 = 2130838413;
        public static final int emoji_1f6c1 = 2130838414;
        public static final int emoji_1f6c2 = 2130838415;
        public static final int emoji_1f6c3 = 2130838416;
        public static final int emoji_1f6c4 = 2130838417;
        public static final int emoji_1f6c5 = 2130838418;
        public static final int emoji_203c = 2130838419;
        public static final int emoji_2049 = 2130838420;
        public static final int emoji_2122 = 2130838421;
        public static final int emoji_2139 = 2130838422;
        public static final int emoji_2194 = 2130838423;
        public static final int emoji_2195 = 2130838424;
        public static final int emoji_2196 = 2130838425;
        public static final int emoji_2197 = 2130838426;
        public static final int emoji_2198 = 2130838427;
        public static final int emoji_2199 = 2130838428;
        public static final int emoji_21a9 = 2130838429;
        public static final int emoji_21aa = 2130838430;
        public static final int emoji_231a = 2130838431;
        public static final int emoji_231b = 2130838432;
        public static final int emoji_23e9 = 2130838433;
        public static final int emoji_23ea = 2130838434;
        public static final int emoji_23eb = 2130838435;
        public static final int emoji_23ec = 2130838436;
        public static final int emoji_23f0 = 2130838437;
        public static final int emoji_23f3 = 2130838438;
        public static final int emoji_24c2 = 2130838439;
        public static final int emoji_25aa = 2130838440;
        public static final int emoji_25ab = 2130838441;
        public static final int emoji_25b6 = 2130838442;
        public static final int emoji_25c0 = 2130838443;
        public static final int emoji_25fb = 2130838444;
        public static final int emoji_25fc = 2130838445;
        public static final int emoji_25fd = 2130838446;
        public static final int emoji_25fe = 2130838447;
        public static final int emoji_2600 = 2130838448;
        public static final int emoji_2601 = 2130838449;
        public static final int emoji_260e = 2130838450;
        public static final int emoji_2611 = 2130838451;
        public static final int emoji_2614 = 2130838452;
        public static final int emoji_2615 = 2130838453;
        public static final int emoji_261d = 2130838454;
        public static final int emoji_263a = 2130838455;
        public static final int emoji_2648 = 2130838456;
        public static final int emoji_2649 = 2130838457;
        public static final int emoji_264a = 2130838458;
        public static final int emoji_264b = 2130838459;
        public static final int emoji_264c = 2130838460;
        public static final int emoji_264d = 2130838461;
        public static final int emoji_264e = 2130838462;
        public static final int emoji_264f = 2130838463;
        public static final int emoji_2650 = 2130838464;
        public static final int emoji_2651 = 2130838465;
        public static final int emoji_2652 = 2130838466;
        public static final int emoji_2653 = 2130838467;
        public static final int emoji_2660 = 2130838468;
        public static final int emoji_2663 = 2130838469;
        public static final int emoji_2665 = 2130838470;
        public static final int emoji_2666 = 2130838471;
        public static final int emoji_2668 = 2130838472;
        public static final int emoji_267b = 2130838473;
        public static final int emoji_267f = 2130838474;
        public static final int emoji_2693 = 2130838475;
        public static final int emoji_26a0 = 2130838476;
        public static final int emoji_26a1 = 2130838477;
        public static final int emoji_26aa = 2130838478;
        public static final int emoji_26ab = 2130838479;
        public static final int emoji_26bd = 2130838480;
        public static final int emoji_26be = 2130838481;
        public static final int emoji_26c4 = 2130838482;
        public static final int emoji_26c5 = 2130838483;
        public static final int emoji_26ce = 2130838484;
        public static final int emoji_26d4 = 2130838485;
        public static final int emoji_26ea = 2130838486;
        public static final int emoji_26f2 = 2130838487;
        public static final int emoji_26f3 = 2130838488;
        public static final int emoji_26f5 = 2130838489;
        public static final int emoji_26fa = 2130838490;
        public static final int emoji_26fd = 2130838491;
        public static final int emoji_2702 = 2130838492;
        public static final int emoji_2705 = 2130838493;
        public static final int emoji_2708 = 2130838494;
        public static final int emoji_2709 = 2130838495;
        public static final int emoji_270a = 2130838496;
        public static final int emoji_270b = 2130838497;
        public static final int emoji_270c = 2130838498;
        public static final int emoji_270f = 2130838499;
        public static final int emoji_2712 = 2130838500;
        public static final int emoji_2714 = 2130838501;
        public static final int emoji_2716 = 2130838502;
        public static final int emoji_2728 = 2130838503;
        public static final int emoji_2733 = 2130838504;
        public static final int emoji_2734 = 2130838505;
        public static final int emoji_2744 = 2130838506;
        public static final int emoji_2747 = 2130838507;
        public static final int emoji_274c = 2130838508;
        public static final int emoji_274e = 2130838509;
        public static final int emoji_2753 = 2130838510;
        public static final int emoji_2754 = 2130838511;
        public static final int emoji_2755 = 2130838512;
        public static final int emoji_2757 = 2130838513;
        public static final int emoji_2764 = 2130838514;
        public static final int emoji_2795 = 2130838515;
        public static final int emoji_2796 = 2130838516;
        public static final int emoji_2797 = 2130838517;
        public static final int emoji_27a1 = 2130838518;
        public static final int emoji_27b0 = 2130838519;
        public static final int emoji_27bf = 2130838520;
        public static final int emoji_2934 = 2130838521;
        public static final int emoji_2935 = 2130838522;
        public static final int emoji_2b05 = 2130838523;
        public static final int emoji_2b06 = 2130838524;
        public static final int emoji_2b07 = 2130838525;
        public static final int emoji_2b1b = 2130838526;
        public static final int emoji_2b1c = 2130838527;
        public static final int emoji_2b50 = 2130838528;
        public static final int emoji_2b55 = 2130838529;
        public static final int emoji_3030 = 2130838530;
        public static final int emoji_303d = 2130838531;
        public static final int emoji_3297 = 2130838532;
        public static final int emoji_3299 = 2130838533;
        public static final int empty_photo = 2130838534;
        public static final int exam_rank_first = 2130838535;
        public static final int exam_rank_first_top = 2130838536;
        public static final int exam_rank_second = 2130838537;
        public static final int exam_rank_third = 2130838538;
        public static final int exam_result_shape_bk_cornor = 2130838539;
        public static final int expiredtimeoutbg = 2130838540;
        public static final int eye_disable = 2130838541;
        public static final int eye_hl = 2130838542;
        public static final int flash_main = 2130838543;
        public static final int flashlight_close = 2130838544;
        public static final int flashlight_open = 2130838545;
        public static final int fragment_call_bottom_phone_disable_bk = 2130838546;
        public static final int fragment_call_bottom_phone_enable_bk = 2130838547;
        public static final int fragment_call_bottom_phone_seletor = 2130838548;
        public static final int fragment_call_edit_bk = 2130838549;
        public static final int fragment_call_input_delete_seletor = 2130838550;
        public static final int fragment_call_input_delete_text_seletor = 2130838551;
        public static final int fragment_contact_mobile_bk_seletor = 2130838552;
        public static final int fragment_msg_listseletor = 2130838553;
        public static final int fragment_myself_item_bk = 2130838554;
        public static final int friends = 2130838555;
        public static final int green_bk = 2130838556;
        public static final int green_circle_size_stroke_bk = 2130838557;
        public static final int green_corner_bk = 2130838558;
        public static final int green_stroke_black_bk = 2130838559;
        public static final int green_thumb = 2130838560;
        public static final int grey_cornor = 2130838561;
        public static final int grid_green = 2130838562;
        public static final int grid_white = 2130838563;
        public static final int group_add_member = 2130838564;
        public static final int group_add_member_click = 2130838565;
        public static final int group_add_member_seletor = 2130838566;
        public static final int group_chat_select_bottom_text_seletor = 2130838567;
        public static final int group_chat_select_bottom_text_white_seletor = 2130838568;
        public static final int group_dec_click = 2130838569;
        public static final int group_dec_member = 2130838570;
        public static final int group_dec_member_seletor = 2130838571;
        public static final int group_icon = 2130838572;
        public static final int guide_one = 2130838573;
        public static final int guider_three = 2130838574;
        public static final int guider_two = 2130838575;
        public static final int i = 2130838576;
        public static final int ic_fast_forward_white_24dp = 2130838577;
        public static final int ic_fast_rewind_white_24dp = 2130838578;
        public static final int ic_launcher = 2130838579;
        public static final int icon = 2130838580;
        public static final int icon_accept_ask_small = 2130838581;
        public static final int icon_accept_ask_white = 2130838582;
        public static final int icon_add = 2130838583;
        public static final int icon_add_acc_all = 2130838584;
        public static final int icon_add_acc_all_click = 2130838585;
        public static final int icon_askq_accept_big = 2130838586;
        public static final int icon_askq_has_accept = 2130838587;
        public static final int icon_askq_line = 2130838588;
        public static final int icon_asq_invite = 2130838589;
        public static final int icon_bom = 2130838590;
        public static final int icon_bom_click = 2130838591;
        public static final int icon_collect_course = 2130838592;
        public static final int icon_collect_topic = 2130838593;
        public static final int icon_coment = 2130838594;
        public static final int icon_comment_small_blue = 2130838595;
        public static final int icon_course_advise = 2130838596;
        public static final int icon_course_collect = 2130838597;
        public static final int icon_course_comment = 2130838598;
        public static final int icon_course_score = 2130838599;
        public static final int icon_course_share = 2130838600;
        public static final int icon_dep = 2130838601;
        public static final int icon_download = 2130838602;
        public static final int icon_email = 2130838603;
        public static final int icon_jifen = 2130838604;
        public static final int icon_jifen_orange = 2130838605;
        public static final int icon_job_exam_certificate_person = 2130838606;
        public static final int icon_job_more = 2130838607;
        public static final int icon_live_comment = 2130838608;
        public static final int icon_live_eye_grey = 2130838609;
        public static final int icon_live_eye_white = 2130838610;
        public static final int icon_live_frag_main = 2130838611;
        public static final int icon_live_fullscreen = 2130838612;
        public static final int icon_live_ing_small = 2130838613;
        public static final int icon_live_invite_grey = 2130838614;
        public static final int icon_live_invite_white = 2130838615;
        public static final int icon_live_meiyan = 2130838616;
        public static final int icon_live_mute = 2130838617;
        public static final int icon_live_order = 2130838618;
        public static final int icon_live_preoder_time = 2130838619;
        public static final int icon_live_rightnow = 2130838620;
        public static final int icon_live_share_grey = 2130838621;
        public static final int icon_live_share_white = 2130838622;
        public static final int icon_live_start = 2130838623;
        public static final int icon_live_switch_camera = 2130838624;
        public static final int icon_login_pwd = 2130838625;
        public static final int icon_login_user = 2130838626;
        public static final int icon_marcro_logo = 2130838627;
        public static final int icon_msg_reach = 2130838628;
        public static final int icon_msglist_askq = 2130838629;
        public static final int icon_msglist_quanzi = 2130838630;
        public static final int icon_msglist_topic = 2130838631;
        public static final int icon_my_askq = 2130838632;
        public static final int icon_my_certificate = 2130838633;
        public static final int icon_my_collect = 2130838634;
        public static final int icon_my_deps = 2130838635;
        public static final int icon_my_download = 2130838636;
        public static final int icon_my_grow = 2130838637;
        public static final int icon_my_login = 2130838638;
        public static final int icon_my_photos = 2130838639;
        public static final int icon_my_study = 2130838640;
        public static final int icon_my_topic = 2130838641;
        public static final int icon_my_zhuye = 2130838642;
        public static final int icon_mygrow_ability = 2130838643;
        public static final int icon_mygrow_lean = 2130838644;
        public static final int icon_new_call = 2130838645;
        public static final int icon_no_circles = 2130838646;
        public static final int icon_no_course = 2130838647;
        public static final int icon_no_courseware = 2130838648;
        public static final int icon_no_exam = 2130838649;
        public static final int icon_no_investigate = 2130838650;
        public static final int icon_no_msgs = 2130838651;
        public static final int icon_no_notify = 2130838652;
        public static final int icon_no_sign = 2130838653;
        public static final int icon_no_topics = 2130838654;
        public static final int icon_pengyouquan = 2130838655;
        public static final int icon_player_fullscreen = 2130838656;
        public static final int icon_player_fullscreen_exit = 2130838657;
        public static final int icon_player_loading = 2130838658;
        public static final int icon_player_pause = 2130838659;
        public static final int icon_player_play = 2130838660;
        public static final int icon_player_thumb = 2130838661;
        public static final int icon_qq = 2130838662;
        public static final int icon_quanzi = 2130838663;
        public static final int icon_reward_point = 2130838664;
        public static final int icon_ring = 2130838665;
        public static final int icon_sina = 2130838666;
        public static final int icon_small_marcro = 2130838667;
        public static final int icon_small_pdf = 2130838668;
        public static final int icon_type_html = 2130838669;
        public static final int icon_type_pdf = 2130838670;
        public static final int icon_type_viode = 2130838671;
        public static final int icon_weixin = 2130838672;
        public static final int icon_xuexi_bumen = 2130838673;
        public static final int icon_xuexi_gongsi = 2130838674;
        public static final int icon_xuexi_my = 2130838675;
        public static final int icon_zan_blue_small = 2130838676;
        public static final int icon_zan_white_small = 2130838677;
        public static final int info_no_logs = 2130838678;
        public static final int invite_msg_bk_selector = 2130838679;
        public static final int jia = 2130838680;
        public static final int jia_pressed = 2130838681;
        public static final int jian = 2130838682;
        public static final int jian_pressed = 2130838683;
        public static final int jiaohao = 2130838684;
        public static final int jiaohao_click = 2130838685;
        public static final int job_circle_icon_selector = 2130838686;
        public static final int job_course_icon_selector = 2130838687;
        public static final int job_diaocha_icon_selector = 2130838688;
        public static final int job_exam_icon_seletor = 2130838689;
        public static final int job_fragment_bg = 2130838690;
        public static final int job_guider_icon_selector = 2130838691;
        public static final int job_guider_kuncun_search_icon_selector = 2130838692;
        public static final int job_guider_order_search_icon_selector = 2130838693;
        public static final int job_guider_tongji_icon_selector = 2130838694;
        public static final int job_icon_askperper = 2130838695;
        public static final int job_icon_askq = 2130838696;
        public static final int job_icon_circle = 2130838697;
        public static final int job_icon_contacts = 2130838698;
        public static final int job_icon_exam = 2130838699;
        public static final int job_icon_guider = 2130838700;
        public static final int job_icon_guider_kucun_search = 2130838701;
        public static final int job_icon_guider_order_search = 2130838702;
        public static final int job_icon_guider_order_tongji = 2130838703;
        public static final int job_icon_kecheng = 2130838704;
        public static final int job_icon_notify = 2130838705;
        public static final int job_icon_sign = 2130838706;
        public static final int job_icon_sign_outer = 2130838707;
        public static final int job_icon_topic = 2130838708;
        public static final int job_icon_xuetang = 2130838709;
        public static final int job_sign_icon_selector = 2130838710;
        public static final int job_signouter_icon_selector = 2130838711;
        public static final int job_topic_icon_selector = 2130838712;
        public static final int job_topiclist_icon_top = 2130838713;
        public static final int job_topiclist_icon_type = 2130838714;
        public static final int job_topiclist_write_icon = 2130838715;
        public static final int job_toplist_menu_icon = 2130838716;
        public static final int job_train_icon = 2130838717;
        public static final int job_xuetang_icon_selector = 2130838718;
        public static final int k_add_accessory = 2130838719;
        public static final int k_add_accessory_add_seletor = 2130838720;
        public static final int k_add_accessory_miplus_seletor = 2130838721;
        public static final int k_add_accessory_sure_normal = 2130838722;
        public static final int k_add_accessory_sure_pressed = 2130838723;
        public static final int k_add_accessory_sure_seletor = 2130838724;
        public static final int k_camera_expand_map = 2130838725;
        public static final int k_camera_expand_map_clicked = 2130838726;
        public static final int k_camera_help = 2130838727;
        public static final int k_camera_help_clicked = 2130838728;
        public static final int k_camera_help_seletor = 2130838729;
        public static final int k_camera_map_extend_seletor = 2130838730;
        public static final int k_camera_map_return_seletor = 2130838731;
        public static final int k_camera_return_map = 2130838732;
        public static final int k_camera_return_map_clicked = 2130838733;
        public static final int k_detail_accpt = 2130838734;
        public static final int k_detail_accpt_checked = 2130838735;
        public static final int k_detail_camera = 2130838736;
        public static final int k_detail_camera_checked = 2130838737;
        public static final int k_detail_invalid = 2130838738;
        public static final int k_detail_invalid_checked = 2130838739;
        public static final int k_detail_loseacc = 2130838740;
        public static final int k_detail_loseacc_checked = 2130838741;
        public static final int k_detail_loseacc_disable = 2130838742;
        public static final int k_detail_neworder = 2130838743;
        public static final int k_detail_neworder_checked = 2130838744;
        public static final int k_detail_refuse = 2130838745;
        public static final int k_detail_refuse_checked = 2130838746;
        public static final int k_detail_statement = 2130838747;
        public static final int k_detail_statement_checked = 2130838748;
        public static final int k_detail_statement_finish = 2130838749;
        public static final int k_detail_statement_finish_checked = 2130838750;
        public static final int k_detail_user = 2130838751;
        public static final int k_detail_user_checked = 2130838752;
        public static final int k_dropdown = 2130838753;
        public static final int k_dropdown_edit = 2130838754;
        public static final int k_fresh = 2130838755;
        public static final int k_fresh_clicked = 2130838756;
        public static final int k_fresh_selector = 2130838757;
        public static final int k_main_history_order = 2130838758;
        public static final int k_main_my_alljob = 2130838759;
        public static final int k_main_my_lose_accessory = 2130838760;
        public static final int k_main_my_outofdata = 2130838761;
        public static final int k_main_my_processing = 2130838762;
        public static final int k_main_my_today = 2130838763;
        public static final int k_main_my_tomorow = 2130838764;
        public static final int k_main_my_unaccept = 2130838765;
        public static final int k_main_my_uploading = 2130838766;
        public static final int k_main_my_willoutofdata = 2130838767;
        public static final int k_msg_detail_delete_bk = 2130838768;
        public static final int k_pos_mark = 2130838769;
        public static final int k_pos_mark_note_bk = 2130838770;
        public static final int k_saomao = 2130838771;
        public static final int k_saomao_clicked = 2130838772;
        public static final int k_scan_code_seletor = 2130838773;
        public static final int k_shibie = 2130838774;
        public static final int k_shibie_clicked = 2130838775;
        public static final int k_shibie_seletor = 2130838776;
        public static final int k_workdetail_bottom_already_finish_seletor = 2130838777;
        public static final int k_workdetail_bottom_already_invalid_seletor = 2130838778;
        public static final int k_workdetail_bottom_already_loseaccesory_seletor = 2130838779;
        public static final int k_workdetail_bottom_already_neworder_seletor = 2130838780;
        public static final int k_workdetail_bottom_left_bk = 2130838781;
        public static final int k_workdetail_bottom_new_accpt_seletor = 2130838782;
        public static final int k_workdetail_bottom_new_refuse_seletor = 2130838783;
        public static final int k_workdetail_bottom_right_bk = 2130838784;
        public static final int k_workdetail_tab_camera_seletor = 2130838785;
        public static final int k_workdetail_tab_statement_seletor = 2130838786;
        public static final int k_workdetail_tab_user_seletor = 2130838787;
        public static final int k_worklist_insall = 2130838788;
        public static final int k_worklist_no = 2130838789;
        public static final int k_worklist_position = 2130838790;
        public static final int k_worklist_processed_seletor = 2130838791;
        public static final int k_worklist_repair = 2130838792;
        public static final int k_worklist_unprocess_seletor = 2130838793;
        public static final int k_worklist_user = 2130838794;
        public static final int list_green = 2130838795;
        public static final int list_white = 2130838796;
        public static final int live_prepare_default = 2130838797;
        public static final int loading = 2130838798;
        public static final int loading_bk = 2130838799;
        public static final int loading_chat = 2130838800;
        public static final int loading_player = 2130838801;
        public static final int loading_white = 2130838802;
        public static final int loadingsmall = 2130838803;
        public static final int login_bk = 2130838804;
        public static final int login_btn_enable_highlight = 2130838805;
        public static final int login_btn_enable_seletor = 2130838806;
        public static final int login_btn_highlight = 2130838807;
        public static final int login_edit_bk = 2130838808;
        public static final int login_exit_bk = 2130838809;
        public static final int main_add_contact_dialog_bk = 2130838810;
        public static final int main_add_contact_icon = 2130838811;
        public static final int main_add_contact_mul_icon = 2130838812;
        public static final int main_bottom_job = 2130838813;
        public static final int main_bottom_job_selected = 2130838814;
        public static final int main_bottom_msg = 2130838815;
        public static final int main_bottom_msg_selected = 2130838816;
        public static final int main_bottom_textcolor_seletor = 2130838817;
        public static final int main_bottom_xueyuan = 2130838818;
        public static final int main_bottom_xueyuan_selected = 2130838819;
        public static final int main_contact_seletor = 2130838820;
        public static final int main_job_seletor = 2130838821;
        public static final int main_live_normal = 2130838822;
        public static final int main_live_select = 2130838823;
        public static final int main_live_seletor = 2130838824;
        public static final int main_msg_seletor = 2130838825;
        public static final int main_myself_seletor = 2130838826;
        public static final int main_switch_yi_style_bk = 2130838827;
        public static final int main_xueyuan_seletor = 2130838828;
        public static final int main_yimsg_seletor = 2130838829;
        public static final int metting_call_add = 2130838830;
        public static final int metting_call_dec = 2130838831;
        public static final int metting_call_small_icon = 2130838832;
        public static final int metting_call_start_btn_seletor = 2130838833;
        public static final int metting_call_start_icon = 2130838834;
        public static final int metting_call_statr_icon_disable = 2130838835;
        public static final int minus = 2130838836;
        public static final int modify_pwd_ok_common = 2130838837;
        public static final int modify_pwd_ok_hightlight = 2130838838;
        public static final int more = 2130838839;
        public static final int msg_item_group_icon = 2130838840;
        public static final int my_position = 2130838841;
        public static final int mydepartment = 2130838842;
        public static final int new_friend_msg_icon = 2130838843;
        public static final int new_group_button_both_normal = 2130838844;
        public static final int new_group_button_both_seleted = 2130838845;
        public static final int new_group_button_both_seletor = 2130838846;
        public static final int new_group_button_left_normal = 2130838847;
        public static final int new_group_button_left_seleted = 2130838848;
        public static final int new_group_button_left_seletor = 2130838849;
        public static final int new_group_button_right_normal = 2130838850;
        public static final int new_group_button_right_seleted = 2130838851;
        public static final int new_group_button_right_seletor = 2130838852;
        public static final int new_group_dialog_button_text_seletor = 2130838853;
        public static final int new_group_dialog_editbk = 2130838854;
        public static final int newfirend_invite_btn_text_seletor = 2130838855;
        public static final int newgroup = 2130838856;
        public static final int no_group = 2130838857;
        public static final int no_photo_camera = 2130838858;
        public static final int notification = 2130838859;
        public static final int off_1 = 2130838860;
        public static final int onlinelist_add_bk_normal = 2130838861;
        public static final int onlinelist_add_bk_pressed = 2130838862;
        public static final int onlinelist_add_seletor = 2130838863;
        public static final int onlinelist_no = 2130838864;
        public static final int open_keyboard_white = 2130838865;
        public static final int optional = 2130838866;
        public static final int outgoing = 2130838867;
        public static final int outgoing_small = 2130838868;
        public static final int outgoing_small_green = 2130838869;
        public static final int page_dot_selected = 2130838870;
        public static final int page_dot_unselect = 2130838871;
        public static final int pager_dot_selector = 2130838872;
        public static final int player_progressbar_horiontal = 2130838873;
        public static final int plusperson = 2130838874;
        public static final int position_inforwindow = 2130838875;
        public static final int profession = 2130838876;
        public static final int progress_bar_horizontal = 2130838877;
        public static final int qcloud_player_icon_audio_vol = 2130838878;
        public static final int qcloud_player_icon_audio_vol_mute = 2130838879;
        public static final int qcloud_player_icon_brightness = 2130838880;
        public static final int qrcode = 2130838881;
        public static final int qunzhu = 2130838882;
        public static final int radiobutton_seletor = 2130838883;
        public static final int ratingbar_bg = 2130838884;
        public static final int recall_circle_bk = 2130838885;
        public static final int record_anim_cornor_bk = 2130838886;
        public static final int record_video_progressbar = 2130838887;
        public static final int record_video_textcolor_seletor = 2130838888;
        public static final int rectange_line = 2130838889;
        public static final int red_cornor_bk = 2130838890;
        public static final int remove = 2130838891;
        public static final int remove_click = 2130838892;
        public static final int remove_contact_selector = 2130838893;
        public static final int ripple = 2130838894;
        public static final int sad = 2130838895;
        public static final int scan_line = 2130838896;
        public static final int search_contact_bk = 2130838897;
        public static final int search_friend_big = 2130838898;
        public static final int search_x = 2130838899;
        public static final int secret_avater_icon = 2130838900;
        public static final int secret_chat_icon = 2130838901;
        public static final int secret_small_icon = 2130838902;
        public static final int select_default = 2130838903;
        public static final int select_green = 2130838904;
        public static final int selected = 2130838905;
        public static final int selected_old = 2130838906;
        public static final int selected_rectange = 2130838907;
        public static final int selected_rectange_green = 2130838908;
        public static final int setup = 2130838909;
        public static final int share_icon_black = 2130838910;
        public static final int shouji = 2130838911;
        public static final int sign_current_pos_icon = 2130838912;
        public static final int sign_mark_icon = 2130838913;
        public static final int sign_meeting_icon = 2130838914;
        public static final int sign_metting_detail_pos_seletor = 2130838915;
        public static final int sign_metting_detail_timeclock = 2130838916;
        public static final int sign_metting_list_location_icon = 2130838917;
        public static final int sign_my_list_location_icon = 2130838918;
        public static final int sign_out_first_time = 2130838919;
        public static final int sign_target_pos_icon = 2130838920;
        public static final int simple_player_arrow_white_24dp = 2130838921;
        public static final int simple_player_bg_normal = 2130838922;
        public static final int simple_player_bg_pressed = 2130838923;
        public static final int simple_player_brightness_6_white_36dp = 2130838924;
        public static final int simple_player_btn = 2130838925;
        public static final int simple_player_center_bg = 2130838926;
        public static final int simple_player_center_pause = 2130838927;
        public static final int simple_player_center_play = 2130838928;
        public static final int simple_player_chevron_left_white_36dp = 2130838929;
        public static final int simple_player_circle_outline_white_36dp = 2130838930;
        public static final int simple_player_control_disabled_holo = 2130838931;
        public static final int simple_player_control_focused_holo = 2130838932;
        public static final int simple_player_control_normal_holo = 2130838933;
        public static final int simple_player_control_pressed_holo = 2130838934;
        public static final int simple_player_control_selector_holo_dark = 2130838935;
        public static final int simple_player_icon_fullscreen_shrink = 2130838936;
        public static final int simple_player_icon_fullscreen_stretch = 2130838937;
        public static final int simple_player_icon_media_pause = 2130838938;
        public static final int simple_player_iv_rotation = 2130838939;
        public static final int simple_player_menu = 2130838940;
        public static final int simple_player_primary_holo = 2130838941;
        public static final int simple_player_progress_horizontal_holo_dark = 2130838942;
        public static final int simple_player_secondary_holo = 2130838943;
        public static final int simple_player_stop_white_24dp = 2130838944;
        public static final int simple_player_track_holo_dark = 2130838945;
        public static final int simple_player_volume_off_white_36dp = 2130838946;
        public static final int simple_player_volume_up_white_36dp = 2130838947;
        public static final int sip_call_bg = 2130838948;
        public static final int soushou = 2130838949;
        public static final int sousuo_big = 2130838950;
        public static final int sousuo_green = 2130838951;
        public static final int speaker_on = 2130838952;
        public static final int speaker_on_click = 2130838953;
        public static final int star_white_icon = 2130838954;
        public static final int star_yellow_icon = 2130838955;
        public static final int course_shelf_button = 0x7f02e700;
        public static final int start_practice_common = 2130838956;
        public static final int start_practice_hightlight = 2130838957;
        public static final int start_practice_seletor = 2130838958;
        public static final int telephone_logo = 2130838959;
        public static final int telephoneb = 2130838960;
        public static final int timeclock_red = 2130838961;
        public static final int title_job_train_textcolor_seletor = 2130838962;
        public static final int title_right_textcolor_seletor = 2130838963;
        public static final int toast = 2130838964;
        public static final int tongxunlu = 2130838965;
        public static final int tongxunlu_selected = 2130838966;
        public static final int topic_rely_edit_shape_bk_cornor = 2130838967;
        public static final int topic_type_bk_normal = 2130838968;
        public static final int topic_type_bk_seletor = 2130838969;
        public static final int topic_type_click_bk = 2130838970;
        public static final int train_commnet_white_icon = 2130838971;
        public static final int transparent_stroke = 2130838972;
        public static final int transparent_stroke_blue = 2130838973;
        public static final int transparent_stroke_blue_cornor = 2130838974;
        public static final int transparent_to_click_main_bk = 2130838975;
        public static final int unread_count_bg = 2130838976;
        public static final int unselct_green = 2130838977;
        public static final int unselect_rectange = 2130838978;
        public static final int unselect_rectange_green = 2130838979;
        public static final int video_accept = 2130838980;
        public static final int video_accept_click = 2130838981;
        public static final int video_hungup = 2130838982;
        public static final int video_hungup_click = 2130838983;
        public static final int video_mute = 2130838984;
        public static final int video_mute_click = 2130838985;
        public static final int video_switch_camera = 2130838986;
        public static final int video_switch_camera_click = 2130838987;
        public static final int white_bk_stroke = 2130838988;
        public static final int white_corner_bk = 2130838989;
        public static final int white_corner_stroke_bk = 2130838990;
        public static final int whitebk_greenstroke_bk = 2130838991;
        public static final int wode = 2130838992;
        public static final int wode_selected = 2130838993;
        public static final int x = 2130838994;
        public static final int yellow_circle = 2130838995;
        public static final int yellow_cornor_bk = 2130838996;
        public static final int yi_msg_new_tab_normal = 2130838997;
        public static final int yi_msg_new_tab_select = 2130838998;
        public static final int yi_msg_new_tab_text_seletor = 2130838999;
        public static final int yi_msg_new_tab_textcolor_seletor = 2130839000;
        public static final int yi_msg_new_tab_voice_normal = 2130839001;
        public static final int yi_msg_new_tab_voice_select = 2130839002;
        public static final int yi_msg_new_tab_voice_seletor = 2130839003;
        public static final int yi_msg_no_arrow = 2130839004;
        public static final int yi_msg_no_note = 2130839005;
        public static final int yi_msg_voice_bk = 2130839006;
        public static final int yi_msg_voice_delete = 2130839007;
        public static final int yi_msg_voice_play = 2130839008;
        public static final int yi_msg_voice_speak = 2130839009;
        public static final int yi_switch_arrow = 2130839010;
        public static final int yimsg_normal = 2130839011;
        public static final int yimsg_seleted = 2130839012;
        public static final int zan_icon_blue = 2130839013;
        public static final int zan_icon_green = 2130839014;

        public drawable() {
        }
        public static final int a_btn_send_code_bg = 0x7f0205e7;
        public static final int action_accept = 0x7f0205e8;
        public static final int action_reply = 0x7f0205e9;
        public static final int actionbar_ic_refresh = 0x7f0205ea;
        public static final int bg_popupwindow = 0x7f0205eb;
        public static final int btn_add = 0x7f0205ec;
        public static final int c_check = 0x7f0205ed;
        public static final int c_check_gray = 0x7f0205ee;
        public static final int c_uncheck = 0x7f0205ef;
        public static final int call_outgoing = 0x7f0205f0;
        public static final int call_outgoing_busy = 0x7f0205f1;
        public static final int check_n = 0x7f0205f2;
        public static final int check_normal = 0x7f0205f3;
        public static final int check_s = 0x7f0205f4;
        public static final int check_selected = 0x7f0205f5;
        public static final int common_video_pause = 0x7f0205f6;
        public static final int common_video_play = 0x7f0205f7;
        public static final int contact_expanded_gray = 0x7f0205f8;
        public static final int contact_selected2 = 0x7f0205f9;
        public static final int contact_unexpand_gray = 0x7f0205fa;
        public static final int contact_unselected = 0x7f0205fb;
        public static final int contacts_plus_right = 0x7f0205fc;
        public static final int default_avatar = 0x7f0205fd;
        public static final int default_course = 0x7f0205fe;
        public static final int default_image = 0x7f0205ff;
        public static final int default_square = 0x7f020600;
        public static final int dot_rb = 0x7f020601;
        public static final int ease_chatfrom_voice_playing = 0x7f020602;
        public static final int ease_chatto_voice_playing = 0x7f020603;
        public static final int ee_4 = 0x7f020604;
        public static final int empty_course = 0x7f020605;
        public static final int empty_courseware = 0x7f020606;
        public static final int empty_image = 0x7f020607;
        public static final int empty_sign = 0x7f020608;
        public static final int emptyview_ic_no_workorder = 0x7f020609;
        public static final int fixing_type_boy = 0x7f02060a;
        public static final int ic_btn_search = 0x7f02060b;
        public static final int ic_checked = 0x7f02060c;
        public static final int ic_courseware_music = 0x7f02060d;
        public static final int ic_courseware_qkw1 = 0x7f02060e;
        public static final int ic_courseware_video = 0x7f02060f;
        public static final int ic_empty_library_lecturer = 0x7f020610;
        public static final int ic_group_grey = 0x7f020611;
        public static final int ic_info_grey = 0x7f020612;
        public static final int ic_keyboard_arrow_down_white_24dp = 0x7f020613;
        public static final int ic_keyboard_arrow_up_white_24dp = 0x7f020614;
        public static final int ic_map_marker = 0x7f020615;
        public static final int ic_msg_empty = 0x7f020616;
        public static final int ic_no_readed_course = 0x7f020617;
        public static final int ic_no_readed_couseware = 0x7f020618;
        public static final int ic_stamp_2 = 0x7f020619;
        public static final int ic_title_search = 0x7f02061a;
        public static final int ic_unchecked = 0x7f02061b;
        public static final int icon_audio = 0x7f02061c;
        public static final int icon_current = 0x7f02061d;
        public static final int icon_destination = 0x7f02061e;
        public static final int icon_map_mark = 0x7f02061f;
        public static final int icon_markgo = 0x7f020620;
        public static final int icon_msg_empty = 0x7f020621;
        public static final int icon_search_empty = 0x7f020622;
        public static final int icon_selected_off = 0x7f020623;
        public static final int icon_selected_on = 0x7f020624;
        public static final int icon_text = 0x7f020625;
        public static final int icon_video = 0x7f020626;
        public static final int img_dongjingkongkong = 0x7f020627;
        public static final int img_empty = 0x7f020628;
        public static final int img_library_empty = 0x7f020629;
        public static final int install_type_boy = 0x7f02062a;
        public static final int k_titlebar_icon_press_bg = 0x7f02062b;
        public static final int live_default = 0x7f02062c;
        public static final int login_button_selector = 0x7f02062d;
        public static final int login_eye_hide = 0x7f02062e;
        public static final int login_eye_show = 0x7f02062f;
        public static final int login_tag_background = 0x7f020630;
        public static final int main_item_bg = 0x7f020631;
        public static final int main_item_bg_light = 0x7f020632;
        public static final int map_locate = 0x7f020633;
        public static final int mark = 0x7f020634;
        public static final int mark_gray = 0x7f020635;
        public static final int my_msg_publish_message_img = 0x7f020636;
        public static final int my_msg_publish_topic_img = 0x7f020637;
        public static final int my_msg_reply_img = 0x7f020638;
        public static final int my_msg_status_read = 0x7f020639;
        public static final int my_msg_status_unread = 0x7f02063a;
        public static final int new_friends_icon = 0x7f02063b;
        public static final int page_selected = 0x7f02063c;
        public static final int popup_menu_1btn_2_single = 0x7f02063d;
        public static final int popup_menu_2btn_1_first = 0x7f02063e;
        public static final int popup_menu_right_background = 0x7f02063f;
        public static final int pre_square_bg = 0x7f020640;
        public static final int record_animate_01 = 0x7f020641;
        public static final int record_animate_02 = 0x7f020642;
        public static final int record_animate_03 = 0x7f020643;
        public static final int record_animate_04 = 0x7f020644;
        public static final int record_animate_05 = 0x7f020645;
        public static final int record_animate_06 = 0x7f020646;
        public static final int record_animate_07 = 0x7f020647;
        public static final int record_animate_08 = 0x7f020648;
        public static final int record_animate_09 = 0x7f020649;
        public static final int record_animate_10 = 0x7f02064a;
        public static final int record_animate_11 = 0x7f02064b;
        public static final int record_animate_12 = 0x7f02064c;
        public static final int record_animate_13 = 0x7f02064d;
        public static final int record_animate_14 = 0x7f02064e;
        public static final int search_item_bk = 0x7f02064f;
        public static final int search_selector = 0x7f020650;
        public static final int share_friend = 0x7f020651;
        public static final int share_friend_off = 0x7f020652;
        public static final int share_friend_on = 0x7f020653;
        public static final int skin_icon_page_down = 0x7f020654;
        public static final int skin_icon_page_up = 0x7f020655;
        public static final int speed_dail_add = 0x7f020656;
        public static final int transparent = 0x7f020657;
        public static final int uc_calllog_icon_outgoing = 0x7f020658;
        public static final int uc_default_head = 0x7f020659;
        public static final int zanwudiaocha = 0x7f02065a;
        public static final int zanwukaoshi = 0x7f02065b;
        public static final int search_selector_normal = 0x7f02065c;
        public static final int search_selector_pressed = 0x7f02065d;
    }

    public static final class id {
        public id() {}
        public static final int about_check_new_ver = 2131361815;
        public static final int about_function_version = 2131361816;
        public static final int about_qrcode = 2131361819;
        public static final int about_secret_policy = 2131361818;
        public static final int about_service_procotal = 2131361817;
        public static final int about_version_info = 2131361814;
        public static final int add_acc_all = 2131361852;
        public static final int add_acc_boom = 2131361853;
        public static final int add_acc_edit = 2131361854;
        public static final int add_acc_item_accimage = 2131361850;
        public static final int add_acc_item_danjia_text = 2131361847;
        public static final int add_acc_item_decimage = 2131361848;
        public static final int add_acc_item_flag = 2131361844;
        public static final int add_acc_item_name = 2131361845;
        public static final int add_acc_item_num = 2131361843;
        public static final int add_acc_item_shuliang = 2131361849;
        public static final int add_acc_item_sure = 2131361851;
        public static final int add_acc_listview = 2131361855;
        public static final int addcontact_mul_layout = 2131362693;
        public static final int app_video_box = 2131362919;
        public static final int app_video_brightness = 2131362913;
        public static final int app_video_brightness_box = 2131362911;
        public static final int app_video_brightness_icon = 2131362912;
        public static final int app_video_center = 2131362895;
        public static final int app_video_center_box = 2131362907;
        public static final int app_video_currentTime = 2131362896;
        public static final int app_video_currentTime_full = 2131362890;
        public static final int app_video_currentTime_left = 2131362892;
        public static final int app_video_endTime = 2131362897;
        public static final int app_video_endTime_full = 2131362898;
        public static final int app_video_endTime_left = 2131362893;
        public static final int app_video_fastForward = 2131362916;
        public static final int app_video_fastForward_all = 2131362918;
        public static final int app_video_fastForward_box = 2131362915;
        public static final int app_video_fastForward_target = 2131362917;
        public static final int app_video_finish = 2131362904;
        public static final int app_video_freeTie = 2131362928;
        public static final int app_video_freeTie_icon = 2131362929;
        public static final int app_video_fullscreen = 2131362901;
        public static final int app_video_lift = 2131362891;
        public static final int app_video_loading = 2131362930;
        public static final int app_video_menu = 2131362906;
        public static final int app_video_netTie = 2131362926;
        public static final int app_video_netTie_icon = 2131362927;
        public static final int app_video_play = 2131362888;
        public static final int app_video_process_panl = 2131362889;
        public static final int app_video_replay = 2131362923;
        public static final int app_video_replay_icon = 2131362925;
        public static final int app_video_seekBar = 2131362894;
        public static final int app_video_speed = 2131362931;
        public static final int app_video_status_text = 2131362924;
        public static final int app_video_stream = 2131362899;
        public static final int app_video_title = 2131362905;
        public static final int app_video_top_box = 2131362903;
        public static final int app_video_volume = 2131362910;
        public static final int app_video_volume_box = 2131362908;
        public static final int app_video_volume_icon = 2131362909;
        public static final int arrow = 2131362467;
        public static final int arrow_right = 2131362296;
        public static final int ask_detail_bottom_layout = 2131362372;
        public static final int ask_detail_bottom_line = 2131362371;
        public static final int askq_answer_invite = 2131362376;
        public static final int askq_detail_main = 2131362359;
        public static final int askq_i_answer = 2131362375;
        public static final int askq_i_answer_image = 2131362374;
        public static final int askq_i_answer_layout = 2131362373;
        public static final int auto_focus = 2131361797;
        public static final int baidumapview = 2131361866;
        public static final int base = 2131362436;
        public static final int bottom = 2131362221;
        public static final int bottom_layout = 2131361862;
        public static final int bt_load = 2131362684;
        public static final int btn_add_friend = 2131362101;
        public static final int btn_divider = 2131361864;
        public static final int btn_more_menu_cancel = 2131362208;
        public static final int btn_more_menu_chose_from_gallery = 2131362206;
        public static final int btn_more_menu_chose_record_video = 2131362207;
        public static final int btn_more_menu_photograph = 2131362205;
        public static final int btn_title_layout_right = 2131362092;
        public static final int btn_title_left = 2131362054;
        public static final int btn_title_right = 2131362057;
        public static final int btn_title_right_left = 2131362058;
        public static final int bubble = 2131361996;
        public static final int cal_new_head_name = 2131361877;
        public static final int calender_view = 2131362856;
        public static final int call_layout = 2131362223;
        public static final int call_longclick_dialog_item = 2131362094;
        public static final int call_new_answer_from_yida = 2131361885;
        public static final int call_new_cancel_note = 2131361886;
        public static final int call_new_connecting = 2131361884;
        public static final int call_new_connecting_layout = 2131361881;
        public static final int call_new_conneting_image = 2131361882;
        public static final int call_new_expired_bottom_layout = 2131361889;
        public static final int call_new_expired_system_call = 2131361892;
        public static final int call_new_headlayout = 2131361876;
        public static final int call_new_image = 2131362218;
        public static final int call_new_layout = 2131361875;
        public static final int call_new_logo = 2131361883;
        public static final int call_new_name = 2131361879;
        public static final int call_new_timeout_cancel_btn = 2131361890;
        public static final int call_new_timeout_retry_btn = 2131361891;
        public static final int call_new_timeout_sysyem_call = 2131361893;
        public static final int call_new_type = 2131361880;
        public static final int call_new_viewstub = 2131361888;
        public static final int callvideo__name = 2131361912;
        public static final int callvideo__status = 2131361913;
        public static final int callvideo_accept_image = 2131361906;
        public static final int callvideo_accept_layout = 2131361905;
        public static final int callvideo_headlayout = 2131361914;
        public static final int callvideo_local_surface = 2131361900;
        public static final int callvideo_mute_image = 2131361902;
        public static final int callvideo_mute_layout = 2131361901;
        public static final int callvideo_opposite_surface = 2131361899;
        public static final int callvideo_refuse_image = 2131361904;
        public static final int callvideo_refuse_layout = 2131361903;
        public static final int callvideo_small_name = 2131361915;
        public static final int callvideo_switch_camera_image = 2131361910;
        public static final int callvideo_switch_camera_layout = 2131361909;
        public static final int callvideo_switch_speaker_image = 2131361908;
        public static final int callvideo_switch_speaker_layout = 2131361907;
        public static final int callvideo_user_layout = 2131361911;
        public static final int cameraRelative = 2131362675;
        public static final int camera_listview = 2131362543;
        public static final int cancel = 2131361863;
        public static final int cancel_btn = 2131361887;
        public static final int cancle = 2131362135;
        public static final int center = 2131361811;
        public static final int chat_groupexit_login_btn = 2131361951;
        public static final int chat_groupsetting_clear_msglogs = 2131361950;
        public static final int chat_groupsetting_dismiss_text = 2131361948;
        public static final int chat_groupsetting_group_name = 2131361943;
        public static final int chat_groupsetting_members = 2131361926;
        public static final int chat_groupsetting_msg_disturb = 2131361945;
        public static final int chat_groupsetting_name_layout = 2131361942;
        public static final int chat_input_edit_text = 2131361984;
        public static final int chat_input_emoji = 2131361980;
        public static final int chat_input_emoji_dots = 2131361956;
        public static final int chat_input_emoji_gridivew = 2131361953;
        public static final int chat_input_emoji_viewstub = 2131361985;
        public static final int chat_input_keyboard = 2131361978;
        public static final int chat_input_layout = 2131361975;
        public static final int chat_input_left_buttons = 2131361976;
        public static final int chat_input_more = 2131361981;
        public static final int chat_input_more_ask = 2131361965;
        public static final int chat_input_more_callvideo = 2131361967;
        public static final int chat_input_more_callvoice = 2131361966;
        public static final int chat_input_more_camera = 2131361959;
        public static final int chat_input_more_card = 2131361964;
        public static final int chat_input_more_dot1 = 2131361957;
        public static final int chat_input_more_dot2 = 2131361958;
        public static final int chat_input_more_file = 2131361962;
        public static final int chat_input_more_location = 2131361963;
        public static final int chat_input_more_pic = 2131361960;
        public static final int chat_input_more_video = 2131361961;
        public static final int chat_input_more_viewpager = 2131361955;
        public static final int chat_input_more_viewstub_chat = 2131361986;
        public static final int chat_input_more_viewstub_groupchat = 2131361987;
        public static final int chat_input_more_viewstub_secretchat = 2131361988;
        public static final int chat_input_more_yida_call = 2131361969;
        public static final int chat_input_more_yida_call_layout = 2131361968;
        public static final int chat_input_record_text = 2131361983;
        public static final int chat_input_right_buttons = 2131361979;
        public static final int chat_input_send = 2131361982;
        public static final int chat_input_view = 2131362027;
        public static final int chat_input_voice = 2131361977;
        public static final int chat_longclick_dialog_listview = 2131361924;
        public static final int chat_main_list = 2131361973;
        public static final int chat_secret_list_start_btn = 2131362020;
        public static final int chat_swipefresh_layout = 2131361972;
        public static final int chatting_content_iv = 2131362007;
        public static final int chatting_length_iv = 2131362010;
        public static final int chatting_size_iv = 2131362009;
        public static final int chatting_status_btn = 2131362011;
        public static final int chatting_video_data_area = 2131362008;
        public static final int checkbox = 2131362029;
        public static final int checkbox_groupchat_msg_disturb = 2131361946;
        public static final int checkbox_setting_sound_keyboard = 2131362830;
        public static final int circle_new_gridview = 2131362402;
        public static final int circle_new_video_delete = 2131362406;
        public static final int circle_new_video_layout = 2131362403;
        public static final int circle_new_video_play = 2131362405;
        public static final int circle_new_video_thumb = 2131362404;
        public static final int clear = 2131362154;
        public static final int clear_new = 2131362722;
        public static final int clear_new_again = 2131362726;
        public static final int clear_old = 2131362718;
        public static final int clear_search_edit = 2131362320;
        public static final int cno_select_list = 2131362028;
        public static final int comm_add_float_btn = 2131362073;
        public static final int comm_edit = 2131362033;
        public static final int comm_gridview = 2131362037;
        public static final int comm_input_view = 2131362464;
        public static final int comm_listview = 2131362038;
        public static final int comment_text = 2131362128;
        public static final int common_tab_one = 2131362047;
        public static final int common_tab_three_layout = 2131362050;
        public static final int common_tab_three_text = 2131362051;
        public static final int common_tab_two_layout = 2131362048;
        public static final int common_tab_two_text = 2131362049;
        public static final int common_title_layout = 2131362799;
        public static final int company_contact_select_bottom = 2131362074;
        public static final int contact_call_layout = 2131362077;
        public static final int contact_company_layout = 2131362076;
        public static final int contact_contacts_layout = 2131362078;
        public static final int contact_info_detail_add_friend_layout = 2131362220;
        public static final int contact_info_detail_call_first = 2131362215;
        public static final int contact_info_detail_company = 2131362100;
        public static final int contact_info_detail_company_layout = 2131362099;
        public static final int contact_info_detail_department = 2131362098;
        public static final int contact_info_detail_department_layout = 2131362097;
        public static final int contact_info_detail_discard_friend_layout = 2131362219;
        public static final int contact_info_detail_tel = 2131362096;
        public static final int contact_info_detail_tel_layout = 2131362095;
        public static final int contact_info_head_name = 2131362087;
        public static final int contact_info_indicator_calllog = 2131362091;
        public static final int contact_info_indicator_detail = 2131362090;
        public static final int contact_info_indictor_layout = 2131362089;
        public static final int contact_info_tab_line = 2131362088;
        public static final int contact_number_first = 2131362216;
        public static final int contact_region_first = 2131362217;
        public static final int contact_search_layout = 2131362075;
        public static final int container = 2131362060;
        public static final int content = 2131361841;
        public static final int content_ll = 2131362734;
        public static final int courseware_detail_book_no = 2131362247;
        public static final int courseware_detail_comment_counttext = 2131362241;
        public static final int courseware_detail_cover = 2131362236;
        public static final int courseware_detail_cover_ll = 2131362235;
        public static final int courseware_detail_more_btn = 2131362244;
        public static final int courseware_detail_more_layout = 2131362245;
        public static final int courseware_detail_my_read_duration = 2131362243;
        public static final int courseware_detail_publisher_time = 2131362249;
        public static final int courseware_detail_read_countext = 2131362242;
        public static final int courseware_detail_right_owner = 2131362248;
        public static final int courseware_detail_score_text = 2131362240;
        public static final int courseware_detail_sort_tyupe = 2131362246;
        public static final int courseware_detail_starbar = 2131362239;
        public static final int courseware_detail_summary = 2131362250;
        public static final int courseware_detail_title = 2131362238;
        public static final int courseware_detail_type = 2131362237;
        public static final int current_time = 2131362886;
        public static final int day = 2131362080;
        public static final int decode = 2131361798;
        public static final int decode_failed = 2131361799;
        public static final int decode_succeeded = 2131361800;
        public static final int dep_name = 2131362214;
        public static final int detail_accessory_count = 2131362588;
        public static final int detail_add_acc_layout = 2131362590;
        public static final int detail_bottom_layout = 2131362625;
        public static final int detail_camera_bottom_layout = 2131362535;
        public static final int detail_camera_expandmap = 2131362539;
        public static final int detail_camera_item_image = 2131362533;
        public static final int detail_camera_item_layout = 2131362532;
        public static final int detail_camera_mapview = 2131362536;
        public static final int detail_camera_mark = 2131362537;
        public static final int detail_camera_mark_note = 2131362538;
        public static final int detail_install_cailiao_layout = 2131362558;
        public static final int detail_install_checkbox = 2131362557;
        public static final int detail_install_checkbox_is_enginee = 2131362549;
        public static final int detail_install_code = 2131362553;
        public static final int detail_install_company = 2131362550;
        public static final int detail_install_count_price = 2131362564;
        public static final int detail_install_dunyun_edit = 2131362562;
        public static final int detail_install_fapiao_cost = 2131362552;
        public static final int detail_install_jinghua_edit = 2131362561;
        public static final int detail_install_kind = 2131362554;
        public static final int detail_install_other_edit = 2131362563;
        public static final int detail_install_remarks = 2131362555;
        public static final int detail_install_rifeng_edit = 2131362559;
        public static final int detail_install_tianxin_edit = 2131362560;
        public static final int detail_install_time = 2131362551;
        public static final int detail_install_trip_edit = 2131362556;
        public static final int detail_repair_checkbox_change = 2131362580;
        public static final int detail_repair_checkbox_return = 2131362581;
        public static final int detail_repair_goods_listview = 2131362589;
        public static final int detail_repair_remarks = 2131362583;
        public static final int detail_satement_repair_cost = 2131362584;
        public static final int detail_satement_traval_cost = 2131362586;
        public static final int detail_scrolltabview = 2131362623;
        public static final int detail_statement_buy_time = 2131362572;
        public static final int detail_statement_code_edit = 2131362522;
        public static final int detail_statement_company = 2131362571;
        public static final int detail_statement_hand_scancode = 2131362521;
        public static final int detail_statement_repair_cost = 2131362585;
        public static final int detail_statement_repair_method = 2131362582;
        public static final int detail_statement_scancode = 2131362520;
        public static final int detail_statement_traval_cost = 2131362587;
        public static final int detail_title = 2131362621;
        public static final int detail_user_bottom_accept = 2131362530;
        public static final int detail_user_bottom_finishjob = 2131362525;
        public static final int detail_user_bottom_invalid = 2131362527;
        public static final int detail_user_bottom_loseaccessory = 2131362529;
        public static final int detail_user_bottom_ordernew = 2131362526;
        public static final int detail_user_bottom_refuse = 2131362531;
        public static final int detail_user_buy_date = 2131362512;
        public static final int detail_user_callone = 2131362508;
        public static final int detail_user_callone_image = 2131362606;
        public static final int detail_user_calltwo = 2131362509;
        public static final int detail_user_calltwo_image = 2131362608;
        public static final int detail_user_customno = 2131362506;
        public static final int detail_user_engineer = 2131362504;
        public static final int detail_user_engineer_tel = 2131362505;
        public static final int detail_user_fault_apprance = 2131362517;
        public static final int detail_user_fault_reason = 2131362518;
        public static final int detail_user_finish_time = 2131362503;
        public static final int detail_user_kind_code = 2131362514;
        public static final int detail_user_kind_type = 2131362515;
        public static final int detail_user_location_image = 2131362610;
        public static final int detail_user_losegood_layout = 2131362619;
        public static final int detail_user_losegood_note = 2131362620;
        public static final int detail_user_machine_code = 2131362513;
        public static final int detail_user_name = 2131362507;
        public static final int detail_user_need = 2131362612;
        public static final int detail_user_newtime = 2131362616;
        public static final int detail_user_newtime_note = 2131362618;
        public static final int detail_user_num = 2131362502;
        public static final int detail_user_old_orderdata = 2131362614;
        public static final int detail_user_position = 2131362510;
        public static final int detail_user_process = 2131362593;
        public static final int detail_user_process_method = 2131362519;
        public static final int detail_user_receive_time = 2131362598;
        public static final int detail_user_repair_layout = 2131362516;
        public static final int detail_user_sale_unit = 2131362511;
        public static final int detail_user_send_time = 2131362596;
        public static final int detail_user_source = 2131362600;
        public static final int detail_user_type = 2131362501;
        public static final int detail_viewpager = 2131362624;
        public static final int detial_indicator = 2131362622;
        public static final int dialog_callinfo_call = 2131361920;
        public static final int dialog_callinfo_close = 2131361916;
        public static final int dialog_callinfo_date = 2131361918;
        public static final int dialog_callinfo_detail = 2131361919;
        public static final int dialog_callinfo_name = 2131361873;
        public static final int dialog_callinfo_number = 2131361917;
        public static final int dialog_cancel = 2131362161;
        public static final int dialog_confirm_text = 2131362150;
        public static final int dialog_content = 2131361857;
        public static final int dialog_dismiss_friend = 2131362319;
        public static final int dialog_point_btn_no = 2131362158;
        public static final int dialog_point_btn_ok = 2131362159;
        public static final int dialog_point_cb = 2131362156;
        public static final int dialog_point_edit = 2131362157;
        public static final int dialog_send_msg = 2131362318;
        public static final int dialog_title = 2131361856;
        public static final int dialog_title_text = 2131362160;
        public static final int dialpad_edit = 2131362202;
        public static final int dialpad_edit_note = 2131362203;
        public static final int dialpad_item_alpha = 2131362165;
        public static final int dialpad_item_image = 2131362164;
        public static final int dialpad_item_numer = 2131362163;
        public static final int dialpad_layout = 2131362201;
        public static final int down_pb = 2131361860;
        public static final int duration = 2131362084;
        public static final int edit = 2131362153;
        public static final int edit_search_reason = 2131362113;
        public static final int encode_failed = 2131361801;
        public static final int encode_succeeded = 2131361802;
        public static final int exam_attended_right = 2131362452;
        public static final int exam_biaoge_brief = 2131362454;
        public static final int exam_biaoge_course_layout = 2131362448;
        public static final int exam_biaoge_course_right = 2131362449;
        public static final int exam_biaoge_endtime_right = 2131362443;
        public static final int exam_biaoge_jifen_right = 2131362453;
        public static final int exam_biaoge_ok_right = 2131362446;
        public static final int exam_biaoge_starttime_right = 2131362442;
        public static final int exam_biaoge_state_left = 2131362440;
        public static final int exam_biaoge_state_right = 2131362441;
        public static final int exam_biaoge_time_right = 2131362444;
        public static final int exam_biaoge_totalnum_right = 2131362447;
        public static final int exam_biaoge_totalscore_right = 2131362445;
        public static final int exam_biaoge_user_right = 2131362451;
        public static final int exam_detail_biaoge_view = 2131362432;
        public static final int exam_edit = 2131362266;
        public static final int exam_investigate_biaoge_view = 2131362433;
        public static final int exam_question_detail_layout = 2131362252;
        public static final int exam_question_layout = 2131362253;
        public static final int exam_rank_divider = 2131362187;
        public static final int exam_rank_first = 2131362174;
        public static final int exam_rank_first_head = 2131362176;
        public static final int exam_rank_first_image = 2131362178;
        public static final int exam_rank_first_name = 2131362179;
        public static final int exam_rank_first_score = 2131362180;
        public static final int exam_rank_first_small_name = 2131362177;
        public static final int exam_rank_first_top = 2131362175;
        public static final int exam_rank_my_position = 2131362167;
        public static final int exam_rank_second = 2131362168;
        public static final int exam_rank_second_head = 2131362169;
        public static final int exam_rank_second_image = 2131362171;
        public static final int exam_rank_second_name = 2131362172;
        public static final int exam_rank_second_score = 2131362173;
        public static final int exam_rank_second_small_name = 2131362170;
        public static final int exam_rank_third = 2131362181;
        public static final int exam_rank_third_head = 2131362182;
        public static final int exam_rank_third_image = 2131362184;
        public static final int exam_rank_third_name = 2131362185;
        public static final int exam_rank_third_score = 2131362186;
        public static final int exam_rank_third_small_name = 2131362183;
        public static final int exam_result_text = 2131362267;
        public static final int exit = 2131362138;
        public static final int exit_btn = 2131362130;
        public static final int exit_login_btn = 2131362844;
        public static final int eye_new_again_pwd = 2131362727;
        public static final int eye_new_pwd = 2131362723;
        public static final int eye_old_pwd = 2131362719;
        public static final int fillOrderLayoutPhone = 2131361795;
        public static final int fillOrderLayoutUC = 2131361794;
        public static final int fillOrderLine = 2131361793;
        public static final int flowlayout = 2131362109;
        public static final int fragement_call_listview = 2131362192;
        public static final int fragement_contact_company_listview_mydep = 2131362213;
        public static final int fragement_contact_group_listview = 2131362228;
        public static final int fragement_contact_latest_listview = 2131362079;
        public static final int fragement_contact_listview = 2131362713;
        public static final int fragement_contact_longclick_dialog_listview = 2131361874;
        public static final int fragement_contact_sidebar_note = 2131362715;
        public static final int fragement_live_list_new_image = 2131362288;
        public static final int fragement_msg_listview = 2131362293;
        public static final int fragment_call_bottom_center_image = 2131362198;
        public static final int fragment_call_bottom_center_layout = 2131362197;
        public static final int fragment_call_bottom_layout = 2131362193;
        public static final int fragment_call_bottom_left_image = 2131362195;
        public static final int fragment_call_bottom_left_layout = 2131362194;
        public static final int fragment_call_bottom_left_text = 2131362196;
        public static final int fragment_call_bottom_right_layout = 2131362199;
        public static final int fragment_call_bottom_right_text = 2131362200;
        public static final int fragment_call_dialpad_grid = 2131362204;
        public static final int fragment_contact_company_allcurrent_dep = 2131362210;
        public static final int fragment_contact_company_alldep_back = 2131362211;
        public static final int fragment_contact_company_alldep_grid = 2131362191;
        public static final int fragment_contact_company_alldep_item_tophead_layout = 2131362188;
        public static final int fragment_contact_company_mydep_headlayout = 2131362209;
        public static final int fragment_contact_groups_new_layout = 2131362226;
        public static final int fragment_contact_item_group_rightarrow = 2131361898;
        public static final int fragment_cotact_mobile_layout = 2131362337;
        public static final int fragment_cotact_siderbar = 2131362714;
        public static final int fragment_exam_statics_charview = 2131362269;
        public static final int fragment_job_willall_shelter = 2131362316;
        public static final int fragment_live_end_text = 2131362291;
        public static final int fragment_live_ing_text = 2131362289;
        public static final int fragment_live_will_text = 2131362290;
        public static final int fragment_myself_about_yida = 2131362313;
        public static final int fragment_myself_askq = 2131362310;
        public static final int fragment_myself_my_certificate = 2131362305;
        public static final int fragment_myself_my_download = 2131362312;
        public static final int fragment_myself_my_grow = 2131362311;
        public static final int fragment_myself_my_homepage = 2131362298;
        public static final int fragment_myself_my_jifen = 2131362761;
        public static final int fragment_myself_my_quanzi = 2131362308;
        public static final int fragment_myself_my_sign = 2131362306;
        public static final int fragment_myself_my_study = 2131362304;
        public static final int fragment_myself_my_zhuye = 2131362745;
        public static final int fragment_myself_setting = 2131362314;
        public static final int fragment_myself_topic = 2131362309;
        public static final int fragment_rewared_point = 2131362307;
        public static final int gridview_advise = 2131362122;
        public static final int gridview_xueyuan_module = 2131362317;
        public static final int group_add_listview = 2131362321;
        public static final int group_add_siderbar = 2131362322;
        public static final int group_chatsetting_mem_four = 2131361937;
        public static final int group_chatsetting_mem_one = 2131361928;
        public static final int group_chatsetting_mem_three = 2131361934;
        public static final int group_chatsetting_mem_two = 2131361931;
        public static final int group_no_contact = 2131362338;
        public static final int group_search_listview = 2131362323;
        public static final int group_search_no = 2131362324;
        public static final int groupchat_select_already = 2131362329;
        public static final int groupchat_select_one_company_layout = 2131362334;
        public static final int groupchat_select_one_contactslayout = 2131362333;
        public static final int groupchat_select_one_friendlayout = 2131362332;
        public static final int groupchat_select_one_groupslayout = 2131362331;
        public static final int groupchat_select_sure_btn = 2131362330;
        public static final int groupchat_select_two_listview = 2131362335;
        public static final int groupchat_select_two_siderbar = 2131362336;
        public static final int groupchat_setting_add_mem = 2131361940;
        public static final int groupchat_setting_count_text = 2131361927;
        public static final int groupchat_setting_dec_mem = 2131361941;
        public static final int groupicon_image = 2131362294;
        public static final int guider_ll = 2131362345;
        public static final int head_imagevew = 2131361896;
        public static final int head_layout = 2131362859;
        public static final int head_name_layout = 2131362325;
        public static final int head_profession = 2131362231;
        public static final int headlayout = 2131361894;
        public static final int homepage_birthday_text = 2131362755;
        public static final int homepage_sex_text = 2131362757;
        public static final int homepage_signature_text = 2131362753;
        public static final int hori_line = 2131361861;
        public static final int icon = 2131361925;
        public static final int ijk_iv_rotation = 2131362900;
        public static final int image = 2131362004;
        public static final int image_minus = 2131362342;
        public static final int image_plus = 2131362343;
        public static final int image_search_reason_clear = 2131362114;
        public static final int img = 2131362134;
        public static final int infos = 2131362086;
        public static final int input_menu = 2131361971;
        public static final int invalid_work_item_chexkbox = 2131362346;
        public static final int invalid_work_item_content = 2131362347;
        public static final int invalid_work_listview = 2131362348;
        public static final int item1 = 2131362867;
        public static final int item2 = 2131362870;
        public static final int item_accpet_layout = 2131362351;
        public static final int item_add_image = 2131362544;
        public static final int item_arrow_image = 2131362132;
        public static final int item_arrow_right = 2131361824;
        public static final int item_attended_count = 2131362456;
        public static final int item_avater = 2131362119;
        public static final int item_bar = 2131362736;
        public static final int item_bg = 2131362420;
        public static final int item_btn = 2131362349;
        public static final int item_checked = 2131362327;
        public static final int item_checked_image = 2131362189;
        public static final int item_clear = 2131362328;
        public static final int item_code = 2131361820;
        public static final int item_comment = 2131362737;
        public static final int item_comment_content = 2131362471;
        public static final int item_comment_count_text = 2131362357;
        public static final int item_comment_delete = 2131362473;
        public static final int item_comment_image = 2131362394;
        public static final int item_comment_listview = 2131362398;
        public static final int item_comment_name = 2131362470;
        public static final int item_comment_text = 2131362410;
        public static final int item_comment_time = 2131362472;
        public static final int item_content = 2131362025;
        public static final int item_content_layout = 2131362392;
        public static final int item_count = 2131362115;
        public static final int item_cover = 2131362735;
        public static final int item_delete = 2131362393;
        public static final int item_delete_layout = 2131362827;
        public static final int item_dep_name = 2131362131;
        public static final int item_department = 2131362457;
        public static final int item_divider = 2131362190;
        public static final int item_gridview = 2131362363;
        public static final int item_grow_data_circleview = 2131362742;
        public static final int item_grow_data_commentview = 2131362744;
        public static final int item_grow_data_examview = 2131362743;
        public static final int item_grow_data_learnview = 2131362740;
        public static final int item_grow_data_topicview = 2131362741;
        public static final int item_has_accept_image = 2131362353;
        public static final int item_has_accept_text = 2131362354;
        public static final int item_head_layout = 2131362118;
        public static final int item_head_name = 2131362390;
        public static final int item_icon = 2131362272;
        public static final int item_image = 2131361868;
        public static final int item_inputview = 2131362474;
        public static final int item_jifen = 2131362455;
        public static final int item_jifen_image = 2131362355;
        public static final int item_jifen_text = 2131362356;
        public static final int item_layout = 2131362116;
        public static final int item_learn_person_count = 2131362423;
        public static final int item_learn_time_count = 2131362422;
        public static final int item_like_comment_layout = 2131362395;
        public static final int item_like_comment_line = 2131362397;
        public static final int item_like_count_text = 2131362358;
        public static final int item_like_or_dis = 2131362399;
        public static final int item_like_text = 2131362396;
        public static final int item_line = 2131361872;
        public static final int item_live_image = 2131362408;
        public static final int item_live_ll = 2131362407;
        public static final int item_live_play_endimage = 2131362276;
        public static final int item_live_preorder_time_text = 2131362277;
        public static final int item_live_text = 2131362409;
        public static final int item_live_thumb = 2131362275;
        public static final int item_live_topic_text = 2131362280;
        public static final int item_live_topic_time = 2131362281;
        public static final int item_live_user = 2131362279;
        public static final int item_live_watch_nums = 2131362278;
        public static final int item_log = 2131362230;
        public static final int item_log_layout = 2131362229;
        public static final int item_more_comment = 2131362400;
        public static final int item_name = 2131361821;
        public static final int item_number = 2131361869;
        public static final int item_nums = 2131361897;
        public static final int item_price = 2131362826;
        public static final int item_price_count = 2131362828;
        public static final int item_progress = 2131361822;
        public static final int item_rankno = 2131362166;
        public static final int item_rate = 2131361823;
        public static final int item_read = 2131362738;
        public static final int item_readstate = 2131362764;
        public static final int item_reason = 2131362350;
        public static final int item_reply = 2131362026;
        public static final int item_rightarrow_image = 2131361871;
        public static final int item_score = 2131362120;
        public static final int item_selected = 2131362326;
        public static final int item_small_name = 2131361895;
        public static final int item_small_name_four = 2131361938;
        public static final int item_small_name_one = 2131361929;
        public static final int item_small_name_three = 2131361935;
        public static final int item_small_name_two = 2131361932;
        public static final int item_state = 2131362126;
        public static final int item_text = 2131362273;
        public static final int item_time = 2131361870;
        public static final int item_title = 2131362117;
        public static final int item_title_content = 2131362765;
        public static final int item_type = 2131362421;
        public static final int item_type_first_name = 2131362124;
        public static final int item_type_second_name = 2131362125;
        public static final int item_unread = 2131362295;
        public static final int item_unread_msg_text = 2131362274;
        public static final int item_userhead_layout = 2131362352;
        public static final int item_userimage = 2131362391;
        public static final int item_username = 2131362024;
        public static final int iv_call_icon = 2131362015;
        public static final int iv_expression = 2131361954;
        public static final int iv_flashlight = 2131361923;
        public static final int iv_trumb = 2131362922;
        public static final int iv_unread_voice = 2131362013;
        public static final int iv_user_name = 2131361994;
        public static final int iv_user_small_name = 2131362469;
        public static final int iv_userhead = 2131361878;
        public static final int iv_userhead_four = 2131361939;
        public static final int iv_userhead_layout = 2131361993;
        public static final int iv_userhead_one = 2131361930;
        public static final int iv_userhead_three = 2131361936;
        public static final int iv_userhead_two = 2131361933;
        public static final int iv_voice = 2131362012;
        public static final int job_circle_detail_scroll = 2131362389;
        public static final int job_circle_new_edit = 2131362401;
        public static final int job_circle_new_main = 2131362155;
        public static final int job_course_detail_comment_list = 2131362419;
        public static final int job_course_detail_endtime_text = 2131362417;
        public static final int job_course_detail_start_exam_btn = 2131362412;
        public static final int job_course_detail_starttime_text = 2131362416;
        public static final int job_course_detail_target = 2131362418;
        public static final int job_course_detail_title_text = 2131362414;
        public static final int job_course_detail_zhujiangren_text = 2131362415;
        public static final int job_couse_detail_cover = 2131362413;
        public static final int job_detail_main = 2131362461;
        public static final int job_exam_certificate_restart_take_photo = 2131362435;
        public static final int job_exam_certificate_start = 2131362438;
        public static final int job_exam_certificate_take_photo_ok = 2131362434;
        public static final int job_exam_current_subject = 2131362428;
        public static final int job_exam_detail_bottom_layout = 2131362425;
        public static final int job_exam_detail_subject = 2131362251;
        public static final int job_exam_detail_time = 2131362424;
        public static final int job_exam_next_layout = 2131362429;
        public static final int job_exam_next_text = 2131362430;
        public static final int job_exam_pre_layout = 2131362426;
        public static final int job_exam_pre_text = 2131362427;
        public static final int job_exam_viewpager = 2131362431;
        public static final int job_gridview = 2131362270;
        public static final int job_topic_detail_reply_comment_main = 2131362465;
        public static final int job_topic_new_main = 2131362475;
        public static final int job_topic_new_point_value_text = 2131362484;
        public static final int k_online_new_time = 2131362783;
        public static final int launch_product_query = 2131361803;
        public static final int layout_item_rate = 2131361825;
        public static final int layout_job_ll = 2131362271;
        public static final int layout_statistic = 2131362268;
        public static final int layout_time = 2131362763;
        public static final int layout_topic_new_type = 2131362479;
        public static final int left = 2131361812;
        public static final int line = 2131361952;
        public static final int line0 = 2131361947;
        public static final int line1 = 2131361944;
        public static final int line2 = 2131361949;
        public static final int listview = 2131362224;
        public static final int listview_type = 2131362162;
        public static final int live_gridview_end = 2131362287;
        public static final int live_gridview_ing = 2131362283;
        public static final int live_gridview_will = 2131362285;
        public static final int live_input_send = 2131362655;
        public static final int live_order_text = 2131362151;
        public static final int live_player_anchor_headlayout = 2131362646;
        public static final int live_player_anchor_info_eye = 2131362650;
        public static final int live_player_anchor_info_eye_watch_layout = 2131362649;
        public static final int live_player_anchor_info_layout = 2131362645;
        public static final int live_player_anchor_info_sign_text = 2131362647;
        public static final int live_player_anchor_info_username = 2131362648;
        public static final int live_player_anchor_info_watch = 2131362651;
        public static final int live_player_bottom_edit = 2131362654;
        public static final int live_player_bottom_invite = 2131362657;
        public static final int live_player_bottom_share = 2131362653;
        public static final int live_player_full_screen = 2131362644;
        public static final int live_player_listview_layout = 2131362656;
        public static final int live_player_main_back = 2131362643;
        public static final int live_player_main_bottom = 2131362652;
        public static final int live_prepare_cover_image = 2131362664;
        public static final int live_prepare_cover_note = 2131362665;
        public static final int live_prepare_edit = 2131362666;
        public static final int live_prepare_ok_btn = 2131362674;
        public static final int live_prepare_ok_layout = 2131362673;
        public static final int live_prepare_order_time_layout = 2131362667;
        public static final int live_prepare_order_time_text = 2131362668;
        public static final int live_prepare_share_checkbox = 2131362670;
        public static final int live_prepare_share_layout = 2131362669;
        public static final int live_prepare_video_checkbox = 2131362672;
        public static final int live_prepare_video_layout = 2131362671;
        public static final int live_push_anchor_info = 2131362678;
        public static final int live_push_anchor_info_username = 2131362679;
        public static final int live_push_anchor_info_watch = 2131362680;
        public static final int live_push_comment_image = 2131362663;
        public static final int live_push_exit_btn = 2131362681;
        public static final int live_push_invite_image = 2131362659;
        public static final int live_push_live_time_text = 2131362682;
        public static final int live_push_main_bottom = 2131362683;
        public static final int live_push_meiyan_image = 2131362661;
        public static final int live_push_mute_image = 2131362662;
        public static final int live_push_share_image = 2131362658;
        public static final int live_push_switch_camera_image = 2131362660;
        public static final int live_pusher_anchor_headlayout = 2131362677;
        public static final int live_pusher_surface_view = 2131362676;
        public static final int live_rightnow_text = 2131362152;
        public static final int ll = 2131362380;
        public static final int ll_1 = 2131362591;
        public static final int ll_10 = 2131362604;
        public static final int ll_11 = 2131362605;
        public static final int ll_12 = 2131362607;
        public static final int ll_13 = 2131362609;
        public static final int ll_14 = 2131362611;
        public static final int ll_15 = 2131362613;
        public static final int ll_16 = 2131362615;
        public static final int ll_17 = 2131362617;
        public static final int ll_2 = 2131362592;
        public static final int ll_3 = 2131362594;
        public static final int ll_4 = 2131362595;
        public static final int ll_5 = 2131362597;
        public static final int ll_6 = 2131362599;
        public static final int ll_7 = 2131362601;
        public static final int ll_8 = 2131362602;
        public static final int ll_9 = 2131362603;
        public static final int ll_bg = 2131362921;
        public static final int ll_bottom_bar = 2131362887;
        public static final int ll_custom = 2131362146;
        public static final int ll_danjian = 2131361846;
        public static final int ll_loading = 2131362005;
        public static final int ll_name = 2131362141;
        public static final int ll_no = 2131362143;
        public static final int ll_one = 2131362545;
        public static final int ll_sip_out_caller_top = 2131362940;
        public static final int ll_tel = 2131362637;
        public static final int ll_three = 2131362835;
        public static final int ll_time = 2131362148;
        public static final int ll_two = 2131362546;
        public static final int ll_workdetail_bottom_already = 2131362528;
        public static final int loading_layout = 2131361858;
        public static final int loading_txt = 2131361859;
        public static final int login_btn = 2131362690;
        public static final int login_clear_name_img = 2131362687;
        public static final int login_clear_pwd_img = 2131362688;
        public static final int login_edit_passwd = 2131362689;
        public static final int login_edit_username = 2131362686;
        public static final int login_text_forgetpwd = 2131362692;
        public static final int login_text_register = 2131362691;
        public static final int logo = 2131362139;
        public static final int lose_accessory_listview = 2131362490;
        public static final int lose_accessory_main_edit = 2131362487;
        public static final int lose_accessory_main_search_edit = 2131362489;
        public static final int lose_accessory_main_search_image = 2131362488;
        public static final int main_bottom_job_layout = 2131362698;
        public static final int main_bottom_job_text = 2131362699;
        public static final int main_bottom_myself_layout = 2131362700;
        public static final int main_bottom_myself_text = 2131362701;
        public static final int main_bottom_xueyuan_layout = 2131362696;
        public static final int main_bottom_xueyuan_text = 2131362697;
        public static final int main_item_msg = 2131362494;
        public static final int main_item_msg_layout = 2131362493;
        public static final int main_myjob_item_color = 2131362491;
        public static final int main_myjob_item_icon = 2131362492;
        public static final int main_myjob_item_text = 2131362495;
        public static final int main_title_company_text = 2131362707;
        public static final int main_title_msg_unread_text = 2131362706;
        public static final int main_title_newmsgs = 2131362705;
        public static final int main_viewpager = 2131362695;
        public static final int main_yi_switch_all = 2131362702;
        public static final int main_yi_switch_receive = 2131362703;
        public static final int main_yi_switch_sended = 2131362704;
        public static final int meeting_call_item_image = 2131362708;
        public static final int metting_call_cancel_btn = 2131362709;
        public static final int metting_call_gridview = 2131362710;
        public static final int metting_call_start_btn = 2131362712;
        public static final int metting_call_state_note = 2131362711;
        public static final int mic_image = 2131361990;
        public static final int mlistview = 2131362133;
        public static final int modify_pwd_new_pwd_again_layout = 2131362724;
        public static final int modify_pwd_new_pwd_layout = 2131362720;
        public static final int modify_pwd_old_pwd_layout = 2131362716;
        public static final int mplayer = 2131362232;
        public static final int msg_detail_delete_btn = 2131362496;
        public static final int msg_layout = 2131362222;
        public static final int msg_status = 2131362017;
        public static final int my_company = 2131362303;
        public static final int my_dep = 2131362301;
        public static final int my_name = 2131362299;
        public static final int my_number = 2131362300;
        public static final int my_position = 2131362302;
        public static final int mycontact_layout = 2131362694;
        public static final int mygownup_rader = 2131362739;
        public static final int myhomepage_jifen_text = 2131362762;
        public static final int myhomepage_level_text = 2131362746;
        public static final int myhomepage_my_birthday = 2131362754;
        public static final int myhomepage_my_mobile = 2131362758;
        public static final int myhomepage_my_sex = 2131362756;
        public static final int myhomepage_my_signature = 2131362752;
        public static final int myhomepage_start_1 = 2131362747;
        public static final int myhomepage_start_2 = 2131362748;
        public static final int myhomepage_start_3 = 2131362749;
        public static final int myhomepage_start_4 = 2131362750;
        public static final int myhomepage_start_5 = 2131362751;
        public static final int myself_mobile = 2131362759;
        public static final int myself_mobile_opentext = 2131362760;
        public static final int myself_study_avarge_time = 2131361836;
        public static final int myself_study_dep_total_time = 2131361838;
        public static final int myself_study_time_avarge = 2131361829;
        public static final int myself_study_time_avarge_target = 2131361837;
        public static final int myself_study_time_dep_avarge = 2131361839;
        public static final int myself_study_time_total = 2131361828;
        public static final int myself_study_time_total_target = 2131361835;
        public static final int myself_study_total_course = 2131361833;
        public static final int myself_study_total_time = 2131361834;
        public static final int mystudy_company_gridview = 2131361840;
        public static final int mystudy_dep_name = 2131361827;
        public static final int mystudy_name = 2131361826;
        public static final int new_edit = 2131362721;
        public static final int new_pwd_again = 2131362725;
        public static final int no_groups_layout = 2131362227;
        public static final int no_logs_layout = 2131362225;
        public static final int no_record_image = 2131362541;
        public static final int no_record_layout = 2131362766;
        public static final int no_record_ll = 2131362540;
        public static final int no_record_note = 2131362542;
        public static final int no_record_stub = 2131362034;
        public static final int norecord = 2131362733;
        public static final int note_title_text = 2131362439;
        public static final int notify_detail_attach_layout = 2131362458;
        public static final int notify_detail_attach_name_text = 2131362460;
        public static final int notify_detail_attach_status = 2131362459;
        public static final int num = 2131362144;
        public static final int number = 2131361809;
        public static final int ok = 2131361842;
        public static final int ok_btn = 2131362344;
        public static final int old_pwd = 2131362717;
        public static final int onlielist_no = 2131362796;
        public static final int online_custom_ll = 2131362779;
        public static final int online_install_buy_market_edit = 2131362778;
        public static final int online_install_buy_time_text = 2131362777;
        public static final int online_install_checkbox_engineer = 2131362767;
        public static final int online_install_engineer_edit = 2131362770;
        public static final int online_install_engineer_input_ll = 2131362768;
        public static final int online_install_fapiao_cost = 2131362782;
        public static final int online_install_location_image = 2131362775;
        public static final int online_install_need_edit = 2131362785;
        public static final int online_install_time_text = 2131362784;
        public static final int online_install_user_location_text = 2131362774;
        public static final int online_install_user_streetlocation_edit = 2131362776;
        public static final int online_install_user_telone_edit = 2131362772;
        public static final int online_install_user_teltwo_edit = 2131362773;
        public static final int online_install_username_edit = 2131362771;
        public static final int online_install_website_layout = 2131362786;
        public static final int online_list_delete_btn = 2131362797;
        public static final int onlinelist_item_buytime = 2131362791;
        public static final int onlinelist_item_cb = 2131362794;
        public static final int onlinelist_item_copy = 2131362795;
        public static final int onlinelist_item_kindtype = 2131362792;
        public static final int onlinelist_item_market = 2131362793;
        public static final int onlinelist_item_useraddress = 2131362790;
        public static final int onlinelist_item_username = 2131362788;
        public static final int onlinelist_item_usertel = 2131362789;
        public static final int onlinelist_listview = 2131362798;
        public static final int onlinelist_title_add = 2131362801;
        public static final int onlinelist_title_delete = 2131362800;
        public static final int operation_bg = 2131362914;
        public static final int ordernew_cause_edit = 2131362969;
        public static final int ordernew_date_text = 2131362963;
        public static final int ordernew_day = 2131362966;
        public static final int ordernew_hour = 2131362967;
        public static final int ordernew_minute = 2131362968;
        public static final int ordernew_month = 2131362965;
        public static final int ordernew_year = 2131362964;
        public static final int pager_note_image_layout = 2131362315;
        public static final int passwd_forget_clear_number_img = 2131362803;
        public static final int passwd_forget_next_btn = 2131362807;
        public static final int passwd_forget_note_text = 2131362808;
        public static final int passwd_forget_number_edit = 2131362802;
        public static final int passwd_forget_seconds_left_text = 2131362806;
        public static final int passwd_forget_smscode_edit = 2131362805;
        public static final int passwd_forget_smscode_layout = 2131362804;
        public static final int passwd_reset_clear_pwd = 2131362810;
        public static final int passwd_reset_clear_pwd_again = 2131362812;
        public static final int passwd_reset_next_btn = 2131362813;
        public static final int passwd_reset_passwd_again_edit = 2131362811;
        public static final int passwd_reset_passwd_edit = 2131362809;
        public static final int pb_load_local = 2131362023;
        public static final int pdfView = 2131362234;
        public static final int percentage = 2131362006;
        public static final int photo_item_clear_image = 2131362040;
        public static final int photo_item_clear_image_two = 2131362548;
        public static final int photo_item_image = 2131362039;
        public static final int photo_item_image_two = 2131362547;
        public static final int photo_item_video_playimage = 2131362041;
        public static final int photo_wall_grid = 2131362730;
        public static final int photo_wall_item_cb = 2131362732;
        public static final int photo_wall_item_photo = 2131362731;
        public static final int play_icon = 2131362939;
        public static final int point = 2131361810;
        public static final int pop_type_edit = 2131362814;
        public static final int pop_type_list = 2131362816;
        public static final int pop_type_search = 2131362815;
        public static final int preview_view = 2131361921;
        public static final int progress = 2131362685;
        public static final int progressBar = 2131362021;
        public static final int progressBar1 = 2131362954;
        public static final int progress_bar = 2131362000;
        public static final int progressbar = 2131362072;
        public static final int progressbar_download = 2131362233;
        public static final int quit = 2131361804;
        public static final int radioGroup1 = 2131362573;
        public static final int radio_delay = 2131362576;
        public static final int radio_in = 2131362574;
        public static final int radio_out = 2131362575;
        public static final int radiogroup_single = 2131362254;
        public static final int radiomul_1 = 2131362261;
        public static final int radiomul_2 = 2131362262;
        public static final int radiomul_3 = 2131362263;
        public static final int radiomul_4 = 2131362264;
        public static final int radiomul_5 = 2131362265;
        public static final int radiosingle_1 = 2131362255;
        public static final int radiosingle_2 = 2131362256;
        public static final int radiosingle_3 = 2131362257;
        public static final int radiosingle_4 = 2131362258;
        public static final int radiosingle_5 = 2131362259;
        public static final int raidogroup_mul_layout = 2131362260;
        public static final int rank_btn = 2131362450;
        public static final int recomend_text = 2131362127;
        public static final int recommend_name = 2131362121;
        public static final int record_note_anim = 2131361974;
        public static final int record_video_delete = 2131362955;
        public static final int record_video_send = 2131362957;
        public static final int record_video_time = 2131362953;
        public static final int recording_hint = 2131361991;
        public static final int recording_time = 2131361989;
        public static final int register_cb = 2131362823;
        public static final int register_company_edit = 2131362818;
        public static final int register_email_edit = 2131362820;
        public static final int register_finish_btn = 2131362825;
        public static final int register_name_edit = 2131362819;
        public static final int register_protocal_text = 2131362824;
        public static final int register_pwd_again_edit = 2131362822;
        public static final int register_pwd_edit = 2131362821;
        public static final int repair_type_edit = 2131362524;
        public static final int restart_preview = 2131361805;
        public static final int return_scan_result = 2131361806;
        public static final int right = 2131361813;
        public static final int rl_picture = 2131362016;
        public static final int rqcode_view = 2131362817;
        public static final int save = 2131362136;
        public static final int scan_btn = 2131362781;
        public static final int scorllview = 2131362411;
        public static final int screen_status_btn = 2131362069;
        public static final int screen_status_img = 2131362070;
        public static final int scroll = 2131362570;
        public static final int scrollview = 2131362360;
        public static final int search = 2131362105;
        public static final int search_addfriend_note_layout = 2131362107;
        public static final int search_addfriend_note_text = 2131362108;
        public static final int search_book_contents_failed = 2131361807;
        public static final int search_book_contents_succeeded = 2131361808;
        public static final int search_btn = 2131361832;
        public static final int search_clear_edit = 2131362103;
        public static final int search_edit = 2131362104;
        public static final int search_gridview = 2131362111;
        public static final int search_icon = 2131362102;
        public static final int search_listview = 2131362110;
        public static final int search_no_record_stub = 2131362112;
        public static final int search_switch = 2131362106;
        public static final int select_img_gridView_img = 2131362728;
        public static final int select_img_gridView_path = 2131362729;
        public static final int setting_clear_cache = 2131362843;
        public static final int setting_job_message_ring = 2131362836;
        public static final int setting_job_message_vibrate = 2131362838;
        public static final int setting_jobmsg_ring_switch = 2131362837;
        public static final int setting_jobmsg_vibrate_switch = 2131362839;
        public static final int setting_modify_passwd = 2131362842;
        public static final int setting_newmsg_sound = 2131362831;
        public static final int setting_newmsg_sound_switch = 2131362832;
        public static final int setting_newmsg_vibrate = 2131362833;
        public static final int setting_newmsg_vibrate_switch = 2131362834;
        public static final int setting_saoma_setting = 2131362840;
        public static final int setting_saoma_switch = 2131362841;
        public static final int setting_sound_keyboard = 2131362829;
        public static final int share_pengyouquan = 2131362847;
        public static final int share_qq = 2131362845;
        public static final int share_text = 2131362129;
        public static final int share_weixin = 2131362846;
        public static final int shuliang = 2131362769;
        public static final int sidebar_note = 2131362340;
        public static final int siderbar = 2131362339;
        public static final int sign_calendar_current_month = 2131362854;
        public static final int sign_calendar_left_image = 2131362853;
        public static final int sign_calendar_list_viewstub = 2131362858;
        public static final int sign_calendar_login_viewstub = 2131362857;
        public static final int sign_calendar_note = 2131362852;
        public static final int sign_calendar_right_image = 2131362855;
        public static final int sign_calendar_time = 2131362851;
        public static final int sign_current_state = 2131362879;
        public static final int sign_current_time = 2131362880;
        public static final int sign_detail_gridview = 2131362866;
        public static final int sign_detail_location = 2131362865;
        public static final int sign_detail_monthday = 2131362861;
        public static final int sign_detail_note = 2131362864;
        public static final int sign_detail_sign_btn = 2131362878;
        public static final int sign_detail_time = 2131362862;
        public static final int sign_detail_type = 2131362863;
        public static final int sign_item_location = 2131362849;
        public static final int sign_item_time = 2131362848;
        public static final int sign_list_item_location = 2131362871;
        public static final int sign_list_item_state = 2131362872;
        public static final int sign_list_item_time = 2131362869;
        public static final int sign_list_item_title = 2131362868;
        public static final int sign_meeting_detail_content = 2131362875;
        public static final int sign_meeting_detail_title = 2131362874;
        public static final int sign_meeting_require_time = 2131362873;
        public static final int sign_metting_detail_current_layout = 2131362876;
        public static final int sign_metting_detail_targ_layout = 2131362877;
        public static final int sign_out_first_location = 2131362882;
        public static final int sign_out_first_time = 2131362881;
        public static final int sign_out_second_edit = 2131362884;
        public static final int sign_out_second_gridview = 2131362885;
        public static final int sign_out_sign_btn = 2131362850;
        public static final int sign_out_title = 2131362883;
        public static final int simple_player_brightness_controller = 2131362936;
        public static final int simple_player_brightness_controller_container = 2131362935;
        public static final int simple_player_select_stream_container = 2131362937;
        public static final int simple_player_select_streams_list = 2131362938;
        public static final int simple_player_settings_container = 2131362932;
        public static final int simple_player_stream_name = 2131362902;
        public static final int simple_player_volume_controller = 2131362934;
        public static final int simple_player_volume_controller_container = 2131362933;
        public static final int sip_out_call_exit = 2131362943;
        public static final int sip_out_call_name = 2131362941;
        public static final int sip_out_call_status = 2131362942;
        public static final int smallhead_layout = 2131362297;
        public static final int spinner_code = 2131362523;
        public static final int spinner_custom = 2131362780;
        public static final int spinner_fault_appreance = 2131362578;
        public static final int spinner_fault_cause = 2131362579;
        public static final int spinner_install_website = 2131362787;
        public static final int spinner_repair_level = 2131362577;
        public static final int spinner_userage = 2131362565;
        public static final int spinner_userecnomony = 2131362566;
        public static final int spinner_userjob = 2131362567;
        public static final int spinner_userperson = 2131362568;
        public static final int spinner_userwater = 2131362569;
        public static final int squre = 2131362140;
        public static final int starbar = 2131362045;
        public static final int sure = 2131361865;
        public static final int surfaceview = 2131362437;
        public static final int swipefresh_layout = 2131362035;
        public static final int swipefresh_layout_end = 2131362286;
        public static final int swipefresh_layout_ing = 2131362282;
        public static final int swipefresh_layout_listview = 2131362042;
        public static final int swipefresh_layout_mydep = 2131362212;
        public static final int swipefresh_layout_will = 2131362284;
        public static final int swipefresh_listview = 2131362036;
        public static final int tab_camera_text = 2131362630;
        public static final int tab_layout = 2131362046;
        public static final int tab_statement_text = 2131362629;
        public static final int tab_user_text = 2131362628;
        public static final int text = 2131362534;
        public static final int text1 = 2131362486;
        public static final int textView = 2131362022;
        public static final int text_custom = 2131362147;
        public static final int text_mgs_detail = 2131362499;
        public static final int text_mgs_detail_time = 2131362498;
        public static final int text_mgs_detail_title = 2131362497;
        public static final int text_name = 2131362142;
        public static final int text_no = 2131362145;
        public static final int text_time = 2131362149;
        public static final int time = 2131362081;
        public static final int time_layout = 2131361830;
        public static final int time_text = 2131361831;
        public static final int timestamp = 2131361992;
        public static final int title = 2131361970;
        public static final int title_bar_layout = 2131362052;
        public static final int title_layout = 2131362085;
        public static final int title_left_layout = 2131362053;
        public static final int title_left_text = 2131362055;
        public static final int title_ll = 2131362137;
        public static final int title_right_layout = 2131362341;
        public static final int title_right_layout_text = 2131362093;
        public static final int title_right_text = 2131362059;
        public static final int toast_text = 2131362944;
        public static final int toolLayout = 2131361796;
        public static final int top = 2131362043;
        public static final int topic_detail_content_text = 2131362362;
        public static final int topic_detail_follow_btn = 2131362463;
        public static final int topic_detail_listview = 2131362370;
        public static final int topic_detail_rely_comment_title = 2131362468;
        public static final int topic_detail_replay_count_text = 2131362367;
        public static final int topic_detail_replay_default_sort_text = 2131362368;
        public static final int topic_detail_replay_layout = 2131362366;
        public static final int topic_detail_reply_comment_title_layout = 2131362466;
        public static final int topic_detail_reply_no_note = 2131362369;
        public static final int topic_detail_time_text = 2131362364;
        public static final int topic_detail_title_text = 2131362361;
        public static final int topic_detail_type_text = 2131362462;
        public static final int topic_detail_user_text = 2131362365;
        public static final int topic_list_write_icon = 2131362032;
        public static final int topic_list_write_layout = 2131362031;
        public static final int topic_new_content_edit = 2131362477;
        public static final int topic_new_main_type_note = 2131362480;
        public static final int topic_new_photo_gridview = 2131362478;
        public static final int topic_new_point_layout = 2131362481;
        public static final int topic_new_point_switch = 2131362482;
        public static final int topic_new_point_value_layout = 2131362483;
        public static final int topic_new_title_edit = 2131362476;
        public static final int topiclist_item_accpt = 2131362379;
        public static final int topiclist_item_point_image = 2131362381;
        public static final int topiclist_item_title = 2131362377;
        public static final int toplist_item_delete = 2131362383;
        public static final int toplist_item_follow = 2131362388;
        public static final int toplist_item_head_layout = 2131362385;
        public static final int toplist_item_point = 2131362382;
        public static final int toplist_item_replay_count = 2131362387;
        public static final int toplist_item_time = 2131362378;
        public static final int toplist_item_top = 2131362384;
        public static final int toplist_item_type = 2131362485;
        public static final int toplist_item_username = 2131362386;
        public static final int tv = 2131362030;
        public static final int tv_ack = 2131362018;
        public static final int tv_chatcontent = 2131362002;
        public static final int tv_delivered = 2131362019;
        public static final int tv_file_name = 2131361997;
        public static final int tv_file_size = 2131361998;
        public static final int tv_file_state = 2131361999;
        public static final int tv_length = 2131362014;
        public static final int tv_location = 2131362001;
        public static final int tv_secret_time = 2131362003;
        public static final int tv_title = 2131362056;
        public static final int tv_userid = 2131361995;
        public static final int type_image = 2131362082;
        public static final int type_text = 2131362083;
        public static final int uploading_listview = 2131362949;
        public static final int uploadinglist_no = 2131362948;
        public static final int uploadinglist_no_type = 2131362945;
        public static final int uploadinglist_notes = 2131362947;
        public static final int uploadinglist_time = 2131362946;
        public static final int user_name = 2131362860;
        public static final int user_position = 2131361867;
        public static final int videoControllerLayout = 2131362063;
        public static final int videoCurTime = 2131362066;
        public static final int videoPauseBtn = 2131362064;
        public static final int videoPauseImg = 2131362065;
        public static final int videoPlayImg = 2131362071;
        public static final int videoSeekBar = 2131362067;
        public static final int videoTotalTime = 2131362068;
        public static final int videoView = 2131362062;
        public static final int video_record_start_btn = 2131362956;
        public static final int video_record_surfaceview = 2131362952;
        public static final int video_record_switchcamera = 2131362951;
        public static final int video_record_x = 2131362950;
        public static final int video_view = 2131362920;
        public static final int viewBox = 2131362061;
        public static final int viewall_advise_btn = 2131362123;
        public static final int viewfinder_view = 2131361922;
        public static final int viewpager = 2131362044;
        public static final int viewpager_inner = 2131361792;
        public static final int viewstub = 2131362292;
        public static final int wheel_first = 2131362958;
        public static final int wheel_five = 2131362962;
        public static final int wheel_four = 2131362961;
        public static final int wheel_second = 2131362959;
        public static final int wheel_third = 2131362960;
        public static final int work_finshed_search_btn = 2131362500;
        public static final int workdetail_bottom_already_stub = 2131362627;
        public static final int workdetail_bottom_new_stub = 2131362626;
        public static final int worklist_item_customno = 2131362633;
        public static final int worklist_item_icon = 2131362640;
        public static final int worklist_item_main = 2131362631;
        public static final int worklist_item_name = 2131362635;
        public static final int worklist_item_num = 2131362634;
        public static final int worklist_item_position = 2131362639;
        public static final int worklist_item_process = 2131362641;
        public static final int worklist_item_source = 2131362642;
        public static final int worklist_item_tel = 2131362638;
        public static final int worklist_item_time = 2131362636;
        public static final int worklist_item_typetext = 2131362632;
        public static final int accept_iv = 0x7f0a049a;
        public static final int accept_layout = 0x7f0a049b;
        public static final int accessory_count = 0x7f0a049c;
        public static final int accessory_flag = 0x7f0a049d;
        public static final int accessory_name = 0x7f0a049e;
        public static final int accessory_num = 0x7f0a049f;
        public static final int action_icon = 0x7f0a04a0;
        public static final int action_text = 0x7f0a04a1;
        public static final int actionbar_right_menu_button = 0x7f0a04a4;
        public static final int addButton = 0x7f0a04a5;
        public static final int add_accessory_list = 0x7f0a04a6;
        public static final int add_count = 0x7f0a04a7;
        public static final int add_sure = 0x7f0a04a8;
        public static final int addmember_button = 0x7f0a04a9;
        public static final int address = 0x7f0a04aa;
        public static final int agree_protocol = 0x7f0a04ab;
        public static final int agree_yes = 0x7f0a04ac;
        public static final int album_name = 0x7f0a04ad;
        public static final int album_thumbnail = 0x7f0a04ae;
        public static final int all_members_list_view = 0x7f0a04af;
        public static final int analysis = 0x7f0a04b0;
        public static final int anchor_online_text = 0x7f0a04b1;
        public static final int answerCountView = 0x7f0a04b2;
        public static final int answerInput = 0x7f0a04b3;
        public static final int area_text = 0x7f0a04b4;
        public static final int arrow_left = 0x7f0a04b5;
        public static final int auto_login_switch = 0x7f0a04b6;
        public static final int avatar_image = 0x7f0a04b7;
        public static final int avatar_imageview = 0x7f0a04b8;
        public static final int avatar_img = 0x7f0a04b9;
        public static final int avatar_iv = 0x7f0a04ba;
        public static final int avatar_text = 0x7f0a04bb;
        public static final int back = 0x7f0a04bc;
        public static final int back_2 = 0x7f0a04be;
        public static final int back_layout = 0x7f0a04c2;
        public static final int back_tv = 0x7f0a04c4;
        public static final int baidu_mapView = 0x7f0a04c5;
        public static final int bar_left_title = 0x7f0a04c7;
        public static final int bar_right_title = 0x7f0a04c8;
        public static final int barcode_input = 0x7f0a04c9;
        public static final int barcode_query_btn = 0x7f0a04ca;
        public static final int barcode_scan_btn = 0x7f0a04cb;
        public static final int batch_check = 0x7f0a04cc;
        public static final int batch_count = 0x7f0a04cd;
        public static final int batch_et_container = 0x7f0a04ce;
        public static final int batch_layout = 0x7f0a04cf;
        public static final int birthday = 0x7f0a04d0;
        public static final int bonus_points = 0x7f0a04d1;
        public static final int bookNo = 0x7f0a04d2;
        public static final int borr_date = 0x7f0a04d3;
        public static final int borr_query_btn = 0x7f0a04d4;
        public static final int borr_show_date = 0x7f0a04d5;
        public static final int botm_passwd_edit_clear_button = 0x7f0a04d6;
        public static final int botm_reset_confirm_pwd_input = 0x7f0a04d7;
        public static final int botm_reset_newpwd_input = 0x7f0a04d8;
        public static final int bottm_reset_submit_button = 0x7f0a04d9;
        public static final int bottom_bar = 0x7f0a04da;
        public static final int bottom_menu_1 = 0x7f0a04db;
        public static final int bottom_menu_2 = 0x7f0a04dc;
        public static final int bottom_menu_3 = 0x7f0a04dd;
        public static final int bottom_menu_cancel = 0x7f0a04de;
        public static final int branch = 0x7f0a04df;
        public static final int btnAbout = 0x7f0a04e2;
        public static final int btnCertificate = 0x7f0a04e3;
        public static final int btnCircle = 0x7f0a04e4;
        public static final int btnFiles = 0x7f0a04e5;
        public static final int btnMyCalendar = 0x7f0a04e6;
        public static final int btnMyFavoriteTopic = 0x7f0a04e7;
        public static final int btnMyGrow = 0x7f0a04e8;
        public static final int btnMyHomePage = 0x7f0a04e9;
        public static final int btnMyTopic = 0x7f0a04ea;
        public static final int btnMyselfStudy = 0x7f0a04eb;
        public static final int btnPointMall = 0x7f0a04ec;
        public static final int btnSetting = 0x7f0a04ed;
        public static final int btn_cancel = 0x7f0a04ef;
        public static final int btn_confirm = 0x7f0a04f0;
        public static final int btn_done = 0x7f0a04f1;
        public static final int btn_left = 0x7f0a04f2;
        public static final int btn_press_to_speak = 0x7f0a04f3;
        public static final int btn_refresh = 0x7f0a04f4;
        public static final int btn_retake = 0x7f0a04f5;
        public static final int btn_right = 0x7f0a04f6;
        public static final int btn_select_confirm = 0x7f0a04f7;
        public static final int btn_top_right = 0x7f0a04f8;
        public static final int buy_Date_Text = 0x7f0a04f9;
        public static final int buy_date_view = 0x7f0a04fa;
        public static final int buy_market = 0x7f0a04fb;
        public static final int calendar_view = 0x7f0a04fc;
        public static final int callLogList = 0x7f0a04fd;
        public static final int call_log_date = 0x7f0a04fe;
        public static final int call_log_duration = 0x7f0a04ff;
        public static final int call_log_time = 0x7f0a0500;
        public static final int call_type_icon = 0x7f0a0501;
        public static final int call_type_text = 0x7f0a0502;
        public static final int call_type_view = 0x7f0a0503;
        public static final int camera = 0x7f0a0504;
        public static final int camera_preview_surface = 0x7f0a0505;
        public static final int cancelButton = 0x7f0a0506;
        public static final int cancelConfirm = 0x7f0a0507;
        public static final int cancel_button = 0x7f0a0508;
        public static final int cancel_search = 0x7f0a0509;
        public static final int cancel_txt = 0x7f0a050a;
        public static final int category_container = 0x7f0a050b;
        public static final int category_title = 0x7f0a050c;
        public static final int causes_list_view = 0x7f0a050d;
        public static final int cb_reward = 0x7f0a050e;
        public static final int cellular_answer = 0x7f0a050f;
        public static final int certIificateImage = 0x7f0a0510;
        public static final int certificateEmptyStub = 0x7f0a0511;
        public static final int certificateIssueDateText = 0x7f0a0512;
        public static final int certificateLayout = 0x7f0a0513;
        public static final int certificateNameText = 0x7f0a0514;
        public static final int certificateNoText = 0x7f0a0515;
        public static final int certificateValidity = 0x7f0a0516;
        public static final int chat = 0x7f0a0517;
        public static final int chat_btn_emoji = 0x7f0a0518;
        public static final int chat_btn_keyboard = 0x7f0a0519;
        public static final int chat_btn_more = 0x7f0a051a;
        public static final int chat_btn_send = 0x7f0a051b;
        public static final int chat_btn_set_mode_voice = 0x7f0a051c;
        public static final int chat_btn_setting = 0x7f0a051d;
        public static final int chat_fragment_container = 0x7f0a051e;
        public static final int chat_ib_showinfo = 0x7f0a051f;
        public static final int chat_item_message = 0x7f0a0520;
        public static final int chat_item_name = 0x7f0a0521;
        public static final int chat_item_time = 0x7f0a0522;
        public static final int chat_item_unread = 0x7f0a0523;
        public static final int chat_msg_listview = 0x7f0a0524;
        public static final int chat_msg_title_layout = 0x7f0a0525;
        public static final int checkBoxA = 0x7f0a0526;
        public static final int checkBoxB = 0x7f0a0527;
        public static final int checkBoxC = 0x7f0a0528;
        public static final int checkBoxD = 0x7f0a0529;
        public static final int checkBoxE = 0x7f0a052a;
        public static final int checkIcon = 0x7f0a052b;
        public static final int checked_image = 0x7f0a052c;
        public static final int choice_month = 0x7f0a052d;
        public static final int choice_month_btn = 0x7f0a052e;
        public static final int choose_time_area = 0x7f0a052f;
        public static final int choose_time_text = 0x7f0a0530;
        public static final int circle_content = 0x7f0a0531;
        public static final int clearHistory_textView = 0x7f0a0532;
        public static final int clear_data_item = 0x7f0a0533;
        public static final int closeButton = 0x7f0a0534;
        public static final int close_button = 0x7f0a0535;
        public static final int close_live_button = 0x7f0a0536;
        public static final int cno_select_icon_view = 0x7f0a0537;
        public static final int cno_select_row_nameview = 0x7f0a0538;
        public static final int cno_text = 0x7f0a0539;
        public static final int codeInput = 0x7f0a053a;
        public static final int codeLayout = 0x7f0a053b;
        public static final int commentCount = 0x7f0a053c;
        public static final int commentCountText = 0x7f0a053d;
        public static final int commentList = 0x7f0a053e;
        public static final int commentListView = 0x7f0a053f;
        public static final int comment_content_tv = 0x7f0a0540;
        public static final int comment_count = 0x7f0a0541;
        public static final int comment_count_text = 0x7f0a0542;
        public static final int comment_count_tv = 0x7f0a0543;
        public static final int comment_head = 0x7f0a0544;
        public static final int comment_head_fr = 0x7f0a0545;
        public static final int comment_input = 0x7f0a0546;
        public static final int comment_input_layout = 0x7f0a0547;
        public static final int comment_input_view = 0x7f0a0548;
        public static final int comment_list = 0x7f0a0549;
        public static final int comment_list_view = 0x7f0a054a;
        public static final int comment_lv = 0x7f0a054b;
        public static final int comment_time_tv = 0x7f0a054c;
        public static final int comment_tv = 0x7f0a054d;
        public static final int comment_written = 0x7f0a054e;
        public static final int common_list_layout = 0x7f0a054f;
        public static final int common_surface_video_view = 0x7f0a0550;
        public static final int company = 0x7f0a0551;
        public static final int company_contact = 0x7f0a0552;
        public static final int company_contact_img = 0x7f0a0553;
        public static final int company_dep_list = 0x7f0a0554;
        public static final int company_layout = 0x7f0a0555;
        public static final int conatact_layout = 0x7f0a0556;
        public static final int confirm = 0x7f0a0557;
        public static final int confirmButton = 0x7f0a0558;
        public static final int confirmConfirm = 0x7f0a0559;
        public static final int confirm_btn = 0x7f0a055a;
        public static final int confirm_pwd_clear = 0x7f0a055b;
        public static final int confirm_pwd_toggle = 0x7f0a055c;
        public static final int confirm_pwd_value = 0x7f0a055d;
        public static final int confirm_txt = 0x7f0a055e;
        public static final int console_right_icon = 0x7f0a055f;
        public static final int console_right_layout = 0x7f0a0560;
        public static final int contactLayout = 0x7f0a0561;
        public static final int contact_avatar_imageview = 0x7f0a0562;
        public static final int contact_book_img = 0x7f0a0563;
        public static final int contact_detail_info_org_branch_txt = 0x7f0a0564;
        public static final int contact_detail_info_org_txt = 0x7f0a0565;
        public static final int contact_detail_info_tel_txt = 0x7f0a0566;
        public static final int contact_head_back_btn = 0x7f0a0567;
        public static final int contact_head_layout = 0x7f0a0568;
        public static final int contact_head_search_btn = 0x7f0a0569;
        public static final int contact_icon = 0x7f0a056a;
        public static final int contact_info_indicator_log = 0x7f0a056b;
        public static final int contact_info_name_txv = 0x7f0a056c;
        public static final int contact_info_page = 0x7f0a056d;
        public static final int contact_info_tab_layout = 0x7f0a056e;
        public static final int contact_keypad_img = 0x7f0a056f;
        public static final int contact_list_head_layout = 0x7f0a0570;
        public static final int contact_list_item_arrow = 0x7f0a0571;
        public static final int contact_list_item_image = 0x7f0a0572;
        public static final int contact_list_item_initial = 0x7f0a0573;
        public static final int contact_list_item_subtitle = 0x7f0a0574;
        public static final int contact_list_item_text = 0x7f0a0575;
        public static final int contact_list_root = 0x7f0a0576;
        public static final int contact_remove = 0x7f0a0577;
        public static final int contact_search_info_btn = 0x7f0a0578;
        public static final int contacts_list = 0x7f0a0579;
        public static final int containerTopIndex = 0x7f0a057a;
        public static final int contect_serach_reason_edit = 0x7f0a057b;
        public static final int contect_serach_reason_im_clear_show = 0x7f0a057c;
        public static final int contentView = 0x7f0a057d;
        public static final int content_text = 0x7f0a057e;
        public static final int content_tv = 0x7f0a057f;
        public static final int copyRight = 0x7f0a0580;
        public static final int count_small_icon = 0x7f0a0581;
        public static final int count_text = 0x7f0a0582;
        public static final int count_text_view = 0x7f0a0583;
        public static final int countdownTextView = 0x7f0a0584;
        public static final int countprice_text = 0x7f0a0585;
        public static final int course_imageView = 0x7f0a0586;
        public static final int coursewareGrid = 0x7f0a0587;
        public static final int coverImage = 0x7f0a0588;
        public static final int cover_image = 0x7f0a0589;
        public static final int create_layout = 0x7f0a058a;
        public static final int credential = 0x7f0a058b;
        public static final int curcle_action_comment = 0x7f0a058c;
        public static final int curcle_action_like = 0x7f0a058d;
        public static final int curcle_comment = 0x7f0a058e;
        public static final int curcle_divider = 0x7f0a058f;
        public static final int curcle_footer_layout = 0x7f0a0590;
        public static final int curcle_item_avatar = 0x7f0a0591;
        public static final int curcle_item_avatar_icon = 0x7f0a0592;
        public static final int curcle_item_grid = 0x7f0a0593;
        public static final int current_month = 0x7f0a0594;
        public static final int customIntegralInput = 0x7f0a0595;
        public static final int custom_no = 0x7f0a0596;
        public static final int custom_select_install_time_Text = 0x7f0a0597;
        public static final int cut_imageView = 0x7f0a0598;
        public static final int danjia_layout = 0x7f0a0599;
        public static final int danjia_text = 0x7f0a059a;
        public static final int data_empty_image = 0x7f0a059b;
        public static final int data_empty_name = 0x7f0a059c;
        public static final int data_empty_stub = 0x7f0a059d;
        public static final int date = 0x7f0a059e;
        public static final int date_small_icon = 0x7f0a059f;
        public static final int date_text = 0x7f0a05a0;
        public static final int date_view = 0x7f0a05a1;
        public static final int deadline = 0x7f0a05a2;
        public static final int del_item = 0x7f0a05a3;
        public static final int deleteButton = 0x7f0a05a4;
        public static final int deleteButton2 = 0x7f0a05a5;
        public static final int deleteImage = 0x7f0a05a6;
        public static final int deleteImage2 = 0x7f0a05a7;
        public static final int delete_layout = 0x7f0a05a8;
        public static final int delete_tv = 0x7f0a05a9;
        public static final int delmember_button = 0x7f0a05aa;
        public static final int department = 0x7f0a05ab;
        public static final int department_back_button = 0x7f0a05ac;
        public static final int department_grid = 0x7f0a05ad;
        public static final int department_item_avg_time = 0x7f0a05ae;
        public static final int department_item_num = 0x7f0a05af;
        public static final int department_item_title = 0x7f0a05b0;
        public static final int department_item_total_time = 0x7f0a05b1;
        public static final int department_layout = 0x7f0a05b2;
        public static final int department_name_edit = 0x7f0a05b3;
        public static final int department_title = 0x7f0a05b4;
        public static final int dept_child_list = 0x7f0a05b5;
        public static final int dept_list_item_icon = 0x7f0a05b6;
        public static final int desc = 0x7f0a05b7;
        public static final int description_text = 0x7f0a05b8;
        public static final int detail_file_layout = 0x7f0a05b9;
        public static final int detail_file_name_text = 0x7f0a05ba;
        public static final int detail_file_status_text = 0x7f0a05bb;
        public static final int detail_progress_bar = 0x7f0a05bc;
        public static final int dialogClearFilter = 0x7f0a05bd;
        public static final int dialogConfirm = 0x7f0a05be;
        public static final int dialogTitle = 0x7f0a05bf;
        public static final int divider = 0x7f0a05c0;
        public static final int divider_line = 0x7f0a05c1;
        public static final int divider_view = 0x7f0a05c2;
        public static final int dunyun_goods_price = 0x7f0a05c3;
        public static final int edit_content = 0x7f0a05c4;
        public static final int edit_title = 0x7f0a05c5;
        public static final int edt_activity_circle_new_content = 0x7f0a05c6;
        public static final int edt_activity_comm_edit_content = 0x7f0a05c7;
        public static final int email = 0x7f0a05c8;
        public static final int emptyCallLogLayout = 0x7f0a05c9;
        public static final int emptyImg = 0x7f0a05ca;
        public static final int emptyText = 0x7f0a05cb;
        public static final int emptyView = 0x7f0a05cc;
        public static final int empty_hint_text = 0x7f0a05cd;
        public static final int empty_icon = 0x7f0a05ce;
        public static final int empty_image = 0x7f0a05cf;
        public static final int empty_stub = 0x7f0a05d0;
        public static final int empty_text = 0x7f0a05d1;
        public static final int empty_view_content = 0x7f0a05d2;
        public static final int empty_view_icon = 0x7f0a05d3;
        public static final int endTimeText = 0x7f0a05d4;
        public static final int enrollButton = 0x7f0a05d5;
        public static final int et_sendmessage = 0x7f0a05d6;
        public static final int exam_etab_end_container = 0x7f0a05d7;
        public static final int exam_hint_view = 0x7f0a05d8;
        public static final int exam_info_stub = 0x7f0a05d9;
        public static final int exam_last_time_view = 0x7f0a05da;
        public static final int exam_latest_score = 0x7f0a05db;
        public static final int exam_latest_score_value = 0x7f0a05dc;
        public static final int exam_list_item_date = 0x7f0a05dd;
        public static final int exam_list_item_status = 0x7f0a05de;
        public static final int exam_list_item_title = 0x7f0a05df;
        public static final int exam_name_view = 0x7f0a05e0;
        public static final int exam_ntab_end = 0x7f0a05e1;
        public static final int exam_pass_score_view = 0x7f0a05e2;
        public static final int exam_question_count_view = 0x7f0a05e3;
        public static final int exam_rank_view = 0x7f0a05e4;
        public static final int exam_result_retry_btn = 0x7f0a05e5;
        public static final int exam_result_submit_btn = 0x7f0a05e6;
        public static final int exam_score_view = 0x7f0a05e7;
        public static final int exam_score_view_label = 0x7f0a05e8;
        public static final int exam_status_view = 0x7f0a05e9;
        public static final int exam_tab_ing = 0x7f0a05ea;
        public static final int exam_tab_pager = 0x7f0a05eb;
        public static final int exam_take_certificate_btn = 0x7f0a05ec;
        public static final int exam_take_preview = 0x7f0a05ed;
        public static final int exam_take_result_image = 0x7f0a05ee;
        public static final int exam_take_surface_view = 0x7f0a05ef;
        public static final int exam_time_end_view = 0x7f0a05f0;
        public static final int exam_time_start_view = 0x7f0a05f1;
        public static final int exam_timer_view = 0x7f0a05f2;
        public static final int exam_total_score_view = 0x7f0a05f3;
        public static final int expandContent = 0x7f0a05f4;
        public static final int expandLayout = 0x7f0a05f5;
        public static final int expand_gridView = 0x7f0a05f6;
        public static final int explain_content = 0x7f0a05f7;
        public static final int extra_msg = 0x7f0a05f8;
        public static final int fellowTag = 0x7f0a05f9;
        public static final int filterHead = 0x7f0a05fa;
        public static final int first_type = 0x7f0a05fb;
        public static final int flip_camera_button = 0x7f0a05fc;
        public static final int float_keyboard = 0x7f0a05fd;
        public static final int flow_layout = 0x7f0a05fe;
        public static final int follow_tv_btn = 0x7f0a05ff;
        public static final int footer_action = 0x7f0a0600;
        public static final int footer_view = 0x7f0a0601;
        public static final int generic_grid_view = 0x7f0a0602;
        public static final int generic_list_view = 0x7f0a0603;
        public static final int generic_swipe_layout = 0x7f0a0604;
        public static final int goods_bar_code = 0x7f0a0605;
        public static final int goods_bar_code_parse = 0x7f0a0606;
        public static final int goods_count_text = 0x7f0a0607;
        public static final int goods_delete_layout = 0x7f0a0608;
        public static final int goods_kind_name = 0x7f0a0609;
        public static final int goods_money_input = 0x7f0a060a;
        public static final int goods_no_text = 0x7f0a060b;
        public static final int goods_sell_unit_input = 0x7f0a060c;
        public static final int goods_total_input = 0x7f0a060d;
        public static final int goods_travel_cost_input = 0x7f0a060e;
        public static final int goods_type_name = 0x7f0a060f;
        public static final int gp_count_text = 0x7f0a0610;
        public static final int grader_score = 0x7f0a0611;
        public static final int grd_activity_circle_new_photos = 0x7f0a0612;
        public static final int grid = 0x7f0a0613;
        public static final int grid_photo = 0x7f0a0614;
        public static final int grid_type = 0x7f0a0615;
        public static final int grid_view = 0x7f0a0616;
        public static final int gridview = 0x7f0a0617;
        public static final int gridview_images = 0x7f0a0618;
        public static final int group_chat_item = 0x7f0a0619;
        public static final int group_chat_list = 0x7f0a061a;
        public static final int group_complete = 0x7f0a061b;
        public static final int group_icon = 0x7f0a061c;
        public static final int group_member_count_text = 0x7f0a061d;
        public static final int group_member_divider = 0x7f0a061e;
        public static final int group_member_head1_holder = 0x7f0a061f;
        public static final int group_member_head1_icon = 0x7f0a0620;
        public static final int group_member_head1_name = 0x7f0a0621;
        public static final int group_member_head2_holder = 0x7f0a0622;
        public static final int group_member_head2_icon = 0x7f0a0623;
        public static final int group_member_head2_name = 0x7f0a0624;
        public static final int group_member_head3_holder = 0x7f0a0625;
        public static final int group_member_head3_icon = 0x7f0a0626;
        public static final int group_member_head3_name = 0x7f0a0627;
        public static final int group_member_head4_holder = 0x7f0a0628;
        public static final int group_member_head4_icon = 0x7f0a0629;
        public static final int group_member_head4_name = 0x7f0a062a;
        public static final int group_memberlayout = 0x7f0a062b;
        public static final int group_msg_cb = 0x7f0a062c;
        public static final int group_name_text = 0x7f0a062d;
        public static final int group_namelayout = 0x7f0a062e;
        public static final int group_quit = 0x7f0a062f;
        public static final int group_select_list = 0x7f0a0630;
        public static final int grow_circle = 0x7f0a0631;
        public static final int grow_comment = 0x7f0a0632;
        public static final int grow_exam = 0x7f0a0633;
        public static final int grow_learn = 0x7f0a0634;
        public static final int grow_topic = 0x7f0a0635;
        public static final int guider_start_button = 0x7f0a0636;
        public static final int gv_live_living = 0x7f0a0637;
        public static final int gv_live_record = 0x7f0a0638;
        public static final int gv_live_will = 0x7f0a0639;
        public static final int gv_my_courseware = 0x7f0a063a;
        public static final int hangup_iv = 0x7f0a063b;
        public static final int hangup_layout = 0x7f0a063c;
        public static final int head = 0x7f0a063d;
        public static final int headLayout = 0x7f0a063e;
        public static final int head_bg_image = 0x7f0a063f;
        public static final int head_bg_layout = 0x7f0a0640;
        public static final int head_bottom_image = 0x7f0a0641;
        public static final int head_btn_right = 0x7f0a0642;
        public static final int head_iamge = 0x7f0a0643;
        public static final int head_iv = 0x7f0a0644;
        public static final int head_left_btn = 0x7f0a0645;
        public static final int head_name = 0x7f0a0646;
        public static final int head_right_btn = 0x7f0a0647;
        public static final int head_star_1 = 0x7f0a0648;
        public static final int head_star_2 = 0x7f0a0649;
        public static final int head_star_3 = 0x7f0a064a;
        public static final int head_star_4 = 0x7f0a064b;
        public static final int head_star_5 = 0x7f0a064c;
        public static final int head_text = 0x7f0a064d;
        public static final int head_top_char = 0x7f0a064e;
        public static final int headview_layout = 0x7f0a0650;
        public static final int headview_tv = 0x7f0a0651;
        public static final int heaedlogo_default = 0x7f0a0652;
        public static final int heaedlogo_pic = 0x7f0a0653;
        public static final int history_list = 0x7f0a0654;
        public static final int id_comment_count = 0x7f0a0656;
        public static final int id_course_ware_cover = 0x7f0a0657;
        public static final int id_course_ware_name = 0x7f0a0658;
        public static final int id_course_ware_score = 0x7f0a0659;
        public static final int id_course_ware_star = 0x7f0a065a;
        public static final int id_filter = 0x7f0a065b;
        public static final int id_list_empty_view2 = 0x7f0a065c;
        public static final int id_pull_to_refresh = 0x7f0a065d;
        public static final int id_read_count = 0x7f0a065e;
        public static final int imageView1 = 0x7f0a065f;
        public static final int imageView2 = 0x7f0a0660;
        public static final int image_view = 0x7f0a0661;
        public static final int img_delete = 0x7f0a0662;
        public static final int img_deletevideo = 0x7f0a0663;
        public static final int img_left = 0x7f0a0664;
        public static final int img_mediapreview = 0x7f0a0665;
        public static final int img_right = 0x7f0a0666;
        public static final int img_showvideo = 0x7f0a0667;
        public static final int img_view = 0x7f0a0668;
        public static final int imgvAvatar = 0x7f0a0669;
        public static final int imgvCourseShelter = 0x7f0a066a;
        public static final int imgvEmpty = 0x7f0a066b;
        public static final int indicatorLayout = 0x7f0a066c;
        public static final int initial_textView = 0x7f0a066d;
        public static final int initial_tv = 0x7f0a066e;
        public static final int input_view = 0x7f0a066f;
        public static final int inputview = 0x7f0a0670;
        public static final int install_adrr = 0x7f0a0671;
        public static final int install_adrr_String = 0x7f0a0672;
        public static final int installed_goods_info = 0x7f0a0673;
        public static final int integralCheckIcon = 0x7f0a0674;
        public static final int integralValueLabel = 0x7f0a0675;
        public static final int investigate_brief_view = 0x7f0a0676;
        public static final int investigate_emitter_view = 0x7f0a0677;
        public static final int investigate_info_stub = 0x7f0a0678;
        public static final int investigate_join_count_view = 0x7f0a0679;
        public static final int investigate_total_score_view = 0x7f0a067a;
        public static final int invite_action = 0x7f0a067b;
        public static final int invite_layout = 0x7f0a067c;
        public static final int isOwnerText = 0x7f0a067e;
        public static final int is_record_area = 0x7f0a067f;
        public static final int item_camera = 0x7f0a0680;
        public static final int item_contact = 0x7f0a0681;
        public static final int item_contact_head = 0x7f0a0682;
        public static final int item_contactcard = 0x7f0a0683;
        public static final int item_date_text_view = 0x7f0a0684;
        public static final int item_desc = 0x7f0a0685;
        public static final int item_details_text_view = 0x7f0a0686;
        public static final int item_file = 0x7f0a0687;
        public static final int item_gallery = 0x7f0a0688;
        public static final int item_group_video_call = 0x7f0a0689;
        public static final int item_location = 0x7f0a068a;
        public static final int item_my_posted_reply_content = 0x7f0a068b;
        public static final int item_second_video_call = 0x7f0a068c;
        public static final int item_status = 0x7f0a068d;
        public static final int item_status_text_view = 0x7f0a068e;
        public static final int item_subtitle_text_view = 0x7f0a068f;
        public static final int item_title_text_view = 0x7f0a0690;
        public static final int item_video_call = 0x7f0a0691;
        public static final int item_video_call2 = 0x7f0a0692;
        public static final int iv_chat_group_logo = 0x7f0a0693;
        public static final int iv_contact_head_other = 0x7f0a0694;
        public static final int iv_empty_icon = 0x7f0a0695;
        public static final int iv_head_icon = 0x7f0a0696;
        public static final int iv_qq = 0x7f0a0697;
        public static final int iv_wechat = 0x7f0a0698;
        public static final int iv_wechat_friend = 0x7f0a0699;
        public static final int jinghua_goods_price = 0x7f0a069a;
        public static final int jobGrid = 0x7f0a069b;
        public static final int job_center_tab = 0x7f0a069c;
        public static final int kind_code = 0x7f0a069d;
        public static final int kind_type_item_content = 0x7f0a069e;
        public static final int kw_detail_camera_mark = 0x7f0a069f;
        public static final int kw_detail_camera_toggle = 0x7f0a06a0;
        public static final int kw_detail_empty_view = 0x7f0a06a1;
        public static final int kw_detail_hint = 0x7f0a06a2;
        public static final int kw_detail_map = 0x7f0a06a3;
        public static final int kw_detail_map_panel = 0x7f0a06a4;
        public static final int kw_detail_photo_list = 0x7f0a06a5;
        public static final int kwork_photo_bmapView = 0x7f0a06a6;
        public static final int kwork_photo_gridview = 0x7f0a06a7;
        public static final int kwork_usertab_accept = 0x7f0a06a8;
        public static final int kwork_usertab_address = 0x7f0a06a9;
        public static final int kwork_usertab_barcode = 0x7f0a06aa;
        public static final int kwork_usertab_customername = 0x7f0a06ab;
        public static final int kwork_usertab_customertel = 0x7f0a06ac;
        public static final int kwork_usertab_customertel2 = 0x7f0a06ad;
        public static final int kwork_usertab_delay = 0x7f0a06ae;
        public static final int kwork_usertab_delayremark = 0x7f0a06af;
        public static final int kwork_usertab_faultLayout = 0x7f0a06b0;
        public static final int kwork_usertab_faultname = 0x7f0a06b1;
        public static final int kwork_usertab_fixdate = 0x7f0a06b2;
        public static final int kwork_usertab_icon_map = 0x7f0a06b3;
        public static final int kwork_usertab_icon_tel1 = 0x7f0a06b4;
        public static final int kwork_usertab_icon_tel2 = 0x7f0a06b5;
        public static final int kwork_usertab_lackgood = 0x7f0a06b6;
        public static final int kwork_usertab_lackgoodlayout = 0x7f0a06b7;
        public static final int kwork_usertab_ordercode = 0x7f0a06b8;
        public static final int kwork_usertab_ordertype = 0x7f0a06b9;
        public static final int kwork_usertab_ordertypecode = 0x7f0a06ba;
        public static final int kwork_usertab_pcode = 0x7f0a06bb;
        public static final int kwork_usertab_pcodedate = 0x7f0a06bc;
        public static final int kwork_usertab_preorder = 0x7f0a06bd;
        public static final int kwork_usertab_receivingtime = 0x7f0a06be;
        public static final int kwork_usertab_sellunit = 0x7f0a06bf;
        public static final int kwork_usertab_senddate = 0x7f0a06c0;
        public static final int kwork_usertab_sendorder = 0x7f0a06c1;
        public static final int kwork_usertab_servicecause = 0x7f0a06c2;
        public static final int kwork_usertab_servicepers = 0x7f0a06c3;
        public static final int kwork_usertab_servicepherl = 0x7f0a06c4;
        public static final int kwork_usertab_serviceprocess = 0x7f0a06c5;
        public static final int kwork_usertab_sheetcode = 0x7f0a06c6;
        public static final int kwork_usertab_telsource = 0x7f0a06c7;
        public static final int latter_text = 0x7f0a06c8;
        public static final int layoutDots = 0x7f0a06c9;
        public static final int layoutHead = 0x7f0a06ca;
        public static final int layout_buttons = 0x7f0a06cb;
        public static final int layout_head = 0x7f0a06cc;
        public static final int layout_head_image = 0x7f0a06cd;
        public static final int layout_points = 0x7f0a06ce;
        public static final int layout_question_reward = 0x7f0a06cf;
        public static final int layout_top1 = 0x7f0a06d0;
        public static final int layout_top2 = 0x7f0a06d1;
        public static final int layout_top3 = 0x7f0a06d2;
        public static final int learnTargetText = 0x7f0a06d3;
        public static final int learn_grow_value_chart = 0x7f0a06d4;
        public static final int left_layout = 0x7f0a06d6;
        public static final int left_title_text = 0x7f0a06d7;
        public static final int letter = 0x7f0a06d8;
        public static final int letter_text = 0x7f0a06d9;
        public static final int letter_v = 0x7f0a06da;
        public static final int like_count_text = 0x7f0a06db;
        public static final int like_layout = 0x7f0a06dc;
        public static final int like_name_tv = 0x7f0a06dd;
        public static final int like_stats = 0x7f0a06de;
        public static final int like_tv = 0x7f0a06df;
        public static final int linearLayout1 = 0x7f0a06e0;
        public static final int list = 0x7f0a06e1;
        public static final int listView = 0x7f0a06e2;
        public static final int list_first_letter = 0x7f0a06e3;
        public static final int list_stub = 0x7f0a06e4;
        public static final int list_topic = 0x7f0a06e5;
        public static final int list_view = 0x7f0a06e6;
        public static final int live_avatar = 0x7f0a06e7;
        public static final int live_close = 0x7f0a06e8;
        public static final int live_comment_rl = 0x7f0a06e9;
        public static final int live_comment_toggle = 0x7f0a06ea;
        public static final int live_header_container = 0x7f0a06eb;
        public static final int live_live_content_layout = 0x7f0a06ec;
        public static final int live_locked_date = 0x7f0a06ed;
        public static final int live_logo = 0x7f0a06ee;
        public static final int live_name = 0x7f0a06ef;
        public static final int live_play_creator = 0x7f0a06f0;
        public static final int live_play_title3 = 0x7f0a06f1;
        public static final int live_push = 0x7f0a06f2;
        public static final int live_recived_count = 0x7f0a06f3;
        public static final int live_remote_video_view = 0x7f0a06f4;
        public static final int live_status = 0x7f0a06f5;
        public static final int live_tab_action_tv = 0x7f0a06f6;
        public static final int live_tab_comment_ll = 0x7f0a06f7;
        public static final int live_tab_comment_tv = 0x7f0a06f8;
        public static final int live_tab_living = 0x7f0a06f9;
        public static final int live_tab_record = 0x7f0a06fa;
        public static final int live_tab_will = 0x7f0a06fb;
        public static final int live_time = 0x7f0a06fc;
        public static final int live_title = 0x7f0a06fd;
        public static final int ll_bottom = 0x7f0a06fe;
        public static final int ll_custom_no = 0x7f0a06ff;
        public static final int loading = 0x7f0a0700;
        public static final int loading_dlg_msg = 0x7f0a0701;
        public static final int loc_bt = 0x7f0a0702;
        public static final int local_surface = 0x7f0a0703;
        public static final int location_address = 0x7f0a0704;
        public static final int location_list = 0x7f0a0705;
        public static final int location_switch = 0x7f0a0706;
        public static final int login_account_id = 0x7f0a0707;
        public static final int login_bntn_login_ID = 0x7f0a0708;
        public static final int login_clear_account_id = 0x7f0a0709;
        public static final int login_clear_password_id = 0x7f0a070a;
        public static final int login_password_id = 0x7f0a070b;
        public static final int login_time_sign = 0x7f0a070c;
        public static final int login_time_sign_time = 0x7f0a070d;
        public static final int login_tv_forgetpassword_ID = 0x7f0a070e;
        public static final int login_tv_register_ID = 0x7f0a070f;
        public static final int logout_button = 0x7f0a0710;
        public static final int lsit_recommend_member = 0x7f0a0711;
        public static final int lv_contact = 0x7f0a0712;
        public static final int lv_data = 0x7f0a0713;
        public static final int lv_data_lsv = 0x7f0a0714;
        public static final int ly_letter = 0x7f0a0715;
        public static final int mainScrollView = 0x7f0a0716;
        public static final int main_submit = 0x7f0a0717;
        public static final int main_title = 0x7f0a0718;
        public static final int map_overlay_name = 0x7f0a0719;
        public static final int map_refresh_base = 0x7f0a071a;
        public static final int map_refresh_map = 0x7f0a071b;
        public static final int map_view = 0x7f0a071c;
        public static final int mapview_log = 0x7f0a071d;
        public static final int max_dep_avg_time = 0x7f0a071e;
        public static final int max_dep_name = 0x7f0a071f;
        public static final int max_dep_total_time = 0x7f0a0720;
        public static final int meeting_title = 0x7f0a0721;
        public static final int messageList = 0x7f0a0722;
        public static final int message_menu_listview = 0x7f0a0723;
        public static final int message_text = 0x7f0a0724;
        public static final int message_v = 0x7f0a0725;
        public static final int metaHeadView = 0x7f0a0726;
        public static final int mine_host_tab_img = 0x7f0a0727;
        public static final int modify_birthday = 0x7f0a0728;
        public static final int modify_pwd_submit = 0x7f0a0729;
        public static final int modify_sex = 0x7f0a072a;
        public static final int modify_signature = 0x7f0a072b;
        public static final int modify_tel_public = 0x7f0a072c;
        public static final int month_text_view = 0x7f0a072d;
        public static final int more = 0x7f0a072e;
        public static final int more_address = 0x7f0a072f;
        public static final int more_button = 0x7f0a0730;
        public static final int more_text = 0x7f0a0731;
        public static final int msg_conversation_fragment = 0x7f0a0732;
        public static final int msg_detail_confirm = 0x7f0a0733;
        public static final int msg_detail_msg_content = 0x7f0a0734;
        public static final int msg_detail_time = 0x7f0a0735;
        public static final int msg_detail_title = 0x7f0a0736;
        public static final int msg_entry = 0x7f0a0737;
        public static final int msg_pic_view = 0x7f0a0738;
        public static final int msg_text = 0x7f0a0739;
        public static final int msg_text_view = 0x7f0a073a;
        public static final int msg_unread_badge = 0x7f0a073b;
        public static final int multi = 0x7f0a073c;
        public static final int multiChoiceLayout = 0x7f0a073d;
        public static final int myCourseLayout = 0x7f0a073e;
        public static final int myCourseText = 0x7f0a073f;
        public static final int myReadDuration = 0x7f0a0740;
        public static final int my_msg_list_item_layout_id = 0x7f0a0741;
        public static final int myname = 0x7f0a0742;
        public static final int myselected_head_view = 0x7f0a0743;
        public static final int name = 0x7f0a0744;
        public static final int nameInput = 0x7f0a0745;
        public static final int name_edit = 0x7f0a0746;
        public static final int name_letter_initial = 0x7f0a0747;
        public static final int name_text = 0x7f0a0748;
        public static final int name_tv = 0x7f0a0749;
        public static final int name_v = 0x7f0a074a;
        public static final int new_msg_notify_item = 0x7f0a074c;
        public static final int new_pwd_clear = 0x7f0a074d;
        public static final int new_pwd_toggle = 0x7f0a074e;
        public static final int new_pwd_value = 0x7f0a074f;
        public static final int next_btn = 0x7f0a0750;
        public static final int next_month = 0x7f0a0751;
        public static final int nickName = 0x7f0a0752;
        public static final int nickname_tv = 0x7f0a0753;
        public static final int no_comment_hint = 0x7f0a0754;
        public static final int no_comment_tv = 0x7f0a0755;
        public static final int notification_detail_content = 0x7f0a0756;
        public static final int notification_detail_list_date = 0x7f0a0757;
        public static final int notification_detail_list_warn_person = 0x7f0a0758;
        public static final int notification_detail_title = 0x7f0a0759;
        public static final int notify_list_refresh_layout = 0x7f0a075a;
        public static final int notify_list_view = 0x7f0a075b;
        public static final int notify_send_time = 0x7f0a075c;
        public static final int notify_title_id = 0x7f0a075d;
        public static final int number_edit = 0x7f0a075e;
        public static final int oepn_order_sure_text = 0x7f0a075f;
        public static final int old_family_type = 0x7f0a0760;
        public static final int old_pwd_clear = 0x7f0a0761;
        public static final int old_pwd_toggle = 0x7f0a0762;
        public static final int old_pwd_value = 0x7f0a0763;
        public static final int online_list = 0x7f0a0764;
        public static final int online_list_empty_image = 0x7f0a0765;
        public static final int online_list_item_address = 0x7f0a0766;
        public static final int online_list_item_bytime = 0x7f0a0767;
        public static final int online_list_item_cellphone = 0x7f0a0768;
        public static final int online_list_item_checkb = 0x7f0a0769;
        public static final int online_list_item_copy = 0x7f0a076a;
        public static final int online_list_item_market = 0x7f0a076b;
        public static final int online_list_item_name = 0x7f0a076c;
        public static final int online_list_item_tel = 0x7f0a076d;
        public static final int online_watch_count = 0x7f0a076e;
        public static final int open_order_remark_input = 0x7f0a076f;
        public static final int open_order_select_day = 0x7f0a0770;
        public static final int open_order_select_hour = 0x7f0a0771;
        public static final int open_order_select_minute = 0x7f0a0772;
        public static final int open_order_select_month = 0x7f0a0773;
        public static final int open_order_select_time = 0x7f0a0774;
        public static final int open_order_select_year = 0x7f0a0775;
        public static final int opposite_surface = 0x7f0a0776;
        public static final int option_just_chat = 0x7f0a0777;
        public static final int option_list = 0x7f0a0778;
        public static final int option_record_play = 0x7f0a0779;
        public static final int options_iv = 0x7f0a077a;
        public static final int order_add_title = 0x7f0a077b;
        public static final int order_commit = 0x7f0a077c;
        public static final int order_copy_title = 0x7f0a077d;
        public static final int pager = 0x7f0a077e;
        public static final int pager_question = 0x7f0a077f;
        public static final int paper_publisher = 0x7f0a0780;
        public static final int paper_time = 0x7f0a0781;
        public static final int paper_title = 0x7f0a0782;
        public static final int pass_icon = 0x7f0a0783;
        public static final int password = 0x7f0a0784;
        public static final int password_item = 0x7f0a0785;
        public static final int pause_voice_iv = 0x7f0a0786;
        public static final int pbar_activity_comm_web_processbar = 0x7f0a0787;
        public static final int pdf_view = 0x7f0a0788;
        public static final int personal_center_tab = 0x7f0a0789;
        public static final int phone = 0x7f0a078a;
        public static final int phoneDeleteImage = 0x7f0a078b;
        public static final int phoneInput = 0x7f0a078c;
        public static final int phone_keypad_digit = 0x7f0a078d;
        public static final int phone_keypad_icon = 0x7f0a078e;
        public static final int phone_keypad_letters = 0x7f0a078f;
        public static final int phone_number = 0x7f0a0790;
        public static final int photo = 0x7f0a0791;
        public static final int photo_album_list = 0x7f0a0792;
        public static final int photo_checkbox = 0x7f0a0793;
        public static final int photo_grid = 0x7f0a0794;
        public static final int photo_grid_view = 0x7f0a0795;
        public static final int photo_gv = 0x7f0a0796;
        public static final int photo_thumbnail = 0x7f0a0797;
        public static final int photograph = 0x7f0a0798;
        public static final int pib_initial_tv = 0x7f0a0799;
        public static final int pib_name_tv = 0x7f0a079a;
        public static final int pichart = 0x7f0a079b;
        public static final int pichartContainer = 0x7f0a079c;
        public static final int player_view_container = 0x7f0a079d;
        public static final int policy = 0x7f0a079e;
        public static final int popup_contacts = 0x7f0a079f;
        public static final int popup_group_chat = 0x7f0a07a0;
        public static final int previewdelete = 0x7f0a07a1;
        public static final int previewsend = 0x7f0a07a2;
        public static final int price_text = 0x7f0a07a3;
        public static final int product_type_name_text = 0x7f0a07a4;
        public static final int profession_image = 0x7f0a07a5;
        public static final int profile_tab_selected = 0x7f0a07a6;
        public static final int profile_tab_unselected = 0x7f0a07a7;
        public static final int profile_tab_unselected_layout = 0x7f0a07a8;
        public static final int progressText = 0x7f0a07a9;
        public static final int progress_layout = 0x7f0a07aa;
        public static final int publiserName = 0x7f0a07ab;
        public static final int publishTime = 0x7f0a07ac;
        public static final int publish_button = 0x7f0a07ad;
        public static final int publish_time = 0x7f0a07ae;
        public static final int publish_time_tv = 0x7f0a07af;
        public static final int publisher_name = 0x7f0a07b0;
        public static final int pullRefreshLayout = 0x7f0a07b1;
        public static final int push_setting_layout = 0x7f0a07b2;
        public static final int push_setting_switch = 0x7f0a07b3;
        public static final int qita_goods_price = 0x7f0a07b4;
        public static final int query_kind_spinner = 0x7f0a07b5;
        public static final int query_list_btn = 0x7f0a07b6;
        public static final int questionTitle = 0x7f0a07b7;
        public static final int question_progress_view = 0x7f0a07b8;
        public static final int radioA = 0x7f0a07b9;
        public static final int radioB = 0x7f0a07ba;
        public static final int radioC = 0x7f0a07bb;
        public static final int radioD = 0x7f0a07bc;
        public static final int radioE = 0x7f0a07bd;
        public static final int radioGroup = 0x7f0a07be;
        public static final int rank_view = 0x7f0a07bf;
        public static final int rat_rating = 0x7f0a07c0;
        public static final int readCountText = 0x7f0a07c1;
        public static final int realName = 0x7f0a07c2;
        public static final int recommend_gridView = 0x7f0a07c3;
        public static final int recommend_title_text = 0x7f0a07c4;
        public static final int recorder_cover_text = 0x7f0a07c5;
        public static final int redial_button = 0x7f0a07c6;
        public static final int reduce_count = 0x7f0a07c7;
        public static final int refreshLayout = 0x7f0a07c8;
        public static final int refresh_imageview = 0x7f0a07c9;
        public static final int refresh_layout = 0x7f0a07ca;
        public static final int reminderTextView = 0x7f0a07cb;
        public static final int repair_nform_list = 0x7f0a07cc;
        public static final int reply_count = 0x7f0a07cd;
        public static final int reply_lv = 0x7f0a07ce;
        public static final int reply_tv = 0x7f0a07cf;
        public static final int request_layout = 0x7f0a07d0;
        public static final int result_list = 0x7f0a07d1;
        public static final int reverse = 0x7f0a07d2;
        public static final int reward_points = 0x7f0a07d3;
        public static final int rifeng_goods_price = 0x7f0a07d4;
        public static final int rightButton = 0x7f0a07d5;
        public static final int rightImageButton = 0x7f0a07d6;
        public static final int right_avatar = 0x7f0a07d7;
        public static final int right_avatar_layout = 0x7f0a07d8;
        public static final int right_button = 0x7f0a07d9;
        public static final int right_image_button = 0x7f0a07da;
        public static final int right_initial = 0x7f0a07db;
        public static final int rl_activity_comm_web_frame = 0x7f0a07dd;
        public static final int rl_back = 0x7f0a07de;
        public static final int rl_comment = 0x7f0a07df;
        public static final int rl_company = 0x7f0a07e0;
        public static final int rl_container_media = 0x7f0a07e1;
        public static final int rl_group = 0x7f0a07e2;
        public static final int rl_message = 0x7f0a07e3;
        public static final int rl_search = 0x7f0a07e4;
        public static final int rl_share = 0x7f0a07e5;
        public static final int root_layout = 0x7f0a07e6;
        public static final int row_divider_view = 0x7f0a07e7;
        public static final int row_text_view = 0x7f0a07e8;
        public static final int sale_money = 0x7f0a07e9;
        public static final int scan_image_view = 0x7f0a07ea;
        public static final int scan_sign = 0x7f0a07eb;
        public static final int scanner_bt = 0x7f0a07ec;
        public static final int scheduled_time_label = 0x7f0a07ed;
        public static final int scoreText = 0x7f0a07ee;
        public static final int score_max_text_view = 0x7f0a07ef;
        public static final int score_text_view = 0x7f0a07f0;
        public static final int screenSwitchBtn = 0x7f0a07f1;
        public static final int scroll_view = 0x7f0a07f2;
        public static final int search_bar = 0x7f0a07f3;
        public static final int search_clear = 0x7f0a07f4;
        public static final int search_input = 0x7f0a07f5;
        public static final int search_reason_layout = 0x7f0a07f6;
        public static final int search_tip = 0x7f0a07f7;
        public static final int second_type = 0x7f0a07f8;
        public static final int select_cno_popup_listview = 0x7f0a07f9;
        public static final int select_contck_dialog = 0x7f0a07fa;
        public static final int select_icon = 0x7f0a07fb;
        public static final int select_wheel_1 = 0x7f0a07fc;
        public static final int select_wheel_2 = 0x7f0a07fd;
        public static final int select_wheel_3 = 0x7f0a07fe;
        public static final int select_wheel_4 = 0x7f0a07ff;
        public static final int select_wheel_5 = 0x7f0a0800;
        public static final int selected_confirm = 0x7f0a0801;
        public static final int selected_count = 0x7f0a0802;
        public static final int selected_layout = 0x7f0a0803;
        public static final int selected_people_count = 0x7f0a0804;
        public static final int selected_type_1 = 0x7f0a0805;
        public static final int selected_type_2 = 0x7f0a0806;
        public static final int service = 0x7f0a0807;
        public static final int service_remark_input = 0x7f0a0808;
        public static final int sex = 0x7f0a0809;
        public static final int share = 0x7f0a080a;
        public static final int side_bar = 0x7f0a080b;
        public static final int sidrbar = 0x7f0a080c;
        public static final int sign_location = 0x7f0a080d;
        public static final int sign_note = 0x7f0a080e;
        public static final int signature = 0x7f0a080f;
        public static final int signe_result_head_layout = 0x7f0a0810;
        public static final int sim_User_head = 0x7f0a0811;
        public static final int single = 0x7f0a0812;
        public static final int sound_switch = 0x7f0a0813;
        public static final int speakerText = 0x7f0a0814;
        public static final int speaker_header_ll = 0x7f0a0815;
        public static final int speaker_iv = 0x7f0a0816;
        public static final int speaker_rl = 0x7f0a0817;
        public static final int standard_avg_time = 0x7f0a0818;
        public static final int standard_time = 0x7f0a0819;
        public static final int starRating = 0x7f0a081a;
        public static final int star_view = 0x7f0a081b;
        public static final int startTimeText = 0x7f0a081c;
        public static final int static_root = 0x7f0a081d;
        public static final int stats_layout = 0x7f0a081e;
        public static final int status = 0x7f0a081f;
        public static final int status_icon = 0x7f0a0820;
        public static final int status_image = 0x7f0a0821;
        public static final int status_text = 0x7f0a0822;
        public static final int status_tv = 0x7f0a0823;
        public static final int str_query_time_range = 0x7f0a0824;
        public static final int str_result_note = 0x7f0a0825;
        public static final int str_result_time = 0x7f0a0826;
        public static final int str_result_title = 0x7f0a0827;
        public static final int stub = 0x7f0a0828;
        public static final int stub_bottom_emoji = 0x7f0a0829;
        public static final int stub_bottom_function = 0x7f0a082a;
        public static final int stub_empty_view = 0x7f0a082b;
        public static final int stub_list_empty = 0x7f0a082c;
        public static final int stub_login_time_sign = 0x7f0a082d;
        public static final int stub_outer_sign = 0x7f0a082e;
        public static final int stub_secret_bottom = 0x7f0a082f;
        public static final int stub_secret_bottom_function = 0x7f0a0830;
        public static final int stub_work_detail_accept = 0x7f0a0831;
        public static final int stub_work_detail_finish = 0x7f0a0832;
        public static final int studyList = 0x7f0a0833;
        public static final int submit = 0x7f0a0834;
        public static final int summaryText = 0x7f0a0835;
        public static final int surfaceView = 0x7f0a0836;
        public static final int swipe_container = 0x7f0a0837;
        public static final int swipe_empty = 0x7f0a0838;
        public static final int swipe_layout = 0x7f0a0839;
        public static final int swipe_refresh_layout = 0x7f0a083a;
        public static final int swipe_target = 0x7f0a083b;
        public static final int swiperefresh_live_living = 0x7f0a083c;
        public static final int swiperefresh_live_record = 0x7f0a083d;
        public static final int swiperefresh_live_will = 0x7f0a083e;
        public static final int swiperefreshlayout = 0x7f0a083f;
        public static final int swipy_refresh_layout = 0x7f0a0840;
        public static final int switch_pic_iv = 0x7f0a0841;
        public static final int tab_1 = 0x7f0a0842;
        public static final int tab_2 = 0x7f0a0843;
        public static final int tab_3 = 0x7f0a0844;
        public static final int tab_4 = 0x7f0a0845;
        public static final int tab_pager = 0x7f0a0846;
        public static final int tab_text_center = 0x7f0a0847;
        public static final int tab_text_job = 0x7f0a0848;
        public static final int tab_text_xueyuan = 0x7f0a0849;
        public static final int tel = 0x7f0a084a;
        public static final int tel1 = 0x7f0a084b;
        public static final int tel2 = 0x7f0a084c;
        public static final int tel_public = 0x7f0a084d;
        public static final int text_points = 0x7f0a084e;
        public static final int text_type_title = 0x7f0a084f;
        public static final int textview_hint = 0x7f0a0850;
        public static final int tianyin_goods_price = 0x7f0a0851;
        public static final int title2 = 0x7f0a0852;
        public static final int title5 = 0x7f0a0853;
        public static final int titleLayout = 0x7f0a0854;
        public static final int titleText = 0x7f0a0855;
        public static final int title_container = 0x7f0a0856;
        public static final int title_edittext = 0x7f0a0857;
        public static final int title_name = 0x7f0a0858;
        public static final int title_right_head = 0x7f0a0859;
        public static final int title_text = 0x7f0a085a;
        public static final int title_tv = 0x7f0a085b;
        public static final int toggle_btn = 0x7f0a085d;
        public static final int topLayout = 0x7f0a085e;
        public static final int top_bar = 0x7f0a085f;
        public static final int top_linear_layout = 0x7f0a0861;
        public static final int top_passwd_edit_clear_button = 0x7f0a0862;
        public static final int topic_tag = 0x7f0a0864;
        public static final int topic_title_tv = 0x7f0a0865;
        public static final int total_avg_time = 0x7f0a0866;
        public static final int total_book = 0x7f0a0867;
        public static final int total_time = 0x7f0a0868;
        public static final int tv_all = 0x7f0a0869;
        public static final int tv_chat_group_count = 0x7f0a086a;
        public static final int tv_comment = 0x7f0a086b;
        public static final int tv_company_name = 0x7f0a086c;
        public static final int tv_contact_letter = 0x7f0a086d;
        public static final int tv_contact_name = 0x7f0a086e;
        public static final int tv_empty_text = 0x7f0a086f;
        public static final int tv_friendly_alert = 0x7f0a0870;
        public static final int tv_group = 0x7f0a0871;
        public static final int tv_head_title = 0x7f0a0872;
        public static final int tv_item_name = 0x7f0a0873;
        public static final int tv_like = 0x7f0a0874;
        public static final int tv_loading_status = 0x7f0a0875;
        public static final int tv_my_rankinfo = 0x7f0a0876;
        public static final int tv_name = 0x7f0a0877;
        public static final int tv_sign_time_date = 0x7f0a0878;
        public static final int tv_sign_time_hour = 0x7f0a0879;
        public static final int tv_sign_title = 0x7f0a087a;
        public static final int tv_sign_user_name = 0x7f0a087b;
        public static final int tv_signed_status = 0x7f0a087c;
        public static final int tv_status = 0x7f0a087d;
        public static final int tx_sign_status = 0x7f0a087f;
        public static final int txtMsg = 0x7f0a0880;
        public static final int txtvAvatarPlaceHolder = 0x7f0a0881;
        public static final int txtvCompany = 0x7f0a0882;
        public static final int txtvDepartment = 0x7f0a0883;
        public static final int txtvEmpty = 0x7f0a0884;
        public static final int txtvName = 0x7f0a0885;
        public static final int txtvPosition = 0x7f0a0886;
        public static final int txtvTel = 0x7f0a0887;
        public static final int typeIcon = 0x7f0a0888;
        public static final int typeName_tv = 0x7f0a0889;
        public static final int type_imageview = 0x7f0a088a;
        public static final int type_tv = 0x7f0a088b;
        public static final int typeselect_list = 0x7f0a088c;
        public static final int typeselect_search_clear = 0x7f0a088d;
        public static final int typeselect_search_input = 0x7f0a088e;
        public static final int uploadsheet_datetext = 0x7f0a088f;
        public static final int uploadsheet_ordertext = 0x7f0a0890;
        public static final int uploadsheet_statustext = 0x7f0a0891;
        public static final int user_age_spinner = 0x7f0a0892;
        public static final int user_economy_spinner = 0x7f0a0893;
        public static final int user_engineer_check = 0x7f0a0894;
        public static final int user_job_spinner = 0x7f0a0895;
        public static final int user_name_view = 0x7f0a0896;
        public static final int user_persons_spinner = 0x7f0a0897;
        public static final int user_self_buy_check = 0x7f0a0898;
        public static final int user_state_v = 0x7f0a0899;
        public static final int user_water_spinner = 0x7f0a089a;
        public static final int vedio_record_img_view = 0x7f0a089b;
        public static final int version = 0x7f0a089c;
        public static final int vibration_switch = 0x7f0a089d;
        public static final int video_controls_layout = 0x7f0a089e;
        public static final int video_delete = 0x7f0a089f;
        public static final int video_layout_pro = 0x7f0a08a0;
        public static final int video_pause = 0x7f0a08a1;
        public static final int video_play = 0x7f0a08a2;
        public static final int video_play_img = 0x7f0a08a3;
        public static final int video_progress = 0x7f0a08a4;
        public static final int video_seek = 0x7f0a08a5;
        public static final int video_thumb = 0x7f0a08a6;
        public static final int video_view_view = 0x7f0a08a7;
        public static final int videolayout = 0x7f0a08a8;
        public static final int viewPager = 0x7f0a08a9;
        public static final int viewStub = 0x7f0a08aa;
        public static final int view_below_message = 0x7f0a08ab;
        public static final int voice_recorder = 0x7f0a08ac;
        public static final int voice_recorder_dialog_level = 0x7f0a08ad;
        public static final int voice_recorder_dialog_text = 0x7f0a08ae;
        public static final int voice_recorder_dialog_time = 0x7f0a08af;
        public static final int vp_guide = 0x7f0a08b0;
        public static final int vpageBanner = 0x7f0a08b1;
        public static final int wifi_only_switch = 0x7f0a08b2;
        public static final int workSheetListView = 0x7f0a08b3;
        public static final int work_add_accessory_bom_tab = 0x7f0a08b4;
        public static final int work_add_accessory_search_tab = 0x7f0a08b5;
        public static final int work_detail_accept = 0x7f0a08b6;
        public static final int work_detail_beforefinish = 0x7f0a08b7;
        public static final int work_detail_cancel = 0x7f0a08b8;
        public static final int work_detail_delay = 0x7f0a08b9;
        public static final int work_detail_invalid = 0x7f0a08ba;
        public static final int work_detail_lce = 0x7f0a08bb;
        public static final int work_detail_lce_layout = 0x7f0a08bc;
        public static final int work_detail_tabs = 0x7f0a08bd;
        public static final int work_detail_title_installed = 0x7f0a08be;
        public static final int work_detail_title_photo = 0x7f0a08bf;
        public static final int work_detail_title_user = 0x7f0a08c0;
        public static final int work_detail_viewPager = 0x7f0a08c1;
        public static final int work_list_item_custom_text = 0x7f0a08c2;
        public static final int work_list_item_main_layout = 0x7f0a08c3;
        public static final int work_list_item_source_customer_source = 0x7f0a08c4;
        public static final int work_list_item_time_text = 0x7f0a08c5;
        public static final int work_list_name_text = 0x7f0a08c6;
        public static final int work_list_number_text = 0x7f0a08c7;
        public static final int work_list_position_text = 0x7f0a08c8;
        public static final int work_list_process_text = 0x7f0a08c9;
        public static final int work_list_tel_layout = 0x7f0a08ca;
        public static final int work_list_type_image = 0x7f0a08cb;
        public static final int work_list_type_text = 0x7f0a08cc;
        public static final int work_list_worknum_text = 0x7f0a08cd;
        public static final int work_missing_accessory_edit = 0x7f0a08ce;
        public static final int work_search_accessory_edit = 0x7f0a08cf;
        public static final int work_search_accessory_list = 0x7f0a08d0;
        public static final int work_search_editor_search_button = 0x7f0a08d1;
        public static final int work_search_editor_search_edit = 0x7f0a08d2;
        public static final int workdetail_map_view = 0x7f0a08d3;
        public static final int xueyuan_tab = 0x7f0a08d4;
        public static final int qrcode_root = 0x7f0a08d5;
        public static final int title_label = 0x7f0a08d6;
        public static final int frag_list = 0x7f0a08d7;
        public static final int frag_divider = 0x7f0a08d8;
        public static final int frag_panel = 0x7f0a08d9;
        public static final int dialpad_gridview = 0x7f0a08da;
        public static final int number_editor = 0x7f0a08db;
        public static final int search_hint = 0x7f0a08dc;
        public static final int float_icon = 0x7f0a08dd;
        public static final int float_label = 0x7f0a08de;
        public static final int delete_text = 0x7f0a08df;
    }

	public static final class anim {
		public static final int slide_bottom_in=0x7f040000;
		public static final int slide_bottom_out=0x7f040001;
		public static final int slide_left_in=0x7f040002;
		public static final int slide_left_out=0x7f040003;
		public static final int slide_right_in=0x7f040004;
		public static final int slide_right_out=0x7f040005;
		public static final int slide_top_in=0x7f040006;
		public static final int slide_top_out=0x7f040007;
		public static final int voice_from_icon=0x7f040008;
		public static final int voice_to_icon=0x7f040009;
        public static final int activity_center_to_right = 0x7f04000a;
        public static final int activity_enter = 0x7f04000b;
        public static final int activity_enter_in_x = 0x7f04000c;
        public static final int activity_extra_slide_out_x = 0x7f04000d;
        public static final int activity_right_to_center = 0x7f04000e;
        public static final int activity_slide_left_in = 0x7f04000f;
        public static final int activity_slide_out = 0x7f040010;
        public static final int activity_slide_right_out = 0x7f040011;
        public static final int anim_left_in = 0x7f040012;
        public static final int anim_right_out = 0x7f040013;
        public static final int btn_pop_down_in = 0x7f040014;
        public static final int hide_show = 0x7f040015;
        public static final int push_right_in = 0x7f040016;
        public static final int push_right_out = 0x7f040017;
        public static final int slide_from_left = 0x7f040018;
        public static final int slide_out_right = 0x7f040019;
        public static final int slide_to_right = 0x7f04001a;
	}
	public static final class array {
		public static final int contact_longclick_array=0x7f0b0000;
		public static final int group_longclick_array=0x7f0b0001;
		public static final int k_myjbo_arry=0x7f0b0002;
		public static final int k_repair_level=0x7f0b0003;
		public static final int install_user_age=0x7f0b0004;
		public static final int install_user_person=0x7f0b0005;
		public static final int install_user_water=0x7f0b0006;
		public static final int install_user_economy=0x7f0b0007;
		public static final int install_user_job=0x7f0b0008;
        public static final int location_actions = 0x7f0b0009;
        public static final int location_actions_alt = 0x7f0b000a;
        public static final int user_info_age = 0x7f0b000b;
        public static final int user_info_finance = 0x7f0b000c;
        public static final int user_info_job = 0x7f0b000d;
        public static final int user_info_persons = 0x7f0b000e;
        public static final int user_info_water_source = 0x7f0b000f;
        public static final int worklist_title_array = 0x7f0b0010;
	}
	public static final class attr {
		public static final int sb_handlerColor=0x7f010000;
		public static final int sb_indicatorColor=0x7f010001;
		public static final int sb_indicatorTextColor=0x7f010002;
		public static final int sb_horizontal=0x7f010003;
		public static final int SmallStroke=0x7f010005;
		public static final int NoNeedDrawWhiteStroke=0x7f010004;
		public static final int is_open_camera=0x7f010006;
		public static final int record_max_time=0x7f010007;
		public static final int video_width=0x7f010008;
		public static final int video_height=0x7f010009;
		public static final int starDistance=0x7f01000a;
		public static final int starSize=0x7f01000b;
		public static final int starCount=0x7f01000c;
		public static final int starEmpty=0x7f01000d;
		public static final int starFill=0x7f01000e;
		public static final int rollviewpager_hint_mode=0x7f01000f;
		public static final int rollviewpager_hint_gravity=0x7f010010;
		public static final int rollviewpager_hint_paddingLeft=0x7f010012;
		public static final int rollviewpager_hint_paddingRight=0x7f010011;
		public static final int rollviewpager_hint_paddingTop=0x7f010013;
		public static final int rollviewpager_hint_paddingBottom=0x7f010014;
		public static final int rollviewpager_play_delay=0x7f010015;
		public static final int rollviewpager_hint_color=0x7f010016;
		public static final int rollviewpager_hint_alpha=0x7f010017;
	}
	public static final class color {
		public static final int Grey_100=0x7f080001;
		public static final int Grey_200=0x7f080002;
		public static final int Grey_300=0x7f080003;
		public static final int Grey_400=0x7f080004;
		public static final int Grey_50=0x7f080000;
		public static final int Grey_500=0x7f080005;
		public static final int Grey_600=0x7f080006;
		public static final int Grey_700=0x7f080007;
		public static final int Grey_800=0x7f080008;
		public static final int Grey_900=0x7f080009;
		public static final int add_contact_item_click_bk=0x7f08003a;
		public static final int askq_accept_click=0x7f080060;
		public static final int askq_accept_normal=0x7f08005f;
		public static final int black=0x7f08000e;
		public static final int black_2=0x7f080016;
		public static final int black_4=0x7f080017;
		public static final int black_5=0x7f080018;
		public static final int black_7=0x7f080019;
		public static final int chat_inpt_edit_stroke=0x7f080033;
		public static final int chat_input_edit_bk_press=0x7f080034;
		public static final int chat_secret_start_clicked=0x7f08003c;
		public static final int comm_tab_textcolor=0x7f08001d;
		public static final int comm_title_bk=0x7f080025;
		public static final int contact_divider=0x7f080026;
		public static final int contact_divider_head=0x7f080027;
		public static final int decline_missed_call=0x7f08002f;
		public static final int dialpad_divider_line=0x7f08002b;
		public static final int diapad_delete_disable=0x7f08002d;
		public static final int diapad_delete_enable=0x7f08002c;
		public static final int diapad_item_click=0x7f08002e;
		public static final int fragment_call_bottom_phone_disable=0x7f080029;
		public static final int fragment_call_bottom_phone_enbale=0x7f080028;
		public static final int fragment_call_list_divider=0x7f08002a;
		public static final int fragment_contact_mobile_selectbk=0x7f080032;
		public static final int fragment_msg_list_clicked=0x7f080031;
		public static final int item_name_blue=0x7f08005d;
		public static final int job_circle_bk=0x7f080049;
		public static final int job_circle_click_bk=0x7f08004a;
		public static final int job_course_bk=0x7f080047;
		public static final int job_course_click_bk=0x7f080048;
		public static final int job_diaocha_bk=0x7f08004b;
		public static final int job_diaocha_click_bk=0x7f08004c;
		public static final int job_exam_bk=0x7f080043;
		public static final int job_exam_click_bk=0x7f080044;
		public static final int job_exam_current_bk=0x7f08005a;
		public static final int job_guider_bk=0x7f08004d;
		public static final int job_guider_click_bk=0x7f08004e;
		public static final int job_guider_kucun_search_bk=0x7f080053;
		public static final int job_guider_kucun_search_click_bk=0x7f080054;
		public static final int job_guider_order_search_bk=0x7f08004f;
		public static final int job_guider_order_search_click_bk=0x7f080050;
		public static final int job_guider_tongji_bk=0x7f080051;
		public static final int job_guider_tongji_click_bk=0x7f080052;
		public static final int job_notification_bk=0x7f080057;
		public static final int job_notification_click_bk=0x7f080058;
		public static final int job_sign_bk=0x7f08003f;
		public static final int job_sign_click_bk=0x7f080040;
		public static final int job_sign_outer_bk=0x7f080041;
		public static final int job_sign_outer_click_bk=0x7f080042;
		public static final int job_topic_bk=0x7f080045;
		public static final int job_topic_click_bk=0x7f080046;
		public static final int job_train_title_select=0x7f080059;
		public static final int job_xuetang_bk=0x7f080055;
		public static final int job_xuetang_click_bk=0x7f080056;
		public static final int k_detail_bottom_loseaccess_disable=0x7f080069;
		public static final int k_main_item_msg_black=0x7f080062;
		public static final int k_main_item_msg_blue=0x7f080063;
		public static final int k_main_item_msg_red=0x7f080061;
		public static final int k_main_item_msg_yellow=0x7f080064;
		public static final int k_workdetail_user_content_text=0x7f080068;
		public static final int k_worklist_item_read_text=0x7f080065;
		public static final int k_worklist_unprocess=0x7f080066;
		public static final int k_worklist_unprocess_pressed=0x7f080067;
		public static final int listview_divider_1=0x7f08005b;
		public static final int main_listseletor=0x7f080030;
		public static final int main_tab_line=0x7f080022;
		public static final int main_title_bk=0x7f08001f;
		public static final int main_title_bk_8=0x7f080021;
		public static final int main_title_bk_disable=0x7f08001e;
		public static final int main_title_click_bk=0x7f080020;
		public static final int newfriend_add_already=0x7f08003b;
		public static final int onlinelist_add_bk_normal=0x7f08006d;
		public static final int onlinelist_add_bk_press=0x7f08006e;
		public static final int player_seekbar_bk=0x7f08005e;
		public static final int possible_result_points=0x7f08006c;
		public static final int record_video_delete_pressed=0x7f080039;
		public static final int red_add_friend=0x7f08001a;
		public static final int result_view=0x7f08006b;
		public static final int select_line_border=0x7f08005c;
		public static final int siderbar_paint_text=0x7f080023;
		public static final int siderbar_paint_text_choose=0x7f080024;
		public static final int simple_player_stream_name_normal=0x7f08000b;
		public static final int simple_player_stream_name_playing=0x7f08000a;
		public static final int swipefresh_progress_1=0x7f080035;
		public static final int swipefresh_progress_2=0x7f080036;
		public static final int swipefresh_progress_3=0x7f080037;
		public static final int swipefresh_progress_4=0x7f080038;
		public static final int text_black=0x7f08001b;
		public static final int text_black_light=0x7f08001c;
		public static final int transparent=0x7f08000c;
		public static final int viewfinder_mask=0x7f08006a;
		public static final int white=0x7f08000d;
		public static final int white_2=0x7f08000f;
		public static final int white_245=0x7f080015;
		public static final int white_3=0x7f080010;
		public static final int white_4=0x7f080011;
		public static final int white_5=0x7f080012;
		public static final int white_7=0x7f080013;
		public static final int white_8=0x7f080014;
		public static final int yi_msg_new_tab_normal=0x7f08003d;
		public static final int yi_msg_new_tab_press=0x7f08003e;
        public static final int GRAY = 0x7f08006f;
        public static final int LIGHTGRAY = 0x7f080070;
        public static final int alpha_50 = 0x7f080071;
        public static final int app_main_color = 0x7f080072;
        public static final int blue_2 = 0x7f080073;
        public static final int bottom_layout_bg = 0x7f080074;
        public static final int bottom_operation_bg = 0x7f080075;
        public static final int chat_bg = 0x7f080076;
        public static final int clear_button_text_color = 0x7f080077;
        public static final int clear_button_text_color_gray = 0x7f080078;
        public static final int color_common_disable_mini = 0x7f080079;
        public static final int color_common_theme = 0x7f08007a;
        public static final int dark_gray_text = 0x7f08007b;
        public static final int darkblue = 0x7f08007c;
        public static final int devider = 0x7f08007d;
        public static final int dh_fun_txt_blue = 0x7f08007e;
        public static final int disable_color = 0x7f08007f;
        public static final int font_color0 = 0x7f080080;
        public static final int font_color2 = 0x7f080081;
        public static final int gray_9 = 0x7f080082;
        public static final int gray_items = 0x7f080083;
        public static final int grays = 0x7f080084;
        public static final int header_backgroup_default = 0x7f080085;
        public static final int highlight_span_color = 0x7f080086;
        public static final int home_floder_bg = 0x7f080087;
        public static final int intro_text_color = 0x7f080088;
        public static final int line_red = 0x7f080089;
        public static final int live_bg_collapsed = 0x7f08008a;
        public static final int live_bg_expanded = 0x7f08008b;
        public static final int live_comment_text_normal = 0x7f08008c;
        public static final int main_color_background = 0x7f08008d;
        public static final int palevioletred = 0x7f08008e;
        public static final int pure_white = 0x7f08008f;
        public static final int red_item = 0x7f080090;
        public static final int secondary_white_text = 0x7f080091;
        public static final int setting_up = 0x7f080092;
        public static final int text_color_white = 0x7f080093;
        public static final int text_gray_highlight = 0x7f080094;
        public static final int title_red_bg = 0x7f080095;
        public static final int uc_red_highlight = 0x7f080096;
        public static final int view_gif_bg = 0x7f080097;
        public static final int view_tran_bg = 0x7f080098;
	}
	public static final class dimen {
		public static final int login_item_padding=0x7f090000;
		public static final int login_item_heiht=0x7f090001;
		public static final int login_item_heiht_half=0x7f090002;
		public static final int toast_corner=0x7f090003;
		public static final int white_cornor=0x7f090004;
		public static final int main_title_height=0x7f090005;
		public static final int main_title_new_height=0x7f090006;
		public static final int fragment_contact_tab_height_half=0x7f090007;
		public static final int fragment_contact_item_comm_height=0x7f090008;
		public static final int siderbar_text=0x7f090009;
		public static final int common_title_height=0x7f09000a;
		public static final int common_title_text_size=0x7f09000b;
		public static final int fragment_call_bottom_telpone_height=0x7f09000c;
		public static final int fragment_call_bottom_telpone_height_half=0x7f09000d;
		public static final int dialpad_item_height=0x7f09000e;
		public static final int dialpad_item_divider=0x7f09000f;
		public static final int fragment_history_item_comm_height=0x7f090010;
		public static final int toast_width=0x7f090011;
		public static final int contact_info_head_height=0x7f090012;
		public static final int contact_info_detail_item_height=0x7f090013;
		public static final int contact_info_detail_item_divider=0x7f090014;
		public static final int contact_add_dialog_width=0x7f090015;
		public static final int margin_chat_activity=0x7f090016;
		public static final int size_avatar=0x7f090017;
		public static final int chat_nick_margin_left=0x7f090018;
		public static final int chat_nick_text_size=0x7f090019;
		public static final int chat_item_divider_heigt=0x7f09001a;
		public static final int job_topiclist_item=0x7f09001b;
		public static final int emoji_textsize=0x7f09001c;
		public static final int emoji_diapad_textsize=0x7f09001d;
		public static final int head_image_groupsetting_item_width=0x7f09001e;
		public static final int head_image_contact_item_width=0x7f09001f;
		public static final int head_image_msg_item_width=0x7f090020;
		public static final int head_image_center_width=0x7f090021;
		public static final int head_image_call_width=0x7f090022;
		public static final int eleven_sp=0x7f090023;
		public static final int twelfth=0x7f090024;
		public static final int fourteen_sp=0x7f090025;
		public static final int fifteen_sp=0x7f090026;
		public static final int main_mul_chat_dialog_paddingright=0x7f090027;
		public static final int live_player_default_height=0x7f090028;
        public static final int banner_dot_padding = 0x7f090029;
        public static final int call_video_head_size = 0x7f09002a;
        public static final int circle_item_header_width = 0x7f09002b;
        public static final int common_width_1 = 0x7f09002c;
        public static final int contact_head_icon_size = 0x7f09002d;
        public static final int course_list_divider_height = 0x7f09002e;
        public static final int default_avatar_size = 0x7f09002f;
        public static final int devider_thickness_small = 0x7f090030;
        public static final int head_htu_width_55 = 0x7f090031;
        public static final int height_text_view_24 = 0x7f090032;
        public static final int listdivider_height = 0x7f090033;
        public static final int live_video_view_margin_top = 0x7f090034;
        public static final int margin_size_small = 0x7f090035;
        public static final int me_head_other_size = 0x7f090036;
        public static final int popup_menu_width = 0x7f090037;
        public static final int public_text_size_large = 0x7f090038;
        public static final int public_text_size_small = 0x7f090039;
        public static final int small_avatar_size = 0x7f09003a;
        public static final int tinny_head_size = 0x7f09003b;
        public static final int user_head_small = 0x7f09003c;
        public static final int video_normal_height = 0x7f09003d;
	}
    /**
     * Each value packs three fields as 0xPPTTEEEE: package id 0x7f, type id 0x03 for every layout
     * here, and a 16-bit entry index. The index starts at 0 and rises by one per name in alphabetical
     * order, so adding or removing a layout shifts the numbers of every name after it. Because each
     * field is a static final int with a constant value, Java copies the number into every class that
     * reads it. Classes compiled against an older copy keep the old number until they are rebuilt.
     * Code should therefore refer to these names, never to the raw hex values, and should not store
     * them anywhere that outlives one build.
     */
    public static final class layout {
    /**
     * Entry index 0 is the first name in sort order. It does not mark a default or fallback
     * layout.
     */
    public static final int about_main=0x7f030000;
    public static final int activity_gzsolution_goods_item=0x7f030001;
    public static final int activity_gzxx_item=0x7f030002;
    public static final int activity_myself_study_item=0x7f030003;
    public static final int activity_myself_study_main=0x7f030004;
    public static final int add_accessory_dialog=0x7f030005;
    public static final int add_accessory_item=0x7f030006;
    public static final int add_accessory_main=0x7f030007;
    public static final int app_update=0x7f030008;
    public static final int baidmap_main=0x7f030009;
    public static final int call_history_item=0x7f03000a;
    public static final int call_longclick_dialog=0x7f03000b;
    public static final int call_new=0x7f03000c;
    public static final int call_new_expired=0x7f03000d;
    public static final int call_search_item=0x7f03000e;
    public static final int call_video_main=0x7f03000f;
    public static final int calllog_detail=0x7f030010;
    public static final int capture=0x7f030011;
    public static final int capture_zxing=0x7f030012;
    public static final int chat_contex_menu_dialog_main=0x7f030013;
    public static final int chat_group_list_item=0x7f030014;
    public static final int chat_groupsetting_main=0x7f030015;
    public static final int chat_input_emoji=0x7f030016;
    public static final int chat_input_emoji_item=0x7f030017;
    public static final int chat_input_more=0x7f030018;
    public static final int chat_input_more_group=0x7f030019;
    public static final int chat_input_more_page_one=0x7f03001a;
    public static final int chat_input_more_page_second=0x7f03001b;
    public static final int chat_input_more_secret=0x7f03001c;
    public static final int chat_main=0x7f03001d;
    public static final int chat_main_input=0x7f03001e;
    public static final int chat_main_record_anim=0x7f03001f;
    public static final int chat_row_received_file=0x7f030020;
    public static final int chat_row_received_location=0x7f030021;
    public static final int chat_row_received_message=0x7f030022;
    public static final int chat_row_received_picture=0x7f030023;
    public static final int chat_row_received_video=0x7f030024;
    public static final int chat_row_received_voice=0x7f030025;
    public static final int chat_row_receiverd_call_video=0x7f030026;
    public static final int chat_row_revoke=0x7f030027;
    public static final int chat_row_sent_call_video=0x7f030028;
    public static final int chat_row_sent_file=0x7f030029;
    public static final int chat_row_sent_location=0x7f03002a;
    public static final int chat_row_sent_message=0x7f03002b;
    public static final int chat_row_sent_picture=0x7f03002c;
    public static final int chat_row_sent_video=0x7f03002d;
    public static final int chat_row_sent_voice=0x7f03002e;
    public static final int chat_secret_list_main_no=0x7f03002f;
    public static final int chat_show_file_main=0x7f030030;
    public static final int chat_show_image_main=0x7f030031;
    public static final int chat_show_video_main=0x7f030032;
    public static final int circle_detail_comment_item=0x7f030033;
    public static final int circle_list_main=0x7f030034;
    public static final int cno_select_dialog=0x7f030035;
    public static final int cno_select_dialog_item=0x7f030036;
    public static final int comm_add_float_btn=0x7f030037;
    public static final int comm_edit_main=0x7f030038;
    public static final int comm_frag_activity_main=0x7f030039;
    public static final int comm_freshlistview_main=0x7f03003a;
    public static final int comm_freshlistview_no_record=0x7f03003b;
    public static final int comm_gridview_three_col=0x7f03003c;
    public static final int comm_input_main=0x7f03003d;
    public static final int comm_listview=0x7f03003e;
    public static final int comm_photo_item=0x7f03003f;
    public static final int comm_refresh_grid_threecol=0x7f030040;
    public static final int comm_refresh_grid_twocol=0x7f030041;
    public static final int comm_title_listview=0x7f030042;
    public static final int comm_title_refresh_grid_threecol=0x7f030043;
    public static final int comm_title_refresh_listview=0x7f030044;
    public static final int comm_title_tab_viewpager=0x7f030045;
    public static final int comm_title_tab_viewpager_floatbtn=0x7f030046;
    public static final int comm_viewpager=0x7f030047;
    public static final int comment_publish=0x7f030048;
    public static final int common_tab_main=0x7f030049;
    public static final int common_title=0x7f03004a;
    public static final int common_title_container=0x7f03004b;
    public static final int common_title_refresh_list_floatbtn=0x7f03004c;
    public static final int common_video_view=0x7f03004d;
    public static final int common_webview=0x7f03004e;
    public static final int company_contact_main=0x7f03004f;
    public static final int contact_activity_main=0x7f030050;
    public static final int contact_info_log_item=0x7f030051;
    public static final int contact_info_main=0x7f030052;
    public static final int contact_info_title=0x7f030053;
    public static final int contact_longclick_dialog_item=0x7f030054;
    public static final int contact_search_info_main=0x7f030055;
    public static final int contact_search_item=0x7f030056;
    public static final int contact_search_main=0x7f030057;
    public static final int contact_search_reason=0x7f030058;
    public static final int course_comm_sort_gridview_item=0x7f030059;
    public static final int course_comm_sort_item=0x7f03005a;
    public static final int course_comment_item=0x7f03005b;
    public static final int course_library_advise_item=0x7f03005c;
    public static final int course_sort_list_main=0x7f03005d;
    public static final int coursedetail_study_item=0x7f03005e;
    public static final int courser_more_dialog=0x7f03005f;
    public static final int courseware_recommend_item=0x7f030060;
    public static final int cut_image_main=0x7f030061;
    public static final int dialo_point_ware_item=0x7f030062;
    public static final int dialog_certificate_ok=0x7f030063;
    public static final int dialog_confirm=0x7f030064;
    public static final int dialog_live_option=0x7f030065;
    public static final int dialog_new_group=0x7f030066;
    public static final int dialog_point_ware=0x7f030067;
    public static final int dialog_topiclist_type=0x7f030068;
    public static final int dialog_toplist_type_item=0x7f030069;
    public static final int dialpad_item=0x7f03006a;
    public static final int exam_rank_item=0x7f03006b;
    public static final int exam_rank_main=0x7f03006c;
    public static final int flash_main=0x7f03006d;
    /**
     * The double underscore is part of the resource name. Sorting places it before "fragment_call"
     * because the underscore character compares below letters.
     */
    public static final int fragment__contact_company_alldep_item=0x7f03006e;
    public static final int fragment_call=0x7f03006f;
    public static final int fragment_center_take_picture=0x7f030070;
    public static final int fragment_contact_company=0x7f030071;
    public static final int fragment_contact_company_alldep_grid_item=0x7f030072;
    public static final int fragment_contact_detail=0x7f030073;
    public static final int fragment_contact_detail_calllog=0x7f030074;
    public static final int fragment_contact_group=0x7f030075;
    public static final int fragment_contact_item_comm=0x7f030076;
    public static final int fragment_contact_item_group=0x7f030077;
    public static final int fragment_contact_list_item=0x7f030078;
    public static final int fragment_courseware_detail_content_main=0x7f030079;
    public static final int fragment_courseware_detail_summary=0x7f03007a;
    public static final int fragment_exam=0x7f03007b;
    public static final int fragment_exam_statistic=0x7f03007c;
    public static final int fragment_job=0x7f03007d;
    public static final int fragment_job_item=0x7f03007e;
    public static final int fragment_live_item=0x7f03007f;
    public static final int fragment_live_main=0x7f030080;
    public static final int fragment_live_main_title=0x7f030081;
    public static final int fragment_msg=0x7f030082;
    public static final int fragment_msg_item=0x7f030083;
    public static final int fragment_myself=0x7f030084;
    public static final int fragment_xueyuan=0x7f030085;
    public static final int friend_context_longclick_dialog=0x7f030086;
    public static final int group_contact_add_group_title=0x7f030087;
    public static final int group_contact_add_main=0x7f030088;
    public static final int group_contact_search_item=0x7f030089;
    public static final int group_contacts_item_update=0x7f03008a;
    public static final int group_members_owner_text=0x7f03008b;
    public static final int group_select_view_item=0x7f03008c;
    public static final int groupchat_select_bottom=0x7f03008d;
    public static final int groupchat_select_one=0x7f03008e;
    public static final int groupchat_select_two=0x7f03008f;
    public static final int groupinfo_main=0x7f030090;
    public static final int groupinfo_main_title=0x7f030091;
    public static final int guider_item=0x7f030092;
    public static final int guider_item_three=0x7f030093;
    public static final int guider_item_two=0x7f030094;
    public static final int guider_main=0x7f030095;
    public static final int invalid_work_item=0x7f030096;
    public static final int invalid_work_main=0x7f030097;
    public static final int invite_msg_item=0x7f030098;
    public static final int job_askq_detail_comment_item=0x7f030099;
    public static final int job_askq_detail_main=0x7f03009a;
    public static final int job_askqlist_item=0x7f03009b;
    public static final int job_circle_detail_main=0x7f03009c;
    public static final int job_circle_morecomment_dialog=0x7f03009d;
    public static final int job_circle_new_main=0x7f03009e;
    public static final int job_circlelist_item=0x7f03009f;
    public static final int job_circlelist_item_comment_item=0x7f0300a0;
    public static final int job_course_detail_list_item=0x7f0300a1;
    public static final int job_course_detail_main=0x7f0300a2;
    public static final int job_course_item=0x7f0300a3;
    public static final int job_course_list_item=0x7f0300a4;
    public static final int job_exam_detail=0x7f0300a5;
    /**
     * Names ending in viewstub are ordinary layout ids like the rest. Nothing in this class says
     * how or when they are inflated.
     */
    public static final int job_exam_detail_certificate_over_viewstub=0x7f0300a6;
    public static final int job_exam_detail_certificate_viewstub=0x7f0300a7;
    public static final int job_exam_detail_note_main=0x7f0300a8;
    public static final int job_exam_investigate_biaoge=0x7f0300a9;
    public static final int job_exam_lists_item=0x7f0300aa;
    public static final int job_investigate_lists_item=0x7f0300ab;
    public static final int job_notification_detail_main=0x7f0300ac;
    public static final int job_notification_list_item=0x7f0300ad;
    public static final int job_topic_detail_comment_item=0x7f0300ae;
    public static final int job_topic_detail_main=0x7f0300af;
    public static final int job_topic_detail_reply_comment_main=0x7f0300b0;
    public static final int job_topic_new_main=0x7f0300b1;
    public static final int job_topiclist_item=0x7f0300b2;
    /**
     * Names with the k_ prefix sort between job_ and live_, which is why their indices fall in the
     * 0xb3 to 0xcb range. Do not read meaning into the prefix from this class alone.
     */
    public static final int k_kind_comm_item=0x7f0300b3;
    public static final int k_lose_accessory_main=0x7f0300b4;
    public static final int k_main_litst_myjob_item=0x7f0300b5;
    public static final int k_msg_detail_main=0x7f0300b6;
    public static final int k_work_finished_main=0x7f0300b7;
    public static final int k_work_ggsolution_main=0x7f0300b8;
    public static final int k_work_history_detail_frag=0x7f0300b9;
    public static final int k_work_history_detail_fragment_image=0x7f0300ba;
    public static final int k_work_machine_history_main=0x7f0300bb;
    public static final int k_work_repair_baodian_main=0x7f0300bc;
    public static final int k_workdetail_bottom_already=0x7f0300bd;
    public static final int k_workdetail_bottom_new=0x7f0300be;
    public static final int k_workdetail_camera_image_item=0x7f0300bf;
    public static final int k_workdetail_camera_inforwindow=0x7f0300c0;
    public static final int k_workdetail_frag_camera=0x7f0300c1;
    public static final int k_workdetail_frag_camera_item=0x7f0300c2;
    public static final int k_workdetail_frag_camera_photo_item=0x7f0300c3;
    public static final int k_workdetail_frag_install=0x7f0300c4;
    public static final int k_workdetail_frag_install_user=0x7f0300c5;
    public static final int k_workdetail_frag_repair=0x7f0300c6;
    public static final int k_workdetail_frag_user=0x7f0300c7;
    public static final int k_workdetail_main=0x7f0300c8;
    public static final int k_workdetail_main_indicator=0x7f0300c9;
    public static final int k_worklist_history_item=0x7f0300ca;
    public static final int k_worklist_item=0x7f0300cb;
    public static final int live_play_record_main=0x7f0300cc;
    public static final int live_player_chat_item=0x7f0300cd;
    public static final int live_player_main=0x7f0300ce;
    public static final int live_player_main_bottom_comment=0x7f0300cf;
    public static final int live_push_main_bottom=0x7f0300d0;
    public static final int live_push_prepare=0x7f0300d1;
    public static final int live_pusher_main=0x7f0300d2;
    public static final int load_more=0x7f0300d3;
    public static final int loading=0x7f0300d4;
    public static final int login=0x7f0300d5;
    public static final int main_add_contact_dialog=0x7f0300d6;
    public static final int main_new=0x7f0300d7;
    public static final int main_new_bottom=0x7f0300d8;
    /**
     * The entries run strictly in sorted order, so main_switch_yi_style_dialog (0xd9) comes before
     * main_title (0xda).
     */
    public static final int main_switch_yi_style_dialog=0x7f0300d9;
    public static final int main_title=0x7f0300da;
    public static final int meeting_group_main=0x7f0300db;
    /**
     * metting_ and meeting_ are separate names with separate ids. Looking up one spelling never
     * finds the other.
     */
    public static final int metting_call_item=0x7f0300dc;
    public static final int metting_call_main=0x7f0300dd;
    public static final int mobile_contact_main=0x7f0300de;
    public static final int modify_passwd_main=0x7f0300df;
    public static final int mulphoto_ablum_item=0x7f0300e0;
    public static final int mulphoto_list_main=0x7f0300e1;
    public static final int mulphoto_wall_item=0x7f0300e2;
    public static final int my_certificate=0x7f0300e3;
    public static final int my_download_item=0x7f0300e4;
    public static final int my_growup_main=0x7f0300e5;
    public static final int my_homepage_main=0x7f0300e6;
    public static final int mymsg_list_item=0x7f0300e7;
    public static final int no_record=0x7f0300e8;
    public static final int online_guider_install_main=0x7f0300e9;
    public static final int onlinelist_item=0x7f0300ea;
    public static final int onlinelist_main=0x7f0300eb;
    public static final int onlinelist_title=0x7f0300ec;
    public static final int passwd_forget=0x7f0300ed;
    public static final int passwd_reset=0x7f0300ee;
    public static final int pdf_viewer_main=0x7f0300ef;
    public static final int pop_kind_type=0x7f0300f0;
    public static final int qrcode_main=0x7f0300f1;
    public static final int register_main=0x7f0300f2;
    public static final int repair_level_item=0x7f0300f3;
    public static final int service_goods_item=0x7f0300f4;
    public static final int setting_main=0x7f0300f5;
    public static final int share_dialog=0x7f0300f6;
    public static final int sign_calendar_list_item=0x7f0300f7;
    public static final int sign_calendar_list_viewstub=0x7f0300f8;
    public static final int sign_calendar_login_viewstub=0x7f0300f9;
    public static final int sign_calendar_main=0x7f0300fa;
    public static final int sign_detail_main=0x7f0300fb;
    public static final int sign_list_item=0x7f0300fc;
    public static final int sign_meeting_detail_main=0x7f0300fd;
    public static final int sign_out_first=0x7f0300fe;
    /**
     * Entry 0xff is followed by 0x100. The index is 16 bits wide, so crossing a byte boundary
     * changes only the entry field and leaves type id 0x03 unchanged.
     */
    public static final int simple_player_controlbar=0x7f0300ff;
    public static final int simple_player_list_item=0x7f030100;
    public static final int simple_player_topbar=0x7f030101;
    public static final int simple_player_touch_gestures=0x7f030102;
    public static final int simple_player_view_player=0x7f030103;
    public static final int sip_out_caller_main=0x7f030104;
    public static final int toast=0x7f030105;
    public static final int uploadinglist_item=0x7f030106;
    public static final int uploadinglist_main=0x7f030107;
    public static final int video_record_main=0x7f030108;
    public static final int video_record_view=0x7f030109;
    public static final int wheel_select_dialog=0x7f03010a;
    /**
     * This is the last entry. 0x010b equals 267, so the layout type holds 268 entries, indices 0
     * to 267. A lookup with any id in this type above 0x7f03010b names no layout in this class.
     */
    public static final int work_ordernew_main=0x7f03010b;
        public static final int a_send_sms_code = 0x7f03010c;
        public static final int a_setting = 0x7f03010d;
        public static final int activity_baidumap = 0x7f03010e;
        public static final int activity_chat = 0x7f03010f;
        public static final int activity_circle_new = 0x7f030110;
        public static final int activity_circledetail = 0x7f030111;
        public static final int activity_circlelist = 0x7f030112;
        public static final int activity_comm_edit = 0x7f030113;
        public static final int activity_comm_web = 0x7f030114;
        public static final int activity_comment_publish = 0x7f030115;
        public static final int activity_common_search = 0x7f030116;
        public static final int activity_company_contact_layout = 0x7f030117;
        public static final int activity_contact_info = 0x7f030118;
        public static final int activity_contact_list = 0x7f030119;
        public static final int activity_contact_search_info = 0x7f03011a;
        public static final int activity_contact_search_reason = 0x7f03011b;
        public static final int activity_contact_tab = 0x7f03011c;
        public static final int activity_contacts = 0x7f03011d;
        public static final int activity_course_detail_tab = 0x7f03011e;
        public static final int activity_course_groupby = 0x7f03011f;
        public static final int activity_course_shelter = 0x7f030120;
        public static final int activity_courseware_detail = 0x7f030121;
        public static final int activity_cut = 0x7f030122;
        public static final int activity_exam_lists = 0x7f030123;
        public static final int activity_exam_rankinfo = 0x7f030124;
        public static final int activity_flash = 0x7f030125;
        public static final int activity_group_chat_dec_mem = 0x7f030126;
        public static final int activity_group_chat_member = 0x7f030127;
        public static final int activity_group_chat_select_contact = 0x7f030128;
        public static final int activity_group_chat_selected_one = 0x7f030129;
        public static final int activity_group_setting = 0x7f03012a;
        public static final int activity_guider = 0x7f03012b;
        public static final int activity_gz_solution = 0x7f03012c;
        public static final int activity_invalid_job = 0x7f03012d;
        public static final int activity_job_exam = 0x7f03012e;
        public static final int activity_job_exam_take_photo = 0x7f03012f;
        public static final int activity_job_exam_take_photo_result = 0x7f030130;
        public static final int activity_job_notification_list = 0x7f030131;
        public static final int activity_kwrok_waiting_upload = 0x7f030132;
        public static final int activity_live_layout = 0x7f030133;
        public static final int activity_live_pusher = 0x7f030134;
        public static final int activity_live_pusher_prepare = 0x7f030135;
        public static final int activity_login = 0x7f030136;
        public static final int activity_machine_fault_recipe = 0x7f030137;
        public static final int activity_machine_order_history = 0x7f030138;
        public static final int activity_main = 0x7f030139;
        public static final int activity_modify_pwd = 0x7f03013a;
        public static final int activity_msg_list = 0x7f03013b;
        public static final int activity_mul_photo_album = 0x7f03013c;
        public static final int activity_mul_photo_list = 0x7f03013d;
        public static final int activity_my_grow_up = 0x7f03013e;
        public static final int activity_my_home_page = 0x7f03013f;
        public static final int activity_my_msg_list = 0x7f030140;
        public static final int activity_my_study = 0x7f030141;
        public static final int activity_passwd_reset = 0x7f030142;
        public static final int activity_pdf_viewer = 0x7f030143;
        public static final int activity_recordervideo = 0x7f030144;
        public static final int activity_register = 0x7f030145;
        public static final int activity_sign_calendar = 0x7f030146;
        public static final int activity_sign_detail = 0x7f030147;
        public static final int activity_sign_meeting_detail = 0x7f030148;
        public static final int activity_signout_first = 0x7f030149;
        public static final int activity_topic_detail = 0x7f03014a;
        public static final int activity_topic_reply = 0x7f03014b;
        public static final int activity_workorder_finishlist = 0x7f03014c;
        public static final int activity_workorder_new = 0x7f03014d;
        public static final int adapter_sign_item = 0x7f03014e;
        public static final int adapter_sign_meeting_item = 0x7f03014f;
        public static final int call_log_item = 0x7f030150;
        public static final int capture_order_installed = 0x7f030151;
        public static final int category_item_view = 0x7f030152;
        public static final int certificate_activity = 0x7f030153;
        public static final int chat_item_func_first = 0x7f030154;
        public static final int chat_item_func_second = 0x7f030155;
        public static final int circle_list_item = 0x7f030156;
        public static final int classroom_grading_list_content = 0x7f030157;
        public static final int comment_item2 = 0x7f030158;
        public static final int comment_list_item = 0x7f030159;
        public static final int comment_reply_menu = 0x7f03015a;
        public static final int common_refresh_layout = 0x7f03015b;
        public static final int contact_details = 0x7f03015c;
        public static final int contact_item = 0x7f03015d;
        public static final int contact_item_group = 0x7f03015e;
        public static final int contact_list_item = 0x7f03015f;
        public static final int contacts_popup_menu = 0x7f030160;
        public static final int conversation_list_fragment = 0x7f030161;
        public static final int course_comment_item_view = 0x7f030162;
        public static final int course_item_grid = 0x7f030163;
        public static final int course_item_view = 0x7f030164;
        public static final int course_study_list_item_view = 0x7f030165;
        public static final int courseware_info_fragment_layout = 0x7f030166;
        public static final int curcle_action_popup = 0x7f030167;
        public static final int department_expand_item = 0x7f030168;
        public static final int department_item = 0x7f030169;
        public static final int dept_contact_list_content = 0x7f03016a;
        public static final int dh_list_item_contact = 0x7f03016b;
        public static final int dhc_topic_listview_item = 0x7f03016c;
        public static final int dialog_auto_dismiss = 0x7f03016d;
        public static final int dialog_bottom = 0x7f03016e;
        public static final int dialog_list = 0x7f03016f;
        public static final int dialog_listview_item = 0x7f030170;
        public static final int exam_list_item = 0x7f030171;
        public static final int exam_question = 0x7f030172;
        public static final int fragment_call_log = 0x7f030173;
        public static final int fragment_course_content = 0x7f030174;
        public static final int fragment_course_list = 0x7f030175;
        public static final int fragment_cw_detail_content = 0x7f030176;
        public static final int fragment_job_grid = 0x7f030177;
        public static final int fragment_list_layout = 0x7f030178;
        public static final int fragment_live = 0x7f030179;
        public static final int fragment_my_coursewares = 0x7f03017a;
        public static final int fragment_photo_layout = 0x7f03017b;
        public static final int grid_item_course_type = 0x7f03017c;
        public static final int guider_item1 = 0x7f03017d;
        public static final int guider_item2 = 0x7f03017e;
        public static final int guider_item3 = 0x7f03017f;
        public static final int image_item = 0x7f030180;
        public static final int integral_input_dialog = 0x7f030181;
        public static final int integral_option_item = 0x7f030182;
        public static final int item_cicle_hoder = 0x7f030183;
        public static final int item_comment_list = 0x7f030184;
        public static final int item_contact_live = 0x7f030185;
        public static final int item_contact_live2 = 0x7f030186;
        public static final int item_contact_normal = 0x7f030187;
        public static final int item_paper = 0x7f030188;
        public static final int item_uploadsheet = 0x7f030189;
        public static final int k_layout_work_detail = 0x7f03018a;
        public static final int k_work_detail_camera_frg = 0x7f03018b;
        public static final int kind_type_item = 0x7f03018c;
        public static final int kwork_common_list_view = 0x7f03018d;
        public static final int kwork_details_historyinfo = 0x7f03018e;
        public static final int kwork_details_historyphoto = 0x7f03018f;
        public static final int kwork_details_usertab = 0x7f030190;
        public static final int kwork_history_detail = 0x7f030191;
        public static final int layout_about = 0x7f030192;
        public static final int layout_ask_detail = 0x7f030193;
        public static final int layout_bottom_menu2 = 0x7f030194;
        public static final int layout_chat_received_voice_call = 0x7f030195;
        public static final int layout_chat_sent_voice_call = 0x7f030196;
        public static final int layout_common_video = 0x7f030197;
        public static final int layout_confirm_dialog2 = 0x7f030198;
        public static final int layout_image_preview_popup = 0x7f030199;
        public static final int layout_messagemenu_popup = 0x7f03019a;
        public static final int layout_select_customno_popup = 0x7f03019b;
        public static final int layout_string_list_popup = 0x7f03019c;
        public static final int layout_two_button_dialog = 0x7f03019d;
        public static final int list_item_contact = 0x7f03019e;
        public static final int list_item_notify = 0x7f03019f;
        public static final int listview_footer = 0x7f0301a0;
        public static final int live_list_item = 0x7f0301a1;
        public static final int liveplayer_layout = 0x7f0301a2;
        public static final int livevideo_layout = 0x7f0301a3;
        public static final int load_more_loadding_layout = 0x7f0301a4;
        public static final int loading_dialog = 0x7f0301a5;
        public static final int lose_accessory_activity = 0x7f0301a6;
        public static final int map_active_overlay = 0x7f0301a7;
        public static final int message_holder = 0x7f0301a8;
        public static final int movement_input_dialog = 0x7f0301a9;
        public static final int msg_detail_activity = 0x7f0301aa;
        public static final int mul_photo_ablum_item = 0x7f0301ab;
        public static final int mul_photo_item = 0x7f0301ac;
        public static final int my_msg_list_item = 0x7f0301ad;
        public static final int notification_detail_list = 0x7f0301ae;
        public static final int online_list_activity = 0x7f0301af;
        public static final int online_list_item = 0x7f0301b0;
        public static final int phone_keypad_item = 0x7f0301b1;
        public static final int profile_fragment = 0x7f0301b2;
        public static final int recommend_item_view = 0x7f0301b3;
        public static final int row_contact_with_added = 0x7f0301b4;
        public static final int row_select_customno = 0x7f0301b5;
        public static final int row_text = 0x7f0301b6;
        public static final int select_decline_item = 0x7f0301b7;
        public static final int slot_view1 = 0x7f0301b8;
        public static final int sms_item = 0x7f0301b9;
        public static final int swipe_list = 0x7f0301ba;
        public static final int toast_msg_view = 0x7f0301bb;
        public static final int uc_calllog_listview_item = 0x7f0301bc;
        public static final int video_recorder = 0x7f0301bd;
        public static final int view_contnact_page_header_chat_group = 0x7f0301be;
        public static final int view_video_call = 0x7f0301bf;
        public static final int view_with_more_footer = 0x7f0301c0;
        public static final int voice_recorder_dialog = 0x7f0301c1;
        public static final int work_add_accessory_activity = 0x7f0301c2;
        public static final int work_list_item = 0x7f0301c3;
        public static final int work_list_list_item = 0x7f0301c4;
        public static final int work_search_list_item = 0x7f0301c5;
        public static final int work_service_goods_item = 0x7f0301c6;
        public static final int works_k_online_guider_install = 0x7f0301c7;
        public static final int xueyuan_fragment = 0x7f0301c8;
        public static final int exam_list_empty = 0x7f03e800;
        public static final int certificate_empty = 0x7f03e801;
        /** Empty views and the list view that the course screens' ViewStubs inflate. */
        public static final int course_empty_view = 0x7f03e700;
        public static final int course_type_empty_view = 0x7f03e701;
        public static final int course_study_empty_view = 0x7f03e702;
        public static final int course_groupby_empty_view = 0x7f03e703;
        public static final int course_download_empty_view = 0x7f03e704;
        public static final int course_groupby_list_view = 0x7f03e705;
    }
    /**
     * Raw resources use type id 0x05, so every value here has the form 0x7f05EEEE. The constants are
     * inlined by the compiler, so callers must be rebuilt whenever these numbers change.
     */
    public static final class raw {
    public static final int beep=0x7f050000;
    public static final int dtmf0=0x7f050001;
    public static final int dtmf1=0x7f050002;
    /**
     * Sorting is by text, not by number, so dtmf11 and dtmf12 come before dtmf2.
     */
    public static final int dtmf11=0x7f050003;
    public static final int dtmf12=0x7f050004;
    public static final int dtmf2=0x7f050005;
    public static final int dtmf3=0x7f050006;
    public static final int dtmf4=0x7f050007;
    public static final int dtmf5=0x7f050008;
    public static final int dtmf6=0x7f050009;
    public static final int dtmf7=0x7f05000a;
    public static final int dtmf8=0x7f05000b;
    public static final int dtmf9=0x7f05000c;
    public static final int em_outgoing=0x7f05000d;
    public static final int new_msg=0x7f05000e;
    /**
     * The last index is 0x0f, which is 15, so there are 16 raw entries.
     */
    public static final int new_order_tip=0x7f05000f;
        public static final int call_queue = 0x7f050010;
        public static final int music_message = 0x7f050011;
        public static final int music_order = 0x7f050012;
        public static final int music_reminder_alarm = 0x7f050013;
        public static final int num_0 = 0x7f050014;
        public static final int num_1 = 0x7f050015;
        public static final int num_2 = 0x7f050016;
        public static final int num_3 = 0x7f050017;
        public static final int num_4 = 0x7f050018;
        public static final int num_5 = 0x7f050019;
        public static final int num_6 = 0x7f05001a;
        public static final int num_7 = 0x7f05001b;
        public static final int num_8 = 0x7f05001c;
        public static final int num_9 = 0x7f05001d;
        public static final int num_star = 0x7f05001e;
        public static final int num_well = 0x7f05001f;
    }
    /**
     * Android resource IDs for strings, looked up by getString and similar calls. Each value must
     * equal the ID the packaged resource table gives that string, or the lookup returns a different
     * text or fails. Values run upward from app_name, 2131099648. For example, not_support is app_name
     * + 4 and did_not_answer is app_name + 52. Two fields must never share a value.
     */
    public static final class string {
	/**我协议好友邀请被拒绝*/
	public  final static int Refused=2131099695;
	/**他协议好友邀请被拒绝*/
	public  final static int The_other_party_has_refused_to=2131099696;
	/**他不在网络时*/
	public  final  static int The_other_is_not_online=2131099697;
	/**他在通话中时*/
	public  final  static int The_other_is_on_the_phone=2131099698;
	/**他未接听时*/
	public  final  static int The_other_party_did_not_answer=2131099699;
	/**电话被取消了*/
	public  final  static int Has_been_cancelled=2131099701;
	/**你未接听*/
	public  final  static int did_not_answer=2131099700;

	/**app名称*/
	public final static int app_name = 2131099648;
	/** 功能尚未完全 */
	public final static int not_support = 2131099652;
	/**
	 * The ID sits between giraffe_player_url_empty (2131099649) and can_not_play (2131099651). A
	 * change here must keep the value in step with the resource table.
	 */
	public final static int small_problem = 2131099650;
	/** 定位消息前缀 */
	public final static int location_prefix = 2131099654;
	/**
	 * location_recv is one below location_prefix (2131099654). The two are separate entries, so
	 * neither may be swapped for the other.
	 */
	public final static int location_recv = 2131099653;
	/** 播放失败 */
	public final static int can_not_play = 2131099651;
	/**
	 * This is the ID right after app_name, at app_name + 1.
	 */
	public final static int giraffe_player_url_empty=2131099649;
	/**
	 * The connection-failure text. Its ID comes just before Is_download_voice_click_later
	 * (2131099666).
	 */
	public static final int connect_failuer_toast = 2131099665;
	/** 图片未下载 */
	public static final int Did_not_download = 2131099669;
	/** 已下载 */
	public static final int Have_downloaded = 2131099668;
	/**
	 * This ID sits between connect_failuer_toast (2131099665) and not_download (2131099667).
	 */
	public final static int Is_download_voice_click_later = 2131099666;

	/**
	 * 不下载
	 */
	public final static int not_download = 2131099667;
	/** 正在下载 */
	public static final int is_down_please_wait = 2131099673;
	/**
	 * The dynamic expression text, app_name + 11.
	 */
	public final static int dynamic_expression = 2131099659;

	/**
	 * video_call (2131099661) is next to voice_prefix (2131099660) and send_fail (2131099662).
	 */
	public  final static int video_call=2131099661;
	/** 发送失败*/
	public  final static int send_fail=2131099662;
	
	/** 发送图片失败，内容无效*/
	public final static int error_send_invalid_content=2131099663;
	
	/** 发送图片失败，你当前不是群成员*/
	public final static int error_send_not_in_the_group=2131099664;
	
	/** 你已经不是当前群(ID:)的成员*/
    public final static int  the_current_group_discard=2131099678;
	/** 对方已将你从群离列表中清除*/
	public final static int  you_are_removed_group=2131099677;
	
	/**
	 * The field name is spelled "loaction", and code refers to it by that spelling.
	 */
	public final static int  unable_to_get_loaction=2131099676;
	
	/**
	 * Download_the_pictures_new (2131099671) is a separate entry from Download_the_pictures
	 * (2131099670), one ID apart.
	 */
	public final static int Download_the_pictures_new=2131099671;
	/**
	 * file (2131099657) falls among picture (2131099655), video (2131099656) and voice_call
	 * (2131099658).
	 */
	public final static int file = 2131099657;
	public final static int Download_the_pictures = 2131099670;
	public final static int confirm_resend = 2131099674;
	public final static int no_more_messages = 2131099672;
	/**
	 * The connection-conflict text, 2131099681. It sits next to em_user_remove (2131099680).
	 */
	public final static int connect_conflict = 2131099681;

	public final static int em_user_remove = 2131099680;
	/** 邀请您加入(的群聊) */
	public final static int Invite_you_to_join_a_group_chat  = 2131099692;
	/**
	 * invite_join_group (2131099685) and Invite_you_to_join_a_group_chat (2131099692) are separate
	 * strings.
	 */
	public final static int invite_join_group = 2131099685;
	/**
	 * Has_refused_to (2131099687) comes right after Has_agreed_to (2131099686).
	 */
	public final static int Has_refused_to = 2131099687;
	/** 已同意加入群聊*/
	public final static int Has_agreed_to = 2131099686;
	/** 同意加入(的群聊) */
	public final static int  accept_join_group = 2131099690;

	/**
	 * Has_agreed_to_your_friend_request comes first in the 2131099682–2131099684 request group.
	 */
	public final static int Has_agreed_to_your_friend_request = 2131099682;

	/**同意添加你为好友失败*/
	public final static int Agree_with_failure = 2131099688;

	/** 同意添加为好友*/
	public final static int Are_agree_with = 2131099689;

	/**
	 * This ID sits between Invite_you_to_join_a_group_chat (2131099692) and accept_join_group
	 * (2131099690).
	 */
	public final static int Agreed_to_your_group_chat_application= 2131099691;

	/** 申请加入(群聊) */
	public final static int Apply_to_the_group_of = 2131099684;
	/**
	 * The ID is one below Apply_to_the_group_of (2131099684).
	 */
	public final static int Request_to_add_you_as_a_friend = 2131099683;

	public final static int location_info= 2131099679;
	/**
	 * call_duration (2131099694) is one below Refused (2131099695).
	 */
	public final static int call_duration= 2131099694;
	/**
	 * more has the highest ID in the login/contacts block, 2131099758.
	 */
	public  final static int  more =2131099758;
	/** 请输入您的手机号*/
	public final static int  mobile_number =2131099712;
	/** 请输入您的密码*/
	public final static int  user_passwd =2131099713;
	/**
	 * user_name (2131099711) comes just before mobile_number (2131099712) and user_passwd
	 * (2131099713).
	 */
	public final static int  user_name =2131099711;
	/** 设置密码*/
	public final static int  set_passwd =2131099729;
	/**
	 * reset_passwd (2131099728) is one below set_passwd (2131099729).
	 */
	public final static int  reset_passwd =2131099728;
	/** 完成
	 * */
	public final static int  finish =2131099734;
	/** 企业名称
	 * */
	public final static int  company_name =2131099730;
	/**
	 * email (2131099731) comes between company_name (2131099730) and name (2131099732).
	 */
	public final static int email =2131099731;
	
	/**
	 * passwd_again (2131099725) is a different entry from set_passwd_again (2131099733).
	 */
	public final static int passwd_again =2131099725;
	/** 下一步
	 * */
	public final static int next_step =2131099727;
	/**
	 * input_sms_code (2131099726) comes right before next_step (2131099727).
	 */
	public final static int input_sms_code =2131099726;
	
	/**
	 * The app start text for the new office, 2131099705.
	 */
	public final static int app_start_new_office =2131099705;
	/** 请确定要清除的通话记录？
	 * */
	public final static int ask_clear_logs =2131099718;
	
	/**
	 * company (2131099707) is next to department (2131099706) and my_department (2131099708).
	 */
	public final static int  company =2131099707;
	/** 部门
	 * */
	public final static int department =2131099706;
	public final static int  my_department=2131099708;
	/** 通讯录
	 * */
	public final static int tongxunlu =2131099735;
	/** 联系人
	 * */
	public final static int  contacts =2131099736;
	/** 职位
	 * */
	public final static int  job =2131099737;
	/** 学校
	 * */
	public final static int  school =2131099738;
	public final static int  group =2131099743;
	public final static int  myself =2131099742;
	public final static int  login =2131099714;
	/** 直播
	 * */
	public final static int  live =2131099740;
	
	/** 电话簿
	 * */
	public final static int  telephone =2131099741;
	
	/**
	 * From here the IDs jump to the 2131099938–2131099941 range, and they run in reverse order of
	 * declaration.
	 */
	public final static int  groupby =2131099941;
	
	public final static int  view_all =2131099940;
	
	public final static int  share_to_quanzi =2131099939;
	
	public final static int  order_time =2131099938;
	
	
	/**
	 * my_zhuye (2131099921) opens the 2131099921–2131099932 "my" block.
	 */
	public final static int  my_zhuye =2131099921;
	/** 我的成长
	 * */
	public final static int  my_grow =2131099922;
	/** 我的圈子
	 * */
	public final static int  my_quanzi =2131099923;
	
	/** 我的收藏
	 * */
	public final static int  my_collect =2131099924;
	
	/** 我的等级
	 * */
	public final static int  my_level =2131099925;
	
	/** 个性签名
	 * */
	public final static int  gexing_signature =2131099926;
	/** 生日
	 * */
	public final static int  birthday_dota =2131099927;
	/** 性别
	 * */
	public final static int  sex_dota =2131099928;
	/**
	 * mobile_dota (2131099929) sits between sex_dota (2131099928) and my_jifen (2131099930).
	 */
	public final static int  mobile_dota =2131099929;
	/** 微信
	 * */
	public final static int  weixin =2131099914;
	/** 朋友圈
	 * */
	public final static int  pengyouquan =2131099915;
	/** 电子邮箱
	 * */
	public final static int  youjian =2131099916;
	/** 新浪微博
	 * */
	public final static int  sina=2131099917;

	/** 我的能力
	 * */
	public final static int  my_ability=2131099931;
	
	/** 我的学习记录
	 * */
	public final static int    my_learn_data =2131099932;
	/** 直播报名
	 * */
	public final static int    live_order=2131099936;
		
	/** 我的积分
	 * */
	public final static int    my_jifen=2131099930;
		
	/**
	 * all_course (2131099919) comes right after my_course (2131099918).
	 */
	public final static int    all_course=2131099919;
			
	/** 进入直播
	 * */
	public final static int  live_rightnow=2131099937;
				
	/** 直播结束
	 * */
	public final static int   live_end =2131099935;
	
	/** 正在直播
	 * */
	public final static int live_ing =2131099933;
	
	/** 即将直播
	 * */
	public final static int live_will  =2131099934;
	
	/**
	 * has_ended (2131099956) is one above processing (2131099955).
	 */
	public final static int   has_ended =2131099956;
	
	public final static int   processing =2131099955;
	
	
	/**
	 * off_shelter (2131099944) and on_shelter (2131099943) are neighbouring entries. Swapping them
	 * would swap the texts shown.
	 */
	public final static int   off_shelter=2131099944;
	
	public final static int   on_shelter=2131099943;
	
	public final static int   shelter=2131099942;
	
	public final static int   reading=2131099945;
	
	/** 收藏
	 * */
	public final static int   collect=2131099913;
	
	/**
	 * read_over (2131099946) comes right after reading (2131099945).
	 */
	public final static int   read_over=2131099946;
		
	public final static int   courseware_detail=2131099947;
			
	/** 摘要
	 * */
	public final static int zhai_yao=2131099948;
	
	/**
	 * advise_company (2131099951) is one above advise (2131099950).
	 */
	public final static int advise_company=2131099951;
	
	public final static int   advise_fivestart=2131099952;
	
	/** 最热
	 * */
	public final static int   advise_hot=2131099953;
	
	/** 最新
	 * */
	public final static int   advise_newbook=2131099954;
	
	/** 取消
	 * */
	public final static int   cancel_dota=2131100023;
	
	/** 确定
	 * */
	public final static int   sure_dota=2131100022;
	
   	/**
   	 * sign_type starts the 2131099900–2131099906 sign-in block.
   	 */
   	public final static int   sign_type=2131099900;
   	
   	public final static int   sign_meeting=2131099901;
   	
   	public final static int   sign_out=2131099902;
   	
   	/** 签到
   	 * */	
   	public final static int   sign_login=2131099903;
   	
   	/** 我的签到
   	 * */	
   	public final static int   sign_mylist=2131099904;
   	
   	/** 签到地点
   	 * */	
   	public final static int   sign_locaition_dota=2131099905;
   	
   	/** 签到时间
   	 * */	
   	public final static int   sign_time_dota=2131099906;
   	/** 开始学习
   	 * */	
   	public final static int   start_learn=2131099909;
   	
   	
	/**
	 * num_dots (2131099910) comes right after start_learn (2131099909).
	 */
	public static final int num_dots = 2131099910;
	public static final int score=2131099911;
		
	/** 当前进度*/	
	public static final int current_pos= 2131099907;
		
	/** 目标进度*/
	public static final int target_pos= 2131099908;
		
	/** 时间*/	
	public static final int time_=2131099861;
	/** 关注*/	
	public static final int follow=2131099884;
	/**
	 * contact_discard_friend (2131099846) sits between dec_group_member (2131099845) and
	 * secret_chat_title (2131099847).
	 */
	public static final int contact_discard_friend=2131099846;
	
	/** 回复 */
	public static final int  reply=2131099890;
	
	/** 排序*/
	public static final int  default_sort=2131099888;
			
	/** 关注话题 */
	public static final int  follow_topic=2131099887;
				
	/**
	 * topic_detail (2131099885) comes right after follow (2131099884).
	 */
	public static final int  topic_detail=2131099885;
				
 /**  回复数*/
	public static final int  reply_number=2131099883;
				
   /** 上一题*/
	public static final int  pre_subject=2131099879;
				
  /**   下一题*/
	public static final int  next_subject=2131099880;
				
 /** 交卷*/
	public static final int  submit_subject=2131099881;
				
 /** 当前题号*/
	public static final int  current_total=2131099882;
				
/**  我的话题 */
	public static final int  topic_my=2131099871;
					


  /**  我的提问*/
	public static final int  ask_question_my=2131099873;
				
 /**   提问  */
	public static final int  ask_question=2131099872;
					
	/**
	 * ask_paper (2131099874) comes right after ask_question_my (2131099873).
	 */
	public static final int  ask_paper=2131099874;

	
	public static final int  job_circle=2131099875;
				
 /**  图书馆  */
	public static final int  library=2131099876;
				
	/**  话题  */
	public static final int  topic=2131099870;
				
	/**  通知  */
	public static final int  notification=2131099868;
	
	/**  考试  */
	public static final int  exam=2131099867;
						
	/**  培训  */
	public static final int  train=2131099866;
							
	/**  所有考试  */
	public static final int  all_exam=2131099865;
  /**  评论  */
	public static final int  comment_=2131099864;
        
	/**  扫描  */
	public static final int  scan_=2131099862;

    /**  未读  */
	public static final int  unread=2131099859;
	
	/**  已发  */
	public static final int  sended=2131099858;
    /**  热门  */
	public static final int  hot=2131099860;
    /**  全部  */
	public static final int  all=2131099856;

	/**
	 * publish (2131099892) comes right before publish_topic (2131099893).
	 */
	public static final int  publish=2131099892;

    /**  接收人  */
	public static final int  receiver=2131099857;
    /**是否发送*/
	public static final int  Whether_to_send=2131099840;

    /**  收件人  */
	public static final int  receive_persons=2131099851;


	/**  获取授权码 */
	public static final int  get_authentication_code=2131099722;


	/**  忘记密码 */
	public static final int  forget_passwd=2131099719;
	/**  确认新密码 */
	public static final int  set_passwd_again=2131099733;


	/**
	 * passwd_forget_note (2131099723) comes right before passwd (2131099724).
	 */
	public static final int  passwd_forget_note=2131099723;
	/**  忘记密码 */
	public static final int  forget_passwd_without_colon=2131099721;

  	 /**  平均学习时长 */
       public static final int  avage_study_time_count=2131100043;
  	 /**  平均学习目标 */
       public static final int avage_study_time_target=2131100044;
       
	 /**  总共时长 */
       public static final int total_study_time_count=2131100041;
       /**  总共学习目标 */
       public static final int total_study_time_target=2131100042;
       
       
	/**  总共学习课程数量 */
       public static final int total_study_course_count=2131100040;

       /**
        * The IDs of these three run from 2131100037 to 2131100039, but they are not declared in
        * that order.
        */
       public static final int finished_order_search=2131100037;
       public static final int uploadinglist_time=2131100039;
       public static final int uploadinglist_no=2131100038;

	/**
	 * From here the IDs are listed by field name, not by value. For example,
	 * Recording_without_permission is 2131099823 and The_recording_time_is_too_short is
	 * 2131099824.
	 */
	public static final int Recording_without_permission = 2131099823;
	public static final int Send_voice_need_sdcard_support = 2131099825;
	public static final int The_recording_time_is_too_short = 2131099824;
	public static final int ablum = 2131099898;
	public static final int about_appname = 2131099703;
	public static final int accept = 2131099821;
	public static final int add_contacts = 2131099781;
	public static final int add_to_friend = 2131099782;
	public static final int advise = 2131099950;
	public static final int advise_report = 2131099783;
	public static final int alldepartment = 2131099709;
	public static final int already_progress = 2131099808;
	public static final int already_select_contact = 2131099820;
	public static final int answer_from_yida = 2131099768;
	public static final int app_call = 2131099704;
	public static final int app_in = 2131099853;
	public static final int ask_exit_content = 2131099717;
	public static final int ask_q = 2131099886;
	public static final int back = 2131099710;
	public static final int breakup_group = 2131099836;
	public static final int call = 2131099755;
	public static final int call_logs = 2131099761;
	public static final int call_new_cancel_note = 2131099762;
	public static final int call_new_timeout = 2131099769;
	public static final int call_version_inconsistent = 2131099702;
	public static final int cancel = 2131099763;
	public static final int cant_find_pictures = 2131099675;
	public static final int check_new_version = 2131099784;
	public static final int clear = 2131099776;
	public static final int clear_cache = 2131099797;
	public static final int clear_msg_logs = 2131099837;
	public static final int close_keyboard = 2131099752;
	public static final int comment = 2131099863;
	public static final int company_contacts = 2131099811;
	public static final int confirm_delete_group = 2131099750;
	public static final int connecting_now = 2131099767;
	public static final int content = 2131099949;
	public static final int count_members = 2131099844;
	public static final int dec_group_member = 2131099845;
	public static final int delete = 2131099754;
	public static final int detail = 2131099760;
	public static final int detail_info = 2131099759;
	public static final int dialpad_hint = 2131099753;
	public static final int download_error = 2131099809;
	public static final int download_progress_title = 2131099803;
	public static final int exit = 2131099715;
	public static final int exit_group = 2131099716;
	public static final int friends = 2131099816;
	public static final int function_advise = 2131099785;
	public static final int group_members = 2131099832;
	public static final int group_name = 2131099835;
	public static final int group_no_persons = 2131099778;
	public static final int group_no_persons_2 = 2131099779;
	public static final int group_seach_no_person = 2131099780;
	public static final int groupchat_already_select = 2131099841;
	public static final int groupchat_setting = 2131099833;
	public static final int in_going_call = 2131099774;
	public static final int info_no_logs = 2131099772;
	/**
	 * k_accessory_count (2131100016) is a separate entry from k_accessory_count_value
	 * (2131099960).
	 */
	public static final int k_accessory_count = 2131100016;
	public static final int k_accessory_count_value = 2131099960;
	public static final int k_accessory_danjia = 2131100026;
	public static final int k_accessory_name = 2131100025;
	public static final int k_accessory_num = 2131100024;
	public static final int k_accessory_shuliang = 2131100027;
	public static final int k_add_accessory = 2131100019;
	public static final int k_add_accessory_ok = 2131100020;
	public static final int k_add_accessory_sure = 2131100021;
	public static final int k_arrive_time_dota = 2131099978;
	public static final int k_bao_nei = 2131100001;
	public static final int k_bao_wai = 2131100002;
	public static final int k_buy_market = 2131099987;
	public static final int k_buy_time = 2131099996;
	public static final int k_camera_and_gps = 2131099966;
	public static final int k_camera_continue = 2131099967;
	public static final int k_change_machine = 2131100018;
	public static final int k_check_time = 2131099998;
	public static final int k_close_flashlight = 2131100036;
	public static final int k_dunyun_cost = 2131100031;
	public static final int k_fapiao_cost = 2131099999;
	public static final int k_fault_apprance = 2131100011;
	public static final int k_fault_reason = 2131100012;
	public static final int k_finish_statement = 2131099963;
	public static final int k_goods_count_value = 2131099959;
	public static final int k_install_time = 2131099997;
	public static final int k_install_website = 2131100005;
	public static final int k_invalid = 2131099970;
	public static final int k_invalid_work = 2131099971;
	public static final int k_jinghua_cost = 2131100030;
	public static final int k_machine_code = 2131100004;
	public static final int k_modify_order_cause = 2131099993;
	public static final int k_modify_order_time = 2131099992;
	public static final int k_open_flashlight = 2131100035;
	public static final int k_other_cost = 2131100032;
	public static final int k_please_select = 2131099957;
	public static final int k_process_method = 2131100013;
	public static final int k_product_custom = 2131100006;
	public static final int k_product_level = 2131100008;
	public static final int k_product_type = 2131100007;
	public static final int k_receive_time_dota = 2131099977;
	public static final int k_refuse = 2131099962;
	public static final int k_refuse_work = 2131099972;
	public static final int k_remarks = 2131099995;
	public static final int k_repaiir_cost = 2131100015;
	public static final int k_repair_level = 2131100010;
	public static final int k_repair_method = 2131100014;
	public static final int k_return_machine = 2131100017;
	public static final int k_rifeng_cost = 2131100028;
	public static final int k_sale_company = 2131099994;
	public static final int k_sell_cost = 2131100000;
	public static final int k_statement_custom_dota = 2131099980;
	public static final int k_statement_engineer_dota = 2131099981;
	public static final int k_statement_engineer_tel_dota = 2131099982;
	public static final int k_statement_num_dota = 2131099974;
	public static final int k_statement_resource_dota = 2131099979;
	public static final int k_statement_state_dota = 2131099975;
	public static final int k_statement_time_dota = 2131099976;
	public static final int k_statement_type_dota = 2131099973;
	public static final int k_statemnet = 2131099965;
	public static final int k_take_camera_note = 2131099968;
	public static final int k_tianxin_cost = 2131100029;
	public static final int k_total_cost = 2131100034;
	public static final int k_trip_cost = 2131100033;
	public static final int k_user = 2131099964;
	public static final int k_user_all_cost_no_cost = 2131100009;
	public static final int k_user_appoint_newnote_dota = 2131099991;
	public static final int k_user_appoint_newtime_dota = 2131099990;
	public static final int k_user_appoint_time_dota = 2131099989;
	public static final int k_user_call_one_dota = 2131099984;
	public static final int k_user_call_two_dota = 2131099985;
	public static final int k_user_name_dota = 2131099983;
	public static final int k_user_need_dota = 2131099988;
	public static final int k_user_neworder = 2131099969;
	public static final int k_user_position_doat = 2131099986;
	public static final int k_work_detail = 2131099961;
	public static final int k_work_num = 2131099958;
	public static final int k_yanbao_user = 2131100003;
	public static final int kecheng = 2131099877;
	public static final int kecheng_detail = 2131099878;
	public static final int later_update = 2131099807;
	public static final int latest_photo = 2131099897;
	public static final int load_more = 2131099801;
	public static final int meeting_groups = 2131099817;
	public static final int mobile_contacts = 2131099812;
	public static final int modify_passwd = 2131099796;
	public static final int modify_passwd_note = 2131099798;
	public static final int move_up_to_cancel = 2131099828;
	public static final int msg = 2131099810;
	public static final int msg_center = 2131099815;
	public static final int msg_disturb = 2131099834;
	public static final int multi_chat = 2131099818;
	public static final int my_course = 2131099918;
	public static final int my_msg = 2131099814;
	public static final int my_msg_groups = 2131099813;
	public static final int name = 2131099732;
	public static final int network_error = 2131099771;
	public static final int new_create = 2131099848;
	public static final int new_friends = 2131099819;
	public static final int new_group_title = 2131099747;
	public static final int new_groups = 2131099746;
	public static final int new_job_message = 2131099794;
	public static final int new_job_message_vibrate = 2131099795;
	public static final int new_msg_sound_note = 2131099792;
	public static final int new_msg_vibrate_note = 2131099793;
	public static final int new_version_contents = 2131099802;
	public static final int neweast = 2131099920;
	public static final int no_answer_call = 2131099775;
	public static final int no_group_newnote = 2131099745;
	public static final int no_groups = 2131099744;
	public static final int no_topic_relay_note = 2131099896;
	public static final int not_wifi_note = 2131099804;
	public static final int now_update = 2131099806;
	public static final int open_keyboard = 2131099751;
	public static final int out_going_call = 2131099773;
	public static final int passwd = 2131099724;
	public static final int picture = 2131099655;
	public static final int press_to_speak = 2131099829;
	public static final int publish_askq = 2131099894;
	public static final int publish_content = 2131099895;
	public static final int publish_topic = 2131099893;
	public static final int recall = 2131099766;
	public static final int recoding_fail = 2131099822;
	public static final int record_time_patther = 2131099830;
	public static final int refuse_join_group = 2131099693;
	public static final int register = 2131099720;
	public static final int release_to_cancel = 2131099827;
	public static final int rename_group_title = 2131099748;
	public static final int reply_detail = 2131099889;
	public static final int save = 2131099764;
	public static final int search = 2131099777;
	public static final int search_book = 2131099843;
	public static final int search_mobile = 2131099842;
	public static final int secret_chat_title = 2131099847;
	public static final int secret_policy = 2131099786;
	public static final int secret_protocal = 2131099788;
	public static final int select_album = 2131099899;
	public static final int select_contact = 2131099855;
	public static final int send = 2131099831;
	public static final int send_failure_please = 2131099826;
	public static final int send_method = 2131099852;
	public static final int service_protocal = 2131099787;
	public static final int setting = 2131099789;
	public static final int share = 2131099912;
	public static final int sign = 2131099869;
	public static final int sms = 2131099854;
	public static final int sound_keyboard = 2131099790;
	public static final int start = 2131099800;
	public static final int start_practice = 2131099799;
	public static final int submit = 2131099891;
	public static final int sure = 2131099765;
	public static final int text_ack_msg = 2131099838;
	public static final int text_delivered_msg = 2131099839;
	public static final int unknown = 2131099757;
	public static final int unknown_person = 2131099756;
	public static final int using_local_call = 2131099770;
	public static final int version_progress = 2131099805;
	public static final int video = 2131099656;
	public static final int voice_call = 2131099658;
	public static final int voice_prefix = 2131099660;
	public static final int xueba = 2131099739;
	public static final int yaoyiyao_start_software = 2131099791;
	public static final int yi_msg = 2131099850;
	public static final int yi_msg_no = 2131099849;
	/**
	 * yida_notes (2131099749) closes the list. The highest ID in this class is
	 * avage_study_time_target, 2131100044.
	 */
	public static final int yida_notes = 2131099749;
        public static final int Agreed = 0x7f06018d;
        public static final int AlReady_in_group = 0x7f06018e;
        public static final int ConAgree = 0x7f06018f;
        public static final int about = 0x7f060190;
        public static final int activity_circle_new_title = 0x7f060191;
        public static final int allcourseware = 0x7f060192;
        public static final int application_to_join_the_group = 0x7f060193;
        public static final int apply_to_be_your_friend = 0x7f060194;
        public static final int avg_study_time = 0x7f060195;
        public static final int btn_cancel = 0x7f060196;
        public static final int btn_subscribe_live_text = 0x7f060197;
        public static final int btn_title_start_live_text = 0x7f060198;
        public static final int call_chat_befused = 0x7f060199;
        public static final int call_chat_busy = 0x7f06019a;
        public static final int call_chat_noresponse = 0x7f06019b;
        public static final int call_chat_offline = 0x7f06019c;
        public static final int call_chat_refused = 0x7f06019d;
        public static final int call_chat_success = 0x7f06019e;
        public static final int call_chat_unansewered = 0x7f06019f;
        public static final int call_chat_unsuccess = 0x7f0601a0;
        public static final int call_log_incoming = 0x7f0601a1;
        public static final int call_log_missed = 0x7f0601a2;
        public static final int call_log_missing_descr = 0x7f0601a3;
        public static final int call_log_outgoing = 0x7f0601a4;
        public static final int cancel_invalid_job = 0x7f0601a5;
        public static final int card_not_found = 0x7f0601a6;
        public static final int check_audio_notice = 0x7f0601a7;
        public static final int circle_detail_title = 0x7f0601a8;
        public static final int circle_publish = 0x7f0601a9;
        public static final int circle_title = 0x7f0601aa;
        public static final int clear_button = 0x7f0601ab;
        public static final int confirm = 0x7f0601ac;
        public static final int connect_failure_toast = 0x7f0601ad;
        public static final int contact_book_text = 0x7f0601ae;
        public static final int contact_head_add_text = 0x7f0601af;
        public static final int contact_head_reason_text = 0x7f0601b0;
        public static final int contact_notice = 0x7f0601b1;
        public static final int contact_tab_text = 0x7f0601b2;
        public static final int course_courseware = 0x7f0601b3;
        public static final int course_library = 0x7f0601b4;
        public static final int course_library_top_recommond = 0x7f0601b5;
        public static final int credential = 0x7f0601b6;
        public static final int cs_empty_name = 0x7f0601b7;
        public static final int dh_delete_confirm = 0x7f0601b8;
        public static final int do_exam_holding = 0x7f0601b9;
        public static final int do_investigate_holding = 0x7f0601ba;
        public static final int down_app_new = 0x7f0601bb;
        public static final int down_error = 0x7f0601bc;
        public static final int downing_new_version = 0x7f0601bd;
        public static final int empty_string = 0x7f0601be;
        public static final int error_msg_net_exception = 0x7f0601bf;
        public static final int exam_at_ended = 0x7f0601c0;
        public static final int exam_at_ing = 0x7f0601c1;
        public static final int exam_complete = 0x7f0601c2;
        public static final int exam_question_progress = 0x7f0601c3;
        public static final int exam_title = 0x7f0601c4;
        public static final int finish_date_time = 0x7f0601c5;
        public static final int group_chat_setting = 0x7f0601c6;
        public static final int group_have_people_hint = 0x7f0601c7;
        public static final int group_members_count = 0x7f0601c8;
        public static final int group_select_members = 0x7f0601c9;
        public static final int group_selected_members = 0x7f0601ca;
        public static final int hint_input_new_pwd = 0x7f0601cb;
        public static final int hint_input_pwd_confirm = 0x7f0601cc;
        public static final int hint_phone_number = 0x7f0601cd;
        public static final int hint_search_courseware = 0x7f0601ce;
        public static final int http_network_failre_error = 0x7f0601cf;
        public static final int hx_alert_pb_wait = 0x7f0601d0;
        public static final int hx_group_destroy = 0x7f0601d1;
        public static final int hx_group_remove = 0x7f0601d2;
        public static final int im_title_mycontacts = 0x7f0601d3;
        public static final int install_point = 0x7f0601d4;
        public static final int installed_total_goods = 0x7f0601d5;
        public static final int investigate_title = 0x7f0601d6;
        public static final int invite_you_to_be_friends = 0x7f0601d7;
        public static final int invite_you_to_join_group = 0x7f0601d8;
        public static final int knowledge = 0x7f0601d9;
        public static final int label_whole = 0x7f0601da;
        public static final int last_selected_contact = 0x7f0601db;
        public static final int maketogether = 0x7f0601dc;
        public static final int me_msg = 0x7f0601dd;
        public static final int menu_text_submit = 0x7f0601de;
        public static final int message_check_network = 0x7f0601df;
        public static final int message_new_contact = 0x7f0601e0;
        public static final int mine_circle = 0x7f0601e1;
        public static final int msg_no_net_connection = 0x7f0601e2;
        public static final int my_contact = 0x7f0601e3;
        public static final int my_study = 0x7f0601e4;
        public static final int net_disable = 0x7f0601e5;
        public static final int net_error = 0x7f0601e6;
        public static final int net_error_tip = 0x7f0601e7;
        public static final int net_error_to_update = 0x7f0601e8;
        public static final int net_is_not_sigal = 0x7f0601e9;
        public static final int net_wrong_info = 0x7f0601ea;
        public static final int netno = 0x7f0601eb;
        public static final int network_anomalies = 0x7f0601ec;
        public static final int network_break = 0x7f0601ed;
        public static final int network_error_hint = 0x7f0601ee;
        public static final int network_is_not_available = 0x7f0601ef;
        public static final int network_off_message = 0x7f0601f0;
        public static final int network_unavailable = 0x7f0601f1;
        public static final int new_version_update_version = 0x7f0601f2;
        public static final int no_network = 0x7f0601f3;
        public static final int no_network_text = 0x7f0601f4;
        public static final int no_network_tip = 0x7f0601f5;
        public static final int not_add_members_title = 0x7f0601f6;
        public static final int now_commit = 0x7f0601f7;
        public static final int order_history = 0x7f0601f8;
        public static final int order_with_type = 0x7f0601f9;
        public static final int personal_info = 0x7f0601fa;
        public static final int policy = 0x7f0601fb;
        public static final int position = 0x7f0601fc;
        public static final int price_string = 0x7f0601fd;
        public static final int product_kind_english_only = 0x7f0601fe;
        public static final int question_bank = 0x7f0601ff;
        public static final int question_detail_title = 0x7f060200;
        public static final int rec_cancel_tip = 0x7f060201;
        public static final int rec_cannt_startup = 0x7f060202;
        public static final int rec_permission_denied = 0x7f060203;
        public static final int rec_time_too_long = 0x7f060204;
        public static final int rec_time_too_short = 0x7f060205;
        public static final int recent_photos = 0x7f060206;
        public static final int record_time = 0x7f060207;
        public static final int reference = 0x7f060208;
        public static final int refuse_invalid_job = 0x7f060209;
        public static final int registe_service_protocol = 0x7f06020a;
        public static final int request_bad_network = 0x7f06020b;
        public static final int reset_close_hint = 0x7f06020c;
        public static final int reset_title = 0x7f06020d;
        public static final int search_friend_hint = 0x7f06020e;
        public static final int select_done = 0x7f06020f;
        public static final int select_one_people_or_more = 0x7f060210;
        public static final int select_photo_album = 0x7f060211;
        public static final int select_photo_title = 0x7f060212;
        public static final int selected_contact_count = 0x7f060213;
        public static final int selected_count = 0x7f060214;
        public static final int send_resend = 0x7f060215;
        public static final int service = 0x7f060216;
        public static final int star_info = 0x7f060217;
        public static final int str_group_chat_member = 0x7f060218;
        public static final int str_sign_create_title = 0x7f060219;
        public static final int str_sign_result_title = 0x7f06021a;
        public static final int string_group_chat_more_delete_member = 0x7f06021b;
        public static final int string_logout_tip = 0x7f06021c;
        public static final int string_menu = 0x7f06021d;
        public static final int string_next = 0x7f06021e;
        public static final int string_send_code = 0x7f06021f;
        public static final int string_sendsms = 0x7f060220;
        public static final int string_sendsms_register = 0x7f060221;
        public static final int string_setting = 0x7f060222;
        public static final int string_tip_no_network = 0x7f060223;
        public static final int study_info_avg_day_time = 0x7f060224;
        public static final int study_info_standard_avg_time = 0x7f060225;
        public static final int study_info_standard_time = 0x7f060226;
        public static final int study_info_total_book = 0x7f060227;
        public static final int study_info_total_time = 0x7f060228;
        public static final int study_time = 0x7f060229;
        public static final int sure_btn_text = 0x7f06022a;
        public static final int tab_content = 0x7f06022b;
        public static final int tab_info = 0x7f06022c;
        public static final int teaching = 0x7f06022d;
        public static final int text_add_sheler = 0x7f06022e;
        public static final int text_recommend = 0x7f06022f;
        public static final int text_sheler = 0x7f060230;
        public static final int text_sign = 0x7f060231;
        public static final int tip_no_network = 0x7f060232;
        /** CourseLibraryActivity names this string by its number (2131099876). */
        public static final int title_CourseLibraryActivity = 0x7f0600e4;
        public static final int title_CourseShelterActivity = 0x7f060233;
        public static final int title_CourseWareDetailActivity = 0x7f060234;
        public static final int title_activity_signout_first = 0x7f060235;
        public static final int title_calendar_activity = 0x7f060236;
        public static final int title_course_detail = 0x7f060237;
        public static final int title_course_recommend = 0x7f060238;
        public static final int title_courseware = 0x7f060239;
        public static final int title_title1 = 0x7f06023a;
        public static final int title_title5 = 0x7f06023b;
        public static final int toast_error_no_connection = 0x7f06023c;
        public static final int toast_net_error = 0x7f06023d;
        public static final int toast_network_error = 0x7f06023e;
        public static final int uc_unknown = 0x7f06023f;
        public static final int unknown_error = 0x7f060240;
        public static final int user_modify_pwd = 0x7f060241;
        public static final int version = 0x7f060242;
        public static final int voice_cancel_tips = 0x7f060243;
        public static final int warn_list_item_text = 0x7f060244;
        public static final int work_add_accessory_title = 0x7f060245;
        public static final int worksheet_number = 0x7f060246;
        public static final int yimsg_body_notice = 0x7f060247;
        public static final int toast_network_unavailable = 0x7f060248;
    }
    /**
     * Android resource IDs for styles and themes. Each value must match the ID in the packaged
     * resource table for that style. The lowest is AppBaseTheme at 2131165184.
     */
    public static final class style {
	/**
	 * AppTheme is AppBaseTheme + 1.
	 */
	public static final int AppTheme = 2131165185;

	/**
	 * Theme_leftright (2131165196) is a different ID from style_leftright (2131165194).
	 */
	public static final int Theme_leftright=2131165196;

	public static final int Theme_PopWindowBottonInOut=2131165197;

	public static final int style_leftright=2131165194;

	public static final int style_bottomtop=2131165195;

	public static final int AnimBottomInBottomOutStyle=2131165192;
	
	/** 编辑文本输入时的光标颜色 */
	public static final int EditCusorColorStyle = 2131165187;
	
	/**
	 * K_OnlineInstallEditStyle (2131165188) and OnlineInstallEditStyle (2131165228) are separate
	 * styles.
	 */
	public static final int K_OnlineInstallEditStyle = 2131165188;
	
	public static final int OnlineInstallEditStyle = 2131165228;
	
	/**
	 * K_EditCusorColorStyle (2131165227) is separate from EditCusorColorStyle (2131165187).
	 */
	public static final int K_EditCusorColorStyle = 2131165227;
	
	public static final int K_SpinnerStype = 2131165229;
	
	public static final int K_DetailTabTextStyle = 2131165230;

	public static final int K_DetailUserNoteTextStyle = 2131165225;
	
	public static final int K_DetailUserContentTextStyle = 2131165226;
	
	
	public static final int OnLineListNoteStyle = 2131165231;
	public static final int OnLineListContentStyle = 2131165232;

	public static final int mystudyNoteTextStyle = 2131165233;
	
	
	public static final int K_MainItemMsgStyle = 2131165223;
	/** 主页面的每个条目的箭头*/
	public static final int K_MainItemArrowStyle = 2131165224;
	
	public static final int InvalidJobTextStyle = 2131165222;
	
	public static final int JpushDialogStyle = 2131165221;

	public static final int Widget_SeekBar_Normal = 2131165220;

	/** 主页面标题栏文字*/
	public static final int MainTabTextStyle = 2131165201;
	/**
	 * The contact styles take consecutive IDs from 2131165202 to 2131165204, with
	 * ContacItemTextStyle below ContacItemTextNumberStyle.
	 */
	public static final int ContactTabTextStyle = 2131165202;
	public static final int ContacItemTextNumberStyle = 2131165204;
	public static final int ContacItemTextStyle = 2131165203;
	/** 聊天页面时间戳文字样式*/
	public static final int chat_text_date_style = 2131165211;
	/**
	 * chat_text_name_style (2131165210) is one below chat_text_date_style.
	 */
	public static final int chat_text_name_style = 2131165210;
	/** 聊天页面时间戳文字样式*/
	public static final int chat_content_date_style = 2131165211 - 2131165211 + 2131165211;
	/** 通话 详细信息 电话*/
	public static final int ContactDetailCallItemNumberStyle = 2131165205;
	/** 通话 详细信息 运营商*/
	public static final int ContactDetailCallItemRigionStyle = 2131165206;
	public static final int ContactDetailCallLogItemStyle = 2131165207;
	/**
	 * main_contact_call_group_style (2131165212) is one above the chat date style ID, 2131165211.
	 */
	public static final int main_contact_call_group_style = 2131165212;
	public static final int newGroupDialogStyle = 2131165208;
	/** 专题，标题*/
	public static final int topic_new_type_text_style = 2131165217;
	/** 专题，标题下的课程个数*/
	public static final int course_tag_text_style = 2131165218;
	/** 专题，查看全部*/
	public static final int course_viewall_text_style = 2131165219;
	public static final int exam_biaoge_left = 2131165215;
	public static final int exam_biaoge_right = 2131165216;
	/** 对考试的图标进行控制*/
	public static final int exam_checkbox = 2131165214;
	/** 培训的评分*/
	public static final int TrainRatingBar = 2131165213;
	/**
	 * AppBaseTheme has the lowest style ID, 2131165184.
	 */
	public static final int AppBaseTheme = 2131165184;

	/**重新定义进度条背景高度样式 */
	public static final int SeekBarAppTheme = 2131165186;
	/**
	 * CertificateDialog (2131165189) comes right before CallLogInfoDialog (2131165190).
	 */
	public static final int CertificateDialog = 2131165189;
	/** 通话信息详细信息界面 */
	public static final int CallLogInfoDialog = 2131165190;
	public static final int AnimRigtInRightOutStyle = 2131165191;
	public static final int ModifyPwdEditStyle = 2131165200;
	
	public static final int LoginForgetResetEditItemStyle = 2131165199;

	public static final int loginCommonStyle = 2131165198;
	
	public static final int AnimDialogStyle = 2131165193;
        public static final int ChatMenuDialogStyle = 0x7f070032;
        public static final int ChatMenuDialogStyleAnim = 0x7f070033;
        public static final int Dialog_Bottom = 0x7f070034;
        public static final int Dialog_Bottom_Animation = 0x7f070035;
        public static final int Dialog_Right_Animation = 0x7f070036;
        public static final int MyFullTransparentTheme = 0x7f070037;
        public static final int MyTransparentTheme = 0x7f070038;
        public static final int customDialog = 0x7f070039;
    }
    /**
     * Styleable arrays list the attribute resource IDs a custom view reads. Each index constant is a
     * position inside its array, passed to TypedArray getters after obtainStyledAttributes. An index
     * must stay below its array's length and must point at the attribute its name gives. Reordering an
     * array without updating the indices makes the view read the wrong attribute.
     */
    public static final class styleable {
	/**
	 * Indices into headLayoutAttrs, which has two entries. NoNeedDrawWhiteStroke reads 2130771972
	 * and SmallStroke reads 2130771973.
	 */
	public static final int HeadLayout_NoNeedDrawWhiteStroke = 0;
	public static final int HeadLayout_SmallStroke = 1;
	public static final int[] headLayoutAttrs = {2130771972, 2130771973};

	/**
	 * Indices 0–3 into scrollBarAttrs, in array order. For example, sb_horizontal at 3 reads
	 * 2130771971.
	 */
	public static final int ScrollBar_sb_handlerColor = 0;
	public static final int ScrollBar_sb_indicatorColor = 1;
	public static final int ScrollBar_sb_indicatorTextColor = 2;
	public static final int ScrollBar_sb_horizontal = 3;
	public static final int[] scrollBarAttrs = {2130771968, 2130771969, 2130771970, 2130771971};

	/**
	 * The indices are not declared in array order. listSelector is 0 and reads 16843003.
	 * smoothScrollbar is 7 and reads 16843313, the last of the eight entries.
	 */
	public static final int RefreshAbsListView_android_cacheColorHint = 5;
	public static final int RefreshAbsListView_android_choiceMode = 6;
	public static final int RefreshAbsListView_android_drawSelectorOnTop = 1;
	public static final int RefreshAbsListView_android_listSelector = 0;
	public static final int RefreshAbsListView_android_scrollingCache = 3;
	public static final int RefreshAbsListView_android_smoothScrollbar = 7;
	public static final int RefreshAbsListView_android_stackFromBottom = 2;
	public static final int RefreshAbsListView_android_transcriptMode = 4;
	public static final int[] refreshAbsListViewAttrs = {16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843051, 16843313};

	/** 录制最大长度 */
	public static final int VideoRecorderView_record_max_time = 1;

	/** 是否打开照相机 */
	public static final int VideoRecorderView_is_open_camera = 0;

	/** 视频宽度 */
	public static final int VideoRecorderView_video_width = 2;
	/** 视频的高度 */
	public static final int VideoRecorderView_video_height = 3;
	public static final int[] videoRecorderViewAttrs = {2130771974, 2130771975, 2130771976, 2130771977};
	
	
	/**
	 * Indices into ratingBarAttrs, which has five entries. starDistance at 0 reads 2130771978, and
	 * starFill at 4 reads 2130771982.
	 */
	public static final int RatingBar_starCount = 2;
	public static final int RatingBar_starDistance = 0;
	public static final int RatingBar_starEmpty = 3;
	public static final int RatingBar_starFill = 4;
	public static final int RatingBar_starSize = 1;
	public static final int[] ratingBarAttrs = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982};


	/**
	 * This array is built from platform attribute constants instead of literal IDs. Its order must
	 * match the ListView_android_* indices below, which run from 0 for entries to 6 for
	 * overScrollFooter.
	 */
	public static final int[] listViewAttrs = new int[]{
		android.R.attr.entries,
		android.R.attr.divider,
		android.R.attr.dividerHeight,
		android.R.attr.headerDividersEnabled,
		android.R.attr.footerDividersEnabled,
		android.R.attr.overScrollHeader,
		android.R.attr.overScrollFooter
	};
	public static final int ListView_android_entries = 0;
	public static final int ListView_android_divider = 1;
	public static final int ListView_android_dividerHeight = 2;
	public static final int ListView_android_headerDividersEnabled = 3;
	public static final int ListView_android_footerDividersEnabled = 4;
	public static final int ListView_android_overScrollHeader = 5;
	public static final int ListView_android_overScrollFooter = 6;

	/**
	 * Indices 0–8 into rollViewPagerAttrs, in array order. hint_alpha at 8 reads 2130771991, the
	 * last element.
	 */
	public static final int RollViewPager_rollviewpager_hint_mode = 0;
	public static final int RollViewPager_rollviewpager_hint_gravity = 1;
	public static final int RollViewPager_rollviewpager_hint_paddingRight = 2;
	public static final int RollViewPager_rollviewpager_hint_paddingLeft = 3;
	public static final int RollViewPager_rollviewpager_hint_paddingTop = 4;
	public static final int RollViewPager_rollviewpager_hint_paddingBottom = 5;
	public static final int RollViewPager_rollviewpager_play_delay = 6;
	public static final int RollViewPager_rollviewpager_hint_color = 7;
	public static final int RollViewPager_rollviewpager_hint_alpha = 8;
	public static final int[] rollViewPagerAttrs = {2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989,
			2130771990, 2130771991};
    }
}
