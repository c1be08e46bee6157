package com.meltelin.douhui;

/**
 * Android resource IDs for styles and themes. Each value must match the ID in the packaged
 * resource table for that style. The lowest is AppBaseTheme at 2131165184.
 */
public final class R$style {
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
}
