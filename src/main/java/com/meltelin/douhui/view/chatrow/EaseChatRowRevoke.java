/*
 * Row for local notice messages. It uses the same centred layout for both directions and shows
 * only the text of the body. Status handling and bubble clicks do nothing.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;

/**
 * 本地提示消息(撤回提示、已成为好友等),居中显示,没有头像和气泡
 */
public class EaseChatRowRevoke extends EaseChatRow {

	private TextView contentView;

	public EaseChatRowRevoke(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		// The layout does not depend on direction, so sent and received notices look the same.
		inflater.inflate(R.layout.chat_row_revoke, this);
	}

	@Override
	protected void onFindViewById() {
		contentView = (TextView) findViewById(R.id.tv_chatcontent);
	}

	@Override
	protected void onSetUpView() {
		// The body must be a text body, or the cast throws.
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		contentView.setText(txtBody.getMessage());
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onBubbleClick() {
	}
}
