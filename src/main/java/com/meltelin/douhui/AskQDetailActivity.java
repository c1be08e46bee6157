/*
 * Shows one question thread: its title, text, photos, publisher and comments, plus a footer action
 * that starts a reply or, for the question's owner, toggles accept mode on the comment list.
 * onCreate reads the id from the intent, draws any AskQuestion cached under askq straight away,
 * and schedules a refresh. Every network request sends its reply to handleMessage through the
 * shared handler, which branches on msg.what. The reply, invite and comment screens report back
 * through onActivityResult, which sends the matching request. fillQuestionData loads
 * acceptedCommentId from the question, acceptAnswer sets it before the server confirms, and a
 * failed accept resets it to 0.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CommentListAdapter;
import com.meltelin.douhui.adapter.ContactItem;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.emoji.EmojiParser;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.AskQuestion;
import com.meltelin.douhui.storage.bean.Comment;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.douhui.util.CacheUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.ExpandListView;

import java.util.List;

public class AskQDetailActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener {

	private ScrollView scrollView;
	private ExpandListView commentListView;
	CommentListAdapter commentAdapter;
	private TextView publishTimeView;
	private TextView publisherNameView;
	private TextView titleView2;
	private TextView contentView;
	private TextView noCommentView;
	private TextView commentCountView;
	private ExpandGridView photoGridView;

	private LinearLayout inviteLayout;

	private View footerView;
	private ImageView actionIcon;
	private TextView actionText;

	SwipeRefreshLayout refreshLayout;
	/**
	 * Set once in onCreate from extra_askq_id, and every request on this screen uses it.
	 */
	String askQuestionId = null;
	Handler handler = null;
	private AskQuestion askQuestion = null;
	private ImageGridAdapter photoAdapter = null;
	/**
	 * True only when the logged-in user's phone number equals the publisher's; it is recomputed on
	 * each fillQuestionData.
	 */
	private boolean isOwner = false;
	private LoginUser loginUser = null;

	/**
	 * 0 means nothing is accepted yet; any positive value hides the invite row and makes the
	 * footer and invite actions do nothing.
	 */
	int acceptedCommentId = 0;

	/**
	 * The comment is handed over through CacheUtil rather than the intent, under request code 2,
	 * so an OK result reloads the whole question; nothing happens while askQuestion is null,
	 * because the title comes from it.
	 */
	void startReplyCommentActivity(Comment comment,
			boolean canDeleteComment) {
		if (askQuestion != null) {
			CacheUtil.put("comment", comment);
			startActivityForResult(new Intent(this,
					TopicDetailReplyCommentActivity.class)
					.putExtra("extra_type", 2)
					.putExtra("extra_topic_title",
							askQuestion.getTitle()).putExtra(
							"extra_can_delete_comment",
							canDeleteComment), 2);
		}
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		initSwipeRefreshLayout(refreshLayout);

		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		photoGridView = (ExpandGridView) findViewById(R.id.photo_grid_view);
		commentListView = (ExpandListView) findViewById(R.id.comment_list_view);
		titleView2 = (TextView) findViewById(R.id.title2);
		contentView = (TextView) findViewById(R.id.content);
		publishTimeView = (TextView) findViewById(R.id.publish_time);
		publisherNameView = (TextView) findViewById(R.id.publisher_name);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		noCommentView = (TextView) findViewById(R.id.no_comment_hint);
		actionIcon = (ImageView) findViewById(R.id.action_icon);
		actionText = (TextView) findViewById(R.id.action_text);
		inviteLayout = (LinearLayout) findViewById(R.id.invite_layout);

		footerView = findViewById(R.id.footer_view);

		findViewById(R.id.footer_action).setOnClickListener(this);
		findViewById(R.id.invite_action).setOnClickListener(this);
		// handleMessage stops this refresh spinner for every message it receives, whatever the
		// branch.
		refreshLayout.setOnRefreshListener(new AskQRefreshListener(this));
	}

	private void fillQuestionData() {
		// Both values are reset first, so a null question leaves the non-owner, nothing-accepted
		// state and the reply footer.
		isOwner = false;
		this.acceptedCommentId = 0;

		int photoSize = 0;
		if (this.askQuestion != null) {
			this.acceptedCommentId = this.askQuestion
					.getAcceptAnswerCommentId();
			ShortUser publisher = askQuestion.getPublisherUser();

			if (publisher != null) {
				if (!TextUtils.isEmpty(publisher.getRealName())) {
					String str = "提问者:"
							+ publisher.getRealName();
					publisherNameView.setText(str);
				}

				// loginUser cannot be null here because onCreate finishes without one; a null
				// telNum never counts as the owner.
				if (loginUser.getTelNum() != null
						&& loginUser.getTelNum().equals(publisher.getTelNum())) {
					isOwner = true;
				}
			}

			// Non-empty text goes through EmojiParser, while empty or null text is set unchanged.
			if (!TextUtils.isEmpty(this.askQuestion.getTitle())) {
				titleView2.setText(EmojiParser.parse(this,
						this.askQuestion.getTitle()));
			} else {
				titleView2.setText(this.askQuestion.getTitle());
			}

			if (!TextUtils.isEmpty(this.askQuestion.getQAContent())) {
				contentView.setText(EmojiParser.parse(this,
						this.askQuestion.getQAContent()));
			} else {
				contentView.setText(this.askQuestion.getQAContent());
			}

			List<String> photos = this.askQuestion.getPhotoUrls();

			photoSize = photos == null ? 0 : photos.size();

			// Drop empty photo paths, iterating backwards so removal keeps indexes valid
			if (photoSize > 0) {
				for (int ii = photoSize - 1; ii > -1; ii--) {
					String path = photos.get(ii);
					Logger.log("ii：" + ii + " path :" + path);
					if (TextUtils.isEmpty(path)) {
						photos.remove(ii);
					}
				}
			}
			Logger.log("photos:" + photos);

			// Counted again after the cleanup, so a question whose paths are all empty takes the
			// no-photos branch, e.g. ["", ""] gives 0.
			photoSize = photos == null ? 0 : photos.size();

			if (photoSize > 0) {
				// The adapter is created on the first load that has photos and reused on later
				// refreshes.
				if (photoAdapter == null) {
					photoAdapter = new ImageGridAdapter(layoutInflater).setAddable(false);
					photoAdapter.setPaths(photos);
					photoGridView.setAdapter(photoAdapter);
				} else {
					photoAdapter.setPaths(photos);
					photoAdapter.notifyDataSetChanged();
				}
				photoGridView
						.setOnItemClickListener(new AskQImageClickListener(
								this, photos));
			} else {
				// With no photos an existing adapter is emptied rather than detached, so images
				// from an earlier load disappear.
				if (photoAdapter != null) {
					photoAdapter.setPaths((List<String>) null);
					photoAdapter.notifyDataSetChanged();
				}
			}

			publishTimeView.setText(DateUtils2.formatTime(this.askQuestion
					.getPublishTime()));

			commentCountView.setText(askQuestion.getCommentCount() + "个回复");
			// Points, comments and the accepted id all reach the adapter before one
			// notifyDataSetChanged.
			commentAdapter.setPoints(askQuestion.getRewaredPoints());
			commentAdapter.setComments(askQuestion.getComments());
			commentAdapter.setSelectedCommentId(acceptedCommentId);
			commentAdapter.notifyDataSetChanged();

			// The empty hint follows the adapter's count rather than getCommentCount, so it
			// reflects the comments actually held.
			int size = commentAdapter.getCount();
			if (size > 0) {
				noCommentView.setVisibility(View.GONE);
			} else {
				noCommentView.setVisibility(View.VISIBLE);
			}
		}

		// Also runs when askQuestion is null, in which case the invite row shows because
		// acceptedCommentId was reset to 0.
		updateAcceptHint();

		// The owner gets the accept action and anyone else the reply action; onClick and the
		// accept reply change this label later.
		if (isOwner) {
			actionIcon.setImageResource(R.drawable.action_accept);
			actionText.setText("采纳答案");
		} else {
			actionIcon.setImageResource(R.drawable.action_reply);
			actionText.setText("我来回答");
		}
	}

	private void updateAcceptHint() {
		if (this.acceptedCommentId > 0) {
			inviteLayout.setVisibility(View.GONE);
		} else {
			inviteLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The id is recorded before the request so a successful what 140 reply can mark it selected;
	 * the call is ignored while no question is loaded.
	 */
	public void acceptAnswer(int commentId) {
		if (askQuestion != null) {
			this.acceptedCommentId = commentId;
			showLoadingDialog();
			// 采纳
			NetController.getInstance().acceptAskQComment(app.getLoginAccessToken(),
					askQuestionId, String.valueOf(commentId), handler);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;
		// Every reply hides the loading dialog and stops the spinner first, even when the activity
		// is finishing.
		hideLoadingDialog();
		Object obj = msg.obj;

		refreshLayout.setRefreshing(false);
		if (isFinishing()) {
			return handled;
		}

		String value;
		// The 132 body is parsed as an AskQuestion, and only one with a non-empty id redraws the
		// screen.
		if (msg.what == 132) {
			if (obj != null && obj instanceof String) {
				value = (String) obj;
				askQuestion = JsonUtil.getInstance().fromJson(value,
						AskQuestion.class);
				if (askQuestion != null
						&& !TextUtils.isEmpty(askQuestion.getAskQuestionId())) {
					fillQuestionData();
					return handled;
				}
			}

			// With no usable question body, arg1 of 1 shows a toast and closes the screen instead
			// of the timeout toast.
			if (msg.arg1 == 1) {
				ToastUtil.showShortToast(app, "问答已经不存在了");
				finish();
				return handled;
			}

		} else if (msg.what == 133) {
			if (obj != null && obj instanceof String) {
				value = (String) obj;
				Boolean result = null;
				if (value != null) {
					// Boolean.valueOf accepts only the text true, ignoring case, so any other body
					// falls through to the timeout toast.
					result = Boolean.valueOf(value);
				}
				// On success the comments are requested again rather than the new one being added
				// locally.
				if (result != null && result) {
					ToastUtil.showShortToast(app, "评论成功");
					// 更新数据
					NetController.getInstance().getAskQComments(app.getLoginAccessToken(),
							askQuestionId, 1, 100, handler);
					return handled;
				}
			}
		} else if (msg.what == 139) {
			if (obj != null && obj instanceof String) {
				value = (String) obj;
				Boolean result = null;
				if (value != null) {
					result = Boolean.valueOf(value);
				}
				if (result != null && result) {
					ToastUtil.showShortToast(app, "问答邀请成功");
					return handled;

				}
			}

		} else if (msg.what == 137) {
			if (obj != null && obj instanceof String) {
				value = (String) obj;
				if (!TextUtils.isEmpty(value)) {
					// Only arg1 1 is parsed; a body that parses as ErrorResponse with an
					// exceptionType returns quietly with no toast.
					if (msg.arg1 == 1 && commentAdapter != null) {
						ErrorResponse error = JsonUtil.getInstance()
								.fromJson(value, ErrorResponse.class);
						if (error != null
								&& !TextUtils.isEmpty(error.getExceptionType())) {
							return handled;
						}
						List<Comment> comments = JsonUtil.getInstance()
								.getCommentList(value);
						if (comments != null) {
							if (askQuestion != null) {
								askQuestion.setComments(comments);
								// The cached question's count is set to the number of comments
								// received, so a later fillQuestionData shows the new total.
								askQuestion.setCommentCount(comments.size());
							}
							commentAdapter.setComments(comments);
							commentAdapter.notifyDataSetChanged();
							return handled;
						}
					}
				}
			}

		} else if (msg.what == 140) {
			Logger.log("onAccept comment answer :" + obj);
			if (obj != null && obj instanceof String) {
				value = (String) obj;
				Boolean result = null;
				if (value != null) {
					result = Boolean.valueOf(value);
				}
				if (result != null && result) {
					ToastUtil.showShortToast(app, "问答采纳成功");
					// Accepting locks the list: editing is turned off, and updateAcceptHint hides
					// the invite row because acceptedCommentId is now positive.
					commentAdapter.setSelectedCommentId(acceptedCommentId);
					commentAdapter.setEditable(false);
					commentAdapter.notifyDataSetChanged();
					actionText.setText("已采纳");
					updateAcceptHint();
					return handled;
				}
			}
			// Any 140 reply other than true undoes the id stored by acceptAnswer and returns
			// without the timeout toast.
			this.acceptedCommentId = 0;
			return handled;
		}

		// Any message that falls out of the branches, including an unknown what, shows a timeout
		// toast when the network is up and a connection-failure toast otherwise, and is reported
		// unhandled.
		if (NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, "访问超时");
		} else {
			ToastUtil.showShortToast(app, getString(R.string.connect_failure_toast));
		}
		handled = false;
		return handled;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Code 3 comes back from CommEditActivity with the reply text in the intent's action
			// string; empty text sends nothing.
			if (requestCode == 3) {
				if (!NetworkUtil.isNetworkAvailable(app)) {
					ToastUtil.showShortToast(app,
							getString(R.string.connect_failure_toast));
				} else {
					String content = data.getAction();
					if (!TextUtils.isEmpty(content)) {
						showLoadingDialog();
						NetController.getInstance().publishAskQComment(
								app.getLoginAccessToken(), askQuestionId, content, handler);
					}
				}
			} else if (requestCode == 4) {
				// The chosen contacts arrive through CacheUtil under contacts, not the intent, and
				// their ids become a String array in selection order.
				List<ContactItem> contactItems = (List<ContactItem>) CacheUtil
						.get("contacts", true);
				Logger.log("添加成员确定了,可以开始添加了,选择了 ："
						+ (contactItems == null ? 0 : contactItems.size()));
				if (contactItems != null && !contactItems.isEmpty()) {
					int index = 0;
					String[] userIds = new String[contactItems.size()];
					for (ContactItem contactItem : contactItems) {
						userIds[index] = String.valueOf(contactItem.id);
						index++;
					}
					showLoadingDialog();
					// 邀请
					NetController.getInstance().askQInviteAnswer(app.getLoginAccessToken(),
							askQuestionId, userIds, handler);
				}
			} else if (requestCode == 2) {
				// Code 2 comes from the reply-comment screen, and an OK result fetches the whole
				// question again.
				NetController.getInstance().getAskQDetail(app.getLoginAccessToken(),
						this.askQuestionId, handler);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			onBackPressed();
		} else if (v.getId() == R.id.footer_action) {
			// Once an answer has been accepted, the footer does nothing.
			if (this.acceptedCommentId > 0) {
				Logger.log("AskQDetailActivity hasAccept commentId, no need to accepte again");
			} else if (isOwner) {
				// For the owner the footer toggles the adapter's edit mode, and the label flips to
				// match the new state.
				commentAdapter.setEditable(!commentAdapter.isEditable());
				commentAdapter.notifyDataSetChanged();

				if (commentAdapter.isEditable()) {
					actionText.setText("取消采纳");
				} else {
					actionText.setText("采纳答案");
				}
			} else {
				// Everyone else opens the editor under code 3, and onActivityResult posts its text
				// as a new comment.
				startActivityForResult(
						new Intent(this, CommEditActivity.class).putExtra(
								"extra_title", "我来回答"),
						3);
			}
		} else if (v.getId() == R.id.invite_action) {
			if (this.acceptedCommentId > 0) {
				Logger.log("AskQDetailActivity hasAccept commentId, no need to accepte again");
			} else {
				// Opens the contact list in selection mode under code 4.
				Intent intent = new Intent(this, CompanyContactActivity.class);
				intent.putExtra("extra_need_show_select", true);
				startActivityForResult(intent,
						4);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.askQuestionId = getIntent().getStringExtra(
				"extra_askq_id");
		Logger.log("TopicDetailActivity Id :" + this.askQuestionId);

		// A missing id or a missing login closes the screen before the layout is set, so initViews
		// never runs and the handler is never created in those cases.
		if (TextUtils.isEmpty(askQuestionId)) {
			finish();
			return;
		}
		this.loginUser = NetController.getInstance().getUser();
		if (this.loginUser == null) {
			finish();
			return;
		}
		// Any question cached under askq is drawn at once by fillQuestionData below, before the
		// refresh.
		this.askQuestion = (AskQuestion) CacheUtil.get("askq",
				true);

		setContentView(R.layout.layout_ask_detail);
		setTitleText(getString(R.string.question_detail_title));
		setBackClickListener(this);

		initViews();
		handler = new Handler(this);

		commentAdapter = new CommentListAdapter(this, layoutInflater);
		commentListView.setAdapter(commentAdapter);
		commentListView
				.setOnItemClickListener(new AskQDetailItemClickListener(this));

		fillQuestionData();

		// The refresh runs at once when nothing was cached and after 300 ms otherwise; with no
		// network, none is scheduled.
		if (NetworkUtil.isNetworkAvailable(app)) {
			handler.postDelayed(new AskQDetailRefreshTask(this),
					this.askQuestion == null ? 0 : 300);
		}
	}

	@Override
	protected void onDestroy() {
		// The adapter is dropped, and queued messages plus any pending refresh task are removed,
		// before super.onDestroy.
		commentAdapter = null;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
