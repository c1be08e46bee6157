/*
 * Row for image messages. It shows the local original when that file exists and otherwise a
 * default picture. Its own bubble click only sends the read acknowledgement.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;
import com.meltelin.douhui.controller.ImageController;

import java.io.File;

/**
 * 图片消息;点击由聊天界面打开大图
 */
public class EaseChatRowImage extends EaseChatRow {

	private ImageView imageView;

	public EaseChatRowImage(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_picture
				: R.layout.chat_row_sent_picture, this);
	}

	@Override
	protected void onFindViewById() {
		imageView = (ImageView) findViewById(R.id.image);
	}

	@Override
	protected void onSetUpView() {
		EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
		String localUrl = imgBody.getLocalUrl();
		// 本地还没有原图时先显示默认图,点开大图时再下载
		if (localUrl != null && new File(localUrl).exists()) {
			ImageController.loadSquareImage("file://" + localUrl, imageView);
		} else {
			imageView.setImageResource(R.drawable.ease_default_image);
		}
	}

	@Override
	protected void onUpdateView() {
		if (percentageView != null) {
			percentageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs only when the screen's listener is absent or returns false for the click.
	 */
	@Override
	protected void onBubbleClick() {
		// 大图由聊天界面打开,这里只发已读回执
		sendAckReadMessage(message);
	}
}
