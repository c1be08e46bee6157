/*
 * Plays or stops one chat voice message when its row is clicked. The static isPlaying,
 * currentPlayListener and playMsgId are shared by every listener, so a click on any row can stop
 * whichever one is playing before starting its own. onClick chooses the action. playVoice routes
 * the audio, starts MediaPlayer and the icon animation, and marks received messages listened.
 * stopPlayVoice undoes this and refreshes the adapter.
 */
package com.meltelin.douhui.view.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.meltelin.douhui.R;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.util.Logger;

import java.io.File;

/**
 * open the voice
 * 
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {

	/**
	 * These are shared by all instances, set together in playVoice and cleared in stopPlayVoice,
	 * so onClick can find the listener that is playing.
	 */
	public static boolean isPlaying = false;
	public static EaseChatRowVoicePlayClickListener currentPlayListener = null;
	public static String playMsgId;
	EMMessage message;
	private EMMessage.ChatType chatType;
	private ImageView voiceIconView;

	private AnimationDrawable voiceAnimation = null;
	MediaPlayer mediaPlayer = null;
	private ImageView iv_read_status;
	private Activity activity;
	private EMVoiceMessageBody voiceBody;
	private EaseChatRowVoice easeChatRowVoice;
	BaseAdapter adapter;

	/**
	 * The body cast requires the message to carry an EMVoiceMessageBody, or construction throws
	 * ClassCastException.
	 */
	public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView v,
			ImageView iv_read_status, EaseChatRowVoice easeChatRowVoice,
			BaseAdapter adapter, Activity activity) {
		this.message = message;
		voiceBody = (EMVoiceMessageBody) message.getBody();
		this.iv_read_status = iv_read_status;
		this.adapter = adapter;
		voiceIconView = v;
		this.activity = activity;
		this.easeChatRowVoice = easeChatRowVoice;
		chatType = message.getChatType();
	}

	private void showAnimation() {
		// play voice, and start animation
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			// Direction picks the incoming or outgoing animation; the AnimationDrawable cast below
			// requires both resources to be frame animations.
			voiceIconView.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIconView.setImageResource(R.anim.voice_to_icon);
		}
		voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) {
		String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
		// A click on the row already playing only stops it; a click on another row stops the
		// playing listener, then falls through to start this one.
		if (isPlaying) {
			if (playMsgId != null && playMsgId.equals(message.getMsgId())) {
				currentPlayListener.stopPlayVoice();
				return;
			} else {
				currentPlayListener.stopPlayVoice();
			}
		}

		if (message.direct() == EMMessage.Direct.SEND) {
			// for sent msg, we will try to play the voice file directly
			playVoice(voiceBody.getLocalUrl());
		} else {
			// Received audio plays only after a successful download with the file on disk; while
			// the download is in progress only the toast is shown.
			if (message.status() == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					playVoice(voiceBody.getLocalUrl());
				else
					Logger.log("ChatRowVoicePlayClickListener file not exist");

			} else if (message.status() == EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
			} else if (message.status() == EMMessage.Status.FAIL) {
				// After a failed download the attachment is fetched again in doInBackground, off
				// the main thread; onPostExecute runs on the main thread and refreshes the list.
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();

				// failed download voice file, try it again.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						EMClient.getInstance().chatManager()
								.downloadAttachment(message);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						adapter.notifyDataSetChanged();
					}
				}.execute();

			}

		}
	}

	// play the voice file and show the playing animation
	public void playVoice(String filePath) {
		if (!(new File(filePath).exists())) {
			return;
		}
		playMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);

		mediaPlayer = new MediaPlayer();
		// With the speaker setting on, playback uses normal mode, the speakerphone and the ring
		// stream; otherwise, or with no settings provider, it goes to the earpiece through in-call
		// mode.
		if (HuanxinManager.getInstance().getSettingsProvider() != null) {
			if (HuanxinManager.getInstance().getSettingsProvider().isSpeakerOpened()) {

				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			} else {
				audioManager.setSpeakerphoneOn(false);// 关闭扬声器
				// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer
						.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
		} else {
			audioManager.setSpeakerphoneOn(false);// 关闭扬声器
			// 把声音设定成Earpiece（听筒）出来，设定为正在通话中
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}

		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			// On completion the player is released and the field nulled before stopPlayVoice runs,
			// so that method skips its own stop and release.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice(); // stop animation
				}

			});
			// Reached only when setDataSource and prepare succeed; if either throws, the shared
			// flags, playback and animation are skipped.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();

			// 如果是接收的消息
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				// Every play of a received message sends a read ack, but the unread dot is hidden
				// and listened saved only while the dot is still visible.
				easeChatRowVoice.sendAckReadMessage(message);
				// 更改消息未读状态
				if (!message.isListened() && iv_read_status != null
						&& iv_read_status.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					iv_read_status.setVisibility(View.INVISIBLE);
					message.setListened(true);
					EMClient.getInstance().chatManager()
							.setMessageListened(message);
				}

			}

		} catch (Exception e) {
			System.out.println();
		}
	}

	public void stopPlayVoice() {
		// voiceAnimation comes from showAnimation, which playVoice runs right after making this
		// listener currentPlayListener.
		voiceAnimation.stop();
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			voiceIconView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
		} else {
			voiceIconView.setImageResource(R.drawable.ease_chatto_voice_playing);
		}

		// stop play voice
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		playMsgId = null;
		adapter.notifyDataSetChanged();

	}

}
