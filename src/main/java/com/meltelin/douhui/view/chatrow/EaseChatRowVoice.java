/*
 * Row for voice messages. It shows the length in whole units with a trailing quote mark, and an
 * unread dot for received messages not yet listened to. If this message is the one
 * EaseChatRowVoicePlayClickListener marks as playing, the animated icon is restarted on rebind;
 * otherwise the static icon is shown. Each bubble click hands playback to a new listener built
 * from this row.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;

/**
 * 语音消息: 时长、未听标记;点击播放或停止,同一时间只播放一条
 */
public class EaseChatRowVoice extends EaseChatRow {

	private ImageView voiceImageView;
	private TextView voiceLengthView;
	private ImageView readStatusView;

	public EaseChatRowVoice(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_voice
				: R.layout.chat_row_sent_voice, this);
	}

	@Override
	protected void onFindViewById() {
		voiceImageView = (ImageView) findViewById(R.id.iv_voice);
		voiceLengthView = (TextView) findViewById(R.id.tv_length);
		readStatusView = (ImageView) findViewById(R.id.iv_unread_voice);
	}

	@Override
	protected void onSetUpView() {
		EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
		int length = voiceBody.getLength();
		if (length > 0) {
			// A length of 12 shows as 12".
			voiceLengthView.setText(length + "\"");
			voiceLengthView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the label's space, so the bubble keeps its layout.
			voiceLengthView.setVisibility(View.INVISIBLE);
		}

		// 列表刷新时正在播放的那一条继续显示播放动画
		if (EaseChatRowVoicePlayClickListener.isPlaying
				&& message.getMsgId().equals(EaseChatRowVoicePlayClickListener.playMsgId)) {
			// Playing state is held in static fields of EaseChatRowVoicePlayClickListener, so any
			// row rebound to the playing message restarts the animation.
			voiceImageView.setImageResource(message.direct() == EMMessage.Direct.RECEIVE ? R.anim.voice_from_icon
					: R.anim.voice_to_icon);
			((AnimationDrawable) voiceImageView.getDrawable()).start();
		} else {
			voiceImageView.setImageResource(message.direct() == EMMessage.Direct.RECEIVE ? R.drawable.ease_chatfrom_voice_playing
					: R.drawable.ease_chatto_voice_playing);
		}

		if (readStatusView != null) {
			// The unread dot shows only for received messages that are not yet listened to, and is
			// otherwise hidden while keeping its space.
			if (message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
				readStatusView.setVisibility(View.VISIBLE);
			} else {
				readStatusView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onBubbleClick() {
		// A new listener is built for each click, with this row, the adapter and the activity, and
		// runs at once with the bubble as the clicked view.
		new EaseChatRowVoicePlayClickListener(message, voiceImageView, readStatusView, this, adapter, activity)
				.onClick(bubbleLayout);
	}
}
