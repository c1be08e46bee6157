/*
 * Activity for filing a sign report: it shows the current position on a Baidu map, shows today's
 * date and the clock, and collects a title, a note, photos or one video, then uploads them with
 * the coordinates and address. Each valid location update becomes currentLocation and redraws the
 * single map marker. Photos come from the camera and a video from RecorderVideoActivity, both
 * through onActivityResult; the photo paths live in photoAdapter and the video path lives in
 * thumbView's tag. The submit click reads all of this state and calls NetController.reportSign,
 * whose reply comes back through handler to handleMessage.
 */
package com.meltelin.douhui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.BottomMenuListener;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.ExpandGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

public class SignOutFirstActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener, BDLocationListener,BottomMenuListener {

	private BaiduMap baiduMap = null;
	private MapView mapView = null;
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = null;
	 
	/**
	 * Stays null until the first fix that is not an error; submit refuses to send without it or
	 * without its address.
	 */
	private BDLocation currentLocation = null;

	private Handler handler;
	/**
	 * Set just before the camera is launched and cleared after every activity result, so it only
	 * refers to a capture still in progress.
	 */
	private File imageFile = null;
	private EditText titleEdit;
	private EditText noteEdit;
	private ContactHeadLayout submitLayout;
	private RelativeLayout videoLayout;
	private ImageView thumbView;
	ImageGridAdapter photoAdapter;
	
	private TextView dateView;
	private TextView timeView;
	private TextView addressView;
	private ExpandGridView photoGrid;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; TIME_TICK broadcasts only reach
	 * receivers registered at runtime like this one.
	 */
	BroadcastReceiver timeReceiver = new SignOutFirstTimeReceiver(this);

