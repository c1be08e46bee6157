/*
 * Row for video messages. It shows the local thumbnail or a default image, a mm:ss duration and
 * the file size, and hides the duration or size when it is zero or less. The play icon is hidden
 * while the transfer is in progress. A bubble click opens the player screen with the local path,
 * remote path and secret, then sends the read acknowledgement.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Intent;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.meltelin.douhui.ChatShowVideoActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;
import com.meltelin.douhui.controller.ImageController;

import java.io.File;

/**
 * 视频消息: 缩略图、时长和大小;点击打开播放界面,本地没有视频时由播放界面下载
 */
public class EaseChatRowVideo extends EaseChatRow {

	private ImageView thumbnailView;
	private TextView sizeView;
	private TextView lengthView;
	private ImageView playView;

	public EaseChatRowVideo(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_video
				: R.layout.chat_row_sent_video, this);
	}

	@Override
	protected void onFindViewById() {
		thumbnailView = (ImageView) findViewById(R.id.chatting_content_iv);
		sizeView = (TextView) findViewById(R.id.chatting_size_iv);
		lengthView = (TextView) findViewById(R.id.chatting_length_iv);
		playView = (ImageView) findViewById(R.id.chatting_status_btn);
	}

	@Override
	protected void onSetUpView() {
		EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
		String thumbPath = videoBody.getLocalThumb();
		// An empty path or a missing thumbnail file falls back to the default image.
		if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
			ImageController.loadSquareImage("file://" + thumbPath, thumbnailView);
		} else {
			thumbnailView.setImageResource(R.drawable.ease_default_image);
		}

		// 时长以毫秒保存(取自媒体库),显示为 分:秒
		int seconds = videoBody.getDuration() / 1000;
		if (seconds > 0) {
			lengthView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
			lengthView.setVisibility(View.VISIBLE);
		} else {
			lengthView.setVisibility(View.GONE);
		}
		// The size label shows only for a positive byte count.
		if (videoBody.getVideoFileLength() > 0) {
			sizeView.setText(Formatter.formatFileSize(context, videoBody.getVideoFileLength()));
			sizeView.setVisibility(View.VISIBLE);
		} else {
			sizeView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onUpdateView() {
		if (percentageView != null) {
			percentageView.setVisibility(View.GONE);
		}
		if (playView != null) {
			// The play icon shows in every state except INPROGRESS.
			playView.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	protected void onBubbleClick() {
		EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
		Intent intent = new Intent(context, ChatShowVideoActivity.class);
		// The local path is passed even when no file is there, along with the remote path and
		// secret.
		intent.putExtra("localpath", videoBody.getLocalUrl());
		intent.putExtra("secret", videoBody.getSecret());
		intent.putExtra("remotepath", videoBody.getRemoteUrl());
		activity.startActivity(intent);
		// The acknowledgement is sent after the player screen is started.
		sendAckReadMessage(message);
	}
}
