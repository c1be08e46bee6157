package com.meltelin.douhui.dialog;

import com.hyphenate.chat.EMMessage;

/**
 * 
 * 消息对话框 菜单项 回调函数
 * 
 */
public interface MessageMenuListener {

	/**
	 * 
	 * 选择了弹窗菜单项的回调函数
	 * 
	 * @param message
	 *            对应的消息
	 * @param item
	 */
	public void onMenuItemSelected(EMMessage message, int item);
}
