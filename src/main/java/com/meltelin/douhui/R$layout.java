package com.meltelin.douhui;

/**
 * Each value packs three fields as 0xPPTTEEEE: package id 0x7f, type id 0x03 for every layout
 * here, and a 16-bit entry index. The index starts at 0 and rises by one per name in alphabetical
 * order, so adding or removing a layout shifts the numbers of every name after it. Because each
 * field is a static final int with a constant value, Java copies the number into every class that
 * reads it. Classes compiled against an older copy keep the old number until they are rebuilt.
 * Code should therefore refer to these names, never to the raw hex values, and should not store
 * them anywhere that outlives one build.
 */
public final class R$layout {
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
}
