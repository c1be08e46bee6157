/*
 * Row for text messages. It renders the text with emoji spans, and treats each bind of a received
 * message as reading it, so the read acknowledgement is sent from here. Bubble clicks and status
 * hooks do nothing.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;
import com.meltelin.douhui.emoji.EmojiParser;

/**
 * 文字消息(含表情)
 */
public class EaseChatRowText extends EaseChatRow {

	private TextView contentView;

	public EaseChatRowText(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_message
				: R.layout.chat_row_sent_message, this);
	}

	@Override
	protected void onFindViewById() {
		contentView = (TextView) findViewById(R.id.tv_chatcontent);
	}

	@Override
	protected void onSetUpView() {
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		// EmojiParser's result is set as SPANNABLE so the emoji spans stay editable in place.
		contentView.setText(EmojiParser.parse(context, txtBody.getMessage()), TextView.BufferType.SPANNABLE);
		// 显示出来即为已读
		sendAckReadMessage(message);
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onBubbleClick() {
	}
}
