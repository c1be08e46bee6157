/*
 * Shows and edits the signed-in user's profile, read from the LoginUser that NetController holds.
 * Signature edits go through CommEditActivity and come back in onActivityResult. Birthday, sex and
 * phone visibility use a WheelSelectDialog that reports back through onSelected, with the clicked
 * view id as index. Each edit updates the user, saves it locally and sends it with the Handler,
 * whose replies land in handleMessage: what 25 is read as reward points, anything else as a
 * success flag. onPause hands the user back to NetController.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.WheelSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.Calendar;

public class MyHomePageActivity extends BaseActivity implements Handler.Callback,View.OnClickListener,WheelSelectCallback{
	private ImageView starView1,starView2,starView3,starView4,starView5,headImageView;
	private ContactHeadLayout headLayout;
	private TextView headNameView,titleView5,signatureView,sexView,birthdayView,telView,telPublicView,rewardPointsView;
	private SwipeRefreshLayout refreshLayout;
	private Handler handler;
	private LoginUser user;

	/**
	 * Shows the first num stars and hides the rest: num 3 leaves stars 1 to 3 visible and hides 4
	 * and 5. Zero or less hides all; 5 or more shows all.
	 */
	private void showStars(int num){
		ImageView[] starViews = new ImageView[]{starView1,starView2,starView3,starView4,starView5};
		titleView5.setText(getString(R.string.star_info));
		for(int i=0;i<starViews.length;i++){
			if(num > i){
				starViews[i].setVisibility(View.VISIBLE);
			}else{
				starViews[i].setVisibility(View.GONE);
			}
		}
	}

	private void uploadTelPublic(boolean isPublic){
		NetController.getInstance().setUserTelPublic(app.getLoginAccessToken(), isPublic, handler);
	}

	/**
	 * Requests the user's reward points; handleMessage parses a what 25 reply as a digits-only
	 * point count.
	 */
	final void loadRewardPoints(){
		NetController.getInstance().getUserRewarePoints(app.getLoginAccessToken(), handler);
	}

	/**
	 * Sex index 0 shows 男; any other value shows 女.
	 */
	private void showSex(){
		sexView.setText(user.getSexIndex()==0?"男":"女");
	}

	private void showRewardPoints(){
		rewardPointsView.setText(String.valueOf(user.getRewarePoints()));
	}

	/**
	 * The birthday is held as a string of epoch seconds and shown as yyyy-MM-dd; an empty value
	 * shows as blank.
	 */
	private void showBirthday(){
		if(user!=null){
			birthdayView.setText(TextUtils.isEmpty(user.getBirthday())?"":DateUtils2.formatSeconds(user.getBirthday(),"yyyy-MM-dd"));
		}
	}

	private void showSignature(){
		signatureView.setText(user.getSignature());
	}

	/**
	 * Sends signature, sex and birthday together in one request. When the network is unavailable
	 * nothing is sent, and the edit exists only in the local save.
	 */
	private void saveUserInfo(){
		if(NetworkUtil.isNetworkAvailable(app)){
			NetController.getInstance().modifyMyUserInfo(app.getLoginAccessToken(), user.getSignature(), user.getSexIndex(), user.getBirthday(), handler);
		}
	}

	/**
	 * index is the view id passed to the dialog in onClick. For sex and phone visibility the
	 * chosen text arrives in year, and the other fields are not read.
	 */
	@Override
	public void onSelected(int index,String year, String month, String day, String hour, String minute) {
		if(index == R.id.modify_birthday){
			birthdayView.setText(new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(day).toString());
			Calendar spc = Calendar.getInstance();
			// Calendar months are 0-based, hence month - 1. For 1990, 5, 3 this gives 3 May 1990
			// 00:00:00 local time. The millisecond field keeps its current value, but the division
			// by 1000 drops it, leaving whole epoch seconds.
			spc.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day), 0, 0, 0);
			user.setBirthday(String.valueOf((spc.getTimeInMillis()) / 1000L));
			user.save();
			saveUserInfo();
		}else if(index == R.id.modify_sex){
			sexView.setText(year);
			// Only the exact text 男 maps to index 0; every other choice maps to 1. A null choice
			// still updates the label but skips the save and upload.
			if(null != year){
				user.setSexIndex(year.equals("男")?0:1);
				user.save();
				saveUserInfo();
			}
		}else if(index == R.id.modify_tel_public){
			telView.setText(user.getTelNum());
			telPublicView.setText(year);
			// The flag is true only for the text 公开. The label is set even when the choice is
			// empty, but nothing is saved then.
			if(!TextUtils.isEmpty(year)){
				user.setPublicTel(year.equals("公开"));
				user.save();
				uploadTelPublic(user.isPublicTel());
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Object obj = msg.obj;		
		if(msg.what == 25){
			// Stops the pull-to-refresh spinner whatever the payload. isDigitsOnly rejects signs
			// and decimals, so "120" becomes 120 points, while "-5" or "" leave the stored value
			// unchanged.
			refreshLayout.setRefreshing(false);
			if (null != obj && obj instanceof String ) {
				String str = (String)obj;
				if(!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)){
					user.setRewarePoints(Integer.valueOf(str));
					NetController.getInstance().setUser(user, true);
					showRewardPoints();
				}
			}
		}else{
			// Boolean.valueOf is true only for "true" in any case; any other reply is ignored
			// without a message.
			if(obj!=null && obj instanceof String){
				boolean f = Boolean.valueOf((String)obj);
				if(f){
					ToastUtil.showShortToast(app, "修改信息成功");
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// The edited signature comes back as the result Intent's action string; requestCode is
			// not checked here.
			String signature = data.getAction();
			signatureView.setText(signature);
			user.setSignature(signature);
			user.save();
			saveUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout : {
			finish();
			break;
		}
		case R.id.modify_signature:{
			// Passes the current text as the old value; the edited signature returns through
			// onActivityResult.
			startActivityForResult(new Intent(this,CommEditActivity.class).putExtra("extra_title","签名")
					.putExtra("extra_old_value",signatureView.getText().toString()).putExtra("extra_hint","填写您的个性签名吧"),
					1);
			break;
		}
		case R.id.modify_birthday:{
			// The second argument selects the dialog's mode. v.getId() is handed back as
			// onSelected's index, which is how onSelected tells birthday, sex and phone visibility
			// apart.
			new WheelSelectDialog(MyHomePageActivity.this, 0, v.getId(), this).show();
			break;
		}
		case R.id.modify_sex:{
			new WheelSelectDialog(MyHomePageActivity.this, 1, v.getId(), this).show();
			break;
		}
		case R.id.modify_tel_public:{
			new WheelSelectDialog(MyHomePageActivity.this, 3, v.getId(), this).show();
			break;
		}
		default:break;
	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_home_page);
		setBackClickListener(this);
		setTitleText(getString(R.string.personal_info));
		user = NetController.getInstance().getUser();
		// Without a cached user the activity closes. The else branch keeps every view lookup,
		// listener and request from running on a null user.
		if(user == null){
			finish();
		}else{
			refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
			this.initSwipeRefreshLayout(refreshLayout);
			findViewById(R.id.modify_signature).setOnClickListener(this);
			findViewById(R.id.modify_birthday).setOnClickListener(this);
			findViewById(R.id.modify_sex).setOnClickListener(this);
			findViewById(R.id.modify_tel_public).setOnClickListener(this);
			headLayout = (ContactHeadLayout)findViewById(R.id.head_layout);
			birthdayView = (TextView)findViewById(R.id.birthday);
			sexView = (TextView)findViewById(R.id.sex);
			signatureView = (TextView)findViewById(R.id.signature);
			headNameView = (TextView)headLayout.findViewById(R.id.head_name);
			titleView5 = (TextView)findViewById(R.id.title5);
			headImageView = (ImageView)findViewById(R.id.head_iamge);
			starView1 = (ImageView)findViewById(R.id.head_star_1);
			starView2 = (ImageView)findViewById(R.id.head_star_2);
			starView3 = (ImageView)findViewById(R.id.head_star_3);
			starView4 = (ImageView)findViewById(R.id.head_star_4);
			starView5 = (ImageView)findViewById(R.id.head_star_5);
			telView = (TextView)findViewById(R.id.tel);
			telPublicView = (TextView)findViewById(R.id.tel_public);
			rewardPointsView = (TextView)findViewById(R.id.reward_points);
			headLayout.setBackgroupColor(getResources().getColor(R.color.pure_white));
			String headString = user.getRealName();
			if(TextUtils.isEmpty(headString)){
				headNameView.setText("#");
			}else{
				// The avatar shows the last character of the real name (for example 明 from 李明) on
				// a colour derived from that character. An empty name shows # on white.
				headString = headString.substring(headString.length()-1, headString.length());
				headNameView.setText(headString);
				headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(headString));
			}
			showStars(1);
			telView.setText(user.getTelNum());
			telPublicView.setText(user.isPublicTel()?" 公开":" 不公开");
			// Created before loadRewardPoints and before any edit can upload, since each request
			// carries this handler.
			handler = new Handler(this);
			showSex();
			showBirthday();
			showSignature();
			showRewardPoints();
			refreshLayout.setOnRefreshListener(new HomePageRefreshListener(this));
			loadRewardPoints();
			if(!TextUtils.isEmpty(user.getUserAvaterPath())){
				ImageController.loadHeadImage(user.getUserAvaterPath(), headImageView, 100);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Hands the possibly edited user back to NetController whenever the page leaves the
		// foreground.
		NetController.getInstance().setUser(user, false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
