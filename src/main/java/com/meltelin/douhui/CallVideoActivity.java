/*
 * Runs a single Hyphenate voice or video call screen, either outgoing or incoming, as chosen by
 * intent extras read in onCreate. Button clicks post numbered messages to callHandler, whose
 * background HandlerThread runs handleMessage to make, answer, end or reject the call, time it
 * out, or switch the camera. Call-state callbacks cancel the pending timeout and hand UI work to
 * runnables posted with runOnUiThread. Fields such as isIncoming, callingState and
 * callDurationSeconds are shared with that handler and those runnables, and saveCallRecord turns
 * them into a local text message. onDestroy posts MSG_RELEASE, which ends any call and quits the
 * background thread.
 */
package com.meltelin.douhui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.meltelin.douhui.chat.HuanxinManager;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.CompanyContacts;
import com.meltelin.douhui.storage.bean.GroupMemContact;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.UUID;

public class CallVideoActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, EMCallStateChangeListener {
	
	private ObjectAnimator connectAnimator;
	private ObjectAnimator statusAnimator;
	private ObjectAnimator nameAnimator;
	
	/**
	 * Plays the three move animators together; startMoveAnimation builds a new set each time it
	 * runs.
	 */
	private AnimatorSet animatorSet;

	/**
	 * Callback for uiHandler, which onCreate builds without a looper argument, so it runs on the
	 * main thread; MSG_UPDATE_CALL_TIME messages on it are cleared when a call is hung up.
	 */
	private Handler.Callback uiCallback = new CallVideoHandlerCallback(this);

	/**
	 * Peer account from the "userId" extra; used as call target and record address when no
	 * profession_tel list is given, and always as the sender of incoming records.
	 */
	protected String peerId;

	TextView statusTextView;
	RelativeLayout answerLayout;
	RelativeLayout hangupLayout;
	RelativeLayout videoControlsLayout;
	RelativeLayout bottomLayout;
	RelativeLayout speakerLayout = null;
	/**
	 * Id returned by SoundPool.load in onCreate for outgoing calls; playDialTone plays it.
	 */
	private int dialToneSoundId;
	/**
	 * Stream id from SoundPool.play; set to -1 when playDialTone throws.
	 */
	private int dialToneStreamId;
	private ContactHeadLayout contactHeadLayout;
	private ImageView avatarImageView;
	private TextView avatarLetterView;
	private TextView nameView;

	/**
	 * Codes that handleMessage dispatches on callHandler; MSG_UPDATE_CALL_TIME is only removed
	 * from uiHandler here.
	 */
	private final int MSG_MAKE_CALL = 0;
	private final int MSG_ANSWER_CALL = 2;
	private final int MSG_HANG_UP = 3;
	private final int MSG_CALL_TIMEOUT = 4;
	private final int MSG_RELEASE = 5;
	private final int MSG_SWITCH_CAMERA = 6;
	private final int MSG_UPDATE_CALL_TIME = 7;
	private final int MSG_EXTRA = 8;
	
	/**
	 * Comma-split profession_tel extra, e.g. "111,222" gives ["111","222"]; the first entry is
	 * displayed and called, and peerIndex picks the record target.
	 */
	String[] peerTelList = null;
	int peerIndex = 0;
	
	/**
	 * Read from the "extra_incoming_type" extra; chooses ringtone versus dial tone at start and
	 * rejectCall versus endCall on hang-up.
	 */
	boolean isIncoming = false;
	boolean isHangingUp = false;

	boolean isCallEstablished;
	/**
	 * Starts as CANCED, which saveCallRecord turns into the default unsuccessful text; MSG_HANG_UP
	 * sets REFUESD after rejecting.
	 */
	CallingState callingState = CallingState.CANCED;

	private HandlerThread callThread = null;
	Handler callHandler = null;
	Handler uiHandler = null;

	private AudioManager audioManager = null;
	/**
	 * Written into NORMAL records as mm:ss, e.g. 125 seconds gives "02:05".
	 */
	int callDurationSeconds = 0;

	private LoginUser loginUser;

	private SoundPool soundPool;

	private Ringtone ringtone;

	boolean isVideoCall = true;
	private ImageView switchCameraButton;
	private ImageView hangupButton;
	private ImageView answerButton;
	private ImageView speakerButton;
	private EMCallSurfaceView localSurfaceView;

	private EMCallSurfaceView remoteSurfaceView;

	private ImageView pauseVoiceButton;

