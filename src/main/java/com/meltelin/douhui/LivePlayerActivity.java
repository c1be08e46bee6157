/*
 * Plays a live or recorded stream from the LiveBean in "extra_url" with the ijk PlayerView and
 * reuses LiveBaseActivity's chat handling. When "extra_is_live" is false, the chat, input and
 * toggle views are hidden and the player container fills the parent. When it is true, the activity
 * joins the bean's chat room. The toggle then switches between a collapsed layout and an expanded
 * one, where the player container grows to the input bar and the content panel animates to the
 * top. Global layout listeners are attached to the title, content and toggle views.
 */
package com.meltelin.douhui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dou361.ijkplayer.utils.MediaUtils;
import com.dou361.ijkplayer.widget.PlayerView;
import com.hyphenate.chat.EMClient;
import com.player.listener.OnFullScreenListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

public class LivePlayerActivity extends LiveBaseActivity implements Handler.Callback,View.OnClickListener,OnFullScreenListener {

	private PlayerView playerView;
	private PowerManager.WakeLock wakeLock;
	ImageView toggleButton;
	RelativeLayout contentLayout;
	/**
	 * Target y values read by animateLayout; both start at 0.
	 */
	float expandedY;
	float collapsedY;
	
	/**
	 * Starts collapsed; onClick flips it before animateLayout runs, so the animation targets the
	 * new state.
	 */
	private boolean expanded = false;
	float startX = 0;
	float startY = 0;
	
	private LinearLayout headerContainer;
	private ContactHeadLayout headLayout;
	TextView titleView3;
	private TextView creatorView;
	private ImageView avatarView;
	LiveBean liveBean;
	private LinearLayout inputBar;
	EditText inputEdit;
	TextView sendView;
	Handler handler;
	
	private ImageView toggleIcon;
	private RelativeLayout commentBar;
	private boolean isLive;
	
	/**
	 * Loaded in onCreate only on the playback path; bgColorGray is the comment bar colour when
	 * collapsed.
	 */
	private int bgColorExpanded = 0;
	private int bgColorCollapsed = 0;
	private int bgColorGray = 0;
	private int textColorNormal = 0;
	
	private ObjectAnimator contentAnimator = null;
	private ObjectAnimator toggleAnimator = null;
	private ObjectAnimator titleAnimator = null;
	private ObjectAnimator onlineAnimator = null;
	private AnimatorSet animatorSet = null;
	
