/*
 * Receives JPush broadcasts and routes their text: custom message bodies and notification titles
 * go to handlePushMessage, and opened notifications start AboutActivity with the push extras.
 * handlePushMessage first tries to read the text as a JobMessage. If that fails, it treats the
 * text as a JPushResponse id and starts NetController requests, passing this receiver's Handler.
 * handleMessage processes what that Handler receives, so onReceive must set application and
 * handler before either method runs.
 */
package com.meltelin.douhui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.meltelin.douhui.AboutActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.SoundManager;
import com.meltelin.douhui.storage.bean.JobMessage;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.storage.bean.NotifyMsg;
import com.meltelin.douhui.storage.bean.ShortUser;
import com.meltelin.kuaike.response.CustomNoResponse;
import com.meltelin.kuaike.response.JPushResponse;

import java.util.Calendar;
import java.util.Random;

/**
 * 接收极光推送的消息
 */
public class JPushReceiver extends BroadcastReceiver implements Handler.Callback {

	/**
	 * Created on the first onReceive with this receiver as its callback, so messages sent to it,
	 * including the delayed dictionary update, reach handleMessage.
	 */
	private Handler handler = null;
	/**
	 * Set on every onReceive; both handlePushMessage and handleMessage read settings and send
	 * broadcasts through it.
	 */
	private MyApplication application = null;

	/**
	 * 如果有新的求 招消息，调用API刷新信息
	 * 
	 * @param context
	 * @param message
	 */
	private void handlePushMessage(Context context, String message) {
		LoginUser user = NetController.getInstance().getUser();
		JobMessage msg = JsonUtil.getInstance().fromJson(message, JobMessage.class);
		// A non-null JobMessage means the text parsed as a job message; otherwise the else branch
		// looks the text up as a JPushResponse id.
		if (null != msg) {
			if (null == user) {
				Logger.log("JPushReceiver 暂无登录，User为空");
			} else if (CustomNoResponse.isInMyCompany(msg.getCompanyId()) || msg.getCompanyId() == user.getCompanyId()) {

				// Reached only with a logged-in user, when the message's company passes
				// CustomNoResponse.isInMyCompany or equals the user's company id.
				ShortUser publisher = msg.getPublisherUser();
				if (null == publisher) {
					Logger.log("JPushReceiver publisher User is null");
					return;
				}
				// 发布人不是自己
				if (TextUtils.isEmpty(user.getTelNum()) || !user.getTelNum().equals(publisher.getTelNum())) {// 过滤由自己触发的求招
					// Reached when the user has no phone number or it differs from the
					// publisher's; the message is tagged with the login phone before use.
					msg.setLoginTel(user.getTelNum());
					// Reply mode 11 is not saved here: the item is requested by its reply-mode id
					// with handler passed in. Every other mode is saved and announced by local
					// broadcast, then sounded and vibrated according to the application's
					// settings.
					if (msg.getReplyMode() == 11) {// 状态
						NetController.getInstance().getNotifyNewSByIdS(application.getLoginAccessToken(), msg.getReplyModeId(), handler);
					} else {
						msg.save();
						LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("action_job_message_coming"));
						if (application.isNewMsgNotification()) {// 声音提醒
							SoundManager.getInstance().playReminderSound();
						}
						if (application.isNewMsgDynamic()) {// 震动提醒
							HuanxinManager.getInstance().getVoicePlayer().vibrate();
						}
					}
				} else {
					Logger.log("JPushReceiver 发布人就是自己,需要屏蔽掉");
				}
			} else {
				Logger.log("JPushReceiver 不是同一个公司的");
			}

		} else {
			JPushResponse response = JPushResponse.getMsgById(message);
			if (null == response) {
				Logger.log("JPushReceiver response is null ....");
				return;
			}
			if (response == JPushResponse.DB_UPDATE) {
				// 随机延时后再更新字典
				handler.removeMessages(2);
				handler.sendEmptyMessageDelayed(2, new Random().nextInt(50) * 1000);
			} else if (null != user) {
				if (response == JPushResponse.NEW_ORDER) {//抢单 有新订单
					NetController.getInstance().getLatestOrders(user.getTelNum(), handler);
				} else if (response == JPushResponse.UPDATE_STATE) {//修改状态
					NetController.getInstance().GetOrderStateChangByCRM(user.getTelNum());
				} else if (response == JPushResponse.NEW_MSG) {//最新消息
					NetController.getInstance().getLatestMsg(user.getTelNum(), handler);
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every branch needs a logged-in user, and with none the message is dropped. Returns true
		// in all cases, marking the message as handled.
		LoginUser user = NetController.getInstance().getUser();
		if (null != user) {
			// what 119 needs a String obj holding NotifyMsg JSON; only ids above 0 are saved with
			// the login phone and announced by local broadcast.
			if (msg.what == 119 && null != msg.obj && msg.obj instanceof String) {// 查询状态
				String notifyMsgJson = (String) msg.obj;
				NotifyMsg notifyMsg = JsonUtil.getInstance().fromJson(notifyMsgJson, NotifyMsg.class);
				if (null != notifyMsg && notifyMsg.getId() > 0) {
					notifyMsg.setLoginTel(user.getTelNum());
					notifyMsg.save();// 保存到本地
					LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("action_new_notify_msg_coming"));
				}
			} else if (msg.what == 182 && msg.arg1 == 1) {// 新工单已存入本地，通知打开的工单页面刷新
				// Unlike the local broadcasts above, this goes through the application context's
				// sendBroadcast, so it is a system broadcast.
				application.sendBroadcast(new Intent("order_status_changed"));
			} else if (msg.what == 2) {
				// Skipped when isSameDayOfUpdateDictionary reports today's year, 0-based month and
				// date as already done, or when no network is available. Otherwise the update
				// starts from getFidMaxDbDictionary().
				Calendar cal = Calendar.getInstance();
				if (!application.isSameDayOfUpdateDictionary(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)) && NetworkUtil.isNetworkAvailable(application)) {
					NetController.getInstance().updateDbDictionary(application.getFidMaxDbDictionary());
				}
			}
		}
		return true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.log("JPushReceiver action :" + action);
		if (TextUtils.isEmpty(action)) {
			return;
		}
		// Refreshed on each broadcast before the handler or handlePushMessage use it.
		this.application = (MyApplication) context.getApplicationContext();
		if (null == handler) {
			handler = new Handler(this);
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			Logger.log("JPushReceiver bundle is null ....");
			return;
		}
		// Custom messages pass their body, and notifications pass their title, as the payload;
		// empty text is skipped.
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {// 自定义消息
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Logger.logQuiet("JPushReceiver message:" + message);
			if (!TextUtils.isEmpty(message)) {
				handlePushMessage(context, message);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);

			Logger.log("JPushReceiver notification title :" + title + " extra:" + bundle.getString(JPushInterface.EXTRA_ALERT) + " html:"
					+ bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH));
			if (!TextUtils.isEmpty(title)) {
				handlePushMessage(context, title);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {// 用户点击了通知栏中的通知
			Intent i = new Intent(context, AboutActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP
			// removes activities above an existing AboutActivity.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
