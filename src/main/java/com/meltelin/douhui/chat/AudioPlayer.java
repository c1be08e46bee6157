/*
 * Central alert player for incoming chat events. init must run first: it fetches the notification,
 * audio and vibrator services, creates a main-thread handler and, on API 26 and later, creates the
 * chat_message channel the notifications are posted to. Background messages go through
 * onNewMessage to notifyNewMessage, which posts a notification when the settings filter allows it
 * and then tries the tone. Messages of the open conversation, and invitations, only reach
 * playNotifyTone. The synchronized entry points share the tone throttle and the single
 * MediaPlayer.
 */
package com.meltelin.douhui.chat;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.chatrow.EaseChatRowVoicePlayClickListener;

import java.util.List;

/**
 * 新消息提醒: 通知栏消息、提示音和震动;
 * 是否提醒由 HuanxinManager 的 MessageFilter 决定,通知内容由 MessageDigestProvider 提供
 */
public class AudioPlayer {
	/**
	 * Used as both the notification id and the PendingIntent request code, so each new message
	 * replaces the previous notification and its tap target instead of stacking.
	 */
	private static final int NOTIFY_ID = 0x155;
	private static final String CHANNEL_ID = "chat_message";
	/**
	 * 两次提示音的最小间隔
	 */
	private static final long TONE_INTERVAL = 1000L;
	/**
	 * 提示音最长播放时间
	 */
	private static final long TONE_DURATION = 3000L;
	/**
	 * Off/on durations in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120.
	 * vibrate(pattern, -1) plays the pattern once.
	 */
	private static final long[] VIBRATE_PATTERN = new long[] { 0, 180, 80, 120 };

	private Context appContext = null;
	private NotificationManager notificationManager = null;
	private AudioManager audioManager = null;
	private Vibrator vibrator = null;
	private Handler handler = null;
	private MessageDigestProvider messageProvider = null;
	/**
	 * Time of the last accepted tone request, shared by all callers for the throttle.
	 */
	private long lastToneTime = 0;

	/**
	 * The current tone's player, released and replaced by each playTone.
	 */
	MediaPlayer mediaPlayer = null;

	public void init(Context context) {
		appContext = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		handler = new Handler(Looper.getMainLooper());
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "聊天消息",
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channel);
		}
	}

	public void setMessageProvider(MessageDigestProvider provider) {
		messageProvider = provider;
	}

	/**
	 * 收到新消息: 应用在前台时由当前界面自己提醒,只有在后台时才发通知
	 */
	public synchronized void onNewMessage(EMMessage message) {
		if (message == null || isAppForeground()) {
			return;
		}
		notifyNewMessage(message);
	}

	/**
	 * 新消息不属于当前打开的会话: 通知栏消息加提示音
	 */
	public synchronized void notifyNewMessage(EMMessage message) {
		if (message == null) {
			return;
		}
		MessageFilter filter = HuanxinManager.getInstance().getSettingsProvider();
		// A missing filter means no restrictions. The tone is tried even when the notification is
		// filtered out, and playNotifyTone applies its own sound and vibrate checks.
		if (filter == null || filter.isMsgNotifyAllowed(message)) {
			showNotification(message);
		}
		playNotifyTone(message);
	}

	/**
	 * 新消息属于当前打开的会话: 只响铃和震动
	 */
	public synchronized void notifyInConversation(EMMessage message) {
		playNotifyTone(message);
	}

	/**
	 * 播放提示音并震动(按设置里的"新消息震动");message 为 null 时(好友/群邀请)按默认设置提醒
	 */
	public synchronized void playNotifyTone(EMMessage message) {
		if (appContext == null) {
			return;
		}
		long now = System.currentTimeMillis();
		// A request 600 ms after one accepted at 10000 ms is dropped. The time is stored before
		// the ringer checks, so a request that ends in silence still starts a new 1000 ms window.
		if (now - lastToneTime < TONE_INTERVAL) {
			return;
		}
		lastToneTime = now;

		// Silent mode stops everything, vibrate mode allows only the vibration, and normal mode
		// allows both. Each remains subject to the filter and to the app's vibrate setting.
		int ringerMode = audioManager.getRingerMode();
		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			return;
		}
		MessageFilter filter = HuanxinManager.getInstance().getSettingsProvider();
		boolean vibrateOn = HuanxinManager.getInstance().application.isNewMsgVibrate();
		if (vibrateOn && (message == null || filter == null || filter.isMsgVibrateAllowed(message))) {
			vibrate();
		}
		if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			return;
		}
		if (message == null || filter == null || filter.isMsgSoundAllowed(message)) {
			playTone();
		}
	}

	public void vibrate() {
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.vibrate(VIBRATE_PATTERN, -1);
		}
	}

	/**
	 * 停止提示音和正在播放的语音消息
	 */
	public synchronized void stopPlaying() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		if (EaseChatRowVoicePlayClickListener.isPlaying
				&& EaseChatRowVoicePlayClickListener.currentPlayListener != null) {
			EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
		}
	}

	private void playTone() {
		try {
			// The previous player is released first, so at most one tone player exists at a time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// With no default notification sound there is no tone and no new player.
			if (uri == null) {
				return;
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			mediaPlayer.setDataSource(appContext, uri);
			mediaPlayer.prepare();
			mediaPlayer.start();
			// StopPlayerTask is posted on the main-thread handler to run TONE_DURATION after the
			// tone starts.
			handler.postDelayed(new StopPlayerTask(this), TONE_DURATION);
		} catch (Exception e) {
			Logger.log("AudioPlayer playTone ex:" + e.toString());
		}
	}

	private void showNotification(EMMessage message) {
		if (messageProvider == null) {
			return;
		}
		Intent intent = messageProvider.getIntent(message);
		if (intent == null) {
			return;
		}
		// Needed because the activity is started from the application context through the
		// PendingIntent, not from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String digest = messageProvider.getDigest(message);
		// The sender prefers the realname attribute carried by the message and falls back to the
		// contact name of the sender id. The title falls back to the app label.
		String sender = message.getStringAttribute("realname", null);
		if (TextUtils.isEmpty(sender)) {
			sender = HuanxinManager.getInstance().getContactName(message.getFrom());
		}
		String title = messageProvider.getTitle(message);
		if (TextUtils.isEmpty(title)) {
			title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
		}
		// FLAG_UPDATE_CURRENT puts the newest intent's extras into the existing PendingIntent.
		// Android 12 and later require a mutability flag, here FLAG_IMMUTABLE.
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
				.setSmallIcon(messageProvider.getIconResId(message))
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentTitle(title)
				.setTicker(sender + ": " + digest)
				.setContentText(sender + ": " + digest)
				.setContentIntent(pendingIntent);
		notificationManager.notify(NOTIFY_ID, builder.build());
	}

	private boolean isAppForeground() {
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Only the process named after the package counts. A missing list or no match is
				// treated as background, so a notification is posted.
				if (appContext.getPackageName().equals(info.processName)) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