	/**
	 * The marker is added without clearing the map first, so callers clear the map first. With
	 * animate true the map zooms to level 17 on the point; with false it only recentres and keeps
	 * the user's zoom.
	 */
	private void showLocation(LatLng location, boolean animate) {
		MarkerOptions option = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark)).zIndex(4).draggable(true);  
		baiduMap.addOverlay(option);
		MapStatusUpdate update = null;
		if (animate) {
			update = MapStatusUpdateFactory.newLatLngZoom(location, 17.0f);
		} else {
			update = MapStatusUpdateFactory.newLatLng(location);
		}
		baiduMap.animateMapStatus(update);
	}
 
	/**
	 * Shows only hours and minutes in 24-hour form, e.g. 14:05; the date line is set separately in
	 * onCreate.
	 */
	void updateTime(Calendar calendar) {
		timeView.setText(DateUtils2.formatMillis(Long.valueOf(calendar.getTimeInMillis()), "HH:mm"));
	} 
	
	@Override
	public void onFirstClick() {
		// A null file means there is no storage to write to, so the camera is not started.
		imageFile = FilePathHelper.createImageFile();
		if(imageFile != null) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
			// The camera writes the full-size image straight into imageFile, so no image data
			// comes back in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			startActivityForResult(intent, 2);
		} else {
			ToastUtil.showShortToast(app, "未找到SD卡,无法拍照");
		}
	}

	@Override
	public void onSecondClick() {
	}

	@Override
	public void onThirdClick() {
		Intent intent = new Intent(this, RecorderVideoActivity.class);
		startActivityForResult(intent, 3);
		overridePendingTransition(0, 0);
	} 
	
	@Override
	public boolean handleMessage(Message msg) {
		hideLoadingDialog();
		// On code 146 the reply text counts as success only if Boolean.valueOf reads it as true,
		// that is "true" in any case. Any other text is tried as an ErrorResponse JSON. If that
		// gives no message, control falls through to the generic network or timeout toast.
		if(msg.what == 146) {
			Object object = msg.obj;
			if(object != null && object instanceof String) {
				Boolean result = Boolean.valueOf((String)object);
				if(result) {
					ToastUtil.showShortToast(app, "签到成功");
					setResult(RESULT_OK);
					finish();
					return true;
				} else {
					ErrorResponse errorDesc = JsonUtil.getInstance().fromJson((String)object, ErrorResponse.class);
					if(errorDesc != null && !TextUtils.isEmpty(errorDesc.getExceptionMessage())) {
						ToastUtil.showShortToast(app, errorDesc.getExceptionMessage()); 
						return true;
					}
				}
			}
		}  
		if(!NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, getString(R.string.request_bad_network));
		} else {
			ToastUtil.showShortToast(app, "访问服务器超时");
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.log("SignOutSecondActivity onActivity Result ......");
		// A cancelled camera or recorder also drops the pending imageFile, so a stale path is
		// never added later.
		if(resultCode != RESULT_OK) {
			imageFile = null;
			return;
		}
		if(requestCode == 2) {
			if(imageFile != null && imageFile.exists()) {
				// Camera images often keep their orientation only in EXIF. The image is decoded at
				// a reduced size within 800x800, turned upright when the rotation is above zero,
				// and written back over the same file at quality 100, so the file that gets
				// uploaded is upright and smaller.
				int realDegree = BitmapUtil.readExifRotation(imageFile.getAbsolutePath());
				Logger.log("SignOutSecondActivity readPictureDegree :" + realDegree);
				Bitmap bitmap;
				bitmap = BitmapUtil.decodeSampled(imageFile.getAbsolutePath(), 800, 800);
				if(realDegree > 0) { 
					bitmap = BitmapUtil.rotate(bitmap, realDegree, true);
				}
				BitmapUtil.saveJpeg(bitmap, 100, imageFile.getAbsolutePath());
				photoAdapter.addPath(imageFile.getAbsolutePath());
				photoAdapter.notifyDataSetChanged();
				if(bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				} 
			}
		} else if(requestCode == 3) {
			if(intent != null) {  
				// The recorder returns a content Uri in the "uri" extra. The query resolves it to
				// a file path, and the cursor is closed whether or not a row was found.
				Uri uri = intent.getParcelableExtra("uri");
				String[] filePathColumn = { MediaStore.Images.Media.DATA ,MediaStore.Video.Media.DURATION};  
				Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);  
			    if(cursor != null) {
			    	if(cursor.moveToFirst()) { 
				        String picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));  
				        // A micro thumbnail is written to a timestamped file in the photos
				        // directory only so it can be shown in thumbView. The real video path goes
				        // into thumbView's tag, which the play, delete and submit branches all
				        // read. Any failure is only printed, and the layout stays unchanged.
				        File localFile = new File(FilePathHelper.getPhotosDir(),"thvideo" + System.currentTimeMillis());
				        try {
							FileOutputStream out = new FileOutputStream(localFile);
							Bitmap videoBitmap = ThumbnailUtils.createVideoThumbnail(picturePath, MediaStore.Video.Thumbnails.MICRO_KIND);
							videoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							// A video replaces the photo grid on screen; deleting the video brings
							// the grid back.
							videoLayout.setVisibility(View.VISIBLE);
							photoGrid.setVisibility(View.GONE);
							thumbView.setTag(picturePath);
							ImageController.loadSquareImage("file://" + localFile.getAbsolutePath(), thumbView);
						} catch (Exception e) {
							e.printStackTrace();
						}
			    	} 
			    	cursor.close();  
			    } 
			}
		}
		imageFile = null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_delete:
			Object tag  = thumbView.getTag();
			if(tag != null ) { 
				String path =  (String)tag;
				if(path != null) { 
					File localFile = new File(path);
					// The tag keeps the path after the file is deleted. Submit checks that the
					// file still exists, so a deleted video counts as no video.
					localFile.delete();
				} 
			}
			videoLayout.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
			break;
		case R.id.video_play:
			Object obj  = thumbView.getTag();
			if(obj != null ) {
				String path =  (String)obj;
				if(path != null) {
					Intent intent = new Intent(this, ShowVideoActivity.class);
					intent.putExtra("localpath", path);
					startActivity(intent);
				} 
			}
			break;
		case R.id.main_submit:
			// Submit needs a location with an address, a non-empty title, and at least one photo
			// path or an existing video file. Each missing piece shows its own toast and sends
			// nothing.
			if(currentLocation != null && currentLocation.getAddress() != null) { 
				String title = titleEdit.getText().toString().trim();
				if(TextUtils.isEmpty(title)) {
					ToastUtil.showShortToast(app, "请填写签到主题");
					return;
				} 
				String address = currentLocation.getAddress().address;
				String note = noteEdit.getText().toString().trim();
				Object videoTag = thumbView.getTag();
				List<String> photoPaths = photoAdapter.getPaths();
				String videoPath = videoTag == null ? null : (String)videoTag;
				if((photoPaths == null || photoPaths.isEmpty()) && (TextUtils.isEmpty(videoPath) ||
				        !(new File(videoPath).exists()))) {
					ToastUtil.showShortToast(app, "暂时还未拍照");
					return;
				}
				// The loading dialog is hidden again in handleMessage, which runs for both success
				// and failure replies.
				showLoadingDialog();
				NetController.getInstance().reportSign(app.getLoginAccessToken(), 2, currentLocation.getLongitude(), currentLocation.getLatitude(), 
						note, address, title,photoPaths, videoPath, handler);
			} else {						
				ToastUtil.showShortToast(app, "暂未定位到,请检查网络和定位是否打开");
			}
			break;
		case R.id.back_layout:
		case R.id.photograph:
			finish();
			break;
		}
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 
		// The Baidu map SDK must be initialised before the layout holding the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_signout_first);
		setBackClickListener(this);
		setTitleText(getString(R.string.title_activity_signout_first));
		
		addressView = (TextView) findViewById(R.id.location_address);
		dateView = (TextView) findViewById(R.id.date);
		timeView = (TextView) findViewById(R.id.time);
		submitLayout = (ContactHeadLayout) findViewById(R.id.main_submit);
		submitLayout.setBackgroupColor(Color.parseColor("#8D91F8"));		
		submitLayout.setOnClickListener(this); 
		
		
		videoLayout = (RelativeLayout) findViewById(R.id.videolayout);
		thumbView = (ImageView) findViewById(R.id.video_thumb);
		findViewById(R.id.video_play).setOnClickListener(this);
		findViewById(R.id.video_delete).setOnClickListener(this);
		
		photoGrid =  (ExpandGridView)findViewById(R.id.photo_grid_view);
		
		
		noteEdit = (EditText) findViewById(R.id.content);
		titleEdit = (EditText) findViewById(R.id.main_title);
		mapView = (MapView) findViewById(R.id.baidu_mapView);
		baiduMap = mapView.getMap();
		baiduMap.getUiSettings().setCompassEnabled(false);
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		baiduMap.setMyLocationEnabled(true);
		mapView.showZoomControls(false);
		
		Calendar calendar = Calendar.getInstance();
		dateView.setText(DateUtils2.formatMillis(
				Long.valueOf(calendar.getTimeInMillis()), "yyyy年MM月dd日 E"));
		updateTime(calendar);    
		
		// The adapter is given a maximum count of three. Its paths are restored before it is
		// attached to the grid, so restored photos show at once.
		photoAdapter = new ImageGridAdapter(layoutInflater).setMaxCount(3);	
		if(savedInstanceState!= null) { 
			noteEdit.setText(savedInstanceState.getString("notecontent"));
			titleEdit.setText(savedInstanceState.getString("titlecontent"));
			photoAdapter.setPaths(savedInstanceState.getStringArrayList("arrayPaths"));
			// The camera path is saved in onSaveInstanceState. If the activity is recreated while
			// the camera is open, imageFile is rebuilt here and the capture result can still find
			// its file.
			String path = savedInstanceState != null ? savedInstanceState.getString("url", "") : null;
			if(!TextUtils.isEmpty(path)) {
				imageFile = new File(path);
			}
		}
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new SignOutFirstItemClickListener(this));
		
		
		// The handler takes this activity as its callback, so network replies posted to it run
		// handleMessage on the main thread.
		handler = new Handler(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		registerReceiver(timeReceiver, filter);

		locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		// Asks for a fix every 15000 ms (15 s) in bd09ll coordinates, with the address included,
		// because both the address line and submit read getAddress. The client only starts in
		// onResume.
		locationOption.setScanSpan(15000);
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationOption.setOpenGps(true);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		locationClient.setLocOption(locationOption);
	}

	@Override
	protected void onDestroy() {
		if(locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
		unregisterReceiver(timeReceiver);
		locationOption = null;
		currentLocation = null;
		mapView.onDestroy(); 
		// Pending reply messages are dropped, so handleMessage never runs on a destroyed activity.
		if(handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		photoAdapter.reset(true);
		photoAdapter = null;
		super.onDestroy();
		System.gc();
	}
	
 
	@Override
	protected void onPause() {
		// Location updates run only while the activity is in the foreground; onResume starts them
		// again.
		mapView.onPause();
		if (locationClient != null) {
			locationClient.stop();
		} 
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation == null) {
			Logger.log("BaiduMapActivity onReceiverLocation location is null");
			return;
		}
		// 62, 63, 67, 68 and 167 are failed location results
		if (bdLocation.getLocType() == 63
				|| bdLocation.getLocType() == 62
				|| bdLocation.getLocType() == 67
				|| bdLocation.getLocType() == 68
				|| bdLocation.getLocType() == 167) {
			Logger.log("WorkDetailActivity Map location error ："
					+ bdLocation.getLocType());
			return;
		}
		// A fix with exactly the same coordinates is ignored, so the marker and map are not
		// redrawn every 15 seconds while the user stands still.
		if(currentLocation != null 
				&& currentLocation.getLatitude() == bdLocation.getLatitude() 
				&& currentLocation.getLongitude() == bdLocation.getLongitude()) {
			Logger.log("onReceiveLocation same location, skip refresh");
			return;
		}
		// Only the first valid fix zooms in to level 17; later fixes just pan, keeping the user's
		// zoom.
		boolean initMap = currentLocation == null;
		
		currentLocation = bdLocation;
		// Clearing first keeps one marker on the map, since showLocation adds a new overlay each
		// time.
		baiduMap.clear();
		addressView.setText(bdLocation.getAddress().address);
		LatLng location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
		showLocation(location, initMap);
	}
	 
	@Override
	protected void onResume() {
		mapView.onResume();
		if (locationClient != null) {
			locationClient.start();
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.log("SignOutSecondActivity onSaveInstanceState .....");
		// The photo paths and both text fields are saved too; onCreate reads all four keys back
		// when the activity is recreated.
		outState.putString("url", imageFile == null ? null : imageFile.getPath());
		outState.putStringArrayList("arrayPaths", photoAdapter.getPaths());
		outState.putString("titlecontent", titleEdit.getText().toString());
		outState.putString("notecontent", noteEdit.getText().toString());
		super.onSaveInstanceState(outState);
	}

	 
}
