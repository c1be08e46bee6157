/*
 * Shows one circle post chosen by id, with its author, text, photos, like and comment stats and
 * comment thread, and lets the logged-in user like, unlike and comment on it. onCreate wires the
 * views to small listener classes that receive this activity, then requests the detail with this
 * activity as the response listener. onSucess and onError hand each reply to a task run on the UI
 * thread, and bindCircle fills the views from a CircleBean and stores it in circleBean.
 * markCircleLiked, markCircleDisliked and the popup menu then read and change that stored bean.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CommentAdapter3;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.controller.VolleryRequest;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.model.CommentHelp;
import com.meltelin.douhui.storage.bean.CircleBean;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.CommInputView;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.ExpandListView;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 圈子详情页面
 */
public class CircleDetailActivity extends BaseActivity implements VolleryRequest.responseStringListener{
	
	/**
	 * 作者名末字
	 */
	private TextView avatarText;
	
	/**
	 * 作者头像
	 */
	private ImageView avatarImage;
	
	/**
	 * 作者名
	 */
	private TextView nameText;
	
	/**
	 * 正文内容
	 */
	private TextView contentText;
	
	/**
	 * 多图九宫格
	 */
	private ExpandGridView photoGrid;
	
	/**
	 * 多图九宫格适配器
	 */
	ImageGridAdapter photoAdapter;
	
	/**
	 * 上传时间
	 */
	private TextView timeText;
	
	/**
	 * 更多按钮
	 */
	ImageView moreButton;
	
	/**
	 * 统计数据布局
	 */
	private LinearLayout statsLayout;
	
	/**
	 * 喜欢文本
	 */
	private TextView likeText;
	
	/**
	 * 分割线
	 */
	private View divider;
	
	/**
	 * 评论列表
	 */
	private ExpandListView commentList;
	
	/**
	 * 评论适配器
	 */
	private CommentAdapter3 commentAdapter;
	
	/**
	 * 弹出窗体的动画
	 */
	private Animation popupAnimation;
	
	/**
	 * Avatar container; bindCircle colors its background from the last character of the author's
	 * name and attaches a ContactInfoClickListener for the publisher.
	 */
	private ContactHeadLayout headLayout;
	
	/**
	 * 下拉刷新
	 */
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * 评论提交布局
	 */
	private LinearLayout inputLayout;
	
	/**
	 * 输入框
	 */
	private CommInputView commentInput;
	
	/**
	 * Created lazily by showPopupMenu and set back to null by dismissPopup, so the next show
	 * builds a fresh window around the reused popupView.
	 */
	private PopupWindow popupWindow = null;
	
	/**
	 * Inflated on the first showPopupMenu call and kept for later shows, together with commentItem
	 * and likeItem.
	 */
	private View popupView = null;
	
	/**
	 * Entries inside popupView; their click listeners are replaced on every showPopupMenu call.
	 */
	private TextView commentItem;
	private TextView likeItem;

	/***************************************
	 * 当前浏览的圈子ID
	 **************************************/
	String circleId;

	/***************************************
	 * 当前浏览的圈子
	 **************************************/
	CircleBean circleBean;

	CommentHelp commentHelp;

