/*
 * Builds a list menu for one chat message and passes the chosen code, with the message, to a
 * MessageMenuListener. Which entries appear depends on the message's direction, its type and its
 * call attributes. The codes are fixed in the constructor, drawn by MessageMenuAdapter and read
 * back by MessageMenuItemClickListener. MessageMenuDismissListener drops the list and the adapter
 * when the dialog closes.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMMessage.Type;
import com.meltelin.douhui.R;

import java.util.ArrayList;

public class MessageMenuDialog extends Dialog {

	MessageMenuListener listener = null;

	ArrayList<Integer> menuItems = null;
	EMMessage message = null;

	private ListView listView = null;

	LayoutInflater inflater = null;

	MessageMenuAdapter adapter = null;

	/**
	 * 聊天消息菜单弹窗
	 * 
	 * @param context
	 * @param message
	 *            具体消息的对象
	 * @param inflater
	 * @param listener
	 */
	public MessageMenuDialog(Context context, EMMessage message,
			LayoutInflater inflater, MessageMenuListener listener) {
		super(context, R.style.MyTransparentTheme);
		this.message = message;
		this.inflater = inflater;
		this.listener = listener;
		initMenuItems();
	}

	// 菜单项: 0 转发, 1 复制, 2 删除, 4 撤回
	private void initMenuItems() {
		menuItems = new ArrayList<Integer>();
		// Only messages this side sent get the recall entry, and it is listed first.
		if (message.direct() == Direct.SEND) {
			menuItems.add(4);
		}
		// Messages flagged as a voice or video call offer only delete. Examples: a sent text gives
		// 4, 1, 0, 2; a received voice message gives 2; a received image gives 0, 2.
		if (!message.getBooleanAttribute("is_voice_call",
				false)
				&& !message.getBooleanAttribute(
						"is_video_call", false)) {
			// 非视频或者语音
			if (message.getType() == Type.TXT) {
				menuItems.add(1);
				menuItems.add(0);
				menuItems.add(2);
			} else if (message.getType() == Type.VOICE) {
				menuItems.add(2);
			} else {
				menuItems.add(0);
				menuItems.add(2);
			}
		} else {
			menuItems.add(2);
		}

		// Registered here so the menu state is cleared on every dismissal, however it is
		// triggered.
		setOnDismissListener(new MessageMenuDismissListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);

		// 设置布局大小
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		setContentView(R.layout.layout_messagemenu_popup);

		// 初始化列表
		listView = (ListView) findViewById(R.id.message_menu_listview);
		adapter = new MessageMenuAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new MessageMenuItemClickListener(
				this));
	}

}
