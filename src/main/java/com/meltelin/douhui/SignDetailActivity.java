/*
 * Shows one sign record passed in by intent extras: the logged-in user's name initial and avatar,
 * a Baidu map centred and marked at the sign's coordinates, and the location, title, note, date
 * and time. The screen finishes at once when there is no logged-in user or the sign id is below 1.
 * For type 2 records it also asks NetController for the record's detail; the reply arrives on the
 * Handler and replaces the note and fills the image grid. The MapView receives the activity's
 * resume and destroy calls.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.SignModel;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.util.Arrays;

public class SignDetailActivity extends BaseActivity implements Handler.Callback {

	private TextView dateText;
	private TextView timeText;
	private TextView titleText;
	private TextView locationText;
	private GridView imageGrid;
	private ImageGridAdapter imageAdapter;
	private TextView noteText;
	private MapView mapView;
	private BaiduMap baiduMap = null;
	/**
	 * Created only for type 2 records, so otherwise it stays null and onDestroy skips it.
	 */
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_detail);
		setTitleText("签到详情");
		this.setBackClickListener(new SignDetailBackListener(this));
		// 获取个人信息
		LoginUser user = NetController.getInstance().getUser();
		if (user == null) {
			finish();
			return;
		}
		// Keys and types match those written by SignCalendarActivity.showSignDetail; absent extras
		// fall back to these defaults, so missing coordinates become 0.
		int signId = getIntent().getIntExtra("extra_sign_id", -1);
		int signType = getIntent().getIntExtra("extra_sign_type", 0);
		long signTime = getIntent().getLongExtra("extra_sign_time", 0);
		String location = getIntent().getStringExtra("extra_sign_location");
		String title = getIntent().getStringExtra("extra_sign_title");
		float sign_longtitue = getIntent()
				.getFloatExtra("extra_sign_longtitue", 0);
		float sign_Latitute = getIntent().getFloatExtra("extra_sign_Latitute",
				0);
		String note = getIntent().getStringExtra("extra_sign_note");
		Logger.log("SignDetailActivity signId :" + signId);
		// A missing id reads as -1 and ends the screen here, before any view is set up.
		if (signId < 1) {
			finish();
			return;
		}

		dateText = (TextView) findViewById(R.id.tv_sign_time_date);
		timeText = (TextView) findViewById(R.id.tv_sign_time_hour);
		titleText = (TextView) findViewById(R.id.tv_sign_title);
		locationText = (TextView) findViewById(R.id.sign_location);
		imageGrid = (GridView) findViewById(R.id.gridview_images);
		noteText = (TextView) findViewById(R.id.sign_note);

		// 头像
		ContactHeadLayout headLayout = (ContactHeadLayout) findViewById(R.id.layout_head_image);
		TextView otherTitle = (TextView) findViewById(R.id.tv_head_title);
		ImageView otherIcon = (ImageView) findViewById(R.id.iv_head_icon);
		TextView userNameText = (TextView) findViewById(R.id.tv_sign_user_name);
		// The header shows the logged-in user from NetController, not a name passed in the extras.
		String realName = user.getRealName();
		userNameText.setText(realName);
		if (TextUtils.isEmpty(realName)) {
			otherTitle.setText(realName);
			headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(realName));
		} else {
			// The head shows only the name's last character, which also picks the head colour; a
			// three-character name shows its third character.
			String lastChar = realName
					.substring(realName.length() - 1, realName.length());
			otherTitle.setText(lastChar);
			headLayout.setBackgroupColor(CharacterParser
					.getColorIndexByLastChar(lastChar));
		}

		String loadPath = user.getUserAvaterPath();
		// The avatar loads only when a path is set.
		if (!TextUtils.isEmpty(loadPath)) {
			ImageController.loadHeadImage(loadPath, otherIcon, 100);
		}
		// 地图
		mapView = (MapView) findViewById(R.id.mapview_log);
		baiduMap = mapView.getMap();
		// Compass, tilt and rotation are turned off; only zoom gestures remain, with the zoom
		// buttons hidden.
		baiduMap.getUiSettings().setCompassEnabled(false);
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		mapView.showZoomControls(false);

		// 添加标记
		LatLng centerLatLng = new LatLng(sign_Latitute, sign_longtitue);
		// LatLng takes latitude first; missing extras put the marker at 0, 0.
		OverlayOptions centerMaker = new MarkerOptions()
				.position(centerLatLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.ic_map_marker)).zIndex(4)
				.draggable(true);
		baiduMap.addOverlay(centerMaker);
		// Animates the camera to the marker at zoom level 17.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				centerLatLng, 17));


		locationText.setText(location);
		// Type 2 shows the passed title, type 1 a fixed meeting-sign label, and other types leave
		// the title as laid out.
		if (signType == 2) {
			titleText.setText(title);
		} else if (signType == 1) {
			titleText.setText("会议签到");
		}
		showNote(note);
		// signTime is in seconds; 0 leaves the date and time as laid out.
		if (signTime > 0) {
			dateText.setText(DateUtils2.formatSeconds(signTime, "MM月dd日"));
			timeText.setText(DateUtils2.formatSeconds(signTime, "HH:mm"));
		}
		// Only type 2 records fetch a detail, so only they can show images.
		if (signType == 2) {
			handler = new Handler(this);
			NetController.getInstance().getSignDetail(app.getLoginAccessToken(),
					String.valueOf(signId), handler);
		}
	}

	/**
	 * Hides the note row for null or empty text and shows it otherwise.
	 */
	private void showNote(final String note) {
		if (TextUtils.isEmpty(note)) {
			noteText.setVisibility(View.GONE);
		} else {
			noteText.setText(note);
			noteText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed along with the activity, before super.onDestroy.
		if (mapView != null) {
			mapView.onDestroy();
		}
		// Dropping queued messages stops a late detail reply from building an adapter after
		// teardown.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (imageAdapter != null) {
			imageAdapter.reset(true);
			imageAdapter = null;
		}
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	public boolean handleMessage(Message message) {
		Object obj = message.obj;
		// A reply arriving while finishing is consumed without touching views.
		if (isFinishing()) {
			return true;
		}
		if (obj != null && obj instanceof String) {
			String str = (String) obj;
			final SignModel model = JsonUtil.getInstance().fromJson(str,
					SignModel.class);
			// A parsed model with a positive id replaces the note from the extras, which hides the
			// row if the server note is empty.
			if (model != null && model.getSignId() > 0) {
				showNote(model.getNote());
				// 显示签到图片
				if (!TextUtils.isEmpty(model.getImgPaths())) {
					Logger.log("img:" + model.getImgPaths());
					// Paths are comma-separated, so a,b gives two grid cells in that order; the
					// same array goes to the click listener so its positions match the grid's.
					String[] imgPaths = model.getImgPaths().split(",");
					// A new non-addable adapter replaces any earlier one, and onDestroy resets
					// whichever was set last.
					imageAdapter = new ImageGridAdapter(layoutInflater)
							.setAddable(false);
					imageAdapter
							.setPaths(Arrays.asList(model.getImgPaths()
									.split(",")));
					imageGrid.setAdapter(imageAdapter);
					imageGrid
							.setOnItemClickListener(new SignDetailItemClickListener(
									this, imgPaths));
				}
			}
		}
		return false;
	}
}