	private void initViews(){
		toggleButton = (ImageView) findViewById(R.id.toggle_btn);
		toggleButton.setOnClickListener(this);
		contentLayout = (RelativeLayout) findViewById(R.id.live_live_content_layout);
		headerContainer = (LinearLayout) findViewById(R.id.live_header_container);
		headLayout = (ContactHeadLayout) findViewById(R.id.head_layout);
		titleView3 = (TextView) findViewById(R.id.live_play_title3);
		creatorView = (TextView) findViewById(R.id.live_play_creator);
		bindOnlineView(R.id.online_watch_count);
		avatarView = (ImageView) findViewById(R.id.live_avatar);
		sendView = (TextView) findViewById(R.id.live_tab_action_tv);
		sendView.setOnClickListener(new SendMessageClickListener(this));
		inputEdit = (EditText) findViewById(R.id.live_tab_comment_tv);
		inputEdit.addTextChangedListener(new InputWatcher(this));
		inputBar = (LinearLayout) findViewById(R.id.live_tab_comment_ll);
		toggleIcon = (ImageView) findViewById(R.id.live_comment_toggle);
		commentBar = (RelativeLayout) findViewById(R.id.live_comment_rl);
		findViewById(R.id.live_comment_toggle).setOnClickListener(this);
		titleView3.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerXLayoutListener(this));
		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerTopLayoutListener(this));
		toggleButton.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerYLayoutListener(this));
		findViewById(R.id.live_close).setOnClickListener(this);
		Logger.log("LivePlayerActivity isLive:"+isLive);
		// Recorded playback hides all chat views and stretches the player container to match its
		// parent.
		if(!isLive){
			toggleIcon.setVisibility(View.GONE);
			commentBar.setVisibility(View.GONE);
			inputBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			toggleButton.setVisibility(View.GONE);
			android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			findViewById(R.id.player_view_container).setLayoutParams(params);
		}else{
			titleView3.setText(liveBean.getTitle());
			String creator = liveBean.getCreateUser();
			creatorView.setText(creator);
			TextView nameView = (TextView) findViewById(R.id.head_text);
			if(!TextUtils.isEmpty(creator)){
				// The last character of the creator name goes in the avatar, and that character
				// also picks its background colour; for example "Wang Li" shows "i".
				String nameString = creator.substring(creator.length()-1,creator.length());
				nameView.setText(nameString);
				headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(nameString));
			}
		}
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand so the same root view reaches both setContentView, which binds
		// messageList, and PlayerView.
		final View rootView = layoutInflater.inflate(R.layout.liveplayer_layout, null);
		setContentView(rootView);
		// Puts the adapter into the collapsed-state mode before any message arrives.
		refreshMessages(true);
		liveBean = (LiveBean) getIntent().getSerializableExtra("extra_url");
		if(liveBean != null && !TextUtils.isEmpty(liveBean.getLiveUrl())){
			// Same conditional chat login as the base onCreate, with this activity's own callback.
			if(!EMClient.getInstance().isLoggedInBefore()){
				EMClient.getInstance().login(loginUser.getTelNum(), "0000", new LiveLoginCallback(this));	
			}
			handler = new Handler(this);
			// Read before PlayerView is built because hideFullscreen and hideControlPanl use it,
			// and before initViews and joinLiveChatRoom branch on it.
			isLive = getIntent().getBooleanExtra("extra_is_live", false);
			Logger.log(getClass().getSimpleName()+" liveUrl:"+liveBean.getLiveUrl());
			bgColorExpanded = getResources().getColor(R.color.live_bg_expanded);
			bgColorCollapsed = getResources().getColor(R.color.live_bg_collapsed);
			bgColorGray = Color.parseColor("#ECECEC");
			textColorNormal =getResources().getColor(R.color.live_comment_text_normal);
			expanded = false;
			
			final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,"liveTAG");
			// This lock is reference-counted, so onPause and onResume check isHeld to keep acquire
			// and release paired.
			wakeLock.acquire();
			playerView = new PlayerView(this,rootView)
					.setTitle("测试")
					.setScaleType(4)
					.hideMenu(true)
					.hideSteam(true)
					.hideFullscreen(isLive)
					.hideRotation(true)
					.setForbidDoulbeUp(true)
					.hideControlPanl(isLive)
					.hideCenterPlayer(true)
					.hideHideTopBar(true)
					.setPlaySource(liveBean.getLiveUrl())
					.setPlayerBackListener(new PlayerBackListener(this))
					.setFullScrrenListener(this)
					.startPlay();
			initViews();
			joinLiveChatRoom();
		}else{
			finish();
		}
	}
	
	private void joinLiveChatRoom(){
		if(isLive){
			setChatRoomId(liveBean.getChatRoomId());
			if(!TextUtils.isEmpty(liveBean.getChatRoomId())){
				// The room id is set first so onMessageReceived filters by this room; no join is
				// attempted when the id is empty.
				EMClient.getInstance().chatroomManager().joinChatRoom(liveBean.getChatRoomId(), new JoinRoomCallback(this));
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(playerView != null){
			playerView.onDestroy();
		}
		if(liveBean != null){
			// Runs for any non-null bean, recorded playback included.
			EMClient.getInstance().chatroomManager().leaveChatRoom(liveBean.getChatRoomId());
		}
		if(handler != null){
			// Drops pending messages so handleMessage cannot run after the activity is gone.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(playerView != null){
			playerView.onPause();
		}
		MediaUtils.muteAudioFocus(this, true);
		if(wakeLock != null && wakeLock.isHeld()){
			wakeLock.release();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(playerView != null){
			playerView.onResume();
		}
		
		MediaUtils.muteAudioFocus(this, false);
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(playerView != null){
			playerView.onConfigurationChanged(newConfig);
		}
	}
	
	private void animateLayout(){
		// Each holder gets only an end value, so every animator starts from the view's current
		// state. Expanding sends the content to y 0, shifts it 80 px right and fades to the
		// expanded colour; collapsing returns it to collapsedY and x 0.
		final PropertyValuesHolder backgroundHolder = PropertyValuesHolder.ofInt("backgroundColor",expanded?bgColorExpanded:bgColorCollapsed);
		// While expanded, the title and count text take the collapsed background colour; otherwise
		// they take the normal text colour.
		final PropertyValuesHolder textColorHolder = PropertyValuesHolder.ofInt("textColor", expanded?bgColorCollapsed:textColorNormal);
		final PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", expanded?0:collapsedY);
		final PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("translationX", expanded?80:0);
		// Expanded, the toggle sits two of its own heights above the input bar; collapsed, it
		// returns to expandedY.
		final PropertyValuesHolder toggleYHolder = PropertyValuesHolder.ofFloat("y", expanded?inputBar.getY()-toggleButton.getHeight()*2:expandedY);
		contentAnimator = ObjectAnimator.ofPropertyValuesHolder(contentLayout,yHolder,xHolder, backgroundHolder);
		titleAnimator = ObjectAnimator.ofPropertyValuesHolder(titleView3, textColorHolder);
		titleAnimator.setDuration(100);
		onlineAnimator = ObjectAnimator.ofPropertyValuesHolder(onlineWatchView,textColorHolder);
		onlineAnimator.setDuration(100);
		toggleAnimator = ObjectAnimator.ofPropertyValuesHolder(toggleButton,toggleYHolder);
		
		// A running set is ended first, so its final values apply before the new set starts from
		// them.
		if(animatorSet != null && animatorSet.isRunning()){
			animatorSet.end();
		}
		animatorSet = new AnimatorSet();
		animatorSet.play(contentAnimator).with(titleAnimator).with(toggleAnimator).with(onlineAnimator);
		animatorSet.setDuration(200);
		animatorSet.start();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.toggle_btn:
		case R.id.comment_tv:
				if(isLive){
					final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.player_view_container).getLayoutParams();
					if(!expanded){
						// Expanding stretches the player container down to the bottom of the input
						// bar; collapsing restores the fixed top margin dimension.
						params.height = (int)inputBar.getY()+inputBar.getHeight();
						inputBar.setBackgroundColor(bgColorExpanded);
						toggleIcon.setImageResource(R.drawable.skin_icon_page_down);
						commentBar.setBackgroundColor(bgColorExpanded);
					}else{
						inputBar.setBackgroundColor(bgColorCollapsed);
						toggleIcon.setImageResource(R.drawable.skin_icon_page_up);
						commentBar.setBackgroundColor(bgColorGray);
						params.height = getResources().getDimensionPixelSize(R.dimen.live_video_view_margin_top);
					}
					expanded = !expanded;
					// Passes true only when the new state is collapsed.
					refreshMessages(!expanded);
					playerView.setPlayerLayoutParams(params);
					animateLayout();
				}
			break;
			
		case R.id.live_comment_toggle:
			TwoButtonDialog dialog = new TwoButtonDialog(this, "是否分享到圈子?");
			// Sharing happens only after the user confirms in the dialog, through
			// PublishCircleConfirm.
			dialog.setSureListener(new PublishCircleConfirm(this));
			dialog.show();
			break;
		case R.id.live_close:
			onBackPressed();
			break;
		}
	}
	@Override
	public void onFullScreenChanged(int state) {
		
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 48:
			final Object object = msg.obj;
			// Success needs obj to be the string "true", in any letter case, because of
			// Boolean.valueOf; null, other strings and non-string objects all show the failure
			// toast.
			if(object != null && object instanceof String && Boolean.valueOf((String) object)){
				ToastUtil.showShortToast(app, "分享成功");
			}else{
				ToastUtil.showShortToast(app, "分享失败");
			}
			break;
		}
		// Returning false lets the Handler run its own handleMessage as well, which does nothing
		// for a plain Handler.
		return false;
	}
}
