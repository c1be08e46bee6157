package com.meltelin.douhui;

/**
 * Android resource IDs for strings, looked up by getString and similar calls. Each value must
 * equal the ID the packaged resource table gives that string, or the lookup returns a different
 * text or fails. Values run upward from app_name, 2131099648. For example, not_support is app_name
 * + 4 and did_not_answer is app_name + 52. Two fields must never share a value.
 */
public final class R$string {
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

}
