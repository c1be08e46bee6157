package com.meltelin.douhui;

/**
 * Styleable arrays list the attribute resource IDs a custom view reads. Each index constant is a
 * position inside its array, passed to TypedArray getters after obtainStyledAttributes. An index
 * must stay below its array's length and must point at the attribute its name gives. Reordering an
 * array without updating the indices makes the view read the wrong attribute.
 */
public final class R$styleable {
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