	/**
	 * Taken from NetController in onCreate; the activity finishes when it is null, so later
	 * methods use it without a null check.
	 */
	LoginUser loginUser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_circledetail);
		setTitleText(getString(R.string.circle_detail_title));
		setBackClickListener(new CircleBackListener(this));
		// The detail request needs an id, so an empty or missing extra ends the activity before
		// any view is looked up; the return keeps onCreate from running on after finish.
		circleId = getIntent().getStringExtra("extra_id");
		Logger.log("CircleDetailActivity circleId :" + circleId);
		if (TextUtils.isEmpty(circleId)) {
			finish();
			return;
		}

		loginUser = NetController.getInstance().getUser();
		if (loginUser == null) {
			Logger.log("CurrentLoginUser is null ...");
			finish();
			return;
		}

		// Loaded once and replayed on popupView each time the popup menu opens.
		popupAnimation = AnimationUtils
				.loadAnimation(this, R.anim.btn_pop_down_in);

		headLayout = (ContactHeadLayout) findViewById(R.id.contactLayout);
		avatarText = (TextView) findViewById(R.id.avatar_text);
		avatarImage = (ImageView) findViewById(R.id.avatar_img);
		nameText = (TextView) findViewById(R.id.realName);

		contentText = (TextView) findViewById(R.id.circle_content);
		this.photoGrid = (ExpandGridView) findViewById(R.id.gridview);
		timeText = (TextView) findViewById(R.id.time);
		moreButton = (ImageView) findViewById(R.id.more);
		statsLayout = (LinearLayout) findViewById(R.id.stats_layout);
		likeText = (TextView) findViewById(R.id.like_stats);
		divider = findViewById(R.id.divider_line);
		commentList = (ExpandListView) findViewById(R.id.comment_list);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

		inputLayout = (LinearLayout) findViewById(R.id.comment_input_layout);
		commentInput = (CommInputView) findViewById(R.id.comment_input);
		commentInput.setOnSendTextListener(new CircleDetailSendListener(this));
		moreButton.setOnClickListener(new CircleDetailMenuClickListener(this));
		initSwipeRefreshLayout(refreshLayout);
		refreshLayout.setOnRefreshListener(new CircleDetailRefreshListener(this));
		photoGrid.setOnItemClickListener(new CircleDetailImageClickListener(this));
		commentList.setOnItemClickListener(new CircleDetailCommentClickListener(this));

		// The grid only displays photos, so its adapter is built with setAddable(false); both
		// adapters are attached to their views later, by bindCircle.
		photoAdapter = new ImageGridAdapter(layoutInflater).setAddable(false);
		commentAdapter = new CommentAdapter3(layoutInflater, getResources()
				.getColor(R.color.intro_text_color));

		// Without a network only a toast is shown and the views stay empty; otherwise the refresh
		// spinner runs while the request is outstanding, and the reply comes back through onSucess
		// or onError.
		if (NetworkUtil.isNetworkAvailable(app)) {
			refreshLayout.setRefreshing(true);
			NetController.getInstance().getCircleDetailInfo(app.getLoginAccessToken(),
					circleId, this);
		} else {
			ToastUtil.showShortToast(app, getString(R.string.network_unavailable));
		}
	}

	/**
	 * Hides the comment input and its container when the container is visible and returns true, so
	 * a caller can tell whether an open input was closed; returns false otherwise.
	 */
	public boolean hideCommentInput() {
		if (inputLayout.getVisibility() == View.VISIBLE) {
			commentInput.setVisibility(View.GONE);
			inputLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Applies a successful like locally: builds a ShortUser from loginUser and appends it to the
	 * like collection, creating one when null. It then sets the count to the collection size,
	 * marks the bean liked, saves it and rewrites likeText. For example, two likers become three
	 * and the count becomes 3. Does nothing until bindCircle has stored a circle.
	 */
	final void markCircleLiked() {
		if (circleBean != null) {
			Collection<ShortUser> liked = circleBean.getLikeUser();
			if (liked == null) {
				liked = new ArrayList<ShortUser>();
			}
			ShortUser user = new ShortUser();
			user.setRealName(loginUser.getRealName());
			user.setTelNum(loginUser.getTelNum());
			user.setUserAvaterUrl(loginUser.getUserAvaterPath());
			liked.add(user);
			circleBean.setLikeUser(liked);
			circleBean.setLickCount(liked.size());
			circleBean.setbLiked(true);

			circleBean.save();
			likeText.setText(circleBean.formatLikeText());
		}
	}

	/**
	 * Undoes a like locally by removing the first entry whose telNum, or whose realName, equals
	 * the login user's telNum. Count, liked flag, storage and likeText are then updated as in
	 * markCircleLiked; when nothing matches, the bean is left unchanged.
	 */
	final void markCircleDisliked() {
		if (circleBean != null) {
			Collection<ShortUser> liked = circleBean.getLikeUser();
			if (liked != null) {
				Iterator<ShortUser> iterator = liked.iterator();
				while(iterator.hasNext()) {
					ShortUser user = iterator.next();
					if ((user.getTelNum() != null && user.getTelNum().equals(
							loginUser.getTelNum()))
							|| (user.getRealName() != null && user.getRealName()
									.equals(loginUser.getTelNum()))) {
						// The collection is changed outside the iterator, so the method returns
						// right after this removal instead of advancing the iterator again.
						liked.remove(user);
						circleBean.setLickCount(liked.size());
						circleBean.setLikeUser(liked);
						circleBean.setbLiked(false);
						circleBean.save();
						likeText.setText(circleBean.formatLikeText());
						return;
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The comment adapter is only dereferenced, while the photo adapter is reset with true
		// before being dropped.
		if (this.commentAdapter != null) {
			this.commentAdapter = null;
		}
		if (this.photoAdapter != null) {
			this.photoAdapter.reset(true);
			this.photoAdapter = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Opens the comment input with the given hint; hideCommentInput reverses this.
	 */
	final void showCommentInput(String hint) {
		inputLayout.setVisibility(View.VISIBLE);
		commentInput.setVisibility(View.VISIBLE);
		commentInput.getEditText().setHint(hint);
	}

	/**
	 * Shows the comment/like menu anchored to parent and labels the like entry from the liked flag
	 * of circleBean2.
	 */
	void showPopupMenu(View parent, CircleBean circleBean2) {
		if (null == popupView) {
			popupView = layoutInflater.inflate(R.layout.item_cicle_hoder, null);
			commentItem = (TextView) popupView.findViewById(R.id.tv_comment);
			likeItem = (TextView) popupView.findViewById(R.id.tv_like);
		}

		likeItem.setOnClickListener(new CircleDetailLikeClickListener(this));
		commentItem.setOnClickListener(new CircleDetailCancelReplyListener(this));

		if (circleBean2.isbLiked()) {
			likeItem.setText("取消赞");
		} else {
			likeItem.setText("赞");
		}

		// Before its first layout the view reports 0, so measure(0, 0) with unspecified specs is
		// used to get its wrapped size instead.
		int popupWidth = popupView.getWidth();
		int popupHeight = popupView.getHeight();
		if (popupWidth == 0 || popupHeight == 0) {
			popupView.measure(0, 0);
			popupWidth = popupView.getMeasuredWidth();
			popupHeight = popupView.getMeasuredHeight();
		}

		if (popupWindow == null) {
			popupWindow = new PopupWindow(popupView,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
		}

		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_popupwindow));
		popupView.startAnimation(popupAnimation);
		// Places the menu to the left of the anchor and raised by about two thirds of its height.
		// A 300x100 popup gives x = -310 and y = -(100/3*2) - 5 = -71 with integer division.
		popupWindow.showAsDropDown(parent, -popupWidth - 10, 
				-popupHeight / 3 * 2 - 5, Gravity.LEFT);
	}

	/**
	 * Dismisses and drops the window so that showPopupMenu creates a new one next time; does
	 * nothing when no window exists.
	 */
	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	@Override
	public void onSucess(Map<String, String> request, String response,
			int msgWhat) {
		// Network replies are moved to the UI thread before they touch views, and are dropped once
		// the activity is finishing.
		if (!isFinishing()) {
			runOnUiThread(new CircleDetailLoadTask(this, msgWhat, request, response));
		}
	}

	@Override
	public void onError(Map<String, String> request, String exception,
			int statusCode, int responseCode, int msgWhat) {
		// Errors are posted even while finishing, unlike successes.
		runOnUiThread(new CircleDetailErrorToast(this, exception, msgWhat));
	}

	/**
	 * Stores the given circle, including null, which leaves the views as they were, and otherwise
	 * fills every section from it.
	 */
	void bindCircle(CircleBean targetCricle) {
		this.circleBean = targetCricle;
		if (targetCricle == null) {
			return;
		}

		// 正文设置
		if (TextUtils.isEmpty(targetCricle.getCircleContent())) {
			// Empty content is set as it is; only non-empty text goes through EmojiParser.
			this.contentText.setText(targetCricle.getCircleContent());
		} else {
			this.contentText.setText(EmojiParser.parse(app,
					targetCricle.getCircleContent()));
		}

		// 时间设置
		if (!TextUtils.isEmpty(targetCricle.getPublishTime())) {
			this.timeText.setText(DateUtils2.formatTime(targetCricle.getPublishTime()));
		} else {
			this.timeText.setText("时间未知");
		}

		ShortUser publisher = targetCricle.getPublisherUser();
		String username = "";
		if (publisher != null) {
			username = publisher.getRealName();
		}
		if (!TextUtils.isEmpty(username)) {
			// The last character of the name becomes the avatar text and picks the header color;
			// for example, a name ending in 'e' shows 'e'.
			String str = username.substring(username.length() - 1, username.length());
			this.nameText.setText(username);
			this.avatarText.setText(str);
			this.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(str));
		} else {
			// A missing publisher or an empty name falls back to placeholder texts.
			this.avatarText.setText("#");
			this.nameText.setText("未知联系人");
			this.headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(username));
		}
		// publisher may be null here and is passed on as it is.
		this.headLayout.setOnClickListener(new ContactInfoClickListener(this, publisher));
		//头像设置
		if (publisher != null && !TextUtils.isEmpty(publisher.getUserAvaterUrl())) {
			ImageController.loadHeadImage(publisher.getUserAvaterUrl(),
					this.avatarImage, 100);
		} else {
			this.avatarImage.setImageDrawable(null);
		}
			
		//统计数据设置
		if (targetCricle.getLickCount() > 0) {
			this.likeText.setVisibility(View.VISIBLE);
			this.likeText.setText(targetCricle.formatLikeText());
		} else {
			this.likeText.setVisibility(View.GONE);
		}
		if (targetCricle.getLickCount() > 0 && targetCricle.getCommentCount() > 0) {
			this.divider.setVisibility(View.VISIBLE);
		} else {
			this.divider.setVisibility(View.GONE);
		}
		if(targetCricle.getLickCount() > 0 || targetCricle.getCommentCount() > 0) {
			this.statsLayout.setVisibility(View.VISIBLE);
		} else {
			this.statsLayout.setVisibility(View.GONE);
		}

		//图片设置
		List<String> imgUrls = targetCricle.getPhotoUrls();
		if (imgUrls != null && !imgUrls.isEmpty()) {
			this.photoAdapter.setPaths(imgUrls);
			// The adapter is attached on the first bind that has photos; later binds only notify
			// it of the new paths.
			if (photoGrid.getAdapter() == null) {
				this.photoGrid.setAdapter(this.photoAdapter);
			} else {
				this.photoAdapter.notifyDataSetChanged();
			}
		} else {
			// With no photos the adapter is cleared with reset(false), so an earlier photo set is
			// not shown.
			this.photoAdapter.reset(false);
			this.photoAdapter.notifyDataSetChanged();
		}

		//评论设置
		List<Comment> comments = targetCricle.getComments();
		int commentCount = comments == null ? 0 : comments.size();
		if (commentCount > 0) {
			this.commentList.setVisibility(View.VISIBLE);
			// The nested comments are flattened into one list for the adapter, which also receives
			// the circle. As with the photos, the adapter is attached once and only notified
			// afterwards.
			commentAdapter.setComments(CommentAdapter3.flattenComments(null, comments, null));
			commentAdapter.setCircle(targetCricle);
			if (commentList.getAdapter() == null) {
				commentList.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}
		} else {
			this.commentList.setVisibility(View.GONE);
		}
	}
}