	/**
	 * Minutes are not wrapped at an hour, so 3725 seconds shows "62:05".
	 */
	void showCallDuration(int seconds) {

		statusTextView.setText("通话时长:"
				+ String.format("%02d:%02d", seconds / 60, seconds % 60));
	}

	/**
	 * Skipped when no user is logged in or the user has no phone number; the last argument passed
	 * is null. Sent with true on CONNECTED and with false from finish.
	 */
	private void reportProfessionState(boolean available) {
		if (loginUser != null && !TextUtils.isEmpty(loginUser.getTelNum())) {
			NetController.getInstance().chatGroupReportProfessionState(
					app.getLoginAccessToken(), loginUser.getTelNum(),
					available, null);
		}
	}

	/**
	 * Resolves the display name and avatar from company contacts first, then from group members by
	 * phone number; with no match the raw id is shown. Needs bindViews to have run, since it
	 * writes to the bound views.
	 */
	final void bindPeerInfo(String peerName) {
		String imageUrl = null;
		CompanyContacts companyContacts = HuanxinManager.getInstance()
				.findContact(peerName);
		if (companyContacts != null) {
			peerName = companyContacts.getName();
			imageUrl = companyContacts.getAvater();
		} else {
			GroupMemContact groupMemContact = GroupMemContact
					.getContactByTel(peerName);
			if (groupMemContact != null) {
				peerName = groupMemContact.getName();
				imageUrl = groupMemContact.getUserAvaterPath();
			}
		}

		if (TextUtils.isEmpty(peerName)) {
			avatarLetterView.setText("#");
		} else {
			// Shows the last character of the name, e.g. "Chen" gives "n"; an empty name shows
			// "#".
			avatarLetterView.setText(peerName.substring(peerName.length() - 1,
					peerName.length()));
		}

		contactHeadLayout.setBackgroupColor(CharacterParser
				.getColorIndexByLastChar(peerName));
		nameView.setText(peerName);
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageController.loadHeadImage(imageUrl, avatarImageView,
					getResources().getDimensionPixelSize(
							R.dimen.me_head_other_size));
		}

