/*
 * Prepares a live broadcast and runs in one of three modes. A booked session comes from an
 * existing LiveBean with its fields locked, liveType 0 starts a live stream at once, and any other
 * liveType schedules one for a picked time. Publishing validates the title, network and cover,
 * then calls the server directly in booked mode or starts an upload task on a background thread in
 * the other modes. Replies arrive on the handler as messages 211, 212 and 215. A reply that
 * carries a live URL optionally shares the bean to the circle and launches LivePusherActivity with
 * the bean and the record toggle.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.BottomMenuDialog2;
import com.meltelin.douhui.dialog.BottomMenuListener;
import com.meltelin.douhui.dialog.WheelSelectCallback;
import com.meltelin.douhui.dialog.WheelSelectDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.LiveBean;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;
import java.util.Calendar;

public class LivePusherPerpareActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,WheelSelectCallback,BottomMenuListener {
	
	private LinearLayout immediateLayout;
	private ImageView shareToCircle;
	ImageView recordCheck;
	private ImageView coverImage;
	private TextView timeText;
	private EditText titleEdit;
	
	/**
	 * The chosen start time in epoch milliseconds; onCreate sets it to the current time in
	 * scheduling mode, and a value below 1 is treated as unset when publishing.
	 */
	long scheduledMillis;
	Handler handler;
	
	private LiveBean bookedBean;
	/**
	 * liveType and isBooked come from the launching intent and decide which branch onCreate sets
	 * up and which request publish sends.
	 */
	private int liveType=0;//0立即直播  1 预约直播
	private File photoFile=null;
	private boolean isBooked=false;
	
	/**
	 * Passes the bean and the record toggle to the pusher screen under the extra keys that
	 * LivePusherActivity reads, then closes this screen.
	 */
	private void startPusher(LiveBean liveBean){  //启动推流
		this.startActivity(new Intent(this,LivePusherActivity.class)
		.putExtra("extra_live_bean", liveBean)
		.putExtra("extra_need_record", recordCheck.isSelected()));
		finish();
	}

	@Override
	public void onSelected(int requestType, String strYear, String strMonth,
			String strDay, String strHour, String strMintue) {
		// Pads single-digit fields to two digits for display. Parsing ignores the padding, and
		// the picked hour and minutes both set the time.
		if(strMonth!=null && strMonth.length()<2){
			strMonth="0"+strMonth;
		}
		if(strDay!=null&& strDay.length()<2){
			strDay="0"+strDay;
		}
		if(strHour!=null&&strHour.length()<2){
			strHour="0"+strHour;
		}
		if(strMintue!=null&&strMintue.length()<2){
			strMintue="0"+strMintue;
		}
		// Calendar months are zero-based, so the picked month is reduced by one; for example, "3"
		// becomes "03" for display and 2 for the Calendar. The Calendar keeps the current seconds
		// and milliseconds, so the stored time is not on a whole minute.
		Calendar  calebdar = Calendar.getInstance();
		calebdar.set(Integer.valueOf(strYear), Integer.valueOf(strMonth)-1,
				Integer.valueOf(strDay), Integer.valueOf(strHour), Integer.valueOf(strMintue));
		scheduledMillis=calebdar.getTimeInMillis();
		// timeText only exists in scheduling mode, which is also the only mode that listens on the
		// time picker area.
		timeText.setText(new StringBuilder().append(strYear).append("-").append(strMonth).append("-").append(strDay).append(" ").append(strHour).append(":").append(strMintue).toString());
	}


	@Override
	public void onFirstClick() {
		// The target file is kept in photoFile, and onSaveInstanceState stores it, so the path
		// survives if this activity is recreated while the camera app is in front.
		photoFile = FilePathHelper.createImageFile();
        if (photoFile != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photoFile));
            startActivityForResult(intent,10);
        } else {
            ToastUtil.showShortToast(app,"未找到SD卡,无法拍照");
        }
	}
	@Override
	public void onSecondClick() {
		Intent intent;
		// Below API 19 a generic content picker is used; from 19 on, the picker reads the external
		// images collection directly. Both replies return with request code 11.
		if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
         startActivityForResult(intent,11);
		
	}

	
	@Override
	public void onThirdClick() {
		
	}



	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is hidden for every reply before any branch runs.
		this.hideLoadingDialog();
		Object object=msg.obj;
		if(msg.what == 211){  //创建直播
			if(object!=null&& object instanceof String){
				// Each reply body is first parsed as an error response, and a non-empty exception
				// message is shown and ends the handling before the body is read as a LiveBean.
				ErrorResponse response=JsonUtil.getInstance().fromJson((String)object, ErrorResponse.class);
				if(response!=null&&!TextUtils.isEmpty(response.getExceptionMessage())){
					ToastUtil.showShortToast(app, response.getExceptionMessage());
					return true;
				}
				LiveBean liveBean=JsonUtil.getInstance().fromJson((String)object, LiveBean.class);
				if(liveBean!=null&&!TextUtils.isEmpty(liveBean.getLiveUrl())){
					//同步到朋友圈
	    				if(shareToCircle.isSelected()){
	    					// Sharing is only attempted when the share toggle is on, and it passes
	    					// no handler, so its reply is not observed here.
	    					NetController.getInstance().publishCircle(app.getLoginAccessToken(), JsonUtil.getInstance().toJson(liveBean), null, null, true, null);
	    				}
					startPusher(liveBean);
	    			    return true;
				}
			}
		}else if(msg.what==212){  //预约直播
			if(object!=null&& object instanceof String){
				// A body that reads "true" in any letter case counts as a successful booking;
				// anything else is shown either as the server's message or as the raw body.
				if(Boolean.valueOf((String)object)){
					ToastUtil.showShortToast(app, "预约成功");
					finish();
					return true;
				}else{
					ErrorResponse response=JsonUtil.getInstance().fromJson((String)object, ErrorResponse.class);
					if(response!=null&&!TextUtils.isEmpty(response.getExceptionMessage())){
						ToastUtil.showShortToast(app, response.getExceptionMessage());
						return true;
					}else{
						ToastUtil.showShortToast(app, "预约失败:"+object);
					}
				}
			}else{
				ToastUtil.showShortToast(app, "预约失败");
			}
		}else if(msg.what==215){
			if(object!=null&& object instanceof String){
				ErrorResponse response=JsonUtil.getInstance().fromJson((String)object, ErrorResponse.class);
				if(response!=null&&!TextUtils.isEmpty(response.getExceptionMessage())){
					ToastUtil.showShortToast(app, response.getExceptionMessage());
					return true;
				}
                LiveBean liveBean=JsonUtil.getInstance().fromJson((String)object, LiveBean.class);
				if(liveBean!=null&&!TextUtils.isEmpty(liveBean.getLiveUrl())){
					//同步到朋友圈
					if(shareToCircle.isSelected()){
    					NetController.getInstance().publishCircle(app.getLoginAccessToken(), JsonUtil.getInstance().toJson(liveBean), null, null, true, null);
    				}
					startPusher(liveBean);
					return true;
				}
			}
		}
		// Any reply not handled above is reported as not consumed.
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			if(requestCode==10){ //拍照返回数据
				if(photoFile!=null){
					String photoPath=photoFile.getAbsolutePath();
					if(!TextUtils.isEmpty(photoPath)){
						
						 // Re-encodes the captured photo in place: it decodes a downsampled bitmap
						 // bounded near 1000x1000, rotates it by the EXIF angle when that angle is
						 // positive, and saves it as JPEG at quality 80 over the same path.
						 int readPictureDegree=BitmapUtil.readExifRotation(photoPath);
				         Logger.log("TopicNewActivity readPictureDegree :"+readPictureDegree);
				         Bitmap bm = BitmapUtil.decodeSampled(photoPath, 1000, 1000);
				         if(readPictureDegree > 0)
				         {
				             bm = BitmapUtil.rotate(bm, readPictureDegree, true);
				         }
				         BitmapUtil.saveJpeg(bm, 80, photoPath);
				         if(bm!=null&&!bm.isRecycled()){
				         	bm.recycle();
				         }

					// The cover's tag carries the local path, which the publish check reads to
					// decide that a cover was chosen.
					this.coverImage.setTag(photoPath);
                    ImageController.loadLocalImage("file://"+photoPath,coverImage);
                    
                   }else{
					  ToastUtil.showShortToast(app,"图片路径不存在");
				}
			    }else{
				 ToastUtil.showShortToast(app,"图片路径不存在");  
				 } 
			}else if(requestCode==11){   //选择图片
				if(requestCode==11){
					Uri uri = data.getData();
					// A URI without an authority is treated as a plain file path; otherwise the
					// image's DATA column is looked up through the content resolver.
					if(TextUtils.isEmpty(uri.getAuthority())){
						File coverFile=new File(uri.getPath());
						if(coverFile!=null&&coverFile.exists()){
							coverImage.setTag(uri.getPath());
							ImageController.loadLocalImage("file://"+uri.getPath(),coverImage);
						}else{
							 ToastUtil.showShortToast(app, "图片没有找到");
						}
					}else{
						Cursor cursor= getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
						if(cursor==null){
							 ToastUtil.showShortToast(app, "图片没有找到");
						}else{
							if(cursor.moveToFirst()){
								 String path = cursor.getString(cursor
					                        .getColumnIndex(MediaStore.Images.Media.DATA));
								 coverImage.setTag(path);
								ImageController.loadLocalImage("file://"+path,coverImage); 
							}else{
								ToastUtil.showShortToast(app, "图片没有找到");
							}
							// The cursor is closed whether or not a row was found.
							cursor.close();
						}
					}
				}
			}
			
		}
		
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.console_right_layout:  //分享到朋友圈
				// Each toggle keeps its state in the view's selected flag, which handleMessage and
				// startPusher read later; the icon is swapped to match.
				shareToCircle.setSelected(!shareToCircle.isSelected());
				if(shareToCircle.isSelected()){
					shareToCircle.setImageResource(R.drawable.share_friend_on);
				}else{
					shareToCircle.setImageResource(R.drawable.share_friend_off);
				}
			break;
		case R.id.is_record_area: //是否录制
			recordCheck.setSelected(!recordCheck.isSelected());
			if(recordCheck.isSelected()){
				recordCheck.setImageResource(R.drawable.share_friend_on);
			}else{
				recordCheck.setImageResource(R.drawable.share_friend_off);
			}
			break;
		case R.id.cover_image:  //上传图片
			BottomMenuDialog2 menuDialog=new BottomMenuDialog2(this, this);
			menuDialog.show();
			break;
		case R.id.choose_time_area:  //选择时间
			WheelSelectDialog selectDialog=new WheelSelectDialog(this, 2, view.getId(), this);
			selectDialog.show();
			
			break;
		case R.id.publish_button:  //发布直播
			// Titles made only of whitespace are rejected because the text is trimmed first.
			String title=titleEdit.getText().toString().trim();
			if(TextUtils.isEmpty(title)){
				ToastUtil.showShortToast(app, "请填写标题");
				return;
			}
			if(!NetworkUtil.isNetworkAvailable(app)){
				ToastUtil.showShortToast(app, getString(R.string.no_network));
				return;
			}
			// Booked sessions send only the booked id and skip the cover check, since their cover
			// was fixed in onCreate.
			if(isBooked){ //预约直播
				showLoadingDialog();
				NetController.getInstance().startWillLive(app.getLoginAccessToken(), bookedBean.getId(), handler);
			}else{
				String photoPath=(String)coverImage.getTag();
				if(TextUtils.isEmpty(photoPath)){
					ToastUtil.showShortToast(app, "请上传封面");
					return;
				}
				if(liveType==0){   //立即直播
					showLoadingDialog();
					// The upload runs on a new thread, and the loading dialog is hidden when a
					// reply reaches handleMessage.
					new Thread(new UploadLiveInfoTask(this,title,photoPath)).start();
				}else{   //预约直播
					Calendar m = Calendar.getInstance();
					long timeInMillisec = m.getTimeInMillis();
					if(scheduledMillis<1){
						ToastUtil.showShortToast(app, "请选择时间");
						return;
					}
					// A time already past is rejected. Because onCreate starts scheduledMillis at
					// the current time, publishing without picking a time fails here once any time
					// has passed.
					if(scheduledMillis<timeInMillisec){
						ToastUtil.showShortToast(app, "选择时间的时间已过,请重新选择");
						return;
					}
					showLoadingDialog();
					new Thread(new UploadLiveOrderTask(this,title,photoPath)).start();
				}
			}
			break;
		}
	}
	
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved by onSaveInstanceState so a photo result can still
        // be found after recreation.
        if(savedInstanceState != null && savedInstanceState.getString("photo_file") != null)
            photoFile = new File(savedInstanceState.getString("photo_file"));
        setContentView(R.layout.activity_live_pusher_prepare);
        immediateLayout=(LinearLayout) findViewById(R.id.console_right_layout);
        shareToCircle=(ImageView)findViewById(R.id.console_right_icon);
        recordCheck=(ImageView)findViewById(R.id.vedio_record_img_view);
        LinearLayout recordLayout=(LinearLayout)findViewById(R.id.is_record_area);
        recordLayout.setOnClickListener(this);
        coverImage=(ImageView)findViewById(R.id.cover_image);
        coverImage.setOnClickListener(this);
        findViewById(R.id.publish_button).setOnClickListener(this);
        titleEdit=(EditText)findViewById(R.id.title_edittext);
        
        isBooked=getIntent().getBooleanExtra("extra_live_prepare_live", false);
        liveType=getIntent().getIntExtra("Extra_live_preper_type", 0);
        if (isBooked) { //预约直播
			bookedBean = (LiveBean) getIntent().getSerializableExtra(
					"extra_live_bean");
			// A booked session without a title cannot be shown, so the screen closes before the
			// handler is created.
			if (bookedBean == null || TextUtils.isEmpty(bookedBean.getTitle())) {
				finish();
				return;
			}
			// The record flag is taken from the booked bean and locked, together with the title
			// and cover. The cover tag holds the remote image URL rather than a local path.
			recordCheck.setSelected(bookedBean.getIsVideo());
			recordCheck.setClickable(false);
			recordLayout.setClickable(false);
			setTitleText(getString(R.string.btn_title_start_live_text));
			immediateLayout.setOnClickListener(this);
			coverImage.setClickable(false);
			coverImage.setEnabled(false);
			titleEdit.setClickable(false);
			titleEdit.setEnabled(false);
			titleEdit.setText(bookedBean.getTitle());
			coverImage.setTag(bookedBean.getImgUrl());
			ImageController.loadSquareImage(bookedBean.getImgUrl(), coverImage);
			findViewById(R.id.recorder_cover_text).setVisibility(View.GONE);
		} else {
			if (liveType == 0) {
				setTitleText(getString(R.string.btn_title_start_live_text));
				immediateLayout.setOnClickListener(this);
			} else {
				immediateLayout.setVisibility(View.GONE);
				setTitleText(getString(R.string.btn_subscribe_live_text));
				LinearLayout dateLayout = (LinearLayout) findViewById(R.id.choose_time_area);
				dateLayout.setVisibility(View.VISIBLE);
				dateLayout.setOnClickListener(this);
				timeText = (TextView) findViewById(R.id.choose_time_text);
				TextView label = (TextView) findViewById(R.id.scheduled_time_label);
				label.setText(getString(R.string.btn_subscribe_live_text));
				Drawable img = getResources().getDrawable(
						R.drawable.share_friend);
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				label.setCompoundDrawables(img, null, null, null);
				// The default time text is built without zero padding; for example, 9:05 shows as
				// 9:5, unlike the padded text from onSelected.
				Calendar m = Calendar.getInstance();
				scheduledMillis = m.getTimeInMillis();
				timeText.setText(new StringBuilder().append(m.get(Calendar.YEAR))
						.append("-")
						.append(String.valueOf(m.get(Calendar.MONTH) + 1))
						.append("-")
						.append(m.get(Calendar.DAY_OF_MONTH)).append(" ")
						.append(m.get(Calendar.HOUR_OF_DAY)).append(":")
						.append(m.get(Calendar.MINUTE)).toString());
			}

		}
		
		 // The handler is created last, and it is only used once a publish click or a reply
		 // arrives.
		 handler=new Handler(this);
		
                          
	   }


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(photoFile != null)
			outState.putString("photo_file", photoFile.getAbsolutePath());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending messages prevents replies from reaching handleMessage after the screen
		// is gone.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
	}


    @Override
    protected void onResume() {
        super.onResume();
    }
	

}
