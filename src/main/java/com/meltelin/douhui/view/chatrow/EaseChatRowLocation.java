/*
 * Row for location messages. It shows the address and sends the read acknowledgement whenever the
 * row is bound. A bubble click opens the map screen with the message's coordinates and address.
 */
package com.meltelin.douhui.view.chatrow;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.meltelin.douhui.BaiduMapActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ChatRowListener;

/**
 * 位置消息: 显示地址,点击在地图上查看该位置
 */
public class EaseChatRowLocation extends EaseChatRow {

	private TextView locationView;

	public EaseChatRowLocation(Context context, EMMessage message, int position, ChatRowListener adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_received_location
				: R.layout.chat_row_sent_location, this);
	}

	@Override
	protected void onFindViewById() {
		locationView = (TextView) findViewById(R.id.tv_location);
	}

	@Override
	protected void onSetUpView() {
		EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
		locationView.setText(locBody.getAddress());
		// Showing the row counts as reading it. sendAckReadMessage returns early for sent or
		// already acked messages.
		sendAckReadMessage(message);
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onBubbleClick() {
		// 带坐标打开地图时只显示该位置,不能重新选择
		EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
		// The map screen receives the latitude, longitude and address as extras.
		Intent intent = new Intent(context, BaiduMapActivity.class);
		intent.putExtra("latitude", locBody.getLatitude());
		intent.putExtra("longitude", locBody.getLongitude());
		intent.putExtra("address", locBody.getAddress());
		activity.startActivity(intent);
	}
}
