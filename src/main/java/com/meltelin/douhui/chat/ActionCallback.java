package com.meltelin.douhui.chat;

/**
 * 异步操作(联系人/群组同步)完成后的回调
 */
public interface ActionCallback {
	/**
	 * @param success 操作是否成功
	 */
	public void onResult(boolean success);
}
