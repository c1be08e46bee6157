/*
 * Sure-action for markLocation's re-mark dialog. It reads the fragment's current fix at tap time,
 * pins it, and writes its coordinates to the sheet without a label. It then requests the address
 * and saves the sheet captured when the dialog opened.
 */
package com.meltelin.douhui.fragment;

import com.meltelin.douhui.dialog.ConfirmListener;
import com.meltelin.kuaike.bean.WorkSheet;

class LocationConfirmListener implements ConfirmListener{

	private final WorkSheet sheet;
	
	final DetailCameraFragment fragment;
	
	LocationConfirmListener(DetailCameraFragment fragment, WorkSheet sheet){
		this.fragment = fragment;
		this.sheet = sheet;
	}
	
	@Override
	public void onSure() {
		fragment.markedLocation = fragment.location;
		fragment.centerMapOnLocation();
		fragment.addPositionMarker(fragment.location.getLatitude(),
				fragment.location.getLongitude());
		fragment.saveLocationToSheet(null, false);
		fragment.activity.requestDetailAddress(fragment.markedLocation);
		sheet.save();
	}

}
