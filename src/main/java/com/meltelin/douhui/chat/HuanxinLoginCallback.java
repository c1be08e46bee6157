/*
 * Callback for the Hyphenate login call: errors are logged with Chinese user-facing text for known
 * codes, progress is logged, and success loads all groups and conversations into memory.
 */
package com.meltelin.douhui.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.meltelin.douhui.util.Logger;

class HuanxinLoginCallback implements EMCallBack {

	final HuanxinManager util;

	HuanxinLoginCallback(HuanxinManager util) {
		this.util = util;
	}

	@Override
	public void onError(int code, String error) {

		Logger.log("Login Huanxin Server Error code:" + code + " detail:" + error);
		// Unlisted codes keep the SDK's own error text. The mapped text is only written to the
		// log; nothing is passed back to a caller.
		if(code == 101 || code == 204){
			error = "未找到该用户";
		}else if(code == 102){
			error = "密码不正确";
		}else if(code == 302){
			error = "服务器繁忙,请稍候重试";
		}else if(code == 2){
			error = "网络异常,请稍候重试";
		}else if(code == 300){
			error = "无法访问到服务器";
		}else if(code == 301){
			error = "等待服务器响应超时,请稍候重试";
		}else if(code == 202){
			error = "用户名或密码错误" ;
		}else if(code == 207){
			error = "用户已被删除";
		}


		Logger.logIf("环信登录失败,失败原因:" + error, true);
	}

	@Override
	public void onProgress(int progress, String status) {

		Logger.log("Login Huanxin onProgress :" + progress);
	}

	@Override
	public void onSuccess() {
		Logger.log("Login Huanxin onSuccess ");
		EMClient.getInstance().groupManager().loadAllGroups();
		EMClient.getInstance().chatManager().loadAllConversations();
	}
}
