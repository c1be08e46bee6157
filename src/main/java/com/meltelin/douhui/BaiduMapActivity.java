/*
 * Shows a map screen in one of three modes picked from the launch intent. If a customer address is
 * given, it marks that destination, looks up its coordinates through NetController when none were
 * passed, tracks the device and requests the distance. If no latitude is given, it waits for a
 * usable location fix, then lets the user confirm the current position back to the caller.
 * Otherwise it just marks and zooms to the given point. LocationClient results arrive in
 * onReceiveLocation, which updates currentLocation, redraws through showMapPoints and calls
 * requestDistance; onResume and onPause start and stop the client.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.Logger;

import java.util.ArrayList;

public class BaiduMapActivity extends BaseActivity implements View.OnClickListener,BDLocationListener
{
	private MapView mapView = null;
	private BaiduMap baiduMap = null;
	private TextView submitButton = null;
	TextView addressView;
	private LocationClient locationClient = null;
	/**
	 * Latest accepted fix; null until the first usable location arrives, and the confirm button
	 * reads it.
	 */
	BDLocation currentLocation = null;
	private LocationClientOption locationOption = null;
	private Handler handler = null;
	
	/**
	 * Customer destination from the intent. A coordinate of 0 is treated throughout as absent.
	 */
	String custAddress;
	double custLng;
	double custLat;
	
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		
		// Runs before setContentView because the inflated layout contains the MapView, which needs
		// the SDK initialized.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_baidumap);
		
		setTitleText(getString(R.string.position));
		// Back clicks are routed to onClick, which handles R.id.back_layout.
		setBackClickListener(this);
		
		submitButton = (TextView)findViewById(R.id.right_button);
		submitButton.setText(getString(R.string.confirm));
		submitButton.setOnClickListener(this);
		
		addressView = (TextView)findViewById(R.id.address);
		
		mapView = (MapView)findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		baiduMap.getUiSettings().setCompassEnabled(false);
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		mapView.showZoomControls(false);
		
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, and 0 is read as "no point given", so this
		// value selects the mode below.
		double latitude = intent.getDoubleExtra("latitude", 0);
		custAddress = intent.getStringExtra("Extra_cust_address");
		custLng = intent.getDoubleExtra("Extra_cust_lng", 0);
		custLat = intent.getDoubleExtra("Extra_cust_lat", 0);
		
		Logger.log("latitude :"+latitude+" custAddres:"+custAddress+" cust_lng:"+custLng+" cust_lat:"+custLat);
		if (!TextUtils.isEmpty(custAddress))
		{
			//customer address given: show the customer position
			submitButton.setVisibility(View.GONE);
			// The handler exists only in this mode; the lookup and distance replies are posted to
			// it, and onDestroy clears it.
			handler = new Handler(new BaiduMapMessageHandler(this));
			{
				// Both coordinates must be non-zero; if either is 0, the address is looked up
				// instead.
				if (custLng != 0 && custLat != 0)
				{
					addMarker(new LatLng(custLat, custLng), R.drawable.icon_destination);
				}
				else
				{
					//look up the coordinates of the address
					NetController.getInstance().getLatLngByAddress(custAddress, handler);
				}
			}
			//also track the own position
			initLocationClient();
		}
		else
		{
			if (latitude == 0)
			{
				// Confirm stays disabled and greyed until onReceiveLocation receives a usable fix
				// and re-enables it.
				submitButton.setEnabled(false);
				submitButton.setTextColor(getResources().getColor(R.color.font_color2));
				initLocationClient();
			}
			else
			{
				double longitude = intent.getDoubleExtra("longitude", 0);
				// View-only mode: no confirm button and no location tracking, just the given point
				// zoomed in.
				submitButton.setVisibility(View.GONE);
				LatLng latLng = new LatLng(latitude, longitude);
				addMarker(latLng, R.drawable.icon_destination);
				moveMapTo(latLng, true);
			}
		}

	}
	
	private void addMarker(LatLng latlng, int resourceId)
	{
		// Markers are drawn above other overlays at zIndex 4 and can be dragged.
		OverlayOptions overlayOptions = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(resourceId)).zIndex(4).draggable(true);
		baiduMap.addOverlay(overlayOptions);
	}
	
	private void moveMapTo(LatLng latLng, boolean needScale)
	{
		MapStatusUpdate mapStatusUpdate = null;
		if (needScale)
		{
			// needScale true zooms to level 17; false pans and keeps the user's current zoom.
			mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17);
		}
		else
		{
			mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		}
		baiduMap.animateMapStatus(mapStatusUpdate);
	}
	
	/**
	 * Clears every overlay and redraws from scratch on each fix, so markers never pile up. With a
	 * destination and a current position, it shows both markers and fits the camera to the box
	 * containing them, sized to the MapView's pixel size. Without a destination, it shows only the
	 * current marker and zooms on the first fix only.
	 */
	final void showMapPoints(LatLng curPos,boolean firstLoc)
	{
	    baiduMap.clear();
	    if (custLng != 0 && custLat != 0)
	    {
	    	LatLng workerDest = new LatLng(custLat, custLng);
	    	if (curPos != null)
	    	{
	    		ArrayList<LatLng> posList = new ArrayList<LatLng>();
	    		posList.add(workerDest);
	    		posList.add(curPos);
	    		addMarker(workerDest, R.drawable.icon_destination);
	    		addMarker(curPos, R.drawable.icon_current);
	    		LatLngBounds.Builder builder = new LatLngBounds.Builder();
	    	    for (LatLng latLng : posList)
	    	    {
	    	        builder = builder.include(latLng);
	    	    }
	    	    MapStatusUpdate mapstatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth(), mapView.getHeight());
	    	    baiduMap.animateMapStatus(mapstatusUpdate);
	    	}
	    	else
	    	{
	    		addMarker(curPos, R.drawable.icon_destination);
	    		moveMapTo(workerDest, true);
	    	}
	    }
	    else
	    {
	    	if (curPos != null)
	    	{
	    		addMarker(curPos, R.drawable.icon_current);
	    		// firstLoc true zooms to 17 on the first fix; later fixes only pan, so a user's
	    		// zoom is kept.
	    		moveMapTo(curPos, firstLoc);
	    	}
	    }
	}
	
	/**
	 * Only configures the client; it is started in onResume, which runs after onCreate. Updates
	 * repeat every 30000 ms, in coordinates the map uses directly, and include an address string
	 * for the confirm result.
	 */
	private void initLocationClient()
	{
		baiduMap.setMyLocationEnabled(true);//real location enable
		locationClient = new LocationClient(this);
	    locationClient.registerLocationListener(this);    //注册监听函数
	    locationOption = new LocationClientOption();
	    locationOption.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式
	    locationOption.setScanSpan(30000);
	    locationOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
	    locationOption.setIsNeedAddress(true);
	    locationOption.setOpenGps(true);
	    locationClient.setLocOption(locationOption);
	}
	
	/**
	 * Needs both a fix and non-zero destination coordinates; the reply goes to handler.
	 */
	final void requestDistance()
	{
		if (currentLocation != null && custLat != 0 && custLng != 0)
		{
			NetController.getInstance().getBDDistanceByLngLat(currentLocation.getLongitude(), currentLocation.getLatitude(), custLng, custLat, handler);
		}
	}
	
	@Override
	public void finish()
	{
		// In customer-address mode, returns the destination coordinates to the caller on every
		// exit, once both are known.
		if (!TextUtils.isEmpty(custAddress) && custLng != 0 && custLat != 0)
		{
			Intent  intent = new Intent();
			intent.putExtra("lng", custLng);
			intent.putExtra("lat", custLat);
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.right_button:
			// Reuses the launching intent as the result, so the caller's own extras come back with
			// latitude, longitude and address overwritten. The button is enabled only after a fix
			// sets currentLocation.
			Intent intent = getIntent();
			intent.putExtra("latitude", currentLocation.getLatitude());
			intent.putExtra("longitude", currentLocation.getLongitude());
			intent.putExtra("address", currentLocation.getAddrStr());
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		
	}
	
	@Override
	protected void onDestroy()
	{	
		// Stopping the client and removing pending handler messages keeps location or network
		// callbacks from touching this activity after it is destroyed.
		if (locationClient != null)
		{
			locationClient.stop();
			locationClient = null;
		}
		if (handler != null)
		{
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		locationOption = null;
		currentLocation = null;
		// The MapView is released before super.onDestroy.
		mapView.onDestroy();
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onPause()
	{
		mapView.onPause();
		// Location updates stop while the screen is not in front and resume in onResume.
		if (locationClient != null)
		{
			locationClient.stop();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		mapView.onResume();
		if (locationClient != null)
		{
			locationClient.start();
		}
		super.onResume();		
	}
	
	@Override
	public void onReceiveLocation(BDLocation location)
	{
		// Stays true only when no earlier fix exists, so only the very first accepted location
		// zooms the map.
		boolean firstLoc = true;
		if (location == null)
		{
			Logger.log("BaiduMapActivity onReceiverLocation location is null");
			return;
		}
		//location failure types
		if (location.getLocType() == 63
				|| location.getLocType() == 62
				|| location.getLocType() == 67
				|| location.getLocType() == 68
				|| location.getLocType() == 167)
		{
			Logger.log("WorkDetailActivity Map location error ："+location.getLocType());
			return;
		}
		else if (submitButton.getVisibility() == View.VISIBLE)
		{
			submitButton.setEnabled(true);
			submitButton.setTextColor(getResources().getColor(R.color.font_color0));
		}
		// An identical position skips both the redraw and a new distance request.
		if (currentLocation != null && currentLocation.getLatitude() == location.getLatitude() && currentLocation.getLongitude() == location.getLongitude())
		{
			Logger.log("onReceiveLocation same location, skip refresh");
			return;
		}
		if (currentLocation != null)
		{
			firstLoc = false;
		}
		currentLocation = location;
		showMapPoints(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), firstLoc);
		requestDistance();
	}
	
}
