/*
 * Renders one chat message row. The constructor lets the subclass inflate a layout for the message
 * direction into this row, looks up the shared child views by id, and then lets the subclass find
 * its own views. setUpView runs on every bind. It sets the timestamp, name and avatar, then the
 * subclass content, then the click listeners, and last the send status, which ends by calling the
 * subclass's onUpdateView. Clicks go to the screen's ChatInputListener first, and reach
 * onBubbleClick only when that listener is absent or returns false. Received messages are
 * acknowledged through sendAckReadMessage.
 */
package com.meltelin.douhui.view.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatInputListener;
import com.meltelin.douhui.adapter.ChatRowListener;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.Date;

/**
 * 聊天列表的一行: 时间、头像、群聊昵称、气泡和发送状态由本类处理,
 * 气泡里的内容由子类填充。每行在构造时按消息方向加载自己的布局,
 * ChatRowListener 只会把同一种类型的行复用给同一种消息。
 */
public abstract class EaseChatRow extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * 与上一条消息相隔超过这个时间(毫秒)才显示时间
	 */
	private static final long TIMESTAMP_INTERVAL = 5 * 60 * 1000L;

	/**
	 * Must be set before initView, because onInflatView uses it.
	 */
	protected LayoutInflater inflater;
	protected Context context;
	protected Activity activity;
	protected ChatRowListener adapter;
	/**
	 * Replaced on each bind. The message passed to the constructor decides which layout gets
	 * inflated.
	 */
	protected EMMessage message;
	protected int position;

	protected TextView timeStampView;
	protected ContactHeadLayout userHeadLayout;
	protected ImageView userAvatarView;
	protected TextView userInitialView;
	protected TextView usernickView;
	protected View bubbleLayout;
	protected ProgressBar progressBar;
	protected ImageView statusView;
	protected TextView percentageView;
	protected TextView ackedView;
	protected TextView deliveredView;

	/**
	 * Stays null until the first setUpView. Every click handler checks it before use.
	 */
	protected ChatInputListener itemClickListener;

	/**
	 * context must be an Activity, or the cast throws ClassCastException. The fields are assigned
	 * before initView because the hooks read message and inflater. The hooks also run before the
	 * subclass constructor body, so a subclass must not depend on its own field initializers
	 * inside them.
	 */
	public EaseChatRow(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context);
		this.context = context;
		this.activity = (Activity) context;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		inflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * Any id missing from the inflated layout leaves its field null, which is why each later use
	 * checks for null.
	 */
	private void initView() {
		onInflatView();
		timeStampView = (TextView) findViewById(R.id.timestamp);
		userHeadLayout = (ContactHeadLayout) findViewById(R.id.iv_userhead_layout);
		userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
		userInitialView = (TextView) findViewById(R.id.iv_user_small_name);
		usernickView = (TextView) findViewById(R.id.tv_userid);
		bubbleLayout = findViewById(R.id.bubble);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		statusView = (ImageView) findViewById(R.id.msg_status);
		percentageView = (TextView) findViewById(R.id.percentage);
		ackedView = (TextView) findViewById(R.id.tv_ack);
		deliveredView = (TextView) findViewById(R.id.tv_delivered);
		onFindViewById();
	}

	/**
	 * 绑定一条消息;列表每次刷新都会调用
	 */
	public void setUpView(EMMessage message, int position, ChatInputListener itemClickListener) {
		this.message = message;
		this.position = position;
		this.itemClickListener = itemClickListener;

		// The order matters: updateStatus calls onUpdateView last, so a subclass can override the
		// visibility set by the base class.
		setUpBaseView();
		onSetUpView();
		setClickListener();
		updateStatus();
	}

	private void setUpBaseView() {
		if (timeStampView != null) {
			EMMessage prevMessage = position == 0 ? null : adapter.getMessage(position - 1);
			// The interval is 300000 ms. A message 4 minutes after the previous one (240000) hides
			// its time, one 6 minutes after (360000) shows it, and exactly 5 minutes hides it
			// because the test is strict. The first row always shows its time.
			if (prevMessage == null
					|| message.getMsgTime() - prevMessage.getMsgTime() > TIMESTAMP_INTERVAL) {
				timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
				timeStampView.setVisibility(View.VISIBLE);
			} else {
				timeStampView.setVisibility(View.GONE);
			}
		}

		String name = null;
		String avatar = null;
		// For sent messages the name and avatar come from the logged-in user. With no user, both
		// stay null.
		if (message.direct() == EMMessage.Direct.SEND) {
			LoginUser user = NetController.getInstance().getUser();
			if (user != null) {
				name = user.getRealName();
				avatar = user.getUserAvaterPath();
			}
		} else {
			String from = message.getFrom();
			// For received messages the company contacts are tried first, then a group member
			// looked up with the sender id as the phone number.
			CompanyContacts contact = HuanxinManager.getInstance().findContact(from);
			if (contact != null) {
				name = contact.getName();
				avatar = contact.getAvater();
			} else {
				GroupMemContact memContact = GroupMemContact.getContactByTel(from);
				if (memContact != null) {
					name = memContact.getName();
					avatar = memContact.getUserAvaterPath();
				}
			}
			// 陌生人或尚未同步的联系人用消息里带的真实姓名
			if (TextUtils.isEmpty(name) || "未知".equals(name)) {
				// If the attribute is absent, the sender id itself becomes the name.
				name = message.getStringAttribute("realname", from);
			}
		}

		// 头像: 有图片时显示图片,否则显示名字的最后一个字
		if (userHeadLayout != null) {
			// With an empty name, the colour is taken from the name itself and the initial shows
			// "#".
			if (TextUtils.isEmpty(name)) {
				userHeadLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
				if (userInitialView != null)
					userInitialView.setText("#");
			} else {
				// The last character becomes both the initial and the colour key, e.g. "张三" gives
				// "三".
				String lastChar = name.substring(name.length() - 1, name.length());
				userHeadLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(lastChar));
				if (userInitialView != null)
					userInitialView.setText(lastChar);
			}
		}
		if (userAvatarView != null) {
			if (!TextUtils.isEmpty(avatar)) {
				ImageController.loadHeadImage(avatar, userAvatarView,
						getResources().getDimensionPixelSize(R.dimen.user_head_small));
			} else {
				// Rows are rebound to other messages, so the image is cleared to stop an earlier
				// avatar from staying on screen.
				userAvatarView.setImageBitmap(null);
			}
		}

		// 群聊中显示对方的名字
		if (usernickView != null) {
			// The nickname shows only for received messages outside one-to-one chat.
			if (message.direct() == EMMessage.Direct.RECEIVE
					&& message.getChatType() != EMMessage.ChatType.Chat) {
				usernickView.setText(name);
				usernickView.setVisibility(View.VISIBLE);
			} else {
				usernickView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Listeners are set again on each bind. Setting them again only replaces the same listener.
	 */
	private void setClickListener() {
		if (bubbleLayout != null) {
			bubbleLayout.setOnClickListener(this);
			bubbleLayout.setOnLongClickListener(this);
		}
		if (statusView != null) {
			statusView.setOnClickListener(this);
		}
		// When a head layout exists it takes avatar clicks, and the inner image gets no listener.
		if (userHeadLayout != null) {
			userHeadLayout.setOnClickListener(this);
		} else if (userAvatarView != null) {
			userAvatarView.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == bubbleLayout) {
			// 先交给界面处理(文件、图片),界面返回false时由行自己处理
			if (itemClickListener == null || !itemClickListener.onMessageClick(message)) {
				onBubbleClick();
			}
		} else if (v == statusView) {
			if (itemClickListener != null) {
				itemClickListener.confirmResend(message);
			}
		} else if (v == userHeadLayout || v == userAvatarView) {
			if (itemClickListener != null) {
				// Passes the sender id, which for a sent message is the current user's own id.
				itemClickListener.onAvatarClick(message.getFrom());
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.showMessageInfo(message);
		}
		// Returns true so the long press is consumed and no click follows it.
		return true;
	}

	/**
	 * 发送中显示进度,发送失败显示重发按钮;一对一聊天中对方已读时显示已读
	 */
	private void updateStatus() {
		// For sent messages: the progress bar shows for CREATE or INPROGRESS, the resend icon for
		// FAIL, and the read mark only when the message is acked in one-to-one chat.
		if (message.direct() == EMMessage.Direct.SEND) {
			EMMessage.Status status = message.status();
			if (progressBar != null) {
				progressBar.setVisibility(status == EMMessage.Status.INPROGRESS
						|| status == EMMessage.Status.CREATE ? View.VISIBLE : View.GONE);
			}
			if (statusView != null) {
				statusView.setVisibility(status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
			}
			if (ackedView != null) {
				ackedView.setVisibility(message.isAcked()
						&& message.getChatType() == EMMessage.ChatType.Chat ? View.VISIBLE : View.GONE);
			}
		} else {
			// For received messages only a transfer in progress is shown. The resend icon and the
			// read mark stay hidden.
			if (progressBar != null) {
				progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
			}
			if (statusView != null) {
				statusView.setVisibility(View.GONE);
			}
			if (ackedView != null) {
				ackedView.setVisibility(View.GONE);
			}
		}
		// The delivered label is always hidden.
		if (deliveredView != null) {
			deliveredView.setVisibility(View.GONE);
		}
		onUpdateView();
	}

	/**
	 * 告诉对方这条收到的消息已读。一对一聊天发送已读回执;密聊中发送 secret_message
	 * 透传消息,双方都在4秒后删除这条消息
	 */
	public void sendAckReadMessage(EMMessage message) {
		// The early return means repeated binds of the same acked message send nothing again.
		if (message.direct() != EMMessage.Direct.RECEIVE || message.isAcked()) {
			return;
		}
		// Marking the message acked first makes later binds return early. The command goes out as
		// a group chat to the message's recipient and carries the message id, and removal is
		// scheduled 4000 ms later.
		if (adapter.isSecretMode()) {
			message.setAcked(true);
			EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
			cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
			cmdMsg.addBody(new EMCmdMessageBody("secret_message"));
			cmdMsg.setTo(message.getTo());
			cmdMsg.setAttribute("is_message_secret", message.getMsgId());
			EMClient.getInstance().chatManager().sendMessage(cmdMsg);
			HuanxinManager.getInstance().scheduleSecretMessageRemoval(message.getMsgId(), message.getTo(), 4000L);
		} else if (message.getChatType() == EMMessage.ChatType.Chat) {
			try {
				EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
			} catch (Exception e) {
				Logger.log("EaseChatRow ackMessageRead ex:" + e.toString());
			}
		}
	}

	/**
	 * 按消息方向加载布局到本行
	 */
	protected abstract void onInflatView();

	/**
	 * 查找子类自己的控件
	 */
	protected abstract void onFindViewById();

	/**
	 * 消息状态刷新后调用
	 */
	protected abstract void onUpdateView();

	/**
	 * 界面没有处理气泡点击时调用
	 */
	protected abstract void onBubbleClick();

	/**
	 * 填充气泡内容
	 */
	protected abstract void onSetUpView();
}