		// Only video calls attach the local and remote surfaces and the camera processor to the
		// call manager; voice calls just set the status text.
		if (isVideoCall == true) {
			EMClient.getInstance().callManager()
					.setSurfaceView(localSurfaceView, remoteSurfaceView);
			statusTextView.setText(peerName + "正在邀请视频聊天");

			EMClient.getInstance().callManager()
					.setCameraDataProcessor(new CameraPreviewProcessor(this));
		} else {
			statusTextView.setText(peerName + "正在邀请语音聊天");
		}

	}

	/**
	 * Must run after setContentView; it also registers this activity as the click listener for the
	 * four buttons and the local surface.
	 */
	private void bindViews() {

		contactHeadLayout = (ContactHeadLayout) findViewById(R.id.contact_head_layout);
		avatarImageView = (ImageView) findViewById(R.id.iv_contact_head_other);
		avatarLetterView = (TextView) findViewById(R.id.tv_contact_letter);
		nameView = (TextView) findViewById(R.id.tv_contact_name);

		answerLayout = (RelativeLayout) findViewById(R.id.accept_layout);
		videoControlsLayout = (RelativeLayout) findViewById(R.id.video_controls_layout);
		hangupLayout = (RelativeLayout) findViewById(R.id.hangup_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.speaker_header_ll);

		speakerLayout = (RelativeLayout) findViewById(R.id.speaker_rl);

		pauseVoiceButton = (ImageView) findViewById(R.id.pause_voice_iv);
		answerButton = (ImageView) findViewById(R.id.accept_iv);
		hangupButton = (ImageView) findViewById(R.id.hangup_iv);
		switchCameraButton = (ImageView) findViewById(R.id.switch_pic_iv);
		speakerButton = (ImageView) findViewById(R.id.speaker_iv);
		statusTextView = (TextView) findViewById(R.id.tv_loading_status);
		nameView = (TextView) findViewById(R.id.tv_contact_name);
		avatarLetterView = (TextView) findViewById(R.id.tv_contact_letter);
		localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_surface);
		remoteSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_surface);

		localSurfaceView.setOnClickListener(this);
		// Both calls place the local preview surface above the remote one.
		localSurfaceView.setZOrderMediaOverlay(true);
		localSurfaceView.setZOrderOnTop(true);

		pauseVoiceButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
	}

	/**
	 * Reads the head layout's measured size, so it gives useful positions only after layout;
	 * before layout, width and height are 0.
	 */
	final void startMoveAnimation() {

		int initValue = getResources().getDimensionPixelSize(
				R.dimen.call_video_head_size);

		int headSize = contactHeadLayout.getWidth();
		int headHeight = contactHeadLayout.getHeight();

		// head moves to the top left corner, name to its right, status below it
		PropertyValuesHolder connectXPvh= PropertyValuesHolder.ofFloat("x", initValue);
		PropertyValuesHolder connectYPvh= PropertyValuesHolder.ofFloat("y", initValue);
		// Example with initValue 40 and a 120x120 head: head to (40,40), name to (173,80), status
		// to (40,180).
		PropertyValuesHolder nameXPvh= PropertyValuesHolder.ofFloat("x", headSize
				+ initValue + initValue / 3);
		PropertyValuesHolder nameYPvh= PropertyValuesHolder.ofFloat("y", headHeight / 3
				+ initValue);
		PropertyValuesHolder statusXPvh= PropertyValuesHolder.ofFloat("x", initValue);
		PropertyValuesHolder statusYPvh= PropertyValuesHolder.ofFloat("y", headHeight + initValue
				+ initValue / 2);
		connectAnimator = ObjectAnimator.ofPropertyValuesHolder(contactHeadLayout, connectXPvh,connectYPvh);
		statusAnimator = ObjectAnimator.ofPropertyValuesHolder(statusTextView,statusXPvh,statusYPvh);
		nameAnimator = ObjectAnimator.ofPropertyValuesHolder(nameView,nameXPvh,nameYPvh);

		connectAnimator.setDuration(400);
		statusAnimator.setDuration(400);
		nameAnimator.setDuration(400);

		animatorSet = new AnimatorSet();
		// All three animators start together and run for 400 ms each.
		animatorSet.play(connectAnimator).with(statusAnimator).with(nameAnimator);

		animatorSet.start();

	}

	/**
	 * A SoundPool can't be reused after release, so playDialTone stops only the current stream
	 * and keeps the pool.
	 */
	final void stopDialTone() {
		// Releases the pool and nulls the field, so a second call does nothing; onDestroy and
		// MSG_CALL_TIMEOUT both come here.
		if (soundPool != null) {
			soundPool.stop(dialToneStreamId);
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * Used when answering a video call and when the speaker button is selected; it sets
	 * communication mode even if the speaker was already on.
	 */
	final void enableSpeakerphone() {
		if (audioManager != null) {
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		}
	}

	/**
	 * Turns only the speaker off; the audio mode set earlier is left as it is.
	 */
	private void disableSpeakerphone() {
		if (audioManager != null) {
			if (audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(false);
			}
		}
	}

	/**
	 * Nulling the field makes the ringtone block in onDestroy skip it.
	 */
	final void stopRingtone() {
		if (ringtone != null) {
			ringtone.stop();
			ringtone = null;
		}
	}

	/**
	 * Runs on callThread through MSG_MAKE_CALL; any earlier stream is stopped first so only one
	 * tone plays.
	 */
	protected void playDialTone() {

		if (soundPool != null) {
			soundPool.stop(dialToneStreamId);
		}

		try {

			audioManager.setMode(AudioManager.MODE_RINGTONE);

			audioManager.setSpeakerphoneOn(false);

			// A loop count of -1 repeats until stop is called with this stream id; any exception,
			// such as a null pool or audio manager, leaves -1 as the id.
			dialToneStreamId = soundPool.play(dialToneSoundId, 1, 1, 1, -1, 1);

		} catch (Exception e) {
			dialToneStreamId = -1;
		}
	}

	/**
	 * Reports the user as unavailable on every finish path, including the ones taken from
	 * callHandler's thread.
	 */
	@Override
	public void finish() {

		reportProfessionState(false);

		super.finish();
	}

	/**
	 * Builds a text message describing the call's outcome and stores it through the chat manager's
	 * saveMessage, marked SUCCESS with a random UUID id. Outgoing calls are recorded as sent to
	 * the chosen phone number or to peerId; incoming calls are recorded as received from peerId.
	 */
	protected void saveCallRecord() {
		EMMessage message = null;
		if (!isIncoming) {

			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			if ( peerTelList!= null && peerTelList.length>0) {
				message.setTo(peerTelList[peerIndex]);
				
				
			} else {
				
				message.setTo(peerId);
			}
			
			

		} else {

			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(peerId);

		}
		EMTextMessageBody body = null;
		// NORMAL appends the duration, e.g. 65 seconds gives "01:05"; CANCED and any unlisted
		// state fall to the default text.
		switch (callingState) {
		case NORMAL:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_success)
					+ String.format("%02d:%02d", callDurationSeconds / 60,
							callDurationSeconds % 60));
			break;
		case REFUESD:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_refused));
			break;
		case BEREFUESD:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_befused));
			break;
		case UNANSWERED:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_unansewered));
			break;
		case OFFLINE:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_offline));
			break;
		case NORESPONSE:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_noresponse));
			break;
		case BUSY:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_busy));
			break;
		case VERSION_NOT_SAME:
			body = new EMTextMessageBody(getString(R.string.call_version_inconsistent));
			break;
		default:
			body = new EMTextMessageBody(getResources().getString(R.string.call_chat_unsuccess));
			break;
		}
		// Exactly one of the two flags is set, marking the record as a video or a voice call.
		if (isVideoCall) {
			message.setAttribute("is_video_call",
					true);
		} else {
			message.setAttribute(
					"is_voice_call", true);
		}
		message.addBody(body);
		message.setMsgId(UUID.randomUUID().toString());
		message.setStatus(EMMessage.Status.SUCCESS);
		EMClient.getInstance().chatManager().saveMessage(message);

	}

	/**
	 * Runs on callThread. Returns false, so the Handler's own handleMessage runs afterwards, which
	 * for a plain Handler does nothing.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case MSG_MAKE_CALL:

			playDialTone();

			// Video calls dial msg.obj, which is the first phone number or peerId; voice calls
			// always dial peerId.
			if (isVideoCall) {
				try {
					EMClient.getInstance().callManager()
							.makeVideoCall((String) msg.obj);
				} catch (EMServiceNotReadyException e) {

					Logger.log("CallVideoActivity makeVideoCall EMServiceNotReadyEx:"
							+ e.toString());

				} catch (Exception e) {

					Logger.log("CallVideoActivity makeVideoCall ex:"
							+ e.toString());

				}
			} else {
				try {
					EMClient.getInstance().callManager().makeVoiceCall(peerId);
				} catch (EMServiceNotReadyException e) {
					e.printStackTrace();
				}
			}



			// Posted even when dialing threw, so a failed attempt still ends after 30 seconds; the
			// ACCEPTED and DISCONNECTED callbacks remove it.
			callHandler.sendEmptyMessageDelayed(MSG_CALL_TIMEOUT, 30000);
			break;

		case MSG_SWITCH_CAMERA:


			EMClient.getInstance().callManager().switchCamera();


			break;

		case MSG_ANSWER_CALL:

			try {
				EMClient.getInstance().callManager().answerCall();

			} catch (EMNoActiveCallException e) {

				Logger.log("CallVideoActivity EMNoActiveCallException :"
						+ e.toString());

			}

			break;

		case MSG_HANG_UP:

			// an incoming call that was never answered is rejected, any other call is ended
			if (isCallEstablished || !isIncoming) {
				if (uiHandler != null){
					uiHandler.removeMessages(MSG_UPDATE_CALL_TIME);
				}
				
				try {

					EMClient.getInstance().callManager().endCall();

				} catch (EMNoActiveCallException e) {
					Logger.log("CallVideoActivity MSG_CALL_REJECT ex:"
							+ e.toString());
					saveCallRecord();
					finish();

				}

			} else {

				try {
					EMClient.getInstance().callManager().rejectCall();
				} catch (Exception e) {
					Logger.log("CallVideoActivity MSG_CALL_REJECT ex:"
							+ e.toString());
					saveCallRecord();
					finish();

				}
				// Set after the try, so when rejectCall throws, the record saved in the catch
				// carries the earlier state.
				callingState = CallingState.REFUESD;

			}

			break;
		// Ends the outgoing attempt after the dial tone stops; if endCall throws, the record is
		// saved and the activity finishes directly.
		case MSG_CALL_TIMEOUT:

			stopDialTone();

			try {

				EMClient.getInstance().callManager().endCall();

			} catch (Exception e) {

				saveCallRecord();

				finish();

			}

			break;

		// Always the last message handled: it stops the tone, ends any call, drops pending
		// messages and quits the looper, then nulls callHandler and callThread.
		case MSG_RELEASE:

			stopDialTone();

			try {

				EMClient.getInstance().callManager().endCall();

			} catch (Exception e) {

			}
			
			callHandler.removeCallbacksAndMessages(null);
			callHandler = null;
			callThread.quit();
			callThread = null;

			break;

		}

		return false;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Timeout handling (ending the call) runs on callThread, while the record is saved and the
	 * activity finished right away on the main thread.
	 */
	@Override
	public void onBackPressed() {

		callHandler.sendEmptyMessage(MSG_CALL_TIMEOUT);

		saveCallRecord();

		finish();

		super.onBackPressed();

	}

	/**
	 * States other than the four handled here are ignored; UI updates are posted with
	 * runOnUiThread, since the work is done in runnables given this activity.
	 */
	@Override
	public void onCallStateChanged(CallState callState, CallError error) {
		if (callState == CallState.CONNECTING) {

			runOnUiThread(new CallVideoConnectingRunnable(this));

		} else if (callState == CallState.CONNECTED) {
			reportProfessionState(true);

			runOnUiThread(new PeerConnectedRunnable(this));

		} else if (callState == CallState.ACCEPTED) {


			// Once the call is accepted, the 30-second timeout must not end it.
			callHandler.removeMessages(MSG_CALL_TIMEOUT);

			runOnUiThread(new CallStartRunnable(this));

		} else if (callState == CallState.DISCONNECTED) {

			callHandler.removeMessages(MSG_CALL_TIMEOUT);

			runOnUiThread(new CallErrorRunnable(this, error));

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.switch_pic_iv:

			callHandler.sendEmptyMessage(MSG_SWITCH_CAMERA);

			break;

		case R.id.pause_voice_iv:

			// The new selected state decides the action: selected pauses voice transfer,
			// unselected resumes it.
			pauseVoiceButton.setSelected(!pauseVoiceButton.isSelected());

			try {

				if (pauseVoiceButton.isSelected()) {
					EMClient.getInstance().callManager().pauseVoiceTransfer();
				} else {

					EMClient.getInstance().callManager().resumeVoiceTransfer();

				}
			} catch (HyphenateException e) {

				Logger.log("CallVideoActivity ex:" + e.toString());

			}

			break;

		case R.id.accept_iv:
			Logger.log("点击了接听电话了");
			// Returning before disabling the button keeps it clickable, so the user can retry once
			// the network is back.
			if (!NetworkUtil.isNetworkAvailable(app)) {
				ToastUtil.showShortToast(app, "无法连接到服务器,请稍后再试");
				return;
			}
			// Disabled so a second tap cannot post another MSG_ANSWER_CALL.
			answerButton.setClickable(false);

			if (isVideoCall) {
				enableSpeakerphone();
			}


			stopRingtone();

			callHandler.sendEmptyMessage(MSG_ANSWER_CALL);

			break;

		case R.id.speaker_iv:

			// Selected means speaker on; each tap flips the state.
			speakerButton.setSelected(!speakerButton.isSelected());

			if (speakerButton.isSelected()) {

				enableSpeakerphone();

			} else {

				disableSpeakerphone();

			}

			break;

		case R.id.hangup_iv:

			stopRingtone();

			// Prevents repeated hang-up messages; the "hanging up" text is shown only for an
			// established call.
			hangupButton.setClickable(false);

			if (isCallEstablished) {

				isHangingUp = true;

				statusTextView.setText("正在挂断");

			}

			callHandler.sendEmptyMessage(MSG_HANG_UP);

			break;

		}

	}

	/**
	 * A recreated instance is finished at once rather than restored. Otherwise it needs a peerId
	 * or a profession_tel list plus a logged-in user, else it finishes. Views are bound before
	 * peer info, and the listener is registered before ringing or dialing begins.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			finish();
		} else {
			isIncoming = getIntent().getBooleanExtra(
					"extra_incoming_type", false);
			peerId = getIntent().getStringExtra("userId");
			isVideoCall = getIntent().getBooleanExtra(
					"extra_video_call", true);
			String tels_str = getIntent().getStringExtra("profession_tel");

			Logger.log("CallVideoActivity userName :" + peerId);

			if (TextUtils.isEmpty(peerId)
					&& TextUtils.isEmpty(tels_str)) {

				finish();

			} else {

				loginUser = NetController.getInstance().getUser();
				if (loginUser == null) {
					finish();
				} else {
					if(!TextUtils.isEmpty(tels_str)){
						peerTelList = tels_str.split(",");
					}
					
					

					HuanxinManager.getInstance().inVideoCall = true;


					// Android requires requestFeature to run before setContentView, or it throws.
					getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					
					
					
					// Lets the call screen turn the display on, stay on and appear over the lock
					// screen.
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
									| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
									| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
									| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

					setContentView(R.layout.view_video_call);

					bindViews();

					audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					callThread = new HandlerThread("callHandlerThread");
					callThread.start();
					callHandler = new Handler(callThread.getLooper(),
							CallVideoActivity.this);

					uiHandler = new Handler(uiCallback);

					// The first phone number takes priority over peerId for the displayed name.
					if(peerTelList != null && peerTelList.length>=1){
						this.bindPeerInfo(peerTelList[0]);
					}else{
						this.bindPeerInfo(peerId);
					}
					
					

					EMClient.getInstance().callManager()
							.addCallStateChangeListener(CallVideoActivity.this);

					if (isIncoming) {

						Uri uri = RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

						if (isVideoCall) {
							audioManager
									.setMode(AudioManager.MODE_RINGTONE);
							audioManager.setSpeakerphoneOn(true);
						}
						ringtone = RingtoneManager.getRingtone(
								CallVideoActivity.this, uri);
						ringtone.play();

					} else {

						// Allows at most one stream on the ring stream; the dial tone is loaded
						// here and played later by MSG_MAKE_CALL on callThread.
						soundPool = new SoundPool(1,
								AudioManager.STREAM_RING, 0);

						dialToneSoundId = soundPool.load(
								CallVideoActivity.this, R.raw.call_queue, 1);

						videoControlsLayout.setVisibility(View.GONE);

						Message msg = new Message();
						// With "111,222" as the extra the call goes to "111"; with no extra, to
						// peerId.
						msg.obj = TextUtils.isEmpty(tels_str)?peerId:peerTelList[0];
						msg.what = MSG_MAKE_CALL;

						callHandler.sendMessage(msg);

					}

				}

			}

		}

	}

	@Override
	protected void onDestroy() {

		// Clears the in-call flag set in onCreate.
		HuanxinManager.getInstance().inVideoCall = false;

		stopDialTone();

		if (ringtone != null) {
			if (ringtone.isPlaying()) {
				ringtone.stop();
			}
			ringtone = null;

		}

		if (audioManager != null) {

			// Restores normal audio mode and unmutes the microphone after the ring and
			// communication modes used during the call.
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setMicrophoneMute(false);

		}

		EMClient.getInstance().callManager()
				.removeCallStateChangeListener(this);


		if (callHandler != null) {
			// MSG_RELEASE runs later on callThread, so endCall and the thread shutdown finish
			// after onDestroy returns.
			callHandler.sendEmptyMessage(MSG_RELEASE);
		}

		if (uiHandler != null) {

			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;

		}

		// Disposes the surfaces' renderers and drops the references.
		if (localSurfaceView != null) {
			localSurfaceView.getRenderer().dispose();
			localSurfaceView = null;
		}
		if (remoteSurfaceView != null) {
			remoteSurfaceView.getRenderer().dispose();
			remoteSurfaceView = null;
		}

		super.onDestroy();

	}

	@Override
	protected void onPause() {

		super.onPause();


	}

	@Override
	protected void onResume() {

		super.onResume();

		// Restarts video sent to the peer that onUserLeaveHint paused; only for established video
		// calls.
		if (isCallEstablished && isVideoCall) {
			try {

				EMClient.getInstance().callManager().resumeVideoTransfer();

			} catch (HyphenateException e) {

				Logger.logToFile("CallVideoActivity ex:" + e.toString());

			}

		}

	}

	@Override
	protected void onUserLeaveHint() {

		super.onUserLeaveHint();
		// Pauses outgoing video when the user leaves the screen, for example via Home, and does
		// nothing otherwise.
		if (isCallEstablished && isVideoCall) {
			try {

				EMClient.getInstance().callManager().pauseVideoTransfer();

			} catch (HyphenateException e) {

				Logger.logToFile("CallVideoActivity ex:" + e.toString());

			}
		}
	}

	/**
	 * Outcome of the call as used by saveCallRecord to pick the record text; CANCED is the initial
	 * value and has no case of its own.
	 */
	enum CallingState {
		CANCED, NORMAL, REFUESD, BEREFUESD, UNANSWERED,OFFLINE,NORESPONSE,BUSY,VERSION_NOT_SAME
	}
}
