/*
 * Shows the photos and recorded location of a finished order on a map and a photo grid. The first
 * setActive call sends one request through NetController with this fragment's Handler;
 * handleMessage then parses the JSON reply and either places a marker and fills the grid, or shows
 * a toast with the server error, a timeout text or the offline message. Call order matters:
 * onCreateView sets up the map, grid and inflater, onActivityCreated sets the activity and
 * application, and setActive needs all of them. onDestroy removes any messages still queued on the
 * handler and drops it.
 */
package com.meltelin.douhui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltelin.douhui.KWorkHistoryDetailActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.response.OrderPhotoResponse;

import java.util.ArrayList;

public class HistoryPhotoFragment extends StubViewFragment implements Handler.Callback {
	KWorkHistoryDetailActivity activity;
	
	private MyApplication application;
	private BaiduMap baiduMap = null;
	private MapView mapView = null;
	
	private GridView photoGrid;
	
	ImageGridAdapter photoAdapter; 
	
	private LayoutInflater inflater;
	
	/**
	 * Arguments arrive longitude first while LatLng takes latitude first. Adds a draggable marker
	 * at zIndex 4 and animates the map to zoom 17 centred on the point.
	 */
	private void addMarker(double lng, double lat){
		LatLng point = new LatLng(lat, lng); 
		MarkerOptions option = new MarkerOptions().position(point).icon(
				BitmapDescriptorFactory.fromResource(R.drawable.icon_markgo))
				.zIndex(4).draggable(true);

		baiduMap.addOverlay(option);
		
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, 17.0f);
		baiduMap.animateMapStatus(msu);
	}
	
	
	/**
	 * Creates the adapter lazily with the inflater saved in onCreateView, so it must not run
	 * before that. The grid gets the adapter on first use; later calls only notify it of the
	 * change.
	 */
	private void showPhotos(ArrayList<String> paths) {
		if(photoAdapter == null){
			photoAdapter = new ImageGridAdapter(inflater);
		}
		photoAdapter.setAddable(false);
		photoAdapter.addPaths(paths);
		if(photoGrid.getAdapter() == null){
			photoGrid.setAdapter(photoAdapter);
		} else {
			photoAdapter.notifyDataSetChanged();
		}
	}
	private Handler handler;
	/**
	 * Guards the query so it is sent once per fragment instance; it is never reset.
	 */
	private boolean queried = false;
	@Override
	public void setActive(boolean refresh) {
		// The refresh argument is not read, so a repeat call with refresh true sends nothing.
		if(!queried){
			queried = true;
			handler = new Handler(this);
			
			activity.showLoadingWithMessage("正在查询...");
			NetController
					.getInstance()
					.getOrderPhotoAndLocation(application.getLoginAccessToken(), 
							activity.getOrderId(), handler);
		}
		
	}
	@Override
	public boolean handleMessage(Message msg) {
		String error = null;
		// The loading dialog is hidden for every message, but only a String payload is parsed; any
		// other payload leaves the screen as it is.
		activity.hideLoadingDialog();
		Object obj = msg.obj;
		if(obj != null && obj instanceof String) {
			// The reply is first parsed as ErrorResponse; a non-empty exception message marks an
			// error, otherwise the same JSON is parsed again as OrderPhotoResponse.
			ErrorResponse exception = JsonUtil.getInstance().fromJson(
					(String)obj, ErrorResponse.class);
			OrderPhotoResponse response = null;
			if(exception == null
					|| TextUtils.isEmpty(exception.getExceptionMessage())) {
				response = JsonUtil.getInstance().fromJson((String)obj, OrderPhotoResponse.class);
			} else {
				error = exception.getExceptionMessage();
			}
			
			// Success needs a non-empty number field; failing that, the server error is shown, and
			// with no error the toast depends on whether the network is up.
			if(response != null 
					&& !TextUtils.isEmpty(response.getNumber())){
			
				addMarker(response.getLon(), response.getLat());
				showPhotos(response.getPhotoPathList());
				
			} else  if(!TextUtils.isEmpty(error)){
				 
				ToastUtil.showShortToast(application, error);
			} else {
				if(NetworkUtil.isNetworkAvailable(application)) {
					ToastUtil.showShortToast(application, 
								"连接服务器超时,请退出后再试..");
				} else {
					ToastUtil.showShortToast(application, getString(R.string.network_off_message));
				}
			}
			
			
			
		}
		
		// Returning false lets the Handler's own handleMessage run too, which does nothing here.
		return false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both fields are set here, so setActive must not run before onActivityCreated.
		activity = (KWorkHistoryDetailActivity) getActivity();
		application = (MyApplication) activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.kwork_details_historyphoto, null);
		this.inflater = inflater;
		photoGrid = (GridView) rootView.findViewById(R.id.kwork_photo_gridview);
		mapView = (MapView) rootView.findViewById(R.id.kwork_photo_bmapView);
		// The map allows zooming only: compass, overlooking and rotation are off and the zoom
		// buttons are hidden.
		baiduMap = mapView.getMap();
		baiduMap.getUiSettings().setCompassEnabled(false);  
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);  
		baiduMap.getUiSettings().setZoomGesturesEnabled(true);
		mapView.showZoomControls(false);
		// The listener reads photoAdapter and activity from this fragment when a cell is tapped.
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		if(handler != null){
			// Passing null removes every queued callback and message on this handler.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		super.onDestroy();
	}

}
